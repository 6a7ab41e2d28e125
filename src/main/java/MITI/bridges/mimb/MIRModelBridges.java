package MITI.bridges.mimb;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.Mimb.MIMB;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * The registry of the bridges of an installation: each bridge that the registry of its java
 * directory names (see {@link BridgeLoader}), that has a specification (MBLST) and whose launcher
 * is in this build.
 */
public class MIRModelBridges {

	private final List<BridgeLibrary> imports = new ArrayList<BridgeLibrary>();
	private final List<BridgeLibrary> exports = new ArrayList<BridgeLibrary>();

	private MIRModelBridges() {
	}

	/**
	 * Loads the registry of the installation in this home directory.
	 *
	 * @throws MIRException
	 *             when its setup or registry cannot be read
	 */
	public static MIRModelBridges load(File home) throws MIRException {
		MIRModelBridges bridges = new MIRModelBridges();
		Map<String, String> registry = BridgeLoader.readRegistry(MIRSetup.loadSetup(home).getJavaDirectory());
		for (BridgeSpecificationLiteral spec : MBLST.listAllSpecifications()) {
			String className = registry.get(BridgeLoader.getRegistryKey(spec.getBridge_Id(), spec.isExport()));
			if (className == null || !isInBuild(className))
				continue;
			String name = spec.getTool_Name().isEmpty() ? spec.getBridge_Id() : spec.getTool_Name();
			boolean enabled = !spec.isBridge_IsWindowsOnly() || MachineInfo.isWindows();
			BridgeLibrary library = new BridgeLibrary(spec.getBridge_Id(), spec.isExport(), name, className, enabled);
			(spec.isExport() ? bridges.exports : bridges.imports).add(library);
		}
		return bridges;
	}

	private static boolean isInBuild(String className) {
		try {
			Class.forName(className, false, MIRModelBridges.class.getClassLoader());
			return true;
		} catch (ClassNotFoundException | LinkageError e) {
			return false;
		}
	}

	/**
	 * The bridges of a direction, in the order of their specifications.
	 */
	public Collection<BridgeLibrary> getBridges(boolean isExport) {
		return Collections.unmodifiableList(isExport ? exports : imports);
	}

	/**
	 * The bridge of this id (case ignored) and direction, or null when the installation has none.
	 */
	public BridgeLibrary loadBridgeLibrary(String bridgeId, boolean isExport) {
		for (BridgeLibrary library : isExport ? exports : imports) {
			if (library.getBridgeId().equalsIgnoreCase(bridgeId))
				return library;
		}
		return null;
	}

	/**
	 * The specification (MBLST) of a bridge, or null.
	 */
	public static BridgeSpecificationLiteral getBridgeSpecificationLiteral(String bridgeId, boolean isExport) {
		return MBLST.getBridgeSpecification(bridgeId, isExport);
	}

	/**
	 * The specification a launcher gives of its bridge, from the bridge's MBLST specification and
	 * texts.
	 *
	 * @param bridgeId
	 *            the id the bridge was called by
	 * @param literal
	 *            the MBLST specification of the bridge
	 * @param prefix
	 *            the name of the collection of the bridge's texts, which holds its description (the
	 *            key of the MBLST constant in lower case, then _description)
	 * @param bridgeClass
	 *            the launcher, whose jar gives the bridge's version
	 */
	public static BridgeSpecification buildSpecification(String bridgeId, boolean isExport,
			BridgeSpecificationLiteral literal, String prefix, Class<?> bridgeClass) throws MIRException {
		if (literal == null)
			throw new MIRException(MIMB.TOOL_CANNOT_GET_SPECS.getMessage(bridgeId, "no specification"));
		return new BridgeSpecification(literal.getTool_Web(), literal.getVendor_Name(), literal.getTool_Name(),
				literal.getTool_Versions(), literal.getToolInterface_Summary(), literal.getMethodology_ToolCategory(),
				literal.getMethodology_MetadataCoverage_Summary(), literal.getMethodology_Summary(),
				literal.getBridge_Id(), VersionInfo.loadMitiJar(bridgeClass).getVersionString(),
				getDescription(literal, prefix), literal.isBridge_IsRepositoryMultiModel(),
				literal.isBridge_IsDriverLiveDownloadEnabled());
	}

	/**
	 * The description of a bridge in the collection of its texts, "" when there is none.
	 */
	private static String getDescription(BridgeSpecificationLiteral literal, String prefix) {
		TextLiteralCollection collection = prefix != null ? TextLiteralCollection.getCollection(prefix) : null;
		if (collection == null)
			return "";
		List<String> keys = new ArrayList<String>();
		for (Field field : MBLST.class.getFields()) {
			try {
				if (Modifier.isStatic(field.getModifiers()) && field.get(null) == literal)
					keys.add(field.getName().toLowerCase() + "_description");
			} catch (IllegalAccessException e) {
				// a public field: always readable
			}
		}
		keys.add("bridge_spec_" + literal.getBridge_Id().toLowerCase() + "_"
				+ literal.getBridge_Direction().toLowerCase() + "_description");
		for (String key : keys) {
			TextLiteralCollection.TextLiteral description = collection.getLiteral(key);
			if (description != null)
				return description.getText();
		}
		return "";
	}
}
