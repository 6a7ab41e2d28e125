package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a key or index of a datastore.
 */
public class OdiKey extends AbstractOdiEntity
{
	public enum KeyType
	{
		PRIMARY_KEY, ALTERNATE_KEY, INDEX
	}

	private final OdiDataStore dataStore;
	private KeyType keyType = KeyType.ALTERNATE_KEY;
	private final List<OdiColumn> columns = new ArrayList<OdiColumn>();

	/** A new key of a datastore. */
	public OdiKey(OdiDataStore dataStore, String name)
	{
		this(null, dataStore, name);
	}

	public OdiKey(Number id, OdiDataStore dataStore, String name)
	{
		super(id, name);
		this.dataStore = dataStore;
		dataStore.addKey(this);
	}

	public OdiDataStore getDataStore()
	{
		return dataStore;
	}

	public KeyType getKeyType()
	{
		return keyType;
	}

	public void setKeyType(KeyType keyType)
	{
		this.keyType = keyType;
	}

	public Collection<OdiColumn> getColumns()
	{
		return columns;
	}

	public void addColumn(OdiColumn column)
	{
		columns.add(column);
	}
}
