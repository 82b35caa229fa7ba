package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.NameList;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the filter results list view.
 *      
 */
public class FilterResultsTableModel extends AbstractTableModel
{
    private Object[][] data;
    private short type;
    private String colName;
    private FilterResultsViewer parentDialog;
    
    public FilterResultsTableModel(NameList[] inData, short inType, String inColName)
    {
        type = inType;
        colName = inColName;
        
        // Check the display type.
        // List is in 'pick' mode - each row will have a checkbox for each choice.
        if (type == FilterResultsViewer.PICK)
        {
            data = new Object[inData.length][2];
            for (int i = 0; i < inData.length; i++)
            {
                data[i][0] = new Boolean(true);
                data[i][1] = inData[i];
            }
        }
        else  // List used just for display.
        {
            data = new Object[inData.length][1];
            for (int i = 0; i < inData.length; i++)
            {
                data[i][0] = inData[i];
            }
        }
    }
    
    /////////////////////////////////////////////////////////////
    // Implement TableModel methods.
    // TableModel methods
    /////////////////////////////////////////////////////////////
    public int getColumnCount()
    {
        if (type == FilterResultsViewer.PICK)
        {
            return 2;
        }
        else
        {
            return 1;
        }
    }

    public int getRowCount() 
    {
        return data.length;
    }

    // We need the name of the column
    public String getColumnName(int col) 
    {
        if (type == FilterResultsViewer.PICK)
        {
            // Picker list..show checkbox and name
            if (col == 0)
            {
                return " ";
            }
            else
            {
                return colName;
            }
        }
        else
        {
            // We only want to show name
            return colName;
        }
    }  

    public Object getValueAt(int row, int col) 
    {
        return data[row][col];
    }

    // Identify correct cell renderer.
    public Class getColumnClass(int c) 
    {
        // The class is read from row 0, so an empty model throws here.
        return getValueAt(0, c).getClass();
    }

    // Only the first column can be edited.
    public boolean isCellEditable(int row, int col) 
    {
        if (col ==0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    // Handle updates.
    public void setValueAt(Object value, int row, int col) 
    {
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }
    
    ////////////////////////////////////////////
    // Public methods.
    public NameList[] getData()
    {
        // Returns null when the data is empty or not in PICK mode; otherwise it returns only the
        // ticked rows, possibly as an empty array.
        NameList[] checked = null;
        
        if( data == null )
        {
            return checked;
        }
        if (data.length > 0)
        {
            if (type == FilterResultsViewer.PICK)
            {
 
                int chkIx = 0;
                
                // Collect the selected items
                Vector vec = new Vector();
                for (int i = 0; i < data.length; i++)
                {
                    if (((Boolean)data[i][0]).booleanValue())
                    // We have a selection
                    {
                        vec.add(data[i][1]);
                        chkIx++;                        
                    }   
                }
                 
                // convert to NameList array.
                checked = new NameList[vec.size()];
                for (int i = 0; i < vec.size(); i++)
                {
                    checked[i] = (NameList)vec.get(i);
                }
            }
        }
            
        return checked;
    }
    
    /**
     * Checks or unchecks all rows.
     * @param selected boolean - true = check all, false = uncheck all
     */
    public void selectAll(boolean selected)
    {
        
        int rows = getRowCount();
        for (int i = 0; i < rows; i++)
        {
            // Each row fires its own cell-update event.
            setValueAt(new Boolean(selected), i, 0);
        }
    }
    
    
}
