/*
 * Models a step reference that joins a predecessor step element to a successor step element and
 * carries a condition string. Each end is a single-valued link. Its add method also registers this
 * reference in the step element's reverse collection, and its remove method takes it out again, so
 * both sides agree only while links change through these methods. The successor, when set, is
 * reported as the parent. A static meta class, built once, describes the condition attribute and
 * both links, and renaming passes the new name to the reverse collections before the inherited
 * rename runs.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRStepReference extends MIRElement
{
 /* Konstruktoren */
 public MIRStepReference()
	{
	}

 public MIRStepReference( MIRStepReference rSource )
	{
	// Copying goes through setFrom, whose override here copies only the condition and sets no
	// predecessor or successor link.
	this.setFrom( rSource );
	}

 /* Basis-Funktionen */
 public Object clone()
	{
	return new MIRStepReference( this );
	}

 public short getElementType()
	{
	return MIRElementType.STEP_REFERENCE;
	}

 public void setFrom( MIR_Object rSource )
	{
	super.setFrom( rSource );

	// The condition is copied only when the source is itself a step reference; for any other
	// element type only the inherited part is taken.
	if( rSource.isInstanceOf( MIRElementType.STEP_REFERENCE ) )
		{
		 this.setCondition( ((MIRStepReference)rSource).getCondition() );
		}
	}

 // Implementierung von MIRObject

 public MIRObject getParent()
	{
	// The successor step element wins as parent; without one, the inherited parent lookup decides.
	if( this.hasSuccessorStepElement != null )
		return this.hasSuccessorStepElement;
	return super.getParent();
	}

 public int getParentCount()
	{
	// The successor counts as one extra parent, e.g. an inherited count of 1 with a successor set
	// gives 2.
	return super.getParentCount() + ( this.hasSuccessorStepElement != null ? 1 : 0 );
	}


 /* MIRStepReference--- Condition --- Start */

 protected transient String aCondition = "";

 /**
  * Null is stored as the empty string, so getCondition never returns null.
  */
 public final void setCondition( String aSource )
	{
	if( aSource == null )
		this.aCondition = "";
	else
		this.aCondition = aSource;
	}

 public final String getCondition()
	{
	return this.aCondition;
	}

 /* MIRStepReference--- Condition --- Stop */

 protected transient MIRStepElement hasPredecessorStepElement = null;

 public final void addPredecessorStepElement( MIRStepElement eNew )
	{
	// check 
	if( eNew == null )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "StepReference", "PredecessorStepElement" } ) );
	if( eNew._equals( this ) )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "StepReference", "PredecessorStepElement" } ) );
	
	// check if already linked
	if( this.hasPredecessorStepElement != null )
		{
		// To relink, call removePredecessorStepElement first: the same element again gives
		// CANNOT_ADD_TWICE, a different one gives ALREADY_LINKED, and in both cases nothing
		// changes.
		if( this.hasPredecessorStepElement._equals( eNew ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "StepReference", "PredecessorStepElement" } ) );
		else
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "StepReference", "PredecessorStepElement" } ) );
		}

	// The forward link is set first, then this reference is registered in the element's reverse
	// collection so the step element can reach it.
	this.hasPredecessorStepElement = eNew;
	eNew.getPredecessorOfStepReferenceCollection().add( this );
	}

 public final MIRStepElement getPredecessorStepElement()
	{
	return this.hasPredecessorStepElement;
	}

 public final boolean removePredecessorStepElement()
	{
	if( this.hasPredecessorStepElement != null )
		{
		// Takes this reference out of the element's reverse collection and drops that collection
		// once it is empty; the method returns true only when a link existed.
		this.hasPredecessorStepElement.predecessorOfStepReferences.remove( this );
		if( this.hasPredecessorStepElement.predecessorOfStepReferences.isEmpty() )
			this.hasPredecessorStepElement.predecessorOfStepReferences = null;

		this.hasPredecessorStepElement = null;
		return true;
		}
	return false;
	}

 /* MIRStepReference--- PredecessorStepElement --- Stop */

 protected transient MIRStepElement hasSuccessorStepElement = null;

 public final void addSuccessorStepElement( MIRStepElement eNew )
	{
	// check 
	if( eNew == null )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "StepReference", "SuccessorStepElement" } ) );
	if( eNew._equals( this ) )
		throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "StepReference", "SuccessorStepElement" } ) );
	
	// check if already linked
	if( this.hasSuccessorStepElement != null )
		{
		// Same rule as for the predecessor: removeSuccessorStepElement must run before linking
		// another element.
		if( this.hasSuccessorStepElement._equals( eNew ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "StepReference", "SuccessorStepElement" } ) );
		else
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "StepReference", "SuccessorStepElement" } ) );
		}

	this.hasSuccessorStepElement = eNew;
	eNew.getSuccessorOfStepReferenceCollection().add( this );
	}

 public final MIRStepElement getSuccessorStepElement()
	{
	return this.hasSuccessorStepElement;
	}

 public final boolean removeSuccessorStepElement()
	{
	if( this.hasSuccessorStepElement != null )
		{
		// Mirrors removePredecessorStepElement on the successor side, so the parent reported by
		// getParent falls back to the inherited lookup afterwards.
		this.hasSuccessorStepElement.successorOfStepReferences.remove( this );
		if( this.hasSuccessorStepElement.successorOfStepReferences.isEmpty() )
			this.hasSuccessorStepElement.successorOfStepReferences = null;

		this.hasSuccessorStepElement = null;
		return true;
		}
	return false;
	}

 /* MIRStepReference--- SuccessorStepElement --- Stop */


 // Meta

 private static MIRMetaClass metaClass = staticGetMetaClass();

 /**
  * The static initializer of metaClass calls this while the field is still null, so the meta class
  * is built once and later calls return the cached instance.
  */
 public static MIRMetaClass staticGetMetaClass()
	{
	if( metaClass == null )
		{
		 metaClass = new MIRMetaClass( MIRElement.staticGetMetaClass(), MIRElementType.STEP_REFERENCE, "StepReference", false );

		
		 new MIRMetaAttribute( metaClass , (short) 378, "Condition", "java.lang.String", null, "" );

		 new MIRMetaLink( metaClass, (short) 879, "PredecessorStepElement", true, (byte) 0, (short) 348 , (short) 860 );
		 new MIRMetaLink( metaClass, (short) 880, "SuccessorStepElement", true, (byte) 2, (short) 348 , (short) 861 );

		}
	return metaClass;
	}

 public MIRMetaClass getMetaClass()
	{
	return MIRStepReference.staticGetMetaClass();
	}

 /**
  * Aufruf von MIRObject::rename( ), um das rename erweitert um Abhaengigkeiten und Referenzen durchzufuehren
  */
 protected void _rename( final String sNewName )
	{
	// Each linked step element's reverse collection gets the new name before the inherited rename
	// runs.
	if( this.hasPredecessorStepElement != null )
		this.hasPredecessorStepElement.predecessorOfStepReferences.rename( this, sNewName );
	if( this.hasSuccessorStepElement != null )
		this.hasSuccessorStepElement.successorOfStepReferences.rename( this, sNewName );
	super._rename( sNewName );
	}

} // class
