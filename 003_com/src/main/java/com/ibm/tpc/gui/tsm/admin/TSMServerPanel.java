/*
 * Hosts a tab pane whose first tab lists TSM servers and cannot be closed, and whose later tabs
 * each show one server's details, closeable as the caller chooses. getComponent must run first,
 * because it creates the tab pane and the list panel that showDetails, closeTab and refreshPanel
 * rely on. showDetails reuses a tab with a matching title, or else builds a detail panel and keeps
 * it in cAllTabs until closeTab removes it. When the tab pane gains focus, the owning DDI is
 * redisplayed.
 */
package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.tsm.common.model.GUITSMServerDetail;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;
import com.syrerio.itsrm.gui.TabCloseListener;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TSMServerPanel extends JPanel implements FocusListener, TabCloseListener {

	private static final String TSM_SERVERS = GuiUtil.getString("TSM_MGR_TSM_SERVERS");

	public  TSMServerListPanel              cListPanel   = null;
	public  TCloseTabPane                   cTabs        = null;
	public  TSMServerDetailsPanel           cDetailsPanel= null;
	private TSMServerDDI					cDDI         = null;
	private Vector                          cAllTabs     = new Vector();
	
	public TSMServerPanel(TSMServerDDI pDDI) {
		cDDI = pDDI;
	}
	
    public JComponent getComponent() {
    	setLayout(new BorderLayout());
		cTabs = new TCloseTabPane(JTabbedPane.TOP);
		cTabs.setFont(BaseTree.boldFont);
		cTabs.addFocusListener(this);
		cListPanel = new TSMServerListPanel(cDDI);
		
		cTabs.addTab(TSM_SERVERS, cListPanel.getComponent(), TSM_SERVERS, false);
		
		add(cTabs, BorderLayout.CENTER);
        return this;
    }
    
    public void showDetails(GUITSMServerDetail pServer, boolean closeable) {
    	if (pServer != null) {
	        // see if we are to return to an already opened detail tab
	        // determine the tabTitle
	    	boolean mTabExists = false;
	        // The title acts as the lookup key, so two servers with the same name share one detail
	        // tab.
	        String mTabTitle = String.valueOf(pServer.getName()+" "+GuiUtil.getString("TSM_SERVTAB_DETAIL_LABEL"));
	        // loop through all tabs and see if we have already that tab
	        for (int i=0; i<cTabs.getTabCount(); i++) {
	        	// The loop does not stop at a match, so if several tabs match, the last one stays
	        	// selected.
	        	if (cTabs.getTitleAt(i).equals(mTabTitle)) {
	        		cTabs.setSelectedComponent( cTabs.getComponent(i) );
	        		mTabExists = true;
	        	}
	        }
	        
	        if ( !mTabExists ) {
	        	// build the detail panel on the fly
	            TSMServerDetailsPanel mDetailPanel = new TSMServerDetailsPanel(pServer, cDDI);
	            // add this panel into tab and show it
	            cTabs.addTab(mTabTitle, mDetailPanel.getComponent(), mTabTitle, closeable, this);
	            cTabs.setSelectedComponent(mDetailPanel);
				// and remember the content panel
				cAllTabs.addElement( mDetailPanel );
	        }
    	}
    }
    
    public boolean closeTab(int tabIndex) {
    	
		// The cast relies on only detail tabs being closeable, since the list tab is added with
		// closeable false; returning true lets the tab close.
		TSMServerDetailsPanel mSelectedPanel = (TSMServerDetailsPanel) cTabs.getComponentAt(tabIndex);			
		mSelectedPanel.changesPending(true);
		cAllTabs.removeElement(mSelectedPanel);
		
		return true;
	}
	
    public void refreshPanel() {
    	if (cListPanel != null) {
    		cListPanel.buildTable();
    	}
    }
    
	public void focusGained(FocusEvent event) {
		  cDDI.reDisplay();
	}

	public void focusLost(FocusEvent event) {
	}
}
