/*
 * Turns a filter call into a numbered filtering transformation in the data-integration model.
 * handle reads the classifier attached to the "frame" argument and, if there is one, passes it to
 * convert. convert registers the transformation and builds an input data set and an output data
 * set from that classifier. It then chains the original classifier to the input and the input to
 * the output through classifier maps, and returns the output. handle wraps that output in a
 * one-element list.
 */
package MITI.awsglue.transforms;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.ArgumentAdapter;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class Filter_apply extends AbstractTransformImport {
    /**
     * Static, so every instance shares it and it is never reset: names count up across all filters
     * converted in the JVM, e.g. "Filter 1", then "Filter 2".
     */
    private static int counter = 1;
    
    public Filter_apply(MIRAwsGlueClient client) {
        super(client);
    }

    /**
     * The adapter reads call arguments from atoms. A call with no "frame" attachment yields an
     * empty list and adds nothing to the model.
     */
    protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom atom, MIRModel model) {
        List<MIRObject> result = new ArrayList<MIRObject>();
        ArgumentAdapter adapter = new ArgumentAdapter(atoms);
        
        Collection<MIRClassifier> classifiers = new HashSet<MIRClassifier>();
        if (adapter.getArgumentAttachment("frame") == null)
            return result;
        // The cast assumes the attachment is a classifier; any other object throws
        // ClassCastException.
        classifiers.add((MIRClassifier) adapter.getArgumentAttachment("frame"));
        
        // model must be a MIRDiModel or the cast throws ClassCastException.
        result.add(convert(adapter, classifiers, (MIRDiModel)model));
        
        return result;
    }
    
    @Override
    public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> source, MIRDiModel diModel) {
        // The base-class conversion runs first and its return value is discarded.
        super.convert(provider, source, diModel);

        MIRFilteringTransformation trans = new MIRFilteringTransformation();
        // Post-increment: the name takes the current value, then the counter advances.
        trans.setName("Filter " + counter++);
        diModel.addTransformation(trans);
        
        // Only the first classifier is used; an empty source throws NoSuchElementException.
        MIRClassifier sc = source.iterator().next();
        
        MIRTransformationDataSet trg = Helper.convert(diModel, sc, MIRTransformationDataSet.class);
        
        // A second data set is built from the same classifier with the same call; trg becomes the
        // transformation's input and tds its output.
        MIRTransformationDataSet tds = Helper.convert(diModel, sc, MIRTransformationDataSet.class);
        trans.addClassifierMap(Helper.connectClassifiers(trg, tds));
        trans.addInputTransformationDataSet(trg);
        trans.addOutputTransformationDataSet(tds);
        // This map is added to the model, not the transformation, and links the original
        // classifier to the input, giving the chain sc to trg to tds.
        diModel.addClassifierMap(Helper.connectClassifiers(sc, trg));
        
        MIRCondition condition = new MIRCondition();
        condition.setName("FILTER CONDITION");
        MIRFeatureMap map = new MIRFeatureMap();
        map.addDestinationFeature(condition);
       
        return tds;
     }

}
