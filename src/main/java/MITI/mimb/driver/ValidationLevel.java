package MITI.mimb.driver;

/**
 * How far the imported model is validated (the levels of MIRValidationLevel of the same names).
 */
public enum ValidationLevel
{
    NONE, BASIC, ADVANCED;

    /**
     * The level of a name, letter case ignored; null for an unknown name.
     */
    public static ValidationLevel getByName(String name)
    {
        for (ValidationLevel level : values())
        {
            if (level.name().equalsIgnoreCase(name))
            {
                return level;
            }
        }
        return null;
    }
}
