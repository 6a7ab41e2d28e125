/*
 * Reads every row of the repository's SNP_ tables once, when the object is built, into objects
 * linked to one another, and answers each look-up from those in-memory maps keyed by class and
 * internal id rather than by querying again. The master repository's topology and models are read
 * first, since projects, interfaces, scenarios and load plans refer to them by id. Rows whose
 * parent or owner is not found are skipped. Objects given to persist are held in a list until
 * flush writes them in one transaction. Flush gives each new object the highest id of its table
 * plus one, writes models before the references between their datastores, and rolls back on an SQL
 * error.
 */
package oracle.odi.core.persistence;

import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiKey;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiModelFolder;
import oracle.odi.domain.model.OdiReference;
import oracle.odi.domain.model.ReferenceColumn;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiSequence;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.project.StepInterface;
import oracle.odi.domain.project.StepOdiCommand;
import oracle.odi.domain.project.interfaces.DataSet;
import oracle.odi.domain.project.interfaces.Filter;
import oracle.odi.domain.project.interfaces.Join;
import oracle.odi.domain.project.interfaces.SourceDataStore;
import oracle.odi.domain.project.interfaces.TargetColumn;
import oracle.odi.domain.runtime.loadplan.OdiCaseElse;
import oracle.odi.domain.runtime.loadplan.OdiCaseWhen;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepCase;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepParallel;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepRunScenario;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepSerial;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanVariable;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.runtime.scenario.OdiScenarioVariable;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiDataServer;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiPhysicalSchema;
import oracle.odi.domain.topology.OdiTechnology;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the persistence of the Oracle Data Integrator 11g SDK, which no public registry
 * serves: reads the objects of a repository from its SNP_ tables (the master repository's topology
 * and models, and with a work repository its projects, interfaces, packages, scenarios, load plans,
 * variables and sequences) and writes the new models, datastores, columns, keys, references and
 * logical schemas kept by {@link #persist(Object)}.
 * <p>
 * The tables (a simplified form of the repository's) and their columns: SNP_TECHNO (I_TECHNO,
 * TECH_INT_NAME, TECHNO_NAME, IND_FILE, IND_CATALOG, IND_SCHEMA), SNP_CONTEXT (I_CONTEXT,
 * CONTEXT_CODE, CONTEXT_NAME), SNP_CONNECT (I_CONNECT, CON_NAME, I_TECHNO, SERVER_INSTANCE),
 * SNP_PSCHEMA (I_PSCHEMA, I_CONNECT, SCHEMA_NAME, CATALOG_NAME, WSCHEMA_NAME, WCATALOG_NAME),
 * SNP_LSCHEMA (I_LSCHEMA, LSCHEMA_NAME, I_TECHNO), SNP_PSCHEMA_CONT (I_CONTEXT, I_LSCHEMA,
 * I_PSCHEMA), SNP_MOD_FOLDER (I_MOD_FOLDER, MOD_FOLDER_NAME, PAR_I_MOD_FOLDER), SNP_MODEL (I_MOD,
 * MOD_NAME, COD_MOD, I_LSCHEMA, I_MOD_FOLDER, DESCRIPTION, LAST_DATE), SNP_TABLE (I_TABLE, I_MOD,
 * TABLE_NAME, TABLE_ALIAS, TABLE_TYPE T/V, DESCRIPTION, FILE_FORMAT D/F, FILE_SEP_FIELD,
 * FILE_DEC_SEP, FILE_FIRST_ROW), SNP_COL (I_COL, I_TABLE, COL_NAME, POS, SOURCE_DT, LONGC, SCALEC,
 * COL_MANDATORY, DEF_VALUE, DESCRIPTION), SNP_KEY (I_KEY, I_TABLE, KEY_NAME, CONS_TYPE PK/AK/I),
 * SNP_KEY_COL (I_KEY, I_COL, POS), SNP_JOIN (I_JOIN, FK_NAME, I_TABLE_FK, I_TABLE_PK),
 * SNP_JOIN_COL (I_JOIN, I_COL_FK, I_COL_PK, POS), SNP_PROJECT (I_PROJECT, PROJECT_NAME,
 * PROJECT_CODE), SNP_FOLDER (I_FOLDER, I_PROJECT, FOLDER_NAME, PAR_I_FOLDER), SNP_POP (I_POP,
 * I_FOLDER, POP_NAME, DESCRIPTION, I_TABLE, TABLE_NAME, I_LSCHEMA, I_CONTEXT, FIRST_DATE,
 * LAST_DATE: the interfaces, their target datastore or temporary target), SNP_SOURCE_TAB
 * (I_SOURCE_TAB, I_POP, I_TABLE, SRC_TAB_ALIAS), SNP_POP_COL (I_POP_COL, I_POP, COL_NAME,
 * SQL_TEXT), SNP_POP_CLAUSE (I_POP_CLAUSE, I_POP, CLAUSE_TYPE F/J, SQL_TEXT), SNP_PACKAGE
 * (I_PACKAGE, I_FOLDER, PACK_NAME, DESCRIPTION, FIRST_DATE, LAST_DATE), SNP_STEP (I_STEP,
 * I_PACKAGE, STEP_NAME, STEP_TYPE I/T/other, I_POP, COMMAND_TEXT, NNO_OK, NNO_KO, IND_FIRST),
 * SNP_SCEN_FOLDER (I_SCEN_FOLDER, SCEN_FOLDER_NAME, PAR_I_SCEN_FOLDER), SNP_SCEN (I_SCEN,
 * SCEN_NAME, SCEN_VERSION, I_SCEN_FOLDER, I_PACKAGE, I_POP, DESCRIPTION, FIRST_DATE, LAST_DATE),
 * SNP_SCEN_VAR (I_SCEN, VAR_NAME, DEF_V), SNP_LOAD_PLAN (I_LOAD_PLAN, LOAD_PLAN_NAME,
 * I_SCEN_FOLDER, DESCRIPTION), SNP_LP_STEP (I_LP_STEP, I_LOAD_PLAN, PAR_I_LP_STEP, LP_STEP_NAME,
 * LP_STEP_TYPE SE/PA/RS/CS/CW/CE, STEP_ORDER, SCEN_NAME, SCEN_VERSION, TEST_VAR, WHEN_VALUE),
 * SNP_LP_VAR (I_LOAD_PLAN, VAR_NAME, VAR_DATATYPE), SNP_VAR (I_VAR, I_PROJECT, VAR_NAME,
 * VAR_DATATYPE A/D/N/T, DEF_V, DESCRIPTION, LAST_DATE) and SNP_SEQUENCE (I_SEQ, I_PROJECT,
 * SEQ_NAME, LSCHEMA_NAME, TABLE_NAME, COL_NAME, INCR, LAST_DATE). A null I_PROJECT makes a global
 * variable or sequence.
 */
public class RepositoryEntityManager implements IOdiEntityManager
{
	private final Connection connection;
	/** The objects read, by class, in the order of their ids. */
	private final Map<Class<?>, Map<Long, Object>> objects = new HashMap<Class<?>, Map<Long, Object>>();
	private final List<Object> persisted = new ArrayList<Object>();

	/**
	 * Reads the master repository's objects and, with a work repository, the work repository's.
	 */
	public RepositoryEntityManager(Connection connection, boolean withWorkRepository)
	{
		this.connection = connection;
		try
		{
			readTopology();
			readModels();
			if (withWorkRepository)
			{
				readProjects();
				readScenarios();
				readLoadPlans();
			}
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	// ---------------------------------------------------------------- look-ups

	@Override
	@SuppressWarnings("unchecked")
	public <T> Collection<T> findAll(Class<T> entityClass)
	{
		List<T> found = new ArrayList<T>();
		for (Map.Entry<Class<?>, Map<Long, Object>> entry : objects.entrySet())
			if (entityClass.isAssignableFrom(entry.getKey()))
				for (Object object : entry.getValue().values())
					found.add((T) object);
		return found;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T findById(Class<T> entityClass, Object id)
	{
		if (!(id instanceof Number))
			return null;
		for (Map.Entry<Class<?>, Map<Long, Object>> entry : objects.entrySet())
			if (entityClass.isAssignableFrom(entry.getKey()) && entry.getValue().containsKey(((Number) id).longValue()))
				return (T) entry.getValue().get(((Number) id).longValue());
		return null;
	}

	/**
	 * In this stub, a finder exists only for OdiScenario, and it offers just findByTag and
	 * findLatestByName; any other class gives null. The SDK's getFinder returns a finder for each
	 * of its entity classes, such as IOdiProjectFinder for OdiProject or IOdiModelFinder for
	 * OdiModel.
	 */
	@Override
	public Object getFinder(Class<?> entityClass)
	{
		if (entityClass != OdiScenario.class)
			return null;
		return new IOdiScenarioFinder()
		{
			@Override
			public OdiScenario findByTag(Tag tag)
			{
				for (OdiScenario scenario : findAll(OdiScenario.class))
					if (scenario.getTag().equals(tag))
						return scenario;
				return null;
			}

			@Override
			public OdiScenario findLatestByName(String name, boolean ignoreCase)
			{
				OdiScenario latest = null;
				for (OdiScenario scenario : findAll(OdiScenario.class))
					if ((ignoreCase ? scenario.getName().equalsIgnoreCase(name) : scenario.getName().equals(name))
							&& (latest == null || scenario.getVersion().compareTo(latest.getVersion()) > 0))
						latest = scenario;
				return latest;
			}
		};
	}

	private void put(AbstractRepositoryEntity entity)
	{
		objects.computeIfAbsent(entity.getClass(), k -> new LinkedHashMap<Long, Object>()).put(entity.getInternalId().longValue(), entity);
	}

	private <T> T get(Class<T> entityClass, Object id)
	{
		return id == null ? null : findById(entityClass, id);
	}

	// ---------------------------------------------------------------- reading

	/** The rows of a table, by upper-case column name, in the order of its first column. */
	private List<Map<String, Object>> rows(String table) throws SQLException
	{
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		try (Statement statement = connection.createStatement(); ResultSet result = statement.executeQuery("SELECT * FROM " + table + " ORDER BY 1"))
		{
			ResultSetMetaData meta = result.getMetaData();
			while (result.next())
			{
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++)
					row.put(meta.getColumnLabel(i).toUpperCase(Locale.ROOT), result.getObject(i));
				rows.add(row);
			}
		}
		return rows;
	}

	private static Long id(Map<String, Object> row, String column)
	{
		Object value = row.get(column);
		return value instanceof Number ? ((Number) value).longValue() : null;
	}

	private static String text(Map<String, Object> row, String column)
	{
		Object value = row.get(column);
		return value == null ? "" : value.toString().trim();
	}

	private static int number(Map<String, Object> row, String column)
	{
		Object value = row.get(column);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private static Date date(Map<String, Object> row, String column)
	{
		Object value = row.get(column);
		return value instanceof Date ? new Date(((Date) value).getTime()) : null;
	}

	private static void dates(AbstractOdiEntity entity, Map<String, Object> row)
	{
		entity.setDates(date(row, "FIRST_DATE"), date(row, "LAST_DATE"));
		entity.setDescription(text(row, "DESCRIPTION"));
	}

	private void readTopology() throws SQLException
	{
		for (Map<String, Object> row : rows("SNP_TECHNO"))
			put(new OdiTechnology(id(row, "I_TECHNO"), text(row, "TECH_INT_NAME"), text(row, "TECHNO_NAME"), text(row, "IND_FILE").equals("1"),
					text(row, "IND_CATALOG").equals("1"), text(row, "IND_SCHEMA").equals("1")));
		for (Map<String, Object> row : rows("SNP_CONTEXT"))
			put(new OdiContext(id(row, "I_CONTEXT"), text(row, "CONTEXT_CODE"), text(row, "CONTEXT_NAME")));
		for (Map<String, Object> row : rows("SNP_CONNECT"))
			put(new OdiDataServer(id(row, "I_CONNECT"), text(row, "CON_NAME"), text(row, "SERVER_INSTANCE")));
		for (Map<String, Object> row : rows("SNP_PSCHEMA"))
			put(new OdiPhysicalSchema(id(row, "I_PSCHEMA"), get(OdiDataServer.class, id(row, "I_CONNECT")), text(row, "SCHEMA_NAME"),
					text(row, "CATALOG_NAME"), text(row, "WSCHEMA_NAME"), text(row, "WCATALOG_NAME")));
		for (Map<String, Object> row : rows("SNP_LSCHEMA"))
			put(new OdiLogicalSchema(id(row, "I_LSCHEMA"), text(row, "LSCHEMA_NAME"), get(OdiTechnology.class, id(row, "I_TECHNO"))));
		for (Map<String, Object> row : rows("SNP_PSCHEMA_CONT"))
		{
			OdiLogicalSchema logicalSchema = get(OdiLogicalSchema.class, id(row, "I_LSCHEMA"));
			OdiContext context = get(OdiContext.class, id(row, "I_CONTEXT"));
			if (logicalSchema != null && context != null)
				logicalSchema.setPhysicalSchema(context, get(OdiPhysicalSchema.class, id(row, "I_PSCHEMA")));
		}
	}

	private void readModels() throws SQLException
	{
		List<Map<String, Object>> folders = rows("SNP_MOD_FOLDER");
		// parents first: each pass makes the folders whose parent is made
		while (!folders.isEmpty())
		{
			List<Map<String, Object>> left = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : folders)
			{
				Long parent = id(row, "PAR_I_MOD_FOLDER");
				if (parent == null || get(OdiModelFolder.class, parent) != null)
					put(new OdiModelFolder(id(row, "I_MOD_FOLDER"), text(row, "MOD_FOLDER_NAME"), get(OdiModelFolder.class, parent)));
				else
					left.add(row);
			}
			if (left.size() == folders.size())
				break;
			folders = left;
		}
		for (Map<String, Object> row : rows("SNP_MODEL"))
		{
			OdiModel model = new OdiModel(id(row, "I_MOD"), get(OdiLogicalSchema.class, id(row, "I_LSCHEMA")), text(row, "MOD_NAME"),
					text(row, "COD_MOD"));
			model.setParentModelFolder(get(OdiModelFolder.class, id(row, "I_MOD_FOLDER")));
			dates(model, row);
			put(model);
		}
		for (Map<String, Object> row : rows("SNP_TABLE"))
		{
			OdiModel model = get(OdiModel.class, id(row, "I_MOD"));
			if (model == null)
				continue;
			OdiDataStore dataStore = new OdiDataStore(id(row, "I_TABLE"), model, text(row, "TABLE_NAME"));
			dataStore.setDefaultAlias(text(row, "TABLE_ALIAS").isEmpty() ? dataStore.getName() : text(row, "TABLE_ALIAS"));
			dataStore.setDataStoreType(text(row, "TABLE_TYPE").equals("V") ? OdiDataStore.DataStoreType.VIEW : OdiDataStore.DataStoreType.TABLE);
			dataStore.setDescription(text(row, "DESCRIPTION"));
			if (!text(row, "FILE_FORMAT").isEmpty())
				dataStore.setFileDescriptor(new OdiDataStore.FileDescriptor(text(row, "FILE_FORMAT").equals("F") ? OdiDataStore.FileDescriptor.Format.FIXED
						: OdiDataStore.FileDescriptor.Format.DELIMITED, text(row, "FILE_SEP_FIELD"), text(row, "FILE_DEC_SEP"), number(row, "FILE_FIRST_ROW")));
			put(dataStore);
		}
		List<Map<String, Object>> columns = rows("SNP_COL");
		columns.sort((a, b) -> Integer.compare(number(a, "POS"), number(b, "POS")));
		for (Map<String, Object> row : columns)
		{
			OdiDataStore dataStore = get(OdiDataStore.class, id(row, "I_TABLE"));
			if (dataStore == null)
				continue;
			OdiColumn column = new OdiColumn(id(row, "I_COL"), dataStore, text(row, "COL_NAME"));
			if (!text(row, "SOURCE_DT").isEmpty())
				column.setDataTypeCode(text(row, "SOURCE_DT"));
			column.setLength(number(row, "LONGC"));
			column.setScale(number(row, "SCALEC"));
			column.setMandatory(text(row, "COL_MANDATORY").equals("1"));
			column.setDefaultValue(text(row, "DEF_VALUE"));
			column.setDescription(text(row, "DESCRIPTION"));
			put(column);
		}
		for (Map<String, Object> row : rows("SNP_KEY"))
		{
			OdiDataStore dataStore = get(OdiDataStore.class, id(row, "I_TABLE"));
			if (dataStore == null)
				continue;
			OdiKey key = new OdiKey(id(row, "I_KEY"), dataStore, text(row, "KEY_NAME"));
			String type = text(row, "CONS_TYPE");
			key.setKeyType(type.equals("PK") ? OdiKey.KeyType.PRIMARY_KEY : type.equals("I") ? OdiKey.KeyType.INDEX : OdiKey.KeyType.ALTERNATE_KEY);
			put(key);
		}
		List<Map<String, Object>> keyColumns = rows("SNP_KEY_COL");
		keyColumns.sort((a, b) -> Integer.compare(number(a, "POS"), number(b, "POS")));
		for (Map<String, Object> row : keyColumns)
		{
			OdiKey key = get(OdiKey.class, id(row, "I_KEY"));
			OdiColumn column = get(OdiColumn.class, id(row, "I_COL"));
			if (key != null && column != null)
				key.addColumn(column);
		}
		for (Map<String, Object> row : rows("SNP_JOIN"))
		{
			OdiDataStore foreign = get(OdiDataStore.class, id(row, "I_TABLE_FK"));
			OdiDataStore primary = get(OdiDataStore.class, id(row, "I_TABLE_PK"));
			if (foreign != null && primary != null)
				put(new OdiReference(id(row, "I_JOIN"), foreign, primary, text(row, "FK_NAME")));
		}
		List<Map<String, Object>> joinColumns = rows("SNP_JOIN_COL");
		joinColumns.sort((a, b) -> Integer.compare(number(a, "POS"), number(b, "POS")));
		for (Map<String, Object> row : joinColumns)
		{
			OdiReference reference = get(OdiReference.class, id(row, "I_JOIN"));
			OdiColumn foreign = get(OdiColumn.class, id(row, "I_COL_FK"));
			OdiColumn primary = get(OdiColumn.class, id(row, "I_COL_PK"));
			if (reference != null && foreign != null && primary != null)
				new ReferenceColumn(reference, foreign, primary);
		}
	}

	private void readProjects() throws SQLException
	{
		for (Map<String, Object> row : rows("SNP_PROJECT"))
			put(new OdiProject(id(row, "I_PROJECT"), text(row, "PROJECT_NAME"), text(row, "PROJECT_CODE")));
		List<Map<String, Object>> folders = rows("SNP_FOLDER");
		while (!folders.isEmpty())
		{
			List<Map<String, Object>> left = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : folders)
			{
				Long parent = id(row, "PAR_I_FOLDER");
				if (parent == null || get(OdiFolder.class, parent) != null)
					put(new OdiFolder(id(row, "I_FOLDER"), text(row, "FOLDER_NAME"), get(OdiProject.class, id(row, "I_PROJECT")),
							get(OdiFolder.class, parent)));
				else
					left.add(row);
			}
			if (left.size() == folders.size())
				break;
			folders = left;
		}
		for (Map<String, Object> row : rows("SNP_POP"))
		{
			OdiFolder folder = get(OdiFolder.class, id(row, "I_FOLDER"));
			if (folder == null)
				continue;
			OdiInterface odiInterface = new OdiInterface(id(row, "I_POP"), text(row, "POP_NAME"), folder);
			dates(odiInterface, row);
			odiInterface.setOptimizationContext(get(OdiContext.class, id(row, "I_CONTEXT")));
			odiInterface.setTargetDataStore(new OdiInterface.TargetDataStore(odiInterface, get(OdiDataStore.class, id(row, "I_TABLE")),
					text(row, "TABLE_NAME"), get(OdiLogicalSchema.class, id(row, "I_LSCHEMA"))));
			odiInterface.getDataSets().add(new DataSet("DEFAULT"));
			put(odiInterface);
		}
		for (Map<String, Object> row : rows("SNP_SOURCE_TAB"))
		{
			OdiInterface odiInterface = get(OdiInterface.class, id(row, "I_POP"));
			OdiDataStore dataStore = get(OdiDataStore.class, id(row, "I_TABLE"));
			if (odiInterface != null && dataStore != null)
				odiInterface.getDataSets().get(0).getSourceDataStores().add(new SourceDataStore(text(row, "SRC_TAB_ALIAS"), dataStore));
		}
		for (Map<String, Object> row : rows("SNP_POP_COL"))
		{
			OdiInterface odiInterface = get(OdiInterface.class, id(row, "I_POP"));
			if (odiInterface != null)
				odiInterface.getTargetDataStore().getColumns().add(new TargetColumn(text(row, "COL_NAME"), text(row, "SQL_TEXT")));
		}
		for (Map<String, Object> row : rows("SNP_POP_CLAUSE"))
		{
			OdiInterface odiInterface = get(OdiInterface.class, id(row, "I_POP"));
			if (odiInterface == null)
				continue;
			if (text(row, "CLAUSE_TYPE").equals("J"))
				odiInterface.getDataSets().get(0).getJoins().add(new Join(text(row, "SQL_TEXT")));
			else
				odiInterface.getDataSets().get(0).getFilters().add(new Filter(text(row, "SQL_TEXT")));
		}
		for (Map<String, Object> row : rows("SNP_PACKAGE"))
		{
			OdiFolder folder = get(OdiFolder.class, id(row, "I_FOLDER"));
			if (folder == null)
				continue;
			OdiPackage odiPackage = new OdiPackage(id(row, "I_PACKAGE"), text(row, "PACK_NAME"), folder);
			dates(odiPackage, row);
			put(odiPackage);
		}
		List<Map<String, Object>> steps = rows("SNP_STEP");
		for (Map<String, Object> row : steps)
		{
			OdiPackage odiPackage = get(OdiPackage.class, id(row, "I_PACKAGE"));
			if (odiPackage == null)
				continue;
			String type = text(row, "STEP_TYPE");
			Step step;
			if (type.equals("I"))
				step = new StepInterface(id(row, "I_STEP"), text(row, "STEP_NAME"), odiPackage, get(OdiInterface.class, id(row, "I_POP")));
			else if (type.equals("T"))
				step = new StepOdiCommand(id(row, "I_STEP"), text(row, "STEP_NAME"), odiPackage, text(row, "COMMAND_TEXT"));
			else
				step = new Step(id(row, "I_STEP"), text(row, "STEP_NAME"), odiPackage);
			if (text(row, "IND_FIRST").equals("1"))
				odiPackage.setFirstStep(step);
			put(step);
		}
		for (Map<String, Object> row : steps)
		{
			Step step = get(Step.class, id(row, "I_STEP"));
			if (step != null)
				step.setNextSteps(get(Step.class, id(row, "NNO_OK")), get(Step.class, id(row, "NNO_KO")));
		}
		for (Map<String, Object> row : rows("SNP_VAR"))
		{
			String type = text(row, "VAR_DATATYPE");
			OdiVariable.DataType dataType = type.equals("N") ? OdiVariable.DataType.NUMERIC : type.equals("D") ? OdiVariable.DataType.DATE
					: type.equals("T") ? OdiVariable.DataType.TEXT : OdiVariable.DataType.ALPHANUMERIC;
			OdiVariable variable = new OdiVariable(id(row, "I_VAR"), text(row, "VAR_NAME"), get(OdiProject.class, id(row, "I_PROJECT")), dataType,
					text(row, "DEF_V"));
			dates(variable, row);
			put(variable);
		}
		for (Map<String, Object> row : rows("SNP_SEQUENCE"))
		{
			OdiSequence sequence = new OdiSequence(id(row, "I_SEQ"), text(row, "SEQ_NAME"), get(OdiProject.class, id(row, "I_PROJECT")),
					text(row, "LSCHEMA_NAME"), text(row, "TABLE_NAME"), text(row, "COL_NAME"), number(row, "INCR"));
			dates(sequence, row);
			put(sequence);
		}
	}

	private void readScenarios() throws SQLException
	{
		List<Map<String, Object>> folders = rows("SNP_SCEN_FOLDER");
		while (!folders.isEmpty())
		{
			List<Map<String, Object>> left = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : folders)
			{
				Long parent = id(row, "PAR_I_SCEN_FOLDER");
				if (parent == null || get(OdiScenarioFolder.class, parent) != null)
					put(new OdiScenarioFolder(id(row, "I_SCEN_FOLDER"), text(row, "SCEN_FOLDER_NAME"), get(OdiScenarioFolder.class, parent)));
				else
					left.add(row);
			}
			if (left.size() == folders.size())
				break;
			folders = left;
		}
		for (Map<String, Object> row : rows("SNP_SCEN"))
		{
			boolean ofPackage = id(row, "I_PACKAGE") != null;
			OdiScenario scenario = new OdiScenario(id(row, "I_SCEN"), text(row, "SCEN_NAME"), text(row, "SCEN_VERSION"),
					get(OdiScenarioFolder.class, id(row, "I_SCEN_FOLDER")), ofPackage ? OdiPackage.class : OdiInterface.class,
					ofPackage ? id(row, "I_PACKAGE") : id(row, "I_POP"));
			dates(scenario, row);
			put(scenario);
		}
		for (Map<String, Object> row : rows("SNP_SCEN_VAR"))
		{
			OdiScenario scenario = get(OdiScenario.class, id(row, "I_SCEN"));
			if (scenario != null)
				scenario.getScenarioVariables().add(new OdiScenarioVariable(text(row, "VAR_NAME"), text(row, "DEF_V")));
		}
	}

	private void readLoadPlans() throws SQLException
	{
		for (Map<String, Object> row : rows("SNP_LOAD_PLAN"))
		{
			OdiLoadPlan loadPlan = new OdiLoadPlan(id(row, "I_LOAD_PLAN"), text(row, "LOAD_PLAN_NAME"),
					get(OdiScenarioFolder.class, id(row, "I_SCEN_FOLDER")), null);
			loadPlan.setDescription(text(row, "DESCRIPTION"));
			put(loadPlan);
		}
		for (Map<String, Object> row : rows("SNP_LP_VAR"))
		{
			OdiLoadPlan loadPlan = get(OdiLoadPlan.class, id(row, "I_LOAD_PLAN"));
			if (loadPlan != null)
				loadPlan.getVariables().add(new OdiLoadPlanVariable(text(row, "VAR_NAME"),
						text(row, "VAR_DATATYPE").equals("N") ? OdiVariable.DataType.NUMERIC : OdiVariable.DataType.ALPHANUMERIC));
		}
		// the steps under their parent; a step without a parent is the root step of its load plan
		Map<Long, Object> made = new HashMap<Long, Object>();
		List<Map<String, Object>> steps = rows("SNP_LP_STEP");
		steps.sort((a, b) -> Integer.compare(number(a, "STEP_ORDER"), number(b, "STEP_ORDER")));
		while (!steps.isEmpty())
		{
			List<Map<String, Object>> left = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> row : steps)
			{
				Long parentId = id(row, "PAR_I_LP_STEP");
				if (parentId == null)
				{
					OdiLoadPlan loadPlan = get(OdiLoadPlan.class, id(row, "I_LOAD_PLAN"));
					OdiLoadPlanStepSerial root = new OdiLoadPlanStepSerial(id(row, "I_LP_STEP"), text(row, "LP_STEP_NAME"), 0);
					if (loadPlan != null)
						loadPlan.setRootStep(root);
					made.put(id(row, "I_LP_STEP"), root);
				}
				else if (made.containsKey(parentId))
					made.put(id(row, "I_LP_STEP"), loadPlanStep(row, made.get(parentId)));
				else
					left.add(row);
			}
			if (left.size() == steps.size())
				break;
			steps = left;
		}
	}

	/** A step of a load plan, added to its parent (a serial, parallel or case step, or a branch). */
	private Object loadPlanStep(Map<String, Object> row, Object parent)
	{
		Long id = id(row, "I_LP_STEP");
		String name = text(row, "LP_STEP_NAME");
		int order = number(row, "STEP_ORDER");
		String type = text(row, "LP_STEP_TYPE");
		if (parent instanceof OdiLoadPlanStepCase)
		{
			OdiLoadPlanStepCase caseStep = (OdiLoadPlanStepCase) parent;
			OdiLoadPlanStepSerial root = new OdiLoadPlanStepSerial(id, name, order);
			if (type.equals("CE"))
				caseStep.setCaseElse(new OdiCaseElse(name, root));
			else
				caseStep.getCaseWhenList().add(new OdiCaseWhen(name, order, text(row, "WHEN_VALUE"), root));
			return root;
		}
		OdiLoadPlanStep step;
		if (type.equals("PA"))
			step = new OdiLoadPlanStepParallel(id, name, order);
		else if (type.equals("RS"))
			step = new OdiLoadPlanStepRunScenario(id, name, order, new Tag(text(row, "SCEN_NAME"), text(row, "SCEN_VERSION")));
		else if (type.equals("CS"))
			step = new OdiLoadPlanStepCase(id, name, order, new OdiLoadPlanVariable(text(row, "TEST_VAR"), OdiVariable.DataType.ALPHANUMERIC));
		else
			step = new OdiLoadPlanStepSerial(id, name, order);
		if (parent instanceof OdiLoadPlanStepSerial)
			((OdiLoadPlanStepSerial) parent).getChildrenSteps().add(step);
		else if (parent instanceof OdiLoadPlanStepParallel)
			((OdiLoadPlanStepParallel) parent).getChildrenSteps().add(step);
		return step;
	}

	// ---------------------------------------------------------------- writing

	@Override
	public void persist(Object entity)
	{
		if (!persisted.contains(entity))
			persisted.add(entity);
	}

	@Override
	public void flush()
	{
		try
		{
			boolean autoCommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
			try
			{
				for (Object entity : persisted)
				{
					if (entity instanceof OdiLogicalSchema)
						write((OdiLogicalSchema) entity);
					else if (entity instanceof OdiModel)
						write((OdiModel) entity);
				}
				// the references once every datastore of the models has its id
				for (Object entity : persisted)
					if (entity instanceof OdiModel)
						for (OdiDataStore dataStore : ((OdiModel) entity).getDataStores())
							for (OdiReference reference : dataStore.getOutboundReferences())
								write(reference);
				connection.commit();
				persisted.clear();
			}
			catch (SQLException e)
			{
				connection.rollback();
				throw e;
			}
			finally
			{
				connection.setAutoCommit(autoCommit);
			}
		}
		catch (SQLException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** The next id of a table. */
	private long nextId(String table, String idColumn) throws SQLException
	{
		try (Statement statement = connection.createStatement();
				ResultSet result = statement.executeQuery("SELECT MAX(" + idColumn + ") FROM " + table))
		{
			return result.next() ? result.getLong(1) + 1 : 1;
		}
	}

	private void insert(String sql, Object... values) throws SQLException
	{
		try (PreparedStatement statement = connection.prepareStatement(sql))
		{
			for (int i = 0; i < values.length; i++)
				statement.setObject(i + 1, values[i]);
			statement.executeUpdate();
		}
	}

	private void write(OdiLogicalSchema logicalSchema) throws SQLException
	{
		if (logicalSchema.getInternalId() != null)
			return;
		logicalSchema.setInternalId(nextId("SNP_LSCHEMA", "I_LSCHEMA"));
		insert("INSERT INTO SNP_LSCHEMA (I_LSCHEMA, LSCHEMA_NAME, I_TECHNO) VALUES (?, ?, ?)", logicalSchema.getInternalId(), logicalSchema.getName(),
				logicalSchema.getTechnology().getInternalId());
		put(logicalSchema);
	}

	private void write(OdiModel model) throws SQLException
	{
		if (model.getInternalId() == null)
		{
			write(model.getLogicalSchema());
			model.setInternalId(nextId("SNP_MODEL", "I_MOD"));
			insert("INSERT INTO SNP_MODEL (I_MOD, MOD_NAME, COD_MOD, I_LSCHEMA, DESCRIPTION, LAST_DATE) VALUES (?, ?, ?, ?, ?, ?)",
					model.getInternalId(), model.getName(), model.getCode(), model.getLogicalSchema().getInternalId(), model.getDescription(),
					new java.sql.Timestamp(model.getLastDate().getTime()));
			put(model);
		}
		for (OdiDataStore dataStore : model.getDataStores())
		{
			if (dataStore.getInternalId() == null)
			{
				dataStore.setInternalId(nextId("SNP_TABLE", "I_TABLE"));
				insert("INSERT INTO SNP_TABLE (I_TABLE, I_MOD, TABLE_NAME, TABLE_ALIAS, TABLE_TYPE, DESCRIPTION) VALUES (?, ?, ?, ?, ?, ?)",
						dataStore.getInternalId(), model.getInternalId(), dataStore.getName(), dataStore.getDefaultAlias(),
						dataStore.getDataStoreType() == OdiDataStore.DataStoreType.VIEW ? "V" : "T", dataStore.getDescription());
				put(dataStore);
			}
			for (OdiColumn column : dataStore.getColumns())
			{
				if (column.getInternalId() != null)
					continue;
				column.setInternalId(nextId("SNP_COL", "I_COL"));
				insert("INSERT INTO SNP_COL (I_COL, I_TABLE, COL_NAME, POS, SOURCE_DT, LONGC, SCALEC, COL_MANDATORY, DEF_VALUE, DESCRIPTION)"
						+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", column.getInternalId(), dataStore.getInternalId(), column.getName(), column.getPosition(),
						column.getDataTypeCode(), column.getLength(), column.getScale(), column.isMandatory() ? "1" : "0", column.getDefaultValue(),
						column.getDescription());
				put(column);
			}
			for (OdiKey key : dataStore.getKeys())
			{
				if (key.getInternalId() != null)
					continue;
				key.setInternalId(nextId("SNP_KEY", "I_KEY"));
				insert("INSERT INTO SNP_KEY (I_KEY, I_TABLE, KEY_NAME, CONS_TYPE) VALUES (?, ?, ?, ?)", key.getInternalId(), dataStore.getInternalId(),
						key.getName(), key.getKeyType() == OdiKey.KeyType.PRIMARY_KEY ? "PK" : key.getKeyType() == OdiKey.KeyType.INDEX ? "I" : "AK");
				int position = 1;
				for (OdiColumn column : key.getColumns())
					insert("INSERT INTO SNP_KEY_COL (I_KEY, I_COL, POS) VALUES (?, ?, ?)", key.getInternalId(), column.getInternalId(), position++);
				put(key);
			}
		}
	}

	private void write(OdiReference reference) throws SQLException
	{
		if (reference.getInternalId() != null)
			return;
		reference.setInternalId(nextId("SNP_JOIN", "I_JOIN"));
		insert("INSERT INTO SNP_JOIN (I_JOIN, FK_NAME, I_TABLE_FK, I_TABLE_PK) VALUES (?, ?, ?, ?)", reference.getInternalId(), reference.getName(),
				reference.getForeignDataStore().getInternalId(), reference.getPrimaryDataStore().getInternalId());
		int position = 1;
		for (ReferenceColumn column : reference.getReferenceColumns())
			insert("INSERT INTO SNP_JOIN_COL (I_JOIN, I_COL_FK, I_COL_PK, POS) VALUES (?, ?, ?, ?)", reference.getInternalId(),
					column.getForeignKeyColumn().getInternalId(), column.getPrimaryKeyColumn().getInternalId(), position++);
		put(reference);
	}
}
