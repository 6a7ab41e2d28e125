package MITI.sdk.mix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.TestModels;
import MITI.sdk.mix.ids.ModelObjectCache;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MixRoundTripTest {

	@TempDir
	Path dir;

	/** Job: a model written through MIRMixManager is read back with the same objects and links. */
	@Test
	void writeAndReadBack() throws MIRException {
		File file = dir.resolve("model.xml").toFile();
		new MIRMixManager().writeFile(file, TestModels.designModel());

		MIRModel read = new MIRMixManager().readFile(file);
		assertEquals("Sales", read.getName());
		MIRStoreModel model = (MIRStoreModel) read;
		MIRClass customer = TestModels.getClass(model, "Customer");
		MIRClass order = TestModels.getClass(model, "Order");
		assertEquals(2, customer.getFeatureCount());
		MIRAttribute id = (MIRAttribute) customer.getFeature("id");
		assertEquals("INTEGER", id.getType().getName());
		assertSame(model.getType("INTEGER"), id.getType());

		MIRKey key = customer.getKey("PK");
		assertSame(id, key.getAttribute("id"));
		MIRAssociation places = (MIRAssociation) model.getDesignPackage("Design").getNamespaceElement("places");
		assertEquals(2, places.getAssociationRoleCount());
		Iterator<MIRAssociationRole> roles = order.getAssociationRoleIterator();
		assertSame(places, roles.next().getAssociation());
		assertEquals("Design", order.getParent().getName());
	}

	/** Named and numbered tags are both read, and the written file names the MIR classes. */
	@Test
	void readsTheUnoptimizedForm() throws Exception {
		File file = dir.resolve("plain.xml").toFile();
		new MIRMIXExport(MIRMIXExport.MINIMUM_OPTIMIZATION).run(file, TestModels.designModel());
		String xml = Files.readString(file.toPath(), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<mir:StoreModel"), xml);
		assertTrue(xml.contains("xsi:type=\"mir:Class\""), xml);

		MIRStoreModel model = (MIRStoreModel) MIRMIXImport.load(file);
		assertEquals(1, TestModels.getClass(model, "Customer").getKey("PK").getAttributeCount());
	}

	/** A reference to an object that the file never defines is an error. */
	@Test
	void undefinedReference() throws Exception {
		File file = dir.resolve("bad.xml").toFile();
		new MIRMIXExport().run(file, TestModels.designModel());
		String xml = Files.readString(file.toPath(), StandardCharsets.UTF_8);
		// the key (link 156) refers to its attribute: point it to an object that is not there
		Files.writeString(file.toPath(), xml.replaceFirst("(<_156 [^>]*xmi:idref=\")_\\d+", "$1_99"), StandardCharsets.UTF_8);
		assertThrows(MIRException.class, () -> MIRMIXImport.load(file));
	}

	/** Objects added to a cache that already holds objects get new ids and keep the others. */
	@Test
	void addedObjectsGetNewIds() {
		ModelObjectCache cache = new ModelObjectCache(1);
		MIRClass first = new MIRClass();
		cache.put(new ObjectIdentifier(1, 1), first);
		MIRClass added = new MIRClass();
		cache.add(added);
		assertSame(first, cache.getMirObject(new ObjectIdentifier(1, 1)));
		assertEquals(2, added.getObjectId());
	}
}
