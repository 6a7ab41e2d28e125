/*
 * Builds the lineage model for a lookup that joins the current data with another dataset.
 * convertToDataset fetches the lookup dataset's metadata through the shared client and registers
 * it as an input table under a store connection named "DB". It then adds an inner join between the
 * acted-on column's source and the chosen join column. Next it adds each selected lookup column to
 * the join classifier, with a feature map back to the lookup table. When the acted-on column is
 * found, these columns also become final features. The join classifier passed in is extended and
 * returned.
 */
package MITI.bridges.Talend.Import.entity.action.datablending;

import MITI.bridges.Talend.Import.MIRTalendDataPreparationImport;
import MITI.bridges.Talend.Import.PreparationImport;
import MITI.bridges.Talend.Import.entity.Column;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinType;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRType;

import com.google.gson.annotations.SerializedName;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

public class Lookup extends BasicActionParameters {

    @SerializedName("filter")
    String filter;

    @SerializedName("lookup_ds_id")
    String lookupDatasetId;

    @SerializedName("lookup_join_on")
    String lookupJoinOnId;

    @SerializedName("lookup_join_on_name")
    String lookupJoinOnName;

    @SerializedName("lookup_ds_name")
    String lookupDataSetName;

    /**
     * Starts as an empty list, so the selected-column loop adds nothing unless columns are
     * supplied.
     */
    @SerializedName("lookup_selected_cols")
    List<LookupColumn> lookupSelectedColumns = new ArrayList<>();

    public static class LookupColumn {
        @SerializedName("id")
        String id;

        @SerializedName("name")
        String name;
    }

    /**
     * Native type given to each table built for a lookup.
     */
    public static final String LOOKUP = "Lookup";

    public MIRQueryTable convertToDataset(MIRQueryTable joinClassifier, PreparationImport preparationImport) {
        // An unknown dataset id throws InvalidParameterException before anything is added to the
        // model.
        IDatasetMetadata ds = MIRTalendDataPreparationImport.client.getDatasetMetadata(lookupDatasetId);
        if (ds == null) {
            throw new InvalidParameterException("can not find " + lookupDatasetId + " dataset");
        }
        // Every mapping built here goes into the classifier map whose destination is the join
        // classifier.
        final MIRClassifierMap cm = joinClassifier.getDestinationOfClassifierMap();
        final MIRDiModel dlModel = preparationImport.getModel();
        final MIRSqlQuery defaultMIRSqlQuery = preparationImport.query;
        final MIRQueryTable lookupDataset = new MIRQueryTable();

        // Get connection and connection packages using their names
        MIRStoreConnection connection = dlModel.getStoreConnection("DB");
        // Reuses the "DB" connection and its unnamed package when they exist, so repeated lookups
        // share them instead of adding new ones.
        if (connection == null) {
            connection = new MIRStoreConnection();
            connection.setName("DB");
            dlModel.addStoreConnection(connection);
        }
        MIRConnectionPackage cpSource = connection.getConnectionPackage("");
        if (cpSource == null) {
            cpSource = new MIRConnectionPackage();
            cpSource.setName("");
            connection.addConnectionPackage(cpSource);
        }

        cpSource.addClassifier(lookupDataset);
        lookupDataset.setName(ds.getName());
        lookupDataset.setNativeType(LOOKUP);
        defaultMIRSqlQuery.addInputTransformationDataSet(lookupDataset);
        // Positions start at 1 and follow the order of the dataset's columns.
        short index = 1;
        // need to add feature
        for (Column column : ds.getColumns()) {
            final MIRQueryColumn f = new MIRQueryColumn();
            f.setName(column.getName());
            f.setNativeId(column.getId());
            f.setPosition(index++);
            f.setLineageOption(512);
            MIRType tp1 = preparationImport.importType(column.getType(), 0, 0, null);
            if (tp1 != null) {
                f.addType(tp1);
            }
            lookupDataset.addFeature(f);
        }
        // A join is added only when the column the action works on is already a final feature.
        MIRFeature finalFeature = preparationImport.getFinalFeatureByNativeId(this.actionOnColumnId);
        if (finalFeature != null) {
            var join = new MIRQueryJoin();
            join.setName("JOIN");
            var m = new MIRFeatureMap();
            m.addDestinationFeature(join);
            cm.addFeatureMap(m);
            // The join uses the first source feature feeding the final feature, so it references
            // that column's own table rather than the final output.
            var finalFeatureSourceColumn = (finalFeature.getDestinationOfFeatureMap().getSourceFeatures().first());
            var sourceColumnQueryTable = (MIRQueryTable) finalFeatureSourceColumn.getClassifier();
            m.addSourceFeature(finalFeatureSourceColumn);
            // The lookup side of the join is the lookup column whose native id equals
            // lookupJoinOnId.
            m.addSourceFeature(lookupDataset.getFeatures().stream().filter(f -> f.getNativeId().equals(lookupJoinOnId)).findFirst().orElse(null));
            cm.addSourceClassifier(sourceColumnQueryTable);
            cm.addSourceClassifier(lookupDataset);
            // Tables "orders" and "customers", final column "cust_id" and join column "id" give
            // "orders"."cust_id" = "customers"."id".
            var str = String.format("\"%s\".\"%s\" = \"%s\".\"%s\"", sourceColumnQueryTable.getName(), finalFeature.getName(), lookupDataset.getName(), lookupJoinOnName);
            m.setOperation(str);
            join.addLeftQueryTable(sourceColumnQueryTable);
            join.addRightQueryTable(lookupDataset);
            join.setJoinType(MIRJoinType.INNER);
            joinClassifier.addFeature(join);


        }

        // Selected ids that the dataset metadata does not contain are skipped.
        for (int i = 0; i < lookupSelectedColumns.size(); i++) {
            Column lookupColumn = ds.getColumn(lookupSelectedColumns.get(i).id);
            if (lookupColumn == null) continue;
            MIRQueryColumn lookupFeature = new MIRQueryColumn();
            lookupFeature.setName(lookupColumn.getName());
            MIRType tp = preparationImport.importType(lookupColumn.getType(), 0, 0, null);
            if (tp != null) {
                lookupFeature.addType(tp);
            }

            joinClassifier.addFeature(lookupFeature);
            MIRFeatureMap m = new MIRFeatureMap();
            // Sources are matched by name, so each lookup-table column with that name feeds the
            // new feature.
            for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) lookupDataset.getFeatures()) {
                if (f.getName().equals(lookupColumn.getName())) {
                    m.addSourceFeature(f);
                }
            }
            m.addDestinationFeature(lookupFeature);
            cm.addFeatureMap(m);
            if (finalFeature != null) {
                // Each added final feature takes the position right after the acted-on column:
                // position 4 when that column sits at 3.
                preparationImport.addNewFinalFeature(lookupFeature, lookupFeature.getName(), (short) (finalFeature.getPosition() + 1), tp);
            }

        }

        return joinClassifier;
    }


}
