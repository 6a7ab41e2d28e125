package MITI.converter;

import java.io.File;

/**
 * Converts for an export bridge that takes a multi-model.
 */
public class MIRMultiModelConverter extends MIRModelConverter {

	@Override
	public boolean run(File directory) {
		return toMultiModel(directory);
	}
}
