package MITI.server.services.comparison.merge;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import org.w3c.dom.Element;

/**
 * Merge action signaling that an existing object must be deleted wrt the target.
 */
public class DeleteObjectAction extends MergeAction
{
	/**
	 * Only the target's id and type are kept; nothing else about it is printed or parsed.
	 */
	public DeleteObjectAction(ObjectIdentifier id, int type)
	{ super(id, type); }

    //{{-----------------------------------------------------------------------
    // Getters
    
    //{@link MergeAction#getObject()}, but a better name for here 
    public Entity getTargetObject() { return object; }

    //{{-----------------------------------------------------------------------
    // Serialization
    
    public DeleteObjectAction() { super(null, 0); }
    
    @Override
    public Element print(Element target)
    {
    	// The simple class name is the tag MergeActions.parse dispatches on.
    	Element action = XmlUtil.appendNewElement(target, null, DeleteObjectAction.class.getSimpleName());
    	print(action, getTargetObject(), "TargetObject");
    	return action;
    }
    
    @Override
    public void parse(Element source)
    {
    	object = parseObject(XmlUtil.getFirstElement(source, null, "TargetObject"));
    }
}
