/*
 * Reads and writes cluster rows in t_res_cluster, found either by cluster_id or by cluster name
 * plus domain name. insert looks up the cluster by name and domain while holding the cluster lock,
 * then updates the found row or adds a row with a new identifier. getClusterByID and
 * getClusterByName map one result row into a Cluster through getCluster, and selectNames builds a
 * linked NameList. cleanupClusters walks that list and calls cleanupCluster on each entry, which
 * removes clusters that have no members together with their attributes, group links and group. The
 * statements and result set live in inherited fields, so each method prepares, runs and closes its
 * own, except getClusterDetailsGC, which needs prepGetClusterDetailsGC to have run first.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.rollup.RUProcessingInfoCluster;
import com.syrerio.itsrm.TStorm.cluster.common.ClusterUtil;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.svp.FilerSaver;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The class provides data access for t_res_cluster table.
 */
public class TResCluster extends RepositoryAccessor implements NameListQueryable
{
   /**
    * selectNames appends its where and order by clauses to this text and reads the columns in this
    * order: id, name, type, domain name, uid.
    */
   private static final String SELECT_CLUSTER = "select cluster_id, cluster_name, cluster_type, domain_name, " 
              + "cluster_uid from t_res_cluster";

   /**
    * Used by getClusterID, which returns only the first cluster_id that matches.
    */
   private static final String SELECT_CLUSTER_ID = "select cluster_id from t_res_cluster "
              + "where cluster_name = ? and domain_name = ?";

   /**
    * The column order must match the read order in getCluster: id, name, domain name, IP, domain
    * id, type, discovered time, uid.
    */
   private static final String SELECT_BY_ID = "select cluster_id, cluster_name, domain_name, "
              + "ip_address, domain_id, cluster_type, discovered_time, cluster_uid from t_res_cluster where "
              + "cluster_id = ?";

   /**
    * Uses the same column list as SELECT_BY_ID, so getCluster can map the result of either query.
    */
   private static final String SELECT_CLUSTER_BY_NAME_AND_DOMAIN = "select cluster_id, cluster_name, domain_name, "
              + "ip_address, domain_id, cluster_type, discovered_time, cluster_uid from t_res_cluster where "
              + "cluster_name = ? and domain_name = ?";

   /**
    * The OR in the join matches the host row of either the hosting node or the computer itself, so
    * more than one row can come back; fillInClusterDetails reads only the first. os_type is the
    * fourth column and ends up in nlID2.
    */
   private static final String SELECT_CLUSTER_DETAILS = "select r.cluster_name, r.domain_name, c.host_name, " //$NON-NLS-1$
              + "s.os_type from t_res_cluster r,  t_res_host c, t_stat_computer s where " //$NON-NLS-1$
              + "s.computer_id = ? and  r.cluster_id = s.cluster_id and  (" //$NON-NLS-1$
              + "c.computer_id = s.node_hosted_id or  " //$NON-NLS-1$ 
              + "c.computer_id = s.computer_id ) ";                               //$NON-NLS-1$

   /**
    * Prepared once by prepGetClusterDetailsGC and then run by getClusterDetailsGC for each
    * computer.
    */
   private static final String SELECT_CLUSTER_DETAILS_GC = "select r.cluster_id, r.cluster_name, r.domain_name from "
              + "t_res_cluster r, t_stat_computer s where s.computer_id = ? and r.cluster_id = s.cluster_id";

   /**
    * The eight placeholders are bound by setCluster in this column order.
    */
   private static final String INSERT = "insert into t_res_cluster (cluster_id, cluster_name, domain_name, "
              + "ip_address, domain_id, cluster_type, discovered_time, cluster_uid) values "
              + "(?,?,?,?,?,?,?,?)";

   /**
    * Only the IP address, domain id and type change; name, domain name, discovered time and uid
    * keep their stored values.
    */
   private static final String UPDATE = "update t_res_cluster set ip_address = ?, domain_id = ?, cluster_type = ? where "
              + "cluster_id = ?";

   private static final String DELETE_BY_ID = "delete from t_res_cluster where cluster_id = ?";

   /**
    * The lock category passed to LockManager. insert and update use the qualified cluster name as
    * the key, while deleteByID uses the cluster id as a decimal string.
    */
   public static final String CLUSTER_LOCK = "CLUSTER";

   public TResCluster(Connection dbc)
   {
      super(dbc);
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "TResCluster", "dbc");
      // Records the table name on the inherited field.
      tableName = "t_res_cluster";
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "TResCluster");
   }
   
   /**
    * Insert or update a cluster record in the repository.
    * @param c Cluster
    * @return Cluster
    * @throws GeneralException
    */
   public Cluster insert(Cluster c) throws GeneralException {

      // Returns c with clusterID filled in when a row was added or changed, and null when the
      // update changed no row. Example: an existing row for name "X" in domain "D" with id 17
      // gives c.clusterID = 17, an update rather than an insert, and c is returned.
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "insert", "c");

      Cluster                     result = null;
      int                      updateCount = 0;
      String      qualifedClusterName;

      // Computed before the try block so that the finally block can release the same lock key.
      qualifedClusterName = ClusterUtil.getQualifedClusterName(c); 
      try {
         // The lock is taken before the lookup so that the existence check and the insert or
         // update happen under one lock.
         lockCluster(qualifedClusterName);
         Cluster cluster = getClusterByName(c.clusterName, c.domain_name);
         if (cluster != null) {
            c.clusterID = cluster.clusterID;
            // The existing row is updated with the lock already held, so update does not lock
            // again. updateCount is 1 on this path when the update changed a row.
            if (update(c, true))
               updateCount = 1;
         }
         else { 
             // INSERT supplies cluster_id explicitly, so a new identifier must be set on c before
             // setCluster binds it.
             c.clusterID = AutoIdentifier.getIdentifier(1, 1);
             insertStmt  = prepareStmt(INSERT);
             setCluster(c, insertStmt);
             updateCount = insertStmt.executeUpdate();
             // The commit happens before the finally block releases the lock, so the new row is
             // committed while the lock is still held.
             dbc.commit();
         }
         // A zero row count leaves result null, which tells the caller that nothing was stored.
         if (updateCount > 0) 
            result = c;
      }
      catch (SQLException e) {
         if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "insert", e); 
         // stmtType tells the shared sqlError handler what kind of statement failed: in this class
         // 0 marks selects, 1 insert, 2 update and setCluster, and 3 delete.
         stmtType = 1;
         sqlError(e);
      } finally {      
    	 // Called on both paths. On the update path, update has already closed its own statement.
    	 closeInsert();
         unlockCluster(qualifedClusterName);
         if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "insert", result);
      }
      return result;
   }

   /**
    * Prepares the PreparedStatement object for an insert cluster operation.
    * @param c Cluster
    * @param stmt PreparedStatement
    * @return boolean
    * @throws GeneralException
    */
   private boolean setCluster(Cluster c, PreparedStatement stmt) throws GeneralException {

      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "setCluster", "c, stmt");

      try {
         // Binds all eight INSERT values in placeholder order and returns true; SQL errors go to
         // sqlError. The method also writes back to c: it fills domain_name and discovered_time.
         setPhase();
         setInt(stmt, c.clusterID);
         setString(stmt, c.clusterName);
         // When no domain name was given, the Windows domain is stored in its place. Example:
         // domain_name null and windows_domain "CORP" store "CORP" as domain_name.
         if (c.domain_name == null)
               c.domain_name = c.windows_domain;
         setString(stmt, c.domain_name);
         setString(stmt, c.IPAddress);
         TResDomain domAccessor = new TResDomain(dbc); 
         Domain domain          = new Domain();
         domain.domName         = c.windows_domain;
         domain.domNext         = null;
         // TResDomain.getIDs resolves the domain id from the Windows domain name; -1 is stored
         // when there is no Windows domain.
         if (c.windows_domain != null) {
             domAccessor.getIDs(domain);
             setInt(stmt, domain.domID);    
         } 
         else {                                   
             setInt(stmt, -1);    
         }
         setInt(stmt, c.cluster_type);
         // The timestamp comes from SQLUtil through the connection and is stored back on c, so the
         // caller sees the value that was saved.
         c.discovered_time = SQLUtil.getTimestamp(dbc).getTime();
         setTimestamp(stmt, c.discovered_time);
         setString(stmt, c.clusterUID);
      }
      catch (SQLException e) {
         if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "setCluster", e); 
         stmtType = 2;
         sqlError(e);
      }
      boolean traceResult = true;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "setCluster", traceResult);
      return traceResult;
   }

   /**
    * Update a cluster record in the repository.
    * @param c  Cluster
    * @param locked boolean
    * @return boolean
    * @throws GeneralException
    */
   public boolean update(Cluster c, boolean locked) throws GeneralException {

      // Pass locked as true when the caller already holds the cluster lock, as insert does;
      // otherwise this method takes and releases the lock itself. Returns true when at least one
      // row changed.
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "update", "c, locked");

      int                      updateCount = 0; 
      boolean traceResult;
      // Prepared outside the try block, so if this fails no lock has been taken and the finally
      // block is not run.
      updateStmt = prepareStmt(UPDATE);
      
      String      qualifedClusterName;

      qualifedClusterName = ClusterUtil.getQualifedClusterName(c);
      try {
         if (!locked) 
            lockCluster(qualifedClusterName);
         setPhase();
         setString(updateStmt, c.IPAddress);
         TResDomain domAccessor = new TResDomain(dbc); 
         Domain domain         = new Domain();
         domain.domName        = c.windows_domain;
         domain.domNext        = null;
         // Resolves the domain id the same way setCluster does, storing -1 when there is no
         // Windows domain.
         if (c.windows_domain != null) {
            domAccessor.getIDs(domain);
            setInt(updateStmt, domain.domID);                  
         } 
         else
            setInt(updateStmt, -1);                           
         setInt(updateStmt, c.cluster_type);
         // c.clusterID must already be set; insert copies it from the row it found.
         setInt(updateStmt, c.clusterID);
         updateCount = executeUpdate(updateStmt);
         // Commits before the finally block unlocks, so the change is committed while the lock is
         // still held.
         dbc.commit();
      }
      catch (SQLException e) {
         if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "update", e); 
         stmtType = 2;
         sqlError(e);
      } finally {       
         closeUpdate();
         if (!locked) 
            unlockCluster(qualifedClusterName);
      }
      traceResult = updateCount > 0;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "update", traceResult);
      return traceResult;
   }

   /**
    * Delete a cluster by id.
    * @param cluster_id int
    * @return boolean
    * @throws GeneralException
    */
   private boolean deleteByID(int cluster_id) throws GeneralException {

      // Deletes the row under the cluster lock, keyed by the id string, and returns true when a
      // row was removed. No commit is issued here.
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "deleteByID", "cluster_id");

      int                  updateCount = 0; 

      try {
    	 lockCluster(Integer.toString(cluster_id));
         deleteStmt =  prepareStmt(DELETE_BY_ID);
         setPhase(); 
         setInt(deleteStmt, cluster_id);
         updateCount = executeUpdate(deleteStmt);
      }
      catch (SQLException e) {
         if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "deleteByID", e); 
         stmtType = 3;
         sqlError(e);
      } finally {
         closeDelete();
         unlockCluster(Integer.toString(cluster_id));
      }       
      boolean traceResult = updateCount > 0;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "deleteByID", traceResult);

      return traceResult;
   }

   /**
    * Returns a Cluster object.
    * @return Cluster
    * @throws SQLException
    * @throws GeneralException
    */
   private Cluster getCluster() throws SQLException, GeneralException {

      // Maps the current row of the inherited resultSet into a Cluster, or returns null when there
      // is no row. The caller must have run a query whose columns follow SELECT_BY_ID. Only one
      // row is read.
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "getCluster", "");

      Cluster                 c = new Cluster();
      Domain                  d;
      TResDomain        tresdom;

      getPhase();
      if (!nextResult()) {
         Cluster traceResult = null;
         if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "getCluster", traceResult);
         return traceResult;
      }

      c.clusterID      = getInt(resultSet); 
      c.clusterName    = getString(resultSet);
      c.domain_name     = getString(resultSet);
      c.IPAddress      = getString(resultSet);
      // domain_id is resolved to a name through TResDomain.getName and stored as windows_domain,
      // separate from the domain_name column read above.
      c.domain_id  	   = getInt(resultSet);
      d  			   = new Domain();
      d.domID  		  = c.domain_id;
      tresdom          = new TResDomain(dbc);
      tresdom.getName(d);
      c.windows_domain = d.domName;
      c.cluster_type   = getShort(resultSet);
      c.discovered_time = getTimestamp(resultSet);
      c.clusterUID      = getString(resultSet);
      
      Cluster traceResult = c;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "getCluster", traceResult);
      return traceResult;
   }

   /**
    * Get a Cluster object using the cluster id.
    * @param cluster_id int
    * @return Cluster
    * @throws GeneralException
    */
   public Cluster getClusterByID(int cluster_id) throws GeneralException {
      // Returns null when no row has this id. The statement and result set are closed in the
      // finally block whether or not the query succeeds.
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "getClusterByID", "cluster_id");

      Cluster c = null;
      try {
         selectStmt = prepareStmt(SELECT_BY_ID);
         setPhase();
         setInt(selectStmt, cluster_id);
         // The phase marker follows the order used by every query method here: set before binding,
         // 3 just before execution, then get before reading.
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         c = getCluster();
      }
      catch (SQLException e) {
         if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "getClusterByID", e); 
         stmtType = 0;
         sqlError(e);
      }
      finally {
         closeResultSet();
    	 closeSelect();
      }
      Cluster traceResult = c;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "getClusterByID", traceResult);
      return traceResult;
   }

   /**
    * Get a Cluster object using the cluster name and then domain.
    * @param name String
    * @param domain String
    * @return Cluster
    * @throws GeneralException
    */
   public Cluster getClusterByName(String name, String domain) throws GeneralException {
      // insert calls this method to decide between update and insert. It returns null when no row
      // matches both the name and the domain.
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "getClusterByName", "name, domain");

      Cluster c = null;
      try {
         selectStmt = prepareStmt(SELECT_CLUSTER_BY_NAME_AND_DOMAIN);
         setPhase();
         setString(selectStmt, name);
         setString(selectStmt, domain);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         c = getCluster();
      }
      catch (SQLException e) {
         if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "getClusterByName", e); 
         stmtType = 0;
         sqlError(e);
      }
      finally {
         closeResultSet();
    	 closeSelect();
      }
      Cluster traceResult = c;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "getClusterByName", traceResult);
      return traceResult;
   }

   /**
    * Returns a cluster id for the supplied cluster name and domain name
    * @param name String
    * @param domain String
    * @return int
    * @throws GeneralException
    */
   public int getClusterID(String name, String domain) throws GeneralException {
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "getClusterID", "name, domain");

      // -1 is returned when no cluster matches the name and domain.
      int cluster_id = -1;
      try {
          selectStmt = prepareStmt(SELECT_CLUSTER_ID);
          setPhase();
          setString(selectStmt, name);
          setString(selectStmt, domain);
          stmtPhase = 3;
          resultSet = selectStmt.executeQuery();
          getPhase();
          if (nextResult()) {
             cluster_id = getInt(resultSet);
          }
       }
       catch (SQLException e) {
          if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "getClusterID", e); 
          stmtType = 0;
          sqlError(e);
       }
       finally {
          closeResultSet();
    	  closeSelect();
       }

      int traceResult = cluster_id;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "getClusterID", traceResult);
      return traceResult;
   }

   /**
    * Returns a linked list of NameList objects.
    * @param requestData GuiListReq
    * @return NameList
    * @throws GeneralException
    */
   public NameList selectNames(GuiListReq requestData) throws GeneralException {

      // Returns the head of a linked NameList in cluster name order, or null when there are no
      // rows. Clusters of type 52 are always left out.
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "selectNames", "requestData");

      NameList    head = null;
      NameList    prev = null;
      NameList  element = null;
      boolean      sfCL = false;

      // A listRequested of 20000 or more asks for the filtered list and is reduced by 20000 on the
      // caller's object. Example: 20005 turns on filtering and leaves listRequested at 5. A null
      // request is also filtered.
      if (requestData != null) {
          int listRequested = requestData.listRequested;
          if (listRequested >= 20000) {
              sfCL = true;
              requestData.listRequested = listRequested - 10000 - 10000;
          }
      } 
      else
    	  sfCL = true;
      
      try {
    	 if (!sfCL)     
             selectStmt = prepareStmt(SELECT_CLUSTER + " where cluster_type != 52 order by cluster_name");
         else 
        	 selectStmt = prepareStmt(SELECT_CLUSTER + " where cluster_type != 52 and cluster_id not in " +
        		"(select gr.group_id from t_res_agent a, t_group2res gr, t_res_cluster c where " +
        		"gr.group_id=c.cluster_id and gr.resource_id=a.computer_id and a.comm_type>0) "   + 
        		" order by cluster_name");
         
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         while( nextResult() ) {
             getPhase();       
             element = new NameList();
             element.nlClusterID     = getInt(resultSet);
             // nlID and nlClusterID both hold the cluster id, and nlID2 holds cluster_type, the
             // third selected column.
             element.nlID            = element.nlClusterID;
             element.nlName          = getString(resultSet);
             element.nlInfo          = 99;
             element.nlID2           = getInt(resultSet);
             element.nlClusterName   = element.nlName;
             element.nlClusterDomain = getString(resultSet);
             element.nlClusterUID    = getString(resultSet);

             // Type 22 clusters get the domain added to their displayed name. Example: name "db"
             // with domain "CORP" becomes "db-CORP", while nlClusterName stays "db".
             if (element.nlID2 == 22)
                element.nlName =  element.nlName + '-' + element.nlClusterDomain;
             
             // The first element becomes the head; each later one is linked from the previous
             // element, which keeps the query order.
             if (prev == null) 
                 head = element;  
             else
                 (prev).nlNext = element;           
             prev = element;               
         }  //while
      }
      catch (SQLException e) {
          if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "selectNames", e); 
          stmtType = 0;
          sqlError(e);
      }
      finally {
         closeResultSet();
    	 closeSelect();
      }
      NameList traceResult = head;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "selectNames", traceResult);
      return traceResult;
   }

   /**
    * Pre-preare the SELECT_CLUSTER_DETAILS_GC SQL statement.
    * @throws GeneralException
    */
   public void prepGetClusterDetailsGC() throws GeneralException {
      // Must be called before getClusterDetailsGC. The prepared statement stays in selectStmt,
      // because getClusterDetailsGC closes only the result set.
      selectStmt = prepareStmt(SELECT_CLUSTER_DETAILS_GC);
   }

   /**
    * Get cluster details for the supplied computer.
    * @param gc GComputer
    * @throws GeneralException
    */
   public void getClusterDetailsGC(GComputer gc) throws GeneralException {

      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "getClusterDetailsGC", "gc");

      try {
          // The phase and column index are reset by hand, to 1 before binding and again before
          // reading, so the statement can be reused for each computer.
          stmtPhase = 0;
          colIndex = 1;
          setInt(selectStmt, gc.gcComputerID);
          stmtPhase = 3;
          resultSet = selectStmt.executeQuery();
          stmtPhase = 1;
          colIndex = 1;

          String dn = new String();
          // When the computer has no cluster row, the gc fields keep their earlier values.
          if ( nextResult() ) {
             gc.gcClusterID = getInt(resultSet);
             gc.gcClusterName = getString(resultSet);
             dn = getString(resultSet);
             // The domain name is copied only when it is longer than one character; a null, empty
             // or single-character value leaves gcDomainName as it was.
             if ( dn != null && dn.length() > 1 )
                 gc.gcDomainName = dn;
          }   
      }
      catch (SQLException e) {
          if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "getClusterDetailsGC", e); 
          stmtType = 0;
          sqlError(e);
      }
      finally {
          closeResultSet();
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "getClusterDetailsGC");
   }

   /**
    * Fill in the cluster details for the agent that the supplied NameList represents.
    * @param nlComp NameList
    * @throws GeneralException
    */
   public void fillInClusterDetails(NameList nlComp) throws GeneralException {

      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "fillInClusterDetails", "nlComp");

      String sqltxt = SELECT_CLUSTER_DETAILS;

      try {
          selectStmt = prepareStmt(sqltxt);
          stmtPhase = 0;
          colIndex = 1;
          // nlID must be a computer id. The cluster name, domain, host name and os_type from the
          // first row overwrite the matching fields, and os_type goes into nlID2.
          setInt(selectStmt, nlComp.nlID);
          stmtPhase = 3;
          resultSet = selectStmt.executeQuery();
          stmtPhase = 1;
          colIndex = 1;
          if ( nextResult() ) {
             nlComp.nlClusterName = getString(resultSet);
             nlComp.nlClusterDomain = getString(resultSet);
             nlComp.nlHostName = getString(resultSet);
             nlComp.nlID2 = getShort(resultSet);
          }
      }
      catch (SQLException e) {
          if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "fillInClusterDetails", e); 
          stmtType = 0;
          sqlError(e);
      }
      finally {
          closeResultSet();
    	  closeSelect();
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "fillInClusterDetails");
   }

   /**
    * Cleanup a cluster that is no longer needed. I.e. empty, no members etc...
    * @param cluster_id int 
    * @return boolean
    * @throws GeneralException
    */
   public boolean cleanupCluster(int cluster_id) throws GeneralException {

      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "cleanupCluster", "cluster_id");
      // Returns true only when this cluster's row was deleted; a cluster that still has members
      // returns false.
      boolean                status = false;
      TStatComputer	       tstat = new TStatComputer(dbc);
      
	  NameList nodes = tstat.selectAgentsInCluster(cluster_id);

      // When no agents remain in the cluster, the filers attached to its shares of resource type
      // 99 are removed first. The member check below is made separately.
      if (nodes == null) { 
		  TResShare shareAccessor = new TResShare(dbc);
		  Share crgs = shareAccessor.getByCompAndResType(cluster_id, new int[]{99});
		  if(crgs != null){
			  FilerSaver filerSaver = new FilerSaver(dbc, cluster_id);
			  filerSaver.removeFilers(crgs, false);
		  }
      }
      NameList               members = tstat.getClusterMembers(cluster_id);
 
      if ( members == null ) {
          try {
             // The cluster is read before deleteByID so that its name and domain are still
             // available for the rollup call after the row is gone.
             Cluster c = getClusterByID(cluster_id) ;
             status = deleteByID(cluster_id);
             if (status)
                 RUProcessingInfoCluster.markClusterMissing(c.clusterName, c.domain_name);
                 
             TResAttr attrDeleter = new TResAttr(dbc);
             attrDeleter.deleteByID(cluster_id);
             
             // The global DELETE lock covers the removal of group links and the group, and the
             // finally block below releases it.
             LockManager.lock((short) 0, "GLOBAL", "DELETE", (byte) 2, true);

             TGroup2Res g2r_accessor = new TGroup2Res(dbc);

             g2r_accessor.deleteResources(cluster_id, (short) 99, true);
               
             TGroup accessor = new TGroup(dbc);
               
             String objectType = MessageLog.getMessageNoID("STS0812L");
             accessor.deleteByID(cluster_id, objectType);
             // Commits the work of this cleanup on the accessor built over the same connection.
             accessor.commit();
            
         }
         catch (GeneralException e) {
        	// Any GeneralException in this block is traced and replaced by one that carries the
        	// SRV0906E message with the cluster id.
        	if(TraceLogger.enableTrace) TraceLogger.exception(TResCluster.class.getName(), "cleanupCluster", e);
        	Object[] args = { new Integer(cluster_id) };
        	if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "cleanupCluster"); 
            throw new GeneralException( MessageLog.getMessage("SRV0906E", args));
                }
         finally 
            {
             LockManager.unLock((short) 0, "GLOBAL", "DELETE");
            } 
      } //if there are no members
      boolean traceResult = status;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "cleanupCluster", traceResult);
      return traceResult;
   }

   /**
    * Cleanup all clusters that are no longer needed. 
    * @return int
    * @throws GeneralException
    */
   public int cleanupClusters() throws GeneralException {

      // Returns how many clusters were removed. Example: three listed clusters, one of them empty,
      // give 1. An exception from cleanupCluster ends the loop.
      if (TraceLogger.enableTrace) TraceLogger.entry(TResCluster.class.getName(), "cleanupClusters", "");

      int    clustersRemoved = 0;
      // A null request gets the filtered list, so clusters linked to agents with comm_type above
      // 0, and clusters of type 52, are never visited.
      NameList           all = selectNames(null);
      NameList             n = all;
      
      while (n != null) {   
          if (cleanupCluster(n.nlID) ) 
              clustersRemoved++;    
          n = n.nlNext;
      }
      int traceResult = clustersRemoved;
      if (TraceLogger.enableTrace) TraceLogger.exit(TResCluster.class.getName(), "cleanupClusters", traceResult);
      return traceResult;
   }

   /**
    * If necessary, lock the cluster until we are finished with the data access.
    * 
    * @param cluster cluster name to aid in locking.
    */
   private boolean lockCluster(String cluster) {
	   // Returns the LockManager result. The callers in this class do not check it.
	   return LockManager.lock((short) 0, CLUSTER_LOCK, cluster, (byte) 1, true);
   }

   /**
    * If necessary, unlock the cluster once we are finished with the data access. 
    * 
    * @param cluster cluster name to aid in unlocking.
    */
   private void unlockCluster(String cluster) {
	   // A null key is skipped, so no unlock is attempted for it.
	   if (null != cluster)
	       LockManager.unLock((short) 0, CLUSTER_LOCK, cluster);
   } 
}
