package MITI.bridges.norbevia.repository._8.Import;

import MITI.bridges.norbevia.repository.common.NorbeviaRepositoryImportInterface;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The launcher of the import of the content store of a Norbevia 8.0 to 8.2 server.
 */
public class MIRNorbevia8RepositoryImportInterface extends NorbeviaRepositoryImportInterface
{
	/**
	 * Named by string: the bridge runs in its own Java process.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.repository._8.Import.MIRNorbevia8RepositoryImport$RepositoryMultiModelImport";

	@Override
	protected String getBridgeClass()
	{
		return BRIDGE_CLASS;
	}

	@Override
	protected String getBridgeJar()
	{
		return "Norbevia8Repository.jar";
	}

	@Override
	protected BridgeSpecificationLiteral getSpecificationLiteral()
	{
		return MBLST.BRIDGE_SPEC_NORBEVIA8REPOSITORY_IMPORT;
	}
}
