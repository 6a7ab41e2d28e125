/*
 * Picks the type-mapping helper for an export by comparing the profile's id with a fixed set of
 * profile-id constants, and falls back to the base TypesManager when no constant matches. Either
 * constructor fixes the profile, the AtlasExportApi and the metadata origin, and getTypesManager
 * hands those same three values to whichever manager it builds. Several ids map to one manager
 * class, usually a server-level id and a database- or model-level id for the same source. Each
 * call builds a new manager, so callers that want one shared instance must keep the result
 * themselves.
 */
package MITI.bridges.atlas.export.types.managers;

import MITI.bridges.atlas.export.BabylonProfileIds;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.Profiler;

/**
 * Holds no state besides the three final fields, so getTypesManager returns a manager of the same
 * class on every call, provided the profile keeps reporting the same id.
 */
public class TypesManagerFactory {
    /**
     * Not used by the factory itself; it is only passed through to the constructor of the chosen
     * manager.
     */
    private final AtlasExportApi api;
    /**
     * Passed unchanged to every manager the factory builds, including the default one.
     */
    private final MIRMetadataOrigin origin;
    /**
     * Its id is the sole input to the choice in getTypesManager; it is set once in the constructor
     * and cannot be replaced afterwards.
     */
    private final MIRProfile profile;

    /**
     * Asks the profiler for its root profile once, here, and keeps that object, so the choice of
     * manager depends on the root profile as it stands at construction time. A null profiler fails
     * at this call with a NullPointerException.
     */
    public TypesManagerFactory(Profiler profiler, AtlasExportApi api, MIRMetadataOrigin origin) {
        this.api = api;
        this.origin = origin;
        this.profile = profiler.getRootProfile();
    }

    /**
     * Keeps the given profile as it is, with no lookup and no null check. A null profile is
     * accepted here but makes the first getProfileId call in getTypesManager throw a
     * NullPointerException.
     */
    public TypesManagerFactory(MIRProfile profile, AtlasExportApi api, MIRMetadataOrigin origin) {
        this.api = api;
        this.origin = origin;
        this.profile = profile;
    }

    /**
     * Returns a new manager for the stored profile, or a plain TypesManager when the id matches
     * none of the listed constants. The declared return type means every branch's class must be
     * assignable to TypesManager. The factory does no other setup on the returned object, so any
     * initialisation the manager needs happens in its own constructor.
     */
    public TypesManager getTypesManager() {
        if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__TERADATA_SERVER)
            return new TeradataTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__TERADATA_DATABASE)
            return new TeradataTypesManager(profile, api, origin);
        else if(profile.getProfileId() == ProfileIds.SAP_ERP_CENTRAL_COMPONENT__SAP_ERP_CENTRAL_COMPONENT)
            return new SapErpTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__APACHE_HIVE_SERVER)
            return new HiveTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__APACHE_HIVE_DATABASE)
            return new HiveTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MICROSOFT_SQLSERVER_DATABASE)
            return new AzureSqlTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MICROSOFT_SQLSERVER_SERVER)
            return new AzureSqlTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__ORACLE_SCHEMA)
            return new OracleTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__ORACLE_SERVER)
            return new OracleTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DI__SCRIPT)
            return new DMLTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DI__REPOSITORY)
            return new DMLTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__GOOGLE_BIGQUERY_DATASET)
            return new BigQueryTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__GOOGLE_BIGQUERY_PROJECT)
            return new BigQueryTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_ERWIN__ERWIN_MODEL)
            return new ErwinTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_ERWIN__ERWIN_MART)
            return new ErwinTypesManager(profile, api, origin);
        else if(profile.getProfileId() == ProfileIds.LOOKER__SERVER)
            return new LookerTypesManager(profile, api, origin);
        else if(profile.getProfileId() == ProfileIds.LOOKER__MODEL)
            return new LookerTypesManager(profile, api, origin);
        else if(profile.getProfileId() == ProfileIds.CASSANDRA__DATABASE)
            return new CassandraTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__SALESFORCE)
            return new SalesforceTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_POWERBI__POWERBI_DATASET)
            return new PowerBITypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_POWERBI__POWERBI_SERVICE)
            return new PowerBITypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__POSTGRESQL_SERVER)
            return new PostgreSqlTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__POSTGRESQL_DATABASE)
            return new PostgreSqlTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__AMAZONREDSHIFT_SERVER)
            return new AmazonRedshiftTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__AMAZONREDSHIFT_SCHEMA)
            return new AmazonRedshiftTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__IBM_DB2_UDB_SCHEMA)
            return new DB2TypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__IBM_DB2_UDB_SERVER)
            return new DB2TypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MYSQL_DATABASE)
            return new MySqlTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MYSQL_SERVER)
            return new MySqlTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SNOWFLAKE__DATABASE)
            return new SnowflakeTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SNOWFLAKE__SERVER)
            return new SnowflakeTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPHANA__DATABASE)
            return new SapHanaTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPHANA__SERVER)
            return new SapHanaTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INSTANCE)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INFOCUBE)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_AGGREGATE_CUBE)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_HYBRID_PROVIDER)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_COMPOSITE_PROVIDER)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_MULTIPROVIDER)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INFOSOURCE)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INFOSOURCE3X)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INFOOBJECT)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INFO_SPOKE)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INFOSET)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INFOSET_QUERY)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_CLASSIC_INFOSET)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_QUERY)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_QUERY_VIEW)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_OPEN_ODS)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_DATA_STORE_OBJECT)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_ADVANCED_DATA_STORE_OBJECT)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_AGGREGATION_LEVEL)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_OPEN_HUB_DESTINATION)
            return new SapBWTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_MONGODB__SERVER)
            return new MongoTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_MONGODB__COLLECTION)
            return new MongoTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_TABLEAU__SERVER)
            return new TableauServerTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_TABLEAU__WORKBOOK)
            return new TableauServerTypesManager(profile, api, origin);
        else if(profile.getProfileId() == BabylonProfileIds.MICROSOFT_BABYLON_TABLEAU__DATASOURCE)
            return new TableauServerTypesManager(profile, api, origin);

        // default case
        return new TypesManager(profile, api, origin);
    }
}
