package MITI.bridges.oracle.bipublisher.report.model.xdo;

import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A report definition (_report.xdo).
 *
 * <pre>
 * &lt;report version="..."&gt;
 *    &lt;description&gt;...&lt;/description&gt;
 *    &lt;dataModel url="..."/&gt;
 *    &lt;parameters&gt; &lt;parameter id="..."/&gt; &lt;/parameters&gt;
 *    &lt;templates&gt; &lt;template label="..." url="..." type="xpt" locale="..."/&gt; &lt;/templates&gt;
 * &lt;/report&gt;
 * </pre>
 */
public class XDOReport {
	private String version;
	private String description;
	private String dataModelUrl;
	private List<XDOParameter> parameters = new ArrayList<XDOParameter>();
	private List<XDOTemplate> templates = new ArrayList<XDOTemplate>();

	public XDOReport(MIRDOMElement reportElm) {
		version = reportElm.getAttribute("version");
		description = reportElm.getFirstElementValue("description");

		MIRDOMElement dataModelElm = reportElm.getFirstElement("dataModel");
		if (dataModelElm != null) {
			dataModelUrl = dataModelElm.getAttribute("url");
		}

		MIRDOMElement parametersElm = reportElm.getFirstElement("parameters");
		if (parametersElm != null) {
			for (MIRDOMElement parameterElm : parametersElm.getElements("parameter")) {
				parameters.add(new XDOParameter(parameterElm));
			}
		}

		MIRDOMElement templatesElm = reportElm.getFirstElement("templates");
		if (templatesElm != null) {
			for (MIRDOMElement templateElm : templatesElm.getElements("template")) {
				templates.add(new XDOTemplate(templateElm));
			}
		}
	}

	public String getVersion() {
		return version;
	}

	/**
	 * The description, or null when the report has none.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * The catalog path of the data model the report uses, or null when it names none.
	 */
	public String getDataModelUrl() {
		return dataModelUrl;
	}

	public List<XDOParameter> getParameters() {
		return parameters;
	}

	public List<XDOTemplate> getTemplates() {
		return templates;
	}
}
