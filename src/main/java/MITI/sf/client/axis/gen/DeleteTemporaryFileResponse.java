package MITI.sf.client.axis.gen;

/**
 * The reply of a deleted temporary file.
 */
public class DeleteTemporaryFileResponse {
}
