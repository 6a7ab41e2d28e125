/*
 * Two-way lookup between MIR objects and their identifiers, plus an ObjectDefinition for an
 * object; MIRMixIdMap implements it.
 */
package MITI.sdk.mix;

import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

public interface MIRObjectCache
{
	public ObjectIdentifier getObjectIdentifier(MIRObject mirObject);
	public ObjectDefinition getObjectDefinition(MIRObject mirObject);
	public MIRObject getMirObject(ObjectIdentifier id);
}
