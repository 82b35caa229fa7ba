/*
 * Display for tape libraries, showing either all of them or, when built with an internal ID, one
 * library's details. getData asks the TapeDataAccessor for every library. Its callback stores
 * them, picks the one matching the ID if one was given, creates or refreshes the LibraryPanel and
 * shows it. reDisplay attaches this object as listener on the main window's save menu item and
 * button, and losingFocus disables them and detaches it. gettingFocus records which details panels
 * have unsaved changes, and saveAndClose saves exactly those before removing the display.
 */
package com.ibm.tpc.gui.tape.library;

import com.ibm.tpc.gui.tape.common.TapeConstants;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.TapeDataAccessor;
import com.ibm.tpc.gui.tape.frames.FramesDDI;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class LibraryDDI extends DataDisplayInfo implements ActionListener {

    /**
     * Set to null by panelToBeNulled and recreated by the getData callback or by showDetails.
     */
    public LibraryPanel mainPanel;
    GUILibrary oLibrary;
    private boolean closing;
    private boolean initialized;
    private Vector library = new Vector();
    /**
     * -1 means all libraries; any other value makes getData pick singleLibrary.
     */
    private int libraryInternalId = -1;
    /**
     * Stays null until data arrives, and also when no library has the requested ID.
     */
    private GUILibrary singleLibrary = null;
    /**
     * Filled by changesPending and read by saveAndClose.
     */
    private Vector changedDetailsPanels = new Vector();
    private HashMap hmapAllss;
    private HashMap hmapForDetails;

    TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
    TapeDataAccessor tapeDetailAccessor = TapeDataAccessor.getInstance();

    public LibraryDDI() {
        setDescription(GuiUtil.getString("TAPE_LIBRARIES_LABEL"));
        displayInScrollPane = true;
    }

    public LibraryDDI(int libraryInternalId) {
        this.libraryInternalId = libraryInternalId;
        setDescription(GuiUtil.getString("TAPE_DETAILS_LABEL"));
        displayInScrollPane = true;
    }

    public String getHelpID() {
        // mainPanel is null after panelToBeNulled; the general help is returned then.
        Component panel = (mainPanel == null) ? null : mainPanel.tabs.getSelectedComponent();

        // The help ID follows the type of the selected tab, with the general help for any other
        // case.
        if (panel instanceof LibraryListPanel)
			return TapeConstants.TAPE_LIBRARY_HELP;
		else if (panel instanceof LibraryDetailsPanel)
			return TapeConstants.TAPE_LIBRARY_DETAILS_HELP;
		else
			return "welcome_htm";
    }

    public Vector getLibrary() {
        return library;
    }

    public GUILibrary getSingleLibrary() {
        return singleLibrary;
    }

    public int getLibraryInternalId() {
        return libraryInternalId;
    }

    public void reDisplay() {
        // Fetches when there is no panel or no data; otherwise it reshows the current panel with
        // save disabled.
        if (panel == null || library.isEmpty()) {
            getData();
        } else {
            show();
            GuiMain.fileSave.setEnabled(false);
            GuiMain.saveButton.setEnabled(false);
        }
        // The listeners are added in both branches and removed again in losingFocus.
        GuiMain.fileSave.addActionListener(this);
        GuiMain.saveButton.addActionListener(this);
    }

    public void getData() {
        // Until the response arrives the list is empty, so another reDisplay in that time fetches
        // again.
        library.removeAllElements();
        singleLibrary = null;

        tapeAccessor.getAllTapeLibraries(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
                // A status above 4 leaves the list empty and shows nothing.
                if (status <= 4) {

                    hmapAllss = (HashMap) response.responseData;
                    // The list order follows the HashMap's iteration order, not any sort.
                    library = new Vector(hmapAllss.values());
                    // Linear search, in which the first library with a matching internal ID wins.
                    if (libraryInternalId != -1) {
                        for (Iterator iter = library.iterator(); iter.hasNext();) {
                            GUILibrary lib = (GUILibrary) iter.next();

                            if (lib.getInternalId() == libraryInternalId) {
                                singleLibrary = lib;
                                break;
                            }
                        }
                    }

                    // The panel is built once and refreshed on later fetches.
                    if (mainPanel == null) {
                        mainPanel = new LibraryPanel(LibraryDDI.this);
                    } else {
                        mainPanel.refreshPanel();
                    }
                    panel = mainPanel.getComponent();
                    show();
                }
            }
        });
    }

    void showDetails(int dataRow) {

        // dataRow indexes the current list, so it must lie within its size or elementAt throws.
        GUILibrary lib = (GUILibrary) library.elementAt(dataRow);
        FramesDDI fDDI = new FramesDDI(lib);

        // Recreates the panel if panelToBeNulled cleared it.
        if (mainPanel == null)
			mainPanel = new LibraryPanel(this);
		fDDI.reDisplayDetail(mainPanel);

    }

    public void panelToBeNulled() {
        mainPanel = null;
    }

    public void gettingFocus() {
        changesPending();
    }

    /**
     * Disables and detaches the save controls so they don't act on this display while another one
     * has focus.
     */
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
        // Cleared first so the list reflects only this check.
        changedDetailsPanels.removeAllElements();
        if (mainPanel == null)
			return false;
		// Every tab from getAllTabs is treated as a LibraryDetailsPanel.
		for (Iterator iter = mainPanel.getAllTabs().iterator(); iter.hasNext();) {
            LibraryDetailsPanel detPanel = (LibraryDetailsPanel) iter.next();

            if (detPanel.hasChanged())
				changedDetailsPanels.addElement(detPanel);
        }
        if (!changedDetailsPanels.isEmpty())
			return true;
		return false;
    }

    public void saveAndClose() {
        // save every details panel with pending changes, then close
        for (Iterator iter = changedDetailsPanels.iterator(); iter.hasNext();) {
            LibraryDetailsPanel detPanel = (LibraryDetailsPanel) iter.next();

            detPanel.saveAll(false);
        }
        // Saves only the panels found by the last changesPending call, so that call must come
        // first.
        remove();
    }

}
