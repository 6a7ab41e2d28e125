/*
 * Implements the data quality service over a REST XML endpoint: the request becomes a hand-built
 * XML string, MimbRestUtil posts it to the stored URL, and the reply's root must be an
 * ExportSemanticTypesResponse before it is parsed. The static createXmlRequest and
 * parseXmlResponse reach the same private builder and parser without an instance. Only a log is
 * read from the response.
 */
package MITI.sf.client.rest;

import MITI.sf.client.axis.gen.DataQuality;
import MITI.sf.client.axis.gen.ExportSemanticTypesRequest;
import MITI.sf.client.axis.gen.ExportSemanticTypesResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * REST client for DataQuality.
 * 
 */
public class DataQualityRest implements DataQuality
{
    private URL url;

    public DataQualityRest(URL url) {
        this.url = url;
    }

    /**
     * Returns null for any request that is not an ExportSemanticTypesRequest.
     */
    public static String createXmlRequest(Object request)
    {
        if (request instanceof ExportSemanticTypesRequest)
            return createRequestXml((ExportSemanticTypesRequest)request);
        return null;
    }

    /**
     * Does nothing for other roots; otherwise response must be an ExportSemanticTypesResponse or
     * the cast throws.
     */
    public static void parseXmlResponse(Element rootNode, Object response)
    {
        if (XmlUtil.isElementNode(rootNode, SoapUtil.NS_DATAQUALITY, "ExportSemanticTypesResponse"))
            parseExportSemanticTypesResponse(rootNode, (ExportSemanticTypesResponse)response);
    }

    /**
     * Builds one empty element whose only data is the escaped file path attribute.
     */
    private static String createRequestXml(ExportSemanticTypesRequest request)
    {
        StringBuffer xml = new StringBuffer(); 
        xml.append("<ExportSemanticTypesRequest");
        xml.append(" filePath=\"" + XmlUtil.escapeXml(request.getFilePath()) + "\"");
        xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        xml.append(" xmlns=\"http://tools.example/schema/fileaccess/5\"/>");

        return xml.toString();
    }

    private static void parseExportSemanticTypesResponse(Element rootNode, ExportSemanticTypesResponse response)
    {
        LogType log = new LogType();
        // The log is read from the root's first child element and attached only when it holds at
        // least one message.
        LogRest.parseLog(XmlUtil.getFirstElement(rootNode), log);
        if (log.getMessage() != null && log.getMessage().length > 0)
            response.setLog(log);
    }

    @Override
    public ExportSemanticTypesResponse updateSemanticTypes(ExportSemanticTypesRequest request) throws RemoteException, MimbAgentFault
    {
        String payload = createRequestXml(request);

        Document resultDoc = MimbRestUtil.callRestXmlApi(url, payload);
        Element rootNode = resultDoc.getDocumentElement();
        // Any other root yields null rather than an exception.
        if (XmlUtil.isElementNode(rootNode, SoapUtil.NS_DATAQUALITY, "ExportSemanticTypesResponse"))
        {
            ExportSemanticTypesResponse response = new ExportSemanticTypesResponse();
            parseExportSemanticTypesResponse(rootNode, response);
            return response;
        }

        return null;
    }
}
