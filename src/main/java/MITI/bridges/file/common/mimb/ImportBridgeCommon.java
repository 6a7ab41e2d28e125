package MITI.bridges.file.common.mimb;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.objects.AbstractObjectData;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;

import java.util.Map;

import org.apache.hadoop.conf.Configuration;

/**
 * Base of the bridges that import the structure of one file (CSV, Avro, Excel, ...). A bridge
 * gives its file processor, which reads the file into folders, files and columns; this class turns
 * them into a store model: a file directory per folder, a class per file and an attribute per
 * column (nested columns become a class of their own, named after the column path).
 * <p>
 * It runs on its own (the file path is a bridge option) or inside the file system walk, which
 * sets the options, the Hadoop configuration and the profile through the setters.
 */
public abstract class ImportBridgeCommon extends JavaBridge implements ModelImport, ModelTest {

	protected ImportOptions options = null;
	protected Configuration hadoopConfiguration = null;
	protected int defaultProfileId = ProfileIds.FILE_SYSTEM__FILE;

	public abstract ModelNativeType getModelNativeType();

	protected abstract MIRDataStoreVersion getMIRDataStoreVersion();

	protected abstract FileProcessorAbstract getFileProcessor() throws MIRException;

	public void setHadoopConfiguration(Configuration hadoopConf) {
		this.hadoopConfiguration = hadoopConf;
	}

	public void setDefaultProfileId(int profileId) {
		this.defaultProfileId = profileId;
	}

	/**
	 * Reads the bridge options into the import options of this bridge.
	 */
	public void setOptions(BridgeOptions bridgeOptions) throws MIRException {
		init(bridgeOptions);
	}

	public ImportOptions getOptions() {
		return options;
	}

	protected void init(BridgeOptions bridgeOptions) throws MIRException {
		options = createOptions(bridgeOptions);
	}

	/**
	 * The file path (mandatory), the miscellaneous options and the simple model name flag.
	 */
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		ImportOptions importOptions = new ImportOptions();
		importOptions.setFilePath(bridgeOptions.getValue(MBI_FILEMCOM.BP_FILE_PATH, true));
		importOptions.setMiscellaneous(bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false));
		importOptions.setSimpleModelName(bridgeOptions.getBooleanValue(MBI_FILEMCOM.BP_SIMPLE_MODEL_NAME));
		return importOptions;
	}

	/**
	 * Imports the file named by the options; a file that is not of this bridge's format fails.
	 */
	@Override
	public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
		init(bridgeOptions);
		MIRStoreModel model = run();
		if (model == null) {
			throw new MIRException(MBI_FILEMCOM.ERR_INVALID_FORMAT.getMessage(options.getFilePath()));
		}
		return model;
	}

	/**
	 * Whether the file can be read and is of this bridge's format.
	 */
	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		init(bridgeOptions);
		FileProcessorAbstract processor = getFileProcessor();
		boolean valid = processor.init(options.getFilePath(), hadoopConfiguration) && processor.validateFile(options);
		if (!valid) {
			MBI_FILEMCOM.ERR_INVALID_FORMAT.log(options.getFilePath());
		}
		return valid;
	}

	/**
	 * Imports the file with the options set, or returns null when the file is not of this
	 * bridge's format or cannot be read (the file system walk then tries another bridge).
	 */
	public MIRStoreModel run() throws MIRException {
		FileProcessorAbstract processor = getFileProcessor();
		if (!processor.init(options.getFilePath(), hadoopConfiguration) || !processor.validateFile(options)
				|| !processor.processFile()) {
			if (hadoopConfiguration == null) {
				MBI_FILEMCOM.ERR_INVALID_FORMAT.log(options.getFilePath());
			}
			return null;
		}
		return buildModel(processor);
	}

	/**
	 * The store model of what the processor read.
	 */
	protected MIRStoreModel buildModel(FileProcessorAbstract processor) {
		String filePath = options.substitutePath(options.getFilePath());
		FileNameParser parser = FileNameParser.parse(filePath);
		MIRStoreModel model = new MIRStoreModel();
		model.setName(options.isSimpleModelName() && !parser.getFileNameWithExtension().isEmpty()
				? parser.getFileNameWithExtension() : filePath);
		model.setNativeType(getModelNativeType().getDescription());
		model.setStoreType(MIRStoreType.FILE);
		model.setSystemType("FILE");
		model.setSystemTypeOld("FILE");
		MIRDataTypeLib.setDataStore(model, new MIRDataStoreVersion("FILE", 1, 0, 0));
		MIRDataTypeConverter converter = new MIRDataTypeConverter(getMIRDataStoreVersion(), "MIRGENERIC");

		for (FolderData folderData : processor.getFolders()) {
			MIRFileDirectory directory = new MIRFileDirectory();
			directory.setName(options.substitutePath(folderData.getName()));
			directory.setNativeType(folderData.getNativeType());
			model.addDataPackage(directory);
			addUdps(model, directory, folderData);
			for (FileData fileData : folderData.getItems()) {
				MIRClass fileClass = new MIRClass();
				fileClass.setName(fileData.getName());
				fileClass.setPhysicalName(fileData.getName());
				fileClass.setNativeType(fileData.getNativeType() != null ? fileData.getNativeType() : "FILE");
				if (fileData.getDescription() != null) {
					fileClass.setDescription(options.substitutePath(fileData.getDescription()));
				}
				directory.addNamespaceElement(fileClass);
				addUdps(model, fileClass, fileData);
				addAttributes(model, converter, directory, fileClass, fileData.getName(), fileData.getItems());
			}
		}
		MIRTypeLib.factorizeTypes(model);

		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setSource(filePath);
		if (options.getFileEncoding() != null) {
			origin.setEncoding(options.getFileEncoding());
		}
		origin.setProfileId(defaultProfileId);
		model.addMetadataOrigin(origin);
		return model;
	}

	/**
	 * An attribute per column. A column with nested columns also gets a class named after its path
	 * ("file.column"), holding the nested columns, in the same directory.
	 */
	private void addAttributes(MIRStoreModel model, MIRDataTypeConverter converter, MIRFileDirectory directory,
			MIRClass owner, String path, Iterable<ColumnData> columns) {
		for (ColumnData column : columns) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column.getName());
			attribute.setPhysicalName(column.getName());
			attribute.setPosition(column.getPosition());
			attribute.setNativeType(column.getNativeType());
			if (column.getDescription() != null) {
				attribute.setDescription(column.getDescription());
			}
			attribute.addType(createType(model, converter, column));
			attribute.setOptional(column.getType() != null && column.getType().isNullable());
			owner.addFeature(attribute);
			addUdps(model, attribute, column);
			if (!column.getNestedColumns().isEmpty()) {
				MIRClass nested = new MIRClass();
				nested.setName(path + "." + column.getName());
				nested.setPhysicalName(column.getName());
				nested.setNativeType(column.isArrayObject() ? "ARRAY" : "RECORD");
				directory.addNamespaceElement(nested);
				addAttributes(model, converter, directory, nested, nested.getName(), column.getNestedColumns());
			}
		}
	}

	/**
	 * The type of a column: its field type as native type, with its size, scale and nullability; a
	 * column without type (a record) is undefined.
	 */
	private MIRType createType(MIRStoreModel model, MIRDataTypeConverter converter, ColumnData column) {
		ColumnDataType columnType = column.getType();
		String nativeType = columnType == null ? (column.getNestedColumns().isEmpty() ? "UNDEFINED" : "RECORD")
				: columnType.getName();
		String dataType = getDataType(converter, columnType == null ? null : columnType.getFieldType(), nativeType);

		MIRDerivedType type = new MIRDerivedType();
		type.setName(nativeType);
		type.setNativeDataType(nativeType);
		type.setDataType(dataType);
		if (columnType != null) {
			type.setLength(columnType.getSize());
			type.setScale(columnType.getScale());
		}
		model.addType(type);
		MIRType baseType = MIRTypeLib.getType(model, dataType, MIRElementType.BASE_TYPE);
		if (baseType == null) {
			baseType = MIRTypeLib.createBaseType(dataType);
			model.addType(baseType);
		}
		type.addDerivedFromConcreteType((MIRBaseType) baseType);
		return type;
	}

	/**
	 * The MIR data type of a field type.
	 */
	static String getDataType(MIRDataTypeConverter converter, ColumnDataType.FieldType fieldType, String nativeType) {
		if (fieldType != null) {
			switch (fieldType) {
			case STRING:
			case SYMBOL:
			case OBJECT_ID:
				return "SQL_VARCHAR";
			case INT:
			case INT32:
			case INTEGER:
				return "SQL_INTEGER";
			case LONG:
			case INT64:
				return "SQL_BIGINT";
			case FLOAT:
				return "SQL_REAL";
			case DOUBLE:
				return "SQL_DOUBLE";
			case DATE:
				return "SQL_DATE";
			case TIMESTAMP:
				return "SQL_TIMESTAMP";
			case BOOLEAN:
				return "SQL_BOOLEAN";
			default:
				break;
			}
		}
		return converter.getImportTypeName(nativeType);
	}

	/**
	 * The user-defined properties of an object, as text properties of its type.
	 */
	private static void addUdps(MIRStoreModel model, MIRModelObject object, AbstractObjectData<?> data) {
		for (Map.Entry<String, String> udp : data.getUdps().entrySet()) {
			MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model, object.getElementType(), udp.getKey(),
					(byte) 0, "", "", "SQL_VARCHAR", true);
			MIRUdpLib.setPropertyValue(propertyType, udp.getValue(), object);
		}
	}
}
