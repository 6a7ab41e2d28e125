/*
 * Defines the fixed set of text literals used in statistics output, all held in one shared
 * collection named "Statistics". Each constant is built with an inner TextLiteral of that single
 * collection instance, from a lookup key and its English text. The static get method looks a
 * literal up by key through the same collection.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class StatisticsLiterals extends TextLiteralCollection
{

    /**
     * Private, so the only instance is the one held in COLLECTION.
     */
    private StatisticsLiterals()
    {
        super("Statistics");
    }

    /**
     * Must stay above every constant: static fields are set in textual order, so any constant
     * declared earlier would run COLLECTION.new while COLLECTION is still null and throw a
     * NullPointerException during class initialization.
     */
    private static TextLiteralCollection COLLECTION = new StatisticsLiterals();

    /**
     * Delegates to the shared collection, so only literals registered on COLLECTION can be found
     * by their key string.
     */
    public final static TextLiteral get(String key)
    {
        return COLLECTION.getLiteral(key);
    }

    /**
     * The qualified COLLECTION.new form creates TextLiteral as an inner instance of this one
     * collection. Each pair gives the key used by get and the literal's text.
     */
    public static final TextLiteral ETL_BI_STATISTICS = COLLECTION.new TextLiteral(
            "etl_bi_statistics",
            "Statistics");
    public static final TextLiteral ETL_BI_STAT_IMPORT_TOOL = COLLECTION.new TextLiteral(
            "etl_bi_stat_import_tool",
            "Import tool");
    public static final TextLiteral ETL_BI_STAT_IMPORT_BRIDGE = COLLECTION.new TextLiteral(
            "etl_bi_stat_import_bridge",
            "Import bridge");
    public static final TextLiteral ETL_BI_STAT_IMPORT_MODEL = COLLECTION.new TextLiteral(
            "etl_bi_stat_import_model",
            "Import Model");
    public static final TextLiteral ETL_BI_STAT_UNKNOWN = COLLECTION.new TextLiteral(
            "etl_bi_stat_unknown",
            "unknown");
    public static final TextLiteral ETL_BI_STAT_NAME = COLLECTION.new TextLiteral(
            "etl_bi_stat_name",
            "$ tool name");
    public static final TextLiteral ETL_BI_STAT_PATH = COLLECTION.new TextLiteral(
            "etl_bi_stat_path",
            "Path");
    public static final TextLiteral ETL_BI_STAT_TOOL_TYPE = COLLECTION.new TextLiteral(
            "etl_bi_stat_tool_type",
            "Tool type");
    public static final TextLiteral ETL_BI_STAT_SYSTEM_TYPE = COLLECTION.new TextLiteral(
            "etl_bi_stat_system_type",
            "System type");
    public static final TextLiteral ETL_BI_STAT_ERRORS = COLLECTION.new TextLiteral(
            "etl_bi_stat_errors",
            "Errors");
    public static final TextLiteral ETL_BI_STAT_WARNINGS = COLLECTION.new TextLiteral(
            "etl_bi_stat_warnings",
            "Warnings");
    public static final TextLiteral ETL_BI_STAT_LINKS = COLLECTION.new TextLiteral(
            "etl_bi_stat_links",
            "Links");
    public static final TextLiteral ETL_BI_STAT_SQL = COLLECTION.new TextLiteral(
            "etl_bi_stat_sql",
            "SQL");
    public static final TextLiteral ETL_BI_STAT_COLUMNS = COLLECTION.new TextLiteral(
            "etl_bi_stat_columns",
            "Columns");
    public static final TextLiteral ETL_BI_STAT_TABLES = COLLECTION.new TextLiteral(
            "etl_bi_stat_tables",
            "Tables");
    public static final TextLiteral ETL_BI_STAT_COMPONENTS = COLLECTION.new TextLiteral(
            "etl_bi_stat_components",
            "Components");
    /**
     * These keys and texts contain a $ character, which is kept exactly as written.
     */
    public static final TextLiteral ETL_BI_STAT_$_TOOL_TYPE = COLLECTION.new TextLiteral(
            "etl_bi_stat_$_tool_type",
            "$ tool type");
    public static final TextLiteral ETL_BI_STAT_$_TOOL_TYPE_GROUP = COLLECTION.new TextLiteral(
            "etl_bi_stat_$_tool_type_group",
            "$ tool type group");
    public static final TextLiteral ETL_BI_STAT_$_SYSTEM_TYPE = COLLECTION.new TextLiteral(
            "etl_bi_stat_$_system_type",
            "$ system type");
    public static final TextLiteral ETL_BI_STAT_$_TARGET_TOOL_TYPE = COLLECTION.new TextLiteral(
            "etl_bi_stat_$_target_tool_type",
            "$ target tool type");
    public static final TextLiteral ETL_BI_STAT_TOTAL = COLLECTION.new TextLiteral(
            "etl_bi_stat_total",
            "Total");

    /**
     * The text has a single {0} slot, filled from the one argument the literal is given.
     */
    public static final TextLiteral SIMPLE_STATISTICS = COLLECTION.new TextLiteral(
            "simple_statistics",
            "Metadata statistics: {0}");

}
