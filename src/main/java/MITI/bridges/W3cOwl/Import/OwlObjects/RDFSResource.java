/*
 * Base resource that holds a type, a label, accumulated comments and annotation properties. The
 * label falls back to the name, each comment is appended to the earlier ones, and annotations are
 * stored only when they are complete.
 */
package MITI.bridges.W3cOwl.Import.OwlObjects;

import java.util.ArrayList;

/**
 * Base representation of an RDFS resource with type, label, comment and annotation properties.
 */
public abstract class RDFSResource extends OWLObject {

	private String rdfType;
	private String rdfsLabel;
	private String rdfsComment;
	private ArrayList<OWLAnnotationProperty> properties = new ArrayList<OWLAnnotationProperty>();


	public RDFSResource(String uri, String name) {
		super(uri, name);
		rdfType = "";
		rdfsLabel = "";
		rdfsComment = "";
	}


	public void setType(String type) {
		rdfType = type;
	}

	public String getType() {
		return rdfType;
	}


	public void setLabel(String lab) {
		rdfsLabel = lab;
	}

	/**
	 * With no label set, the name is returned instead; for example, label "" and name "Person"
	 * give "Person".
	 */
	public String getLabel() {
		return (rdfsLabel.isEmpty() ? getName() : rdfsLabel);
	}


	/**
	 * Appends rather than replaces: setComment("a") followed by setComment("b") gives "a\nb", and
	 * no newline is added before the first non-empty comment.
	 */
	public void setComment(String c) {
		StringBuffer comment = new StringBuffer(rdfsComment);
		if (!comment.toString().isEmpty())
			comment.append("\n");
		comment.append(c);
		rdfsComment = comment.toString();
	}

	public String getComment() {
		return rdfsComment;
	}


	public void addProperty(String uri, String name, String definition) 
	{
		// Skips any entry with an empty URI, name or definition; a null argument throws
		// NullPointerException.
		if (uri.isEmpty() || name.isEmpty() || definition.isEmpty())
			return;
		OWLAnnotationProperty prop = new OWLAnnotationProperty(uri, name);
		prop.setDefinition(definition);
		properties.add(prop);
	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	public ArrayList<OWLAnnotationProperty> getProperties() {
		return properties;

	}

}
