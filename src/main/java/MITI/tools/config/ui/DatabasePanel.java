package MITI.tools.config.ui;

import MITI.messages.MMConfiguration.MMCONF;
import MITI.tools.config.EmbeddedDatabase;
import MITI.tools.config.log.ConfigLog;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;

/**
 * A panel to hold the controls used to configure how embedded repository database is configured.
 */
class DatabasePanel implements TabComponentInterface {

	private JPanel databasePanel;
	private JCheckBox cbxEnableService;

	private JLabel lblPortNumber;
	private JTextField txtPortNumber;

	private EmbeddedDatabase db;

	public JPanel getDisplayComponent() {
		return databasePanel;
	}

	DatabasePanel(EmbeddedDatabase db) {
		this.db = db;
		initialize();
	}

	private void initialize() {
		Font font = new Font("Tahoma", Font.PLAIN, 11);

		// create the database panel and set up its layout manager
		databasePanel = new JPanel();
		databasePanel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		databasePanel.setLayout(null);
		databasePanel.setBounds(10, 28, 570, 386);

		// create the checkbox for enabling / disabling the service
		cbxEnableService = new JCheckBox(MMCONF.UI_ENABLE_WINDOWS_SERVICE.getMessage());
		cbxEnableService.setFont(font);
		cbxEnableService.setBounds(20, 10, 340, 20);
		cbxEnableService.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbxToggleAction();
			}
		});
		databasePanel.add(cbxEnableService);
		lblPortNumber = new JLabel(MMCONF.UI_PORT_NUMBER.getMessage());
		lblPortNumber.setFont(font);
		lblPortNumber.setBounds(42, 35, 100, 20);
		databasePanel.add(lblPortNumber);

		// create the Port Number textbox
		txtPortNumber = new JTextField();
		txtPortNumber.setFont(font);
		txtPortNumber.setBounds(200, 35, 150, 20);
		((AbstractDocument) txtPortNumber.getDocument()).setDocumentFilter(new Filter(1, 65535, true));
		databasePanel.add(txtPortNumber);

		setDefaults();

	}

	private void setDefaults() {
		// set the checkbox's default value based on whether the service is enabled.
		cbxEnableService.setSelected(db.isServiceEnabled());
		// setSelected does not fire the ActionListener, so the enabled state is synced by hand.
		cbxToggleAction();
		// A port of zero or below counts as unset and shows 5432.
		if (db.getPortNumber() > 0)
			txtPortNumber.setText(String.valueOf(db.getPortNumber()));
		else
			txtPortNumber.setText("5432");
	}

	private void cbxToggleAction() {
		// disable both the port number label and its textbox if the checkbox is not selected
		boolean enable = cbxEnableService.getSelectedObjects() != null;
		lblPortNumber.setEnabled(enable);
		txtPortNumber.setEditable(enable);
		txtPortNumber.setEnabled(enable);
	}

	public void Configure() {
		try {
			// Captured before any change, so the confirmation reflects the state before this save.
			boolean isNew = !db.isServerCreated();
			if (cbxEnableService.getSelectedObjects() != null) {
				// the embedded database service needs to be enabled - in case it was not
				db.setServiceEnabled(true);

				// Any parse failure is caught below and reported through the failure dialog.
				int portNumber = Integer.parseInt(txtPortNumber.getText());
				db.setPortNumber(portNumber);

				// write changes out to the disk
				db.save();
			} else if (db.isServerCreated()) {
				// the embedded service is disabled - in case it was not
				db.setServiceEnabled(false);
				// write changes out to the disk
				db.save();
			}

			// show a confirmation relevant to the type of database operation configured.
			if (db.isServiceEnabled())
				ConfigUI.showDatabaseConfirmation(isNew, db.getConfigType());
			else
				ConfigUI.showSuccessConfirmation();

		} catch (Exception e) {
			ConfigLog.logException(e);
			ConfigUI.showFailureWithLogDetails();
		}
	}

}
