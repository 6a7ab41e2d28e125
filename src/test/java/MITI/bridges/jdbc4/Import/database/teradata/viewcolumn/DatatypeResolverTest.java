/*
 * Builds a one-model multi-model folder on disk, runs DatatypeResolver.resolve on it and reloads
 * the model to check the resolved type. The model has a table ORDERS, with an ID column of type
 * INTEGER and a NOTE column with no type, and a view BIG_ORDERS with one column sourced from each.
 * The model is saved through its content first, then the directory structure. The check reads the
 * saved file back, so it sees only what resolve wrote.
 */
package MITI.bridges.jdbc4.Import.database.teradata.viewcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The view columns of no known type of a Teradata multi-model take the type of the column they
 * come from, and the model is written again.
 */
class DatatypeResolverTest
{
	@Test
	void viewColumnTakesTheTypeOfItsSource(@TempDir Path dir) throws Exception
	{
		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		directory.setName("server");
		MIRStoreContent content = new MIRStoreContent();
		content.setName("SALES");
		// The content and the model both share the name SALES, and the schema in the model is
		// named SALES as well.
		directory.addFolderContent(content);

		MIRStoreModel model = new MIRStoreModel();
		model.setName("SALES");
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("SALES");
		model.addDataPackage(schema);
		MIRDerivedType integer = new MIRDerivedType();
		integer.setName("INTEGER");
		integer.setDataType("SQL_INTEGER");
		model.addType(integer);
		MIRClass table = new MIRClass();
		table.setName("ORDERS");
		schema.addNamespaceElement(table);
		MIRAttribute id = new MIRAttribute();
		id.setName("ID");
		// Only ID gets a type; INTEGER stands for SQL_INTEGER, the data type the view column must
		// receive.
		id.addType(integer);
		table.addFeature(id);
		MIRSQLViewEntity view = new MIRSQLViewEntity();
		view.setName("BIG_ORDERS");
		schema.addNamespaceElement(view);
		// The view column gets no type of its own, only its source column ID.
		MIRSQLViewAttribute viewId = new MIRSQLViewAttribute();
		viewId.setName("ID");
		viewId.addSourceFeature(id);
		view.addFeature(viewId);
		// a view column whose source, in its own schema, has no known type either
		MIRAttribute note = new MIRAttribute();
		note.setName("NOTE");
		table.addFeature(note);
		MIRSQLViewAttribute viewNote = new MIRSQLViewAttribute();
		viewNote.setName("NOTE");
		viewNote.addSourceFeature(note);
		view.addFeature(viewNote);

		MIRMixManager manager = new MIRMixManager(dir.toFile());
		// The model is attached to the content only long enough to be saved; detaching and
		// deleting it afterwards leaves the saved file as its only copy.
		content.addModel(model);
		manager.saveModel(content);
		content.removeModel();
		model.delete();
		// The directory structure is saved after the model, so it refers to a content whose model
		// is already on disk.
		manager.saveDirectoryStructure(directory);

		DatatypeResolver.resolve(manager, directory);

		// Loading through the content reads the file as resolve left it.
		MIRStoreModel resolved = (MIRStoreModel) manager.loadModel(content);
		MIRSQLViewEntity resolvedView = (MIRSQLViewEntity) resolved.getDataPackage("SALES").getNamespaceElement("BIG_ORDERS");
		assertEquals("SQL_INTEGER", resolvedView.getFeature("ID").getType().getDataType());
	}
}
