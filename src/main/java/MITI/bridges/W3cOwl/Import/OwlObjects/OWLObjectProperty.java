package MITI.bridges.W3cOwl.Import.OwlObjects;

/**
 * Representation of an OWL object property
 */
public class OWLObjectProperty extends RDFProperty {

	/**
	 * Adds no state. The subclass type alone marks the property as an object property.
	 */
	public OWLObjectProperty(String uri, String name)
	{
		super(uri, name);
	}
}
