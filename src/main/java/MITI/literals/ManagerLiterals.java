package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Utility class that creates and maintains literals.
 */
public class ManagerLiterals extends TextLiteralCollection {

	private ManagerLiterals() {
		super("Manager");			
	}
	
	private static TextLiteralCollection COLLECTION = new ManagerLiterals();
	
	public static final TextLiteral get(String key) {
		return COLLECTION.getLiteral(key);
	}	
	
	/**
	 * Cannot load Model Bridge DLL '{0}': {1}
	 */
	public static final TextLiteral MANAGER_CANNOT_LOAD_DLL = COLLECTION.new TextLiteral("manager_cannot_load_dll", "Cannot load Model Bridge DLL '{0}': {1}");
	
	/**
	 * The license key information is invalid
	 */
	public static final TextLiteral MANAGER_LICENSE_UNSPECIFIED = COLLECTION.new TextLiteral("manager_license_unspecified", "The license key information is invalid");

}
