package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Typed expression nodes representing parser constructs
 */
abstract public class MIRParserNode extends MIRExpressionNode
{

	/**
	 * Abstract; only subclasses are created.
	 */
	public MIRParserNode(  )
	{
		super(  );
	}

	/**
	 * Must match the code given to the metaclass below.
	 */
	public short getElementType()
	{
		return MIRElementType.PARSER_NODE;
	}

	/**
	*  Child node defining the boolean condition statement
	*/
	protected transient MIRExpressionNode hasConditionExpressionNode = null;

	/**
	* Adds the given input to the receiver's hasConditionExpressionNode attribute.
	*/
	public final void addConditionExpressionNode( MIRExpressionNode anArgument )
	{
		if ( anArgument == null )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "ParserNode", "ConditionExpressionNode"} ) );
		}

		if ( anArgument._equals( this ) )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "ParserNode", "ConditionExpressionNode"} ) );
		}

		if ( hasConditionExpressionNode != null )
		{
			if ( hasConditionExpressionNode._equals( anArgument ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "ParserNode", "ConditionExpressionNode"} ) );
			}
			else
			{
				throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "ParserNode", "ConditionExpressionNode"} ) );
			}
		}

		// Rejects a node that is already the condition of another parser node, so an expression
		// node is the condition of at most one parser node.
		if ( anArgument.hasConditionOfParserNode != null )
		{
			throw new IllegalArgumentException(  MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "ExpressionNode", "ConditionOfParserNode" } ) );
		}

		hasConditionExpressionNode = anArgument;

		// Sets the back link on the child so both directions agree; removeConditionExpressionNode
		// clears both.
		anArgument.hasConditionOfParserNode = this;
	}

	/**
	* Returns the value of the receiver's hasConditionExpressionNode attribute.
	*/
	public final MIRExpressionNode getConditionExpressionNode()
	{
		return hasConditionExpressionNode;
	}

	/**
	* Removes the receiver from its link with hasConditionExpressionNode.
	* <p>
	* This method returns true if the link was removed and returns false if the link was never added.
	*/
	public final boolean removeConditionExpressionNode()
	{
		if ( hasConditionExpressionNode != null )
		{
			// The child's back link is cleared too, so the child can later be added to another
			// parser node.
			hasConditionExpressionNode.hasConditionOfParserNode=null;

			hasConditionExpressionNode = null;

			return true;
		}

		return false;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	static public MIRMetaClass staticGetMetaClass()
	{
		if ( metaClass == null )
		{
			// The final true argument differs from the concrete classes here, which pass false.
			metaClass = new MIRMetaClass( MIRExpressionNode.staticGetMetaClass(), MIRElementType.PARSER_NODE, "ParserNode", true );
			new MIRMetaLink( metaClass, (short) 268, "ConditionExpressionNode", true, (byte) 3, (short) 113, (short) 294); 
		}

		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
