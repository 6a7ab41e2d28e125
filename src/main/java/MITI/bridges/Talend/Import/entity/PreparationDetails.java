/*
 * PreparationDetails binds one preparation's JSON with Gson and serves it through IPreparation.
 * Dates arrive as Long epoch milliseconds and are wrapped in Date objects on each call. The diff
 * entries list columns that the preparation created. The row metadata holds the next column id to
 * hand out.
 */
package MITI.bridges.Talend.Import.entity;

import MITI.bridges.Talend.Import.entity.action.BaseAction;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class PreparationDetails implements IPreparation {
    @SerializedName("id") String id;
    @SerializedName("dataSetId") String dataSetId;

    @SerializedName("name") String name;

    @SerializedName("author") String authorId;

    /**
     * Both date fields must be present before their getters are called, because the Long is
     * unboxed when the Date is built.
     */
    @SerializedName("creationDate") Long creationDate;
    @SerializedName("lastModificationDate") Long lastModificationDate;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDataSetId() {
        return dataSetId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAuthorId() {
        return authorId;
    }

    @Override
    public Date getCreationDate() {
        return new Date(creationDate);
    }

    @Override
    public Date getLastModificationDate() {
        return new Date(lastModificationDate);
    }


    @SerializedName("actions") List<BaseAction> actions = new ArrayList<>();

    @Override
    public List<BaseAction> getActions() {
        return actions;
    }

    @SerializedName("diff") List<Diff> diff = new ArrayList<Diff>();
    @SerializedName("rowMetadata") public RowMetadata rowmetadata;

    public List<Diff> getDiff() {
        return diff;
    }

    public static class Diff {
        @SerializedName("createdColumns") List<String> createdColumns = new ArrayList<>();

        /**
         * Works on a copy, so the stored list keeps its JSON order. For example, ["a","b","c"] is
         * returned as ["c","b","a"].
         */
        public List<String> getCreatedColumns() {
            // recenly created columns should come first
            // thus we have to restore the order
            List<String> cols = new ArrayList<>(createdColumns);
            Collections.reverse(cols);

            return cols;
        }
    }

    public static class RowMetadata {
        @SerializedName("nextId") public int nextId;
    }

    /**
     * Needs "rowMetadata" in the JSON; otherwise rowmetadata is null here.
     */
    public int getNextId() {
        return rowmetadata.nextId;
    }
}
