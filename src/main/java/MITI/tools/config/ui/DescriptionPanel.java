package MITI.tools.config.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.HTMLDocument;

/**
 * This is the description panel shown in the bottom part of the panel.
 */
class DescriptionPanel {

	/**
	 * The outer JPanel holding the text pane.
	 */
	private JPanel descriptionPanel;

	/**
	 * The scrollpane for the text pane.
	 */
	private JScrollPane scrollPane;

	/**
	 * The text pane used to display the description.
	 */
	private JTextPane txaDescription;

	/**
	 * Get the {@link JPanel} for this DescriptionPanel.
	 * @return A {@link JPanel}
	 */
	JPanel getDisplayComponent() {
		return descriptionPanel;
	}

	/**
	 * The single DescriptionPanel class constructor.
	 */
	DescriptionPanel() {
		// Initializes all of the necessary UI components.
		initialize();
	}

	/**
	 * Init all the Swing components for the UI.
	 */
	private void initialize() {
		// create the text area used to show the description
		txaDescription = new JTextPane();
		// configure the element using HTML
		txaDescription.setContentType("text/html");
		// set the look to use Tahoma
		((HTMLDocument)txaDescription.getDocument()).getStyleSheet().addRule("body { font-family: Tahoma; font-size: 13pt; }");
		// set the text area to non editable; it's used for display messages
		txaDescription.setEditable(false);
		// set the element's bounds
		txaDescription.setBounds(10, 11, 565, 198);

		// create a scrollpane to show the content of the textarea
		scrollPane = new JScrollPane();
		// Horizontal scrolling is never shown, so long lines wrap and only vertical scrolling is
		// available.
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(0, 0, 595, 200);
		scrollPane.setViewportView(txaDescription);

		// create a display object for the description text area and set up the panel's layout manager
		descriptionPanel = new JPanel();
		descriptionPanel.setLayout(new BorderLayout());
		// 500 - 304 = 196.
		descriptionPanel.setBounds(0, 500 - 304, 595, 200);

		// add the scroll pane to the panel
		descriptionPanel.add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Update the description message.
	 * @param value The new description text.
	 */
	void updateDescription(String value) {
		// The value is rendered as HTML, so markup in descriptions is interpreted rather than
		// shown literally.
		txaDescription.setText(value);
		// set the scrollbar to position 0 once the new text has been laid out
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				scrollPane.getVerticalScrollBar().setValue(0);
			}
		});
	}
}
