package MITI.bridges.spark.common;

import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataSet;

/**
 * Makes the transformation of one data frame operation and joins its input and output data sets;
 * this one makes generic transformations.
 */
public class TransformationBuilder {
	protected final String transformationName;

	public TransformationBuilder(String transformationName) {
		this.transformationName = transformationName;
	}

	public String getTransformationName() {
		return transformationName;
	}

	public MIRTransformation create() {
		MIRGenericTransformation transformation = new MIRGenericTransformation();
		transformation.setName(transformationName);
		return transformation;
	}

	public void addInput(MIRTransformation transformation, MIRTransformationDataSet input) {
		((MIRGenericTransformation) transformation).addInputTransformationDataSet(input);
	}

	public void addOutput(MIRTransformation transformation, MIRTransformationDataSet output) {
		((MIRGenericTransformation) transformation).addOutputTransformationDataSet(output);
	}
}
