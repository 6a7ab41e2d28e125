/*
 * Builds the product tab with one checkbox per edition of the given product, joined in a
 * ButtonGroup so at most one is checked, and the product's current edition checked at start. When
 * the tab's Configure button fires, Configure stores the checked edition on the product, saves it
 * and shows a confirmation. If no box is checked it does nothing. Any exception is logged and
 * reported through the failure dialog.
 */
package MITI.tools.config.ui;

import MITI.tools.config.OemProduct;
import MITI.tools.config.log.ConfigLog;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

class ProductPanel implements TabComponentInterface {

	private class EditionCheckBox extends JCheckBox {
		private static final long serialVersionUID = 1L;
		private OemProduct.Edition edition;

		EditionCheckBox(OemProduct.Edition edition) {
			super(edition.getDescription());
			this.edition = edition;
		}

	}

	private JPanel productPanel;
	private final ButtonGroup editionGroup = new ButtonGroup();
	private ArrayList<EditionCheckBox> editionCheckBoxes = new ArrayList<EditionCheckBox>();

	/**
	 * Left package-visible because ContentPanel reads it to show the product's OEM description.
	 */
	OemProduct product;

	public JPanel getDisplayComponent() {
		return productPanel;
	}

	ProductPanel(OemProduct product) {
		this.product = product;
		initialize();
	}

	private void initialize() {
		Font font = new Font("Tahoma", Font.PLAIN, 11);

		// create the checkbox panel and set up its layout manager
		productPanel = new JPanel();
		productPanel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		productPanel.setLayout(null);
		productPanel.setBounds(10, 28, 570, 386);

		// create the grouped checkboxes for each edition in the list
		int top = 10;
		for(OemProduct.Edition ed : product.getEditions()) {
			EditionCheckBox cbxEdition = new EditionCheckBox(ed);
			cbxEdition.setFont(font);
			cbxEdition.setBounds(20, top, 340, 20);
			editionGroup.add(cbxEdition);
			productPanel.add(cbxEdition);
			editionCheckBoxes.add(cbxEdition);
			// Each row is 20 pixels high and starts 35 below the last, so the third checkbox sits
			// at y=80.
			top += 35;
		}

		setDefaults();
	}

	private void setDefaults() {
		for(EditionCheckBox cbxEdition : editionCheckBoxes) {
			// Editions are compared by reference, and if none matches, no box starts checked.
			if (cbxEdition.edition == product.getEdition())
				cbxEdition.setSelected(true);
		}
	}

	public void Configure() {
		try {
			// find the selected edition
			OemProduct.Edition selectedEdition = null;
			for(EditionCheckBox cbxEdition : editionCheckBoxes) {
				// The ButtonGroup allows at most one checked box, so this finds that box or leaves
				// null.
				if (cbxEdition.isSelected())
					selectedEdition = cbxEdition.edition;
			}

			// if we have a selected edition make sure this is recorded in the file system
			if (selectedEdition != null) {
				product.setEdition(selectedEdition);
				product.save();

				// display a confirmation
				ConfigUI.showSuccessConfirmation();
			}
		} catch (Exception e) {
			ConfigLog.logException(e);
			ConfigUI.showFailureWithLogDetails();
		}
	}

}
