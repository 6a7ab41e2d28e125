package MITI.sdk.profiles.impl.memory;

import MITI.sdk.MIRObject;
import MITI.stitching.Stitching;
import MITI.stitching.StitchingLink;
import MITI.stitching.memory.MirStitchableObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stitching of one connection of a model: for each object of the connection, the objects of
 * the supplier model it was matched with.
 */
public class StitchingResults {

	private String connectionName;
	private Stitching stitching;
	private DirectoryContentIterator supplierIterator;
	private Map<MIRObject, List<MIRObject>> suppliers = new IdentityHashMap<MIRObject, List<MIRObject>>();

	/**
	 * @param supplierIterator the iterator of the supplier model's content
	 */
	public StitchingResults(String connectionName, Stitching stitching, DirectoryContentIterator supplierIterator) {
		this.connectionName = connectionName;
		this.stitching = stitching;
		this.supplierIterator = supplierIterator;
		for (StitchingLink link : stitching.getLinks()) {
			MIRObject client = ((MirStitchableObject<?>) link.getClientObject()).getObject();
			MIRObject supplier = ((MirStitchableObject<?>) link.getSupplierObject()).getObject();
			suppliers.computeIfAbsent(client, object -> new ArrayList<MIRObject>()).add(supplier);
		}
	}

	public String getConnectionName() {
		return connectionName;
	}

	public Stitching getStitching() {
		return stitching;
	}

	public DirectoryContentIterator getSupplierIterator() {
		return supplierIterator;
	}

	/**
	 * The objects of the connection that were matched.
	 */
	public Set<MIRObject> getClients() {
		return suppliers.keySet();
	}

	/**
	 * The objects of the supplier model that an object of the connection was matched with, empty
	 * if none.
	 */
	public List<MIRObject> getSuppliers(MIRObject client) {
		List<MIRObject> result = suppliers.get(client);
		return result != null ? result : Collections.<MIRObject>emptyList();
	}
}
