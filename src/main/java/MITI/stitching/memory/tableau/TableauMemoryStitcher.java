/*
 * Builds the Tableau stitcher for the in-memory model out of two sub-stitchers that share one
 * cache, one link set and one set of options. One is a native-id stitcher that reads external ids
 * from connection namespaces; the other is the generic memory stitcher. This class does no
 * navigation itself. Its convert methods rewrap the MIR object behind any MIR-backed stitching
 * object in whichever wrapper type the base class or a sub-stitcher needs. Any object that is not
 * MIR-backed converts to null.
 */
package MITI.stitching.memory.tableau;

import MITI.MIRException;
import MITI.lineage.links.Links;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.stitching.StitchingObject;
import MITI.stitching.base.StitchingOptions;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.generic.GenericMemoryStitcher;
import MITI.stitching.memory.generic.GenericStitchableObject;
import MITI.stitching.memory.nativeId.NativeIdStitchableObject;
import MITI.stitching.tableau.TableauStitcher;

import java.util.Collection;

public class TableauMemoryStitcher
    extends TableauStitcher<TableauStitchableObject, NativeIdStitchableObject, GenericStitchableObject, MIRException> {
    public TableauMemoryStitcher(MIRObjectCache cache, Links links, StitchingOptions options) {
        // The Tableau-specific native-id stitcher is passed instead of the plain one, so external
        // ids come from connection namespaces rather than connection elements and features.
        super(options, new TableauNativeIdStitcher(cache, links, options), new GenericMemoryStitcher(cache, links, options));
    }

    @Override
    protected Collection<TableauStitchableObject> listChildren(TableauStitchableObject object, boolean showWarnings)
        throws AuthenticationException, AuthorizationException, MIRException {
        // Not Used
        return null;
    }

    @Override
    protected Collection<TableauStitchableObject> listReferences(TableauStitchableObject object)
        throws AuthenticationException, AuthorizationException, MIRException {
        // Not Used
        return null;
    }

    @Override
    protected String getPath(TableauStitchableObject object) throws AuthenticationException, AuthorizationException, MIRException {
        // Not Used
        return null;
    }

    @Override
    protected TableauStitchableObject convertTableau(StitchingObject<?> object) {
        // Conversion keeps the same MIR object and changes only the wrapper type; for example, a
        // GenericStitchableObject given here comes back as a TableauStitchableObject over the same
        // object.
        if (object instanceof MirStitchableObject<?>) {
            return new TableauStitchableObject(((MirStitchableObject<?>) object).getObject());
        } else {
            return null;
        }
    }

    @Override
    protected NativeIdStitchableObject convertNativeId(StitchingObject<?> object) {
        if (object instanceof MirStitchableObject<?>) {
            // This gives the native-id sub-stitcher its own wrapper over the shared MIR object.
            return new NativeIdStitchableObject(((MirStitchableObject<?>) object).getObject());
        } else {
            return null;
        }
    }

    @Override
    protected GenericStitchableObject convertGeneric(StitchingObject<?> object) {
        if (object instanceof MirStitchableObject<?>) {
            // This gives the generic sub-stitcher its own wrapper; a stitching object that is not
            // MIR-backed yields null.
            return new GenericStitchableObject(((MirStitchableObject<?>) object).getObject());
        } else {
            return null;
        }
    }
}
