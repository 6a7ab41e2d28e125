/*
 * Defines the three byte codes for the kind of a query filter (where, having and when) and
 * converts between a code and either its display label or its upper-case identifier string. The
 * three arrays below are always passed to the inherited enumeration helpers together.
 */
package MITI.sdk;

public class MIRQueryFilterType extends MIREnumeration{

    public static final byte WHERE = 0;
    public static final byte HAVING = 1;
    public static final byte WHEN = 2;   
    
    /**
     * The arrays line up by index, so code 1 pairs with "Having" and "HAVING"; reordering one
     * array without the others breaks that pairing.
     */
    private static final int[] items = new int[]
        {
            WHERE, 
            HAVING, 
            WHEN
        };
    
    private static final String[] labels = new String[]
        {
            "Where", 
            "Having", 
            "When"
        };
    
    private static final String[] cppStrings = new String[]{
        "WHERE",
        "HAVING",
        "WHEN"
    };
    
    public MIRQueryFilterType(){
        super(items,labels,cppStrings);
    }
    
    public MIRQueryFilterType(MIRMetaAttribute metaAttr, Object source){
        super(items,labels,cppStrings,source);
    }
    
    public static final String toString(byte value){
        return toString(items,labels,(int)value);
    }
    
    public static final byte parseString(String label){
        return (byte)parseString(items,labels,label);
    }
    
    public static final String toCppString(byte value){
        return toCppString(items,cppStrings,(int)value);
    }
    
    public static final byte parseCppString(String label){
        return (byte)parseCppString(items,cppStrings,label);
    }

}
