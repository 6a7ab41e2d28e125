/*
 * Imports the metadata model of a single file. loadBridgeModel first asks the callback for cached
 * content; on a miss it runs candidate import bridges until one yields content, then refreshes the
 * cache with the result. Candidate formats depend on which format jars are on the class path, the
 * factory builds one bridge per format, and processFile runs it, sets the model's native type and
 * hands the model to the callback. Optional custom bridges are shared instances, so their file
 * path and substitute are set per call under each bridge's own lock.
 */
package MITI.bridges.filesystem.processor;

import MITI.MIRException;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.cache.MimbCacheObject;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.maven.ArtifactId;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.hadoop.conf.Configuration;

public class FileSystemProcessor extends FileSystemProcessorAbstract {
	protected final String serverName;
	protected final String misc;
	protected final MIRLogger logger;
	protected final IFileBridgeCallBack bridgeCallBack;
	protected CacheManager cacheManager;
	/**
	 * Set only by the varargs constructor; null means detection has no custom stage.
	 */
	ImportBridgeCommon[] customBridges;
	/**
	 * Records, by instance identity, the last substitute applied to each custom bridge so
	 * needsSubstitute can skip reapplying it; wrapped as synchronized for concurrent access.
	 */
	private final Map<ImportBridgeCommon, Object> appliedSubstitutes = Collections.synchronizedMap(new IdentityHashMap<>());

	public FileSystemProcessor(String serverName,String misc,MIRLogger logger,IFileBridgeCallBack bridgeCallBack) {
		this.serverName=serverName;
		this.misc=misc;
		this.logger=logger;
		this.bridgeCallBack=bridgeCallBack;
		this.cacheManager = bridgeCallBack.getCacheManager();
	}

	/**
	 * Custom bridges are tried after the built-in formats that the file's extension names and
	 * before the other built-in formats (the CSV format takes any text file).
	 */
	public FileSystemProcessor(String serverName, String misc, MIRLogger logger,
			IFileBridgeCallBack bridgeCallBack, ImportBridgeCommon... customBridges) {
		this(serverName, misc, logger, bridgeCallBack);
		
		this.customBridges = customBridges;
	}

	/**
	 * JSON, Avro, Parquet, Excel, COBOL and ORC depend on third-party jars and are checked; XML,
	 * FIXED_WIDTH and CSV are always enabled. COBOL is checked without a format name, so a missing
	 * COBOL jar is written only to the debug log.
	 */
	protected EnumSet<ModelNativeType> enabledFormats() {
		EnumSet<ModelNativeType> out = EnumSet.noneOf(ModelNativeType.class);
		if (isFormatEnabledInCaсhedMode(FileImportBridgeInterfaceCommon.jsonThirdPartyDependencies, "Json")) {
			out.add(ModelNativeType.JSON);
		}
		if (isFormatEnabledInCaсhedMode(FileImportBridgeInterfaceCommon.avroThirdPartyDependencies, "Avro")) {
			out.add(ModelNativeType.AVRO);
		}
		if (isFormatEnabledInCaсhedMode(FileImportBridgeInterfaceCommon.parquetThirdPartyDependencies, "Parquet")) {
			out.add(ModelNativeType.PARQUET);
		}
		if (isFormatEnabledInCaсhedMode(FileImportBridgeInterfaceCommon.excelThirdPartyDependencies, "Excel")) {
			out.add(ModelNativeType.XLSX);
		}
		if (isFormatEnabled(FileImportBridgeInterfaceCommon.cobolThirdPartyDependencies)) {
			out.add(ModelNativeType.COBOL);
		}
		if (isFormatEnabledInCaсhedMode(FileImportBridgeInterfaceCommon.orcThirdPartyDependencies, "Orc")) {
			out.add(ModelNativeType.ORC);
		}
		out.add(ModelNativeType.XML);
		out.add(ModelNativeType.FIXED_WIDTH);
		out.add(ModelNativeType.CSV);
		return out;
	}

	protected Optional<MIRContent> processFile(MimbCacheObject object, short resultType, ImportBridgeCommon importBridge)
			throws MIRException {
		// A factory-made bridge gets the substitute every time, while a shared custom bridge gets
		// it only when it differs from the last one applied to it.
		if (this.substitute != null && needsSubstitute(importBridge)) {
			importBridge.getOptions().getMiscParams().addValue("-subst", this.substitute);
			importBridge.getOptions().calculateSubstitutes();
		}
		String modelNativeType = importBridge.getModelNativeType().getDescription();
		MIRStoreModel storeModel = importBridge.run();
		if (storeModel != null) {
			// A type without a description falls back to the resource's file extension as the
			// native type.
			if (modelNativeType == null) {
				modelNativeType = FileNameParser.parse(object.getResourceId()).getFileExtension();
				storeModel.setNativeType(modelNativeType);
			} else {
				storeModel.setNativeType(modelNativeType);
			}
		}

		if (storeModel != null && bridgeCallBack != null) {
			MIRContent output = bridgeCallBack.fileStoreModelLoaded(object.getResourceId(), storeModel, resultType);
			this.addCommonUdps(output, object);
			return Optional.ofNullable(output);
		}
		return Optional.empty();
	}

	@Override
	public void loadBridgeModel(Configuration hadoopConfig, MetadataReader metadataExtractor, MimbCacheObject object, short resultType) throws MIRException {
		// Stored before detection because each BridgeFactory built there passes this configuration
		// to its bridges.
		this.config = hadoopConfig;
		Optional<MIRContent> output = loadContentFromCache(object, resultType);
		if (!output.isPresent()) {
			output = detectFormatAndRunBridge(object, resultType);
		}
		// The cache is refreshed with whatever content was produced, whether it came from the
		// cache or from a bridge.
		if (output.isPresent()) {
			cacheManager.refreshCache(output.get(), object);
		}
	}

	/**
	 * Tries bridges in this order: extension matches first, then custom bridges, then all other
	 * enabled formats regardless of extension, and finally the non-structural bridge.
	 */
	protected Optional<MIRContent> detectFormatAndRunBridge(MimbCacheObject object, short resultType)
			throws MIRException {
		Optional<MIRContent> output = Optional.empty();
		EnumSet<ModelNativeType> enabledFormats = enabledFormats();
		BridgeFactory bridgeFactory = new BridgeFactory(misc, config, enabledFormats);
		List<ModelNativeType> supportingBridges = bridgeFactory.getSupportingBridges(object.getResourceId());
		for (ModelNativeType format : supportingBridges) {
			ImportBridgeCommon importBridge = bridgeFactory.newInstance(format, object.getResourceId());
			if (this.substitute != null) {
				importBridge.getOptions().getMiscParams().addValue("-subst", this.substitute);
				importBridge.getOptions().calculateSubstitutes();
			}
			output = processFile(object, resultType, importBridge);
			if (output.isPresent()) {
				return output;
			}
		}
		if (this.customBridges != null) {
			
			for (ImportBridgeCommon importBridge : this.customBridges) {
				// Custom bridges are shared instances, so the file path is overwritten on every
				// call, by one file at a time.
				synchronized (importBridge) {
					importBridge.getOptions().setFilePath(object.getResourceId());
					output = processFile(object, resultType, importBridge);
				}
				if (output.isPresent()) {
					return output;
				}
			}
		}
		// Remaining enabled formats, kept in the EnumSet's enum order, minus those already tried
		// by extension; for example, for "a.json" JSON is not run a second time.
		LinkedHashSet<ModelNativeType> nonIntersectionSet = new LinkedHashSet<>(enabledFormats);
		nonIntersectionSet.removeAll(supportingBridges);

		for (ModelNativeType format : nonIntersectionSet) {
			output = processFile(object, resultType, bridgeFactory.newInstance(format, object.getResourceId()));
			if (output.isPresent()) {
				return output;
			}
		}
		// The non-structural bridge is the last resort; its result is returned even when empty.
		return processFile(object, resultType,
				bridgeFactory.newInstance(ModelNativeType.NON_STRUCTURAL, object.getResourceId()));
	}

	/**
	 * Shared custom bridges receive a given substitute only once.
	 */
	private boolean needsSubstitute(ImportBridgeCommon importBridge) {
		// Bridges that are not custom need the substitute every time. For a custom bridge, put
		// returns the previous value: the first call sees null and returns true, a repeat with the
		// same substitute returns false, and a new substitute returns true again.
		if (this.customBridges == null || !Arrays.asList(this.customBridges).contains(importBridge)) {
			return true;
		}
		return !this.substitute.equals(appliedSubstitutes.put(importBridge, this.substitute));
	}

	protected Optional<MIRContent> loadContentFromCache(MimbCacheObject object, short resultType) throws MIRException {
		// On a hit the extension is normalized to a leading capital: "PARQUET" and "parquet" both
		// become "Parquet". It is passed as the model name, and a missing extension becomes the
		// empty string.
		if (cacheManager.isObjectInCache(object)) {
			String objFormat = FileNameParser.parse(object.getResourceId()).getFileExtension();
			if (objFormat == null)
				objFormat = "";
			if (!"".equals(objFormat))
				objFormat = objFormat.substring(0, 1).toUpperCase() + objFormat.substring(1).toLowerCase();
			return Optional.of(bridgeCallBack.getFileStoreModelContent(object.getResourceId(), objFormat, resultType));
		}
		return Optional.empty();
	}

	
	/**
	 * True whenever jar loading is not disabled in the misc options; otherwise every jar of the
	 * format must appear on the class path.
	 */
	private boolean isFormatEnabledInCaсhedMode(ArtifactId[] artifactIds, String format) {
		return !ImportBridgeInterfaceCommon.isFileTypesJarsLoadDisabled(misc) || 
				ImportBridgeInterfaceCommon.isFileTypesJarsLoadDisabled(misc) && isFormatEnabled(artifactIds, format);
	}

	private boolean isFormatEnabled(ArtifactId[] artifacts, String format) {
		return isFormatEnabled(Arrays.stream(artifacts)
				.map(a -> a.getJarFile(new File("/")).getName())
				.toArray(String[]::new), format);
	}

	private boolean isFormatEnabled(String[] jars) {
		return isFormatEnabled(jars, null);
	}
	
	/**
	 * A plain substring test on the class path after both sides use the platform separator. The
	 * first missing jar disables the format, and an empty jar list enables it.
	 */
	private boolean isFormatEnabled(String[] jars, String format) {
		for (String jar : jars) {
			if (!preparePath(System.getProperty("java.class.path")).contains(preparePath(jar))) {
				if (format != null) {
					MBI_FILESYSM.FORMAT_DISABLED.log(format);
				}
				BLIB.DBG_DEBUG.log("Format disabled: " + jar);
				return false;
			}
		}
		return true;
	}

	private String preparePath(String path) {
		return path.replace("\\", File.separator).replace("/", File.separator);
	}
	
}
