package MITI.converter;

import java.io.File;

/**
 * Converts for an export bridge that takes an entity-relationship (data store) model.
 */
public class MIRErModelConverter extends MIRModelConverter {

	@Override
	public boolean run(File directory) {
		return toSingleModel(directory);
	}
}
