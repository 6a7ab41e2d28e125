package MITI.sf.client.axis.gen;

/**
 * The content of a directory of the agent's file system.
 */
public class GetDirectoryContentResponse {
}
