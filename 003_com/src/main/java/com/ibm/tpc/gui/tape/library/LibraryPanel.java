package com.ibm.tpc.gui.tape.library;

import com.ibm.tpc.gui.tape.common.model.GUIFrame;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.frames.FramesDDI;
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

/**
 * Library JPanel. This JPanel will display the library panel.
 *
 */
public class LibraryPanel extends JPanel implements FocusListener, TabCloseListener {

    private LibraryDDI theDDI;
    private FramesDDI theFDDI;
    private GUILibrary lib;
    public LibraryListPanel listPanel = null;
    public JComponent panel = null;
    public LibraryDetailsPanel detailsPanel = null;
    public TCloseTabPane tabs = null;
    private Vector veAllTabs = new Vector();

    /**
     * Constructor for the LibraryPanel class
     *
     * @param ddi The associated LibraryDDI
     */
    public LibraryPanel(LibraryDDI ddi) {
        theDDI = ddi;
    }

    /**
     * Get all open tabs.
     *
     * @return the open detail panels
     */
    public Vector getAllTabs() {
        return veAllTabs;
    }

    /**
     * Create the JPanel
     *
     * @return JComponent object that is set for display
     */
    public JComponent getComponent() {

        this.setLayout(new BorderLayout());

        // The tabs are built only once, and later calls return the existing panel. An internal id
        // of -1 means no single library is chosen, so the list tab is shown.
        if (tabs == null) {

            tabs = new TCloseTabPane(1);
            tabs.setFont(BaseTree.boldFont);

            tabs.addFocusListener(this);
            if (theDDI.getLibraryInternalId() == -1) {
                listPanel = new LibraryListPanel(theDDI);
                String title = GuiUtil.getString("TAPE_LIBRARIES_LABEL");
                tabs.addTab(title, listPanel.getComponent(), title, false);

            } else {

                // A single library is selected, so show its details directly
                lib = theDDI.getSingleLibrary();
                // For a single library the frames DDI fills this panel's tabs itself, which is why
                // there is no list tab in this case.
                FramesDDI fDDI = new FramesDDI(lib);
                fDDI.reDisplayDetail(this);
            }

            this.add(tabs, BorderLayout.CENTER);

        }
        return this;
    }

    /**
     * Show details (switch tabs) if clicking on details for the same library again
     *
     * @param lib the library to show
     * @param frame the frame to show
     * @param closeable whether the new tab can be closed
     */
    public void showDetails(GUILibrary lib, GUIFrame frame, boolean closeable) {
        boolean tabExists = false;

        // Tabs are matched by title. Two libraries with the same display name would share one
        // details tab.
        String tabTitle = String.valueOf(lib.getDisplayName() + " " + GuiUtil.getString("TAPE_DETAILS_LABEL"));

        // The loop does not stop at the first match, so the last tab with a matching title is the
        // one left selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTitleAt(i).equals(tabTitle)) {
                tabs.setSelectedComponent(tabs.getComponent(i));
                tabExists = true;
            }
        }
        if (!tabExists) {
            // this library panel needs to show library information
            LibraryDetailsPanel detailPanel = new LibraryDetailsPanel(lib, frame, theDDI);
            tabs.addTab(tabTitle, detailPanel.getComponent(), tabTitle, closeable, this);
            tabs.setSelectedComponent(detailPanel);
            veAllTabs.addElement(detailPanel);
        }
    }

    /**
     * Rebuilds the table of the list panel, if there is one
     */
    public void refreshPanel() {
        if (listPanel != null) {
            listPanel.buildtable();
        }
    }

    /**
     * Does nothing.
     *
     * @param e the focus event
     */
    public void focusLost(FocusEvent e) {
        // we don't do anything here
    }

    /**
     * Perform some actions when gaining focus.
     *
     * @param e the focus event
     */
    public void focusGained(FocusEvent e) {
        if (listPanel != null) {
            listPanel.selectionChanged(true); // if a table is empty buttons should be disabled
        }
    }

    /**
     * Perform some actions before closing a tab.
     *
     * @param tabIndex the index of the tab being closed
     *
     * @return always true
     */
    public boolean closeTab(int tabIndex) {
        // get the panel associated with the tab being closed
        LibraryDetailsPanel selTapeDetailPanel = (LibraryDetailsPanel) tabs.getComponentAt(tabIndex);
        // check if changes were pending before X'ing out the page
        selTapeDetailPanel.changesPending(true);
        // remove tab from vector
        veAllTabs.removeElement(selTapeDetailPanel);

        // Always returning true means the tab closes even when changes are pending.
        return true;
    }

} // end of class
