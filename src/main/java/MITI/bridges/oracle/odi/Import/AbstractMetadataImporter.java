package MITI.bridges.oracle.odi.Import;

import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.odi.core.OdiInstance;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * The import of the objects of a repository: the contents of what runs (interfaces, packages,
 * scenarios, load plans) by id, so that the steps that run them can be linked to them, and the
 * sequences that expressions may name.
 */
public abstract class AbstractMetadataImporter
{
	/** What a step's scenario stands for in the step's properties. */
	public enum ScenarioIntoType
	{
		ScenarioSourceComponent
	}

	/**
	 * A step of a content (a package, scenario or load plan) that runs another content.
	 */
	public static class ExecutionEntry
	{
		public final MIRDiDesignContent executor;
		public final MIRDiDesignContent executed;
		public final String stepId;
		private MIRDiEmbedding executionLink = null;

		public ExecutionEntry(MIRDiDesignContent executor, String stepId, MIRDiDesignContent executed)
		{
			this.executor = executor;
			this.stepId = stepId;
			this.executed = executed;
		}

		public void setExecutionLink(MIRDiEmbedding link)
		{
			executionLink = link;
		}

		public MIRDiEmbedding getExecutionLink()
		{
			return executionLink;
		}
	}

	/**
	 * Tells what the steps of the imported contents run, from the contents registered by their id.
	 */
	public class ContextEvaluator
	{
		/**
		 * The execution of a step of a content that runs the content of an id (IN_12, SC_3, ...);
		 * none when that content is not imported.
		 */
		public List<ExecutionEntry> getExecutionEntry(MIRContent executor, String stepId, String executedId)
		{
			List<ExecutionEntry> entries = new ArrayList<ExecutionEntry>();
			MIRDiDesignContent executed = executedId == null ? null : executables.get(executedId);
			if (executor instanceof MIRDiDesignContent && executed != null)
				entries.add(new ExecutionEntry((MIRDiDesignContent) executor, stepId, executed));
			return entries;
		}

		/** The execution of a step of a content that runs another content. */
		public List<ExecutionEntry> getExecutionEntry(MIRDiDesignContent executor, String stepId, MIRDiDesignContent executed)
		{
			List<ExecutionEntry> entries = new ArrayList<ExecutionEntry>();
			if (executor != null && executed != null)
				entries.add(new ExecutionEntry(executor, stepId, executed));
			return entries;
		}
	}

	public final ContextEvaluator contextEvaluator = new ContextEvaluator();
	/** The contents of what runs, by id. */
	private final Map<String, MIRDiDesignContent> executables = new HashMap<String, MIRDiDesignContent>();
	private final Set<String> sequences = new LinkedHashSet<String>();

	public abstract OdiInstance getOdiInstance();

	/** Registers the content of something that runs (an interface, package, scenario or load plan). */
	public void registerExecutableId(AbstractRepositoryEntity entity, MIRDiDesignContent content)
	{
		executables.put(AbstractEntityProcessor.idGenerator.buildUniqueId(entity), content);
	}

	/** Registers a name under which expressions read a sequence (:SEQ, :SEQ_NEXTVAL, #SEQ). */
	public void registerSequence(String name)
	{
		sequences.add(name);
	}

	public Set<String> getSequences()
	{
		return sequences;
	}
}
