/*
 * Plain public-field record of a relationship's attribute ID, its name and a visibility flag.
 */
package MITI.bridges.MicrosoftSqlServerXmla.Import;

public class AttributeRelationship {
	public String AttributeID, Name;
	public boolean Visible;
}
