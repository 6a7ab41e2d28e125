package MITI.server.services.comparison.merge;

import MITI.comparison.complete.Relationship;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.util.Collection;

import org.w3c.dom.Element;

/**
 * Merge action signaling that a new object must be created wrt the target model.
 */
public class CreateObjectAction extends MergeAction 
{
	//Whether the children of the object are created as well.
	private boolean withChildren;
	//Attributes of the source object, to apply to target.
    private Collection<Attribute> attributes;
    //Relationships of the source object, to apply to target.
    private Relationship[] dependents;
     
    /**
     * The collection and array are stored as given, not copied, so later changes by the caller
     * show up in this action and in what it prints.
     */
    public CreateObjectAction(ObjectIdentifier id, int type, Collection<Attribute> attributes,
    			boolean withChildren, Relationship[] dependents) {
    	super(id, type);
    	this.attributes = attributes;
    	this.withChildren = withChildren;
    	this.dependents = dependents;
    }
	
    //{{-----------------------------------------------------------------------
    // Getters
    
    //{@link MergeAction#getObject()}, but a better name for here 
    public Entity getSourceObject() { return object; }

    public boolean getWithChildren() { return withChildren; }

    public Collection<Attribute> getAttributes() { return attributes; }
    
    public Relationship[] getDependents() { return dependents; }
    
    //{{-----------------------------------------------------------------------
    // Serialization 
    
    public CreateObjectAction() { super(null, 0); }
    
    @Override
    public Element print(Element target)
    {
    	// The tag is the simple class name, which MergeActions.parse matches on, so renaming this
    	// class stops saved files from being read back.
    	Element action = XmlUtil.appendNewElement(target, null, CreateObjectAction.class.getSimpleName());
    	print(action, getSourceObject(), "SourceObject");
    	// Null attributes print as an empty element and come back from parse as an empty list.
    	print(action, getAttributes(), "Attributes");
    	action.setAttribute("withChildren", String.valueOf(withChildren));
    	print(action, getDependents(), "Dependents");
    	return action;
    }
    
    @Override
    public void parse(Element source)
    {
    	object = parseObject(XmlUtil.getFirstElement(source, null, "SourceObject"));
    	attributes = parseAttributes(XmlUtil.getFirstElement(source, null, "Attributes"));
    	// An absent withChildren attribute reads back as false.
    	withChildren = Boolean.valueOf(source.getAttribute("withChildren"));
    	dependents = parseRelationships(XmlUtil.getFirstElement(source, null, "Dependents"));
    }
}
