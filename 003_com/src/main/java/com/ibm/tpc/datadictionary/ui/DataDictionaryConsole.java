/*
 * Runs a Swing window for viewing and editing a data dictionary of tables (PhysicalModel), their
 * columns and the columns' mappings, all held by a DataDictionaryController. Load reads a file
 * through the controller, and buildTableTree turns the dictionary into a tree of table, column and
 * mapping nodes. Selecting a node fills the form on the Mappings tab and records
 * currentPhysicalModel or currentColumn; Update copies the form back into those objects, and Save
 * writes the dictionary through the controller. The New Mapping tab walks through table, then
 * column, then mapping entry, where each step appends to the Columns or Mappings object that the
 * step before stored in m_columns or m_mappings.
 */
package com.ibm.tpc.datadictionary.ui;

import com.ibm.tpc.datadictionary.xml.Column;
import com.ibm.tpc.datadictionary.xml.Columns;
import com.ibm.tpc.datadictionary.xml.Mapping;
import com.ibm.tpc.datadictionary.xml.Mappings;
import com.ibm.tpc.datadictionary.xml.PhysicalModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DataDictionaryConsole extends JFrame {
	private JSplitPane splitPane = null;
	private JPanel leftPaneBasePanel = null;
	private JLabel loadLabel = null;
	private JPanel leftPaneButtonPanel = null;
	private JButton loadButton = null;
	private JButton saveButton = null;
	private JScrollPane treeScrolllPane = null;
	private JTree tableTree = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel propertiesBasePanel = null;
	private JButton updateButton = null;
	private JPanel propertiesPanel = null;
	private NewPanel newPanel = null;

	/**
	 * Each listener is created once per frame and attached to its button in initialize.
	 */
	private UpdateListener  updateListener = new UpdateListener();
	private SaveAction      saveAction = new SaveAction();
	private LoadAction      loadAction = new LoadAction();
	private EnterTableAction enterTableAction = new EnterTableAction();
	private EnterColumnAction enterColumnAction = new EnterColumnAction();
	private EnterMappingAction enterMappingAction = new EnterMappingAction();
	private AddTableAction    addTableAction = new AddTableAction();
	private AddColumnAction   addColumnAction = new AddColumnAction();
	
	/**
	 * The load and save dialogs share one chooser, so the directory browsed last carries over
	 * between them.
	 */
	private JFileChooser fileChooser = new JFileChooser();

	/**
	 * This is the Columns of the table entered most recently in the New Mapping tab, and
	 * EnterColumnAction appends to it. It stays null until Enter Table succeeds.
	 */
	private Columns    m_columns   = null;
	/**
	 * This is the Mappings of the column entered most recently, which EnterMappingAction appends
	 * to. It is null until Enter Column succeeds.
	 */
	private Mappings   m_mappings  = null;
	private String     m_previous_table = "";
	private String     m_previous_column = "";
	private String     m_previous_mapping = "";
	
	/**
	 * Holds the MappingPanels shown for the selected column. TableTreeListener refills it on each
	 * selection and UpdateListener reads it.
	 */
	private Vector     mappingPanelVector = new Vector();

	/**
	 * Set only when a table node is selected. It keeps that value while columns are selected
	 * later, so Update keeps writing the table fields into it.
	 */
	private PhysicalModel  currentPhysicalModel = null;
	/**
	 * Set only when a column node is selected. It keeps that value through later table selections.
	 */
	private Column currentColumn = null;
	/**
	 * Owns the dictionary that loading, saving, tree building and the New Mapping steps all work
	 * on.
	 */
	private DataDictionaryController ddc = new DataDictionaryController();
	private JLabel tableNameLabel = null;
	private JLabel tableDescLabel = null;
	private JLabel tableIDLabel = null;
	private JTextField tableNameText = null;
	private JTextField tableDescriptionText = null;
	private JTextField tableIDText = null;
	private JLabel columnIDLabel = null;
	private JTextField columnIDText = null;
	private JLabel dataTypeLabel = null;
	private JTextField dataTypeText = null;
	private JLabel jLabel2 = null;
	private JTextField columnsDescText = null;
	private JLabel columnDescriptionLabel = null;
	private JLabel columnNameLabel = null;
	private JTextField columnNameText = null;
	private JPanel newMappingPanel = null;

	/**
	 * This is the default constructor
	 */
	public DataDictionaryConsole() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		fileChooser.setSize(407, 208);

		// The lazy getters build the whole component tree here, starting from the split pane.
		this.setContentPane(getSplitPane());
		this.setName("consoleFrame");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setSize(900, 800);
		this.setTitle("TPC Data Dictionary Console");

		// These buttons exist already because the getters that built the content pane created
		// them.
		getUpdateButton().addActionListener(updateListener);
		getSaveButton().addActionListener(saveAction);
		getLoadButton().addActionListener(loadAction);

		// getNewPanel creates the shared NewPanel on first call, and its buttons are wired to the
		// step-by-step entry actions below.
		getNewPanel().getEnterColumnButton().addActionListener(enterColumnAction);
		getNewPanel().getEnterMappingButton().addActionListener(enterMappingAction);
		getNewPanel().getEnterTableButton().addActionListener(enterTableAction);
		getNewPanel().getAddTableButton().addActionListener(addTableAction);
		getNewPanel().getAddColumnButton().addActionListener(addColumnAction);

		// A JTree built with no model shows Swing's sample data, so the tree stays hidden until
		// buildTableTree gives it a real model and shows it.
		getTableTree().setVisible(false);
		// With BorderLayout and no constraint, the NewPanel fills the centre of the New Mapping
		// tab.
		getNewMappingPanel().add(getNewPanel());
	}

	/**
	 * This method initializes splitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getSplitPane() {
		// Each getter builds its component once and returns the same instance afterwards, so the
		// order in which getters are first called does not matter.
		if (splitPane == null) {
			splitPane = new JSplitPane();
			splitPane.setLeftComponent(getLeftPaneBasePanel());
			splitPane.setRightComponent(getJTabbedPane());
		}
		return splitPane;
	}

	/**
	 * This method initializes leftPaneBasePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLeftPaneBasePanel() {
		if (leftPaneBasePanel == null) {
			loadLabel = new JLabel();
			leftPaneBasePanel = new JPanel();
			leftPaneBasePanel.setLayout(new BorderLayout());
			// The label starts blank, and LoadAction puts the path of the loaded file here.
			loadLabel.setText(" ");
			loadLabel.setFont(new Font("Dialog", Font.BOLD, 10));
			loadLabel.setForeground(SystemColor.activeCaption);
			leftPaneBasePanel.add(loadLabel, java.awt.BorderLayout.NORTH);
			leftPaneBasePanel.add(getLeftPaneButtonPanel(), java.awt.BorderLayout.SOUTH);
			// The scroll pane holding the tree sits in CENTER, so it takes all space left between
			// the label and the buttons.
			leftPaneBasePanel.add(getTreeScrolllPane(), java.awt.BorderLayout.CENTER);
		}
		return leftPaneBasePanel;
	}

	/**
	 * This method initializes leftPaneButtonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLeftPaneButtonPanel() {
		if (leftPaneButtonPanel == null) {
			leftPaneButtonPanel = new JPanel();
			leftPaneButtonPanel.add(getLoadButton(), null);
			leftPaneButtonPanel.add(getSaveButton(), null);
		}
		return leftPaneButtonPanel;
	}

	/**
	 * This method initializes loadButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getLoadButton() {
		if (loadButton == null) {
			loadButton = new JButton();
			loadButton.setName("");
			loadButton.setText("Load");
		}
		return loadButton;
	}

	/**
	 * This method initializes saveButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setText("Save");
		}
		return saveButton;
	}

	/**
	 * This method initializes treeScrolllPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getTreeScrolllPane() {
		if (treeScrolllPane == null) {
			treeScrolllPane = new JScrollPane();
			treeScrolllPane.setViewportView(getTableTree());
		}
		return treeScrolllPane;
	}

	/**
	 * This method initializes tableTree
	 * 
	 * @return javax.swing.JTree
	 */
	private JTree getTableTree() {
		if (tableTree == null) {
			tableTree = new JTree();
		}
		return tableTree;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// Tab 0 is the edit form for the selected node, and tab 1 holds the entry panel for
			// new tables, columns and mappings.
			jTabbedPane.addTab("Mappings", null, getPropertiesBasePanel(), null);
			jTabbedPane.addTab("New Mapping", null, getNewMappingPanel(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes propertiesBasePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPropertiesBasePanel() {
		if (propertiesBasePanel == null) {
			propertiesBasePanel = new JPanel();
			propertiesBasePanel.setLayout(new BorderLayout());
			propertiesBasePanel.add(getUpdateButton(), java.awt.BorderLayout.SOUTH);
			propertiesBasePanel.add(getPropertiesPanel(), java.awt.BorderLayout.CENTER);
		}
		return propertiesBasePanel;
	}

	/**
	 * This method initializes updateButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getUpdateButton() {
		if (updateButton == null) {
			updateButton = new JButton();
			updateButton.setText("Update");
		}
		return updateButton;
	}

	/**
	 * This method initializes propertiesPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPropertiesPanel() {
		// Labels go in grid column 0 and text fields in column 1. Rows 0 to 2 hold the table name,
		// description and ID; row 3 the column name, row 4 the column ID, row 5 the data type, row
		// 6 an empty label and row 7 the column description. Rows from 8 down are left for the
		// MappingPanels that TableTreeListener adds.
		if (propertiesPanel == null) {
			columnNameLabel = new JLabel();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			columnDescriptionLabel = new JLabel();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			tableNameLabel = new JLabel();
			tableIDLabel = new JLabel();
			tableDescLabel = new JLabel();
			columnIDLabel = new JLabel();
			jLabel2 = new JLabel();
			dataTypeLabel = new JLabel();
			GridBagConstraints gridBagConstraints2  = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1  = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1a = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1a_1 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1_7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1_6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
			propertiesPanel = new JPanel();
			propertiesPanel.setLayout(new GridBagLayout());
			gridBagConstraints1_6.gridx = 0;
			gridBagConstraints1_6.gridy = 0;
			tableNameLabel.setText("Table Name :");
			gridBagConstraints35.gridx = 0;
			gridBagConstraints35.gridy = 1;
			tableDescLabel.setText("Table Description :");
			gridBagConstraints36.gridx = 0;
			gridBagConstraints36.gridy = 2;
			tableIDLabel.setText("Table ID : ");
			gridBagConstraints37.gridx = 1;
			gridBagConstraints37.gridy = 0;
			// Only column 1 gets a weight, so it takes all extra width. The 1.0 on row 3 changes
			// nothing, because a grid column uses the largest weight of its cells.
			gridBagConstraints37.weightx = 100.0D;
			gridBagConstraints37.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints38.gridx = 1;
			gridBagConstraints38.gridy = 1;
			gridBagConstraints38.weightx = 100.0D;
			gridBagConstraints38.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints39.gridx = 1;
			gridBagConstraints39.gridy = 2;
			gridBagConstraints39.weightx = 100.0D;
			gridBagConstraints39.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 4;
			columnIDLabel.setText("Column ID :");
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.gridy = 4;
			gridBagConstraints12.weightx = 100.0D;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1a.gridx = 0;
			gridBagConstraints1a.gridy = 5;
			dataTypeLabel.setText("Data Type:");
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 7;
			columnDescriptionLabel.setText("Columns Description:");
			gridBagConstraints1a_1.gridx = 1;
			gridBagConstraints1a_1.gridy = 5;
			gridBagConstraints1a_1.weightx = 100.0D;
			gridBagConstraints1a_1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 6;
			// The empty label fills row 6, keeping the data type and description rows apart.
			jLabel2.setText("");
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 6;
			gridBagConstraints7.gridx = 1;
			gridBagConstraints7.gridy = 7;
			gridBagConstraints7.weightx = 100.0D;
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 3;
			columnNameLabel.setText("Column Name :");
			gridBagConstraints1_7.gridx = 1;
			gridBagConstraints1_7.gridy = 3;
			gridBagConstraints1_7.weightx = 1.0;
			gridBagConstraints1_7.fill = GridBagConstraints.HORIZONTAL;
			// The order of add calls does not set positions; each cell comes from its own
			// constraints object.
			propertiesPanel.add(getColumnIDText(),				gridBagConstraints12);
			propertiesPanel.add(columnIDLabel,	            gridBagConstraints11);
			propertiesPanel.add(dataTypeLabel,						gridBagConstraints1a);
			propertiesPanel.add(columnDescriptionLabel,	gridBagConstraints3);
			propertiesPanel.add(getDataTypeText(),				gridBagConstraints1a_1);
			propertiesPanel.add(getTableNameText(),					gridBagConstraints37);
			propertiesPanel.add(getTableDescriptionText(),					gridBagConstraints38);
			propertiesPanel.add(getTableIDText(),					gridBagConstraints39);
			propertiesPanel.add(getColumnsDescText(),				gridBagConstraints7);
			propertiesPanel.add(jLabel2,							gridBagConstraints2);
			propertiesPanel.add(tableNameLabel,						gridBagConstraints1_6);
			propertiesPanel.add(tableDescLabel,						gridBagConstraints35);
			propertiesPanel.add(tableIDLabel,						gridBagConstraints36);
			propertiesPanel.add(columnNameLabel,						gridBagConstraints8);
			propertiesPanel.add(getColumnNameText(),						gridBagConstraints1_7);
		}
		return propertiesPanel;
	}

	/**
	 * This method initializes tableNameText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTableNameText() {
		if (tableNameText == null) {
			tableNameText = new JTextField();
			tableNameText.setFont(new Font("Dialog", Font.BOLD, 14));
		}
		return tableNameText;
	}

	/**
	 * This method initializes tableDescriptionText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTableDescriptionText() {
		if (tableDescriptionText == null) {
			tableDescriptionText = new JTextField();
		}
		return tableDescriptionText;
	}

	/**
	 * This method initializes tableIDText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTableIDText() {
		if (tableIDText == null) {
			tableIDText = new JTextField();
		}
		return tableIDText;
	}

	/**
	 * This method initializes columnIDText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getColumnIDText() {
		if (columnIDText == null) {
			columnIDText = new JTextField();
			columnIDText.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return columnIDText;
	}

	/**
	 * This method initializes dataTypeText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getDataTypeText() {
		if (dataTypeText == null) {
			dataTypeText = new JTextField();
		}
		return dataTypeText;
	}

	/**
	 * This method initializes columnsDescText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getColumnsDescText() {
		if (columnsDescText == null) {
			columnsDescText = new JTextField();
		}
		return columnsDescText;
	}

	/**
	 * This method initializes columnNameText
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getColumnNameText() {
		if (columnNameText == null) {
			columnNameText = new JTextField();
		}
		return columnNameText;
	}

	/**
	 * This method initializes newMappingPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getNewMappingPanel() {
		if (newMappingPanel == null) {
			newMappingPanel = new JPanel();
			newMappingPanel.setLayout(new BorderLayout());
		}
		return newMappingPanel;
	}

	/**
	 * Refreshes the form whenever the tree selection changes. buildTableTree installs a new
	 * instance after each rebuild.
	 */
	public class TableTreeListener implements TreeSelectionListener { 
		public TableTreeListener()
		{
		}
		public void valueChanged(TreeSelectionEvent event)
		{
			// Emptied on every selection event before any check. It is refilled only when a column
			// node is chosen.
			mappingPanelVector.removeAllElements(); 
			
			// The new lead path is null when the selection is cleared, and then nothing more is
			// done.
			TreePath tp = event.getNewLeadSelectionPath();
			if (tp != null)	
			{
				Object o = tp.getLastPathComponent();
				
				if (o instanceof DefaultMutableTreeNode)
				{
					DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)	o;
					
					// Selecting a mapping node leaves the form and the mapping panels on screen
					// untouched.
					if ( dmtn.getUserObject() instanceof Mapping) return;
					
					// drop the mapping panels of the previous selection
					Component c[] = getPropertiesPanel().getComponents();                      
					for (int i=0;i<c.length;i++) {
						if (c[i] instanceof MappingPanel) getPropertiesPanel().remove(c[i]);
					}
					// The old panels are gone at this point. A column selection below adds the new
					// set.
					getPropertiesPanel().repaint();

					// The root node's user object is a String, so it matches neither branch and
					// selecting it only removes the mapping panels. A table node fills only the
					// table fields, and the column fields keep their earlier text.
					if ( dmtn.getUserObject() instanceof PhysicalModel )
					{
						currentPhysicalModel = (PhysicalModel) dmtn.getUserObject();
						getTableNameText().setText ( currentPhysicalModel.getName() );
						getTableDescriptionText().setText ( currentPhysicalModel.getDescription() );
						getTableIDText().setText ( currentPhysicalModel.getId() );
					}
					
					// A column node does not change currentPhysicalModel, so the table fields
					// still show the table selected last.
					if ( dmtn.getUserObject() instanceof Column )
					{
						currentColumn = (Column) dmtn.getUserObject();
						getColumnIDText().setText ( currentColumn.getColumnid() );
						getColumnsDescText().setText( currentColumn.getDescription() );
						getColumnNameText().setText( currentColumn.getName() );
						getDataTypeText().setText( currentColumn.getDatatype() );

						// Create the editable mapping panel
						Mappings mappings = currentColumn.getMappings();
						Vector   mappingV = mappings.getMappings();
						
						// The first four mappings go in grid column 0, rows 8 to 11, and the rest
						// go in column 1 from row 8 down. For example, six mappings land at (0,8),
						// (0,9), (0,10), (0,11), (1,8) and (1,9); a ninth would go to (1,12).
						int x = 0;
						int y = 8;
												
						for (int i = 0; i < mappingV.size(); i++)
						{
							if (i==4) 
							{
								x=1;
								y=8;
							}
							GridBagConstraints mappingConstraints = new GridBagConstraints();
							mappingConstraints.fill = GridBagConstraints.BOTH;
							// Giving panels in column 0 a weight of 100 matches column 1's weight,
							// so extra width is split evenly between the columns while panels are
							// shown.
							mappingConstraints.weightx = 100;
							mappingConstraints.gridx = x;
							mappingConstraints.gridy = y++;
							
							MappingPanel mappingPanel = new MappingPanel((Mapping)mappingV.get(i));
							mappingPanelVector.add(mappingPanel);
							getPropertiesPanel().add(mappingPanel, mappingConstraints );
							getContentPane().repaint();
						}    
					}
				}
			}
		}
    }

	private class UpdateListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			
			// The column and table fields are copied once, whether or not there are mapping
			// panels. currentColumn and currentPhysicalModel are each written only once an
			// earlier tree selection has set them. The column name field is never written back.
			for (int i=0;i<mappingPanelVector.size();i++)
			{
				MappingPanel mp = (MappingPanel) mappingPanelVector.get(i);
				// Called once per panel of the current column, in the order the panels were laid
				// out.
				mp.getMapping();
			}
			if (currentColumn != null)
			{
				currentColumn.setColumnid (getColumnIDText().getText());
				currentColumn.setDatatype(getDataTypeText().getText());
				currentColumn.setDescription(getColumnsDescText().getText());
			}
			if (currentPhysicalModel != null)
			{
				currentPhysicalModel.setDescription(getTableDescriptionText().getText());
				currentPhysicalModel.setId(getTableIDText().getText());
				currentPhysicalModel.setName(getTableNameText().getText());
			}
		}
	}

	private class SaveAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
            // The dialog opens with no parent frame. Form edits reach the dictionary only through
            // Update, so Update must be pressed before saving for them to be written.
            int back = fileChooser.showSaveDialog(null);
            // Cancel or an error in the dialog leaves everything unchanged.
            if (back == JFileChooser.APPROVE_OPTION)
            {
              String saveStr = fileChooser.getSelectedFile().getPath();
              ddc.saveFile(saveStr);
            }
        }
	}

	private class LoadAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			
			// The entry panel is reset before the dialog opens, so it is reset even when the user
			// cancels.
			getNewPanel().resetNewMappingPanel();
			
            int back = fileChooser.showOpenDialog(null);
           
            if (back == JFileChooser.APPROVE_OPTION)
            {
              String openStr = fileChooser.getSelectedFile().getPath();
              // The controller now holds the loaded dictionary, and buildTableTree reads it back
              // through ddc.getDataDictionary().
              ddc.loadFile(openStr);
              loadLabel.setText(openStr);
              getLeftPaneBasePanel();
              getLeftPaneBasePanel().remove(getTableTree());
              // Rebuilds the tree from the newly loaded dictionary, replacing both its model and
              // its selection listener.
              buildTableTree();
             }
		}
	}
	private class EnterTableAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String name        = getNewPanel().getTableNameText().getText();
			// The table ID is the name itself, so the ID check below is the same as the name
			// check.
			String id          = name;
			String description = getNewPanel().getTableDescriptionText().getText();

			// Name and description must both be non-empty; otherwise the click does nothing and
			// shows no message.
			if ( name.length() > 0 && id.length() > 0 && description.length() > 0)
			{
				// The new table's empty Columns is kept so that the next Enter Column adds to this
				// table.
				m_columns = new Columns();
				PhysicalModel pm = new PhysicalModel ( id, name, description, m_columns );
				ddc.getDataDictionary().addPhysicalModel(pm);
				buildTableTree();
				// Locks the table inputs and opens the column step.
				getNewPanel().getEnterTableButton().setEnabled(false);
				getNewPanel().enableTableFields(false);
				getNewPanel().enableColumnFields(true);
				getNewPanel().getEnterColumnButton().setEnabled(true);
			}
		}
	}

	private class EnterColumnAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String name         = getNewPanel().getColumnNameText().getText();
			// The ID is the entry panel's table name, a dot and the column name; for example,
			// table DISK and column SIZE give DISK.SIZE. The table field keeps its text after
			// Enter Table, which is why it can be read here. The ID always contains the dot, so
			// its length check always passes, and the data type is not checked, so an empty one is
			// accepted.
			String id           = getNewPanel().getTableNameText().getText() + "." + name;
			String description  = getNewPanel().getColumndescriptionText().getText();
			String datatype     = getNewPanel().getDatatypeText().getText();
			
			if ( name.length() > 0 && id.length() > 0 && description.length() > 0)
			{
				m_mappings = new Mappings ();
				// Arguments are passed in the order name, id, datatype, description, mappings, and
				// the column gets a fresh empty Mappings.
				Column column = new Column ( name, id, datatype, description, m_mappings );
				// Relies on m_columns having been set by EnterTableAction, so the column joins the
				// last table entered.
				m_columns.addColumn (column);
				buildTableTree();
				getNewPanel().getEnterColumnButton().setEnabled(false);
				getNewPanel().enableColumnFields(false);
				getNewPanel().enableMappingFields(true);
				getNewPanel().getEnterMappingButton().setEnabled(true);
			}
		}
	}

	private class EnterMappingAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String agentVersion = getNewPanel().getMappingAgentVersionText().getText();
			// The two combo box selections are cast to String, so their items must be strings.
			String deviceType   = (String) getNewPanel().getMappingDeviceTypeComboBox().getSelectedItem();
			String logicalID    = getNewPanel().getMappingLogicalIDText().getText();
			String smis         = (String) getNewPanel().getMappingSMISVersionComboBox().getSelectedItem();
			String sourceID1    = getNewPanel().getMappingSourceID1Text().getText();
			String sourceID2    = getNewPanel().getMappingSourceID2Text().getText();
			String transformation = getNewPanel().getMappingTransformationText().getText();
			
			// Only non-empty source IDs are kept, so the vector holds zero to two entries; for
			// example, an empty first ID and a second ID of X give [X].
			Vector    sourceV = new Vector();
			if (sourceID1.length() > 0) sourceV.add(sourceID1);
			if (sourceID2.length() > 0) sourceV.add(sourceID2);
			
			// Every field must be filled, and at least one of the two source IDs must be present.
			if ( agentVersion.length() > 0 &&
					deviceType.length() > 0 &&
					logicalID.length() > 0 &&
					smis.length() > 0 &&
					(sourceID1.length() > 0 || sourceID2.length() > 0) &&
					transformation.length() > 0)
			{
				Mapping mapping = new Mapping ( deviceType, agentVersion, smis, sourceV, logicalID, transformation );
				// The mapping is appended to the column entered last through m_mappings.
				m_mappings.addMapping(mapping);
				buildTableTree();
				// Mapping fields are cleared but stay enabled, so more mappings can be added to
				// the same column. Add Column and Add Table become available only after at least
				// one mapping.
				getNewPanel().resetMappingFields();
				getNewPanel().getAddColumnButton().setEnabled(true);				
				getNewPanel().getAddTableButton().setEnabled(true);				
			}

		}
	}
	
	private class AddTableAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Returns the entry panel to the table step: table fields are enabled and cleared,
			// column and mapping fields are cleared and disabled, and both Add buttons stay off
			// until the next mapping is entered.
			getNewPanel().enableTableFields(true);
			getNewPanel().resetTableFields();
			getNewPanel().resetColumnFields();
			getNewPanel().resetMappingFields();
			getNewPanel().enableColumnFields(false);
			getNewPanel().enableMappingFields(false);
			getNewPanel().getAddColumnButton().setEnabled(false);				
			getNewPanel().getAddTableButton().setEnabled(false);				
		}
	}
	
	private class AddColumnAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Returns to the column step while keeping the table, so the next column still joins
			// m_columns of the same table. Mapping fields are cleared and disabled until that
			// column is entered.
			getNewPanel().enableColumnFields(true);
			getNewPanel().resetColumnFields();
			getNewPanel().resetMappingFields();
			getNewPanel().enableMappingFields(false);
			getNewPanel().getAddColumnButton().setEnabled(false);				
			getNewPanel().getAddTableButton().setEnabled(false);				
		}
	}
	
	
	
	/**
	 * Builds a new tree from scratch on every call: a String root, one node per PhysicalModel, one
	 * child per Column and one grandchild per Mapping. Each node's label comes from its user
	 * object's toString. Replacing the model drops the current selection and expansion.
	 */
	public void buildTableTree()
	{
		// create the root node
		DefaultMutableTreeNode dictionaryNode = new DefaultMutableTreeNode("Data Dictionary");
		
		Vector dictionaryV = ddc.getDataDictionary().getDictionary();
		
		    // Build the table node list

			for (int i = 0; i < dictionaryV.size(); i++)
				{
		    		PhysicalModel pm = (PhysicalModel)dictionaryV.get(i);
					DefaultMutableTreeNode tableNode = new DefaultMutableTreeNode(pm);
					
					Columns columns = pm.getColumns();
					
					// A table with no Columns object gets a node with no children.
					if (columns != null)
					{
						Vector columnV = columns.getColumns();
						
						// Build the column node list
						for (int j = 0; j < columnV.size(); j++)
						{
							Column column = (Column)columnV.get(j);
							
							DefaultMutableTreeNode columnNode = new DefaultMutableTreeNode(column);
							tableNode.add(columnNode);
							
						    Mappings mappings = column.getMappings();
						    Vector   mappingV = mappings.getMappings();
							
							// Build the mapping node list
							for (int k = 0; k < mappingV.size(); k++)
							{
								Mapping mapping = (Mapping)mappingV.get(k);
								
								DefaultMutableTreeNode mappingNode = new DefaultMutableTreeNode(mapping);
								columnNode.add(mappingNode);
							}
						}
					}
					
					dictionaryNode.add(tableNode);
				}
		    	
			// The root node labelled Data Dictionary becomes the root of the new model.
			DefaultTreeModel dtm = new DefaultTreeModel(dictionaryNode);
			getTableTree().setModel(dtm);
			// The listener of the previous rebuild is replaced, so each selection runs
			// valueChanged once.
			TreeSelectionListener[] oldListeners = getTableTree().getTreeSelectionListeners();
			for (int i = 0; i < oldListeners.length; i++)
			{
				if (oldListeners[i] instanceof TableTreeListener) getTableTree().removeTreeSelectionListener(oldListeners[i]);
			}
			TableTreeListener treeListener = new TableTreeListener();
			getTableTree().addTreeSelectionListener(treeListener);
			
			TreeSelectionModel treeModel = new DefaultTreeSelectionModel ();
		    treeModel.setSelectionMode (TreeSelectionModel.SINGLE_TREE_SELECTION);
			
			// The first build reveals the tree that initialize hid; later builds leave it visible.
			getTableTree().setVisible(true);
	}
	
	/**
	 * Created on first call and shared with initialize and the actions, so every caller works with
	 * the same entry panel and its buttons.
	 */
	public NewPanel getNewPanel() {
		if (newPanel == null) {
			newPanel = new NewPanel();
			newPanel.setSize(355, 454);
		}
		return newPanel;
	}

	
}
