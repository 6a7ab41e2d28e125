package MITI.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  The MIRMetaClass class describes an MIR meta class.
 *  The MIRMetaClass objects are arranged hierarchically
 *  with an MIR_Object meta class at the root.
 */
public class MIRMetaClass extends MIRMetaObject
{
    // Member

    /**
     *  The Member class is the base class for the members of an MIR meta class.
     */
    static public class Member extends MIRMetaObject
    {
        // Data

        /**
         *  The owner meta class of the member.
         */
        protected MIRMetaClass owner;

        // Constructor

        /**
         *  Constructs a member of the specified owner meta class.
         *
         *  @param owner the owner meta class.
         *  @param id the member id, Unique within this meta class.
         *  @param name the member name.
         */
        protected Member(MIRMetaClass owner, short id, String name)
        {
            super(id, name);
            this.owner = owner;
            // This runs inside the subclass constructor's super call, so the member is listed on
            // its owner before the subclass fields are set. Only the owner's list grows; meta
            // classes already built from this owner keep the lists they copied.
            if (this instanceof MIRMetaAttribute)
                owner.attributes.add((MIRMetaAttribute)this);
            else if (this instanceof MIRMetaLink)
                owner.links.add((MIRMetaLink)this);
        }

        // Public

        /**
         *  Returns the meta class that owns the member.
         */
        final public MIRMetaClass getOwner()
        {
            return owner;
        }

        /**
         *  Returns the full name of the member
         *  in the form [owner.name], e.g., "Element.Oid".
         */
        final public String getFullName()
        {
            return owner.getName() + "." + getName();
        }
    }

    // Data

    /**
     *  The parent of the meta class or null for root meta classes.
     */
    private MIRMetaClass parent;

    /**
     *  The children of the meta class.
     */
    private List<MIRMetaClass> children;

    /**
     *  Whether the meta class is abstract.
     */
    private boolean abstractClass;

    /**
     *  The attributes of the meta class.
     */
    private List<MIRMetaAttribute> attributes;

    /**
     *  The links of the meta class.
     */
    private List<MIRMetaLink> links;

    // Constructor

    /**
     *  Constructs a meta class with the specified parent, element type, and name.
     *  Adds it as a child of the specified meta class.
     *
     *  @param parent the parent meta class.
     *  @param id the element id, Unique within this object.
     *  @param name the object name.
     */
    MIRMetaClass(MIRMetaClass parent, short id, String name, boolean abstractClass)
    {
        super(id, name);
        this.parent = parent;
        this.abstractClass = abstractClass;
        children = new ArrayList<MIRMetaClass>();
        attributes = new ArrayList<MIRMetaAttribute>();
        links = new ArrayList<MIRMetaLink>();
        // Inherited attributes and links are copied now, ahead of any the class declares, so index
        // order puts parent members first. A member added to the parent later never reaches this
        // class, so each meta class must be complete before its children are built.
        if (parent != null)
        {
            parent.children.add(this);
            attributes.addAll(parent.attributes);
            links.addAll(parent.links);
        }
    }

    // Public

    /**
     *  Returns the parent meta class or null for root meta classes.
     */
    final public MIRMetaClass getParent()
    {
        return parent;
    }

    /**
     *  Returns the number of children.
     */
    final public int getChildCount()
    {
        return children.size();
    }

    /**
     *  Returns the specified child.
     *
     *  @param index the child index.
     */
    final public MIRMetaClass getChild(int index)
    {
        return children.get(index);
    }

    /**
     *  Returns the children as an unmodifiable list.
     */
    final public List<MIRMetaClass> getChildren()
    {
        // A read-only view: children added later still show in it.
        return Collections.unmodifiableList(children);
    }

    /**
     *  Returns the MIR element type id of the meta class.
     */
    final public short getElementType()
    {
        return getID();
    }

    /**
     *  Returns the java class that corresponds to the meta class.
     */
    final public Class<? extends MIRObject> getJavaClass()
    {
        return MIRElementType.getJavaClass(getID());
    }

    /**
     *  Returns true if the MIRMetaClass is an abstract class.
     */
    final public boolean isAbstract()
    {
        return abstractClass;
    }

    /**
     *  Returns the number of attributes of the meta class, including inherited ones.
     */
    final public int getAttributeCount()
    {
        return attributes.size();
    }

    /**
     *  Returns the attribute at the specified index.
     */
    final public MIRMetaAttribute getAttribute(int index)
    {
        return attributes.get(index);
    }

    /**
     *  Returns the attribute with the given id or null if not found.
     */
    final public MIRMetaAttribute getAttributeByID(short id)
    {
        // First match wins. Inherited attributes come first, so one with the same id hides a
        // declared attribute; the same holds for names and for links.
        for (MIRMetaAttribute attribute : attributes)
        {
            if (attribute.getID() == id)
                return attribute;
        }
        return null;
    }

    /**
     *  Returns the attribute with the given name or null if not found.
     */
    final public MIRMetaAttribute getAttributeByName(String name)
    {
        for (MIRMetaAttribute attribute : attributes)
        {
            if (attribute.getName().equals(name))
                return attribute;
        }
        return null;
    }

    /**
     *  Returns the attributes as an unmodifiable list.
     */
    final public List<MIRMetaAttribute> getAttributes()
    {
        return Collections.unmodifiableList(attributes);
    }

    /**
     *  Returns the number of links of the meta class, including inherited ones.
     */
    final public int getLinkCount()
    {
        return links.size();
    }

    /**
     *  Returns the link at the specified index.
     */
    final public MIRMetaLink getLink(int index)
    {
        return links.get(index);
    }

    /**
     *  Returns the link with the given id or null if not found.
     */
    final public MIRMetaLink getLinkByID(short id)
    {
        for (MIRMetaLink link : links)
        {
            if (link.getID() == id)
                return link;
        }
        return null;
    }

    /**
     *  Returns the link with the given name or null if not found.
     */
    final public MIRMetaLink getLinkByName(String name)
    {
        for (MIRMetaLink link : links)
        {
            if (link.getName().equals(name))
                return link;
        }
        return null;
    }

    /**
     *  Returns the links as an unmodifiable list.
     */
    final public List<MIRMetaLink> getLinks()
    {
        return Collections.unmodifiableList(links);
    }

    /**
     *  Returns true if this is a super class of the MIR element type (i.e., above in the hierarchy).
     *
     *  @param elementType the MIR element type.
     */
    final public boolean isSuperClassOf(short elementType)
    {
    	// Also returns true when elementType is this class itself, since isSubClassOf counts a
    	// class as its own subclass. An unknown element type gives false.
    	MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
    	if (metaClass != null)
    		return metaClass.isSubClassOf(this.getID());
    	return false;
    }

    /**
     *  Returns true if this is a sub class of the element type.
     *
     *  @param elementType the MIR element type.
     */
    final public boolean isSubClassOf(short elementType)
    {
        // Walks the parent chain, one step per level, until it finds a match or reaches the root.
        if (this.getID() == elementType)
            return true;
        else if (parent != null)
            return parent.isSubClassOf(elementType);
        else
            return false;
    }

    /**
     *  Returns the meta class of the MIR element type or null if not found.
     */
    public static MIRMetaClass getByElementType(short elementType)
    {
        // A negative short or a type past the end of the table gives null instead of an exception.
        // For example, 0x0050 reads entry 80.
        return ((elementType >= 0) && (elementType < metaClasses.length)) ? metaClasses[elementType] : null;
    }
}
