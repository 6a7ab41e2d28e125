/*
 * Links a primary-key column to a foreign-key column, each held as a KeyColumn, and records the
 * update and delete rules, deferrability and a disabled flag. The string constants label these
 * fields. The association has no name of its own, and every value can be replaced after
 * construction through its setter.
 */
package MITI.bridges.jdbc4.Import.database.objects;

public class Association extends DbObject
{
    // association metadata
    public static final String PK_COLUMN = "PkColumn";
    public static final String FK_COLUMN = "FkColumn";
    public static final String UPDATE_RULE = "UpdateRule";
    public static final String DELETE_RULE = "DeleteRule";
    public static final String DEFERRABILITY = "Deferrability";
    public static final String IS_DISABLED = "IsDisabled";

    private KeyColumn pkColumn = null;
    private KeyColumn fkColumn = null;

    /**
     * Both rules start as UNSPECIFIED until a setter runs.
     */
    public enum RuleType { UNSPECIFIED, NONE, CASCADE, RESTRICT, SET_NULL, SET_DEFAULT }

    private RuleType updateRule = RuleType.UNSPECIFIED;
    private RuleType deleteRule = RuleType.UNSPECIFIED;
    /**
     * Stored as the raw short given to the setter, with no check of its range; 0 until set.
     */
    private short deferrability = 0;

    private boolean isDisabled = false;

    public Association(KeyColumn pkColumn, KeyColumn fkColumn)
    {
        // An empty name is passed directly, so it bypasses getNameString and is neither trimmed
        // nor interned.
        super("");
        setPkColumn(pkColumn);
        setFkColumn(fkColumn);
    }

    public KeyColumn getPkColumn()
    {
        return pkColumn;
    }
    
    public void setPkColumn(KeyColumn pkColumn)
    {
        this.pkColumn = pkColumn;
    }

    public void setFkColumn(KeyColumn fkColumn)
    {
        this.fkColumn = fkColumn;
    }

    public KeyColumn getFkColumn()
    {
        return fkColumn;
    }

    public RuleType getUpdateRule()
    {
        return updateRule;
    }

    public void setUpdateRule(RuleType updateRule)
    {
        this.updateRule = updateRule;
    }

    public RuleType getDeleteRule()
    {
        return deleteRule;
    }

    public void setDeleteRule(RuleType deleteRule)
    {
        this.deleteRule = deleteRule;
    }

    public short getDeferrability()
    {
        return deferrability;
    }

    public void setDeferrability(short deferrability)
    {
        this.deferrability = deferrability;
    }

    public void setDisabled(boolean isDisabled)
    {
        this.isDisabled = isDisabled;
    }

    public boolean isDisabled()
    {
        return isDisabled;
    }

}
