package MITI.server.services.glossary;

import MITI.sdk.MIRElementType;

/**
 * The entity types of the glossary.
 */
public final class GlossaryConstants {

	private GlossaryConstants() {
	}

	/** The entity type of a business term. */
	public static final int TERM = MIRElementType.TERM;
}
