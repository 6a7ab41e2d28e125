package MITI.sf.client.axis.gen;

/**
 * The reply of a deleted temporary directory.
 */
public class DeleteTemporaryDirectoryResponse {
}
