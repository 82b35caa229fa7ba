/*
 * A two-column Swing table model of chosen remote computers, showing the display name and the IP
 * address, backed by an ArrayList kept in insertion order. Rows are added with addComputer and
 * removed by row index. Removal fires a data-changed event but adding does not.
 * computerNotAlreadyAdded tests for duplicates by name or address before adding.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class RemoteComputerSelectionTableModel extends AbstractTableModel
{
	ArrayList selectedList = new ArrayList();

	public void addComputer(RemoteComputer computer)
	{
		// Computers without an IP address are dropped silently, and no table event is fired here.
		if (computer!=null && computer.getIPAddress() != null)
			selectedList.add(computer);
	}
	
	public void removeComputer(int selectedRow)
	{
		selectedList.remove(selectedRow);
		this.fireTableDataChanged();
	}
	public void removeComputers(int[] selectedRows)
	{
		// Collects the objects first and removes them afterwards, because removing by index one at
		// a time would shift the later indexes; for example, rows {1,2} of [A,B,C] remove B and C.
		Object[] computers = new Object[selectedRows.length];
		
		for (int i=0; i<selectedRows.length; i++) {
			computers[i] = selectedList.get(selectedRows[i]);
		}
		
		for (int i=0; i<computers.length; i++) {
			selectedList.remove(computers[i]);
		}
		
		this.fireTableDataChanged();		
	}
	
	public Class getColumnClass(int columnIndex)
	{
	    return(String.class);
	}

	public String getColumnName(int columnIndex)
	{
	    String value = null;
	    // Headers come from the message catalog, and any index other than 0 or 1 gives null.
	    if (columnIndex == 0)
	    {
	        value = MessageLog.getMessageNoID("INS3091L");
	    }
	    else if (columnIndex == 1)
	    {
	        value = MessageLog.getMessageNoID("INS3097L");
	    }
	
	    return(value);
	}

	public int getRowCount()
	{
	    return(selectedList.size());
	}

	public int getColumnCount()
	{
		return 2;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		RemoteComputer computer = (RemoteComputer)selectedList.get(rowIndex);

	    String value = null;
	    if (columnIndex == 0)
	    {
	        value = computer.ourNameForIt;
	    }	    
	    else if (columnIndex == 1)
	    {
	        value = computer.getIPAddress();
	    }

	    return(value);
	}

    public boolean computerNotAlreadyAdded(RemoteComputer test)
    {
    	String hostName = test.ourNameForIt;
    	String ipAddress = test.getIPAddress();

    	RemoteComputer current = null;
    	int length = selectedList.size();
    	// A match on either the name or the IP address counts as already added.
    	for (int i=0; i<length; i++) {
     		current = (RemoteComputer)selectedList.get(i);
     		if (current.ourNameForIt.equals(hostName) || current.getIPAddress().equals(ipAddress))
     			return false;
    	}
    	
    	return true;
    }
	public ArrayList getSelectedComputers()
	{
		// Returns a new list of the same objects, so callers can change it without changing the
		// table rows.
		ArrayList clone = new ArrayList(selectedList.size());

		int size = selectedList.size();
		for (int i=0; i<size; i++) {
			clone.add(selectedList.get(i));			
		}
		
		return clone;
	}

}
