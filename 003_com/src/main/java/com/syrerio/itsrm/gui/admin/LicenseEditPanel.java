/*
 * Edits license assignments in a table: one row per computer, four fixed columns, then one
 * checkbox column per product code. Clicks on a checkbox go through TableMouseListener, and the
 * Select and Clear buttons go through actionPerformed. Both change lcLicensedProducts in place and
 * keep licenseUnits in step. With two products, one computer keeps at most one of them.
 * changeOccurred listens for key changes and either refreshes the counts or rebuilds the whole
 * panel. replace swaps in new data while keeping the product list and columns.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JPanel;

public class LicenseEditPanel extends LicenseEditBase implements ObjectChangeListener, ActionListener {

	private TJCTable table;
	private LicenseModel licenseModel;
	
	private JButton selectButton;
	private JButton clearButton;
	private TComboBox productCombo;
	private JPanel tablePanel;
	private JPanel unitsPanel;
	/**
	 * Filled in getTablePanel before LicenseModel is built, because the model's constructor takes
	 * this array as its column names.
	 */
	private String[] colNames;
	
	// Number of frozen columns
	private static final int FROZEN_COLUMNS = 1;
		
	private static final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
	private static final String OS_TYPE = MessageLog.getMessageNoID("ADG0244L");
	private static final String DOMAIN = MessageLog.getMessageNoID("STG1104L");
	private static final String TREE_NAME = MessageLog.getMessageNoID("NAG0002L");
	private static final String LICENSED = MessageLog.getMessageNoID("ADG0507L");
	private static final String OS = MessageLog.getMessageNoID("ADG0508L");
	private static final String DETECTOR = MessageLog.getMessageNoID("ADG0509L");
	  
	/**
	 * Its length, 4, is the data index of the first product column. getTableDataItem, select and
	 * the column names all use that offset.
	 */
	private static final String[] STATIC_COL_NAMES = {
		COMPUTER,
		OS_TYPE,
		DOMAIN,
		TREE_NAME
	};
	
	private final int COMPUTER_COL = 0;
	private final int OS_TYPE_COL = 1;
	private final int DOMAIN_COL = 2;
	private final int TREE_NAME_COL = 3;
	
	public LicenseEditPanel(LicenseEditorDDI licenseEditorDDI, LicenseData licenseData) {
		super(licenseEditorDDI, licenseData);
		// Registered after super has already built the table, so key-change events can't arrive
		// while it is half built.
		ddi.addKeyChangeListener(this);		
	}
		
	public JPanel getTablePanel() {
		table = new TJCTable();
		tablePanel = new JPanel(new BorderLayout());
		tablePanel.setBorder(GuiUtil.getBorder());
		// With no rows, only the no-data message is added: no buttons, model or warning panel.
		if(tableArray.length == 0){
			tablePanel.add(ReportingDDI.getNoDataMessage(null), BorderLayout.CENTER);
			return tablePanel;
		}
		selectButton = new JButton(MessageLog.getMessageNoID("GUI0137L"));
		GuiUtil.setAccessible(selectButton, selectButton.getText(), selectButton.getText());
		selectButton.addActionListener(this);
		selectButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_SELECTALL"));
		clearButton = new JButton(MessageLog.getMessageNoID("GUI0083L"));
		GuiUtil.setAccessible(clearButton, clearButton.getText(), clearButton.getText());
		clearButton.addActionListener(this);
		clearButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_DESELECTALL"));
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(selectButton);
		buttonPanel.add(clearButton);
		// The combo appears only for two products and picks which one Select and Clear act on. It
		// starts on the key's own product.
		if(productCodes.length > 1){
			String[] productList = new String[productCodes.length];
			for(int i=0; i<productList.length; i++){
				productList[i] = Constants.productNames[productCodes[i]];
			}
			productCombo = new TComboBox(productList);
			productCombo.setSelectedItem(Constants.productNames[key.productCode]);
			buttonPanel.add(productCombo);
		}
		
		// One product gives a single LICENSED column. Two products give LICENSED for the first
		// code and DETECTOR for the second.
		colNames = new String[STATIC_COL_NAMES.length + productCodes.length];
		
		System.arraycopy(STATIC_COL_NAMES, 0, colNames, 0, STATIC_COL_NAMES.length);
		int colIndex = STATIC_COL_NAMES.length;
		if(productCodes.length == 1)
			colNames[colIndex] = LICENSED;
		else{
			colNames[colIndex++] = LICENSED;
			colNames[colIndex] = DETECTOR;		
		}
			
        // set the model
		licenseModel = new LicenseModel();
		table.setDataSource(licenseModel);
		table.mouseListener = new TableMouseListener();
		table.setFrozenColumns(FROZEN_COLUMNS);
		
		// Product cells hold LicenseBoolean values, so this renderer draws each one as a checkbox
		// and enables or disables it.
		table.setCellRenderer(LicenseBoolean.class, new MyCheckBoxCellRenderer());
        
     	// Initial sort on the computer name column.
     	table.sortByColumn(0, 0);
     	
   		tablePanel.add(buttonPanel, BorderLayout.NORTH);
   		tablePanel.add(table, BorderLayout.CENTER);
   		tablePanel.add(notEnoughLicensesPanel, BorderLayout.SOUTH);
		return tablePanel;
	}
	
	/**
	 * Reuses productCodes, columns and renderer from the last populatePanel. Only the key, rows
	 * and counts change.
	 */
	public void replace(LicenseData licenseData){	
		key = licenseData.ldKey;
		tableArray = licenseData.ldLicenses;
		setUnits();
   		if(tableArray.length > 0){
   			licenseModel.tableDataReset();
   		}
   		else{
   			tablePanel.removeAll();
   			tablePanel.add(ReportingDDI.getNoDataMessage(null), BorderLayout.CENTER);
   		}		
	}	
	
    private class LicenseModel extends TJCTableData {      			
		// show all the rows
		public LicenseModel() {
			columnNames = colNames;
			rowCount = tableArray.length;
		}
		
        public Object getTableDataItem(int row, int col) {
        	int ix;
        	switch(col){
    		// Cases 0 to 3 match STATIC_COL_NAMES. Any higher column is a product column.
    		case COMPUTER_COL:
    			return tableArray[row].lcComputerName;
    		case OS_TYPE_COL:
    			// OS type 0, and a NAS box whose display type is neither 44 nor 39, both fall back
    			// to the same GUI0129T text.
    			if(tableArray[row].lcOSType == 0)
    				return MessageLog.getMessageNoID("GUI0129T");
    			else if(Constants.isSoNasBox(tableArray[row].lcOSType)){
    				if(tableArray[row].lcDisplayOSType == 44)
    					return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");
	    			else if(tableArray[row].lcDisplayOSType == 39)
	    					return GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS");				
	    			else
	    				return MessageLog.getMessageNoID("GUI0129T");
    			}
    			else
    				return MessageLog.getMessageNoID(Constants.OSTYPES[tableArray[row].lcOSType]);
    		case DOMAIN_COL:
    			return tableArray[row].lcDomain;
    		case TREE_NAME_COL:
    			return tableArray[row].lcTree;
    		default:
    		    // ix is the product index, e.g. data column 5 with two products is
    		    // productCodes[1].
    		    ix = col - STATIC_COL_NAMES.length;
    		    LicensedComputer computer = tableArray[row];
    			switch(productCodes[ix]){
    			case 1:
    				// A NAS box shows its product 4 license
    				if(Constants.licensedAsNAS(computer.lcOSType))
    	    			return new LicenseBoolean(computer.lcLicensedProducts[4],
    	    								computer.lcOSType, ix);
    				break;
    			default:
    			}
    			return new LicenseBoolean(computer.lcLicensedProducts[productCodes[ix]],
    					computer.lcOSType, ix);
    		}
        }

        /**
         * Row count is updated before the events so the table reads the new size. The sort is then
         * reapplied because a reset drops the old order.
         */
        public void tableDataReset() {
            rowCount = tableArray.length;
            fireNumRowsChanged();
            fireDataReset();
			table.sortByColumn(0, 0); // Make it resort
       }
    }
    
    public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Without a product combo only the first product is edited
		int productIndex = productCombo == null ? 0 : productCombo.getSelectedIndex();
		int productCode = productCodes[productIndex];
		// Same array held in licenseUnits, so the changes below are seen by the other methods
		// until setUnits recomputes it.
		int[] units = licenseUnits[productIndex];
		if (source == clearButton) {
			for(int i=0; i<tableArray.length; i++){
				boolean[] licenses = tableArray[i].lcLicensedProducts;
				licenses[productCode] = false;
			}
			// setUnits at the end recomputes available from the flags anyway. The direct edits to
			// units[1] matter mainly as the stop test in the Select loop.
			units[1] = units[2];
		}
		else{
			// All-false pattern. Select licenses only rows with no product flagged at all, so a
			// row licensed for another product is skipped.
			boolean[] noLicenses = new boolean[tableArray[0].lcLicensedProducts.length];
			for(int i=0; i<tableArray.length; i++){
				// A limited product stops once no units are left, e.g. 3 available and 5 empty
				// rows license just the first 3.
				if(!isUnlimited[productIndex] && units[1] <= 0)
					break;
				// Walks rows in on-screen order, so the current sort decides which rows get the
				// units.
				int dataRow = table.getDataRow(i);
				boolean[] licenses = tableArray[dataRow].lcLicensedProducts;
				if (validProductOSType(productCode, tableArray[dataRow].lcOSType) 
				    	&& Arrays.equals(licenses, noLicenses)){
					licenses[productCode] = true;
					if(!isUnlimited[productIndex])
						units[1]--;
				}
			}
		}
		setUnits();
		licenseModel.tableDataReset();
    }		
 	
    private class TableMouseListener extends TJCTableMouseAdapter {
		/**
		 * Acts only on product columns. It toggles the clicked license, keeps the available count
		 * in step, and always returns false.
		 */
		public boolean select(int viewRow, int viewCol) {
			int dataCol = table.getDataColumn(viewCol);
			if(dataCol >= STATIC_COL_NAMES.length){
				int dataRow = table.getDataRow(viewRow);				
				int ix = dataCol - STATIC_COL_NAMES.length;
				int productCode = productCodes[ix];
	    		// A NAS box selected for product 1 is licensed as product 4
				if(productCode == 1 && Constants.licensedAsNAS(tableArray[dataRow].lcOSType))
					productCode = 4;
				boolean[] licenseArray = tableArray[dataRow].lcLicensedProducts;
				if(!validProductOSType(productCode, tableArray[dataRow].lcOSType))    					
					return false;
				if(isUnlimited[ix])
					licenseArray[productCode] = !licenseArray[productCode];
				else if(licenseArray[productCode] || licenseUnits[ix][1] > 0){
					// Unlicensing is always allowed, but licensing needs a free unit. The
					// assignment yields the new flag: true costs a unit (2 available becomes 1),
					// false gives one back.
					licenseUnits[ix][1] += (licenseArray[productCode] = 
						!licenseArray[productCode]) ? -1 : 1;
					setAvailableUnitsLabel(ix);
				}
			// Maintain the constraint that a machine can have only 1
			// product licensed
				if(productCodes.length > 1 && licenseArray[productCode]){
					// Clears every other product flagged on this computer and returns its unit, so
					// at most one product stays licensed.
					for(int i=0; i<productCodes.length; i++){
						if(ix != i){
							productCode = productCodes[i];
							if(licenseArray[productCode]){
								licenseUnits[i][1]++;
								licenseArray[productCode] = false;
								setAvailableUnitsLabel(i);
							}
						}
					}
				}
				licenseModel.fireDataReset();
			}
			return false;
		}
    }		
    
    /**
     * Type 100 for this key's product reloads the key. If it is gone, it tries the partner of 1 or
     * 5. If neither key is found, ddi.remove is called and nothing else changes.
     */
    public void changeOccurred(int changeType, NameList name){
    	if(changeType == 100 && LicenseKeyPanel.productCodeEquals(key.productCode, name.nlID)){
    		Key oldKey = key;
			key = LicenseKeyDDI.getKey(key.productCode); 		
			if(key == null){
				int productCode = 0;
				if(oldKey.productCode == 1)
					productCode = 5;
				else if(oldKey.productCode == 5)
					productCode = 1;
				key = LicenseKeyDDI.getKey(productCode);
				if(key == null){
					ddi.remove();
					return;
				}
			}
			// A change in unit kinds needs a new layout, so the panel is cleared and rebuilt with
			// a new table and model. Otherwise only the counts and cells are refreshed.
			if(oldKey.hasUnits() != key.hasUnits() 
					|| oldKey.hasOtherUnits() != key.hasOtherUnits()){
				// Unit types changed, rebuild the panel
				removeAll();
				populatePanel();
			}
			else{
				setUnits();
				licenseModel.fireDataReset();
			}
    	}
    }

}
