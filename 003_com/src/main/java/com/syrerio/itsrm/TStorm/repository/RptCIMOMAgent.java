package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespCIMOM;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Generates data for report "CIMOM Agents", based on either report subtype
 * "By CIMOM Agent (Default)" or "By Managed Device".
 */
public class RptCIMOMAgent extends RepositoryAccess implements GuiDataProvider
{
    // input
    private GuiReportReq grr;

    //
    // SQL for "By CIMOM Agent (Default)" report
      
    public static final String CIMOMS_SELECT = " SELECT cimom.display_name,cimom.description,cimom.service_url, cimom.status, cimom.status_timestamp,  "+  
    										"\t( select count(1)      FROM T_RES_STORAGE_SUBSYSTEM subsys , T_RES_CIMKEY_SUBSYSTEM CKS, "+
    										"\t       T_RES_CIMOM2NAMESPACE C2N      WHERE cimom.reg_cimom_id = C2N.CIMOM_ID "+ 
    										"\t    and subsys.subsystem_id=CKS.subsystem_id "+
    										"\t    and CKS.cim_namespace_id=C2N.cim_namespace_id ) as  managed_arrays_number,  "+ 
   											"\t( select count(1)  "+
   											"\t  from  T_RES_CIMKEY_SWITCH as CKS, T_RES_SWITCH as SW, "+
    										"\t        T_RES_CIMOM2NAMESPACE C2N      WHERE cimom.reg_cimom_id = C2N.CIMOM_ID "+
    										"\t\tand C2N.CIM_NAMESPACE_ID = CKS.CIM_NAMESPACE_ID  "+
    										"\t    and CKS.SWITCH_WWN = SW.SWITCH_WWN) as managed_switches_number,  "+
    										"\t( select count(1)   "+
   											"\t  from  T_RES_CIMKEY_TAPE_LIBRARY as CKT, T_RES_TAPE_LIBRARY as TL, "+
    										"\t        T_RES_CIMOM2NAMESPACE C2N      WHERE cimom.reg_cimom_id = C2N.CIMOM_ID "+
    										"       and C2N.CIM_NAMESPACE_ID = CKT.CIM_NAMESPACE_ID    "+
    										"\tand CKT.TAPE_LIBRARY_ID = TL.TAPE_LIBRARY_ID ) as mananged_tapes_number,  "+
    										" cimom.interop_schema_namespace,cimom.user_id, cimom.trust_store_location, cimom.hi_name,  "+
    										" cimom.software_level, cimom.protocol_version,cimom.authentication_mechanism ,  "+
    										" cimom.reg_cimom_id , cimom.protocol  FROM T_RES_REGISTERED_CIMOM cimom ";
        
    /**
     * Sorting by service_url first groups agents at the same URL together; display_name only
     * breaks ties.
     */
    private static final String CIMOMS_ORDER_BY = " ORDER BY service_url, display_name";
    // SQL for "By Managed Device" report        

    private static final String MANAGED_DEVICE_CIMOM_COLUMNS_SELECTION = "  cimom.display_name as cimom_display_name ,cimom.description,cimom.service_url, cimom.status,  cimom.status_timestamp, "+
    																	 "cimom.interop_schema_namespace,cimom.user_id,   "+
    																	 "cimom.trust_store_location, cimom.hi_name, cimom.software_level, cimom.protocol_version,   "+
    																	 "cimom.authentication_mechanism ,  "+
    																	 "cimom.reg_cimom_id , cimom.protocol ";
    
    
	/**
	 * Column order here is the order populatedDataByManagedDevice reads: 13 device columns, then
	 * the CIMOM columns read by populateDataByCIMOMAgent. Adding or moving a column means changing
	 * that reader and the other two union branches.
	 */
	private static final String MANAGED_DEVICES_SELECT_STORAGE_SUBSYSTEM = 
		"select subsys.SUBSYSTEM_ID as device_id,   case     when subsys.user_provided_name is not null      "+
		"and subsys.user_provided_name not in ''      "+
		"then subsys.user_provided_name     "+
		"else subsys.display_name   "+
		"end as device_name, 1 as device_category, subsys.type,   "+
		"subsys.consolidated_status, subsys.operational_status,   "+
		"subsys.last_probe_time,   "+
		"(select model_name from t_res_model where model_id = subsys.model_id) as model_name,   "+
		"(select vendor_name from t_res_vendor where vendor_id = subsys.vendor_id) as vendor_name,   "+
		"subsys.serial_number, subsys.code_level as version, subsys.ip_address,   "+
		"subsys.access_info as elem_manager,   "+
		"cimom.display_name as cimom_display_name ,cimom.description,cimom.service_url, cimom.status,  cimom.status_timestamp, "+
		"cimom.interop_schema_namespace,cimom.user_id,   "+
		"cimom.trust_store_location, cimom.hi_name, cimom.software_level, cimom.protocol_version,   "+
		"cimom.authentication_mechanism ,  "+
		"cimom.reg_cimom_id , cimom.protocol "+
		"FROM T_RES_STORAGE_SUBSYSTEM subsys , T_RES_CIMKEY_SUBSYSTEM CKS ,      "+
		"T_RES_CIMOM2NAMESPACE C2N, T_RES_REGISTERED_CIMOM cimom where subsys.subsystem_id=CKS.subsystem_id   "+
		"and CKS.cim_namespace_id=C2N.cim_namespace_id   "+
		"and C2N.cimom_id=cimom.reg_cimom_id ";

	// Device Category (as numbers) referred to the following values: 1=arrays, 2 = switches, 3   = Tape Libraries
	private static final String MANAGED_DEVICES_SELECT_SWITCH =
		" select SW.SWITCH_ID as device_id,    case      "+
		"when SW.DISPLAY_NAME IS NOT NULL  and RTRIM(SW.DISPLAY_NAME) != '' THEN SW.DISPLAY_NAME      "+
		"when SW.LOGICAL_NAME IS NOT NULL  and RTRIM(SW.LOGICAL_NAME) != '' THEN SW.LOGICAL_NAME      "+
    	"else SW.SWITCH_WWN    end as device_name, 2 as device_category,    "+
    	"cast (null as varchar(1)) as type,  SW.consolidated_status, SW.operational_status,    "+
    	"cast(null as timestamp) as last_probe_time,    "+
    	"(select model_name from t_res_model where model_id = SW.model_id) as model_name,    "+
    	"(select vendor_name from t_res_vendor where vendor_id = SW.vendor_id) as vendor_name,    "+
    	"SW.serial_number, SW.version, SW.ip_address, SW.mgmt_url_addr as elem_manager,   "+
    	"cimom.display_name as cimom_display_name ,cimom.description,cimom.service_url, cimom.status,  cimom.status_timestamp, "+
		"cimom.interop_schema_namespace,cimom.user_id,   "+
		"cimom.trust_store_location, cimom.hi_name, cimom.software_level, cimom.protocol_version,   "+
		"cimom.authentication_mechanism ,  "+
		"cimom.reg_cimom_id , cimom.protocol  "+
    	"from T_RES_CIMOM2NAMESPACE as C2N,   "+
    	"\t   T_RES_CIMKEY_SWITCH as CKS, T_RES_SWITCH as SW,  T_RES_REGISTERED_CIMOM cimom  "+
    	"where C2N.CIMOM_ID = cimom.REG_CIMOM_ID    "+
    	"and C2N.CIM_NAMESPACE_ID = CKS.CIM_NAMESPACE_ID    "+
        "and CKS.SWITCH_WWN = SW.SWITCH_WWN ";

        // select tape libraries associated with the selected CIM/OM 
	private static final String MANAGED_DEVICES_SELECT_TAPE_LIBRARY =
		" select TL.tape_library_id as device_id,    case     "+
		"when TL.user_provided_name is not null       "+
		"and TL.user_provided_name not in ''       "+
		"then TL.user_provided_name     "+
		"else TL.display_name    "+
		"end as device_name, 3 as device_category,    "+
		"cast (null as varchar(1)) as type, TL.consolidated_status, TL.operational_status,    "+
		"cast( null as timestamp) as last_probe_time,    "+
		"(select model_name from t_res_model where model_id = TL.model_id) as model_name,    "+
		"(select vendor_name from t_res_vendor where vendor_id = TL.vendor_id) as vendor_name,    "+
		"TL.serial_number, TL.firmware_version as version, cast (null as varchar(1)) as ip_address,    "+
		"TL.access_info as elem_manager,   "+
		"cimom.display_name as cimom_display_name ,cimom.description,cimom.service_url, cimom.status,  cimom.status_timestamp, "+
		"cimom.interop_schema_namespace,cimom.user_id,   "+
		"cimom.trust_store_location, cimom.hi_name, cimom.software_level, cimom.protocol_version,   "+
		"cimom.authentication_mechanism ,  "+
		"cimom.reg_cimom_id , cimom.protocol  "+
		"from T_RES_CIMOM2NAMESPACE as C2N, T_RES_CIMKEY_TAPE_LIBRARY as CKT,       "+
    	"T_RES_TAPE_LIBRARY as TL, T_RES_REGISTERED_CIMOM cimom  "+
    	"where C2N.CIMOM_ID = cimom.REG_CIMOM_ID    "+
     	"and C2N.CIM_NAMESPACE_ID = CKT.CIM_NAMESPACE_ID    "+
    	"and CKT.TAPE_LIBRARY_ID = TL.TAPE_LIBRARY_ID ";

	private static final String UNION = " UNION ";
    private static final String MANAGED_DEVICES_ORDER_BY = " ORDER BY device_category, device_name ";
        
	/**
	 * The three device selects are joined by UNION, so each must list the same number of columns
	 * in the same order and compatible types; this is why switches and tape libraries cast null to
	 * varchar or timestamp for the columns they lack. The outer SELECT * wraps the union so the
	 * WHERE from appendManagedDeviceSelections can filter on the device_id and device_category
	 * aliases.
	 */
	private static final String MANAGED_DEVICES_SELECT = "SELECT * FROM (" +
        MANAGED_DEVICES_SELECT_STORAGE_SUBSYSTEM + UNION + 
        MANAGED_DEVICES_SELECT_SWITCH + UNION +
        MANAGED_DEVICES_SELECT_TAPE_LIBRARY +
        MANAGED_DEVICES_ORDER_BY + 
        ") as DEVICES ";

       
       /**
        * The constructor
        */
       public RptCIMOMAgent(Connection dbc)
       {
           super(dbc);

           if (TraceLogger.enableTrace)
           {
               TraceLogger.entry(RptCIMOMAgent.class.getName(), "RptCIMOMAgent", "dbc");
               TraceLogger.exit(RptCIMOMAgent.class.getName(), "RptCIMOMAgent");
           }
       }
       
       /**
        * Serves both report subtypes. The order is: build the SQL, prepare it, bind any
        * parameters, execute, then turn the rows into an array of RespCIMOM. An SQLException goes
        * to sqlError; in that case result stays null unless sqlError throws.
        */
       public Serializable getReportData(GuiReportReq grr) throws GeneralException {
          
    	   if (TraceLogger.enableTrace) TraceLogger.entry(RptCIMOMAgent.class.getName(), "getReportData", "grr");
		  
    	   Serializable result = null;
         
    	   this.grr = grr;
         try
         {
            // The SQL is built from grr, so the field has to be set before this call.
            StringBuffer sqlText = createSQLQuery();
            selectStmt = prepareStmt(sqlText.toString());
            // Parameters are bound only for the managed device query, because only its WHERE
            // clause holds "?" markers. The subtype 156 query gets its IN list written into the
            // SQL text instead.
            if (grr.reportSubtype == 157) {
               bindManagedDeviceSelections(grr.selectedObjects);
            }
            // stmtPhase and stmtType are used by the inherited error handling in sqlError; they
            // are set here so a failure is reported against the right step.
            stmtPhase = 3;

            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            result = processData();
         }
         catch (SQLException e)
         {
            if (TraceLogger.enableTrace) TraceLogger.exception(RptCIMOMAgent.class.getName(), "getReportData", e);
            // stmtType is set to 0 before sqlError so the error is reported with that statement
            // type.
            stmtType = 0;
            sqlError(e);
         }
         finally
         {
            // Both closes run whether the query succeeded or not. The result set is closed before
            // the statement that produced it.
            closeResultSet();
            closeSelect();
         }

         return result;
      }

      /**
       * Creates the SQL depending on the known report subtypes. 
       * @throws GeneralException
       * @return the SQL
       */
      private StringBuffer createSQLQuery() throws GeneralException {
         StringBuffer sqlText = new StringBuffer(1000);

         // create SQL according to the incoming report subtype.
         switch (grr.reportSubtype) 
         {
            // Subtype 156 is "By CIMOM Agent (Default)" and 157 is "By Managed Device".
            // processData sends anything other than 156 to the managed device reader, so this
            // switch is where unknown subtypes are turned away.
            case 156:
               this.buildByCimomAgentQuery(sqlText);
               break;
            case 157:
                   this.buildByManagedDeviceQuery(sqlText);
                  break;

            // An unknown subtype stops the request with message GEN0125E before any SQL is
            // prepared.
            default:
               Object[] args =
               { new Integer(grr.reportType), new Integer(grr.reportSubtype) };
               String errmsg = MessageLog.getMessage("GEN0125E", args);
               if (TraceLogger.enableTrace) TraceLogger.exit(RptDiskCapacity.class.getName(), "createSQLQuery", errmsg);
               throw new GeneralException(errmsg);
         }

         return sqlText;
      }

      

      /**
       * Processes the result set from the report DB query.
       * @throws SQLException
       */
      private Serializable processData( ) throws SQLException, GeneralException {

         Serializable result = null;

         if (grr.reportSubtype == 156) {
         	 result = this.buildRespCIMOM( );
         }else {
      	   result = this.buildRespCIMOMByManagedDevice();
         }

         return result;
         
      }

      /**
       * Build the SQL depending on the known Report subtype "By Managed Device". 
       */
      private void buildByManagedDeviceQuery( StringBuffer sqlText) {
    	  
          // append SELECT and FROM clause
    	  sqlText.append(MANAGED_DEVICES_SELECT);
    	  
    	  // append WHERE clause
         appendManagedDeviceSelections(sqlText, grr.selectedObjects);
    	  
      }
      
      /**
       * Build the SQL depending on the known Report subtype "By CIMOM Agent (Default)". 
       * @param sqlText
       */
      private void buildByCimomAgentQuery( StringBuffer sqlText) {
   	
         // append SELECT clause
         sqlText.append( CIMOMS_SELECT);

         // append WHERE clause
         if ((grr.selectedResources != null) && (grr.selectedResources.length > 0))
         {
            // append WHERE clause
            sqlText.append(" WHERE ");
            // The "isResourceInList" flag is passed through to choose between an IN and a NOT IN
            // style match on the selected agent ids. With no selected resources, all agents are
            // returned.
            SQLUtil.appendInClause(sqlText, "cimom.reg_cimom_id", grr.selectedResources, grr.isResourceInList, false);
         }
        // append ORDER BY clause
        sqlText.append(CIMOMS_ORDER_BY);

      }
      
      /**
       * Populated the DB data for a specific Report subtype "By Managed Device".
       * @param node
       * @throws SQLException
       */
      private void populatedDataByManagedDevice(RespCIMOM node) throws SQLException {

         final String methodName = "populatedDataByManagedDevice";

         if (TraceLogger.enableTrace) TraceLogger.entry(RptCIMOMAgent.class.getName(), methodName, "node");

         // 1. First column - Device ID
         node.devID = getInt(resultSet);

         // 2. Second column - Device name
         node.devDisplayName = getString(resultSet);

         // 3. Third column - Device Category
         node.devCategory = getShort(resultSet);

         // 4. Fourth column - Device Type
         node.devType = getString(resultSet);

         // 5. Fifth column - Consolidated Status
         node.devConsolidatedStatus = getInt(resultSet);

         // 6. Sixth column - Operation Status
         node.devOpStatus = getInt(resultSet);

         // 7. Seventh column - Last Probe Time
         node.devLastProbeTime = getTimestamp(resultSet);
      
         // 8. Eigth column - Device Model
         node.devModel = getString(resultSet);
      
         // 9. Ninth column - Device Vendor
         node.devVendor = getString(resultSet);
      
         // 10. Tenth column - Device Serial Number
         node.devSerialNumber = getString(resultSet);
      
         // 11. Eleventh column - Device Code level
         node.devCodeLevel = getString(resultSet);
      
         // 12. Twelfth column - Device IP address
         node.devIPAddress = getString(resultSet);
      
         // 13. Thirteenth column - Device Element Manager
         node.devElementMgr = getString(resultSet);

         // The CIMOM columns follow the 13 device columns in the same result row, so this call
         // must come after all device reads.
         populateDataByCIMOMAgent(node);

         if (TraceLogger.enableTrace) TraceLogger.exit(RptCIMOMAgent.class.getName(), methodName);
      }

      /**
       * Populated the DB data for a specific Report subtype "By CIMOM Agent (Default)".
       * @param node
       * @throws SQLException
       */
      private void populateDataByCIMOMAgent(RespCIMOM node) throws SQLException {

         final String methodName = "populateDataByCIMOMAgent";

         if (TraceLogger.enableTrace) TraceLogger.entry(RptCIMOMAgent.class.getName(), methodName, "node");

         // 1. the first column - Display Name
         node.displayName = getString(resultSet);

         // 2. the second column - Description
         node.description = getString(resultSet);

         // 3. the third column - Service URL
         node.serviceUrl = getString(resultSet);

         // 4. the fourth column - Status
         node.status = getShort(resultSet);

         // 5. the fifth column - Status Timestamp
         node.statusTimestamp = getTimestamp(resultSet);

         // Only the "By CIMOM Agent" select (subtype 156) has the three count columns after
         // status_timestamp; the managed device select goes straight to interop_schema_namespace,
         // so reading these columns for subtype 157 would shift every later field by three.
         if( grr.reportSubtype == 156 ) {
	         // 1. the sixth column - Managed arrays number
	         short managedArrays = getShort(resultSet);
	         // 2. the seventh column - Managed switches number
	         short managedSwitches = getShort(resultSet);
	         // 3. the eigth column - Managed tapes number
	         short managedTapes = getShort(resultSet);
	         // 4. Compute managed devices number and the corresponding category
	         short managedDevices = 0;
	         // Set explicitly so a node always carries category 0 when no count is positive.
	         node.cimomCategory = 0;
	         
	         // The first non-zero count wins, in the order arrays, switches, tapes. For example
	         // counts 0, 4, 2 give category 2 with 4 devices, and the tape count is not reported.
	         // All zero leaves category 0 and 0 devices.
	         if( managedArrays > 0 ) {
	        	 managedDevices = managedArrays;
	        	 node.cimomCategory = 1;
	         }else if( managedSwitches > 0 ) {
	        	 managedDevices = managedSwitches;
	        	 node.cimomCategory = 2;
	         }else if( managedTapes > 0 ) {
	        	 managedDevices = managedTapes;
	        	 node.cimomCategory = 3;
	         }
	         
	         node.managedDevicesNumber = managedDevices;
         }
         
         // the next column - Interop Schema Namespace
         node.interopSchemaNamespace = getString(resultSet);
         // the next column - User ID
         node.userId = getString(resultSet);
         // the next column - Trust Store Location
         node.trustStoreLocation = getString(resultSet);
         // the next column - HI Name
         node.hiName = getString(resultSet);
         // the next column - Software Level
         node.softwareLevel = getString(resultSet);
         // the next column - Protocol Version
         node.protocolVersion = getString(resultSet);
         // the next column - Authentication Mechanism
         node.authenticationMechanism = getString(resultSet);

         // the Registered CIMOM ID(hidden field)
         node.cimomID = getInt(resultSet);

         // the Protocol(hidden field)
         node.protocol = getString(resultSet);
         
         if (TraceLogger.enableTrace) TraceLogger.exit(RptCIMOMAgent.class.getName(), methodName);
      }

      /**
       * Builds the report for "By Managed Device" subtype and returns the serializable object containing the response data
       * @return response array of devices
       */
      private Serializable buildRespCIMOMByManagedDevice() throws GeneralException, SQLException {

    	   final String methodName = "buildRespCIMOMByManagedDevice";   
    	   if (TraceLogger.enableTrace) TraceLogger.entry(RptCIMOMAgent.class.getName(), methodName, "");

          boolean rowSelected = true;
          ReportFilter filter = null;
          RespCIMOM node;
                 
          List returnList = new ArrayList();
          node = new RespCIMOM();
   
          // The filter is built once from a blank node and then reused for every row. When there
          // are no column filters, every row is kept.
          if (grr.columnFilters != null) {
             filter = new ReportFilter(grr, node); 
          }
               
          while (nextResult()) {
             // colIndex is the shared cursor used by the getInt/getString readers and moves on
             // after each read. It must go back to 1 for every row, or the next row would be read
             // from past its last column.
             colIndex = 1; // reset column index
             node = new RespCIMOM();
             populatedDataByManagedDevice(node);

             if (filter != null) {
                rowSelected = filter.isSelected(node);
             }

             if (rowSelected) returnList.add(node);
          }

          int elements = returnList.size();
          // An empty result gives an empty array, not null.
          Serializable result = (RespCIMOM[]) returnList.toArray(new RespCIMOM[elements]);

          if (TraceLogger.enableTrace) TraceLogger.exit(RptCIMOMAgent.class.getName(), "buildRespCIMOMByManagedDevice()", result);
          return result;
    	  
       }

      /**
       * Creates the report response data as an array of RespCIMOM, one per CIMOM agent.
       * Implements the column-filtering features.
       * @return a Serializable object containing the response data. 
       * @throws SQLException
       */
      private Serializable buildRespCIMOM( ) throws GeneralException, SQLException {
               
         final String methodName = "buildRespCIMOM";
         if (TraceLogger.enableTrace) TraceLogger.entry(RptCIMOMAgent.class.getName(), methodName,"");

         boolean rowSelected = true;
         RespCIMOM node = new RespCIMOM();
         List returnList = new ArrayList();        
         ReportFilter filter = null;
         
            
         if (grr.columnFilters != null) 
            {filter = new ReportFilter(grr, node); }
                       
         while (nextResult()) {
            colIndex = 1; // reset column index
            node = new RespCIMOM();
            populateDataByCIMOMAgent(node);
            
            if (filter != null) {
           	  rowSelected = filter.isSelected(node);
            }
                   	      
            if(rowSelected)
               returnList.add(node);
         }
         
         int elements = returnList.size();
         RespCIMOM result[] = (RespCIMOM[]) returnList.toArray(new RespCIMOM[elements]);

         if (TraceLogger.enableTrace) TraceLogger.exit(RptCIMOMAgent.class.getName(),"createAndPopulateRespCIMOMResult() ", result);
         return result;
       

      }
            
      /**
       * Appends the selected devices into buf. The list of selected devices is put in WHERE 
       * statement as, where ( (device_id = x and device_category = y) 
       * or (...) ...)
       * 
       * @param buf the StringBuffer where the where clause will be put.
       * @param selectedObjects the list of selected devices as input from the GUI.
       */
      private void appendManagedDeviceSelections(StringBuffer buf, Object[] selectedObjects)
      {
         final String methodName = "appendManagedDeviceSelections";

         if (TraceLogger.enableTrace) TraceLogger.entry(RptCIMOMAgent.class.getName(), methodName, "buf, selectedObjects");

         Object[] temp = selectedObjects;
         
         if (temp != null)
         {
            // Each selected device adds one bracketed pair, joined by "or". For example two
            // selections give where (( device_id = ? and device_category = ?) or ( device_id = ?
            // and device_category = ?)). A null array adds no WHERE clause, so all devices are
            // returned. An empty, non-null array writes " where ( ) ", which has no condition
            // inside.
            buf.append(" where (");
            
            for (int i = 0; i < temp.length; i++)
            {
              
                SelectionObjectBean t = (SelectionObjectBean) temp[i];
                
                if (i != 0)
                   buf.append(" or (");
                else
                   buf.append(" (");
                
                // Each pair takes two "?" markers in this order: id, then category.
                // bindManagedDeviceSelections must bind in the same order and the same count per
                // selection.
                buf.append(" device_id = ?");
                buf.append(" and device_category = ?");
                buf.append(") ");                
            }

            buf.append(") ");
         }

         if (TraceLogger.enableTrace) TraceLogger.exit(RptCIMOMAgent.class.getName(), methodName);

      }   

      /**
       * Binds the selected devices to the parameters of the WHERE clause
       * built by appendManagedDeviceSelections.
       *
       * @param selectedObjects the list of selected devices as input from the GUI.
       * @throws SQLException
       */
      private void bindManagedDeviceSelections(Object[] selectedObjects) throws SQLException
      {
         // Returning on null matches the builder, which writes no markers for a null selection
         // list.
         if (selectedObjects == null)
            return;

         int paramIndex = 1;
         for (int i = 0; i < selectedObjects.length; i++)
         {
            SelectionObjectBean t = (SelectionObjectBean) selectedObjects[i];
            // paramIndex goes up by two for each selection, matching the two markers
            // appendManagedDeviceSelections writes. Only the first element of intIDArray and
            // stringIDArray is used; the category is bound as a string against the numeric
            // device_category.
            selectStmt.setInt(paramIndex++, t.intIDArray[0]);
            selectStmt.setString(paramIndex++, t.stringIDArray[0]);
         }
      }
}
