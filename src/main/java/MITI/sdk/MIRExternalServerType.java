/*
 * Enumerates the external server kinds as byte codes 0 to 6, and converts them to and from display
 * labels and upper-case identifier strings by handing three parallel arrays to MIREnumeration
 * helpers.
 */
package MITI.sdk;

public class MIRExternalServerType extends MIREnumeration {
    public static final byte LDAP = 0; //LDAP server
    public static final byte MAIL = 1; //Mail server
    public static final byte MIMB = 2; //MIMB server
    public static final byte OPENID_OAUTH = 3; //Open ID / OAuth server
    public static final byte SAML = 4; //SAML server.
    public static final byte NATIVE = 5; //Native security
    public static final byte CLOUD_IDENTITY = 6; //Cloud Identity

    /**
     * The three arrays are aligned by position, so item i pairs with labels[i] and cppStrings[i];
     * for example, SAML is 4, labelled Saml, with identifier SAML. A new constant must go into all
     * three arrays at the same position.
     */
    private static final int[] items = {LDAP, MAIL, MIMB, OPENID_OAUTH, SAML, NATIVE, CLOUD_IDENTITY};
    private static final String[] labels = {"Ldap", "Mail", "Mimb", "Openid Oauth", "Saml", "Native", "Cloud Identity"};
    private static final String[] cppStrings = {"LDAP", "MAIL", "MIMB", "OPENID_OAUTH", "SAML", "NATIVE", "CLOUD_IDENTITY"};

    public MIRExternalServerType() {
        super(items, labels, cppStrings);
    }

    public MIRExternalServerType(MIRMetaAttribute attrMeta,
            Object value) {
        super(items, labels, cppStrings, value);
    }

    public final static String toString(byte value) {
        return MIREnumeration.toString(items, labels, value);
    }

    /**
     * The helper's int result is narrowed to byte to match the constants' type; parseCppString
     * does the same.
     */
    public final static byte parseString(String value) {
        return (byte)MIREnumeration.parseString(items, labels, value);
    }

    public final static String toCppString(byte value) {
        return MIREnumeration.toCppString(items, cppStrings, value);
    }

    public final static byte parseCppString(String value) {
        return (byte)MIREnumeration.parseCppString(items, cppStrings, value);
    }
}
