/*
 * A data source that wraps another data source together with a list of transformations. parse
 * reads the base data source fields first, then the inner DataSource child, then the
 * Transformations child.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.Transformations.DataTransformation;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.ImmutableCollections.ImmutableList;
import MITI.bridges.TibcoSpotfire.Document.Import.System.Collections.Generic.GenericList;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

public class DataFlow extends DataSource {

    private DataSource dataSource;
    private List<DataTransformation> transformations = new ArrayList<DataTransformation>();

    public DataFlow() {
	}

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
        super.parse(source, parser);

        MIRDOMElement dataSourceObject = parser.getChildFieldObject(source, "DataSource");
        if (dataSourceObject != null)
        {
        	// Any DataSource subclass the parser produces, including another DataFlow, passes this
        	// cast, so flows can nest.
        	this.dataSource = (DataSource) parser.parseObject(dataSourceObject);
        }
        
        MIRDOMElement transformationsObject = parser.getChildFieldObject(source, "Transformations");
        if (transformationsObject != null) {
        	String typeName = parser.getObjectType(transformationsObject);
			// Two serialized encodings are accepted, a generic List`1 and an ImmutableList`1 of
			// DataTransformation, and both become a plain list of items. Any other type name is
			// reported and leaves transformations as the empty initial list.
			if (typeName.contains("System.Collections.Generic.List`1") && typeName.contains("Spotfire.Dxp.Data.DataTransformation")) {
				GenericList<DataTransformation> genericList = new GenericList<DataTransformation>();
				genericList.parse(transformationsObject, parser);
				transformations = genericList.getItems();
			}
			else if (typeName.contains("Spotfire.Dxp.Framework.ImmutableCollections.ImmutableList`1") && typeName.contains("Spotfire.Dxp.Data.DataTransformation")) {
				ImmutableList<DataTransformation> immutableList = new ImmutableList<DataTransformation>();
				immutableList.parse(transformationsObject, parser);
				transformations = immutableList.getItems();
			}
			else {
				parser.errorParsingObjectType(transformationsObject);
			}
		}
    }

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Returns an empty list rather than null when no Transformations child was found, unless the
	 * setter stored null.
	 */
	public List<DataTransformation> getTransformations() {
		return transformations;
	}

	public void setTransformations(List<DataTransformation> transformations) {
		this.transformations = transformations;
	}
}
