package MITI.bridges.sas.bi.Import;

import MITI.MIRException;
import MITI.bridges.sas.bi.Import.SasContainers.SasDataReader;
import MITI.bridges.sas.bi.Import.SasObjects.SasObjectBase;
import MITI.messages.MIRSas.MBI_SASBI;

import com.sas.metadata.remote.CMetadata;
import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.Collections;
import java.util.List;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;

/**
 * Wraps one MdFactoryImpl. initializeFactory must run before the other instance methods, since
 * _factory stays null until then.
 */
public class SASManager
{
	/// The factory used for SAS communication
	private MdFactoryImpl _factory;
	
	/// Stream for redirecting logging messages from SAS 
	private final OutputStream _outputStream;
	
	public SASManager( OutputStream outputStream )
	{
		_outputStream = outputStream;
	}
	
	/**
	 * Creates the factory to be used for SAS communication.
	 */
	public void initializeFactory()
	{
		try
		{
			final boolean debug = false;
			_factory = new MdFactoryImpl( debug );
			
			/// In debug mode, turn off SAS debugging and logging and redirect its output.
			if( debug ) 
			{
				_factory.setDebug(false);
				_factory.setLoggingEnabled(false);
				_factory.getUtil().setOutputStream( _outputStream );
				_factory.getUtil().setLogStream( _outputStream );
			}
		}
		catch( Exception e )
		{
			// A failure here is only logged, so _factory can stay null and later calls then fail
			// inside their own try blocks.
			MBI_SASBI.WRN_GENERAL.log( e, e.getMessage() );
		}
	}
	
	/**
	 * Connects to a SAS server using the supplied credentials and SAS profile.
	 * @param serverName The server name
	 * @param userName The SAS username
	 * @param password The SAS password
	 * @param profileName The SAS CORBA profile
	 * @throws MIRException Thrown if a connection failure or permission error is encountered
	 */
	public void connectToServer( String serverName, String userName, String password, String profileName ) throws MIRException
	{
		try
		{
			_factory.getConnection().makeOMRConnection( serverName, userName, password, profileName );
		}
		catch( MdException e )
		{
			// Only three cases become MIRException: no cause at all, COMM_FAILURE or
			// NO_PERMISSION. Any other cause is logged when a severity is present, and the method
			// returns normally.
			Throwable throwable = e.getCause();
			if( throwable == null )
				throw new MIRException( MBI_SASBI.ERROR_CONNECTING_TO_SERVER.getMessage( serverName, e.getLocalizedMessage() ), e );
			String severity = e.getSASMessageSeverity();
			String message = e.getSASMessage();
			if( severity != null )
				MBI_SASBI.WRN_GENERAL.log( throwable, severity + ": " + message );
			if( throwable instanceof COMM_FAILURE )
				throw new MIRException( MBI_SASBI.ERROR_CONNECTING_TO_SERVER.getMessage( serverName, e.getLocalizedMessage() ), e );
			else if( throwable instanceof NO_PERMISSION )
				throw new MIRException( MBI_SASBI.ERROR_CONNECTING_TO_SERVER.getMessage( serverName, e.getLocalizedMessage() ), e );
		}
		catch( RemoteException e )
		{
			throw new MIRException( MBI_SASBI.ERROR_CONNECTING_TO_SERVER.getMessage( serverName, e.getMessage() ), e );
		}
	}
	
	/**
	 * Retrieves all metadata repositories.
	 * @return A list of all metadata repositories, or empty list upon error
	 */	
	public List<CMetadata> getAllRepositories()
	{        
		try
		{
			return _factory.getOMIUtil().getRepositories();
		}
		catch( Exception e )
		{	   
			// The full stack trace is appended because the exception itself is swallowed here.
			MBI_SASBI.WRN_GENERAL.log( e, String.format( "%s: %s", e.getMessage(), getStackTrace( e ) ) );

			// Callers get the same empty list for a failed lookup as for a server with no
			// repositories.
			return Collections.emptyList();
		}
	}
	
	/**
	 * Reads SAS data using the supplied data reader. Errors encountered while reading are logged.
	 * @param <T> The SAS object type to be read.
	 * @param dataReader The data reader implementation.
	 * @param repository The name of the repository from which data is to be read.
	 * @throws MIRException Declared for callers; read errors are logged instead of thrown
	 */
	public <T extends SasObjectBase> void readData( SasDataReader<T> dataReader, String repository ) throws MIRException
	{
		try
		{
			dataReader.readData( repository, _factory );
		}
		catch( Exception e )
		{
			MBI_SASBI.WRN_GENERAL.log( e, String.format( "%s: %s", e.getMessage(), getStackTrace( e ) ) );
		}
	}
	
	/**
	 * Returns the text printStackTrace would print, including the chained causes.
	 */
	public static String getStackTrace( final Throwable throwable )
	{
	     final StringWriter sw = new StringWriter();
	     final PrintWriter pw = new PrintWriter( sw, true );
	     throwable.printStackTrace( pw );
	     return sw.getBuffer().toString();
	}	
}
