/*
 * Holds the unqualified type names, without namespace prefix, as plain string constants for
 * comparing against type values read from the input.
 */
package MITI.bridges.W3cOwl.Import;

/**
 * Constant strings used when checking owl:type fields
 */
public class OWLObjectType {

	static final public String ANNOTATION_PROPERTY = "AnnotationProperty";
	static final public String CLASS = "Class";
	static final public String DATATYPE = "Datatype";
	static final public String DATATYPE_PROPERTY = "DatatypeProperty";
	static final public String OBJECT_PROPERTY = "ObjectProperty";
	static final public String ONTOLOGY = "Ontology";

	/**
	 * Property is the plain RDF property type, as opposed to the OWL-specific property kinds
	 * listed above.
	 */
	static final public String PROPERTY = "Property";
}
