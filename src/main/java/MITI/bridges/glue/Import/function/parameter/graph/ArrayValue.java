/*
 * Wraps the children of a list or tuple operator node as an ordered list of argument values; it
 * has no name or scalar value of its own.
 */
package MITI.bridges.glue.Import.function.parameter.graph;

import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.astree.Node;
import MITI.code.astree.NodeOperator;

import java.util.ArrayList;
import java.util.List;

public class ArrayValue extends ArgumentValue {

	List<ArgumentValue> lst = new ArrayList<ArgumentValue>();

	public ArrayValue(NodeOperator value) {
		super();

		for (Node aNode : value.getChildren()) {
			// create returns null for unsupported nodes, and those nulls are kept, so the list
			// index equals the child index.
			lst.add(StringArgumentValue.create(aNode));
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
