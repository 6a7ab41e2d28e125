package MITI.sdk;

/**
 * A <em>configuration version</em> is a version with an AutoMaintenance flag.
 *
 * @see MIRVersion
 */
public class MIRConfigurationVersion extends MIRVersion {
	public MIRConfigurationVersion() {
	}

	public MIRConfigurationVersion(MIRConfigurationVersion source) {
		setFrom(source);
	}

	@Override
	public Object clone() {
		return new MIRConfigurationVersion(this);
	}

	@Override
	public short getElementType() {
		return MIRElementType.CONFIGURATION_VERSION;
	}

	/* ---------------- ConfigurationVersion -------------- */
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// AutoMaintenance is copied only when the source is a ConfigurationVersion (element type
		// 169). Other sources change only inherited attributes.
		if(source.isInstanceOf(MIRElementType.CONFIGURATION_VERSION)) {
			setAutoMaintenance(((MIRConfigurationVersion)source).getAutoMaintenance());
		}
	}

/* -------------- Attribute: AutoMaintenance -------------- */

	protected transient boolean aAutoMaintenance = false;

	/**
	 * Sets the value of the AutoMaintenance attribute.
	 * @param value The new value.
	 */
	public final void setAutoMaintenance(boolean value) {
		aAutoMaintenance = value;
	}

	/**
	 * Returns the value of the AutoMaintenance attribute.
	 * @return The value of the AutoMaintenance attribute.
	 */
	public final boolean getAutoMaintenance() {
		return aAutoMaintenance;
	}


	/**
	 * Built during class initialization. The null check makes later calls return this same
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRVersion.staticGetMetaClass(), MIRElementType.CONFIGURATION_VERSION, "ConfigurationVersion", false);
			// The registered default false matches the field's initial value.
			new MIRMetaAttribute(metaClass, (short) 341, "AutoMaintenance", "java.lang.Boolean", null, false);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

}
