package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * A delimiter node contains the delimiters used for parsing the feature tree.
 */
public class MIRDelimiterNode extends MIRParserNode {
	public MIRDelimiterNode() {
	}

	public MIRDelimiterNode(final MIRDelimiterNode anDelimiterNode) {
		// Copies through setFrom, which takes the delimiter.
		this.setFrom(anDelimiterNode);
	}

	@Override
	public Object clone() {
		return new MIRDelimiterNode(this);
	}

	@Override
	public short getElementType() {
		// Must equal the type code used in setFrom and in staticGetMetaClass.
		return MIRElementType.DELIMITER_NODE;
	}

	/**
	 * Set attributes of this element using a template object. The attributes of this class are copied only when the
	 * template is a MIRDelimiterNode.
	 * 
	 * @param anTemplate The source MIR_Object template.
	 */
	@Override
	public void setFrom(final MIR_Object anTemplate) {
		super.setFrom(anTemplate);
		// The cast depends on this type check. A template of another type copies only the
		// superclass attributes.
		if (anTemplate.isInstanceOf(MIRElementType.DELIMITER_NODE)) {
			this.setDelimiter(((MIRDelimiterNode) anTemplate).getDelimiter());
		}
	}

	/**
	 * @return A MIRObject that is the parent of this element if there is one.
	 */
	@Override
	public MIRObject getParent() {
		// The query node, when set, takes priority over any parent from the superclass.
		if (this.hasQueryNode != null) {
			return (this.hasQueryNode);
		}
		return (super.getParent());
	}

	/**
	 * @return The number of parents of this element.
	 */
	@Override
	public int getParentCount() {
		// Adds one when a query node is linked.
		int parentCount = super.getParentCount();
		if (this.hasQueryNode != null) {
			++parentCount;
		}
		return parentCount;
	}

	/**
	 * The delimiter for which expressions and extensions are parsed.
	 */
	protected transient String aDelimiter = "";

	/**
	 * Set the Delimiter attribute of the MIRDelimiterNode object
	 * 
	 * @param anAttributesValue The new Delimiter value
	 */
	public final void setDelimiter(String anAttributesValue) {
		// Null is stored as an empty string, so getDelimiter never returns null.
		if (anAttributesValue == null) {
			this.aDelimiter = "";
		} else {
			this.aDelimiter = anAttributesValue;
		}
	}

	/**
	 * Get the Delimiter attribute of the MIRDelimiterNode object
	 * 
	 * @return The Delimiter value
	 */
	public final String getDelimiter() {
		return (this.aDelimiter);
	}

	/**
	 * Holds the various expressions parsed based on the delimiters.
	 */
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

	/**
	 * Get the collection used for the expressionNode aggregates for this MIRDelimiterNode.
	 * 
	 * @return The collection of MIRExpressionNodes, created if missing.
	 */
	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
		// Assigned back so that a collection created here is kept. Otherwise expressionNodes stays
		// null until the first add.
		this.expressionNodes = MIRObjectCollections.get(this.expressionNodes, MIRSdkCollection.Type.OBJECT);
		return (this.expressionNodes);
	}

	/**
	 * Get the collection of expressionNodes aggregated by this MIRDelimiterNode.
	 * 
	 * @return the expressionNodes as a Sorted Set.
	 */
	public SortedSet<MIRExpressionNode> getExpressionNodes() {
		return (MIRObjectCollections.sortedSet(this.expressionNodes));
	}

	/**
	 * Add an MIRExpressionNode object to the set of expressionNodes aggregate of this MIRDelimiterNode object
	 * 
	 * @param aExpressionNode
	 */
	public final void addExpressionNode(final MIRExpressionNode aExpressionNode) {
		// Rejects null and this object itself. Any expression node already tied to a delimiter
		// node is also rejected, even this one. Because the back-reference is checked first,
		// re-adding a member reports ALREADY_LINKED rather than CANNOT_ADD_TWICE.
		if (aExpressionNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
					.getMessage(new Object[] { "DelimiterNode", "ExpressionNode" }));
		}
		// check object dependencies
		if (aExpressionNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
					.getMessage(new Object[] { "DelimiterNode", "ExpressionNode" }));
		}

		// check collection dependencies
		if (aExpressionNode.hasDelimiterNode != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
					.getMessage(new Object[] { "ExpressionNode", "DelimiterNode" }));
		} else if ((this.expressionNodes != null) && this.expressionNodes.contains(aExpressionNode)) {
			// check all collection dependencies of the aggregate role
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
					.getMessage(new Object[] { "DelimiterNode", "ExpressionNode" }));
		}

		// The collection is created here on the first add. The back-reference is set only after
		// the add.
		this.getExpressionNodeCollection().add(aExpressionNode);

		// Hook up the other side of the relationship
		aExpressionNode.hasDelimiterNode = this;
	}

	/**
	 * Gets the number of objects in the aggregate
	 */
	public final int getExpressionNodeCount() {
		// A null collection means no members, so the count is 0.
		if (this.expressionNodes != null) {
			return (this.expressionNodes.size());
		}

		return (0);
	}

	/**
	 * Determines if a specific object is contained in this collection.
	 */
	public final boolean containsExpressionNode(final MIRExpressionNode aExpressionNode) {
		// Null input or no collection gives false without creating the collection.
		if ((aExpressionNode == null) || (this.expressionNodes == null)) {
			return (false);
		}

		return (this.expressionNodes.contains(aExpressionNode));
	}

	/**
	 * Gets an MIRExpressionNode by name.
	 */
	public final MIRExpressionNode getExpressionNode(String aReferenceName) {
		if (this.expressionNodes != null) {
			return (this.expressionNodes.get(aReferenceName));
		}

		return (null);
	}

	/**
	 * Get an iterator over the aggregate collection of expressionNodes for this MIRDelimiterNode.
	 * 
	 * @return An iterator. If there are no elements, it will have a hasNext of false.
	 */
	public final Iterator<MIRExpressionNode> getExpressionNodeIterator() {
		if (this.expressionNodes != null) {
			return (this.expressionNodes.iterator());
		}

		// Returns an empty iterator without creating the collection.
		return (MIRObjectCollections.<MIRExpressionNode> emptySet().iterator());
	}

	/**
	 * Get an ordered List of the aggregate collection of expressionNodes for this MIRDelimiterNode.
	 * 
	 * @return A list. If there are no elements, it will have a size of zero.
	 */
	public final List<MIRExpressionNode> getExpressionNodeByPosition() {
		if (this.expressionNodes != null) {
			// Sorts a copy, so the stored collection is not reordered and changes to the returned
			// list do not reach this node.
			List<MIRExpressionNode> result = new ArrayList<MIRExpressionNode>();
			result.addAll(this.expressionNodes.values());
			MIRObjectCollections.sort(result, MIRExpressionNode.ByPosition);
			return (result);
		}

		return (MIRObjectCollections.emptyList());
	}

	/**
	 * Remove references to the MIRExpressionNode from the aggregate collection expressionNodes of this
	 * MIRDelimiterNode.
	 * 
	 * @return {@code true} if and only if the reference was successfully removed,{@code false} otherwise.
	 */
	public final boolean removeExpressionNode(final MIRExpressionNode aExpressionNode) {
		if ((aExpressionNode != null) && (this.expressionNodes != null)) {
			// The back-reference is cleared only for a node that was actually a member.
			if (this.expressionNodes.remove(aExpressionNode)) {
				aExpressionNode.hasDelimiterNode = null;
				// An emptied collection is dropped to null, keeping null as the only empty state.
				if (this.expressionNodes.isEmpty()) {
					this.expressionNodes = null;
				}
				return (true);
			}
		}
		return (false);
	}

	/**
	 * Removes each member of the hasExpressionNode collection.
	 */
	public final void removeExpressionNodes() {
		if (this.expressionNodes != null) {
			// Clears every back-reference before the collection is dropped. The loop does not
			// change the collection while iterating it.
			for (final MIRExpressionNode anObject : this.expressionNodes) {
				anObject.hasDelimiterNode = null;
			}
			this.expressionNodes = null;
		}
	}

	/**
	 * The feature detector instance for which this object holds information on how to parse the fields.
	 */
	protected transient MIRQueryNode hasQueryNode = null;

	/**
	 * Add a hasQueryNode link between this MIRDelimiterNode and an MIRQueryNode element.
	 * 
	 * @param hasQueryNode
	 */
	public final void addQueryNode(final MIRQueryNode hasQueryNode) {
		// The link is one-to-one with the query node's feature delimiter node. This rejects null,
		// this object itself, a second link from this node, and a query node already linked
		// elsewhere.
		if (hasQueryNode == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
					.getMessage(new Object[] { "DelimiterNode", "QueryNode" }));
		}
		// check object dependencies
		if (hasQueryNode._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
					.getMessage(new Object[] { "DelimiterNode", "QueryNode" }));
		}

		// check collection dependencies
		if (this.hasQueryNode != null) {
			if (this.hasQueryNode._equals(hasQueryNode)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
						.getMessage(new Object[] { "DelimiterNode", "QueryNode" }));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
						.getMessage(new Object[] { "DelimiterNode", "QueryNode" }));
			}
		}
		if (hasQueryNode.hasFeatureDelimiterNode != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
					.getMessage(new Object[] { "QueryNode", "FeatureDelimiterNode" }));
		}

		// Both sides are assigned only after every check has passed, so a rejected call leaves
		// neither object changed.
		this.hasQueryNode = hasQueryNode;
		hasQueryNode.hasFeatureDelimiterNode = this;
	}

	/**
	 * Get the MIRQueryNode of which this MIRDelimiterNode is a hasQueryNode.
	 * 
	 * @return The MIRQueryNode or null.
	 */
	public final MIRQueryNode getQueryNode() {
		return (this.hasQueryNode);
	}

	/**
	 * Remove references to the MIRQueryNode that is the hasQueryNode of this MIRDelimiterNode object.
	 * 
	 * @return {@code true} if the reference was successfully removed, {@code false} if there was no target to
	 *         remove.
	 */
	public final boolean removeQueryNode() {
		if (this.hasQueryNode != null) {
			// Clears the query node's back-reference while the field still points to it, then
			// drops this side.
			this.hasQueryNode.hasFeatureDelimiterNode = null;
			this.hasQueryNode = null;
			return true;
		}
		return false;
	}

	/**
	 * Built once at class load. The null check in staticGetMetaClass keeps one instance even if it
	 * was called earlier.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct the meta class model for this class.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (MIRDelimiterNode.metaClass == null) {
			MIRDelimiterNode.metaClass = new MIRMetaClass(MIRParserNode.staticGetMetaClass(),
					MIRElementType.DELIMITER_NODE, "DelimiterNode", false);

			new MIRMetaAttribute(MIRDelimiterNode.metaClass, (short) 179, "Delimiter",
					"java.lang.String", null, "");

			// The links are registered after metaClass is assigned because each one is attached to
			// it.
			new MIRMetaLink(MIRDelimiterNode.metaClass, (short) 272,
					"ExpressionNode", false, (byte) 3, (short) 113,
					(short) 296);
			new MIRMetaLink(MIRDelimiterNode.metaClass, (short) 1081, "QueryNode", true,
					(byte) 2, (short) 339, (short) 1084);
		}
		return (MIRDelimiterNode.metaClass);
	} // end staticGetMetaClass()

	/**
	 * @return The metaclass for this element.
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		return (MIRDelimiterNode.staticGetMetaClass());
	}
} // end class MIRDelimiterNode
