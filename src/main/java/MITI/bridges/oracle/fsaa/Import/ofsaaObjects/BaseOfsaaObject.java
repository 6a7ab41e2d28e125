/*
 * Holds the id, type, source file and dependency set that every OFSAA object shares, plus static
 * helpers that turn annotated fields into user-defined properties. Fields carry
 * OfsaaAttributeAnnotation, nested node types carry OfsaaNodeAnnotation, and adder methods carry
 * OfsaaMethodAnnotation, each naming the attribute, node or child that fills it. Dependencies are
 * kept in a set whose equality uses the id and the space-stripped type, so repeats collapse into
 * one entry.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.oracle.fsaa.Import.OfsaaFolderStructure;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRUserDefinedPropertyType;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class BaseOfsaaObject {

	/*
	 * Base object. Every object has id and type attribute, so put this here.
	 */
	@OfsaaAttributeAnnotation(attributeName = "id")
	protected String id;
	@OfsaaAttributeAnnotation(attributeName = "type")
	protected String type;

	/**
	 * One reference to another object, read from an Object node under a DependsOn node.
	 */
	@OfsaaNodeAnnotation(nodeName = "Object", parentNodeName = "DependsOn")
	public static class Dependency {
		@OfsaaAttributeAnnotation(attributeName = "id")
		String dependendcyObjectId;

		@OfsaaAttributeAnnotation(attributeName = "type")
		String dependencyObjectType;
		
		public String getDependencyObjectId() {
			return dependendcyObjectId;
		}
		public String getDependencyObjectType() {
			// Spaces are removed, so "Derived Entity" becomes "DerivedEntity". equals, hashCode
			// and class lookups all use this form.
			return dependencyObjectType.replace(" ", "");
		}
		
		public Class<? extends BaseOfsaaObject> getClassType() {
			return OfsaaObjectLoader.getClass(getDependencyObjectType());
		}

		@Override
		public int hashCode() {
			// Matches equals: the id plus the stripped type, so types that differ only in spacing
			// hash alike.
			return (getDependencyObjectId() + getDependencyObjectType()).hashCode();
		}
		
		@Override
		public boolean equals(Object o) {
			
			if (o instanceof Dependency) {
				Dependency d = (Dependency) o;
				return getDependencyObjectType().equals(d.getDependencyObjectType()) && dependendcyObjectId.equals(d.dependendcyObjectId);
			}
			
			return false;
		}
	}
	protected OfsaaFolderStructure.OfsaaFile sourceOfsaaFile = null;
	protected OfsaaObjectStore store = null;
	
	Set<Dependency> dependencies = new HashSet<>();

	public Set<Dependency> getDependecies() {
		// Returns a copy, so callers cannot change the set. Because HashSet order is unspecified,
		// getDependency returns an arbitrary one of several matches.
		return new HashSet<>(dependencies);
	}
	
	public Dependency getDependency(String type) {
		for (Dependency d : getDependecies()) {
			if (d.getDependencyObjectType().equals(type)) {
				return d;
			}
		}
		return null;
	}
	
	public <T extends BaseOfsaaObject> Dependency getDependency(Class<T> type) {
		for (Dependency d : getDependecies()) {
			// This uses exact class equality, so a dependency whose type resolves to a subclass of
			// type does not match.
			if(d.getClassType().equals(type)) {
				return d;
			}
		}
		return null;
	}
	
	@OfsaaMethodAnnotation(methodName = "Object", className = "Dependency")
	void addDependency(Dependency d) {
		
		// Expects the id to be set; a dependency with an empty id is dropped.
		if (d.dependendcyObjectId.isEmpty()) {
			return;
		}
		
		dependencies.add(d);
	}

	public String getId() {
		return id;
	}
	
	public String getType() {
		return type;
	}

	public OfsaaFolderStructure.OfsaaFile getSourceOfsaaFile() {
		return sourceOfsaaFile;
	}
	
	public OfsaaObjectStore getStore() {
		return store;
	}
	
	public String toString() {
		return String.format("Object Id='%s' type='%s' \r\nfileLocation='%s'", id, type, sourceOfsaaFile.getFile().getAbsolutePath());  
	}
	
	/**
	 * Capitalises the first letter and puts a space before each later capital, so
	 * "sourceExpression" gives "Source Expression". An empty name throws.
	 */
	public static String getUDPName(String name) {
		String udpName = name.substring(0, 1).toUpperCase() + name.substring(1);
		
		for (int i = 1; i < udpName.length(); ++i) {
			if (Character.isUpperCase(udpName.charAt(i))) {
				udpName = udpName.substring(0, i) + " " + udpName.substring(i, udpName.length());
				// Skips the capital that was just shifted one place right; without this, the same
				// letter would be met again and spaces added without end.
				++i;
			}
		}
		return udpName;
	}
	
	/**
	 * Climbs from the object's class through each superclass. Each annotated field other than
	 * name, description, id and type becomes a varchar property in the OFSAA group, and its value
	 * is the field's toString or "" when null.
	 */
	public static void createUDPData(BaseOfsaaObject o, MIRElement elem, MIRModel model) {
		Class cls = o.getClass();
		while (cls != null) {
			for (Field f : cls.getDeclaredFields()) {
				if (f.getAnnotations().length > 0) {
					OfsaaAttributeAnnotation annotation = f.getAnnotation(OfsaaAttributeAnnotation.class);
					//Skip the ones that were created initially
					if (annotation != null && !annotation.attributeName().equals("name") && !annotation.attributeName().equals("description") && !annotation.attributeName().equals("id") && !annotation.attributeName().equals("type")) {
						MIRUserDefinedPropertyType prop = MIRUdpLib.fetchPropertyType(
								model,
								elem.getElementType(), 
								getUDPName(annotation.attributeName()), 
								(byte)0,
								"OFSAA",
								"",
								"varchar",
								true,
								"0"
								);
						
						String val = null;
						Object valO = null;
						try {
							valO = f.get(o);
						} catch (IllegalArgumentException e) {
							// On a failed read the error is logged at debug level, and the
							// property still gets an empty value.
							BLIB.DBG_DEBUG.log(e, e.getMessage());
						} catch (IllegalAccessException e) {
							BLIB.DBG_DEBUG.log(e, e.getMessage());
						}
						val = valO == null ? "" : valO.toString();
						MIRUdpLib.setPropertyValue(prop, val, elem);
					}
				}
			}
			
			cls = cls.getSuperclass();
		}
	}
}
