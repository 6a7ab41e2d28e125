/*
 * Reads a shell script of Sqoop command lines and records each import or export as a data
 * transformation in the given MIRDiModel. parse() drives the work: it drops lines that start with
 * '#', splitTextToTokens cuts the rest into quote-aware tokens with a separator marker at each ';'
 * and line end, and separateTokensToCommands groups the tokens into SqoopCommand objects holding
 * raw argument maps. Each command's parseArguments then fills typed fields, and buildModel checks
 * the command before handing it to buildImportModel or buildExportModel. The step methods share
 * the text, tokens and sqoopCommands fields, so they work only in the order parse calls them.
 */
package MITI.bridges.sqoop.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.expression.MIRExpressionLangType;
import MITI.messages.MIRApacheSqoop.MBI_SQOOP;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreType;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class ApacheScoopParser {
	/**
	 * Receives every store connection, package, table and transformation built here; its name is
	 * also passed to each warning message.
	 */
	MIRDiModel model;
	/**
	 * Starts as the raw script; parse replaces it with the non-comment lines joined by "\r\n", and
	 * splitTextToTokens appends one trailing space.
	 */
	String text;
	
	/**
	 * When non-null, parse copies this into every command's warehouseDirectory before the
	 * arguments are parsed, so a --warehouse-dir inside a command still overrides it.
	 */
	String warehouse;

	/**
	 * Any tool name other than exactly "import" or "export" maps to UNKNOWN, which buildModel
	 * reports as unsupported.
	 */
	enum SqoopTool {
		UNKNOWN, IMPORT, EXPORT
	}

	/**
	 * One Sqoop invocation: separateTokensToCommands fills arguments, then parseArguments turns
	 * them into the fields below, which the model builders read.
	 */
	class SqoopCommand {
		/**
		 * sqoop command
		 */
		SqoopTool sqoopTool;
		String sqoopToolName;
		
		/**
		 * Keys are argument names without leading dashes, and flags map to "". Because this is a
		 * HashMap, a repeated argument keeps only its last value and parseArguments visits the
		 * entries in no fixed order.
		 */
		public HashMap<String, String> arguments = new HashMap<String, String>();

		String connect;
		String database;
		String dbType;
		String dbSchema;
		String dbTable;
		/**
		 * Filled by splitting --columns on commas. null means no column list was given, which both
		 * builders turn into a single "*" column.
		 */
		String[] dbTableColumns;

		boolean hiveImport;
		String hiveTable;
		/**
		 * Set only from a quoted --query or -e value, with $CONDITIONS replaced by 1=1; an
		 * unquoted value leaves it null, and the import is then built from the table.
		 */
		String query;

		String targetDirectory;
		String warehouseDirectory;
        String exportDirectory;		

		// Hbase
		boolean hbaseCreateTable;
		String hbaseTable;

		// Where
		String where;
		
		String commaSeparatedColumnList;
		
		boolean avro;
		boolean sequence;
		/**
		 * Defaults to true and no argument sets it to false, so the format checks in
		 * buildImportModel that include it always hold.
		 */
		boolean textFile;
		boolean parquet;
		
		String hCatalogDatabase;
		String hCatalogTable;
		
		SqoopCommand() {
			sqoopTool = SqoopTool.UNKNOWN;
			sqoopToolName = null;
			connect = null;
			database = null;
			dbType = null;
			dbSchema = null;
			dbTable = null;
			dbTableColumns = null;
			hiveImport = false;
			hiveTable = null;
			query = null;
			targetDirectory = null;
			// Starts as "" rather than null, so the isEmpty() checks in isValidCommand and
			// getTargetDirectory need no null test.
			warehouseDirectory = "";
			exportDirectory = null;
			hbaseCreateTable = false;
			hbaseTable = null;
			where = null;
			commaSeparatedColumnList = null;
			avro = false;
			sequence = false;
			textFile = true;
			parquet = false;
			hCatalogDatabase = null;
			hCatalogTable = null;
		}
		
	    private SqoopTool getSqoopTool(String sqoopToolName) {
	    	// Matching is exact and case-sensitive, so "Import" yields UNKNOWN.
	    	if (sqoopToolName.equals(TOOL_IMPORT)) {
	    		return SqoopTool.IMPORT;
	    	}		    		
	    	else if (sqoopToolName.equals(TOOL_EXPORT)) {
	    		return SqoopTool.EXPORT;
	    	}
	    	else {
	    		return SqoopTool.UNKNOWN;
	    	}
	    }
		
		/**
		 * The raw name is kept next to the enum so that warnings can quote the tool as it was
		 * written.
		 */
		void setSqoopTool(String sqoopToolName) {
			this.sqoopToolName = sqoopToolName;
			sqoopTool = getSqoopTool(sqoopToolName);
		}
		
		/**
		 * Command Arguments:
		 * 
		 * --connect <jdbc-uri> db name and dbType --table <table_name>,
		 * hiveTableName --where <predicate> --hive-import --query
		 * <"sql query">
		 */
		void parseArguments() {
			// Keys are compared case-insensitively. Keys not handled below, such as username or
			// split-by, are accepted by the tokenizer but ignored here.
			Set<Map.Entry<String, String>> entrySet = arguments.entrySet();
            
			for (Map.Entry<String, String> entry : entrySet) {
				String key = entry.getKey();
				String value = entry.getValue();
				
				if (key.equalsIgnoreCase("connect")) {
					if (isDoubleQuoted(value)) {
						value = value.substring(1, value.length() - 1);
					}
					
					this.connect = value;
					int lastSlashPos = this.connect.lastIndexOf("/");
					this.database = this.connect.substring(lastSlashPos + 1, this.connect.length());

					int firstColonPos = this.connect.indexOf(":");
					int secondColonPos = this.connect.indexOf(":", firstColonPos + 1);

					String connection = this.connect.substring(firstColonPos + 1, secondColonPos);
					if (connection.equalsIgnoreCase("mysql")) {
						this.dbType = "MYSQL";
					} else if (connection.equalsIgnoreCase("teradata")) {
						this.dbType = "TERADATA";
					} else if (connection.equalsIgnoreCase("sqlserver")) {
						this.dbType = "MICROSOFT SQL SERVER";
					} else if (connection.equalsIgnoreCase("oracle")) {
						this.dbType = "ORACLE";
					} else if (connection.equalsIgnoreCase("postgresql")) {
						this.dbType = "POSTGRESQL";
					} 
				} else if (key.equalsIgnoreCase("table")) {
					// The value is split at the first dot: "sales.orders" gives schema "sales" and
					// table "orders", while "orders" gives schema "" and table "orders".
					int dot = value.indexOf(".");
					if (dot == -1) {
						this.dbSchema = "";
						this.dbTable = value;
					}
					else {
						this.dbSchema = value.substring(0, dot);
						this.dbTable = value.substring(dot + 1);
					}
				} else if (key.equalsIgnoreCase("columns")) {
					if (isDoubleQuoted(value)) {
						value = value.substring(1, value.length() - 1);
					}
					
					commaSeparatedColumnList = value;				
					// Only the surrounding double quotes are removed: "id, name" gives "id" and "
					// name", with the space kept in the second column name.
					this.dbTableColumns = value.split(",");
				} else if (key.equalsIgnoreCase("hive-import")) {
					this.hiveImport = true;
				} else if (key.equalsIgnoreCase("hive-table")) {
					this.hiveTable = value;
				} else if (key.equalsIgnoreCase("where")) {
					if (isDoubleQuoted(value)) {
						value = value.substring(1, value.length() - 1);
					}
					this.where = value;
				} else if (key.equalsIgnoreCase("query") || key.equalsIgnoreCase("e")) {
					if (isDoubleQuoted(value)) {
						this.query = value.substring(1, value.length() - 1);
						query = query.replace("\\$CONDITIONS", "1=1");
					}
					
					if (isQuoted(value)) {
						this.query = value.substring(1, value.length() - 1);
						query = query.replace("$CONDITIONS", "1=1");
					}
				} else if (key.equalsIgnoreCase("target-dir")) {
					if (isDoubleQuoted(value)) {
						value = value.substring(1, value.length() - 1);
					}
					this.targetDirectory = value;
				} 
				else if (key.equalsIgnoreCase("warehouse-dir")) {
					// Unlike target-dir, this value is stored as given, with any quotes still on
					// it.
					this.warehouseDirectory = value;
				} 
				else if (key.equalsIgnoreCase("hbase-create-table")) {
					this.hbaseCreateTable = true;
				} else if (key.equalsIgnoreCase("hbase-table")) {
					this.hbaseTable = value;
				}
				else if (key.equalsIgnoreCase("as-avrodatafile")) {									
					this.avro = true;			
				}
				else if (key.equalsIgnoreCase("as-parquetfile")) {									
					this.parquet = true;			
				}
				else if (key.equalsIgnoreCase("as-sequencefile")) {									
					this.sequence = true;				
				}
				else if (key.equalsIgnoreCase("as-textfile")) {									
					this.textFile = true;							
				}	
				else if (key.equalsIgnoreCase("export-dir")) {	
					if (isDoubleQuoted(value)) {
						value = value.substring(1, value.length() - 1);
					}
					this.exportDirectory = value;
				}
				else if (key.equalsIgnoreCase("hcatalog-database")) {					
					if (isDoubleQuoted(value)) {
						value = value.substring(1, value.length() - 1);
					}
					this.hCatalogDatabase = value;
				}	
				else if (key.equalsIgnoreCase("hcatalog-table")) {									
					if (isDoubleQuoted(value)) {
						value = value.substring(1, value.length() - 1);
					}
					this.hCatalogTable = value;
				}
				
			}

			/**
			 * With implicit Hive
			 */
			if (this.hiveImport && this.hiveTable == null) {
				this.hiveTable = this.dbTable;
			}

		}
	}

	/**
	 * Commands in script order, appended by separateTokensToCommands and later parsed and built in
	 * that same order.
	 */
	ArrayList<SqoopCommand> sqoopCommands = new ArrayList<SqoopCommand>();
	
	private static final String SQOOP_CONNECT = "connect";
	private static final String SQOOP_DRIVER = "driver";
	private static final String SQOOP_CONNECTION_MANAGER = "connection-manager";

	private static final String SQOOP_TABLE = "table";
	private static final String SQOOP_COLUMNS = "columns";

	private static final String SQOOP_HADOOP_MAPRED_HOME = "hadoop-mapred-home";
	private static final String SQOOP_TARGET_DIR = "target-dir";
	private static final String SQOOP_DELETE_TARGET_DIR = "delete-target-dir";

	private static final String SQOOP_HIVE_IMPORT = "hive-import";
	private static final String SQOOP_HIVE_TABLE = "hive-table";

	private static final String SQOOP_HBASE_CREATE_TABLE = "hbase-create-table";
	private static final String SQOOP_HBASE_TABLE = "hbase-table";
	private static final String SQOOP_HBASE_ROW_KEY = "hbase-row-key";
	private static final String SQOOP_HBASE_COLUMN_FAMILY = "column-family";

	private static final String SQOOP_HBASE_BULKLOAD = "hbase-bulkload";

	private static final String SQOOP_WHERE = "where";
	private static final String SQOOP_QUERY = "query";

	private static final String SQOOP_USERNAME = "username";
	private static final String SQOOP_PASSWORD = "password";
	private static final String SQOOP_PASSWORD_FILE = "password-file";
	private static final String SQOOP_P = "P";

	private static final String SQOOP_SPLIT_BY = "split-by";
	private static final String SQOOP_M = "m";
	private static final String SQOOP_E = "e";
	
    private static final String SQOOP_AVRO ="as-avrodatafile";      
    private static final String SQOOP_SEQUENCE = "as-sequencefile";    
    private static final String SQOOP_TEXTFILE = "as-textfile";
    private static final String SQOOP_PARQUET = "as-parquetfile";
    private static final String SQOOP_EXPORT_DIR = "export-dir";
    private static final String SQOOP_WAREHOUSE_DIR = "warehouse-dir";

    private static final String SQOOP_HCATALOG_DB = "hcatalog-database";
    private static final String SQOOP_HCATALOG_TABLE = "hcatalog-table";
    
	/**
	 * Maps each accepted argument name to whether it takes a value (true) or is a flag (false);
	 * import and export share it. An argument not listed here is skipped, and so is the token
	 * after it, unless that token starts with '-'.
	 */
	private static final HashMap<String, Boolean> importArguments = new HashMap<String, Boolean>();
    
	static {
		importArguments.put(SQOOP_CONNECT, true);
		importArguments.put(SQOOP_DRIVER, true);
		importArguments.put(SQOOP_CONNECTION_MANAGER, true);
		importArguments.put(SQOOP_TABLE, true);
		importArguments.put(SQOOP_COLUMNS, true);

		importArguments.put(SQOOP_TARGET_DIR, true);
		importArguments.put(SQOOP_HADOOP_MAPRED_HOME, true);
		importArguments.put(SQOOP_DELETE_TARGET_DIR, false);

		importArguments.put(SQOOP_HIVE_IMPORT, false);
		importArguments.put(SQOOP_HIVE_TABLE, true);

		importArguments.put(SQOOP_HBASE_CREATE_TABLE, false);
		importArguments.put(SQOOP_HBASE_TABLE, true);
		importArguments.put(SQOOP_HBASE_ROW_KEY, true);
		importArguments.put(SQOOP_HBASE_COLUMN_FAMILY, true);
		importArguments.put(SQOOP_HBASE_BULKLOAD, false);
		importArguments.put(SQOOP_WHERE, true);
		importArguments.put(SQOOP_QUERY, true);

		importArguments.put(SQOOP_AVRO, false); 
		importArguments.put(SQOOP_SEQUENCE, false); 
		importArguments.put(SQOOP_TEXTFILE, false);
		importArguments.put(SQOOP_PARQUET, false);
		importArguments.put(SQOOP_USERNAME, true);
		importArguments.put(SQOOP_PASSWORD, true);
		importArguments.put(SQOOP_PASSWORD_FILE, false);
		importArguments.put(SQOOP_P, false);

		importArguments.put(SQOOP_SPLIT_BY, true);
		importArguments.put(SQOOP_M, true);
		importArguments.put(SQOOP_E, true);
		
        importArguments.put(SQOOP_EXPORT_DIR, true);
        importArguments.put(SQOOP_WAREHOUSE_DIR, true);
        
		importArguments.put(SQOOP_HCATALOG_DB, true);
		importArguments.put(SQOOP_HCATALOG_TABLE, true);
	}
	
	ArrayList<String> exportArguments = new ArrayList<String>();    

    private static final String TOOL_IMPORT = "import";
    private static final String TOOL_EXPORT = "export";
    
	private static final ArrayList<String> toolCommands = new ArrayList<String>();
	static {
		toolCommands.add(TOOL_IMPORT);
		toolCommands.add(TOOL_EXPORT); 
	}	

	private ArrayList<String> tokens = new ArrayList<String>();
	
	/**
	 * separateTokensToCommands compares tokens against this marker by string equality, so a script
	 * token with the same text would also end a command.
	 */
	private String commandSeparator;
		
    public ApacheScoopParser(MIRDiModel model, String text, String warehouse) {
		this.model = model;
		this.text = text;
		this.warehouse = warehouse;
		
		long longValue = System.currentTimeMillis();		
		// The '#' prefix plus the current time in milliseconds forms the marker text.
		commandSeparator = "#" + Long.toString(longValue);
	}

	public void parse() throws MIRException {
		Scanner scanner = new Scanner(this.text);
		this.text = "";
	    // Only lines whose first character is '#' are dropped; an indented comment is kept and
	    // tokenized. Every kept line ends in "\r\n" whatever its original ending, which the
	    // line-end search in getNextNewLineExcludingQuoted depends on.
	    while (scanner.hasNextLine()) {
	      String line = scanner.nextLine();
	      // skip comment lines
	      if (!line.startsWith("#")) {
	          this.text =  this.text + line + "\r\n";
	      }
	    }
	    scanner.close();
	    
		splitTextToTokens();		
		
		separateTokensToCommands();
		
		// This must come before parseArguments so that a --warehouse-dir argument overrides the
		// value set here.
		if (this.warehouse != null) {			
			Iterator<SqoopCommand> iterator = sqoopCommands.iterator();
			while (iterator.hasNext()) {
				SqoopCommand sqoopCommand = iterator.next();
				sqoopCommand.warehouseDirectory = this.warehouse;
			}
		}
		
		for (SqoopCommand sqoopCommand : sqoopCommands) {
			sqoopCommand.parseArguments();			
		}	
		
		
		// Building runs only after every command is parsed, so a failing build stops the remaining
		// commands but leaves the earlier model changes in place.
		for (SqoopCommand sqoopCommand : sqoopCommands) {							
			buildModel(sqoopCommand);
		}		
	}
	
	/**
	 * States of the token walk: SQOOP_COMMAND expects the program token, SQOOP_TOOL the tool name
	 * after a bare "sqoop", SQOOP_ARGUMENT an option, and SQOOP_ARG_VALUE the value of the last
	 * option.
	 */
	enum TokenType {
		SQOOP_COMMAND, SQOOP_TOOL, SQOOP_ARGUMENT, SQOOP_ARG_VALUE
	}	
	
    /**
     * Trace for the tokens "sqoop import --table t --hive-import <marker>": "sqoop" gives no tool
     * name and moves to SQOOP_TOOL, "import" sets the tool, "--table" takes a value so "t" is
     * stored under "table", "--hive-import" is a flag stored as "", and the marker resets the
     * state so the next token opens a new command.
     */
    private void separateTokensToCommands() {
    	// start a new SqoopCommand
    	SqoopCommand sqoopCommand = null;
    	TokenType tokenType = TokenType.SQOOP_COMMAND;    	
    	String argName = null;
    	
    	for (String token : tokens)
    	{
    		// Several markers in a row only reset the state again, so blank separators create no
    		// empty commands.
    		if (token.equals(this.commandSeparator)) {
    			// end of a command.    			
    			tokenType = TokenType.SQOOP_COMMAND;
    		}
    		else {
        		// sqoopCommand is created only in this state and the initial state is
        		// SQOOP_COMMAND, so the other branches always have a command to write to.
        		if (tokenType == TokenType.SQOOP_COMMAND) {
            		sqoopCommand = new SqoopCommand();            
            		sqoopCommands.add(sqoopCommand);
           		
            		// The combined form "sqoop-import" yields the tool directly; a bare "sqoop"
            		// yields null and the next token is read as the tool.
            		String sqoopToolName = getSqoopToolName(token);
            		if (sqoopToolName == null) {
            			tokenType = TokenType.SQOOP_TOOL;// it is a sqoop command, but not sqoop tool
            		}
            		else {
            			sqoopCommand.setSqoopTool(sqoopToolName);
            			tokenType = TokenType.SQOOP_ARGUMENT;
            		}
            	}
            	// SqoopTool
            	else {
            		if (tokenType == TokenType.SQOOP_TOOL) {
            			sqoopCommand.setSqoopTool(token);
            			tokenType = TokenType.SQOOP_ARGUMENT;
            		}
            		else if (tokenType == TokenType.SQOOP_ARGUMENT) {            			
                		// Non-dash tokens in this state, such as the value of an unlisted option,
                		// are dropped.
                		if (token.startsWith("-")) {
                			if (token.substring(0, 2).equals("--")) {
                				argName = token.substring(2);
                			}
                			else if (token.substring(0, 1).equals("-")) {
                				argName = token.substring(1);
                			}
                			
                			// An unknown option leaves the state at SQOOP_ARGUMENT, so nothing is
                			// recorded for it.
                			if (importArguments.get(argName) != null) {
                    			if (importArguments.get(argName) == true) {                				
                    				tokenType = TokenType.SQOOP_ARG_VALUE;
                    			}
                    			else {
                    				tokenType = TokenType.SQOOP_ARGUMENT;
                     				sqoopCommand.arguments.put(argName, "");
                				}
                			}
                			
                		}
                	}
        			else if (tokenType == TokenType.SQOOP_ARG_VALUE) {
        				// Any token is taken as the value here, even one starting with '-', so
        				// "--where -1" stores "-1".
        				tokenType = TokenType.SQOOP_ARGUMENT;
    					sqoopCommand.arguments.put(argName, token);
        			}
            	}    	
        	}
    	}    	
    }
	
	/**
	 * The text is taken from the last "sqoop" onward and the first quote of each kind is removed.
	 * For example, "/usr/bin/sqoop-import" gives "sqoop-import" and then "import", and
	 * "'sqoop-export'" gives "export". The token must contain "sqoop", since otherwise
	 * substring(-1) throws.
	 */
	private String getSqoopToolName(String token) {
		String sqoopTool = token.substring(token.lastIndexOf("sqoop"));
		sqoopTool = sqoopTool.replaceFirst("'", "");
		sqoopTool = sqoopTool.replaceFirst("\"", "");
		int pos = sqoopTool.indexOf("-");
		if (pos != -1) {
			return sqoopTool.substring(pos + 1);
		}
		else {
			return null;
		}
	}

	/**
	 * Returns the index of the first space, tab or ';' outside quotes. The trailing space added by
	 * splitTextToTokens ends the scan at the end of the text, while an unclosed quote runs past
	 * the end and throws.
	 */
	private int getNextSpaceExcludingQuoted(int start) {
		int pos = start;
		
		boolean inSingleQuote = false;
		boolean inDoubleQuote = false;
		// Line-end characters are not stop characters here, so the nearer "\r\n" found by
		// getNextNewLineExcludingQuoted decides where such a token ends.
		while ( (this.text.charAt(pos) != ' ' && this.text.charAt(pos) != '\t' && this.text.charAt(pos) != ';') || inSingleQuote || inDoubleQuote) {		
            
			if (this.text.charAt(pos) == '"')
			{
				inDoubleQuote = inDoubleQuote ? false: true;
			}
			else if (this.text.charAt(pos) == '\'')
			{
				inSingleQuote = inSingleQuote ? false: true;
			}
			
            pos++;
		} 
		
		return pos;
	}
	
	/**
	 * Returns the index of the '\r' of the next "\r\n" that lies outside quotes and is not
	 * preceded by '\' or '^', the shell and Windows continuation marks.
	 */
	private int getNextNewLineExcludingQuoted(int start) {
		int pos = start;
		
		boolean inSingleQuote = false;
		boolean inDoubleQuote = false;

		// Move to next position
		if (pos == 0) {
			// At index 0 there is no previous character to test, so a leading "\r\n" returns at
			// once; otherwise the scan starts one character further on, keeping charAt(pos - 1) in
			// range.
			if (this.text.charAt(pos) == '\r' && this.text.charAt(pos + 1) == '\n') {
				return pos;
			} else {				
				pos++;
			}
		}
		
		// A continuation mark before '\r' keeps the scan going, and at the following '\n' the
		// second test fails because that character is not '\r', so "\\\r\n" joins the next line to
		// the current command.
		while ( (this.text.charAt(pos - 1) == '\\' || this.text.charAt(pos - 1) == '^')
				|| ((this.text.charAt(pos) != '\r' || this.text.charAt(pos + 1) != '\n') || inSingleQuote || inDoubleQuote)) {
            
			if (this.text.charAt(pos) == '"')
			{
				inDoubleQuote = inDoubleQuote ? false: true;
			}
			else if (this.text.charAt(pos) == '\'')
			{
				inSingleQuote = inSingleQuote ? false: true;
			}
			
            pos++;
		}

		return pos; 
	}
	
	/**
	 * A space-bounded token can begin or end with a continuation mark plus "\r\n"; exactly three
	 * characters are cut from one end, so "\\\r\n--table" becomes "--table".
	 */
	private String getTokenWithoutNewLineSymbols(String token) {
		// check for line continuation symbol
		// "\\\r\n"
		// "^\r\n"
		if (token.startsWith("\\\r\n") || token.startsWith("^\r\n")) {
			return token.substring(3);
		}
		else if (token.endsWith("\\\r\n") || token.endsWith("^\r\n")) {
			return token.substring(0, token.length() - 3);
		}
		else {
			return token;
		}
	}
	

	/**
	 * Each pass finds both the next delimiter and the next line end and takes the nearer one.
	 * Trace for "sqoop-import --table t\r\n": the spaces give "sqoop-import" and "--table", then
	 * the line end is nearer than the final space, giving "t" plus a marker.
	 */
	private void splitTextToTokens() {
		int start = 0;
		
		int end = 0;   		
		String token = null;
        int pos2 = 0;
        
        int pos2NewLine = 0;
	
    	// The length is taken before the trailing space is added, so the loop stops before that
    	// space.
    	int lenText = this.text.length();
		
    	// append space to end to indicate end of last token.
    	this.text = this.text + " ";
		while (start < lenText - 1) {
			pos2 = getNextSpaceExcludingQuoted(start);			
			pos2NewLine = getNextNewLineExcludingQuoted(start);
			
			// return smallest
			if (pos2 < pos2NewLine) {
				// A run of spaces only advances start, because end equals start and no empty token
				// is added.
				end = pos2;

				if (end > start) {
					token = this.text.substring(start, end);
					token = getTokenWithoutNewLineSymbols(token);
					tokens.add(token);
				}

				// Add semicolun to list (to be used for command separator)
				token = this.text.substring(end, end + 1);
				// A ';' ends a command exactly as a line end does.
				if (token.equals(";")) {
					tokens.add(commandSeparator);
				}
				
				start = end + 1;
			}
			else {
				// The marker is only added together with a non-empty token, so a line end right
				// after a space or another line end adds no marker.
				end = pos2NewLine;	
				if (end > start) {
					token = this.text.substring(start, end);
		    		token = getTokenWithoutNewLineSymbols(token);
					tokens.add(token);
					tokens.add(commandSeparator);
				}
				
				// Skips both characters of "\r\n".
				start = end + 2;
			}
		}
	}	

	/**
	 * Returns false after logging a warning when an option does not fit the tool; buildModel then
	 * skips the command, and a command of unknown tool passes here.
	 */
	boolean isValidCommand(SqoopCommand sqoopCommand) {
		if (sqoopCommand.sqoopTool == SqoopTool.IMPORT) {
			// Trace: an import with --export-dir is skipped with an unsupported-argument warning.
			if (sqoopCommand.exportDirectory != null) {
				MBI_SQOOP.WRN_UNSUPPORTED_ARGUMENT.log(
						SQOOP_EXPORT_DIR,
						sqoopCommand.sqoopToolName,
						this.model.getName());
				return false;
			}
			
			// Any one of these gives the import a destination; when none is present, the command
			// is skipped with a warning naming the source table.
			if (sqoopCommand.hiveImport || sqoopCommand.hbaseCreateTable 
					|| sqoopCommand.targetDirectory != null 
					|| !sqoopCommand.warehouseDirectory.isEmpty()
					|| (sqoopCommand.hCatalogTable != null && !sqoopCommand.hCatalogTable.isEmpty())) {
			}
			else {				
				MBI_SQOOP.WRN_WAREHOUSE_NOT_SPECIFIED.log(
						sqoopCommand.dbTable,
						this.model.getName());
				return false;
			}
		}
		else if (sqoopCommand.sqoopTool == SqoopTool.EXPORT) {
			
			// An export must read from Hive or HCatalog tables or an export directory. Since parse
			// copies a non-null warehouse into every command, a non-empty warehouse from the
			// constructor makes every export fail the check below.
			if (sqoopCommand.hiveImport) {
				MBI_SQOOP.WRN_UNSUPPORTED_ARGUMENT.log(
						SQOOP_HIVE_IMPORT,
						sqoopCommand.sqoopToolName,
						this.model.getName());
				return false;
			}
			if (sqoopCommand.hiveTable != null) {
				MBI_SQOOP.WRN_UNSUPPORTED_ARGUMENT.log(
						SQOOP_HIVE_TABLE,
						sqoopCommand.sqoopToolName,
						this.model.getName());
				return false;
			}
			
			if (sqoopCommand.targetDirectory != null) {
				MBI_SQOOP.WRN_UNSUPPORTED_ARGUMENT.log(
						SQOOP_TARGET_DIR,
						sqoopCommand.sqoopToolName,
						this.model.getName());
				return false;
			}
			if (!sqoopCommand.warehouseDirectory.isEmpty()) {
				MBI_SQOOP.WRN_UNSUPPORTED_ARGUMENT.log(
						SQOOP_WAREHOUSE_DIR,
						sqoopCommand.sqoopToolName,
						this.model.getName());
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * The warnings logged here and in isValidCommand only skip the command; they do not stop the
	 * remaining commands.
	 */
	private void buildModel(SqoopCommand sqoopCommand) throws MIRException {
					
		if (!isValidCommand(sqoopCommand)) {
			return;
		}
		
		if (sqoopCommand.sqoopTool == SqoopTool.IMPORT) {
			buildImportModel(sqoopCommand);			
		} 		
		else if (sqoopCommand.sqoopTool == SqoopTool.EXPORT) {
			buildExportModel(sqoopCommand);
		}
		else {
			MBI_SQOOP.WRN_UNSUPPORTED_TOOL.log(
					sqoopCommand.sqoopToolName,
					this.model.getName());	
		}
	}
	
	/**
	 * Both ends must carry the quote; the callers strip one character from each side and do no
	 * unescaping.
	 */
	private boolean isDoubleQuoted(String token) {
		return token.startsWith("\"") && token.endsWith("\"");
	}
	private boolean isQuoted(String token) {
		return token.startsWith("'") && token.endsWith("'");
	}

	/**
	 * Builds the import lineage: a relational source connection keyed by the JDBC URI, a
	 * destination on the shared "Hive Hadoop" connection or on a file path, a new destination
	 * table, and an "sqoop-import" query whose classifier map links source to destination.
	 * Connections, packages and source tables are looked up before being created, so commands
	 * repeating a URI, schema or table share them.
	 */
	private void buildImportModel(SqoopCommand sqoopCommand) throws MIRException {
		
        // Source database store connection
		MIRStoreConnection storeConnection = this.model.getStoreConnection(sqoopCommand.connect);				
		// When created, the connection is registered as a source and named by the full URI, with
		// dbType as its system type.
		if (storeConnection == null) {								
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(sqoopCommand.connect);
			storeConnection.setStoreType(MIRStoreType.RELATIONAL);
			storeConnection.setSystemType(sqoopCommand.dbType);
			
			this.model.addSourceStoreConnection(storeConnection);
			this.model.addStoreConnection(storeConnection);
		}		
		// source schema package
		MIRConnectionPackage sourceConnectionPackage = storeConnection.getConnectionPackage(
				sqoopCommand.dbSchema);	
		// The package name is dbSchema, which is "" when --table had no dot and null when --table
		// was absent.
		if (sourceConnectionPackage == null) {
			sourceConnectionPackage = new MIRConnectionPackage();
			sourceConnectionPackage.setName(sqoopCommand.dbSchema);
			storeConnection.addConnectionPackage(sourceConnectionPackage);
	    }
		
        // Hive Hadoop store connection is destination store connection		
		MIRStoreConnection hiveStoreConnection = this.model.getStoreConnection("Hive Hadoop");				
		// Created here, this connection is registered as a destination; if an earlier export
		// already created it as a source, it is reused without that registration.
		if (hiveStoreConnection == null) {								
			hiveStoreConnection = new MIRStoreConnection();
			hiveStoreConnection.setName("Hive Hadoop");
			hiveStoreConnection.setStoreType(MIRStoreType.RELATIONAL);
			hiveStoreConnection.setSystemType(MIRExpressionLangType.getName(11));
			
			this.model.addDestinationStoreConnection(hiveStoreConnection);
			this.model.addStoreConnection(hiveStoreConnection);
		}		
		
		// Priority order: hive-table, hbase-table, the source table under hive-import,
		// hcatalog-table, and otherwise the HDFS path from getTargetDirectory. Because textFile is
		// always true, the last branch applies whenever the others do not.
		String tableName = null;
		if (sqoopCommand.hiveTable != null) {
			tableName = sqoopCommand.hiveTable;
		}
		else if (sqoopCommand.hbaseTable != null) {
			tableName = sqoopCommand.hbaseTable;
		}
		else if (sqoopCommand.hiveImport) {
			tableName = sqoopCommand.dbTable;
		}
		else if (sqoopCommand.hCatalogTable != null) {
			tableName = sqoopCommand.hCatalogTable;
		}
		else if (sqoopCommand.avro || sqoopCommand.sequence || sqoopCommand.parquet || sqoopCommand.textFile) {
			// target_directory
			tableName = getTargetDirectory(sqoopCommand);
		}

		
		MIRConnectionDataPackage targetPackage = null;
		// With no Hive, HBase or HCatalog database target, the destination is a delimited flat
		// file on its own file-system connection rather than a table in the Hive connection.
		if (sqoopCommand.hiveTable == null && sqoopCommand.hbaseTable == null && !sqoopCommand.hiveImport 
				&& sqoopCommand.hCatalogDatabase == null) {
	        // /apps/hive/warhouse/northwind_duplicate.db/dodelete

			// split path into package and file name
			StringBuilder nameBuilder = new StringBuilder();
			// tableName is replaced by the name written into nameBuilder, and the returned
			// package's store connection is registered as a destination.
			targetPackage = MIRBridgeLib.getConnectionNamespace(this.model, tableName, nameBuilder);											
            tableName = nameBuilder.toString();
            
            // Add node to store connection
			MIRStoreConnection targetStoreConnection = MIRBridgeLib.getStoreConnection(targetPackage);
            this.model.addDestinationStoreConnection(targetStoreConnection);

    		// It is assumed that it is a delimited file
            MIRNamespaceElement file = targetPackage.getNamespaceElement(tableName);
            // The file is looked up by name first, so several imports into one path share a single
            // flat file.
            if (file == null)
            {
            	file = new MIRFlatTextFile();
            	file.setName(tableName);
            	((MIRFlatTextFile)file).addFlatFileDescriptor(new MIRDelimitedFileDescriptor());
            	targetPackage.addNamespaceElement(file);
            }
		}
		else {
			String dbName = sqoopCommand.dbSchema;
			if (sqoopCommand.hCatalogDatabase != null) {
				dbName = sqoopCommand.hCatalogDatabase;
			}
			
			// The Hive package is named after the HCatalog database when given, otherwise after
			// the source schema.
			targetPackage = hiveStoreConnection.getConnectionPackage(dbName);
			if (targetPackage == null) {
				targetPackage = new MIRConnectionPackage();
				targetPackage.setName(dbName);
				hiveStoreConnection.addConnectionPackage((MIRConnectionPackage) targetPackage);
		    }
		}
		
        // Create destination table
		MIRQueryTable table = new MIRQueryTable();
		// A new destination table is added on every call, unlike the connections, packages and
		// source tables above, which are looked up first.
		table.setName(tableName);
		targetPackage.addClassifier(table);
        
		MIRClassifierMap classifierMap = new MIRClassifierMap();
				
		// addTransformationUniqueName is used because every import is named "sqoop-import".
		MIRSqlQuery sqlQuery = new MIRSqlQuery();
		sqlQuery.setName("sqoop-import");
		this.model.addTransformationUniqueName(sqlQuery);
		sqlQuery.addOutputTransformationDataSet(table);
		sqlQuery.addClassifierMap(classifierMap);
	
        // Process query
		if (sqoopCommand.query != null) {												
			// query arguments
			classifierMap.setOperation(sqoopCommand.query);
			classifierMap.addDestinationClassifier(table);
	        // Add ClassifierMap to TransformationDataSet
			ApacheSqoopQueryParser parser = new ApacheSqoopQueryParser(MIRLogger.getLogger(), this.model);
			// For a free-form query, the classifier map carries the SQL as its operation and goes
			// to ApacheSqoopQueryParser; no source table or column map is built in this method for
			// that case.
			parser.parse(classifierMap);									
		} 
		else {		
			classifierMap.addDestinationClassifier(table);
		}		


		
		MIRConnectionDataSet sourceTable = null; 
		// sourceTable stays null for query imports, which is why every later use of it is inside a
		// query == null check.
		if (sqoopCommand.query == null)
		{
	        // Create Source Table
			sourceTable = (MIRConnectionDataSet) sourceConnectionPackage.getNamespaceElement(sqoopCommand.dbTable);
			if (sourceTable == null) {
				sourceTable = new MIRConnectionDataSet();
				sourceTable.setName(sqoopCommand.dbTable);
				sourceConnectionPackage.addNamespaceElement(sourceTable);
			}

			// Positions follow the index in --columns: "id,name" gives 1 and 2, and a column
			// already on the table keeps its old position.
			if (sqoopCommand.dbTableColumns != null) {
		        // Create MIRConnectionDataAttribute for source columns
		        int position = 0;
				for (int i = 0; i < sqoopCommand.dbTableColumns.length; i++)
				{
					MIRFeature feature = (MIRConnectionDataAttribute) sourceTable.getFeature(sqoopCommand.dbTableColumns[i]);			
					if (feature == null)
					{
						feature = new MIRConnectionDataAttribute();
						feature.setName(sqoopCommand.dbTableColumns[i]);

						position = i + 1;							
						feature.setPosition((short)position);
						
						sourceTable.addFeature(feature);
					}
				}	
			}
			else {
				// Add * column
				MIRFeature feature = (MIRConnectionDataAttribute) sourceTable.getFeature("*");			
				// Without --columns, the whole table is represented by one "*" column at position
				// 0.
				if (feature == null)
				{
					feature = new MIRConnectionDataAttribute();
					feature.setName("*");
					((MIRConnectionDataAttribute)feature).setLineageOption(256);

					int position = 0;							
					feature.setPosition((short)position);
					
					sourceTable.addFeature(feature);
				}
			}
			
			classifierMap.addSourceClassifier(sourceTable);
		}

		if (sqoopCommand.query == null) {
			// The destination columns mirror the source list by name and position, so the name
			// lookup in the mapping loop below finds each one.
			if (sqoopCommand.hbaseCreateTable || sqoopCommand.hiveImport 
					|| sqoopCommand.avro || sqoopCommand.sequence || sqoopCommand.parquet || sqoopCommand.textFile) {
				if (sqoopCommand.dbTableColumns != null) {
					// Create query columns for Hive table

			        int position = 0;
					for (int i = 0; i < sqoopCommand.dbTableColumns.length; i++)
					{
						MIRQueryColumn column = new MIRQueryColumn();
						column.setName(sqoopCommand.dbTableColumns[i]);

						position = i + 1;							
						column.setPosition((short)position);
						table.addFeature(column);
					}				
				}
				else {
					MIRQueryColumn column = new MIRQueryColumn();
					column.setName("*");

					column.setLineageOption(256);
					column.setPosition((short)0);
					table.addFeature(column);
				}
			}
		}
		
		// Items(Rows, columns) for Hive come from source data.
		if (sqoopCommand.query == null) {
			
			// This runs before the filter column is added, so only real columns are mapped from
			// the source here; a "*" pair is marked bulk.
			Iterator<MIRFeature> iterator = table.getFeatureIterator();			
			while (iterator.hasNext()) {

				MIRFeature feature = iterator.next();
				
				MIRFeature sourceFeature = sourceTable.getFeature(feature.getName());
				if (sourceFeature != null)
				{
					MIRFeatureMap featureMap = new MIRFeatureMap();
					
					featureMap.addSourceFeature(sourceFeature);
					featureMap.addDestinationFeature(feature);
					if (sourceFeature.getName().equals("*")) {
						featureMap.setBulk(true);
					}
					
					classifierMap.addFeatureMap(featureMap);
				}
			}
			
			// Create query column for Sql Condition
			if (sqoopCommand.dbTable != null && sqoopCommand.where != null) {
				
	    		// Create Feature map to Destination Map
					MIRFeatureMap featureMap = new MIRFeatureMap();
					// The where predicate goes on a feature map of its own, whose destination is a
					// query filter column added after all other columns.
					featureMap.setOperation(sqoopCommand.where);
					classifierMap.addFeatureMap(featureMap);
					
					// Creates DMMT query filter
					MIRFeature feature = new MIRQueryFilter();
					feature.setName("SQL CONDITION");
					table.addFeatureUniqueName(feature, '_');
						
		            // Short.MAX_VALUE places the filter after every real column position.
		            feature.setPosition(Short.MAX_VALUE);
					featureMap.addDestinationFeature(feature);		
					
		        	// The classifier map's operation becomes the predicate, which
		        	// ApacheSqoopWhereParser reads together with the feature map.
		        	classifierMap.setOperation(sqoopCommand.where);
		    		
		    		// Create Feature map of Source to QuerySqlCondition
		    		ApacheSqoopWhereParser parser = new ApacheSqoopWhereParser(MIRLogger.getLogger(), featureMap);
		    		parser.parse(classifierMap);	
                    
			}
	    
            
		}		
	}
	
	/**
	 * Resolves the import's file path from target-dir, warehouse-dir and the table name.
	 */
	private String getTargetDirectory(SqoopCommand sqoopCommand) {
        // hdfs://hadoop/apps/dodelete
        // apps/dodelete
        // dodelete
		String importTarget = null;
		
		// Target Table/Directory
		if (sqoopCommand.targetDirectory != null)
		{
			importTarget = sqoopCommand.targetDirectory;
			// A target-dir with no separator is placed under the warehouse: "orders" with
			// "/apps/hive" gives "/apps/hive/orders"; a target-dir containing '/' or '\' is used
			// as given.
			if (!sqoopCommand.warehouseDirectory.isEmpty()) {
				if (importTarget.indexOf("/") == -1 && importTarget.indexOf("\\") == -1) {
					String pathSeperator = getPathSeparator(sqoopCommand.warehouseDirectory);
					importTarget = sqoopCommand.warehouseDirectory +  pathSeperator + importTarget;
				}
			}
		}
		else if (sqoopCommand.warehouseDirectory.isEmpty()) {
			// With neither directory given, the bare source table name becomes the path.
			importTarget = sqoopCommand.dbTable;
		}
		// warehouse directory is specified				
		else {
			// A warehouse that already ends with the separator is not given a second one:
			// "/apps/hive/" plus "orders" gives "/apps/hive/orders".
			String pathSeperator = getPathSeparator(sqoopCommand.warehouseDirectory);
			if (sqoopCommand.warehouseDirectory.endsWith(pathSeperator)) {
				importTarget = sqoopCommand.warehouseDirectory + sqoopCommand.dbTable;
			}
			else {
				importTarget = sqoopCommand.warehouseDirectory +  pathSeperator + sqoopCommand.dbTable;
			}
		}
		
		return importTarget;
	}
	
	/**
	 * Returns '\' only when the path has a backslash and no forward slash, and '/' in every other
	 * case, including an empty path.
	 */
	private String getPathSeparator(String warehouseDirectory) {
		String pathSeparator = "/";
		
		if (warehouseDirectory.indexOf("/") != -1)
		{
			pathSeparator  = "/";
		}
		else if (warehouseDirectory.indexOf("\\") != -1)
		{
			pathSeparator  = "\\";
		}
		
		return pathSeparator;
	}

	
	/**
	 * Builds the export lineage in the other direction: the shared "Hive Hadoop" connection or a
	 * file in the export directory is the source, and the JDBC database is the destination, linked
	 * by an "sqoop-export" query.
	 */
	private void buildExportModel(SqoopCommand sqoopCommand) {
		
		// Get Hive connection package
        // Hive Hadoop store connection is source       
		MIRStoreConnection hiveStoreConnection = this.model.getStoreConnection("Hive Hadoop");				
		// Created here, the Hive connection is registered as a source; if an import created it
		// first, it stays registered only as a destination.
		if (hiveStoreConnection == null) {								
			hiveStoreConnection = new MIRStoreConnection();
			hiveStoreConnection.setName("Hive Hadoop");
			hiveStoreConnection.setStoreType(MIRStoreType.RELATIONAL);
			hiveStoreConnection.setSystemType(MIRExpressionLangType.getName(11));
			
			this.model.addSourceStoreConnection(hiveStoreConnection);
			this.model.addStoreConnection(hiveStoreConnection);
		}
		
		// Without --hcatalog-database, the Hive source package is named "".
		String dbName1 = "";
		if (sqoopCommand.hCatalogDatabase != null) {
			dbName1 = sqoopCommand.hCatalogDatabase;
		}					
		MIRConnectionDataPackage sourceConnectionPackage = hiveStoreConnection.getConnectionPackage(dbName1);
		if (sourceConnectionPackage == null) {
			sourceConnectionPackage = new MIRConnectionPackage();
			sourceConnectionPackage.setName(dbName1);
			hiveStoreConnection.addConnectionPackage((MIRConnectionPackage) sourceConnectionPackage);
	    }		
		
		
    	// Get destination database connection package
		MIRStoreConnection storeConnection = this.model.getStoreConnection(sqoopCommand.connect);
		if (storeConnection == null) {								
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(sqoopCommand.connect);
			storeConnection.setStoreType(MIRStoreType.RELATIONAL);
			storeConnection.setSystemType(sqoopCommand.dbType);
			
			this.model.addDestinationStoreConnection(storeConnection);
			this.model.addStoreConnection(storeConnection);
		}
		
		MIRConnectionPackage destinationPackage = storeConnection.getConnectionPackage(sqoopCommand.dbSchema);	
		if (destinationPackage == null) {
			destinationPackage = new MIRConnectionPackage();
			destinationPackage.setName(sqoopCommand.dbSchema);
			storeConnection.addConnectionPackage(destinationPackage);
	    }
		
        // Create destination table
		MIRQueryTable table = new MIRQueryTable();
		// The destination table is named after --table and created on every call.
		table.setName(sqoopCommand.dbTable);
		destinationPackage.addClassifier(table);
		
		MIRClassifierMap classifierMap = new MIRClassifierMap();
						
		MIRSqlQuery sqlQuery = new MIRSqlQuery();
		sqlQuery.setName("sqoop-export");
		this.model.addTransformationUniqueName(sqlQuery);
		sqlQuery.addOutputTransformationDataSet(table);
		sqlQuery.addClassifierMap(classifierMap);		
				
		// The classifier map has no operation here, because export commands take no query.
		classifierMap.addDestinationClassifier(table);

		// Create Column or Source Source Table - Hive Table or flat file
		MIRClassifier sourceTable = null;
		
		// Without --export-dir, the source is a Hive dataset named after hcatalog-table, or after
		// --table when no HCatalog table is given.
		if (sqoopCommand.exportDirectory == null) {
	        // Create Source Table
			String tableName = sqoopCommand.dbTable;
			if (sqoopCommand.hCatalogTable != null) {
				tableName = sqoopCommand.hCatalogTable;
			}
			sourceTable = (MIRConnectionDataSet) sourceConnectionPackage.getNamespaceElement(tableName);
			if (sourceTable == null) {
				sourceTable = new MIRConnectionDataSet();
				((MIRNamespaceElement)sourceTable).setName(tableName);
				sourceConnectionPackage.addNamespaceElement(sourceTable);
			}
		}
		// Flat file
		else {
	        // /apps/hive/warhouse/northwind_duplicate.db/dodelete
			
            // Create Source flat file
			StringBuilder nameBuilder = new StringBuilder();
			// The export path is split into a file-system package and a file name, and that
			// package's store connection is registered as a source.
			MIRConnectionDataPackage connectionPackage = MIRBridgeLib.getConnectionNamespace(this.model, sqoopCommand.exportDirectory, nameBuilder);											
			String name = nameBuilder.toString();

            // Add node to store connection
			MIRStoreConnection sourceStoreConnection = MIRBridgeLib.getStoreConnection(connectionPackage);
            this.model.addSourceStoreConnection(sourceStoreConnection);		  
			
            MIRFlatTextFile file = (MIRFlatTextFile) connectionPackage.getNamespaceElement(name);
            if (file == null)
            {
            	file = new MIRFlatTextFile();
            	file.setName(name);
            	file.addFlatFileDescriptor(new MIRDelimitedFileDescriptor());
            	
            	// A new file is added under a unique name, while an existing one of the same name
            	// is reused.
            	connectionPackage.addNamespaceElementUniqueName(file);
            }
            
            sourceTable = file;
		}
		
		// Create Source MIRNamespaceElement
		if (sqoopCommand.exportDirectory == null) {
			// Dataset sources get connection attributes; the file branch below creates untyped
			// MIRAttribute columns with the model's undefined base type. In both branches,
			// positions are 1-based by list index, or 0 for "*".
			if (sqoopCommand.dbTableColumns != null) {
				// Create columns
				for (int i = 0; i < sqoopCommand.dbTableColumns.length; i++) {
					MIRFeature feature = (MIRConnectionDataAttribute) sourceTable.getFeature(sqoopCommand.dbTableColumns[i]);
					if (feature == null) {
						feature = new MIRConnectionDataAttribute();
						feature.setName(sqoopCommand.dbTableColumns[i]);
						feature.setPosition((short) (i + 1));
						
						sourceTable.addFeature(feature);
					}
				}
			} 
			else {
				// Create *
				MIRFeature feature = (MIRConnectionDataAttribute) sourceTable.getFeature("*");
				if (feature == null) {
					feature = new MIRConnectionDataAttribute();
					feature.setName("*");
					feature.setPosition((short) (0));
					
					sourceTable.addFeature(feature);
				}
			}
		}
		else {
			if (sqoopCommand.dbTableColumns != null) {
				// Create columns
				for (int i = 0; i < sqoopCommand.dbTableColumns.length; i++) {
					MIRFeature feature = (MIRAttribute) sourceTable.getFeature(sqoopCommand.dbTableColumns[i]);
					if (feature == null) {
						feature = new MIRAttribute();
						feature.setName(sqoopCommand.dbTableColumns[i]);
						feature.setPosition((short) (i + 1));
						((MIRAttribute)feature).addType(MIRTypeLib.getUndefinedBaseType(this.model));
						sourceTable.addFeature(feature);
					}
				}
			} 
			else {
				// Create *
				MIRFeature feature = (MIRAttribute) sourceTable.getFeature("*");
				if (feature == null) {
					feature = new MIRAttribute();
					feature.setName("*");
					feature.setPosition((short) (0));
					sourceTable.addFeature(feature);
				}
			}				
		}
	    
		// The source is always set here: a found or new dataset, or the flat file.
		classifierMap.addSourceClassifier(sourceTable);		
		
		// Create query column for Hive table
		if (sqoopCommand.dbTableColumns != null) {
			
	        int position = 0;
			// The destination columns repeat the --columns names in order, or a single "*",
			// matching the names just ensured on the source.
			for (int i = 0; i < sqoopCommand.dbTableColumns.length; i++)
			{
				MIRQueryColumn column = new MIRQueryColumn();
				column.setName(sqoopCommand.dbTableColumns[i]);

				position = i + 1;							
				column.setPosition((short)position);
				table.addFeature(column);
			}				
		
		}
		else {
			MIRQueryColumn column = new MIRQueryColumn();
			column.setName("*");

			column.setPosition((short)0);
			table.addFeature(column);
		}
		
		
		// Create feature map for each query column
		Iterator<MIRFeature> iterator = table.getFeatureIterator();			
		// Each destination column is paired with the source feature of the same name. Every such
		// name was created on the source above, so the lookup finds a feature even though, unlike
		// the import path, this loop has no null check.
		while (iterator.hasNext()) {
			MIRFeature feature = iterator.next();
			
			MIRFeature sourceFeature = sourceTable.getFeature(feature.getName());
	    		
        	MIRFeatureMap featureMap = new MIRFeatureMap();        							
			featureMap.addSourceFeature(sourceFeature);
			featureMap.addDestinationFeature(feature);
			
			classifierMap.addFeatureMap(featureMap);
		}	
	}
}
