package MITI.converter;

import java.io.File;

/**
 * Converts for an export bridge that takes a business intelligence model.
 */
public class MIRBiModelConverter extends MIRModelConverter {

	@Override
	public boolean run(File directory) {
		return toSingleModel(directory);
	}
}
