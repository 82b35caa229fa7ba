package com.syrerio.sanmgmt.middleware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.StringWriter;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.sblim.cimclient.StandInCIMOM;

import com.ibm.director.services.discovery.tpc.TPCDiscoveryModule;
import com.ibm.director.services.endpoint.tpc.TPCManageableEndpoint;
import com.ibm.director.services.endpoint.tpc.TPCManagedEndpointFactory;
import com.ibm.director.services.endpoint.tpc.TPCServiceAccessPoint;
import com.ibm.director.services.extendeddiscovery.tpc.TpcExtendedDiscoveryModule;
import com.ibm.sysmgmt.DirectorHost;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.tpc.cli.TpcCliFabricTest;
import com.ibm.tpc.cli.TpcToolSetsTest;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.cli.TpcAdvancedDiscoveryCli;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IDiscoveryStatusListener;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import devices.FabricSMIAgent;
import devices.StorageSystemDevice;

/**
 * The Director's extended discovery of a TPC farm (010), from the module's discover, against the
 * Device server of a test (its own licensed repository) that has probed a stand-in Storwize system.
 */
class DirectorExtendedDiscoveryTest {

    static final String DATABASE = "tpcdb_extdisc";
    static final String USER = "tpcextdiscuser";
    static final String GROUP = "tpcextdiscusers";
    static final String PASSWORD = "Extdisc-pw 4";

    /**
     * mktpcadvdisc's profile puts the server's farm in the Director's cache and its identity unlocks
     * the farm; the farm's extended discovery opens the repository as TPCDB (cataloged so) as the TPC
     * user, whom DB2 knows as a user of this machine (here a login role of PostgreSQL, in the
     * repository owner's role), and puts the system that the server probed in the cache, with its
     * pool, volumes and the pool's disks (the repository's views), federated by the farm, and the
     * fabric that the server probed after it (the stand-in fabric agent's), with its zone set and
     * zone and its switches (federated by the farm) with their ports: the members of the profile's
     * storage resource group.
     */
    @Test
    void extendedDiscoveryPutsTheFarmsStorageSystemsInTheCache(@TempDir Path work) throws Exception {
        // groupadd, useradd and runuser need root, so the test is skipped otherwise.
        assumeTrue("root".equals(System.getProperty("user.name")), "the user of this machine is made as root");
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        DeviceServerTest.command("", "groupadd", GROUP);
        // The user has no home directory (-M) and no group of its own (-N). Its primary group is
        // GROUP.
        DeviceServerTest.command("", "useradd", "-M", "-N", "-g", GROUP, USER);
        // chpasswd reads "user:password" lines from standard input.
        DeviceServerTest.command(USER + ":" + PASSWORD + "\n", "chpasswd");
        // The PostgreSQL login role has the same name and password as the machine user, and is a
        // member of role tpc.
        DeviceServerTest.command("", "runuser", "-u", "postgres", "--", "psql", "-X", "-d", "postgres", "-c",
            "create role " + USER + " login password '" + PASSWORD + "' in role tpc");
        Path answers = Path.of(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        // Started outside the try, so the finally block stops it whatever fails later.
        StandInCIMOM cimom = TpcCliFabricTest.fabricAgent();
        // The answers directory also serves as the dump directory here.
        try (StorageSystemDevice svc = new StorageSystemDevice("monitor", "passw0rd", answers, answers);
                TestDeviceServer server = TestDeviceServer.home(work.resolve("home"), DATABASE)
                    .start(Map.of("JAVA_TOOL_OPTIONS", "-Ddevices.port.22=" + svc.getPort())).awaitServices();
                DirectorHost host = new DirectorHost(work.resolve("director"))) {
            SecurityContext superuser = BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER,
                TestDeviceServer.HOST_PASSWORD);
            NAPI storwize = new NAPI();
            storwize.setDeviceType(StorageSubsystemType.STORWIZE);
            storwize.setNapiIP("127.0.0.1");
            storwize.setUserId("monitor");
            storwize.setPassword("passw0rd");
            storwize.setAuthenticationMechanism("password");
            ((IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService", IDiskManagerService.class, superuser))
                .addNAPIs(new NAPI[] { storwize });
            // The probe stores the system under key "0000020060C14FA0+0", the key the group member
            // below uses.
            TpcToolSetsTest.discoverAndProbe(server, superuser, new NAPI[] { storwize }, "0000020060C14FA0+0");
            TpcCliFabricTest.addFabric(server, cimom);
            // the storage resource group of the profile (--srgname), the system its member
            IDataManagerService data = (IDataManagerService) ServiceRegistry.bind(server.url(), "DataManagerService",
                IDataManagerService.class, superuser);
            // The group name must match --srgname in the mktpcadvdisc call below.
            assertTrue(data.createStorageResourceGroup("extdisc", "", "", "", ""));
            SRGElement member = new SRGElement();
            member.elementType = SRGElement.TYPE_SUBSYSTEM;
            member.elementKey = "0000020060C14FA0+0";
            member.elementName = "0000020060C14FA0";
            SRGElement fabric = new SRGElement();
            fabric.elementType = SRGElement.TYPE_FABRIC;
            fabric.elementKey = TpcCliFabricTest.FABRIC;
            fabric.elementName = TpcCliFabricTest.FABRIC;
            // Index 0 assumes "extdisc" is the only group in this test's repository.
            assertTrue(data.addElementToStorageResourceGroup(data.getAllStorageResourceGroups()[0].name, new SRGElement[] { member, fabric }));
            try (Connection con = TestRepository.connect(DATABASE)) {
                con.createStatement().executeUpdate("insert into tpc.T_RES_SERVER (SERVER_ID, SERVER_NAME, PORT_NUMBER, SERVER_TYPE) "
                    + "values (1, '127.0.0.1', " + server.port + ", 1)");
            }

            new com.ibm.usmi.console.advanceddiscovery.tpcvmc.Activator().start(host.context());
            // Port 5432 is PostgreSQL's default port, and the database is this test's repository.
            // The exit code 0 means the profile was made.
            assertEquals(0, new TpcAdvancedDiscoveryCli().mktpcadvdisc(Locale.US, new String[] { "-n", "farm", "--db2server",
                "127.0.0.1", "--db2port", "5432", "--db2databasename", DATABASE, "--db2user", "tpc", "--db2password", "tpc",
                "--tpcuser", USER, "--tpcpassword", PASSWORD, "--srgname", "extdisc", "--autounlock" }, null, new StringWriter(), new StringWriter(), null));
            // The endpoint Activator starts only after mktpcadvdisc has put the profile in place.
            new com.ibm.director.services.endpoint.tpc.Activator().start(host.context());
            new TPCManagedEndpointFactory();
            TPCManagedEndpointFactory.getRegistryListener().register(new TPCServiceAccessPoint());
            // The first module of the profile that mktpcadvdisc made, which should register the
            // farm endpoint.
            new TPCDiscoveryModule().discover(null, host.profiles.get(0).getModules()[0], new IDiscoveryStatusListener() {
                public void discoveryComplete(String id, int result) {
                }

                public void discoveryProgressUpdate(String id, int result) {
                }
            });
            // The farm is the first element the discovery registered.
            TPCManageableEndpoint farm = (TPCManageableEndpoint) host.elements.registered.get(0);
            // A result of 0 means access was granted, which the extended discovery needs.
            assertEquals(0, new TPCServiceAccessPoint().requestAccess("127.0.0.1:" + server.port, USER, PASSWORD, null));

            new com.ibm.director.services.extendeddiscovery.tpc.Activator().start(host.context());
            // This maps the TPCDB alias to this test's database. It is cleared in the finally
            // block so it does not reach other tests.
            System.setProperty("db2.alias.TPCDB", DATABASE);
            List<Integer> statuses = new ArrayList<>();
            new TpcExtendedDiscoveryModule().discover(farm, new ExtendedDiscoveryModuleAttributes(new ResourceCollectionCriteria()),
                new IExtendedDiscoveryStatusListener() {
                    public void discoveryComplete(String id, ResourceCollectionStatus status) {
                        statuses.add(status.getOverallStatus());
                    }

                    public void discoveryProgressUpdate(String id, ResourceCollectionStatus status) {
                    }
                });
            // the switches' inventory's status (after their discovery), the inventory's, the farm's lite query's (5, success)
            assertEquals(List.of(5, 5, 5), statuses);
            ResourceInstance[] systems = host.cache.getRelatedResources(new ResourceReference(null, farm.getGUID(), "Farm"),
                "federates", "StorageSubsystem");
            assertEquals(1, systems.length); // none without the group's members
            assertEquals("0000020060C14FA0+0", systems[0].getResourceId());
            assertEquals("Storwize V7000", systems[0].getProperty("MachineType").getValue());
            ResourceReference system = systems[0].getResourceReference();
            ResourceInstance pool = host.cache.getRelatedResources(system, "hosts", "StoragePool")[0];
            assertEquals("Pool0", pool.getProperty("DisplayName").getValue());
            Set<String> volumes = new HashSet<>();
            for (ResourceInstance volume : host.cache.getRelatedResources(system, "contains", "StorageVolume")) {
                volumes.add(volume.getProperty("DisplayName").getValue());
            }
            assertEquals(Set.of("vol0", "vol1"), volumes);
            // the pool's back-end disks (the system's managed disks, from the repository's views)
            Set<String> disks = new HashSet<>();
            for (ResourceInstance disk : host.cache.getRelatedResources(pool.getResourceReference(), "contains", "DiskDrive")) {
                disks.add(disk.getProperty("DeviceID").getValue() + " " + disk.getProperty("Capacity").getValue());
            }
            // 1099511627776 bytes is 2^40, so each of the two managed disks holds 1 TiB.
            assertEquals(Set.of("0 1099511627776", "1 1099511627776"), disks);

            // the fabric of the group: its switches (federated by the farm), their ports, its zone set and zone
            Map<String, ResourceInstance> switches = new java.util.HashMap<>();
            for (ResourceInstance s : host.cache.getRelatedResources(new ResourceReference(null, farm.getGUID(), "Farm"), "federates", "Switch")) {
                switches.put(s.getResourceId(), s);
            }
            assertEquals(Set.of(TpcCliFabricTest.FABRIC, TpcCliFabricTest.SWITCH2), switches.keySet());
            // Only one fabric is expected. Its resource id is "fabric:" followed by the fabric's
            // name.
            ResourceInstance sanFabric = host.cache.getResources("Fabric")[0];
            assertEquals("fabric:" + TpcCliFabricTest.FABRIC, sanFabric.getResourceId());
            Set<String> contained = new HashSet<>();
            for (ResourceInstance s : host.cache.getRelatedResources(sanFabric.getResourceReference(), "contains", "Switch")) {
                contained.add(s.getResourceId());
            }
            // The switches the fabric contains must be exactly the ones the farm federates.
            assertEquals(switches.keySet(), contained);
            ResourceInstance first = switches.get(TpcCliFabricTest.FABRIC);
            assertEquals(FabricSMIAgent.VENDOR + " " + FabricSMIAgent.MODEL + " 10.0.0.11", first.getProperty("Manufacturer").getValue()
                + " " + first.getProperty("Model").getValue() + " " + first.getProperty("IPAddress").getValue());
            Set<String> ports = new HashSet<>();
            for (ResourceInstance port : host.cache.getRelatedResources(first.getResourceReference(), "hosts", "SwitchPort")) {
                ports.add(port.getProperty("PermanentAddress").getValue());
            }
            assertEquals(Set.of("200000051E0A0B01", "200100051E0A0B01"), ports);
            ResourceInstance zoneSet = host.cache.getRelatedResources(sanFabric.getResourceReference(), "contains", "ZoneSet")[0];
            assertEquals("zs1", zoneSet.getProperty("DisplayName").getValue());
            ResourceInstance zone = host.cache.getRelatedResources(sanFabric.getResourceReference(), "contains", "Zone")[0];
            assertEquals("zone1", zone.getProperty("DisplayName").getValue());
            // The zone must be a member of the zone set found above.
            assertEquals(zoneSet.getResourceId(), host.cache.getRelatedReferences(zone.getResourceReference(), "memberOf", "ZoneSet")[0].getResourceId());
            // its member that the server knows, the system's port
            assertEquals(zone.getResourceId(), host.cache.getRelatedReferences(new ResourceReference(null, "500507680140A1B3", "FCPort"),
                "memberOf", "Zone")[0].getResourceId());
            server.kill(); // the server's shutdown waits 30 s when a CIM agent is registered
        } finally {
            cimom.stop();
            System.clearProperty("db2.alias.TPCDB");
            // The PostgreSQL role is dropped before the machine user and group. "if exists" keeps
            // cleanup working when the test failed before creating the role.
            DeviceServerTest.command("", "runuser", "-u", "postgres", "--", "psql", "-X", "-d", "postgres", "-c", "drop role if exists " + USER);
            DeviceServerTest.command("", "userdel", USER);
            DeviceServerTest.command("", "groupdel", GROUP);
        }
    }
}
