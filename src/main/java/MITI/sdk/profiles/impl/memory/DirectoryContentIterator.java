/*
 * Iterates the profile links of one directory content model: load asks the profiler to load the
 * content, then queues a tree iterator for its objects (unless an OLAP model is summarized
 * instead) followed by a link iterator. Before the link iterator runs, the content's client
 * connections are stitched to their supplier models, but only once every supplier with its own
 * iterator is loaded; the results go to the link iterator and are released when it completes. A
 * counter of remaining connection models keeps unload from freeing content other models still
 * depend on.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.messages.MIRProfilerPartnerSDK.PPSDK;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.stitching.Stitching;
import MITI.stitching.base.StitchingException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class DirectoryContentIterator extends QueuedIterators {

	boolean isVisited = false;

	private MIRContent dirContent;
	private ProfiledObject root;

	@Override
	public String toString() {
		return "DirectoryContentIterator [" + dirContent.getName() + "]";
	}

	/**
	 * Count of connection models still needing this content; unload does nothing while it is above
	 * zero.
	 */
	private int numConnectionModelsRemaining = 0;
	boolean isLoaded;
	/**
	 * Keyed by connection name; a null value marks a connection that is known but not yet, or not
	 * successfully, stitched.
	 */
	private HashMap<String, StitchingResults> stitchingResults = new HashMap<String, StitchingResults>();
	private DirectoryContentLinkIterator linkIterator = null;
	private boolean isLineageProcessed = false;
	private MultiModelIterator multiModelIterator;
	/**
	 * Names of client connections whose supplier store belongs to a connection of a directory
	 * structure model, filled only when those connections must not be merged.
	 */
	private TreeSet<String> externalConnections = new TreeSet<String>();

	private ModelSummary modelSummary = null;
	private boolean doNotMergeExternalConnections = false;

	public DirectoryContentIterator(MIRContent dirContent, ProfiledObject modelDefinition, ProfiledObject root, MultiModelIterator multiModelIterator, boolean doNotMergeExternalConnections) {
		this.dirContent = dirContent;
		this.setRoot(root);
		this.multiModelIterator = multiModelIterator;
		this.doNotMergeExternalConnections = doNotMergeExternalConnections;
	}

	public MIRContent getDirContent() {
		return dirContent;
	}

	public void setNumRefModelsRemaining(int numRefModelsRemaining) {
		this.numConnectionModelsRemaining = numRefModelsRemaining;
		
	}

	/**
	 * Called as each dependent model goes away: with the count at 2, the first call leaves 1 and
	 * keeps the content, the second reaches 0 and frees it.
	 */
	public void referenceUnloaded(MIRContent dirContent) throws MIRException {
		numConnectionModelsRemaining--;
		unload();
	}

	public void unload() throws MIRException {
		if (!isLoaded || numConnectionModelsRemaining > 0)
			return;
		PPSDK.DBG_FREEING_MODEL.log(dirContent.getName());
		// The stitching results and link iterator are dropped before the stitcher and profiler
		// free the content, so a later load rebuilds them from scratch.
		stitchingResults = null;
		linkIterator = null;
		multiModelIterator.getStitcher().unload(dirContent);
		multiModelIterator.getProfiler().unload(dirContent);
		isLoaded = false;
    }

	public void load()  throws MIRException {
		// If the content is already loaded, only the existing link iterator is queued again, while
		// its stitching results are still held, and nothing is reloaded.
		if (isLoaded) {
			if (linkIterator != null && stitchingResults != null) {
				super.addIterator(linkIterator);
			}
			return;
		}
		// A false result from the profiler leaves the content unloaded and queues nothing.
		isLoaded = multiModelIterator.getProfiler().load(dirContent);
		if (!isLoaded) return;
		if (stitchingResults == null)
			stitchingResults = new HashMap<String, StitchingResults>();
		
		Iterator<MIRConnection> iterator = dirContent.getClientOfConnectionIterator();
		while (iterator.hasNext()) {
			MIRConnection conn = iterator.next();
			stitchingResults.put(conn.getName(), null);
			if (doNotMergeExternalConnections && conn.getSupplierStoreContent().getConnectionOfDirectoryStructureModel() != null) {
				externalConnections.add(conn.getName()); 
			}
		}
		
		ProfiledObject modelObject = multiModelIterator.getProfiler().getObject(dirContent.getModel());
		if (modelObject == null) {
			throw new MIRException (PRFLR.ERR_MODEL_NOT_IN_PROFILE.getMessage(dirContent.getName()));
		}
		if (multiModelIterator.getSkipOverOlapModels() && dirContent.getModel() instanceof MIRStoreModel) {
			MIRStoreModel model = (MIRStoreModel)dirContent.getModel();
			// store type 1: OLAP model, summarized instead of traversed
			if (model.getStoreType() == MIRStoreType.OLAP) {
				modelSummary = new ModelSummary(model);
			}
		}

		TreeSet<String> objectIds = null;
		// For a summarized OLAP model no tree iterator is queued and objectIds stays null for the
		// link iterator.
		if (modelSummary == null) {
			DirectoryContentTreeIterator treeIterator = new DirectoryContentTreeIterator(multiModelIterator.getProfiler(), getRoot(), modelObject, dirContent, stitchingResults.keySet(), externalConnections);
			objectIds = treeIterator.getObjectIds();
			super.addIterator(treeIterator);
		}

		linkIterator = new DirectoryContentLinkIterator(multiModelIterator.getProfiler(), modelObject, objectIds, externalConnections, modelSummary);
		// Queued after the tree iterator, so the model's objects are iterated before its links.
		super.addIterator(linkIterator);

	}

	public ProfiledObject getRoot() {
		return root;
	}

	public void setRoot(ProfiledObject root) {
		this.root = root;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException {
		// Only the link iterator needs preparation before it runs.
		if (iterator instanceof DirectoryContentLinkIterator) {
			// stitching waits until every connected supplier model is loaded
			boolean allLoaded = true;
			Iterator<MIRConnection> connectionIterator = dirContent.getClientOfConnectionIterator();
			while (connectionIterator.hasNext()) {
				MIRStoreContent supplierStoreContent = connectionIterator.next().getSupplierStoreContent();
				DirectoryContentIterator dci = multiModelIterator.getDirectoryContentIterator(supplierStoreContent);
				// Suppliers with no iterator of their own are not waited for; if any other
				// supplier is still unloaded, stitching is skipped for now, leaving
				// isLineageProcessed false and the link iterator without stitching results.
				if ((dci != null) && (dci.isLoaded == false)) {
					allLoaded = false;
					break;
				}
			}
			if (!allLoaded) return;
			isLineageProcessed = true;
			Set<MIRConnection> set = dirContent.getClientOfConnections();
			
			if (!set.isEmpty())
				PPSDK.DBG_STITCHING_MODEL.log(dirContent.getName());
			
			for (MIRConnection connection: set) {
				MIRStoreContent supplierStoreContent = connection.getSupplierStoreContent();
				try {
					DirectoryContentIterator dci = multiModelIterator.getDirectoryContentIterator(supplierStoreContent);
					if (dci == null) 
						continue;
					PPSDK.DBG_STITCHING_MODEL_CONNECTION.log(dirContent.getName(), connection.getName());
					Stitching stitchings = multiModelIterator.getStitcher().matchModels(dirContent, connection, supplierStoreContent);
					StitchingResults lineageResults = new StitchingResults(connection.getName(), stitchings, dci);
					stitchingResults.put(connection.getName(), lineageResults);
				} catch (StitchingException e) {
					PRFLR.ERR_STITCHING_ERROR.log(e, dirContent.getName(), e.getMessage());
				}
			}
			((DirectoryContentLinkIterator)iterator).setStitchingResults(stitchingResults);
		}
	}

	@Override
	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException {
		// Results are freed only if stitching actually ran; once they are null, a later load of
		// the still-loaded content no longer queues the link iterator again.
		if (iterator instanceof DirectoryContentLinkIterator && isLineageProcessed) {
			if (!stitchingResults.isEmpty())
				PPSDK.DBG_FREEING_MODEL_STITCHINGS.log(dirContent.getName());

			linkIterator.resetStitchingResults();
			stitchingResults = null;
		}
	}

	public boolean isLineageProcessed() {
		return isLineageProcessed;
	}

	public DirectoryContentLinkIterator getLineageIterator() {
		return linkIterator;
	}

	public ModelSummary getModelSummary() {
		return modelSummary;
	}
}
