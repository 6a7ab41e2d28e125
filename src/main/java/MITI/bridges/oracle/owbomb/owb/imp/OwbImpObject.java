/*
 * Base class for objects imported from OWB and kept in a map tree, each holding its owner, the OWB
 * engine, and the physical name, business name, description and update timestamp read from the
 * source. The three-argument constructor stores the physical name, asks retrieveOwbProperties for
 * description and business name, and uses the physical name as business name when none arrives.
 * The nested search keys each carry one lookup value, but compare here reads only the
 * physical-name key and passes any other to the parent. processNode runs mapToMir and records its
 * result; subclasses override retrieveOwbProperties and mapToMir, whose defaults return null and
 * true.
 */
package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.atreemap.MapObject;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRDate;

public abstract class OwbImpObject extends MapObject
{
    /**
     * Key matched against the physical name, ignoring case, by compare below; the key's imvCompare
     * flag decides whether a match or a mismatch counts as found.
     */
    public static class SearchKeyBySrcOwbPhysicalName extends MapSearchKey
    {
        protected final String imvSrcOwbPhysicalName;

        public SearchKeyBySrcOwbPhysicalName (final String pSrcOwbPhysicalName,
                                              final boolean pCompare)
        {
            super (pCompare);
            this.imvSrcOwbPhysicalName = pSrcOwbPhysicalName;
        }


        public SearchKeyBySrcOwbPhysicalName (final String pSrcOwbPhysicalName)
        {
            // The one-argument form sets pCompare to true, so only objects whose name matches are
            // found.
            this (pSrcOwbPhysicalName, true);
        }
    }

    /**
     * compare in this class does not read this key and hands it to super.compare, so its matching
     * comes from the parent or from a subclass override.
     */
    public static class SearchKeyByModelPathId extends MapSearchKey
    {
        protected final String imvSrcModelPathId;

        public SearchKeyByModelPathId (final String pSrcModelPathId,
                                              final boolean pCompare)
        {
            super (pCompare);
            this.imvSrcModelPathId = pSrcModelPathId;
        }


        public SearchKeyByModelPathId (final String pSrcModelPathId)
        {
            this (pSrcModelPathId, true);
        }
    }

    public static class SearchKeyBySrcDbCatalogName extends MapSearchKey
    {
        protected final String imvSrcDbCatalogName;

        public SearchKeyBySrcDbCatalogName (final String pSrcDbCatalogName,
                                            final boolean pCompare)
        {
            super (pCompare);
            this.imvSrcDbCatalogName = pSrcDbCatalogName;
        }


        public SearchKeyBySrcDbCatalogName (final String pSrcDbCatalogName)
        {
            this (pSrcDbCatalogName, true);
        }
    }

    public static class SearchKeyBySrcDbSchemaName extends MapSearchKey
    {
        protected final String imvSrcDbSchemaName;

        public SearchKeyBySrcDbSchemaName (final String pSrcDbSchemaName,
                                           final boolean pCompare)
        {
            super (pCompare);
            this.imvSrcDbSchemaName = pSrcDbSchemaName;
        }


        public SearchKeyBySrcDbSchemaName (final String pSrcDbSchemaName)
        {
            this (pSrcDbSchemaName, true);
        }
    }

    /**
     * Like the keys above, this position key is not read by compare in this class.
     */
    public static class SearchKeyBySrcPosition extends MapSearchKey
    {
        protected final short imvPosition;

        public SearchKeyBySrcPosition (final short pPosition,
                                       final boolean pCompare)
        {
            super (pCompare);
            this.imvPosition = pPosition;
        }

        public SearchKeyBySrcPosition (final short pPosition)
        {
            this (pPosition, true);
        }
    }

    /**
     * The field starts as the undefined type 0, but both constructors overwrite it with the
     * caller's type code, one of the constants below.
     */
    public static class SearchKeyByIsDstMirObjCreated extends MapSearchKey
    {
        /**
         * Undefined MIR object type.
         */
        public static final int smcDstMirObjectUndefType = 0;
        /**
         * MIRObject type.
         */
        public static final int smcDstMirObjectType = 1;
        /**
         * MIRDatabaseCatalog type.
         */
        public static final int smcDstMirDatabaseCatalogType = 2;
        /**
         * MIRDatabaseSchema type.
         */
        public static final int smcDstMirDatabaseSchemaType = 3;
        /**
         * MIROlapSchema type.
         */
        public static final int smcDstMirOlapSchemaType = 4;

        /** Type of the object to search. */
        public int imvDstMirObjectType = smcDstMirObjectUndefType;

        public SearchKeyByIsDstMirObjCreated (final int pDstMirObjectType,
                                              final boolean pCompare)
        {
            super (pCompare);
            this.imvDstMirObjectType = pDstMirObjectType;
        }


        public SearchKeyByIsDstMirObjCreated (final int pDstMirObjectType)
        {
            this (pDstMirObjectType, true);
        }
    }

    /**
     * Carries an operator group attribute role; compare in this class passes it to the parent.
     */
    public static class SearchKeyByAttributeRole extends MapSearchKey
    {
        /** Operator Group Attribute Role */
        public OwbImpProject.Folder.MappingModel.Operator.Group.Attribute.eAttributeRole imvAttributeRole;

        public SearchKeyByAttributeRole (final OwbImpProject.Folder.MappingModel.Operator.Group.Attribute.eAttributeRole pAttributeRole,
                                         final boolean pCompare)
        {
            super (pCompare);
            this.imvAttributeRole = pAttributeRole;
        }

        public SearchKeyByAttributeRole (final OwbImpProject.Folder.MappingModel.Operator.Group.Attribute.eAttributeRole pAttributeRole)
        {
            this (pAttributeRole, true);
        }
    }

    /** OWB engine */
    protected OwbEngine imvOwbEngine = null;
    /** OWB object physical name */
    protected String imvSrcOwbPhysicalName = "";
    /** OWB object business name */
    protected String imvSrcOwbBusinessName = "";
    /** OWB object description */
    protected String imvSrcOwbDescription = "";
    /** Update_Timestamp property */
    protected MIRDate imvSrcUpdateTimestamp = new MIRDate(0L);


    /**
     * This form leaves the physical, business and description names as empty strings, so
     * getOwbPath ends in a bare backslash for such a node.
     */
    public OwbImpObject (final OwbImpObject pOwner,
                         final OwbEngine pOwbEngine)
        throws MIRException
    {
        super (pOwner);
        this.imvOwbEngine = pOwbEngine;
    }

    public OwbImpObject (final OwbImpObject pOwner,
                         final OwbEngine pOwbEngine,
                         final String pSrcOwbPhysicalName)
        throws MIRException
    {
        this (pOwner, pOwbEngine);

        this.imvOwbEngine = pOwbEngine;

        //
        // Retrieve OWB object properties
        //
        this.imvSrcOwbPhysicalName = pSrcOwbPhysicalName;

        // The physical name is set before this try, so the failure log in the catch can name the
        // object.
        try
        {
            String[] lvValues = this.retrieveOwbProperties ("DESCRIPTION,BUSINESS_NAME");
            // Values are used only when at least two come back, in the requested order: index 0 is
            // the description, index 1 the business name; otherwise both fields keep their
            // defaults.
            if (lvValues != null && lvValues.length >= 2)
            {
                this.imvSrcOwbDescription = lvValues[0];
                this.imvSrcOwbBusinessName = lvValues[1];
            }
        }
        catch (MIRException lvException)
        {
            // A failed lookup is only logged, so construction still completes with the default
            // values.
            MBC_OWB.MSG_ID_CANNOT_RETRIVE.log (new Object[] {"OWB Object: ", this.getSrcOwbPhysicalName()});
        }

        // Fall back to the physical name when no business name is set
        if (this.imvSrcOwbBusinessName.length() == 0)
        {
            // For example, physical name "EMP" with an empty business name gives business name
            // "EMP".
            this.imvSrcOwbBusinessName = this.imvSrcOwbPhysicalName;
        }
    }


    public boolean compare (MapSearchKey pSearchKey)
    {
        boolean lvRetlt;

        if (pSearchKey instanceof SearchKeyBySrcOwbPhysicalName)
        {
            // Example: key "emp" against physical name "EMP" gives compareToIgnoreCase 0, so true;
            // with imvCompare true the result stays true, with false it becomes false.
            lvRetlt = ((SearchKeyBySrcOwbPhysicalName)pSearchKey).imvSrcOwbPhysicalName.compareToIgnoreCase(this.imvSrcOwbPhysicalName) == 0;
            lvRetlt = (lvRetlt == pSearchKey.imvCompare);
        }
        else
        {
            lvRetlt = super.compare (pSearchKey);
        }

        return (lvRetlt);
    }

    /***
     * Retrieve OWB object properties by name.
     * @param pProperties string contains comma separated list of property names
     * @return array of string value for requested properties, or null
     * @throws MIRException
     */
    public String[] retrieveOwbProperties (String pProperties)
        throws MIRException
    {
        // The default returns null, so a base object keeps an empty description and takes its
        // physical name as business name.
        return null;
    }


    public String getSrcOwbBusinessName ()
    {
        return this.imvSrcOwbBusinessName;
    }

    public String getSrcOwbPhysicalName ()
    {
        return this.imvSrcOwbPhysicalName;
    }


    public String getOwbPath ()
    {
        // Builds the path recursively from the root, each level adding a backslash and its
        // physical name: a root "PROJ" owning "F" gives "\PROJ\F". The cast assumes the owner is
        // an OwbImpObject, as the constructors take.
        return (this.getOwner() != null ? ((OwbImpObject)this.getOwner()).getOwbPath() : "") + "\\" + this.getSrcOwbPhysicalName ();
    }


    /***
     * Process the Physical Node.
     * @return the progress of message.
     * @throws MIRException
     */
    public int processNode ()
        throws MIRException
    {
        /** Count of the progress of message. */
        Progress lvProgress = new Progress ();

        // Flag if a (tree) node is completely processed.
        this.imvIsNodeCompleted = this.imvIsNodeSuccess = this.mapToMir(lvProgress);

        // Both flags get the same mapToMir result, so a false return marks the node neither
        // completed nor successful; the returned count is whatever mapToMir added to the new
        // Progress.
        return (lvProgress.imvProgress);
    }


    public boolean mapToMir(Progress pProgress)
        throws MIRException
    {
        // The default maps nothing, leaves the progress count untouched and reports success.
        return true;
    }

}
