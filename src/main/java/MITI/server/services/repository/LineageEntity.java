package MITI.server.services.repository;

import MITI.server.services.common.external.Entity;

/**
 * An entity reached by a lineage lookup, with the flags of the lineage node it becomes.
 */
public class LineageEntity extends Entity {

	private int flags = 0;

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}
}
