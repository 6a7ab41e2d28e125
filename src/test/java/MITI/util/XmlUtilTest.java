package MITI.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import MITI.MIRException;
import MITI.util.XmlUtil.NsName;

class XmlUtilTest
{
	private static final NsName NS = new NsName("a", "urn:a");

	@Test
	void writtenDocumentParsesBack() throws Exception
	{
		Document document = XmlUtil.getDocumentBuilder().newDocument();
		Element root = XmlUtil.appendNewElement(document, null, "Root");
		XmlUtil.addNamespaceAttribute(root, NS);
		XmlUtil.setElementValue(XmlUtil.appendNewElement(root, NS, "Item"), "x < y & \"z\"");
		XmlUtil.appendNewElement(root, null, "Item");
		StringBuffer xml = new StringBuffer();
		XmlUtil.printXml(document, xml);

		Element parsed = XmlUtil.parseString(xml.toString());
		assertTrue(XmlUtil.isElementNode(parsed, null, "Root"));
		assertEquals(2, XmlUtil.getChildElements(parsed, "Item").size());
		assertEquals(1, XmlUtil.getChildElements(parsed, NS, "Item").size());
		assertEquals("x < y & \"z\"", XmlUtil.getElementValue(XmlUtil.getFirstElement(parsed, NS, "Item")));
		assertNull(XmlUtil.getFirstElement(parsed, "Missing"));
		assertEquals("", XmlUtil.getNonNullElementValue(null));
		assertThrows(MIRException.class, () -> XmlUtil.parseString("<a><b></a>"));
	}

	@Test
	void escapingFollowsTheXmlVersion() throws Exception
	{
		String text = "a\u0001b\tc'\uD83D\uDE00\uD800";
		assertEquals("a&#1;b&#9;c&apos;\uD83D\uDE00", XmlUtil.escapeXml(text, XmlVersion.XML_11));
		assertEquals("ab&#9;c&apos;\uD83D\uDE00", XmlUtil.escapeXml(text, XmlVersion.XML_10));
		assertTrue(XmlUtil.containsUnprintableXmlCharacters(text));
		assertFalse(XmlUtil.containsUnprintableXmlCharacters("tab\tand \uD83D\uDE00"));
		// XML 1.1 text with a control character reads back
		Element parsed = XmlUtil.parseString(XmlVersion.XML_11.getDecl("UTF-8") + "<r a=\"" + XmlUtil.escapeXml("1\u0001\n2", XmlVersion.XML_11) + "\"/>");
		assertEquals("1\u0001\n2", parsed.getAttribute("a"));
	}
}
