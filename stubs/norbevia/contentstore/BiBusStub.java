package norbevia.contentstore;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The client side of the stand-ins of the server's web-service SDK (the ports of
 * com.norbevia.developer.schemas.bibus._2 and _3): an Axis 1 client stub that sends each
 * operation to the content store stand-in (ContentStoreServer) as a SOAP request of document
 * style, with the headers set on the stub (the biBusHeader, serialized by Axis as a bean of the
 * SDK's header classes) and gives back the first element of the reply's body. A SOAP fault of the
 * server, or a failed connection, comes back as the AxisFault of Axis; the reply's headers and
 * attachments stay readable through the stub (getResponseHeader, getAttachments).
 */
public abstract class BiBusStub extends org.apache.axis.client.Stub
{
	private final String namespace;
	private final Class<?>[] headerTypes;

	/**
	 * @param namespace
	 *            the namespace of the operations and of the header classes
	 * @param headerTypes
	 *            the classes of the SOAP header (beans, or enumerations written as Axis writes
	 *            them), registered under their simple names, the first letter in lower case
	 */
	protected BiBusStub(URL endpoint, javax.xml.rpc.Service service, String namespace, Class<?>... headerTypes)
	{
		this.cachedEndpoint = endpoint;
		this.service = service;
		this.namespace = namespace;
		this.headerTypes = headerTypes;
	}

	/**
	 * The XML type of a header class: biBusHeader for BiBusHeader, CAM for CAM.
	 */
	public static QName xmlType(String namespace, Class<?> type)
	{
		String name = type.getSimpleName();
		if (name.length() > 1 && Character.isUpperCase(name.charAt(1)))
			return new QName(namespace, name);
		return new QName(namespace, Character.toLowerCase(name.charAt(0)) + name.substring(1));
	}

	/**
	 * The element of an operation, in a new document: the caller adds its parameters.
	 */
	protected Element request(String operation) throws RemoteException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().newDocument();
			Element element = document.createElementNS(namespace, operation);
			document.appendChild(element);
			return element;
		}
		catch (ParserConfigurationException e)
		{
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * Adds a parameter (a child element with a text) to an element and gives it back.
	 */
	protected Element add(Element parent, String name, String text)
	{
		Element child = parent.getOwnerDocument().createElementNS(namespace, name);
		if (text != null)
			child.setTextContent(text);
		parent.appendChild(child);
		return child;
	}

	/**
	 * Sends an operation and gives the first element of the reply's body.
	 */
	protected Element invoke(Element request) throws RemoteException
	{
		Call call;
		try
		{
			call = _createCall();
		}
		catch (ServiceException e)
		{
			throw AxisFault.makeFault(e);
		}
		call.setTargetEndpointAddress(cachedEndpoint);
		if (cachedTimeout != null)
			call.setTimeout(cachedTimeout);
		call.setOperationStyle(Style.DOCUMENT);
		call.setOperationUse(Use.LITERAL);
		call.setSOAPActionURI(namespace + request.getLocalName());
		for (Class<?> type : headerTypes)
		{
			QName xmlType = xmlType(namespace, type);
			if (type.isEnum() || hasMethod(type, "fromString"))
				call.registerTypeMapping(type, xmlType, EnumSerializerFactory.class, EnumDeserializerFactory.class);
			else
				call.registerTypeMapping(type, xmlType, BeanSerializerFactory.class, BeanDeserializerFactory.class);
		}
		setRequestHeaders(call);
		setAttachments(call);
		SOAPEnvelope envelope = new SOAPEnvelope();
		envelope.addBodyElement(new SOAPBodyElement(request));
		SOAPEnvelope reply = call.invoke(envelope);
		extractAttachments(call);
		try
		{
			return reply.getFirstBody().getAsDOM();
		}
		catch (Exception e)
		{
			throw AxisFault.makeFault(e);
		}
	}

	private static boolean hasMethod(Class<?> type, String name)
	{
		for (java.lang.reflect.Method method : type.getMethods())
		{
			if (method.getName().equals(name))
				return true;
		}
		return false;
	}
}
