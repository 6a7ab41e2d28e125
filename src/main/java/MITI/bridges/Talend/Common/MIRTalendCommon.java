/*
 * Chooses which jars make up the class path for the Talend bridges. The bridge's own jars in
 * mainJars are always added relative to the Java directory. When a Talend home is given, the
 * version is read from its .eclipseproduct file and picks one of the plugin name lists, and
 * EclipseLib resolves that list against the installation into the same ClassPath. Versions are
 * matched in a fixed order: exact builds first, then narrower prefixes before broader ones. A
 * missing or unrecognised version falls back to a default list, and the class holds no mutable
 * state.
 */
package MITI.bridges.Talend.Common;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRParameterFileLoader;
import MITI.bridges.eclipselib.EclipseLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalend.MBI_TALEND;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRParameterDefinition;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the class path needed by the Talend bridges.
 */
@Deprecated
public class MIRTalendCommon {

	// Info on each plugin to find in /plugins folder (useful to get jars of an Eclipse product)

	// ----- Talend 5.1.1
    private static final String PLUGINS511[] =
    	{
			"org.talend.cwm.mip",
			"org.talend.model",
			"org.eclipse.emf.common",
			"org.eclipse.emf.ecore.xmi",
			"org.eclipse.emf.ecore",
			"org.eclipse.gmf.runtime.notation",
			"org.talend.designer.dbmap",
			"org.talend.designer.gefabstractmap",
			"org.talend.designer.pigmap",
			"org.talend.designer.xmlmap",
			"org.talend.repository.hadoopcluster",
			"org.talend.repository.hcatalog",
			"org.talend.repository.hdfs",
			"org.talend.repository.json",
			"org.talend.repository.nosql",
			"org.talend.repository.oozie",
			"org.talend.designer.mapper",
			"org.apache.log4j",
			"org.talend.libraries.apache"
    	};

	// ----- Talend 5.2.2
    private static final String PLUGINS522[] =
   	{
		"org.talend.cwm.mip",
		"org.talend.model",
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.gmf.runtime.notation",
		"org.talend.designer.dbmap",
		"org.talend.designer.gefabstractmap",
		"org.talend.designer.pigmap",
		"org.talend.designer.xmlmap",
		"org.talend.repository.hadoopcluster",
		"org.talend.repository.hcatalog",
		"org.talend.repository.hdfs",
		"org.talend.repository.json",
		"org.talend.repository.nosql",
		"org.talend.repository.oozie",
		"org.talend.designer.mapper",
		"org.apache.log4j",
		"org.talend.libraries.apache"
   	};

	// ----- Talend 5.x
    private static final String PLUGINS5xx[] =
    	{
			"org.talend.cwm.mip",
			"org.talend.model",
			"org.eclipse.emf.common",
			"org.eclipse.emf.ecore.xmi",
			"org.eclipse.emf.ecore",
			"org.eclipse.gmf.runtime.notation",
			"org.talend.designer.dbmap",
			"org.talend.designer.gefabstractmap",
			"org.talend.designer.pigmap",
			"org.talend.designer.xmlmap",
			"org.talend.repository.hadoopcluster",
			"org.talend.repository.hcatalog",
			"org.talend.repository.hdfs",
			"org.talend.repository.json",
			"org.talend.repository.nosql",
			"org.talend.repository.oozie",
			"org.talend.designer.mapper",
			"org.apache.log4j",
			"org.talend.libraries.apache",
			"org.talend.libraries.apache.common",
			"org.talend.commons.runtime",
			"org.talend.utils",
			"org.apache.commons.lang",
			"org.talend.designer.core",
			"org.eclipse.m2e.archetype.common",
			"org.talend.core.runtime",
			"org.talend.core.repository",
			"org.talend.designer.mapreduce",
			"org.talend.repository.storm",
			"org.talend.designer.tdqmatching"
    	};

	// ----- Talend 6.1.1
    private static final String PLUGINS611[] =
	{
		"org.talend.cwm.mip",
		"org.talend.model",
		"org.eclipse.emf.common",
		"org.eclipse.emf.ecore.xmi",
		"org.eclipse.emf.ecore",
		"org.eclipse.gmf.runtime.notation",
		"org.talend.designer.dbmap",
		"org.talend.designer.gefabstractmap",
		"org.talend.designer.pigmap",
		"org.talend.designer.xmlmap",
		"org.talend.repository.hadoopcluster",
		"org.talend.repository.hcatalog",
		"org.talend.repository.hdfs",
		"org.talend.repository.json",
		"org.talend.repository.nosql",
		"org.talend.repository.oozie",
		"org.talend.designer.mapper",
		"org.apache.log4j",
		"org.talend.libraries.apache",
		"org.talend.libraries.apache.common",
		"org.talend.commons.runtime",
		"org.talend.utils",
		"org.apache.commons.lang",
		"org.talend.designer.core",
		"org.eclipse.m2e.archetype.common",
		"org.talend.core.runtime",
		"org.talend.core.repository",
		"org.talend.designer.mapreduce",
		"org.talend.repository.storm",
		"org.talend.model",
		"org.talend.designer.tdqmatching",
		"org.talend.daikon"
	};

	// ----- Talend 6.x (also used for unknown versions)
	private static final String PLUGINS6xx[] =
		{
				"org.talend.cwm.mip",
				"org.talend.model",
				"org.eclipse.emf.common",
				"org.eclipse.emf.ecore.xmi",
				"org.eclipse.emf.ecore",
				"org.eclipse.gmf.runtime.notation",
				"org.talend.designer.dbmap",
				"org.talend.designer.gefabstractmap",
				"org.talend.designer.pigmap",
				"org.talend.designer.xmlmap",
				"org.talend.repository.hadoopcluster",
				"org.talend.repository.hcatalog",
				"org.talend.repository.hdfs",
				"org.talend.repository.json",
				"org.talend.repository.nosql",
				"org.talend.repository.oozie",
				"org.talend.designer.mapper",
				"org.apache.log4j",
				"org.talend.libraries.apache",
				"org.talend.libraries.apache.common",
				"org.talend.commons.runtime",
				"org.talend.utils",
				"org.apache.commons.lang",
				"org.talend.designer.core",
				"org.eclipse.m2e.archetype.common",
				"org.talend.core.runtime",
				"org.talend.core.repository",
				"org.talend.designer.mapreduce",
				"org.talend.repository.storm",
				"org.talend.model",
				"org.talend.designer.tdqmatching"
		};

	// ----- Talend 7.x
    private static final String PLUGINS7xx[] =
    {
	"org.apache.log4j",
	"org.apache.commons.lang3",
	"org.slf4j.api",
	"org.slf4j.impl.log4j12",
	"avro",
	"jackson-core-asl",
	"jackson-mapper-asl",
	"com.cedarsoftware.json-io",
	"org.eclipse.core.resources",
	"org.eclipse.core.runtime",
	"org.eclipse.emf.common",
	"org.eclipse.emf.ecore",
	"org.eclipse.emf.ecore.xmi",
	"org.eclipse.emf.mapping.ecore",
	"org.eclipse.equinox.common",
	"org.eclipse.gmf.runtime.notation",
	"org.talend.commons.runtime",
	"org.talend.components.api",
	"org.talend.components.common",
	"org.talend.core.runtime",
	"org.talend.cwm.mip",
	"org.talend.daikon",
	"org.talend.designer.core",
	"org.talend.designer.dbmap",
	"org.talend.designer.mapper",
	"org.talend.designer.mapreduce",
	"org.talend.designer.tdqmatching",
	"org.talend.designer.xmlmap",
	"org.talend.model",
	"org.talend.repository",
	"org.talend.repository.storm"};

	// ----- Jars shipped with the bridge
    private static final String mainJars[] =
	{
		"Talend.jar",
		"MIREtlBridgeLib.jar",
		"MIRModelConverter.jar",
		"MIRSummaryUtil.jar",
		"MIRStatisticsUtil.jar",
		"MIRStitchingUtil.jar",
		"Jgrapht/jgrapht-ext-0.9.1.jar",
		"Jgrapht/jgraphx-2.0.0.1.jar",
		"Jgrapht/jgrapht-core-0.9.1.jar",
        "Json/json-simple-1.1.1.jar",
		"jackson/jackson-core-2.9.5.jar",
		"jackson/jackson-databind-2.9.5.jar",
		"jackson/jackson-annotations-2.9.5.jar"
	};

	// Reads the version from the .eclipseproduct file, or returns "" if it is not available
	static public String getTalendVersion(String bridgePath, MIRLogger logger) throws MIRException {
        // Stays empty when the product file is missing or has no version entry; configureClassPath
        // treats that as an unknown version and answers with the PLUGINS511 list.
        String version = "";
    	// Looks for the product descriptor directly inside the given folder, so bridgePath must be
    	// the Talend installation root rather than a subfolder.
    	File productFile = new File (bridgePath, ".eclipseproduct");
    	
    	// A missing file is not treated as an error; the method simply returns the empty string.
    	if(productFile.exists()) {
	        MIRDiModel model = new MIRDiModel();
	        // The product file is parsed into a fresh model, and the version entry is then looked
	        // up there by name as a parameter definition.
	        MIRParameterFileLoader parser = new MIRParameterFileLoader(model, null);
	        parser.loadFile(logger, productFile);
	
	        MIRParameterDefinition versionParam = model.getParameterDefinition("version");
	        
	        // A product file without a version entry leaves the result empty rather than failing.
	        if(versionParam != null) {
	        	version = versionParam.getValue();
	        }
    	}
    	
        return version;
	}

    /**
     * Builds the class path for a Talend bridge run. talendHome must be non-null, and an empty
     * string means no Talend installation: only mainJars are then added and no completeness
     * warning is logged. Otherwise the version read from talendHome selects the plugin list whose
     * jars are appended to the same ClassPath, and a warning is logged if any requested jar could
     * not be found.
     */
    static public ClassPath configureClassPath(String talendHome, MIRLogger logger, BridgeEnvironment environment, MimbOptions options) throws MIRException {
        File java = environment.getJavaDirectory();
        
        ClassPath cp = new ClassPath(environment, logger, options);
        
        // The bridge's own jars are added first and unconditionally, resolved relative to the
        // environment's Java directory; for example Jgrapht/jgrapht-core-0.9.1.jar is looked up
        // under that folder.
        cp.addRelativePaths(java, mainJars);

        if (!talendHome.isEmpty()) {
        	
        	// Read once and reused by every branch below; the empty string signals that no version
        	// could be determined.
        	String talendVersion  = getTalendVersion(talendHome, logger);
            EclipseLib    eclipse = new EclipseLib();

            // Without a version, a warning is logged and the PLUGINS511 list is used.
            if(talendVersion.isEmpty()) {
				MBI_TALEND.WARN_CANNOT_GET_TALEND_VERSION.log(logger);
                eclipse.computeEclipseClasspathFromPlugins(talendHome, new ArrayList<String>(Arrays.asList(PLUGINS511)), cp);
            } else {
				MBI_TALEND.STATUS_TALEND_VERSION.log(logger, talendVersion);
            	// Exact build strings are tested before the prefix checks, so 5.1.1.r84309 gets
            	// PLUGINS511 and 5.2.2.r99271 gets PLUGINS522. Any other 5.x value, including a
            	// 5.1.1 build with a different suffix, falls through to PLUGINS5xx.
            	if(talendVersion.equals("5.1.1.r84309")) {
					eclipse.computeEclipseClasspathFromPlugins(talendHome, new ArrayList<String>(Arrays.asList(PLUGINS511)), cp);
				}
				else if(talendVersion.equals("5.2.2.r99271")) {
					eclipse.computeEclipseClasspathFromPlugins(talendHome, new ArrayList<String>(Arrays.asList(PLUGINS522)), cp);
				}
				else if(talendVersion.startsWith("5.")) {
					eclipse.computeEclipseClasspathFromPlugins(talendHome, new ArrayList<String>(Arrays.asList(PLUGINS5xx)), cp);
				}
				else if(talendVersion.startsWith("6.1.1")) {
					eclipse.computeEclipseClasspathFromPlugins(talendHome, new ArrayList<String>(Arrays.asList(PLUGINS611)), cp);
				}
				else if(talendVersion.startsWith("6.")) {
					eclipse.computeEclipseClasspathFromPlugins(talendHome, new ArrayList<String>(Arrays.asList(PLUGINS6xx)), cp);
				} else if(talendVersion.startsWith("7.")) {
					eclipse.computeEclipseClasspathFromPlugins(talendHome, new ArrayList<String>(Arrays.asList(PLUGINS7xx)), cp);
				}				
				else {
					eclipse.computeEclipseClasspathFromPlugins(talendHome, new ArrayList<String>(Arrays.asList(PLUGINS6xx)), cp);
				}
            }
            
            // Checked only after plugin resolution, so an empty talendHome never triggers this
            // warning; missing jars are logged, but the partial class path is still returned.
            if (!cp.isComplete()) {
                BLIB.SOME_JARS_NOT_FOUND.log(logger);
            }
        }
        
        return cp;
    }
}
