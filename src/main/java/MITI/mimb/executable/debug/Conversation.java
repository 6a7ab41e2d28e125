/*
 * Writes each request and response passed to it into its own UTF-8 XML file in the setup's model
 * bridge XML conversation directory, leaving out password-bearing bridge parameters on the way.
 * The constructor takes the next number from a class-wide counter, so every file one Conversation
 * writes carries the same sequence number in its name. When the directory setting is null or
 * empty, both log methods do nothing. Null requests and responses are replaced by NullRequest and
 * NullResponse, so a file is still written for them.
 */
package MITI.mimb.executable.debug;

import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.responses.Response;
import MITI.util.log.LogEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;

/**
 * Manages logging of request-response to conversation separate file.
 * It uses the model bridge XML conversation directory of the setup
 * to store the request/response content.
 */
public class Conversation {
    /**
     * Shared by all instances and incremented in each constructor, so the first Conversation gets
     * 1 and the second gets 2.
     */
    private static int globalRequestSeq = 0;
    private int requestSeq = 0;
    private File conversationDir = null;

    public Conversation(final MIRSetup setup) {
        requestSeq = ++globalRequestSeq;

        String dir = setup.getModelBridgeXmlConversationDirectory();
        if (dir != null && !dir.isEmpty()) {
            conversationDir = new File(dir);
        }
    }

    public void logRequest(Request pRequest) {
        if (conversationDir != null) {
            if (pRequest == null) {
                pRequest = new NullRequest();
            }
            // The try-with-resources closes the writer, and any IOException from creating or
            // writing the file is caught and dropped, so the call returns normally.
            try (OutputStreamWriter out = getOutputStream(pRequest)) {
                writeScrubbedContent(out, pRequest.toString());
                out.flush();
            } catch (IOException ex) {
            }
        }
    }

    public void logResponse(Response pResponse, Collection<LogEvent> pLogEvents) {
        if (conversationDir != null) {
            if (pResponse == null) {
                pResponse = new NullResponse();
            }
            try (OutputStreamWriter out = getOutputStream(pResponse)) {
                writeScrubbedContent(out, pResponse.toXmlString(pLogEvents));
                out.flush();
            } catch (IOException ex) {
            }
        }
    }

    private OutputStreamWriter getOutputStream(final Object classInstance) throws IOException {
        // createTempFile puts a unique part between prefix and suffix, so repeated calls with the
        // same sequence number never overwrite each other; a null request in conversation 3, for
        // example, goes to a file whose name starts with "NullRequest_3_".
        final File file = File.createTempFile(classInstance.getClass().getSimpleName() + "_" + requestSeq + "_", ".xml", conversationDir);
        OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
        return out;
    }

    /**
     * Writes the text, leaving out every BridgeParameter element whose start tag mentions a password.
     */
    private static void writeScrubbedContent(OutputStreamWriter writer, final String fulltext) throws IOException {
        int temp = 0;
        int prev = 0;
        do {
            boolean bPwd = false;
            final String ttl = "<BridgeParameter";
            final String attr = "Password";
            // Text before each start tag is copied, then prev moves past the element: past its
            // first '>' if that tag is self-closing, otherwise past the '>' of the next closing
            // tag. The element is written only if the case-sensitive "Password" falls inside its
            // start tag. For example, "a<BridgeParameter Name=\"Password\"/>b" is written as "ab".
            // When no tag is left, indexOf gives -1, which fails temp >= prev and ends the loop,
            // and the final write copies the tail.
            temp = fulltext.indexOf(ttl, prev);
            if (temp >= prev) {
                writer.write(fulltext.substring(prev, temp));
                prev = fulltext.indexOf(">", temp);
                int pwd = fulltext.indexOf(attr, temp);
                if (pwd > temp && pwd < prev) {
                    bPwd = true;
                }
                if (fulltext.charAt(prev - 1) != '/') {
                    prev = fulltext.indexOf(">", fulltext.indexOf("</BridgeParameter", prev + 1) + 1);
                }
                prev++;
                if (!bPwd) {
                    writer.write(fulltext.substring(temp, prev));
                }
            }
        } while (temp != -1);
        writer.write(fulltext.substring(prev));
    }

}
