package MITI.stitching.generic;

import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.stitching.Stitcher;
import MITI.stitching.StitchingObject;
import MITI.stitching.base.StitchingOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stitches by name: going down from the connection and the referenced model, each child of the
 * connection (schema, classifier, feature) is matched with the children of the object its parent
 * was matched with, as StitchingOptions.match compares them (names, schema mappings of the rule,
 * or positions for features).
 */
public abstract class GenericStitcher<T extends StitchingObject<T> & GenericStitchingObject, E extends Exception>
    extends Stitcher<T, E>
{

    public GenericStitcher(StitchingOptions options)
    {
        super(options);
    }

    /**
     * Returns the object that a synonym stands for, or the object itself if it is no synonym.
     */
    public abstract T getResolvedSynonym(T object) throws AuthenticationException, AuthorizationException, E;

    @Override
    protected void stitchChildren(T clientObject, T supplierObject) throws AuthenticationException, AuthorizationException, E
    {
        match(clientObject, supplierObject);
        stitchContents(clientObject, supplierObject);
    }

    /**
     * Matches the children of the client object with those of the supplier object, then goes down
     * each matched pair. Features are leaves unless hierarchical matching is enabled.
     */
    private void stitchContents(T clientObject, T supplierObject) throws AuthenticationException, AuthorizationException, E
    {
        Collection<T> supplierChildren = getChildren(supplierObject, true);
        for (T clientChild : getChildren(clientObject, false))
        {
            if (clientChild.isNamespace())
            {
                // a namespace of the connection (database, catalog) stands for the referenced
                // model itself
                match(clientChild, supplierObject);
                stitchContents(clientChild, supplierObject);
                continue;
            }
            if (clientChild.isSchema() && getStitchingRule().getIgnoredSchemas().contains(clientChild.getName()))
            {
                STCHU.DBG_SKIPPING_IGNORED_SCHEMA.log(clientChild.getName());
                continue;
            }
            List<T> matches = new ArrayList<T>();
            if (clientChild.isStar())
            {
                // "*" stands for every child
                matches.addAll(supplierChildren);
            }
            else
            {
                matches = findMatches(clientChild, supplierChildren);
                if (matches.isEmpty() && clientChild.isClassifier())
                {
                    // a classifier given without its schema is looked up in the schemas
                    matches = findInSchemas(clientChild, supplierChildren);
                }
            }
            if (matches.isEmpty())
            {
                if (!clientChild.isAmbiguous())
                {
                    printWarning(STCHU.WRN_MISSING_CONNECTION_OBJECT.getMessage(getPath(clientChild)));
                }
                continue;
            }
            if (matches.size() > 1 && !clientChild.isStar())
            {
                List<T> defaults = new ArrayList<T>();
                for (T match : matches)
                {
                    if (match.isDefault())
                    {
                        defaults.add(match);
                    }
                }
                if (defaults.size() == 1)
                {
                    matches = defaults;
                }
                else if (!clientChild.isAmbiguous())
                {
                    printWarning(STCHU.WRN_MULTIPLE_MATCH_CONNECTION_OBJECT.getMessage(getPath(clientChild)));
                }
            }
            for (T match : matches)
            {
                T resolved = getResolvedSynonym(match);
                match(clientChild, resolved);
                if (resolved.isReferenced())
                {
                    for (T reference : getReferences(resolved))
                    {
                        match(clientChild, reference);
                    }
                }
                if (!clientChild.isFeature() || isHierarchical())
                {
                    stitchContents(clientChild, resolved);
                }
            }
        }
    }

    private List<T> findMatches(T clientObject, Collection<T> candidates)
    {
        List<T> matches = new ArrayList<T>();
        for (T candidate : candidates)
        {
            if (isMatch(clientObject, candidate))
            {
                matches.add(candidate);
            }
        }
        return matches;
    }

    /**
     * Looks a classifier up in the schemas among the given objects: in the default schema of the
     * rule when it names one, else in every schema.
     */
    private List<T> findInSchemas(T clientObject, Collection<T> candidates) throws AuthenticationException, AuthorizationException, E
    {
        String defaultSchema = getStitchingRule().getDefaultSchema();
        List<T> matches = new ArrayList<T>();
        for (T candidate : candidates)
        {
            if (candidate.isSchema() && (defaultSchema == null || defaultSchema.equalsIgnoreCase(candidate.getName())))
            {
                matches.addAll(findMatches(clientObject, getChildren(candidate, true)));
            }
        }
        return matches;
    }

}
