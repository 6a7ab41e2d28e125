/*
 * Represents the ontology element, with a version string that defaults to empty and the ontology's
 * classes kept in a TreeMap keyed by URI.
 */
package MITI.bridges.W3cOwl.Import.OwlObjects;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * This entity represents the Ontology element associated with the whole OWL/XML document.
 */
public class OWLOntology extends RDFSResource {

	private String owlVersionInfo;
	private Map<String, OWLClass> owlClasses = new TreeMap<>();


	public OWLOntology(String uri, String name) {
		super(uri, name);
		owlVersionInfo = "";
	}


	public void setVersionInfo(String vInfo)	{
		owlVersionInfo = vInfo;
	}


	public String getVersionInfo()	{
		return owlVersionInfo;
	}


	/**
	 * Adding a class under a URI that is already present replaces the earlier class.
	 */
	public void addOWLClass(String uri, OWLClass owlc)	{
		owlClasses.put(uri, owlc);
	}

	/**
	 * Returns null for a URI that was never added.
	 */
	public OWLClass getOWLClass(String uri)	{
		return owlClasses.get(uri);
	}

	/**
	 * A live view of the map values in ascending URI order.
	 */
	public Collection<OWLClass> getOWLClasses()	{
		return owlClasses.values();
	}

}
