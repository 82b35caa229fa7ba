package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Interface for accessing the t_alert_email table in the repository.
 * The primary key of this table is the alert_id.
 */
public class TAlertEmail extends RepositoryAccessor {
    // Table column names
    public final static String ID_COLUMN_NAME = "alert_id";
    
    // Prepared statements
    private final static String SELECT_BY_ID = 
	    "select alert_id," +
	    		" subject," +
	    		" text," +
	    		" recipients," +
	    		" quota_violator" +
	    " from t_alert_email" +
	    " where alert_id = ?";
    private final static String SELECT_RECIPIENTS = 
	    "select alert_id," +
	    		" recipients" +
	    " from t_alert_email";
    private final static String UPDATE_RECIPIENTS =
        "update t_alert_email" +
        " set recipients = ?" +
        " where alert_id = ?";
    private final static String INSERT =
	    "insert into t_alert_email (" +
	    		"alert_id," +
	    		" subject," +
	    		" text," +
	    		" recipients," +
	    		" quota_violator" +
	    ") values (" +
	    		"?,?,?,?,?)";
    
    /**
     * Standard constructor
     * @param dbc the database connection
     */
    public TAlertEmail(Connection dbc) {
        super(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TAlertEmail.class.getName(),
					"TAlertEmail", 
					"dbc");
		tableName = "t_alert_email";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TAlertEmail.class.getName(),
					"TAlertEmail");
    }

    // ===== Query methods =====

	/**
	 * Prepares a Select by ID statement
	 * @throws GeneralException
	 */
	public void prepSelectByID() throws GeneralException {
		selectStmt = prepareStmt(SELECT_BY_ID);
	}

	/**
	 * @param alert the AlertDefinition object
	 * @throws GeneralException
	 */
	public void getAlertEmail(AlertDefinition alert) throws GeneralException {
	
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TAlertEmail.class.getName(),
				    "getAlertEmail", "alert");
		// Clear any earlier email definition first, so that a missing row leaves aldEmailDef null
		// instead of holding stale data.
		alert.aldEmailDef = null;
		try {
		    stmtPhase = 0;
		    colIndex = 1;
		    // This binds to selectStmt, so prepSelectByID must be called first. getRecipients also
		    // replaces selectStmt, so it has to be prepared again after that call.
		    setInt(selectStmt, alert.aldAlertID);
	
		    // Select the records for this alert
		    stmtPhase = 3;
		    resultSet = selectStmt.executeQuery();
		    // alert_id is the primary key, so at most one row comes back and only the first is
		    // read.
		    if (resultSet.next()) {
		    	AlertEmail aem = new AlertEmail();
		    	stmtPhase = 1;
		    	// The getters move forward through colIndex. The reads below must stay in the
		    	// order of the SELECT_BY_ID column list.
		    	colIndex = 1;
		    	aem.aleAlertID = getInt(resultSet);
		    	aem.aleSubject = getString(resultSet);
		    	aem.aleText = getString(resultSet);
		    	aem.aleRecipients = getString(resultSet);
		    	aem.aleQuotaViolator = getByte(resultSet);
		    	alert.aldEmailDef = aem;
		    }
	
		    closeResultSet();
		    
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
			    TraceLogger.exception(TAlertEmail.class.getName(),
				    "getAlertEmail", e);
			// stmtType 0 marks a select for sqlError; inserts use 1 and updates use 2 throughout
			// this class.
			stmtType = 0;
			sqlError(e);
		}
		
		// When no row was found, clear the email flag so the alert does not claim an email
		// definition it lacks.
		if (alert.aldEmailDef == null) {
			//adjust flag
			alert.aldEmail = false;
		}
	
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TAlertEmail.class.getName(),
			    "getAlertEmail");
	}

	/**
	 * Gets a Hashtable containing the recipients for all email alerts
	 * The hashtable's keys are the alert IDs and its elements are the alert recipients
	 * @return the hashtable of alert recipients for email alerts
	 * @throws GeneralException
	 */
	public Hashtable<Integer,String> getRecipients() throws GeneralException {
		Hashtable<Integer,String> ht = new Hashtable<Integer,String>();
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TAlertEmail.class.getName(),
					"getRecipients", 
					"alert");
		// This prepares a fresh statement on every call and overwrites selectStmt, including one
		// set up by prepSelectByID.
		selectStmt = prepareStmt(SELECT_RECIPIENTS);

		try {
		    stmtPhase = 3;
		    resultSet = selectStmt.executeQuery();
		    while (resultSet.next()) {
		    	stmtPhase = 1;
		    	// colIndex restarts for each row because the getters advance it per column.
		    	colIndex = 1;
		    	int alertID = getInt(resultSet);
		    	String recipients = getString(resultSet);
		    	// alert_id is unique, so no key is overwritten here.
		    	ht.put(alertID, recipients);
		    }
		     
		    closeResultSet();
		    
		} catch (SQLException e) {
		    if (TraceLogger.enableTrace)
		    	TraceLogger.exception(TAlertEmail.class.getName(),
			    	"getRecipients",
			    	e);
			stmtType = 0;
			sqlError(e);
		}

		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TAlertEmail.class.getName(),
			    "getRecipients");
		
		return ht;
	}

	/**
	 * Updates the recipients for all email alerts
	 * @param recipients the hash of recipients
	 * @throws GeneralException
	 */
	public void updateRecipients(Hashtable<Integer,String> recipients) throws GeneralException {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TAlertEmail.class.getName(),
					"updateRecipients", 
					"alert");
		// The keys are enumerated from the caller's table. Each key must name an existing alert;
		// an unknown ID updates zero rows without error.
		Enumeration<Integer> alertIDs = recipients.keys();
		String recip;
		int alertID;
		updateStmt = prepareStmt(UPDATE_RECIPIENTS);
		
		while (alertIDs.hasMoreElements()) { //loop for multiple rows
			try {
			    stmtPhase = 0;
			    // Parameters follow UPDATE_RECIPIENTS: recipients first, then alert_id.
			    colIndex = 1;
			    alertID = alertIDs.nextElement().intValue();
			    recip = recipients.get(alertID);
			    //Set the parameters for this update
			    setString(updateStmt, recip);
			    setInt(updateStmt, alertID);
			    
			    executeUpdate(updateStmt);
			    // Each row is committed on its own, so rows already done stay committed if a later
			    // row fails.
			    dbc.commit();
			    
			} catch (SQLException ue) {
				if (TraceLogger.enableTrace)
				    TraceLogger.exception(TAlertEmail.class.getName(),
					    "updateRecipients", ue);
				stmtType = 2;
				sqlError(ue);
				// need to catch here because the commit() could raise SQLException
			}
		}
		
		// The statement is shared by every loop pass, so it is closed only after the loop.
		closeUpdate();
	
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TAlertEmail.class.getName(),
			    "updateRecipients");
		
	}	

	/**
	 * @param email the AlertEmail object to be inserted
	 * @throws GeneralException
	 */
	public void insert(AlertEmail email) throws GeneralException {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(TAlertEmail.class.getName(),
			    "insert", "email");
		
		try {
		    insertStmt = prepareStmt(INSERT);
		    stmtPhase = 0;
		    
		    // Bind the application variables to the parameter markers
		    colIndex = 1;
		    // The binding order must match the column list in INSERT.
		    setInt(insertStmt, email.aleAlertID);
		    setString(insertStmt, email.aleSubject);
		    setString(insertStmt, email.aleText);
		    setString(insertStmt, email.aleRecipients);
		    setByte(insertStmt, email.aleQuotaViolator);
		    // Execute the insert
		    executeUpdate(insertStmt);
		    dbc.commit();
		    // closeInsert is reached only when the insert succeeds; on an SQLException control
		    // goes to sqlError instead.
		    closeInsert();
		    
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
			    TraceLogger.exception(TAlertEmail.class.getName(),
				    "insert", e);
			stmtType = 1;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TAlertEmail.class.getName(),
			    "insert");
	}

	/**
	 * Delete an AlertEmail object
	 * @param alertID the ID of the alert
	 * @param type the type passed to the EditableObjectProxy
	 * @throws GeneralException
	 */
	public void deleteByID(int alertID, String type) throws GeneralException {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(TAlertEmail.class.getName(),
			    "deleteByID", "alertID, type");
		// Deletion is delegated, with alert_id as the key column.
		EditableObjectProxy eop = new EditableObjectProxy(this, null, type);
		eop.deleteByID(alertID, ID_COLUMN_NAME);
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TAlertEmail.class.getName(),
			    "deleteByID");
	}

}
