package MITI.sdk;

/**
 * A ConstantNode represents a fixed value in an expression tree. For example the short value 10.
 *
 */
public class MIRConstantNode extends MIRExpressionNode {

	/**
	 * Construct a new object with default attribute values.
	 */
	public MIRConstantNode() {
	}

	/**
	 * Construct a new object from a template.
	 * @param object the template for constructing the object
	 */
	public MIRConstantNode(final MIRConstantNode object) {
		setFrom(object);
	}

	/**
	 * Create a clone of this object.
	 */
	public Object clone() {
		// The clone is made by the copy constructor, so only attributes copied by the inherited
		// setFrom carry over.
		return new MIRConstantNode(this);
	}

	/**
	 * Indicates the type of this object.
	 */
	public short getElementType() { return MIRElementType.CONSTANT_NODE; }

	/**
	 * The meta class definition of this class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct a MIRMetaClass object that defines an MDK object, its relationships and its attributes.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The type code 104 must match getElementType. No attributes or links are added beyond
		// those of MIRExpressionNode.
		if (metaClass == null) {

			// Construct object configuration.
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), MIRElementType.CONSTANT_NODE, "ConstantNode", false);
		}
		return metaClass;
	} 

	/**
	 * Get the meta class definition for this object.
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

}
