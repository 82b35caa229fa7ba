package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

/**
 * Node in the navigation tree that corresponds to the Discoveries virtual
 * hierarchy value
 * 
 *         This class supports the following popup menu items: <dl>
 * 
 *         <dt> Edit Discovery Scheduling Parameters
 * 
 *         <dd> Shows the editor for the parameters that control discovery
 *         scheduling
 * 
 *         <dt> Run Discovery Now
 * 
 *         <dd> Submit a discovery request to be run immediately
 * 
 *         <dt> Discovery History
 * 
 *         <dd> Shows the discovery history to the user
 * 
 *         <dt> Refresh
 * 
 *         <dd> Reloads the history data
 * 
 *         </dl>
 */
public class DiscoveryTreeNode extends BaseTreeNode implements ActionListener,
        GuiRequestor {

    /**
     * Shared by the node label, the history helper title and the editor's title message ID, so all
     * three show the same text.
     */
    private static final String label = MessageLog
            .getMessageNoID("STG4091L"); //$NON-NLS-1$                
    private static final String RUN_NOW = "R"; //$NON-NLS-1$
    private static final String EDIT = "E"; //$NON-NLS-1$
    private static final String HISTORY = "H"; //$NON-NLS-1$
    private static final String REFRESH = "F"; //$NON-NLS-1$   
    /**
     * Menu items are built once and re-added on every popup; adding an item to a new popup moves
     * it there, so one instance per node is enough.
     */
    private JMenuItem runNow;
    private JMenuItem edit;
    private JMenuItem history;
    private JMenuItem refresh;
    private HistoryHelper historyHelper;

    /**
     * Constructor.
     */
    public DiscoveryTreeNode() {
        super(label, true /* can have children */);
        String itemLabel = MessageLog.getMessageNoID("JSS1002L"); //$NON-NLS-1$
        runNow = new JMenuItem(itemLabel);
        runNow.setActionCommand(RUN_NOW);
        runNow.addActionListener(this);
        // Only administrators can start a discovery; the other items stay enabled for everyone.
        runNow.setEnabled(GuiMain.prefs.administrator);
        itemLabel = MessageLog.getMessageNoID("GUI0046L"); //$NON-NLS-1$            
        edit = new JMenuItem(itemLabel);
        edit.setActionCommand(EDIT);
        edit.addActionListener(this);
        itemLabel = MessageLog.getMessageNoID("GUI0052L"); //$NON-NLS-1$            
        history = new JMenuItem(itemLabel);
        history.setActionCommand(HISTORY);
        history.addActionListener(this);
        itemLabel = MessageLog.getMessageNoID("STG0003L"); //$NON-NLS-1$      
        refresh = new JMenuItem(itemLabel);
        refresh.setActionCommand(REFRESH);
        refresh.addActionListener(this);
        // The history helper reports back to this node, which supplies the expansion children and
        // the refresh target.
        historyHelper = new HistoryHelper(this, label, 100);
    }

    /**
     * Show popup menu
     * 
     * @param event user's request
     */
    public void showPopupMenu(MouseEvent event) {
        JPopupMenu popup = getPopupMenu();
        popup.add(edit);
        popup.add(refresh);
        popup.add(history);
        // Items go in this order every time the popup is shown; reordering here changes the menu
        // seen by the user.
        popup.add(runNow);
        showPopupMenu(popup, event);
    }

    /**
     * Submit a request to start discovery to the server.
     */
    private void submitToRun() {
        Request request = new Request();
        // Type code doubles as the index into RequestCode.serviceNames, so it must stay within
        // that array.
        request.typeCode = RequestCode.SCHED;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 3;
        request.flags = Request.MUST_COMPLETE;
        NameList element = new NameList();
        // These two values match the numbers passed to the editor in createEditor, so the run
        // request and the editor address the same target.
        element.nlID = 100;
        element.nlInfo = 32;
        request.requestData = element;
        // send the request
        GuiClient.doRequest(this, request);
    }

    /**
     * Handle the response from the server
     */
    public void handleResponse(short status, Response response) {
        // Statuses above 4 show no confirmation; only 4 and lower report the job as submitted.
        if (status > 4) return;
        Object[] msgArray = { MessageLog.getMessageNoID("STG3197L"), null }; //$NON-NLS-1$
        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(msgArray, -1);
    }

    /**
     * Create a CreateOrEditDDI and have it build the editor.
     */
    private void createEditor() {
        CreateOrEditDDI ddi = new CreateOrEditDDI();
        // An empty reason is passed because the editor is opened from the tree rather than for a
        // specific cause.
        String reason = ""; //$NON-NLS-1$
        ddi.buildEditor("TStorm.gui.DiscoveryCreateOrEdit", //$NON-NLS-1$
                "STG4091L", reason, 100, //$NON-NLS-1$
                (short) 32);
    }

    /**
     * Action handler
     */
    public void actionPerformed(ActionEvent e) {
        String actionCommand = e.getActionCommand();
        // pick the object to run based on the action command
        if (actionCommand == RUN_NOW) {
            submitToRun();
        } else if (actionCommand == EDIT) {
            createEditor();
        } else if (actionCommand == HISTORY) {
            historyHelper.makeRunDDI();
        } else if (actionCommand == REFRESH) {
            historyHelper.sendRequest();
        }
    }

    /**
     * Respond to selection event on node.
     */
    public void select(TreeSelectionEvent event) {
        // Selecting the node opens the same editor as the Edit menu item.
        createEditor();
    }

    /**
     * Respond to expansion event on node.
     */
    public void expand(TreeExpansionEvent event) {
        // History is fetched only on the first expansion; later expansions keep the loaded
        // children until Refresh is used.
        if (getChildCount() == 0) {
            historyHelper.sendRequest();
        }
    }
}
