/*
 * Builds the XML logged in place of a null response: one NullResponse element holding a fixed
 * message and a Log child with the given events. Conversation substitutes it whenever it is handed
 * a null response.
 */
package MITI.mimb.executable.debug;

import MITI.mimb.executable.responses.Response;
import MITI.util.log.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.util.Collection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A response that prints the message saying null response was received by MIMB.
 */
public class NullResponse extends Response {

    @Override
    public Element printTo(Node pParent, Collection<LogEvent> pLogEvents) {
        // With no parent node the element is appended to the inherited document, and the same
        // namespace URI is declared both as the default namespace and under its prefix.
        Element xe = XmlUtil.appendNewElement(pParent == null ? document : pParent, null, "NullResponse");
        xe.setAttribute("xmlns", SoapUtil.NS_MIMB_EXE.getUri());
        xe.setAttribute("xmlns:" + SoapUtil.NS_MIMB_EXE.getPrefix(), SoapUtil.NS_MIMB_EXE.getUri());

        xe.setTextContent("MIMB received a null response, there is probably something wrong. Please check the log.");

        // The Log element is appended even when there are no events, so it may be empty.
        Element loe = XmlUtil.appendNewElement(xe, null, "Log");
        if (pLogEvents != null) {
            for (LogEvent le : pLogEvents) {
                printLogEvent(loe, le);
            }
        }
        return xe;
    }

    @Override
    public void printTo(StringBuffer pXml) {
    }
}
