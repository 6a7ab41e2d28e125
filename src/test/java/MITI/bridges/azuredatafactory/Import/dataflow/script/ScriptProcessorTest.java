/*
 * Parses one mapping data flow script with ScriptProcessor and fetches each transformation by the
 * stream name written after "~>". Each object is cast to the class its function gives it (derive,
 * filter, join, exists, aggregate), and its predecessors, mapping operands, conditions, options
 * and group-by columns are checked. A sink has no class of its own and keeps only its function
 * name.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.AggregateScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj.MappingOperation;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.DeriveScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.ExistsScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.FilterScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.JoinScriptObj;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The transformations of a mapping data flow script, as the script objects read them.
 */
class ScriptProcessorTest {

	/**
	 * Eight statements, each ending in "~> name": two sources, then derive, filter, join, exists,
	 * aggregate and sink. Options such as joinType and negate are spread over several lines.
	 */
	private static final String SCRIPT = "source(output(id as integer, name as string, rating as integer),\n"
			+ "  allowSchemaDrift: true) ~> movies\n"
			+ "source(output(movieId as integer, year as integer)) ~> details\n"
			+ "movies derive(upperName = upper(name),\n  {rating x2} = rating * 2) ~> derived\n"
			+ "derived filter(rating >= 3 && name != 'x') ~> good\n"
			+ "good, details join(id == movieId,\n  joinType:'inner',\n  broadcast: 'auto') ~> joined\n"
			+ "joined, details exists(joined@id == details@movieId,\n  negate:true) ~> missing\n"
			+ "joined aggregate(groupBy(year),\n  avgRating = avg(rating)) ~> byYear\n"
			+ "byYear sink(allowSchemaDrift: true) ~> out";

	@Test
	void readsTheTransformationsOfAScript() {
		ScriptProcessor script = new ScriptProcessor(SCRIPT);
		// One object for each "~>" in the script.
		assertEquals(8, script.getObjects().size());

		DeriveScriptObj derived = (DeriveScriptObj) script.getObject("derived");
		assertEquals(List.of("movies"), derived.getPredecessors());
		List<MappingOperation> mapping = derived.getMapping();
		assertEquals("upperName", mapping.get(0).getLeftOperand());
		assertEquals("upper(name)", mapping.get(0).getRightOperand());
		// a column name in braces is quoted
		assertEquals("\"rating x2\"", mapping.get(1).getLeftOperand());

		// comparisons are conditions, not mappings
		assertEquals("rating >= 3 && name != 'x'", ((FilterScriptObj) script.getObject("good")).getFilterExpressionText());

		JoinScriptObj joined = (JoinScriptObj) script.getObject("joined");
		// Predecessors keep the order in which the streams are written before the function name.
		assertEquals(List.of("good", "details"), joined.getPredecessors());
		assertEquals("id == movieId", joined.getJoinConditionText());
		assertEquals("inner", joined.getJoinTypeText());

		ExistsScriptObj missing = (ExistsScriptObj) script.getObject("missing");
		// The stream@column form "joined@id" is given back with a dot, as "joined.id".
		assertEquals("joined.id == details.movieId", missing.getCondition());
		// Read from the option negate:true.
		assertTrue(missing.isNegate());

		AggregateScriptObj byYear = (AggregateScriptObj) script.getObject("byYear");
		assertEquals(List.of("year"), byYear.getGroupByColumns());
		assertEquals("avg(rating)", byYear.getColumnOperations().get("avgRating"));

		assertEquals(ScriptProcessor.ScriptObjType.UNKNOWN, script.getObject("out").getType());
		// Trimmed because the assertion compares the bare name.
		assertEquals("sink", script.getObject("out").getFunctionName().trim());
	}
}
