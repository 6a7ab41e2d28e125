/*
 * Marks the start step of an activity as its own element kind, with no attributes or links beyond
 * MIRActivityStep; the copy constructor, clone, element type and meta-class follow the usual
 * pattern.
 */
package MITI.sdk;

public class MIRStartStep extends MIRActivityStep {

	public MIRStartStep() {
		super();
	}

	public MIRStartStep(MIRStartStep from) {
		super();
		setFrom(from);
	}

	public Object clone() {
		return new MIRStartStep(this);
	}

	public short getElementType() {
		return MIRElementType.START_STEP;
	}

	//{{ METALINK

	private static MIRMetaClass metaClass = staticGetMetaClass();

	 public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Registered under the START_STEP element type with MIRActivityStep's meta-class as
			// parent.
			metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(),
										 MIRElementType.START_STEP, "StartStep", false);
		}
		return metaClass;
	}

	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	//}} METALINK

}
