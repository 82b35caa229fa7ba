/*
 * Detail view for one filesystem, titled with its path and the computer's display string. The
 * first reDisplay builds the IFSFileSystemsData panel, with the tree node's action buttons above
 * it when there are any, and keeps the panel so getHelpID can read its selected tab. Because the
 * constructor calls reDisplay, lvd is set before getHelpID can be called on a constructed
 * instance.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Data Display Information class that contains details about filesystems.
 */
public class IFSFileSystemsDDI extends DataDisplayInfo{

    /** ID of the filesystem. */
    private int fsID;

    /** Display Panel containing all the labels shown. */
    private IFSFileSystemsData lvd = null;


    public IFSFileSystemsDDI (IFSFileSystemsTreeNode treeNode, int fsID,
                              NameList pComputer, String path  ) {

        // The message template takes the path first and the computer's display string second.
        super( MessageLog.getMessageNoID("STG1250L", new Object[] {path, pComputer.displayString}) );
        this.treeNode = treeNode;
        this.fsID = fsID;
        reDisplay();
    }


    public void reDisplay () {

        JPopupMenu popup;
        JPanel main, buttons;

        if (panel == null) {

            // The panel is kept in lvd because getHelpID asks it for the selected tab index.
            lvd = new IFSFileSystemsData (fsID, this);
            main = new JPanel(new BorderLayout());

            if (treeNode!=null) {
                popup = treeNode.getPopupMenuForButtons();
                buttons = getButtonPanel (popup);
                if ( getActionButtonCount()>0 )
                    main.add(buttons, BorderLayout.NORTH);
            }

            main.add (lvd, BorderLayout.CENTER);
            panel = main;
        }
        show();
    }

    /**
     * Generates a help ID based on the currently selected tab.
     * @return The helpID.
     */
    public String getHelpID() {
        // Tab 1 maps to the pool help topic and tab 2 to the NSD topic. Any other index, including
        // 0, falls back to the general filesystem topic.
        switch (lvd.getSelectedIndex())
        {
            case(1): return "fqz0_r_reas_by_v7000u_pool";
            case(2): return "fqz0_r_reas_by_v7000u_nsd_gen";
            default: return "fqz0_r_reas_by_v7000u_fs_gen";
        }
    }

}
