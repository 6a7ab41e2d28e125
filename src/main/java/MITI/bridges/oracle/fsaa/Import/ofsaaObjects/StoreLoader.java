/*
 * Indexes the XML files of a set of OFSAA folders and parses them on demand into objects. Files
 * are reached either by object class, which class2Folder maps to a folder type whose folders are
 * scanned, or by a single file id through id2File. Each file is parsed with a fresh SAX parser and
 * Parser handler from one shared factory, and the result is stamped with the file it came from.
 * Failures are logged and yield null, which the callers skip.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure.OfsaaFile;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure.OfsaaFolder;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure.OfsaaFolderType;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleFSAA.MBI_OFSAA;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class StoreLoader {
	/**
	 * Field initializers run before this constructor body, so id2File and factory already exist
	 * when loadFolders fills the index.
	 */
	public StoreLoader(Set<OfsaaFolder> folderSet) {
		this.loadFolders(folderSet);
	}
	
	public StoreLoader(OfsaaFolderStructure store) {
		this.loadFolders(store.getFolders());
	}
	
	SAXParserFactory factory = newSecureFactory();
	
	// Parser factory that does not resolve external entities or DTDs
	private static SAXParserFactory newSecureFactory() {
		// All three setFeature calls share one try block, so if one is rejected the features after
		// it are left at the implementation defaults.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException | SAXException e) {
			// feature not supported by this parser implementation; keep its defaults
		}
		return factory;
	}
	
	private BaseOfsaaObject loadFile(OfsaaFile sourceOfsaaFile)	{
		
		// Empty files are logged as errors and skipped without invoking the parser; File.length
		// also returns 0 for a file that does not exist.
		long fileSize = sourceOfsaaFile.getFile().length();
		if(fileSize > 0) {
			BLIB.DBG_DEBUG.log(String.format("Parsing '%s' file", sourceOfsaaFile.getFile().getAbsolutePath()));
			SAXParser saxParser;
			try {
				// A new parser and handler are made per file, so no parse state carries over
				// between files.
				saxParser = factory.newSAXParser();
				SAXErrorHandler handler = new SAXErrorHandler(MIRLogger.getLogger());
				saxParser.getXMLReader().setErrorHandler(handler);
				MITI.bridges.oracle.fsaa.Import.ofsaaObjects.Parser ofsaaParser = new MITI.bridges.oracle.fsaa.Import.ofsaaObjects.Parser(new OfsaaObjectLoader());
				saxParser.parse(sourceOfsaaFile.getFile(), ofsaaParser);
				// The handler's object is whatever finalizeObject returned for the root element
				// and may be null; only non-null results get their source file set.
				BaseOfsaaObject object = ofsaaParser.getObject();
				if(object != null)				
					object.sourceOfsaaFile = sourceOfsaaFile;
				
				return object;
			} catch (ParserConfigurationException | SAXException | IOException e) {
				MBI_OFSAA.ERROR_PARSING_FILE.log(sourceOfsaaFile.getFile().getAbsolutePath(), e.getMessage());
				return null;
			}			
		} else {
			MBI_OFSAA.ERROR_ZERO_FILE.log(sourceOfsaaFile.getFile().getAbsolutePath());
		}
		
		return null;
	}
	
	/**
	 * Maps each object class to the folder type holding its files; loadObjects accepts only
	 * classes listed here.
	 */
	static Map<Class<? extends BaseOfsaaObject>, OfsaaFolderType> class2Folder =	
	    	new HashMap<Class<? extends BaseOfsaaObject>, OfsaaFolderType>()
	    	{{
	    		put(OfsaaAlias.class, OfsaaFolderType.Alias);
	    		put(OfsaaApplicationDataInterface.class, OfsaaFolderType.ApplicationDataInterface);
	    		put(OfsaaBusinessProcessor.class, OfsaaFolderType.BusinessProcessors);
	    		put(OfsaaClassificationRule.class, OfsaaFolderType.ClassificationRules);
	    		put(OfsaaConnector.class, OfsaaFolderType.Connector);
	    		put(OfsaaDashboard.class, OfsaaFolderType.Dashboard);
	    		put(OfsaaDataMapping.class, OfsaaFolderType.DataMapping);
	    		put(OfsaaDataset.class, OfsaaFolderType.Datasets);
	    		put(OfsaaDerivedEntity.class, OfsaaFolderType.DerivedEntities);
	    		put(OfsaaEntity.class, OfsaaFolderType.Entities);
	    		put(OfsaaExternalDataDescriptor.class, OfsaaFolderType.ExternalDataDescriptor);
	    		put(OfsaaExternalDataSource.class, OfsaaFolderType.ExternalDataSource);
	    		put(OfsaaHierarchy.class, OfsaaFolderType.Hierarchies);
	    		put(OfsaaMeasure.class, OfsaaFolderType.Measures);
	    		put(OfsaaReport.class, OfsaaFolderType.Reports);
	    		put(OfsaaReportItem.class, OfsaaFolderType.ReportingElement);
	    		put(OfsaaView.class, OfsaaFolderType.Views);
	    	}};
	
	Map<OfsaaFolderType, Map<String, OfsaaFile>> type2FileById = new HashMap<>();
	/**
	 * Maps file id to file across all folders; if two folders hold the same id, the one visited
	 * last replaces the other.
	 */
	Map<String, OfsaaFile> id2File = new HashMap<>();
	Set<OfsaaFolder> folders = null;
	
	private void loadFolders(Set<OfsaaFolder> folders) {
		this.folders = folders;
		for(OfsaaFolder f : folders) {
			for(OfsaaFile file : f.getFiles()) {
				id2File.put(file.getFileNameId(), file);
			}			
		}		
	}
	
	/**
	 * Scans only folders whose group type equals the class's folder type, parsing every file whose
	 * id is not excluded. Files that fail to parse are skipped, so the result can be smaller than
	 * the file count.
	 */
	public <T extends BaseOfsaaObject> Set<T> loadObjects(Class<T> cls, Set<String> excludedFileIds) {
		BLIB.DBG_DEBUG.log("Loading objects of type " + cls.getSimpleName());
		Set<T> objects = new HashSet<>();
	    // cls must be a key of class2Folder and excludedFileIds must be non-null, since both are
	    // used without checks.
	    OfsaaFolderType folderType = class2Folder.get(cls);
	    BLIB.DBG_DEBUG.log("Folder name is " + folderType.getFolderName());
		
	    for(OfsaaFolder folder : folders) {
	    	if(folder.getGroupType() != folderType)
	    		continue;
	    	
	    	BLIB.DBG_DEBUG.log("Loading folder " + folder.getNativePath());
	    	for(OfsaaFile file : folder.getFiles()) {
	    		if(excludedFileIds.contains(file.getFileNameId()))
	    			continue;
	    		
	    		BaseOfsaaObject object = this.loadFile(file);
	    		if(object == null) {
	    			BLIB.DBG_DEBUG.log("Failed to load file " + file.getFile().getName());
	    			continue;
	    		}
	    		// The cast is unchecked under erasure, so each object is added as the loader built
	    		// it, without a type test.
	    		objects.add((T) object);	    			    	
	    	}    			
	    }
	    
	    return objects;
	}
	
	/**
	 * Returns null both when the id is unknown and when its file fails to parse; the two cases
	 * differ only in the debug log.
	 */
	public BaseOfsaaObject loadObject(String id) {
		BLIB.DBG_DEBUG.log("Load file for object id " + id);
		OfsaaFile file = id2File.get(id);
		if(file != null) {
			BaseOfsaaObject object = this.loadFile(file);
			if(object == null) {
				BLIB.DBG_DEBUG.log("Failed to load file " + file.getFile().getName());
			}
			
			return object;
		}
		BLIB.DBG_DEBUG.log("File for object id " + id + " not found");
		return null;
	}
}
