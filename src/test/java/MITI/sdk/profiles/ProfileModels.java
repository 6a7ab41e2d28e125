package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.stitching.base.StitchingResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The profile and models the profiler and stitching tests share. The profile (id 9001) shows a
 * directory structure (folders, contents) and store models: schemas (design packages) with
 * tables (classes, a class of native type VIEW being a view) and columns, data types in the group
 * "Types", store connections with their connection elements.
 */
public final class ProfileModels {

	public static final int PROFILE_ID = 9001;

	public static final String PROFILE = """
		<Profile id="9001" name="Test Database">
		  <Group id="1" name="Types"/>
		  <Entity id="10" name="Repository" type="DirectoryStructureModel">
		    <Link name="Folders" path="FolderContent" entities="11"/>
		    <Link name="External" path="ConnectionStoreContent" entities="12"/>
		  </Entity>
		  <Entity id="11" name="Folder" type="Folder">
		    <Link name="Contents" path="FolderContent" entities="12"/>
		  </Entity>
		  <Entity id="12" name="Content" type="StoreContent"/>
		  <Entity id="1" name="Database" type="StoreModel">
		    <Property name="Name" path="@name"/>
		    <Link name="Schemas" path="DesignPackage" entities="2"/>
		    <Link name="Types" path="Type" entities="5" group="1"/>
		    <Link name="Connections" path="StoreConnection" entities="6"/>
		  </Entity>
		  <Entity id="2" name="Schema" type="DesignPackage">
		    <Link name="Tables" path="NamespaceElement" entities="3 7"/>
		  </Entity>
		  <Entity id="3" name="Table" type="Class">
		    <Link name="Columns" path="Feature" entities="4"/>
		  </Entity>
		  <Entity id="7" name="View" type="Class" condition="@nativeType='VIEW'"/>
		  <Entity id="4" name="Column" type="Attribute">
		    <Property name="Name" path="@name"/>
		    <Property name="Data Type" path="Type@name"/>
		    <Link name="Data Type" path="Type" entities="5" kind="reference"/>
		  </Entity>
		  <Entity id="5" name="Data Type" type="BaseType"/>
		  <Entity id="6" name="Connection" type="StoreConnection">
		    <Link name="Elements" path="ConnectionElement" entities="8"/>
		  </Entity>
		  <Entity id="8" name="Connection Element" type="ConnectionElement"/>
		</Profile>
		""";

	private ProfileModels() {
	}

	/**
	 * Writes the profile in the profile directory of the given home.
	 */
	public static File writeProfile(File home, String profile) throws IOException {
		File directory = new File(home, "conf/MIRProfiles/profiles");
		directory.mkdirs();
		File file = new File(directory, "test.xml");
		Files.writeString(file.toPath(), profile, StandardCharsets.UTF_8);
		return file;
	}

	public static <T extends MIRModel> T inProfile(T model) {
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setProfileId(PROFILE_ID);
		model.addMetadataOrigin(origin);
		return model;
	}

	/**
	 * Writes a directory structure whose folder "Models" holds the content "Report", connected by
	 * the connection "DW" (matched by native id) to the external content "Warehouse". Warehouse
	 * has the table dbo.CUSTOMER with the column ID of native id "c1"; the store connection DW of
	 * Report has the connection element "customer id" of external id "c1" and the connection
	 * package "sales", which references the table Reports.customer (column id) of Report.
	 */
	public static File writeConnectedModels(File dir) throws MIRException {
		dir.mkdirs();
		MIRDirectoryStructureModel structure = inProfile(new MIRDirectoryStructureModel());
		structure.setName("Repository");
		MIRFolder folder = new MIRFolder();
		folder.setName("Models");
		structure.addFolderContent(folder);
		MIRStoreContent report = new MIRStoreContent();
		report.setName("Report");
		folder.addFolderContent(report);
		MIRStoreContent warehouse = new MIRStoreContent();
		warehouse.setName("Warehouse");
		structure.addConnectionStoreContent(warehouse);
		MIRConnection connection = new MIRConnection();
		connection.setName("DW");
		connection.setMatchingRule(StitchingResult.MATCHING_RULE_NATIVE_ID);
		report.addClientOfConnection(connection);
		connection.addSupplierStoreContent(warehouse);
		MIRMixCache cache = new MIRMixCache(dir);
		cache.saveDirectoryStructure(structure);

		MIRStoreModel warehouseModel = inProfile(new MIRStoreModel());
		warehouseModel.setName("Warehouse");
		MIRDesignPackage schema = new MIRDesignPackage();
		schema.setName("dbo");
		warehouseModel.addDesignPackage(schema);
		MIRClass table = new MIRClass();
		table.setName("CUSTOMER");
		schema.addNamespaceElement(table);
		MIRAttribute column = new MIRAttribute();
		column.setName("ID");
		column.setNativeId("c1");
		table.addFeature(column);
		warehouse.addModel(warehouseModel);
		cache.saveModel(warehouse);

		MIRStoreModel reportModel = inProfile(new MIRStoreModel());
		reportModel.setName("Report");
		MIRStoreConnection storeConnection = new MIRStoreConnection();
		storeConnection.setName("DW");
		reportModel.addStoreConnection(storeConnection);
		MIRConnectionElement element = new MIRConnectionElement();
		element.setName("customer id");
		element.setExternalId("c1");
		storeConnection.addConnectionElement(element);
		MIRConnectionPackage connectionPackage = new MIRConnectionPackage();
		connectionPackage.setName("sales");
		storeConnection.addConnectionPackage(connectionPackage);
		MIRDesignPackage reports = new MIRDesignPackage();
		reports.setName("Reports");
		reportModel.addDesignPackage(reports);
		MIRClass query = new MIRClass();
		query.setName("customer");
		reports.addNamespaceElement(query);
		MIRAttribute field = new MIRAttribute();
		field.setName("id");
		query.addFeature(field);
		connectionPackage.addClassifier(query);
		report.addModel(reportModel);
		cache.saveModel(report);
		return dir;
	}
}
