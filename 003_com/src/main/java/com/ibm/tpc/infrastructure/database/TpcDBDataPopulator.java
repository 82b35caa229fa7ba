/*
 * Fills a storage-network inventory schema over JDBC with synthetic hosts, HBAs, nodes, ports,
 * switches, fabrics, storage arrays, pools, volumes and the links between them. main opens the one
 * static connection con, then populate loads lookup rows, creates fabrics and runs populateSan1,
 * populateSan1a and populateSan2 in that order. Every primary key comes from a static counter
 * shared by all create* methods. WWNs are built from a hex prefix plus an arithmetic base, and the
 * wiring code rebuilds the same WWN strings to find ports again. All writes go through
 * executeStmt, which by default ignores duplicate-key errors, and query helpers read back which
 * ports are linked and which hosts share a fabric with an array.
 */
package com.ibm.tpc.infrastructure.database;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

/**
 * Every field and method is static, so the ID counters, the seeded random source and con are
 * shared by the whole process; a second populate call in the same run continues the counters
 * instead of restarting them.
 */
public class TpcDBDataPopulator {
    /**
     * Schema prefix including its trailing dot, placed directly before each table name. The static
     * SQL constants below concatenate it when the class initialises, so assigning schema later
     * only reaches SQL built afterwards, such as the strings in the cleanup methods and in
     * populateModels.
     */
    protected static String schema = "TPCDB.";

    /**
     * Connection settings read only by main, which hands user and password to DriverManager
     * through a Properties object.
     */
    protected static String url = "jdbc:db2://localhost:50000/TPC31";

    protected static String user = "db2admin";

    protected static String password = "PASSWORD";

    /**
     * When false, executeStmt ignores duplicate-key errors and createPort2Port skips its
     * pre-insert link checks; when true, executeStmt rethrows those errors and createPort2Port
     * refuses a port that already has a link.
     */
    static boolean failIfAlreadyExists = false;

    /**
     * Seeded with 0, so the DETECTABLE and status draws repeat from run to run as long as the
     * create* methods are called in the same order; adding or removing one call shifts every later
     * value. The OS choice in createServerGroup uses a separate unseeded Random.
     */
    static Random rand = new Random(0);

    /**
     * The single connection every database method uses; it is null until main opens it, so main
     * has to run first.
     */
    static Connection con = null;

    /**
     * Runs one parameterised update and decides which SQLExceptions propagate: with
     * failIfAlreadyExists true every error is rethrown, otherwise every error except SQLState
     * 23505. Callers never check the update count, so a skipped duplicate looks like a successful
     * insert, and the static ID counters have still advanced.
     */
    public static void executeStmt(PreparedStatement stmt)
	    throws SQLException {
	try {
	    stmt.executeUpdate();
	} catch (SQLException e) {
	    if (failIfAlreadyExists) {
		throw e;
	    } else {
		// 23505 is the standard SQLState for a unique-key violation; ignoring it lets a rerun
		// against tables that still hold old rows continue, for example a second insert of vendor
		// 0 leaves the first row and returns normally.
		if (!"23505".equals(e.getSQLState())) {
		    throw e;
		}
	    }
	}
    }

    /**
     * Removes every row of tableName, which must already carry the schema prefix as the cleanup
     * methods pass it. Any other failure, such as a missing table, is logged with the table name
     * and ends the JVM with status -1, so a cleanup sequence stops at the first table that fails.
     */
    public static void deleteTable(String tableName) {
	try {
	    PreparedStatement stmt = null;
	    stmt = con
		    .prepareStatement("DELETE FROM " + tableName);
	    executeStmt(stmt);
	    stmt.close();
	} catch (Exception e) {
	    Debug.warning("Deleting tableNamed: " + tableName);
	    Debug.warning(e);
	    System.exit(-1);
	}
    }

    /**
     * Seventeen placeholders, bound by createServerGroup strictly in column order through its
     * running ctr index; a new column needs a setter at the matching position.
     */
    public static final String INSERT_SERVER = "INSERT INTO "
	    + schema
	    + "T_RES_HOST "
	    + "	(GUID, HOST_URL, OS_TYPE, OS_VERSION, "
	    + "	NETWORK_NAME, DOMAIN_NAME, COMPUTER_ID, HOST_NAME, HARDWARE_ID, VENDOR_ID, "
	    + "	TIME_ZONE, DISCOVERED_TIME, CPU_ARCHITECTURE, ORIGINAL_ALIAS,"
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Issues one full DELETE per fabric, device, storage and statistics table. deleteTable exits
     * on the first failure, so tables after a failing one keep their rows. populate does not call
     * this; without it, new inserts that collide with old keys are silently skipped by
     * executeStmt.
     */
    public static void cleanupFabric() {
	deleteTable(""
		+ schema + "T_RES_HOST");
	deleteTable(""
		+ schema + "T_RES_SWITCH");
	deleteTable(""
		+ schema + "T_RES_SWITCH_BLADE");
	deleteTable(""
		+ schema + "T_RES_SWITCH_BLADE_TYPE");
	deleteTable(""
		+ schema + "T_RES_SWITCH2PORT");
	deleteTable(""
		+ schema + "T_RES_STORAGE_SUBSYSTEM");
	deleteTable(""
		+ schema + "T_RES_PORT");
	deleteTable(""
		+ schema + "T_RES_HBA");
	deleteTable(""
		+ schema + "T_RES_PORT2PORT");
	deleteTable(""
		+ schema + "T_RES_NODE");
	deleteTable(""
		+ schema + "T_RES_NODE2HBA");
	deleteTable(""
		+ schema + "T_RES_FABRIC2SWITCH");
	deleteTable(""
		+ schema + "T_RES_NODE2HBA");
	deleteTable(""
		+ schema + "T_RES_STORAGE_POOL");
	deleteTable(""
		+ schema + "T_RES_STORAGE_VOLUME");
	deleteTable(""
		+ schema + "T_RES_STORAGE_EXTENT");
	deleteTable(""
		+ schema + "T_RES_PHYSICAL_VOLUME");
	deleteTable(""
		+ schema + "T_RES_DISK_GROUP");
	deleteTable(""
		+ schema + "T_RES_DATA_PATH");
	deleteTable(""
		+ schema + "T_RES_DATA_PATH");
	deleteTable(""
		+ schema + "T_RES_MODEL");
	deleteTable(""
		+ schema + "T_RES_VENDOR");
	deleteTable(""
		+ schema + "T_RES_USER_ATTRIBUTES");
	deleteTable(""
		+ schema + "T_PRF_FABRIC_PORT");
	deleteTable(""
		+ schema + "T_RES_PE2NODE");
	deleteTable(""
		+ schema + "T_RES_PHY_PE");
    }

    /**
     * Clears the zone, zone-set and zone link tables; the same exit-on-failure rule applies.
     */
    public static void cleanupZones() {
	deleteTable(""
		+ schema + "T_RES_ZONE");
	deleteTable(""
		+ schema + "T_RES_ZSET2ZONE");
	deleteTable(""
		+ schema + "T_RES_ZSET");
	deleteTable(""
		+ schema + "T_RES_ZONE2ALIAS");
    }

    /**
     * Clears T_RES_REGISTERED_CIMOM and T_RES_STORAGE_SUBSYSTEM; when cleanup runs this after
     * cleanupFabric the subsystem table is already empty and that DELETE affects no rows.
     */
    public static void cleanupConfiguration() {
	deleteTable(""
		+ schema + "T_RES_REGISTERED_CIMOM");
	deleteTable(""
		+ schema + "T_RES_STORAGE_SUBSYSTEM");
    }

    /**
     * Runs a complete literal SQL statement with no parameters through executeStmt; the lookup
     * loaders use it. A duplicate key is skipped quietly, and any other failure logs the query
     * text and ends the JVM with status -1.
     */
    public static void updateTable(String insertQuery) {
	try {
	    PreparedStatement stmt = null;
	    stmt = con.prepareStatement(insertQuery);
	    executeStmt(stmt);
	    stmt.close();
	} catch (Exception e) {
	    Debug.warning("INSERTING QUERY: " + insertQuery);
	    Debug.warning(e);
	    System.exit(-1);
	}
    }

    /**
     * Fills the lookup tables that device rows point at by ID.
     */
    public static void populateConfiguration() {

	String INSERT_HOST_LOCAL = "INSERT INTO " + schema + "T_RES_HOST ("
		+ "GUID, HOST_URL, OS_TYPE, OS_VERSION, HOST_NAME, NETWORK_NAME, DOMAIN_NAME,COMPUTER_ID,HARDWARE_ID,	VENDOR,	TIME_ZONE,	DISCOVERED_TIME) "
		+ "VALUES ('12345678901234567890123456789000','host1.site1.example',	1,'Windows XP',	'203.0.113.75','203.0.113.75','site1.example',299, 'PXS-100', 2, 'America/Los_Angeles','2005-01-01 11:11:11')";

	String INSERT_HOST_VMWARE = "INSERT INTO " + schema + "T_RES_HOST ("
		+ "GUID, HOST_URL, OS_TYPE, OS_VERSION, HOST_NAME, NETWORK_NAME, DOMAIN_NAME,COMPUTER_ID,HARDWARE_ID,	VENDOR,	TIME_ZONE,	DISCOVERED_TIME) "
		+ "VALUES ('12345678901234567890123456789000','host1.site1.example',	2,'Windows XP',	'203.0.113.76','203.0.113.76','site1.example',375, 'PXS-100', 2, 'America/Los_Angeles','2005-01-01 11:11:11')";

	// These three loaders do not refer to one another's rows, so their order is free; each row
	// goes through updateTable.
	populateModels();
	populateVendors();
	populateSwitchBladeTypes();
    }

    public static int modelId = 0;

    public static String INSERT_MODEL = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (?,?,?)";

    /**
     * Inserts fixed model rows with literal IDs. The IDs match what populate passes as model
     * numbers: 91 for HBAs, 80, 70 and 60 for switches, 12 and 20 for storage arrays and 100 for
     * loose disks, so deleting a row here leaves those references without a match.
     */
    public static void populateModels() {
	String INSERT_MODEL0 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (0, 'Unknown','Unknown')";
	String INSERT_MODEL1 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (1, 'Unknown','Unknown')";
	String INSERT_MODEL2 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (2, 'Unknown','Unknown')";
	String INSERT_MODEL3 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (3, 'Unknown','Unknown')";
	String INSERT_MODEL4 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (4, 'Unknown','Unknown')";

	String INSERT_MODEL10 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (10, 'DS4000','Model1')";
	String INSERT_MODEL11 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (11, 'DS8000','Model2')";
	String INSERT_MODEL12 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (12, 'ESS800','Model5')";
	String INSERT_MODEL20 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (20, 'Clarion','Model1')";
	String INSERT_MODEL21 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (21, 'Simetrix','Model2')";
	String INSERT_MODEL22 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (22, 'CIMEX','Model3')";
	String INSERT_MODEL30 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (30, 'EVA','Model1')";
	String INSERT_MODEL31 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (31, 'XP128','Model2')";
	String INSERT_MODEL32 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (32, 'EMA','Model3')";

	String INSERT_MODEL60 = "INSERT INTO "
		+ schema
		+ "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (60, 'Sphereon 4500','Model3')";
	String INSERT_MODEL70 = "INSERT INTO "
		+ schema
		+ "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (70, 'SilkWorm 6400','Model3')";
	String INSERT_MODEL80 = "INSERT INTO " + schema + "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (80, 'MDS 9000','Model3')";
	String INSERT_MODEL90 = "INSERT INTO "
		+ schema
		+ "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (90, 'SANbox 5200','Model3')";
	String INSERT_MODEL91 = "INSERT INTO "
		+ schema
		+ "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (91, 'SAN Blade 2310','Model3')";

	String INSERT_MODEL100 = "INSERT INTO "
		+ schema
		+ "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (100, 'ST3120020A','Model1')";
	String INSERT_MODEL101 = "INSERT INTO "
		+ schema
		+ "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (101, 'ST3120022A','Model2')";
	String INSERT_MODEL102 = "INSERT INTO "
		+ schema
		+ "T_RES_MODEL (MODEL_ID, MODEL_NAME, MODEL_DESCRIPTION) VALUES (102, 'ST3120022AS','Model3')";

	// None of these rows refers to another, so the order is free; on a rerun each insert hits an
	// existing key and is skipped.
	updateTable(INSERT_MODEL0);
	updateTable(INSERT_MODEL1);
	updateTable(INSERT_MODEL2);
	updateTable(INSERT_MODEL3);
	updateTable(INSERT_MODEL4);

	updateTable(INSERT_MODEL10);
	updateTable(INSERT_MODEL11);
	updateTable(INSERT_MODEL12);

	updateTable(INSERT_MODEL20);
	updateTable(INSERT_MODEL21);
	updateTable(INSERT_MODEL22);

	updateTable(INSERT_MODEL30);
	updateTable(INSERT_MODEL31);
	updateTable(INSERT_MODEL32);

	updateTable(INSERT_MODEL60);
	updateTable(INSERT_MODEL70);
	updateTable(INSERT_MODEL80);
	updateTable(INSERT_MODEL90);
	updateTable(INSERT_MODEL91);

	updateTable(INSERT_MODEL100);
	updateTable(INSERT_MODEL101);
	updateTable(INSERT_MODEL102);
    }


    /**
     * Vendor IDs 0 to 10. populate uses vendor 9 for HBAs, which also selects the fixed HBA name
     * in createServerGroup, 8, 7 and 6 for switches, 1 and 2 for storage arrays and 10 for loose
     * disks.
     */
    public static void populateVendors() {
	String INSERT_VENDOR0 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (0, 'Unknown','Unknown')";
	String INSERT_VENDOR1 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (1, 'IBM','IBM Inc.')";
	String INSERT_VENDOR2 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (2, 'EMX','Vendor 2')";
	String INSERT_VENDOR3 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (3, 'HP','Vendor 3')";
	String INSERT_VENDOR4 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (4, 'Veritas','Vendor 3')";
	String INSERT_VENDOR5 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (5, 'Hitachi','Vendor 3')";
	String INSERT_VENDOR6 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (6, 'McData','Vendor 3')";
	String INSERT_VENDOR7 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (7, 'Brocade','Vendor 3')";
	String INSERT_VENDOR8 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (8, 'Cisco','Vendor 3')";
	String INSERT_VENDOR9 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (9, 'Cisco','Vendor 3')";
	String INSERT_VENDOR10 = "INSERT INTO " + schema + "T_RES_VENDOR (VENDOR_ID, VENDOR_NAME, VENDOR_DESCRIPTION) VALUES (10, 'Seagate','Vendor 3')";

	updateTable(INSERT_VENDOR0);
	updateTable(INSERT_VENDOR1);
	updateTable(INSERT_VENDOR2);
	updateTable(INSERT_VENDOR3);
	updateTable(INSERT_VENDOR4);
	updateTable(INSERT_VENDOR5);
	updateTable(INSERT_VENDOR6);
	updateTable(INSERT_VENDOR7);
	updateTable(INSERT_VENDOR8);
	updateTable(INSERT_VENDOR9);
	updateTable(INSERT_VENDOR10);
    }

    /**
     * Adds blade type IDs 0 and 1, both named 'Unknown'; no method here inserts blade rows.
     */
    public static void populateSwitchBladeTypes() {
	String INSERT_SWITCH_BLADE_TYPE0 = "INSERT INTO "
		+ schema
		+ "T_RES_SWITCH_BLADE_TYPE (TYPE_ID, TYPE_NAME) VALUES (0, 'Unknown')";
	String INSERT_SWITCH_BLADE_TYPE1 = "INSERT INTO "
		+ schema
		+ "T_RES_SWITCH_BLADE_TYPE (TYPE_ID, TYPE_NAME) VALUES (1, 'Unknown')";

	updateTable(INSERT_SWITCH_BLADE_TYPE0);
	updateTable(INSERT_SWITCH_BLADE_TYPE1);
    }

    /**
     * Clears T_RES_FABRIC first, then the device tables and the configuration tables, each through
     * deleteTable. The zone tables are handled separately by cleanupZones.
     */
    public static void cleanup() {

	deleteTable(""
		+ schema + "T_RES_FABRIC");
	cleanupFabric();
	cleanupConfiguration();

    }

    /**
     * Left-pads id with '0' up to total characters; an id that is already that long or longer
     * comes back unchanged, never truncated. createServerGroup uses it to widen a 16-character WWN
     * into a 32-character GUID by prefixing 16 zeros.
     */
    public static String zeropadded(String id, int total) {
	StringBuffer sb = new StringBuffer(id);
	int len = total - sb.length();
	while (len-- > 0)
	    sb.insert(0, '0');
	return sb.toString();
    }

    /**
     * Same padding, but the number is first written in lowercase hexadecimal, which is how every
     * WWN suffix here is formed: zeropadded(1048576, 8) gives "00100000", so prefix "55555555"
     * plus that is the second switch's WWN "5555555500100000".
     */
    public static String zeropadded(long id, int total) {
	StringBuffer sb = new StringBuffer(Long.toString(id, 16));
	int len = total - sb.length();
	while (len-- > 0)
	    sb.insert(0, '0');
	return sb.toString();
    }

    /**
     * Seed host names for createServerGroup, 57 entries at start; nameGenerator replaces the array
     * with its expanded list.
     */
    public static String NAMES[] = { "Mayaguez", "Aguadilla", "CaboRojo",
	    "Moca", "SanGerman", "Ponce", "Patillas", "Penuelas", "SanJuan",
	    "Vieques", "Culebra", "Anasco", "Arecibo", "Adjuntas", "Aibonito",
	    "Aguada", "Isabela", "LasMarias", "Maricao", "SabanaGrande",
	    "Guanica", "Lares", "Cayey", "Camuy", "Carolina", "Canovanas",
	    "RioGrande", "RioPiedras", "VegaBaja", "VegaAlta", "ToaBaja",
	    "Jayuya", "Utuado", "Florida", "Hatillo", "Quebradillas",
	    "SanSebastian", "Yauco", "Fajardo", "SantaIsabelle", "Humacao",
	    "Manati", "Ciales", "Villalba", "Barceloneta", "Naranjito",
	    "Comerio", "AguasBuenas", "Cidra", "Luquillo", "Naguabo", "Ceiba",
	    "SanLorenzo", "Arroyo", "Maunabo", "Orocovis", "Bayamon" };


    /**
     * Builds up to max names: first the single entries of NAMES in order, then pairs "A_B" with A
     * earlier in the array than B, stopping once max is used up. With the initial 57 names and max
     * 800 that gives 57 singles plus the first 743 pairs. A repeat call with the same max rebuilds
     * the same 800 entries, because the singles alone then fill the quota and no pairs are added.
     */
    public static Vector nameGenerator(int max) {
	Vector v = new Vector();
	for (int i = 0; i < NAMES.length && max > 0; i++, max--) {
	    v.add(NAMES[i]);
	}
	for (int i = 0; i < NAMES.length - 1 && max > 0; i++) {
	    for (int j = i + 1; j < NAMES.length && max > 0; j++, max--) {
		v.add(NAMES[i] + "_" + NAMES[j]);
	    }
	}
	// NAMES is reassigned rather than appended to, so every later name lookup sees only the
	// generated list.
	NAMES = new String[v.size()];
	v.toArray(NAMES);
	return v;
    }

    /**
     * Turns a counter into four octets written as base-255 digits, each shifted up by one so the
     * lower three are always 1 to 255: ctr%255+1, (ctr/255)%255+1, (ctr/65025)%255+1, and a top
     * digit. For ctr 0 the octets are (9, 1, 1, 1); for 255 they are (9, 1, 2, 1); for 1020, the
     * first switch of populateSan1, they are (9, 1, 5, 1).
     */
    public static String ctrToIP(long ctr) {
	int lowOctet = (int) (ctr % 255) + 1;
	int secondOctet = (int) ((ctr / 255) % 255) + 1;
	int thirdOctet = (int) ((ctr / 65025) % 255) + 1;
	int highOctet = (int) ((ctr / (255 * 65025)) % 255) + 1;
	// Offset of 8 on the top digit: every counter below 16581375 (255 * 65025) has a top octet of
	// 9.
	highOctet = 8 + highOctet;
	return String.valueOf(highOctet) + "." + String.valueOf(thirdOctet)
		+ "." + String.valueOf(secondOctet) + "."
		+ String.valueOf(lowOctet);
    }

    /**
     * The max passed to nameGenerator by populateSan1 and populateSan2, that is the length of the
     * generated name list, not the number of servers created.
     */
    static int TOTAL_SERVERS = 800;

    static int TOTAL_SWITCHES = 10;

    static int TOTAL_SA = 10;

    static int guid = 0;

    /**
     * Next index into NAMES for host names; createServerGroup takes it modulo NAMES.length, so
     * names repeat once there are more hosts than names.
     */
    static int nameCtr = 0;

    /**
     * Next COMPUTER_ID for a host; each HBA stores the same value as HOST_ID, the key the
     * host-to-port joins match on. It starts at 299 and grows by one per server, so populateSan1a
     * scans hosts from 299 up to the current value.
     */
    static int computerId = 299;

    /**
     * Thirteen placeholders. HOST_ID links an HBA to its host by COMPUTER_ID, and HBA_WWN links it
     * to nodes through T_RES_NODE2HBA.
     */
    public static final String INSERT_HBA = "INSERT INTO "
	    + schema
	    + "T_RES_HBA "
	    + "	(VENDOR_ID, MODEL_ID, API_VERSION, HBA_WWN, HBA_ID, NAME, SERIAL_NUMBER, DRIVER_VERSION,"
	    + "	DRIVER_NAME, HOST_ID," + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * NODE_ID counter shared by host nodes (createServerGroup) and storage nodes
     * (createStorageGroup); one value goes to the node, its NODE2HBA or PE2NODE link and each of
     * its ports before it is incremented.
     */
    static int nodeId = 0;

    /**
     * SUBSYSTEM_ID ties a storage node to its subsystem, and getPortsFromSubsystem relies on it;
     * host nodes bind it as NULL.
     */
    public static final String INSERT_NODE = "INSERT INTO "
	    + schema
	    + "T_RES_NODE "
	    + "	(SCSI_SUPPORT, "
	    + "	NODE_ID, "
	    + "	NAME, "
	    + "	NAME_FORMAT, "
	    + "	PLATFORM_TYPE, RNID_TYPE, SUBSYSTEM_ID,"
	    + "	BLADE_ID, DISPLAY_NAME, DISPLAY_ICON_TYPE, "
	    + "	MGMT_URL_ADDR, MGMT_TEL_ADDR, MGMT_SNMP_ADDR,"
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    static int node2HbaId = 0;

    /**
     * Links a node to an HBA by the HBA's WWN; the NODE2HBA_ID comes from node2HbaId.
     */
    public static final String INSERT_NODE2HBA = "INSERT INTO "
	    + schema
	    + "T_RES_NODE2HBA "
	    + "	(NODE2HBA_ID, NODE_ID, HBA_WWN,"
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?, ?)";

    /**
     * PORT_ID counter shared by host, switch, storage and standalone ports. Most inserters use
     * portId++ inline, but createRealSwitchGroup reads it without incrementing for the port, its
     * switch link and its statistics row, and increments it once per port at the end.
     */
    static int portId = 0;

    /**
     * NAME holds the port WWN; getPortIdForWwn, connectionExits and the data-path lookups search
     * by it, and getPortIdForWwn takes the first row when two ports carry the same WWN string.
     */
    public static final String INSERT_PORT = "INSERT INTO "
	    + schema
	    + "T_RES_PORT "
	    + "	(PORT_ID, NAME, NAME_FORMAT, PORT_NUMBER, TYPE, "
	    + "	NODE_ID, DISPLAY_NAME, DISPLAY_ICON_TYPE, RIO_LOOP_ID, "
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?,  ?, ?, ?, ?, ?, ?, ? )";

    public static int portStatId = 0;

    /**
     * One statistics row per switch port, written by createRealSwitchGroup with values derived
     * from WWN hash codes.
     */
    public static final String INSERT_PORT_STAT = "INSERT INTO "
	    + schema
	    + "T_PRF_FABRIC_PORT "
	    + "	(TIME_ID, PORT_ID, INTERVAL_LEN, SEND_KB, RECV_KB, SEND_PKTS, RECV_PKTS, PEAK_TX_RATE, PEAK_RX_RATE)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * HBA_ID counter, incremented once per HBA in createServerGroup.
     */
    public static int hbaID = 0;

    /**
     * Inserts one port with no switch link, attached to no node when nodeId is null, and returns
     * its PORT_ID. populateSan2 uses it for a port that belongs to no known device, which keeps it
     * out of the host, switch and subsystem port queries.
     */
    public static int createPort(String PORT_WWN, int portNumber,
	    Integer nodeId, int portType, String displayName) {
	PreparedStatement stmt = null;
	try {
	    stmt = con.prepareStatement(INSERT_PORT);
	    int ctr = 1;

	    // portId is post-incremented here, so the value returned at the end (portId - 1) is the ID
	    // just bound, even when the insert throws and the error is only printed.
	    stmt.setInt(ctr++, portId++);
	    stmt.setString(ctr++, PORT_WWN);
	    stmt.setInt(ctr++, 0);
	    stmt.setShort(ctr++, (short) portNumber);
	    stmt.setShort(ctr++, (short) portType);
	    // An Integer node binds a real reference through setObject; a null nodeId becomes an SQL
	    // NULL of type INTEGER.
	    if (nodeId == null) {
		stmt.setNull(ctr++, java.sql.Types.INTEGER);
	    } else {
		stmt.setObject(ctr++, nodeId);
	    }
	    stmt.setString(ctr++, displayName);
	    stmt.setString(ctr++, "Manually Icon Type");
	    stmt.setInt(ctr++, 1);

	    // DETECTABLE receives a random short from the seeded rand, which can be any 16-bit value
	    // including negatives; the draw also advances rand for every later status value.
	    stmt.setShort(ctr++, (short) rand.nextInt());
	    stmt.setShort(ctr++, (short) 0);
	    stmt.setShort(ctr++, (short) 0);

	    executeStmt(stmt);
	    stmt.close();
	} catch (SQLException e) {
	    e.printStackTrace();
	}

	return portId - 1;
    }

    /**
     * Creates total servers, each with totalHBAs HBAs, nodesPerHba nodes per HBA and two ports per
     * node, all WWNs being sanWwnBase plus a hex suffix. Server i starts at wwnBase +
     * i*wwnBaseInc; HBAs and nodes step by wwnBaseInc/16 and ports by wwnBaseInc/4096. With
     * wwnBaseInc 1048576 and prefix "00000000", server 2's second node is "0000000000210000" and
     * that node's port 1 is "0000000000210100".
     */
    public static void createServerGroup(int total, String domain,
	    long ipCtr, String sanWwnBase, int wwnBase, int wwnBaseInc,
	    int totalHBAs, int nodesPerHba, int totalUnknown,
	    String displayNameForNode, String displayNameForPort,
	    int hbaVendor, int hbaModel) {
	try {
	    // Hex digits left for the suffix; the prefix plus the padded suffix is 16 characters as
	    // long as the suffix fits in len digits.
	    int len = 16 - sanWwnBase.length();
	    String hostUrl = null;

	    int ctr = 1;
	    for (int i = 0; i < total; i++) {
		String WWN = sanWwnBase + zeropadded(wwnBase, len);

		PreparedStatement stmt = null;

		String GUID = null;
		// Host names come from NAMES in round-robin order across all groups, since nameCtr is not
		// reset between calls.
		String name = NAMES[nameCtr++ % NAMES.length];
		stmt = con.prepareStatement(INSERT_SERVER);
		ctr = 1;

		hostUrl = name + "." + domain;

		// GUID is the 16-character server WWN left-padded with zeros to 32 characters.
		GUID = zeropadded(WWN, 32);
		stmt.setString(ctr++, GUID);

		stmt.setString(ctr++, hostUrl);

		// A fresh unseeded Random per server, so OS_TYPE and OS_VERSION differ between runs while
		// the status columns, drawn from rand, repeat.
		Random osRandom = new Random();
		String OS = null;
		// osType is 0 to 6 because the remainder is taken before Math.abs; types 1, 4 and 5 then
		// pick a variant with a second draw.
		int osType = Math.abs(osRandom.nextInt() % 7);
		switch (osType) {
		case 0:
		    OS = "Unknown";
		    break;
		case 1:
		    switch (Math.abs(osRandom.nextInt() % 3)) {
		    case 0:
			OS = "Red Hat";
			break;
		    case 1:
			OS = "Mandrake";
			break;
		    case 2:
			OS = "Suse";
			break;
		    }
		    break;
		case 2:
		    OS = "AIX 5.0";
		    break;
		case 3:
		    OS = "HPUX";
		    break;
		case 4:
		    switch (Math.abs(osRandom.nextInt() % 2)) {
		    case 0:
			OS = "Windows NT 4.0 sp2";
			break;
		    case 1:
			OS = "Windows NT";
			break;
		    }
		    break;
		case 5:
		    switch (Math.abs(osRandom.nextInt() % 3)) {
		    case 0:
			OS = "Windows 2000";
			break;
		    case 1:
			OS = "Windows XP";
			break;
		    case 2:
			OS = "Windowx XP Advance Server";
			break;
		    }
		    break;
		case 6:
		    OS = "Solaris 8.0";
		    break;
		}
		stmt.setInt(ctr++, osType);
		stmt.setString(ctr++, OS);

		// NETWORK_NAME comes from ctrToIP; ipCtr is a parameter copy, so each group gets
		// consecutive values from its own start and the caller's value is untouched.
		stmt.setString(ctr++, ctrToIP(ipCtr++));
		stmt.setString(ctr++, domain);
		stmt.setInt(ctr++, computerId);

		stmt.setString(ctr++, hostUrl);

		// HARDWARE_ID takes at most 19 characters of hostUrl, one fewer than its length when it is
		// shorter, and left-pads them to 20: "Moca.site2.example" is 18 long, so its first 17
		// characters get three leading zeros.
		int size = (hostUrl.length() < 19) ? hostUrl.length() - 1 : 19;

		stmt.setBytes(ctr++, zeropadded(hostUrl.substring(0, size), 20)
			.getBytes());

		stmt.setShort(ctr++, (short) 1);
		stmt.setString(ctr++, "PST");
		stmt.setTimestamp(ctr++, new java.sql.Timestamp(2004, 2, 15, 15,
			57, 2, 0));
		stmt.setShort(ctr++, (short) 0);
		stmt.setString(ctr++, "alias");


		// rand.nextInt() % 1000 lies in -999..999 because nextInt can be negative, so r < 700
		// holds for 1699 of the 1999 possible remainders and DETECTABLE is 0 far more often than
		// 1.
		int status = 0;
		int r = (rand.nextInt() % 1000);
		if (r < 700) {
		    status = 0;
		} else {
		    status = 1;
		}
		stmt.setShort(ctr++, (short) status);
		// Three outcomes for CONSOLIDATED_STATUS: 0 below 800, 1 for 800 to 949, 2 for 950 and up.
		// OPERATIONAL_STATUS multiplies it by another remainder in -2..2, so that column can be
		// negative while CONSOLIDATED_STATUS stays 0 to 2.
		r = (rand.nextInt() % 1000);
		if (r < 800) {
		    status = 0;
		} else if (r < 950) {
		    status = 1;
		} else {
		    status = 2;
		}
		stmt.setShort(ctr++, (short) (status * (rand.nextInt() % 3)));
		stmt.setShort(ctr++, (short) status);

		// Only once totalUnknown has counted down to 0 is the host row executed; the same guard
		// applies to the HBA and NODE2HBA rows, while nodes and ports are always inserted. With
		// totalUnknown 3 and total 6, servers 0 to 2 leave ports that no host-to-port join
		// reaches, and servers 3 to 5 are complete.
		if (totalUnknown <= 0) {
		    executeStmt(stmt);
		}

		stmt.close();

		// Each level starts from its parent's base, so HBA 0, its node 0 and that node's port 0
		// all carry the server's WWN string, in different tables.
		long wwnHBABaseInc = wwnBaseInc / 16;
		long wwnHBABase = wwnBase;
		for (int j = 0; j < totalHBAs; j++) {
		    String HBA_WWN = sanWwnBase + zeropadded(wwnHBABase, len);
		    stmt = con.prepareStatement(INSERT_HBA);
		    ctr = 1;
		    stmt.setShort(ctr++, (short) hbaVendor);
		    stmt.setShort(ctr++, (short) hbaModel);
		    stmt.setShort(ctr++, (short) 1);
		    stmt.setString(ctr++, HBA_WWN);
		    stmt.setInt(ctr++, hbaID);

		    // Vendor 9 HBAs get one fixed NAME; any other vendor's NAME embeds the HBA WWN.
		    if (hbaVendor == 9) {
			stmt.setString(ctr++, "SAN Blade 2310");
		    } else {
			stmt.setString(ctr++, "HBA Name:" + HBA_WWN);
		    }

		    String serial = "23DF-JI8Q-KWS9WK28SKF-DKASIK2-DFJM28SA-KE498SKLASDAK-LASD892-3HAJU1J-H1SKJ-DAH12-312";
		    // SERIAL_NUMBER is a 15-character window of the fixed serial text, starting at the WWN
		    // hash modulo (length - 16), so a given WWN always gets the same serial.
		    int start = Math.abs(HBA_WWN.hashCode())
			    % (serial.length() - 16);
		    String _serial = serial.substring(start, start + 15);
		    stmt.setString(ctr++, _serial);

		    String version = null;
		    // DRIVER_VERSION is picked by the WWN hash modulo 6, so it depends only on the WWN and
		    // not on call order.
		    switch (Math.abs(HBA_WWN.hashCode()) % 6) {
		    case 0:
			version = "1.0.1";
			break;
		    case 1:
			version = "2.0.4";
			break;
		    case 2:
			version = "1.0.3";
			break;
		    case 3:
			version = "1.0.2";
			break;
		    case 4:
			version = "2.0.1";
			break;
		    case 5:
			version = "1.0.0";
			break;
		    default:
			version = "3.0.1";
			break;
		    }
		    stmt.setString(ctr++, version);
		    stmt.setString(ctr++, "driver name");
		    // HOST_ID equals the host row's COMPUTER_ID; SELECT_PORTS_FROM_HOST and
		    // SELECT_HOST_FROM_WWN join on it.
		    stmt.setInt(ctr++, computerId);

		    status = 0;
		    r = (rand.nextInt() % 1000);
		    if (r < 700) {
			status = 0;
		    } else {
			status = 1;
		    }
		    stmt.setShort(ctr++, (short) status);
		    r = (rand.nextInt() % 1000);
		    if (r < 800) {
			status = 0;
		    } else if (r < 950) {
			status = 1;
		    } else {
			status = 2;
		    }
		    stmt.setShort(ctr++, (short) (status * (rand.nextInt() % 3)));
		    stmt.setShort(ctr++, (short) status);

		    if (totalUnknown <= 0) {
			executeStmt(stmt);
		    }

		    stmt.close();

		    // wwnNodeBaseInc only serves to derive the port step below; nodes themselves advance
		    // by wwnHBABaseInc at the end of this loop.
		    long wwnNodeBaseInc = wwnHBABaseInc / 16;
		    long wwnNodeBase = wwnHBABase;
		    // Each node gets NODE_ID = nodeId, a NODE2HBA row naming the HBA WWN and two ports
		    // carrying the same nodeId; nodeId increases only after all of them are written.
		    for (int k = 0; k < nodesPerHba; k++) {
			String NODE_WWN = sanWwnBase
				+ zeropadded(wwnNodeBase, len);
			stmt = con.prepareStatement(INSERT_NODE);
			ctr = 1;

			stmt.setShort(ctr++, (short) 1);
			stmt.setInt(ctr++,
				nodeId);
			stmt.setString(ctr++, NODE_WWN);
			stmt.setInt(ctr++, 0);

			stmt.setShort(ctr++, (short) 1);
			stmt.setShort(ctr++, (short) 1);

			stmt.setNull(ctr++, java.sql.Types.INTEGER);

			stmt.setNull(ctr++, java.sql.Types.INTEGER);
			// DISPLAY_NAME is displayNameForNode plus ":k"; populate passes null, which leaves the
			// column NULL.
			if (displayNameForNode != null) {
			    stmt.setString(ctr++, displayNameForNode + ":" + k);
			} else {
			    stmt.setNull(ctr++, java.sql.Types.VARCHAR);
			}
			stmt.setString(ctr++, "Manually Entered Icon Type");

			stmt.setString(ctr++, "Mgmt URL Addr");
			stmt.setString(ctr++, "Mgmt TEL Addr");
			stmt.setString(ctr++, "Mgmt SNMP Addr");

			r = (rand.nextInt() % 1000);
			if (r < 700) {
			    status = 0;
			} else {
			    status = 1;
			}
			stmt.setShort(ctr++, (short) status);
			r = (rand.nextInt() % 1000);
			if (r < 800) {
			    status = 0;
			} else if (r < 950) {
			    status = 1;
			} else {
			    status = 2;
			}
			stmt.setShort(ctr++, (short) (status * (rand.nextInt() % 3)));
			stmt.setShort(ctr++, (short) status);

			executeStmt(stmt);
			stmt.close();

			stmt = con.prepareStatement(INSERT_NODE2HBA);
			ctr = 1;

			stmt.setInt(ctr++, node2HbaId++);
			stmt.setInt(ctr++, nodeId);
			stmt.setString(ctr++, HBA_WWN);
			status = 0;
			r = (rand.nextInt() % 1000);
			if (r < 700) {
			    status = 0;
			} else {
			    status = 1;
			}
			stmt.setShort(ctr++, (short) status);
			r = (rand.nextInt() % 1000);
			if (r < 800) {
			    status = 0;
			} else if (r < 950) {
			    status = 1;
			} else {
			    status = 2;
			}
			stmt.setShort(ctr++, (short) (status * (rand.nextInt() % 3)));
			stmt.setShort(ctr++, (short) status);
			if (totalUnknown <= 0) {
			    executeStmt(stmt);
			}
			stmt.close();

			long wwnPortBaseInc = wwnNodeBaseInc / 16;
			long wwnPortBase = wwnNodeBase;
			// Exactly two ports per node, PORT_NUMBER 0 and 1, at the node WWN and one
			// wwnPortBaseInc above it.
			for (int m = 0; m < 2; m++) {
			    String PORT_WWN = sanWwnBase
				    + zeropadded(wwnPortBase, len);
			    stmt = con.prepareStatement(INSERT_PORT);
			    ctr = 1;

			    stmt.setInt(ctr++, portId++);

			    stmt.setString(ctr++, PORT_WWN);
			    stmt.setInt(ctr++, 0);
			    stmt.setShort(ctr++, (short) m);
			    stmt.setShort(ctr++, (short) 1);
			    stmt.setInt(ctr++, nodeId);
			    if (displayNameForPort != null) {
				stmt.setString(ctr++, displayNameForPort + m);
			    } else {
				stmt.setNull(ctr++, java.sql.Types.VARCHAR);
			    }
			    stmt.setString(ctr++, "Manually Icon Type");
			    stmt.setInt(ctr++, 1);

			    status = 0;
			    r = (rand.nextInt() % 1000);
			    if (r < 700) {
				status = 0;
			    } else {
				status = 1;
			    }
			    stmt.setShort(ctr++, (short) status);
			    r = (rand.nextInt() % 1000);
			    if (r < 800) {
				status = 0;
			    } else if (r < 950) {
				status = 1;
			    } else {
				status = 2;
			    }
			    stmt.setShort(ctr++, (short) (status * (rand.nextInt() % 3)));
			    stmt.setShort(ctr++, (short) status);

			    executeStmt(stmt);
			    stmt.close();
			    Debug.info("PortWWN:" + PORT_WWN);

			    wwnPortBase += wwnPortBaseInc;
			}
			wwnNodeBase += wwnHBABaseInc;
			nodeId++;
		    }

		    wwnHBABase += wwnHBABaseInc;
		    hbaID++;
		}

		// The next server starts one full wwnBaseInc higher; computerId and the totalUnknown
		// countdown advance once per server.
		wwnBase += wwnBaseInc;
		computerId++;
		totalUnknown--;
	    }
	} catch (Exception e) {
	    // Any exception is logged and ends the JVM with status -1; because main turns auto-commit
	    // on, rows written so far stay in the database.
	    Debug.warning(e);
	    System.exit(-1);
	}
    }

    public static void createServers() {
    }

    /**
     * Twenty-three placeholders in column order; PARENT_SWITCH_WWN and the three USER_ATTRIB
     * values come straight from createRealSwitchGroup's arguments.
     */
    public static final String INSERT_SWITCH = "INSERT INTO "
	    + schema
	    + "T_RES_SWITCH "
	    + "	(SWITCH_WWN, SWITCH_ID, VENDOR_ID, MODEL_ID, PARENT_SWITCH_WWN, SERIAL_NUMBER, DESCRIPTION,"
	    + "	CONTACT, LOCATION, IP_ADDRESS,  DISPLAY_NAME, DOMAIN, MANAGEMENT_ID, MGMT_TEL_ADDR,"
	    + "	MGMT_SNMP_ADDR, MGMT_URL_ADDR, VERSION,"
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS, USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
	    + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    public static int switch2portId = 0;

    /**
     * getPortsFromSwitch and the fabric joins find a switch's ports only through these rows;
     * createRealSwitchGroup writes one per port.
     */
    public static final String INSERT_SWITCH2PORT = "INSERT INTO "
	    + schema
	    + "T_RES_SWITCH2PORT "
	    + "	(SWITCH2PORT_ID, SWITCH_WWN, PORT_ID)"
	    + "	VALUES (?, ?, ?)";

    public static int switchId = 0;

    /**
     * Creates total switches, each followed by totalPorts ports, a switch-to-port link and a
     * statistics row per port. Switch i has WWN sanWwnBase + hex(wwnBase + i*wwnBaseInc) and its
     * ports step by wwnBaseInc/4096: with 1048576 and prefix "55555555", port index m of the first
     * switch is "55555555" + hex(m*256), so index 61 is "5555555500003d00".
     */
    public static void createRealSwitchGroup(int total, String sanWwnBase,
	    int wwnBase, int wwnBaseInc, long ipCtr, int totalPorts,
	    int vendor, int model, String contact, String displayName,
	    String domain, String parentSwitchWwn, boolean useSerial,
	    String UDP1, String UDP2, String UDP3) {
	try {

	    int ctr = 1;
	    int len = 16 - sanWwnBase.length();

	    for (int i = 0; i < total; i++) {
		int portNumber = 0;
		String SWITCH_WWN = sanWwnBase + zeropadded(wwnBase, len);
		PreparedStatement stmt = null;
		stmt = con.prepareStatement(INSERT_SWITCH);
		ctr = 1;

		// The WWN hash picks the serial window, the location and the version, so those three
		// fields depend only on the WWN.
		int hash = Math.abs(SWITCH_WWN.hashCode());
		stmt.setString(ctr++, SWITCH_WWN);
		stmt.setInt(ctr++, switchId);
		stmt.setShort(ctr++, (short) vendor);
		stmt.setShort(ctr++, (short) model);
		stmt.setString(ctr++, parentSwitchWwn);

		String serial = "23DF-JI8Q-KWS9WK28SKF-DKASIK2-DFJM28SA-KE498SKLASDAK-LASD892-3HAJU1J-H1SKJ-DAH12-312";
		int start = hash % (serial.length() - 16);
		String _serial = serial.substring(start, start + 15);
		// With useSerial false SERIAL_NUMBER is NULL; populateSan1's switches pass false, later
		// calls pass true.
		if (useSerial) {
		    stmt.setString(ctr++, _serial);
		} else {
		    stmt.setNull(ctr++, java.sql.Types.VARCHAR);
		}
		stmt.setString(ctr++, "Switch: " + SWITCH_WWN);
		stmt.setString(ctr++, contact);

		String location = null;
		// Location is one of three fixed strings picked by hash % 3.
		switch (hash % 3) {
		case 0:
		    location = "Almaden";
		    break;
		case 1:
		    location = "San Jose";
		    break;
		case 2:
		    location = "Boulder";
		    break;
		}
		stmt.setString(ctr++, location);
		// IP_ADDRESS steps once per switch from ipCtr: 1020 gives octets (9, 1, 5, 1) and the next
		// switch (9, 1, 5, 2).
		stmt.setString(ctr++, ctrToIP(ipCtr++));

		stmt.setString(ctr++, displayName);
		stmt.setString(ctr++, domain);
		// MANAGEMENT_ID and the three management address columns are bound to empty strings rather
		// than NULL.
		stmt.setString(ctr++, "");
		stmt.setString(ctr++, "");
		stmt.setString(ctr++, "");
		stmt.setString(ctr++, "");

		String version = null;
		switch (hash % 6) {
		case 0:
		    version = "1.0.1";
		    break;
		case 1:
		    version = "2.1.0";
		    break;
		case 2:
		    version = "2.2.1";
		    break;
		case 3:
		    version = "2.4.1";
		    break;
		case 4:
		    version = "2.2.3";
		    break;
		case 5:
		    version = "1.8.1";
		    break;
		default:
		    version = "3.0.1";
		    break;
		}
		stmt.setString(ctr++, version);
		int status = 0;

		int r = (rand.nextInt() % 1000);
		if (r < 700) {
		    status = 0;
		} else {
		    status = 1;
		}
		stmt.setShort(ctr++, (short) status);
		r = (rand.nextInt() % 1000);
		if (r < 800) {
		    status = 0;
		} else if (r < 950) {
		    status = 1;
		} else {
		    status = 2;
		}
		// OPERATIONAL_STATUS is fixed at 0 for switches; only CONSOLIDATED_STATUS carries the
		// random status.
		stmt.setShort(ctr++, (short) 0);
		stmt.setShort(ctr++, (short) status);
		stmt.setString(ctr++, UDP1);
		stmt.setString(ctr++, UDP2);
		stmt.setString(ctr++, UDP3);

		executeStmt(stmt);
		stmt.close();
		System.out.println("Switch Port:");
		// Port step is wwnBaseInc/4096, 256 for populate's 1048576, so 64 ports take suffixes
		// 0x0000 to 0x3f00 and stay below the next switch at 0x100000.
		long wwnPortBaseInc = wwnBaseInc / 4096;
		long wwnPortBase = wwnBase;
		for (int m = 0; m < totalPorts; m++) {
		    String PORT_WWN = sanWwnBase
			    + zeropadded(wwnPortBase, len);

		    ctr = 1;
		    stmt = con.prepareStatement(INSERT_PORT);
		    // PORT_ID uses portId without incrementing; the same value then goes into the switch
		    // link and the statistics row, and portId++ at the bottom of the loop moves on.
		    stmt.setInt(ctr++, portId);
		    stmt.setString(ctr++, PORT_WWN);
		    stmt.setInt(ctr++, 0);
		    // portNumber is post-incremented, so PORT_NUMBER runs 0, 1, 2 per switch and already
		    // equals m + 1 when the statistics are computed.
		    stmt.setShort(ctr++, (short) (portNumber++));
		    stmt.setShort(ctr++, (short) 1);
		    // Switch ports have a NULL NODE_ID and are reached only through T_RES_SWITCH2PORT.
		    stmt.setNull(ctr++, java.sql.Types.INTEGER);
		    stmt.setString(ctr++, "Manually Entered name");
		    stmt.setString(ctr++, "Manually Icon Type");
		    stmt.setInt(ctr++, 1);
		    r = (rand.nextInt() % 1000);
		    if (r < 700) {
			status = 0;
		    } else {
			status = 1;
		    }
		    stmt.setShort(ctr++, (short) status);
		    r = (rand.nextInt() % 1000);
		    if (r < 800) {
			status = 0;
		    } else if (r < 950) {
			status = 1;
		    } else {
			status = 2;
		    }
		    stmt.setShort(ctr++, (short) 0);
		    stmt.setShort(ctr++, (short) status);

		    executeStmt(stmt);
		    stmt.close();

		    stmt = con.prepareStatement(INSERT_SWITCH2PORT);
		    ctr = 1;
		    stmt.setInt(ctr++, switch2portId++);
		    stmt.setString(ctr++, SWITCH_WWN);
		    stmt.setInt(ctr++, portId);
		    // Runs through executeStmt, so a duplicate key on a rerun is skipped like the other
		    // inserts.
		    executeStmt(stmt);
		    stmt.close();

		    // Statistics come only from the two WWN hash codes and portNumber, so the same
		    // topology yields the same numbers; the packet counts and peak rates are taken modulo
		    // 1024.
		    stmt = con.prepareStatement(INSERT_PORT_STAT);
		    ctr = 1;
		    stmt.setInt(ctr++, portStatId++);
		    stmt.setInt(ctr++, portId);
		    stmt.setInt(ctr++, 0);
		    stmt.setInt(ctr++, Math.abs(PORT_WWN.hashCode()));
		    stmt.setInt(ctr++, Math.abs(SWITCH_WWN.hashCode()
			    + PORT_WWN.hashCode()));
		    stmt.setInt(ctr++, Math.abs(PORT_WWN.hashCode()) % 1024);
		    stmt.setInt(ctr++, Math.abs(SWITCH_WWN.hashCode()
			    + PORT_WWN.hashCode()) % 1024);
		    // portNumber here is m + 1, so the first port is weighted by 1 rather than 0.
		    stmt.setInt(ctr++, Math.abs(portNumber * PORT_WWN.hashCode())
			    % 1024);
		    stmt.setInt(ctr++, Math.abs(portNumber * SWITCH_WWN.hashCode()
			    + PORT_WWN.hashCode()) % 1024);

		    executeStmt(stmt);
		    stmt.close();

		    Debug.info("PortWWN:" + PORT_WWN);

		    wwnPortBase += wwnPortBaseInc;
		    portId++;
		}
		// Each switch starts a full wwnBaseInc above the previous one and takes the next switchId.
		wwnBase += wwnBaseInc;
		switchId++;
	    }
	} catch (Exception e) {
	    // As in createServerGroup, any exception is logged and ends the JVM.
	    Debug.warning(e);
	    System.exit(-1);
	}
    }


    /**
     * Twenty-eight placeholders bound by createStorageGroup in this column order; SUBSYSTEM_ID
     * comes from its idBase argument.
     */
    public static final String INSERT_STORAGE_SUBSYSTEM = "INSERT INTO "
	    + schema
	    + "T_RES_STORAGE_SUBSYSTEM "
	    + "	(SUBSYSTEM_ID, "
	    + "	ALLOCATED_CAPACITY, "
	    + "	AVAILABLE_CAPACITY, "
	    + "	BACKEND_STORAGE_CAPACITY,"
	    + "	VENDOR_ID, "
	    + "	MODEL_ID,"
	    + "	NAME, "
	    + "	NAME_FORMAT, "
	    + "	CACHE, "
	    + "	NVS, "
	    + "	DG_FREESPACE,"
	    + "	N_DISKS, "
	    + "	N_LUNS, "
	    + "	LAST_PROBE_TIME, "
	    + "	PROBE_STATUS, "
	    + "	GROUP_ID, 	"
	    + "	VG_CAPACITY,"
	    + "	VG_FREESPACE, "
	    + "	OS_TYPE, "
	    + "	PRODUCT_STATES, "
	    + "	TYPE, "
	    + "	IP_ADDRESS, "
	    + "	CODE_LEVEL,"
	    + "	SERIAL_NUMBER,"
	    + "	DISPLAY_NAME,  "
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
	    + "		?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Physical-element row for a storage array, tied to the array's node through T_RES_PE2NODE by
     * phyPEId.
     */
    public static final String INSERT_PHY_PE = "INSERT INTO "
	    + schema
	    + "T_RES_PHY_PE "
	    + "	(PHY_PE_ID, PE_NAME, SERIAL_NUMBER, VENDOR_ID, MODEL_ID, FIRMWARE_REVISION, DISPLAY_NAME) "
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?)";

    public static final String INSERT_PE2NODE = "INSERT INTO "
	    + schema
	    + "T_RES_PE2NODE "
	    + "	(PE2NODE_ID, PHY_PE_ID, NODE_ID, DETECTABLE) "
	    + "	VALUES (?, ?, ?, ?)";

    public static int pe2nodeId = 0;

    public static int phyPEId = 0;


    /**
     * Short counter written into each subsystem's NAME_FORMAT column; the SUBSYSTEM_ID itself
     * comes from idBase.
     */
    public static short subsystemId = 0;

    /**
     * Creates total storage arrays. Array i gets SUBSYSTEM_ID idBase + i*idBaseIncr and WWN
     * sanWwnBase + hex(wwnBase + i*wwnBaseInc), plus one physical-element row, one node whose
     * SUBSYSTEM_ID is that ID, a PE2NODE link and totalPorts ports. With populateSan1's arguments
     * the arrays are 40000000 and 40100000, and the 16 ports of the first are "44444444" +
     * hex(m*16), suffix ...00 up to ...f0.
     */
    public static void createStorageGroup(int total, int idBase,
                                          int idBaseIncr, String sanWwnBase, int wwnBase, int wwnBaseInc,
                                          long ipCtr, int totalPorts,
                                          boolean discoverableStorage,
                                          boolean discoverablePE,
                                          String displayName, String displayNodeName, String displayNamePE,
                                          boolean useSerial, long allocatedCapacity,
                                          long availablecapacity, long backendStorageCapacity, int vendor,
                                          int model, String type) {
        try {
            int len = 16 - sanWwnBase.length();

            for (int i = 0; i < total; i++) {
                String SA_WWN = sanWwnBase + zeropadded(wwnBase, len);

                PreparedStatement stmt = null;

                // The WWN hash chooses CODE_LEVEL and the serial window, so both depend only on
                // the WWN.
                int hash = Math.abs(("" + SA_WWN).hashCode());
                stmt = con.prepareStatement(INSERT_STORAGE_SUBSYSTEM);
                int ctr = 1;
                stmt.setInt(ctr++, idBase);
                stmt.setBigDecimal(ctr++, new BigDecimal(allocatedCapacity));
                stmt
                        .setBigDecimal(ctr++, new BigDecimal(availablecapacity));
                stmt.setBigDecimal(ctr++, new BigDecimal(
                        backendStorageCapacity));
                stmt.setShort(ctr++, (short) vendor);
                stmt.setShort(ctr++, (short) model);
                stmt.setString(ctr++, "Storage Array: " + SA_WWN);
                stmt.setShort(ctr++, subsystemId);

                stmt.setInt(ctr++, 1024 * 1024);
                stmt.setInt(ctr++, 1024);
                stmt.setBigDecimal(ctr++, new BigDecimal(10000000));
                stmt.setInt(ctr++, 0);
                stmt.setInt(ctr++, 0);

                stmt.setTimestamp(ctr++, new java.sql.Timestamp(2004, 2, 15,
                        15, 57, 2, 0));
                stmt.setString(ctr++, "1");
                stmt.setInt(ctr++, 1);
                stmt.setBigDecimal(ctr++, new BigDecimal(10000000));
                stmt.setBigDecimal(ctr++, new BigDecimal(10000000));

                stmt.setShort(ctr++, (short) 1);
                stmt.setString(ctr++, "Product States");

                stmt.setString(ctr++, type);

                // IP_ADDRESS follows ctrToIP from ipCtr; 2040, the first array of populateSan1,
                // gives octets (9, 1, 9, 1).
                stmt.setString(ctr++, ctrToIP(ipCtr++));
                String codeLevel = null;
                switch (hash % 6) {
                    case 0:
                        codeLevel = "1.0.1";
                        break;
                    case 1:
                        codeLevel = "2.1.0";
                        break;
                    case 2:
                        codeLevel = "2.2.1";
                        break;
                    case 3:
                        codeLevel = "2.4.1";
                        break;
                    case 4:
                        codeLevel = "2.2.3";
                        break;
                    case 5:
                        codeLevel = "1.8.1";
                        break;
                }
                stmt.setString(ctr++, codeLevel);

                String serial = "23DFJ I8QKWS9 WK28S KFDKASI K2DFJM2 8SAKE4 98SKL ASDAK LASD8 923HAJ U1JH1S KJDAH 12312";
                // A different fixed text from the switch and HBA serials; the PHY_PE row below
                // stores the whole text rather than this window.
                int start = hash % (serial.length() - 16);
                String _serial = serial.substring(start, start + 15);
                if (useSerial) {
                    stmt.setString(ctr++, _serial);
                } else {
                    stmt.setNull(ctr++, java.sql.Types.VARCHAR);
                }
                // From the second array on the loop index is appended: "Database Storage", then
                // "Database Storage1".
                stmt.setString(ctr++, displayName + ((i > 0) ? "" + i : ""));


                int status = 0;
                int r = (rand.nextInt() % 1000);
                if (r < 700) {
                    status = 0;
                } else {
                    status = 1;
                }
                stmt.setShort(ctr++, (short) status);
                r = (rand.nextInt() % 1000);
                if (r < 800) {
                    status = 0;
                } else if (r < 950) {
                    status = 1;
                } else {
                    status = 2;
                }
                stmt.setShort(ctr++, (short) 0);
                stmt.setShort(ctr++, (short) status);

                // discoverableStorage gates only the subsystem row; the node and ports below are
                // inserted either way and their SUBSYSTEM_ID still names idBase.
                if (discoverableStorage) {
                    executeStmt(stmt);
                }

                stmt.close();

                ctr = 1;
                stmt = con.prepareStatement(INSERT_PHY_PE);

                stmt.setInt(ctr++, phyPEId);

                stmt.setString(ctr++, "Storage Array: " + SA_WWN);
                stmt.setString(ctr++, serial);
                stmt.setInt(ctr++, vendor);
                stmt.setInt(ctr++, model);
                stmt.setString(ctr++, codeLevel);
                stmt.setString(ctr++, displayNamePE + ((i > 0) ? "" + i : ""));

                // discoverablePE gates both this row and, further down, the PE2NODE link, so the
                // two stay consistent.
                if (discoverablePE) {
                    executeStmt(stmt);
                }


                stmt.close();

                // The node step only serves to derive the port step; the single node sits at the
                // array's own WWN.
                long wwnNodeBaseInc = wwnBaseInc / 16;
                long wwnNodeBase = wwnBase;
                // Exactly one node per array; k only labels DISPLAY_NAME as name plus ":0".
                for (int k = 0; k < 1; k++) {
                    String NODE_WWN = sanWwnBase
                            + zeropadded(wwnNodeBase, len);
                    stmt = con.prepareStatement(INSERT_NODE);
                    ctr = 1;

                    stmt.setShort(ctr++, (short) 1);
                    stmt.setInt(ctr++,
                            nodeId);
                    stmt.setString(ctr++, NODE_WWN);
                    stmt.setInt(ctr++, 0);

                    stmt.setShort(ctr++, (short) 1);
                    stmt.setShort(ctr++, (short) 1);

                    // SUBSYSTEM_ID = idBase is the link getPortsFromSubsystem and
                    // SELECT_HOST_FROM_ARRAY follow from a subsystem to its ports.
                    stmt.setInt(ctr++, idBase);


                    stmt.setNull(ctr++, java.sql.Types.INTEGER);
                    stmt.setString(ctr++, displayNodeName + ":" + k);
                    stmt.setString(ctr++, null);

                    stmt.setString(ctr++, null);
                    stmt.setString(ctr++, null);
                    stmt.setString(ctr++, null);

                    r = (rand.nextInt() % 1000);
                    if (r < 700) {
                        status = 0;
                    } else {
                        status = 1;
                    }
                    stmt.setShort(ctr++, (short) status);
                    r = (rand.nextInt() % 1000);
                    if (r < 800) {
                        status = 0;
                    } else if (r < 950) {
                        status = 1;
                    } else {
                        status = 2;
                    }
                    stmt.setShort(ctr++, (short) 0);
                    stmt.setShort(ctr++, (short) status);

                    executeStmt(stmt);
                    stmt.close();


                    stmt = con.prepareStatement(INSERT_PE2NODE);
                    ctr = 1;

                    stmt.setInt(ctr++, pe2nodeId++);
                    stmt.setInt(ctr++, phyPEId);
                    stmt.setInt(ctr++, nodeId);
                    stmt.setInt(ctr++, 0);

                    if (discoverablePE) {
                      executeStmt(stmt);
                    }
                    stmt.close();

                    long wwnPortBase = wwnNodeBase;
                    // Port step is wwnBaseInc/16/4096, which is 16 for populate's 1048576, so
                    // array ports sit 16 apart in the WWN suffix.
                    long wwnPortBaseInc = wwnNodeBaseInc / 4096;



                    for (int m = 0; m < totalPorts; m++) {
                        String PORT_WWN = sanWwnBase
                                + zeropadded(wwnPortBase, len);

                        stmt = con.prepareStatement(INSERT_PORT);
                        ctr = 1;

                        stmt.setInt(ctr++, portId++);

                        stmt.setString(ctr++, PORT_WWN);
                        stmt.setInt(ctr++, 0);
                        stmt.setShort(ctr++, (short) m);
                        stmt.setShort(ctr++, (short) 1);
                        stmt.setInt(ctr++, nodeId);
                        stmt.setString(ctr++, null);
                        stmt.setString(ctr++, null);
                        stmt.setInt(ctr++, 1);

                        status = 0;
                        r = (rand.nextInt() % 1000);
                        if (r < 700) {
                            status = 0;
                        } else {
                            status = 1;
                        }
                        stmt.setShort(ctr++, (short) status);
                        r = (rand.nextInt() % 1000);
                        if (r < 800) {
                            status = 0;
                        } else if (r < 950) {
                            status = 1;
                        } else {
                            status = 2;
                        }
                        stmt.setShort(ctr++, (short) 0);
                        stmt.setShort(ctr++, (short) status);

                        executeStmt(stmt);
                        stmt.close();
                        Debug.info("PortWWN from Subsystem:" + PORT_WWN);
                        wwnPortBase += wwnPortBaseInc;
                    }
                    wwnNodeBase += wwnNodeBaseInc;
                    nodeId++;
                }
                // Per-array advance: next SUBSYSTEM_ID, next WWN block, next NAME_FORMAT value and
                // next physical-element ID; nodeId has already moved inside the node loop.
                idBase += idBaseIncr;
                wwnBase += wwnBaseInc;
                subsystemId++;
                ++phyPEId;
            }
        } catch (Exception e) {
            // Unlike the host and switch creators, a failure here is only logged: the rest of the
            // group is abandoned but population goes on.
            Debug.warning(e);
        }
    }

    public static int fabricId = 0;

    /**
     * Fifteen placeholders; FABRIC_WWN is what T_RES_FABRIC2SWITCH refers to and what
     * SELECT_HOST_FROM_ARRAY matches hosts and arrays on.
     */
    public static final String INSERT_FABRIC = "INSERT INTO "
	    + schema
	    + "T_RES_FABRIC "
	    + "	(FABRIC_WWN, "
	    + "	FABRIC_ID, SAN_WWN, SUPPORTS_ZONING, ACTIVE, PARENT_FABRIC_WWN, IS_PHYSICAL, DISPLAY_NAME, "
	    + "	CREATION_CLASS_NAME_ID, "
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS, USER_ATTRIB1, USER_ATTRIB2, USER_ATTRIB3)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Inserts total fabric rows with WWN fabricWwnBase + hex(wwnBase + i*wwnBaseInc); populate
     * passes total 1 and wwnBase 0, so each call yields its prefix plus "00000000", such as
     * "fefefefe00000000".
     */
    public static void createSanGroup(int total, String fabricWwnBase,
	    int wwnBase, int wwnBaseInc, String parentSan, String displayName,
	    boolean active, boolean supportZoning, String sanWwn, String UDP1,
	    String UDP2, String UDP3) {
	try {
	    int len = 16 - fabricWwnBase.length();

	    for (int i = 0; i < total; i++) {
		String FABRIC_WWN = fabricWwnBase + zeropadded(wwnBase, len);

		PreparedStatement stmt = null;

		int ctr = 1;
		stmt = con.prepareStatement(INSERT_FABRIC);
		stmt.setString(ctr++, FABRIC_WWN);
		stmt.setInt(ctr++, fabricId++);
		stmt.setString(ctr++, sanWwn);
		stmt.setShort(ctr++, (short) ((supportZoning) ? 1 : 0));
		stmt.setShort(ctr++, (short) ((active) ? 1 : 0));
		// A fabric without parentSan gets a NULL parent and IS_PHYSICAL 1; one with a parent gets
		// IS_PHYSICAL 0.
		if (parentSan != null) {
		    stmt.setString(ctr++, parentSan);
		} else {
		    stmt.setNull(ctr++, java.sql.Types.VARCHAR);
		}
		stmt.setShort(ctr++, (short) ((parentSan == null) ? 1 : 0));
		if (displayName != null) {
		    stmt.setString(ctr++, displayName);
		} else {
		    stmt.setNull(ctr++, java.sql.Types.VARCHAR);
		}
		stmt.setShort(ctr++, (short) 1);
		int status = 0;

		int r = (rand.nextInt() % 1000);
		if (r < 700) {
		    status = 0;
		} else {
		    status = 1;
		}
		stmt.setShort(ctr++, (short) status);
		r = (rand.nextInt() % 1000);
		if (r < 800) {
		    status = 0;
		} else if (r < 950) {
		    status = 1;
		} else {
		    status = 2;
		}
		stmt.setShort(ctr++, (short) 0);
		stmt.setShort(ctr++, (short) status);

		stmt.setString(ctr++, UDP1);
		stmt.setString(ctr++, UDP2);
		stmt.setString(ctr++, UDP3);
		executeStmt(stmt);
		stmt.close();

		wwnBase += wwnBaseInc;
	    }
	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    public static int fabrid2SwitchID = 0;

    public static final String INSERT_FABRIC2SWITCH = "INSERT INTO "
	    + schema
	    + "T_RES_FABRIC2SWITCH "
	    + "	(FABRIC2SWITCH_ID, FABRIC_WWN, SWITCH_WWN,"
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?, ?)";

    /**
     * Links one fabric to one switch by their WWN strings without checking that either exists;
     * sanWwn goes into the FABRIC_WWN column, and the status columns use the shared rand draws.
     */
    public static void createSan2Switch(String sanWwn, String switchWwn) {
	try {

	    int ctr = 1;

	    PreparedStatement stmt = null;

	    stmt = con.prepareStatement(INSERT_FABRIC2SWITCH);
	    stmt.setInt(ctr++, fabrid2SwitchID++);
	    stmt.setString(ctr++, sanWwn);
	    stmt.setString(ctr++, switchWwn);

	    int status = 0;

	    int r = (rand.nextInt() % 1000);
	    if (r < 700) {
		status = 0;
	    } else {
		status = 1;
	    }
	    stmt.setShort(ctr++, (short) status);
	    r = (rand.nextInt() % 1000);
	    if (r < 800) {
		status = 0;
	    } else if (r < 950) {
		status = 1;
	    } else {
		status = 2;
	    }
	    stmt.setShort(ctr++, (short) 0);
	    stmt.setShort(ctr++, (short) status);

	    Debug.info("SAN WWN:" + sanWwn);

	    executeStmt(stmt);
	    stmt.close();

	} catch (Exception e) {
	    Debug.warning(e);
	}
    }


    public static int port2portId = 0;

    /**
     * A link row stores two PORT_IDs with no direction meaning; connectionExits,
     * SELECT_CONNECTED_PORT and SELECT_HOST_FROM_ARRAY each check both PORT_ID1 and PORT_ID2.
     */
    public static final String INSERT_PORT2PORT = "INSERT INTO "
	    + schema
	    + "T_RES_PORT2PORT "
	    + "	(PORT2PORT_ID, PORT_ID1, PORT_ID2,"
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?, ?)";


    /**
     * Returns the PORT_ID of the first port whose NAME equals the WWN, or -1 when none does; if
     * reading a row throws, the error is printed and the next row is tried.
     */
    private static int getPortIdForWwn(String port1Wwn) throws SQLException {

	PreparedStatement stmt1 = null;
	stmt1 = con.prepareStatement("SELECT PORT.PORT_ID PORT_ID " + " FROM "
		+ schema + "T_RES_PORT PORT " + " WHERE PORT.NAME = ?");
	stmt1.setString(1, port1Wwn);
	ResultSet result = stmt1.executeQuery();
	while (result.next()) {
	    try {
		int port_Id = result.getInt("PORT_ID");
		return port_Id;
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
	return -1;
    }

    /**
     * True when a port with this WWN appears on either side of any PORT2PORT row; since it matches
     * by NAME, every port carrying that string counts.
     */
    public static boolean connectionExits(String wwn) throws SQLException {

	PreparedStatement stmt = null;
	stmt = con
		.prepareStatement("SELECT     PORT2PORT.PORT_ID1 PORT_ID "
			+ " FROM     "
			+ schema
			+ "T_RES_PORT PORT, "
			+ "    "
			+ schema
			+ "T_RES_PORT2PORT PORT2PORT "
			+ "WHERE "
			+ "    (PORT.PORT_ID = PORT2PORT.PORT_ID1 and "
			+ "    PORT.NAME = ?) or "
			+ "    (PORT.PORT_ID = PORT2PORT.PORT_ID2 and "
			+ "    PORT.NAME = ?)");
	stmt.setString(1, wwn);
	stmt.setString(2, wwn);
	ResultSet result = stmt.executeQuery();
	if (result.next()) {
	    stmt.close();
	    return true;
	} else {
	    stmt.close();
	    return false;
	}
    }

    /**
     * This form verifies: after the insert it checks that both ports now appear in a link.
     */
    public static void createPort2Port(String port1Wwn, String port2Wwn) {
	createPort2Port(port1Wwn, port2Wwn, true);
    }

    /**
     * Links two ports by PORT_ID with no WWN lookup and no checks; populateSan2 uses it where it
     * already holds port IDs.
     */
    public static void createPort2Port(int portId1, int portId2) {
	try {

	    int ctr = 1;
	    Debug.info("Port2port: " + portId1 + " -> " + portId2);

	    PreparedStatement stmt = null;

	    stmt = con.prepareStatement(INSERT_PORT2PORT);
	    stmt.setInt(ctr++, port2portId++);
	    stmt.setInt(ctr++, portId1);
	    stmt.setInt(ctr++, portId2);
	    int status = 0;
	    int r = (rand.nextInt() % 1000);
	    if (r < 700) {
		status = 0;
	    } else {
		status = 1;
	    }
	    stmt.setShort(ctr++, (short) status);
	    r = (rand.nextInt() % 1000);
	    if (r < 800) {
		status = 0;
	    } else if (r < 950) {
		status = 1;
	    } else {
		status = 2;
	    }
	    stmt.setShort(ctr++, (short) 0);
	    stmt.setShort(ctr++, (short) status);

	    executeStmt(stmt);
	    stmt.close();

	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    /**
     * Resolves both WWNs to PORT_IDs and inserts one link. Every failure, including an unknown WWN
     * or a failed check, is thrown inside the try and only logged, so callers continue without
     * knowing the link is missing.
     */
    public static void createPort2Port(String port1Wwn, String port2Wwn,
	    boolean verify) {
	try {

	    int ctr = 1;
	    Debug.info("Port2port: " + port1Wwn + " -> " + port2Wwn);
	    // With failIfAlreadyExists false these pre-checks stop before any query, so a port can
	    // collect several links.
	    if (verify && failIfAlreadyExists && connectionExits(port1Wwn)) {
		throw new RuntimeException(
			"Connection to port already exits: " + port1Wwn);
	    }
	    if (verify && failIfAlreadyExists && connectionExits(port2Wwn)) {
		throw new RuntimeException(
			"Connection to port already exits:" + port2Wwn);
	    }
	    int portId1 = getPortIdForWwn(port1Wwn);
	    int portId2 = getPortIdForWwn(port2Wwn);
	    // When both WWNs are unknown only the first is reported, since the else branch names
	    // port2Wwn only when port1Wwn was found.
	    if (portId1 == -1 || portId2 == -1) {
		if (portId1 == -1) {
		    Debug.warning("Port not found for WWN:" + port1Wwn);
		} else {
		    Debug.warning("Port not found for WWN:" + port2Wwn);
		}
		throw new RuntimeException("Invalid port number");
	    }

	    PreparedStatement stmt = null;

	    stmt = con.prepareStatement(INSERT_PORT2PORT);
	    stmt.setInt(ctr++, port2portId++);
	    stmt.setInt(ctr++, portId1);
	    stmt.setInt(ctr++, portId2);
	    int status = 0;
	    int r = (rand.nextInt() % 1000);
	    if (r < 700) {
		status = 0;
	    } else {
		status = 1;
	    }
	    stmt.setShort(ctr++, (short) status);
	    r = (rand.nextInt() % 1000);
	    if (r < 800) {
		status = 0;
	    } else if (r < 950) {
		status = 1;
	    } else {
		status = 2;
	    }
	    stmt.setShort(ctr++, (short) 0);
	    stmt.setShort(ctr++, (short) status);

	    executeStmt(stmt);
	    stmt.close();
	    // A link counts as created if the port appears in any PORT2PORT row, so an earlier link on
	    // the same port also passes.
	    if (verify && !connectionExits(port1Wwn)) {
		throw new RuntimeException("Connection to port wasnt created: "
			+ port1Wwn);
	    }
	    if (verify && !connectionExits(port2Wwn)) {
		throw new RuntimeException("Connection to port wasnt created:"
			+ port2Wwn);
	    }

	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    /**
     * Twenty-eight placeholders; SUBSYSTEM_ID is what SELECT_VOLUME_FROM_SUBSYSTEM matches on and
     * POOL_ID ties the volume to its pool.
     */
    public static final String INSERT_STORAGE_VOLUME = "INSERT INTO "
	    + schema
	    + "T_RES_STORAGE_VOLUME "
	    + "	(SVID, CAPACITY, PACKAGE_REDUNDANCY, DATA_REDUNDANCY, SIZE_ALLOCATED,"
	    + "	BLOCK_SIZE, CONSUMABLE_BLOCKS, NATIVE_STATUS, NUMBER_OF_BLOCKS, THROTTLE,"
	    + "	NAME, NAME_FORMAT, SUBSYSTEM_ID, "
	    + "	 POOL_ID,  LOGICAL_DISK_TYPE, MIRROR_COUNT,"
	    + "	IS_SWAP, USE_COUNT, SNAP_SOURCE_ID, IS_VCMDB, REPLICATION_MODE, NOT_EXPOSED, OVERHEAD, LSS,"
	    + "	SERIAL_NUMBER, " + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
	    + "	?, ?, ?, ?, ?, ?)";

    static int vol = 1;

    /**
     * Inserts total volumes with SVID baseVol, baseVol + baseVolIncr and so on, all in pool spid
     * of subsystem subsystem_id with identical fixed sizes. populateStorageSubsystem passes the
     * pool ID as baseVol with step 1, so pool 40000000 with ten volumes gets SVIDs 40000000 to
     * 40000009.
     */
    public static void createStorageVolume(int total, int baseVol,
	    int baseVolIncr, String vc_guid, int spid, String device_id,
	    int subsystem_id) {
	try {

	    for (int i = 0; i < total; i++) {
		PreparedStatement stmt = null;
		stmt = con.prepareStatement(INSERT_STORAGE_VOLUME);
		int ctr = 1;
		Debug.info("Volume ID: " + baseVol + " on SP:" + spid
			+ " on Subsystem:" + subsystem_id);
		stmt.setInt(ctr++, baseVol);
		stmt.setBigDecimal(ctr++, new BigDecimal(1000000000));
		stmt.setShort(ctr++, (short) 1);
		stmt.setShort(ctr++, (short) 1);
		stmt.setDouble(ctr++, 1.0);
		stmt.setBigDecimal(ctr++, new BigDecimal(1000000000));
		stmt.setBigDecimal(ctr++, new BigDecimal(1000000000));
		stmt.setShort(ctr++, (short) 1);
		stmt.setBigDecimal(ctr++, new BigDecimal(1000000000));
		stmt.setBigDecimal(ctr++, new BigDecimal(1000000000));
		stmt.setString(ctr++, "Volume: " + baseVol);
		stmt.setShort(ctr++, (short) 1);
		stmt.setInt(ctr++, subsystem_id);
		stmt.setInt(ctr++, spid);

		stmt.setString(ctr++, "1");
		stmt.setShort(ctr++, (short) 1);
		stmt.setString(ctr++, "Y");
		stmt.setShort(ctr++, (short) 1);
		stmt.setInt(ctr++, 1);
		stmt.setString(ctr++, "Y");
		stmt.setString(ctr++, "1");
		stmt.setString(ctr++, "Y");
		stmt.setBigDecimal(ctr++, new BigDecimal(1000000000));
		stmt.setShort(ctr++, (short) 1);
		stmt.setString(ctr++, "SerialNumber");
		int status = 0;
		int r = (rand.nextInt() % 1000);
		if (r < 700) {
		    status = 0;
		} else {
		    status = 1;
		}
		stmt.setShort(ctr++, (short) status);
		r = (rand.nextInt() % 1000);
		if (r < 800) {
		    status = 0;
		} else if (r < 950) {
		    status = 1;
		} else {
		    status = 2;
		}
		stmt.setShort(ctr++, (short) 0);
		stmt.setShort(ctr++, (short) status);

		executeStmt(stmt);
		stmt.close();
		baseVol += baseVolIncr;
	    }
	} catch (Exception e) {
	    // Any failure is logged and ends the JVM.
	    Debug.warning(e);
	    System.exit(-1);
	}
    }

    /**
     * Twenty-six placeholders; SUBSYSTEM_ID ties the pool to its array.
     */
    public static final String INSERT_STORAGE_POOL = "INSERT INTO "
	    + schema
	    + "T_RES_STORAGE_POOL"
	    + "	(POOL_ID, TOTAL_MANAGED_SPACE, REMAINING_MANAGED_SPACE, PRIMORDIAL, CAPACITY, "
	    + "	EXTENT_SIZE, NATIVE_STATUS, NUMBER_OF_BACKEND_VOLUMES, NUMBER_OF_STORAGE_VOLUMES, "
	    + "	TOTAL_AVAILABLE_SPACE, ELEMENT_TYPE, RAID_LEVEL, NAME, "
	    + "	INSTANCE_ID, SUBSYSTEM_ID,  VOL_GROUP_TYPE,  CONFIG, DISK_GROUP_ID, "
	    + "	FORMAT, SURFACED_LUN_CAP, UNSURFACED_LUN_CAP, DISCOVERED_TIME, LAST_PROBE_TIME,"
	    + "	DETECTABLE, OPERATIONAL_STATUS, CONSOLIDATED_STATUS) "
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,  ?, ?, ?, ?, ?, ?, ?, ?, "
	    + "	?, ?, ?, ?, ?, ?)";

    /**
     * Inserts total pools with IDs baseSP, baseSP + baseSPIncr and so on, on one subsystem; each
     * pool gets totalStorageExtents extents, each extent one disk group with totalDisksPerExtent
     * disks. extentId, diskGroupId and physicalVolumeId are class-wide, so their IDs keep rising
     * across pools, arrays and calls. populateSan1's first array gets pools 40000000, 40001000 and
     * 40002000 with one extent and two disks each.
     */
    public static void createStoragePool(int total, int baseSP, int baseSPIncr,
	    int subsystem_id, int totalStorageExtents,
	    int totalDisksPerExtent, long totalManagedSpace,
	    long ramanningManagedSpace, double capacity, int extentSize,
	    long totalAvailableSpace) {
	try {

	    int ctr = 1;
	    for (int i = 0; i < total; i++) {
		PreparedStatement stmt = null;
		stmt = con.prepareStatement(INSERT_STORAGE_POOL);
		ctr = 1;
		stmt.setInt(ctr++, baseSP);
		stmt.setBigDecimal(ctr++,
			new BigDecimal(totalManagedSpace));
		stmt.setBigDecimal(ctr++, new BigDecimal(
			ramanningManagedSpace));
		stmt.setShort(ctr++, (short) 1);
		stmt.setDouble(ctr++, capacity);
		stmt.setInt(ctr++, extentSize);
		stmt.setShort(ctr++, (short) 1);
		stmt.setInt(ctr++, 1);
		stmt.setInt(ctr++, 1);
		stmt.setBigDecimal(ctr++,
			new BigDecimal(totalAvailableSpace));
		stmt.setShort(ctr++, (short) 1);
		stmt.setShort(ctr++, (short) 1);
		// NAME is the 1-based position within this call and INSTANCE_ID is "SP:" plus the pool ID,
		// so NAME repeats across subsystems while INSTANCE_ID follows the pool ID.
		stmt.setString(ctr++, "" + (i + 1));
		stmt.setString(ctr++, "SP:" + baseSP);

		stmt.setInt(ctr++, subsystem_id);

		stmt.setShort(ctr++, (short) 1);
		stmt.setShort(ctr++, (short) 1);
		stmt.setInt(ctr++, 1);

		stmt.setShort(ctr++, (short) 1);
		stmt.setBigDecimal(ctr++, new BigDecimal(1000000000));
		stmt.setBigDecimal(ctr++, new BigDecimal(1000000000));
		stmt.setTimestamp(ctr++, new java.sql.Timestamp(2004, 2, 15,
			15, 57, 2, 0));
		stmt.setTimestamp(ctr++, new java.sql.Timestamp(2004, 2, 15,
			15, 57, 2, 0));
		int status = 0;
		int r = (rand.nextInt() % 1000);
		if (r < 700) {
		    status = 0;
		} else {
		    status = 1;
		}
		stmt.setShort(ctr++, (short) status);
		r = (rand.nextInt() % 1000);
		if (r < 800) {
		    status = 0;
		} else if (r < 950) {
		    status = 1;
		} else {
		    status = 2;
		}
		stmt.setShort(ctr++, (short) (status * (rand.nextInt() % 3)));
		stmt.setShort(ctr++, (short) status);

		executeStmt(stmt);
		stmt.close();

		// The extent points at the current pool and subsystem; extentId is advanced only after the
		// disk group below is written, because the disk group stores it as STORAGE_EXTENT_ID.
		for (int n = 0; n < totalStorageExtents; n++) {
		    stmt = con.prepareStatement(INSERT_STORAGE_EXTENT);
		    ctr = 1;
		    stmt.setInt(ctr++, extentId);
		    stmt.setInt(ctr++, 1);
		    stmt.setInt(ctr++, 1);
		    stmt.setInt(ctr++, baseSP);
		    stmt.setInt(ctr++, 10000);
		    stmt.setInt(ctr++, 1000);
		    stmt.setInt(ctr++, 1);
		    stmt.setString(ctr++, "ExtentName: " + extentId);
		    stmt.setString(ctr++, "Other Name:" + extentId);
		    stmt.setString(ctr++, "Config");
		    stmt.setInt(ctr++, 1);
		    stmt.setString(ctr++, "Group Id");
		    stmt.setInt(ctr++, 1);
		    stmt.setInt(ctr++, 1);

		    stmt.setString(ctr++, "DeviceId:" + extentId);
		    stmt.setInt(ctr++, subsystem_id);


		    executeStmt(stmt);
		    stmt.close();


		    stmt = con.prepareStatement(INSERT_DISK_GROUP);
		    ctr = 1;
		    stmt.setInt(ctr++, diskGroupId);
		    stmt.setString(ctr++, "DiskGroup Name:" + diskGroupId);
		    stmt.setString(ctr++, "Description:");
		    stmt.setString(ctr++, "RAID5");
		    stmt.setString(ctr++, "Array Name:");
		    stmt.setInt(ctr++, extentId);
		    stmt.setInt(ctr++, subsystem_id);
		    executeStmt(stmt);
		    stmt.close();
		    for (int m = 0; m < totalDisksPerExtent; m++) {
			stmt = con.prepareStatement(INSERT_PHYSICAL_VOLUME);
			ctr = 1;
			status = 0;
			// r lies in -999..999, so only remainders 900 to 999 give a disk status 1; every other
			// draw gives 0.
			r = (rand.nextInt() % 1000);
			if (r < 900) {
			    status = 0;
			} else {
			    status = 1;
			}
			stmt.setInt(ctr++, physicalVolumeId++);
			stmt.setInt(ctr++, 10);
			stmt.setInt(ctr++, 100);
			stmt.setInt(ctr++, diskGroupId);
			stmt.setInt(ctr++, subsystem_id);
			stmt.setInt(ctr++, 16000000);
			stmt.setInt(ctr++, status);

			executeStmt(stmt);
			stmt.close();
		    }
		    // Both counters start at 0 and only this loop advances them, one step per extent, so
		    // each disk group ID equals the ID of its extent.
		    diskGroupId++;
		    extentId++;
		}
		baseSP += baseSPIncr;
	    }
	} catch (Exception e) {
	    // Failures are only logged here; remaining pools of this call are not created.
	    Debug.warning(e);
	}
    }

    public static int physicalVolumeId = 0;

    /**
     * Declared after createStoragePool but, like every static initialiser, evaluated at class
     * load, so it is ready before any method runs.
     */
    public static String INSERT_PHYSICAL_VOLUME = "INSERT INTO "
	    + schema
	    + "T_RES_PHYSICAL_VOLUME "
	    + "	(PHYSICAL_VOLUME_ID, VENDOR_ID, MODEL_ID, DISK_GROUP_ID, SUBSYSTEM_ID, CAPACITY, OPERATIONAL_STATUS) "
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?)";

    public static int diskGroupId = 0;

    public static final String INSERT_DISK_GROUP = "INSERT INTO "
	    + schema
	    + "T_RES_DISK_GROUP "
	    + "	(DISK_GROUP_ID, NAME, DESCRIPTION, RAID_LEVEL, ARRAY, STORAGE_EXTENT_ID, SUBSYSTEM_ID ) "
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?)";

    public static int extentId = 0;

    public static final String INSERT_STORAGE_EXTENT = "INSERT INTO "
	    + schema
	    + "T_RES_STORAGE_EXTENT "
	    + "	(STORAGE_EXTENT_ID, "
	    + "	NUM_EXTENTS, EXTENT_TYPE, POOL_ID, TOTAL_CAPACITY, FREE_SPACE, VOLS_IN_STORAGE_EXTENT, NAME, OTHER_NAME,"
	    + "	CONFIG, VOL_GROUP_ID, GROUP_ID, CREATION_CLASS_NAME_ID, SYSTEM_CREATION_CLASS_NAME_ID, DEVICE_ID, SUBSYSTEM_ID) "
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    public static void populateStorageExtent(int subsystemId) {

	String INSERT_STORAGE_EXTENT = "INSERT INTO "
		+ schema
		+ "T_RES_STORAGE_EXTENT (STORAGE_EXTENT_ID, SUBSYSTEM_ID, NAME, NAME_FORMAT) "
		+ "	VALUES (1, " + subsystemId + ", 'RAID0', 'RAID0')";
    }

    /**
     * One row per host port, array port and volume; HOST_ID is the host's COMPUTER_ID and the port
     * columns hold PORT_IDs.
     */
    public static final String INSERT_DATA_PATH = "INSERT INTO "
	    + schema
	    + "T_RES_DATA_PATH"
	    + "	(HOST_LUN_ID, DEVICE_LUN_ID, INITIATOR_PORT_ID, TARGET_PORT_ID, VOLUME_ID, HOST_ID, UNKNOWN_HOST_NAME)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?)";

    /**
     * Walks port to node to NODE2HBA to HBA to host to find which host owns a port WWN; ports of
     * servers skipped under totalUnknown have no HBA or NODE2HBA rows and match nothing.
     */
    public static final String SELECT_HOST_FROM_WWN = "select distinct "
	    + "      HOST.COMPUTER_ID HOST_ID from " + "       " + schema
	    + "T_RES_HOST HOST, " + "       		" + schema
	    + "T_RES_HBA HBA, " + schema + "T_RES_NODE2HBA NODE2HBA, " + schema
	    + "T_RES_NODE NODE, " + "      " + schema + "T_RES_PORT PORT1 "
	    + "where " + "      HOST.COMPUTER_ID = HBA.HOST_ID and "
	    + "      HBA.HBA_WWN = NODE2HBA.HBA_WWN and "
	    + "      NODE2HBA.NODE_ID = NODE.NODE_ID and "
	    + "      NODE.NODE_ID = PORT1.NODE_ID and " + "      PORT1.NAME = ?";

    /**
     * Returns the first COMPUTER_ID found, or -1 when the port belongs to no host.
     */
    private static int getHostIdFromWwn(String port1Wwn) throws SQLException {

	PreparedStatement stmt1 = null;

	stmt1 = con.prepareStatement(SELECT_HOST_FROM_WWN);
	stmt1.setString(1, port1Wwn);
	ResultSet result = stmt1.executeQuery();
	while (result.next()) {
	    try {
		int hostId = result.getInt("HOST_ID");
		return hostId;
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
	return -1;
    }

    /**
     * Inserts a data path from IDs the caller already holds, with no lookups; populateSan1's LUN
     * loop uses this form.
     */
    public static void createDataPath(int hostId, int host_lun_id,
	    int device_lun_id, int initiator_port_id, int target_port_id,
	    int svid) {
	try {
	    int ctr = 1;
	    Debug.info("DataPath=Initiator=" + initiator_port_id + ", target="
		    + target_port_id + ", hostLun=" + host_lun_id + ", devLun="
		    + device_lun_id + ", svid=" + svid + ", hostId=" + hostId);

	    PreparedStatement stmt = null;
	    stmt = con.prepareStatement(INSERT_DATA_PATH);
	    stmt.setInt(ctr++, host_lun_id);
	    stmt.setInt(ctr++, device_lun_id);
	    stmt.setInt(ctr++, initiator_port_id);
	    stmt.setInt(ctr++, target_port_id);
	    stmt.setInt(ctr++, svid);
	    stmt.setInt(ctr++, hostId);
	    stmt.setString(ctr++, "Unknown Host Name");

	    executeStmt(stmt);
	    stmt.close();
	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    /**
     * Looks up host, initiator and target from WWNs and inserts nothing when any is missing; the
     * RuntimeException raised for that is caught below and only logged.
     */
    public static void createDataPath(int host_lun_id, int device_lun_id,
	    String initiator_port_wwn, String target_port_wwn, int svid) {
	try {
	    int ctr = 1;


	    int hostId = getHostIdFromWwn(initiator_port_wwn);
	    int initiatorId = getPortIdForWwn(initiator_port_wwn);
	    int targetId = -1;
	    // The target lookup has its own try, so an exception there is printed, targetId stays -1,
	    // and the check below rejects the path.
	    try {
		targetId = getPortIdForWwn(target_port_wwn);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    if (hostId == -1) {
		throw new RuntimeException("host not found");
	    }
	    if (initiatorId == -1 || targetId == -1) {
		throw new RuntimeException(
			"initiator/target wwn not found");
	    }

	    Debug.info("DataPath=Initiator=" + initiatorId + ", target="
		    + targetId + ", hostLun=" + host_lun_id + ", devLun="
		    + device_lun_id + ", svid=" + svid + ", hostId=" + hostId);

	    PreparedStatement stmt = null;
	    stmt = con.prepareStatement(INSERT_DATA_PATH);
	    stmt.setInt(ctr++, host_lun_id);
	    stmt.setInt(ctr++, device_lun_id);
	    stmt.setInt(ctr++, initiatorId);
	    stmt.setInt(ctr++, targetId);
	    stmt.setInt(ctr++, svid);
	    stmt.setInt(ctr++, hostId);
	    stmt.setString(ctr++, "Unknown Host Name");

	    executeStmt(stmt);
	    stmt.close();
	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    public static final String INSERT_ZSET = "INSERT INTO "
	    + schema
	    + "T_RES_ZSET "
	    + "	(ZSET_ID, SAN_WWN, ACTIVE, DESCRIPTION, ZSET_NAME)"
	    + "	VALUES (?, ?, ?, ?, ?)";

    /**
     * Inserts total zone sets with IDs zsetBase stepping by zsetBaseIncr, all on san_wwn with one
     * active flag; DESCRIPTION and ZSET_NAME are both "ZoneSet:" plus the decimal ID.
     */
    public static final void createZoneSet(int total, int zsetBase,
	    int zsetBaseIncr, String san_wwn, short active) {
	try {
	    int ctr = 1;
	    for (int i = 0; i < total; i++) {
		PreparedStatement stmt = null;

		stmt = con.prepareStatement(INSERT_ZSET);
		ctr = 1;
		stmt.setInt(ctr++, zsetBase);
		stmt.setString(ctr++, san_wwn);
		stmt.setShort(ctr++, active);
		stmt.setString(ctr++, "ZoneSet:" + zsetBase);
		stmt.setString(ctr++, "ZoneSet:" + zsetBase);
		executeStmt(stmt);
		stmt.close();
		zsetBase += zsetBaseIncr;
	    }
	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    public static final String INSERT_ZONE = "INSERT INTO "
	    + schema
	    + "T_RES_ZONE "
	    + "	(ZONE_ID, SAN_WWN, ZONE_TYPE, VENDOR_MODEL, ACTIVE, ZONE_NAME, DESCRIPTION)"
	    + "	VALUES (?, ?, ?, ?, ?, ?, ?)";

    /**
     * Inserts total zones with IDs zoneBase stepping by zoneBaseIncr and VENDOR_MODEL 0.
     */
    public static final void createZone(int total, int zoneBase,
	    int zoneBaseIncr, String san_wwn, short active, short type) {
	try {
	    int ctr = 1;
	    for (int i = 0; i < total; i++) {
		PreparedStatement stmt = null;

		stmt = con.prepareStatement(INSERT_ZONE);
		ctr = 1;
		stmt.setInt(ctr++, zoneBase);
		stmt.setString(ctr++, san_wwn);
		stmt.setShort(ctr++, type);
		stmt.setInt(ctr++, 0);
		stmt.setShort(ctr++, active);
		// Name and description embed the ID as 16 hex digits plus the active flag: zone 4096 with
		// active 1 is named "ZoneName:0000000000001000:1".
		stmt.setString(ctr++, "ZoneName:" + zeropadded(zoneBase, 16)
			+ ":" + active);
		stmt.setString(ctr++, "Description:" + zeropadded(zoneBase, 16)
			+ ":" + active);

		executeStmt(stmt);
		stmt.close();
		zoneBase += zoneBaseIncr;
	    }
	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    public static final String INSERT_ZSET2ZONE = "INSERT INTO "
	    + schema
	    + "T_RES_ZSET2ZONE "
	    + "	(ZONE_ID, ZSET_ID)"
	    + "	VALUES (?, ?)";

    /**
     * Links a zone to a zone set with no check that either exists.
     */
    public static final void createZSet2Zone(int zone_id, int zset_id) {
	try {
	    int ctr = 1;
	    PreparedStatement stmt = null;

	    stmt = con.prepareStatement(INSERT_ZSET2ZONE);
	    stmt.setInt(ctr++, zone_id);
	    stmt.setInt(ctr++, zset_id);
	    executeStmt(stmt);
	    stmt.close();

	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    public static final String INSERT_ZSONE2PORT = "INSERT INTO "
	    + schema
	    + "T_RES_ZSET2PORT "
	    + "	(PORT_WWN, ZONE_ID)"
	    + "	VALUES (?, ?)";

    /**
     * Adds one row naming a port WWN and a zone to T_RES_ZSET2PORT.
     */
    public static final void createZSet2Port(String port_wwn, int zone_id) {
	try {
	    int ctr = 1;
	    PreparedStatement stmt = null;

	    stmt = con.prepareStatement(INSERT_ZSONE2PORT);
	    stmt.setString(ctr++, port_wwn);
	    stmt.setInt(ctr++, zone_id);
	    executeStmt(stmt);
	    stmt.close();

	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    public static final String INSERT_ZONE2MEMBER = "INSERT INTO "
	    + schema
	    + "T_RES_ZONE2MEMBER "
	    + "	(ZONE_ID, MEMBER)"
	    + "	VALUES (?, ?)";

    /**
     * Adds one member string to a zone in T_RES_ZONE2MEMBER; populateZones1 calls it once per
     * member.
     */
    public static final void createZSet2Member(int zone_id, String member) {
	try {
	    int ctr = 1;
	    PreparedStatement stmt = null;

	    stmt = con.prepareStatement(INSERT_ZONE2MEMBER);
	    stmt.setInt(ctr++, zone_id);
	    stmt.setString(ctr++, member);
	    executeStmt(stmt);
	    stmt.close();

	} catch (Exception e) {
	    Debug.warning(e);
	}
    }

    public static void createSwitches() {
    }

    /**
     * Computes one port WWN on each switch from its WWN base, its step and a 1-based port
     * position, then links them through the verifying createPort2Port. The port step is wwnBaseInc
     * / 4096 as in createRealSwitchGroup, so position 62 on "55555555" with base 0 and step
     * 1048576 is hex(61*256), "5555555500003d00", and position 63 on the other switch ends in
     * 3e00.
     */
    public static void connectSwitches(String sanWwnBase1, long wwnBase1,
	    long wwnBaseInc1, long portPos1, String sanWwnBase2, long wwnBase2,
	    long wwnBaseInc2, long portPos2) {

	int len = 16 - sanWwnBase1.length();

	long wwnPortBaseInc1 = wwnBaseInc1 / (16 * 16 * 16);
	String PORT_WWN1 = sanWwnBase1
		+ zeropadded(wwnBase1 + wwnPortBaseInc1 * (portPos1 - 1), len);

	long wwnPortBase2 = wwnBase2;
	long wwnPortBaseInc2 = wwnBaseInc2 / (16 * 16 * 16);
	String PORT_WWN2 = sanWwnBase2
		+ zeropadded(wwnBase2 + wwnPortBaseInc2 * (portPos2 - 1), len);

	createPort2Port(PORT_WWN1, PORT_WWN2);
    }

    /**
     * The host-to-port join of SELECT_HOST_FROM_WWN run the other way, returning every PORT_ID of
     * one COMPUTER_ID; there is no ORDER BY, so callers that index into the result get the order
     * the database returns.
     */
    public static String SELECT_PORTS_FROM_HOST =
            "select distinct " +
                    "    " + schema + "T_RES_HOST.COMPUTER_ID COMPUTER_ID, " +
                    "    PORT1.PORT_ID PORT_ID " +
                    "from " +
                    "    " + schema + "T_RES_HOST," +
                    schema + "T_RES_HBA HBA," +
                    schema + "T_RES_NODE2HBA NODE2HBA," +
                    schema + "T_RES_NODE NODE, " +
                    "     " + schema + "T_RES_PORT PORT1 " +
                    "where " +
                    "     " + schema + "T_RES_HOST.COMPUTER_ID = HBA.HOST_ID and " +
                    "      HBA.HBA_WWN = NODE2HBA.HBA_WWN and " +
                    "      NODE2HBA.NODE_ID = NODE.NODE_ID and " +
                    "      NODE.NODE_ID = PORT1.NODE_ID and" +
                    "		" + schema + "T_RES_HOST.COMPUTER_ID = ?";

    /**
     * Returns the PORT_ID values as the driver's objects, which callers cast to Integer; a failure
     * is logged and whatever was read so far is returned, possibly nothing.
     */
    public static Vector getPortsFromHost(int hostId) {
        Vector res = new Vector();

        try {
            int ctr = 1;
            PreparedStatement stmt = null;

            stmt = con.prepareStatement(SELECT_PORTS_FROM_HOST);

            stmt.setInt(ctr++, hostId);
            ResultSet result = stmt.executeQuery();
            while (result.next()) {
                res.add(result.getObject("PORT_ID"));
            }
            stmt.close();

        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return res;
    }

    /**
     * Switch ports are found only through T_RES_SWITCH2PORT, because their NODE_ID is NULL.
     */
    public static String SELECT_PORTS_FROM_SWITCH = "select distinct " +
            "     PORT.PORT_ID PORT_ID from " +
            "    " + schema + "T_RES_SWITCH SWITCH," +
            schema + "T_RES_SWITCH2PORT SWITCH2PORT, " +
            "    " + schema + "T_RES_PORT PORT " +
            "where " +
            "  SWITCH.SWITCH_WWN = ? and " +
            "  SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN and " +
            "  SWITCH2PORT.PORT_ID = PORT.PORT_ID";

    /**
     * Same pattern as getPortsFromHost, keyed by switch WWN.
     */
    public static Vector getPortsFromSwitch(String switchWwn) {
        Vector res = new Vector();

        try {
            int ctr = 1;
            PreparedStatement stmt = null;

            stmt = con.prepareStatement(SELECT_PORTS_FROM_SWITCH);

            stmt.setString(ctr++, switchWwn);
            ResultSet result = stmt.executeQuery();
            while (result.next()) {
                res.add(result.getObject("PORT_ID"));
            }
            stmt.close();

        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return res;
    }

    /**
     * Subsystem ports are found through nodes whose SUBSYSTEM_ID matches, which is the node
     * createStorageGroup writes for each array.
     */
    public static String SELECT_PORTS_FROM_SUBSYSTEM =
            "select distinct " +
                    "     PORT.PORT_ID PORT_ID from " +
                    "   " + schema + "T_RES_STORAGE_SUBSYSTEM SUBSYSTEM," +
                    schema + "T_RES_NODE NODE, " +
                    "   " + schema + "T_RES_PORT PORT " +
                    "where " +
                    "  SUBSYSTEM.SUBSYSTEM_ID = ? and " +
                    "  SUBSYSTEM.SUBSYSTEM_ID = NODE.SUBSYSTEM_ID and " +
                    "  NODE.NODE_ID = PORT.NODE_ID";

    /**
     * Same pattern, keyed by SUBSYSTEM_ID.
     */
    public static Vector getPortsFromSubsystem(int subsystemId) {
        Vector res = new Vector();

        try {
            int ctr = 1;
            PreparedStatement stmt = null;

            stmt = con.prepareStatement(SELECT_PORTS_FROM_SUBSYSTEM);

            stmt.setInt(ctr++, subsystemId);
            ResultSet result = stmt.executeQuery();
            while (result.next()) {
                res.add(result.getObject("PORT_ID"));
            }
            stmt.close();

        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return res;
    }


    /**
     * Keeps the ports getConnectedPort reports as linked, in input order; each element must be an
     * Integer, and each costs one query.
     */
    public static Vector getConnectedPorts(Vector ports) {
        Vector res = new Vector();
        for (Iterator iter = ports.iterator(); iter.hasNext(); ) {
            Integer port = (Integer) iter.next();
            if (getConnectedPort(port.intValue()) != -1) {
                res.add(port);
            }
        }
        return res;
    }

    /**
     * Complement of getConnectedPorts: keeps the ports with no PORT2PORT row on either side.
     */
    public static Vector getDisconnectedPorts(Vector ports) {
        Vector res = new Vector();
        for (Iterator iter = ports.iterator(); iter.hasNext(); ) {
            Integer port = (Integer) iter.next();
            if (getConnectedPort(port.intValue()) == -1) {
                res.add(port);
            }
        }
        return res;
    }

    /**
     * These wrappers reflect the links present when they are called, which is why populateSan2
     * captures its free-port lists before it starts linking.
     */
    public static Vector getDisconnectedPortsFromHost(int hostId) {
        return getDisconnectedPorts(getPortsFromHost(hostId));
    }

    public static Vector getDisconnectedPortsFromSubsystem(int subsystemId) {
        return getDisconnectedPorts(getPortsFromSubsystem(subsystemId));
    }

    public static Vector getDisconnectedPortsFromSwitch(String switchWwn) {
        return getDisconnectedPorts(getPortsFromSwitch(switchWwn));
    }


    /**
     * The two halves cover both directions: the first returns PORT_ID1 where the port is PORT_ID2,
     * the second PORT_ID2 where it is PORT_ID1; UNION also removes duplicates between them.
     */
    public static final String SELECT_CONNECTED_PORT =
            "select distinct " +
                    "     PORT2PORT.PORT_ID1 PORT_ID from " +
                    "    " + schema + "T_RES_PORT PORT1," +
                    schema + "T_RES_PORT2PORT PORT2PORT " +
                    "where " +
                    "     PORT1.PORT_ID = ? and " +
                    "     PORT1.PORT_ID = PORT2PORT.PORT_ID2 " +
                    "union " +
                    "select distinct " +
                    "   PORT2PORT.PORT_ID2 PORT_ID " +
                    "from " +
                    "   " + schema + "T_RES_PORT PORT1," +
                    schema + "T_RES_PORT2PORT PORT2PORT " +
                    "where " +
                    "     PORT1.PORT_ID = ? and " +
                    "     PORT1.PORT_ID = PORT2PORT.PORT_ID1";

    /**
     * Returns one linked port, or -1 when the port has no link or the query fails; with several
     * links only the first row returned is reported.
     */
    public static int getConnectedPort(int portId) {
        try {
            int ctr = 1;
            PreparedStatement stmt = null;

            stmt = con.prepareStatement(SELECT_CONNECTED_PORT);

            stmt.setInt(ctr++, portId);
            stmt.setInt(ctr++, portId);
            ResultSet result = stmt.executeQuery();
            if (result.next()) {
                return result.getInt("PORT_ID");
            }
            stmt.close();

        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return -1;
    }

    public static final String SELECT_PORT_WWN_FROM_PORT_ID =
            "select distinct " +
                    "     PORT1.NAME NAME from " +
                    "    " + schema + "T_RES_PORT PORT1 " +
                    "where " +
                    "      PORT1.PORT_ID = ?";

    /**
     * Returns the port's NAME, its WWN, or the empty string when no port has that ID or the query
     * fails.
     */
    public static String getPortWWN(int portId) {
        try {
            int ctr = 1;
            PreparedStatement stmt = null;

            stmt = con.prepareStatement(SELECT_PORT_WWN_FROM_PORT_ID);

            stmt.setInt(ctr++, portId);
            ResultSet result = stmt.executeQuery();
            if (result.next()) {
                return result.getString("NAME");
            }
            stmt.close();

        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return "";
    }


    /**
     * FABRIC2SUBSYSTEM lists fabrics with a switch port linked, in either direction, to a port of
     * the given subsystem's node; HOST2FABRIC lists each host whose port is linked, in either
     * direction, to a switch port, with that switch's fabric. Joining on FABRIC_WWN gives the
     * hosts that share a fabric with the array; the outer select has no DISTINCT, so a host
     * appears once per shared fabric.
     */
    public static final String SELECT_HOST_FROM_ARRAY =
            "    select 	  HOST2FABRIC.COMPUTER_ID COMPUTER_ID from " +
                    "     ( " +
                    "    SELECT distinct " +
                    "        FABRIC.FABRIC_WWN FABRIC_WWN, " +
                    "       " + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID " +
                    "    FROM " +
                    "       " + schema + "T_RES_FABRIC FABRIC," +
                    "       " + schema + "T_RES_FABRIC2SWITCH FABRIC2SWITCH," +
                    "       " + schema + "T_RES_SWITCH SWITCH," +
                    "       " + schema + "T_RES_SWITCH2PORT SWITCH2PORT, " +
                    "       " + schema + "T_RES_NODE NODE," +
                    "       " + schema + "T_RES_PORT2PORT PORT2PORT, " +
                    "       " + schema + "T_RES_STORAGE_SUBSYSTEM," +
                    "       " + schema + "T_RES_PORT PORT1," +
                    "       " + schema + "T_RES_PORT PORT2 " +
                    "    WHERE " +
                    "        FABRIC.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN AND " +
                    "        FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN and " +
                    "        SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN AND " +
                    "        SWITCH2PORT.PORT_ID = PORT1.PORT_ID AND " +
                    "        (PORT1.PORT_ID = PORT2PORT.PORT_ID1 AND PORT2PORT.PORT_ID2 = PORT2.PORT_ID) and " +
                    "        PORT2.NODE_ID = NODE.NODE_ID AND " +
                    "        NODE.SUBSYSTEM_ID =" + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID and " +
                    "       " + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = ? " +
                    "    union " +
                    "    SELECT distinct " +
                    "        FABRIC.FABRIC_WWN FABRIC_WWN, " +
                    "       " + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID " +
                    "    FROM " +
                    "       " + schema + "T_RES_FABRIC FABRIC," +
                    "       " + schema + "T_RES_FABRIC2SWITCH FABRIC2SWITCH," +
                    "       " + schema + "T_RES_SWITCH SWITCH," +
                    "       " + schema + "T_RES_SWITCH2PORT SWITCH2PORT, " +
                    "       " + schema + "T_RES_NODE NODE," +
                    "       " + schema + "T_RES_PORT2PORT PORT2PORT, " +
                    "       " + schema + "T_RES_STORAGE_SUBSYSTEM," +
                    "       " + schema + "T_RES_PORT PORT1," +
                    "       " + schema + "T_RES_PORT PORT2 " +
                    "    WHERE " +
                    "        FABRIC.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN AND " +
                    "        FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN and " +
                    "        SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN AND " +
                    "        SWITCH2PORT.PORT_ID = PORT1.PORT_ID AND " +
                    "        (PORT1.PORT_ID = PORT2PORT.PORT_ID2 AND PORT2PORT.PORT_ID1 = PORT2.PORT_ID) and " +
                    "        PORT2.NODE_ID = NODE.NODE_ID AND " +
                    "        NODE.SUBSYSTEM_ID =" + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID and " +
                    "       " + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = ? " +
                    "        ) as FABRIC2SUBSYSTEM, " +
                    " (  select distinct " +
                    "     " + schema + "T_RES_HOST.COMPUTER_ID, " +
                    "      FABRIC.FABRIC_WWN " +
                    "      from " +
                    "           " + schema + "T_RES_HOST," +
                    schema + "T_RES_HBA HBA," +
                    schema + "T_RES_NODE2HBA NODE2HBA," +
                    schema + "T_RES_NODE NODE, " +
                    "           " + schema + "T_RES_PORT PORT1," +
                    schema + "T_RES_PORT PORT2," +
                    schema + "T_RES_PORT2PORT PORT2PORT, " +
                    "           " + schema + "T_RES_SWITCH SWITCH," +
                    schema + "T_RES_FABRIC2SWITCH FABRIC2SWITCH," +
                    schema + "T_RES_FABRIC FABRIC, " +
                    "           " + schema + "T_RES_SWITCH2PORT SWITCH2PORT " +
                    "      where " +
                    "           " + schema + "T_RES_HOST.COMPUTER_ID = HBA.HOST_ID and " +
                    "            HBA.HBA_WWN = NODE2HBA.HBA_WWN and " +
                    "            NODE2HBA.NODE_ID = NODE.NODE_ID and " +
                    "            NODE.NODE_ID = PORT1.NODE_ID and " +
                    "            (PORT1.PORT_ID = PORT2PORT.PORT_ID2 and PORT2.PORT_ID = PORT2PORT.PORT_ID1) and " +
                    "            PORT2.PORT_ID = SWITCH2PORT.PORT_ID and " +
                    "            SWITCH2PORT.SWITCH_WWN = SWITCH.SWITCH_WWN and " +
                    "            SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN and " +
                    "            FABRIC2SWITCH.FABRIC_WWN = FABRIC.FABRIC_WWN " +
                    "      union " +
                    "      select distinct " +
                    "     " + schema + "T_RES_HOST.COMPUTER_ID, " +
                    "      FABRIC.FABRIC_WWN " +
                    "      from " +
                    "           " + schema + "T_RES_HOST," +
                    schema + "T_RES_HBA HBA," +
                    schema + "T_RES_NODE2HBA NODE2HBA," +
                    schema + "T_RES_NODE NODE, " +
                    "           " + schema + "T_RES_PORT PORT1," +
                    schema + "T_RES_PORT PORT2," +
                    schema + "T_RES_PORT2PORT PORT2PORT, " +
                    "           " + schema + "T_RES_SWITCH SWITCH," +
                    schema + "T_RES_FABRIC2SWITCH FABRIC2SWITCH," +
                    schema + "T_RES_FABRIC FABRIC, " +
                    "           " + schema + "T_RES_SWITCH2PORT SWITCH2PORT " +
                    "      where " +
                    "           " + schema + "T_RES_HOST.COMPUTER_ID = HBA.HOST_ID and " +
                    "            HBA.HBA_WWN = NODE2HBA.HBA_WWN and " +
                    "            NODE2HBA.NODE_ID = NODE.NODE_ID and " +
                    "            NODE.NODE_ID = PORT1.NODE_ID and " +
                    "            (PORT1.PORT_ID = PORT2PORT.PORT_ID1 and PORT2.PORT_ID = PORT2PORT.PORT_ID2) and " +
                    "            PORT2.PORT_ID = SWITCH2PORT.PORT_ID and " +
                    "            SWITCH2PORT.SWITCH_WWN = SWITCH.SWITCH_WWN and " +
                    "            SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN and " +
                    "            FABRIC2SWITCH.FABRIC_WWN = FABRIC.FABRIC_WWN " +
                    "      ) as HOST2FABRIC " +
                    "    where " +
                    "       HOST2FABRIC.FABRIC_WWN = FABRIC2SUBSYSTEM.FABRIC_WWN ";


    /**
     * The subsystem ID is bound to both placeholders, one per half of the inner union.
     */
    public static Vector getHostFromArray(int subsystemId) {
        Vector res = new Vector();

        try {
            int ctr = 1;
            PreparedStatement stmt = null;

            stmt = con.prepareStatement(SELECT_HOST_FROM_ARRAY);

            stmt.setInt(ctr++, subsystemId);
            stmt.setInt(ctr++, subsystemId);
            ResultSet result = stmt.executeQuery();
            while (result.next()) {
                res.add(result.getObject("COMPUTER_ID"));
            }
            stmt.close();

        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return res;
    }


    public static final String SELECT_VOLUME_FROM_SUBSYSTEM =
            "SELECT distinct  	" +
                    "" + schema + "T_RES_STORAGE_VOLUME.SVID SVID " +
                    "FROM " +
                    "   " + schema + "T_RES_STORAGE_VOLUME," +
                    schema + "T_RES_STORAGE_SUBSYSTEM " +
                    "WHERE " +
                    "   " + schema + "T_RES_STORAGE_VOLUME.SUBSYSTEM_ID =" + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID and " +
                    "   " + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID = ?";

    /**
     * Returns every SVID whose SUBSYSTEM_ID matches; populateSan1 picks volumes from this list by
     * index.
     */
    public static Vector getVolumeFromArray(int subsystemId) {
        Vector res = new Vector();

        try {
            int ctr = 1;
            PreparedStatement stmt = null;

            stmt = con.prepareStatement(SELECT_VOLUME_FROM_SUBSYSTEM);

            stmt.setInt(ctr++, subsystemId);
            ResultSet result = stmt.executeQuery();
            while (result.next()) {
                res.add(result.getObject("SVID"));
            }
            stmt.close();

        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return res;
    }

    public static final String SELECT_SUBSYSTEM =
            "SELECT distinct 	" +
                    "" + schema + "T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID " +
                    "FROM " +
                    "   " + schema + "T_RES_STORAGE_SUBSYSTEM";

    /**
     * Lists the SUBSYSTEM_IDs present in T_RES_STORAGE_SUBSYSTEM, so an array created with
     * discoverableStorage false is not listed and receives no data paths.
     */
    public static Vector getArrays() {
        Vector res = new Vector();

        try {
            int ctr = 1;
            PreparedStatement stmt = null;

            stmt = con.prepareStatement(SELECT_SUBSYSTEM);

            ResultSet result = stmt.executeQuery();
            while (result.next()) {
                res.add(result.getObject("SUBSYSTEM_ID"));
            }
            stmt.close();

        }
        catch (Exception e) {
            Debug.warning(e);
        }
        return res;
    }

    /**
     * Adds one physical disk with a NULL DISK_GROUP_ID, drawing its ID from the same
     * physicalVolumeId counter as createStoragePool; an SQL error is only printed and the counter
     * has already advanced.
     */
    public static void addDiskToSubsystem(int subsystemId, int vendor, int model, int capacity, int status) {
        PreparedStatement stmt = null;
        try {
            stmt = con.prepareStatement(INSERT_PHYSICAL_VOLUME);
            int ctr = 1;

            stmt.setInt(ctr++, physicalVolumeId++);
            stmt.setInt(ctr++, vendor);
            stmt.setInt(ctr++, model);
            stmt.setNull(ctr++, java.sql.Types.INTEGER);
            stmt.setInt(ctr++, subsystemId);
            stmt.setInt(ctr++, capacity);
            stmt.setInt(ctr++, status);

            executeStmt(stmt);

            stmt.close();
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * For totalArrays subsystems from saBase stepping by saBaseIncr, creates totalPoolPerArray
     * pools each holding totalVolumesPerPool volumes. createStoragePool steps its own copy of
     * spBase by 1000, and the volume loop steps spBase by the same 1000, so each volume batch
     * lands in the matching pool. For (40000000, 40000000, 100000, 2, 3, 10), array 40000000 gets
     * pools 40000000 to 40002000 and array 40100000 gets 40003000 to 40005000, ten volumes each.
     */
    public static void populateStorageSubsystem(int saBase, int spBase, int saBaseIncr, int totalArrays, int totalPoolPerArray, int totalVolumesPerPool) {
        for (int q = 0; q < totalArrays; q++) {
            int spBaseIncr = 1000;
            int volBase = 0;
            int volBaseIncr = 1;

            // Each pool gets one extent and two disks; sizes and capacity are the same fixed
            // values for every pool.
            createStoragePool(totalPoolPerArray, spBase,
                    spBaseIncr, saBase, 1,
                    2,
                    100000000,
                    100000000, 9, 100000, 100000000
            );


            for (int p = 0; p < totalPoolPerArray; p++) {
                createStorageVolume(totalVolumesPerPool, spBase, volBaseIncr, "", spBase,
                        "device_id", saBase);
                spBase += spBaseIncr;
            }
            saBase += saBaseIncr;
        }
    }


    /**
     * Builds the first topology: five groups of four servers, four switch pairs, four arrays with
     * pools and volumes, fabric-to-switch links, host-to-switch and switch-to-storage links, and
     * data paths. The link loops rebuild WWNs with the same hex arithmetic the creators used, so a
     * change to a prefix, step or port count in a create call needs the matching change below.
     */
    public static void populateSan1() {
        try {
            int TOTAL_STORAGE_ARRAYS = 2;

            int TOTAL_PORTS_PER_STORAGE_ARRAY = 16;
            int TOTAL_SWITCHES_PER_GROUP = 2;

            int TOTAL_HOSTS_PER_HOSTGROUP = 4;
            int TOTAL_PORTS_PER_SWITCH = 64;


            int TOTAL_STORAGE_POOLS_PER_STORAGE_ARRAY = 2;



            int TOTAL_STORAGE_VOLUMES_PER_STORAGE_POOL = 2;


            // Expands NAMES to 800 entries before any server is named.
            nameGenerator(TOTAL_SERVERS);
            createServerGroup(4, "site2.example", 0, "00000000", 0,
                    (1024 * 1024), 1, 2, 0, null, null, 9, 91);
            createServerGroup(4, "site1.example", 255, "11111111", 0,
                    (1024 * 1024), 1, 2, 0, null, null, 9, 91);
            createServerGroup(4, "site3.example", 510, "22222222", 0,
                    (1024 * 1024), 1, 2, 0, null, null, 9, 91);
            createServerGroup(4, "site4.example", 765, "33333333", 0,
                    (1024 * 1024), 1, 2, 0, null, null, 9, 91);
            // totalUnknown 8 is larger than this group's four servers, so none of them gets host,
            // HBA or NODE2HBA rows; their nodes and ports are still created and get switch links
            // below.
            createServerGroup(4, "site2.example", 255, "11110000", 0,
                    (1024 * 1024), 1, 2, 8, null, null, 9, 91);


            System.out.println();
            // Each call makes two 64-port switches; the ipCtr values 1020, 1275, 1530 and 1785 are
            // 255 apart, so the calls get third octets 5, 6, 7 and 8.
            createRealSwitchGroup(2, "55555555", 0, (1024 * 1024), 1020, 64,
                    8, 80, "Alice", "My Virtual Switch1", "Almaden",
                    "ffffffff00000000", false, null, null, null);
            createRealSwitchGroup(2, "66666666", 0, (1024 * 1024), 1275, 64,
                    8, 80, "Alice", "My Virtual Switch2", "Almaden",
                    "ffffffff00000000", false, null, null, null);

            createRealSwitchGroup(2, "77777777", 0, (1024 * 1024), 1530, 64,
                    8, 80, "Alice", "My Virtual Switch3", "Almaden",
                    "ffffffff00000000",
                    false, null, null, null);
            createRealSwitchGroup(2, "88888888", 0, (1024 * 1024), 1785, 64,
                    8, 80, "Alice", "My Virtual Switch4", "Almaden",
                    "ffffffff00000000",
                    false, null, null, null);

            System.out.println("\nSwitch2Switch:");
            // Links index 61 of the first "55555555" switch to index 62 of the first "66666666"
            // switch, the positions being 1-based.
            connectSwitches("55555555", 0, (1024 * 1024), 62,
                    "66666666", 0, (1024 * 1024), 63);

            connectSwitches("77777777", 0, (1024 * 1024), 62,
                    "88888888", 0, (1024 * 1024), 63);

            System.out.println();

            // Arrays 40000000 and 40100000 under prefix "44444444", 16 ports each, vendor 1 model
            // 12; the next call makes 50000000 and 50100000 under "99999999".
            createStorageGroup(2, 40000000, 100000, "44444444", 0,
                    (1024 * 1024), 2040, 16,
                    true, true,
                    "Database Storage", "Database Storage", "Database Storage",
                    true,
                    (100 * 1024 * 1024), (200 * 1024 * 1024),
                    (300 * 1024 * 1024), 1, 12, "800");
            createStorageGroup(2, 50000000, 100000, "99999999", 0,
                    (1024 * 1024), 2295, 16,
                    true, true,
                    "Database Storage", "Database Storage", "Database Storage",
                    true, (10 * 1024 * 1024),
                    (400 * 1024 * 1024), (410 * 1024 * 1024), 2, 20, "800");

            // Pools and volumes for both "44444444" arrays; the next call adds five pools,
            // 40008000 to 40012000 with two volumes each, to 40000000 alone, and the loop after it
            // adds five loose disks there.
            populateStorageSubsystem(40000000, 40000000, 100000, 2, 3, 10);
            populateStorageSubsystem(40000000, 40008000, 100000, 1, 5, 2);

            for (int i = 0; i < 5; i++) {
                addDiskToSubsystem(40000000, 10, 100, 16 * 1024 * 1024, 0);
            }


            // 50000000 and 50100000 each get ten pools with two volumes, pool IDs running from
            // 50000000 in steps of 1000 across both arrays.
            populateStorageSubsystem(50000000, 50000000, 100000, 2, 10, 2);

            int base = 0;
            Debug.info("Switch2SAN:");
            // Both switches of the 55555555 and 66666666 calls join fabric ffffffff00000000, and
            // both of 77777777 and 88888888 join eeeeeeee00000000; suffix 00100000 is the second
            // switch of a call.
            createSan2Switch("ffffffff00000000", "5555555500000000");
            createSan2Switch("ffffffff00000000", "6666666600000000");
            createSan2Switch("ffffffff00000000", "5555555500100000");
            createSan2Switch("ffffffff00000000", "6666666600100000");

            createSan2Switch("eeeeeeee00000000", "7777777700000000");
            createSan2Switch("eeeeeeee00000000", "8888888800000000");
            createSan2Switch("eeeeeeee00000000", "7777777700100000");
            createSan2Switch("eeeeeeee00000000", "8888888800100000");

            int base_switch = 0;
            int base_host = 0;

            System.out.println();
            Debug.info("Host2Switch:");

            // For host j of group i, node 0 port 0 goes to port j + 4i of the first 55555555
            // switch, node 0 port 1 to port 32 + j + 4i of the first 66666666 switch, and node 1's
            // ports to the same positions on each call's second switch. Example i = 1, j = 2:
            // "1111111100200000" links to "5555555500000600", port 6.
            String[] hostGroupList = { "00000000", "11111111" };
            for (int i = 0; i < hostGroupList.length; i++) {
                for (int j = 0; j < 4; j++) {

                    String hostGroup = hostGroupList[i];

                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 0, 8),
                            "55555555"
                                    + zeropadded(base_switch + 0 + j * 256 + i
                                    * 4 * 256, 8));
                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 256,
                                    8), "66666666"
                            + zeropadded(base_switch + 0 + j * 256 + 8192 + i
                            * 4 * 256, 8));

                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 0
                            + 65536, 8), "55555555"
                            + zeropadded(base_switch + (1024 * 1024) + j * 256
                            + i * 4 * 256, 8));
                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 256
                                    + 65536, 8), "66666666"
                            + zeropadded(base_switch + (1024 * 1024) + j * 256
                            + 8192 + i * 4 * 256, 8));
                }
            }

            // Same pattern for groups 22222222, 33333333 and 11110000 on the 77777777 and 88888888
            // switches, i = 0, 1, 2 giving port offsets 0, 4 and 8.
            hostGroupList = new String[] { "22222222", "33333333", "11110000" };
            for (int i = 0; i < hostGroupList.length; i++) {
                for (int j = 0; j < 4; j++) {

                    String hostGroup = hostGroupList[i];

                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 0, 8),
                            "77777777"
                                    + zeropadded(base_switch + 0 + j * 256 + i
                                    * 4 * 256, 8));
                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 256,
                                    8), "88888888"
                            + zeropadded(base_switch + 0 + j * 256 + 8192 + i
                            * 4 * 256, 8));

                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 0
                            + 65536, 8), "77777777"
                            + zeropadded(base_switch + (1024 * 1024) + j * 256
                            + i * 4 * 256, 8));
                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 256
                                    + 65536, 8), "88888888"
                            + zeropadded(base_switch + (1024 * 1024) + j * 256
                            + 8192 + i * 4 * 256, 8));
                }
            }

            System.out.println();
            Debug.info("Switch2Storage:");


            // For switch i of a call and array j, switch port 54 + j links to array j's port 4i on
            // 55555555 and 77777777 and to port 4i + 1 on 66666666 and 88888888; array ports step
            // by 16 in the WWN, so i*64 is port 4i.
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 2; j++) {
                    createPort2Port("55555555"
                            + zeropadded((i) * (1024 * 1024) + j * 256 + 54
                            * 256, 8), "44444444"
                            + zeropadded(j * (1024 * 1024) + i * 64, 8));

                    createPort2Port("66666666"
                            + zeropadded((i) * (1024 * 1024) + j * 256 + 54
                            * 256, 8), "44444444"
                            + zeropadded(j * (1024 * 1024) + i * 64 + 16, 8));

                    createPort2Port("77777777"
                            + zeropadded((i) * (1024 * 1024) + j * 256 + 54
                            * 256, 8), "99999999"
                            + zeropadded(j * (1024 * 1024) + i * 64, 8));

                    createPort2Port("88888888"
                            + zeropadded((i) * (1024 * 1024) + j * 256 + 54
                            * 256, 8), "99999999"
                            + zeropadded(j * (1024 * 1024) + i * 64 + 16, 8));

                }
            }

            int[] host_lun_id1 = new int[4];
            int[] host_lun_id2 = new int[4];
            int[] host_lun_id3 = new int[4];
            int[] host_lun_id4 = new int[4];

            System.out.println();
            Debug.info("LunMasking:");
            // For each listed subsystem with volumes, every linked port of every host sharing a
            // fabric with it is paired with every linked port of the array, one data path per
            // pair.
            Vector arrays = getArrays();
            int lunId = 0;
            Iterator arrayIter = arrays.iterator();

            int device_lun_id = 0;
            while (arrayIter.hasNext()) {
                Integer subsystemId = (Integer) arrayIter.next();
                Vector volumes = getVolumeFromArray(subsystemId
                        .intValue());
                if (volumes.size() != 0) {
                    Vector arrayPorts = getConnectedPorts(getPortsFromSubsystem(subsystemId.intValue()));
                    Vector hosts = getHostFromArray(subsystemId.intValue());
                    Iterator hostsIter = hosts.iterator();
                    while (hostsIter.hasNext()) {
                        Integer hostId = (Integer) hostsIter.next();
                        Vector hostPorts = getConnectedPorts(getPortsFromHost(hostId.intValue()));
                        Iterator hostPortsIter = hostPorts.iterator();
                        while (hostPortsIter.hasNext()) {
                            Integer hostPort = (Integer) hostPortsIter.next();

                            Iterator arrayPortsIter = arrayPorts.iterator();
                            while (arrayPortsIter.hasNext()) {
                                Integer arrayPort = (Integer) arrayPortsIter.next();

                                // lunId++ is evaluated before the volume index, so the first path
                                // gets host LUN 0 and volume index 1 % volumes.size(), and later
                                // paths cycle through the volumes; device_lun_id counts on across
                                // all arrays rather than per array.
                                createDataPath(hostId.intValue(),
                                        lunId++,
                                        device_lun_id++,
                                        hostPort.intValue(),
                                        arrayPort.intValue(),
                                        ((Integer) volumes.elementAt(lunId % volumes.size())).intValue());
                            }
                        }
                    }
                }
                else {
                    Debug.warning("No volumes found on storage subsystem: " + subsystemId);
                }
            }
        }
        catch (Exception e) {
            Debug.warning(e);
        }
    }

    /**
     * Adds one 512-port switch "ffffffff00000000" in fabric "fefefefe00000000" and links up to
     * four ports per host, plus every already-linked port of the four populateSan1 arrays, to its
     * ports. verify is false, so ports keep their earlier links too. It relies on populateSan1
     * having created hosts 299 to computerId - 1 and subsystems 40000000, 40100000, 50000000 and
     * 50100000.
     */
    public static void populateSan1a() {
        try {
            int TOTAL_STORAGE_ARRAYS = 2;

            int TOTAL_PORTS_PER_STORAGE_ARRAY = 16;
            int TOTAL_SWITCHES_PER_GROUP = 2;

            int TOTAL_HOSTS_PER_HOSTGROUP = 4;
            int TOTAL_PORTS_PER_SWITCH = 64;


            int TOTAL_STORAGE_POOLS_PER_STORAGE_ARRAY = 2;



            int TOTAL_STORAGE_VOLUMES_PER_STORAGE_POOL = 2;

            // Ports step by 256 here as well, so 512 ports span suffixes 00000000 to 0001ff00.
            createRealSwitchGroup(1, "ffffffff", 0, (1024 * 1024), 1785,
                    512,
                    8, 80, "Alice", "Real Cisco switch", "Almaden",
                    null, true,
                    null, null, null);
            createSan2Switch("fefefefe00000000", "ffffffff00000000");

            System.out.println("\nSwitch2Switch:");
            System.out.println();
            int base_switch = 0;
            int base_host = 0;
            Vector switchPorts = getPortsFromSwitch("ffffffff00000000");

            int sport = 0;
            for (int i = 0; i < 4; i++) {
                // A switch port is taken for every pair of i and host before the size check, so
                // hosts without ports, such as the 11110000 group with no host rows, still use one
                // each; with 20 hosts this consumes 80 switch ports.
                for (int hostId = 299; hostId < computerId; hostId++) {
                    Integer sp = (Integer) switchPorts.elementAt(sport++);
                    Vector hPort = getPortsFromHost(hostId);
                    // hPort order is whatever the query returns, so which port of a host gets
                    // index i is not fixed here.
                    if (hPort.size() > i) {
                        Integer hp = null;
                        try {
                            hp = (Integer) hPort.elementAt(i);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        createPort2Port(getPortWWN(hp.intValue()), getPortWWN(sp.intValue()), false);
                    }
                }
            }

            // populateSan1 linked four ports of each array, so these four loops take 16 more
            // switch ports.
            Vector ssPorts = getConnectedPorts(getPortsFromSubsystem(50000000));
            for (int i = 0; i < ssPorts.size(); i++) {
                Integer sp = (Integer) switchPorts.elementAt(sport++);
                Integer ssPort = (Integer) ssPorts.elementAt(i);
                createPort2Port(getPortWWN(ssPort.intValue()), getPortWWN(sp.intValue()), false);
            }
            ssPorts = getConnectedPorts(getPortsFromSubsystem(40000000));
            for (int i = 0; i < ssPorts.size(); i++) {
                Integer sp = (Integer) switchPorts.elementAt(sport++);
                Integer ssPort = (Integer) ssPorts.elementAt(i);
                createPort2Port(getPortWWN(ssPort.intValue()), getPortWWN(sp.intValue()), false);
            }

            ssPorts = getConnectedPorts(getPortsFromSubsystem(50100000));
            for (int i = 0; i < ssPorts.size(); i++) {
                Integer sp = (Integer) switchPorts.elementAt(sport++);
                Integer ssPort = (Integer) ssPorts.elementAt(i);
                createPort2Port(getPortWWN(ssPort.intValue()), getPortWWN(sp.intValue()), false);
            }
            ssPorts = getConnectedPorts(getPortsFromSubsystem(40100000));
            for (int i = 0; i < ssPorts.size(); i++) {
                Integer sp = (Integer) switchPorts.elementAt(sport++);
                Integer ssPort = (Integer) ssPorts.elementAt(i);
                createPort2Port(getPortWWN(ssPort.intValue()), getPortWWN(sp.intValue()), false);
            }

        }
        catch (Exception e) {
            Debug.warning(e);
        }
    }

    /**
     * Builds a second topology: six server groups with one node per HBA, four single switches in
     * two fabrics, two arrays with pools and volumes, chosen host-to-switch links, a port of no
     * known device, and links picked from ports still free at that moment. Server IDs continue
     * from populateSan1's computerId because the counters are shared.
     */
    public static void populateSan2() {
        try {
            int TOTAL_STORAGE_ARRAYS = 2;

            int TOTAL_PORTS_PER_STORAGE_ARRAY = 16;
            int TOTAL_SWITCHES_PER_GROUP = 2;

            int TOTAL_HOSTS_PER_HOSTGROUP = 6;
            int TOTAL_PORTS_PER_SWITCH = 64;


            int TOTAL_STORAGE_POOLS_PER_STORAGE_ARRAY = 2;



            int TOTAL_STORAGE_VOLUMES_PER_STORAGE_POOL = 2;


            nameGenerator(TOTAL_SERVERS);
            int startComputerId = computerId;
            // totalUnknown 3 leaves servers 0 to 2 of this group without host, HBA or NODE2HBA
            // rows; the 10100000 group has its first server in the same state.
            createServerGroup(6, "site5.example", 0, "01010101", 0,
                    (1024 * 1024), 1, 1, 3, null, null, 9, 91);
            createServerGroup(6, "site6.example", 255, "10000000", 0,
                    (1024 * 1024), 1, 1, 0, null, null, 9, 91);
            createServerGroup(6, "site7.example", 510, "20000000", 0,
                    (1024 * 1024), 1, 1, 0, null, null, 9, 91);
            createServerGroup(6, "site8.example", 765, "30000000", 0,
                    (1024 * 1024), 1, 1, 0, null, null, 9, 91);
            createServerGroup(6, "site2.example", 255, "10100000", 0,
                    (1024 * 1024), 1, 1, 1, null, null, 9, 91);
            createServerGroup(1, "site9.example", 255, "20200000", 0,
                    (1024 * 1024), 1, 1, 0, null, null, 9, 91);

            System.out.println();
            // Four single switches with NULL display names and serials enabled; UDP1 fills
            // USER_ATTRIB1.
            createRealSwitchGroup(1, "50000000", 0, (1024 * 1024), 1020, 64,
                    7, 70, "Bob", null, "Almaden",
                    null, true, "B3-200", null, null);
            createRealSwitchGroup(1, "60000000", 0, (1024 * 1024), 1275, 64,
                    7, 70, "Bob", null, "Almaden",
                    null, true, "B2-255", null, null);


            createRealSwitchGroup(1, "70000000", 0, (1024 * 1024), 1530, 64,
                    6, 60, "Carol", null, "Almaden",
                    null, true, "B3-200", null, null);
            createRealSwitchGroup(1, "80000000", 0, (1024 * 1024), 1785, 64,
                    6, 60, "Carol", null, "Almaden",
                    null, true, "B2-255", null, null);

            System.out.println("\nSwitch2Switch:");
            connectSwitches("50000000", 0, (1024 * 1024), 62,
                    "60000000", 0, (1024 * 1024), 63);

            connectSwitches("70000000", 0, (1024 * 1024), 62,
                    "80000000", 0, (1024 * 1024), 63);

            System.out.println();

            // Array 60000000 under prefix 40000000 here and 70000000 under 90000000 in the next
            // call, one array each.
            createStorageGroup(1, 60000000, 100000, "40000000", 0,
                    (1024 * 1024), 2040, 16,
                    true, true,
                    "Database Storage", "Database Storage", "Database Storage",
                    true, (10 * 1024 * 1024),
                    (400 * 1024 * 1024), (410 * 1024 * 1024), 2, 20, "800");


            createStorageGroup(1, 70000000, 100000, "90000000", 0,
                    (1024 * 1024), 2295, 16,
                    true, true,
                    "Database Storage", "Database Storage", "Database Storage",
                    true, (10 * 1024 * 1024),
                    (400 * 1024 * 1024), (410 * 1024 * 1024), 2, 20, "800");


            // Two pools of ten volumes per array for the 60000000 series, then four pools of five
            // volumes per array for the 70000000 series.
            populateStorageSubsystem(60000000, 60000000, 100000, 2, 2, 10);
            populateStorageSubsystem(70000000, 70000000, 100000, 2, 4, 5);

            int base = 0;
            Debug.info("Switch2SAN:");

            createSan2Switch("dddddddd00000000", "5000000000000000");
            createSan2Switch("dddddddd00000000", "6000000000000000");

            createSan2Switch("cccccccc00000000", "7000000000000000");
            createSan2Switch("cccccccc00000000", "8000000000000000");

            int base_switch = 0;
            int base_host = 0;
            System.out.println();
            Debug.info("Host2Switch:");

            // Host j's port 0 goes to 50000000 port j and port 1 to 60000000 port j; with
            // nodesPerHba 1 each server has only these two ports.
            String[] hostGroupList = { "01010101" };
            for (int i = 0; i < hostGroupList.length; i++) {
                for (int j = 0; j < 6; j++) {

                    String hostGroup = hostGroupList[i];

                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 0, 8),
                            "50000000"
                                    + zeropadded(base_switch + 0 + j * 256 + i
                                    * 6 * 256, 8));
                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024) + 256,
                                    8), "60000000"
                            + zeropadded(base_switch + 0 + j * 256 + i
                            * 6 * 256, 8));

                }
            }

            // Group 10000000 links port 0 only, to 50000000 ports 32 to 37; group 10100000 below
            // does the same on 60000000.
            hostGroupList = new String[] { "10000000" };
            for (int i = 0; i < hostGroupList.length; i++) {
                for (int j = 0; j < 6; j++) {

                    String hostGroup = hostGroupList[i];

                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024), 8),
                            "50000000"
                                    + zeropadded(base_switch + 0 + j * 256 + 8192
                                    + i * 6 * 256, 8));

                }
            }
            hostGroupList = new String[] { "10100000" };
            for (int i = 0; i < hostGroupList.length; i++) {
                for (int j = 0; j < 6; j++) {

                    String hostGroup = hostGroupList[i];

                    createPort2Port(hostGroup
                            + zeropadded(base_host + j * (1024 * 1024), 8),
                            "60000000"
                                    + zeropadded(base_switch + 0 + j * 256 + 8192
                                    + i * 6 * 256, 8));

                }
            }

            // Port type 7 with no node and no switch link never appears in the host, switch or
            // subsystem port lists; it is linked only by its WWN below.
            createPort("9999999999999999", 0, null, 7, "Port from an unknown switch");

            // Both free-port lists are captured before any link below, so indexes 0 to 2 of the
            // first and 0 to 1 of the second are distinct ports that these steps then connect.
            Vector disconnectedFromSwitch1 = getDisconnectedPortsFromSwitch("5000000000000000");
            Vector disconnectedFromSwitch2 = getDisconnectedPortsFromSwitch("6000000000000000");

            createPort2Port(getPortWWN(((Integer) disconnectedFromSwitch1.elementAt(0)).intValue()),
                    "9999999999999999");

            // No array port of 60000000 or 70000000 is linked yet at this point, so these lists
            // hold all of their ports.
            Vector ssPorts1 = getDisconnectedPorts(getPortsFromSubsystem(60000000));
            Vector ssPorts2 = getDisconnectedPorts(getPortsFromSubsystem(70000000));
            createPort2Port(getPortWWN(((Integer) disconnectedFromSwitch1.elementAt(1)).intValue()),
                    getPortWWN(((Integer) ssPorts1.elementAt(0)).intValue()), false);
            createPort2Port(getPortWWN(((Integer) disconnectedFromSwitch1.elementAt(2)).intValue()),
                    getPortWWN(((Integer) ssPorts2.elementAt(0)).intValue()), false);
            createPort2Port(getPortWWN(((Integer) disconnectedFromSwitch2.elementAt(0)).intValue()),
                    getPortWWN(((Integer) ssPorts1.elementAt(1)).intValue()), false);
            createPort2Port(getPortWWN(((Integer) disconnectedFromSwitch2.elementAt(1)).intValue()),
                    getPortWWN(((Integer) ssPorts2.elementAt(1)).intValue()), false);


            // The most recent server, the single 20200000 host, has no links yet; its first free
            // port is linked by PORT_ID to the first 60000000 port still free after the links
            // above.
            Vector portsHost = getDisconnectedPorts(getPortsFromHost(computerId - 1));
            if (portsHost.size() > 0) {
                Integer port = (Integer) portsHost.elementAt(0);
                Vector portsArray = getDisconnectedPorts(getPortsFromSubsystem(60000000));
                createPort2Port(((Integer) portsArray.elementAt(0)).intValue(), port.intValue());
            }
            else {
                Debug.error("Number of free ports is invalid");
            }

        }
        catch (Exception e) {
            Debug.warning(e);
        }
    }

    /**
     * Makes zone sets 0 and 16777216, then for each of totalZoneSets iterations zonePerZoneSet
     * zones 4096 apart from base, a zone-set link per zone with ZSET_ID base, and
     * zonememberPerZone members per zone. base moves by 16777216, the same spacing as the zone-set
     * IDs; populate does not call this method.
     */
    public static void populateZones1(String san_wwn, int totalZoneSets, int zonePerZoneSet, int zonememberPerZone, int active) {

        createZoneSet(2, 0, (16 * 1024 * 1024), san_wwn, (short) 0);
        int base = 0;
        for (int i = 0; i < totalZoneSets; i++) {
            createZone(zonePerZoneSet, base, (4 * 1024), san_wwn, (short) active,
                    (short) 0);
            for (int j = 0; j < zonePerZoneSet; j++) {
                // Rebuilds the IDs createZone just assigned: zone j of iteration i is i*16777216 +
                // j*4096, so i = 1, j = 2 gives 16785408, written in member names as
                // 0000000001002000.
                int zone_id = base + (4 * 1024) * j;
                // The arguments go in (zone_id, zset_id) order, so this row gets ZONE_ID = the
                // zone's own ID and ZSET_ID = base.
                createZSet2Zone(zone_id,
                        base);
                for (int k = 0; k < zonememberPerZone; k++) {
                    createZSet2Member(zone_id, "ZoneMember:" + zeropadded(zone_id, 16) + ":" + k);
                }
            }
            base += (16 * 1024 * 1024);
        }
    }

    /**
     * Lookup rows first, then five fabrics, then populateSan1, whose hosts and arrays
     * populateSan1a relinks, then populateSan2. Fabric fefefefe00000000 is the parent of
     * ffffffff00000000 and eeeeeeee00000000; dddddddd00000000 is stored inactive and
     * cccccccc00000000 without zoning support.
     */
    public static void populate() {
        populateConfiguration();

        createSanGroup(1, "fefefefe", 0, (1024 * 1024), null, "Manually Entered Name", true, true, "",
                "Alice", "B3-255", null);
        createSanGroup(1, "ffffffff", 0, (1024 * 1024), "fefefefe00000000", null, true, true, "0f0f0f0f0f0f0ff0",
                "Alice", "B3-255", null);
        createSanGroup(1, "eeeeeeee", 0, (1024 * 1024), "fefefefe00000000", null, true, true, "0f0f0f0f0f0f0ff0",
                "Alice", "B3-255", null);
        createSanGroup(1, "dddddddd", 0, (1024 * 1024), null, null, false, true, "0d0d0d0d0d0d0dfd",
                "Dave", "B3-247", null);


        createSanGroup(1, "cccccccc", 0, (1024 * 1024), null, null, true, false, "eeeeeeeeeeeeeeee",
                "Bob", "B3-255", null);


        populateSan1();
        populateSan1a();
        populateSan2();

    }

    /**
     * Loads the JDBC driver class, opens con, runs populate and closes con in the finally block. A
     * non-SQL failure while setting up ends the JVM; an SQLException while connecting is printed
     * and con is closed if it was opened.
     */
    public static void main(String args[]) {

        try {
            String driver = "com.ibm.db2.jcc.DB2Driver";

            System.out.println("Loading JDBC driver... ");
            Class driverClass = Class.forName(driver);

            // Instantiating the driver class ensures it is initialised, so DriverManager can find
            // it for the URL.
            driverClass.newInstance();

            Properties props = new Properties();
            props.setProperty("user", user);
            props.setProperty("password", password);
            con = DriverManager.getConnection(url, props);
            // Auto-commit makes each executeStmt permanent at once, so a run that exits midway
            // leaves every row written before the failure.
            con.setAutoCommit(true);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException se) {
                }
            }
        } catch (Exception e) {
            Debug.error(e);
            System.exit(-1);
        }
        try {
            populate();
        } catch (Exception e) {
            Debug.error(e);
        } finally {
            try {
                if (con != null)
                    con.close();
            } catch (Exception e) {
                Debug.warning(e);
            }
        }

    }
}
