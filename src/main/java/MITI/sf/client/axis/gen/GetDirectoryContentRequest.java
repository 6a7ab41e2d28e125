package MITI.sf.client.axis.gen;

/**
 * Asks for the content of a directory of the agent's file system.
 */
public class GetDirectoryContentRequest {
}
