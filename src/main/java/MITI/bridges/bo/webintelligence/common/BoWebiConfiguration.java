/*
 * Locates the Web Intelligence installation from properties that BoConfiguration.run writes into a
 * map, and stores three path strings that the getters later return. configureInstallation must run
 * before the getters give anything but empty strings. The java/lib directory is required, and any
 * failure in finding it throws. The bin and Connection Server directories are read only at or
 * above the 14_0 threshold, and when either is missing the method just logs a warning.
 */
package MITI.bridges.bo.webintelligence.common;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * Configure BO Web Intelligence installation.
 */
public class BoWebiConfiguration 
{
	// fields
	private MIRLogger logger;
	private String webiPath;
	private String pathConnectionServerBin;
	private String connectionServer;
	
	/**
	 * Constructor builds the BO Web Intelligence configuration.
	 * 
	 * @param theLogger MIR Logger.
	 */
	public BoWebiConfiguration( MIRLogger theLogger )
	{
		logger = theLogger;
		// Empty defaults keep the getters from returning null when configureInstallation was not
		// called, threw, or took the pre-14_0 path.
		webiPath = "";
		pathConnectionServerBin = "";
		connectionServer = "";
	}
	
	/**
	 * Configure installation.
	 * 
	 * @param theOptions bridge options.
	 * @param theSetup macro values.
	 */
	public void configureInstallation( MimbOptions theOptions, MIRSetup theSetup ) throws MIRException
	{
		// get base bo configuration
		BoConfiguration boConfiguration = new BoConfiguration( theSetup, logger );
		Map<String, String> properties = new TreeMap<String, String>();
		boConfiguration.run( properties );

		String commonFileDir = properties.get( "commonFiles" );
		// A missing or empty commonFiles entry means no installation was found; the later java/lib
		// checks depend on this directory.
		if( commonFileDir == null || commonFileDir.isEmpty() )
		{
			throw new MIRException( MBI_BOWEB.COULD_NOT_DETECT_BO_INSTALLATION.getMessage() );
		}
		
		// Get java sdk
		File commonFileDirectory = new File( commonFileDir );
		if( !commonFileDirectory.exists() )
		{
			throw new MIRException( MBI_BOWEB.COULD_NOT_DETECT_BO_INSTALLATION.getMessage() );
		}

		// construct path to web intelligence
		File javaDirectory = new File( commonFileDirectory, "java/lib" );
		if( !javaDirectory.exists() )
		{
			BLIB.WRN_FILE_NOT_FOUND.log( javaDirectory.getPath() );
			throw new MIRException( MBI_BOWEB.COULD_NOT_DETECT_BO_INSTALLATION.getMessage() );
		}
		webiPath = javaDirectory.getPath();
		MBI_BOWEB.DETECTED_BO_JAVA_SDK.log( webiPath );
		
		String boVersion = theOptions.getOptionValue( MBI_BOWEB.BP_VERSION.getParameterId(), true );
		// String compareTo orders the option value lexicographically against the threshold id, so
		// older versions leave both connection fields empty.
		if(  boVersion.compareTo( MBI_BOWEB.BP_VERSION_ENUM_14_0.getId() ) >= 0 )
		{
			// Get bin directory
			String binDir = properties.get( "bindir" );
			if( binDir != null && !binDir.isEmpty() )
			{
				File binDirectory = new File( binDir );
				if( !binDirectory.exists() )
				{
					BLIB.WRN_FILE_NOT_FOUND.log( binDir );
				}
				// The bin directory goes before the inherited PATH, joined with the platform path
				// separator, so its entries are found first; a missing directory is still used
				// after the warning.
				pathConnectionServerBin = binDir + File.pathSeparator + System.getenv( "PATH" );
			}

			// Get Connection Server working directory
			String connectionServerDir = properties.get( "connectionServerDir" );
			if( connectionServerDir != null && !connectionServerDir.isEmpty() )
			{
				File connectionServerDirectory = new File( connectionServerDir );
				if( !connectionServerDirectory.exists() )
				{
					BLIB.WRN_FILE_NOT_FOUND.log( connectionServerDir );
				}
				connectionServer = connectionServerDirectory.getPath();
			}
		}
	}
	
	// webiPath
	public final String getWebiPath()
	{
		return webiPath;
	}
	
	// pathConnectionServerBin
	public final String getPathConnectionServerBin()
	{
		return pathConnectionServerBin;
	}
	
	// connectionServer
	public final String getConnectionServer()
	{
		return connectionServer;
	}
}
