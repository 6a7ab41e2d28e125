/*
 * Models one node of a parsed expression as a MIR element that holds four plain attributes and a
 * set of links to other nodes. Each link is kept on both ends. An add method checks its argument,
 * stores it here, and then either fills the other object's single back-reference slot or adds this
 * node to that object's collection; the matching remove method undoes both sides. The previous and
 * next links chain expression nodes into a doubly linked sequence. getParent and getParentCount
 * look at eight of the owning links before falling back to the superclass, _rename passes a new
 * name to each owner collection, and a metaclass built once describes every attribute and link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * The class is abstract, so only subclasses are instantiated. All four attribute fields and all
 * twelve link fields below are transient, and the metaclass at the end lists them by name.
 */
public abstract class MIRExpressionNode extends MIRElement {

	@Override
	public short getElementType() {
		// The same code is what setFrom passes to isInstanceOf when it decides whether the
		// expression-node attributes can be copied from another object.
		return MIRElementType.EXPRESSION_NODE;
	}

	/**
	 * Set this object to have the same values as the other object.
	 * 
	 * Note that this method valid both for this class and for any inherited classes!
	 * 
	 * @param other Another MIR ExpressionNode
	 */
	@Override
	public void setFrom(MIR_Object other) {
		// The superclass copies its own state first. The attributes below are copied only when
		// other is an expression node, so any other MIR object passed in copies just the inherited
		// part.
		super.setFrom(other);
		if (other.isInstanceOf(MIRElementType.EXPRESSION_NODE)) {
			// Only the four attributes are copied. No link is copied, so the target keeps whatever
			// owners, operators, sequence neighbours and type it already had.
			this.setBlock(((MIRExpressionNode)other).getBlock());
			this.setDataType(((MIRExpressionNode)other).getDataType());
			this.setOriginalText(((MIRExpressionNode)other).getOriginalText());
			this.setPosition(((MIRExpressionNode)other).getPosition());
		}
	}
	
	/**
	 * Same as MIRObject.getParent().
	 * ExpressionNode has either: BranchingNode, ConditionOfParserNode, DelimiterNode, LeftOfOperatorNode, OperationNode,
	 * 	PredicateNode, RightOfOperatorNode or StatementNode.
	 */
	public MIRObject getParent() {
		// The links are checked in a fixed order and the first non-null one wins, so if several
		// are set, a branching node hides all the others. ReferencedByStatementNode, the previous
		// and next sequence, and Type are never returned here.
		if (this.hasBranchingNode != null) return this.hasBranchingNode;
		if (this.hasConditionOfParserNode != null) return this.hasConditionOfParserNode;
		if (this.hasDelimiterNode != null) return this.hasDelimiterNode;
		if (this.hasLeftOfOperatorNode != null) return this.hasLeftOfOperatorNode;
		if (this.hasOperationNode != null) return this.hasOperationNode;
		if (this.hasPredicateNode != null) return this.hasPredicateNode;
		if (this.hasRightOfOperatorNode != null) return this.hasRightOfOperatorNode;
		if (this.hasStatementNode != null) return this.hasStatementNode;
		// The superclass decides the parent only when none of the eight links above is set.
		return super.getParent();
	}

	/**
	 * Same as MIRObject.getParentCount().
	 * ExpressionNode has either: BranchingNode, ConditionOfParserNode, DelimiterNode, LeftOfOperatorNode, OperationNode,
	 * 	PredicateNode, RightOfOperatorNode or StatementNode.
	 */
	public int getParentCount() {
		// Adds one for each of the same eight links that is set, plus the superclass count. For
		// example, a node linked only as the right operand of an operator, with the superclass
		// counting zero, gives 1. The add methods never test these links against each other, so
		// the count can exceed 1.
		return (this.hasBranchingNode == null ? 0 : 1) + (this.hasConditionOfParserNode == null ? 0 : 1) 
			+ (this.hasDelimiterNode == null ? 0 : 1) + (this.hasLeftOfOperatorNode == null ? 0 : 1) 
			+ (this.hasOperationNode == null ? 0 : 1) + (this.hasPredicateNode == null ? 0 : 1) 
			+ (this.hasRightOfOperatorNode == null ? 0 : 1) + (this.hasStatementNode == null ? 0 : 1) 
			+ super.getParentCount();
	}

	/* Attributes */
	protected transient boolean aBlock = false;
	/**
	 * Block is a plain flag with no checks and defaults to false.
	 */
	final public void setBlock(boolean aBlock) { this.aBlock = aBlock; }
	final public boolean getBlock() { return this.aBlock; }
	/**
	 * Data type and original text both start as empty strings, and their setters turn null into an
	 * empty string, so the shown setters never store null.
	 */
	protected transient String aDataType = "";
	final public void setDataType(String aDataType) {
		if (aDataType == null)
			this.aDataType = "";
		else 
			this.aDataType = aDataType;
	}
	final public String getDataType() { return this.aDataType; }
	protected transient String aOriginalText = "";
	final public void setOriginalText(String aOriginalText) {
		if (aOriginalText == null)
			this.aOriginalText = "";
		else 
			this.aOriginalText = aOriginalText;
	}
	final public String getOriginalText() { return this.aOriginalText; }
	/**
	 * Position is a short that defaults to 0. The ByPosition comparator at the end of the class
	 * orders nodes by this value.
	 */
	protected transient short aPosition = 0;
	final public void setPosition(short aPosition) { this.aPosition = aPosition; }
	final public short getPosition() { return this.aPosition; }

	/* Links */
	protected transient MIRBranchingNode hasBranchingNode = null;
	/**
	 * The checks run in a fixed order: null, then self, then an existing link. An existing link
	 * gives CANNOT_ADD_TWICE when it is the same branching node and ALREADY_LINKED when it is a
	 * different one. Only after all checks pass are both sides written. The branching node keeps a
	 * collection of expression nodes, so nothing on its side is tested.
	 */
	final public void addBranchingNode(MIRBranchingNode hasBranchingNode) {
		if (hasBranchingNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "BranchingNode"}));
		} else if (hasBranchingNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "BranchingNode"}));
		} else if (this.hasBranchingNode != null) {
			if (this.hasBranchingNode._equals(hasBranchingNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "BranchingNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "BranchingNode"}));
			}
		} else {
			this.hasBranchingNode = hasBranchingNode;
			// This side is set first, and then the node joins the owner's collection. The
			// collection is reached through getExpressionNodeCollection and not the raw field,
			// because the remove methods can leave that field null.
			hasBranchingNode.getExpressionNodeCollection().add(this);
		}
	} 
	final public MIRBranchingNode getBranchingNode() { return this.hasBranchingNode; }
	/**
	 * Returns false and changes nothing when no branching node is linked, so a second call in a
	 * row is a no-op.
	 */
	final public boolean removeBranchingNode() {
		if (this.hasBranchingNode != null) {
			this.hasBranchingNode.expressionNodes.remove(this);
			// If this node was the last member, the owner's collection field is set back to null
			// instead of being left empty. That is why the add methods fetch the collection
			// through a getter.
			if (this.hasBranchingNode.expressionNodes.isEmpty()) this.hasBranchingNode.expressionNodes = null;
			this.hasBranchingNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIRParserNode hasConditionOfParserNode = null;
	/**
	 * The parser node keeps one condition-expression slot and not a collection. So besides this
	 * node's own field, that slot must also be empty.
	 */
	final public void addConditionOfParserNode(MIRParserNode hasConditionOfParserNode) {
		if (hasConditionOfParserNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "ConditionOfParserNode"}));
		} else if (hasConditionOfParserNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "ConditionOfParserNode"}));
		} else if (this.hasConditionOfParserNode != null) {
			if (this.hasConditionOfParserNode._equals(hasConditionOfParserNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "ConditionOfParserNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "ConditionOfParserNode"}));
			}
		} else if (hasConditionOfParserNode.hasConditionExpressionNode != null) {
			// Reached only when this node has no parser node yet. If the parser node's condition
			// slot already points at some node, the call fails and the error message names
			// ParserNode.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ParserNode", "ConditionExpressionNode"}));
		} else {
			this.hasConditionOfParserNode = hasConditionOfParserNode;
			// Both fields are written together, so each side points at the other.
			// removeConditionOfParserNode clears the same pair.
			hasConditionOfParserNode.hasConditionExpressionNode = this;
		}
	} 
	final public MIRParserNode getConditionOfParserNode() { return this.hasConditionOfParserNode; }
	final public boolean removeConditionOfParserNode() {
		if (this.hasConditionOfParserNode != null) {
			// The parser node's slot is cleared first, while this side still holds the reference
			// needed to reach it.
			this.hasConditionOfParserNode.hasConditionExpressionNode = null;
			this.hasConditionOfParserNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIRDelimiterNode hasDelimiterNode = null;
	/**
	 * Uses the same checks and many-to-one storage as the branching link: this node is added to
	 * the delimiter node's expression collection.
	 */
	final public void addDelimiterNode(MIRDelimiterNode hasDelimiterNode) {
		if (hasDelimiterNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "DelimiterNode"}));
		} else if (hasDelimiterNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "DelimiterNode"}));
		} else if (this.hasDelimiterNode != null) {
			if (this.hasDelimiterNode._equals(hasDelimiterNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "DelimiterNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "DelimiterNode"}));
			}
		} else {
			this.hasDelimiterNode = hasDelimiterNode;
			hasDelimiterNode.getExpressionNodeCollection().add(this);
		}
	} 
	final public MIRDelimiterNode getDelimiterNode() { return this.hasDelimiterNode; }
	final public boolean removeDelimiterNode() {
		if (this.hasDelimiterNode != null) {
			// Leaves the delimiter node's collection, sets that collection field to null once it
			// is empty, and then clears this side. Returns false with no change if no delimiter
			// node is linked.
			this.hasDelimiterNode.expressionNodes.remove(this);
			if (this.hasDelimiterNode.expressionNodes.isEmpty()) this.hasDelimiterNode.expressionNodes = null;
			this.hasDelimiterNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIROperatorNode hasLeftOfOperatorNode = null;
	/**
	 * Makes this node the operator's left operand. The operator keeps a single left-expression
	 * slot, which must be empty, and this node's own LeftOfOperatorNode field must be empty too.
	 * The right operand uses a separate pair of fields, so one operator can hold a different node
	 * on each side.
	 */
	final public void addLeftOfOperatorNode(MIROperatorNode hasLeftOfOperatorNode) {
		if (hasLeftOfOperatorNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "LeftOfOperatorNode"}));
		} else if (hasLeftOfOperatorNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "LeftOfOperatorNode"}));
		} else if (this.hasLeftOfOperatorNode != null) {
			if (this.hasLeftOfOperatorNode._equals(hasLeftOfOperatorNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "LeftOfOperatorNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "LeftOfOperatorNode"}));
			}
		} else if (hasLeftOfOperatorNode.hasLeftExpressionNode != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"OperatorNode", "LeftExpressionNode"}));
		} else {
			this.hasLeftOfOperatorNode = hasLeftOfOperatorNode;
			hasLeftOfOperatorNode.hasLeftExpressionNode = this;
		}
	} 
	final public MIROperatorNode getLeftOfOperatorNode() { return this.hasLeftOfOperatorNode; }
	final public boolean removeLeftOfOperatorNode() {
		if (this.hasLeftOfOperatorNode != null) {
			// The operator's left slot is cleared before this side drops the reference needed to
			// reach it.
			this.hasLeftOfOperatorNode.hasLeftExpressionNode = null;
			this.hasLeftOfOperatorNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIRExpressionNode hasNextExpressionNode = null;
	/**
	 * Builds a doubly linked sequence. After A.addNextExpressionNode(B), A's next is B and B's
	 * previous is A. Each node has at most one next and one previous, so
	 * C.addNextExpressionNode(B) then fails at the check on B's previous, and
	 * A.addNextExpressionNode(C) fails because A already has a next.
	 */
	final public void addNextExpressionNode(MIRExpressionNode hasNextExpressionNode) {
		if (hasNextExpressionNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "NextExpressionNode"}));
		} else if (hasNextExpressionNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "NextExpressionNode"}));
		} else if (this.hasNextExpressionNode != null) {
			if (this.hasNextExpressionNode._equals(hasNextExpressionNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "NextExpressionNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "NextExpressionNode"}));
			}
		} else if (hasNextExpressionNode.hasPreviousExpressionNode != null) {
			// The target already has a predecessor. Linking it here would leave that predecessor's
			// next field still pointing at it, so the call is refused and nothing changes.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "PreviousExpressionNode"}));
		} else {
			this.hasNextExpressionNode = hasNextExpressionNode;
			hasNextExpressionNode.hasPreviousExpressionNode = this;
		}
	} 
	final public MIRExpressionNode getNextExpressionNode() { return this.hasNextExpressionNode; }
	final public boolean removeNextExpressionNode() {
		if (this.hasNextExpressionNode != null) {
			// The next node's back pointer is cleared as well, which splits the sequence in two at
			// this point. Nodes further along keep their own links.
			this.hasNextExpressionNode.hasPreviousExpressionNode = null;
			this.hasNextExpressionNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIROperationNode hasOperationNode = null;
	/**
	 * Many-to-one, like the branching link. The operation node gathers this node in its expression
	 * collection, and only this node's own field is tested for an existing link.
	 */
	final public void addOperationNode(MIROperationNode hasOperationNode) {
		if (hasOperationNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "OperationNode"}));
		} else if (hasOperationNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "OperationNode"}));
		} else if (this.hasOperationNode != null) {
			if (this.hasOperationNode._equals(hasOperationNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "OperationNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "OperationNode"}));
			}
		} else {
			this.hasOperationNode = hasOperationNode;
			hasOperationNode.getExpressionNodeCollection().add(this);
		}
	} 
	final public MIROperationNode getOperationNode() { return this.hasOperationNode; }
	final public boolean removeOperationNode() {
		if (this.hasOperationNode != null) {
			// Same removal as the other collection links: leave the owner's collection, set it to
			// null if it becomes empty, then clear this side.
			this.hasOperationNode.expressionNodes.remove(this);
			if (this.hasOperationNode.expressionNodes.isEmpty()) this.hasOperationNode.expressionNodes = null;
			this.hasOperationNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIRPredicateNode hasPredicateNode = null;
	/**
	 * One-to-one. The predicate node keeps a single expression-node slot, which must be free, and
	 * this node's PredicateNode field must be free as well.
	 */
	final public void addPredicateNode(MIRPredicateNode hasPredicateNode) {
		if (hasPredicateNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "PredicateNode"}));
		} else if (hasPredicateNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "PredicateNode"}));
		} else if (this.hasPredicateNode != null) {
			if (this.hasPredicateNode._equals(hasPredicateNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "PredicateNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "PredicateNode"}));
			}
		} else if (hasPredicateNode.hasExpressionNode != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PredicateNode", "ExpressionNode"}));
		} else {
			this.hasPredicateNode = hasPredicateNode;
			hasPredicateNode.hasExpressionNode = this;
		}
	} 
	final public MIRPredicateNode getPredicateNode() { return this.hasPredicateNode; }
	final public boolean removePredicateNode() {
		if (this.hasPredicateNode != null) {
			// The predicate node's slot is cleared first, then this side.
			this.hasPredicateNode.hasExpressionNode = null;
			this.hasPredicateNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIRExpressionNode hasPreviousExpressionNode = null;
	/**
	 * Mirrors addNextExpressionNode with the roles swapped: the argument becomes this node's
	 * previous, and this node becomes its next. B.addPreviousExpressionNode(A) leaves the same
	 * state as A.addNextExpressionNode(B) and fails under the same conditions, though the error
	 * messages are worded differently.
	 */
	final public void addPreviousExpressionNode(MIRExpressionNode hasPreviousExpressionNode) {
		if (hasPreviousExpressionNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "PreviousExpressionNode"}));
		} else if (hasPreviousExpressionNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "PreviousExpressionNode"}));
		} else if (this.hasPreviousExpressionNode != null) {
			if (this.hasPreviousExpressionNode._equals(hasPreviousExpressionNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "PreviousExpressionNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "PreviousExpressionNode"}));
			}
		} else if (hasPreviousExpressionNode.hasNextExpressionNode != null) {
			// The argument already has a successor, so the call fails and neither node changes.
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "NextExpressionNode"}));
		} else {
			this.hasPreviousExpressionNode = hasPreviousExpressionNode;
			hasPreviousExpressionNode.hasNextExpressionNode = this;
		}
	} 
	final public MIRExpressionNode getPreviousExpressionNode() { return this.hasPreviousExpressionNode; }
	final public boolean removePreviousExpressionNode() {
		if (this.hasPreviousExpressionNode != null) {
			// The previous node's next pointer is cleared too, so the sequence splits just before
			// this node.
			this.hasPreviousExpressionNode.hasNextExpressionNode = null;
			this.hasPreviousExpressionNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIRStatementNode hasReferencedByStatementNode = null;
	/**
	 * A statement node that references this node, kept apart from the StatementNode link. The node
	 * is added to the statement's referenced-expression collection instead of its expression
	 * collection, and getParent and getParentCount ignore this link.
	 */
	final public void addReferencedByStatementNode(MIRStatementNode hasReferencedByStatementNode) {
		if (hasReferencedByStatementNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "ReferencedByStatementNode"}));
		} else if (hasReferencedByStatementNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "ReferencedByStatementNode"}));
		} else if (this.hasReferencedByStatementNode != null) {
			if (this.hasReferencedByStatementNode._equals(hasReferencedByStatementNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "ReferencedByStatementNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "ReferencedByStatementNode"}));
			}
		} else {
			this.hasReferencedByStatementNode = hasReferencedByStatementNode;
			// Goes through the getter for the referenced collection, because
			// removeReferencedByStatementNode can leave that field null.
			hasReferencedByStatementNode.getReferencedExpressionNodeCollection().add(this);
		}
	} 
	final public MIRStatementNode getReferencedByStatementNode() { return this.hasReferencedByStatementNode; }
	final public boolean removeReferencedByStatementNode() {
		if (this.hasReferencedByStatementNode != null) {
			this.hasReferencedByStatementNode.referencedExpressionNodes.remove(this);
			// Sets the statement's referenced collection to null when this node was its last
			// member.
			if (this.hasReferencedByStatementNode.referencedExpressionNodes.isEmpty()) this.hasReferencedByStatementNode.referencedExpressionNodes = null;
			this.hasReferencedByStatementNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIROperatorNode hasRightOfOperatorNode = null;
	/**
	 * The right-operand twin of addLeftOfOperatorNode, working on the operator's right-expression
	 * slot. The left and right fields are separate, and nothing here stops a node from being the
	 * left operand of one operator and the right operand of another.
	 */
	final public void addRightOfOperatorNode(MIROperatorNode hasRightOfOperatorNode) {
		if (hasRightOfOperatorNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "RightOfOperatorNode"}));
		} else if (hasRightOfOperatorNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "RightOfOperatorNode"}));
		} else if (this.hasRightOfOperatorNode != null) {
			if (this.hasRightOfOperatorNode._equals(hasRightOfOperatorNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "RightOfOperatorNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "RightOfOperatorNode"}));
			}
		} else if (hasRightOfOperatorNode.hasRightExpressionNode != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"OperatorNode", "RightExpressionNode"}));
		} else {
			this.hasRightOfOperatorNode = hasRightOfOperatorNode;
			hasRightOfOperatorNode.hasRightExpressionNode = this;
		}
	} 
	final public MIROperatorNode getRightOfOperatorNode() { return this.hasRightOfOperatorNode; }
	final public boolean removeRightOfOperatorNode() {
		if (this.hasRightOfOperatorNode != null) {
			this.hasRightOfOperatorNode.hasRightExpressionNode = null;
			this.hasRightOfOperatorNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIRStatementNode hasStatementNode = null;
	/**
	 * Many-to-one containment in a statement node's expression collection. It is independent of
	 * hasReferencedByStatementNode, and nothing shown requires the two links to point at the same
	 * statement or at different ones.
	 */
	final public void addStatementNode(MIRStatementNode hasStatementNode) {
		if (hasStatementNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "StatementNode"}));
		} else if (hasStatementNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "StatementNode"}));
		} else if (this.hasStatementNode != null) {
			if (this.hasStatementNode._equals(hasStatementNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "StatementNode"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "StatementNode"}));
			}
		} else {
			this.hasStatementNode = hasStatementNode;
			hasStatementNode.getExpressionNodeCollection().add(this);
		}
	} 
	final public MIRStatementNode getStatementNode() { return this.hasStatementNode; }
	final public boolean removeStatementNode() {
		if (this.hasStatementNode != null) {
			// Same removal steps as the other collection links, applied to the statement node's
			// expression collection.
			this.hasStatementNode.expressionNodes.remove(this);
			if (this.hasStatementNode.expressionNodes.isEmpty()) this.hasStatementNode.expressionNodes = null;
			this.hasStatementNode = null;
			return true;
		} else {
			return false;
		}
	}
	protected transient MIRType hasType = null;
	/**
	 * Links the node to a type. Many expression nodes can share one type, and each is added to
	 * that type's expression collection. getParent and getParentCount do not consult this link,
	 * but _rename does.
	 */
	final public void addType(MIRType hasType) {
		if (hasType == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionNode", "Type"}));
		} else if (hasType._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionNode", "Type"}));
		} else if (this.hasType != null) {
			if (this.hasType._equals(hasType)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionNode", "Type"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "Type"}));
			}
		} else {
			this.hasType = hasType;
			hasType.getExpressionNodeCollection().add(this);
		}
	} 
	final public MIRType getType() { return this.hasType; }
	final public boolean removeType() {
		if (this.hasType != null) {
			this.hasType.expressionNodes.remove(this);
			// Sets the type's collection field to null once no expression node remains in it.
			if (this.hasType.expressionNodes.isEmpty()) this.hasType.expressionNodes = null;
			this.hasType = null;
			return true;
		} else {
			return false;
		}
	}

	/* Meta class */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		// Built only once. The static initializer calls this method to fill metaClass, and later
		// calls find the field set and return the same instance.
		if (metaClass == null) {
			// The metaclass is chained to MIRElement's metaclass, which matches the class
			// hierarchy.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.EXPRESSION_NODE, "ExpressionNode", true);
			// Each attribute is registered with its name, its Java wrapper type and the same
			// default as its field initializer: 0, false and two empty strings.
			new MIRMetaAttribute(metaClass, (short)183, "Position", "java.lang.Short", null, (short)0);
			new MIRMetaAttribute(metaClass, (short)182, "Block", "java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short)196, "OriginalText", "java.lang.String", null, "");
			new MIRMetaAttribute(metaClass, (short)262, "DataType", "java.lang.String", null, "");
			// One entry for each of the twelve link fields, listed alphabetically and named like
			// their add and remove methods.
			new MIRMetaLink(metaClass, (short)295, "BranchingNode", true, (byte)2, (short)103, (short)269);
			new MIRMetaLink(metaClass, (short)294, "ConditionOfParserNode", true, (byte)2, (short)116, (short)268);
			new MIRMetaLink(metaClass, (short)296, "DelimiterNode", true, (byte)2, (short)107, (short)272);
			new MIRMetaLink(metaClass, (short)292, "LeftOfOperatorNode", true, (byte)2, (short)115, (short)307);
			new MIRMetaLink(metaClass, (short)299, "NextExpressionNode", true, (byte)1, (short)113, (short)298);
			new MIRMetaLink(metaClass, (short)290, "OperationNode", true, (byte)2, (short)114, (short)306);
			new MIRMetaLink(metaClass, (short)291, "PredicateNode", true, (byte)2, (short)118, (short)313);
			new MIRMetaLink(metaClass, (short)298, "PreviousExpressionNode", true, (byte)0, (short)113, (short)299);
			new MIRMetaLink(metaClass, (short)354, "ReferencedByStatementNode", true, (byte)1, (short)134, (short)353);
			new MIRMetaLink(metaClass, (short)293, "RightOfOperatorNode", true, (byte)2, (short)115, (short)308);
			new MIRMetaLink(metaClass, (short)297, "StatementNode", true, (byte)2, (short)134, (short)323);
			new MIRMetaLink(metaClass, (short)289, "Type", true, (byte)1, (short)3, (short)280);
		}
		return metaClass;
	}
	// Getters
	public MIRMetaClass getMetaClass() { return staticGetMetaClass();	}

	/* Internal */
	protected static final Comparator<MIRExpressionNode> ByPosition = new Comparator<MIRExpressionNode>() {
		public int compare(MIRExpressionNode first, MIRExpressionNode second) {
			// Both shorts are promoted to int, so the difference lies between -65535 and 65535 and
			// cannot overflow. For example, positions 5 and 12 give -7, which sorts the first node
			// ahead of the second.
			return (first.getPosition() - second.getPosition());
		}
	};
	
	protected void _rename(String value) {
		// Calls rename on each owner collection that holds this node, which covers the six
		// many-to-one links. The one-to-one links and the sequence have no collection on the other
		// side and are skipped.
		if (this.hasBranchingNode != null) this.hasBranchingNode.expressionNodes.rename(this, value);
		if (this.hasDelimiterNode != null) this.hasDelimiterNode.expressionNodes.rename(this, value);
		if (this.hasOperationNode != null) this.hasOperationNode.expressionNodes.rename(this, value);
		if (this.hasReferencedByStatementNode != null) this.hasReferencedByStatementNode.referencedExpressionNodes.rename(this, value);
		if (this.hasStatementNode != null) this.hasStatementNode.expressionNodes.rename(this, value);
		if (this.hasType != null) this.hasType.expressionNodes.rename(this, value);
		// The superclass handles its own part of the rename only after every owner collection has
		// been told.
		super._rename(value);
	}
	
}
