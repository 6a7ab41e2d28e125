package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAssociation;

/**
 * Profile engine: identity of SQLViewAssociation
 */
public class MIRSQLViewAssociationIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a SQLView Association
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRSQLViewAssociation) {
        	return "["+obj.getElementType()+"]"+getName((MIRSQLViewAssociation) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of a SQLView Association
	 *
	 * @param sqlViewAssociation The SQLView Association
	 * @return the SQLView Association identifier
	 */
	protected static String getName(MIRSQLViewAssociation sqlViewAssociation) {
		// The destination view entity is written before the source classifier, each only when set.
		String name = sqlViewAssociation.getName();
		if (sqlViewAssociation.getDestinationSQLViewEntity()!=null) {
			name = name+","+sqlViewAssociation.getDestinationSQLViewEntity().getName();
		}
		if (sqlViewAssociation.getSourceClassifier()!=null) {
			name = name+","+sqlViewAssociation.getSourceClassifier().getName();
		}
		// Example: "va" from source "SRC" to destination "VIEW1" gives "va,VIEW1,SRC", with the
		// destination first.
		return name;
	}

}
