/*
 * Shows a change-summary tooltip as the mouse moves over a tree table that has a change-status
 * column. The constructor finds that column once by its header label and keeps its model index, or
 * -1 when it is absent, which turns the tooltip logic off. On each move, mouseMoved reads the
 * hovered row's status cell. For a modified row, getValueChanges fills changedCells; for a removed
 * row, getRemovedRowPreviosValues fills removedCells. getChangeRoverToolTip then builds HTML from
 * whichever collection was filled, and both are cleared afterwards so their data lasts only for
 * one mouse event.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.DefaultTableCellRenderer;

public class TopoTableListener extends MouseMotionAdapter
{
    private JTreeTable     topoTable;
    /**
     * Old and new values parsed by getValueChanges for the hovered row, read by
     * getChangeRoverToolTip(true) and cleared at the end of mouseMoved.
     */
    private ArrayList   changedCells = new ArrayList();
    /**
     * Column name mapped to cell for a removed row, replaced by getRemovedRowPreviosValues and
     * read by getChangeRoverToolTip(false).
     */
    private HashMap removedCells = new HashMap();
    /**
     * Model index of the change-status column, or -1 when no column has that header; kept as a
     * model index and converted to a view index on each event, so it still works after the user
     * reorders columns.
     */
    private int   changeStatusColNoInModel;

    private static final String COLUMN_LABEL_CHANGEROVER = GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE");
    private static final String LABEL_CHANGE_SUMMARY = GuiUtil.getString("TOPO_LABEL_CHANGE_SUMMARY");
    private static final String LABEL_REMOVED = GuiUtil.getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_REMOVED");

    protected int getChangeStatusColumn()
    {
        // Scans every view column, and if several share the header the last one wins; when none
        // match, col stays -1 and JTable's conversion passes a negative index through unchanged,
        // so -1 is returned.
        int col=-1;
        for(int i=0; i<topoTable.getColumnCount();i++)
        {
            if(topoTable.getColumnName(i).equals(COLUMN_LABEL_CHANGEROVER))
            {
                col=i;
            }
        }
        return topoTable.convertColumnIndexToModel(col);
    }
    
    public TopoTableListener(JTreeTable table)
    {
       // The status column is looked up only here, so columns added or renamed later are not seen.
       topoTable = table;
       // Initialize change status column number
       changeStatusColNoInModel = getChangeStatusColumn();
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
     */
    public void mouseMoved(MouseEvent e)
    {
        Point p = e.getPoint();
        // Both lookups return -1 when the point lies outside every row or column; only the row is
        // checked below.
        int numRows = topoTable.rowAtPoint(p);
        int numCol = topoTable.columnAtPoint(p);
        
        // Check to make sure change status is turned on, otherwise default TOOlTip
        if (changeStatusColNoInModel != -1 && numRows != -1)
        {
            // convert model index to view index
            int changeStatusColNoInView = topoTable.convertColumnIndexToView(changeStatusColNoInModel);
            
            // The model index is converted back to the column's current view position, and the
            // mode of that cell is the row's change status.
            TreeTableCell changeCell = (TreeTableCell) topoTable.getValueAt(numRows,changeStatusColNoInView);
            
            // Group rows and non-existent rows leave the tooltip untouched
            if ( (isGroupRow(numRows)) || (isNonExistent(new Integer(numRows))) )
            {
                return;
            }
            else
            {
                // If a cell changed and there is a change rover value, add tool tip
                if( isChanged(changeCell.getMode()) && getValueChanges(numRows))
                {
                  ((DefaultTableCellRenderer)topoTable.getCellRenderer(numRows, numCol)).setToolTipText(getChangeRoverToolTip(true));
                }
                else if(isRemoved(changeCell.getMode()))
                {
                    // The result must be stored in the field because getChangeRoverToolTip(false)
                    // reads removedCells rather than taking the map as an argument.
                    removedCells = getRemovedRowPreviosValues(numRows);
                    // An empty map means no cell in the row had a value, so the tooltip is cleared
                    // instead of showing an empty table.
                    if (removedCells.size() > 0 )
                    {
                     ((DefaultTableCellRenderer)topoTable.getCellRenderer(numRows, numCol)).setToolTipText(getChangeRoverToolTip(false));
                    }
                    else
                    {                       
                        ((DefaultTableCellRenderer)topoTable.getCellRenderer(numRows, numCol)).setToolTipText(null);
                    }
                }                
                else
                {                
                    ((DefaultTableCellRenderer)topoTable.getCellRenderer(numRows, numCol)).setToolTipText(null);
                }
                // getValueChanges appends rather than replaces, so clearing here keeps one row's
                // values out of the next row's tooltip.
                changedCells.clear();
                removedCells.clear();
            }
        }
    }
    
    /*
     * Checks to see if topoTable Row is a Group Row
     */
    protected boolean isGroupRow(int row)
    {
        boolean isGroup = false;
        // A row counts as a group row when any column holds null; mouseMoved runs this check
        // before the other row methods cast and dereference every cell.
        for(int i=0; i<topoTable.getColumnCount();i++)
        {
            if( null == (topoTable.getValueAt(row,i)))
                isGroup = true;
        }     
        return isGroup;
    }

    /*
     * Checks to see if topoTable Row is  Removed.
     */
    protected boolean isRemoved(Integer value)
    {
        
        boolean isRemoved = false;
        // A null status counts as not removed.
        if( (value!=null) && (value.equals(GraphModelConstant.STATUS_REMOVED)))
        {
                isRemoved = true;
        }
        return isRemoved;
    }

    /*
     * Checks to see if topoTable Row is Change.
     */
    protected boolean isChanged(Integer value)
    {
        boolean isChanged = false;
        // A null status counts as not modified.
        if( (value!=null) &&(value.equals(GraphModelConstant.STATUS_MODIFIED)))
        {
                isChanged = true;
        }
        return isChanged;
    }
    
    /* Checks to see if the hovered row equals the non-existent status.
     */
    protected boolean isNonExistent(Integer hoveredRow)
    {
        boolean isNonExistent = false;
        if( (hoveredRow!=null) &&(hoveredRow.equals(GraphModelConstant.STATUS_INEXISTENT)))
        {
            isNonExistent = true;
        }
        return isNonExistent;
    }
    
    
    /*
     * Gets Non-Null Values from a row, and checks if any cell has value changes. 
     * Has value changes if the value contains "->"
     */
    protected boolean getValueChanges(int row)
    {
        // Returns true if at least one cell qualifies, and appends one ChangedCellData per
        // qualifying cell to changedCells as a side effect.
        boolean displayToolTip = false;
        for(int i=0; i<topoTable.getColumnCount();i++)
        {
            TreeTableCell cell = (TreeTableCell) topoTable.getValueAt(row,i);
            // Non-String values are skipped here, unlike getRemovedRowPreviosValues, which accepts
            // any non-null value.
            String value = (cell.getValue() instanceof String) ? (String)cell.getValue() : null;
            if( (null != value) && (cell.hasChanged()) )
                
            {
                if(value.indexOf("->") >-1)
                {
                    displayToolTip = true;
                    // Splits at the first "->": for example, "10->20" gives old value "10" and new
                    // value "20", while "a->b->c" gives "a" and "b->c".
                    ChangedCellData data = new ChangedCellData(topoTable.getColumnName(i) , value.substring(0,value.indexOf("->")),
                                                                                                value.substring(value.indexOf("->")+2));
                   changedCells.add(data);                                                                 
                }
            }            
        }
        return displayToolTip;
    }

    /*
     * Collects the cells of a row that have non-null values, keyed by column name.
     */
    protected HashMap getRemovedRowPreviosValues(int row)
    {
        // Stores the cell object itself, not its text, so getChangeRoverToolTip can still call
        // hasChanged on it; columns with the same name overwrite each other.
        HashMap cells = new HashMap();
    
        for(int i=0; i<topoTable.getColumnCount();i++)
        {
            TreeTableCell cell = (TreeTableCell) topoTable.getValueAt(row,i);
            String value = null;
            Object cellValue = cell.getValue(); 
                // The String conversion is used only to test for null; the map keeps the original
                // cell.
                if( (cellValue != null) && !(cellValue instanceof String) )
                {
                    value = cellValue.toString();
                }
                else if(cellValue != null)
                {
                    value = (String) cellValue;
                }
            if( (null != value))
            {
                cells.put(topoTable.getColumnName(i),topoTable.getValueAt(row,i));                
            }            
        }
        return cells;
    }

    
   /** 
    * For Change Rover Only : This method constructs HTML String
    * to be set as a Tool Tip
    *
    *  @return String 
    */
    public String getChangeRoverToolTip(boolean isChanged)
    {
        // Builds Swing HTML with the summary label, a short rule, then a two-column table of
        // header and old -> new value.
        StringBuffer sb = new StringBuffer();

            sb.append("<HTML>");
            sb.append(LABEL_CHANGE_SUMMARY);
             sb.append(": ");
            sb.append("<HR width=120 align=left>");

            if(isChanged)
            {
                // Rows appear in column order, as getValueChanges added them.
                sb.append("<TABLE>");
                for(int i=0; i < changedCells.size();i++)
                {
                    ChangedCellData data = (ChangedCellData)changedCells.get(i);
                    if(null != data)
                    {
                        sb.append("<TR>");
                        sb.append("<TD><B>"+data.getCellHeader()+"</B>"+"</TD>");
                        sb.append("<TD>" +data.getOldValue() + " -> "+ data.getNewValue()+"</TD>");
                        sb.append("</TR>");                    
                    }
                }
                sb.append("</TABLE>");
            }
            else  // It's removed and need to collect old values.
            {
                sb.append("<TABLE>");
                     // HashMap iteration order is unspecified, so the rows for a removed entry can
                     // appear in any column order; the new value is always shown as the removed
                     // label.
                     Iterator iter = removedCells.keySet().iterator();
                     while(iter.hasNext())
                     {
                        String header = (String)iter.next();
                        TreeTableCell cell = (TreeTableCell) removedCells.get(header);
                        String value = (cell.getValue() == null) ? null : cell.getValue().toString();
                        // Only cells that report a change and have a non-null value are shown; the
                        // value is converted to a String here.
                        if (cell.hasChanged() && (null != header) && (null != value))
                        {
                           sb.append("<TR>");
                       sb.append("<TD><B>"+header+"</B>"+"</TD>");
                       sb.append("<TD>"+value+" -> "+"<I>"+LABEL_REMOVED+"</I>"+"</TD>");                    
                           sb.append("</TR>");
                            }
                     }
                     sb.append("</TABLE>");
           }
           sb.append("</HTML>");
       return sb.toString();    
  }
    
    
/**
 * Inner class to store changed cell data.
 */

protected class ChangedCellData
{
    /**
     * Holds one column header with its text before and after the change, as split by
     * getValueChanges and read back by getChangeRoverToolTip.
     */
    private String cellHeader = new String();
    private String oldValue= new String();
    private String newValue = new String();
    
    public ChangedCellData(String header, String oldVal, String newVal)
    {
        cellHeader = header;
        oldValue = oldVal;
        newValue = newVal;
    }
      
    public String getCellHeader()
    {
        return cellHeader;   
    }

    public String getNewValue()
    {
        return newValue;   
    }
 
    public String getOldValue()
    {
        return oldValue;   
    }
}
}
