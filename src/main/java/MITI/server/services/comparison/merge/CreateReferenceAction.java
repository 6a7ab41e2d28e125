/*
 * Records that a parent object should gain a child reference. The parent sits in the inherited
 * entity, and the child sits in its own Entity that carries only an id and a type; the
 * relationship type is kept alongside them. print writes these as ParentObject, ChildObject and
 * RelationshipType children of an element named after the class. parse reads those three tags back
 * into an instance made by the no-arg constructor.
 */
package MITI.server.services.comparison.merge;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.external.RelationshipType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import org.w3c.dom.Element;

/**
 * Merge action signaling that a new child relationship must be created wrt the tgt object.
 */
public class CreateReferenceAction extends MergeAction
{
	private Entity childObject;
    private RelationshipType type;
    
    public CreateReferenceAction(ObjectIdentifier parent, int parentType, 
    			ObjectIdentifier child, int childType, RelationshipType type)
    {
    	super(parent, parentType);
    	this.type = type;
    	// The child is wrapped the same way the base constructor wraps the parent, so print can
    	// serialize both through the one entity helper.
    	this.childObject = new Entity();
    	childObject.setId(child);
        childObject.setEntityType(new EntityType(childType, 0));
    }

    //{{-----------------------------------------------------------------------
    // Getters
    
    //{@link MergeAction#getObject()}, but a better name for here 
    public Entity getParentObject() { return object; }

    public RelationshipType getRelationshipType() { return type; }
    
    public Entity getChildObject() { return childObject; }
    
    //{{-----------------------------------------------------------------------
    // Serialization
    
    public CreateReferenceAction() { super(null, 0); }
    
    @Override
    public Element print(Element target)
    {
    	Element action = XmlUtil.appendNewElement(target, null, CreateReferenceAction.class.getSimpleName());
    	print(action, getParentObject(), "ParentObject");
    	print(action, getChildObject(), "ChildObject");
    	print(action, getRelationshipType(), "RelationshipType");
    	return action;
    }
    
    @Override
    public void parse(Element source)
    {
    	object = parseObject(XmlUtil.getFirstElement(source, null, "ParentObject"));
    	childObject = parseObject(XmlUtil.getFirstElement(source, null, "ChildObject"));
    	// These tag names must stay identical to the ones print writes above, or the lookups here
    	// will not find the elements.
    	type = parseRelationshipType(XmlUtil.getFirstElement(source, null, "RelationshipType"));
    }
}
