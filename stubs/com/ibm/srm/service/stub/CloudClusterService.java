/*
 * Stand-in for the suite's cloud cluster, which can't be had: serves a data collector manager and
 * a data receiver stand-in at one address, as the cluster's gateway does for the multi-tenant
 * data collector (016), and hands the system action results that the receiver gets on to the
 * manager.
 */
package com.ibm.srm.service.stub;

import java.io.File;

import org.glassfish.jersey.server.ResourceConfig;

public class CloudClusterService extends LoopbackRestService {

    private final DataCollectorManagerService manager = new DataCollectorManagerService();
    private final DataReceiverService receiver;

    public CloudClusterService(File folder) {
        receiver = new DataReceiverService(folder);
        receiver.setManager(manager);
    }

    public static void main(String[] args) throws Exception {
        CloudClusterService cluster = new CloudClusterService(new File(args.length > 0 ? args[0] : "received"));
        cluster.start();
        System.out.println("Cloud cluster stand-in at https://127.0.0.1:" + cluster.port() + " (/srm/dcmgr/v1/, /srm/data-receiver/v1/)");
    }

    public DataCollectorManagerService manager() {
        return manager;
    }

    public DataReceiverService receiver() {
        return receiver;
    }

    @Override
    protected ResourceConfig application() {
        ResourceConfig all = new ResourceConfig();
        for (LoopbackRestService service : new LoopbackRestService[] {manager, receiver}) {
            ResourceConfig one = service.application();
            all.registerInstances(one.getInstances());
            all.registerClasses(one.getClasses());
        }
        return all;
    }
}
