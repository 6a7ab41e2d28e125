package MITI.server.services.repositoryview;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The identifier of an entity as the repository view shows it.
 */
public class DisplayObjectIdentifier extends ObjectIdentifier {

	public DisplayObjectIdentifier(ObjectIdentifier identifier) {
		super(identifier);
	}
}
