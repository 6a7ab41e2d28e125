package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRParameterDefinition;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Loads a parameter file into the parameter definitions of a model: lines "name=value" (a
 * "$" or "$$" before the name is dropped), grouped in sections "[section]"; lines starting with
 * '#' or ';' are comments. A parameter given again keeps its first value.
 */
public class MIRParameterFileLoader {

	private final MIRDiModel model;
	private final String section;

	/**
	 * @param section the section whose parameters are loaded, null for those of all sections
	 */
	public MIRParameterFileLoader(MIRDiModel model, String section) {
		this.model = model;
		this.section = section;
	}

	/**
	 * Loads the parameters of a file.
	 *
	 * @return the number of parameters added to the model
	 */
	public int loadFile(MIRLogger log, File file) throws MIRException {
		String text;
		try {
			text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), e.toString()), e);
		}
		int count = 0;
		String current = null;
		for (String line : text.split("\r?\n")) {
			String trimmed = line.trim();
			if (trimmed.startsWith("\uFEFF")) {
				trimmed = trimmed.substring(1);
			}
			if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";")) {
				continue;
			}
			if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
				current = trimmed.substring(1, trimmed.length() - 1).trim();
				continue;
			}
			int equal = trimmed.indexOf('=');
			if (equal <= 0 || section != null && !section.equalsIgnoreCase(current)) {
				continue;
			}
			String name = trimmed.substring(0, equal).trim().replaceFirst("^\\$+", "");
			if (!name.isEmpty() && model.getParameterDefinition(name) == null) {
				MIRParameterDefinition parameter = new MIRParameterDefinition();
				parameter.setName(name);
				parameter.setValue(trimmed.substring(equal + 1).trim());
				model.addParameterDefinition(parameter);
				count++;
			}
		}
		BLIB.DBG_DEBUG.log(log, count + " parameter(s) loaded from " + file.getPath());
		return count;
	}
}
