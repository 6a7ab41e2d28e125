package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.stitching.memory.StitchingUtil;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Iterates the links of a directory structure and of the models of its contents: first the tree
 * of the directory structure (folders, contents), then content by content, each supplier model
 * before the models connected to it so that their connections can be stitched (see
 * DirectoryContentIterator). A model is freed once its own links and those of the models
 * connected to it are iterated.
 */
public class MultiModelIterator extends QueuedIterators {

	private MIRProfiler profiler;
	private StitchingUtil stitcher;
	private boolean skipOverOlapModels;
	private Map<MIRContent, DirectoryContentIterator> iterators = new IdentityHashMap<MIRContent, DirectoryContentIterator>();

	/**
	 * @param root the profiled directory structure
	 * @param skipOverOlapModels true to summarize the OLAP models instead of iterating them
	 * @param doNotMergeExternalConnections true to keep the objects of the connections to
	 * external models (see ProfilerOptions)
	 */
	public MultiModelIterator(MIRProfiler profiler, StitchingUtil stitcher, ProfiledObject root, MIRDirectoryStructureModel structure,
			boolean skipOverOlapModels, boolean doNotMergeExternalConnections) throws MIRException {
		this.profiler = profiler;
		this.stitcher = stitcher;
		this.skipOverOlapModels = skipOverOlapModels;
		addIterator(new DirectoryContentTreeIterator(profiler, null, root, null, null, null));

		List<MIRContent> contents = getContents(structure);
		for (MIRContent content : contents) {
			ProfiledObject contentObject = profiler.getObject(content);
			iterators.put(content, new DirectoryContentIterator(content, contentObject, contentObject, this, doNotMergeExternalConnections));
		}
		// each connection to a supplier holds it until the client model is iterated
		Map<DirectoryContentIterator, Integer> references = new IdentityHashMap<DirectoryContentIterator, Integer>();
		for (MIRContent content : contents) {
			for (MIRConnection connection : content.getClientOfConnections()) {
				DirectoryContentIterator supplier = iterators.get(connection.getSupplierStoreContent());
				if (supplier != null) {
					references.merge(supplier, 1, Integer::sum);
				}
			}
		}
		for (Map.Entry<DirectoryContentIterator, Integer> entry : references.entrySet()) {
			entry.getKey().setNumRefModelsRemaining(entry.getValue());
		}
		for (MIRContent content : contents) {
			addInOrder(iterators.get(content));
		}
	}

	/**
	 * The contents of the directory structure, in its order.
	 */
	static List<MIRContent> getContents(final MIRDirectoryStructureModel structure) throws MIRException {
		final List<MIRContent> contents = new ArrayList<MIRContent>();
		structure.depthTraversal(new MIR_Object.MIRTraversalOperation() {
			@Override
			public boolean traverse(MIRObject object) {
				return object == structure || !(object instanceof MIRModel);
			}

			@Override
			public void pre_process(MIRObject object, boolean childrenVisited) {
				if (object instanceof MIRContent) {
					contents.add((MIRContent) object);
				}
			}

			@Override
			public void post_process(MIRObject object) {
			}
		});
		return contents;
	}

	/**
	 * Queues the iterators of the suppliers of a content, then its own.
	 */
	private void addInOrder(DirectoryContentIterator iterator) {
		if (iterator.isVisited) {
			return;
		}
		iterator.isVisited = true;
		for (MIRConnection connection : iterator.getDirContent().getClientOfConnections()) {
			DirectoryContentIterator supplier = iterators.get(connection.getSupplierStoreContent());
			if (supplier != null) {
				addInOrder(supplier);
			}
		}
		addIterator(iterator);
	}

	public MIRProfiler getProfiler() {
		return profiler;
	}

	public StitchingUtil getStitcher() {
		return stitcher;
	}

	public boolean getSkipOverOlapModels() {
		return skipOverOlapModels;
	}

	/**
	 * The iterator of a content of the directory structure, or null.
	 */
	public DirectoryContentIterator getDirectoryContentIterator(MIRStoreContent content) {
		return iterators.get(content);
	}

	@Override
	protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException {
		if (iterator instanceof DirectoryContentIterator) {
			((DirectoryContentIterator) iterator).load();
		}
	}

	/**
	 * Once a model is iterated, its suppliers lose a reference, and it is freed unless models
	 * still to come are connected to it.
	 */
	@Override
	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException {
		if (iterator instanceof DirectoryContentIterator) {
			DirectoryContentIterator complete = (DirectoryContentIterator) iterator;
			for (MIRConnection connection : complete.getDirContent().getClientOfConnections()) {
				DirectoryContentIterator supplier = iterators.get(connection.getSupplierStoreContent());
				if (supplier != null) {
					supplier.referenceUnloaded(complete.getDirContent());
				}
			}
			complete.unload();
		}
	}
}
