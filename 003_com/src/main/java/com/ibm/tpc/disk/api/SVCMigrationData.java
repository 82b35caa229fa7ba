package com.ibm.tpc.disk.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Result data of a Storage Virtualizer migration job
 * <p>
 */
public class SVCMigrationData implements Serializable {
	
    private static final long serialVersionUID = -7727154148241880588L;
    
	/* SVC Migration Data Fields */
    private int jobID = 0;
    /**
     * Null until setMigrationResult is called; toString prints "null" for it rather than failing,
     * so callers must check for null too.
     */
    private List<int[]> migrationResult = null;
    /**
     * Starts as an empty list so addInfoMessage can append without a null check.
     */
    private List<SVCMigrationAdditionalMsgs> additionalMessagesList = new ArrayList<SVCMigrationAdditionalMsgs>();
    /**
     * These three group lists stay null until their setters run, and toString prints them with
     * List.toString, so each int[] shows as an array identity, not its values.
     */
    private List<int[]> successMigrationGroups = null;
    private List<int[]> warningMigrationGroups = null;
    private List<int[]> errorMigrationGroups = null;
    /**
     * Starts empty, but setProcedureTextMessagesList may replace it with null; toString guards for
     * that case.
     */
    private List<String> procedureTextMessagesList = new ArrayList<String>();
    
    /**
	 * Get the unique identifier of the migration job
	 * 
     * @return int
     */    
    public int getJobID() {
        return jobID;
	}	

    /**
     * Set the unique identifier of the job
     * 
     * @param pJobID
     */
    public void setJobID(int pJobID) {
    	jobID= pJobID;
	}
	

    
    /**
	 * Get the migration result values
	 * 
     * @return list of result value arrays
     */  
    public List<int[]> getMigrationResult() {
        return migrationResult;
    }

    /**
	 * Set the migration result values
	 * 
     * @param pResult - list of result value arrays
     */
    public void setMigrationResult(List<int[]> pResult) {
    	migrationResult = pResult;
	}
    
    /**
	 * Get the list of additional messages like information or warnings.
	 * 
     * @return list of SVCMigrationAdditionalMsgs
     */  
    public List<SVCMigrationAdditionalMsgs> getInfoMessagesList() {
        // Returns the live list, so changes made by the caller are seen by this object.
        return additionalMessagesList;
    }
    
    /**
     * Add an additional messages like information or warning
     * 
     * @param msg 
     */
    public void addInfoMessage(SVCMigrationAdditionalMsgs msg) {
    	// Fails with a NullPointerException only if the list was never replaced; no setter exists
    	// for it, so it is never null here.
    	additionalMessagesList.add(msg);
    }
    
    /**
     * List of managed disk groups with successfully executed migrations.
     * 
     * @return successMigrationGroups
     */
    public List<int[]> getSuccessMigrationGroups() {
		return successMigrationGroups;
	}

    /**
     * List of managed disk groups with successfully executed migrations.
     * 
     * @param pSuccessMigrationGroups
     */    
	public void setSuccessMigrationGroups(List<int[]> pSuccessMigrationGroups) {
		successMigrationGroups = pSuccessMigrationGroups;
	}
	
	/**
	 * List of managed disk groups with migrations with warnings.
	 * 
	 * @return warningMigrationGroups
	 */
    public List<int[]> getWarningMigrationGroups() {
		return warningMigrationGroups;
	}

	/**
	 * List of managed disk groups with migrations with warnings.
	 * 
	 * @param pWarningMigrationGroups
	 */
	public void setWarningMigrationGroups(List<int[]> pWarningMigrationGroups) {
		warningMigrationGroups = pWarningMigrationGroups;
	}
	
	/**
	 * List of managed disk groups with migrations with errors.
	 * 
	 * @return errorMigrationGroups
	 */
    public List<int[]> getErrorMigrationGroups() {
		return errorMigrationGroups;
	}

	/**
	 * List of managed disk groups with migrations with errors.
	 * 
	 * @param pErrorMigrationGroups
	 */
	public void setErrorMigrationGroups(List<int[]> pErrorMigrationGroups) {
		errorMigrationGroups = pErrorMigrationGroups;
	}
	
	/**
	 * Procedure Text message from a failed procedure call
	 * 
	 * @param procedureTextMessagesList
	 */
	public void setProcedureTextMessagesList(List<String> procedureTextMessagesList) {
		// Stores the caller's list as given, null included; later changes by the caller show
		// through.
		this.procedureTextMessagesList = procedureTextMessagesList;
	}
	
	/**
	 * Get procedure text message from a failed procedure call.
	 * 
	 * @return procedureTextMessagesList
	 */
    public List<String> getProcedureTextMessagesList() {
		return procedureTextMessagesList;
	}
    
    /**
     *
     * {@inheritDoc}
     */
    @Override
	public String toString() {
    	
    	// The counts are computed up front and default to zero, so a null list prints as count 0.
    	int additionalMsgsCnt = 0;
    	if (additionalMessagesList != null)
    		additionalMsgsCnt = additionalMessagesList.size();
    	int procedureMsgsCnt = 0;
    	if (procedureTextMessagesList != null)
    		procedureMsgsCnt = procedureTextMessagesList.size();
    	
    	StringBuilder ret = new StringBuilder();
		ret.append("  SVCMigrationData: \n");

		ret.append(" \t\tJobID = " + jobID + "\n");

		ret.append("\t\tMigrationResult = \n");
		

		// Each result array prints on its own line, e.g. {1, 2, 3} gives "[1, 2, 3]"; an empty
		// array gives "[]".
		if (migrationResult != null) {
			for (int set[] : migrationResult) {
				ret.append("\t\t\t[");
				// A short index limits this to arrays of at most 32767 elements; a longer array
				// would wrap the index negative and fail.
				for (short i = 0; i < set.length; i++) {
					if (i < set.length - 1) {
						ret.append(set[i] + ", ");
					} else {
						ret.append(set[i]);
					}
				}
				ret.append("]\n");
			}
		} else {
			ret.append("\t\tnull  \n");
		}
		ret.append("\t\tAdditional Messages count = " + additionalMsgsCnt + "\n");

		ret.append("\t\tSuccessMigrationGroups = " + successMigrationGroups + "\n");
		ret.append("\t\tWarningMigrationGroups = " + warningMigrationGroups + "\n");
		ret.append("\t\tErrorMigrationGroups = " + errorMigrationGroups + "\n");
		
		ret.append("\t\tProcedure Messages count = " + procedureMsgsCnt);
		
		
		return ret.toString();
	}
    
	
}
