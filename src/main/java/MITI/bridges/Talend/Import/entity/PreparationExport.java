/*
 * PreparationExport reads an exported bundle that holds a service version and a list of
 * preparations. Each IPreparation method delegates to the last preparation in that list. The
 * export nests its data: the author is an object with an id, the actions sit inside steps, and the
 * columns come from the base dataset metadata. getDatasetMetadata turns those columns into an
 * IDatasetMetadata after giving them generated ids.
 */
package MITI.bridges.Talend.Import.entity;

import MITI.bridges.Talend.Import.entity.action.BaseAction;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PreparationExport implements IPreparation{
    @SerializedName("version") ServiceVersion ver = new ServiceVersion();

    @SerializedName("preparations") List<Preparation> preparations = new ArrayList<>();

    /**
     * Only the "columnMetadata" array of the base metadata is bound here.
     */
    public static class BaseMetadata {
        @SerializedName("columnMetadata") List<Column> columns = new ArrayList<>();

        public List<Column> getColumns() {
            return columns;
        }
    }

    public static class Preparation {
        @SerializedName("id") String id;
        @SerializedName("baseDataSetName") String dataSetName;
        @SerializedName("baseDataSetId") String dataSetId;
        public String getId() {
            return id;
        }

        public String getDataSetId() {
            return dataSetId;
        }

        public String getDataSetName() {
            return dataSetName;
        }

        @SerializedName("name") String name;
        public String getName() {
            return name;
        }

        /**
         * The author is an object in the export, so getAuthorId reads its id field.
         */
        @SerializedName("author") Author authorId;
        public String getAuthorId() {
            return authorId.id;
        }


        @SerializedName("creationDate") Long creationDate;
        public Date getCreationDate() {
            return new Date(creationDate);
        }

        @SerializedName("lastModificationDate") Long lastModificationDate;
        public Date getLastModificationDate() {
            return new Date(lastModificationDate);
        }

        @SerializedName("baseMetadata") BaseMetadata metadata;

        /**
         * One entry of the "steps" array, holding the action list of that step.
         */
        public static class Step {
            @SerializedName("actions") List<BaseAction> actions = new ArrayList<>();
        }

        @SerializedName("steps") List<Step> actions = new ArrayList<>();

        /**
         * Returns the action list of the last step only. An empty "steps" array gives index -1,
         * and get then throws IndexOutOfBoundsException.
         */
        public List<BaseAction> getActions() {
            int size = actions.size();
            return actions.get(size - 1).actions;
        }

        public static class Author {
            @SerializedName("id") String id;
        }

        public List<Column> getColumns() {
            return metadata.getColumns();
        }
    }

    /**
     * Picks the last entry; with three preparations it returns index 2. An empty list throws
     * IllegalStateException, so every IPreparation getter below fails the same way.
     */
    private Preparation getPreparation() {
        if (preparations.size() > 0) {
            return preparations.get(preparations.size()-1);
        }
        throw new IllegalStateException("No preparation found");
    }

    @Override
    public String getName() {
        return getPreparation().getName();
    }


    @Override
    public Date getLastModificationDate() {
        return getPreparation().getLastModificationDate();
    }

    @Override
    public Date getCreationDate() {
        return getPreparation().getCreationDate();
    }

    @Override
    public String getAuthorId() {
        return getPreparation().getAuthorId();
    }

    @Override
    public List<BaseAction> getActions() {
        return getPreparation().getActions();
    }

    @Override
    public String getDataSetId() {
        return getPreparation().getDataSetId();
    }

    public String getDataSetName() {
        return getPreparation().getDataSetName();
    }

    @Override
    public String getId() {
        return getPreparation().getId();
    }

    /**
     * Overwrites each column id with its position padded to four digits, such as 0000, 0001 and
     * 0002. The Column objects are the ones held by the preparation, so they keep these ids, and a
     * second call assigns the same values again. The returned view takes its name and id from the
     * base dataset, looks columns up by these new ids, and reports an empty format guess.
     */
    public IDatasetMetadata getDatasetMetadata() {
        List<Column> columns = getPreparation().getColumns();

        // fix columns
        int colId = 0;
        for (Column c : columns) {
            c.id = String.format("%04d", colId++);
        }

        return new IDatasetMetadata() {
            @Override
            public String getName() {
                return getDataSetName();
            }

            @Override
            public String getId() {
                return getDataSetId();
            }

            @Override
            public List<Column> getColumns() {
                return columns;
            }

            @Override
            public Column getColumn(String id) {
                // Matches the generated ids, so a lookup for "0001" finds the second column. An
                // unknown id gives null.
                return columns.stream().filter(x -> x.getId().equals(id)).findFirst().orElse(null);
            }

            @Override
            public String getFormatGuess() {
                return "";
            }
        };
    }
}
