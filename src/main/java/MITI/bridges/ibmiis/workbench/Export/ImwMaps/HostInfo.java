/*
 * Holds one host name with its data stores, keyed by id in insertion order, reads them from a Host
 * element and writes them back. addDataStore points each store at this host, which the store's
 * qualified name and the export's grouping by host rely on. getIds and getDataStores return
 * copies, so a caller can change the lists without changing the host.
 */
package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

import MITI.messages.MIRIbmImwMaps.MBC_IBMIMW;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A host of the data store definitions file (a Host element) with its data stores, by id.
 */
class HostInfo
{
   private final String hostName;
   /**
    * Insertion order keeps the written DataStore elements and dump in the order the stores were
    * added.
    */
   private final Map< String, DataStoreInfo > dataStores = new LinkedHashMap<>();

   HostInfo( String hostName )
   {
      this.hostName = hostName;
   }

   String getHostName()
   {
      return hostName;
   }

   void addDataStore( DataStoreInfo dataStore )
   {
      dataStore.setHost( this );
      // A second store with an existing id replaces the first in its original position, though the
      // replaced store still points at this host.
      dataStores.put( dataStore.getId(), dataStore );
   }

   DataStoreInfo getDataStore( String id )
   {
      return dataStores.get( id );
   }

   boolean hasId( String id )
   {
      return dataStores.containsKey( id );
   }

   List< String > getIds()
   {
      return new ArrayList<>( dataStores.keySet() );
   }

   List< DataStoreInfo > getDataStores()
   {
      return new ArrayList<>( dataStores.values() );
   }

   void clear()
   {
      dataStores.clear();
   }

   void addToElement( Document document, Element parent )
   {
      Element element = document.createElement( "Host" );
      element.setAttribute( "name", hostName );
      parent.appendChild( element );
      for ( DataStoreInfo dataStore : dataStores.values() )
         dataStore.addToElement( document, element );
   }

   /** Reads the DataStore elements of a Host element. */
   void parseHost( Element hostElement )
   {
      // getElementsByTagName finds DataStore elements at any depth under the host, not only its
      // direct children.
      NodeList stores = hostElement.getElementsByTagName( "DataStore" );
      if ( ImwUtil.isEmpty( stores ) )
         MBC_IBMIMW.WRN_HOST_NO_STORES.log( hostName );
      for ( int i = 0; i < stores.getLength(); i++ )
      {
         // A store with an unknown type comes back null and is dropped, so a host can hold fewer
         // stores than it has elements.
         DataStoreInfo dataStore = DataStoreInfo.parse( (Element) stores.item( i ) );
         if ( dataStore != null )
            addDataStore( dataStore );
      }
   }

   void dump( PrintStream out )
   {
      for ( DataStoreInfo dataStore : dataStores.values() )
         dataStore.dump( out );
   }
}
