package MITI.bridges.Talend.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a folder as the server lists it: its sub-folders and its preparations. Only the
 * preparations are read; each is known by id and name, its details are read apart.
 */
public class FolderPreparations {
    @SerializedName("preparations") List<FolderPreparation> preparations = new ArrayList<>();

    public List<FolderPreparation> getPreparations() {
        return preparations;
    }

    /**
     * A preparation of a folder listing. Equal by id, so that a preparation selected by several
     * paths is imported once.
     */
    public static class FolderPreparation {
        @SerializedName("id") String id;
        @SerializedName("name") String name;
        @SerializedName("dataSetId") String dataSetId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDataSetId() {
            return dataSetId;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof FolderPreparation && id != null && id.equals(((FolderPreparation) obj).id);
        }

        @Override
        public int hashCode() {
            return id == null ? 0 : id.hashCode();
        }
    }
}
