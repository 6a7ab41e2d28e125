/*
 * DatasetMetadata binds dataset id, name, format guess and column list straight from JSON keys
 * with Gson.
 */
package MITI.bridges.Talend.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//
// This is the most simple dataset metadata possible.
// Can be used to extract column information
//
public class DatasetMetadata implements IDatasetMetadata{
    @SerializedName("id") String id;
    @SerializedName("name") String name;
    /**
     * Defaults to an empty string, so a JSON without "formatGuess" does not yield null.
     */
    @SerializedName("formatGuess") String formatGuess = "";
    @SerializedName("columns") List<Column> columns;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFormatGuess() {
        return formatGuess;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /**
     * Scans the columns in order and returns the first whose id equals the argument, or null when
     * none matches.
     */
    public Column getColumn(String id) {
        for (Column c : getColumns()) {
            if (c.getId().equals(id)) {
                return c;
            }
        }
        return null;
    }
}
