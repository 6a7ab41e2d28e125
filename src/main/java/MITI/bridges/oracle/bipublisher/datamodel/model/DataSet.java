package MITI.bridges.oracle.bipublisher.datamodel.model;

import MITI.bridges.dom.MIRDOMElement;

/**
 * A data set of a data model: its name and where its data comes from.
 */
public class DataSet {
	private String name;
	private DataSetSource source;

	public DataSet(MIRDOMElement dataSetElm) {
		name = dataSetElm.getAttribute("name");
		source = DataSetSource.parse(dataSetElm);
	}

	public String getName() {
		return name;
	}

	/**
	 * The source of the data set, or null when it is of a kind that is not read.
	 */
	public DataSetSource getSource() {
		return source;
	}
}
