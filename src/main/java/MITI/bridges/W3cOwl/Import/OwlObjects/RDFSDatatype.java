/*
 * A datatype that reuses all class state and adds nothing.
 */
package MITI.bridges.W3cOwl.Import.OwlObjects;

public class RDFSDatatype extends OWLClass {

	public RDFSDatatype(String uri, String nem) {
		super(uri, nem);
	}

}
