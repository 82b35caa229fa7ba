package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
* Specialized alert state-aware DefaultMutableTreeNode type, for nodes
* that can become involved in alerts.
**
*/
@SuppressWarnings("serial")
public abstract class AlertableTreeNode extends Alertable {

    // the ID under which this node is registered for alerts
    protected int ID;
    public JPopupMenu menu;

    /**
    * Creates a new instance.
    */
    public AlertableTreeNode(int pID) {

        ID = pID;
        // Only positive IDs are registered for alerts; a node made with an ID of 0 or less never
        // gets the alert-log menu item.
        if (ID > 0) {
            AlertManager.register(ID, this);
        }
    }


    /**
     * Special render for alerts.
     * @param selected True if this node is currently selected.
     * @param expanded True if this node is currently expanded in the tree.
     * @param leaf True if this node is a leaf.
     * @param row The row that this node occupies.
     * @param hasFocus True if this node has focus.
     */
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        super.render(renderer, tree, selected, expanded, leaf, row, hasFocus);
        // This runs after the parent's rendering, so the plain font replaces any font that
        // rendering set.
        renderer.setFont(BaseTree.plainFont);
    }


    /**
    * <code>ActionListener</code> for resource popup menu items.
    */
    public class Listener implements ActionListener {

        /**
        * Opens a DDI with a list of Alert log messages for this resource.
        */
        public void actionPerformed(ActionEvent event) {
            NameList element = getNameList();

            short product;
            byte subProduct;
            // Lists that are not AlertNameList have no product information and use product 0 and
            // sub-product 0.
            if (element instanceof AlertNameList) {
                AlertNameList extended = (AlertNameList)element;
                product = extended.nlProductID;
                subProduct = extended.nlSubProductID;
            } else {
                product = 0;
                subProduct = 0;
            }

            DataDisplayInfo DDI = new AlertLogDDI(element, product, subProduct);
            DDI.reDisplay();
        }
    }


    protected abstract NameList getNameList();


    /**
    * Returns the popup menu for the visible version of this node.
    */
    public JPopupMenu getPopupMenuForButtons() {

        // A null event builds the menu without showing it, so the caller gets the same items a
        // right-click would show.
        showPopupMenu(null);
        return menu;
    }

    /**
     * Display a popup menu with the appropriate selections for this object.  If
     * event is not null, the popup menu is shown at the click point indicated by the
     * mouse event parameter.
     */
    public void showPopupMenu(MouseEvent event) {

        // A new menu is built on every call, so the alert item added below is not added twice.
        menu = getPopupMenu();

        if (ID > 0) {
            String s = MessageLog.getMessageNoID("GUI0059L");
            JMenuItem item = new JMenuItem(s);
            menu.add(item);
            item.addActionListener(new Listener());
            item.setName(s);
        }

        if (event != null) {
            showPopupMenu(menu, event);
        }
    }
}
