/*
 * Writes a stored model out as a DDL script in the dialect a subclass picks through getDbType. run
 * first reads the file and miscellaneous options, then lets subclasses read their own options in
 * processOptions. It then checks the target path, opens it with the chosen charset and calls
 * process. process selects the DdlFactory for the dialect and has it export the model. The mix
 * manager is kept in a static field shared by all instances, and the model in an instance field.
 */
package MITI.bridges.ddlscript.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.ddl.export.DdlFactory;
import MITI.ddl.export.HiveDdlFactory;
import MITI.ddl.export.MySqlDdlFactory;
import MITI.ddl.export.OracleDdlFactory;
import MITI.ddl.export.PostgreSqlDdlFactory;
import MITI.ddl.export.SqlServerDdlFactory;
import MITI.ddl.export.TeradataDdlFactory;
import MITI.ddl.parser.DdlParser.DatabaseType;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRDdlScript.MBI_DDLEX;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;

public abstract class MIRDdlScriptExportBase extends JavaBridge implements
        ModelExport, ModelTest {

    /**
     * Overwritten on every run call, so it holds the manager of the most recent export.
     */
    public static MIRMixManager xmiManager;
    static {
        xmiManager = null;
    }

    MIRStoreModel model;

    /**
     * Snapshot of the two option values the base itself needs, read once at the start of run.
     */
    private static class Options {
        final String file;
        final String misc;

        Options(BridgeOptions options) throws MIRException {
            this.file = options.getValue(MBI_DDLEX.BP_DDL_FILE);
            this.misc = options.getValue(MBI_DDLEX.BP_MISCELLANEOUS);
        }
    }

    private Options options;
    
    /**
     * True for hidden files or names starting with a dot, such as ".profile"; such targets are
     * refused before writing.
     */
    private boolean isFileSystem(File file) {
    	return file.isHidden() || file.getName().startsWith(".");
    }

    @Override
    public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager xmiManager) throws MIRException {

        // Must come first because processMiscellaneous reads this.options, and the charset it sets
        // must be known before the writer is created.
        this.options = new Options(options);
        processOptions(options);
        processMiscellaneous();

        MIRDdlScriptExportBase.xmiManager = xmiManager;
        this.model = model;

        File file = null;
        FileOutputStream fileStream = null;
        OutputStreamWriter writer = null;
        try {
            file = new File(this.options.file);

            // Creates a missing target so the isFile and canWrite checks below test a real file
            // rather than failing on absence.
            if (!file.exists()) {
                file.createNewFile();
            }

            // A path naming an existing directory is rejected here with its absolute path in the
            // message.
            if (!file.isFile()) {
                throw new MIRException(MBI_DDLEX.ERR_FILE_IS_DIR
                        .getMessage(file.getAbsolutePath()));
            }
            
            if (isFileSystem(file)) {
                throw new MIRException(MBI_DDLEX.ERR_FILE_IS_SYSTEM.getMessage(file.getAbsolutePath()));
            }

            if (!file.canWrite()) {
                throw new MIRException(MBI_DDLEX.ERR_FAILED_WRITE_FILE.getMessage(file.getAbsolutePath()));
            }

            // FileOutputStream truncates any existing content, so a previous script at this path
            // is replaced, not appended to.
            fileStream = new FileOutputStream(file);
            writer = new OutputStreamWriter(fileStream, this.misc_charset);            
            process(writer);
            writer.close();
        }
        catch (Throwable e) {
            MIRSDK.EXCEPTION.log(e, e.toString());
            throw new MIRException(e);
        }
        finally {
            // The streams are only closed when the output stream was opened; close errors are
            // logged at debug level and not rethrown.
            if (fileStream != null) {
                try {
                    writer.close();
                    fileStream.close();
                }
                catch (IOException e) {
                    MBI_DDLEX.ERR_FAILED_WRITE_FILE.getMessage(file.getAbsolutePath());
                    BLIB.DBG_DEBUG.log(e, e.getMessage());
                }
            }
        }
    }

    protected abstract DatabaseType getDbType();

    @Override
    public boolean test(BridgeOptions options) throws MIRException {
        
        return false;
    }

    protected void processOptions(BridgeOptions options) throws MIRException {
    }
    
    
    //miscellaneous options follow
    private String misc_charset = StandardCharsets.UTF_8.name();	//default
    /**
     * Parses semicolon-separated key=value pairs; for " e = ISO-8859-1 ;x=1" the first pair trims
     * to key "e" and value "ISO-8859-1", which becomes the charset, and "x" is ignored.
     */
    private void processMiscellaneous() {
    	if (this.options.misc == null || this.options.misc.isEmpty())
    		return;
    	String[] parts = this.options.misc.split(";");
    	for (String part: parts) {
    		// A part without "=" or with an empty value, such as "e=", splits into one element and
    		// is skipped; for "e=a=b" only "a" is used.
    		String[] kv = part.split("=");
    		if (kv.length < 2)
    			continue;
    		String k = kv[0].trim();
    		if ("e".equals(k)) {
    			String encname = kv[1].trim();
				try {
					if (Charset.isSupported(encname)) {
						// When "e" appears more than once, the last supported name wins.
						this.misc_charset = encname;
						continue;
					}
				} catch (IllegalCharsetNameException e) {
					// treated as unsupported below
				}
				// Reached for names Charset rejects as illegal and for legal names the JVM lacks;
				// the previous charset stays in effect.
				MBI_DDLEX.WRN_UNSUPPORTED_ENCODING.log(encname);
    		}
    	}
    }

    /**
     * Picks the factory by comparing getDbType with each dialect in turn, then has it write the
     * whole model through the given writer.
     */
    private void process(OutputStreamWriter writer) throws MIRException {
        try {
            DdlFactory df = null;
            if (getDbType() == DatabaseType.ORACLE) {
                df = new OracleDdlFactory(writer);
            } else if (getDbType() == DatabaseType.SQLSERVER) {
            	df = new SqlServerDdlFactory(writer);
			} else if (getDbType() == DatabaseType.TERADATA) {
				df = new TeradataDdlFactory(writer);
			} else if (getDbType() == DatabaseType.POSTGRESQL) {
				df = new PostgreSqlDdlFactory(writer);
			} else if (getDbType() == DatabaseType.HIVE) {
				df = new HiveDdlFactory(writer);				
			} else if (getDbType() == DatabaseType.MYSQL) {
				df = new MySqlDdlFactory(writer);								
			}
            df.export(model);

            // Flushes so the generated text reaches the file stream before run closes it.
            writer.flush();

        }
        catch (Throwable e) {
            throw new MIRException(e);
        }
    }
}
