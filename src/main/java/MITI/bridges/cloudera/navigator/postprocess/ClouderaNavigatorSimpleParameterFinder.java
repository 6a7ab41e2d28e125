/*
 * Post-processes the value found by the base simple parameter finder: a value wrapped in a pair of
 * '#' marks loses both, and otherwise a leading '@' is dropped.
 */
package MITI.bridges.cloudera.navigator.postprocess;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;

public class ClouderaNavigatorSimpleParameterFinder extends MIRSimpleParameterFinder
{
	public ClouderaNavigatorSimpleParameterFinder(String parameterName,
												  String parametrString,
												  String parameterValue)
	{
		super(parameterName,
			  parametrString,
			  parameterValue);
	}
	
	@Override
	public String findParameter(String parameterString,
			  MIRParameterFinder.Positions positions)
	{
		String result = super.findParameter(parameterString, positions);
		// The length check keeps a lone "#" intact; for example "#DB#" becomes "DB", while "#DB"
		// is left as is because it neither closes with '#' nor starts with '@'.
		if (result.length() > 1 && result.startsWith("#") && result.endsWith("#")) {
			result = result.substring(1, result.length() - 1);
		}
		else if (result.startsWith("@")) {
			result = result.substring(1, result.length()); 
		}
		return result;
	}
}
