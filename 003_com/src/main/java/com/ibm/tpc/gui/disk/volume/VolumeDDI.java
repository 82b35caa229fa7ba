package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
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

/**
 * The VolumeDDI class is the main view for Disk Volume.
 *
 */
@SuppressWarnings(
{"rawtypes", "unchecked"
})
public class VolumeDDI extends DataDisplayInfo implements ActionListener
{
    ///////////////////////////////////////
    //   Instance Variables              //
    ///////////////////////////////////////
    private VolumePanel mainPanel;
    private HashMap hmapVolofSS;
    public GUIStorageSubsystem subsystem;
    protected DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
    private Vector volumes = new Vector();

    // Constructor
    public VolumeDDI(GUIStorageSubsystem ss)
    {
        setDescription(GuiUtil.getString("DISK_VOLUMES_LABEL"));
        displayInScrollPane = true;
        subsystem = ss;
    }

    /**
     * Gets the Help identification string for this panel.
     *
     * @return the Help identification string.
     */
    public String getHelpID()
    {
        // mainPanel must already be built, because this reads its tab pane to pick the help topic
        // for the selected tab. The welcome page is the fallback.
        Component panel = mainPanel.tabs.getSelectedComponent();
        if (panel instanceof VolumeListPanel)
            return "fqz0_r_volumes_window";
        else if (panel instanceof VolumeDetailsPanel)
            return "fqz0_r_volume_details_window";
        else
        {
            return "welcome_htm";
        }
    }


    /**
     * Gets the volume data for the given filter
     * @param filterName
     * @param filterType
     */
    public void getVolumes(String filterName, int filterType)
    {
        //by subsystem
        if (filterType == 0)
        {
            diskAccessor.getVolumesBySubsystem(new GuiRequestor()
            {
                public void handleResponse(short status, Response response)
                {
                    // Any status up to 4 counts as usable. On a worse status the old list is kept,
                    // but the table is still rebuilt.
                    if (status <= 4 )
                    {
                        hmapVolofSS = (HashMap)response.responseData;

                        // The old list is cleared and then replaced by a new Vector built from the
                        // map's values. Row order follows the HashMap's iteration order, so it is
                        // not fixed.
                        volumes.removeAllElements();
                        volumes = new Vector(hmapVolofSS.values());
                    }
                    // rebuild the table to refresh the data
                    mainPanel.listPanel.buildtable();
                }
            }, subsystem.getId());
        }//by pool
        else if (filterType == 1)
        {
            // The host filter stays disabled while the pool request is pending and is turned back
            // on in the response handler. This happens whatever the status, so it is never left
            // disabled after a response.
            mainPanel.listPanel.setEnableHostFilter(false);

            diskAccessor.getVolumesByStoragePool(new GuiRequestor()
            {
                public void handleResponse(short status, Response response)
                {
                    if (status <= 4 )
                    {
                        hmapVolofSS = (HashMap)response.responseData;

                        volumes.removeAllElements();
                        volumes = new Vector(hmapVolofSS.values());
                    }
                    mainPanel.listPanel.setEnableHostFilter(true);
                    // rebuild the table to refresh the data
                    mainPanel.listPanel.buildtable();
                }
            }, subsystem.getId(), filterName);
        }//by host
        else if (filterType == 2)
        {
            // The pool filter is treated the same way for a host query: disabled now and
            // re-enabled when the response comes back.
            mainPanel.listPanel.setEnableArrayFilter(false);

            diskAccessor.getVolumesByHost(new GuiRequestor()
            {
                public void handleResponse(short status, Response response)
                {
                    if (status <= 4 )
                    {
                        hmapVolofSS = (HashMap)response.responseData;

                        volumes.removeAllElements();
                        volumes = new Vector(hmapVolofSS.values());
                    }
                    mainPanel.listPanel.setEnableArrayFilter(true);
                    // rebuild the table to refresh the data
                    mainPanel.listPanel.buildtable();
                }
            }, subsystem.getId(), filterName);
        }//clear
        else if (filterType == 3)
        {
            // Filter type 3 clears the rows locally without a server request.
            volumes.removeAllElements();
            // rebuild the table to refresh the data
            mainPanel.listPanel.buildtable();
        }
    }

    /**
     * Re-displays the panel.
     */
    public void reDisplay()
    {
        buildPanel();
        showAndAddListeners();
    }

    /**
     * Builds the main panel if it hasn't yet been built.
     */
    public void buildPanel()
    {
        if (mainPanel == null)
            mainPanel = new VolumePanel(this);

        // The panel is built once and reused. Only panelToBeNulled clears it, which forces a
        // rebuild on the next call.
        panel = mainPanel.getComponent();
    }

    /**
     * Shows the panel and disables saving.
     */
    private void showAndAddListeners()
    {
        show();
        // Both save controls are disabled because this view never holds pending changes.
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
    }

    /**
     * Method to do any DDI specific panel nulling.
     */
    public void panelToBeNulled()
    {
        mainPanel = null;
    }

    ///////////////////////////////////////
    //   Window Handling Methods         //
    ///////////////////////////////////////
    /**
     * This method is called just before losing focus with the parent
     * window. Nothing needs to be done for volumes.
     */
    public void losingFocus()
    {
    }

    /**
     * Returns true, if the panel is editable
     *
     * @return false.
     */
    public boolean isEditable()
    {
        return false;
    }

    /**
     * Returns true if there are changes pending. Volumes don't allow modifications.
     *
     * @return false.
     */
    public boolean changesPending()
    {
        return false;
    }

    /**
     * Volume table(s) don't get modified.
     */
    public void actionPerformed(ActionEvent e)
    {
    }

    /**
     * Shows the details of the volume at the given row
     * @param dataRow Row of the volume for details display
     */
    void showDetails(int dataRow)
    {

        // dataRow indexes the current volume list directly, so an index at or past getRowCount()
        // throws ArrayIndexOutOfBoundsException.
        GUIVolume vol = (GUIVolume)volumes.elementAt(dataRow);

        mainPanel.showDetails(vol);
    }

    /**
     * get GUIVolume object by selected row
     * @param dataRow Row
     * @return GUIVolume with specified row
     */
    public GUIVolume getRowDataAt(int dataRow)
    {
        GUIVolume vol = (GUIVolume)volumes.elementAt(dataRow);
        return vol;
    }

    /**
     * Gets the total number of rows for the panel
     *
     * @return the row count.
     */
    public int getRowCount()
    {
        return volumes.size();
    }

}
