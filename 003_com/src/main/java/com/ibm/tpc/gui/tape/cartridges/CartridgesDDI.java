/*
 * Loads the cartridges of one library and shows them in a tabbed panel. getData empties the
 * cartridge vector and asks the tape data accessor for that library's cartridges by id. On a
 * status of 4 or less, the reply map's values become the new vector, the panel is created on the
 * first reply and the table is rebuilt. reDisplay shows the existing panel when it has rows and
 * otherwise fetches again. It registers this object on the save controls, and losingFocus disables
 * those controls and unregisters it.
 */
package com.ibm.tpc.gui.tape.cartridges;

import com.ibm.tpc.gui.tape.common.TapeConstants;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.TapeDataAccessor;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

public class CartridgesDDI extends DataDisplayInfo implements ActionListener {
	private CartridgesPanel mainPanel;
	private boolean closing;
	private boolean initialized;
	private HashMap hmapCartridgesOfLib;
	/**
	 * Replaced by a new Vector on each successful reply, so a reference taken earlier goes stale;
	 * read it through getCartridges.
	 */
	private Vector cartridges = new Vector();
	protected TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
	public GUILibrary library;
	
	
	public CartridgesDDI(GUILibrary lib) {
		setDescription(GuiUtil.getString("TAPE_CARTRIDGES_LABEL")); //$NON-NLS-1$
		displayInScrollPane = true;
		helpID = "tapesys"; //$NON-NLS-1$
		library = lib;
	}
	
	 public String getHelpID() {
			// mainPanel is null before the first response and after panelToBeNulled; the general
			// help is returned then.
			Component panel = (mainPanel == null) ? null : mainPanel.tabs.getSelectedComponent();
			if((panel instanceof CartridgesListPanel)){
				return TapeConstants.CARTRIDGES_HELP; //$NON-NLS-1$ 
			}else{
				return "welcome_htm"; //$NON-NLS-1$   
			}
		}
	
	 public void reDisplay() {
		    // An empty list always triggers a new request, even if a panel is already shown.
		    if (panel != null && !cartridges.isEmpty()) {
		      show();
		      GuiMain.fileSave.setEnabled(false);
		      GuiMain.saveButton.setEnabled(false);
		    } else {
		      getData();
		    }
		    // losingFocus removes these listeners, so each reDisplay needs a matching losingFocus
		    // to keep a single registration.
		    GuiMain.fileSave.addActionListener(this);
		    GuiMain.saveButton.addActionListener(this);
	}
	 
	 public Vector getCartridges() {
		    return cartridges;
	}
	 
	 public void getData() {
		    cartridges.removeAllElements();
		    // When the cartridges of the library come back, fill the cartridges Vector and display them in the table
		    tapeAccessor.getCartridgesByLibrary(new GuiRequestor() {
		      public void handleResponse(short status, Response response) {
		      // Any status above 4 leaves the vector empty and the display untouched.
		      if (status <= 4) {
			       hmapCartridgesOfLib = ((HashMap) response.responseData);
			       cartridges = new Vector(hmapCartridgesOfLib.values());
		           // Kept across refreshes; only panelToBeNulled clears it.
		           if (mainPanel == null) {
		        	   mainPanel = new CartridgesPanel(CartridgesDDI.this);
		           }
		           panel = mainPanel.getComponent();
		           mainPanel.listPanel.buildtable();
		           show();
		         }
		      }
		    }, library.getId());
		  } 
	 	
	 public void panelToBeNulled() {
		    mainPanel = null;
		 }
	 
	 public void losingFocus() {
		    GuiMain.fileSave.setEnabled(false);
		    GuiMain.saveButton.setEnabled(false);
		    GuiMain.saveButton.setToolTipText(null);
		    GuiMain.fileSave.removeActionListener(this);
		    GuiMain.saveButton.removeActionListener(this);
	}
	 
	 public boolean isEditable() {
		    return false;
	  }
	 
	 public boolean changesPending() {
		    return false;
	 }
	 
	 public void saveAndClose() {
		    closing = true;
	 }

	 public void actionPerformed(ActionEvent evt) {
	 }
	 

}
