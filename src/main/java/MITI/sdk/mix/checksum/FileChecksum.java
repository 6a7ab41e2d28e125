/*
 * Reads a stored checksum back from a file or string and compares two files by it. The value
 * follows a <structure> tag that must lie between <checksum> and </checksum>, and exactly 32
 * characters after that tag are kept. main compares two files and maps the outcome to an exit
 * status.
 */
package MITI.sdk.mix.checksum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileChecksum extends MixChecksum {

    private String structure;



    public FileChecksum(final String structure, final String format) {
        // Keeps the 32-character text that getStructure returns.
        this.structure = structure;
    }




    public static FileChecksum read(File f) {

        // Anything other than a readable regular file yields null.
        if (f.isFile() && f.canRead()) { // OK
        } else { // NOK
            return null;
        }

        // only the beginning of the file is read
        final char[] cbuff = new char[4096];

        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"))) {
            in.read(cbuff);
        } catch (IOException e) {
            // ignore
        }

        // The buffer has 4096 chars, and slots not filled by the read stay as NUL characters in
        // the string.
        final String s = new String(cbuff);
        return read(s);
    }



    public static FileChecksum read(String fileContent) {

        final String structHeader = "<structure>";

        if (fileContent != null) {
            int cs = fileContent.indexOf("<checksum>");
            int ce = fileContent.indexOf("</checksum>");

            // Both checksum tags must be present; otherwise the result is null.
            if (cs > -1 && ce > -1) {

                String structure = getSubstring(fileContent, structHeader, cs, ce);


                if (structure != null) {
                    return new FileChecksum(structure, "");
                }
            }
        }

        return null;
    }


    private static String getSubstring(String fileContent, String header, int cs, int ce) {
        // The structure tag is searched from the checksum start and must lie strictly between the
        // two checksum tags. The 32 characters after it are returned.
        int hs = fileContent.indexOf(header, cs);
        if (hs > cs && hs < ce) {
            final int cslen = 32; // length of the checksum in characters
            return fileContent.substring(hs + header.length(), hs + header.length() + cslen);
        }

        return null;
    }

    @Override
    public String getStructure() {
        return structure;
    }

    public static ChecksumDiff compare(File f1, File f2) {
        return compare(read(f1), read(f2));
    }

    public static void main(String[] args) {

        // Exit status is 3 for a wrong argument count, 1 with no source checksum, 2 with no
        // destination checksum, 0 when equal, and -1 otherwise.
        if (args.length != 2) {
            System.err.println("Missing source or target file");
            System.exit(3);
        }

        FileChecksum source = read(new File(args[0]));
        if (source == null) {
            System.err.println("Missing checksum on source");
            System.exit(1);
        }

        FileChecksum destination = read(new File(args[1]));
        if (destination == null || destination.getStructure() == null) {
            System.err.println("Missing checksum on destination");
            System.exit(2);
        }

        ChecksumDiff diff = compare(source, destination);

        System.out.println("ChecksumDiff: " + diff.toString());
        if (diff == ChecksumDiff.EQUAL) {
            System.exit(0);
        }

        System.exit(-1);

    }



}
