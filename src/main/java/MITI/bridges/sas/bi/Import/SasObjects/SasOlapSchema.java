/*
 * Wraps an OLAP schema metadata object and keeps its folder and the id of each of its cubes, in
 * the order getCubes returns them.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Cube;
import com.sas.metadata.remote.OLAPSchema;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An OLAP schema and the ids of its cubes.
 */
public class SasOlapSchema extends SasObjectBase
{
	private final List<String> _cubeIds = new ArrayList<>();
	
	public SasOlapSchema( OLAPSchema schema ) throws RemoteException
	{
		super( schema );
		readFolder( schema );
		for( final Cube cube : schema.getCubes() )
			_cubeIds.add( cube.getId() );
	}
	
	public List<String> getCubeIds()
	{
		// Callers get a read-only view, so they cannot change the ids collected in the
		// constructor.
		return Collections.unmodifiableList( _cubeIds );
	}
}
