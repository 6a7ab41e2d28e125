package MITI.mimb.executable.requests;

import MITI.util.XmlUtil;

import java.util.function.BiConsumer;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Prints a request as an XML document: its root element, named as {@link Request#decodeXmlRequest}
 * reads it back, filled by the request's serializer.
 */
final class RequestDocument {

	private RequestDocument() {
	}

	static String print(Request request, String rootName, BiConsumer<Document, Element> serializer) {
		try {
			Document document = XmlUtil.getDocumentBuilder().newDocument();
			Element rootElement = document.createElement(rootName);
			document.appendChild(rootElement);
			serializer.accept(document, rootElement);
			return request.toString(document, rootElement);
		}
		catch (ParserConfigurationException pce) {
			return pce.toString();
		}
	}
}
