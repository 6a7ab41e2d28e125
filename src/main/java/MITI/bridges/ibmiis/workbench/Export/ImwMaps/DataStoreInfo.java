package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

import MITI.messages.MIRIbmImwMaps.MBC_IBMIMW;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRStoreConnection;

import java.io.PrintStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A data store of a mapping, as a DataStore element of the data store definitions file: its id
 * (generated), name, schema, type (relational or file), usage (source or target) and whether it is
 * generated in the data store model.
 */
class DataStoreInfo
{
   /** How a data store is used by the mappings */
   enum USAGE
   {
      SOURCE( "Source" ), TARGET( "Target" ), SOURCE_TARGET( "Source, Target" );

      private final String text;

      USAGE( String text )
      {
         this.text = text;
      }

      static USAGE parse( String text )
      {
         for ( USAGE usage : values() )
            if ( usage.text.equalsIgnoreCase( text.trim() ) )
               return usage;
         return SOURCE;
      }
   }

   /** Store types */
   static final int STORE_RELATIONAL = 1;
   static final int STORE_FILE = 2;

   private final String id;
   private String name;
   private String schema = "";
   private int storeType = STORE_RELATIONAL;
   private USAGE usage = USAGE.SOURCE;
   private boolean generate = true;
   /** The host that holds the data store */
   private HostInfo host;

   DataStoreInfo( String id )
   {
      this.id = id;
   }

   /**
    * The data store of a package, with the defaults of the definitions file: named after its
    * store connection (or its model), with the package as schema for a database, of type file for
    * a file system connection.
    */
   static DataStoreInfo createDefaultDataStore( String storeId, MIRDataPackage dataPackage )
   {
      DataStoreInfo dataStore = new DataStoreInfo( storeId );
      MIRStoreConnection connection = dataPackage instanceof MIRConnectionPackage ? ( (MIRConnectionPackage) dataPackage ).getStoreConnection() : null;
      String connectionType = connection != null ? connection.getNativeType().toUpperCase() : "";
      if ( dataPackage.isInstanceOf( MIRElementType.FILE_DIRECTORY ) || connectionType.contains( "FILE" ) )
      {
         dataStore.storeType = STORE_FILE;
         dataStore.name = dataPackage.getName();
      }
      else
      {
         dataStore.name = connection != null ? connection.getName()
            : dataPackage.getRootModel() != null ? dataPackage.getRootModel().getName() : dataPackage.getName();
         dataStore.schema = ImwUtil.isEmpty( dataPackage.getName() ) ? MIRIbmImwMapsExport.DEFAULT_SCHEMA : dataPackage.getName();
      }
      return dataStore;
   }

   String getId()
   {
      return id;
   }

   String getName()
   {
      return name;
   }

   String getSchema()
   {
      return schema;
   }

   int getStoreType()
   {
      return storeType;
   }

   boolean isGenerate()
   {
      return generate;
   }

   HostInfo getHost()
   {
      return host;
   }

   void setHost( HostInfo host )
   {
      this.host = host;
   }

   /** Sets how the mappings use the data store. */
   void setUsage( USAGE usage )
   {
      this.usage = usage;
   }

   /** The name the mappings qualify tables with: host, data store and, for a database, schema. */
   String getQualifiedName()
   {
      return ( host != null ? host.getHostName() + "." : "" ) + name + ( storeType == STORE_FILE || ImwUtil.isEmpty( schema ) ? "" : "." + schema );
   }

   void addToElement( Document document, Element hostElement )
   {
      Element element = document.createElement( "DataStore" );
      element.setAttribute( "id", id );
      element.setAttribute( "name", name );
      if ( storeType == STORE_RELATIONAL )
         element.setAttribute( "schema", schema );
      element.setAttribute( "storeType", storeType == STORE_FILE ? "File" : "Relational" );
      element.setAttribute( "usage", usage.text );
      element.setAttribute( "generate", generate ? "True" : "False" );
      hostElement.appendChild( element );
   }

   /** The data store of a DataStore element; null, with a warning, for an unknown store type. */
   static DataStoreInfo parse( Element element )
   {
      DataStoreInfo dataStore = new DataStoreInfo( element.getAttribute( "id" ) );
      dataStore.name = element.getAttribute( "name" );
      dataStore.schema = element.getAttribute( "schema" );
      String type = element.getAttribute( "storeType" );
      if ( type.equalsIgnoreCase( "File" ) )
         dataStore.storeType = STORE_FILE;
      else if ( !type.equalsIgnoreCase( "Relational" ) )
      {
         MBC_IBMIMW.WRN_STORE_TYPE.log( type );
         return null;
      }
      dataStore.usage = USAGE.parse( element.getAttribute( "usage" ) );
      dataStore.generate = !"False".equalsIgnoreCase( element.getAttribute( "generate" ) );
      return dataStore;
   }

   void dump( PrintStream out )
   {
      out.println( "  DataStore " + id + ": " + getQualifiedName() + " (" + usage.text + ")" );
   }
}
