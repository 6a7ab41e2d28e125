/*
 * Holds a trigger by where it lives, the kind and name of the object that owns it, when it fires
 * and on which events. The constructor fixes all of these; afterwards only the disabled flag can
 * change, through setDisabled.
 */
package MITI.bridges.jdbc4.Import.database.objects;

/**
 * A trigger of a table, view or schema. Its body is kept apart as a TRIGGER SqlText.
 */
public class Trigger extends DbObject
{
    public enum TriggerOwnerType { TABLE, VIEW, SCHEMA, DATABASE }

    /**
     * Combined values such as INSERT_UPDATE stand for a trigger fired by several events; UNDEFINED
     * is the default.
     */
    public enum TriggerEventType { UNDEFINED, INSERT, UPDATE, DELETE, INSERT_UPDATE, INSERT_DELETE, UPDATE_DELETE, INSERT_UPDATE_DELETE }

    private String catalogName = null;
    private String schemaName = null;
    private TriggerOwnerType ownerType = TriggerOwnerType.TABLE;
    private String ownerName = null;
    private String originalName = null;
    private byte fireType = 0;
    private TriggerEventType eventType = TriggerEventType.UNDEFINED;
    private boolean isDisabled = false;

    public Trigger(String nativeId, String catalog, String schema, TriggerOwnerType ownerType, String ownerName, String name,
            String originalName, byte fireType, TriggerEventType eventType)
    {
        super(getNameString(name));
        setNativeId(nativeId);
        catalogName = getNameString(catalog);
        schemaName = getNameString(schema);
        // Replaces the TABLE default with whatever the caller passes, even null.
        this.ownerType = ownerType;
        this.ownerName = getNameString(ownerName);
        // Unlike the other names, this one is stored without getNameString, so getOriginalName
        // returns it exactly as passed, null included.
        this.originalName = originalName;
        this.fireType = fireType;
        this.eventType = eventType;
    }

    public String getCatalogName()
    {
        return catalogName;
    }

    public String getSchemaName()
    {
        return schemaName;
    }

    public String getOriginalName()
    {
        return originalName;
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
