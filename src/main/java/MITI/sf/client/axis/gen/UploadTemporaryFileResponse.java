package MITI.sf.client.axis.gen;

/**
 * The reply of an uploaded temporary file.
 */
public class UploadTemporaryFileResponse {
}
