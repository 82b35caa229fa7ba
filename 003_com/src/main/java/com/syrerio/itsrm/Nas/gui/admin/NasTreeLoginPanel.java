package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * class NasTreeLoginPanel
 *
 */
public class NasTreeLoginPanel extends JPanel implements ActionListener, GuiRequestor {
    private TJCTable table;
    private LdapTree[] dataArray;
    private LdapTree editTree;
    private LdapTree savingTree;
    private ListNode treeList;
    private NameList[] dummyArray;
    private TComboBox agentBox;
    private int editRow; //Used to track which tree we're editing
    private String actionCommand;
    private JButton editButton;
    private JButton saveButton;
    private JButton cancelButton;
    private JDialog editDialog;
    private JLabel nameLabel; //for localization
    private JLabel computerLabel; //for localization
    private JLabel loginLabel; //for localization
    private JLabel passwordLabel; //for localization
    private JLabel nameField; //for the name
    private TTextField loginField;
    private JPasswordField passwordField;
    private JLabel waitLabel1;
    private JLabel waitLabel2;
    private boolean dblClick;
    private boolean requestSubmitted;
    private boolean savingResults;
    private TableMouseListener mouseListener;
    private DataDisplayInfo ddi;
    //Localized strings
    static final String EDIT = MessageLog.getMessageNoID("GUI0046L");
    static final String SAVE = MessageLog.getMessageNoID("GUI5006L");
    static final String CANCEL = MessageLog.getMessageNoID("GUI0114L");
    static final String NAME = MessageLog.getMessageNoID("NAG0002L");
    static final String COMPUTER = MessageLog.getMessageNoID("NAG0004L");
    static final String LOGONID = MessageLog.getMessageNoID("NAG0003L");
    static final String PASSWORD = MessageLog.getMessageNoID("GUI0015L");
    static final String[] colNames = {NAME, COMPUTER, LOGONID};
    static final int NAME_COL = 0;
    static final int COMPUTER_COL = 1;
    static final int LOGONID_COL = 2;

    /**
     * Constructor
     * @param data
     *          data passed in from the server
     */
    public NasTreeLoginPanel(Object[] data) {
        setLayout(new BorderLayout());
        table = new TJCTable();
        mouseListener = new TableMouseListener();

        editButton = new JButton(EDIT);
        editButton.setEnabled(false);
        editButton.setActionCommand(EDIT);
        editButton.addActionListener(this);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(editButton);

        add(buttonPanel, BorderLayout.NORTH);

        // data[0] holds the trees and data[1] the agent names; the casts fail if the server sends
        // other types.
        dataArray = (LdapTree[])data[0];
        buildAgents((NameList[])data[1]);

        int count;
        if (dataArray == null) {
            count = 0;
        }//end of if
        else {
            count = dataArray.length;
        }//end of else

        if (count == 0) {
            JPanel nonePanel = new JPanel();
            nonePanel.add(new JLabel(MessageLog.getMessageNoID("STG0020M")));
            add(nonePanel, BorderLayout.CENTER);
        }//end of if
        else {

            //Convert all computers to TS names
            for (int i = 0;i < count;i++) {
                dataArray[i].ltComputerName =
                    GuiMain.getComputer(dataArray[i].ltComputerID).gcTSName;
            }//end of for

            table.setDataSource(new TableModel());
            table.mouseListener = mouseListener;
            add(table, BorderLayout.CENTER);
        }//end of else
    }//end of NasTreeLoginPanel

    /**
     * Build up the calculated list of agents once the data has been retrieved
     */
    private void buildAgents(NameList[] data) {
        // The dummy entry with nlID -1 fills the computer box when no agent list matches a tree,
        // so the dialog still has a selectable item.
        dummyArray = new NameList[1]; //used for the dummy computer box
        dummyArray[0] = new NameList();
        dummyArray[0].nlName = MessageLog.getMessageNoID("NAG0007L");
        dummyArray[0].nlID = -1;

        // With null or empty data treeList stays null and every edit falls back to the dummy box.
        if (data != null && data.length > 0) {
            //Chain the entries into a linked list
            NameList current = data[0];
            NameList prev = current;
            for (int i = 1;i < data.length;i++) {
                prev.nlNext = data[i];
                prev = prev.nlNext;
            }

            // Cuts any stale link on the last entry so the grouping walk below stops at the end of
            // the array.
            prev.nlNext = null;
            current = data[0];

            while (current != null) {
                int size = 0;
                prev = current;

                // Groups consecutive entries with the same nlID; only adjacent entries are
                // grouped, so input must arrive ordered by nlID or one tree yields several nodes
                // with the same name.
                while (current != null && current.nlID == prev.nlID) {
                    size++;
                    current = current.nlNext;
                }//end of while

                // Nodes are pushed on the front, so treeList ends up in reverse order of the
                // groups in the input.
                ListNode treeNode = new ListNode();
                treeNode.next = treeList;
                treeList = treeNode;


                treeNode.ID = prev.nlID;
                treeNode.name = prev.nlName;
                treeNode.agentArray = new NameList[size];

                for (int i = 0;i < treeNode.agentArray.length;i++) {
                    // Overwrites nlName in the shared NameList with the computer's TS name, so
                    // after this the entry's name is the computer, not the tree; the tree name was
                    // saved in treeNode.name first.
                    prev.nlName = GuiMain.getComputer(prev.nlID2).gcTSName;
                    treeNode.agentArray[i] = prev;
                    prev = prev.nlNext;
                }//end of for

                Arrays.sort(treeNode.agentArray, new NameListComparator());
            }//end of while
        }//end of if, null data check
    }//end of buildAgents

    /**
     *
     * class TableModel
     */

    private class TableModel extends TJCTableData {
        public TableModel() {
            columnNames = colNames;
            // Row count is fixed at construction; the table model only exists when dataArray is
            // non-empty.
            rowCount = dataArray.length;
        }//end of NasTreeLoginPanel.TableModel

        public Object getTableDataItem(int rowNum, int colNum) {
            Object data = null;

            if (colNum == NAME_COL) {
                data = dataArray[rowNum].getLtName();
            }//end of if
            else if (colNum == COMPUTER_COL) {
                data = dataArray[rowNum].ltComputerName;
            }//end of if
            else if (colNum == LOGONID_COL) {
                data = dataArray[rowNum].ltLdapUser;
            }//end of if, ID
            return data;
        }//end of NasTreeLoginPanel.TableModel.getTableDataItem()
    }//end of NasTreeLoginPanel.TableModel


    /**
     * handleResponse()
     *
     * @param status
     * @param response
     */
    public void handleResponse(short status, Response response) {
        if (savingTree == null) {
            return;
        }//end of if
        requestSubmitted = false;

        enableControls(true);

        // Status 4 or below counts as success; only then are the edited values copied into the
        // row's LdapTree and the dialog closed. On a higher status the dialog stays open with
        // controls re-enabled so the user can retry.
        if (status <= 4) {
            // Copies field by field into the existing object so the table, which reads dataArray
            // directly, shows the new values without rebuilding its model.
            editTree.ltComputerID = savingTree.ltComputerID;
            editTree.ltComputerName = savingTree.ltComputerName;
            editTree.ltLdapUser = savingTree.ltLdapUser;
            editTree.ltPassword = savingTree.ltPassword;
            editDialog.dispose();
        }//end of if
    }//end of handleResponse()


    /**
    * Handles actions for all buttons
    * @param e
    *       Contains the ActionCommand of the button clicked
    */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == saveButton) {
            saveEdit();
        }//end of if
        else if (source == cancelButton) {
            // Cancel while a request is pending ends the wait and restores the controls;
            // handleResponse may still arrive later and is then ignored because savingTree is
            // cleared.
            if (requestSubmitted) {
                GuiMain.endRequestWait();
                enableControls(true);
                refreshTable();
                requestSubmitted = false;
                savingTree = null;
            } //end of if

            // Disposing does not clear the reused controls; editInstance resets their text each
            // time.
            editDialog.dispose();
        }//end of else if
        else {
            editSelected();
        }//end of else
    }//end of actionPerformed()

    /**
    * Fires up the edit dialog for each selected tree
    * Called from actionPerformed()
    */
    public void editSelected() {
        // Each selected row opens its own modal dialog in turn, since show() blocks until the
        // previous one closes.
        int selectedRows[] = table.getSelectedDataRows();

        for (int i = 0;i < selectedRows.length;i++) {
            editInstance(selectedRows[i]);
        }//end of for

        table.clearSelection();
    }//end of editSelected()

    /**
    * Edit a single instance
    */
    public void editInstance(int dataRow) {
        editRow = dataRow;
        editTree = dataArray[editRow];

        //First, we'll setup the dialog box
        editDialog = new JDialog(GuiMain.pGuiMain, true);
        editDialog.setTitle(MessageLog.getMessageNoID("NAG0006L"));
        //The controls are created only once and reused for later dialogs
        if (saveButton == null) {
            saveButton = new JButton(SAVE);
            saveButton.setActionCommand(SAVE);
            cancelButton = new JButton(CANCEL);
            cancelButton.setActionCommand(CANCEL);
            nameLabel = new BlackLabel(NAME);
            computerLabel = new BlackLabel(COMPUTER);
            loginLabel = new BlackLabel(LOGONID);
            passwordLabel = new BlackLabel(PASSWORD);
            waitLabel1 = new BlackLabel(" ");
            waitLabel2 = new BlackLabel(" ", SwingConstants.CENTER);
            waitLabel1.setFont(BaseTree.plainFont);
            waitLabel2.setFont(BaseTree.plainFont);
            loginField = TTextField.newTTextField("", 10, 64, false, false, true);
            passwordField = new JPasswordField("", 10);
            saveButton.addActionListener(this);
            cancelButton.addActionListener(this);
        }//end of if
        saveButton.setEnabled(true);

        // A new name label and combo box are built per dialog, while the other fields are reused
        // and moved into the new panel.
        nameField = new JLabel(editTree.getLtName());

        //Find the agent list belonging to this tree
        ListNode current = treeList;
        NameList[] toUse = null;

        while (current != null) {
            // Matches by display name, not by ID; two trees with the same name would share the
            // first matching agent list.
            if (current.name.equals(editTree.getLtName())) {
                toUse = current.agentArray;
                break;
            }//end of if
            current = current.next;
        }//end of while

        if (toUse != null) {
            agentBox = new TComboBox(toUse);

            //Find the previous index
            int index = 0;

            // Defaults to the first agent when the tree's current computer is not in the list.
            for (int i = 0;i < toUse.length;i++) {
                if (toUse[i].nlID2 == editTree.ltComputerID) {
                    index = i;
                    break;
                }//end of if
            }//end of for

            agentBox.setSelectedIndex(index);
        }//end of if
        else {
            //We didn't find an agent, so just fake one up
            agentBox = new TComboBox(dummyArray);
        }//end of else

        loginField.setText(editTree.ltLdapUser);
        // The password is never prefilled; the user must retype it on every edit.
        passwordField.setText("");

        JPanel editPanel = new JPanel();
        editPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.left = 8;
        gbc.insets.top = 4;
        gbc.insets.bottom = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;

        // add name field
        addLabeledComponent(nameLabel, nameField, editPanel, gbc);

        // add computer field
        addLabeledComponent(computerLabel, agentBox, editPanel, gbc);

        addSeparator(editPanel, gbc);

        // add login field
        addLabeledComponent(loginLabel, loginField, editPanel, gbc);

        // add password field
        addLabeledComponent(passwordLabel, passwordField, editPanel, gbc);

        addSeparator(editPanel, gbc);

        // add the wait label
        editPanel.add(waitLabel1, gbc);
        editPanel.add(waitLabel2, gbc);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(saveButton);
        buttonPanel.add(cancelButton);

        Container pane = editDialog.getContentPane();
        pane.add(editPanel, BorderLayout.CENTER);
        pane.add(buttonPanel, BorderLayout.SOUTH);


        Help.setHelpID(editDialog.getRootPane(), "asco51");
        editDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        editDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        editDialog.getRootPane().setDefaultButton(saveButton);
        editDialog.pack();
        GuiUtil.centerDialog(editDialog);
        editDialog.show();

        // Runs only after the modal dialog has closed, since show() blocks.
        loginField.requestFocus();
    }//end of editInstance()


    // Add a label and component to a panel
    private void addLabeledComponent(JLabel label, JComponent comp, JPanel panel, GridBagConstraints gbc) {
        gbc.gridwidth = 1;
        panel.add(label, gbc);
        panel.add(comp, gbc);
        // The strut ends the row, so each label and component pair takes one line of the grid.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(Box.createVerticalStrut(8), gbc);
    }

    private void addSeparator(JPanel panel, GridBagConstraints gbc) {
        Color bg = getBackground();
        Component separator = new PrimitiveConditionEditor.HorizontalSeparator(bg);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The right inset is set only for the separator and reset to 0 so later rows keep no right
        // margin.
        gbc.insets.right = 8;
        panel.add(separator, gbc);
        gbc.insets.right = 0;
    }


    /**
    * Validates the input and issues a request to save the tree login
    */
    public void saveEdit() {
        String l;
        String p;

        try {
            l = getRequiredField(loginField, "NAG0008E");

            char[] pArray = passwordField.getPassword();

            // An empty password is rejected, so every save resends a password.
            if ((pArray == null) || (pArray.length == 0)) {
                passwordField.requestFocus();
                throw new GeneralException("NAG0009E");
            }//end of if

            // The password becomes a String here and is stored only in encrypted form in
            // savingTree.
            p = String.valueOf(pArray);
        }//end of try
        catch (GeneralException e) {
            String eMsg = e.getMessage();
            eMsg = MessageLog.getMessageNoTS(eMsg);
            GuiMain.displayErrorMessage(eMsg);
            return;
        }//end of catch

        // savingTree is a separate copy so the row in dataArray changes only after the server
        // accepts it.
        savingTree = new LdapTree();
        NameList node = (NameList)agentBox.getSelectedItem();

        savingTree.ltTreeID = editTree.ltTreeID;
        savingTree.ltComputerID = node.nlID2;
        // Uses getTrueLtName rather than getLtName, which is what the table and dialog show.
        savingTree.setLtName(editTree.getTrueLtName());
        savingTree.ltLdapUser = l;
        savingTree.ltPassword = Encrypt.encrypt(p);
        savingTree.ltComputerName = node.nlName;

        sendRequest();
    }//end of saveEdit()


    /**
     * Gets the text from a text field, throws an exception if it is null
     * @param   field   text field from which a non-null string is required
     * @param msgID
     *      The message ID as seen in MessageLog constants
     * @return textField's text
     * @throws  GeneralException if text field is empty
     */
    private String getRequiredField(JTextField field, String msgID) throws GeneralException {
        String text = TextUtil.getTrimmedText(field);

        if (TextUtil.isNull(text)) {
            field.requestFocus();
            throw new GeneralException(msgID);
        }

        return text;
    }//end of getRequiredField()


    /**
    * Sends a request
    */
    private void sendRequest() {
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 45;
        request.requestData = savingTree;
        request.flags = Request.MUST_COMPLETE;

        GuiClient.doRequest(this, request);
        // Set after doRequest so a cancel during the wait knows to end it.
        requestSubmitted = true;
        enableControls(false);
    }//end of sendRequest()

    /**
     * enableControls()
     */
    private void enableControls(boolean enabled) {
        if (saveButton != null) {
            saveButton.setEnabled(enabled);
            // Assumes agentBox exists whenever saveButton does, which holds because editInstance
            // creates both before any request is sent.
            agentBox.setEnabled(enabled);
            loginField.setEnabled(enabled);
            passwordField.setEnabled(enabled);

            if (enabled) {
                waitLabel1.setText(" ");
                waitLabel2.setText(" ");
            }//end of if()
            else {
                waitLabel1.setText(MessageLog.getMessageNoID("DBG0312T"));
                waitLabel2.setText(MessageLog.getMessageNoID("DBG0313T"));
            }//end of else()
        }//end of if
    }//end of enableControls()


    /**
     * refreshTable()
     *
     */
    private void refreshTable() {
        // Removing and re-adding the table forces the panel to lay it out again after a cancelled
        // save.
        remove(table);
        add(table, BorderLayout.CENTER);
    }//end of refreshTable()


    /**
    *
    * class TableMouseListener
    */
    private class TableMouseListener extends TJCTableMouseAdapter {
        public boolean select(int viewRow,int viewCol) {
            // Only administrators can select rows, and so only they can enable Edit.
            boolean selectIt = GuiMain.prefs.administrator;
            //The first click in a double click would cause a row to be selected
            //even though we intercept the double click.
            if (dblClick) {
                // Clears the flag so only the click that follows the double click is refused
                // selection.
                selectIt = dblClick = false;
            }//end of if
            return selectIt;
        }//end of select

        public void selectionChanged(boolean selState) {
            editButton.setEnabled(selState);
        }//end of selectionChanged

        public void doubleClick(int dataRow,int dataCol) {
            if (GuiMain.prefs.administrator) {
                editInstance(dataRow);
                // Set after the modal dialog closes, so the next select call is skipped once.
                dblClick = true;
            }//end of if
        }//end of doubleClick
    }//end of TableMouseListener

    /**
     *
     * class NameListComparator
    */

    private class NameListComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            NameList n1 = (NameList)o1;
            NameList n2 = (NameList)o2;

            // Orders agents by their toString text, which uses the TS names set in buildAgents.
            return n1.toString().compareTo(n2.toString());
        }//end of NasTreeLoginPanel.NameListComparator.compare()
    }//end of NasTreeLoginPanel.NameListComparator

    /**
     * class ListNode
     *
     */
    private class ListNode {
        public ListNode next;
        public int ID;
        public String name;
        public NameList[] agentArray;
    }//end of NasTreeLoginPanel.ListNode
}//end of NasTreeLoginPanel
