/*
 * Defines the user-visible texts of the HBase imports as literals in the collection registered
 * under HBaseCommonImport. They cover parameter names, descriptions and defaults for the table
 * filter, miscellaneous options, root directories and Kerberos settings, plus progress messages.
 * Each literal pairs a lookup id with its default text, and get finds a literal by id through the
 * single shared instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

@SuppressWarnings("javadoc")
public class HBaseCommonImportLiterals extends TextLiteralCollection {
		/**
		 * Private, so the only instance is COLLECTION, which is created in the static initializer.
		 */
		private HBaseCommonImportLiterals() {super("HBaseCommonImport");}
		/**
		 * Must be declared before the literals below, because each one is created as an inner
		 * object of it and static fields initialize in textual order.
		 */
		private static TextLiteralCollection COLLECTION = new HBaseCommonImportLiterals();

	    public static final TextLiteral BP_TABLES_FILTER_NAME                    = COLLECTION.new TextLiteral("bp_tables_filter_name", "Tables"); //$NON-NLS-1$
	    /**
	     * The description shows '%' patterns such as namespace1:ta%; ImportOptions.setTables drops
	     * names like that, while the table filter printer receives the raw text.
	     */
	    public static final TextLiteral BP_TABLES_FILTER_DESC                    = COLLECTION.new TextLiteral("bp_tables_filter_desc", "Used as a constraint to import a particular HBase Table by " + " " +
                     "specifying a list of tables separated by a semicolon.\n\n" + //$NON-NLS-1$
                     "The possible values are:\n" + //$NON-NLS-1$
                     "- empty string\nAny tables found with the connection parameters specified will be imported.\n\n" + //$NON-NLS-1$
                     "- a name or names\nOnly the name(s) that belong to this table will be imported.\n\n" + //$NON-NLS-1$
                     "E.g.\ntable1;table2\n" + //$NON-NLS-1$
                     "Import column families from 'table1' and 'table2'\n\n" + //$NON-NLS-1$
                     "namespace1:table2\n" + //$NON-NLS-1$
                     "Import column families from 'table2' in namespace 'namespace1'\n\n" + //$NON-NLS-1$
                     "namespace1:ta%\n" + //$NON-NLS-1$
                     "Import column families from all tables with name started with 'ta' in namespace 'namespace1'"); //$NON-NLS-1$
	    /**
	     * An empty default means every table found is imported, as the description says.
	     */
	    public static final TextLiteral BP_TABLES_FILTER_DEFAULT                 = COLLECTION.new TextLiteral("bp_tables_filter_default", ""); //$NON-NLS-1$
	                                                                                                              		
	    public static final TextLiteral BP_MISCELLANEOUS_NAME                    = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous"); //$NON-NLS-1$
	    /**
	     * Begins with a reference to the shared common-import text, then the HBase options; the
	     * stated defaults of 1 and 500 match the field initializers in ImportOptions.
	     */
	    public static final TextLiteral BP_MISCELLANEOUS_DESC                    = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}\n\n" + //$NON-NLS-1$
                     "-samples.size 1\n" + //$NON-NLS-1$
                     "Amount of tables records that should be analyzed to investigate the HBase table metadata. The default value is 1.\n" + //$NON-NLS-1$
                     "Sample: -samples.size 100\n\n" + //$NON-NLS-1$
                     "-tables.progress\n" + //$NON-NLS-1$
                     "Bridge will show a message about each <-tables.progress> processed tables. Default value is 500.\n" + //$NON-NLS-1$
                     "Sample: -tables.progress 100000"); //$NON-NLS-1$
	    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT                 = COLLECTION.new TextLiteral("bp_miscellaneous_default", ""); //$NON-NLS-1$
	                                                                                                              		
	    public static final TextLiteral BP_HBASE_ROOT_FOLDER_NAME                = COLLECTION.new TextLiteral("bp_hbase_root_folder_name", "Root directories"); //$NON-NLS-1$
	    /**
	     * A comma-separated list of directories, with user/cloudera as the default.
	     */
	    public static final TextLiteral BP_HBASE_ROOT_FOLDER_DESC                = COLLECTION.new TextLiteral("bp_hbase_root_folder_desc", "Comma separated list of root directories to import.\n" + //$NON-NLS-1$
                     "Example:\n" + //$NON-NLS-1$
                     "user/d1,user/d2 - import files from the 'db1' and 'd2' root directories."); //$NON-NLS-1$
	    public static final TextLiteral BP_HBASE_ROOT_FOLDER_DEFAULT             = COLLECTION.new TextLiteral("bp_hbase_root_folder_default", "user/cloudera"); //$NON-NLS-1$
	                                                                                                                        		
	    /**
	     * Keytab, user and proxy texts; only the keytab has a default literal.
	     */
	    public static final TextLiteral BP_KERBEROS_KEYTAB_FILE_NAME             = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_name", "Keytab file"); //$NON-NLS-1$
	    public static final TextLiteral BP_KERBEROS_KEYTAB_FILE_DESC             = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_desc", "Full path to the Kerberos keytab file."); //$NON-NLS-1$
	    public static final TextLiteral BP_KERBEROS_KEYTAB_FILE_DEFAULT          = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_default", ""); //$NON-NLS-1$
	                                                                                                              		
	    public static final TextLiteral BP_KERBEROS_USER_NAME                    = COLLECTION.new TextLiteral("bp_kerberos_user_name", "User"); //$NON-NLS-1$
	    public static final TextLiteral BP_KERBEROS_USER_DESC                    = COLLECTION.new TextLiteral("bp_kerberos_user_desc", "User principal name."); //$NON-NLS-1$
	                                                                                                              		
	    public static final TextLiteral BP_KERBEROS_USER_PROXY_NAME              = COLLECTION.new TextLiteral("bp_kerberos_user_proxy_name", "User proxy"); //$NON-NLS-1$
	    public static final TextLiteral BP_KERBEROS_USER_PROXY_DESC              = COLLECTION.new TextLiteral("bp_kerberos_user_proxy_desc", "User proxy."); //$NON-NLS-1$
	                                                                                                              		
	    public static final TextLiteral MSG_SET_MODELPROP                        = COLLECTION.new TextLiteral("msg_set_modelprop", "Setting model properties"); //$NON-NLS-1$
	    public static final TextLiteral MSG_CREATING_METAORIGIN                  = COLLECTION.new TextLiteral("msg_creating_metaorigin", "Creating meta origin"); //$NON-NLS-1$
	    public static final TextLiteral MSG_TEST_EXECUTED                        = COLLECTION.new TextLiteral("msg_test_executed", "Test executed"); //$NON-NLS-1$
	    /**
	     * Here {0} is the records limit, which -samples.size sets.
	     */
	    public static final TextLiteral MSG_TABLES_LOADING_START                 = COLLECTION.new TextLiteral("msg_tables_loading_start", "Loading tables metadata. Records limit:{0}"); //$NON-NLS-1$
	    /**
	     * {0} takes a count; e.g. with a progress size of 500, the text reads '... loaded 500
	     * tables' after the 500th table.
	     */
	    public static final TextLiteral MSG_TABLES_LOADING_PROGRESS              = COLLECTION.new TextLiteral("msg_tables_loading_progress", "... loaded {0} tables"); //$NON-NLS-1$
	    public static final TextLiteral MSG_TABLES_LOADING_FINISH                = COLLECTION.new TextLiteral("msg_tables_loading_finish", "Loaded {0} tables"); //$NON-NLS-1$


		/**
		 * Looks up a literal of this collection by its id.
		 * @param id TextLiteral id
		 * @return TextLiteral 
		 */
		public static final TextLiteral get(String id) {
			// Delegates to the one shared instance, the same one every literal above was created
			// on.
			return COLLECTION.getLiteral(id);
		}
}
