package MITI.server.services.repositoryview;

import MITI.MIRException;
import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.lineage.links.ModelLineageBuilder;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.stitching.Stitching;
import MITI.stitching.StitchingLink;
import MITI.stitching.memory.StitchingUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * The models of a directory structure held in memory for lineage: each model is loaded once and
 * its links (structure and flows) join the links of the models loaded before; matching a
 * connection adds the stitching links between the client model and the supplier model.
 */
public class LineageMemoryCache {

	private MIRMixCache cache;
	private Links links = new Links();
	private Set<MIRModel> linkedModels = new HashSet<MIRModel>();
	private Set<MIRConnection> matchedConnections = new HashSet<MIRConnection>();

	/**
	 * @param cache loads the models of the contents and identifies their objects
	 */
	public LineageMemoryCache(MIRMixCache cache) {
		this.cache = cache;
	}

	/**
	 * @return the model of the content, loaded once, its links added to {@link #getLinks()}
	 */
	public MIRModel loadModel(MIRContent content) throws MIRException {
		MIRModel model = cache.loadModel(content);
		if (model != null && linkedModels.add(model)) {
			links.addLinks(ModelLineageBuilder.buildLinks(model, cache));
		}
		return model;
	}

	/**
	 * @return the links of the loaded models and of the matched connections
	 */
	public Links getLinks() {
		return links;
	}

	/**
	 * Stitches the client content's store connection named by the connection with the supplier
	 * content's model, once per connection, and adds a client-to-supplier and a
	 * supplier-to-client link for each pair of matched objects.
	 */
	public void matchModels(MIRContent client, MIRConnection connection, MIRStoreContent supplier) throws MIRException {
		if (matchedConnections.contains(connection)) {
			return;
		}
		loadModel(client);
		loadModel(supplier);
		Stitching stitching = StitchingUtil.matchModels(cache, client, connection, supplier);
		matchedConnections.add(connection);
		for (StitchingLink link : stitching.getLinks()) {
			ObjectIdentifier clientId = link.getClientObject().getObjectId();
			ObjectIdentifier supplierId = link.getSupplierObject().getObjectId();
			if (clientId != null && supplierId != null) {
				links.addLink(new Link(clientId, supplierId, clientId, link.getClientToSupplierLinkType()));
				links.addLink(new Link(supplierId, clientId, clientId, link.getSupplierToClientLinkType()));
			}
		}
	}
}
