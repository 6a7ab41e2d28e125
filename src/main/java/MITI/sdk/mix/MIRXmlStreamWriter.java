/*
 * Writes XML to a character stream one call at a time, tracking open elements on two parallel
 * stacks of names and prefixes. After writeStartElement the start tag stays open so attributes and
 * namespaces can be appended. The next child, text, comment or instruction closes it with '>',
 * while writeEndElement on a still-open tag emits a self-closing '/>'. Prefixes are inherited from
 * the parent, a name is qualified only where the prefix changes, and namespace URIs are remembered
 * per prefix so a default xmlns can be emitted. Each nesting level adds one copy of the indent
 * string before tags, except right after text.
 */
package MITI.sdk.mix;

import MITI.util.XmlUtil;
import MITI.util.XmlVersion;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Stack;

public class MIRXmlStreamWriter {
    private Writer writer;

    /**
     * Holds the names exactly as written, so a qualified name such as "b:item" is popped back for
     * the matching closing tag; it always has the same depth as prefixesStack.
     */
    private Stack<String> elementNamesStack = new Stack<String>();
    private Stack<String> prefixesStack = new Stack<String>();
    private HashMap<String, String> prefixToUri = new HashMap<String, String>();
    /**
     * NEW means no start tag is waiting for its '>'; STARTED means one is open and attributes may
     * still be added.
     */
    private int ELEMENT_STATE_NEW = 0;
    private int ELEMENT_STATE_STARTED = 1;
    private int currentElementState = ELEMENT_STATE_NEW;

    private XmlVersion xmlVersion;

    private String indent = "";
    private String currentIndentation = "";

    /**
     * Set after text so the next tag or comment skips its indentation and stays on the text's
     * line, giving <b>x</b> rather than a line break before </b>.
     */
    private boolean hasElementValue = false;

    /**
     * Constructor without identation
     */
    public MIRXmlStreamWriter(Writer writer,boolean xml11) {
        this(writer, xml11, "");
    }

    public MIRXmlStreamWriter(Writer writer, boolean xml11, String indent) {
        this.writer = writer;
        this.xmlVersion = xml11 ? XmlVersion.XML_11 : XmlVersion.XML_10;
        this.indent = indent;
    }

    // Prints the XML header
    public void writeStartDocument() throws IOException {
        writer.write(xmlVersion.getDecl("UTF-8"));
        writer.write("\n");
    }

    public void writeStartElement(String localName) throws IOException {
        writeStartElement(null, localName);
    }

    public void writeStartElement(String prefix, String localName) throws IOException {

        // Closes the parent's open start tag with '>' and a newline before the child begins.
        ensureElementEnd(true);

        if (hasElementValue) {
            // skip identation writting, since
            // element has value
            hasElementValue = false;
        } else {
            writer.write(currentIndentation);
        }

        currentIndentation = currentIndentation + indent;

        // A null or empty prefix inherits the parent's prefix; at the root it becomes empty.
        if (prefix == null || prefix.length() == 0) {
            if (!prefixesStack.isEmpty()) {
                String stackedPrefix = prefixesStack.peek();
                if (stackedPrefix != null) {
                    prefix = stackedPrefix;
                } else {
                    prefix = "";
                }
            } else {
                prefix = "";
            }
        }

        writer.write('<');
        // With a parent prefix of "a", writeStartElement("item") inherits "a" and writes <item,
        // while writeStartElement("b", "item") writes <b:item.
        if (prefix.length() > 0) {
            if (prefixesStack.isEmpty() || !prefix.equals(prefixesStack.peek())) {
                // qualify the name only when the prefix differs from the parent's
                localName = prefix + ":" + localName;
            }
        }
        writer.write(localName);
        currentElementState = ELEMENT_STATE_STARTED;

        // A prefix that differs from the parent's writes a default xmlns with the URI already recorded by
        // writeNamespace, if any. Recorded URIs stay after the declaring element ends.
        if (!prefixesStack.isEmpty()) {
            if (!prefix.equals(prefixesStack.peek()) && prefixToUri.get(prefix) != null){
                writeAttribute("xmlns", prefixToUri.get(prefix));
            }
        }
        elementNamesStack.push(localName);
        prefixesStack.push(prefix);
    }

    public void writeEndElement() throws IOException {
        if (elementNamesStack.isEmpty()) {
            throw new IllegalStateException("Elements stack is empty");
        }

        // Removes one indent level; with an empty indent, indentLength equals the current length,
        // so nothing changes.
        int indentLength = currentIndentation.length() - indent.length();
        if (indentLength >= 0 && indentLength < currentIndentation.length()) {
            currentIndentation = currentIndentation.substring(0, indentLength);
        }

        String name = elementNamesStack.pop();
        prefixesStack.pop();

        // NEW here means content already closed the start tag, so a full closing tag is needed;
        // otherwise the start tag is still open and becomes self-closing.
        if (currentElementState == ELEMENT_STATE_NEW) {
            if (hasElementValue) {
                // skip identation writting, since
                // element has value
                hasElementValue = false;
            } else {
                writer.write(currentIndentation);
            }
            writer.write("</");
            writer.write(name);
            writer.write(">\n");
        } else {
            writer.write("/>\n");
        }
        currentElementState = ELEMENT_STATE_NEW;
    }

    public void writeNamespace(String prefix, String uri) throws IOException {
        // Needs an open start tag, because writeAttribute throws otherwise. For example, after
        // writeStartElement("a", "root") at the root, writeNamespace("a", "u") writes xmlns:a="u"
        // and then xmlns="u".
        writeAttribute("xmlns:" + prefix, uri);
        prefixToUri.put(prefix, uri);
        if (!prefixesStack.isEmpty()) {
            if (prefix.equals(prefixesStack.peek())) {
                writeAttribute("xmlns", uri);
            }
        }
    }

    public void writeAttribute(String name, String value) throws IOException {
        // Attributes are only legal while a start tag is open, that is, between writeStartElement
        // and the next content or end call.
        if (currentElementState == ELEMENT_STATE_NEW) {
            throw new IllegalStateException("Invalid XML writer state: " + currentElementState);
        }

        writer.write(' ');
        writer.write(name);
        writer.write("=\"");
        writer.write(XmlUtil.escapeXml(value, xmlVersion));
        writer.write('"');
    }

    public void writeAttribute(String prefix, String localName, String value) throws IOException {
        writeAttribute(prefix + ":" + localName, value);
    }

    public void writeCharacters(String text) throws IOException {
        // Closes a pending start tag without a newline so the text follows '>' directly.
        ensureElementEnd(false);
        writer.write(XmlUtil.escapeXml(text, xmlVersion));
        hasElementValue = true;
    }

    public void flush() throws IOException {
        writer.flush();
    }

    private void checkElementsClosure() {
        if (!elementNamesStack.isEmpty()) {
            String names = "";
            // Pops every remaining name into the message, which leaves the stack empty.
            while (!elementNamesStack.isEmpty()) {
                names += " " + elementNamesStack.pop();
            }
            throw new IllegalStateException("Closing document without closing elements: " + names);
        }
    }

    public void writeEndDocument() {
        // Only verifies that all elements were closed; it neither flushes nor closes the writer.
        checkElementsClosure();
    }

    /**
     * Ensure that elements was closed.
     */
    private void ensureElementEnd(boolean newline) throws IOException {
        // The stack check keeps a '>' from being written when no element is open.
        if (currentElementState != ELEMENT_STATE_NEW && !elementNamesStack.isEmpty()) {
            writer.write(">");
            if (newline) {
                writer.write('\n');
            }
        }
        currentElementState = ELEMENT_STATE_NEW;
    }

    public void writeComment(String comment) throws IOException {
        ensureElementEnd(true);
        if (hasElementValue) {
            // skip identation writting, since
            // element has value
            hasElementValue = false;
        } else {
            writer.write(currentIndentation);
        }

        writer.write("<!--");
        // A null comment yields an empty <!----> rather than an error.
        if (comment != null) {
            writer.write(comment);
        }
        writer.write("-->\n");
    }

    public void writeProcessingInstruction(String data) throws IOException {
        // Unlike comments, no indentation is written before the instruction, and hasElementValue
        // is left unchanged.
        ensureElementEnd(true);
        writer.write("<?");
        writer.write(data);
        writer.write("?>\n");
    }

    public void close() throws IOException {
        // If elements remain open this throws before flushing, so the underlying writer is then
        // neither flushed nor closed.
        checkElementsClosure();
        writer.flush();
        writer.close();
    }
}
