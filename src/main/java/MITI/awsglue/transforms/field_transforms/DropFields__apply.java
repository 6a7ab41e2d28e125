/*
 * Turns a drop-fields call into a numbered expression transformation. handle passes the classifier
 * attached to "frame" to convert, or returns an empty list when there is none. convert builds
 * input and output data sets from that classifier and links them, with the original classifier
 * chained to the input in the model. It then walks the "paths" argument, removing each named field
 * from the output. The output data set is returned.
 */
package MITI.awsglue.transforms.field_transforms;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.ArgumentAdapter;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.analyzer.ExecutionAtom;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class DropFields__apply extends AbstractTransformImport {
    private static int counter = 1;
    
    public DropFields__apply(MIRAwsGlueClient client) {
        super(client);
    }

    @Override
    public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> source, MIRDiModel diModel) {
        // This convert does not call the base-class convert.
        BLIB.DBG_DEBUG.log(new Object[] {"convert " + getClass().getSimpleName()});
        
        MIRExpressionTransformation trans = new MIRExpressionTransformation();
        // Names run "DropFields1", "DropFields2" from a static counter shared by all instances and
        // never reset.
        trans.setName("DropFields" + counter++);
        diModel.addTransformation(trans);
        
        // Only the first classifier is used; an empty source throws NoSuchElementException.
        MIRClassifier sc = source.iterator().next();
        
        //trg
        MIRTransformationDataSet trg = Helper.convert(diModel, sc, MIRTransformationDataSet.class);
        
        //tds
        MIRTransformationDataSet tds = Helper.convert(diModel, sc, MIRTransformationDataSet.class);
        // cm is kept in a variable but gets no extra feature maps here; the drops work by deleting
        // from tds.
        MIRClassifierMap cm = Helper.connectClassifiers(trg, tds);
        trans.addClassifierMap(cm);
        trans.addInputTransformationDataSet(trg);
        trans.addOutputTransformationDataSet(tds);
        diModel.addClassifierMap(Helper.connectClassifiers(sc, trg));
        
        //use provider
        List<ArgumentValue> paths = provider.getArgumentValue("paths").getValueList();
        // Each value in "paths" is matched exactly against tds feature names, with no quote
        // stripping. Example: if tds has "x", a path "x" deletes it; a path "y" that tds lacks
        // adds a "string" attribute named "y" to trg.
        for(ArgumentValue av : paths) {
            MIRFeature f = tds.getFeature(av.getValue());
            if(f != null) {
                // The map is reached through f, so it is deleted before f itself.
                f.getDestinationOfFeatureMap().delete();
                f.delete();
            }
            else {
                // A path absent from the output is still recorded on the input side and marked as
                // a source feature, so the dropped field stays in the model's lineage.
                f = Helper.convert(diModel, av.getValue(), "string", new MIRTransformationDataAttribute());
                trg.addFeature(f);
                Helper.makeSourceFeature(diModel, f);
            }
        }
        
        return tds;
    }

    protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom atom, MIRModel model) {
        List<MIRObject> result = new ArrayList<MIRObject>();
        ArgumentAdapter adapter = new ArgumentAdapter(atoms);
        
        Collection<MIRClassifier> classifiers = new HashSet<MIRClassifier>();
        // A missing "frame" attachment means no conversion and an empty result.
        if (adapter.getArgumentAttachment("frame") == null)
            return result;
        classifiers.add((MIRClassifier) adapter.getArgumentAttachment("frame"));
        
        result.add(convert(adapter, classifiers, (MIRDiModel)model));
        
        return result;
    }
}
