package MITI.bridges.norbevia.querystudio.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRNorbeviaRnQueryStudio.MBI_CQS;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MIRNorbeviaRnQueryStudioImport extends JavaBridge implements ModelImport, ModelTest {
    // bridge configuration
    private String bo_filePath;
    private String bo_reportName;

    // misc. parameters
    private boolean _misc_importPages = true;

    // model
    private MIRStoreModel model = null;

    // log
    private MIRLogger log = MIRLogger.getLogger();

    // reverse-engineering (folder nodes):
    private MIRDesignPackage theReportPackage = null;
    private MIRDesignPackage theQueryPackage = null;

    // components
    private MIRReport theReport = null;

    // file
    private File file;

    // report object
    private MIRDOMElement report = null;

    // expression parser
    private ExpressionParser expressionParser = new ExpressionParser(log, this);

    // base types list
    private HashMap<String, MIRBaseType> baseTypes = new HashMap<>(10);

    // unknown (missing) objects
    private HashSet<String> unknownObjects = new HashSet<>(5);

    // data type converter
    private MIRDataTypeConverter dataTypeConverter = null;

    /**
     * Get the file object.
     */
    private File getFile() throws MIRException {

        // setup a file object
        File f = new File(bo_filePath);

        // test existence and access
        if (!f.exists()) {
            throw new MIRException(MBI_CQS.UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file does not exist."));
        }
        if (f.isDirectory()) {
            throw new MIRException(MBI_CQS.UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file is a directory."));
        }
        if (!f.canRead()) {
            throw new MIRException(MBI_CQS.UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file is not readable."));
        }

        // file opened successfully
        return f;
    }

    /**
     * Bridge configuration parameters.
     */
    private void decodeOptions(BridgeOptions bo) throws MIRException {
        // file name
        bo_filePath = bo.getValue(MBI_CQS.BP_FILE, true);

        // model/report name
        bo_reportName = bo.getValue(MBI_CQS.BP_MODEL_NAME, false);

        // process miscellaneous params
        MiscParams mp = MiscParams.parse(bo.getValue(MBI_CQS.BP_MISCELLANEOUS, false));
        if (mp.contains("-r") || mp.contains("-norbevia.removeReportPages")) {
            _misc_importPages = false;
        }
    }

    /**
     * Model testing.
     */
    @Override
    public boolean test(BridgeOptions bo) throws MIRException {

        // decode and validate options
        decodeOptions(bo);
        // try opening input file
        file = getFile();

        // success
        return true;
    }

    /**
     * Model import.
     */
    @Override
    public MIRStoreModel run(BridgeOptions bo) throws MIRException {

        // decode and validate options, open input file
        decodeOptions(bo);

        // setup file
        file = getFile();

        // setup report name (if not set)
        if (bo_reportName.isEmpty()) {
            bo_reportName = file.getName();
        }

        // create model
        model = new MIRStoreModel();
        model.setStoreType(MIRStoreType.REPORT);
        model.setName(bo_reportName);
        model.setNativeType("Query");

        try {
            // log
            MBI_CQS.IMPORTING_MODEL.log();

            // parse the report document
            MIRDOM dom = new MIRDOM(log);
            report = dom.parseFile(file);

            // validate root name
            if (!report.getTagName().equals("CRQReport")) {
                throw new MIRException(MBI_CQS.NOT_NORBEVIA_XML.getMessage());
            }

            // warn on empty reports
            if (isReportEmpty()) {
                MBI_CQS.REPORT_NO_COLUMNS.log(model.getName());
            }

            // init. data type mapping
            initializeDatatypeMappings();

            // begin recursion down the nodes
            processNodes(report);

            // post-processing
            MBI_CQS.POST_PROCESSING.log();

            // partial factorization of base/derived types
            MIRTypeLib.factorizeTypes(model);

            // post-processing of imported objects that is common for all connection package importers
            MIRBridgeLib.processConnectionPackageImportedObjects(model);

            // post-processing of imported objects that is common for all reporting bridges
            MIRReportingLib.postProcessReportFields(model, log, "");

            // delete report page structure if requested
            if (!_misc_importPages) {
                MIRReportingLib.deleteReportPageStructure(model);
            }

            // add metadata origin
            MIRMetadataOrigin mo = generateMetadataOrigin();
            mo.setProfileId(ProfileIds.NORBEVIA_BI_REPORTING__QUERYSTUDIO);
            model.addMetadataOrigin(mo);
            mo.setFormatName("XML");
            mo.setSource(file.getPath());
            mo.setEncoding("UTF-8");
        } finally {
            // cleanup
            cleanup();
        }

        // done
        return model;
    }

    /**
     * Cleanup.
     */
    private void cleanup() {
        // clear base types list
        baseTypes.clear();

        // clear unknown objects list
        unknownObjects.clear();
    }

    /**
     * Initialize the data type converter.
     */
    private void initializeDatatypeMappings() throws MIRException {
        MIRDataStoreVersion mirDataStoreVersion = new MIRDataStoreVersion("NORBEVIA RN QUERY STUDIO", 8, 3, 0);
        this.dataTypeConverter = new MIRDataTypeConverter(mirDataStoreVersion, "NORBEVIA RN QUERY STUDIO");
    }

    /**
     * Is the report empty (no query fields)?
     */
    private boolean isReportEmpty() {
        // no column subnodes exist under main report node?
        return ((report == null) || (report.getElementCount("Column") == 0));
    }

    /**
     * Get base type (cached).
     */
    private MIRBaseType getBaseType(String name) {

        name = MIRBaseTypeList.getLogicalName(name);

        // base type from cache
        MIRBaseType type = baseTypes.get(name);
        if (type == null) {
            type = MIRTypeLib.createBaseType(name);
            model.addType(type);
            baseTypes.put(name, type);
        }

        // done
        return type;
    }

    /**
     * Convert from Norbevia to MIR data types
     */
    private MIRDerivedType convertDataTypeNorbeviaToMIR(String norbeviaNativeDataType) {
        MIRDerivedType mirDerivedType = this.dataTypeConverter.getImportType(norbeviaNativeDataType, 0, 0, "");
        return mirDerivedType;
    }

    /**
     * Returns the DestinationOfFeatureMap associated with the argument feature.
     * If the specified DestinationOfFeatureMap did not exist, a new instance of DestinationOfFeatureMap
     * and unmapped DestinationClassifierMap are created and bound to each other and to the argument feature.
     */
    private MIRFeatureMap fetchDestinationOfFeatureMap(MIRFeature feature) {
        MIRFeatureMap destinationOfFeatureMap = feature.getDestinationOfFeatureMap();
        MIRClassifierMap destinationOfClassifierMap = feature.getClassifier().getDestinationOfClassifierMap();
        if (destinationOfFeatureMap == null) {
            destinationOfFeatureMap = new MIRFeatureMap();
            destinationOfFeatureMap.addDestinationFeature(feature);
            if (destinationOfClassifierMap == null) {
                destinationOfClassifierMap = new MIRClassifierMap();
                destinationOfClassifierMap.addDestinationClassifier(feature.getClassifier());
                destinationOfClassifierMap.addClassifier(feature.getClassifier());
            }
            destinationOfFeatureMap.addClassifierMap(destinationOfClassifierMap);
        }
        return destinationOfFeatureMap;
    }

    private void processNodes(MIRDOMElement queryNode) throws MIRException {

        // generate report structure
        theReportPackage = new MIRDesignPackage();
        theReportPackage.setName("Report");
        model.addDesignPackage(theReportPackage);

        // generate query packages
        theQueryPackage = new MIRDesignPackage();
        theQueryPackage.setName("Queries");
        theQueryPackage.setNativeType("Query");
        model.addDesignPackage(theQueryPackage);

        // create reports
        theReport = new MIRReport();
        theReport.setName(bo_reportName);
        
        // add reports to packages 
        theReportPackage.addNamespaceElement(theReport);

        // generate a report page
        MIRReportPage reportPage = new MIRReportPage();
        reportPage.setName(bo_reportName);
        theReport.addReportItem(reportPage);
        reportPage.setPosition((short) theReport.getReportItemCount());

        // name of query
        String queryName = queryNode.getAttribute("queryName");

        // name fallback
        if (queryName.isEmpty()) {
            queryName = bo_reportName;
        }

        // generate query
        MIRDataSet query = new MIRDataSet();
        query.setName(queryName);
        theQueryPackage.addNamespaceElement(query);

        // titles
        String title = "";
        String subTitle = "";
        // get title area
        MIRDOMElement titleAreaElement = queryNode.getFirstElement("TitleArea");
        if (titleAreaElement != null) {
            // get title elements
            List<MIRDOMElement> domTitleElements = titleAreaElement.getElements("Title");
            if (domTitleElements != null) {
                for (MIRDOMElement domTitleElement : domTitleElements) {
                    // keep the title marked default=true
                    String aTitle = domTitleElement.getAttribute("default");
                    if (aTitle.equals("true")) {
                        title = domTitleElement.getAttribute("value");
                    }
                }
            }
            // get subtitle elements
            List<MIRDOMElement> domSubTitleElements = titleAreaElement.getElements("Subtitle");
            if (domSubTitleElements != null) {
                for (MIRDOMElement domSubTitleElement : domSubTitleElements) {
                    // keep the subtitle marked default=true
                    String aTitle = domSubTitleElement.getAttribute("default");
                    if (aTitle.equals("true")) {
                        subTitle = domSubTitleElement.getAttribute("value");
                    }
                }
            }
        }
        // report title
        if (!title.isEmpty()) {
            MIRReportText reportText = new MIRReportText();
            reportText.setName("Title");
            reportText.setValue(title);
            MIRReportingLib.addChildReportItem(reportPage, reportText);
        }
        // report subtitle
        if (!subTitle.isEmpty()) {
            MIRReportText reportText = new MIRReportText();
            reportText.setName("Subtitle");
            reportText.setValue(subTitle);
            MIRReportingLib.addChildReportItem(reportPage, reportText);
        }

        // chart
        String chartType="";
        MIRDOMElement domChart = queryNode.getFirstElement("chart");
        if (domChart != null) {
            chartType = domChart.getAttribute("type");
        }
        MIRReportChart reportChart = new MIRReportChart();
        reportChart.setName(queryName);
        reportChart.setNativeType(chartType);
        MIRReportingLib.addChildReportItem(reportPage, reportChart);

        // add columns (i.e. Fields)
        List<MIRDOMElement> domColumnElements = queryNode.getElements("Column");
        for (MIRDOMElement domColumnElement : domColumnElements) {
            // Get query names
            String originalName = domColumnElement.getAttribute("originalName");
            // Get the expression
            String expression = domColumnElement.getAttribute("expression");
            // Get native type
            String metadataType = domColumnElement.getAttribute("metadataType");
            // Get data type
            String dataType = domColumnElement.getAttribute("type");

            // add attribute to query
            MIRDataAttribute attrHost = new MIRDataAttribute();
            attrHost.setName(originalName);
            attrHost.setNativeType(metadataType);
            attrHost.setPosition((short) query.getFeatureCount());
            query.addFeatureUniqueName(attrHost);

            // add field's data type
            attrHost.addType(importDatatype(dataType));

            // add the expression to destination feature map
            MIRFeatureMap fm = fetchDestinationOfFeatureMap(attrHost);
            fm.setOperation(expression);

            // add new report column
            MIRReportField reportField = new MIRReportField();
            reportField.setName(originalName);
            MIRReportingLib.addChildReportItem(reportChart, reportField);
            reportField.addFeature(attrHost);
        }

        MBI_CQS.PARSING_REPORT_EXPRESSIONS.log(log);

        // process expressions
        Iterator<MIRFeature> maps = query.getFeatureIterator();
        while (maps.hasNext()) {
            MIRFeature feature = maps.next();
            MIRFeatureMap fm = fetchDestinationOfFeatureMap(feature);
            expressionParser.parse(fm);
        }
    }

    /*
     * Import the data type from its Norbevia name.
     */
    private MIRType importDatatype(String typeName) {
        // create a derived type
        MIRDerivedType type = convertDataTypeNorbeviaToMIR(typeName);
        // assign the real base type
        type.addDerivedFromConcreteType(getBaseType(type.getDataType()));
        // add the derived type to the model
        model.addType(type);
        // done
        return type;
    }

    /**
     * Raise "object not found".
     */
    protected void complainObjectNotFound(String name) {
        // error to log
        if (!unknownObjects.contains(name)) {
            MBI_CQS.OBJECT_NOT_FOUND.log(name);
            unknownObjects.add(name);
        }
    }

    /**
     * Append a Norbevia name segment
     */
    private String appendNorbeviaName(String name, String newName) {
        // control if segment exists
        if (newName.isEmpty()) {
            return name;
        }
        // append name to previous segments
        if (name.length() > 0) {
            name += ".";
        }
        // append the segment in brackets
        return name + "[" + newName + "]";
    }

    /**
     * Construct a Norbevia name from name parts.
     */
    protected String getNorbeviaName(List<MIRElementNamePart> npl, int pos, int len) {
        String name = "";
        for (int i = pos; i < len; i++) {
            name = appendNorbeviaName(name, npl.get(i).getName());
        }
        return name;
    }

    /**
     * Get the model.
     */
    protected MIRStoreModel getModel() {
        return model;
    }
}
