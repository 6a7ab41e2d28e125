/*
 * Describes the CouchDB import bridge to the bridge host: which parameters it accepts, its
 * specification, its implementing class and jar, and the libraries to load with it. getParameters
 * sets the URL as the only required parameter and leaves database, user, password, request limit
 * and miscellaneous optional. These names match the keys CouchDbImportBridge.createOptions reads,
 * and getBridgeClassName points the host at that class. configureClassPath first applies the base
 * class path setup and then adds the Apache HttpComponents client and core artifacts and the
 * flexjson artifact.
 */
package MITI.bridges.apache.couchdb.rest;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.json.database.common.nosql.JsonNosqlDbBridgeInterface;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRCouchDb.MBI_COUCHDB;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.util.log.MIRLogger;

public class CouchDbImportBridgeInterface extends JsonNosqlDbBridgeInterface {

    @Override
    public Parameters getParameters() {

        final Parameters parameters = new Parameters();

        // The second argument marks whether a parameter is required; only the URL passes true.
        parameters.addParameter(MBI_JSONCOM.BP_URL, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_COUCHDB.BP_DATABASE, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JSONCOM.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JSONCOM.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_COUCHDB.BP_COUCHDB_REQUEST_LIMIT, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_COUCHDB.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);

        return parameters;
    }

    @Override
    protected String getBridgeClassName() {
        return CouchDbImportBridge.class.getName();
    }

    @Override
    public BridgeSpecification getSpecification(String locale) throws MIRException {
        return MIRModelBridges.buildSpecification(locale, false, MBLST.BRIDGE_SPEC_COUCHDB_IMPORT, MBI_COUCHDB.prefix(), getClass());
    }

    @Override
    protected String getBridgeJarName() {
        return "CouchDb.jar";
    }

    /**
     * Add http client and flexjson libraries.
     */
    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        // The base configuration is applied first; the HTTP client and JSON artifacts are then
        // added to the same class path.
        super.configureClassPath(classPath, mimbOptions, bridgeEnvironment, logger);

        classPath.addArtifacts(new ArtifactId[]{
                new ArtifactId("org.apache.httpcomponents", "httpclient", "4.4.1"),
                new ArtifactId("org.apache.httpcomponents", "httpcore", "4.4.1"),
                new ArtifactId("net.sf.flexjson", "flexjson", "2.1")
        });
    }
}
