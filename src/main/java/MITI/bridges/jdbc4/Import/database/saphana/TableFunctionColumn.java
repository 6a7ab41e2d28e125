/*
 * Describes one output column of a table function: schema, function, name, type name and display
 * name, size, scale, nullability and position. The model processor's createProcedure reads the
 * name, position and getType to add a data attribute to the procedure's result data set.
 */
package MITI.bridges.jdbc4.Import.database.saphana;

import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.database.objects.Type;

public class TableFunctionColumn extends DbObject
{
	
	private static final long serialVersionUID = -112060279243016052L;
	
	/**
	 * Hash and equality use only function name, column name and schema name, so columns differing
	 * only in type, size or position are equal; both methods treat null fields alike, keeping
	 * hashCode consistent with equals.
	 */
	@Override public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((functionName == null) ? 0 : functionName.hashCode());
		result = prime * result + ((getName() == null) ? 0 : getName().hashCode());
		result = prime * result + ((schemaName == null) ? 0 : schemaName.hashCode());
		return result;
	}
	
	@Override public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		TableFunctionColumn other = (TableFunctionColumn) obj;
		if (functionName == null)
		{
			if (other.functionName != null)
			{
				return false;
			}
		}
		else if (!functionName.equals(other.functionName))
		{
			return false;
		}
		if (getName() == null)
		{
			if (other.getName() != null)
			{
				return false;
			}
		}
		else if (!getName().equals(other.getName()))
		{
			return false;
		}
		if (schemaName == null)
		{
			if (other.schemaName != null)
			{
				return false;
			}
		}
		else if (!schemaName.equals(other.schemaName))
		{
			return false;
		}
		return true;
	}

	private String schemaName = null;
	private String functionName = null;
	private String typeName = null;
	private String typeDisplayName = null;
	private int size = 0;
	private int scale = 0;
	private boolean nullable = true;
	private int position = 0;
    /**
     * Static and shared by all instances: when true, getNameString trims names before interning
     * them.
     */
    public static boolean isTruncateMode = false;
	
	/**
	 * The catalog and display names are not stored; schema, function and column names pass through
	 * getNameString.
	 */
	public TableFunctionColumn(String catalogName, String schemaName, String functionName, String name, String displayName)
	{
		super(getNameString(name));
		this.schemaName = getNameString(schemaName);
		this.functionName = getNameString(functionName);
		return;
	}
	
    /**
     * Returns null for null, otherwise the interned string, trimmed first in truncate mode, e.g. "
     * T " becomes "T" only when isTruncateMode is true.
     */
    protected static String getNameString(String name)
    {
    	if (name != null)
    	{
            if (isTruncateMode) 
            {
                return name.trim().intern();
            }
            else
            {
            	return name.intern();
            }
    	}
    	else
    	{
    		return name;
    	}
    }
	
	public String getSchemaName()
	{
		return schemaName;
	}
	
	public String getFunctionName()
	{
		return functionName;
	}
	
	public String getTypeName()
	{
		return typeName;
	}
	
	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}
	
	public int getSize()
	{
		return size;
	}
	
	public void setSize(int size)
	{
		this.size = size;
	}
	
	public int getScale()
	{
		return scale;
	}
	
	public void setScale(int scale)
	{
		this.scale = scale;
	}
	
	public boolean isNullable()
	{
		return nullable;
	}
	
	public void setNullable(boolean nullable)
	{
		this.nullable = nullable;
	}
	
	public int getPosition()
	{
		return position;
	}
	
	public void setPosition(int position)
	{
		this.position = position;
	}
	
	/**
	 * Builds a new Type on each call from the schema, type names, size and scale, so changing the
	 * returned Type does not change this column.
	 */
	public Type getType()
	{
		Type type = new Type(null, schemaName, typeName, typeDisplayName);
		type.setSize(size);
		type.setScale(scale);
		return type;
	}

	public String getTypeDisplayName()
	{
		return typeDisplayName;
	}

	public void setTypeDisplayName(String typeDisplayName)
	{
		this.typeDisplayName = typeDisplayName;
	}
}
