package MITI.bridges.norbevia.repository._10.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.norbevia.repository._11.Import.BiBusHeaderException;
import MITI.bridges.norbevia.repository.common.NorbeviaDriver;
import MITI.bridges.norbevia.repository.common.NorbeviaObject;
import MITI.bridges.norbevia.repository.common.Reference;
import MITI.messages.MIRModelBridge.BLIB;

import com.norbevia.developer.schemas.bibus._3.Account;
import com.norbevia.developer.schemas.bibus._3.Analysis;
import com.norbevia.developer.schemas.bibus._3.AnyTypeProp;
import com.norbevia.developer.schemas.bibus._3.AuthoredReport;
import com.norbevia.developer.schemas.bibus._3.BaseClass;
import com.norbevia.developer.schemas.bibus._3.BaseClassArrayProp;
import com.norbevia.developer.schemas.bibus._3.BaseReport;
import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.Content;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.DataSourceConnection;
import com.norbevia.developer.schemas.bibus._3.DateTimeProp;
import com.norbevia.developer.schemas.bibus._3.Dispatcher_PortType;
import com.norbevia.developer.schemas.bibus._3.EncodingEnum;
import com.norbevia.developer.schemas.bibus._3.Folder;
import com.norbevia.developer.schemas.bibus._3.Guid;
import com.norbevia.developer.schemas.bibus._3.GuidProp;
import com.norbevia.developer.schemas.bibus._3.InteractiveReport;
import com.norbevia.developer.schemas.bibus._3.Model;
import com.norbevia.developer.schemas.bibus._3.OrderEnum;
import com.norbevia.developer.schemas.bibus._3.PingReply;
import com.norbevia.developer.schemas.bibus._3.PowerPlay8Report;
import com.norbevia.developer.schemas.bibus._3.PowerPlayReport;
import com.norbevia.developer.schemas.bibus._3.PropEnum;
import com.norbevia.developer.schemas.bibus._3.Query;
import com.norbevia.developer.schemas.bibus._3.QueryOptions;
import com.norbevia.developer.schemas.bibus._3.Report;
import com.norbevia.developer.schemas.bibus._3.SearchPathMultipleObject;
import com.norbevia.developer.schemas.bibus._3.SearchPathSingleObject;
import com.norbevia.developer.schemas.bibus._3.Shortcut;
import com.norbevia.developer.schemas.bibus._3.Sort;
import com.norbevia.developer.schemas.bibus._3.StringProp;
import com.norbevia.developer.schemas.bibus._3.UiClass;
import com.norbevia.developer.schemas.bibus._3._package;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Stub;
import org.apache.axis.message.SOAPHeaderElement;

/**
 * Norbevia 10 implementation of NorbeviaDriver over Axis SOAP stubs. Every query goes through the
 * content manager stub, and its last biBusHeader response header is carried forward so later calls
 * reuse the same session context.
 */
public class Norbevia10Driver extends NorbeviaDriver {
	// Namespace
	public static final String BIBUS_NS = "http://developer.norbevia.com/schemas/bibus/3/";
	// biBusHeader
	public static final String BIBUS_HDR = "biBusHeader";

	// Properties we want to get when querying for model details
	private static final PropEnum[] FETCH_MODEL_PROPERTIES = { PropEnum.defaultName, PropEnum.searchPath, PropEnum.defaultDescription, PropEnum.creationTime, PropEnum.modificationTime, PropEnum.storeID, PropEnum.contact, PropEnum.contactEMail, PropEnum.owner, PropEnum.metadataModel, PropEnum.metadataModelPackage, PropEnum.model, PropEnum.specification };

	// Properties we want to get when querying for model structure
	private static final PropEnum[] FETCH_REPOSITORY_STRUCTURE = { PropEnum.defaultName, PropEnum.searchPath, PropEnum.defaultDescription, PropEnum.creationTime, PropEnum.modificationTime, PropEnum.storeID, PropEnum.contact, PropEnum.contactEMail, PropEnum.owner, PropEnum.metadataModel, PropEnum.metadataModelPackage, PropEnum.target, PropEnum.connectionString };

	/**
	 * Owned by this driver. Its last response header is the source for the request headers of both
	 * services.
	 */
	private ContentManagerService_PortType cmService = null;
	private Dispatcher_PortType						dispatcherService	= null;

	public Norbevia10Driver(ContentManagerService_PortType cmService, Dispatcher_PortType dispatcherService) {
		this.cmService = cmService;
		this.dispatcherService = dispatcherService;
	}

// ================================================================================================================
//
// Header and context management
//
// ================================================================================================================

	/*
	 * SOAP headers are queried/sent per service, so the biBusHeader of the content manager service response is copied
	 * into the service about to be used. The headers are cleared and set manually, which is why the accessors below are
	 * synchronized.
	 */
	private static final QName	BIBUS_QNAME	= new QName(Norbevia10Driver.BIBUS_NS, Norbevia10Driver.BIBUS_HDR);

	// ================================================================================================================
	//
	// Util services
	//
	// ================================================================================================================

	/**
	 * Convert an (Axis) SOAPHeaderElement into a BiBusHeader
	 * 
	 * @param hdr
	 * @return the biBusHeader or NULL if invalid/none
	 */
	private static BiBusHeader getHeaderObject(SOAPHeaderElement hdr) {
		// A missing header yields null, so the callers leave the stub's current request headers as
		// they are.
		if (hdr == null) { return null; }
		BiBusHeader response = null;
		// Any conversion failure is only logged at debug level and turns into a null result
		// instead of an exception.
		try {
			response = (BiBusHeader) hdr.getValueAsType(BIBUS_QNAME);
		} catch (Exception e) {
			BLIB.DBG_DEBUG.log(e, e.toString());
		}

		return response;
	}

	/**
	 * Return the content manager service, refreshes its header with the response header of the content manager service
	 * 
	 * @return the content manager service instance
	 */
	private synchronized ContentManagerService_PortType getContentManagerService() {
		// Reads the header returned by the previous content manager call and sends it back on the
		// next one.
		SOAPHeaderElement hdr = ((Stub) this.cmService).getResponseHeader(BIBUS_NS, BIBUS_HDR);
		BiBusHeader tmp = getHeaderObject(hdr);
		// Headers are replaced only when a biBusHeader came back; otherwise the previous request
		// headers stay in place.
		if (tmp != null) {
			// We need to clear the header data WITHOUT removing all handlers
			((Stub) this.cmService).clearHeaders();
			((Stub) this.cmService).setHeader(BIBUS_NS, BIBUS_HDR, tmp);
		}

		return this.cmService;
	}

	/**
	 * Return the dispatcher service, refreshes its header with the response header of the content manager service
	 * 
	 * @return the dispatcher service instance
	 */
	private synchronized Dispatcher_PortType getDispatcherService() {
		// The source is the content manager stub, not the dispatcher, so dispatcher calls reuse
		// the context from the last content manager response.
		SOAPHeaderElement hdr = ((Stub) this.cmService).getResponseHeader(BIBUS_NS, BIBUS_HDR);
		BiBusHeader tmp = getHeaderObject(hdr);
		if (tmp != null) {
			// We need to clear the header data WITHOUT removing all handlers
			((Stub) this.dispatcherService).clearHeaders();
			((Stub) this.dispatcherService).setHeader(BIBUS_NS, BIBUS_HDR, tmp);
		}

		return this.dispatcherService;
	}

	/**
	 * Virtual method used to make a call to the underlying SOAP service and return its response
	 * 
	 * @param path the search path. Can include asterisks and '...'.
	 * @param maxObjects the maximum number of objects to be returned
	 * @param skipObjects the search will retrieve and ignore this number of results. This is useful if you already know what the first few objects are
	 * @return a valid response object from the underlying service
	 * @throws RemoteException thrown by the service proxy
	 */
	@Override
	public Object[] queryObjects(final String path, final BigInteger maxObjects, final BigInteger skipObjects) throws RemoteException {
		// Only the remote query is timed; it feeds lastQueryExecutionTime and is added to the
		// running total.
		long tmp = System.currentTimeMillis();
		Sort[] order = new Sort[1];

		// Results come back sorted by defaultName, ascending, so paging with skipObjects is stable
		// between calls.
		order[0] = new com.norbevia.developer.schemas.bibus._3.Sort();
		order[0].setOrder(OrderEnum.ascending);
		order[0].setPropName(PropEnum.defaultName);

		QueryOptions def = new com.norbevia.developer.schemas.bibus._3.QueryOptions();
		def.setMaxObjects(maxObjects);
		def.setSkipObjects(skipObjects);
		BaseClass[] ret = this.getContentManagerService().query(new SearchPathMultipleObject(path), FETCH_REPOSITORY_STRUCTURE, order, def);

		lastQueryExecutionTime = System.currentTimeMillis() - tmp;
		totalQueryExecutionTime += lastQueryExecutionTime;
		return ret;
	}

	/**
	 * Save the model for a specific report ... to a file the disk and return true if everything is OK
	 * 
	 * @param path the report search path. Can include asterisks and '...'.
	 * @param f the report file
	 * @param compressed the content of the model file on the Norbevia server is compressed yes/no ?
	 * @return TRUE if the file has content
	 */
	@Override
	public boolean queryObjectSpecification(final String path, final File f, boolean compressed) throws Exception {
		// Only the query is timed; writing the file afterwards is not counted.
		long tmp = System.currentTimeMillis();

		Sort[] order = new Sort[1];

		order[0] = new com.norbevia.developer.schemas.bibus._3.Sort();
		order[0].setOrder(OrderEnum.ascending);
		order[0].setPropName(PropEnum.defaultName);

		QueryOptions def = new com.norbevia.developer.schemas.bibus._3.QueryOptions();
		// Without the compressed flag the server's default data encoding is used.
		if (compressed) {
			def.setDataEncoding(EncodingEnum.MIMECompressed);
		}

		BaseClass[] ret = this.getContentManagerService().query(new SearchPathMultipleObject(path), FETCH_MODEL_PROPERTIES, order, def);

		lastQueryExecutionTime = System.currentTimeMillis() - tmp;
		totalQueryExecutionTime += lastQueryExecutionTime;
		boolean response = false;
		// An empty or null result means nothing was found, and no file is written.
		if ((ret == null) || (ret.length == 0)) { return false; }
		// Only the first match is used, even when the path matches several objects.
		BaseClass rpt = ret[0];
		// Reports carry their specification inline as text. Models arrive as a gzip stream in the
		// first SOAP attachment of the response.
		if (rpt instanceof AuthoredReport) {
			final Object model = ((AuthoredReport) rpt).getSpecification();
			if (model != null) {
				// wsdl:type='xs:anyType'
				AnyTypeProp tmpProp = (AnyTypeProp) model;
				// The value is passed on as a String; an empty one writes no file.
				response = saveSpecification(tmpProp.getValue(), f);
			}
		} else if (rpt instanceof Model) {
			// wsdl:type='xs:base64Binary'
			InputStream is = (InputStream) ((AttachmentPart) ((Stub) this.getContentManagerService()).getAttachments()[0]).getContent();
			// The model content is gunzipped whatever the compressed argument says.
			gunzipToFile(is, f);
			// Just a check
			response = (f.length() > 0);
		}

		// False for any first object that is neither an AuthoredReport nor a Model.
		return response;
	}

	/**
	 * Write the model as text into the target file
	 * 
	 * @param mdl the model string
	 * @param f the target file
	 * @return TRUE if the file has content
	 */
	private boolean saveSpecification(final String mdl, final File f) throws FileNotFoundException, IOException {
		boolean response = false;
		// Null or empty text leaves the target file untouched and returns false.
		if ((mdl != null) && !mdl.isEmpty()) {
			MIRBridgeLib.writeXmlFile(mdl, f);
			response = (f.length() > 0);
		}
		return response;
	}

	/**
	 * Build an error message based on an exception instance
	 * 
	 * @param exc the Java exception
	 * @return its string equivalent
	 */
	@Override
	public String getExceptionMessage(final Exception exc) {
		String message = "";
		// A fault with a fault string is reported together with the biBusHeader of the content
		// manager stub. Without one, the detail elements of the fault are parsed instead.
		if (exc instanceof AxisFault) {
			final AxisFault axis = (AxisFault) exc;
			if (axis.getFaultString() != null) {
				message += axis.getFaultString() + "\n";
				message += BiBusHeaderException.convertToString(this.cmService);
			} else {
				message = NorbeviaException.convertToString(axis);
			}
		} else {
			message = exc.toString();
		}

		return message;
	}

	/**
	 * Examine the class type and determine if it's a report
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a report
	 */
	@Override
	public boolean isReport(final Object obj) {
		// Query objects count as reports too.
		return ((obj instanceof Report) || (obj instanceof Query));
	}

	/**
	 * Examine the class type and determine if it's a model
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a model
	 */
	@Override
	public boolean isModel(final Object obj) {
		return (obj instanceof Model);
	}

	/**
	 * Examine the class type and determine if it's a folder
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a folder
	 */
	@Override
	public boolean isFolder(final Object obj) {
		// Packages, accounts and the Content root are all treated as containers, so a _package
		// satisfies both isFolder and isPackage.
		return ((obj instanceof Folder) || (obj instanceof _package) || (obj instanceof Account) || (obj instanceof Content));
	}

	/**
	 * Examine the class type and determine if it's a package
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a package
	 */
	@Override
	public boolean isPackage(final Object obj) {
		return (obj instanceof _package);
	}

	/**
	 * Examine the class type and determine if it's an account
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents an account
	 */
	@Override
	public boolean isAccount(final Object obj) {
		return (obj instanceof Account);
	}

	/**
	 * Examine the class type and determine if it's a shortcut
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a shortcut
	 */
	@Override
	public boolean isShortcut(final Object obj) {
		return (obj instanceof Shortcut);
	}

	/**
	 * Examine the class type and determine if it's a connection
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a connection
	 */
	@Override
	public boolean isConnection(final Object obj) {
		return (obj instanceof DataSourceConnection);
	}

	/**
	 * Examine the class type and determine if it's a ROLAP DS
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a ROLAP DS
	 */
	@Override
	public boolean isRolapDataSource(final Object obj) {
		// Always false; the Norbevia 10 object model used here has no such type for this check.
		return false;
	}

	/**
	 * Examine the class type and determine if it's a Data Module
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a Data Module
	 */
	@Override
	public boolean isDataModule(final Object obj) {
		return false;
	}

	/**
	 * Examine the class type and determine if it's a Base Module
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a Base Module
	 */
	@Override
	public boolean isBaseModule(final Object obj) {
		return false;
	}

	/**
	 * Examine the class type and determine if it's a uploaded file
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a uploaded file
	 */
	@Override
	public boolean isUploadedFile(final Object obj) {
		return false;
	}

	/**
	 * Examine the class type and determine if it's an exploration
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents an exploration
	 */
	@Override
	public boolean isExploration(final Object obj) {
		return false;
	}

	/**
	 * Examine the class type and determine if it's a data set
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a data set
	 */
	@Override
	public boolean isDataSet(final Object obj) {
		return false;
	}

	/**
	 * Examine the class type and determine if it's a data source schema
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a data source schema
	 */
	@Override
	public boolean isDataSourceSchema(final Object obj) {
		return false;
	}

	/**
	 * Examine the class type and determine if it's an interactive report
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents an interactive report
	 */
	@Override
	public boolean isInteractiveReport(final Object obj) {
		return (obj instanceof InteractiveReport);
	}

	/**
	 * Examine the class type and determine if it's an analysis studio report
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents an analysis studio report
	 */
	@Override
	public boolean isAnalysisStudioReport(final Object obj) {
		return (obj instanceof Analysis);
	}

	/**
	 * Examine the class type and determine if it's an analysis PowerPlay/Powerplay OLAP
	 * 
	 * @param obj the class type to be examined
	 * @return TRUE if the input class represents a PowerPlay/Powerplay OLAP
	 */
	@Override
	public boolean isPowerPlayReport(final Object obj) {
		return ((obj instanceof PowerPlayReport) || (obj instanceof PowerPlay8Report));
	}

	/**
	 * Get the defaultname for an object
	 * 
	 * @param obj the object for which to read the object default name
	 * @return the object defaultName
	 */
	@Override
	public String getObjectDefaultName(final Object obj) {
		// The BaseClass branch covers any other BaseClass subtype. Objects that are not BaseClass
		// or Account return null.
		if (obj instanceof AuthoredReport) {
			return ((AuthoredReport) obj).getDefaultName().getValue();
		} else if (obj instanceof Model) {
			return ((Model) obj).getDefaultName().getValue();
		} else if (obj instanceof Folder) {
			return (((Folder) obj).getDefaultName()).getValue();
		} else if (obj instanceof BaseClass) {
			return ((BaseClass) obj).getDefaultName().getValue();
		} else if (obj instanceof Account) {
			return ((Account) obj).getDefaultName().getValue();
		}

		return null;
	}

	/**
	 * Extract the default description from any item
	 * 
	 * @param obj the object to be inspected
	 * @return its default description or "" if not applicable
	 */
	@Override
	public String getObjectDescription(Object obj) {
		// Returns "" rather than null when the object has no description or is not a UiClass.
		if (obj instanceof UiClass) {
			StringProp prop = ((UiClass) obj).getDefaultDescription();
			if ((prop != null) && (prop.getValue() != null)) { return prop.getValue(); }
		}

		return "";
	}

	/**
	 * Extract the searchpath from any item
	 * 
	 * @param obj the object to be inspected
	 * @return its searchpath
	 */
	@Override
	public String getObjectSearchPath(Object obj) {
		// Null for anything that is not a BaseClass.
		return (obj instanceof BaseClass) ? ((BaseClass) obj).getSearchPath().getValue() : null;
	}

	/**
	 * Extract the model reference from a report object
	 * 
	 * @param obj an instance of the AuthoredReport class from where to read the model reference
	 * @return an instance of the Reference or NULL otherwise
	 */
	@Override
	public Reference getReportModelReference(final Object obj) {
		// Only the first metadata model is used. The result is null for non-report objects or when
		// none is set.
		Reference ref = null;
		BaseClassArrayProp arr = null;
		if (obj instanceof AuthoredReport) {
			arr = ((AuthoredReport) obj).getMetadataModel();
		}
		if (arr != null) {
			BaseClass[] vals = arr.getValue();
			if ((vals != null) && (vals.length > 0)) {
				BaseClass tmp = vals[0];
				ref = createReference(NorbeviaObject.Type.FM, tmp);
			}
		}

		return ref;
	}

	/**
	 * Extract the package reference from a report object
	 * 
	 * @param obj an instance of the AuthoredReport class from where to read the package reference
	 * @return an instance of the Reference or NULL otherwise
	 */
	@Override
	public Reference getReportPackageReference(final Object obj) {
		// Same rule as the model reference: first package only, null when none.
		Reference ref = null;
		BaseClassArrayProp arr = null;
		if (obj instanceof AuthoredReport) {
			arr = ((AuthoredReport) obj).getMetadataModelPackage();
		}
		if (arr != null) {
			BaseClass[] vals = arr.getValue();
			if ((vals != null) && (vals.length > 0)) {
				BaseClass tmp = vals[0];
				ref = createReference(NorbeviaObject.Type.PACKAGE, tmp);
			}
		}

		return ref;
	}

	/**
	 * Build a new instance of the model reference
	 * 
	 * @param type the reference type (package or model or ...)
	 * @param obj the BaseClass with the searhpath and storeID
	 * @return the reference
	 */
	private Reference createReference(NorbeviaObject.Type type, BaseClass obj) {
		// Both values may be null when the properties were not fetched.
		String storeID = getStoreID(obj);
		String searchPath = getObjectSearchPath(obj);
		return new Reference(null, type, storeID, searchPath, null);
	}

	/**
	 * Extract the module reference from a report object
	 * 
	 * @param obj the report object
	 * @return always NULL
	 */
	@Override
	public Reference getReportModuleReference(final Object obj) {
		return null;
	}

	/**
	 * Extract connection string from item instance
	 * 
	 * @param obj the item for which to read the connection string
	 * @return the connection string
	 */
	@Override
	public String getConnectionString(Object obj) {
		String cs = null;

		// Null for anything that is not a DataSourceConnection.
		if (obj instanceof DataSourceConnection) {
			cs = ((DataSourceConnection) obj).getConnectionString().getValue();
		}

		return cs;
	}

	/**
	 * Extract the object creation time
	 * 
	 * @param obj the object to be inspected
	 * @return a Calendar object representing the creation date
	 */
	public Calendar getCreationTime(final Object obj) {
		DateTimeProp time = null;
		if (obj instanceof BaseClass) {
			time = ((BaseClass) obj).getCreationTime();
		}

		// Null when the object is not a BaseClass or the property was not fetched.
		return (time != null) ? time.getValue() : null;
	}

	/**
	 * Extract the object modification time
	 * 
	 * @param obj the object to be inspected
	 * @return a Calendar object representing the modification date
	 */
	public Calendar getModificationTime(final Object obj) {
		DateTimeProp time = null;
		if (obj instanceof BaseClass) {
			time = ((BaseClass) obj).getModificationTime();
		}

		return (time != null) ? time.getValue() : null;
	}

	/**
	 * Extract the shortcut target
	 * 
	 * @param obj the shortcut to be inspected
	 * @return the target search path
	 */
	@Override
	public String getShortcutTarget(final Object obj) {
		// The caller must pass a Shortcut; any other type throws ClassCastException. Only the
		// first target is used.
		BaseClassArrayProp dsn = ((Shortcut) obj).getTarget();
		String target = null;
		if (dsn != null) {
			BaseClass[] vals = dsn.getValue();
			if ((vals != null) && (vals.length > 0)) {
				target = vals[0].getSearchPath().getValue();
			}
		}

		return target;
	}

	/**
	 * Query the dispatchers from the CMS MetaData
	 * 
	 * @param server the search path from where to read the dispatchers
	 * @return the dispatchers as BaseClass objects
	 */
	private BaseClass[] getDispatcherInfo(final String server) throws RemoteException {
		// Only name and path are fetched, which is all getAvailableDispatchers reads.
		PropEnum[] props = { PropEnum.defaultName, PropEnum.searchPath };

		Sort[] order = new Sort[1];
		order[0] = new com.norbevia.developer.schemas.bibus._3.Sort();
		order[0].setOrder(OrderEnum.ascending);
		order[0].setPropName(PropEnum.defaultName);
		QueryOptions def = new com.norbevia.developer.schemas.bibus._3.QueryOptions();

		return this.getContentManagerService().query(new SearchPathMultipleObject(server), props, order, def);
	}

	/**
	 * Query all dispatchers registered on the server
	 * 
	 * @param server the server search path
	 * @return the list of dispatchers names
	 */
	@Override
	public String[] getAvailableDispatchers(final String server) throws RemoteException {
		BaseClass[] response = getDispatcherInfo(server);
		String[] ret = null;
		// Returns null, not an empty array, when there are no dispatchers.
		if ((response == null) || (response.length == 0)) { return ret; }
		ret = new String[response.length];
		for (int i = 0; i < response.length; i++) {
			ret[i] = response[i].getSearchPath().getValue();
		}
		return ret;
	}

	/**
	 * Get the version name for the dispatcher service corresponding to the sarch path parameter
	 * 
	 * @param disp dispatcher search path
	 * @return the version string or null if there was an error
	 */
	@Override
	public String getDispatcherVersion(final String disp) {
		PingReply reply = null;
		String response = null;
		SearchPathSingleObject spath = new SearchPathSingleObject(disp);
		try {
			// The dispatcher stub carries the content manager session header, so the ping runs in
			// the same context.
			reply = getDispatcherService().ping(spath);
			if (reply != null) {
				response = reply.getVersion();
			}
		} catch (RemoteException e) {
			return null;
		}
		return response;
	}

	/**
	 * Query the list of components from the CM service
	 * 
	 * @param service the service search path
	 * @return the component names or null if none or on error
	 */
	@Override
	public String[] queryServiceComponents(String service) {
		PropEnum[] props = new PropEnum[] { PropEnum.defaultName, PropEnum.searchPath, PropEnum.componentID, PropEnum.version };

		Sort[] order = new Sort[1];
		order[0] = new com.norbevia.developer.schemas.bibus._3.Sort();
		order[0].setOrder(OrderEnum.ascending);
		order[0].setPropName(PropEnum.defaultName);

		QueryOptions def = new com.norbevia.developer.schemas.bibus._3.QueryOptions();

		String ret[] = null;
		BaseClass[] response = null;

		// Component objects are stored as: SERVICE_INSTANCE/installedComponent
		try {
			// The path "X" becomes "X/installedComponent", so the service path must not end with a
			// slash.
			response = this.getContentManagerService().query(new SearchPathMultipleObject(service + "/installedComponent"), props, order, def);
		} catch (RemoteException e) {
			// Remote errors and empty results both give null.
			return ret;
		}

		if ((response == null) || (response.length == 0)) { return ret; }

		ret = new String[response.length];
		for (int i = 0; i < response.length; i++) {
			ret[i] = response[i].getDefaultName().getValue();
		}

		return ret;
	}

	/**
	 * Query the CM service and get the object used to store information about our own account.
	 * 
	 * @return the Account object used to store loggen in user information
	 */
	@Override
	public Account getLogonAccount() throws RemoteException {
		PropEnum[] props = new PropEnum[] { PropEnum.searchPath, PropEnum.defaultName, PropEnum.policies, PropEnum.userName, PropEnum.notificationEMail };
		Account acct = null;

		// "~" selects the account of the logged-on user, and no sort is needed.
		BaseClass[] dataList = this.getContentManagerService().query(new SearchPathMultipleObject("~"), props, new Sort[0], new QueryOptions());
		if ((dataList != null) && (dataList.length > 0)) {
			// When several objects come back, the last one wins. Each one is cast to Account.
			for (int i = 0; i < dataList.length; i++) {
				acct = (Account) dataList[i];
			}
		}

		return acct;
	}

// ================================================================================================================
//
// Property accessor methods
//
// ================================================================================================================

	/**
	 * Extract the model storeID
	 * 
	 * @param obj the object for which to read the storeID
	 * @return the storeID
	 */
	public String getStoreID(final Object obj) {
		GuidProp prop = null;
		Guid id = null;
		if (obj instanceof BaseClass) {
			prop = ((BaseClass) obj).getStoreID();
		}
		if (prop != null) {
			id = prop.getValue();
		}

		// Null when the object is not a BaseClass or any level of the storeID is missing;
		// otherwise the GUID's string value.
		return (id != null) ? id.get_value() : null;
	}

	/**
	 * Extract report contact from item instance
	 * 
	 * @param obj the item for which to read the contact
	 * @return the report contact property or "" if not found
	 */
	@Override
	public String getContact(final Object obj) {
		String cs = "";

		// The contact is given as the search path of the first contact object. It is "" for
		// non-reports or when no contact is set.
		if (obj instanceof BaseReport) {
			BaseClassArrayProp dsn = ((BaseReport) obj).getContact();
			if (dsn != null) {
				BaseClass[] vals = dsn.getValue();
				if ((vals != null) && (vals.length > 0)) {
					cs = vals[0].getSearchPath().getValue();
				}
			}
		}

		return cs;
	}

	/**
	 * Extract report contact e-mail from item instance
	 * 
	 * @param obj the item for which to read the contact e-mail
	 * @return the report contact e-mail property or "" if not found
	 */
	@Override
	public String getContactEmail(final Object obj) {
		String contact = "";

		if (obj instanceof BaseReport) {
			StringProp dsn = ((BaseReport) obj).getContactEMail();
			if ((dsn != null) && (dsn.getValue() != null)) {
				contact = dsn.getValue();
			}
		}

		return contact;
	}

	/**
	 * Extract report owner from item instance
	 * 
	 * @param obj the item for which to read the owner
	 * @return the owner search path or "" if not found
	 */
	@Override
	public String getOwner(final Object obj) {
		String owner = "";

		if (obj instanceof BaseClass) {
			BaseClassArrayProp dsn = ((BaseClass) obj).getOwner();
			if (dsn != null) {
				BaseClass[] vals = dsn.getValue();
				if ((vals != null) && (vals.length > 0)) {
					// The first owner is assumed to be an Account; its search path is returned, or
					// "" when there is no owner.
					owner = ((Account) vals[0]).getSearchPath().getValue();
				}
			}
		}

		return owner;
	}

	/**
	 * Extract the schema property from any item
	 * 
	 * @param obj the object to be inspected
	 * @return its schema property or "" if not applicable
	 */
	public String getSchema(final Object obj) {
		return "";
	}

	/**
	 * Extract the catalog property from any item
	 * 
	 * @param obj the object to be inspected
	 * @return its catalog property or "" if not applicable
	 */
	public String getCatalog(final Object obj) {
		return "";
	}

// ================================================================================================================
//
// Disconnect
//
// ================================================================================================================

	@Override
	public void logoff() throws RemoteException {
		// Only the content manager session is ended; the dispatcher stub is not touched.
		if (this.cmService != null) {
			this.cmService.logoff();
		}
	}

	@Override
	public List<Reference> getDeploymentReferences(Object object) {
		// Always a new, empty, modifiable list; this driver reports no deployment references.
		return new ArrayList<Reference>();
	}
}
