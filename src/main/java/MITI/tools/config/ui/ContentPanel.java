package MITI.tools.config.ui;

import MITI.messages.MMConfiguration.MMCONF;
import MITI.tools.config.EmbeddedDatabase;
import MITI.tools.config.MMConfiguration;
import MITI.tools.config.OemProduct;
import MITI.tools.config.TomcatServer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A class to create a content panel for the configuration UI.
 * The content panel contains up to 3 tab pages and a description panel.
 */
class ContentPanel {

	/**
	 * productPanel and databasePanel stay null when their configuration object is absent. The
	 * server tab is always created.
	 */
	private JPanel contentPanel;
	private JTabbedPane tabbedPane;
	private ProductPanel productPanel;
	private DatabasePanel databasePanel;
	private ServerPanel serverPanel;
	private DescriptionPanel descriptionPanel;

	// some frequently used font definitions
	private Font tahoma12 = new Font("Tahoma", Font.PLAIN, 12);
	private Font tahoma14 = new Font("Tahoma", Font.PLAIN, 14);

	JPanel getDisplayComponent() {
		return contentPanel;
	}

	ContentPanel() {
		initialize();
	}

	private void initialize() {
		// create the content panel and set up its layout manager
		contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());

		// create the tabbed panel
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setFont(tahoma12);
		// 594x490 matches the fixed size initTab gives every tab page.
		tabbedPane.setBounds(0, 0, 594, 490);
		tabbedPane.setPreferredSize(new Dimension(594, 490));
		tabbedPane.setMinimumSize(new Dimension(594, 490));

		// initialize the tabs: Product, Database, Web Server
		MMConfiguration configuration = MMConfiguration.get();

		OemProduct product = configuration.getProduct();
		// A tab is added only for a configured product or database. The tab order is therefore
		// Product, Database, Server, with the first two optional.
		if (product != null) {
			productPanel = new ProductPanel(product);
			initTab(productPanel, MMCONF.UI_SELECT_PRODUCT_EDITION.getMessage() , MMCONF.UI_PRODUCT_PANEL.getMessage());
		}

		EmbeddedDatabase embeddedDatabase = configuration.getEmbeddedDatabase();
		if (embeddedDatabase != null) {
			databasePanel = new DatabasePanel(embeddedDatabase);
			initTab(databasePanel, MMCONF.UI_REPOSITORY_DATABASE_SERVER.getMessage(), MMCONF.UI_DATABASE_PANEL.getMessage());
		}

		TomcatServer tomcatServer = configuration.getTomcatServer();
		serverPanel = new ServerPanel(tomcatServer);
		initTab(serverPanel, MMCONF.UI_WEB_APPLICATION_SERVER.getMessage(), MMCONF.UI_SERVER_PANEL.getMessage());

		// a description panel shows instructions
		descriptionPanel = new DescriptionPanel();
		descriptionPanel.getDisplayComponent().setLocation(0, 500);
		// This runs after the tabs are added, so it picks the first added tab. The server tab
		// always exists, so the selected index is never -1 here.
		togglePanelAction();

		// add a ChangeListener to the tab panel, to update descriptions
		tabbedPane.addChangeListener(new ChangeListener() {
			// Tab changes made while a Configure call holds the lock leave the description
			// unchanged.
			public void stateChanged(ChangeEvent changeEvent) {
				// only attempt to update the description panel if the UI is not locked
				if (!ConfigUI.isLocked())
					togglePanelAction();
			}
		});

		// add the tabbed panel
		contentPanel.add(tabbedPane, BorderLayout.NORTH);

		// add the description panel to the center of the main UI
		contentPanel.add(descriptionPanel.getDisplayComponent(), BorderLayout.CENTER);
	}

	private void initTab(TabComponentInterface component, String labelText, String tabTitle) {
		JPanel overallPanel = new JPanel();
		JPanel tabPanel = new JPanel();
		// With a null layout, every child is placed by its setBounds. The component panel spans y
		// 28 to 414, and the button sits at y 425 below it.
		tabPanel.setLayout(null);
		tabPanel.setPreferredSize(new Dimension(594, 490));
		tabPanel.setMaximumSize(new Dimension(594, 490));
		tabPanel.setMinimumSize(new Dimension(594, 490));

		JLabel label = new JLabel(labelText);
		label.setFont(tahoma14);
		label.setBounds(40, 8, 350, 18);
		tabPanel.add(label);

		tabPanel.add(component.getDisplayComponent());

		// create the Configure button
		JButton button = new JButton(MMCONF.UI_CONFIGURE.getMessage());
		button.setFont(tahoma14);
		button.setBounds(450, 425, 120, 28);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Configure runs synchronously on the event thread, so the UI is blocked until it
				// returns. The lock is released only when Configure returns normally.
				ConfigUI.setLocked(true);
				component.Configure();
				ConfigUI.setLocked(false);
			}
		});
		tabPanel.add(button);

		// center the tab panel
		Box box = new Box(BoxLayout.Y_AXIS);
		// Glue above and below centers the fixed-size tab page vertically.
		box.add(Box.createVerticalGlue());
		box.add(tabPanel);
		box.add(Box.createVerticalGlue());
		overallPanel.add(box);

		// togglePanelAction identifies tabs by this title, so the three title messages must stay
		// distinct.
		tabbedPane.addTab(tabTitle, null, overallPanel, null);

	}

	private void togglePanelAction() {
		// pick the description by the title of the selected tab
		String titleAt = tabbedPane.getTitleAt(tabbedPane.getSelectedIndex());
		String description;

		// The product tab exists only when productPanel was created, so productPanel is non-null
		// on this branch. Any other unmatched title falls through to the server description.
		if (titleAt.equals(MMCONF.UI_PRODUCT_PANEL.getMessage()))
			description = productPanel.product.getOem().getDescription();
		else if (titleAt.equals(MMCONF.UI_DATABASE_PANEL.getMessage()))
			description = MMCONF.UI_DATABASE_PANEL_DESC.getMessage();
		else
			description = MMCONF.UI_SERVER_PANEL_DESC.getMessage();

		descriptionPanel.updateDescription(description);
	}

}
