/*
 * One tree node per controller, labelled with its driver name. It creates its child labels on the
 * first expand and opens a detail display on select. The controller and the computer name list are
 * handed on to both the children and the display.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

/**
 * A specialized BaseTreeNode with its expand and select methods.
 */
public class ArraySiteTreeNode extends com.syrerio.itsrm.gui.BaseTreeNode {

    // -- Public Level --
    public ArraySiteTreeNode(Controller ctlr, NameList computer) {
        super();
        setUserObject(ctlr.ctlrDriverName);
        this.ctlr = ctlr;
        this.computer = computer;
    }

    public void expand(TreeExpansionEvent event) {
        // Children are added only once; later expands keep the existing ones.
        if (getChildCount() > 0) {
            return;
        }
        add(new RankTreeLabel(computer, ctlr.ctlrID));
        add(new VolumeSpaceTreeLabel(computer, ctlr.ctlrID));
        // The local-disk label is added only when hasDiskInfo accepts the computer's nlID2,
        // narrowed to a short.
        if (Constants.hasDiskInfo((short) computer.nlID2)) {
            add(new LocalDiskTreeLabel(computer, ctlr.ctlrID));
        }
    }

    public void select(TreeSelectionEvent event) {
        // The instance is not kept, because the ArraySiteDDI constructor displays itself through
        // reDisplay.
        new ArraySiteDDI(this, ctlr, computer);
    }

    // -- Fields --
    Controller ctlr;
    NameList computer;
}
