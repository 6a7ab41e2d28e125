/*
 * Adds one boolean AutoSize attribute to a presentation element and supplies single-bit constants
 * for its display-option flags. Copying goes through setFrom: both the copy constructor and clone
 * use it, and the parent copies the drawing attributes before AutoSize is taken from another
 * projection.
 */
package MITI.sdk;

/**
 * <p>Presentation element with display option flags and an auto-size attribute.</P>
 */
public  class MIRProjection
	extends MIRPresentationElement {
	/**
	 * Each constant is a single bit, so they combine with OR and work with the inherited
	 * setDisplayOption, unsetDisplayOption and hasDisplayOption; for example DISPLAY_PK_FEATURE |
	 * DISPLAY_GRID is 0x804.
	 */
	public	static	final	int DISPLAY_DEFINITION = 0x00000002;
	public	static	final	int DISPLAY_PK_FEATURE = 0x00000004;
	public	static	final	int DISPLAY_KEY_FEATURE = 0x00000008;
	public	static	final	int DISPLAY_ALL_FEATURE = 0x00000010;
	public	static	final	int DISPLAY_PHYSICAL_ORDER = 0x00000020;
	public	static	final	int DISPLAY_OWNER = 0x00000400;
	public	static	final	int DISPLAY_GRID = 0x00000800;
	public	static	final	int HIDE_MIGRATED_FEATURE = 0x00001000;
	public	static	final	int HIDE_UNGENERATED_KEY = 0x00002000;
	public	static	final	int DISPLAY_SHADOW = 0x00004000;
	public	static	final	int DISPLAY_FEATURE_DATATYPE = 0x00100000;
	public	static	final	int DISPLAY_FEATURE_DOMAIN = 0x00200000;
	public	static	final	int DISPLAY_FEATURE_NULL = 0x00400000;
	public	static	final	int DISPLAY_FEATURE_FK = 0x00800000;
	public	static	final	int DISPLAY_FEATURE_PK = 0x01000000;
	public	static	final	int DISPLAY_FEATURE_AK = 0x02000000;
	public	static	final	int DISPLAY_DISCRIMINATOR = 0x04000000;

	/**
   * Constructor.
   */
	public MIRProjection() { 
	}
	/**
	 * Constructor.
   * @param iOther - The projection.
   */
  public MIRProjection(MIRProjection iOther) { 
    setFrom(iOther);
	}
  /**
   * Clone method.
   * @return cloned object.
   */
  @Override
  public Object clone() {
    // Built through the copy constructor, so the clone holds what the setFrom chain copies; the
    // presentation-element links are not among them.
    MIRProjection theClone = new MIRProjection(this);
    return theClone;
  }

	/**
	 * Returns the element type of this object.
	 */
	@Override
	public short getElementType() {
		return MIRElementType.PROJECTION;
	}
	/**
	 * set projection
	 * @param iOther - The projection.
	 */
	@Override
	public void setFrom(MIR_Object iOther) {
    super.setFrom(iOther);
    // AutoSize is copied only from another projection; other presentation elements supply only the
    // inherited attributes.
    if (iOther.isInstanceOf(MIRElementType.PROJECTION)) {
   		setAutoSize(((MIRProjection)iOther).getAutoSize());
    }
  }

	/**
	 * <P>MIRProjection holds attribute &lt;AutoSize&gt; </P>
	 */
	protected transient boolean aAutoSize = false;
	public final void setAutoSize(boolean iAttrVal) {
		aAutoSize = iAttrVal;
	}
	public final boolean getAutoSize() {
		return aAutoSize;
	}


  private static MIRMetaClass metaClass = staticGetMetaClass();
  public static MIRMetaClass staticGetMetaClass() { 
    if (metaClass == null) {
      // The parent meta class is built first so this one extends it, and AutoSize defaults to
      // false like its field.
      metaClass = new MIRMetaClass(MIRPresentationElement.staticGetMetaClass(), MIRElementType.PROJECTION, "Projection", false);
      new MIRMetaAttribute(metaClass, (short) 462, "AutoSize", "java.lang.Boolean", null, Boolean.FALSE);
    }
    return metaClass; 
  }
  @Override
  public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }


}
