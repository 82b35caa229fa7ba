package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.GUIVDisk;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The VDiskPanel class is the main panel for SVC Volumes(VDisks).
 *
 */
public class VDiskPanel extends JPanel
{

    private VDiskDDI theVdDDI;

    TCloseTabPane tabs = null;

    VDiskListPanel listPanel = null;

    /**
     * Constructor method for VDiskPanel.
     */
    public VDiskPanel(VDiskDDI vdDDI)
    {
        theVdDDI = vdDDI;
    }

    /**
     * Gets the component to be displayed on screen. If it doesn't
     * exist yet, creates it and populates it.
     *
     * @return JComponent to be displayed on the screen.
     */
    public JComponent getComponent()
    {
        // This runs on every call, but the tabs are built and added only once, when tabs is still
        // null, so repeat calls return the same panel without adding a second tab set.
        setLayout(new BorderLayout());

        if (tabs == null)
        {
            tabs = new TCloseTabPane(JTabbedPane.TOP);
            tabs.setFont(BaseTree.boldFont);

            listPanel = new VDiskListPanel(theVdDDI);
            String inititle = GuiUtil.getString("DISK_VDISKS_LABEL");
            tabs.addTab(inititle, listPanel.getComponent(), GuiUtil.getString("DISK_TOOLTIP_VDISK_LABEL"), true);
            add(tabs, BorderLayout.CENTER);
        }

        return this;
    }

    /**
     * Shows the details of a VDisk in a new tab.
     * @param vdisk The VDisk object for details display
     */
    public void showDetails(GUIVDisk vdisk)
    {
        // Each call creates a fresh detail tab, so showing the same VDisk twice gives two tabs.
        // getComponent must have run first, since tabs is null until then.
        VDiskDetailsPanel detailPanel = new VDiskDetailsPanel(theVdDDI, vdisk);

        String tabTitle = String.valueOf(GuiUtil.getString("DISK_DETAILS_LABEL", vdisk.getDeviceId()));

        tabs.addTab(tabTitle, detailPanel.getComponent(), GuiUtil.getString("DISK_TOOLTIP_DETAILSVDISK_LABEL"), true);
        // The new tab is selected so the details show at once instead of staying behind the list
        // tab.
        tabs.setSelectedComponent(detailPanel);
    }

}
