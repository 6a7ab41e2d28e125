package MITI.sdk;

/** The MIRHierarchyType is an enumeration of the possible values for a Hierarchy Type:
* Leveled, Ragged and Mixed.
*/
public class MIRHierarchyType extends MIREnumeration {
	/** Leveled.
	*/
	public static final byte LEVELED = 0;
	/** Ragged.
	*/
	public static final byte RAGGED = 1;
	/** Mixed.
	*/
	public static final byte MIXED = 2;
	/** Static array of indexing values for the Hierarchy Type.
	*/
	private static final int[] items = {
		LEVELED, RAGGED, MIXED
	};
	/** Static array of strings for the Hierarchy Type representation.
	*/
	private static final String[] labels = {
		"Leveled", "Ragged", "Mixed"
	};
	/** Static array of C++ strings for the Hierarchy Type representation.
	*/
	private static final String[] cppStrings = {
		"LEVELED", "RAGGED", "MIXED"
	};
	/** Creates a new <code>MIRHierarchyType</code> enumeration without its value defined.
	*/
	public MIRHierarchyType() {
		// items, labels and cppStrings are parallel arrays and must stay in the same order. For
		// example, index 1 pairs RAGGED (1) with "Ragged" and "RAGGED".
		super(items,labels,cppStrings);
	}
	/** Creates a new <code>MIRHierarchyType</code> enumeration with the given value.
	* @param mirmetaattribute is the MIRMetaAttribute object that represents a meta-attribute of the value of the enumeration
	* @param hierarchytype is an object representing a specific value of the enumeration
	*/
	public MIRHierarchyType(MIRMetaAttribute mirmetaattribute, Object hierarchytype) {
		super(items,labels,cppStrings,hierarchytype);
	}
	/** Returns a String representation of the specified byte item <code>hierarchytype</code> from the enumeration.
	* @param hierarchytype is a value of the enumeration with which to get the label
	* @return the String corresponding to the value of hierarchytype that was found to match
	*/
	public static final String toString(byte hierarchytype) {
		// The byte value is looked up in items, and the label at the same index is returned.
		return toString(items,labels,hierarchytype);
	}
	/** Returns a byte item of the enumeration with the specified String label <code>hierarchytype</code>.
	* @param hierarchytype is the String label of the item being searched from the enumeration
	* @return the byte value corresponding to the String label of hierarchytype that was found to match
	*/
	public static final byte parseString(String hierarchytype) {
		// The result is narrowed to byte, which holds every value defined here, since they run
		// from 0 to 2.
		return (byte)parseString(items,labels,hierarchytype);
	}
	/** Returns a String C++ representation of the specified byte item <code>hierarchytype</code> from the enumeration.
	* @param hierarchytype is a value of the enumeration with which to get the String C++ representation
	* @return the String corresponding to the value of hierarchytype that was found to match
	*/
	public static final String toCppString(byte hierarchytype) {
		return toCppString(items,cppStrings,hierarchytype);
	}
	/** Returns a byte item of the enumeration with the specified String C++ representation <code>hierarchytype</code>.
	* @param hierarchytype is the String C++ representation being searched from the enumeration
	* @return the byte value corresponding to the String C++ representation of hierarchytype that was found to match
	*/
	public static final byte parseCppString(String hierarchytype) {
		// This matches against the upper-case cppStrings, not the mixed-case labels.
		return (byte)parseCppString(items,cppStrings,hierarchytype);
	}
}
