/*
 * Keeps file-type space history rows in t_stat_ftype_hist, keyed by statistic type, filesystem,
 * file type and statistic id. prepHistSave readies an insert statement and one that adds a
 * summary's file count and size to an existing accumulator row. prepAgeHist and ageHist delete old
 * rows for one filesystem and statistic. genAverages turns each accumulator row with a positive
 * accum_count into an averaged row, then resets the accumulator. All paths share the inherited
 * insertStmt, updateStmt, selectStmt and deleteStmt fields, so each prepare method must run before
 * the calls that use its statements, and genAverages reassigns the ones prepHistSave set.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.FileType;
import com.syrerio.itsrm.TStorm.common.FileTypeSummary;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.History;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *
 * Interface to the t_stat_ftype_hist table
 *
 */
public class TStatFTypeHist extends TStatHist {


//  Used to identify the copyright of this source code.
    public static final String COPYRIGHT =
              "Licensed Materials - Property of Example Corp.\n5698-SRM\n(C)Copyright Example Corp. 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Reusable key holder for ageHist. prepAgeHist creates it with a NULL_ID file type, so ageHist
   * throws NullPointerException if prepAgeHist has not run first.
   */
  private FileTypeSummary statBuffer;

  /**
   * Marker for no file type. setIDs skips binding file_type_id when ftpID holds it, which
   * AGE_OFF_HIST needs because its where clause has no file_type_id placeholder.
   */
  private static final int NULL_ID = Integer.MIN_VALUE;

  // Statement ids
  private PreparedStatement selectFSIDStmt;
  
  // SQL commands for fetching, inserting, etc.
  private static final String FETCH_ACCUMULATORS = 
  "select file_type_id, filesystem_id, statistic_id, statistic_time, total_size, file_count, accum_count " +
  "from t_stat_ftype_hist " +
  "where statistic_type = ? " +
  "and accum_count > 0 " +
  "and filesystem_id = ?"; 
  
  /**
   * Finds each filesystem that has at least one row of the given statistic type with accum_count
   * above zero. getFTypeHist then runs FETCH_ACCUMULATORS once for each id.
   */
  private static final String FETCH_DISTINCT_FSIDS =
  "select distinct filesystem_id " + 
  "from t_stat_ftype_hist " +
  "where statistic_type = ? " +
  "and accum_count > 0";
  
  private static final String INSERT_HIST = 
  "insert into t_stat_ftype_hist " +
  "(statistic_time, accum_count, file_count, total_size, statistic_type, " +
  "filesystem_id, file_type_id, statistic_id) " +
  "values (?,?,?,?,?,?,?,?)";
    
  /**
   * The parameters are the file count and size to add, then the four keys in setIDs order. Each
   * matched row also counts one more sample in accum_count.
   */
  private static final String INCREMENT_ACCUMULATORS = 
  "update t_stat_ftype_hist " +
  "set file_count = (file_count + ?), " +
  "total_size = (total_size + ?), " +
  "accum_count = (accum_count + 1) " +
  "where statistic_type = ? " +
  "and filesystem_id = ? " +
  "and file_type_id = ? " + 
  "and statistic_id = ?";

  /**
   * Zeroes the totals and stamps a new statistic_time. The first parameter is that time, followed
   * by the four keys.
   */
  private static final String RESET_ACCUMULATORS = 
  "update t_stat_ftype_hist " +
  "set total_size = 0, " +
  "file_count = 0, " +
  "accum_count = 0, " +
  "statistic_time = ? " +
  "where statistic_type = ? " +
  "and filesystem_id = ? " +
  "and file_type_id = ? " + 
  "and statistic_id = ?";
  
  /**
   * Removes rows older than the bound time for one statistic type, filesystem and statistic id
   * across all file types, so exactly three keys follow the time.
   */
  private static final String AGE_OFF_HIST = 
  "delete from t_stat_ftype_hist " +
  "where statistic_time < ? " +
  "and statistic_type = ? " +
  "and filesystem_id = ? "  +
  "and statistic_id = ?";
    
  
  /**
   * Constructor.
   *
   * @param dbc -
   *            Connection
   */
  public TStatFTypeHist(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TStatFTypeHist.class.getName(), "TStatFTypeHist",
          "dbc");
    }
    tableName = "t_stat_ftype_hist"; //$NON-NLS-1$
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TStatFTypeHist.class.getName(), "TStatFTypeHist"); //$NON-NLS-1$
    }
  }
  
  
  
  
  /**
   * prepHistSave - prepare the statements used for operations of the
   * t_stat_ftype_hist table.
   * @throws GeneralException 
   */
  public void prepHistSave() throws GeneralException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(), 
          "prepHistSave", ""); //$NON-NLS-1$
      }
      // insertStmt adds a new history row, and updateStmt adds to an existing accumulator through
      // INCREMENT_ACCUMULATORS. Calling this again after genAverages restores them, since
      // prepSpaceAverages points updateStmt at the reset statement.
      insertStmt = prepareStmt(INSERT_HIST);
      updateStmt = prepareStmt(INCREMENT_ACCUMULATORS);
      setAgeOffHistoryOnSave(false);
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), 
          "prepHistSave"); //$NON-NLS-1$
      }        
  }
  
  
  /**
   * insertHist - insert a t_stat_ftype_hist record.
   * @param h
   * @throws GeneralException 
   */
  @Override
  public void insertHist (History h) throws GeneralException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(), 
          "insertHist", "h"); //$NON-NLS-1$
      }
      try {
          // Only SQLException is caught, so passing any other History subtype propagates a
          // ClassCastException to the caller.
          FileTypeSummary hist = (FileTypeSummary) h;
          setPhase();
          // Binding follows the INSERT_HIST column list: statistic_time, accum_count, file_count
          // and total_size, then setIDs supplies the last four key columns.
          setTimestamp(insertStmt, hist.hsStatisticTime);
          setShort(insertStmt, hist.hsAccumCount);
          setLong(insertStmt, hist.fileCount);
          setLong(insertStmt, hist.spaceUsed);
          setIDs(insertStmt, hist);
          executeUpdate(insertStmt);          
      } catch (SQLException e) {
          if (TraceLogger.enableTrace) {
              TraceLogger.exception(TStatFTypeHist.class.getName(), 
              "insertHist", e);
          }
          stmtType = 1;
          sqlError(e);
      }
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), "insertHist"); //$NON-NLS-1$
      }
  }
  
  
  /**
   * updateAccumulator - update a t_stat_Ftype_hist accumulator record.
   * @param h
   * @return int
   * @throws SQLException 
   * @throws GeneralException 
   */
  @Override
  protected int updateAccumulator(History h) throws 
      SQLException, GeneralException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(),  
          "updateAccumulator", "h"); //$NON-NLS-1$
      }
      FileTypeSummary hist = (FileTypeSummary) h;
      // Binds the count and size to add, then the where keys. updateStmt must hold
      // INCREMENT_ACCUMULATORS here, because the reset statement's first parameter is a timestamp.
      setLong(updateStmt, hist.fileCount);
      setLong(updateStmt, hist.spaceUsed);
      setIDs(updateStmt, hist);
      // The row count is returned as is. A result of 0 means no row matched the four keys.
      final int traceResult = executeUpdate(updateStmt);  
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), 
          "updateAccumulator", traceResult); //$NON-NLS-1$
      }
      return traceResult;
  }
  
  
  /**
   * setIDs - set the foreign key IDs for the history record.
   * @param pStmt
   * @param h
   * @throws SQLException 
   */
  @Override
  protected void setIDs (PreparedStatement pStmt, History h) throws SQLException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(), 
          "setIDs", "pStmt, h"); //$NON-NLS-1$
      }
      FileTypeSummary hist = (FileTypeSummary) h;
      // Keys are bound in the order the SQL lists them: statistic_type, filesystem_id,
      // file_type_id, then statistic_id, which is taken from profileID.
      setByte(pStmt, hist.hsStatisticType);
      setInt(pStmt, hist.filesystemID);
      // Skipping the file type moves statistic_id into the third key slot, matching AGE_OFF_HIST.
      // For the insert and update statements, a NULL_ID file type would leave their last
      // placeholder unbound.
      if (hist.fileType.ftpID != NULL_ID) {
          setInt(pStmt, hist.fileType.ftpID);
      }
      setInt(pStmt, hist.profileID);
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), "setIDs"); //$NON-NLS-1$
      }
  }
  
  
  /**
   * prepAgeHist - prepare the statement used for aging statistics 
   * out of the t_stat_ftype_hist table.
   * @throws GeneralException 
   */
  public void prepAgeHist() throws GeneralException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(), 
          "prepAgeHist", ""); //$NON-NLS-1$
      }
      deleteStmt = prepareStmt(AGE_OFF_HIST);
      // The buffer is built once and reused by every ageHist call. It keeps the NULL_ID file type
      // so the age-off delete binds no file type key.
      statBuffer = new FileTypeSummary();
      statBuffer.fileType = new FileType();
      statBuffer.fileType.ftpID = NULL_ID;
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), "prepAgeHist"); //$NON-NLS-1$
      }        
  }
  
  
  /**
   * ageHist - delete t_stat_ftype_hist entries which are older than
   * the user-specified time limit.
   * @param statDef
   * @param fs
   * @throws GeneralException 
   */
  public void ageHist (CuStatDef statDef, Filesystem fs) throws GeneralException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(), 
          "ageHist", "statDef, fs"); //$NON-NLS-1$
      }
      // Each call overwrites the shared buffer's statistic id, filesystem id and time. Calls for
      // different filesystems or statistics can therefore run one after another with a single
      // buffer.
      statBuffer.profileID = statDef.sdID;
      statBuffer.filesystemID = fs.fsID;
      statBuffer.hsStatisticTime = fs.fsScanTime;
      super.ageHist(statDef, statBuffer);
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), "ageHist"); //$NON-NLS-1$
      }
  }
  
  
  /**
   * closeAgeHist - close the delete statement.
   * @throws GeneralException 
   */
  public void closeAgeHist () throws GeneralException {
      closeDelete();
  }
  
    
  /**
   * genAverages - generate periodic averages of file type space
   * history data.
   * @param accumType
   * @param statType
   * @param timestamp
   * @throws GeneralException 
   */
  public void genAverages(byte accumType, byte statType,
          long timestamp) throws GeneralException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(), 
          "genAverages", "accumType, statType, timestamp"); //$NON-NLS-1$
      }
      FileTypeSummary accumulator = new FileTypeSummary();
      accumulator.fileType = new FileType();
      FileTypeSummary average = new FileTypeSummary();
      average.fileType = new FileType();
      accumulator.hsStatisticType = accumType;
      accumulator.hsStatisticTime = timestamp;
      // Must run before getFTypeHist, which binds selectFSIDStmt and selectStmt prepared here.
      prepSpaceAverages();
      Vector fTypeVect = getFTypeHist(accumType);
      // getFTypeHist returns a null Vector when no accumulator rows exist, which ends the loop at
      // once, so nothing is inserted or reset.
      for (int i = 0; fTypeVect != null && i < fTypeVect.size(); i++) {
          accumulator = (FileTypeSummary) fTypeVect.elementAt(i);
          average.fileType.ftpID = accumulator.fileType.ftpID;
          average.filesystemID = accumulator.filesystemID;
          average.profileID = accumulator.profileID;
          average.hsStatisticType = statType;
          average.hsStatisticTime = timestamp;
          average.hsAccumCount = 0;
          // Integer division truncates: 1000 files over an accum_count of 3 gives 333. Fetched
          // rows all have accum_count above zero, so the divisor is never zero.
          average.fileCount = accumulator.fileCount / accumulator.hsAccumCount;
          average.spaceUsed = accumulator.spaceUsed / accumulator.hsAccumCount;
          // The average row is stored under statType with accum_count 0, so FETCH_ACCUMULATORS,
          // which requires a positive accum_count, never picks it up. Reusing one average object
          // is fine because insertHist binds its values at once.
          insertHist(average);
          // The type is set back to accumType so the reset matches the accumulator row, and the
          // row is stamped with the time this averaging ran.
          accumulator.hsStatisticTime = timestamp;
          accumulator.hsStatisticType = accumType;
          resetAccumulator(accumulator);
      }
      closeAverages();
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), "genAverages"); //$NON-NLS-1$
      }
  }
  
  
  /**
   * getFTypeHist - return a Vector of FileTypeSummary objects.
   * @param statType
   * @return Vector
   * @throws GeneralException 
   */
  private Vector getFTypeHist(byte statType) throws GeneralException {
      // Stays null unless at least one accumulator row is read, so callers get null rather than an
      // empty Vector when nothing qualifies.
      Vector fTypeSummaryVect = null;
      Vector fsIDVect = new Vector(100,100);
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatHist.class.getName(), 
          "getFTypeHist", "statType"); //$NON-NLS-1$
      }
      ResultSet fsIDs = null; 
      try {
          // stmtPhase and colIndex are reset before each bind so parameters start at index 1.
          // setByte advances colIndex, which is why the filesystem id below is bound with
          // colIndex++.
          stmtPhase = 0;
          colIndex = 1;
          setByte(selectFSIDStmt, statType);
          stmtPhase = 3;
          fsIDs = selectFSIDStmt.executeQuery();
          stmtPhase = 1;
          // Loop through the filesystem ids
          while (fsIDs.next()) {
              // Ids are kept as driver objects and bound back with setObject, so no Java type is
              // assumed for filesystem_id.
              fsIDVect.add(fsIDs.getObject(1));
          }
          int vectorSize = fsIDVect.size();
          // For each filesystemID execute the fetch query
          for (int i = 0; i < vectorSize; i++) {
              stmtPhase = 0;
              colIndex = 1;
              setByte(selectStmt, statType);
              selectStmt.setObject(colIndex++, fsIDVect.elementAt(i));
              stmtPhase = 3;
              resultSet = selectStmt.executeQuery();
              stmtPhase = 1;
              while (resultSet.next()) {
                  FileTypeSummary fTypeSummary = new FileTypeSummary();
                  fTypeSummary.fileType = new FileType();
                  colIndex = 1;
                  // colIndex restarts at 1 for each row. Reads follow the FETCH_ACCUMULATORS
                  // select list, so total_size lands in spaceUsed and statistic_id in profileID.
                  fTypeSummary.fileType.ftpID = getInt(resultSet);
                  fTypeSummary.filesystemID = getInt(resultSet); 
                  fTypeSummary.profileID = getInt(resultSet);
                  fTypeSummary.hsStatisticTime = getTimestamp(resultSet);
                  fTypeSummary.spaceUsed = getLong(resultSet);
                  fTypeSummary.fileCount = getLong(resultSet);
                  fTypeSummary.hsAccumCount = getShort(resultSet);
                  if (fTypeSummaryVect == null) {
                      fTypeSummaryVect = new Vector(10,10);
                  }
                  fTypeSummaryVect.add(fTypeSummary);
              }
              // Each per-filesystem result set is closed before the next iteration reuses
              // selectStmt.
              resultSet.close();
          }
          fsIDVect = null;
          // selectStmt is closed here only on the success path.
          selectStmt.close();                
      } catch (SQLException e) {
          if (TraceLogger.enableTrace) {
              TraceLogger.exception(TStatHist.class.getName(), 
              "getFTypeHist", e); //$NON-NLS-1$
          }
          stmtType = 0;
          sqlError(e);
      } finally {
          try {
              // Nested finally blocks close the id statement and its result set even when a query
              // fails. Errors raised while closing are ignored.
              if (selectFSIDStmt != null) selectFSIDStmt.close();
          } catch (SQLException sqle) {
          } finally {
              try {
                  if (fsIDs != null) fsIDs.close();
              } catch (SQLException sqle) {}
          }
      }
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatHist.class.getName(), "getFTypeHist"); //$NON-NLS-1$
      }
      return fTypeSummaryVect;
  }
  
  
  /**
   * prepSpaceAverages - prepare the statements used for calculating
   * file type space averages.
   * @throws GeneralException 
   */
  private void prepSpaceAverages() throws GeneralException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(), 
          "prepSpaceAverages", ""); //$NON-NLS-1$
      }
      // Replaces the inherited statements. insertStmt gets the same INSERT_HIST as prepHistSave,
      // while updateStmt becomes the reset statement.
      selectStmt = prepareStmt(FETCH_ACCUMULATORS);
      selectFSIDStmt = prepareStmt(FETCH_DISTINCT_FSIDS);
      insertStmt = prepareStmt(INSERT_HIST);
      updateStmt = prepareStmt(RESET_ACCUMULATORS);
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), 
          "prepSpaceAverages"); //$NON-NLS-1$
      }      
  }
      
  
  /**
   * Fetch the next t_stat_ftype_hist accumulator record
   * @param hist
   * @return boolean
   * @throws GeneralException
   */
  private boolean fetchAccumulator (FileTypeSummary hist) 
  throws GeneralException {
      if (TraceLogger.enableTrace) {
          TraceLogger.entry (TStatFTypeHist.class.getName(),  
          "fetchAccumulator", "hist"); //$NON-NLS-1$
      }
      boolean result = false;
      try {
          // Copies the next resultSet row, in FETCH_ACCUMULATORS column order, into the caller's
          // summary and returns true. When no row remains it returns false and leaves hist
          // unchanged.
          if (nextResult()) {
              setPhase();
              hist.fileType.ftpID = getInt(resultSet);
              hist.filesystemID = getInt(resultSet); 
              hist.profileID = getInt(resultSet);
              hist.hsStatisticTime = getTimestamp(resultSet);
              hist.spaceUsed = getLong(resultSet);
              hist.fileCount = getLong(resultSet);
              hist.hsAccumCount = getShort(resultSet);
              result = true;
          }
      } catch (SQLException e) {
          if (TraceLogger.enableTrace) {
              TraceLogger.exception(TStatFTypeHist.class.getName(), 
              "fetchAccumulator", e); //$NON-NLS-1$
          }
          stmtType = 0;
          sqlError(e);
      } 
      final boolean traceResult = result;
      if (TraceLogger.enableTrace) {
          TraceLogger.exit (TStatFTypeHist.class.getName(), 
          "fetchAccumulator", traceResult); //$NON-NLS-1$
      }
      return result;
  }
}
