/*
 * Turns a native Glue data type name into model types. It first adds a base type named after the
 * converter's logical type, then a derived type from the same converter that points to that base
 * type and carries the format as its pattern.
 */
package MITI.bridges.glue.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRAmazonGlue.MBI_AWSGLUE;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRType;

public class TypeImport
{
	public static MIRType importType(MIRModel outputModel, String dataTypeName)
	{
		// Shortcut with length and precision 0 and no format.
		return importType(outputModel, dataTypeName, 0, 0, null);
	}

	public static MIRType importType(MIRModel outputModel, String dataTypeName, long length, long precision, String format)
	{
		MIRDataTypeConverter converter = AWSGlueImportBridge.mirTypeConverter;
		String name = "";
		MIRDerivedType type = null;
	    try
	    {
			String importTypeName = converter.getImportTypeName(dataTypeName);
			// A name the converter cannot map, or maps to "undefined", is logged and imported
			// under the undefined base type.
			if (null == importTypeName || importTypeName.equals("undefined"))
			{
				importTypeName = "undefined";
				MBI_AWSGLUE.WARN_UNDEFINED_TYPE_NAME.log(dataTypeName);
			}
	
			name = MIRBaseTypeList.getLogicalName(importTypeName);
			String typeName = MIRBaseTypeList.getDataTypeName(name);
			
			MIRBaseType baseType = null;	
			baseType = new MIRBaseType();
			baseType.setName(name);
			baseType.setDataType(typeName);
			outputModel.addType(baseType);

			// Length and precision are cast to int, so values above Integer.MAX_VALUE wrap.
			type = converter.getImportType(dataTypeName.trim(), (int)length, (int)precision, dataTypeName.trim());
	
			// When the converter finds no derived type, the base type already added to the model
			// is returned instead.
			if (type.getName().equalsIgnoreCase("undefined"))
				return baseType;
			if (type.getName().equalsIgnoreCase("undefined") && dataTypeName.contains("("))
			{
				//format of dataTypeName float(2, 3) 
				String [] args = MIRBridgeLib.parseDataType(dataTypeName);
				if (args != null && args.length != 0)
				{
					String typeName2 = args[0];
					type = converter.getImportType(typeName2.trim(), (int)length, (int)precision, typeName2.trim());
				}
			}
			
			type.setPattern(format);

			type.addDerivedFromConcreteType(baseType);
			
			outputModel.addType(type);  
	    }
	    catch (Exception e)
	    {
	    	// Any exception is printed to standard error, and the type built so far is returned,
	    	// which is null if the failure came before the derived lookup.
	    	System.err.println(e);
	    }
		return (type);
	}
}
