package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class TPCEventDBAccessor {

    static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
    static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
    final static String className = TPCEventDBAccessor.class.getName();

    // this is used to obtain the local COMPUTER_ID (aka "DATA_SOURCE_ID")
    public static int getComputerId(int serverType){
        String methodName = "getComputerId";

        String query;
        DBConnection connection = null;
        int computerId = -1;
        DBResultSet dbr = null;
        
        connection = getConnection();
        if (connection != null){
            try{

                query = " select server.COMPUTER_ID "+" from T_RES_SERVER server "+" where server.SERVER_TYPE = "+serverType;

                // Only the first row is read. If no row matches, or the query fails, the method
                // returns -1.
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){
                    computerId = dbr.getInt("COMPUTER_ID");
                    if (TPCEventDBAccessor.traceLogger != null
                            && TPCEventDBAccessor.traceLogger.isLogging())
                        TPCEventDBAccessor.traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found computerId=" +computerId+" for serverType="+serverType);
                }

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {

                // Closing the statement behind the result set releases it before the connection is
                // closed. Failures while closing are ignored, so they cannot hide the result.
                try {
                    if (dbr != null) {
                        // Closing the statement here also ends its result set before the
                        // connection below is closed.
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }

        // a COMPUTER_ID of 0 means it is not set yet; look up the current computer_id instead.
        if(computerId==0 && serverType!=0) computerId = getComputerId(0);

        return computerId;

    }

    // looks up a registered CIMOM by its REG_CIMOM_ID
    public static RegisteredCimom getCIMOMByID(String deviceId){
        String methodName = "getCIMOMByID";

        String query;
        DBConnection connection = null;
        RegisteredCimom cimom = null;
        boolean retrieveOK = false;
        String serviceURL = null;
        DBResultSet dbr = null;

        connection = getConnection();
        if (connection != null){
            try{

                query = " select cimom.SERVICE_URL as SERVICE_URL "+" from T_RES_REGISTERED_CIMOM cimom"
                        +" where  cimom.REG_CIMOM_ID= "+idLiteral(deviceId);

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){
                    serviceURL = dbr.getString("SERVICE_URL");
                }
                // The CIMOM row is fetched a second time by its service URL through
                // RegisteredCimom.retrieve. This call runs before the finally block closes the
                // connection, because it needs that connection to be open.
                if(serviceURL != null) {
                    Hashtable htinput = new Hashtable();
                    htinput.put(RegisteredCimom.getColumnInfo("SERVICE_URL"), serviceURL);
                    cimom = RegisteredCimom.retrieve(connection, htinput);
                }

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {

                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }
        return cimom;
    }

   /**
    * Parsing as a long and printing it back means only a plain integer is spliced into the SQL
    * text; for example " 0042 " becomes 42. A null, empty or non-numeric id throws, and callers
    * catch that and fall back to their default result.
    */
   private static String idLiteral(String id) {
       return Long.toString(Long.parseLong(id.trim()));
   }

   /**
    * Tests the URL against each exclusion entry using indexOf. A null URL is never treated as
    * excluded.
    */
   private static boolean isContainedInExclusionList(ArrayList pExclusionList, String pServiceUrl) {
       if(pServiceUrl==null)
           return false;

       boolean resultBool = false;
       String mListItem;
       Iterator mListIt = pExclusionList.iterator();
       while(mListIt.hasNext()) {   
           mListItem = (String) mListIt.next();
           if(pServiceUrl.indexOf(mListItem)>0)
               return true;
       }

       return resultBool;
   } 

   /**
    * Returns the registered CIMOMs whose service URL does not match the configured exclusion list.
    * An empty result is returned as null rather than as an empty array, so callers must check for
    * null.
    */
   public static RegisteredCimom[] getAllRegisteredNotExcludedCimoms() {
       String methodName = "getAllRegisteredNotExcludedCimoms";
       
       ISANDBParmsServiceR2 bConfigService = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
       String bListString = bConfigService.getProperty("Indication.ExcludedCIMOMs"
               , "DeviceServer");
       String bFilterListArray[] = null;
       ArrayList excludedCimomsList = new ArrayList();

       // The property is a ';'-separated list of substrings. For example "a.b;c.d" excludes every
       // CIMOM whose service URL contains "a.b" or "c.d". A null or blank property leaves the list
       // empty, so nothing is excluded.
       if(bListString!=null && bListString.trim().length()>0) {
           bFilterListArray = bListString.split(";");
           
           for(int i=0; i<bFilterListArray.length; i++) {
               excludedCimomsList.add(bFilterListArray[i]);
           }
       }

       DBConnection connection = null;
       ArrayList names = new ArrayList();

       RegisteredCimom.RegisteredCimomCursor cursor = null;

       connection = getConnection();
       
           // Exceptions, including those from a null connection or cursor, are logged here. The
           // method then returns whatever CIMOMs were collected before the failure.
           try{
               cursor = RegisteredCimom.getCursor(connection,
                                                  null, null);

               while(cursor.next()){
                   RegisteredCimom cimom = (RegisteredCimom)cursor.getObject();
                   if (cimom != null && !isContainedInExclusionList(excludedCimomsList, cimom.getServiceUrl())){
                       names.add(cimom);
                   }
               }
               
               if (traceLogger.isLogging())
            {
                String msg = "List of all cimom found: ";
                for (int i = 0; i < names.size(); i++)
                {
                    RegisteredCimom cm = (RegisteredCimom) names.get(i);
                    msg = msg.concat(cm.getServiceUrl()+"||");
                }
                traceLogger.text(IRecordType.TYPE_INFO, className,
                                 "getAllRegisteredNotExcludedCimoms", msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // log exceptions
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                "getAllRegisteredNotExcludedCimoms", e);
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                      "getAllRegisteredNotExcludedCimoms", e);
            }
        }finally {
            // The cursor is closed before the connection it reads from. Because both closes share
            // one try, a failure closing the cursor skips closing the connection.
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                    "getAllRegisteredNotExcludedCimoms", e1);
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                          className,
                                          "getAllRegisteredNotExcludedCimoms",
                                          e1);
                }
            }
        }
       // Callers get null instead of a zero-length array when nothing was found.
       if(names.size() > 0)
           return (RegisteredCimom[]) names.toArray(new RegisteredCimom[0]);
       else return null;
   }

   /**
    * Same as getAllRegisteredNotExcludedCimoms, but without exclusion filtering. It also returns
    * null when no CIMOMs are found.
    */
   public static RegisteredCimom[] getAllRegisteredCimoms() {
       String methodName = "getAllRegisteredCimoms";

       DBConnection connection = null;
       ArrayList names = new ArrayList();

       RegisteredCimom.RegisteredCimomCursor cursor = null;

       connection = getConnection();
       
           try{
               cursor = RegisteredCimom.getCursor(connection,
                                                  null, null);

               while(cursor.next()){
                   RegisteredCimom cimom = (RegisteredCimom)cursor.getObject();
                   if (cimom != null){
                       names.add(cimom);
                   }
               }
               
               if (traceLogger.isLogging())
            {
                String msg = "List of all cimom found: ";
                for (int i = 0; i < names.size(); i++)
                {
                    RegisteredCimom cm = (RegisteredCimom) names.get(i);
                    msg = msg.concat(cm.getServiceUrl()+"||");
                }
                traceLogger.text(IRecordType.TYPE_INFO, className,
                                 "getAllRegisteredCimoms", msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // log exceptions
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                "getAllRegisteredCimoms", e);
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                      "getAllRegisteredCimoms", e);
            }
        }finally {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
                if (connection != null)
                {
                    connection.close();
                }
            }
            catch (Exception e1)
            {
                e1.printStackTrace();
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                                    "getAllRegisteredCimoms", e1);
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                          className,
                                          "getAllRegisteredCimoms",
                                          e1);
                }
            }
        }
       if(names.size() > 0)
           return (RegisteredCimom[]) names.toArray(new RegisteredCimom[0]);
       else return null;
   }

    /*
     * For Fabric2Switch as device
     */
    public static boolean getFabric2SwitchData(String deviceId, Hashtable snmpValues, Hashtable tecValues){
        String methodName = "getFabric2SwitchData";

        String query;
        DBConnection connection = null;
        boolean retrieveOK = false;
        String fabricID = null;
        String switchID = null;

        DBResultSet dbr = null;

        connection = getConnection();
        if (connection != null){
            try{
                query = "select T1.FABRIC_WWN, T2.FABRIC_ID, T1.SWITCH_WWN, T3.SWITCH_ID from T_RES_FABRIC2SWITCH T1, T_RES_FABRIC T2, T_RES_SWITCH T3 "+
                "WHERE T1.FABRIC_WWN = T2.FABRIC_WWN AND T1.SWITCH_WWN = T3.SWITCH_WWN AND T1.FABRIC2SWITCH_ID = "+idLiteral(deviceId);

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){

                    // The keys are written only after a row is found. If no row is found,
                    // snmpValues is left untouched and the method returns false.
                    snmpValues.put("uniqueId", deviceId);
                    snmpValues.put("entityType", "fabric2switch");
                    snmpValues.put("entityName", "");
                    snmpValues.put("label", "");
                    snmpValues.put("type", "");
                    fabricID = dbr.getString("FABRIC_ID");
                    switchID = dbr.getString("SWITCH_ID");


                    snmpValues.put("fabricId", fabricID);
                    snmpValues.put("switchId", switchID);

                    retrieveOK = true;	

                } else retrieveOK = false;

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {
                try{
                    if(dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null){
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }

        // The endpoint lookups run after the connection above has been closed, because each one
        // opens its own connection.
        if(retrieveOK){

            boolean fromOK = false;
            boolean toOK = false;

            // to and from objects from endpoints
            Hashtable from = new Hashtable();
            Hashtable to = new Hashtable();
            // Both endpoint lookups write into the same dummy table, so its contents are never
            // read.
            Hashtable dummy = new Hashtable(); // For getting highLevelDevice data that we don't need here
            // Try to retrieve data for the fabric and switch id's, and store those in a hashtable

            fromOK = getFabricData(fabricID, from, dummy);
            toOK = getSwitchData(switchID, to, dummy);

            // If either endpoint lookup fails, the method returns false. The link keys already
            // placed in snmpValues stay there, but tecValues is left unchanged.
            if(fromOK && toOK) {

                snmpValues.put("fromObjectUniqueId", from.get("uniqueId"));
                snmpValues.put("fromObjectLabel", from.get("label"));
                snmpValues.put("fromObjectType", from.get("entityType"));
                snmpValues.put("fromObjectName", from.get("entityName"));
                snmpValues.put("fromObjectHLDUniqueId", from.get("HLDUniqueId"));
                snmpValues.put("fromObjectHLDType", from.get("HLDType"));
                snmpValues.put("fromObjectHLDLabel", from.get("HLDLabel"));
                snmpValues.put("fromHighLevelDevice", from.get("highLevelDevice"));

                snmpValues.put("toObjectUniqueId", to.get("uniqueId"));
                snmpValues.put("toObjectLabel", to.get("label"));
                snmpValues.put("toObjectType", to.get("entityType"));
                snmpValues.put("toObjectName", to.get("entityName"));
                snmpValues.put("toObjectHLDUniqueId", to.get("HLDUniqueId"));
                snmpValues.put("toObjectHLDType", to.get("HLDType"));
                snmpValues.put("toObjectHLDLabel", to.get("HLDLabel"));
                snmpValues.put("toHighLevelDevice", to.get("highLevelDevice"));

                // Data for display template
                snmpValues.put("SANName", from.get("SANName")); // from Fabric we get SAN name

                /*
                 * Copy all collected values into tecValues as well.
                 */
                tecValues.putAll(snmpValues);

            } else retrieveOK = false;
        }

        return retrieveOK;

    }

    /**
     * Tries the source port first and then the destination port. It returns "" instead of null
     * when neither port resolves to a fabric.
     */
    private static String getFabricIDFromPorts(String from, String to){
        String fabric_id = null;

        // try the source port. if that yields nothing, try the destination port.
        fabric_id = getFabricIDFromPort(from);
        if ( fabric_id == null) fabric_id = getFabricIDFromPort(to);

        // make sure it is not NULL; rather, use the empty string ""
        if(fabric_id==null) fabric_id="";
        return fabric_id;
    }

    /**
     * Returns "" when no fabric row matches or the lookup fails. It can still return null when the
     * matched row's FABRIC_ID is null.
     */
    public static String getFabricIDFromSwitch(String switchId){
        String methodName = "getFabricIDFromSwitch";
        String fabric_id = "";
        String query;
        DBConnection connection = null;
        DBResultSet dbr = null;

        connection = getConnection();
        if (connection != null){
            try{
                query = " select T1.FABRIC_ID from T_RES_FABRIC T1, T_RES_FABRIC2SWITCH T2, T_RES_SWITCH T3 "+
                        " WHERE T1.FABRIC_WWN = T2.FABRIC_WWN AND T2.SWITCH_WWN = T3.SWITCH_WWN "+
                        " AND T3.SWITCH_ID = "+idLiteral(switchId);

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){
                    fabric_id = dbr.getString("FABRIC_ID");
                    // A matching row whose FABRIC_ID is NULL leaves fabric_id null and skips the
                    // trace message.
                    if(fabric_id != null){
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Found FabricId="+fabric_id+" for SwitchId="+switchId);
                    }
                }

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {

                try {
                    if (dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null){
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }
        return fabric_id;
    }
    /**
     * Returns null when the port has no row, has no fabric, or the query fails.
     */
    private static String getFabricIDFromPort(String port){
        String methodName = "getFabricIDFromPort";
        String fabric_id = null;
        String query;

        DBConnection connection = null;
        DBResultSet dbr =  null;


        connection = getConnection();
        if (connection != null){
            try{
                // NOTE: Sometimes physically there are no relations between SWITCH-FABRIC
                query = "SELECT T3.FABRIC_ID from T_RES_SWITCH2PORT T1 left outer join T_RES_FABRIC2SWITCH T2 on (T1.SWITCH_WWN = T2.SWITCH_WWN)"+
                        " left outer join T_RES_FABRIC T3 on (T2.FABRIC_WWN = T3.FABRIC_WWN) where T1.PORT_ID =  "+idLiteral(port);
                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)){
                    fabric_id = dbr.getString("FABRIC_ID");
                }

            }
            catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                if (traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,  className, methodName, e);
            }finally {
                try{
                    if( dbr != null) {
                        dbr.getStatement().close();
                        dbr = null;
                    }
                }catch (Exception e){
                }

                try {
                    if (connection != null){
                        connection.close();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
        }

        return fabric_id;
    }

}
