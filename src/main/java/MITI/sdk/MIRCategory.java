package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Manages the "Category" class
 */
public class MIRCategory extends MIRPackage {
	/**
	 * Constructor
	 */
   public MIRCategory() {
      super();
   }
   /**
    * Copy constructor
    * @param iObject MIRCategory, the object to copy.
    */
   public MIRCategory(
      MIRCategory iObject) {
      super();
      // MIRCategory does not override setFrom, so a copy holds only what the inherited setFrom
      // copies. The GlossaryModel and StewardModelUser links are not set.
      this.setFrom(iObject);
   }
   /**
    * Creates a clone of this object
    * See the {@link #setFrom(MIR_Object)} method for details
    * @return Object, the cloned object
    */
   @Override
   public Object clone() {
      return new MIRCategory(this);
   }
   /**
    * Returns the object type
    * @return short, see the MIRSDKTypes definition
    */
   @Override
   public short getElementType() {
      // Must stay equal to the id given to MIRMetaClass in staticGetMetaClass.
      return MIRElementType.CATEGORY;
   }
   /**
    * Gets the parent object
    */
   @Override
   public MIRObject getParent() {
      // A linked glossary model takes precedence over whatever parent the superclass reports.
      if (hasGlossaryModel != null) {
         return hasGlossaryModel;
      } else {
         return super.getParent();
      }
   }
   /**
    * Gets the number of parent objects.
    */
   @Override
   public int getParentCount() {
      // Each link is counted separately. A category with a glossary model and one inherited parent
      // gives 1 + 1 = 2.
      int lCount =
         ((hasGlossaryModel != null) ? 1 : 0) +
         super.getParentCount();
      return lCount;
   }
   /**
    * The "GlossaryModel" link descpription (meta link name: GlossaryModel)
    */
   protected transient MIRGlossaryModel hasGlossaryModel = null;
   /**
    * Adds the linked object to the "GlossaryModel" meta link
    * @param iObject MIRGlossaryModel, the object to add.
    */
   final public void addGlossaryModel(
      MIRGlossaryModel iObject) {
      if (iObject == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"Category", "GlossaryModel"}));
      }
      if (iObject._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"Category", "GlossaryModel"}));
      }
      if (hasGlossaryModel != null) {
         if (hasGlossaryModel._equals(iObject)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"Category", "GlossaryModel"}));
         } else {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"Category", "GlossaryModel"}));
         }
      }
      // Category names must be unique within the glossary model's categories. This is checked
      // before linking, so a collision leaves both sides unchanged. A null collection means there
      // are no names to clash with.
      if (iObject.categories != null && !iObject._allowName(iObject.categories, this)) {
         throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] {"GlossaryModel", iObject.getPath(), "Category", "Object", getName()}));
      }
      hasGlossaryModel = iObject;
      // The getter creates the glossary model's collection if it is still null.
      iObject.getCategoryCollection().add(this);
   }
   /**
    * Returns the linked object for the "GlossaryModel" meta link
    * @return MIRGlossaryModel.
    */
   final public MIRGlossaryModel getGlossaryModel() {
      return hasGlossaryModel;
   }
   /**
    * Removes the linked object to the "GlossaryModel" meta link
    * @return boolean, true if the linked object has been removed successfully, false otherwise.
    */
   final public boolean removeGlossaryModel() {
      if (hasGlossaryModel != null) {
         // The collection is reset to null once empty, matching its lazy creation.
         hasGlossaryModel.categories.remove(this);
         if (hasGlossaryModel.categories.isEmpty()) {hasGlossaryModel.categories = null;}
         hasGlossaryModel = null;
         return true;
      } else {
         return false;
      }
   }
   /**
    * The "StewardModelUser" link descpription (meta link name: StewardModelUser)
    */
   protected transient MIRModelUser hasStewardModelUser = null;
   /**
    * Adds the linked object to the "StewardModelUser" meta link
    * @param iObject MIRModelUser, the object to add.
    */
   final public void addStewardModelUser(
      MIRModelUser iObject) {
      if (iObject == null) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"Category", "StewardModelUser"}));
      }
      if (iObject._equals(this)) {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"Category", "StewardModelUser"}));
      }
      if (hasStewardModelUser != null) {
         if (hasStewardModelUser._equals(iObject)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"Category", "StewardModelUser"}));
         } else {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"Category", "StewardModelUser"}));
         }
      }
      hasStewardModelUser = iObject;
      // No name check is made on the model user's collection, unlike the GlossaryModel link.
      iObject.getStewardOfCategoryCollection().add(this);
   }
   /**
    * Returns the linked object for the "StewardModelUser" meta link
    * @return MIRModelUser.
    */
   final public MIRModelUser getStewardModelUser() {
      return hasStewardModelUser;
   }
   /**
    * Removes the linked object to the "StewardModelUser" meta link
    * @return boolean, true if the linked object has been removed successfully, false otherwise.
    */
   final public boolean removeStewardModelUser() {
      if (hasStewardModelUser != null) {
         // The collection is reset to null once empty, matching its lazy creation.
         hasStewardModelUser.stewardOfCategories.remove(this);
         if (hasStewardModelUser.stewardOfCategories.isEmpty()) {hasStewardModelUser.stewardOfCategories = null;}
         hasStewardModelUser = null;
         return true;
      } else {
         return false;
      }
   }

   private static MIRMetaClass metaClass = staticGetMetaClass();
   /**
    * Get the meta-class description.
    * @return MIRMetaClass, the meta-class description
    */
   public static MIRMetaClass staticGetMetaClass() {
      if (metaClass == null) {
         metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), MIRElementType.CATEGORY, "Category", false);
         //Links
         new MIRMetaLink(metaClass, (short) 790, "GlossaryModel", true, (byte) 2, (short) 266, (short) 789);
         new MIRMetaLink(metaClass, (short) 583, "StewardModelUser", true, (byte) 1, (short) 201, (short) 584);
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
   /**
    * Extends the basic name test according to the new required meta link
    * @return boolean, true if the name is valid, false otherwise.
    */
   @Override
   protected boolean _isValidName() {
      // A name accepted by the inherited test is still rejected if it collides within the glossary
      // model's categories.
      if (hasGlossaryModel != null && !hasGlossaryModel._allowName(hasGlossaryModel.categories, this)) {return false;}
      return super._isValidName();
   }
   /**
    * Extends the basic name renaming according to the new required meta link
    * @param iNewName String, the name to rename with.
    */
   @Override
   protected void _rename(
      String iNewName) {
      // Both name-indexed collections are updated before the inherited rename runs.
      if (hasGlossaryModel != null) {hasGlossaryModel.categories.rename(this, iNewName);}
      if (hasStewardModelUser != null) {hasStewardModelUser.stewardOfCategories.rename(this, iNewName);}
      super._rename(iNewName);
   }
}
