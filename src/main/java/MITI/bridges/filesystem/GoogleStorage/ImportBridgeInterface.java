/*
 * Registers the Google Cloud Storage import bridge with the bridge framework. It names the
 * implementing class, declares its parameters (an access token, key file, root directory, filters
 * and miscellaneous settings), assembles the classpath of jars and Maven artifacts the bridge
 * loads, and returns its specification and model file.
 */
package MITI.bridges.filesystem.GoogleStorage;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.file.common.utils.CommonUtils;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRGoogleStorage.MBI_GOOGLESTORAGE;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class ImportBridgeInterface extends ImportBridgeInterfaceCommon {

    @Override
    protected String getBridgeClassName() {
        // The class is looked up by this name, so it must match ImportBridge's full package and
        // class name.
        return "MITI.bridges.filesystem.GoogleStorage.ImportBridge";
    }

    @Override
    protected void addCommonParameters(Parameters parameters) {
        // The token and the key file are both declared here. ImportBridge uses the token when it
        // is non-empty and falls back to the key file otherwise.
        parameters.addParameter(MBI_GOOGLESTORAGE.BP_SECRET_GOOGLE_ACCESS_TOKEN, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_GOOGLESTORAGE.BP_KEYFILE_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_GOOGLESTORAGE.BP_ROOT_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_GOOGLESTORAGE.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
    }

    /**
     * Google API, auth and HTTP client artifacts, plus the gcs-connector that supplies the Hadoop
     * gs file system and the AccessTokenProvider interface the token provider implements.
     */
    public static ArtifactId[] googleStorageNativeDependencies = {
            new ArtifactId("com.google.api-client", "google-api-client", "2.0.0"),
            new ArtifactId("com.google.apis", "google-api-services-storage", "v1-rev20220705-2.0.0"),
            new ArtifactId("com.google.cloud.bigdataoss", "gcs-connector", "1.9.4-hadoop3"),
            new ArtifactId("com.google.http-client", "google-http-client", "1.42.2"),
            new ArtifactId("com.google.http-client", "google-http-client-jackson2", "1.42.2"),
            new ArtifactId("com.google.oauth-client", "google-oauth-client", "1.34.1"),
            new ArtifactId("com.google.auth",    "google-auth-library-credentials", "1.12.0"),
            new ArtifactId("com.google.auth",    "google-auth-library-oauth2-http", "1.12.0"),
            new ArtifactId("com.google.api", "gax", "2.19.2")
    };


    @Override
    public void configureClassPath(ClassPath cp, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        // The base classpath comes first, then jars from the Java directory and the shared
        // file-type bridge jars.
        super.configureClassPath(cp, options, environment, logger);
        cp.addRelativePaths(environment.getJavaDirectory(), "CloudIdentity.jar");
        cp.addRelativePaths(environment.getJavaDirectory(), "GoogleStorage.jar");
        cp.addRelativePaths(environment.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars);

        // hadoop-hdfs is added as a single artifact, apart from the concatenated lists below.
        cp.addSingleArtifact(new ArtifactId("org.apache.hadoop", "hadoop-hdfs", "2.7.3"));

        // The Google, common third-party and common Hadoop lists are merged into one array and
        // added in a single call.
        cp.addArtifacts(CommonUtils.concatArrays(googleStorageNativeDependencies, FileImportBridgeInterfaceCommon.commonThirdPartyDependencies, FileImportBridgeInterfaceCommon.commonHadoopDependencies));
    }

    @Override
    public BridgeSpecification getSpecification(String moduleVersion) throws MIRException {
        return MIRModelBridges.buildSpecification(moduleVersion, false, MBLST.BRIDGE_SPEC_GOOGLECLOUDSTORAGE_IMPORT, MBI_GOOGLESTORAGE.prefix(), getClass());
    }

    @Override
    protected File getMIRMixManagerModelFile(File baseDir) {
        // The model file is the multi-model file that MIRMixManager places under the base
        // directory.
        return MIRMixManager.getMultiModelFile(baseDir);
    }
 
}
