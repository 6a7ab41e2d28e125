package MITI.bridges.norbevia.repository.rn.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.norbevia.repository.common.NorbeviaDriver;
import MITI.bridges.norbevia.repository.common.NorbeviaObject;
import MITI.bridges.norbevia.repository.common.Reference;
import MITI.util.XmlUtil;

import com.norbevia.developer.schemas.bibus._2.Account;
import com.norbevia.developer.schemas.bibus._2.AnyTypeMIMEProp;
import com.norbevia.developer.schemas.bibus._2.AnyTypeProp;
import com.norbevia.developer.schemas.bibus._2.AuthoredReport;
import com.norbevia.developer.schemas.bibus._2.BaseClass;
import com.norbevia.developer.schemas.bibus._2.BaseClassArrayProp;
import com.norbevia.developer.schemas.bibus._2.BaseReport;
import com.norbevia.developer.schemas.bibus._2.BiBusHeader;
import com.norbevia.developer.schemas.bibus._2.CAM;
import com.norbevia.developer.schemas.bibus._2.CAMException;
import com.norbevia.developer.schemas.bibus._2.NorbeviaReportNetPortType;
import com.norbevia.developer.schemas.bibus._2.Content;
import com.norbevia.developer.schemas.bibus._2.DateTimeProp;
import com.norbevia.developer.schemas.bibus._2.Folder;
import com.norbevia.developer.schemas.bibus._2.Message;
import com.norbevia.developer.schemas.bibus._2.Model;
import com.norbevia.developer.schemas.bibus._2.OrderEnum;
import com.norbevia.developer.schemas.bibus._2.PowerPlayReport;
import com.norbevia.developer.schemas.bibus._2.PromptInfo;
import com.norbevia.developer.schemas.bibus._2.PropEnum;
import com.norbevia.developer.schemas.bibus._2.QueryOptions;
import com.norbevia.developer.schemas.bibus._2.Report;
import com.norbevia.developer.schemas.bibus._2.Shortcut;
import com.norbevia.developer.schemas.bibus._2.Sort;
import com.norbevia.developer.schemas.bibus._2.StringProp;
import com.norbevia.developer.schemas.bibus._2.UiClass;
import com.norbevia.developer.schemas.bibus._2._package;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

/**
 * Norbevia driver that talks to a ReportNet server through the BiBus API.
 */

public class NorbeviaRnDriver extends NorbeviaDriver {
	/**
	 * Properties that we get for a model object.
	 */

	private static final PropEnum[] FETCH_MODEL_PROPERTIES = { PropEnum.defaultName, PropEnum.searchPath,
			PropEnum.defaultDescription, PropEnum.creationTime, PropEnum.modificationTime, PropEnum.contact,
			PropEnum.contactEMail, PropEnum.owner, PropEnum.metadataModel, PropEnum.model, PropEnum.specification };

	/**
	 * These are the properties fetched for each object while browsing. Every property read later
	 * through getTarget, getMetadataModel, getContact, getContactEMail or getOwner is listed here.
	 * A property left out of the query comes back null, so adding a reader means adding its
	 * property here too.
	 */
	private static final PropEnum[] FETCH_REPOSITORY_STRUCTURE = { PropEnum.defaultName, PropEnum.searchPath,
			PropEnum.defaultDescription, PropEnum.creationTime, PropEnum.modificationTime, PropEnum.contact,
			PropEnum.contactEMail, PropEnum.owner, PropEnum.metadataModel, PropEnum.target };

	/***********************************************************************
	 * Service references and objects
	 **********************************************************************/

	/**
	 * Our stub into the BiBus API
	 */

	private NorbeviaReportNetPortType rnService = null;

	/***********************************************************************
	 * Methods to init and make calls easier
	 **********************************************************************/

	/**
	 * Constructor that remembers our stub into the BiBus API.
	 * 
	 * @param rnService Our stub into the BiBus API
	 */

	public NorbeviaRnDriver(NorbeviaReportNetPortType rnService) {
		this.rnService = rnService;
	}

	/**
	 * Login into Norbevia server.
	 */

	@Override
	public void init(String namespace, String username, String password) throws RemoteException {

		// A null user name or password becomes an empty element rather than the text "null".
		if (username == null)
			username = "";

		if (password == null)
			password = "";

		// Each value is escaped so characters such as < or & in a name or password cannot end an
		// element early or add other credential elements.
		StringBuffer buffer = new StringBuffer();
		buffer.append("<credential>");
		buffer.append("<namespace>");
		buffer.append(XmlUtil.escapeXml(namespace));
		buffer.append("</namespace>");
		buffer.append("<username>");
		buffer.append(XmlUtil.escapeXml(username));
		buffer.append("</username>");
		buffer.append("<password>");
		buffer.append(XmlUtil.escapeXml(password));
		buffer.append("</password>");
		buffer.append("</credential>");
		String credential = buffer.toString();
		rnService.logon(credential, new String[0]);
	}

	/**
	 * Returns our content manager service
	 */
	private synchronized NorbeviaReportNetPortType getContentManagerService() {
		return rnService;
	}

	/**
	 * Send a query to the BiBus API and returns the objects found. Also set the
	 * execution times.
	 * 
	 * @param query
	 * @return
	 * @throws RemoteException
	 */
	@Override
	public Object[] queryObjects(String query, BigInteger maxObjects, BigInteger skipObjects) throws RemoteException {
		// Only the round trip of query is timed. lastQueryExecutionTime is replaced on each call
		// while totalQueryExecutionTime adds up; calls of 120 ms and then 80 ms leave last at 80
		// and total at 200.
		long start = System.currentTimeMillis();
		// Results are sorted by default name so that paging with skipObjects and maxObjects walks
		// one fixed order; without a fixed order, consecutive pages could overlap or miss objects.
		Sort[] sort = new Sort[1];
		sort[0] = new Sort();
		sort[0].setOrder(OrderEnum.ascending);
		sort[0].setPropName(PropEnum.defaultName);

		QueryOptions queryOptions = new QueryOptions();
		queryOptions.setMaxObjects(maxObjects);
		queryOptions.setSkipObjects(skipObjects);

		BaseClass[] bcs = getContentManagerService().query(query, FETCH_REPOSITORY_STRUCTURE, sort, queryOptions);

		lastQueryExecutionTime = System.currentTimeMillis() - start;
		totalQueryExecutionTime += lastQueryExecutionTime;

		return (bcs);
	}

	/**
	 * Method to get the model specification reference.
	 *
	 * @param query    the searchPath of the model or report
	 * @param specFile the specification file
	 * @param isModel  flag for model
	 * @return true if the specification file was written
	 */
	@Override
	public boolean queryObjectSpecification(String query, File specFile, boolean isModel) throws Exception {
		long start = System.currentTimeMillis();
		Sort[] sort = new Sort[1];
		sort[0] = new Sort();
		sort[0].setOrder(OrderEnum.ascending);
		sort[0].setPropName(PropEnum.defaultName);

		QueryOptions queryOptions = new QueryOptions();

		// This uses the model property list, which adds model and specification, the two
		// properties read below.
		BaseClass[] bcs = getContentManagerService().query(query, FETCH_MODEL_PROPERTIES, sort, queryOptions);

		lastQueryExecutionTime = System.currentTimeMillis() - start;
		totalQueryExecutionTime += lastQueryExecutionTime;

		if ((bcs == null) || (bcs.length == 0))
			return (false);

		boolean isSet = false;
		// Only the first match is used. A query matching several objects writes the specification
		// of the first one by default name.
		BaseClass bc = bcs[0];
		// Reports carry their specification in the specification property and models in the model
		// property. Any other class leaves the file untouched and returns false.
		if (bc instanceof AuthoredReport) {
			AuthoredReport report = (AuthoredReport) bc;
			AnyTypeProp specProp = report.getSpecification();
			if (specProp != null)
				isSet = saveSpecification(specProp.getValue(), specFile);

		} else if (bc instanceof Model) {
			Model model = (Model) bc;
			AnyTypeMIMEProp specProp = model.getModel();
			if (specProp != null)
				isSet = saveSpecification(specProp.getValue(), specFile);
		}

		return (isSet);
	}

	/**
	 * Write Norbevia report or model specification file
	 *
	 * @param specTxt  the specification that is returned from CM
	 * @param specFile the file to be written
	 * @return false if the file is invalid
	 */
	private boolean saveSpecification(String specTxt, File specFile) throws FileNotFoundException, IOException {
		boolean isSet = false;
		// Null or empty text writes nothing and returns false. Success is judged by the written
		// file being non-empty, not by the write call returning.
		if ((specTxt != null) && !specTxt.isEmpty()) {
			MIRBridgeLib.writeXmlFile(specTxt, specFile);
			isSet = (specFile.length() > 0);
		}
		return (isSet);
	}

	/**
	 * Returns a pretty version of the last exception thrown.
	 * 
	 * @param e The last CAMException thrown
	 * @return A meaningful string about the exception.
	 */

	@Override
	public String getCAMExceptionMessage(CAMException e) {
		// Each part present is prefixed with a newline, so a non-empty result starts with a
		// newline and can follow the fault string directly. With nothing set the result is "".
		String message = "";
		PromptInfo promptInfo = e.getPromptInfo();

		if (e.getErrorCode() != null)
			message += "\n" + e.getErrorCode();

		if (e.getErrorCodeString() != null)
			message += "\n" + e.getErrorCodeString();

		Message[] messages = e.getMessages();
		if (messages != null) {
			for (int i = 0; i < messages.length; i++) {
				message += "\n" + messages[i].getMessageString();
			}
		}

		String[] captions = promptInfo != null ? promptInfo.getCaptions() : null;
		if (captions != null) {
			for (int i = 0; i < captions.length; i++) {
				message += "\n" + captions[i];
			}
		}

		return message;
	}

	/**
	 * Returns a pretty version of the last exception thrown.
	 * 
	 * @param e The last exception thrown
	 * @return A meaningful string about the exception.
	 */

	@Override
	public String getExceptionMessage(Exception e) {

		String message = "";

		if (e instanceof AxisFault) {

			AxisFault axisFault = (AxisFault) e;

			if (axisFault.getFaultString() != null)
				message += axisFault.getFaultString();

			// CAM details are not carried in the AxisFault itself. They are read from the
			// biBusHeader of the stub's last response, which requires rnService to be an Axis Stub.
			org.apache.axis.message.SOAPHeaderElement responseHeader = ((org.apache.axis.client.Stub) rnService)
					.getResponseHeader("", "biBusHeader");
			BiBusHeader header = responseHeader == null ? null : (BiBusHeader) responseHeader.getObjectValue();

			if (header != null) {

				CAM cam = header.getCAM();

				if (cam != null) {

					CAMException camException = cam.getException();

					if (camException != null)
						message += getCAMExceptionMessage(camException);
				}
			}

		} else {
			message = e.toString();
		}

		return (message);
	}

	/**
	 * Returns true if this is a Norbevia report object.
	 * 
	 * @param object The object we are to look at.
	 * @return True if this is a Norbevia report object.
	 */

	@Override
	public boolean isReport(Object object) {
		return (object instanceof Report);
	}

	/**
	 * Returns true if this is a Norbevia model object.
	 * 
	 * @param object The object we are to look at.
	 * @return True if this is a Norbevia model object.
	 */

	@Override
	public boolean isModel(Object object) {
		return (object instanceof Model);
	}

	/**
	 * Returns true if this is a Norbevia folder object.
	 * 
	 * @param object The object we are to look at.
	 * @return True if this is a Norbevia folder object.
	 */

	@Override
	public boolean isFolder(Object object) {
		// Packages, accounts and the Content root count as folders so traversal descends into
		// them; isPackage and isAccount still tell them apart.
		return (object instanceof Folder || object instanceof _package || object instanceof Account
				|| object instanceof Content);

	}

	@Override
	public boolean isPackage(Object object) {
		return object instanceof _package;
	}

	/**
	 * Returns true if we this is a Norbevia account object.
	 * 
	 * @param object The object we are to look at.
	 * @return True if we this is a Norbevia account object.
	 */

	@Override
	public boolean isAccount(Object object) {
		return object instanceof Account;
	}

	/**
	 * Returns true if this is a Norbevia shortcut object.
	 * 
	 * @param object The object we are to look at.
	 * @return True if this is a Norbevia shortcut object.
	 */

	@Override
	public boolean isShortcut(Object object) {
		return object instanceof Shortcut;
	}

	/**
	 * Connection objects are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isConnection(Object object) {
		return false;
	}

	/**
	 * ROLAPDataSource objects are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isRolapDataSource(Object object) {
		return false;
	}

	/**
	 * DataModule objects are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isDataModule(Object object) {
		return false;
	}

	/**
	 * BaseModule objects are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isBaseModule(Object object) {
		return false;
	}

	/**
	 * UploadedFile objects are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isUploadedFile(Object object) {
		return false;
	}

	/**
	 * Exploration objects are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isExploration(Object object) {
		return false;
	}

	/**
	 * DataSet objects are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isDataSet(Object object) {
		return false;
	}

	/**
	 * DataSourceSchema objects are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isDataSourceSchema(Object object) {
		return false;
	}

	/**
	 * Interactive reports are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isInteractiveReport(Object object) {
		return (false);
	}

	/**
	 * Analysis Studio reports are not recognized by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always false.
	 */

	@Override
	public boolean isAnalysisStudioReport(Object object) {
		return (false);
	}

	/**
	 * Returns true if this is a Norbevia PowerPlay report object.
	 * 
	 * @param object The object we are to look at.
	 * @return True if this is a Norbevia PowerPlay report object.
	 */

	@Override
	public boolean isPowerPlayReport(Object object) {
		return (object instanceof PowerPlayReport);
	}

	/**
	 * Returns the default name of a object.
	 * 
	 * @param object The object we are to look at.
	 * @return The default name of an object.
	 */

	@Override
	public String getObjectDefaultName(Object object) {

		if (object instanceof AuthoredReport)
			return ((AuthoredReport) object).getDefaultName().getValue();

		if (object instanceof Model)
			return ((Model) object).getDefaultName().getValue();

		if (object instanceof Folder)
			return ((Folder) object).getDefaultName().getValue();

		if (object instanceof BaseClass)
			return ((BaseClass) object).getDefaultName().getValue();

		if (object instanceof Account)
			return ((Account) object).getDefaultName().getValue();

		// Objects of none of these types yield null.
		return (null);
	}

	/**
	 * Returns the default description of a object.
	 * 
	 * @param object The object we are to look at.
	 * @return The default description of an object.
	 */

	@Override
	public String getObjectDescription(Object object) {

		// This always returns a string, "" when the object has no description or is not a UiClass.
		if (object instanceof UiClass) {
			StringProp descriptionProp = ((UiClass) object).getDefaultDescription();

			if (descriptionProp != null && descriptionProp.getValue() != null) {

				return descriptionProp.getValue();
			}
			// No description set.
			else {

				return "";
			}

		}

		return "";

	}

	/**
	 * Returns the search path of a object.
	 * 
	 * @param object The object we are to look at.
	 * @return The search path of an object.
	 */

	@Override
	public String getObjectSearchPath(Object object) {

		String searchPath = null;

		// Null for anything that is not a BaseClass.
		if (object instanceof BaseClass)
			searchPath = ((BaseClass) object).getSearchPath().getValue();

		return (searchPath);
	}

	/**
	 * Returns the reference to a FMR model that a report object is based upon or
	 * null if it doesn't exist.
	 * 
	 * @param object The Norbevia report we are to look at.
	 * @return The reference to a FMR model that a report object is based upon or
	 *         null if it doesn't exist.
	 */

	@Override
	public Reference getReportModelReference(Object object) {

		Reference modelRef = null;
		BaseClassArrayProp modelsProp = null;

		// Only authored reports are asked for a metadata model; other objects, and reports without
		// one, give null.
		if (object instanceof AuthoredReport)
			modelsProp = ((AuthoredReport) object).getMetadataModel();

		if (modelsProp != null) {

			BaseClass[] modelNames = modelsProp.getValue();

			if (modelNames != null && modelNames.length > 0) {

				// Only the first linked model is used.
				BaseClass bc = modelNames[0];
				modelRef = createReference(NorbeviaObject.Type.FM, bc);

			}
		}

		return modelRef;
	}

	/**
	 * Package references are not resolved by this driver.
	 * 
	 * @param object The Norbevia report we are to look at.
	 * @return Always null.
	 */

	@Override
	public Reference getReportPackageReference(Object object) {

		return null;
	}

	/**
	 * 
	 * Method to create Reference
	 * 
	 * @param moduleType :: Type of the referenced object
	 * @param bc :: Base class object
	 * @return : Reference
	 */
	private Reference createReference(NorbeviaObject.Type moduleType, BaseClass bc) {
		// getStoreID always returns null in this driver, so the reference carries no store id and
		// is identified by its search path alone.
		String ref = this.getStoreID(bc);
		String fullName = this.getObjectSearchPath(bc);
		return new Reference(null, moduleType, ref, fullName, null);
	}

	/**
	 * Data module references are not resolved by this driver.
	 * 
	 * @param object The Norbevia report we are to look at.
	 * @return Always null.
	 */

	@Override
	public Reference getReportModuleReference(Object object) {

		return null;
	}

	/**
	 * Connection strings are not resolved by this driver.
	 * 
	 * @param object The Norbevia report we are to look at.
	 * @return Always null.
	 */

	@Override
	public String getConnectionString(Object object) {
		return null;
	}

	/**
	 * Returns the date the object was created.
	 * 
	 * @param object The object we are to look at.
	 * @return The date the object was created.
	 */

	@Override
	public Calendar getCreationTime(Object object) {
		DateTimeProp dateProp = null;

		if (object instanceof BaseClass)
			dateProp = ((BaseClass) object).getCreationTime();

		if (dateProp != null)
			return (dateProp.getValue());

		return (null);
	}

	/**
	 * Returns the date the object was last modified.
	 * 
	 * @param object The object we are to look at.
	 * @return The date the object was last modified.
	 */

	@Override
	public Calendar getModificationTime(Object object) {
		DateTimeProp dateProp = null;

		if (object instanceof BaseClass)
			dateProp = ((BaseClass) object).getModificationTime();

		if (dateProp != null)
			return (dateProp.getValue());

		return (null);
	}

	/**
	 * Returns the target of the shortcut or null if it can't be found.
	 * 
	 * @param object The object we are to look at.
	 * @return The target of the shortcut or null if it can't be found.
	 */

	@Override
	public String getShortcutTarget(Object object) {
		// The object must be a Shortcut; anything else throws ClassCastException. Only the search
		// path of the first target is returned, and null when there is none.
		BaseClassArrayProp targetsProp = ((Shortcut) object).getTarget();
		String name = null;

		if (targetsProp != null) {

			BaseClass[] targets = targetsProp.getValue();

			if (targets != null && targets.length > 0)
				name = targets[0].getSearchPath().getValue();
		}

		return (name);
	}

	/**
	 * Returns the information about the dispatcher that is running on the server.
	 * 
	 * @param query Query to send to the API.
	 * @return An array of the BaseClass objects that we get back from the API, or
	 *         null if it couldn't be found.
	 * @throws RemoteException
	 */

	private BaseClass[] getDispatcherInfo(String query) throws RemoteException {

		// Only name and search path are fetched; the search path is what callers read and the name
		// drives the sort.
		PropEnum[] properties = { PropEnum.defaultName, PropEnum.searchPath };

		// Sort all the objects in ascending order
		Sort[] sort = new Sort[1];

		sort[0] = new Sort();
		sort[0].setOrder(OrderEnum.ascending);
		sort[0].setPropName(PropEnum.defaultName);

		QueryOptions queryOptions = new QueryOptions();

		BaseClass[] bcs = getContentManagerService().query(query, properties, sort, queryOptions);

		return (bcs);
	}

	/**
	 * Returns all the available dispatchers that are running on the server.
	 * 
	 * @param query Query to send to the API.
	 * @return A string array containing the search paths of all the dispatchers
	 *         running on the server, or null if none were found.
	 * @throws RemoteException
	 */

	@Override
	public String[] getAvailableDispatchers(String query) throws RemoteException {
		String[] dispatchers = null;
		BaseClass[] bcs = getDispatcherInfo(query);

		// A null or empty result gives null, never an empty array, so callers need to test only
		// for null.
		if (bcs != null) {

			if (bcs.length != 0) {
				dispatchers = new String[bcs.length];
				for (int i = 0; i < bcs.length; i++) {
					BaseClass base = bcs[i];
					dispatchers[i] = base.getSearchPath().getValue();
				}
			}
		}

		return (dispatchers);
	}

	/**
	 * Returns the version of the dispatcher that is running on the server.
	 * 
	 * @param dispatcher The dispatcher to verify.
	 * @return The version of the Norbevia dispatcher that is running on the server or
	 *         null if we can't figure out.
	 */

	@Override
	public String getDispatcherVersion(String dispatcher) {
		String dispatcherVersion = null;

		try {
			IntHolder statusCode = new IntHolder(0);
			// statusCode is never read. The version holder starts as "", so null is returned only
			// when ping throws.
			StringHolder version = new StringHolder("");
			getContentManagerService().ping(dispatcher, statusCode, version);

			dispatcherVersion = version.value;

		} catch (RemoteException e) {

			return (null);
		}

		return (dispatcherVersion);
	}

	/**
	 * Returns an object that represents the logon account.
	 * 
	 * @return An object that represents the logon account.
	 * @throws RemoteException
	 */

	@Override
	public Account getLogonAccount() throws RemoteException {
		// "~" is the search path of the account of the current session, so this reflects whoever
		// init logged on as. The result is null when the query returns nothing, and each returned
		// object is cast to Account.
		PropEnum[] properties = { PropEnum.searchPath, PropEnum.defaultName, PropEnum.policies, PropEnum.userName };

		Account account = null;

		// Query the repository for the account we are logged on with.
		BaseClass[] bcs = getContentManagerService().query("~", properties, new Sort[0], new QueryOptions());

		// Keep the last account returned.

		if (bcs != null && bcs.length > 0) {
			for (int i = 0; i < bcs.length; i++) {
				account = (Account) bcs[i];
			}
		}

		return (account);
	}

	/**
	 * Store ids are not available from this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always null.
	 */

	@Override
	public String getStoreID(Object object) {
		return null;
	}

	/**
	 * Returns the name of a contact person to turn to if you have question about
	 * the report.
	 * 
	 * @param object The object we are to look at.
	 * @return The name of a contact person to turn to if you have question about
	 *         the report.
	 */

	@Override
	public String getContact(Object object) {
		// This returns the contact's search path, not a display name, and "" when no contact is
		// set or the object is not a BaseReport.
		String name = "";

		if (object instanceof BaseReport) {

			BaseClassArrayProp contactProp = ((BaseReport) object).getContact();
			if (contactProp != null) {

				BaseClass[] contacts = contactProp.getValue();

				if (contacts != null && contacts.length > 0)
					name = contacts[0].getSearchPath().getValue();
			}
		}

		return (name);
	}

	/**
	 * Returns an email address to turn to if you have question about the report.
	 * 
	 * @param object The object we are to look at.
	 * @return An email address to turn to if you have question about the report.
	 */

	@Override
	public String getContactEmail(Object object) {
		String email = "";

		if (object instanceof BaseReport) {

			StringProp emailProp = ((BaseReport) object).getContactEMail();

			if (emailProp != null && emailProp.getValue() != null)
				email = emailProp.getValue();
		}

		return (email);
	}

	/**
	 * Returns owner of an object.
	 * 
	 * @param object The object we are to look at.
	 * @return owner of an object.
	 */

	@Override
	public String getOwner(Object object) {
		// Search path of the first owner, or "" when there is none or the object is not a
		// BaseClass.
		String owner = "";

		if (object instanceof BaseClass) {
			BaseClassArrayProp ownerProp = ((BaseClass) object).getOwner();

			if (ownerProp != null) {

				BaseClass[] owners = ownerProp.getValue();

				if (owners != null && owners.length > 0)
					owner = owners[0].getSearchPath().getValue();
			}
		}

		return (owner);
	}

	/**
	 * The database schema is not resolved by this driver.
	 * 
	 * @param object The object we are to look at.
	 * @return Always an empty string.
	 */

	@Override
	public String getSchema(Object object) {
		return "";
	}

	@Override
	public String getCatalog(Object object) {
		return "";
	}

	/**
	 * Method to logoff from RN server
	 */

	@Override
	public void logoff() throws RemoteException {
		// Does nothing when the driver was built without a stub.
		if (rnService != null)
			rnService.logoff();

	}

	/**
	 * Return object dependencies
	 *
	 * @param object The object we are to look at.
	 * @return List of module references
	 */
	@Override
	public List<Reference> getDeploymentReferences(Object object) {
		// A new empty list on each call, so callers may add to it.
		return new ArrayList<Reference>();
	}
}
