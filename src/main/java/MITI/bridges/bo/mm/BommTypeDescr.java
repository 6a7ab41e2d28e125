/*
 * Pairs a type name with a type length as a plain value holder.
 */
package MITI.bridges.bo.mm;

class BommTypeDescr
{
    String typeName;
    int    typeLength;

    BommTypeDescr(
        String typeName,
        int    typeLength)
    {
        this.typeName = typeName;
        this.typeLength = typeLength;
    }
}
