/*
 * Detail view for a single fileset, titled with the fileset name. The first reDisplay builds a
 * panel holding an IFSFileSetData for the fileset id, with the tree node's action buttons above it
 * when there are any. Later calls reuse that panel and only show it again.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class IFSFileSetDDI extends DataDisplayInfo
{
    private int filesetID;

    public IFSFileSetDDI( BaseTreeNode node, int filesetID, String filesetName)
    {
        // The title comes from a message template with the fileset name as its only argument.
        super( MessageLog.getMessageNoID("STG9615L", new Object[] { filesetName }) );
        this.treeNode = node;
        this.filesetID = filesetID;
        helpID	= "fqz0_r_reas_by_v7000u_file_set";
        reDisplay();
    }

    public void reDisplay ()
    {
        JPanel comp, main, buttons;
        JPopupMenu popup;

        // The panel is built only once, so repeated reDisplay calls do not re-query the fileset
        // data.
        if (panel == null)
        {
            comp = new IFSFileSetData (filesetID);
            main = new JPanel(new BorderLayout());

            if (treeNode!=null)
            {
                popup = treeNode.getPopupMenuForButtons();
                buttons = getButtonPanel (popup);
                // The button bar is added only when the popup gave at least one action button, so
                // a node with no actions shows just the data.
                if ( getActionButtonCount()>0 )
                    main.add(buttons, BorderLayout.NORTH);
            }

            main.add (comp, BorderLayout.CENTER);
            panel = main;
        }
        show();
    }

}
