package MITI.CloudIdentity;

import MITI.MIRException;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.CloudIdentity.CLOUDID;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.FlagOption;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.Option;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.YamlFile;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Retrieve cloud provider access rights 
 * for the cloud resources 
 * by running a separate JVM process.
 */
public abstract class MIRCloudIdentity {
  /**
   * The resources availability check result
   */
  public enum TestResult {
    SUCCESS,
    PARTIAL_SUCCESS,
    FAILURE;
  }

  /**
   * The parameter name for the cloud storage URL temporary credentials.
   */
  public static String CLOUD_TOKEN_PARAMETER_NAME = "_$CloudStorageUrlTempCredentials";

  /**
   * The prefix used to return token in the STD_OUT
   * to avoid unpredicted response!
   */
  public static String CLOUD_IDENTITY_OUTPUT_TAG = "CLOUD_IDENTITY_OUTPUT_TAG:";

  /**
   * Default maximum number of file objects to copy from cloud cloud storage to local directory.
   */
  public static int NUMBER_OF_FILES_TO_COPY_DEFAULT = 5000;

  /**
   * Indicates to copy all file objects from cloud cloud storage to local directory.
   */
  public static int NUMBER_OF_FILES_TO_COPY_ALL = -1;

  /**
   * The parameters describing the cloud identity bridge invocation parameters. 
   */
  public enum RequestParameters {
    /**
     * The cloud provider type.
     */
    PROVIDER,
    /**
     * The service to get access to: SECRET, CLOUD_IDENTITY, etc...
     */
    SERVICE,
    /**
     * The secret: aws secret id or azure secret name 
     */
    SECRET_ID, 
    /**
     * The resource to get token for.
     */
    RESOURCE_ID, 
    /**
     * The URL of the resources that requires cloud identity.
     */
    CLOUD_OBJECT_STORE_SOURCE,
    /**
     * The local directory to copy cloud stored objects.
     */
    CLOUD_OBJECT_STORE_DESTINATION,
    /**
     * The cloud identity token.
     */
    CLOUD_IDENTITY_TOKEN,
    /**
     * The maximum number of file objects to copy from cloud cloud storage to local directory.
     */
    MAX_NUMBER_OF_FILES_TO_COPY;
  };

  /**
   * The get secret or access token request data.
   */
  private static class Request {
    /**
     * The known by MIMB parameters.
     * The case sensitive enumerator keys.
     */
    public Map<RequestParameters, String> params = new LinkedHashMap<RequestParameters, String>();
    /**
     * The options the cloud provider or tool specific. 
     * The case sensitive keys.
     */
    public Map<String, String> options;

    /**
     * The request options constructor.
     * @param options Map<String, String> 
     */
    public Request(Map<String, String> options) {
      this.options = options;
    }

    /**
     * Puts the request parameter.
     * @param parameter the request parameter as key.
     * @param value the request parameter value.
     * @return current instance.
     */
    public Request putParam(RequestParameters parameter, String value) {
      this.params.put(parameter, value);
      return this;
    }

    /**
     * Serializes the parameters to the string.
     * @return String.
     */
    public String serialize() {
      LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
      for (Entry<RequestParameters, String> e : this.params.entrySet()) {
        // The enum name is the key, so deserialize can map it back with valueOf.
        paramsMap.put(e.getKey().name(), e.getValue());
      }
      if (this.options != null) {
        for (Entry<String, String> e : this.options.entrySet()) {
          // A parameter wins over an option with the same key, because parameters are added first
          // and options only fill absent keys.
          paramsMap.putIfAbsent(e.getKey(), e.getValue());
        }
      }
      return YamlFile.toYaml(paramsMap);
    }

    /**
     * Deserializes the parameters from the stream.
     * @param inStream InputStream 
     * @return the Request.
     */
    public static Request deserialize(InputStream inStream) {
      Request request = new Request(new HashMap<String, String>());
      @SuppressWarnings("unchecked")
      Map<String, String> yamlContent = (Map<String, String>) (Map<?, ?>) YamlFile.load(inStream);
      // Keys that match a RequestParameters name, case sensitive, become params. All other keys
      // become options.
      for (Entry<String, String> e : yamlContent.entrySet()) {
        try {
          request.params.put(RequestParameters.valueOf(e.getKey()), e.getValue());
        } catch (IllegalArgumentException ex) {
          // Unknown keys are provider or tool specific options
          request.options.put(e.getKey(), e.getValue());
        }
      }

      // Empty maps are turned into null. main relies on null options to mean that no credentials
      // were given.
      if (request.params.isEmpty())
        request.params = null;
      if (request.options.isEmpty())
        request.options = null;
      return request;
    }
  };

  /**
   * Creates class path for cloud identity getter.
   * @param setup MIRSetup
   * @param cloudProvider CloudProviderType
   * @return the String represents ClassPath.
   */
  public static String buildClassPath(MIRSetup setup, CloudProviderType cloudProvider) {
    @SuppressWarnings("PMD.CloseResource")
    ClassPath classPath = new ClassPath(setup, MIRLogger.getLogger());
    classPath.addRelativePaths(setup.getJavaDirectory(), MITI_JARS);
    if (cloudProvider.getArtifactIds() != null) {
      classPath.addArtifacts(cloudProvider.getArtifactIds());
    }
    return classPath.build();
  }

  /**
   * Runs a new JVM to get required access token or secret for the specified resource.
   * @param setup MIRSetup
   * @param cloudProvider CloudProviderType
   * @param service CloudProvider.Service
   * @param resourceIdentifier String the resource or secret id.
   * @param credentialOptions Map<String, String> credentials 
   * @return the process output, or null for a wrong resource, provider or service.
   */
  public static String getSecret(MIRSetup setup, CloudProviderType cloudProvider, CloudProvider.Service service, String resourceIdentifier, Map<String, String> credentialOptions) {
    Request request = new Request(credentialOptions);
    if (service == CloudProvider.Service.SECRET) {
      request.putParam(RequestParameters.SECRET_ID, resourceIdentifier);

      return execProcess(setup, cloudProvider, service, request);
    } else if (service == CloudProvider.Service.CLOUD_IDENTITY) {
      CloudProviderResource resource = CloudProviderResource.get(resourceIdentifier);
      // A resource that belongs to another provider is rejected here, and no process is started.
      if (resource != null && resource.getProvider() == cloudProvider) {
        request.putParam(RequestParameters.RESOURCE_ID, resource.getResourceId());

        return execProcess(setup, cloudProvider, service, request);
      }
      CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Wrong resource or cloud provider.");
    } else {
      CLOUDID.ERR_UNKNOWN_SERVICE.log(service);
    }

    // Null, not an empty string, marks a rejected resource, provider or service. An empty string
    // comes from a process that ran but produced nothing.
    return null;
  }

  /**
   * Runs a new JVM to get required IMDS access token for the specified resource.
   * @param setup MIRSetup
   * @param cloudProvider CloudProviderType
   * @param resourceIdentifier String the resource or secret id.
   * @return the process output, or null for a wrong resource or provider.
   */
  public static String getImdsAccessToken(MIRSetup setup, CloudProviderType cloudProvider, String resourceIdentifier) {

    return getSecret(
        setup, cloudProvider, CloudProvider.Service.CLOUD_IDENTITY, resourceIdentifier, null);
  }

  /**
   * Test the CloudIdentity to the accessible resources. 
   * @param setup MIRSetup
   * @param cloudProvider CloudProviderType to test.
   * @param credentialOptions Map<String, String> credentials 
   * @param logger MIRLogger
   * @return the TestResult enumeration.
   */
  public static TestResult testCloudIdentity(MIRSetup setup, CloudProviderType cloudProvider, Map<String, String> credentialOptions, MIRLogger logger) {
    // The result stays null when the provider has no resources. All successes give SUCCESS and all
    // failures give FAILURE. For success, failure, success the result goes SUCCESS,
    // PARTIAL_SUCCESS, PARTIAL_SUCCESS.
    TestResult result = null;
    for (CloudProviderResource resource : CloudProviderResource.getResourcesByProvider(cloudProvider)) {
      if (testCloudIdentity(setup, cloudProvider, resource, credentialOptions, logger)) {
        if (result == null)
          result = TestResult.SUCCESS;
        if (result == TestResult.FAILURE)
          result = TestResult.PARTIAL_SUCCESS;
      } else {
        if (result == null)
          result = TestResult.FAILURE;
        if (result == TestResult.SUCCESS)
          result = TestResult.PARTIAL_SUCCESS;
      }
    }
    return result;
  }

  /**
   * Tests the CloudIdentity to access the resource. 
   * @param setup MIRSetup
   * @param cloudProvider CloudProviderType to test.
   * @param resource CloudProviderResource to test.
   * @param credentialOptions Map<String, String> credentials 
   * @param logger MIRLogger
   * @return true if a non-empty secret was returned.
   */
  private static boolean testCloudIdentity(MIRSetup setup, CloudProviderType cloudProvider, CloudProviderResource resource, Map<String, String> credentialOptions, MIRLogger logger) {
    String secret = getSecret(setup, cloudProvider, CloudProvider.Service.CLOUD_IDENTITY, resource.getParameterId(), credentialOptions);

    // An empty result counts as a failure, because execProcess returns an empty string when the
    // child produced no tagged output or failed.
    boolean result = secret != null && !secret.isEmpty();
    if (logger != null) {
      CLOUDID.INFO_TEST_CLOUD_PROVIDER_RESULT.log(logger, cloudProvider.getName().getText(), resource.getResourceId(), result ? "SUCCESS" : "FAILS");
    }
    return result;
  }

  /**
   * Copies files from the cloud object storage to local directory. 
   * @param setup MIRSetup
   * @param cloudProvider CloudProviderType to download objects from.
   * @param cloudObjectStorageUrl String the URL of the resources that requires cloud identity. 
   * @param localDirectory String the local directory to copy cloud stored objects.
   * @param credentialOptions Map<String, String> credentials 
   * @param filesMaxNumber int the maximal number of objects to copy.
   * @return the process output.
   */
  public static String copyCloudStorageObjects(MIRSetup setup, CloudProviderType cloudProvider, String cloudObjectStorageUrl, String localDirectory, Map<String, String> credentialOptions, int filesMaxNumber) {
    Request request = new Request(credentialOptions).
        putParam(RequestParameters.CLOUD_OBJECT_STORE_SOURCE, cloudObjectStorageUrl).
        putParam(RequestParameters.CLOUD_OBJECT_STORE_DESTINATION, localDirectory).
        putParam(RequestParameters.MAX_NUMBER_OF_FILES_TO_COPY, String.valueOf(filesMaxNumber));

    return execProcess(setup, cloudProvider, CloudProvider.Service.CLOUD_OBJECT_STORAGE, request);
  }

  /**
   * Copies files from the cloud object storage to local directory. 
   * This service is supported only for AWS.
   * @param setup MIRSetup
   * @param accessToken identity token returned by getImdsAccessToken(...)
   * @param accessTokenExists boolean not used.
   * @param cloudObjectStorageUrl String the URL of the resources that requires cloud identity. 
   * @param localDirectory String the local directory to copy cloud stored objects.
   * @param filesMaxNumber int the maximal number of objects to copy.
   * @return the process output, or an empty string for a non https URL.
   */
  public static String copyCloudStorageObjects(MIRSetup setup, String accessToken, boolean accessTokenExists, String cloudObjectStorageUrl, String localDirectory, int filesMaxNumber) {
    // Only https URLs are handled, and the provider is always AMAZON here.
    if (cloudObjectStorageUrl.startsWith("https://")) {
      CloudProviderType cloudProvider = CloudProviderType.AMAZON;
      // There are no options, so the child has no credentials and copies using the passed token.
      Request request = new Request(null).
          putParam(RequestParameters.CLOUD_OBJECT_STORE_SOURCE, cloudObjectStorageUrl).
          putParam(RequestParameters.CLOUD_OBJECT_STORE_DESTINATION, localDirectory).
          putParam(RequestParameters.CLOUD_IDENTITY_TOKEN, accessToken).
          putParam(RequestParameters.MAX_NUMBER_OF_FILES_TO_COPY, String.valueOf(filesMaxNumber));

      return execProcess(setup, cloudProvider, CloudProvider.Service.CLOUD_OBJECT_STORAGE, request);
    }
    return ""; // Can not process this type of cloudObjectStorageUrl.
  }

  /**
   * Gets access token to the cloud resources the URL points to.
   * @param setup MIRSetup
   * @param cloudProvider CloudProviderType of the resource.
   * @param cloudResourceUrl String the URL of the resource that requires cloud access.
   * @param credentialOptions Map<String, String> credentials 
   * @return access token to the cloud resource, or the URL itself if it is not a cloud resource.
   */
  public static String getAccessToken(MIRSetup setup, CloudProviderType cloudProvider, String cloudResourceUrl, Map<String, String> credentialOptions) {
    // A URL that no resource of this provider matches is returned unchanged, so callers get either
    // a token or the original URL.
    CloudProviderResource refinedResource = cloudProvider.getResourceByUrl(cloudResourceUrl);
    if (refinedResource != null) {
      Request request = new Request(credentialOptions);
      request.putParam(RequestParameters.RESOURCE_ID, refinedResource.getResourceId());
      return execProcess(setup, cloudProvider, CloudProvider.Service.CLOUD_IDENTITY, request);
    }
    CLOUDID.INFO_URL_IS_NOT_CLOUD_STORE.log(cloudResourceUrl);
    return cloudResourceUrl;
  }

  /**
   * Runs a new JVM to get required access token or secret for the specified resource.
   * @param setup MIRSetup
   * @param cloudProvider CloudProviderType
   * @param service CloudProvider.Service
   * @param request Request the request passed to the process input.
   * @return the process output following the output tag, or an empty string.
   */
  private static String execProcess(MIRSetup setup, CloudProviderType cloudProvider, CloudProvider.Service service, Request request) {
    String jwtToken = "";
    // With a null provider or service no process is started and the result is an empty string.
    if (cloudProvider != null && service != null) {
      // Get secret using the cloud provider:
      MimbUtf8PrintStream errOutStrm = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(MIRLogger.getLogger()));
      @SuppressWarnings("PMD.CloseResource")
      MITI.util.ProcessBuilder processBuilder = new MITI.util.ProcessBuilder().addArgument(setup.getJavaExecutable()).
          redirectErrToOut(false).setErrorStream(errOutStrm);
      String classPath = buildClassPath(setup, cloudProvider);
      CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Cloud identity CLASSPATH: '" + classPath + "'");

      // Add the class path and the main class
      processBuilder.addArgument("-cp");
      processBuilder.addArgument(classPath);
      processBuilder.addArgument("MITI.CloudIdentity.MIRCloudIdentity");

      // These are added to the caller's request, so it is changed in place. The child reads them
      // by key, so their position in the map does not matter.
      request.putParam(RequestParameters.PROVIDER, cloudProvider.name()).
          putParam(RequestParameters.SERVICE, service.name());

      // The secret option or resourceId and credentials options are the process input:
      processBuilder.setInputStream(request.serialize());
      try {
        int exitCode = processBuilder.exec();
        CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Cloud identity process exit code: '" + exitCode + "'");
        String procOut = processBuilder.getStdOut();
        // The child prints the tag once, last, with no trailing newline, so everything after the
        // first tag is the result and any earlier stdout text is only logged as a preface. With no
        // tag, for example when the child's result was null, the method returns an empty string.
        int tagPos = procOut.indexOf(CLOUD_IDENTITY_OUTPUT_TAG);
        if (tagPos != -1) {
          jwtToken = procOut.substring(tagPos + CLOUD_IDENTITY_OUTPUT_TAG.length());
          procOut = procOut.substring(0, tagPos);
        }
        CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Cloud identity preface: '" + procOut + "'");
      } catch (Throwable e) {
        CLOUDID.ERR_CAN_NOT_RETRIEVE.log(e.getMessage());
        BLIB.DBG_DEBUG.log(e, e.getMessage());
      }
    }
    return jwtToken;
  }

  /**
   * These paths are relative to the Java directory. The child needs them to run main and to read
   * the YAML request.
   */
  private static final String[] MITI_JARS = 
      new String[] { 
          "Yaml/snakeyaml-2.0.jar",
          "MIRUtil.jar",
          "MIR.jar",
          "MIRModelBridge.jar",
          "CloudIdentity.jar" };

  private static HelpOption helpOption = new HelpOption();
  private static FlagOption downloadOption = new FlagOption(new String[] { "-d", "--download" }, "download needed jars");
  private static FlagOption getImdsToken = new FlagOption(new String[] { "-t", "--imds_token" }, "get IMDS access token");
  private static Option cloudProviderType = new Option(new String[] { "-c", "--cloud_provider_type" }, "Cloud provider type");
  private static Option resourceId = new Option(new String[] { "-r", "--resource_id" }, "Resource ID");

  private static CommandLineOption[] options = { helpOption, downloadOption, getImdsToken, cloudProviderType, resourceId };

  /**
   * Use this class to get access token:
   * java -cp CloudIdentity.jar MITI.CloudIdentity.MIRCloudIdentity --imds_token --cloud_provider_type azure --resource_id https://management.core.windows.net/
   * 
   * java -cp CloudIdentity.jar MITI.CloudIdentity.MIRCloudIdentity --download
   * 
   * When a request is available on the standard input, it is processed instead of the command line options.
   * 
   * @param args the command line options.
   */
  public static void main(String[] args) {
    // Logging goes to stderr so that stdout carries only the tagged result that execProcess
    // parses.
    MIRLogger.init(new LogEventHandler[] { new XmlLogEventHandler(System.err) });
    String jwtToken = "";
    int exitCode = 0;
    try {
      // The parent always writes a serialized request to stdin, so a spawned child takes this
      // branch. Only a direct command-line run with empty stdin reaches the option parsing below.
      if (System.in.available() > 0) {
        Request providerParams = Request.deserialize(System.in);
        String cloudProviderName = providerParams.params.get(RequestParameters.PROVIDER);
        CloudProviderType cloudProvider = CloudProviderType.getByName(cloudProviderName);
        CloudProvider provider = CloudProvider.getInstance(cloudProvider);
        if (provider != null) {
          CloudProvider.Service service = CloudProvider.Service.getByName(providerParams.params.get(RequestParameters.SERVICE));
          Map<CloudProviderOption, String> credentials = null;
          // Get access token with credentials to this resource:
          if (providerParams.options != null) {
            credentials = new HashMap<CloudProviderOption, String>();
            // Every option of the provider gets an entry, looked up by its code. Options missing
            // from the request map to null.
            for (CloudProviderOption param : cloudProvider.getOptions()) {
              credentials.put(param, providerParams.options.get(param.getCode()));
            }
          }
          if (service == CloudProvider.Service.SECRET) {
            // The secret option:
            String secretId = providerParams.params.get(RequestParameters.SECRET_ID);
            if (credentials != null) {
              CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Try to get secret using credentials");
              jwtToken = provider.getSecret(secretId, credentials);
            } else {
              CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Try to get secret using Instance Metadata Service (IMDS)");
              jwtToken = provider.getSecret(secretId);
            }
          } else if (service == CloudProvider.Service.CLOUD_IDENTITY) {
            // The resourceId and credentials options:
            String cloudResourceId = providerParams.params.get(RequestParameters.RESOURCE_ID);
            CloudIdentityToken cloudToken = null;
            if (credentials != null) {
              // A value of "Magic" for APP_ID or ASSUME_ROLE_ARN selects the IMDS path even though
              // credentials were given.
              if ((credentials.get(CloudProviderOption.APP_ID) != null && credentials.get(CloudProviderOption.APP_ID).equals("Magic")) ||
                  (credentials.get(CloudProviderOption.ASSUME_ROLE_ARN) != null && credentials.get(CloudProviderOption.ASSUME_ROLE_ARN).equals("Magic"))) {
                cloudToken = provider.getImdsAccessToken(cloudResourceId);
              } else {
                cloudToken = provider.getAccessToken(cloudResourceId, credentials);
              }
            } else {
              cloudToken = provider.getImdsAccessToken(cloudResourceId);
            }
            jwtToken = cloudToken != null ? cloudToken.serialize() : null;
            String secretId = providerParams.params.get(RequestParameters.SECRET_ID);
            // When SECRET_ID equals the AZURE_RESOURCE_ANAYLYZE parameter id, the output is the
            // access token and the expiry on two lines instead of the serialized token.
            if (secretId != null && secretId.equals(CloudProviderResource.AZURE_RESOURCE_ANAYLYZE.getParameterId()) &&
                cloudToken != null) {
              jwtToken = cloudToken.getCredentials(CloudIdentityToken.Credential.ACCESS_TOKEN) + "\n" +
                  cloudToken.getCredentials(CloudIdentityToken.Credential.EXPIRE);
            }
          } else if (service == CloudProvider.Service.CLOUD_OBJECT_STORAGE) {
            // The parameters for objects retrieval, and an options maybe if exists:
            String link = providerParams.params.get(RequestParameters.CLOUD_OBJECT_STORE_SOURCE);
            String localPath = providerParams.params.get(RequestParameters.CLOUD_OBJECT_STORE_DESTINATION);
            // The count travels as text. A missing or non-numeric value throws here; the error is
            // logged and the result is printed empty with exit code 0.
            int filesMaxNumber =  Integer.valueOf(providerParams.params.get(RequestParameters.MAX_NUMBER_OF_FILES_TO_COPY));
            if (credentials != null) {
              jwtToken = provider.copyCloudStorageObjects(link, localPath, credentials, filesMaxNumber);
            } else {
              String accessToken = providerParams.params.get(RequestParameters.CLOUD_IDENTITY_TOKEN);
              jwtToken = provider.copyCloudStorageObjects(link, localPath, accessToken, filesMaxNumber);
            }
          } else {
            // For an unknown service or provider, the message itself becomes the printed result,
            // and the exit code is 1.
            jwtToken = CLOUDID.ERR_UNKNOWN_SERVICE.getMessage(providerParams.params.get(RequestParameters.SERVICE));
            exitCode = 1;
          }
        } else {
          jwtToken = CLOUDID.ERR_UNKNOWN_PROVIDER.getMessage(cloudProviderName);
          exitCode = 1;
        }
      } else {
        // Only the command-line mode raises the log level. The request mode keeps the default.
        MIRLogger.setGlobalLevel(6);
        MIRLogger.getLogger().setLocalLevel(6);
        CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Start CloudIdentity...");

        File mimbHome = MimbConfiguration.getMimbHome();
        if (mimbHome == null) {
          throw new MIRException("The MIMB_HOME not found");
        }
        CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Found MIMB home dir: '" + mimbHome.getPath() + "'");

        MIRSetup setup = MIRSetup.loadSetup(mimbHome);

        // Options are parsed only after the MIMB home is found and the setup is loaded, so even
        // --help fails without a MIMB home.
        CommandLineParser.process(args, 0, options);
        // Print usage
        if (helpOption.isSet()) {
          CommandLineParser.printUsage(options, System.out);
        }
        if (downloadOption.isSet()) {
          // Testing whether jars exists and try to download them
          CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Perform downloading needed jars...");
          // The class paths are never built. Adding the artifacts is all the download option does
          // for each provider.
          for (CloudProviderType type : CloudProviderType.values()) {
            @SuppressWarnings("PMD.CloseResource")
            ClassPath classPath = new ClassPath(setup, MIRLogger.getLogger());
            CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Downloading for provider '" + type.toString() + "':");
            for (ArtifactId artId : type.getArtifactIds()) {
              CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Checking for '" + artId.getJarUrl() + "'");
            }
            classPath.addArtifacts(type.getArtifactIds());
          }
        }
        if (getImdsToken.isSet()) {
          CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Try to exec: getImdsAccessToken...");
          CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("getImdsAccessToken(" + cloudProviderType.getDescription() + " = '" + cloudProviderType.getStringValue() + "'," +
              resourceId.getDescription() + " = '" + resourceId.getStringValue() + "');");
          String cloudProviderTypeValue = cloudProviderType.getStringValue();
          String resourceIdValue = resourceId.getStringValue();

          if (cloudProviderTypeValue == null || cloudProviderTypeValue.isEmpty()) {
            throw new MIRException("The parameter: '--cloud_provider_type' must be specified for this action.");
          }
          if (resourceIdValue == null || resourceIdValue.isEmpty()) {
            throw new MIRException("The parameter: '--resource_id' must be specified for this action.");
          }
          CloudProviderType cloudProviderType2 = CloudProviderType.getByName(cloudProviderTypeValue);
          // This spawns another JVM running this same class. That child gets the request on stdin,
          // so it takes the request branch rather than parsing options again.
          jwtToken = MIRCloudIdentity.getImdsAccessToken(setup, cloudProviderType2, resourceIdValue);
        }
      }
    } catch (Throwable e) {
      CLOUDID.ERR_CAN_NOT_RETRIEVE.log(e.getMessage());
      BLIB.DBG_DEBUG.log(e, e.getMessage());
    } finally {
      // A null result prints no tag, which the parent reads as an empty string. After a caught
      // exception the tag is still printed with whatever result was set before the failure, often
      // empty.
      if (jwtToken != null) {
        System.out.print(CLOUD_IDENTITY_OUTPUT_TAG + jwtToken);
      }
    }
    // Exceptions caught above still exit with 0. Only an unknown provider or service sets 1, and
    // the parent only logs the code.
    System.exit(exitCode);
  }
}
