/*
 * Describes one classification profile as entity ids with display names, named search groups of
 * entity ids, and sets of classifier and feature entities. Instances are cached per profile id and
 * loaded once, the first time an id is asked for. The MIR profile is tried first and the
 * repository's custom profile second. When neither exists, the profile keeps its id with an empty
 * name and empty collections.
 */
package MITI.server.services.search.profiles;

import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.repository.profiles.RepositoryProfile;
import MITI.server.services.repository.profiles.RepositoryProfiles;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

public class SearchProfile {

    /**
     * Entries are never removed, so a profile's content stays as it was loaded on first lookup.
     */
    private static TreeMap<Integer, SearchProfile> profiles = new TreeMap<Integer, SearchProfile>();

    public static SearchProfile getSearchProfile(int id) {
        SearchProfile result = null;
        // Lookup and construction both run under the map's lock, so concurrent callers for one id
        // get the same instance and loading runs at most once per id.
        synchronized (profiles) {
            result = profiles.get(id);
            if (result == null) {
                result = new SearchProfile(id);
                profiles.put(id, result);
            }
        }

        return result;
    }

    private int id = 0;
    private String name = "";
    private TreeMap<Integer, String> entities = new TreeMap<Integer, String>();
    /**
     * Only filled from MIR profiles; custom profiles never have groups.
     */
    private HashMap<String, TreeSet<Integer>> groups = new HashMap<String, TreeSet<Integer>>();
    private TreeSet<Integer> classifiers = new TreeSet<Integer>();
    private TreeSet<Integer> features = new TreeSet<Integer>();

    private SearchProfile(int id) {
        this.id = id;

        // MIR classification
        MIRProfile profile = MIRProfiler.getProfile(this.id);
        if (profile != null) {
            this.name = profile.getName();

            for (MIRProfileEntity entity : profile.getProfileEntities()) {
                this.entities.put(entity.getId(), entity.getName());

                String group = entity.getSearchGroup();
                if ((group != null) && (group.isEmpty() == false)) {
                    TreeSet<Integer> ids = this.groups.get(group);
                    if (ids == null) {
                        ids = new TreeSet<Integer>();
                        this.groups.put(group, ids);
                    }
                    ids.add(entity.getId());
                }
                // An entity flagged as both classifier and feature is recorded only as a
                // classifier.
                if (entity.isClassifier()) {
                    this.classifiers.add(entity.getId());
                } else
                if (entity.isFeature()) {
                    this.features.add(entity.getId());
                }
            }
        }
        // Custom classification
        else {
            // Fallback used only when MIR has no profile for this id.
            RepositoryProfile profile0 = RepositoryProfiles.getProfile(id);
            if (profile0 != null) {
                this.name = profile0.getProfileName();

                // The raw cast is unchecked; an element of another type fails with
                // ClassCastException inside the loop.
                for (EntityType entity : (List<EntityType>) (List) profile0.getEntityTypes()) {
                    this.entities.put(entity.getId(), entity.getDisplayName());

                    // System type 1 goes to classifiers and 2 to features; any other value leaves
                    // the entity only in the name map.
                    if (entity.getSystemType() == 1) {
                        this.classifiers.add(entity.getId());
                    } else
                    if (entity.getSystemType() == 2) {
                        this.features.add(entity.getId());
                    }
                }
            }
        }
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * A live view of the map's keys, in ascending id order.
     */
    public Collection<Integer> getEntities() {
        return this.entities.keySet();
    }

    public String getEntityName(int entity) {
        return this.entities.get(entity);
    }

    public Collection<String> getGroups() {
        return this.groups.keySet();
    }

    /**
     * Returns null for an unknown group name.
     */
    public Collection<Integer> getEntityIds(String group) {
        return this.groups.get(group);
    }

    /**
     * Read-only views that reflect the profile's own sets.
     */
    public Collection<Integer> getClassifierEntities() {
        return Collections.unmodifiableSet(this.classifiers);
    }

    public Collection<Integer> getFeatureEntities() {
        return Collections.unmodifiableSet(this.features);
    }
}
