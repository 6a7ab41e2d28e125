/*
 * Builds a bridge specifications response that maps specification literals to their bridge
 * libraries in insertion order. With a non-empty bridge id, only that id's specification in the
 * requested direction is looked up. Otherwise every listed specification is included when its
 * library loads and is enabled. The library is chosen by the direction text inside each
 * specification rather than by the request's export flag.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lists the specifications of all enabled bridges, or of the single bridge
 * requested by id, together with their bridge libraries.
 */
public class GetBridgeSpecsAction extends Action{
	
	/**
	 * A null or empty bridgeId asks for all specifications; isExport matters only for the
	 * single-id lookup.
	 */
	private String bridgeId;
	private boolean isExport;

	public GetBridgeSpecsAction(MIRSetup setup, MIRModelBridges modelBridges, GetBridgeSpecsRequest request) {
		// No bridge loader or OEM code is passed, since run only reads specifications and
		// libraries.
		super(null, setup, modelBridges, request.getUserIdentity(), null);
		this.bridgeId = request.getBridgeId();
		this.isExport = request.isExport();
	}

	@Override
	public void printCommandLine(StringBuilder sb){
		// does nothing
	}

	@Override
	public void run(){
		Map<BridgeSpecificationLiteral, BridgeLibrary> responseList = new LinkedHashMap<>();
		if( bridgeId != null && !bridgeId.isEmpty()){
			BridgeSpecificationLiteral bridgeSpecs = MBLST.getBridgeSpecification(bridgeId, isExport);
			if(bridgeSpecs != null) {
				// In single-id mode the entry is kept even when its library is null or disabled,
				// unlike the full listing below.
				responseList.put(bridgeSpecs, getBridgeLibrary(bridgeSpecs));
			}
		} else {
			// The double cast treats the returned collection as specification literals.
			for (BridgeSpecificationLiteral spec: (Collection<BridgeSpecificationLiteral>) (Collection) MBLST.listAllSpecifications()) {
				BridgeLibrary bl = getBridgeLibrary(spec);
				if (bl != null && bl.isEnabled()) {
					responseList.put(spec, bl);
				}
			}
		}

		// Generate bridge specs response.
		BridgeSpecsResponse response = new BridgeSpecsResponse();
		response.setSpecs(responseList);
		this.response = response;
		
		// Success is reported even when the map is empty, for instance for an unknown id.
		result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_SPECS;		
	}

	// Loads the bridge library matching the direction of the given specification.
	private BridgeLibrary getBridgeLibrary(BridgeSpecificationLiteral specs) {
		// A direction other than Export or Import, compared case-insensitively, leaves the result
		// null.
		BridgeLibrary library = null;
		if (specs != null) {
			if (specs.getBridge_Direction().equalsIgnoreCase("Export")) {
				library = modelBridges.loadBridgeLibrary(specs.getBridge_Id(), true);
			} else if (specs.getBridge_Direction().equalsIgnoreCase("Import")) {
				library = modelBridges.loadBridgeLibrary(specs.getBridge_Id(), false);
			}
		}
		return library;
	}
	
}
