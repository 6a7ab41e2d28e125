package MITI.bridges.jdbc4.Import.database.multimodel;

/**
 * A bridge that imports a database as a multi-model, one model (item) per schema.
 */
public interface IMultiModelBridge
{
}
