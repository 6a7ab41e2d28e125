package MITI.sdk.profiles.impl.memory;

import MITI.messages.MIRProfilerPartnerSDK.PPSDK;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.sdk.profiles.impl.MIRProfiler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

/**
 * Iterates the tree of a model as its profile shows it: an aggregation link from each object to
 * each object its entity's child links lead to (through the group of the link, if any), parents
 * before their children, starting with the link from the root (e.g. the content) to the model
 * object. Objects whose entity is not one of the link's entities are left out, and so are the
 * store connections stitched to other models of the iteration (their objects are merged into the
 * objects they are stitched to), except the external ones.
 * <p>
 * The ids of the objects met (see getObjectIds) are complete once the iteration is over.
 */
public class DirectoryContentTreeIterator implements Iterator<ProfileLink> {

	private MIRProfiler profiler;
	private Set<String> connectionNames;
	private Set<String> externalConnections;
	private TreeSet<String> objectIds = new TreeSet<String>();
	private Deque<ProfileLink> links = new ArrayDeque<ProfileLink>();
	private Deque<ProfiledObject> parents = new ArrayDeque<ProfiledObject>();
	private String profileName;

	/**
	 * @param root the object above the model object (e.g. its content), or null
	 * @param modelObject the object the tree starts from
	 * @param dirContent the content of the model, or null
	 * @param connectionNames the names of the store connections stitched to other models
	 * @param externalConnections the names of those that are kept
	 */
	public DirectoryContentTreeIterator(MIRProfiler profiler, ProfiledObject root, ProfiledObject modelObject, MIRContent dirContent,
			Set<String> connectionNames, Set<String> externalConnections) {
		this.profiler = profiler;
		this.connectionNames = connectionNames != null ? connectionNames : Collections.<String>emptySet();
		this.externalConnections = externalConnections != null ? externalConnections : Collections.<String>emptySet();
		this.profileName = modelObject.getEntity() != null ? modelObject.getEntity().getProfile().getName() : "";
		if (root != null) {
			links.add(new ReferenceProfileLink(root, modelObject, null, ProfileLink.LINK_TYPE.AGGREGATION));
		}
		objectIds.add(modelObject.getObjectDefinition().serialize());
		parents.push(modelObject);
	}

	/**
	 * The ids ("[modelId,objectId]") of the model objects of the tree.
	 */
	public TreeSet<String> getObjectIds() {
		return objectIds;
	}

	@Override
	public boolean hasNext() {
		while (links.isEmpty() && !parents.isEmpty()) {
			addChildren(parents.pop());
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

	private void addChildren(ProfiledObject parent) {
		MIRObject object = profiler.getMIRObject(parent);
		MIRProfileEntity entity = parent.getEntity();
		if (object == null || entity == null) {
			return;
		}
		List<ProfiledObject> children = new ArrayList<ProfiledObject>();
		Map<MIRProfileGroup, ProfiledObject> groups = new HashMap<MIRProfileGroup, ProfiledObject>();
		for (MIRProfileLink link : entity.getProfileLinks()) {
			if (!link.isChildLinkType() || link.getLinkIdentifier() == null) {
				continue;
			}
			for (MIRObject linked : MIRProfiler.getLinkedObjects(object, link.getLinkIdentifier())) {
				if (isMergedConnection(linked)) {
					continue;
				}
				MIRProfileEntity childEntity = profiler.getEntity(linked);
				if (childEntity == null || !link.hasChild(childEntity)) {
					continue;
				}
				ProfiledObject child = profiler.getObject(linked, childEntity);
				if (!objectIds.add(child.getObjectDefinition().serialize())) {
					PPSDK.ERR_DUPLICATE_AGGREGATION_LINK.log(linked.getPath(), profileName);
					continue;
				}
				ProfiledObject childParent = parent;
				if (link.getGroup() != null) {
					childParent = groups.get(link.getGroup());
					if (childParent == null) {
						childParent = new ProfiledObject(parent, link.getGroup());
						groups.put(link.getGroup(), childParent);
						links.add(new ReferenceProfileLink(parent, childParent, link, ProfileLink.LINK_TYPE.AGGREGATION));
					}
				}
				links.add(new ReferenceProfileLink(childParent, child, link, ProfileLink.LINK_TYPE.AGGREGATION));
				children.add(child);
			}
		}
		// the first child is the next one expanded
		for (int i = children.size() - 1; i >= 0; i--) {
			parents.push(children.get(i));
		}
	}

	private boolean isMergedConnection(MIRObject object) {
		return object instanceof MIRStoreConnection && connectionNames.contains(object.getName()) && !externalConnections.contains(object.getName());
	}
}
