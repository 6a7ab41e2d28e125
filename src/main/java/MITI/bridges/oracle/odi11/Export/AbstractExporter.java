package MITI.bridges.oracle.odi11.Export;

/**
 * An exporter of one kind of MIR object into the repository, through the export processor that
 * holds the repository's objects made so far.
 */
public abstract class AbstractExporter
{
	protected final OdiExportProcessor exportProcessor;

	public AbstractExporter(OdiExportProcessor exportProcessor)
	{
		this.exportProcessor = exportProcessor;
	}
}
