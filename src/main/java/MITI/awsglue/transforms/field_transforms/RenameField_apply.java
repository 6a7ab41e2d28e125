/*
 * Turns a rename-field call into a numbered expression transformation. handle passes the
 * classifier attached to "frame" to convert, or returns an empty list when there is none. convert
 * builds input and output data sets from that classifier and registers the transformation, with
 * the classifier chained to the input in the model. It renames the field named by "old_name" in
 * the output to "new_name". A feature map from the unrenamed input field to the renamed one keeps
 * the lineage. The output data set is returned.
 */
package MITI.awsglue.transforms.field_transforms;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.ArgumentAdapter;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class RenameField_apply extends AbstractTransformImport {
    /**
     * Static and never reset, so names run "RenameField 1", "RenameField 2" across all
     * conversions.
     */
    private static int counter = 1;

    public RenameField_apply(MIRAwsGlueClient client) {
        super(client);
    }

    @Override
    public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> source, MIRDiModel diModel) {
        // The base-class conversion runs first; its result is not used.
        super.convert(provider, source, diModel);

        MIRExpressionTransformation trans = new MIRExpressionTransformation();
        trans.setName("RenameField " + counter++);
        diModel.addTransformation(trans);

        // Only the first classifier is used; an empty source throws NoSuchElementException.
        MIRClassifier sc = source.iterator().next();

        // trg
        MIRTransformationDataSet trg = Helper.convert(diModel, sc, MIRTransformationDataSet.class);

        // tds
        MIRTransformationDataSet tds = Helper.convert(diModel, sc, MIRTransformationDataSet.class);
        MIRClassifierMap cm = Helper.connectClassifiers(trg, tds);
        trans.addClassifierMap(cm);
        trans.addInputTransformationDataSet(trg);
        trans.addOutputTransformationDataSet(tds);
        diModel.addClassifierMap(Helper.connectClassifiers(sc, trg));

        // use provider
        String oldName = provider.getArgumentValue("old_name").getValue();
        // Both names are used as given, with no quote stripping.
        String newName = provider.getArgumentValue("new_name").getValue();

        // old_name must name a feature of tds; otherwise f is null and setName throws
        // NullPointerException.
        MIRFeature f = tds.getFeature(oldName);
        f.setName(newName);

        // trg keeps the old name, so lookup by oldName finds the input field. Example: old_name
        // "a", new_name "b" renames tds's a to b and maps trg.a to tds.b.
        MIRFeature sourceFeat = trg.getFeature(oldName);
        MIRFeatureMap fm = new MIRFeatureMap();
        fm.addSourceFeature(sourceFeat);
        fm.addDestinationFeature(f);
        cm.addFeatureMap(fm);

        return tds;
    }

    protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom atom, MIRModel model) {
        List<MIRObject> result = new ArrayList<MIRObject>();
        ArgumentAdapter adapter = new ArgumentAdapter(atoms);

        Collection<MIRClassifier> classifiers = new HashSet<MIRClassifier>();
        // No "frame" attachment means no conversion and an empty result.
        if (adapter.getArgumentAttachment("frame") == null)
            return result;
        classifiers.add((MIRClassifier) adapter.getArgumentAttachment("frame"));

        result.add(convert(adapter, classifiers, (MIRDiModel) model));

        return result;
    }

}
