package MITI.sf.client.axis.gen;

/**
 * The reply of a deleted log file.
 */
public class DeleteLogFileResponse {
}
