package MITI.code;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.code.astree.Node;
import MITI.code.astree.NodeCompound;
import MITI.code.astree.NodeLiteral;
import MITI.code.astree.NodeLiteralPart;
import MITI.code.astree.NodeLiteralType;
import MITI.code.astree.NodeOperation;
import MITI.code.astree.NodeOperator;
import MITI.code.astree.NodeStatement;
import MITI.code.astree.NodeStatementTypes;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Python front end: the nodes it makes of blocks, calls and arguments, and its handling of a
 * script with a syntax error.
 */
class PythonParserTest {

	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	private static List<Node> statements(Node root) {
		List<Node> nodes = new ArrayList<>();
		for (Node node = root; node != null; node = node.getSibling())
			nodes.add(node);
		return nodes;
	}

	@Test
	void blocksCallsAndArgumentsBecomeTheAnalyzersNodes(@TempDir Path temp) {
		PythonParser parser = new PythonParser(temp.toFile(), "UTF-8");
		Node root = parser.parseExpression("import pkg.mod as m\n"
				+ "if x:\n    a, b = f(1, key='v')\n    if y:\n        pass\nelse:\n    c = [1, 2]\n"
				+ "d = m.g(r'''s''').h\n");
		List<Node> statements = statements(root);
		assertEquals(3, statements.size());

		// import pkg.mod as m: the module path and its alias
		NodeStatement imported = (NodeStatement) statements.get(0);
		assertEquals(NodeStatementTypes.IMPORT, imported.getType());
		NodeOperator as = (NodeOperator) ((NodeCompound) imported.getChild(0)).getChild(0);
		assertEquals("AS", as.getOperator());
		assertEquals(2, as.getChild(0).getChildCount());

		// the if block with its else branch: two compounds, the first with a condition
		NodeStatement block = (NodeStatement) statements.get(1);
		assertEquals(NodeStatementTypes.COMPOUND, block.getType());
		NodeCompound ifBranch = (NodeCompound) block.getChild(0);
		assertEquals("if", ifBranch.getName());
		assertTrue(ifBranch.getCondition() instanceof NodeLiteral);
		assertEquals("else", ((NodeCompound) block.getChild(1)).getName());
		// a, b = f(1, key='v'): two assignees, the call with a keyword argument
		NodeOperator assign = (NodeOperator) ifBranch.getChild(0).getChild(0);
		assertEquals("=", assign.getOperator());
		assertEquals(3, assign.getChildCount());
		NodeOperation call = (NodeOperation) assign.getChild(2).getChild(0);
		assertEquals(2, call.getArguments().size());
		assertEquals("AS", ((NodeOperator) call.getArguments().get(1)).getOperator());
		// the nested if ends with its block: the else belongs to the outer if
		assertEquals(2, ifBranch.getChildCount());

		// d = m.g('''s''').h: a path of a name, a call and a member; the string without its quotes
		NodeLiteral path = (NodeLiteral) statements.get(2).getChild(0).getChild(1);
		assertEquals(3, path.getChildCount());
		NodeOperation g = (NodeOperation) path.getChild(1);
		NodeLiteralPart string = (NodeLiteralPart) g.getArguments().get(0).getChild(0);
		assertEquals(NodeLiteralType.STRING, string.getType());
		assertEquals("s", string.getText());
	}

	@Test
	void aSyntaxErrorIsReportedAndTheRestIsKept(@TempDir Path temp) throws Exception {
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		MIRLogger.init(new LogEventHandler[] { events });
		Path script = temp.resolve("job.py");
		Files.writeString(script, "a = 1\nb = (2 +\nc = 3\n");
		PythonParser parser = new PythonParser(temp.toFile(), "UTF-8");
		parser.parse(script.toString(), "UTF-8", null);
		List<String> codes = events.getEvents().stream().map(LogEvent::getCode).toList();
		assertTrue(codes.contains("CODELIB_W0003"), codes.toString());
	}

	@Test
	void overriddenFunctionsKeepTheOtherStatements(@TempDir Path temp) throws Exception {
		Path script = temp.resolve("job.py");
		Files.writeString(script, "def f():\n    pass\nx = 0\ndef b():\n    pass\ndef a():\n    pass\n");
		PythonParser parser = new PythonParser(temp.toFile(), "UTF-8");
		parser.parse(script.toString(), "UTF-8", Set.of(new FunctionParameters("f", "def f():\n    return 1\n"),
				new FunctionParameters("a", "def a():\n    return 1\n"), new FunctionParameters("b", "def b():\n    return 1\n")));
		List<Node> statements = statements(parser.getExecutionEntry(script.toString()).getRoot());
		assertEquals(4, statements.size());
		// the overrides are parsed from their own text, so their positions are reset
		for (int i : new int[] { 0, 2, 3 })
			assertEquals(0, statements.get(i).getStopIndex());
	}
}
