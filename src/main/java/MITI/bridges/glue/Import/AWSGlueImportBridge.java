package MITI.bridges.glue.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRAmazonGlue.MBI_AWSGLUE;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Set;

/**
 * Amazon AWS Glue import bridge.
 */
public class AWSGlueImportBridge extends JavaBridge implements MultiModelImport, ModelTest, Browse {
	/** Type Converter instance specific to AWS Glue. */
	public static MIRDataTypeConverter mirTypeConverter = null;
	/**
	 * Initialize Data TypeConverter specific to AWS Glue.
	 * @return	Data TypeConverter specific to AWS Glue.
	 * @throws MIRException
	 */
	private static MIRDataTypeConverter initTypeConverter()
	 throws MIRException
	{
		// Built on the first call and reused for the rest of the JVM's life.
		if(mirTypeConverter == null) {
			MIRDataStoreVersion sqlStore = new MIRDataStoreVersion("AWSGLUE", 1, 0, 0);
			mirTypeConverter = new MIRDataTypeConverter(sqlStore, "AWSGLUE");
		}
		return mirTypeConverter;
	}
	
	/**
	 * Static and replaced at each run. saveDirectoryStructure and the design tree processor read
	 * it.
	 */
	public static MIRDirectoryStructureModel DirectoryStructureModel = null;

	/**
	 * Import of AWS Glue job MIRModels. AWS Glue jobs models are imported inside a folder.
	 * @param options - option to use for AWS Glue import.
	 * @param mix - {@link MIRMixManager} to use to get current partial model.
	 * @return MIRDirectoryStructureModel containing AWS Glue model jobs.
	 * @throws MIRException
	 */
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mix) throws MIRException {
		initTypeConverter();

		DirectoryStructureModel = new MIRDirectoryStructureModel();
		DirectoryStructureModel.setName("AWS Glue");
		DirectoryStructureModel.addMetadataOrigin(generateMetadataOrigin());
		
        try {
			AWSGlueBridgeOptions parsedOptions = AWSGlueBridgeOptions.create(options);
			MIRAwsGlueClient awsGlueClient = new MIRAwsGlueClient(parsedOptions);

			AWSGlueImport awsGlueImport = new AWSGlueImport();
			
			// If the job list does not load, no job is imported, and an empty folder is still
			// saved and returned.
			if (awsGlueClient.loadJobList() == true) {
				for (String jobName : awsGlueClient.getJobNames()) {
					// List.contains compares by equals, so names must match exactly, case
					// included.
					if (parsedOptions.isImportAllJobs() == true || parsedOptions.getJobsToImport().contains(jobName) == true) {
						
						if (parsedOptions.useGraph()) {
							// Use graph code to import model.
							awsGlueImport.importJobUsingGraph(DirectoryStructureModel, jobName, awsGlueClient);
						} else {
							// Use the job script to build model.
							awsGlueImport.importJobUsingScript(DirectoryStructureModel, jobName, awsGlueClient);
						}
					}
				}
			}

        } catch (Exception e) {
			// Any exception, runtime ones included, is logged and rethrown as MIRException. In
			// that case nothing is saved.
			MBI_AWSGLUE.FATAL_ERROR_IMPORT.log(e, new Object[] {});
			throw new MIRException(e);
		}

		// Reached only when every selected job was processed without an exception.
		saveDirectoryStructure(mix);

		DesignTreeProcessor dtp;
		dtp = new DesignTreeProcessor(this, MIRLogger.getLogger(), mix, new ArrayList<String>(), 0, DirectoryStructureModel);
		dtp.execute();
		
		return DirectoryStructureModel;
	}

	/**
	 * Save current partial models in the Directory Structure model.
	 * @param mix - {@link MIRMixManager} to use to save partial models.
	 * @throws MIRException
	 */
	private void saveDirectoryStructure(MIRMixManager mix) throws MIRException {
		ObjectCollector subModelCollector = new ObjectCollector(new short[] { MIRElementType.STORE_MODEL, MIRElementType.DI_MODEL });
		// Every model found under the folder is saved as a partial model before its content is
		// detached below.
		for (MIRModel model : (Set<MIRModel>) subModelCollector.collect(DirectoryStructureModel)) {
			mix.savePartialModel(model.getContent());
		}

		// The folder time is set only if unset. It then serves as the default for contents that
		// have no time of their own.
		if (DirectoryStructureModel.getModificationTime().isNull()) {
			DirectoryStructureModel.setModificationTime(MIRDate.getCurrentDate());
		}

		ObjectCollector contentsCollector = new ObjectCollector(new short[] { MIRElementType.CONTENT });
		DirectoryStructureModel.depthTraversal(contentsCollector);

		for (MIRContent content: (Set<MIRContent>) contentsCollector.getObjects()) {
			if (content.getLastModificationTime().isNull()) {
				content.setLastModificationTime(DirectoryStructureModel.getModificationTime());
			}
			// Content models are detached after being saved, so the returned folder holds contents
			// without models.
			content.removeModel();
		}
	}

	/**
	 * List the AWS Glue jobs for browsing.
	 * 
	 * @param startValue - Start value
	 * @param options - Bridge options.
	 * @return Job browsing results
	 * @throws MIRException
	 */
	public MIRDirectoryStructureModel browse(String startValue, BridgeOptions options) throws MIRException {
		MIRDirectoryStructureModel browseDirectoryStructureModel = new MIRDirectoryStructureModel();
		browseDirectoryStructureModel.setName("Jobs"); 
		browseDirectoryStructureModel.addMetadataOrigin(generateMetadataOrigin());
        
		// Built outside the try block, so failures here propagate without the browse log message.
		MIRAwsGlueClient awsGlueClient = new MIRAwsGlueClient(AWSGlueBridgeOptions.create(options));

		try {
			if (awsGlueClient.loadJobList() == true) {
				for (String jobName : awsGlueClient.getJobNames()) {
					MIRDiDesignContent	designContent = new MIRDiDesignContent();
					designContent.setName(jobName);
					// The job name serves as both the display name and the native id.
					designContent.setNativeId(jobName);
					browseDirectoryStructureModel.addFolderContent(designContent);
				}
			}
		}
        catch (Exception e) {
			MBI_AWSGLUE.ERROR_BROWSE_FAILED.log(e,  new Object[] {});
			throw new MIRException(e);
		}

		return browseDirectoryStructureModel;
	}
	
	/**
	 * Test AWS Glue Connection.
	 * 
	 * @param options - Bridge options.
	 * @return <code>true</code> if test is successful.
	 * @throws MIRException
	 */
	public boolean test(BridgeOptions options) throws MIRException {
        try {
			AWSGlueBridgeOptions parsedOptions = AWSGlueBridgeOptions.create(options);
			MIRAwsGlueClient awsGlueClient = new MIRAwsGlueClient(parsedOptions);

			// Returns false when the job list does not load. Exceptions are logged and wrapped
			// instead.
			return awsGlueClient.loadJobList();
        } catch (Exception e) {
			MBI_AWSGLUE.ERROR_TEST_FAILED.log(e, new Object[] {});
			throw new MIRException(e);
		}
	}
	
	/**
	 * Add MIRMetadataOrigin to the provided model.
	 * @param model - model to add Metadata Origin
	 * @return MIRMetadataOrigin added.
	 */
    public static MIRMetadataOrigin addMetadataOrigin(MIRModel model) {
		// The origin is generated for this bridge class, so every job model carries the same
		// origin as the bridge.
		MIRMetadataOrigin metadataOrigin = generateMetadataOrigin(AWSGlueImportBridge.class);
		model.addMetadataOrigin(metadataOrigin);
		
		return metadataOrigin;
	}

}
