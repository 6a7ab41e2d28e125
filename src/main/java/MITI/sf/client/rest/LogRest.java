/*
 * Implements the Log interface as an HTTP XML client: each request object becomes a single XML
 * element string, is sent to the stored URL through MimbRestUtil.callRestXmlApi, and the root
 * element of the returned document is mapped back into a response object. Each operation is built
 * from three pieces: a static append method that writes the element, a private createRequestXml
 * overload that wraps it in a fresh buffer, and the public interface method that checks the
 * reply's root and calls a static parse method. The static createXmlRequest and parseXmlResponse
 * reuse the same appenders and parsers by dispatching on the request class or the root element
 * name. Replies that carry events share parseLogEvents, and replies that carry log lines use
 * parseLog. The only shared state is url, which is read-only after construction.
 */
package MITI.sf.client.rest;

import MITI.util.log.LogEvent;
import MITI.sf.client.axis.gen.CreateLogFileRequest;
import MITI.sf.client.axis.gen.CreateLogFileResponse;
import MITI.sf.client.axis.gen.DeleteLogFileRequest;
import MITI.sf.client.axis.gen.DeleteLogFileResponse;
import MITI.sf.client.axis.gen.GetEventPositionRequest;
import MITI.sf.client.axis.gen.GetEventPositionResponse;
import MITI.sf.client.axis.gen.GetEventsCountRequest;
import MITI.sf.client.axis.gen.GetEventsCountResponse;
import MITI.sf.client.axis.gen.GetEventsPageRequest;
import MITI.sf.client.axis.gen.GetEventsPageResponse;
import MITI.sf.client.axis.gen.GetLogLinesRequest;
import MITI.sf.client.axis.gen.GetNextEventsRequest;
import MITI.sf.client.axis.gen.GetNextEventsResponse;
import MITI.sf.client.axis.gen.GetOperationStatusRequest;
import MITI.sf.client.axis.gen.GetOperationStatusResponse;
import MITI.sf.client.axis.gen.Log;
import MITI.sf.client.axis.gen.LogEventsRequest;
import MITI.sf.client.axis.gen.LogEventsResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.PurgeLogEventsRequest;
import MITI.sf.client.axis.gen.PurgeLogEventsResponse;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Each interface method makes one call and keeps nothing between calls, so its result depends only
 * on the request and the reply document.
 */
public class LogRest implements Log
{
	/**
	 * This is the endpoint for every call. It is assigned only in the constructor and read by each
	 * interface method.
	 */
	private URL url;

	public LogRest(URL url)
	{
		this.url=url;
	}
	
	/**
	 * Dispatches on the runtime class of request. A request of any other class, or null
	 * (instanceof is false for null), matches no branch, nothing is appended, and an empty string
	 * is returned.
	 */
	public static String createXmlRequest(Object request)
	{
		StringBuffer buf=new StringBuffer();
		
		if(request instanceof CreateLogFileRequest) appendCreateLogFileRequest(buf,(CreateLogFileRequest) request); 
		else if(request instanceof DeleteLogFileRequest) appendDeleteLogFileRequest(buf,(DeleteLogFileRequest) request); 
		else if(request instanceof GetLogLinesRequest) appendGetLogLinesRequest(buf,(GetLogLinesRequest) request); 
		else if(request instanceof GetEventsCountRequest) appendGetEventsCountRequest(buf,(GetEventsCountRequest) request); 
		else if(request instanceof GetEventsPageRequest) appendGetEventsPageRequest(buf,(GetEventsPageRequest) request); 
		else if(request instanceof GetEventPositionRequest) appendGetEventPositionRequest(buf,(GetEventPositionRequest) request); 
		else if(request instanceof GetOperationStatusRequest) appendGetOperationStatusRequest(buf,(GetOperationStatusRequest) request); 
		else if(request instanceof GetNextEventsRequest) appendGetNextEventsRequest(buf,(GetNextEventsRequest) request); 
		else if(request instanceof PurgeLogEventsRequest) appendPurgeLogEventsRequest(buf,(PurgeLogEventsRequest) request); 
		else if(request instanceof LogEventsRequest) appendLogEventsRequest(buf,(LogEventsRequest) request); 

		return buf.toString();
	}
	
	/**
	 * The parser is chosen by testing e against NS_LOG and each response name through
	 * XmlUtil.isElementNode. The caller must pass a response object of the class that matches the
	 * root, or the cast throws ClassCastException. A GetLogLinesResponse root fills a LogType. A
	 * root that matches nothing leaves response untouched.
	 */
	public static void parseXmlResponse(Element e,Object response)
	{
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"CreateLogFileResponse")) parseCreateLogFileResponse(e,(CreateLogFileResponse) response);
		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"DeleteLogFileResponse")) parseDeleteLogFileResponse(e,(DeleteLogFileResponse) response);

		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetLogLinesResponse"))
			parseLog(e,(LogType) response);
			
		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetEventsCountResponse")) 
			parseGetEventsCountResponse(e,(GetEventsCountResponse) response);
			
		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetEventsPageResponse"))
			parseGetEventsPageResponse(e,(GetEventsPageResponse) response);
	
		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetEventPositionResponse")) 
			parseGetEventPositionResponse(e,(GetEventPositionResponse) response);
		
		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetOperationStatusResponse")) 
			parseGetOperationStatusResponse(e,(GetOperationStatusResponse) response);
		
		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetNextEventsResponse")) 
			parseGetNextEventsResponse(e,(GetNextEventsResponse) response);
		
		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"PurgeLogEventsResponse")) 
			parsePurgeLogEventsResponse(e,(PurgeLogEventsResponse) response);
		
		else if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"LogEventsResponse")) 
			parseLogEventsResponse(e,(LogEventsResponse) response);
	}

	private static void appendCreateLogFileRequest(StringBuffer buf,CreateLogFileRequest request)
	{
		// The XML is built by string concatenation rather than a DOM. prefix is free text, so it
		// passes through XmlUtil.escapeXml before it is placed between the quotes.
		buf.append("<CreateLogFileRequest");
			buf.append(" prefix=\""+XmlUtil.escapeXml(request.getPrefix())+"\"");
		
			// Every request ends its attribute list with these same three declarations. The
			// element itself carries no prefix, so it takes the default namespace declared last.
			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			// The element is self-closing because this request has no child content.
			buf.append("/>");
	}
	
	/**
	 * The overload is picked at compile time from the static type of the argument. The string it
	 * returns is identical to what createXmlRequest builds for the same object.
	 */
	private String createRequestXml(CreateLogFileRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendCreateLogFileRequest(buf,request);
		return buf.toString();
	}
	
	private static void parseCreateLogFileResponse(Element e,CreateLogFileResponse response) 
	{
		// DOM getAttribute returns an empty string, not null, for a missing attribute, so a reply
		// without fileHandle or filePath yields "" in those fields.
		response.setFileHandle(e.getAttribute("fileHandle"));
		response.setFilePath(e.getAttribute("filePath"));
	}
	
	@Override
	public CreateLogFileResponse createLogFile(CreateLogFileRequest request)throws RemoteException,MimbAgentFault
	{
		// Every interface method below runs the same steps: build the request string, pass it with
		// url to MimbRestUtil.callRestXmlApi, then inspect the root element of the returned
		// document.
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		// A root with any other name or namespace makes the method return null instead of
		// throwing, so callers must check for null.
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"CreateLogFileResponse"))
		{
			CreateLogFileResponse response=new CreateLogFileResponse();
			parseCreateLogFileResponse(e,response);
			return response;
		}
		
		return null;
	}
	
	private static void appendDeleteLogFileRequest(StringBuffer buf,DeleteLogFileRequest request)
	{
		buf.append("<DeleteLogFileRequest");
			// fileHandle is escaped the same way as prefix in the create request.
			buf.append(" fileHandle=\""+XmlUtil.escapeXml(request.getFileHandle())+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append("/>");
	}
	
	private String createRequestXml(DeleteLogFileRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendDeleteLogFileRequest(buf,request);
		return buf.toString();
	}
	
	/**
	 * No attributes are read, so the returned object only records that the root element matched.
	 */
	private static void parseDeleteLogFileResponse(Element e,DeleteLogFileResponse response) 
	{
	}
	
	@Override
	public DeleteLogFileResponse deleteLogFile(DeleteLogFileRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"DeleteLogFileResponse"))
		{
			DeleteLogFileResponse response=new DeleteLogFileResponse();
			parseDeleteLogFileResponse(e,response);
			return response;
		}
		
		return null;
	}
	
	private static void appendGetLogLinesRequest(StringBuffer buf,GetLogLinesRequest request)
	{
		buf.append("<GetLogLinesRequest");
			buf.append(" fileHandle=\""+XmlUtil.escapeXml(request.getFileHandle())+"\"");
			// startLine, maxLines and level are converted to text without escaping. For example,
			// startLine 0 and maxLines 100 appear as startLine="0" maxLines="100".
			buf.append(" startLine=\""+request.getStartLine()+"\"");
			buf.append(" maxLines=\""+request.getMaxLines()+"\"");
			buf.append(" level=\""+request.getLevel()+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append("/>");
	}
	
	private String createRequestXml(GetLogLinesRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendGetLogLinesRequest(buf,request);
		return buf.toString();
	}
	
	/**
	 * hasMoreLines is true only for the text "true" in any letter case, so an absent attribute
	 * gives false. Message children are looked up in NS_COMMON, not NS_LOG. The array is sized to
	 * the list and filled in list order, so a reply without messages gives a zero-length array,
	 * not null.
	 */
	public static void parseLog(Element e,LogType response) 
	{
		response.setHasMoreLines(Boolean.parseBoolean(e.getAttribute("hasMoreLines")));
		
		List<Element> list=(List<Element>)(List) XmlUtil.getChildElements(e,SoapUtil.NS_COMMON,"Message");
		
		MessageType[] messages=new MessageType[list.size()];
		
		int i=0;
		for(Element ee:list)
		{
			MessageType m=new MessageType();
			
			// Each message gets its own UTC calendar, so no two messages share a Calendar
			// instance, and the timestamp text is parsed as a UTC date.
			Calendar cal=DateUtil.getUtcCalendar();
			cal.setTime(DateUtil.parseUtcDate(ee.getAttribute("timestamp")));
			
			m.setTimestamp(cal);
			m.setThreadId(ee.getAttribute("threadId"));
			// The type attribute is converted to the generated MessageLevel through its fromString
			// method.
			m.setType(MessageLevel.fromString(ee.getAttribute("type")));
			m.set_value(XmlUtil.getNonNullElementValue(ee));
			// A missing code or stackTrace attribute arrives as an empty string, never null.
			m.setCode(ee.getAttribute("code"));
			m.setStackTrace(ee.getAttribute("stackTrace"));
			
			messages[i++]=m;
		}
		
		response.setMessage(messages);
	}
	
	@Override
	public LogType getLogLines(GetLogLinesRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetLogLinesResponse"))
		{
			LogType response=new LogType();
			parseLog(e,response);
			return response;
		}
		
		return null;
	}

	private static void appendGetEventsCountRequest(StringBuffer buf,GetEventsCountRequest request)
	{
		buf.append("<GetEventsCountRequest");
			buf.append(" eventsSessionId=\""+request.getEventsSessionId()+"\"");
			buf.append(" level=\""+request.getLevel()+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append("/>");
	}
	
	private String createRequestXml(GetEventsCountRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendGetEventsCountRequest(buf,request);
		return buf.toString();
	}
	
	@Override
	public GetEventsCountResponse getEventsCount(GetEventsCountRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		// Like every interface method here, a non-matching root gives null, while a matching root
		// with bad content makes the parser throw.
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetEventsCountResponse"))
		{
			GetEventsCountResponse response=new GetEventsCountResponse();
			parseGetEventsCountResponse(e,response);
			return response;
		}
		
		return null;
	}
	
	public static void parseGetEventsCountResponse(Element e,GetEventsCountResponse response)
	{
		// count="42" gives 42. A missing attribute is "", and that, or a value outside the int
		// range, throws NumberFormatException out of getEventsCount instead of returning null.
		response.setCount(Integer.parseInt(e.getAttribute("count")));
	}
	
	private static void appendGetEventsPageRequest(StringBuffer buf,GetEventsPageRequest request)
	{
		buf.append("<GetEventsPageRequest");
			buf.append(" eventsSessionId=\""+request.getEventsSessionId()+"\"");
			buf.append(" level=\""+request.getLevel()+"\"");
			// With startNum 100 and maxEvents 50, the element carries startNum="100"
			// maxEvents="50", followed by the namespace declarations.
			buf.append(" startNum=\""+request.getStartNum()+"\"");
			buf.append(" maxEvents=\""+request.getMaxEvents()+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append("/>");
	}
	
	private String createRequestXml(GetEventsPageRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendGetEventsPageRequest(buf,request);
		return buf.toString();
	}
	
	@Override
	public GetEventsPageResponse getEventsPage(GetEventsPageRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetEventsPageResponse"))
		{
			GetEventsPageResponse response=new GetEventsPageResponse();
			parseGetEventsPageResponse(e, response);
			return response;
		}
		
		return null;
	}

	public static void parseGetEventsPageResponse(Element e,GetEventsPageResponse response)
	{
		// The events are the LogEvent children of the response root in NS_LOG.
		response.setLogEvents(parseLogEvents(e));
	}

	private static void appendGetEventPositionRequest(StringBuffer buf,GetEventPositionRequest request)
	{
		buf.append("<GetEventPositionRequest");
			buf.append(" eventsSessionId=\""+request.getEventsSessionId()+"\"");
			buf.append(" level=\""+request.getLevel()+"\"");
			buf.append(" sequenceNum=\""+request.getSequenceNum()+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append("/>");
	}

	private String createRequestXml(GetEventPositionRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendGetEventPositionRequest(buf,request);
		return buf.toString();
	}
	
	@Override
	public GetEventPositionResponse getEventPosition(GetEventPositionRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetEventPositionResponse"))
		{
			GetEventPositionResponse response=new GetEventPositionResponse();
			parseGetEventPositionResponse(e, response);
			return response;
		}
		
		return null;
	}

	public static void parseGetEventPositionResponse(Element e,GetEventPositionResponse response)
	{
		// Parsed like count: a missing or non-integer position throws NumberFormatException.
		response.setPosition(Integer.parseInt(e.getAttribute("position")));
	}

	private static void appendGetOperationStatusRequest(StringBuffer buf,GetOperationStatusRequest request)
	{
		buf.append("<GetOperationStatusRequest");
			// the operation id is sent as the events session id
			buf.append(" eventsSessionId=\""+request.getOperationId()+"\"");
			buf.append(" level=\""+request.getLevel()+"\"");
			// The wire names differ from the getter names: getAfterEventSequence is sent as
			// afterSequenceNum and getMaxLogEvents as maxEvents.
			buf.append(" afterSequenceNum=\""+request.getAfterEventSequence()+"\"");
			buf.append(" maxEvents=\""+request.getMaxLogEvents()+"\"");
			// waitTime is written as plain text with no conversion.
			buf.append(" waitTime=\""+request.getWaitTime()+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append("/>");
	}

	private String createRequestXml(GetOperationStatusRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendGetOperationStatusRequest(buf,request);
		return buf.toString();
	}
	
	@Override
	public GetOperationStatusResponse getOperationStatus(GetOperationStatusRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetOperationStatusResponse"))
		{
			GetOperationStatusResponse response=new GetOperationStatusResponse();
			parseGetOperationStatusResponse(e, response);
			return response;
		}
		
		return null;
	}

	public static void parseGetOperationStatusResponse(Element e,GetOperationStatusResponse response)
	{
		// A missing statusCode gives "", which throws NumberFormatException. statusCode must also
		// fit a short (-32768..32767), a missing operationId reads as "" and a missing
		// thereMoreLogEvents as false.
		response.setOperationId(e.getAttribute("operationId"));
		response.setStatusCode(Short.parseShort(e.getAttribute("statusCode")));
		response.setThereMoreLogEvents(Boolean.parseBoolean(e.getAttribute("thereMoreLogEvents")));
		
		// Events are read only after the scalar attributes, so a NumberFormatException from
		// statusCode stops parsing before any event is built.
		response.setLogEvents(parseLogEvents(e));
	}

	private static void appendGetNextEventsRequest(StringBuffer buf,GetNextEventsRequest request)
	{
		buf.append("<GetNextEventsRequest");
			buf.append(" eventsSessionId=\""+request.getEventsSessionId()+"\"");
			buf.append(" level=\""+request.getLevel()+"\"");
			// As in the operation status request, getAfterEventSequence maps to the
			// afterSequenceNum attribute.
			buf.append(" afterSequenceNum=\""+request.getAfterEventSequence()+"\"");
			buf.append(" maxEvents=\""+request.getMaxEvents()+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append("/>");
	}
	
	private String createRequestXml(GetNextEventsRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendGetNextEventsRequest(buf,request);
		return buf.toString();
	}
	
	@Override
	public GetNextEventsResponse getNextEvents(GetNextEventsRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"GetNextEventsResponse"))
		{
			GetNextEventsResponse response=new GetNextEventsResponse();
			parseGetNextEventsResponse(e,response);
			return response;
		}
		
		return null;
	}
	
	public static void parseGetNextEventsResponse(Element e,GetNextEventsResponse response)
	{
		// Only the event list is read. The reply's root attributes are ignored.
		response.setLogEvents(parseLogEvents(e));
	}

	private static void appendPurgeLogEventsRequest(StringBuffer buf,PurgeLogEventsRequest request)
	{
		buf.append("<PurgeLogEventsRequest");
			buf.append(" eventsSessionId=\""+request.getEventsSessionId()+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append("/>");
	}
	
	private String createRequestXml(PurgeLogEventsRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendPurgeLogEventsRequest(buf,request);
		return buf.toString();
	}
	
	@Override
	public PurgeLogEventsResponse purgeLogEvents(PurgeLogEventsRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"PurgeLogEventsResponse"))
		{
			PurgeLogEventsResponse response=new PurgeLogEventsResponse();
			parsePurgeLogEventsResponse(e,response);
			return response;
		}
		
		return null;
	}

	/**
	 * Nothing is read, so purgeLogEvents returns an empty object whenever the root matches.
	 */
	public static void parsePurgeLogEventsResponse(Element e,PurgeLogEventsResponse response)
	{
	}

	private static void appendLogEventsRequest(StringBuffer buf,LogEventsRequest request)
	{
		// This is the only request that has child elements, so its start tag closes with ">" and
		// it ends with an explicit end tag instead of "/>".
		buf.append("<LogEventsRequest");
			buf.append(" eventsSessionId=\""+request.getEventsSessionId()+"\"");

			buf.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
			buf.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
			buf.append(" xmlns=\"http://vendor.example/schemas/log/5\"");
			
			buf.append(">");
			
			// getLogEvents() is iterated directly, so it must not be null. An empty set of events
			// gives a LogEventsRequest with no children.
			for(LogEvent event:request.getLogEvents())
			{
				buf.append("<LogEvent");
					buf.append(" code=\""+XmlUtil.escapeXml(event.getCode())+"\"");
					buf.append(" level=\""+event.getLevel()+"\"");
					buf.append(" sequenceNumber=\""+event.getSequenceNumber()+"\"");
					
					// stackTrace is written only when it is non-null, and parseLogEvents sets it
					// only when the attribute is present, so a null trace stays unset on a round
					// trip instead of becoming "".
					if(event.getStackTrace()!=null) buf.append(" stackTrace=\""+XmlUtil.escapeXml(event.getStackTrace())+"\"");
					
					buf.append(" text=\""+XmlUtil.escapeXml(event.getText())+"\"");
					buf.append(" threadId=\""+XmlUtil.escapeXml(event.getThreadId())+"\"");
					// parseLogEvents reads time and sequenceNumber back with Long.parseLong, so
					// both must be written as plain decimal integers.
					buf.append(" time=\""+event.getTime()+"\"");
				
					buf.append("/>");
			}
			
			buf.append("</LogEventsRequest>");
	}

	private String createRequestXml(LogEventsRequest request)
	{
		StringBuffer buf=new StringBuffer();
		appendLogEventsRequest(buf,request);
		return buf.toString();
	}
	
	@Override
	public LogEventsResponse logEvents(LogEventsRequest request)throws RemoteException,MimbAgentFault
	{
		String req=createRequestXml(request);
		Element e=MimbRestUtil.callRestXmlApi(url, req).getDocumentElement();
		
		if(XmlUtil.isElementNode(e,SoapUtil.NS_LOG,"LogEventsResponse"))
		{
			LogEventsResponse response=new LogEventsResponse();
			parseLogEventsResponse(e,response);
			return response;
		}
		
		return null;
	}

	/**
	 * No content is read, so logEvents returns an empty object whenever the root matches.
	 */
	public static void parseLogEventsResponse(Element e,LogEventsResponse response)
	{
	}

	/**
	 * Converts every LogEvent child of e in NS_LOG into a LogEvent, keeping the order in which
	 * XmlUtil.getChildElements returns them. One malformed event throws and discards the whole
	 * list.
	 */
	private static LogEvent[] parseLogEvents(Element e)
	{
		ArrayList<LogEvent> list=new ArrayList<LogEvent>();
		
		for(Element ee:(List<Element>)(List) XmlUtil.getChildElements(e,SoapUtil.NS_LOG,"LogEvent"))
		{
			LogEvent event=new LogEvent();
			
			event.setCode(ee.getAttribute("code"));
			// level goes through SoapUtil.getInt, while sequenceNumber and time use
			// Long.parseLong. A missing value for either of those two is "", which throws
			// NumberFormatException.
			event.setLevel(SoapUtil.getInt(ee.getAttribute("level")));
			event.setSequenceNumber(Long.parseLong(ee.getAttribute("sequenceNumber")));
			// The hasAttribute test keeps the LogEvent default for stackTrace when the attribute
			// is absent, where getAttribute would have given "".
			if(ee.hasAttribute("stackTrace")) event.setStackTrace(ee.getAttribute("stackTrace"));
			event.setText(ee.getAttribute("text"));
			event.setThreadId(ee.getAttribute("threadId"));
			event.setTime(Long.parseLong(ee.getAttribute("time")));
			
			list.add(event);
		}
		
		// The array is sized exactly to the list, so a root without LogEvent children yields a
		// zero-length array, never null.
		return list.toArray(new LogEvent[list.size()]);
	}
}
