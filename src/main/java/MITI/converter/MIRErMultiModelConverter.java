package MITI.converter;

import java.io.File;

/**
 * Converts for an export bridge that takes a multi-model of data store models.
 */
public class MIRErMultiModelConverter extends MIRModelConverter {

	@Override
	public boolean run(File directory) {
		return toMultiModel(directory);
	}
}
