package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * MIRLogicalDataMappingContent represents specific descriptions of the LogicalDataModel to PhysicalDataModel mapping.
 *
 * <table>
 * <caption>
 *    <font size="+1"><b>Content Metadata Association</b></font>
 *    <br><br>
 *    LogicalDataMappingContent is related to the following objects:
 * </caption>
 * <thead>
 *     <th>Relationship to</th><th>Role (if any)</th><th>Property</th>
 *     <th>Access</th><th>Multiplicity</th><th align="left">Description</th>
 * </thead>
 * <tbody>
 * <tr> <td colspan="6"><b> Supertype: MappingContent </b></td></tr>
 *
 * <tr valign="top"> <td>PhysicalDataMappingContent</td> <td></td> <td></td>
 *   <td></td><td align="right">0..*</td><td></td>
 * </tr>
 * </tbody>
 * </table>
 *
 * @see MIRPhysicalDataMappingContent
 */
public class MIRLogicalDataMappingContent extends MIRMappingContent
{
	/**
	 * Construct MIRLogicalDataMappingContent object with default values.
	 */
	public MIRLogicalDataMappingContent()
	{
		super();
	}
	/**
	 * Construct an MIRLogicalDataMappingContent object with values from an existing object.
	 *
	 * @param mirldmc An existing MIRLogicalDataMappingContent object whose values will be used for this MIR object.
	 */
	public MIRLogicalDataMappingContent(MIRLogicalDataMappingContent mirldmc)
	{
		super();
		// setFrom runs after the default construction and takes its values from the given object.
		setFrom(mirldmc);
	}
	/**
	 * Create a copy of this MIRLogicalDataMappingContent object.
	 *
	 * @return A copy of this MIRLogicalDataMappingContent object.
	 */
	public Object clone()
	{
		// Copies through the copy constructor, so a subclass that does not override clone gets a
		// MIRLogicalDataMappingContent copy.
		return new MIRLogicalDataMappingContent(this);
	}
	/**
	 * Return element type.
	 * @return  The element type code.
	 */
	public short getElementType()
	{
		// Same type code that staticGetMetaClass gives the meta class.
		return MIRElementType.LOGICAL_DATA_MAPPING_CONTENT;
	}


	/**
	 * Null until the first add, and reset to null by the remove methods once the last item goes,
	 * so every reader below checks for null before use.
	 */
	protected transient MIRObjectCollection<MIRPhysicalDataMappingContent> physicalDataMappingContents = null;
	protected MIRObjectCollection<MIRPhysicalDataMappingContent> getPhysicalDataMappingContentCollection()
	{
		// Every add goes through this getter; the result is stored back in the field so later
		// reads see the same collection.
		this.physicalDataMappingContents = MIRObjectCollections.get(this.physicalDataMappingContents, MIRSdkCollection.Type.OBJECT);
		return this.physicalDataMappingContents;
	}
	public SortedSet<MIRPhysicalDataMappingContent> getPhysicalDataMappingContents()
	{
		return MIRObjectCollections.sortedSet(this.physicalDataMappingContents);
	}
	public final void addPhysicalDataMappingContent(MIRPhysicalDataMappingContent mirpdmc)
	{
		if (mirpdmc == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LogicalDataMappingContent", "PhysicalDataMappingContent"}));
		}
		if (mirpdmc._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LogicalDataMappingContent", "PhysicalDataMappingContent"}));
		}
		// A physical mapping content belongs to at most one logical one. An item already in this
		// collection has its back reference set to this, so adding it again is reported as already
		// linked.
		if (mirpdmc.hasLogicalDataMappingContent != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PhysicalDataMappingContent", "LogicalDataMappingContent"}));
		}
		if ((this.physicalDataMappingContents != null) && this.physicalDataMappingContents.contains(mirpdmc))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LogicalDataMappingContent", "PhysicalDataMappingContent"}));
		}
		// Both sides are written so the link stays two-way: the collection here and the back
		// reference on the item.
		getPhysicalDataMappingContentCollection().add(mirpdmc);
		mirpdmc.hasLogicalDataMappingContent=this;
	}
	public final int getPhysicalDataMappingContentCount()
	{
		if (this.physicalDataMappingContents != null)
			return this.physicalDataMappingContents.size();
		else
			return 0;
	}
	public final boolean containsPhysicalDataMappingContent(MIRPhysicalDataMappingContent mirpdmc)
	{
		if ((mirpdmc != null) && (this.physicalDataMappingContents != null))
			return this.physicalDataMappingContents.contains(mirpdmc);
		else
			return false;
	}
	public final MIRPhysicalDataMappingContent getPhysicalDataMappingContent(String name)
	{
		if (this.physicalDataMappingContents != null)
			return this.physicalDataMappingContents.get(name);
		else
			return null;
	}
	public final Iterator<MIRPhysicalDataMappingContent> getPhysicalDataMappingContentIterator()
	{
		if (this.physicalDataMappingContents != null)
			return this.physicalDataMappingContents.iterator();
		else
			return MIRObjectCollections.<MIRPhysicalDataMappingContent>emptySet().iterator();
	}
	public final boolean removePhysicalDataMappingContent(MIRPhysicalDataMappingContent mirpdmc)
	{
		if ((mirpdmc != null) && (this.physicalDataMappingContents != null) && this.physicalDataMappingContents.remove(mirpdmc))
		{
			// Clearing the back reference lets the item be added to another logical mapping
			// content.
			mirpdmc.hasLogicalDataMappingContent = null;
			if (this.physicalDataMappingContents.isEmpty())
			{
				this.physicalDataMappingContents = null;
			}
				return true;
		}
		else
			return false;
	}
	public final void removePhysicalDataMappingContents()
	{
		if (this.physicalDataMappingContents != null)
		{
			Iterator iter = this.physicalDataMappingContents.iterator();
			while (iter.hasNext())
			{
				// Items are only read during the loop and the collection is dropped as a whole
				// after it, so nothing is removed while iterating.
				MIRPhysicalDataMappingContent mirpdmc = (MIRPhysicalDataMappingContent)iter.next();
				mirpdmc.hasLogicalDataMappingContent = null;
			}
			this.physicalDataMappingContents = null;
		}
	}

	/** This object's metadata */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Return the metadata closure for this class.
	 * @return  The metadata closure for this class.
	 */
	static public MIRMetaClass staticGetMetaClass()
	{
		// Built once on first call; later calls return the same instance.
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRMappingContent.staticGetMetaClass(),
							MIRElementType.LOGICAL_DATA_MAPPING_CONTENT,
							"LogicalDataMappingContent",
							false);
			new MIRMetaLink(metaClass, (short) 1078, "PhysicalDataMappingContent", false, (byte) 0, (short) 338, (short) 1079);
		}
		return metaClass;
	 }

	/**
	 * Return the metadata closure for this object.
	 * @return  The metadata closure for this object.
	 */
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	 }
}
