/*
 * Imports one analytic report document from a BusinessObjects Enterprise repository into a store
 * model. run logs in with the chosen authentication mode and queries the info store for the
 * document by its numeric ID. It then parses the document's SI_DATA XML through AnalyticXmlUtil
 * and builds a report model holding one "Query" data set, whose attributes and single condition
 * are mapped back to features of a universe model loaded from XML files in the universe directory.
 * The model, universe, converter, type cache, session and info store are shared fields, so login
 * must run before lookup, and importDocument must create the model before any type or connection
 * is added. test only checks login and document lookup, and compute returns a detailed checksum of
 * a model.
 */
package MITI.bridges.bo.analytic.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRBoAnalytic.MBI_BOANLTC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.log.MIRLogger;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.properties.IProperties;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MIRBoAnalyticImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum {

	/**
	 * Native type labels stamped on the report model, the universe store connection, the mirrored
	 * universe classes and the data attributes.
	 */
	private final static String NATIVE_TYPE_ANALYTIC = "Analytic Report";
	private final static String NATIVE_TYPE_CLASS = "Class";
	private final static String NATIVE_TYPE_UNIVERSE = "Universe";
	private final static String NATIVE_TYPE_DIMENSION = "Dimension";
	private final static String NATIVE_TYPE_DETAIL = "Detail";
	private final static String NATIVE_TYPE_MEASURE = "Measure";

	private AnalyticXmlUtil util;
	private IEnterpriseSession enterpriseSession = null;
	private IInfoStore iStore = null;
	private IUserInfo userInfo = null;
	private Integer boEnterpriseVersion;
	private MIRDataTypeConverter dataTypeConverter;
	/**
	 * Directory searched for universe files named "<universeId>.xml"; run sets it from the options
	 * before importModel is called.
	 */
	private String bo_Universes = "";

	private MIRStoreModel model = null;
	private MIRStoreModel universe = null;
	/**
	 * Cache of base types keyed by logical type name, so each base type is created and added to
	 * the model at most once per instance.
	 */
	private HashMap<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	/**
	 * Universe models already loaded, keyed by universe ID, so several lookups of the same
	 * universe read its file only once.
	 */
	private HashMap<String, MIRStoreModel> universeXmiModelHashtable = new HashMap<String, MIRStoreModel>();

	/**
	 * Maps the authentication mode option to the SDK authentication name; an unknown mode is
	 * logged and fails before any connection is attempted. On success it fills enterpriseSession,
	 * userInfo, iStore and boEnterpriseVersion, which lookupReportByID and the callers' status
	 * messages then read.
	 */
	private boolean login(String boRepository, String boLogin, String boPassword, String boRepositoryAuthenticationMode) {

		String authentication = "";
		@SuppressWarnings("unused")
		String authenticationLabel = "";
		if (boRepositoryAuthenticationMode.equals(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE.getId())) {
			authentication = "secEnterprise";
		} else if (boRepositoryAuthenticationMode.equals(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP.getId())) {
			authentication = "secLDAP";
		} else if (boRepositoryAuthenticationMode.equals(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD.getId())) {
			authentication = "secWinAD";
		} else {
			MBI_BOANLTC.ERR_WRONG_AUTH_METHOD.log(boRepositoryAuthenticationMode);
			return false;
		}

		try {
			ISessionMgr sessionMgr = CrystalEnterprise.getSessionMgr();
			enterpriseSession = sessionMgr.logonEx(boLogin, boPassword, boRepository, authentication, sessionMgr.createLogonInfo());
			if (enterpriseSession == null) {
				return false;
			}
			userInfo = enterpriseSession.getUserInfo();

			iStore = (IInfoStore) enterpriseSession.getService("InfoStore");
			// When the password expiry is 0 the session is already open, so this path returns
			// false with enterpriseSession still set; the callers' unconditional logout closes it.
			if (userInfo.getPasswordExpiry() == 0) {
				MBI_BOANLTC.ERR_EXPIRED_PASSWORD.log();
				return false;
			}

			// Read only after login returned true, for the success message in importModel and
			// test.
			boEnterpriseVersion = new Integer(enterpriseSession.getEnterpriseVersion());
		} catch (SDKException e1) {
			MBI_BOANLTC.ERR_LOGIN_ERROR.log(e1, e1.toString());
			return false;
		}
		return true;
	}

	/**
	 * Returns the repository object for a numeric document ID, or null after logging an error. The
	 * ID is parsed to an int first, so only digits reach the query: "1234" gives "... Where
	 * SI_ID=1234 And SI_KIND='Analytic' And SI_INSTANCE=0", while "12a" is rejected here.
	 */
	private IInfoObject lookupReportByID(String documentID) {

		String query;
		IInfoObjects objs = null;

		int analyticID = -1;
		try {
			analyticID = Integer.parseInt(documentID);
		} catch (NumberFormatException e) {
			MBI_BOANLTC.ERR_INVALID_DOCUMENT_ID.log(documentID);
			return null;
		}

		query = "Select SI_ID, SI_NAME, SI_DATA From CI_INFOOBJECTS Where SI_ID=" + analyticID + " And SI_KIND='" + "Analytic"
				+ "' And SI_INSTANCE=0 ";

		try {
			objs = iStore.query(query);
		} catch (SDKException e) {
			MBI_BOANLTC.ERR_INVALID_DOCUMENT_ID.log(documentID);
			return null;
		}

		if (objs == null || objs.isEmpty()) {
			MBI_BOANLTC.ERR_INVALID_DOCUMENT_ID.log(documentID);
			return null;
		}
		// Only the first returned object is used.
		return objs.get(0);
	}

	private String getNonNullString(String value) {
		if (value == null) {
			value = "";
		}
		return value;
	}

	/**
	 * Reads the document's SI_DATA property as XML. If parsing fails, or no universe selection
	 * node is found, it returns without building a model, and run then reports the import error. A
	 * document that is not universe based stops the import with an exception carrying its title.
	 */
	private void importAnalyticXmlData(IInfoObject analytic) throws MIRException {
		IProperties properties = analytic.properties();
		String reportTitle = analytic.getTitle();
		String reportData = this.getNonNullString(properties.getProperty("SI_DATA").getValue().toString());

		util = new AnalyticXmlUtil(reportData, MIRLogger.getLogger());
		if (!util.parseXmlDocument()) {
			return;
		}

		if (!util.isUniverseBased()) {
			throw new MIRException(MBI_BOANLTC.ERR_NOT_BASED_ON_UNIVERSE.getMessage(analytic.getTitle()));
		}
		Element queryDocumentNode = util.getUniverseSelectionNode();
		if (queryDocumentNode == null) {
			return;
		}
		importDocument(reportTitle, queryDocumentNode);
	}

	/**
	 * Creates the report model and its metadata origin, which importModel completes after the
	 * import. The data type converter is built here because importDatatype needs it for every
	 * result object.
	 */
	private void importDocument(String reportTitle, Element queryDocumentNode) throws MIRException {
		MBI_BOANLTC.STS_OPEN_DOC_SUCCESS.log(reportTitle);

		model = new MIRStoreModel();
		model.setName(reportTitle);
		model.setNativeType(NATIVE_TYPE_ANALYTIC);
		model.setStoreType(MIRStoreType.REPORT);

		// Create a metadata origin and add it to the model
		MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
		model.addMetadataOrigin(metadataOrigin);

		// Get data type converter
		MIRDataStoreVersion dataStoreVersion = new MIRDataStoreVersion("BO ANALYTIC", 12, 0, 0);
		dataTypeConverter = new MIRDataTypeConverter(dataStoreVersion, "BO ANALYTIC");

		// Get universe query
		Element universeQueryNode = util.getUniverseQueryNode();
		// Without a universe query node the model is kept, but it gets no design package or data
		// set.
		if (universeQueryNode != null) {

			// Get universe ID from query
			String universeID = util.getUniverseId(universeQueryNode);

			// Get universe model
			if (universeID != null && universeID.length() > 0) {
				// Find the universe among the cached or exported universe files
				universe = this.findUniverseXmiModel(universeID);
				// A missing universe is only logged: the report is still imported, but the
				// universe != null checks in importResultObjects and importFilters then skip every
				// mapping to universe features.
				if (universe == null) {
					MBI_BOANLTC.UNIVERSE_NOT_FOUND.log(universeID, reportTitle);
				}
			}
			// Import report
			importReport(universeQueryNode);

		}
	}

	/**
	 * Builds the "Report" design package with one "Query" data set. Result objects are imported
	 * before filters, so the condition's position follows the attributes: with 3 result items the
	 * attributes get positions 0, 1 and 2 and the condition gets 3.
	 */
	private void importReport(Element universeQuery) {

		// Create a design package
		MIRDesignPackage designPackage = new MIRDesignPackage();
		designPackage.setName("Report");
		designPackage.setUserDefined(false);
		model.addDesignPackage(designPackage);

		// Create a data set (sql query)
		MIRDataSet dataset = new MIRDataSet();
		dataset.setName("Query");
		dataset.setDesignLevel(MIRDesignLevelType.LOGICAL_ONLY);
		dataset.setNativeType("Query");
		designPackage.addNamespaceElement(dataset);

		// Import result objects
		NodeList results = universeQuery.getElementsByTagName("RESULT_OBJECTS");
		if (results != null && results.getLength() > 0) {
			// Only the first RESULT_OBJECTS and the first FILTER_TREE element are read;
			// getElementsByTagName then collects every UNV_ITEM below it, however deeply nested.
			Element result = (Element) results.item(0);
			NodeList universeItems = result.getElementsByTagName("UNV_ITEM");
			this.importResultObjects(universeItems, dataset);
		}

		// Import filters
		NodeList filters = universeQuery.getElementsByTagName("FILTER_TREE");
		if (filters != null && filters.getLength() > 0) {
			Element filter = (Element) filters.item(0);
			NodeList universeItems = filter.getElementsByTagName("UNV_ITEM");
			this.importFilters(universeItems, dataset);
		}
	}

	/**
	 * Turns each UNV_ITEM into a data attribute of the data set with its own derived type. Every
	 * universe class holding a same-named dimension feature contributes one source feature to the
	 * attribute's feature map, so a name found in two classes gives two sources.
	 */
	private void importResultObjects(NodeList universeItems, MIRDataSet dataset) {
		if (universeItems == null || universeItems.getLength() == 0) {
			return;
		}

		// iterate on results
		for (int i = 0; i < universeItems.getLength(); i++) {
			Element item = (Element) universeItems.item(i);

			// Create dataattribute in the dataset
			MIRDataAttribute attribute = new MIRDataAttribute();

			String name = item.getAttribute("NAME");
			attribute.setName(name);
			// Position is the data set's feature count before this add, so attributes are numbered
			// 0, 1, 2 in document order.
			attribute.setPosition((short) dataset.getFeatureCount());
			attribute.setOptional(false);
			String objectType = item.getAttribute("OBJ_TYPE");
			// OBJ_TYPE "1", "2" and "3" give the dimension, detail and measure native types; any
			// other value leaves native type and usage unset.
			if (objectType.equals("1")) {
				attribute.setNativeType(NATIVE_TYPE_DIMENSION);
			} else if (objectType.equals("2")) {
				attribute.setNativeType(NATIVE_TYPE_DETAIL);
			} else if (objectType.equals("3")) {
				attribute.setUsage((byte) 1);
				attribute.setNativeType(NATIVE_TYPE_MEASURE);
			}
			dataset.addFeatureUniqueName(attribute);

			// Get the map
			MIRFeatureMap dataAttributeMap = MIRBridgeLib.getDestinationOfFeatureMap(attribute, true);

			// Create type
			MIRType type = importDatatype(item);
			attribute.addType(type);

			// Try to find the universe feature
			if (universe != null) {
				// If the universe class of feature are found
				Collection<MIRClassifier> universeClasses;
				// Looks only at universe classifiers of DIMENSION element type;
				// createUniverseFeature later picks the feature kind from the universe feature and
				// OBJ_TYPE.
				universeClasses = findUniverseClassByObjectName(universe, name, MIRElementType.DIMENSION);

				// Iterate on classes
				for (MIRClassifier universeClass : universeClasses) {
					// If the feature is found inside the class
					MIRFeature universeDataAttribute = createUniverseFeature(item, universeClass, name, MIRElementType.DIMENSION, type);
					if (universeDataAttribute != null) {
						// Add universe feature to map
						MIRBridgeLib.addSourceFeature(dataAttributeMap, universeDataAttribute);
					}
				}
			}
		}
	}

	/**
	 * Creates at most one boolean condition for all filter items together; an empty or missing
	 * list creates none. Each filter item's universe feature, found in FILTER classifiers, becomes
	 * one more source of the condition's map, so the condition stands for the whole filter tree.
	 */
	private void importFilters(NodeList universeItems, MIRDataSet dataset) {
		if (universeItems == null || universeItems.getLength() == 0) {
			return;
		}

		// Create only one condition
		MIRCondition condition = new MIRCondition();
		condition.setName("Condition");
		condition.setOptional(false);
		condition.setPosition((short) dataset.getFeatureCount());
		dataset.addFeature(condition);

		MIRBaseType baseType = getBaseType("boolean");
		condition.addType(baseType);

		// Get the map
		MIRFeatureMap conditionMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);

		// Iterate on all filters
		for (int i = 0; i < universeItems.getLength(); i++) {
			Element item = (Element) universeItems.item(i);

			String name = item.getAttribute("NAME");

			// Try to find the universe feature
			if (universe != null) {
				// If the universe class of feature are found
				Collection<MIRClassifier> universeClasses;
				universeClasses = findUniverseClassByObjectName(universe, name, MIRElementType.FILTER);

				// Iterate on classes
				for (MIRClassifier universeClass : universeClasses) {
					// If the feature is found inside the class
					MIRFeature universeDataAttribute = createUniverseFeature(item, universeClass, name, MIRElementType.FILTER, baseType);
					if (universeDataAttribute != null) {
						// Add universe feature to map
						MIRBridgeLib.addSourceFeature(conditionMap, universeDataAttribute);
					}
				}
			}
		}
	}

	// Create the corresponding universe feature
	private MIRFeature createUniverseFeature(Element item, MIRClassifier universeClass, String name, short elementType, MIRType type) {

		// Create a connection if there is no one already
		MIRConnectionPackage connectionPackage = this.getConnectionPackage(universe, "");
		MIRNamespaceElement universeNamespaceElement = null;

		// If the namespace element does not exist create it
		if (elementType == MIRElementType.FILTER) {
			MIRFilter universeFilter = (MIRFilter) connectionPackage.getNamespaceElement(universeClass.getName());
			if (universeFilter == null) {
				universeFilter = new MIRFilter();
				universeFilter.setName(universeClass.getName());
				universeFilter.setPhysicalName(universeClass.getPhysicalName());
				universeFilter.setDescription(universeClass.getDescription());
				universeFilter.setDesignLevel(universeClass.getDesignLevel());
				universeFilter.setNativeId(universeClass.getNativeId());
				connectionPackage.addNamespaceElementUniqueName(universeFilter);
			}
			universeNamespaceElement = universeFilter;
		} else {
			MIRDimension universeDimension = (MIRDimension) connectionPackage.getNamespaceElement(universeClass.getName());
			if (universeDimension == null) {
				universeDimension = new MIRDimension();
				universeDimension.setName(universeClass.getName());
				universeDimension.setPhysicalName(universeClass.getPhysicalName());
				universeDimension.setNativeType(NATIVE_TYPE_CLASS);
				universeDimension.setDescription(universeClass.getDescription());
				universeDimension.setDesignLevel(universeClass.getDesignLevel());
				universeDimension.setNativeId(universeClass.getNativeId());
				connectionPackage.addNamespaceElementUniqueName(universeDimension);
			}
			universeNamespaceElement = universeDimension;
		}

		// Add features
		MIRFeature universeFeature = ((MIRClassifier) universeNamespaceElement).getFeature(name);
		if (universeFeature == null) {
			// Not null here, because findUniverseClassByObjectName returned this class only after
			// matching a feature with this exact name.
			MIRFeature universeClassFeature = universeClass.getFeature(name);
			String objectType = item.getAttribute("OBJ_TYPE");
			// The kind needs both sides to agree: a universe DIMENSION_ATTRIBUTE with OBJ_TYPE "1"
			// or "2" gives a dimension attribute, MEASURE needs "3" and CONDITION needs "4". A
			// measure item whose universe feature is a dimension attribute matches none, so null
			// is returned and the caller adds no source.
			if (universeClassFeature.getElementType() == MIRElementType.DIMENSION_ATTRIBUTE
					&& (objectType.equals("1") || objectType.equals("2"))) {
				universeFeature = new MIRDimensionAttribute();
				((MIRDimensionAttribute) universeFeature).setOptional(false);
			} else if (universeClassFeature.getElementType() == MIRElementType.MEASURE && objectType.equals("3")) {
				universeFeature = new MIRMeasure();
				((MIRMeasure) universeFeature).setOptional(false);
			} else if (universeClassFeature.getElementType() == MIRElementType.CONDITION && objectType.equals("4")) {
				universeFeature = new MIRCondition();
				((MIRCondition) universeFeature).setOptional(false);
			}

			if (universeFeature != null) {
				// Create and add feature
				universeFeature.setName(name);
				universeFeature.setNativeType(universeClassFeature.getNativeType());
				universeFeature.setNativeId(universeClassFeature.getNativeId());
				universeFeature.setDescription(universeClassFeature.getDescription());
				// Attaching the classifier puts the feature inside the mirrored class, which is
				// what lets the getFeature(name) lookup above find it on the next call.
				universeFeature.addClassifier((MIRClassifier) universeNamespaceElement);
				universeFeature.addType(type);
			}
		}
		return universeFeature;
	}

	/**
	 * Gets or creates, in the report model, an OLAP store connection named after the universe,
	 * holding the universe's native ID as its connection, and inside it the connection package
	 * with the given name. Callers pass an empty name, so all mirrored universe classes share one
	 * package per universe.
	 */
	private MIRConnectionPackage getConnectionPackage(MIRStoreModel universe, String name) {

		// if the store connection does not exist create it
		MIRStoreConnection storeConnection = model.getStoreConnection(universe.getName());
		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			storeConnection.setStoreType(MIRStoreType.OLAP);
			storeConnection.setName(universe.getName());
			storeConnection.setStoreType(MIRStoreType.OLAP);
			storeConnection.setConnection(universe.getNativeId());
			storeConnection.setNativeType(NATIVE_TYPE_UNIVERSE);
			model.addStoreConnection(storeConnection);
		}

		// if connection package does not exist create it
		MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(name);
		if (connectionPackage == null) {
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(name);
			connectionPackage.setNativeType(NATIVE_TYPE_UNIVERSE);
			storeConnection.addConnectionPackage(connectionPackage);
		}

		return connectionPackage;
	}

	/**
	 * Returns the universe model for a universe ID from the cache, or loads
	 * "<bo_Universes>/<id>.xml". A load exception is swallowed and only logged as a load failure,
	 * and the result is cached only on success, so a missing file is tried again on every call and
	 * null is returned each time.
	 */
	private MIRStoreModel findUniverseXmiModel(String docId) {
		MIRStoreModel universeModel = null;

		if (docId != null) {
			
			// Try to find cached universe model
			universeModel = universeXmiModelHashtable.get(docId);

			// If it is not cached
			if (universeModel == null) {

				// Get universe path on the disk
				String filePathString = bo_Universes + "/" + docId + ".xml";

				// Get the file from the path
				File file = new File(filePathString);

				// Load xmi from the file
				BLIB.DBG_DEBUG.log("Using cached universe xmi on disk: " + filePathString);
				MIRObject miriamModel = null;
				try {
					miriamModel = MIRMIXImport.load(file);
				} catch (MIRException e) {
					// A universe that cannot be loaded is reported below
				}

				// Convert miriam model
				if (miriamModel != null && miriamModel instanceof MIRStoreModel) {
					universeModel = (MIRStoreModel) miriamModel;
					universeXmiModelHashtable.put(docId, universeModel);
				} else {
					BLIB.DBG_DEBUG.log("Could not load model: " + filePathString);
				}
			}
		}
		return universeModel;
	}

	/**
	 * Scans the imported namespace elements of every data package of the universe for classifiers
	 * of the given element type that own a feature with exactly this name; compareTo makes the
	 * match case sensitive. The set holds each class once, and the break stops scanning a class
	 * after its first match.
	 */
	private Collection<MIRClassifier> findUniverseClassByObjectName(MIRStoreModel universe, String name, short elementType) {
		Collection<MIRClassifier> classes = new HashSet<MIRClassifier>();

		// Iterate on universe package
		for (Iterator<MIRDataPackage> packageIterator = universe.getDataPackageIterator(); packageIterator.hasNext();) {
			MIRDataPackage universePackage = packageIterator.next();

			// Iterate on classes
			for (Iterator<MIRNamespaceElement> classIterator = universePackage.getImportedNamespaceElementIterator(); classIterator
					.hasNext();) {
				MIRNamespaceElement universeNamespaceElement = classIterator.next();
				if (universeNamespaceElement.getElementType() == elementType) {
					MIRClassifier universeClass = (MIRClassifier) universeNamespaceElement;

					// Iterate on features
					for (Iterator<MIRFeature> featureIterator = universeClass.getFeatureIterator(); featureIterator.hasNext();) {
						MIRFeature universeFeature = featureIterator.next();
						if (universeFeature.getName().compareTo(name) == 0) {
							classes.add(universeClass);
							break;
						}
					}
				}
			}
		}
		return classes;
	}

	/**
	 * Converts the item's DATA_TYPE through the converter with length and scale 0, adds the
	 * derived type to the model and derives it from the cached base type of the same logical type.
	 * The converter's native logical type is moved into the native data type and the logical field
	 * is then cleared. Each call creates a new derived type.
	 */
	private MIRType importDatatype(Element item) {
		String boDataType = item.getAttribute("DATA_TYPE");
		MIRDerivedType type = dataTypeConverter.getImportType(boDataType, 0, 0, "");
		MIRBaseType baseType = this.getBaseType(MIRBaseTypeList.getLogicalName(type.getDataType()));
		type.setUserDefined(false);
		model.addType(type);
		type.addDerivedFromConcreteType(baseType);
		type.setNativeDataType(type.getNativeLogicalDataType());
		type.setNativeLogicalDataType("");
		return type;
	}

	/**
	 * Creates the base type the first time a logical name is asked for and adds it to the model,
	 * so the model must already exist; later calls return the cached instance.
	 */
	private MIRBaseType getBaseType(String to_logical) {
		MIRBaseType baseType = baseTypes.get(to_logical);
		if (baseType == null) {
			baseType = new MIRBaseType();
			baseType.setName(to_logical);
			baseType.setDataType(MIRBaseTypeList.getDataTypeName(to_logical));
			baseType.setPhysicalName(MIRBaseTypeList.getDataTypeName(to_logical));

			model.addType(baseType);
			baseTypes.put(to_logical, baseType);
		}
		return baseType;
	}

	/**
	 * Runs the whole import and returns the model field, which stays null when login fails or no
	 * document is imported, unless an earlier run on this instance set it. logout runs both in the
	 * finally block and again afterwards; the second call does nothing after a successful import
	 * but closes a session left open by a login that failed on an expired password.
	 */
	private MIRStoreModel importModel(String boRepository, String boLogin, String boPassword, String boRepositoryAuthenticationMode,
			String documentID) throws MIRException, Exception {

		if (!login(boRepository, boLogin, boPassword, boRepositoryAuthenticationMode)) {
			MBI_BOANLTC.ERR_LOGIN_FAILED.log(boLogin, boRepository);
		} else if (documentID != null && documentID.length() > 0) {
			MBI_BOANLTC.STS_LOGIN_SUCCESS.log(boLogin, boRepository, boEnterpriseVersion.toString());
			try {
				IInfoObject analytic = lookupReportByID(documentID);
				if (analytic != null) {
					importAnalyticXmlData(analytic);
				}
			} finally {
				logout();
			}
		}

		logout();

		// The metadata origin read here is the one importDocument added, and is completed with
		// format "AR", the document ID as source, and the analytic profile ID.
		if (model != null) {

			// Find the generic types
			MIRTypeLib.factorizeTypes(model);

			// Set metadata origin properties
			MIRMetadataOrigin metadataOrigin = model.getMetadataOrigin();
			metadataOrigin.setFormatName("AR");
			metadataOrigin.setSource(documentID);
			metadataOrigin.setProfileId(ProfileIds.SAP_BUSINESSOBJECTS__ANALYTIC);
		}

		return model;
	}

	/**
	 * Closes the session if one is open and clears the field, so repeated calls are harmless; it
	 * always returns true.
	 */
	private boolean logout() {
		if (enterpriseSession != null) {
			enterpriseSession.logoff();
			enterpriseSession = null;
		}
		return true;
	}

	/**
	 * Reads the connection, document and universe directory options and runs importModel. Any
	 * Throwable, runtime errors included, is logged and turned into a null model, so a caller only
	 * ever sees the generic import error as a MIRException.
	 */
	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		String boRepository = options.getValue(MBI_BOANLTC.BP_REPOSITORY_NAME, true);
		String boRepositoryAuthenticationMode = options.getValue(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE, true);
		String boLogin = options.getValue(MBI_BOANLTC.BP_REPOSITORY_USER_NAME, true);
		String boPassword = options.getValue(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD, false);
		String documentID = options.getValue(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID, true);
		bo_Universes = options.getValue(MBI_BOANLTC.BP_UNIVERSE_DIRECTORY, false);

		try {
			model = importModel(boRepository, boLogin, boPassword, boRepositoryAuthenticationMode, documentID);
		} catch (Throwable e1) {
			MBI_BOANLTC.EXCEPTION.log(e1, e1.getMessage());
			model = null;
		}

		if (model == null) {
			throw new MIRException(MBCM.ERR_IMPORT_ERROR.getMessage());
		}
		return model;
	}

	/**
	 * Returns true only when login succeeds, the document ID is not empty and a document with that
	 * ID is found; the session is closed in every case.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		boolean testResult = false;

		String boRepository = options.getValue(MBI_BOANLTC.BP_REPOSITORY_NAME, true);
		String boRepositoryAuthenticationMode = options.getValue(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE, true);
		String boLogin = options.getValue(MBI_BOANLTC.BP_REPOSITORY_USER_NAME, true);
		String boPassword = options.getValue(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD, false);
		String documentID = options.getValue(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID, true);

		testResult = login(boRepository, boLogin, boPassword, boRepositoryAuthenticationMode);
		if (!testResult) {
			MBI_BOANLTC.ERR_LOGIN_FAILED.log(boLogin, boRepository);
		} else {
			MBI_BOANLTC.STS_LOGIN_SUCCESS.log(boLogin, boRepository, boEnterpriseVersion.toString());
			try {
				if (documentID != null && documentID.length() > 0) {
					IInfoObject analytic = lookupReportByID(documentID);
					testResult = (analytic != null);
				} else {
					testResult = false;
				}
			} finally {
				logout();
			}
		}

		logout();
		return testResult;
	}

	/**
	 * Computes a detailed checksum over the whole given model.
	 */
	@Override
	public MixChecksum compute(MIRModel object) throws MIRException {
		// By default return a detailed checksum
		DetailedChecksum checksumObj = new DetailedChecksum();
		checksumObj.compute(object);
		return checksumObj;
	}
}
