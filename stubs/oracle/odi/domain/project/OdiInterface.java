package oracle.odi.domain.project;

import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiPartition;
import oracle.odi.domain.project.interfaces.DataSet;
import oracle.odi.domain.project.interfaces.TargetColumn;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiLogicalSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: an interface (a mapping) that loads its target datastore from the source
 * datastores of its data sets, one expression a target column.
 */
public class OdiInterface extends AbstractOdiEntity
{
	/** The schema of the data server where a temporary target is made. */
	public enum DatabaseSchema
	{
		DATA_SCHEMA, WORK_SCHEMA
	}

	/**
	 * The target of an interface: a datastore of a model, or a temporary datastore of a logical
	 * schema that the interface makes.
	 */
	public static class TargetDataStore
	{
		private final OdiInterface odiInterface;
		private final OdiDataStore dataStore;
		private final String temporaryName;
		private final OdiLogicalSchema temporaryLogicalSchema;
		private final List<TargetColumn> columns = new ArrayList<TargetColumn>();

		public TargetDataStore(OdiInterface odiInterface, OdiDataStore dataStore, String temporaryName, OdiLogicalSchema temporaryLogicalSchema)
		{
			this.odiInterface = odiInterface;
			this.dataStore = dataStore;
			this.temporaryName = temporaryName;
			this.temporaryLogicalSchema = temporaryLogicalSchema;
		}

		public OdiInterface getOdiInterface()
		{
			return odiInterface;
		}

		/** The datastore loaded, null for a temporary target. */
		public OdiDataStore getDataStore()
		{
			return dataStore;
		}

		public boolean isTemporaryDataStore()
		{
			return dataStore == null;
		}

		public String getName()
		{
			return dataStore != null ? dataStore.getName() : temporaryName;
		}

		public OdiLogicalSchema getLogicalSchema()
		{
			return dataStore != null ? dataStore.getModel().getLogicalSchema() : temporaryLogicalSchema;
		}

		/** The context that the target is forced to, null when it follows the interface's. */
		public OdiContext getForcedTargetContext()
		{
			return null;
		}

		public DatabaseSchema getDatabaseSchema()
		{
			return dataStore != null ? DatabaseSchema.DATA_SCHEMA : DatabaseSchema.WORK_SCHEMA;
		}

		public OdiPartition getPartition()
		{
			return null;
		}

		public List<TargetColumn> getColumns()
		{
			return columns;
		}
	}

	private final OdiFolder folder;
	private OdiContext optimizationContext;
	private TargetDataStore targetDataStore;
	private final List<DataSet> dataSets = new ArrayList<DataSet>();

	public OdiInterface(Number id, String name, OdiFolder folder)
	{
		super(id, name);
		this.folder = folder;
		folder.getInterfaces().add(this);
	}

	public Number getInterfaceId()
	{
		return getInternalId();
	}

	public OdiFolder getFolder()
	{
		return folder;
	}

	public OdiContext getOptimizationContext()
	{
		return optimizationContext;
	}

	public void setOptimizationContext(OdiContext optimizationContext)
	{
		this.optimizationContext = optimizationContext;
	}

	public TargetDataStore getTargetDataStore()
	{
		return targetDataStore;
	}

	public void setTargetDataStore(TargetDataStore targetDataStore)
	{
		this.targetDataStore = targetDataStore;
	}

	public List<DataSet> getDataSets()
	{
		return dataSets;
	}
}
