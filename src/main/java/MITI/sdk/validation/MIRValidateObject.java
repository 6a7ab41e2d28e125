package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.*;

/**
 * Validation of an object of any type: dispatches to the validator of its exact type, which runs
 * the validators of its super types first.
 */
abstract class MIRValidateObject extends MIRValidateXxx {

	@Override
	boolean validate(final MIRObject obj, final MIRValidationLevel.Enum level, boolean testAll) throws MIRException {
		switch (obj.getElementType()) {
		case 1:
			return validateMIRNote((MIRNote) obj, level, testAll);
		case 2:
			return validateMIRStoreModel((MIRStoreModel) obj, level, testAll);
		case 4:
			return validateMIRBaseType((MIRBaseType) obj, level, testAll);
		case 5:
			return validateMIRDerivedType((MIRDerivedType) obj, level, testAll);
		case 6:
			return validateMIRAliasType((MIRAliasType) obj, level, testAll);
		case 7:
			return validateMIRTypeValue((MIRTypeValue) obj, level, testAll);
		case 9:
			return validateMIRDesignPackage((MIRDesignPackage) obj, level, testAll);
		case 11:
			return validateMIRClassDiagram((MIRClassDiagram) obj, level, testAll);
		case 13:
			return validateMIRClass((MIRClass) obj, level, testAll);
		case 14:
			return validateMIRAttribute((MIRAttribute) obj, level, testAll);
		case 16:
			return validateMIRGeneralization((MIRGeneralization) obj, level, testAll);
		case 17:
			return validateMIRAssociation((MIRAssociation) obj, level, testAll);
		case 18:
			return validateMIRAssociationRole((MIRAssociationRole) obj, level, testAll);
		case 19:
			return validateMIRAssociationRoleNameMap((MIRAssociationRoleNameMap) obj, level, testAll);
		case 21:
			return validateMIRCandidateKey((MIRCandidateKey) obj, level, testAll);
		case 22:
			return validateMIRForeignKey((MIRForeignKey) obj, level, testAll);
		case 23:
			return validateMIROperation((MIROperation) obj, level, testAll);
		case 24:
			return validateMIRArgument((MIRArgument) obj, level, testAll);
		case 25:
			return validateMIRSQLViewEntity((MIRSQLViewEntity) obj, level, testAll);
		case 26:
			return validateMIRSQLViewAttribute((MIRSQLViewAttribute) obj, level, testAll);
		case 27:
			return validateMIRSQLViewAssociation((MIRSQLViewAssociation) obj, level, testAll);
		case 31:
			return validateMIRVersion((MIRVersion) obj, level, testAll);
		case 40:
			return validateMIRDependency((MIRDependency) obj, level, testAll);
		case 41:
			return validateMIRRealization((MIRRealization) obj, level, testAll);
		case 49:
			return validateMIRSynonym((MIRSynonym) obj, level, testAll);
		case 51:
			return validateMIRIndex((MIRIndex) obj, level, testAll);
		case 52:
			return validateMIRIndexMember((MIRIndexMember) obj, level, testAll);
		case 53:
			return validateMIRPhysicalTarget((MIRPhysicalTarget) obj, level, testAll);
		case 54:
			return validateMIRPhysicalObject((MIRPhysicalObject) obj, level, testAll);
		case 56:
			return validateMIRPhysicalRelationship((MIRPhysicalRelationship) obj, level, testAll);
		case 62:
			return validateMIRProjection((MIRProjection) obj, level, testAll);
		case 63:
			return validateMIRRelationshipProjection((MIRRelationshipProjection) obj, level, testAll);
		case 65:
			return validateMIRGrouping((MIRGrouping) obj, level, testAll);
		case 66:
			return validateMIRClassType((MIRClassType) obj, level, testAll);
		case 67:
			return validateMIRStoredProcedure((MIRStoredProcedure) obj, level, testAll);
		case 68:
			return validateMIRTrigger((MIRTrigger) obj, level, testAll);
		case 69:
			return validateMIRPropertyElementTypeScope((MIRPropertyElementTypeScope) obj, level, testAll);
		case 70:
			return validateMIRPropertyType((MIRPropertyType) obj, level, testAll);
		case 71:
			return validateMIRPropertyValue((MIRPropertyValue) obj, level, testAll);
		case 72:
			return validateMIRDatabaseSchema((MIRDatabaseSchema) obj, level, testAll);
		case 76:
			return validateMIRClassifierMap((MIRClassifierMap) obj, level, testAll);
		case 78:
			return validateMIRFeatureMap((MIRFeatureMap) obj, level, testAll);
		case 83:
			return validateMIRAggregationRule((MIRAggregationRule) obj, level, testAll);
		case 84:
			return validateMIRCondition((MIRCondition) obj, level, testAll);
		case 85:
			return validateMIRCube((MIRCube) obj, level, testAll);
		case 86:
			return validateMIRCubeDimensionAssociation((MIRCubeDimensionAssociation) obj, level, testAll);
		case 87:
			return validateMIRDimension((MIRDimension) obj, level, testAll);
		case 88:
			return validateMIRDimensionAttribute((MIRDimensionAttribute) obj, level, testAll);
		case 89:
			return validateMIRFilter((MIRFilter) obj, level, testAll);
		case 90:
			return validateMIRHierarchy((MIRHierarchy) obj, level, testAll);
		case 91:
			return validateMIRHierarchyLevelAssociation((MIRHierarchyLevelAssociation) obj, level, testAll);
		case 92:
			return validateMIRJoin((MIRJoin) obj, level, testAll);
		case 93:
			return validateMIRJoinRole((MIRJoinRole) obj, level, testAll);
		case 94:
			return validateMIRLevel((MIRLevel) obj, level, testAll);
		case 95:
			return validateMIRLevelAttribute((MIRLevelAttribute) obj, level, testAll);
		case 96:
			return validateMIRLevelKey((MIRLevelKey) obj, level, testAll);
		case 97:
			return validateMIRMeasure((MIRMeasure) obj, level, testAll);
		case 98:
			return validateMIRMetadataOrigin((MIRMetadataOrigin) obj, level, testAll);
		case 100:
			return validateMIRBusinessRule((MIRBusinessRule) obj, level, testAll);
		case 101:
			return validateMIRAliasClassifier((MIRAliasClassifier) obj, level, testAll);
		case 102:
			return validateMIRAliasFeature((MIRAliasFeature) obj, level, testAll);
		case 103:
			return validateMIRBranchingNode((MIRBranchingNode) obj, level, testAll);
		case 104:
			return validateMIRConstantNode((MIRConstantNode) obj, level, testAll);
		case 105:
			return validateMIRDataAttribute((MIRDataAttribute) obj, level, testAll);
		case 106:
			return validateMIRDataSet((MIRDataSet) obj, level, testAll);
		case 107:
			return validateMIRDelimiterNode((MIRDelimiterNode) obj, level, testAll);
		case 108:
			return validateMIRDrillPath((MIRDrillPath) obj, level, testAll);
		case 109:
			return validateMIRDrillPathLevelAssociation((MIRDrillPathLevelAssociation) obj, level, testAll);
		case 110:
			return validateMIRElementNamePart((MIRElementNamePart) obj, level, testAll);
		case 111:
			return validateMIRElementNode((MIRElementNode) obj, level, testAll);
		case 112:
			return validateMIRExpression((MIRExpression) obj, level, testAll);
		case 114:
			return validateMIROperationNode((MIROperationNode) obj, level, testAll);
		case 115:
			return validateMIROperatorNode((MIROperatorNode) obj, level, testAll);
		case 117:
			return validateMIRPredicate((MIRPredicate) obj, level, testAll);
		case 118:
			return validateMIRPredicateNode((MIRPredicateNode) obj, level, testAll);
		case 119:
			return validateMIRReport((MIRReport) obj, level, testAll);
		case 120:
			return validateMIRReportAttribute((MIRReportAttribute) obj, level, testAll);
		case 121:
			return validateMIRReportChart((MIRReportChart) obj, level, testAll);
		case 122:
			return validateMIRReportDataSet((MIRReportDataSet) obj, level, testAll);
		case 123:
			return validateMIRReportField((MIRReportField) obj, level, testAll);
		case 125:
			return validateMIRReportList((MIRReportList) obj, level, testAll);
		case 126:
			return validateMIRReportMatrix((MIRReportMatrix) obj, level, testAll);
		case 127:
			return validateMIRReportPage((MIRReportPage) obj, level, testAll);
		case 128:
			return validateMIRReportPageBody((MIRReportPageBody) obj, level, testAll);
		case 129:
			return validateMIRReportPageFooter((MIRReportPageFooter) obj, level, testAll);
		case 130:
			return validateMIRReportPageHeader((MIRReportPageHeader) obj, level, testAll);
		case 131:
			return validateMIRReportRectangle((MIRReportRectangle) obj, level, testAll);
		case 132:
			return validateMIRReportTable((MIRReportTable) obj, level, testAll);
		case 133:
			return validateMIRReportText((MIRReportText) obj, level, testAll);
		case 134:
			return validateMIRStatementNode((MIRStatementNode) obj, level, testAll);
		case 138:
			return validateMIRLevelAssociation((MIRLevelAssociation) obj, level, testAll);
		case 140:
			return validateMIROlapSchema((MIROlapSchema) obj, level, testAll);
		case 142:
			return validateMIRXmlSchema((MIRXmlSchema) obj, level, testAll);
		case 147:
			return validateMIRReportAxis((MIRReportAxis) obj, level, testAll);
		case 148:
			return validateMIRPrompt((MIRPrompt) obj, level, testAll);
		case 149:
			return validateMIRPromptAnswer((MIRPromptAnswer) obj, level, testAll);
		case 151:
			return validateMIRShape((MIRShape) obj, level, testAll);
		case 152:
			return validateMIRJoinGroup((MIRJoinGroup) obj, level, testAll);
		case 153:
			return validateMIRSequence((MIRSequence) obj, level, testAll);
		case 154:
			return validateMIRIdentity((MIRIdentity) obj, level, testAll);
		case 155:
			return validateMIRGeneralizationRole((MIRGeneralizationRole) obj, level, testAll);
		case 156:
			return validateMIRRepository((MIRRepository) obj, level, testAll);
		case 157:
			return validateMIRFolder((MIRFolder) obj, level, testAll);
		case 160:
			return validateMIRFileAttachment((MIRFileAttachment) obj, level, testAll);
		case 168:
			return validateMIRConfigurationContent((MIRConfigurationContent) obj, level, testAll);
		case 169:
			return validateMIRConfigurationVersion((MIRConfigurationVersion) obj, level, testAll);
		case 170:
			return validateMIRUserGroup((MIRUserGroup) obj, level, testAll);
		case 175:
			return validateMIRBridgeParameterValue((MIRBridgeParameterValue) obj, level, testAll);
		case 176:
			return validateMIRUser((MIRUser) obj, level, testAll);
		case 177:
			return validateMIRScheduledEvent((MIRScheduledEvent) obj, level, testAll);
		case 179:
			return validateMIRExternalServer((MIRExternalServer) obj, level, testAll);
		case 195:
			return validateMIRCategory((MIRCategory) obj, level, testAll);
		case 197:
			return validateMIRElementMap((MIRElementMap) obj, level, testAll);
		case 199:
			return validateMIRGlossaryContent((MIRGlossaryContent) obj, level, testAll);
		case 201:
			return validateMIRModelUser((MIRModelUser) obj, level, testAll);
		case 202:
			return validateMIRSynonymGroup((MIRSynonymGroup) obj, level, testAll);
		case 203:
			return validateMIRTerm((MIRTerm) obj, level, testAll);
		case 204:
			return validateMIRTermRelationship((MIRTermRelationship) obj, level, testAll);
		case 205:
			return validateMIRConceptualDomain((MIRConceptualDomain) obj, level, testAll);
		case 207:
			return validateMIRFileDirectory((MIRFileDirectory) obj, level, testAll);
		case 209:
			return validateMIRFlatTextFile((MIRFlatTextFile) obj, level, testAll);
		case 210:
			return validateMIRSemanticMappingModel((MIRSemanticMappingModel) obj, level, testAll);
		case 212:
			return validateMIRSemanticMappingContent((MIRSemanticMappingContent) obj, level, testAll);
		case 213:
			return validateMIRConnection((MIRConnection) obj, level, testAll);
		case 215:
			return validateMIRConnectionPackage((MIRConnectionPackage) obj, level, testAll);
		case 216:
			return validateMIRStoreConnection((MIRStoreConnection) obj, level, testAll);
		case 219:
			return validateMIRAggregationTransformation((MIRAggregationTransformation) obj, level, testAll);
		case 221:
			return validateMIRCustomTransformation((MIRCustomTransformation) obj, level, testAll);
		case 236:
			return validateMIRExpressionTransformation((MIRExpressionTransformation) obj, level, testAll);
		case 237:
			return validateMIRFilteringTransformation((MIRFilteringTransformation) obj, level, testAll);
		case 238:
			return validateMIRGenericConnectedTransformation((MIRGenericConnectedTransformation) obj, level, testAll);
		case 239:
			return validateMIRGenericTransformation((MIRGenericTransformation) obj, level, testAll);
		case 240:
			return validateMIRJoinTransformation((MIRJoinTransformation) obj, level, testAll);
		case 241:
			return validateMIRLookupTransformation((MIRLookupTransformation) obj, level, testAll);
		case 242:
			return validateMIRQueryColumn((MIRQueryColumn) obj, level, testAll);
		case 243:
			return validateMIRQueryTable((MIRQueryTable) obj, level, testAll);
		case 251:
			return validateMIRReaderTransformation((MIRReaderTransformation) obj, level, testAll);
		case 252:
			return validateMIRSequenceGeneratorTransformation((MIRSequenceGeneratorTransformation) obj, level, testAll);
		case 253:
			return validateMIRSortingTransformation((MIRSortingTransformation) obj, level, testAll);
		case 254:
			return validateMIRConnectionDataSet((MIRConnectionDataSet) obj, level, testAll);
		case 255:
			return validateMIRTransformationDataAttribute((MIRTransformationDataAttribute) obj, level, testAll);
		case 256:
			return validateMIRTransformationDataSet((MIRTransformationDataSet) obj, level, testAll);
		case 257:
			return validateMIRCallTransformation((MIRCallTransformation) obj, level, testAll);
		case 258:
			return validateMIRDiModel((MIRDiModel) obj, level, testAll);
		case 259:
			return validateMIRUnionTransformation((MIRUnionTransformation) obj, level, testAll);
		case 260:
			return validateMIRWriterTransformation((MIRWriterTransformation) obj, level, testAll);
		case 261:
			return validateMIRConnectionDataAttribute((MIRConnectionDataAttribute) obj, level, testAll);
		case 262:
			return validateMIRSummaryMap((MIRSummaryMap) obj, level, testAll);
		case 266:
			return validateMIRGlossaryModel((MIRGlossaryModel) obj, level, testAll);
		case 268:
			return validateMIRUsedParameter((MIRUsedParameter) obj, level, testAll);
		case 269:
			return validateMIRFunctionReturnAttribute((MIRFunctionReturnAttribute) obj, level, testAll);
		case 274:
			return validateMIRConfigurationModel((MIRConfigurationModel) obj, level, testAll);
		case 278:
			return validateMIRDiDesignContent((MIRDiDesignContent) obj, level, testAll);
		case 283:
			return validateMIRDiRuntimeContent((MIRDiRuntimeContent) obj, level, testAll);
		case 286:
			return validateMIRDirectoryStructureModel((MIRDirectoryStructureModel) obj, level, testAll);
		case 292:
			return validateMIRRepositoryContentParameters((MIRRepositoryContentParameters) obj, level, testAll);
		case 293:
			return validateMIRStitchingImpl((MIRStitchingImpl) obj, level, testAll);
		case 295:
			return validateMIRStoreContent((MIRStoreContent) obj, level, testAll);
		case 298:
			return validateMIRAnyParameterContext((MIRAnyParameterContext) obj, level, testAll);
		case 301:
			return validateMIRGenericStep((MIRGenericStep) obj, level, testAll);
		case 302:
			return validateMIRNamedParameterContext((MIRNamedParameterContext) obj, level, testAll);
		case 304:
			return validateMIRParameterDefinition((MIRParameterDefinition) obj, level, testAll);
		case 305:
			return validateMIRStartStep((MIRStartStep) obj, level, testAll);
		case 306:
			return validateMIRStepReference((MIRStepReference) obj, level, testAll);
		case 308:
			return validateMIRExternalContent((MIRExternalContent) obj, level, testAll);
		case 310:
			return validateMIRLogicalDataMappingContent((MIRLogicalDataMappingContent) obj, level, testAll);
		case 311:
			return validateMIRExternalContentComponent((MIRExternalContentComponent) obj, level, testAll);
		case 312:
			return validateMIRDiEmbedding((MIRDiEmbedding) obj, level, testAll);
		case 313:
			return validateMIREmbeddedCallStep((MIREmbeddedCallStep) obj, level, testAll);
		case 315:
			return validateMIRContainerStep((MIRContainerStep) obj, level, testAll);
		case 317:
			return validateMIRConnectionElement((MIRConnectionElement) obj, level, testAll);
		case 318:
			return validateMIRSqlQuery((MIRSqlQuery) obj, level, testAll);
		case 320:
			return validateMIREmbeddedCallTransformation((MIREmbeddedCallTransformation) obj, level, testAll);
		case 321:
			return validateMIRConnectionNamespace((MIRConnectionNamespace) obj, level, testAll);
		case 325:
			return validateMIRDelimitedFileDescriptor((MIRDelimitedFileDescriptor) obj, level, testAll);
		case 326:
			return validateMIRFixedWidthFileDescriptor((MIRFixedWidthFileDescriptor) obj, level, testAll);
		case 328:
			return validateMIRConnectionClassifier((MIRConnectionClassifier) obj, level, testAll);
		case 329:
			return validateMIRConnectionFeature((MIRConnectionFeature) obj, level, testAll);
		case 330:
			return validateMIRBookmark((MIRBookmark) obj, level, testAll);
		case 331:
			return validateMIRNamingStandards((MIRNamingStandards) obj, level, testAll);
		case 333:
			return validateMIRQueryFilter((MIRQueryFilter) obj, level, testAll);
		case 334:
			return validateMIRQueryJoin((MIRQueryJoin) obj, level, testAll);
		case 335:
			return validateMIRQueryLookup((MIRQueryLookup) obj, level, testAll);
		case 336:
			return validateMIRQuerySortItem((MIRQuerySortItem) obj, level, testAll);
		case 337:
			return validateMIRQueryUnion((MIRQueryUnion) obj, level, testAll);
		case 338:
			return validateMIRPhysicalDataMappingContent((MIRPhysicalDataMappingContent) obj, level, testAll);
		case 339:
			return validateMIRQueryNode((MIRQueryNode) obj, level, testAll);
		case 340:
			return validateMIRQueryGroupBy((MIRQueryGroupBy) obj, level, testAll);
		case 341:
			return validateMIRQuerySort((MIRQuerySort) obj, level, testAll);
		case 343:
			return validateMIRLineageSummaryContent((MIRLineageSummaryContent) obj, level, testAll);
		case 344:
			return validateMIRTransformationSortItem((MIRTransformationSortItem) obj, level, testAll);
		case 345:
			return validateMIRSecurityObject((MIRSecurityObject) obj, level, testAll);
		case 346:
			return validateMIRJoinRelationship((MIRJoinRelationship) obj, level, testAll);
		case 347:
			return validateMIRLogicalDataModelContent((MIRLogicalDataModelContent) obj, level, testAll);
		case 350:
			return validateMIRPhysicalDataModelContent((MIRPhysicalDataModelContent) obj, level, testAll);
		case 352:
			return validateMIRDataMappingContent((MIRDataMappingContent) obj, level, testAll);
		case 353:
			return validateMIRDataSetModelContent((MIRDataSetModelContent) obj, level, testAll);
		case 355:
			return validateMIRJoinCondition((MIRJoinCondition) obj, level, testAll);
		case 357:
			return validateMIRGlobalRole((MIRGlobalRole) obj, level, testAll);
		case 358:
			return validateMIRObjectRole((MIRObjectRole) obj, level, testAll);
		case 360:
			return validateMIRCustomModelContent((MIRCustomModelContent) obj, level, testAll);
		case 364:
			return validateMIRCollection((MIRCollection) obj, level, testAll);
		case 365:
			return validateMIRDashboard((MIRDashboard) obj, level, testAll);
		case 366:
			return validateMIRExploreDiagram((MIRExploreDiagram) obj, level, testAll);
		case 367:
			return validateMIRFlowPlan((MIRFlowPlan) obj, level, testAll);
		case 371:
			return validateMIRWorksheet((MIRWorksheet) obj, level, testAll);
		case 373:
			return validateMIRModelGroup((MIRModelGroup) obj, level, testAll);
		default:
			MVLD.UNSUPPORTED_ELEMENT_TYPE.log(MIRElementType.getName(obj.getElementType()));
			return false;
		}
	}
}
