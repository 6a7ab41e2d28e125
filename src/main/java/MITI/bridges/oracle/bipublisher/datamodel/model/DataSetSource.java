package MITI.bridges.oracle.bipublisher.datamodel.model;

import MITI.bridges.dom.MIRDOMElement;

/**
 * Where the data of a data set comes from. Only sources on a semantic layer (a subject area of a
 * BI server data source) are read: the data set's "semantic" child element names the data source
 * and the cube (subject area).
 *
 * <pre>
 * &lt;dataSet name="..."&gt;
 *    &lt;semantic dataSourceRef="..." cubeName="..."/&gt;
 * &lt;/dataSet&gt;
 * </pre>
 */
public abstract class DataSetSource {

	/**
	 * The source of a data set element, or null when it has none that is read.
	 */
	static DataSetSource parse(MIRDOMElement dataSetElm) {
		MIRDOMElement semanticElm = dataSetElm.getFirstElement("semantic");

		if (semanticElm != null) {
			return new DataSetSourceSemantic(semanticElm.getAttribute("dataSourceRef"), semanticElm.getAttribute("cubeName"));
		}

		return null;
	}

	/**
	 * A subject area (cube) of a data source.
	 */
	public static class DataSetSourceSemantic extends DataSetSource {
		private String dataSourceRef;
		private String cubeName;

		public DataSetSourceSemantic(String dataSourceRef, String cubeName) {
			this.dataSourceRef = dataSourceRef;
			this.cubeName = cubeName;
		}

		public String getDataSourceRef() {
			return dataSourceRef;
		}

		public String getCubeName() {
			return cubeName;
		}
	}
}
