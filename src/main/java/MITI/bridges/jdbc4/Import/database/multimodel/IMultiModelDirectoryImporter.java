package MITI.bridges.jdbc4.Import.database.multimodel;

/**
 * What builds the directory structure of a multi-model import and its models (items).
 */
public interface IMultiModelDirectoryImporter
{
}
