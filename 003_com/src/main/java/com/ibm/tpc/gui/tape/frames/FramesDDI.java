package com.ibm.tpc.gui.tape.frames;

import com.ibm.tpc.gui.tape.common.model.GUIFrame;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.TapeDataAccessor;
import com.ibm.tpc.gui.tape.library.LibraryPanel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

/**
 * Shows one library's frames in a single-tab table. The frame list is filled asynchronously by
 * getData and read by FramesTableModel through getFrames.
 */
public class FramesDDI extends DataDisplayInfo implements ActionListener
{

    private boolean closing;
    private boolean initialized;

    private Vector frames = new Vector();
    private HashMap hmapFramesofLibrary;
    private Vector libDetail = new Vector();
    private FramesPanel mainPanelFrames = null;
    public GUILibrary library;
    private LibraryPanel mainPanel = null;
    public int elementAt;
    public TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
    public TapeDataAccessor tapeDetailAccessor = TapeDataAccessor.getInstance();

    public FramesDDI(GUILibrary lib)
    {
        setDescription(GuiUtil.getString("TAPE_FRAMES_LABEL"));
        displayInScrollPane = true;
        helpID = "tapesys";
        library = lib;
    }

    /**
     * reDisplay - called to redisplay tree for a data change From menu or save
     * button
     * 
     */
    public void reDisplay()
    {
        // The cached panel is reused only when a table was already built and holds rows. An empty
        // frame list always refetches.
        if (panel != null && !frames.isEmpty())
        {
            show();
            GuiMain.fileSave.setEnabled(false);
            GuiMain.saveButton.setEnabled(false);
        }
        else
        {
            // getData returns before the response arrives, so the panel appears later from inside
            // the callback.
            getData();
        }
        // Add an action listener for the save data item. Turned off in losingFocus.
        GuiMain.fileSave.addActionListener(this);
        // Listeners are added on every call, and losingFocus removes them. Calling reDisplay twice
        // without losingFocus in between registers this listener twice.
        GuiMain.saveButton.addActionListener(this);
    }

    /**
     * refreshes the frame data
     */
    public void getData()
    {
        // The vector is cleared before the request, so until the response arrives getFrames
        // reports no frames.
        frames.removeAllElements();
        tapeAccessor.getFramesByLibrary(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                // Here statuses up to and including 4 are accepted, while IOPortsDDI accepts only
                // statuses below 4. On any other status the list stays empty and no panel is
                // shown.
                if (status <= 4)
                {
                    hmapFramesofLibrary = (HashMap) response.responseData;
                    // A new Vector replaces the old one, so a table model built earlier still
                    // reads its own row count against this new list.
                    frames = new Vector(hmapFramesofLibrary.values());
                    // The panel is created once per DDI and reused afterwards. buildtable then
                    // rebuilds the model so the row count matches the new frame list.
                    if (mainPanelFrames == null) mainPanelFrames = new FramesPanel(FramesDDI.this);
                    panel = mainPanelFrames.getComponent(library);
                    mainPanelFrames.listPanel.buildtable();
                    show();
                }
            }
        }, library.getId());
    }

    /**
     * redisplays the frame summary details panel
     * 
     * @param pMainPanel
     *            the main panel
     */
    public void reDisplayDetail(LibraryPanel pMainPanel)
    {
        mainPanel = pMainPanel;
        getDataForDetailsPanel(library);
    }

    /**
     * returns the frames
     * 
     * @return Vector<GUIFrame>
     */
    public Vector getFrames()
    {
        return frames;
    }

    /**
     * returns the library details
     * 
     * @return Vector<GUIFrame>
     */
    public Vector getLibraryDetails()
    {
        return libDetail;
    }

    /**
     * gets frame summary for the library details panel
     * 
     * @param library
     *            the selected library
     */
    public void getDataForDetailsPanel(GUILibrary library)
    {
        // This is cleared up front, so getMainPanel sees an empty list if the request fails.
        libDetail.removeAllElements();
        tapeDetailAccessor.getLibraryDetails(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                if (status <= 4)
                {
                    // This reuses the same map field as getData, so whichever response arrives
                    // last determines its contents.
                    hmapFramesofLibrary = (HashMap) response.responseData;
                    libDetail = new Vector(hmapFramesofLibrary.values());
                    // This needs mainPanel to be set by reDisplayDetail first. If panelToBeNulled
                    // ran before the response arrived, no details are shown.
                    if (mainPanel != null) getMainPanel();
                }
            }
        }, library.getId());
    }

    /**
     * gets the main panel data
     */
    public void getMainPanel()
    {
        FramesDDI fDDI = this;
        GUIFrame frame = null;
        // When there are no detail rows, null is passed as the frame, so showDetails must accept a
        // null frame. Otherwise only the first entry is used.
        if (fDDI.getLibraryDetails().isEmpty())
        {
            frame = null;
        }
        else
        {
            frame = (GUIFrame) fDDI.getLibraryDetails().elementAt(0);
        }
        mainPanel.showDetails(library, frame, true);
    }

    /**
     * shows the DDI
     */
    private void showAndAddListeners()
    {
        show();
        GuiMain.fileSave.setEnabled(true);
        GuiMain.saveButton.setEnabled(true);
        // Add an action listener for the save data item. Turned off in losingFocus.
        GuiMain.fileSave.addActionListener(this);
        GuiMain.saveButton.addActionListener(this);
    }

    /**
     * This drops only the detail panel reference. The frames panel and its table are kept.
     */
    public void panelToBeNulled()
    {
        mainPanel = null;
    }

    /**
     * This undoes the listeners added in reDisplay and showAndAddListeners.
     */
    public void losingFocus()
    {
        // If we're losing focus, we should never have changed anything (since the
        // change isn't there to lose).

        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);

        GuiMain.saveButton.setToolTipText(null);

        GuiMain.fileSave.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);
    }

    public boolean isEditable()
    {
        //
        // return false so that the save item in the File menu will not be enabled
        //
        return false;
    }

    public boolean changesPending()
    {
        return false;
    }

    /**
     * Only the flag is set. Nothing is saved, because this view never has pending changes.
     */
    public void saveAndClose()
    {
        closing = true;
    }

    /**
     * Handle events from the menu item and save button.
     * 
     * @param event
     *            the action event
     * 
     */
    public void actionPerformed(ActionEvent event)
    {

    }
}
