/*
 * Imports an erwin 8 XML model into a MIR store model, first converting a native .erwin or
 * .erwin_tmpl file to a temporary XML file. run decodes the options, and importFile parses the
 * XML, indexes every element that has an id, and then builds the objects in passes: the model and
 * UDP property types, domains, subject areas, entities, attributes, keys, relationships and
 * diagrams. Each pass finds the objects of earlier passes through the objects map. setNames fills
 * that map, keyed by the id of the source element, so the passes only work in this order. Most
 * objects get their user defined property values through applyPropertyValues as soon as they are
 * made.
 */
package MITI.bridges.ca.erwin8xml.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.bridges.ca.erwin8xml.Common.ScriptUtils;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRCaErwin8Xml.MBI_ER8;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * @summary Java bridge for erwin 8 XML Import
 * <p>
 * Reads a model saved by erwin Data Modeler 8 in the XML repository format (root element ERwin,
 * with EMX model data, EM2 settings and UDP definitions), or an .erwin file first saved as such
 * through erwin's COM API: the entities (classes) with their attributes, the domains (user defined
 * types), the key groups (primary, alternate and inversion entry keys, foreign keys), the
 * relationships (associations with their foreign keys), the subject areas, the diagrams, the owner
 * schemas and the user defined properties.
 */
public class MIRCaErwin8XmlImport extends JavaBridge implements ModelImport, ModelTest {

	/**
	 * Built once and shared by all instances; every tag and attribute name the reader looks up
	 * comes from its fields.
	 */
	private static final Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);

	/** The format the XML repository files are saved in. */
	private static final String REPOSITORY_FORMAT = "ERwin";

	/** The UDP groups read, with the element type of the MIR objects their properties apply to. */
	private static final Object[][] UDP_GROUPS = { { "Model", (short) 2 }, { "Entity", (short) 13 }, { "Attribute", (short) 14 },
			{ "Domain", (short) 5 }, { "Key_Group", (short) 21 }, { "Relationship", (short) 17 }, { "Subject_Area", (short) 9 },
			{ "ER_Diagram", (short) 11 } };

	/**
	 * Receives the progress messages and the warnings about unknown versions, data types,
	 * databases and invalid relationships.
	 */
	private MIRLogger log = MIRLogger.getLogger();

	/**
	 * Path of the input, read as a required option; getFile checks it and the metadata origin
	 * records it as given.
	 */
	private String bo_file;
	/**
	 * Compared against the UDP option ids in applyPropertyValues to choose defaults, metadata and
	 * description.
	 */
	private String bo_importUDPs;
	private String bo_importRelationshipName;
	/**
	 * When it equals the physical id, createAttributes uses the physical order list; any other
	 * value uses the column order list.
	 */
	private String bo_importColumnOrder;
	private boolean bo_importOwnerSchemas;
	/**
	 * The none id skips every diagram; the all id makes both a logical and a physical diagram per
	 * diagram of a logical and physical model.
	 */
	private String bo_importDiagrams;
	private boolean bo_moveEntitiesToSubjectAreas;

	/**
	 * Created by createModel and returned by run; it is rebuilt on each import.
	 */
	private MIRStoreModel model;
	/**
	 * Unnamed-by-user package named after the model; it holds the subject areas, the associations,
	 * the top-level diagrams and every entity not moved into a subject area.
	 */
	private MIRDesignPackage rootPackage;
	/**
	 * Built in createModel from the detected database, so createType can only run after
	 * createModel.
	 */
	private MIRDataTypeConverter converter;
	/**
	 * True only when the model type is "3"; createDiagrams uses it to decide the design levels of
	 * diagrams.
	 */
	private boolean logicalPhysicalModel;

	/** The objects made, by the id of the element they come from. */
	private final Map<String, MIRElement> objects = new HashMap<String, MIRElement>();
	/** The elements of the file that have an id, by id. */
	private final Map<String, MIRDOMElement> elements = new HashMap<String, MIRDOMElement>();
	/** The subject area packages an entity belongs to, by the entity's id. */
	private final Map<String, List<MIRDesignPackage>> subjectAreasOfEntities = new HashMap<String, List<MIRDesignPackage>>();
	/** The user defined property types of each UDP group, by the id of their definition. */
	private final Map<String, Map<String, MIRPropertyType>> propertyTypes = new HashMap<String, Map<String, MIRPropertyType>>();
	/**
	 * Keys owner names exactly as written, so entities with the same owner text share one schema,
	 * while owners that differ only in case get separate schemas.
	 */
	private final Map<String, MIRDatabaseSchema> schemas = new HashMap<String, MIRDatabaseSchema>();

	/**
	 * Both test and run call this first, because getFile and every later pass read these fields.
	 */
	private void decodeOptions(BridgeOptions options) throws MIRException {
		bo_file = options.getValue(MBI_ER8.BP_FILE, true);
		bo_importUDPs = options.getValue(MBI_ER8.BP_IMPORT_UDPS);
		bo_importRelationshipName = options.getValue(MBI_ER8.BP_IMPORT_RELATIONSHIP_NAME);
		bo_importColumnOrder = options.getValue(MBI_ER8.BP_IMPORT_COLUMN_ORDER);
		bo_importOwnerSchemas = options.getBooleanValue(MBI_ER8.BP_IMPORT_OWNER_SCHEMAS);
		bo_importDiagrams = options.getValue(MBI_ER8.BP_IMPORT_DIAGRAMS);
		bo_moveEntitiesToSubjectAreas = options.getBooleanValue(MBI_ER8.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS);
	}

	/**
	 * The file to read, which must exist.
	 */
	private File getFile() throws MIRException {
		// The path is taken as the option gives it, relative paths resolving against the working
		// directory.
		File file = new File(bo_file);
		// isFile is false for a directory as well as for a missing path, so both fail here.
		if (!file.isFile()) {
			throw new MIRException(MBI_ER8.ERW8_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_file, "The file does not exist."));
		}
		return file;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		// Testing only decodes the options and checks that the file exists; nothing is parsed.
		decodeOptions(options);
		getFile();
		return true;
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		File file = getFile();
		// Lower-casing lets extensions such as ".ERWIN" match too.
		String name = file.getName().toLowerCase();
		if (name.endsWith(".erwin") || name.endsWith(".erwin_tmpl")) {
			// Any other extension is read directly as XML.
			File xml = saveAsXml(file);
			try {
				importFile(xml);
			} finally {
				xml.delete();
			}
		} else {
			importFile(file);
		}
		// The modification time comes from the file the user gave, not from the temporary XML.
		MIRBridgeLib.setModelModificationTime(model, new File[] { file });
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setFormatName("XML");
		// Records the option value, so a converted native file is still reported by its own path.
		origin.setSource(bo_file);
		origin.setProfileId(ProfileIds.CA_ERWIN_DATA_MODELER__MODEL);
		model.addMetadataOrigin(origin);
		return model;
	}

	/**
	 * Saves a native model as XML with the erwin XML utility (through erwin's COM API).
	 *
	 * @return the XML file, a temporary file
	 */
	private File saveAsXml(File file) throws MIRException {
		MBI_ER8.ERW8_I_SAVING_AS_XML.log(log);
		File xml;
		File logFile;
		try {
			// Both temporary files are made before the utility runs; a failure to create either is
			// wrapped as a MIRException.
			xml = MIRBridgeLib.makeTempFile("MIR", ".xml");
			logFile = MIRBridgeLib.makeTempFile("MIR", ".log");
		} catch (IOException e) {
			throw new MIRException(e);
		}
		boolean saved = new ScriptUtils(MIRSetup.getDefault()).callERwinXmlUtility(file, xml, logFile, log);
		// The utility's log file is deleted whether or not the save worked.
		logFile.delete();
		// An empty output counts as a failure even when the utility reports success; the partial
		// file is removed before throwing.
		if (!saved || xml.length() == 0) {
			xml.delete();
			throw new MIRException(MBI_ER8.ERW8_I_ERROR_WHEN_SAVING_AS_XML.getMessage());
		}
		return xml;
	}

	private void importFile(File file) throws MIRException {
		MBI_ER8.ERW8_I_PARSING_FILE.log(log);
		MIRDOMElement root;
		try {
			// SAX errors are reported as XML errors, and configuration or I/O errors as an
			// unopenable file.
			root = new MIRDOMElement(MIRBridgeLib.parseXmlFile(file, log).getDocumentElement());
		} catch (SAXException e) {
			throw new MIRException(MBI_ER8.ERW8_I_XML_ERROR.getMessage(e.getMessage()), e);
		} catch (ParserConfigurationException | IOException e) {
			throw new MIRException(MBI_ER8.ERW8_I_UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
		MIRDOMElement emxModel = root.getFirstElement(MD.e_EMX_Model);
		// The root must be the ERwin element and must hold the EMX model element; otherwise
		// nothing is imported.
		if (!root.getTagName().equals(MD.e_ERwin) || emxModel == null) {
			throw new MIRException(MBI_ER8.ERW8_I_BAD_ERWIN8HEADER_ERROR.getMessage(bo_file));
		}
		String version = root.getAttribute(MD.a_ERwin_FileVersion);
		// The version is only logged, so a file of another version is still read.
		if (version.startsWith("8.")) {
			MBI_ER8.ERW8_I_DETECTED_FILE_VERSION.log(log, version);
		} else {
			MBI_ER8.ERW8_I_UNKNOWN_FILE_VERSION.log(log, version);
		}
		// A file in another format only gives a warning and is still read.
		if (!root.getAttribute(MD.a_ERwin_Format).equals(REPOSITORY_FORMAT)) {
			MBI_ER8.ERW8_WAS_NOT_SAVED_IN_CA_REPOSITORY.log(log);
		}
		// Indexing must come before any pass that calls reference or keyMembers, which resolve ids
		// through the elements map.
		indexElements(root);

		MBI_ER8.ERW8_I_CREATING_PACKAGE.log(log);
		// createModel runs before the types because it sets up the converter that createType uses.
		createModel(emxModel);
		// Property types must exist before any applyPropertyValues call; without definitions the
		// group maps stay absent and no UDP values are applied.
		MIRDOMElement definitions = root.getFirstElement(MD.e_UDP_UDP_Definition_Groups);
		if (definitions != null) {
			MBI_ER8.ERW8_I_CREATING_PROPERTYTYPES.log(log);
			createPropertyTypes(definitions);
		}
		applyPropertyValues(emxModel, model, "Model");

		MBI_ER8.ERW8_I_CREATING_TYPES.log(log);
		List<MIRDOMElement> domains = children(emxModel, MD.e_EMX_Domain_Groups, MD.e_EMX_Domain);
		// Domains are made in one pass and linked in a second, so a domain can derive from a
		// parent that appears later in the file.
		for (MIRDOMElement domain : domains) {
			createDomain(domain);
		}
		for (MIRDOMElement domain : domains) {
			linkDomain(domain);
		}

		// Subject areas come before entities, because createEntity reads subjectAreasOfEntities to
		// place each entity.
		for (MIRDOMElement subjectArea : children(emxModel, MD.e_EMX_Subject_Area_Groups, MD.e_EMX_Subject_Area)) {
			createSubjectArea(subjectArea);
		}

		MBI_ER8.ERW8_I_CREATING_ENTITIES.log(log);
		List<MIRDOMElement> entities = children(emxModel, MD.e_EMX_Entity_Groups, MD.e_EMX_Entity);
		for (MIRDOMElement entity : entities) {
			createEntity(entity);
		}
		MBI_ER8.ERW8_I_CREATING_ATTRIBUTES.log(log);
		// Attributes come after all entities, and keys after all attributes, because the later
		// passes find classes and attributes through the objects map.
		for (MIRDOMElement entity : entities) {
			createAttributes(entity);
		}
		MBI_ER8.ERW8_I_CREATING_KEYS.log(log);
		for (MIRDOMElement entity : entities) {
			createKeys(entity);
		}
		MBI_ER8.ERW8_I_CREATING_RELATIONSHIPS.log(log);
		// Relationships come after the keys, since createForeignKey needs the candidate keys and
		// the primary keys made by createKeys.
		for (MIRDOMElement relationship : children(emxModel, MD.e_EMX_Relationship_Groups, MD.e_EMX_Relationship)) {
			createRelationship(relationship);
		}

		if (!bo_importDiagrams.equals(MBI_ER8.BP_IMPORT_DIAGRAMS_ENUM_NONE.getId())) {
			MBI_ER8.ERW8_I_CREATING_DIAGRAMS.log(log);
			// Top-level diagrams go into the root package; diagrams of a subject area go into that
			// area's package, which createSubjectArea registered under the area's id.
			for (MIRDOMElement diagram : children(emxModel, MD.e_EMX_ER_Diagram_Groups, MD.e_EMX_ER_Diagram)) {
				createDiagrams(diagram, rootPackage);
			}
			for (MIRDOMElement subjectArea : children(emxModel, MD.e_EMX_Subject_Area_Groups, MD.e_EMX_Subject_Area)) {
				for (MIRDOMElement diagram : children(subjectArea, MD.e_EMX_ER_Diagram_Groups, MD.e_EMX_ER_Diagram)) {
					createDiagrams(diagram, (MIRDesignPackage) objects.get(subjectArea.getAttribute(MD.a_id)));
				}
			}
		}

		MBI_ER8.ERW8_I_POST_PROCESSING.log(log);
		// Runs after every pass, since createType adds a fresh type to the model for each domain
		// and attribute with a data type.
		MIRTypeLib.factorizeTypes(model);
	}

	// ---------------------------------------------------------------- the file

	private void indexElements(MIRDOMElement element) {
		String id = element.getAttribute(MD.a_id);
		// Elements with an empty id are never stored, so looking up an empty reference returns
		// null. A repeated id keeps the element visited last.
		if (!id.isEmpty() && !element.getTagName().endsWith("_Groups")) {
			elements.put(id, element);
		}
		// Recursion depth follows the XML nesting depth.
		for (MIRDOMElement child : element.getElements(null)) {
			indexElements(child);
		}
	}

	/** The elements of a tag in the group element of an element (none when it has no group). */
	private static List<MIRDOMElement> children(MIRDOMElement element, String group, String tag) {
		// A missing group gives a new empty list, so callers can loop without a null check.
		MIRDOMElement groupElement = element.getFirstElement(group);
		return groupElement == null ? new ArrayList<MIRDOMElement>() : groupElement.getElements(tag);
	}

	/** The properties element of an object element (EMX:EntityProps of EMX:Entity, ...). */
	private static MIRDOMElement props(MIRDOMElement element) {
		// With no Props child the element itself is used. For example, findDatabase passes the
		// EMX:ModelEnvProps element, whose own EMX:ModelEnvPropsProps child is missing, so its
		// properties are read from it directly.
		MIRDOMElement props = element.getFirstElement(element.getTagName() + "Props");
		return props != null ? props : element;
	}

	/** The text of a property of an object, "" when it has none. */
	private static String property(MIRDOMElement element, String tag) {
		// The value is never null and is trimmed, so callers can test isEmpty and compare codes
		// with equals.
		String value = props(element).getFirstElementValue(tag);
		return value == null ? "" : value.trim();
	}

	private static boolean flag(MIRDOMElement element, String tag) {
		// Case is ignored; a missing property or any other text gives false.
		return property(element, tag).equalsIgnoreCase("true");
	}

	/** The ids of an array property (EMX:Attribute_Order_List_Array, ...), in the order of their index. */
	private static List<String> references(MIRDOMElement element, String array, String tag) {
		List<String> ids = new ArrayList<String>();
		// A missing array gives an empty list; each id is trimmed and kept in document order.
		MIRDOMElement arrayElement = props(element).getFirstElement(array);
		if (arrayElement != null) {
			for (MIRDOMElement reference : arrayElement.getElements(tag)) {
				ids.add(reference.getValue().trim());
			}
		}
		return ids;
	}

	private MIRDOMElement reference(MIRDOMElement element, String tag) {
		// An absent property gives "", which is never a key of elements, so the result is null.
		return elements.get(property(element, tag));
	}

	/** Names, description, comment and design level, common to the objects. */
	private void setNames(MIRDOMElement element, MIRModelObject object) {
		String name = property(element, MD.e_EMX_Name);
		// Falls back to the element's name attribute when the Name property is empty.
		object.setName(name.isEmpty() ? element.getAttribute(MD.a_name) : name);
		object.setPhysicalName(property(element, MD.e_EMX_Physical_Name));
		object.setDescription(property(element, MD.e_EMX_Definition));
		object.setComment(property(element, MD.e_EMX_Comment));
		// When both flags are true, Logical_Only wins; with neither flag the design level is left
		// as it was.
		if (flag(element, MD.e_EMX_Logical_Only)) {
			object.setDesignLevel(MIRDesignLevelType.LOGICAL_ONLY);
		} else if (flag(element, MD.e_EMX_Physical_Only)) {
			object.setDesignLevel(MIRDesignLevelType.PHYSICAL_ONLY);
		}
		// Registering by id is how every later pass and diagram shape finds this object. Calling
		// setNames again for the same element replaces the entry, so the last object made for that
		// element wins.
		objects.put(element.getAttribute(MD.a_id), object);
	}

	// ---------------------------------------------------------------- model and types

	private void createModel(MIRDOMElement emxModel) {
		model = new MIRStoreModel();
		String name = property(emxModel, MD.e_EMX_Name);
		model.setName(name.isEmpty() ? emxModel.getAttribute(MD.a_name) : name);
		model.setDescription(property(emxModel, MD.e_EMX_Definition));
		// 1 logical, 2 physical, 3 logical and physical
		String type = property(emxModel, MD.e_EMX_Type);
		logicalPhysicalModel = type.equals("3");
		// Type "1" gives 1 and "2" gives 2; "3" and anything else give 0.
		model.setDesignLevel((byte) (type.equals("1") ? 1 : type.equals("2") ? 2 : 0));

		MIRDataStoreVersion database = findDatabase(emxModel.getFirstElement("EMX:ModelEnvProps"));
		MIRDataTypeLib.setDataStore(model, database);
		converter = new MIRDataTypeConverter(database);

		rootPackage = new MIRDesignPackage();
		rootPackage.setName(model.getName());
		rootPackage.setUserDefined(false);
		model.addDesignPackage(rootPackage);
		// The model itself is registered under the EMX model's id, so shapes or references to it
		// resolve to the model.
		objects.put(emxModel.getAttribute(MD.a_id), model);
	}

	/**
	 * The target database of the model: its target server and version, else the first database.
	 */
	private MIRDataStoreVersion findDatabase(MIRDOMElement environment) {
		DatabaseMapping found = null;
		if (environment != null) {
			try {
				// A non-numeric or empty server or major version raises NumberFormatException,
				// which falls back to the first database.
				int server = Integer.parseInt(property(environment, MD.e_EMX_Target_Server));
				int major = Integer.parseInt(property(environment, MD.e_EMX_Target_Server_Version));
				String minorText = property(environment, MD.e_EMX_Target_Server_Minor_Version);
				// An empty minor version counts as 0.
				int minor = minorText.isEmpty() ? 0 : Integer.parseInt(minorText);
				for (DatabaseMapping mapping : DatabaseMapping.targetDatabaseArray) {
					// Only mappings with the same server and major version are considered.
					if (mapping.TargetServer_Long != server || mapping.TargetVersion != major) {
						continue;
					}
					// the same version or, failing it, the first of the server's major version
					if (found == null || mapping.TargetVersionMinor == minor) {
						// The first matching mapping is taken and then replaced by one whose minor
						// version matches. For minor 5 and candidate minors 0 then 5, the result
						// is the one with minor 5.
						found = mapping;
					}
				}
			} catch (NumberFormatException e) {
				found = null;
			}
		}
		if (found == null) {
			// Also used when the environment element is missing.
			found = DatabaseMapping.targetDatabaseArray[0];
			MBI_ER8.ERW8_I_UNKNOWN_DATABASE.log(log, found.TargetName);
		} else {
			MBI_ER8.ERW8_I_DATABASE_DETECTED.log(log, found.TargetName);
		}
		return found;
	}

	/**
	 * A new type of the model for an erwin data type (physical, else logical), or null when the
	 * element has none.
	 */
	private MIRDerivedType createType(MIRDOMElement element) {
		// The physical data type wins; the logical one is used only when it is empty.
		String dataType = property(element, MD.e_EMX_Datatype);
		if (dataType.isEmpty()) {
			dataType = property(element, MD.e_EMX_Logical_Datatype);
		}
		if (dataType.isEmpty()) {
			return null;
		}
		// Passes the type text as both the first and the last argument, with zeros in between.
		MIRDerivedType type = converter.getImportType(dataType, 0, 0, dataType);
		// An unknown type is logged but still added, as an undefined data type.
		if (MIRBaseTypeList.isMIRUndefined(type.getDataType())) {
			MBI_ER8.ERW8_I_UNKNOWN_DATATYPE.log(log, dataType, converter.getTargetDataStore().toString());
		}
		// Each call adds a new type, so two attributes with the same data type get separate type
		// objects.
		model.addType(type);
		return type;
	}

	/** A domain of the user (not a built-in one) as a user defined type. */
	private void createDomain(MIRDOMElement domain) {
		// Built-in domains are not turned into types and stay out of objects, so attributeType
		// reaches its built-in branch for them.
		if (!property(domain, MD.e_EMX_Built_in_Id).isEmpty()) {
			return;
		}
		MIRDerivedType type = createType(domain);
		// A user domain with no data type still becomes a named type, with an undefined data type.
		if (type == null) {
			type = new MIRDerivedType();
			type.setDataType(MIRBaseTypeList.DATATYPE_UNDEFINED);
			model.addType(type);
		}
		setNames(domain, type);
		type.setUserDefined(true);
		// Generate_As_Udd decides whether the type is a user data type.
		type.setUserDataType(flag(domain, MD.e_EMX_Generate_As_Udd));
		applyPropertyValues(domain, type, "Domain");
	}

	/** Derives a domain from its parent domain, when the parent is a domain of the user. */
	private void linkDomain(MIRDOMElement domain) {
		MIRElement type = objects.get(domain.getAttribute(MD.a_id));
		// The Parent_Domain text is used directly as an id into objects; built-in or missing
		// parents give null and no link.
		MIRElement parent = objects.get(property(domain, MD.e_EMX_Parent_Domain));
		// A domain that names itself as parent is not derived from itself.
		if (type instanceof MIRDerivedType && parent instanceof MIRDerivedType && parent != type) {
			((MIRDerivedType) type).addDerivedFromConcreteType((MIRDerivedType) parent);
		}
	}

	// ---------------------------------------------------------------- subject areas and entities

	private void createSubjectArea(MIRDOMElement subjectArea) {
		MIRDesignPackage area = new MIRDesignPackage();
		setNames(subjectArea, area);
		area.setUserDefined(true);
		// Adding with a unique name keeps two subject areas of the same name apart inside the root
		// package.
		rootPackage.addNamespaceElementUniqueName(area);
		// Every attached object id is recorded, but only entity ids are ever looked up.
		for (String entity : references(subjectArea, MD.e_EMX_User_Attached_Objects_Array, MD.e_EMX_User_Attached_Objects)) {
			// An entity attached to two subject areas gets a list of two packages.
			subjectAreasOfEntities.computeIfAbsent(entity, key -> new ArrayList<MIRDesignPackage>()).add(area);
		}
		applyPropertyValues(subjectArea, area, "Subject_Area");
	}

	private void createEntity(MIRDOMElement entity) {
		MIRClass mirClass = new MIRClass();
		setNames(entity, mirClass);
		mirClass.setCppPersistent(true);
		// Do_Not_Generate is negated, so a missing flag means the entity is generated.
		mirClass.setGenerate(!flag(entity, MD.e_EMX_Do_Not_Generate));

		// in the only subject area that holds it, or in the model and imported by its subject areas
		List<MIRDesignPackage> areas = subjectAreasOfEntities.get(entity.getAttribute(MD.a_id));
		// An entity is moved only when the option is on and exactly one subject area holds it.
		// With two areas it stays in the root and both areas import it.
		if (bo_moveEntitiesToSubjectAreas && areas != null && areas.size() == 1) {
			areas.get(0).addNamespaceElementUniqueName(mirClass);
		} else {
			rootPackage.addNamespaceElementUniqueName(mirClass);
			if (areas != null) {
				for (MIRDesignPackage area : areas) {
					area.addImportedNamespaceElementUniqueName(mirClass);
				}
			}
		}
		if (bo_importOwnerSchemas) {
			// Runs after the class has its package, since the schema only imports it.
			addToOwnerSchema(entity, mirClass);
		}
		applyPropertyValues(entity, mirClass, "Entity");
	}

	/** Puts an entity in its owner schema (DB owner or schema). */
	private void addToOwnerSchema(MIRDOMElement entity, MIRClass mirClass) {
		String owner = property(entity, MD.e_EMX_DB_Owner);
		// A resolved schema reference overrides the DB_Owner text.
		MIRDOMElement schemaElement = reference(entity, MD.e_EMX_Schema_Ref);
		if (schemaElement != null) {
			owner = property(schemaElement, MD.e_EMX_Name);
		}
		// Entities with no owner and no schema get no schema.
		if (owner.isEmpty()) {
			return;
		}
		MIRDatabaseSchema schema = schemas.get(owner);
		if (schema == null) {
			schema = new MIRDatabaseSchema();
			schema.setName(owner);
			schema.setPhysicalName(owner);
			model.addDataPackage(schema);
			schemas.put(owner, schema);
		}
		try {
			schema.addImportedNamespaceElement(mirClass);
		} catch (IllegalArgumentException e) {
			MBI_ER8.COULD_NOT_ADD_OBJECT_TO_SCHEMA.log(log, mirClass.getName(), owner);
		}
	}

	private void createAttributes(MIRDOMElement entity) {
		// The class comes from createEntity through objects, so this pass must follow all
		// createEntity calls.
		MIRClass mirClass = (MIRClass) objects.get(entity.getAttribute(MD.a_id));
		List<MIRDOMElement> attributes = children(entity, MD.e_EMX_Attribute_Groups, MD.e_EMX_Attribute);

		// the order of the option, else the logical order, else the order of the file
		List<String> order = bo_importColumnOrder.equals(MBI_ER8.BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL.getId())
				? references(entity, MD.e_EMX_Physical_Order_List_Array, MD.e_EMX_Physical_Order_List)
				: references(entity, MD.e_EMX_Column_Order_List_Array, MD.e_EMX_Column_Order_List);
		// An empty or missing chosen list falls back to the attribute order list.
		if (order.isEmpty()) {
			order = references(entity, MD.e_EMX_Attribute_Order_List_Array, MD.e_EMX_Attribute_Order_List);
		}
		// A linked map keeps the chosen order, drops duplicate ids in the order list and skips ids
		// with no attribute.
		Map<String, MIRDOMElement> ordered = new LinkedHashMap<String, MIRDOMElement>();
		for (String id : order) {
			for (MIRDOMElement attribute : attributes) {
				if (attribute.getAttribute(MD.a_id).equals(id)) {
					ordered.put(id, attribute);
				}
			}
		}
		// Attributes the order lists do not name are appended in file order. For example, order
		// [b, a] with attributes a, b, c gives b, a, c.
		for (MIRDOMElement attribute : attributes) {
			ordered.putIfAbsent(attribute.getAttribute(MD.a_id), attribute);
		}

		for (MIRDOMElement attribute : ordered.values()) {
			MIRAttribute mirAttribute = new MIRAttribute();
			setNames(attribute, mirAttribute);
			// The position is the feature count before adding, so positions start at 0.
			mirAttribute.setPosition((short) mirClass.getFeatureCount());
			// 1 is NOT NULL; a primary key attribute (type 0) is never null
			mirAttribute.setOptional(!property(attribute, MD.e_EMX_Null_Option).equals("1")
					&& !property(attribute, MD.e_EMX_Type).equals("0"));
			mirAttribute.addType(attributeType(attribute));
			mirClass.addFeatureUniqueName(mirAttribute);
			applyPropertyValues(attribute, mirAttribute, "Attribute");
		}
	}

	/**
	 * The type of an attribute: its own data type (derived from its domain when the domain is
	 * the user's), else its domain, else the data type of its built-in domain.
	 */
	private MIRType attributeType(MIRDOMElement attribute) {
		// Called first, so an attribute's own data type wins over its domain.
		MIRDerivedType type = createType(attribute);
		MIRDOMElement domainElement = reference(attribute, MD.e_EMX_Parent_Domain);
		MIRElement domain = domainElement == null ? null : objects.get(domainElement.getAttribute(MD.a_id));
		if (type != null) {
			// The new type of the attribute is derived from its domain only when that domain is a
			// user type.
			if (domain instanceof MIRDerivedType) {
				type.addDerivedFromConcreteType((MIRDerivedType) domain);
			}
			return type;
		}
		// With no own data type, a user domain's type object is shared directly.
		if (domain instanceof MIRDerivedType) {
			return (MIRDerivedType) domain;
		}
		// A built-in domain has no object, so its element's own data type is made into a new type.
		type = domainElement == null ? null : createType(domainElement);
		if (type == null) {
			// With no type from any source, a new undefined type is made, named after the
			// undefined constant.
			type = new MIRDerivedType();
			type.setDataType(MIRBaseTypeList.DATATYPE_UNDEFINED);
			type.setName(MIRBaseTypeList.DATATYPE_UNDEFINED);
			model.addType(type);
		}
		return type;
	}

	// ---------------------------------------------------------------- keys and relationships

	/** The key groups of an entity but its foreign keys (made with their relationship). */
	private void createKeys(MIRDOMElement entity) {
		MIRClass mirClass = (MIRClass) objects.get(entity.getAttribute(MD.a_id));
		for (MIRDOMElement keyGroup : children(entity, MD.e_EMX_Key_Group_Groups, MD.e_EMX_Key_Group)) {
			// Upper-cased and matched by prefix, so "pk" or "AK1" match; any other type, such as a
			// foreign key group, is skipped here.
			String type = property(keyGroup, MD.e_EMX_Key_Group_Type).toUpperCase();
			List<MIRAttribute> attributes = keyAttributes(keyGroup);
			if (type.startsWith("PK") || type.startsWith("AK")) {
				MIRCandidateKey key = new MIRCandidateKey();
				setNames(keyGroup, key);
				key.setUniqueKey(true);
				// Only the first primary group becomes the primary candidate key; a later one is
				// added only as an ordinary unique key.
				if (type.startsWith("PK") && mirClass.getPrimaryCandidateKey() == null) {
					mirClass.addPrimaryCandidateKey(key);
				}
				mirClass.addKey(key);
				for (MIRAttribute attribute : attributes) {
					key.addAttribute(attribute);
				}
				applyPropertyValues(keyGroup, key, "Key_Group");
			} else if (type.startsWith("IE")) {
				MIRIndex index = new MIRIndex();
				setNames(keyGroup, index);
				index.setUnique(false);
				// Missing Do_Not_Generate means the index is generated.
				index.setGenerate(!flag(keyGroup, MD.e_EMX_Do_Not_Generate));
				index.addAssociatedClass(mirClass);
				for (MIRAttribute attribute : attributes) {
					MIRIndexMember member = new MIRIndexMember();
					// The member count is read before the member joins the index, so positions run
					// 0, 1, 2.
					member.setPosition((short) index.getIndexMemberCount());
					member.addAttribute(attribute);
					member.addIndex(index);
				}
				applyPropertyValues(keyGroup, index, "Key_Group");
			}
		}
	}

	/** The members of a key group in their order. */
	private List<MIRDOMElement> keyMembers(MIRDOMElement keyGroup) {
		List<MIRDOMElement> members = children(keyGroup, MD.e_EMX_Key_Group_Member_Groups, MD.e_EMX_Key_Group_Member);
		List<MIRDOMElement> ordered = new ArrayList<MIRDOMElement>();
		// Listed ids that are unknown, not members of this group or already taken are skipped.
		for (String id : references(keyGroup, MD.e_EMX_Key_Group_Member_Order_List_Array, MD.e_EMX_Key_Group_Member_Order_List)) {
			MIRDOMElement member = elements.get(id);
			if (member != null && members.contains(member) && !ordered.contains(member)) {
				ordered.add(member);
			}
		}
		// Members the order list omits follow in file order.
		for (MIRDOMElement member : members) {
			if (!ordered.contains(member)) {
				ordered.add(member);
			}
		}
		return ordered;
	}

	private List<MIRAttribute> keyAttributes(MIRDOMElement keyGroup) {
		List<MIRAttribute> attributes = new ArrayList<MIRAttribute>();
		for (MIRDOMElement member : keyMembers(keyGroup)) {
			MIRElement attribute = objects.get(property(member, MD.e_EMX_Attribute_Ref));
			// Members whose attribute reference does not resolve to an attribute are dropped.
			if (attribute instanceof MIRAttribute) {
				attributes.add((MIRAttribute) attribute);
			}
		}
		return attributes;
	}

	private void createRelationship(MIRDOMElement relationship) {
		MIRDOMElement parentElement = reference(relationship, MD.e_EMX_Parent_Entity_Ref);
		MIRDOMElement childElement = reference(relationship, MD.e_EMX_Child_Entity_Ref);
		// References resolve first to elements and then to the objects made from them.
		MIRElement parent = parentElement == null ? null : objects.get(parentElement.getAttribute(MD.a_id));
		MIRElement child = childElement == null ? null : objects.get(childElement.getAttribute(MD.a_id));
		// Without both classes, no association or foreign key is made; the skip is logged by name.
		if (!(parent instanceof MIRClass) || !(child instanceof MIRClass)) {
			MBI_ER8.ERW8_I_INVALID_ASSOCIATION.log(log, relationship.getAttribute(MD.a_name));
			return;
		}
		MIRClass parentClass = (MIRClass) parent;
		MIRClass childClass = (MIRClass) child;
		// 2 identifying, 7 non identifying, 4 many to many
		String type = property(relationship, MD.e_EMX_Type);
		boolean manyToMany = type.equals("4");

		MIRAssociation association = new MIRAssociation();
		setNames(relationship, association);
		// The physical name set by setNames is cleared; the relationship's physical name goes to
		// the foreign key instead.
		association.setPhysicalName("");
		association.setAggregation(type.equals("2"));
		// The parent role takes the child-to-parent phrase and the child role takes the
		// parent-to-child phrase.
		String parentPhrase = property(relationship, MD.e_EMX_Child_To_Parent_Verb_Phrase);
		String childPhrase = property(relationship, MD.e_EMX_Parent_To_Child_Verb_Phrase);
		// With the derived-name option and a child phrase, the name becomes parent, phrase, child,
		// for example "CUSTOMER places ORDER".
		if (bo_importRelationshipName.equals(MBI_ER8.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME.getId())
				&& !childPhrase.isEmpty()) {
			association.setName(parentClass.getName() + " " + childPhrase + " " + childClass.getName());
		}
		// Added with a unique name, so relationships with the same name stay distinct.
		rootPackage.addNamespaceElementUniqueName(association);

		MIRAssociationRole parentRole = new MIRAssociationRole();
		parentRole.setName(parentPhrase);
		parentRole.setSource(true);
		MIRAssociationRole childRole = new MIRAssociationRole();
		childRole.setName(childPhrase);
		childRole.setSource(false);
		if (manyToMany) {
			// Many-to-many relationships get no integrity rules and, further on, no foreign key.
			parentRole.setMultiplicity("0..*");
			childRole.setMultiplicity("0..*");
		} else {
			// 100: the parent is optional (its foreign key may be null)
			parentRole.setMultiplicity(property(relationship, MD.e_EMX_Relationship_No_Nulls).equals("100") ? "0..1" : "1");
			childRole.setMultiplicity(childMultiplicity(relationship));
			// The parent role takes the child's update, delete and insert rules, and the child
			// role takes the parent's.
			parentRole.setOnUpdate(rule(relationship, MD.e_EMX_Relationship_Child_Update_Rule, 10012));
			parentRole.setOnDelete(rule(relationship, MD.e_EMX_Relationship_Child_Delete_Rule, 10016));
			parentRole.setOnInsert(rule(relationship, MD.e_EMX_Relationship_Child_Insert_Rule, 10008));
			childRole.setOnUpdate(rule(relationship, MD.e_EMX_Relationship_Parent_Update_Rule, 10000));
			childRole.setOnDelete(rule(relationship, MD.e_EMX_Relationship_Parent_Delete_Rule, 10004));
			childRole.setOnInsert(rule(relationship, MD.e_EMX_Relationship_Parent_Insert_Rule, 10020));
		}
		parentRole.addAssociation(association);
		parentRole.addAssociatedClass(parentClass);
		childRole.addAssociation(association);
		childRole.addAssociatedClass(childClass);
		applyPropertyValues(relationship, association, "Relationship");

		if (!manyToMany) {
			// Runs after the roles are wired, since createForeignKey names the key from
			// childRole's association when there is no key group.
			createForeignKey(relationship, childElement, parentClass, childClass, childRole);
		}
	}

	/** The multiplicity of the child of a relationship from its cardinality. */
	private static String childMultiplicity(MIRDOMElement relationship) {
		String value = property(relationship, MD.e_EMX_Cardinality_Value);
		// An explicit cardinality value is returned verbatim.
		if (!value.isEmpty()) {
			return value;
		}
		switch (property(relationship, MD.e_EMX_Cardinality)) {
		case "-1":
			return "0..1";
		case "-2":
			return "1..*";
		// Empty or unknown cardinalities give "0..*".
		default:
			return "0..*";
		}
	}

	/**
	 * A referential integrity rule: 0 is none (1), else the code from its base: restrict (3),
	 * cascade (2), set null (4), set default (5).
	 */
	private static byte rule(MIRDOMElement relationship, String tag, int base) {
		String value = property(relationship, tag);
		if (value.isEmpty()) {
			// An empty property gives 0, as do unparsable codes and codes outside the four from
			// base.
			return 0;
		}
		try {
			int code = Integer.parseInt(value);
			if (code == 0) {
				return 1;
			}
			byte[] rules = { 3, 2, 4, 5 };
			// The offset from base picks the code: for base 10012, the value "10013" is offset 1
			// and gives 2.
			return code - base >= 0 && code - base < rules.length ? rules[code - base] : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The foreign key of a relationship in its child: from the child's key group of the
	 * relationship, else from the attributes the relationship migrated to the child.
	 */
	private void createForeignKey(MIRDOMElement relationship, MIRDOMElement childElement, MIRClass parentClass, MIRClass childClass,
			MIRAssociationRole childRole) {
		MIRElement referenced = objects.get(property(relationship, MD.e_EMX_Key_Group_Ref));
		// Falls back to the parent's primary candidate key when Key_Group_Ref does not resolve to
		// a candidate key.
		MIRCandidateKey candidateKey = referenced instanceof MIRCandidateKey ? (MIRCandidateKey) referenced
				: parentClass.getPrimaryCandidateKey();
		// A parent with no usable key gets no foreign key.
		if (candidateKey == null) {
			return;
		}
		String id = relationship.getAttribute(MD.a_id);
		MIRDOMElement keyGroup = null;
		for (MIRDOMElement group : children(childElement, MD.e_EMX_Key_Group_Groups, MD.e_EMX_Key_Group)) {
			// The first key group of the child that points to this relationship is taken.
			if (property(group, MD.e_EMX_Relationship_Ref).equals(id)) {
				keyGroup = group;
				break;
			}
		}

		// each attribute of the foreign key with the attribute of the parent it refers to
		Map<MIRAttribute, MIRAttribute> attributes = new LinkedHashMap<MIRAttribute, MIRAttribute>();
		if (keyGroup != null) {
			for (MIRDOMElement member : keyMembers(keyGroup)) {
				MIRElement attribute = objects.get(property(member, MD.e_EMX_Attribute_Ref));
				MIRDOMElement parentMember = reference(member, MD.e_EMX_Parent_Key_Group_Member_Ref);
				// The parent attribute may stay null when the member has no parent member
				// reference.
				MIRElement parentAttribute = parentMember == null ? null : objects.get(property(parentMember, MD.e_EMX_Attribute_Ref));
				if (attribute instanceof MIRAttribute) {
					attributes.put((MIRAttribute) attribute, (MIRAttribute) parentAttribute);
				}
			}
		} else {
			// Without a key group, the child attributes that name this relationship as their
			// parent are used.
			for (MIRDOMElement attribute : children(childElement, MD.e_EMX_Attribute_Groups, MD.e_EMX_Attribute)) {
				if (property(attribute, MD.e_EMX_Parent_Relationship_Ref).equals(id)) {
					attributes.put((MIRAttribute) objects.get(attribute.getAttribute(MD.a_id)),
							(MIRAttribute) objects.get(property(attribute, MD.e_EMX_Parent_Attribute_Ref)));
				}
			}
		}
		// No migrated attributes means no foreign key is made.
		if (attributes.isEmpty()) {
			return;
		}

		MIRForeignKey foreignKey = new MIRForeignKey();
		if (keyGroup != null) {
			// setNames also registers the foreign key under its key group's id.
			setNames(keyGroup, foreignKey);
		} else {
			foreignKey.setName(childRole.getAssociation().getName());
		}
		String physicalName = property(relationship, MD.e_EMX_Physical_Name);
		if (!physicalName.isEmpty()) {
			// A non-empty relationship physical name replaces the physical name from the key
			// group.
			foreignKey.setPhysicalName(physicalName);
		}
		foreignKey.setGenerate(!flag(relationship, MD.e_EMX_Do_Not_Generate));
		childClass.addKey(foreignKey);
		foreignKey.addCandidateKey(candidateKey);
		for (Map.Entry<MIRAttribute, MIRAttribute> entry : attributes.entrySet()) {
			foreignKey.addAttribute(entry.getKey());
			MIRAttribute parentAttribute = entry.getValue();
			// createARNM is called only when the parent attribute is known and its name differs
			// from the child's.
			if (parentAttribute != null && !parentAttribute.getName().equals(entry.getKey().getName())) {
				MIRRelationalLib.createARNM(parentAttribute, entry.getKey(), foreignKey, false);
			}
		}
		foreignKey.addAssociationRole(childRole);
		if (keyGroup != null) {
			// Only a key group gives the foreign key UDP values.
			applyPropertyValues(keyGroup, foreignKey, "Key_Group");
		}
	}

	// ---------------------------------------------------------------- diagrams

	/**
	 * The diagram (or, for all the views of a logical and physical model, its logical and its
	 * physical diagram) with a projection of each entity and relationship it shows.
	 */
	private void createDiagrams(MIRDOMElement diagram, MIRDesignPackage owner) {
		List<Byte> levels = new ArrayList<Byte>();
		// Models that are not logical and physical get one diagram at level 0.
		if (!logicalPhysicalModel) {
			levels.add((byte) 0);
		} else if (bo_importDiagrams.equals(MBI_ER8.BP_IMPORT_DIAGRAMS_ENUM_ALL.getId())) {
			levels.add((byte) 1);
			levels.add((byte) 2);
		} else {
			// the view the diagram was left in: 0 logical, else physical
			levels.add(property(diagram, "EMX:Logical_Physical_View_Mode").equals("0") ? (byte) 1 : (byte) 2);
		}
		for (byte level : levels) {
			MIRClassDiagram classDiagram = new MIRClassDiagram();
			setNames(diagram, classDiagram);
			classDiagram.setDesignLevel(level);
			// Only in the two-diagram case is the physical copy renamed, for example "Main" and
			// "Main (Physical)".
			if (levels.size() > 1 && level == 2) {
				classDiagram.setName(classDiagram.getName() + " (Physical)");
			}
			owner.addDiagram(classDiagram);
			// The first diagram added to a package becomes its default.
			if (owner.getDefaultDiagram() == null) {
				owner.addDefaultDiagram(classDiagram);
			}
			for (MIRDOMElement shape : children(diagram, MD.e_EMX_ER_Model_Shape_Groups, MD.e_EMX_ER_Model_Shape)) {
				// Shapes whose object is neither a class nor an association, or is unknown, are
				// skipped.
				MIRElement object = objects.get(property(shape, MD.e_EMX_Model_Object_Ref));
				if (object instanceof MIRClass) {
					MIRProjection projection = new MIRProjection();
					classDiagram.addPresentationElement(projection);
					((MIRClass) object).addPresentationPresentationElement(projection);
				} else if (object instanceof MIRAssociation) {
					MIRRelationshipProjection projection = new MIRRelationshipProjection();
					classDiagram.addPresentationElement(projection);
					((MIRAssociation) object).addPresentationPresentationElement(projection);
				} else {
					continue;
				}
				// Avoids linking the object to the diagram twice when it has several shapes in it.
				if (!((MIRModelElement) object).containsDiagram(classDiagram)) {
					((MIRModelElement) object).addDiagram(classDiagram);
				}
			}
			// Each level's diagram gets its own copy of the UDP values.
			applyPropertyValues(diagram, classDiagram, "ER_Diagram");
		}
	}

	// ---------------------------------------------------------------- user defined properties

	/**
	 * The property types of the UDP definitions (named "Entity.Logical.Name", ...) of the groups
	 * read.
	 */
	private void createPropertyTypes(MIRDOMElement definitions) {
		for (Object[] group : UDP_GROUPS) {
			Map<String, MIRPropertyType> types = new LinkedHashMap<String, MIRPropertyType>();
			// Every group gets a map even without definitions; applyPropertyValues then returns
			// early on the empty map.
			propertyTypes.put((String) group[0], types);
			MIRDOMElement groupElement = definitions.getFirstElement("UDP:" + group[0] + "_Groups");
			if (groupElement == null) {
				continue;
			}
			for (MIRDOMElement definition : groupElement.getElements(MD.e_UDP_Property_Type)) {
				MIRDOMElement definitionProps = definition.getFirstElement(MD.e_UDP_Property_TypeProps);
				String name = value(definitionProps, MD.e_UDP_Name);
				// At most three parts, so the last part is the name: "Entity.Logical.Name" gives
				// "Name", and "A.B.C.D" gives "C.D".
				String[] parts = name.split("\\.", 3);
				// IsPhysical wins over IsLogical; with neither the level is 0.
				byte level = value(definitionProps, MD.e_UDP_IsPhysical).equals("true") ? (byte) 2
						: value(definitionProps, MD.e_UDP_IsLogical).equals("true") ? (byte) 1 : (byte) 0;
				String dataType;
				switch (value(definitionProps, MD.e_UDP_Udp_Datatype)) {
				case "1":
					dataType = "SQL_INTEGER";
					break;
				case "3":
					dataType = "SQL_DATE";
					break;
				case "5":
					dataType = "SQL_REAL";
					break;
				// Any other code, including a missing one, maps to SQL_VARCHAR.
				default:
					dataType = "SQL_VARCHAR";
				}
				MIRPropertyType type = MIRUdpLib.fetchPropertyType(model, (Short) group[1], parts[parts.length - 1], level, "",
						value(definitionProps, MD.e_UDP_Udp_Default_Value), dataType, true);
				type.setDescription(value(definitionProps, MD.e_UDP_Definition));
				String list = value(definitionProps, MD.e_UDP_UdpValuesList);
				// The values list is added only when the type has no values yet, so a type that
				// already has values keeps them.
				if (type.getTypeValueCount() == 0 && !list.isEmpty()) {
					// Items are split on commas, trimmed and given positions from 0.
					for (String item : list.split(",")) {
						MIRTypeValue typeValue = new MIRTypeValue();
						typeValue.setValue(item.trim());
						typeValue.setPosition((short) type.getTypeValueCount());
						type.addTypeValue(typeValue);
					}
				}
				// Keyed by definition id, which is the id attribute the UDP instances carry.
				types.put(definition.getAttribute(MD.a_id), type);
			}
		}
	}

	private static String value(MIRDOMElement element, String tag) {
		// Null-safe for a missing props element or tag, and the result is trimmed.
		String value = element == null ? null : element.getFirstElementValue(tag);
		return value == null ? "" : value.trim();
	}

	/**
	 * The UDP values of an object as the option asks: as property values and/or in its
	 * description, the default values of the UDPs it has no value for too unless only metadata is
	 * asked for.
	 */
	private void applyPropertyValues(MIRDOMElement element, MIRElement object, String group) {
		Map<String, MIRPropertyType> types = propertyTypes.get(group);
		// Groups with no definitions get no values.
		if (types == null || types.isEmpty()) {
			return;
		}
		Map<MIRPropertyType, String> values = new LinkedHashMap<MIRPropertyType, String>();
		MIRDOMElement instances = props(element).getFirstElement(MD.e_EMX_UDP_Instance_Groups);
		if (instances != null) {
			for (MIRDOMElement instance : instances.getElements(MD.e_EMX_UDP_Instance)) {
				// An instance is matched to its type by the definition id; instances of unknown
				// definitions are ignored.
				MIRPropertyType type = types.get(instance.getAttribute(MD.a_id));
				if (type != null) {
					values.put(type, instance.getValue());
				}
			}
		}
		// Default values are added except for the metadata-only option; only the description-only
		// option stops property values; description text is added for the description-only and
		// both options.
		boolean defaults = !bo_importUDPs.equals(MBI_ER8.BP_IMPORT_UDPS_ENUM_AS_METADATA.getId());
		boolean metadata = !bo_importUDPs.equals(MBI_ER8.BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES.getId());
		boolean description = bo_importUDPs.equals(MBI_ER8.BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES.getId())
				|| bo_importUDPs.equals(MBI_ER8.BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES.getId());
		if (defaults) {
			for (MIRPropertyType type : types.values()) {
				// A default fills in only when the object has no instance value and the default is
				// not empty.
				if (!values.containsKey(type) && !type.getInitialValue().isEmpty()) {
					values.put(type, type.getInitialValue());
				}
			}
		}
		// Instance values come first in file order, then the defaults in definition order.
		for (Map.Entry<MIRPropertyType, String> entry : values.entrySet()) {
			if (metadata) {
				MIRUdpLib.setPropertyValue(entry.getKey(), entry.getValue(), object);
			}
			if (description && object instanceof MIRModelObject) {
				MIRModelObject modelObject = (MIRModelObject) object;
				String text = modelObject.getDescription();
				// Each value is appended on its own line as "name: value", separated by a newline
				// from any existing description.
				modelObject.setDescription((text.isEmpty() ? "" : text + "\n") + entry.getKey().getName() + ": " + entry.getValue());
			}
		}
	}

}
