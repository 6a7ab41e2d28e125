/*
 * Serializes a model's object graph as an XMI 2.0 XML document by appending hand-built tags to a
 * buffered UTF-8 writer. A subclass calls openDocument first, which creates the writer and writes
 * the declaration, a notice comment, the root element and the documentation and metamodel headers.
 * It then calls printObject for each top-level object, which recurses into contained objects and
 * writes references as idref elements. Last, closeDocument ends the root element and flushes and
 * closes the stream. The writer and xmlVersion fields are shared state set only in openDocument,
 * so the other methods need it to run first. The setters choose between readable names and compact
 * "_<id>" forms and decide which attributes and links are left out.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRMetaObject;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.VersionInfo;
import MITI.util.XmlUtil;
import MITI.util.XmlVersion;
import MITI.util.file.FileUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Abstract class used as the basis for writing MIR XMI files.
 *
 */
public abstract class MIRMIXWriter
{
	//version string is <core version> <release date>
	private static String exporterVersion = "";  

	/**
	 * Written inside <!-- --> right after the XML declaration; the leading and trailing newlines
	 * put the comment markers on their own lines.
	 */
	private static String xmiDisclaimer = 
		  "\n"
		+ "This MIR XMI document is based upon the Acme Repository (MIR) Metamodel which is copyrighted intellectual property of Acme Corp. (ACME).  Generation of this document code does not include any licenses or any other rights to you under any ACME intellectual property agreement. If you would like a license from ACME (e.g., to parse, generate or distribute), you need to contact ACME directly.\n"
		+ "ACME reserves the rights to change the MIR Metamodel and MIR XMI file format at its own discretion.\n"
		+ "Companies with a valid and current license to this document format have a non-transferable, non-sublicensable, personal, license to parse, generate or distribute or otherwise disclose copies of such a Company Implementation, only if Company (i) prominently displays this complete notice in all copies of such formatted documents, and (ii) distributes or discloses the samples of this format only under a license agreement that includes this notice as a term of such license agreement, and does not include any other terms that are inconsistent with this notice.\n"
		+ "Acme is a registered trademark of Acme Corp.\n"
		;
	
	/**
	 * Runs once when the class loads; if the version info cannot be loaded or either part is null,
	 * exporterVersion keeps its initial value.
	 */
	static
	{
		// The version of this bridge is taken from the version info of the core jar.
		VersionInfo bridgeVersion = VersionInfo.loadMitiJar( MIRMIXWriter.class );
		if (bridgeVersion != null) {
			String version = bridgeVersion.getVersionString();
			String relDate = bridgeVersion.getDate();
			if (version != null && relDate != null)
				exporterVersion = version + " " + relDate;
		}
	}
	
	/** Whether or not to optimize tag names by writing attributes as _&lt;id&gt; instead of their names */
	private boolean optimizeTagNames = false;
	
	/** Whether or not to optimize element and type names by writing them as _&lt;id&gt; instead of their names */
	private boolean optimizeID = false;
	
	/** Whether or not to optimize idrefs by grouping the references of an association by element type */
	private boolean optimizeIdrefs = false;

	/**
	 * When true, printAttribute skips every attribute whose value equals the meta-attribute's
	 * default value.
	 */
	private boolean optimizeDefaultValues = true;
	
	/**
	 * True by default, so printObject leaves out links of type 1 and writes only type 0 links as
	 * references.
	 */
	private boolean optimizeReverseLinks = true;

	/**
	 * Read only in openDocument, where it decides whether the exporterVersion element goes into
	 * the documentation header.
	 */
	private boolean writeBridgeBuildDate = true;

	/**
	 * Value of the xsi:schemaLocation attribute of the root element;
	 * not written when null.
	 */
	private String xsiSchemaLocation = null;
	
	public void setOptimizeDefaultValues( boolean optimizeDefaultValues )
	{
		this.optimizeDefaultValues = optimizeDefaultValues;
	}
	
	public void setOptimizeID( boolean optimizeID )
	{
		this.optimizeID = optimizeID;
	}
	
	public void setOptimizeIdrefs( boolean optimizeIdrefs )
	{
		this.optimizeIdrefs = optimizeIdrefs;
	}
	
	public void setOptimizeReverseLinks( boolean optimizeReverseLinks )
	{
		this.optimizeReverseLinks = optimizeReverseLinks;
	}
	/**
	 * Defines whether the XMI file will include the version
	 * of the bridge used to write it.
	 */
	public void setWriteBridgeBuildDate( boolean writeBridgeBuildDate )
	{
		this.writeBridgeBuildDate = writeBridgeBuildDate;
	}
	
	public void setOptimizeTagNames( boolean optimizeTagNames )
	{
		this.optimizeTagNames = optimizeTagNames;
	}
	
	//set xsi:schemaLocation xml snippet
	public void setXsiSchemaLocation( String _xsiSchemaLocation )
	{
		this.xsiSchemaLocation = _xsiSchemaLocation;
	}
	
	/** XML Writer */
	private Writer writer = null;
	
	/** XML Version */
	private XmlVersion xmlVersion = XmlVersion.XML_11;
	
	/**
	 * Must be the first call, because it creates the writer that every other write uses and picks
	 * the XML version that writeAttribute uses for escaping. The checksum is optional. Any
	 * IOException is wrapped in MIRException, and the writer is left open.
	 */
	protected void openDocument( OutputStream out, MixChecksum checksum ) throws MIRException
	{
		xmlVersion = XmlVersion.get();
		
		// The UTF8 charset matches the "UTF-8" encoding named in the declaration written next.
		writer = new BufferedWriter( new OutputStreamWriter( out, FileUtil.UTF8 ) );
		try
		{
			writer.write( xmlVersion.getDecl( "UTF-8" ) );
			writer.write("\n");

			 //append the disclaimer
			writer.append("<!--").append(xmiDisclaimer).append("-->\n");


			// The root start tag is ended by closeElement after its attributes; its end tag is
			// written only by closeDocument.
			startElement( "xmi:XMI" );
			writeAttribute( "xmi:version", "2.0" );
			writeAttribute( "xmlns:mir", XmlUtil.NS_MIR.getUri() );
			writeAttribute( "xmlns:xmi", XmlUtil.NS_XMI.getUri() );
			writeAttribute( "xmlns:xsi", XmlUtil.NS_XMLNS_XSI.getUri() );

			//add xsi:schemaloation attribute
			if(xsiSchemaLocation != null)
			{
				writeAttribute( "xsi:schemaLocation", xsiSchemaLocation );
			}

			closeElement();
			// startElement followed at once by closeElement gives a bare "<xmi:Documentation>"
			// start tag with no attributes.
			startElement( "xmi:Documentation" ); closeElement();
			dataElement( "exporter", "Acme Model Bridge" );

			if (writeBridgeBuildDate)
			{
				dataElement( "exporterVersion", exporterVersion );
			}

			if (checksum != null)
			{
				// The checksum XML is appended as is, without escaping, so it must already be
				// well-formed markup.
				String checksumXml = checksum.toXml();
				writer.append(checksumXml).append("\n");
			}

			endElement( "xmi:Documentation" );
			startElement( "xmi:MetaModel" ); closeElement();
			dataElement( "name", "MIR" );
			// The metamodel name and version are fixed strings that do not depend on the model
			// being written.
			dataElement( "version", "7.0.0" );
			endElement( "xmi:MetaModel" );
		}
		catch( IOException e )
		{
			throw new MIRException( e );
		}
	}
	
	/**
	 * Ends the root element, then flushes and closes in the finally block even when writing the
	 * end tag failed. An IOException thrown by flush or close replaces any exception from the try
	 * block. Closing the BufferedWriter also closes the OutputStream passed to openDocument.
	 */
	protected void closeDocument() throws MIRException
	{
		try
		{
			endElement( "xmi:XMI" );
		} 
		catch( IOException e )
		{
			throw new MIRException( e );
		}
		finally
		{
			try
			{
				writer.flush();
				writer.close();
			}
			catch( IOException e )
			{
				throw new MIRException( e );
			}
		}
	}

	/**
	 * Leaves the start tag open (no '>') until it knows whether anything is nested. The flag inner
	 * stays true until the first contained object or written link; that first child ends the start
	 * tag with '>'. endObject then writes either "/>" or a full end tag. For example, an object
	 * with no links to write becomes one self-closing element: its xmlns and xsi:type, then
	 * xmi:id="_5", then its attribute values, then "/>".
	 */
	protected void printObject( MIRObject mirObject, MIRMetaLink mirParent ) throws MIRException
	{
		try
		{
			ObjectIdentifier xmiId = getXmiId( mirObject );
			MIRMetaClass mirClass = mirObject.getMetaClass();
			
			boolean inner = true;
			
			startObject( xmiId, mirClass, mirParent );
			
			for( MIRMetaAttribute mirAttribute : mirClass.getAttributes() )
			{
				printAttribute( mirAttribute, mirAttribute.get( mirObject ) );
			}
			
			for( MIRMetaLink mirIteratorLink : mirClass.getLinks() )
			{
				// link type 3: contained objects are written nested
				if( mirIteratorLink.getType() == 3 )
				{
					final Iterator<? extends MIRObject> mirIterator = mirIteratorLink.getIterator( mirObject );
					if( mirIterator.hasNext() )
					{
						if( inner )
							closeElement();
						inner = false;
						
						while( mirIterator.hasNext() )
						{
							MIRObject mirValue = mirIterator.next();
							// A contained object from another root model is skipped entirely; it
							// is neither nested nor written as a reference.
							if( !isExternalReference( mirObject, mirValue ) )
								printObject( mirValue, mirIteratorLink );
						}
					}
				}
				else 
				// link type 0 is always written as idrefs, link type 1 only when reverse links are not optimized away
				if( mirIteratorLink.getType() == 0 || (!this.optimizeReverseLinks && mirIteratorLink.getType() == 1) )
				{
					Iterator<? extends MIRObject> mirIterator = mirIteratorLink.getIterator( mirObject );
					if( mirIterator.hasNext() )
					{
						if( inner )
							closeElement();
						inner = false;
						
						// The start tag is ended before any objects are filtered. If every linked
						// object is external, the element still gets a separate end tag with
						// nothing inside.
						printLink( mirObject, mirIteratorLink, mirIterator );
					}
				}
			}
			
			// A nested object's end tag uses the containing link's name, so it matches the tag
			// startObject wrote. A top-level object's end tag uses the class name, and endObject
			// adds the "mir:" prefix only for a MIRMetaClass.
			endObject( mirParent != null ? mirParent : mirClass, inner );
		}
		catch( IOException e )
		{
			throw new MIRException( e );
		}
	}
	
	/**
	 * Only a top-level object (mirParent null) gets the "mir:" prefix and the default namespace
	 * declaration. With optimizeID on, the tag name becomes "_" plus the ID of the link or class.
	 */
	private void startObject( ObjectIdentifier xmiId, MIRMetaClass mirClass, MIRMetaLink mirParent ) throws MIRException
	{
		try
		{
			writer.append( '<' );
			if ( mirParent == null )
				writer.append( "mir:" );
			
			if( optimizeID )
				writer.append( '_' ).append( String.valueOf( mirParent != null ? mirParent.getID() : mirClass.getID() ) );
			else
				writer.append( mirParent != null ? mirParent.getName() : mirClass.getName() );
			
			if ( mirParent == null )
				writeAttribute( "xmlns", XmlUtil.NS_MIR.getUri() );
			
			printElementType( mirClass.getID() );
			// The id has the same "_"+objectId form that printLink writes into xmi:idref, so
			// references match these ids.
			writer.append( " xmi:id=\"_" ).append( String.valueOf( xmiId.getObjectId() ) ).append( '"' );
		} 
		catch( IOException e )
		{
			throw new MIRException( e );
		}
	}
	
	private void endObject( MIRMetaObject mirParent, boolean inner ) throws MIRException
	{
		try
		{
			if( inner )
			{
				writer.append( "/" );
			}
			else
			{
			    writer.append( "</" );
			    if ( mirParent instanceof MIRMetaClass )
			    	writer.append( "mir:" );
			    
			    if( optimizeID )
			    	writer.append( '_' ).append( String.valueOf( mirParent.getID() ) );
			    else
			    	writer.append( mirParent.getName() );
			}
			
		 	closeElement(); 
		}
		catch( IOException e )
		{
			throw new MIRException( e );
		}
	}
	
	/**
	 * value must be non-null, because equals is called on it. Three attribute IDs are always
	 * skipped. With optimizeID off, an attribute is still dropped when its string form is empty
	 * and equals the default. The attribute name is the meta-attribute's name, or "_"+ID when
	 * optimizeTagNames is on.
	 */
	private void printAttribute( MIRMetaAttribute mirAttribute, Object value ) throws MIRException
	{
		try {
			if ( mirAttribute.getID() == 172
					|| mirAttribute.getID() == 251
					|| mirAttribute.getID() == 252
					)
				return; // these attributes are never written
			
			// If they say we should not emit default values, we do not emit properties where the value is equal to the default.
			boolean isdefault = value.equals(mirAttribute.getDefaultValue());
			if (this.optimizeDefaultValues && isdefault)
				return;

			final String printvalue = mirAttribute.getValueToString( value, true );
			if (printvalue.isEmpty() && isdefault)
				return; // don't emit attributes that are empty and have an empty default.
			
			if( optimizeTagNames )
				writeAttribute( mirAttribute.getID(), printvalue );
			else
				writeAttribute( mirAttribute.getName(), printvalue );
		} 
		catch( IOException e )
		{
			throw new MIRException( e );
		}
	}
	
	/**
	 * With optimizeIdrefs on and a non-unary link, targets are grouped by element type into one
	 * element per type, with comma-separated idrefs. For example, targets of types 5, 7, 5 with
	 * ids 10, 11, 12 give a type-5 element with idref "_10,_12" and a type-7 element with "_11".
	 * Otherwise each target gets its own element, in iterator order.
	 */
	private void printLink( MIRObject mirObject, MIRMetaLink mirIteratorLink, Iterator<? extends MIRObject> mirIterator ) throws MIRException
	{
		try
		{
			if( optimizeIdrefs && !mirIteratorLink.isUnary() )
			{
				// The TreeMap writes the groups in ascending element-type order, and each list
				// keeps the order in which its targets came from the iterator.
				TreeMap<Short, ArrayList<ObjectIdentifier>> map = new TreeMap<>();
				
				while( mirIterator.hasNext() )
				{
					final MIRObject mirLinkObject = mirIterator.next();
					if( !isExternalReference( mirObject, mirLinkObject ) )
					{
						map.computeIfAbsent( mirLinkObject.getElementType(), t -> new ArrayList<>() ).add( getXmiId( mirLinkObject ) );
					}
				}
				
				for( Map.Entry<Short, ArrayList<ObjectIdentifier>> entry : map.entrySet() )
				{
					printLink( mirIteratorLink, entry.getKey(), entry.getValue() );
				}
			}
			else
			{
				while( mirIterator.hasNext() )
				{
					final MIRObject mirLinkObject = mirIterator.next();
					
					if( !isExternalReference( mirObject, mirLinkObject ) )
					{
						printLink( mirIteratorLink, mirLinkObject.getElementType(), getXmiId(mirLinkObject) );
					}
				}
			}
		} 
		catch( IOException e )
		{
			throw new MIRException( e );
		}
	}

	/**
	 * Writes the xsi:type attribute, as "_"+type code when optimizeID is on, or as "mir:" plus the
	 * name MIRElementType gives for the code.
	 */
	private void printElementType( short type ) throws IOException
	{
		writer.append( " xsi:type=\"" );
		if( optimizeID )
			writer.append( '_' ).append( String.valueOf( type ) );
		else
			writer.append( "mir:" ).append( MIRElementType.getName( type ) );
		
		writer.append( '"' );
	}

	/**
	 * The first flag stops a comma before the first id. The caller only passes lists created by
	 * computeIfAbsent and then added to, so each list has at least one id.
	 */
	private void printLink( MIRMetaLink mirParent, short type, Collection<ObjectIdentifier> xmiIdList ) throws IOException
	{
		writer.write( '<' );
		if( optimizeID )
			writer.append( '_' ).append(String.valueOf(mirParent.getID()) );
		else
	    	writer.append( mirParent.getName() );
		
		printElementType( type );
		writer.append( " xmi:idref=\"" );
		boolean first = true;
		for( ObjectIdentifier xmiId : xmiIdList )
		{
			if( first )
				first = false;
			else
				writer.append( ',' );
			writer.append( '_' ).append( String.valueOf( xmiId.getObjectId() ) );
		}
		writer.append( '"' );
		closeEmptyElement();
	}
	
	/**
	 * Single-target form of the element above: the same tag name and xsi:type, with exactly one id
	 * in xmi:idref.
	 */
	private void printLink( MIRMetaLink mirParent, short type, ObjectIdentifier xmiId ) throws IOException
	{
		writer.write( '<' );
		if( optimizeID )
			writer.append( '_' ).append(String.valueOf(mirParent.getID()) );
		else
	    	writer.append( mirParent.getName() );
		
		printElementType( type );
		writer.append( " xmi:idref=\"" );
		writer.append( '_' ).append( String.valueOf( xmiId.getObjectId() ) );
		writer.append( '"' );
		closeEmptyElement();
	}

	/**
	 * Get the Xmi Object identifier for the specified object
	 * @throws MIRException 
	 */
	protected abstract ObjectIdentifier getXmiId( MIRObject mirObject ) throws MIRException;
	
	/**
	 * Compares root models by reference, not equals; any object whose root model differs from the
	 * referring object's is treated as external and left out of the output.
	 */
	private boolean isExternalReference( MIRObject mirObject, MIRObject mirLinkObject )
	{
		final MIRModel modelA = mirObject.getRootModel();
		final MIRModel modelB = mirLinkObject.getRootModel();
		return modelA != modelB;
	}

	/**
	 * Writes "<name" only, so attributes can follow before closeElement.
	 */
	private Writer startElement( String name ) throws IOException
	{
		return writer.append("<").append( name );
	}
	
	private Writer endElement( String name ) throws IOException
	{
		return writer.append( "</" ).append( name ).append( ">\n" );
	}
	
	private Writer closeElement() throws IOException
	{
		return writer.append( ">\n" );
	}
	
	/**
	 * Produces "/>" and a newline, ending an element that has no content.
	 */
	private Writer closeEmptyElement() throws IOException
	{
		writer.append( '/' );
		return closeElement();
	}
	
	/**
	 * The value is written without escaping, unlike writeAttribute, so it must contain no markup
	 * characters.
	 */
	private Writer dataElement( String name, String value ) throws IOException 
	{
		return writer.append('<').append(name).append('>').append(value).append('<').append('/').append(name).append('>').append('\n');
	}

	private Writer writeAttribute( String name, String value ) throws IOException
	{
		// Escapes the value according to the XML version chosen in openDocument.
		return writer.append( ' ' ).append( name ).append( '=' ).append( '"' ).append( XmlUtil.escapeXml( value, xmlVersion ) ).append( '"' );
	}
	
	private Writer writeAttribute( int nameID, String value ) throws IOException
	{
		// Compact form used when optimizeTagNames is on: the attribute name is "_" followed by the
		// numeric ID.
		return writer.append( ' ' ).append('_' ).append( String.valueOf(nameID) ).append( '=' ).append( '"' ).append( XmlUtil.escapeXml( value, xmlVersion ) ).append( '"' );
	}

}
