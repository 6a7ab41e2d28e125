package MITI.bridges.norbevia.repository._10.Import;

import MITI.bridges.norbevia.repository.common.NorbeviaRepositoryImportInterface;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The launcher of the import of the content store of a Norbevia 10 server.
 */
public class MIRNorbevia10RepositoryImportInterface extends NorbeviaRepositoryImportInterface
{
	/**
	 * Named by string: the bridge runs in its own Java process.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.repository._10.Import.MIRNorbevia10RepositoryImport$RepositoryMultiModelImport";

	@Override
	protected String getBridgeClass()
	{
		return BRIDGE_CLASS;
	}

	@Override
	protected String getBridgeJar()
	{
		return "Norbevia10Repository.jar";
	}

	@Override
	protected BridgeSpecificationLiteral getSpecificationLiteral()
	{
		return MBLST.BRIDGE_SPEC_NORBEVIA10REPOSITORY_IMPORT;
	}
}
