/*
 * ServiceVersion holds the build id, service name and version id bound from JSON.
 */
package MITI.bridges.Talend.Import.entity;

import com.google.gson.annotations.SerializedName;

public class ServiceVersion {
    @SerializedName("buildId") String buildId;
    @SerializedName("serviceName") String serviceName;
    @SerializedName("versionId") String versionId;

    public String getBuildId() {
        return buildId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getVersionId() {
        return versionId;
    }
}
