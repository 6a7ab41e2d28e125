/*
 * Imports models from a mart repository by driving an external JScript process. Options are
 * decoded into fields, connect finds a local interpreter and extracts the bundled script to a temp
 * file, and browseMart runs the script's browse command and turns its XML output into a folder
 * tree of libraries and model contents, kept also in the flat models and libraries lists. Chosen
 * models are then downloaded by the script's download command into cache files, converted to XMI
 * by a separate task, and loaded. The single-model run returns one model, while the multi-model
 * run copies every model into a mix manager and links models to their sources through connection
 * locators. Each public entry point calls decodeOptions, then connect, then (for runs)
 * initializeCache before browseMart, and deletes the extracted script when done.
 */
package MITI.bridges.ca.erwin9mart.Import;

import MITI.BiBridgeLib.MIRBiSummarizer;
import MITI.MIRException;
import MITI.bridges.bridgelib.BackupStorage;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ca.erwin9xml.Common.ScriptUtils;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRCaErwin9Mart.MBI_ER9MM;
import MITI.messages.MIRCaErwin9Xml.MBI_ER9;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.file.FileUtil;
import MITI.util.log.BufferedLogger;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This bridge imports a Model Mart 9.x API model.
 * <p>
 */
public abstract class MIRCaErwin9MartImport extends JavaBridge implements ModelTest, Browse {
  /**
   * Classpath resource holding the script; connect copies it to a temp file because the
   * interpreter is given a file path, and every public entry point deletes that copy in its
   * finally block.
   */
  private static final String SCRIPT_RESOURCE = "/CaErwin9Mart.js";
  private static final String NATIVE_TYPE_MART = "Mart";
  private static final String NATIVE_TYPE_LIBRARY = "Library";
  private static final String NATIVE_TYPE_MODEL = "Model";
  private static final String NATIVE_TYPE_TEMPLATE = "Template";

  /** Mart connection parameters */
  private String bo_serverName;
  private String bo_serverPort;
  private boolean bo_useIIS;
  private boolean bo_useSSL;
  private String bo_applicationName;
  private String bo_authentication;
  private String bo_user;
  private String bo_password;

  /**
   * Set from the -cache.clear switch of the miscellaneous option; initializeCache then tells the
   * cache to reset its XMI entries before creating it.
   */
  private boolean bo_clearCache = false;

  /** erwin import parameters */
  private boolean bo_browseLibrariesOnly;
  private String bo_importUDPs;
  private String bo_importRlshName;
  private String bo_importColumnOrder;
  private String bo_importOwnerSchema;
  private String bo_importDiagrams;
  private String bo_moveEntities;
  private String bo_miscellaneous;
  private String bo_modelSelection;
  private String bo_repositorySubset;

  /**
   * Non-blank items of the repository subset, filled by parseSelectionLocators; browseModel keeps
   * a model only if it or one of its ancestor libraries matches one of them.
   */
  private List<String> selectedLocators = new ArrayList<String>();
  /**
   * When true, library folders carry their locator as native id, and test accepts a selected item
   * that resolves to a library as well as to a model.
   */
  protected boolean multimodel;
  private MIRLogger log = MIRLogger.getLogger();
  private boolean is64bitAvailable;
  private boolean is32bitAvailable;
  /**
   * Interpreter executable chosen by ScriptUtils in connect; it is the first argument of every
   * script process.
   */
  private File interpreter;
  private ScriptUtils utils;
  /**
   * Temp copy of the script; null before connect, and deleted in the finally block of each entry
   * point.
   */
  private File scriptFile;
  /**
   * Every model recorded by browseModel, in browse order; lookups return the first match, and the
   * run loops walk it in this order.
   */
  private List<Model> models = new ArrayList<Model>();
  private List<Library> libraries = new ArrayList<Library>();
  /**
   * Stays null until initializeCache; browseModel only attaches cache files when it is set, so
   * saveModel and importModel can only handle models browsed after initializeCache.
   */
  private MIMBCache cache = null;
  private MIRDirectoryStructureModel directoryStructure;
  /**
   * Set only by the multi-model run; createConnectionContent writes partial models through it.
   */
  private MIRMixManager manager;
  /**
   * Created only when the -backup misc parameter names a usable directory; when null, no copies of
   * the browse output or downloaded models are kept.
   */
  private BackupStorage backupStorage;
  
  // Protocol prefixes ignored in comparison of resource locators
  private static final String protocol1 = "Mart://";
  private static final String protocol2 = "mart://";
  
  /**
   * Node of the library tree built by browseLibrary; nativeId is the locator without its query
   * part, and parentLibrary lets browseModel test ancestors against the selection.
   */
  private static class Library {
    String          nativeId;
    MIRFolder       folder;
    List<Model>     models = new ArrayList<Model>();
    List<Library>   libraries = new ArrayList<Library>();
    Library         parentLibrary;
  }
  
  /**
   * Per-model state carried from browse through download, conversion and load; content becomes
   * null once the model is dropped, and model holds the loaded store model only while it is in
   * use.
   */
  private static class Model {
    String            nativeId;
    String            guid;
    MIMBCacheResourceFile cacheErwinFile;
    MIMBCacheResourceFile cacheXmiFile;
    MIRStoreModel       model;
    MIRStoreContent     content;
    MIRDate             creationDate;
    MIRDate             modificationDate;
  }

  /**
   * Parse all required options and parameters.
   *
   * @param _bInst
   * @throws MIRException
   */
  private void decodeOptions(BridgeOptions _bInst) throws MIRException {
    // Each call overwrites every option field read here; bo_modelSelection and bo_repositorySubset
    // are not touched and are set by the entry points instead.
    bo_serverName      = _bInst.getValue(MBI_ER9MM.BP_SERVER_NAME);
    bo_serverPort      = _bInst.getValue(MBI_ER9MM.BP_SERVER_PORT);
    bo_useIIS          = _bInst.getBooleanValue(MBI_ER9MM.BP_USE_IIS);
    bo_useSSL          = _bInst.getBooleanValue(MBI_ER9MM.BP_USE_SSL);
    bo_applicationName = _bInst.getValue(MBI_ER9MM.BP_APPLICATION_NAME);
    bo_authentication  = _bInst.getValue(MBI_ER9MM.BP_AUTHENTICATION);
    bo_user            = _bInst.getValue(MBI_ER9MM.BP_USER_NAME);
    bo_password        = _bInst.getValue(MBI_ER9MM.BP_PASSWORD);

    // Libraries-only mode holds only when the browse mode text equals the libraries enum text
    // exactly; any other value browses models too.
    bo_browseLibrariesOnly = _bInst.getValue(MBI_ER9MM.BP_BROWSE_MODE).equals(MBI_ER9MM.BP_BROWSE_MODE_ENUM_LIBRARIES.getText());

    bo_importUDPs             = _bInst.getValue(MBI_ER9.BP_IMPORT_UDPS);
    bo_importRlshName         = _bInst.getValue(MBI_ER9.BP_IMPORT_RELATIONSHIP_NAME);
    bo_importColumnOrder      = _bInst.getValue(MBI_ER9.BP_IMPORT_COLUMN_ORDER);
    bo_importOwnerSchema      = _bInst.getValue(MBI_ER9.BP_IMPORT_OWNER_SCHEMAS);
    bo_importDiagrams         = _bInst.getValue(MBI_ER9.BP_IMPORT_DIAGRAMS);
    bo_moveEntities           = _bInst.getValue(MBI_ER9.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS);
    bo_miscellaneous          = _bInst.getValue(MBI_ER9.BP_MISCELLANEOUS);
    
    // Only two switches are read here, -cache.clear as a flag and -backup as a directory path; the
    // whole string is also passed on to the conversion task in importModel.
    MiscParams    miscParams = MiscParams.parse(bo_miscellaneous);
    bo_clearCache = miscParams.contains("-cache.clear");
    
    String v = miscParams.getValue("-backup");
    File   backupRoot = null;
    
    // A missing backup directory is created; if creation fails or the path names a file,
    // isDirectory is false below and no backup storage is set.
    if (v != null && !v.isEmpty()) {
      backupRoot = new File(v);
      
      if (!backupRoot.exists()) {
        backupRoot.mkdirs();
      }
    }
    
    if (backupRoot != null && backupRoot.isDirectory()) {
      backupStorage = new BackupStorage(backupRoot, false, log);
    }
  }

  /**
   * Browse directory structure. See {@link Browse#browse(java.lang.String, MITI.bridges.javabridge.BridgeOptions)} for more details.
   */
  @Override
  public MIRDirectoryStructureModel browse(String _Parameter, BridgeOptions _bInst) throws MIRException {
    // Options must be decoded before connect, since the parameter file and the filtering read
    // these fields.
    decodeOptions(_bInst);
    
    try {
      connect();

      // The repository subset parameter honours the libraries-only browse mode, the model
      // selection parameter always lists models, and any other parameter id browses nothing and
      // returns whatever directoryStructure already holds.
      if ((_Parameter.equals(MBI_ER9MM.BP_REPOSITORY_SUBSET.getParameterId()))) {
        browseMart(bo_browseLibrariesOnly);
      } else if ((_Parameter.equals(MBI_ER9MM.BP_MODEL_SELECTION.getParameterId()))) {
        browseMart(false);
      }
    } catch (IOException ex) {
      throw new MIRException(MBI_ER9MM.MODELMART_ERROR.getMessage(ex.getMessage()), ex);
    } finally {
      // The extracted script is removed whether browsing succeeds or throws; the temp files of
      // browseMart are removed by browseMart itself.
      if (scriptFile != null && scriptFile.exists()) {
        scriptFile.delete();
      }
    }

    return directoryStructure;
  }

  /**
   * Establish connection to the Mart API and generally prepare for browsing.
   * @throws MIRException
   */
  private void connect() throws MIRException, IOException {
    MBI_ER9.DETECTING_INSTALLATION.log(log);

    // Detection messages go to a buffer so they are shown only when no installation is found; on
    // success they are dropped.
    BufferedLogger buffLog = new BufferedLogger();

    utils = new ScriptUtils(MIRSetup.getDefault());
    utils.detectInstallation(buffLog);
    is64bitAvailable = utils.is64bitAvailable();
    is32bitAvailable = utils.is32bitAvailable();

    // Both bitnesses may be reported; the choice between them is left to getInterpreter.
    if (is64bitAvailable) {
      MBI_ER9.FOUND_INSTALLATION.log(log, "64");
    }
    if (is32bitAvailable) {
      MBI_ER9.FOUND_INSTALLATION.log(log, "32");
    }

    // Without either installation the buffered messages are replayed into the main log and cleared
    // before failing.
    if (!is64bitAvailable && !is32bitAvailable) {
      for (LogEvent logEvent : (Collection<LogEvent>) (Collection) buffLog.getEvents()) {
        log.log(logEvent);
      }
      buffLog.clearEvents();
      throw new MIRException(MBI_ER9.CANNOT_DETECT_ERWIN_INSTALLATION.getMessage());
    }

    interpreter = utils.getInterpreter(log);

    if (!interpreter.exists()) {
      throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(interpreter.getPath()));
    }

    // A fresh temp file is made on every connect and the field is replaced.
    scriptFile = MIRBridgeLib.makeTempFile("CaErwin9Mart", ".js");

    InputStream resourceStream = this.getClass().getResourceAsStream(SCRIPT_RESOURCE);
    // A null stream means the script is not on the classpath; this is reported before anything is
    // copied.
    if (resourceStream == null) {
      throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(SCRIPT_RESOURCE));
    }

    OutputStream scriptStream = null;

    try {
      scriptStream = new FileOutputStream(scriptFile);

      try {
        // Extract the script into a temp file.
        byte[] buffer = new byte[1024];
        int read = 0;
        // Writes only the count actually read, so the last partial block is not padded with stale
        // bytes.
        while ((read = resourceStream.read(buffer, 0, 1024)) != -1) {
          scriptStream.write(buffer, 0, read);
        }
      } catch (IOException e) {
        URL resourceUrl = this.getClass().getResource(SCRIPT_RESOURCE);
        String message = BLIB.DBG_ERROR_COPYING_FILE.getMessage(resourceUrl.toString(), scriptFile.getPath());
        throw new MIRException(message, e);
      } finally {
        // Both streams are closed even after a copy error, with close failures ignored, so the
        // MIRException from the copy is the one that surfaces.
        if (resourceStream != null) {
          try {
            resourceStream.close();
          } catch (IOException e) {
          }
        }

        if (scriptStream != null) {
          try {
            scriptStream.close();
          } catch (IOException e) {
          }
        }
      }
    } catch (FileNotFoundException e) {
      throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE
          .getMessage(scriptFile.getPath(), e.getMessage()), e);
    }

    // Final check that the temp script is present before any process is started with it.
    if (!scriptFile.exists()) {
      throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(scriptFile.getPath()));
    }
  }

  /**
   * Call the JavaScript for browsing the model mart.
   */
  private boolean callBrowseScript(
      File paramsFile,
      File outputFile,
      File logFile,
      MIRLogger logger) throws MIRException {
    // The process output is captured into these buffers rather than echoed; callers see only the
    // boolean that runProcess returns.
    ByteArrayOutputStream stdoutStream = new ByteArrayOutputStream();
    ByteArrayOutputStream stderrStream = new ByteArrayOutputStream();

    // Argument order the script expects: interpreter, JScript engine switch, no-logo switch,
    // script path, command name browse, then the parameter, output and log file paths.
    String[] args = new String[8];
    args[0] = interpreter.getPath();
    args[1] = "//E:jscript";
    args[2] = "//Nologo";
    args[3] = scriptFile.getPath();
    args[4] = "browse";
    args[5] = paramsFile.getPath();
    args[6] = outputFile.getPath();
    args[7] = logFile.getPath();
    
    return ScriptUtils.runProcess(args, interpreter, stdoutStream, stderrStream, logger);
  }

  /**
   * Call the JavaScript for retrieving a model.
   */
  private boolean callSaveScript(File paramsFile, String erwinLocator, File outputFile, File logFile, MIRLogger logger) throws MIRException {
    ByteArrayOutputStream stdoutStream = new ByteArrayOutputStream();
    ByteArrayOutputStream stderrStream = new ByteArrayOutputStream();

    // Same layout as the browse call with the command download, plus a ninth argument carrying the
    // model locator; the output path is the cache file the model is written to.
    String[] args = new String[9];

    args[0] = interpreter.getPath();
    args[1] = "//E:jscript";
    args[2] = "//Nologo";
    args[3] = scriptFile.getPath();
    args[4] = "download";
    args[5] = paramsFile.getPath();
    args[6] = outputFile.getPath();
    args[7] = logFile.getPath();
    args[8] = erwinLocator;

    return ScriptUtils.runProcess(args, interpreter, stdoutStream, stderrStream, logger);
  }
  
  /**
   * Generate a parameter file for the scripts to read connection parameters.
   * @param paramsFile output parameter XML file
   */
  private void generateMartParameterFile(File paramsFile) throws MIRException {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    DocumentBuilder        db;
    
    try {
      db = dbf.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new MIRException(MIRSDK.XML_PARSER_INIT.getMessage(e.getMessage()), e);
    }
    
    Document root = db.newDocument();
    // A single MartParameters element carries every connection setting as an attribute, so the
    // script reads them from one file instead of from the command line.
    Element  referenceElement = root.createElement("MartParameters");

    root.appendChild(referenceElement);

    referenceElement.setAttribute("serverName", bo_serverName);
    referenceElement.setAttribute("serverPort", bo_serverPort);
    // Booleans are written as the words True and False rather than Java's lowercase text.
    referenceElement.setAttribute("useIIS", bo_useIIS?"True":"False");
    referenceElement.setAttribute("useSSL", bo_useSSL?"True":"False");
    referenceElement.setAttribute("applicationName", bo_applicationName);
    referenceElement.setAttribute("authentication", bo_authentication);
    referenceElement.setAttribute("user", bo_user);
    referenceElement.setAttribute("password", bo_password);
    
    TransformerFactory transformerFactory = TransformerFactory.newInstance();
    Transformer        transformer;
    
    try {
      transformer = transformerFactory.newTransformer();

      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

      DOMSource       domSource = new DOMSource(root);
      StringWriter    writer = new StringWriter();
      StreamResult    result = new StreamResult(writer);

      try {
        // The document is serialised to a string first and then written by writeXmlFile; transform
        // and write failures both become MIRException.
        transformer.transform(domSource, result);

        MIRBridgeLib.writeXmlFile(writer.toString(), paramsFile);
      } catch (TransformerException | IOException e) {
        throw new MIRException(e);
      }
    } catch (TransformerConfigurationException ex) {
      throw new MIRException(ex);
    }
  }

  /**
   * This method is used to discover the contents of the Model Mart repository.
   * @param librariesOnly activate this flag to only browse libraries
   * @throws MIRException
   */
  private void browseMart(boolean librariesOnly) throws MIRException, IOException {
    MBI_ER9MM.BROWSING_MART.log(log);

    // Three temp files per browse: connection parameters for the script, its XML output, and its
    // log; all are deleted in the finally block even on failure.
    File paramsFile = MIRBridgeLib.makeTempFile("CaMart9Params", ".xml");
    File outputFile = MIRBridgeLib.makeTempFile("CaMart9", ".xml");
    File logFile = MIRBridgeLib.makeTempFile("erwin", ".log");

    try {
      generateMartParameterFile(paramsFile);
      
      boolean success = callBrowseScript(paramsFile, outputFile, logFile, log);

      // A failed process and a missing or empty output file both count as being unable to connect,
      // with the second case given its own message.
      if (!success) {
        throw new MIRException(MBI_ER9MM.CANNOT_CONNECT_TO_MODELMART.getMessage(""));
      } else if (!outputFile.exists() || outputFile.length() == 0) {
        throw new MIRException(MBI_ER9MM.CANNOT_CONNECT_TO_MODELMART.
            getMessage("SCAPI script produced empty output"));
      }
      
      // The raw browse output is copied before parsing, so a backup exists even if the XML turns
      // out unusable.
      if (backupStorage != null) {
        FileUtil.copy(outputFile, backupStorage.getFile("Mart", "Mart_", ".xml"));
      }
      
      // The root element is expected to be mart, with nested directory elements for libraries and
      // directoryUnit elements for models.
      MIRDOMElement mart = new MIRDOM(log).parseFile(outputFile);

      // The tree is only built when the root element is mart; with any other root no exception is
      // raised and directoryStructure keeps its previous value.
      if (mart.getTagName().equals("mart")) {
        directoryStructure = new MIRDirectoryStructureModel();
        directoryStructure.setName(mart.getAttribute("name"));
        directoryStructure.setNativeType(NATIVE_TYPE_MART);
        directoryStructure.setImportDate(MIRDate.getCurrentDate());
        directoryStructure.setType((byte) 2);

        List<MIRDOMElement> directories = mart.getElements("directory");

        // Top-level directories become root libraries; top-level directory units become root
        // models even in libraries-only mode, since the libraries-only flag is passed only to
        // browseLibrary.
        if (directories != null) {
          for (MIRDOMElement dir : directories) {
            browseLibrary(null, dir, librariesOnly);
          }
        }

        List<MIRDOMElement> directoryUnits = mart.getElements("directoryUnit");

        if (directoryUnits != null) {
          for (MIRDOMElement dirUnit : directoryUnits) {
            browseModel(null, dirUnit);
          }
        }

        MIRMetadataOrigin moInst = generateMetadataOrigin();

        moInst.setFormatName("API");

        // Source is server, then :port only without IIS, then /application; for example server
        // srv, port 1000 and application app give srv:1000/app, or srv/app with IIS.
        String source = bo_serverName;

        if (bo_useIIS == false) {
          source = source + ":" + bo_serverPort;
        }

        source = source + "/" + bo_applicationName;

        moInst.setSource(source);
        moInst.setEncoding(BLIB.BP_ENCODING_ENUM_UTF_8.getId());
        moInst.setProfileId(ProfileIds.CA_ERWIN_DATA_MODELER__MART);
        directoryStructure.addMetadataOrigin(moInst);
      }
    } finally {
      outputFile.delete();
      logFile.delete();
      paramsFile.delete();
    }
  }
  
  /**
   * Store a library description and call itself recursively to import subordinate directories.
   * @param parent parent library or <code>null</code> if inside root
   * @param directory directory element
   * @param librariesOnly browse libraries but no models
   * @throws MIRException 
   */
  private void browseLibrary(Library parent, MIRDOMElement directory, boolean librariesOnly) throws MIRException {
    String              name         = directory.getAttribute("name");
    String              description  = directory.getAttribute("description");
    String              locator      = directory.getAttribute("locator");
    MIRDate          creationDate = new MIRDate(directory.getAttribute("creationDate"));
    MIRDate          lastModification = new MIRDate(directory.getAttribute("lastModification"));
    String              createdBy    = directory.getAttribute("createdBy");
    String              updatedBy    = directory.getAttribute("updatedBy");

    // The query part is removed so the same library matches regardless of options; for example
    // lib?x=1 becomes lib.
    String locatorNoOptions = truncateLocator(locator);
    
    MIRFolder folder  = new MIRFolder();

    folder.setName(name);
    folder.setDescription(description);
    folder.setNativeType(NATIVE_TYPE_LIBRARY);
    folder.setAuthor(createdBy);
    folder.setModifier(updatedBy);
    folder.setCreationTime(creationDate);
    folder.setLastModificationTime(lastModification);
    
    // Only multi-model imports give library folders a native id.
    if (multimodel) {
      folder.setNativeId(locatorNoOptions);
    }
    
    // Root libraries attach to the directory structure, nested ones to their parent's folder.
    if (parent != null) {
      parent.folder.addFolderContentUniqueName(folder);
    } else {
      directoryStructure.addFolderContentUniqueName(folder);
    }
    
    // The record goes into the flat list for locator lookups and into the parent's list, which
    // saveModels walks.
    Library library = new Library();
    
    library.folder       = folder;
    library.nativeId     = locatorNoOptions;
    library.parentLibrary   = parent;

    if (parent != null) {
      parent.libraries.add(library);
    }

    libraries.add(library);

    // Subdirectories are walked depth-first before this library's own models, and each child
    // record already links to this library when its models check their ancestors.
    List<MIRDOMElement> directories = directory.getElements("directory");

    if (directories != null) {
      for (MIRDOMElement dir : directories) {
        browseLibrary(library, dir, librariesOnly);
      }
    }

    if (!librariesOnly) {
      List<MIRDOMElement> directoryUnits = directory.getElements("directoryUnit");

      if (directoryUnits != null) {
        for (MIRDOMElement dirUnit : directoryUnits) {
          browseModel(library, dirUnit);
        }
      }
    }
  }
  
  /**
   * Browse model
   * @param parent parent library if model is in a library
   * @param model model element of the browser file
   * @throws MIRException 
   */
  private void browseModel(Library parent, MIRDOMElement model) throws MIRException {
    String locator       = model.getAttribute("locator");
    String locatorNoOptions = truncateLocator(locator);
    
    // A non-empty model selection keeps just the model whose locator matches it; otherwise a
    // non-empty repository subset keeps the model if it or any ancestor library matches one
    // selected item; with neither set, every model is kept.
    if (bo_modelSelection != null && !bo_modelSelection.isEmpty()) {
      if (!compareLocators(locatorNoOptions, bo_modelSelection)) {
        return;
      }
    } else if (bo_repositorySubset != null && !bo_repositorySubset.isEmpty()) {
      boolean   match = false;
      
      // For each selected item the model's own locator is tried first, then each ancestor up to
      // the root; the outer loop stops at the first hit.
      for (int i = 0; i < selectedLocators.size(); ++i) {
        String item = selectedLocators.get(i);
        
        if (compareLocators(locatorNoOptions, item)) {
          match = true;
          break;
        }
        
        Library p = parent;
        
        while (p != null) {
          if (compareLocators(p.nativeId, item)) {
            match = true;
            break;
          }
          
          p = p.parentLibrary;
        }
        
        if (match) {
          break;
        }
      }
      
      if (!match) {
        return;
      }
    }
    
    String name          = model.getAttribute("name");
    String description   = model.getAttribute("description");
    MIRDate creationDate     = new MIRDate(model.getAttribute("creationDate"));
    MIRDate lastModification = new MIRDate(model.getAttribute("lastModification"));
    String createdBy     = model.getAttribute("createdBy");
    String updatedBy     = model.getAttribute("updatedBy");
    
    boolean isTemplate = false;

    MBI_ER9MM.DETECTED_MODEL.log(log, locatorNoOptions,
                                 creationDate.toString(), lastModification.toString());

    MIRStoreContent content = new MIRStoreContent();
    
    content.setName(name);
    
    if (isTemplate) {
      content.setNativeType(NATIVE_TYPE_TEMPLATE);
    } else {
      content.setNativeType(NATIVE_TYPE_MODEL);
    }
    
    // The truncated locator is the content's native id and also the key that the model lookups
    // compare against.
    content.setNativeId(locatorNoOptions);
    content.setDescription(description);
    if (parent != null) {
      parent.folder.addFolderContentUniqueName(content);
    } else {
      directoryStructure.addFolderContentUniqueName(content);
    }
    
    // The modification time falls back to the creation time, then to the current date, so the
    // content always has one; this value also keys the cache lookup below.
    if (!lastModification.isNull()) {
      content.setLastModificationTime(lastModification);
    } else if (!creationDate.isNull()){
      content.setLastModificationTime(creationDate);
    } else {
      content.setLastModificationTime(MIRDate.getCurrentDate());
    }
    content.setCreationTime(creationDate);
    content.setAuthor(createdBy);
    content.setModifier(updatedBy);

    Model modelInst = new Model();

    modelInst.content         = content;
    modelInst.nativeId        = locatorNoOptions;
    // The GUID comes from the full locator, because the truncated one has lost the query part that
    // holds it.
    modelInst.guid            = getGuid(locator);
    modelInst.creationDate    = creationDate;
    modelInst.modificationDate = lastModification;
    
    // Cache entries are keyed by the truncated locator and the chosen modification time.
    if (cache != null) {
      modelInst.cacheErwinFile = cache.getNativeFile(locatorNoOptions, content.getLastModificationTime(), "erwin");
      modelInst.cacheXmiFile = cache.getXmiFile(locatorNoOptions, content.getLastModificationTime());
    }
    

    // Models are recorded in browse order, so models of nested libraries come before those of
    // their parent.
    models.add(modelInst);
    
    if (parent != null) {
      parent.models.add(modelInst);
    }
  }
  
  /**
   * Remove protocol prefix from the resource locator
   * @param location
   * @return location without the protocol prefix
   */
  private String removeLocatorPrefix(String location) {
    String s = location;
    
    if (s.startsWith(protocol1)) {
      s = s.substring(protocol1.length());
    } else if (s.startsWith(protocol2)) {
      s = s.substring(protocol2.length());
    }

    // This runs whether or not a prefix was found.
    int position = s.indexOf("/");
    if (position != -1) {
      s = s.substring(position + 1);
    }
    
    return s;
  }
  
  /**
   * Compare two locators, ignoring the optional protocol prefix and the first path segment
   * @param s1 first location
   * @param s2 second location
   * @return true if the two locators are equivalent, false otherwise
   */
  private boolean compareLocators(String s1, String s2) {
    return (removeLocatorPrefix(s1).equals(removeLocatorPrefix(s2)));
  }
  
  /**
   * Remove query part from the resource locator
   * @param locator
   * @return locator without query part (question mark and subsequent characters)
   */
  private String truncateLocator(String locator) {
    int index = locator.indexOf('?');
    
    if (index != -1) {
      return locator.substring(0, index);
    } else {
      return locator;
    }
  }
  
  /**
   * Return GUID contained in the specified locator (see below for details).
   * @param locator (mart://xyz?modelLongId=<GUID> or Mart://xyz??Model Id=<GUID>)
   * @return GUID portion or empty string
   */
  private String getGuid(String locator) {
    // Example: for x?modelLongId=ABC&y=1 the Model Id= key is absent, modelLongId= is found, the
    // value ends at &, and ABC is returned; a value with no & or ; after it runs to the end of the
    // string.
    String    guid = "";
    int       index = locator.indexOf("?");
    
    if (index != -1) {
      int     index2 = -1;
      int     len = 0;
      
      // ??Model Id=
      index2 = locator.indexOf("Model Id=", index);
      // The lengths 9 and 12 are the lengths of the two key texts, used to skip past the key to
      // its value.
      if ( index2 != -1 ) { len = 9; }
      
      // ?modelLongId=
      if ( index2 == -1 ) {
        index2 = locator.indexOf("modelLongId=", index2);
        if ( index2 != -1) { len = 12; }
      }
      
      if ( index2 != -1 ) {
        // & ends the value first; ; is used only when no & follows the key.
        int index3 = locator.indexOf("&", index2);
        if (index3 == -1) {
          index3 = locator.indexOf(";", index2);
        }
        if (index3 == -1) {
          guid = locator.substring(index2 + len);
        } else {
          guid = locator.substring(index2 + len, index3);
        }
      }
    }
    
    // Surrounding spaces are trimmed; a locator with no query or with neither key yields the empty
    // string, which callers treat as no GUID.
    return guid.trim();
  }
  
  /**
   * Parse selected locators and store them in the list for further processing
   */
  private void parseSelectionLocators() {
    // Items are split on ; and blank ones skipped but kept untrimmed, so A;;B gives A and B; the
    // list is only appended to here, never cleared.
    if (!bo_repositorySubset.isEmpty()) {
      String []   items = bo_repositorySubset.split(";");
      
      if (items != null) {
        for (String item : items) {
          if (item == null || item.trim().isEmpty()) {
            continue;
          }
          selectedLocators.add(item);
        }
      }
    }
  }

  /**
   * Look up the model stored in the list models by its <code>nativeId</code>.
   * @param locator <code>nativeId</code> of the model to look up
   * @return model inst object representing the model or <code>null</code> if not found.
   */
  private Model lookupModelByNativeId(String locator) {
    // Returns the first model in browse order that matches under compareLocators, so protocol
    // prefix and first path segment are ignored on both sides.
    Model ret = null;
    
    for (Model c : models) {
      if (compareLocators(c.nativeId, locator)) {
        ret = c;
        break;
      }
    }

    return (ret);
  }

  /**
   * Look up the library stored in the list libraries by its <code>nativeId</code>.
   * @param nativeId <code>nativeId</code> of the library to look up
   * @return library object or <code>null</code> if not found.
   */
  private Library lookupLibraryByNativeId(String nativeId) {
    Library ret = null;
    
    for (Library c : libraries) {
      if (compareLocators(c.nativeId, nativeId)) {
        ret = c;
        break;
      }
    }

    return (ret);
  }
  
  /**
   * Look up the model stored in the list models by its <code>guid</code>.
   * @param guid <code>guid</code> of the model to look up
   * @return model inst object representing the model or <code>null</code> if not found.
   */
  private Model lookupModelByGUID(String guid) {
    // Case-insensitive match that skips models without a GUID; the caller only searches with a
    // non-empty GUID.
    for (Model c : models) {
      if ((c.guid != null) && 
          (c.guid.equalsIgnoreCase(guid))) {
        return c;
      }
    }

    return (null);
  }

  /**
   * Initialize the cache and make it ready for use.
   * @throws MIRException
   */
  private void initializeCache() throws MIRException {
    // The reset flag is set on the MIMBCache class before this bridge's cache object is created.
    if (bo_clearCache) {
      MIMBCache.setResetXmiCache(true);
    }

    String   bridgeName = "CaMart9Import";
    // The key joins the connection (server;port;application), a newline, then each conversion
    // option followed by ;, so a different server or any changed option gives a different key.
    String   cacheKey = bo_serverName +
    ";" + bo_serverPort +
    ";" + bo_applicationName;
    cacheKey = cacheKey + "\n";
    cacheKey = cacheKey + bo_importUDPs + ";";
    cacheKey = cacheKey + bo_importRlshName + ";";
    cacheKey = cacheKey + bo_importColumnOrder + ";";
    cacheKey = cacheKey + bo_importOwnerSchema + ";";
    cacheKey = cacheKey + bo_importDiagrams + ";";
    cacheKey = cacheKey + bo_moveEntities + ";";

    cache = new MIMBCache(bridgeName, cacheKey, 3, 0);
  }

  /**
   * Save a model to a file (here: a cache resource file).
   * @param model model to save
   * @return <code>true</code> on success, <code>false</code> otherwise
   * @throws MIRException
   */
  private boolean saveModel(Model model) throws MIRException, IOException {
    MBI_ER9MM.RETRIEVING_MODEL.log(log, model.nativeId);

    boolean     success = true;
    
    // An already written cache file is reused and no download runs; success stays true in that
    // case.
    if (!model.cacheErwinFile.isWritten()) {
      String     erwinLocator = model.nativeId;
      
      File paramsFile = MIRBridgeLib.makeTempFile("CaMart9Params", ".xml");
      File logFile = MIRBridgeLib.makeTempFile("erwin", ".log");
      
      try {
        generateMartParameterFile(paramsFile);

        // The script writes straight into the cache file, which is marked written only after the
        // process reports success.
        if (callSaveScript(paramsFile, erwinLocator, 
            model.cacheErwinFile.getFile(), logFile, log)) {

          try {
            // setWritten can itself fail with IOException, which is logged and reported as a
            // failed save instead of being thrown.
            model.cacheErwinFile.setWritten();
            success = true;
          } catch (IOException ex) {
            MBI_ER9MM.COULD_NOT_RETRIEVE_MODEL.
            log(log, ex, model.nativeId, ex.getMessage());
            success = false;
          }

        } else {
          MBI_ER9MM.COULD_NOT_RETRIEVE_MODEL.
          log(log, model.nativeId, "");
          success = false;
        }
      } finally {
        logFile.delete();
        paramsFile.delete();
      }
    }

    // The backup copy is made whenever a native file is present, whether just downloaded or taken
    // from the cache.
    if (model.cacheErwinFile.isWritten()) {
      if (backupStorage != null) {
        FileUtil.copy(model.cacheErwinFile.getFile(), backupStorage.getFile(model.nativeId, "Model_", ".erwin"));
      }
    }
    
    return(success);
  }

  /**
   * Retrieve all models in a library and its sub-libraries.
   * @param library model library
   * @throws MIRException
   */
  private void saveModels(Library library) throws MIRException, IOException {
    // Failed models have their content deleted and nulled, which later loops use to skip them;
    // sub-libraries are handled recursively after this library's own models.
    for (Model model : library.models) {
      if (!saveModel(model)) {
        model.content.delete();
        model.content = null;
      }
    }

    for (Library item : library.libraries) {
      saveModels(item);
    }
  }
  
  /**
   * Import saved model
   * @param modelInst
   * @param mustBeAvailable if set, an exception is thrown if model cannot be imported
   * @throws MIRException
   */
  private void importModel(Model modelInst, boolean mustBeAvailable) throws MIRException {
    MBI_ER9MM.IMPORTING_MODEL.log(log, modelInst.nativeId);
    
    // Conversion runs only when no XMI is cached; it reads the native cache file and writes the
    // XMI cache file, using the options that form the cache key plus the misc options.
    if (!modelInst.cacheXmiFile.isWritten()) {
      File erwinFile = modelInst.cacheErwinFile.getFile();
      ERwinMIMBTask task = new ERwinMIMBTask(erwinFile, modelInst.nativeId, modelInst.cacheXmiFile,
          bo_importUDPs, bo_importRlshName, bo_importColumnOrder, bo_importOwnerSchema,
          bo_importDiagrams, bo_moveEntities, bo_miscellaneous);

      task.call();

      // The content is dropped either way; mustBeAvailable picks between throwing and logging then
      // skipping.
      if (!task.isSuccessful()) {
        modelInst.content.delete();
        modelInst.content = null;
        if (mustBeAvailable) {
          throw new MIRException(MBI_ER9MM.COULD_NOT_IMPORT_MODEL.
              getMessage(modelInst.nativeId, ""));
        } else {
          MBI_ER9MM.COULD_NOT_IMPORT_MODEL.
          log(log, modelInst.nativeId, "");
          return;
        }
      }
    }
    

    File mixFile = modelInst.cacheXmiFile.getFile();
    try {
      // A load failure also drops the content; without mustBeAvailable it is logged and model
      // stays null, which callers use to skip the model.
      modelInst.model = (MIRStoreModel) MIRMIXImport.load(mixFile);
    } catch (MIRException ex) {
      MBI_ER9MM.COULD_NOT_IMPORT_MODEL.log(log, ex, modelInst.nativeId, ex.getMessage());
      modelInst.content.delete();
      modelInst.content = null;
      if (mustBeAvailable) {
        throw new MIRException(MBI_ER9MM.COULD_NOT_IMPORT_MODEL.
            getMessage(modelInst.nativeId, ex.getMessage()), ex);
      }
    }

    // The store model gets the dates read while browsing, replacing any it loaded with.
    if (modelInst.model != null) {
      modelInst.model.setCreationTime(modelInst.creationDate);
      modelInst.model.setModificationTime(modelInst.modificationDate);
    }
  }

  /**
   * Model Mart test.
   * @see MITI.bridges.javabridge.ModelTest#test(MITI.bridges.javabridge.BridgeOptions)
   */
  @Override
  public boolean test(BridgeOptions _bInst) throws MIRException {
    decodeOptions(_bInst);

    // The subset falls back to the model selection, so a single-model setup is tested the same
    // way, through the selected locators.
    bo_repositorySubset = _bInst.getValue(MBI_ER9MM.BP_REPOSITORY_SUBSET);
    if (bo_repositorySubset.isEmpty()) {
      bo_repositorySubset = _bInst.getValue(MBI_ER9MM.BP_MODEL_SELECTION);
    }
    parseSelectionLocators();
    
    boolean ret = true;

    try {
      connect();
      // browseMart keeps only items matching the selected locators, so the lookups below find only
      // what matched.
      browseMart(false);
      
      if (!bo_repositorySubset.isEmpty()) {
        for (String item : selectedLocators) {
          Library lib = lookupLibraryByNativeId(item);
          Model b = lookupModelByNativeId(item);
          
          // In multi-model mode an item is missing when neither a library nor a model matches;
          // otherwise only a model counts. Missing items are logged and make the result false, and
          // checking continues.
          if (lib == null && b == null && multimodel || b == null && !multimodel) {
            MBI_ER9MM.COULD_NOT_RETRIEVE_MODEL.
            log(log, item, "");
            ret = false;
          }
        }
      }
    } catch (IOException ex) {
      throw new MIRException(MBI_ER9MM.MODELMART_ERROR.getMessage(ex.getMessage()), ex);
    } finally {
      if (scriptFile != null && scriptFile.exists()) {
        scriptFile.delete();
      }
    }

    return (ret);
  }

  /**
   * Obtain model(s) from the source according to the parametrization.
   * @see MITI.bridges.javabridge.ModelTest#run(MITI.bridges.javabridge.BridgeOptions)
   */
  public MIRStoreModel run(BridgeOptions _bInst) throws MIRException {
    decodeOptions(_bInst);
    // Set before browseMart so browseModel records only the model matching this selection.
    bo_modelSelection = _bInst.getValue(MBI_ER9MM.BP_MODEL_SELECTION);

    try {
      connect();
      // The cache must exist before browsing, since browseModel attaches cache files only when it
      // does.
      initializeCache();
      browseMart(false);

      Model modelInst = null;
      boolean saved = false;

      // Matching goes through compareLocators, so the selection may use either protocol prefix.
      modelInst = lookupModelByNativeId(bo_modelSelection);

      if (modelInst == null) {
        MBI_ER9MM.COULD_NOT_RETRIEVE_MODEL.
        log(log, bo_modelSelection, "");
      } else {
        saved = saveModel(modelInst);
      }

      // A missing model, a failed save, and an unwritten cache file all end in the same no-model
      // error.
      if (modelInst == null || !saved || !modelInst.cacheErwinFile.isWritten()) {
        throw new MIRException(MBI_ER9MM.NO_MODEL.getMessage());
      }

      // With mustBeAvailable set, a conversion failure or a failure to load the XMI throws.
      importModel(modelInst, true);
      
      // importModel has already thrown if this model could not be converted or loaded.
      return modelInst.model;
    } catch (IOException ex) {
      throw new MIRException(MBI_ER9MM.MODELMART_ERROR.getMessage(ex.getMessage()), ex);
    } finally {
      if (scriptFile != null && scriptFile.exists()) {
        scriptFile.delete();
      }
      
      // The backup index is written even when the run fails, covering whatever copies were made.
      if (backupStorage != null) {
        backupStorage.writeIndex();
      }
    }
  }

  //----------------------------------------------------------------------------

  /**
   * Obtain model(s) from the source according to the parameterization.
   * @see MITI.bridges.javabridge.ModelTest#run(MITI.bridges.javabridge.BridgeOptions, MITI.sdk.mix.MIRMixManager)
   */
  public MIRDirectoryStructureModel run(BridgeOptions _bInst, MIRMixManager mgr) throws MIRException {
    decodeOptions(_bInst);
    
    // Only the repository subset is read here; its items become selectedLocators in the next call.
    bo_repositorySubset = _bInst.getValue(MBI_ER9MM.BP_REPOSITORY_SUBSET);
    manager = mgr;
    
    parseSelectionLocators();

    try {
      connect();
      initializeCache();
      browseMart(false);

      // With a subset, each selected item is downloaded as a model or, if no model matches, as a
      // whole library tree; unmatched items are logged and skipped. Without a subset every browsed
      // model is downloaded.
      if (!bo_repositorySubset.isEmpty()) {
        for (String item : selectedLocators) {
          Library library = lookupLibraryByNativeId(item);
          Model model = lookupModelByNativeId(item);
          
          if (model == null && library == null) {
            MBI_ER9MM.COULD_NOT_RETRIEVE_MODEL.log(log, item, "");

            continue;
          }
          
          // A model match wins over a library match for the same item.
          if (model != null) {
            boolean saved = saveModel(model);
            if (!saved) {
              model.content.delete();
              model.content = null;
            }
          } else if (library != null) {
            saveModels(library);
          }
        }
      } else {
        for (Model model : models) {
          boolean saved = saveModel(model);
          if (!saved) {
            model.content.delete();
            model.content = null;
          }
        }
      }

      // count tracks models that loaded; if none did, the run fails.
      int count = 0;
      
      for (Model model : models) {
        // Only models with a native file are converted; import failures are logged, not thrown,
        // because mustBeAvailable is false.
        if (model.cacheErwinFile.isWritten()) {
          importModel(model, false);
        }
        if (model.model != null) {
          ++count;
          
          // Each loaded model is handed to the manager with its XMI file and freed before the next
          // model is loaded.
          mgr.copyModel(model.content, model.cacheXmiFile.getFile());
          model.model.delete();
          model.model = null;
        }
      }
      
      if (count == 0) {
        throw new MIRException(MBI_ER9MM.NO_MODEL.getMessage());
      }
      
      // Strip away all empty folders
      MIRBridgeLib.stripUnusedFolders(directoryStructure);
      
      // Second pass: each surviving model is reloaded from the manager to read its store
      // connections and link it to its sources.
      MBI_ER9MM.PROCESSING_MODEL_SOURCES.log(log);

      for (Model xmf : models) {
        // Models dropped by a failed save or import have null content and are skipped.
        if (xmf.content == null) {
          continue;
        }
        
        xmf.model = (MIRStoreModel) mgr.loadModel(xmf.content);
        
        for (MIRStoreConnection connection : (SortedSet<MIRStoreConnection>) (SortedSet) xmf.model.getStoreConnections()) {
          // The GUID is read before truncation removes the query part that holds it.
          String guid = getGuid(connection.getConnection());
          String locator = connection.getConnection();
          locator = truncateLocator(locator);
          
          // store type 3: model stored in the mart
          if (connection.getStoreType() == MIRStoreType.LOGICAL && !locator.isEmpty()) {
            MBI_ER9MM.PROCESSING_MODEL_SOURCE.log(log, xmf.nativeId, locator);

            // A source in the mart is found by locator first, then by GUID; a source that was
            // found but dropped is logged as missing just like one never browsed.
            Model supplierModel = lookupModelByNativeId(locator);
            
            if (supplierModel == null) {
              if (!guid.isEmpty()) {
                supplierModel = lookupModelByGUID(guid);
              }
            }

            if (supplierModel != null) {
              if (supplierModel.content != null) {
                // Makes this model a client of the supplier model's content, named after the
                // source connection.
                MIRConnection mbi = new MIRConnection();

                mbi.setName(connection.getName());
                mbi.addClientContent(xmf.content);
                mbi.addSupplierStoreContent(supplierModel.content);
              } else {
                MBI_ER9MM.MODEL_SOURCE_MISSING.
                  log(log, locator);
              }
            } else {
              MBI_ER9MM.MODEL_SOURCE_MISSING.
                log(log, locator);
            }
          } else if (connection.getStoreType() == MIRStoreType.RELATIONAL || 
              connection.getStoreType() == MIRStoreType.FILE) {

            // Database and file sources get a new connection content built from the store
            // connection, linked under its physical name.
            MIRStoreContent connectionContent = createConnectionContent(connection);

            MIRConnection mbi = new MIRConnection();

            mbi.setName(MIRBridgeLib.getPhysicalName(connection));
            mbi.addClientContent(xmf.content);
            mbi.addSupplierStoreContent(connectionContent);
            mbi.setMatchingRule((short) 0); 
          }
        }
        
        // The model is freed after its connections are processed, as in the import loop.
        xmf.model.delete();
        xmf.model = null;
      }

      // Summarising runs last, over the finished directory structure and the models held by the
      // manager.
      MIRBiSummarizer summarizer = new MIRBiSummarizer();
      
      summarizer.run(directoryStructure, mgr);
    } catch (IOException ex) {
      throw new MIRException(MBI_ER9MM.MODELMART_ERROR.getMessage(ex.getMessage()), ex);
    } finally {
      if (scriptFile != null && scriptFile.exists()) {
        scriptFile.delete();
      }
      
      if (backupStorage != null) {
        backupStorage.writeIndex();
      }
    }
    
    return directoryStructure;
  }
    
  /**
   * Create a runtime connection store content.
   *
   * @param connection connection to save
   * @return runtime connection store content
   * @throws MIRException
   */
  private MIRStoreContent createConnectionContent(MIRStoreConnection connection) throws MIRException {
    // The content copies the connection's properties with an empty native id and is registered as
    // a connection content of the directory structure.
    MIRStoreContent content = new MIRStoreContent();

    content.setFrom(connection);
    content.setNativeId("");
    directoryStructure.addConnectionStoreContentUniqueName(content);

    // A temporary store model with the connection's store type and a metadata origin is saved
    // through the manager, which only the multi-model run sets, then detached so only the content
    // stays in the tree.
    MIRStoreModel model = new MIRStoreModel();
    
    model.setFrom(connection);
    model.setStoreType(connection.getStoreType());
    model.addMetadataOrigin(generateMetadataOrigin());
    content.addModel(model);
    manager.savePartialModel(content);
    content.removeModel();

    return (content);
  }
}
