/*
 * Exposes only the first entry of a zip archive as a plain stream. The constructor moves to that
 * entry, reads then return -1 at its end rather than running into later entries, and close closes
 * the archive.
 */
package MITI.bridges.file.common.compression;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class ZipInputCompressionStream extends InputStream {

    private ZipInputStream stream;

    /**
     * For an archive with no entries, getNextEntry returns null and reads return -1 at once.
     */
    public ZipInputCompressionStream(InputStream stream) throws IOException {
        this.stream = new ZipInputStream(stream);

        //position stream to the zip entry
        this.stream.getNextEntry();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return stream.read(b, off, len);
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return stream.read(b);
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
