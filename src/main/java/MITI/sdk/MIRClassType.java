package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Manages the "ClassType" class
 */
public class MIRClassType extends MIRType {
	/**
	 * Constructor
	 */
   public MIRClassType() {
      super();
   }
   /**
    * Copy constructor
    * @param iObject MIRClassType, the object to copy.
    */
   public MIRClassType(
      MIRClassType iObject) {
      super();
      // MIRClassType does not override setFrom, so the AssociatedClass link is not copied.
      this.setFrom(iObject);
   }
   /**
    * Creates a clone of this object
    * See the {@link #setFrom(MIR_Object)} method for details
    * @return Object, the cloned object
    */
   @Override
   public Object clone() {
      return new MIRClassType(this);
   }
   /**
    * Returns the object type
    * @return short, see the MIRSDKTypes definition
    */
   @Override
   public short getElementType() {
      // Must stay equal to the id given to MIRMetaClass in staticGetMetaClass.
      return MIRElementType.CLASS_TYPE;
   }
   /**
    * Get the data type
    */
   @Override
   public String getDataType() {
      // Derived from a case-sensitive prefix of the native type. For example, "Array of X" gives
      // SQL_ARRAY, "Object X" gives SQL_REF, and anything else gives "undefined".
      if (getNativeType().startsWith("Array")) {
         return "SQL_ARRAY";
      } else if  (getNativeType().startsWith("Object")) {
        return "SQL_REF";
      } else {
         return "undefined";
      }
   }
   /**
    * Get the length limit
    */
   @Override
   public int getLength() {
      // A class type carries no length, scale, initial value or bounds, so these getters return
      // fixed values regardless of stored data.
      return 0;
   }
   /**
    * Get the scale limit
    */
   @Override
   public int getScale() {
      return 0;
   }
   /**
    * Get the initial value
    */
   @Override
   public String getInitialValue() {
      return "";
   }
   /**
    * Get the lower-bound
    */
   @Override
   public String getLowerBound() {
      return "";
   }
   /**
    * Get the upper-bound
    */
   @Override
   public String getUpperBound() {
      return "";
   }
   /**
    * Indicates if the type can be further specialized
    */
   @Override
   public boolean getUserDefined() {
      // Always reported as user defined.
      return true;
   }
   /**
    * Gets the context specific data-type name, as displayed in the host application's Property Sheet.
    * @return String, the context specific data-type name, as displayed in the host application's Property Sheet.
    */
   @Override
   public String getNativeDataType() {
      // Array and Object types report their own name. Otherwise the associated class name is used,
      // or an empty string when no class is linked.
      if (getNativeType().startsWith("Array") || getNativeType().startsWith("Object")) {
         return getName();
      } else if (hasAssociatedClass != null) {
         return hasAssociatedClass.getName();
      } else {
         return "";
      }
   }
   /**
    * Indicates that the context specific data-type attribute is a reference to the name of a MIR user-defined type.
    */
   @Override
   public boolean getUserDataType() {
      // Always false for a class type.
      return false;
   }
   /**
    * Logical data-type name on Type object internal data representation, as defined in the Property Sheet.
    */
   @Override
   public String getNativeLogicalDataType() {
      return "";
   }
   /**
    * The "AssociatedClass" link descpription (meta link name: AssociatedClass)
    */
   protected transient MIRClass hasAssociatedClass = null;
   /**
    * Adds the linked object to the "AssociatedClass" meta link
    * @param iObject MIRClass, the object to add.
    */
   final public void addAssociatedClass(
      MIRClass iObject) {
      if (iObject == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"ClassType", "AssociatedClass"}));
      }
      // The null test comes first so _equals is never called on a null argument.
      if (iObject._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"ClassType", "AssociatedClass"}));
      }
      // AssociatedClass is one-to-one. Relinking the same class gives CANNOT_ADD_TWICE; any other
      // class gives ALREADY_LINKED.
      if (hasAssociatedClass != null) {
         if (hasAssociatedClass._equals(iObject)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"ClassType", "AssociatedClass"}));
         } else {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"ClassType", "AssociatedClass"}));
         }
      }
      // The class already has a ClassType, so two types cannot share one class.
      if (iObject.hasClassType != null) {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"Class", "ClassType"}));
      }
      // Both ends are set only after all checks pass, so a failed add changes nothing.
      hasAssociatedClass = iObject;
      iObject.hasClassType = this;
   }
   /**
    * Returns the linked object for the "AssociatedClass" meta link
    * @return MIRClass.
    */
   final public MIRClass getAssociatedClass() {
      return hasAssociatedClass;
   }
   /**
    * Removes the linked object to the "AssociatedClass" meta link
    * @return boolean, true if the linked object has been removed successfully, false otherwise.
    */
   final public boolean removeAssociatedClass() {
      if (hasAssociatedClass != null) {
         // The class side is cleared first, while the reference to it is still held.
         hasAssociatedClass.hasClassType = null;
         hasAssociatedClass = null;
         return true;
      } else {
         return false;
      }
   }
   /**
    * Returns a read only linked collection associated to the "TypeValues" meta link
    * @return java.util.SortedSet&lt;MIRTypeValue&gt;
    */
   @Override
   public SortedSet<MIRTypeValue> getTypeValues() {
      // All TypeValues accessors are overridden to report an empty link set, whatever the
      // superclass holds.
      return MIRObjectCollections.<MIRTypeValue>emptySet();
   }
   /**
    * Returns the linked objects count for the "TypeValues" meta link
    * @return int, the linked objects count.
    */
   @Override
   public int getTypeValueCount() {
      return 0;
   }
   /**
    * Tests if an object is part of the linked objects for the "TypeValues" meta link
    * @param iObject MIRTypeValue, the object to test.
    */
   @Override
   public boolean containsTypeValue(
      MIRTypeValue iObject) {
      return false;
   }
   /**
    * Returns an indexed MIRTypeValue linked object by its name.
    * Note: Can be used only if the meta link is defined to be a qualified meta link.
    * @param iLinkName String, the indexed object name.
    * @return MIRTypeValue.
    */
   @Override
   public MIRTypeValue getTypeValue(
      String iLinkName) {
      return null;
   }
   /**
    * Returns the "TypeValues" linked objects iterator
    * @return java.util.Iterator&lt;MIRTypeValue&gt;
    */
   @Override
   public Iterator<MIRTypeValue> getTypeValueIterator() {
      return MIRObjectCollections.<MIRTypeValue>emptySet().iterator();
   }
   /**
    * Access the "TypeValues" collection ordered by typeVal.pos values.
    * Note that the collection is NOT linked to the existing type value content.
    * @return java.util.List&lt;MIRTypeValue&gt;
    */
   @Override
   public List<MIRTypeValue> getTypeValueByPosition() {
      // Always an empty list.
      return MIRObjectCollections.<MIRTypeValue>emptyList();
   }

   private static MIRMetaClass metaClass = staticGetMetaClass();
   /**
    * Get the meta-class description.
    * @return MIRMetaClass, the meta-class description
    */
   public static MIRMetaClass staticGetMetaClass() {
      if (metaClass == null) {
         // The parent description is MIRType's, matching the class hierarchy. The id 66 matches
         // getElementType.
         metaClass = new MIRMetaClass(MIRType.staticGetMetaClass(), MIRElementType.CLASS_TYPE, "ClassType", false);
         //Links
         new MIRMetaLink(metaClass, (short) 62, "AssociatedClass", true, (byte) 0, (short) 13, (short) 51);
      }
      return metaClass;
   }
   /**
    * Get the meta-class description.
    * @return MIRMetaClass, the meta-class description
    */
   @Override
   public MIRMetaClass getMetaClass() {
      return staticGetMetaClass();
   }
}
