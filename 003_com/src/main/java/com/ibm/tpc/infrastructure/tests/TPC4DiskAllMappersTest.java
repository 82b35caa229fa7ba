/*
 * Stores a simulated storage discovery in a database, step by step, through mapper objects that
 * all share one JDBC connection. main first builds an instance, whose constructor opens the
 * connection and the connection pool. It then calls the map methods in a fixed order. Each map
 * method fills a Hashtable of attribute names to string values and merges in key references
 * returned by earlier steps. It then asks the MapperRouter singleton for a DBAttributeMapper,
 * persists the table through it and commits. Key references in each MapperResult are the only data
 * passed between steps, so a parent must be mapped before any child that takes its keys. After the
 * first full chain, two shorter chains follow for other agents.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the single connection that every map method writes through; an instance is only usable
 * once the constructor's call to initialize has set it.
 */
public class TPC4DiskAllMappersTest {

    /**
     * Created in initialize and used there only to obtain cConnection; no map method reads it.
     */
    private Database cDatabase = null;

    /**
     * Shared by every map method for both persist and commit; its schema is set once in
     * initialize, so all mappers write through the same schema setting.
     */
    private DBConnection cConnection = null;

    /**
     * Opens the database before returning, so a constructed instance either has a live connection
     * or the process has already exited.
     */
    public TPC4DiskAllMappersTest() {
        initialize();
    }

    /**
     * Sets up two things: the direct connection that the map methods use and the pooled data
     * source. The pool gets its own URL string and schema argument, and this class never takes a
     * connection from it.
     */
    private void initialize() {
        /* Create global database object */
        String dbuser = "db2admin", dbpw = "DB_PASSWORD_PLACEHOLDER";
        // Only holds the URL and credentials here; the connection itself is obtained inside the
        // try, where a SQLException can be caught.
        cDatabase = new Database("jdbc:db2:tpcdb", dbuser, dbpw);
        try {
            cConnection = cDatabase.getConnection();
            // Set before any mapper runs, so every statement issued on this connection without a
            // schema qualifier resolves in that schema.
            cConnection.setSchema("TPC");
            // Runs only after getConnection and setSchema succeed; if either throws, the pool is
            // never initialized.
            DBConnPoolDataSource.initialize("jdbc", "jdbc:db2:TPCDB", "TPC", dbuser, dbpw, 5);
        } catch (SQLException e) {
            e.printStackTrace();
            // Ends the JVM with status 0 before any map method runs, so no step ever sees a null
            // cConnection.
            System.exit(0);
        }
    }

    /**
     * Registers the first discovered agent through the mapper found for the SLP class. It passes
     * the service URL, names, protocol version, service id and both namespaces as strings. In
     * main, its key references feed mapStorageSystem, mapFCPort and mapVolume.
     */
    private MapperResult mapSLP() {
        System.out.println("Step 1: Map discovered SMI-S Agent for DISK (SLP Mapper)");

        Hashtable mSlpParams = new Hashtable();
        mSlpParams.put("ref_serviceurl", "http://203.0.113.1:5997");
        mSlpParams.put("service-hi-name", "IBM TS DS CIM AGENT 5.1");
        mSlpParams.put("service-hi-description", "IBM Totalstorage CIM AGENT FOR DS 5.1");
        mSlpParams.put("protocolversion", "1.4");
        mSlpParams.put("service-id", "IBM_CIMOM_1115215430375_689381410");
        mSlpParams.put("interopschemanamespace", "root/ibm");
        mSlpParams.put("namespace", "root/ibm");

        /* Now find the matching mapper */
        DBAttributeMapper mSLPMapper = MapperRouter.getMapperRouter().findMapper("SLP", null, null, null);
        try {
            // persist gets the shared connection, the attribute table and a string label; later
            // steps merge the returned key references into their own tables.
            MapperResult bResult = mSLPMapper.persist(cConnection, mSlpParams, "1");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            // Returned only after commit succeeds, so a caller never gets a result whose rows this
            // step left uncommitted.
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            // A SQLException from either persist or commit ends up here and yields null, and main
            // calls getKeyReferences on results without a null check.
            return null;
        }
    }

    /**
     * Follows the same steps as mapSLP, with a different service URL, service id, protocol version
     * and agent names. main uses its keys for the cluster and both volumes of the last chain.
     */
    private MapperResult mapSLP4SVC() {

        System.out.println("Step 1: Map discovered SMI-S Agent for DISK(SVC) (SLP Mapper)");
        Hashtable mSlpParams = new Hashtable();
        mSlpParams.put("ref_serviceurl", "http://203.0.113.50:5988");
        mSlpParams.put("service-hi-name", "IBM TS SVC CIM AGENT 2.1");
        mSlpParams.put("service-hi-description", "IBM Totalstorage CIM AGENT FOR SVC 2.1");
        mSlpParams.put("protocolversion", "1.0");
        mSlpParams.put("service-id", "IBM_CIMOM_11152765430375_689381410");
        mSlpParams.put("interopschemanamespace", "root/ibm");
        mSlpParams.put("namespace", "root/ibm");

        /* Now find the matching mapper */
        DBAttributeMapper mSLPMapper = MapperRouter.getMapperRouter().findMapper("SLP", null, null, null);
        try {
            MapperResult bResult = mSLPMapper.persist(cConnection, mSlpParams, "1");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A third SLP registration that differs from mapSLP in its URL, service id, names and both
     * namespace values; main passes its keys only to mapStorageSystem_EMC.
     */
    private MapperResult mapSLP_EMC() {
        System.out.println("Step 1/II: Map discovered EMC SMI-S Agent for DISK (SLP Mapper)");

        Hashtable mSlpParams = new Hashtable();
        mSlpParams.put("ref_serviceurl", "http://203.0.113.2:2222");
        mSlpParams.put("service-hi-name", "EMC Clariion CIM AGENT 5.1");
        mSlpParams.put("service-hi-description", "EMC CIM AGENT FOR Symettix and Clariion");
        mSlpParams.put("protocolversion", "1.4");
        mSlpParams.put("service-id", "EMCCIMOM_1115215430375_689381410");
        mSlpParams.put("interopschemanamespace", "root/emc");
        mSlpParams.put("namespace", "root/emc");

        /* Now find the matching mapper */
        DBAttributeMapper mSLPMapper = MapperRouter.getMapperRouter().findMapper("SLP", null, null, null);
        try {
            MapperResult bResult = mSLPMapper.persist(cConnection, mSlpParams, "1");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the top-level subsystem under the agent whose keys are given. Its result's key
     * references are the parent keys for most later steps of the first chain, from mapProduct
     * through mapV8Pack.
     */
    private MapperResult mapStorageSystem(Hashtable keyReferences, String pNamespace, String pAccessInfo) {

        System.out.println("Step 2: Map Disk Subsystem (ComputerSystem_Toplevel)");
        Hashtable params = new Hashtable();
        params.put("creationclassname", "IBMTSESS_StorageSystem");
        params.put("name", "2107.7865467");
        params.put("nameformat", "Other");
        params.put("operationalstatus", "[0,2,13,18]");
        params.put("elementname", "TopLevel XY");
        params.put("nvs", "16GB");
        params.put("cache", "8GB");
        params.put("ref_namespace", pNamespace);
        // Merged after the literal attributes, so any entry in keyReferences with the same name
        // replaces the value set above, ref_namespace included.
        params.putAll(keyReferences);
        // Put after the merge, so pAccessInfo wins over any accessinfo entry in keyReferences. A
        // null pAccessInfo or pNamespace makes Hashtable.put throw NullPointerException, which the
        // SQLException handler below does not catch.
        params.put("accessinfo", pAccessInfo);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_StorageSystem", "1.0.2",
                null, null, "[3,15]");
        // The mapper above is chosen by class name, version and a list string. This call passes
        // "[3,15]", as do mapSVCCluster and mapStorageSystem_EMC, while mapESSCluster and mapNode
        // pass "[0]".
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "2");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the cluster of the last chain with the same merge order as mapStorageSystem: the
     * namespace goes in before the key merge and the access info after it. Its keys feed mapNode
     * and both volume methods in main.
     */
    private MapperResult mapSVCCluster(Hashtable keyReferences, String pNamespace, String pAccessInfo) {

        System.out.println("Step 2: Map SVC Disk Subsystem (ComputerSytsem_Toplevel)");
        Hashtable params = new Hashtable();
        params.put("creationclassname", "IBMTSSVC_Cluster");
        params.put("name", "203.0.113.131:2382424EA32");
        params.put("nameformat", "Other");
        params.put("operationalstatus", "[0,2,13,18]");
        params.put("elementname", "Einstein");
        params.put("ref_namespace", pNamespace);
        params.putAll(keyReferences);
        params.put("accessinfo", pAccessInfo);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSSVC_Cluster", "1.0.2",
                null, null, "[3,15]");
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "2");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets only a name plus the merged keys, then persists with label "2" through the mapper found
     * by class name alone, with no version.
     */
    private MapperResult mapSVCIOGroup(Hashtable keyReferences) {

        System.out.println("Step 122: Map SVC IO Group ");
        Hashtable params = new Hashtable();
        params.put("name", "203.0.113.131:4");
        params.putAll(keyReferences);

        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSSVC_IOGroup", null, null,
                null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "2");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a node-level cluster under the subsystem keys. Unlike the top-level methods, it sets no
     * namespace or access info, so those can only arrive through keyReferences.
     */
    private MapperResult mapESSCluster(Hashtable keyReferences) {

        System.out.println("Step 4: Map Disk ESS Cluster (ComputerSystem_Node)");
        Hashtable params = new Hashtable();
        params.put("creationclassname", "IBMTSESS_Cluster");
        params.put("name", "2107.786");
        params.put("nameformat", "Other");
        params.put("operationalstatus", "[2]");
        params.put("elementname", "TopLevel XY");
        params.putAll(keyReferences);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_Cluster", "1.0.2",
                null, null, "[0]");
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "2");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Top-level mapping for the second chain. Its findMapper call uses the six-argument form,
     * which adds a base class name after the list string, and main does not keep the result.
     */
    private MapperResult mapStorageSystem_EMC(Hashtable keyReferences, String pNamespace, String pAccessInfo) {

        System.out.println("Step 2/II: Map EMC Disk SubsystemTape (ComputerSytsem_Toplevel)");
        Hashtable params = new Hashtable();
        params.put("creationclassname", "EMC_StorageSystem");
        params.put("name", "EMC.2107.786");
        params.put("nameformat", "Other");
        params.put("operationalstatus", "[2]");
        params.put("elementname", "TopLevel XY");

        params.put("ref_namespace", pNamespace);
        params.putAll(keyReferences);
        params.put("accessinfo", pAccessInfo);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("EMC_StorageSystem", "1.0.2",
                null, null, "[3,15]", "CIM_ComputerSystem");
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "2");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds the product name and vendor under the subsystem keys; because the keys are merged last,
     * a keyParams entry named name or vendor would replace them.
     */
    private MapperResult mapProduct(Hashtable keyParams) {
        System.out.println("Step 3: Map Disk Product (Product)");
        Hashtable params = new Hashtable();
        params.put("name", "IBM TotalStorage DS 8000");
        params.put("vendor", "IBM");
        params.putAll(keyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_Product", "1.0.2",
                null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "3");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps one node under the cluster keys from mapSVCCluster and persists it with label "4"; main
     * does not keep the result.
     */
    private MapperResult mapNode(Hashtable keyParams) {
        System.out.println("Step 4: Map Disk Systems added per ComponentCS (SVC Node)");
        Hashtable params = new Hashtable();
        params.put("name", "203.0.113.131:2");
        params.put("creationclassname", "IBMTSSVC_Node");
        params.put("nameformat", "Other");
        params.put("operationalstatus", "[2]");
        params.put("elementname", "node1");
        params.putAll(keyParams);
        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSSVC_Node", "1.0.2", null,
                null, "[0]");
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "4");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    private MapperResult mapSoftware(Hashtable keyParams) {
        System.out.println("Step 5: Map Disk Software Version (SoftwareIdentity)");
        Hashtable params = new Hashtable();
        // The mapper gets exactly three spaces here, not an empty string, unless keyParams carries
        // its own versionstring.
        params.put("versionstring", "   ");
        params.putAll(keyParams);
        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_SoftwareIdentity",
                "1.0.2", null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "5");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one attribute for each capability column. The value form for each column depends on
     * the data type that CapabilityData reports for it. The subsystem keys are merged in
     * afterwards.
     */
    private MapperResult mapCap(Hashtable keyParams) {
        System.out.println("Step 6: Map Disk Capabilities to the correct CIMOM/SUBSYSTEM Association");
        Hashtable params = new Hashtable();
        // Each name is looked up in CapabilityData by this exact uppercase spelling and then
        // stored under its lowercase form.
        Vector columns = new Vector();

        columns.add("ACCESS_ASSIGNMENT");
        columns.add("ACCESS_POINT");
        columns.add("ACCESS_UNASSIGNMENT");
        columns.add("ATTACH_DEVICE");
        columns.add("CONTROLLER_REQ_IDENTITY");
        columns.add("CONTROLLER_SUPP_COLL");
        columns.add("DISK_DATA");
        columns.add("EXPOSE_PATH");
        columns.add("EXTENT_DATA");
        columns.add("NUM_VOLUMES");
        columns.add("ONE_HW_ID_PER_VIEW");
        columns.add("PORTS_PER_VIEW");
        columns.add("RAID_LEVELS");
        columns.add("SMIS_PROFILE");
        columns.add("SMIS_SUB_PROFILES");
        columns.add("SMIS_VERSION");
        columns.add("SPC_ALLOWS_DEFAULT_VIEWS");
        columns.add("SPC_ALLOWS_NO_INITIATORS");
        columns.add("SPC_ALLOWS_NO_LUS");
        columns.add("SPC_ALLOWS_NO_TGTS");
        columns.add("TARGET_PORT_RESTRICTION");
        columns.add("UNIQUE_NUM_PER_PORT");
        columns.add("VOLUME_CREATION");
        columns.add("VOLUME_DELETION");
        columns.add("VOLUME_EXPANSION");
        columns.add("VOLUME_SHRINKING");

        for (int i = 0; i < columns.size(); i++) {
            // Worked case: "RAID_LEVELS" is looked up as is, and its value goes under
            // "raid_levels": "true" when getDataType returns 5, else "1". toLowerCase uses the
            // default locale.
            ColumnInfo col = CapabilityData.getColumnInfo((String) columns.elementAt(i));
            /* columns of data type 5 get "true", all others "1" */
            if (col.getDataType() != 5)
                params.put(((String) columns.elementAt(i)).toLowerCase(), "1");
            else
                params.put(((String) columns.elementAt(i)).toLowerCase(), "true");
        }
        // Merged after the loop, so a key reference named like a lowercase column would replace
        // the generated value.
        params.putAll(keyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter()
                .findMapper("CapabilityData", null, null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "6");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a volume that has three parents at once: the agent, the subsystem and the pool. Their
     * keys are merged in that order, so on a name clash pool keys beat subsystem keys, and
     * subsystem keys beat agent keys.
     */
    private MapperResult mapVolume(Hashtable slpKeyParams, Hashtable toplevelKeyParams, String pNamespace,
            Hashtable poolKeyParams) {

        System.out.println("Step 8: Map Disk StorageVolume (CIM_StorageVolume)");
        Hashtable params = new Hashtable();

        params.put("systemname", "IBM.2107.786");
        params.put("name", "5");
        params.put("deviceid", "5");
        params.put("systemcreationclassname", "IBMTSESS_StorageSystem");
        params.put("creationclassname", "IBMTSESS_Volume");
        params.put("nameformat", "9");
        params.put("blocksize", "512");
        params.put("numberofblocks", "2515512545");
        params.put("consumableblocks", "2545412");
        params.put("deltareservation", "1");
        params.put("dataredundancy", "1");
        params.put("packageredundancy", "1");
        params.put("elementname", "Vdisk1");
        params.put("controlled", "true");
        params.put("throttle", "1");
        params.put("elementname", "Vdisk1");
        params.put("operationalstatus", "[2]");

        params.put("lss", "20");
        params.put("cap", "5.3687091E9");
        params.put("vs", "2");
        params.putAll(slpKeyParams);

        params.putAll(toplevelKeyParams);
        params.putAll(poolKeyParams);

        // Put after all three merges, so namespace is always pNamespace even when one of the key
        // tables carries its own namespace entry.
        params.put("namespace", pNamespace);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_Volume", "1.0.2", null,
                null);
        try {
            // mapSVCVolume and mapLSISSIVolume pass the same label "7" to persist.
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "7");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same merge order as mapVolume and adds type, native status and group attributes.
     * main passes an empty pool table here, so only agent and cluster keys reach the mapper.
     */
    private MapperResult mapSVCVolume(Hashtable slpKeyParams, Hashtable toplevelKeyParams, String pNamespace,
            Hashtable poolKeyParams) {

        System.out.println("Step 8 (b): Map SVC StorageVolume (CIM_StorageVolume)");
        Hashtable params = new Hashtable();
        params.put("systemname", "IBM.2145.Bla-F");
        params.put("name", "4");
        params.put("deviceid", "12");
        params.put("systemcreationclassname", "IBMTSSVC_StorageSystem");
        params.put("creationclassname", "IBMTSSVC_StorageVolume");
        params.put("nameformat", "1");
        params.put("blocksize", "512");
        params.put("numberofblocks", "2515512545");
        params.put("consumableblocks", "2545412");
        params.put("deltareservation", "1");
        params.put("dataredundancy", "1");
        params.put("packageredundancy", "1");
        params.put("elementname", "Vdisk1");
        params.put("controlled", "true");
        params.put("throttle", "1");
        params.put("elementname", "Vdisk1");
        params.put("operationalstatus", "[2]");
        params.put("lss", "20");
        params.put("cap", "5.3687091E9");
        params.put("vs", "2");
        params.put("type", "17");
        params.put("nativestatus", "7");
        params.put("groupid", "3");
        params.put("groupname", "io_grp3");
        params.putAll(slpKeyParams);
        params.putAll(toplevelKeyParams);
        params.putAll(poolKeyParams);

        params.put("namespace", pNamespace);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSSVC_StorageVolume",
                "1.0.2", null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "7");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Also follows mapVolume's merge order. In main it gets the same agent and cluster keys as
     * mapSVCVolume plus an empty pool table, and it sets isassigned and raidlevel where the other
     * volume methods set controlled.
     */
    private MapperResult mapLSISSIVolume(Hashtable slpKeyParams, Hashtable toplevelKeyParams, String pNamespace,
            Hashtable poolKeyParams) {

        System.out.println("Step 8 (b): Map LSISSI StorageVolume (CIM_StorageVolume)");
        Hashtable params = new Hashtable();
        params.put("systemname", "LSISSi.4545.Bla-F");
        params.put("name", "33");
        params.put("deviceid", "12");
        params.put("systemcreationclassname", "LSISSI_StorageVolume");
        params.put("creationclassname", "LSISSI_StorageVolume");
        params.put("nameformat", "7");
        params.put("blocksize", "1024");
        params.put("numberofblocks", "2515512545");
        params.put("consumableblocks", "2545412");
        params.put("deltareservation", "1");
        params.put("dataredundancy", "1");
        params.put("packageredundancy", "1");
        params.put("elementname", "Vdisk1");
        params.put("isassigned", "true");
        params.put("throttle", "1");
        params.put("elementname", "Vdisk1");
        params.put("operationalstatus", "[2]");
        params.put("lss", "20");
        params.put("cap", "5.3687091E9");
        params.put("vs", "2");
        params.put("raidlevel", "Raid5");

        params.putAll(slpKeyParams);
        params.putAll(toplevelKeyParams);
        params.putAll(poolKeyParams);

        params.put("namespace", pNamespace);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("LSISSI_StorageVolume", "1.0.2",
                null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "7");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a storage extent under the subsystem and the pool. Its key references are merged into
     * the pool's key table before the volume is mapped, and they also feed mapDiskGroup.
     */
    private MapperResult mapExtent(Hashtable keyParams, Hashtable poolKeyParams) {

        System.out.println("Step 9: Map Disk StorageExtent (CIM_StorageExtent)");
        Hashtable params = new Hashtable();
        params.put("creationclassname", "IBMTSESS_StorageExtent");
        params.put("systemcreationclassname", "IBMTSESS_StorageSystem");
        params.put("systemname", "203.0.113.135");
        params.put("deviceid", "5");
        params.put("name", "5");
        params.put("blocksize", "32");
        params.put("numberofblocks", "416611827712");
        params.put("consumableblocks", "54");
        params.put("nosinglepointoffailure", "1");
        params.put("elementname", "Mdisk1");
        params.put("operationalstatus", "[2]");
        params.put("capacity", "416611827712");
        params.put("redundancy", "raid5");
        params.put("elementname", "ESS Storage Extent");
        params.put("storagetype", "FB");

        // Pool keys are merged second, so on a clash they replace both subsystem keys and the
        // literals above.
        params.putAll(keyParams);
        params.putAll(poolKeyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_StorageExtent",
                "1.0.2", null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "8");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same extent mapper and label "8" as mapExtent, but merges in the volume's keys and
     * adds an extent count, so one table carries extent attributes, subsystem keys and volume
     * keys.
     */
    private MapperResult mapExtent2(Hashtable keyParams, Hashtable volKeyParams) {

        System.out.println("Step 9a: Map Disk StorageExtent2Volume (CIM_BasedOn)");
        Hashtable params = new Hashtable();
        params.put("creationclassname", "IBMTSESS_StorageExtent");
        params.put("systemcreationclassname", "IBMTSESS_StorageSystem");
        params.put("systemname", "203.0.113.135");
        params.put("deviceid", "5");
        params.put("extentcount", "4");

        params.putAll(keyParams);
        params.putAll(volKeyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_StorageExtent",
                "1.0.2", null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "8");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a pool with capacity and redundancy attributes under the subsystem keys. The result's
     * keys are the parent for the pool capabilities and the extent, and, once the extent keys are
     * merged in, for the volume.
     */
    private MapperResult mapPool(Hashtable keyParams) {

        System.out.println("Step 7: Map Disk StoragePool (CIM_StoragePool)");
        Hashtable params = new Hashtable();
        params.put("totalmanagedspace", "210455656756");
        params.put("remainingmanagedspace", "786676");
        params.put("primordial", "false");

        params.put("dataredundancygoal", "1");
        params.put("dataredundancymax", "1");
        params.put("dataredundancymin", "1");
        params.put("deltareservationgoal", "1");
        params.put("deltareservationmax", "1");
        params.put("deltareservationmin", "1");
        params.put("packageredundancygoal", "1");
        params.put("packageredundancymax", "1");
        params.put("packageredundancymin", "1");
        params.put("operationalstatus", "[9]");
        params.put("name", "sample super pool");
        params.put("instanceid", "2107.7504101-vs2");
        params.put("format", "FB");
        params.put("lss", "1f");
        params.put("rankid", "[3, 2]");
        params.put("poolid", "vs2");
        params.put("numofvols", "23");
        params.put("logicalfree", "855772233728");
        params.put("elementname", "ext_pool_dm_2");
        params.put("systemname", "2107.7504101");
        params.put("basedon", "[3, 4]");

        params.put("numranks", "2");
        params.put("logicalcap", "1253056708608");
        params.put("storagetype", "FB");
        params.put("status", "Operational");
        params.put("redundancy", "[raid10, raid5]");

        params.put("reservedmanagedspace", "0");
        params.put("ref_classname", "IBMTSESS_VolumeSpace");
        params.putAll(keyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_VolumeSpace", "1.0.2",
                null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "9");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends a table that differs from mapPool's only in instanceid, but asks the router for the
     * generic pool class instead of the vendor class; main does not keep its result.
     */
    private MapperResult mapPoolGeneric(Hashtable keyParams) {

        System.out.println("Step 7b: Map Disk StoragePool - GENERIC (CIM_StoragePool)");
        Hashtable params = new Hashtable();
        params.put("totalmanagedspace", "210455656756");
        params.put("remainingmanagedspace", "786676");
        params.put("primordial", "false");

        params.put("dataredundancygoal", "1");
        params.put("dataredundancymax", "1");
        params.put("dataredundancymin", "1");
        params.put("deltareservationgoal", "1");
        params.put("deltareservationmax", "1");
        params.put("deltareservationmin", "1");
        params.put("packageredundancygoal", "1");
        params.put("packageredundancymax", "1");
        params.put("packageredundancymin", "1");
        params.put("operationalstatus", "[9]");
        params.put("name", "sample super pool");
        params.put("instanceid", "2101.7504101-vsl45");
        params.put("format", "FB");
        params.put("lss", "1f");
        params.put("rankid", "[3, 2]");
        params.put("poolid", "vs2");
        params.put("numofvols", "23");
        params.put("logicalfree", "855772233728");
        params.put("elementname", "ext_pool_dm_2");
        params.put("systemname", "2107.7504101");
        params.put("basedon", "[3, 4]");

        params.put("numranks", "2");
        params.put("logicalcap", "1253056708608");
        params.put("storagetype", "FB");
        params.put("status", "Operational");
        params.put("redundancy", "[raid10, raid5]");

        params.put("reservedmanagedspace", "0");
        params.put("ref_classname", "IBMTSESS_VolumeSpace");
        params.putAll(keyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("CIM_StoragePool", "1.0.2",
                null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "9");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the pool's keys rather than the subsystem's, so it must run after mapPool. It sets a
     * default, a maximum and a minimum for each of the three redundancy settings.
     */
    private MapperResult mapPoolCapabilities(Hashtable keyParams) {

        System.out.println("Step 7a: Map Disk StoragePoolCapabilities (CIM_StorageCapabilities)");
        Hashtable params = new Hashtable();
        params.put("dataredundancydefault", "1");
        params.put("dataredundancymax", "1");
        params.put("dataredundancymin", "1");
        params.put("deltareservationdefault", "1");
        params.put("deltareservationmax", "1");
        params.put("deltareservationmin", "1");
        params.put("packageredundancydefault", "1");
        params.put("packageredundancymax", "1");
        params.put("packageredundancymin", "1");

        params.putAll(keyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper(
                "IBMTSESS_StorageCapabilities", "1.0.2", null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "10");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the volume's keys, so main runs it after the kept mapVolume call; it sets one goal
     * value for each of the three redundancy settings.
     */
    private MapperResult mapVolumeSetting(Hashtable keyParams) {

        System.out.println("Step 8a: Map Disk StorageSetting (CIM_StorageSetting)");
        Hashtable params = new Hashtable();
        params.put("dataredundancygoal", "1");
        params.put("deltareservationgoal", "1");
        params.put("packageredundancygoal", "1");

        params.putAll(keyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_StorageSetting",
                "1.0.2", null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "11");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a port under the agent keys and then the subsystem keys. It uses the six-argument
     * findMapper with a null list string and a base class name.
     */
    private MapperResult mapFCPort(Hashtable slpKeyParams, Hashtable toplevelKeyParams, String pNamespace) {

        System.out.println("Step 4a: Map FC Port (CIM_FCPort)");
        Hashtable params = new Hashtable();
        params.put("porttype", "11");
        params.put("operationalstatus", "[2]");
        params.put("type", "FIBRE");
        params.put("elementname", "Port0000");
        params.put("systemcreationclassname", "IBMTSESS_StorageSystem");
        params.put("systemname", "2107.7504101");
        params.put("enableddefault", "2");
        params.put("enclosurenumber", "0");

        params.put("rioloop", "1669");
        params.put("loc", "U1300.001.1300955-P1-C1-T0");
        params.put("deviceid", "0000");
        params.put("usagerestriction", "2");
        params.put("enabledstate", "2");

        params.put("creationclassname", "IBMTSESS_FCPort");
        params.put("speed", "2000000000");

        params.put("hostadapter", "U1300.001.1300955-P1-C1");
        params.put("permanentaddress", "50050763030000A0");
        params.put("requestedstate", "5");
        params.put("topology", "FICON");
        params.put("wwn", "50050763030000A0");

        params.putAll(slpKeyParams);
        params.putAll(toplevelKeyParams);
        // Put after both merges, unlike mapStorageSystem where the merge comes last, so here
        // pNamespace wins over any ref_namespace in the key tables.
        params.put("ref_namespace", pNamespace);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_FCPort", "1.0.2",
                null, null, null, "CIM_FCPort");
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "12");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a physical package under the subsystem keys and then the extent keys; its result's keys
     * are the parent for mapDiskDrive and mapV8Pack.
     */
    private MapperResult mapDiskGroup(Hashtable keyParams, Hashtable extentKeyParams) {

        System.out.println("Step 10: Map Disk Group (CIM_PhysicalPackage)");
        Hashtable params = new Hashtable();
        params.put("tag", "203.0.113.135-49");
        params.put("name", "a1");
        params.put("description", "1");
        params.put("otheridentifyinginfo", "[raid5]");
        params.put("width", "23");
        params.put("rankid", "1");
        params.put("ddmcap", "1");
        params.put("ddmspeed", "100");

        params.put("creationclassname", "IBMTSESS_PhysicalPackage");
        params.put("type", "1");
        params.put("location", "Adapter Pair 2, Port (loop), Disk Group 12");
        params.put("dapair", "34");

        params.putAll(keyParams);
        params.putAll(extentKeyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_PhysicalPackage",
                "1.0.2", null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "13");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps one drive under the subsystem keys and the disk group keys; the disk group keys are
     * merged last, so they win on a clash.
     */
    private MapperResult mapDiskDrive(Hashtable keyParams, Hashtable diskgroupKeyParams) {

        System.out.println("Step 11: Map Disk Drive (CIM_DiskDrive)");
        Hashtable params = new Hashtable();
        params.put("systemname", "203.0.113.135");
        params.put("deviceid", "5");

        params.put("manufacturer", "IBM");
        params.put("model", "HDD766");
        params.put("creationclassname", "IBMTSESS_DiskDrive");
        params.put("systemcreationclassname", "IBMTSESS_StorageSystem");
        params.put("type", "1");
        params.put("operationalstatus", "[1]");
        params.put("mediaislocked", "true");
        params.put("name", "5");

        params.putAll(keyParams);
        params.putAll(diskgroupKeyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_DiskDrive", "1.0.2",
                null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "14");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps physical media under the same two key tables as mapDiskDrive. manufacturedate uses the
     * CIM datetime string form: digits to the second, six fraction digits, then a signed offset in
     * minutes.
     */
    private MapperResult mapV8Pack(Hashtable keyParams, Hashtable diskgroupKeyParams) {

        System.out.println("Step 12: Map V8Pack (CIM_PhysicalMedia)");
        Hashtable params = new Hashtable();
        params.put("tag", "203.0.113.135");
        params.put("creationclassname", "IBMTSESS_V8Pack");
        params.put("manufacturer", "IBM");
        params.put("model", "HDD766");
        params.put("serialnumber", "BGF764SSA");
        params.put("mountcount", "10");
        params.put("elementname", "V8Pack 1");
        params.put("capacity", "500000000000");
        params.put("manufacturedate", "20000101120000.000000+000");
        params.put("elementname", "V8Pack 1");
        params.put("elementname", "V8Pack 1");
        params.put("operationalstatus", "[1]");
        params.put("name", "5");

        params.putAll(keyParams);
        params.putAll(diskgroupKeyParams);

        /* find matching mapper */
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("IBMTSESS_V8Pack", "1.0.2",
                null, null);
        try {
            MapperResult bResult = mLibraryMapper.persist(cConnection, params, "15");
            /* Always commit */
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /* START OF TEST PROGRAM */

    public static void main(String args[]) {

        // Construction runs initialize, so the connection and the pool exist before any step
        // below.
        TPC4DiskAllMappersTest test = new TPC4DiskAllMappersTest();

        /* Values that are case specific, check them if test fails */
        String mSSID = null;
        String mSSName = null;
        String mSSNameFormat = null;
        String mNamespaceID = null;

        // Each step below uses its parent's result, so a null from a failed step ends main with a
        // NullPointerException at the next getKeyReferences call.
        MapperResult mSLPResult = test.mapSLP();

        String mAccessInfo = "http://203.0.113.34";
        String mNamespace = "root/ibm";

        // The subsystem is mapped with the agent keys; its result is the parent for the rest of
        // the first chain.
        MapperResult mSSResult = test.mapStorageSystem(mSLPResult.getKeyReferences(), mNamespace, mAccessInfo);
        test.mapProduct(mSSResult.getKeyReferences());

        test.mapESSCluster(mSSResult.getKeyReferences());

        test.mapFCPort(mSLPResult.getKeyReferences(), mSSResult.getKeyReferences(), mNamespace);

        test.mapSoftware(mSSResult.getKeyReferences());
        test.mapCap(mSSResult.getKeyReferences());

        // Step 7
        MapperResult mPoolResult = test.mapPool(mSSResult.getKeyReferences());
        // The generic pool mapping reuses the subsystem keys, and its result is not kept.
        test.mapPoolGeneric(mSSResult.getKeyReferences());
        // Needs the vendor pool's keys, so it can run only after mapPool has returned.
        test.mapPoolCapabilities(mPoolResult.getKeyReferences());

        // Step 9
        MapperResult mExtentResult = test.mapExtent(mSSResult.getKeyReferences(), mPoolResult.getKeyReferences());
        // Writes the extent's keys into the table that mPoolResult.getKeyReferences returns. The
        // volume calls below then get pool and extent keys together, as long as getKeyReferences
        // hands back that same table each time.
        mPoolResult.getKeyReferences().putAll(mExtentResult.getKeyReferences());

        // This result is not kept; the next call maps the volume again with the same arguments and
        // keeps that result.
        test.mapVolume(mSLPResult.getKeyReferences(), mSSResult.getKeyReferences(), mNamespace,
                mPoolResult.getKeyReferences());

        // Step 8
        MapperResult mVolumeResult = test.mapVolume(mSLPResult.getKeyReferences(), mSSResult.getKeyReferences(),
                mNamespace, mPoolResult.getKeyReferences());
        // The volume setting hangs off the kept volume result.
        test.mapVolumeSetting(mVolumeResult.getKeyReferences());
        // Subsystem keys go first and volume keys second, matching the merge order inside
        // mapExtent2.
        test.mapExtent2(mSSResult.getKeyReferences(), mVolumeResult.getKeyReferences());

        // The disk group takes the extent result directly, not the pool table that the extent keys
        // were merged into.
        MapperResult mDiskGroupResult = test.mapDiskGroup(mSSResult.getKeyReferences(),
                mExtentResult.getKeyReferences());
        // Drive and media both take the disk group keys, so both must follow mapDiskGroup.
        test.mapDiskDrive(mSSResult.getKeyReferences(), mDiskGroupResult.getKeyReferences());
        test.mapV8Pack(mSSResult.getKeyReferences(), mDiskGroupResult.getKeyReferences());

        // From here on, each chain starts from a new SLP result and uses none of the first chain's
        // keys.
        System.out.println("done for IBM - now starting EMC");

        // for EMC
        MapperResult mSLPResultEMC = test.mapSLP_EMC();

        String mAccessInfoEMC = "http://127.0.0.1";
        String mNamespaceEMC = "root/emc";

        // Only the top-level system is mapped for this agent, and its result is not kept.
        test.mapStorageSystem_EMC(mSLPResultEMC.getKeyReferences(), mNamespaceEMC, mAccessInfoEMC);

        // Add SVC
        MapperResult mSLPSVCResult = test.mapSLP4SVC();

        String mAccessInfoSVC = "http://203.0.113.131:9800/ica";
        String mNamespaceSVC = "root/ibm";

        // The cluster result becomes the parent for the node and for both volumes below.
        MapperResult mSSResultSVC = test.mapSVCCluster(mSLPSVCResult.getKeyReferences(), mNamespaceSVC,
                mAccessInfoSVC);
        test.mapNode(mSSResultSVC.getKeyReferences());

        // no pool
        test.mapSVCVolume(mSLPSVCResult.getKeyReferences(),
                mSSResultSVC.getKeyReferences(), mNamespaceSVC, new Hashtable());

        // no pool
        test.mapLSISSIVolume(mSLPSVCResult.getKeyReferences(),
                mSSResultSVC.getKeyReferences(), mNamespaceSVC, new Hashtable());

        // Reached only when every step that main dereferences has returned a result; steps whose
        // results are not kept can fail without stopping the run.
        System.out.println("done for all");
    }

}
