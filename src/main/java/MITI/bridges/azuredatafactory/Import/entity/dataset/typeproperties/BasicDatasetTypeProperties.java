/*
 * Base of the dataset type-property classes; getType returns an empty string unless a subclass
 * overrides it.
 */
package MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties;

public class BasicDatasetTypeProperties
{
    public String getType() {
        return "";
    }
}
