/*
 * Classifies folder content items by their Java type and their native type string. Folders and
 * dashboard pages must be MIRFolder instances, and every other kind must be MIRStoreContent.
 * Matching is exact and case-sensitive.
 */
package MITI.bridges.oracle.biee.Import;

import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;

public class ObieeUtil
{
	public static boolean isReport(MIRFolderContent item)
	{
		String nativeType = item.getNativeType();
		// A report is any of three stored native types. So for a KPI or a dashboard prompt, both
		// this check and the narrower one for that type return true.
		return (item instanceof MIRStoreContent && 
				(nativeType.equals("Answers Report") || 
				nativeType.equals("KPI") ||
				nativeType.equals("Dashboard Prompt")));
	}
	public static boolean isDashboardPage(MIRFolderContent item)
	{
		return (item instanceof MIRFolder && item.getNativeType().equals("Dashboard Page"));
	}
	public static boolean isDashboardPrompt(MIRFolderContent item)
	{
		return (item instanceof MIRStoreContent && item.getNativeType().equals("Dashboard Prompt"));
	}
	public static boolean isKpiReport(MIRFolderContent item)
	{
		return (item instanceof MIRStoreContent && item.getNativeType().equals("KPI"));
	}
	public static boolean isFolder(MIRFolderContent item)
	{
		return (item instanceof MIRFolder && item.getNativeType().equals("Folder"));
	}
	public static boolean isPublisherDataModel(MIRFolderContent item)
	{
		return (item instanceof MIRStoreContent && item.getNativeType().equals("Publisher DataModel"));
	}	
	public static boolean isPublisherReport(MIRFolderContent item)
	{
		return (item instanceof MIRStoreContent && item.getNativeType().equals("Publisher Report"));
	}
}
