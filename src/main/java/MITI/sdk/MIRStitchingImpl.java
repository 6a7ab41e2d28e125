/*
 * Models a stitching implementation between a client version and a supplier version, with its own
 * set of connections and four plain attributes: matching rule, rules text, status and usage. The
 * two version ends are single-valued links with a back-reference on the other side. Adding
 * registers this object in the version's reverse collection, and removing takes it out and drops
 * that collection once it is empty. Connections are held one-to-many in a collection whose null
 * value stands for empty, and each connection points back here through its hasStitchingImpl field.
 * The client version, when set, is reported as the parent.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRStitchingImpl extends MIRRepositoryObject
{
 /* Konstruktoren */
 public MIRStitchingImpl()
	{
	}

 public MIRStitchingImpl( MIRStitchingImpl rSource )
	{
	// The setFrom override copies the inherited state and the four attributes; it sets no version
	// link or connection.
	this.setFrom( rSource );
	}

 /* Basis-Funktionen */
 public Object clone()
	{
	return new MIRStitchingImpl( this );
	}

 public short getElementType()
	{
	return MIRElementType.STITCHING_IMPL;
	}

 public void setFrom( MIR_Object rSource )
	{
	super.setFrom( rSource );

	if( rSource.isInstanceOf( MIRElementType.STITCHING_IMPL ) )
		{
		 // Attributes are copied only when the source is a stitching implementation; otherwise
		 // only the inherited part is taken.
		 this.setMatchingRule( ((MIRStitchingImpl)rSource).getMatchingRule() );
		 this.setRules( ((MIRStitchingImpl)rSource).getRules() );
		 this.setStatus( ((MIRStitchingImpl)rSource).getStatus() );
		 this.setUsage( ((MIRStitchingImpl)rSource).getUsage() );
		}
	}

 // Implementierung von MIRObject

 public MIRObject getParent()
	{
	// The client version wins as parent; without one, the inherited lookup decides, and
	// getParentCount adds one for it.
	if( this.hasClientVersion != null )
		return this.hasClientVersion;
	return super.getParent();
	}

 public int getParentCount()
	{
	return super.getParentCount() + ( this.hasClientVersion != null ? 1 : 0 );
	}


 /* MIRStitchingImpl--- MatchingRule --- Start */
 protected transient short aMatchingRule = 0;

 public final void setMatchingRule( short aMatchingRule )
	{
	// Any short is stored as given; the meta attribute gives MatchingRule a default of 0.
	this.aMatchingRule = aMatchingRule;
	}

 public final short getMatchingRule()
	{
	return this.aMatchingRule;
	}

 /* MIRStitchingImpl--- MatchingRule --- Stop */

 protected transient String aRules = "";

 public final void setRules( String aSource )
	{
	// Null becomes the empty string, so getRules never returns null.
	if( aSource == null )
		this.aRules = "";
	else
		this.aRules = aSource;
	}

 public final String getRules()
	{
	return this.aRules;
	}

 /* MIRStitchingImpl--- Rules --- Stop */

 protected transient byte aStatus = 0;

 public final void setStatus( byte aSource )
	{
	// Any byte is stored as given; the meta attribute ties Status to the MIRStitchingImplStatus
	// values, and the initial 0 equals NOT_BUILT.
	this.aStatus = aSource;
	}

 public final byte getStatus()
	{
	return this.aStatus;
	}

 /* MIRStitchingImpl--- Status --- Stop */

 protected transient byte aUsage = 0;

 public final void setUsage( byte aSource )
	{
	// The meta attribute ties Usage to MIRConnectionUsageType with a default of 0.
	this.aUsage = aSource;
	}

 public final byte getUsage()
	{
	return this.aUsage;
	}

 /* MIRStitchingImpl--- Usage --- Stop */

 protected transient MIRVersion hasClientVersion = null;

 public final void addClientVersion( MIRVersion eNew )
	{
	// check 
	if( eNew == null )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "StitchingImpl", "ClientVersion" } ) );
	if( eNew._equals( this ) )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "StitchingImpl", "ClientVersion" } ) );
	
	// check if already linked
	if( this.hasClientVersion != null )
		{
		// To relink, call removeClientVersion first: the same version again gives
		// CANNOT_ADD_TWICE, another gives ALREADY_LINKED, and nothing changes.
		if( this.hasClientVersion._equals( eNew ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "StitchingImpl", "ClientVersion" } ) );
		else
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "StitchingImpl", "ClientVersion" } ) );
		}

	// The forward link is set first, then this object joins the version's reverse collection of
	// client stitching implementations.
	this.hasClientVersion = eNew;
	eNew.getClientOfStitchingImplCollection().add( this );
	}

 public final MIRVersion getClientVersion()
	{
	return this.hasClientVersion;
	}

 public final boolean removeClientVersion()
	{
	if( this.hasClientVersion != null )
		{
		// Leaves the version's collection null once the last entry goes; returns true only if a
		// client version was linked.
		this.hasClientVersion.clientOfStitchingImpls.remove( this );
		if( this.hasClientVersion.clientOfStitchingImpls.isEmpty() )
			this.hasClientVersion.clientOfStitchingImpls = null;

		this.hasClientVersion = null;
		return true;
		}
	return false;
	}

 /* MIRStitchingImpl--- ClientVersion --- Stop */

 protected transient MIRObjectCollection<MIRConnection> connections = null;

 protected MIRObjectCollection<MIRConnection> getConnectionCollection()
	{
	// The result of MIRObjectCollections.get is stored back into connections; within this class
	// only addConnection uses this accessor, while every read method tests the field for null and
	// treats null as empty.
	this.connections = MIRObjectCollections.get( this.connections, MIRSdkCollection.Type.OBJECT );
	return this.connections;
	}

 public SortedSet<MIRConnection> getConnections()
	{
	return MIRObjectCollections.sortedSet( this.connections );
	}

 public final void addConnection( MIRConnection eNew )
	{
	// check 
	if( eNew == null )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "StitchingImpl", "Connection" } ) );
	if( eNew._equals( this ) )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "StitchingImpl", "Connection" } ) );
	// check if element allready has a parent
	if( eNew.hasStitchingImpl != null )
		throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Connection", "StitchingImpl" } ) );
	// check if collection already contains the element
	if( this.connections != null && this.connections.contains( eNew ) )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "StitchingImpl", "Connection" } ) );

	// set the value
	this.getConnectionCollection().add( eNew );
	// The back-reference is set after the collection add, so both sides name each other.
	eNew.hasStitchingImpl = this;
	}

 public final int getConnectionCount()
	{
	// No collection means 0, so the count is safe to call before any add.
	return this.connections != null ? this.connections.size() : 0;
	}

 public final boolean containsConnection( MIRConnection eObject )
	{
	if( eObject != null && this.connections != null )
		return this.connections.contains( eObject );
	return false;
	}

 public final MIRConnection getConnection( String sName )
	{
	// Looks the connection up by name; with no collection the result is null.
	if( this.connections != null )
		return this.connections.get( sName );
	return null;
	}

 public final Iterator<MIRConnection> getConnectionIterator()
	{
	// An empty iterator stands in for a null collection, so callers need no null check.
	if( this.connections != null )
		return this.connections.iterator();
	else
		return MIRObjectCollections.<MIRConnection> emptySet().iterator();
	}

 public final boolean removeConnection( MIRConnection eObject )
	{
	boolean bRet = false;
	// The assignment inside the condition records whether the collection held the connection; only
	// then is its back-reference cleared and an emptied collection dropped, e.g. removing the only
	// connection leaves connections null and getConnectionCount at 0.
	if( eObject != null && this.connections != null && ( bRet = this.connections.remove( eObject ) ) )
		{
		// remove successfully
		eObject.hasStitchingImpl = null;

		if( this.connections.isEmpty() )
			this.connections = null;

		}
	return bRet;
	}

 public final void removeConnections()
	{
	if( this.connections != null )
		{
		// Clears every connection's back-reference, then drops the whole collection at once
		// instead of removing entries while iterating.
		Iterator<MIRConnection> i = this.connections.iterator();
		while( i.hasNext() )
			{
			MIRConnection eObject = i.next();
			eObject.hasStitchingImpl = null;
			}
		this.connections = null;
		}
	}

 /* MIRStitchingImpl--- Connection --- Stop */

 protected transient MIRVersion hasSupplierVersion = null;

 public final void addSupplierVersion( MIRVersion eNew )
	{
	// check 
	if( eNew == null )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "StitchingImpl", "SupplierVersion" } ) );
	if( eNew._equals( this ) )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "StitchingImpl", "SupplierVersion" } ) );
	
	// check if already linked
	if( this.hasSupplierVersion != null )
		{
		// Same relink rule as the client side: removeSupplierVersion must run before linking
		// another version.
		if( this.hasSupplierVersion._equals( eNew ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "StitchingImpl", "SupplierVersion" } ) );
		else
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "StitchingImpl", "SupplierVersion" } ) );
		}

	// Sets the forward link, then registers this object in the version's reverse collection of
	// supplier stitching implementations.
	this.hasSupplierVersion = eNew;
	eNew.getSupplierOfStitchingImplCollection().add( this );
	}

 public final MIRVersion getSupplierVersion()
	{
	return this.hasSupplierVersion;
	}

 public final boolean removeSupplierVersion()
	{
	if( this.hasSupplierVersion != null )
		{
		// Mirrors removeClientVersion on the supplier side; the version's collection becomes null
		// once it is empty.
		this.hasSupplierVersion.supplierOfStitchingImpls.remove( this );
		if( this.hasSupplierVersion.supplierOfStitchingImpls.isEmpty() )
			this.hasSupplierVersion.supplierOfStitchingImpls = null;

		this.hasSupplierVersion = null;
		return true;
		}
	return false;
	}

 /* MIRStitchingImpl--- SupplierVersion --- Stop */


 // Meta

 private static MIRMetaClass metaClass = staticGetMetaClass();

 /**
  * The static initializer of metaClass calls this while the field is still null, so the meta class
  * with its four attributes and three links is built once and then cached.
  */
 public static MIRMetaClass staticGetMetaClass()
	{
	if( metaClass == null )
		{
		 metaClass = new MIRMetaClass( MIRRepositoryObject.staticGetMetaClass(), MIRElementType.STITCHING_IMPL, "StitchingImpl", false );

		
		 new MIRMetaAttribute( metaClass , (short) 402, "Status", "java.lang.Byte", MIRStitchingImplStatus.class, MIRStitchingImplStatus.NOT_BUILT );
		 new MIRMetaAttribute( metaClass , (short) 424, "Rules", "java.lang.String", null, "" );
		 new MIRMetaAttribute( metaClass , (short) 491, "MatchingRule", "java.lang.Short", null, (short) 0 );
		 new MIRMetaAttribute( metaClass , (short) 538, "Usage", "java.lang.Byte", MIRConnectionUsageType.class, (byte) 0 );

		 new MIRMetaLink( metaClass, (short) 972, "ClientVersion", true, (byte) 2, (short) 31 , (short) 975 );
		 new MIRMetaLink( metaClass, (short) 973, "Connection", false, (byte) 1, (short) 213 , (short) 971 );
		 new MIRMetaLink( metaClass, (short) 974, "SupplierVersion", true, (byte) 0, (short) 31 , (short) 976 );

		}
	return metaClass;
	}

 public MIRMetaClass getMetaClass()
	{
	return MIRStitchingImpl.staticGetMetaClass();
	}

 /**
  * Aufruf von MIRObject::rename( ), um das rename erweitert um Abhaengigkeiten und Referenzen durchzufuehren
  */
 protected void _rename( final String sNewName )
	{
	// Both linked versions' reverse collections get the new name before the inherited rename runs.
	if( this.hasClientVersion != null )
		this.hasClientVersion.clientOfStitchingImpls.rename( this, sNewName );
	if( this.hasSupplierVersion != null )
		this.hasSupplierVersion.supplierOfStitchingImpls.rename( this, sNewName );
	super._rename( sNewName );
	}

} // class
