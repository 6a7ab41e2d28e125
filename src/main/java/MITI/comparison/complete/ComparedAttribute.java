package MITI.comparison.complete;

import MITI.server.services.common.external.AttributeType;

/**
 * A class which contains the result of the comparison of an attribute of a
 * pair of compared/matched objects.
 */
public class ComparedAttribute {
    private AttributeType type;
    /**
     * Values are stored exactly as given. ComparedObjects.toString prints them between quotes, so
     * a null value appears as the text null.
     */
    private String srcValue;
    private String dstValue;

    /**
     * Creates a compared attribute.
     * 
     * @param type the type of the attribute
     * @param srcValue the value in the source object
     * @param dstValue the value in the target object
     */
    public ComparedAttribute(AttributeType type, String srcValue, String dstValue) {
        super();
        this.type = type;
        this.srcValue = srcValue;
        this.dstValue = dstValue;
    }

    /**
     * @return the type of the attribute
     */
    public AttributeType getType() {
        return type;
    }

    /**
     * @return the value of the attribute in the source object
     */
    public String getSrcValue() {
        return srcValue;
    }

    /**
     * @return the value of the attribute in the target object
     */
    public String getDstValue() {
        return dstValue;
    }

}
