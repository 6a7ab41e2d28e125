package MITI.comparison.core;

import MITI.MIRException;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.CompareOptions;
import MITI.server.services.common.mir.ComparedObjects;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeSet;

/**
 * Pairs two object trees by the identity computed from CompareOptions and builds a ComparedObjects
 * result tree. It then records attribute and lineage differences and prunes the tree with
 * options.include. srcObjs, dstObjs and lineageObjs are never cleared here, so a second compare
 * call on the same instance still sees the entries from the first.
 */
public abstract class ModelComparator 
{
	
	protected CompareOptions options = null;

	/* Mapping functions. */
	
	private Map<ObjectIdentifier, ComparedObjects> srcObjs = new HashMap<ObjectIdentifier, ComparedObjects>();
	/**
	 * Maps an entity's own id (not the computed identity) to the result node holding it. build
	 * fills these maps and the lineage checks read them.
	 */
	private Map<ObjectIdentifier, ComparedObjects> dstObjs = new HashMap<ObjectIdentifier, ComparedObjects>();
	
	/**
	 * Pairs of source and destination objects whose data or control lineage has to be checked for differences.
	 */
	
	private class ComparableLineageObject
	{
		public ComparableModelObject src, dst;
		public ComparedObjects cmp;
		
		public ComparableLineageObject(ComparableModelObject src, ComparableModelObject dst, ComparedObjects cmp)
		{
			this.src = src;
			this.dst = dst;
			this.cmp = cmp;
		}
	};
	
	/**
	 * These pairs are only queued during the tree walk. Their lineage is evaluated afterwards.
	 */
	private ArrayList<ComparableLineageObject> lineageObjs = new ArrayList<ComparableLineageObject>();

	/**
	 * Constructor for ModelComparator.
	 * 
	 * @param options
	 */
	protected ModelComparator(CompareOptions options)
	{
		this.options = options;
	}

	/**
	 * Return ComparableModelObject of requested mapping object. If object is a dummy
	 * that is harvested on need the call for the real object is done here.
	 * 
	 * @param object
	 * @return
	 * @throws MIRException
	 */
	public abstract ComparableModelObject loadModel(ComparableModelObject object) throws MIRException;
	
	/**
	 * Releases a ComparableModelObject
	 * 
	 * @param object
	 * @throws MIRException
	 */
	public abstract void releaseModel(ComparableModelObject object) throws MIRException;
	
	
	/**
	 * Compares two ComparableModelObject trees and creates a ComparedObject tree.
	 * 
	 * @param srcRoot
	 * @param dstRoot
	 * @return
	 * @throws MIRException
	 */
	public ComparedObjects compare(ComparableModelObject srcRoot, ComparableModelObject dstRoot) throws MIRException
	{
		/* Compare object's identities. */
		
		ComparedObjects root = build(null, srcRoot, dstRoot);
		// build has already registered both roots in srcObjs and dstObjs before the recursion
		// starts.
		root = compareObjectIdentities(srcRoot, dstRoot, root);

		/* Compare lineage of objects if enabled. */

		for(ComparableLineageObject lineageObj : lineageObjs) 
		{
			// Runs after the whole tree is built, because the lineage checks look up any linked
			// object in srcObjs and dstObjs, not just nodes already visited.
			lineageObj.cmp.setDataLineageChanged(isDataLineageDifferent(lineageObj.src, lineageObj.dst, null));
			lineageObj.cmp.setControlLineageChanged(isControlLineageDifferent(lineageObj.src, lineageObj.dst, null));
		}
		
		/* Modify results according to CompareResultType. */
		
		cleanupTree(root);
		
		return root;
	}
	
	/**
	 * Compares identities of objects. also compare children of objects for identities.
	 * 
	 * @param srcObjectNode
	 * @param dstObjectNode
	 * @param root
	 * @return
	 * @throws MIRException
	 */
	private ComparedObjects compareObjectIdentities(ComparableModelObject srcObjectNode, ComparableModelObject dstObjectNode, ComparedObjects root) throws MIRException
	{
		/* Stop recursion if one side is missing, unless result type 2 is requested. */
		
		if((srcObjectNode == null || dstObjectNode == null) && options.getResultType() != 2)
			return root;
		
		/* Contents (model assets) are loaded on demand. */

		if(isContent(srcObjectNode) || isContent(dstObjectNode))
		{
			// A content node is expanded only when both sides are present. A one-sided content
			// node gets no children, even for result type 2.
			if(srcObjectNode != null && dstObjectNode != null)
			{
				ComparableModelObject srcObjectNodeReal = loadModel(srcObjectNode);
				ComparableModelObject dstObjectNodeReal = loadModel(dstObjectNode);
				if(srcObjectNodeReal != null && dstObjectNodeReal != null)
				{
					ComparedObjects rootChild = build(root, srcObjectNodeReal, dstObjectNodeReal);
					rootChild = compareObjectIdentities(srcObjectNodeReal, dstObjectNodeReal, rootChild);
					// The loaded subtree is attached only if it has children, and it replaces any
					// child array root already had. Its objects stay registered in the id maps
					// either way.
					if(hasChildren(rootChild))
						root.setChildObjects(new ComparedObjects[] { rootChild });
				}
				// The original, not the loaded, objects are released, even when loadModel returned
				// null.
				releaseModel(srcObjectNode);
				releaseModel(dstObjectNode);
			}
			return root;
		}

		/* Build maps of child objects and compare them. */

		ArrayList<ComparedObjects> rootChildren = new ArrayList<ComparedObjects>();
		Map<String, ComparableModelObject> srcChildren = mapChildNodes(srcObjectNode, options);
		Map<String, ComparableModelObject> dstChildren = mapChildNodes(dstObjectNode, options);
		
		/* Compare child maps of source and destination objects according to identity computed. */

		@SuppressWarnings("unchecked")
		ArrayList<Pair<ComparableModelObject, ComparableModelObject>> childrenTuples = new ArrayList<Pair<ComparableModelObject, ComparableModelObject>>();
		// Children whose computed identities match are paired and removed from both maps. Each map
		// then keeps only its unmatched children.
		for(Iterator<Entry<String, ComparableModelObject>> entryIterator = srcChildren.entrySet().iterator(); entryIterator.hasNext();)
		{
			Entry<String, ComparableModelObject> objectTreeNodeEntry = entryIterator.next();
			String objectIdentifier = objectTreeNodeEntry.getKey();
			ComparableModelObject srcChild = objectTreeNodeEntry.getValue();
			ComparableModelObject dstChild = dstChildren.remove(objectIdentifier);
			if(srcChild != null && dstChild != null)
			{
				childrenTuples.add(new Pair<ComparableModelObject, ComparableModelObject>(srcChild, dstChild));				
				entryIterator.remove();
			}
		}
		
		/* Compare empty identifier children only when option is set. */
		{
			// An empty key can survive the loop above on one side only, since two empty keys would
			// already have been paired.
			if(options.isCompareEmptyId() && (srcChildren.containsKey("") || dstChildren.containsKey("")))
			{
				ComparableModelObject srcChild = srcChildren.get("");
				ComparableModelObject dstChild = dstChildren.get("");
				
				if(srcChild != null)
					dstChild = matchEmptyNode(srcChild, dstChildren);
				else if(dstChild != null)
					srcChild = matchEmptyNode(dstChild, srcChildren);
				
				if(srcChild != null && dstChild != null)
				{
					childrenTuples.add(new Pair<ComparableModelObject, ComparableModelObject>(srcChild, dstChild));
					// Removal recomputes the identity, so it relies on computeId giving the same
					// key that mapChildNodes used.
					srcChildren.remove(options.computeId(srcChild.getObject()));
					dstChildren.remove(options.computeId(dstChild.getObject()));
				}
			}
		}
		
		/* Unmatched source and destination objects are added as tuple with the other object as null. */
		{
			// Unmatched children become one-sided pairs so they show up as added or removed nodes.
			for(ComparableModelObject srcChild : srcChildren.values())
				childrenTuples.add(new Pair<ComparableModelObject, ComparableModelObject>(srcChild, null));			
			for(ComparableModelObject dstChild : dstChildren.values())
				childrenTuples.add(new Pair<ComparableModelObject, ComparableModelObject>(null, dstChild));
		}		

		/* Compare all children where one or both identities differs. */
		
		for(Pair<ComparableModelObject, ComparableModelObject> childrenTuple : childrenTuples)
		{
			ComparableModelObject srcChild = childrenTuple.obj1;
			ComparableModelObject dstChild = childrenTuple.obj2;
			
			ComparedObjects rootChild = build(root, srcChild, dstChild);
			if(srcChild != null && dstChild != null)
			{
				rootChild.setDstObject(dstChild.getObject());
				
				/* Save compare result object with its ComparableModelObject to compare parent's data lineage (if enabled). 
				 * An associated control or data object counter greater zero is a prerequisite. */
				if((options.isCompareDataLineage() && srcChild.getDataObjectCount() + dstChild.getDataObjectCount() > 0) 
						|| (options.isCompareControlLineage() && srcChild.getControlObjectCount() + dstChild.getControlObjectCount() > 0))
					lineageObjs.add(new ComparableLineageObject(srcChild, dstChild, rootChild));
						
				/* Compare objects' attributes according to compareAttributes array. */
				{
					AttributeType[] compareAttributes = options.getCompareAttributes();
					compareObjectAttributes(rootChild, compareAttributes);
				}
			}
			// One-sided pairs return at once unless result type 2 is set, in which case the
			// present side is expanded against an empty map.
			rootChild = compareObjectIdentities(srcChild, dstChild, rootChild);
			rootChildren.add(rootChild);
		}
		
		/* Store children of a node if there are any. */
		{
			// When there are no children, childObjects stays unset (null). hasChildren handles
			// that case.
			if(rootChildren.size() > 0)
				root.setChildObjects(rootChildren.toArray(new ComparedObjects[rootChildren.size()]));
		}
		
		return root;
		
	}

	/**
	 * Puts the child objects of an ComparableModelObject in a map of <id, ComparableModelObject>.
	 * 
	 * @param object
	 * @param options
	 * @return
	 */
	private static Map<String, ComparableModelObject> mapChildNodes(ComparableModelObject object, CompareOptions options)
	{
		Map<String, ComparableModelObject> map = new HashMap<String, ComparableModelObject>();
		if(object != null)
		{
			for(int i = 0; i < object.getChildObjectCount(); i++)
			{
				ComparableModelObject response = object.getChildObject(i);
				String identity = options.computeId(response.getObject());
				// If two children share a computed identity, the later one overwrites the earlier,
				// and only that one is compared.
				map.put(identity, response);
			}
		}
		return map;
	}

	/**
	 * Matches a node with an empty id to a node candidate of the desired type from the childrenNodes.  
	 * 
	 * @param objectNode
	 * @param childrenNodes
	 * @return
	 */
	private static ComparableModelObject matchEmptyNode(ComparableModelObject objectNode, Map<String, ComparableModelObject> childrenNodes)
	{
		ArrayList<ComparableModelObject> list = new ArrayList<ComparableModelObject>();
		if(objectNode != null)
		{
			for(ComparableModelObject candidate : childrenNodes.values())
			{
				if(objectNode.getObject().getEntityType().getSystemType()
						== candidate.getObject().getEntityType().getSystemType())
					list.add(candidate);
			}
		}
		// Exactly one candidate of the same system type must exist. Zero or several candidates
		// give no match.
		if(list.size() == 1)
			return list.get(0);
		return null;
	}

	/**
	 * Returns true if the ComparableModelObject is a content (entity system type 6).
	 * 
	 * @param object
	 * @return
	 */
	private boolean isContent(ComparableModelObject object)
	{
		return object != null && object.getObject().getEntityType().getSystemType() == 6;
	}

	/**
	 * Returns true if data lineage of two objects differs.
	 * 
	 * @param srcRoot
	 * @param dstRoot
	 * @param visitedNodes
	 * @return
	 */
	private boolean isDataLineageDifferent(ComparableModelObject srcRoot, ComparableModelObject dstRoot, TreeSet<ComparableModelObject> visitedNodes) 
	{
		/* Suppress infinite recursion. */
		if(visitedNodes == null)
			visitedNodes = new TreeSet<ComparableModelObject>();
		else if(visitedNodes.contains(srcRoot))
			return false;
		visitedNodes.add(srcRoot);

		// A different number of links counts as different without looking further.
		if(srcRoot.getDataObjectCount() != dstRoot.getDataObjectCount())
			return true;

		Map<ObjectIdentifier, ComparableModelObject> srcDatas = new HashMap<ObjectIdentifier, ComparableModelObject>();

		/* Properly map entities based on their original identities, not the custom ones. */
		for(int i = 0; i < srcRoot.getDataObjectCount(); i++) 
		{
			ComparableModelObject obj = srcRoot.getDataObject(i);
			// Linked objects that are null (not held) or have no result node are ignored on both sides.
			ComparedObjects cmp = obj == null ? null : srcObjs.get(obj.getObject().getId());

			if(cmp != null) 
			{
				// A linked source object whose node has no destination object means lineage
				// differs.
				if(!cmp.getSrcObject().getId().equals(obj.getObject().getId()))					
					return true;
				else if(cmp.getDstObject() == null)
					return true;
				else
					srcDatas.put(obj.getObject().getId(), obj);
			}
		}

		for(int i = 0; i < dstRoot.getDataObjectCount(); i++) 
		{
			ComparableModelObject obj = dstRoot.getDataObject(i);
			ComparedObjects cmp = obj == null ? null : dstObjs.get(obj.getObject().getId());

			if(cmp != null) 
			{
				if(!cmp.getDstObject().getId().equals(obj.getObject().getId()))					
					return true;
				else if(cmp.getSrcObject() == null)
					return true;

				// The destination link must lead back to one of the source links, and their own
				// lineage is then compared recursively.
				ComparableModelObject srcData = srcDatas.get(cmp.getSrcObject().getId());
				if(srcData == null)
					return true;
				if(isDataLineageDifferent(srcData, obj, visitedNodes))
					return true;
			}
		}

		return false;
	}

	/**
	 * Returns true if control lineage of two objects differs.
	 * 
	 * @param srcRoot
	 * @param dstRoot
	 * @param visitedNodes
	 * @return
	 */
	private boolean isControlLineageDifferent(ComparableModelObject srcRoot, ComparableModelObject dstRoot, TreeSet<ComparableModelObject> visitedNodes) 
	{
		/* Suppress infinite recursion. */
		if(visitedNodes == null)
			visitedNodes = new TreeSet<ComparableModelObject>();
		else if(visitedNodes.contains(srcRoot))
			return false;
		// Same algorithm as isDataLineageDifferent, applied to control links.
		visitedNodes.add(srcRoot);

		if(srcRoot.getControlObjectCount() != dstRoot.getControlObjectCount())
			return true;

		Map<ObjectIdentifier, ComparableModelObject> srcDatas = new HashMap<ObjectIdentifier, ComparableModelObject>();

		/* Properly map entities based on their original identities, not the custom ones. */

		for(int i = 0; i < srcRoot.getControlObjectCount(); i++) 
		{
			ComparableModelObject obj = srcRoot.getControlObject(i);
			ComparedObjects cmp = obj == null ? null : srcObjs.get(obj.getObject().getId());

			if(cmp != null) 
			{
				if(!cmp.getSrcObject().getId().equals(obj.getObject().getId()))					
					return true;
				else if(cmp.getDstObject() == null)
					return true;
				else
					srcDatas.put(obj.getObject().getId(), obj);
			}
		}

		for(int i = 0; i < dstRoot.getControlObjectCount(); i++) 
		{
			ComparableModelObject obj = dstRoot.getControlObject(i);
			ComparedObjects cmp = obj == null ? null : dstObjs.get(obj.getObject().getId());

			if(cmp != null) 
			{
				if(!cmp.getDstObject().getId().equals(obj.getObject().getId()))					
					return true;
				else if(cmp.getSrcObject() == null)
					return true;

				ComparableModelObject srcData = srcDatas.get(cmp.getSrcObject().getId());
				if(srcData == null)
					return true;
				if(isControlLineageDifferent(srcData, obj, visitedNodes))
					return true;
			}
		}

		return false;
	}

	/**
	 * Functions tries to reduce the comparison results by removing subtrees with thrown away nodes.  
	 * 
	 * @param root
	 */
	private void cleanupTree(ComparedObjects root)
	{
		// Post-order: a child is dropped when it has no children left after its own cleanup and
		// options.include rejects it. The root itself is always kept.
		if(hasChildren(root))
		{
			ArrayList<ComparedObjects> list = new ArrayList<ComparedObjects>();
			for(ComparedObjects child : root.getChildObjects())
			{
				cleanupTree(child);
				
				if(hasChildren(child) || options.include(child))
					list.add(child);
			}
			// May set an empty array. hasChildren treats that the same as null.
			root.setChildObjects(list.toArray(new ComparedObjects[list.size()]));
		}
	}
	

	/**
	 * Compares source and destination object of ComparedObjects according to attributeTypes.
	 * 
	 * @param comparedObject
	 * @param attributeTypes
	 */
	public static void compareObjectAttributes(ComparedObjects comparedObject, AttributeType[] attributeTypes)
	{
		// Both sides must be present and getStringValue must not return null for the source side.
		// Differences are set only when at least one is found, and otherwise the existing value is
		// left unchanged.
		Entity src = comparedObject.getSrcObject();
		Entity dst = comparedObject.getDstObject();

		ArrayList<AttributeType> attributeTypeList = new ArrayList<AttributeType>();
		for(AttributeType attributeType : attributeTypes)
			if(!src.getStringValue(attributeType).equals(dst.getStringValue(attributeType)))
				attributeTypeList.add(attributeType);
		
		if(attributeTypeList.size() > 0)
			comparedObject.setDifferentAttributes(attributeTypeList.toArray(new AttributeType[attributeTypeList.size()]));
	}

	/**
	 * Creates a new ComparedObject with parent as owner and the mapping of source and destination.
	 * 
	 * @param parent
	 * @param srcObji
	 * @param dstObji
	 * @return
	 */
	private ComparedObjects build(ComparedObjects parent, ComparableModelObject srcObji, ComparableModelObject dstObji)
	{
		// Each side is registered under its entity id. A later build with the same id overwrites
		// the entry, so the maps point at the most recent node.
		ComparedObjects root = new ComparedObjects();
		if(parent != null)
			root.setOwner(parent);
		if(srcObji != null)
		{
			root.setSrcObject(srcObji.getObject());
			srcObjs.put(srcObji.getObject().getId(), root);
		}
		if(dstObji != null)
		{
			root.setDstObject(dstObji.getObject());
			dstObjs.put(dstObji.getObject().getId(), root);
		}
		return root;
	}

	/**
	 * Returns <code>true</code> if object has children.
	 * 
	 * @param object
	 * @return
	 */
	private boolean hasChildren(ComparedObjects object)
	{
		return object.getChildObjects() != null && object.getChildObjects().length > 0;
	}

}
