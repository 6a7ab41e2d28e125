/*
 * Parses a column reference. After the mapper reference fields, it locates the cross reference
 * child and stores the parsed object when its type name names a persisted zombie cross reference
 * to a data column.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.PersistedZombieCrossReference;
import MITI.bridges.dom.MIRDOMElement;

public class DataColumnReference extends MapperReference
{
	private PersistedZombieCrossReference<DataColumn> reference;

	public DataColumnReference()
	{
	}

	@Override
    public void parse(MIRDOMElement source, DOMUtil parser)
    {
        super.parse(source, parser);
        
        MIRDOMElement referenceImplObject = parser.getChildFieldObject(source, "ReferenceImpl");
        if (referenceImplObject == null) {
        	referenceImplObject = parser.getChildFieldObject(source, "Reference");
        }
        		
        // With neither child present, the reference keeps its prior value, which is null unless
        // the setter stored one.
        if (referenceImplObject != null)
        {
        	String referenceTypeName = parser.getObjectType(referenceImplObject);
            // A mismatched type is reported to the parser rather than thrown, and the reference is
            // left unset.
            if (referenceTypeName.contains("Spotfire.Dxp.Framework.DocumentModel.PersistedZombieCrossReference") && referenceTypeName.contains("Spotfire.Dxp.Data.DataColumn"))
            {
                this.reference = (PersistedZombieCrossReference<DataColumn>)parser.parseObject(referenceImplObject);
            }
            else
            {
            	parser.errorParsingObjectType(referenceImplObject);
            }
        }
    }
 
    public PersistedZombieCrossReference<DataColumn> getReference()
    {
        return this.reference;
    }

    public void setReference(PersistedZombieCrossReference<DataColumn> value)
    {
        this.reference = value;
    }

}
