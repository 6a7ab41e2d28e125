/*
 * Holds a job's code generation graph: its nodes wrapped as CodeGenNodeAdapter and its raw edges,
 * with queries that walk the edges by node id. Neighbour lookups scan the whole edge list and
 * resolve ids through a linear node search. A schema registry lets a caller record schemas under a
 * name. getInputSchema then looks them up by source node id, so a source's schema must be
 * registered under its node id before its targets are queried.
 */
package MITI.bridges.glue.Import.graph.adapter;

import MITI.sdk.MIRClassifier;

import com.amazonaws.services.glue.model.CodeGenEdge;
import com.amazonaws.services.glue.model.CodeGenNode;
import com.amazonaws.services.glue.model.Job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobGraph {

	Job job;

	List<CodeGenNodeAdapter>graphNodes;
	List<CodeGenEdge> graphEdges;
	public Job getJob() {
		return job;
	}

	public List<CodeGenNodeAdapter> getGraphNodes() {
		return graphNodes;
	}

	public List<CodeGenEdge> getGraphEdges() {
		return graphEdges;
	}

	public JobGraph(Job aJob, List<CodeGenNode> jNodes, List<CodeGenEdge> graphEdges) {
		super();
		this.job = aJob;

		graphNodes= new ArrayList<>();
		for(CodeGenNode n: jNodes) {
			graphNodes.add(new CodeGenNodeAdapter(n));
		}
		this.graphEdges = graphEdges;
	}

	public List<CodeGenNodeAdapter> getDataSourceNodes() {
		List<CodeGenNodeAdapter> lst = new ArrayList<CodeGenNodeAdapter>();
		
		for(CodeGenNodeAdapter aNode : graphNodes) {
			if(aNode.getType() == CodeGenNodeAdapter.NodeType.DataSource) { lst.add(aNode); }
		}
		return lst;
	}
	
	public CodeGenNodeAdapter getNode(String id) {
		for(CodeGenNodeAdapter aNode : graphNodes) {
			// Linear scan; returns null for an unknown id.
			if(aNode.getId().equals(id)) { return aNode; }
		}
		return null;
	}

	public List<CodeGenNodeAdapter> getTargetNodes(String sourceId) {
		List<CodeGenNodeAdapter> res = new ArrayList<>();
		for(CodeGenEdge anEdge : graphEdges) {
			if(anEdge.getSource().equals(sourceId)) {
				// Each matching edge adds one entry, so parallel edges give duplicates, and an
				// edge whose target id matches no node adds null.
				res.add(getNode(anEdge.getTarget()));
			}
		}
		
		return res;
	}
	public List<CodeGenNodeAdapter> getSourceNodes(String targetId) {
		List<CodeGenNodeAdapter> res = new ArrayList<>();
		for(CodeGenEdge anEdge : graphEdges) {
			if(anEdge.getTarget().equals(targetId)) {
				res.add(getNode(anEdge.getSource()));
			}
		}
		
		return res;
	}

	public Map<String, MIRClassifier> getInputSchema(String targetId) {
		Map<String, MIRClassifier> inputs= new HashMap<String, MIRClassifier>();
		
		for(CodeGenEdge anEdge : graphEdges) {
			if(anEdge.getTarget().equals(targetId)) {
				// A source with no registered schema maps to null, e.g. edges A->C and B->C with
				// only A registered give {A: schemaA, B: null}.
				inputs.put(anEdge.getSource(), registeredSchemas.get(anEdge.getSource()));
			}
		}
		return inputs;
	}

	Map<String,MIRClassifier> registeredSchemas = new HashMap<>();

	public boolean isSchemaRegistered(String schemaName) {
		return registeredSchemas.containsKey(schemaName);
	}

	public void registerSchema(String schemaName, MIRClassifier schema) {
		// A duplicate name replaces the earlier schema and only prints a notice.
		if (registeredSchemas.put(schemaName, schema) != null) {
			System.out.println("Duplicate schema " + schemaName);
		}
	}
}
