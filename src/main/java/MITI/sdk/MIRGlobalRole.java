package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

//---------------------------------------------------------------------------
public class MIRGlobalRole extends MIRSecurityRole
{

	/** Default constructor */
	public MIRGlobalRole()
	{
	}
	
	/**
	 * Copy constructor
	 * @param object The object from which the current object is constructed
	 */
	public MIRGlobalRole(MIRGlobalRole object)
	{
		// The copy holds whatever setFrom transfers from the source role.
		setFrom(object);
	}
	
	/** 
	 * Copy.
     * @return deep copy of the object.
     */
	@Override
	public Object clone()
	{
		// Cloning is only as deep as the copy constructor's setFrom.
		return new MIRGlobalRole(this);
	}

	/** 
	 * Get the element type.
	 * @return element type.
	 */
	@Override
	public short getElementType()
	{
		return 357 /* MIO_GlobalRole */;
	}

	/** 
     * Get a parent using Containment semantic.
     * @return the repository if linked, else the parent given by the super class.
     */
	@Override
    public MIRObject getParent()
    {
		// When linked, the repository takes precedence over any parent the superclass reports.
		if ( hasRepository != null ) return hasRepository;
        return super.getParent();
    }

	/**
     * Specifies how many parents the object has using Containment semantic. 
     * @return the count of hierarchical parents. Necessarily >=0.
     */
	@Override
	public int getParentCount()
	{
		// A linked repository counts as one parent added to the superclass count. For example,
		// with a repository and a superclass count of 0, the result is 1.
		return (hasRepository != null ? 1 : 0) + super.getParentCount();
	}

	//---------------------------------------------------------------------------	
	
	/**
	 * Attribute which is the parent of an element.
	 * <br><b>Semantic:</b> Repository
	 * <table border=1>
	 * <tr><td>Role link</td><td>Parent</td></tr>
	 * <tr><td>Semantic</td><td>Repository</td></tr>
	 * <tr><td>Id.</td><td>1135,MIO_HasRepoOfGlobalRole</td></tr>
	 * <tr><td>Opp. link</td><td>1138,MIO_HasGlobalRole</td></tr>
	 * </table>
	 */
	protected transient MIRRepository hasRepository = null;
	
	/**
	 * Set the value of the link Repository.
	 * @param object new value to set
	 * @exception IllegalArgumentException if:
	 *      <UL><LI> The object is null.</LI>
	 *              <LI> The object equals the current owner.</LI>
	 *              <LI> The object is already linked.</LI>
	 *      </UL>
	 */
	public final void addRepository(MIRRepository object)
	{
		if ( object == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage("GlobalRole", "Repository") );
		if ( object._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage("GlobalRole", "Repository") );
		if ( this.hasRepository != null )
		{
			// Any existing link makes the call fail. The message separates a repeat of the same
			// repository from a different one.
			if ( this.hasRepository._equals(object) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage("GlobalRole", "Repository") );
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage("GlobalRole", "Repository") );
		}
		// This side is set first, then the role is added through the repository's lazily creating
		// accessor, so both ends agree.
		this.hasRepository = object;
		object.getGlobalRoleCollection().add(this);
	}

	/**
	 * Get the value of the link Repository.
	 * @return linked object, else null.
	 */
	public final MIRRepository getRepository()
	{
		return hasRepository;
	}
	
	/**
	 * Remove an element.
	 * @return true if the element is removed, false elsewhere.
	 */
	public final boolean removeRepository()
	{
		if ( hasRepository != null )
		{
			hasRepository.globalRoles.remove(this);
			// An emptied collection on the repository is reset to null, matching the lazy-creation
			// convention.
			if ( hasRepository.globalRoles.isEmpty() ) hasRepository.globalRoles = null;
			hasRepository = null;
			return true;
		}
		return false;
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
		if ( metaClass != null ) return metaClass;
		metaClass = new MIRMetaClass(MIRSecurityRole.staticGetMetaClass(), MIRElementType.GLOBAL_ROLE /* MIO_GlobalRole */, "GlobalRole", false);

		new MIRMetaLink(metaClass, (short)1135 /* MIO_HasRepoOfGlobalRole */, "Repository", true, (byte)2, (short)156 /* MIO_Repository */, (short)1138 /* MIO_HasGlobalRole */);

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
	
	/**
     * Rename the current object.
     * @param newName new name to apply
     */
	@Override
	protected void _rename(String newName)
	{
		// The repository's collection is told of the new name before the object's own name
		// changes.
		if ( this.hasRepository != null ) this.hasRepository.globalRoles.rename(this, newName);
		super._rename(newName);
	}
	
	//---------------------------------------------------------------------------

}
//---------------------------------------------------------------------------
