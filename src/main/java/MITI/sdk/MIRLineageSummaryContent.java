/*
 * Content element type that adds no attributes or links of its own, so copying, cloning and
 * metadata come from MIRContent, with only the element type and meta class set here.
 */
package MITI.sdk;

public class MIRLineageSummaryContent extends MIRContent
{
	public MIRLineageSummaryContent()
	{
	}
	
	public MIRLineageSummaryContent(MIRLineageSummaryContent right)
	{
		setFrom(right);
	}
	
	public Object clone()
	{
		return new MIRLineageSummaryContent(this);
	}
	
	public short getElementType()
	{
		return MIRElementType.LINEAGE_SUMMARY_CONTENT;
	}

	////////////////////////////////////////////////////////////////
	//	Meta Methods
	////////////////////////////////////////////////////////////////

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	public static MIRMetaClass staticGetMetaClass()
	{
		// Builds the meta class at most once, with MIRContent's meta class as its parent; the
		// static field initializer calls this, so it exists once the class loads.
		if(metaClass == null)
		{
			// Meta Class
			metaClass =
				new MIRMetaClass(MIRContent.staticGetMetaClass(), MIRElementType.LINEAGE_SUMMARY_CONTENT, "LineageSummaryContent", false);
		}
		return metaClass;
	}
	
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
}
