/*
 * Sets up JavaHelp for the GUI. The constructor loads the getting-started help set from the
 * classpath under the help root. It wraps that set in a HelpBrokerTS and binds the help key on the
 * main frame's root pane to the welcome topic, so GuiMain.pGuiMain must already exist. The help
 * set and broker are static and shared; setHelpID, getDisplayHelpFromSource and isValidID do
 * nothing, return null or return false until a set has loaded. createMenu adds five items: the
 * contents-help item goes straight to the broker, and the other four come back to actionPerformed.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.common.ElementManagerManager;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class Help implements ActionListener 
{

	/** The HelpSet. */
	private static HelpSet rootHelpSet = null;
	
	/** The HelpBroker. */
	private static HelpBrokerTS helpBroker = null;
	
	/** HELP constants */
	private static final String HELP_ROOT_DIR = "com/syrerio/itsrm/gui/help/";
	private static final String helpSetNameGettingStarted = "getting_started/gettingstarted_helpset.hs";
	public static final String defaultHelp = "welcome_htm";
	public static final String helpDirText = MessageLog.getMessageNoID("GUI0073L");
	public static final String helpCSText = MessageLog.getMessageNoID("GUI0075L");
	public static final String helpAboutText = MessageLog.getMessageNoID("GUI0074L");
	public static final String suppProdText = MessageLog.getMessageNoID("GUI0086L");
	public static final String infoCenterText = MessageLog.getMessageNoID("GUI0085L");
	
    private JMenuItem helpDir = new JMenuItem();
    private JMenuItem helpCS = new JMenuItem();
    private JMenuItem about = new JMenuItem();
    private JMenuItem suppProd = new JMenuItem();
    private JMenuItem infoCenter = new JMenuItem();

	public Help() { 
		// Initialize.
    	buildHelpRoot(helpSetNameGettingStarted);
	}

	/**
	 * Returns a URL only when the file is found on the classpath; otherwise the RuntimeException
	 * is caught by newHelpSet's general Exception handler.
	 */
	private URL findHelpSet(String helpSetName) {
		URL url = HelpSet.findHelpSet( Help.class.getClassLoader(), HELP_ROOT_DIR + helpSetName );
		if ( url == null )
			throw new RuntimeException("Help Set " + HELP_ROOT_DIR + helpSetName + " not found");
		return url;
	}
	
	/**
	 * Returns null after any of the caught failures, in which case buildHelpRoot leaves the broker
	 * unset.
	 */
	private HelpSet newHelpSet(String helpSetName) {
		HelpSet helpSet = null;
		try 
		{
			helpSet = new HelpSet( Help.class.getClassLoader(), findHelpSet(helpSetName) );
		} 
		catch( HelpSetException ee ) 
		{
			System.out.println("Help Set "+helpSetName+" could not be loaded.");
			ee.printStackTrace();
		}
		catch (ExceptionInInitializerError ex) 
		{
			System.err.println("initialization error:");
			ex.getException().printStackTrace();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return helpSet;
	}

	// call buildHelpRoot to get the root helpset built before the GUI is ready, get the menus accessable.
	private void buildHelpRoot(String helpSetName) {
		// Static, so each new Help replaces the help set and broker for the whole GUI.
		rootHelpSet = newHelpSet(helpSetName);
		if ( rootHelpSet != null ) {
			helpBroker = new HelpBrokerTS(rootHelpSet);
			helpBroker.enableHelpKey(GuiMain.pGuiMain.getRootPane(), defaultHelp, null);
		}
	}
	
	// Create the menu item for Help.
    protected void createMenu(JMenu helpMenu)
    {
        helpMenu.add(helpDir);
		helpDir.setText(helpDirText);
        helpDir.addActionListener(this);
        GuiUtil.setAccessible(helpDir, helpDirText, helpDirText);
        helpMenu.add( helpCS );
		helpCS.setText(MessageLog.getMessageNoID("GUI0075L"));
		// The broker itself is the listener, so F1 or this item runs HelpBrokerTS.actionPerformed,
		// which picks a topic from the current view.
		helpCS.addActionListener(helpBroker); 
        helpCS.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        GuiUtil.setAccessible(helpCS, helpCSText, helpCSText);
		helpMenu.add(infoCenter);
		infoCenter.setText(MessageLog.getMessageNoID("GUI0085L"));
		infoCenter.addActionListener(this);
		GuiUtil.setAccessible(infoCenter, infoCenterText, infoCenterText);
		helpMenu.add(suppProd);
		suppProd.setText(MessageLog.getMessageNoID("GUI0086L"));
		suppProd.addActionListener(this);
		GuiUtil.setAccessible(suppProd, suppProdText, suppProdText);
		helpMenu.add(about);
        about.setText(MessageLog.getMessageNoID("GUI0074L"));
        about.addActionListener(this);
        GuiUtil.setAccessible(about, helpAboutText, helpAboutText);
    }

	/**
	 * The directory item opens the broker at the welcome topic and About opens its own window. The
	 * support and information-center items each launch, through ElementManagerManager, whatever
	 * the given message text names.
	 */
	public void actionPerformed( ActionEvent event )
	{
		Object source = event.getSource();
		if ( source == helpDir)
		{
			helpBroker.setCurrentID(defaultHelp);
			helpBroker.setDisplayed(true);
		}
		else
			if (source == about)
				new About();
		 else if (source == suppProd)
	        {
				ElementManagerManager e = ElementManagerManager.getInstance();
				e.doLaunch(MessageLog.getMessageNoID("GUI0096T"));
	        }
	        else if (source == infoCenter)
	        {
				ElementManagerManager e = ElementManagerManager.getInstance();
				e.doLaunch(MessageLog.getMessageNoID("GUI0094T"));
	        }
    }

	// Register a help ID for the component with the help broker.
	public static void setHelpID(Component comp, String helpID)
	{
		// Without a loaded broker the component simply gets no help ID.
		if ( helpBroker != null )
			helpBroker.enableHelp(comp, helpID, rootHelpSet);
	}
	
	public static ActionListener getDisplayHelpFromSource() 
	{
		ActionListener al = null;
		if ( helpBroker != null )
			al = helpBroker.getDisplayHelpFromSource();
		return al;
	}

	// find if the id is valid.
	public static boolean isValidID(String helpID) {
		boolean result = false;
		// Checks the ID against the help set's combined map; false when no set is loaded.
		if ( rootHelpSet != null )
			result = rootHelpSet.getCombinedMap().isValidID(helpID, rootHelpSet);
		return result;
	}

}
