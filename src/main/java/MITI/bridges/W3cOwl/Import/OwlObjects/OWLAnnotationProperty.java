package MITI.bridges.W3cOwl.Import.OwlObjects;

/**
 * This encapsulates an RDFS Property with the additional 'definition' annotation
 */
public class OWLAnnotationProperty extends RDFProperty {

	/**
	 * Starts empty rather than null, so getDefinition returns "" until a definition is set.
	 */
	private String definition = "";


	public OWLAnnotationProperty(String uri, String name) {
		super(uri, name);
	}


	public void setDefinition(String def) { definition = def; }
	public String getDefinition() { return definition; }
}
