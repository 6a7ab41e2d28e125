package MITI.sdk.id.objects;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.sdk.id.MIRSystemId;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A MIR Object's identity.
 */
public class MIRObjectIdentity
{
	/**
	 * Set only on the native-id path or for models; otherwise left null.
	 */
	public MIRSystemId.Type type=null;
	public String localPart=null;
	public MIRObject parent=null;
    public MIRObject content=null;

	/**
	 * Cache of identity classes, indexed by element type.
	 */
	private static final ArrayList<Class<? extends MIRObjectIdentity>> identityClasses =new ArrayList<Class<? extends MIRObjectIdentity>> (Collections.nCopies(374, null));

	/**
	 * Return the identity class to use for this object.
	 */
	private static Class<? extends MIRObjectIdentity> getIdentityClass(MIRObject object)
	{
		// Lookup identity class in cache
		Class<? extends MIRObjectIdentity> cls = identityClasses.get(object.getElementType());
		// A default class is cached too, so the package lookup runs once per element type. The
		// element type must be below 374, the size of the list.
		if (cls!=null) { return cls;}

		// Search for class in MIRObjectIdentity package
		cls =null;
		try
		{
			// Naming convention: an object of class MIRX is handled by
			// MITI.sdk.id.objects.MIRXIdentity, if such a class exists.
			cls = Class.forName (MIRObjectIdentity.class.getPackage().getName() + "." + object.getClass().getSimpleName() +"Identity").asSubclass(MIRObjectIdentity.class);
		}
		catch (ClassNotFoundException e) { }

		// Use default identity class
		if (cls ==null)
		{
			if (object instanceof MIRReportItem)  { cls = MIRReportItemIdentity.class;  } // these do not have a common parent on the class level. therefore, they need a special case
			else                                  { cls = MIRObjectIdentity.class; }
		}

		// Cache the result
		identityClasses.set(object.getElementType(), cls);
		return cls;
	}

	/**
	 * Return an identity for the given object if made up of the strongest identity of its links to its parent containers.
	 */
	public static MIRObjectIdentity compute(MIRObject object)
	{
		MIRObjectIdentity identity=null;
		try
		{
			// The reflective call reaches the protected constructor only because subclasses live
			// in this package and take exactly one MIRObject. Runtime errors raised by the
			// constructor propagate; any other reflection failure leaves the result null.
			identity = getIdentityClass(object).getDeclaredConstructor(MIRObject.class).newInstance(object);
		}
		catch (IllegalAccessException|IllegalArgumentException|InstantiationException|InvocationTargetException|NoSuchMethodException|SecurityException e)
		{
			if (e instanceof InvocationTargetException && e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
			if (e instanceof InvocationTargetException && e.getCause() instanceof Error) throw (Error) e.getCause();
		}
		return identity;
	}

	/**
	 * MIRObjectIdentity constructor. Do not call directly.
	 */
	protected MIRObjectIdentity (MIRObject object)
	{
		// Virtual dispatch: subclass overrides of computeSystemId(link, object) run from here,
		// before any subclass field initializers.
		computeSystemId(object);
	}

	/**
	 * Compute the system identity for the given object.
	 */
	private void computeSystemId(MIRObject object)
	{
        MIRMetaLink strongestLink=null;

		// Compute the system id type and system id
		if (object instanceof MIRElement && ((MIRElement)object).getNativeId().length()>0)
		{
			// A non-empty native id takes precedence over all links, and parent stays null.
			this.type = MIRSystemId.Type.NATIVE_ID;
			this.localPart = ((MIRElement)object).getNativeId();
		}
		else
		{
			// Find the link with the strongest cardinality among the set of the object containment links
			MIRMetaClass cls = object.getMetaClass();
			for (byte linkId=0;linkId < cls.getLinkCount(); linkId++)
			{
				MIRMetaLink link = cls.getLink(linkId);
				// Only links of type 2, plus link 598, are considered. Link 838 is skipped even
				// when it is of type 2.
				if (link.getType()!=2 && link.getID()!=598) continue;
				if (link.getID()==838) continue;

				// Take the parent according the following rules
				// - A child with a physical name MUST be taken from it's link to its parent
				// - If not, we can eventually take the logical parent, but the weakest link will first try finding a strong parent
				Iterator iterator = link.getIterator(object);
				// Only the first object reached through the link is used as a parent candidate.
				if (iterator.hasNext())
				{
					MIRObject parent = (MIRObject) iterator.next();
					MIRMetaLink pl = link.getReverse();
					boolean keepLink=false;
					MIRSdkCollection col = pl.getCollection(parent);
					// A physical-name collection on the parent side always wins and replaces any
					// parent found earlier. Any other type 2 link is taken only while no parent is
					// set, so the first one found wins.
					if (col!=null && col.getType()== MIRSdkCollection.Type.PHYSICAL_NAME) { this.parent = parent; keepLink=true; }
					else if (link.getType()==2 && this.parent==null)  { this.parent = parent; keepLink=true; }
					// The reverse link is kept because the collection type is read from the
					// parent's side.
					if (keepLink) strongestLink = pl;
				}
			}

			// If no parent was found, rely on the object's name to generate the ID.
			if (this.parent == null)
			{
				// Without a parent the local part is the bare name, with no "[link]" prefix.
				this.type = MIRSystemId.Type.LOGICAL;
				this.localPart = object.getName();
			}
			else
			{
				// this.parent is already set here; overrides test it, and getCollection reads it.
				computeSystemId(strongestLink, object);
			}
		}

		// Find the object's model content
		if (this.type==MIRSystemId.Type.NATIVE_ID || object instanceof MIRModel)
        {
        	// Content is the parent of the root model, when there is one.
        	MIRModel model = object.getRootModel();
        	if (model!=null) this.content = model.getParent();
        }
	}

	/**
	 * Compute the system identity for the given object through the given link to its parent.
	 */
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		// The defaut reference is the object's name
		String deflt = object.getName();
		// An empty or absent physical name falls back to the name. For link 5 and physical name
		// "T1" the local part is "[5]T1".
		String ph=(object instanceof MIRModelObject ? ((MIRModelObject)object).getPhysicalName() : "");
		if (ph.isEmpty()) ph=deflt;

		// Compute
		MIRSdkCollection col = link.getCollection(parent);
		// A missing collection counts as OBJECT, so it falls through to the unary or hash cases.
		MIRSdkCollection.Type type = (col==null) ? MIRSdkCollection.Type.OBJECT : col.getType();
		if (type==MIRSdkCollection.Type.PHYSICAL_NAME)
		{
			this.type = MIRSystemId.Type.PHYSICAL;
			this.localPart = "["+link.getID()+"]" + ph;
		}
		else if (type==MIRSdkCollection.Type.NAME)
		{
			this.type=MIRSystemId.Type.LOGICAL;
			this.localPart = "["+link.getID()+"]" + deflt;
		}
        else if (type==MIRSdkCollection.Type.OPTIONAL_NAME && !deflt.isEmpty())
        {
            this.type=MIRSystemId.Type.LOGICAL;
            this.localPart = "["+link.getID()+"]" + deflt;
        }
		else if (link.isUnary())
		{
			this.type=MIRSystemId.Type.LOGICAL;
			this.localPart = "["+link.getID()+"]" + deflt;
		}
		else
        {
            this.type = MIRSystemId.Type.RANDOM;
            // For example "[5]" followed by a signed int, which may be negative, as in "[5]-1234".
            this.localPart = "["+link.getID()+"]" + getObjectHash(object);
        }
	}

	/**
	 * This method is essentially meant to make sure that two (or more) objects with the same most link will get distinct IDs.
	 *
	 * To do so, it serializes the objects attributes and try to generate a decent ID when all links are weak.
	 */
	public static int getObjectHash(MIRObject object)
	{
		String n="";
		MIRMetaClass cls = object.getMetaClass();
		for (byte i=0;i<cls.getAttributeCount(); i++)
		{
			MIRMetaAttribute a = cls.getAttribute(i);
			// Attributes 251 and 252 are left out of the hash.
			if (a.getID()!=251 && a.getID()!=252)
			{
				// Pairs are joined with no separator, e.g. "a=1b=2". Objects with equal attribute
				// values therefore get equal hashes.
				n+=a.getName() + "=" + a.get(object).toString();
			}
		}
		return n.hashCode();
	}
}
