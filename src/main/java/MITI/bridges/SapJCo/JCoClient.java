package MITI.bridges.SapJCo;

import MITI.MIRException;
import MITI.messages.MIRSapJCo.MBI_SAPBW;

import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoFunctionTemplate;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRecordField;
import com.sap.conn.jco.JCoRecordFieldIterator;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * A simple JCO Client
 */
public class JCoClient {
	/************************************
	 * Number of rows requested per SAP function call when paging
     ************************************/
	public int rowCount = 50000;

	/**
	 * Partner release number, updated once connected
	 */
	public int release = 730;
	public String systemID, kernelRelease;
	/**
	 * Destination name, set by connect to the temp file's name without its suffix;
	 * retrieveDestination works only after connect has set it.
	 */
	private String ABAP_AS_CONNECTION;
	private String language;

	/**
	 * Connect to a JCO server, given the parameters.
	 * 
	 * @param parameters
	 *            The parameters for the connection: so called 'connection
	 *            parameters', they are mandatory and fixed for this
	 *            destination/JCO connection.
	 * @throws MIRException
	 */
	public void connect(ConnectionParameters parameters) throws MIRException {
		// Kept because querySapSystemTable sends it as P_LANGUAGE on every table read.
		this.language = parameters.parameterLanguage;
		Properties connectProperties = new Properties();
		connectProperties.setProperty("jco.client.ashost", parameters.parameterServer);
		connectProperties.setProperty("jco.client.saprouter", parameters.parameterRouter);
		connectProperties.setProperty("jco.client.sysnr", parameters.parameterSystemNumber);
		connectProperties.setProperty("jco.client.client", parameters.parameterClient);
		connectProperties.setProperty("jco.client.user", parameters.parameterUsername);
		connectProperties.setProperty("jco.client.passwd", parameters.parameterPassword);
		connectProperties.setProperty("jco.client.lang", this.language);
		connectProperties.setProperty("jco.destination.pool_capacity", "50");
		connectProperties.setProperty("jco.destination.peak_limit", "50");

		ABAP_AS_CONNECTION = "ABAP_AS_CONNECTION";
		String suffix = ".jcoDestination";
		File tmpFile = null;
		File tmpDir = new File(".");
		try {
			// The file sits in the working directory and ends in ".jcoDestination"; that is where
			// the file-based JCo destination lookup expects to find "<name>.jcoDestination".
			tmpFile = File.createTempFile(ABAP_AS_CONNECTION, suffix, tmpDir);
		} catch (IOException e) {
			throw new MIRException(MBI_SAPBW.ERR_CANNOT_CREATE_CONNECTION_FILE.getMessage(ABAP_AS_CONNECTION), e);
		}

		String fileAbap = tmpFile.getName();
		// The suffix is 15 characters, so "ABAP_AS_CONNECTION123.jcoDestination" gives the
		// destination name "ABAP_AS_CONNECTION123".
		int offset = fileAbap.length() - suffix.length();
		ABAP_AS_CONNECTION = fileAbap.substring(0, offset);

		// Mark For Deletion The File That Has Just Been Created
		tmpFile.deleteOnExit();

		// Store Destination Properties in the Connection File
		try {
			// Overwrite mode writes the generated properties first, so the external file appended
			// below comes after them.
			FileOutputStream fos = new FileOutputStream(tmpFile, false);
			connectProperties.store(fos, "");
			fos.close();
		} catch (Exception e) {
			throw new MIRException(MBI_SAPBW.ERR_CANNOT_CREATE_CONNECTION_FILE.getMessage(tmpFile.getAbsolutePath()), e);
		}

		String extProperties = parameters.parameterConnectionFile;
		// A null, empty, missing or unreadable external file is skipped without error, and the
		// generated properties are used alone.
		if (extProperties != null && !extProperties.isEmpty()) {
			try {
				File extFile = new File(extProperties);
				if (extFile.exists() && extFile.isFile() && extFile.canRead()) {
					byte [] xFileContent = Files.readAllBytes(extFile.toPath());
					// Raw bytes are appended. When properties are loaded, a later duplicate key
					// replaces an earlier one, so the external file can override any generated
					// setting.
					OutputStream fos = new FileOutputStream(tmpFile, true);
					fos.write(xFileContent);
					fos.close();
				}
			} catch (Exception e) {
				throw new MIRException(MBI_SAPBW.ERR_CANNOT_CREATE_CONNECTION_FILE.getMessage(tmpFile.getAbsolutePath()), e);
			}
		}

		MBI_SAPBW.STS_CONNECTING.log();

		// The ping checks logon before any repository or function call is made.
		JCoDestination destination = retrieveDestination();
		try {
			destination.ping();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_CONNECTION_ERROR.getMessage(e.getMessage()), e);
		}

		// Check we're connected properly
		checkConnection();
		// Check SAP System Info
		checkSystemInfo();
	}

	public JCoDestination retrieveDestination() throws MIRException {
		JCoDestination destination;
		try {
			destination = JCoDestinationManager.getDestination(ABAP_AS_CONNECTION);
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_CONNECTION_ERROR.getMessage(e.getMessage()), e);
		}
		return destination;
	}

	/**
	 * A JCoException is rethrown as a MIRException, so the caller does not read the function's
	 * outputs.
	 */
	public void executeFunction(final JCoFunction func, final JCoDestination dest) throws MIRException
	{
		try {
			func.execute(dest);
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.getMessage(func.getName(), e.getMessage()), e);
		}
	}


	/**
	 * Simple test function calling STFC_CONNECTION.
	 * 
	 * @throws MIRException
	 */
	private void checkConnection() throws MIRException {
		JCoDestination destination = this.retrieveDestination();

		// Retrieve The Function for STFC_CONNECTION
		final JCoFunction function = retrieveFunction(destination, "STFC_CONNECTION");

		final JCoParameterList inputParameters = function.getImportParameterList();
		// STFC_CONNECTION echoes REQUTEXT back in RESPTEXT, which is logged as proof of a working
		// round trip.
		inputParameters.setValue("REQUTEXT", "Hello SAP");

		executeFunction(function, destination);

		// use the result structure
		final JCoParameterList outputParameters = function.getExportParameterList();

		MBI_SAPBW.DBG_HELLO_MESSAGE.log(outputParameters.getString("RESPTEXT"));
	}

	/**
	 * Simple function to read system info.
	 * 
	 * @throws MIRException
	 */
	private void checkSystemInfo() throws MIRException {
		JCoDestination destination = this.retrieveDestination();

		// Retrieve The Table Definition for RFC_SYSTEM_INFO
		final JCoFunction function = retrieveFunction(destination, "RFC_SYSTEM_INFO");

		executeFunction(function, destination);

		// use the result structure
		final JCoParameterList tableParameters = function.getExportParameterList();
		final JCoStructure exportStructure = tableParameters.getStructure("RFCSI_EXPORT");

		// Get Some System Attributes from the JCoDestination
		JCoAttributes attrs = null;
		try {
			attrs = destination.getAttributes();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.getMessage("RFC_SYSTEM_INFO", e.getMessage()), e);
		}
		// These overwrite the field defaults, so release is 730 only before connect has finished.
		systemID = attrs.getSystemID();
		kernelRelease = attrs.getKernelRelease();
		release = attrs.getPartnerReleaseNumber();

		MBI_SAPBW.STS_CONNECTION_SUCCESSFUL.log(systemID);

		// Dump Out Some Info
		JCoMetaData factsMetaData = exportStructure.getMetaData();
		// The fields of RFCSI_EXPORT are read by index, so each name is logged with the value at
		// the same position.
		for (int i = 0; i < factsMetaData.getFieldCount(); i++) {
			MBI_SAPBW.DBG_SYSTEM_DETAIL.log(factsMetaData.getName(i), exportStructure.getString(i));
		}
	}

	/**
	 * Helper method used to retrieve a SAP RFC function from the repository
	 * 
	 * @param destination
	 *            The SAP system instance to access
	 * @param functionName
	 *            The RFC function we wish to retrieve from the repository
	 * @return The JCoFunction object used to invoke the function
	 * @throws MIRException
	 */
	public static JCoFunction retrieveFunction(JCoDestination destination, String functionName) throws MIRException {
		// First Retrieve the Repository for That SAP System ID
		JCoRepository repository = retrieveRepository(destination);

		// Now Retrieve the Function Template for the RFC Function We Wish to
		// Call
		MBI_SAPBW.DBG_RETRIEVING_FUNCTIONTEMPLATE.log(functionName);
		JCoFunctionTemplate functionTemplate = null;

		try {
			functionTemplate = repository.getFunctionTemplate(functionName);
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_FUNCTIONTEMPLATE_NOT_FOUND.getMessage(functionName, e.getMessage()), e);
		}

		// If the functionTemplate is Null Then That Usually Means the Function Module Does Not Exist
		if (functionTemplate == null) {
			throw new MIRException(MBI_SAPBW.ERR_FUNCTIONTEMPLATE_NOT_FOUND.getMessage(functionName, ""));
		}

		JCoFunction function = functionTemplate.getFunction();

		// A template that yields no function is reported the same way as a missing one.
		if (function == null) {
			throw new MIRException(MBI_SAPBW.ERR_FUNCTIONTEMPLATE_NOT_FOUND.getMessage(functionName, ""));
		}
		return function;
	}

	/**
	 * Helper method used to retrieve the repository object for a particular SAP system
	 * 
	 * @param destination
	 *            the SAP system instance we are refferencing
	 * @return the repository object
	 * @throws MIRException if we cannot retrieve the repository object
	 */
	private static JCoRepository retrieveRepository(JCoDestination destination) throws MIRException {
		MBI_SAPBW.DBG_RETRIEVING_REPOSITORY.log();

		JCoRepository repository = null;
		try {
			repository = destination.getRepository();
		} catch (JCoException e) {
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_REPOSITORY.getMessage(e.getMessage()), e);
		}

		if (repository == null) {
			throw new MIRException(MBI_SAPBW.ERR_ERROR_RETRIEVING_REPOSITORY.getMessage(""));
		}
		return repository;
	}

	/**
	 * Logs the disconnection; there is nothing to release
	 */
	public void disconnect() {
		MBI_SAPBW.STS_DISCONNECTING.log();
	}

	/**
	 * Helper method to invoke an SAP RFC function to retrieve data. The current row count and row skips of the
	 * parameters are used for paging.
	 * 
	 * @param parameters
	 *            This object handles setting up all the details of the SAP RFC function we wish to call.
	 * @return The rows read, each split into its tab separated columns
	 * @throws MIRException
	 */
	private List<String[]> getDataFromSapSystemTable(JCoParameters parameters) throws MIRException {

		JCoParameterList result;

		List<String[]> allData = Collections.synchronizedList(new ArrayList<String[]>());
		List<JCoParameterList> allResults = new ArrayList<JCoParameterList>();
		long then = System.currentTimeMillis();
		result = querySapSystemTable(parameters);
		allResults.add(result);
		long now = System.currentTimeMillis();
		MBI_SAPBW.DBG_QUERY_TIME.log(this.formatTime(now - then));
		for (JCoParameterList pResult : allResults) {

			JCoTable pData = pResult.getTable(parameters.getExportTable());
			// if we got zero rows, bail-out.
			if (pData == null || pData.getNumRows() == 0) {
				continue;
			}
			// The do-while handles the current row before nextRow advances, so the first row is
			// not skipped. nextRow returns false after the last row.
			do {
				JCoRecordFieldIterator rfit = pData.getRecordFieldIterator();
				while (rfit.hasNextField()) {
					JCoRecordField recordField = rfit.nextRecordField();
					// Only the WA field is kept; each WA value is one tab-separated line.
					if (recordField.getName().equals("WA")) {
						// The limit -1 keeps trailing empty columns: "a\tb\t\t" gives four
						// entries, "a", "b", "", "".
						String [] lineRec = recordField.getString().split("\t", -1);
						allData.add(lineRec);
					}
				}
			} while (pData.nextRow());
		}
		return allData;
	}

	/**
	 * Method that actually invokes an SAP RFC function with the given parameters.
	 * This will return the table parameters returned from the SAP RFC function.
	 * 
	 * @param parameters
	 *            The parameters passed into the RFC function
	 * @return The table parameter list of the SAP RFC function module
	 * @throws MIRException
	 */
	private JCoParameterList querySapSystemTable(JCoParameters parameters) throws MIRException {
		MBI_SAPBW.DBG_READING_TABLE.log(parameters.getArea());

		// Get the destination so we can retrieve the repository object
		JCoDestination destination = this.retrieveDestination();

		// Retrieve The Function Named by the Parameters
		final JCoFunction function = retrieveFunction(destination, parameters.getFunctionName());

		// set up RFC function parameters
		final JCoParameterList inputs = function.getImportParameterList();

		inputs.setValue("P_AREA", parameters.getArea());
		inputs.setValue("P_LOCAL_PATH", "");
		inputs.setValue("P_LANGUAGE", this.language);

		// A value of zero or less is not sent, so the function module applies its own handling for
		// that parameter.
		if (parameters.getRowCount() > 0) {
			inputs.setValue("ROWCOUNT", parameters.getRowCount());
		}

		if (parameters.getRowSkips() > 0) {
			inputs.setValue("ROWSKIPS", parameters.getRowSkips());
		}

		// execute RFC function
		try {
			executeFunction(function, destination);
		} catch (MIRException e) {
			MBI_SAPBW.ERR_EXECUTE_FUNCTION_ERROR.log(e.getMessage(), parameters.getFunctionName() +", "+parameters.getArea()+", rowCount ="+parameters.getRowCount()+", RowSkips="+ parameters.getRowSkips());

			throw e;
		}
		function.getTableParameterList();
		return function.getTableParameterList();
	}

	/**
	 * Receives the columns of one row at a time.
	 */
	public interface ResponseProcessor {
		void launch(String[] columns) throws MIRException;
	}

	/**
	* Get data from SAP table using multiple requests with row limits and row skips, i.e. paging.
	* The row count of each request is taken from rowCount; reading stops once a request returns
	* fewer rows than that.
	 *****/

	public List<String[]> getDataFromSapTable (JCoParameters parameters) throws MIRException
	{
		// Row count and skips are set on the caller's parameters object. Skipping starts from
		// whatever rowSkips it already holds and is left advanced afterwards.
		int maxNrRecords = this.rowCount;
		int readCount = 0;
		parameters.setRowCount(maxNrRecords);
		List<String[]> allData = new ArrayList<String[]>();
		while (true) {
			List<String[]> data = getDataFromSapSystemTable(parameters);
			allData.addAll(data);
			int iReadCount = data.size();
			readCount += iReadCount;
			parameters.setRowSkips (parameters.getRowSkips() + iReadCount);
			// Only a completely full page leads to another request. With rowCount 50000, a page of
			// 50000 moves skips to 50000 and continues; a page of 1200 then stops, for 51200 rows
			// in all. A total that is an exact multiple costs one extra request that returns zero
			// rows.
			if (iReadCount > 0 && iReadCount%maxNrRecords == 0 && iReadCount <= maxNrRecords) {
				continue;
			}
			break;
		}

		MBI_SAPBW.DBG_READ_RECORDS_COUNTER.log(String.valueOf(readCount), parameters.getArea());
		return allData;
	}


	/**
	 * The fields are not zero-padded: 3723004 ms gives "1:2:3.4".
	 */
	private String formatTime(long duration) {
		int millis = (int) duration % 1000;
		int seconds = (int) (duration / 1000) % 60;
		int minutes = (int) (duration / (1000 * 60)) % 60;
		int hours = (int) ((duration / (1000 * 60 * 60)));
		return hours + ":" + minutes + ":" + seconds + "." + millis;
	}
}
