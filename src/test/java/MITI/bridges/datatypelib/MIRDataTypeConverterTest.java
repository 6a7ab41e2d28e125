/*
 * Checks MIRDataTypeConverter in both directions. Import turns a native type text, optionally with
 * a separate length, scale and native text, into a MIRDerivedType for a source data store version.
 * Export maps a MIR data type to a target store's type name and its length and scale flags. It
 * also checks recording a data store on a model, picking the closest version from a
 * MIRDataStoreVersionList, and two MIRDataTypeLib text helpers.
 */
package MITI.bridges.datatypelib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRStoreModel;

import org.junit.jupiter.api.Test;

/**
 * The data type conversions between the data stores' type names and the MIR data types.
 */
class MIRDataTypeConverterTest {

	/**
	 * A version is a store name with major, minor and release numbers. Read back from a model, it
	 * prints as the name followed by the dotted numbers.
	 */
	private static final MIRDataStoreVersion ORACLE = new MIRDataStoreVersion("ORACLE", 11, 0, 0);
	private static final MIRDataStoreVersion SQL_SERVER = new MIRDataStoreVersion("MICROSOFT SQL SERVER", 13, 0, 0);

	@Test
	void importsNativeTypesWithTheirLengthAndScale() {
		MIRDataTypeConverter oracle = new MIRDataTypeConverter(ORACLE);
		// With 0 passed for length and scale, the length 20 is taken from the parentheses, and the
		// BYTE qualifier is dropped from the derived type's name.
		MIRDerivedType varchar = oracle.getImportType("VARCHAR2(20 BYTE)", 0, 0, "");
		assertEquals("SQL_VARCHAR", varchar.getDataType());
		assertEquals(20, varchar.getLength());
		assertEquals("VARCHAR2(20)", varchar.getName());
		// Here length and scale are passed as numbers, and the last argument is kept as the native
		// data type text.
		MIRDerivedType number = oracle.getImportType("number", 10, 2, "NUMBER(10,2)");
		assertEquals("SQL_NUMERIC", number.getDataType());
		assertEquals("NUMBER(10,2)", number.getNativeDataType());
		// a family of data stores reads some names its own way
		assertEquals("SQL_LONGVARCHAR", oracle.getImportTypeName("LONG"));
		// The same word maps by store family: long is a big integer under SQL_SERVER but a long
		// character type under ORACLE. With the MIRGENERIC argument, an xsd:date name is read as a
		// date.
		assertEquals("SQL_BIGINT", new MIRDataTypeConverter(SQL_SERVER).getImportTypeName("long"));
		assertEquals("SQL_DATE", new MIRDataTypeConverter(SQL_SERVER, "MIRGENERIC").getImportTypeName("xsd:date"));
		// an unknown type is undefined
		MIRDerivedType unknown = oracle.getImportType("SDO_GEOMETRY", 0, 0, "");
		assertTrue(MIRDataTypeConverter.isUndefined(unknown));
		assertEquals("undefined", unknown.getName());
	}

	@Test
	void exportsTheTargetNames() throws MIRException {
		MIRDerivedType type = new MIRDataTypeConverter(SQL_SERVER).getImportType("bit", 0, 0, "");
		MIRDataTypeConverter toOracle = new MIRDataTypeConverter(SQL_SERVER, ORACLE);
		assertEquals(ORACLE, toOracle.getTargetDataStore());
		// A bit imported from SQL_SERVER is exported to ORACLE as NUMBER, which takes a length but
		// no scale.
		ExportDataTypeInfo info = toOracle.getExportType(type);
		assertEquals("NUMBER", info.getStoreDatatype());
		assertTrue(info.getHasLength());
		assertFalse(info.getHasScale());
		assertEquals("VARCHAR2", toOracle.getExportTypeName("SQL_VARCHAR"));
		assertEquals("BIT", new MIRDataTypeConverter(ORACLE, SQL_SERVER).getExportTypeName("boolean"));
		// SQL_REF has no target name. The name lookup returns null, while getExportType on a type
		// of that data type throws MIRException.
		assertNull(toOracle.getExportTypeName("SQL_REF"));
		type.setDataType("SQL_REF");
		assertThrows(MIRException.class, () -> toOracle.getExportType(type));
	}

	@Test
	void dataStoresOfModelsAndVersions() {
		MIRStoreModel model = new MIRStoreModel();
		MIRDataTypeLib.setDataStore(model, ORACLE);
		assertEquals("ORACLE 11.0.0", MIRDataTypeLib.getDataStore(model).toString());

		MIRDataStoreVersionList versions = new MIRDataStoreVersionList();
		versions.add(new MIRDataStoreVersion("ORACLE", 10, 0, 0));
		versions.add(new MIRDataStoreVersion("ORACLE", 12, 0, 0));
		versions.add(SQL_SERVER);
		// Store names are compared without case. 11 lies between 10 and 12 and gets 10, 19 falls
		// back to 12, and 9 rises to 10. A store name absent from the list gives null.
		assertEquals(10, versions.findClosestVersion(ORACLE).getMajorVersion());
		assertEquals(12, versions.findClosestVersion(new MIRDataStoreVersion("oracle", 19, 0, 0)).getMajorVersion());
		assertEquals(10, versions.findClosestVersion(new MIRDataStoreVersion("ORACLE", 9, 0, 0)).getMajorVersion());
		assertNull(versions.findClosestVersion(new MIRDataStoreVersion("DB2/UDB", 9, 0, 0)));

		assertEquals("interval day(2) to second(6)", MIRDataTypeLib.formatOracleInterval("interval day to second", "interval day", 2, 6));
		// A length written as MAX parses to -1.
		MIRDataTypeLib.MIRParsedType parsed = MIRDataTypeLib.MIRParsedType.parseSqlType("VARCHAR(MAX)");
		assertEquals("VARCHAR", parsed.getTypeName());
		assertEquals(-1, parsed.getIntLength());
	}
}
