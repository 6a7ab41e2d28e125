/*
 * Represents a type that stands in for another type. Every type property getter, from data type
 * and length to the type value collections, calls getActualType for the end of the alias chain and
 * delegates to it. When the chain has no end, each returns an empty string, zero, false, null or
 * an empty collection. The single AliasOfType link is two-way, with this alias recorded in the
 * target type's aliasTypes collection, so many aliases may share one target. Adding, removing and
 * renaming keep that collection in step with the link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/** MIR Object
 */
public class MIRAliasType extends MIRType
{
    /** Constructor
     */
    public MIRAliasType()
    {
        super();
    }

    /** Copy constructor
     */
    public MIRAliasType(MIRAliasType proto)
    {
        super();
        setFrom(proto);
    }

    /**
     * @see MIR_Object#clone()
     */
    public Object clone()
    {
        return new MIRAliasType(this);
    }

    public short getElementType()
    {
        return MIRElementType.ALIAS_TYPE;
    }

    /**
     * Resolves the chain on every call instead of caching it, so a change anywhere along the chain
     * shows at once; an unresolved alias gives the empty string.
     */
    public String getDataType() {
        String dataType = "";

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            dataType = aliasType.getDataType();
        }

        return dataType;
    }

    /**
     * Zero when the alias does not resolve to a non-alias type; getScale follows the same rule.
     */
    public int getLength() {
        int length = 0;

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            length = aliasType.getLength();
        }

        return length;
    }

    public int getScale() {
        int scale = 0;

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            scale = aliasType.getScale();
        }

        return scale;
    }

    public String getInitialValue() {
        String initialValue = "";

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            initialValue = aliasType.getInitialValue();
        }

        return initialValue;
    }

    public String getLowerBound() {
        String minimumValue = "";

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            minimumValue = aliasType.getLowerBound();
        }

        return minimumValue;
    }

    public String getUpperBound() {
        String maximumValue = "";

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            maximumValue = aliasType.getUpperBound();
        }

        return maximumValue;
    }

    /**
     * False when unresolved; getUserDataType uses the same default.
     */
    public boolean getUserDefined() {
        boolean userDefined = false;

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            userDefined = aliasType.getUserDefined();
        }

        return userDefined;
    }

    public String getNativeDataType() {
        String nativeType = "";

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            nativeType = aliasType.getNativeDataType();
        }

        return nativeType;
    }

    public boolean getUserDataType() {
        boolean userType = false;

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            userType = aliasType.getUserDataType();
        }

        return userType;
    }

    public String getNativeLogicalDataType() {
        String nativeType = "";

        MIRType aliasType = getActualType();
        if (aliasType != null) {
            nativeType = aliasType.getNativeLogicalDataType();
        }

        return nativeType;
    }


    // Links
    protected transient MIRType hasAliasOfType = null;

    /** !!ADDER
     */
    public final void  addAliasOfType(MIRType aliasOfType)
    {
        // Checks run in the same order as the other single-valued adders: null, then a self-link,
        // then an existing link (the same target gives CANNOT_ADD_TWICE, any other gives
        // ALREADY_LINKED).
        if (aliasOfType == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
            					new Object[] { "AliasType", "AliasOfType" }));
        }
        
        if (aliasOfType._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
            					new Object[] { "AliasType", "AliasOfType" }));
        }

        if (hasAliasOfType != null)
        {
            if (hasAliasOfType._equals(aliasOfType))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                					new Object[] { "AliasType", "AliasOfType" }));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            					new Object[] { "AliasType", "AliasOfType" }));
        }

        // The target side is a collection and is not checked, so any number of aliases may point
        // at one type; this alias is added to the collection returned by getAliasTypeCollection.
        hasAliasOfType = aliasOfType;
        aliasOfType.getAliasTypeCollection().add(this);
    }

    /** !!GETTER
     */
    public final MIRType getAliasOfType() {
        return hasAliasOfType;
    }

    /** !!REMOVER
     */
    public final boolean                 removeAliasOfType()
    {
        boolean result = false;

        if (hasAliasOfType != null) {
        	// Removes this alias from the target's set and sets the field to null once it is
        	// empty, so the target keeps no empty collection.
        	hasAliasOfType.aliasTypes.remove(this);
            if (hasAliasOfType.aliasTypes.isEmpty()) {
                hasAliasOfType.aliasTypes = null;
            }

            hasAliasOfType = null;
            result = true;
        }

        return result;
    }


    /**
     * Type values come from the resolved type, not from the alias itself; an unresolved alias
     * gives an empty sorted set.
     */
    public SortedSet<MIRTypeValue> getTypeValues() {
        MIRType aliasType = getActualType();
        return aliasType != null ? aliasType.getTypeValues() : MIRObjectCollections.<MIRTypeValue>emptySet();
    }

    public int getTypeValueCount() {
        MIRType aliasType = getActualType();
        return aliasType != null ? aliasType.getTypeValueCount() : 0;
    }

    public boolean containsTypeValue(MIRTypeValue value) {
        MIRType aliasType = getActualType();
        return aliasType != null ? aliasType.containsTypeValue(value) : false;
    }

    public MIRTypeValue getTypeValue(String name) {
        MIRType aliasType = getActualType();
        return aliasType != null ? aliasType.getTypeValue(name) : null;
    }

    public Iterator<MIRTypeValue> getTypeValueIterator() {
        MIRType aliasType = getActualType();
        return aliasType != null ? aliasType.getTypeValueIterator() : MIRObjectCollections.<MIRTypeValue>emptySet().iterator();
    }

    /**
     * The positional list likewise comes from the resolved type, or is an empty list when
     * unresolved.
     */
    public List<MIRTypeValue> getTypeValueByPosition() {
        MIRType aliasType = getActualType();
        return aliasType != null ? aliasType.getTypeValueByPosition() : MIRObjectCollections.<MIRTypeValue>emptyList();
    }

    /** Follows chains of alias types down to the first non-alias type.
     */
    public final MIRType getActualType() {
        MIRType currentType = getAliasOfType();
        // Follows one alias link per step. ALIAS_TYPE is this class's own element type, so only alias
        // types are followed further. addAliasOfType rejects only a direct link to itself, so a
        // chain that loops back to an alias already seen resolves to null.
        Set<MIRType> visited = Collections.newSetFromMap(new IdentityHashMap<MIRType, Boolean>());
        // Seeding the set with this alias also catches a chain that leads back here: for A to B to
        // A, B is added, then A is already present, so null is returned.
        visited.add(this);
        while ( (currentType != null) && (currentType.getElementType() == MIRElementType.ALIAS_TYPE) ) {
            if (!visited.add(currentType)) {
                return null;
            }
            // The cast relies on the element type test in the loop condition.
            currentType = ((MIRAliasType) currentType).getAliasOfType();
        }

        return currentType;
    }

    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Built once on top of the MIRType metaclass, with AliasOfType as its single link.
            metaClass = new MIRMetaClass(MIRType.staticGetMetaClass(),
                                    	MIRElementType.ALIAS_TYPE, 
                                    	"AliasType",
                                    	false);

            // Links
            new MIRMetaLink     (metaClass,
                                (short) 0x0002,
                                "AliasOfType",
                                true,
                                (byte) 1,
                                (short) 0x0003,
                                (short) 0x00FA);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    /** !!RENAME
     */
    protected void _rename(String newName)
    {
        // Renames this alias's entry in the target's collection while this object still has its
        // old name, then lets the superclass change the name itself; with no target, only the
        // superclass step runs.
        if (hasAliasOfType != null) {
            hasAliasOfType.aliasTypes.rename(this, newName);
        }

        super._rename(newName);
    }
}
