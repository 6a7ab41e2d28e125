package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Manages the "CandidateKey" class
 */
public class MIRCandidateKey extends MIRKey {
	/**
	 * Constructor
	 */
   public MIRCandidateKey() {
      super();
   }
   /**
    * Copy constructor
    * @param iObject MIRCandidateKey, the object to copy.
    */
   public MIRCandidateKey(
      MIRCandidateKey iObject) {
      super();
      // This class's setFrom copies the UniqueKey attribute but no ForeignKey or PrimaryOfClass
      // link, so the copy starts unlinked.
      this.setFrom(iObject);
   }
   /**
    * Creates a clone of this object
    * See the {@link #setFrom(MIR_Object)} method for details
    * @return Object, the cloned object
    */
   @Override
   public Object clone() {
      // The clone goes through the copy constructor, so it has the same unlinked state as any
      // copy.
      return new MIRCandidateKey(this);
   }
   /**
    * Returns the object type
    * @return short, see the MIRSDKTypes definition
    */
   @Override
   public short getElementType() {
      // Must stay equal to the id given to MIRMetaClass in staticGetMetaClass and to the
      // isInstanceOf test in setFrom.
      return MIRElementType.CANDIDATE_KEY;
   }
   /**
    * Copies the object information from another object to this object.
    * @param iObject MIR_Object, the object.
    */
   @Override
   public void setFrom(
      MIR_Object iObject) {
      super.setFrom(iObject);

      // setFrom accepts any MIR_Object. For a source that is not a candidate key, only the
      // inherited part is copied and UniqueKey keeps its current value.
      if (iObject.isInstanceOf(MIRElementType.CANDIDATE_KEY)) {
         MIRCandidateKey lCandidateKey = (MIRCandidateKey) iObject;
         this.setUniqueKey(lCandidateKey.getUniqueKey());
      }
   }
   /**
    * "UniqueKey" attribute (meta attribute name: UniqueKey)
    */
   protected transient boolean aUniqueKey = false;
   /**
    * The "UniqueKey" attribute setter method.
    * @param iValue boolean, the attribute new value.
    */
   final public void setUniqueKey(
      boolean iValue) {
      aUniqueKey = iValue;
   }
   /**
    * The "UniqueKey" attribute getter method.
    * @return boolean, the current attribute value.
    */
   final public boolean getUniqueKey() {
      return aUniqueKey;
   }
   /**
    * The "ForeignKey" link descpription (meta link name: ForeignKey)
    */
   protected transient MIRObjectCollection<MIRForeignKey> foreignKeys = null;
   /**
    * Returns the linked collection associated to the "ForeignKey" meta link
    * @return MIRObjectCollection&lt;MIRForeignKey&gt;
    */
   protected MIRObjectCollection<MIRForeignKey> getForeignKeyCollection() {
      // The collection is created on first use. The field stays null while there are no links, and
      // removeForeignKey and removeForeignKeys set it back to null.
      foreignKeys = MIRObjectCollections.get(foreignKeys, MIRSdkCollection.Type.OBJECT);
      return foreignKeys;
   }
   /**
    * Returns a read only linked collection associated to the "ForeignKey" meta link
    * @return java.util.SortedSet&lt;MIRForeignKey&gt;
    */
   public SortedSet<MIRForeignKey> getForeignKeys() {
      return MIRObjectCollections.sortedSet(foreignKeys);
   }
   /**
    * Adds a new linked object to the "ForeignKey" meta link
    * @param iObject MIRForeignKey, the object to add.
    */
   final public void addForeignKey(
      MIRForeignKey iObject) {
      if (iObject == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"CandidateKey", "ForeignKey"}));
      }
      // The null test comes first so _equals is never called on a null argument.
      if (iObject._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"CandidateKey", "ForeignKey"}));
      }
      // A foreign key belongs to at most one candidate key. A foreign key already linked to this
      // key also stops here, with ALREADY_LINKED.
      if (iObject.hasCandidateKey != null) {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"ForeignKey", "CandidateKey"}));
      }
      if (foreignKeys != null && foreignKeys.contains(iObject)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"CandidateKey", "ForeignKey"}));
      }

      // Both ends of the link are set only after every check has passed, so a rejected add changes
      // neither object.
      getForeignKeyCollection().add(iObject);

      iObject.hasCandidateKey = this;
   }
   /**
    * Returns the linked objects count for the "ForeignKey" meta link
    * @return int, the linked objects count.
    */
   final public int getForeignKeyCount() {
      // A null collection means zero links.
      if (foreignKeys != null) {
         return foreignKeys.size();
      } else {
         return 0;
      }
   }
   /**
    * Tests is an object is part of the linked objects for the "ForeignKey" meta link
    * @param iObject MIRForeignKey, the object to test.
    */
   final public boolean containsForeignKey(
      MIRForeignKey iObject) {
      // A null argument gives false rather than an exception.
      if (iObject != null && foreignKeys != null) {
         return foreignKeys.contains(iObject);
      } else {
         return false;
      }
   }
   /**
    * Returns an indexed MIRForeignKey linked object by its name.
    * Note: Can be used only if the meta link is defined to be a qualified meta link.
    * @param iLinkName String, the indexed object name.
    * @return MIRForeignKey.
    */
   final public MIRForeignKey getForeignKey(
      String iLinkName) {
      // Name lookup. Gives null when no foreign key is linked at all.
      if (foreignKeys != null)
         {return foreignKeys.get(iLinkName);}
      else
         {return null;}
   }
   /**
    * Returns the "ForeignKey" linked objects iterator
    * @return java.util.Iterator&lt;MIRForeignKey&gt;
    */
   final public Iterator<MIRForeignKey> getForeignKeyIterator() {
      if (foreignKeys != null) {
         return foreignKeys.iterator();
      } else {
         // Returns an empty iterator rather than null, so callers can loop without a null test.
         return MIRObjectCollections.<MIRForeignKey>emptySet().iterator();
      }
   }
   /**
    * Removes a linked object from the "ForeignKey" meta link
    * @param iObject MIRForeignKey, the object to remove.
    * @return boolean, true if the linked object has been removed successfully, false otherwise.
    */
   final public boolean removeForeignKey(
      MIRForeignKey iObject) {
      // The back link is cleared only when the object was really in this collection, so a foreign
      // key linked to another candidate key keeps its link.
      if (iObject != null && foreignKeys != null && foreignKeys.remove(iObject)) {
         iObject.hasCandidateKey = null;
         // Restores the rule that an empty link set is held as null.
         if (foreignKeys.isEmpty()) {foreignKeys = null;}
         return true;
      } else {
         return false;
      }
   }
   /**
    * Removes all objects linked to the "ForeignKey" meta link
    */
   final public void removeForeignKeys() {
      if (foreignKeys != null) {
         // Every back link is cleared before the collection is dropped. The loop does not modify
         // the collection it iterates.
         for (MIRForeignKey lForeignKey : foreignKeys) {
            lForeignKey.hasCandidateKey = null;
         }
         foreignKeys = null;
      }
   }
   /**
    * The "PrimaryOfClass" link descpription (meta link name: PrimaryOfClass)
    */
   protected transient MIRClass hasPrimaryOfClass = null;
   /**
    * Adds the linked object to the "PrimaryOfClass" meta link
    * @param iObject MIRClass, the object to add.
    */
   final public void addPrimaryOfClass(
      MIRClass iObject) {
      if (iObject == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"CandidateKey", "PrimaryOfClass"}));
      }
      if (iObject._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"CandidateKey", "PrimaryOfClass"}));
      }
      // PrimaryOfClass is one-to-one. Relinking the same class gives CANNOT_ADD_TWICE; any other
      // class gives ALREADY_LINKED.
      if (hasPrimaryOfClass != null) {
         if (hasPrimaryOfClass._equals(iObject)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"CandidateKey", "PrimaryOfClass"}));
         } else {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"CandidateKey", "PrimaryOfClass"}));
         }
      }
      // The class already has a primary candidate key. It cannot be this key, because the test
      // above would have thrown first.
      if (iObject.hasPrimaryCandidateKey != null) {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"Class", "PrimaryCandidateKey"}));
      }
      // Both sides are assigned together, after all checks, so a failed add leaves both objects
      // unchanged.
      hasPrimaryOfClass = iObject;
      iObject.hasPrimaryCandidateKey = this;
   }
   /**
    * Returns the linked object for the "PrimaryOfClass" meta link
    * @return MIRClass.
    */
   final public MIRClass getPrimaryOfClass() {
      return hasPrimaryOfClass;
   }
   /**
    * Removes the linked object to the "PrimaryOfClass" meta link
    * @return boolean, true if the linked object has been removed successfully, false otherwise.
    */
   final public boolean removePrimaryOfClass() {
      if (hasPrimaryOfClass != null) {
         // The class side is cleared first, while the reference to it is still held.
         hasPrimaryOfClass.hasPrimaryCandidateKey = null;
         hasPrimaryOfClass = null;
         return true;
      } else {
         return false;
      }
   }

   /**
    * The null test in staticGetMetaClass also covers calls that arrive before this initializer has
    * assigned the field.
    */
   private static MIRMetaClass metaClass = staticGetMetaClass();
   /**
    * Get the meta-class description.
    * @return MIRMetaClass, the meta-class description
    */
   public static MIRMetaClass staticGetMetaClass() {
      if (metaClass == null) {
         // The parent description is MIRKey's, matching the class hierarchy. The id 21 matches
         // getElementType.
         metaClass = new MIRMetaClass(MIRKey.staticGetMetaClass(), MIRElementType.CANDIDATE_KEY, "CandidateKey", false);
         //Attributes
         new MIRMetaAttribute(metaClass, (short) 29, "UniqueKey", "java.lang.Boolean", null, false);
         //Links
         new MIRMetaLink(metaClass, (short) 34, "ForeignKey", false, (byte) 1, (short) 22, (short) 122);
         new MIRMetaLink(metaClass, (short) 35, "PrimaryOfClass", true, (byte) 0, (short) 13, (short) 43);
      }
      return metaClass;
   }
   /**
    * Get the meta-class description.
    * @return MIRMetaClass, the meta-class description
    */
   @Override
   public MIRMetaClass getMetaClass() {
      // Every instance returns the one shared static description.
      return staticGetMetaClass();
   }
}
