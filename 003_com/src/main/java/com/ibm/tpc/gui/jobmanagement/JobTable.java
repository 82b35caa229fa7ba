/*
 * Shows job runs in a tree table, with one group node for each run and one child row for each job
 * in it. The constructor defines sixteen columns in a fixed order, and setVisibleRows rebuilds the
 * whole tree from a Job array, adding each row's cells in that same column order. jobColumnNames
 * lists the same identifiers in the same order, so all three must be kept in step when columns
 * change. translateJobStatus turns a numeric job status into a message text and icon for the
 * status column. allDBData is only stored and returned; nothing here reads it to build rows.
 */
package com.ibm.tpc.gui.jobmanagement;

import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.JTreeTable;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.ibm.tpc.server.guireq.jobmanagement.Job;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * A read-only tree table of job runs; the column order set in the constructor is the contract for
 * cell positions in every node.
 */
public class JobTable extends JTreeTable {
	private static final long serialVersionUID = 1L;
	/**
	 * Set and returned through its accessors only; changing it does not redraw the table.
	 */
	private Job[] allDBData;
	/**
	 * The last array passed to setVisibleRows, which the displayed tree mirrors.
	 */
	private Job[] visibleRows;
	
	// column names
	public static final String JOB_RUN_STATUS = GuiUtil.getString("JSS0086L");
    public static final String JOB_RUN_NAME = GuiUtil.getString("JSS0028L");
    public static final String JOB_COMPUTER = GuiUtil.getString("JSS0039L");
    public static final String JOB_DEVICE = GuiUtil.getString("JSS0083L");
    public static final String JOB_STATUS = GuiUtil.getString("JSS0030L");
    public static final String JOB_START_TIME = GuiUtil.getString("JSS0029L");
    public static final String JOB_FINISH_TIME = GuiUtil.getString("JSS0031L");
    public static final String JOB_LOG_FILE_NAME = GuiUtil.getString("JSS0043L");
    
    /**
     * Unlike the localized headers above, these eight identifiers are literal strings used as both
     * header and column identifier.
     */
    public static final String JOB_SCHEDULE_NAME = "schedule_name";
    public static final String JOB_SCHEDULE_ID = "schedule_id";
    public static final String JOB_RUN_NUMBER = "run_number";
    public static final String JOB_DVC_SRVR_RUN_ID = "device_server_run_id";
    public static final String JOB_ID = "job_id";
    public static final String JOB_COMPUTER_ID = "computer_id";
    public static final String JOB_RESOURCE_TYPE = "resource_type";
    public static final String JOB_TYPE = "job_type";
    
    /**
     * Holds all sixteen column identifiers in model-index order; it is a public, mutable static
     * list shared by every instance.
     */
    public static ArrayList<String> jobColumnNames = new ArrayList<String>();
    
    static {
    	jobColumnNames.add(JOB_RUN_STATUS);
    	jobColumnNames.add(JOB_RUN_NAME);
    	jobColumnNames.add(JOB_COMPUTER);
    	jobColumnNames.add(JOB_DEVICE);
    	jobColumnNames.add(JOB_STATUS);
    	jobColumnNames.add(JOB_START_TIME);
    	jobColumnNames.add(JOB_FINISH_TIME);
    	jobColumnNames.add(JOB_LOG_FILE_NAME);
    	jobColumnNames.add(JOB_SCHEDULE_NAME);
    	jobColumnNames.add(JOB_SCHEDULE_ID);
    	jobColumnNames.add(JOB_RUN_NUMBER);
    	jobColumnNames.add(JOB_DVC_SRVR_RUN_ID);
    	jobColumnNames.add(JOB_ID);
    	jobColumnNames.add(JOB_COMPUTER_ID);
    	jobColumnNames.add(JOB_RESOURCE_TYPE);
    	jobColumnNames.add(JOB_TYPE);
    }
    
    public JobTable() {
		super(true); 
		
		// define columns
		DefaultTreeTableColumnModel columnModel = (DefaultTreeTableColumnModel) this.getColumnModel();

		// colCount gives each column its model index from 0 to 15, and setVisibleRows adds cells
		// in this order; for example JOB_DEVICE gets index 3 and must be the fourth addData call
		// for each row.
		int colCount = 0;
		columnModel.addColumn(new TreeTableColumn(colCount++, JOB_RUN_STATUS, JOB_RUN_STATUS, 12));
        // The run name column is a group column at index 1; both group nodes and job rows put a
        // TreeTableCellGroup in that position.
        columnModel.addColumn(new TreeTableColumnGroup(colCount++, JOB_RUN_NAME));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_COMPUTER, JOB_COMPUTER));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_DEVICE, JOB_DEVICE));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_STATUS, JOB_STATUS));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_START_TIME, JOB_START_TIME));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_FINISH_TIME, JOB_FINISH_TIME));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_LOG_FILE_NAME, JOB_LOG_FILE_NAME));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_SCHEDULE_NAME, JOB_SCHEDULE_NAME));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_SCHEDULE_ID, JOB_SCHEDULE_ID));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_RUN_NUMBER, JOB_RUN_NUMBER));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_DVC_SRVR_RUN_ID, JOB_DVC_SRVR_RUN_ID));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_ID, JOB_ID));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_COMPUTER_ID, JOB_COMPUTER_ID));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_RESOURCE_TYPE, JOB_RESOURCE_TYPE));
        columnModel.addColumn(new TreeTableColumn(colCount++, JOB_TYPE, JOB_TYPE));

        // custom renderer for the log file column
        getColumn(JOB_LOG_FILE_NAME).setCellRenderer(new LogFileCellRenderer());
        
		// sort by the group column first and then the run name
        getSortingRecordForGroup().setIdentifier("GROUP");
        // Groups are ordered by the "GROUP" identifier and rows within them by run name, both
        // ascending, whenever sort() runs.
        getSortingRecordForGroup().setAsc(true);
        
        getSortingRecordForOthers().setIdentifier(JOB_RUN_NAME);
        getSortingRecordForOthers().setAsc(true);
        
        // sort the rows at the initial table loading
        sort();
    }
    
    public Job[] getAllDBData() {
        return allDBData;
    }
    
    public Job[] getVisibleRows() {
        return visibleRows;
    }

    /**
     * Only stores the array; call setVisibleRows to change what is shown.
     */
    public void setAllDBData(Job[] allDBData) {
        this.allDBData = allDBData;
    }

    /**
     * Rebuilds the tree from scratch on each call, so an empty array leaves the root with no
     * children, and a null array throws a NullPointerException at the for-each loop.
     */
    public void setVisibleRows(Job[] visRows) {
        this.visibleRows = visRows;     

        DefaultTreeTableModel tableModel = (DefaultTreeTableModel) this.getModel();
	    
	    // get the root node
	    DefaultTreeTableNode root = (DefaultTreeTableNode)tableModel.getRoot();
	    // Clearing first keeps repeated calls from stacking duplicate rows under the root.
	    root.removeAllChildren(); // remove all the children
	    
	    // The cache is local to this call, so group nodes never carry over between refreshes; jobs
	    // with the same key share one group node.
	    HashMap<String, DefaultTreeTableNode> groupNodeCache = new HashMap<String, DefaultTreeTableNode>();
	    DefaultTreeTableNode parent = root;
	    // now add back all the rows
	    for (Job row : visibleRows) {
	    	DefaultTreeTableNode nodeForThisRow = new DefaultTreeTableNode();
	    	String groupNameForThisRow;
	    	String groupNameForThisRowDisplay;
	    	// compare becomes the sort value of the group's run name cell.
	    	Long compare = null;
	    	// API-schedule rows show only the run start time and sort by it; every other row shows
	    	// an id prefix and sorts by run number.
	    	if ("SQL_NAME_API_SCHEDULE".equals(row.sScheduleName)) {
		    	groupNameForThisRowDisplay = printDate(row.lRunStartTime);
		    	compare = row.lRunStartTime;
	    	} else {
		    	// The prefix is the device server run id when lScheduleID is 0 and the run number
		    	// otherwise; for example lScheduleID 0 with lDeviceServerRunId 57 gives "57 - "
		    	// followed by the formatted start time.
		    	groupNameForThisRowDisplay = (row.lScheduleID==0 ? row.lDeviceServerRunId : row.lRunNumber) + " - " + printDate(row.lRunStartTime);
		    	compare = row.lRunNumber;
	    	}
	    	
	    	// The key always has the id prefix, even for API-schedule rows, so two such rows with
	    	// the same start time but different ids land in separate groups although both display
	    	// the same text.
	    	groupNameForThisRow = (row.lScheduleID==0 ? row.lDeviceServerRunId : row.lRunNumber) + " - " + printDate(row.lRunStartTime);

	    	// now get the grouping correct
	    	if (groupNodeCache.containsKey(groupNameForThisRow)) {
	    		parent = groupNodeCache.get(groupNameForThisRow);
	    	} else {
	    		DefaultTreeTableNode groupNode = new DefaultTreeTableNode();
	    		// Group nodes carry only two cells, run status and run name, so their remaining
	    		// columns are left without data.
	    		groupNode.addData(ScheduleTable.translateRunStatus(row.iRunStatus));
	    		groupNode.addData(new TreeTableCellGroup(groupNameForThisRowDisplay, compare, groupNode));
	    		parent = groupNode;
	    		root.add(groupNode);
	    		groupNodeCache.put(groupNameForThisRow, groupNode);
	    	}
	        
	        // add all the node data into the TreeTableNode
	    	nodeForThisRow.addData(new TreeTableCell("")); // empty cell for the run status column
        	// The child shows the same text as its group but sorts by its own run number.
        	nodeForThisRow.addData(new TreeTableCellGroup(groupNameForThisRowDisplay, row.lRunNumber, nodeForThisRow));	    	

        	String computerName = row.sComputer;
        	// These four computer IDs show the server name taken from GuiClient.serverStatusResp
        	// instead of the row's computer name.
        	if (row.lComputerID == -999999999L ||
        			row.lComputerID == -999999998L ||
        			row.lComputerID == -999999997L ||
        			row.lComputerID == -300L) {
        		computerName = GuiClient.serverStatusResp.serverName;	// show server name instead for these special IDs
        	} else if (row.lComputerID != -999999995L && row.lComputerID <= 0) { // -999999995 or a positive computer ID keeps its computer name
        		computerName = MessageLog.getMessageNoID("STG0019T");
        	} 
        	
	    	nodeForThisRow.addData(new TreeTableCell(computerName));
	    	
	    	// display the device name, or the STG0019T message when no device is set
	    	String deviceName;
	    	// sDevice must be non-null here, because trim() is called on it whenever it is not
	    	// "-1".
	    	if ("-1".equals(row.sDevice) || row.sDevice.trim().equals("")) {
	    		deviceName = MessageLog.getMessageNoID("STG0019T");
	    	} else {
	    		deviceName = row.sDevice;
	    	}
	    	nodeForThisRow.addData(new TreeTableCell(deviceName));
	    	
	        // The status cell carries its icon and the raw status code, built by
	        // translateJobStatus.
	        nodeForThisRow.addData(translateJobStatus(row.iStatus, row.sJobType)); 

	        // Date cells pass the raw millis along with the formatted text, so a zero or negative
	        // time shows as blank yet still carries its value.
	        nodeForThisRow.addData(new TreeTableCell(printDate(row.lStartTime), row.lStartTime));
	        nodeForThisRow.addData(new TreeTableCell(printDate(row.lFinishTime), row.lFinishTime));
	        nodeForThisRow.addData(new TreeTableCell(row.sLogFileName));
	        
	        // The schedule name is used as a key for GuiUtil.getString, and a null name is looked
	        // up as "".
	        nodeForThisRow.addData(new TreeTableCell(GuiUtil.getString(row.sScheduleName == null ? "" : row.sScheduleName)));
	        nodeForThisRow.addData(new TreeTableCell(row.lScheduleID));
	        nodeForThisRow.addData(new TreeTableCell(row.lRunNumber));
	        nodeForThisRow.addData(new TreeTableCell(row.lDeviceServerRunId));
	        nodeForThisRow.addData(new TreeTableCell(row.lJobId));
	        nodeForThisRow.addData(new TreeTableCell(row.lComputerID));
	        nodeForThisRow.addData(new TreeTableCell(row.shResourceType));
	        nodeForThisRow.addData(new TreeTableCell(row.sJobType));
	        
	       // parent is the group node picked or created above for this row's key.
	       parent.add(nodeForThisRow);
        }
	    
	    TopoResource.init();
        // Reload tells listeners the tree structure changed, then sort reapplies the ordering set
        // in the constructor.
        tableModel.reload();
        sort();
    }

	// cells are not editable
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

    /**
     * Formats input time value of "millis" to a formatted time String.
     * @param millis the time value to be formatted into a time string
     * @return the formatted time string
     */
    public static String printDate(long millis) {
	    // Returns "" for any zero or negative value; printDate(0) and printDate(-1) both return
	    // "", since Date(0) compares equal only when millis is 0.
	    Date myDate =  new Date(millis);

	    if (millis < 0 || (myDate.compareTo(new Date(0)) == 0))
	        return "";
	    else {
	        // Uses a medium date style and a long time style in the default locale.
	        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG).format(myDate); 
	    }
    }

    /**
     * Gets the String represents the given job run status and job type.
     * 
     * @param jobStatus  The job run status.
     * @param jobType  The job type.
     * @return  The text for the job status, with image
     */
    public TreeTableCell translateJobStatus(int jobStatus, String jobType)
    {
  	    // Status codes with no case below, such as 1 or 2, yield empty text and a null icon but
  	    // still carry the code.
  	    String txt = "";
  	    ImageIcon icon = null;
	    switch(jobStatus)
	    {
	        case -2:
	        	txt = MessageLog.getMessageNoID("JSS0080L");
	        	// Icons load through getResource relative to this class's package, and each call
	        	// builds a new ImageIcon.
	        	icon = new ImageIcon(getClass().getResource("icons/st10informational.gif"));
	        	break;
	        	
	        case -1:
	    	    // For codes -1 and 4 the message depends on the job type: "R" or "S", in any case,
	    	    // picks a different text.
	    	    if ("R".equalsIgnoreCase(jobType) || "S".equalsIgnoreCase(jobType)) {
	    	        txt = MessageLog.getMessageNoID("JSS0082L");
	    	    } else {
	    	    	txt = MessageLog.getMessageNoID("JSS0047L");
	    	    }
	    	    icon = new ImageIcon(getClass().getResource("icons/st10informational.gif"));
	    	    break;
	    	    
	        case 0:
	        	txt = MessageLog.getMessageNoID("JSS0048L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10success.gif"));
	        	break;
	        	
	        case 3:
	        	txt = MessageLog.getMessageNoID("JSS2006L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10majorwarning.gif"));
	        	break;
	        	
	        case 4:
	    	    if ("R".equalsIgnoreCase(jobType) || "S".equalsIgnoreCase(jobType)) {
	    	        txt = MessageLog.getMessageNoID("JSS0081L");
	    	    } else {
	    	    	txt = MessageLog.getMessageNoID("JSS0049L");
	    	    }
	    	    icon = new ImageIcon(getClass().getResource("icons/st10majorwarning.gif"));
	    	    break;
	    	    
	        case 8:
	        	txt = MessageLog.getMessageNoID("JSS0050L");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	            break;
	            
	        case 12:
	            txt = MessageLog.getMessageNoID("JSS0051L");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	            break;
	            
	        case 16:
	            txt = MessageLog.getMessageNoID("JSS0052L");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	            break;
	            
	        case 20:
	            txt = MessageLog.getMessageNoID("JSS0053L");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	           	break;
	           	
	        case 24:
	            txt = MessageLog.getMessageNoID("JSS0054L");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	            break;
	            
	       case 28:
	            txt = MessageLog.getMessageNoID("JSS0067L");
	            icon = new ImageIcon(getClass().getResource("icons/st10informational.gif"));
	            break;
	            
	       case 32:
	            txt = MessageLog.getMessageNoID("JSS0068L");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	            break;
	            
	       case 34:
	            txt = MessageLog.getMessageNoID("JSS0069L");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	            break;
	            
	       case 36:
	            txt = MessageLog.getMessageNoID("JSS0070L");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	            break;
	            
	        case 37:
	        	txt = MessageLog.getMessageNoID("JSS0093L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	        	break;
	        	 
	        case 38:
	        	txt = MessageLog.getMessageNoID("JSS0096L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	        	break;
	            
	       case 40:
	            txt = MessageLog.getMessageNoID("JSS0079E");
	            icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	            break;
	            
	        case 44:
	        	txt = MessageLog.getMessageNoID("JSS2002L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	        	break;

	        case 48:
	        	txt = MessageLog.getMessageNoID("JSS2003L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	        	break;
	        
	        case 49:
	        	txt = MessageLog.getMessageNoID("JSS2004L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	        	break;
	            
	        case 50:
	        	txt = MessageLog.getMessageNoID("JSS0092L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10critical.gif"));
	        	break;
	        	
	        case 51:
	        	txt = MessageLog.getMessageNoID("JSS0095L");
	        	icon = new ImageIcon(getClass().getResource("icons/st10informational.gif"));
	        	break;
	        	
	        default:
	        	break;
	    }
	    // The cell holds the text, the icon, and the raw status code.
	    TreeTableCell myCell = new TreeTableCell(txt, icon, jobStatus);
	    return myCell;
    }
    
    /**
     * Gets the String represents the given job run status and job type.
     * 
     * @param jobStatus  The job run status.
     * @param jobType  The job type.
     * @return  The text for the job status
     */
    public String translateJobStatusString(int jobStatus, String jobType)
    {
  	    TreeTableCell myCell = this.translateJobStatus(jobStatus, jobType);
  	    // This cast relies on the cell's value being the text passed in by translateJobStatus; for
  	    // an unmatched code that text is "".
  	    String myString = (String) myCell.getValue();
  	    return myString;
    }
}
