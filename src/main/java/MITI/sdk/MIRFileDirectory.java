package MITI.sdk;

/**
 * A data package type with no attributes or links of its own. It only registers a meta-class under
 * type 207, which getElementType must match.
 */
public class MIRFileDirectory
       extends MIRDataPackage {

	public MIRFileDirectory () {}

	/**
     *  Creates a copy of the specified object.
     */
    public MIRFileDirectory (MIRFileDirectory object) {
		setFrom (object);
    }


	/** Returns a copy of this object.*/
	@Override
	public Object clone() {
		return new MIRFileDirectory (this);
	}

    /**
     *  The element type of this class.
     */
    @Override
    public short getElementType() {
        return MIRElementType.FILE_DIRECTORY;
    }


	// our meta-class header
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {

		if (metaClass == null) {
			metaClass = new MIRMetaClass (
				MIRDataPackage.staticGetMetaClass(),
				(short) 207, "FileDirectory", false);
		}

		return metaClass;
	}

	// query the meta-class for this object
	@Override
    public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}


} // end scope
