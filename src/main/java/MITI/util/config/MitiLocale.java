package MITI.util.config;

import java.util.Locale;

/**
 * The language of the texts that the program shows, set by a request or by the client; the
 * language of the system by default.
 */
public final class MitiLocale
{
	private static volatile Locale locale = Locale.getDefault();

	private MitiLocale()
	{
	}

	/** The language code, such as "en". */
	public static String getLang()
	{
		return locale.getLanguage();
	}

	/** The locale of the texts. */
	public static Locale getLocale()
	{
		return locale;
	}

	/**
	 * Sets the language of the texts.
	 *
	 * @param language a language tag, such as "fr" or "fr-FR"
	 */
	public static void setLocale(String language)
	{
		locale = Locale.forLanguageTag(language.replace('_', '-'));
	}
}
