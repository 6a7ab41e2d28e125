package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of Note
 */
public class MIRNoteIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object I.e. uses the hash code of the value of this Note.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRNote) {
        	// The identifier depends only on the note's text, so notes with equal text get the
        	// same identifier.
        	return String.valueOf(((MIRNote) obj).getValue().hashCode());
        }         

        return super.compute(obj);	
	}
}
