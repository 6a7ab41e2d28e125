package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

//---------------------------------------------------------------------------
public class MIRGlossaryContent extends MIRStoreContent
{

	/** Default constructor */
	public MIRGlossaryContent()
	{
	}
	
	/**
	 * Copy constructor
	 * @param object The object from which the current object is constructed
	 */
	public MIRGlossaryContent(MIRGlossaryContent object)
	{
		// The copy holds whatever setFrom transfers, including Settings.
		setFrom(object);
	}
	
	/** 
	 * Copy.
     * @return deep copy of the object.
     */
	@Override
	public Object clone()
	{
		return new MIRGlossaryContent(this);
	}

	/** 
	 * Get the element type.
	 * @return element type.
	 */
	@Override
	public short getElementType()
	{
		return 199 /* MIO_GlossaryContent */;
	}

	/**
     * Set values of the current object using another object.
     * @param object from which values are copied.
     */
	@Override
	public void setFrom(MIR_Object object)
	{
		super.setFrom(object);
		// Settings is copied only when the source is a GlossaryContent (type 199). Other sources
		// contribute just the superclass state, and the cast below relies on this check.
		if ( object.isInstanceOf(MIRElementType.GLOSSARY_CONTENT) == false ) return;
		// Copying through the getter and setter keeps the never-null rule for Settings.
		setSettings(((MIRGlossaryContent)object).getSettings());
	}

	/**
	 * Attribute which is a string.
	 * <br><b>Semantic:</b> Settings
	 * <table border="1"> 
	 * <tr><td>Id.</td><td>498,MIO_GlossaryContentB1</td></tr>
	 * <tr><td>Default init. exp.</td><td>-</td></tr>
	 * <tr><td>Init. exp.</td><td>-</td></tr>
	 * <tr><td>Default value</td><td>""</td></tr>
	 * <tr><td>Derived</td><td>false</td></tr> 
	 * <tr><td>Has effect</td><td>false</td></tr> 
	 * <tr><td>Transient</td><td>false</td></tr>
	 * <tr><td>Is an ID</td><td>false</td></tr>
	 * <tr><td>Order &lt;-</td><td>false</td></tr>
	 * <tr><td>Order -&gt;</td><td>false</td></tr>
	 * <tr><td>Subsets</td><td>-</td></tr>
	 * </table>
	 */
	protected transient String aSettings = "";
	
	/**
     * Set the attribute aSettings.
     * @param value to set in the attribute.
     */
	public final void setSettings(final String value)
	{
		// A null value is stored as "", so getSettings never returns null.
		if ( value == null )
		{
			aSettings = "";
		}
		else
		{
			aSettings = value;
		}
	}
	
	/**
     * Get the attribute aSettings.
     * @return value of the attribute, never null.
     */
	public final String getSettings()
	{
		return aSettings;
	}	
	
	/**
	 * Attribute which is a set of documentedcontent.
	 * <br /><b>Semantic:</b> GlossaryContent
	 * <table border="1">
	 * <tr><td>Cardinality</td><td>0,N</td></tr>
	 * <tr><td>Id.</td><td>1037,MIO_HasDocumentedContent</td></tr>
	 * <tr><td>Opp. link</td><td>1036,MIO_HasParentGlossaryContent</td></tr>
	 * </table>
	 * It is implemented as an object collection.
	 */
	protected transient MIRObjectCollection<MIRDocumentedContent> documentedContents = null;

	/**
	 * Protected method which gives read/write access to the documentedContents
	 * set.
	 * It creates the collection if it does not exist.
     * @return a set of DocumentedContent .
	 */
	protected MIRObjectCollection<MIRDocumentedContent> getDocumentedContentCollection()
	{
		// This collection uses Type.OBJECT and has no PhysicalName index. Adds therefore make no
		// name collision check, and lookups by name scan the set.
		documentedContents = MIRObjectCollections.<MIRDocumentedContent>get(documentedContents, MIRSdkCollection.Type.OBJECT );
		return documentedContents;
	}

	/**
     * Get the attribute documentedContents.
     * @return a set of DocumentedContent.
     */
	public SortedSet<MIRDocumentedContent> getDocumentedContents()
	{
		// The field is passed even when null, which is how an empty set is stored.
		return MIRObjectCollections.sortedSet(documentedContents);
	}

	/**
     * Add an element in the attribute documentedContents.
     * @param object to add.
     * @exception IllegalArgumentException if:
     *      <UL><LI> The object is null.</LI>
     *              <LI> The object equals the current owner.</LI>
     *              <LI> The object is already linked.</LI>
     *              <LI> The linker is already in the collection.</LI>
     *      </UL>
     */
	public final void addDocumentedContent(MIRDocumentedContent object)
	{
		if ( object == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryContent", "DocumentedContent") );
		if ( object._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryContent", "DocumentedContent") );
		// A documented content belongs to at most one glossary content. Its back-reference rejects
		// one linked here or elsewhere.
		if ( object.hasGlossaryContent != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage("DocumentedContent", "GlossaryContent") );
		// The duplicate check runs only when a collection exists. A null collection has no
		// members.
		if ( documentedContents != null && documentedContents.contains(object) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryContent", "DocumentedContent") );
		getDocumentedContentCollection().add(object);
		// The back-reference is set after the add. Both remove methods clear it.
		object.hasGlossaryContent = this;
	}		
	
	/**
     * Get the number of attributes documentedContents.
     * @return the size of the set.
     */
	public final int getDocumentedContentCount()
	{
		// A null collection stands for an empty set, so the count is 0.
		if ( documentedContents != null ) return documentedContents.size(); else return 0;
	}
	
	/**
     * Indicates if the object is linked thanks to its technical identifier.
     * @param object to search in the collection.
     * @return true if the object is linked.
     */
	public final boolean containsDocumentedContent(MIRDocumentedContent object)
	{
		if ( object != null && documentedContents != null )
		{
			return documentedContents.contains(object);
		}
		return false;
	}

	/**
     * Get a the element thanks to its technical name.
     * If the set is not ordered by physical name, the request will not be efficient,
     * because it will require an iteration on the whole object set.
     * @param name the name of the object to find.
     * @return the found object.
     */
	public final MIRDocumentedContent getDocumentedContent(String name)
	{
		// The result is null when nothing is linked.
		if ( documentedContents != null ) return documentedContents.get(name); else return null;
	}	
	
	/**
     * Get an iterator on the attribute documentedContents.
     * @return an iterator on DocumentedContents.
     */
	public final Iterator<MIRDocumentedContent> getDocumentedContentIterator()
	{
		// When nothing is linked, an iterator over an empty set is returned, so callers need no
		// null check.
		if ( documentedContents != null ) return documentedContents.iterator(); else return MIRObjectCollections.<MIRDocumentedContent>emptySet().iterator(); 
	}
	
	/**
     * Remove an element in documentedContents.
     * @param object object to remove.
     * @return true if the element is removed, false elsewhere.
     */
	public final boolean removeDocumentedContent(MIRDocumentedContent object)
	{
		// On false, whether from a null object, no collection or no member, the back-reference is
		// untouched.
		if ( object == null || documentedContents == null || documentedContents.remove(object) == false ) return false;
		object.hasGlossaryContent = null;
		// An emptied collection goes back to null, the same state as a new object.
		if ( documentedContents.isEmpty() ) documentedContents = null;
		return true;
	}
	
	/**
     * Remove all elements in documentedContents.
     */
	public final void removeDocumentedContents()
	{
		if ( documentedContents != null )
		{
			// Each back-reference is cleared before the collection is dropped, so every former
			// member can be linked again.
			for ( Iterator<MIRDocumentedContent> it = documentedContents.iterator() ; it.hasNext() ; ) it.next().hasGlossaryContent = null;
			documentedContents = null;
		}
	}

	
	//---------------------------------------------------------------------------	
	
	/**
	 * Attribute which is a set of namingstandards.
	 * <br /><b>Semantic:</b> GlossaryContent
	 * <table border="1">
	 * <tr><td>Cardinality</td><td>0,N</td></tr>
	 * <tr><td>Id.</td><td>1128,MIO_HasNamingStandards</td></tr>
	 * <tr><td>Opp. link</td><td>1130</td></tr>
	 * </table>
	 * It is implemented as an object collection.
	 */
	protected transient MIRObjectCollection<MIRNamingStandards> namingStandardss = null;

	/**
	 * Protected method which gives read/write access to the namingStandardss
	 * set.
	 * It creates the collection if it does not exist.
	 * @return a set of NamingStandards .
	 */
	protected MIRObjectCollection<MIRNamingStandards> getNamingStandardsCollection()
	{
		// Like documentedContents, this collection is created lazily with Type.OBJECT and has no
		// name index.
		namingStandardss = MIRObjectCollections.<MIRNamingStandards>get(namingStandardss, MIRSdkCollection.Type.OBJECT );
		return namingStandardss;
	}

	/**
	 * Get the attribute namingStandardss.
	 * @return a set of NamingStandards.
	 */
	public SortedSet<MIRNamingStandards> getNamingStandardss()
	{
		return MIRObjectCollections.sortedSet(namingStandardss);
	}

	/**
	 * Add an element in the attribute namingStandardss.
	 * @param object to add.
	 * @exception IllegalArgumentException if:
	 *      <UL><LI> The object is null.</LI>
	 *              <LI> The object equals the current owner.</LI>
	 *              <LI> The object is already linked.</LI>
	 *              <LI> The linker is already in the collection.</LI>
	 *      </UL>
	 */
	public final void addNamingStandards(MIRNamingStandards object)
	{
		if ( object == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage("GlossaryContent", "NamingStandards") );
		if ( object._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage("GlossaryContent", "NamingStandards") );
		// A naming standards object belongs to at most one glossary content.
		if ( object.hasGlossaryContent != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage("NamingStandards", "GlossaryContent") );
		// The duplicate check runs only when a collection exists.
		if ( namingStandardss != null && namingStandardss.contains(object) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage("GlossaryContent", "NamingStandards") );
		getNamingStandardsCollection().add(object);
		object.hasGlossaryContent = this;
	}		
	
	/**
	 * Get the number of attributes namingStandardss.
	 * @return the size of the set.
	 */
	public final int getNamingStandardsCount()
	{
		if ( namingStandardss != null ) return namingStandardss.size(); else return 0;
	}
	
	/**
	 * Indicates if the object is linked thanks to its technical identifier.
	 * @param object to search in the collection.
	 * @return true if the object is linked.
	 */
	public final boolean containsNamingStandards(MIRNamingStandards object)
	{
		if ( object != null && namingStandardss != null )
		{
			return namingStandardss.contains(object);
		}
		return false;
	}

	/**
	 * Get a the element thanks to its technical name.
	 * If the set is not ordered by physical name, the request will not be efficient,
	 * because it will require an iteration on the whole object set.
	 * @param name the name of the object to find.
	 * @return the found object.
	 */
	public final MIRNamingStandards getNamingStandards(String name)
	{
		if ( namingStandardss != null ) return namingStandardss.get(name); else return null;
	}	
	
	/**
	 * Get an iterator on the attribute namingStandardss.
	 * @return an iterator on NamingStandardss.
	 */
	public final Iterator<MIRNamingStandards> getNamingStandardsIterator()
	{
		if ( namingStandardss != null ) return namingStandardss.iterator(); else return MIRObjectCollections.<MIRNamingStandards>emptySet().iterator(); 
	}
	
	/**
	 * Remove an element in namingStandardss.
	 * @param object object to remove.
	 * @return true if the element is removed, false elsewhere.
	 */
	public final boolean removeNamingStandards(MIRNamingStandards object)
	{
		// On false the object's back-reference is left untouched.
		if ( object == null || namingStandardss == null || namingStandardss.remove(object) == false ) return false;
		object.hasGlossaryContent = null;
		// An emptied collection is reset to null.
		if ( namingStandardss.isEmpty() ) namingStandardss = null;
		return true;
	}
	
	/**
	 * Remove all elements in namingStandardss.
	 */
	public final void removeNamingStandardss()
	{
		if ( namingStandardss != null )
		{
			// Back-references are cleared before the collection is dropped.
			for ( Iterator<MIRNamingStandards> it = namingStandardss.iterator() ; it.hasNext() ; ) it.next().hasGlossaryContent = null;
			namingStandardss = null;
		}
	}

	//---------------------------------------------------------------------------

	/** Static element metaclass, registered when the class is loaded. */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Get the static element MIRMetaClass.
	 * @return element metaclass.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		// The metaclass is built once and cached. The static field initializer calls this method
		// when the class loads.
		if ( metaClass != null ) return metaClass;
		metaClass = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(), MIRElementType.GLOSSARY_CONTENT /* MIO_GlossaryContent */, "GlossaryContent", false);

		// Settings is registered with "" as its default, matching the field initializer and the
		// setter's handling of null.
		new MIRMetaAttribute(metaClass, (short)498 /* MIO_GlossaryContentB1 */, "Settings", "java.lang.String", null, "");
		new MIRMetaLink(metaClass, (short)1037 /* MIO_HasDocumentedContent */, "DocumentedContent", false, (byte)1, (short)349 /* MIO_DocumentedContent */, (short)1036 /* MIO_HasParentGlossaryContent */);
		// The link to naming standards is registered with opposite link id 1130.
		new MIRMetaLink(metaClass, (short)1128 /* MIO_HasNamingStandards */, "NamingStandards", false, (byte)1, (short)331 /* MIO_NamingStandards */, (short)1130);

		return metaClass;
	}

	/**
	 * Get the MIRMetaClass of the element.
	 * @return element metaclass.
	 */
	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	//---------------------------------------------------------------------------

}
//---------------------------------------------------------------------------
