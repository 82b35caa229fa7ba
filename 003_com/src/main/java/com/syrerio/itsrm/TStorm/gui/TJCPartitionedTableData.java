package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.syrerio.itsrm.TStorm.common.ReportDataAdjuster;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base class for data in a potentially partitioned table.
 * Appends additional data when the report is received.
 */
public abstract class TJCPartitionedTableData extends TJCTableData implements JCSortListener, ActionListener
{
    protected PartitionedReport partition;
    protected TJCTable table;
    private JPanel tablePanel;
    private GuiRequestor requestor;
    private LinkedList sortList;
    private boolean ignoreSort;
    private JButton moreButton;
    
    public TJCPartitionedTableData(PartitionedReport partition, TJCTable table,
            JPanel tablePanel, GuiRequestor requestor)
    {
        this.partition = partition;
        this.table = table;
        this.tablePanel = tablePanel;
        this.requestor = requestor;
        
        // The More button and sort tracking exist only while further parts remain to be fetched; a
        // complete report has neither, so sortList stays null.
        if (!partition.prLastPart)
        {
            sortList = new LinkedList();
            table.addSortListener(this);

            if (tablePanel != null)
            {
                JPanel p = new JPanel();
                moreButton = new JButton(MessageLog.getMessageNoID("STG4159L"));
                GuiUtil.setAccessible(moreButton, moreButton.getText(), moreButton.getText());
                p.add(moreButton);
                tablePanel.add(p, BorderLayout.NORTH);
                moreButton.addActionListener(this);
            }
        }
    }
    
    
    /**
     * Appends the array of data to the current array. If we are using a sorted table, then
     * we sort the table again after adding the data.
     */
    public void appendRows(Object newArray, Object currArray, PartitionedReport partition,
            ReportDataAdjuster adjuster)
    {
        this.partition = partition;
        if (partition.prLastPart && moreButton != null)
        {
            // moreButton is null when tablePanel was null.
            moreButton.setEnabled(false);
        }

        // A PerfReport partition is unwrapped so that only its data array is appended.
        Object appendArray = partition.prData;
        if (appendArray instanceof PerfReport)
        {
            appendArray = ((PerfReport)appendArray).data;
        }
        
        // newArray must be able to hold currLength + appendLength elements of a compatible type,
        // or arraycopy throws.
        int currLength = Array.getLength(currArray);
        int appendLength = Array.getLength(appendArray);
        // rowCount grows by the appended length only.
        rowCount += appendLength;
        System.arraycopy(currArray, 0, newArray, 0, currLength);
        System.arraycopy(appendArray, 0, newArray, currLength, appendLength);
        adjuster.replaceArray(newArray);
        fireNumRowsChanged();
        
        // Sort the table again after adding the data
        if (sortList != null)
        {
            int sortCount = sortList.size();
            if (sortCount > 0)
            {
                int[] colArray = new int[sortCount];
                int[] dirArray = new int[sortCount];
                
                sortCount = 0;
                ListIterator i = sortList.listIterator(0);
                while (i.hasNext())
                {
                    SortCol sort = (SortCol)i.next();
                    colArray[sortCount] = sort.column;
                    dirArray[sortCount++] = sort.direction;
                }
                
                // Set before sorting so that the sort event this sort raises is not recorded again
                // as a user sort.
                ignoreSort = true;
                // The most recent sort comes first in the list, so it becomes the primary sort
                // key.
                table.sortByColumn(colArray, dirArray);
            }
        }
    }
    
    
    private Object extendArray(Object array, int newLength)
    {
        int currLength = Array.getLength(array);
        // Reads element 0 to get the component type, so an empty array throws, and a null first
        // element throws too.
        Object element = Array.get(array, 0);
        Object newArray = Array.newInstance(element.getClass(), newLength);
        System.arraycopy(array, 0, newArray, 0, currLength);
        
        return newArray;
    }
    
    
    /**
     * Invoked when the More button is pressed
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == moreButton)
        {
            // Send a request for the next part of the report
            // Partition data is the same as before except the part number is higher
            PartitionedReport clone = (PartitionedReport)partition.clone();
            // The clone differs from the previous request only in its part number and in having
            // its data cleared.
            clone.prPartition++;
            clone.prData = null;
            
            Request request = new Request();
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 29; 
            request.requestData = clone;
            
            GuiClient.doRequest(requestor, request);
        }
    }
    
    
    /**
     * Records the column of a user sort so it can be reapplied after new rows
     * are appended. Sorts started by appendRows are ignored.
     */
    public void sort(JCSortEvent sortEvent)
    {
        if (ignoreSort)
        {
            ignoreSort = false;
        }
        else
        {
            int[] sortCols = sortEvent.getColumns();
            // The constructor registers itself in sortList, so the new object does not need to be
            // kept. Only the first sorted column is recorded.
            new SortCol(sortCols[0], table.getSortDirection());
        }
    }
    
    
    public boolean getIgnoreSort()
    {
        return ignoreSort;
    }
    
    
    public void setIgnoreSort(boolean flag)
    {
        ignoreSort = flag;
    }
    
    
    public void addSortCol(int colIdx, int direction)
    {
        new SortCol(colIdx, direction);
    }
    
    
    private class SortCol
    {
        int column;
        int direction;
        
        /**
         * The list holds at most four columns, each appearing once, ordered from newest to oldest.
         * sortList must be non-null, which is only true while more parts remain.
         */
        SortCol(int column, int direction)
        {
            this.column = column;
            this.direction = direction;
            
            // Remove any previous sort on the same column
            ListIterator i = sortList.listIterator(0);
            while (i.hasNext())
            {
                SortCol col = (SortCol)i.next();
                if (col.column == column)
                {
                    i.remove();
                }
            }
            sortList.addFirst(this);
            
            // Remove oldest if more than 4 columns
            if (sortList.size() > 4)
            {
                sortList.removeLast();
            }
        }
    }
}
