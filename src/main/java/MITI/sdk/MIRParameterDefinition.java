package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
* This class simply allows the goal in an Embedded Call Step to specify the value of a Parameter.
*/
public class MIRParameterDefinition extends MIRElement
{

	/**
	 * Creates a definition with an empty Value and no parent links.
	 */
	public MIRParameterDefinition(  )
	{
		super(  );
	}

	/**
	 * Copy constructor used by clone. Beyond the superclass part, setFrom in this class copies
	 * only Value and leaves the four parent links unset.
	 */
	public MIRParameterDefinition( MIRParameterDefinition aSource )
	{
		super(  );
		setFrom( aSource );
	}

	public Object clone()
	{
		return new MIRParameterDefinition( this );
	}

	/**
	 * This code must stay the same as the one tested in setFrom and the one given to the
	 * metaclass, or the type check and the metadata disagree.
	 */
	public short getElementType()
	{
		return MIRElementType.PARAMETER_DEFINITION;
	}

	public void setFrom( MIR_Object anObject )
	{
		super.setFrom( anObject );

		// Value is copied only when the source passes the type check for this class's code;
		// otherwise only the superclass part is copied.
		if ( anObject.isInstanceOf( MIRElementType.PARAMETER_DEFINITION ) )
		{
			MIRParameterDefinition anActualObject = (MIRParameterDefinition) anObject;
			setValue( anActualObject.getValue() );
		}
	}

	/**
	 * The first non-null link wins, in this fixed order: CallTransformation, DiModel,
	 * EmbeddedCallStep, ParameterContext, then the superclass. Reordering these changes which
	 * owner is reported when several links are set.
	 */
	public MIRObject getParent()
	{
		if ( hasCallTransformation != null )
		{
			return hasCallTransformation;
		}

		if ( hasDiModel != null )
		{
			return hasDiModel;
		}

		if ( hasEmbeddedCallStep != null )
		{
			return hasEmbeddedCallStep;
		}

		if ( hasParameterContext != null )
		{
			return hasParameterContext;
		}

		return super.getParent();
	}

	/**
	 * Every set link is counted, so the result can exceed 1. For example, a definition linked to a
	 * DiModel and a ParameterContext, with no superclass parent, gives 2, while getParent reports
	 * only the DiModel.
	 */
	public int getParentCount()
	{
		return  ( hasCallTransformation != null ? 1 : 0 ) +
		( hasDiModel != null ? 1 : 0 ) +
		( hasEmbeddedCallStep != null ? 1 : 0 ) +
		( hasParameterContext != null ? 1 : 0 ) +
		super.getParentCount();
	}

	/**
	 * Never null, because it starts empty and setValue stores null as an empty string.
	 */
	protected transient String aValue = "";

	/**
	* Sets the value; a null argument is stored as an empty string.
	*/
	public final void setValue(String anArgument)
	{
		if ( anArgument == null )
		{
			aValue = "";
		}
		else
		{
			aValue = anArgument;
		}
	}

	public final String getValue()
	{
		return aValue;
	}

	/**
	*  Parameter context within which the ParameterDefinition is specified.
	*/
	protected transient MIRCallTransformation hasCallTransformation = null;

	/**
	* Adds the given input to the receiver's hasCallTransformation attribute.
	*/
	public final void addCallTransformation( MIRCallTransformation anArgument )
	{
		// Checks run in this order: null, self, an existing link (the same owner gives
		// CANNOT_ADD_TWICE, another owner gives ALREADY_LINKED), then a name clash. Nothing is
		// changed until all checks pass, so a thrown exception leaves both sides as they were.
		if ( anArgument == null )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "ParameterDefinition", "CallTransformation"} ) );
		}

		if ( anArgument._equals( this ) )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "ParameterDefinition", "CallTransformation"} ) );
		}

		if ( hasCallTransformation != null )
		{
			if ( hasCallTransformation._equals( anArgument ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "ParameterDefinition", "CallTransformation"} ) );
			}
			else
			{
				throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "ParameterDefinition", "CallTransformation"} ) );
			}
		}

		// An owner whose collection is null has no members, so the name check is skipped.
		if ( ( anArgument.parameterDefinitions != null ) && ( !anArgument._allowName( anArgument.parameterDefinitions, this ) ) )
		{
			throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[]{ "CallTransformation", anArgument.getPath(), "ParameterDefinition", "Object", getName() } ) );
		}

		// Both ends are set, the back field here and the owner's collection;
		// removeCallTransformation undoes both.
		hasCallTransformation = anArgument;

		anArgument.getParameterDefinitionCollection().add( this );
	}

	/**
	* Returns the value of the receiver's hasCallTransformation attribute.
	*/
	public final MIRCallTransformation getCallTransformation()
	{
		return hasCallTransformation;
	}

	/**
	* Removes the receiver from its link with hasCallTransformation.
	* <p>
	* This method returns true if the link was removed and returns false if the link was never added.
	*/
	public final boolean removeCallTransformation()
	{
		if ( hasCallTransformation != null )
		{
			hasCallTransformation.parameterDefinitions.remove( this );

			if ( hasCallTransformation.parameterDefinitions.isEmpty() )
			{
				// An emptied collection is set back to null, matching the add methods, which treat
				// null as having no members.
				hasCallTransformation.parameterDefinitions = null;
			}

			hasCallTransformation = null;

			return true;
		}

		return false;
	}

	/**
	*  Parameter context within which the ParameterDefinition is specified.
	*/
	protected transient MIRDiModel hasDiModel = null;

	/**
	* Adds the given input to the receiver's hasDiModel attribute.
	*/
	public final void addDiModel( MIRDiModel anArgument )
	{
		// Same checks, order and two-sided update as addCallTransformation.
		if ( anArgument == null )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "ParameterDefinition", "DiModel"} ) );
		}

		if ( anArgument._equals( this ) )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "ParameterDefinition", "DiModel"} ) );
		}

		if ( hasDiModel != null )
		{
			if ( hasDiModel._equals( anArgument ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "ParameterDefinition", "DiModel"} ) );
			}
			else
			{
				throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "ParameterDefinition", "DiModel"} ) );
			}
		}

		if ( ( anArgument.parameterDefinitions != null ) && ( !anArgument._allowName( anArgument.parameterDefinitions, this ) ) )
		{
			throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[]{ "DiModel", anArgument.getPath(), "ParameterDefinition", "Object", getName() } ) );
		}

		hasDiModel = anArgument;

		anArgument.getParameterDefinitionCollection().add( this );
	}

	/**
	* Returns the value of the receiver's hasDiModel attribute.
	*/
	public final MIRDiModel getDiModel()
	{
		return hasDiModel;
	}

	/**
	* Removes the receiver from its link with hasDiModel.
	* <p>
	* This method returns true if the link was removed and returns false if the link was never added.
	*/
	public final boolean removeDiModel()
	{
		if ( hasDiModel != null )
		{
			hasDiModel.parameterDefinitions.remove( this );

			if ( hasDiModel.parameterDefinitions.isEmpty() )
			{
				hasDiModel.parameterDefinitions = null;
			}

			hasDiModel = null;

			return true;
		}

		return false;
	}

	/**
	*  Parameter context within which the ParameterDefinition is specified.
	*/
	protected transient MIREmbeddedCallStep hasEmbeddedCallStep = null;

	/**
	* Adds the given input to the receiver's hasEmbeddedCallStep attribute.
	*/
	public final void addEmbeddedCallStep( MIREmbeddedCallStep anArgument )
	{
		// Same checks, order and two-sided update as addCallTransformation.
		if ( anArgument == null )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "ParameterDefinition", "EmbeddedCallStep"} ) );
		}

		if ( anArgument._equals( this ) )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "ParameterDefinition", "EmbeddedCallStep"} ) );
		}

		if ( hasEmbeddedCallStep != null )
		{
			if ( hasEmbeddedCallStep._equals( anArgument ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "ParameterDefinition", "EmbeddedCallStep"} ) );
			}
			else
			{
				throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "ParameterDefinition", "EmbeddedCallStep"} ) );
			}
		}

		if ( ( anArgument.parameterDefinitions != null ) && ( !anArgument._allowName( anArgument.parameterDefinitions, this ) ) )
		{
			throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[]{ "EmbeddedCallStep", anArgument.getPath(), "ParameterDefinition", "Object", getName() } ) );
		}

		hasEmbeddedCallStep = anArgument;

		anArgument.getParameterDefinitionCollection().add( this );
	}

	/**
	* Returns the value of the receiver's hasEmbeddedCallStep attribute.
	*/
	public final MIREmbeddedCallStep getEmbeddedCallStep()
	{
		return hasEmbeddedCallStep;
	}

	/**
	* Removes the receiver from its link with hasEmbeddedCallStep.
	* <p>
	* This method returns true if the link was removed and returns false if the link was never added.
	*/
	public final boolean removeEmbeddedCallStep()
	{
		if ( hasEmbeddedCallStep != null )
		{
			hasEmbeddedCallStep.parameterDefinitions.remove( this );

			if ( hasEmbeddedCallStep.parameterDefinitions.isEmpty() )
			{
				hasEmbeddedCallStep.parameterDefinitions = null;
			}

			hasEmbeddedCallStep = null;

			return true;
		}

		return false;
	}

	/**
	*  The Parameter context
	*/
	protected transient MIRParameterContext hasParameterContext = null;

	/**
	* Adds the given input to the receiver's hasParameterContext attribute.
	*/
	public final void addParameterContext( MIRParameterContext anArgument )
	{
		// Same checks, order and two-sided update as addCallTransformation.
		if ( anArgument == null )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "ParameterDefinition", "ParameterContext"} ) );
		}

		if ( anArgument._equals( this ) )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "ParameterDefinition", "ParameterContext"} ) );
		}

		if ( hasParameterContext != null )
		{
			if ( hasParameterContext._equals( anArgument ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "ParameterDefinition", "ParameterContext"} ) );
			}
			else
			{
				throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "ParameterDefinition", "ParameterContext"} ) );
			}
		}

		if ( ( anArgument.parameterDefinitions != null ) && ( !anArgument._allowName( anArgument.parameterDefinitions, this ) ) )
		{
			throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[]{ "ParameterContext", anArgument.getPath(), "ParameterDefinition", "Object", getName() } ) );
		}

		hasParameterContext = anArgument;

		anArgument.getParameterDefinitionCollection().add( this );
	}

	/**
	* Returns the value of the receiver's hasParameterContext attribute.
	*/
	public final MIRParameterContext getParameterContext()
	{
		return hasParameterContext;
	}

	/**
	* Removes the receiver from its link with hasParameterContext.
	* <p>
	* This method returns true if the link was removed and returns false if the link was never added.
	*/
	public final boolean removeParameterContext()
	{
		if ( hasParameterContext != null )
		{
			hasParameterContext.parameterDefinitions.remove( this );

			if ( hasParameterContext.parameterDefinitions.isEmpty() )
			{
				hasParameterContext.parameterDefinitions = null;
			}

			hasParameterContext = null;

			return true;
		}

		return false;
	}

	/**
	 * Built when the class loads. The null check in staticGetMetaClass makes every later call
	 * return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	static public MIRMetaClass staticGetMetaClass()
	{
		if ( metaClass == null )
		{
			// The parent metaclass is fetched first so the parent exists before this class
			// registers its attribute and links.
			metaClass = new MIRMetaClass( MIRElement.staticGetMetaClass(), MIRElementType.PARAMETER_DEFINITION, "ParameterDefinition", false );
			// The default "" matches the initial value of aValue.
			new MIRMetaAttribute( metaClass, (short) 377, "Value", "java.lang.String", null, "" );
			new MIRMetaLink( metaClass, (short) 877, "CallTransformation", true, (byte) 2, (short) 257, (short) 881 ); 
			new MIRMetaLink( metaClass, (short) 921, "DiModel", true, (byte) 2, (short) 258, (short) 919 ); 
			new MIRMetaLink( metaClass, (short) 924, "EmbeddedCallStep", true, (byte) 2, (short) 313, (short) 923 ); 
			new MIRMetaLink( metaClass, (short) 875, "ParameterContext", true, (byte) 2, (short) 303, (short) 872 ); 
		}

		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	/**
	 * The name is valid only if every linked owner accepts it among its other definitions, and the
	 * superclass accepts it too.
	 */
	protected boolean _isValidName()
	{
		if ( ( hasCallTransformation != null ) && ( !hasCallTransformation._allowName( hasCallTransformation.parameterDefinitions, this ) ) )
		{
			return false;
		}

		if ( ( hasDiModel != null ) && ( !hasDiModel._allowName( hasDiModel.parameterDefinitions, this ) ) )
		{
			return false;
		}

		if ( ( hasEmbeddedCallStep != null ) && ( !hasEmbeddedCallStep._allowName( hasEmbeddedCallStep.parameterDefinitions, this ) ) )
		{
			return false;
		}

		if ( ( hasParameterContext != null ) && ( !hasParameterContext._allowName( hasParameterContext.parameterDefinitions, this ) ) )
		{
			return false;
		}

		return super._isValidName();
	}

	/**
	 * Each linked owner's collection is re-keyed so lookups by name stay in step with the new
	 * name.
	 */
	protected void _rename( String aNewName )
	{
		if ( hasCallTransformation != null )
		{
			hasCallTransformation.parameterDefinitions.rename( this, aNewName );
		}

		if ( hasDiModel != null )
		{
			hasDiModel.parameterDefinitions.rename( this, aNewName );
		}

		if ( hasEmbeddedCallStep != null )
		{
			hasEmbeddedCallStep.parameterDefinitions.rename( this, aNewName );
		}

		if ( hasParameterContext != null )
		{
			hasParameterContext.parameterDefinitions.rename( this, aNewName );
		}

		super._rename( aNewName );
	}

}
