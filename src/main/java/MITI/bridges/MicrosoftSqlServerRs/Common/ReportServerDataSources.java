package MITI.bridges.MicrosoftSqlServerRs.Common;

import MITI.MIRException;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.sdk.mix.MIRXmlStreamWriter;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class saves and loads datasources information to and from a file.
 */
public class ReportServerDataSources {
	private static final String ROOT = "ReportServer";
	private static final String DATASOURCES = "DataSources";
	private static final String DATASOURCE = "DataSource";
	private static final String DATASETS = "DataSets";
	private static final String DATASET = "DataSet";
	private static final String REPORTS = "Reports";
	private static final String REPORT = "Report";
	private static final String REFERENCE = "Reference";
	/**
	 * All three collections keep insertion order. Every lookup returns the first match, so later
	 * duplicates are shadowed.
	 */
	private Collection<ReportServerDataSource> dataSources = new ArrayList<ReportServerDataSource>();
	private Collection<ReportServerDataSet> dataSets = new ArrayList<ReportServerDataSet>();
	private Collection<ReportServerReport> reports = new ArrayList<ReportServerReport>();

	/**
	 * Add a data source
	 * @param obj the data source
	 */
	public void addDataSource(ReportServerDataSource obj) {
		dataSources.add(obj);
	}

	/**
	 * Add a data set
	 * @param obj the data set
	 */
	public void addDataSet(ReportServerDataSet obj) {
		dataSets.add(obj);
	}

	/**
	 * Add a report
	 * @param obj the report
	 */
	public void addReport(ReportServerReport obj) {
		reports.add(obj);
	}

	/**
	 * Get the data sources
	 * @return collection of data sources
	 */
	public Collection<ReportServerDataSource> getDataSources() {
		return dataSources;
	}

	/**
	 * Get the data sets
	 * @return collection of data sets
	 */
	public Collection<ReportServerDataSet> getDataSets() {
		return dataSets;
	}

	/**
	 * Get the reports
	 * @return collection of reports
	 */
	public Collection<ReportServerReport> getReports() {
		return reports;
	}

	/**
	 * Save object to a file
	 * @param file the output file
	 * @throws MIRException error occurred while writing the file
	 */
	public void saveToFile(File file) throws MIRException {
		// Overwrites the file as UTF-8. Try-with-resources closes the writer and the stream even
		// when writing fails.
		try (FileOutputStream stream = new FileOutputStream(file);
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, FileUtil.UTF8), 500)) {
			MIRXmlStreamWriter xml = new MIRXmlStreamWriter(writer, false, "  ");
			xml.writeStartDocument();
			xml.writeComment(" This file contains ReportServer metadata"); //$NON-NLS-1$

			// All three sections are always written, even when empty, under the same element names
			// that loadFromFile reads back.
			xml.writeStartElement(ROOT);
			xml.writeStartElement(DATASOURCES);
			for (ReportServerDataSource obj : dataSources) {
				saveToFile(obj, xml, DATASOURCE);
			}
			xml.writeEndElement();
			xml.writeStartElement(DATASETS);
			for (ReportServerDataSet obj : dataSets) {
				saveToFile(obj, xml, DATASET);
			}
			xml.writeEndElement();
			xml.writeStartElement(REPORTS);
			for (ReportServerReport obj : reports) {
				saveToFile(obj, xml, REPORT);
			}
			xml.writeEndElement();

			xml.writeEndElement();
			// Pushes pending XML output into the writer before the resources are closed.
			xml.flush();
		} catch (UnsupportedEncodingException ex) {
			throw new MIRException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new MIRException(ex);
		}
	}

	/**
	 * Save environment/reportserver object to a file
	 * @param obj the environment object
	 * @param xml the xml file
	 * @param ele the element name
	 * @throws IOException I/O error occurred while writing the file
	 */
	private static void saveToFile(ReportServerObject obj, MIRXmlStreamWriter xml, String ele) throws IOException {
		xml.writeStartElement(ele);
		// Unlike reference fields, these values are written without replacing null by an empty
		// string.
		xml.writeAttribute("name", obj.getName());
		xml.writeAttribute("id", obj.getId());
		xml.writeAttribute("path", obj.getPath());
		xml.writeAttribute("file", obj.getFile());

		// references
		List<ReportServerReference> references = null;
		// Only data sets and reports carry references; DataSource elements are written with no
		// children.
		if (obj instanceof ReportServerDataSet) {
			references = ((ReportServerDataSet)obj).getReferences();
		} else if (obj instanceof ReportServerReport) {
			references = ((ReportServerReport)obj).getReferences();
		}
		if (references != null) {
			for (ReportServerReference reference : references) {
				saveToFile(reference, xml);
			}
		}

		xml.writeEndElement();
	}

	/**
	 * Save reference to a file
	 * @param obj the reference
	 * @param xml the xml file
	 * @throws IOException I/O error occurred while writing the file
	 */
	private static void saveToFile(ReportServerReference obj, MIRXmlStreamWriter xml) throws IOException {
		xml.writeStartElement(REFERENCE);
		String type = obj.getType();
		String id = obj.getId();
		String name = obj.getName();
		String path = obj.getPath();
		// Null and empty values are both written as "", so after a reload the two cannot be told
		// apart.
		xml.writeAttribute("type", type == null ? "" : type);
		xml.writeAttribute("id", id == null ? "" : id);
		xml.writeAttribute("name", name == null ? "" : name);
		xml.writeAttribute("path", path == null ? "" : path);
		xml.writeEndElement();
	}

	/**
	 * Loads a file
	 * @param file the input file
	 * @throws MIRException error occurred while reading the file
	 */
	public void loadFromFile(File file) throws MIRException {
		// Loaded objects are appended to the current collections, so loading twice, or after add
		// calls, leaves duplicates. Missing sections are skipped, and the root tag name is not
		// checked.
		MIRDOMElement root = (new MIRDOM(MIRLogger.getLogger())).parseFile(file);
		MIRDOMElement mainEle = root.getFirstElement(DATASOURCES);
		if (mainEle != null) {
			for (MIRDOMElement ele : mainEle.getElements(DATASOURCE)) {
				ReportServerDataSource obj = new ReportServerDataSource();
				loadFromFile(obj, ele);
				dataSources.add(obj);
			}
		}
		mainEle = root.getFirstElement(DATASETS);
		if (mainEle != null) {
			for (MIRDOMElement ele : mainEle.getElements(DATASET)) {
				ReportServerDataSet obj = new ReportServerDataSet();
				loadFromFile(obj, ele);
				dataSets.add(obj);
			}
		}
		mainEle = root.getFirstElement(REPORTS);
		if (mainEle != null) {
			for (MIRDOMElement ele : mainEle.getElements(REPORT)) {
				ReportServerReport obj = new ReportServerReport();
				loadFromFile(obj, ele);
				reports.add(obj);
			}
		}
	}

	/**
	 * Load environment/reportserver object from a file
	 * @param obj the environment object
	 * @param ele the element handler to read from
	 */
	private static void loadFromFile(ReportServerObject obj, MIRDOMElement ele) {
		String name = ele.getAttribute("name");
		String id = ele.getAttribute("id");
		String path = ele.getAttribute("path");
		String file = ele.getAttribute("file");
		obj.setName(name);
		obj.setId(id);
		obj.setPath(path);
		obj.setFile(file);

		// references
		if (obj instanceof ReportServerReport || obj instanceof ReportServerDataSet) {
			List<MIRDOMElement> children = ele.getElements(REFERENCE);
			for (MIRDOMElement child : children) {
				ReportServerReference reference = new ReportServerReference();
				loadFromFile(reference, child);
				if (obj instanceof ReportServerReport) {
					((ReportServerReport)obj).addReference(reference);
				} else if (obj instanceof ReportServerDataSet) {
					((ReportServerDataSet)obj).addReference(reference);
				}
			}
		}
	}

	/**
	 * Load reference from a file
	 * @param obj the reference
	 * @param ele the element handler to read from
	 */
	private static void loadFromFile(ReportServerReference obj, MIRDOMElement ele) {
		String type = ele.getAttribute("type");
		String id = ele.getAttribute("id");
		String name = ele.getAttribute("name");
		String path = ele.getAttribute("path");
		obj.setType(type);
		obj.setId(id);
		obj.setName(name);
		obj.setPath(path);
	}

	/**
	 * Get data source by path
	 * @param path the path
	 * @return data source or null
	 */
	public ReportServerDataSource getDataSourceByPath(String path) {
		ReportServerDataSource result = null;
		for (ReportServerDataSource obj : dataSources) {
			if (obj.getPath().equals(path)) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get data source by file
	 * @param file the file
	 * @return data source or null
	 */
	public ReportServerDataSource getDataSourceByFile(String file) {
		ReportServerDataSource result = null;
		for (ReportServerDataSource obj : dataSources) {
			// File names are compared case-insensitively, unlike the exact matches used for id,
			// name and path.
			if (obj.getFile().toLowerCase().equals(file.toLowerCase())) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get data source by id
	 * @param id the id
	 * @return data source or null
	 */
	public ReportServerDataSource getDataSourceById(String id) {
		ReportServerDataSource result = null;
		for (ReportServerDataSource obj : dataSources) {
			if (obj.getId().equals(id)) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get data source by name
	 * @param name the name
	 * @return data source or null
	 */
	public ReportServerDataSource getDataSourceByName(String name) {
		ReportServerDataSource result = null;
		for (ReportServerDataSource obj : dataSources) {
			if (obj.getName().equals(name)) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get data set by name
	 * @param name the name
	 * @return dataset or null
	 */
	public ReportServerDataSet getDataSetByName(String name) {
		ReportServerDataSet result = null;
		for (ReportServerDataSet obj : dataSets) {
			if (obj.getName().equals(name)) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get data set by path
	 * @param path the path
	 * @return dataset or null
	 */
	public ReportServerDataSet getDataSetByPath(String path) {
		ReportServerDataSet result = null;
		for (ReportServerDataSet obj : dataSets) {
			if (obj.getPath().equals(path)) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get data source by partial path
	 * @param path the partial path
	 * @return data source or null
	 */
	public ReportServerDataSource getDataSourceByPartialPath(String path) {
		// Null or empty input returns null. Only the segment after the last '/' is compared, so
		// "/A/Sales", "/B/Sales" and "Sales" all match the first data source whose path ends in
		// "Sales". A path with no '/' is compared whole.
		if (path != null && !path.isEmpty()) {
			// Compare only the last segment of the paths
			int pos = path.lastIndexOf('/');
			String temp = path.substring(pos + 1);
			for (ReportServerDataSource obj : dataSources) {
				String path2 = obj.path;
				path2 = path2.substring(path2.lastIndexOf('/') + 1);
				if (path2.equals(temp)) {
					return obj;
				}
			}
		}
		return null;
	}

	/**
	 * Get report by file
	 * @param file the file
	 * @return report or null
	 */
	public ReportServerReport getReportByFile(String file) {
		ReportServerReport result = null;
		for (ReportServerReport obj : reports) {
			if (obj.getFile().toLowerCase().equals(file.toLowerCase())) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get data source by report/dataset file and internal data source name
	 * @param file the file
	 * @param internalName the internal data source name
	 * @return data source or null
	 */
	public ReportServerDataSource getDataSourceByModelFileAndInternalName(String file, String internalName) {
		// Find the reference
		ReportServerReference referenceObject = getReferenceByModelFileAndInternalName(file, internalName, DATASOURCE);
		// Try to retrieve the datasource by ID, then by path
		ReportServerDataSource dataSource = null;
		// The reference is looked up in a report file first, then in a data set file.
		if (referenceObject != null) {
			dataSource = this.getDataSourceByIdOrPath(referenceObject.getId(), referenceObject.getPath());
		}
		return dataSource;
	}

	/**
	 * Get data set by report file and internal data set name
	 * @param file the file
	 * @param internalName the internal data set name
	 * @return data set or null
	 */
	public ReportServerDataSet getDataSetByModelFileAndInternalName(String file, String internalName) {
		// Find the reference
		ReportServerReference referenceObject = getReferenceByReprotFileAndInternalName(file, internalName, DATASET);
		// Try to retrieve the dataset by ID, then by path
		ReportServerDataSet dataSet = null;
		// Only the references of a report with this file are searched; data set files are not
		// consulted here.
		if (referenceObject != null) {
			dataSet = this.getDataSetByIdOrPath(referenceObject.getId(), referenceObject.getPath());
		}
		return dataSet;
	}

	/**
	 * Get data set by id or path
	 * @param id the id
	 * @param path the path
	 * @return data set or null
	 */
	public ReportServerDataSet getDataSetByIdOrPath(String id, String path) {
		// The path is consulted only when no data set has the given id.
		ReportServerDataSet result = getDataSetById(id);
		if (result == null) {
			result = getDataSetByPath(path);
		}
		return result;
	}

	/**
	 * Get data source by id or path
	 * @param id the id
	 * @param path the path
	 * @return data source or null
	 */
	public ReportServerDataSource getDataSourceByIdOrPath(String id, String path) {
		// The path is consulted only when no data source has the given id.
		ReportServerDataSource result = getDataSourceById(id);
		if (result == null) {
			result = getDataSourceByPath(path);
		}
		return result;
	}

	/**
	 * Get data set by id
	 * @param id the data set id
	 * @return data set or null
	 */
	public ReportServerDataSet getDataSetById(String id) {
		ReportServerDataSet result = null;
		for (ReportServerDataSet obj : dataSets) {
			if (obj.getId().equals(id)) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get data set by file
	 * @param fileName the file name
	 * @return data set or null
	 */
	public ReportServerDataSet getDataSetByFile(String fileName) {
		ReportServerDataSet result = null;
		for (ReportServerDataSet obj : dataSets) {
			if (obj.getFile().toLowerCase().equals(fileName.toLowerCase())) {
				result = obj;
				break;
			}
		}
		return result;
	}

	/**
	 * Get reference (report/dataset) by report file, dataset name, and type
	 * @param file the file
	 * @param internalName the internal name
	 * @param referenceType the reference type DataSource or DataSet
	 * @return reference object or null
	 */
	public ReportServerReference getReferenceByModelFileAndInternalName(String file, String internalName, String referenceType) {
		// If the file matches both a report and a data set, the report's references win.
		ReportServerReference result = getReferenceByReprotFileAndInternalName(file, internalName, referenceType);
		if (result == null) {
			result = getReferenceByDataSetFileAndInternalName(file, internalName, referenceType);
		}
		return result;
	}

	/**
	 * Get reference by report file, internal name, and type
	 * @param file the file
	 * @param internalName the internal name
	 * @param referenceType the reference type DataSource or DataSet
	 * @return reference object or null
	 */
	private ReportServerReference getReferenceByReprotFileAndInternalName(String file, String internalName, String referenceType) {
		ReportServerReport reportObject = this.getReportByFile(file);
		if (reportObject != null) {
			for (ReportServerReference reference : reportObject.getReferences()) {
				// The type must equal the element name exactly, e.g. "DataSource" or "DataSet",
				// and the internal name is matched case-sensitively.
				if (reference.getType().equals(referenceType) && reference.getName().equals(internalName)) {
					return reference;
				}
			}
		}
		return null;
	}

	/**
	 * Get reference by dataset file, internal name, and type
	 * @param file the file
	 * @param internalName the internal name
	 * @param referenceType the reference type DataSource or DataSet
	 * @return reference object or null
	 */
	private ReportServerReference getReferenceByDataSetFileAndInternalName(String file, String internalName, String referenceType) {
		ReportServerDataSet datasetObject = this.getDataSetByFile(file);
		if (datasetObject != null) {
			for (ReportServerReference reference : datasetObject.getReferences()) {
				if (reference.getType().equals(referenceType) && reference.getName().equals(internalName)) {
					return reference;
				}
			}
		}
		return null;
	}

}
