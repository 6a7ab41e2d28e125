/*
 * Loads two profiles written as text and builds Atlas types from them with the PostgreSQL, generic
 * and Hive types managers. Each manager reads one profile; typeDefs asks it to create its types
 * before taking its TypeDefsStore. The store's entity types are checked for super types, service
 * type and attributes, rendered as "name:typeName". Its relationship types are rendered one per
 * line by describe and compared as an ordered list. The Hive case checks that a conditional entity
 * and a reference repeating a composition between the same two types are absent.
 */
package MITI.bridges.atlas.export.types.managers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasRelationshipDef;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.bridges.atlas.export.types.TypeDefsStore;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.ProfileLink;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The types the types managers make of a profile (nothing sent: the export API only backs up,
 * with no backup directory): their names, super types and attributes, the relationship types of
 * the links with the names and cardinalities of their ends, and the links and types a technology
 * leaves out.
 */
class TypesManagerTest
{
	/**
	 * Table has two reference links, Key Columns and Sorted Columns, to the same column entity,
	 * and each gets its own relationship type. Tables links to two entities, Table and View, and
	 * yields one relationship per target. Data Type on the column is both a property and a
	 * reference link.
	 */
	private static final String PROFILE = """
		<Profile id="9101" name="Test Database">
		  <Group id="1" name="Types"/>
		  <Entity id="1" name="Database" type="StoreModel">
		    <Link name="Schemas" path="DataPackage" entities="2"/>
		    <Link name="Types" path="Type" entities="6" group="1"/>
		  </Entity>
		  <Entity id="2" name="Schema" type="DatabaseSchema">
		    <Link name="Tables" path="NamespaceElement" entities="3 4"/>
		    <Link name="Types Used" path="NamespaceElement" entities="6" kind="reference"/>
		  </Entity>
		  <Entity id="3" name="Table" type="Class">
		    <Property name="Name" path="@name"/>
		    <Property name="Modified Time" path="@'Modified Time'"/>
		    <Link name="Columns" path="Feature" entities="5"/>
		    <Link name="Key Columns" path="Feature" entities="5" kind="reference"/>
		    <Link name="Sorted Columns" path="Feature" entities="5" kind="reference"/>
		  </Entity>
		  <Entity id="4" name="View" type="SQLViewEntity">
		    <Link name="Columns" path="Feature" entities="7"/>
		  </Entity>
		  <Entity id="5" name="Table Column" type="Attribute">
		    <Property name="Position" path="@position"/>
		    <Property name="Optional" path="@optional"/>
		    <Property name="Data Type" path="Type@name"/>
		    <Link name="Data Type" path="Type" entities="6" kind="reference"/>
		  </Entity>
		  <Entity id="6" name="Data Type" type="BaseType"/>
		  <Entity id="7" name="View Column" type="SQLViewAttribute"/>
		</Profile>
		""";

	/**
	 * Partition Columns repeats the Table-to-Column pair that Columns already links, this time as
	 * a reference. Delimited Column carries a condition, and its type is expected to be absent.
	 */
	private static final String HIVE_PROFILE = """
		<Profile id="9102" name="Test Hive">
		  <Entity id="1" name="Database" type="StoreModel">
		    <Link name="Tables" path="DataPackage" entities="2 3"/>
		  </Entity>
		  <Entity id="2" name="Table" type="Class">
		    <Property name="Data Type" path="@nativeType"/>
		    <Link name="Columns" path="Feature" entities="4 5"/>
		    <Link name="Partition Columns" path="Feature" entities="4" kind="reference"/>
		  </Entity>
		  <Entity id="3" name="View" type="SQLViewEntity"/>
		  <Entity id="4" name="Column" type="Attribute"/>
		  <Entity id="5" name="Delimited Column" type="Attribute" condition="@nativeType='DELIMITED'"/>
		</Profile>
		""";

	/**
	 * Every profile call writes the same profile.xml, replacing the previous text.
	 */
	@TempDir
	Path dir;

	private MIRProfile profile(String text) throws Exception
	{
		File file = dir.resolve("profile.xml").toFile();
		Files.writeString(file.toPath(), text);
		return MIRProfile.load(file);
	}

	private static TypeDefsStore typeDefs(TypesManager manager) throws Exception
	{
		// createTypeDefs must run before the store is read.
		manager.createTypeDefs();
		return manager.getTypeDefsStore();
	}

	private static AtlasExportApi api()
	{
		// A new API for each manager, built with the same arguments every time.
		return new AtlasExportApi(null, null, true, 100, 1000, false);
	}

	private static List<String> attributes(AtlasTypeDef typeDef)
	{
		List<String> attributes = new ArrayList<String>();
		for (Object attribute : typeDef.getAttributeDefs())
			attributes.add(((Map<?, ?>) attribute).get("name") + ":" + ((Map<?, ?>) attribute).get("typeName"));
		return attributes;
	}

	/** end1 type.name cardinality (container), end2 type.name cardinality, category */
	private static String describe(AtlasRelationshipDef relationshipDef)
	{
		Map<String, Object> end1 = relationshipDef.getEndDef1();
		Map<String, Object> end2 = relationshipDef.getEndDef2();
		// Boolean.TRUE.equals adds "(container)" only when isContainer is true; a false or missing
		// flag adds nothing. Example: "postgresql_database_schemas: postgresql_database.schemas
		// SET (container), postgresql_schema.database SINGLE, COMPOSITION".
		return relationshipDef.getName() + ": " + end1.get("type") + "." + end1.get("name") + " " + end1.get("cardinality")
				+ (Boolean.TRUE.equals(end1.get("isContainer")) ? " (container)" : "") + ", " + end2.get("type") + "." + end2.get("name") + " "
				+ end2.get("cardinality") + ", " + relationshipDef.get("relationshipCategory");
	}

	private static List<String> relationships(TypeDefsStore store)
	{
		List<String> relationships = new ArrayList<String>();
		// Keeps the store's order, because the assertions compare ordered lists.
		for (AtlasRelationshipDef relationshipDef : store.getRelationshipTypeDefs())
			relationships.add(describe(relationshipDef));
		return relationships;
	}

	@Test
	void theTypesAndRelationshipTypesOfAProfile() throws Exception
	{
		// The PostgreSQL manager prefixes type names with postgresql_ and writes entity names in
		// lower case with underscores, so "Table Column" becomes postgresql_table_column.
		TypesManager manager = new PostgreSqlTypesManager(profile(PROFILE), api(), new MIRMetadataOrigin());
		TypeDefsStore store = typeDefs(manager);

		assertEquals(List.of("Asset"), store.getTypeDef("postgresql_database").getSuperTypes());
		assertEquals(List.of("DataSet"), store.getTypeDef("postgresql_table").getSuperTypes());
		assertEquals(List.of("DataSet"), store.getTypeDef("postgresql_table_column").getSuperTypes());
		assertEquals("PostgreSQL", store.getTypeDef("postgresql_table").get("serviceType"));
		// the name is Asset's; PostgreSQL leaves out the modification time
		assertEquals(List.of(), attributes(store.getTypeDef("postgresql_table")));
		// The property "Data Type" becomes the attribute dataType, while Position and Optional
		// keep typed values, int and boolean.
		assertEquals(List.of("position:int", "optional:boolean", "dataType:string"), attributes(store.getTypeDef("postgresql_table_column")));
		// the lineage of views
		assertEquals(List.of("Process"), store.getTypeDef("postgresql_view_process").getSuperTypes());

		// Composition links give a SET container end on the owner and a SINGLE end back to it.
		// Reference links give an ASSOCIATION, and the two Table-to-column references carry their
		// link names in both the relationship name and the column-side end. The view process
		// relationship does not come from any profile link.
		assertEquals(List.of(
			"postgresql_database_schemas: postgresql_database.schemas SET (container), postgresql_schema.database SINGLE, COMPOSITION",
			"postgresql_database_data_types: postgresql_database.data_types SET (container), postgresql_data_type.database SINGLE, COMPOSITION",
			"postgresql_schema_tables: postgresql_schema.tables SET (container), postgresql_table.dbSchema SINGLE, COMPOSITION",
			"postgresql_schema_views: postgresql_schema.views SET (container), postgresql_view.dbSchema SINGLE, COMPOSITION",
			"postgresql_schema_data_types_reference: postgresql_schema.data_types SET, postgresql_data_type.schema SINGLE, ASSOCIATION",
			"postgresql_table_table_columns: postgresql_table.columns SET (container), postgresql_table_column.table SINGLE, COMPOSITION",
			"postgresql_table_table_columns_key_columns_reference: postgresql_table.key_columns SET, postgresql_table_column.table_key_columns SET, ASSOCIATION",
			"postgresql_table_table_columns_sorted_columns_reference: postgresql_table.sorted_columns SET, postgresql_table_column.table_sorted_columns SET, ASSOCIATION",
			"postgresql_view_view_columns: postgresql_view.columns SET (container), postgresql_view_column.view SINGLE, COMPOSITION",
			"postgresql_table_column_data_types_reference: postgresql_table_column.data_types SET, postgresql_data_type.table_column SET, ASSOCIATION",
			"postgresql_view_view_process: postgresql_view.view_process SINGLE (container), postgresql_view_process.view SINGLE, COMPOSITION"),
			relationships(store));
		// the generic types keep the modification time
		assertEquals(List.of("modifiedTime:string"), attributes(typeDefs(new TypesManager(profile(PROFILE), api(), new MIRMetadataOrigin())).getTypeDef("mir_table")));
	}

	@Test
	void hiveLeavesOutTheDuplicateReferenceAndTheDelimitedColumns() throws Exception
	{
		TypeDefsStore store = typeDefs(new HiveTypesManager(profile(HIVE_PROFILE), api(), new MIRMetadataOrigin()));

		// The entity with a condition gets no type.
		assertNull(store.getTypeDef("hive_delimited_column"));
		assertNotNull(store.getTypeDef("hive_column"));
		// In Hive, the table's "Data Type" property becomes the attribute type, not dataType.
		assertEquals(List.of("type:string"), attributes(store.getTypeDef("hive_table")));
		// Relationship types are looked up by source type, target type and link kind joined with
		// ':'. The Partition Columns reference repeats the Columns pair and is left out.
		assertNull(store.getRelationshipTypeDef("hive_table:hive_column:" + ProfileLink.LINK_TYPE.REFERENCE));
		// The two storagedesc relationships and the view process relationship appear although the
		// profile has no link for them.
		assertEquals(List.of(
			"hive_database_tables: hive_database.tables SET (container), hive_table.database SINGLE, COMPOSITION",
			"hive_database_views: hive_database.views SET (container), hive_view.database SINGLE, COMPOSITION",
			"hive_table_columns: hive_table.columns SET (container), hive_column.table SINGLE, COMPOSITION",
			"hive_view_process: hive_view.process SINGLE (container), hive_process.view SINGLE, COMPOSITION",
			"hive_table_storagedesc: hive_table.sd SINGLE (container), hive_storagedesc.table SINGLE, COMPOSITION",
			"hive_view_storagedesc: hive_view.sd SINGLE (container), hive_storagedesc.view SINGLE, COMPOSITION"),
			relationships(store));
	}
}
