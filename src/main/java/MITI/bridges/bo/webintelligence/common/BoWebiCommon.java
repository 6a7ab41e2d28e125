/*
 * Builds the Java class path for the Web Intelligence bridges from the BO version option.
 * configureWebiClassPath walks a chain of version thresholds from newest to oldest and picks three
 * things: the bridge SDK jar name, a list of BO SDK jars and, from the 14_0_6 threshold up, an
 * extra list of rest jars. It then adds the bridge jars from the bridge's Java directory and the
 * BO jars from the BO Java SDK directory. The jar arrays are fixed tables that only this selection
 * reads.
 */
package MITI.bridges.bo.webintelligence.common;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Common code for all Web Intelligence bridges.
 */
public class BoWebiCommon
{
	// Jars for BO DE 11.0
	private static final String[] JARS1100 = { 
			"boconfig.jar", 
			"cecore.jar", 
			"celib.jar", 
			"ceplugins.jar", 
			"cesession.jar", 
			"CorbaIDL.jar", 
			"ebus405.jar", 
			"jtools.jar", 
			"webi.jar"
	};
	
	// Jars for BO DE 11.5
	private static final String[] JARS1150 = { 
			"boconfig.jar", 
			"cecore.jar", 
			"celib.jar", 
			"ceplugins.jar", 
			"cesession.jar", 
			"CorbaIDL.jar", 
			"ebus405.jar", 
			"jtools.jar", 
			"rebean.wi.jar",
			"rebean.common.jar", 
			"rebean.fc.jar", 
			"rebean.jar", 
			"wilog.jar"
	};
	
	// Jars for BO DE 12.0
	private static final String[] JARS1200 = { 
			"boconfig.jar", 
			"cecore.jar", 
			"celib.jar", 
			"cesession.jar", 
			"CorbaIDL.jar", 
			"ebus405.jar", 
			"jtools.jar", 
			"logging.jar",
			"rebean.common.jar", 
			"rebean.fc.jar", 
			"rebean.wi.jar", 
			"rebean.jar", 
			"wilog.jar",
			"external/xpp3.jar", 
			"external/xpp3_min.jar"
	};
	
	// Jars for BO DE 12.1
	private static final String[] JARS1210 = { 
			"boconfig.jar", 
			"cecore.jar", 
			"celib.jar", 
			"cesession.jar", 
			"CorbaIDL.jar", 
			"ebus405.jar", 
			"jtools.jar", 
			"logging.jar",
			"rebean.common.jar", 
			"rebean.fc.jar", 
			"rebean.wi.jar", 
			"rebean.jar", 
			"wilog.jar",
			"external/xpp3.jar", 
			"external/xpp3_min.jar"
	};
	
	// Jars for BO DE 14.0
	private static final String[] JARS1400 = {
            "cecore.jar", 
            "celib.jar", 
            "cesession.jar", 
            "corbaidl.jar", 
            "ebus405.jar", 
            "logging.jar", 
            "xpp3.jar", 
            "ceaspect.jar", 
            "aspectjrt.jar", 
            "TraceLog.jar", 
            "bcm.jar", 
            "freessl201.jar", 
            "certjFIPS.jar", 
            "cryptojFIPS.jar", 
            "ssljFIPS.jar", 
            "commons-codec-1.4.jar", 
            "CTPlugin_idl.jar", 
            "ie_proxies.jar", 
            "protobuf.jar", 
            "cdz_cluster_mgmt_types_idl.jar", 
            "cdzidl.jar", 
            "cvom.jar", 
            "guice-1.0.jar", 
            "GenericContainer_idl.jar", 
            "GenericContainer_proxy.jar", 
            "IEPlugin_idl.jar", 
            "inproc_container.jar", 
            "org.eclipse.emf.common_2.4.0.v200902171115.jar", 
            "org.eclipse.emf.ecore.xmi_2.4.1.v200902171115.jar", 
            "org.eclipse.emf.ecore_2.4.2.v200902171115.jar", 
            "org.eclipse.equinox.common_3.4.0.v20080421-2006.jar", 
            "org.eclipse.equinox.registry_3.4.0.v20080516-0950.jar", 
            "org.eclipse.osgi_3.4.3.R34x_v20081215-1030.jar", 
            "rom.jar", 
            "webi_proxies.jar",
            "rebean.common.jar",
            "rebean.wi.adapter.jar",
            "rebean.wi.jar",
            "rebean.wi.model.jar",
            "rebean.wi.server.commands.jar",
            "rebean.wi.server.jar",
            "rebean.wi.server.requests.jar",
            "sdk.core.jar",
            "sdk.core.server.common.jar",
            "sdk.core.server.corba.jar",
            "sdk.core.server.jar",
            "sdk.core.session.cms.jar",
            "sdk.core.session.jar",
            "dsl_engine.jar",
            "dsl_sdk_commands.jar",
            "dsl_sdk_requests.jar",
            "dsl_sdk_services.jar",
	};
	
	// Jars for BO DE 14.1
	private static final String[] JARS1410 = {
            "cecore.jar", 
            "celib.jar", 
            "cesession.jar", 
            "corbaidl.jar", 
            "ebus405.jar", 
            "logging.jar", 
            "xpp3.jar", 
            "ceaspect.jar", 
            "aspectjrt.jar", 
            "TraceLog.jar", 
            "bcm.jar", 
            "freessl201.jar", 
            "certjFIPS.jar", 
            "cryptojFIPS.jar", 
            "ssljFIPS.jar"
	};
	
	// rest jars for BO 14.0.6
	private static final String[] RESTJARS1406 = {
			"commons-lang-2.1.jar"
	};
	
	// Jars for BO DE 14.3
	private static final String[] JARS1430 = {
            "cecore.jar", 
            "celib.jar", 
            "cesession.jar", 
            "corbaidl.jar", 
            "ebus405.jar", 
            "logging.jar", 
            "xpp3.jar", 
            "ceaspect.jar", 
            "aspectjrt.jar", 
            "TraceLog.jar", 
            "bcm.jar", 
            "freessl201.jar", 
            "certjFIPS.jar", 
            "cryptojFIPS.jar", 
            "ssljFIPS.jar"
	};
	
	// rest jars for BO 14.3.x
	private static final String[] RESTJARS1430 = {
			"commons-lang-2.3.jar"
	};	

	// Jars for BO DE 14.3.2
	private static final String[] JARS1432 = {
            "cecore.jar", 
            "celib.jar", 
            "cesession.jar", 
            "corbaidl.jar", 
            "ebus405.jar", 
            "logging.jar", 
            "xpp3.jar", 
            "ceaspect.jar", 
            "aspectjrt.jar", 
            "TraceLog.jar", 
            "bcm.jar", 
            "freessl201.jar", 
            "sapjce.jar"
	};
	
	// rest jars for BO 14.3.2
	private static final String[] RESTJARS1432 = {
			"commons-lang-2.3.jar"
	};	

	/**
	 * Configure the class path.
	 */
	public static void configureWebiClassPath(ClassPath theClassPath,
	                                          MimbOptions theOptions,
	                                          BoConfiguration theBoConfiguration, 
	                                          BridgeEnvironment theBridgeEnvironment,
	                                          MIRLogger theLogger) throws MIRException
	{
		// The version chain below fills these; every branch that does not throw sets jarSDK and
		// jarsSDK, so neither is null when added to the class path.
		String jarSDK = null;
		String[] jarsSDK = null;
		// Stays null below the 14_0_6 threshold, because only the three newest branches assign it;
		// the null check before adding it relies on that.
		String[] restJarsSDK = null;
		// Root for the BO SDK jar names, which are relative paths and can include a subfolder such
		// as external/xpp3.jar.
		File bopathJava = theBoConfiguration.getJavaSdkDir();
		// Root for the bridge's own jars: BoCommon.jar, BoWebIntelligenceCommon.jar and the chosen
		// jarSDK.
		File bridgejavadir = theBridgeEnvironment.getJavaDirectory();

		// The comparisons below use String.compareTo, which is lexicographic, so the chain depends
		// on the option ids sorting in version order. Tests run from the newest threshold down and
		// the first one the value reaches or passes wins; a value at or above the 14_3 id but
		// below the 14_3_2 id takes the second branch.
		String boVersion = theOptions.getOptionValue(MBI_BOWEB.BP_VERSION.getParameterId(), true);
		if( boVersion.compareTo(MBI_BOWEB.BP_VERSION_ENUM_14_3_2.getId()) >= 0 )
		{
			// All 14.x branches share BoWebIntelligence1400.jar and differ only in their BO jar
			// list and rest jar list.
			jarSDK = "BoWebIntelligence1400.jar";
			jarsSDK = JARS1432;
			restJarsSDK = RESTJARS1432;
		}
		else if( boVersion.compareTo(MBI_BOWEB.BP_VERSION_ENUM_14_3.getId()) >= 0 )
		{
			jarSDK = "BoWebIntelligence1400.jar";
			jarsSDK = JARS1430;
			restJarsSDK = RESTJARS1430;
		}
		else if( boVersion.compareTo(MBI_BOWEB.BP_VERSION_ENUM_14_0_6.getId()) >= 0 )
		{
			jarSDK = "BoWebIntelligence1400.jar";
			jarsSDK = JARS1410;
			restJarsSDK = RESTJARS1406;
		}
		else if( boVersion.compareTo(MBI_BOWEB.BP_VERSION_ENUM_14_0.getId()) >= 0 )
		{
			// From the 14_0 threshold up to just below 14_0_6, the long JARS1400 list is used and
			// no rest jars are added.
			jarSDK = "BoWebIntelligence1400.jar";
			jarsSDK = JARS1400;
		}
		else if( boVersion.compareTo(MBI_BOWEB.BP_VERSION_ENUM_12_1.getId()) >= 0 )
		{
			// Both 12.x branches share BoWebIntelligence1200.jar, and their two jar lists hold the
			// same names.
			jarSDK = "BoWebIntelligence1200.jar";
			jarsSDK = JARS1210;
		}
		else if( boVersion.compareTo(MBI_BOWEB.BP_VERSION_ENUM_12_0.getId()) >= 0 )
		{
			jarSDK = "BoWebIntelligence1200.jar";
			jarsSDK = JARS1200;
		}
		else if( boVersion.compareTo(MBI_BOWEB.BP_VERSION_ENUM_11_5.getId()) >= 0 )
		{
			jarSDK = "BoWebIntelligence1150.jar";
			jarsSDK = JARS1150;
		}
		else if( boVersion.compareTo(MBI_BOWEB.BP_VERSION_ENUM_11_0.getId()) >= 0 )
		{
			jarSDK = "BoWebIntelligence1100.jar";
			jarsSDK = JARS1100;
		}
		else
		{
			// Any value below the 11_0 threshold is rejected, so no class path entries are added
			// for it.
			throw new MIRException( MBCM.INVALID_BRIDGE_OPTION_ENUM_VALUE.getMessage( boVersion, MBI_BOWEB.BP_VERSION.getText() ) );
		}

		// Bridge jars are added first, then the BO SDK jars, then the rest jars, in that call
		// order.
		theClassPath.addRelativePaths(bridgejavadir, new String[] { "BoCommon.jar", "BoWebIntelligenceCommon.jar", jarSDK });
		theClassPath.addRelativePaths(bopathJava, jarsSDK);
		// Only versions at or above the 14_0_6 threshold get past this check.
		if( restJarsSDK != null )
		{
			theClassPath.addRelativePaths(bopathJava, restJarsSDK);
		}
		// Missing jars only log a warning and do not stop the method.
		if (!theClassPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(theLogger);
	}
}
