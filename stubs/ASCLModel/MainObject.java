package ASCLModel;

import ASCLModel.impl.ASCLMetaModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Stand-in for ASCLModel.MainObject of the IBM InfoSphere Information Server common model API
 * (ASCLModel_api_gen_ecore.jar): the root of the model's classes, with a name and descriptions.
 * The objects of the stand-in are EMF objects of the classes of {@link ASCLMetaModel}, so that
 * they are read from and written to the model's XMI files by EMF.
 */
public abstract class MainObject extends DynamicEObjectImpl
{
	protected MainObject(String className)
	{
		super(ASCLMetaModel.eClass(className));
	}

	public String getName()
	{
		return (String) get("name");
	}

	public void setName(String name)
	{
		set("name", name);
	}

	public String getShortDescription()
	{
		return (String) get("shortDescription");
	}

	public void setShortDescription(String description)
	{
		set("shortDescription", description);
	}

	public String getLongDescription()
	{
		return (String) get("longDescription");
	}

	public void setLongDescription(String description)
	{
		set("longDescription", description);
	}

	private EStructuralFeature feature(String name)
	{
		EStructuralFeature feature = eClass().getEStructuralFeature(name);
		if (feature == null)
			throw new IllegalArgumentException(eClass().getName() + " has no feature " + name);
		return feature;
	}

	protected Object get(String name)
	{
		return eGet(feature(name));
	}

	protected void set(String name, Object value)
	{
		eSet(feature(name), value);
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String name)
	{
		return (EList<T>) eGet(feature(name));
	}

	@Override
	public String toString()
	{
		return eClass().getName() + " " + getName();
	}
}
