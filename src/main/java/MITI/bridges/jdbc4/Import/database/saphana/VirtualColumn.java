/*
 * Holds the remote type details of one column of a virtual table. The model processor's
 * createFeature matches it by schema, table and column name and uses its remote type name, length
 * and scale when it creates the remote attribute.
 */
package MITI.bridges.jdbc4.Import.database.saphana;

import MITI.bridges.jdbc4.Import.database.objects.DbObject;

public class VirtualColumn extends DbObject
{
	private static final long serialVersionUID = 5091285448045175598L;
	private String schemaName; 
	private String tableName; 
	private String columnName;
	private String remoteDataTypeName; 
	private int remoteLength; 
	private int remoteScale;

	/**
	 * Only the name passed to the parent goes through getNameString; the stored fields keep the
	 * arguments as given.
	 */
	public VirtualColumn(String schemaName, String tableName, String columnName, String remoteDataTypeName, int remoteLength, int remoteScale)
	{
		super(getNameString(columnName));
		this.schemaName = schemaName; 
		this.tableName = tableName; 
		this.columnName = columnName;
		this.remoteDataTypeName = remoteDataTypeName; 
		this.remoteLength = remoteLength; 
		this.remoteScale = remoteScale;
		return;
	}
	
	public String getSchemaName()
	{
		return schemaName;
	}
	
	public String getTableName()
	{
		return tableName;
	}
	
	public String getColumnName()
	{
		return columnName;
	}
	
	public String getRemoteDataTypeName()
	{
		return remoteDataTypeName;
	}
	
	public int getRemoteLength()
	{
		return remoteLength;
	}
	
	public int getRemoteScale()
	{
		return remoteScale;
	}
}
