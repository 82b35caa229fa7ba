/*
 * Modal dialog that tells the user a job was submitted and offers to open job management. It is
 * shown from its constructor, so the caller blocks until it is dismissed. The open button calls
 * JobManagementDDI.displayJobManagementPanel, filtered by schedule ID when that ID is not
 * negative. Every way of closing it (open button, cancel button, window close) first runs
 * checkDialogDisplay. If the checkbox is ticked, that call creates an empty flag file in the user
 * config directory. shouldDisplayDialog returns false once that file exists, so callers can skip
 * the dialog.
 */
package com.ibm.tpc.gui.jobmanagement;

import com.ibm.tpc.gui.common.GuiConfig;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class JobManagementNotificationDialog extends JDialog implements ActionListener, WindowListener
{
	private static final long serialVersionUID = 4468016576224012484L;

	public final static String FLAG_FILE = "noJobMgmtNofificationDialogDisplay";
	private static final String OPEN_JOBMANAGEMENT = "OPEN_JM";
	
	/**
	 * Both labels are built once, when the class loads, so their localized strings are read at
	 * that time and shared by every dialog instance.
	 */
	private static final JLabel openJobManagement = new JLabel("<html><table width='400'>"
			+ GuiUtil.getString("JSG0192L") + "<br>" + "</table></html>");
	
	private static final JLabel openJobManagementFromWizard = new JLabel("<html><table width='400'>"
			+ GuiUtil.getString("AUTOCONFIG_PROBE_SUBMITTED") + "<br>" + "</table></html>");
	
	private int scheduleID = -1;
	private GridBagPanel hidePanel = null;
	private JCheckBox hideChkBox = null;

	public JobManagementNotificationDialog(JFrame frame, String title, int scheduleID, boolean isLaunchFromWizard)
	{
		super(frame, title);
		this.scheduleID = scheduleID;
		// The window close button does nothing by default; windowClosing below writes the flag
		// when needed and disposes the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setModal(true);
		this.addWindowListener(this);
		this.getContentPane().add(buildPanel(isLaunchFromWizard), BorderLayout.CENTER);
		this.pack();
		GuiUtil.centerDialog(this);
		// Because the dialog is modal, this call returns only after dispose, so the constructor
		// does not return until the user has closed it.
		setVisible(true);
	}

	public JobManagementNotificationDialog(JFrame frame, String title, int scheduleID)
	{
		this(frame, title, scheduleID, false);
	}
	
	public void actionPerformed (ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// The cancel button sets no action command, so its command is its label text and it
		// reaches only the flag check and dispose.
		if (cmd != null && cmd.equals(OPEN_JOBMANAGEMENT))
		{
			openJobManagement();
		}
		checkDialogDisplay();			
		this.dispose();
	}
	
	private void openJobManagement()
	{
		// A negative schedule ID, such as the default -1, opens the panel with no launch context,
		// meaning no filter.
		if (this.scheduleID < 0) {
        	JobManagementDDI.displayJobManagementPanel(null);
        } else {
        	JobManagementDDI.displayJobManagementPanel(new JobManagementLaunchContext(this.scheduleID));
        }
	}
		
	public void windowClosing(WindowEvent e)
	{
		checkDialogDisplay();
		this.dispose();
	}
	
	private void checkDialogDisplay()
	{
		// The flag is written on close, not when the box is ticked, so unticking before closing
		// leaves no file.
		if (getHideChkBox().isSelected())
		{
			String configdir = GuiConfig.getUserConfigDir().toString();
			GuiConfig.mkDirectory(configdir);
			File flagFile = new File(configdir + File.separator + FLAG_FILE);
			try
			{
				// If the file already exists this returns false and nothing changes; an
				// IOException is only printed and the dialog still closes.
				flagFile.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	private JPanel buildPanel(boolean isLaunchFromWizard)
	{
		GridBagPanel mainPanel = new GridBagPanel();

		if (isLaunchFromWizard)
		{
			mainPanel.add(openJobManagementFromWizard, GridBagConstraints.WEST, GridBagConstraints.BOTH);	
		}
		else
		{
			mainPanel.add(openJobManagement, GridBagConstraints.WEST, GridBagConstraints.BOTH);
		}
		mainPanel.newRow();
		
		
		JButton btnJM = new JButton(GuiUtil.getString("JSG0194L"));
		btnJM.setActionCommand(OPEN_JOBMANAGEMENT);
		btnJM.addActionListener(this);
		mainPanel.add(btnJM, GridBagConstraints.WEST, GridBagConstraints.NONE);
		
		mainPanel.newRow();
		hidePanel = getHidePanel();
		mainPanel.add(hidePanel, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
		mainPanel.newRow();
		
		return mainPanel;
	}	
	
	private GridBagPanel getHidePanel()
	{
		// Built lazily so the checkbox and the cancel button exist together, whichever of
		// buildPanel or getHideChkBox asks first.
		if (hidePanel == null)
		{
			this.hideChkBox = new JCheckBox(GuiUtil.getString("CONFIG_LAUNCHPAD_CHECKBOX_DESCRIPTION"));
			
			JButton btnCancel = new JButton(GuiUtil.getString("JSG0190L"));
			btnCancel.addActionListener(this);
			
			hidePanel = new GridBagPanel(new Insets(0,0,0,0));
			hidePanel.add(hideChkBox, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL);
			hidePanel.add(btnCancel, GridBagConstraints.EAST, GridBagConstraints.NONE);
			
		}
		return hidePanel;
	}

	private JCheckBox getHideChkBox()
	{
		// hide panel must be inited first to avoid null pointer
		getHidePanel();
		return hideChkBox;
	}

	
	/**
	 * The config directory is created if absent; the dialog should be shown only while the flag
	 * file is missing.
	 */
	public static boolean shouldDisplayDialog()
	{
		String configdir = GuiConfig.getUserConfigDir().toString();
		GuiConfig.mkDirectory(configdir);
		File runfile = new File(configdir + File.separator + FLAG_FILE);
		if (!runfile.exists())
		{
			return true;
		}
		return false;
	}
	
    /**
     * Standalone demo that opens an empty frame and the dialog with schedule ID -1.
     */
    public static void main(String[] args)
    {    
        try 
        {
            // Use the system look and feel
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
            JFrame frame = new JFrame("FrameDemo");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            
            new JobManagementNotificationDialog (frame, GuiUtil.getString("JSG0191T"), -1);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace(System.out);
        }

    }

	/**
	 * The remaining WindowListener methods need no action.
	 */
	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
}
