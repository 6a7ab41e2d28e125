/*
 * Turns a member access on a dataset into model features. The four-argument handle delegates to
 * the base handler and marks atoms that carry attachments as PySpark columns; the three-argument
 * handle finds or creates the named feature in each classifier attached to the owner.
 */
package MITI.bridges.spark.Import;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataAttribute;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class OperatorMemberAccess extends TransformationHandlerBase{
	@Override
	protected ExecutionAtom handle(
				List<? extends ExecutionAtom> operands,
				ExecutionAtom owner,
				MIRModel model,
				ExecutionAtom root )
			throws MIRException {
		
		ExecutionAtom result = super.handle(operands, owner, model, root);
		
		// if the column belongs to a dataset then it's a Pyspark column
		if (result.getAttachments() != null && !result.getAttachments().isEmpty()){
			// Atoms with null or empty attachments keep the type the base handler gave them.
			result.setOriginalType("pyspark.sql.column.Column");
		}
		
		return result;
	}
	
	/**
	 * Exactly one operand is required. E.g. operand "age" with classifiers A and B attached, where
	 * only A has it, reuses A.age, adds a new source attribute to B and returns [A.age, B.age];
	 * the set drops a feature met twice but keeps the order.
	 */
	protected List<MIRObject> handle(
			List<? extends ExecutionAtom> operands,
			ExecutionAtom owner,
			MIRModel model ) {
		
		if( operands.size() != 1 ){
			return Collections.emptyList();
		}
		
		LinkedHashSet<MIRObject> result = new LinkedHashSet<>();
		
		final String name = operands.get( 0 ).getName();
		
		if( name != null ){
			for( MIRObject attachment : (List<MIRObject>)(List)owner.getAttachments() ){
				if( attachment instanceof MIRClassifier ){
					MIRClassifier classifier = (MIRClassifier)attachment;
					
					MIRFeature feature = classifier.getFeature( name );
					if( feature == null ){
						feature = SparkUtil.convert( model, new MIRTransformationDataAttribute(), name, null ); 
						classifier.addFeature( feature );
						SparkUtil.makeSourceFeature( (MIRDiModel)model, feature ); 
					}
					result.add( feature );
				}
			}
		}
		
		return new LinkedList<>( result );
	}
}
