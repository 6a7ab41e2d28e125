package MITI.tools.config.ui;

import MITI.messages.MMConfiguration.MMCONF;
import MITI.tools.config.EmbeddedDatabase;
import MITI.tools.config.MMConfiguration;
import MITI.tools.config.log.ConfigLog;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class creates the UI for the configuration screen.
 */
public class ConfigUI {

	/**
	 * Buffer for log events.
	 * Emptied out whenever the log events are written to the log file. Also see {@link #showFailureWithLogDetails()}.
	 */
	private static BufferedLogEventHandler logEvents = new BufferedLogEventHandler();

	/**
	 * The main UI frame.
	 */
	private static JFrame frame;

	/**
	 * Tells whether UI interactions are locked.
	 */
	private static boolean isLocked = false;

	/**
	 * @return true if UI interactions are disabled, false otherwise.
	 */
	static boolean isLocked() {
		return isLocked;
	}

	/**
	 * Locks or unlocks the UI.
	 * If locking interfaces, the mouse pointer is changed to the wait cursor, otherwise it's returned to the default.
	 * @param lock True to lock the UI, false to unlock it.
	 */
	static void setLocked(boolean lock) {
		// Setting the lock dereferences the frame, so this must only be called after initialize()
		// has created it.
		isLocked = lock;
		if (isLocked)
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		else
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Main interface into launching the UI.
	 * @param args Arguments are ignored.
	 */
	public static void main(String[] args) {
		// launch within the event queue thread
		MIRLogger.init(new LogEventHandler[]{logEvents});
		// The logger is set up before the UI is queued, so events logged during initialize() are
		// already buffered for the failure dialog. Swing components are then built on the event
		// dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					initialize();
					frame.setVisible(true);
				} catch (Exception e) {
					// If initialize() failed early, the frame may still be null and the dialog
					// then opens without a parent window.
					ConfigLog.logException(e);
					showFailureWithLogDetails();
				}
			}
		});
	}

	/**
	 * Initializes the main configuration interface.
	 */
	private static void initialize() {
		// initialize the main form
		frame = new JFrame();
		frame.setBounds(100, 100, 620, 730);
		// The minimum equals the initial size, so the window can grow but never shrink below the
		// fixed-size tabs and description.
		frame.setMinimumSize(new Dimension(620, 730));
		// Closing the window ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setTitle(MMCONF.UI_TITLE.getMessage());

		// create the content panel
		ContentPanel panel = new ContentPanel();

		// make the content panel the default contents
		frame.setContentPane(panel.getDisplayComponent());
	}

	/**
	 * Shows a message informing the configuration was successful.
	 */
	static void showSuccessConfirmation() {
		JOptionPane.showMessageDialog(
				frame,
				MMCONF.UI_ACTION_SUCCESSFUL.getMessage(),
				null,
				JOptionPane.INFORMATION_MESSAGE
		);
	}

	/**
	 * Shows the result of the database configuration, informing the user about the actions executed.
	 * @param isNew True if the database configuration is a new installation.
	 * @param type The type of database configuration being done.
	 */
	static void showDatabaseConfirmation(boolean isNew, EmbeddedDatabase.DbConfigType type) {
		String message = "";

		// COPY and UPGRADE take priority, and isNew only decides between the remaining two
		// messages.
		if (type == EmbeddedDatabase.DbConfigType.COPY)
			message = MMCONF.UI_DB_SERVICE_ENABLED_COPY.getMessage();
		else if (type == EmbeddedDatabase.DbConfigType.UPGRADE)
			message = MMCONF.UI_DB_SERVICE_ENABLED_UPGRADE.getMessage();
		else if (isNew)
			message = MMCONF.UI_DB_SERVICE_ENABLED_NEW.getMessage();
		else
			message = MMCONF.UI_DB_SERVICE_ENABLED_EXIST.getMessage();

		JOptionPane.showMessageDialog(
				frame,
				message,
				null,
				JOptionPane.INFORMATION_MESSAGE
		);
	}

	/**
	 * Informs the user a failure occurred and gives an option to view error logs.
	 */
	static void showFailureWithLogDetails() {
		Object[] options = {"Yes", "Cancel"};
		// With DEFAULT_OPTION and custom options, the result is the index of the chosen button, or
		// CLOSED_OPTION (-1) if the dialog is closed.
		int n = JOptionPane.showOptionDialog(
				frame,
				MMCONF.UI_ACTION_FAILED.getMessage(),
				null,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				options,
				options[0]
		);

		// OK_OPTION is 0, so this matches only "Yes", the first entry of options.
		if (n == JOptionPane.OK_OPTION) {
			try {
				// write the buffered log events to a log file in the configuration directory
				File file = new File(MMConfiguration.getDir(), "configui.log");
				// The file is overwritten on each write. Because the buffer is cleared afterwards,
				// each file holds only the events since the previous write; if writing throws,
				// clearing is skipped and the events are kept.
				try (FileOutputStream output = new FileOutputStream(file)) {
					output.write(logEvents.getEvents().toString().getBytes());
					output.flush();
				}
				// clear the contents of the log events buffer
				logEvents.clear();
				// now try to open the file. Note the underlying OS must have a file association for "*.log" files.
				Desktop.getDesktop().open(file);
			} catch (IOException e) {
				// ignore exceptions raised while writing the log file or opening it. Fail silently.
			}
		}
	}

}
