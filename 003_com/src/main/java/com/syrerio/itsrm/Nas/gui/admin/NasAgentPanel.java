/*
 * Shows NAS file systems in a table (server, domain, tree, name, agent) and lets an administrator
 * pick the agent for one or more of them in a modal dialog. The edit buttons or a double click
 * fill selectedFsArray, then editInstance builds the dialog. Its agent choices are the agents
 * common to every selected file system, drawn from the tree agent lists and from each file
 * system's own agent array. Saving writes the chosen agent's ID and name back into the shared
 * NasFilesystem objects, and the table reads its cells from those same objects.
 */
package com.syrerio.itsrm.Nas.gui.admin;

import com.syrerio.itsrm.TStorm.common.NasFilesystem;
import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/** The panel displayed for setting the agent(s) of NAS file systems. */
public class NasAgentPanel extends JPanel
                           implements ActionListener
{

    /**
     * Shows dataArray through TableModel; only added to the panel when dataArray has at least one
     * entry.
     */
    private TJCTable table = new TJCTable();
    /**
     * dataArray holds every row, one file system per row; selectedFsArray holds the file systems
     * the open dialog will update, and the agent lookups read it.
     */
    private NasFilesystem[] dataArray,
                            selectedFsArray;
    /**
     * Head of a linked list of trees, walked through next and matched by name against nflTreeName
     * to find a tree's agents.
     */
    private NasAgentDDI.ListNode treeList;
    /**
     * dummyArray holds the single "None" combo entry. windowsAgents is stored by the constructor,
     * but nothing else in this class reads it.
     */
    private NameList[] dummyArray, windowsAgents;
    private String actionCommand;
    /**
     * The edit buttons start disabled and are enabled only through selectionChanged. okButton and
     * cancelButton are created once, by the first editInstance call, and are reused by later
     * dialogs.
     */
    private JButton editButton1, editButton2, okButton, cancelButton;
    private JDialog editDialog;
    /**
     * The label captions are created once and reused. The value fields are rebuilt for each dialog
     * from the file system being edited.
     */
    private JLabel serverLabel, domainLabel, treeLabel, nameLabel, agentLabel,
                   serverField, domainField, treeField, nameField, waitLabel1;
    private TComboBox agentBox;
    /**
     * dblClick makes the next select call return false after a double click. setAll decides
     * whether editSelected opens one dialog for all selected rows or one dialog per row.
     */
    private boolean dblClick, setAll;

    // nlState values used while matching agent lists
    static final byte FOUND = 0, NOT_FOUND = 1;

    private DataDisplayInfo ddi;
    private TableMouseListener mouseListener;
	
    // Following strings are (potentially) displayed on GUI
    static final String EDIT1 = MessageLog.getMessageNoID("NAG0013L"),
                        EDIT2 = MessageLog.getMessageNoID("NAG0014L"),
                        SAVE = MessageLog.getMessageNoID("GUI0113L"),
                        CANCEL = MessageLog.getMessageNoID("GUI0114L"),
                        SERVER = MessageLog.getMessageNoID("NAG0015L"),
                        DOMAIN = MessageLog.getMessageNoID("NAG0016L"),
                        TREE = MessageLog.getMessageNoID("NAG0002L"),
                        NAME = MessageLog.getMessageNoID("STG5003L"),
                        AGENT = MessageLog.getMessageNoID("NAG0017L"),

                        NONE = MessageLog.getMessageNoID("NAG0032L");

    /**
     * Order must match the *_COL indexes below, which getTableDataItem uses to pick a field.
     */
    static final String[] colNames = {SERVER, DOMAIN, TREE, NAME, AGENT};

    static final int SERVER_COL = 0,
                     DOMAIN_COL = 1,
    		         TREE_COL = 2,
                     NAME_COL = 3,
                     AGENT_COL = 4;

    /**
     * Edit buttons stay disabled until the table reports a selection; with no data, a message
     * panel replaces the table.
     */
    public NasAgentPanel(DataDisplayInfo ddi, NasFilesystem[] dataArray,
                         NasAgentDDI.ListNode treeList, NameList[] windowsAgents)
    {
        this.ddi = ddi;
        this.dataArray = dataArray;
        this.windowsAgents = windowsAgents;
        this.treeList = treeList;
        setLayout(new BorderLayout());

        // "None" entry for the agent combo box
        dummyArray = new NameList[1];
        // Index 0 of every agent combo box is this shared entry, so setSelectedIndex(0) means no
        // agent.
        dummyArray[0] = new NameList();
        dummyArray[0].nlName = NONE;
        dummyArray[0].nlID = -1;

        mouseListener = new TableMouseListener();
        
        editButton1 = new JButton(EDIT1);
        editButton1.setEnabled(false);
        editButton1.setActionCommand(EDIT1);
        editButton1.addActionListener(this);
        GuiUtil.setAccessible(editButton1,editButton1.getText(),editButton1.getText());
        editButton1.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_AGENTROW"));

        editButton2 = new JButton(EDIT2);
        editButton2.setEnabled(false);
        editButton2.setActionCommand(EDIT2);
        editButton2.addActionListener(this);
        GuiUtil.setAccessible(editButton2,editButton2.getText(),editButton2.getText());
        editButton2.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_AGENTALL"));

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(editButton1);
        buttonPanel.add(editButton2);
        add(buttonPanel, BorderLayout.NORTH);

        // Null and empty data both show the message panel, so TableModel never runs with a null
        // dataArray.
        if((dataArray == null) || (dataArray.length == 0))
        {
            JPanel nonePanel = new JPanel();
            nonePanel.add(new JLabel(MessageLog.getMessageNoID("STG0020M")));
            add(nonePanel, BorderLayout.CENTER);
        }
        else
        {
            // The table reads rows through TableModel and reports clicks to mouseListener, which
            // gates selection and opens the dialog on a double click.
            table.setDataSource(new TableModel());
            table.mouseListener = mouseListener;
            add(table, BorderLayout.CENTER);
        } //if

    } //NasAgentPanel

    /**
     * Read-only model; rowCount is fixed from dataArray.length when it is built, so the row count
     * does not change later.
     */
    private class TableModel extends TJCTableData
    {

        public TableModel()
        {
            columnNames = colNames;
            rowCount = dataArray.length;
        } //TableModel

        /**
         * Returns the NasFilesystem field for the column; any column index outside 0 to 4 yields
         * null.
         */
        public Object getTableDataItem(int rowNum, int colNum)
        {
            Object data = null;

            if(colNum == SERVER_COL)
            {
                data = dataArray[rowNum].nflServerName;
            } //if
            else if(colNum == DOMAIN_COL)
            {
                data = dataArray[rowNum].nflDomainName;
            } //if
            else if(colNum == TREE_COL)
            {
                data = dataArray[rowNum].nflTreeName;
            } //if
            else if(colNum == NAME_COL)
            {
            	data = dataArray[rowNum].nflFsName;
            } //if
            else if(colNum == AGENT_COL)
            {
                data = dataArray[rowNum].nflAgentName;
            } //if

            return data;
        } //getTableDataItem

    } //class TableModel

    /**
     * Save and Cancel both close the dialog, but only Save copies the combo choice into the
     * selected file systems. Every other source is one of the edit buttons.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if(source == okButton)
        {
            updateDataArray();
            editDialog.dispose();
        } //if
        else if(source == cancelButton)
        {
            editDialog.dispose();
        } //else
        else
    	{
    		// editButton1 edits rows one by one; editButton2 gives all selected rows one shared
    		// agent in a single dialog.
    		if (source == editButton1)
    			setAll = false;
    		else
    			setAll = true;
    		editSelected();
   		} //if
    }

    /**
     * Collects the selected table rows and opens the edit dialog, then clears the selection and
     * disables both buttons.
     */
    private void editSelected()
    {
        int[] selectedRows = table.getSelectedDataRows();
        int rowCount = selectedRows.length;
        // With setAll, every selected row goes into one array, so the dialog shows the first row's
        // details and updateDataArray sets the agent on all of them.
        if (setAll)
        {
            selectedFsArray = new NasFilesystem[rowCount];
            for(int i = 0; i < rowCount; i++)
            {
                selectedFsArray[i] = dataArray[selectedRows[i]];
            } //for
            editInstance();
        } //if
        else
    	{
        	// The one-slot array is reused: each pass puts the next row in slot 0 and opens a
        	// modal dialog. show blocks until Save or Cancel disposes it, so each save hits the
        	// right row before the slot is overwritten.
        	selectedFsArray = new NasFilesystem[1];
    		for(int i = 0; i < rowCount; i++)
    		{
    			selectedFsArray[0] = dataArray[selectedRows[i]];
    			editInstance();
    		} //for
    	} //if

    	// Clearing the selection makes the buttons meaningless, so they are disabled here as well.
    	table.clearSelection();
        editButton1.setEnabled(false);
        editButton2.setEnabled(false);
    } //editSelected


    /**
     * Builds and shows a modal dialog for selectedFsArray. The header fields come from entry 0,
     * and the agent choices must suit every entry. show blocks until the dialog is disposed from
     * actionPerformed.
     */
    private void editInstance()
    {
        NasFilesystem editFS = selectedFsArray[0];

        editDialog = new JDialog(GuiMain.pGuiMain,true);
        editDialog.setTitle(MessageLog.getMessageNoID("NAG0020L"));

        // The null check creates the shared buttons and labels only on the first call, so the
        // action listeners are added to the buttons just once.
        if(okButton == null)
        {
            okButton = new JButton(SAVE);
    		okButton.setActionCommand(SAVE);
    		cancelButton = new JButton(CANCEL);
    		cancelButton.setActionCommand(CANCEL);
            serverLabel = new BlackLabel(SERVER);
            domainLabel = new BlackLabel(DOMAIN);
            treeLabel = new BlackLabel(TREE);
            nameLabel = new BlackLabel(NAME);
    		agentLabel = new BlackLabel(AGENT);
            waitLabel1 = new BlackLabel(" ");
            waitLabel1.setFont(BaseTree.plainFont);

			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
        } //if
        okButton.setEnabled(true);

        // Update content fields
        serverField = new JLabel(editFS.nflServerName);
        // Value labels are new for each dialog because entry 0 may be a different file system each
        // time.
        domainField = new JLabel(editFS.nflDomainName);
        treeField = new JLabel(editFS.nflTreeName);
        nameField = new JLabel(editFS.nflFsName);

        // Update agent selection box
        NameList[] treeAgentList = getTreeAgents();
        NameList[] nasAgentList = getNasAgents();
        // When both sources give agents, only the tree agents whose nlID2 is also in the NAS list
        // are kept. If that intersection is empty, mergeLists returns null and the NAS list alone
        // is used.
        if(treeAgentList != null && nasAgentList != null)
            treeAgentList = mergeLists(treeAgentList,nasAgentList);

        NameList[] agentList;
        // A null from one source falls back to the other; when both are null, the combo gets only
        // "None" plus the NAG0007L message.
        if(treeAgentList != null)
            agentList = treeAgentList;
        else
            agentList = nasAgentList;

        if(agentList != null)
        {
            waitLabel1.setText(" ");

            // One additional for "None" option
            NameList[] comboBoxArray = new NameList[1 + agentList.length];
            // "None" is placed ahead of the agents, so for three agents the combo holds four
            // entries, indexes 0 to 3.
            comboBoxArray[0] = dummyArray[0];
            System.arraycopy(agentList,0,comboBoxArray,1,agentList.length);
            agentBox = new TComboBox(comboBoxArray);
            // Set selected item using <copy of> ID value in entry
            // If not found, index = 0, which should be "None" in any case
            int index = 0;
            // Picks the first entry whose nlID2 equals the file system's current nflAgentID; with
            // no match the index stays 0, the "None" entry.
            for(int i = 0; i < comboBoxArray.length; i++)
            {
                if(comboBoxArray[i].nlID2 == editFS.nflAgentID)
                {
                    index = i;
                    break;
                } //if
            } //for i
            agentBox.setSelectedIndex(index);
        } //if
        else
        {
            // No agent is offered, so the message is shown and the combo holds only the "None"
            // entry.
            waitLabel1.setText(MessageLog.getMessageNoID("NAG0007L"));
            agentBox = new TComboBox(dummyArray);
        } //else
    	    		    	        
 		GuiUtil.setAccessibleLabel(agentLabel,
                                   agentBox,
                                   "MNEMONIC_LABEL_AGENT",
                                   agentLabel.getText(),
                                   agentLabel.getText());

        // Create the panel
	    JPanel editPanel = new JPanel();
		editPanel.setLayout(new GridBagLayout());

        // One constraints object is shared by every add below, so each helper sets gridwidth and
        // insets before adding.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets.left = 8;
        gbc.insets.top = 4;
        gbc.insets.bottom = 4;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;

        JPanel textPanel = new JPanel(new GridBagLayout());

	    // Create a non-editable descriptive text box: same colour as background
        Color background = textPanel.getBackground();
    	JTextArea text = new JTextArea();
        text.setBackground(background);
    	text.setEditable(false);
        text.setRows(3);
    	text.setLineWrap(true);
    	text.setWrapStyleWord(GuiUtil.wrapAtWords());
		text.setText(MessageLog.getMessageNoID("ADG0303L"));
        Font font = text.getFont().deriveFont(java.awt.Font.BOLD);
        text.setFont(font);

        // The description goes in its own panel at the top of the dialog; the separators, label
        // rows and wait label go into editPanel.
        textPanel.add(text,gbc);
        addSeparator(editPanel,gbc);
        addLabeledComponent(serverLabel,serverField,editPanel,gbc);
        addLabeledComponent(domainLabel,domainField,editPanel,gbc);
        addLabeledComponent(treeLabel,treeField,editPanel,gbc);
        addLabeledComponent(nameLabel,nameField,editPanel,gbc);
        addLabeledComponent(agentLabel,agentBox,editPanel,gbc);
        addSeparator(editPanel,gbc);

        // Add the wait message label
        gbc.insets.bottom = 0;
        // Bottom inset is cleared so the wait message sits directly above the button panel.
        editPanel.add(waitLabel1,gbc);

        // Now create panel with the buttons at the bottom
	    JPanel buttonPanel = new JPanel();
	    buttonPanel.add(okButton);
	    buttonPanel.add(cancelButton);

	    // Now create JDialog
	    Container pane = editDialog.getContentPane();
	    pane.add(textPanel,BorderLayout.NORTH);
	    pane.add(editPanel, BorderLayout.CENTER);
	    pane.add(buttonPanel, BorderLayout.SOUTH);

        // Both the Help key and F1 show the help for this dialog's help ID while the dialog has
        // focus.
        Help.setHelpID(editDialog.getRootPane(),"asco65");
        editDialog.getRootPane().registerKeyboardAction(
                Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_HELP,0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        editDialog.getRootPane().registerKeyboardAction(
                Help.getDisplayHelpFromSource(),
                KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1,0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Enter triggers Save, which applies the current combo choice to every selected file
        // system.
        editDialog.getRootPane().setDefaultButton(okButton);
        GuiUtil.centerDialog(editDialog);
        editDialog.pack();
        // Modal, so this call returns only after the dialog is disposed.
        editDialog.show();
    } //editInstance

    // Add labeled component to container
    // Label assumed to be in column 0,
    // and component in column 1
    private void addLabeledComponent(JLabel label,
                                     JComponent component,
                                     JPanel editPanel,
                                     GridBagConstraints gbc)
    {
        // Label and component each take one cell. The strut uses REMAINDER to end the row, so the
        // next pair starts on a new row, and it leaves gridwidth at REMAINDER afterwards.
        gbc.gridwidth = 1;
        editPanel.add(label,gbc);
        editPanel.add(component,gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        editPanel.add(Box.createVerticalStrut(8),gbc);
    } //addLabeledComponent

    // Add separator to form
    private void addSeparator(JPanel editPanel, GridBagConstraints gbc)
    {
        // The separator colour comes from this panel's background, not from the dialog's.
        Color separatorColor = getBackground();
        Component separator = new PrimitiveConditionEditor.HorizontalSeparator(separatorColor);
        // The separator fills its own row; the right inset is set only for this add and then reset
        // to 0 for later components.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets.right = 8;
        editPanel.add(separator,gbc);
        gbc.insets.right = 0;
    } //addSeparator


    /**
     * Returns the agents of the tree of the first selected file system that has no agent array of
     * its own. With several selected, the list is cut to agents that also appear in the trees of
     * the later selected file systems without agent arrays. Returns null if none lacks an agent
     * array, if a needed tree is missing, or if no agent is common.
     */
    private NameList[] getTreeAgents()
    {
        NasFilesystem fsNode = null;
        NameList[] agentList = null;
        int i;

        // Find first that does not have an agent list
        for(i = 0; i < selectedFsArray.length; i++)
        {
            // Only file systems with a null nflAgentArray take their agents from their tree; those
            // with an array are handled by getNasAgents.
            if(selectedFsArray[i].nflAgentArray == null)
            {
                fsNode = selectedFsArray[i];
                break;
            } //if
        } //for i
        // No such: do nothing and return null
        if(fsNode != null)
        {
            // Find matching tree list
            NasAgentDDI.ListNode treeNode = treeList;
            // Linear search by tree name; agentList stays null when no tree has this name.
            while(treeNode != null)
            {
                if(treeNode.name.equals(fsNode.nflTreeName))
                {
                    agentList = treeNode.agentArray;
                    break;
                } //if
                treeNode = treeNode.next;
            } //while
            // With one file system, the tree's own array is returned as is.
            if(agentList != null && selectedFsArray.length > 1)
            {
                // More than one DisplayDataItem selected: ensure agent list
                // contains common entries: must be same tree type

                // Set state as FOUND in each entry, and put in list
                NameList agentHdr = null;
                // Marks every agent FOUND and links them through nlNext in reverse order, setting
                // these fields on the NameList objects held in treeList. For agents A, B, C the
                // list becomes C, B, A.
                for(int k = 0; k < agentList.length; k++)
                {
                    agentList[k].nlState = FOUND;
                    agentList[k].nlNext = agentHdr;
                    agentHdr = agentList[k];
                } //for k
                // Starts after index i, the file system that supplied the list; entries before i
                // have agent arrays and are skipped.
                for(int k = i+1; k < selectedFsArray.length; k++)
                {
                    NasFilesystem restFS = selectedFsArray[k];
                    // Each later file system without an agent array marks NOT_FOUND every linked
                    // agent whose nlID2 is missing from its tree's agents.
                    if(restFS.nflAgentArray == null)
                    {
                        // Find entry for this
                        treeNode = treeList;
                        while(treeNode != null)
                        {
                            if(treeNode.name.equals(restFS.nflTreeName))
                            {
                                NameList[] restArray = treeNode.agentArray;
                                // For each fmNode, find matching entry
                                // in restArray. If not, set to NOT_FOUND.
                                NameList fmNode = agentHdr;
                                while (fmNode != null)
                                {
                                    int l = 0;
                                    while((l < restArray.length) &&
                                          (restArray[l].nlID2 != fmNode.nlID2))
                                        l++;
                                    if(l >= restArray.length)
                                        fmNode.nlState = NOT_FOUND;
                                    fmNode = fmNode.nlNext;
                                } //while    
                                break;
                            } //if
                            treeNode = treeNode.next;
                        } //while
                        // The tree loop ended without a match, so this file system has no tree
                        // agents; nothing can be common and the result is null.
                        if(treeNode == null)
                        {
                            // No such tree for this item, so no match
                            agentList = null;
                            break;
                        } //if
                    } //if      
                } //for k
                // Counts the entries left FOUND; none gives null, all keep the original array, and
                // some build a smaller array.
                if(agentList != null)
                {
                    // Count FOUND entries
                    int matchCount = 0, totalCount = 0;
                    NameList fmNode = agentHdr;
                    while(fmNode != null)
                    {
                        if(fmNode.nlState == FOUND)
                            matchCount++;
                        totalCount++;
                        fmNode = fmNode.nlNext;
                    } //while
                    if(matchCount == 0)
                        // No matches
                        agentList = null;
                    else if(matchCount != totalCount)
                    {
                        // Not all match, so make a new smaller list
                        agentList = new NameList[matchCount];
                        // Copies in linked-list order, which reverses the source order. For A, B,
                        // C with B missing, the result is C, A.
                        int k = 0;
                        fmNode = agentHdr;
                        while(fmNode != null)
                        {
                            if(fmNode.nlState == FOUND)
                                agentList[k++] = fmNode;
                            fmNode = fmNode.nlNext;
                        } //while
                    } //if
                    // else, all match, so do nothing
                }//if      
            } //if
            // If only one entry, do nothing
        } //if
        return agentList;
    } //getTreeAgents

    /**
     * Takes the agent array of the first selected file system that has one, drops repeated nlID2
     * values, and with several selected keeps only agents that also appear in every later selected
     * file system's agent array. Returns null when no selected file system has an array or when
     * none of its agents is common.
     */
    private NameList[] getNasAgents()
    {
        NameList[] agentList = null;
        // Find first that has an agent list
        int i = 0;
        while(i < selectedFsArray.length)
        {
            if(selectedFsArray[i].nflAgentArray == null)
                i++;
            else
            {
                // nflAgentArray is a source of agents, but may include duplicates
                // so we need to go through the list and cull any duplicates
                NameList[] nl = selectedFsArray[i].nflAgentArray;
                // The int ID is autoboxed as the set key. The first entry for each nlID2 is kept,
                // in its original order; for IDs 5, 7, 5 the list becomes 5, 7.
                HashSet set = new HashSet();
                ArrayList al = new ArrayList();
                for (int idx=0; idx < nl.length; idx++) {
                	int ID = nl[idx].nlID2;
                	if (!set.contains(ID)) {
                		set.add(ID);
                		al.add(nl[idx]);
                	}
                }
                agentList = new NameList[al.size()];
                al.toArray(agentList);
                break;
            } //else
        }
        // Same FOUND/NOT_FOUND marking as in getTreeAgents. The shared NameList objects get new
        // nlState and nlNext values, and a shortened result comes out in reverse order.
        if(agentList != null && selectedFsArray.length > 1)
        {
            // More than one DisplayDataItem selected: ensure agent list
            // contains common entries

            // Set state as FOUND in each entry, and put in list
            NameList agentHdr = null;
            for(int k = 0; k < agentList.length; k++)
            {
                agentList[k].nlState = FOUND;
                agentList[k].nlNext = agentHdr;
                agentHdr = agentList[k];
            } //for k
            // Only file systems after index i are compared. Those without an agent array are
            // skipped, and duplicates in restArray do not matter because it is only searched.
            for(int k = i+1; k < selectedFsArray.length; k++)
            {
                NasFilesystem restFS = selectedFsArray[k];
                if(restFS.nflAgentArray == null)
                    continue;
                NameList[] restArray = restFS.nflAgentArray;
                // For each fmNode, find matching entry
                // in restArray. If not, set to NOT_FOUND.
                NameList fmNode = agentHdr;
                while (fmNode != null)
                {
                    int l = 0;
                    while((l < restArray.length) &&
                          (restArray[l].nlID2 != fmNode.nlID2))
                        l++;
                    if(l >= restArray.length)
                        fmNode.nlState = NOT_FOUND;
                    fmNode = fmNode.nlNext;
                } //while    
            } //for k
            if(agentList != null)
            {
                // Count FOUND entries
                int matchCount = 0, totalCount = 0;
                NameList fmNode = agentHdr;
                while(fmNode != null)
                {
                    if(fmNode.nlState == FOUND)
                        matchCount++;
                    totalCount++;
                    fmNode = fmNode.nlNext;
                } //while
                if(matchCount == 0)
                    // No matches
                    agentList = null;
                else if(matchCount != totalCount)
                {
                    // Not all match, so make a new smaller list
                    agentList = new NameList[matchCount];
                    int k = 0;
                    fmNode = agentHdr;
                    while(fmNode != null)
                    {
                        if(fmNode.nlState == FOUND)
                            agentList[k++] = fmNode;
                        fmNode = fmNode.nlNext;
                    } //while
                } //if
                // else, all match, so do nothing
            }//if
        } //if
        // If only one entry, do nothing

        return agentList;
    } //getNasAgents

    // Create new array containing intersection of treeAgentList and nasAgentList
    private NameList[] mergeLists(NameList[] treeAgentList,
                                  NameList[] nasAgentList)
    {
        // Keeps the tree agents whose nlID2 appears in nasAgentList, in the tree list's order, and
        // returns null when none match. For tree IDs 3, 4, 9 and NAS IDs 9, 3 the result holds 3
        // and 9.
        NameList[] mergedList = null;
        int count = 0;
        // nlState is reset to NOT_FOUND for each tree entry first, so marks left by getTreeAgents
        // do not carry over.
        for(int i = 0; i < treeAgentList.length; i++)
        {
            treeAgentList[i].nlState = NOT_FOUND;
            for(int j = 0; j < nasAgentList.length; j++)
            {
                if(nasAgentList[j].nlID2 == treeAgentList[i].nlID2)
                {
                    treeAgentList[i].nlState = FOUND;
                    count++;
                    break;
                } //if
            } //for j
        } //for i
        if(count > 0)
        {
            mergedList = new NameList[count];
            for(int k = 0, m = 0; k < treeAgentList.length; k++)
            {
                if(treeAgentList[k].nlState == FOUND)
                    mergedList[m++] = treeAgentList[k];
            } //for k
        } //if
        return mergedList;
    } //mergeLists

    /**
     * Copies the combo choice into every file system in selectedFsArray, changing the objects the
     * table displays.
     */
    private void updateDataArray()
    {
        NameList node = (NameList)agentBox.getSelectedItem();
        for(int i = 0; i < selectedFsArray.length; i++)
        {
            selectedFsArray[i].nflAgentID = node.nlID2;
            // Only an nlID2 above zero is taken as a real agent; any other ID gets an empty agent
            // name.
            selectedFsArray[i].nflAgentName = (node.nlID2 > 0) ?
                                                    node.nlName : "";
        } //for i
    } //updateDataArray

    //----------------------------------------------------------------------
	// Inner class TableMouseListener
	//----------------------------------------------------------------------
	private class TableMouseListener extends TJCTableMouseAdapter
    {
    	/**
    	 * Allows selection only when the preferences mark the user as administrator.
    	 */
    	@Override
    	public boolean select(int viewRow, int viewCol)
   		{
            // Ignore click if non-administrator, or if double-click triggered
            boolean selectIt = GuiMain.prefs.administrator;
            // After a double click, the next select call is refused and the flag is cleared, so
            // only that one selection is ignored.
            if(dblClick)
                selectIt = dblClick = false;
   			return selectIt;
        }

   		@Override
   		public void selectionChanged(boolean state)
        {
        	// Both edit buttons follow the table's selection state together.
        	editButton1.setEnabled(state);
        	editButton2.setEnabled(state);
		}

	    /**
	     * Administrators get a dialog for the clicked row alone. dblClick is set only after the
	     * modal dialog has closed, so it blocks the select call that comes next.
	     */
	    @Override
	    public void doubleClick(int dataRow, int dataCol)
        {
            if(GuiMain.prefs.administrator)
            {
                selectedFsArray = new NasFilesystem[1];
                selectedFsArray[0] = dataArray[dataRow];
                editInstance();
                dblClick = true;
            } //if
        }

    } //class TableMouseListener

} //class NasAgentPanel
