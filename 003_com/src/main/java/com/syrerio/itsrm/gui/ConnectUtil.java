package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.gui.dashboard.DashInitialize;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Class for utility methods used for connecting to the server.
 *
 */
public class ConnectUtil {

	private static final String ERROR_TITLE = MessageLog.getMessageNoID("GUI0017M");
	private static final String SERV_FORMAT_ERROR = MessageLog.getMessageNoID("GUI0035M") + " "; //$NON-NLS-1$

	/**
	 * Perform tasks required following connection and login to the server. Checks the version
	 * of the server and the licenses, displays the user id, sets the look-and-feel, and 
	 * displays the Dashboard.
	 */
	public static void postLoginActions() {
		// Skips everything below if the server version check returns 97 or the licence check
		// returns more than 4.
		if (	(GuiClient.checkServerVersion("5.2.4") != 97)
				&&
				(GuiClient.checkLicence() <= 4)
			) {
			GuiMain.userName = TokenVault.getInstance().getUserId();
			GuiMain.splitPane.repaint();
			GuiMain.pBaseTree.newTree();
			GuiMain.setServer(GuiClient.serverStatusResp.serverName);
	
			// Set the look and feel based on the preferences
			String currentLaf = UIManager.getLookAndFeel().getClass().getName();
			if (!GuiMain.prefs.lookAndFeel.equals(currentLaf)) {
				if (!GuiMain.prefs.lookAndFeel.equals("System")) { //$NON-NLS-1$
					// Off Windows hosts a GTK preference is replaced by the current look-and-feel,
					// which is then reapplied.
					if ((!GuiMain.winHost) 
							&& (GuiMain.prefs.lookAndFeel.equalsIgnoreCase("com.sun.java.swing.plaf.gtk.GTKLookAndFeel"))) { //$NON-NLS-1$
						System.out.println("Setting L&F to current"); //$NON-NLS-1$
						GuiMain.prefs.lookAndFeel = currentLaf;
					}
					GuiMain.pGuiMain.setLookAndFeel(GuiMain.prefs.lookAndFeel);				
				}
				GuiMain.pGuiMain.setLAFbutton();			
				
			}
	
	
			// The dashboard is built only once per session.
			if (GuiMain.dashTotalsRow == null) {					
				 new DashInitialize();
			}
			new CheckLicense();
			// Show the AutoConfig wizard button only to admin users
			if (GuiMain.autoConfigWizardButton != null  && GuiMain.enableDeviceManagement) {
				if (GuiMain.capabilities.isAnyAdmin())
					GuiMain.autoConfigWizardButton.setVisible(true);
				else
					GuiMain.autoConfigWizardButton.setVisible(false);
			}
			if (GuiMain.perspectiveButton != null)
				GuiMain.perspectiveButton.setEnabled(true);
			if (GuiMain.jobManagementButton != null)
				GuiMain.jobManagementButton.setEnabled(true);
		}
	}

	/** 
	 * Parse the server:port combo on the login screen.
	 * 
	 * @return true if successful
	 */
	public static boolean parseServer(String sport) {
		boolean ok = false;
		URL url = null;

		try {
			// The scheme only lets URL split host and port; a missing port gives -1 and fails the
			// check below.
			url = new URL("http://" + sport); //$NON-NLS-1$
			String host = url.getHost();
			int port = url.getPort();
			if ((host != null && host.trim().length() > 0) && port > 0) {
				GuiClient.server = host;
				GuiClient.port = port;
				ok = true;
			}
		}
		catch (MalformedURLException x) {
		}

		// Empty input fails quietly without a dialog and leaves the server and port unchanged.
		if (!ok && sport != null && !sport.equals("")) { //$NON-NLS-1$
			GuiClient.server = null;
			GuiClient.port = 0;
			JOptionPane.showMessageDialog(null, SERV_FORMAT_ERROR + sport, ERROR_TITLE, JOptionPane.ERROR_MESSAGE);
		}

		return ok;
	}

	/**
	 * Creates a JOptionPane that will word-wrap long messages at the specified number of characters by line.
	 * 
	 * @param maxCharactersPerLineCount the maximum number of characters per line before wrapping
	 * @return JOptionPane the newly-created JOptionPane
	 */
	public static JOptionPane getWordWrappedOptionPane(final int maxCharactersPerLineCount) {
	class WordWrappedOptionPane extends JOptionPane {
		  private static final long serialVersionUID = -3060886782740269395L;
		/** the maximum character number after which a new line character is added */
		  int maxCharactersPerLineCount;
		  
		  WordWrappedOptionPane(int maxCharactersPerLineCount) {
		      this.maxCharactersPerLineCount = maxCharactersPerLineCount;
		  }
		  
		  @Override
		  public int getMaxCharactersPerLineCount() {
		      return maxCharactersPerLineCount;
		  }
		}
		
		return new WordWrappedOptionPane(maxCharactersPerLineCount);
	}

}
