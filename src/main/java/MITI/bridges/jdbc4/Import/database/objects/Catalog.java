package MITI.bridges.jdbc4.Import.database.objects;

/**
 * A database (catalog) of a server holding several, each imported as its own set of schemas.
 */
public class Catalog extends DbObject
{
    /**
     * Stored as given; 0 until set.
     */
    private byte caseSensitive = 0;
    private String creationDate = "";
    private String modificationDate = "";

    public Catalog(String name)
    {
        super(getNameString(name));
    }

    @Override
    public String toString()
    {
        return getName();
    }

    public void setCaseSensitiveModel(byte caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public byte getCaseSensitiveModel()
    {
        return caseSensitive;
    }

    public void setCreationDate(String creationDate)
    {
        this.creationDate = creationDate;
    }

    public String getCreationDate()
    {
        return creationDate;
    }

    public void setModificationDate(String modificationDate)
    {
        this.modificationDate = modificationDate;
    }

    public String getModificationDate()
    {
        return modificationDate;
    }
}
