package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The graph of a chart or gauge: its data bindings, binding elements whose axis attribute is
 * "row", "col" or "values".
 */
public class XPTGraph {
	private List<Binding> rowBindings = new ArrayList<Binding>();
	private List<Binding> colBindings = new ArrayList<Binding>();
	private List<Binding> valuesBindings = new ArrayList<Binding>();

	/**
	 * A data element (select path) bound to an axis, with its label.
	 */
	public static class Binding {
		private String select;
		private String label;

		public Binding(MIRDOMElement bindingElm) {
			select = bindingElm.getAttribute("select");
			label = bindingElm.getAttribute("label");
		}

		public String getSelect() {
			return select;
		}

		public String getLabel() {
			return label;
		}
	}

	/**
	 * The graph of a chart or gauge element (its graph child); no bindings when it has none.
	 */
	public XPTGraph(MIRDOMElement itemElm) {
		MIRDOMElement graphElm = itemElm.getFirstElement("graph");

		if (graphElm == null) {
			return;
		}

		for (MIRDOMElement bindingElm : graphElm.getElements("binding")) {
			String axis = bindingElm.getAttribute("axis");

			if (axis.equals("row")) {
				rowBindings.add(new Binding(bindingElm));
			}
			else if (axis.equals("col")) {
				colBindings.add(new Binding(bindingElm));
			}
			else if (axis.equals("values")) {
				valuesBindings.add(new Binding(bindingElm));
			}
		}
	}

	public List<Binding> getRowBindings() {
		return rowBindings;
	}

	public List<Binding> getColBindings() {
		return colBindings;
	}

	public List<Binding> getValuesBindings() {
		return valuesBindings;
	}
}
