/*
 * Base for clients that run MIMB bridges. Subclasses supply the remote operations: bridge list,
 * specs and info, import/export, test, browse, execution status and deinit. This class adds
 * convenience overloads that fill in defaults and pass down to those abstract methods. It also
 * turns parameter maps into bridge parameter arrays, collecting file-like parameters for transfer,
 * and parses a RunMimbRequest XML element into a run. The static execute chains two drivers
 * through a temporary intermediate file or directory when import and export use different drivers,
 * and the intermediate XML bridge infos are fetched once per driver and cached.
 */
package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.axis.gen.VaultParameterType;
import MITI.util.XmlUtil;
import MITI.util.config.MitiLocale;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public abstract class MimbDriver
{
	/**
	 * Display name stamped onto every cached intermediate-step bridge info returned by the four
	 * getters at the end.
	 */
	public static final String XMI_INTERMEDIATE_STEP_DISPLAY_NAME = "MIMB Intermediate Step";

	/**
	 * Lazy caches for the four intermediate bridges: single-model and multi-model, import and
	 * export. Each stays null until its getter first succeeds, and the same object is returned on
	 * every later call.
	 */
	private GetBridgeInformationResponse importXmiBridgeInfo = null;
	private GetBridgeInformationResponse importMmXmiBridgeInfo = null;
	private GetBridgeInformationResponse exportXmiBridgeInfo = null;
	private GetBridgeInformationResponse exportMmXmiBridgeInfo = null;

	/**
	 * Set by setWaitTimeout; the static execute sets it on each driver just before running. It
	 * starts at 0.
	 */
	private int waitTimeout = 0;
	private InterruptibleEnvironment environment = null;
	/**
	 * Taken from MitiLocale when the driver is built; setLanguage stores a null argument as an
	 * empty string instead.
	 */
	private String lang = MitiLocale.getLang();

	public int getWaitTimeout() {
		return waitTimeout;
	}
	public void setWaitTimeout(int waitTimeout) {
		this.waitTimeout = waitTimeout;
	}

	public InterruptibleEnvironment getEnvironment() {
		return environment;
	}
	public void setEnvironment(InterruptibleEnvironment environment) {
		this.environment = environment;
	}

	public String getLanguage() {
		return lang;
	}
	public void setLanguage(String lang) {
		this.lang = (lang != null) ? lang : "";
	}

	public abstract GetBridgeListResponse getBridgeList(DirectionType directionType) throws MimbAgentFault, MimbErrorResponse, RemoteException;
	public abstract GetBridgeSpecsResponse getBridgeSpecs() throws MimbAgentFault, MimbErrorResponse, RemoteException;
	public abstract GetBridgeSpecsResponse getBridgeSpecs(String bridgeIdentifier, DirectionType directionType) throws MimbAgentFault, MimbErrorResponse, RemoteException;
	public abstract GetBridgeInformationResponse getBridgeInfo(String bridgeIdentifier, DirectionType directionType) throws MimbAgentFault, MimbErrorResponse, RemoteException;

	/**
	 * Chooses the validation level from the MIRValidationLevel default: ADVANCED and NONE carry
	 * over, and any other level becomes BASIC. No bridge info is passed, both sides send content
	 * as attachments, the cache is kept and the timeout is 0.
	 */
	public boolean executeImportExport(String importBridgeIdentifier, Map<String, String> importParameters, String exportBridgeIdentifier, Map<String, String> exportParameters, Log log)
			throws RemoteException, IOException
	{
		ValidationLevelType vl = ValidationLevelType.BASIC;
		if (MIRValidationLevel.ADVANCED == MIRValidationLevel.getDefaultLevel()) {
			vl = ValidationLevelType.ADVANCED;
		} else if (MIRValidationLevel.NONE == MIRValidationLevel.getDefaultLevel()) {
			vl = ValidationLevelType.NONE;
		}
		return executeImportExport(importBridgeIdentifier, null, importParameters, true, exportBridgeIdentifier, null, exportParameters, true, ResetCacheType.KEEP, vl, log, 0);
	}

	/**
	 * This overload and the ones after it fill in what the caller leaves out: attachments true,
	 * ResetCacheType.KEEP and timeout 0, each only where not given. The remaining arguments pass
	 * unchanged to a wider form.
	 */
	public boolean executeImportExport(String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ValidationLevelType validationLevel,
			Log log)
					throws RemoteException, IOException
	{
		return executeImportExport(importBridgeIdentifier, importBridgeInfo, importParameters, true, exportBridgeIdentifier, exportBridgeInfo, exportParameters, true,
				ResetCacheType.KEEP, validationLevel, log, 0);
	}
	
	public boolean executeImportExport(String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ResetCacheType resetCache,
			ValidationLevelType validationLevel, Log log)
					throws RemoteException, IOException
	{
		return executeImportExport(importBridgeIdentifier, importBridgeInfo, importParameters, true, exportBridgeIdentifier, exportBridgeInfo, exportParameters, true,
				resetCache, validationLevel, log, 0);
	}
	
	public boolean executeImportExport(String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ValidationLevelType validationLevel,
			Log log, int waitTimeout)
					throws RemoteException, IOException
	{
		return executeImportExport(importBridgeIdentifier, importBridgeInfo, importParameters, true, exportBridgeIdentifier, exportBridgeInfo, exportParameters, true,
				ResetCacheType.KEEP, validationLevel, log, waitTimeout);
	}
	
	public boolean executeImportExport(String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ResetCacheType resetCache,
			ValidationLevelType validationLevel, Log log, int waitTimeout)
					throws RemoteException, IOException
	{
		return executeImportExport(importBridgeIdentifier, importBridgeInfo, importParameters, true, exportBridgeIdentifier, exportBridgeInfo, exportParameters, true,
				resetCache, validationLevel, log, waitTimeout);
	}
	
	public boolean executeImportExport(String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			boolean importContentAsAttachment, String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters,
			boolean exportContentAsAttachment, ValidationLevelType validationLevel, Log log)
					throws RemoteException, IOException
	{
		// Unlike the other overloads, this one derives the timeout from logging: 6 when the
		// MIRLogger level is 6, otherwise 0.
		return executeImportExport(importBridgeIdentifier, importBridgeInfo, importParameters, importContentAsAttachment, exportBridgeIdentifier, exportBridgeInfo,
				exportParameters, exportContentAsAttachment, ResetCacheType.KEEP, validationLevel, log,
				(MIRLogger.getLogger().getLevel() == 6) ? 6 : 0);
	}

	public boolean executeImportExport(String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			boolean importContentAsAttachment, String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters,
			boolean exportContentAsAttachment, ResetCacheType resetCache, ValidationLevelType validationLevel, Log log)
					throws RemoteException, IOException
	{
		return executeImportExport(importBridgeIdentifier, importBridgeInfo, importParameters, importContentAsAttachment, exportBridgeIdentifier, exportBridgeInfo,
				exportParameters, exportContentAsAttachment, resetCache, validationLevel, log, 0);
	}

	public boolean executeImportExport(String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			boolean importContentAsAttachment, String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters,
			boolean exportContentAsAttachment, ResetCacheType resetCache, ValidationLevelType validationLevel, Log log, int waitTimeout)
					throws RemoteException, IOException
	{
		// Both vault parameter maps go down as null, which ends the chain at the abstract form
		// that subclasses implement.
		return executeImportExport(importBridgeIdentifier, importBridgeInfo, null, importParameters, importContentAsAttachment, exportBridgeIdentifier, exportBridgeInfo,
				null, exportParameters, exportContentAsAttachment, resetCache, validationLevel, log, waitTimeout);
	}

	public abstract boolean executeImportExport(String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importVaultParameters,
			Map<String, String> importParameters, boolean importContentAsAttachment, String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo,
			Map<String, String> exportVaultParameters, Map<String, String> exportParameters, boolean exportContentAsAttachment, ResetCacheType resetCache,
			ValidationLevelType validationLevel, Log log, int waitTimeout) throws RemoteException, IOException;

	public abstract boolean test(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> vaultParameters,
			Map<String, String> parameters, boolean contentAsAttachment, Log log, int waitTimeout) throws RemoteException, IOException;

	public abstract GetMimbExecutionStatusResponse getMimbExecutionStatus(String actionHandle, int logStart, int logSize) throws RemoteException;

	@Deprecated
	public abstract boolean browse(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, String rootPath,
			boolean directoriesOnly, String fileExtension, Log log, int waitTimeout) throws RemoteException, IOException;

	/**
	 * Forwards with null vault parameters to the abstract form that takes a File of extensions
	 * instead of a single extension string.
	 */
	public boolean browse(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, String rootPath,
			boolean directoriesOnly, File fileExtensions, Log log, int waitTimeout) throws RemoteException, IOException
	{
		return browse(bridgeIdentifier, direction, bridgeInfo, null, parameters, rootPath, directoriesOnly, fileExtensions, log, waitTimeout);
	}

	public abstract boolean browse(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> vaultParameters,
			Map<String, String> parameters, String rootPath, boolean directoriesOnly, File fileExtensions, Log log, int waitTimeout) throws RemoteException, IOException;
	
	/**
	 * The test overloads default contentAsAttachment to true, then the timeout to 0, then the
	 * vault parameters to null, and each forwards to the next wider form.
	 */
	public boolean test(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, Log log)
			throws RemoteException, IOException
	{
		return test(bridgeIdentifier, direction, bridgeInfo, parameters, true, log);
	}

	public boolean test(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, boolean contentAsAttachment, Log log)
			throws RemoteException, IOException
	{
		return test(bridgeIdentifier, direction, bridgeInfo, parameters, contentAsAttachment, log, 0);
	}

	public boolean test(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, boolean contentAsAttachment, Log log,
			int waitTimeout) throws RemoteException, IOException
	{
		return test(bridgeIdentifier, direction, bridgeInfo, null, parameters, contentAsAttachment, log, waitTimeout);
	}

	public abstract void deinit();
	
	/**
	 * Converts key-value pairs to VaultParameterType. Returns null if {@code vaultParameters} is null.
	 */
	protected VaultParameterType prepareVaultParameters(Map<String, String> vaultParameters)
	{
		VaultParameterType vaultParametersElement = null;
		if (vaultParameters != null) {
			vaultParametersElement = new VaultParameterType();
			vaultParametersElement.setValues(vaultParameters);
		}
		return vaultParametersElement;
	}
	
	/**
	 * Converts file key-value pairs and adds them into specified {@code remoteFiles} collection
	 */
	protected BridgeParameterType[] prepareBridgeParameters(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo,
			Map<String, String> parameters, Collection<RemoteFileProcessor> remoteFiles, boolean contentAsAttachment) throws RemoteException {
		// Keyed by parameter identifier, so the file pass and the copy pass never emit one
		// identifier twice, and an entry made in the file pass is not overwritten.
		Map<String, BridgeParameterType> m = new HashMap<String, BridgeParameterType>();
		// File parameters are looked for only when a collection is given. That search needs bridge
		// info, which is fetched remotely if the caller passed none; with null remoteFiles every
		// entry becomes a plain copy.
		if (remoteFiles != null) {
			if (bridgeInfo == null) {
				// getting bridge info
				bridgeInfo = this.getBridgeInfo(bridgeIdentifier, direction);
			}
			// looking for file parameters
			for (int i = 0; i < bridgeInfo.getBridgeParameter().length; i++) {
				BridgeParameterType bridgeParameter;
				GetBridgeInformationResponseBridgeParameter parameterInfo = bridgeInfo.getBridgeParameter()[i];
				// A parameter counts as a file when its type is FILE or DIRECTORY or it is marked
				// transferable. It is taken only with a non-empty value, so an empty path falls
				// through to the plain copy below.
				if (parameterInfo.getType() == TypeType.FILE || parameterInfo.getType() == TypeType.DIRECTORY
						|| parameterInfo.isTransferable()
				) {
					String filePath = parameters.get(parameterInfo.getBridgeParameterIdentifier());
					if (filePath != null && !filePath.isEmpty()) {
						bridgeParameter = new BridgeParameterType();
						bridgeParameter.setBridgeParameterIdentifier(parameterInfo.getBridgeParameterIdentifier());
						bridgeParameter.set_value(filePath);
						m.put(bridgeParameter.getBridgeParameterIdentifier(), bridgeParameter);
						// adding file details
						OpenModeType mode = parameterInfo.getOpenMode();
						// A DEFAULT open mode is resolved from the direction: READ for IMPORT and
						// WRITE for anything else. For example, an export bridge's output file
						// gets WRITE.
						if (mode == OpenModeType.DEFAULT)
							mode = (direction == DirectionType.IMPORT) ? OpenModeType.READ : OpenModeType.WRITE;
						// The processor holds the same BridgeParameterType object that ends up in
						// the returned array.
						remoteFiles.add(new RemoteFileProcessor(mode, parameterInfo.getType(), bridgeParameter, contentAsAttachment));
					}
				}
			}
		}
		// copying all other parameters
		for (Map.Entry<String, String> paramPair : parameters.entrySet()) {
			// Entries already added as files are skipped, while keys that the bridge info does not
			// list are still copied through as plain parameters.
			if (!m.containsKey(paramPair.getKey())) {
				BridgeParameterType bridgeParameter = new BridgeParameterType();
				bridgeParameter.setBridgeParameterIdentifier(paramPair.getKey());
				bridgeParameter.set_value(paramPair.getValue());
				m.put(bridgeParameter.getBridgeParameterIdentifier(), bridgeParameter);
			}
		}
		// conversion collection to array
		BridgeParameterType[] bridgeParameterTypes = m.values().toArray(new BridgeParameterType[m.size()]);

		// The array order follows HashMap iteration, not the input map or the bridge's parameter
		// list.
		return bridgeParameterTypes;
	}

	/** The bridge and the parameters of an Import or Export element of a request, or null for none. */
	private static BridgeRunConfigurationType parseBridgeRunConfiguration(Element element)
	{
		if (element == null)
			return null;
		BridgeRunConfigurationType configuration = new BridgeRunConfigurationType();
		configuration.setBridgeIdentifier(element.getAttribute("bridgeIdentifier"));
		ArrayList<Element> children = XmlUtil.getChildElements(element, "BridgeParameter");
		BridgeParameterType[] parameters = new BridgeParameterType[children.size()];
		// Each BridgeParameter child becomes one parameter, in document order, with its identifier
		// attribute and the value read by XmlUtil.getElementValue.
		for (int i = 0; i < parameters.length; i++)
		{
			parameters[i] = new BridgeParameterType();
			parameters[i].setBridgeParameterIdentifier(children.get(i).getAttribute("bridgeParameterIdentifier"));
			parameters[i].set_value(XmlUtil.getElementValue(children.get(i)));
		}
		configuration.setBridgeParameter(parameters);
		return configuration;
	}

	@Deprecated
	public static boolean execute(Element xmlElement, boolean importContentAsAttachment, Map<String, String> importVaultParameters, boolean exportContentAsAttachment,
			Map<String, String> exportVaultParameters, MimbDriver importDriver, GetBridgeInformationResponse importBridgeInfo, MimbDriver exportDriver,
			GetBridgeInformationResponse exportBridgeInfo, Log log, int waitTimeout)
					throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException
	{
		// A null vault map becomes a fresh empty map so the merge below can write into it; a
		// non-null map from the caller is modified in place.
		if (importVaultParameters == null)
			importVaultParameters = new HashMap<String, String>();
		if (exportVaultParameters == null)
			exportVaultParameters = new HashMap<String, String>();

		// Only a RunMimbRequest element is accepted, and it must also have both an Import and an
		// Export child; otherwise IllegalArgumentException is thrown.
		if (!"RunMimbRequest".equals(xmlElement.getNodeName()))
			throw new IllegalArgumentException(SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage());
		RunMimbType runMimb = new RunMimbType();
		// Without the attribute, the validation level stays whatever a new RunMimbType holds.
		if (xmlElement.hasAttribute("validationLevel"))
			runMimb.setValidationLevel(ValidationLevelType.fromString(xmlElement.getAttribute("validationLevel")));
		runMimb.set_import(parseBridgeRunConfiguration(XmlUtil.getFirstElement(xmlElement, "Import")));
		runMimb.setExport(parseBridgeRunConfiguration(XmlUtil.getFirstElement(xmlElement, "Export")));

		if (runMimb.get_import() == null || runMimb.getExport() == null)
			throw new IllegalArgumentException(SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage());

		String importBridgeIdentifier = runMimb.get_import().getBridgeIdentifier();
		String exportBridgeIdentifier = runMimb.getExport().getBridgeIdentifier();

		// XML parameters fill only names the caller's map lacks, where a null value counts as
		// lacking, so caller entries win. For example, with the caller holding File=a and the XML
		// giving File=b, a is kept. Null or empty names are skipped.
		BridgeParameterType[] parameters = runMimb.get_import().getBridgeParameter();
		for (int i = 0; parameters != null && i < parameters.length; ++i)
		{
			String pName = parameters[i].getBridgeParameterIdentifier();
			if (pName != null && pName.length() > 0 && importVaultParameters.get(pName) == null)
			{
				importVaultParameters.put(pName, parameters[i].get_value());
			}
		}
		// The same merge for the export side, into the export map.
		parameters = runMimb.getExport().getBridgeParameter();
		for (int i = 0; parameters != null && i < parameters.length; ++i)
		{
			String pName = parameters[i].getBridgeParameterIdentifier();
			if (pName != null && pName.length() > 0 && exportVaultParameters.get(pName) == null)
			{
				exportVaultParameters.put(pName, parameters[i].get_value());
			}
		}
		// The merged maps are passed to the second execute as its plain import and export
		// parameters, not as vault parameters.
		return execute(importDriver, importBridgeIdentifier, importBridgeInfo, importContentAsAttachment, importVaultParameters, exportDriver, exportBridgeIdentifier,
				exportBridgeInfo, exportContentAsAttachment, exportVaultParameters, runMimb.getValidationLevel(), log, waitTimeout);
	}

	@Deprecated
	public static boolean execute(MimbDriver importDriver, String importBridgeIdentifier, GetBridgeInformationResponse importBridgeInfo, boolean importContentAsAttachment,
			Map<String, String> importParameters, MimbDriver exportDriver, String exportBridgeIdentifier, GetBridgeInformationResponse exportBridgeInfo,
			boolean exportContentAsAttachment, Map<String, String> exportParameters, ValidationLevelType validationLevel, Log log, int waitTimeout)
					throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException
	{
		File mirFile = null;

		boolean success;
		// Drivers are compared by identity. The same instance runs one direct import/export;
		// different instances run two phases through a local intermediate file.
		if (importDriver != exportDriver) {
			mirFile = null;
			// Import bridge info is fetched only when missing, because its multi-model flag
			// chooses the intermediate format.
			if (importBridgeInfo == null)
			{
				// getting bridge info
				importBridgeInfo = importDriver.getBridgeInfo(importBridgeIdentifier, DirectionType.IMPORT);
			}

			GetBridgeInformationResponse bridgeInfo = null;
			GetBridgeInformationResponse bridgeInfo2 = null;
			String paramName;
			// A multi-model import uses a temporary directory passed as Directory together with
			// the multi-model XML bridges. Otherwise a temporary .xml file is passed as File
			// together with the single-model XML bridges.
			if (importBridgeInfo.getSpecification().isIsMultiModel()) {
				paramName = "Directory";
				// createTempFile reserves a unique name; that file is then deleted and a directory
				// created at the same path, and if mkdir fails an IOException is thrown.
				mirFile = File.createTempFile("mimb", ".mir");
				mirFile.delete();
				if (!mirFile.mkdir())
					throw new IOException(SFCL.ERR_FAILED_TO_CREATE_TEMP_DIR.getMessage(mirFile.getAbsolutePath()));
				
				bridgeInfo = importDriver.getIntermediateStepMmXmiImportBridgeInfo();
				bridgeInfo2 = exportDriver.getIntermediateStepMmXmiExportBridgeInfo();
			}
			else {
				paramName = "File";
				mirFile = File.createTempFile("mimb", ".xml");
				// The finally below deletes the file directly; deleteOnExit is a further removal
				// at JVM exit.
				mirFile.deleteOnExit();
				
				bridgeInfo = importDriver.getIntermediateStepXmiImportBridgeInfo();
				bridgeInfo2 = exportDriver.getIntermediateStepXmiExportBridgeInfo();
			}
			
			// initializing import & export parameters
			Map<String, String> localParameters = new HashMap<String, String>();
			localParameters.put(paramName, mirFile.getAbsolutePath());
			// executing phase 1
			try {
			importDriver.setWaitTimeout(waitTimeout);
			// Phase 1 runs on the import driver with the user's import bridge and bridgeInfo2 as
			// the export bridge, writing to the local path with content sent as an attachment.
			success = importDriver.executeImportExport(importBridgeIdentifier, importBridgeInfo, importParameters, importContentAsAttachment, bridgeInfo2.getBridgeIdentifier(),
					bridgeInfo2, localParameters, true, validationLevel, log);
			// Phase 2 runs only if phase 1 succeeded. It reads the same local path through
			// bridgeInfo on the export driver and writes with the user's export bridge.
			if (success) {
				// executing phase 2
				exportDriver.setWaitTimeout(waitTimeout);
				success = exportDriver.executeImportExport(bridgeInfo.getBridgeIdentifier(), bridgeInfo, localParameters, true, exportBridgeIdentifier, exportBridgeInfo, exportParameters,
						exportContentAsAttachment, validationLevel, log);
			}
			} finally {
			// Removes the intermediate file or directory tree whether the phases succeed, fail or
			// throw.
			deleteFile(mirFile);
			}
		} else {
			// With the same driver there is a single call and no temporary file.
			importDriver.setWaitTimeout(waitTimeout);
			success = importDriver.executeImportExport(importBridgeIdentifier, importBridgeInfo, importParameters, importContentAsAttachment, exportBridgeIdentifier, exportBridgeInfo,
					exportParameters, exportContentAsAttachment, validationLevel, log);
		}

		return success;
	}
	
	/**
	 * Deletes depth-first, so a directory's children are removed before the directory itself,
	 * because a non-empty directory cannot be deleted. Delete results are ignored, and a null from
	 * listFiles simply skips the children.
	 */
	public static void deleteFile(File file)
	{
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File subFile : files) {
					deleteFile(subFile);
				}
			}
		}
		
		file.delete();
	}

	/**
	 * Synchronized, so concurrent first callers fetch only once. The first result is cached with
	 * its display name replaced, and if the fetch throws, the cache stays null and the next call
	 * tries again.
	 */
	public synchronized GetBridgeInformationResponse getIntermediateStepXmiImportBridgeInfo() throws MimbAgentFault, MimbErrorResponse, RemoteException
	{
		if (importXmiBridgeInfo == null) {
			importXmiBridgeInfo = getBridgeInfo("MetaIntegrationXml", DirectionType.IMPORT);
			importXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
		}
		return importXmiBridgeInfo;
	}

	/**
	 * Same caching for the multi-model import bridge.
	 */
	public synchronized GetBridgeInformationResponse getIntermediateStepMmXmiImportBridgeInfo() throws MimbAgentFault, MimbErrorResponse, RemoteException
	{
		if (importMmXmiBridgeInfo == null) {
			importMmXmiBridgeInfo = getBridgeInfo("MetaIntegrationMultiModelXml", DirectionType.IMPORT);
			importMmXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
		}
		return importMmXmiBridgeInfo;
	}

	/**
	 * Same caching for the single-model export bridge.
	 */
	public synchronized GetBridgeInformationResponse getIntermediateStepXmiExportBridgeInfo() throws MimbAgentFault, MimbErrorResponse, RemoteException
	{
		if (exportXmiBridgeInfo == null) {
			exportXmiBridgeInfo = getBridgeInfo("MetaIntegrationXml", DirectionType.EXPORT);
			exportXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
		}
		return exportXmiBridgeInfo;
	}

	/**
	 * Same caching for the multi-model export bridge.
	 */
	public synchronized GetBridgeInformationResponse getIntermediateStepMmXmiExportBridgeInfo() throws MimbAgentFault, MimbErrorResponse, RemoteException
	{
		if (exportMmXmiBridgeInfo == null) {
			exportMmXmiBridgeInfo = getBridgeInfo("MetaIntegrationMultiModelXml", DirectionType.EXPORT);
			exportMmXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
		}
		return exportMmXmiBridgeInfo;
	}
}
