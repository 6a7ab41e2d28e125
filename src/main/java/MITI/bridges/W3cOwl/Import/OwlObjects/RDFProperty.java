/*
 * Models an RDF property with a list of domain URIs, one range and one super-property; the range
 * and super-property are empty strings until set.
 */
package MITI.bridges.W3cOwl.Import.OwlObjects;

import java.util.ArrayList;

/**
 * Representation of an RDF Property
 */
public class RDFProperty extends RDFSResource {

	private ArrayList<String> rdfsDomains = new ArrayList<String>();
	private String rdfsRange = "";
	private String rdfsSubPropertyOf = "";


	public RDFProperty(String uri, String name) {
		super(uri, name);
	}


	public void addDomain(String uri) {
		rdfsDomains.add(uri);
	}

	/**
	 * Returns the internal list itself, so changes made by the caller alter this property.
	 */
	public ArrayList<String> getDomains() {
		return rdfsDomains;
	}


	public void setRange(String uri) {
		rdfsRange = uri;
	}

	public String getRange() {
		return rdfsRange;
	}

	/**
	 * A second call replaces the earlier value, because only one super-property is held.
	 */
	public void setSubPropertyOf(String uri) {
		rdfsSubPropertyOf = uri;
	}

	public String getSubPropertyOf() {
		return rdfsSubPropertyOf;
	}

}
