package MITI.sdk;

/**
A `StructuralFeature` is a `Feature` that just has a value/initial value, and can be optional. */
public abstract class MIRStructuralFeature extends MIRFeature {
	/** Construct an empty StructuralFeature */
	public MIRStructuralFeature () {}
	/** @return  the type of object, either package, type, instance or relationship */
	public short getElementType () { return MIRElementType.STRUCTURAL_FEATURE; }
	/** Copy the other StructuralFeature
	@param o as StructuralFeature */
	public void setFrom (MIR_Object o) { super.setFrom (o);
		// Only a source with this same type code has the two fields below. From any other object,
		// only the inherited part is copied and these fields keep their values.
		if (o.isInstanceOf ((short) 99)) {
			setInitialValue ( ((MIRStructuralFeature)o).getInitialValue ()); setOptional ( ((MIRStructuralFeature)o).getOptional ());
		}
	}
	/** the attribute InitialValue */
	protected transient String aInitialValue = ""; 
	/** Set the attribute initialValue
	@param s initial value */
	public final void setInitialValue (String s) {
		// Null is stored as an empty string, so getInitialValue never returns null.
		if (s == null) aInitialValue = "";
		else aInitialValue = s;
	}
	/** @return the attribute initialValue as String */
	public final String getInitialValue () { return aInitialValue; }
	/** the attribute Optional */
	protected transient boolean aOptional = false; 
	/** Set the attribute optional
	@param b optional */
	public final void setOptional (boolean b) {
		aOptional = b;
	}
	/** @return the attribute optional as boolean */
	public final boolean getOptional () { return aOptional; }
	private static MIRMetaClass metaClass = staticGetMetaClass ();
	/** Get the StructuralFeature metaclass.
	@return metaclass of the StructuralFeature */
	public static MIRMetaClass staticGetMetaClass () {
		// The parent Feature metaclass is fetched before this one is built. Later calls return the
		// same instance.
		if (metaClass == null) {
			metaClass = new MIRMetaClass (MIRFeature.staticGetMetaClass (), (short) 99, "StructuralFeature",true/*abstract*/);
new MIRMetaAttribute (metaClass, (short) 151,"InitialValue","java.lang.String",null/*package*/,""/*default*/);
new MIRMetaAttribute (metaClass, (short) 152,"Optional","java.lang.Boolean",null/*package*/,false/*default*/);
		}
		return metaClass;
	}
	/** Get the StructuralFeature metaclass.
	@return metaclass of the StructuralFeature */
	public MIRMetaClass getMetaClass () { return staticGetMetaClass (); }
	
}
