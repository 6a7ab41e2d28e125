package MITI.bridges.norbevia.repository.rn.Import;

import MITI.bridges.norbevia.repository.common.NorbeviaRepositoryImportInterface;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * The launcher of the import of the content store of a Norbevia ReportNet server.
 */
public class MIRNorbeviaRnRepositoryImportInterface extends NorbeviaRepositoryImportInterface
{
	/**
	 * Named by string: the bridge runs in its own Java process.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.repository.rn.Import.MIRNorbeviaRnRepositoryImport$RepositoryMultiModelImport";

	@Override
	protected String getBridgeClass()
	{
		return BRIDGE_CLASS;
	}

	@Override
	protected String getBridgeJar()
	{
		return "NorbeviaRnRepository.jar";
	}

	@Override
	protected BridgeSpecificationLiteral getSpecificationLiteral()
	{
		return MBLST.BRIDGE_SPEC_NORBEVIARNREPOSITORY_IMPORT;
	}
}
