/*
 * Keeps the database's record of storage systems in step with a per-customer inventory fetched
 * over HTTP through HarmonyService. The entry point addInventorySystems gathers customers from a
 * local "CustomerNumbers" file and T_CUSTOMER, then fetches and filters each customer's systems.
 * It loads the database systems and pairs both lists through matchSystem, which drives the next
 * steps: it deletes unmanaged systems the inventory no longer reports, inserts new ones as
 * subsystem or node rows plus a T_CUSTOMER2DEVICE row, rewrites customer rows whose inventory
 * values changed, and then refreshes T_RES_DEVICE_ENTITLEMENT. addDiscoveredDevices is a second
 * entry point that stores discovered systems whose serial is not yet in the database.
 * InventorySystem and DatabaseSystem carry the two sides between these steps, and most steps take
 * their own connection from ServiceUtils.
 */
package com.ibm.tpc.inventory;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.harmony.HarmonyConstants;
import com.ibm.tpc.harmony.HarmonyException;
import com.ibm.tpc.harmony.HarmonyService;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.MachineTypeLabels;
import com.ibm.tpc.inventory.InventoryConstants.InventoryType;
import com.ibm.tpc.monitor.eventcorrelator.data.InventoryUpdateEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Inventory {

    /**
     * Used as the component name in every tracer call of this class.
     */
    private static final String className = Inventory.class.getSimpleName();
    private static ITracer tracer = LogAndTraceManager.getProcessTracer();

    /**
     * Used with matches(), so the whole value must be ASCII letters and digits: "AB12" passes and
     * "AB-12" fails; a zero-length value also matches, which is why callers test for emptiness
     * first where they need it.
     */
    static final String CHAR_REGEXP = "[a-zA-Z0-9]*";
    /**
     * Compiled once and shared; every check creates its own Matcher from it.
     */
    static final Pattern p = Pattern.compile(CHAR_REGEXP);
    /**
     * These two values are written to CONTRACT_TYPE by addToEntitlement; the 'WARRANTY' and
     * 'CONTRACT' literals inside the SQL strings of this class must stay equal to them.
     */
    private static final String WARRANTY = "WARRANTY";
    private static final String CONTRACT = "CONTRACT";

    /**
     * Instances carry no state of their own; callers use the static INSTANCE below.
     */
    private Inventory() {

    }

    public static Inventory INSTANCE = new Inventory();

    /**
     * One storage system, either built from an inventory JSON object, read back from
     * T_CUSTOMER2DEVICE or handed in by discovery; the outer class reads and writes its private
     * fields directly.
     */
    public static class InventorySystem {
        /**
         * Stays -1 until a subsystem or redundancy insert succeeds or addCustomerSystem copies a
         * database id; it is written to T_CUSTOMER2DEVICE.ID.
         */
        private int id = -1;
        private String type = "";
        /**
         * Filled from the inventory's *_FIX fields; matchSystem accepts a database type equal to
         * machine_type_fix, and getStorageSystemName checks it for the TYPE_2107 name form.
         */
        private String machine_type_fix = "";
        /**
         * Set by updateInventoryDeviceDisplayInfo from the recognized inventory type;
         * persistSystem and getStorageSystemName use it to choose between node and subsystem
         * handling.
         */
        private short osType = 0;
        private String codeLevel = "";
        private String serialNumber = "";
        private String machine_serial_fix = "";
        private String model = "";
        private String displayName = "";
        private String displayProductLabel = "";
        private String displayMachineType = "";
        private String customerNumber = "";
        private String countryCode = "";
        private String manufacturer = "";
        /**
         * -1 means the inventory gave neither Y nor N; 1 and 0 come from Y and N, and a 1 to 0
         * change triggers entitlement deletion in updateCustomer2Device.
         */
        private short underWarranty = -1;
        private short underContract = -1;
        /**
         * A value of 1, copied from an existing customer device row, makes persistSystem skip the
         * insert.
         */
        private short isRemoved = 0;
        private Customer customer = null;
        private String user_provided_name = "";

        public InventorySystem() {

        }

        /**
         * A null or empty manufacturer is stored as "UNKNOWN".
         */
        public InventorySystem(final String serialNumber, final short osType, final String manufacturer) {
            this.serialNumber = serialNumber;
            this.osType = osType;
            this.manufacturer = manufacturer != null && !manufacturer.isEmpty() ? manufacturer : "UNKNOWN";
        }

        /**
         * The Customer is built from the same customer number and country code that are stored in
         * the fields.
         */
        public InventorySystem(final String type,
                final String serialNumber,
                final String model,
                final short underContract,
                final short underWarranty,
                final String customerNumber,
                final String countryCode
                ) {
            this.type = type;
            this.serialNumber = serialNumber;
            this.model = model;
            this.underContract = underContract;
            this.underWarranty = underWarranty;
            this.customerNumber = customerNumber;
            this.countryCode = countryCode;
            this.customer = new Customer(customerNumber, countryCode);
        }

        /**
         * The parameter order is type, model, serialNumber, codeLevel; customer stays null with
         * this constructor.
         */
        public InventorySystem(final String type,
                final String model,
                final String serialNumber,
                final String codeLevel
                ) {
            this.type = type;
            this.serialNumber = serialNumber;
            this.model = model;
            this.codeLevel = codeLevel;

        }

        public Customer getCustomer() {
            return customer;
        }

        /**
         * Used for debug tracing of fetched systems and in matchSystem's error trace.
         */
        @Override
        public String toString() {
            return "InventorySystem [id=" + id + ", type=" + type + ", machine_type_fix=" + machine_type_fix + ", osType=" + osType + ", codeLevel=" + codeLevel + ", serialNumber="
                    + serialNumber + ", machine_serial_fix=" + machine_serial_fix + ", model=" + model + ", displayName=" + displayName + ", displayProductLabel=" + displayProductLabel
                    + ", displayMachineType=" + displayMachineType + ", userProvidedName=" + user_provided_name + ", customerNumber=" + customerNumber + ", countryCode=" + countryCode + ", manufacturer="
                    + manufacturer + ", underWarranty=" + underWarranty + ", underContract=" + underContract + ", isRemoved=" + isRemoved + "]";
        }

    }

    /**
     * One system row from getDatabaseSystems or getBadData; depending on the query branch, id is a
     * subsystem id, a redundancy id or an enclosure's subsystem id.
     */
    public static class DatabaseSystem {
        private int id = -1;
        private String serialNumber = "";
        private String type = "";
        private short osType = 0;
        /**
         * 0 marks a system that addInventorySystems may delete when the inventory drops it; any
         * other value keeps the row.
         */
        private short managed = -1;
        private String model = "";

        public DatabaseSystem() {

        }

        /**
         * The data collector flag from the query becomes managed.
         */
        public DatabaseSystem(final int id,
                final String serialNumber,
                final String type,
                final short osType,
                final short isDataCollectorEnabled,
                final String model) {
            this.id = id;
            this.serialNumber = serialNumber;
            this.type = type;
            this.osType = osType;
            this.managed = isDataCollectorEnabled;
            this.model = model;
        }

        @Override
        public String toString() {
            return "DatabaseSystem [id=" + id + ", serialNumber=" + serialNumber + ", type=" + type + ", osType=" + osType + ", model=" + model + ", managed=" + managed + "]";
        }

    }

    /**
     * Identifies a customer for the inventory query; equality and hashing use only customer number
     * and country code, so List.contains finds a customer whatever its systemCount.
     */
    private static class Customer {
        private String customerNumber;
        private String countryCode;
        /**
         * Number of T_CUSTOMER2DEVICE rows for this customer, set by getCustomerNumbers; stays 0
         * for customers without rows.
         */
        private int systemCount = 0;

        public Customer(final String customerNumber, final String countryCode) {
            super();
            this.customerNumber = customerNumber;
            this.countryCode = countryCode;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public int getSystemCount() {
            return systemCount;
        }

        public void setSystemCount(final int systemCount) {
            this.systemCount = systemCount;
        }

        @Override
        public String toString() {
            return "Customer [customerNumber=" + customerNumber + ", countryCode=" + countryCode + ", systemCount=" + systemCount + "]";
        }

        /**
         * Two customers are equal when both customer number and country code are equal, and either
         * may be null on both sides; hashCode uses the same two fields.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Customer)) {
                return false;
            }
            final Customer customer = (Customer) o;
            return Objects.equals(this.customerNumber, customer.customerNumber)
                    && Objects.equals(this.countryCode, customer.countryCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.customerNumber, this.countryCode);
        }
    }

    /**
     * Returns an empty list for a null or empty customer list without opening the service;
     * otherwise one HarmonyService serves all customers and is closed by try-with-resources, and a
     * failure for any single customer aborts the whole fetch as a HarmonyException.
     */
    public List<InventorySystem> getInventorySystemFromSmartCare(final List<Customer> custList) throws HarmonyException {

        final String methodName = "getInventorySystemFromSmartCare";

        final List<InventorySystem> systems = new ArrayList<>();

        if (custList == null || custList.isEmpty()) {
            return systems;
        }

        try (HarmonyService harmonyService = new HarmonyService();) {

            for (final Customer cust : custList) {

                systems.addAll(getCustomerSystems(cust, harmonyService));
            }
        } catch (final Exception e) {
            throw new HarmonyException(e);
        }

        // filter all types that can't be managed
        return systems.stream().filter(s -> InventoryType.TYPE_UNRECOGNIZED != InventoryConstants.getInventoryType(s.type)).filter(this::isValidInventorySystem)
                .collect(Collectors.toList());
    }

    /**
     * Accepts a system only when serial and type are both non-empty letters and digits; for a type
     * in getDS8000Types the serial must end in '0', so "ABC1230" is kept and "ABC1231" dropped;
     * the emptiness test comes first so charAt(length - 1) has a character to read.
     */
    private boolean isValidInventorySystem(final InventorySystem is) {
        if (is.serialNumber.isEmpty()) {
            return false;
        }

        Matcher m = p.matcher(is.serialNumber);
        if (!m.matches()) {
            return false;
        }

        if (is.type.isEmpty()) {
            return false;
        }

        m = p.matcher(is.type);
        if (!m.matches()) {
            return false;
        }

        // The type list is rebuilt from InventoryConstants on every call.
        final List<String> ds8000Types = InventoryConstants.getDS8000Types().stream().map(t -> t.getType()).collect(Collectors.toList());

        // DS8000 serial numbers must end with '0'
        if (ds8000Types.contains(is.type)
                && is.serialNumber.charAt(is.serialNumber.length() - 1) != '0') {

            return false;
        }
        return true;
    }

    /**
     * Sends one GET for the customer, parses the reply as a JSON array and turns each object into
     * an InventorySystem; only objects with a recognized type and a seven-character serial are
     * returned, so "1234567" is kept and "12345678" is dropped.
     */
    private List<InventorySystem> getCustomerSystems(final Customer cust, final HarmonyService harmonyService) throws HarmonyException {

        final String methodName = "getCustomerSystems";

        final List<InventorySystem> systems = new ArrayList<>();

        // A HarmonyException from the request passes straight to the caller; only the parse
        // failure is wrapped below.
        final String response = harmonyService.executeGet(getMachineListURL(cust));

        try {
            final JSONArray custSystems = JSONArray.parse(response);

            custSystems.forEach(system -> {
                final JSONObject jsonObject = (JSONObject) system;
                final InventorySystem iSystem = new InventorySystem();

                iSystem.customerNumber = (String) jsonObject.get(HarmonyConstants.QueryParm.CUSTOMER_NUMBER.getParm());
                iSystem.countryCode = (String) jsonObject.get(HarmonyConstants.QueryParm.COUNTRY_CODE.getParm());
                iSystem.customer = new Customer(iSystem.customerNumber, iSystem.countryCode);
                iSystem.type = (String) jsonObject.get(HarmonyConstants.QueryParm.MACHINE_TYPE.getParm());
                iSystem.machine_type_fix = (String) jsonObject.get(HarmonyConstants.QueryParm.MACHINE_TYPE_FIX.getParm());
                iSystem.serialNumber = (String) jsonObject.get(HarmonyConstants.QueryParm.MACHINE_SERIAL.getParm());
                iSystem.machine_serial_fix = (String) jsonObject.get(HarmonyConstants.QueryParm.MACHINE_SERIAL_FIX.getParm());

                final String model = (String) jsonObject.get(HarmonyConstants.QueryParm.MACHINE_MODEL.getParm());
                // When the reply has no model the field keeps "", so later equalsIgnoreCase
                // comparisons get a non-null value.
                if (model != null) {
                    iSystem.model = model;
                }

                // Y and N are matched ignoring case; any other value leaves the field at -1.
                final String underWarranty = (String) jsonObject.get(HarmonyConstants.QueryParm.UNDER_WARRANTY.getParm());
                if (underWarranty != null) {
                    if (underWarranty.equalsIgnoreCase("Y")) {
                        iSystem.underWarranty = 1;
                    } else if (underWarranty.equalsIgnoreCase("N")) {
                        iSystem.underWarranty = 0;
                    }
                }

                final String underContract = (String) jsonObject.get(HarmonyConstants.QueryParm.UNDER_CONTRACT.getParm());
                if (underContract != null) {
                    if (underContract.equalsIgnoreCase("Y")) {
                        iSystem.underContract = 1;
                    } else if (underContract.equalsIgnoreCase("N")) {
                        iSystem.underContract = 0;
                    }
                }

                // Type recognition runs again in getInventorySystemFromSmartCare, which also
                // applies isValidInventorySystem.
                if (InventoryType.TYPE_UNRECOGNIZED != InventoryConstants.getInventoryType(iSystem.type)) {
                    if (iSystem.serialNumber.length() == 7) {
                        systems.add(iSystem);
                    }
                }
            });
        } catch (final IOException e) {
            throw new HarmonyException(e);
        }

        // Traces the customer and each kept system at debug level.
        tracer.debug(className, methodName, cust.toString());
        systems.forEach(s -> tracer.debug(className, methodName, s.toString()));

        return systems;
    }

    /**
     * Builds the resource path followed by the customer number and country code as query
     * parameters, for example path?<number param>=123456&<country param>=AB; values are appended
     * without URL encoding, and customers from getCustomerNumbers have passed isValidCustomer, so
     * they hold only letters and digits.
     */
    private String getMachineListURL(final Customer cust) {

        final StringBuilder url = new StringBuilder();

        url.append(HarmonyConstants.ResourcePath.MACHINE_LIST.getPath());
        url.append("?").append(HarmonyConstants.QueryParm.CUSTOMER_NUMBER.getParm()).append("=").append(cust.customerNumber);
        url.append("&").append(HarmonyConstants.QueryParm.COUNTRY_CODE.getParm()).append("=").append(cust.countryCode);

        return url.toString();
    }

    /**
     * The steps run in a fixed order: deletions happen before the customer device rows are read,
     * inserts use the in-memory removed flags, updates come after inserts, and entitlements are
     * refreshed last so they see every customer row written during this run.
     */
    public void addInventorySystems() throws HarmonyException, SQLException {

        final String methodName = "addInventorySystems";

        // An SQLException while reading T_CUSTOMER or T_CUSTOMER2DEVICE ends the run before the
        // inventory is queried.
        final List<Customer> custList = getCustomerNumbers();

        // query smartcare
        tracer.info(className, methodName, "query storage systems in inventory");
        // A HarmonyException here also ends the run before any database change.
        final List<InventorySystem> inventorySystems = getInventorySystemFromSmartCare(custList);
        tracer.info(className, methodName, "number of systems in inventory: ", inventorySystems.size());

        // query database
        final List<DatabaseSystem> dbSystems = getDatabaseSystems();
        tracer.info(className, methodName, "number of systems in database: ", dbSystems.size());

        // New systems are inventory entries with no matching database system; their display info
        // is filled in first because that also sets osType, which persistSystem uses to pick node
        // or subsystem storage.
        final List<InventorySystem> systems = inventorySystems.stream().filter(is -> findInventorySystemInDatabase(dbSystems, is) == null).collect(Collectors.toList());
        systems.stream().forEach(this::updateInventoryDeviceDisplayInfo);

        // Database systems with no matching inventory entry, matched through the same matchSystem
        // rule as above.
        final List<DatabaseSystem> systemsToDelete = dbSystems.stream().filter(ds -> findDatabaseSystemInInventory(inventorySystems, ds) == null).collect(Collectors.toList());

        systemsToDelete.stream().forEach(ds -> {

            // Only unmanaged systems (managed 0) are deleted; managed ones with an os type that
            // Constants.isThirdParty rejects just get their customer number refreshed by
            // DiscoverProcess.
            if (ds.managed == 0) {
                // delete the system if the unmanaged is removed from the inventory
                deleteSystem(ds);

            } else {
                if (!Constants.isThirdParty(ds.osType)) {
                    // managed device is not deleted, only its customer number is updated
                    DiscoverProcess.updateCustomerNumber(tracer, ds.id);
                }
            }
        });

        // Runs after the deletions so dashboard group members of just-deleted subsystems are
        // cleared too.
        deleteDashboardResources();

        // Read after the deletions, so rows removed by deleteCustomerDevice are absent; only
        // devices whose customer is in custList are kept, compared by Customer.equals.
        final List<InventorySystem> customerDevicesInDb = getCustomerDevicesInDatabase();
        final List<InventorySystem> customerDevices = new ArrayList<>();
        customerDevicesInDb.forEach(cDevice -> {
            if (custList.contains(cDevice.getCustomer())) {
                customerDevices.add(cDevice);
            }
        });

        // remove unmanaged SVC/Storwize subsystems without call home
        final List<DatabaseSystem> badData = getBadData();
        // Subsystem rows returned by getBadData are removed with deleteStorageSystem before the
        // new systems are stored.
        badData.stream().forEach(ds -> deleteStorageSystem(ds));

        // persist new systems
        systems.stream().forEach(s -> {

            // check if the system to be added was removed deliberately by user
            final InventorySystem cDevice = customerDevices.parallelStream()
                    .filter(d -> isMatchingType(d, s))
                    .filter(d -> isMatchingSerialNumber(d.serialNumber, s.serialNumber))
                    .findFirst().orElse(null);

            // if yes then set the iSystem's isRemoved to 1 so that persisting is skipped
            if (cDevice != null && cDevice.isRemoved == 1) {
                // The first customer device with a compatible type and serial decides; findFirst
                // keeps encounter order even on a parallel stream, and a removed flag of 1 makes
                // persistSystem skip this system.
                s.isRemoved = cDevice.isRemoved;
            }
            // The systems list still counts skipped systems, so the trace below and the publish
            // decision include them.
            persistSystem(s);
        });
        tracer.info(className, methodName, "number of systems added from inventory: ", systems.size());

        // check if any customer device has changed
        customerDevices.forEach(cDevice -> {

            // Picks the first inventory system with a matching serial, a compatible type and at
            // least one changed value; when nothing changed the result is null and the device is
            // left alone.
            final InventorySystem iSystem = inventorySystems.parallelStream()
                    .filter(s -> isMatchingSerialNumber(s.serialNumber, cDevice.serialNumber))
                    .filter(s -> isMatchingType(cDevice, s))
                    .filter(s -> didInventorySystemValuesChanged(s, cDevice))
                    .findFirst().orElse(null);

            if (iSystem != null) {
                // updateCustomer2Device compares against the old device values, so the in-memory
                // copy below must be updated only after this call.
                updateCustomer2Device(iSystem, cDevice);

                // keep the in memory records of customerDevices in sync with DB
                cDevice.serialNumber = iSystem.serialNumber;
                cDevice.customerNumber = iSystem.customerNumber;
                cDevice.countryCode = iSystem.countryCode;
                cDevice.type = iSystem.type;
                cDevice.model = iSystem.model;
                cDevice.underWarranty = iSystem.underWarranty;
                cDevice.underContract = iSystem.underContract;
                cDevice.machine_type_fix = iSystem.machine_type_fix;
            }
        });

        // numdevices is the total of customer device rows counted per customer; when it is below
        // the number of database systems, some systems may lack a customer row, so every inventory
        // system is offered to addCustomerSystem. Example: counts 3 and 2 give 5, and with 7
        // database systems 5 < 7 runs the pass.
        if (custList != null
                && !custList.isEmpty()) {
            final int numdevices = custList.stream().mapToInt(c -> c.systemCount).sum();
            if (numdevices < dbSystems.size()) {
                inventorySystems.stream().forEach(is -> addCustomerSystem(customerDevices, dbSystems, is));
            }
        }

        // An update event is published only when systems were added or deleted; changed customer
        // rows alone do not publish.
        if (!systems.isEmpty() || !systemsToDelete.isEmpty()) {
            publishUpdate();
        }

        // Runs on every call, even when nothing was added, deleted or changed.
        addToEntitlement();
    }

    /**
     * Writes a customer device row for an inventory system that already exists in the database but
     * has no row yet; unlike isMatchingType, the type must be exactly equal here, and the database
     * id is copied into iSystem so the new row points at that system.
     */
    private void addCustomerSystem(final List<InventorySystem> customerDevices, final List<DatabaseSystem> dbSystems, final InventorySystem iSystem) {
        // add a customer device entry for a database system that has none yet
        final InventorySystem system = customerDevices.stream()
                .filter(is -> is.type.equals(iSystem.type)
                        && isMatchingSerialNumber(is.serialNumber, iSystem.serialNumber))
                .findFirst().orElse(null);
        if (system == null) {
            final DatabaseSystem dbSystem = findInventorySystemInDatabase(dbSystems, iSystem);
            if (dbSystem != null) {
                iSystem.id = dbSystem.id;
                persistCustomer(iSystem);
            }
        }
    }

    /**
     * True for the six os-type codes 21, 38, 62, 44, 54 and 56, the same list the SQL in
     * getSystemsSerialNumbers, getDatabaseSystems and getBadData filters on; such systems are
     * stored as redundancy nodes.
     */
    private boolean isSvcStorwize(final short type) {
        return (type == 21 || type == 38
                || type == 62 || type == 44
                || type == 54 || type == 56);
    }

    /**
     * Three name forms: the bare serial for node os types; for machine_type_fix TYPE_2107 with a
     * serial ending in '0', that type plus "." plus the serial with its last character turned into
     * '1' (serial 7512340 gives <type>.7512341); otherwise type plus "." plus serial.
     */
    private String getStorageSystemName(final InventorySystem is) {
        if (isSvcStorwize(is.osType)) {
            return is.serialNumber;
        }
        // DS8000 storage image name uses the serial number ending with '1'
        if (is.machine_type_fix.equals(InventoryType.TYPE_2107.getType()) && is.serialNumber.endsWith("0")) {
            final StringBuilder siSerial = new StringBuilder(is.serialNumber);
            siSerial.setCharAt(is.serialNumber.length() - 1, '1');
            return is.machine_type_fix + "." + siSerial.toString();
        }
        return is.type + "." + is.serialNumber;
    }

    // add discovered devices which are not yet in the database
    public void addDiscoveredDevices(final List<InventorySystem> storageSystems) {

        // Discovered systems go through the same removed-flag check and persistSystem as inventory
        // systems, but their osType comes from the caller, since only display names are set here.
        final String methodName = "addDiscoveredDevices";

        try {

            // Serials come from block-storage subsystems and from redundancy rows of the node os
            // types; matching uses isMatchingSerialNumber, so a leading "00" on either side is
            // tolerated. An SQLException is traced and nothing is added.
            final List<String> dbSystemSerialNumbers = getSystemsSerialNumbers();

            // filter all discovered systems whose serial number is already in the database
            final List<InventorySystem> systems = storageSystems.stream().filter(s -> !matchSerialNumber(dbSystemSerialNumbers, s.serialNumber)).collect(Collectors.toList());
            // Only the serial becomes the display name; the product label and machine type become
            // "".
            systems.stream().forEach(this::updateDiscoveredDeviceDisplayInfo);

            final List<InventorySystem> customerDevices = getCustomerDevicesInDatabase();
            systems.stream().forEach(s -> {
                final InventorySystem cDevice = customerDevices.parallelStream()
                        .filter(d -> isMatchingSerialNumber(d.serialNumber, s.serialNumber))
                        .filter(d -> isMatchingType(d, s))
                        .findFirst().orElse(null);
                // Same rule as in addInventorySystems: a customer device row flagged removed
                // blocks the insert.
                if (cDevice != null && cDevice.isRemoved == 1) {
                    s.isRemoved = cDevice.isRemoved;
                }
                // persist
                persistSystem(s);
            });

            // Publishes only when at least one discovered system was new, counting ones skipped as
            // removed.
            if (!systems.isEmpty()) {
                publishUpdate();
            }

        } catch (final SQLException e) {
            tracer.error(className, methodName, "exception adding inventory systems", e);
        }

    }

    /**
     * Finds the first database serial that matches under isMatchingSerialNumber and reports true
     * when one was found and is non-empty.
     */
    private boolean matchSerialNumber(final List<String> dbSerialNumbers, final String serialNumber) {
        final String serial = dbSerialNumbers.stream().filter(dbs -> isMatchingSerialNumber(dbs, serialNumber)).findFirst().orElse("");
        if (serial.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the first database system that matchSystem pairs with iSystem, or null when none
     * does.
     */
    public DatabaseSystem findInventorySystemInDatabase(final List<DatabaseSystem> dbSystems, final InventorySystem iSystem) {
        return dbSystems.stream().filter(dbSystem -> matchSystem(dbSystem, iSystem)).findFirst().orElse(null);
    }

    /**
     * Uses the same matchSystem rule as findInventorySystemInDatabase, so the two searches agree
     * on what counts as a pair; null when none matches.
     */
    public InventorySystem findDatabaseSystemInInventory(final List<InventorySystem> iSystems, final DatabaseSystem dbSystem) {

        return iSystems.stream().filter(iSystem -> matchSystem(dbSystem, iSystem)).findFirst().orElse(null);
    }

    /**
     * With a non-empty database type, TYPE_9846 and TYPE_9848 only reject differing models when
     * both are non-empty, and the listed pairs (database type first, inventory type second) are
     * accepted; other types must equal the inventory type or machine_type_fix ignoring case. With
     * an empty type the os types must be equal. The serials are compared last.
     */
    private boolean matchSystem(final DatabaseSystem dbSystem, final InventorySystem iSystem) {

        final String methodName = "matchSystem";

        boolean isMatched = true;
        String dbSerial = "";

        try {
            if (dbSystem.type != null && !dbSystem.type.isEmpty()) {

                // For these two types only the models are compared, and only when both sides have
                // one.
                if ((dbSystem.type.equals(InventoryType.TYPE_9846.getType()) || dbSystem.type.equals(InventoryType.TYPE_9848.getType()))) {
                    if (!dbSystem.model.isEmpty()
                            && !iSystem.model.isEmpty()
                            && !dbSystem.model.equalsIgnoreCase(iSystem.model)) {

                        return false;
                    }
                } else if (dbSystem.type.equals(InventoryType.TYPE_2073.getType()) && iSystem.type.equals(InventoryType.TYPE_2076.getType())) {
                } else if (dbSystem.type.equals(InventoryType.TYPE_2810.getType()) && iSystem.type.equals(InventoryType.TYPE_2812.getType())) {
                } else if (dbSystem.type.equals(InventoryType.TYPE_9840.getType()) && iSystem.type.equals(InventoryType.TYPE_9843.getType())) {
                } else if (dbSystem.type.equals(InventoryType.TYPE_2078.getType()) && iSystem.type.equals(InventoryType.TYPE_2077.getType())) {
                } else if (dbSystem.type.equals(InventoryType.TYPE_2145.getType()) && iSystem.type.equals(InventoryType.TYPE_2147.getType())) {

                } else if (!dbSystem.type.equalsIgnoreCase(iSystem.type)
                        && !dbSystem.type.equalsIgnoreCase(iSystem.machine_type_fix)) {

                    return false;
                }
            } else {
                if (dbSystem.osType != iSystem.osType) {
                    return false;
                }
            }

            // For a TYPE_2107 database system the last serial character is replaced by '0' before
            // comparing, so database 7512341 matches inventory 7512340.
            dbSerial = dbSystem.serialNumber;
            if (dbSystem.type.equalsIgnoreCase(InventoryType.TYPE_2107.getType())) {
                dbSerial = dbSerial.substring(0, dbSystem.serialNumber.length() - 1) + "0";
            }

            isMatched = isMatchingSerialNumber(iSystem.serialNumber, dbSerial);
        } catch (final Exception e) {
            // Any exception thrown while comparing is traced with both records and the adjusted
            // serial, and counts as no match.
            tracer.error(className, methodName, "error matching system", e, dbSystem.toString(), iSystem.toString(), dbSerial);
            return false;
        }
        return isMatched;
    }

    /**
     * If either serial starts with "00", both lose their first two characters and the rest is
     * compared ignoring case: "0012345" and "AB12345" both become "12345" and match. Otherwise the
     * full serials are compared ignoring case, so "abc123" matches "ABC123".
     */
    private boolean isMatchingSerialNumber(String sn1, String sn2) {

        // if one serial number starts with "00", both are compared without their first two characters
        if (sn1.startsWith("00") || sn2.startsWith("00")) {
            sn1 = sn1.substring(2);
            sn2 = sn2.substring(2);

            if (sn1.equalsIgnoreCase(sn2)) {

                return true;
            }
            return false;
        } else {

            if (!sn1.equalsIgnoreCase(sn2)) {

                return false;
            }
        }
        return true;
    }

    /**
     * Builds the customer list in three passes: lines of the "CustomerNumbers" file in the working
     * directory, then T_CUSTOMER rows not already listed, then per-customer device counts from
     * T_CUSTOMER2DEVICE; file read errors are traced and the database is still read, while
     * database errors propagate.
     */
    private List<Customer> getCustomerNumbers() throws SQLException {

        final String methodName = "getCustomerNumbers";

        final List<Customer> custList = new ArrayList<>();

        // checking the CustomerNumber file
        final Path file = Paths.get("CustomerNumbers");

        // Each line must be exactly "number,country"; both parts are trimmed and validated, so "
        // 123456 , AB " becomes Customer(123456, AB), while "1,2,3" splits into three parts and
        // "123," into one (split drops trailing empty parts) and both are skipped.
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
                String line = null;
                while ((line = reader.readLine()) != null) {

                    final String[] customer = line.split(",");

                    // A pair already in the list is skipped, so duplicate lines add only one
                    // customer.
                    if (customer.length == 2
                            && isValidCustomer(customer[0].trim(), customer[1].trim())
                            && custList.stream().filter(c -> c.getCustomerNumber().equals(customer[0].trim())
                                    && c.getCountryCode().equals(customer[1].trim()))
                                    .findFirst().orElse(null) == null) {
                        custList.add(new Customer(customer[0].trim(), customer[1].trim()));
                    }
                }
            } catch (final IOException x) {
                tracer.error(className, methodName, "error processing CustomerNumbers file", x);
            }
        }

        // processing the database T_CUSTOMER table
        final String selectCust = "SELECT CUSTOMER_NUMBER, COUNTRY_CODE FROM T_CUSTOMER";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement ps = connection.prepareStatement(selectCust);
                DBResultSet rs = ps.executeQuery()) {

            while (rs.next()) {
                // Database values are trimmed before validation and de-duplication, so padded
                // columns compare equal to file entries.
                final String customerNumber = rs.getString(1).trim();
                final String countryCode = rs.getString(2).trim();
                if (!isValidCustomer(customerNumber, countryCode)) {
                    continue;
                }

                final Customer cust = new Customer(customerNumber, countryCode);
                if (custList.stream()
                        .filter(c -> c.getCustomerNumber().equals(cust.getCustomerNumber())
                                && c.getCountryCode().equals(cust.getCountryCode()))
                        .findFirst().orElse(null) == null) {
                    custList.add(cust);
                }
            }
        }

        // processing the database T_CUSTOMER2DEVICE table
        final String selectCount = "SELECT CUSTOMER_NUMBER, COUNTRY_CODE, COUNT(*) FROM T_CUSTOMER2DEVICE GROUP BY CUSTOMER_NUMBER, COUNTRY_CODE";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement ps = connection.prepareStatement(selectCount);
                DBResultSet rs = ps.executeQuery()) {

            while (rs.next()) {
                final String custNumber = rs.getString(1).trim();
                final String countryCode = rs.getString(2).trim();
                final int systemCount = rs.getInt(3);

                // Counts are only attached to customers already in the list; groups for other
                // customers are ignored.
                final Customer cust = custList.stream()
                        .filter(c -> c.getCustomerNumber().equals(custNumber)
                                && c.getCountryCode().equals(countryCode))
                        .findFirst().orElse(null);
                if (cust != null) {
                    cust.setSystemCount(systemCount);
                }
            }
        }
        return custList;
    }

    /**
     * The customer number must be non-empty letters and digits; the country code must be non-null
     * and letters and digits, and the pattern also accepts an empty code.
     */
    private boolean isValidCustomer(final String customerNumber, final String countryCode) {
        if (customerNumber == null || customerNumber.isEmpty()) {
            return false;
        }
        Matcher m = p.matcher(customerNumber);
        if (!m.matches()) {
            return false;
        }

        if (countryCode == null) {
            return false;
        }
        m = p.matcher(countryCode);
        if (!m.matches()) {
            return false;
        }

        return true;
    }

    /**
     * UNION merges block-storage subsystem serials with serials of redundancy rows that have no
     * subsystem (-1) or belong to a subsystem of the node os types, and removes duplicates.
     */
    private static List<String> getSystemsSerialNumbers() throws SQLException {

        final List<String> systemSerialNumbers = new ArrayList<>();

        final String selectSS = "SELECT SS.SERIAL_NUMBER FROM T_RES_STORAGE_SUBSYSTEM SS \t"
                + "INNER JOIN T_RES_DEVICE_PERSONALITY DP ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID AND DP.IS_BLOCK_STORAGE = 1 "
                + "UNION "
                + "SELECT DISTINCT SERIAL_NUMBER FROM T_RES_REDUNDANCY  WHERE SERIAL_NUMBER IS NOT NULL  "
                + " AND (SUBSYSTEM_ID = -1 OR SUBSYSTEM_ID IN    "
                + " (SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM WHERE OS_TYPE IN     "
                + " (21,38,62,44,56,54)))";

        try (DBConnection connection = ServiceUtils.getConnection()) {
            try (DBPreparedStatement ps = connection.prepareStatement(selectSS)) {
                try (DBResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        systemSerialNumbers.add(rs.getString(1));
                    }
                }
            }
        }
        return systemSerialNumbers;
    }

    /**
     * True when at least one T_CUSTOMER2DEVICE row has exactly this serial and machine type.
     */
    private static boolean findInCustomer2Device(final String serialNumber, final String type) throws SQLException {
        boolean isInCustomer2Device = false;

        final String selectSS = "SELECT ID FROM T_CUSTOMER2DEVICE WHERE SERIAL_NUMBER = ? AND MACHINE_TYPE = ? ";
        try (DBConnection connection = ServiceUtils.getConnection()) {
            try (DBPreparedStatement ps = connection.prepareStatement(selectSS)) {
                ps.setString(1, serialNumber);
                ps.setString(2, type);

                final DBResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    isInCustomer2Device = true;
                }
            }
        }

        return isInCustomer2Device;
    }

    /**
     * Three query branches: block-storage subsystems of os types 36, 25 and 58 use the first four
     * characters of NAME as type; redundancy nodes get managed 0 when COMPONENT_ID starts with the
     * node's own id, the form persistStorageSystemNode writes, else 1; enclosures whose serial has
     * no redundancy row take the managed flag of their subsystem.
     */
    private static List<DatabaseSystem> getDatabaseSystems() throws SQLException {

        final List<DatabaseSystem> dbSystems = new ArrayList<>();

        // block storage systems, SVC/Storwize nodes and enclosures
        final String selectSS = "SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER, SUBSTR(NAME,1,4), OS_TYPE, IS_DATACOLLECTOR_ENABLED AS MANAGED, DISPLAY_MODEL_NUMBER AS MODEL "
                + "FROM T_RES_STORAGE_SUBSYSTEM SS \t"
                + "INNER JOIN T_RES_DEVICE_PERSONALITY DP ON SS.SUBSYSTEM_ID = DP.SUBSYSTEM_ID AND DP.IS_BLOCK_STORAGE = 1 "
                + "     AND SS.OS_TYPE IN (36,25,58)"
                + " UNION "
                + "SELECT DISTINCT REDUNDANCY_ID, SERIAL_NUMBER, TYPE, OS_TYPE, CASE WHEN VARCHAR(REDUNDANCY_ID) = LEFT(COMPONENT_ID, LENGTH(VARCHAR(REDUNDANCY_ID))) THEN 0 ELSE 1 END AS MANAGED, HARDWARE AS MODEL "
                + "FROM T_RES_REDUNDANCY R WHERE SERIAL_NUMBER IS NOT NULL "
                + "AND (SUBSYSTEM_ID = -1 OR SUBSYSTEM_ID IN    "
                + " (SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM WHERE OS_TYPE IN     "
                + " (21,38,62,44,56,54)))  "
                + "     AND ((CONFIG_NODE = CASE WHEN R.SERIAL_NUMBER IN (SELECT SERIAL_NUMBER FROM T_RES_REDUNDANCY GROUP BY SERIAL_NUMBER HAVING COUNT(*) >1 )  "
                + "     THEN '1' ELSE '0' END ) OR CONFIG_NODE IS NULL )"
                + " UNION "
                + "SELECT EN.SUBSYSTEM_ID, EN.SERIAL_NUMBER, EN.MACHINE_TYPE, SS.OS_TYPE, SS.IS_DATACOLLECTOR_ENABLED, MACHINE_MODEL AS MODEL "
                + "FROM T_RES_ENCLOSURE EN  INNER JOIN T_RES_STORAGE_SUBSYSTEM SS ON EN.SUBSYSTEM_ID = SS.SUBSYSTEM_ID "
                + " WHERE EN.SERIAL_NUMBER NOT IN (SELECT DISTINCT SERIAL_NUMBER FROM T_RES_REDUNDANCY GROUP BY SERIAL_NUMBER) ";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement ps = connection.prepareStatement(selectSS);
                DBResultSet rs = ps.executeQuery()) {

            while (rs.next()) {
                // A null type becomes "", so matchSystem falls back to comparing os types for that
                // row.
                dbSystems.add(new DatabaseSystem(rs.getInt(1), rs.getString(2), (rs.getString(3) == null) ? "" : rs.getString(3), rs.getShort(4), rs.getShort(5), rs.getString(6)));
            }
        }

        return dbSystems;
    }

    /**
     * A node os type stores a redundancy row, which writes its own customer row; any other system
     * stores the subsystem first so its new id is set before persistCustomer writes ID. A removed
     * flag of 1 only traces, and other values do nothing.
     */
    private void persistSystem(final InventorySystem is) {

        if (is.isRemoved == 0) {
            if (isSvcStorwize(is.osType)) {
                persistStorageSystemNode(is);
            } else {
                persistStorageSystem(is);
                persistCustomer(is);
            }
        } else if (is.isRemoved == 1) {
            tracer.debug(className, "addInventorySystems", "Persisting skipped for inventory system with serial number: ", (is.serialNumber + " and type: " + is.type + " as it was prior deliberately removed by user"));
        }
    }

    // subsystem
    public void persistStorageSystem(final InventorySystem is) {

        // Uses a connection of its own and stores the subsystem with call home off; an
        // SQLException is traced, not thrown, and the system's id then stays -1.
        final String methodName = "persistStorageSystem";

        try (DBConnection connection = ServiceUtils.getConnection()) {
            persistStorageSystem(is, connection, false);
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }
    }

    /**
     * Inserts the subsystem row with IS_DATACOLLECTOR_ENABLED 0, then a device-personality row
     * marking it as block storage, and returns the subsystem id; the caller owns the connection,
     * and this method does not commit it.
     */
    public int persistStorageSystem(final InventorySystem is, final DBConnection connection,final boolean isCallHomeEnabled ) throws SQLException {

        // storage system info
        final String insertSS = "INSERT INTO T_RES_STORAGE_SUBSYSTEM "
                + " (SUBSYSTEM_ID, VENDOR_ID, MODEL_ID, CODE_LEVEL, SERIAL_NUMBER, NAME, NAME_FORMAT, TYPE, OS_TYPE, DISPLAY_NAME, DISPLAY_PRODUCT_LABEL, DISPLAY_MACHINE_TYPE, USER_PROVIDED_NAME, IS_CALLHOME_ENABLED, IS_DATACOLLECTOR_ENABLED) VALUES"
                + " (?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?, ?, 0)";

        // storage attributes
        final String insertDP = "INSERT INTO T_RES_DEVICE_PERSONALITY (DEVICE_PERSONALITY_ID, COMPUTER_ID, IS_NAS_FILER, IS_BLOCK_STORAGE, SUBSYSTEM_ID, IS_OBJECT_STORAGE)VALUES (?, -1, 0, 1, ?, 0)";

        int subsystemId = -1;
        // AutoIdentifier supplies the subsystem key here; the personality row below draws a
        // separate one.
        subsystemId = AutoIdentifier.getIdentifier(1, 1);
        int col;

        try (DBPreparedStatement ps = connection.prepareStatement(insertSS)) {
            col = 1;
            ps.setInt(col++, subsystemId);
            // The vendor id is looked up by a fixed vendor name; Short.MIN_VALUE from the
            // Normalizer lookup is stored as -1 instead, and the model lookup below does the same.
            short vendor = Normalizer.VendorGetID(connection, "IBM");
            if (vendor == -32768) {
                vendor = -1;
            }
            ps.setShort(col++, vendor);

            short model = Normalizer.ModelGetID(connection, is.model);
            if (model == -32768) {
                model = -1;
            }
            ps.setShort(col++, model);
            ps.setString(col++, is.codeLevel);
            ps.setString(col++, is.serialNumber);
            // The NAME column takes one of the forms chosen by getStorageSystemName.
            ps.setString(col++, getStorageSystemName(is));
            ps.setString(col++, is.type);
            ps.setShort(col++, is.osType);
            ps.setString(col++, is.displayName);
            ps.setString(col++, is.displayProductLabel);
            ps.setString(col++, is.displayMachineType);
            ps.setString(col++, is.user_provided_name);
            ps.setShort(col++, (short) (isCallHomeEnabled ? 1 : 0));

            ps.executeUpdate();
            // The id is set only after the insert succeeded; a failure is rethrown and the
            // personality row is not written.
            is.id = subsystemId;
        } catch (final SQLException e) {
            subsystemId = -1;
            throw e;
        }

        // subsystem attributes
        try (DBPreparedStatement ps = connection.prepareStatement(insertDP)) {
            col = 1;
            ps.setInt(col++, AutoIdentifier.getIdentifier(1, 1));
            ps.setInt(col++, subsystemId);
            ps.executeUpdate();
        }
        return subsystemId;
    }

    // Node
    private void persistStorageSystemNode(final InventorySystem is) {

        // Node rows get SUBSYSTEM_ID -1 and COMPONENT_ID "<redundancy id>.<machine type>";
        // getDatabaseSystems and updateCustomer2Device recognize these rows by that id prefix.
        // Example: id 4711 with display machine type "T1 X-100" gives "4711.T1 X".
        final String methodName = "persistStorageSystemNode";

        final String insertRD = "INSERT INTO T_RES_REDUNDANCY  "
                + "(REDUNDANCY_ID, SUBSYSTEM_ID, COMPONENT_ID, SERIAL_NUMBER, OS_TYPE, TYPE, HARDWARE, NAME, DETECTABLE) VALUES ("
                + "?, -1, ?, ?, ?, ?, ?, ?, 1)";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement ps = connection.prepareStatement(insertRD)) {

            final int redundancyId = AutoIdentifier.getIdentifier(1, 1);
            int col = 1;

            ps.setInt(col++, redundancyId);
            // this is different than getStorageSystemName(is)
            ps.setString(col++, Integer.toString(redundancyId) + "." + getNodeMachineType(is.displayMachineType != null ? is.displayMachineType : is.type));
            ps.setString(col++, is.serialNumber);
            ps.setShort(col++, is.osType);
            ps.setString(col++, is.type);
            ps.setString(col++, is.model);
            // The NAME column also receives the serial number.
            ps.setString(col++, is.serialNumber);
            ps.executeUpdate();
            // If the insert failed, the SQLException is traced and id keeps its previous value,
            // but persistCustomer below still runs.
            is.id = redundancyId;
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }

        // customer device entry of the node
        persistCustomer(is);

    }

    /**
     * Keeps the text before the last '-', trimmed: "T1 X-100" gives "T1 X", and text without '-'
     * is returned unchanged.
     */
    private String getNodeMachineType(final String displayMachineType) {

        final int idx = displayMachineType.lastIndexOf('-');

        if (idx == -1) {
            return displayMachineType;
        }
        return displayMachineType.substring(0, idx).trim();
    }

    // CustomerDevice
    private void persistCustomer(final InventorySystem is) {

        // Inserts one T_CUSTOMER2DEVICE row from the system's fields without checking for an
        // existing row; callers decide whether one is needed, and an SQLException is only traced.
        final String methodName = "persistCustomer";

        final String insertCUST = "INSERT INTO T_CUSTOMER2DEVICE "
                + "(CUSTOMER_NUMBER, COUNTRY_CODE, SERIAL_NUMBER, MACHINE_TYPE, MACHINE_MODEL, UNDER_WARRANTY, UNDER_CONTRACT, ID, SERIAL_NUMBER_FIX, MACHINE_TYPE_FIX, IS_REMOVED) VALUES ("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        int col = 1;

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement ps = connection.prepareStatement(insertCUST);) {
            col = 1;
            ps.setString(col++, is.customerNumber);
            ps.setString(col++, is.countryCode);
            ps.setString(col++, is.serialNumber);
            ps.setString(col++, is.type);
            ps.setString(col++, is.model);
            ps.setShort(col++, is.underWarranty);
            ps.setShort(col++, is.underContract);
            // ID points at the subsystem or redundancy row, or stays -1 if that insert failed;
            // addToEntitlement skips rows with ID -1.
            ps.setInt(col++, is.id);
            ps.setString(col++, is.machine_serial_fix);
            ps.setString(col++, is.machine_type_fix);
            ps.setShort(col++, is.isRemoved);

            ps.executeUpdate();

        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }
    }

    // delete system from the database
    private void deleteSystem(final DatabaseSystem system) {
        // delete node
        if (isSvcStorwize(system.osType)) {
            // For node os types the id is a redundancy id, so the node row is removed; for others
            // it is a subsystem id.
            deleteStorageSystemNode(system);
        } else {
            deleteStorageSystem(system);
        }
        // The customer rows are removed after the system, matched by serial and machine type in
        // removeCustomerDevice.
        tracer.info(className, "deleteSystem", "unmanaged systems which are not in inventory anymore to be deleted from database: ", (system.serialNumber));

        // delete from customer devices
        deleteCustomerDevice(system);
    }

    private void deleteStorageSystemNode(final DatabaseSystem system) {

        // One statement deletes the redundancy row and reads back its subsystem id; if that
        // subsystem then has no nodes left, its subsystem and personality rows are deleted.
        // Example: with two nodes under subsystem 10, deleting one leaves a count of 1 and keeps
        // it, deleting the second gives 0 and removes it.
        final String methodName = "deleteStorageSystemNode";

        final String deleteRD = "SELECT DISTINCT SUBSYSTEM_ID FROM OLD TABLE (DELETE FROM T_RES_REDUNDANCY WHERE REDUNDANCY_ID = ? ) ";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement dS = connection.prepareStatement(deleteRD)) {

            int subsystem_id = -1;
            dS.setInt(1, system.id);
            try (DBResultSet rS = dS.executeQuery()) {
                if (rS.next()) {
                    subsystem_id = rS.getInt(1);
                }
            }
            // The node delete is committed before the remaining nodes are counted.
            connection.commit();

            // Node rows written by persistStorageSystemNode have SUBSYSTEM_ID -1, so for them only
            // the node row is removed.
            if (subsystem_id != -1) {

                final String nodesSS = "SELECT COUNT(*) FROM T_RES_REDUNDANCY WHERE SUBSYSTEM_ID = ? ";

                final String deleteSS = "DELETE FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = ? ";
                final String deleteDP = "DELETE FROM T_RES_DEVICE_PERSONALITY WHERE SUBSYSTEM_ID = ? ";

                int nodeCount = -1;
                // delete subsystem if it does not have any nodes
                try (DBPreparedStatement nS = connection.prepareStatement(nodesSS)) {
                    nS.setInt(1, subsystem_id);
                    try (DBResultSet rS1 = nS.executeQuery()) {
                        if (rS1.next()) {
                            nodeCount = rS1.getInt(1);
                        }
                    }
                }

                if (nodeCount == 0) {
                    // delete subsystem
                    try (DBPreparedStatement sS = connection.prepareStatement(deleteSS)) {
                        sS.setInt(1, subsystem_id);
                        sS.executeUpdate();
                    }

                    // delete subsystem attributes
                    try (DBPreparedStatement pS = connection.prepareStatement(deleteDP)) {
                        pS.setInt(1, subsystem_id);
                        pS.executeUpdate();
                    }
                }
            }
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }
    }

    private void deleteStorageSystem(final DatabaseSystem system) {

        // Deletes the subsystem row and then its device-personality row by the same id; used for
        // unmanaged non-node systems and for the rows from getBadData.
        final String methodName = "deleteStorageSystem";

        // delete subsystem
        final String deleteSS = "DELETE FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = ? ";
        // delete subsystem attributes
        final String deleteDP = "DELETE FROM T_RES_DEVICE_PERSONALITY WHERE SUBSYSTEM_ID = ? ";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement sS = connection.prepareStatement(deleteSS)) {

            sS.setInt(1, system.id);

            sS.executeUpdate();

            try (DBPreparedStatement dS = connection.prepareStatement(deleteDP)) {
                dS.setInt(1, system.id);
                dS.executeUpdate();
            }
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }
    }

    // unmanaged
    private void deleteCustomerDevice(final DatabaseSystem system) {

        // Always asks for a real delete of the rows and their entitlements.
        removeCustomerDevice(system, true);
    }

    // not used
    private void deleteCustomerDevices(final Customer cutomer) {

        // Entitlements are deleted first because their subquery finds device ids through
        // T_CUSTOMER2DEVICE, which would be empty once the customer rows are gone.
        final String methodName = "deleteCustomerDevice";

        // delete entitlements and customer devices of the customer
        final String delEntSql = "DELETE FROM T_RES_DEVICE_ENTITLEMENT WHERE RESOURCE_TYPE = 1 AND DEVICE_ID IN "
                + "(SELECT DISTINCT ID FROM T_CUSTOMER2DEVICE WHERE CUSTOMER_NUMBER = ? AND COUNTRY_CODE = ? ) ";
        final String delSql = "DELETE FROM T_CUSTOMER2DEVICE WHERE CUSTOMER_NUMBER = ? AND COUNTRY_CODE = ? ";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement entS = connection.prepareStatement(delEntSql)) {

            entS.setString(1, cutomer.getCustomerNumber());
            entS.setString(2, cutomer.getCountryCode());

            entS.executeUpdate();

            try (DBPreparedStatement cS = connection.prepareStatement(delSql)) {
                cS.setString(1, cutomer.getCustomerNumber());
                cS.setString(2, cutomer.getCountryCode());

                cS.executeUpdate();
            }
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }
    }

    private void deleteDashboardResources() {

        // Deletes members of dashboard groups (GROUP_TYPE 179 with the dashboard flag value from
        // DBConstants) whose resource id no longer exists as a subsystem.
        final String methodName = "deleteDashboardResources";

        // remove dashboard group members whose subsystem no longer exists
        final String delSql = "DELETE FROM T_GROUP2RES WHERE RESOURCE_ID NOT IN (SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM) AND GROUP_ID IN "
                + "(SELECT GROUP_ID FROM T_GROUP WHERE GROUP_TYPE = 179 AND FLAGS=" + DBConstants.SRG_TYPE.DASHBOARD.getTypeId() + ")";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement cS = connection.prepareStatement(delSql)) {

            cS.executeUpdate();
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }
    }

    private void removeCustomerDevice(final DatabaseSystem system, boolean effectiveDelete) {

        // Entitlement rows go first because their subquery reads ids from T_CUSTOMER2DEVICE. Rows
        // match on the serial itself or on "00" plus the serial from its third character, so
        // 7512340 also matches 0012340.
        final String methodName = "removeCustomerDevice";

        // update or delete subsystem
        effectiveDelete = true;
        String updateCD = null;
        String delEnt = null;
        if (effectiveDelete) {
            updateCD = "DELETE FROM T_CUSTOMER2DEVICE WHERE (SERIAL_NUMBER = ?  or SERIAL_NUMBER = ? ) ";
            delEnt = "DELETE FROM T_RES_DEVICE_ENTITLEMENT WHERE DEVICE_ID IN (SELECT DISTINCT ID FROM T_CUSTOMER2DEVICE WHERE (SERIAL_NUMBER = ?  or SERIAL_NUMBER = ? ) ";
        } else {
            updateCD = "UPDATE T_CUSTOMER2DEVICE SET IS_REMOVED = 1 WHERE (SERIAL_NUMBER = ?  or SERIAL_NUMBER = ? ) ";
        }

        final StringBuilder sql = new StringBuilder(updateCD);
        final StringBuilder delEntSql = new StringBuilder(delEnt);
        // Chooses the machine types to match: os type 25 uses every type from getDS8000Types, the
        // paired types use both members of the pair, and anything else binds the exact type as a
        // third parameter; each entitlement variant appends an extra ')' to close its subquery.
        if (system.osType == 25) {
            sql.append("AND MACHINE_TYPE in (");
            final String ds8000types = InventoryConstants.getDS8000Types().stream().map(i -> "'" + i.getType() + "'").collect(Collectors.joining(","));
            sql.append(ds8000types);
            sql.append(")");
            if (effectiveDelete) {
                delEntSql.append("AND MACHINE_TYPE in (");
                delEntSql.append(ds8000types);
                delEntSql.append("))");
            }
        } else if (system.type.equals(InventoryType.TYPE_2810.getType())) {
            sql.append("AND MACHINE_TYPE in (");
            sql.append("'").append(InventoryType.TYPE_2810.getType()).append("'").append(",");
            sql.append("'").append(InventoryType.TYPE_2812.getType()).append("'");
            sql.append(")");
            if (effectiveDelete) {
                delEntSql.append("AND MACHINE_TYPE in (");
                delEntSql.append("'").append(InventoryType.TYPE_2810.getType()).append("'").append(",");
                delEntSql.append("'").append(InventoryType.TYPE_2812.getType()).append("'");
                delEntSql.append("))");
            }
        } else if (system.type.equals(InventoryType.TYPE_2073.getType())) {
            sql.append("AND MACHINE_TYPE in (");
            sql.append("'").append(InventoryType.TYPE_2073.getType()).append("'").append(",");
            sql.append("'").append(InventoryType.TYPE_2076.getType()).append("'");
            sql.append(")");
            if (effectiveDelete) {
                delEntSql.append("AND MACHINE_TYPE in (");
                delEntSql.append("'").append(InventoryType.TYPE_2073.getType()).append("'").append(",");
                delEntSql.append("'").append(InventoryType.TYPE_2076.getType()).append("'");
                delEntSql.append("))");
            }
        } else if (system.type.equals(InventoryType.TYPE_2145.getType())) {
            sql.append("AND MACHINE_TYPE in (");
            sql.append("'").append(InventoryType.TYPE_2145.getType()).append("'").append(",");
            sql.append("'").append(InventoryType.TYPE_2147.getType()).append("'");
            sql.append(")");
            if (effectiveDelete) {
                delEntSql.append("AND MACHINE_TYPE in (");
                delEntSql.append("'").append(InventoryType.TYPE_2145.getType()).append("'").append(",");
                delEntSql.append("'").append(InventoryType.TYPE_2147.getType()).append("'");
                delEntSql.append("))");
            }
        } else if (system.type.equals(InventoryType.TYPE_9840.getType())) {
            sql.append("AND MACHINE_TYPE in (");
            sql.append("'").append(InventoryType.TYPE_9840.getType()).append("'").append(",");
            sql.append("'").append(InventoryType.TYPE_9843.getType()).append("'");
            sql.append(")");
            if (effectiveDelete) {
                delEntSql.append("AND MACHINE_TYPE in (");
                delEntSql.append("'").append(InventoryType.TYPE_9840.getType()).append("'").append(",");
                delEntSql.append("'").append(InventoryType.TYPE_9843.getType()).append("'");
                delEntSql.append("))");
            }
        } else {
            sql.append("AND MACHINE_TYPE = ? ");
            if (effectiveDelete) {
                delEntSql.append("AND MACHINE_TYPE = ? ) ");
            }
        }

        try (DBConnection connection = ServiceUtils.getConnection()) {

            if (effectiveDelete) {
                try (DBPreparedStatement entDel = connection.prepareStatement(delEntSql.toString())) {
                    entDel.setString(1, system.serialNumber);
                    // The serial needs at least two characters for substring(2).
                    entDel.setString(2, "00" + system.serialNumber.substring(2));

                    // This condition must mirror the branch chain above: only the exact-type
                    // branch has a third parameter to bind.
                    if (system.osType != 25
                            && !system.type.equals(InventoryType.TYPE_2810.getType())
                            && !system.type.equals(InventoryType.TYPE_2073.getType())
                            && !system.type.equals(InventoryType.TYPE_2145.getType())
                            && !system.type.equals(InventoryType.TYPE_9840.getType())) {
                        entDel.setString(3, system.type);
                    }

                    entDel.executeUpdate();
                }
            }

            try (DBPreparedStatement cS = connection.prepareStatement(sql.toString())) {
                cS.setString(1, system.serialNumber);
                cS.setString(2, "00" + system.serialNumber.substring(2));

                if (system.osType != 25
                        && !system.type.equals(InventoryType.TYPE_2810.getType())
                        && !system.type.equals(InventoryType.TYPE_2073.getType())
                        && !system.type.equals(InventoryType.TYPE_2145.getType())
                        && !system.type.equals(InventoryType.TYPE_9840.getType())) {
                    cS.setString(3, system.type);
                }

                cS.executeUpdate();
            }
        } catch (final SQLException e) {
            tracer.error(className, "removeCustomerDevice", "", e);
        }
    }

    /**
     * For a recognized type, sets the display name to the serial, looks up the product label and
     * machine type, builds the user-provided name as "<machine type> <serial>" and sets osType
     * from the type. An unrecognized type sets all four display fields to the serial and returns
     * early, leaving osType unchanged.
     */
    public void updateInventoryDeviceDisplayInfo(final InventorySystem is) {

        final String methodName = "updateInventoryDeviceDisplayInfo";

        final InventoryType inventoryType = InventoryConstants.getInventoryType(is.type, is.model);
        if (inventoryType == InventoryType.TYPE_UNRECOGNIZED) {
            tracer.info(className, methodName, "Unknown device type:", new Object[] { is.type });
            is.displayName = is.serialNumber;
            is.displayProductLabel = is.serialNumber;
            is.displayMachineType = is.serialNumber;
            is.user_provided_name = is.serialNumber;
            return;
        }

        is.displayName = is.serialNumber;

        try (DBConnection connection = ServiceUtils.getConnection()) {
            String tpcMachineModel = "";
            String displayModelNumber = "";
            // The database type group decides the lookup keys: one group uses the model as machine
            // model, the others use the type; the model is added as display model number for one
            // group, and for two others only at os type 54 or 62.
            switch (inventoryType.getDbType()) {
            case "DS8000":
                tpcMachineModel = is.model;
                break;
            case "FlashSystem":
                tpcMachineModel = is.type;
                displayModelNumber = is.model;
                break;
            case "SVC":
                tpcMachineModel = is.type;
                if (inventoryType.getOs_type() == 54) {
                    displayModelNumber = is.model;
                }
                break;
            case "Storwize V7000":
                tpcMachineModel = is.type;
                if (inventoryType.getOs_type() == 62) {
                    displayModelNumber = is.model;
                }
                break;
            default:
                tpcMachineModel = is.type;
                break;
            }

            // On an SQLException the display fields keep their earlier values, but osType below is
            // still set.
            final HashMap<String, String> displayValues = lookupDisplayValues(connection, "IBM", inventoryType.getDbType(), tpcMachineModel, displayModelNumber);
            is.displayProductLabel = displayValues.get("DISPLAY_PRODUCT_LABEL");
            is.displayMachineType = displayValues.get("DISPLAY_MACHINE_TYPE");
            is.user_provided_name = is.displayMachineType + " " + is.displayName;
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }

        is.osType = inventoryType.getOs_type();
    }

    // discovered devices get only the serial number as display name
    private void updateDiscoveredDeviceDisplayInfo(final InventorySystem is) {

        // The display machine type becomes "" instead of being looked up.
        is.displayName = is.serialNumber;
        is.displayProductLabel = "";
        is.displayMachineType = "";

    }

    /**
     * Tries three sources in order: rows matching vendor, type group and machine model (plus
     * display model number when given); then rows matching vendor and type group, with machine
     * model only when a display model was given; then a built-in fallback of "<vendor> <group>" as
     * product label and the machine model as machine type.
     */
    public HashMap<String, String> lookupDisplayValues(final DBConnection pCon, final String pTPCVendor, final String pTPCType, final String pTPCType2, final String displayMachineModel) {
        final String methodName = "lookupDisplayValues";

        HashMap<String, String> result = new HashMap<>();

        String mSQLStatement = "select * from " + MachineTypeLabels.getTablename()
                + " where " + "TPC_VENDOR_NAME" + " = ? AND " + "TPC_DEVICE_TYPE_GROUP" + " = ? AND " + "TPC_MACHINE_MODEL" + " = ?";

        if (displayMachineModel != null && !displayMachineModel.isEmpty()) {
            mSQLStatement += " AND " + "DISPLAY_MODEL_NUMBER" + " = ?";
        }

        try (DBPreparedStatement pstmt = pCon.prepareStatement(mSQLStatement)) {
            int col = 1;
            pstmt.setString(col++, pTPCVendor);
            pstmt.setString(col++, pTPCType);
            pstmt.setString(col++, pTPCType2);
            if (displayMachineModel != null && !displayMachineModel.isEmpty()) {
                pstmt.setString(col++, displayMachineModel);
            }

            try (DBResultSet mDBResult = pstmt.executeQuery()) {

                // scan the results of the first lookup...
                int count = 0;
                boolean displaydefaultfound = false;
                // The first row always fills the result; a later row replaces non-empty values
                // only if it is the first with DEFAULT 1 and the first row was not. Example: row 1
                // non-default "A", row 2 default "B" gives "B"; row 1 default "A", row 2 default
                // "B" keeps "A".
                while (mDBResult.next()) {
                    final String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
                    final String tempMachineType = mDBResult.getString("DISPLAY_MACHINE_TYPE");
                    final String tempModelNumber = mDBResult.getString("DISPLAY_MODEL_NUMBER");
                    final short tempDefault = mDBResult.getShort("DEFAULT");

                    if ((!displaydefaultfound) && (tempDefault == (short) 1)) {
                        if (tempProductLabel != null && tempProductLabel.trim().length() > 0) {
                            result.put("DISPLAY_PRODUCT_LABEL", tempProductLabel.trim());
                        }

                        if (tempMachineType != null && tempMachineType.trim().length() > 0) {
                            result.put("DISPLAY_MACHINE_TYPE", tempMachineType.trim());
                        }

                        if (tempModelNumber != null && tempModelNumber.trim().length() > 0) {
                            result.put("DISPLAY_MODEL_NUMBER", tempModelNumber.trim());
                        }

                        displaydefaultfound = true;
                    } else {
                        if (count == 0) {
                            if (tempProductLabel != null && tempProductLabel.trim().length() > 0) {
                                result.put("DISPLAY_PRODUCT_LABEL", tempProductLabel.trim());
                            }

                            if (tempMachineType != null && tempMachineType.trim().length() > 0) {
                                result.put("DISPLAY_MACHINE_TYPE", tempMachineType.trim());
                            }

                            if (tempModelNumber != null && tempModelNumber.trim().length() > 0) {
                                result.put("DISPLAY_MODEL_NUMBER", tempModelNumber.trim());
                            }
                        }
                    }

                    count++;
                }
                if (result.size() > 0) {
                    return result;
                }
            }
        } catch (final SQLException sqle) {
            tracer.error(className, methodName, "Encountered an error retrieving Displayable ProductName, Type and Model.", sqle);
        }
        // Clears values left from a first scan that failed part way, so the second lookup starts
        // empty.
        if (result.size() > 0) {
            result = new HashMap<>();
        }
        mSQLStatement = "select * from " + MachineTypeLabels.getTablename()
                + " where " + "TPC_VENDOR_NAME" + " = ? AND " + "TPC_DEVICE_TYPE_GROUP" + " = ?";

        if (displayMachineModel != null && !displayMachineModel.isEmpty()) {
            mSQLStatement += " AND " + "TPC_MACHINE_MODEL" + " = ?";
        }

        try (DBPreparedStatement pstmt = pCon.prepareStatement(mSQLStatement)) {
            int col = 1;
            pstmt.setString(col++, pTPCVendor);
            pstmt.setString(col++, pTPCType);
            if (displayMachineModel != null && !displayMachineModel.isEmpty()) {
                // The machine model is bound only when a display model number was given, matching
                // the optional condition added to the query.
                pstmt.setString(col++, pTPCType2);
            }

            try (DBResultSet mDBResult = pstmt.executeQuery()) {

                // scan the results of the second lookup...
                int count = 0;
                boolean displaydefaultfound = false;
                while (mDBResult.next()) {
                    final String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
                    final String tempMachineType = mDBResult.getString("DISPLAY_MACHINE_TYPE");
                    final String tempModelNumber = mDBResult.getString("DISPLAY_MODEL_NUMBER");
                    final short tempDefault = mDBResult.getShort("DEFAULT");

                    if ((!displaydefaultfound) && (tempDefault == (short) 1)) {
                        if (tempProductLabel != null && tempProductLabel.trim().length() > 0) {
                            result.put("DISPLAY_PRODUCT_LABEL", tempProductLabel.trim());
                        }

                        if (tempMachineType != null && tempMachineType.trim().length() > 0) {
                            result.put("DISPLAY_MACHINE_TYPE", tempMachineType.trim());
                        }

                        if (tempModelNumber != null && tempModelNumber.trim().length() > 0) {
                            result.put("DISPLAY_MODEL_NUMBER", tempModelNumber.trim());
                        }

                        displaydefaultfound = true;
                    } else {
                        if (count == 0) {
                            if (tempProductLabel != null && tempProductLabel.trim().length() > 0) {
                                result.put("DISPLAY_PRODUCT_LABEL", tempProductLabel.trim());
                            }

                            if (tempMachineType != null && tempMachineType.trim().length() > 0) {
                                result.put("DISPLAY_MACHINE_TYPE", tempMachineType.trim());
                            }

                            if (tempModelNumber != null && tempModelNumber.trim().length() > 0) {
                                result.put("DISPLAY_MODEL_NUMBER", tempModelNumber.trim());
                            }
                        }
                    }

                    count++;
                }
                if (result.size() > 0) {
                    return result;
                }
            }
        } catch (final SQLException sqle) {
            tracer.error(className, methodName, "Encountered an error retrieving Displayable ProductName, Type and Model.", sqle);
        }

        // Neither lookup found values, so the fallback is built; for vendor V, group G and model M
        // it holds "V G" and "M".
        result = new HashMap<>();
        result.put("DISPLAY_PRODUCT_LABEL", pTPCVendor + " " + pTPCType);
        result.put("DISPLAY_MACHINE_TYPE", pTPCType2);

        return result;
    }

    // returns unmanaged SVC/Storwize subsystems without call home
    private static List<DatabaseSystem> getBadData() throws SQLException {

        // Selects subsystem rows of the node os types with data collection and call home both off;
        // persistSystem stores inventory systems of these os types as redundancy rows, not
        // subsystem rows.
        final List<DatabaseSystem> dbSystems = new ArrayList<>();

        final String selectSS = "SELECT SUBSYSTEM_ID, SERIAL_NUMBER, SUBSTR(NAME,1,4), OS_TYPE, IS_DATACOLLECTOR_ENABLED , DISPLAY_MODEL_NUMBER "
                + "FROM T_RES_STORAGE_SUBSYSTEM  "
                + "WHERE OS_TYPE IN (21,38,62,44,56,54)"
                + " AND IS_DATACOLLECTOR_ENABLED = 0 AND IS_CALLHOME_ENABLED = 0 ";

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement ps = connection.prepareStatement(selectSS);
                DBResultSet rs = ps.executeQuery()) {

            while (rs.next()) {
                dbSystems.add(new DatabaseSystem(rs.getInt(1), rs.getString(2), (rs.getString(3) == null) ? "" : rs.getString(3), rs.getShort(4), rs.getShort(5), rs.getString(6)));
            }
        }

        return dbSystems;
    }

    private List<InventorySystem> getCustomerDevicesInDatabase() {

        final String methodName = "getCustomerDevices";

        // Reads every T_CUSTOMER2DEVICE row; an SQLException is traced and the rows read so far
        // are returned.
        final String selectCD = "SELECT CUSTOMER_NUMBER, COUNTRY_CODE, SERIAL_NUMBER, MACHINE_TYPE, MACHINE_MODEL, UNDER_WARRANTY, UNDER_CONTRACT, ID, IS_REMOVED FROM T_CUSTOMER2DEVICE";

        final List<InventorySystem> customerDevices = new ArrayList<>();

        try (DBConnection connection = ServiceUtils.getConnection();
                DBPreparedStatement ps = connection.prepareStatement(selectCD);
                DBResultSet rs = ps.executeQuery()) {

            while (rs.next()) {
                int col = 1;

                final InventorySystem iSystem = new InventorySystem();
                iSystem.customerNumber = rs.getString(col++);
                iSystem.countryCode = rs.getString(col++);
                iSystem.serialNumber = rs.getString(col++);
                iSystem.type = rs.getString(col++);
                iSystem.model = rs.getString(col++);
                iSystem.underWarranty = rs.getShort(col++);
                iSystem.underContract = rs.getShort(col++);
                iSystem.id = rs.getInt(col++);
                iSystem.isRemoved = rs.getShort(col++);
                // Each device gets a Customer so addInventorySystems can keep only devices of
                // listed customers.
                iSystem.customer = new Customer(iSystem.customerNumber, iSystem.countryCode);

                customerDevices.add(iSystem);
            }
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }

        return customerDevices;
    }

    /**
     * Publishes an InventoryUpdateEvent through the locally bound event correlator service, and
     * only when the system property tpc.environment is "Device_Server"; otherwise it does nothing.
     */
    private void publishUpdate() {
        if ("Device_Server".equals(System.getProperty("tpc.environment"))) {
            final String svcName = "SANEventCorrelatorFactory";
            final IEventMonitorService proxy = (IEventMonitorService) ServiceRegistry.bindLocal(svcName, IEventMonitorService.class);
            proxy.publish(new InventoryUpdateEvent());
        }
    }

    private void updateCustomer2Device(final InventorySystem iSystem, final InventorySystem cDevice) {

        // First rewrites the T_CUSTOMER2DEVICE row found by the device id, then deletes
        // entitlements that lost their flag; when model, type or serial also changed, it updates
        // the node or subsystem row as well, using the old device values in cDevice for every
        // comparison.
        final String methodName = "updateCustomer2Device";

        // update entry in T_CUSTOMER2DEVICE
        final String updateC2D = "update t_customer2device set (serial_number, customer_number, country_code, machine_type, machine_type_fix, machine_model, under_warranty, under_contract) = "
                + "(?, ?, ?, ?, ?, ?, ?, ?) where id = ? ";

        // for SVC/Storwize, update entry in T_RES_REDUNDANCY
        final String updateNode = "update t_res_redundancy set hardware = ?, type = ?, serial_number = ?, name = ? "
                + "where redundancy_id = ? and varchar(redundancy_id) = left(component_id, length(varchar(redundancy_id))) ";

        // else, update entry in T_RES_STORAGE_SUBSYSTEM
        final String updateSystem = "update t_res_storage_subsystem set model_id = ?, type = ?, serial_number = ?, name = ?, display_name = ?, user_provided_name = ? where subsystem_id = ? and is_datacollector_enabled = 0";

        // in entitlement
        final String deleteContractFromEntitlement = "DELETE FROM T_RES_DEVICE_ENTITLEMENT WHERE CONTRACT_TYPE = 'CONTRACT' AND EXPIRATION_DATE IS NULL AND RESOURCE_TYPE = 1 AND DEVICE_ID = ? ";
        final String deleteWarrantyFromEntitlement = "DELETE FROM T_RES_DEVICE_ENTITLEMENT WHERE CONTRACT_TYPE = 'WARRANTY' AND EXPIRATION_DATE IS NULL AND RESOURCE_TYPE = 1 AND DEVICE_ID = ? ";

        try (DBConnection connection = ServiceUtils.getConnection()) {
            try (DBPreparedStatement uS = connection.prepareStatement(updateC2D)) {
                int col = 1;
                uS.setString(col++, iSystem.serialNumber);
                uS.setString(col++, iSystem.customerNumber);
                uS.setString(col++, iSystem.countryCode);
                uS.setString(col++, iSystem.type);
                uS.setString(col++, iSystem.machine_type_fix);
                uS.setString(col++, iSystem.model);
                uS.setShort(col++, iSystem.underWarranty);
                uS.setShort(col++, iSystem.underContract);
                uS.setInt(col++, cDevice.id);

                uS.executeUpdate();
            }

            // Example: a device under contract (1) that the inventory now reports as 0 loses its
            // CONTRACT entitlement rows with no expiration date; the warranty check below works
            // the same way.
            if (cDevice.underContract == 1 && iSystem.underContract == 0) {
                try (DBPreparedStatement uS = connection.prepareStatement(deleteContractFromEntitlement)) {
                    uS.setInt(1, cDevice.id);
                    uS.executeUpdate();
                }
            }

            if (cDevice.underWarranty == 1 && iSystem.underWarranty == 0) {
                try (DBPreparedStatement uS = connection.prepareStatement(deleteWarrantyFromEntitlement)) {
                    uS.setInt(1, cDevice.id);
                    uS.executeUpdate();
                }
            }

            // Entitlement and customer row changes are already written at this point; the early
            // return only skips the system row update.
            if (cDevice.model.equals(iSystem.model) && cDevice.type.equals(iSystem.type) && cDevice.serialNumber.equals(iSystem.serialNumber)) {

                return; // model, type and serial number are unchanged, nothing else to update
            }

            // The os type is derived from the new inventory type, so a type change can switch
            // between the node and subsystem statements.
            final short osType = InventoryConstants.getInventoryType(iSystem.type).getOs_type();

            final String sql = (isSvcStorwize(osType)) ? updateNode : updateSystem;

            // Recomputes the display name and user-provided name so the system row reflects the
            // new type and serial.
            updateInventoryDeviceDisplayInfo(iSystem);
            try (DBPreparedStatement u2S = connection.prepareStatement(sql);) {
                // The node update only touches rows whose component id starts with their own id,
                // that is, rows written by persistStorageSystemNode; the subsystem update only
                // touches rows with data collection off.
                if (isSvcStorwize(osType)) {
                    u2S.setString(1, iSystem.model);
                    u2S.setString(2, iSystem.type);
                    u2S.setString(3, iSystem.serialNumber);
                    u2S.setString(4, iSystem.serialNumber);
                    u2S.setInt(5, cDevice.id);
                } else {
                    updateInventoryDeviceDisplayInfo(iSystem);
                    short modelId = Normalizer.ModelGetID(connection, iSystem.model);
                    if (modelId == -32768) {
                        modelId = -1;
                    }
                    u2S.setShort(1, modelId);
                    u2S.setString(2, iSystem.type);
                    u2S.setString(3, iSystem.serialNumber);
                    u2S.setString(4, getStorageSystemName(iSystem));
                    u2S.setString(5, iSystem.displayName);
                    u2S.setString(6, iSystem.user_provided_name);
                    u2S.setInt(7, cDevice.id);
                }
                u2S.executeUpdate();
            }
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }
    }

    /**
     * Returns true if any of seven values differ: contract, warranty, model, customer number,
     * country code, type and machine_type_fix; the model, customer number and country code ignore
     * case, the type and machine_type_fix do not. Serials are not compared because callers already
     * matched them.
     */
    private boolean didInventorySystemValuesChanged(final InventorySystem iSystem, final InventorySystem cDevice) {
        if (iSystem.underContract == cDevice.underContract
                && iSystem.underWarranty == cDevice.underWarranty
                && iSystem.model.equalsIgnoreCase(cDevice.model)
                && iSystem.customerNumber.equalsIgnoreCase(cDevice.customerNumber)
                && iSystem.countryCode.equalsIgnoreCase(cDevice.countryCode)
                && iSystem.type.equals(cDevice.type)
                && iSystem.machine_type_fix.equals(cDevice.machine_type_fix)) {

            return false;
        }
        return true;
    }

    /**
     * Equal types match, except that 9846 and 9848 also need the same model ignoring case; two
     * types that both map to os type 25 match; each listed pair matches in either direction, so
     * "2812" against "2810" is true.
     */
    private boolean isMatchingType(final InventorySystem cDevice, final InventorySystem iSystem) {
        if (cDevice.type.equals(iSystem.type)) {
            if (cDevice.type.equals("9846") || cDevice.type.equals("9848")) {
                return cDevice.model.equalsIgnoreCase(iSystem.model);
            } else {
                return true;
            }
        } else if (InventoryConstants.getInventoryType(cDevice.type).getOs_type() == 25 && InventoryConstants.getInventoryType(iSystem.type).getOs_type() == 25) {
            return true;
        } else if ((cDevice.type.equals("2810") || cDevice.type.equals("2812"))
                && (iSystem.type.equals("2810") || iSystem.type.equals("2812"))) {
            return true;
        } else if ((cDevice.type.equals("2073") || cDevice.type.equals("2076"))
                && (iSystem.type.equals("2073") || iSystem.type.equals("2076"))) {
            return true;
        } else if ((cDevice.type.equals("2145") || cDevice.type.equals("2147"))
                && (iSystem.type.equals("2145") || iSystem.type.equals("2147"))) {
            return true;
        } else if ((cDevice.type.equals("9840") || cDevice.type.equals("9843"))
                && (iSystem.type.equals("9840") || iSystem.type.equals("9843"))) {
            return true;
        } else {
            return false;
        }
    }

    private void addToEntitlement() {
        // First refreshes existing entitlement rows, then inserts the missing WARRANTY rows and
        // then the missing CONTRACT rows for customer devices that have a real id, are not removed
        // and carry the flag. Each group of inserts is committed after its scan.
        final String methodName = "addToEntitlement";

        final String selectSqlWarranty = "SELECT SERIAL_NUMBER, MACHINE_TYPE, MACHINE_MODEL, ID, MACHINE_TYPE_FIX, UNDER_WARRANTY, UNDER_CONTRACT from T_CUSTOMER2DEVICE C2D WHERE C2D.ID <> -1 "
                + "AND C2D.IS_REMOVED =0 AND  "
                + "(UNDER_WARRANTY = 1 "
                + " AND C2D.ID NOT IN (SELECT DEVICE_ID FROM T_RES_DEVICE_ENTITLEMENT WHERE CONTRACT_TYPE = 'WARRANTY'))";
        final String selectSqlContract = "SELECT SERIAL_NUMBER, MACHINE_TYPE, MACHINE_MODEL, ID, MACHINE_TYPE_FIX, UNDER_WARRANTY, UNDER_CONTRACT from T_CUSTOMER2DEVICE C2D WHERE C2D.ID <> -1 "
                + "AND C2D.IS_REMOVED =0 AND  "
                + "(UNDER_CONTRACT = 1 "
                + " AND C2D.ID NOT IN (SELECT DEVICE_ID FROM T_RES_DEVICE_ENTITLEMENT WHERE CONTRACT_TYPE = 'CONTRACT'))";
        final String insertSql = "INSERT INTO  T_RES_DEVICE_ENTITLEMENT  "
                + "( DEVICE_ID, DEVICE_TYPE, CONTRACT_TYPE, EXPIRATION_DATE, UPDATED_AT, RESOURCE_TYPE ) VALUES "
                + "(?, ?, ?, ?, ?, ?)";

        final String updateTimeForWarranty = "UPDATE T_RES_DEVICE_ENTITLEMENT SET UPDATED_AT = ?, RESOURCE_TYPE = 1 "
                + " WHERE (RESOURCE_TYPE = 1 "
                + " OR (RESOURCE_TYPE = 2 AND UPDATED_AT < ? ))"
                + " AND CONTRACT_TYPE = 'WARRANTY' AND EXPIRATION_DATE IS NULL AND DEVICE_ID IN "
                + "(SELECT DISTINCT ID FROM T_CUSTOMER2DEVICE WHERE UNDER_WARRANTY=1) ";
        final String updateTimeForContract = "UPDATE T_RES_DEVICE_ENTITLEMENT SET UPDATED_AT = ?, RESOURCE_TYPE = 1 "
                + " WHERE (RESOURCE_TYPE = 1 "
                + " OR (RESOURCE_TYPE = 2 AND UPDATED_AT < ? ))"
                + " AND CONTRACT_TYPE = 'CONTRACT' AND EXPIRATION_DATE IS NULL AND DEVICE_ID IN "
                + "(SELECT DISTINCT ID FROM T_CUSTOMER2DEVICE WHERE UNDER_CONTRACT=1) ";
        int id = 0;
        String machine_type = "";
        String machine_type_fix = "";
        String machine_model = "";
        InventoryType osType = null;
        short deviceType = 0;
        short under_warranty = 0;
        short under_contract = 0;
        final short inventoryResourceType = 1;
        try (DBConnection connection = ServiceUtils.getConnection()) {
            final Calendar c = Calendar.getInstance();
            // Both timestamps derive from the current time; the second is moved back 14 days.
            c.setTime(new Date(System.currentTimeMillis()));
            final Timestamp curTime = new Timestamp(c.getTimeInMillis());

            c.add(Calendar.DATE, -14);
            final Timestamp twoWeeksAgo = new Timestamp(c.getTimeInMillis());

            // for warranty
            try (DBPreparedStatement uS = connection.prepareStatement(updateTimeForWarranty)) {
                int col = 1;
                uS.setTimestamp(col++, curTime);
                uS.setTimestamp(col++, twoWeeksAgo);

                uS.executeUpdate();
            }
            // for contract
            try (DBPreparedStatement uS = connection.prepareStatement(updateTimeForContract)) {
                int col = 1;
                uS.setTimestamp(col++, curTime);
                uS.setTimestamp(col++, twoWeeksAgo);

                uS.executeUpdate();
            }

            try (DBPreparedStatement dS = connection.prepareStatement(selectSqlWarranty)) {
                try (DBResultSet rS = dS.executeQuery()) {
                    while (rS.next()) {
                        under_warranty = rS.getShort("UNDER_WARRANTY");
                        if (under_warranty == 1) {

                            machine_type = rS.getString("MACHINE_TYPE");
                            machine_type_fix = rS.getString("MACHINE_TYPE_FIX");
                            machine_model = rS.getString("MACHINE_MODEL");
                            id = rS.getInt("ID");

                            // The inventory type is resolved from machine_type_fix and model; node
                            // os types get DEVICE_TYPE 1 and all others 0.
                            osType = InventoryConstants.getInventoryType(machine_type_fix, machine_model);

                            if (isSvcStorwize(osType.getOs_type())) {
                                deviceType = 1;
                            } else {
                                deviceType = 0;
                            }

                            int psIndex = 1;
                            try (DBPreparedStatement ps = connection.prepareStatement(insertSql)) {
                                ps.setInt(psIndex++, id);
                                ps.setShort(psIndex++, deviceType);
                                ps.setString(psIndex++, WARRANTY);
                                // EXPIRATION_DATE stays null, which is the state the refresh
                                // updates above and the deletes in updateCustomer2Device target.
                                ps.setNull(psIndex++, Types.TIMESTAMP);
                                ps.setTimestamp(psIndex++, new Timestamp(Instant.now().toEpochMilli()));
                                ps.setShort(psIndex++, inventoryResourceType);

                                ps.executeUpdate();
                            }
                        }
                    }
                    // Commits all warranty inserts before the contract scan runs.
                    connection.commit();
                }
            }

            // for contract
            try (DBPreparedStatement dS = connection.prepareStatement(selectSqlContract)) {
                try (DBResultSet rS = dS.executeQuery()) {
                    while (rS.next()) {
                        under_contract = rS.getShort("UNDER_CONTRACT");
                        if (under_contract == 1) {
                            machine_type = rS.getString("MACHINE_TYPE");
                            machine_type_fix = rS.getString("MACHINE_TYPE_FIX");
                            machine_model = rS.getString("MACHINE_MODEL");
                            id = rS.getInt("ID");

                            // Resolved the same way as in the warranty scan, so both rows of a
                            // device get the same DEVICE_TYPE.
                            osType = InventoryConstants.getInventoryType(machine_type_fix, machine_model);

                            if (isSvcStorwize(osType.getOs_type())) {
                                deviceType = 1;
                            } else {
                                deviceType = 0;
                            }

                            int psIndex = 1;
                            try (DBPreparedStatement ps = connection.prepareStatement(insertSql)) {
                                psIndex = 1;
                                ps.setInt(psIndex++, id);
                                ps.setShort(psIndex++, deviceType);
                                ps.setString(psIndex++, CONTRACT);
                                ps.setNull(psIndex++, Types.TIMESTAMP);
                                ps.setTimestamp(psIndex++, new Timestamp(Instant.now().toEpochMilli()));
                                ps.setShort(psIndex++, inventoryResourceType);

                                ps.executeUpdate();
                            }
                        }
                    }
                    connection.commit();
                }
            }
        } catch (final SQLException e) {
            tracer.error(className, methodName, "", e);
        }
    }

    // testing
    public static void main(final String[] args) {

        // Standalone run with connection settings fixed in the code: it sets up the connection
        // pool, runs one full addInventorySystems pass and closes the pool.
        final String driver = "com.ibm.db2.jcc.DB2Driver";
        final String url = "jdbc:db2://db.example:50000/TPCDB";
        final String schema = "TPC";
        final String user = "dbuser";
        final String password = "<password>";
        final int poolMax = 50;

        // With this property set, publishUpdate really publishes during the run.
        System.setProperty("tpc.environment", "Device_Server");
        System.setProperty("tsnm.baseDir", "Y:\\Program Files\\IBM\\TPC\\device");

        DBConnPoolDataSource.initialize(driver, url, schema, user, password, poolMax);

        try {
            INSTANCE.addInventorySystems();
        } catch (final Exception e1) {
            e1.printStackTrace();
        }

        try {
            // Errors while closing the pool are ignored so "finish" is still printed.
            DBConnPoolDataSource.closeInstance();
        } catch (final SQLException e) {
        }
        System.out.println("finish");
    }

}
