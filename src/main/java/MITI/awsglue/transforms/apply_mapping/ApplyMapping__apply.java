/*
 * Turns an apply-mapping call into a numbered expression transformation whose output holds only
 * the fields listed in the "mappings" argument. handle passes the classifier attached to "frame"
 * to convert, or returns an empty list when there is none. convert builds an input data set from
 * that classifier and an empty output data set named after it. For each mapping entry it adds an
 * output attribute, finds or creates the matching input attribute, and records a feature map
 * between them. The output data set is returned.
 */
package MITI.awsglue.transforms.apply_mapping;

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
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class ApplyMapping__apply extends AbstractTransformImport {
    private static int counter = 1;

    public ApplyMapping__apply(MIRAwsGlueClient client) {
        super(client);
    }

    @Override
    public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> source, MIRDiModel diModel) {
        // Unlike the filter and map imports, this convert does not call the base-class convert.
        BLIB.DBG_DEBUG.log(new Object[] {"convert " + getClass().getSimpleName()});
        
        
        MIRExpressionTransformation trans = new MIRExpressionTransformation();
        // No space before the number, so names read "ApplyMapping1", "ApplyMapping2"; the static
        // counter is shared and never reset.
        trans.setName("ApplyMapping" + counter++);
        diModel.addTransformation(trans);
        
        MIRClassifier sc = source.iterator().next();
        
        //trg
        MIRTransformationDataSet trg = Helper.convert(diModel, sc, MIRTransformationDataSet.class);
        
        //tds
        MIRTransformationDataSet tds = new MIRTransformationDataSet();
        // Unlike trg, tds starts empty and gets features only from "mappings", under the source
        // classifier's name.
        tds.setName(sc.getName());
        // cm is kept in a variable because the loop below adds one feature map to it per mapping
        // entry.
        MIRClassifierMap cm = Helper.connectClassifiers(trg, tds);
        trans.addClassifierMap(cm);
        trans.addInputTransformationDataSet(trg);
        trans.addOutputTransformationDataSet(tds);
        diModel.addClassifierMap(Helper.connectClassifiers(sc, trg));
        
        //tds = target

        
        //use provider
        List<ArgumentValue> mapping = provider.getArgumentValue("mappings").getValueList();
        // Each entry is a four-value list: source name, source type, target name, target type,
        // with double quotes stripped. Example: "a","string","b","int" adds attribute b of type
        // int to tds and maps trg's a to it.
        for(ArgumentValue av : mapping) {
            List<ArgumentValue> m = av.getValueList();
            
            // An entry with fewer than four values throws IndexOutOfBoundsException.
            String sourceName = m.get(0).getValue().replaceAll("\"", "");
            String sourceType = m.get(1).getValue().replaceAll("\"", "");
            String trgName = m.get(2).getValue().replaceAll("\"", "");
            String trgType = m.get(3).getValue().replaceAll("\"", "");
            
            MIRFeature feature = Helper.convert(diModel, trgName, trgType, new MIRTransformationDataAttribute());
            tds.addFeature(feature);
            
            // A source name not yet in trg gets a new attribute that is marked as a source
            // feature; later entries with the same name reuse it.
            MIRFeature sourceFeat = trg.getFeature(sourceName);
            if(sourceFeat == null) {
                sourceFeat = Helper.convert(diModel, sourceName, sourceType, new MIRTransformationDataAttribute());
                trg.addFeature(sourceFeat);
                Helper.makeSourceFeature(diModel, sourceFeat);
            }
            
            // One feature map per entry: input attribute as source, new output attribute as
            // destination.
            MIRFeatureMap fm = new MIRFeatureMap();
            fm.addSourceFeature(sourceFeat);
            fm.addDestinationFeature(feature);
            cm.addFeatureMap(fm);
        }
     
        return tds;
    }

    protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom atom, MIRModel model) {
        List<MIRObject> result = new ArrayList<MIRObject>();
        ArgumentAdapter adapter = new ArgumentAdapter(atoms);
        
        Collection<MIRClassifier> classifiers = new HashSet<MIRClassifier>();
        // Without a "frame" attachment nothing is converted and the list stays empty.
        if (adapter.getArgumentAttachment("frame") == null)
            return result;
        classifiers.add((MIRClassifier) adapter.getArgumentAttachment("frame"));
        
        result.add(convert(adapter, classifiers, (MIRDiModel)model));
        
        return result;
    }
}
