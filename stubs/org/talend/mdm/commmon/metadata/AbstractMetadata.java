/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What the objects of a data model share: their data by key, and their labels and descriptions by
 * language (the X_Label_EN and X_Description_EN annotations of the schema).
 */
abstract class AbstractMetadata implements MetadataExtensible
{
	private final Map<String, Object> data = new HashMap<String, Object>();
	final Map<String, String> labels = new HashMap<String, String>();
	final Map<String, String> descriptions = new HashMap<String, String>();

	@Override
	@SuppressWarnings("unchecked")
	public <X> X getData(String key)
	{
		return (X) data.get(key);
	}

	@Override
	public <X> void setData(String key, X value)
	{
		data.put(key, value);
	}

	public String getName(Locale locale)
	{
		return inLanguage(labels, locale);
	}

	public String getDescription(Locale locale)
	{
		return inLanguage(descriptions, locale);
	}

	/**
	 * The text of a language, which the locale names by its code ("en") or its English name
	 * ("english"); empty when there is none.
	 */
	private static String inLanguage(Map<String, String> texts, Locale locale)
	{
		String language = locale.getLanguage();
		for (Map.Entry<String, String> text : texts.entrySet())
			if (text.getKey().equalsIgnoreCase(language) || new Locale(text.getKey()).getDisplayLanguage(Locale.ENGLISH).equalsIgnoreCase(language))
				return text.getValue();
		return "";
	}
}
