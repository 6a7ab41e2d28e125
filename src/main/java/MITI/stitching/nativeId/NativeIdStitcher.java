package MITI.stitching.nativeId;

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

/**
 * Stitches by id: each object of the connection that carries an external id is matched with the
 * objects of the referenced model whose native id is that id, whatever their names and places.
 */
public abstract class NativeIdStitcher<T extends StitchingObject<T> & NativeIdStitchingObject, E extends Exception>
    extends Stitcher<T, E>
{

    public NativeIdStitcher(StitchingOptions options)
    {
        super(options);
    }

    /**
     * Returns the default attributes of a level, which a match on the level also matches.
     */
    public abstract Collection<T> getDefaultLevelAttributes(T object) throws AuthenticationException, AuthorizationException, E;

    /**
     * Lists the objects under the given supplier object that have a native id.
     */
    protected abstract Collection<T> loadNativeIds(T object) throws AuthenticationException, AuthorizationException, E;

    /**
     * Lists the objects under the given client object that have an external id.
     */
    protected abstract Collection<T> loadExternalIds(T object) throws AuthenticationException, AuthorizationException, E;

    @Override
    protected void stitchChildren(T clientObject, T supplierObject) throws AuthenticationException, AuthorizationException, E
    {
        match(clientObject, supplierObject);
        Map<String, List<T>> nativeIds = new HashMap<String, List<T>>();
        for (T object : loadNativeIds(supplierObject))
        {
            nativeIds.computeIfAbsent(object.getNativeId(), id -> new ArrayList<T>()).add(object);
        }
        for (T object : loadExternalIds(clientObject))
        {
            List<T> matches = nativeIds.get(object.getExternalId());
            if (matches == null)
            {
                if (!object.isAmbiguous())
                {
                    printWarning(STCHU.WRN_MISSING_CONNECTION_OBJECT.getMessage(getPath(object)));
                }
                continue;
            }
            for (T match : matches)
            {
                match(object, match);
                for (T attribute : getDefaultLevelAttributes(match))
                {
                    match(object, attribute);
                }
            }
        }
    }

}
