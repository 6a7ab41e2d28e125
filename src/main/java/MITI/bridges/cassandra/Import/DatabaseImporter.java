/*
 * Connects to a Cassandra cluster through the DataStax driver, keeps its Metadata, and buffers the
 * database objects that subclasses read from it so they can be streamed out through
 * CassandraStreamingLoader. The constructor opens the cluster and calls loadProperties.
 * loadMetadata then runs the abstract load steps, which fill the lists through the protected add
 * methods, and closes the cluster. Consumers drain those lists with the getNext methods.
 * getSchemaNames is a lighter path that reloads only the schemas, in browsing mode.
 */
package MITI.bridges.cassandra.Import;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.metadata.CassandraStreamingLoader;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.DbObject;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.sdk.MIRDate;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Metadata;
import com.datastax.driver.core.exceptions.NoHostAvailableException;
import com.datastax.driver.core.exceptions.TransportException;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DatabaseImporter implements CassandraStreamingLoader {

	/**
	 * Cluster that owns the connection; loadMetadata closes it and sets it to null, so it is
	 * usable only between construction and the end of loadMetadata.
	 */
	protected Cluster cluster = null;	
	/**
	 * Cluster metadata captured once in the constructor and passed to every load step.
	 */
	private Metadata metadata = null;

	protected CassandraImportOptions options = null;
	protected MIRDataTypeConverter typeConverter = null;

	protected String hostName = "";
	protected String port = "";
	protected String domainName = "";
	protected String dbName = "";
	protected String vendorName = "";
	protected String productName = "";
	protected String dbDescription = "";
	protected String dbType = "";
	protected int majorVersion = 0;
	protected int minorVersion = 0;
	protected int patch = 0;
	protected String strVersion = "";

	private boolean storesLowerCase = false;
	private boolean storesLowerCaseQuoted = false;
	private boolean storesMixedCase = false;
	private boolean storesMixedCaseQuoted = false;
	private boolean storesUpperCase = false;
	private boolean storesUpperCaseQuoted = false;
	
	protected MIRDate creationDate = null;
	protected MIRDate modificationDate = null;

	/**
	 * Catalog names; a set, so duplicates collapse, and addCatalog ignores null.
	 */
	private HashSet<String> catalogs = new HashSet<>();
	/**
	 * Lists filled by subclasses through the add methods, each of which ignores null; the getNext
	 * methods remove from them, so they empty as the loader is streamed.
	 */
	private ArrayList<Schema> schemas = new ArrayList<>();
	private ArrayList<Classifier> classifiers = new ArrayList<>();
	private ArrayList<Feature> features = new ArrayList<>();
	private ArrayList<IndexMember> idxMembers = new ArrayList<>();
	private ArrayList<KeyColumn> primaryKeyColumns = new ArrayList<>();
	private ArrayList<SqlText> sqlTexts = new ArrayList<>();

	/**
	 * Builds the cluster from the options: the url is the contact point, and the port and
	 * credentials are applied only when set; then metadata is fetched and loadProperties fills the
	 * descriptive fields. A transport or no-host failure is rethrown as MIRException through
	 * handleLoadingDbObjectException.
	 */
	public DatabaseImporter(CassandraImportOptions dbOptions) throws MIRException {

		options = dbOptions;

		String url = dbOptions.getUrl();
		String user = dbOptions.getUser().trim();
		String password = dbOptions.getPassword();
		boolean ssl = dbOptions.getSsl();

		int port = -1;
		// An empty port keeps the driver default; a non-numeric value throws NumberFormatException
		// before any connection is tried.
		if (!dbOptions.getPort().isEmpty()) {
			port = Integer.parseInt(dbOptions.getPort());
		}

		Cluster.Builder builder = null;
		boolean done = false;
		try {
			builder = Cluster.builder();
			builder.addContactPoints(url);
			if(!dbOptions.getPort().isEmpty()) {
				builder.withPort(port);
			}
			
			// The user is trimmed first, so a blank user name connects without credentials.
			if(!user.isEmpty()) {
				builder.withCredentials(user, password);
			}

			if(ssl) {
				builder.withSSL().build();
			}
			
			cluster = builder.build();
			
			this.metadata = this.cluster.getMetadata();
			
			// setLogWriter and loadProperties run only after metadata is set, because
			// loadProperties receives it.
			setLogWriter();
			loadProperties(this.metadata);
			done = true;
		} catch (TransportException | NoHostAvailableException e) {
			handleLoadingDbObjectException(e, MBI_APCHCASS.MSG_TRANSPORT_INIT_TE.getMessage(e.getMessage()));
			done = true;
		} finally {
			if (!done && cluster != null) {
				cluster.close();
				cluster = null;
			}
		}

		MBI_APCHCASS.DBG_CONNECTED.log();
	}

	private void setLogWriter()
	{
		// Passing null turns off java.sql.DriverManager logging.
		DriverManager.setLogWriter(null);
	}

	protected final void addCatalog(String catalog)
	{
		if(catalog != null)
			catalogs.add(catalog);
	}
	
	public enum KeyspacesLoadingType {
		KEYSPACE_USER_SPECIFIED,
		KEYSPACE_USER_ALL,
		KEYSPACE_BROWSING;
	}

	/**
	 * Clears the schema list, reloads it in KEYSPACE_BROWSING mode, then returns just the names;
	 * for example, schemas ks1 and system give {ks1, system}. The schema list stays filled
	 * afterwards for getSchemas.
	 */
	public final Set<String> getSchemaNames() throws MIRException {

		schemas.clear();

		try {
			loadSchemas(this.metadata, KeyspacesLoadingType.KEYSPACE_BROWSING);
		}
		catch(MIRException e) {

			handleLoadingDbObjectException(e, e.getMessage());
		}

		Set<String> schemas = new HashSet<>();
		for (Schema schema : this.schemas) {
			schemas.add(schema.getName());
		}
		return schemas;
	}

	protected final void addSchema(Schema schema)
	{
		if(schema != null)
			schemas.add(schema);
	}

	public final List<Schema> getSchemas()
	{
		return schemas;
	}

	/**
	 * Synchronized, like addFeature, while the other add methods are not.
	 */
	protected final synchronized void addClassifier(Classifier classifier) {

		if (classifier != null)
			classifiers.add(classifier);
	}

	public final List<Classifier> getClassifiers()
	{
		return classifiers;
	}

	public final List<KeyColumn> getPrimaryKeyColumns()
	{
		return primaryKeyColumns;
	}

	protected final void addPrimaryKeyColumn(KeyColumn kcolumn)
	{
		if(kcolumn != null)
			primaryKeyColumns.add(kcolumn);
	}

	protected final synchronized void addFeature(Feature feature) {

		if(feature != null)
			features.add(feature);
	}

	public final List<Feature> getFeatures()
	{
		return features;
	}

	protected final void addIndexMember(IndexMember idxMember) {

		if(idxMember != null)
			idxMembers.add(idxMember);
	}

	public final List<IndexMember> getIndexMembers()
	{
		return idxMembers;
	}

	protected final void addSqlText(SqlText sqlText) {

		if(sqlText != null)
			sqlTexts.add(sqlText);
	}

	public final List<SqlText> getSqlTexts()
	{
		return sqlTexts;
	}


	protected boolean isSingleThreaded()
	{
		return false;
	}


	/**
	 * The order matters: time properties and schemas load before the objects that belong to them.
	 * After the last step the cluster is closed and set to null, so the collected lists are all
	 * that remain. If a step throws, the connection is still closed.
	 */
	public final void loadMetadata(KeyspacesLoadingType loadingType) throws MIRException {
	
		MBI_APCHCASS.MSG_LOADING_METADATA_FROM_DBMS.log(getProductName());

		try {
			loadTimeProperties();
			loadSchemas(this.metadata, loadingType);

			MBI_APCHCASS.MSG_LOADING_CLASSIFIERS.log();
			loadClassifiers(this.metadata);
			loadFeatures(this.metadata);
			loadKeyColumns(this.metadata);
			loadIndexMembers(this.metadata);
			loadSqlTexts(this.metadata);
		} finally {
			closeConnection();
		}
	}

	protected abstract void loadProperties(Metadata metadata) throws MIRException;

	protected abstract void loadTimeProperties() throws MIRException;

	protected abstract void loadSchemas(Metadata metadata, KeyspacesLoadingType browseSQLTypes) throws MIRException;

	protected abstract void loadClassifiers(Metadata metadata) throws MIRException;

	protected abstract void loadFeatures(Metadata metadata) throws MIRException;

	protected abstract void loadKeyColumns(Metadata metadata) throws MIRException;

	protected abstract void loadIndexMembers(Metadata metadata) throws MIRException;

	protected abstract void loadSqlTexts(Metadata metadata) throws MIRException;


	@Override
	public String getHostName() {
		return hostName;
	}

	@Override
	public String getDomainName() {
		return domainName;
	}
	
	@Override
	public String getDbName() {
		return dbName;
	}

	public String getVendorName() {
		return vendorName;
	}
	
	public String getProductName() {
		return productName;
	}

	@Override
	public String getDescription() {
		return dbDescription;
	}

	@Override
	public int getMajorVersion() {
		return majorVersion;
	}

	@Override
	public int getMinorVersion() {
		return minorVersion;
	}

	@Override
	public int getSystemReleaseVersion() {
		// Reports the major version as the release version; for example, version 3.11 gives 3.
		return getMajorVersion();
	}

	public boolean getStoresLowerCase() {
		return storesLowerCase;
	}

	public boolean getStoresLowerCaseQuoted() {
		return storesLowerCaseQuoted;
	}

	public boolean getStoresMixedCase() {
		return storesMixedCase;
	}

	public boolean getStoresMixedCaseQuoted() {
		return storesMixedCaseQuoted;
	}

	public boolean getStoresUpperCase() {
		return storesUpperCase;
	}

	public boolean getStoresUpperCaseQuoted() {
		return storesUpperCaseQuoted;
	}


	/**
	 * Doubles each single quote for use inside a quoted literal, so O'Hara becomes O''Hara; null
	 * stays null.
	 */
	protected String escapeQuotes(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}


	protected String getSchemaList(Collection<Schema> schemas)
	{
		return getCommaSeparatedList(schemas);
	}


	/**
	 * Joins the items' toString values, each escaped and wrapped in single quotes, with commas and
	 * no spaces; for example, [a, b'c] gives 'a','b''c', and an empty collection gives an empty
	 * string.
	 */
	protected <T> String getCommaSeparatedList(Collection<T> items)
	{
		StringBuilder str = new StringBuilder();
		for (T item : items) {

			if (str.length() != 0)
				str.append(",");

			String value = escapeQuotes(item.toString());
			if (value != null)
				str.append("'").append(value).append("'");
		}
	
		return str.toString();
	}


	/**
	 * Always throws here, wrapping the cause with the given message; statements after a call to
	 * it, such as done = true, run only if a subclass overrides it to return.
	 */
	protected void handleLoadingDbObjectException(Exception e, String mssg) throws MIRException{

		throw new MIRException(mssg, e);
	}

	public void setDbType(String dbType) {
		
		this.dbType = dbType;
	}

	@Override
	public String getDbType() {
		
		return dbType;
	}

	@Override
	public String getSystemType() {
		
		return dbType;
	}

	/**
	 * Releases the driver resources and drops the reference, so cluster is null after
	 * loadMetadata.
	 */
	private void closeConnection() {

		cluster.close();
		cluster = null;
	}

	@Override
	public MIRDate getModificationDate() {
		// Falls back to the current time when no date was set; each call builds a new date, so two
		// calls can differ.
		return modificationDate == null ? getDefaultDate() : modificationDate;
	}

	@Override
	public MIRDate getCreationDate() {
		return creationDate == null ? getDefaultDate() : creationDate;
	}
	
	protected MIRDate getDefaultDate() {
		return new MIRDate(new Date());
	}


	/**
	 * Wraps an SQLException under the operation name and returns it rather than throwing, so the
	 * caller decides whether to throw.
	 */
	protected MIRException prepareLoadDbObjectsException(String operationName, SQLException e) {

		return new MIRException(operationName, e);
	}


	/**
	 * Each streaming getter removes and returns one object from its list, last added first, and
	 * returns null once the list is empty, so each object is delivered once.
	 */
	@Override
	public Schema getNextSchema() throws MIRException {
		return getNext(schemas);
	}


	@Override
	public Classifier getNextClassifier() throws MIRException {
		return getNext(classifiers);
	}


	@Override
	public Feature getNextFeature() throws MIRException {
		return getNext(features);
	}


	@Override
	public IndexMember getNextIdxMember() throws MIRException {
		return getNext(idxMembers);
	}


	@Override
	public SqlText getNextSqlText() throws MIRException {
		return getNext(sqlTexts);
	}


	@Override
	public KeyColumn getNextCkColumn() throws MIRException {
		return getNext(primaryKeyColumns);
	}

	
	// Takes the last element off the list, or null when it is empty
	protected <T extends DbObject> T getNext(List<T> objects) {

		if (!objects.isEmpty())
			return objects.remove(objects.size() - 1);

		return null;
	}

}
