package com.ibm.tpc.disk.common;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public final class NAPIManager implements INAPIMgmtService
{
    // Counter used to build unique number strings
    private static int cUniqueInt = 0;
    /**
     * Maps a service URL to how many users currently hold it. registerCLIUsage adds one per call
     * and deRegisterCLIUsage takes one away, removing the entry when the count reaches zero, so a
     * URL that is present always has a count of at least one.
     */
    private static Map<String,Integer> stUsedCLIs               = Collections.synchronizedMap(new HashMap<String,Integer>());  // URL<->Usage-Count
    /**
     * URLs listed here are only handed to processPendingCLIDeletion once their usage count drops
     * to zero in deRegisterCLIUsage.
     */
    private static Set<String>         stPendingCLIDeletions    = Collections.synchronizedSet(new HashSet<String>());    // Set of URLs, pending deregistration
    /**
     * Nothing in this class fills this map, so getNapiCodeForRXA falls back to its default unless
     * entries are added elsewhere.
     */
    private static final Map<Integer,Short> napiCodetoRXAMap  = new HashMap<Integer, Short>();
    
    public String[] getNAPIIDs() throws TPCServerException
    {
        LogTraceHelper mLTH     = LogTraceHelper.entry(this,"getNAPIIDs", null);
        String[] mResult        = null;
        
        // 1. Connect to the State Persistent Store
        DBConnection mConn = ServiceUtils.getConnection();
        try
        {
            if(mConn == null)
            {
                throw  DiskMessageHelper.getTPCServerException("HWN021800E",null,mLTH);
            }
            
            // 2. Retrieve All IDs
            Vector<String> mIDs = new Vector<String>();
            RegisteredNapi.RegisteredNapiCursor mCursor = null;
            try
            {
                mCursor = RegisteredNapi.getCursor(mConn, null, null);      // Find All
                if(mCursor == null)
                {
                    throw  DiskMessageHelper.getTPCServerException("HWN021906E",null,mLTH);
                }
                while(mCursor.next())
                {
                    RegisteredNapi bRegisteredNapi = mCursor.getObject();
                    if(bRegisteredNapi == null)
                    {
                        // A null row aborts the whole call, not just that entry.
                        throw  DiskMessageHelper.getTPCServerException("HWN021906E",null,mLTH);
                    }
                    else
                    {   
                        // Rows pending deletion are left out of the returned IDs and are not
                        // cached, although they remain in the table.
                        if(bRegisteredNapi.getStatus() != SSConnectionInfoStatus.PENDING_DELETION.toID())
                        {   // If a NAPI/Device status is pending deletion, we skip that NAPI/Device
                            mIDs.add(bRegisteredNapi.getIpAddress());
                            mLTH.traceInfo("CLI ID " + bRegisteredNapi.getIpAddress() + " was retrieved");
                            
                            NAPI tempNapi = new NAPI();
                            tempNapi.setNapiIP(bRegisteredNapi.getIpAddress());
                            tempNapi.setStatus(SSConnectionInfoStatus.getStatus(bRegisteredNapi.getStatus()));
                            
                            // Each returned ID also updates the cached NAPI status as a side
                            // effect of this lookup.
                            cacheNAPIStatus(tempNapi, true);
                        }                        
                        else
                        {
                            mLTH.traceInfo("CLI ID " + bRegisteredNapi.getIpAddress() + " was skipped because of deletion pending");
                        }
                    }
                }
            }
            catch(SQLException pEx)
            {
                throw  DiskMessageHelper.getTPCServerException("HWN021802E",pEx.getMessage(),pEx,mLTH);
            }
            finally
            {
                try
                {
                    if(mCursor != null)
                    {
                        mCursor.close();
                    }
                }
                catch(SQLException pEx)
                {
                    // An exception thrown here while handling an earlier SQLException replaces
                    // that earlier exception.
                    throw  DiskMessageHelper.getTPCServerException("HWN021802E",pEx.getMessage(),pEx,mLTH);
                }
            }
            
            // 3. Return the IDs
            mResult = new String[mIDs.size()];
            mIDs.copyInto(mResult);
        }
        finally
        {
            try
            {
                if(mConn != null)
                {
                    mConn.close();
                }
            }
            catch(Exception ignore)
            {
                // Can't do much about this
            }
            mLTH.exit(mResult);
        }
        return mResult;
    }
    
    public NAPI[] findCLIsByNetAddress(InetAddress pNetAddress)
    {
        // Search the Persisted State by host address first, then by the canonical hostname
        NAPI[] result = null;
        try
        {
            // The host address is tried first; the canonical hostname is only looked up when
            // nothing matched, because it needs a reverse DNS query.
            result = searchNAPIInDb(pNetAddress.getHostAddress());
            if(result.length == 0)
            {
                result = searchNAPIInDb(pNetAddress.getCanonicalHostName());
            }
        }
        catch(SQLException e)
        {
            // A database failure gives null rather than an empty array, so callers have to check
            // for both.
            result = null;
        }
        return result;
    }
    
    private NAPI[] searchNAPIInDb(String pUrlFragment)
        throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"searchNAPIInDb",new Object[] { pUrlFragment });
        
        DBResultSet mDbResult = null;
        NAPI[] bResult = null;
        
        DBConnection mConnection = null;
        
        try
        {
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // Prepare the query
            Hashtable<ColumnInfo,Object> mParameters = new Hashtable <ColumnInfo,Object>();
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("IP_ADDRESS"),"%//" + pUrlFragment + ":%");
            String mQueryString = "SELECT NAPI_ID,IP_ADDRESS FROM " + TResRegisteredNapiTable.getTablename() + " WHERE "
                + "IP_ADDRESS" + " LIKE (?)" ;
            
            // Execute the Query
            mDbResult = ComplexQuery.sqlQuery(mConnection,mQueryString,mParameters);
            ArrayList<String> mIds = new ArrayList<String>();
            // Only the first matching row is collected, even if more rows match the pattern.
            if(mDbResult.next())
            {
                mIds.add(mDbResult.getString("IP_ADDRESS"));
            }
            
            bResult = getNAPIs(mIds.toArray(new String[0]));
            
            return bResult;
        }
        finally
        {
            try
            {
                if(mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to " + pE.getMessage(),pE);
            }
            try
            {
                if(mConnection != null)
                {
                    mConnection.close();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to " + pE.getMessage(),pE);
            }
            mLTH.exit(bResult);
        }
    }

    public int getNAPIIDforURL(String pUrl) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"getNAPIIDforURL",new Object[] { pUrl });
        
        DBConnection mConnection = null;
        DBResultSet mDbResult = null;
        int mReturn = 0;
        
        // Host names are turned into IP addresses before lookup because the table is queried on
        // the resolved address.
        pUrl = getIpAddressFromHostname(pUrl);
        
        try
        {
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // Prepare the query
            Hashtable mParameters = new Hashtable();
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("IP_ADDRESS"),pUrl);
            String mQueryString = "SELECT NAPI_ID,IP_ADDRESS FROM " + TResRegisteredNapiTable.getTablename() + " WHERE "
                + "IP_ADDRESS" + " = ?" ;
            
            // Execute the Query
            mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
            if(mDbResult.next())
            {
                // Column 1 is NAPI_ID. When no row matches, the result stays 0.
                mReturn = mDbResult.getInt(1);
            }
        }
        catch(SQLException e)
        {
            mLTH.traceError("SQLException retrieving the NAPI data with message " + e.getMessage(), e);
            throw  DiskMessageHelper.getTPCServerException("HWN021802E",pUrl,e,mLTH);            
        }
        finally
        {
            try
            {
                if(mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to " + pE.getMessage(),pE);
            }
            try
            {
                if(mConnection != null)
                {
                    mConnection.close();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to " + pE.getMessage(),pE);
            }
            mLTH.exit(Integer.toString(mReturn));
        }
        return mReturn;
    }  
    
    public NAPI findNAPI(String pUrl) throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"findNAPI",new Object[] { pUrl });
        
        DBConnection mConnection = null;
        DBResultSet mDbResult = null;
        int mReturn = 0;
        NAPI napi = null;
        
        pUrl = getIpAddressFromHostname(pUrl);
        
        try
        {
            mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
            
            // Prepare the query
            Hashtable mParameters = new Hashtable();
            // One parameter is bound per "?" placeholder, in the order IP_ADDRESS,
            // SECOND_IP_ADDRESS, THIRD_IP_ADDRESS, all with the same address.
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("IP_ADDRESS"),pUrl);
            // also match the NAPI if the URL is its secondary or third address
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("SECOND_IP_ADDRESS"),pUrl);
            mParameters.put(TResRegisteredNapiTable.getColumnInfo("THIRD_IP_ADDRESS"),pUrl);
            String mQueryString = "SELECT " + "NAPI_ID"
             + "," + "IP_ADDRESS"
             + ", " + "SECOND_IP_ADDRESS"
             + ", " + "THIRD_IP_ADDRESS"
             + " FROM " + TResRegisteredNapiTable.getTablename()
             + " WHERE "
                + "IP_ADDRESS" + " = ?" ;
            mQueryString += " OR " + "SECOND_IP_ADDRESS" + " = ?";
            mQueryString += " OR " + "THIRD_IP_ADDRESS" + " = ?";
            
            // Execute the Query
            mDbResult = ComplexQuery.sqlQuery(mConnection, mQueryString, mParameters);
            // Only the first matching row is used; if nothing matches, the method returns null.
            if(mDbResult.next())
            {
                napi = new NAPI();
                napi.setCliId(mDbResult.getInt(1));
                napi.setNapiIP(mDbResult.getString(2));
                napi.setSecondaryIP(mDbResult.getString(3));
                napi.setThirdIP(mDbResult.getString(4));
            }
        }
        catch(SQLException e)
        {
            mLTH.traceError("SQLException retrieving the NAPI data with message " + e.getMessage(), e);
            throw  DiskMessageHelper.getTPCServerException("HWN021802E",pUrl,e,mLTH);            
        }
        finally
        {
            try
            {
                if(mDbResult != null)
                {
                    mDbResult.closeAll();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database result set due to " + pE.getMessage(),pE);
            }
            try
            {
                if(mConnection != null)
                {
                    mConnection.close();
                }
            }
            catch (SQLException pE)
            {
                mLTH.traceError("Unable to close database connection due to " + pE.getMessage(),pE);
            }
            // The trace always records 0 here because mReturn is never assigned in this method.
            mLTH.exit(Integer.toString(mReturn));
        }
        return napi;
    }    
    
    /**
     * Checks the input CLIs for equality against the CLIs stored within the DB. Equality is determined through resolved
     * IP addresses.
     * 
     * @param pClis
     *            the CLIs to check against the DB
     * @param pConn
     *            the database connection (not used)
     * 
     * @return an array of integers indicating if the CLI at the same number within the input array is already stored
     *         within the DB. 2 indicates that a host could not be resolved, 1 that the CLI exists and 0 otherwise
     */
    private int[] checkForDuplicateNAPIs(NAPI[] pClis, DBConnection pConn)
    {
        LogTraceHelper mLTH  = LogTraceHelper.entry(this,"checkForDuplicateNAPIs", new Object[] {pClis, pConn});
        // Slots start at 0, meaning not found, unless the loop marks them 1 (duplicate) or 2
        // (unresolvable).
        int[] mReturn = new int[pClis.length];
        
        try
        {
            NAPI[] bDBClis = getNAPIs();
            String bDeviceIP         = null;
            String bResolvedDeviceIP = null;
            
            // iterate over all input CLIs
            for(int bIndex= 0; bIndex < pClis.length; bIndex++)
            {
                // check, if the CLI is stored within the DB
                try
                {
                    bDeviceIP         = pClis[bIndex].getNapiIP();
                    bResolvedDeviceIP = getIpAddressFromHostname(bDeviceIP);
                    // Both sides go through the same IPv6 normalization so that different
                    // spellings of one address compare as equal.
                    bResolvedDeviceIP = IpAddressHelper.getBasicIPv6Address(bResolvedDeviceIP);
   
                    for(int bDBIndex = 0; bDBIndex < bDBClis.length; bDBIndex++)
                    {
                        // Missing secondary or third addresses stay as the empty string, so they
                        // only match when the resolved input is itself empty.
                        String bDBResolvedDeviceIP1 = "";
                        String bDBResolvedDeviceIP2 = "";
                        String bDBResolvedDeviceIP3 = "";
                        
                        // In SaaS, the stored addresses are compared without resolving them
                        if(Toggles.SAAS_COLLECTOR.isToggleOn())                
                        {            
                           bDBResolvedDeviceIP1 = bDBClis[bDBIndex].getNapiIP();
                        
                           if(bDBClis[bDBIndex].getSecondaryIP() != null)
                           {
                               bDBResolvedDeviceIP2 = bDBClis[bDBIndex].getSecondaryIP();
                           }
           
                           if(bDBClis[bDBIndex].getThirdIP() != null)
                           {
                               bDBResolvedDeviceIP3 = bDBClis[bDBIndex].getThirdIP();
                           }
                        }
                        else
                        {  
                            // Every stored address is resolved again for each input NAPI, so the
                            // cost grows with inputs × stored rows × DNS lookups.
                            bDBResolvedDeviceIP1 = InetAddress.getByName(bDBClis[bDBIndex].getNapiIP()).getHostAddress();

                            if(bDBClis[bDBIndex].getSecondaryIP() != null)
                            {
                                bDBResolvedDeviceIP2 = InetAddress.getByName(bDBClis[bDBIndex].getSecondaryIP()).getHostAddress();
                            }

                            if(bDBClis[bDBIndex].getThirdIP() != null)
                            {
                                bDBResolvedDeviceIP3 = InetAddress.getByName(bDBClis[bDBIndex].getThirdIP()).getHostAddress();
                            }

                            bDBResolvedDeviceIP1 = IpAddressHelper.getBasicIPv6Address(bDBResolvedDeviceIP1);
                            bDBResolvedDeviceIP2 = IpAddressHelper.getBasicIPv6Address(bDBResolvedDeviceIP2);
                            bDBResolvedDeviceIP3 = IpAddressHelper.getBasicIPv6Address(bDBResolvedDeviceIP3);
                        }
                        
                        if((bDBResolvedDeviceIP1.equals(bResolvedDeviceIP) || bDBResolvedDeviceIP2.equals(bResolvedDeviceIP) || bDBResolvedDeviceIP3.equals(bResolvedDeviceIP)))
                        {
                            mReturn[bIndex] = 1;
                            // One match is enough; the remaining stored rows are skipped.
                            break;
                        }
                    }
                }
                catch(UnknownHostException pEx)
                {
                    mLTH.traceError(pEx.getMessage(), pEx);
                    mReturn[bIndex] = 2;
                }
            }
            
            return mReturn;
        }
        finally
        {
            mLTH.exit(mReturn);
        }
    }
    
    public static String getUniqueNumberString()
    {
        int mLength = 7;
        // The post-increment on this static counter is not synchronized, so two threads calling at
        // the same moment can get the same number.
        int mI = cUniqueInt++;
        String mResult = Integer.toString(mI);
        if(mResult.length() > mLength)
        {
            // Keeps only the last seven digits, so 12345678 becomes "2345678". Once the counter
            // goes past 9,999,999 the values repeat, and a negative value after int overflow keeps
            // its minus sign within those seven characters.
            return mResult.substring(mResult.length() - mLength);
        }
        else if(mResult.length() < mLength)
        {
            // Left-pads with zeros to exactly seven characters, so 42 becomes "0000042"; the
            // padding literal only has to be at least seven characters long.
            return "000000000000000000000000000".substring(0,(mLength-mResult.length())) + mResult;
        }
        else
        {
            return mResult;
        }
    }
    
    public static Short getNapiCodeForRXA(Integer rxaConnectionCode)
    {
        Short mReturn = napiCodetoRXAMap.get(rxaConnectionCode);
        if(mReturn==null)
        {
            // A code with no mapping, including a null code, gets the fallback value 9.
            mReturn = (short) 9;
        }
        return mReturn;
    }
    
    public void registerCLIUsage(String pServiceURL)
	{
		LogTraceHelper mLTH     = LogTraceHelper.entry(this,"registerCLIUsage", new Object[]{pServiceURL});
		try
		{
		    if((pServiceURL == null) || (pServiceURL.length()==0)){return;}
			// The wrapper only makes single calls atomic. The get followed by put must happen
			// under the map's own lock, or two callers could read the same count and lose one
			// increment.
			synchronized(stUsedCLIs)
			{
				Integer bUsedCount = stUsedCLIs.get(pServiceURL);
				
				if(bUsedCount == null)
				{   // Register new URL
					stUsedCLIs.put(pServiceURL,new Integer(1));
				}
				else
				{   // Increase use count by 1
				    bUsedCount = new Integer(bUsedCount.intValue() + 1);
					stUsedCLIs.put(pServiceURL, bUsedCount);
					
				}
			}
		}
		catch(Throwable bEX)
		{
			mLTH.traceError("Exception with CLI " + pServiceURL + " : " + bEX.getMessage(),bEX);
		}
		finally
		{
			mLTH.exit("null");
		}
	}    
    
    public void deRegisterCLIUsage(String pServiceURL)
    {
        LogTraceHelper mLTH     = LogTraceHelper.entry(this,"deRegisterCLIUsage", new Object[]{pServiceURL});
        try
        {
            if((pServiceURL == null) || (pServiceURL.length()==0)){return;}
            int mNewUsedCount ;
            // The read-decrement-remove sequence is done under the same lock as registerCLIUsage,
            // so the count can't change between the get and the put or remove.
            synchronized(stUsedCLIs)
            {
                Integer bUsedCount = stUsedCLIs.get(pServiceURL);
                if(bUsedCount == null)
                {
                    // Deregistering a URL that was never registered, or already dropped to zero,
                    // ends up in the catch below and is only traced; the map stays unchanged.
                    throw new Exception("Usage Count for CLI " + pServiceURL + " not found!");
                }
                mNewUsedCount = bUsedCount.intValue() - 1;
                if(mNewUsedCount == 0)
                {   // last use
                    stUsedCLIs.remove(pServiceURL);
                }
                else
                {   // still used, decrease count
                    stUsedCLIs.put(pServiceURL, new Integer(mNewUsedCount) );
                }
            }
            
            // This check runs outside the lock, so another thread could register the URL again
            // before the pending deletion is processed.
            if(mNewUsedCount == 0) 
            {   // Unused CLI: Check for pending deletion. 
                if(stPendingCLIDeletions.contains(pServiceURL))
                {   // Marked as Pending Deletion, process as stated in processPendingCLIDeletion
                    this.processPendingCLIDeletion(pServiceURL);
                }
            }
        }
        catch(Throwable bEX)
        {
            mLTH.traceError("Exception with CLI " + pServiceURL + " : " + bEX.getMessage(),bEX);
        }
        finally
        {
            mLTH.exit("null");
        }
    }
    
    /**
     * Gives back an ArrayList with entries, where every entry is a string array with two entries.
     * The first entry consists of the type of the registered device (e.g. Subsystem) and second entry is the
     * subsystem name followed by "+" and its name format.
     * 
     * @param pCliURL
     *            the URL of the entry
     * 
     * @return an ArrayList with one entry for every subsystem connected to the <i>cliURL</i> parameter
     * 
     * @throws TPCServerException
     */
    public ArrayList<String[]> getNAPItoDevices(String pCliURL)
                throws TPCServerException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNAPItoDevices", new Object[]{pCliURL});
        ArrayList<String[]> mResult = new ArrayList<String[]>();
        DBConnection dbConnection = null;
        DBResultSet rs = null;
        DBPreparedStatement ps = null;
        
        pCliURL = getIpAddressFromHostname(pCliURL);
        
        try
        {
            dbConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
    
            // The address is compared against all three address columns, so a device is found
            // through any of the NAPI's addresses.
            ps = dbConnection.prepareStatement(
                "select ss.name, ss.name_format from t_res_storage_subsystem ss, " +
                "t_res_napi2device napi2dev, t_res_registered_napi napi " +
                "where (napi.ip_address = ? or napi.second_ip_address = ? or napi.third_ip_address = ?)" +
                "and napi.napi_id = napi2dev.napi_id "  +
                "and napi2dev.device_id = ss.subsystem_id "
                );
    
            ps.setString(1,pCliURL);
            ps.setString(2,pCliURL);
            ps.setString(3,pCliURL);
            
            rs = ps.executeQuery();
            Vector<String> _ssNameVect = null;
            while(rs.next())
            {
                String name = rs.getString(1);
                short name_format = rs.getShort(2);
                if(_ssNameVect == null)
                    _ssNameVect = new Vector<String>(3,1);
                
                // Each entry is encoded as name+"+"+format, for example "ABC+2"; callers split it
                // on the last '+'.
                _ssNameVect.add(name+"+"+name_format);
            }
            // Output the subsystem names together with their naming format
            if(_ssNameVect != null)
            {
                int _ssCount = _ssNameVect.size();
                for(int i=0; i < _ssCount; i++)
                {
                    mResult.add(new String[] {"Subsystem",_ssNameVect.get(i)});
                }
            }    
        }    
        catch(SQLException sqle)
        {
            // The stack trace goes to stderr in addition to the wrapped exception.
            sqle.printStackTrace(); 
            throw DiskMessageHelper.getTPCServerException("HWN021503E", sqle.getMessage(), sqle, mLTH);
        }
        finally
        {
            if(rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(Exception ignore)
                {
                    // Can't do much about this
                }
            }
            if(ps != null)
            {
                try
                {
                    ps.close();
                }
                catch(Exception ignore)
                {
                    // Nor about this
                }
            }            
            if(dbConnection != null)
            {
                try
                {
                    dbConnection.close();
                }
                catch(Exception ignore)
                {
                    // Don't worry about this
                }
            }    
            mLTH.exit(mResult);
        }
        
        return mResult;
    }    
    
    private void checkAndUploadKeysForSVC(NAPI pCli, LogTraceHelper mLTH) throws NAPIConnectionException
    {
        // only upload the keys if the CLI connects to a SVC storage subsystem
        StorageSubsystemType deviceType = pCli.getDeviceType();
        // Keys are uploaded only for these device types; any other type, including null, does
        // nothing.
        if( deviceType ==  StorageSubsystemType.SVC4 
            || deviceType ==  StorageSubsystemType.SVC5 
            || deviceType ==  StorageSubsystemType.SVC6_SVC7_1 
            || deviceType ==  StorageSubsystemType.STORWIZE 
            || deviceType ==  StorageSubsystemType.IFS)
        {
            uploadPublicKeysToSVCCluster(pCli, mLTH);
        }
    }
}
