package MITI.bridges.W3cOwl.Import.OwlObjects;

/**
 * Representation of an OWL datatype property
 */
public class OWLDatatypeProperty extends RDFProperty {

	/**
	 * Adds no state. The subclass type alone marks the property as a datatype property.
	 */
	public OWLDatatypeProperty(String uri, String name)
	{
		super(uri, name);
	}
}
