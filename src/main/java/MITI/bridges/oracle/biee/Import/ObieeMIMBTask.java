/*
 * Sets up one conversion task for a single OBIEE content item. The item's native type picks the
 * import bridge that reads nativeFile and the options sent with it. The export side always targets
 * MetaIntegrationXml and writes to the cached XMI resource file. The optional setters must run
 * before prepareParameters, because that is when it reads their fields. The start and error log
 * methods pick their message from the same native type strings.
 */
package MITI.bridges.oracle.biee.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.messages.MIROracleBIEE.MBI_OBIEE;
import MITI.messages.MIROracleBIPublisher.MBI_OBIP;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRFolderContent;

public class ObieeMIMBTask extends MIMBTask
{
	private MIRFolderContent content;
	private String nativeFile;
	/**
	 * Passed only for an RPD item, and only when it is neither null nor empty.
	 */
	private String variablesFile = null;
	/**
	 * Passed unchanged to both Publisher bridges, so a null value is forwarded as is.
	 */
	private String dataSourcesFile;
	private String optimizeForLargeModels = null;	// null = option not passed to the bridge
	/**
	 * Added for every recognised native type, with no null check.
	 */
	private String misc = null;			// miscellaneous options

	/**
	 * The native type, name and id of content are read only later, when parameters are built and
	 * messages are logged.
	 */
	public ObieeMIMBTask(MIRFolderContent content, String nativeFile, MIMBCacheResourceFile xmiResource)
	{
		super(xmiResource);
		this.content = content;
		this.nativeFile = nativeFile;
	}
	
	public void setVariablesFile(String file)
	{
		this.variablesFile = file;
	}

	public void setDataSourcesFile(String file)
	{
		this.dataSourcesFile = file;
	}
	
	public void setOptimizeForLargeModels(String option)
	{
		this.optimizeForLargeModels = option;
	}
	
	public void setMiscellaneous(String option)
	{
		this.misc = option;
	}

	@Override
	public void prepareParameters()
	{
		// Answers reports, KPIs and dashboard prompts share one bridge, and report name is set
		// only for that bridge. If the type matches no branch, no import bridge or import option
		// is set, but the export settings below still are.
		String nativeType = content.getNativeType();
		if (nativeType.equals("Answers Report") || nativeType.equals("KPI") ||
				nativeType.equals("Dashboard Prompt"))
		{
			setImportBridge("OracleBIAnswers");
			addImportOption(MBI_OBIA.BP_FILE.getParameterId(), nativeFile);
			addImportOption(MBI_OBIA.BP_REPORT_NAME.getParameterId(), content.getName());
			addImportOption(MBI_OBIA.BP_MISCELLANEOUS.getParameterId(), misc);
		}
		else if (nativeType.equals("RPD"))
		{
			setImportBridge("OracleBIServer");
			addImportOption(MBI_OBI.BP_FILE.getParameterId(), nativeFile);
			if (variablesFile != null && !variablesFile.isEmpty())
			{
				addImportOption(MBI_OBI.BP_VARIABLE_VALUES_FILE.getParameterId(), variablesFile);
			}
			// Only null is skipped here, so an empty string is still passed as an option.
			if (optimizeForLargeModels != null)
			{
				addImportOption(MBI_OBI.BP_OPTIMIZE_FOR_LARGE_MODELS.getParameterId(), optimizeForLargeModels);
			}
			addImportOption(MBI_OBI.BP_MISCELLANEOUS.getParameterId(), misc);
		}
		else if (nativeType.equals("Publisher DataModel"))
		{
			setImportBridge("OracleBIPublisherDataModel");
			addImportOption(MBI_OBIP.BP_DATAMODEL_FILE.getParameterId(), nativeFile);
			addImportOption(MBI_OBIP.BP_DATASOURCES_FILE.getParameterId(), dataSourcesFile);
			addImportOption(MBI_OBIP.BP_MISCELLANEOUS.getParameterId(), misc);
		}
		else if (nativeType.equals("Publisher Report"))
		{
			setImportBridge("OracleBIPublisherReport");
			addImportOption(MBI_OBIP.BP_REPORT_FILE.getParameterId(), nativeFile);
			addImportOption(MBI_OBIP.BP_DATASOURCES_FILE.getParameterId(), dataSourcesFile);
			addImportOption(MBI_OBIP.BP_MISCELLANEOUS.getParameterId(), misc);
		}
		// Runs for every native type, so the output always goes to the absolute path of the XMI
		// cache file.
		setExportBridge("MetaIntegrationXml");
		addExportOption("File", xmiResource.getFile().getAbsolutePath());
	}

	@Override
	public void displayStartMessage()
	{
		String nativeType = content.getNativeType();
		// No start message is logged for RPD or for an unrecognised type.
		if (nativeType.equals("Answers Report"))
			MBI_OBIEE.STS_IMPORTING_REPORT.log(logger, content.getNativeId());
		else if (nativeType.equals("KPI"))
			MBI_OBIEE.STS_IMPORTING_KPI.log(logger, content.getNativeId());
		else if (nativeType.equals("Dashboard Prompt"))
			MBI_OBIEE.STS_IMPORTING_PROMPT.log(logger, content.getNativeId());
		else if (nativeType.equals("Publisher DataModel"))
			MBI_OBIEE.STS_IMPORTING_PUBLISHER_DATAMODEL.log(logger, content.getNativeId());
		else if (nativeType.equals("Publisher Report"))
			MBI_OBIEE.STS_IMPORTING_PUBLISHER_REPORT.log(logger, content.getNativeId());
	}

	@Override
	public void displayErrorMessage()
	{
		// When no exception is recorded, the message text is the empty string.
		String s = "";
		if (exception != null) s = exception.toString();
		String nativeType = content.getNativeType();
		if (nativeType.equals("Answers Report"))
			MBI_OBIEE.ERR_ERROR_IMPORTING_REPORT.log(logger, exception,
					content.getNativeId(), s);
		else if (nativeType.equals("KPI"))
			MBI_OBIEE.ERR_ERROR_IMPORTING_KPI.log(logger, exception, 
					content.getNativeId(), s);
		else if (nativeType.equals("Dashboard Prompt"))
			MBI_OBIEE.ERR_ERROR_IMPORTING_PROMPT.log(logger, exception, 
					content.getNativeId(), s);
		else if (nativeType.equals("RPD"))
			MBI_OBIEE.ERR_IMPORTING_RPD.log(logger, exception,
					this.nativeFile);
		else if (nativeType.equals("Publisher DataModel"))
			MBI_OBIEE.ERR_IMPORTING_PUBLISHER_DATAMODEL.log(logger, exception,
					content.getNativeId(), s);
		else if (nativeType.equals("Publisher Report"))
			MBI_OBIEE.ERR_IMPORTING_PUBLISHER_REPORT.log(logger, exception,
					content.getNativeId(), s);
	}
}
