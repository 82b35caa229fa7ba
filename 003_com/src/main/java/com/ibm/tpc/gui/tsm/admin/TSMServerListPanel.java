package com.ibm.tpc.gui.tsm.admin;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The panel which contains the list of the TSMServer servers.
 */
public class TSMServerListPanel extends JPanel 
                             implements ActionListener, 
                                        TJCTableMouseInterface 
{
	  // labels used by buttons and panels
	  private static final String CLIENT_NODES       = GuiUtil.getString("TSM_SERVLIST_CLIENT_NODES");
	  private static final String OCCUPANCY          = GuiUtil.getString("TSM_SERVLIST_OCCUPANCY");
	  private static final String STORAGE_POOLS      = GuiUtil.getString("TSM_SERVLIST_STORAGE_POOLS");
	  private static final String DB_RECOVERY_LOG    = GuiUtil.getString("TSM_SERVLIST_DB_RECOVERY_LOG");
	  private static final String REMOVE             = GuiUtil.getString("TSM_SERVLIST_REMOVE");
	  /**
	   * The label text comes from a resource key; the name is used as it stands.
	   */
	  private static final String LUNCH              = GuiUtil.getString("TSM_SERVLIST_LUNCH");
	  private static final String GO                 = GuiUtil.getString("TSM_SERVLIST_GO");
	  private static final String TABLE              = GuiUtil.getString("TSM_SERVLIST_TABLE");

	  /**
	   * Field for client nodes button
	   */
	  private JButton cBtnClientNodes = null;
	  
	  /**
	   * Field for occupancy button
	   */
	  private JButton cBtnOccupancy = null;
	  
	  /**
	   * Field for storage pools button
	   */
	  private JButton cBtnStoragePools = null;

	  /**
	   * Field for DB recovery log button
	   */
	  private JButton cBtnDBRecoveryLog = null;
	  
	  /**
	   * Field for remove button
	   */
	  private JButton cBtnRemove = null;

	  /**
	   * Field for lunch label
	   */
	  private JLabel cLbLunch = null;
	  
	  /**
	   * Field for select combo box
	   */
	  private JComboBox cCbSelect = null;

	  /**
	   * Field for go button
	   */
	  private JButton cBtnGo = null;

	  /**
	   * Field for the table
	   */
	  private TJCTable cTable = null;
	  
	  /**
	   * Field for button panel
	   */
	  private JPanel cButtonPanel = new JPanel();
	  
	  /**
	   * Field for table panel
	   */
	  private JPanel cTablePanel = GuiUtil.getPanel();
	  
	  /**
	   * Field to access the DDI
	   */
	  TSMServerDDI cDDI = null;

	  /**
	   * Package-private, so only classes in this package create the list panel.
	   */
	  TSMServerListPanel(TSMServerDDI pDDI)
	  {
	    cDDI = pDDI;
	  }
	  
	  /**
	   * Constructs the main screen panel, button panel and table panel and
	   * returns them in a JComponent.
	   * @return JComponent
	   */
	  public JComponent getComponent()
	  {
		// create the list panel
		//
		// create and add the buttons
		//
	    cBtnClientNodes = new JButton(CLIENT_NODES);
	    // Every action button starts disabled and actionPerformed is empty, so clicks have no
	    // effect here.
	    cBtnClientNodes.setEnabled(false);
	    cBtnClientNodes.addActionListener(this);

	    cBtnOccupancy = new JButton(OCCUPANCY);
	    cBtnOccupancy.setEnabled(false);
	    cBtnOccupancy.addActionListener(this);

	    cBtnStoragePools = new JButton(STORAGE_POOLS);
	    cBtnStoragePools.setEnabled(false);
	    cBtnStoragePools.addActionListener(this);

	    cBtnDBRecoveryLog = new JButton(DB_RECOVERY_LOG);
	    cBtnDBRecoveryLog.setEnabled(false);
	    cBtnDBRecoveryLog.addActionListener(this);
	    
	    cBtnRemove = new JButton(REMOVE);
	    cBtnRemove.setEnabled(false);
	    cBtnRemove.addActionListener(this);
	    
	    cLbLunch = new JLabel(LUNCH);

	    cCbSelect = new JComboBox(); 
	    cCbSelect.setEnabled(false);
	    cCbSelect.setEditable(false);
	    // The placeholder is the only entry and the box is disabled, so no real choice can be
	    // made.
	    cCbSelect.addItem("<Select>");
	    
	    cBtnGo = new JButton(GO);
	    cBtnGo.setEnabled(false);
	    cBtnGo.addActionListener(this);

	    // add all the buttons to the panels.
	    JPanel mPnlBtnRow1 = new JPanel();
	    JPanel mPnlBtnRow2 = new JPanel();
	    // first row of buttons
	    mPnlBtnRow1.setLayout(new FlowLayout(FlowLayout.LEFT));
	    mPnlBtnRow1.add(cBtnClientNodes);
	    mPnlBtnRow1.add(cBtnOccupancy);
	    mPnlBtnRow1.add(cBtnStoragePools);
	    mPnlBtnRow1.add(cBtnDBRecoveryLog);
	    // second row of buttons
	    mPnlBtnRow2.setLayout(new FlowLayout(FlowLayout.LEFT));
	    mPnlBtnRow2.add(cBtnRemove);
	    mPnlBtnRow2.add(cLbLunch);
	    mPnlBtnRow2.add(cCbSelect);
	    mPnlBtnRow2.add(cBtnGo);
	    cButtonPanel.setLayout(new BorderLayout());
	    cButtonPanel.add(mPnlBtnRow1,BorderLayout.NORTH);
	    cButtonPanel.add(mPnlBtnRow2,BorderLayout.SOUTH);
	    
	    //
	    // create the table
	    //  
	    
	    // add the table to the table panel
	    cTablePanel.setLayout(new GridBagLayout());
	    // TABLE already holds a looked-up string, and that string is looked up again as a key.
	    cTablePanel.setBorder(new TitledBorder(GuiUtil.getString(TABLE)));
	    cTable = new TJCTable();
	    // The table reports its mouse events to this panel through the field, so doubleClick below
	    // receives them.
	    cTable.mouseListener = this;
	    buildTable();
	    GridBagConstraints tgbc = new GridBagConstraints();
	    // Gridheight 0 is GridBagConstraints.RELATIVE, making the table the second to last row of
	    // its column.
	    tgbc.gridheight = 0;
	    tgbc.insets.bottom = 0;
	    tgbc.insets.top = 10;
	    tgbc.gridwidth = 1;
	    tgbc.anchor = GridBagConstraints.CENTER;
	    tgbc.fill = GridBagConstraints.BOTH;
	    tgbc.weighty = 1.0;
	    tgbc.weightx = 0.5;
	    // This replaces the insets object, so the top and bottom values set just above are lost
	    // and all sides become 3.
	    tgbc.insets = new Insets(3, 3, 3, 3);
	    cTablePanel.add(cTable, tgbc);
	    
	    //
	    // put the panel together
	    //
	    this.setLayout(new BorderLayout());
	    this.add(cButtonPanel, BorderLayout.NORTH);
	    this.add(cTablePanel, BorderLayout.CENTER);
	    
	    return this;
	 }
	  
	// User defined method ------------------------------------------------------

	/**
	 * Builds that table at start up time.
	 */
	public void buildTable()
	{
	    // The model draws its rows from the DDI, so the row numbers passed to doubleClick refer to
	    // the DDI data.
	    cTable.setDataSource( new TSMServerTableModel(cDDI) );
	    // The first column stays fixed while the others scroll horizontally.
	    cTable.setFrozenColumns(1);
	    cTable.setFrozenLabelRows(0);
	    cTable.setRowIcon(10, true);
	    cTable.sortByColumn(0, 0);
	    cTable.setSelectionPolicy(1);
	    cTable.setRowSelection(0, 0);
	    cTable.setAllowCellResize(0);
	       
	    // The UI is refreshed before scroll and size settings, so those settings apply to the
	    // rebuilt view.
	    cTable.updateUI();
	    cTable.setVertSBDisplay(0);
	    cTable.setHorizSBDisplay(0);
	    cTable.setVertSBAttachment(0);
	    cTable.setHorizSBAttachment(0);
	    cTable.setVisibleColumns(3);
	    cTable.setVisibleRows(15);
	    cTable.setTopRow(0);
	    cTable.setEnabled(true);
	    cTable.setVisible(true);
	}
	  
	// Interface implementation for TJCTableMouseInterface  -----------------------------------
	/**
	 * Invoked when an action occurs.
	 * @param e An action event
	 */
	public void actionPerformed(ActionEvent e)
	{

	}
	
	/**
	 * doubleclick implementation for table
	 * @param dataRow int
	 * @param dataCol int
	 */
	public void doubleClick(int dataRow, int dataCol) {
		// The data row index, not the view row, goes to the DDI, so sorting the table does not
		// change which server opens.
		cDDI.showDetails(dataRow);
	}
	
	/**
	 * select implementation for table
	 * @param viewRow int
	 * @param viewCol int
	 */
	public boolean select(int viewRow, int viewCol) {
		// Always false, so no single click selection is accepted here.
		return false;
	}
	
	/**
	 * selectionChanged implementation for table
	 * @param state boolean
	 */
	public void selectionChanged(boolean state) {
		
	}
	
	/**
	 * showDefaultChart implementation for table
	 * @param dataRow int
	 */
	public void showDefaultChart(int dataRow) {
		
	}
	
	/**
	 * showPopup implementation for table
	 * @param dataRow int
	 * @param dataCol int
	 * @param component Component
	 * @param x int
	 * @param y int
	 */
	public void showPopup(int dataRow, int dataCol, Component component, int x, int y) {
	
	}
}
