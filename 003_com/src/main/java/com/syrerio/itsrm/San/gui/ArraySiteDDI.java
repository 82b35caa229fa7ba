/*
 * Shows a details panel for one controller in the array-site tree. The constructor builds the
 * title from a message text plus the controller's driver name, stores the controller and name
 * list, and then calls reDisplay. reDisplay builds the panel only on its first call and then calls
 * show, so later calls reuse the same rows. buildPanel lays out the labelled values one per row
 * through DiskArrayData.addItem.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class ArraySiteDDI extends DataDisplayInfo {

    // -- Public Level --
    public ArraySiteDDI(com.syrerio.itsrm.gui.BaseTreeNode node, com.syrerio.itsrm.TStorm.common.Controller pCtlr,
            com.syrerio.itsrm.common.NameList pNameList) {
        super(MessageLog.getMessageNoID("SAG0084L") + ":  " + pCtlr.ctlrDriverName);
        ctlr = pCtlr;
        ess = pNameList;
        treeNode = node;
        helpID = "reasss45";
        reDisplay();
    }

    public void reDisplay() {

        // The panel is built once, and ctlr and ess are read only at that time.
        if (panel == null) {
            buildPanel();
        }
        show();
    }

    // -- Private Level --

    private void buildPanel() {
        panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        // REMAINDER puts each item on its own row. The insets are changed between items, so the
        // first row gets 30 above and 20 below, the second gets 12 below, and the rest get none.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.left = 40;
        c.insets.top = 30;
        c.insets.bottom = 20;
        String s;
        DiskArrayData.addItem(panel, c, "SAG0086L", ctlr.ctlrDriverName);
        c.insets.top = 0;
        c.insets.bottom = 12;
        DiskArrayData.addItem(panel, c, "SAG0001L", ess.nlName);
        c.insets.bottom = 0;
        DiskArrayData.addItem(panel, c, "SAG0008L", Integer.toString(ctlr.ctlrBusNumber));
        // ctlrTarget is used directly as an index into Controller.CONFIGS, so it must be within
        // that array's range.
        s = com.syrerio.itsrm.TStorm.common.Controller.CONFIGS[ctlr.ctlrTarget];
        DiskArrayData.addItem(panel, c, "SAG0030L", s);
        // An adapter pair of exactly one space is shown as the unknown text; any other value is
        // shown as it is.
        if (" ".equalsIgnoreCase(ctlr.ctlrAdapterPair)) {
            DiskArrayData.addItem(panel, c, "SAG0081L", unknownMsg);
        } else {
            DiskArrayData.addItem(panel, c, "SAG0081L", ctlr.ctlrAdapterPair);
        }
        panel.add(Box.createVerticalStrut(14), c);
        GuiUtil.completePanel((JPanel) panel);
    }

    /**
     * Looked up once when the class loads and shared by every instance.
     */
    private static String unknownMsg = MessageLog.getMessageNoID("GUI0129T");
    private Controller ctlr;
    private NameList ess;
}
