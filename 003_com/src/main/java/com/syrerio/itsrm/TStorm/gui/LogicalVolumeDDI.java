package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Display info for a logical volume or a file system on a logical volume.
 */

public class LogicalVolumeDDI extends DataDisplayInfo
{
    private int lvID;
    private int fsID;
    private NameList computer;
    protected int tabDisplayed = 0;
    private boolean isVdiskCopy;
    private int copyId;

    /**
     * @param treeNode can be null
     */
    public LogicalVolumeDDI(LogicalVolumeTreeNode treeNode, int pLvID, int pFsID,
                            NameList pComputer, String path, boolean pIsVdiskCopy)
    {
        // The title comes from the path and the computer name, so pComputer must not be null even
        // when treeNode is.
        super(MessageLog.getMessageNoID("STG1250L", new Object[] {path, pComputer.nlName}));
        this.treeNode = treeNode;
        this.lvID = pLvID;
        this.fsID = pFsID;
        this.computer = pComputer;
        this.isVdiskCopy = pIsVdiskCopy;
        // When there is no tree node, copyId stays 0 and no action buttons are added.
        if (treeNode != null)
            copyId = treeNode.copyId;
        reDisplay();
    }

    public void reDisplay()
    {
        // The panel is built only once. Later calls just show the existing panel again, even if
        // tabDisplayed has changed.
        if (panel == null)
        {
            LogicalVolumeData lvd = new LogicalVolumeData(lvID, fsID, computer.nlID,
                                                          tabDisplayed, this);
            JPanel pnl1 = new JPanel(new BorderLayout());
            if (treeNode != null)
            {
               JPopupMenu popUp = treeNode.getPopupMenuForButtons();
               JPanel buttonPanel = getButtonPanel(popUp);
               // The button panel is added only if the popup actually produced buttons.
               if (getActionButtonCount() > 0)
                  pnl1.add(buttonPanel, BorderLayout.NORTH);
            }
            pnl1.add(lvd, BorderLayout.CENTER);
            this.panel = pnl1;
        }
        show();
    }

    /**
     * @see com.syrerio.itsrm.gui.DataDisplayInfo#getHelpID()
     */
    public String getHelpID()
    {
        // File-system help applies only to a real file system (fsID > 0) that is not a vdisk copy,
        // and only when tab 1 is not the one shown.
        if (fsID > 0 && tabDisplayed != 1 && !isVdiskCopy)
            return "reascomp20"; // file system help
        else
            return "reascomp25"; // generic help
    }

    public short getOSType()
    {
        // computer.nlID2 contains the OS type as an int
        return (short) computer.nlID2;
    }

    /**
     * Is this a vdisk copy?
     * @return true if this item is a vdisk copy, false otherwise.
     */
    public boolean isVdiskCopy()
    { 
        return isVdiskCopy;
    }

    /**
     * Return assigned copy id.
     * @return The copy id taken from the tree node, 0 if there was none.
     */
    public int getCopyId()
    {
        return copyId;
    }
}
