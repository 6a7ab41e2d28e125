package MITI.bridges.W3cOwl.Import;

import MITI.MIRException;
import MITI.bridges.W3cOwl.Import.OwlObjects.OWLAnnotationProperty;
import MITI.bridges.W3cOwl.Import.OwlObjects.OWLClass;
import MITI.bridges.W3cOwl.Import.OwlObjects.OWLDatatypeProperty;
import MITI.bridges.W3cOwl.Import.OwlObjects.OWLObject;
import MITI.bridges.W3cOwl.Import.OwlObjects.OWLObjectProperty;
import MITI.bridges.W3cOwl.Import.OwlObjects.OWLOntology;
import MITI.bridges.W3cOwl.Import.OwlObjects.RDFProperty;
import MITI.bridges.W3cOwl.Import.OwlObjects.RDFSDatatype;
import MITI.bridges.W3cOwl.Import.OwlObjects.RDFSResource;
import MITI.bridges.W3cOwl.common.W3cOwlCommon;
import MITI.bridges.W3cOwl.common.W3cOwlXml;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRW3cOwl.MBI_OWL;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * OWL/RDF file input.
 */
public class MIRW3cOwlImport extends JavaBridge implements ModelTest, ModelImport {

	// Constants
	private static final String LANGUAGE_EN = "en";
	private static final String LANGUAGE_EN_US = "en-US";


	// Misc
	private MIRStoreModel model = null;
	private MIRLogger log = MIRLogger.getLogger();
	private File file;
	private String bo_filePath;
	private Document doc = null;
	private String baseURI = "";
	private String currentOntologyURI = "";
	private static W3cOwlXml MD = new W3cOwlXml(W3cOwlXml.MDD);

	// Collections
	private Map<String, String> namespaces = new TreeMap<String, String>();
	private ArrayList<OWLOntology> owlOntologies = new ArrayList<OWLOntology>();
	/**
	 * An ontology can sit under two keys, its URI and the document base URI. owlOntologies holds
	 * it once, so one package is created per ontology.
	 */
	private Map<String, OWLOntology> owlUriOntologies = new TreeMap<String, OWLOntology>();
	private Map<String, OWLClass> owlClasses = new TreeMap<String, OWLClass>();
	private Map<String, OWLDatatypeProperty> owlDatatypeProperties = new TreeMap<String, OWLDatatypeProperty>();
	private Map<String, OWLObjectProperty> owlObjectProperties = new TreeMap<String, OWLObjectProperty>();
	private Map<String, RDFSDatatype> rdfsDatatypes = new TreeMap<String, RDFSDatatype>();
	/**
	 * Keyed by property URI; isAnnotation follows type and subPropertyOf chains through this map.
	 */
	private Map<String, RDFProperty> properties = new HashMap<String, RDFProperty>();

	// Datatype converters
	private MIRDataTypeConverter owlDataTypeConverter = null;
	private MIRDataTypeConverter rdfDataTypeConverter = null;
	private MIRDataTypeConverter rdfsDataTypeConverter = null;
	private MIRDataTypeConverter xsdDataTypeConverter = null;

	// User data storage for MIRObject objects
	private class ObjectUserData {
		public OWLObject owlObject = null;
	}
	/**
	 * This links each created MIR object back to the OWL object it came from; createGeneralization
	 * reads it.
	 */
	private TreeMap<MIRObject, ObjectUserData> ouds = new TreeMap<MIRObject, ObjectUserData>();

	// List of all loaded classes
	private ArrayList<MIRClass> classes = new ArrayList<MIRClass>();

	// Gets a user data object for the given MIRObject object.
	private ObjectUserData getObjectUserData(MIRObject object) {
		// User data is created on first request, so callers never get null, though owlObject may
		// still be null.
		ObjectUserData ud = ouds.get(object);
		if (ud == null) {
			ud = new ObjectUserData();
			ouds.put(object, ud);
		}
		return ud;
	}

	/**
	 * Creates a new instance of MIRW3cOwlImport.
	 */
	public MIRW3cOwlImport() {
	}
	
	/**
	 * Verifies that the file exists and is formatted properly.
	 * @param sourceFile Input file specified by the configuration file.
	 * @return Input file to import.
	 * @throws MIRException If the file cannot be read.
	 */
	private File getFile(String sourceFile) throws MIRException {
		File file = new File(sourceFile);
		if (!file.exists()) {
			throw new MIRException(MBI_OWL.UNABLE_TO_OPEN_INPUT_FILE.getMessage(
					new Object[]{sourceFile, "The file does not exist."}));
		}
		if (file.isDirectory()) {
			throw new MIRException(MBI_OWL.UNABLE_TO_OPEN_INPUT_FILE.getMessage(
					new Object[]{sourceFile, "The file is a directory."}));
		}
		if (!file.canRead()) {
			throw new MIRException(MBI_OWL.UNABLE_TO_OPEN_INPUT_FILE.getMessage(
					new Object[]{sourceFile, "The file is not readable."}));
		}
		// Only the suffix is matched, with no dot. An xml file must pass the catalog header check,
		// owl and rdf files the rdf:RDF check, and other names skip header checks.
		if (sourceFile.toLowerCase().endsWith("xml")) {
			if (!MIRBridgeLib.checkFileHeader(file, "<catalog")) {
				throw new MIRException(MBI_OWL.BAD_OWLONTOLOGY_CATALOG_HEADER_ERROR.getMessage(
					new Object[]{sourceFile}));
		}
		} else if (sourceFile.toLowerCase().endsWith("owl")  || sourceFile.toLowerCase().endsWith("rdf")  ) {
			if (!MIRBridgeLib.checkFileHeader(file, "rdf:RDF")) {
				throw new MIRException(MBI_OWL.BAD_OWLONTOLOGY_HEADER_ERROR.getMessage(
						new Object[]{sourceFile}));
			}
		}
		return file;
	}
	
	/**
	 * Decode Options
	 */
	private void decodeOptions(BridgeOptions options) throws MIRException {
		bo_filePath = options.getValue(MBI_OWL.BP_FILE, true);
	}	

	/*
	 * @see MITI.bridges.javabridge.ModelTest#test(MITI.bridges.javabridge.BridgeOptions)
	 */
	public boolean test(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		@SuppressWarnings("unused")
		File file = getFile(bo_filePath);
		// Only the option and the file are checked; nothing is parsed.
		return true;
	}

	/*
	 * @see MITI.bridges.javabridge.ModelImport#run(MITI.bridges.javabridge.BridgeOptions)
	 */
	@SuppressWarnings("static-access")
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		file = getFile(bo_filePath);

		try {
			// Open and parse the OWL file structure.
			MBI_OWL.PARSING_FILE.log(log);
			parseFile();

			// Create the MIR SDK model corresponding to the OWL file structure.
			createModel();

			// If the model name wasn't initialized, use the file's name.
			if (model.getName().isEmpty()) {
				model.setName(file.getName());
			}

			// Factorize the model's types.
			MIRTypeLib.factorizeTypes(model);

			// Initialize metadata origin for the model.
			MIRMetadataOrigin mo = generateMetadataOrigin();
			model.addMetadataOrigin(mo);

			mo.setFormatVersion("OWL/RDF");
			mo.setSource(bo_filePath);
			mo.setProfileId(ProfileIds.UML_OBJECT_MODEL__UML);

			// The input file's time is used only when no modification time was set.
			if (model.getModificationTime().get() == null) {
				MIRBridgeLib.setModelModificationTime(model, new File[]{file});
			}
		} catch (IOException e) {
			throw new MIRException(MBI_OWL.ERR_GENERAL_EXCEPTION.getMessage(
				new Object[]{e.toString()}), e);
		} catch (ParserConfigurationException e) {
			throw new MIRException(MBI_OWL.ERR_GENERAL_EXCEPTION.getMessage(
				new Object[]{e.toString()}), e);
		} catch (SAXException e) {
			throw new MIRException(MBI_OWL.ERR_GENERAL_EXCEPTION.getMessage(
				new Object[]{e.toString()}), e);
		}

		// This is reached only after a successful import. It clears the collections so the same
		// instance can run again.
		cleanup();

		return model;
	}

	/*
	 * Cleanup.
	 */
	private void cleanup() throws MIRException {

		// Release resources.
		namespaces.clear();
		owlOntologies.clear();
		owlUriOntologies.clear();
		owlClasses.clear();
		owlDatatypeProperties.clear();
		owlObjectProperties.clear();
		rdfsDatatypes.clear();
		properties.clear();
		ouds.clear();
		classes.clear();

		// Delete empty design packages.
		if (model != null) {
			MIRBridgeLib.deleteEmptyDesignPackages(model);
		}
	}

	private void parseFile() throws IOException, ParserConfigurationException, SAXException, MIRException {

		// This uses the same suffix test as getFile: a catalog lists OWL files, and anything else
		// is parsed directly.
		if (bo_filePath.toLowerCase().endsWith("xml")) {
			parseXMLFile(file);
		} else {
			parseOWLFile(file);
		}

		// This runs only after every file is parsed, so classes and properties from all catalog
		// entries are known. processOWLClasses must come first, because
		// processOWLDatatypeProperties finds domain classes through the ontology class maps that
		// it fills.
		processOWLClasses();
		processOWLDatatypeProperties();
	}

	private void parseXMLFile(File file) throws IOException, ParserConfigurationException, SAXException, MIRException {

		// Open the input data XML document.
		Document doc = XmlUtil.getDocumentBuilder().parse(file);

		// Process URI elements
		NodeList children = doc.getElementsByTagName(MD.e_Uri);
		if (children != null && children.getLength() > 0) {
			for (int i = 0; i < children.getLength(); i++) {
				Element element = (Element) children.item(i);
				String s = element.getAttribute(MD.a_Uri);
				if (!s.isEmpty()) {
					// This strips the file: scheme, e.g. "file:onto.owl" becomes "onto.owl".
					if (s.startsWith("file:/") || s.startsWith("file:\\")) {
						s = s.substring(s.startsWith("file:/") && !(s.length() > 7 && s.charAt(7) == ':') ? 5 : 6);
					} else if (s.startsWith("file:")) {
						s = s.substring(5);
					}
					// A bare file name is resolved against the catalog's directory (this.file, not
					// the parameter). A path with a separator is used as given.
					if ((s.indexOf('/') == -1 && s.indexOf('\\') == -1 && s.indexOf(File.separator) == -1)) {
						s = this.file.getParent() + File.separator + s;
					}

					// Each entry goes through getFile's checks and is then parsed as OWL whatever
					// its extension.
					File f = getFile(s);
					parseOWLFile(f);
				}
			}
		}
	}

	private void parseOWLFile(File file) throws IOException, ParserConfigurationException, SAXException {
		doc = XmlUtil.getDocumentBuilder().parse(file);

		// Collect all namespaces.
		parseOWLNamespaces();

		// Process Owl elements.
		String namespace = getNamespaceOWL();
		// The ontology is parsed before the other elements because it sets currentOntologyURI,
		// which getOWLUri uses to resolve rdf:ID and '#'-relative names. A file without a
		// top-level owl:Ontology keeps the previous file's currentOntologyURI.
		if (namespace != null && !namespace.isEmpty()) {
			parseOWLOntology(namespace);
		}

		// Process all other elements.
		for (String ns : namespaces.values()) {
			// Every namespace collected so far is scanned, including those from earlier catalog
			// files, and each parser looks up elements in that namespace. A URI bound to two
			// prefixes is scanned twice.
			parseOWLClasses(ns);
			parseOWLDatatypeProperties(ns);
			parseOWLObjectProperties(ns);
			parseRDFSDatatypes(ns);
			parseProperties(ns);
		}
	}

	// Parse OWL namespaces.
	private void parseOWLNamespaces() {
		Element root = doc.getDocumentElement();
		
		// This is the fallback ontology URI when owl:Ontology has no rdf:about, and the second key
		// for the ontology in owlUriOntologies.
		baseURI = W3cOwlCommon.removeSeparator(root.getBaseURI());

		NamedNodeMap attributes = root.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			String prefix = attribute.getLocalName();
			// xml:base is skipped. Every other root attribute, not only xmlns declarations, is
			// stored under its local name. The map is not cleared between files, so a later file's
			// prefix overwrites an earlier one.
			if (prefix.equalsIgnoreCase("base")) {
				continue;
			}
			String uri = attribute.getNodeValue();
			namespaces.put(prefix, uri);
		}
	}

	// Get namespace by prefix.
	private String getNamespace(String prefix) {
		return namespaces.get(prefix);
	}

	// Get OWL namespace.
	private String getNamespaceOWL() {
		return getNamespace("owl");
	}

	// Get RDF namespace.
	private String getNamespaceRDF() {
		return getNamespace("rdf");
	}

	// Get RDFS namespace.
	private String getNamespaceRDFS() {
		return getNamespace("rdfs");
	}

	// Get XSD namespace.
	private String getNamespaceXSD() {
		return getNamespace("xsd");
	}

	// Parse OWL Ontology.
	private void parseOWLOntology(String namespace) {
		String uri;
		String name;

		// Get owl:Ontology
		NodeList nl = doc.getElementsByTagNameNS(namespace, MD.e_Ontology);
		if (nl == null) {
			return;
		}

		// Valid owl:Ontology?
		Element ontologyElement = (Element) nl.item(0);
		// Only the first owl:Ontology is used, and only if it is a direct child of the root
		// element.
		if (ontologyElement == null || ontologyElement.getParentNode() != doc.getDocumentElement()) {
			return;
		}

		// Set URI.
		uri = getOWLUri(ontologyElement, MD.a_About);
		// Without rdf:about, the document base URI becomes the ontology URI.
		if (!uri.isEmpty()) {
			currentOntologyURI = uri;
		} else {
			currentOntologyURI = baseURI;
			uri = baseURI;
		}

		// Does it exist already?
		OWLOntology ontology = getOWLOntology(uri);
		// An ontology seen again, e.g. from another catalog file, is not recreated, but its
		// descriptions are applied again.
		if (ontology == null) {

			// Create ontology.
			name = W3cOwlCommon.getUriFragment(uri);
			ontology = new OWLOntology(uri, name);
			
			// Version info comes from the first child node of the first owl:versionInfo, and only
			// for a new ontology.
			nl = ontologyElement.getElementsByTagNameNS(getNamespaceOWL(), MD.e_VersionInfo);
			
			if (nl != null && nl.getLength() > 0 ) {
				Element vElement = (Element) nl.item(0);
				if ( vElement != null && vElement.getFirstChild() != null ) {
					ontology.setVersionInfo(vElement.getFirstChild().getNodeValue());
				}
			}

			// Add to owlOntologies.
			owlOntologies.add(ontology);

			// Add to owlUriOntologies.
			owlUriOntologies.put(uri, ontology);
			// The ontology is also registered under the document base URI, so a class whose URI
			// base is that base still finds it.
			if (!uri.equals(baseURI)) {
				owlUriOntologies.put(baseURI, ontology);
			}
		}

		// Set text descriptions.
		setOWLTextualDescriptions(ontologyElement, ontology);
	}

	// Get OWL Ontology.
	private OWLOntology getOWLOntology(String uri) {
		if (uri.isEmpty()) {
			return null;
		}
		OWLOntology ontology = owlUriOntologies.get(uri);
		return ontology;
	}

	// Parse OWL Classes.
	private void parseOWLClasses(String namespace) {

		// Should the namespace be processed?
		if (!isImportableOWLClass(namespace)) {
			return;
		}

		// Get owl:Class
		NodeList nl = doc.getElementsByTagNameNS(namespace, MD.e_Class);
		if (nl == null) {
			return;
		}

		for (int i = 0; i < nl.getLength(); i++) {

			// Valid owl:Class?
			Element classElement = (Element) nl.item(i);
			// Only top-level class elements are declarations; nested ones, e.g. inside
			// rdfs:subClassOf, are references.
			if (classElement.getParentNode() != doc.getDocumentElement()) {
				continue;
			}

			// Parse OWL Class.
			parseOWLClass(classElement);
		}
	}

	// Parse OWL Class.
	private void parseOWLClass(Element classElement) {
		// Get URI and name.
		String uri = getOWLUri(classElement, MD.a_About);
		String name = getOWLName(classElement, MD.a_About);
		if (name.isEmpty()) {
			return;
		}

		// Does it exist already?
		OWLClass owlClass = owlClasses.get(uri);
		// Classes are keyed by full URI. A repeated declaration updates the existing entry and
		// appends its subClassOf values.
		if (owlClass == null) {

			// Create OWL Class.
			owlClass = new OWLClass(uri, name);

			// Add to owlClasses.
			owlClasses.put(uri, owlClass);
		}

		// Set text descriptions.
		setOWLTextualDescriptions(classElement, owlClass);

		// Add subClassOf.
		NodeList nl = classElement.getElementsByTagNameNS(getNamespaceRDFS(), MD.e_SubClassOf);
		if (nl != null && nl.getLength() > 0) {

			// getElementsByTagNameNS searches all descendants, so an rdfs:subClassOf nested deeper
			// inside the class element is collected too.
			for (int j = 0; j < nl.getLength(); j++) {

				// Verify rdfs:subClassOf.
				Element subClassOfElement = (Element) nl.item(j);

				// Add subClassOf(s).
				ArrayList<String> localSubClassOf = new ArrayList<String>();
				// An rdf:resource wins. Otherwise nested owl:Class elements are read, and
				// rdfs:Class ones only when no owl:Class gave a URI.
				getSubObjectsOf(subClassOfElement, getNamespaceOWL(), MD.e_Class, localSubClassOf);
				if (localSubClassOf.size() == 0) {
					getSubObjectsOf(subClassOfElement, getNamespaceRDFS(), MD.e_Class, localSubClassOf);
				}
				for (String subClassOf : localSubClassOf) {
					owlClass.addSubClassOf(subClassOf);
				}
			}
		}
	}

	// Parse OWL DatatypeProperties.
	private void parseOWLDatatypeProperties(String namespace) {

		// Get owl:DatatypeProperty(s)
		NodeList nl = doc.getElementsByTagNameNS(namespace, MD.e_DatatypeProperty);
		if (nl != null) {

			// Get the owl:DatatypeProperty(s)
			for (int i = 0; i < nl.getLength(); i++) {

				// Parse OWL DatatypeProperty.
				parseOWLDatatypeProperty((Element) nl.item(i));
			}
		}

		// Look for owl:DatatypeProperty elements defined as rdf:Property(s).
		ArrayList<Element> list = new ArrayList<Element>();
		// rdf:Property elements whose rdf:type is owl:DatatypeProperty are parsed the same way.
		getOWLProperty(namespace, "DatatypeProperty", "owl", list);

		// Add Properties in owl namespace formatted as owl:DatatypeProperty
		for (Element element : list) {

			// Parse OWL DatatypeProperty.
			parseOWLDatatypeProperty(element);
		}
	}

	// Parse OWL DatatypeProperty.
	private void parseOWLDatatypeProperty(Element datatypePropertyElement) {
		// Get URI and name.
		String uri = getOWLUri(datatypePropertyElement, MD.a_About);
		String name = getOWLName(datatypePropertyElement, MD.a_About);
		if (name.isEmpty()) {
			return;
		}

		// Get rdfs:domain, return if none found.
		NodeList nl = datatypePropertyElement.getElementsByTagNameNS(getNamespaceRDFS(), MD.e_Domain);
		// A datatype property without rdfs:domain is dropped, since the domain decides which class
		// gets the attribute.
		if (nl == null || nl.getLength() == 0) {
			return;
		}

		// Does it exist already?
		OWLDatatypeProperty owlDatatypeProperty = owlDatatypeProperties.get(uri);
		if (owlDatatypeProperty == null) {

			// Create OwlDatatypeProperty.
			owlDatatypeProperty = new OWLDatatypeProperty(uri, name);

			// Add owlDatatypeProperty.
			owlDatatypeProperties.put(uri, owlDatatypeProperty);
		}

		// Set text descriptions.
		setOWLTextualDescriptions(datatypePropertyElement, owlDatatypeProperty);

		// Add rdfs:domain(s).
		for (int k = 0; k < nl.getLength(); k++) {
			Element domainElement = (Element) nl.item(k);
			String domain = getOWLUri(domainElement, MD.a_Resource);
			if (!domain.isEmpty()) {
				owlDatatypeProperty.addDomain(domain);
			}
		}

		// Add rdfs:range.
		nl = datatypePropertyElement.getElementsByTagNameNS(getNamespaceRDFS(), MD.e_Range);
		// Only the first rdfs:range is kept.
		if (nl != null && nl.getLength() > 0) {
			Element rangeElement = (Element) nl.item(0);
			String range = getOWLUri(rangeElement, MD.a_Resource);
			if (!range.isEmpty()) {
				owlDatatypeProperty.setRange(range);
			}
		}
	}

	// Parse OWL ObjectProperties.
	private void parseOWLObjectProperties(String namespace) {

		// Get owl:ObjectProperty(ies)
		NodeList nl = doc.getElementsByTagNameNS(namespace, MD.e_ObjectProperty);
		if (nl != null) {

			// Get the owl:ObjectProperty(ies)
			for (int i = 0; i < nl.getLength(); i++) {

				// Parse OWLObjectProperty.
				parseOWLObjectProperty((Element) nl.item(i));
			}
		}

		// Look for owl:ObjectProperty elements defined as rdf:Property(ies).
		ArrayList<Element> list = new ArrayList<Element>();
		getOWLProperty(namespace, "ObjectProperty", "owl", list);

		// Add Properties in owl namespace formatted as owl:ObjectProperty
		for (Element element : list) {

			// Parse OWLObjectProperty.
			parseOWLObjectProperty(element);
		}
	}

	// Parse OWLObjectProperty.
	private void parseOWLObjectProperty(Element objectPropertyElement) {
		// Get URI and name.
		String uri = getOWLUri(objectPropertyElement, MD.a_About);
		String name = getOWLName(objectPropertyElement, MD.a_About);
		if (name.isEmpty()) {
			return;
		}

		// Get rdfs:domain, return if none found.
		NodeList nl = objectPropertyElement.getElementsByTagNameNS(getNamespaceRDFS(), MD.e_Domain);
		// An object property needs both a domain and a range; with either missing it is dropped.
		if (nl == null || nl.getLength() == 0) {
			return;
		}

		// Get rdfs:range, return if none found.
		NodeList nl2 = objectPropertyElement.getElementsByTagNameNS(getNamespaceRDFS(), MD.e_Range);
		if (nl2 == null || nl2.getLength() == 0) {
			return;
		}

		// Does it exist already?
		OWLObjectProperty owlObjectProperty = owlObjectProperties.get(uri);
		if (owlObjectProperty == null) {

			// Create OwlObjectProperty.
			owlObjectProperty = new OWLObjectProperty(uri, name);

			// Add owlObjectProperty.
			owlObjectProperties.put(uri, owlObjectProperty);
		}

		// Set text descriptions.
		setOWLTextualDescriptions(objectPropertyElement, owlObjectProperty);

		// Add rdfs:domain(s). Make sure there is only one.
		String domain = getOWLUri((Element) nl.item(0), MD.a_Resource);
		// Only the first rdfs:domain and rdfs:range are used, and only while unset, so for a URI
		// declared twice the first declaration wins. Datatype properties, by contrast, collect
		// every domain.
		if (!domain.isEmpty() && owlObjectProperty.getDomains().size() == 0) {
			owlObjectProperty.addDomain(domain);
		}

		// Set rdfs:range. Make sure there is only one.
		String range = getOWLUri((Element) nl2.item(0), MD.a_Resource);
		if (!range.isEmpty() && owlObjectProperty.getRange().isEmpty()) {
			owlObjectProperty.setRange(range);
		}
	}

	// Parse RDFS Datatypes.
	private void parseRDFSDatatypes(String namespace) {

		// Should the namespace be processed?
		if (!isImportableRDFSDatatype(namespace)) {
			return;
		}

		// Get rdfs:Datatype
		NodeList nl = doc.getElementsByTagNameNS(namespace, MD.e_Datatype);
		if (nl == null) {
			return;
		}

		for (int i = 0; i < nl.getLength(); i++) {

			// Valid rdfs:Datatype?
			Element datatypeElement = (Element) nl.item(i);
			if (datatypeElement.getParentNode() != doc.getDocumentElement()) {
				continue;
			}

			// Parse RDFS Datatype
			parseRDFSDatatype(datatypeElement);
		}
	}

	// Parse RDFS Datatype.
	private void parseRDFSDatatype(Element datatypeElement) {
		// Get URI and name.
		String uri = getOWLUri(datatypeElement, MD.a_About);
		String name = getOWLName(datatypeElement, MD.a_About);
		if (name.isEmpty()) {
			return;
		}

		// Does it exist already?
		RDFSDatatype rdfsDatatype = rdfsDatatypes.get(uri);
		if (rdfsDatatype == null) {

			// Create RDFS Datatype.
			rdfsDatatype = new RDFSDatatype(uri, name);

			// Add to rdfsDatatypes.
			rdfsDatatypes.put(uri, rdfsDatatype);
		}

		// Set text descriptions.
		setOWLTextualDescriptions(datatypeElement, rdfsDatatype);
	}

	// Parse Properties.
	private void parseProperties(String namespace) {

		if (namespace.equals(getNamespaceOWL())) {

			// Get owl:AnnotationProperty(ies)
			NodeList nl = doc.getElementsByTagNameNS(namespace, MD.e_AnnotationProperty);
			if (nl != null) {

				// Get the owl:AnnotationProperty(ies)
				for (int i = 0; i < nl.getLength(); i++) {

					// Parse Property.
					Element element = (Element) nl.item(i);
					String uri = getOWLUri(element, MD.a_About);
					// The type is the OWL namespace URI with the name appended, the form
					// isAnnotation later splits into base and fragment.
					parseProperty(uri, getNamespaceOWL() + "AnnotationProperty", "");
				}
			}

			return;
		}

		// Every top-level element of a non-OWL namespace is a property candidate. The OWL
		// namespace contributes only owl:AnnotationProperty.
		NodeList nl = doc.getElementsByTagNameNS(namespace, "*");
		if (nl == null) {
			return;
		}

		for (int i = 0; i < nl.getLength(); i++) {

			// Valid Property?
			Element element = (Element) nl.item(i);
			if (element.getParentNode() != doc.getDocumentElement()) {
				continue;
			}

			// rdfs:Class elements are classes, not properties.
			if (namespace.equals(getNamespaceRDFS()) && element.getLocalName().equals("Class")) {
				continue;
			}

			// Get property URI
			String uri = getOWLUri(element, MD.a_About);
			if (uri.isEmpty()) {
				continue;
			}

			String type = "";
			String subPropertyOf = "";

			// Get rdfs:subPropertyOf
			NodeList nl2 = element.getElementsByTagNameNS(getNamespaceRDFS(), MD.e_SubPropertyOf);

			// Get rdf:type
			NodeList nl3 = element.getElementsByTagNameNS(getNamespaceRDF(), MD.e_Type);
			// rdf:type has priority; rdfs:subPropertyOf is read only when there is no rdf:type.
			if (nl3 != null && nl3.getLength() != 0) {
				Element nl3Element = (Element) nl3.item(0);
				type = getOWLUri(nl3Element, MD.a_Resource);
				if (type == null || type.isEmpty()) {
					type = "";
				}
			} else if (nl2 != null && nl2.getLength() != 0) {
				Element nl2Element = (Element) nl2.item(0);
				ArrayList<String> localSubPropertyOf = new ArrayList<String>();
				getSubObjectsOf(nl2Element, getNamespaceRDF(), MD.e_Property, localSubPropertyOf);
				if (localSubPropertyOf.size() > 0) {
					subPropertyOf = localSubPropertyOf.get(0);
				}
			}

			// Parse Property
			parseProperty(uri, type, subPropertyOf);
		}
	}

	// Parse Property.
	private void parseProperty(String uri, String type, String subPropertyOf) {
		// An entry with neither a type nor a parent cannot be classified and is dropped.
		if (uri.isEmpty() || (type.isEmpty() && subPropertyOf.isEmpty())) {
			return;
		}

		RDFProperty rdfProperty = properties.get(uri);
		// The first registration of a URI wins; later type or parent values are ignored.
		if (rdfProperty == null) {
			// Create Property.
			String name = W3cOwlCommon.getUriFragment(uri);
			rdfProperty = new RDFProperty(uri, name);

			// Add to properties
			properties.put(uri, rdfProperty);

			if (!type.isEmpty()) {
				rdfProperty.setType(type);
			} else if (!subPropertyOf.isEmpty()) {
				rdfProperty.setSubPropertyOf(subPropertyOf);
			}
		}
	}

	// Process OWL Classes.
	private void processOWLClasses() {
		for (OWLClass owlClass : owlClasses.values()) {

			// Add owlClass to the corresponding owlOntology.
			OWLOntology owlOntology = getOWLOntology(W3cOwlCommon.getUriBase(owlClass.getURI(), true));
			// A class whose URI base matches no loaded ontology is never attached, so createModel
			// creates no MIRClass for it.
			if (owlOntology != null) {
				owlOntology.addOWLClass(owlClass.getName(), owlClass);
			}
		}
	}

	// Process OWL Datatype Properties.
	private void processOWLDatatypeProperties() {
		for (OWLDatatypeProperty DatatypeProperty : owlDatatypeProperties.values()) {

			// Get owlClass from current DatatypeProperty then add DatatypeProperty to it.
			OWLOntology owlOntology = getOWLOntology(W3cOwlCommon.getUriBase(DatatypeProperty.getURI(), true));

			// A property whose own URI base matches no ontology is skipped even when its domain
			// class is known.
			if (owlOntology == null) {
				continue;
			}

			ArrayList<String> domains = DatatypeProperty.getDomains();
			for (String domain : domains) {

				// The attribute is added to every domain class that resolves; unresolved domains
				// are skipped.
				OWLClass owlClass = getOWLClass(domain);
				if (owlClass != null) {
					owlClass.addOWLDatatypeProperty(DatatypeProperty.getName(), DatatypeProperty);
				}
			}
		}
	}

	// Get a property contained in nl.
	// If firstOnly is true, only the first property in the language determined by the following precedence sequence is provided:
	// 1. LANGUAGE_EN.
	// 2. LANGUAGE_EN_US.
	// 3. Language without the xml:lang attribute.
	// 4. The first property found in the list of NodeList elements.
	// If firstOnly is false, all possible nodes in the NodeList are returned.
	private String getValue(NodeList nl, boolean firstOnly) {
		String result = "";

		if (nl == null || nl.getLength() == 0) {
			return result;
		}

		TreeMap<String, ArrayList<String>> objects = new TreeMap<String, ArrayList<String>>();
		ArrayList<String> list;
		Element element;
		String language;

		for (int i = 0; i < nl.getLength(); i++) {
			element = (Element) nl.item(i);
			if (element.getFirstChild() == null) {
				continue;
			}

			// Initialize value and language.
			// If the language attribute is absent. "" is returned.
			language = element.getAttribute("xml:lang");

			// Add object to objects.
			list = objects.get(language);
			if (list == null) {
				list = new ArrayList<String>();
				objects.put(language, list);
			}
			list.add(element.getFirstChild().getNodeValue());
		}

		if (objects.size() > 0) {
			// The precedence is "en", then "en-US", then untagged values (getAttribute gives ""
			// when xml:lang is absent), then the fallback below.
			if (objects.get(LANGUAGE_EN) != null) {
				list = objects.get(LANGUAGE_EN);
			} else if (objects.get(LANGUAGE_EN_US) != null) {
				list = objects.get(LANGUAGE_EN_US);
			} else if (objects.get("") != null) {
				list = objects.get("");
			} else {
				// objects is a TreeMap, so this fallback takes the language tag that sorts first
				// as a string, not the first element in document order.
				list = objects.firstEntry().getValue();
			}
			
			if (list.size() > 0) {
				if (firstOnly) {
					result = list.get(0);
				} else {
					for (String val : list) {
						if (!result.isEmpty()) {
							result += "\n";
						}
						result += val;
					}
				}
			}
		}

		return result;
	}
	
	// Set the label and the comments of the OWL object rdfObject.
	private void setOWLTextualDescriptions(Element element, RDFSResource rdfsObject) {
		NodeList nl;
		String value;
		
		// Set label.
		nl = element.getElementsByTagNameNS(getNamespaceRDFS(), MD.e_Label);
		value = getValue(nl, true);
		if (!value.isEmpty()) {
			rdfsObject.setLabel(value);
		}

		// Set comments.
		nl = element.getElementsByTagNameNS(getNamespaceRDFS(), MD.e_Comment);
		// All comments in the chosen language are joined with newlines, e.g. "a" and "b" give
		// "a\nb". The label keeps only the first value.
		value = getValue(nl, false);
		if (!value.isEmpty()) {
			rdfsObject.setComment(value);
		}

		// Any descendant element outside the OWL, RDF, RDFS and XSD namespaces with a non-empty
		// first child value is kept as a property, keyed by namespace URI plus local name. Only
		// those later resolved as annotations become notes.
		NodeList children = element.getElementsByTagNameNS("*", "*");
		if (children == null || children.getLength() <= 0) {
			return;
		}
		
		for (int i = 0; i < children.getLength(); i++) {
			Element childElement = (Element) children.item(i);
			String uri = childElement.getNamespaceURI();
			if (uri.equals(getNamespaceOWL())
					|| uri.equals(getNamespaceRDF())
					|| uri.equals(getNamespaceRDFS())
					|| uri.equals(getNamespaceXSD())) {
				continue;
			}
			Node child = childElement.getFirstChild();
			if (child != null) {
				value = child.getNodeValue();
				if (!value.isEmpty()) {
					String name = childElement.getLocalName();
					rdfsObject.addProperty(uri + name, name, value);
				}
			}
		}
	}

	// Get SubClassOf or SubPropertyOf elements.
	private void getSubObjectsOf(Element element, String namespace, String elementType, ArrayList<String> list) {
		String uri = getOWLUri(element, MD.a_Resource);
		if (!uri.isEmpty()) {
			list.add(uri);
		} else {

			NodeList subClassOfList = element.getElementsByTagNameNS(namespace, elementType);
			if (subClassOfList != null && subClassOfList.getLength() > 0) {

				for (int j = 0; j < subClassOfList.getLength(); j++) {
					Element subElement = (Element) subClassOfList.item(j);
					uri = getOWLUri(subElement, MD.a_About);
					if (!uri.isEmpty()) {
						list.add(uri);
					}
				}
			}
		}
	}

	// Get the OWL Property of type knownType in the OWL namespace owlNS.
	// The results are in the list.
	private void getOWLProperty(String namespace, String knownType, String owlNS, ArrayList<Element> list) {
		NodeList nl = doc.getElementsByTagNameNS(namespace, MD.e_Property);
		if (nl != null) {

			// Find the owl:knownType(s)
			for (int i = 0; i < nl.getLength(); i++) {

				// Check if the Owl property is a rdf:type.
				Element element = (Element) nl.item(i);
				NodeList owlList = element.getElementsByTagNameNS(getNamespaceRDF(), MD.e_Type);
				if (owlList == null || owlList.getLength() == 0) {
					continue;
				}

				// Check if the rdf:type is a owl:knownType
				for (int j = 0; j < owlList.getLength(); j++) {
					Element oElement = (Element) owlList.item(j);
					// The rdf:type namespace and fragment are compared with the owlNS prefix's URI
					// and with knownType, ignoring case.
					String uri = getOWLUri(oElement, MD.a_Resource);

					// Get namespace base.
					String ns = W3cOwlCommon.getUriBase(uri, false);

					// Compare namespace and fragment, then add the Element into the list
					if (getNamespace(owlNS).equalsIgnoreCase(ns)
							&& W3cOwlCommon.getUriFragment(uri).equalsIgnoreCase(knownType)) {
						list.add(element);
						// Stopping at the first match lists each element only once.
						break;
					}
				}
			}
		}
	}

	// Get the OWLClass corresponding to uri.
	private OWLClass getOWLClass(String uri) {
		OWLClass owlClass = null;

		// Get owlOntology.
		String base = W3cOwlCommon.getUriBase(uri, true);
		String name = W3cOwlCommon.getUriFragment(uri);
		OWLOntology owlOntology = getOWLOntology(base);

		// Get owlClass.
		if (owlOntology != null && !name.isEmpty()) {
			owlClass = owlOntology.getOWLClass(name);
		}

		return owlClass;
	}

	// Gets the owlUri.
	// If the owlUri is not present in rdf:About, rdf:ID is used.
	private String getOWLUri(Element element, String owlUri) {

		// look in rdf:About.
		String uri = getATT(element, getNamespaceRDF(), owlUri);

		// If there is no name, look in rdf:ID.
		String name = W3cOwlCommon.getUriFragment(uri);
		if (name.isEmpty()) {
			String id = getATT(element, getNamespaceRDF(), MD.a_ID);
			if (!id.isEmpty()) {
				uri = W3cOwlCommon.addSeparator(currentOntologyURI) + id;
			}
		} else if (uri.length() > 0 && uri.charAt(0) == '#') {
			uri = currentOntologyURI + uri;
		}
		return uri;
	}

	// Test if the OWL class should be processed.
	private boolean isImportableOWLClass(String namespace) {
		if (namespace.equals(getNamespaceOWL()) || namespace.equals(getNamespaceRDFS())) {
			return true;
		}

		return false;
	}

	// Test if the RDFS datatype should be processed.
	private boolean isImportableRDFSDatatype(String namespace) {
		if (namespace.equals(getNamespaceRDFS())) {
			return true;
		}

		return false;
	}

	// Gets the OWL Name.
	// If this name is not present in rdf:About, rdf:ID is used.
	private String getOWLName(Element element, String owlUri) {

		// look in rdf:About.
		String uri = getATT(element, getNamespaceRDF(), owlUri);
		String name = W3cOwlCommon.getUriFragment(uri);

		// If there is no name, look in rdf:ID.
		if (name.isEmpty()) {
			name = getATT(element, getNamespaceRDF(), MD.a_ID);
		}

		return name;
	}

	// Gets the value of the attribute attribute in namespace.
	private String getATT(Element element, String namespace, String att) {
		String value = element.getAttributeNS(namespace, att);
		return value;
	}

	// Create MIRObject for each element in the parsed file.
	private void createModel() throws MIRException {

		// Create the MIRStoreModel object.
		model = new MIRStoreModel();

		// Create data type converter for OWL datatypes.
		MIRDataStoreVersion v = new MIRDataStoreVersion("W3C OWL", 2, 0, 0);
		owlDataTypeConverter = new MIRDataTypeConverter(v);

		// Create data type converter for rdf datatypes.
		v = new MIRDataStoreVersion("W3C RDF", 1, 0, 0);
		rdfDataTypeConverter = new MIRDataTypeConverter(v);

		// Create data type converter for rdfs datatypes.
		v = new MIRDataStoreVersion("W3C RDFS", 1, 0, 0);
		rdfsDataTypeConverter = new MIRDataTypeConverter(v);

		// Create data type converter for xsd datatypes.
		v = new MIRDataStoreVersion("W3C XML XSD", 1, 0, 0);
		xsdDataTypeConverter = new MIRDataTypeConverter(v);

		// Set the model base types.
		MIRDataTypeLib.setDataStore(model, owlDataTypeConverter.getTargetDataStore());

		// Create main design package.
		MIRDesignPackage mainDp = new MIRDesignPackage();
		mainDp.setName("Imported Ontologies");
		mainDp.setUserDefined(false);
		model.addDesignPackage(mainDp);

		// Create the design packages.
		MBI_OWL.CREATING_PACKAGES.log(log);
		// Packages come first because createClass and createAssociation take the parent package
		// from ontology.getMIRObject().
		for (OWLOntology ontology : owlOntologies) {
			createDesignPackage(ontology, mainDp);
		}

		// Create classes.
		MBI_OWL.CREATING_CLASSES.log(log);
		for (OWLOntology ontology : owlOntologies) {
			MIRObject parentPackage = ontology.getMIRObject();
			if (parentPackage != null && parentPackage.getElementType() == MIRElementType.DESIGN_PACKAGE) {
				for (OWLClass owlClass : ontology.getOWLClasses()) {
					createClass(owlClass, (MIRDesignPackage) parentPackage);
				}
			}
		}

		// Create Class relationships.
		MBI_OWL.CREATING_RELATIONSHIPS.log(log);

		// Create Class generalization relationships
		for (MIRClass mirObject : classes) {
			// This runs after all classes exist, so a super class declared later, or in another
			// file, still resolves.
			createGeneralization(mirObject);
		}

		// Create Class Association relationships
		createAssociations();
	}

	// Create design package.
	private void createDesignPackage(OWLOntology owlObject, MIRDesignPackage parentPackage) {
		MIRDesignPackage dp = new MIRDesignPackage();

		// Set logical and physical names.
		setLogicalAndPhysicalNames(dp, owlObject);

		dp.setUserDefined(true);

		// Set text descriptions.
		setTextualDescriptions(dp, owlObject);

		if (!owlObject.getVersionInfo().isEmpty()) {
			createNote(dp, MD.e_VersionInfo, owlObject.getVersionInfo());
		}
		
		// Add the package to parentPackage.
		parentPackage.addNamespaceElementUniqueName(dp);

		// Set OWL object reference.
		getObjectUserData(dp).owlObject = owlObject;

		// Set MIRObject reference in OWL object.
		owlObject.setMIRObject(dp);
	}

	// Create class.
	private void createClass(OWLClass owlObject, MIRDesignPackage parentPackage) {
		MIRClass mirClass = new MIRClass();

		// Set logical and physical names.
		setLogicalAndPhysicalNames(mirClass, owlObject);

		// Set text descriptions.
		setTextualDescriptions(mirClass, owlObject);

		// Add the class to parentPackage.
		parentPackage.addNamespaceElementUniqueName(mirClass);

		// Add Class to classes list.
		classes.add(mirClass);

		// Set OWL class link.
		getObjectUserData(mirClass).owlObject = owlObject;

		// Set MIRClass reference in OWL object.
		owlObject.setMIRObject(mirClass);

		// Create Class attributes from OWLDatatypeProperties.
		for (OWLDatatypeProperty DatatypeProperty : owlObject.getOWLDatatypeProperties()) {
			createAttribute(DatatypeProperty, mirClass);
		}
	}

	// Create Class attribute from owlDatatypeProperty.
	private void createAttribute(OWLDatatypeProperty owlDatatypeProperty, MIRClass mirClass) {
		MIRAttribute mirAttribute = new MIRAttribute();

		// Set logical and physical names.
		setLogicalAndPhysicalNames(mirAttribute, owlDatatypeProperty);

		// Set text descriptions.
		setTextualDescriptions(mirAttribute, owlDatatypeProperty);

		// Add Class attribute to mirClass.
		mirAttribute.setPosition((short)mirClass.getFeatureCount());
		// The position was read before this add, so attributes get 0, 1, 2 in the order of
		// getOWLDatatypeProperties.
		mirClass.addFeature(mirAttribute);

		// Add AttributeType to mirAttribute
		mirAttribute.addType(createAttributeType(owlDatatypeProperty.getRange()));
	}

	// Create Class Generalization
	private void createGeneralization(MIRClass mirClass) {

		// Get OWL class using mirCLass.
		OWLClass owlC = (OWLClass) getObjectUserData(mirClass).owlObject;
		if (owlC == null) {
			return;
		}

		ArrayList<String> subClassOfList = owlC.getSubClassOf();
		if (subClassOfList.size() == 0) {
			return;
		}

		for (String uri : subClassOfList) {

			// Create owlGeneralization determining
			// the super class and the sub class from the subClassOf list.
			OWLClass superClass = owlClasses.get(uri);
			// Super classes are looked up by full URI. References to unparsed classes, or to
			// classes never created because no ontology took them, are skipped.
			if (superClass == null || superClass.getMIRObject() == null) {
				continue;
			}
			MIRClass mirCSuperClass = (MIRClass) superClass.getMIRObject();

			// Create MIRGeneralization
			MIRGeneralization gene = new MIRGeneralization();
			// The generalization is placed in the super class's namespace.
			mirCSuperClass.getNamespace().addNamespaceElementUniqueName(gene);

			MIRBridgeLib.getSupertypeGeneralizationRole(gene, mirCSuperClass, true);
			MIRBridgeLib.getSubtypeGeneralizationRole(gene, mirClass, true);

		}
	}

	// Create classes Association.
	private void createAssociations() {
		for (OWLObjectProperty owlObjectProperty : owlObjectProperties.values()) {

			// Get base.
			String uri1 = owlObjectProperty.getURI();
			String base = W3cOwlCommon.getUriBase(uri1, true);

			// Find owlOntology, which contains owlObjectProperty
			OWLOntology owlOntology = getOWLOntology(base);
			if (owlOntology == null) {
				continue;
			}

			// Get Source and Target URIs
			String target = owlObjectProperty.getRange();
			String source = "";
			// Only the first domain is used as the association end.
			if (owlObjectProperty.getDomains().size() > 0) {
				source = owlObjectProperty.getDomains().get(0);
			}
			if (target.isEmpty() || source.isEmpty()) {
				continue;
			}

			// Get the corresponding owlClasses.
			// The owlClassSource is used an anchor so it corresponds to target.
			OWLClass owlClassTarget = getOWLClass(target);
			// Both ends resolve through the ontology of their own URI base. A class whose base
			// matches no loaded ontology skips the association.
			OWLClass owlClassSource = getOWLClass(source);
			if (owlClassTarget == null || owlClassSource == null) {
				continue;
			}

			MIRClass targetObject = (MIRClass) owlClassTarget.getMIRObject();
			MIRClass sourceObject = (MIRClass) owlClassSource.getMIRObject();
			if (targetObject == null || sourceObject == null) {
				continue;
			}

			// Create Association between targetObject (source role) and sourceObject.
			createAssociation(owlObjectProperty, owlOntology, targetObject, sourceObject);
		}
	}

	// Create a MIRAssociation between sourceObject and targetObject.
	// The owlInfo is set in the association object.
	private void createAssociation(OWLObjectProperty owlObject, OWLOntology owlOntology, MIRClass sourceObject,
			MIRClass targetObject) {
		MIRAssociation mirAssociation = new MIRAssociation();

		// Set logical and physical names.
		setLogicalAndPhysicalNames(mirAssociation, owlObject);

		// Set text descriptions.
		setTextualDescriptions(mirAssociation, owlObject);

		// Add the mirAssociation to the owlOntology mirObject.
		MIRDesignPackage owlMirObject = (MIRDesignPackage)owlOntology.getMIRObject();
		// The association goes into the property's ontology package, even when its classes sit in
		// other packages.
		owlMirObject.addNamespaceElementUniqueName(mirAssociation);

		// Set OWL Object in user data.
		getObjectUserData(mirAssociation).owlObject = owlObject;

		// Set MIRObject reference in owlObject.
		owlObject.setMIRObject(mirAssociation);

		// Create association roles and add Objects.

		// Role 1
		MIRAssociationRole role1 = new MIRAssociationRole();
		role1.setSource(true);
		mirAssociation.addAssociationRole(role1);
		// Role 1 is flagged as the source and holds the first class argument. createAssociations
		// passes the range class there, so the domain class ends up in role 2.
		role1.addAssociatedClass(sourceObject);

		// Role 2
		MIRAssociationRole role2 = new MIRAssociationRole();
		mirAssociation.addAssociationRole(role2);
		role2.addAssociatedClass(targetObject);
	}

	// Set name and physicalName.
	private void setLogicalAndPhysicalNames(MIRModelObject mirObject, RDFSResource rdfsObject) {

		String label = rdfsObject.getLabel();
		String name = rdfsObject.getName();

		// If label is empty using name indifferently.
		// Give priority to label.
		if (label.isEmpty()) {
			// A label, when present, becomes the name and the URI fragment the physical name, e.g.
			// name "Person name" with physical name "PersonName".
			mirObject.setName(name);
		} else {
			mirObject.setName(label);
			// Add the physical name.
			mirObject.setPhysicalName(name);
		}
	}

	// Test if the uri type is an OWL Annotation.
	private boolean isAnnotation(String uri, ArrayList<String> visitedURIS) {

		// Check if uri has never been visited before.
		if (visitedURIS.contains(uri)) {
			return false;
		}

		visitedURIS.add(uri);
		RDFProperty prop = properties.get(uri);
		if (prop == null) {
			return false;
		}

		// Check the property type.
		String type = prop.getType();
		if (type.isEmpty()) {
			// A property without rdf:type follows its rdfs:subPropertyOf parent. visitedURIS ends
			// the walk on a cycle, so A sub B with B sub A gives false.
			return isAnnotation(prop.getSubPropertyOf(), visitedURIS);
		}

		String namespace = W3cOwlCommon.getUriBase(type, false);
		String name = W3cOwlCommon.getUriFragment(type);
		// Both owl:AnnotationProperty and plain rdf:Property count as annotations. Namespace and
		// name are compared ignoring case.
		if (!(namespace.equalsIgnoreCase(getNamespaceOWL()) && name.equalsIgnoreCase("AnnotationProperty"))
				&& !(namespace.equalsIgnoreCase(getNamespaceRDF()) && name.equalsIgnoreCase("Property"))) {
			return false;
		}

		return true;
	}

	// Set MIR object textual descriptions.
	// Properties which are annotations are added as notes.
	private void setTextualDescriptions(MIRModelObject mirObject, RDFSResource rdfsObject) {

		mirObject.setDescription(rdfsObject.getComment());

		for (OWLAnnotationProperty property : rdfsObject.getProperties()) {
			// Each property gets a fresh visited list, so one property's walk cannot block
			// another's. A property never registered by parseProperties does not become a note.
			if (isAnnotation(property.getURI(), new ArrayList<String>())) {
				createNote(mirObject, property.getName(), property.getDefinition());
			}
		}
	}

	// Create MIRNote.
	private void createNote(MIRModelObject mirObject, String name, String definition) {

		// An empty value produces no note.
		if (definition.isEmpty()) {
			return;
		}

		MIRNote note = new MIRNote();
		note.setName(name);
		// Like attribute positions, notes are numbered 0, 1, 2 in the order they are added.
		note.setPosition((short) mirObject.getNoteCount());
		note.setValue(definition);
		mirObject.addNote(note);
	}

	// Get a base type.
	private MIRBaseType getBaseType(String type) {
		MIRType mirtype = MIRTypeLib.getType(model, type, MIRElementType.BASE_TYPE);
		// An existing base type of this name is reused, so each name is added to the model only
		// once.
		if (mirtype == null) {
			mirtype = MIRTypeLib.createBaseType(type);
			model.addType(mirtype);
		}

		return (MIRBaseType) mirtype;
	}

	// Create Attribute Type.
	private MIRDerivedType createAttributeType(String range) {

		String nameSpace = W3cOwlCommon.getUriBase(range, false);
		String nativeName = W3cOwlCommon.getUriFragment(range);
		String name;
		MIRDerivedType mirType = null;
		String dataType = "undefined";

		// Check if it is rdf_datatype.

		RDFSDatatype rdfsDatatype = rdfsDatatypes.get(range);

		// A range that names a declared rdfs:Datatype reuses the derived type of that name from an
		// earlier call; its data type stays "undefined".
		if (rdfsDatatype != null) {
			name = rdfsDatatype.getName();
			mirType = (MIRDerivedType) MIRTypeLib.getType(model, name, MIRElementType.DERIVED_TYPE);
		} else {
			// Convert range from OWL to MIR

			// Get datatype from the Datatype converters.
			dataType = retrieveDataTypeInfo(nativeName, nameSpace);

			// Set Name.
			name = MIRBaseTypeList.getDataTypeDisplayName(dataType);
		}

		// For converter-resolved ranges, mirType is still null here, so every call creates a new
		// derived type.
		if (mirType == null){
			mirType = new MIRDerivedType();
			mirType.setName(name);
			mirType.setDataType(dataType);
			mirType.setNativeDataType(nativeName);
			// The base type is looked up by data type name and is created once per model.
			mirType.addDerivedFromConcreteType(getBaseType(mirType.getDataType()));
			if (rdfsDatatype != null) {
				mirType.setUserDefined(true);
				mirType.setUserDataType(true);
				setTextualDescriptions(mirType, rdfsDatatype);
			}
			model.addType(mirType);
	
		}
		

		return mirType;
	}

	// Retrieve data type info.
	private String retrieveDataTypeInfo(String nativeDataType, String nsURI) {

		String dataType;

		// An empty fragment gives "undefined" without consulting any converter.
		if (nativeDataType.isEmpty()) {
			dataType = "undefined";
		} else if (nsURI.equals(getNamespaceOWL())) {
			dataType = owlDataTypeConverter.getImportTypeName(nativeDataType);
		} else if (nsURI.equals(getNamespaceRDF())) {
			dataType = rdfDataTypeConverter.getImportTypeName(nativeDataType);
		} else if (nsURI.equals(getNamespaceRDFS())) {
			dataType = rdfsDataTypeConverter.getImportTypeName(nativeDataType);
		} else {
			// Any namespace other than OWL, RDF and RDFS, not only XSD, goes through the XSD
			// converter.
			dataType = xsdDataTypeConverter.getImportTypeName(nativeDataType);
		}

		return dataType;
	}
}
