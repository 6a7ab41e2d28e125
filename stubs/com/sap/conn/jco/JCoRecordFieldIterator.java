package com.sap.conn.jco;

import java.util.Iterator;
import java.util.Map;

/**
 * Stands in for the iterator of the fields of a record of SAP Java Connector (JCo).
 */
public class JCoRecordFieldIterator
{
	private final Iterator<Map.Entry<String, String>> fields;

	JCoRecordFieldIterator(Map<String, String> record)
	{
		fields = record.entrySet().iterator();
	}

	public boolean hasNextField()
	{
		return fields.hasNext();
	}

	public JCoRecordField nextRecordField()
	{
		Map.Entry<String, String> field = fields.next();
		return new JCoRecordField(field.getKey(), field.getValue());
	}
}
