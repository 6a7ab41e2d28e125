/*
 * Holds the CouchDB import settings on top of the shared NoSQL JSON options, adding cookie
 * handling, SSL flags, a request limit and a samples path. setMiscellaneous reads these settings
 * from the miscellaneous option string, and getters such as isSSLInitializeRequired and
 * getCookieSpecs read them back later. The bridge fills in sslContext from outside once it decides
 * SSL setup is needed.
 */
package MITI.bridges.apache.couchdb.rest;

import MITI.MIRException;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbOptionsCommon;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.MiscParams;

import java.nio.file.Paths;

import javax.net.ssl.SSLContext;

public class CouchDatabaseImportOptions extends JsonNoSqlDbOptionsCommon {

    private boolean sslCheck = false;
    private boolean sslValidate = false;
    private boolean sslTrustAll = false;
    /**
     * Holds one of "default", "standard", "standard-strict" or "ignoreCookies", the only values
     * setMiscellaneous assigns.
     */
    private String cookieSpecs = "default"; // Default cookie specs

    public static final String SECUREPROTOCOL = "https://";

    public SSLContext sslContext = null;
    public static final String HTTPCLIENTLOG = "httpClient.txt";
    /**
     * Stays 5 unless a non-empty request limit is supplied.
     */
    private int requestLimit = 5;

    @Override
    public void setMiscellaneous(String misc) throws MIRException {
        super.setMiscellaneous(misc);

        final MiscParams params = MiscParams.parse(misc);

        // Any unrecognised value falls to the default branch, so "-cookie.specs foo" yields
        // "default"; a missing option leaves the field as it was.
        String cookieSpecs = params.getValue("-cookie.specs");
        if (cookieSpecs != null) {

            switch (cookieSpecs) {
                case "standard":
                    this.cookieSpecs = "standard";
                    break;

                case "standard.strict":
                case "standart.strict":
                    this.cookieSpecs = "standard-strict";
                    break;

                case "ignore":
                    this.cookieSpecs = "ignoreCookies";
                    break;

                default:
                    this.cookieSpecs = "default";
                    break;
            }

            BLIB.DBG_DEBUG.log("Set coockie specification: " + this.cookieSpecs);
        }

        // These flags come from plain substring checks on the raw misc text, not from the parsed
        // parameters. When trust-all is present, the check and validate flags are not read and
        // keep their earlier values.
        sslTrustAll = misc.contains("-ssl.trustall");

        if (!sslTrustAll) {
            sslCheck = misc.contains("-ssl.check");
            sslValidate = misc.contains("-ssl.validate");
        }
    }

    public boolean isSSLInitializeRequired() {
        return this.isSslEnabled() || sslCheck || sslValidate || this.getConnectionString().contains(SECUREPROTOCOL);
    }

    public String getCookieSpecs() {
        return cookieSpecs;
    }

    public String getMetadataJsonSamplePath() {
        // Example: a samples path "/data/json" and backup folder "meta" give "/data/json/meta"
        // with the platform separator; a null or empty samples path gives "".
        final String databaseJsonSamplesPath = super.getDatabaseJsonSamplesPath();
        if (databaseJsonSamplesPath != null && !databaseJsonSamplesPath.isEmpty()) {
            return Paths.get(databaseJsonSamplesPath, super.getBackupMetadataFolder()).toString();
        }
        return "";
    }

    public boolean isSslTrustAll() {
        return sslTrustAll;
    }

    public boolean isSslCheck() {
        return sslCheck;
    }

    public boolean isSslValidate() {
        return sslValidate;
    }

    public boolean isIDFiltering() {
        // Returns true unless the misc parameters contain "-debug.idfiltering".
        return !getMiscParams().contains("-debug.idfiltering");
    }

    @Override
    public byte getFolderLevel() {
        return 1;
    }

    public int getRequestLimit() {
        return requestLimit;
    }

    public void setRequestLimit(int requestLimit) {
        BLIB.DBG_DEBUG.log(String.format("Request limit set to %s", requestLimit));
        this.requestLimit = requestLimit;
    }

    /**
     *
     * @param requestLimit can be empty.
     */
    public void setRequestLimit(String requestLimit) {
        // A null or empty value keeps the current limit; non-numeric text makes Integer.parseInt
        // throw NumberFormatException.
        if (requestLimit != null && !requestLimit.isEmpty()) {
            setRequestLimit(Integer.parseInt(requestLimit));
        }
    }
}
