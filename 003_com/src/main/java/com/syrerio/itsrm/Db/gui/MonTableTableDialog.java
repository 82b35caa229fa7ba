package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.MonTableParentNode;
import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class MonTableTableDialog extends MonTableBaseDialog implements ChangeListener,
															    DocumentListener,
																TreeModelListener 
{
    private MonTableSpec tableNode;						// null if not editing
    private MonTableParentNode parentHead;

    private Document dbDoc;
    private Document creatorDoc;
    private Document nameDoc;
    private JTextField dbField;
    private JTextField creatorField;
    private JTextField nameField;
    
    private MonTableSelector selector;
    private NameList availableHead;
    private NameList selectedHead;
    private JRadioButton allInstancesButton;
    private JRadioButton selInstancesButton;
    private boolean allInstances;	// all Instances originally selected?
    
    private boolean okButtonEnabled;

    //*****************************************************************
    //* CONSTRUCTOR
    //*****************************************************************
    public MonTableTableDialog(DefaultMutableTreeNode  treeNode, 
    				     boolean isNew,
    				     MonTableEditor      editor)
    {
    	super(treeNode, isNew, editor, "mogretaps");
    }//end constructor
    
    
    protected String getDialogTitleID()
    {
		return "DBG0274L";
    }//end getDialogTitleID
    
    
    protected Component getHighLevelControl()
    {
		okButtonEnabled = true;
		if (treeNode != null)
		{
		    tableNode = (MonTableSpec)treeNode.getUserObject();

			// Build a list of parent instances currently selected on the table's branch
		    Enumeration  nodes = treeNode.preorderEnumeration();
		    // The preorder enumeration yields the table node itself first; every node after it is
		    // cast to MonTableParentNode, so the branch must hold only parent nodes below the
		    // table.
		    if (nodes.hasMoreElements()) nodes.nextElement();	// skip over table node
		    while (nodes.hasMoreElements())
		    {
		    	MonTableParentNode parent;
	    		parent = (MonTableParentNode)nodes.nextElement();
		    	// A value of -1 marks the "all instances" entry; only positive IDs are real
		    	// instances, so 0 and other negatives are neither collected nor flagged.
		    	if (parent.instanceID == -1) allInstances = true;	// all Instances selected originally?
		    	if (parent.instanceID > 0)
		    	{
				    // Pushes onto the front, so parentHead lists the selected instances in reverse
				    // tree order; the existing next links of each parent are overwritten.
				    parent.next = parentHead;
				    parentHead = parent;
		    	}//end if parent is an individual Instance
		    }//end while another node is on the tree
		}//end if tree not empty
		
		if (!isNew)
		{
		    // When editing, the table name is shown as a label only; no text fields or documents
		    // are created, so code reading dbField, creatorField or nameField must run only when
		    // isNew.
		    Component result = new JLabel(tableNode.toString());	// existing table name is shown, not edited
		  
		    return result;
		}//end if editing an existing table

		// A new table with no tree node starts with OK disabled; insertUpdate turns it back on
		// once both creator and name have text and instances are chosen.
		if (treeNode == null) 
		{
			okButton.setEnabled(false);
			okButtonEnabled = false;
		}//end if tree is empty - disable the OK button to force user to add content before committing
	
		String db;
		String creator;
		String name;
		if (tableNode == null)
		{
			db      = null;
		    creator = null;
		    name    = null;
		}//end if not editing
		else
		{
		    db      = tableNode.mtsTableDB;
		    creator = tableNode.mtsTableCreator;
		    name    = tableNode.mtsTableName;
		}//end else editing
	
		// Each field accepts at most 512 characters.
		dbDoc      = new SizeLimitedDocument(512, false);
		creatorDoc = new SizeLimitedDocument(512, false);
		nameDoc    = new SizeLimitedDocument(512, false);
		
		dbField      = new JTextField(dbDoc, db, 20);
		creatorField = new JTextField(creatorDoc, creator, 20);
		nameField    = new JTextField(nameDoc, name, 20);
		GuiUtil.setAccessible(dbField,      GuiUtil.getString("LABEL_DATABASE"), GuiUtil.getString("LABEL_DATABASE"));
		GuiUtil.setAccessible(creatorField, GuiUtil.getString("LABEL_CREATOR"),  GuiUtil.getString("LABEL_CREATOR"));
		GuiUtil.setAccessible(nameField,    GuiUtil.getString("LABEL_NAME"),     GuiUtil.getString("LABEL_NAME"));
		if (tableNode != null) 
		{
		    dbField.selectAll();
		    creatorField.selectAll();
		    nameField.selectAll();
		}//end if editing

		// The fields go into one panel, which layOut places to the right of the label as a single
		// control.
		JPanel dummy = new JPanel();
		dummy.add(dbField);
		dummy.add(creatorField);
		dummy.add(nameField);
	
		dbField.addActionListener(this);
		creatorField.addActionListener(this);
		nameField.addActionListener(this);
		
		dbDoc.addDocumentListener(this);
		creatorDoc.addDocumentListener(this);
		nameDoc.addDocumentListener(this);
		
		return dummy;
	}//end getHighLevelControl


    //*****************************************************************
    //* Respond to a server response listing the instances.
    //*****************************************************************
    public void handleResponse(short    status,
    						   Response response)
	{
	    // Any status above 4 leaves both lists and the radio buttons untouched and never shows the
	    // dialog.
	    if (status > 4) return;		// not OK - give up, without displaying or changing anything
	
	    // Split the instance list into available and already selected instances
	    NameList element;
	    NameList next;
	    NameList availableTail = null;
	    NameList selectedTail = null;
	    next = null;
	    element = (NameList)response.responseData;
	    while (element != null)
	    {
    		next = element.nlNext;
    		// Each entry is unlinked before being appended, so the response list is consumed and
    		// every entry ends up in exactly one of the two lists, keeping its original order.
    		element.nlNext = null;
    		MonTableParentNode parent;
    		parent = parentHead;
    		// An instance counts as already selected only when both the instance ID and the
    		// computer ID match a parent on the branch.
    		while (parent != null && (parent.instanceID != element.nlID || parent.computerID != element.nlID2)) 
    			parent = parent.next;
    		if (parent == null)	// instance not already selected
    		{
    			// availableHead and selectedHead are not reset here, so a second response would
    			// append to the lists built by the first.
    			if (availableHead == null) availableHead = element;
    			else                       availableTail.nlNext = element;
    			availableTail = element;
    		}//end if instance not already selected
    		else				// instance already selected
    		{
    			if (selectedHead == null) selectedHead = element;
    			else                      selectedTail.nlNext = element;
    			selectedTail = element;
    		}//end else instance already selected
    		element = next;
	    }//end while another entry in instance list
	
	    // Make the radio button appropriate to the selected instance list
	    if (allInstances) allInstancesButton.setSelected(true);
	    else              selInstancesButton.setSelected(true);
	
	    // The selector was built in layOut with the lists as they were then, usually empty, so it
	    // must be refilled once the response arrives.
	    selector.replace(availableHead, selectedHead);
	    
	    showDialog();
	}//end method handleResponse
	

    //**********************************************************************
    //* layOut
    //**********************************************************************
    protected void layOut(Container panel,
    				      Component highLevelControl)
	{
		allInstancesButton = new JRadioButton(MessageLog.getMessageNoID("DBG0275L"));
		selInstancesButton = new JRadioButton(MessageLog.getMessageNoID("DBG0276L"));
	
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(allInstancesButton);
		buttonGroup.add(selInstancesButton);
	
		// Add accessible names to the radio buttons
		allInstancesButton.addChangeListener(this);
		GuiUtil.setAccessible(allInstancesButton,
				              MessageLog.getMessageNoID("DBG0275L"),
				              MessageLog.getMessageNoID("DBG0275L"));
		GuiUtil.setAccessible(selInstancesButton,
				              MessageLog.getMessageNoID("DBG0276L"),
				              MessageLog.getMessageNoID("DBG0276L"));
	
    	GridBagConstraints c = new GridBagConstraints();

		// Lay out text fields
		JComponent subPanel = new JPanel(new GridBagLayout());
		// The label spans the remaining rows so the text-field panel sits beside it; gridheight is
		// reset to 1 before the next component.
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets.right = 5;
		subPanel.add(new JLabel(MessageLog.getMessageNoID("DBG0277L")), c);
		c.insets.right = 0;
		c.gridwidth = GridBagConstraints.REMAINDER; // end row
		subPanel.add(highLevelControl, c);
		
		c.gridheight = 1;
		c.insets.bottom = 10;
		panel.add(subPanel, c);

		// Lay out a separator (a line)
		c.insets.top   = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		Color background = panel.getBackground();
		Component comp = new PrimitiveConditionEditor.HorizontalSeparator(background);
		panel.add(comp, c);
		   
		// Lay out the all vs. selected instance buttons
		c.fill = GridBagConstraints.NONE;
		c.insets.bottom = 4;
		c.anchor = GridBagConstraints.WEST;
		panel.add(allInstancesButton, c);
		c.insets.bottom = 0;
		panel.add(selInstancesButton, c);
		    	
		// Lay out the instance selector
		c.insets.bottom = 5;
		c.weighty = 1;
		c.weightx = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		// The lists are normally still null here; handleResponse fills the selector later.
		selector = new MonTableSelector(availableHead, selectedHead);
		panel.add(selector.getComponent(), c);
		TreeModel model = selector.getSelectedTreeModel();
		model.addTreeModelListener(this);
    }//end method layOut
	
	
    //**********************************************************************
    //* Check if the high level control is filled all the way down to 
    //* the last available level that can be edited.  For a table, the
    //* authid and table name cannot be null.
    //**********************************************************************
    protected boolean highLevelFilled()
    {
    	boolean result = false;

    	// The database field is not checked; only creator and name must be non-empty.
    	String s = creatorField.getText();			// determine if creator field is null
    	if (s != null && s.length() > 0)
    	{
    	    s = nameField.getText();				// determine if name field is null
    	    if (s != null && s.length() > 0)		// filled means both creator and name are non-null
    	    {
    	    	result = true;
    	    }//end if fields non-null
    	}//end if creator field non-null
    	
    	return result;
    }//end highLevelFilled


    //**********************************************************************
    //* verify - validate the database, creator, and table
    //**********************************************************************
    protected boolean verify()
    {
		String db      = dbField.getText();
		String creator = creatorField.getText();
		String name    = nameField.getText();

		int    index;
		// A non-negative index means a table with the same database, creator and name is already a
		// child of the tree root.
		if ((index=editor.getTableIndex(db, creator, name)) < 0)
		{
		    // Check if a user name has been specified
		    String validated = validateTable(creator);
		    // validateTable returning null means the value was rejected, which stops the commit.
		    if( null == validated) return false;
	
		    // Check if a table name has been specified
		    validated = validateTable(name);
		    if( null == validated) return false;
	
		    return true;	// table does not conflict with another in tree branch
		}//end if no tree node conflicts


		////////////////////////////////////////////////////////////////////////
		// The new table conflicts with one already on this tree branch
		////////////////////////////////////////////////////////////////////////
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel(MessageLog.getMessageNoID("DBG0278L"));
		panel.add(label, BorderLayout.NORTH);
		label = new JLabel(MessageLog.getMessageNoID("STG3106M"));
		panel.add(label, BorderLayout.SOUTH);

		int response = JOptionPane.showConfirmDialog(dialog, panel,
				                                     MessageLog.getMessageNoID("STG3104L"),
				                                     JOptionPane.YES_NO_OPTION,
				                                     JOptionPane.QUESTION_MESSAGE);
	
		// Declining the replacement keeps the dialog open and the existing table intact.
		if (response != JOptionPane.YES_OPTION) return false;

		// Replace the existing table node with the new table node
		Object oPath[] = new Object[2];
		TreeModel model = editor.tree.getModel();
		TreeNode root = (TreeNode)model.getRoot();
		oPath[0] = root;
		oPath[1] = root.getChildAt(index);
		TreePath treePath = new TreePath(oPath);
		editor.delete(treePath, false);

		return true;
	}//end method verify

	
    //***************************************************************
    //* List of tables to become instance-specific table nodes
    //***************************************************************
	protected MonTableSpec makeTableList()
	{
	    MonTableSpec result = null;
	    
	    String db;
	    String creator;
	    String name;
	    if (isNew)
	    {
			db      = dbField.getText();
	        creator = creatorField.getText();
	        name    = nameField.getText();
	    }//end if creating a new node
	    else
	    {
	        db      = tableNode.mtsTableDB;
	        creator = tableNode.mtsTableCreator;
	        name    = tableNode.mtsTableName;
	    }//end if editing a table node
	
	    // "All instances" yields a single spec with -1 computer and database IDs; otherwise one
	    // spec per selected instance.
	    if (allInstancesButton.isSelected())
	    {
	    	result = new MonTableSpec();
			result.mtsComputerID        = -1;
			result.mtsDatabaseID        = -1;
			result.mtsComputerName      = MonTableEditor.ALL_COMPUTERS;
			result.mtsInstanceName      = MonTableEditor.ALL_INSTANCES;
			result.mtsTableDB           = db;
			result.mtsTableCreator      = creator;
			result.mtsTableName         = name;
			// The DBMS type 9 is set for the all-instances spec alone; per-instance specs take
			// theirs from nlID3.
			result.mtsDbmsType          = 9;
	    }//end if tables for all Instances
	    else
	    {
			NameList element;
			element = selector.getNameList();
			while (element != null)
			{
				MonTableSpec table;
				table = new MonTableSpec();
			    table.mtsComputerID = element.nlID2;
			    table.mtsDatabaseID = element.nlID;
				table.mtsComputerName = GuiMain.getComputer(element.nlID2).gcTSName;
				table.mtsInstanceName = element.nlName;
				// An nlID3 of 0 leaves the table database null for that instance, whatever was
				// typed.
				if (element.nlID3 == 0)
					table.mtsTableDB = null;
				else                                               
					table.mtsTableDB = db;
				table.mtsDbmsType   = (byte)element.nlID3;
				table.mtsTableCreator = creator;
				table.mtsTableName    = name;
			    // Specs are pushed onto the front, so the returned chain is in reverse selector
			    // order; with nothing selected the result is null.
			    table.mtsNext       = result;
			    result = table;
	            element = element.nlNext;			
			}//end while another selected Instance
	    }//end if tables for include specific Instances
	
	    return result;
	}//end method makeTableList


    //***********************************************************************
    //* handle events
    //***********************************************************************
    public void actionPerformed(ActionEvent event)
    {
		super.actionPerformed(event);

		// If Enter is pressed while in the creator or name field and the OK button is enabled,
		//  initiate the OK button.
		Object source = event.getSource();
		if ((source == creatorField) || 
			(source == nameField))
	    {
			String creator = creatorField.getText();
			String name    = nameField.getText();
			// Enter in the creator or name field beeps unless both hold text and the default
			// button is enabled; the database field is not required.
			if ((creator == null) || creator.length() == 0 || (name == null) || name.length() == 0)
				Toolkit.getDefaultToolkit().beep();		// creator or name is blank - no can do
			else
			{
				JRootPane rootPane = creatorField.getRootPane();
				JButton button = rootPane.getDefaultButton();
				if (button != null)
				{
					if (button.isEnabled()) button.doClick();
					else                    Toolkit.getDefaultToolkit().beep();
				}//end if there is a default button
			}//end if creator and name non-blank
	    }//end if Enter in creator or name field
    }//end actionPerformed
    
    
	//*********************************************
	//* respond to changes in the text fields
	//*********************************************
	public void changedUpdate(DocumentEvent event)
	{
	}//end changedUpdate
	
	public void insertUpdate(DocumentEvent event)
	{
	    // See if the OK button should be enabled
	    if (!okButtonEnabled)
	    {
			// See if the other field has been filled in too.
			Document doc = event.getDocument();
			String otherField;
			// An edit in the database field compares against creator only, so text in creator
			// alone can enable OK while name is empty.
			if (doc == creatorDoc) otherField = nameField.getText();
			else                   otherField = creatorField.getText();
			if (otherField != null          && 
				otherField.length() > 0     &&
				(selector.someSelected() || allInstancesButton.isSelected()))
			{
				okButton.setEnabled(true);
				okButtonEnabled = true;
			}//end if
	    }//end if the OK button is not already enabled
	}//end insertUpdate
	
	public void removeUpdate(DocumentEvent event)
	{
	    // See if the OK button should be disabled
		if (okButtonEnabled)
		{
		    Document doc = event.getDocument();
		    // Emptying any of the three fields disables OK, including the database field, which
		    // highLevelFilled does not require.
		    if (doc.getLength() == 0)
		    {
				okButton.setEnabled(false);
				okButtonEnabled = false;
		    }//end if the changed field is now empty
		}//end if the OK button is enabled
	}//end removeUpdate


    //***************************************************************
    //* respond to state changes in all Instances buttons
    //***************************************************************
	public void stateChanged(ChangeEvent event)
	{
	    if (allInstancesButton.isSelected())
	    {
			selector.setEnabled(false);
			// When editing, the creator and name are fixed, so selecting all instances is enough
			// to allow OK.
			if ((!isNew) ||									// need not fill entire control when editing
				( isNew   && highLevelFilled()))
			{
				okButton.setEnabled(true);
				okButtonEnabled = true;
			}//end if ok to enable OK button
	    }//end if all Instances button was selected now
	    else
	    {
			selector.setEnabled(true);
			// Switching to selected instances disables OK only if none are chosen; it never
			// enables it.
			if (!selector.someSelected())
			{
				okButton.setEnabled(false);
				okButtonEnabled = false;
			}//end if none selected
	    }//end else not all Instances button
	}//end stateChanged

	
    //***************************************************************
    //* respond to instances being added or removed from the selected list
    //***************************************************************
	public void treeNodesChanged(TreeModelEvent event)
	{
		// ignore
	}//end treeNodesChanged
	
	
	public void treeStructureChanged(TreeModelEvent event)
	{
		// ignore
	}//end treeStructureChanged
	
	
	public void treeNodesInserted(TreeModelEvent event)
	{
	    // Enable (or leave enabled) the OK button if creator and table are non-null
		if ((!isNew) ||									// need not fill entire control when editing
			( isNew   && highLevelFilled()))
		{
			okButton.setEnabled(true);
			okButtonEnabled = true;
		}//end if ok to enable OK button
	}//end treeNodesInserted
	
	
	public void treeNodesRemoved(TreeModelEvent event)
	{
	    // Has the last selected instance been removed?  If so, disable the OK button
		if (!selector.someSelected())
		{
			okButton.setEnabled(false);
			okButtonEnabled = false;
		}//end if no computer/instance combos remaining
	}//end treeNodesRemoved
}//end class MonTableTableDialog
