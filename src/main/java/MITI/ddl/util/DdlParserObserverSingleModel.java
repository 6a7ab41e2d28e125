/*
 * Variant of DdlParserObserver that is given an existing destination store model and passes every
 * argument straight to the parent constructor.
 */
package MITI.ddl.util;

import MITI.sdk.MIRStoreModel;

public class DdlParserObserverSingleModel extends DdlParserObserver {

	public DdlParserObserverSingleModel(MIRStoreModel destStoreModel, String importObjectName, DdlFilterMatcher excludeMatcher, DdlFilterMatcher includeMatcher, String defaultSchemaName) {
		super(destStoreModel, importObjectName, excludeMatcher, includeMatcher, defaultSchemaName);
	}

}
