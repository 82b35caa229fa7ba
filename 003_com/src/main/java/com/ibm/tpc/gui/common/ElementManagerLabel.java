/*
 * Navigation tree leaf for element managers: selecting it opens or redisplays a management panel,
 * and its popup menu adds an item that opens the configuration dialog.
 */
package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeSelectionEvent;

/**
 * The entry point on the GUI navigation tree for a set of element managers.
 */
public class ElementManagerLabel extends BaseTreeNode {

    public ElementManagerLabel() {
        super(GuiUtil.getString("ELEMENT_MANAGER_LABEL"));
        setAllowsChildren(false); // never allows children, so leaf disk icon
                                  // is used
    }

    public void select(final TreeSelectionEvent tse) {
        // The panel is created on first selection and reused afterwards, so later selections only
        // redisplay it.
        if (ddi == null)
            ddi = new ManageElementManagerDDI(this);
        else
            ddi.reDisplay();
    }

    public void showPopupMenu(final MouseEvent me) {
        // A null event shows no menu.
        if (me != null) {
            final JPopupMenu popup = getPopupMenu();

            popup.add(configMenu());

            showPopupMenu(popup, me);
        }
    }

    private JMenuItem configMenu() {
        JMenuItem configMenu = new JMenuItem(
                GuiUtil.getString("ELEMENT_MANAGER_CONFIGURE_MENU"));
        configMenu.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                new EditElementManagerConfigDialog(GuiMain.pGuiMain);
            }

        });
        // Only users with TPC admin capability can configure; everyone else sees the item
        // disabled.
        configMenu.setEnabled(GuiMain.capabilities.isTpcAdmin());
        return configMenu;
    }     
}
