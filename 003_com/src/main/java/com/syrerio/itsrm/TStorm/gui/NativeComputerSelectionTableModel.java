/*
 * Keeps an ordered list of NativeComputer entries and shows it in a JTable as five columns: host
 * name, install location, reinstall flag, initial-scan flag and status. Entries come in through
 * addComputer, setComputer or the NameList walk in initializeTableModel. Each of these paths
 * rejects null computers and blank host names, so the list never holds null. The add paths also
 * turn the initial-scan flag off when allowInitialScan is false. setValueAt flips the two flags or
 * copies text from a JTextField, and getComputers returns only the rows that have a non-blank host
 * name.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

public class NativeComputerSelectionTableModel extends AbstractTableModel
{

	static final long serialVersionUID = 3155619908654442884L;

	//the array that stores the selected computers
	protected ArrayList selectedList = new ArrayList();
        
	//constants for array
    private final static int HOST_NAME_COL = 0;
	private final static int INSTALL_LOC_COL = 1;
	private final static int REINSTALL_COL = 2;
    private final static int INITIALSCAN_COL = 3;
    private final static int STATUS_COL = 4;
	private int columnsCount = 5;
	
    /**
     * This is read once, when the model is built, so the value stays fixed for the life of this
     * model.
     */
    protected boolean allowInitialScan = GuiMain.capabilities.isSELicenseInstalled() || GuiMain.capabilities.isDataAvail();
	
	public void addComputer(NativeComputer computer)
	{
            if (computer != null) 
            {
                // A host name made only of spaces trims to length zero, so it is rejected just
                // like a null host name.
                if ((computer.getHostName() == null) || (computer.getHostName().trim().length() == 0) ) {
                        return;
                }    
                // This changes the passed object itself. For example, a computer that arrives with
                // initScan true while allowInitialScan is false is stored with initScan false.
                computer.setInitScan(computer.getInitScan() && allowInitialScan );
                selectedList.add(computer);	    
            }
	}

	public void addComputer(int pos, NativeComputer computer)
	{
	    // pos may equal size, which appends to the end; any pos outside 0..size returns without
	    // adding anything.
	    if (pos < 0 || pos > selectedList.size() ) {
	        return;
	    }
	    
        if (computer != null) 
        {
            if ((computer.getHostName() == null) || (computer.getHostName().trim().length() == 0) ) {
                    return;
            }      
            computer.setInitScan(computer.getInitScan() && allowInitialScan );
            selectedList.add(pos, computer);    
        }
	}
	
	/**
	 * The two flag columns work as toggles: aValue is ignored there and the stored flag is
	 * inverted, so two calls bring back the original value. For the install-location column,
	 * aValue must be a JTextField or the cast throws ClassCastException. Other columns change
	 * nothing but still fire a cell update.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		NativeComputer nc = (NativeComputer)getComputer(rowIndex);
		// getComputer returns null for an out-of-range row, so a bad index does nothing.
		if (nc == null) {
		    return;
		}
		    	
		switch( columnIndex)
		{
			case INSTALL_LOC_COL:
			{
				JTextField jt = (JTextField)aValue;
				String str = jt.getText();		
				nc.setInstallLocation(str);			
				break;
			}
			case REINSTALL_COL: 
			{
				nc.setReinstall(!nc.getReinstall());
				break;
			}
            case INITIALSCAN_COL: 
            {
                nc.setInitScan(!nc.getInitScan());
                break;
            }
		}//end switch
		fireTableCellUpdated(rowIndex, columnIndex);
	}//end setValueAt

	/**
	 * Follows the singly linked NameList through nlNext until it reaches null, casting each obj to
	 * NativeComputer. addComputer skips any entry with a blank host name.
	 */
	private void initializeTableModel(NameList head)
	{
		NameList element =head;
		
		while(element!=null)
		{
			NativeComputer nc = (NativeComputer)element.obj;
			addComputer(nc);
			element=element.nlNext;			
		}//end while	
	}//end initializeTableModel
	
    public void setComputer(int loc, NativeComputer computer) 
    {
        // Unlike the add methods, loc must name an existing row (0..size-1), and the replacement
        // keeps its own initial-scan flag as it is.
        if (loc < 0 || loc >= selectedList.size() ) {
            return;
        }
        
        if (computer != null) 
        {
            if ((computer.getHostName() == null) || (computer.getHostName().trim().length() == 0) ) {
                    return;
            }     
            selectedList.set(loc, computer);
        
        }
    }
    
    public Object getComputer(int loc)
    {
        if ((loc < 0)|| (loc >= selectedList.size()) ) {
            return null;
        }
        
        return selectedList.get(loc);
    }
    
    public void removeComputer(int selectedRow)
    {
        if ((selectedRow < 0)|| (selectedRow >= selectedList.size()) ) {
            return;
        }
        
        // The row is replaced by an empty NativeComputer instead of being removed, so the row
        // count stays the same and later rows keep their indexes.
        selectedList.remove(selectedRow);
        selectedList.add(selectedRow, new NativeComputer());
    }
    
   /**
    * Matches on equal host names, not on object identity, and returns the first matching row. A
    * null argument or no match gives -1. For example, hosts [a, b, a] with a computer named a
    * gives 0.
    */
   public int getComputerIndex(NativeComputer comp)
   {
       int index = -1;
       
	   if (comp == null) {
	       return index;
	   }
        String hostName = comp.getHostName();
		int length = selectedList.size();
		NativeComputer current = null;
		for(int i=0; i<length; i++)
		{
			current = (NativeComputer)selectedList.get(i);
			if( (current != null) && (current.getHostName() != null) && (current.getHostName().equals(hostName) ))
				return i;
		}
    	return index;
    }// end getComputerIndex
  
    /**
     * Removes selected computers by row number
     * @param selectedRows
     */
	public void removeComputers(int[] selectedRows)
	{
		if ((selectedRows == null) || (selectedRows.length == 0)) {
		    return;
		}
        
		//make sure the row number is legal
		Object[] computers = new Object[selectedRows.length];
		// Rows are turned into objects first and removed afterwards, because removing by index
		// would shift later rows. For example, deleting rows 1 and 3 of five by index would remove
		// the original rows 1 and 4. An out-of-range row leaves a null slot, which matches nothing
		// because the list never stores null.
		for(int i=0; i<selectedRows.length; i++)
		{
            if ((selectedRows[i] >= 0) && (selectedRows[i] < selectedList.size()) ) {
                computers[i]=selectedList.get(selectedRows[i]);
            }
		}//end for
		
		for(int i=0; i<computers.length; i++)
		{
			selectedList.remove(computers[i]);
		}//end for
		
		fireTableDataChanged();//this fires everything, jtextfields will update--need to do this here, for some
							//reason it does not automatically with new jtextfields
	}

	/**
	 * JTable looks up its default renderer by this class. Column 1 reports JTextField; every other
	 * index, including unknown ones, reports String.
	 */
	public Class getColumnClass(int columnIndex)
	{
		if(columnIndex == 0)	return String.class;
		else if(columnIndex == 1)	return JTextField.class;
		else return String.class;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
	    return false;
	}

    /* this is overridden here */
	public String getColumnName(int columnIndex)
	{
	    // Column indexes outside the five known columns fall through and return null.
	    String value = null;
	    
		if( columnIndex == HOST_NAME_COL )
		    value = MessageLog.getMessageNoID("INS3091L");
		else if( columnIndex == INSTALL_LOC_COL )
		    value = MessageLog.getMessageNoID("ADG0627L");
		else if( columnIndex == REINSTALL_COL )
		    value = MessageLog.getMessageNoID("ADG0625L");
        else if( columnIndex == INITIALSCAN_COL )
            value = MessageLog.getMessageNoID("ADG0666L");
        else if( columnIndex == STATUS_COL )
            value = MessageLog.getMessageNoID("ADG0630L");
		
		return value;
	}

	public int getRowCount()
	{
		return selectedList.size();
	}

	public int getColumnCount()
	{
		return columnsCount;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
	    // rowIndex must be within 0..size-1, or ArrayList.get throws IndexOutOfBoundsException.
	    NativeComputer computer = (NativeComputer)selectedList.get(rowIndex);
		
	    Object v=null;
	    if (computer == null) {
	        return v;
	    }
		
		switch( columnIndex)
		{
		    case HOST_NAME_COL: 
		    {	    
		        v = computer.getHostName();
		        break;
		    }
		    case INSTALL_LOC_COL: 
		    {				
				v = computer.getInstallLocation();
				break;
		    }
		    case REINSTALL_COL:
			{
			    // Both flag columns return the same pair of localized texts rather than a Boolean,
			    // which fits the String class that getColumnClass reports.
			    if (computer.getReinstall()) {
			        v = MessageLog.getMessageNoID("GUI0121T");				
			    } 
			    else {
			        v = MessageLog.getMessageNoID("GUI0122T");
			    }
				break;
			}// end REINSTALL_COL case
			case INITIALSCAN_COL: //boolean
			{
				if( computer.getInitScan()) {
				    v = MessageLog.getMessageNoID("GUI0121T");
				} 
				else {
			        v = MessageLog.getMessageNoID("GUI0122T");	   
				}
				break;
			}
			case STATUS_COL: 
			{
			    v=computer.getStatusMsg();
			
				break;
			}
			default:
			    // Columns beyond STATUS_COL return an empty string rather than null.
			    return "";
		}//end switch
		
		return v;
	}
    
    /**
	 * used to build a list of selected computers
	 * @param selectedRows - array of selected rows
	 * @return ArrayList of computers
	 */
	public ArrayList getSelectedComputers(int[] selectedRows)
	{
		// A null array returns null, not an empty list. Invalid row numbers are skipped, so the
		// result can be shorter than the input.
		if (selectedRows == null) {
		    return null;
		} 
		
		int length = selectedRows.length;
		ArrayList comp = new ArrayList(length);
		for(int i=0; i<length; i++)
		{
		    if ((selectedRows[i] >= 0) && (selectedRows[i] < selectedList.size()))
			comp.add(selectedList.get(selectedRows[i]));
		}
		return comp;
	}
    
    /**
     * Builds list of computers used to perform requested task (install/backup)
     * @return ArrayList of Computers to perform tasks on
     */
    public ArrayList getComputers()
    {
        // Builds a new list, so adding to or removing from the result does not change the table's
        // rows, although the NativeComputer objects are shared. Rows whose host name is null or
        // blank are left out.
        ArrayList clone = new ArrayList(selectedList.size() );
        int size = selectedList.size();    
        NativeComputer host = null;
        for(int i=0; i<size; i++)
        {
           host = (NativeComputer)selectedList.get(i);
           
           if ((host == null) || (host.getHostName() == null) || (host.getHostName().trim().length() == 0) ) {
                    continue;
           } 
           clone.add(selectedList.get(i) );
        }

        clone.trimToSize();
        return clone;    
    }

        public void removeAllComputers()
        {
            // Removing the list from itself empties it, and the data-changed event then tells the
            // JTable to drop all rows.
            selectedList.removeAll(selectedList);
            fireTableDataChanged();
        }

}
