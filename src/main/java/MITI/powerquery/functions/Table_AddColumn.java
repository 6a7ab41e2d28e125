/*
 * Records lineage for adding a computed column to a table. A new step data set is created and the
 * named column is made in it with a feature map. When the table argument resolves to a previous
 * step, its columns are carried over and the expression's attachments are wired into the new
 * column's map, whose operation becomes the expression text.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPromptAnswer;
import MITI.sdk.MIRTypeValue;

import java.util.LinkedList;
import java.util.List;

public class Table_AddColumn extends PowerQueryHandlerBase
{
	public Table_AddColumn(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model) throws MIRException
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();

		ExecutionAtom table = null;
		ExecutionAtom newColumnName = null;
		ExecutionAtom expression = null;
		ExecutionAtom type = null;

		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			table = ((Pair) arguments.get(0)).getRight();

		if (arguments.size() >= 2 && arguments.get(1) instanceof Pair)
			newColumnName = ((Pair) arguments.get(1)).getRight();

		if (arguments.size() >= 3 && arguments.get(2) instanceof Pair)
			expression = ((Pair) arguments.get(2)).getRight();

		if (arguments.size() >= 4 && arguments.get(3) instanceof Pair)
			type = ((Pair) arguments.get(3)).getRight();

		// The step is created and returned even when the table cannot be resolved, so the output
		// always holds one data set.
		MIRDataSet step_ds = Util.createStepClassifier(this, stepsNamespace);
		outputs.add(step_ds);

		Object table_map = null;
		MIRFeatureMap column_map = null;
		MIRFeature new_col = null;
		if (newColumnName != null)
		{
			new_col = Util.getStepColumn(step_ds, newColumnName.getValue(), true);
			column_map = MIRBridgeLib.getDestinationOfFeatureMap(new_col, true);
		}

		if (table != null)
		{
			// Processing Previous Step
			MIRDataSet orig_ds = MUtil.getResolvedStepAttachment(table, stepsNamespace);
			if (orig_ds != null)
			{
				// Carries the previous step's columns into the new step before the new column's
				// sources are added.
				Util.propagateFeatures(orig_ds, step_ds);

				String sql = processAtomLineage(orig_ds, step_ds, column_map, expression);
				column_map.setOperation(sql);
			}
		}

		return outputs;
	}

	/**
	 * Walks the expression and returns its text. For a Sequence, the condition's operation is the
	 * text and its attachments become control sources; then the sequence and each child value add
	 * source lineage through recursion, whose returned text is dropped. For a single atom, the
	 * text is its operation, else its name, else its value; for example, a null operation and the
	 * name Price gives Price.
	 */
	private String processAtomLineage(MIRDataSet source_classifier, MIRDataSet target_classifier, MIRFeatureMap column_map, ExecutionAtom expression)
			throws MIRException
	{
		String sql = "";

		if (expression instanceof Sequence)
		{
			ExecutionAtom c = ((Sequence) expression).getCondition();
			if (c != null)
			{
				sql = c.getOperation();
				processLineage(source_classifier, target_classifier, column_map, c, true);
			}
			processLineage(source_classifier, target_classifier, column_map, expression, false);

			for (ExecutionAtom a : ((Sequence) expression).getValues())
				processAtomLineage(source_classifier, target_classifier, column_map, a);
		}
		else if (expression != null)
		{
			sql = expression.getOperation();
			if (sql == null)
				sql = expression.getName();
			if (sql == null)
				sql = expression.getValue();

			processLineage(source_classifier, target_classifier, column_map, expression, false);
		}

		return sql;
	}

	/**
	 * Adds each attachment of the statement to the column map. A typed value is looked up by name
	 * as a previous-step column, and the same-named target column is also created and connected to
	 * it. A dimension, data source or data set adds all of its features, and a prompt answer adds
	 * itself. Branches are tried in order, the first match wins, and other kinds are ignored.
	 */
	private void processLineage(MIRDataSet source_classifier, MIRDataSet target_classifier, MIRFeatureMap column_map, ExecutionAtom statement,
			boolean is_control) throws MIRException
	{
		for (MIRObject attach : statement.getAttachments())
			if (attach instanceof MIRTypeValue)
			{
				String name = attach.getName();
				MIRFeature src_feature = Util.getPreviousStepColumn(source_classifier, name, true);
				addSourceFeature(column_map, src_feature, is_control);

				MIRFeature target_feature = Util.getStepColumn(target_classifier, name, true);
				Util.connectColumns(src_feature, target_feature);
			}
			else if (attach instanceof MIRDimension)
			{
				MIRDataSet ds = Util.createStepClassifier((MIRDimension) attach, stepsNamespace);
				for (MIRFeature feature : ds.getFeatures())
					addSourceFeature(column_map, feature, is_control);

			}
			else if (attach instanceof PowerQueryDataSource)
			{
				MIRDataSet ds = ((PowerQueryDataSource) attach).resolveDataSet();
				for (MIRFeature feature : ds.getFeatures())
					addSourceFeature(column_map, feature, is_control);
			}
			else if (attach instanceof MIRDataSet)
			{
				for (MIRFeature feature : ((MIRDataSet) attach).getFeatures())
					addSourceFeature(column_map, feature, is_control);
			}
			else if (attach instanceof MIRPromptAnswer)
			{
				addSourceFeature(column_map, (MIRPromptAnswer) attach, is_control);
			}
	}

	/**
	 * Routes a feature to the map's control list when is_control is set, which only the condition
	 * of a Sequence does, and to its source list otherwise.
	 */
	private void addSourceFeature(MIRFeatureMap mir_map, MIRFeature src, boolean is_control)
	{
		if (is_control)
			MIRBridgeLib.addControlFeature(mir_map, src);
		else
			MIRBridgeLib.addSourceFeature(mir_map, src);

	}

}
