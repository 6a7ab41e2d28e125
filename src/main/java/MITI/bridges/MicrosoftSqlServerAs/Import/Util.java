package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStructuralFeature;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the tabular models: the connection packages of a model's connections, the DAX
 * lineage of measures and calculated columns, and the data sets of the steps of a Power Query
 * expression that loads a table (each step a data set in a package of steps, its columns mapped
 * from the columns of the step it reads).
 */
public class Util
{
	/** A column or measure reference of a DAX expression: 'Sales Table'[Amount], Sales[Amount] or [Total] */
	private static final Pattern DAX_REFERENCE = Pattern.compile("(?:'([^']+)'|([A-Za-z_][\\w]*))?\\[([^\\]]+)\\]");

	/** The native type of the data sets of the steps. */
	private static final String STEP = "Step";

	private Util()
	{
	}

	/**
	 * The connection package of that name in the connection, the names compared as the collation
	 * mode compares them; added when missing.
	 *
	 * @param quoted
	 *            whether the name is quoted (then compared as written, unless the mode ignores case)
	 */
	public static MIRConnectionPackage createConnectionPackage(MIRStoreConnection connection, String name, boolean quoted, CollationMode mode)
	{
		MIRConnectionPackage connectionPackage = MIRExpressionAnalyzerHelper.getItem(name, quoted, connection.getConnectionPackages(), mode);
		if (connectionPackage == null)
		{
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(name);
			connection.addConnectionPackage(connectionPackage);
		}
		return connectionPackage;
	}

	/**
	 * Maps a measure or calculated column from the columns and measures its DAX expression names:
	 * Table[Column] in that table, [Name] in the table of the expression.
	 */
	public static void resolveDax(MIRFeatureMap map, MIRClassifier owner, MIRPackage tables)
	{
		Matcher reference = DAX_REFERENCE.matcher(map.getOperation());
		while (reference.find())
		{
			String tableName = reference.group(1) != null ? reference.group(1) : reference.group(2);
			MIRClassifier table = tableName == null ? owner : (MIRClassifier) tables.getNamespaceElement(tableName);
			MIRFeature source = table == null ? null : table.getFeature(reference.group(3));
			if (source != null && source != map.getDestinationFeature() && !map.containsSourceFeature(source))
				MIRBridgeLib.addSourceFeature(map, source);
		}
	}

	/**
	 * A new data set for the step of a Power Query function, named after its handler, in the
	 * package of the steps.
	 */
	public static MIRDataSet createStepClassifier(TransformationHandlerBase handler, MIRPackage stepsNamespace)
	{
		return newStep(handler.getClass().getSimpleName(), stepsNamespace);
	}

	/**
	 * A new data set for a step whose result is a column: it holds a copy of the column, mapped
	 * from it.
	 */
	public static MIRDataSet createStepClassifier(MIRFeature column, MIRPackage stepsNamespace)
	{
		MIRDataSet step = newStep(column.getName(), stepsNamespace);
		connectColumns(column, getStepColumn(step, column.getName(), true));
		return step;
	}

	/**
	 * A new data set for a step that reads a classifier (a dimension, a table): it holds a copy of
	 * each of its features, mapped from it.
	 */
	public static MIRDataSet createStepClassifier(MIRClassifier classifier, MIRPackage stepsNamespace)
	{
		MIRDataSet step = newStep(classifier.getName(), stepsNamespace);
		propagateFeatures(classifier, step);
		MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(step, true), classifier);
		return step;
	}

	private static MIRDataSet newStep(String name, MIRPackage stepsNamespace)
	{
		MIRDataSet step = new MIRDataSet();
		step.setName(name);
		step.setNativeType(STEP);
		stepsNamespace.addNamespaceElementUniqueName(step, '_');
		return step;
	}

	/**
	 * The column of a step (or of any classifier) by name; when it has none and create is set, a
	 * new one, last.
	 */
	public static MIRFeature getStepColumn(MIRClassifier step, String name, boolean create)
	{
		MIRFeature column = step.getFeature(name);
		if (column == null && create)
		{
			MIRStructuralFeature feature = step instanceof MIRClass ? new MIRAttribute() : new MIRDataAttribute();
			feature.setName(name);
			feature.setPosition((short) (step.getFeatureCount() + 1));
			MIRModel model = step.getRootModel();
			if (model != null)
				feature.addType(MIRTypeLib.getUndefinedBaseType(model));
			step.addFeature(feature);
			column = feature;
		}
		return column;
	}

	/**
	 * The column of the step that a step reads; when it has none and create is set, a new one,
	 * added as well to the steps and tables the step reads in turn and mapped from their column
	 * of that name.
	 */
	public static MIRFeature getPreviousStepColumn(MIRClassifier step, String name, boolean create)
	{
		MIRFeature column = step.getFeature(name);
		if (column == null && create)
		{
			column = getStepColumn(step, name, true);
			MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(step, false);
			if (map != null)
				for (MIRClassifier source : new ArrayList<MIRClassifier>(map.getSourceClassifiers()))
					if (source instanceof MIRDataSet || source instanceof MIRClass)
						connectColumns(getPreviousStepColumn(source, name, true), column);
		}
		return column;
	}

	/**
	 * Copies the features of a classifier to the step that reads it, each mapped from its
	 * original; a feature the step already has of that name is mapped only.
	 */
	public static void propagateFeatures(MIRClassifier source, MIRClassifier step)
	{
		MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(step, true), source);
		for (MIRFeature feature : new ArrayList<MIRFeature>(source.getFeatures()))
			connectColumns(feature, getStepColumn(step, feature.getName(), true));
	}

	/**
	 * Maps the target column from the source column, once.
	 */
	public static void connectColumns(MIRFeature source, MIRFeature target)
	{
		if (source != null && target != null && source != target)
			MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(target, true), source);
	}
}
