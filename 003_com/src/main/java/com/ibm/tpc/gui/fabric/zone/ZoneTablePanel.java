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
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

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
*
* <p>Title: ZoneTablePanel </p>
* <p>Description:UI panel to display the Zone table </p>
*/

public class ZoneTablePanel extends JPanel implements TJCTableMouseInterface,
                                                      ActionListener
{

  /* ***************************************************************
   * instance variables
   *****************************************************************/

  protected ZoneCNS zoneCNS = null;

  private TJCTable zoneTable = new TJCTable();
  private ZoneTableModel zoneModel;
  /**
   * Filled by ZoneTableModel.populateTable. Table data rows index straight into this array.
   */
  private Zone[] zoneTableData;
  private JPanel tablePanel;
  private JLabel zoneLabel = new JLabel(FabricGuiUtil.getString(
                                "FabricZonePage_PageTitle"));

  /**
   * When set, the next selection attempt is refused and the flag is reset. Nothing in this class
   * sets it.
   */
  private boolean dblClick = false;

  private JButton addZoneButton = new JButton(FabricGuiUtil.getString("FabricZonePanel_add"));
  private JButton delZoneButton = new JButton(FabricGuiUtil.getString("FabricZone_Delete"));
  private JButton dupZoneButton = new JButton(FabricGuiUtil.getString("FabricZone_Duplicate"));
  private JButton editZoneButton = new JButton(FabricGuiUtil.getString("FabricZone_Edit"));

  private static final ImageIcon ERROR_ICON = GuiUtil.createImageIcon("exclam.gif");

  /** The Column index constants [static] */
  private static final int ZONE_COL = 0;
  private static final int ZONE_DESCRIPTION_COL = 1;
  private static final String[] ZONE_COL_NAMES = {
    FabricGuiUtil.getString("FabricZone_Column"),
    FabricGuiUtil.getString("FabricZone_Description_Column")
  };

  /**
  * <b>ZoneTablePanel.ZoneTablePanel</b>
  * <br>Constructor for ZoneTablePanel.
  * <br><br><b> Pre:</b>
  * <br>None
  * <br>
  *
  * @param ddi      the zone CNS interface object.
  */

  public ZoneTablePanel(ZoneCNS ddi)
  {
    // Constructed before the model exists, so refreshTable at the end relies on createZoneTable
    // having built zoneModel first.
    zoneCNS = ddi;
    this.setBorder(new TitledBorder(GuiUtil.getString("FabricZonePage_PageTitle")));
    // add Zone table panel
    this.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    c.insets = new Insets(5,0,0,10);
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridx = 0;
    c.gridy = 0;
    JPanel tempPanel = new JPanel(new BorderLayout());
    tempPanel.add(createButtonPanel(), BorderLayout.NORTH);
    // Must run before refreshTable, because it creates zoneModel and the panel that refreshTable
    // clears.
    tablePanel = createZoneTable();
    tempPanel.add(tablePanel, BorderLayout.CENTER);
    this.add(tempPanel, c);
    // Add button
    addZoneButton.addActionListener(this);
    // Edit button
    editZoneButton.addActionListener(this);
    // Duplicate button
    dupZoneButton.addActionListener(this);
    // Delete button
    delZoneButton.addActionListener(this);

    refreshTable(zoneCNS);
  }
  /**
  * <b>ZoneTablePanel.createButtonPanel</b>
  * <br>creates the buttons.
  * <br><br><b> Pre:</b>
  * <br>None
  * <br>
  */
  private JPanel createButtonPanel()
  {
    JPanel buttonPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    GuiUtil.setAccessible(addZoneButton, FabricGuiUtil.getString("FabricZonePanel_add"),
                          FabricGuiUtil.getString("FabricZonePanel_add"));
    addZoneButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZonePanel_add_M")));
    buttonPanel2.add(addZoneButton);

    // Delete button
    GuiUtil.setAccessible(delZoneButton, FabricGuiUtil.getString("FabricZone_Delete"),
                          FabricGuiUtil.getString("FabricZone_Delete"));
    delZoneButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZone_Delete_M")));
    buttonPanel2.add(delZoneButton);

   // Edit button
   GuiUtil.setAccessible(editZoneButton, FabricGuiUtil.getString("FabricZone_Edit"),
                          FabricGuiUtil.getString("FabricZone_Edit"));
   editZoneButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZone_Edit_M")));
   buttonPanel2.add(editZoneButton);

   // Duplicate button
   GuiUtil.setAccessible(dupZoneButton, FabricGuiUtil.getString("FabricZone_Duplicate"),
                      FabricGuiUtil.getString("FabricZone_Duplicate"));
   dupZoneButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZone_Duplicate_M")));
   buttonPanel2.add(dupZoneButton);

   return buttonPanel2;
  }

  /**
  * <b>ZoneTablePanel.createZoneTable</b>
  * <br>creates the zone table.
  * <br><br><b> Pre:</b>
  * <br>None
  * <br>
  */
  private JPanel createZoneTable()
  {
    // fabricPanel is filled but never returned. The caller gets tempPanel, which holds only the
    // table.
    JPanel fabricPanel = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(15,10,0,10);
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 0;
    c.gridy = 0;

    JPanel tempPanel = new JPanel(new FlowLayout());
    initializeZoneTable();
    tempPanel.add(zoneTable);

    fabricPanel.add(tempPanel, c);
    // The returned panel becomes tablePanel, which refreshTable empties and refills.
    return tempPanel;
  }
  /**
    * <b>ZoneTablePanel.refreshTable</b>
    * <br>refresh the zone table
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    *
    * @param ddi   the zone CNS interface object.
    */
  public void refreshTable(ZoneCNS ddi)
  {
    //add any logic here to enable/disable buttons
    zoneCNS = ddi;
    // Reloads zoneTableData from the current zone definition. It returns true when there are no
    // zones.
    boolean empty = zoneModel.refreshTableData();
    zoneModel.tableDataReset();
    // When there are no zones, the table is swapped out for the shared no-data message component.
    tablePanel.removeAll();
    if (!empty)
    {
      tablePanel.add(zoneTable);
    }
    else
    {
      tablePanel.add(ReportingDDI.getNoDataMessage(null));
    }
    zoneTable.clearSelection();
    zoneTable.sortByColumn(0,ZONE_COL);
  }
  /**
    * <b>ZoneTablePanel.initializeZoneTable</b>
    * <br>initialize the zone table
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    *
    */
  private void initializeZoneTable()
  {
    // Passes the raw value 1 to the table's selection policy.
    zoneTable.setSelectionPolicy(1);
    // Routes table mouse callbacks to this panel, such as select, which can veto a selection.
    zoneTable.mouseListener = this;
    // The model constructor already loads zoneTableData from zoneCNS, so zoneCNS must be set
    // before this runs.
    zoneModel = new ZoneTableModel();
    zoneTable.setDataSource(zoneModel);

    //format the table
    zoneTable.setRowLabelDisplay(false);
    zoneTable.setFrozenLabelRows(0);
    zoneTable.setColumnLabelDisplay(true);
    zoneTable.setVertSBDisplay(1);
    zoneTable.setHorizSBDisplay(1);
    zoneTable.setVisibleRows(7);
    zoneTable.setMinWidth(0,250);     // zone name table column
    zoneTable.setMinWidth(1,300);     // description
    zoneTable.setTopRow(1);
    zoneTable.setCellRenderer(String.class, new IconTableCellRenderer());

    // set the default sort to be the zone name so if user clicks this column,
    // all entries will sort together appropriately
    int vColIndex = ZONE_COL;
    zoneTable.sortByColumn(vColIndex, ZONE_COL);
  }

  /**
     * <b>ZoneTablePanel.actionPerformed</b>
     * <br>ActionListener implementation. Get the source of event and determine what
     * actions to be performed.
     * <br><br><b> Pre:</b>
     * <br> None
     *
     * @param event   the ActionEvent for the actionPerformed method.
     */
   public void actionPerformed(ActionEvent event)   // Implements ActionListener
   {

     Object source = event.getSource();

     // Read on every button press, so the limit follows the device's current capabilities. A value
     // of -1 means no limit.
     int maxZones = zoneCNS.getZoneCapabilities().getMaxZones();
     if(source == addZoneButton)
     {
       // The table row count is compared to the limit. For example, with a limit of 8 and 8 rows,
       // adding is refused.
       if ((maxZones == -1) || (maxZones > zoneTable.getNumRows())) // -1 means unlimited zones
       {
         ZoneWizard wiz = new ZoneWizard(zoneCNS);
         JDialog wizardDialog = new JDialog(GuiMain.pGuiMain,
                                            GuiUtil.getString("FabricZone_ZoneConfigTitle"),
                                            true);
         wizardDialog.getContentPane().add(wiz);
         wizardDialog.pack();
         GuiUtil.centerDialog(wizardDialog);
         wizardDialog.show();
       }
       else
       {
          JOptionPane.showMessageDialog(this, FabricGuiUtil.getString("FabricZonePage_MaxZones"));
       }
     }
     else if (source == delZoneButton)
     {
       int result = JOptionPane.showConfirmDialog(this,
                                                  FabricGuiUtil.getString("FabricZonePage_DeleteZoneWarning"),
                                                  FabricGuiUtil.getString("FabricZonePage_DeleteZoneTitle"),
                                                  JOptionPane.YES_NO_OPTION);
       if (result == JOptionPane.YES_OPTION)
       {
         // With no rows selected, this is an empty array, and deleteZones receives it unchanged.
         Zone[] zoneArray = getSelectedZones();
         // deleteZones returns the zone sets that held the deleted zones. Each one is re-added
         // below, so that its stored copy reflects the removal.
         ZoneSet[] zSets = zoneCNS.deleteZones(zoneArray);
         // remove the error flags for these removed zones
         for(int i=0; i<zoneArray.length; i++)
         {
           // Both error kinds are cleared, so that no stale icon stays keyed to a name that is
           // gone.
           zoneCNS.removeZoneConfigError(zoneArray[i].getName(),zoneCNS.ORPHAN_CE);
           zoneCNS.removeZoneConfigError(zoneArray[i].getName(),zoneCNS.MEMBER_CE);
         }
         
         if(zSets.length != 0)  // zonesets affected by the deletion
         {
           for(int j=0; j<zSets.length; j++)
           {
             zoneCNS.addZoneSet(zSets[j]);
             // A zone set left without zones gets flagged as a config error on devices that reject
             // empty zone sets. It is flagged even if it still has other zones.
             if(!zoneCNS.getZoneCapabilities().isSupportsEmptyZoneSets())
             {
               zoneCNS.addZoneSetConfigError(zSets[j].getName());
             }
           }
         }
         zoneCNS.refreshDefinitionPanel();
       }
     }
     else if (source == dupZoneButton)
     {
       // Duplicating adds a zone, so it is bound by the same limit as Add.
       if ((maxZones == -1) || (maxZones > zoneTable.getNumRows())) // -1 means unlimited zones
       {
         Zone[] zones = getSelectedZones();
         if (zones != null && zones.length > 0)
         {
           // Only the first selected zone is duplicated when several are selected.
           Zone editZone = zones[0];
           // create deepcopy wizard     <editZone, boolean copy, boolean edit>
           ZoneWizard wiz = new ZoneWizard(editZone, zoneCNS, true, false);
           JDialog wizardDialog = new JDialog(GuiMain.pGuiMain,
                                              GuiUtil.getString("FabricZone_ZoneConfigTitle"),
                                              true);
           wizardDialog.getContentPane().add(wiz);
           wizardDialog.pack();
           GuiUtil.centerDialog(wizardDialog);
           wizardDialog.show();
         }
       }
       else
       {
          JOptionPane.showMessageDialog(this, FabricGuiUtil.getString("FabricZonePage_MaxZones"));
       }
     }
     else if (source == editZoneButton)
     {
       Zone[] zones = getSelectedZones();
       if (zones != null && zones.length > 0)
       {
         // Only the first selected zone is edited.
         Zone editZone = zones[0];
         // create edit wizard     <editZone, boolean copy, boolean edit>
         ZoneWizard wiz = new ZoneWizard(editZone, zoneCNS, false, true);
         JDialog wizardDialog = new JDialog(GuiMain.pGuiMain,
                                            GuiUtil.getString("FabricZone_ZoneConfigTitle"),
                                            true);
         wizardDialog.getContentPane().add(wiz);
         wizardDialog.pack();
         GuiUtil.centerDialog(wizardDialog);
         wizardDialog.show();
       }
     }
   }

  private Zone[] getSelectedZones()
  {
    // Returns data row indexes rather than view rows, so this stays correct after the table is
    // sorted.
    int[] selected = zoneTable.getSelectedDataRows();
    Zone[] zones = new Zone[selected.length];
    for (int i = 0; i < selected.length; i++)
    {
      zones[i] = zoneTableData[selected[i]];
    }
    return zones;
  }

  /**
   * Builds a scroll pane with a fixed preferred size and a title label above it. Nothing in this
   * class calls it.
   */
  private JPanel getPane(JComponent component, JLabel title)
  {
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().add(component);
    scrollPane.setPreferredSize(new Dimension(225, 380));

    JPanel pane = new JPanel();
    pane.setLayout(new BorderLayout());
    pane.add(title, BorderLayout.NORTH);
    pane.add(scrollPane, BorderLayout.CENTER);
    return pane;
  }

  /**
   * TJCTableMouseInterface implementation: selection change
   */
  public void selectionChanged(boolean state)
  {
  }

  /**
   * TJCTableMouseInterface implementation: select
   */
  public boolean select(int viewRow, int viewCol)
  {
    boolean selectIt = true;
    if (dblClick)
    {
      dblClick = false;
      selectIt = false;
    }
    return selectIt;
  }

  /**
   * TJCTableMouseInterface implementation: show popup menu
   */
  public void showPopup(int dataRow, int dataCol,
                        Component c, int x, int y)
  {
  }

  /**
   * TJCTableMouseInterface implementation: double click
   */
  public void doubleClick(int dataRow, int dataCol)
  {
  }

  /**
   * TJCTableMouseInterface implementation: show default chart
   */
  public void showDefaultChart(int dataRow)
  {
  }


  /* ***************************************************************
   *  inner class: ZoneTableModel
   *****************************************************************/

  /**
    * Inner class to extend the TJCTableData to provide the data for the
    * Zone table.
    *
    */
  private class ZoneTableModel extends TJCTableData
  {

   /**
    * <b>ZoneTablePanel.ZoneTableModel.ZoneTableModel</b>
    * <br>Constructor for ZoneTableModel.
    * <br><br><b> Pre:</b>
    * <br> None
    *
    */ 
    ZoneTableModel()
    {
      // zoneCNS must already be set, because populateTable reads the zone definition from it.
      populateTable();
      tableDataReset();
    }


   /**
    * <b>ZoneTablePanel.ZoneTableModel.getNumRows</b>
    * <br>get the number of rows of the zone table.
    * <br><br><b> Pre:</b>
    * <br> None
    *
    * @return int  the number of rows.
    */
    public int getNumRows()
    {
      return rowCount;
    }

   /**
    * <b>ZoneTablePanel.ZoneTableModel.populateTable</b>
    * <br>populate data for the zone table
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    *
    * @return boolean true if the data is empty
    */
    public boolean populateTable()
    {
      boolean empty = false;
      // Column names are reset on every load.
      columnNames = ZONE_COL_NAMES;

      // get the zones of the zone definition
      zoneTableData = zoneCNS.getZoneDefinition(false).getZones();
      if (zoneTableData == null || zoneTableData.length == 0)
      {
        empty = true;
      }
      return empty;
    }

   /**
    * <b>ZoneTablePanel.ZoneTableModel.tableDataReset</b>
    * <br>reset data for the zone table
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    */
    public void tableDataReset()
    {
      // A null array counts as zero rows.
      rowCount = (zoneTableData == null) ? 0 : zoneTableData.length;
      fireNumRowsChanged();
      fireDataReset();
    }

   /**
    * <b>ZoneTablePanel.ZoneTableModel.refreshTableData</b>
    * <br>refresh data for the zone table
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    *
    * @return boolean true if the data is empty
    */
    public boolean refreshTableData()
    {
      return populateTable();
    }

   /**
    * <b>ZoneTablePanel.ZoneTableModel.getTableDataItem</b>
    * <br>get the item for certain column and row
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    *
    * @param row the row index.
    * @param col the column index.
    *
    * @return Object the item in the (row, col).
    */
    public Object getTableDataItem(int row, int col)
    {
      String description;  //info String to display.
      try
      {
        // Column indexes follow ZONE_COL_NAMES. Any other column returns the text Unknown.
        switch (col)
        {
          case ZONE_COL:
            return zoneTableData[row].getName();
          case ZONE_DESCRIPTION_COL:
            description = zoneTableData[row].getDescription();
            return description;
        }
        return "Unknown";
      }
      catch (Exception ex)
      {
        // An index outside zoneTableData, or a missing zone, turns into a null cell instead of an
        // exception.
        return null;
      }
    }

   /**
    * <b>ZoneTablePanel.ZoneTableModel.addRow</b>
    * <br> Add a new table row
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    *
    */
    public void addRow()
    {
      // Only the count changes. zoneTableData is not grown here, so the new row reads as null
      // through getTableDataItem.
      rowCount++;
      fireNumRowsChanged();
      fireDataReset();
      zoneTable.sortByColumn(ZONE_COL, 1);
    }

   /**
    * <b>ZoneTablePanel.ZoneTableModel.deleteRow</b>
    * <br> Delete a table row
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    *
    */
    public void deleteRow()
    {
      // A negative count is not guarded against if this is called on an empty table.
      rowCount--;
      fireNumRowsChanged();
      fireDataReset();
      zoneTable.sortByColumn(ZONE_COL, 1);
    }
  }

  /**
  * <b>IconTableCellRenderer</b>
  * <br>Zone error status icon support
  */
  class IconTableCellRenderer extends JCLabelCellRenderer
  {
    /**
      * <b>ZoneTablePanel.IconTableCellRenderer.IconTableCellRenderer</b>
      * <br>Constructor for IconTableCellRenderer.
      * <br><br><b> Pre:</b>
      * <br> None
      *
      */
    public IconTableCellRenderer()
    {
      super();
    }

    ImageIcon icon = GuiUtil.createImageIcon("exclam.gif");
    String labelName;
    boolean error;

   /**
    * <b>ZoneTablePanel.IconTableCellRenderer.getRendererComponent</b>
    * <br> override to include icon label
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    * @param cellInfo information about each cell
    * @param value the value of this cell.
    * @param select boolean, true if this cell is selected.
    *
    * @return Component the label for the cell.
    */
    public Component getRendererComponent(JCCellInfo cellInfo,
                                          Object value,
                                          boolean select)
    {
      // Applies to every String cell, so descriptions also get an icon when their text matches a
      // zone name that has an error.
      JLabel label = (JLabel) super.getRendererComponent(cellInfo, value, select);

      label.setHorizontalAlignment(SwingConstants.LEFT);
      label.setVerticalTextPosition(SwingConstants.TOP);

      String name = (String) value;

      if ((name != null) && hasIcon(name))
      {
        // The shared static icon replaces the instance icon field.
        icon = ERROR_ICON;
        label.setIcon(icon);
      }
      else
      {
        // The icon must be cleared explicitly, because the renderer label is reused between cells.
        label.setIcon(null);
      }
      label.setText(name);
      return label;
    }

   /**
    * <b>IconTableCellRenderer.hasIcon</b>
    * <br> check if the name has error flag
    * <br><br><b> Pre:</b>
    * <br>None
    * <br>
    * @param name zone name.
    *
    * @return boolean true if this name has error.
    */
    protected boolean hasIcon(String name)
    {
      // The name passed in is a cell's text, and zone names are what this panel displays.
      return zoneCNS.hasZoneError(name);
    }
  }
}
