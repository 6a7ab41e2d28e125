package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A logical table source: the physical tables a logical table reads, the expression of each of its
 * columns, the filter and the joins of the tables.
 */
public class OBILogicalTableSource extends OBIObject
{
	public OBIObjectHashtable<OBIColumnMapping> columnMappings = new OBIObjectHashtable<OBIColumnMapping>();
	public String filterExpression = "";
	public OBIObjectHashtable<OBILogicalTableSourceJoinInfo> joinInfos = new OBIObjectHashtable<OBILogicalTableSourceJoinInfo>();

	public OBILogicalTableSource(String id, String name)
	{
		super(id, name);
	}
}
