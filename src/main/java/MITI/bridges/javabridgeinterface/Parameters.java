package MITI.bridges.javabridgeinterface;

import java.util.ArrayList;

import MITI.util.text.BridgeOptionLiteral;

/**
 * The parameters a bridge declares, in their order.
 */
public class Parameters extends ArrayList<Parameter> {

	private static final long serialVersionUID = 1L;

	/**
	 * Declares the parameter of a bridge option.
	 *
	 * @param fileExtensions
	 *            the extensions of the files a FILE or DIRECTORY parameter names (null for none)
	 * @param transferable
	 *            whether the file can be sent to the machine that runs the bridge
	 * @return the parameter
	 */
	public Parameter addParameter(BridgeOptionLiteral literal, boolean mandatory, String[] fileExtensions,
			Parameter.OpenMode openMode, boolean transferable) {
		Parameter parameter = new Parameter(literal, mandatory, fileExtensions, openMode, transferable);
		add(parameter);
		return parameter;
	}

	public Parameter addParameter(Parameter parameter) {
		add(parameter);
		return parameter;
	}

	/**
	 * The parameter of this id, or null.
	 */
	public Parameter getParameter(String name) {
		for (Parameter parameter : this) {
			if (parameter.getName().equals(name))
				return parameter;
		}
		return null;
	}

	public int getCount() {
		return size();
	}
}
