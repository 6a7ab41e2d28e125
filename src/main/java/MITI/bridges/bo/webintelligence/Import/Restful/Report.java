/*
 * Holds one report's identifier, name, reference, XML text and list of report elements; the
 * constructor fixes all of them and they are only read afterwards through getters.
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

import java.util.List;

public class Report
{
	private String id;
	private String name;
	private String reference;
	private String xml;
	private List<ReportElement> reportElements;

	// ctor
	public Report(String id, String name, String reference, String xml, List<ReportElement> reportElements)
	{
		this.id = id;
		this.name = name;
		this.reference = reference;
		this.xml = xml;
		// The list reference is stored as passed, with no copy, so later changes made through the
		// caller's reference show up in getReportElements.
		this.reportElements = reportElements;
	}

	// id
	public String getId()
	{
		return id;
	}

	// name
	public String getName()
	{
		return name;
	}

	// reference
	public String getReference()
	{
		return reference;
	}

	// xml
	public String getXml()
	{
		return xml;
	}

	// ReportElements
	public List<ReportElement> getReportElements()
	{
		return reportElements;
	}
}
