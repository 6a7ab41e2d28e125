/*
 * Fills a fixed XML login template either with a serialized-session token or with a user name,
 * password and authentication value, returning the result as indented XML text. Each update method
 * parses the stored template afresh, writes text into the attr elements whose name attribute it
 * recognizes, and hands the document to serializeDocument. The template string is set only by the
 * constructor, so calls never affect one another.
 */
package MITI.bridges.bo.common;

import MITI.MIRException;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LoginTemplate
{
// MEMBERS //

    /** The XML login template. */
    private String template;

    /** Define Username node attribute name. */
    private static final String ATTR_USER_NAME = "userName";

    /** Define Password node attribute name. */
    private static final String ATTR_PASSWORD = "password";

    /** Define Authentication node attribute name. */
    private static final String ATTR_AUTH = "auth";



    /**
     * Constructor.
     *
     * @param template The XML template.
     */
    public LoginTemplate (String template)
    {
        this.template = template;
    }


    /**
     * Sets the attr named tokenType to the literal serializedSession and the attr named logonToken
     * to the given token, matching names ignoring case; other attr elements are left untouched.
     * Returns null when the template has no attr elements.
     */
    @SuppressWarnings("nls")
    public String updateWithSerializedSession (String logonToken) throws MIRException
    {
        Document doc = XmlParser.parseXMLString(template);
        // getElementsByTagName searches the whole document in document order, so nested attr
        // elements are included too.
        NodeList attrElements = doc.getElementsByTagName("attr");
        if (XmlParser.isEmpty(attrElements))
        {
            return null;
        }

        for (int i = 0, count = attrElements.getLength(); i < count; ++i)
        {
            Element elem = (Element)attrElements.item(i);
            String attrName = elem.getAttribute("name");
            if ("tokenType".equalsIgnoreCase(attrName))
            {
                elem.setTextContent("serializedSession");
            }
            else if ("logonToken".equalsIgnoreCase(attrName))
            {
                // setTextContent replaces all children of the element with the token text; a null
                // token leaves it empty.
                elem.setTextContent(logonToken);
            }
        }
        return serializeDocument(doc);
    }


    /**
     * Same pattern as updateWithSerializedSession, filling the attrs named userName, password and
     * auth, compared ignoring case.
     */
    @SuppressWarnings("nls")
    public String updateWithCredentials (String username, String password, String auth) throws MIRException
    {
        Document doc = XmlParser.parseXMLString(template);
        NodeList attrElements = doc.getElementsByTagName("attr");
        if (XmlParser.isEmpty(attrElements))
        {
            return null;
        }

        for (int i = 0, count = attrElements.getLength(); i < count; ++i)
        {
            Element elem = (Element)attrElements.item(i);
            String attrName = elem.getAttribute("name");
            if (ATTR_USER_NAME.equalsIgnoreCase(attrName))
            {
                elem.setTextContent(username);
            }
            else if (ATTR_PASSWORD.equalsIgnoreCase(attrName))
            {
                elem.setTextContent(password);
            }
            else if (ATTR_AUTH.equalsIgnoreCase(attrName))
            {
                elem.setTextContent(auth);
            }
        }
        return serializeDocument(doc);
    }


    /**
     * Returns the serialized document.
     *
     * @param doc Document to be serialized.
     * @return String representation of the serialized document.
     *
     * @throws MIRException
     */
    private String serializeDocument (Document doc) throws MIRException
    {
        DOMSource domSource = new DOMSource(doc);
        StringWriter stringWriter = new StringWriter();
        StreamResult result = new StreamResult(stringWriter);

        try
        {
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();

            // Set property for indentation.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
            // Writes the whole DOM into the StringWriter; with INDENT set, the output is
            // line-broken and indented.
            transformer.transform(domSource, result);
        }
        catch (TransformerConfigurationException e)
        {
            // Every transform failure, including the factory configuration Error, is rethrown
            // wrapped in MIRException, so callers handle one checked type.
            throw new MIRException(e);
        }
        catch (TransformerFactoryConfigurationError e)
        {
            throw new MIRException(e);
        }
        catch (TransformerException e)
        {
            throw new MIRException(e);
        }

        return stringWriter.toString();
    }

}
