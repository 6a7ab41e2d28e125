package MITI.bridges.bo.webintelligence.Import.Restful;

/**
 * An element of a report: a section, a table, a cell, ..., in its parent, with the formula it
 * shows (a cell).
 */
public class ReportElement
{
	private String id;
	private String name;
	private String type;
	private String parentId;
	private String formula;

	ReportElement(String id, String name, String type, String parentId, String formula)
	{
		this.id = id;
		this.name = name;
		this.type = type;
		this.parentId = parentId;
		this.formula = formula;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	/** The kind of element, such as Cell, VTable or Section. */
	public String getType()
	{
		return type;
	}

	/** The id of the element holding this one, empty at the top of the report. */
	public String getParentId()
	{
		return parentId;
	}

	/** The formula the element shows, such as =[Country]; empty when it shows none. */
	public String getFormula()
	{
		return formula;
	}
}
