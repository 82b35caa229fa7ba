/*
 * Tree node for tape jobs whose children are built from name lists that its helper requests.
 * Expanding the node while it is empty, or choosing refresh from its popup menu, sends the
 * helper's request. The helper's response calls refresh, which removes every child and inserts new
 * ones made by the generator. Each new child inherits the display info of the old child with the
 * same key, and the earlier selection is restored when its key survives. The popup offers refresh,
 * update and history only once children exist, and closing or cancelling it restores the tree's
 * saved selection and focus.
 */
package com.ibm.tpc.gui.tape.job;

import com.syrerio.itsrm.TStorm.gui.NameListToTreeNode;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.TreePath;

public class TapeJobsNode extends BaseTreeNode implements ActionListener {

    private static final String COMMAND_REFRESH = "command_refresh";
    private static final String COMMAND_UPDATE = "command_update";
    private static final String COMMAND_HISTORY = "command_history";

    private TapeJobsHelper jobsHelper;
    private JPopupMenu menu;

    public TapeJobsNode() {
        super();
        setUserObject(GuiUtil.getString("TAPE_JOBS_TREENODE_TITLE"));
        this.collapseBranchMenu = true;
        this.expandBranchMenu = true;
        this.expandBranch = 1;
        // The helper is given this node so its responses can rebuild these children.
        jobsHelper = new TapeJobsHelper(this, GuiUtil.getString("TAPE_JOBS_PANEL_TITLE"), 103);
    }

    public void showPopupMenu(MouseEvent event) {
        // The menu is rebuilt on each popup so its items follow the current child count.
        menu = getPopupMenu();
        showPopupMenu(menu, event);
    }

    public JPopupMenu getPopupMenu() {
        menu = new JPopupMenu();
        menu.addPopupMenuListener(this);
        // With no children the menu is shown empty.
        if (getChildCount() != 0) {
            // The message ID is empty because a resource ID is given, and addMenuItem prefers it.
            addMenuItem(menu, "", COMMAND_REFRESH, true, "REFRESH_JOB_LIST");
            addMenuItem(menu, "GUI0165L", COMMAND_UPDATE, true, "UPDATE_JOB_STATUS");
            // A null resource ID makes the label come from the message ID instead.
            addMenuItem(menu, "GUI0052L", COMMAND_HISTORY, true, null);
        }
        return menu;
    }

    public void expand(TreeExpansionEvent event) {
        // Only an empty node fetches on expand; after that, reloading is done through the menu.
        if (getChildCount() == 0)
			jobsHelper.sendRequest();
    }

    public void refresh(Response response, NameListToTreeNode generator) {
        NameList newElements = (NameList) response.responseData;
        NameListToTreeNode node = generator;

        // Sorting first means inserting at index i leaves the children in sorted order.
        newElements = GuiUtil.sortNameList(newElements);
        BaseTreeNode parentNode = this;
        // Integer.MIN_VALUE stands for "no old child was selected".
        int selectedID = Integer.MIN_VALUE;
        TreePath p = BaseTree.pBaseTree.getSelectionPath();
        BaseTreeNode selected;

        if (p != null)
			selected = (BaseTreeNode) p.getLastPathComponent();
		else
			selected = null;

        Map map = new HashMap();
        // Children are collected first and removed in a second pass, because removing them while
        // indexing with getChildAt would shift later indices.
        BaseTreeNode[] removeMe = new BaseTreeNode[parentNode.getChildCount()];
        MutableInteger key;
        BaseTreeNode child, oldChild;
        int i, j;

        for (i = 0, j = 0, oldChild = null; i < removeMe.length; i++) {
            oldChild = (BaseTreeNode) parentNode.getChildAt(i);
            NameList element = (NameList) oldChild.getUserObject();
            element.nlName = GuiUtil.getTranslatedName(element.nlName);
            key = new MutableInteger(node.getKey(element));
            // Each old child's display info is stored under its key; a later child with the same
            // key overwrites an earlier one.
            map.put(key, oldChild.ddi);

            // The selected child's key is remembered so the selection can move to its replacement.
            if (oldChild == selected)
				selectedID = key.value;
			removeMe[j++] = oldChild;
        }
        for (i = 0; i < removeMe.length; i++)
			BaseTree.MyTree.removeNodeFromParent(removeMe[i]);
        // From here on, selected tracks the new child whose key equals selectedID.
        selected = null;
        // One key object is reused for every lookup, with its value overwritten on each element.
        key = new MutableInteger();
        // Walks the linked list through nlNext; for elements A, B and C, i inserts them at 0, 1
        // and 2.
        for (i = 0; newElements != null; newElements = newElements.nlNext, i++) {
            newElements.nlName = GuiUtil.getTranslatedName(newElements.nlName);
            child = node.makeChild(newElements);
            key.value = node.getKey(newElements);
            if (key.value == selectedID)
				selected = child;
			DataDisplayInfo info = (DataDisplayInfo) map.get(key);

            // The old display info is reattached, and its treeNode is pointed at the new child.
            if (info != null) {
                child.ddi = info;
                info.treeNode = child;
            }
            BaseTree.MyTree.insertNodeInto(child, parentNode, i);
        }
        // Reselects only if the new list still contains the previously selected key.
        if (selected != null)
			BaseTree.pBaseTree.reselect(selected);

    }

    public void actionPerformed(ActionEvent event) {
        String cmd = event.getActionCommand();

        // Unknown commands do nothing except return focus to the tree.
        if (cmd.equals(COMMAND_REFRESH)) {
            jobsHelper.sendRequest();
        } else if (cmd.equals(COMMAND_UPDATE)) {
            jobsHelper.sendUpdateRequest();
        } else if (cmd.equals(COMMAND_HISTORY)) {
            jobsHelper.makeRunDDI();
        }
        GuiMain.pBaseTree.requestFocus();
    }

    private void addMenuItem(JPopupMenu menu, String msgID, String cmd, boolean enabled, String resourceID) {

        String label;

        // The resource ID takes priority, and msgID is used only when it is null.
        if (resourceID == null) {
			label = GuiUtil.getString(msgID);
		} else {
			label = GuiUtil.getString(resourceID);
        }
        JMenuItem item = new JMenuItem(label);

        item.setName(label);
        item.setActionCommand(cmd);
        item.addActionListener(this);
        item.setEnabled(enabled);
        menu.add(item);
    }

    public void popupMenuCanceled(PopupMenuEvent pme) {
        // Cancelling and closing both restore BaseTree.selectedPath and give the tree focus.
        BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
        BaseTree.pBaseTree.requestFocus();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
        BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
        BaseTree.pBaseTree.requestFocus();
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
    }
}
