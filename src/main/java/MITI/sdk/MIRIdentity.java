package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/** Identity settings (start, increment, bounds, cycle and cache) linked to a derived type or a sequence.
*/
public class MIRIdentity extends MIRObject {
	/** Creates a new empty <code>MIRIdentity</code> object. */
	public MIRIdentity() {
		super();
	}
	/** Creates a new <code>MIRIdentity</code> object from another <code>MIRIdentity</code> object.
	* @param identity is the <code>MIRIdentity</code> object whose properties are to be copied
	*/
	public MIRIdentity(MIRIdentity identity) {
		super();
		setFrom(identity);
	}
	/** Duplicates this object into a newly created object.
	* @return the newly created object is cast as a java.lang.Object
	*/
	// creation
	@Override
	public Object clone() {
		// The clone carries the same settings but is attached to neither a derived type nor a
		// sequence.
		return new MIRIdentity(this);
	}
	/** Returns the element type of this object.
	* @return the element type value
	*/
	@Override
	public short getElementType() {
		return MIRElementType.IDENTITY;
	}
	/** Copies the definition and properties of another object into this object.
	* @param mirobject is the object being copied from
	*/
	@Override
	public void setFrom(MIR_Object mirobject) {
		super.setFrom(mirobject);
		// All six attributes are copied, but only when the source is also of element type 154.
		// Links to a derived type or sequence are never copied.
		if (mirobject.isInstanceOf(MIRElementType.IDENTITY)) {
			setCache(((MIRIdentity)mirobject).getCache());
			setCycle(((MIRIdentity)mirobject).getCycle());
			setIncrementValue(((MIRIdentity)mirobject).getIncrementValue());
			setMaximumValue(((MIRIdentity)mirobject).getMaximumValue());
			setMinimumValue(((MIRIdentity)mirobject).getMinimumValue());
			setStartValue(((MIRIdentity)mirobject).getStartValue());
		}
	}
	/** Returns the parent of this object in the metamodel
	* @return an MIRObject corresponding to the parent of this object found in the metamodel
	*/
	@Override
	public MIRObject getParent() {
		// DerivedType is checked before Sequence. If both are linked, the derived type is reported
		// as the parent while getParentCount returns 2.
		if (hasDerivedType!=null) {
			return hasDerivedType;
		} else if (hasSequence!=null) {
			return hasSequence;
		} else {
			return super.getParent();
		}
	}
	/** Returns the number of parents that this object has in the metamodel
	* @return an integer indicating the number of parents that this object has in the metamodel
	*/
	@Override
	public int getParentCount() {
		// Each link adds 1 when set, so the count can reach 2 on top of the superclass count.
		return ((hasDerivedType!=null)?1:0) + ((hasSequence!=null)?1:0) + super.getParentCount();
	}
	// attributes
	/** <code>Cache</code> is the Cache value for an <code>Identity</code> object. Null value set to "".
	* <p><code>Cache</code> is a java.lang.String type
	*/
	protected transient String aCache = "";
	/** Sets the value of the attribute <code>Cache</code> with <code>acache</code>.
	* @param acache is the new value for the attribute
	*/
	public final void setCache(String acache) {
		// Null is stored as "", so getCache never returns null. This matches the "" default
		// declared in the meta class.
		if (acache==null) {
			this.aCache = "";
		} else {
			this.aCache = acache;
		}
	}
	/** Returns the value of the attribute <code>Cache</code> into <code>aCache</code>.
	* @return the current value of the attribute
	*/
	public final String getCache() {
		return this.aCache;
	}
	/** <code>Cycle</code> is the Cycle value for an <code>Identity</code> object.
	* <p><code>Cycle</code> is a java.lang.Boolean type
	*/
	protected transient boolean aCycle = false;
	/** Sets the value of the attribute <code>Cycle</code> with <code>acycle</code>.
	* @param acycle is the new value for the attribute
	*/
	public final void setCycle(boolean acycle) {
		this.aCycle = acycle;
	}
	/** Returns the value of the attribute <code>Cycle</code> into <code>aCycle</code>.
	* @return the current value of the attribute
	*/
	public final boolean getCycle() {
		return this.aCycle;
	}
	/** <code>IncrementValue</code> is the IncrementValue value for an <code>Identity</code> object. Null value set to "".
	* <p><code>IncrementValue</code> is a java.lang.String type
	*/
	protected transient String aIncrementValue = "";
	/** Sets the value of the attribute <code>IncrementValue</code> with <code>aincrementvalue</code>.
	* @param aincrementvalue is the new value for the attribute
	*/
	public final void setIncrementValue(String aincrementvalue) {
		// The value is kept as text and never parsed. Any string, numeric or not, is accepted
		// unchanged, with null stored as "".
		if (aincrementvalue==null) {
			this.aIncrementValue = "";
		} else {
			this.aIncrementValue = aincrementvalue;
		}
	}
	/** Returns the value of the attribute <code>IncrementValue</code> into <code>aIncrementValue</code>.
	* @return the current value of the attribute
	*/
	public final String getIncrementValue() {
		return this.aIncrementValue;
	}
	/** <code>MaximumValue</code> is the MaximumValue value for an <code>Identity</code> object. Null value set to "".
	* <p><code>MaximumValue</code> is a java.lang.String type
	*/
	protected transient String aMaximumValue = "";
	/** Sets the value of the attribute <code>MaximumValue</code> with <code>amaximumvalue</code>.
	* @param amaximumvalue is the new value for the attribute
	*/
	public final void setMaximumValue(String amaximumvalue) {
		// The maximum is not compared with the minimum or the start value here. Each bound is
		// stored independently.
		if (amaximumvalue==null) {
			this.aMaximumValue = "";
		} else {
			this.aMaximumValue = amaximumvalue;
		}
	}
	/** Returns the value of the attribute <code>MaximumValue</code> into <code>aMaximumValue</code>.
	* @return the current value of the attribute
	*/
	public final String getMaximumValue() {
		return this.aMaximumValue;
	}
	/** <code>MinimumValue</code> is the MinimumValue value for an <code>Identity</code> object. Null value set to "".
	* <p><code>MinimumValue</code> is a java.lang.String type
	*/
	protected transient String aMinimumValue = "";
	/** Sets the value of the attribute <code>MinimumValue</code> with <code>aminimumvalue</code>.
	* @param aminimumvalue is the new value for the attribute
	*/
	public final void setMinimumValue(String aminimumvalue) {
		if (aminimumvalue==null) {
			this.aMinimumValue = "";
		} else {
			this.aMinimumValue = aminimumvalue;
		}
	}
	/** Returns the value of the attribute <code>MinimumValue</code> into <code>aMinimumValue</code>.
	* @return the current value of the attribute
	*/
	public final String getMinimumValue() {
		return this.aMinimumValue;
	}
	/** <code>StartValue</code> is the StartValue value for an <code>Identity</code> object. Null value set to "".
	* <p><code>StartValue</code> is a java.lang.String type
	*/
	protected transient String aStartValue = "";
	/** Sets the value of the attribute <code>StartValue</code> with <code>astartvalue</code>.
	* @param astartvalue is the new value for the attribute
	*/
	public final void setStartValue(String astartvalue) {
		if (astartvalue==null) {
			this.aStartValue = "";
		} else {
			this.aStartValue = astartvalue;
		}
	}
	/** Returns the value of the attribute <code>StartValue</code> into <code>aStartValue</code>.
	* @return the current value of the attribute
	*/
	public final String getStartValue() {
		return this.aStartValue;
	}
	// element => MITI.sdk.MIRDerivedType
	protected transient MIRDerivedType hasDerivedType = null;
	/** Adds an object <code>aDerivedType</code> to the internal list of the outgoing instance <code>hasDerivedType</code> of type <code>&lt;DerivedType&gt;</code>.
	* @param derivedtype is the object to index into the internal list of outgoing instances of type <code>&lt;DerivedType&gt;</code>
	*/
	public final void addDerivedType(MIRDerivedType derivedtype) {
		if (derivedtype==null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Identity","DerivedType"}));
		} else if (derivedtype._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Identity","DerivedType"}));
		} else if (this.hasDerivedType!=null) {
			if (this.hasDerivedType._equals(derivedtype)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Identity","DerivedType"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Identity","DerivedType"}));
			}
		} else if (derivedtype.hasIdentity!=null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DerivedType","Identity"}));
		}
		this.hasDerivedType = derivedtype;
		// The back reference is set directly, so both sides agree after a successful call.
		derivedtype.hasIdentity = this;
		return;
	}
	/** Returns a reference to the destination object of the outgoing instance <code>hasDerivedType</code> of type <code>&lt;DerivedType&gt;</code>.
	* @return the object from the specified destination object or null if it's not present in the internal list
	*/
	public final MIRDerivedType getDerivedType() {
		return this.hasDerivedType;
	}
	/** Removes an object <code>aDerivedType</code> previously stored in the internal list of the outgoing instance <code>hasDerivedType</code> of type <code>&lt;DerivedType&gt;</code>.
	* @return a Boolean indicating whether the removal was successful
	*/
	public final boolean removeDerivedType() {
		if (this.hasDerivedType!=null) {
			// Both sides are cleared so the derived type no longer points back to this identity.
			this.hasDerivedType.hasIdentity = null;
			this.hasDerivedType = null;
			return true;
		}
		return false;
	}
	// element => MITI.sdk.MIRSequence
	protected transient MIRSequence hasSequence = null;
	/** Adds an object <code>aSequence</code> to the internal list of the outgoing instance <code>hasSequence</code> of type <code>&lt;Sequence&gt;</code>.
	* @param sequence is the object to index into the internal list of outgoing instances of type <code>&lt;Sequence&gt;</code>
	*/
	public final void addSequence(MIRSequence sequence) {
		if (sequence==null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Identity","Sequence"}));
		} else if (sequence._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Identity","Sequence"}));
		} else if (this.hasSequence!=null) {
			if (this.hasSequence._equals(sequence)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Identity","Sequence"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Identity","Sequence"}));
			}
		} else if (sequence.hasIdentity!=null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Sequence","Identity"}));
		}
		this.hasSequence = sequence;
		// This back reference is set only after every check has passed.
		sequence.hasIdentity = this;
		return;
	}
	/** Returns a reference to the destination object of the outgoing instance <code>hasSequence</code> of type <code>&lt;Sequence&gt;</code>.
	* @return the object from the specified destination object or null if it's not present in the internal list
	*/
	public final MIRSequence getSequence() {
		return this.hasSequence;
	}
	/** Removes an object <code>aSequence</code> previously stored in the internal list of the outgoing instance <code>hasSequence</code> of type <code>&lt;Sequence&gt;</code>.
	* @return a Boolean indicating whether the removal was successful
	*/
	public final boolean removeSequence() {
		if (this.hasSequence!=null) {
			// Both sides are cleared so the sequence no longer points back to this identity.
			this.hasSequence.hasIdentity = null;
			this.hasSequence = null;
			return true;
		}
		return false;
	}
	// element => meta
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/** Creates (if undefined) and statically returns a reference to the metamodel of this <code>MIRIdentity</code> class.
	* @return the MIRMetaClass corresponding to the metamodel of this class
	*/
	public static MIRMetaClass staticGetMetaClass() {
		// The meta class is built only once. The static field initializer and later calls share
		// one instance.
		if (metaClass==null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(),MIRElementType.IDENTITY,"Identity",false);
			new MIRMetaAttribute(metaClass,(short)245,"StartValue","java.lang.String",null,"");
			new MIRMetaAttribute(metaClass,(short)246,"MinimumValue","java.lang.String",null,"");
			new MIRMetaAttribute(metaClass,(short)247,"MaximumValue","java.lang.String",null,"");
			// The default false here matches the initial value of aCycle, just as the string
			// attributes default to "".
			new MIRMetaAttribute(metaClass,(short)248,"Cycle","java.lang.Boolean",null,false);
			new MIRMetaAttribute(metaClass,(short)249,"IncrementValue","java.lang.String",null,"");
			new MIRMetaAttribute(metaClass,(short)437,"Cache","java.lang.String",null,"");
			new MIRMetaLink(metaClass,(short)384,"DerivedType",true,(byte)2,(short)5,(short)382);
			new MIRMetaLink(metaClass,(short)383,"Sequence",true,(byte)2,(short)153,(short)381);
		}
		return metaClass;
	}
	/** Returns a reference to the metamodel of this <code>MIRIdentity</code> class.
	* @return the MIRMetaClass corresponding to the metamodel of the object
	*/
	// meta
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
