/*
 * Builds a string id for a model object from MIRObjectIdentity.compute: the content's id plus
 * "##", then the parent's id plus "/", then a local part. Content and parent ids come from the
 * cache passed in, which may build and store them first. The random flag is set when an ancestor
 * id is random, when the local type is RANDOM, or when a collision forces a numeric suffix.
 */
package MITI.sdk.id;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.id.objects.MIRObjectIdentity;

public class MIRSystemId {

	public enum Type {
		NATIVE_ID("nid"),
		LOGICAL("lid"),
		PHYSICAL("pid"),
		RANDOM("nsid");

		private String uri = null;

		private Type(String uri) {
			this.uri = uri;
		}

		public String toString() {
			return this.uri;
		}
	}

	private Type type = null;
	private String id = "";
	private boolean isRandom = false;

	private static boolean isDatabaseMultiModel(MIRModel model) {
		MIRContent content = model.getContent();
		if (content != null) {
			MIRModel rootModel = content.getRootModel();
			// directory structure type 4 is a database
			if (rootModel instanceof MIRDirectoryStructureModel && ((MIRDirectoryStructureModel)rootModel).getType() == 4) {
				return true;
			}
		}
		return false;
	}

	private static boolean isDatabaseMultiCatalog(MIRDirectoryStructureModel model) {
		if (model.getType() == 4) {
			for (MIRFolderContent folderContent : model.getFolderContents()) {
				if (folderContent instanceof MIRFolder && folderContent.getNativeType().equals("CATALOG")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Example: content id "c", parent id "p" and local part "[3]x" give "c##p/[3]x". If the root
	 * model's map already holds that id, it becomes "c##p/[3]x#1" and isRandom is set. Database
	 * connections with several catalogs or schemas get no local part and skip the uniqueness
	 * check.
	 */
	protected MIRSystemId(MIRSystemIdCache cache, MIRObject object) {
		MIRObjectIdentity identity = MIRObjectIdentity.compute(object);
		this.type = identity.type;
		if (identity.content != null) {
			MIRSystemId id = cache.getObjectIdentity(identity.content);
			this.id += id.getId()+"##";
			this.isRandom |= id.isRandom();
		}
		if (identity.parent != null) {
			MIRSystemId id = cache.getObjectIdentity(identity.parent);
			this.id += id.getId()+"/";
			this.isRandom |= id.isRandom;
		}
		//DB connection multi catalog
		if( (object instanceof MIRDirectoryStructureModel && isDatabaseMultiCatalog((MIRDirectoryStructureModel)object)) ||
				//DB connection multi schema
				(object instanceof MIRModel && isDatabaseMultiModel((MIRModel)object))) {
			// Do nothing ...
		} else {
			this.id += identity.localPart;
			this.isRandom |= (this.type == Type.RANDOM);
			if (!cache.isUnique(object, this)) {
				this.isRandom = true;
				this.id += "#"+cache.generateUniqueId();
			}
		}
	}

	public String getId() {
		return this.id;
	}

	public boolean isRandom() {
		return this.isRandom;
	}

	public int hashCode() {
		return this.id.hashCode();
	}

	/**
	 * Compares only the id string, so type and the random flag never affect equality, matching
	 * hashCode.
	 */
	public boolean equals(Object object) {
		if (object instanceof MIRSystemId) {
			MIRSystemId id = (MIRSystemId)object;
			return this.id.equals(id.id);
		} else {
			return false;
		}
	}
}
