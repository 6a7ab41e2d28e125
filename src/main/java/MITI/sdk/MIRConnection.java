package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Class MIRConnection.
 */
@SuppressWarnings("unused")
public class MIRConnection extends MIRObject {

    /**
     * Default constructor.
     */
    public MIRConnection() {
    }


    /**
     * Copy constructor.
     * @param element Element to copy from.
     */
    public MIRConnection(final MIRConnection element) {
        // Copying goes through setFrom, so a copy gets the attribute values but none of the links
        // to ClientContent, ConfigurationModel, StitchingImpl or SupplierStoreContent.
        setFrom(element);
    }


    /**
     * Creates a clone of this object, by invoking the copy constructor.
     * @return Clone of this object.
     */
    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Object clone() {
        // This always creates a MIRConnection, even when called on a subclass instance that does
        // not override clone.
        return new MIRConnection(this);
    }


    /**
     * Returns the element type of this object.
     * @return MIRConnection element type.
     */
    @Override
    public short getElementType() {
        // Must stay equal to the code tested in setFrom and registered in staticGetMetaClass.
        return MIRElementType.CONNECTION;
    }


    /**
     * Sets this object's attributes and links from the given object.
     * This method is used for Copy operations and thus does not copy this object's parent links.
     * @param element Element to set from.
     */
    @Override
    public void setFrom(final MIR_Object element) {
        super.setFrom(element);

        // Attributes are copied only from a Connection or a subtype; any other source contributes
        // only superclass state.
        if (element.isInstanceOf(MIRElementType.CONNECTION)) {
            setMatchingRule(((MIRConnection) element).getMatchingRule());
            setRules(((MIRConnection) element).getRules());
            setUsage(((MIRConnection) element).getUsage());
        }
    }

    /**
     * Returns the unique parent of this object, when that exists.
     * @return Parent (ClientContent or other), or <code>null</code> when connection is not associated to a ClientContent or when some other linked object is the parent.
     */
    @Override
    public MIRObject getParent() {
        // A linked ClientContent takes precedence as parent. Otherwise the superclass decides,
        // which may also be null.
        if (hasClientContent != null) {
            return hasClientContent;
        }
        return super.getParent();
    }


    /**
     * Returns the number of parents of this object.
     * @return Number of parents of this object.
     */
    @Override
    public int getParentCount() {
        // Only ClientContent adds to the superclass count. The other three links are never counted
        // as parents.
        return (hasClientContent != null ? 1 : 0) + super.getParentCount();
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Attribute: MatchingRule
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * MatchingRule attribute.
     */
    protected transient short aMatchingRule = 0;


    /**
     * Sets the value of the MatchingRule attribute.
     * @param aMatchingRule MatchingRule attribute value.
     */
    public final void setMatchingRule(final short aMatchingRule) {
        this.aMatchingRule = aMatchingRule;
    }

    /**
     * Returns the value of the MatchingRule attribute.
     * @return MatchingRule attribute value; or its default "0" value when no relevant attribute value has been set.
     */
    public final short getMatchingRule() {
        return aMatchingRule;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Attribute: Rules
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * Rules attribute.
     */
    protected transient String aRules = "";


    /**
     * Sets the value of the Rules attribute.
     * @param aRules Rules attribute value. If set to <code>null</code>, then the attribute value will be set to its default "" value instead.
     */
    public final void setRules(final String aRules) {
        // Null is stored as "", so getRules never returns null.
        if (aRules == null) {
            this.aRules = "";
        } else {
            this.aRules = aRules;
        }
    }

    /**
     * Returns the value of the Rules attribute.
     * @return Rules attribute value; or its default "" value when no relevant attribute value has been set.
     */
    public final String getRules() {
        return aRules;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Attribute: Usage
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * Usage attribute.
     */
    protected transient byte aUsage = 0;


    /**
     * Sets the value of the Usage attribute.
     * @param aUsage Usage attribute value.
     */
    public final void setUsage(final byte aUsage) {
        this.aUsage = aUsage;
    }

    /**
     * Returns the value of the Usage attribute.
     * @return Usage attribute value; or its default "0" value when no relevant attribute value has been set.
     */
    public final byte getUsage() {
        return aUsage;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Link: ClientContent
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * ClientContent link.
     */
    protected transient MIRContent hasClientContent = null;


    /**
     * Adds a ClientContent to this Connection.
     * @param hasClientContent The ClientContent to be added.
     */
    public final void addClientContent(final MIRContent hasClientContent) {
        if (hasClientContent == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Connection", "ClientContent"}));
        }
        if (hasClientContent._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Connection", "ClientContent"}));
        }
        // Each link here is single-valued. Re-adding the same content is CANNOT_ADD_TWICE; a
        // different content while one is set is ALREADY_LINKED.
        if (this.hasClientContent != null) {
            if (this.hasClientContent._equals(hasClientContent)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Connection", "ClientContent"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Connection", "ClientContent"}));
        }
        // The content side holds many connections and checks names, so this connection's name must
        // be free there. The check runs before either side changes; an absent collection cannot
        // collide.
        if (hasClientContent.clientOfConnections != null && !hasClientContent._allowName(hasClientContent.clientOfConnections, this)) {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Content", hasClientContent.getPath(), "ClientOfConnection", "Object", this.getName()}));
        }
        // The field is set before the connection is added to the content's collection, which is
        // created on demand.
        this.hasClientContent = hasClientContent;
        hasClientContent.getClientOfConnectionCollection().add(this);
    }

    /**
     * Returns the ClientContent.
     * @return The ClientContent, or null if ClientContent has not been set.
     */
    public final MIRContent getClientContent() {
        return hasClientContent;
    }

    /**
     * Removes the ClientContent.
     * @return <code>true</code> if succeeded.
     *         <code>false</code> if ClientContent not found.
     */
    public final boolean removeClientContent() {
        if (hasClientContent != null) {
            // This assumes that a non-null hasClientContent means this connection is in its
            // clientOfConnections. The collection is reset to null once empty, mirroring its
            // creation on demand.
            hasClientContent.clientOfConnections.remove(this);
            if (hasClientContent.clientOfConnections.isEmpty()) {
                hasClientContent.clientOfConnections = null;
            }
            hasClientContent = null;
            return true;
        }
        return false;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Link: ConfigurationModel
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * ConfigurationModel link.
     */
    protected transient MIRConfigurationModel hasConfigurationModel = null;


    /**
     * Adds a ConfigurationModel to this Connection.
     * @param hasConfigurationModel The ConfigurationModel to be added.
     */
    public final void addConfigurationModel(final MIRConfigurationModel hasConfigurationModel) {
        if (hasConfigurationModel == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Connection", "ConfigurationModel"}));
        }
        if (hasConfigurationModel._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Connection", "ConfigurationModel"}));
        }
        // As with ClientContent, an existing different model must be removed first. No name check
        // is made against the model's collection.
        if (this.hasConfigurationModel != null) {
            if (this.hasConfigurationModel._equals(hasConfigurationModel)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Connection", "ConfigurationModel"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Connection", "ConfigurationModel"}));
        }
        this.hasConfigurationModel = hasConfigurationModel;
        hasConfigurationModel.getIgnoredConnectionCollection().add(this);
    }

    /**
     * Returns the ConfigurationModel.
     * @return The ConfigurationModel, or null if ConfigurationModel has not been set.
     */
    public final MIRConfigurationModel getConfigurationModel() {
        return hasConfigurationModel;
    }

    /**
     * Removes the ConfigurationModel.
     * @return <code>true</code> if succeeded.
     *         <code>false</code> if ConfigurationModel not found.
     */
    public final boolean removeConfigurationModel() {
        if (hasConfigurationModel != null) {
            // This relies on the model's ignoredConnections holding this connection whenever
            // hasConfigurationModel is set; the collection returns to null once empty.
            hasConfigurationModel.ignoredConnections.remove(this);
            if (hasConfigurationModel.ignoredConnections.isEmpty()) {
                hasConfigurationModel.ignoredConnections = null;
            }
            hasConfigurationModel = null;
            return true;
        }
        return false;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Link: StitchingImpl
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * StitchingImpl link.
     */
    protected transient MIRStitchingImpl hasStitchingImpl = null;


    /**
     * Adds a StitchingImpl to this Connection.
     * @param hasStitchingImpl The StitchingImpl to be added.
     */
    public final void addStitchingImpl(final MIRStitchingImpl hasStitchingImpl) {
        if (hasStitchingImpl == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Connection", "StitchingImpl"}));
        }
        if (hasStitchingImpl._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Connection", "StitchingImpl"}));
        }
        if (this.hasStitchingImpl != null) {
            if (this.hasStitchingImpl._equals(hasStitchingImpl)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Connection", "StitchingImpl"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Connection", "StitchingImpl"}));
        }
        this.hasStitchingImpl = hasStitchingImpl;
        // A StitchingImpl holds many connections, so no back-link check is needed, only this
        // side's single field.
        hasStitchingImpl.getConnectionCollection().add(this);
    }

    /**
     * Returns the StitchingImpl.
     * @return The StitchingImpl, or null if StitchingImpl has not been set.
     */
    public final MIRStitchingImpl getStitchingImpl() {
        return hasStitchingImpl;
    }

    /**
     * Removes the StitchingImpl.
     * @return <code>true</code> if succeeded.
     *         <code>false</code> if StitchingImpl not found.
     */
    public final boolean removeStitchingImpl() {
        if (hasStitchingImpl != null) {
            // This is the reverse of addStitchingImpl; the same non-null-implies-member rule
            // applies.
            hasStitchingImpl.connections.remove(this);
            if (hasStitchingImpl.connections.isEmpty()) {
                hasStitchingImpl.connections = null;
            }
            hasStitchingImpl = null;
            return true;
        }
        return false;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Link: SupplierStoreContent
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * SupplierStoreContent link.
     */
    protected transient MIRStoreContent hasSupplierStoreContent = null;


    /**
     * Adds a SupplierStoreContent to this Connection.
     * @param hasSupplierStoreContent The SupplierStoreContent to be added.
     */
    public final void addSupplierStoreContent(final MIRStoreContent hasSupplierStoreContent) {
        if (hasSupplierStoreContent == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Connection", "SupplierStoreContent"}));
        }
        if (hasSupplierStoreContent._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Connection", "SupplierStoreContent"}));
        }
        if (this.hasSupplierStoreContent != null) {
            if (this.hasSupplierStoreContent._equals(hasSupplierStoreContent)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Connection", "SupplierStoreContent"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Connection", "SupplierStoreContent"}));
        }
        this.hasSupplierStoreContent = hasSupplierStoreContent;
        // No name check is made against the store content's supplier collection, unlike the
        // ClientContent link.
        hasSupplierStoreContent.getSupplierOfConnectionCollection().add(this);
    }

    /**
     * Returns the SupplierStoreContent.
     * @return The SupplierStoreContent, or null if SupplierStoreContent has not been set.
     */
    public final MIRStoreContent getSupplierStoreContent() {
        return hasSupplierStoreContent;
    }

    /**
     * Removes the SupplierStoreContent.
     * @return <code>true</code> if succeeded.
     *         <code>false</code> if SupplierStoreContent not found.
     */
    public final boolean removeSupplierStoreContent() {
        if (hasSupplierStoreContent != null) {
            // This is the reverse of addSupplierStoreContent; an emptied collection is reset to
            // null.
            hasSupplierStoreContent.supplierOfConnections.remove(this);
            if (hasSupplierStoreContent.supplierOfConnections.isEmpty()) {
                hasSupplierStoreContent.supplierOfConnections = null;
            }
            hasSupplierStoreContent = null;
            return true;
        }
        return false;
    }


    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //
    // Meta class: Connection
    // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // //

    /**
     * MIRConnection metaclass object.
     */
    private static MIRMetaClass _metaClass = staticGetMetaClass();

    /**
     * Returns the MIRMetaClass object corresponding to the MIRConnection object class.
     * @return MIRMetaClass object.
     */
    public static MIRMetaClass staticGetMetaClass() {
        // The metaclass is built only once. The MIRObject metaclass is obtained first so it exists
        // as the parent. The code 213 must match getElementType.
        if (_metaClass == null) {
            _metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.CONNECTION, "Connection", false);
            // Usage values are tied to MIRConnectionUsageType. The defaults here must match the
            // field initialisers: 0, 0 and "".
            new MIRMetaAttribute(_metaClass, (short) 0x0188, "Usage", "java.lang.Byte", MIRConnectionUsageType.class, (byte) 0);
            new MIRMetaAttribute(_metaClass, (short) 0x01AE, "MatchingRule", "java.lang.Short", null, (short) 0);
            new MIRMetaAttribute(_metaClass, (short) 0x01BE, "Rules", "java.lang.String", null, "");

            // All four links are held as single fields and all pass true; keep this flag in step
            // if a link becomes a collection.
            new MIRMetaLink(_metaClass, (short) 0x0327, "ClientContent", true, (byte) 2, (short) 159, (short) 0x032D);
            new MIRMetaLink(_metaClass, (short) 0x03DE, "ConfigurationModel", true, (byte) 1, (short) 274, (short) 0x03DD);
            new MIRMetaLink(_metaClass, (short) 0x03CB, "StitchingImpl", true, (byte) 0, (short) 293, (short) 0x03CD);
            new MIRMetaLink(_metaClass, (short) 0x0390, "SupplierStoreContent", true, (byte) 0, (short) 295, (short) 0x0392);
        }
        return _metaClass;
    }

    /**
     * Returns the MIRMetaClass object corresponding to this object's class.
     * @return MIRMetaClass object.
     */
    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    /**
     * Checks that the name for this element is valid, by calling the _allowName
     * method of all the collections that this element is in.
     * @return <code>true</code> when name is valid, <code>false</code> otherwise.
     */
    @Override
    protected boolean _isValidName() {
        // Only the ClientContent collection enforces names here, matching the single name check in
        // addClientContent.
        if (hasClientContent != null && !hasClientContent._allowName(hasClientContent.clientOfConnections, this)) {
            return false;
        }
        return super._isValidName();
    }


    /**
     * Rename the element. Overridden to rename it in all the collections it is a member of.
     * @param name New name for this element.
     */
    @Override
    protected void _rename(final String name) {
        // The rename is passed to every collection holding this connection, not only the
        // name-checked one, so none keeps the element under its old name. This runs before the
        // superclass rename.
        if (hasClientContent != null) {
            hasClientContent.clientOfConnections.rename(this, name);
        }
        if (hasConfigurationModel != null) {
            hasConfigurationModel.ignoredConnections.rename(this, name);
        }
        if (hasStitchingImpl != null) {
            hasStitchingImpl.connections.rename(this, name);
        }
        if (hasSupplierStoreContent != null) {
            hasSupplierStoreContent.supplierOfConnections.rename(this, name);
        }
        super._rename(name);
    }
}
