package MITI.stitching.memory;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.StitchingObject;

/**
 * A model object in memory seen by the stitchers. Its id is the model id and object id the MIX
 * reader gave it, so the objects to stitch come from models read through a MIX manager.
 */
public abstract class MirStitchableObject<T extends MirStitchableObject<T>> extends StitchingObject<T> {

    /**
     * Bit of the flags for an object whose stereotype is "ambiguous".
     */
    public static final int AMBIGUOUS = 1;

    protected MIRObject object;

    public MirStitchableObject(MIRObject object) {
        this.object = object;
    }

    public MIRObject getObject() {
        return object;
    }

    /**
     * Returns the stitching flags of an object (see StitchingObject): AMBIGUOUS for an object with
     * the "ambiguous" stereotype, and the lineage options of a classifier or feature.
     */
    public static int getFlags(MIRObject object) {
        int flags = 0;
        if (object instanceof MIRModelObject && "ambiguous".equals(((MIRModelObject) object).getStereotype())) {
            flags |= AMBIGUOUS;
        }
        if (object instanceof MIRClassifier) {
            flags |= ((MIRClassifier) object).getLineageOptions();
        } else if (object instanceof MIRFeature) {
            flags |= ((MIRFeature) object).getLineageOptions();
        }
        return flags;
    }

    @Override
    public ObjectIdentifier getObjectId() {
        return new ObjectIdentifier(object.getModelId(), object.getObjectId());
    }

    @Override
    public String getName() {
        return object.getName();
    }

    /**
     * The position of a feature, -1 for other objects.
     */
    @Override
    public int getPosition() {
        return object instanceof MIRFeature ? ((MIRFeature) object).getPosition() : -1;
    }

    @Override
    public int getType() {
        return object.getElementType();
    }

    @Override
    public boolean isNamespace() {
        return object instanceof MIRConnectionNamespace;
    }

    @Override
    public boolean isSchema() {
        return object instanceof MIRDataPackage && !(object instanceof MIRConnectionNamespace);
    }

    @Override
    public boolean isClassifier() {
        return object instanceof MIRClassifier;
    }

    @Override
    public boolean isHierarchy() {
        return object instanceof MIRHierarchy;
    }

    @Override
    public boolean isFeature() {
        return object instanceof MIRFeature;
    }

    @Override
    protected boolean hasFlag(int flag) {
        return (getFlags(object) & flag) != 0;
    }

    /**
     * The path set on this object, else the path of the model object.
     */
    @Override
    public String getPath() {
        String path = super.getPath();
        return path != null ? path : object.getPath();
    }

    @Override
    public String toString() {
        return object.getPath();
    }
}
