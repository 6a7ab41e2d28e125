package MITI.server.services.lineage;

/**
 * Whether a trace follows the control links (filters, joins, lookups) beside the data links.
 */
public enum ControlType {
	/** Data links only. */
	NONE,
	/** Data and control links. */
	SIMPLE
}
