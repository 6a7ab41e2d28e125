/*
 * Keeps, for each client object, the set of supplier objects paired with it. Pairs are added one
 * at a time, merged from another table with putAll, read back by client, or emptied with clear.
 */
package MITI.bridges.bo.mm.etl;

import MITI.sdk.MIRObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class EtlSameObjects {

	private HashMap<MIRObject, Set<MIRObject>> clientToSupplierMap;

	EtlSameObjects() {
		this.clientToSupplierMap = new HashMap<MIRObject, Set<MIRObject>>();
	}

	void addClientSupplier(MIRObject client, MIRObject supplier) {
		Set<MIRObject> suppliers = this.clientToSupplierMap.get(client);
		if (suppliers == null) {
			// Suppliers go in a TreeSet, so they must compare by natural ordering; a supplier
			// equal to one already stored is not added again.
			suppliers = new TreeSet<MIRObject>();
			clientToSupplierMap.put(client, suppliers);
		}
		suppliers.add(supplier);
	}

	Set<Map.Entry<MIRObject, Set<MIRObject>>> getAllClientObjects() {
		return this.clientToSupplierMap.entrySet();
	}

	/**
	 * Returns null, not an empty set, for a client that was never added.
	 */
	Set<MIRObject> getSuppliers(MIRObject object) {
		return this.clientToSupplierMap.get(object);
	}

	void putAll(EtlSameObjects mapToAdd) {
		Set<Map.Entry<MIRObject, Set<MIRObject>>> entrySet = mapToAdd.clientToSupplierMap.entrySet();
		for (Map.Entry<MIRObject, Set<MIRObject>> entry : entrySet) {
			Set<MIRObject> suppliers = entry.getValue();
			for (MIRObject supplier : suppliers) {
				this.addClientSupplier(entry.getKey(), supplier);
			}
		}
	}

	void clear() {
		this.clientToSupplierMap.clear();
	}
}
