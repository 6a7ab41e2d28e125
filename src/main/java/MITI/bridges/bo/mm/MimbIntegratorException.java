/*
 * Exception that tags a formatted message with the model id, object id, name and type of the
 * object involved. Every constructor reaches the ObjectDefinition one; the MIRObject variants then
 * replace the name with the object's technical name. getMessage and toString both return the same
 * composed text.
 */
package MITI.bridges.bo.mm;

import MITI.bridges.bo.mm.common.IntegratorUtil;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.server.services.common.mir.ObjectDefinition;

public class MimbIntegratorException extends Exception {

	private String message = null;
	/**
	 * With no object definition, ids stay -1 and name and type stay empty.
	 */
	private int modelId = -1;
	private int objectId = -1;
	private String objectName = "";
	private String objectType = "";

	/**
	 * Creates a <code>MimbIntegratorException</code> with the given message.
	 * 
	 * @param objectDef
	 *            optional object definition associated with the exception.
	 *            Specify <code>null</code> to ignore.
	 * @param messageFormat
	 *            the template format for this message.
	 * @param args
	 *            List of parameters associated with the template message,
	 *            optional.
	 */
	public MimbIntegratorException(ObjectDefinition objectDef, String messageFormat, Object... args) {
		// The template is applied immediately, so a mismatched format and argument list throws
		// here rather than when the message is read.
		message = String.format(messageFormat, args);
		if (null != objectDef) {
			modelId = objectDef.getModelId();
			objectId = objectDef.getObjectId();
			objectName = objectDef.getPhysicalNameOrName();
			objectType = MIRElementType.getName(objectDef.getObjectType());
		}
	}

	public MimbIntegratorException(MIRObject obj, String messageFormat, Object... args)
	{
		this((obj == null) ? null : new ObjectDefinition(obj.getModelId(), obj.getObjectId(), obj.getElementType()),
				messageFormat, args);
		objectName = IntegratorUtil.getTechnicalName(obj);
	}
	
	public MimbIntegratorException(Profiler profiler, MIRObject obj, String messageFormat, Object... args)
	{
		// The profiler is consulted only when obj is non-null.
		this((obj == null) ? null : profiler.getObjectDefinition(obj),
				messageFormat, args);
		objectName = IntegratorUtil.getTechnicalName(obj);
	}

	public MimbIntegratorException(ProfiledObject profiledObject, String messageFormat, Object... args) {
		// profiledObject is dereferenced, so it must not be null.
		this(profiledObject.getObjectDefinition(), messageFormat, args);
	}

	private final String formatMessage() {
		String className = this.getClass().getName();
		// For a name CUST, type T, model 3 and object 42, the result is "<class>: 'CUST' [T,3,42]:
		// <message>".
		if (null != message)
			return String.format("%s: '%s' [%s,%d,%d]: %s",
					className, objectName, objectType, modelId, objectId, message);
		else
			return String.format("%s: '%s' [%s,%d,%d]",
					className, objectName, objectType, modelId, objectId);
	}

	public String toString() {
		return formatMessage();
	}

	public String getMessage() {
		return formatMessage();
	}
}
