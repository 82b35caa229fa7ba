/*
 * Wraps one DsmAdminAPI session to a storage-management admin server and turns query results into
 * lists of TSMInstance records. login must succeed before any query, because enumerate, traverse
 * and count throw when cIsConnected is false. Every API call made by method name goes through
 * executeSvcCall. That method hands the call to TSMClientThreadManager with a time limit, either
 * per method or the default. It also serializes the call on a lock object held in a static map
 * keyed by the server's address and port, so all wrappers for one server share it. Query results
 * flow from processResultBean into handleTableBeanResult, which builds one TSMInstance per data
 * row, while message entries go to handleMessageBeanResult.
 */
package com.ibm.tpc.tsm.client;

import com.ibm.tpc.tsm.client.thread.TSMClientThreadManager;
import com.ibm.tpc.tsm.client.thread.TSMException;
import com.ibm.tpc.tsm.client.util.TSMArrayList;
import com.ibm.tpc.tsm.client.util.TSMConstants;
import com.ibm.tpc.tsm.client.util.TSMDictionary;
import com.syrerio.dsm.adminapi.api.DsmAdminAPI;
import com.syrerio.dsm.adminapi.api.DsmColumnBean;
import com.syrerio.dsm.adminapi.api.DsmExecuteBean;
import com.syrerio.dsm.adminapi.api.DsmMessageBean;
import com.syrerio.dsm.adminapi.api.DsmResultBean;
import com.syrerio.dsm.adminapi.api.DsmServerInfoBean;
import com.syrerio.dsm.adminapi.api.DsmTableBean;

import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class TSMAdminClientWrapper
{
    //~ Static fields/initializers -----------------------------------------------------------------

    // one lock object per TSM server address
    private static Map stTSMServerLocks = Collections.synchronizedMap(new HashMap());
    
    //~ Instance fields ----------------------------------------------------------------------------

    private String      cTSMHost         = null;

    /**
     * Passed to loginTrusted boxed as an Integer, and returned boxed by getTSMPort.
     */
    private int         cTSMPort         = 0;

    private String      cTSMAdminName    = null;

    private String      cTSMAdminPw      = null;
    
    private String        cTSMServiceURL   = null;

    // the underlying DSMAdmin APi object
    private DsmAdminAPI cTSMAdminAPI     = null;

    private int         cRC              = 0;

    // flag: Is this class connected to a IBM IDSM (IBM DSM) server?
    private boolean     cIsConnected     = false;

    /**
     * Default time limit for executeSvcCall when cMethodTimeouts has no entry for the called
     * method. It is 0 until setTimeout(long) is called.
     */
    private long        cTimeout;
    
    /**
     * Maps an API method name, such as "execute" or "loginTrusted", to a Long time limit that
     * overrides cTimeout for that method only.
     */
    private Map         cMethodTimeouts  = null;
    
    /**
     * These server details stay null until a login returns 0 and they are read from getServerInfo.
     */
    private String      cServerName      = null;
    private String      cServerPlatform  = null;
    private String      cServerVersion   = null;
    private String      cServerLevel     = null;
    private String      cServerRelease   = null;
    private String      cServerSubLevel  = null;
    /**
     * Stays FALSE until a successful login replaces it with the server's value.
     */
    private Boolean     cIsExpress       = Boolean.FALSE;

    
    /**
     * Guards only the one-time build of cTSMServiceURL in getTSMServiceURL. The per-server locks
     * come from stTSMServerLocks instead.
     */
    private Object      cLock            = new Object();
    //~ Constructors -------------------------------------------------------------------------------

    /**
     * Creates a new TSMWrapper object.
     */
    public TSMAdminClientWrapper(String pTSMHost, int pTSMPort, String pTSMAdminName,
            String pTSMAdminPw)
    {
    	// The credentials are only stored here. They are first sent to the server by login.
    	cTSMHost      = pTSMHost;
    	cTSMPort      = pTSMPort;
    	cTSMAdminName = pTSMAdminName;
    	cTSMAdminPw   = pTSMAdminPw;
        // Starts empty, so every method uses cTimeout until setTimeout(String, long) adds an
        // entry.
        cMethodTimeouts = new HashMap();
        cTSMAdminAPI = new DsmAdminAPI(".");
    }

    //~ Methods ------------------------------------------------------------------------------------


    /**
     * To send a login request to a TSM-admin server.
     */
    public void login() throws TSMException
    {
        Object mReturn = null;

        // Goes through executeSvcCall, so any exception in the time-limited call comes back as
        // null. login then returns quietly without marking the wrapper connected, and callers
        // learn the outcome only from isConnected.
        mReturn = executeSvcCall("loginTrusted", new Class[]{String.class,int.class,String.class,String.class},
          new Object[]{cTSMHost,new Integer(cTSMPort),cTSMAdminName,cTSMAdminPw});
          if(null!=mReturn)
          {
          // Only a return code of 0 counts as success. Any other code leaves cIsConnected false
          // and the server fields unchanged.
          if (((Integer) mReturn).intValue() == 0){
            setConnected();
            //get the server Info
            DsmServerInfoBean serverInfo = cTSMAdminAPI.getServerInfo();
            cIsExpress = new Boolean(serverInfo.isExpress());
            cServerName = serverInfo.getServerName();
            cServerPlatform = serverInfo.getPlatform();
            // The numeric version parts are stored as strings, so the getters return for example
            // "5" rather than an int.
            cServerVersion  = String.valueOf(serverInfo.getVersion());
            cServerLevel    = String.valueOf(serverInfo.getLevel());
            cServerRelease  = String.valueOf(serverInfo.getRelease());
            cServerSubLevel = String.valueOf(serverInfo.getSublevel());
        }
          }
    }

    /**
     * Logs in and disconnects again.
     *
     * @return  true if the login succeeded
     */
    public boolean testConnection() throws TSMException
    {
        boolean retValue = false;

        // login does not throw on a rejected login, so the outcome is read from isConnected
        // afterwards. On success the session is closed again straight away.
        this.login();

        if (isConnected())
        {
            retValue = true;

            this.disconnect();
        }

        return retValue;
    }

    /**
     * To disconnect from a TSM-admin API.
     */
    public void disconnect()
    {
        // Logs off first. It then takes the per-server lock before shutting down the thread
        // manager, so the shutdown waits for any executeSvcCall running against the same server
        // address. The shutdown is a static call, not tied to this instance.
        cTSMAdminAPI.logoff();
        Object lock = getLock();
        synchronized(lock){
            TSMClientThreadManager.shutdown();
          }
    }

    /**
     * Runs the command for the given query and returns the resulting instances.
     */
    public TSMArrayList enumerateTSMEntities(String pQuery) throws TSMException
    {
        String            bType   = "";
        // Precondition: login must have succeeded. Otherwise the exception carries the host name.
        if (!isConnected())
        throw new TSMException("TSM_ERR_NOT_CONNECTED", new String[] { cTSMHost });
        
        if(null==pQuery)
            throw new TSMException("TSM_ERR_INVALID_QUERY", new String[] { "Query = null" });
        
            // The extracted name becomes the type of every returned instance. For example, "q
            // stgpool" gives type "STGPOOL".
            bType = extractTableName(pQuery);
           
            // The command list is looked up from the whole query string, not from the extracted
            // table name.
            String[]          mQueries = TSMConstants.getCMDforTable(pQuery);

        DsmExecuteBean    mExecBean = new DsmExecuteBean(2, mQueries,
                false);
        // A failed call yields null, which is not a DsmResultBean, so the method returns null
        // rather than throwing. Callers must handle both null and an empty list.
        Object            mReturn = executeSvcCall("execute", new Class[] { DsmExecuteBean.class }, new Object[] { mExecBean });
        TSMArrayList      bArray = null;
        if(mReturn instanceof DsmResultBean)
        {
             DsmResultBean     bResult = (DsmResultBean) mReturn;
                // processResultBean returns null when the result holds no table entry.
                bArray=processResultBean(bType,bResult);
            return bArray;
        }
        else
        {
            return null;
        }


    }


    /**
     * To retrieve a list of TSM entities based on an arbitrary source instance and the target type in a TPC list
     * 
     * @param pSourceInstance TSMInstance TSM entity on which to traverse into the target type
     * @param pTargetTable the target type of the traverse operation
     * @return list of target TSMInstance in the traverse operation
     * @throws TSMException
     */
    public TSMArrayList traverseTSMEntities(TSMInstance pSourceInstance, String pTargetTable) throws TSMException
    {
        // The key is SOURCE-TARGET in upper case; for source type "Node" and target "stgpool" it
        // is "NODE-STGPOOL". It is built before the connection check, so both arguments must be
        // non-null even when disconnected.
        String mTravKey = pSourceInstance.getType().toUpperCase() + "-" + pTargetTable.toUpperCase(); 
        
        if (!isConnected())
        throw new TSMException("TSM_ERR_NOT_CONNECTED", new String[] { cTSMHost });
        
        // Gives the name of the source attribute whose value selects the target entities. A null
        // name means the dictionary has no traversal for this key.
        String mFK = TSMDictionary.getNameForTrav(mTravKey);
        
        if ((mFK==null) || (mFK.length() < 0))
        throw new TSMException("TSM_ERR_INVALID_QUERY", 
                                  new String[] { "traversal from " + pSourceInstance.getType() + 
                                                 " to " + pTargetTable + " not supported." });
        
            
        // build query command
        String mQuery = MessageFormat.format(TSMDictionary.getQueryForTrav(mTravKey),
                                             new Object[]{"'"+pSourceInstance.getAttribute(mFK).getValue()+"'"});
        
        // mQuery was made by placing the source attribute's value, wrapped in single quotes, into
        // {0} of the dictionary's template; a value SRV1 becomes 'SRV1'. If the source has no such
        // attribute, getAttribute returns null and building the query fails.
        String[] mQueries = new String[] {mQuery};

        DsmExecuteBean    mExecBean = new DsmExecuteBean(2, mQueries, false);
        Object            mReturn = executeSvcCall("execute", new Class[] { DsmExecuteBean.class }, new Object[] { mExecBean });
        TSMArrayList      bArray = null;
        if(mReturn instanceof DsmResultBean)
        {
             DsmResultBean     bResult = (DsmResultBean) mReturn;
                // Results are typed with the target name in upper case. As with
                // enumerateTSMEntities, a failed call returns null.
                bArray=processResultBean(pTargetTable.toUpperCase(),bResult);
            return bArray;
        }
        else
        {
            return null;
        }
    }

    /**
     * Runs a count query and returns the single value of its single result row.
     */
    public String countEntities(String queryString) throws TSMException
    {
        // Stays null unless the query yields exactly one row, so a failed query, no rows or
        // several rows all give null.
        String mCount = null;
        if (!isConnected())
          throw new TSMException("TSM_ERR_NOT_CONNECTED", new String[] { cTSMHost });
            // Reuses enumerateTSMEntities, which checks the connection again and may return null.
            TSMArrayList bArray = enumerateTSMEntities(queryString);
        if(bArray!=null && bArray.size()==1)
        {
            TSMInstance bInstance = (TSMInstance) bArray.get(0);
            // toHashTable leaves out attributes whose value is null. Values built by
            // handleTableBeanResult are strings, so the String branch is the usual one.
            Hashtable bTable = bInstance.toHashTable(null);
            
            Iterator it = bTable.entrySet().iterator();
            
            // The last entry visited wins, and Hashtable order is unspecified. The result is well
            // defined only when the row has a single non-null column, whose value is then the
            // count.
            while (it.hasNext())
            {
            Map.Entry bEntry = (Map.Entry) it.next();
                if(bEntry.getValue() instanceof String)
                    mCount = (String)bEntry.getValue();
                else if(bEntry.getValue() instanceof Integer)
                    mCount = ((Integer)bEntry.getValue()).toString();
                else
                    throw new TSMException("Invalid result in TSMAdminClientWrapper.countEntities()",mCount);
                
            }

            
        }
        return mCount;
    }

    /**
     * The flag only moves from false to true, through setConnected. No method in this class resets
     * it.
     */
    public boolean isConnected()
    {
        return cIsConnected;
    }

    public void setConnected()
    {
        cIsConnected = true;
    }

    public long getTimeout()
    {
        return cTimeout;
    }

    /**
     * Sets the default limit for methods that have no entry of their own in cMethodTimeouts.
     */
    public void setTimeout(long timeout)
    {
        cTimeout = timeout;
    }

       /**
        * Executes the given method with the given parameters on the admin API, within its time limit.
        *
        * @param pMethod method to be executed.
        * @param pParamClasses parameter types of the method.
        * @param pParams parameters of the method.
        * @return Object returned by the method call, or null if the call failed
        *
        */
       private Object executeSvcCall(String pMethod, Class[] pParamClasses, Object[] pParams)throws TSMException
       {

           String methodName = "executeSvcCall";
           Object mReturn    = null;
           Throwable    mError  = null;

           // The per-method limit takes precedence. For example, after setTimeout("execute",
           // 30000) execute calls use 30000, while loginTrusted still uses cTimeout.
           Long mTimeout = (Long)cMethodTimeouts.get(pMethod);
           try {
               Object lock = getLock();
               // The lock is shared by every wrapper whose API reports the same address and port.
               // Calls to one server are therefore serialized across instances and threads.
               synchronized(lock){
                 mReturn = TSMClientThreadManager.executeWithTimeLimit
                                 (cTSMAdminAPI,pMethod, pParamClasses,pParams,mTimeout==null?cTimeout:mTimeout.longValue());
                   }
             }
           catch (Exception pEx)
           {
             // Every exception is printed and turned into a null return. Each caller in this class
             // treats null as a failed call rather than an error.
             System.out.println(pEx);
             return null;
         }

           return mReturn;
       }

       /**
        * The name must match the method name given to executeSvcCall, such as "execute" or
        * "loginTrusted", or the entry is never read.
        */
       public void setTimeout(String pMethodName, long pTimeout){
           cMethodTimeouts.put(pMethodName,new Long(pTimeout));
         }

       /**
        * Double-checked creation. A first lookup is made without extra locking, then a second one
        * under the map's monitor before inserting. Two threads asking for a new server key
        * therefore end up with the same lock object. Entries are never removed from the static
        * map.
        */
       private final Object getLock() {
           Object mTSMLock = stTSMServerLocks.get(getTSMServiceURL());
           if(mTSMLock==null){
             synchronized(stTSMServerLocks){
               mTSMLock = stTSMServerLocks.get(getTSMServiceURL());
               if(mTSMLock==null){
                 mTSMLock = new Object();
                 stTSMServerLocks.put(getTSMServiceURL(),mTSMLock);
               }
             }
           }
           return mTSMLock;
          }

       /**
        * Builds "address:port" once from the API object, not from cTSMHost and cTSMPort, and
        * caches it. cLock keeps concurrent first calls from building it twice.
        */
       private final String getTSMServiceURL(){
           if(cTSMServiceURL!=null)
             return cTSMServiceURL;
           synchronized(cLock){
             if(cTSMServiceURL==null){
                 StringBuffer mHostBuf = new StringBuffer();
                 try{
                   mHostBuf.append(cTSMAdminAPI.getTcpAddress());
                 } 
                 catch (UnknownHostException e){
					// After an UnknownHostException the key holds only ":" and the port.
					e.printStackTrace();
				 }
                 mHostBuf.append(":").append(cTSMAdminAPI.getTcpPort());
                 cTSMServiceURL    = mHostBuf.toString();
               }

           }
           return cTSMServiceURL;
         }

     /**
      * Walks every entry of the result. Message entries go to handleMessageBeanResult, which can
      * throw, and table entries are converted. If there are several tables, only the list from the
      * last one is returned; if there are none, null is returned.
      */
     private TSMArrayList processResultBean(String pTableName,DsmResultBean pBean)
    {
         TSMArrayList mArray = null;
         if(pBean!= null)
         {
             Object[] bResults=pBean.getResult();
             if(bResults!=null)
             {

                 for (int i = 0; i < bResults.length; i++)
                 {
                     if (bResults[i] instanceof DsmMessageBean)
                     {
                         handleMessageBeanResult((DsmMessageBean) (bResults[i]));
                     }
                     else
                     {
                         if (bResults[i] instanceof DsmTableBean)
                             mArray = handleTableBeanResult(pTableName,(DsmTableBean) (bResults[i]));
                         else
                         {
                             System.err.println("Unknown result!");
                         }
                     }
                 }
             }
         }
         return mArray;
    }


    /**
    * This method is used to check the message bean and retrieves the
    * error message that is return by the server.
    */

    private String handleMessageBeanResult(
    DsmMessageBean argMessageBean
    ) {
        if ( argMessageBean != null ) {

            String severity = null;
            // Only the ERROR case acts on the text. If the text contains the ID ANR3612E a
            // TSMException is thrown; otherwise control falls into the WARNING case.
            switch ( argMessageBean.getSeverity() ) {
                case 2:
                    severity = "INFORMATION";
                    break;
                case 5:
                    severity = "TEXT";
                    break;
                case 4:
                    severity = "ERROR";
                    String bMsg = argMessageBean.getDefault().toString();
                    if (bMsg.indexOf("ANR3612E")>-1)
                      throw new TSMException("TSM_ERR_SERVER_NOT_SUPPORTED",bMsg);
                    
                case 3:
                    severity = "WARNING";
                    break;
                default:
                    severity = "UNKNOWN";
            }

        }
         // The default text is the return value. handleTableBeanResult uses it for column names
         // and for message-bean cells.
         return argMessageBean.getDefault().toString();
    }

    /**
     * Row 0 of the table holds the column names as message beans, and each later row becomes one
     * TSMInstance of pType. A 3-row, 2-column table therefore yields 2 instances with 2 attributes
     * each. Any exception is printed, and the rows built so far are returned.
     */
    private TSMArrayList handleTableBeanResult(String pType,
    DsmTableBean argTableBean
    ) {
        TSMArrayList mArrayToReturn = new TSMArrayList();
        String[]            mColumns = null;
        String[]            mValues = null;

        if (argTableBean != null) {

            int rows = argTableBean.getNumRows();
            int cols = argTableBean.getNumCols();
            // Both arrays are reused for every row. This works because the TSMInstance constructor
            // copies each value into its own TSMAttribute before the next row overwrites the slot.
            mColumns  = new String[cols];
            mValues = new String[cols];
            Object[][] table = argTableBean.getTable();

            try {
                for (int row = 0; row < rows; row++) {
                    for (int column = 0; column < cols; column++) {
                          if(row==0)
                              {
                                  // the first row holds the column names
                                  mColumns[column] = handleMessageBeanResult(
                                  (DsmMessageBean)table[row][column]);
                              }
                                    else
                                        if (table[row][column] instanceof DsmMessageBean) {
                                    mValues[column] = handleMessageBeanResult(
                                    (DsmMessageBean)table[row][column]);
                                                }
                                            else
                                                if (table[row][column] instanceof DsmColumnBean) {
                                              DsmColumnBean theColumn = (DsmColumnBean)table[row][column];
                                              Object  theValue = theColumn.getValue();

                                                    // A cell whose value is itself a message bean is
                                                    // replaced by that message's default text.
                                                    if (theValue instanceof DsmMessageBean) {
                                                        theValue = ((DsmMessageBean) theValue).getDefault();
                                                    }

                                                    // A null value is stored as null, so the previous row's
                                                    // entry does not remain, because the values array is
                                                    // reused across rows.
                                                    if (theValue != null) {
                                                        mValues[column] = theValue.toString();
                                                    } else {
                                                        mValues[column] = null;
                                                    }
                                            }
                                            else {
                                                    // Cells of any other kind are recorded as null, so
                                                    // the row keeps its full column count.
                                                    System.err.println("unknown result.");
                                                    mValues[column] = null;
                                            }
                                    
                    }
                    // Skips the header row, which only filled mColumns.
                    if(row!=0)
                    {
                    TSMInstance bInst = new TSMInstance(pType,mColumns,mValues);
                    mArrayToReturn.add(bInst);
                    }
                }
            } catch (Exception e) {
                System.err.println(e.toString());
            }
        }

        return mArrayToReturn;
    }

    /**
     * @return Returns the cIsExpress.
     */
    public Boolean isExpress() {
      // Like the other server getters below, this returns the default until a login returns 0.
      return cIsExpress;
    }
    
    /**
     * @return Returns the cServerLevel.
     */
    public String getServerLevel() {
      return cServerLevel;
    }

    /**
     * @return Returns the cServerName.
     */
    public String getServerName() {
      return cServerName;
    }

    /**
     * @return Returns the cServerPlatform.
     */
    public String getServerPlatform() {
      return cServerPlatform;
    }

    /**
     * @return Returns the cServerRelease.
     */
    public String getServerRelease() {
      return cServerRelease;
    }

    /**
     * @return Returns the cServerSubLevel.
     */
    public String getServerSubLevel() {
      return cServerSubLevel;
    }

    /**
     * @return Returns the cServerVersion.
     */
    public String getServerVersion() {
      return cServerVersion;
    }

    /*
     * Extracts the upper-case table name from a query command, dropping a leading "q ".
     * <p>     
     * @param pQuery - the query command
     * @return the table name
     */
    private String extractTableName(String pQuery){
      // Only a lower-case "q " prefix is removed. "q stgpool" gives "STGPOOL", while any other
      // string is upper-cased whole.
      String mType="";
      if(pQuery.startsWith("q "))
      {
        mType = pQuery.substring(2,pQuery.length());
        return mType.toUpperCase();
      }
      return pQuery.toUpperCase();
    }

    public String getTSMAdminName()
    {
        return cTSMAdminName;
    }

    public String getTSMHost()
    {
        return cTSMHost;
    }

    public Integer getTSMPort()
    {
        // Boxes the stored port into a new Integer on each call.
        return new Integer(cTSMPort);
    }


}
