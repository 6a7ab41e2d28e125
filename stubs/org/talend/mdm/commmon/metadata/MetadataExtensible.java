/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

/**
 * An object of a data model that carries data by key (for example "metadata.data.length").
 */
public interface MetadataExtensible
{
	/**
	 * The data of this key; null when none is set.
	 */
	<X> X getData(String key);

	<X> void setData(String key, X data);
}
