package MITI.bridges.oracle.odi11.Export;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * The names of the objects exported: a name not yet taken among the objects of the same
 * collection (NAME, then NAME_1, NAME_2, ...), and the name each MIR object got.
 */
public class OdiUniqueNamesManager
{
	private final Map<MIRObject, String> exportedNames = new HashMap<MIRObject, String>();

	/** A name that no object of the collection has, made from a name. */
	public String getCollectionUniqueName(Collection<? extends AbstractOdiEntity> objects, String name, OdiStringValidator.Kind kind)
	{
		String unique = name;
		for (int i = 1; isTaken(objects, unique); i++)
		{
			String suffix = "_" + i;
			unique = (name.length() + suffix.length() > kind.maxLength ? name.substring(0, kind.maxLength - suffix.length()) : name) + suffix;
		}
		return unique;
	}

	private static boolean isTaken(Collection<? extends AbstractOdiEntity> objects, String name)
	{
		for (AbstractOdiEntity object : objects)
			if (object.getName().equalsIgnoreCase(name))
				return true;
		return false;
	}

	/** Records the name that a MIR object was exported under. */
	public void registerUniqueName(MIRObject object, String name, String uniqueName)
	{
		exportedNames.put(object, uniqueName);
	}

	/** The name a MIR object was exported under, else its physical name. */
	public String getExportedName(MIRObject object)
	{
		String name = exportedNames.get(object);
		return name != null ? name : BridgeUtils.getObjectPhysicalName(object);
	}
}
