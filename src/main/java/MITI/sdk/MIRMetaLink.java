package MITI.sdk;

import MITI.sdk.collections.MIRSdkCollection;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *  The MIRMetaLink class describes one end of a link between two MIR meta classes: its id, its
 *  name, whether it holds one object (unary) or many, its type (an MIRLinkType: reference, reverse
 *  of a reference, aggregation assembly, i.e. the container seen from the part, or aggregation
 *  part, i.e. the parts seen from the container), the element type at its other end and the id of
 *  the link at its other end (the reverse link). The linked objects are read and changed through
 *  the methods named after the link, e.g. for "Note": addNote, getNoteIterator and removeNote, or
 *  for a unary link "Type": addType, getType and removeType.
 */
public class MIRMetaLink extends MIRMetaClass.Member
{
    /**
     *  All links by id; ids are unique across the meta classes.
     */
    private static final Map<Short, MIRMetaLink> links = new HashMap<Short, MIRMetaLink>();

    private final boolean unary;
    private final byte type;
    private final short destinationType;
    private final short reverseId;
    private Method adder;
    private Method getter;
    private Method remover;
    private Method collection;

    /**
     *  Constructs a link of the specified owner meta class.
     *
     *  @param owner the owner meta class.
     *  @param id the link id.
     *  @param name the link name.
     *  @param unary true if the link holds at most one object.
     *  @param type the MIRLinkType of the link.
     *  @param destinationType the element type of the linked objects.
     *  @param reverseId the id of the link at the other end.
     */
    public MIRMetaLink(MIRMetaClass owner, short id, String name, boolean unary, byte type, short destinationType, short reverseId)
    {
        super(owner, id, name);
        this.unary = unary;
        this.type = type;
        this.destinationType = destinationType;
        this.reverseId = reverseId;
        links.put(id, this);
    }

    /**
     *  Returns the link with the given id or null if not found.
     */
    public static MIRMetaLink getByAssociationType(short id)
    {
        // all meta classes are built when MIRMetaObject is initialized
        MIRMetaClass.getByElementType((short)0);
        return links.get(id);
    }

    /**
     *  Returns true if the link holds at most one object.
     */
    public final boolean isUnary()
    {
        return unary;
    }

    /**
     *  Returns the MIRLinkType of the link.
     */
    public final byte getType()
    {
        return type;
    }

    /**
     *  Returns the element type of the linked objects.
     */
    public final short getDestinationType()
    {
        return destinationType;
    }

    /**
     *  Returns the meta class of the linked objects.
     */
    public final MIRMetaClass getDestinationMetaClass()
    {
        return MIRMetaClass.getByElementType(destinationType);
    }

    /**
     *  Returns the link at the other end, or null if unknown.
     */
    public final MIRMetaLink getReverse()
    {
        return getByAssociationType(reverseId);
    }

    /**
     *  Returns an iterator on the objects linked to the given object.
     */
    @SuppressWarnings("unchecked")
    public final Iterator<MIRObject> getIterator(MIR_Object object)
    {
        if (unary)
        {
            if (getter == null)
                getter = MIRMetaAttribute.findMethod(getOwner().getJavaClass(), "get" + getName(), null);
            MIRObject linked = (MIRObject)MIRMetaAttribute.invoke(getter, object);
            return linked == null ? Collections.<MIRObject>emptyIterator() : Collections.singleton(linked).iterator();
        }
        if (getter == null)
            getter = MIRMetaAttribute.findMethod(getOwner().getJavaClass(), "get" + getName() + "Iterator", null);
        return (Iterator<MIRObject>)MIRMetaAttribute.invoke(getter, object);
    }

    /**
     *  Returns a copy of the objects linked to the given object, which stays valid while links
     *  change.
     */
    public final List<MIRObject> getList(MIR_Object object)
    {
        return MIR_Object.toList(getIterator(object));
    }

    /**
     *  Returns true if the given objects are linked.
     */
    public final boolean contains(MIR_Object object, MIR_Object linked)
    {
        for (Iterator<MIRObject> iterator = getIterator(object); iterator.hasNext(); )
        {
            if (iterator.next() == linked)
                return true;
        }
        return false;
    }

    /**
     *  Returns the collection of the objects linked to the given object, or null for a unary link
     *  or when no object is linked.
     */
    public final MIRSdkCollection getCollection(MIR_Object object)
    {
        if (unary || !getIterator(object).hasNext())
            return null;
        if (collection == null)
        {
            String name = "get" + getName() + "Collection";
            for (Class<?> javaClass = getOwner().getJavaClass(); collection == null && javaClass != null; javaClass = javaClass.getSuperclass())
            {
                try
                {
                    collection = javaClass.getDeclaredMethod(name);
                    collection.setAccessible(true);
                }
                catch (NoSuchMethodException e)
                {
                    // declared by a super class
                }
            }
        }
        return (MIRSdkCollection)MIRMetaAttribute.invoke(collection, object);
    }

    /**
     *  Links the given objects, with the rules of the add method of the link.
     *
     *  @throws IllegalArgumentException if the add method refuses the link.
     */
    public final void add(MIR_Object object, MIR_Object linked)
    {
        if (adder == null)
            adder = MIRMetaAttribute.findMethod(getOwner().getJavaClass(), "add" + getName(), MIRElementType.getJavaClass(destinationType));
        MIRMetaAttribute.invoke(adder, object, linked);
    }

    /**
     *  Unlinks the given objects.
     *
     *  @return true if they were linked.
     */
    public final boolean remove(MIR_Object object, MIR_Object linked)
    {
        if (unary)
        {
            if (!contains(object, linked))
                return false;
            if (remover == null)
                remover = MIRMetaAttribute.findMethod(getOwner().getJavaClass(), "remove" + getName(), null);
            return (Boolean)MIRMetaAttribute.invoke(remover, object);
        }
        if (remover == null)
            remover = MIRMetaAttribute.findMethod(getOwner().getJavaClass(), "remove" + getName(), MIRElementType.getJavaClass(destinationType));
        return (Boolean)MIRMetaAttribute.invoke(remover, object, linked);
    }
}
