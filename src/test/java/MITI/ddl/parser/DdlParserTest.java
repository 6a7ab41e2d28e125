package MITI.ddl.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.code.parser.bison.ParserError;
import MITI.code.parser.bison.ParserObserverBase;
import MITI.code.parser.bison.ParserObserverBase.Message;
import MITI.code.parser.bison.ParserObserverBase.StatementType;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * How the DDL parser cuts a script into statements.
 */
class DdlParserTest {

	@Test
	void aBackslashEscapedQuoteDoesNotEndAMySqlString() throws Exception {
		List<String> created = new ArrayList<>();
		ParserObserverBase observer = new ParserObserverBase() {
			@Override
			public void notify(StatementType type, String name, String text) {
				if (type == StatementType.CREATE)
					created.add(name);
			}

			@Override
			public void notify(Message message) {
			}

			@Override
			public void reportError(ParserError error) {
			}
		};
		new DdlParser().parse(DdlParser.DatabaseType.MYSQL,
				new StringReader("CREATE TABLE t1 (c VARCHAR(10) DEFAULT 'it\\'s; ok');\nCREATE TABLE t2 (d INT);\n"), observer);
		assertEquals(List.of("t1", "t2"), created);
	}
}
