package MITI.sf.client.axis.gen;

/**
 * Starts an extended run as a MIMB process.
 */
public class StartMimbExtendedRequest {
}
