/*
 * Reads and writes the single configuration row of t_config_settings through statements prepared
 * by the inherited accessor, while the SMTP part of the settings lives in a serialized
 * SmtpSettings file under the config directory. getConfigSettings reads the SNMP destinations,
 * TEC, retention and log-deletion values in column order, then prefers the SMTP settings from the
 * file and falls back to the table's smtp columns only when the file yields nothing. Every reader
 * and writer reads or binds columns in sequence from the shared colIndex, so each one resets it to
 * 1 first, and the order of its calls must match the column or placeholder order in the SQL text.
 * The static SMTP methods are synchronized on the class, so one thread's read-modify-write of the
 * file does not interleave with another's.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.server.guireq.SmtpSettings;
import com.syrerio.itsrm.server.guireq.SnmpDestination;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Interface for accessing the t_config_settings table in the repository.
 * This table contains one row of configuration settings.
 */
public class TConfigSettings extends RepositoryAccessor {

	// File for email destination
	private static final String EMAIL_FILENAME = "config" + File.separator + "SmtpSettings.ser";
    
	// Prepared statements
	private static final String SELECT = 
	    "select snmp_server," +
	    		" snmp_port," +
	    		" snmp_community," +
	    		" snmp2_server," +
	    		" snmp2_port," +
	    		" snmp2_community," +
	    		" tec_server," +
	    		" tec_port," +
	    		" retain_copies," +
	    		" retain_days," +
	    		" retain_batch_report_days," +
	    		" dellog_after_days," +
	    		" smtp_server," +
	    		" smtp_port," +
	    		" smtp_reply_to," +
	    		" smtp_return," +
	    		" smtp_dflt_domain" +
	    " from t_config_settings";
	/**
	 * Columns are listed in a different order from SELECT: the smtp columns come before the retain
	 * ones, matching insert's binding order of nine network values, five SMTP values, then three
	 * retention values, which is 17 placeholders.
	 */
	private static final String INSERT = 
	    "insert into t_config_settings (" +
	    		"snmp_server," +
	    		" snmp_port," +
	    		" snmp_community," +
	    		" snmp2_server," +
	    		" snmp2_port," +
	    		" snmp2_community," +
	    		" tec_server," +
	    		" tec_port," +
	    		" dellog_after_days," +
	    		" smtp_server," +
	    		" smtp_port," +
	    		" smtp_reply_to," +
	    		" smtp_return," +
	    		" smtp_dflt_domain," +
	    		" retain_copies," +
	    		" retain_days," +
	    		" retain_batch_report_days" +
	    ") values (" +
	    		"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * With no where clause this updates every row, which fits a table that holds one configuration
	 * row; the nine placeholders are filled by setNetwork, so csSnmp must hold exactly two
	 * destinations.
	 */
	private static final String UPDATE_NETWORK = 
	    "update t_config_settings set snmp_server = ?," +
	    		" snmp_port = ?," +
	    		" snmp_community = ?," +
	    		" snmp2_server = ?," +
	    		" snmp2_port = ?," +
	    		" snmp2_community = ?," +
	    		" tec_server = ?," +
	    		" tec_port = ?," +
	    		" dellog_after_days = ?";
	/**
	 * Also has no where clause; its three placeholders are filled by setRetention starting at
	 * colIndex 1.
	 */
	private static final String UPDATE_RETENTION =
	    "update t_config_settings set retain_copies = ?," +
	    		" retain_days = ?, retain_batch_report_days = ?";

	/**
	 * Standard constructor
	 * @param dbc the database connection
	 */
	public TConfigSettings(Connection dbc) {
	    super(dbc);
	
	    if (TraceLogger.enableTrace)
	    	TraceLogger.entry(TConfigSettings.class.getName(),
	    			"TConfigSettings", 
	    			"dbc");
	    tableName = "t_config_settings";
	    if (TraceLogger.enableTrace)
	    	TraceLogger.exit(TConfigSettings.class.getName(),
	    			"TConfigSettings");
	}

	// ===== Query methods =====

	/**
	 * Gets the current configuration settings
	 * @param throwException whether to throw an exception (true) or not (false) when no settings are found
	 * @return the configuration settings
	 * @throws GeneralException
	 */
	public ConfigSettings getConfigSettings(boolean throwException) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TConfigSettings.class.getName(),
					"getConfigSettings", 
					"throwException");
		// Stays null when the select returns no rows, which is the case that throwException
		// decides about.
		ConfigSettings cs = null;
	
		selectStmt = prepareStmt(SELECT);
		try {
	
		    // Select the configuration record in the database
		    stmtPhase = 3;
		    resultSet = selectStmt.executeQuery();
		    // If more than one row is present, each iteration builds a new object and the last row
		    // wins.
		    while (resultSet.next()) {
		    	cs = new ConfigSettings();
		    	stmtPhase = 1;
		    	// Reset for every row so reading always starts at column 1, whether or not the
		    	// previous row consumed its smtp columns.
		    	colIndex = 1;
		    	// SNMP settings
		    	for (int i = 0; i < cs.csSnmp.length; i++) {
		    	    getSnmpSettings(cs.csSnmp[i]);
		    	}
		    	// TEC settings
		    	cs.csTecServer = getString(resultSet);
		    	cs.csTecPort = getInt(resultSet);
		    	// Retention settings
		    	cs.csRetainCopies = getInt(resultSet);
		    	cs.csRetainDays = getInt(resultSet);
		    	cs.csBatchReportRetainDays = getInt(resultSet);
		    	cs.csDellogDays = getInt(resultSet);
	
		    	// Returns null only when the settings file cannot be read or holds a null object;
		    	// a file that exists but fails to deserialize raises GeneralException here, which
		    	// passes by the SQLException catch and leaves through the finally block.
		    	SmtpSettings email = getSmtpSettings();
		    	if (email != null) {
	    		    cs.csSmtp = email;
	    		} else {
	    		    // when not able to get the email configuration then roll back to the configuration stored in the t_config_settings table
		    	    // email configuration
		    	    cs.csSmtp.ssServer = getString(resultSet);
		    	    cs.csSmtp.ssPort = getInt(resultSet);
		    	    cs.csSmtp.ssReplyTo = getString(resultSet);
		    	    cs.csSmtp.ssReturn = getString(resultSet);
		    	    cs.csSmtp.ssDfltDomain = getString(resultSet);
		    	}
		    }
	
		    // An empty table with throwException true becomes a GeneralException thrown inside the
		    // try, so the finally block still closes the select; with false the caller gets null.
		    if ((cs == null) && throwException) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(TConfigSettings.class.getName(),
							"getConfigSettings");
				throw new GeneralException(MessageLog.getMessage("SRV0087E", null));
		    }
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
			    TraceLogger.exception(TConfigSettings.class.getName(),
				    "getConfigSettings", e);
			stmtType = 0;
			sqlError(e);
		} finally {
		    // Runs on success, on the empty-table exception and after sqlError, so the select
		    // statement is released on every path out of the try.
		    closeSelect();
		}
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(),
			    "getConfigSettings", cs);
		return cs;
	    }

	// Gets a specific set of SNMP settings
	private void getSnmpSettings(SnmpDestination snmp) throws SQLException {
		if (TraceLogger.enableTrace)
		    TraceLogger.entry(TConfigSettings.class.getName(),
			    "getSnmpSettings", "snmp");
		snmp.csSnmpServer = getString(resultSet);
		snmp.csSnmpPort = getInt(resultSet);
		snmp.csSnmpCommunity = getString(resultSet);
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(),
			    "getSnmpSettings");
	    }

	/**
	 * Get the configuration settings and throw an exception if the settings are not found
	 * @return the configuration settings, not null
	 * @throws GeneralException
	 */
	public ConfigSettings getConfigSettings() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TConfigSettings.class.getName(),
					"getConfigSettings", 
					"");
		// Delegates with throwException true, so an empty table surfaces as GeneralException
		// rather than a null return.
		ConfigSettings cs = getConfigSettings(true);
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(),
			    "getConfigSettings", cs);
		return cs;
	    }

	// Sets the network values for the query
	private void setNetwork(PreparedStatement stmt, ConfigSettings cs) throws SQLException, GeneralException {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(TConfigSettings.class.getName(),
		    "setNetwork", "stmt, settings");
	for (int i = 0; i < cs.csSnmp.length; i++) {
	    SnmpDestination snmp = cs.csSnmp[i];
	    setString(stmt, snmp.csSnmpServer);
	    setInt(stmt, snmp.csSnmpPort);
	    setString(stmt, snmp.csSnmpCommunity);
	    }
	setString(stmt, cs.csTecServer);
	setInt(stmt, cs.csTecPort);
	setInt(stmt, cs.csDellogDays);
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(TConfigSettings.class.getName(),
		    "setNetwork");
	}

	// Sets the retention values for the query
	private void setRetention(PreparedStatement stmt, ConfigSettings cs) throws SQLException {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(TConfigSettings.class.getName(),
		    "setRetention", "stmt, settings");
	setInt(stmt, cs.csRetainCopies);
	setInt(stmt, cs.csRetainDays);
	setInt(stmt, cs.csBatchReportRetainDays);
	if (TraceLogger.enableTrace)
	    TraceLogger.exit(TConfigSettings.class.getName(),
		    "setRetention");
	}

	/**
	 * Insert the configuration settings
	 * @param cs the configuration settings to insert
	 * @throws GeneralException
	 */
	public void insert(ConfigSettings cs) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TConfigSettings.class.getName(),
					"insert", 
					"settings");
		insertStmt = prepareStmt(INSERT);
		stmtPhase = 0;
		// Must be reset before setNetwork, because binding starts from whatever position colIndex
		// holds.
		colIndex = 1;
		
		try {
		    setNetwork(insertStmt, cs);
	
		    // Email (SMTP) settings
		    setString(insertStmt, cs.csSmtp.ssServer);
		    setInt(insertStmt, cs.csSmtp.ssPort);
		    setString(insertStmt, cs.csSmtp.ssReplyTo);
		    setString(insertStmt, cs.csSmtp.ssReturn);
		    setString(insertStmt, cs.csSmtp.ssDfltDomain);
	
		    setRetention(insertStmt, cs);
	
		    executeUpdate(insertStmt);
	
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
			    TraceLogger.exception(TConfigSettings.class.getName(),
				    "insert", e);
			stmtType = 1;
			sqlError(e);
		} finally {
			// Closes the insert statement whether the execution succeeded or sqlError was called.
			closeInsert();
		}
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(),
			    "insert");
		
	}

	/**
	 * Update the network configuration settings
	 * @param cs the configuration settings
	 * @return the number of rows affected by this update
	 * @throws GeneralException
	 */
	public int updateNetwork(ConfigSettings cs) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TConfigSettings.class.getName(),
					"updateNetwork", 
					"settings");
		int result = 0;
	
		updateStmt = prepareStmt(UPDATE_NETWORK);
		stmtPhase = 0;
		colIndex = 1;
	
		try {
		    setNetwork(updateStmt, cs);
		    // Holds the row count from executeUpdate; since the statement has no where clause, 0
		    // means the table has no configuration row yet.
		    result = executeUpdate(updateStmt);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
			    TraceLogger.exception(TConfigSettings.class.getName(),
				    "updateNetwork", e);
			stmtType = 2;
			sqlError(e);
		} finally {
		    closeUpdate();
		}
	
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(),
			    "updateNetwork", result);
		return result;
	}

	/**
	 * Updates the retention settings
	 * @param cs the configuration settings
	 * @return the number of rows affected by this update
	 * @throws GeneralException
	 */
	public int updateRetention(ConfigSettings cs) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TConfigSettings.class.getName(),
					"updateRetention", 
					"settings");
		int result = 0;
	
		updateStmt = prepareStmt(UPDATE_RETENTION);
		stmtPhase = 0;
		colIndex = 1;
	
		try {
		    setRetention(updateStmt, cs);
		    // Same meaning as in updateNetwork: 0 means no configuration row existed to update.
		    result = executeUpdate(updateStmt);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
			    TraceLogger.exception(TConfigSettings.class.getName(),
				    "updateRetention", e);
			stmtType = 2;
			sqlError(e);
		} finally {
		    closeUpdate();
		}
	
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(),
			    "updateRetention", result);
		return result;
	}

	/**
	 * Gets the SMTP settings from a serialized object stored in a file in the
	 * "config" directory
	 * @return a copy of the SMTP settings, or null if the file cannot be read
	 * @throws GeneralException
	 */
	public synchronized static SmtpSettings getSmtpSettings() throws GeneralException {
		// The file name is a relative path, so it is resolved against the process working
		// directory.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TConfigSettings.class.getName(), "getSmtpSettings", "");
		SmtpSettings smtp = null;
	
		// Open the file and read the serialized object
		FileInputStream fStream = null;
		ObjectInputStream oStream = null;
		Exception exception = null;
		File emailFile = new File(EMAIL_FILENAME);
		// An absent or unreadable file skips everything below and returns null without logging or
		// throwing.
		if (emailFile.canRead()) {
		    try {
		        fStream = new FileInputStream(emailFile);
		    } catch (FileNotFoundException e) {
		        ; // Won't happen - we already know the file is readable
		    }
		} 
		if (fStream != null) {
		    try {
		    	// Constructing ObjectInputStream reads the stream header, so an empty or
		    	// non-serialized file fails here; the file stream is then closed directly because
		    	// no object stream wraps it.
		    	oStream = new ObjectInputStream(fStream);
		    } catch (IOException e) {
		        exception = e;
		        MessageLog.logException("STS0205E", e, EMAIL_FILENAME);
		        try {
		            fStream.close();
		        } catch (IOException ignore) {}
		    }
		    if (oStream != null) {
		        try {
		            smtp = (SmtpSettings) oStream.readObject();
		        } catch (EOFException e) {
		        	exception = e;
		        } catch (ClassNotFoundException e) {
		        	exception = e;
		        	MessageLog.logMessage("STS0205E", EMAIL_FILENAME);
		        	MessageLog.logException("STS0049W", e, EMAIL_FILENAME);
		        } catch (IOException e) {
		        	exception = e;
		        	MessageLog.logException("STS0205E", e, EMAIL_FILENAME);
		        } catch (ClassCastException e) {
		        	exception = e;
		        	MessageLog.logMessage("STS0205E", EMAIL_FILENAME);
		        	MessageLog.logException("STS0050W", e, EMAIL_FILENAME);
		        }
		        try {
		            // Closing the object stream also closes the file stream it wraps.
		            oStream.close();
		        } catch (IOException ignore) {}
		    }
		    // Any recorded failure is turned into GeneralException STS0205E with the file name, so
		    // a null return can only mean the file was not readable.
		    if (exception != null) {
		        if (TraceLogger.enableTrace) {
					TraceLogger.exception(TConfigSettings.class.getName(), 
							"getSmtpSettings", 
							exception);
					TraceLogger.exit(TConfigSettings.class.getName(), 
							"getSmtpSettings");
		        }
		        Object[] args = new Object[1];
		        args[0] = EMAIL_FILENAME;
		        throw new GeneralException("STS0205E", args);
		    }
		}
		
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(), 
		    		"getSmtpSettings", 
		    		smtp);
		return smtp;
	    }

	/**
	 * Updates the SMTP settings by serializing the object and writing it to a file
	 * in the "config" directory
	 * @param smtp the SMTP settings
	 * @throws GeneralException
	 */
	public synchronized static void updateSmtpSettings(SmtpSettings smtp) throws GeneralException {
		String methodName = "updateSmtpSettings";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TConfigSettings.class.getName(), 
            		methodName, 
            		"smtp");
	
        // Get the current settings and update them with the values in param :smtp:
		SmtpSettings updatedSmtp = getSmtpSettings();
        if (updatedSmtp == null) {
        	// no settings file could be read
        	updatedSmtp = new SmtpSettings();
        }

        // Only these five fields are copied, so other fields such as ssSrmAdmin keep the values
        // already in the file.
        updatedSmtp.ssDfltDomain = smtp.ssDfltDomain;
        updatedSmtp.ssPort = smtp.ssPort; 
        updatedSmtp.ssReplyTo = smtp.ssReplyTo;
        updatedSmtp.ssReturn = smtp.ssReturn;
        updatedSmtp.ssServer = smtp.ssServer;

        FileOutputStream fStream = null;
        ObjectOutputStream oStream = null;
        Exception exception = null;
        boolean written = false;
        try {
            // Opening a FileOutputStream creates the file or truncates an existing one before
            // anything is written.
            fStream = new FileOutputStream(EMAIL_FILENAME);
        } catch (IOException e) {
            exception = e;
            MessageLog.logException("STS0206E", e, EMAIL_FILENAME);
        }
        if (fStream != null) {
            try {
                oStream = new ObjectOutputStream(fStream);
                oStream.writeObject(updatedSmtp);
                // Set only after writeObject returns, so it marks a completed serialization.
                written = true;
            } catch (IOException e) {
                exception = e;
                MessageLog.logException("STS0206E", e, EMAIL_FILENAME);
            }
            if (oStream != null) {
                try {
                    // Closing flushes buffered data to the file, so a failure here clears written
                    // and the method still throws; it is logged only if the write had not already
                    // failed and been logged.
                    oStream.close();
                } catch (IOException e) {
                    exception = e;
                    if (written) {
                        MessageLog.logException("STS0206E", e, EMAIL_FILENAME);
                        written = false;
                    }
                }
            } else {
                try {
                    // Reached only when the ObjectOutputStream could not be built, leaving the
                    // file stream to close on its own.
                    fStream.close();
                } catch (IOException ignore) {}
            }
        }
        if (exception != null) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TConfigSettings.class.getName(), 
						methodName, 
						exception);
		}
        // Any failure in opening, writing or closing leaves written false and ends in
        // GeneralException STS0206E naming the file.
        if (written != true) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TConfigSettings.class.getName(), 
						methodName);
			Object[] args = new Object[1];
			args[0] = EMAIL_FILENAME;
			throw new GeneralException("STS0206E", args);
		}
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(), 
		    		methodName);
	}

	/**
	 * saves the changes in the SMTP settings by serializing the object and writing it to a file
	 * in the "config" directory
	 * @param smtp the SMTP settings
	 * @throws GeneralException
	 */
	public synchronized static void updateDataAdminEmail(SmtpSettings smtp) throws GeneralException {
		String methodName = "updateDataAdminEmail";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TConfigSettings.class.getName(), 
            		methodName, 
            		"smtp");
	
        // Get the current settings and update them with the values in param :smtp:
		SmtpSettings updatedSmtp = getSmtpSettings();
        if (updatedSmtp == null) {
        	// no settings file could be read
        	updatedSmtp = new SmtpSettings();
        }
        // The same steps as updateSmtpSettings, but only ssSrmAdmin is copied, so the five SMTP
        // connection fields keep their file values, or the defaults of a new SmtpSettings when no
        // file was readable.
        updatedSmtp.ssSrmAdmin = smtp.ssSrmAdmin;
        FileOutputStream fStream = null;
        ObjectOutputStream oStream = null;
        Exception exception = null;
        boolean written = false;
        try {
            fStream = new FileOutputStream(EMAIL_FILENAME);
        } catch (IOException e) {
            exception = e;
            MessageLog.logException("STS0206E", e, EMAIL_FILENAME);
        }
        if (fStream != null) {
            try {
                oStream = new ObjectOutputStream(fStream);
                oStream.writeObject(updatedSmtp);
                written = true;
            } catch (IOException e) {
                exception = e;
                MessageLog.logException("STS0206E", e, EMAIL_FILENAME);
            }
            if (oStream != null) {
                try {
                    oStream.close();
                } catch (IOException e) {
                    exception = e;
                    // As in updateSmtpSettings, a close failure after a good write is logged once
                    // and then treated as a failed write.
                    if (written) {
                        MessageLog.logException("STS0206E", e, EMAIL_FILENAME);
                        written = false;
                    }
                }
            } else {
                try {
                    fStream.close();
                } catch (IOException ignore) {}
            }
        }
        if (exception != null) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TConfigSettings.class.getName(), 
						methodName, 
						exception);
		}
        if (written != true) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TConfigSettings.class.getName(), 
						methodName);
			Object[] args = new Object[1];
			args[0] = EMAIL_FILENAME;
			throw new GeneralException("STS0206E", args);
		}
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(TConfigSettings.class.getName(), 
		    		methodName);
	}
}
