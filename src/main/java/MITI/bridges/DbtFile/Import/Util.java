/*
 * Provides static helpers for the dbt import. They find files on disk, build folder trees inside a
 * MIR directory model from slash-separated paths, map adapter names to data store names and types,
 * and split job and model ids. The folder helpers all end in getDirectoryFolder, which reuses an
 * existing child folder by name, and by native id when one is given, or adds a new one.
 * getCachedContainer adds a static cache keyed by destination element and path, so repeat calls
 * return the same folder object.
 */
package MITI.bridges.DbtFile.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Util {
	
	/**
	 * Lists all files below path whose path contains fileNamePart, ignoring case.
	 * @param path root directory to walk
	 * @param fileNamePart text the file path must contain
	 * @return the matching files, or an empty list if the directory cannot be read
	 */
	public static List<Path> getFiles(String path, String fileNamePart){
		// Matching is on the whole path string, lower-cased on both sides, so a directory whose
		// name contains the text matches too, along with everything beneath it.
		String file = fileNamePart.toLowerCase();
		try (Stream<Path> stream = Files.walk(Paths.get(path))) {
			return stream
					.map(x -> x)
					.filter(line -> line.toString().toLowerCase().contains(file))
					.collect(Collectors.toList());

		} catch (IOException e) {
			// A read failure is logged at debug level and yields an empty list instead of an
			// exception.
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
		return new ArrayList<Path>();
	}
	
	/**
	 * Static and never cleared in this class, so cached folders persist for as long as the class
	 * is loaded.
	 */
	private static HashMap<MIRElement, HashMap<String, MIRElement>> cachedContainers = new HashMap<MIRElement, HashMap<String,MIRElement>>();

	public static MIRElement getCachedContainer(MIRElement destination, String forlder) {
		// A null or empty folder path returns the destination unchanged.
		if(forlder !=null && !forlder.equals("")){
			HashMap<String, MIRElement> folders = cachedContainers.get(destination);
			if(folders == null){
				folders = new HashMap<String, MIRElement>();
				cachedContainers.put(destination, folders);
			}
			MIRElement rslt = folders.get(forlder);
			if(rslt == null){
				// Builds parents first by recursion: for "a/b/c" it resolves "a/b", which resolves
				// "a", then gets or creates "c" under that result, caching all three paths under
				// the original destination.
				if(forlder.contains("/"))
					destination = getCachedContainer(destination, forlder.substring(0, forlder.lastIndexOf("/")));
				
				rslt = getDirectoryFolder(destination, Paths.get(forlder).getFileName().toString(), "", "");
				folders.put(forlder, rslt);
			}
			return rslt;
		}else
			return destination;
	}
	
	static MIRElement getContainer(MIRElement destination, String folderInfo){
		if(folderInfo.contains("/")){
			// The last segment is treated as a file name and dropped, so "x/y/orders.sql" yields
			// folders x then y; a path without '/' returns the destination itself.
			String[] folderNames = folderInfo.substring(0, folderInfo.lastIndexOf("/")).split("/");
			MIRElement rslt = destination;
			for(String n:folderNames){
				rslt = getDirectoryFolder(rslt, n, "", "");
			}
			destination = rslt;
		}
		return destination;
	}
	
	private static String[] types = new String[]{"Project","Job"};
	static MIRElement getContainerWithType(MIRElement destination, String folderInfo){
		if(folderInfo.contains("/")){
			String[] f = folderInfo.substring(0, folderInfo.lastIndexOf("/")).split("/");
			// Exactly two directory segments are read as a project and a job. For "12/34/run.json"
			// the folders get native types Project and Job and native ids "P12" and "J34". The
			// display name comes from DbtCloudManager, or becomes "Project 12" or "Job 34" when it
			// returns none.
			if(f.length == 2) {
				for(int i=0; i<f.length; i++) {
					String name = f[i];
					String type = types[i];
					String id = DbtCloudManager.getInstance().getNameDbtObject(name, type);
					if(id == null || id.isEmpty())
						id = type+" "+name;
					destination = getDirectoryFolder(destination, id, type, type.charAt(0)+name);
				}
			}else {
				// Any other depth gets plain folders with no type or native id.
				for (int i=0; i<f.length; i++) {
					String string = f[i];
					destination = getDirectoryFolder(destination, string, "", "");
				}
			}
		}
		return destination;
	}
	
	static MIRFolder getDirectoryFolder(MIRElement parent, String name, String type, String nativeid) {
		
		// class ids: 157 = MIRFolder, 286 = MIRDirectoryStructureModel
		MIRFolderContent tmp = null;
		if(parent.isInstanceOf(MIRElementType.FOLDER)) {
			tmp = ((MIRFolder) parent).getFolderContent(name);
		}
		else if(parent.isInstanceOf(MIRElementType.DIRECTORY_STRUCTURE_MODEL)) {
			tmp = ((MIRDirectoryStructureModel) parent).getFolderContent(name);
		}
		// An existing child is reused only if it is a folder and the requested native id is empty
		// or equal to its own.
		if(tmp != null && tmp.isInstanceOf(MIRElementType.FOLDER)
				&& ((nativeid.isEmpty() || !nativeid.isEmpty() && tmp.getNativeId().equals(nativeid)) )) {
			return (MIRFolder)tmp;
		}
		
		// Otherwise a new folder is made. When the name is already taken, the unique-name add with
		// '_' is used instead of the plain add. A parent of neither kind leaves the folder
		// unattached.
		MIRFolder f = new MIRFolder();
		f.setName(name);
		f.setNativeId(nativeid);
		f.setNativeType(type);

		if(parent.isInstanceOf(MIRElementType.FOLDER)) {
			if(tmp != null) 
				((MIRFolder) parent).addFolderContentUniqueName(f, '_');
			else 
				((MIRFolder) parent).addFolderContent(f);
		}
		if(parent.isInstanceOf(MIRElementType.DIRECTORY_STRUCTURE_MODEL)) {
			if(tmp != null)
				((MIRDirectoryStructureModel) parent).addFolderContentUniqueName(f, '_');
			else 
				((MIRDirectoryStructureModel) parent).addFolderContent(f);
		}
		return f;
	}
	
	static String getDataStoreName(String originalName) {
		originalName = originalName.toUpperCase();
		// Any adapter name containing BIGQUERY maps to "GOOGLE BIGQUERY"; any other name is
		// returned upper-cased.
		if (originalName.contains("BIGQUERY"))
			originalName = "GOOGLE BIGQUERY";
		return originalName;
	}
	
	static String getDataStoreType(String originalName) {
		originalName = originalName.toUpperCase();
		// The first match wins, so "databricks" becomes "HIVE" and "postgres" comes back just as
		// "POSTGRES".
		if (originalName.contains("BIGQUERY")) {
			originalName = "GOOGLE BIGQUERY";
		}else if (originalName.contains("SNOWFLAKE")) {
			originalName = "SNOWFLAKE";
		}else if (originalName.contains("REDSHIFT")) {
			originalName = "REDSHIFT";
		}else if(originalName.contains("SPARK") || originalName.contains("DATABRICKS")) {
			originalName = "HIVE";
		}
		return originalName;
	}
	
	public static String getJobId(String originalName) {
		if(originalName != null && !originalName.isEmpty()) {
			// A leading "J" and everything from the first later '.' are removed, so "J34.orders"
			// becomes "34" and "34" stays "34".
			if (originalName.startsWith("J")) {
				originalName = originalName.substring(1);
			}
			if(originalName.indexOf('.')>0) {
				originalName = originalName.substring(0, originalName.indexOf('.'));
			}
	
			return originalName;

		}else {
			return null;
		}
	}
	
	public static String getModelId(String originalName) {
		if(originalName != null && !originalName.isEmpty()) {
			// Only an id that starts with "J" and has a later '.' loses its prefix, so
			// "J34.model.proj.orders" becomes "model.proj.orders"; other ids are returned
			// unchanged.
			if (originalName.startsWith("J")  && originalName.indexOf('.') > 0) {
				originalName = originalName.substring(originalName.indexOf('.')+1);
			}
			return originalName;
		}else {
			return null;
		}
	}
}
