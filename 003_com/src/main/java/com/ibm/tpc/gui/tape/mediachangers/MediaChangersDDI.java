/*
 * Shows the media changers of one tape library. getData asks the shared tape data accessor for
 * that library's changers, and its asynchronous response swaps in a new changer vector, builds the
 * tab panel on first use, rebuilds the list table and shows it. The table model reads its rows
 * from getMediaChangers, so the vector must be replaced before buildtable runs. reDisplay adds
 * this object as a listener on the save controls, and losingFocus disables them and removes it
 * again.
 */
package com.ibm.tpc.gui.tape.mediachangers;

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

public class MediaChangersDDI extends DataDisplayInfo implements
        ActionListener {

    /**
     * Cleared at the start of getData and then replaced by each accepted response; the table model
     * reads rows from it by index.
     */
    private Vector mediaChangers = new Vector();
    
    private MediaChangersPanel oMainPanel;
    
    protected TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
    
    private boolean closing, initialized;

    /**
     * Only the map's values are used, so rows arrive in the map's iteration order until the table
     * sorts them.
     */
    private HashMap hmapMediaChangerofLib;
    
    // active library object
    public GUILibrary library;

    /**
     * lib must not be null: getData sends lib.getId() and the list panel's border title uses its
     * display name.
     */
    public MediaChangersDDI(GUILibrary lib) {
    	 setDescription(GuiUtil.getString("TAPE_MEDIA_CHANGERS_LABEL"));
         displayInScrollPane = true;
         helpID = "tapesys";
         library = lib;
    }

    public String getHelpID() {
        // Relies on oMainPanel and its tabs having been built by an accepted getData response.
        Component panel = oMainPanel.tabs.getSelectedComponent();
        if (panel instanceof MediaChangersListPanel)
            return TapeConstants.MEDIA_CHANGERS_HELP;
        else
       	
        return "welcome_htm";
    }
    
    public void reDisplay() {
        // A library with zero changers leaves the vector empty, so each reDisplay for it sends a
        // new request.
        if (panel == null || mediaChangers.isEmpty()) {
            getData();
        }
        else {
            show();
            GuiMain.fileSave.setEnabled(false);
            GuiMain.saveButton.setEnabled(false);
        }
        // Runs on every reDisplay, so each call should be matched by losingFocus, which removes
        // the listener.
        GuiMain.fileSave.addActionListener(this);
        GuiMain.saveButton.addActionListener(this);
    }
    
    public Vector getMediaChangers() {
    	return mediaChangers;
    }

    public void getData() {
    	// Because the list is emptied before the request, a reDisplay while the request is still
    	// pending also fetches.
    	mediaChangers.removeAllElements();
    	
    	tapeAccessor.getMediaChangersByLibrary(new GuiRequestor() {
            public void handleResponse (short status, Response rsp) {
                // Responses with a status above 4 are ignored, which leaves the list empty and
                // shows nothing.
                if (status <= 4) {
                	hmapMediaChangerofLib = (HashMap) rsp.responseData;
                	mediaChangers = new Vector(hmapMediaChangerofLib.values());
                    // The panel is built once and reused; panelToBeNulled drops it so the next
                    // response builds a new one.
                    if (oMainPanel == null) {
                    	oMainPanel = new MediaChangersPanel(MediaChangersDDI.this);
                    }
                    panel = oMainPanel.getComponent(library);
                    // Needed on every response because getComponent builds the list panel only
                    // once and would otherwise keep the old row count.
                    oMainPanel.listPanel.buildtable();

                    show();
                }
            }
        }, library.getId());	
    }

    public void panelToBeNulled() {
    	oMainPanel = null;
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

    public void actionPerformed(ActionEvent ae) {
    }
    
}
