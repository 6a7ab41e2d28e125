/*
 * Matches a source parent's connections, and the objects under them, against a destination
 * parent's. The destination side is indexed first: connections by name, and their objects by both
 * name and alternate name. A named source connection is matched to the destination connection with
 * the same name, and then its objects are matched by exact name. Objects under an unnamed source
 * connection are matched by external id, first against the object index and then against whole
 * connections; star objects match everything. An unmatched object that is not ambiguous triggers a
 * warning.
 */
package MITI.stitching.microstrategy;

import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.stitching.Stitcher;
import MITI.stitching.StitchingObject;
import MITI.stitching.base.StitchingOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MicrostrategyStitcher<T extends StitchingObject<T> & MicrostrategyStitchingObject, E extends Exception>
    extends Stitcher<T, E> {
    public MicrostrategyStitcher(StitchingOptions options) {
        super(options);
    }

    @Override
    protected void stitchChildren(T sourceParent, T destinationParent) throws AuthenticationException, AuthorizationException, E {
        // The parents are matched before any child, whatever happens below.
        match(sourceParent, destinationParent);
        Collection<T> sourceChildren = getChildren(sourceParent, false);
        Collection<T> destinationChildren = getChildren(destinationParent, true);
        Map<String, List<T>> destinationObjects = new HashMap<String, List<T>>();
        Map<String, T> destinationConnections = new HashMap<String, T>();
        for (T destinationChild : destinationChildren) {
            // When two destination connections share a name, the later one replaces the earlier
            // one in this map.
            destinationConnections.put(destinationChild.getName(), destinationChild);
            // Every destination object is indexed under its name, and a list is kept because
            // several objects may share one key.
            for (T destinationObject : getChildren(destinationChild, true)) {
                String name = destinationObject.getName();
                List<T> objects = destinationObjects.get(name);
                if (objects == null) {
                    objects = new ArrayList<T>();
                    destinationObjects.put(name, objects);
                }
                objects.add(destinationObject);
                String alternateName = ((MicrostrategyStitchingObject) destinationObject).getAlternateName();
                // An empty alternate name, or one equal to the name, is skipped so the object is
                // not listed twice under one key; with name "Sales" and alternate "SALES_T" it is
                // stored under both keys.
                if (!alternateName.isEmpty() && !alternateName.equals(name)) {
                    List<T> alternateObjects = destinationObjects.get(alternateName);
                    if (alternateObjects == null) {
                        alternateObjects = new ArrayList<T>();
                        destinationObjects.put(alternateName, alternateObjects);
                    }
                    alternateObjects.add(destinationObject);
                }
            }
        }
        for (T sourceChild : sourceChildren) {
            if (sourceChild.getName().isEmpty()) {// Unnamed source: match its children by external id against all destinations
                for (T sourceObject : getChildren(sourceChild, false)) {
                    // A star object is matched to every object of every destination connection.
                    if (sourceObject.isStar()) {
                        for (T destinationChild : destinationConnections.values()) {
                            for (T destinationObject : getChildren(destinationChild, true)) {
                                match(sourceObject, destinationObject);
                            }
                        }
                    } else {
                        String externalId = ((MicrostrategyStitchingObject) sourceObject).getExternalId();
                        // The external id is looked up in the object index, so it can hit either
                        // an object's name or its alternate name.
                        List<T> destinationObjectsSet = destinationObjects.get(externalId);
                        if (destinationObjectsSet != null) {
                            for (T destinationObject : destinationObjectsSet) {
                                match(sourceObject, destinationObject);
                            }
                        } else {
                            // If no object matches, the external id is tried as a connection name,
                            // and every object of that connection is matched.
                            T destinationConnectionObject = destinationConnections.get(externalId);
                            if (destinationConnectionObject != null) {
                                for (T destinationObject : getChildren(destinationConnectionObject, true)) {
                                    match(sourceObject, destinationObject);
                                }
                            } else if (!sourceObject.isAmbiguous()) {
                                printWarning(STCHU.WRN_MISSING_CONNECTION_OBJECT.getMessage(new Object[]{getPath(sourceObject)}));
                            }
                        }
                    }
                }
            } else {
                // A named source connection with no same-named destination connection is skipped
                // without matching or warning.
                T destinationConnectionObject = destinationConnections.get(sourceChild.getName());
                if (destinationConnectionObject != null) {
                    match(sourceChild, destinationConnectionObject);
                    for (T sourceObject : getChildren(sourceChild, false)) {
                        boolean matchFound = false;
                        for (T destinationObject : getChildren(destinationConnectionObject, true)) {
                            // The comparison is exact and case-sensitive and ignores alternate
                            // names; every destination object with an equal name is matched, not
                            // just the first.
                            if (sourceObject.getName().equals(destinationObject.getName())) {
                                matchFound = true;
                                match(sourceObject, destinationObject);
                            }
                        }
                        // The warning fires only when no destination object matched and the source
                        // object is not ambiguous.
                        if (!matchFound && !sourceObject.isAmbiguous()) {
                            printWarning(STCHU.WRN_MISSING_CONNECTION_OBJECT.getMessage(new Object[]{getPath(sourceObject)}));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected Collection<T> listReferences(T object) {
        return null;
    }

}
