package MITI.code.analyzer;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRTransformationDataSet;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Super class for all transformation handlers
 * 
 */
public abstract class TransformationHandlerBase {

    /**
     * Handle a single operation with the given parameters
     * 
     * @param parameters Parameters for the operation
     * @param options Options for the operation
     * @param model Owning model
     * @return List of created MIR objects
     * @throws MIRException
     */
    protected abstract List<MIRObject> handle(List<? extends ExecutionAtom> parameters, ExecutionAtom options, MIRModel model)
            throws MIRException;

    /**
     * Handles a single operation using the abstract handle method and adds the results to the given atom
     * 
     * @param parameters Parameters for the operation
     * @param options Options for the operation
     * @param model Owning model
     * @param atom Atom to which the results are added
     * @return The same atom, for which everything is done
     * @throws MIRException
     */
    protected ExecutionAtom handle(List<? extends ExecutionAtom> parameters, ExecutionAtom options, MIRModel model, ExecutionAtom atom)
            throws MIRException {
        // Null or empty results leave the atom's existing attachments and positions untouched.
        List<MIRObject> objects = handle(parameters, options, model);
        if (objects != null && !objects.isEmpty()) {
            // Once the handler yields anything, the old attachments are replaced rather than
            // merged.
            atom.clearAttachments();
            for (MIRObject object : objects) {
                atom.addAttachment(object);
            }
            // Positions go onto the objects just attached, not onto the atom's earlier
            // attachments.
            setPositions(atom, objects, model);
        }
        return atom;
    }

    /**
     * Set positions for all elements in given group of MIR objects
     * 
     * @param atom Atom where positions are set
     * @param objects MIR Objects
     * @param model Owning model
     */
    protected void setPositions(ExecutionAtom atom, Collection<MIRObject> objects, MIRModel model) {
        // Without positions on the atom there is nothing to record, so no property type is fetched
        // at all.
        if (atom.getPositions().isEmpty())
            return;

        for (MIRObject object : objects) {
            // Data sets are resolved to their owning transformation, other objects are used as they are
            Object element = object;
            // The first non-null output transformation in this order wins. Reordering the checks
            // changes which transformation gets the positions if a data set is output of several.
            // A data set with none keeps itself as the element.
            if (object instanceof MIRTransformationDataSet) {
                MIRTransformationDataSet dataset = (MIRTransformationDataSet) object;
                if (dataset.getOutputOfAggregationTransformation() != null)
                    element = dataset.getOutputOfAggregationTransformation();
                else if (dataset.getOutputOfCustomTransformation() != null)
                    element = dataset.getOutputOfCustomTransformation();
                else if (dataset.getOutputOfEmbeddedTransformation() != null)
                    element = dataset.getOutputOfEmbeddedTransformation();
                else if (dataset.getOutputOfExpressionTransformation() != null)
                    element = dataset.getOutputOfExpressionTransformation();
                else if (dataset.getOutputOfFilteringTransformation() != null)
                    element = dataset.getOutputOfFilteringTransformation();
                else if (dataset.getOutputOfGenericConnectedTransformation() != null)
                    element = dataset.getOutputOfGenericConnectedTransformation();
                else if (dataset.getOutputOfGenericTransformation() != null)
                    element = dataset.getOutputOfGenericTransformation();
                else if (dataset.getOutputOfJoinTransformation() != null)
                    element = dataset.getOutputOfJoinTransformation();
                else if (dataset.getOutputOfLookupTransformation() != null)
                    element = dataset.getOutputOfLookupTransformation();
                else if (dataset.getOutputOfReaderTransformation() != null)
                    element = dataset.getOutputOfReaderTransformation();
                else if (dataset.getOutputOfSequenceGeneratorTransformation() != null)
                    element = dataset.getOutputOfSequenceGeneratorTransformation();
                else if (dataset.getOutputOfSortingTransformation() != null)
                    element = dataset.getOutputOfSortingTransformation();
                else if (dataset.getOutputOfUnionTransformation() != null)
                    element = dataset.getOutputOfUnionTransformation();
            } else if (object instanceof MIRConnectionDataSet) {
                // A null connected transformation fails the MIRElement check below, so that object
                // is skipped.
                element = ((MIRConnectionDataSet) object).getConnectedTransformation();
            }

            // Add positions, unless already set
            if (element instanceof MIRElement) {
                // The "Positions" property type is fetched for each object's own element type, so
                // mixed element types each get their own property.
                MIRPropertyType propType = MIRUdpLib.fetchPropertyType(model, ((MIRObject) element).getElementType(), "Positions", (byte) 0,
						"", "", "SQL_VARCHAR", true);
                Object prop = MIRUdpLib.getPropertyValue(propType, (MIRElement) element);
                // An existing value is kept, so the first handler to position an element wins and
                // later ones do not overwrite it.
                if (prop == null)
					MIRUdpLib.setPropertyValue(propType, CodeLibUtil.getPositions(atom), (MIRElement) element);
            }
        }

    }

    /**
     * Get the operation calls from the given atom
     * 
     * @param atom Atom to check
     * @return List of function calls or empty list
     */
    protected static List<Function> getOperationCalls(ExecutionAtom atom) {
        // Never returns null; a null atom or no matching members gives an empty list.
        List<Function> operations = new LinkedList<>();
        if (atom != null) {
            for (List<ExecutionAtom> operationList : atom.getMembers()) {
                for (ExecutionAtom operation : operationList) {
                    // Only Function members whose name starts with "$" count as operation calls;
                    // other members are ignored.
                    if (operation instanceof Function && operation.getName().startsWith("$")) {
                        operations.add((Function) operation);
                    }
                }
            }
        }
        return operations;
    }
}
