package MITI.sdk;

//=============================================================================
/**
 * MIR objects factory
 *
 */
public class MIRAllClasses {

  /**
   * MIR object factory
   *
   * @param     elementType the type of object to create
   * @return    the new MIR object
   */
  public static final MIRObject createMIRObject(short elementType) {
    // Maps an element type code to a new instance of its concrete class. Each case code must equal
    // the getElementType value of the class it builds: 24 builds MIRArgument, which returns 24,
    // and 298 builds MIRAnyParameterContext, which returns 298. A class added without a case here
    // can never come out of this factory.
    switch (elementType) {
        // Code 0 builds no object. Every explicit null case behaves exactly like the default
        // branch, so callers must check for null before use.
        case 0: return null;
        case 1: return new MIRNote();
        case 2: return new MIRStoreModel();
        // Code 3 is the target of the Type link in MIRArgument's meta-class, yet no object is
        // built for it here. A code mapped to null can still be valid as a link target type.
        case 3: return null;
        case 4: return new MIRBaseType();
        case 5: return new MIRDerivedType();
        case 6: return new MIRAliasType();
        case 7: return new MIRTypeValue();
        // Code 8 and the other skipped codes have no case and fall through to the default null.
        case 9: return new MIRDesignPackage();
        case 10: return null;
        case 11: return new MIRClassDiagram();
        case 12: return null;
        // Code 13 is the target of MIRArgument's ParameterizedClass link, so the objects built
        // here can take arguments.
        case 13: return new MIRClass();
        case 14: return new MIRAttribute();
        case 15: return null;
        case 16: return new MIRGeneralization();
        case 17: return new MIRAssociation();
        case 18: return new MIRAssociationRole();
        case 19: return new MIRAssociationRoleNameMap();
        case 20: return null;
        case 21: return new MIRCandidateKey();
        case 22: return new MIRForeignKey();
        // Code 23 is the target of MIRArgument's Operation link.
        case 23: return new MIROperation();
        // This code must stay in step with MIRArgument.getElementType, which returns 24, and with
        // the 24 passed to its meta-class.
        case 24: return new MIRArgument();
        case 25: return new MIRSQLViewEntity();
        case 26: return new MIRSQLViewAttribute();
        case 27: return new MIRSQLViewAssociation();
        case 31: return new MIRVersion();
        case 33: return null;
        case 40: return new MIRDependency();
        case 41: return new MIRRealization();
        case 49: return new MIRSynonym();
        case 50: return null;
        case 51: return new MIRIndex();
        case 52: return new MIRIndexMember();
        case 53: return new MIRPhysicalTarget();
        case 54: return new MIRPhysicalObject();
        case 56: return new MIRPhysicalRelationship();
        case 58: return null;
        case 59: return null;
        case 61: return null;
        case 62: return new MIRProjection();
        case 63: return new MIRRelationshipProjection();
        case 65: return new MIRGrouping();
        case 66: return new MIRClassType();
        case 67: return new MIRStoredProcedure();
        case 68: return new MIRTrigger();
        case 69: return new MIRPropertyElementTypeScope();
        case 70: return new MIRPropertyType();
        case 71: return new MIRPropertyValue();
        case 72: return new MIRDatabaseSchema();
        case 75: return null;
        case 76: return new MIRClassifierMap();
        case 77: return null;
        case 78: return new MIRFeatureMap();
        case 79: return null;
        case 80: return null;
        case 83: return new MIRAggregationRule();
        case 84: return new MIRCondition();
        case 85: return new MIRCube();
        case 86: return new MIRCubeDimensionAssociation();
        case 87: return new MIRDimension();
        case 88: return new MIRDimensionAttribute();
        case 89: return new MIRFilter();
        case 90: return new MIRHierarchy();
        case 91: return new MIRHierarchyLevelAssociation();
        case 92: return new MIRJoin();
        case 93: return new MIRJoinRole();
        case 94: return new MIRLevel();
        case 95: return new MIRLevelAttribute();
        case 96: return new MIRLevelKey();
        case 97: return new MIRMeasure();
        case 98: return new MIRMetadataOrigin();
        case 99: return null;
        case 100: return new MIRBusinessRule();
        case 101: return new MIRAliasClassifier();
        case 102: return new MIRAliasFeature();
        case 103: return new MIRBranchingNode();
        case 104: return new MIRConstantNode();
        case 105: return new MIRDataAttribute();
        case 106: return new MIRDataSet();
        case 107: return new MIRDelimiterNode();
        case 108: return new MIRDrillPath();
        case 109: return new MIRDrillPathLevelAssociation();
        case 110: return new MIRElementNamePart();
        case 111: return new MIRElementNode();
        case 112: return new MIRExpression();
        case 113: return null;
        case 114: return new MIROperationNode();
        case 115: return new MIROperatorNode();
        case 116: return null;
        case 117: return new MIRPredicate();
        case 118: return new MIRPredicateNode();
        case 119: return new MIRReport();
        case 120: return new MIRReportAttribute();
        case 121: return new MIRReportChart();
        case 122: return new MIRReportDataSet();
        case 123: return new MIRReportField();
        case 124: return null;
        case 125: return new MIRReportList();
        case 126: return new MIRReportMatrix();
        case 127: return new MIRReportPage();
        case 128: return new MIRReportPageBody();
        case 129: return new MIRReportPageFooter();
        case 130: return new MIRReportPageHeader();
        case 131: return new MIRReportRectangle();
        case 132: return new MIRReportTable();
        case 133: return new MIRReportText();
        case 134: return new MIRStatementNode();
        case 138: return new MIRLevelAssociation();
        case 140: return new MIROlapSchema();
        case 141: return null;
        case 142: return new MIRXmlSchema();
        case 144: return null;
        case 146: return null;
        case 147: return new MIRReportAxis();
        case 148: return new MIRPrompt();
        case 149: return new MIRPromptAnswer();
        case 151: return new MIRShape();
        case 152: return new MIRJoinGroup();
        case 153: return new MIRSequence();
        case 154: return new MIRIdentity();
        case 155: return new MIRGeneralizationRole();
        case 156: return new MIRRepository();
        case 157: return new MIRFolder();
        case 158: return null;
        case 159: return null;
        case 160: return new MIRFileAttachment();
        case 168: return new MIRConfigurationContent();
        case 169: return new MIRConfigurationVersion();
        case 170: return new MIRUserGroup();
        case 175: return new MIRBridgeParameterValue();
        case 176: return new MIRUser();
        case 177: return new MIRScheduledEvent();
        case 179: return new MIRExternalServer();
        case 195: return new MIRCategory();
        case 197: return new MIRElementMap();
        case 198: return null;
        case 199: return new MIRGlossaryContent();
        case 201: return new MIRModelUser();
        case 202: return new MIRSynonymGroup();
        case 203: return new MIRTerm();
        case 204: return new MIRTermRelationship();
        case 205: return new MIRConceptualDomain();
        case 207: return new MIRFileDirectory();
        case 209: return new MIRFlatTextFile();
        case 210: return new MIRSemanticMappingModel();
        case 211: return null;
        case 212: return new MIRSemanticMappingContent();
        case 213: return new MIRConnection();
        case 215: return new MIRConnectionPackage();
        case 216: return new MIRStoreConnection();
        case 218: return null;
        case 219: return new MIRAggregationTransformation();
        case 220: return null;
        case 221: return new MIRCustomTransformation();
        case 236: return new MIRExpressionTransformation();
        case 237: return new MIRFilteringTransformation();
        case 238: return new MIRGenericConnectedTransformation();
        case 239: return new MIRGenericTransformation();
        case 240: return new MIRJoinTransformation();
        case 241: return new MIRLookupTransformation();
        case 242: return new MIRQueryColumn();
        case 243: return new MIRQueryTable();
        case 251: return new MIRReaderTransformation();
        case 252: return new MIRSequenceGeneratorTransformation();
        case 253: return new MIRSortingTransformation();
        case 254: return new MIRConnectionDataSet();
        case 255: return new MIRTransformationDataAttribute();
        case 256: return new MIRTransformationDataSet();
        case 257: return new MIRCallTransformation();
        case 258: return new MIRDiModel();
        case 259: return new MIRUnionTransformation();
        case 260: return new MIRWriterTransformation();
        case 261: return new MIRConnectionDataAttribute();
        case 262: return new MIRSummaryMap();
        case 266: return new MIRGlossaryModel();
        case 267: return null;
        case 268: return new MIRUsedParameter();
        case 269: return new MIRFunctionReturnAttribute();
        case 274: return new MIRConfigurationModel();
        case 278: return new MIRDiDesignContent();
        case 283: return new MIRDiRuntimeContent();
        case 286: return new MIRDirectoryStructureModel();
        case 288: return null;
        case 292: return new MIRRepositoryContentParameters();
        case 293: return new MIRStitchingImpl();
        case 295: return new MIRStoreContent();
        case 297: return null;
        // This code must stay in step with MIRAnyParameterContext.getElementType and its
        // meta-class, which both use 298.
        case 298: return new MIRAnyParameterContext();
        case 301: return new MIRGenericStep();
        case 302: return new MIRNamedParameterContext();
        case 303: return null;
        case 304: return new MIRParameterDefinition();
        case 305: return new MIRStartStep();
        case 306: return new MIRStepReference();
        case 308: return new MIRExternalContent();
        case 310: return new MIRLogicalDataMappingContent();
        case 311: return new MIRExternalContentComponent();
        case 312: return new MIRDiEmbedding();
        case 313: return new MIREmbeddedCallStep();
        case 315: return new MIRContainerStep();
        case 317: return new MIRConnectionElement();
        case 318: return new MIRSqlQuery();
        case 319: return null;
        case 320: return new MIREmbeddedCallTransformation();
        case 321: return new MIRConnectionNamespace();
        case 325: return new MIRDelimitedFileDescriptor();
        case 326: return new MIRFixedWidthFileDescriptor();
        case 327: return null;
        case 328: return new MIRConnectionClassifier();
        case 329: return new MIRConnectionFeature();
        case 330: return new MIRBookmark();
        case 331: return new MIRNamingStandards();
        case 333: return new MIRQueryFilter();
        case 334: return new MIRQueryJoin();
        case 335: return new MIRQueryLookup();
        case 336: return new MIRQuerySortItem();
        case 337: return new MIRQueryUnion();
        case 338: return new MIRPhysicalDataMappingContent();
        case 339: return new MIRQueryNode();
        case 340: return new MIRQueryGroupBy();
        case 341: return new MIRQuerySort();
        case 343: return new MIRLineageSummaryContent();
        case 344: return new MIRTransformationSortItem();
        case 345: return new MIRSecurityObject();
        case 346: return new MIRJoinRelationship();
        case 347: return new MIRLogicalDataModelContent();
        case 348: return null;
        case 349: return null;
        case 350: return new MIRPhysicalDataModelContent();
        case 351: return null;
        case 352: return new MIRDataMappingContent();
        case 353: return new MIRDataSetModelContent();
        case 354: return null;
        case 355: return new MIRJoinCondition();
        case 356: return null;
        case 357: return new MIRGlobalRole();
        case 358: return new MIRObjectRole();
        case 359: return null;
        case 360: return new MIRCustomModelContent();
        case 364: return new MIRCollection();
        case 365: return new MIRDashboard();
        case 366: return new MIRExploreDiagram();
        case 367: return new MIRFlowPlan();
        case 368: return null;
        case 369: return null;
        case 370: return null;
        case 371: return new MIRWorksheet();
        case 373: return new MIRModelGroup();
        // Negative shorts and codes above 373 land here too. A null result cannot show whether the
        // code was unknown or known but mapped to no class.
        default: return null;
    }
  } // createMIRObject
} // MIRAllClasses
//=============================================================================
