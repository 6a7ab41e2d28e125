/*
 * Reads and writes the data profiling part of a request, so that an object written by printContent
 * and read back by parse has the same settings. parse fills the fields from the child elements of
 * a DataProfilingOptions element and rebuilds the object list on each call; printContent writes
 * the same child elements and attributes. Row limits and update times are taken as text and fall
 * back to 0 when empty or not a number.
 */
package MITI.bridges.javabridgeinterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import MITI.util.XmlUtil;

/**
 * What the data profiling of an import does: the sampling and profiling of the data (with their
 * row limits), the operational metadata, the objects to profile, and the directory the results go
 * to. Its XML form is the DataProfilingOptions element of a request.
 */
public class DataQualityOptions extends MimbGenericOperationOptions {

	/** The separator of the ids of an object's path in its external id. */
	public static final String PATH_SEPARATOR = "\u2028";

	/**
	 * These defaults stay in place when parse finds no DataSampling or DataProfiling element,
	 * because parse changes those fields only when the element is present.
	 */
	private boolean dataProfilingEnabled = false;
	private boolean dataSamplingEnabled = false;
	private boolean operationalMetadataEnabled = false;
	private long profilingRowLimit = 0;
	private long samplingRowLimit = 0;
	private List<DataQualityObjectId> objectIds = new ArrayList<DataQualityObjectId>();

	public DataQualityOptions() {
		super("Data Profiling", null);
	}

	public boolean isDataProfilingEnabled() {
		return dataProfilingEnabled;
	}

	public void setDataProfilingEnabled(boolean dataProfilingEnabled) {
		this.dataProfilingEnabled = dataProfilingEnabled;
	}

	public boolean isDataSamplingEnabled() {
		return dataSamplingEnabled;
	}

	public void setDataSamplingEnabled(boolean dataSamplingEnabled) {
		this.dataSamplingEnabled = dataSamplingEnabled;
	}

	public boolean isOperationalMetadataEnabled() {
		return operationalMetadataEnabled;
	}

	public void setOperationalMetadataEnabled(boolean operationalMetadataEnabled) {
		this.operationalMetadataEnabled = operationalMetadataEnabled;
	}

	public long getProfilingRowLimit() {
		return profilingRowLimit;
	}

	public void setProfilingRowLimit(long profilingRowLimit) {
		this.profilingRowLimit = profilingRowLimit;
	}

	public long getSamplingRowLimit() {
		return samplingRowLimit;
	}

	public void setSamplingRowLimit(long samplingRowLimit) {
		this.samplingRowLimit = samplingRowLimit;
	}

	public List<DataQualityObjectId> getObjectIds() {
		return objectIds;
	}

	public void setObjectIds(List<DataQualityObjectId> objectIds) {
		this.objectIds = objectIds != null ? objectIds : new ArrayList<DataQualityObjectId>();
	}

	/**
	 * Reads the options of a DataProfilingOptions element.
	 */
	public void parse(Element element) {
		Element outputDirectory = XmlUtil.getFirstElement(element, "OutputDirectory");
		String dir = XmlUtil.getNonNullElementValue(outputDirectory).trim();
		// A blank or whitespace-only directory becomes null. printContent writes null back as an
		// empty value, so the round trip keeps it null.
		setOutputDir(dir.isEmpty() ? null : new File(dir));
		Element sampling = XmlUtil.getFirstElement(element, "DataSampling");
		if (sampling != null) {
			dataSamplingEnabled = Boolean.parseBoolean(sampling.getAttribute("enabled"));
			// A DOM getAttribute returns an empty string for a missing attribute, so a missing
			// rowLimit becomes 0 through parseLong.
			samplingRowLimit = parseLong(sampling.getAttribute("rowLimit"));
		}
		Element profiling = XmlUtil.getFirstElement(element, "DataProfiling");
		if (profiling != null) {
			dataProfilingEnabled = Boolean.parseBoolean(profiling.getAttribute("enabled"));
			profilingRowLimit = parseLong(profiling.getAttribute("rowLimit"));
		}
		Element operational = XmlUtil.getFirstElement(element, "OperationalMetadata");
		// Unlike sampling and profiling, a missing OperationalMetadata element resets this flag to
		// false.
		operationalMetadataEnabled = operational != null && Boolean.parseBoolean(operational.getAttribute("enabled"));
		// The list is replaced rather than appended to, so parsing twice does not duplicate
		// objects.
		objectIds = new ArrayList<DataQualityObjectId>();
		for (Element object : XmlUtil.getChildElements(element, "Object")) {
			DataQualityObjectId id = new DataQualityObjectId();
			id.setMmObjectId(object.getAttribute("internalId"));
			id.setMimbObjectId(object.getAttribute("externalId").split(PATH_SEPARATOR));
			id.setType(object.getAttribute("type"));
			id.setPattern(object.getAttribute("pattern"));
			// dqQuery takes precedence over query. printContent writes only query, so a dqQuery
			// value is read back as query.
			id.setQuery(object.hasAttribute("dqQuery") ? object.getAttribute("dqQuery") : object.getAttribute("query"));
			// A missing or unparsable time becomes 0, which means unknown.
			id.setLastUpdateTime(parseLong(object.getAttribute("lastModifiedTime")));
			objectIds.add(id);
		}
	}

	private static long parseLong(String text) {
		try {
			// The empty check comes before the trim, so a blank value such as "  " reaches
			// Long.parseLong as "" and takes the 0 path through the catch. " 500 " gives 500.
			return text.isEmpty() ? 0 : Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Writes the options in the form {@link #parse(Element)} reads.
	 */
	@Override
	protected void printContent(Element element) {
		// A null directory is written as an empty value, which parse turns back into null.
		XmlUtil.setElementValue(XmlUtil.appendNewElement(element, null, "OutputDirectory"),
				getOutputDir() != null ? getOutputDir().getPath() : "");
		Element sampling = XmlUtil.appendNewElement(element, null, "DataSampling");
		sampling.setAttribute("enabled", Boolean.toString(dataSamplingEnabled));
		sampling.setAttribute("rowLimit", Long.toString(samplingRowLimit));
		Element profiling = XmlUtil.appendNewElement(element, null, "DataProfiling");
		profiling.setAttribute("enabled", Boolean.toString(dataProfilingEnabled));
		profiling.setAttribute("rowLimit", Long.toString(profilingRowLimit));
		// The element is always written, so parse never resets the flag because the element is
		// missing.
		XmlUtil.appendNewElement(element, null, "OperationalMetadata").setAttribute("enabled",
				Boolean.toString(operationalMetadataEnabled));
		for (DataQualityObjectId id : objectIds) {
			Element object = XmlUtil.appendNewElement(element, null, "Object");
			object.setAttribute("internalId", id.getMmObjectId());
			// The ids are joined with the separator that parse splits on. An id that itself
			// contains the separator comes back as several ids.
			object.setAttribute("externalId", String.join(PATH_SEPARATOR, id.getMimbObjectId()));
			object.setAttribute("type", id.getType());
			object.setAttribute("pattern", id.getPattern());
			object.setAttribute("query", id.getQuery());
			object.setAttribute("lastModifiedTime", Long.toString(id.getLastUpdateTime()));
		}
	}

	/**
	 * Row limits are shown only for the enabled features. Each object follows on its own indented
	 * line, as its ids joined with "/" and its type.
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		text.append("Operational Metadata enabled: ").append(operationalMetadataEnabled).append('\n');
		text.append("Data Sampling enabled: ").append(dataSamplingEnabled).append('\n');
		if (dataSamplingEnabled)
			text.append("Data Sampling rows: ").append(samplingRowLimit).append('\n');
		text.append("Data Profiling enabled: ").append(dataProfilingEnabled).append('\n');
		if (dataProfilingEnabled)
			text.append("Data Profiling rows: ").append(profilingRowLimit).append('\n');
		text.append("Data Profiling Objects (").append(objectIds.size()).append("):");
		for (DataQualityObjectId id : objectIds)
			text.append('\n').append("     ").append(id);
		return text.toString();
	}
}
