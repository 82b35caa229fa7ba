package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * ZoneAliasTablePanel displays the table of Zone Alias definitions.
 * It provides buttons for working with individual entries in the table, including Add, Delete, Duplicate and Edit.
 */
public class ZoneAliasTablePanel extends JPanel implements TJCTableMouseInterface, ActionListener  {
    
    protected ZoneCNS zoneCNS = null;
    private TJCTable aliasTable = new TJCTable();
    private AliasTableModel zoneModel;
    private ZoneAlias[] aliasTableData;
    private JPanel tablePanel;
    private JLabel zoneAliasLabel = new JLabel(FabricGuiUtil.getString("FabricZoneAliasPage_PageTitle"));
    private boolean dblClick = false;
    
    private JButton addAliasButton = new JButton(FabricGuiUtil.getString("FabricZonePanel_add"));//Add
    private JButton delAliasButton = new JButton(FabricGuiUtil.getString("FabricZone_Delete"));//Delete
    private JButton dupAliasButton = new JButton(FabricGuiUtil.getString("FabricZone_Duplicate"));//Duplicate
    private JButton editAliasButton = new JButton(FabricGuiUtil.getString("FabricZone_Edit"));//Edit

    private static final ImageIcon ERROR_ICON = GuiUtil.createImageIcon("exclam.gif");
    
	private static final int ALIAS_COL = 0;
	private static final int ALIAS_DESCRIPTION_COL = 1;

	//	Table column names
	private static final String[] ALIAS_COL_NAMES =	{ 
			FabricGuiUtil.getString("FabricZone_ZoneAlias_Column"),
            FabricGuiUtil.getString("FabricZone_Description_Column") };
		
    /**
     * Constructor which takes a handle to the ZoneCNS item responsible for all Zoning GUI.
     * This panel does not contain any Definition data , but rather takes its data from the 
     * the ZoneCNS object.
     * @param ddi The main Zoning object.
     */
    public 
    ZoneAliasTablePanel
        (ZoneCNS ddi)
    {
        zoneCNS = ddi;
        
        this.setBorder(new TitledBorder(GuiUtil.getString("FabricZoneAliasPage_PageTitle")));
        setLayout(new GridBagLayout());
        
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 0, 0, 10);
        c.weightx = 1.0;
        c.weighty = 1.0;
        
        // Anchored top-left so the button row and table stay in the corner when the titled panel
        // is larger than its contents.
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridx = 0;
        c.gridy = 0;
        
        JPanel tempPanel = new JPanel(new BorderLayout());
        tempPanel.add(createButtonPanel(), BorderLayout.NORTH);
        tablePanel = createAliasTable();
        tempPanel.add(tablePanel, BorderLayout.CENTER);
        
        add(tempPanel, c);
        addAliasButton.addActionListener(this);
        editAliasButton.addActionListener(this);
        dupAliasButton.addActionListener(this);
        delAliasButton.addActionListener(this);

        refreshTable(zoneCNS);
    }    
    
    private JPanel createButtonPanel() {
        JPanel buttonPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        // add button
        GuiUtil.setAccessible(addAliasButton, 
        		FabricGuiUtil.getString("FabricZonePanel_add"), FabricGuiUtil.getString("FabricZonePanel_add"));
        addAliasButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneAliasPanel_add_M")));
        buttonPanel2.add(addAliasButton);
        
        // Delete
        GuiUtil.setAccessible(delAliasButton, 
        		FabricGuiUtil.getString("FabricZone_Delete"), FabricGuiUtil.getString("FabricZone_Delete"));
        delAliasButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneAlias_Delete_M")));
        buttonPanel2.add(delAliasButton);
        
        //Edit
        GuiUtil.setAccessible(editAliasButton, 
        		FabricGuiUtil.getString("FabricZone_Edit"), FabricGuiUtil.getString("FabricZone_Edit"));
        editAliasButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneAlias_Edit_M")));
        buttonPanel2.add(editAliasButton);
        
        // Duplicate
        GuiUtil.setAccessible(dupAliasButton, 
        		FabricGuiUtil.getString("FabricZone_Duplicate"), FabricGuiUtil.getString("FabricZone_Duplicate"));
        dupAliasButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneAlias_Duplicate_M")));
        buttonPanel2.add(dupAliasButton);
        
        return buttonPanel2;
    }
    
    private JPanel createAliasTable() {
        
    	// create a Zone Aliases panel
        JPanel fabricPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(15,10,0,10);
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        
        JPanel tempPanel = new JPanel(new FlowLayout());
        
        initializeAliasTable();

        tempPanel.add(aliasTable);
        fabricPanel.add(tempPanel, c);

        // The table sits in tempPanel, and tempPanel is what is returned, so refreshTable works on
        // that panel; fabricPanel and its constraints end up unused.
        return tempPanel;
    } 
    
    /**
     * Refresh the table from the zoneCNS object.
     * @param ddi The zoneCNS object containing the populated Definition obj for this table.
     */
    public void refreshTable(ZoneCNS ddi)
    {
        zoneCNS = ddi;
        // Reload from zoneCNS first, then reset the row count, so rowCount always matches the
        // freshly fetched alias array.
        boolean empty = zoneModel.refreshTableData();
        zoneModel.tableDataReset();
        
        // use the 'Empty Table' South Panel
        tablePanel.removeAll();
        if(!empty){
            tablePanel.add(aliasTable);
        } else {
            tablePanel.add(ReportingDDI.getNoDataMessage(null));
        }
        
        aliasTable.clearSelection();
        // Re-sort after every refresh, because the reset reloads rows in the order zoneCNS returns
        // them.
        aliasTable.sortByColumn(0,0);  // sort by the first col
    }
    
    private void initializeAliasTable() {
        
        // table defaults
        aliasTable.setSelectionPolicy(1);
        // The table reports clicks and selection back to this panel through the
        // TJCTableMouseInterface callbacks below.
        aliasTable.mouseListener = this;
        
        // The model's constructor already reads aliasTableData from zoneCNS, so zoneCNS must be
        // set before this runs.
        zoneModel = new AliasTableModel();
        aliasTable.setDataSource(zoneModel);
        
        // table-level formatting
        aliasTable.setRowLabelDisplay(false);
        aliasTable.setFrozenLabelRows(0);
        aliasTable.setColumnLabelDisplay(true);
        aliasTable.setVertSBDisplay(1);
        aliasTable.setHorizSBDisplay(1);
        aliasTable.setVisibleRows(7);
        
        // column content sizes
        aliasTable.setMinWidth(0,250);
        aliasTable.setMinWidth(1,300);
        
        aliasTable.setTopRow(1);
        int vColIndex = 0;  // col 0
        aliasTable.setCellRenderer(String.class, new IconTableCellRenderer());

        aliasTable.sortByColumn(0,0);
    }
    
    /**
     * Handle button pushes.
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        // A maximum of -1 means no limit; any other value caps the number of rows the table may
        // hold.
        int maxA = zoneCNS.getZoneCapabilities().getMaxZoneAliases();
        // ADD BUTTON
        if (source == addAliasButton) {
            // Add is refused once the row count reaches the maximum, e.g. with maxA 64 and 64 rows
            // the message appears and no wizard opens.
            if ((maxA != -1) && (maxA <= aliasTable.getNumRows()))  {
                JOptionPane.showMessageDialog(this, GuiUtil.getString("FMSG_ZoneControl_MaxAliases",
                		String.valueOf(zoneCNS.getZoneCapabilities().getMaxZoneAliases())));
            }
            else {
            	// Create the wizard "card" panel, configure it for "add", and display it.
            	ZoneAliasWizard wiz = new ZoneAliasWizard(zoneCNS);
            	JDialog wizardDialog = new JDialog(GuiMain.pGuiMain, 
                		GuiUtil.getString("FabricZone_ZoneAliasConfigTitleCreate"), true);
            	wizardDialog.getContentPane().add(wiz);
            	wizardDialog.pack();
            	GuiUtil.centerDialog(wizardDialog);
            	// The dialog is modal, so this call returns only once the wizard is closed.
            	wizardDialog.show();
            } 
        }
        // DELETE BUTTON
        else if (source == delAliasButton) {
            // Confirm the delete
            int result = JOptionPane.showConfirmDialog(this,
            		FabricGuiUtil.getString("FabricZonePage_DeleteAliasConfirmation"), 
            		FabricGuiUtil.getString("FabricZonePage_DeleteZoneAliasTitle"),
            		JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                // delete the aliases
                ZoneAlias[] aliasArray = getSelectedAliases();
                // Now delete the aliases. if any zones are emptied,
                // return them so we can update the table.
                Zone[] emptyZ = zoneCNS.deleteZoneAliases(aliasArray);
                // Remove any error messages for the deleted aliases.
                for (int i = 0; i < aliasArray.length; ++i) {
                	zoneCNS.removeZoneAliasConfigError(aliasArray[i].getName());
                }
                // If empty zones are not supported, flag each emptied zone
                // with a member configuration error.
                if (emptyZ != null && emptyZ.length != 0) {
                	for (int j = 0; j < emptyZ.length; j++) {
                		// Emptied zones get a member error only when the capabilities disallow
                		// empty zones; otherwise they are left as they are.
                		if (!zoneCNS.getZoneCapabilities().isSupportsEmptyZones()) {
                			zoneCNS.addZoneConfigError(emptyZ[j].getName(), zoneCNS.MEMBER_CE);
                		}
                	}
                }
                // The definition panel redraws after the delete, because neither this table nor
                // the zone list updates by itself.
                zoneCNS.refreshDefinitionPanel();
            }
        }
        // DUPLICATE BUTTON
        else if (source == dupAliasButton) {
            // get the info for the selected alias
            ZoneAlias[] aliasArray = getSelectedAliases();
            
            // Duplicate needs a selection; when several rows are selected, only the first is
            // copied.
            if (aliasArray != null  &&  aliasArray.length > 0) {
            	// duplicate only aliases[0]
            	if ((maxA != -1) && (maxA <= aliasTable.getNumRows()))  {
            		JOptionPane.showMessageDialog(this, GuiUtil.getString("FMSG_ZoneControl_MaxAliases",
            				String.valueOf(zoneCNS.getZoneCapabilities().getMaxZoneAliases())));
            	}
            	else {
            		ZoneAlias dupAlias = aliasArray[0];
            		// dup == true, edit == false
            		ZoneAliasWizard wiz = new ZoneAliasWizard(dupAlias, zoneCNS, true, false);
            		JDialog wizardDialog = new JDialog(GuiMain.pGuiMain, 
            				GuiUtil.getString("FabricZone_ZoneAliasConfigTitleDup"),true);
            		wizardDialog.getContentPane().add(wiz);
            		wizardDialog.pack();
            		GuiUtil.centerDialog(wizardDialog);
            		wizardDialog.show();
            	} 
            }  
        }  
        // EDIT BUTTON
        else if (source == editAliasButton) {
            // get the info for the selected alias
            ZoneAlias[] aliasArray = getSelectedAliases();
            
            // Edit works on the first selected alias only and does no maximum check, since no row
            // is added.
            if (aliasArray != null  &&  aliasArray.length > 0) {
            	// edit only aliases[0]
            	ZoneAlias editAlias = aliasArray[0];
            	// dup == false, edit == true
            	ZoneAliasWizard wiz = new ZoneAliasWizard(editAlias, zoneCNS, false, true);
            	JDialog wizardDialog = new JDialog(GuiMain.pGuiMain, 
            			GuiUtil.getString("FabricZone_ZoneAliasConfigTitleEdit"),true);
            	wizardDialog.getContentPane().add(wiz);
            	wizardDialog.pack();
            	GuiUtil.centerDialog(wizardDialog);
            	wizardDialog.show();
            } 
        }   
    }
    
    // Aliases
    
    private ZoneAlias[] getSelectedAliases() {
        // These are data-row indexes, not view positions, so they map straight into aliasTableData
        // even when the table is sorted.
        int[] selected = aliasTable.getSelectedDataRows();

        ZoneAlias[] aliasArray = new ZoneAlias[selected.length];
        for(int i=0; i<selected.length; i++) {
            aliasArray[i] = aliasTableData[selected[i]];
        }
        
        return aliasArray;
    }
    
    private JPanel getPane(JComponent component, JLabel label) {
        // Create a scrollpane, and set its preferred size (smaller than its contents
        // in order to make it scroll). Add the component to the scroller viewbox
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(component);
        scrollPane.setPreferredSize(new Dimension(225, 380));
        
        // build the return pane
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.add(label, BorderLayout.NORTH);
        pane.add(scrollPane, BorderLayout.CENTER);
        return pane;
    }    
        
    /*
     * TJCTableData subclass that determines what column results to report for
     * each alias.
     */
    private class AliasTableModel extends TJCTableData {
        
        /**
         * Constructor.
         */
        AliasTableModel() {       
            populateTable();
            tableDataReset();
        }
        
        /**
         * Returns the number of rows of data.
         */
        @Override
        public int getNumRows() {
            return rowCount;
        }  
        
        /**
         * Get the TableData and set appropriate class variables.
         * @return True if the table is empty.
         */
        public boolean populateTable() {
            boolean empty = false;

            columnNames = ALIAS_COL_NAMES;
             
            // Get the defined Aliases
            aliasTableData = zoneCNS.getZoneDefinition(false).getAliases();
            
            // A null or zero-length array both count as empty, which makes refreshTable show the
            // no-data message.
            if ((aliasTableData == null)  ||  (aliasTableData.length == 0)) {
            	empty = true;
            }     

            return empty;
        }
        
        /**
         * Set table data. 
         */
        public void tableDataReset() {
            // A null array gives zero rows, so getTableDataItem is never asked for a row.
            rowCount = (aliasTableData == null) ? 0 : aliasTableData.length;
            fireNumRowsChanged();
            fireDataReset();
        }
        
        /**
         * Refresh the table data.
         * @return True if the table is empty.
         */
        public boolean
        refreshTableData()
        {
            return populateTable();
        }
        
        /**
         * Get the data for a given cell.
         * @return The String to display for the cell.
         */
        public Object getTableDataItem(int row, int col) {
            // A stale row index, or a null alias, lands in the catch and leaves the cell blank
            // rather than failing the paint.
            try {
                
                Object dataObj = null;
                
                switch (col) {

                case ALIAS_COL: {
                    dataObj = aliasTableData[row].getName();
                    break;
                }                
                case ALIAS_DESCRIPTION_COL: {
                    dataObj = aliasTableData[row].getDescription();
                    break;
                }
                // Only two columns exist, so other indexes show the unknown-status text.
                default: {
                    dataObj = FabricGuiUtil.getString("FabricStatusUnknown");
                }
                }
                
                return dataObj;
                
            } catch (Exception ex) {
                // null is displayed in the cell
                return null;
            }
        }
        
        /**
         * Changes the count only; aliasTableData is unchanged, so the caller must keep the count
         * and the array in step.
         */
        public void addRow() {
            rowCount++;
            fireNumRowsChanged();
            fireDataReset();
            aliasTable.sortByColumn(0,1);
        }
        
        public void deleteRow() {
            rowCount--;
            fireNumRowsChanged();
            fireDataReset();
            aliasTable.sortByColumn(0,1);
        }
    }
    
    /**
     * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#doubleClick(int, int)
     */
    public void doubleClick(int dataRow, int dataCol) {
    }
    /**
     * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#selectionChanged(boolean)
     */
    public void selectionChanged(boolean state) {
    }

    /**
     * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#select(int, int)
     */
    public boolean select(int viewRow, int viewCol) {
        boolean selectIt = true;
        // dblClick is never set to true in this class, so as written every select call returns
        // true.
        if (dblClick) {
            dblClick = false;
            selectIt = false;
        }
   
        return selectIt;
    }

    /**
     * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#showDefaultChart(int)
     */
    public void showDefaultChart(int dataRow) {
    }

    /**
     * @see com.syrerio.itsrm.gui.TJCTableMouseInterface#showPopup(int, int, java.awt.Component, int, int)
     */
    public void showPopup(int dataRow, int dataCol, java.awt.Component c, int x, int y) {
    }
    
    /**
     *  Renderer required to get the ERROR_ICONS for the table.
     */
    class IconTableCellRenderer extends JCLabelCellRenderer
    {
        ImageIcon icon = GuiUtil.createImageIcon("exclam.gif");
        String labelName;
        boolean error;
            
        /**  The constructor creates an instance of JCLabelCellRenderer
         */
        public IconTableCellRenderer()
        {
        }
        
        /**
         * Reuses the label object returned by super.getRendererComponent().
         */
        @Override
        public Component getRendererComponent(JCCellInfo cellInfo, Object data, boolean hasFocus)
        {
            JLabel label = (JLabel)super.getRendererComponent(cellInfo,data,hasFocus);
            label.setHorizontalAlignment(SwingConstants.LEFT);    // left-align the text
            label.setVerticalTextPosition(SwingConstants.TOP);
            // The cast assumes this renderer only receives String cells, which matches its
            // registration for String.class.
            String name = (String) data;
            
            // If this row has a configuration error, add an icon overlay
            if (name != null  &&  hasIcon(name)) {   
                icon = ERROR_ICON;
                label.setIcon(icon);
            } else {
                label.setIcon(null);
            }
            
            label.setText(name);
           
            return label; 
        }
        
        /**
         * Determine if the given aliasName has a configuration error recorded in ZoneCNS.
         * @param aliasName The name of the alias
         * @return Whether the given aliasName has a configuration error.
         */
        protected boolean hasIcon(String aliasName) {
            // Looks the alias up by name, so description cells are checked against the same error
            // list as name cells.
            return zoneCNS.hasZoneAliasError(aliasName);
        }
    }

}
