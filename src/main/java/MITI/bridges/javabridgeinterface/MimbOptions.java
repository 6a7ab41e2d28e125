package MITI.bridges.javabridgeinterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import MITI.MIRException;
import MITI.messages.Mimb.MIMB;

/**
 * The options of a bridge run, one per name, in the order they were first added.
 */
public class MimbOptions implements Iterable<MimbOption> {

	private final List<MimbOption> options = new ArrayList<MimbOption>();

	public MimbOptions() {
	}

	/**
	 * The options of the parameters, each with its default value.
	 */
	public MimbOptions(Parameters parameters) {
		for (Parameter parameter : parameters)
			addOption(parameter);
	}

	/**
	 * Sets the option of this name, adding it when there is none.
	 *
	 * @return the option
	 */
	public MimbOption addOption(String name, String value, String clientSpecifiedText) {
		MimbOption option = getOption(name);
		if (option == null) {
			option = new MimbOption(name, value, clientSpecifiedText, null);
			options.add(option);
		} else {
			option.setValue(value);
			option.setClientSpecifiedText(clientSpecifiedText);
		}
		return option;
	}

	/**
	 * Adds the option of a parameter with its default value, replacing an option of the same
	 * name (whose value it keeps when it has one).
	 *
	 * @return the option
	 */
	public MimbOption addOption(Parameter parameter) {
		MimbOption old = getOption(parameter.getName());
		MimbOption option = new MimbOption(parameter.getName(),
				old != null && !old.getValue().isEmpty() ? old.getValue() : parameter.getDefaultValue(),
				old != null ? old.getClientSpecifiedText() : "", parameter);
		if (old != null)
			options.set(options.indexOf(old), option);
		else
			options.add(option);
		return option;
	}

	/**
	 * The option of this name, or null.
	 */
	public MimbOption getOption(String name) {
		for (MimbOption option : options) {
			if (option.getName().equals(name))
				return option;
		}
		return null;
	}

	/**
	 * The value of the option of this name, "" when it has none.
	 *
	 * @param mandatory
	 *            true to fail when the option has no value
	 * @throws MIRException
	 *             when a mandatory option has no value
	 */
	public String getOptionValue(String name, boolean mandatory) throws MIRException {
		MimbOption option = getOption(name);
		String value = option != null ? option.getValue() : "";
		if (mandatory && value.isEmpty())
			throw new MIRException(MIMB.TOOL_INVALID_MANDATORY_OPTION.getMessage("'" + name + "'"));
		return value;
	}

	public int size() {
		return options.size();
	}

	public boolean isEmpty() {
		return options.isEmpty();
	}

	@Override
	public Iterator<MimbOption> iterator() {
		return options.iterator();
	}

	@Override
	public String toString() {
		return options.toString();
	}
}
