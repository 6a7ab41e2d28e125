package MITI.sdk;

/**
 * <p>A structural feature representing an answer of a prompt.</P>
 */
public  class MIRPromptAnswer
	extends MIRStructuralFeature {

	/**
	 * Constructor.
	 */
	public MIRPromptAnswer() {
	}
	/**
	 * Constructor.
   * @param iOther - The prompt answer.
   */
  public MIRPromptAnswer(MIRPromptAnswer iOther) {
    // This class adds no attributes of its own, and setFrom is inherited, so copying is left
    // entirely to the structural feature.
    setFrom(iOther);
	}
  /**
   * Clone method.
   * @return cloned object.
   */
  @Override
  public Object clone() {
    MIRPromptAnswer theClone = new MIRPromptAnswer(this);
    return theClone;
  }

	/**
	 * Returns the element type of this object.
	 */
	@Override
	public short getElementType() {
		// 149 must match the id given to the meta class below.
		return MIRElementType.PROMPT_ANSWER;
	}
  private static MIRMetaClass metaClass = staticGetMetaClass();
  public static MIRMetaClass staticGetMetaClass() { 
    if (metaClass == null) {
      metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), MIRElementType.PROMPT_ANSWER, "PromptAnswer", false);
    }
    return metaClass; 
  }
  @Override
  public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }


}
