package MITI.converter;

import java.io.File;

/**
 * For an export bridge that takes the MIX as the import left it.
 */
public class MIRNoModelConverter extends MIRModelConverter {

	@Override
	public boolean run(File directory) {
		return true;
	}
}
