/*
 * Checks type factorization on a store model. Columns whose derived types are equal end up sharing
 * one type object, and each plain derived type is tied to a base type found by name. User-defined
 * types are merged only by the call that passes two extra true arguments.
 */
package MITI.bridges.bridgelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRStoreModel;

import org.junit.jupiter.api.Test;

/**
 * The factorization of the types of a model.
 */
class MIRTypeLibTest {

	/**
	 * Each call adds a new VARCHAR type to the model, even for a length already used. This leaves
	 * equal but separate objects for factorization to merge.
	 */
	private static MIRDerivedType varchar(MIRStoreModel model, int length, boolean userDefined) {
		MIRDerivedType type = new MIRDerivedType();
		type.setName("VARCHAR(" + length + ")");
		type.setDataType("SQL_VARCHAR");
		type.setLength(length);
		type.setUserDefined(userDefined);
		model.addType(type);
		return type;
	}

	/**
	 * Each column holds exactly the one type it is given.
	 */
	private static MIRAttribute column(MIRDerivedType type) {
		MIRAttribute column = new MIRAttribute();
		column.setName("c");
		column.addType(type);
		return column;
	}

	@Test
	void equalTypesAreMergedAndDerivedFromTheirBaseType() {
		MIRStoreModel model = new MIRStoreModel();
		MIRAttribute a = column(varchar(model, 20, false));
		MIRAttribute b = column(varchar(model, 20, false));
		MIRAttribute c = column(varchar(model, 30, false));
		MIRAttribute d = column(varchar(model, 20, true));
		MIRAttribute e = column(varchar(model, 20, true));

		MIRTypeLib.factorizeTypes(model);

		// a and b began with two separate VARCHAR(20) objects, so sharing one object shows they
		// were merged.
		assertSame(a.getType(), b.getType());
		// The length 30 differs, so c keeps a type of its own.
		assertEquals(30, c.getType().getLength());
		// the user defined types (domains) are kept apart unless asked
		assertEquals(2, model.getTypes().stream().filter(t -> t.getUserDefined()).count());
		// The SQL_VARCHAR types are derived from the base type named text, which carries
		// SQL_LONGVARCHAR as its data type.
		MIRBaseType text = MIRTypeLib.getBaseType(model, "text");
		assertSame(text, ((MIRDerivedType) a.getType()).getDerivedFromConcreteType());
		assertEquals("SQL_LONGVARCHAR", text.getDataType());

		// After this call d and e share a type. The count of three derived types shows the
		// user-defined VARCHAR(20) is still kept apart from the plain VARCHAR(20) and the
		// VARCHAR(30).
		MIRTypeLib.factorizeTypes(model, true, true);
		assertSame(d.getType(), e.getType());
		assertEquals(3, model.getTypes().stream().filter(t -> t.getElementType() == MIRElementType.DERIVED_TYPE).count());
		// Repeated calls return the same object, so the undefined base type is created at most
		// once per model.
		assertSame(MIRTypeLib.getUndefinedBaseType(model), MIRTypeLib.getUndefinedBaseType(model));
	}
}
