/*
 * Holds the settings of one import run as a single shared instance that init fills from the bridge
 * options. The model file comes from the "-restore" option if given, otherwise from the report
 * file parameter, and its parent folder becomes the base folder for relative server paths and
 * referenced files. The flags, names and paths read from the miscellaneous options are stored in
 * fields that other code reads through getInstance, and the setters can override them.
 * getModelName, getModelServerPath and getFileByReference use the model file or folder, so init or
 * the setters must have set them first.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.util.MiscParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Paths;

public class Environment {
    private static Environment instance = null;

    private File modelFile;
    private File directory;
    private String miscModelName;
    private boolean miscXmlSkipInvalidChars;
    private boolean miscDatasetSharedExternal;
    private File miscConnections;
    private boolean miscDatasetShared;
    private String backupDirectory; 

    private Environment() {
        // Singleton pattern
    }
    
    /**
     * Get an instance if the environment variables are loaded. 
     * Use init(BridgeOptions) method to init data inside this class.
     *
     * 
     * @return an environment variables
     */
    public static Environment getInstance() {
        // The instance is created lazily; the second check inside the lock stops two racing
        // threads from each creating one.
        if (instance == null) {
            synchronized (Environment.class) {
                if (instance == null) {
                    instance = new Environment();
                }
            }
        }
        return instance;
    }
    
    /**
     * Initialize data from a BridgeOptions set. For example: directory, modelFile and other.
     * Use getInstance() method for a get instance.
     * 
     * @param options body bridge options
     * @throws MIRException if the model file does not exist
     */
    public static void init(BridgeOptions options) throws MIRException {
        MBC_SSRSRDL.DEBUG_MSG.log("Init MITI.bridges.MicrosoftSqlServerRs.Import.Environment");
        // init writes straight into the static instance, so it has to exist before any field is
        // assigned.
        getInstance();
        String paramsString = options.getValue(MBC_SSRSRDL.BP_MISCELLANEOUS);
        MiscParams miscParams = MiscParams.parse(paramsString);
        String restoreFile = miscParams.getValue("-restore");

        // A "-restore" path takes priority over the report file parameter.
        if (restoreFile != null) {
            instance.modelFile = new File(restoreFile);
        } else {
            String modelPath = options.getValue(MBC_SSRSRDL.RS_FILE_I);
            instance.modelFile = new File(modelPath);
        }

        // The model file must be an existing regular file; a folder or a missing path fails. On
        // failure modelFile already holds the rejected path, while the other fields keep their
        // earlier values.
        if (instance.modelFile.exists() && instance.modelFile.isFile()) {
            instance.directory = instance.modelFile.getParentFile();
            // The connection manager is given the whole raw miscellaneous string, not the parsed
            // options.
            MIRConnectionManager.init(paramsString);

            instance.miscModelName = miscParams.getValue("-model.name");
            String valueReadInvalidChars = miscParams.getValue("XML_SKIP_INVALID_CHARS");
            // Skipping is on by default: an absent or empty value gives true, and so do TRUE or
            // YES in any case. Any other value, such as "no" or "1", gives false.
            instance.miscXmlSkipInvalidChars = valueReadInvalidChars == null || valueReadInvalidChars.isEmpty()
                || valueReadInvalidChars.equalsIgnoreCase("TRUE") || valueReadInvalidChars.equalsIgnoreCase("YES");
            // Both dataset flags depend only on whether the option is present; any value after it
            // is not read.
            instance.miscDatasetSharedExternal = miscParams.contains("-dataset.shared.external");

            String connectionsPath = miscParams.getValue("-connections");
            if (connectionsPath != null) {
                instance.miscConnections = new File(connectionsPath);
            }

            instance.miscDatasetShared = miscParams.contains("-dataset.shared");
            // Stays null when "-backup" is not given.
            instance.backupDirectory = miscParams.getValue("-backup");
        } else {
            throw new MIRException(new FileNotFoundException(instance.modelFile.toString()));
        }
    }

    public String getBackup() {
        return backupDirectory;
    }

    public void setBackup(String backupDirectory) {
        this.backupDirectory = backupDirectory;
    }
    
    public boolean isExternalProcessOfSharedDataSetModel() {
        return miscDatasetSharedExternal;
    }

    public void setExternalProcessOfSharedDataSetModel(boolean miscDatasetSharedExternal) {
        this.miscDatasetSharedExternal = miscDatasetSharedExternal;
    }

    /**
     * An explicit, non-empty "-model.name" wins; otherwise the name comes from
     * Util.getFileBaseName of the model file name.
     */
    public String getModelName() {
        return miscModelName != null && !miscModelName.isEmpty() ?
               miscModelName : Util.getFileBaseName(modelFile.getName());
    }

    public void setModelName(String miscModelName) {
        this.miscModelName = miscModelName;
    }

    public String getModelType() {
        return miscDatasetShared ? "Shared DataSet" : "Report";
    }

    public boolean isXmlSkipInvalidChars() {
        return miscXmlSkipInvalidChars;
    }

    /**
     * Uses the same rule as init: null, empty, TRUE or YES gives true, anything else false.
     */
    public void setXmlSkipInvalidChars(final String value) {
        miscXmlSkipInvalidChars = value == null || value.isEmpty() || value.equalsIgnoreCase("TRUE")
            || value.equalsIgnoreCase("YES");
    }

    public String getModelServerPath(boolean convertSlashesToDots) {
        return getFileServerPath(modelFile, convertSlashesToDots);
    }

    /**
     * The path is made relative to the model's folder, and Util.getFileBaseName is then applied to
     * it.
     */
    public String getFileServerPath(File file, boolean convertSlashesToDots) {
        return Util.getFileBaseName(Util.getRelativePath(directory, file, convertSlashesToDots));
    }

    public File getDirectory() {
        return directory;
    }

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    public File getModelFile() {
        return modelFile;
    }

    public void setModelFile(File modelFile) {
        this.modelFile = modelFile;
    }

    public boolean isConnection() {
        return miscConnections != null;
    }
    
    public File getConnection() {
        return miscConnections;
    }

    public void setConnection(File connection) {
        miscConnections = connection;
    }

    public boolean isSharedDataSetProcessing() {
        return miscDatasetShared;
    }

    public void setSharedDataSetProcessing(boolean processing) {
        miscDatasetShared = processing;
    }

    /**
     * Get a referenced file next to the model file. If it does not exist and the
     * reference contains a path, the last path segment is tried, then the reference
     * without the extension.
     * 
     * @param shortName document name
     * @param extension extension
     * @return file
     */
    public File getFileByReference(String shortName, String extension) {
        // For shortName "Folder/Sales" and extension ".rsd" the candidates are
        // modelDir/Folder/Sales.rsd, then modelDir/Sales.rsd, then, through the recursive call
        // with an empty extension, modelDir/Folder/Sales and modelDir/Sales. A name without "/"
        // gets only the first candidate. If no candidate exists, the first one is returned anyway.
        File file = Paths.get(modelFile.getParent(), shortName + extension).toFile();
        if (shortName.contains("/") && !file.exists()) {
            File file2 = Paths.get(modelFile.getParent(), shortName.substring(shortName.lastIndexOf("/") + 1) + extension).toFile();
            if (file2.exists()) {
                file = file2;
            } else if (!extension.isEmpty()) {
                final File file3 = getFileByReference(shortName, "");

                if (file3.exists()) {
                    file = file3;
                }
            }
        }
        return file;
    }
}
