package MITI.bridges.json.database.common.nosql;

import MITI.bridges.json.database.common.JsonDatabaseImportBridgeInterface;

/**
 * Launcher of a document database import read through the database's own client.
 */
public abstract class JsonNosqlDbBridgeInterface extends JsonDatabaseImportBridgeInterface
{
}
