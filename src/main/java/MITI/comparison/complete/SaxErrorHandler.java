/*
 * Sends every SAX warning, error and fatal error to the same comparison log message, carrying the
 * exception text. None of the three methods throws, so this handler by itself never aborts a
 * parse.
 */
package MITI.comparison.complete;

import MITI.messages.MIRComparisonUtil.CMPU;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SaxErrorHandler implements ErrorHandler {



    @Override
    public void error(SAXParseException exception) throws SAXException {
        CMPU.XML_PARSING_ERROR.log(new Object[]{exception.toString()});
    }

    @Override
    public void fatalError(SAXParseException exception) throws SAXException {
        CMPU.XML_PARSING_ERROR.log(new Object[]{exception.toString()});
    }

    @Override
    public void warning(SAXParseException exception) throws SAXException {
        CMPU.XML_PARSING_ERROR.log(new Object[]{exception.toString()});
    }
}
