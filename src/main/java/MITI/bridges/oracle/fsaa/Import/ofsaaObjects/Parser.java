/*
 * SAX handler that hands each element to an OfsaaObjectLoader: startElement asks it to create an
 * object from the tag name and attributes, characters collect the text, and endElement passes that
 * text to finalizeObject. Each endElement overwrites obj, so after parsing getObject returns what
 * finalizeObject gave for the last closing tag, the root.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Parser extends DefaultHandler {
    
	OfsaaObjectLoader objectLoader = null;
	BaseOfsaaObject obj = null;
	StringBuilder sbuilder = new StringBuilder();
	
	public Parser(OfsaaObjectLoader objectLoader) {
		super();
		this.objectLoader = objectLoader;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split one text run over several calls, so chunks are appended rather than
		// stored.
		this.sbuilder.append(ch, start, length);
	}
	
	@Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The buffer is cleared only when an element starts, so a parent's text also carries its
		// last child's text: for <A><B>x</B>y</A>, the end of B sees x and the end of A sees xy.
		this.sbuilder = new StringBuilder();
		this.objectLoader.createObject(qName, attributes);
	}
	
	@Override
    public void endElement(String uri,
            String localName,
            String qName)
     throws SAXException
    {
		
		String text = this.sbuilder.toString();
		this.obj = objectLoader.finalizeObject(qName, text);
 	}	
	
	public BaseOfsaaObject getObject() {
		return this.obj;
	}
}
