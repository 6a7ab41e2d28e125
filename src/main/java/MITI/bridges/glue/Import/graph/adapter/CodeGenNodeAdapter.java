/*
 * Wraps an AWS Glue CodeGenNode, copying its arguments into a name-to-text map when it is
 * constructed and parsing a value into an ArgumentValue only when that value is requested. Node
 * type strings are mapped onto a fixed enum, with unrecognised types treated as generic
 * transformations. Static helpers offer the same type mapping and a raw argument lookup for nodes
 * that are not wrapped.
 */
package MITI.bridges.glue.Import.graph.adapter;

import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.bridges.glue.Import.function.parameter.graph.StringArgumentValue;
import MITI.messages.MIRModelBridge.BLIB;

import com.amazonaws.services.glue.model.CodeGenNode;
import com.amazonaws.services.glue.model.CodeGenNodeArg;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodeGenNodeAdapter implements MITI.bridges.glue.Import.function.IArgumentProvider{
	private CodeGenNode node;
	public enum NodeType {DataSource, 
		DataSink, 
		Join, 
		DropFields, 
		ApplyMapping, 
		DropNullFields, 
		GenericTransformation, ResolveChoice};

	public void dump() {
		ObjectMapper aMapper=new ObjectMapper();
		try {
			// Prints the node as pretty-printed JSON to standard output; a serialization failure
			// is only logged.
			System.out.println( aMapper.writerWithDefaultPrettyPrinter().writeValueAsString(node) );
		} catch (JsonProcessingException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
	}
	public CodeGenNodeAdapter(CodeGenNode aNode) {
		super();
		this.node=aNode;
		
		// When two arguments share a name, the later one overwrites the earlier here, whereas
		// getNodeArg returns the first.
		for(CodeGenNodeArg arg: node.getArgs()) {
			args.put(arg.getName(), arg.getValue());
		}
	}

	public String getId() {
		return node.getId();
	}

	public NodeType getType() {
		return getType(node);
	}
	public static NodeType getType(CodeGenNode aNode) {
		try {
			// valueOf throws for names outside the enum and for null, so, for example, an
			// unrecognised type string maps to GenericTransformation.
			return NodeType.valueOf(aNode.getNodeType());
		} catch(Exception e) {
			return NodeType.GenericTransformation;
		}
	}
	Map<String,String> args=new HashMap<>();

	@Override
	public ArgumentValue getArgumentValue(String name) {
		String value=args.get(name);

		if(value != null) {
			// The text is parsed again on every call, and the result is null if it does not parse
			// to a supported node.
			return StringArgumentValue.create(value);
		}
		return null;
	}

	public static String getNodeArg(CodeGenNode aNode, String name) {
		for(CodeGenNodeArg arg: aNode.getArgs()) {
			if(arg.getName().equals(name)) {
				return arg.getValue();
			}
		}
		return null;
		
	}
}
