/*
 * Base for transformation importers that holds the Glue client for subclasses. Its default convert
 * only logs the class name and returns null, so subclasses override it to build model objects.
 */
package MITI.bridges.glue.Import.converter;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;

import java.util.Collection;

public abstract class AbstractTransformImport extends TransformationHandlerBase
{
	protected MIRAwsGlueClient client = null;
	
	public AbstractTransformImport(MIRAwsGlueClient client)
	{
		this.client  = client;
	
	}
	
	public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> parent, MIRDiModel diModel)
	{
		BLIB.DBG_DEBUG.log(this.getClass().getSimpleName());
		return null;
	}
}
