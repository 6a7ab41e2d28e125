/*
 * Attribute whose constructor sets both the internal and display names and defaults the physical
 * type to java.lang.String.
 */
package MITI.bridges.bo.mm;

class CustomFieldDesc extends AttributeInfo
{
    String physicalType;

    CustomFieldDesc(
        String internalName,
        String userName)
    {
        super(internalName);
        this.displayName = userName;
        this.physicalType = "java.lang.String";
    }

    String getPhysicalType()
    {
        return physicalType;
    }
}
