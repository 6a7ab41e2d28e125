package MITI.bridges.oracle.owbomb;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRPredefinedParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.bridges.javabridge.JavaBridge;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

//
// Specific design tree processor
//
public class OwbDesignTreeProcessor extends DesignTreeProcessor {

    public OwbDesignTreeProcessor(JavaBridge           pcpBridge, 
                                  MIRLogger            pcpLogger, 
                                  MIRMixManager        pcpMixManager, 
                                  MIRDirectoryStructureModel pcpDirectoryStructure) {
        // Call ancestor
        super(pcpBridge, pcpLogger, pcpMixManager, createParameterFinders(), 0, pcpDirectoryStructure);
    }

    // Build the parameter finders passed to the ancestor
    private static ArrayList<Object> createParameterFinders() {
        //
        // Create predefined parameters        
        //
        MIRPredefinedParameterFinder  clFinderPred = new MIRPredefinedParameterFinder(false);
        // These names are registered as predefined parameters, so expressions that use them are
        // matched by name.
        clFinderPred.addParameter("$$$SessStartTime"); 
        clFinderPred.addParameter("SESSSTARTTIME");
        clFinderPred.addParameter("SYSDATE");       
        clFinderPred.addParameter("WORKFLOWSTARTTIME");
        
        
        // Create simple parameter finders
        MIRSimpleParameterFinder svlSimpleParamFinder1 = new MIRSimpleParameterFinder(
                "$",      // start string 
                "",       // end string (empty - parameter bounded only by delimeter symbol)
                " ,()[]+-*/|\\\"'!`~%^&$#?<>\t\n\r"); // delimeters 
        
        // Same as the first finder except that '.' is also a delimiter, so a name such as $X.Y
        // stops before ".Y" here, while the first finder keeps the dot inside the name.
        MIRSimpleParameterFinder svlSimpleParamFinder2 = new MIRSimpleParameterFinder(
                "$",      // start string 
                "",       // end string (empty - parameter bounded only by delimeter symbol)
                " .,()[]+-*/|\\\"'!`~%^&$#?<>\t\n\r"); // delimeters 

        // Starts on "$$" and, unlike the other two finders, also treats '@' as a delimiter.
        MIRSimpleParameterFinder svlSimpleParamFinder3 = new MIRSimpleParameterFinder(
                "$$",      // start string 
                "",       // end string (empty - parameter bounded only by delimeter symbol)
                " .,()[]+-*/|\\\"'!`~%^&$#@?<>\t\n\r"); // delimeters 
                
        // add parameter finders
        ArrayList<Object> pParameterFinders = new ArrayList<Object>();
        pParameterFinders.add(clFinderPred);
        pParameterFinders.add(svlSimpleParamFinder1);
        pParameterFinders.add(svlSimpleParamFinder2);
        pParameterFinders.add(svlSimpleParamFinder3);
        return pParameterFinders;
    }

    // Override method
    @Override
    public int getTransformationExpressionDbType(MIRFeatureMap pcpFeatureMap) {
    	// Every feature map gets the same expression database type, 1, whatever its content.
    	return 1;
    }

    // Override method
    @Override
    public String getQueryParameterName(String psSql) {
    	// Analyze expression to get parameter name
    	return ((psSql.length() > 1 && psSql.startsWith("#")) ? psSql.substring(1,psSql.length()) : "");
    }

    @Override
    public String getTransformationTaskVariableName(MIRElement pcEl, 
    												   String psExpr) {
    	// No task variable name is ever derived; callers always get an empty string.
    	return "";
    }
}
