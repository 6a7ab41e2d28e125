package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Column;
import com.sas.metadata.remote.PhysicalTable;
import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A table of a library, with its columns.
 */
public class SasTable extends SasObjectBase
{
	private final String _tableName;
	private final String _libraryId;
	private final List<SasColumn> _columns = new ArrayList<>();
	
	public SasTable( PhysicalTable table ) throws RemoteException
	{
		super( table );
		readFolder( table );
		_tableName = table.getSASTableName();
		final Root library = table.getTablePackage();
		_libraryId = library != null ? library.getId() : null;
		for( final Column column : table.getColumns() )
			_columns.add( new SasColumn( column ) );
	}
	
	/**
	 * @return The name of the table in its library
	 */
	public String getTableName()
	{
		return _tableName;
	}
	
	/**
	 * @return The id of the library of the table, null when it is in none
	 */
	public String getLibraryId()
	{
		return _libraryId;
	}
	
	public List<SasColumn> getColumns()
	{
		return Collections.unmodifiableList( _columns );
	}
	
	/**
	 * A column: its SAS type (N numeric, C character), length and whether it takes missing values.
	 */
	public static class SasColumn extends SasObjectBase
	{
		private final String _sasType;
		private final int _length;
		private final boolean _nullable;
		
		public SasColumn( Column column ) throws RemoteException
		{
			super( column );
			_sasType = column.getSASColumnType();
			_length = column.getSASColumnLength();
			_nullable = column.getIsNullable() != 0;
		}
		
		public String getSasType()
		{
			return _sasType;
		}
		
		public int getLength()
		{
			return _length;
		}
		
		public boolean isNullable()
		{
			return _nullable;
		}
	}
}
