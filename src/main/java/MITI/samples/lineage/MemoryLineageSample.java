package MITI.samples.lineage;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageLink;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageOperationInfo;
import MITI.server.services.lineage.LineageTree;
import MITI.server.services.lineage.TraceParameters;
import MITI.server.services.lineage.TraceType;
import MITI.server.services.lineage.internal.LineageInternal;
import MITI.server.services.lineage.memory.MemoryTracer;
import MITI.server.services.repositoryview.DisplayEntity;
import MITI.server.services.repositoryview.LineageMemoryCache;
import MITI.server.services.repositoryview.RepositoryView;

import java.io.File;
import java.io.PrintStream;

/**
 * Traces the lineage of a column in memory: loads the models of a directory structure saved as
 * MIR XML (such as the one the dbt import writes), finds the column by its table and name, traces
 * it with the in-memory lineage tracer and prints the traced objects and the operations of the
 * links between them.
 * <p>
 * Usage: MemoryLineageSample &lt;model directory&gt; &lt;table.column&gt; [lineage|impact]
 */
public class MemoryLineageSample
{
	private MIRMixCache cache;
	private MIRDirectoryStructureModel structure;
	private MemoryTracer tracer;

	/**
	 * Loads the directory structure saved in the directory (its main.xml); its models are loaded
	 * as the traces reach them.
	 */
	public MemoryLineageSample(File directory) throws Exception
	{
		cache = new MIRMixCache(directory);
		structure = cache.loadDirectoryStructure();
		LineageMemoryCache memory = new LineageMemoryCache(cache);
		tracer = new MemoryTracer(new RepositoryView() {
			@Override
			public DisplayEntity getEntity(SessionHandle handle, ObjectIdentifier id)
			{
				// no repository: the tracer describes the objects from the models
				return null;
			}

			@Override
			public LineageInternal getLineageService(SessionHandle handle, ObjectIdentifier modelId)
			{
				return tracer;
			}
		}, cache, memory);
	}

	public MemoryTracer getTracer()
	{
		return tracer;
	}

	/**
	 * @return the identifier of the directory structure, the model the traces run under
	 */
	public ObjectIdentifier getStructureId()
	{
		return cache.getObjectIdentifier(structure);
	}

	/**
	 * Finds the column "table.column" in the models of the structure, the one of a data store
	 * first (the table as the database holds it).
	 *
	 * @return its identifier, or null when no model holds it
	 */
	public ObjectIdentifier findColumn(String column) throws Exception
	{
		int dot = column.lastIndexOf('.');
		String table = column.substring(0, Math.max(dot, 0));
		String name = column.substring(dot + 1);
		ObjectIdentifier found = null;
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.CONTENT });
		for (MIRContent content : contents.collect(structure))
		{
			MIRModel model = cache.loadModel(content);
			if (model == null)
				continue;
			ObjectCollector<MIRFeature> features = new ObjectCollector<MIRFeature>(new short[] { MIRElementType.FEATURE });
			for (MIRFeature feature : features.collect(model))
			{
				MIRClassifier classifier = feature.getClassifier();
				if (feature.getName().equalsIgnoreCase(name) && classifier != null && classifier.getName().equalsIgnoreCase(table))
				{
					if (content instanceof MIRStoreContent)
						return cache.getObjectIdentifier(feature);
					if (found == null)
						found = cache.getObjectIdentifier(feature);
				}
			}
		}
		return found;
	}

	/**
	 * Traces the object under the directory structure.
	 */
	public LineageTree trace(ObjectIdentifier id, TraceType type) throws Exception
	{
		TraceParameters parameters = new TraceParameters(type);
		return tracer.trace(null, getStructureId(), id, parameters);
	}

	/**
	 * Prints the traced objects (each under its parent, the starting one marked with '*') and the
	 * links between the columns, each with its operation.
	 */
	public void print(LineageTree tree, PrintStream out) throws Exception
	{
		if (tree._getRoot() != null)
			print(tree._getRoot(), "", out);
		for (LineageLink link : tree.getLinks())
		{
			out.print(path(link._getSourceNode()) + " -> " + path(link._getDestinationNode()));
			LineageOperationInfo[] infos = tracer.getOperationTexts(null, null, link.getLinkIds(), false, false);
			for (LineageOperationInfo info : infos)
			{
				if (info.getOperationText() != null && !info.getOperationText().isEmpty())
					out.print(" [" + info.getOperationText() + "]");
			}
			out.println();
		}
	}

	private static void print(LineageNode node, String indent, PrintStream out)
	{
		out.println(indent + node.getObjectName() + (node._isStartingPoint() ? " *" : ""));
		for (int c = 0; c < node._getChildNodeCount(); c++)
			print(node._getChildNode(c), indent + "  ", out);
	}

	// model / table / column
	private static String path(LineageNode node)
	{
		StringBuilder path = new StringBuilder(node.getObjectName());
		for (LineageNode parent = node._getParentNode(); parent != null && parent._getParentNode() != null; parent = parent._getParentNode())
			path.insert(0, parent.getObjectName() + "/");
		return path.toString();
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 2)
		{
			System.out.println("Usage: MemoryLineageSample <model directory> <table.column> [lineage|impact]");
			System.exit(1);
		}
		MemoryLineageSample sample = new MemoryLineageSample(new File(args[0]));
		TraceType type = args.length > 2 && args[2].equalsIgnoreCase("impact") ? TraceType.DATA_IMPACT : TraceType.DATA_LINEAGE;
		ObjectIdentifier id = sample.findColumn(args[1]);
		if (id == null)
		{
			System.out.println("No model holds the column " + args[1]);
			System.exit(1);
		}
		sample.print(sample.trace(id, type), System.out);
	}
}
