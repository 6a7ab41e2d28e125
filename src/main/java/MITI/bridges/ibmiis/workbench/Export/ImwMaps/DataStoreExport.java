/*
 * Builds an XMI common model document of hosts and their data stores from a set of connection
 * packages, then writes it to a file. saveDataStoreModel first groups the packages by host and
 * then by the data store that mappingHosts finds for each package's store id. It drops packages
 * that have no data store, or whose data store is not to be generated. It then nests a HostSystem
 * element, a database with one schema or a data file, one table or structure per classifier, and
 * one field per feature. Each element gets a name and an xmi:id. The classifiers come from the
 * stitched data package that util finds, when there is one.
 */
package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

import MITI.MIRException;
import MITI.messages.MIRIbmImwMaps.MBC_IBMIMW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes the data store model of the mappings for the Metadata Asset Manager: the Information
 * Server common model (XMI) of the hosts of the data store definitions, each with the data stores
 * to generate that the mappings use: a database with its schema, tables and columns, or a data
 * file with its structures and fields.
 */
class DataStoreExport
{
   private static final String XMI = "http://www.omg.org/XMI";
   private static final String ASCL = "http:///ASCLModel.ecore";

   private final MappingHosts mappingHosts;
   private final ImwUtil util;

   DataStoreExport( MappingHosts mappingHosts, ImwUtil util )
   {
      this.mappingHosts = mappingHosts;
      this.util = util;
   }

   /** Saves the data stores of the packages given, by host, to the file. */
   void saveDataStoreModel( Set< MIRConnectionPackage > packages, String fileName ) throws MIRException
   {
      // the packages of each data store to generate, by host
      Map< HostInfo, Map< DataStoreInfo, List< MIRConnectionPackage > > > hosts = new LinkedHashMap<>();
      for ( MIRConnectionPackage pkg : packages )
      {
         // A package whose store id matches no data store is skipped without a message, unlike a
         // data store marked not to generate, which is logged.
         DataStoreInfo dataStore = mappingHosts.findDataStore( ImwUtil.getStoreId( pkg ) );
         if ( dataStore == null )
            continue;
         if ( !dataStore.isGenerate() )
         {
            MBC_IBMIMW.MSG_SKIPPING_DATASTORE.log( dataStore.getName() );
            continue;
         }
         // Both levels use computeIfAbsent, so packages of the same data store share one store
         // element and their tables are listed together in the order the packages were met.
         hosts.computeIfAbsent( dataStore.getHost(), host -> new LinkedHashMap<>() )
              .computeIfAbsent( dataStore, store -> new ArrayList<>() ).add( pkg );
      }
      try
      {
         Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
         Element root = document.createElementNS( XMI, "xmi:XMI" );
         root.setAttributeNS( XMI, "xmi:version", "2.0" );
         root.setAttribute( "xmlns:ASCLModel", ASCL );
         document.appendChild( root );
         // One counter, pre-incremented, numbers every element, so ids are unique in the document
         // whatever their letter: first host h1, its database s2, schema s3, first table t4, its
         // first field f5.
         int id = 0;
         for ( Map.Entry< HostInfo, Map< DataStoreInfo, List< MIRConnectionPackage > > > host : hosts.entrySet() )
         {
            Element hostElement = element( root, "ASCLModel:HostSystem", host.getKey().getHostName(), "h" + ++id );
            for ( Map.Entry< DataStoreInfo, List< MIRConnectionPackage > > store : host.getValue().entrySet() )
            {
               DataStoreInfo dataStore = store.getKey();
               boolean file = dataStore.getStoreType() == DataStoreInfo.STORE_FILE;
               Element storeElement = element( hostElement, file ? "dataFiles" : "databases", dataStore.getName(), "s" + ++id );
               // A data file has no schema level, so its structures hang directly under the
               // dataFiles element and no id is spent.
               Element schemaElement = file ? storeElement : element( storeElement, "dataSchemas", dataStore.getSchema(), "s" + ++id );
               for ( MIRConnectionPackage pkg : store.getValue() )
                  for ( MIRClassifier classifier : classifiers( pkg ) )
                  {
                     Element table = element( schemaElement, file ? "dataFileStructures" : "databaseTables",
                                              file ? ImwUtil.formatFileName( ImwUtil.getPhysicalName( classifier ) ) : ImwUtil.getPhysicalName( classifier ), "t" + ++id );
                     for ( MIRFeature feature : classifier.getFeatures() )
                     {
                        Element field = element( table, file ? "dataFileFields" : "databaseFields", ImwUtil.getPhysicalName( feature ), "f" + ++id );
                        // A feature without a type gets only a name and an id, and a length of
                        // zero or less is left out.
                        if ( feature.getType() != null )
                        {
                           field.setAttribute( "dataType", feature.getType().getDataType() );
                           if ( feature.getType().getLength() > 0 )
                              field.setAttribute( "length", Integer.toString( feature.getType().getLength() ) );
                        }
                     }
                  }
            }
         }
         // The default transformer copies the DOM unchanged, only indented, into the file named.
         Transformer transformer = TransformerFactory.newInstance().newTransformer();
         transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
         transformer.transform( new DOMSource( document ), new StreamResult( new File( fileName ) ) );
      }
      catch ( Exception e )
      {
         // Any failure, from building the parser to writing the file, is logged with the file name
         // and rethrown wrapped in a MIRException.
         MBC_IBMIMW.ERR_FAILED_TO_WRITE_FILE.log( fileName, e.getMessage() );
         throw new MIRException( e );
      }
   }

   /** The classifiers of a package: those of the data store model it was stitched to, if any. */
   private List< MIRClassifier > classifiers( MIRConnectionPackage pkg )
   {
      List< MIRClassifier > classifiers = new ArrayList<>();
      // When the stitched object is a data package, only its namespace elements that are
      // classifiers are used. Otherwise, including when no object is found, the package's own
      // classifiers are used.
      MIRObject same = util.findSameObject( pkg );
      if ( same instanceof MIRDataPackage )
      {
         for ( MIRNamespaceElement element : ( (MIRDataPackage) same ).getNamespaceElements() )
            if ( element instanceof MIRClassifier )
               classifiers.add( (MIRClassifier) element );
      }
      else
         classifiers.addAll( pkg.getClassifiers() );
      return classifiers;
   }

   /**
    * Appends the new child last under the parent, so siblings keep the order of the calls, and
    * returns it so the caller can nest further elements.
    */
   private static Element element( Element parent, String name, String value, String id )
   {
      Element element = parent.getOwnerDocument().createElement( name );
      element.setAttributeNS( XMI, "xmi:id", id );
      element.setAttribute( "name", value );
      parent.appendChild( element );
      return element;
   }
}
