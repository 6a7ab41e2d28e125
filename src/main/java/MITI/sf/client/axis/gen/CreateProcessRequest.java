package MITI.sf.client.axis.gen;

/**
 * Asks the agent for a MIMB process to reuse by later requests.
 */
public class CreateProcessRequest {
}
