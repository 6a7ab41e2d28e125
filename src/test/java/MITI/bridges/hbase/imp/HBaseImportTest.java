package MITI.bridges.hbase.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import MITI.bridges.hbase.imp.objects.Column;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRStoreModel;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

/**
 * The HBase import: the REST bridge run in-process, and the model built from the columns a loader finds.
 */
class HBaseImportTest {

	@Test
	void restImportGivesTheHBaseModel() throws Exception {
		MIRStoreModel model = new MITI.bridges.hbase.imp.rest.ImportBridge().run(new BridgeOptions());
		assertEquals("HBase", model.getName());
		assertEquals("HBASE", model.getSystemType());
		assertNotNull(model.getMetadataOrigin());
	}

	@Test
	void columnsBecomeSchemasTablesAndFamilyQualifiedAttributes() throws Exception {
		AbstractImportBridge bridge = new MITI.bridges.hbase.imp.rest.ImportBridge();
		AbstractMetadataLoader loader = new AbstractMetadataLoader(null) {
			@Override
			public void loadTables() {
				addTable("t1");
			}

			@Override
			protected void loadColumnFamilies(HashSet<String> tables) {
				addColumn(new Column("ns", "t1", "cf", "a"));
				addColumn(new Column("ns", "t1", "cf", "b"));
				addColumn(new Column("other", "t2", "f", "a"));
			}

			@Override
			public boolean test() {
				return true;
			}
		};
		loader.loadMetadata();
		MIRStoreModel model = new ModelProcessor().buildMIR(bridge, loader);
		MIRDataPackage ns = model.getDataPackage("ns");
		MIRClassifier t1 = (MIRClassifier) ns.getNamespaceElement("t1");
		assertEquals(2, t1.getFeatureCount());
		assertNotNull(t1.getFeature("cf:a"));
		assertEquals("string", t1.getFeature("cf:b").getType().getName());
		assertNotNull(((MIRClassifier) model.getDataPackage("other").getNamespaceElement("t2")).getFeature("f:a"));
	}
}
