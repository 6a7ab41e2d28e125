/*
 * Imports one Essbase database outline into a MIR store model, and also supports connection tests
 * and browsing of applications and databases. Each public entry point (run, browse, test) first
 * copies the bridge options into the s_ fields, then connects and signs on, does its work, and
 * disconnects in a finally block. run looks up the named application and cube, and importCube
 * builds the model, OLAP schema and cube before walking the outline's dimensions.
 * Accounts-category dimensions become measures on the cube, and other dimensions become MIR
 * dimensions linked to it. Types are made by the converter that connect creates and are cached by
 * name in the current model, so connect must come before any type import.
 */
package MITI.bridges.hyperion.essbase.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRHyperionEssbase9.MBI_HESS;
import MITI.sdk.MIRAggregationOperatorType;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.metadata.IEssCubeOutline;
import com.essbase.api.metadata.IEssDimension;
import com.essbase.api.metadata.IEssMember;
import com.essbase.api.session.IEssbase;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MIRHyperionEssbaseImport extends JavaBridge implements ModelImport, ModelTest, Browse
{
   /**
    * Filled by decodeOptions and read by connect and the lookup and import methods; they stay
    * empty strings until decodeOptions runs.
    */
   private String s_provider = "";
   private String s_olapServer = "";
   private String s_userName = "";
   private String s_password = "";
   private String s_application = "";
   private String s_database = "";
   
   /**
    * Native type tag that browseApplications sets on each application entry.
    */
   private static final String NATIVE_TYPE_APPLICATION = "Application";
   private static final String NATIVE_TYPE_DATABASE = "Database";

   /**
    * Set by connect and reset to null by disconnect; every method that queries the server assumes
    * connect succeeded.
    */
   private IEssbase essbaseClient = null;
   private IEssOlapServer olapServer = null;
   /**
    * Created once per instance; the browse methods add entries to this same object and return it.
    */
   private MIRDirectoryStructureModel directoryStructure = new MIRDirectoryStructureModel();
   /**
    * model, olapSchema and cube are replaced by each importCube call; getBaseType and
    * importDataType add types to model, so it must be set before they run.
    */
   private MIRStoreModel model = null;
   private MIROlapSchema olapSchema = null;
   private MIRCube cube = null;

   /**
    * Created in connect; importDataType depends on it.
    */
   private MIRDataTypeConverter dataTypeConverter;

   // Cache for types which appear many times...
   private HashMap<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();

   /**
    * Connect to the OLAP server.
    *
    * @throws MIRException
    */
   private void connect() throws MIRException
   {
      // create a MIRDataTypeConverter to use
      MIRDataStoreVersion dataStoreVersion = new MIRDataStoreVersion("ORACLE HYPERION ESSBASE", 9, 0, 0);
      // The converter maps Essbase type names to MIR derived types for the data store version
      // built on the line above.
      dataTypeConverter = new MIRDataTypeConverter(dataStoreVersion, "ORACLE HYPERION ESSBASE");
      
      MBI_HESS.CONNECTING_TO_SERVER.log();

      try
      {
         // create the Essbase API instance for the requested API version
         essbaseClient = IEssbase.Home.create("9.3.1");
         // Signs on through the provider with the user name and password, then gets the named
         // server object from the session; the connect call below opens the connection.
         olapServer = (essbaseClient.signOn(s_userName, s_password, false, null, s_provider)).getOlapServer(s_olapServer);

         olapServer.connect();
         String omsVersion = essbaseClient.getApiVersion();
         MBI_HESS.CONNECTED_TO_SERVER.log(olapServer.getName(), omsVersion);
      }
      catch (EssException ex)
      {
         // Releases any part of the session opened before the failure, then rethrows with the
         // server name and the Essbase message.
         disconnect();

         throw new MIRException(MBI_HESS.CONNECTION_ERROR.getMessage(s_olapServer, ex.getMessage()), ex);
      }
   }

   /**
    * Disconnect from the OLAP server.
    */
   private void disconnect()
   {
      // The two steps have separate try blocks, so a failure to disconnect from the server is
      // logged and sign-off is still attempted.
      try
      {
         if ((olapServer != null) && (olapServer.isConnected()))
         {
            olapServer.disconnect();
         }

         olapServer = null;
      }
      catch (EssException ex)
      {
         MBI_HESS.ESSBASE_ERROR.log(ex, ex.getMessage());
      }

      try
      {
         if ((essbaseClient != null) && (essbaseClient.isSignedOn()))
         {
            essbaseClient.signOff();
         }

         essbaseClient = null;
      }
      catch (EssException ex)
      {
         MBI_HESS.ESSBASE_ERROR.log(ex, ex.getMessage());
      }
   }

   /**
    * Must run before connect, which reads the provider, server, user name and password fields set
    * here.
    */
   private void decodeOptions(BridgeOptions options) throws MIRException
   {
      s_provider = options.getValue(MBI_HESS.BP_PROVIDER, true);
      s_olapServer = options.getValue(MBI_HESS.BP_SERVER, true);
      s_userName = options.getValue(MBI_HESS.BP_USER_NAME, true);
      s_password = options.getValue(MBI_HESS.BP_PASSWORD, false);
      s_application = options.getValue(MBI_HESS.BP_APPLICATION, false);
      s_database = options.getValue(MBI_HESS.BP_DATABASE, false);
   }

   /**
    * Builds a one-level listing with the server as the root and one content entry per application.
    * The entry's native id is the application name, which lets a user choose the application
    * option.
    */
   private MIRDirectoryStructureModel browseApplications() throws MIRException
   {
      try
      {
         // directory structure basic info
         directoryStructure.setName(s_olapServer);
         directoryStructure.setDescription(olapServer.getDescription());
         directoryStructure.setNativeType("");
         directoryStructure.setImportDate(MIRDate.getCurrentDate());
         directoryStructure.setType((byte) 1);
         directoryStructure.addMetadataOrigin(generateMetadataOrigin());

         // Items are read by index from 0 to count-1; a server with no applications yields a root
         // that has no entries.
         IEssIterator applicationsIter = olapServer.getApplications();

         int numApps = applicationsIter.getCount();

         for (int iApp = 0; iApp < numApps; iApp++)
         {
            IEssOlapApplication ess_olapApp = (IEssOlapApplication) applicationsIter.getAt(iApp);

            MIRStoreContent storeContent = new MIRStoreContent();
            storeContent.setName(ess_olapApp.getName());
            storeContent.setDescription(ess_olapApp.getDescription());
            storeContent.setNativeType(NATIVE_TYPE_APPLICATION);
            storeContent.setNativeId(ess_olapApp.getName());

            directoryStructure.addFolderContentUniqueName(storeContent);
         }
      }
      catch (EssException ex)
      {
         throw new MIRException(MBI_HESS.ESSBASE_ERROR.getMessage(ex.getMessage()), ex);
      }

      return directoryStructure;
   }

   /**
    * Builds a two-level listing: a folder for the application named in the options under the root,
    * and one entry per cube inside it. When getApplication returns null, only the root details are
    * filled in.
    */
   private MIRDirectoryStructureModel browseDatabases() throws MIRException
   {
      try
      {
         // directory structure basic info
         directoryStructure.setName(s_olapServer);
         directoryStructure.setDescription(olapServer.getDescription());
         directoryStructure.setNativeType("");
         directoryStructure.setImportDate(MIRDate.getCurrentDate());
         directoryStructure.setType((byte) 1);
         directoryStructure.addMetadataOrigin(generateMetadataOrigin());

         IEssOlapApplication ess_app = getApplication();

         if (ess_app != null)
         {
            MIRFolder store_app = new MIRFolder();
            store_app.setName(s_application);
            store_app.setDescription(ess_app.getDescription());
            store_app.setNativeType("Application");
            directoryStructure.addFolderContentUniqueName(store_app);

            IEssIterator cubeIter = ess_app.getCubes();

            int numCubes = cubeIter.getCount();

            // List Cubes
            for (int iCube = 0; iCube < numCubes; iCube++)
            {
               IEssCube ess_cube = (IEssCube) cubeIter.getAt(iCube);

               MIRStoreContent storeContent = new MIRStoreContent();
               storeContent.setName(ess_cube.getName());
               storeContent.setDescription(ess_cube.getDescription());
               storeContent.setNativeType("Database");
               storeContent.setNativeId(ess_cube.getName());

               store_app.addFolderContentUniqueName(storeContent);

            }
         }
      }
      catch (EssException ex)
      {
         throw new MIRException(MBI_HESS.ESSBASE_ERROR.getMessage(ex.getMessage()), ex);
      }

      return directoryStructure;
   }

   /**
    * Wraps a failed lookup in a MIRException that names the requested application.
    */
   private IEssOlapApplication getApplication() throws MIRException
   {
      IEssOlapApplication app = null;

      try
      {
         app = (olapServer.getApplication(s_application));
      }
      catch (EssException ex)
      {
         throw new MIRException(MBI_HESS.COULD_NOT_FIND_APPLICATION.getMessage(s_application, ex.getMessage()), ex);
      }

      return app;
   }

   /**
    * app is dereferenced, so it must be non-null; a lookup failure is rethrown with the requested
    * database name.
    */
   private IEssCube getDatabase(IEssOlapApplication app) throws MIRException
   {
      IEssCube db = null;

      try
      {
         db = app.getCube(s_database);
      }
      catch (EssException ex)
      {
         throw new MIRException(MBI_HESS.COULD_NOT_FIND_DATABASE.getMessage(s_database, ex.getMessage()), ex);
      }

      return db;
   }
   

   
   
   /**
    * Calendar.getInstance uses the default time zone, so the MIRDate reflects local time.
    */
   private MIRDate convertDate(Date date)
   {
      Calendar cal = Calendar.getInstance();
      cal.setTime(date);
      
      return new MIRDate(cal);   
   }

   /**
    * Essbase errors are logged and not thrown, so one unreadable dimension does not stop
    * importCube from importing the remaining ones.
    */
   private void importDimension(MIRCube db, IEssDimension ess_dimension)
   {
      MIRNamespace schemaElements = db.getNamespace();

      try
      {
         IEssDimension.EEssDimensionCategory category = ess_dimension.getCategory();
         IEssDimension.EEssAttributeDataType aad = ess_dimension.getAttributeDimensionDataType();

         String name = ess_dimension.getName();
         String description = ess_dimension.getDescription();

         IEssMember baseMember = ess_dimension.getDimensionRootMember();

         if (category.equals(IEssDimension.EEssDimensionCategory.ATTRIBUTE) || category.equals(IEssDimension.EEssDimensionCategory.ATTRIBUTE_CALC))
         {
            // @todo handle attribute dimensions
         }

         // For the accounts dimension no MIR dimension is created; each member returned by
         // getChildMembers(true) on its root becomes a measure on the cube.
         if (category.equals(IEssDimension.EEssDimensionCategory.ACCOUNTS))
         {
            IEssIterator measures = baseMember.getChildMembers(true);
            int numMembers = measures.getCount();

            for (int iMember = 0; iMember < numMembers; iMember++)
            {
               IEssMember member = (IEssMember) measures.getAt(iMember);
               importMeasure(db, member);
            }
         }
         else
         {
            // Every non-accounts dimension is added to the cube's namespace under a unique name.
            MIRDimension dimension = new MIRDimension();
            dimension.setName(name);
            dimension.setDescription(description);
            schemaElements.addNamespaceElementUniqueName(dimension);

            if (category.equals(IEssDimension.EEssDimensionCategory.TIME))
            {
               // Time-category dimensions are marked with type 1; all others keep the default
               // type.
               dimension.setType((byte) 1);
            }

            if (category.equals(IEssDimension.EEssDimensionCategory.ATTRIBUTE))
            {
               // @Todo: Handle Attribute as type ?
            }

            // Update the Cube
            MIRCubeDimensionAssociation headDimension = new MIRCubeDimensionAssociation();
            // The association carries the dimension's name and ties the cube to the dimension.
            headDimension.setName(name);
            headDimension.addCube(db);
            headDimension.addDimension(dimension);

            // Update the Dimension with attributes
            MIRDimensionAttribute dimensionLevel = new MIRDimensionAttribute();
            // Each dimension gets one attribute with the dimension's own name and description.
            dimensionLevel.setName(name);
            dimensionLevel.setDescription(description);
            dimension.addFeature(dimensionLevel);

            // The position is the feature count after the add, so this first and only attribute
            // gets position 1.
            dimensionLevel.setPosition((short) dimension.getFeatureCount());

            // set the type from the dimension's attribute data type
            MIRType aadType = importDataType(aad.toString());
            // The attribute is typed from the string form of the dimension's attribute data type,
            // converted by importDataType.
            dimensionLevel.addType(aadType);
         }
      }
      catch (EssException ex)
      {
         MBI_HESS.ESSBASE_ERROR.log(ex, ex.getMessage());
      }
   }

   /**
    * Get the base type defined as the given name.
    * Creates the base type of it wasn't created already.
    *
    * @param name
    * @return The base type with the given name.
    */
   private MIRBaseType getBaseType(String name)
   {
      // First request for a name creates the base type and registers it in model; later requests
      // return the cached instance.
      MIRBaseType result = baseTypes.get(name);
      if (result == null)
      {
         result = new MIRBaseType();
         result.setName(name);
         result.setDataType(MIRBaseTypeList.getDataTypeName(name));
         result.setPhysicalName(MIRBaseTypeList.getDataTypeName(name));
         model.addType(result);

         baseTypes.put(name, result);
      }
      return result;
   }

   /**
    * Each call adds a new derived type to the model, linked to a shared base type for its logical
    * data type; duplicates are merged later by factorizeTypes in importCube.
    */
   private MIRType importDataType(String essdbType)
   {
      // conversion to a derived type
      MIRDerivedType derivedType = dataTypeConverter.getImportType(essdbType, 0, 0, "");

      // base type matching the logical data type of the derived type
      MIRBaseType baseType = getBaseType(MIRBaseTypeList.getLogicalName(derivedType.getDataType()));
      derivedType.setUserDefined(false);
      model.addType(derivedType);

      // convert type hierarchy
      derivedType.addDerivedFromConcreteType(baseType);

      // use native type
      derivedType.setNativeDataType(derivedType.getNativeLogicalDataType());
      // The native name is moved from the logical field into the native data type field, and the
      // logical field is cleared.
      derivedType.setNativeLogicalDataType("");

      // return the derived type
      return derivedType;
   }

   /**
    * Every measure gets a numeric type and a default aggregation of SUM; Essbase errors are logged
    * so the remaining members are still imported.
    */
   private void importMeasure(MIRCube db, IEssMember ess_measure)
   {
      try
      {
         MIRMeasure measure = new MIRMeasure();
         measure.setName(ess_measure.getName());

         MIRType atype = importDataType(IEssDimension.EEssAttributeDataType.NUMERIC.toString());  
         measure.addType(atype);
         
         db.addFeature(measure);

         // Position is the cube's feature count after the add: the third measure added gets 3.
         measure.setPosition((short) db.getFeatureCount());
         measure.setDefaultAggregation(MIRAggregationOperatorType.SUM);

         // Determine formula
         String formula = ess_measure.getFormula();
         // The member's formula is stored as the operation of the feature map whose destination is
         // this measure.
         MIRBridgeLib.getDestinationOfFeatureMap(measure, true).setOperation(formula);
      }
      catch (EssException ex)
      {
         MBI_HESS.ESSBASE_ERROR.log(ex, ex.getMessage());
      }
   }

   /**
    * Builds a fresh store model, OLAP schema and cube, all named after the database option, then
    * fills the cube from the outline.
    */
   private MIRStoreModel importCube(IEssCube ess_cube) throws MIRException
   {
      try
      {
         String description = ess_cube.getDescription();

         model = new MIRStoreModel();
         model.setName(s_database);
         model.setDescription(description);

         MIRMetadataOrigin origin = generateMetadataOrigin();
         // Origin records an OTL format, the application as the source, and UTF-8 encoding.
         origin.setFormatName("OTL");
         origin.setSource(s_application);
         origin.setEncoding("UTF-8");
         origin.setProfileId(ProfileIds.META_INTEGRATION);
         model.addMetadataOrigin(origin);

         model.setStoreType(MIRStoreType.OLAP);
         model.setSystemType("ORACLE HYPERION ESSBASE");

         olapSchema = new MIROlapSchema();
         olapSchema.setName(s_database);
         model.addDataPackage(olapSchema);

         cube = new MIRCube();
         cube.setName(s_database);

         cube.setDescription(description);
         olapSchema.addNamespaceElement(cube);

         // If openOutline returns null, the model keeps an empty cube; otherwise the finally block
         // closes the outline even when reading a dimension throws.
         IEssCubeOutline cubeOutline = ess_cube.openOutline();

         if (cubeOutline != null)
         {
            try
            {
               // The outline's update time becomes the model's modification time.
               Date modificationDate = cubeOutline.getUpdateTime();
               MIRDate mirDate = convertDate(modificationDate);
               model.setModificationTime(mirDate);

               IEssIterator dimIter = cubeOutline.getDimensions();
               int numDims = dimIter.getCount();

               // Gets each dimension and imports them to the model.
               for (int iDim = 0; iDim < numDims; iDim++)
               {
                  IEssDimension dimension = (IEssDimension) dimIter.getAt(iDim);
                  importDimension(cube, dimension);
               }  // end for each dimension
            }
            finally
            {
               cubeOutline.close();
            }
         }
      }
      catch (EssException e)
      {
         throw new MIRException(MBI_HESS.ESSBASE_ERROR.getMessage(e.getMessage()), e);
      }

      // Merge duplicate types to reduce the size of the MIR.
      MIRTypeLib.factorizeTypes(model);

      return model;
   }

   
   /**
    * Connection errors and lookup failures propagate as MIRException; disconnect runs whether the
    * import succeeds or fails.
    */
   @Override
   public MIRStoreModel run(BridgeOptions options) throws MIRException
   {
      // 0. decode options and connect to the repository
      decodeOptions(options);
      connect();

      try
      {
         // 1. locate the database and 2. import its outline
         IEssOlapApplication app = getApplication();
         // getDatabase dereferences app directly, so the application lookup must return a non-null
         // result.
         IEssCube db = getDatabase(app);

         model = importCube(db);

         // 3. return the store model
         return model;
      }
      finally
      {
         disconnect();
      }
   }

   
   /**
    * Connects even before checking the parameter id; a null or unknown id returns null after the
    * connection is closed.
    */
   @Override
   public MIRDirectoryStructureModel browse(String parameterID, BridgeOptions options) throws MIRException
   {
      // 0. decode options and connect to the repository
      decodeOptions(options);
      connect();

      try
      {
         if (parameterID != null)
         {
            if (parameterID.equals(MBI_HESS.BP_APPLICATION.getParameterId()))
            {
               return browseApplications();
            }

            if (parameterID.equals(MBI_HESS.BP_DATABASE.getParameterId()))
            {
               return browseDatabases();
            }
         }

         // don't return anything if the parameter ID is unknown
         return null;
      }
      finally
      {
         disconnect();
      }
   }

   
   /**
    * A failed connection propagates as MIRException. Otherwise the application is looked up only
    * if it is named, and the database only if the application is found and the database is named;
    * if no lookup throws, the result is true.
    */
   @Override
   public boolean test(BridgeOptions options) throws MIRException
   {
      decodeOptions(options);
      connect();
     
      try
      {
         // beyond connecting, only check that the application and database can be found
         if (s_application != null && s_application.length() > 0)
         {
            IEssOlapApplication oApp = getApplication();
            
            if (oApp != null && s_database != null && s_database.length() > 0)
            {
               // just try it to see if it throws an error
               getDatabase(oApp);
            }
         }
         return true;
      }
      finally
      {
         disconnect();
      }
   }
}
