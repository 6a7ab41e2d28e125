/*
 * Defines a DataSetModelContent element with no attributes or links of its own; its copy
 * constructor and clone copy inherited state through setFrom, and its metaclass is built once from
 * the parent's and shared by every instance.
 */
package MITI.sdk;

public class MIRDataSetModelContent extends MIRDocumentedContent {
	public MIRDataSetModelContent() {
	}

	public MIRDataSetModelContent(final MIRDataSetModelContent anDataSetModelContent) {
		this.setFrom(anDataSetModelContent);
	}

	@Override
	public Object clone() {
		return new MIRDataSetModelContent(this);
	}

	@Override
	public short getElementType() {
		return MIRElementType.DATA_SET_MODEL_CONTENT;
	}

	/**
	 * Class loading calls staticGetMetaClass here, so later calls find it set and return the
	 * cached metaclass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct the meta class model for this class.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (MIRDataSetModelContent.metaClass == null) {
			// Asking for the parent metaclass first builds MIRDocumentedContent's metaclass if
			// needed.
			MIRDataSetModelContent.metaClass = new MIRMetaClass(MIRDocumentedContent.staticGetMetaClass(),
					MIRElementType.DATA_SET_MODEL_CONTENT, "DataSetModelContent", false);

		}
		return (MIRDataSetModelContent.metaClass);
	} // end staticGetMetaClass()

	/**
	 * @return The metaclass for this element.
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		return (MIRDataSetModelContent.staticGetMetaClass());
	}
} // end class MIRDataSetModelContent
