/*
 * Reads and maintains rows of the t_res_share table. Each row links a computer ID to a resource ID
 * of a given resource type and carries a scan time, a removed time, a path, a name and a rollup
 * UID. Most queries return Share objects chained through shNext, built by getAllShares and
 * getAttributes, which rely on the column order of SELECT. Statements live in selectStmt,
 * insertStmt, updateStmt and deleteStmt, inherited from RepositoryAccess, so each prep method must
 * run before its paired call. Methods that prepare and close selectStmt themselves discard
 * whatever a prep method left there. Removal is tracked through removed_time: setRemovedTime
 * stamps missing shares and picks out those past retention.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.RespManNas;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Each instance works on the one Connection given at construction. Its statement, result-set and
 * column-position fields are shared by all methods, so calls on one instance must not interleave.
 */
public class TResShare extends RepositoryAccess {
   private static final String  className         = TResShare.class.getName();
 
   private boolean excludeRemoved;
   
   public static final String  TABLE_NAME         = "t_res_share";
   public static final String  COMPUTER_COLUMN    = "computer_id";
   public static final String  RESOURCE_COLUMN    = "resource_id";

   /**
    * This is 86,400,000 ms; the int product fits and is widened to long where it is multiplied by
    * retainDuration. It is also the threshold at or below which a removed time counts as not set.
    */
   private static final long    MILLIS_PER_DAY    = 1000*60*60*24;

   /**
    * Scratch Timestamps handed to setTimestamp by setAttributes on every insert and update; one
    * instance of each is shared by all calls on this object.
    */
   private Timestamp    scanTS            = new Timestamp(0);

   private Timestamp    removeTS          = new Timestamp(0);

   /**
    * Kept apart from selectStmt so other selects do not replace it. It is prepared by
    * prepSelectExpiredShare, used by isShareExpired and closed only by closeSelectExpiredShare.
    */
   private PreparedStatement selectExpiredShare = null;
   
   /**
    * Shares whose removed time the last setRemovedTime call set to the run time, kept for
    * getUpdateList. It is null before any call or when no share was stamped.
    */
   private Share updateList;
   
   /**
    * getAttributes reads columns in this order, so any select fed to it must list these eight
    * columns in the same order.
    */
   private static final String SELECT =
         "select computer_id, resource_id, resource_type, scan_time, removed_time, path, name, rollup_uid from "
               + TABLE_NAME;

   /**
    * Matches rows of one computer and type whose scan time differs from the given scan, meaning
    * the rows that scan did not touch.
    */
   private static final String REMOVED_RESOURCES = " where computer_id = ? and resource_type = ? and scan_time <> ?";

   /**
    * Like REMOVED_RESOURCES, but leaves out any resource that another computer still holds with
    * the bound removed_time, which the caller binds as time 0.
    */
   private static final String REMOVED_SHARED_RESOURCES = " where computer_id = ? and resource_type = ? and scan_time <> ? and  resource_id not in (select resource_id from "
         + TABLE_NAME + " where removed_time = ? and computer_id <> ? and resource_type = ?)";

   private static final String REMOVED_RESOURCES_BEFORE_TIME = " where computer_id = ? and resource_type = ? and scan_time < ?";
   
   private static final String OTHER_COMPUTERS = " where resource_id = ? and resource_type = ? and computer_id <> ? order by removed_time";

   /**
    * Key used by update and delete, computer first and then resource, so binders must follow that
    * order.
    */
   private static final String UNIQUE = " where computer_id = ? and resource_id = ?";
   
   private static final String INSERT_SHARE = "insert into "
         + TABLE_NAME
         + " (computer_id, resource_id, resource_type, scan_time, removed_time, path, name, rollup_uid) values (?,?,?,?,?,?,?,?)";

   private static final String UPDATE_SHARE = "update " + TABLE_NAME
         + " set scan_time = ?, removed_time = ?, path = ?, name = ?, rollup_uid = ?" + UNIQUE;
            
   private static final String DELETE_SHARE = "delete from " + TABLE_NAME + UNIQUE;

   private static final String DELETE_INCLUDING_TYPE = "delete from " + TABLE_NAME + UNIQUE
         + " and resource_type = ?";

   private static final String SELECT_SHARE_COUNT =
         "select count(*) from " + TABLE_NAME + " where resource_id = ? and resource_type = ?";

   private static final String SELECT_CRG_SHARE_COUNT = "select count(*) from " + TABLE_NAME
         + " s, t_res_host h" + " where s.resource_id = ? and s.resource_type = ?"
         + " and s.computer_id = h.computer_id";

   private static final String WHERE_NOT_REMOVED = " and removed_time <= ?";

   private static final String WHERE_REMOVED = " and removed_time > ?";

   /**
    * Resource first and then computer, the reverse of UNIQUE.
    */
   private static final String WHERE_ID = " where resource_id = ? and computer_id = ?";

   /**
    * Three branches over type 103 rows, each joining resource_id to a host for the filer and
    * network names. The first matches computer_id to a domain and fills the domain column. The
    * second matches it to another host whose name fills the last column. The third matches it to
    * an LDAP tree whose name fills the domain column. Blank literals keep every branch at seven
    * columns for union all.
    */
   private static final String SELECT_MAN_NAS =
         "select c.host_name, c.network_name, s.computer_id,  s.resource_id, c.os_type, d.name, ' '  from "
               + TABLE_NAME
               + " s, t_res_host c, t_res_domain d "
               + " where s.resource_type = 103"
               + " and s.resource_id = c.computer_id  and s.computer_id = d.domain_id "
               + " union all select cc.host_name, cc.network_name, ss.computer_id,  ss.resource_id, cc.os_type, ' ', cc2.host_name "
               + " from " + TABLE_NAME + " ss, t_res_host cc, t_res_host cc2 "
               + " where ss.resource_type = 103"
               + " and ss.resource_id = cc.computer_id "
               + " and ss.computer_id = cc2.computer_id "
               + " union all select ccc.host_name, ccc.network_name, sss.computer_id,  sss.resource_id, ccc.os_type, lll.name, ' ' "
               + " from " + TABLE_NAME + " sss, t_res_host ccc, t_res_ldap_tree lll "
               + " where sss.resource_type = 103"
               + " and sss.resource_id = ccc.computer_id "
               + " and sss.computer_id = lll.tree_id ";

	/**
	 * Counts type 103 rows for one resource whose computer_id is a domain;
	 * SELECT_WINDOWS_MAN_NET_COUNT is the same query with an LDAP tree in place of the domain.
	 */
	private static final String SELECT_WINDOWS_MAN_NAS_COUNT =
         "select count(*) "
               + " from " + TABLE_NAME + " s, t_res_host c, t_res_domain d "
               + " where s.resource_type = 103"
               + " and s.resource_id = c.computer_id "
               + " and s.computer_id = d.domain_id "
               + " and s.resource_id = ?";

   private static final String SELECT_WINDOWS_MAN_NET_COUNT =
         "select count(*) "
               + " from " + TABLE_NAME + " s, t_res_host c, t_res_ldap_tree l "
               + " where s.resource_type = 103"
               + " and s.resource_id = c.computer_id "
               + " and s.computer_id = l.tree_id "
               + " and s.resource_id = ?";

   private static final String SELECT_TREE_AGENTS = "select s.resource_id, s.computer_id, s.resource_type, l.name from t_res_share s, t_res_ldap_tree l where s.resource_type = 66 and s.resource_id = l.tree_id union all select ss.resource_id, ss.computer_id, ss.resource_type,";

   private static final String SELECT_TREE_AGENTS2 = " ' '";

   private static final String SELECT_TREE_AGENTS3 = " from t_res_share ss, t_res_host cc where ss.resource_type = 68 and ss.computer_id = cc.computer_id order by 1";

   private static final String SELECT_SHARING_COMPUTERS = "select computer_id from t_res_share where resource_type = ? and resource_id = ?";

   private static final String SELECT_ARRAY_SHARES = "select resource_id, computer_id from t_res_share  where resource_type = 78 order by resource_id desc, computer_id desc";

   private static final String SELECT_CRG_SHARES = "select resource_id from t_res_share  where resource_type = 99";

   private static final String SHARE_EXISTS = "select count(*) from t_res_share  where computer_id = ? and resource_id = ? and resource_type = ?";

   /**
    * Appended to SELECT by updateNASFsResID; only type 68 rows match.
    */
   private static final String NAS_FS = " where resource_id = ? and resource_type = 68";

   public TResShare(Connection dbc) {
      super(dbc);
      tableName = TABLE_NAME;
   }

   /////////////////////////// Get Another Computer ///////////////////////////

   public void prepGetAnotherComputer() throws GeneralException {
      // Leaves the statement in selectStmt for getAnotherComputer; any later prepare into
      // selectStmt replaces it.
      selectStmt = prepareStmt(SELECT + OTHER_COMPUTERS);
   }

   /**
    * Requires prepGetAnotherComputer. OTHER_COMPUTERS orders by removed_time, so the single row
    * read belongs to the other computer with the earliest removed time. Returns null when no other
    * computer has the resource.
    */
   public Share getAnotherComputer(int resourceID, short resourceType, int computerID) throws GeneralException {
      Share share = null;

      try {
         // stmtPhase marks the step reached: 0 while binding, 3 while executing, 1 while reading.
         // colIndex is reset so the set calls bind placeholders 1 to 3 in order.
         stmtPhase = 0;
         colIndex = 1;
         setInt(selectStmt, resourceID);
         setShort(selectStmt, resourceType);
         setInt(selectStmt, computerID);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;

         if (nextResult()) {
            share = new Share();
            getAttributes(share);
         }
      } catch (SQLException e) {
         // stmtType 0 marks the failing statement as a select for sqlError; insert, update and
         // delete use 1, 2 and 3.
         stmtType = 0;
         sqlError(e);
      } finally {
         // Only the result set is closed; selectStmt stays open for further calls until it is
         // replaced or closed.
         closeResultSet();
      }

      return share;
   }

   ////////////////////////// Get Share Count ///////////////////////////////
   public void prepGetShareCount() throws GeneralException {
      selectStmt = prepareStmt(SELECT_SHARE_COUNT);
   }

   /**
    * Requires prepGetShareCount. Counts rows for the resource and type across all computers, and
    * returns 0 when the query yields no row.
    */
   public int getShareCount(int resourceID, short resourceType) throws GeneralException {
      int shareCount = 0;

      try {
    	 setPhase();
         setInt(selectStmt, resourceID);
         setShort(selectStmt, resourceType);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();

         if (resultSet.next()) {
            getPhase();
            shareCount = getInt(resultSet);
         }
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
      }

      return shareCount;
   }

   /////////////////////////// Get CRG Share Count ///////////////////////////////
   public void prepGetCrgShareCount() throws GeneralException {
      selectStmt = prepareStmt(SELECT_CRG_SHARE_COUNT);
   }

   /**
    * Requires prepGetCrgShareCount. The type is fixed at 99, and only rows whose computer_id
    * exists in t_res_host are counted.
    */
   public int getCrgShareCount(int resourceID) throws GeneralException {
      int shareCount = 0;

      try {
    	 setPhase();
         setInt(selectStmt, resourceID);
         setShort(selectStmt, (short) 99);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();

         if (resultSet.next()) {
        	getPhase();
            shareCount = getInt(resultSet);
         }
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
      }

      return shareCount;
   }

   ////  Windows NAS Server Share Count //////
   public void prepGetWindowsManShareCount(boolean bNAS) throws GeneralException {
		// bNAS chooses whether computer_id is matched against domains or LDAP trees;
		// getWindowsManShareCount then binds only the resource ID.
		if (bNAS)
			selectStmt = prepareStmt(SELECT_WINDOWS_MAN_NAS_COUNT);
		else
			selectStmt = prepareStmt(SELECT_WINDOWS_MAN_NET_COUNT);
   }

   public int getWindowsManShareCount(int resourceID) throws GeneralException {
	  int shareCount = 0;
	        
	  try {
	      setPhase();
          setInt(selectStmt, resourceID);
          stmtPhase = 3;
          resultSet = selectStmt.executeQuery();

          if (resultSet.next()) {
             getPhase();
        	 shareCount = getInt(resultSet);
          }
	  } catch (SQLException e) {
		  stmtType = 0;
		  sqlError(e);
	  } finally {
		  closeResultSet();
	  }

	  return shareCount;	  
   }
     	   	
   ////////////////////////// get share exists ///////////////////////////////
   public boolean getShareExists(int compID, int resID, short type) throws GeneralException {
      int count = 0;
      try {
    	selectStmt = prepareStmt("select count(*) from t_res_share  where computer_id = ? and resource_id = ? and resource_type = ?");
    	setPhase();
        setInt(selectStmt, compID);
        setInt(selectStmt, resID);
        setShort(selectStmt, type);
        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();

        if (resultSet.next()) {
           getPhase();
           count = getInt(resultSet);
        }
     } catch (SQLException e) {
        stmtType = 0;
        sqlError(e);
     } finally {
        closeResultSet();
        closeSelect();
     }
     return count > 0;
   }

   
   /////////////////////// Select Removed Resources ///////////////////////

   public Share getRemovedResources(int computerID, short resourceType, long scanTime)
         throws GeneralException {
      return getRemovedResources(computerID, resourceType, scanTime, null);
   }

   /**
    * Binds computer, type and scan time in REMOVED_RESOURCES order. Results are prepended to
    * shareList, so the new rows come back in reverse fetch order, followed by the passed list. A
    * null shareList with no matching rows yields null.
    */
   public Share getRemovedResources(int computerID, short resourceType, long scanTime, Share shareList)
      throws GeneralException {


   selectStmt = prepareStmt(SELECT + REMOVED_RESOURCES);
      try {
         stmtPhase = 0;
         colIndex = 1;
         setInt(selectStmt, computerID);
         setShort(selectStmt, resourceType);
         setTimestamp(selectStmt, scanTime);
         shareList = getAllShares(shareList);
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
         closeSelect();
      }
      return shareList;
   }
   
   /**
    * Returns all those shares which are not removed, but not visible on any of their last visible computers e.g. not accessible to the computer whose information is being saved now
    * @throws GeneralException
    */
   public Share getRemovedSharedResourcesNotVisibleOnAnyComputer(int computerID, short resourceType, long scanTime) throws GeneralException {
	   Share shareList = null;
	   selectStmt = prepareStmt(SELECT + REMOVED_SHARED_RESOURCES);
      try {
         stmtPhase = 0;
         colIndex = 1;
         setInt(selectStmt, computerID);
         setShort(selectStmt, resourceType);
         setTimestamp(selectStmt, scanTime);
         // The subquery's removed_time is bound to time 0 through the scratch-Timestamp form. Only
         // other computers' rows with that removed time keep a resource out of the result.
         setTimestamp(selectStmt, 0L, new Timestamp(0L));
         // Computer and type are bound a second time for the subquery's own placeholders.
         setInt(selectStmt, computerID);
         setShort(selectStmt, resourceType);
         shareList = getAllShares(null);
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
         closeSelect();
      }
      return shareList;
   }

   /**
    * Returns shares of the computer and type whose scan time is strictly before time, in reverse
    * fetch order. Errors while closing are ignored, so the trace exit and the return still happen.
    */
   public Share getRemovedResourcesBeforeTime(int computerID, short resourceType, long time)
         throws GeneralException {
	  String methodName = "getRemovedResourcesBeforeTime";

      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, methodName, "computerID, resourceType, time");
      }
      selectStmt = prepareStmt(SELECT + REMOVED_RESOURCES_BEFORE_TIME);
      Share shareList = null;
      try {
         stmtPhase = 0;
         colIndex = 1;
         setInt(selectStmt, computerID);
         setShort(selectStmt, resourceType);
         setTimestamp(selectStmt, time);
         shareList = getAllShares(null);
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         try {
            closeResultSet();
            closeSelect();
         } catch (Exception e) {}
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(className, methodName, "shareList");
      }
      return shareList;
   }

   /////////////////////// Handle Missing Shares ///////////////////////

   public Share setRemovedTime(Share missingResources, long runTime, long retainDuration)
         throws GeneralException {
      // Cutoff for retention. Example: runTime 864,000,000 (ten days) and retainDuration 3 give
      // removeTime 604,800,000. A share removed at 500,000,000 goes to removeList, one removed at
      // 700,000,000 stays in neither list, and one with removed time 0 is stamped with runTime and
      // goes to updateList.
      long      removeTime = runTime - (MILLIS_PER_DAY*retainDuration);
      Share     removeList = null;
      Share     sh;

      updateList = null;
      /* Shares without a removed time get the run time; shares removed before
       * the retention period are returned, shares removed now are updated. */
      while (missingResources != null) {
         sh = missingResources;
         missingResources = sh.shNext;
         // A removed time at or below one day counts as unset. Stamping it with runTime sends it
         // to updateList, because the strict test below fails even with retainDuration 0, when
         // removeTime equals runTime.
         if (sh.shRemovedTime <= MILLIS_PER_DAY)
            sh.shRemovedTime = runTime;
         if (sh.shRemovedTime < removeTime) {
            sh.shNext = removeList;
            removeList = sh;
         } else if (sh.shRemovedTime == runTime) {
            sh.shNext = updateList;
            updateList = sh;
         }
      }
      // Each stamped share is written through updateShare, which commits per row. prepUpdate
      // replaces updateStmt and closeUpdate closes it, so a statement prepared by prepSave does
      // not survive this call.
      if (updateList != null) {
         prepUpdate();
         for (sh = updateList; sh != null; sh = sh.shNext) {
            updateShare(sh);
         }
         closeUpdate();
      }
      return removeList;
   }

   /**
    * Returns the list from the latest setRemovedTime call; these are the same Share objects passed
    * to updateShare.
    */
   public Share getUpdateList() {
      return updateList;
   }

   //////////////////////// get unique share ///////////////////////////

   public void prepGetUniqueShare() throws GeneralException {
      selectStmt = prepareStmt(SELECT + UNIQUE);
   }

   /**
    * Fills the passed share in place from the row matching its computer and resource IDs. When no
    * row exists, the share is left unchanged.
    */
   public void getUniqueShare(Share share) throws GeneralException {
      try {
         /*
          * call prepGetUniqueShare before calling this method
          */
         stmtPhase = 0;
         colIndex = 1;
         setInt(selectStmt, share.shComputerID);
         setInt(selectStmt, share.shResourceID);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         if (nextResult()) {
            stmtPhase = 1;
            getAttributes(share);
         }
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
      }
   }

   ///////////////////////////////////////////////////////////////////////////
   //  getAllShares
   //
   //    Input
   //      shareList -- list to prepend to (can be null)
   //
   //    Returns
   //      shares selected by the prepared select statement, followed by shareList

   private Share getAllShares(Share shareList) throws SQLException, GeneralException {
      // Executes whatever selectStmt holds after the caller has bound it. Each row is prepended,
      // so rows come back in reverse fetch order.
      Share     share;

      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      while (nextResult()) {
         share = new Share();
         getAttributes(share);
         share.shNext = shareList;
         shareList = share;
      }
      return shareList;
   }

   /**
    * Resets colIndex so the getters read columns 1 to 8 in SELECT order; a query with other
    * columns or another order would fill the wrong fields.
    */
   private void getAttributes(Share share) throws SQLException {

      colIndex = 1;
      share.shComputerID = getInt(resultSet);
      share.shResourceID = getInt(resultSet);
      share.shResourceType = getShort(resultSet);
      share.shScanTime = getTimestamp(resultSet);
      share.shRemovedTime = getTimestamp(resultSet);
      share.shPath = getString(resultSet);
      share.shName = getString(resultSet);
      share.shRollupUID = getString(resultSet);
   }

   //////////////////////////////////////////////////////////////////////////
   //  Save Share
   //
   //    Input
   //      share        -- share to save
   //      newResource  -- share is expected to be new
   //

   public void prepSave() throws GeneralException {
      // Both statements are needed because saveShare may update and then insert; release them with
      // closeSave.
      insertStmt = prepareStmt(INSERT_SHARE);
      updateStmt = prepareStmt(UPDATE_SHARE);
   }

   public void closeSave() throws GeneralException {
      closeInsert();
      closeUpdate();
   }

   /**
    * Requires prepSave. When newResource is true, the insert runs first, and a duplicate key is
    * logged and falls through to update. Otherwise update runs first, and an insert follows only
    * if no row matched. Returns true when a row was inserted and false when an existing row was
    * updated. Example: newResource true for a pair already stored makes insert return false and
    * update change one row, so the result is false.
    */
   public boolean saveShare(Share share, boolean newResource) throws GeneralException {
      try {
         if (newResource && insert(share, true))
			return (true);
		else if (update(share) == 0) {
            // Duplicates are not caught here, so a duplicate key at this point is rethrown and
            // reaches sqlError.
            insert(share, false);
            return true;
         }
      } catch (SQLException e) {
    	  sqlError(e);
      }

      return false;
   }

   /**
    * Binds computer, resource, type and then the five attributes, matching the column list of
    * INSERT_SHARE. With catchDuplicateKeyExceptions true, a duplicate key is logged as STS0171E
    * with the computer, type and resource IDs, a stack trace goes to the thread log, and false is
    * returned. Every other SQLException is rethrown.
    */
   private boolean insert(Share share, boolean catchDuplicateKeyExceptions) throws SQLException {
	  try {
         stmtType = 1;
         stmtPhase = 0;
         colIndex = 1;
         setIDs(insertStmt, share);
         setShort(insertStmt, share.shResourceType);
         setAttributes(insertStmt, share);
         executeUpdate(insertStmt);
      }catch(SQLException e) {
		  if (catchDuplicateKeyExceptions && SQLUtil.isDuplicateKeyViolation(e)) {
			  Object[] args = {new Integer(share.shComputerID),new Integer(share.shResourceType),new Integer(share.shResourceID)};
	            MessageLog.logException("STS0171E", e,args);
	            e.printStackTrace(MessageLog.getThreadLog());     // log to thread log
		  } else
           throw e;
		  return false;
      }
  	  return true;
   }

   private void setIDs(PreparedStatement stmt, Share share) throws SQLException {
      setInt(stmt, share.shComputerID);
      setInt(stmt, share.shResourceID);
   }

   /**
    * Binds the five value columns in the order shared by INSERT_SHARE, after its key columns, and
    * UPDATE_SHARE, before its key columns.
    */
   private void setAttributes(PreparedStatement stmt, Share share) throws SQLException {
      setTimestamp(stmt, share.shScanTime, scanTS);
      setTimestamp(stmt, share.shRemovedTime, removeTS);
      setString(stmt, share.shPath);
      setString(stmt, share.shName);
      setString(stmt, share.shRollupUID);
   }


   /////////////////////////// Is Share Expired ///////////////////////////////

   public void prepSelectExpiredShare() throws GeneralSQLException {
	   // Prepares on dbc directly rather than through prepareStmt and keeps the statement in its
	   // own field. A failure becomes a GeneralSQLException with message SRV0078E.
	   try {
		   String selectString =
			   	"select computer_id, resource_id, resource_type, scan_time, removed_time, path, name, rollup_uid from " + TABLE_NAME +
		   	" where computer_id = ? and resource_id = ? and year(removed_time) > 1970";

		   selectExpiredShare = dbc.prepareStatement(selectString);
	   } catch (SQLException sqle) {
		   Object[] args = {sqle.getMessage(), TABLE_NAME};
		   throw(SQLUtil.getGeneralSQLException("SRV0078E", sqle, args));
	   }
   }

   public void closeSelectExpiredShare() {
	   try { selectExpiredShare.close(); }
	   catch (SQLException sqle) {}
   }

   /**
    * Requires prepSelectExpiredShare. Returns true when the computer/resource pair has a row whose
    * removed time falls in a year after 1970. Only the result set is closed afterwards.
    */
   public boolean isShareExpired(Share share) throws GeneralSQLException {
      String methodName = "isShareExpired";

      if (TraceLogger.enableTrace) {
         TraceLogger.entry(TStatComputer.class.getName(), methodName, "share");
      }

      boolean expiredShare = false;
      try {
    	 setPhase();
         setIDs(selectExpiredShare, share);
         resultSet = selectExpiredShare.executeQuery();
         if (nextResult())
            expiredShare = true;
      } catch (SQLException sqle) {
		  Object[] args = {sqle.getMessage(), TABLE_NAME};
		  throw(SQLUtil.getGeneralSQLException("SRV0078E",sqle, args));
	  } finally {
         try { if (resultSet != null) resultSet.close(); }
         catch (SQLException sqle) {}
      }

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(TStatComputer.class.getName(), methodName, expiredShare);
      }

      return expiredShare;
   }

   /////////////////// Update Share

   private int update(Share share) throws SQLException {
      // Value columns are bound before the keys because UPDATE_SHARE's set list precedes its
      // UNIQUE where clause. Returns the updated row count, which saveShare uses to decide whether
      // to insert.
      stmtType = 2;
      stmtPhase = 0;
      colIndex = 1;
      setAttributes(updateStmt, share);
      setIDs(updateStmt, share);
      return executeUpdate(updateStmt);
   }

   public void prepUpdate() throws GeneralException {
      updateStmt = prepareStmt(UPDATE_SHARE);
   }

   /**
    * Requires prepUpdate or prepSave, and commits after each row.
    */
   public void updateShare(Share share) throws GeneralException {
      try {
         update(share);
         dbc.commit();
      } catch (SQLException e) {
         sqlError(e);
      }
   }

   /**
    * Same as updateShare, except that an SQLException which SQLUtil reports as row-not-found is
    * swallowed.
    */
   public void updateCRGProbeTime (Share share) throws GeneralException {
	      try {
	    	  update(share);
	    	  dbc.commit();
	      } catch (SQLException e) {
		      // a missing row is not an error
		      if(!SQLUtil.isRowNotFound( e)) {
		    	  sqlError(e); 
		      }
	      }
	   }	
   
   //////////////////// Delete Share //////////////////////////////////
   public void prepDelete() throws GeneralException {
      deleteStmt = prepareStmt(DELETE_SHARE);
   }

   /**
    * Requires prepDelete. Deletes by computer and resource IDs regardless of type and commits at
    * once; stmtType is set only on failure, for sqlError.
    */
   public void deleteShare(Share share) throws GeneralException {
      try {
         stmtPhase = 0;
         colIndex = 1;
         setIDs(deleteStmt, share);
         executeUpdate(deleteStmt);
         dbc.commit();
      } catch (SQLException e) {
         stmtType = 3;
         sqlError(e);
      }
   }

   public void prepDeleteIncludingType() throws GeneralException {
      deleteStmt = prepareStmt(DELETE_INCLUDING_TYPE);
   }

   /**
    * Requires prepDeleteIncludingType. The type is added to the key, so only the row of that type
    * is removed. commit runs after the try whether or not sqlError was called, unless sqlError
    * throws.
    */
   public void deleteIncludingType(Share share) throws GeneralException {
	  setPhase();
      try {
         setIDs(deleteStmt, share);
         setShort(deleteStmt, share.shResourceType);
         executeUpdate(deleteStmt);
      } catch (SQLException e) {
         stmtType = 3;
         sqlError(e);
      }
      commit();
   }

   //////////////////// Delete Share //////////////////////////////////
   public void deleteByCompAndResType(int computerID, int[] resourceTypes)
                        throws GeneralException {
      StringBuffer      buffer;

      // Builds the where clause as literal SQL. For computer 5 and types {3, 7} it reads " where
      // computer_id = 5 and resource_type in (3,7)" once setLength drops the trailing comma.
      buffer = new StringBuffer(128);
      buffer.append(" where ");
      buffer.append(TResShare.COMPUTER_COLUMN);
      buffer.append(" = ");
      buffer.append(computerID);
      buffer.append(" and resource_type in (");
      for (int i=0;i<resourceTypes.length;++i) {
         buffer.append(resourceTypes[i]);
         buffer.append(',');
      }
      buffer.setLength(buffer.length() - 1);
      buffer.append(')');
      delete(TResShare.TABLE_NAME, buffer.toString(), true);
   }

   //////////////////// Delete Share //////////////////////////////////
   public void deleteByResAndResType(int   resID, int[] resourceTypes)
                        throws GeneralException {
      StringBuffer      buffer;

      // Same construction, keyed on resource_id instead of computer_id.
      buffer = new StringBuffer(128);
      buffer.append(" where ");
      buffer.append(TResShare.RESOURCE_COLUMN);
      buffer.append(" = ");
      buffer.append(resID);
      buffer.append(" and resource_type in (");
      for (int i=0;i<resourceTypes.length;++i) {
         buffer.append(resourceTypes[i]);
         buffer.append(',');
      }
      buffer.setLength(buffer.length() - 1);
      buffer.append(')');
      delete(TResShare.TABLE_NAME, buffer.toString(), true);
   }

   //////////////////// Get Share //////////////////////////////////
   public Share getByCompAndResType(int computerID, int[] resourceTypes)
                        throws GeneralException {
      // Prepares and closes its own selectStmt. Both branches of the loop prepend, so the list is
      // in reverse fetch order; it is null when nothing matches.
      Share        shareList = null;
      Share        share;
      StringBuffer buffer;

      buffer = new StringBuffer(128);
      buffer.append(" where ");
      buffer.append(TResShare.COMPUTER_COLUMN);
      buffer.append(" = ");
      buffer.append(computerID);
      buffer.append(" and resource_type in (");
      for (int i=0;i<resourceTypes.length;++i) {
         buffer.append(resourceTypes[i]);
         buffer.append(',');
      }
      buffer.setLength(buffer.length() - 1);
      buffer.append(')');
      selectStmt = prepareStmt(SELECT + buffer.toString());
      try {
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         getPhase();
         while (nextResult()) {
            share = new Share();
            getAttributes(share);
            if (shareList == null)
               shareList = share;
            else {
               share.shNext = shareList;
               shareList = share;
            }
         }
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
         closeSelect();
      }

      return shareList;
   }

   //////////////////////////////////////////////////////
   // getTreeAgents
   //
   // Purpose:
   //    return all agent computer IDs for entry tree IDs
   //
   // Output:
   //    agent computer IDs (NameList for processing by Display)
   //       nlID contains the resource ID
   //       nlID2 contains the agent's computer ID
   //       nlID3 contains the resource type
   //       nlName contains the tree name

   public NameList[] getTreeAgents() throws GeneralException {
      // Uses a plain statement because nothing is bound. The union returns type 66 rows joined to
      // an LDAP tree for the name, and type 68 rows whose computer is a known host with a blank
      // name, sorted by resource ID. Nodes are appended through prev, which keeps that order until
      // NameList.packList turns the chain into the returned array.
      NameList    head = null;
      NameList node;
      NameList prev = null;
      String      strSelect;

      try {
         staticStmt = createStatement();
         strSelect = "select s.resource_id, s.computer_id, s.resource_type, l.name from t_res_share s, t_res_ldap_tree l where s.resource_type = 66 and s.resource_id = l.tree_id union all select ss.resource_id, ss.computer_id, ss.resource_type,";
         strSelect = strSelect + " ' '";
         strSelect = strSelect + " from t_res_share ss, t_res_host cc "
               + "where ss.resource_type = 68 and ss.computer_id = cc.computer_id order by 1";
         resultSet = staticStmt.executeQuery(strSelect);
         stmtPhase = 1;
         while (nextResult()) {
            node = new NameList();
            colIndex = 1;
            node.nlID = getInt(resultSet);
            node.nlID2 = getInt(resultSet);
            node.nlID3 = getInt(resultSet);
            node.nlName = getString(resultSet);
            if (prev != null)
               prev.nlNext = node;
            else
               head = node;
            prev = node;
         }
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
         closeStaticStmt();
      }

      return NameList.packList(head);
   }
   
   //////////////////////////////////////////////////////
   // getManualNasEntries
   //
   // Purpose:
   //    return manual NAS entries
   //
   // Output:
   //    manual NAS entries (respManNas)

   public RespManNas[] getManualNasEntries() throws GeneralException {
      // Fields are read in SELECT_MAN_NAS's seven-column order. Nodes are appended, so the output
      // follows query order before Packer.pack converts the chain to an array.
      RespManNas    head = null;
      RespManNas node;
      RespManNas prev = null;
      String      strSelect;

      try {
         staticStmt = createStatement();
         strSelect = SELECT_MAN_NAS;
         resultSet = staticStmt.executeQuery(strSelect);
         getPhase();
         while (nextResult()) {
            node = new RespManNas();
            colIndex = 1;
            node.mnFiler = getString(resultSet);
            node.mnNetName = getString(resultSet);
            node.mnComputerID = getInt(resultSet);
            node.mnResourceID = getInt(resultSet);
            node.mnOsType = getShort(resultSet);
            node.mnDomain = getString(resultSet);
            node.mnUnixComp = getString(resultSet);
            if (prev != null)
               prev.mnNext = node;
            else
               head = node;
            prev = node;
         }
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
         closeStaticStmt();
      }

      return (RespManNas[]) Packer.pack(head);
   }

   //////////////////////////////////////////////////////
    // fetchSharingComputers
    //
    // Inputs
    //    resourceType
    //    resourceId
    //
    // Outputs
    //    Returns list of computer Ids that are sharing the specified resource
    //

   public void prepSelectSharingComputers() throws GeneralException {
	   selectStmt = prepareStmt("select computer_id from t_res_share where resource_type = ? and resource_id = ?");
   }

   /**
    * Requires prepSelectSharingComputers, whose placeholders are type and then resource. Each
    * computer ID is prepended, so the list is in reverse fetch order; it is null when no computer
    * shares the resource.
    */
   public LinkedInteger fetchSharingComputers(short resourceType, int resourceID) throws GeneralException {
      LinkedInteger     head = null;

      setPhase();
      try {
         setShort(selectStmt, resourceType);
         setInt(selectStmt, resourceID);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();

         while (nextResult()) {
        	getPhase();
            LinkedInteger li = new LinkedInteger();
            li.value = getInt(resultSet);
            li.next = head;
            head = li;
         }
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
    	 closeResultSet();
      }

      return head;

   }

   //////////////////////////////////////////////////////
   // selectDiskArrayShares
   //
   // Inputs
   //    None - reads resource_type = DISK_ARRAY
   //
   // Outputs
   //    int[][] - array of integer arrays describing the disk arrays that
   //              have shares, or null if there are none. The first element
   //              of each array is the resource ID of the disk; the other
   //              elements are the IDs of the computers it is shared to.

   public int[][] selectDiskArrayShares() throws GeneralException {
      int[][]     result = null;
      int         arrayCount = 0;
      DiskArray   daHead = null;
      DiskArray   daCurr = null;
      DiskArray   daWork;
      DiskShare   dsWork;
      DiskShare   dsCurr = null;
      int         compID;
      
      selectStmt = prepareStmt("select resource_id, computer_id" +
                                " from t_res_share " + 
                                " where resource_type = 78" + 
                                " order by resource_id desc, computer_id desc" );
      int         diskID;
      try {
    	 stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         while (nextResult()) {
        	getPhase();
            diskID = getInt(resultSet);
            compID = getInt(resultSet);
            // Rows arrive sorted by resource ID descending, so a new group starts whenever the ID
            // differs from the newest group. Groups and computer IDs are both prepended, which
            // turns descending order into ascending. Example: rows (9,4), (9,2), (5,7) give the
            // result {{5,7},{9,2,4}}.
            if ((daHead == null) || (daHead.daDiskID != diskID)) {
               daCurr = new DiskArray();
               ++arrayCount;
               daCurr.daNext = daHead;
               daHead = daCurr;
               daCurr.daDiskID = diskID;
            }
            dsCurr = new DiskShare();
            dsCurr.dsNext = daCurr.daShare;
            daCurr.daShare = dsCurr;
            dsCurr.dsCompID = compID;
            ++daCurr.daShareCount;
         }
      } catch (SQLException e) {
         stmtType = 0;
         stmtPhase = 1;
         sqlError(e);
      } finally {
         closeResultSet();
         closeSelect();
      }
                                
      if (arrayCount > 0) {
         // The one-element rows are placeholders; each is replaced by an array sized to the share
         // count plus one.
         result = new int[arrayCount][1];
         int i = 0;
         
         // NOTE: disk arrays are reversed (back to correct order!)
         for (daWork = daHead; daWork != null; daWork = daWork.daNext) {
            result[i] = new int[daWork.daShareCount+1];
            result[i][0] = daWork.daDiskID;
            int j = 1;
            for (dsWork = daWork.daShare; dsWork != null; dsWork = dsWork.dsNext) {
               result[i][j] = dsWork.dsCompID;               
               ++j;
            }
            ++i;
         }
      }
      return result;                                
   }

   //////////////////////////////////////////////////////////////////////////////
   // Expired Custom Resource Groups
   // returns a linked list of all Custom Resource Groups which have expired
   // (a removed time is set)
   public LinkedInteger getExpiredCRGs() throws GeneralException {
      LinkedInteger     result = null;
      
      selectStmt = prepareStmt("select resource_id" +
                                " from t_res_share " + 
                                " where resource_type = 99" +
                                " and removed_time > ?");
      try {
         setPhase();
         // Binds one day, the same threshold setRemovedTime uses for an unset removed time, so
         // only type 99 rows with a set removed time are returned. The list is in reverse fetch
         // order and is null if none match.
         setTimestamp(selectStmt, MILLIS_PER_DAY);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         int i = 0;
         LinkedInteger temp;
         
         while (nextResult()) {
        	getPhase();
            if (result == null)
               result = new LinkedInteger(getInt(resultSet));
            else {
               temp = result;
               result = new LinkedInteger(getInt(resultSet));
               result.next = temp;
            }
            ++i;            
         }
      } catch (SQLException e) {
         stmtType = 0;
         stmtPhase = 1;
         sqlError(e);
      } finally {
    	 closeResultSet();
         closeSelect();
      }      
      
      return result;
   }
   
   /**
    * Holds the share rows for one disk ID while selectDiskArrayShares builds its result;
    * daShareCount sizes the output row.
    */
   private class DiskArray {
      DiskArray         daNext;
      int               daDiskID;
      int               daShareCount;
      DiskShare         daShare;
   }
   
   /**
    * One computer ID in a DiskArray's share chain.
    */
   private class DiskShare {
      DiskShare         dsNext;
      int               dsCompID;
   }	

   //////////////////////////////////////////////////////
   // getSlaveserverEntries
   //
   // Purpose:
   //    return slave server entries
   //
   // Output:
   //    slave server entries (tpcServer)

   public TPCServer[] getSlaveServerEntries() throws GeneralException {
      // Reads every type 147 row with getAttributes, since SELECT_SLAVE_SERVER lists the SELECT
      // columns, and keeps only the resource ID and rollup UID for each TPCServer. Returns an
      // empty array when there are none.
      selectStmt = prepareStmt(SELECT_SLAVE_SERVER);
      ArrayList serverArray = new ArrayList();
      int size =0;

      try {
  		 stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;

         while (nextResult()) {
            Share share = new Share();
            getAttributes(share);
            TPCServer tpcServer = new TPCServer();
            tpcServer.setServerID(share.shResourceID);
            tpcServer.setRollupUID(share.shRollupUID);
            serverArray.add(tpcServer);
         }
      } catch (SQLException e) {
    	   stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
         closeSelect();
      }

      return (TPCServer[]) serverArray.toArray(new TPCServer[serverArray.size()]);
   }
           
   public Share getSlaveServerEntries(int serverID) throws GeneralException {
	   Share shareList = null;

	   // serverID is appended as literal SQL. Matching rows are prepended into a Share list, which
	   // is null when there are none.
	   selectStmt = prepareStmt(SELECT_SLAVE_SERVER + " and RESOURCE_ID = " + serverID);
       try {
          stmtPhase = 3;
          resultSet = selectStmt.executeQuery();
          stmtPhase = 1;

          while (nextResult()) {
             Share share = new Share();
             getAttributes(share);
             share.shNext = shareList;
             shareList = share;
          }
       } catch (SQLException e) {
          stmtType = 0;
	      sqlError(e);
       } finally {
	      closeResultSet();
	      closeSelect();
       }

	   return shareList;
   }

   private static final String SELECT_SLAVE_SERVER =
      "select computer_id, resource_id, resource_type, scan_time, removed_time, path, name, rollup_uid from " +
      TABLE_NAME +
      " where resource_type = 147";

   private static final String DELETE_SLAVE_SERVER = "delete from " + TABLE_NAME +
      " where resource_id = ? and rollup_uid = ?";

   /**
    * Prepares its own deleteStmt, replacing any left by prepDelete. Removes every row with that
    * resource ID and rollup UID, regardless of computer or type, then commits.
    */
   public void deleteSlaveServerEntries(int serverID, String rollupUID) throws GeneralException {
      deleteStmt = prepareStmt(DELETE_SLAVE_SERVER);
      try {
         stmtPhase = 0;
         colIndex = 1;
         setInt(deleteStmt, serverID);
         setString(deleteStmt, rollupUID);
         stmtPhase = 3;
         executeUpdate(deleteStmt);
         dbc.commit();
      } catch (SQLException e) {
         stmtType = 3;
         sqlError(e);
      }
   }
   
   ////////////////////////// get share by resource id /////////////////
   
   public Share getShareByResId(int resID, int cmpID) throws GeneralException {
      Share    share = null;

      // Binds resource and then computer to match WHERE_ID; returns the first matching row, or
      // null.
      selectStmt = prepareStmt(SELECT + WHERE_ID);

      try {
         stmtPhase = 0;
         colIndex = 1;
         setInt(selectStmt, resID);
         setInt(selectStmt, cmpID);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         getPhase();
         if (nextResult()) {
            share = new Share();
            getAttributes(share);
         }
      } catch (SQLException e) {
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
         closeSelect();
      }
      return share;
   }
  
   ////////////////////////// update interface resource ID //////////
   
   /*
    * all filesystem shares whose resource ID value matches oldResID will be
    * set to have resource ID value of newResID
    */
   public void updateNASFsResID(int oldResID, int newResID) throws GeneralException {
      // UPDATE_SHARE cannot change key columns, so rows are moved by delete and reinsert. Each
      // type 68 row with oldResID is deleted while the results are read, with deleteShare
      // committing per row. The rows are then reinserted under newResID, with duplicate keys
      // logged and skipped.
      Share shareList, sh;
      
      try {
         // save all NAS shares with resource ID == oldResID
         selectStmt = prepareStmt(SELECT + NAS_FS);
         stmtPhase = 0;
         colIndex = 1; 
         setInt(selectStmt, oldResID);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;
         // Replaces deleteStmt, so a statement from an earlier prepDelete or
         // prepDeleteIncludingType is lost.
         prepDelete();
         shareList = null;
         while (nextResult()) {
            sh = new Share();
            getAttributes(sh);
            deleteShare(sh);
            sh.shResourceID = newResID;
            sh.shNext = shareList;
            shareList = sh;
         }
         // insert the entries with the new resource ID
         insertStmt = prepareStmt(INSERT_SHARE);
         for (sh = shareList; sh != null; sh = sh.shNext) {
            insert(sh, true);
         }
      } catch (SQLException e) {
         sqlError(e);
      } finally {
         // All four statements are closed, so any left by earlier prep calls are gone afterwards.
         closeSelect();
         closeResultSet();
         closeDelete();
         closeInsert();
      }
   }

}
