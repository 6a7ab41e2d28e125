package MITI.sdk;

public class MIRDatabaseSchema extends MIRDataPackage {
	public MIRDatabaseSchema() {
	}

	/**
	 * Copies through setFrom. This class has no attributes of its own.
	 */
	public MIRDatabaseSchema(final MIRDatabaseSchema anDatabaseSchema) {
		this.setFrom(anDatabaseSchema);
	}

	@Override
	public Object clone() {
		return new MIRDatabaseSchema(this);
	}

	@Override
	public short getElementType() {
		// Must equal the type code passed to the MIRMetaClass below.
		return MIRElementType.DATABASE_SCHEMA;
	}

	/**
	 * Built once at class load and reused by getMetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct the meta class model for this class.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (MIRDatabaseSchema.metaClass == null) {
			MIRDatabaseSchema.metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(),
					MIRElementType.DATABASE_SCHEMA, "DatabaseSchema", false);

		}
		return (MIRDatabaseSchema.metaClass);
	} // end staticGetMetaClass()

	/**
	 * @return The metaclass for this element.
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		return (MIRDatabaseSchema.staticGetMetaClass());
	}
} // end class MIRDatabaseSchema
