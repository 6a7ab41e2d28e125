/*
 * Loads a data-source definitions XML file into a map keyed by name and answers lookups against
 * it. parse() checks the path, reads the file through MIRDOM, requires a root element named
 * dataSources, and turns each dataSource child into a DataSource holding its connection fields and
 * file path. Problems with the file are logged and stop parsing early rather than throwing, so
 * get() then reports unknown names. get() returns null for a missing name and warns once per name
 * through a static set shared by all instances.
 */
package MITI.bridges.oracle.bipublisher.datasources;

import MITI.MIRException;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.messages.MIROracleBIPublisher.MBI_OBIP;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DataSources {
	private String filePath;
	private MIRLogger logger;
	/**
	 * Sorted by the name attribute; a later dataSource element with the same name replaces the
	 * earlier entry.
	 */
	private Map<String, DataSource> dataSources = new TreeMap<String, DataSource>();
	
	/* ***********************************************************************
	 * Collection of unknown data sources; used to suppress repetitious 
	 * warnings.
	 * =********************************************************************/
	private static Set<String> unknownDataSources = new HashSet<String>();

	public DataSources(String filePath, MIRLogger logger) {
		this.filePath = filePath;
		this.logger = logger;
	}
	
	/**
	 * A missing, unreadable or malformed file leaves the map unchanged and only logs, so the
	 * caller's import carries on with every lookup unknown.
	 */
	public void parse() throws MIRException {
		if (filePath == null || filePath.isEmpty()) {
			MBI_OBIP.DATASOURCES_FILE_NOT_SPECIFIED.log(MBI_OBIP.BP_DATASOURCES_FILE.getParameterId());
			return;
		}
		
		File file = new File(filePath);
		// Directories and unreadable paths are rejected here, before MIRDOM is asked to parse.
		if (!file.exists() || !file.isFile() || !file.canRead()) {
			MBI_OBIP.UNABLE_TO_OPEN_INPUT_FILE.log(filePath);
			return;
		}
		
		MIRDOM mirdom = new MIRDOM(logger);
		MIRDOMElement rootElement = null;
		
		try {
			rootElement = mirdom.parseFile(file);
		} catch (MIRException e) {
			MBI_OBIP.INVALID_FILE_FORMAT.log(filePath);
			return;
		}
		
		// Any other root tag counts as a wrong format, and no entries are added.
		if (!rootElement.getTagName().equals("dataSources")) {
			MBI_OBIP.INVALID_FILE_FORMAT.log(filePath);
			return;
		}
		
		for (MIRDOMElement dataSourceElm : rootElement.getElements("dataSource")) {
			parseDataSource(dataSourceElm);
		}
	}

	
	private void parseDataSource(MIRDOMElement dataSourceElm) {
		String name = dataSourceElm.getAttribute("name");
		DataSource dataSource = new DataSource();
		dataSource.setName(name);
		// The entry is stored before its children are read, so a dataSource with neither
		// connection nor file still resolves, with only its name set.
		dataSources.put(name, dataSource);
		
		MIRDOMElement connectionElm = dataSourceElm.getFirstElement("connection");
		if (connectionElm != null) {
			parseDataSourceConnection(dataSource, connectionElm);
		}
		
		MIRDOMElement fileElm = dataSourceElm.getFirstElement("file");
		if (fileElm != null) {
			parseDataSourceFile(dataSource, fileElm);
		}
		
		MIRDOMElement accessCtlElm = dataSourceElm.getFirstElement("acl");
		if (accessCtlElm != null) {
		}
	}
	
	private void parseDataSourceFile(DataSource dataSource,
			MIRDOMElement fileElm) {
		
		// Only the first path child is read; its value is stored as returned.
		String filePath = fileElm.getFirstElementValue("path");
		dataSource.setFilePath(filePath);
	}
	
	
	private void parseDataSourceConnection(DataSource dataSource,
			MIRDOMElement connectionElm) {
		
		// Each value comes from the first child element with that tag inside connection.
		String url = connectionElm.getFirstElementValue("url");
		String driverType = connectionElm.getFirstElementValue("driverType");
		String driver = connectionElm.getFirstElementValue("driver");
		String connectionType = connectionElm.getFirstElementValue("connectionType");
		
		dataSource.setUrl(url);
		dataSource.setDriverType(driverType);
		dataSource.setDriver(driver);
		dataSource.setConnectionType(connectionType);
	}
	
	public DataSource get(String name) {
		DataSource dataSource = dataSources.get(name);
		
		if (dataSource == null) {
			complainUnknownDataSource(name);
		}
		
		return dataSource;
	}
	
	/**
	 * The set is static, so each unknown name is warned about at most once across every
	 * DataSources instance in the class loader.
	 */
	private void complainUnknownDataSource(String name) {
		if (!unknownDataSources.contains(name)) {
			unknownDataSources.add(name);
			MBI_OBIP.DATASOURCE_NOT_FOUND.log(logger, name);
		}
	}
}
