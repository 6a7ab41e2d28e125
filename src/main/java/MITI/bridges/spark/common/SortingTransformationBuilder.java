/*
 * Builds sorting transformations in place of generic ones: create makes a named
 * MIRSortingTransformation, and addInput and addOutput cast to that type, so they accept only what
 * this create made.
 */
package MITI.bridges.spark.common;

import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

/**
 * Makes the sorting transformations of orderBy and sort.
 */
public class SortingTransformationBuilder extends TransformationBuilder {

	public SortingTransformationBuilder(String transformationName) {
		super(transformationName);
	}

	@Override
	public MIRTransformation create() {
		MIRSortingTransformation transformation = new MIRSortingTransformation();
		// Step then adds this transformation to the model under a unique name and names its output
		// data set with the same name plus "_Out".
		transformation.setName(transformationName);
		return transformation;
	}

	@Override
	public void addInput(MIRTransformation transformation, MIRTransformationDataSet input) {
		((MIRSortingTransformation) transformation).addInputTransformationDataSet(input);
	}

	@Override
	public void addOutput(MIRTransformation transformation, MIRTransformationDataSet output) {
		((MIRSortingTransformation) transformation).addOutputTransformationDataSet(output);
	}
}
