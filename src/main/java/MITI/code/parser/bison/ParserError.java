/*
 * Extends MIRParserError with the statement type and name active when the error was raised, plus
 * the statement text, which ParserBase sets after construction once the failing statement's extent
 * is known; type and name are fixed.
 */
package MITI.code.parser.bison;

import MITI.code.parser.bison.ParserObserverBase.StatementType;
import MITI.expression.analyzer.engine.MIRParserError;

/**
 * Model for holding exception/error details.
 */
public class ParserError extends MIRParserError {
    private String statement;
    private final StatementType type;
    private final String name;

    public ParserError(String location, String message, String context, StatementType type, String name) {
        super(location, message, context);

        this.type = type;
        this.name = name;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public StatementType getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
