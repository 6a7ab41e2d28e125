/*
 * Adapts ModelComparator to ModelObject wrappers by handing model loading and release to them; for
 * any other object type, loading returns null and release does nothing.
 */
package MITI.comparison.tool;

import MITI.MIRException;
import MITI.comparison.core.ComparableModelObject;
import MITI.comparison.core.ModelComparator;
import MITI.server.services.common.mir.CompareOptions;

public class MixComparator extends ModelComparator {
	public MixComparator(CompareOptions options) {
		super(options);
	}

	@Override
	public ComparableModelObject loadModel(ComparableModelObject object) throws MIRException {
		if (object instanceof ModelObject) {
			return ((ModelObject) object).loadModel();
		}
		return null;
	}
	
	@Override
	public void releaseModel(ComparableModelObject object) throws MIRException {
		if (object instanceof ModelObject) {
			((ModelObject) object).releaseModel();
		}
	}

}
