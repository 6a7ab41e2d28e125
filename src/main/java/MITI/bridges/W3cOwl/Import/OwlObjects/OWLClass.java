/*
 * Models an OWL class with the URIs of its superclasses and its datatype properties keyed by URI.
 * The properties sit in a TreeMap, so they come back sorted by URI, and a repeated URI replaces
 * the earlier entry.
 */
package MITI.bridges.W3cOwl.Import.OwlObjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * This entity represents an OwlClass. The OwlClass can have property references and can be a subClassOf another class.
 */
public class OWLClass extends RDFSResource {

	/**
	 * Superclass URIs in the order they were added; duplicates are kept.
	 */
	private ArrayList<String> rdfsSubClassesOf;
	private Map<String, OWLDatatypeProperty> owlDatatypeProperties = new TreeMap<>();


	public OWLClass(String uri, String name) {
		super(uri, name);
		rdfsSubClassesOf = new ArrayList<String>();
	}


	public void addSubClassOf(String uri) {
		rdfsSubClassesOf.add(uri);
	}

	/**
	 * Returns the internal list itself, so changes made by the caller alter this class.
	 */
	public ArrayList<String> getSubClassOf() {
		return rdfsSubClassesOf;
	}


	public void addOWLDatatypeProperty(String uri, OWLDatatypeProperty prop) {
		owlDatatypeProperties.put(uri, prop);
	}

	public OWLDatatypeProperty getOWLDatatypeProperty(String uri) {
		return owlDatatypeProperties.get(uri);
	}

	/**
	 * A live view of the map values in ascending URI order.
	 */
	public Collection<OWLDatatypeProperty> getOWLDatatypeProperties() {
		return owlDatatypeProperties.values();
	}

}
