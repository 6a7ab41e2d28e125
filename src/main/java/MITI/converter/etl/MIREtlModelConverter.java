package MITI.converter.etl;

import java.io.File;

import MITI.converter.MIRModelConverter;

/**
 * Converts for an export bridge that takes a multi-model of data integration (ETL) models.
 */
public class MIREtlModelConverter extends MIRModelConverter {

	@Override
	public boolean run(File directory) {
		return toMultiModel(directory);
	}
}
