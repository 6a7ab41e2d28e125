/*
 * Collects the settings of an HBase import: configuration directories, a WebHDFS URL, a table
 * filter printer, a set of plain table names and two numbers taken from the miscellaneous option
 * string. Callers fill it through the setters and loaders read the values back. getTables returns
 * the live set, so changes made through it change the options.
 */
package MITI.bridges.hbase.imp.options;

import MITI.MIRException;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.MiscParams;

import java.util.HashSet;
import java.util.Set;

public class ImportOptions  {
    
	private String hBaseConfigDirectory;
	private String hdfsConfigDirectory;
    private final String delimiters = ";,";

	public ImportOptions(String configDir, String hdfsConfigDir) {
		hBaseConfigDirectory = configDir;
		hdfsConfigDirectory = hdfsConfigDir;
	}
	
	private Set<String> tables = new HashSet<String>();
    
	/**
	 * Adds the plain table names of the given list.
	 * Names containing pattern characters (%, ?, brackets, parentheses) are skipped.
	 * @param tableNames list of table names separated by ';' or ','
	 */
    public void setTables(String tableNames) {
        // The delimiters go into a regex character class, so both ';' and ',' split; e.g. "t1;
        // t2,,ns:t%" gives t1 and t2, because the empty piece is dropped and ns:t% is skipped as a
        // pattern.
        for(String table : tableNames.split( "[" + delimiters + "]")) {
           if(!table.trim().isEmpty() && !table.trim().matches(".*[%\\?\\[\\]\\(\\)].*"))
               tables.add( table.trim());
        }
    }
	
	public Set<String> getTables() {
		return this.tables;
	}

	
	public String getHBaseConfigDir() {
		return this.hBaseConfigDirectory;
	}
	
	public String getHdfsConfigDir() {
		return this.hdfsConfigDirectory;
	}

	/**
	 * The WebHDFS url that the HBase (REST) import reads the HBase directories through.
	 */
	private String webHdfsUrl;

	public void setWebHdfsUrl(String url) {
		webHdfsUrl = url;
	}

	public String getWebHdfsUrl() {
		return webHdfsUrl;
	}
    
    JdbcSqlFilterPrinter tablesFilterPrn;

    public void setSchemaPrinter(JdbcSqlFilterPrinter printer) {
        tablesFilterPrn = printer;
    }

    public JdbcSqlFilterPrinter getSchemaPrinter() {
        return tablesFilterPrn;
    }
    
    /**
     * These defaults stay until setMiscellaneous finds a parseable value: one sampled record, and
     * a progress message every 500 tables.
     */
    int recordsSamplesLimit = 1;
    private int tablesProgressSize = 500;
    
    public void setMiscellaneous(String miscellaneous) throws MIRException {
        MiscParams misc = MiscParams.parse(miscellaneous);
        
        Integer fileSamplesLimit = getIntegerOptionValue(misc, "-samples.size");
        if(fileSamplesLimit != null) {
        	recordsSamplesLimit = fileSamplesLimit;
        }
        
        Integer progress = getIntegerOptionValue(misc, "-tables.progress");
        if(progress != null) {
        	tablesProgressSize = progress;
        }
    }

	public int getRecordsSamplesLimit() {
		return recordsSamplesLimit;
	}	
	
	/**
	 * Returns null when the option is absent or not an integer, so the caller keeps its default;
	 * e.g. "-samples.size abc" logs a debug line and returns null.
	 */
	public static Integer getIntegerOptionValue(MiscParams misc, String optionId) {
		Integer ret = null;
		String value = misc.getValue(optionId);
    	if(value != null) {
            try {
                ret = Integer.valueOf(value);
            } catch(NumberFormatException e) {
            	BLIB.DBG_DEBUG.log("Wrong '" + optionId + "' value " + value);
            }
    	}
    	return ret;
	}
	
	public int getTablesProgressSize() {
		return tablesProgressSize;
	}
}
