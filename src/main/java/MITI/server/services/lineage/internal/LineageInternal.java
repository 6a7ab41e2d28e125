package MITI.server.services.lineage.internal;

/**
 * The lineage service as the server's other services hold it; LineageTracer and its in-memory
 * and repository implementations extend it.
 */
public abstract class LineageInternal {
}
