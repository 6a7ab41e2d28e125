package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStartStep;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStepElement;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStitchingImpl;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRStructuralFeature;

import java.util.Iterator;

/*
 * Class encapsulating MIR model validation services.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{



    /*
    * Validates the following MIR Components of Sorting Transformation:
    *     Recursive:
    *          Reference [InputTransformationDataSet]
    *          Reference [OutputTransformationDataSet]
    */
    boolean validateMIRSortingTransformation(MIRSortingTransformation mirsortingtransformation, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        // An object for which hasBeenValidated reports true returns true at once, with nothing
        // logged and no children walked. A node reached a second time through another list or link
        // therefore adds no second report and is not walked again.
        if (hasBeenValidated(mirsortingtransformation)) {
            return true;
        }
        // The base-type check runs first and seeds the result. Every later step only ANDs into it,
        // so one failure anywhere keeps this method false.
        boolean isValid = validateMIRTransformation(mirsortingtransformation, level, top);

        // The parent check below runs only when the object's own element type equals this value.
        // An object reporting any other type skips the parent count in this method.
        short elementType = 253;

        // Level codes are bit sets. The semantic, recursive and all-links steps are each switched
        // on by their own bit and may be combined freely.
        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            // The compound &= evaluates its right side even when isValid is already false, so
            // later checks still run and still log their messages.
            isValid &= validateMIRSortingTransformationSemantic(mirsortingtransformation, level);
        }

        // Validate Parents
        if(mirsortingtransformation.getElementType() == elementType) {
            int parentCount = mirsortingtransformation.getParentCount();
            // A non-top object must have exactly one parent. A top object may have none, but the
            // else-if still rejects it for two or more. Zero parents with top true is the only
            // parentless case that passes.
            if (parentCount == 0 && !top) {
                isValid   = false;
                // The message names the root as well as the orphaned object so the report shows
                // where it was found.
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirsortingtransformation ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirsortingtransformation ) });
            }
        }

        // Both data sets are validated in full with top false, so each must have exactly one
        // parent of its own. A null data set is skipped and is not reported as missing.
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            if( mirsortingtransformation.getInputTransformationDataSet() != null ) {
                isValid &= validate(mirsortingtransformation.getInputTransformationDataSet(), level, false);
            }
            if( mirsortingtransformation.getOutputTransformationDataSet() != null ) {
                isValid &= validate(mirsortingtransformation.getOutputTransformationDataSet(), level, false);
            }
        }

        return isValid;
    }


    /*
     * Validates the following MIR Components of Sql Query:
     *     Recursive:
     *          List [CallQueryTable]
     *          List [SubSqlQuery]
     *     All Navigation Links:
     *          Reference [LeftOfQueryUnion]
     *          Reference [RightOfQueryUnion]
     *          Reference [SubOfSqlQuery]
     *          Reference [TopQueryJoin]
     *          Reference [TopQueryUnion]
     */
    boolean validateMIRSqlQuery(MIRSqlQuery mirsqlquery, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirsqlquery)) {
            return true;
        }
        boolean isValid = validateMIREmbeddedTransformation(mirsqlquery, level, top);

        short elementType = 318;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRSqlQuerySemantic(mirsqlquery, level);
        }

        // Validate Parents
        if(mirsqlquery.getElementType() == elementType) {
            int parentCount = mirsqlquery.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirsqlquery ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirsqlquery ) });
            }
        }

        // Call query tables are walked before sub queries. Because of &=, both lists are walked to
        // the end even after a failure; an empty iterator adds nothing.
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            for(Iterator iterator = mirsqlquery.getCallQueryTableIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirsqlquery.getSubSqlQueryIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        // Union sides, the enclosing query and the top join or union go through
        // validateParentHierarchy, not validate. They are not walked with this level as owned
        // children. A null link is skipped.
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            if( mirsqlquery.getLeftOfQueryUnion() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getLeftOfQueryUnion());
            }
            if( mirsqlquery.getRightOfQueryUnion() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getRightOfQueryUnion());
            }
            if( mirsqlquery.getSubOfSqlQuery() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getSubOfSqlQuery());
            }
            if( mirsqlquery.getTopQueryJoin() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getTopQueryJoin());
            }
            if( mirsqlquery.getTopQueryUnion() != null ) {
                isValid &= validateParentHierarchy(mirsqlquery.getTopQueryUnion());
            }
        }

        return isValid;
    }


    /*
    * Validates a Start Step and its parents.
    */
    boolean validateMIRStartStep(MIRStartStep mirstartstep, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstartstep)) {
            return true;
        }
        // Beyond the activity step check, only the semantic and parent checks apply here. There is
        // no recursive or link step.
        boolean isValid = validateMIRActivityStep(mirstartstep, level, top);

        short elementType = 305;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStartStepSemantic(mirstartstep, level);
        }

        // Validate Parents
        if(mirstartstep.getElementType() == elementType) {
            int parentCount = mirstartstep.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstartstep ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstartstep ) });
            }
        }

        return isValid;
    }


    /*
     * Validates the following MIR Components of Statement Node:
     *     Recursive:
     *          List [ExpressionNode]
     *     All Navigation Links:
     *          Reference [Expression]
     *          Reference [QueryNode]
     *          List [ReferencedExpressionNode]
     */
    boolean validateMIRStatementNode(MIRStatementNode mirstatementnode, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstatementnode)) {
            return true;
        }
        boolean isValid = validateMIRExpressionNode(mirstatementnode, level, top);

        short elementType = 134;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStatementNodeSemantic(mirstatementnode, level);
        }

        // Validate Parents
        if(mirstatementnode.getElementType() == elementType) {
            int parentCount = mirstatementnode.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstatementnode ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstatementnode ) });
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            // Each expression node is validated as an owned child with top false, so it must have
            // exactly one parent.
            for(Iterator iterator = mirstatementnode.getExpressionNodeIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject node = null;
            // Expression and query node are links. Only their parent hierarchy is checked, and a
            // null one is skipped.
            if( mirstatementnode.getExpression() != null ) {
                isValid &= validateParentHierarchy(mirstatementnode.getExpression());
            }
            if( mirstatementnode.getQueryNode() != null ) {
                isValid &= validateParentHierarchy(mirstatementnode.getQueryNode());
            }
            // Referenced expression nodes, unlike the owned list above, only go through
            // validateParentHierarchy.
            for(Iterator iterator = mirstatementnode.getReferencedExpressionNodeIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Step Element:
    *     Recursive:
    *          List [SuccessorOfStepReference]
    *     All Navigation Links:
    *          List [PredecessorOfStepReference]
    */
    boolean validateMIRStepElement(MIRStepElement mirstepelement, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstepelement)) {
            return true;
        }
        // This method has no element type and no parent count check. Only the base element check,
        // the semantic check and the two step-reference lists apply.
        boolean isValid = validateMIRElement(mirstepelement, level, top);

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStepElementSemantic(mirstepelement, level);
        }

        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            // Successor references are validated as owned children with top false, so each must
            // have exactly one parent.
            for(Iterator iterator = mirstepelement.getSuccessorOfStepReferenceIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject node = null;
            // Predecessor references only get validateParentHierarchy, not a full walk at this
            // level.
            for(Iterator iterator = mirstepelement.getPredecessorOfStepReferenceIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Step Reference:
    *     All Navigation Links:
    *          Reference [PredecessorStepElement]
    *          Reference [SuccessorStepElement]
    */
    boolean validateMIRStepReference(MIRStepReference mirstepreference, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstepreference)) {
            return true;
        }
        boolean isValid = validateMIRElement(mirstepreference, level, top);

        short elementType = 306;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStepReferenceSemantic(mirstepreference, level);
        }

        // Validate Parents
        if(mirstepreference.getElementType() == elementType) {
            int parentCount = mirstepreference.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstepreference ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstepreference ) });
            }
        }

        // The step elements at both ends of the reference are links. Only their parent hierarchies
        // are checked, and a null end is skipped without error.
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            if( mirstepreference.getPredecessorStepElement() != null ) {
                isValid &= validateParentHierarchy(mirstepreference.getPredecessorStepElement());
            }
            if( mirstepreference.getSuccessorStepElement() != null ) {
                isValid &= validateParentHierarchy(mirstepreference.getSuccessorStepElement());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Stitching Implementation:
    *     All Navigation Links:
    *          Reference [ClientVersion]
    *          List [Connection]
    *          Reference [SupplierVersion]
    */
    boolean validateMIRStitchingImpl(MIRStitchingImpl mirstitchingimpl, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstitchingimpl)) {
            return true;
        }
        boolean isValid = validateMIRRepositoryObject(mirstitchingimpl, level, top);

        short elementType = 293;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStitchingImplSemantic(mirstitchingimpl, level);
        }

        // Validate Parents
        if(mirstitchingimpl.getElementType() == elementType) {
            int parentCount = mirstitchingimpl.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstitchingimpl ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstitchingimpl ) });
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject node = null;
            // Client and supplier versions are optional here. A null one is skipped, and a
            // non-null one only has its parent hierarchy checked.
            if( mirstitchingimpl.getClientVersion() != null ) {
                isValid &= validateParentHierarchy(mirstitchingimpl.getClientVersion());
            }
            // Each connection in the list gets validateParentHierarchy. An empty list adds
            // nothing.
            for(Iterator iterator = mirstitchingimpl.getConnectionIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
            if( mirstitchingimpl.getSupplierVersion() != null ) {
                isValid &= validateParentHierarchy(mirstitchingimpl.getSupplierVersion());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Store Connection:
    *     Recursive:
    *          List [ConnectionClassifier]
    *          List [ConnectionElement]
    *          List [ConnectionNamespace]
    *          List [ConnectionPackage]
    *     All Navigation Links:
    *          Reference [DestinationOfMappingModel]
    *          Reference [Model]
    *          Reference [SourceOfMappingModel]
    */
    boolean validateMIRStoreConnection(MIRStoreConnection mirstoreconnection, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstoreconnection)) {
            return true;
        }
        boolean isValid = validateMIRSystemPackage(mirstoreconnection, level, top);

        short elementType = 216;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStoreConnectionSemantic(mirstoreconnection, level);
        }

        // Validate Parents
        if(mirstoreconnection.getElementType() == elementType) {
            int parentCount = mirstoreconnection.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoreconnection ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoreconnection ) });
            }
        }

        // Classifiers, elements, namespaces and packages are walked in that order, each as an
        // owned child with top false. All four lists are walked in full whatever the earlier
        // results.
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            for(Iterator iterator = mirstoreconnection.getConnectionClassifierIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoreconnection.getConnectionElementIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoreconnection.getConnectionNamespaceIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoreconnection.getConnectionPackageIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        // Both mapping-model links and the model link only get validateParentHierarchy. Any of
        // them may be null without making the connection invalid here.
        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            if( mirstoreconnection.getDestinationOfMappingModel() != null ) {
                isValid &= validateParentHierarchy(mirstoreconnection.getDestinationOfMappingModel());
            }
            if( mirstoreconnection.getModel() != null ) {
                isValid &= validateParentHierarchy(mirstoreconnection.getModel());
            }
            if( mirstoreconnection.getSourceOfMappingModel() != null ) {
                isValid &= validateParentHierarchy(mirstoreconnection.getSourceOfMappingModel());
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Store Content:
    *     All Navigation Links:
    *          Reference [ConnectionOfDirectoryStructureModel]
    *          List [ReferencedByModelGroup]
    *          List [SupplierOfConnection]
    */
    boolean validateMIRStoreContent(MIRStoreContent mirstorecontent, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstorecontent)) {
            return true;
        }
        boolean isValid = validateMIRContent(mirstorecontent, level, top);

        short elementType = 295;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStoreContentSemantic(mirstorecontent, level);
        }

        // Validate Parents
        if(mirstorecontent.getElementType() == elementType) {
            int parentCount = mirstorecontent.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstorecontent ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstorecontent ) });
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
            MIRObject node = null;
            // The directory-structure connection is optional. When present, only its parent
            // hierarchy is checked.
            if( mirstorecontent.getConnectionOfDirectoryStructureModel() != null ) {
                isValid &= validateParentHierarchy(mirstorecontent.getConnectionOfDirectoryStructureModel());
            }
            // Model groups and connections referring to this content are links, not children, so
            // they are not walked with this level.
            for(Iterator iterator = mirstorecontent.getReferencedByModelGroupIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
            for(Iterator iterator = mirstorecontent.getSupplierOfConnectionIterator(); iterator.hasNext();) {
                isValid &= validateParentHierarchy((MIRObject) iterator.next());
            }
        }

        return isValid;
    }


    /*
     * Validates the following MIR Components of Store Model:
     *     Recursive:
     *          List [BusinessRule]
     *          List [DataPackage]
     *          List [DesignPackage]
     *          List [PhysicalTarget]
     */
    boolean validateMIRStoreModel(MIRStoreModel mirstoremodel, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstoremodel)) {
            return true;
        }
        boolean isValid = validateMIRModel(mirstoremodel, level, top);

        short elementType = 2;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStoreModelSemantic(mirstoremodel, level);
        }

        // Validate Parents
        if(mirstoremodel.getElementType() == elementType) {
            int parentCount = mirstoremodel.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoremodel ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoremodel ) });
            }
        }

        // Business rules, data packages, design packages and physical targets are validated in
        // that order as owned children with top false. Each must have exactly one parent.
        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            MIRObject node = null;
            for(Iterator iterator = mirstoremodel.getBusinessRuleIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoremodel.getDataPackageIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoremodel.getDesignPackageIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }

            for(Iterator iterator = mirstoremodel.getPhysicalTargetIterator(); iterator.hasNext();) {
                isValid &= validate((MIRObject) iterator.next(), level, false);
            }
        }

        return isValid;
    }


    /*
    * Validates the following MIR Components of Stored Procedure:
    *     Recursive:
    *          Reference [ParametersDataSet]
    *          Reference [ResultDataSet]
    */
    boolean validateMIRStoredProcedure(MIRStoredProcedure mirstoredprocedure, MIRValidationLevel.Enum level, boolean top)  throws MIRException
    {
        if (hasBeenValidated(mirstoredprocedure)) {
            return true;
        }
        boolean isValid = validateMIROperation(mirstoredprocedure, level, top);

        short elementType = 67;

        if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid &= validateMIRStoredProcedureSemantic(mirstoredprocedure, level);
        }

        // Validate Parents
        if(mirstoredprocedure.getElementType() == elementType) {
            int parentCount = mirstoredprocedure.getParentCount();
            if (parentCount == 0 && !top) {
                isValid   = false;
                MVLD.VALID_MISSING_PARENT.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoredprocedure ), buildValidationName( getRoot() )});
            }
            else if(parentCount > 1) {
                isValid = false;
                MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{ MIRElementType.getName(elementType), buildValidationName( mirstoredprocedure ) });
            }
        }

        if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
            // Parameters and result data sets are validated as owned children. A null one is
            // skipped and is not reported.
            if( mirstoredprocedure.getParametersDataSet() != null ) {
                isValid &= validate(mirstoredprocedure.getParametersDataSet(), level, false);
            }
            if( mirstoredprocedure.getResultDataSet() != null ) {
                isValid &= validate(mirstoredprocedure.getResultDataSet(), level, false);
            }
        }

        return isValid;
    }


    /*
     * Validates a Structural Feature.
     */
    boolean validateMIRStructuralFeature( MIRStructuralFeature mirstructuralfeature, MIRValidationLevel.Enum level, boolean top ) throws MIRException
    {
        if( hasBeenValidated( mirstructuralfeature )) {
            return true;
        }

        // There is no parent count, recursive or link step here. The result is the feature check,
        // ANDed with the semantic check when that bit is set.
        boolean			isValid			= validateMIRFeature( mirstructuralfeature, level, top );

        if( (level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
            isValid  &= validateMIRStructuralFeatureSemantic( mirstructuralfeature, level );
        }

        return isValid;
    }

}
