/*
 * Turns a relationalize call into a numbered expression transformation. handle returns an empty
 * list when "frame" has no attached classifier. Otherwise it calls convert, which builds input and
 * output data sets from that classifier and registers the transformation. The output is linked
 * from the input inside the transformation, and the input from the classifier in the model. The
 * output data set comes back as the single result element.
 */
package MITI.awsglue.transforms;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.ArgumentAdapter;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class Relationalize_apply extends AbstractTransformImport {
    /**
     * One counter for the whole class, never reset: names go "Relationalize 1", "Relationalize 2"
     * in conversion order.
     */
    private static int counter = 1;
    
    public Relationalize_apply(MIRAwsGlueClient client) {
        super(client);
    }

    @Override
    public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> source, MIRDiModel diModel) {
        // The base-class conversion is run first and its return value dropped.
        super.convert(provider, source, diModel);
        
        MIRExpressionTransformation trans = new MIRExpressionTransformation();
        trans.setName("Relationalize " + counter++);
        diModel.addTransformation(trans);
        
        // Only the first classifier counts; an empty source throws NoSuchElementException.
        MIRClassifier sc = source.iterator().next();
        
        MIRTransformationDataSet trg = Helper.convert(diModel, sc, MIRTransformationDataSet.class);
        
        // trg and tds are made by the same call from sc; trg is used as the input and tds as the
        // output.
        MIRTransformationDataSet tds = Helper.convert(diModel, sc, MIRTransformationDataSet.class);
        trans.addClassifierMap(Helper.connectClassifiers(trg, tds));
        trans.addInputTransformationDataSet(trg);
        trans.addOutputTransformationDataSet(tds);
        // This model-level map ties the original classifier to the input, so lineage runs sc to
        // trg to tds.
        diModel.addClassifierMap(Helper.connectClassifiers(sc, trg));
     
        return tds;
    }

    protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom atom, MIRModel model) {
        List<MIRObject> result = new ArrayList<MIRObject>();
        ArgumentAdapter adapter = new ArgumentAdapter(atoms);
        
        Collection<MIRClassifier> classifiers = new HashSet<MIRClassifier>();
        // A missing "frame" attachment leaves the list empty and the model unchanged.
        if (adapter.getArgumentAttachment("frame") == null)
            return result;
        classifiers.add((MIRClassifier) adapter.getArgumentAttachment("frame"));
        
        result.add(convert(adapter, classifiers, (MIRDiModel)model));
        
        return result;
    }

}
