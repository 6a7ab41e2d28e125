package MITI.sdk.id.objects;

import MITI.sdk.MIRArgument;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.id.MIRSystemId;

/**
 * An operation's identity: the method signature is used when the operation is found within a Classifier.
 */
public class MIROperationIdentity extends MIRObjectIdentity
{
	/**
	 * MIROperationIdentity constructor.
	 * NOTE: new code should use MIRObjectIdentity.compute(obj) to get the identity of an object.
	 */
	protected MIROperationIdentity(MIRObject object) { super(object); }

	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		// The signature form is used only when the parent is a classifier, so overloads under one
		// link stay distinct. Other parents go through the default rules.
		if (object instanceof MIROperation && this.parent instanceof MIRClassifier)
		{
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "[" + link.getID() + "]" + getSignature((MIROperation)object);
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}

	/**
	 * Compute the complete signature of the operation, e.g: "name(arg1,arg2,...)".
	 */
	protected String getSignature(MIROperation op)
	{
		String s="" + op.getName() + "(";
		for (MIRArgument arg : op.getArgumentByPosition())
		{
			// A trailing comma is kept. "f" with arguments "int a" and "b" gives "f(int a,b,)",
			// and no arguments give "f()".
			s+=getSignature(arg)+",";
		}
		s+=")";
		return s;
	}

	/**
	 * Return the signature of the given argument, e.g: "type name".
	 */
	protected String getSignature(MIRArgument arg)
	{
		String s="";
		// The type prefix is omitted when the argument has no type.
		if (arg.getType()!=null) s+= arg.getType().getName() + " ";
		s+=arg.getName();
		return s;
	}
}
