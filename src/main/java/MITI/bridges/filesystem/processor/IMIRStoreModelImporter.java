/*
 * Contract for importing a store model from a resource path using a Hadoop configuration.
 */
package MITI.bridges.filesystem.processor;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;

import org.apache.hadoop.conf.Configuration;

public interface IMIRStoreModelImporter {

	public MIRStoreModel importFileModel(Configuration configuration,String resourcePath) throws MIRException;

	public String getModelNativeType();
}
