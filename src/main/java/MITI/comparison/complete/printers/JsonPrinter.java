/*
 * Maps each integer label constant to a JSON key name, keeping a long and a short spelling in two
 * parallel static tables that the constructor fills. getLabel picks the table from a static flag,
 * so every subclass writes keys through getLabel(CONSTANT) and never hard-codes key strings. The
 * tables and the flag are class-wide and are not per instance: switching the mode on any printer
 * changes the keys produced by all of them. For example, getLabel(STATISTICS) gives "statistics"
 * in long mode and "s" in short mode.
 */
package MITI.comparison.complete.printers;

/**
 * The base JSON printer, and labels.
 */
public abstract class JsonPrinter extends Printer
{
    // If you add a new label, make sure you update the _LAST_ONE_ and constructor code.

    protected final static int ROOT = 0;
    protected final static int MATCH_FILE_HANDLE = 1;
    protected final static int STATISTICS = 2;
    protected final static int AGGREGATION = 3;
    protected final static int POSITION_CHANGE = 4;
    protected final static int GROUP_TYPE = 5;
    protected final static int GROUP_NAME = 6;
    protected final static int SRC_RELATIONSHIP = 7;
    protected final static int DST_RELATIONSHIP = 8;
    protected final static int NAME = 9;
    protected final static int ATTRIBUTE_TYPE = 10;
    protected final static int SYSTEM_TYPE = 11;
    protected final static int SRC_VALUE = 12;
    protected final static int DST_VALUE = 13;
    protected final static int DIFFERENT_ATTRIBUTES = 14;
    protected final static int CHILDREN = 15;
    protected final static int MERGE_WARNING = 16;
    protected final static int RELATIONSHIP_TYPE = 17;
    protected final static int ENTITY = 18;
    protected final static int POSITION = 19;
    protected final static int DISPLAY_TYPE = 20;
    protected final static int ENTITY_ID = 21;
    protected final static int ENTITY_TYPE = 22;
    protected final static int PARTIAL_RESULT = 23;
    /**
     * Sizes both label tables, so it must stay one above the highest label index. A label index at
     * or above it throws ArrayIndexOutOfBoundsException, and an index with no table entry makes
     * getLabel return null.
     */
    private final static int _LAST_ONE_ = 24;

    /**
     * Static and empty until the first JsonPrinter is constructed, so getLabel returns null for
     * every index before any subclass instance exists; each later construction rewrites the same
     * values.
     */
    private static String[] longLabels = new String [_LAST_ONE_];
    private static String[] shortLabels = new String [_LAST_ONE_];
    /**
     * Defaults to long keys and is shared by all instances and by static callers of getLabel.
     */
    private static boolean useLongLabels = true;


    /**
     * Default constructor.
     */
    public JsonPrinter()
    {
        // Every constant needs an entry in this table and in the short table below; an entry
        // missing from either table makes getLabel return null in that mode only.
        longLabels[ROOT]                  = "rootComparisonNode";
        longLabels[MATCH_FILE_HANDLE]     = "matchFileHandle";
        longLabels[STATISTICS]            = "statistics";
        longLabels[AGGREGATION]           = "aggregation";
        longLabels[POSITION_CHANGE]       = "positionChange";
        longLabels[GROUP_TYPE]            = "groupType";
        longLabels[GROUP_NAME]            = "groupName";
        longLabels[SRC_RELATIONSHIP]      = "srcRelationship";
        longLabels[DST_RELATIONSHIP]      = "dstRelationship";
        longLabels[NAME]                  = "name";
        longLabels[ATTRIBUTE_TYPE]        = "attributeType";
        longLabels[SYSTEM_TYPE]           = "systemType";
        longLabels[SRC_VALUE]             = "srcValue";
        longLabels[DST_VALUE]             = "dstValue";
        longLabels[DIFFERENT_ATTRIBUTES]  = "differentAttributes";
        longLabels[CHILDREN]              = "children";
        longLabels[MERGE_WARNING]         = "mergeWarning";
        longLabels[RELATIONSHIP_TYPE]     = "relationshipType";
        longLabels[ENTITY]                = "entity";
        longLabels[POSITION]              = "position";
        longLabels[DISPLAY_TYPE]          = "displayType";
        longLabels[ENTITY_ID]             = "entityId";
        // The long key for ENTITY_TYPE is "type", not "entityType", while its short key is "et".
        longLabels[ENTITY_TYPE]           = "type";
        longLabels[PARTIAL_RESULT]        = "partialResult";

        shortLabels[ROOT]                 = "r";
        shortLabels[MATCH_FILE_HANDLE]    = "mfh";
        shortLabels[STATISTICS]           = "s";
        shortLabels[AGGREGATION]          = "a";
        shortLabels[POSITION_CHANGE]      = "pc";
        shortLabels[GROUP_TYPE]           = "gt";
        shortLabels[GROUP_NAME]           = "gn";
        shortLabels[SRC_RELATIONSHIP]     = "sr";
        shortLabels[DST_RELATIONSHIP]     = "dr";
        shortLabels[NAME]                 = "n";
        shortLabels[ATTRIBUTE_TYPE]       = "at";
        shortLabels[SYSTEM_TYPE]          = "st";
        shortLabels[SRC_VALUE]            = "sv";
        shortLabels[DST_VALUE]            = "dv";
        shortLabels[DIFFERENT_ATTRIBUTES] = "da";
        shortLabels[CHILDREN]             = "c";
        shortLabels[MERGE_WARNING]        = "mw";
        shortLabels[RELATIONSHIP_TYPE]    = "rt";
        shortLabels[ENTITY]               = "e";
        shortLabels[POSITION]             = "p";
        shortLabels[DISPLAY_TYPE]         = "dt";
        shortLabels[ENTITY_ID]            = "ei";
        shortLabels[ENTITY_TYPE]          = "et";
        shortLabels[PARTIAL_RESULT]       = "pr";
    }

    /**
     * Sets the label mode.
     * @param useLong use the long name if true, otherwise use the short name.
     */
    public void setUseLongLabels(boolean useLong)
    {
        // Writes the static flag, so the choice applies to every printer, including ones already
        // built, until it is set again.
        useLongLabels = useLong;
    }

    /**
     * Looks up the key in whichever table the static flag selects, without copying it; the index
     * must be one of the constants above.
     */
    public static String getLabel(int index)
    {
        if ( useLongLabels )
            return longLabels[index];
        else
            return shortLabels[index];
    }
}
