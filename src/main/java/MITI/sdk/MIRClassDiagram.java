package MITI.sdk;

/**
 * Manages the "ClassDiagram" class
 */
public class MIRClassDiagram extends MIRDiagram {
	/**
	 * Constructor
	 */
   public MIRClassDiagram() {
      super();
   }
   /**
    * Copy constructor
    * @param iObject MIRClassDiagram, the object to copy.
    */
   public MIRClassDiagram(
      MIRClassDiagram iObject) {
      super();
      // MIRClassDiagram does not override setFrom, so a copy holds only what the inherited setFrom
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
      return new MIRClassDiagram(this);
   }
   /**
    * Returns the object type
    * @return short, see the MIRSDKTypes definition
    */
   @Override
   public short getElementType() {
      // Must stay equal to the id given to MIRMetaClass in staticGetMetaClass.
      return MIRElementType.CLASS_DIAGRAM;
   }

   private static MIRMetaClass metaClass = staticGetMetaClass();
   /**
    * Get the meta-class description.
    * @return MIRMetaClass, the meta-class description
    */
   public static MIRMetaClass staticGetMetaClass() {
      if (metaClass == null) {
         // The parent description is MIRDiagram's, matching the class hierarchy. No attributes or
         // links are added at this level.
         metaClass = new MIRMetaClass(MIRDiagram.staticGetMetaClass(), MIRElementType.CLASS_DIAGRAM, "ClassDiagram", false);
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
