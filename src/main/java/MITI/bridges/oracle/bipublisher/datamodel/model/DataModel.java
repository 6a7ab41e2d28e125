package MITI.bridges.oracle.bipublisher.datamodel.model;

import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A data model (_datamodel.xdm): the data sets listed under its dataSets element.
 *
 * <pre>
 * &lt;dataModel&gt;
 *    &lt;dataSets&gt;
 *       &lt;dataSet name="..."&gt; (source) &lt;/dataSet&gt;
 *    &lt;/dataSets&gt;
 * &lt;/dataModel&gt;
 * </pre>
 */
public class DataModel {
	private List<DataSet> dataSets = new ArrayList<DataSet>();

	public DataModel(MIRDOMElement dataModelElm) {
		MIRDOMElement dataSetsElm = dataModelElm.getFirstElement("dataSets");

		if (dataSetsElm != null) {
			for (MIRDOMElement dataSetElm : dataSetsElm.getElements("dataSet")) {
				dataSets.add(new DataSet(dataSetElm));
			}
		}
	}

	public List<DataSet> getDataSets() {
		return dataSets;
	}
}
