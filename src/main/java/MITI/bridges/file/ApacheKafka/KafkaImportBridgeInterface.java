/*
 * Prepares and launches the Kafka import bridge: it registers the bridge's parameters, adds JAAS
 * and Kerberos JVM properties to the bridge executor, and builds the classpath the bridge runs
 * with. While building the classpath it picks a kafka-clients API version. That version comes from
 * the miscellaneous parameter if one is given. Otherwise it is found by probing the bootstrap
 * servers: the Maven metadata for kafka-clients is downloaded, then each listed version is tried
 * from last to first by loading KafkaConsumer reflectively from the downloaded jar in a throwaway
 * class loader and calling listTopics. Probing stops at the first success, on interruption, or
 * once the time budget is spent, and falls back to 2.2.0.
 */
package MITI.bridges.file.ApacheKafka;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.filesystem.ImportBridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenRepository;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheKafka.MBI_KAFKA;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Overrides parameter registration, executor creation, classpath setup and specification lookup of
 * the file-system import bridge interface; run only delegates to the base class.
 */
public class KafkaImportBridgeInterface extends ImportBridgeInterface
//=======================
{
    /**
     * Key looked up in the miscellaneous parameter string; when it is present, its value is used
     * as the Kafka API version and no server probing is done.
     */
    private static String MISC_PARAM_KAFKA_API_VERSION = "-kafka.api.version";
    /**
     * Resolved by name through the probe class loader, so this class comes from whichever
     * kafka-clients jar is being tried.
     */
    private static String KAFKA_CONSUMER_CLASS = "org.apache.kafka.clients.consumer.KafkaConsumer";
    /**
     * Byte-array deserializers are used for both key and value, so the probe consumer needs no
     * schema or serializer setup.
     */
    private static String KAFKA_KEY_DESERIALIZER_CLASS = "org.apache.kafka.common.serialization.ByteArrayDeserializer";
    private static String KAFKA_VALUE_DESERIALIZER_CLASS = "org.apache.kafka.common.serialization.ByteArrayDeserializer";
    /**
     * Time budget in milliseconds for the whole probe loop; it is checked only after each attempt,
     * so one slow attempt can overrun it.
     */
    private static int KAFKA_API_VER_DETECT_TIME_LIMIT = 3000;
    /**
     * Used when no version is given, no bootstrap servers are set, or probing finds nothing.
     */
    private static final String DEFAULT_KAFKA_API_VERSION = "2.2.0";

    protected String getBridgeClassName()
    //-----------------------------------
    {
        // Returned to the base interface as the bridge class name; it must stay in step with the
        // package and name of the import bridge implementation.
        return "MITI.bridges.file.ApacheKafka.KafkaImportBridge";
    }

    /**
     * Static array whose elements configureClassPath replaces when an entry's version is empty;
     * such a replacement persists for later calls in the same JVM.
     */
    private static final ArtifactId[] APACHE_MAVEN_REPOSITORY = {
            new ArtifactId("com.squareup.wire", "wire-schema", "3.6.0"),
            new ArtifactId("com.squareup.wire", "wire-runtime", "3.6.0"),
            new ArtifactId("org.jetbrains.kotlin", "kotlin-stdlib", "1.4.21"),
            new ArtifactId("com.google.protobuf", "protobuf-java", "3.11.4"),
            new ArtifactId("com.google.protobuf", "protobuf-java-util", "3.11.4"),
            new ArtifactId("com.google.api.grpc", "proto-google-common-protos", "2.0.1"),
            new ArtifactId("com.google.guava", "guava", "30.1.1-jre")
    };
    /**
     * Resolved against the Confluent repository in configureClassPath; these versions are fixed
     * and are not changed by the detected API version.
     */
    private static final ArtifactId[] CONFLUENT_MAVEN_REPOSITORY = {
            new ArtifactId("org.apache.kafka", "kafka-clients", "6.2.0-ce"),
            new ArtifactId("io.confluent", "kafka-avro-serializer", "6.2.0"),
            new ArtifactId("io.confluent", "common-config", "6.2.0"),
            new ArtifactId("io.confluent", "common-utils", "6.2.0"),
            new ArtifactId("io.confluent", "kafka-protobuf-serializer", "6.2.0"),
            new ArtifactId("io.confluent", "kafka-schema-serializer", "6.2.0"),
            new ArtifactId("io.confluent", "kafka-schema-registry-client", "6.2.0"),
            new ArtifactId("io.confluent", "kafka-protobuf-provider", "6.2.0"),
            new ArtifactId("io.confluent", "kafka-protobuf-types", "6.2.0")
    };

    /**
     * Every parameter is registered with the same settings except PRM_USE_SSL, whose second
     * argument is true.
     */
    protected void addCommonParameters(Parameters params)
    //---------------------------------------------------
    {
        // Add parameters
        params.addParameter(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_TOPICS_PATTERN, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_NUMBER_OF_MSSGS, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_USE_SSL, true, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_TRUSTSTORE_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_TRUSTSTORE_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KEYSTORE_PATH , false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KEYSTORE_PASSWORD , false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KEY_PASSWORD , false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_JASS_CONFIG, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KAFKA_PRINC_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KINIT_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_KERBEROS_CONFIG, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_KAFKA.PRM_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
    }

    /**
     * Creates JavaBridgeExec object for executing the java bridge.
     *
     * @param options Bridge options.
     * @param environment Bridge environment
     * @param logger Logger
     * @return Java Bridge executor object.
     */
    @Override
    protected JavaBridgeExec createJavaBridge(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
    //---------------------------------------------------------------------------------------------------------------------------------
    {
        // The base executor is built first so the Kafka-specific JVM properties are added on top
        // of its settings.
        JavaBridgeExec exec = super.createJavaBridge(options, environment, logger);

        String JAASConfigFilePath = options.getOption(MBI_KAFKA.PRM_JASS_CONFIG .getParameterId()).getValue();

        String KerbConfigFilePath = options.getOption(MBI_KAFKA.PRM_KERBEROS_CONFIG.getParameterId()).getValue();

        // Null option values are turned into empty strings so the isEmpty checks below can skip
        // unset options.
        if(JAASConfigFilePath == null)
            JAASConfigFilePath = "";

        if(KerbConfigFilePath == null)
            KerbConfigFilePath = "";

        // The value is logged even when empty, but the property is set only when non-empty, so the
        // launched JVM keeps its own default otherwise.
        BLIB.DBG_DEBUG.log("Addition Kafka JVM property: java.security.auth.login.config="+JAASConfigFilePath);
        if(!JAASConfigFilePath.isEmpty())
            exec.addJavaProperty("java.security.auth.login.config", JAASConfigFilePath);

        BLIB.DBG_DEBUG.log("Addition Kafka JVM property: java.security.krb5.conf="+KerbConfigFilePath);
        if(!KerbConfigFilePath.isEmpty())
            exec.addJavaProperty("java.security.krb5.conf", KerbConfigFilePath);

        return exec;
    }

    /**
     * Runs the bridge.
     *
     * @param modelId Used model ID.
     * @param userScratchDir Scratch directory provided for the bridge execution.
     * @param options Bridge options.
     * @param environment Bridge environment.
     * @param logger Logger.
     * @return Result of the bridge run.
     * @throws MIRException In case of error.
     */
    @Override
    public boolean run(
            String modelId,
            File userScratchDir,
            MimbOptions options,
            BridgeEnvironment environment,
            MIRLogger logger)
            //------------------------------------------------------------------------------
            throws MIRException
    {
        // Adds no Kafka-specific behaviour; the result is the base class result unchanged.
        boolean res = super.run(modelId, userScratchDir, options, environment, logger);

        return res;
    }

    /**
     * Flattens a throwable and its cause chain into one string, one "canonical class
     * name:'message'" entry per level, joined by a newline and "Caused by:". For example, a
     * wrapper whose cause is an IOException with message "x" gives "<wrapper class>:'null'\nCaused
     * by:java.io.IOException:'x'" if the wrapper has no message. Null input returns null.
     */
    String getMessage(Throwable tw){
        String ret = null;
        while (tw != null){
            String classn = tw.getClass().getCanonicalName();
            String msg = classn+":'"+tw.getMessage()+"'";
            if(ret != null)
                msg = ret+"\nCaused by:"+msg;
            ret = msg;
            tw = tw.getCause();
        }
        return ret;
    }

    /**
     * Downloads Group/fileName from the default Maven repository into tmpDir under fileName and
     * marks it for deletion at JVM exit. Group is a slash-separated path, e.g.
     * "org/apache/kafka/kafka-clients" with "maven-metadata.xml". The returned file may not exist,
     * so callers check it.
     */
    File downloadMavenFileToTmp(File tmpDir, String Group, String fileName)
            throws MalformedURLException
    {
        File localFile = new File(tmpDir, fileName);

        // Group is appended straight after the repository URL string, so it must not start with a
        // slash of its own.
        String fileUrlStr = MavenRepository.DEFAULT.getUrl(true).toString() + Group+"/"+fileName;
        URL fileUrl = new URL(fileUrlStr);

        MIRBridgeLib.downloadWebPageToFile(fileUrl, localFile, "", null, MIRLogger.getNullLogger());
        // A failure to register deletion on exit is ignored; the downloaded file is still
        // returned.
        try{
            localFile.deleteOnExit();
        } catch (Exception tw){

        }
        return localFile;
    }

    /**
     * Reads versioning/versions/version elements from the kafka-clients metadata in document
     * order; a missing file or any missing level gives an empty list, and the caller then keeps
     * the default version.
     */
    ArrayList<String> retrieveVersions(File tmpDir) throws MalformedURLException, MIRException {
        ArrayList<String> versions = new ArrayList<>();
        File localFile = downloadMavenFileToTmp(tmpDir, "org/apache/kafka/kafka-clients", "maven-metadata.xml");

        if(localFile.exists()){
            MIRDOM domProc = new MIRDOM(MIRLogger.getLogger());
            MIRDOMElement metaEl = domProc.parseFile(localFile);
            if(metaEl!=null){
                MIRDOMElement vroot = metaEl.getElement("versioning", 0);
                if(vroot!=null) {
                    MIRDOMElement vers = vroot.getElement("versions", 0);
                    if(vers!=null){
                        List vvers = vers.getElements("version");
                        if(vvers!=null){
                            for(int i=0;i<vvers.size();i++){
                                MIRDOMElement ver = (MIRDOMElement) vvers.get(i);
                                // Null entries are skipped, but empty or null values are still
                                // added, and the probe loop filters those out.
                                if(ver != null){
                                    versions.add(ver.getValue());
                                }
                            }
                        }
                    }
                }
            }
        }
        return versions;
    }

    /**
     * Returns version only if a KafkaConsumer from that jar can be built and can list topics on
     * the given servers; any failure reaches the caller as an exception, which reflection wraps in
     * InvocationTargetException.
     */
    String tryApiVersion(File tmpDir, String bootstrapServers, String version, File slf4DirFile) throws Exception {
        ClassLoader oldTCL = Thread.currentThread().getContextClassLoader();
        URLClassLoader urlcl = null;
        Object kcon = null;
        try {
            File kafkaClientsDirFile = downloadMavenFileToTmp(tmpDir,"org/apache/kafka/kafka-clients/"+version, "kafka-clients-"+version+".jar");

            Properties kconsumer = new Properties();
            kconsumer.put("key.deserializer",
                    KAFKA_KEY_DESERIALIZER_CLASS);
            kconsumer.put("value.deserializer",
                    KAFKA_VALUE_DESERIALIZER_CLASS);
            // A one-second request timeout keeps each probe short, which matters because many
            // versions may be tried within the time budget.
            kconsumer.put("request.timeout.ms",
                    "1000");
            kconsumer.put("bootstrap.servers",
                    bootstrapServers);
            // Probes always use PLAINTEXT and ignore the SSL, JAAS and Kerberos parameters.
            kconsumer.put("security.protocol",
                    "PLAINTEXT");
            kconsumer.put("application.id",
                    "kafka-import-bridge");
            kconsumer.put("group.id",
                    "dummy-group-id");

            // The "jar:file:...!/" form makes the loader read classes from the root of each
            // downloaded jar; the slf4j jar is included because kafka-clients depends on the slf4j
            // API.
            URL[] urlArr = {new URL("jar:file:" + kafkaClientsDirFile.getPath() + "!/"), new URL("jar:file:" + slf4DirFile.getPath() + "!/")};

            // Parented to the current context loader, so classes not found in the two jars are
            // resolved from the bridge's own classpath.
            urlcl = URLClassLoader.newInstance(
                    urlArr, oldTCL);

            // The context loader is switched so that classes Kafka resolves by name, such as the
            // deserializers configured above, come from the downloaded jar.
            Thread.currentThread().setContextClassLoader(urlcl);

            // The consumer is loaded reflectively from the downloaded kafka-clients jar
            Class<?> kclazz = urlcl.loadClass(KAFKA_CONSUMER_CLASS);
            Constructor<?> conConstructor = kclazz.getConstructor(Properties.class);
            kcon = conConstructor.newInstance(kconsumer);
            // listTopics needs a round trip to the brokers, so an unreachable server or an
            // incompatible client fails here rather than at construction.
            Method lt = kclazz.getMethod("listTopics");
            lt.invoke(kcon);
        } finally {
            // The consumer is closed before its class loader, so closing can still load classes
            // from that jar; close failures are swallowed so they don't hide the probe's own
            // result.
            if (kcon != null) {
                try {
                    kcon.getClass().getMethod("close").invoke(kcon);
                } catch (Exception ignore) {
                }
            }
            if (urlcl != null) {
                try {
                    urlcl.close();
                } catch (Exception ignore) {
                }
            }
            // Restores the caller's context loader, which would otherwise stay set to the closed
            // probe loader.
            if (oldTCL != null) {
                if (Thread.currentThread().getContextClassLoader() != oldTCL) {
                    Thread.currentThread().setContextClassLoader(oldTCL);
                }
            }
        }
        return version;
    }
    /**
     * Never throws: every failure, including metadata download or parse errors, is logged and the
     * default version is returned.
     */
    String findOutKafkaApiVersion(String bootstrapServers)
    //----------------------------------------------------------------
    {
        String targetVersion = DEFAULT_KAFKA_API_VERSION;
        try {
            // One temporary directory holds the metadata, the slf4j jar and every probed
            // kafka-clients jar.
            File tmpDir = MIRBridgeLib.makeTempDir(MBI_KAFKA.prefix());
            try{
                tmpDir.deleteOnExit();
            } catch (Exception tw){

            }
            BLIB.DBG_DEBUG.log("Created TMP dir:'"+tmpDir.getPath()+"'");

            // Fetched once and shared by every probe loader.
            File slf4DirFile = downloadMavenFileToTmp(tmpDir,"org/slf4j/slf4j-api/1.7.9", "slf4j-api-1.7.9.jar");

            ArrayList<String> versions = retrieveVersions(tmpDir);

            if(!versions.isEmpty()){
                long startTime = System.currentTimeMillis();
                // Tries versions from the last listed to the first and keeps the first one that
                // works.
                for(int i=versions.size()-1;i>=0;i--){
                    String version = versions.get(i);
                    if(version == null || version.isEmpty()){
                        BLIB.DBG_DEBUG.log("Wrong version value:'"+version+"'");
                    } else {
                        BLIB.DBG_DEBUG.log("Try Kafka API version:'" + version + "'");
                        try {
                            targetVersion = tryApiVersion(tmpDir, bootstrapServers, version, slf4DirFile);
                            BLIB.DBG_DEBUG.log("Found suitable Kafka API version:'" + targetVersion + "'");
                            break;
                        } catch (Exception tw) {
                            // An interruption is found two cause levels down, such as a reflective
                            // wrapper around a Kafka exception around an InterruptedException;
                            // detection then stops instead of trying more versions, and the
                            // default version is kept.
                            if (tw.getCause() != null && tw.getCause().getCause() != null && tw.getCause().getCause() instanceof InterruptedException) {
                                BLIB.DBG_DEBUG.log("The Kafka API version detection is stopped:'"+getMessage(tw));
                                break;
                            } else {
                                BLIB.DBG_DEBUG.log("This Kafka API version:'" + version + "' does not work: " + getMessage(tw));
                            }
                        }
                    }
                    // Checked after every entry, including skipped ones. If two attempts take 1.8
                    // s each, the loop stops after the second at 3.6 s, which integer division
                    // logs as 3 seconds.
                    if(System.currentTimeMillis() - startTime > KAFKA_API_VER_DETECT_TIME_LIMIT) {
                        long secTime = (System.currentTimeMillis() - startTime)/1000;
                        BLIB.DBG_DEBUG.log("Kafka API version detection time elapsed:"+secTime+"sek.");
                        break;
                    }
                }
            } else {
                BLIB.DBG_DEBUG.log("Empty versions list");
            }
        } catch (Exception tw) {
            BLIB.DBG_DEBUG.log("Can not find suitable API version: "+getMessage(tw));
        }
        return targetVersion;
    }

    /**
     * Append Kafka code
     *
     * @param classpath bridge class path.
     * @param options bridge options
     * @param environment environment
     * @param logger logger
     * @throws MIRException in case of error
     */
    @Override
    public void configureClassPath(
            ClassPath classpath,
            MimbOptions options,
            BridgeEnvironment environment,
            MIRLogger logger)
            //-----------------------------------------------------------------
            throws MIRException
    {

        // The bridge jar and the json-simple jar are resolved relative to the environment's Java
        // directory.
        classpath.addRelativePaths(environment.getJavaDirectory(),
                new String[]{
                        "ApacheKafka.jar"
                });

        classpath.addRelativePaths(environment.getJavaDirectory(),
                new String[]{
                        "Json/json-simple-1.1.1.jar"
                });

        String selectedVersion = DEFAULT_KAFKA_API_VERSION;
        String miscParamsStr = options.getOptionValue(MBI_KAFKA.PRM_MISCELLANEOUS.getParameterId(), false).trim();
        MiscParams miscParams = MiscParams.parse(miscParamsStr);
        String kafkaVersion = miscParams.getValue(MISC_PARAM_KAFKA_API_VERSION);
        // An explicit version in the miscellaneous parameters takes precedence, so probing can be
        // bypassed for servers that cannot be reached at configuration time.
        if(kafkaVersion != null) {
            selectedVersion = kafkaVersion;
        } else {
            String bootstrapServers = options.getOptionValue(MBI_KAFKA.PRM_BOOTSTRAP_SERVERS.getParameterId(), false).trim();

            // Probing runs only when bootstrap servers are given; otherwise the default version is
            // used.
            if (bootstrapServers != null && !bootstrapServers.isEmpty()) {
                BLIB.DBG_DEBUG.log("Try Kafka API versions for bootstrap servers: '" + bootstrapServers + "'");
                selectedVersion = findOutKafkaApiVersion(bootstrapServers);
            }
        }
        BLIB.DBG_DEBUG.log("The Kafka API version: '"+selectedVersion+"' would be used to performn import");
        for(int i=0;i<APACHE_MAVEN_REPOSITORY.length;i++){
            ArtifactId aid = APACHE_MAVEN_REPOSITORY[i];
            // An entry with an empty version gets the selected version; entries that carry a
            // version are left as they are.
            if(aid.getVersion().isEmpty()) {
                APACHE_MAVEN_REPOSITORY[i] = new ArtifactId(aid.getGroup(), aid.getName(), aid.getVersion().isEmpty() ? selectedVersion : aid.getVersion());
            }
        }
        // Add Maven repository data.
        classpath.addArtifacts(APACHE_MAVEN_REPOSITORY);
        // The Confluent artifacts are resolved against the Confluent repository, not the default
        // one used just above.
        classpath.addArtifacts(MavenRepository.CONFLUENT, CONFLUENT_MAVEN_REPOSITORY);

        // The base configuration runs after the Kafka-specific entries have been added.
        super.configureClassPath(classpath, options, environment, logger);
    }

    public BridgeSpecification getSpecification(String modelId) throws MIRException
    //------------------------------------------------------------------------------
    {
        // The specification is built from the Kafka import spec constant and the parameter prefix;
        // the modelId is passed through unchanged.
        return MIRModelBridges.buildSpecification(
                modelId, false, MBLST.BRIDGE_SPEC_APACHEKAFKA_IMPORT,
                MBI_KAFKA.prefix(), getClass());
    }
}
