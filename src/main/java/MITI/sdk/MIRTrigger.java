package MITI.sdk;

/**
 * MITI Trigger
 */
public class MIRTrigger extends MIROperation {

	/** Constructor. */
	public MIRTrigger() { }

	/** 
	 * Constructor by copy.
	 * @param source object for copy
	 */
	public MIRTrigger(MIRTrigger source) { 
		// Copies the five trigger attributes through setFrom.
		setFrom(source); 
	}
	
	/** Create a clone of the object. */
	public Object clone() {
		return new MIRTrigger(this);
	}

	/** @return element type */
	public short getElementType() { 
		// Type code 68 must match the metaclass id and the isInstanceOf test in setFrom.
		return MIRElementType.TRIGGER;
	}

	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The trigger attributes are copied only when the source is a Trigger; inherited
		// attributes come from MIROperation.setFrom.
		if (source.isInstanceOf(MIRElementType.TRIGGER)) {
			setFireOnDelete(((MIRTrigger) source).getFireOnDelete());
			setFireOnInsert(((MIRTrigger) source).getFireOnInsert());
			setFireOnUpdate(((MIRTrigger) source).getFireOnUpdate());
			setGenerate(((MIRTrigger) source).getGenerate());
			setTriggerType(((MIRTrigger) source).getTriggerType());
		}
	}

	/** FireOnDelete (MITI attribute) */
	protected transient boolean aFireOnDelete = false;

	/** Set FireOnDelete (MITI attribute) */
	public final void setFireOnDelete(boolean aFireOnDelete) { 
		this.aFireOnDelete = aFireOnDelete; 
	}

	/** Get FireOnDelete (MITI attribute) */
	public final boolean getFireOnDelete() { return aFireOnDelete; }

	/** FireOnInsert (MITI attribute) */
	protected transient boolean aFireOnInsert = false;

	/** Set FireOnInsert (MITI attribute) */
	public final void setFireOnInsert(boolean aFireOnInsert) { 
		this.aFireOnInsert = aFireOnInsert; 
	}

	/** Get FireOnInsert (MITI attribute) */
	public final boolean getFireOnInsert() { return aFireOnInsert; }

	/** FireOnUpdate (MITI attribute) */
	protected transient boolean aFireOnUpdate = false;

	/** Set FireOnUpdate (MITI attribute) */
	public final void setFireOnUpdate(boolean aFireOnUpdate) { 
		this.aFireOnUpdate = aFireOnUpdate; 
	}

	/** Get FireOnUpdate (MITI attribute) */
	public final boolean getFireOnUpdate() { return aFireOnUpdate; }

	/** Generate (MITI attribute) */
	protected transient boolean aGenerate = true;

	/** Set Generate (MITI attribute) */
	public final void setGenerate(boolean aGenerate) { 
		this.aGenerate = aGenerate; 
	}

	/** Get Generate (MITI attribute) */
	public final boolean getGenerate() { return aGenerate; }

	/** TriggerType (MITI attribute) */
	protected transient byte aTriggerType = MIRTriggerType.BEFORE;

	/** Set TriggerType (MITI attribute) */
	public final void setTriggerType(byte aTriggerType) { 
		this.aTriggerType = aTriggerType; 
	}

	/** Get TriggerType (MITI attribute) */
	public final byte getTriggerType() { return aTriggerType; }

	/**
	 * The MetaClass object for this class. 
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Return the MetaClass object for this class. 
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if(metaClass == null) {
			metaClass = new MIRMetaClass(MIROperation.staticGetMetaClass(), MIRElementType.TRIGGER, "Trigger", false);
			// Default (byte)0 equals MIRTriggerType.BEFORE, matching aTriggerType's initial value.
			// The enumeration class supplies the labels.
			new MIRMetaAttribute(metaClass, (short)161, "TriggerType", "java.lang.Byte", MIRTriggerType.class, (byte)0);
			// All three FireOn flags default to false, so a new trigger fires on no event until
			// one of them is set.
			new MIRMetaAttribute(metaClass, (short)159, "FireOnInsert", "java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short)160, "FireOnUpdate", "java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short)158, "FireOnDelete", "java.lang.Boolean", null, false);
			// Default true matches aGenerate's initial value.
			new MIRMetaAttribute(metaClass, (short)478, "Generate", "java.lang.Boolean", null, true);
		}
		return metaClass;
	}
	/**
	 * Get the MetaClass object for this instance. 
	 */
	public MIRMetaClass getMetaClass() { 
		return staticGetMetaClass(); 
	}
}
