/*
 * Groups the text literals for the Avro import bridge in one collection named "AvroImport"; each
 * constant is built on the shared COLLECTION instance, and get looks literals up by resource key.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Literals for AVRO file system bridge
 *
 */
public class AvroImportLiterals extends TextLiteralCollection
{
	private AvroImportLiterals()
	{
		super("AvroImport");
	}

	/**
	 * Must stay above the literal constants, because static fields initialize in textual order;
	 * placed below them, COLLECTION would still be null when they call COLLECTION.new.
	 */
	private static TextLiteralCollection COLLECTION = new AvroImportLiterals();

    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_AVRO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_avro_import_description",
            "${FileMetadataCommonImport.common_fs_avro_description}     ");	
    
	public static final TextLiteralCollection.TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed",
			               "Testing the connection");
    
	public static final TextLiteralCollection.TextLiteral get(String resourceKey)
	{
		return COLLECTION.getLiteral(resourceKey);
	}
}
