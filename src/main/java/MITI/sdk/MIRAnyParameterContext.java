package MITI.sdk;

//=============================================================================
/**
 * MIR generated class: MIRAnyParameterContext
 *
 * This class provides access to an AnyParameterContext
 */
public class MIRAnyParameterContext extends MIRParameterContext {

  /** default constructor */
  public MIRAnyParameterContext () {
  } // MIRAnyParameterContext


  /** copy constructor 
   *  @param original the original object to copy
   */
  public MIRAnyParameterContext (MIRAnyParameterContext original) {
    // setFrom copies only the attributes declared along the class chain; this class declares none
    // of its own.
    this.setFrom(original);
  } // copy constructor MIRAnyParameterContext



  /** MIR clone method
   *  Clones this MIR object.
   *  Returns a copy of an existing MIR object.
   *  @return the cloned MIRObject.
   */
  public Object clone () {
    return new MIRAnyParameterContext(this);
  } // clone

  
  /**
   * getElementType
   *
   * @return    the MIR type of object
   */
  public short getElementType () {
    // The meta-class and the factory case must use this same code, 298.
    return MIRElementType.ANY_PARAMETER_CONTEXT;
  } // getElementType

  /**
   * The static initializer builds the meta-class eagerly. Later calls to the getter then find it
   * already set.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * static getMetaClass
   *
   * @return    the MIR meta-class describing this object
   */
  public static MIRMetaClass staticGetMetaClass () {
    if (metaClass == null) {
      // The parent meta-class is built first, so the inherited description exists before this one
      // refers to it.
      metaClass = new MIRMetaClass(MIRParameterContext.staticGetMetaClass(),MIRElementType.ANY_PARAMETER_CONTEXT,"AnyParameterContext", false);
    } // if metaClass
    return metaClass;
  } // staticGetMetaClass

  /**
   * getMetaClass
   *
   * @return    the meta-class describing this object
   */
  public MIRMetaClass getMetaClass () {
    return staticGetMetaClass();
  } // getMetaClass

} // MIRAnyParameterContext
//=============================================================================
