/*
 * Models a union transformation that takes many input transformation data sets and feeds at most
 * one output data set. Inputs live in a lazily created collection keyed by physical name; the add
 * methods keep those names unique, either by rejecting a clash or by renaming the newcomer. Each
 * input's hasInputOfUnionTransformation points back here and the add methods refuse a data set
 * that already has one, so a data set feeds at most one union. The output is a single field with
 * the back link hasOutputOfUnionTransformation, and the plural output accessors present it as a
 * zero- or one-element view.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * The UnionTransformation Class
 */
public class MIRUnionTransformation extends MIRTransformation
{
	public MIRUnionTransformation()
	{
		super();
	}

	public MIRUnionTransformation(MIRUnionTransformation source)
	{
		super();
		setFrom(source);
	}

	@Override
	public Object clone()
	{
		return new MIRUnionTransformation(this);
	}

	@Override
	public short getElementType()
	{
		return MIRElementType.UNION_TRANSFORMATION;
	}

	//------------------------------------------------------------------------------------------------
	//--- LINKS
	//------------------------------------------------------------------------------------------------

	/**
	 * The link UnionTransformation->InputTransformationDataSet PhysicalName
	 */
	protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

	/**
	 * Stores what MIRObjectCollections.get returns for the current field and the physical-name
	 * collection type, so later adds reuse the same collection; the read-only methods use the
	 * field directly and never create an empty collection.
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection()
	{
		this.inputTransformationDataSets = MIRObjectCollections.get(this.inputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
		return this.inputTransformationDataSets;
	}

	@Override
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
	{
		// Built from the field, which is null whenever this union has no inputs.
		return MIRObjectCollections.sortedSet(this.inputTransformationDataSets);
	}

	public final void addInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet)
	{
		// Checks run in order: null, self, a data set already fed to some union, then, if this
		// union has inputs, a duplicate or a physical-name clash. A data set already in this union
		// also has its back link set, so the third check reports it as already linked before the
		// duplicate check is reached.
		if (inputTransformationDataSet == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UnionTransformation", "InputTransformationDataSet"));
		}
		else if (inputTransformationDataSet._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UnionTransformation", "InputTransformationDataSet"));
		}
		else if (inputTransformationDataSet.hasInputOfUnionTransformation != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfUnionTransformation"));
		}
		else if (this.inputTransformationDataSets != null)
		{
			if (this.inputTransformationDataSets.contains(inputTransformationDataSet))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UnionTransformation", "InputTransformationDataSet"));
			}
			if ( ! this._allowName(this.inputTransformationDataSets, inputTransformationDataSet))
			{
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("UnionTransformation", getPath(), "InputTransformationDataSet", "PhysicalName", inputTransformationDataSet.getPath()));
			}
		}
		// Both sides are linked only after every check has passed, so a rejected data set is left
		// untouched.
		getInputTransformationDataSetCollection().add(inputTransformationDataSet);
		inputTransformationDataSet.hasInputOfUnionTransformation = this;
	}

	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet inputTransformationDataSet)
	{
		// Uses '/' as the joiner for generated unique names.
		return addInputTransformationDataSetUniqueName(inputTransformationDataSet, '/');
	}

	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet inputTransformationDataSet, char joiner)
	{
		boolean changed = false;
		if (inputTransformationDataSet == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UnionTransformation", "InputTransformationDataSet"));
		}
		else if (inputTransformationDataSet._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UnionTransformation", "InputTransformationDataSet"));
		}
		else if (inputTransformationDataSet.hasInputOfUnionTransformation != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfUnionTransformation"));
		}
		else if (this.inputTransformationDataSets != null)
		{
			if (this.inputTransformationDataSets.contains(inputTransformationDataSet))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UnionTransformation", "InputTransformationDataSet"));
			}
			// A clash is resolved instead of rejected: the data set is renamed through
			// _setUniqueName with the joiner, _rename is called with what that returns so its key
			// is updated, and the caller is told through the return value.
			if ( ! this._allowName(this.inputTransformationDataSets, inputTransformationDataSet))
			{
			inputTransformationDataSet._rename(inputTransformationDataSet._setUniqueName(this.inputTransformationDataSets, joiner));
			changed = true;
			}
		}
		getInputTransformationDataSetCollection().add(inputTransformationDataSet);
		inputTransformationDataSet.hasInputOfUnionTransformation = this;
		// True only when a rename was needed; false means the data set was added under its own
		// physical name.
		return changed;
	}

	@Override
	public final int getInputTransformationDataSetCount()
	{
		if (this.inputTransformationDataSets != null)
		{
			return this.inputTransformationDataSets.size();
		}
		return 0;
	}

	@Override
	public final boolean containsInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet)
	{
		if (inputTransformationDataSet != null && this.inputTransformationDataSets != null)
		{
			return this.inputTransformationDataSets.contains(inputTransformationDataSet);
		}
		return false;
	}

	@Override
	public final MIRTransformationDataSet getInputTransformationDataSet(String physicalName)
	{
		if (this.inputTransformationDataSets != null)
		{
			// Looks the input up by physical name, the key of this collection.
			return this.inputTransformationDataSets.get(physicalName);
		}
		return null;
	}

	@Override
	public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
	{
		if (this.inputTransformationDataSets != null)
		{
			return this.inputTransformationDataSets.iterator();
		}
		// With no inputs an empty iterator is returned, not null.
		return MIRObjectCollections.emptySet().iterator();
	}

	public final boolean removeInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet)
	{
		// The back link is cleared only when the data set really was in this union; an emptied
		// collection is set back to null, which the other methods treat as having no inputs.
		if (inputTransformationDataSet != null && this.inputTransformationDataSets != null && this.inputTransformationDataSets.remove(inputTransformationDataSet))
		{
			inputTransformationDataSet.hasInputOfUnionTransformation = null;
			if (this.inputTransformationDataSets.isEmpty())
			{
				this.inputTransformationDataSets = null;
			}
			return true;
		}
		return false;
	}

	public final void removeInputTransformationDataSets()
	{
		if ( this.inputTransformationDataSets != null)
		{
			// Clears each input's back link so each can later join another union, then drops the
			// whole collection at once.
			for (MIRTransformationDataSet inputTransformationDataSet : this.inputTransformationDataSets)
			{
				inputTransformationDataSet.hasInputOfUnionTransformation = null;
			}
			this.inputTransformationDataSets = null;
		}
	}

	/**
	 * The link UnionTransformation->OutputTransformationDataSet OutputTransformationDataSet
	 */
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	/**
	 * Checks null, self, an existing output here (the same one counts as added twice, another as
	 * already linked), then whether the data set is already the output of some union; only then
	 * are both sides linked.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet)
	{
		if (outputTransformationDataSet == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("UnionTransformation", "OutputTransformationDataSet"));
		}
		else if (outputTransformationDataSet._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("UnionTransformation", "OutputTransformationDataSet"));
		}
		else if (this.hasOutputTransformationDataSet != null)
		{
			if (this.hasOutputTransformationDataSet._equals(outputTransformationDataSet))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("UnionTransformation", "OutputTransformationDataSet"));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("UnionTransformation", "OutputTransformationDataSet"));
			}
		}
		else if (outputTransformationDataSet.hasOutputOfUnionTransformation != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfUnionTransformation"));
		}
		else
		{
			this.hasOutputTransformationDataSet = outputTransformationDataSet;
			outputTransformationDataSet.hasOutputOfUnionTransformation = this;
		}
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet()
	{
		return this.hasOutputTransformationDataSet;
	}

	@Override
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
	{
		return MIRObjectCollections.singleton(this.hasOutputTransformationDataSet);
	}

	@Override
	public int getOutputTransformationDataSetCount()
	{
		// The count is 0 or 1, since the output is a single field.
		return this.hasOutputTransformationDataSet == null ? 0 : 1;
	}

	@Override
	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet transformationDataSet)
	{
		// Compares by identity, not equality, and rejects null so a missing output never matches a
		// null argument.
		return transformationDataSet != null && this.hasOutputTransformationDataSet == transformationDataSet;
	}

	/**
	 * Returns the output when the name is null or equals its getName(); with no output the result
	 * is null either way. For an output named "A", both "A" and null return it, while "B" returns
	 * null.
	 */
	@Override
	public MIRTransformationDataSet getOutputTransformationDataSet(String physicalName)
	{	return physicalName == null || this.hasOutputTransformationDataSet == null
			|| physicalName.equals(this.hasOutputTransformationDataSet.getName()) ? this.hasOutputTransformationDataSet : null;
	}

	@Override
	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
	{
		return MIRObjectCollections.singleton(this.hasOutputTransformationDataSet).iterator();
	}

	public final boolean removeOutputTransformationDataSet()
	{
		if (this.hasOutputTransformationDataSet != null)
		{
			// Clears the data set's back link first, so it can afterwards become the output of
			// another union.
			this.hasOutputTransformationDataSet.hasOutputOfUnionTransformation = null;
			this.hasOutputTransformationDataSet = null;
			return true;
		}
		else
		{
			return false;
		}
	}


	//------------------------------------------------------------------------------------------------
	//--- META
	//------------------------------------------------------------------------------------------------

	/**
	 * MetaClass.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Built once on first call, extending the transformation metaclass with the input and output
	 * links.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), MIRElementType.UNION_TRANSFORMATION, "UnionTransformation", false);
			new MIRMetaLink(metaClass, (short)763, "InputTransformationDataSet", false, (byte)3, (short)256, (short)764);
			new MIRMetaLink(metaClass, (short)675, "OutputTransformationDataSet", true, (byte)3, (short)256, (short)676);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
