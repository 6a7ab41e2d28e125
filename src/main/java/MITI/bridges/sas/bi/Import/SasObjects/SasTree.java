package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Tree;

import java.rmi.RemoteException;

/**
 * A folder; its folder is its parent tree, none for a top folder.
 */
public class SasTree extends SasObjectBase
{
	public SasTree( Tree tree ) throws RemoteException
	{
		super( tree );
		final Tree parent = tree.getParentTree();
		if( parent != null )
			setFolderId( parent.getId() );
	}
}
