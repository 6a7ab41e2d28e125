/*
 * Tests the Oracle Data Modeler 4 single-model import against a design written into a temporary
 * directory. design writes an installation types.xml mapping two logical types to Oracle Database
 * 11g types, a .dmd header, one relational model, and one table with two columns and a primary
 * key. It returns the options that point the import at these files. The first test runs the import
 * and checks the table, its column types, optionality and key. The second swaps the header and
 * checks that test() refuses the design and names its file.
 */
package MITI.bridges.oracle.odm.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.oracle.odm.common.Common;
import MITI.messages.MIROracleDataModeler.MBI_ODM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a Data Modeler design (a relational model with one table of two columns).
 */
class MIROracleDataModeler4ImportTest {

	/**
	 * This declaration is put before every file that write produces.
	 */
	private static final String XML = "<?xml version = '1.0' encoding = 'UTF-8'?>\n";

	/**
	 * Parent directories are created first, so deep paths such as shop/rel/R1/table/seg_0 can be
	 * written in any order.
	 */
	private static void write(Path dir, String path, String text) throws IOException {
		Path file = dir.resolve(path);
		Files.createDirectories(file.getParent());
		Files.write(file, (XML + text).getBytes(StandardCharsets.UTF_8));
	}

	/** Writes the installation (types.xml) and a design; returns the options of the import. */
	private static BridgeOptions design(Path temp, String dmdHeader) throws IOException {
		// NUMERIC maps to NUMBER,NUMERIC and VARCHAR to VARCHAR2 for the RDBMS that the relational
		// model selects.
		write(temp, "odm/datamodeler/types/types.xml", "<logicaltypes>"
				+ "<logicaltype objectid=\"LOGT_024\" name=\"VARCHAR\"><mapping rdbms=\"Oracle Database 11g\">VARCHAR2</mapping></logicaltype>"
				+ "<logicaltype objectid=\"LOGT_019\" name=\"NUMERIC\"><mapping rdbms=\"Oracle Database 11g\">NUMBER,NUMERIC</mapping></logicaltype>"
				+ "</logicaltypes>");
		// The caller's opening tag is used as given, but the closing tag is always </OSDM_Design>.
		write(temp, "shop.dmd", dmdHeader + "<createdBy>scott</createdBy></OSDM_Design>");
		write(temp, "shop/rel/R1.xml", "<RelationalModelView id=\"R1\" name=\"Sales\"><createdBy>scott</createdBy>"
				+ "<createdTime>2024-01-02 03:04:05 UTC</createdTime>"
				+ "<selectedRDBMSSite>" + Common.RDBMS_ORACLE_DATABASE_11G + "</selectedRDBMSSite></RelationalModelView>");
		// The table's seqName seg_0 matches the directory its file is written into below.
		write(temp, "shop/rel/R1/Objects.local", "<objects>"
				+ "<object objectType=\"Table\" objectID=\"T1\" name=\"CUSTOMER\" seqName=\"seg_0\"/></objects>");
		// ID has logical type LOGT_019 and precision 10, which the import names NUMBER(10); NAME
		// has LOGT_024 and size 40 BYTE, which becomes VARCHAR2(40).
		write(temp, "shop/rel/R1/table/seg_0/T1.xml", "<Table id=\"T1\" name=\"CUSTOMER\">"
				+ "<comment>The customers</comment><columns>"
				+ "<Column id=\"C1\" name=\"ID\"><logicalDatatype>LOGT_019</logicalDatatype>"
				+ "<dataTypePrecision>10</dataTypePrecision><nullsAllowed>false</nullsAllowed></Column>"
				+ "<Column id=\"C2\" name=\"NAME\"><logicalDatatype>LOGT_024</logicalDatatype>"
				+ "<dataTypeSize>40 BYTE</dataTypeSize><nullsAllowed>true</nullsAllowed></Column></columns>"
				+ "<indexes><ind_PK_UK id=\"K1\" name=\"CUSTOMER_PK\"><pk>true</pk><indexState>Primary Constraint</indexState>"
				+ "<indexColumnUsage><colUsage columnID=\"C1\"/></indexColumnUsage></ind_PK_UK></indexes></Table>");
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_ODM.BP_FILE, temp.resolve("shop.dmd").toString());
		// Only the relational model is selected, so the import yields one store model.
		options.addOption(MBI_ODM.BP_MODEL_SELECTION, MBI_ODM.BP_MODEL_SELECTION_ENUM_RELATIONAL_MODEL.getId());
		options.addOption(MBI_ODM.BP_INSTALLATION_DIRECTORY, temp.resolve("odm").toString());
		return options;
	}

	@Test
	void importsTheTableOfARelationalModel(@TempDir Path temp) throws Exception {
		BridgeOptions options = design(temp, "<OSDM_Design id=\"D1\" name=\"shop\">");
		MIRStoreModel model = new MIROracleDataModeler4Import.SingleModelImport().run(options);

		// The store model takes the name of the relational model view, not the design's name.
		assertEquals("Sales", model.getName());
		ObjectCollector<MIRClass> tables = new ObjectCollector<MIRClass>(new short[] { MIRElementType.CLASS });
		tables.process(model);
		assertEquals(1, tables.getObjects().size());
		MIRClass table = tables.getObjects().iterator().next();
		assertEquals("CUSTOMER", table.getName());
		assertEquals("The customers", table.getDescription());

		MIRAttribute id = (MIRAttribute) table.getFeature("ID");
		MIRAttribute name = (MIRAttribute) table.getFeature("NAME");
		// Both columns and nothing else become features of the table.
		assertEquals(2, table.getFeatureCount());
		assertEquals("NUMBER(10)", id.getType().getName());
		assertEquals("VARCHAR2(40)", name.getType().getName());
		// nullsAllowed true makes NAME optional; ID, written with false, is the key's only column.
		assertTrue(name.getOptional());
		assertEquals(id, table.getPrimaryCandidateKey().getAttributes().first());
	}

	@Test
	void aDesignFileWithoutItsHeaderIsRefused(@TempDir Path temp) throws Exception {
		BridgeOptions options = design(temp, "<Design>");
		// test() checks the design without building a model; the refusal must name shop.dmd in its
		// message.
		MIRException error = assertThrows(MIRException.class, () -> new MIROracleDataModeler4Import.SingleModelImport().test(options));
		assertTrue(error.getMessage().contains("shop.dmd"));
	}
}
