/*
 * Represents one table column node whose only state of its own is an optional data property
 * container, parsed from the DataPropertyContainer child after the base node fields.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataProperties.DataPropertyContainer;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Represents a single column in the data table. 
 */
public class DataColumnImpl extends DocumentNode {

    private DataPropertyContainer dataPropertyContainer;

    public DataColumnImpl() {
	}

	 /**
     * Reads the fields of this node from the given element.
     */
	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);

        // If the child is absent, the container keeps its prior value: null, or whatever the
        // setter last stored. The parser's result is cast directly, so an object of another type
        // raises a ClassCastException here.
        MIRDOMElement dataPropertyContainerObject = parser.getChildFieldObject(source, "DataPropertyContainer");
        if (dataPropertyContainerObject != null)
        {
            this.dataPropertyContainer = (DataPropertyContainer)parser.parseObject(dataPropertyContainerObject);
        }
	}


    public DataPropertyContainer getDataPropertyContainer()
    {
        return this.dataPropertyContainer;
    }

    public void setDataPropertyContainer(DataPropertyContainer value)
    {
        this.dataPropertyContainer = value;
    }
}
