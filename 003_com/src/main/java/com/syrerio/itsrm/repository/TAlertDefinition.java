package com.syrerio.itsrm.repository;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RegisteredClient;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

/* TAlertDefinition is used to store and retrieve Alert Definitions from the repository.
 * Associations in the t_res_attribute table cause these alerts to be applied to specified 
 * resource instances, resource groups, and/or cluster groups.  An alert can appear multiple 
 * times in the same query.
 */

public class TAlertDefinition extends RepositoryAccessor implements CreatorNameQueryable {

  /**
   * This empty array serves as the element type for toArray. Because it has length zero, a new
   * array of the right size is always allocated.
   */
  private static final AlertDefinition[] ARRAY_TYPE = {};

  public static final String ID_COLUMN_NAME = "alert_id";

  public boolean enableAlerting = true;
  // alert conditions still listed when alerting is disabled
  private int alertConditionsInDisabledLegacyUI[] = {336, 337, 338, 103, 104, 105, 120, 121, 122, 187, 181, 312, 107};


  // supports the queries and updates of the alert email table
  TAlertEmail emailAccessor;

  // local copy of caller's requests
  Boolean b_allCols = true;  // all columns or just the basic set
  Boolean b_enabledOnly = false;

  /**************************************************************************
 * Name: TAlertDefinition
 * Description: Creates a new TAlertDefinition.
 * Parms:
 *		dbc			descriptor for the SQL connection
 * Returns:     (nothing)
 ***************************************************************************/
  public TAlertDefinition(Connection dbc ) {
    super(dbc);
    if ( TraceLogger.enableTrace )  {
      TraceLogger.entry(TAlertDefinition.class.getName(),"TAlertDefinition", "dbc");
    }
    tableName = "t_alert_definition";
    emailAccessor = new TAlertEmail( dbc );
    if ( TraceLogger.enableTrace )  {
      TraceLogger.exit(TAlertDefinition.class.getName(),"TAlertDefinition");
    }
  }

  private static final String SELECT_CLAUSE = "select alert_id, creator, name, enabled, exported, exported_time, product_id, alert_type, " +
      "condition, threshold_type, threshold_value, threshold_value2, snmp_trap, tec_event, os_log, os_log_severity, syslog_facility, " +
      "email, notify_on_login, script_computer_id, script_name, dbms_type";


  /**************************************************************************
 * Name:	SELECT_BY_RESOURCE
 * Description: Part of a query performed by server-side actors to collect alerts associated
 * 		   with a specified resource or group.  The full query selects the columns
 * 		   from "t_alert_definition" describing each enabled alert associated with the
 * 		   specified resource, group, cluster group or all resources, unless the
 * 		   resource is explicitly excluded from that alert.
 ***************************************************************************/
  private static final String SELECT_BY_RESOURCE = " from t_alert_definition a, t_res_attribute r " +
      "where attribute_type = ? and exclude = '0' and attribute_id = alert_id and ((resource_type = ? and " +
      "resource_id = ?) or (resource_type = ? and resource_id = ?) or (resource_type = ? and resource_id = ?)" +
      " or resource_type = " + Short.toString((short) 13) + ")" +
      " and not exists" +
      " (select 1 from t_res_attribute where exclude = '1'" +
      " and (resource_type = ? and resource_id = ?)" +
      " and attribute_type = ? and attribute_id = r.attribute_id)" +
      " and enabled = '1'" +
      " order by alert_id";

  /**************************************************************************
 * Name:	SELECT_BY_GROUP
 * Description: Part of a query performed to collect the alerts associated
 * 		   with a specified group.  The full query selects the columns
 * 		   from "t_alert_definition" describing each alert associated with the specified
 * 		   group.
 ***************************************************************************/
  private static final String SELECT_BY_GROUP = " from t_alert_definition ad, " + "t_res_attribute attr " +
      "where attr.resource_id = ? and attr.resource_type in (0,77, 113, 133)" + " and attr.attribute_id = ad.alert_id";


  /**************************************************************************
 * Name:	     SELECT_BY_NAME1|SELECT_BY_NAME2
 * Description: Parts of a query performed to get details of various alerts by creator and name
 ***************************************************************************/
  private static final String SELECT_BY_NAME1 = " from t_alert_definition ad where ad.creator = ? and ad.name in ( ";
  private static final String SELECT_BY_NAME2 = " )";


  /**************************************************************************
 * Name:	     SELECT_THRESHOLD_BY_ID
 * Description:  Query performed to get the threshold value of the specified alert
 ***************************************************************************/
  private static final String SELECT_THRESHOLD_BY_ID =
      "select threshold_value from t_alert_definition where alert_id = ?";


  /**************************************************************************
   * Name:	     COLUMNS
   * Description: Columns required when creating a new alert row
   ***************************************************************************/
  private static final String COLUMNS =
      "enabled, exported, product_id, alert_type, " +
          "condition, threshold_type, threshold_value, threshold_value2, " +
          "snmp_trap, tec_event, os_log, os_log_severity, syslog_facility, " +
          "email, notify_on_login, script_computer_id, script_name, dbms_type, use_default_notifications";

  /**************************************************************************
   * Name:	     COLUMNS_WITH_EXPORTED_TIME
   * Description: Columns required when creating a new alert row and it's exported time
   ***************************************************************************/
  private static final String COLUMNS_WITH_EXPORTED_TIME =
      "enabled, exported, exported_time, product_id, alert_type, " +
          "condition, threshold_type, threshold_value, threshold_value2, " +
          "snmp_trap, tec_event, os_log, os_log_severity, syslog_facility, " +
          "email, notify_on_login, script_computer_id, script_name, dbms_type, use_default_notifications";


  /**************************************************************************
 * Name:	     prepSelectByID
 * Description: prepSelectByID builds a prepared PreparedStatement object to select the row
 *                  in the table for a given alert ID.
 * Parms:       allcols - short or long list
 *              enabledOnly - true if alert must be enabled
 * Returns: 	void
 * Throws:		Exceptions generated by the methods invoked.
 ***************************************************************************/

  public void prepSelectByID( boolean allcols, boolean enabledOnly )
      throws GeneralException {
    if(TraceLogger.enableTrace)  {
      TraceLogger.entry(TAlertDefinition.class.getName(),"prepSelectByID", "allCols, enabledOnly");
    }
    b_allCols = allcols;
    b_enabledOnly = enabledOnly;
    StringBuffer buf = new StringBuffer( 240 );
    buf.append(SELECT_CLAUSE);
    if ( allcols )  //all columns
      buf.append(", description, last_modified");
    buf.append( " from t_alert_definition where alert_id = ?" );
    if ( enabledOnly )
      buf.append( " and enabled = '1'" );

    //prepare the email accessor too
    emailAccessor.prepSelectByID();
    // prep the select statement
    selectStmt = prepareStmt( buf.toString() );
    if(TraceLogger.enableTrace)  {
      TraceLogger.exit(TAlertDefinition.class.getName(), "prepSelectByID");
    }
  }

  /**************************************************************************
   * Name:	     getByID
   * Description: Given an alert ID, this getByID method selects from the
   * 		  t_alert_definition table the row with the corresponding ID.
   * 		  It then fetches that row, creates the AlertDefinition object,
   * 		  closes the cursor on the SQL query, and returns the AlertDefinition object.
   * Parms:alertID - ID of the Alert Definition to find
   * Returns: 	AlertDefinition object
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/
  public AlertDefinition getByID( int alertID) throws GeneralException
  {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(), "getByID", "alertID");
    }
    //find prepared statement
    if ( selectStmt == null )
      this.prepSelectByID(b_allCols,b_enabledOnly);
    AlertDefinition alert = this.getByID(null,alertID);
    closeSelect();
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(), "getByID", alert);
    }
    return alert;
  }


  /**************************************************************************
 * Name:	     getByID
 * Description: Given an alert header, this getByID method selects from the t_alert_definition table
 * 		  the row with the header's ID.  It then fetches that row,
 * 		  creates the AlertDefinition object, closes the cursor on the SQL
 * 		  query, and stores the AlertDefinition object in the header.
 * Parms:       AlertHeader object for recording basic info
 * Returns: 	void
 * Throws:		Exceptions generated by the methods invoked.
 ***************************************************************************/
  public void getByID( AlertHeader header ) throws GeneralException {
    if ( TraceLogger.enableTrace )
      TraceLogger.entry(TAlertDefinition.class.getName(),"getByID", "header");
    // The header path always rebuilds the statement with all columns, because fetch reads
    // description and last_modified into the header. It also overwrites the b_allCols and
    // b_enabledOnly settings that later calls will use.
    this.prepSelectByID(true,false);  // must have all the columns
    header.alert = this.getByID(header,header.ID);
    closeSelect();
    if ( TraceLogger.enableTrace )
      TraceLogger.exit(TAlertDefinition.class.getName(), "getByID");
  }

  /**************************************************************************
 * Name:	     getByID
 * Description: Given an alert ID, this getByID method executes the prepared select
 * 		  statement and fetches the first row into an AlertDefinition object,
 * 		  along with its email definition.
 * Parms:       header - AlertHeader object for recording basic info
 * 				alertID - ID of the Alert Definition to find
 * Returns: 	AlertDefinition object
 * Throws:		Exceptions generated by the methods invoked.
 ***************************************************************************/
  private AlertDefinition getByID( AlertHeader header, int alertID )
      throws GeneralException {
    if ( TraceLogger.enableTrace )
      TraceLogger.entry(TAlertDefinition.class.getName(),
          "getByID", "header, alertID");
    AlertDefinition alert = null;
    try   {
      // execute the select
      stmtPhase = 0;  // call PreparedStatement.setXxx methods
      colIndex  = 1;
      setInt( selectStmt, alertID );
      // now process the results
      stmtPhase = 3;  // call PreparedStatement.executeQuery method
      resultSet = selectStmt.executeQuery();
      if( resultSet.next() )
        alert = this.fetch(header);
      resultSet.close();
      // Make sure we always get the emails.
      if( alert != null )
        emailAccessor.getAlertEmail(alert);
    }
    catch (SQLException e)  {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"getByID", e);
      // stmtType is reset before sqlError, which reports and converts the SQL failure. A
      // GeneralException instead cleans up both this accessor and the email accessor, then is
      // rethrown.
      stmtType  = 0;
      sqlError(e);
    }
    catch (GeneralException e)  {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"getByID", e);
      cleanup();
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(TAlertDefinition.class.getName(),"getByID");
      throw e;
    }
    if ( TraceLogger.enableTrace )
      TraceLogger.exit(TAlertDefinition.class.getName(),"getByID", alert);
    return alert;
  }


  /**************************************************************************
   * Name:	     prepSelectByCondition
   * Description: prepSelectByCondition builds a prepared PreparedStatement object to select the row
   *                  in the table for a given alert condition.
   * Parms:       allCols - whether all columns are requested
   *              enabledOnly - whether enabled alerts only are requested
   * Returns: 	void
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/
  public void prepSelectByCondition( boolean allCols, boolean enabledOnly)
      throws GeneralException {
    if(TraceLogger.enableTrace)  {
      TraceLogger.entry(TAlertDefinition.class.getName(),"prepSelectByCondition", "allCols, enabledOnly");
    }
    // build prep stmt
    StringBuffer buf  = new StringBuffer( 240 );
    buf.append(SELECT_CLAUSE);
    if ( allCols )
      buf.append(", description, last_modified");
    buf.append( " from t_alert_definition where condition = ?" );
    if ( enabledOnly )
      buf.append( " and enabled = '1'" );
    emailAccessor.prepSelectByID();
    // prep the select statement
    selectStmt = prepareStmt( buf.toString() );
    if(TraceLogger.enableTrace)  {
      TraceLogger.exit(TAlertDefinition.class.getName(), "prepSelectByCondition");
    }
  }

  /** **************************************************************************
   * Name:	     getByCondition
   * Description: Given an alert condition id, this getByCondition method
   *              selects from the t_alert_definition table the row with the
   *              corresponding condition.
   * 		  It then fetches that row, creates the AlertDefinition object,
   * 		  closes the cursor on the SQL query, and returns the AlertDefinition object.
   * Parms:  alertCond - alert condition
   * Returns: 	AlertDefinition object
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/
  public AlertDefinition getByCondition(int alertCond ) throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"getByCondition", "alertCond");
    }
    // This call binds alertCond as the single parameter of whatever statement is currently
    // prepared. It only behaves as a condition lookup after prepSelectByCondition has been called.
    // Unlike the other paths, emails are still fetched for any row that is found.
    AlertDefinition alert = this.getByID(null,alertCond);
    closeSelect();
    if ( TraceLogger.enableTrace )
      TraceLogger.exit(TAlertDefinition.class.getName(),"getByCondition", alert);
    return alert;
  }


  /** ***************************************************************************
   * Name:	     prepSelectByTypeAndCondition
   * Description: prepSelectByTypeAndCondition builds a prepared PreparedStatement object to select the row
   *                  in the table for a given alert type and condition.
   * Parms:       enabledOnly - whether enabled alerts only are requested
   * Returns: 	void
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/
  public void prepSelectByTypeAndCondition( boolean enabledOnly)
      throws GeneralException {
    if(TraceLogger.enableTrace)  {
      TraceLogger.entry(TAlertDefinition.class.getName(),"prepSelectByTypeAndCondition", Boolean.toString(enabledOnly));
    }
    // build prep stmt
    StringBuffer buf  = new StringBuffer( 240 );
    buf.append(SELECT_CLAUSE);
    buf.append( " from t_alert_definition where alert_type = ? and condition = ?" );

    if ( enabledOnly )
      buf.append( " and enabled = '1'" );
    emailAccessor.prepSelectByID();
    // prep the select statement
    selectStmt = prepareStmt( buf.toString() );
    if(TraceLogger.enableTrace)  {
      TraceLogger.exit(TAlertDefinition.class.getName(), "prepSelectByTypeAndCondition");
    }
  }

  /** **************************************************************************
   * Name:	     getByTypeAndCondition
   * Description: Given an alert type and alert condition id, this getByTypeAndCondition method
   *              selects from the t_alert_definition table the row with the corresponding type and condition.
   * 		  It then fetches that row, creates the AlertDefinition object,
   * 		  and returns the AlertDefinition object.

   * Parms:       alertType
   *              alertCondition
   * Returns: 	AlertDefinition object
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/
  public AlertDefinition getByTypeAndCondition(int alertType, int alertCondition) throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(), "getByTypeAndCondition",
          Integer.toString(alertType) + ", " +Integer.toString(alertCondition) );
    }
    AlertDefinition alert = null;
    try   {
      // execute the select
      stmtPhase = 0;  // call PreparedStatement.setXxx methods
      colIndex  = 1;
      // The binding order must match "alert_type = ? and condition = ?" in
      // prepSelectByTypeAndCondition.
      setInt( selectStmt, alertType);
      setInt (selectStmt, alertCondition);
      // now process the results
      stmtPhase = 3;  // call PreparedStatement.executeQuery method
      resultSet = selectStmt.executeQuery();
      if( resultSet.next() ) {
        // The statement from prepSelectByTypeAndCondition never has the description column, so
        // fetch must be called without a header.
        alert = this.fetch(null);
      }
      resultSet.close();

      // get the emails when the alert has email notification
      if( alert != null && alert.aldEmail)
        emailAccessor.getAlertEmail(alert);
    }
    catch (SQLException e)  {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"getByID", e);
      stmtType  = 0;
      sqlError(e);
    }
    catch (GeneralException e)  {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"getByTypeAndCondition", e);
      cleanup();
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(TAlertDefinition.class.getName(),"getByID");
      throw e;
    }
    if ( TraceLogger.enableTrace )
      TraceLogger.exit(TAlertDefinition.class.getName(),"getByTypeAndCondition", alert);
    return alert;
  }




  /**************************************************************************
   * Name:	     fetch
   * Description: fetch is called to form an AlertDefinition object from the
   *		current row of the result set.  The first column in the result set
   * 		  is the alert ID.
   * Returns: 	AlertDefinition object
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/

  private AlertDefinition fetch(AlertHeader header) throws SQLException {
    if(TraceLogger.enableTrace)  {
      TraceLogger.entry(TAlertDefinition.class.getName(),"fetch", "header");
    }
    AlertDefinition alert = new AlertDefinition();
    stmtPhase = 1;  // call PreparedStatement.getXxx methods
    colIndex  = 1;
    alert.aldAlertID = getInt(resultSet);
    alert.aldCreator = getString(resultSet);
    alert.setAldName(getString(resultSet));
    alert.aldEnabled = getBoolean(resultSet);
    alert.aldExported = getBoolean(resultSet);
    alert.aldExportedTime = getTimestamp(resultSet);
    alert.aldProductID = getShort(resultSet);
    alert.aldType = getShort(resultSet);
    alert.aldCondition = getShort(resultSet);
    // convert ASCII digit to its numeric value
    alert.aldThresholdType = (byte) (getString(resultSet).charAt(0) - 0x30);
    alert.aldThresholdValue = getDouble(resultSet);
    alert.aldThresholdValue2 = getDouble(resultSet);
    alert.aldSnmpTrap = getBoolean(resultSet);
    alert.aldTecEvent = getBoolean(resultSet);
    alert.aldOsLog = getBoolean(resultSet);
    alert.aldOsLogSeverity = getByte(resultSet);
    alert.aldSyslogFacility = getByte(resultSet);
    alert.aldEmail = getBoolean(resultSet);
    alert.aldNotifyOnLogin = getString(resultSet);
    alert.aldScriptComputerID = getInt(resultSet);
    alert.aldScriptName = getString(resultSet);
    alert.aldDbmsType = getByte(resultSet);

    // Only SELECTs built with the description and last_modified columns, such as prepSelectByID
    // with allcols, may be fetched with a header. Without those columns the two extra reads would
    // run past the end of the row.
    if(header != null)  {
      header.setDescription(getString(resultSet));
      header.lastModified = getLong(resultSet);
      header.creator      = alert.aldCreator;
      header.setName(alert.getTrueAldName());
      header.enabled      = alert.aldEnabled;
      header.exported     = alert.aldExported;
    }
    if(TraceLogger.enableTrace)  {
      TraceLogger.exit(TAlertDefinition.class.getName(),"fetch", alert);
    }
    return alert;
  } //end fetch

  /** **************************************************************************
 * Name:	     getByResource
 * Description: This getByResource method creates an ArrayList object to store row
 * 		  objects and then repeatedly calls the fetch method to create the
 * 		  elements in the ArrayList.  It closes the SQL query cursor; converts
 * 		  the ArrayList object into an array object; and returns the array
 * 		  of AlertDefinition objects.
 * Parms: 		resourceType, resourceID, groupType, groupID, clusterGroupType, clusterGroupID, alertType
 * Returns: 	AlertDefinition[]
 * Throws:		Exceptions generated by the methods invoked.
 ***************************************************************************/
  public AlertDefinition[] getByResource( short resourceType, int resourceID,
                                          short groupType, int groupID, short clusterGroupType, int clusterGroupID, short alertType ) throws GeneralException {
    if(TraceLogger.enableTrace)  {
      TraceLogger.entry(TAlertDefinition.class.getName(),"getByResource", "resourceType, resourceID, groupType, groupID, clusterGroupType, clusterGroupID, alertType");
    }
    // create array list to hold found objects
    ArrayList<AlertDefinition> alertArray = new ArrayList<AlertDefinition>();
    AlertDefinition[] alerts = null;
    // prepare email table too
    emailAccessor.prepSelectByID();
    /** the SELECT_BY_RESOURCE clause is generated when this class is loaded **/
    StringBuffer buf = new StringBuffer(240);
    // The column list repeats SELECT_CLAUSE and adds description. fetch(null) stops at dbms_type,
    // so the extra column is never read.
    buf.append("select alert_id, creator, name, enabled, exported, exported_time, product_id, alert_type, " +
        "condition, threshold_type, threshold_value, threshold_value2, snmp_trap, tec_event, os_log, os_log_severity, syslog_facility, " +
        "email, notify_on_login, script_computer_id, script_name, dbms_type, description ");
    buf.append(SELECT_BY_RESOURCE);
    selectStmt = prepareStmt( buf.toString() );
    try     {
      // execute the select
      stmtPhase = 0;  // call PreparedStatement.setXxx methods
      colIndex  = 1;
      // Placeholder order must follow SELECT_BY_RESOURCE exactly: the alert type, then three
      // type/ID pairs (resource, group, cluster group), then the resource pair and alert type
      // again for the exclusion subquery. That makes ten bindings in all.
      setShort( selectStmt, alertType);
      setShort( selectStmt, resourceType );
      setInt( selectStmt, resourceID );
      setShort( selectStmt, groupType );
      setInt( selectStmt, groupID );
      setShort( selectStmt, clusterGroupType );
      setInt( selectStmt, clusterGroupID );
      setShort( selectStmt, resourceType );
      setInt( selectStmt, resourceID );
      setShort( selectStmt, alertType);
      // now process the results
      stmtPhase = 3;  // call PreparedStatement.executeQuery method
      resultSet = selectStmt.executeQuery();
      int lastAlertID = -1;
      // Rows come back ordered by alert_id, so an alert matched through several associations
      // arrives as adjacent rows; comparing only with the previous ID is enough to drop the
      // repeats. -1 is the starting value, so it can never match a fetched ID.
      while( resultSet.next() )    {
        AlertDefinition alert = this.fetch(null);
        // join can generate duplicates for same alert on multiple groups
        if ( alert.aldAlertID == lastAlertID )
          continue;
        // get the emails when the alert has email notification
        if( alert.aldEmail)
          emailAccessor.getAlertEmail(alert);
        alertArray.add(alert);
        lastAlertID = alert.aldAlertID;
      } // while
      closeSelect();
    } // try
    catch (SQLException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"getByResource", e);
      stmtType  = 0;
      sqlError(e);
    }
    catch (GeneralException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"getByResource", e);
      cleanup();
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(TAlertDefinition.class.getName(),"getByResource");
      throw e;
    }
    // When nothing matches, the method returns null rather than an empty array, so callers must
    // check for null.
    if(!alertArray.isEmpty()) {
      alerts = alertArray.toArray(ARRAY_TYPE);
    }
    if ( TraceLogger.enableTrace )
      TraceLogger.exit(TAlertDefinition.class.getName(),"getByResource", alerts);
    return    alerts;
  }
  /** ***************************************************************************
   * Name:	     selectByName
   * Description: This selectByName method selects from the t_alert_definition
   * 		  table the alerts of the given creator having one of the given names.
   * Parms: 	userId - creator of the alerts
   * 				names - names of the alerts
   * Returns: 	ArrayList<String> of the names found
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/
  public ArrayList<String> selectByName(String userId, ArrayList<String> names) throws GeneralException
  {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"SelectByName", "userId,name");
    }
    ArrayList<String> found = new ArrayList<String>();
    try     {
      String sql1 = SELECT_CLAUSE;
      sql1 = sql1.concat(SELECT_BY_NAME1);
      // This builds one "?" per name, separated by commas, to fill the IN list. For example, three
      // names give "in ( ? , ? , ? )". An empty list gives "in (  )", which the database rejects.
      for(int i = 0;i<= names.size() -1 ;i++){
        if (i != 0){
          sql1 = sql1.concat(",");
        }

        sql1 = sql1.concat(" ? ");
      }
      sql1 = sql1.concat(SELECT_BY_NAME2);
      selectStmt = prepareStmt( sql1 );
      stmtPhase = 0;  // call PreparedStatement.setXxx methods
      colIndex  = 1;
      // The creator is bound first because its placeholder comes before the IN list. The names
      // follow in list order.
      setString(selectStmt, userId);


      for (String name : names){
        setString(selectStmt, name);
      }
      // then process the results
      stmtPhase = 3;  // call PreparedStatement.executeQuery method
      resultSet = selectStmt.executeQuery();
      while (resultSet.next())
      {
        // Only the name column is collected. Because the names are matched against the IN list,
        // only names that already exist for this creator come back.
        found.add(resultSet.getString("name"));
      }
      closeSelect();
    }
    catch (SQLException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"SelectByName", e);
      stmtType  = 0;
      sqlError(e);
    }
    catch (GeneralException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"SelectByName", e);
      cleanup();
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(TAlertDefinition.class.getName(),"SelectByName");
      throw e;
    }
    return found;
  }
  /** ***************************************************************************
   * Name:	     selectIDsByName
   * Description: This selectIDsByName method selects from the t_alert_definition
   * 		  table the alerts of the given creator having one of the given names.
   * Parms: 	userId - creator of the alerts
   * 				names - names of the alerts
   * Returns: 	ArrayList<String> of the alert IDs found
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/
  /**
   * Selects the IDs of the alerts of any creator that have one of the given names and the given
   * client alert kind (0 server alert, 3 devops alert).
   */
  public ArrayList<Integer> selectByNames(ArrayList<String> names, short isClientAlert) throws GeneralException
  {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"selectByNames", "names, isClientAlert");
    }
    ArrayList<Integer> found = new ArrayList<Integer>();
    if (names.isEmpty()) {
      return found;
    }
    try     {
      StringBuffer sql = new StringBuffer("select alert_id from t_alert_definition where is_client_alert = ? and name in (");
      for (int i = 0; i < names.size(); i++) {
        sql.append(i == 0 ? "?" : ", ?");
      }
      sql.append(")");
      selectStmt = prepareStmt(sql.toString());
      stmtPhase = 0;  // call PreparedStatement.setXxx methods
      colIndex  = 1;
      setShort(selectStmt, isClientAlert);
      for (String name : names){
        setString(selectStmt, name);
      }
      stmtPhase = 3;  // call PreparedStatement.executeQuery method
      resultSet = selectStmt.executeQuery();
      while (resultSet.next())
      {
        found.add(Integer.valueOf(resultSet.getInt(1)));
      }
      closeSelect();
    }
    catch (SQLException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"selectByNames", e);
      stmtType  = 0;
      sqlError(e);
    }
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"selectByNames", found);
    }
    return found;
  }

  public ArrayList<String> selectIDsByName(String userId, ArrayList<String> names) throws GeneralException
  {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"SelectIDsByName", "userId,name");
    }
    ArrayList<String> found = new ArrayList<String>();
    try     {
      String sql1 = SELECT_CLAUSE;
      sql1 = sql1.concat(SELECT_BY_NAME1);
      for(int i = 0;i<= names.size() -1 ;i++){
        if (i != 0){
          sql1 = sql1.concat(",");
        }

        sql1 = sql1.concat(" ? ");
      }
      sql1 = sql1.concat(SELECT_BY_NAME2);
      selectStmt = prepareStmt( sql1 );
      stmtPhase = 0;  // call PreparedStatement.setXxx methods
      colIndex  = 1;
      setString(selectStmt, userId);


      for (String name : names){
        setString(selectStmt, name);
      }
      // then process the results
      stmtPhase = 3;  // call PreparedStatement.executeQuery method
      resultSet = selectStmt.executeQuery();
      while (resultSet.next())
      {
        // IDs are returned as decimal strings, for example alert 42 is returned as "42".
        found.add(Integer.toString(resultSet.getInt("alert_id")));
      }
      closeSelect();
    }
    catch (SQLException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"SelectIDsByName", e);
      stmtType  = 0;
      sqlError(e);
    }
    catch (GeneralException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"SelectIDsByName", e);
      cleanup();
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(TAlertDefinition.class.getName(),"SelectIDsByName");
      throw e;
    }
    return found;
  }


  /** **************************************************************************
 * Name:	     selectByGroup
 * Description: This selectByGroup method creates a cursor to select the alert
 * 		  definitions associated with the specified group (resource, collection,
 * 		  integration).  It creates an AlertDefinition object for each row,
 * 		  skipping consecutive duplicates; converts the ArrayList object into an
 * 		  array of AlertDefinition objects; and returns the array.
 * Parms: 		groupID - id of the resource group owning the alert
 * Returns: 	AlertDefinition[]
 * Throws:		Exceptions generated by the methods invoked.
 ***************************************************************************/
  public AlertDefinition[] selectByGroup( int groupID ) throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"getByGroup", "groupID=" + groupID);
    }
    // create array list to hold found objects
    ArrayList<AlertDefinition> alertArray = new ArrayList<AlertDefinition>();
    AlertDefinition[] alerts = null;
    try     {
      String sql1 = SELECT_CLAUSE;

      sql1 = sql1.concat(SELECT_BY_GROUP);
      selectStmt = prepareStmt( sql1 );
      stmtPhase = 0;  // call PreparedStatement.setXxx methods
      colIndex  = 1;
      setInt(selectStmt, groupID);

      // then process the results
      stmtPhase = 3;  // call PreparedStatement.executeQuery method
      resultSet = selectStmt.executeQuery();
      int lastAlertID = -1;
      while( resultSet.next() )    {
        AlertDefinition alert = this.fetch(null);
        // join can generate duplicates for same alert
        if ( alert.aldAlertID == lastAlertID )
          continue;
        alertArray.add(alert);
        lastAlertID = alert.aldAlertID;
      } // while
      closeSelect();
    } // try
    catch (SQLException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"selectByName", e);
      stmtType  = 0;
      sqlError(e);
    }
    catch (GeneralException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"selectByName", e);
      cleanup();
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(TAlertDefinition.class.getName(),"selectByName");
      throw e;
    }
    // As in getByResource, an empty result gives null rather than an empty array.
    if(!alertArray.isEmpty()) {
      alerts = alertArray.toArray(ARRAY_TYPE);
    }
    if ( TraceLogger.enableTrace )
      TraceLogger.exit(TAlertDefinition.class.getName(),"getByGroup", alerts);
    return    alerts;
  }

  /** **************************************************************************
 * Name:	     insert
 * Description: This insert method creates an
 * 		  EditableObjectProxy object, which is called to initialize
 * 		  an insert statement and then to execute the statement.
 * 		  In between, the setXxx method is called for each field of the row.
 * 		  The email definition, if present, is inserted first.
 * Parms: 		header - header object describing alert
 * 				alert - AlertDefinition object to store
 * Throws:		Exceptions generated by the methods invoked.
 * Returns:     void
 ***************************************************************************/
  public void insert( CreateHeader header, AlertDefinition alert )
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"insert", "header, alert");
    }
    String objectType;
    if ( header instanceof ScheduleHeader )
      objectType = ResourceAttribute.getObjectTypeName(
          ((ScheduleHeader) header).jobType);
    else
      objectType = MessageLog.getMessageNoID("STS0109L");  // Alerts
    // make sure header and alert objects consistent
    alert.aldAlertID  = header.ID;
    alert.aldEnabled  = header.enabled;
    alert.aldExported = header.exported;
    // insert the email def if present
    if( alert.aldEmailDef != null ) {
      alert.aldEmailDef.aleAlertID = header.ID;
      emailAccessor.insert(alert.aldEmailDef);
    }
    // use proxy to do inherited work
    EditableObjectProxy proxy =
        new EditableObjectProxy(this,header,objectType);

    // Tag the time if we're exporting.
    if( header.exportedTime != 0 ) {
      proxy.initInsert(COLUMNS_WITH_EXPORTED_TIME);
    }
    else {
      proxy.initInsert(COLUMNS);
    }
    try     {
      setBoolean(insertStmt,alert.aldEnabled);
      setBoolean(insertStmt,alert.aldExported);
      // Tag the time if we're exporting.
      if( header.exportedTime != 0 ) {
        alert.aldExportedTime = header.exportedTime;
        setTimestamp( insertStmt,alert.aldExportedTime);
        if( TraceLogger.enableAudit)
          TraceLogger.auditMessage(TAlertDefinition.class.getName(),"insert",
              "Enabled exporting alert " + header.getName());
      } //end if header.exportedTime
      setShort(insertStmt,alert.aldProductID);
      setShort(insertStmt,alert.aldType);
      setShort(insertStmt,alert.aldCondition);
      // This reverses the conversion in fetch, so a threshold type of 2 is stored as "2". Only
      // values 0 to 9 survive the round trip as a single digit.
      setString(insertStmt, Character.toString((char)(alert.aldThresholdType + 0x30)));
      setDouble(insertStmt,alert.aldThresholdValue);
      setDouble(insertStmt,alert.aldThresholdValue2);
      setBoolean(insertStmt,alert.aldSnmpTrap);
      setBoolean(insertStmt,alert.aldTecEvent);
      setBoolean(insertStmt,alert.aldOsLog);
      setByte(insertStmt,alert.aldOsLogSeverity);
      setByte(insertStmt,alert.aldSyslogFacility);
      setBoolean(insertStmt,alert.aldEmail);
      setString(insertStmt,alert.aldNotifyOnLogin);
      setInt(insertStmt,alert.aldScriptComputerID);
      setString(insertStmt,alert.aldScriptName);
      setByte(insertStmt,alert.aldDbmsType);
      // use_default_notifications is the last column in both column lists, so it must remain the
      // last value bound.
      setBoolean(insertStmt,alert.aldUseDefaultNotification);
    }
    catch (SQLException e)
    {
      if(TraceLogger.enableTrace) {
        TraceLogger.exception(TAlertDefinition.class.getName(),"insert", e);
      }
      sqlError(e);
    }
    // call method to execute statement
    proxy.finishInsert();
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"insert");
    }
  }   // end insert

  /** **************************************************************************
 * Name:	     deleteByID
 * Description: This deleteByID method creates an
 * 		  EditableObjectProxy object, which is called to delete the row from
 * 		  the table.  The child records in t_alert_email are also deleted.
 * Parms: 		alertID - ID of the alert to be deleted
 * Throws:		Exceptions generated by the methods invoked.
 * Returns:     void
 ***************************************************************************/
  public void deleteByID( int alertID) throws GeneralException   {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"deleteByID", "alertID");
    }
    // make certain child rows go first
    String objectType = MessageLog.getMessageNoID("STS0109L");
    emailAccessor.deleteByID(alertID,objectType);
    // now have proxy delete this row
    EditableObjectProxy proxy =
        new EditableObjectProxy(this,null,objectType);
    proxy.deleteByID(alertID,"alert_id");
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"deleteByID");
    }
  }   // end delete

  /** **************************************************************************
 * Name: closeSelect() throws GeneralSQLException
 * Description: Closes select cursor on email table, as well.
 * Returns: none
 ***************************************************************************/
  @Override
  public void closeSelect()    throws GeneralSQLException {
    if ( TraceLogger.enableTrace )  {
      TraceLogger.entry(TAlertDefinition.class.getName(),"closeSelect","");
    }
    // The finally block makes sure the email cursor is closed even when closing this cursor
    // throws.
    try   { super.closeSelect(); }
    finally { emailAccessor.closeSelect(); }
    if ( TraceLogger.enableTrace )  {
      TraceLogger.exit(TAlertDefinition.class.getName(),"closeSelect");
    }
  }

  /** **************************************************************************
 * Name:		cleanup()
 * Description: Invokes method in parent class, then cleans up the associated
 * 			TAlertEmail object.
 * Returns:		void
 ***************************************************************************/
  @Override
  public void cleanup() {
    if ( TraceLogger.enableTrace )  {
      TraceLogger.entry(TAlertDefinition.class.getName(),"cleanup","");
    }
    super.cleanup();
    emailAccessor.cleanup();
    if ( TraceLogger.enableTrace )  {
      TraceLogger.exit(TAlertDefinition.class.getName(),"cleanup");
    }
  }



  /** **************************************************************************
 * Name:        selectNames
 * Description: selectNames selects ID, requested columns, enabled status and
 * 				creator name (if not building list for select) from the table
 * 				based on objectType(=alert), and alert type.
 * Parms:       requestData - requested list
 * Returns: 	NameList object
 * Throws:		Exceptions generated by the methods invoked.
 ***************************************************************************/
  public NameList selectNames(GuiListReq requestData)
      throws GeneralException
  {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"selectNames", "requestData");
    }
    CreatorNameListProxy proxy =
        new CreatorNameListProxy(this,requestData);
    NameList names = proxy.select();
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"selectNames", names);
    }
    return names;
  }   // end selectNames

  /** ****************************************************************************
 * Name: 		getIDColumnName
 * Description:		returns the name of the column that holds the ID of the object
 * 				type(ie resource,report etc).
 * Parms:  		none
 * Returns: 	the name of the column holding objectID.
 ***************************************************************************************/

  public String getIDColumnName(){
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"getIDColumnName", "");
    }
    String buffer = ID_COLUMN_NAME;  // alert_id
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"getIDColumnName",buffer);
    }
    return buffer;
  }

  /** **************************************************************************
 * Name: 		appendWhereClause
 * Description: 	Appends the WHERE clause of the query to buf.
 * Returns:	void
 ***************************************************************************/
  public void appendWhereClause(GuiListReq requestData, StringBuffer buf) {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"appendWhereClause","requestData, buf");
    }

    boolean is_reg_client = false;
    // This check uses its own connection, separate from the one the accessor was built with. It
    // only asks whether at least one registered client row exists. Any failure is logged and
    // treated as "no registered client".
    DBConnection connection = ServiceUtils.getConnection();
    RegisteredClient.RegisteredClientCursor cursor = null;
    try {
      cursor = RegisteredClient.getCursor(connection, null, null);

      if (cursor.next()) {
        is_reg_client = true;
      }
      connection.commit();
    } catch (Exception e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(TAlertDefinition.class.getName(), "appendWhereClause", e);
      }
    } finally {
      if (cursor != null) {
        try {
          cursor.close();
        } catch (Exception e) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(TAlertDefinition.class.getName(), "appendWhereClause", e);
          }
        }
      }
    }
    if (connection != null) {
      try {
        connection.close();
      } catch (Exception e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(TAlertDefinition.class.getName(), "appendWhereClause", e);
        }
      }
    }
    if (is_reg_client) {

      // With a registered client, check t_res_config_data for client alert visibility
      
      buf.append(" LEFT OUTER JOIN t_res_config_data AS cfg");
      buf.append(" ON cfg.attribute = 'APIAlert.Visibility'");
      buf.append(" WHERE alert_type = ");
      buf.append(Short.toString(requestData.resourceType));
      buf.append(" AND (is_client_alert = 0 OR LOWER(cfg.value) LIKE 'true')");
    } else {
      buf.append(" WHERE alert_type = ");
      buf.append(Short.toString(requestData.resourceType));
      buf.append(" AND is_client_alert = 0");
      
      // When alerting is disabled, only the legacy conditions in alertConditionsInDisabledLegacyUI
      // are listed. This filter applies only when there is no registered client.
      if(!enableAlerting) {
        String availAlerts = Arrays.toString(alertConditionsInDisabledLegacyUI);
        // Arrays.toString gives "[336, 337, ...]". Removing the first and last characters leaves
        // the comma-separated list that the IN clause needs.
        availAlerts = availAlerts.substring(1, availAlerts.length()-1);
        buf.append(" AND condition in ("+availAlerts+") ");
      }    	
    }
    
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"appendWhereClause");
    }
  }

  /** **************************************************************************
 * Name: 		addQualifiers
 * Description: 	allows specific object types to add objectID2 of the NameList table
 * 				before appending the row off to the list being paged back to the GUI.
 ***************************************************************************/

  public void addQualifiers(GuiListReq requestData, NameList element){
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"addQualifiers","requestData, element");
    }
    // The alert type is stored as the second ID of each list entry, matching the alert_type filter
    // in appendWhereClause.
    element.nlID2 = requestData.resourceType;
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"addQualifiers");
    }
  }
  /** ***************************************************************************
   * Name:	     getByResource
   * Description: This getByResource method creates an ArrayList object to store row
   * 		  objects and then repeatedly calls the fetch method to create the
   * 		  elements in the ArrayList.  It closes the SQL query cursor; converts
   * 		  the ArrayList object into an array object; and returns the array
   * 		  of AlertDefinition objects.
   * Parms:		resourceType, resourceID, groupType, groupID, alertType
   * Returns: 	AlertDefinition[]
   * Throws:		Exceptions generated by the methods invoked.
   ***************************************************************************/
  public AlertDefinition[] getByResource( short resourceType, int resourceID,
                                          short groupType, int groupID, short alertType )
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"getByResource",
          "resourceType, resourceID, groupType, groupID, alertType");
    }
    // create array list to hold found objects
    ArrayList<AlertDefinition> alertArray = new ArrayList<AlertDefinition>();
    AlertDefinition[] alerts = null;
    // prepare email table too
    emailAccessor.prepSelectByID();
    /** the SELECT_BY_RESOURCE clause is generated when this class is loaded **/
    selectStmt = prepareStmt( SELECT_CLAUSE + SELECT_BY_RESOURCE);
    try     {
      // execute the select
      stmtPhase = 0;  // call PreparedStatement.setXxx methods
      colIndex  = 1;
      // This form has no cluster group, but SELECT_BY_RESOURCE still has three type/ID pairs in
      // its include list. The group pair is bound again in the cluster group slot, so all ten
      // placeholders are filled in the order the query expects.
      setShort( selectStmt, alertType);
      setShort( selectStmt, resourceType );
      setInt( selectStmt, resourceID );
      setShort( selectStmt, groupType );
      setInt( selectStmt, groupID );
      setShort( selectStmt, groupType );
      setInt( selectStmt, groupID );
      setShort( selectStmt, resourceType );
      setInt( selectStmt, resourceID );
      setShort( selectStmt, alertType);
      // now process the results
      stmtPhase = 3;  // call PreparedStatement.executeQuery method
      resultSet = selectStmt.executeQuery();
      int lastAlertID = -1;
      while( resultSet.next() )    {
        AlertDefinition alert = this.fetch(null);
        // join can generate duplicates for same alert on multiple groups
        if ( alert.aldAlertID == lastAlertID )
          continue;
        // get the emails when the alert has email notification
        if( alert.aldEmail)
          emailAccessor.getAlertEmail(alert);
        alertArray.add(alert);
        lastAlertID = alert.aldAlertID;
      } // while
      closeSelect();
    } // try
    catch (SQLException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"getByResource", e);
      stmtType  = 0;
      sqlError(e);
    }
    catch (GeneralException e)     {
      if ( TraceLogger.enableTrace )
        TraceLogger.exception(TAlertDefinition.class.getName(),"getByResource", e);
      cleanup();
      if ( TraceLogger.enableTrace )
        TraceLogger.exit(TAlertDefinition.class.getName(),"getByResource");
      throw e;
    }
    if(!alertArray.isEmpty()) {
      alerts = alertArray.toArray(ARRAY_TYPE);
    }
    if ( TraceLogger.enableTrace )
      TraceLogger.exit(TAlertDefinition.class.getName(),"getByResource", alerts);
    return    alerts;
  }


  /** **************************************************************************
 * Name:	     prepGetThresholdByID
 * Description: prepGetThresholdByID builds a prepared PreparedStatement object to select
 * 		  the threshold value of the row in the table for a given alert ID.
 * Returns: 	void
 * Throws:		Exceptions generated by the methods invoked.
 ***************************************************************************/

  public void prepGetThresholdByID( )
      throws GeneralException {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"prepGetThresholdByID", "");
    }
    selectStmt = prepareStmt( SELECT_THRESHOLD_BY_ID );
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"prepGetThresholdByID");
    }
  }

  /** **************************************************************************
 * Name:	     getThresholdByID
 * Description: Given an alert ID, getThresholdByID selects from the table the threshold
 * 		  value of the row with the corresponding ID and closes the result set.
 * Parms:		alertID - ID of the alert
 * Returns: 	the threshold value, or 0 if no row was found
 * Throws:		Exceptions generated by the methods invoked.
 ***************************************************************************/
  public long getThresholdByID(int alertID) throws GeneralException
  {
    if(TraceLogger.enableTrace) {
      TraceLogger.entry(TAlertDefinition.class.getName(),"getThresholdByID", "alertID");
    }
    // Zero is returned when no row matches, so a missing alert cannot be told apart from a zero
    // threshold.
    long result = 0;
    execQueryByID( alertID );
    if( nextResult()){
      try  {
        getPhase();
        // threshold_value is read as a long, so any fractional part is lost. For example, 2.5
        // would come back as 2.
        result        = getLong( resultSet );
      }
      catch (SQLException e)     {
        if ( TraceLogger.enableTrace )
          TraceLogger.exception(TAlertDefinition.class.getName(),"getThresholdByID", e);
        stmtType  = 0;
        sqlError(e);
      }
    }
    closeResultSet();
    if(TraceLogger.enableTrace) {
      TraceLogger.exit(TAlertDefinition.class.getName(),"getThresholdByID", result);
    }
    return result;
  }




} //end class TAlertDefinition
