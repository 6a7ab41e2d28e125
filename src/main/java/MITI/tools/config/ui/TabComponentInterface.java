/*
 * Contract for configuration tabs: supply a panel and apply edits.
 */
package MITI.tools.config.ui;

import javax.swing.JPanel;

interface TabComponentInterface
{
	JPanel getDisplayComponent();
	void Configure();
}
