/*
 * Wraps the cartridges list panel in a tab pane with a single tab. getComponent creates the tabs
 * and the CartridgesListPanel only while tabs is null, so later calls return the same content.
 * CartridgesDDI reads tabs for its help id and listPanel to rebuild the table, so both stay null
 * until getComponent has run.
 */
package com.ibm.tpc.gui.tape.cartridges;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class CartridgesPanel extends JPanel {

	  // The display info that this panel is part of.
	  private CartridgesDDI theDDI;

	  TCloseTabPane tabs = null;

	  // Panel holding the cartridges table.
	  CartridgesListPanel listPanel = null;

	  public CartridgesPanel(CartridgesDDI ddi) {
	    theDDI = ddi;
	  }
	  
	  public JComponent getComponent() {     
	    setLayout(new BorderLayout());
	    if (tabs == null) {
	      tabs = new TCloseTabPane(TCloseTabPane.TOP);
	      tabs.setFont(BaseTree.boldFont);

	      listPanel = new CartridgesListPanel(theDDI);
	      String title = GuiUtil.getString("TAPE_CARTRIDGES_LABEL");
	      tabs.addTab(title, listPanel.getComponent(), 
	          GuiUtil.getString("TAPE_CARTRIDGES_LABEL"), false);

	      add(tabs, BorderLayout.CENTER);
	    }
	    return this;
  }
}
