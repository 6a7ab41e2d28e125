package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRIbmImwMaps.MBC_IBMIMW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.w3c.dom.NodeList;

/**
 * Utilities of the mappings export: the names it writes, and the stitching of the packages,
 * tables and columns of the connections of the summary model to those of the data store models
 * they are connected to.
 */
class ImwUtil
{
   /** The file name of the data store model written */
   private final String imamModelFileName;

   /** The object of a data store model that each connection object was stitched to */
   private final Map< MIRObject, MIRObject > sameObjects = new IdentityHashMap<>();

   private ImwUtil( String imamModelFileName )
   {
      this.imamModelFileName = imamModelFileName;
   }

   /** A new instance, for the data store model file given. */
   static ImwUtil getInstance( String imamModelFileName )
   {
      return new ImwUtil( imamModelFileName );
   }

   String getImamModelFileName()
   {
      return imamModelFileName;
   }

   /** The object of a data store model an object was stitched to, or null. */
   MIRObject findSameObject( MIRObject object )
   {
      return sameObjects.get( object );
   }

   /**
    * Stitches the connection packages of the client model's store connection of a connection to
    * the data packages of the supplier's store model, and their classifiers and features, by name
    * (ignoring case).
    */
   void stitchModels( MIRMixCache cache, MIRContent client, MIRConnection connection, MIRStoreContent server ) throws MIRException
   {
      MIRModel clientModel = cache.loadModel( client );
      MIRModel serverModel = cache.loadModel( server );
      if ( !( serverModel instanceof MIRStoreModel ) )
         throw new MIRException( MBC_IBMIMW.ERR_CONNECTION_DETAILS.getMessage( server.getName() ) );
      for ( MIRStoreConnection storeConnection : clientModel.getStoreConnections() )
      {
         if ( !storeConnection.getName().equalsIgnoreCase( connection.getName() ) && clientModel.getStoreConnections().size() > 1 )
            continue;
         for ( MIRConnectionPackage pkg : storeConnection.getConnectionPackages() )
            for ( MIRDataPackage dataPackage : ( (MIRStoreModel) serverModel ).getDataPackages() )
               stitch( pkg, dataPackage );
      }
   }

   private void stitch( MIRNamespace pkg, MIRNamespace dataPackage )
   {
      if ( !pkg.getName().equalsIgnoreCase( dataPackage.getName() ) )
      {
         // the package may be deeper in the data store model
         for ( MIRNamespaceElement element : dataPackage.getNamespaceElements() )
            if ( element instanceof MIRDataPackage )
               stitch( pkg, (MIRNamespace) element );
         return;
      }
      sameObjects.put( pkg, dataPackage );
      for ( MIRNamespaceElement element : dataPackage.getNamespaceElements() )
      {
         if ( !( element instanceof MIRClassifier ) )
            continue;
         for ( MIRClassifier classifier : classifiers( pkg ) )
         {
            if ( !classifier.getName().equalsIgnoreCase( element.getName() ) )
               continue;
            sameObjects.put( classifier, element );
            for ( MIRFeature feature : classifier.getFeatures() )
               for ( MIRFeature same : ( (MIRClassifier) element ).getFeatures() )
                  if ( same.getName().equalsIgnoreCase( feature.getName() ) )
                     sameObjects.put( feature, same );
         }
      }
   }

   private static java.util.List< MIRClassifier > classifiers( MIRNamespace pkg )
   {
      java.util.List< MIRClassifier > classifiers = new java.util.ArrayList<>();
      if ( pkg instanceof MIRConnectionPackage )
         classifiers.addAll( ( (MIRConnectionPackage) pkg ).getClassifiers() );
      for ( MIRNamespaceElement element : pkg.getNamespaceElements() )
         if ( element instanceof MIRClassifier && !classifiers.contains( element ) )
            classifiers.add( (MIRClassifier) element );
      return classifiers;
   }

   /** Whether a model summarizes mappings: a mapping (data integration) model. */
   static boolean isSummaryModel( MIRModel model )
   {
      return model instanceof MIRMappingModel;
   }

   /** The physical name of an object, else its name. */
   static String getPhysicalName( MIRObject object )
   {
      return object instanceof MIRModelObject ? MIRBridgeLib.getPhysicalName( (MIRModelObject) object ) : object.getName();
   }

   /**
    * The id of the data store of a package: the name of its store connection (or model) and its
    * own, such as "analytics.public".
    */
   static String getStoreId( MIRDataPackage dataPackage )
   {
      String store = null;
      if ( dataPackage instanceof MIRConnectionPackage && ( (MIRConnectionPackage) dataPackage ).getStoreConnection() != null )
         store = ( (MIRConnectionPackage) dataPackage ).getStoreConnection().getName();
      else if ( dataPackage.getRootModel() != null )
         store = dataPackage.getRootModel().getName();
      return ( isEmpty( store ) ? "" : store + "." ) + dataPackage.getName();
   }

   /** The name of a data file: the name with an extension (.txt when it has none). */
   static String formatFileName( String name )
   {
      return name.indexOf( '.' ) > 0 ? name : name + ".txt";
   }

   static void logError( String format, Object... arguments )
   {
      MBC_IBMIMW.ERR_ERROR.log( String.format( format, arguments ) );
   }

   static boolean isEmpty( String text )
   {
      return text == null || text.trim().isEmpty();
   }

   static boolean isEmpty( Collection< ? > collection )
   {
      return collection == null || collection.isEmpty();
   }

   static boolean isEmpty( NodeList nodes )
   {
      return nodes == null || nodes.getLength() == 0;
   }
}
