/*
 * Builds a Swing tab for editing a TomcatServer's settings: windows service, metadata harvesting,
 * browse paths, data directory, memory, port and SSL files. The constructor stores the server and
 * calls initialize, which places every control at fixed coordinates and then calls setDefaults to
 * copy the server's current values into them. Browse-path and data-directory choices reach the
 * server object as soon as they are picked. The other fields reach it only in Configure, which
 * then calls save and reports success or failure. One file chooser is shared by both browse
 * helpers, which set its selection mode before each dialog.
 */
package MITI.tools.config.ui;

import MITI.messages.MMConfiguration.MMCONF;
import MITI.tools.config.MMConfiguration;
import MITI.tools.config.TomcatServer;
import MITI.tools.config.log.ConfigLog;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;

/**
 * Tab panel that edits one TomcatServer instance. The caller gets its panel through
 * getDisplayComponent and applies the edits through Configure.
 */
class ServerPanel implements TabComponentInterface
{
	
	@Override
	public JPanel getDisplayComponent()
	{
		return serverPanel;
	}
	
	/**
	 * tomcat must be assigned before initialize, because both initialize and setDefaults read it.
	 */
	ServerPanel(TomcatServer tomcat)
	{
		this.tomcat = tomcat;
		initialize();
	}
	
	private void initialize()
	{
		// Vertical shift for every row below the optional service checkbox. Without the service,
		// the harvest checkbox sits at y=10. With it, offset becomes 30, so the harvest checkbox
		// moves to y=40 and the port row to y=220.
		int offset = 0;
		Font labelFont = new Font("Tahoma", Font.PLAIN, 11);
		
		fileChooser = new JFileChooser();
		fileChooser.setCurrentDirectory(MMConfiguration.getDir());
		
		serverPanel = new JPanel();
		serverPanel.setBorder(new TitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// With a null layout nothing is positioned automatically, so each component needs its own
		// setBounds call.
		serverPanel.setLayout(null);
		serverPanel.setBounds(10, 28, 570, 386);
		
		// add windows service option
		if(tomcat.isServiceAvailable())
		{
			// This checkbox exists only when the service is available. setDefaults and Configure
			// repeat the same isServiceAvailable check before touching it, because otherwise the
			// field is null.
			cbxEnableService = new JCheckBox(MMCONF.UI_ENABLE_WINDOWS_SERVICE.getMessage());
			cbxEnableService.setFont(labelFont);
			cbxEnableService.setBounds(20, 10, 340, 20);
			serverPanel.add(cbxEnableService);

			offset = 30;
		}
		
		// add metadata harvesting control
		cbxMetadataHarvest = new JCheckBox(MMCONF.UI_METADATA_HARVESTING_ONLY.getMessage());
		cbxMetadataHarvest.setFont(labelFont);
		cbxMetadataHarvest.setBounds(20, 10 + offset, 340, 20);
		serverPanel.add(cbxMetadataHarvest);

		// add metadata browse paths
		lblHarvestingPaths = new JLabel(MMCONF.UI_HARVESTING_BROWSE_PATH.getMessage());
		lblHarvestingPaths.setFont(labelFont);
		lblHarvestingPaths.setBounds(24, 40 + offset, 180, 20);
		serverPanel.add(lblHarvestingPaths);
		
		mdlHarvestingPaths = new DefaultListModel<String>();
		lstHarvestingPaths = new JList<String>(mdlHarvestingPaths);
        lstHarvestingPaths.setFont(labelFont);
		lstHarvestingPaths.setLayoutOrientation(JList.VERTICAL);
		// Single selection gives Remove exactly one index to act on, or -1 when nothing is
		// selected.
		lstHarvestingPaths.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrlHarvestingPaths = new JScrollPane(lstHarvestingPaths);
		scrlHarvestingPaths.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrlHarvestingPaths.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrlHarvestingPaths.setBounds(210, 40 + offset, 230, 65);
		serverPanel.add(scrlHarvestingPaths);
		
		btnHarvestingPathsAdd = new JButton(MMCONF.UI_ADD.getMessage());
		btnHarvestingPathsAdd.setFont(labelFont);
		btnHarvestingPathsAdd.setBounds(445, 40 + offset, 100, 20);
		btnHarvestingPathsAdd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0)
			{
				File browseDir = BrowseDirectory();
				if(browseDir != null)
				{
					// The server is updated first, then the list model, which stores the directory
					// as an absolute path string.
					tomcat.addBrowsePath(browseDir);
					mdlHarvestingPaths.addElement(browseDir.getAbsolutePath());
				}		
			}
		});
		serverPanel.add(btnHarvestingPathsAdd);

		btnHarvestingPathsRemove = new JButton(MMCONF.UI_REMOVE.getMessage());
		btnHarvestingPathsRemove.setFont(labelFont);
		btnHarvestingPathsRemove.setBounds(445, 70 + offset, 100, 20);
		btnHarvestingPathsRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0)
			{
				int selectedIndex = lstHarvestingPaths.getSelectedIndex();
				if(selectedIndex >= 0)
				{
					// The model holds only path text, so a File is rebuilt from that string to
					// tell the server which entry to drop.
					File selectedFile = new File(mdlHarvestingPaths.elementAt(selectedIndex).toString());
					tomcat.removeBrowsePath(selectedFile);
					mdlHarvestingPaths.removeElementAt(selectedIndex);
				}
			}
		});
		serverPanel.add(btnHarvestingPathsRemove);
		
		// add data directory 
		lblDataDirectory = new JLabel(MMCONF.UI_DATA_DIRECTORY.getMessage());
		lblDataDirectory.setFont(labelFont);
		lblDataDirectory.setBounds(24, 120 + offset, 140, 20);
		serverPanel.add(lblDataDirectory);
		
		txtDataDirectory = new JTextField();
		// Read-only, so the directory can change only through the Browse button, which also
		// updates the server.
		txtDataDirectory.setEditable(false);
		txtDataDirectory.setFont(labelFont);
		txtDataDirectory.setBounds(210, 120 + offset, 230, 20);
		serverPanel.add(txtDataDirectory);
		
		btnDataDirectory = new JButton(MMCONF.UI_BROWSE.getMessage());
		btnDataDirectory.setFont(labelFont);
		btnDataDirectory.setBounds(445, 120 + offset, 100, 20);
		btnDataDirectory.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0)
			{
				File browseDir = BrowseDirectory();
				if(browseDir != null)
				{
					tomcat.setDataDirectory(browseDir);
					txtDataDirectory.setText(browseDir.getAbsolutePath());
				}
			}
		});
		serverPanel.add(btnDataDirectory);
		
		// add max memory
		lblMaxMemory = new JLabel(MMCONF.UI_MAX_MEMORY.getMessage());
		lblMaxMemory.setFont(labelFont);
		lblMaxMemory.setBounds(24, 155 + offset, 140, 20);
		serverPanel.add(lblMaxMemory);
		
		txtMaxMemory = new JTextField();
		((AbstractDocument) txtMaxMemory.getDocument()).setDocumentFilter(new Filter(0, 1000000000));
		txtMaxMemory.setColumns(10);
		txtMaxMemory.setFont(labelFont);
		txtMaxMemory.setBounds(210, 155 + offset, 230, 20);
		serverPanel.add(txtMaxMemory);
		
		lblMb = new JLabel(MMCONF.UI_MB.getMessage());
		lblMb.setFont(labelFont);
		lblMb.setBounds(445, 155 + offset, 30, 20);
		serverPanel.add(lblMb);
		
		// add port number
		lblPort = new JLabel(MMCONF.UI_PORT_NUMBER.getMessage());
		lblPort.setFont(labelFont);
		lblPort.setBounds(24, 190 + offset, 140, 20);
		serverPanel.add(lblPort);
		
		txtPortNumber = new JTextField();
		txtPortNumber.setFont(labelFont);
		txtPortNumber.setBounds(210, 190 + offset, 230, 20);
		((AbstractDocument) txtPortNumber.getDocument()).setDocumentFilter(new Filter(1, 65535));
		serverPanel.add(txtPortNumber);
		
		// add ssl control
		cbxSSL = new JCheckBox(MMCONF.UI_SSL.getMessage());
		cbxSSL.setFont(labelFont);
		cbxSSL.setBounds(20, 220 + offset, 150, 20);
		serverPanel.add(cbxSSL);
		// Ticking or clearing SSL enables or disables the certificate, key and password rows.
		cbxSSL.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				cbxToggleAction();
			}
		});
		
		lblCertificate = new JLabel(MMCONF.UI_CERTIFICATE_FILE.getMessage());
		lblCertificate.setFont(labelFont);
		lblCertificate.setBounds(38, 245 + offset, 130, 20);
		serverPanel.add(lblCertificate);

		txtCertificate = new JTextField();
		txtCertificate.setEditable(false);
		txtCertificate.setFont(labelFont);
		txtCertificate.setBounds(210, 245 + offset, 230, 20);
		serverPanel.add(txtCertificate);

		btnCertificate = new JButton(MMCONF.UI_BROWSE.getMessage());
		btnCertificate.setFont(labelFont);
		btnCertificate.setBounds(445, 245 + offset, 100, 20);
		btnCertificate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				// BrowseFile returns null when the dialog is cancelled, and setText(null) leaves
				// the field empty. Configure then treats that empty text as no file.
				txtCertificate.setText(BrowseFile());
			}
		});
		serverPanel.add(btnCertificate);

		lblRootCertificate = new JLabel(MMCONF.UI_ROOT_CERTIFICATE_FILE.getMessage());
		lblRootCertificate.setFont(labelFont);
		lblRootCertificate.setBounds(38, 270 + offset, 130, 20);
		serverPanel.add(lblRootCertificate);
		
		txtRootCertificate = new JTextField();
		txtRootCertificate.setEditable(false);
		txtRootCertificate.setFont(labelFont);
		txtRootCertificate.setBounds(210, 270 + offset, 230, 20);
		serverPanel.add(txtRootCertificate);
		
		btnRootCertificate = new JButton(MMCONF.UI_BROWSE.getMessage());
		btnRootCertificate.setFont(labelFont);
		btnRootCertificate.setBounds(445, 270 + offset, 100, 20);
		btnRootCertificate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				txtRootCertificate.setText(BrowseFile());
			}
		});
		serverPanel.add(btnRootCertificate);
		

		lblKeyFile = new JLabel(MMCONF.UI_KEY_FILE.getMessage());
		lblKeyFile.setFont(labelFont);
		lblKeyFile.setBounds(38, 295 + offset, 130, 20);
		serverPanel.add(lblKeyFile);
		
		txtKeyFile = new JTextField();
		txtKeyFile.setEditable(false);
		txtKeyFile.setFont(labelFont);
		txtKeyFile.setBounds(210, 295 + offset, 230, 20);
		serverPanel.add(txtKeyFile);
		
		btnKeyFile = new JButton(MMCONF.UI_BROWSE.getMessage());
		btnKeyFile.setFont(labelFont);
		btnKeyFile.setBounds(445, 295 + offset, 100, 20);
		btnKeyFile.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent arg0)
			{
				txtKeyFile.setText(BrowseFile());
			}
		});
		serverPanel.add(btnKeyFile);
		

		lblKeyPassword = new JLabel(MMCONF.UI_SSL_KEY_PASSWORD.getMessage());
		lblKeyPassword.setFont(labelFont);
		lblKeyPassword.setBounds(38, 320 + offset, 130, 20);
		serverPanel.add(lblKeyPassword);
		
		txtKeyPassword = new JPasswordField();
		txtKeyPassword.setEchoChar('*');
		txtKeyPassword.setFont(labelFont);
		txtKeyPassword.setBounds(210, 320 + offset, 230, 20);
		serverPanel.add(txtKeyPassword);
		
		// Runs last, because setDefaults calls cbxToggleAction, which touches every SSL component
		// created above.
		setDefaults();
	}

	private void setDefaults()
	{
		txtPortNumber.setText(String.valueOf(tomcat.getConnectorPort()));
		cbxSSL.setSelected(tomcat.isSslEnabled());
		txtMaxMemory.setText(String.valueOf(tomcat.getMaxMemory()));
		cbxMetadataHarvest.setSelected(tomcat.isMetadataHarvestingOnly());
		if(tomcat.isServiceAvailable())
			cbxEnableService.setSelected(tomcat.isServiceEnabled());
		txtDataDirectory.setText(tomcat.getDataDirectory().getAbsolutePath());
		
		// Called after cbxSSL is set from the server, so the SSL rows start enabled only when SSL
		// is already on.
		cbxToggleAction();
		// Fills the list once at startup. Later changes go through the Add and Remove handlers, so
		// the model mirrors the server's browse paths.
		initializeHarvestingPaths();
	}
	
	private void cbxToggleAction()
	{
		// JCheckBox returns a one-element array while selected and null otherwise, so a non-null
		// result means ticked.
		boolean selected = this.cbxSSL.getSelectedObjects() != null ? true : false;
		
		lblCertificate.setEnabled(selected);
		txtCertificate.setEnabled(selected);
		btnCertificate.setEnabled(selected);
		
		lblRootCertificate.setEnabled(selected);
		txtRootCertificate.setEnabled(selected);
		btnRootCertificate.setEnabled(selected);
		
		lblKeyFile.setEnabled(selected);
		txtKeyFile.setEnabled(selected);
		btnKeyFile.setEnabled(selected);
		
		lblKeyPassword.setEnabled(selected);
		// The password field is made read-only instead of disabled, so it keeps its normal look
		// while it cannot be edited.
		txtKeyPassword.setEditable(selected);
	}
	
	private void initializeHarvestingPaths()
	{
		// A server with no browse-path list leaves the model empty rather than failing in the
		// loop.
		if(tomcat.getBrowsePaths() != null)
		{
			for(File browseDir : tomcat.getBrowsePaths())
				mdlHarvestingPaths.addElement(browseDir.getAbsolutePath());
		}
	}
	
	@Override
	public void Configure()
	{		
		// Port and memory are parsed first. Empty or non-numeric text such as "" or "8o80" makes
		// parseInt throw, so nothing after that point is set and save is not reached.
		try
		{
			int port = Integer.parseInt(txtPortNumber.getText());
			tomcat.setConnectorPort(port);
			
			// If this parse fails, the port has already been set on the server object, but save
			// never runs.
			int maxMemory = Integer.parseInt(txtMaxMemory.getText());
			tomcat.setMaxMemory(maxMemory);
		
			if(cbxSSL.getSelectedObjects() != null)
			{
				tomcat.setSslEnabled(true);

				File certFile = null;
				// Empty text becomes a null File, so a cleared field passes null to the server
				// instead of a file with an empty path.
				if(txtCertificate.getText() != null && !txtCertificate.getText().isEmpty())
					certFile = new File(txtCertificate.getText());
				tomcat.setCertFile(certFile);
				
				File chainFile = null;
				if(txtRootCertificate.getText() != null && !txtRootCertificate.getText().isEmpty())
					chainFile = new File(txtRootCertificate.getText());
				tomcat.setChainFile(chainFile);

				File keyFile = null;
				if(txtKeyFile.getText() != null && !txtKeyFile.getText().isEmpty())
					keyFile = new File(txtKeyFile.getText());
				tomcat.setKeyFile(keyFile);
						
				// getPassword returns a char array, which is turned into a String for the server.
				tomcat.setKeyPassowrd(String.valueOf(txtKeyPassword.getPassword()));
			}
			else
				tomcat.setSslEnabled(false);

			tomcat.setMetadataHarvestingOnly(cbxMetadataHarvest.getSelectedObjects() != null ? true : false);
			
			// Same guard used where the checkbox is created, because cbxEnableService is null when
			// the service is unavailable.
			if(tomcat.isServiceAvailable())
				tomcat.setServiceEnabled(cbxEnableService.getSelectedObjects() != null ? true : false);

			// save runs only after every setter has succeeded. Any exception from parsing, the
			// setters or save falls to the catch below.
			tomcat.save();

			ConfigUI.showSuccessConfirmation();
			
		}
		catch(Exception ex)
		{
			// The exception is logged first, so the failure dialog can refer the user to the log.
			ConfigLog.logException(ex);
			ConfigUI.showFailureWithLogDetails();
		}
	}
	
	/**
	 * Returns the chosen file's absolute path, or null on cancel. The mode is reset each time
	 * because BrowseDirectory shares this chooser.
	 */
	private String BrowseFile()
	{
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if(fileChooser.showOpenDialog(this.getDisplayComponent()) == JFileChooser.APPROVE_OPTION)
			return fileChooser.getSelectedFile().getAbsolutePath();
		
		return null;
	}
	
	/**
	 * Returns the chosen directory as a File, or null on cancel, so callers test for null before
	 * updating the server.
	 */
	private File BrowseDirectory()
	{
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if(fileChooser.showOpenDialog(this.getDisplayComponent()) == JFileChooser.APPROVE_OPTION)
			return fileChooser.getSelectedFile();
		
		return null;
	}
		
	private JPanel serverPanel;
	private JFileChooser fileChooser;	
	
	private JCheckBox cbxEnableService;
	
	private JLabel lblHarvestingPaths;
	/**
	 * Backing model for lstHarvestingPaths, holding absolute path strings rather than File
	 * objects.
	 */
	private DefaultListModel<String> mdlHarvestingPaths;
	private JList<String> lstHarvestingPaths;
	private JScrollPane scrlHarvestingPaths;
	private JButton btnHarvestingPathsAdd;
	private JButton btnHarvestingPathsRemove;
	
	private JCheckBox cbxMetadataHarvest;

	private JLabel lblDataDirectory;
	private JTextField txtDataDirectory;
	private JButton btnDataDirectory;
	
	private JLabel lblMaxMemory;
	private JTextField txtMaxMemory;
	private JLabel lblMb;
	
	private JLabel lblPort;
	private JTextField txtPortNumber;
	
	private JCheckBox cbxSSL;
	
	private JLabel lblCertificate;
	private JTextField txtCertificate;
	private JButton btnCertificate;

	private JLabel lblRootCertificate;
	private JTextField txtRootCertificate;
	private JButton btnRootCertificate;

	private JLabel lblKeyFile;
	private JTextField txtKeyFile;
	private JButton btnKeyFile;
	
	private JLabel lblKeyPassword;
	private JPasswordField txtKeyPassword;
	
	/**
	 * Read by the anonymous listeners and by every method. It is set once in the constructor.
	 */
	TomcatServer tomcat;
}
