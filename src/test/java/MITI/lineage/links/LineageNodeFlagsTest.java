package MITI.lineage.links;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.TestModels;

import org.junit.jupiter.api.Test;

class LineageNodeFlagsTest {

	/** A column computed by an aggregate call is flagged aggregated (2); MAX of two values is not. */
	@Test
	void aggregatedColumn() {
		assertEquals(2, LineageNodeFlags.computeFlags(mapped("SUM", 1)) & 2);
		assertEquals(0, LineageNodeFlags.computeFlags(mapped("MAX", 2)) & 2);
	}

	/** The Customer id column, computed by the function over as many references to name. */
	private static MIRAttribute mapped(String function, int arguments) {
		MIRStoreModel model = TestModels.designModel();
		MIRClass customer = TestModels.getClass(model, "Customer");
		MIRAttribute id = (MIRAttribute) customer.getFeature("id");
		MIROperationNode call = new MIROperationNode();
		call.setName(function);
		for (int i = 0; i < arguments; i++) {
			MIRElementNode reference = new MIRElementNode();
			reference.setName("name" + i);
			reference.setPosition((short) i);
			reference.addElement(customer.getFeature("name"));
			call.addExpressionNode(reference);
		}
		MIRStatementNode statement = new MIRStatementNode();
		statement.setName("s");
		statement.addExpressionNode(call);
		MIRExpression expression = new MIRExpression();
		expression.addStatementNode(statement);
		MIRFeatureMap map = new MIRFeatureMap();
		map.addExpression(expression);
		map.addDestinationFeature(id);
		return id;
	}
}
