package MITI.sdk.util;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIR_Object;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Static helpers over element types and their metaclass hierarchy.
 */
public class MIRSdkUtil {
	
	public static final String META_INTEGRATION = "Meta Integration";	

	public static boolean isTopLevelModelType(short elementType) {
		if (MIR_Object.isInstanceOf(elementType, MIRElementType.MODEL) ) {
			return true;
		}
		return false;
	}

	/** 
	 * Gets the direct and indirect children types of an object type. Only concrete classes are returned, e.g. no abstract classes.
	 * 
	 * @param parentTypes Element types to get child types of
	 *
	 * @return list of child element types
	 */
	public static Collection<Integer> getAllChildrenTypes(short[] parentTypes) {
		// Stays null when parentTypes is null; an empty array gives an empty set. The TreeSet
		// sorts types ascending and keeps a type reached from several parents only once.
		TreeSet<Integer> childrenTypes = null;
		
		if (parentTypes != null) {
			childrenTypes = new TreeSet<Integer>();
			for (short elementType: parentTypes) {
				MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
				addSubClasses(metaClass, childrenTypes);
			}
		}
		return childrenTypes;
	}

	/**
	 * Adds child metaclass types recursively (@see getAllChildrenTypes)
	 */
	private static void addSubClasses(MIRMetaClass metaClass, Collection<Integer> retValue) {
		// Abstract classes are left out, but their children are still visited below.
		if (!metaClass.isAbstract()) {
			retValue.add(Integer.valueOf(metaClass.getElementType()));
		}
		for (MIRMetaClass childClass: metaClass.getChildren()) {
			addSubClasses(childClass, retValue);
		}
	}
}
