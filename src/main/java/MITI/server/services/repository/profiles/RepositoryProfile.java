package MITI.server.services.repository.profiles;

import MITI.server.services.common.external.EntityType;

import java.util.List;

/**
 * A profile of the repository: its name and the entity types it defines.
 */
public class RepositoryProfile {

	private String profileName;
	private List<EntityType> entityTypes;

	public RepositoryProfile(String profileName, List<EntityType> entityTypes) {
		this.profileName = profileName;
		this.entityTypes = entityTypes;
	}

	public String getProfileName() {
		return profileName;
	}

	public List<EntityType> getEntityTypes() {
		return entityTypes;
	}
}
