package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_COUCHDB. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class CouchDbMessageLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private CouchDbMessageLiterals()
	{
		super("CouchDbMessage");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new CouchDbMessageLiterals();

	public static final TextLiteral ERR_CONNECTION_FAILED = COLLECTION.new TextLiteral("err_connection_failed",
			"Could not connect to the CouchDB server: {0}");
}
