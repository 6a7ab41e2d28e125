package MITI.tools.config;

import MITI.literals.MMConfigurationLiterals;
import MITI.server.MmConfProperties;
import MITI.util.text.TextLiteralCollection.TextLiteral;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The OEM product of an installation and its edition, recorded in the configuration properties
 * (M_OEM, M_OEM_EDITION). The licence of the installation still decides what it may run.
 */
public class OemProduct {

	public static final String OEM_PROPERTY = "M_OEM";
	public static final String EDITION_PROPERTY = "M_OEM_EDITION";

	public enum OEM {
		ERWIN(MMConfigurationLiterals.UI_ERWIN_PRODUCT_PANEL_DESC),
		ORACLE(MMConfigurationLiterals.UI_ORACLE_PRODUCT_PANEL_DESC);

		private final TextLiteral description;

		OEM(TextLiteral description) {
			this.description = description;
		}

		/**
		 * @return the description of the product and its editions (HTML)
		 */
		public String getDescription() {
			return description.getText();
		}
	}

	public enum Edition {
		EWP(OEM.ERWIN, MMConfigurationLiterals.UI_EWP),
		EDG(OEM.ERWIN, MMConfigurationLiterals.UI_EDG),
		OEMM(OEM.ORACLE, MMConfigurationLiterals.UI_OEMM),
		OMM4OBI(OEM.ORACLE, MMConfigurationLiterals.UI_OMM4OBI);

		private final OEM oem;
		private final TextLiteral description;

		Edition(OEM oem, TextLiteral description) {
			this.oem = oem;
			this.description = description;
		}

		public String getDescription() {
			return description.getText();
		}
	}

	private final MmConfProperties properties;
	private final OEM oem;
	private Edition edition;

	private OemProduct(MmConfProperties properties, OEM oem, Edition edition) {
		this.properties = properties;
		this.oem = oem;
		this.edition = edition;
	}

	/**
	 * @return the product named by M_OEM, or null when none (or an unknown one) is named; its
	 *     edition is M_OEM_EDITION when that is one of the product's, else null
	 */
	static OemProduct load(MmConfProperties properties) {
		OEM oem = find(OEM.class, properties.getProperty(OEM_PROPERTY));
		if (oem == null)
			return null;
		Edition edition = find(Edition.class, properties.getProperty(EDITION_PROPERTY));
		return new OemProduct(properties, oem, edition != null && edition.oem == oem ? edition : null);
	}

	private static <E extends Enum<E>> E find(Class<E> type, String name) {
		for (E constant : type.getEnumConstants()) {
			if (constant.name().equalsIgnoreCase(name))
				return constant;
		}
		return null;
	}

	public OEM getOem() {
		return oem;
	}

	/**
	 * @return the editions of the product
	 */
	public List<Edition> getEditions() {
		List<Edition> editions = new ArrayList<Edition>();
		for (Edition e : Edition.values()) {
			if (e.oem == oem)
				editions.add(e);
		}
		return editions;
	}

	/**
	 * @return the current edition, null when none is recorded
	 */
	public Edition getEdition() {
		return edition;
	}

	/**
	 * @throws IllegalArgumentException when the edition is not one of the product's
	 */
	public void setEdition(Edition edition) {
		if (edition.oem != oem)
			throw new IllegalArgumentException(edition + " is not an edition of " + oem);
		this.edition = edition;
	}

	/**
	 * Records the edition in the configuration properties.
	 */
	public void save() throws IOException {
		properties.setProperty(EDITION_PROPERTY, edition == null ? "" : edition.name());
		properties.save();
	}
}
