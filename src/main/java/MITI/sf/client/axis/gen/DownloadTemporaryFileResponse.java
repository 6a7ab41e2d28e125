package MITI.sf.client.axis.gen;

/**
 * The reply of a downloaded temporary file (its content went to the request's file).
 */
public class DownloadTemporaryFileResponse {
}
