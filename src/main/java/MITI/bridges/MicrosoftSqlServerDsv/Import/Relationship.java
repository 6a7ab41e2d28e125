package MITI.bridges.MicrosoftSqlServerDsv.Import;

/**
 * Representation on a relationship
 */
public class Relationship
{
    /**
     * Relationship name
     */
    public String name;
    
    /**
     * Name of the parent (source) table
     */
    public String parent;

    /**
     * Key field in the parent table
     */
    public String parentKey;

    /**
     * Name of the child (destination) table 
     */
    public String child;
    
    /**
     * Key field in the child table 
     */
    public String childKey;

    /**
     * Relationship description
     */
    public String description;

    /**
     * true for logical relationships otherwise, false
     */
    public boolean isLogical; 
}
