package MITI.sdk;

/**
 * Manages the "Collection" class
 */
public class MIRCollection extends MIRUserTagObject {
	/**
	 * Constructor
	 */
   public MIRCollection() {
      super();
   }
   /**
    * Copy constructor
    * @param iObject MIRCollection, the object to copy.
    */
   public MIRCollection(
      MIRCollection iObject) {
      super();
      // MIRCollection does not override setFrom, so a copy holds only what the inherited setFrom
      // copies.
      this.setFrom(iObject);
   }
   /**
    * Creates a clone of this object
    * See the {@link #setFrom(MIR_Object)} method for details
    * @return Object, the cloned object
    */
   @Override
   public Object clone() {
      return new MIRCollection(this);
   }
   /**
    * Returns the object type
    * @return short, see the MIRSDKTypes definition
    */
   @Override
   public short getElementType() {
      // Must stay equal to the id given to MIRMetaClass in staticGetMetaClass.
      return MIRElementType.COLLECTION;
   }

   private static MIRMetaClass metaClass = staticGetMetaClass();
   /**
    * Get the meta-class description.
    * @return MIRMetaClass, the meta-class description
    */
   public static MIRMetaClass staticGetMetaClass() {
      if (metaClass == null) {
         // The parent description is MIRUserTagObject's, matching the class hierarchy. No
         // attributes or links are added at this level.
         metaClass = new MIRMetaClass(MIRUserTagObject.staticGetMetaClass(), MIRElementType.COLLECTION, "Collection", false);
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
