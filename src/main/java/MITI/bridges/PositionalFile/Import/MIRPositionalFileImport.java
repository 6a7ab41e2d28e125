package MITI.bridges.PositionalFile.Import;

import MITI.MIRException;
import MITI.bridges.PositionalFile.Common.PositionalCommon;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRPositionalFile.MBI_POSFILE;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;

/**
 * Bridge for Positional files.
 */
public class MIRPositionalFileImport extends ImportBridgeCommon
{
	/**
	 * The model being created
	 */
	private MIRStoreModel model = null;


	/**
	 * The selected encoding
	 */
	private String bo_encoding;

	/**
	 * The datatype converter used for this model
	 */

	private MIRDataTypeConverter dataTypeConverter;

	/**
	 * POS rows
	 */
	private ArrayList<POSRow> rows = new ArrayList<POSRow>();

	/**
	 * The FileProcessor
	 */
	private FileProcessorPositional fileProcessor = null;

	public ModelNativeType getModelNativeType() {
		return ModelNativeType.FIXED_WIDTH;
	}

	/**
	 * One parsed content row of the definition file. A blank comment is kept as an empty string,
	 * never null.
	 */
	private class POSRow
	{
		public String columnName;
		public int offset;
		public int width;
		public String dataType;
		public String comment;

		public POSRow(String col , int off, int wi , String datatype, String com)
		{
			columnName = col;
			offset = off;
			width = wi;
			dataType = datatype;
			comment = com;
		}
	}
	/**
	 * @return the MIRDataStoreVersion for this bridge
	 */
	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion()
	{
		return new MIRDataStoreVersion("CSV", 1, 0, 0);
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		boolean valid = true;

		init(options);

		if (!preprocess())
		{
			// Errors are logged only when there is no Hadoop configuration.
			if(this.hadoopConfiguration == null )
				MBI_FILEMCOM.ERR_INVALID_FORMAT.log(this.options.getFilePath());

			valid = false;
		}

		return valid;
	}

	/**
	 * Call the init and validateFile methods on the fileprocessor since they
	 * are needed both here and in the generate.
	 *
	 */
	private boolean preprocess() throws MIRException
	{
		fileProcessor = (FileProcessorPositional)getFileProcessor();

		if (!fileProcessor.init(options.getFilePath(), hadoopConfiguration)){
			return false;
		}

		if (!fileProcessor.validateFile()){
			return false;
		}

		return fileProcessor.processFile();
	}

	/**
	 * Initialize with no a-priori knowledge about the expected contents of the model
	 *
	 * @param options The options to use for the import
	 */
	@Override
	protected void init(BridgeOptions options) throws MIRException
	{
		super.init(options);

		// Cache some options

		bo_encoding = options.getValue(MBI_POSFILE.BP_ENCODING, false).trim();

		// A blank encoding option falls back to utf-8.
		if (bo_encoding.isEmpty()){
			bo_encoding = "utf-8";
		}
	}

	/**
	 * Imports the fixed width file definition and creates a model
	 */
	@Override
	public MIRStoreModel run() throws MIRException
	{
		if(!preprocess()){
			if(this.hadoopConfiguration == null )
				MBI_FILEMCOM.ERR_INVALID_FORMAT.log(this.options.getFilePath());

			return null;
		}

		// Get the file

		String csvSchemaFilePath = this.options.getFilePath();

		boolean processModel = isImportableModel(csvSchemaFilePath );
		if (processModel)
		{
			try
			{
				FileNameParser fileNameParser = FileNameParser.parse(csvSchemaFilePath);

				// Removes the "file:/" URI prefix so the package name is a plain path.
				String schemaFilePath = fileNameParser.getParentFolderPath().replace("file:/", "");

				String dataPackageName = fileNameParser.getFileName();

				model = new MIRStoreModel();
				if(this.hadoopConfiguration == null )
				{
					// remove the file extension from the package name ex CarsSchema.csv
					String packageName = csvSchemaFilePath ;
					if(!fileNameParser.getFileExtension().isEmpty() )
					{
						// Strips ".csv" and the dot from the full path, e.g. "dir/CarsSchema.csv"
						// becomes "dir/CarsSchema". Without a Hadoop configuration the name keeps
						// the directory.
						packageName = packageName.substring(0, packageName.length() - fileNameParser.getFileExtension().length() - 1);
					}

					model.setName(packageName);
				}

				else
				{
					model.setName(dataPackageName);
				}

				model.setNativeType("Fixed Width");
				model.setStoreType(MIRStoreType.FILE);

				// Type names are mapped using the CSV data store version returned above.
				dataTypeConverter = new MIRDataTypeConverter(getMIRDataStoreVersion(), "MIRGENERIC");
				MIRDataTypeLib.setDataStore(model, new MIRDataStoreVersion("FILE", 1, 0, 0));

				model.setSystemTypeOld("FILE");

				if (this.hadoopConfiguration == null)
					MBI_POSFILE.PARSING_FIXED_WIDTH_FILE_DEFINITION_FILE.log();

				processStream(schemaFilePath, dataPackageName);

				MIRTypeLib.factorizeTypes(model);

				setMetadataOrigin();
			}

			finally
			{
				// Rows must be cleared so a later run does not append to this run's rows. Rows left
				// by a parse that threw are cleared before the next parse.
				cleanup();
			}
		}

		return model;
	}

	/**
	 * Clean up
	 */
	private void cleanup() throws MIRException{
		rows.clear();
	}

	/**
	 * Parses the definition file into rows, throwing on invalid rows.
	 *
	 * @return true once the file has been parsed
	 */
	private boolean isImportableModel(String csvSchemaFilePath) throws MIRException
	{
		// Fills rows from the definition file, one per content line. It either returns true or
		// throws on the first invalid row.
		LineNumberReader reader = null;
		InputStreamReader contentReader = null;
		InputStream input = null;

		rows.clear();

		try
		{
			input = fileProcessor.getFSDataInputStream();

			contentReader = new InputStreamReader(input, bo_encoding);
			reader = new LineNumberReader(contentReader);

			String line;
			int lineNumber = 0;

			/*
			 * Rules:
			 * 1st row is header, ignore it
			 * 1st content row decides whether rows have offsets
			 * Each subsequent row must have an offset or not, must match that row
			 * Offsets must be greater than previous offset (for sake of
			 * determining widths, if appropriate, and for sake of sanity)
			 */

			boolean expectOffsets = true;
			int prevOffset = 0;
			int prevWidth = 0;
			String[] tokens;

			while ((line = reader.readLine()) != null)
			{
				// Blank lines still count, so line numbers in error messages match the file.
				lineNumber ++;

				/*
				 * Ignore the header row
				 */
				if (lineNumber == 1) {
					continue;
				}

				/*
				 * Look for content (and gather up information along the way)
				 */
				String columnName = "";
				int offset = -1;
				int width = 0;
				String dataType = "";
				String comment = "";

				tokens = PositionalCommon.stringTokenizer(line);

				if (tokens == null){
					continue;
				}

				// An empty line splits into a single empty token, so it is skipped here.
				if ((tokens.length == 1) && tokens[0].trim().isEmpty()){
					continue;
				}

				columnName = tokens[0].trim();

				// Column name is a requirement

				if (columnName.isEmpty()) {
					throw new MIRException(MBI_POSFILE.COLUMN_NAME_IS_EMPTY.getMessage(lineNumber));
				}

				// Offset is a requirement

				if (tokens.length < 2) {
					throw new MIRException(MBI_POSFILE.OFFSET_IS_NOT_DEFINED.getMessage(lineNumber));
				}

				// Offset if non-blank must be parsable and must be at least 0

				String offsetStr = tokens[1].trim();

				if (offsetStr.isEmpty()) {
					// Could either be the 1st content line which hasn't set the expected offset flag
					// or this is a later line and it's a row without an offset
					if (rows.size() == 0) {
						// Only the first content row can switch offsets off. A blank offset on a
						// later row leaves offset at -1, which the checks below reject when
						// offsets are expected.
						expectOffsets = false;
					}
				}
				else {
					try {
						offset = Integer.parseInt(offsetStr);
					}
					catch (NumberFormatException nfe) {
						throw new MIRException(MBI_POSFILE.OFFSET_IS_INCORRECT.getMessage(lineNumber, offsetStr));
					}

					if (offset < 0) {
						throw new MIRException(MBI_POSFILE.OFFSET_LESS_THAN_ONE.getMessage(lineNumber, offsetStr));
					}
				}

				// The rest are optional but let's see if they are there and parsable

				if (tokens.length > 2) {
					// A width that is missing or not a number is left at 0.
					try {
						width = Integer.parseInt(tokens[2].trim());
					}
					catch (NumberFormatException nfe) {
						// Just assume it's zero
					}
				}

				if (tokens.length > 3) {
					dataType = tokens[3].trim();
				}

				if (tokens.length > 4) {
					comment = tokens[4].trim();
				}
				
				// Validate the offset one more time based on lack of or presence of offsets

				if (offset == -1) {
					if (expectOffsets) {
						throw new MIRException(MBI_POSFILE.ALL_ROWS_MUST_HAVE_OFFSETS.getMessage(lineNumber));
					}
					else {
						// Must have a width and we'll infer the offset from that

						if (width == 0) {
							throw new MIRException(MBI_POSFILE.WIDTH_IS_NOT_DEFINED.getMessage(lineNumber));
						}

						// Inferred offsets are cumulative: widths 5, 3, 4 give offsets 0, 5, 8. A
						// blank offset with a width that is zero or not a number is rejected.
						offset = prevOffset + prevWidth;
					}
				}
				else if (offset > -1) {
					if (!expectOffsets) {
						throw new MIRException(MBI_POSFILE.ROW_MUST_NOT_HAVE_OFFSET.getMessage(lineNumber));
					}
				}
				
				// Offsets must be ordered ascending

				if (rows.size() > 0) {
					// The first content row has no previous row. Later rows must increase
					// strictly, so two rows with the same offset are rejected.
					if (offset <= prevOffset) {
						throw new MIRException(MBI_POSFILE.OFFSET_MUST_BE_GREATER_THAN_PREVIOUS.getMessage(lineNumber, offset, prevOffset));
					}
				}

				rows.add(new POSRow(columnName, offset, width, dataType, comment));

				// Keep track of the previous row so we can check the next one
				
				prevOffset = offset;
				prevWidth = width;
			}
		}
		catch(IOException ioException)
		{
			throw new MIRException(ioException);
		}
		finally
		{
			// be sure and close any open files

			try
			{
				if (reader != null){
					reader.close();
				}

				if (contentReader != null){
					contentReader.close();
				}

				if (input != null){
					input.close();
				}
			}
			catch(IOException ignore)
			{
				MBI_POSFILE.FILE_IO_ERROR.log(csvSchemaFilePath , ignore.toString());
				BLIB.DBG_DEBUG.log(ignore, ignore.getMessage());
			}
		}

		return true;
	}

	/**
	 * Builds the model elements from the parsed rows
	 *
	 * @param schemaFilePath The path of the schema file
	 * @param dataPackageName The name of the top-level data package
	 */
	private void processStream(String schemaFilePath, String dataPackageName)
	{
		// Data Package

		MIRFileDirectory dp = new MIRFileDirectory();
		dp.setName(schemaFilePath);
		model.addDataPackage(dp);

		// Design Package

		MIRDesignPackage designPackage = new MIRDesignPackage();
		designPackage.setName(schemaFilePath);
		designPackage.setUserDefined(false);
		model.addDesignPackage(designPackage);

		// Class
		MIRClass mirClass = new MIRClass();
		mirClass.setName(dataPackageName);
		mirClass.setCppClassType(MIRClassCategoryType.ENTITY);
		mirClass.setCppPersistent(true);
		designPackage.addNamespaceElement(mirClass);

		// The class is both owned by the design package and listed under the data package.
		dp.addImportedNamespaceElement(mirClass);

		// Create attributes from columns in the file
		for (POSRow row : rows)
		{
			MIRAttribute mirAttr = new MIRAttribute();
			mirAttr.setName(row.columnName);
			mirAttr.setPhysicalName(row.columnName);
			// Offset becomes the attribute position.
			mirAttr.setPosition((short)row.offset);

			if (!row.comment.isEmpty())
			{
				mirAttr.setComment(row.comment);
			}
			mirAttr.setNativeType("Fixed Width Field");
			mirAttr.addType(getDatatype(row.dataType, row.width));
			mirClass.addFeature(mirAttr);
		}
	}

	/**
	 * @return MIRBaseType
	 */
	private MIRBaseType getBaseType(String baseType)
	{
		// Reuses a base type the model already has with that name, so each one is added only once.
		MIRType type = MIRTypeLib.getType(model, baseType, MIRElementType.BASE_TYPE);

		if (type == null)
		{
			type = MIRTypeLib.createBaseType(baseType);
			model.addType(type);
		}

		return (MIRBaseType)type;
	}

	/**
	 * @return MIRType
	 */
	private MIRType getDatatype(String nativeType, int declaredLength)
	{
		String baseType = "";
		int length = 0;
		int declaredScale = 0;

		if (nativeType.isEmpty())
		{
			baseType = "undefined";
		}
		else
		{
			String lengthString = "";
			String scaleString = "";

			// "name[n]" or "name[n.m]" is split into a base name, length and scale. Without both
			// brackets the whole string is the base name. Unparsable numbers stay 0.
			int bracketOpen = nativeType.indexOf('[');
			int bracketClose = nativeType.indexOf(']');

			if (bracketOpen != -1 && bracketClose != -1)
			{
				baseType = nativeType.substring(0, bracketOpen);
				String lengthStr = nativeType.substring(bracketOpen + 1, bracketClose);

				// Handle decimals, like [7.2]

				int separator = lengthStr.indexOf('.');

				if (separator != -1)
				{
					lengthString = lengthStr.substring(0, separator);	// 7.2 -> 7
					scaleString = lengthStr.substring(separator + 1, lengthStr.length());	// 7.2 -> 2
				}
				else{
					lengthString = lengthStr;
				}

				try {
					length = Integer.parseInt(lengthString);	// 7 -> 7; x -> 0
				}
				catch(NumberFormatException nfe){

				}

				try {
					declaredScale = Integer.parseInt(scaleString);	// x -> 0; 2 -> 2
				}
				catch(NumberFormatException nfe){

				}
			}
			else{
				baseType = nativeType;
			}
		}

		String dataType = dataTypeConverter.getImportTypeName(baseType);

		MIRDerivedType mirType = new MIRDerivedType();
		mirType.setName(baseType);
		mirType.setDataType(dataType);
		mirType.setNativeDataType(nativeType);
		// A declared width wins over the bracket length, and scale is then not set. Example: width
		// 10 with "decimal[7.2]" gives length 10. Width 0 gives length 7 and scale 2.
		if (declaredLength > 0)
		{
			mirType.setLength(declaredLength);
		}
		else
		{
			mirType.setLength(length);
			mirType.setScale(declaredScale);
		}
		model.addType(mirType);
		// Links the derived type to the base type for its converted data type, not for the native
		// name.
		mirType.addDerivedFromConcreteType(getBaseType(mirType.getDataType()));
		return mirType;
	}
	
	/**
	 * Generate MIRMetadataOrigin.
	 */
	private void setMetadataOrigin() {
		MIRMetadataOrigin fileOrigin = generateMetadataOrigin();
		model.addMetadataOrigin(fileOrigin);
		fileOrigin.setSource(options.getFilePath());
		fileOrigin.setEncoding(bo_encoding);
		fileOrigin.setProfileId(ProfileIds.FILE_SYSTEM__FILE);
	}

	@Override
	protected FileProcessorAbstract getFileProcessor()
			throws MIRException {
		return new FileProcessorPositional(hadoopConfiguration);
	}
}
