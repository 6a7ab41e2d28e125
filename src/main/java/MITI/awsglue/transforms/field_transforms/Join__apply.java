/*
 * Turns a join call into a numbered join transformation over two input frames. handle passes the
 * classifiers attached to "frame1" and "frame2", in that order, to convert. convert builds a left
 * and a right input data set. It builds an output data set from the left classifier and moves the
 * right side's features into it, renaming on name clashes. It then adds a feature that holds the
 * join condition, built from the "keys1" and "keys2" arguments. The transformation is added to the
 * model only after its output is complete.
 */
package MITI.awsglue.transforms.field_transforms;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.ArgumentAdapter;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.code.analyzer.ExecutionAtom;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class Join__apply extends AbstractTransformImport {
    /**
     * Static and never reset, so names run "Join1", "Join2" across all join conversions.
     */
    private static int counter = 1;
    
    public Join__apply(MIRAwsGlueClient client) {
        super(client);
    }

    @Override
    public MIRClassifier convert(IArgumentProvider provider, Collection<MIRClassifier> source, MIRDiModel diModel) {
        // This convert does not call the base-class convert.
        BLIB.DBG_DEBUG.log(new Object[] {"convert " + getClass().getSimpleName()});
        
        MIRJoinTransformation trans = new MIRJoinTransformation();
        trans.setName("Join" + counter++);
        
        // Order matters: index 0 is the left side and index 1 the right. If source is a set and
        // frame1 and frame2 are the same classifier, it holds one entry and get(1) throws
        // IndexOutOfBoundsException.
        List<MIRClassifier> sourceList = new ArrayList<MIRClassifier>(source);
        
        //trg1
        MIRTransformationDataSet trg1 = Helper.convert(diModel, sourceList.get(0), MIRTransformationDataSet.class);
        trans.addLeftTransformationDataSet(trg1);
        // The model-level map links the left classifier to its input data set; the right side gets
        // the same below.
        diModel.addClassifierMap(Helper.connectClassifiers(sourceList.get(0), trg1));
        
        //trg2
        MIRTransformationDataSet trg2 = Helper.convert(diModel, sourceList.get(1), MIRTransformationDataSet.class);
        trans.addRightTransformationDataSet(trg2);
        diModel.addClassifierMap(Helper.connectClassifiers(sourceList.get(1), trg2));
        
        //tds
        MIRTransformationDataSet tds = Helper.convert(diModel, sourceList.get(0), MIRTransformationDataSet.class);
        // tds starts as a copy of the left classifier but takes the transformation's name, e.g.
        // "Join1".
        tds.setName(trans.getName());
        MIRClassifierMap cm = Helper.connectClassifiers(trg1, tds);
        // cm has both inputs as sources, so the output is mapped from left and right together.
        cm.addSourceClassifier(trg2);
        trans.addClassifierMap(cm);
        
        // move the right side's features into the output, prefixing dots until each name is unique
        MIRTransformationDataSet d = Helper.convert(diModel, sourceList.get(1), MIRTransformationDataSet.class);
        // d is a temporary data set built from the right classifier. Its features, together with
        // their feature maps from trg2 through cm1, are moved into tds.
        MIRClassifierMap cm1 = Helper.connectClassifiers(trg2, d);
        // The features are copied into a set first because the loop detaches each one from d while
        // iterating.
        Set <MIRFeature> ff = new HashSet<MIRFeature>(d.getFeatures());
        for(MIRFeature f : ff) {
            String rename = "";
            // Dots are prefixed until the name is free in tds. Example: if tds already has "id"
            // and ".id", the right side's "id" becomes "..id".
            while(tds.getFeature(rename + f.getName()) != null) {
                rename += ".";
            }
            f.setName(rename + f.getName());
            f.removeClassifier();
            tds.addFeature(f);
            // The feature's incoming map is detached from cm1 and added to cm, so cm holds maps
            // from both inputs.
            f.getDestinationOfFeatureMap().removeClassifierMap();
            cm.addFeatureMap(f.getDestinationOfFeatureMap());
        }
        // cm1 has no feature maps left, so it is unlinked from its classifiers and deleted.
        cm1.removeSourceClassifiers();
        cm1.removeDestinationClassifier();
        cm1.delete();
        // The output and the transformation are added only now, after tds has all its features.
        trans.addOutputTransformationDataSet(tds);
        diModel.addTransformation(trans);
        
        //join
        MIRCondition condition1 = new MIRCondition();
        condition1.setName("JOIN CONDITION");
        
        MIRFeatureMap fm1 = new MIRFeatureMap();
        // The condition map has a destination but no source features; its meaning lives in the
        // operation string set below.
        fm1.addDestinationFeature(condition1);
      
        //use provider
        List<String> sdd1 = provider.getArgumentValue("keys1").getValueList().stream().map(av -> av.getValue()).collect(Collectors.toList());
        List<String> sdd2 = provider.getArgumentValue("keys2").getValueList().stream().map(av -> av.getValue()).collect(Collectors.toList());
        String mappingCondition = "";
        // Keys pair up by position, and extra keys in the longer list are ignored. Example: keys1
        // "a","b", keys2 "x","y", inputs "L" and "R" give "L".a = "R".x AND "L".b = "R".y.
        for(int i = 0; i < sdd1.size() && i < sdd2.size(); i++) {
            if(!mappingCondition.isEmpty()) {
                mappingCondition += " AND ";    
            }
            
            String attr1 = sdd1.get(i).replace("\"", "");
            String attr2 = sdd2.get(i).replace("\"", "");
            
            mappingCondition += "\"" + trg1.getName() + "\"." + attr1 + " = \"" + trg2.getName() + "\"." + attr2;
            
            // A key missing from an input data set is added as a "string" attribute and marked as
            // a source feature, so the condition refers to existing features.
            if(trg1.getFeature(attr1) == null) {
                MIRFeature f1 = Helper.convert(diModel, attr1, "string", new MIRTransformationDataAttribute());
                trg1.addFeature(f1);
                Helper.makeSourceFeature(diModel, f1);
            }
            
            if(trg2.getFeature(attr2) == null) {
                MIRFeature f2 = Helper.convert(diModel, attr2, "string", new MIRTransformationDataAttribute());
                trg2.addFeature(f2);
                Helper.makeSourceFeature(diModel, f2);
            }
        }
        // With no key pairs the operation is an empty string.
        fm1.setOperation(mappingCondition);
        cm.addFeatureMap(fm1);
        // The condition is stored as a feature of the output, alongside the joined fields.
        tds.addFeature(condition1);
       
        return tds;
    }

    protected List<MIRObject> handle(List<? extends ExecutionAtom> atoms, ExecutionAtom atom, MIRModel model) {
        List<MIRObject> result = new ArrayList<MIRObject>();
        ArgumentAdapter adapter = new ArgumentAdapter(atoms);
        
        // keeps frame1 first so it becomes the left side of the join
        Collection<MIRClassifier> classifiers = new ArrayList<MIRClassifier>();
        // A list, unlike a set, keeps both entries when frame1 and frame2 attach the same
        // classifier.
        MIRObject s1 = adapter.getArgumentAttachment("frame1");
        MIRObject s2 = adapter.getArgumentAttachment("frame2");
        
        classifiers.add((MIRClassifier)s1);
        classifiers.add((MIRClassifier)s2);
        
        result.add(convert(adapter, classifiers, (MIRDiModel)model));
        
        return result;
    }
}
