package MITI.converter;

import java.io.File;

/**
 * Converts for an export bridge that takes the multi-model that the Excel format writes.
 */
public class MIRExcelModelConverter extends MIRModelConverter {

	@Override
	public boolean run(File directory) {
		return toMultiModel(directory);
	}
}
