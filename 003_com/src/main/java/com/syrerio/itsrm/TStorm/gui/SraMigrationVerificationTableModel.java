package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.gui.SraMigrationVerificationTarget.VerificationStatus;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

/**
 * Custom model for the verification status table. Loaded up with the targets, 
 * it handles getting the overall status of the verification process.
 *
 */
public class SraMigrationVerificationTableModel extends AbstractTableModel {
	
    static final long serialVersionUID = 3155619908654442884L;
    
    // the rows (targets)
    protected ArrayList<SraMigrationVerificationTarget> rows = new ArrayList<SraMigrationVerificationTarget>();
    /**
     * Holds the same target objects as rows, keyed by computer ID. Both must be filled together,
     * as addTarget does.
     */
    private Hashtable<Integer, SraMigrationVerificationTarget> lookupByCID = new Hashtable<Integer, SraMigrationVerificationTarget>();
    
    // The columns
    /** Column 0, Host Name */
    public static final int HOST_NAME_COL = 0;
    /** Column 1, Status */
    public static final int STATUS_COL = 1;
    
    /**
     * Matches the two column indexes, HOST_NAME_COL and STATUS_COL.
     */
    private int columnsCount = 2; // The total number of columns
    
    /**
     * Add a new target (row)
     * @param target The target that is the source
     * 
     */
    public void addTarget(NameList target) {
        SraMigrationVerificationTarget targetObj = new SraMigrationVerificationTarget(target);
        rows.add(targetObj);
        // With a duplicate computer ID, the newer target replaces the older one here while both
        // stay in rows. updateValue then reaches only the newer target.
        lookupByCID.put(targetObj.computerID, targetObj);
    }
    
    /**
     * Get a table of the targets included in this verification model. Note: the hashtable is only a pointer to
     * the same targets, so editing the contents is editing the targets on the backend.
     * 
     * @return Hashtable<Integer, SraMigrationVerificationTarget>
     */
    public Hashtable<Integer, SraMigrationVerificationTarget> getTargets() {
    	// Returns the live table rather than a copy. Status changes made through it show in the
    	// table view only after a change event is fired.
    	return lookupByCID;
    }
    
    /**
     * This model is not editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;  // This model is read-only
    }
    
    /**
     * Get the name of the specified column.
     * 
     * @param columnIndex Integer value of the column
     * 
     */
    @Override
    public String getColumnName(int columnIndex) {
        String value = null;
        
        if (columnIndex == HOST_NAME_COL) {
            value = MessageLog.getMessageNoID("INS3091L");  
        } else if (columnIndex == STATUS_COL) {
            value = MessageLog.getMessageNoID("ADG0630L");  
        }
        
        // Any index other than the two columns gives null.
        return value;
    }

    /**
     * Get the targets (rows) count.
     * 
     */
    public int getRowCount() {
        return rows.size();
    }

    /**
     * Get the column count.
     * 
     */
    public int getColumnCount() {
        return columnsCount;
    }

    /**
     * Get the value of the cell at the specified coordinates.
     * 
     * @param rowIndex The index of the row.
     * @param columnIndex The index of the column.
     * 
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        String result = null;
        
        // An index outside 0 to getRowCount()-1 throws IndexOutOfBoundsException.
        SraMigrationVerificationTarget currTarget = rows.get(rowIndex);
        
        if (currTarget != null) {
            if (columnIndex == HOST_NAME_COL) {
                result = currTarget.getHostname();
            } else {
            	// Show the status instead
                result = getStatusText(currTarget.getStatus());
            }
        }
        
        return result;
    }
    
    /**
     * Update verification status for a particular computer ID
     * 
     * @param computerID
     * @param newStatus
     */
    public void updateValue(int computerID, VerificationStatus newStatus) {
        // The ID must have been added through addTarget. An unknown ID gives null, and the next
        // line throws NullPointerException.
        SraMigrationVerificationTarget currTarget = lookupByCID.get(computerID);
        
        currTarget.setStatus(newStatus);
        int rowUpdated = rows.indexOf(currTarget);
        
        // Notifies listeners so the view redraws only the status cell of this row.
        fireTableCellUpdated(rowUpdated, STATUS_COL);
    }
    
    /**
     * Checks if just the status of all verification has completed, regardless of error.
     * 
     * @return boolean indicating completion
     */
    public boolean isVerificationComplete() {
    	// An empty model counts as complete.
    	boolean complete = true;
    	
    	for (SraMigrationVerificationTarget currTarget : rows) {
    		// If any statuses are yet to be set, then it is still in progress
    		if (currTarget.getStatus() == VerificationStatus.Unset ||
    				currTarget.getStatus() == VerificationStatus.InProgress) {
    			complete = false;
    			break;
    		}
    	}
    	
    	return complete;
    }
    
    /**
     * Returns the overall verification status that can be used to determine what is displayed.
     * Values of 0 indicate Success
     * Values of 1 indicate Warning
     * Values of 2 indicate Error
     * 
     * @return int
     */
    public int getOverallStatus() {
    	// Example: {Success, WarningUnsupportedJob} gives 1, and {Success, WarningDBNotSupported,
    	// ErrorConnectionFailed} gives 2. An empty model gives 0, and Unset or InProgress also
    	// give 2, so check isVerificationComplete first.
    	int status = 0; 
    	
    	for (SraMigrationVerificationTarget currTarget : rows) {
    		VerificationStatus currStatus = currTarget.getStatus();
    		
    		if (currStatus == VerificationStatus.WarningDBNotSupported || 
    				currStatus == VerificationStatus.WarningMultipleFailures ||
    				currStatus == VerificationStatus.WarningUnsupportedJob) {
    			status = 1; // A warning, keep looking for errors
    			continue;
    		}
    		if (currStatus != VerificationStatus.Success) { // Any error decides the overall status
    			status = 2;
    			break;
    		}
    	}
    	
    	return status;
    }
    
    
    /**
     * Get a displayable string representing the status of the verification process for the target
     * 
     * @param verificationStatus
     * @return String
     */
    public String getStatusText(VerificationStatus verificationStatus) {
        String result = null;
        
        if (verificationStatus != null) {
            // Each warning shares its message with the matching error. The default case covers any
            // status not listed.
            switch(verificationStatus) {
            case Unset:
                result = MessageLog.getMessageNoID("GUI8402L");
                break;
            case InProgress:
                result = MessageLog.getMessageNoID("GUI8403L");
                break;
            case Success:
                result = MessageLog.getMessageNoID("GUI8393L");
                break;
            case ErrorConnectionFailed:
                result = MessageLog.getMessageNoID("GUI8394L");
                break;
            case ErrorAuthenticationFailed:
                result = MessageLog.getMessageNoID("GUI8395L");
                break;
            case ErrorPlatformNotSupported:
                result = MessageLog.getMessageNoID("GUI8396L");
                break;
            case ErrorDBNotSupported:
            	result = MessageLog.getMessageNoID("GUI8397L");
            	break;
            case ErrorUnsupportedJob:
            	result = MessageLog.getMessageNoID("GUI8408L");
            	break;
    		case ErrorMultipleFailures:
            	result = MessageLog.getMessageNoID("GUI8409L");
            	break;
    		case WarningDBNotSupported:
            	result = MessageLog.getMessageNoID("GUI8397L");
            	break;
            case WarningUnsupportedJob:
            	result = MessageLog.getMessageNoID("GUI8408L");
            	break;
    		case WarningMultipleFailures:
            	result = MessageLog.getMessageNoID("GUI8409L");
            	break;
    		case ErrorCertNotFound:
    			result = MessageLog.getMessageNoID("GUI8404L");
    			break;
    		case ErrorInvalidParms:
    			result = MessageLog.getMessageNoID("GUI8405L");
    			break;
    		case ErrorNonAdminRight:
    			result = MessageLog.getMessageNoID("GUI8406L");
    			break;
            default:
            	result = MessageLog.getMessageNoID("GUI8407L");
                break;
            }
        } else {
            // If the status is null, indicate this too as being unset
        	result = MessageLog.getMessageNoID("GUI8402L");
        }
        
        
        return result;
    }
    
}
