/*
 * Enumeration of authentication modes stored as parallel arrays of byte codes, display labels and
 * constant names. The constructors hand the arrays to MIREnumeration, and the static helpers
 * convert between a code and its label or constant name through the same shared lookups.
 */
package MITI.sdk;

public class MIRAuthenticationMode extends MIREnumeration
{
	public static final byte NATIVE = 0;
	public static final byte LDAP = 1;
	public static final byte THIRD_PARTY = 2;
	public static final byte OPENID_OAUTH = 3;
	public static final byte SAML = 4;

	private static final int items[] = { 
		NATIVE,
		LDAP,
		THIRD_PARTY,
		OPENID_OAUTH,
		SAML
	}; 

	/**
	 * Labels pair with codes by position: for example, index 2 pairs code THIRD_PARTY (2) with the
	 * label "Third Party" and the constant name "THIRD_PARTY". parseString works with these
	 * labels, and parseCppString works with the constant names.
	 */
	private static final String labels[] = { 
		"Native",
		"Ldap",
		"Third Party",
		"Openid Oauth",
		"Saml"
	};

	private static final String cppStrings[] = { 
		"NATIVE",
		"LDAP",
		"THIRD_PARTY",
		"OPENID_OAUTH",
		"SAML"
	};

	public MIRAuthenticationMode()
	{
		super(items,labels,cppStrings);
	}

	public MIRAuthenticationMode(MIRMetaAttribute theMetaAttribute, Object theInstance)
	{
		super(items,labels,cppStrings,theInstance);
	}

	public static final String toString(byte theItem)
	{
		return MIREnumeration.toString(items,labels,(int)theItem);
	}

	public static final byte parseString(String theString)
	{
		// The result is cast to byte, which covers every code here (0 to 4).
		return (byte)(MIREnumeration.parseString(items,labels,theString));
	}
	
	public static final String toCppString(byte theItem)
	{
		return MIREnumeration.toCppString(items,cppStrings,(int)theItem);
	}

	public static final byte parseCppString(String theCppString)
	{
		return (byte)(MIREnumeration.parseCppString(items,cppStrings,theCppString));
	}
}
