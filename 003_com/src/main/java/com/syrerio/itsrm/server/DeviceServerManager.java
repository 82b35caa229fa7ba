/*
 * Keeps one process-wide table of device server records keyed by server name. The table is filled
 * from database rows whose SERVER_TYPE column is "1", then changed by register, unregister and
 * refresh calls. The single instance is built lazily by getDeviceServerManager; init creates the
 * table before loading, because the static loader writes into devMgr. Register, unregister and
 * refresh are synchronized on the instance and keep serverCount in step with the number of names
 * added and removed. While loading, each row's decrypted password is also installed as the default
 * security context.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class DeviceServerManager
{
    /**
     * Maps server name to Server record; the static loader also writes here through devMgr.
     */
    private     Hashtable   deviceServerHT    = null;
    static private DeviceServerManager devMgr          = null;
    private int             serverCount       = 0;
    /**
     * Becomes true only once a row has been read, so an empty or failed load leaves it false and
     * getDeviceServer will try loading again.
     */
    private static boolean  isDevServerInfoLoaded = false;   

    /**
     * The table must exist before loadDeviceServersInfo runs, since the loader puts rows into
     * devMgr.deviceServerHT and would otherwise hit a null table.
     */
    private static synchronized void init() {
        devMgr = new DeviceServerManager();
        devMgr.deviceServerHT = new Hashtable();
        loadDeviceServersInfo();

    }

    static public DeviceServerManager getDeviceServerManager() {
        if (devMgr == null) {
            init();
        }
        return devMgr;
    }

    //Register the device server in the Hashtable, replacing any entry with the same name
    synchronized public void registerDeviceServer(TPCServerInfo devServerInfo) {
        com.ibm.tpc.infrastructure.database.objects.Server devServer = getServerFromTPCServerInfo(devServerInfo);
        // put returns the previous value for that name, so the count grows only for a new name:
        // registering "A" twice leaves it at 1, with the second record replacing the first.
        if (deviceServerHT.put(devServer.getServerName(), devServer) == null)
            serverCount++;
    }

    //Remove the device server from the Hashtable
    synchronized public void unRegisterDeviceServer(TPCServerInfo devServerInfo) {
        // The count drops only when a record was actually removed, so unregistering an unknown
        // name changes nothing.
        if (deviceServerHT.remove(devServerInfo.getServerName()) != null) 
            serverCount--;
    }

    //Load all device server info from db
    private static void loadDeviceServersInfo() {
        String methodName = "loadDeviceServersInfo()";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(DeviceServerManager.class.getName(), methodName, "");

        DBConnPoolDataSource ds = null;
        DBConnection con= null;
        com.ibm.tpc.infrastructure.database.objects.Server.ServerCursor serverCursor = null;
        try {
            ds = DBConnPoolDataSource.getInstance();
            con = (DBConnection) ds.getPooledConnection();
            Hashtable ht = new Hashtable(1);
            // A single-entry map pairs the SERVER_TYPE column info with the string "1" as the
            // condition handed to getCursor.
            ht.put(com.ibm.tpc.infrastructure.database.objects.Server.getColumnInfo("SERVER_TYPE"), Integer.toString(1));
            serverCursor  = com.ibm.tpc.infrastructure.database.objects.Server.getCursor(con, ht, null);
            // A null cursor ends the load with the flag cleared and nothing added.
            if (serverCursor == null) {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, DeviceServerManager.class.getName(), methodName, "SeverCursor returned is null.");
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(DeviceServerManager.class.getName(), methodName, "Exiting.  ServerCursor is null.");
                isDevServerInfoLoaded = false;
                return;
            }

            while(serverCursor.next()) {
                com.ibm.tpc.infrastructure.database.objects.Server devServer = serverCursor.getObject();
                // Each row's stored password is decrypted and set as the default context, so after
                // the loop the context holds the last row read.
                String pw = SRMCrypto.decrypt(devServer.getPassword());
                SecurityContext.setDefaultContext(new SystemSecurityContext(pw));
                // This uses the same name-keyed put as registration, so loading onto a filled
                // table replaces records without counting them again.
                if (devMgr.deviceServerHT.put(devServer.getServerName(),  devServer) == null)
                    devMgr.serverCount++;
                isDevServerInfoLoaded = true;
            }
        } catch (SQLException se) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(DeviceServerManager.class.getName(), methodName, se);

        } catch (Exception e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(DeviceServerManager.class.getName(), methodName, e);
        } finally {
            // The cursor and connection are closed here whether the load finished or failed.
            try {
                if(serverCursor != null)
                    serverCursor.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if( con != null ) {
                try {
                    con.close();
                    if(serverCursor != null)
                        serverCursor.close();
                }
                catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * Get the device server or null if there is none.
     */
    public com.ibm.tpc.infrastructure.database.objects.Server getDeviceServer() {
        String methodName = "getDeviceServer()";
        // Loads on demand while nothing has been read yet; this call is not synchronized and adds
        // to the existing table rather than clearing it.
        if( !isDevServerInfoLoaded) {
            loadDeviceServersInfo();
        }
        com.ibm.tpc.infrastructure.database.objects.Server devServer = null;
        // Every key is walked and devServer is overwritten each time, so the result is the record
        // of whichever key the Hashtable enumerates last; an empty table returns null.
        Enumeration enumDeviceServer = deviceServerHT.keys();
        while (enumDeviceServer.hasMoreElements()) {
            String key = (String)enumDeviceServer.nextElement();
            try {
                devServer = (com.ibm.tpc.infrastructure.database.objects.Server)deviceServerHT.get(key);
            } catch (Exception e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(DeviceServerManager.class.getName(), methodName, e);
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(DeviceServerManager.class.getName(), methodName, "Exiting.  Something went wrong while getting entries from the hashtable.");
                return null;
            }
        }
        return devServer;
    }

    /*
     * Refresh the device server info
     */
    synchronized public void refresh() {
        // Clearing and zeroing first makes the reload rebuild both table and count from the
        // database alone, dropping registered entries that have no matching row.
        deviceServerHT.clear();
        serverCount = 0;
        loadDeviceServersInfo();
    }

    public int getServerCount() {
        return serverCount;
    }

    /**
     * Copies name, port, password, token, server type and computer id into a fresh Server record,
     * which registerDeviceServer then stores under that name.
     */
    private com.ibm.tpc.infrastructure.database.objects.Server getServerFromTPCServerInfo(TPCServerInfo pTpcServerInfo)
    {
        com.ibm.tpc.infrastructure.database.objects.Server tpcServer = new com.ibm.tpc.infrastructure.database.objects.Server();
        tpcServer.setServerName(pTpcServerInfo.getServerName());
        tpcServer.setPortNumber(pTpcServerInfo.getPortNumber());
        tpcServer.setPassword(pTpcServerInfo.getPassWord());
        tpcServer.setServerToken(pTpcServerInfo.getServerToken());
        tpcServer.setServerType(pTpcServerInfo.getServerType());
        tpcServer.setComputerId(pTpcServerInfo.getComputerId());
        return tpcServer;
    }
}
