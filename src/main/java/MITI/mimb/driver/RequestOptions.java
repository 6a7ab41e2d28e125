package MITI.mimb.driver;

/**
 * The options of a driver request: the language of its messages and the validation level of a run.
 */
public class RequestOptions
{
    private String lang = null;
    private ValidationLevel validationLevel = ValidationLevel.BASIC;

    /**
     * The language code (e.g. "en"); null or "" keeps the current one.
     */
    public String getLang()
    {
        return lang;
    }

    public void setLang(String lang)
    {
        this.lang = lang;
    }

    public ValidationLevel getValidationLevel()
    {
        return validationLevel;
    }

    /**
     * null runs with BASIC validation.
     */
    public void setValidationLevel(ValidationLevel validationLevel)
    {
        this.validationLevel = validationLevel;
    }
}
