package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/** External Content is a type of Harvestable Content with an external URL, made of ExternalContentComponents.
*/
public class MIRExternalContent extends MIRHarvestableContent

{
	public MIRExternalContent()
	{
	}
	
	/** Create a copy of the MIRExternalContent object.
	*/
	public MIRExternalContent(MIRExternalContent inE)
	{
		super();
		setFrom(inE);
	}
	
	/** Return a copy of this object. 
	@return a copy of this instance as an object.
	*/
	public Object clone(){
		return new MIRExternalContent(this);
	}

	/** Get the element type.
	@return short the element type
	*/
	public short getElementType()
	{
		// Must match the 308 used in setFrom and staticGetMetaClass.
		return MIRElementType.EXTERNAL_CONTENT;
	}



	/** Copies attributes from the input MIRObject.  
	This includes the copying of attributes found on the base classes of this MIRElement.
	@param inO the MIRObject from which to copy all its attributes. 
	*/
	public void setFrom(MIR_Object inO)
	{
		// Base-class attributes are copied first, whatever the source's type.
		super.setFrom(inO);
		// Only sources reporting isInstanceOf 308 carry these attributes. Other sources leave them
		// at their current values. ExternalContentComponent links are not copied here.
		if(inO.isInstanceOf(MIRElementType.EXTERNAL_CONTENT))
		{
			setCompareVersions(((MIRExternalContent)inO).getCompareVersions());
			setCopyDescription(((MIRExternalContent)inO).getCopyDescription());
			setExternalUrl(((MIRExternalContent)inO).getExternalUrl());
			setLightweight(((MIRExternalContent)inO).getLightweight());
			setPropagateDocumentation(((MIRExternalContent)inO).getPropagateDocumentation());
			setSetVersionDefault(((MIRExternalContent)inO).getSetVersionDefault());
		 }
	}


	/**
	 * Defaults to true, like SetVersionDefault, while the other booleans default to false. These
	 * initial values must agree with the defaults registered in staticGetMetaClass.
	 */
	protected transient boolean aCompareVersions = true;
	/** Set the CompareVersions attribute to the given boolean.
	@param inCompareVersions the boolean to which the CompareVersions attribute is set.
	*/
	final public void setCompareVersions(boolean inCompareVersions)
	{
		aCompareVersions = inCompareVersions;
	}
	/** Get the value of the CompareVersions attribute.
	@return the value of the CompareVersions attribute as a boolean.
	*/
	final public boolean getCompareVersions()
	{
		return aCompareVersions;
	}

	protected transient boolean aCopyDescription = false;
	/** Set the CopyDescription attribute to the given boolean.
	@param inCopyDescription the boolean to which the CopyDescription attribute is set.
	*/
	final public void setCopyDescription(boolean inCopyDescription)
	{
		aCopyDescription = inCopyDescription;
	}
	/** Get the value of the CopyDescription attribute.
	@return the value of the CopyDescription attribute as a boolean.
	*/
	final public boolean getCopyDescription()
	{
		return aCopyDescription;
	}

	/**
	 * Never null, because setExternalUrl stores null as an empty String. This matches the empty
	 * default registered in staticGetMetaClass.
	 */
	protected transient String aExternalUrl = "";
	/** Set the ExternalUrl attribute to the given String; null is stored as an empty String.
	@param inExternalUrl the String to which the ExternalUrl attribute is set.
	*/
	final public void setExternalUrl(String inExternalUrl)
	{
		if(inExternalUrl==null){
			aExternalUrl="";
		}else {
			aExternalUrl=inExternalUrl;
		}
	}
	/** Get the value of the ExternalUrl attribute.
	@return the value of the ExternalUrl attribute as a String.
	*/
	final public String getExternalUrl()
	{
		return aExternalUrl;
	}

	protected transient boolean aLightweight = false;
	/** Set the Lightweight attribute to the given boolean.
	@param inLightweight the boolean to which the Lightweight attribute is set.
	*/
	final public void setLightweight(boolean inLightweight)
	{
		aLightweight = inLightweight;
	}
	/** Get the value of the Lightweight attribute.
	@return the value of the Lightweight attribute as a boolean.
	*/
	final public boolean getLightweight()
	{
		return aLightweight;
	}

	protected transient boolean aPropagateDocumentation = false;
	/** Set the PropagateDocumentation attribute to the given boolean.
	@param inPropagateDocumentation the boolean to which the PropagateDocumentation attribute is set.
	*/
	final public void setPropagateDocumentation(boolean inPropagateDocumentation)
	{
		aPropagateDocumentation = inPropagateDocumentation;
	}
	/** Get the value of the PropagateDocumentation attribute.
	@return the value of the PropagateDocumentation attribute as a boolean.
	*/
	final public boolean getPropagateDocumentation()
	{
		return aPropagateDocumentation;
	}

	protected transient boolean aSetVersionDefault = true;
	/** Set the SetVersionDefault attribute to the given boolean.
	@param inSetVersionDefault the boolean to which the SetVersionDefault attribute is set.
	*/
	final public void setSetVersionDefault(boolean inSetVersionDefault)
	{
		aSetVersionDefault = inSetVersionDefault;
	}
	/** Get the value of the SetVersionDefault attribute.
	@return the value of the SetVersionDefault attribute as a boolean.
	*/
	final public boolean getSetVersionDefault()
	{
		return aSetVersionDefault;
	}

	/**
	 * Created lazily. Null means no components, and the remove methods reset it to null once it is
	 * empty.
	 */
	protected transient MIRObjectCollection<MIRExternalContentComponent> externalContentComponents = null;

	/** get the ExternalContentComponent collection for this object.
		@return the ExternalContentComponent collection for this object.
	*/
	protected MIRObjectCollection<MIRExternalContentComponent> getExternalContentComponentCollection()
	{
		// Creates the collection on first use. Only addExternalContentComponent reaches this.
		externalContentComponents= MIRObjectCollections.get(externalContentComponents,MIRSdkCollection.Type.OBJECT);
		return externalContentComponents;
	}

	/** get the ExternalContentComponent relationships for this object as a sorted set.
		@return the sorted ExternalContentComponent relationships for this object.
	*/
	public SortedSet<MIRExternalContentComponent> getExternalContentComponents()
	{
		return MIRObjectCollections.sortedSet(externalContentComponents);
	}

	/** add an ExternalContentComponent relationship to this object.
		@param hasExternalContentComponent, the ExternalContentComponent relationship to be added.
	*/
	final public void addExternalContentComponent(MIRExternalContentComponent hasExternalContentComponent)
	{
		if(hasExternalContentComponent==null){
	    	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExternalContent","ExternalContentComponent"}));
		}
		// Every check runs before anything changes, so a rejected add leaves both objects as they
		// were.
		if(hasExternalContentComponent._equals(this)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExternalContent","ExternalContentComponent"}));
		}
	    // A component belongs to one ExternalContent. A component already in this one fails here
	    // too, reporting ALREADY_LINKED rather than CANNOT_ADD_TWICE.
	    if(hasExternalContentComponent.hasExternalContent!=null){
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExternalContentComponent","ExternalContent"}));
		}
		// Reads the field directly, so a rejected add does not leave an empty collection behind.
		if(externalContentComponents!=null && externalContentComponents.contains(hasExternalContentComponent)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExternalContent","ExternalContentComponent"}));
		}
		getExternalContentComponentCollection().add(hasExternalContentComponent);
		// The back-pointer is set with the collection entry. The remove methods clear both.
		hasExternalContentComponent.hasExternalContent = this;
	}

	/** Get the number of ExternalContentComponent relationships on this object.
		@return int, the number of ExternalContentComponent relationships on this object.
	*/
	final public int getExternalContentComponentCount()
	{
		if(externalContentComponents!=null) return externalContentComponents.size(); else return 0;
	}

	/** Check if the ExternalContentComponent relationship is on this object.
		@param externalContentComponent, the ExternalContentComponent relationship to be checked.
	*/
	final public boolean containsExternalContentComponent(MIRExternalContentComponent externalContentComponent)
	{
		if(externalContentComponent!=null && externalContentComponents!=null){
			return externalContentComponents.contains(externalContentComponent);
		} else {
			return false;
		}
	}
	/** get an ExternalContentComponent relationship for this object by name.
		@param inName, the name of the ExternalContentComponent relationship.
		@return ExternalContentComponent, the ExternalContentComponent relationship with the name or null.
	*/
	final public MIRExternalContentComponent getExternalContentComponent(String inName)
	{
		if(externalContentComponents!=null) return externalContentComponents.get(inName);
		else return null;
	}

	/** get the ExternalContentComponent iterator for this object.
		@return the ExternalContentComponent iterator for this object.
	*/
	final public Iterator<MIRExternalContentComponent> getExternalContentComponentIterator()
	{
		if(externalContentComponents!=null)return externalContentComponents.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}

	/** remove an ExternalContentComponent relationship from this object.
		@param externalContentComponent, the ExternalContentComponent to be removed.
		@return true if the call removed the link otherwise false.
	*/
	final public boolean removeExternalContentComponent(MIRExternalContentComponent externalContentComponent)
	{
		// The back-pointer is cleared only when the collection actually held the component, so a
		// component owned elsewhere is left alone.
		if(externalContentComponent!=null && externalContentComponents!=null && externalContentComponents.remove(externalContentComponent))
		{
			externalContentComponent.hasExternalContent = null;
			// Dropping the emptied collection keeps the rule that null means no components.
			if(externalContentComponents.isEmpty()){
				externalContentComponents=null;
			}
			return true;
		}else {
			return false;
		}
	}

	/** remove all the ExternalContentComponent relationships from this object.
	*/
	final public void removeExternalContentComponents()
	{
		if(externalContentComponents!=null){
			Iterator<MIRExternalContentComponent> externalContentComponentIter = externalContentComponents.iterator();
			while(externalContentComponentIter.hasNext())
			{
				MIRExternalContentComponent externalContentComponent = externalContentComponentIter.next();
				// The loop only clears back-pointers and never modifies the collection while
				// iterating it. The collection is dropped afterwards.
				externalContentComponent.hasExternalContent = null;
			}
			externalContentComponents=null;
		}
	}


	static private MIRMetaClass metaClass=staticGetMetaClass();

	static public MIRMetaClass staticGetMetaClass()
	{
		// Built once. The static field initializer calls this, and later calls return the same
		// instance.
		if(metaClass == null){
			metaClass = new MIRMetaClass(MIRHarvestableContent.staticGetMetaClass(),MIRElementType.EXTERNAL_CONTENT,"ExternalContent",false);

			// The defaults given here mirror the field initializers: true for SetVersionDefault
			// and CompareVersions, false for the other booleans, and an empty String for
			// ExternalUrl.
			new MIRMetaAttribute(metaClass,(short)385,"SetVersionDefault","java.lang.Boolean",null,true);
			new MIRMetaAttribute(metaClass,(short)520,"CompareVersions","java.lang.Boolean",null,true);
			new MIRMetaAttribute(metaClass,(short)464,"Lightweight","java.lang.Boolean",null,false);
			new MIRMetaAttribute(metaClass,(short)521,"PropagateDocumentation","java.lang.Boolean",null,false);
			new MIRMetaAttribute(metaClass,(short)524,"CopyDescription","java.lang.Boolean",null,false);
			new MIRMetaAttribute(metaClass,(short)530,"ExternalUrl","java.lang.String",null,"");

			new MIRMetaLink(metaClass,(short)905,"ExternalContentComponent",false,(byte)3,(short)311,(short)906);
		}
		return metaClass;
	}
 
	/** get the MIRMetaClass that describes this class.
		@return the MIRMetaClass, metadata, that describes this class.
	*/
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
