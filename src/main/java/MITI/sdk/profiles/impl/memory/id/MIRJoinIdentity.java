package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Profile engine: identity of Join
 */
public class MIRJoinIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object (I.e. appends the join roles and operation to its own name)
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRJoin) {
    		return "["+obj.getElementType()+"]" + getName((MIRJoin) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of a Join I.e. appends the left and right roles and the Operation's name to its own name
	 *
	 * @param join The Join to compute the identifier from
	 * @return the join's identifier
	 */
	protected static String getName(MIRJoin join) {
		
		// Each role overwrites its side's slot, so with several roles on one side only the last
		// one seen is kept.
		MIRJoinRole left = null;
		MIRJoinRole right = null;
		for (Iterator iterJoinRole = join.getJoinRoleIterator(); iterJoinRole.hasNext(); ) {
			MIRJoinRole role=(MIRJoinRole) iterJoinRole.next();
			if (role.getLeft()) {
				left = role;
			} else {
				right = role;
			}
		}

		// Only the first feature of the join is used
		String operation = "";
		Iterator iterFeature = join.getFeatureIterator();
		if (iterFeature.hasNext()) {
			MIRFeature feature=(MIRFeature) iterFeature.next();
			// The operation comes from the feature map that has the first feature as its
			// destination.
			MIRFeatureMap featureMap=feature.getDestinationOfFeatureMap();
			if (featureMap!=null) {
				operation = featureMap.getOperation();
				if (operation.isEmpty()&&(!featureMap.getDescription().isEmpty())) {
					// fall back to the description when no operation is set
					operation = featureMap.getDescription();
				}
			}
		}
		
		StringBuilder build=new StringBuilder();
		
		build.append(join.getName());
		build.append(","+(left != null ? MIRJoinRoleIdentity.getName(left) : ""));
		build.append(","+(right != null ? MIRJoinRoleIdentity.getName(right) : ""));
		
		// The operation is appended only when one was found. Example: join "j" with left role
		// "a.T1", right role "T2" and operation "eq" gives "j,a.T1,T2,eq".
		if (!operation.isEmpty()) {
			build.append(",").append(operation);
		}
		
		return build.toString();
	}
}
