package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;

/**
 * Profile engine: identity of ReportItem
 */
public class MIRReportItemIdentity extends MIRObjectIdentity {

	/**
	 * Computes an identifier for the given ReportItem I.e. "[ReportItem]" + position + ReportItem name
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRReportItem) {
        	// The position sits directly before the name with no separator; position 3 and name
        	// "Total" give the bracketed type followed by "3Total".
        	return "["+obj.getElementType()+"]"+((MIRReportItem) obj).getPosition()+obj.getName();
        }         

        return super.compute(obj);	
	}
}
