package MITI.bridges.W3cOwl.common;

/**
 * Names of the XML elements (e_) and attributes (a_) read from an OWL/RDF file (in the owl, rdf and
 * rdfs namespaces) and from an ontology catalog file (catalog/uri elements).
 */
public class W3cOwlXml {

	/** The root element (rdf:RDF) of an OWL/RDF document. */
	public final static String MDD = "RDF";

	/** The root element of the document this set of names reads. */
	public final String rootTag;

	public final String a_About = "about";
	public final String a_ID = "ID";
	public final String a_Resource = "resource";
	public final String a_Uri = "uri";

	public final String e_AnnotationProperty = "AnnotationProperty";
	public final String e_Class = "Class";
	public final String e_Comment = "comment";
	public final String e_Datatype = "Datatype";
	public final String e_DatatypeProperty = "DatatypeProperty";
	public final String e_Domain = "domain";
	public final String e_Label = "label";
	public final String e_ObjectProperty = "ObjectProperty";
	public final String e_Ontology = "Ontology";
	public final String e_Property = "Property";
	public final String e_Range = "range";
	public final String e_SubClassOf = "subClassOf";
	public final String e_SubPropertyOf = "subPropertyOf";
	public final String e_Type = "type";
	public final String e_Uri = "uri";
	public final String e_VersionInfo = "versionInfo";

	public W3cOwlXml(String rootTag) {
		this.rootTag = rootTag;
	}
}
