/*
 * Collects Oracle package source during import and parses it afterwards. processDbSpecificSqlText
 * prepends each header or body text to a property on the owning class. processPackages later finds
 * every class whose native type is PACKAGE and wraps each stored part in a CREATE statement. It
 * then feeds that statement to the Oracle DDL parser through an observer. Parse failures are
 * logged and skipped, and the properties are deleted afterwards when package cleanup is on.
 */
package MITI.bridges.jdbc4.Import.database.oracle.mir;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.ddl.parser.DdlParser;
import MITI.ddl.util.DdlParserObserver;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class PackagesProcessor
{
	/**
	 * Property names under which header and body text are stored on the package class; the
	 * register and parse paths must use the same names.
	 */
	private static final String PACKAGE_BODY = "PACKAGE_BODY";
	private static final String PACKAGE_HEADER = "PACKAGE_HEADER";
	private ImportOptions options;

	public PackagesProcessor(ImportOptions options)
	{
		this.options = options;
	}

	public void processPackages(MIRStoreModel model)
	{
		String packageNativeType = Classifier.ClassifierType.PACKAGE.toString();
		// Passed as an empty schema name to every observer.
		String schemaName = "";

		DdlParser.DatabaseType dbFamily = DdlParser.DatabaseType.ORACLE;
		if(dbFamily != null)
		{
			// Get the package declarations from all data packages
			List<MIRClass> packages = new ArrayList<>();
			for(Iterator<?> dataPackages = model.getDataPackages().iterator(); dataPackages.hasNext(); )
			{
				MIRDataPackage dataPackage = (MIRDataPackage) dataPackages.next();
				for (MIRNamespaceElement element : (SortedSet<MIRNamespaceElement>) (SortedSet) dataPackage.getNamespaceElements()) {
					// The native type is matched without regard to case, and only MIRClass
					// elements qualify.
					if(element instanceof MIRClass && element.getNativeType().equalsIgnoreCase(packageNativeType)) {
						packages.add((MIRClass) element);
					}
				}
			}

			for(Iterator<MIRClass> packageDeclarations = packages.iterator(); packageDeclarations.hasNext(); )
			{
				MIRClass packageDeclaration = packageDeclarations.next();

				// The package name comes from the class's namespace. Header and body share one
				// observer built with that name.
				String packageName = packageDeclaration.getNamespace().getName();
				DdlParserObserver observer = new DdlParserObserver(model, packageName, schemaName);

				// The header is parsed before the body.
				parsePackageCode(packageName, dbFamily, PACKAGE_HEADER, packageDeclaration, observer);
				parsePackageCode(packageName, dbFamily, PACKAGE_BODY, packageDeclaration, observer);
			}
		}
	}

	private void parsePackageCode(String packageName, DdlParser.DatabaseType databaseType, String propertyName, MIRClass packageDeclaration, DdlParserObserver observer)
	{
		String packageCode = "";
		MIRPropertyValue partCodeProperty = packageDeclaration.getPropertyValue(propertyName);
		// A missing part, e.g. a package with no stored body, is skipped with no log and no
		// cleanup.
		if (partCodeProperty == null) {
			return;
		}

		// The stored text is prefixed with CREATE so the parser gets a full statement, e.g.
		// PACKAGE BODY p IS ... becomes CREATE PACKAGE BODY p IS ....
		packageCode = "CREATE " + partCodeProperty.getValue();

		StringReader reader = new StringReader(packageCode);
		DdlParser parser = new DdlParser();
		try
		{
			parser.parse(databaseType, reader, observer);
		}
		catch(Throwable ex)
		{
			// Any Throwable, errors included, is caught, so one package that fails to parse does
			// not stop the others; only a debug log records it.
			BLIB.DBG_DEBUG.log("The package " + packageName + "." + packageDeclaration.getName() + " was not parsed. The package code: " + packageCode);
		}

		// Cleanup runs whether parsing succeeded or not.
		if (options.isPackagesCleanup())
		{
			partCodeProperty.delete();
		}
	}

	public void processDbSpecificSqlText(MIRStoreModel model, SqlText sqltext, MIRClass owner)
	{
		// Object types other than package header and body are ignored.
		if(sqltext.getObjectType() == SqlText.ObjectType.PACKAGE_HEADER)
		{
			registerPackageCodePart(model, PACKAGE_HEADER, sqltext, owner);
		}
		else if(sqltext.getObjectType() == SqlText.ObjectType.PACKAGE_BODY)
		{
			registerPackageCodePart(model, PACKAGE_BODY, sqltext, owner);
		}
	}

	private void registerPackageCodePart(MIRStoreModel model, String propertyName, SqlText sqltext, MIRClass owner)
	{
		if (owner != null)
		{
			// Starts empty, so the first part is stored as it is.
			Object propertyValue = "";
			MIRPropertyValue partCodeProperty = owner.getPropertyValue(propertyName);
			if (partCodeProperty != null) propertyValue = partCodeProperty.getValue();

			// New text goes before what is already stored, so parts arriving as A then B are
			// stored as BA. When owner is null, the text is dropped.
			ModelProcessor.setProperty(model, owner, propertyName, sqltext.getSqlText() + propertyValue, null);
		}
	}
}
