package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties;

/**
 * The "typeProperties" of an activity of a kind the import does not read: nothing of it is kept.
 */
public class BasicActivityTypeProperties
{
}
