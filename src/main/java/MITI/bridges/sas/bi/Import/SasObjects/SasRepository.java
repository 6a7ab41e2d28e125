/*
 * Wraps a repository entry, building its id from the fully qualified id and the repository type's
 * technical name; no folder is read.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import MITI.bridges.sas.bi.Import.SasObjectTypes;

import com.sas.metadata.remote.CMetadata;

/**
 * A metadata repository of the server.
 */
public class SasRepository extends SasObjectBase
{
	public SasRepository( CMetadata repository )
	{
		super( new SasObjectId( repository.getFQID(), SasObjectTypes.REPOSITORY.getTechName() ), repository.getName(), repository.getDesc() );
	}
}
