package MITI.bridges.qliksense.Import.ScriptParser;

/**
 * A DIRECTORY statement of the load script; the relative paths of the loads that follow start
 * there.
 */
public class QlikSenseDirectoryStatement extends QlikSenseStatement
{
	// The directory, empty when none was set
	public String directory = "";

	public QlikSenseDirectoryStatement() {
		super(STATEMENT_TYPE.DIRECTORY);
	}
}
