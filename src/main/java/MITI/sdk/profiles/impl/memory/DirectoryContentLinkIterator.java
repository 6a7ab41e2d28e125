package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

/**
 * Iterates the links of a model other than its tree, once the tree is iterated: the stitching
 * links of its kept (external) connections, from the supplier objects to the connection objects;
 * then, object by object, the references its profile defines between objects of the tree and the
 * data and control lineage of its features (feature maps). A source of lineage in a merged
 * connection is replaced by the supplier objects it is stitched to (see
 * getMasterProfiledObjects).
 * <p>
 * A summarized model (an OLAP model skipped over) has no tree and no links: its summary is built
 * instead, from the objects its connections are stitched to.
 */
public class DirectoryContentLinkIterator implements Iterator<ProfileLink> {

	private MIRProfiler profiler;
	private ProfiledObject modelObject;
	private TreeSet<String> objectIds;
	private Set<String> externalConnections;
	private ModelSummary modelSummary;
	private HashMap<String, StitchingResults> stitchingResults = null;
	private Iterator<String> objects = null;
	private Deque<ProfileLink> links = new ArrayDeque<ProfileLink>();

	/**
	 * @param objectIds the ids of the objects of the tree, null for a summarized model
	 * @param externalConnections the names of the kept connections
	 * @param modelSummary the summary of a summarized model, else null
	 */
	public DirectoryContentLinkIterator(MIRProfiler profiler, ProfiledObject modelObject, TreeSet<String> objectIds,
			Set<String> externalConnections, ModelSummary modelSummary) {
		this.profiler = profiler;
		this.modelObject = modelObject;
		this.objectIds = objectIds != null ? objectIds : new TreeSet<String>();
		this.externalConnections = externalConnections != null ? externalConnections : Collections.<String>emptySet();
		this.modelSummary = modelSummary;
	}

	public ProfiledObject getModelObject() {
		return modelObject;
	}

	/**
	 * Sets the stitching of the model's connections, by connection name (null for a connection
	 * not stitched), before the iteration.
	 */
	public void setStitchingResults(HashMap<String, StitchingResults> stitchingResults) {
		this.stitchingResults = stitchingResults;
	}

	public void resetStitchingResults() {
		this.stitchingResults = null;
	}

	/**
	 * The objects of other models that an object of a connection of this model stands for: the
	 * supplier objects it is stitched to, with their parents, or the sources of a supplier feature
	 * in a summarized model. Null if none.
	 */
	public List<ProfiledObjectWithParent> getMasterProfiledObjects(MIRObject object) {
		if (stitchingResults == null) {
			return null;
		}
		List<ProfiledObjectWithParent> result = new ArrayList<ProfiledObjectWithParent>();
		for (StitchingResults results : stitchingResults.values()) {
			if (results == null) {
				continue;
			}
			ModelSummary summary = results.getSupplierIterator().getModelSummary();
			for (MIRObject supplier : results.getSuppliers(object)) {
				if (summary != null) {
					Set<ProfiledObjectWithParent> sources = summary.getSources(supplier);
					if (sources != null) {
						result.addAll(sources);
					}
				} else {
					ProfiledObject master = profiler.getObject(supplier);
					if (master != null) {
						result.add(new ProfiledObjectWithParent(master, profiler.getParent(master)));
					}
				}
			}
		}
		return result.isEmpty() ? null : result;
	}

	@Override
	public boolean hasNext() {
		if (objects == null) {
			start();
		}
		while (links.isEmpty() && objects.hasNext()) {
			addLinks(objects.next());
		}
		return !links.isEmpty();
	}

	@Override
	public ProfileLink next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return links.removeFirst();
	}

	private void start() {
		objects = objectIds.iterator();
		if (modelSummary != null) {
			try {
				modelSummary.buildSummary(this);
			} catch (MIRException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
			return;
		}
		if (stitchingResults == null) {
			return;
		}
		for (StitchingResults results : stitchingResults.values()) {
			if (results == null || !externalConnections.contains(results.getConnectionName())) {
				continue;
			}
			for (MIRObject client : results.getClients()) {
				ProfiledObject clientObject = getTreeObject(client);
				List<ProfiledObjectWithParent> suppliers = getMasterProfiledObjects(client);
				if (clientObject == null || suppliers == null) {
					continue;
				}
				for (ProfiledObjectWithParent supplier : suppliers) {
					links.add(new LineageProfileLink(supplier.getObject(), clientObject, ProfileLink.LINK_TYPE.STITCHING));
				}
			}
		}
	}

	/**
	 * The profiled object of a model object of the tree, or null if it is not in the tree.
	 */
	private ProfiledObject getTreeObject(MIRObject object) {
		if (!objectIds.contains(profiler.getDefinition(object).serialize())) {
			return null;
		}
		return profiler.getObject(object);
	}

	private void addLinks(String objectId) {
		MIRObject object = profiler.getDataProvider().getMirObject(ObjectIdentifier.deserialize(objectId));
		ProfiledObject profiledObject = object != null ? profiler.getObject(object) : null;
		if (profiledObject == null) {
			return;
		}
		MIRProfileEntity entity = profiledObject.getEntity();
		for (MIRProfileLink link : entity.getProfileLinks()) {
			if (link.isChildLinkType() || link.getLinkIdentifier() == null) {
				continue;
			}
			for (MIRObject linked : MIRProfiler.getLinkedObjects(object, link.getLinkIdentifier())) {
				ProfiledObject destination = getTreeObject(linked);
				if (destination != null && link.hasChild(destination.getEntity())) {
					links.add(new ReferenceProfileLink(profiledObject, destination, link, ProfileLink.LINK_TYPE.REFERENCE));
				}
			}
		}
		if (object instanceof MIRFeature) {
			for (MIRFeatureMap map : ((MIRFeature) object).getDestinationOfFeatureMaps()) {
				List<String> operations = Collections.singletonList(map.getOperation());
				List<String> descriptions = Collections.singletonList(map.getDescription());
				addLineage(map.getSourceFeatures(), profiledObject, operations, descriptions, ProfileLink.LINK_TYPE.DATA_LINEAGE);
				addLineage(map.getControlFeatures(), profiledObject, operations, descriptions, ProfileLink.LINK_TYPE.CONTROL_LINEAGE);
			}
		}
	}

	private void addLineage(Collection<MIRFeature> sources, ProfiledObject destination, List<String> operations, List<String> descriptions, ProfileLink.LINK_TYPE type) {
		for (MIRFeature source : sources) {
			ProfiledObject sourceObject = getTreeObject(source);
			List<ProfiledObjectWithParent> masters = sourceObject != null
				? Collections.singletonList(new ProfiledObjectWithParent(sourceObject, null))
				: getMasterProfiledObjects(source);
			if (masters == null) {
				continue;
			}
			for (ProfiledObjectWithParent master : masters) {
				LineageProfileLink link = new LineageProfileLink(master.getObject(), destination, operations, descriptions, null, null, type);
				if (master.getParent() != null) {
					link.setSourceParent(master.getParent().getObjectDefinition());
				}
				links.add(link);
			}
		}
	}
}
