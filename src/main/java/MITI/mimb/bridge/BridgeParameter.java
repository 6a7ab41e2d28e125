package MITI.mimb.bridge;

import java.util.Collection;

/**
 * A parameter that a bridge declares, as the bridge information gives it.
 */
public class BridgeParameter
{
    public enum ParameterType
    {
        STRING, PASSWORD, NUMERIC, BOOLEAN, DATE, ENUMERATED, FILE, DIRECTORY, REPOSITORY_MODEL, REPOSITORY_SUBSET
    }

    /**
     * How the bridge opens a FILE or DIRECTORY parameter; DEFAULT follows the bridge direction.
     */
    public enum OpenMode
    {
        DEFAULT, READ, WRITE, READWRITE
    }

    private final String identifier;
    private final String displayName;
    private final String description;
    private final BridgeParameterValue defaultValue;
    private final ParameterType type;
    private final boolean mandatory;
    private final Collection<String> fileExtensions;
    private final OpenMode openMode;
    private final boolean transferable;
    private final Collection<BridgeParameterValue> possibleValues;

    public BridgeParameter(String identifier, String displayName, String description, BridgeParameterValue defaultValue, ParameterType type,
            boolean mandatory, Collection<String> fileExtensions, OpenMode openMode, boolean transferable, Collection<BridgeParameterValue> possibleValues)
    {
        this.identifier = identifier;
        this.displayName = displayName;
        this.description = description;
        this.defaultValue = defaultValue;
        this.type = type;
        this.mandatory = mandatory;
        this.fileExtensions = fileExtensions;
        this.openMode = openMode;
        this.transferable = transferable;
        this.possibleValues = possibleValues;
    }

    /**
     * The name under which the bridge takes the parameter's value.
     */
    public String getBridgeParameterIdentifier()
    {
        return identifier;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDescription()
    {
        return description;
    }

    public BridgeParameterValue getDefaultValue()
    {
        return defaultValue;
    }

    public ParameterType getType()
    {
        return type;
    }

    public boolean isMandatory()
    {
        return mandatory;
    }

    public Collection<String> getFileExtensions()
    {
        return fileExtensions;
    }

    public OpenMode getOpenMode()
    {
        return openMode;
    }

    /**
     * True when the value names a file or directory to transfer to a remote MIMB.
     */
    public boolean isTransferable()
    {
        return transferable;
    }

    /**
     * The values an ENUMERATED or BOOLEAN parameter takes (empty for the other types).
     */
    public Collection<BridgeParameterValue> getPossibleValues()
    {
        return possibleValues;
    }
}
