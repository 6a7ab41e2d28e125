/*
 * Maps OBI operation names to the text displayed for them, with one lookup table per operator
 * family filled once when the class loads. Each getter returns the mapped text; an unknown name is
 * logged at debug level and returned unchanged.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.messages.MIRModelBridge.BLIB;

import java.util.Map;
import java.util.TreeMap;

/**
 * Offers functions to handle various kinds of operators.
 */
public class Util {

    /**
     * TreeMap keys compare case-sensitively, so "Equal" misses the "equal" entry, and a null name
     * throws NullPointerException instead of being logged.
     */
    private static Map <String, String> arithmeticOperators = new TreeMap<String, String>();
    private static Map <String, String> comparisonOperators = new TreeMap<String, String>();
    private static Map <String, String> listOperators = new TreeMap<String, String>();
    private static Map <String, String> logicalOperators = new TreeMap<String, String>();
    private static Map <String, String> specialOperators = new TreeMap<String, String>();

    static {
        arithmeticOperators.put("multiply", "*");

        comparisonOperators.put("notNull", "is not null");
        comparisonOperators.put("null", "is null");
        comparisonOperators.put("notEqual", "!=");
        comparisonOperators.put("equal", "=");
        comparisonOperators.put("greater", ">");
        comparisonOperators.put("greaterOrEqual", ">=");
        comparisonOperators.put("less", "<");
        comparisonOperators.put("lessOrEqual", "<=");
        comparisonOperators.put("between", "between");

        // Several entries map to themselves, such as "in" or "like", so output equal to input does
        // not by itself show that a name was unknown.
        listOperators.put("in", "in");
        listOperators.put("notIn", "not in");
        listOperators.put("beginsWith", "beginsWith");
        listOperators.put("like", "like");
        listOperators.put("notContains", "notContains");

        logicalOperators.put("and", "and");
        logicalOperators.put("or", "or");

        // "prompted" is the only special operator.
        specialOperators.put("prompted", "is prompted");
    }


    public static String getArithmeticOperatorDisplayText(String operationName) {
        String result = arithmeticOperators.get(operationName);
        if (result == null) {
            BLIB.DBG_DEBUG.log("Unknown arithmetic operator: " + operationName);
            result = operationName;
        }

        return result;
    }

    /**
     * Example: "greaterOrEqual" returns ">=", while "gte" is not in the table, so it is logged and
     * returned as "gte".
     */
    public static String getComparisonOperatorDisplayText(String operationName) {
        String result = comparisonOperators.get(operationName);
        if (result == null) {
            BLIB.DBG_DEBUG.log("Unknown comparison operator: " + operationName);
            result = operationName;
        }

        return result;
    }

    public static String getListOperatorDisplayText(String operationName) {
        String result = listOperators.get(operationName);
        if (result == null) {
            BLIB.DBG_DEBUG.log("Unknown list operator: " + operationName);
            result = operationName;
        }

        return result;
    }

    public static String getLogicalOperatorDisplayText(String operationName) {
        String result = logicalOperators.get(operationName);
        if (result == null) {
            BLIB.DBG_DEBUG.log("Unknown logical operator: " + operationName);
            result = operationName;
        }

        return result;
    }

    public static String getSpecialOperatorDisplayText(String operationName) {
        String result = specialOperators.get(operationName);
        if (result == null) {
            BLIB.DBG_DEBUG.log("Unknown special operator: " + operationName);
            result = operationName;
        }

        return result;
    }
}
