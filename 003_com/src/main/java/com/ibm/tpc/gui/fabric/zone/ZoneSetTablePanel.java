/*
 * Shows the zone sets of the current zone definition in a sortable table, with buttons that add,
 * delete, duplicate, edit, activate and deactivate them. The constructor builds the button row and
 * the table, registers itself as listener of all six buttons, then calls refreshTable.
 * refreshTable has the inner model reload the zone set array from the ZoneCNS and shows a no-data
 * message instead of the table when that array is empty. The zone set array is shared state: the
 * model fills it and draws cells from it, while the action handler maps selected data rows back
 * into it. Each action hands the real change to the ZoneCNS, either through a modal wizard or a
 * direct call, and most of them then ask the ZoneCNS to refresh the definition panel.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Panel showing the zone sets in a table with buttons to add, delete, edit,
 * duplicate, activate and deactivate them.
 */
public class ZoneSetTablePanel extends JPanel implements TJCTableMouseInterface, ActionListener {

  
  /**
   * Supplies the zone definition, capabilities, configuration errors and zone set operations; it
   * must be set before the model is built, because the model constructor reads the zone sets from
   * it.
   */
  protected ZoneCNS zoneCNS = null;
  private TJCTable zsTable = new TJCTable();
  private JPanel tablePanel;
  private ZoneSetTableModel zsModel;
  /**
   * Zone sets currently backing the table, indexed by data row; replaced on each populateTable
   * call and read by getSelectedZoneSets and by every cell lookup.
   */
  private ZoneSet[] zsTableData;
  /**
   * One-shot flag consumed by select: while true, the next selection attempt is refused and the
   * flag is cleared.
   */
  private boolean dblClick = false;

  private JButton addZSButton = new JButton(FabricGuiUtil.getString("FabricZoneSetPanel_add"));
  private JButton delZSButton = new JButton(FabricGuiUtil.getString("FabricZoneSet_Delete"));
  private JButton dupZSButton = new JButton(FabricGuiUtil.getString("FabricZoneSet_Duplicate"));
  private JButton editZSButton = new JButton(FabricGuiUtil.getString("FabricZoneSet_Edit"));
  private JButton actZSButton = new JButton(FabricGuiUtil.getString("FabricZoneSetPage_ActivateButton"));
  private JButton deactZSButton = new JButton(FabricGuiUtil.getString("FabricZoneSetPage_DeactivateButton"));

  // error icon
  private final static ImageIcon ERROR_ICON = GuiUtil.createImageIcon("exclam.gif");

  //ZoneSet table columns
  private static final int ZONESET_COL = 0;
  private static final int ZONESET_ACTIVE_COL = 1;
  private static final int ZONESET_DESCRIPTION_COL = 2;

  /**
   * Header texts in column-index order, matching the ZONESET_*_COL constants that getTableDataItem
   * switches on, so the two must stay aligned.
   */
  private static final String[] ZONESET_COL_NAMES = { FabricGuiUtil.getString("FabricZone_ZS_Column"),
                                                      FabricGuiUtil.getString("FabricZoneSetPage_ActiveZoneSet"),
                                                      FabricGuiUtil.getString("FabricZone_Description_Column") };

  
 /**
  * Constructor for ZoneSetTablePanel
  *
  * @param cns The ZoneCNS
  */  
  public ZoneSetTablePanel( ZoneCNS cns ) {
    // Assigned first because createZSTable builds the model, whose constructor already reads the
    // zone sets through zoneCNS.
    this.zoneCNS = cns;
    
      setBorder( new TitledBorder( GuiUtil.getString( "FabricZoneSetPage_PageTitle" ) ) );

      setLayout( new GridBagLayout() );
      GridBagConstraints c = new GridBagConstraints();

      c.insets = new Insets( 5, 0, 0, 10 ); 
      c.weightx = 1.0;
      c.weighty = 1.0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.gridx = 0;
      c.gridy = 0;

      // Buttons sit above the table; tablePanel is kept so refreshTable can swap its content
      // between the table and the no-data message.
      JPanel tempPanel = new JPanel( new BorderLayout() );
      tempPanel.add( createButtonPanel(), BorderLayout.NORTH );
      tablePanel = createZSTable();
      tempPanel.add( tablePanel, BorderLayout.CENTER );

      add( tempPanel, c );

      addZSButton.addActionListener(this);
      editZSButton.addActionListener(this);
      dupZSButton.addActionListener(this);
      delZSButton.addActionListener(this);
      actZSButton.addActionListener(this);
      deactZSButton.addActionListener(this);
      
     // Reloads the zone sets and decides whether the table or the no-data message is shown at
     // start.
     refreshTable(this.zoneCNS);
  }
  
 /**
  * Creates buttons for ZoneSets
  *
  * @return the panel which the buttons are added to
  */  
  private JPanel createButtonPanel() {

    // Buttons are added left to right as add, delete, edit, duplicate, deactivate, activate; each
    // uses its localized text as accessible name and description, and takes its mnemonic from a
    // separate resource key.
    JPanel buttonPanel = new JPanel (new FlowLayout(FlowLayout.LEFT));

    /* Accessibility information */
    GuiUtil.setAccessible( addZSButton, FabricGuiUtil.getString("FabricZoneSetPanel_add"),
                          FabricGuiUtil.getString("FabricZoneSetPanel_add"));
    addZSButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneSetPanel_add_M" ) ));
    buttonPanel.add(addZSButton);

    GuiUtil.setAccessible( delZSButton, FabricGuiUtil.getString("FabricZoneSet_Delete"),
                          FabricGuiUtil.getString("FabricZoneSet_Delete"));
    delZSButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneSet_Delete_M")));
    buttonPanel.add(delZSButton);
    
    GuiUtil.setAccessible( editZSButton, FabricGuiUtil.getString("FabricZoneSet_Edit"),
                          FabricGuiUtil.getString("FabricZoneSet_Edit"));
    editZSButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneSet_Edit_M")));
    buttonPanel.add(editZSButton);

    GuiUtil.setAccessible( dupZSButton, FabricGuiUtil.getString("FabricZoneSet_Duplicate"),
                          FabricGuiUtil.getString("FabricZoneSet_Duplicate"));
    dupZSButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneSet_Duplicate_M")));
    buttonPanel.add(dupZSButton);

    GuiUtil.setAccessible( deactZSButton, FabricGuiUtil.getString("FabricZoneSetPage_DeactivateButton"),
                          FabricGuiUtil.getString("FabricZoneSetPage_DeactivateButton"));
    deactZSButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneSetPage_Deactivate_M")));
    buttonPanel.add(deactZSButton);

    GuiUtil.setAccessible( actZSButton, FabricGuiUtil.getString("FabricZoneSetPage_ActivateButton"),
                          FabricGuiUtil.getString("FabricZoneSetPage_ActivateButton"));
    actZSButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZoneSetPage_Activate_M")));
    buttonPanel.add(actZSButton);
    
    
    return buttonPanel;
 }
 
 /**
  * Creates the table of ZoneSets to go into the panel
  *
  * @return the panel containing the table
  */ 
  private JPanel createZSTable() {

    JPanel fabricPanel = new JPanel( new GridBagLayout() );
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets( 15, 10, 0, 10 );
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 0;
    c.gridy = 0;

    JPanel tempPanel = new JPanel( new FlowLayout() );
    initializeZSTable();
    tempPanel.add( zsTable );
    fabricPanel.add( tempPanel, c );

    // The returned value is the inner flow panel holding zsTable, and it is what the constructor
    // stores as tablePanel.
    return tempPanel;
}

 /**
  * Refreshes the data in the table in the panel
  *
  * @param cns The ZoneCNS
  */
  public void refreshTable(ZoneCNS cns) {
    this.zoneCNS = cns;
  
    // populateTable replaces zsTableData and reports whether it is null or empty; tableDataReset
    // then sets the row count from the new array and fires the change events.
    boolean empty = zsModel.refreshTableData();
    zsModel.tableDataReset();
    // Clearing and re-adding leaves exactly one child, either the table or the no-data message; on
    // an empty definition the table stays built but detached.
    tablePanel.removeAll();
    if (!empty) {
       tablePanel.add( zsTable );
    } else {
       tablePanel.add( ReportingDDI.getNoDataMessage( null ) );
    }
    // Selection is cleared because row indexes from before the reload may point at different zone
    // sets in the new array.
    zsTable.clearSelection();
    zsTable.sortByColumn(0, 0);
  
  }

  
 /**
  * Creates the table for ZoneSets and sets it up
  *
  */
  private void initializeZSTable() {
    int vColIndex;

    zsTable.setSelectionPolicy(1);    
    zsTable.mouseListener = this;
    
    // Creating the model populates zsTableData right away, so the table has a row count before
    // refreshTable runs.
    zsModel = new ZoneSetTableModel();
    
    zsTable.setDataSource(zsModel);
    zsTable.setRowLabelDisplay(false);
    zsTable.setFrozenLabelRows(0);
    zsTable.setColumnLabelDisplay(true);
    zsTable.setVertSBDisplay(1);
    zsTable.setHorizSBDisplay(1);
    // Seven visible rows, with minimum widths of 200, 100 and 250 for name, active state and
    // description.
    zsTable.setVisibleRows(7);

    zsTable.setMinWidth( ZONESET_COL, 200 );
    zsTable.setMinWidth( ZONESET_ACTIVE_COL, 100 );
    zsTable.setMinWidth( ZONESET_DESCRIPTION_COL, 250 );
    zsTable.setTopRow(1);
    // Every String cell, which covers all three columns, goes through IconTableCellRenderer, which
    // looks up a zone set error by the cell's text.
    zsTable.setCellRenderer(String.class, new IconTableCellRenderer());
    vColIndex = ZoneSetTablePanel.ZONESET_COL;
    zsTable.sortByColumn(vColIndex, 0);
    
  }
 
  /* event handler */
  
  /**
   * Handles action for ZoneSets
   *
   * @param event The event
   */
  public void actionPerformed(ActionEvent event) {
       Object source = event.getSource();
       // A maximum of -1 means no limit; otherwise adding or duplicating is refused once the table
       // holds that many rows. For example, a limit of 8 with 8 rows shows the max message, while
       // with 7 rows the wizard opens.
       int maxZS = zoneCNS.getZoneCapabilities().getMaxZoneSets();
       int rowZS = zsTable.getNumRows();
       if (source==addZSButton) {
          if ((maxZS == -1) || (maxZS > rowZS)) {
                  //create wizard dialog
                  ZoneSetWizard wiz = new ZoneSetWizard(this.zoneCNS);
                  JDialog wizardDialog = new JDialog(GuiMain.pGuiMain, GuiUtil.getString("FabricZone_ZoneSetConfigTitle"), true);
                  wizardDialog.getContentPane().add(wiz);
                  wizardDialog.pack();
                  GuiUtil.centerDialog(wizardDialog);
                  // The dialog is modal, so show blocks until the wizard window closes and this
                  // handler returns only afterwards.
                  wizardDialog.show();
              } else {
                  JOptionPane.showMessageDialog(this,FabricGuiUtil.getString("FabricZoneSetPage_MaxZoneSets"));

              }
               
        } else if (source==delZSButton) {
            // Confirmation comes before the selection is read, so confirming with nothing selected
            // passes an empty array to deleteZoneSets.
            int result = JOptionPane.showConfirmDialog(this, FabricGuiUtil.getString("FabricZoneSetPage_DeleteZoneSetWarning"), FabricGuiUtil.getString("FabricZoneSetPage_DeleteZoneSetTitle"), JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                ZoneSet[] zoneSetSelectedArray = getSelectedZoneSets(); //these are the zoneSets selected in the table
                ZoneSet[] zoneSetArray = null;                          //these are zoneSets which will actually get deleted
                Vector zoneSetVector = new Vector();                    //used to build up above array

                ZoneSet currentActiveZoneSet = null;
                // The active zone set is taken from the current definition first and from the
                // originally activated one otherwise; when neither exists the selection is deleted
                // unfiltered.
                currentActiveZoneSet = zoneCNS.getZoneDefinition(false).getActiveZoneSet();
                if (currentActiveZoneSet == null)
                	currentActiveZoneSet = zoneCNS.getOriginalActivatedZoneSet();
                
                if (currentActiveZoneSet != null) {
                    for (int i=0; i<zoneSetSelectedArray.length; i++) {
                        // When the capabilities forbid deleting the active set's inactive copy, a
                        // selected set identical to it is reported and skipped. For example,
                        // selecting A and B with B identical to the active set deletes only A and
                        // shows one message for B.
                        if (!zoneCNS.getZoneCapabilities().isAllowsDeletionOfActiveZSInactiveCopy() && currentActiveZoneSet.isIdenticalTo(zoneSetSelectedArray[i])) {
                               //deleting the active zone set is not allowed here, so report it and skip it
                               GuiMain.displayMessage(this, Util.getString("FMSG_FabricZoneControl_DeletionOfActiveZSNotSupported", new String[]{zoneSetSelectedArray[i].getName()}), 0);
                        } else
                           zoneSetVector.add(zoneSetSelectedArray[i]);
                    }
                    
                    zoneSetVector.trimToSize();
                    // The kept sets are copied, in selection order, into the array that
                    // deleteZoneSets receives.
                    zoneSetArray = new ZoneSet[zoneSetVector.size()];
                    for (int i=0; i<zoneSetVector.size(); i++)
                        zoneSetArray[i] = (ZoneSet)zoneSetVector.elementAt(i);
                } else
                   zoneSetArray = zoneSetSelectedArray;
                
                zoneCNS.deleteZoneSets(zoneSetArray);

                //deleted zoneSets no longer exist and therefore are no longer
                //invalid, so remove their error entries so that we don't
                //report on them when we check for invalid entities
                for (int i=0; i<zoneSetArray.length; i++) {
                   zoneCNS.removeZoneSetConfigError(zoneSetArray[i].getName());
                   // when orphan zones are not supported, flag every orphan zone with ORPHAN_CE
                   if (!zoneCNS.getZoneCapabilities().isSupportsOrphanZones()) {
                       // Runs after deleteZoneSets, so the check sees the definition without the
                       // deleted sets; being inside the loop, it repeats for each deleted set and
                       // does not run at all when none was deleted.
                       Vector orphanZones = zoneCNS.checkForOrphanZones();
                       if (orphanZones != null && orphanZones.size() > 0) {
                          for (int j=0; j<orphanZones.size(); j++) {
                               zoneCNS.addZoneConfigError(((Zone)orphanZones.get(j)).getName(), zoneCNS.ORPHAN_CE);
                          }
                       }   
                   } 
                }
                
               // This handler itself does not call refreshTable; updating views after the delete
               // is left to the ZoneCNS.
               zoneCNS.refreshDefinitionPanel();
            }
               
        } else if (source==dupZSButton) {
             if ((maxZS == -1) || (maxZS > rowZS)) {
                 // Only the first selected zone set is duplicated, and with no selection nothing
                 // happens; the wizard's two boolean arguments are true, false here versus false,
                 // true in the edit branch.
                 ZoneSet[] zoneSets = getSelectedZoneSets();
                 if (zoneSets != null && zoneSets.length > 0) {
                     ZoneSet editZS = zoneSets[0];
                     ZoneSetWizard wiz = new ZoneSetWizard(editZS, this.zoneCNS, true, false);
                     JDialog wizardDialog = new JDialog(GuiMain.pGuiMain, GuiUtil.getString("FabricZone_ZoneSetConfigTitle"), true);
                     wizardDialog.getContentPane().add(wiz);
                     wizardDialog.pack();
                     GuiUtil.centerDialog(wizardDialog);
                     wizardDialog.show();
                 }
               } else {
                    JOptionPane.showMessageDialog(this,FabricGuiUtil.getString("FabricZoneSetPage_MaxZoneSets"));

            }
            
        } else if (source==editZSButton) {
             // Unlike add and duplicate, editing skips the maximum check; only the first selected
             // set is opened.
             ZoneSet[] zoneSets = getSelectedZoneSets();
             if (zoneSets != null && zoneSets.length > 0) {
                 ZoneSet editZS = zoneSets[0];
                 ZoneSetWizard wiz = new ZoneSetWizard(editZS, this.zoneCNS, false, true);
                 JDialog wizardDialog = new JDialog(GuiMain.pGuiMain, GuiUtil.getString("FabricZone_ZoneSetConfigTitle"), true);
                 wizardDialog.getContentPane().add(wiz);
                 wizardDialog.pack();
                 GuiUtil.centerDialog(wizardDialog);
                 wizardDialog.show();
             }
            
        }
        // Separate if rather than part of the chain above, but the source is a single button, so
        // at most one branch of the handler runs.
        if (source==actZSButton) {
        	ZoneSet[] zsArray = getSelectedZoneSets();
        	// getSelectedZoneSets always returns an array, so length is readable. More than one
        	// selection is rejected with an error dialog, and an empty selection falls through
        	// doing nothing.
        	if (zsArray.length > 1) {
                JOptionPane.showMessageDialog(this,FabricGuiUtil.getString("FabricZoneSetPage_MultipleZoneSetsActivated") , FabricGuiUtil.getString("FabricZoneSetPage_ZoneSetActivationErrorTitle"),JOptionPane.ERROR_MESSAGE);
                return;
            } else if (zsArray != null && zsArray.length > 0) {
				// Activation is delegated to the ZoneCNS; on redraw, zsActiveState derives the
				// active column from the ZoneCNS state.
				zoneCNS.activateZoneSet(zsArray[0]);
				zoneCNS.refreshDefinitionPanel();
         	   }
        	
        } else if (source==deactZSButton) {
        	ZoneSet[] zsArray = getSelectedZoneSets();
        	if (zsArray.length > 1) {
                JOptionPane.showMessageDialog(this,FabricGuiUtil.getString("FabricZoneSetPage_MultipleZoneSetsDeactivated") , FabricGuiUtil.getString("FabricZoneSetPage_ZoneSetActivationErrorTitle"),JOptionPane.ERROR_MESSAGE);
                return;
              } else if (zsArray != null && zsArray.length > 0) {
            	  // Mirrors activation: exactly one selected set is passed on, then the definition
            	  // panel is refreshed.
            	  zoneCNS.deactivateZoneSet(zsArray[0]);
            	  zoneCNS.refreshDefinitionPanel();

            }
        	
        }
        
 }

  /**
   * Get the currently selected ZoneSets
   *
   * @return current selected ZoneSets.
   */
  private ZoneSet[] getSelectedZoneSets() {
      // Selected rows are data rows rather than view rows, so after sorting they still index
      // zsTableData directly; the result has one entry per selected row and is empty when nothing
      // is selected.
      int[] selected = zsTable.getSelectedDataRows();
      ZoneSet[] zs = new ZoneSet[selected.length];
      for (int i = 0; i < selected.length; i++) {
        zs[i] = zsTableData[selected[i]];
      }
      return zs;
    }

 //
 // TJCTableMouseInterface methods
 //
 public boolean select(int viewRow, int viewCol) {
     // Returns true for every click except the one right after dblClick was set, which is
     // swallowed and the flag reset.
     boolean selectIt = true;
     if (dblClick) {
        dblClick = false;
        selectIt = false;
     }
     return selectIt;
 }
 /**
  * The remaining interface callbacks are empty, so popups, double clicks and charts do nothing for
  * this table.
  */
 public void selectionChanged(boolean isAdjusting) {}
 public void showPopup(int viewRow, int viewCol, Component c, int x, int y) {} 
 public void doubleClick(int viewRow, int viewCol) {
 }
 public void showDefaultChart(int row) {} 

  /**
  * ZoneSetTableModel is the table model which contains the data for the ZoneSets
  * 
  *
  */  
  private class ZoneSetTableModel extends TJCTableData {

    /**
     * Fills zsTableData and sets the row count at construction, so the table has data as soon as
     * it is given this model.
     */
    ZoneSetTableModel () {
      populateTable();
      tableDataReset();
    }
    
    //Implement abstract methods
    public int getNumRows() {return rowCount;}
    
   /**
    * Creates the table
    *
    * @return whether the table is empty
    */ 
    public boolean populateTable() {

       boolean empty = false;
       columnNames = ZONESET_COL_NAMES;

       // The returned array replaces the shared zsTableData, so earlier row indexes lose their
       // meaning after this call.
       zsTableData = zoneCNS.getZoneDefinition(false).getZoneSets();
       if ((zsTableData == null) || (zsTableData.length == 0)) {
             empty = true;
           }

       return empty;
    }
    
   /**
    * Resets the data in the table
    */ 
    public void tableDataReset() {

       // rowCount follows the current array length, which keeps getTableDataItem inside the array
       // after a reload.
       rowCount = zsTableData.length;
       fireNumRowsChanged();
       fireDataReset();

    }
    
   /**
    * Refreshes the data in the table
    *
    * @return whether the table is empty
    */ 
    public boolean refreshTableData() {
      return populateTable();
    }

   /**
    * Gets the data at the table coordinates
    *
    * @param row The row of the table
    * @param col The column of the table
    * @return the data obtained
    */ 
    public Object getTableDataItem(int row, int col) {

       // Any exception while reading a cell, such as a row past the array end or a null zone set,
       // yields an empty cell. A column outside 0 to 2 yields the text Unknown.
       try {
          switch (col) {
             case ZONESET_COL: {
                return zsTableData[row].getName();
             }
             case ZONESET_ACTIVE_COL: {
                 // Computed per cell from the ZoneCNS state, so activation changes show without
                 // replacing zsTableData.
                 String s = zsActiveState(zsTableData[row]);
                 return s;
             
            }
            case ZONESET_DESCRIPTION_COL: {
               return zsTableData[row].getDescription();
            }
          }
          return "Unknown";
       }
       catch (Exception ex) {
          //return an empty value if the data can't be read for this cell
          return "";
       }
    }
    /**
     * Returns the current Active state of the zoneset
     * 
     * Includes 2 states of pending, meaning it was 
     * activated or deactivated compared to the
     * originally activated zoneset.
     * 
     * @param zs the zoneset to check
     * @return the text describing the active state
     */
    private String zsActiveState(ZoneSet zs) {
        // Starts as Inactive and is overridden by comparing current activity with the originally
        // activated set by name. Active with the same name as the original gives Active; active
        // with no original or a different one gives activated pending; inactive but named like the
        // original gives deactivate pending.
        String isActive = FabricGuiUtil.getString("FabricZoneSetPage_InactiveZoneSet");
        ZoneSet origZS = zoneCNS.getOriginalActivatedZoneSet();
                 if (zoneCNS.isZoneSetActive(zs) ) {
                    if (origZS == null)
                       isActive = FabricGuiUtil.getString("FabricZoneSetPage_ActivatedPending");
                    else if (origZS.getName().equals(zs.getName()))
                         isActive = FabricGuiUtil.getString("FabricZoneSetPage_ActiveZoneSet");
                        else
                           isActive = FabricGuiUtil.getString("FabricZoneSetPage_ActivatedPending");
                 } else if  (origZS != null && origZS.getName().equals(zs.getName())) 
                    isActive = FabricGuiUtil.getString("FabricZoneSetPage_DeactivatePending"); 
           
        return isActive;
        
    }
    /**
     * Only the row count changes and the table is resorted; zsTableData is not touched, so a row
     * beyond the array's end renders as empty cells through the catch in getTableDataItem.
     */
    public void addRow() {
        rowCount++;
        fireNumRowsChanged();
        fireDataReset();
        zsTable.sortByColumn(0, 1);
    }
   /**
    * Deletes a row from the table
    */    
    public void deleteRow() {
        // Like addRow, this only lowers the count and resorts; zsTableData keeps every entry, so
        // the data row at the old last index stops being shown.
        rowCount--;
        fireNumRowsChanged();
        fireDataReset();
        zsTable.sortByColumn(0, 1);

     }
    
  }
  
  /**
   * Shows an error icon if there is a problem at the table coordinates.
   * 
   *
   */
  class IconTableCellRenderer extends  JCLabelCellRenderer {

    ImageIcon icon = GuiUtil.createImageIcon("exclam.gif");
    String labelName;
    boolean error;

    public IconTableCellRenderer() {

    }

    public Component getRendererComponent(JCCellInfo cell, Object value, boolean isSelected) {
        // The icon is set or cleared on every call, so no earlier cell's icon carries over to this
        // one.
        JLabel label = (JLabel)super.getRendererComponent(cell, value, isSelected);
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setVerticalTextPosition(SwingConstants.TOP);
        // The cast relies on the renderer being registered for String.class; a null value skips
        // the error lookup and shows no icon.
        String name = (String)value;
        if (name != null && hasIcon(name)){
            icon = ERROR_ICON;
            label.setIcon(icon);
       } else {
            label.setIcon(null);
       }

        label.setText(name);
        return label;
    }

    protected boolean hasIcon(String zoneSetName) {
        // The lookup uses whatever text the cell holds as a zone set name; in the name column this
        // flags sets with a recorded configuration error, such as the entries the delete branch
        // removes through removeZoneSetConfigError.
        error = zoneCNS.hasZoneSetError(zoneSetName);
        return error;
    }
}

}
