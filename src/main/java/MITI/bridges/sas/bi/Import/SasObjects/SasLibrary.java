/*
 * Wraps a SAS library metadata object, reading its base fields, first folder, libref and engine
 * once in the constructor; a RemoteException from any getter aborts construction.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.SASLibrary;

import java.rmi.RemoteException;

/**
 * A SAS library: its libref and engine.
 */
public class SasLibrary extends SasObjectBase
{
	private final String _libref;
	private final String _engine;
	
	public SasLibrary( SASLibrary library ) throws RemoteException
	{
		super( library );
		readFolder( library );
		_libref = library.getLibref();
		_engine = library.getEngine();
	}
	
	public String getLibref()
	{
		return _libref;
	}
	
	public String getEngine()
	{
		return _engine;
	}
}
