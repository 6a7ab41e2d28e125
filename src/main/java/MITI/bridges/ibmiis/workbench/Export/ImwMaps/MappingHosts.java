/*
 * Keeps a registry of hosts keyed by host name and saves it to, or reads it from, an XML file
 * whose root is MappingHosts with one Host element per host. load empties the registry and parses
 * the file. For each Host element it creates or reuses a HostInfo by the name attribute, and that
 * HostInfo parses the element's children. Both load and store call validate, which fails when one
 * id is held by two different hosts. Lookups by store id scan the hosts one by one, and
 * findDataStore then asks the matching host for the store.
 */
package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRIbmImwMaps.MBC_IBMIMW;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class MappingHosts {

  /**
   * Keyed by host name; addHost puts each host under its getHostName() value, and the first host
   * added under a name keeps the slot.
   */
  private Map< String, HostInfo >  hosts;

  MappingHosts() {
    this.hosts = new HashMap<>();
  }

  /**
   * Each HostInfo is emptied before the map is dropped, so HostInfo objects still held elsewhere
   * are cleared too; load relies on this to start from nothing.
   */
  void clear() {
    for (HostInfo hostInfo : hosts.values()) {
      hostInfo.clear();
    }

    hosts.clear();
  }

  /**
   * An empty name throws IllegalArgumentException; a name already present only logs a warning, and
   * the new HostInfo is discarded while the existing one stays.
   */
  void addHost( HostInfo hostInfo ) {
    String name = hostInfo.getHostName();
    if (ImwUtil.isEmpty( name )) {
      throw new IllegalArgumentException( "Host name is empty!" );
    }

    HostInfo another = getHost( name );
    if (another != null) {
      MBC_IBMIMW.WRN_HOST_EXISTS.log( name );
      return;
    }

    hosts.put( name, hostInfo );
  }

  HostInfo getHost( String name ) {
    return hosts.get( name );
  }

  boolean hasHost( String name ) {
    return getHost( name ) != null;
  }

  private void storeHosts( Document document ) {
    Element headElement = document.createElement( "MappingHosts" );
    document.appendChild( headElement );

    // The hosts are copied into an array because HashMap order is unspecified; sorting the copy
    // makes the written file's host order repeatable.
    final HostInfo[] hostsArray = hosts.values().toArray( new HostInfo[0] );
    // Sort hosts alphabetically by name
    Arrays.sort( hostsArray, new Comparator< HostInfo >() {
      @Override public int compare( HostInfo hostInfo1, HostInfo hostInfo2 ) {
        String hostName1 = hostInfo1.getHostName();
        String hostName2 = hostInfo2.getHostName();

        // Null names sort before non-null ones, and two non-null names use String.compareTo on
        // UTF-16 code units, so "Beta" (66) comes before "alpha" (97).
        if(hostName1 == null && hostName2 == null) {
          return 1;
        } else if(hostName1 == hostName2) {
          return 1;
        } else if(hostName1 == null && hostName2 != null) {
          return -1;
        } else if( hostName1 != null && hostName2 == null ) {
          return 1;
        } else {
          return hostName1.compareTo( hostName2 );
        }

      }
    } );

    for (HostInfo hostInfo : hostsArray) {
      hostInfo.addToElement( document, headElement );
    }
  }

  HostInfo findHostByStoreId ( String storeId ) {
    for (HostInfo hostInfo : hosts.values()) {
      if (hostInfo.hasId( storeId )) {
        return hostInfo;
      }
    }

    return null;
  }

  DataStoreInfo findDataStore ( String storeId ) {
    HostInfo hostInfo = findHostByStoreId( storeId );
    if (hostInfo != null) {
      return hostInfo.getDataStore( storeId );
    }

    return null;
  }

  /**
   * When the registry is empty, nothing is written and any existing file at filePath is left as it
   * is.
   */
  void store( String filePath ) throws MIRException {
    if (hosts.isEmpty()) {
      return;
    }

    // Validation runs before the document is built, so a duplicate id aborts with no file written.
    validate();


    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document document = builder.newDocument();
      storeHosts( document );

      DOMSource domSource = new DOMSource( document );
      StreamResult result = new StreamResult( new File( filePath ) );
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
      // This Apache transformer property sets the indent to four spaces; OutputKeys.INDENT alone
      // does not set a width.
      transformer.setOutputProperty( "{http://xml.apache.org/xslt}indent-amount", "4" );

      transformer.transform( domSource, result );
    }
    catch (Exception e) {
      throw new MIRException( e );
    }
  }

  void load(String filePath) throws MIRException {
    // The registry is cleared first, so a failed parse leaves it empty rather than holding the
    // previous contents.
    clear();

    Document doc = null;
    try {
      doc = MIRBridgeLib.parseXmlFile( new File( filePath ), MIRLogger.getLogger() );
    } catch ( Exception e ) {
      throw new MIRException( e );
    }
    
    // getElementsByTagName searches the whole document in document order, so Host elements at any
    // depth are read, not only children of the root.
    NodeList hostsList = doc.getElementsByTagName( "Host" );
    if (ImwUtil.isEmpty( hostsList )) {
      String message = MBC_IBMIMW.WRN_FILE_NO_HOSTS.getMessage( filePath );
      throw new MIRException( message );
    }

    int len = hostsList.getLength();
    for (int ii = 0; ii < len; ++ii) {
      Element hostElement = (Element) hostsList.item( ii );
      // DOM returns an empty string when the name attribute is missing, and that value goes to
      // getHost and then to addHost's empty-name check.
      String hostName = hostElement.getAttribute( "name" );

      // Two Host elements with the same name are merged: a warning is logged and the second
      // element is parsed into the same HostInfo.
      HostInfo hostInfo = getHost( hostName );
      if (hostInfo != null) {
        MBC_IBMIMW.WRN_HOST_EXISTS.log( hostName );
      } else {
        hostInfo = new HostInfo( hostName );
        addHost( hostInfo );
      }

      hostInfo.parseHost( hostElement );
    }

    // Validation waits until every host has been parsed, because duplicates can only show up
    // across the full set.
    validate();
  }

  /**
   * Returns the name of the first host other than ignoreHost that holds id, or null; ignoreHost is
   * matched by identity.
   */
  private String checkHostsForId( HostInfo ignoreHost, String id ) {
    for (HostInfo hostInfo : hosts.values()) {
      if (hostInfo == ignoreHost) {
        continue;
      }

      if (hostInfo.hasId( id )) {
        return hostInfo.getHostName();
      }
    }

    return null;
  }

  void validate() throws MIRException {
    // With fewer than two hosts, no id can be shared between hosts; repeats inside one host are
    // not checked here.
    if (hosts.size() < 2) {
      return;
    }

    // Each id of each host is compared against every other host. Example: hosts A and B both hold
    // DataStore1; whichever is visited first is named first in the message.
    for (HostInfo hostInfo : hosts.values()) {
      List< String > ids = hostInfo.getIds();
      for (String id: ids) {
        String another = checkHostsForId( hostInfo, id );
        if (another != null) {
          String message = MBC_IBMIMW.ERR_DUPLICATE_KEY.getMessage( hostInfo.getHostName(), another, id );
          throw new MIRException( message );
        }
      }

    }
  }

  /**
   * Prints hosts in HashMap order, not sorted as store writes them.
   */
  void dump(PrintStream out) {
    for (HostInfo hostInfo : hosts.values()) {
      out.println( "Host: " + hostInfo.getHostName() );
      hostInfo.dump( out );
      out.println( "--------------------\n" );
    }

  }
}
