/*
 * Abstract base for column producer nodes that adds a producer key string, read from the
 * ProducerKey field after the base node fields. Subclasses that override parse get the key only by
 * calling super.parse.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Describes a data column producer.
 */
public abstract class DataColumnProducer extends DocumentNode
{
    private String producerKey;

    protected DataColumnProducer()
    {
    }

    /**
     * Reads the fields of this node from the given element.
     */
	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
        this.producerKey = parser.getFieldStringValue(source, "ProducerKey");		
	}
	
	public String getProducerKey()
	{
		return this.producerKey;
	}
	
	public void setProducerKey(String value)
	{
		this.producerKey = value;
	}



}
