/*
 * Builds both EPackages once in the static block, where each helper call adds one class, attribute
 * or reference; a class must be created before any feature can refer to it. contain pairs a
 * many-valued containment with a single transient container reference as EMF opposites, so setting
 * either side updates the other and only the containment side is saved. Each package gets a
 * factory that maps a class name to its typed constructor and rejects names that are unmapped or
 * belong to the other package, so loading XMI yields the typed classes; each package is then
 * registered under its namespace URI. eClass looks a name up in MODEL first, then in BI.
 */
package ASCLModel.impl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Stand-in for the Ecore meta-model of the IBM InfoSphere Information Server common model
 * (ASCLModel_api_gen_ecore.jar and ASCLBI_api_gen_ecore.jar of the Information Server client):
 * the two packages (ASCLModel for the hosts, databases, schemas, tables, columns and keys, ASCLBI
 * for the BI models, their collections and members and the reports), with the classes, attributes
 * and references that the bridges use, registered under their namespace URIs so that the XMI files
 * are read and written by EMF. Each containment ("contains_X") has its container reference
 * ("of_X"), as the vendor's API pairs them; the factories make the typed objects of the stand-in.
 */
public final class ASCLMetaModel
{
	public static final String MODEL_URI = "http:///ASCLModel.ecore";
	public static final String BI_URI = "http:///ASCLModel/ASCLBI.ecore";

	public static final EPackage MODEL;
	public static final EPackage BI;

	private static final Map<String, Supplier<EObject>> CONSTRUCTORS = new HashMap<String, Supplier<EObject>>();
	private static final EcoreFactory ECORE = EcoreFactory.eINSTANCE;
	private static final EDataType STRING = EcorePackage.Literals.ESTRING;
	private static final EDataType INT = EcorePackage.Literals.EINT;
	private static final EDataType INTEGER = EcorePackage.Literals.EINTEGER_OBJECT;
	private static final EDataType BOOLEAN = EcorePackage.Literals.EBOOLEAN;

	static
	{
		MODEL = pkg("ASCLModel", MODEL_URI);
		BI = pkg("ASCLBI", BI_URI);

		EClass mainObject = cls(MODEL, "MainObject", true);
		attr(mainObject, "name", STRING, null);
		attr(mainObject, "shortDescription", STRING, null);
		attr(mainObject, "longDescription", STRING, null);

		EClass host = cls(MODEL, "HostSystem", false, mainObject);
		EClass database = cls(MODEL, "Database", false, mainObject);
		attr(database, "dbms", STRING, null);
		attr(database, "dbmsVersion", STRING, null);
		attr(database, "dbmsVendor", STRING, null);
		attr(database, "dbmsServerInstance", STRING, null);
		contain(host, "contains_Database", database, "hostedBy_HostSystem");
		EClass schema = cls(MODEL, "DataSchema", false, mainObject);
		contain(database, "contains_DataSchema", schema, "of_Database");
		EClass collection = cls(MODEL, "DataCollection", true, mainObject);
		contain(schema, "contains_DataCollection", collection, "of_DataSchema");
		cls(MODEL, "DatabaseTable", false, collection);
		EClass view = cls(MODEL, "DatabaseView", false, collection);
		attr(view, "expression", STRING, null);
		EClass field = cls(MODEL, "DataField", true, mainObject);
		attr(field, "position", INT, null);
		attr(field, "dataType", STRING, null);
		attr(field, "odbcType", STRING, null);
		attr(field, "length", INT, null);
		attr(field, "fractionDigits", INT, null);
		attr(field, "allowsNullValues", BOOLEAN, "true");
		attr(field, "defaultValue", STRING, null);
		contain(collection, "contains_DataField", field, "of_DataCollection");
		cls(MODEL, "DatabaseField", false, field);
		EClass candidateKey = cls(MODEL, "CandidateKey", false, mainObject);
		attr(candidateKey, "isPrimary", BOOLEAN, null);
		ref(candidateKey, "uses_DataField", field, true);
		contain(collection, "contains_CandidateKey", candidateKey, "of_DataCollection");
		EClass foreignKey = cls(MODEL, "ForeignKey", false, mainObject);
		ref(foreignKey, "uses_DataField", field, true);
		ref(foreignKey, "references_CandidateKey", candidateKey, false);
		contain(collection, "contains_ForeignKey", foreignKey, "of_DataCollection");

		EClass olapModel = cls(BI, "OLAPModel", false, mainObject);
		attr(olapModel, "namespace", STRING, null);
		EClass olapCollection = cls(BI, "OLAPCollection", false, mainObject);
		attr(olapCollection, "subtype", STRING, null);
		ref(olapCollection, "hasSource_DataCollection", collection, true);
		contain(olapModel, "contains_OLAPCollection", olapCollection, "of_OLAPModel");
		EClass olapMember = cls(BI, "OLAPMember", false, mainObject);
		attr(olapMember, "subtype", STRING, null);
		attr(olapMember, "sequence", INTEGER, null);
		attr(olapMember, "expression", STRING, null);
		attr(olapMember, "dataType", STRING, null);
		ref(olapMember, "hasSource_DataField", field, true);
		ref(olapMember, "hasSource_OLAPMember", olapMember, true);
		contain(olapCollection, "contains_OLAPMember", olapMember, "of_OLAPCollection");
		EClass olapLevel = cls(BI, "OLAPLevel", false, mainObject);
		attr(olapLevel, "sequence", INTEGER, null);
		contain(olapCollection, "contains_OLAPLevel", olapLevel, "of_OLAPCollection");
		contain(olapLevel, "contains_OLAPMember", olapMember, "of_OLAPLevel");

		EClass reportDef = cls(BI, "ReportDef", false, mainObject);
		EClass reportDataSet = cls(BI, "ReportDataSet", false, mainObject);
		attr(reportDataSet, "subtype", STRING, null);
		attr(reportDataSet, "expression", STRING, null);
		ref(reportDataSet, "hasSource_OLAPCollection", olapCollection, true);
		ref(reportDataSet, "hasSource_DataCollection", collection, true);
		contain(reportDef, "contains_ReportDataSet", reportDataSet, "of_ReportDef");
		EClass reportDataItem = cls(BI, "ReportDataItem", false, mainObject);
		attr(reportDataItem, "sequence", INTEGER, null);
		attr(reportDataItem, "expression", STRING, null);
		ref(reportDataItem, "hasSource_OLAPMember", olapMember, true);
		ref(reportDataItem, "hasSource_DataField", field, true);
		ref(reportDataItem, "hasSource_ReportDataItem", reportDataItem, true);
		contain(reportDataSet, "contains_ReportDataItem", reportDataItem, "of_ReportDataSet");
		EClass reportField = cls(BI, "ReportField", false, mainObject);
		attr(reportField, "sequence", INTEGER, null);
		ref(reportField, "boundBy_ReportDataItem", reportDataItem, false);
		contain(reportDef, "contains_ReportField", reportField, "of_ReportDef");
		EClass drillThrough = cls(BI, "ReportDrillThrough", false, mainObject);
		ref(drillThrough, "references_ReportDef", reportDef, false);
		contain(reportField, "contains_ReportDrillThrough", drillThrough, "of_ReportField");

		constructor("HostSystem", ASCLModel.HostSystem::new);
		constructor("Database", ASCLModel.Database::new);
		constructor("DataSchema", ASCLModel.DataSchema::new);
		constructor("DatabaseTable", ASCLModel.DatabaseTable::new);
		constructor("DatabaseView", ASCLModel.DatabaseView::new);
		constructor("DatabaseField", ASCLModel.DatabaseField::new);
		constructor("CandidateKey", ASCLModel.CandidateKey::new);
		constructor("ForeignKey", ASCLModel.ForeignKey::new);
		constructor("OLAPModel", ASCLModel.ASCLBI.OLAPModel::new);
		constructor("OLAPCollection", ASCLModel.ASCLBI.OLAPCollection::new);
		constructor("OLAPMember", ASCLModel.ASCLBI.OLAPMember::new);
		constructor("OLAPLevel", ASCLModel.ASCLBI.OLAPLevel::new);
		constructor("ReportDef", ASCLModel.ASCLBI.ReportDef::new);
		constructor("ReportDataSet", ASCLModel.ASCLBI.ReportDataSet::new);
		constructor("ReportDataItem", ASCLModel.ASCLBI.ReportDataItem::new);
		constructor("ReportField", ASCLModel.ASCLBI.ReportField::new);
		constructor("ReportDrillThrough", ASCLModel.ASCLBI.ReportDrillThrough::new);

		for (EPackage pkg : new EPackage[] { MODEL, BI })
		{
			EFactoryImpl factory = new EFactoryImpl()
			{
				@Override
				public EObject create(EClass eClass)
				{
					Supplier<EObject> constructor = CONSTRUCTORS.get(eClass.getName());
					if (constructor == null || eClass.getEPackage() != pkg)
						throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
					return constructor.get();
				}
			};
			pkg.setEFactoryInstance(factory);
			EPackage.Registry.INSTANCE.put(pkg.getNsURI(), pkg);
		}
	}

	private ASCLMetaModel()
	{
	}

	/** The class of the stand-in of this name, in either package. */
	public static EClass eClass(String name)
	{
		EClass cls = (EClass) MODEL.getEClassifier(name);
		return cls != null ? cls : (EClass) BI.getEClassifier(name);
	}

	private static void constructor(String name, Supplier<EObject> constructor)
	{
		CONSTRUCTORS.put(name, constructor);
	}

	private static EPackage pkg(String name, String uri)
	{
		EPackage pkg = ECORE.createEPackage();
		pkg.setName(name);
		pkg.setNsPrefix(name);
		pkg.setNsURI(uri);
		return pkg;
	}

	private static EClass cls(EPackage pkg, String name, boolean isAbstract, EClass... supers)
	{
		EClass cls = ECORE.createEClass();
		cls.setName(name);
		cls.setAbstract(isAbstract);
		for (EClass superClass : supers)
			cls.getESuperTypes().add(superClass);
		pkg.getEClassifiers().add(cls);
		return cls;
	}

	private static void attr(EClass cls, String name, EDataType type, String defaultValue)
	{
		EAttribute attribute = ECORE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		if (defaultValue != null)
			attribute.setDefaultValueLiteral(defaultValue);
		cls.getEStructuralFeatures().add(attribute);
	}

	private static EReference ref(EClass cls, String name, EClass type, boolean many)
	{
		EReference reference = ECORE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setUpperBound(many ? -1 : 1);
		reference.setResolveProxies(false);
		cls.getEStructuralFeatures().add(reference);
		return reference;
	}

	/** A containment of children and its container reference, each the opposite of the other. */
	private static void contain(EClass parent, String containment, EClass child, String container)
	{
		EReference children = ref(parent, containment, child, true);
		children.setContainment(true);
		EReference owner = ref(child, container, parent, false);
		owner.setTransient(true);
		children.setEOpposite(owner);
		owner.setEOpposite(children);
	}
}
