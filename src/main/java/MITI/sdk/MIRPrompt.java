package MITI.sdk;

/**
 * <p>A classifier holding a question and whether several answers may be selected.</P>
 */
public  class MIRPrompt
	extends MIRClassifier {

	/**
	 * Constructor.
	 */
	public MIRPrompt() {
	}
	/**
	 * Constructor.
   * @param iOther - The prompt.
   */
  public MIRPrompt(MIRPrompt iOther) {
    setFrom(iOther);
	}
  /**
   * Clone method.
   * @return cloned object.
   */
  @Override
  public Object clone() {
    // The clone gets its attributes through the copy constructor's setFrom.
    MIRPrompt theClone = new MIRPrompt(this);
    return theClone;
  }

	/**
	 * Returns the element type of this object.
	 */
	@Override
	public short getElementType() {
		// 148 must match the isInstanceOf test in setFrom and the meta class id.
		return MIRElementType.PROMPT;
	}
	/**
	 * Copies the attributes of the given object into this one.
	 */
	@Override
	public void setFrom(MIR_Object iOther) {
    super.setFrom(iOther);
    // Prompt fields are copied only when the source is a prompt. Classifier fields are copied by
    // super either way.
    if (iOther.isInstanceOf(MIRElementType.PROMPT)) {
   		setMultipleSelection(((MIRPrompt)iOther).getMultipleSelection());
   		setQuestion(((MIRPrompt)iOther).getQuestion());
    }
  }

	/**
	 * <P>MIRPrompt holds attribute &lt;MultipleSelection&gt; </P>
	 */
	protected transient boolean aMultipleSelection = false;
	public final void setMultipleSelection(boolean iAttrVal) {
		aMultipleSelection = iAttrVal;
	}
	public final boolean getMultipleSelection() {
		return aMultipleSelection;
	}

	/**
	 * <P>MIRPrompt holds attribute &lt;Question&gt; </P>
	 */
	protected transient String aQuestion = "";
	/**
	 * Null is stored as the empty string, so getQuestion never returns null.
	 */
	public final void setQuestion(String iAttrVal) {
		if (iAttrVal==null)
			aQuestion = "";
		else
			aQuestion = iAttrVal;
	}
	public final String getQuestion() {
		return aQuestion;
	}

  private static MIRMetaClass metaClass = staticGetMetaClass();
  public static MIRMetaClass staticGetMetaClass() { 
    if (metaClass == null) {
      metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), MIRElementType.PROMPT, "Prompt", false);
      new MIRMetaAttribute(metaClass, (short) 221, "Question", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 222, "MultipleSelection", "java.lang.Boolean", null, Boolean.FALSE);
    }
    return metaClass; 
  }
  @Override
  public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }


}
