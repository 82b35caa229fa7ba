/*
 * Shows the cartridges in a sortable table and handles row selection and sorting by location.
 * getComponent lays out a panel titled with the library's name and calls buildtable. buildtable
 * attaches a new CartridgesTableModel over the DDI's current cartridges and sets up selection,
 * scrolling and sort listening. A sort on the location column is redone here: rows are ordered
 * with LocationSortComparator, and that order is written into the table's row map.
 */
package com.ibm.tpc.gui.tape.cartridges;

import com.ibm.tpc.gui.tape.common.LocationSortComparator;
import com.ibm.tpc.gui.tape.common.TapeGuiTable;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.SortableDataViewModel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel for the cartridges within a library.
 */
public class CartridgesListPanel extends JPanel implements TJCTableMouseInterface ,JCSortListener{
  
  private static final String ACTION_VIEW_DETAILS = "TAPE_VIEW_DETAILS_LABEL";
  private CartridgesDDI theDDI;

  private TapeGuiTable table = new TapeGuiTable();
  private CartridgesTableModel tableModel;
  private JPanel p = new JPanel();
  private JPanel tablePanel = new JPanel();
  private boolean dblClick = false;

  
  public CartridgesListPanel(CartridgesDDI ddi) {
    theDDI = ddi;
  }

  /**
   * Get the panel component.
   */
  public JComponent getComponent() {
    
    setLayout(new BorderLayout());  
    p.setLayout(new BorderLayout());  
    tablePanel.setLayout(new GridBagLayout());
    tablePanel = GuiUtil.getPanel();
    tablePanel.setBorder(new TitledBorder(GuiUtil.getString("TAPE_CARTRIDGES_LABEL")+" "+theDDI.library.getDisplayName()));
       
    GridBagConstraints tgbc = new GridBagConstraints();
    tgbc.gridheight = 0; 
    tgbc.insets.bottom = 0;
    tgbc.insets.top = 10;
    tgbc.gridwidth = 1; 
    tgbc.anchor = GridBagConstraints.CENTER;
    tgbc.fill = GridBagConstraints.BOTH;
    tgbc.weighty = 1;
    tgbc.weightx = 0.5;
    tgbc.insets = new Insets(3, 3, 3, 3);  
    
    buildtable();
    table.mouseListener = this;
    
    tablePanel.add(table, tgbc);
   
    add(p, BorderLayout.CENTER);
    p.add(tablePanel, BorderLayout.CENTER); 
    
    return this;
  }

  /**
   * When dblClick is set, this one selection is vetoed and the flag is cleared, so the next click
   * selects normally.
   */
  public boolean select(int viewRow, int viewCol) {
	    boolean selectIt = true;
	    if (dblClick) {
	      dblClick = false;
	      selectIt = false;
	    }
	    return selectIt;
	 }
  
  /**
   * Negative indices mean the click fell outside the data cells, so they are ignored.
   */
  public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
	    if (dataRow < 0 || dataCol < 0) {
	      return;
	    }
	    table.clearSelection();
	    // The table may be sorted, so the data row is mapped to its view row before only that row
	    // is selected.
	    int selectedRow = table.getViewRow(dataRow);  
	    table.setRowSelection(selectedRow, selectedRow); 
	    selectionChanged(true);
  }
	   
  public void selectionChanged(boolean state) {    
	} 
  public void selectionChangedBlockedSize(boolean state) {    
	}
  
  public void doubleClick(int dataRow, int dataCol) {
  } 
  public void showDefaultChart(int dataRow) {   
  }
  
  /**
   * Called from getComponent and again by CartridgesDDI after each reply; each call reads the row
   * count anew from the cartridge vector.
   */
  public void buildtable(){
	  
    tableModel = new CartridgesTableModel(theDDI);
    table.setDataSource(tableModel);
    table.setCellRenderer(java.lang.Double.class, TableCellRenderers.number);
    table.setFrozenLabelRows(0);
    table.setFrozenColumns(1);
    table.setRowLabelDisplay(false); 
    table.setColumnLabelDisplay(true);
    // Starts sorted on the label column.
    table.sortByColumn(0, 0);
    // set the row selection mode
    table.setSelectionPolicy(1);
    table.setRowSelection(0, 0);
    selectionChanged(true);
       
    
	table.updateUI();
   
    // set the scrollbar display mode
    table.setVertSBDisplay(0);
    table.setHorizSBDisplay(0);
    
    
    // set the scrollbar attachment
    table.setVertSBAttachment(0);
    table.setHorizSBAttachment(0);
    
    
    // set the visible rows and columns
    table.setVisibleColumns(3);
    table.setVisibleRows(5);
    table.setTopRow(0);
    table.addSortListener(this); 
  }

public void sort(JCSortEvent arg0) {
	
	// Index of the location column in CartridgesTableModel; other columns keep the table's own
	// sort.
	short sortedColumn = 6;
    if(arg0.getColumns()[0] == sortedColumn)
    {
    	SortableDataViewModel sortModel =(SortableDataViewModel)table.getDataView();
  	    ArrayList list = new ArrayList();
    	
    	String s = null;
    	for(int i=0;i<sortModel.getNumRows(); i++)
    	{	s = (String)tableModel.getTableDataItem(i, sortedColumn);
    		Vector so = new Vector(2);
    		so.add(0,s);
    		so.add(1,String.valueOf(i));
    		list.add(i, so);
    	}
    	// Example: locations at rows 0, 1 and 2 that the comparator orders as rows 2, 0, 1 give
    	// pairs in that order.
    	Collections.sort(list, new LocationSortComparator());
    	
    	
    	int[] map = new int[list.size()];
    	// Direction 0 keeps the comparator order, which gives map {2, 0, 1} in the example; any
    	// other direction reverses it to {1, 0, 2}.
    	if(table.getSortDirection() == 0)
    	{
    		for(int i=0; i<list.size(); i++)
    		{
    			
    			map[i] = Integer.parseInt(((Vector)list.get(i)).get(1).toString()); 
    			
    		}
    	}
    	else
    	{
    		int j = list.size()-1;
    		for(int i=0; i<list.size(); i++)
    		{
    			
    			map[i] = Integer.parseInt(((Vector)list.get(j)).get(1).toString()); 
    			j--;
    		}
    	}
  	    // Hands the computed order to the sort model in place of its own.
  	    sortModel.setRowMap(map);
    }  

}
}
