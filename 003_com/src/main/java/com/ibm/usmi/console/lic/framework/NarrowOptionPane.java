/*
 * Shows modal option dialogs whose layout direction follows the browser locale, all parented to
 * one hidden, iconified frame built when the class loads. The static show methods each build a
 * pane and hand it to showDialog. That method retitles the shared frame and blocks until the user
 * closes the dialog. Callers then read the choice from the pane. On OS type 1 the frame is
 * disposed one second after each dialog closes.
 */
package com.ibm.usmi.console.lic.framework;

import java.awt.ComponentOrientation;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Extension of JOptionPane that shows its dialogs over a shared, iconified
 * parent frame with custom window title contents
 */
public class NarrowOptionPane extends JOptionPane {

	/**
	 * JOptionPane's UI reads getMaxCharactersPerLineCount to wrap long string messages, so
	 * messages wrap at 120 characters instead of never.
	 */
	protected final int maxCharactersPerLineCount = 120;
	
	/**
	 * Shared by every dialog this class shows; each showDialog call overwrites its title.
	 */
	private static JFrame m_parent = null;
	
	private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright Example Corp. 2007";
	
    static {
    	m_parent = new JFrame();
		m_parent.setIconImage(new ImageIcon(NarrowOptionPane.class.getResource("/com/ibm/usmi/console/lic/framework/images/lic_16.gif")).getImage());
		// OR-ing the flag keeps any other state bits while minimizing the frame.
		m_parent.setExtendedState(m_parent.getExtendedState() | JFrame.ICONIFIED);
    }
    
    public NarrowOptionPane(Object message, Icon icon, Object[] options) {
        super(message, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, icon,
            options);
		// A right-to-left browser locale mirrors the pane's layout, putting buttons and icon on
		// the opposite side.
		applyComponentOrientation(ComponentOrientation
	    		.getOrientation(LicUtils.getBrowserLocale()));
    }

    public NarrowOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options) {
        super(message, messageType, optionType, icon, options);
		applyComponentOrientation(ComponentOrientation
	    		.getOrientation(LicUtils.getBrowserLocale()));
    }

    public NarrowOptionPane(Object message, int messageType) {
        super(message, messageType);
		applyComponentOrientation(ComponentOrientation
	    		.getOrientation(LicUtils.getBrowserLocale()));
    }

    public NarrowOptionPane(Object message, int messageType, int optionType, Icon icon) {
        super(message, messageType, optionType, icon);
		applyComponentOrientation(ComponentOrientation
	    		.getOrientation(LicUtils.getBrowserLocale()));
    }
    
    public int getMaxCharactersPerLineCount()
    {
        return maxCharactersPerLineCount;
    }
        
    public static void showErrorDialog(Object msg, String title) {
        NarrowOptionPane pane = new NarrowOptionPane(msg, JOptionPane.ERROR_MESSAGE);
        showDialog(pane,msg,title);
    }
    
    public static void showWarningDialog(Object msg, String title) {
        NarrowOptionPane pane = new NarrowOptionPane(msg, JOptionPane.WARNING_MESSAGE);
        showDialog(pane,msg,title);
    }
    
    public static Object showOptionDialog(Object msg, String title, int messageType, Object[] options) {
        NarrowOptionPane pane = new NarrowOptionPane(msg, messageType,
        		JOptionPane.YES_NO_OPTION, null, options);
        showDialog(pane,msg,title);
        // This is the option object the user picked from options, or null if the window was closed
        // without a choice.
        Object retVal = pane.getValue();
        return retVal;
    }
    
    public static int showQuestionDialog(Object msg, String title) {
        NarrowOptionPane pane = new NarrowOptionPane(msg, JOptionPane.QUESTION_MESSAGE,
        		JOptionPane.YES_NO_OPTION, null);
        showDialog(pane,msg,title);
        Object retValObj = pane.getValue();
        // With YES_NO_OPTION and no custom options, getValue yields Integer 0 for Yes or 1 for No.
        // Closing the window gives null, so the result falls to -1.
        int userChoice = -1;
        if((retValObj != null) && (retValObj instanceof Integer)) {
        	userChoice = ((Integer)retValObj).intValue();
        }
        return userChoice;
}    

    private static void showDialog(NarrowOptionPane pane, Object msg, String title) {
        // The frame is titled too, so its iconified window shows the same text as the dialog.
        m_parent.setTitle(title);
        pane.setMessage(msg);
        // createDialog returns a modal dialog, so setVisible below blocks until an option is
        // chosen or the window closes.
        JDialog dialog = pane.createDialog(m_parent, title);
        dialog.setResizable(false);
        dialog.pack();
        dialog.setVisible(true);
        if(LicUtils.getOSType() == 1) {
        	// Release the hidden parent frame shortly after the dialog closes
        	TimerTask timerTask=new TimerTask() {
        	public void run() {
        	m_parent.dispose();
        	cancel();
        		}
        	};   	
        	// First create a timer object 
        	Timer timer=new Timer(); 
        	// Schedule execution of TimerTask after delay specified 
        	timer.schedule(timerTask,1000); 
        }
    }

}
