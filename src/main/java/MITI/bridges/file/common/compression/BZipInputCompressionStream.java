/*
 * Wraps a stream in Hadoop's bzip2 decompressor, which expects data positioned just after the "BZ"
 * signature, so a leading signature is consumed first. Every read call delegates to that
 * decompressor.
 */
package MITI.bridges.file.common.compression;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.hadoop.io.compress.bzip2.CBZip2InputStream;

public class BZipInputCompressionStream extends InputStream {

    private static final String HEADER = "BZ";
    private static final int HEADER_LEN = HEADER.length();
    private InputStream stream;

    public BZipInputCompressionStream(InputStream stream) throws IOException {
        InputStream is = null;

        BufferedInputStream bis = new BufferedInputStream(stream); //length of header before the mark
        // A two-byte mark limit is enough because reset only follows reading at most the header
        // length.
        bis.mark(HEADER_LEN);
        byte[] buf = new byte[HEADER_LEN];
        // Non-matching bytes rewind the stream, and so does a one-byte read, since the unfilled
        // zero byte never matches. A match, or an empty stream returning -1, leaves the position
        // after them.
        if (bis.read(buf, 0, HEADER_LEN) != -1 && new String(buf).compareTo(HEADER) != 0) {
            bis.reset();
        }
        is = new CBZip2InputStream(bis);

        this.stream = is;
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
