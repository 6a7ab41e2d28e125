/*
 * Converts an OfsaaObjectStore into design packages inside a MIRStoreModel. importStore first
 * builds a fixed tree of two top folders with six subfolders. It then turns each object of
 * selected OFSAA classes into a package under its subfolder, and the columns of every entity into
 * elements of one store connection. As packages are made, their ids are recorded in
 * ofsaaIdToPackage, and each object's dependencies are linked only to packages already recorded.
 * The order of calls in importStore therefore decides which links can be made.
 */
package MITI.bridges.oracle.fsaa.Import;

import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.BaseOfsaaObject;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.IOfsaaNamedObject;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaDashboard;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaDerivedEntity;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaEntity;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaMeasure;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaObjectStore;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaReport;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaReportItem;
import MITI.bridges.oracle.fsaa.Import.ofsaaObjects.OfsaaView;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

import java.util.HashMap;
import java.util.Map;

public class OfsaaReportsImport {

	/**
	 * The import's inputs are held here so the private helpers can reach them; the helpers work
	 * only after importStore has assigned these fields.
	 */
	OfsaaObjectStore objectStore = null;
	MIRStoreModel model;
	
	MIRDesignPackage dashboards;
	MIRDesignPackage reports;
	MIRDesignPackage views;
	MIRDesignPackage reportLineItems;
	MIRDesignPackage derivedEntities;
	MIRDesignPackage measures;
	
	/**
	 * Filled in load order, so a dependency lookup sees only objects loaded earlier; a repeated id
	 * keeps the latest package. Entities are never added here.
	 */
	Map<String, MIRDesignPackage> ofsaaIdToPackage = new HashMap<>();
	
	public MIRStoreModel importStore(OfsaaObjectStore store, MIRStoreModel model) {
		
		objectStore = store;
		this.model = model;
		
		createBaseStructure();
		
		// Measures load before all other report objects, so any later object can link to a measure
		// it depends on.
		loadReportObjects(measures, OfsaaMeasure.class);
		
		importEntities();
		
		// A dependency on a kind that loads further down this list finds no package yet and stays
		// unlinked; for example, a view that depends on a report gets no link.
		loadReportObjects(derivedEntities, OfsaaDerivedEntity.class);
		loadReportObjects(reportLineItems, OfsaaReportItem.class);
		loadReportObjects(views, OfsaaView.class);
		loadReportObjects(reports, OfsaaReport.class);
		loadReportObjects(dashboards, OfsaaDashboard.class);
		return model;
	}
	
	private void importEntities() {
		// Columns from all entities go into this single connection, whatever entity they belong
		// to.
		MIRStoreConnection conn = new MIRStoreConnection();
		conn.setName("StoreConnection");
		model.addStoreConnection(conn);
		
		for (OfsaaEntity e : objectStore.getObjects(OfsaaEntity.class)) {
			for (OfsaaEntity.Column c : e.getColumns()) {
				if (c == null) {
					continue;
				}
				MIRConnectionElement connElement = new MIRConnectionElement();
				connElement.setName(c.getLogicalName());
				// The column id serves as both the native id and the external id.
				connElement.setNativeId(c.getId());
				connElement.setNativeType(c.getType());
				connElement.setExternalId(c.getId());
				conn.addConnectionElement(connElement);
			}
		}
		
	}

	/**
	 * Each object of class cls becomes a child package of mirDesignPackage and is registered by id
	 * before its dependencies are resolved.
	 */
	private <T extends BaseOfsaaObject> void loadReportObjects(MIRDesignPackage mirDesignPackage, Class<T> cls) {
		for (BaseOfsaaObject o : objectStore.getObjects(cls)) {
			MIRDesignPackage pack = fromBaseObject(o);
			mirDesignPackage.addNamespaceElementUniqueName(pack);
			ofsaaIdToPackage.put(o.getId(), pack);
			
			//Create dependencies
			for (BaseOfsaaObject.Dependency d : o.getDependecies()) {
				String depObjectId = d.getDependencyObjectId();
				MIRDesignPackage depPackage = ofsaaIdToPackage.get(depObjectId);
				// A dependency id with no recorded package is skipped without any message.
				if (depPackage != null) {
					// The link runs from the dependency's package to the dependent, which is
					// recorded as importing it.
					depPackage.addImportedByPackage(pack);
				}
			}
		}
	}

	private void createBaseStructure() {
		// Despite the variable name, this is the top Reporting folder that holds dashboards,
		// reports, views and line items.
		MIRDesignPackage dashboardsFolder = createDesignPackage("Reporting");
		model.addDesignPackage(dashboardsFolder);
		
		dashboards = createDesignPackage("Dashboards");
		dashboardsFolder.addNamespaceElement(dashboards);
		
		reports = createDesignPackage("Reports");
		dashboardsFolder.addNamespaceElement(reports);

		views = createDesignPackage("Views");
		dashboardsFolder.addNamespaceElement(views);
		
		reportLineItems = createDesignPackage("Report Line Items");
		dashboardsFolder.addNamespaceElement(reportLineItems);
		
		//metadata
		MIRDesignPackage metadataFolder = createDesignPackage("Business Metadata");
		model.addDesignPackage(metadataFolder);
		
		derivedEntities = createDesignPackage("Derived Entities");
		metadataFolder.addNamespaceElement(derivedEntities);

		measures = createDesignPackage("Measures");
		metadataFolder.addNamespaceElement(measures);
	}
	
	private MIRDesignPackage createDesignPackage(String name) {
		MIRDesignPackage pack = new MIRDesignPackage();
		pack.setName(name);
		return pack;
	}
	
	/**
	 * Only objects that implement IOfsaaNamedObject get a name. The comment is the object's
	 * toString, so sourceOfsaaFile must be set.
	 */
	private MIRDesignPackage fromBaseObject(BaseOfsaaObject o) {
		MIRDesignPackage pack = new MIRDesignPackage();
		if (o instanceof IOfsaaNamedObject) {
			pack.setName(((IOfsaaNamedObject) o).getName());
		}
		pack.setNativeType(o.getType());
		pack.setComment(o.toString());
		pack.setNativeId(o.getId());
		return pack;
	}
}
