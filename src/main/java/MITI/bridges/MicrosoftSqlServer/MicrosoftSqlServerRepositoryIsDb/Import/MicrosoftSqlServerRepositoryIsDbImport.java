/*
 * Reads SSIS projects and packages from a SQL Server catalog database, merges the selected ones
 * into one XML file and runs the SSIS file bridge on it through
 * MicrosoftSqlServerFileBridgeMIMBTask. browse and run both start with decodeOptions, which fills
 * the shared Environment, then open a JDBC connection kept in the connection field and closed in a
 * finally block. run either takes a MIR*.dtsx file from a -restore directory without connecting,
 * or reads the structure through Repository, writes it with exportToXml, and then stops (-p) or
 * imports the file and loads the model. browse returns either the folders or a
 * folder/project/package tree.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.EscapedStringTokenizer;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MicrosoftSqlServerRepositoryIsDbImport
	extends JavaBridge
	implements MultiModelImport, ModelTest, Browse
{
	/**
	 * Set by browse and run just before their try blocks and cleared again by closeConnection.
	 */
	private Connection connection = null;
	/**
	 * Assigned by decodeOptions; getLimitCount, exportToXml and run depend on it being set first.
	 */
	private Environment environment = null;
	

	/**
	 * Connects to Microsoft IS Repository Server using provided BridgeOptions
	 * @param options BridgeOptions
	 * @return {@link java.sql.Connection}
	 * @throws MIRException
	 */
	public Connection connect(BridgeOptions options) throws MIRException {
		String bp_host  = options.getValue(MBC_SSRISDB.BP_HOST);
		String bp_user = options.getValue(MBC_SSRISDB.BP_USER); 
		String bp_pwd = options.getValue(MBC_SSRISDB.BP_PASSWORD);
		String bp_repository = options.getValue(MBC_SSRISDB.BP_REPOSITORY);
		
		String defaultPort = "1433";

		Connection result = null;
		Properties connectionProps = new Properties();
		
		int posOfBS = bp_host.indexOf("\\");
		
		if (!bp_user.isEmpty()) {
		connectionProps.setProperty("user", bp_user);
		connectionProps.setProperty("password", bp_pwd);
		}
		
		// use integrated authentication when no user or a domain user is given
		if (bp_user.isEmpty() || bp_user.contains("\\")) {
				connectionProps.setProperty("integratedSecurity", "true");
		}
			
		String connectionString;
		// A host that already is a JDBC URL is used as is, so the repository name and default port
		// are not added to it.
		if (bp_host.startsWith("jdbc:")) {
			connectionString = bp_host;
		} else {
			connectionString = "jdbc:sqlserver://" + bp_host;
			if (bp_host.indexOf(":") < 0 && posOfBS < 0) connectionString += ":" +  defaultPort;
			if (!bp_repository.isEmpty()) connectionString += ";databaseName=" + bp_repository;	
			connectionString += ";encrypt=false";
		}
		
		// attempt to connect to database
		try {
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			MBC_SSRISDB.MSG_CONNECTING.log(connectionString);
			result = DriverManager.getConnection(connectionString, connectionProps);
			MBC_SSRISDB.MSG_CONNECTED.log();
		} catch (ClassNotFoundException | NoClassDefFoundError | SQLException e) {
			// A missing driver class and a failed login end in the same connection error, with the
			// inner cause added when there is one.
			String message = "Exception: '"+e.getMessage()+"'";
			if (e.getCause() != null) {
				message += " Inner cause: '"+e.getCause().getMessage()+"'";
			}
			throw new MIRException(MBC_SSRISDB.ERR_CONNECTION_FAILED.getMessage(message));
		}
		return result;
	}
	
	/**
	 * Exports the packages matching patterns like Folder / Project / Package into one XML file.
	 * @param projects TreeMap<String, HashSet<Repository.Project>>
	 * @param PackageMatches String[]
	 * @param export File
	 * @throws MIRException
	 */
		private void exportToXml(TreeMap<String, HashSet<Repository.Project>> projects, String[] PackageMatches, File export) throws MIRException
	{
			// Reused for the root element of each parsed fragment before it is imported into the
			// output document.
			Element close = null;
			FileOutputStream exportPackages = null;
			// Passed to backupProject so each project archive is written at most once during this
			// export.
			Set<String> writtenPackages = new HashSet<String>();
		try
		{
		
			// Sorts the caller's array in place, so the caller sees the patterns reordered
			// afterwards.
			Arrays.sort(PackageMatches);					//all packages with same folder are grouped together
			ByteArrayOutputStream baos;

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating( true );
			factory.setIgnoringElementContentWhitespace( true );
			// no external entities from the downloaded packages
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = factory.newDocumentBuilder();
			// Parse problems in the downloaded fragments are reported through the bridge logger.
			db.setErrorHandler( new SAXErrorHandler( MIRLogger.getLogger() ) );
			exportPackages = new FileOutputStream(export);
			Document doc = db.newDocument();
			// This element is the root that is later serialized on its own.
			Element exPkgs = doc.createElement("ExecutablePackages");
			String lastFolder = "";
			
			// Project elements by folder and project name. A project matched by several patterns reuses the
			// element created first.
			HashMap<String, Node> node=new HashMap<>();
			for (String match : PackageMatches) {
			
				String folderPattern = "*";
				String projectPattern = "*";
				String packagePattern = "*";
				
				String[] tokens = match.split("/");
				if (tokens.length > 0) {
					folderPattern = tokens[0];
				}

				if (tokens.length > 1) {
					projectPattern = tokens[1];
				}

				if (tokens.length > 2) {
					packagePattern = tokens[2];
				}
				
				// A named folder missing from the structure is logged and skipped; * walks every
				// folder.
				if(projects.get(folderPattern) == null && (!folderPattern.equals("*"))) {
					MBC_SSRISDB.MSG_FOLDER_NOTFOUND.log(folderPattern);
				}else{
					Collection<HashSet<Repository.Project>> possibleProjects =
					folderPattern.equals("*") ? projects.values() : new ArrayList<HashSet<Repository.Project>>(Arrays.asList(projects.get(folderPattern)));
					for (HashSet<Repository.Project> project : possibleProjects) {
						for (MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.Repository.Project f : project) {
							if (projectPattern.equals(f.getName()) || projectPattern.equals("*"))
							{
								// lastFolder logs a folder once for each run of consecutive
								// projects in that folder.
								if (!lastFolder.equals(f.getFolder())) {
									lastFolder = f.getFolder();
									MBC_SSRISDB.MSG_EXPORT_FOLDER.log(lastFolder);
								}
								Element open = null;
								Element prj = null;
								
								 // The map key is folder/name; open stays null when the Project
								 // element already exists, so the connection, parameter and
								 // environment sections below are added only the first time a
								 // project matches.
								 prj = (Element) node.get(f.getFolder() + "/" + f.getName());
								if(prj==null){
									prj = doc.createElement("Project");
									node.put(f.getFolder() + "/" + f.getName(), prj);
									prj.setAttribute("name", f.getName());
									prj.setAttribute("folder", f.getFolder());

									exPkgs.appendChild(prj);
									 
									 open = prj.getOwnerDocument().createElement("Parameters");
									 open.setAttribute("name", f.getName());
									 open.setAttribute("folder", f.getFolder());

									prj.appendChild(open);
										
									}

								for (MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.Repository.Project.Package e : f.getPackages()) {
									if (packagePattern.equals(e.getName()) || packagePattern.equals("*")) {
										MBC_SSRISDB.MSG_EXPORTING_PACKAGE.log(e.getName());
										
										baos  = new ByteArrayOutputStream();
										
										// A package that fails to download is logged and left out,
										// and the export goes on with the next one.
										if (!f.writePackage(e, baos)) {
											MBC_SSRISDB.ERROR_PACKAGE_DOWNLOAD_FAILED.log(e.getName(), f.getName());
										} else {
											// Runs before parsing, so the project archive is
											// backed up even if the package XML then fails to
											// parse.
											environment.backupProject(f, writtenPackages);
											// Each package is parsed into its own document and
											// then copied with importNode, because a node from
											// another document cannot be appended directly.
											close = db.parse(new ByteArrayInputStream(baos.toByteArray())).getDocumentElement();
											Node pkg = prj.getOwnerDocument().importNode(close, true);
										 	prj.appendChild(pkg);
										}
									}
								}
								
								if (open != null) {
								// Connection managers go directly under Project, after the
								// packages of the first matching pattern.
								for(ByteArrayOutputStream c : f.getConnections()) {
									close = db.parse(new ByteArrayInputStream(c.toByteArray())).getDocumentElement();
									Node conn_mgr = prj.getOwnerDocument().importNode(close, true);
									prj.appendChild(conn_mgr);}

								for(ByteArrayOutputStream c : f.getParams()) {
									close = db.parse(new ByteArrayInputStream(c.toByteArray())).getDocumentElement();
									Node prj_param =  doc.importNode(close, true);
									
									// Each parameter fragment gets its own Project.params wrapper
									// element.
									Element projectParams = prj.getOwnerDocument().createElement("Project.params");
									
									prj.appendChild(projectParams);
									projectParams.appendChild(prj_param);}
								}

									// The Parameters element collects the server parameters and
									// the environment variables of the project.
									if(open!=null){
										for(MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.Repository.Parameter p : f.getServerParameters()){
										 Element rowDataElement = doc.createElement("Parameter");
										 rowDataElement.setAttribute("name", p.getName());
										 rowDataElement.setAttribute("description", p.getDescription());
										 rowDataElement.setAttribute("defaultValue", p.getDefaultValue());
										 rowDataElement.setAttribute("designValue", p.getDesignValue());
										 rowDataElement.setAttribute("object",p.getObjectName());
										 rowDataElement.setAttribute("objectType",p.getObjectType());
										 rowDataElement.setAttribute("set",String.valueOf(p.getSet()));
										 rowDataElement.setAttribute("referencedParameter", p.getParamReference());
										 open.appendChild(rowDataElement);				
										}

										Map<String, ArrayList<MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.Repository.EnvironmentVariable>> environments = null;
								// Any failure while reading or writing environment variables is
								// logged at debug level and ignored; elements added before the
								// failure stay in the output.
								try {
									environments = f.getEnvironmentVariables();									
								for (Map.Entry<String, ArrayList<MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.Repository.EnvironmentVariable>> entry : environments.entrySet()) {
									 
									 Element rowDataElement = doc.createElement("EnvironmentVariables");
									 open.appendChild(rowDataElement);
									 rowDataElement.setAttribute("name", entry.getKey());

										for (MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import.Repository.EnvironmentVariable e : entry.getValue()) {
											 
										    Element subRowDataElement = rowDataElement.getOwnerDocument().createElement("Variable");
										    rowDataElement.appendChild(subRowDataElement);
										    subRowDataElement.setAttribute("name", e.getName());
										    subRowDataElement.setAttribute("description", e.getDescription());
										    subRowDataElement.setAttribute("value", e.getValue());
										    subRowDataElement.setAttribute("sensitiveValue", e.getSensitiveValue());
										    subRowDataElement.setAttribute("type", e.getType());
										    subRowDataElement.setAttribute("baseType", e.getBaseDataType());
										    subRowDataElement.setAttribute("sensitive", String.valueOf(e.getSensitive()));}	
																  	    
								}
								
								} catch (Exception e) {BLIB.DBG_DEBUG.log(e,e.getMessage());}
										 
								 }

							}
						}
					}
				}
			}

			
			// Whitespace-only text from the parsed fragments is removed so it does not mix with
			// the indentation the transformer adds.
			removeWitespaces(exPkgs);
			
			Transformer tr = TransformerFactory.newInstance().newTransformer();
			tr.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			tr.setOutputProperty(OutputKeys.INDENT, "yes");
			// Output property of the Apache-based transformer that sets two spaces per level.
			tr.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			tr.transform(new DOMSource(exPkgs), new StreamResult(exportPackages));
			exportPackages.close();
			
		}
		catch(Exception e)
		{
			// Any failure, including a parse or file error, reaches the caller as an MIRException
			// carrying the original as cause.
			throw new MIRException(e.getMessage(),e);
		}
		finally
		{
			if (exportPackages != null) {
				try {
					exportPackages.close();
				} catch (IOException e) {
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
			}
		}
	}
	
	/**
	 * Selects every text node under e whose normalized content is empty and detaches each from its
	 * parent.
	 */
	private void removeWitespaces(Object e) throws XPathExpressionException{
		XPath xp = XPathFactory.newInstance().newXPath();
		NodeList nl = (NodeList) xp.evaluate("//text()[normalize-space(.)='']", e, XPathConstants.NODESET);

		for (int i=0; i < nl.getLength(); ++i) {
		    Node node = nl.item(i);
		    node.getParentNode().removeChild(node);
		}
	}
	
	/**
	 * Reads the limit from the misc parameter -c
	 * Returns 0 if the parameter is missing or not a number
	 * @return int limit
	 */
	private int getLimitCount() {
		int limit = 0;
		// Reads from the Environment, so decodeOptions must have run; -c 50 gives 50, while -c abc
		// or no -c gives 0.
		String limitString = environment.getMiscParamValue("-c");
		if ((limitString != null) && !limitString.isEmpty()) {
			try {
				limit = Integer.parseInt(limitString);
			} catch (NumberFormatException e) {
				// keep 0
			}
		}
		return limit; 
	}
	
	
	/**
	 * No connection test is made, the test always succeeds.
	 * @param options BridgeOptions
	 * @return boolean always true
	 */
	@Override
	public boolean test(BridgeOptions options)
			throws MIRException {
		
		return true;
	
	}

	/**
	 * Browse the contents of the Microsoft IS Repository Server using the bridge options.
	 * @param bt String
	 * @param opt BridgeOptions
	 * @return {@link MIRDirectoryStructureModel}
	 */
	@Override
	public MIRDirectoryStructureModel browse(String bt, BridgeOptions opt)
			throws MIRException {
		
		// Decode bridge options
		decodeOptions(opt);
		
		// Valid only after decodeOptions above has filled the Environment.
		String repositoryName = environment.getRepositoryName();

		// Connect
		this.connection = connect(opt);
		// connect runs before the try, so a failed connection leaves nothing to close.
		try {
		
		// Create structure
		MIRDirectoryStructureModel d = new MIRDirectoryStructureModel();
		d.setName(repositoryName);
		
		Repository repository = new Repository(repositoryName, connection);
				
		// The exact text of bt picks the mode; any other value builds the full tree.
		if(bt.equals("Browse Folder Filter"))
		{
			for(Map.Entry<String, Integer> folder: repository.getFolders().entrySet()) {
				String escapedNativeId = EscapedStringTokenizer.escapeChar(folder.getKey());
				int projectsCount = folder.getValue();

				MIRFolder g = (MIRFolder)d.getFolderContent(folder.getKey());
				// Folders with no projects are not listed.
				if (g == null && projectsCount > 0) {
					g = new MIRFolder();
					g.setName(folder.getKey());
					g.setNativeType("Folder");
					g.setNativeId(escapedNativeId);
					d.addFolderContent(g);
				}
			}
		}
		else
		{
			// The folder filter tokens, not the package patterns, limit the tree read here.
			String bp_folder = opt.getValue(MBC_SSRISDB.BP_FOLDER_FILTER);
			EscapedStringTokenizer eTokens = new EscapedStringTokenizer(bp_folder);
			String[] rawTokens = eTokens.getAllTokens();
			// Get repository structure limited to the max packages
			Map<String, HashSet<Repository.Project>> repositoryStucture = repository.getRepositoryStucture(getLimitCount(), rawTokens);
			
			for (HashSet<Repository.Project> folderProjects : repositoryStucture.values()){
				for(Repository.Project project : folderProjects) {
					// Folder and project nodes are created while walking packages, so projects
					// without packages do not appear.
					for(Repository.Project.Package p : project.getPackages()) {
						String folderNativeId = EscapedStringTokenizer.escapeChar(project.getFolder());
						
						MIRFolder f = (MIRFolder)d.getFolderContent(project.getFolder());
						if (f == null) {
				            f = new MIRFolder();
				            f.setName(project.getFolder());
				            f.setNativeType("Folder");
				            f.setNativeId(folderNativeId+"/*");

				            d.addFolderContent(f);
						}

						MIRFolder f2 = (MIRFolder)f.getFolderContent(project.getName());
						if (f2 == null) {
							f2 = new MIRFolder();
							f2.setName(project.getName());
				            f2.setNativeType("Project");
				            f2.setNativeId(folderNativeId+"/"+project.getName()+"/*");
				            
				            f.addFolderContent(f2);
						}
						MIRStoreContent g = new MIRStoreContent();
				        
						g.setName(p.getName());
						g.setNativeId(folderNativeId+"/"+project.getName()+"/"+p.getName());
						g.setNativeType("Package");
						
						f2.addFolderContent(g);
					}
				}
			}
		}
		
		d.addMetadataOrigin(generateMetadataOrigin());
		
	    return d;
		} finally {
			closeConnection();
		}
	}

	/**
	 * Closes the current connection, if any, and clears the field.
	 */
	private void closeConnection() {
		// A close failure is only logged, and the field is cleared in every case so a later call
		// starts fresh.
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				BLIB.DBG_DEBUG.log(e, e.getMessage());
			}
			connection = null;
		}
	}

	/**
	 * Reads properties from Bridge-Options and stores the values into environment
	 * @param options bridgeOptions
	 * @throws MIRException
	 */
	private void decodeOptions(BridgeOptions options) throws MIRException  {
		// Get options
		String repositoryName = options.getValue(MBC_SSRISDB.BP_REPOSITORY);
		String packageString = options.getValue(MBC_SSRISDB.BP_PROJECT_I);
		String folderString = options.getValue(MBC_SSRISDB.BP_FOLDER_FILTER);
		String miscString = options.getValue(MBC_SSRISDB.BP_MISCELLANEOUS);

		// Must run before any other method reads environment; it replaces the shared values of any
		// earlier run.
		environment = Environment.getInstance();
		environment.init(repositoryName, packageString, folderString, miscString);
		
	}

	/**
	 * Exports the selected packages (or takes them from the restore directory)
	 * and imports them with the file bridge.
	 * @param options BridgeOptions
	 * @param mixmgr MIRMixManager
	 * @return the loaded model, null if the file bridge failed
	 * @throws MIRException
	 */
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixmgr) throws MIRException {
		
		// Decode bridge options
		decodeOptions(options);
			
		String repositoryName = environment.getRepositoryName();
		String packageString = environment.getPackageSubSetString();
		String folderString = environment.getFolderFilterString();

		MIRDirectoryStructureModel d = new MIRDirectoryStructureModel();			
		MIRDirectoryStructureModel dsm = null;

		// Read from the misc parameters directly; when present, the database is never contacted.
		String restoreFolder = environment.getMiscParamValue("-restore");
		if (restoreFolder != null) {
			File restoreDirectory = new File(restoreFolder); 
			// In a directory, the first file named MIR*.dtsx, in any case, replaces the path, for
			// example C:\r\MIR123.DTSX. If there is no such file, the directory path itself is
			// passed on; a non-directory path is used as the file.
			if (restoreDirectory.isDirectory()) {
				for (File f: restoreDirectory.listFiles()) {
					if (f.isFile() && f.getName().toUpperCase().startsWith("MIR") && f.getName().toUpperCase().endsWith(".DTSX")) {
						// take the first MIR*.dtsx file of the restore directory
						restoreFolder = f.toString();
						break;
					}
				}
			}
			dsm = callFileBridge(restoreFolder, options, mixmgr);
		} else {
			EscapedStringTokenizer eTokens = new EscapedStringTokenizer(packageString);
			String[] tokens = eTokens.getAllTokens();
			
			this.connection = connect(options);
			try {
			d.setName(repositoryName);
			
			Repository repository = new Repository(repositoryName, connection);
			
			// Get the data read from the repository limited to package tokens and folder token
			eTokens = new EscapedStringTokenizer(folderString);
			String[] folderTokens = eTokens.getAllTokens();
			
			if (folderTokens.length == 0) {
				HashSet<String> folders = new HashSet<String>();
				
				// use the folderpattern fom packagestrings
				for (String packageMatch: tokens) {
					String folderPattern = "*";

					String[] packageTokens = packageMatch.split("/");
					if (packageTokens.length > 0) {
						folderPattern = packageTokens[0];
					}
					
					if (folderPattern.equals("*")) {
						folders.clear();
						break; // has no pattern than not use folder pattern look into all folder for packages
					}
					folders.add(folderPattern);
				}
				folderTokens = folders.toArray(new String[folders.size()]);
			}

			TreeMap<String, HashSet<Repository.Project>> repositoryStucture = repository.getRepositoryStucture(getLimitCount(), folderTokens);
			
			File	baseFolder;
			try {
				baseFolder = MIRBridgeLib.makeTempDir("MIR");
			} catch (IOException e) {
				throw new MIRException(e.getMessage(), e);
			}
			
			String msg;
			
			// With a -p path, the export is written there and kept; otherwise a temporary file in
			// baseFolder is used.
			String targetFile = environment.getMiscParamValue("-p"); 
	        if(targetFile == null) targetFile = "";
			File dtsx;
			try {
				dtsx = !targetFile.isEmpty()? new File(targetFile) : MIRBridgeLib.makeTempFile(baseFolder,"MIR", ".dtsx");
			} catch (IOException e) {
				throw new MIRException(e.getMessage(), e);
			}
			
			try
			{
				// If -p is given, with or without a path, the run stops after exporting by
				// throwing an MIRException with the export-done message. The finally blocks below
				// still run.
				exportToXml(repositoryStucture, tokens, dtsx);
					
				// Check if we need to import
				if(!targetFile.isEmpty() || (environment.getMiscParams().contains("-p"))) {
					msg = BLIB.MSG_EXPORT_DONE_WHITOUTIMPORTING.getMessage("SSIS Catalog", targetFile);
					throw new MIRException(msg);
				}
				
				// Call the file bridge
				dsm = callFileBridge(dtsx.getPath(), options, mixmgr);

			} finally {
				// A -p file is kept, or copied to -backup; a temporary file is moved to -backup or
				// deleted. Then the temporary folder is removed.
				environment.backupAndDeleteFile(dtsx, targetFile.isEmpty());
				FileUtil.delete(baseFolder);
			}
			} finally {
				// The connection stays open through the export and the file bridge run, and is
				// closed on every exit path.
				closeConnection();
			}
		}
		
		return dsm;
	}
	
	private MIRDirectoryStructureModel callFileBridge(String exportFile, BridgeOptions options,
			MIRMixManager mixmgr) throws MIRException {
		// Stays null when the task reports failure, so run returns null in that case.
		MIRDirectoryStructureModel dsm = null;
		
		// Create the task
		MicrosoftSqlServerFileBridgeMIMBTask task = new MicrosoftSqlServerFileBridgeMIMBTask(exportFile, mixmgr.getMultiModelFile().getParent(), options);
		// The task writes into the folder of the multimodel file, which loadDirectoryStructure
		// then reads back.
		if (task.call())
		{
			// successful   -> loads the model
			MBC_SSRISDB.MSG_EXPORT_COMPLETE.log();
			dsm = mixmgr.loadDirectoryStructure();
		}
		return dsm;
	}
	

}
