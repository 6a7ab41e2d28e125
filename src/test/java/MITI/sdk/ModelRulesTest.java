/*
 * Checks rules of the SDK object model, on the shared test model and on small objects built in
 * place. The rules covered are: unique names in named collections, case sensitivity, meta
 * attribute and meta link access, cascading delete, aggregation traversal, alias type loops and
 * physical name checks. Each test builds its own objects. The exception is a global
 * case-sensitivity switch, which the case test sets back in a finally block.
 */
package MITI.sdk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModelRulesTest {

	/**
	 * Lists names in the collection's iteration order, so tests can check ordering.
	 */
	private static List<String> names(Iterable<? extends MIRObject> objects) {
		List<String> names = new ArrayList<>();
		objects.forEach(o -> names.add(o.getName()));
		return names;
	}

	/** Named links refuse a second object of a name, keep names in order and follow renames. */
	@Test
	void namesInCollections() {
		MIRStoreModel model = TestModels.designModel();
		MIRClass customer = TestModels.getClass(model, "Customer");
		MIRAttribute twin = new MIRAttribute();
		twin.setName("name");
		// A plain add with a taken name throws. The unique-name add renames the newcomer by
		// appending /1 and returns true.
		assertThrows(IllegalArgumentException.class, () -> customer.addFeature(twin));
		assertTrue(customer.addFeatureUniqueName(twin));
		assertEquals("name/1", twin.getName());
		assertEquals(List.of("id", "name", "name/1"), names(customer.getFeatures()));

		MIRAttribute id = (MIRAttribute) customer.getFeature("id");
		// Renaming to a taken name throws and keeps the old name. An accepted rename re-keys the
		// collection, so the old name finds nothing and the key PK holds the same attribute under
		// the new name. Order follows names, so zid moves last.
		assertThrows(IllegalArgumentException.class, () -> id.setName("name"));
		assertEquals("id", id.getName());
		id.setName("zid");
		assertSame(id, customer.getFeature("zid"));
		assertNull(customer.getFeature("id"));
		assertSame(id, customer.getKey("PK").getAttribute("zid"));
		assertEquals(List.of("name", "name/1", "zid"), names(customer.getFeatures()));

		// namespaces accept any number of unnamed elements
		MIRDesignPackage design = model.getDesignPackage("Design");
		design.addNamespaceElement(new MIRClass());
		design.addNamespaceElement(new MIRClass());
		// Design held Customer, Order and places. Both unnamed classes are accepted, giving 5.
		assertEquals(5, design.getNamespaceElementCount());
	}

	/** With the SDK set case-insensitive, names that differ by case collide. */
	@Test
	void caseInsensitiveNames() {
		// This is a global SDK switch. The finally block turns case sensitivity back on for later
		// tests.
		MIRObjectCollections.__setSdkCaseSensitive(false);
		try {
			MIRClass c = new MIRClass();
			MIRAttribute a = new MIRAttribute();
			a.setName("Code");
			c.addFeature(a);
			MIRAttribute b = new MIRAttribute();
			b.setName("X");
			c.addFeature(b);
			MIRAttribute other = new MIRAttribute();
			other.setName("CODE");
			assertThrows(IllegalArgumentException.class, () -> c.addFeature(other));
			// Lookup ignores case too, so "code" finds Code.
			assertSame(a, c.getFeature("code"));
		}
		finally {
			MIRObjectCollections.__setSdkCaseSensitive(true);
		}
	}

	/** Attribute values convert to and from text, enumerations by label or C++ string. */
	@Test
	void metaAttributeValues() {
		MIRMetaAttribute scope = MIRClass.staticGetMetaClass().getAttributeByName("CppScope");
		assertSame(scope, MIRMetaAttribute.getByAttributeType(scope.getID()));
		// The flag picks the C++ string (true) or the label (false). A value with no entry, such
		// as 9, gives null.
		assertEquals("PRIVATE", scope.getValueToString((byte) 2, true));
		assertEquals("Private", scope.getValueToString((byte) 2, false));
		assertNull(scope.getValueToString((byte) 9, true));
		// With the flag true, parsing accepts either form. With false it reads the number, and an
		// unknown number or text gives null.
		assertEquals((byte) 2, scope.getValueFromString("PRIVATE", true));
		assertEquals((byte) 2, scope.getValueFromString("Private", true));
		assertEquals((byte) 1, scope.getValueFromString("1", false));
		assertNull(scope.getValueFromString("9", false));
		assertNull(scope.getValueFromString("Nowhere", false));

		MIRClass c = new MIRClass();
		scope.set(c, 1);
		assertEquals((byte) 1, c.getCppScope());
		MIRMetaAttribute space = MIRClass.staticGetMetaClass().getAttributeByName("CppSpace");
		// CppSpace is numeric: "12" parses to 12 and prints back as "12".
		assertEquals(12, space.getValueFromString("12", false));
		space.set(c, space.getValueFromString("12", false));
		assertEquals("12", space.getString(c, true));
		assertEquals(Boolean.TRUE, MIRClass.staticGetMetaClass().getAttributeByName("Generate").get(c));

		assertEquals("Model Key", MIRAttributeType.toString((short) 438));
		assertEquals((short) 438, MIRAttributeType.parseCppString("MODEL_KEY"));
	}

	/** Meta links reach both ends of a link, and know their reverse link and collection. */
	@Test
	void metaLinks() {
		MIRClass c = new MIRClass();
		MIRAttribute a = new MIRAttribute();
		MIRMetaLink features = MIRClass.staticGetMetaClass().getLinkByName("Feature");
		// The reverse of Feature is Classifier, and reversing twice gives back the same meta link
		// object. The collection exists only after the first add.
		MIRMetaLink classifier = features.getReverse();
		assertEquals("Classifier", classifier.getName());
		assertSame(features, classifier.getReverse());
		assertNull(features.getCollection(c));

		features.add(c, a);
		assertSame(c, a.getClassifier());
		assertTrue(classifier.contains(a, c));
		assertEquals(MIRSdkCollection.Type.NAME, features.getCollection(c).getType());
		// An attribute already in one class can't be added to another through the reverse link.
		// remove returns true once, then false when the link is gone.
		assertThrows(IllegalArgumentException.class, () -> classifier.add(a, new MIRClass()));
		assertTrue(classifier.remove(a, c));
		assertEquals(0, c.getFeatureCount());
		assertFalse(classifier.remove(a, c));
	}

	/** Deleting an object deletes what it aggregates and unlinks what it refers to. */
	@Test
	void delete() {
		MIRStoreModel model = TestModels.designModel();
		MIRClass customer = TestModels.getClass(model, "Customer");
		MIRAttribute id = (MIRAttribute) customer.getFeature("id");
		MIRBaseType integer = (MIRBaseType) model.getType("INTEGER");
		// Deleting Customer removes its two attributes from INTEGER's typed features. Order keeps
		// its own role in places.
		int typed = integer.getFeatureCount();
		customer.delete();
		assertNull(TestModels.getClass(model, "Customer"));
		// The aggregated attribute is deleted along with its class, losing both its class and its
		// type link.
		assertNull(id.getClassifier());
		assertNull(id.getType());
		assertEquals(typed - 2, integer.getFeatureCount());
		assertEquals(1, TestModels.getClass(model, "Order").getAssociationRoleCount());
	}

	/** The traversal visits the aggregation tree, but not below an object it is told to skip. */
	@Test
	void depthTraversal() throws MIRException {
		List<String> visited = new ArrayList<>();
		// traverse returns false for classes, so the two classes in Design are visited, marked
		// with ! in pre_process, but not descended into. The roles under places share those names
		// but aren't classes, so they are still entered. post_process runs for every visited
		// object, skipped ones included.
		TestModels.designModel().depthTraversal(new MIR_Object.MIRTraversalOperation() {
			public boolean traverse(MIRObject o) {
				return o.getElementType() != MIRElementType.CLASS;
			}

			public void pre_process(MIRObject o, boolean traverse) {
				visited.add(o.getName() + (traverse ? "" : "!"));
			}

			public void post_process(MIRObject o) {
				visited.add("/" + o.getName());
			}
		});
		assertEquals(List.of("Sales", "INTEGER", "/INTEGER", "Design", "Customer!", "/Customer", "Order!", "/Order",
				"places", "Customer", "/Customer", "Order", "/Order", "/places", "/Design", "/Sales"), visited);
	}

	/** A chain of alias types that loops back resolves to no actual type. */
	@Test
	void aliasTypeLoop() {
		MIRAliasType a = new MIRAliasType();
		MIRAliasType b = new MIRAliasType();
		// Each alias points at the other, so resolving the actual type finds no base type: the
		// result is null and there are no type values.
		a.addAliasOfType(b);
		b.addAliasOfType(a);
		assertNull(a.getActualType());
		assertEquals(0, a.getTypeValueCount());
	}

	/** A refused physical name leaves the physical name as it was. */
	@Test
	void refusedPhysicalName() {
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		MIRClass a = new MIRClass();
		a.setName("A");
		MIRClass b = new MIRClass();
		b.setName("B");
		schema.addNamespaceElement(a);
		schema.addNamespaceElement(b);
		// B is already a name in the schema, so the physical name B is refused and the physical
		// name keeps its earlier value.
		assertThrows(IllegalArgumentException.class, () -> a.setPhysicalName("B"));
		assertEquals("", a.getPhysicalName());
	}
}
