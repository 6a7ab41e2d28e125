package MITI.server.services.comparison.merge;

import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.util.Collection;

import org.w3c.dom.Element;

/**
 * Merge action signaling that certain source properties of an existing object must be copied over
 * to its tgt counterpart.
 */
public class SetObjectPropertiesAction extends MergeAction
{
	//This is an additional src object identifier required for the set-properties action.
	private Entity srcObject;
	//Attributes of the source object.
	private Collection<Attribute> attributes;
    
    /**
     * The base object gets the target and the source is kept separately, although the source comes
     * first in the arguments.
     */
    public SetObjectPropertiesAction(ObjectIdentifier src, int srcType,
    			ObjectIdentifier tgt, int tgtType, Collection<Attribute> attributes)
    {
    	super(tgt, tgtType);
        srcObject = new Entity();
        srcObject.setId(src);
        srcObject.setEntityType(new EntityType(srcType, 0));
    	this.attributes = attributes;
    }

    //{{-----------------------------------------------------------------------
    // Getters

    public Entity getSourceObject() { return srcObject; }
    
    //{@link MergeAction#getObject()}, but a better name for here 
    public Entity getTargetObject() { return object; }

    public Collection<Attribute> getAttributes() { return attributes; }
    
    //{{-----------------------------------------------------------------------
    // Serialization
    
    public SetObjectPropertiesAction() { super(null, 0); }
    
    @Override
    public Element print(Element target)
    {
    	Element action = XmlUtil.appendNewElement(target, null, SetObjectPropertiesAction.class.getSimpleName());
    	// Source and target are written under separate tags, so parse can read them in either
    	// order.
    	print(action, getSourceObject(), "SourceObject");
    	print(action, getTargetObject(), "TargetObject");
    	print(action, getAttributes(), "Attributes");
    	return action;
    }
    
    @Override
    public void parse(Element source)
    {
    	srcObject = parseObject(XmlUtil.getFirstElement(source, null, "SourceObject"));
    	object = parseObject(XmlUtil.getFirstElement(source, null, "TargetObject"));
    	// Attributes always come back as a list, empty when none were printed, even if null was
    	// printed.
    	attributes = parseAttributes(XmlUtil.getFirstElement(source, null, "Attributes"));
    }
}
