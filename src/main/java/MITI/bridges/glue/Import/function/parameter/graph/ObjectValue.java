/*
 * Wraps the children of a brace operator node as a child list, where ':' children become PairValue
 * entries that getNamedValueFromPair can find by key.
 */
package MITI.bridges.glue.Import.function.parameter.graph;

import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.astree.Node;
import MITI.code.astree.NodeOperator;

import java.util.ArrayList;
import java.util.List;

public class ObjectValue extends ArgumentValue {

	List<ArgumentValue> lst = new ArrayList<ArgumentValue>();

	public ObjectValue(NodeOperator value) {
		super();

		for (Node aNode : value.getChildren()) {
			ArgumentValue aValue = StringArgumentValue.create(aNode);
			// Children that create cannot convert give null and are dropped here, unlike in
			// ArrayValue.
			if (aValue != null) {
				lst.add(aValue);
			}
		}
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public List<ArgumentValue> getValueList() {
		return lst;
	}

}
