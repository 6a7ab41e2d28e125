package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of StoredProcedure
 */
public class MIRStoredProcedureIdentity extends MIROperationIdentity {

    /**
     * Computes the identifier of a given object
     *
     * @param obj the object for which we have to get an identifier
     * @return the object's identifier
     */
    @Override
    public String compute(MIRObject obj) {
        // Adds nothing to the operation identity: classifier-owned procedures get a signature,
        // others the generic rules.
        return super.compute(obj);
    }
}
