/*
 * Represents a ':' operator node: the left child's literal text becomes the name and the right
 * child is kept as the value, which may be a scalar or an array.
 */
package MITI.bridges.glue.Import.function.parameter.graph;

import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.astree.Node;
import MITI.code.astree.NodeOperator;

import java.util.List;

public class PairValue extends ArgumentValue {

	String name;
	ArgumentValue value;

	public PairValue(NodeOperator value) {
		super();
		// Child 0 is the key and child 1 is the value; the key is reduced to its literal text.
		name = StringArgumentValue.create(value.getChildren().get(0)).getValue();
		this.value = StringArgumentValue.create(value.getChildren().get(1));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value.getValue();
	}

	@Override
	public List<ArgumentValue> getValueList() {
		// Only an array-valued pair exposes a list, e.g. 'cols': ['a', 'b'] gives two entries; a
		// scalar value gives null.
		if (value instanceof ArrayValue) {
			return ((ArrayValue)value).getValueList();
		}
		
		return null;
	}

}
