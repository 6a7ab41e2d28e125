/*
 * Holds the shared base for metadata class descriptors, where each instance carries a short
 * numeric id and a name. Identity, hashing and ordering all rest on that id alone, though equals
 * also requires the exact same runtime class while compareTo and hashCode look only at the id. A
 * static table, filled once when the class is initialized, maps each meta class id to the
 * descriptor returned by the matching type's staticGetMetaClass call. The array position of an
 * entry is therefore the id it is registered under, and slots with no registration stay null.
 */
package MITI.sdk;

/**
 * A MIRMetaObject is the basic abstract class of all meta class objects. It represents a single metadata class.
 */
public abstract class MIRMetaObject implements Comparable<MIRMetaObject>
{
    /**
     * Display name given at construction; it plays no part in equals, hashCode or compareTo, so
     * two descriptors of the same class with the same id but different names still count as equal.
     */
    protected String name;
    /**
     * Numeric meta class id, the sole input to hashCode and compareTo and the key used by equals;
     * for descriptors registered below it also matches their index in metaClasses. Being a short,
     * it can range from -32768 to 32767, wider than the table covers.
     */
    protected short id;

    /**
     * Protected so that only subclasses or code in this package can create descriptors; neither
     * argument is checked, so a null name is stored as given and getName will then return null.
     */
    protected MIRMetaObject(short id, String name)
    {
        this.id = id; this.name = name;
    }

    /**
     * Implementation of the interface method Comparable.compareTo
     * to compare to other meta object by ID
     */
    public int compareTo(MIRMetaObject metaObject)
    {
        return id - metaObject.id;
    }

    /**
     * Declared final, so every subclass reports the id stored at construction, the same value
     * equals, hashCode and compareTo rely on.
     */
    public final short getID()
    {
        return id;
    }

    public final String getName()
    {
        return name;
    }

    /**
     * Returns the id widened to int, which keeps the equals/hashCode contract: any two objects
     * that equals accepts share an id and hence a hash code, and distinct ids such as 13 and 14
     * yield distinct hashes.
     */
    public int hashCode()
    {
        return id;
    }

    /**
     * Returns false for null or for any object whose runtime class differs, then compares ids;
     * because getClass is used rather than instanceof, a subclass instance never equals an
     * instance of its parent class even when both carry the same id.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        if (getClass() != object.getClass())
        {
            return false;
        }

        // The cast cannot fail here, since the class check above guarantees the argument has the
        // same runtime class as this object, which is a MIRMetaObject subclass.
        return id == ((MIRMetaObject)object).id;
    }

    /**
     * Lookup table indexed by meta class id, with 374 slots covering ids 0 to 373. It is static,
     * so a single table is shared by all subclasses and is filled by the initializer below.
     * Indexing with a negative id or one of 374 or more throws ArrayIndexOutOfBoundsException, and
     * indices that receive no assignment hold null, so any reader must handle null entries.
     */
    protected static MIRMetaClass[] metaClasses = new MIRMetaClass[374];

    /**
     * Runs once, when the JVM initializes MIRMetaObject, and calls staticGetMetaClass on each
     * listed type in the order written, storing each result at the index of its meta class id.
     * Registering another meta class means adding a line here with its id and, if that id exceeds
     * 373, enlarging the array declared above.
     */
    static
    {
        // Init static base meta classes, indexed by meta class id

        metaClasses[0] = MIRElement.staticGetMetaClass();
        // Each following line writes a distinct index, so no entry overwrites another; reordering
        // the lines would not change the final table contents.
        metaClasses[1] = MIRNote.staticGetMetaClass();
        metaClasses[2] = MIRStoreModel.staticGetMetaClass();
        metaClasses[3] = MIRType.staticGetMetaClass();
        metaClasses[4] = MIRBaseType.staticGetMetaClass();
        metaClasses[5] = MIRDerivedType.staticGetMetaClass();
        metaClasses[6] = MIRAliasType.staticGetMetaClass();
        metaClasses[7] = MIRTypeValue.staticGetMetaClass();
        // Index 8 receives no entry, so metaClasses[8] stays null.
        metaClasses[9] = MIRDesignPackage.staticGetMetaClass();
        metaClasses[10] = MIRDiagram.staticGetMetaClass();
        metaClasses[11] = MIRClassDiagram.staticGetMetaClass();
        metaClasses[12] = MIRModelElement.staticGetMetaClass();
        metaClasses[13] = MIRClass.staticGetMetaClass();
        metaClasses[14] = MIRAttribute.staticGetMetaClass();
        metaClasses[15] = MIRRelationship.staticGetMetaClass();
        metaClasses[16] = MIRGeneralization.staticGetMetaClass();
        metaClasses[17] = MIRAssociation.staticGetMetaClass();
        metaClasses[18] = MIRAssociationRole.staticGetMetaClass();
        metaClasses[19] = MIRAssociationRoleNameMap.staticGetMetaClass();
        metaClasses[20] = MIRKey.staticGetMetaClass();
        metaClasses[21] = MIRCandidateKey.staticGetMetaClass();
        metaClasses[22] = MIRForeignKey.staticGetMetaClass();
        metaClasses[23] = MIROperation.staticGetMetaClass();
        metaClasses[24] = MIRArgument.staticGetMetaClass();
        metaClasses[25] = MIRSQLViewEntity.staticGetMetaClass();
        metaClasses[26] = MIRSQLViewAttribute.staticGetMetaClass();
        metaClasses[27] = MIRSQLViewAssociation.staticGetMetaClass();
        // Indices 28 to 30 are skipped and remain null.
        metaClasses[31] = MIRVersion.staticGetMetaClass();
        metaClasses[33] = MIRObject.staticGetMetaClass();
        // Index 32 was skipped just above, and indices 34 to 39 are left empty here.
        metaClasses[40] = MIRDependency.staticGetMetaClass();
        metaClasses[41] = MIRRealization.staticGetMetaClass();
        // Indices 42 to 48 receive no entry and stay null.
        metaClasses[49] = MIRSynonym.staticGetMetaClass();
        metaClasses[50] = MIRConcreteType.staticGetMetaClass();
        metaClasses[51] = MIRIndex.staticGetMetaClass();
        metaClasses[52] = MIRIndexMember.staticGetMetaClass();
        metaClasses[53] = MIRPhysicalTarget.staticGetMetaClass();
        metaClasses[54] = MIRPhysicalObject.staticGetMetaClass();
        metaClasses[56] = MIRPhysicalRelationship.staticGetMetaClass();
        metaClasses[58] = MIRRepositoryObject.staticGetMetaClass();
        metaClasses[59] = MIRModelObject.staticGetMetaClass();
        metaClasses[61] = MIRPresentationElement.staticGetMetaClass();
        metaClasses[62] = MIRProjection.staticGetMetaClass();
        metaClasses[63] = MIRRelationshipProjection.staticGetMetaClass();
        metaClasses[65] = MIRGrouping.staticGetMetaClass();
        metaClasses[66] = MIRClassType.staticGetMetaClass();
        metaClasses[67] = MIRStoredProcedure.staticGetMetaClass();
        metaClasses[68] = MIRTrigger.staticGetMetaClass();
        metaClasses[69] = MIRPropertyElementTypeScope.staticGetMetaClass();
        metaClasses[70] = MIRPropertyType.staticGetMetaClass();
        metaClasses[71] = MIRPropertyValue.staticGetMetaClass();
        metaClasses[72] = MIRDatabaseSchema.staticGetMetaClass();
        // Indices 73 and 74 are not assigned.
        metaClasses[75] = MIRClassifier.staticGetMetaClass();
        metaClasses[76] = MIRClassifierMap.staticGetMetaClass();
        metaClasses[77] = MIRFeature.staticGetMetaClass();
        metaClasses[78] = MIRFeatureMap.staticGetMetaClass();
        metaClasses[79] = MIRTransformation.staticGetMetaClass();
        metaClasses[80] = MIRMappingModel.staticGetMetaClass();
        metaClasses[83] = MIRAggregationRule.staticGetMetaClass();
        metaClasses[84] = MIRCondition.staticGetMetaClass();
        metaClasses[85] = MIRCube.staticGetMetaClass();
        metaClasses[86] = MIRCubeDimensionAssociation.staticGetMetaClass();
        metaClasses[87] = MIRDimension.staticGetMetaClass();
        metaClasses[88] = MIRDimensionAttribute.staticGetMetaClass();
        metaClasses[89] = MIRFilter.staticGetMetaClass();
        metaClasses[90] = MIRHierarchy.staticGetMetaClass();
        metaClasses[91] = MIRHierarchyLevelAssociation.staticGetMetaClass();
        metaClasses[92] = MIRJoin.staticGetMetaClass();
        metaClasses[93] = MIRJoinRole.staticGetMetaClass();
        metaClasses[94] = MIRLevel.staticGetMetaClass();
        metaClasses[95] = MIRLevelAttribute.staticGetMetaClass();
        metaClasses[96] = MIRLevelKey.staticGetMetaClass();
        metaClasses[97] = MIRMeasure.staticGetMetaClass();
        metaClasses[98] = MIRMetadataOrigin.staticGetMetaClass();
        metaClasses[99] = MIRStructuralFeature.staticGetMetaClass();
        metaClasses[100] = MIRBusinessRule.staticGetMetaClass();
        metaClasses[101] = MIRAliasClassifier.staticGetMetaClass();
        metaClasses[102] = MIRAliasFeature.staticGetMetaClass();
        metaClasses[103] = MIRBranchingNode.staticGetMetaClass();
        metaClasses[104] = MIRConstantNode.staticGetMetaClass();
        metaClasses[105] = MIRDataAttribute.staticGetMetaClass();
        metaClasses[106] = MIRDataSet.staticGetMetaClass();
        metaClasses[107] = MIRDelimiterNode.staticGetMetaClass();
        metaClasses[108] = MIRDrillPath.staticGetMetaClass();
        metaClasses[109] = MIRDrillPathLevelAssociation.staticGetMetaClass();
        metaClasses[110] = MIRElementNamePart.staticGetMetaClass();
        metaClasses[111] = MIRElementNode.staticGetMetaClass();
        metaClasses[112] = MIRExpression.staticGetMetaClass();
        metaClasses[113] = MIRExpressionNode.staticGetMetaClass();
        metaClasses[114] = MIROperationNode.staticGetMetaClass();
        metaClasses[115] = MIROperatorNode.staticGetMetaClass();
        metaClasses[116] = MIRParserNode.staticGetMetaClass();
        metaClasses[117] = MIRPredicate.staticGetMetaClass();
        metaClasses[118] = MIRPredicateNode.staticGetMetaClass();
        metaClasses[119] = MIRReport.staticGetMetaClass();
        metaClasses[120] = MIRReportAttribute.staticGetMetaClass();
        metaClasses[121] = MIRReportChart.staticGetMetaClass();
        metaClasses[122] = MIRReportDataSet.staticGetMetaClass();
        metaClasses[123] = MIRReportField.staticGetMetaClass();
        metaClasses[124] = MIRReportItem.staticGetMetaClass();
        metaClasses[125] = MIRReportList.staticGetMetaClass();
        metaClasses[126] = MIRReportMatrix.staticGetMetaClass();
        metaClasses[127] = MIRReportPage.staticGetMetaClass();
        metaClasses[128] = MIRReportPageBody.staticGetMetaClass();
        metaClasses[129] = MIRReportPageFooter.staticGetMetaClass();
        metaClasses[130] = MIRReportPageHeader.staticGetMetaClass();
        metaClasses[131] = MIRReportRectangle.staticGetMetaClass();
        metaClasses[132] = MIRReportTable.staticGetMetaClass();
        metaClasses[133] = MIRReportText.staticGetMetaClass();
        metaClasses[134] = MIRStatementNode.staticGetMetaClass();
        // Indices 135 to 137 are skipped and remain null.
        metaClasses[138] = MIRLevelAssociation.staticGetMetaClass();
        metaClasses[140] = MIROlapSchema.staticGetMetaClass();
        metaClasses[141] = MIRDataPackage.staticGetMetaClass();
        metaClasses[142] = MIRXmlSchema.staticGetMetaClass();
        metaClasses[144] = MIRPackage.staticGetMetaClass();
        metaClasses[146] = MIRReportBlock.staticGetMetaClass();
        metaClasses[147] = MIRReportAxis.staticGetMetaClass();
        metaClasses[148] = MIRPrompt.staticGetMetaClass();
        metaClasses[149] = MIRPromptAnswer.staticGetMetaClass();
        metaClasses[151] = MIRShape.staticGetMetaClass();
        metaClasses[152] = MIRJoinGroup.staticGetMetaClass();
        metaClasses[153] = MIRSequence.staticGetMetaClass();
        metaClasses[154] = MIRIdentity.staticGetMetaClass();
        metaClasses[155] = MIRGeneralizationRole.staticGetMetaClass();
        metaClasses[156] = MIRRepository.staticGetMetaClass();
        metaClasses[157] = MIRFolder.staticGetMetaClass();
        metaClasses[158] = MIRFolderContent.staticGetMetaClass();
        metaClasses[159] = MIRContent.staticGetMetaClass();
        metaClasses[160] = MIRFileAttachment.staticGetMetaClass();
        // Indices 161 to 167 receive no entry, so a lookup of any of them yields null.
        metaClasses[168] = MIRConfigurationContent.staticGetMetaClass();
        metaClasses[169] = MIRConfigurationVersion.staticGetMetaClass();
        metaClasses[170] = MIRUserGroup.staticGetMetaClass();
        metaClasses[175] = MIRBridgeParameterValue.staticGetMetaClass();
        metaClasses[176] = MIRUser.staticGetMetaClass();
        metaClasses[177] = MIRScheduledEvent.staticGetMetaClass();
        metaClasses[179] = MIRExternalServer.staticGetMetaClass();
        // Indices 180 to 194 are left empty, the widest run of unassigned slots in the table at
        // fifteen entries.
        metaClasses[195] = MIRCategory.staticGetMetaClass();
        metaClasses[197] = MIRElementMap.staticGetMetaClass();
        metaClasses[198] = MIRNamespace.staticGetMetaClass();
        metaClasses[199] = MIRGlossaryContent.staticGetMetaClass();
        metaClasses[201] = MIRModelUser.staticGetMetaClass();
        metaClasses[202] = MIRSynonymGroup.staticGetMetaClass();
        metaClasses[203] = MIRTerm.staticGetMetaClass();
        metaClasses[204] = MIRTermRelationship.staticGetMetaClass();
        metaClasses[205] = MIRConceptualDomain.staticGetMetaClass();
        metaClasses[207] = MIRFileDirectory.staticGetMetaClass();
        metaClasses[209] = MIRFlatTextFile.staticGetMetaClass();
        metaClasses[210] = MIRSemanticMappingModel.staticGetMetaClass();
        metaClasses[211] = MIRNamespaceElement.staticGetMetaClass();
        metaClasses[212] = MIRSemanticMappingContent.staticGetMetaClass();
        metaClasses[213] = MIRConnection.staticGetMetaClass();
        metaClasses[215] = MIRConnectionPackage.staticGetMetaClass();
        metaClasses[216] = MIRStoreConnection.staticGetMetaClass();
        metaClasses[218] = MIRModel.staticGetMetaClass();
        metaClasses[219] = MIRAggregationTransformation.staticGetMetaClass();
        metaClasses[220] = MIRConnectedTransformation.staticGetMetaClass();
        metaClasses[221] = MIRCustomTransformation.staticGetMetaClass();
        // Indices 222 to 235 receive no entry, a run of fourteen null slots.
        metaClasses[236] = MIRExpressionTransformation.staticGetMetaClass();
        metaClasses[237] = MIRFilteringTransformation.staticGetMetaClass();
        metaClasses[238] = MIRGenericConnectedTransformation.staticGetMetaClass();
        metaClasses[239] = MIRGenericTransformation.staticGetMetaClass();
        metaClasses[240] = MIRJoinTransformation.staticGetMetaClass();
        metaClasses[241] = MIRLookupTransformation.staticGetMetaClass();
        metaClasses[242] = MIRQueryColumn.staticGetMetaClass();
        metaClasses[243] = MIRQueryTable.staticGetMetaClass();
        // Indices 244 to 250 are skipped and remain null.
        metaClasses[251] = MIRReaderTransformation.staticGetMetaClass();
        metaClasses[252] = MIRSequenceGeneratorTransformation.staticGetMetaClass();
        metaClasses[253] = MIRSortingTransformation.staticGetMetaClass();
        metaClasses[254] = MIRConnectionDataSet.staticGetMetaClass();
        metaClasses[255] = MIRTransformationDataAttribute.staticGetMetaClass();
        metaClasses[256] = MIRTransformationDataSet.staticGetMetaClass();
        metaClasses[257] = MIRCallTransformation.staticGetMetaClass();
        metaClasses[258] = MIRDiModel.staticGetMetaClass();
        metaClasses[259] = MIRUnionTransformation.staticGetMetaClass();
        metaClasses[260] = MIRWriterTransformation.staticGetMetaClass();
        metaClasses[261] = MIRConnectionDataAttribute.staticGetMetaClass();
        metaClasses[262] = MIRSummaryMap.staticGetMetaClass();
        metaClasses[266] = MIRGlossaryModel.staticGetMetaClass();
        metaClasses[267] = MIRSystemPackage.staticGetMetaClass();
        metaClasses[268] = MIRUsedParameter.staticGetMetaClass();
        metaClasses[269] = MIRFunctionReturnAttribute.staticGetMetaClass();
        // Indices 270 to 273 are not assigned.
        metaClasses[274] = MIRConfigurationModel.staticGetMetaClass();
        metaClasses[278] = MIRDiDesignContent.staticGetMetaClass();
        // Indices 279 to 282 stay null; 275 to 277 were skipped just before.
        metaClasses[283] = MIRDiRuntimeContent.staticGetMetaClass();
        metaClasses[286] = MIRDirectoryStructureModel.staticGetMetaClass();
        metaClasses[288] = MIRFolderContentModel.staticGetMetaClass();
        metaClasses[292] = MIRRepositoryContentParameters.staticGetMetaClass();
        metaClasses[293] = MIRStitchingImpl.staticGetMetaClass();
        metaClasses[295] = MIRStoreContent.staticGetMetaClass();
        metaClasses[297] = MIRActivityStep.staticGetMetaClass();
        metaClasses[298] = MIRAnyParameterContext.staticGetMetaClass();
        metaClasses[301] = MIRGenericStep.staticGetMetaClass();
        metaClasses[302] = MIRNamedParameterContext.staticGetMetaClass();
        metaClasses[303] = MIRParameterContext.staticGetMetaClass();
        metaClasses[304] = MIRParameterDefinition.staticGetMetaClass();
        metaClasses[305] = MIRStartStep.staticGetMetaClass();
        metaClasses[306] = MIRStepReference.staticGetMetaClass();
        metaClasses[308] = MIRExternalContent.staticGetMetaClass();
        metaClasses[310] = MIRLogicalDataMappingContent.staticGetMetaClass();
        metaClasses[311] = MIRExternalContentComponent.staticGetMetaClass();
        metaClasses[312] = MIRDiEmbedding.staticGetMetaClass();
        metaClasses[313] = MIREmbeddedCallStep.staticGetMetaClass();
        metaClasses[315] = MIRContainerStep.staticGetMetaClass();
        metaClasses[317] = MIRConnectionElement.staticGetMetaClass();
        metaClasses[318] = MIRSqlQuery.staticGetMetaClass();
        metaClasses[319] = MIREmbeddedTransformation.staticGetMetaClass();
        metaClasses[320] = MIREmbeddedCallTransformation.staticGetMetaClass();
        metaClasses[321] = MIRConnectionNamespace.staticGetMetaClass();
        // Indices 322 to 324 receive no entry.
        metaClasses[325] = MIRDelimitedFileDescriptor.staticGetMetaClass();
        metaClasses[326] = MIRFixedWidthFileDescriptor.staticGetMetaClass();
        metaClasses[327] = MIRFlatFileDescriptor.staticGetMetaClass();
        metaClasses[328] = MIRConnectionClassifier.staticGetMetaClass();
        metaClasses[329] = MIRConnectionFeature.staticGetMetaClass();
        metaClasses[330] = MIRBookmark.staticGetMetaClass();
        metaClasses[331] = MIRNamingStandards.staticGetMetaClass();
        metaClasses[333] = MIRQueryFilter.staticGetMetaClass();
        metaClasses[334] = MIRQueryJoin.staticGetMetaClass();
        metaClasses[335] = MIRQueryLookup.staticGetMetaClass();
        metaClasses[336] = MIRQuerySortItem.staticGetMetaClass();
        metaClasses[337] = MIRQueryUnion.staticGetMetaClass();
        metaClasses[338] = MIRPhysicalDataMappingContent.staticGetMetaClass();
        metaClasses[339] = MIRQueryNode.staticGetMetaClass();
        metaClasses[340] = MIRQueryGroupBy.staticGetMetaClass();
        metaClasses[341] = MIRQuerySort.staticGetMetaClass();
        metaClasses[343] = MIRLineageSummaryContent.staticGetMetaClass();
        metaClasses[344] = MIRTransformationSortItem.staticGetMetaClass();
        metaClasses[345] = MIRSecurityObject.staticGetMetaClass();
        metaClasses[346] = MIRJoinRelationship.staticGetMetaClass();
        metaClasses[347] = MIRLogicalDataModelContent.staticGetMetaClass();
        metaClasses[348] = MIRStepElement.staticGetMetaClass();
        metaClasses[349] = MIRDocumentedContent.staticGetMetaClass();
        metaClasses[350] = MIRPhysicalDataModelContent.staticGetMetaClass();
        metaClasses[351] = MIRHarvestableContent.staticGetMetaClass();
        metaClasses[352] = MIRDataMappingContent.staticGetMetaClass();
        metaClasses[353] = MIRDataSetModelContent.staticGetMetaClass();
        metaClasses[354] = MIRMappingContent.staticGetMetaClass();
        metaClasses[355] = MIRJoinCondition.staticGetMetaClass();
        metaClasses[356] = MIRConnectionDataPackage.staticGetMetaClass();
        metaClasses[357] = MIRGlobalRole.staticGetMetaClass();
        metaClasses[358] = MIRObjectRole.staticGetMetaClass();
        metaClasses[359] = MIRSecurityRole.staticGetMetaClass();
        metaClasses[360] = MIRCustomModelContent.staticGetMetaClass();
        // Indices 361 to 363 are skipped and remain null.
        metaClasses[364] = MIRCollection.staticGetMetaClass();
        metaClasses[365] = MIRDashboard.staticGetMetaClass();
        metaClasses[366] = MIRExploreDiagram.staticGetMetaClass();
        metaClasses[367] = MIRFlowPlan.staticGetMetaClass();
        metaClasses[368] = MIRUserDiagram.staticGetMetaClass();
        metaClasses[369] = MIRUserObject.staticGetMetaClass();
        metaClasses[370] = MIRUserTagObject.staticGetMetaClass();
        metaClasses[371] = MIRWorksheet.staticGetMetaClass();
        // Index 372 is skipped, and 373 is the last slot of the 374-element array, so this is the
        // highest id the table can hold; any id of 374 or more would throw
        // ArrayIndexOutOfBoundsException when used as an index.
        metaClasses[373] = MIRModelGroup.staticGetMetaClass();
    }
}
