/*
 * Version holds a display version and a list of per-service version entries read from JSON.
 */
package MITI.bridges.Talend.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Version {
    @SerializedName("displayVersion") String displayVersion;
    @SerializedName("services") List<ServiceVersion> services;

    public String getDisplayVersion() {
        return displayVersion;
    }

    public List<ServiceVersion> getServices() {
        return services;
    }
}
