package ASCLModel;

/**
 * Stand-in for the factory of the ASCLModel package of the IBM InfoSphere Information Server
 * common model API: makes its hosts, databases, schemas, tables, views, columns and keys.
 */
public class ASCLModelFactory
{
	public static final ASCLModelFactory eINSTANCE = new ASCLModelFactory();

	protected ASCLModelFactory()
	{
	}

	public HostSystem createHostSystem()
	{
		return new HostSystem();
	}

	public Database createDatabase()
	{
		return new Database();
	}

	public DataSchema createDataSchema()
	{
		return new DataSchema();
	}

	public DatabaseTable createDatabaseTable()
	{
		return new DatabaseTable();
	}

	public DatabaseView createDatabaseView()
	{
		return new DatabaseView();
	}

	public DatabaseField createDatabaseField()
	{
		return new DatabaseField();
	}

	public CandidateKey createCandidateKey()
	{
		return new CandidateKey();
	}

	public ForeignKey createForeignKey()
	{
		return new ForeignKey();
	}
}
