/*
 * Holds a datastore's columns, keys and outbound references in lists kept in the order they were
 * added; the OdiColumn, OdiKey and OdiReference constructors fill these lists through the
 * package-private add methods, and the datastore's own constructor registers it in its model's
 * global sub-model.
 */
package oracle.odi.domain.model;

import oracle.odi.domain.relational.ColumnNotFoundException;
import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a datastore (table, view or file) of a model, with its columns, keys and
 * references.
 */
public class OdiDataStore extends AbstractOdiEntity
{
	public enum DataStoreType
	{
		TABLE, VIEW, SYSTEM_TABLE, TABLE_ALIAS, SYNONYM
	}

	/** How the records of a file datastore are written. */
	public static class FileDescriptor
	{
		public enum Format
		{
			DELIMITED, FIXED
		}

		private final Format format;
		private final String fieldSeparator;
		private final String decimalSeparator;
		private final int skipHeadingLines;

		public FileDescriptor(Format format, String fieldSeparator, String decimalSeparator, int skipHeadingLines)
		{
			this.format = format;
			this.fieldSeparator = fieldSeparator;
			this.decimalSeparator = decimalSeparator;
			this.skipHeadingLines = skipHeadingLines;
		}

		public Format getFormat()
		{
			return format;
		}

		public String getTextDelimiter()
		{
			return "\"";
		}

		public String getFieldSeparator()
		{
			return fieldSeparator;
		}

		public String getRowSeparator()
		{
			return "\n";
		}

		public String getDecimalSeparator()
		{
			return decimalSeparator;
		}

		public int getSkipHeadingLines()
		{
			return skipHeadingLines;
		}
	}

	private final OdiModel model;
	private String defaultAlias;
	private DataStoreType dataStoreType = DataStoreType.TABLE;
	private FileDescriptor fileDescriptor = null;
	private final List<OdiColumn> columns = new ArrayList<OdiColumn>();
	private final List<OdiKey> keys = new ArrayList<OdiKey>();
	private final List<OdiReference> outboundReferences = new ArrayList<OdiReference>();

	/** A new datastore of a model. */
	public OdiDataStore(OdiModel model, String name)
	{
		this(null, model, name);
	}

	public OdiDataStore(Number id, OdiModel model, String name)
	{
		super(id, name);
		this.model = model;
		this.defaultAlias = name;
		model.getGlobalSubModel().addDataStore(this);
	}

	public Number getDataStoreId()
	{
		return getInternalId();
	}

	public OdiModel getModel()
	{
		return model;
	}

	public String getDefaultAlias()
	{
		return defaultAlias;
	}

	public void setDefaultAlias(String defaultAlias)
	{
		this.defaultAlias = defaultAlias;
	}

	public DataStoreType getDataStoreType()
	{
		return dataStoreType;
	}

	public void setDataStoreType(DataStoreType dataStoreType)
	{
		this.dataStoreType = dataStoreType;
	}

	public FileDescriptor getFileDescriptor()
	{
		return fileDescriptor;
	}

	public void setFileDescriptor(FileDescriptor fileDescriptor)
	{
		this.fileDescriptor = fileDescriptor;
	}

	public Collection<OdiColumn> getColumns()
	{
		return columns;
	}

	public OdiColumn getColumn(String name) throws ColumnNotFoundException
	{
		for (OdiColumn column : columns)
			if (column.getName().equals(name))
				return column;
		throw new ColumnNotFoundException(name);
	}

	public Collection<OdiKey> getKeys()
	{
		return keys;
	}

	public Collection<OdiReference> getOutboundReferences()
	{
		return outboundReferences;
	}

	void addColumn(OdiColumn column)
	{
		columns.add(column);
	}

	void addKey(OdiKey key)
	{
		keys.add(key);
	}

	void addOutboundReference(OdiReference reference)
	{
		outboundReferences.add(reference);
	}
}
