package MITI.expression.analyzer.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * An MDX expression through the MDX rules: keywords become their bison tokens, names, bracketed
 * names and member keys the generic ones, whatever the case of the keywords.
 */
class MIRMdxRulesTest {

	private static List<String> tokens(String mdx, int flags) {
		MIRRuleEngine engine = MIRRuleEngine.createMdxRuleEngine(new MIRMdxParser(mdx, flags));
		List<String> tokens = new ArrayList<>();
		for (MIRToken token = engine.getNextToken(); token.getCode() != MIRParser.END; token = engine.getNextToken())
			tokens.add(token.toString());
		return tokens;
	}

	@Test
	void keywordsNamesAndMemberKeysBecomeBisonTokens() {
		assertEquals(List.of("SELECT(463)", "[Measures](335)", ".(46)", "[Sales](335)", "ON(375)", "COLUMNS(413)", "FROM(374)",
				"[Adventure Works](335)", "WHERE(452)", "[Date](335)", ".(46)", "&[2024](487)", "ON(375)", "ROWS(451)", ";(475)"),
				tokens("select [Measures].[Sales] on COLUMNS\nFROM [Adventure Works] -- the cube\nWHERE [Date].&[2024] ON Rows;", 0));
	}

	@Test
	void aCaseSensitiveParseMatchesKeywordsAsWritten() {
		assertEquals(List.of("select(335)", "NON(359)", "EMPTY(326)", "'a'(488)", "1.5(485)", "<>(259)"),
				tokens("select NON EMPTY 'a' 1.5 <>", MIRParserOptions.FLAG_CASE_SENSITIVE).subList(0, 6));
	}
}
