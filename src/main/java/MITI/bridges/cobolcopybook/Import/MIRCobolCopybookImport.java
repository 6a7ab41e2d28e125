package MITI.bridges.cobolcopybook.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.ColumnDataType.FieldType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRCobolCopybook.MBI_CBCB;
import MITI.sdk.MIRStoreModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.sf.cb2xml.Cb2Xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Import of a COBOL copybook: the copybook parser (cb2xml) gives its entries as XML (CobolXml),
 * read here into a file per record (level 01 or 77 item) whose fields are its items: a group item
 * becomes a field holding its items (an array when it occurs several times), an elementary item a
 * field typed after its picture and usage, with its length, digits and decimals.
 * <p>
 * Fillers are left out unless the Import fillers option is set; with the Expand multiply occurring
 * records option an item that occurs several times becomes one field per occurrence, NAME(1),
 * NAME(2), ... The -s and -e miscellaneous options give the columns of the copybook read.
 */
public class MIRCobolCopybookImport extends ImportBridgeCommon {

	private static final int DEFAULT_FIRST_COLUMN = 6;
	private static final int DEFAULT_LAST_COLUMN = 72;

	private String encoding = null;
	private boolean verbose = false;
	private boolean expandOccurs = false;
	private boolean importFillers = false;

	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		ImportOptions importOptions = super.createOptions(bridgeOptions);
		String value = bridgeOptions.getValue(MBI_CBCB.BP_ENCODING);
		encoding = value.isEmpty() ? null : value;
		importOptions.setFileEncoding(encoding);
		verbose = bridgeOptions.getBooleanValue(MBI_CBCB.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE);
		expandOccurs = bridgeOptions.getBooleanValue(MBI_CBCB.BP_EXPAND_MULTIPLY_OCCURING_RECORDS);
		importFillers = bridgeOptions.getBooleanValue(MBI_CBCB.BP_IMPORT_FILLERS);
		return importOptions;
	}

	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		return new CobolCopybookFileProcessor(hadoopConfiguration);
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("COBOL", 1, 0, 0);
	}

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.COBOL;
	}

	/**
	 * Parses the copybook and builds its model; null when the file cannot be read or parsed.
	 */
	@Override
	public MIRStoreModel run() throws MIRException {
		FileProcessorAbstract processor = getFileProcessor();
		if (!processor.init(options.getFilePath(), hadoopConfiguration) || !processor.validateFile(options) || !processor.processFile()) {
			return null;
		}
		MBI_CBCB.MSG_PROCESSING_MODEL.log();
		Document document;
		try (InputStream stream = processor.getFSDataInputStream()) {
			if (stream == null) {
				return null;
			}
			Charset charset = encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
			if (verbose) {
				MBI_CBCB.MSG_COBOL_PARSER_LOG.log();
			}
			document = Cb2Xml.convertToXMLDOM(new InputStreamReader(stream, charset), processor.getFSDataMetadataReader().getTargetFilePath().getName(),
					verbose, column("-s", DEFAULT_FIRST_COLUMN), column("-e", DEFAULT_LAST_COLUMN));
		} catch (IOException | RuntimeException e) {
			MBI_CBCB.ERR_FAILED_TO_PARSE_COPYBOOK.log();
			MBI_CBCB.MSG_LOG_LINE.log(e.getMessage());
			return null;
		}
		Element copybook = document.getDocumentElement();
		String folderPath = processor.getFSDataMetadataReader().getTargetFilePath().getParent().toString();
		FolderData folder = new FolderData(folderPath);
		processor.addFolderData(folder);
		for (Element record : items(copybook)) {
			FileData file = new FileData(folder, record.getAttribute(CobolXml.A_ITEM_NAME));
			if (folder.getItems().stream().anyMatch(known -> known.getName().equalsIgnoreCase(file.getName()))) {
				MBI_CBCB.WRN_DUPLICATE_TABLE_NAME.log(file.getName());
			}
			file.setNativeType("RECORD");
			file.setDescription(copybook.getAttribute(CobolXml.A_COPYBOOK_FILENAME));
			processor.addFileData(folder, file);
			List<ColumnData> columns = new ArrayList<ColumnData>();
			addFields(record, columns, "");
			short position = 1;
			for (ColumnData column : columns) {
				column.setPosition(position++);
				addColumn(file.getItems(), column, file);
			}
		}
		MIRStoreModel model = buildModel(processor);
		MBI_CBCB.MSG_PROCESSING_MODEL_COMPLETED.log(model.getName());
		return model;
	}

	private int column(String option, int defaultValue) {
		String value = options.getMiscParams().getValue(option);
		try {
			return value == null ? defaultValue : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	private static List<Element> items(Element parent) {
		List<Element> items = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && CobolXml.E_ITEM.equals(child.getNodeName())) {
				items.add((Element) child);
			}
		}
		return items;
	}

	private void addColumn(List<ColumnData> known, ColumnData column, FileData file) {
		for (ColumnData other : known) {
			if (other.getName().equalsIgnoreCase(column.getName())) {
				MBI_CBCB.WRN_DUPLICATE_ATTRIBUTE_NAME.log(column.getName());
				break;
			}
		}
		file.addColumn(column);
	}

	/**
	 * The fields of the items of a group, each item that occurs several times expanded when asked
	 * for (suffix holds the indexes of the occurrences of the groups around).
	 */
	private void addFields(Element group, List<ColumnData> columns, String suffix) {
		for (Element item : items(group)) {
			String name = item.getAttribute(CobolXml.A_ITEM_NAME);
			if (!importFillers && name.equalsIgnoreCase("FILLER")) {
				continue;
			}
			int occurs = item.hasAttribute(CobolXml.A_ITEM_OCCURS) ? Integer.parseInt(item.getAttribute(CobolXml.A_ITEM_OCCURS)) : 1;
			if (expandOccurs && occurs > 1) {
				for (int i = 1; i <= occurs; i++) {
					String index = suffix.isEmpty() ? Integer.toString(i) : suffix + "," + i;
					if (items(item).isEmpty()) {
						columns.add(createField(item, name + "(" + index + ")", false));
					} else {
						addFields(item, columns, index);
					}
				}
			} else if (!suffix.isEmpty() && items(item).isEmpty()) {
				columns.add(createField(item, name + "(" + suffix + ")", false));
			} else if (!suffix.isEmpty()) {
				addFields(item, columns, suffix);
			} else {
				ColumnData column = createField(item, name, occurs > 1);
				columns.add(column);
				List<ColumnData> nested = new ArrayList<ColumnData>();
				addFields(item, nested, "");
				short position = 1;
				for (ColumnData child : nested) {
					child.setPosition(position++);
					column.addNestedColumnData(child);
				}
			}
		}
	}

	/**
	 * The field of an item: its type and the properties the copybook gives it.
	 */
	private static ColumnData createField(Element item, String name, boolean array) {
		ColumnData column = new ColumnData(name);
		String picture = item.getAttribute(CobolXml.A_ITEM_PICTURE);
		String usage = item.getAttribute(CobolXml.A_ITEM_USAGE);
		int length = item.hasAttribute(CobolXml.A_ITEM_DISPLAY_LENGTH) ? Integer.parseInt(item.getAttribute(CobolXml.A_ITEM_DISPLAY_LENGTH)) : 0;
		column.setArrayObject(array);
		column.setNativeType((picture.isEmpty() ? "GROUP" : "PIC " + picture) + (usage.isEmpty() ? "" : " " + usage.toUpperCase()));
		column.addUdp("Level", item.getAttribute(CobolXml.A_ITEM_LEVEL));
		column.addUdp("Display Length", Integer.toString(length));
		if (item.hasAttribute(CobolXml.A_ITEM_OCCURS)) {
			column.addUdp("Occurs", item.getAttribute(CobolXml.A_ITEM_OCCURS));
		}
		if (item.hasAttribute(CobolXml.A_ITEM_DEPENDING_ON)) {
			column.addUdp("Depending On", item.getAttribute(CobolXml.A_ITEM_DEPENDING_ON));
		}
		if (item.hasAttribute(CobolXml.A_ITEM_REDEFINES)) {
			column.addUdp("Redefines", item.getAttribute(CobolXml.A_ITEM_REDEFINES));
		}
		List<String> conditions = new ArrayList<String>();
		for (Node child = item.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && CobolXml.E_CONDITION.equals(child.getNodeName())) {
				conditions.add(((Element) child).getAttribute(CobolXml.A_CONDITION_NAME) + "=" + ((Element) child).getAttribute(CobolXml.A_CONDITION_VALUE));
			}
		}
		if (!conditions.isEmpty()) {
			column.addUdp("Conditions", String.join(", ", conditions));
		}
		column.setType(createType(item, picture, usage, length, array));
		return column;
	}

	/**
	 * The type of an item: a record for a group, a decimal for a numeric item (its digits and
	 * decimals), an integer for a binary one, a floating type for COMP-1 and COMP-2, else
	 * characters of its display length.
	 */
	private static ColumnDataType createType(Element item, String picture, String usage, int length, boolean array) {
		ColumnDataType type;
		if (picture.isEmpty() && usage.isEmpty()) {
			type = new ColumnDataType(array ? "ARRAY" : "RECORD", "GROUP", array ? FieldType.ARRAY : FieldType.EMBEDDED_DOCUMENT);
		} else if (usage.equals("computational-1")) {
			type = new ColumnDataType("REAL", "COMP-1", FieldType.UNDEFINED);
		} else if (usage.equals("computational-2")) {
			type = new ColumnDataType("DOUBLE", "COMP-2", FieldType.UNDEFINED);
		} else if (CobolXml.BOOLEAN_TRUE.equals(item.getAttribute(CobolXml.A_ITEM_NUMERIC))) {
			int scale = item.hasAttribute(CobolXml.A_ITEM_SCALE) ? Integer.parseInt(item.getAttribute(CobolXml.A_ITEM_SCALE)) : 0;
			boolean binary = usage.equals("computational") || usage.equals("computational-4") || usage.equals("computational-5");
			String name = binary && scale == 0 ? (length > 9 ? "BIGINT" : length > 4 ? "INTEGER" : "SMALLINT") : "DECIMAL";
			type = new ColumnDataType(name, picture, FieldType.UNDEFINED);
			type.setSize(length);
			type.setScale(scale);
		} else {
			type = new ColumnDataType("CHAR", picture, FieldType.UNDEFINED);
			type.setSize(length);
		}
		return type;
	}
}
