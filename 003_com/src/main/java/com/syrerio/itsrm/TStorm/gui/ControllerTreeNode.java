/*
 * A tree node for one disk controller. It labels itself from the driver name, instance and bus
 * number, adds a disk label child on first expansion, and opens a ControllerDDI detail view when
 * selected.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The main tree node class for Disk Controllers.
 */
public class ControllerTreeNode extends BaseTreeNode {
    protected Controller ctlr;
    protected NameList computer;

    public ControllerTreeNode(Controller pCtlr, NameList pComputer) {
        ctlr = pCtlr;
        computer = pComputer;
        if (ctlr.ctlrType == 10) {
            // this controller type is labelled by driver name only
            setUserObject(ctlr.ctlrDriverName);
        } else {
            // Other types read as "name  /  0x...  /  0x...", instance first and then bus number,
            // each through Util.charToHex at width 4.
            StringBuffer buf = new StringBuffer(24);
            buf.append(ctlr.ctlrDriverName);
            buf.append("  /  0x");
            buf.append(Util.charToHex(Short.toString(ctlr.ctlrInstance), 4));
            buf.append("  /  0x");
            buf.append(Util.charToHex(Short.toString(ctlr.ctlrBusNumber), 4));
            setUserObject(buf.toString());
        }
    }

    /**
     * An empty override, so this node adds nothing to the default renderer's output.
     */
    public void render(
            DefaultTreeCellRenderer renderer,
            BaseTree tree,
            boolean sel,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
    }

    public void expand(TreeExpansionEvent event) {
        // Only one DiskTreeLabel is added, keyed by this controller's ctlrID; later expansions
        // keep it.
        if (getChildCount() == 0) {
            add(new DiskTreeLabel(computer, ctlr.ctlrID));
        }
    }

    public void select(TreeSelectionEvent event) {
        // The ControllerDDI shows itself from its constructor, so the instance does not need to be
        // kept.
        new ControllerDDI(this, ctlr, computer);
    }
}
