package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A WriterTransformation is a transformation with only inputs.
 * 
 * @generated
 */
public class MIRWriterTransformation extends MIRConnectedTransformation
{

	/**
	 * Generated Constructor 
	 * @generated
	 */
	public MIRWriterTransformation()
	{
		super();
	}

	/**
	 * Generated Constructor 
	 * @generated
	 */
	public MIRWriterTransformation(MIRWriterTransformation rhs)
	{
		setFrom(rhs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object clone()
	{
		return new MIRWriterTransformation(this);
	}


	/**
	 * @generated
	 */
    @Override
	public short getElementType()
    {
		return MIRElementType.WRITER_TRANSFORMATION;
	}


	/**
	 * @generated
	 */
	protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

	/**
	 * Links a &lt;b&gt;TransformationDataSet&lt;/b&gt; to a &lt;b&gt;WriterTransformation&lt;/b&gt;.
	 * @generated
	 */
	public final void addInputTransformationDataSet(MIRTransformationDataSet anObject)
	{
		if (anObject == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"WriterTransformation","InputTransformationDataSet"}));
		if (anObject._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"WriterTransformation","InputTransformationDataSet"}));

		// check if already linked to something

		if (this.hasInputTransformationDataSet != null)
			if (this.hasInputTransformationDataSet._equals(anObject))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"WriterTransformation","InputTransformationDataSet"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"WriterTransformation","InputTransformationDataSet"}));

		if (anObject.hasInputOfWriterTransformation != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet","InputOfWriterTransformation"}));

		// link this end
		this.hasInputTransformationDataSet = anObject;

		// link to other end
		anObject.hasInputOfWriterTransformation = this;
	}

	/**
	 * Returns the &lt;b&gt;TransformationDataSet&lt;/b&gt; linked to the &lt;b&gt;WriterTransformation&lt;/b&gt;.
	 * @generated
	 */
	public final MIRTransformationDataSet getInputTransformationDataSet()
	{
		return hasInputTransformationDataSet;
	}

	/**
	 * Returns the collection of &lt;b&gt;InputTransformationDataSet&lt;/b&gt; links 
	 * @generated
	 */
    @Override
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
        return MIRObjectCollections.singleton(hasInputTransformationDataSet);
    }

	/**
	 * Returns the number of  objects in the collection of &lt;b&gt;InputTransformationDataSet&lt;/b&gt; links 
	 * @generated
	 */
	@Override
	public int getInputTransformationDataSetCount()
	{
		return (hasInputTransformationDataSet == null ? 0 : 1);
	}

	/**
	 * Indicates the existence of a &lt;b&gt;InputTransformationDataSet&lt;/b&gt; link
	 * containing the object 
	 * @generated
	 */
	@Override
	public boolean containsInputTransformationDataSet(MIRTransformationDataSet anObject)
	{
		if (anObject != null)
			return (hasInputTransformationDataSet == anObject);
		else
			return false;
	}

	/**
	 * Get an object from &lt;b&gt;InputTransformationDataSet&lt;/b&gt; collection with a corresponding key.
	 * @generated
	 */
	@Override
	public MIRTransformationDataSet getInputTransformationDataSet(final String key)
	{
		if ((key != null) && (hasInputTransformationDataSet != null) && (!key.equals(hasInputTransformationDataSet.getName())))
			return null;
		else
			return hasInputTransformationDataSet;
	}

	/**
	 * Iterates over the collection of &lt;b&gt;InputTransformationDataSet&lt;/b&gt; links.
	 * @generated
	 */
    @Override
	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator() {
        return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
    }

	/**
	 * Removes the link to &lt;b&gt;TransformationDataSet&lt;/b&gt;.
	 * @generated
	 */
	public final boolean removeInputTransformationDataSet()
	{
		if (hasInputTransformationDataSet != null)
		{
			// remove other end
			hasInputTransformationDataSet.hasInputOfWriterTransformation = null;

			// remove this end
			hasInputTransformationDataSet = null;
			return true;
		}
		return false;
	}
	/**
	 * @generated
	 */
    @Override
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
        return MIRObjectCollections.emptySet();
    }

	/**
	 * Returns the number of  objects in the collection of &lt;b&gt;OutputTransformationDataSet&lt;/b&gt; links 
	 * @generated
	 */
	@Override
	public int getOutputTransformationDataSetCount()
	{
		return 0;
	}

	/**
	 * Indicates the existence of a &lt;b&gt;OutputTransformationDataSet&lt;/b&gt; link
	 * containing the object 
	 * @generated
	 */
	@Override
	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet anObject)
	{
		if (anObject != null)
			return false;
		else
			return false;
	}

	/**
	 * Get an object from &lt;b&gt;OutputTransformationDataSet&lt;/b&gt; collection with a corresponding key.
	 * @generated
	 */
	@Override
	public MIRTransformationDataSet getOutputTransformationDataSet(final String key)
	{
		// none possible
		return null;
	}

	/**
	 * Iterates over the collection of &lt;b&gt;OutputTransformationDataSet&lt;/b&gt; links.
	 * @generated
	 */
    @Override
	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator() {
        return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
    }

	/* Meta Model definitions */


	/**
	 * UML style static meta-class,
	 * @generated
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * UML style static meta-class,
	 * @generated
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(), MIRElementType.WRITER_TRANSFORMATION, "WriterTransformation", false /* is not abstract */);
				new MIRMetaLink(metaClass, (short) 655, "InputTransformationDataSet", true /* is composite */, (byte) 3, (short) 256, (short) 656);
		}
		return metaClass;
	}

	/**
	 * UML style static meta-class, attribute,
	 * @generated
	 */
    @Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
