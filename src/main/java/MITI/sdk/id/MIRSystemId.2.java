package MITI.sdk.id;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.id.objects.MIRObjectIdentity;

/**
 * Generate a system id of a model object and provide access to the
 * string-based unique identification of this object.
 */
public class MIRSystemId {
	/**
	 * Type of system identifiers that can be generated: native, logical,
	 * physical and random identifiers.
	 */
	public static enum Type {
		NATIVE_ID("nid"),
		LOGICAL("lid"),
		PHYSICAL("pid"),
		RANDOM("nsid");
	
		private String uri = null;
		
		Type(String uri) {
			this.uri = uri;
		}
		
		@Override
		public String toString() {
			return uri;
		}
	};
	
	
	private Type type = null;
	private String id = "";
	
	/**
	 * True if the id contains random parts.
	 */
	private boolean isRandom = false;
	
	
	/**
	 * @return True if the root model of the model's content is a directory structure model of type 4, otherwise false.
	 */
	private static boolean isDatabaseMultiModel(MIRModel model) {
		MIRContent c = model.getContent();
		if (c != null) {
			MIRModel m = c.getRootModel();
			// True only when the content's root model is a directory structure model whose type is
			// 4.
			return m instanceof MIRDirectoryStructureModel && ((MIRDirectoryStructureModel) m).getType() == 4;
		}
		return false;
	}
	
	
	/**
	 * @return True if the model is of type 4 and contains a catalog folder, otherwise false.
	 */
	private static boolean isDatabaseMultiCatalog(MIRDirectoryStructureModel model) {
		if (model.getType() == 4) {
		for (MIRFolderContent fc : model.getFolderContents()) {
				if (fc instanceof MIRFolder) {
					// Any folder whose native type is CATALOG qualifies; non-folder contents are
					// skipped.
					if (fc.getNativeType().equals("CATALOG")) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Generate the SystemId for a specific object.
	 * @param cache Cache used to resolve the ids of the content and parent.
	 * @param obj Object to generate the SystemId for.
	 */
	protected MIRSystemId(MIRSystemIdCache cache, MIRObject obj) {
		MIRObjectIdentity identity = MIRObjectIdentity.compute(obj);
		this.type = identity.type;
		
		if (identity.content != null) {
			// The id is built as content id, "##", parent id, "/", local part, giving e.g.
			// "C##P/x". A clash appends "#" and a counter value, giving "C##P/x#3".
			MIRSystemId s = cache.getObjectIdentity(identity.content);
			this.id += s.getId() + "##";
			// Randomness is inherited: if any ancestor id is random, this one is too.
			this.isRandom |= s.isRandom();
		}
		if (identity.parent != null) {
			MIRSystemId s = cache.getObjectIdentity(identity.parent);
			this.id += s.getId() + "/";
			this.isRandom |= s.isRandom;
		}
		// don't add the name if it is a multi catalog or multi model
		if (!(obj instanceof MIRDirectoryStructureModel && isDatabaseMultiCatalog((MIRDirectoryStructureModel) obj)) &&
				!(obj instanceof MIRModel && isDatabaseMultiModel((MIRModel) obj))) {
			// Multi catalog and multi model objects skip this block and keep only the ancestor
			// prefix.
			this.id += identity.localPart;
			this.isRandom |= this.type == Type.RANDOM;
			// Only ids already stored for the root model are checked. This id is not stored yet,
			// so it is never compared with itself.
			if (!cache.isUnique(obj, this)) {
				isRandom = true;
				// The suffix depends on creation order, so the id is marked random.
				this.id += "#" + cache.generateUniqueId();
			}
		}
	}
	
	
	/**
	 * @return The string system id representation.
	 */
	public String getId() {
		return id;
	}
	
	
	/**
	 * @return True if the id is random - otherwise false.
	 */
	public boolean isRandom() {
		return isRandom;
	}
	
	
	@Override
	public int hashCode() {
		// Equality and hash use only the id string. Type and isRandom are ignored.
		return id.hashCode();
	}
	
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof MIRSystemId) {
			MIRSystemId id = (MIRSystemId) o;
			return this.id.equals(id.id);
		}
		return false;
	}
}
