/*
 * Models a branching parser node that holds a set of expression nodes, one for each possible path.
 * Each child's back-reference, hasBranchingNode, is kept in step with this node's collection:
 * adding sets it after the checks pass, and removing clears it. When the collection is emptied,
 * the field is set back to null, so every read method treats null as "no children". The static
 * metaclass is built once, at class load, on top of the parser-node metaclass.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * This class defines a 'Branching' parser node.
 * This node points to the expression nodes of the possible paths.
 */
public class MIRBranchingNode extends MIRParserNode
{
	/*
     * CONSTRUCTORS
     */

	public MIRBranchingNode()
	{}

	/**
	 * Copy constructor that fills the new node through setFrom; clone relies on it to produce its
	 * copy.
	 */
	public MIRBranchingNode( MIRBranchingNode src )
	{
		setFrom( src );
	}

	public Object clone()
	{
		return new MIRBranchingNode( this );
	}

	public short getElementType()
	{
		return MIRElementType.BRANCHING_NODE;
	}

	/*
     * ROLE: ExpressionNode
     */

	protected transient MIRObjectCollection< MIRExpressionNode > expressionNodes = null;

	/**
	 * Stores the result of MIRObjectCollections.get back in the field, so the collection field
	 * stays null until the first add and the null checks in the other methods mean no children.
	 */
	protected MIRObjectCollection< MIRExpressionNode > getExpressionNodeCollection()
	{
		expressionNodes = MIRObjectCollections.get( expressionNodes, MIRSdkCollection.Type.OBJECT );
		return expressionNodes;
	}

	public SortedSet< MIRExpressionNode > getExpressionNodes()
	{
		// Goes through MIRObjectCollections.sortedSet even when the field is null, so callers need
		// no null check of their own.
		return MIRObjectCollections.sortedSet( expressionNodes );
	}

	public final void addExpressionNode( MIRExpressionNode obj )
	{
		// The checks run in this order: null, self, already owned by some branching node, then
		// duplicate. A node already under this same node is therefore reported as ALREADY_LINKED
		// rather than CANNOT_ADD_TWICE, because its back-reference is tested first.
		if ( obj == null )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "BranchingNode", "ExpressionNode" ) );
		if ( obj._equals( this ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "BranchingNode", "ExpressionNode" ) );
		if ( obj.hasBranchingNode != null )
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "ExpressionNode", "BranchingNode" ) );
		if ( expressionNodes != null && expressionNodes.contains( obj ) )
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "BranchingNode", "ExpressionNode" ) );

		// The child is added to the collection before its back-reference is set, and only after
		// every check has passed.
		getExpressionNodeCollection().add( obj );
		obj.hasBranchingNode = this;
	}

	public final int getExpressionNodeCount()
	{
		if ( expressionNodes != null )
			return expressionNodes.size();
		return 0;
	}

	public final boolean containsExpressionNode( final MIRExpressionNode obj )
	{
		if ( obj == null || expressionNodes == null )
			return false;
		return expressionNodes.contains( obj );
	}

	public final MIRExpressionNode getExpressionNode( final String key )
	{
		if ( expressionNodes != null )
			return expressionNodes.get( key );
		return null;
	}

	public final Iterator< MIRExpressionNode > getExpressionNodeIterator()
	{
		if ( expressionNodes != null )
			return expressionNodes.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Builds a fresh list on each call from the collection's values and sorts it with
	 * MIRExpressionNode.ByPosition, so editing the returned list leaves the collection untouched.
	 */
	public final List< MIRExpressionNode > getExpressionNodeByPosition()
	{
		if ( expressionNodes != null )
		{
			List< MIRExpressionNode > list = new ArrayList< MIRExpressionNode >();

			list.addAll( expressionNodes.values() );
			MIRObjectCollections.sort( list, MIRExpressionNode.ByPosition );
			return list;
		}
		return MIRObjectCollections.emptyList();
	}

	public final boolean removeExpressionNode( final MIRExpressionNode obj )
	{
		if ( obj != null && expressionNodes != null )
		{
			// The back-reference is cleared only when the node really was in the collection. An
			// emptied collection is dropped to null to restore the no-children state.
			if ( expressionNodes.remove( obj ) )
			{
				obj.hasBranchingNode = null;
				if ( expressionNodes.isEmpty() )
					expressionNodes = null;
				return true;
			}
		}
		return false;
	}

	public final void removeExpressionNodes()
	{
		if ( expressionNodes != null )
		{
			// Clears every child's back-reference before the collection itself is discarded, so
			// each child can later be added to another branching node.
			for ( Iterator< MIRExpressionNode > it = expressionNodes.iterator(); it.hasNext(); )
				it.next().hasBranchingNode = null;
			expressionNodes = null;
		}
	}

	/*
     * METACLASS
     */

	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass()
	{
		// The null check limits construction to one run; the static field initializer above calls
		// this when the class loads.
		if ( metaClass == null )
		{
			metaClass = new MIRMetaClass( MIRParserNode.staticGetMetaClass(), MIRElementType.BRANCHING_NODE, "BranchingNode", false );

			// Registers the ExpressionNode link on this metaclass; the numeric arguments are
			// passed through exactly as written.
			new MIRMetaLink( metaClass, (short) 269,
							 "ExpressionNode", false, (byte) 3,
							 (short) 113, (short) 295 );
		}
		return ( metaClass );
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
