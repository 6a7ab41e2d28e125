package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSynonym;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ProfilerOptions;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.id.MIRObjectIdentity;
import MITI.sdk.profiles.impl.memory.id.MIRObjectIdentityCache;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.StitchingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The profiler of models in memory: a single model, or a directory structure whose contents'
 * models are loaded, stitched along their connections and freed while they are iterated.
 * <p>
 * The root object is the model (or directory structure) in the root profile: the profile its
 * metadata origin names, unless setRootProfile sets another. The models of the contents of a
 * directory structure are profiled by their own profiles.
 */
public class ProfilerImpl implements Profiler {

	/** Flags of MirStitchableObject.getFlags */
	private static final int TEMPORARY = 1024, CASE_SENSITIVE = 4096;

	private static final Map<Short, MIRObjectIdentity> identities = new HashMap<Short, MIRObjectIdentity>();

	private MIRMixCache cache;
	private MIRModel rootModel;
	private MIRProfiler profiler;
	private StitchingUtil stitcher;
	private MIRProfile rootProfile;
	private ProfilerOptions options = new ProfilerOptions();
	private boolean skipOverOlapModels = false;
	private MIRObjectIdentityCache identityCache = new MIRObjectIdentityCache();

	/**
	 * Profiles the models of a working directory: a directory structure (main.xml and the files of
	 * its contents), or a single model file (or directory holding model.xml).
	 */
	public ProfilerImpl(File workingDir) throws MIRException {
		cache = new MIRMixCache(workingDir);
		if (MIRMixManager.getMultiModelFile(workingDir).isFile() && workingDir.isDirectory()) {
			rootModel = cache.loadDirectoryStructure();
		} else {
			rootModel = cache.readFile(MIRMixManager.getFile(workingDir));
		}
		init();
	}

	/**
	 * Profiles a model read through the given cache.
	 */
	public ProfilerImpl(MIRModel model, MIRMixCache cache) {
		this.cache = cache;
		this.rootModel = model;
		init();
	}

	private void init() {
		profiler = new MIRProfiler(new MemoryDataProvider(cache));
		stitcher = new StitchingUtil(cache);
		rootProfile = profiler.getModelProfile(rootModel);
	}

	@Override
	public void setOptions(ProfilerOptions options) {
		this.options = options;
		profiler.setDateFormat(options.getDateFormat());
	}

	public ProfilerOptions getOptions() {
		return options;
	}

	/**
	 * The profile evaluation this profiler rests on.
	 */
	public MIRProfiler getProfiler() {
		return profiler;
	}

	@Override
	public MIRProfile getRootProfile() {
		return rootProfile;
	}

	@Override
	public void setRootProfile(int rootModelProfileId) throws MIRException {
		MIRProfiler.loadProfile(rootModelProfileId);
		MIRProfile profile = MIRProfiler.getProfile(rootModelProfileId);
		if (profile == null) {
			throw new MIRException(PRFLR.ERR_PROFILE_NOT_FOUND.getMessage(rootModelProfileId));
		}
		profiler.setProfile(rootModel, profile);
		rootProfile = profile;
	}

	/**
	 * The root model in the root profile, or null if the profile is not loaded or has no entity
	 * for it.
	 */
	@Override
	public ProfiledObject getRootObject() {
		return profiler.getObject(rootModel);
	}

	/**
	 * Iterates the links under the given object: of a directory structure and all the models of
	 * its contents; of a model (its tree, references and lineage); or of the tree under another
	 * object.
	 */
	@Override
	public Iterator<ProfileLink> createIterator(ProfiledObject modelDefinition) throws MIRException {
		MIRObject object = getMIRObject(modelDefinition);
		if (object instanceof MIRDirectoryStructureModel) {
			return new MultiModelIterator(profiler, stitcher, modelDefinition, (MIRDirectoryStructureModel) object, skipOverOlapModels,
				!options.getMergeExternalConnections());
		}
		DirectoryContentTreeIterator tree = new DirectoryContentTreeIterator(profiler, null, modelDefinition, null, null, null);
		if (!(object instanceof MIRModel)) {
			return tree;
		}
		QueuedIterators iterator = new QueuedIterators();
		iterator.addIterator(tree);
		iterator.addIterator(new DirectoryContentLinkIterator(profiler, modelDefinition, tree.getObjectIds(), null, null));
		return iterator;
	}

	/**
	 * The identity of an object among its siblings, by the identity class of its element type (see
	 * the id package): its native id, else physical name, else name, else a hash of its
	 * attributes; a group is identified by its name.
	 */
	@Override
	@Deprecated
	public String getObjectIdentity(ProfiledObject object) throws MIRException {
		if (object.getGroup() != null) {
			return "[" + object.getGroup().getName() + "]";
		}
		MIRObject mirObject = getExistingObject(object);
		return getIdentity(mirObject).compute(mirObject);
	}

	/**
	 * False if the identity of the object is the hash of its attributes, which changes with them.
	 */
	@Override
	@Deprecated
	public boolean isRepeatableIdentity(ProfiledObject object) throws MIRException {
		if (object.getGroup() != null) {
			return true;
		}
		MIRObject mirObject = getExistingObject(object);
		MIRObjectIdentity identity = getIdentity(mirObject);
		return identity.getClass() != MIRObjectIdentity.class
			|| !identity.compute(mirObject).equals(String.valueOf(MIRObjectIdentity.getObjectHash(mirObject)));
	}

	/**
	 * The identities of the objects of its path from the root, separated by "/". Should two
	 * objects have the same, the later one gets its object id appended.
	 */
	@Override
	public String getProfiledObjectIdentity(ProfiledObject object) throws MIRException {
		String key = object.getObjectDefinition().toString();
		String identity = identityCache.getIdentifier(key);
		if (identity == null) {
			StringBuilder path = new StringBuilder();
			for (ProfiledObject element : getObjectPath(object, null)) {
				if (path.length() > 0) {
					path.append('/');
				}
				path.append(getObjectIdentity(element));
			}
			identity = path.toString();
			try {
				identityCache.add(key, identity);
			} catch (IllegalArgumentException e) {
				identity = identity + "#" + object.getObjectDefinition().serialize();
				identityCache.add(key, identity);
			}
		}
		return identity;
	}

	/**
	 * The identity class of the element type of an object: the one of its meta class or of the
	 * nearest super class that has one.
	 */
	private static synchronized MIRObjectIdentity getIdentity(MIRObject object) {
		MIRObjectIdentity identity = identities.get(object.getElementType());
		if (identity == null) {
			for (MIRMetaClass metaClass = object.getMetaClass(); identity == null && metaClass != null; metaClass = metaClass.getParent()) {
				try {
					identity = (MIRObjectIdentity) Class.forName(MIRObjectIdentity.class.getPackage().getName() + ".MIR" + metaClass.getName() + "Identity")
						.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					// no identity class for this meta class
				}
			}
			if (identity == null) {
				identity = new MIRObjectIdentity();
			}
			identities.put(object.getElementType(), identity);
		}
		return identity;
	}

	@Override
	public ProfiledAttribute[] getAttributes(ProfiledObject object) throws MIRException {
		return profiler.getAttributes(object);
	}

	/**
	 * The objects of the tree that the references of the object's entity lead to.
	 */
	@Override
	public ProfiledObject[] getLinks(ProfiledObject object) throws MIRException {
		List<ProfiledObject> result = new ArrayList<ProfiledObject>();
		MIRObject mirObject = getMIRObject(object);
		if (mirObject != null && object.getEntity() != null) {
			for (MIRProfileLink link : object.getEntity().getProfileLinks()) {
				if (link.isChildLinkType() || link.getLinkIdentifier() == null) {
					continue;
				}
				for (MIRObject linked : MIRProfiler.getLinkedObjects(mirObject, link.getLinkIdentifier())) {
					MIRProfileEntity entity = profiler.getEntity(linked);
					if (entity != null && link.hasChild(entity)) {
						result.add(profiler.getObject(linked, entity));
					}
				}
			}
		}
		return result.toArray(new ProfiledObject[result.size()]);
	}

	@Override
	public ProfiledObject getRootModel(ProfiledObject object) throws MIRException {
		return profiler.getObject(getExistingObject(object).getRootModel());
	}

	/**
	 * The objects from the given parent (or the root when null) down to the object, both
	 * included.
	 */
	@Override
	public ProfiledObject[] getObjectPath(ProfiledObject object, ProfiledObject parent) throws MIRException {
		LinkedList<ProfiledObject> path = new LinkedList<ProfiledObject>();
		for (ProfiledObject element = object; element != null; element = profiler.getParent(element)) {
			path.addFirst(element);
			if (element.equals(parent)) {
				break;
			}
		}
		return path.toArray(new ProfiledObject[path.size()]);
	}

	@Override
	public ProfiledObject getParent(ProfiledObject object) throws MIRException {
		return profiler.getParent(object);
	}

	@Override
	public MIRProfileEntity getProfileEntity(ProfiledObject object) throws MIRException {
		return object.getEntity();
	}

	@Override
	public MIRProfileGroup getProfileGroup(ProfiledObject object) throws MIRException {
		return object.getGroup();
	}

	@Override
	public MIRObject getMIRObject(ObjectIdentifier id) throws MIRException {
		return profiler.getDataProvider().getMirObject(id);
	}

	private MIRObject getMIRObject(ProfiledObject object) {
		return profiler.getMIRObject(object);
	}

	/**
	 * The model object of a profiled object, which must be loaded.
	 */
	private MIRObject getExistingObject(ProfiledObject object) throws MIRException {
		MIRObject mirObject = getMIRObject(object);
		if (mirObject == null) {
			throw new MIRException(PRFLR.ERR_MODEL_NOT_IN_PROFILE.getMessage(object.toString()));
		}
		return mirObject;
	}

	@Override
	public ObjectDefinition getObjectDefinition(MIRObject object) {
		return profiler.getDataProvider().getObjectDefinition(object);
	}

	/**
	 * The classifier of a feature, or null.
	 */
	@Override
	public ProfiledObject getClassifier(ProfiledObject object) throws MIRException {
		MIRObject mirObject = getMIRObject(object);
		if (mirObject instanceof MIRFeature && ((MIRFeature) mirObject).getClassifier() != null) {
			return profiler.getObject(((MIRFeature) mirObject).getClassifier());
		}
		return null;
	}

	/**
	 * The package of a classifier, or of the classifier of a feature, or null.
	 */
	@Override
	public ProfiledObject getDataPackage(ProfiledObject object) throws MIRException {
		MIRObject mirObject = getMIRObject(object);
		if (mirObject instanceof MIRFeature) {
			mirObject = ((MIRFeature) mirObject).getClassifier();
		}
		if (mirObject instanceof MIRClassifier && ((MIRClassifier) mirObject).getDataPackage() != null) {
			return profiler.getObject(((MIRClassifier) mirObject).getDataPackage());
		}
		return null;
	}

	/**
	 * True for an object of a store connection.
	 */
	@Override
	public boolean isConnection(ProfiledObject object) throws MIRException {
		return Util.getStoreConnection(getExistingObject(object)) != null;
	}

	@Override
	public boolean isCaseSensitive(ProfiledObject object) throws MIRException {
		return (MirStitchableObject.getFlags(getExistingObject(object)) & CASE_SENSITIVE) != 0;
	}

	@Override
	public boolean isTemporary(ProfiledObject object) throws MIRException {
		return (MirStitchableObject.getFlags(getExistingObject(object)) & TEMPORARY) != 0;
	}

	/**
	 * The kind of store the object is in (see Util.getStoreType), null if none.
	 */
	@Override
	public StoreType getStoreType(ProfiledObject object) throws MIRException {
		switch (Util.getStoreType(getExistingObject(object))) {
		case 0:
			return StoreType.RELATIONAL;
		case 1:
			return StoreType.OLAP;
		case 2:
			return StoreType.FILE;
		case 3:
			return StoreType.LOGICAL;
		case 4:
		case 5:
			return StoreType.REPORT;
		default:
			return null;
		}
	}

	/**
	 * The report a report item is in (above its enclosing report items), else its model.
	 */
	@Override
	public ProfiledObject getReportItemParent(ProfiledObject object) throws MIRException {
		MIRObject parent = getExistingObject(object).getParent();
		while (parent != null && parent.isInstanceOf(MIRElementType.REPORT_RECTANGLE)) {
			parent = parent.getParent();
		}
		if (parent == null || !parent.isInstanceOf(MIRElementType.REPORT_ITEM)) {
			parent = getExistingObject(object).getRootModel();
		}
		return parent != null ? profiler.getObject(parent) : null;
	}

	@Override
	public void setSkipOverOlapModels(boolean skipOverOlapModels) {
		this.skipOverOlapModels = skipOverOlapModels;
	}

	@Override
	public String getNativeId(ProfiledObject object) throws MIRException {
		MIRObject mirObject = getExistingObject(object);
		return mirObject instanceof MIRElement ? ((MIRElement) mirObject).getNativeId() : "";
	}

	/**
	 * For a synonym, the package of the classifier it stands for; null otherwise.
	 */
	@Override
	public ProfiledObject getSynonymTargetSchema(ProfiledObject table) throws MIRException {
		MIRObject target = getExistingObject(table);
		if (!(target instanceof MIRSynonym)) {
			return null;
		}
		while (target instanceof MIRSynonym) {
			target = target.getParent();
		}
		if (target instanceof MIRClassifier && ((MIRClassifier) target).getDataPackage() != null) {
			return profiler.getObject(((MIRClassifier) target).getDataPackage());
		}
		return null;
	}

	/**
	 * The checksum of the model of the object: the model key of its content, else the checksum
	 * computed on the model.
	 */
	@Override
	public String getChecksum(ProfiledObject profiledObject) throws MIRException {
		MIRModel model = getExistingObject(profiledObject).getRootModel();
		MIRContent content = model.getContent();
		if (content != null && !content.getModelKey().isEmpty()) {
			return content.getModelKey();
		}
		DetailedChecksum checksum = new DetailedChecksum();
		checksum.compute(model);
		return checksum.getStructure();
	}

	@Override
	public String toString() {
		return "ProfilerImpl [" + rootModel.getName() + ", " + rootProfile + "]";
	}
}
