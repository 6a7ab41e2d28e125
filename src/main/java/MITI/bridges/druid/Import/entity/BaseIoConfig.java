/*
 * Holds the Gson-mapped ioConfig fields that every ingestion spec shares: the source type string
 * and the input format.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

public class BaseIoConfig {

    @SerializedName("type")
    private String type;

    /**
     * Starts as an empty InputFormat, so getInputFormat is not null when the JSON has no
     * "inputFormat" key.
     */
    @SerializedName("inputFormat")
    private InputFormat inputFormat = new InputFormat();

    public String getType() {
        return type;
    }

    public InputFormat getInputFormat() {
        return inputFormat;
    }
}
