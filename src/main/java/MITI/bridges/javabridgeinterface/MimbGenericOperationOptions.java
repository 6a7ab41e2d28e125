package MITI.bridges.javabridgeinterface;

import java.io.File;

import org.w3c.dom.Element;

import MITI.util.XmlUtil;

/**
 * The options of a generic operation that a bridge runs: its name and the directory its results
 * go to. The child process of the bridge gets them in its parameter file (see
 * {@link #print(Element)} and {@link #read(Element)}).
 */
public class MimbGenericOperationOptions {

	private final String name;
	private File outputDir;

	public MimbGenericOperationOptions(String name, File outputDir) {
		this.name = name;
		this.outputDir = outputDir;
	}

	public String getName() {
		return name;
	}

	public File getOutputDir() {
		return outputDir;
	}

	public void setOutputDir(File outputDir) {
		this.outputDir = outputDir;
	}

	/**
	 * Writes the options in an element of the parent.
	 */
	public void print(Element parent) {
		Element element = XmlUtil.appendNewElement(parent, null, "GenericOperation");
		element.setAttribute("type", getClass().getSimpleName());
		element.setAttribute("name", name != null ? name : "");
		element.setAttribute("outputDir", outputDir != null ? outputDir.getPath() : "");
		printContent(element);
	}

	/**
	 * Writes what the subclass adds.
	 */
	protected void printContent(Element element) {
	}

	/**
	 * The options written by {@link #print(Element)} in the parent, or null when there are none.
	 */
	public static MimbGenericOperationOptions read(Element parent) {
		Element element = XmlUtil.getFirstElement(parent, "GenericOperation");
		if (element == null)
			return null;
		String name = element.getAttribute("name");
		File outputDir = element.getAttribute("outputDir").isEmpty() ? null : new File(element.getAttribute("outputDir"));
		switch (element.getAttribute("type")) {
		case "MimbGenericKeyValueOptions":
			return MimbGenericKeyValueOptions.read(name, outputDir, element);
		case "DataQualityOptions":
			DataQualityOptions dataQualityOptions = new DataQualityOptions();
			dataQualityOptions.parse(element);
			return dataQualityOptions;
		default:
			return new MimbGenericOperationOptions(name, outputDir);
		}
	}
}
