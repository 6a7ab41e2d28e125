/*
 * Maps file names to candidate import formats and builds configured import bridges for them.
 * getSupportingBridges lists, in a fixed order, the formats whose recognizer accepts the file's
 * extension; every format except the non-structural one must also be in the enabled set.
 * newInstance then loads the bridge class for one format by name and fills in the miscellaneous
 * options, Hadoop configuration, profile and file path held by the factory.
 */
package MITI.bridges.filesystem.processor;

import MITI.MIRException;
import MITI.bridges.PositionalFile.Import.format.FileFormatRecognizerPositional;
import MITI.bridges.W3cXml.Import.format.W3cXmlFileFormatRecognizer;
import MITI.bridges.cobolcopybook.Import.format.CobolCopybookFileFormatRecognizer;
import MITI.bridges.file.avro.format.FileFormatRecognizerAvro;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.file.excelfile.format.FileFormatRecognizerExcel;
import MITI.bridges.file.flatfile.format.FileFormatRecognizerCsv;
import MITI.bridges.file.json.format.FileFormatRecognizerJson;
import MITI.bridges.file.orc.format.FileFormatRecognizerOrc;
import MITI.bridges.file.parquet.format.FileFormatRecognizerParquet;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.util.text.BridgeOptionLiteral;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.hadoop.conf.Configuration;

public class BridgeFactory {

	/**
	 * Formats the caller allows; getSupportingBridges skips every format except NON_STRUCTURAL
	 * unless it is listed here.
	 */
	private final EnumSet<ModelNativeType> enabledFormats;
	private final Configuration config;
	private final String misc;

	public BridgeFactory(String misc, Configuration config, EnumSet<ModelNativeType> enabledFormats) {
		this.misc = misc;
		this.config = config;
		this.enabledFormats = enabledFormats;
	}

	/**
	 * The order of the checks below is the order of the returned list, which callers try first to
	 * last; NON_STRUCTURAL comes first and CSV last. Each check has its own catch for
	 * NoClassDefFoundError, so a recognizer whose classes cannot be loaded drops only its own
	 * format, not the whole list. A name that matches nothing gives an empty list.
	 */
	public List<ModelNativeType> getSupportingBridges(String fileName) {
		List<ModelNativeType> out = new ArrayList<>();
		try {
			// Not gated by enabledFormats, so non-structural extensions match even when the set is
			// empty.
			if (FileFormatRecognizerNonStructural.isSupportedExtension(fileName)) {
				out.add(ModelNativeType.NON_STRUCTURAL);
			}
			
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.JSON) && (FileFormatRecognizerJson.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.JSON);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.AVRO) && (FileFormatRecognizerAvro.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.AVRO);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.PARQUET) && (FileFormatRecognizerParquet.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.PARQUET);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.XLSX) && (FileFormatRecognizerExcel.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.XLSX);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.XML) && (W3cXmlFileFormatRecognizer.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.XML);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.COBOL) && (CobolCopybookFileFormatRecognizer.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.COBOL);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.ORC) && (FileFormatRecognizerOrc.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.ORC);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.FIXED_WIDTH) && (FileFormatRecognizerPositional.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.FIXED_WIDTH);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		try {
			if (enabledFormats.contains(ModelNativeType.CSV) && (FileFormatRecognizerCsv.isSupportedExtension(fileName))) {
				out.add(ModelNativeType.CSV);
			}
		} catch (NoClassDefFoundError ncdfe) {
			
		}
		return out;
	}

	/**
	 * Builds a fresh option set holding the single given option.
	 */
	public static BridgeOptions of(BridgeOptionLiteral bol, String string){
	    BridgeOptions bo = new BridgeOptions();
	    bo.addOption(bol, string);
	    return bo;

	}


	/**
	 * Each call returns a new bridge instance, loaded reflectively by class name, so a format's
	 * classes are needed only when that format is used. A class that cannot be found or
	 * instantiated surfaces as a MIRException naming the file path.
	 */
	public ImportBridgeCommon newInstance(ModelNativeType format, String resourceId) throws MIRException {
		ImportBridgeCommon out = null;
		BridgeOptions options = of(MBI_FILEMCOM.BP_MISCELLANEOUS, misc);
		String filePath = resourceId;
		// Strips a file URI prefix to a plain path: "file:/tmp/a.csv" becomes "tmp/a.csv" and then
		// "/tmp/a.csv", while "file:/C:/a.csv" becomes "C:/a.csv" and keeps its drive letter
		// because its second character is a colon.
		if (filePath.startsWith("file:/")) {
			filePath = filePath.substring(6);
			if(!filePath.startsWith("/") && filePath.charAt(1) != ':'){
				filePath = "/" + filePath;
			}
		}
		try {
			switch (format) {
				case AVRO:
					out = Class.forName("MITI.bridges.file.avro.ImportBridge").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case COBOL:
					out = Class.forName("MITI.bridges.cobolcopybook.Import.MIRCobolCopybookImport").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case CSV:
					out = Class.forName("MITI.bridges.file.flatfile.ImportBridge").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case XLSX:
					out = Class.forName("MITI.bridges.file.excelfile.ImportBridge").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case JSON:
					out = Class.forName("MITI.bridges.json.Import.JsonImport").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case NON_STRUCTURAL:
					out = Class.forName("MITI.bridges.filesystem.processor.NonStructuralBridge").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case ORC:
					out = Class.forName("MITI.bridges.file.orc.ImportBridge").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case PARQUET:
					out = Class.forName("MITI.bridges.file.parquet.ImportBridge").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case FIXED_WIDTH:
					out = Class.forName("MITI.bridges.PositionalFile.Import.MIRPositionalFileImport").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
				case XML:
					out = Class.forName("MITI.bridges.W3cXml.Import.MIRW3cXmlImport").asSubclass(ImportBridgeCommon.class)
							.newInstance();
					break;
			}
			// These options are added after the misc option, so every bridge gets the same misc
			// text plus its own file path.
			options.addOption(MBI_FILEMCOM.BP_SIMPLE_MODEL_NAME, "true");
			options.addOption(MBI_FILEMCOM.BP_FILE_PATH, filePath);
			// Every bridge this factory creates receives the same Hadoop configuration.
			out.setHadoopConfiguration(config);
			out.setDefaultProfileId(ProfileIds.FILE_SYSTEM__FILE);
			out.setOptions(options);
			return out;
		} catch (InstantiationException | IllegalAccessException | ClassNotFoundException ex) {
			throw new MIRException(MBI_FILESYSM.FILED_TO_PROCESS_FILE.getMessage(filePath), ex);
		}
	}

}
