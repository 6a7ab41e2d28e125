package MITI.bridges.oracle.biee.Import;

/**
 * A file of the BI catalog that a data model's import downloads before it runs (the data model
 * itself or the data sources it names). {@link PublisherDataModel} holds one; nothing of the
 * first commit reads its members.
 */
public class DownloadableFile
{
}
