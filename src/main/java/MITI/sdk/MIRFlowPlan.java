package MITI.sdk;

/**
 * Flow plan diagram, element type 367, with no attributes or links of its own beyond
 * MIRUserDiagram.
 */
public class MIRFlowPlan extends MIRUserDiagram {
	
	/** The mirror metaclass. */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 *       Instantiates a new MIR flow plan.
	 */
	public MIRFlowPlan() {
		super();
	}
	
	/**
	 * 
	 *       Instantiates a new MIR flow plan.
	 * 
	 * @param other
	 *      {@link MIRFlowPlan} instance from which this
	 *      element get a value
	 */
	public MIRFlowPlan(MIRFlowPlan other) {
		super();
		this.setFrom(other);
	}
	
	@Override
	public Object clone() {
		return new MIRFlowPlan(this);
	}
	
	@Override
	public short getElementType() {
		return MIRElementType.FLOW_PLAN;
	}
	
	public static MIRMetaClass staticGetMetaClass() {
		// Built once on first call, after the MIRUserDiagram metaclass it chains to.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRUserDiagram.staticGetMetaClass(),
					MIRElementType.FLOW_PLAN, "FlowPlan", false);
		}
		return metaClass;
	}
	
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
}
