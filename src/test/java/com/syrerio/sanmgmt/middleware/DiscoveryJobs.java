package com.syrerio.sanmgmt.middleware;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.DiscoverThreadPool;
import com.ibm.tpc.disk.api.impl.DiskCollectionOperations;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

/**
 * The Device server's discovery and probe jobs of its storage systems, run for a test while the
 * server has no discovery service (issue 30): in a JVM of its own in the server's home (its
 * repository, its external process manager and launchers), the disk manager's processes are
 * registered with the router as DiskCollectionOperations registers them, a process processor pool
 * takes the post-processing jobs, and the jobs are started with the parameters that NAPIManager
 * (discovery of every registered connection) and DiskCollectionOperations (probe) hand to the
 * discovery service. Calls of the server's other services go to the server itself, as between
 * servers (the host authentication password of setup.properties).
 * Arguments: discover &lt;address&gt;[,&lt;file module's address&gt;]… | probe &lt;subsystem key&gt;…
 */
public final class DiscoveryJobs {

    private DiscoveryJobs() {
    }

    public static void main(String[] args) throws Exception {
        // the repository, as the service manager's start opens it (tsnmdbparms.properties)
        Properties db = settings("tsnmdbparms.properties");
        DBConnPoolDataSource.initialize(db.getProperty("tivoli.sanmgmt.jdbc.dbDriver"), db.getProperty("tivoli.sanmgmt.jdbc.dbURL"),
            db.getProperty("tivoli.sanmgmt.jdbc.dbSchema"), db.getProperty("tivoli.sanmgmt.jdbc.dbUser"),
            SRMCrypto.decrypt(db.getProperty("tivoli.sanmgmt.jdbc.dbPassword")), 10);
        SecurityContext.setDefaultContext(new SystemSecurityContext(settings("setup.properties").getProperty("installationPass")));
        // the event correlator's loggers, which its class sets up as the server loads it (NAPIEventProcessor)
        Class.forName(EventCorrelatorFactory.class.getName());
        TPCThreadPoolManager.getInstance().addPool(new DiscoverThreadPool(DiscoverThreadPool.QNAME_PROC_PROCESSOR));
        new DiskCollectionOperations(null);
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        String process;
        if ("discover".equals(args[0])) {
            // the connections as the NAPI manager pairs them: a unified system's block storage with its file module
            ArrayList<String[]> addresses = new ArrayList<String[]>();
            for (int i = 1; i < args.length; i++) {
                addresses.add(Arrays.copyOf(args[i].split(","), 2));
            }
            List<NAPI> napis = NAPIManager.getNAPIManager().populateNAPIIDs(NAPIManager.getNAPIManager().getNAPIs(addresses));
            params.put("NAPI", napis);
            params.put("SCANNER", "CD1");
            process = "NAPIDiscoveryDispatcher";
        } else {
            String[] subsystems = new String[args.length - 1];
            System.arraycopy(args, 1, subsystems, 0, subsystems.length);
            String[] devices = new String[subsystems.length];
            String[] types = new String[subsystems.length];
            try (DBConnection con = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection()) {
                for (int i = 0; i < subsystems.length; i++) {
                    StorageSubsystem subsystem = ExternalKeyManager.getStorageSubsystem(subsystems[i], con);
                    devices[i] = String.valueOf(subsystem.getSubsystemId());
                    types[i] = subsystem.getType();
                }
            }
            params.put("SUBSYSTEMIDS_PARAM", subsystems);
            params.put("DEVICEIDS_PARAM", devices);
            params.put("DEVICETYPE_PARAM", types);
            params.put("COLLECTIONTYPE_PARAM", Integer.valueOf(0));
            params.put("RESOURCE_TYPE", (short) 117);
            params.put("DEVICEID", -1);
            process = "probeDiskDispatcher";
        }
        String[] job = Router.getRouter().perform(process, params);
        Router.getRouter().waitForJobToComplete(job[0]);
        System.out.println(process + " run " + job[0] + " job " + job[1] + " ended");
        System.exit(0);
    }

    private static Properties settings(String file) throws Exception {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream(System.getProperty("tsnm.baseDir") + "/conf/" + file)) {
            settings.load(in);
        }
        return settings;
    }
}
