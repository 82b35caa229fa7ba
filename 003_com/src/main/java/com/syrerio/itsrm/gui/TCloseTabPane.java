package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.plaf.TabbedPaneUI;

/**
* A JTabbedPane that allows the user to close tabs, except for tabs specified not to be closed.
* Tabs not to be closed must be one of two types: 
* 1. a single tab in a JTabbedPane
* 2. if there are multiple tabs in a JTabbedPane, the first tab is always kept open.
* 
* A tab is closed by right clicking the mouse on the tab and selecting the close item from the popup menu.
*/
public class TCloseTabPane extends JTabbedPane implements TabCloseListener {
    
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n" +
        "5698-SRM\n" +
        "(C)Copyright Example Vendor 2000, 2003, 2004, 2005 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Array to set whether or not a tab is to be kept open.  Tabs to be kept open should have a "true"
     * at the same array index as their tab index.
     */
    public Vector keepOpenList;
    
    public Vector tabListenerList;
	/**
	 *  Right-click listener 
	 */
    private Mouser mouser;
    
    /**
     * This JTabbedPane 
     */
    private TCloseTabPane tabPanel;
    
    /**
     * If the mouse click is on a tab, this index will identify the tab.
     */
    private int mouseIndex = 0;
    
    /**
     * Uses the default constructor.
     * @see javax.swing.JTabbedPane#JTabbedPane()
     */
    public TCloseTabPane() {
        setupTabs();
    }

    /**
     * Uses the overridden constructor.
     * @see javax.swing.JTabbedPane#JTabbedPane(int)
     */
    public TCloseTabPane(int tabPlacement) {
        super(tabPlacement);
        setupTabs();
    }
    
    /**
     * Uses the overridden constructor.
     * @see javax.swing.JTabbedPane#JTabbedPane(int, int)
     */
    public TCloseTabPane(int tabPlacement, int tabLayoutPolicy) {
        super(tabPlacement, tabLayoutPolicy);
        setupTabs();
    }
    
    /**
     * Common setup code for all constructors.
     */
    private void setupTabs() {
        setFont(BaseTree.boldFont);
        keepOpenList = new Vector();
        tabListenerList = new Vector();
        addMouser();
    }
    
    /**
     * Update keepOpenList such that a new tab can be kept open or closed.
     * @param canClose false if the new tab is to be kept open.
     */
    private void addToKeepOpenList(boolean canClose) {
        // Runs after super.addTab, so the count already includes the new tab; the first tab (count
        // 1) is always kept open whatever canClose says.
        int numTabs = getTabCount();
        if (numTabs == 1) {
            // Entries are the inverse of "can close": true means keep open, and the index matches
            // the tab index.
            keepOpenList.add(new Boolean(true));
        } else if (numTabs > 1) {
            if (canClose == false)
                keepOpenList.add(new Boolean(true));
            else
                keepOpenList.add(new Boolean(false));
        }
    }
    
	/**
	 *  Add a MouseListener to this panel to sense a right-click on a particular tab. 
	 */
    private void addMouser() {
        mouser = new Mouser(this);
        this.addMouseListener(mouser);
    }
    
    /**
     * Adds a closable tab that uses this pane as its close listener.
     * @see javax.swing.JTabbedPane#addTab(java.lang.String,java.awt.Component)
     */
    public void addTab(String title, Component component, String toolTip) {
        super.addTab(title, null, component, toolTip);
        addToKeepOpenList(true);
        // keepOpenList and tabListenerList must stay the same length as the tab count, since both
        // are indexed by tab index.
        tabListenerList.add(this);
    }
    
    /**
     * Adds a tab that may or may not be closed.
     * @see javax.swing.JTabbedPane#addTab(java.lang.String,java.awt.Component)
     * @param keepClose Set to True if this tab is not to be kept open while other tabs are closed.
     */
    public void addTab(String title, Component component, String toolTip, boolean keepClose) {
        // Despite its name, keepClose is passed on as canClose: true lets the tab be closed.
        super.addTab(title, null, component, toolTip);
        addToKeepOpenList(keepClose);
        tabListenerList.add(this);
    }
    
    /**
     * Adds a tab that may or may not be closed, together with a tabCloseListener.
     * @see javax.swing.JTabbedPane#addTab(java.lang.String,java.awt.Component)
     * @param keepClose Set to True if this tab is not to be kept open while other tabs are closed.
     */
    public void addTab(String title, Component component, String toolTip, boolean keepClose, TabCloseListener listener) {
        super.addTab(title, null, component, toolTip);
        addToKeepOpenList(keepClose);
        // A null listener is allowed; closing such a tab removes it with no callback.
        tabListenerList.add(listener);    
    }
    
    /**
     * Right-click mouse handler class for the JTabbedPane.
     *
     */
    private class Mouser extends MouseAdapter implements ActionListener {
        TCloseTabPane tabPanel;
        
        public Mouser(TCloseTabPane tabPanel) {
            this.tabPanel = tabPanel;
        }
        
        // See if popup menu was requested, depending on the platform
        public void mousePressed(MouseEvent e) {
            checkPopup(e);
        }
        
        public void mouseReleased(MouseEvent e) {
            checkPopup(e);
        }
        
        // Create the popup menu.
        private void checkPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                int x = e.getX();
                int y = e.getY();
                
                TabbedPaneUI tpui = TCloseTabPane.this.getUI();
                mouseIndex = tpui.tabForCoordinate(tabPanel, x, y);
                // Index 0 (the first tab) and -1 (no tab under the click) never get a close menu.
                if (mouseIndex > 0) {
                    Boolean tabCanClose = (Boolean) keepOpenList.elementAt(mouseIndex);
                    // Auto-unboxing; a false entry means the tab may be closed.
                    if (tabCanClose == false) {
                        JPopupMenu popup = new JPopupMenu();
                        JMenuItem menuItem = popup.add(MessageLog.getMessageNoID("GUI5008L"));
                        menuItem.setActionCommand("CloseTab");
                        menuItem.addActionListener(this);
                        popup.show(tabPanel, x, y);
                    }
                }
            }
        }
        
        public void actionPerformed(ActionEvent e) {
            // Reference comparison works here only because both sides are the same string literal
            // set at setActionCommand.
            if (e.getActionCommand() == "CloseTab") {
            	boolean bClose = false;
            	
            	// mouseIndex is the tab under the last popup trigger, so it is read here before
            	// any other right-click changes it.
            	TabCloseListener l = (TabCloseListener)tabListenerList.get(mouseIndex);
            	if (l != null)
            		bClose = l.closeTab(mouseIndex);
            	else
            		bClose = true;
            	
            	if (bClose) {
	                // The tab and both parallel lists are removed at the same index to keep them
	                // aligned.
	                tabPanel.removeTabAt(mouseIndex);
	                tabListenerList.remove(mouseIndex);
	                keepOpenList.remove(mouseIndex);
            	}
            }
        }
    }

	/**
	 * Replaces the listener for an existing tab; index must be within the current tab count.
	 */
	public void addTabCloseListener(TabCloseListener l, int index) {
		tabListenerList.set(index, l);
	}

	public boolean closeTab(int tab) {
		removeTabAt(tab);
		// Uses mouseIndex, not tab, so it matches the tab removed above only when called from the
		// popup action.
		tabListenerList.remove(mouseIndex);
        keepOpenList.remove(mouseIndex);
        // Returns false so the caller does not remove the same tab a second time.
        return false;	}
}
