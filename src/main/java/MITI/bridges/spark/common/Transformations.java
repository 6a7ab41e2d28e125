package MITI.bridges.spark.common;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.spark.Import.SparkUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Function;
import MITI.code.analyzer.Sequence;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRUnionTransformation;
import MITI.sdk.MIRWriterTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The data integration model of the data frame operations. Each operation is a transformation
 * whose input is a copy of the data set it reads (joined to it by a classifier map of the model)
 * and whose output is the data set of its result; feature maps carry the column lineage.
 */
public class Transformations {

	private static final Pattern NAMES = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	private Transformations() {
	}

	/**
	 * The transformation of one operation with its input copies, its output and its classifier map.
	 */
	static class Step {
		final MIRTransformation transformation;
		final List<MIRTransformationDataSet> inputs = new ArrayList<>();
		final MIRTransformationDataSet output;
		final MIRClassifierMap map;

		/**
		 * The step of a transformation already made, by its classifier map and output.
		 */
		Step(MIRClassifierMap map, MIRTransformationDataSet output) {
			this.transformation = map.getTransformation();
			this.output = output;
			this.map = map;
			for (MIRClassifier source : map.getSourceClassifiers())
				if (source instanceof MIRTransformationDataSet)
					inputs.add((MIRTransformationDataSet) source);
		}

		Step(MIRDiModel model, TransformationBuilder builder, MIRClassifier... sources) {
			output = new MIRTransformationDataSet();
			transformation = builder.create();
			model.addTransformationUniqueName(transformation);
			output.setName(builder.getTransformationName() + "_Out");
			builder.addOutput(transformation, output);
			for (MIRClassifier source : sources) {
				if (source == null)
					continue;
				MIRTransformationDataSet input = input(model, source, builder.getTransformationName() + "_In");
				inputs.add(input);
				if (transformation instanceof MIRJoinTransformation) {
					if (inputs.size() == 1)
						((MIRJoinTransformation) transformation).addLeftTransformationDataSet(input);
					else
						((MIRJoinTransformation) transformation).addRightTransformationDataSet(input);
				} else
					builder.addInput(transformation, input);
			}
			map = new MIRClassifierMap();
			map.addDestinationClassifier(output);
			for (MIRTransformationDataSet input : inputs)
				map.addSourceClassifier(input);
			transformation.addClassifierMap(map);
		}

		MIRTransformationDataSet first() {
			return inputs.isEmpty() ? null : inputs.get(0);
		}

		/**
		 * The input feature of that name (the first input holding it), made (with its origin) when
		 * no input has it.
		 */
		MIRFeature inputFeature(MIRModel model, String name) {
			for (MIRTransformationDataSet input : inputs) {
				MIRFeature feature = input.getFeature(name);
				if (feature != null)
					return feature;
			}
			if (inputs.isEmpty() || name == null || name.isEmpty())
				return null;
			MIRFeature feature = SparkUtil.convert(model, new MIRTransformationDataAttribute(), name, null);
			inputs.get(0).addFeature(feature);
			origin((MIRDiModel) model, feature);
			return feature;
		}

		/**
		 * The input feature standing for a column met in the code, as Spark resolves it by name: the
		 * one of the input copied from its data set, else the one of an input of that name (made in
		 * the only input), else the feature itself.
		 */
		MIRFeature resolve(MIRModel model, MIRFeature feature, MIRClassifier[] sources) {
			for (int i = 0; i < sources.length && i < inputs.size(); i++)
				if (sources[i] != null && feature.getClassifier() == sources[i]) {
					MIRFeature found = inputs.get(i).getFeature(feature.getName());
					if (found == null) {
						found = SparkUtil.convert(model, new MIRTransformationDataAttribute(), feature.getName(), null);
						inputs.get(i).addFeature(found);
						SparkUtil.makeSourceFeature((MIRDiModel) model, found);
					}
					return found;
				}
			for (MIRTransformationDataSet input : inputs)
				if (input.getFeature(feature.getName()) != null)
					return input.getFeature(feature.getName());
			if (inputs.size() == 1)
				return inputFeature(model, feature.getName());
			return feature;
		}

		/**
		 * Adds an output column mapped from its sources with an operation.
		 */
		MIRFeature column(MIRModel model, String name, Set<MIRFeature> sources, String operation) {
			MIRFeature feature = SparkUtil.convert(model, new MIRTransformationDataAttribute(), name, null);
			if (output.getFeature(name) != null)
				feature = output.getFeature(name);
			else
				output.addFeature(feature);
			MIRFeatureMap featureMap = new MIRFeatureMap();
			map.addFeatureMap(featureMap);
			featureMap.addDestinationFeature(feature);
			for (MIRFeature source : sources)
				MIRBridgeLib.addSourceFeature(featureMap, source);
			if (operation != null && !operation.isEmpty())
				featureMap.setOperation(operation);
			return feature;
		}

		/**
		 * Passes every input column to the output, but those named in skip.
		 */
		void passAll(MIRModel model, Set<String> skip) {
			for (MIRTransformationDataSet input : inputs)
				for (MIRFeature feature : new ArrayList<>(input.getFeatures()))
					if (!skip.contains(feature.getName()) && output.getFeature(feature.getName()) == null)
						column(model, feature.getName(), Collections.singleton(feature), null);
		}

		List<MIRObject> result() {
			return new ArrayList<MIRObject>(Collections.singletonList(output));
		}
	}

	/**
	 * A copy of a data set (its columns) joined to it by a classifier map of the model.
	 */
	static MIRTransformationDataSet input(MIRDiModel model, MIRClassifier source, String name) {
		MIRTransformationDataSet input = SparkUtil.convert(model, source, MIRTransformationDataSet.class);
		input.setName(name);
		model.addClassifierMap(SparkUtil.connectClassifiers(source, input));
		return input;
	}

	/**
	 * Gives a column made on demand its origin, back to the tables read: the same-name column
	 * (made when missing) of each source of its data set, but, of several sources (a join), not of
	 * those whose columns a select set, which cannot hold it, where another source can.
	 */
	static void origin(MIRDiModel model, MIRFeature feature) {
		MIRClassifierMap map = feature.getClassifier().getDestinationOfClassifierMap();
		if (map == null)
			return;
		List<MIRClassifier> sources = new ArrayList<>(map.getSourceClassifiers());
		if (!sources.stream().allMatch(Transformations::selected))
			sources.removeIf(Transformations::selected);
		for (MIRClassifier source : sources) {
			MIRFeature found = source.getFeature(feature.getName());
			if (found == null) {
				found = SparkUtil.convert(model, source instanceof MIRConnectionDataSet ? new MITI.sdk.MIRConnectionDataAttribute() : new MIRTransformationDataAttribute(), feature.getName(), null);
				source.addFeature(found);
			}
			MIRFeatureMap featureMap = new MIRFeatureMap();
			map.addFeatureMap(featureMap);
			featureMap.addDestinationFeature(feature);
			MIRBridgeLib.addSourceFeature(featureMap, found);
			origin(model, found);
		}
	}

	/**
	 * Whether the columns of a data set are those a select set: it is the select's output, or one
	 * input's copy or step after it.
	 */
	static boolean selected(MIRClassifier classifier) {
		MIRClassifierMap map = classifier.getDestinationOfClassifierMap();
		return map != null && map.getSourceClassifierCount() == 1 && ("Select_Out".equals(classifier.getName()) || selected(map.getSourceClassifiers().first()));
	}

	/**
	 * The source columns of a value: its attached features (taken in the input), the column a
	 * string names, or the input columns named in its code text.
	 */
	static Set<MIRFeature> sources(MIRModel model, Step step, ExecutionAtom value, MIRClassifier... from) {
		Set<MIRFeature> features = new LinkedHashSet<>();
		for (MIRObject object : value.getAttachments())
			if (object instanceof MIRFeature)
				features.add(step.resolve(model, (MIRFeature) object, from));
		if (!features.isEmpty())
			return features;
		if (value.getType() == ExecutionAtomType.STRING && value.getValue() != null && (value.getOperation() == null || value.getOperation().isEmpty())) {
			MIRFeature feature = step.inputFeature(model, value.getValue());
			if (feature != null)
				features.add(feature);
			return features;
		}
		features.addAll(named(step, value.getOperation()));
		return features;
	}

	/**
	 * The input columns whose names stand in a code text.
	 */
	static Set<MIRFeature> named(Step step, String text) {
		Set<MIRFeature> features = new LinkedHashSet<>();
		if (text == null)
			return features;
		Matcher matcher = NAMES.matcher(text);
		while (matcher.find())
			for (MIRTransformationDataSet input : step.inputs) {
				MIRFeature feature = input.getFeature(matcher.group());
				if (feature != null)
					features.add(feature);
			}
		return features;
	}

	/**
	 * The name of a result column: its alias, the string it is, its single column, else its text.
	 */
	static String columnName(ExecutionAtom value, Set<MIRFeature> sources) {
		String alias = alias(value);
		if (alias != null)
			return alias;
		if (value.getType() == ExecutionAtomType.STRING && value.getValue() != null && (value.getOperation() == null || value.getOperation().isEmpty()))
			return value.getValue();
		if (sources.size() == 1 && (value.getOperation() == null || value.getOperation().isEmpty()))
			return sources.iterator().next().getName();
		if (value.getOperation() != null && !value.getOperation().isEmpty())
			return value.getOperation();
		return value.getName();
	}

	/**
	 * The name given by an alias (alias, as, name) called on a column, or null.
	 */
	static String alias(ExecutionAtom value) {
		String alias = null;
		for (List<ExecutionAtom> members : value.getMembers())
			for (ExecutionAtom member : members)
				if (member instanceof Function && ("$alias".equals(member.getName()) || "$as".equals(member.getName()) || "$name".equals(member.getName()))
						&& !((Function) member).getParameters().isEmpty())
					alias = ((Function) member).getParameters().get(0).getValue();
		return alias;
	}

	private static String operation(ExecutionAtom value) {
		return value.getOperation() != null && !value.getOperation().isEmpty() ? value.getOperation() : null;
	}

	private static List<ExecutionAtom> flatten(List<ExecutionAtom> values) {
		List<ExecutionAtom> result = new ArrayList<>();
		for (ExecutionAtom value : values) {
			if (value instanceof Sequence && value.getAttachments().isEmpty())
				result.addAll(flatten(((Sequence) value).getValues()));
			else if (value != null)
				result.add(value);
		}
		return result;
	}

	/**
	 * A data set read from a table of a store: the table (made once per store, schema and name)
	 * feeds a reader whose output is returned.
	 */
	public static List<MIRObject> readTable(MIRDiModel model, String connectionName, String systemType, String tableName, String operationName) {
		MIRConnectionDataSet table = getTable(model, connectionName, systemType, tableName);
		MIRReaderTransformation reader = new MIRReaderTransformation();
		reader.setName(operationName);
		model.addTransformationUniqueName(reader);
		reader.addConnectionDataSet(table);
		MIRTransformationDataSet output = new MIRTransformationDataSet();
		output.setName(table.getName());
		reader.addOutputTransformationDataSet(output);
		for (MIRFeature column : table.getFeatures())
			output.addFeature(SparkUtil.convert(model, new MIRTransformationDataAttribute(), column.getName(), column.getType()));
		reader.addClassifierMap(SparkUtil.connectClassifiers(table, output));
		return new ArrayList<MIRObject>(Collections.singletonList(output));
	}

	/**
	 * The table of a store connection ("schema.table" names its schema), made when missing.
	 */
	static MIRConnectionDataSet getTable(MIRDiModel model, String connectionName, String systemType, String tableName) {
		MIRStoreConnection connection = model.getStoreConnection(connectionName);
		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(connectionName);
			connection.setSystemType(systemType);
			connection.setNativeType(systemType);
			model.addStoreConnection(connection);
		}
		String schema = "";
		String name = tableName != null ? tableName : "";
		int dot = name.lastIndexOf('.');
		if (dot > 0) {
			schema = name.substring(0, dot);
			name = name.substring(dot + 1);
		}
		MIRConnectionPackage pkg = null;
		for (MIRConnectionPackage candidate : connection.getConnectionPackages())
			if (schema.equals(candidate.getName()))
				pkg = candidate;
		if (pkg == null) {
			pkg = new MIRConnectionPackage();
			pkg.setName(schema);
			connection.addConnectionPackage(pkg);
		}
		for (MIRClassifier classifier : pkg.getClassifiers())
			if (classifier instanceof MIRConnectionDataSet && name.equals(classifier.getName()))
				return (MIRConnectionDataSet) classifier;
		MIRConnectionDataSet table = new MIRConnectionDataSet();
		table.setName(name);
		pkg.addClassifier(table);
		return table;
	}

	/**
	 * Writes each data set to a table of a store: a writer whose input columns become the table's
	 * columns. An exclusive write replaces the columns the table had.
	 */
	public static List<MIRObject> saveTable(String connectionName, String tableName, String systemType, String transformationName,
			List<MIRClassifier> sources, MIRDiModel model, boolean exclusive) {
		List<MIRObject> result = new ArrayList<>();
		if (tableName == null || tableName.isEmpty())
			return result;
		for (MIRClassifier source : sources) {
			MIRConnectionDataSet table = getTable(model, connectionName, systemType, tableName);
			if (exclusive)
				for (MIRFeature column : new ArrayList<>(table.getFeatures()))
					if (source.getFeature(column.getName()) == null)
						table.removeFeature(column);
			MIRWriterTransformation writer = new MIRWriterTransformation();
			writer.setName(transformationName);
			model.addTransformationUniqueName(writer);
			writer.addConnectionDataSet(table);
			MIRTransformationDataSet input = input(model, source, transformationName + "_In");
			writer.addInputTransformationDataSet(input);
			for (MIRFeature feature : input.getFeatures())
				if (table.getFeature(feature.getName()) == null)
					table.addFeature(SparkUtil.convert(model, new MITI.sdk.MIRConnectionDataAttribute(), feature.getName(), feature.getType()));
			writer.addClassifierMap(SparkUtil.connectClassifiers(input, table));
			result.add(table);
		}
		return result;
	}

	/**
	 * select(cols): one output column per value (all input columns for "*").
	 */
	public static List<MIRObject> select(MIRModel model, MIRClassifier tds, List<ExecutionAtom> values) {
		if (tds == null)
			return Collections.emptyList();
		Step step = new Step((MIRDiModel) model, new TransformationBuilder("Select"), tds);
		for (ExecutionAtom value : flatten(values)) {
			if ("*".equals(value.getValue()) && value.getType() == ExecutionAtomType.STRING) {
				step.passAll(model, Collections.emptySet());
				continue;
			}
			Set<MIRFeature> sources = sources(model, step, value, tds);
			step.column(model, columnName(value, sources), sources, operation(value));
		}
		return step.result();
	}

	/**
	 * withColumn(colName, col): the input columns and the new (or replaced) column.
	 */
	public static List<MIRObject> withColumn(MIRClassifier classifier, String colName, String transformation, ExecutionAtom col, MIRDiModel model) {
		Step step = new Step(model, new TransformationBuilder("WithColumn"), classifier);
		step.passAll(model, Collections.singleton(colName));
		Set<MIRFeature> sources = col != null ? sources(model, step, col, classifier) : named(step, transformation);
		step.column(model, colName, sources, transformation);
		return step.result();
	}

	/**
	 * A join of two data sets on columns: all columns of both sides, the join columns as the
	 * condition.
	 */
	public static List<MIRObject> join2(MIRDiModel model, MIRClassifier left, MIRClassifier right, List<MIRFeature> columns, String transformationName) {
		Step step = new Step(model, new TransformationBuilder(transformationName) {
			@Override
			public MIRTransformation create() {
				MIRJoinTransformation join = new MIRJoinTransformation();
				join.setName(transformationName);
				return join;
			}

			@Override
			public void addOutput(MIRTransformation transformation, MIRTransformationDataSet output) {
				((MIRJoinTransformation) transformation).addOutputTransformationDataSet(output);
			}
		}, left, right);
		MIRClassifier[] from = { left, right };
		StringBuilder condition = new StringBuilder();
		for (MIRFeature column : columns) {
			MIRFeature feature = step.resolve(model, column, from);
			if (condition.length() > 0)
				condition.append(", ");
			condition.append(feature.getClassifier().getName()).append(".").append(feature.getName());
		}
		step.map.setOperation(condition.toString());
		step.passAll(model, Collections.emptySet());
		return step.result();
	}

	/**
	 * A filter: all columns pass; the condition (or the condition columns) is kept on the map.
	 */
	public static List<MIRObject> filter(MIRModel model, MIRClassifier classifier, List<MIRFeature> features, String condition, String transformationName) {
		if (classifier == null)
			return Collections.emptyList();
		Step step = new Step((MIRDiModel) model, new TransformationBuilder(transformationName) {
			@Override
			public MIRTransformation create() {
				MIRFilteringTransformation filter = new MIRFilteringTransformation();
				filter.setName(transformationName);
				return filter;
			}

			@Override
			public void addInput(MIRTransformation transformation, MIRTransformationDataSet input) {
				((MIRFilteringTransformation) transformation).addInputTransformationDataSet(input);
			}

			@Override
			public void addOutput(MIRTransformation transformation, MIRTransformationDataSet output) {
				((MIRFilteringTransformation) transformation).addOutputTransformationDataSet(output);
			}
		}, classifier);
		StringBuilder text = new StringBuilder(condition != null ? condition : "");
		MIRClassifier[] from = { classifier };
		for (MIRFeature feature : features) {
			step.resolve(model, feature, from);
			if (condition == null)
				text.append(text.length() > 0 ? ", " : "").append(feature.getName());
		}
		step.map.setOperation(text.toString());
		step.passAll(model, Collections.emptySet());
		return step.result();
	}

	/**
	 * drop(cols): the input columns but the named ones.
	 */
	public static List<MIRObject> drop(MIRClassifier tds, Sequence cols, MIRDiModel model) {
		Set<String> names = new LinkedHashSet<>();
		if (cols != null)
			for (ExecutionAtom col : flatten(cols.getValues()))
				names.add(col.getType() == ExecutionAtomType.STRING && col.getValue() != null ? col.getValue() : columnName(col, Collections.emptySet()));
		Step step = new Step(model, new TransformationBuilder("Drop"), tds);
		step.passAll(model, names);
		return step.result();
	}

	/**
	 * dropDuplicates(subset): all columns pass; the subset is the operation.
	 */
	public static List<MIRObject> dropDuplicates(String transformationName, MIRClassifier classifier, ExecutionAtom subset, MIRDiModel model) {
		if (classifier == null)
			return Collections.emptyList();
		Step step = new Step(model, new TransformationBuilder(transformationName), classifier);
		if (subset != null)
			step.map.setOperation(subset.toString());
		step.passAll(model, Collections.emptySet());
		return step.result();
	}

	/**
	 * A group-by: an aggregation whose output holds the grouping columns; agg adds the aggregates.
	 */
	public static List<MIRObject> groupBy(MIRClassifier classifier, List<String> names, MIRDiModel model) {
		if (classifier == null)
			return Collections.emptyList();
		Step step = new Step(model, new TransformationBuilder("GroupBy") {
			@Override
			public MIRTransformation create() {
				MIRAggregationTransformation aggregation = new MIRAggregationTransformation();
				aggregation.setName(transformationName);
				return aggregation;
			}

			@Override
			public void addInput(MIRTransformation transformation, MIRTransformationDataSet input) {
				((MIRAggregationTransformation) transformation).addInputTransformationDataSet(input);
			}

			@Override
			public void addOutput(MIRTransformation transformation, MIRTransformationDataSet output) {
				((MIRAggregationTransformation) transformation).addOutputTransformationDataSet(output);
			}
		}, classifier);
		step.map.setOperation(String.join(", ", names));
		for (String name : names)
			step.column(model, name, Collections.singleton(step.inputFeature(model, name)), null);
		return step.result();
	}

	/**
	 * Adds the aggregate columns of agg(exprs) to the output of a group-by (or of an aggregation
	 * of the whole data set).
	 */
	public static List<MIRObject> aggregate(MIRDiModel model, MIRClassifier grouped, List<ExecutionAtom> values) {
		if (grouped == null)
			return Collections.emptyList();
		MIRTransformationDataSet output;
		if (grouped instanceof MIRTransformationDataSet && ((MIRTransformationDataSet) grouped).getOutputOfAggregationTransformation() != null)
			output = (MIRTransformationDataSet) grouped;
		else
			output = (MIRTransformationDataSet) groupBy(grouped, Collections.emptyList(), model).get(0);
		Step step = new Step(output.getDestinationOfClassifierMap(), output);
		for (ExecutionAtom value : flatten(values)) {
			if (value instanceof MITI.code.analyzer.Pair) {
				// a dictionary entry: column name to aggregate function
				MITI.code.analyzer.Pair pair = (MITI.code.analyzer.Pair) value;
				String column = pair.getLeft() != null ? pair.getLeft().getValue() : null;
				String function = pair.getRight() != null ? pair.getRight().getValue() : null;
				MIRFeature source = step.inputFeature(model, column);
				if (source != null)
					step.column(model, function + "(" + column + ")", Collections.singleton(source), function + "(" + column + ")");
				continue;
			}
			Set<MIRFeature> sources = sources(model, step, value, step.inputs.toArray(new MIRClassifier[0]));
			step.column(model, columnName(value, sources), sources, operation(value));
		}
		return step.result();
	}

	/**
	 * sort/orderBy: all columns pass; the sort keys are the operation.
	 */
	public static List<MIRObject> sort(List<String> attributes, MIRClassifier tds, MIRDiModel model, TransformationBuilder builder) {
		if (tds == null)
			return Collections.emptyList();
		Step step = new Step(model, builder, tds);
		List<String> keys = new ArrayList<>();
		for (String attribute : attributes)
			if (attribute != null) {
				step.inputFeature(model, attribute);
				keys.add(attribute);
			}
		step.map.setOperation(String.join(", ", keys));
		step.passAll(model, Collections.emptySet());
		return step.result();
	}

	/**
	 * A union of two data sets: the output columns come by position from both.
	 */
	public static List<MIRObject> union(String transformationName, MIRTransformationDataSet first, MIRTransformationDataSet second, MIRDiModel model) {
		Step step = unionStep(transformationName, first, second, model);
		List<MIRFeature> left = new ArrayList<>(step.inputs.get(0).getFeatures());
		List<MIRFeature> right = step.inputs.size() > 1 ? new ArrayList<>(step.inputs.get(1).getFeatures()) : Collections.emptyList();
		for (int i = 0; i < left.size(); i++) {
			Set<MIRFeature> sources = new LinkedHashSet<>();
			sources.add(left.get(i));
			if (i < right.size())
				sources.add(right.get(i));
			step.column(model, left.get(i).getName(), sources, null);
		}
		return step.result();
	}

	/**
	 * A union of two data sets by column name.
	 */
	public static List<MIRObject> unionByName(String transformationName, MIRTransformationDataSet first, MIRTransformationDataSet second, MIRDiModel model) {
		Step step = unionStep(transformationName, first, second, model);
		for (MIRTransformationDataSet input : step.inputs)
			for (MIRFeature feature : input.getFeatures()) {
				Set<MIRFeature> sources = new LinkedHashSet<>();
				for (MIRTransformationDataSet other : step.inputs)
					if (other.getFeature(feature.getName()) != null)
						sources.add(other.getFeature(feature.getName()));
				if (step.output.getFeature(feature.getName()) == null)
					step.column(model, feature.getName(), sources, null);
			}
		return step.result();
	}

	private static Step unionStep(String transformationName, MIRTransformationDataSet first, MIRTransformationDataSet second, MIRDiModel model) {
		return new Step(model, new TransformationBuilder(transformationName) {
			@Override
			public MIRTransformation create() {
				MIRUnionTransformation union = new MIRUnionTransformation();
				union.setName(transformationName);
				return union;
			}

			@Override
			public void addInput(MIRTransformation transformation, MIRTransformationDataSet input) {
				((MIRUnionTransformation) transformation).addInputTransformationDataSet(input);
			}

			@Override
			public void addOutput(MIRTransformation transformation, MIRTransformationDataSet output) {
				((MIRUnionTransformation) transformation).addOutputTransformationDataSet(output);
			}
		}, first, second);
	}

	/**
	 * toDF(names): the columns renamed by position.
	 */
	public static List<MIRObject> toDF(Sequence names, MIRTransformationDataSet tds, MIRDiModel model, String transformationName) {
		Step step = new Step(model, new TransformationBuilder(transformationName), tds);
		List<MIRFeature> features = new ArrayList<>(step.first().getFeatures());
		List<ExecutionAtom> values = flatten(names.getValues());
		for (int i = 0; i < features.size(); i++)
			step.column(model, i < values.size() && values.get(i).getValue() != null ? values.get(i).getValue() : features.get(i).getName(),
					Collections.singleton(features.get(i)), null);
		return step.result();
	}

	/**
	 * A transformation that passes all columns unchanged.
	 */
	public static List<MIRObject> copyTransformation(MIRTransformationDataSet tds, MIRDiModel model, String transformationName) {
		Step step = new Step(model, new TransformationBuilder(transformationName), tds);
		step.passAll(model, Collections.emptySet());
		return step.result();
	}
}
