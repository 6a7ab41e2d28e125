package MITI.sdk.id.objects;

import MITI.sdk.MIRObject;

/**
 * A MIR StoredProcedure 's identity: same as an operation's identity.
 *
 */
public class MIRStoredProcedureIdentity extends MIROperationIdentity
{

	/**
	 * MIRStoredProcedureIdentity constructor.  Called from { MIRObjectIdentity.compute (object) }
	 */
	protected MIRStoredProcedureIdentity(MIRObject object) { super(object); }

}
