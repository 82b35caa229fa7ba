package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

/**
 *  The EditableObjectProxy selects, deletes, and inserts the repository
 *  row of an editable object described by a CreateHeader.
 *
 */
public class EditableObjectProxy {
  /**
   * Message ID reporting that there is already an element of this name
   * on this system.
   */
  public static final String DUPLICATE_MSG_ID = "SRV0096E";
  
  /**
   * The accessor's statements, result set, phase and column cursor are shared state that every
   * method here sets before use.
   */
  private RepositoryAccessor accessor;
  private CreateHeader createHeader;
  private String objectType;
  
  /**
   * Constructor
   */
  public EditableObjectProxy(RepositoryAccessor pAccessor,
	  CreateHeader pCreateHeader,
      String pObjectType) {
    
	if (TraceLogger.enableTrace) TraceLogger.entry(EditableObjectProxy.class.getName(), "EditableObjectProxy", "pAccessor, pCreateHeader, pObjectType");
	accessor = pAccessor;
	createHeader = pCreateHeader;
	objectType = pObjectType;
    if (TraceLogger.enableTrace) TraceLogger.exit(EditableObjectProxy.class.getName(), "EditableObjectProxy");
  }

  /**
   *   Selects the creator, name, description and lastModified columns,
   *   plus the specified additional columns, for the row whose ID matches
   *   the header supplied at construction, and copies the base values
   *   into that header.  The additional columns follow the four base
   *   columns in the result set.
   *
   *   @param additionalColumns a comma-separated list of column names,
   *                            or null for none
   *
   *   @throws GeneralException if no row with this ID exists
   */
  public void initSelect(String additionalColumns)
      throws GeneralException {
		
    if (TraceLogger.enableTrace) TraceLogger.entry(EditableObjectProxy.class.getName(), "initSelect", "additionalColumns");
    StringBuffer buf = new StringBuffer(120);
    buf.append("SELECT creator, name, description, last_modified");
    
    if (additionalColumns != null) {
	  buf.append(", ");
      buf.append(additionalColumns);
    }
    
    buf.append(" FROM ");
    buf.append(accessor.tableName);
    buf.append(" WHERE ");
    buf.append(((CreatorNameQueryable)accessor).getIDColumnName());
    buf.append(" = ");
    buf.append(Integer.toString(createHeader.ID));
    
    // The ID is an int, so concatenating it cannot break the SQL; table and column names come from
    // the accessor as they stand.
    accessor.selectStmt = accessor.prepareStmt(buf.toString());
    // The phase records how far the statement got, so sqlError and the check below can tell which
    // resources are open: 3 prepared, 2 executed, 1 positioned on a row.
    accessor.stmtPhase = 3;
    try {
      accessor.resultSet = accessor.selectStmt.executeQuery();
      // Phase 2 here means the query ran; it stays 2 only if next() finds no row.
      accessor.stmtPhase = 2;
      if (accessor.resultSet.next()) {
        accessor.stmtPhase = 1;
        // Column reads advance colIndex, so the four base columns must be read in SELECT order,
        // leaving the cursor on the first additional column for the caller.
        accessor.colIndex = 1;
        createHeader.creator = accessor.getString(accessor.resultSet);
        createHeader.setName(accessor.getString(accessor.resultSet));
        createHeader.setDescription(accessor.getString(accessor.resultSet));
        createHeader.lastModified = accessor.getLong(accessor.resultSet);
      }
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(EditableObjectProxy.class.getName(), "initSelect", e);
      accessor.stmtType = 0;
      accessor.sqlError(e);
    }
    // Still 2 means no row matched; the select is closed before the exception so nothing is left
    // open.
    if (accessor.stmtPhase == 2) {
      accessor.closeSelect();
      
      /*
       *  Didn't find record with this ID
       */
      String s;
      // With no row read, creator is whatever the header held before, so the message falls back to
      // the numeric ID when it is null.
      if (createHeader.creator == null) {
        s = Integer.toString(createHeader.ID);
      }
      else {
        buf.setLength(0);
        buf.append(createHeader.creator);
        buf.append('.');
        buf.append(createHeader.getName());
        s = buf.toString();
      }
      
      Object[] args = {objectType, s};
      if (TraceLogger.enableTrace) TraceLogger.exit(EditableObjectProxy.class.getName(), "initSelect");
      // On success the select is left open, positioned on the row, for the caller to read the
      // additional columns.
      throw new GeneralException(MessageLog.getMessage("SRV0199E", args));
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(EditableObjectProxy.class.getName(), "initSelect");
  }
  
  /**
   *   Prepares to insert the row for this instance, with a placeholder
   *   for each additional column the caller may require.
   *
   *   @param additionalColumns a comma-separated list of column names
   *                            to be inserted
   */
  public void initInsert(String additionalColumns)
      throws GeneralException {
    
    // The placeholder count must equal the column count, or the INSERT fails when executed.
    if (TraceLogger.enableTrace) TraceLogger.entry(EditableObjectProxy.class.getName(), "initInsert", "additionalColumns");
    /*
     *  Find out how many columns we will be inserting
     */
    int extraCount;
    
    if (additionalColumns == null) {
      extraCount = 0;
    }
    else {
      extraCount = 1;
      
      int pos = 0;
      // The count is one more than the number of commas, so "a, b, c" gives 3; a comma at index 0
      // ends the loop and is not counted.
      while ((pos = additionalColumns.indexOf(',', pos)) > 0) {
        ++extraCount;
        ++pos;
      }
    }
    
    /*
     *  Prepare the INSERT statement
     */
    StringBuffer buf = new StringBuffer(140);
    buf.append("INSERT INTO ");
    buf.append(accessor.tableName);
    buf.append(" (creator, name, description, last_modified, last_mod_user, ");
    buf.append(((CreatorNameQueryable)accessor).getIDColumnName());
    
    if (additionalColumns != null) {
      buf.append(", ");
      buf.append(additionalColumns);
    }
    
    // The six fixed placeholders match creator, name, description, last_modified, last_mod_user
    // and the ID column, in that order.
    buf.append(") VALUES (?,?,?,?,?,?");
    
    for (; extraCount > 0; --extraCount) {
      buf.append(",?");
    }
    
    buf.append(')');
    
    try {
    	// Timestamp the new record via SQLUtil.getTimestamp
        createHeader.lastModified = SQLUtil.getTimestamp(accessor.dbc).getTime();
    } catch (Exception e) {
    	e.printStackTrace();
    	if (TraceLogger.enableTrace) TraceLogger.exception(EditableObjectProxy.class.getName(), "initInsert", e);
    	// On failure nothing is prepared and the failure is reported to the caller, so no
    	// later finishInsert runs with whatever insertStmt the accessor already holds.
    	if (TraceLogger.enableTrace) TraceLogger.exit(EditableObjectProxy.class.getName(), "initInsert");
    	if (e instanceof GeneralException) {
    	  throw (GeneralException) e;
    	}
    	throw new GeneralException(e.toString());
    }
    accessor.insertStmt = accessor.prepareStmt(buf.toString());
    accessor.stmtPhase = 0;
    // The setters advance colIndex, so the binding order below must match the column list; the
    // caller's values start at index 7.
    accessor.colIndex = 1;
    accessor.stmtType = 1;
    
    try {
      accessor.setString(accessor.insertStmt, createHeader.creator);
      accessor.setString(accessor.insertStmt, createHeader.getTrueName());
      
      accessor.setString(accessor.insertStmt, createHeader.getTrueDescription());
      accessor.setLong(accessor.insertStmt, createHeader.lastModified);
      
      accessor.setString(accessor.insertStmt, createHeader.lastModUser);
      
      accessor.setInt(accessor.insertStmt, createHeader.ID);
        
      // Phase 3 means all six base values are bound and the statement is ready.
      accessor.stmtPhase = 3;
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(EditableObjectProxy.class.getName(), "initInsert", e);
      accessor.sqlError(e);
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(EditableObjectProxy.class.getName(), "initInsert");
  }
  
  /**
   *   Executes the INSERT prepared by initInsert().  Values for any
   *   additional columns must be set before calling this.
   *   Duplicate key errors are reported.
   */
  public void finishInsert()
      throws GeneralException {
    finishInsert(false);
  
  }
  
  /**
   *   Executes the INSERT prepared by initInsert().  Values for any
   *   additional columns must be set before calling this.
   *   
   *   @param ignoreDuplicateKeyError true to ignore duplicate key errors
   */
  public void finishInsert(boolean ignoreDuplicateKeyError)
      throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(EditableObjectProxy.class.getName(), "finishInsert", "ignoreDuplicateKeyError");
    accessor.stmtPhase = 3;
    try {
      accessor.insertStmt.executeUpdate();      
    }
    catch (SQLException e) {
      if(TraceLogger.enableTrace) TraceLogger.exception(EditableObjectProxy.class.getName(), "finishInsert", e);
      // Only a duplicate key with ignoreDuplicateKeyError set falls through to a normal close,
      // with the row left unwritten.
      if (!SQLUtil.isDuplicateKeyViolation(e)) {
        accessor.sqlError(e);
      }
      else if (!ignoreDuplicateKeyError) {
        //report the duplicate as a GeneralException
    	String s = createHeader.creator + "." + createHeader.getName();
    	Object[] args = {objectType, s};
   	  	s = MessageLog.getMessage(DUPLICATE_MSG_ID, args);
    	GeneralException ge = new GeneralException(s);
    	// The ID and args are set on the exception so callers can recognize a duplicate without
    	// parsing the message text.
    	ge.messageID = DUPLICATE_MSG_ID;
    	ge.args = args;
    	// Resources are released before the throw because the closeInsert below is skipped.
    	accessor.cleanup();
    	if(TraceLogger.enableTrace) TraceLogger.exit(EditableObjectProxy.class.getName(), "finishInsert");
    	throw ge;  
      }
    	
      
    }
    accessor.closeInsert();
    
    if(TraceLogger.enableTrace) TraceLogger.exit(EditableObjectProxy.class.getName(), "finishInsert");
  }
  
  /**
   *   Deletes the record whose ID is the supplied arg for its element type
   *
   *   @param id the ID of the record to be deleted
   *   @param idColumnName the name of the column to hold the ID
   */
  public void deleteByID(int id, String idColumnName)
      throws GeneralException {
    if (TraceLogger.enableTrace) TraceLogger.entry(EditableObjectProxy.class.getName(), "deleteByID", "id, idColumnName");
    StringBuffer buf = new StringBuffer(120);
    buf.append("DELETE FROM ");
    buf.append(accessor.tableName);
    buf.append(" WHERE ");
    buf.append(idColumnName);
    buf.append(" = ");
    // The ID column is supplied by the caller, not taken from the accessor, so it may differ from
    // the insert key.
    buf.append(Integer.toString(id));
    
    accessor.deleteStmt = accessor.prepareStmt(buf.toString());
    
    try {
      accessor.executeUpdate(accessor.deleteStmt);
    }
    catch (SQLException e) {
      if (TraceLogger.enableTrace) TraceLogger.exception(EditableObjectProxy.class.getName(), "deleteByID", e);
      accessor.stmtType = 3;
      accessor.sqlError(e);
    }
    
    accessor.closeDelete();
    if (TraceLogger.enableTrace) TraceLogger.exit(EditableObjectProxy.class.getName(), "deleteByID");
  }
  
}
