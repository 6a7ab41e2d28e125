package MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel;

/**
 * A reference that a zombie collection keeps to a node removed from it (a zombie), so that what
 * referred to the node can still find it.
 */
public interface IZombieHolder
{
}
