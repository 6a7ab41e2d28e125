/*
 * Declares string constants for labels of repository object types and for names of top-level
 * folders. The class holds no state and has no methods.
 */
package MITI.bridges.bo.repository.Import;

/**
 * This class provides constants to be used in the Business Objects Repository
 * Import Bridge.
 */
public class BoConstants
{
    /**
     * Each value is a compile-time constant, so Java copies it into every class that references
     * it. Changing a value means those classes must be rebuilt as well.
     */
    public static final String OBJECT_TYPE_REPOSITORY = "Repository";
    public static final String OBJECT_TYPE_CATEGORY = "Category";
    public static final String OBJECT_TYPE_PERSONAL_CATEGORY = "Personal Category";
    public static final String OBJECT_TYPE_FOLDER = "Folder";
    public static final String OBJECT_TYPE_FAVORITE_FOLDER = "Favorite Folder";
    public static final String OBJECT_TYPE_DOCUMENT = "Document";
    public static final String OBJECT_TYPE_WEBI = "WebIntelligence Document";
    public static final String OBJECT_TYPE_CRYSTAL = "Crystal Report";
    public static final String OBJECT_TYPE_OBJECTPACKAGE = "Object Package";
    public static final String OBJECT_TYPE_UNIVERSEDOMAIN = "Universe Folder";
    public static final String OBJECT_TYPE_UNIVERSE = "Universe";
    public static final String OBJECT_TYPE_UNIVERSE_IDT = "Universe (information design tool)";
    public static final String OBJECT_TYPE_DASHBOARD = "Dashboard";
    public static final String OBJECT_TYPE_CONNECTION = "Connection";
    public static final String OBJECT_TYPE_ANALYTIC = "Analytic";

    /**
     * Connection Folder and Inbox are kept apart from the group above but are declared the same
     * way. Each has a super-folder name constant further down (Connections, Inboxes).
     */
    public static final String OBJECT_TYPE_CONNECTIONFOLDER = "Connection Folder";
    public static final String OBJECT_TYPE_INBOX = "Inbox";

    // Specific super folders.
    public static final String OBJECT_NAME_PERSONAL_CATEGORIES = "Personal Categories";
    public static final String OBJECT_NAME_CORPORATE_CATEGORIES = "Corporate Categories";
    public static final String OBJECT_NAME_FOLDERS = "Public Folders";
    public static final String OBJECT_NAME_UNIVERSEDOMAINS = "Universe Folders";
    public static final String OBJECT_NAME_FAVORITEFOLDERS = "Favorite Folders";

    public static final String OBJECT_NAME_CONNECTIONS = "Connections";
    public static final String OBJECT_NAME_INBOXES = "Inboxes";
}
