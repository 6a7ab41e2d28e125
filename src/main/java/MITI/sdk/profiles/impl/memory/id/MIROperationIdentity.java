package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRArgument;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;

import java.util.List;

/**
 * Profile engine: identity of Operation
 */
public class MIROperationIdentity extends MIRObjectIdentity {

    /**
     * Computes the identifier of a given object
     *
     * @param obj the object for which we have to get an identifier
     * @return the object's identifier
     */
    @Override
    public String compute(MIRObject obj) {
        // Only operations owned by a classifier get a signature; all others fall back to the
        // generic rules.
        if ((obj instanceof MIROperation)&&(((MIROperation) obj).getParent() instanceof MIRClassifier)) {
            return getSignature((MIROperation) obj);
        }

        return super.compute(obj);
    }

    /**
     * Getting the full signature of a method as it will be displayed in UML
     * 
     * @param op the operation we are looking for the signature 
     * @return the signature in the UML canonical format:
     * methodName(param1Type param1Name,param2Type param2Name,...)
     */
    protected String getSignature(MIROperation op) {
        String result = op.getName() + "(";
        // Arguments are taken in position order, so the signature follows the declared parameter
        // order.
        for (MIRArgument argument : (List<MIRArgument>) (List) op.getArgumentByPosition()) {
            result += getSignature(argument) + ",";
        }
        result += ")";
        // Every argument is followed by a comma, the last one included. Example: "save" with "int
        // id" and untyped "name" gives "save(int id,name,)"; with no arguments, "save()".
        return result;
    }

    /**
     * Getting the signature of a method argument as it will be displayed in UML
     * 
     * @param arg the argument we are looking for the signature 
     * @return the signature in the UML canonical format: type name (or only name if type is not available).
     */
    protected String getSignature(MIRArgument arg) {
        String result = "";
        if (arg.getType() != null) {
            result += arg.getType().getName() + " ";
        }
        result += arg.getName();
        return result;
    }
}
