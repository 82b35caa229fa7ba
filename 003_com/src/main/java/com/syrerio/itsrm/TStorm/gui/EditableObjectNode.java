package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiDelete;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRename;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.JobChangeListener;
import com.syrerio.itsrm.gui.JobChangeManager;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Base class for all the nodes that represent objects that can be created,
 * edited, deleted and renamed. Each class of object (alert, scan job, scan
 * group, etc) will have a sub-class according to its needs.
 */
public class EditableObjectNode
        extends BaseTreeNode
        implements ActionListener, GuiRequestor, PopupMenuListener, JobChangeListener {
    private static final long serialVersionUID = 1L;

    public NameList element;
    public JPopupMenu menu;
    protected EditableObjectLabel folder; // the parent of this node
    protected HistoryHelper historyHelper;
    protected static final String EDIT = "E";
    protected static final String DELETE = "D";
    protected static final String RENAME = "R";
    protected static final String HISTORY = "H";
    protected static final String REFRESH = "F";
    protected static final String UPDATE = "U";
    protected static final String EXECUTE = "X";

    private int adminType = 5;

    /**
     * Default constructor that keeps a reference to the underlying object.
     *
     * @param pElement  The object that this node represents.
     * @param pFolder   The parent folder in the tree.
     * @param pHasKids  Does this node have children?
     */
    public EditableObjectNode(NameList pElement, EditableObjectLabel pFolder, boolean pHasKids) {
        // The four-argument constructor defaults adminType to 1, so menus check the data admin
        // capability, while the field initializer's 5 is always overwritten by the constructor.
        this(pElement, pFolder, pHasKids, 1);
    }

    public EditableObjectNode(NameList pElement, EditableObjectLabel pFolder, boolean pHasKids, int adminType) {
        // Only nodes under folders of object type 178 or 199 may have children:
        if (pFolder == null ||
                (pFolder.objectType != 178 &&
                        pFolder.objectType != 199)) {
            // Forcing no children elsewhere also hides the refresh and update menu items and makes
            // jobChangeOccurred ignore changes for this node.
            pHasKids = false;
        }

        this.adminType = adminType;

        element = pElement;
        folder = pFolder;
        super.setUserObject(element);
        setAllowsChildren(pHasKids);
        // describeObject reads folder and element, so both must be assigned before this line; a
        // null folder would throw here even though the check above allows it.
        historyHelper = new HistoryHelper(this, describeObject(), element.nlID);

        // Registration happens only for job definition folders, so only those nodes receive
        // jobChangeOccurred calls.
        if (GuiUtil.isJobDefintionNode(folder.objectType))
            JobChangeManager.addListener(this, folder.objectType);

    }

    /**
     * Override the way the tree node text is set to take into account variable
     * length translations.
     */
    public void setUserObject(Object obj) {
        if (obj instanceof NameList) {
            element = (NameList) obj;
            // The name is translated in place on the NameList passed in, so the caller's object
            // also sees the translated name.
            element.nlName = GuiUtil.getTranslatedName(element.nlName);
            // historyHelper is null while the constructor's own setUserObject call runs, which is
            // why the constructor calls super.setUserObject directly.
            historyHelper.description = describeObject();
        }
        super.setUserObject(obj);
    }

    public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean selected, boolean expanded, boolean isLeaf, int row, boolean hasFocus) {
        renderer.setIcon(NameListTreeCellRenderer.iconForObject(element));
        renderer.setFont(BaseTree.plainFont);
    }

    /**
     * Return a description of this object. Default implementation returns a
     * generic description, which can be overridden later.
     *
     * @return  The description.
     */
    public String describeObject() {
        Object[] args = {folder.objectLabel, element.nlName};
        return MessageLog.getMessageNoID("GUI0049L", args);
    }

    /**
     * This node represents a DDI, so selecting it brings up the Edit panel.
     */
    public void select(TreeSelectionEvent event) {
        CreateOrEditDDI.showEditor(folder.editorClassName, folder.objectLabelID,
            element.nlName, element.nlID, folder.objectType, folder.resourceType, folder.qualifier, this);
    }

    protected void addMenuItem(JPopupMenu menu, String msgID, String cmd,
        boolean enabled, String resourceID) {

        String s;
        if (resourceID == null)
            s = GuiUtil.getString(msgID);
        else
            s = GuiUtil.getString(resourceID);

        JMenuItem item = new JMenuItem(s);
        item.setName(s);
        item.setActionCommand(cmd);
        item.addActionListener(this);
        item.setEnabled(enabled);
        menu.add(item);
    }

    public JPopupMenu getPopupMenuForButtons() {
        return getPopupMenu();
    }

    public JPopupMenu getPopupMenu() {

        // Get a popup menu that will allow deleting and renaming:
        menu = new JPopupMenu();
        menu.addPopupMenuListener(this);

        boolean adminCapable = false;
        // Any adminType outside 1 to 6 leaves adminCapable false, so delete, rename and execute
        // stay disabled.
        switch (adminType) {
            case 1:
                adminCapable = GuiMain.capabilities.isDataAdmin();
                break;
            case 2:
                adminCapable = GuiMain.capabilities.isDiskAdmin();
                break;
            case 3:
                adminCapable = GuiMain.capabilities.isFabricAdmin();
                break;
            case 4:
                adminCapable = GuiMain.capabilities.isAnyAdmin();
                break;
            case 5:
                adminCapable = GuiMain.capabilities.isTpcAdmin();
                break;
            case 6:
                adminCapable = GuiMain.capabilities.isTapeAdmin();
                break;
        }

        //
        // The default menu contains 2 items that use a dialog box to gather
        // input from the user:
        //
        //  1. Delete
        //  2. Rename
        //
        // Objects with IDs up to 399 are reserved and cannot be changed.
        //
        addMenuItem(menu, "GUI0106L", DELETE, element.nlID > 399 && adminCapable, null);
        // The ID test uses a strict greater-than, so ID 399 itself is reserved and 400 is the
        // first editable ID.
        addMenuItem(menu, "GUI0047L", RENAME, element.nlID > 399 && adminCapable, null);

        //
        // Any node with children supports the refresh and update operations:
        //
        if (getAllowsChildren()) {
            // An empty message ID is passed because addMenuItem uses the resource ID whenever one
            // is given.
            addMenuItem(menu, "", REFRESH, true, "REFRESH_JOB_LIST");
            addMenuItem(menu, "GUI0165L", UPDATE, true, "UPDATE_JOB_STATUS");
        }

        //
        // Job definitions also support job history and single execution,
        // except for the NAG0033L and NAG0038L groups:
        //
        if (GuiUtil.isJobDefintionNode(folder.objectType) &&
            !(folder.getUserObject().toString().equals(GuiUtil.getString("NAG0033L")) ||
              folder.getUserObject().toString().equals(GuiUtil.getString("NAG0038L")))) {
            // These three folders show history and execute only when GuiMain.enableDataSources is
            // set; every other job definition folder shows them always.
            if ((folder.getUserObject().toString().equals(GuiUtil.getString("STG3292L"))) ||
                (folder.getUserObject().toString().equals(GuiUtil.getString("PERF_SWITCH_PERF_ALERT_CFGS"))) ||
                (folder.getUserObject().toString().equals(GuiUtil.getString("PERF_SUBSYSTEM_PERF_ALERT_CFGS")))) {
                if (GuiMain.enableDataSources) {
                    addMenuItem(menu, "GUI0052L", HISTORY, true, null);
                    addMenuItem(menu, "JSS1002L", EXECUTE, (adminCapable && CreateOrEditDDI.isProductLicensed(folder.objectType)), null);
                }
            } else {
                addMenuItem(menu, "GUI0052L", HISTORY, true, null);
                addMenuItem(menu, "JSS1002L", EXECUTE, (adminCapable && CreateOrEditDDI.isProductLicensed(folder.objectType)), null);
            }
        }

        return menu;
    }

    public void showPopupMenu(MouseEvent event) {
        menu = getPopupMenu();
        showPopupMenu(menu, event);
    }

    /**
     * When this node is expanded, we send a request to obtain the job history.
     */
    public void expand(javax.swing.event.TreeExpansionEvent expansionEvent) {
        // Expanding a node with no children always requests history; job definition nodes also
        // reload when a real expansion event arrives or when the node is already expanded in the
        // tree.
        if (getChildCount() == 0 || (GuiUtil.isJobDefintionNode(folder.objectType) &&
            (expansionEvent != null || BaseTree.pBaseTree.isExpanded(new TreePath(getPath()))))) {

            historyHelper.sendRequest();

        }
    }

    /**
     * Handle the response to a run request. On success, the job submitted
     * message is displayed and the node is expanded again.
     */
    public void handleResponse(short status, Response response) {
        // Statuses above 4 are treated as failures and show nothing; 0 to 4 count as a submitted
        // job.
        if (status > 4)
            return;

        // Display the message that the job has been submitted.
        Object[] args = {element.nlName, null};
        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, element.nlID);
        expand(null);
    }

    public void actionPerformed(ActionEvent event) {
        String cmd = event.getActionCommand();

        // Commands are compared by reference, which works because setActionCommand stores the same
        // constant strings this class passes in.
        if (cmd == EDIT) {
            // Edit the object by selecting this node:
            select((TreeSelectionEvent) null);

        } else if (cmd == DELETE) {

            // Check for changes in the current DDI:
            String sLabel = (String) folder.getUserObject();
            // The network quota check compares against the translated label, so it depends on the
            // folder's user object being that same localized string.
            String sNetQuota = GuiUtil.getString("NAG0033L");

            // Don't allow user to delete network quota.
            if (sLabel.equals(sNetQuota)) {
                String text = MessageLog.getMessageNoID("NAS0022E");
                JOptionPane.showMessageDialog(GuiMain.pGuiMain,
                    text, "NAS0022E", JOptionPane.ERROR_MESSAGE);
                // Don't allow a change discard/cancel dialog to be displayed.
                return;
            }

            // If there are uncommitted changes, give the user the chance to
            // save them now:
            boolean prompted = false;
            // Only a choice of 1 cancels the delete; a choice of 0 counts as the delete
            // confirmation, and any other value falls through to the normal confirm dialog.
            if (ddi != null && ddi.changesPending()) {
                String[] args = {ddi.getDescription()};
                String message = MessageLog.getMessageNoTS("GUI8357W", args);

                int action = GuiMain.displayConfirmMessage(GuiMain.pGuiMain,
                    message, 0, true);

                switch (action) {
                    case 0:
                        // User has confirmed the save...
                        prompted = true;
                        break;
                    case 1:
                        // User has cancelled the save...
                        return;
                }
            }

            // Ask user to confirm, unless we did it already for the save:
            if (!prompted && !GuiMain.confirmDelete(GuiMain.pGuiMain, describeObject(), sLabel))
                return;

            // Begin deletion:
            GuiDelete deleter = new GuiDelete();
            deleter.delete(element, this);

            // Delete the DDI if it is displayed:
            if (ddi != null)
                ddi.remove();

        } else if (cmd == RENAME) {

            // Check for changes in the current DDI:
            if (ddi != null && ddi.changesPending()) {
                String[] args = {ddi.getDescription()};
                String message = MessageLog.getMessageNoID("GUI8414W", args);

                int action = GuiMain.displayConfirmMessage(GuiMain.pGuiMain,
                    message, 2, false);

                switch (action) {
                    // Only a choice of 2 cancels; any other choice goes on with the rename
                    // whatever happens to the pending changes.
                    case 2:
                        // User has cancelled the rename...
                        return;
                }
            }

            // Begin renaming this object:
            GuiRename renamer = new GuiRename(element, describeObject());
            renamer.rename();

            // Delete the DDI if it is displayed:
            if (ddi != null)
                ddi.remove();

        } else if (cmd == REFRESH) {
            historyHelper.sendRequest();
        } else if (cmd == UPDATE) {
            historyHelper.sendUpdateRequest();
        } else if (cmd == HISTORY) {
            historyHelper.showJobManagementPanel();
        } else if (cmd == EXECUTE) {
            Request request = new Request();
            // Execute sends type code 3 with subtype 3 and the node's own NameList as the request
            // data; the reply arrives in handleResponse.
            request.typeCode = RequestCode.SCHED;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 3;
            request.requestData = element;
            GuiClient.doRequest(this, request);
        }

        // Focus goes back to the tree after every command, including ones that returned early only
        // through falling through here.
        GuiMain.pBaseTree.requestFocus();
    }

    /*********************************
     * Methods from PopupMenuListener *
     *********************************/

    /**
     * If the popup menu cancels, then we need to reset focus to the tree so
     * that the keyboard will work again.
     */
    public void popupMenuCanceled(PopupMenuEvent pme) {
        // Reselecting the stored path undoes any selection change made while the menu was open.
        BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
        BaseTree.pBaseTree.requestFocus();
    }

    /**
     * Popup menu can become invisible if user does something other than making
     * a selection from the menu, e.g., selects a different tree node. We need
     * to reset the focus back to the tree so that the keyboard will work once
     * again.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
        BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
        BaseTree.pBaseTree.requestFocus();
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {}

    public void jobChangeOccurred(int changeType, NameList name) {
        // Only nodes that allow children and whose element compares equal to the changed name
        // reload their history.
        if (getAllowsChildren() && element.compareTo(name) == 0)
            expand(null);
    }
}
