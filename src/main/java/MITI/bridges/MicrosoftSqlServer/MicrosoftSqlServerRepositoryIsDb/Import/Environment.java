/*
 * Holds one shared set of bridge settings for a run: init stores the repository name, package
 * subset, folder filter and miscellaneous string, parses that string once, and caches the -restore
 * and -backup values. Other classes in the package reach the same object through getInstance, so
 * init must run before any getter or backup method; until then miscParams is null. Both backup
 * methods read -backup from the parsed parameters and leave the backup folder untouched when it is
 * absent or empty.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.MIRException;
import MITI.util.MiscParams;
import MITI.util.file.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

/**
 * Instance stores all environment variables like backup path, restore data, etc. This object can
 * be accessed by all classes of the bridge.
 * This class must be in the same package as the root class
 *
 */

public class Environment {
	
	/**
	 * Created once when the class loads; every caller shares it, so a later init replaces the
	 * values an earlier run stored.
	 */
	private static final Environment INSTANCE = new Environment();
	private MiscParams miscParams;
	private String miscString;
	private String restorePath;
	private String backupPath;
	private String repositoryName;
	private String packageSubSetString;
	private String folderFilterString;
	
	
	static Environment getInstance() { 
		return INSTANCE;
	}
	
	private Environment() { 
	}
	
	/**
	 * Overwrites every field; nothing from a previous init is kept or merged.
	 */
	void init(String repositoryString, String packageSubSetString, String folderFilterString, String miscellaneousString) {
		repositoryName = repositoryString;
		this.packageSubSetString = packageSubSetString;
		this.folderFilterString = folderFilterString;
		
		miscString =  miscellaneousString;
		miscParams = MiscParams.parse(miscString);

		// Callers treat a null result here as the option not being given, for example in the
		// restore branch of the import run.
		restorePath = miscParams.getValue("-restore"); 
		backupPath = miscParams.getValue("-backup");
	}
	
	public MiscParams getMiscParams() {
		return miscParams;
	}
	
	public String getMiscParamValue(String miscParamName ) {
		String miscParam = null;
		miscParam = miscParams.getValue(miscParamName);
		return miscParam;
	}

	public String getRestorePath() {
		return restorePath;
	}
	
	public String getRepositoryName() {
		return repositoryName;
	}

	public String getPackageSubSetString() {
		return packageSubSetString;
	}

	public String getFolderFilterString() {
			return folderFilterString;
	}

	public String getMiscString() {
			return miscString;
	}

	public String getBackupPath() {
		return backupPath;
	}
	
	/**
	 * With -backup set, the file goes into that folder under its own name, moved when delete is
	 * true and copied otherwise; for example C:\bk and /tmp/MIR1.dtsx give C:\bk\MIR1.dtsx.
	 * Without -backup the file is only deleted, and only when delete is true.
	 */
	public void backupAndDeleteFile(File file, boolean delete) {
		if (file == null) return;
		
		String backupFolder = miscParams.getValue("-backup");

        if(backupFolder == null) {
            backupFolder = "";
        }

		if(!backupFolder.isEmpty()) {
			File backup = new File(backupFolder + File.separator + file.getName());
			if (delete) {
				FileUtil.move(file, backup);
			} else {
				FileUtil.copy(file, backup);
			}
		} else {
			if (delete) { 
				file.delete();
			}
		}
	}

	/**
	 * Writes the project's raw bytes as <name>_project.zip in a subfolder named after the
	 * project's folder; for example backup C:\bk, folder Sales and project P give
	 * C:\bk\Sales\P_project.zip.
	 */
	public void backupProject(Repository.Project project, Set<String> done) throws MIRException {
		String backupFolder = miscParams.getValue("-backup"); 
        if(backupFolder == null) {
            backupFolder = "";
        }

		if(!backupFolder.isEmpty()) {
			String filename = project.getName() + "_project.zip";
			// done is keyed by folder and file name, so a project already in the set is not written
			// again during the same export.
			if (!done.contains(project.getFolder() + File.separator + filename)) {
				done.add(project.getFolder() + File.separator + filename);
				
				// The folder is appended only after the done key is built, so the key stays
				// relative to the backup root.
				backupFolder += File.separator + project.getFolder();
				try{ 
					// createDirectories does not fail when the folder already exists, so several
					// projects of one folder can share it.
					Files.createDirectories(Paths.get(backupFolder));
					try (FileOutputStream fos = new FileOutputStream(backupFolder + File.separator + filename)) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream(project.getData().length);
						baos.write(project.getData(), 0, project.getData().length);
						baos.writeTo(fos);
					}
				} catch(IOException e){
					throw new MIRException("backup failed", e);
				} 
			}
		}
	}

}
