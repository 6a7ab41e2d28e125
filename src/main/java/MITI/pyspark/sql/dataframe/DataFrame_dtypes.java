/*
 * Produces the value of a dtypes access as a List sequence. The base handling runs first, and the
 * first attachment of its result is examined. If that attachment is a classifier, each feature
 * becomes a List entry holding a str atom with its name and, when typed, a str atom with its type
 * name. The outer list also carries all of the base result's attachments.
 */
package MITI.pyspark.sql.dataframe;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;

import java.util.LinkedList;
import java.util.List;

/**
 * Extracts the DataFrame.dtypes output in python.
 *
 */
public class DataFrame_dtypes extends TransformationHandlerBase {
    
    
    @Override
    protected ExecutionAtom handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model, ExecutionAtom right) throws MIRException {
        ExecutionAtom target = super.handle(input, output, model, right);
        // The outer list has an empty name; for a classifier with a field id of type INT and a
        // field name with no type, it holds [[id, INT], [name]].
        Sequence r = new Sequence("");
        r.setOriginalType("List");
        
      MIRObject instance = target.getAttachments().get(0);
      if (instance instanceof MIRClassifier) {
          MIRClassifier classifier = (MIRClassifier) instance;
          for (MIRFeature field : classifier.getFeatures()) {
              Sequence value = new Sequence(field.getName());
              value.setOriginalType("List");
              // each entry is a [name, type] pair of 'str' atoms
              ExecutionAtom name = new ExecutionAtom(field.getName());
              name.setOriginalType("str");
              name.addAttachment(field);
              value.addValue(name);
              
              // A feature without a type gets a one-element entry instead of a null type name.
              MIRType type = field.getType();
              String typeName = null;
              if (type != null) {
                  typeName = type.getName();
                  ExecutionAtom parameter = new ExecutionAtom(typeName);
                  parameter.setOriginalType("str");
                  parameter.addAttachment(field);
                  value.addValue(parameter);
              }
              r.addValue(value);
          }
      }
      
      for (MIRObject obj : target.getAttachments()) {
          r.addAttachment(obj);
      }
      
      return r;
    }

    @Override
    protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) {
        List<MIRObject> result = new LinkedList<MIRObject>();
        // Only the first attachment is kept; with none, an empty list is returned.
        if (output.getAttachmentsCount() != 0) {
            result.add(output.getAttachments().get(0));
        }
        return result;
    }

}
