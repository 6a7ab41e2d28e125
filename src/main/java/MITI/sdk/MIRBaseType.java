/*
 * Concrete type that carries no bounds, initial value, user-defined flags, native logical type or
 * type values. Its overrides return fixed answers, such as empty strings, false, zero, null and
 * shared empty collections, instead of reading any state. Its meta-class is registered with
 * MIRConcreteType's meta-class as its parent.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRBaseType extends MIRConcreteType {

	public MIRBaseType() {
    	super();
    }
    
    /**
     * Copies through setFrom, and clone depends on this constructor.
     */
    public MIRBaseType(MIRBaseType theBaseType) {
    	super();
    	setFrom(theBaseType);
    }
    
    public Object clone() {
    	return new MIRBaseType(this);
    }
    
    public short getElementType() {
    	return MIRElementType.BASE_TYPE;
    }
    
    /**
     * The value is always the empty string, and the bound getters that follow do the same, so
     * callers can treat "" as "not set" on a base type.
     */
    public String getInitialValue() {
    	return "";
    }

    public String getLowerBound() {
    	return "";
    }

    public String getUpperBound() {
    	return "";
    }

    public boolean getUserDefined() {
    	return false;
    }

    public boolean getUserDataType() {
    	return false;
    }

    public String getNativeLogicalDataType() {
    	return "";
    }

    /* A base type has no type values
     */
    public SortedSet<MIRTypeValue> getTypeValues() {
    	// All the type-value queries that follow agree with an empty set: a count of 0, false for
    	// contains, null for any name, an empty iterator and an empty list by position.
    	return MIRObjectCollections.emptySet();
    }
    public int getTypeValueCount() {
    	return 0;
    }
    public boolean containsTypeValue(MIRTypeValue theTypeValue) {
    	return false;
    }
    public MIRTypeValue getTypeValue(String theName) {
    	return null;
    }
    public Iterator<MIRTypeValue> getTypeValueIterator() {
    	return MIRObjectCollections.emptySet().iterator();
    }
    public List<MIRTypeValue> getTypeValueByPosition() {
    	return MIRObjectCollections.emptyList();
    }


    /**
     * The static initializer builds the meta-class once when the class loads, and the null check
     * stops staticGetMetaClass from creating a second one.
     */
    private static MIRMetaClass metaClass=staticGetMetaClass();

    /** Returns the meta-class of the BaseType class **/
    public static MIRMetaClass staticGetMetaClass() {
    	if (metaClass==null) {
    		metaClass = new MIRMetaClass(MIRConcreteType.staticGetMetaClass(),MIRElementType.BASE_TYPE,"BaseType",false);
    	}
    	return metaClass;
    }
    
    /** Returns the meta-class (used by introspection) **/
    public MIRMetaClass getMetaClass() {
    	return staticGetMetaClass();
    }

}
