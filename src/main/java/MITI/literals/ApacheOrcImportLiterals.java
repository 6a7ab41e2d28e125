/*
 * Holds the text literals of the ApacheOrcImport collection; each is built as an inner instance of
 * one shared collection object and can be looked up by key.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class ApacheOrcImportLiterals extends TextLiteralCollection {

    private ApacheOrcImportLiterals() {
        super("ApacheOrcImport");
    }

    /**
     * Static fields initialize in textual order, so this must stay above the literal fields;
     * declared below them, COLLECTION would still be null during their creation.
     */
    private static TextLiteralCollection COLLECTION = new ApacheOrcImportLiterals();

    public static final TextLiteral BRIDGE_SPEC_APACHEORC_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_apacheorc_import_description",
            "${FileMetadataCommonImport.common_fs_orc_description}");

    public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral(
            "msg_test_executed",
            "Testing the connection");

    public static final TextLiteral get(String key) {
        return COLLECTION.getLiteral(key);
    }
}
