package MITI.expression;

/**
 * The languages of the expressions of a model (the system type of the stores whose expressions
 * they are). Only Hive, the language of the Hadoop stores that Sqoop commands write to and read
 * from, is named here.
 */
public final class MIRExpressionLangType {

	public static final int HIVE = 11;

	private MIRExpressionLangType() {
	}

	/**
	 * The name of a language, "" for a language not named here.
	 */
	public static String getName(int type) {
		return type == HIVE ? "HIVE" : "";
	}
}
