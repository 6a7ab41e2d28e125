package MITI.bridges.bo.mm;

import MITI.sdk.profiles.ProfiledObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Synonymous profiled objects registered from the stitching links: each client object (the
 * destination of a stitching link) maps to the set of its supplier counterparts (the sources of
 * its stitching links). A client can collect suppliers from several links.
 */
class SameObjects {

	private Map<ProfiledObject, Set<ProfiledObject>> clientToSupplierMap = new HashMap<ProfiledObject, Set<ProfiledObject>>();

	/**
	 * Register a supplier as a synonym of a client
	 * @param client - the client object
	 * @param supplier - the supplier object
	 */
	void addClientSupplier(ProfiledObject client, ProfiledObject supplier) {
		Set<ProfiledObject> suppliers = clientToSupplierMap.get(client);
		if (suppliers == null) {
			suppliers = new TreeSet<ProfiledObject>();
			clientToSupplierMap.put(client, suppliers);
		}
		suppliers.add(supplier);
	}

	/**
	 * Resolve an object into the objects it stands for
	 * @param po - the profiled object
	 * @return the suppliers registered for the object, or the object alone if it has none
	 */
	Set<ProfiledObject> resolveObject(ProfiledObject po) {
		Set<ProfiledObject> suppliers = clientToSupplierMap.get(po);
		return suppliers != null ? suppliers : Collections.singleton(po);
	}

	void clear() {
		clientToSupplierMap.clear();
	}
}
