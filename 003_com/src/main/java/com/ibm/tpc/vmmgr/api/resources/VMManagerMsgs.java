package com.ibm.tpc.vmmgr.api.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle that maps each message ID to its display text for the virtualization manager.
 * Each key is the ID string itself, and each value starts with that same ID followed by a space,
 * so a rendered message always begins with its ID (for example "BTAVM0003I Data source {0}
 * successfully added."). The letter at the end of an ID marks its severity as I, E or W.
 * Placeholders such as {0} and {1} follow java.text.MessageFormat syntax, so callers must pass
 * arguments in index order. Localized variants follow the standard ResourceBundle naming, with a
 * locale suffix on this class name, and fall back to this class for any key they lack.
 */
public class VMManagerMsgs extends ListResourceBundle {

    public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    /**
     * The fully qualified name of this class, which is also the base name to pass to
     * ResourceBundle.getBundle when loading these messages. It must be updated if the class is
     * renamed or moved, or lookups by this name will fail with MissingResourceException.
     */
    public static final String CLASS_NAME = "com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs";
/** the operation {0} processed successfully
     */
    public static final String BTAVM0001I="BTAVM0001I";
    /** the Web service call {0} processed successfully
     */
    public static final String BTAVM0002I="BTAVM0002I";
      /** Data source {0} successfully added
     */
    public static final String BTAVM0003I="BTAVM0003I";
      /** Data source {0} successfully deleted
     */
    public static final String BTAVM0004I="BTAVM0004I";
    /** Data source {0} successfully modified
     */
    public static final String BTAVM0005I= "BTAVM0005I";
    /** Discovery on data source {0} has started
     */
    public static final String BTAVM0006I= "BTAVM0006I";
     /** Discovery on data source {0} completed succesfully
     */
    public static final String BTAVM0007I= "BTAVM0007I";
     /** Probe of hypervisor {0} has started.
     */
    public static final String BTAVM0008I= "BTAVM0008I";
    /** Probe of hypervisor {0} completed successfully
     */
    public static final String BTAVM0009I= "BTAVM0009I";
     /** A connection test to data source {0} has started
     */
    public static final String BTAVM0010I= "BTAVM0010I";
     /** The Connection test to data source {0} completed successfully
     */
    public static final String BTAVM0011I= "BTAVM0011I";
      /** Hypervisor {0} discovered/rediscovered
     */
    public static final String BTAVM0012I= "BTAVM0012I";
    /** Hypervisor {0} will not be discovered as it is managed by another data source  
     */
    public static final String BTAVM0013I= "BTAVM0013I";
    /** Hypervisor {0} will not be discovered as it itself is registered as a data source
     */
    public static final String BTAVM0014I= "BTAVM0014I";
    /** Collection of the physical storage configuration for hypervisor {0} has started
     */
    public static final String BTAVM0015I= "BTAVM0015I";
     /** Collection of the physical storage configuration for hypervisor {0} completed successfully
     */
    public static final String BTAVM0016I= "BTAVM0016I";
     /** Collection of the logical storage configuration for hypervisor {0} has started
     */
    public static final String BTAVM0017I= "BTAVM0017I";
     /** Collection of the logical storage configuration for hypervisor {0} completed successfully
     */
    public static final String BTAVM0018I= "BTAVM0018I";
     /** Collection of the virtual machines configuration for hypervisor {0} has started
     */
    public static final String BTAVM0019I= "BTAVM0019I";
    /** Collection of the virtual machines configuration for hypervisor {0} completed successfully
     */
    public static final String BTAVM0020I= "BTAVM0020I";
    /** The probe of {0} found {1} physical disks
     */
    public static final String BTAVM0021I= "BTAVM0021I";
     /** The probe of {0} found {1} logical volumes
    */
    public static final String BTAVM0022I= "BTAVM0022I";
    /** The probe of {0} found {1} virtual machines
     */
    public static final String BTAVM0023I= "BTAVM0023I";
    /** The {0} hypervisor was removed.
     */
    public static final String BTAVM0024I= "BTAVM0024I";
    /*  VMWare Cluster {0} discovered/rediscovered.
     */
    public static final String BTAVM0025I= "BTAVM0025I";

      /** The probe of {0} could collect partial information only for the disk with the device name {1}.
     */
    public static final String BTAVM1301I= "BTAVM1301I";
     /** LUN correlation is not supported for disk with device name {0}, vendor: {1}, model: {2}, for hypervisor {3}.
     */
    public static final String BTAVM1302I= "BTAVM1302I";
    /**An internal error occurred: {0}
     */
    public static final String BTAVM1503E= "BTAVM1503E";
    /** The mandatory parameter {0} is missing
     */
    public static final String BTAVM2001E= "BTAVM2001E";
    /** Invalid parameter {0}
     */
    public static final String BTAVM2002E= "BTAVM2002E";
     /** Database error
     */
    public static final String BTAVM2003E= "BTAVM2003E";
    /** Cannot connect to the database repository.
     */
    public static final String BTAVM2004E= "BTAVM2004E";
    /** The operation {0} failed for the following reason: {1}.
     */
    public static final String BTAVM2006E= "BTAVM2006E";
    /** The Web service call {0} failed for the following reason: {1}.
     */
    public static final String BTAVM2007E= "BTAVM2007E";
    /**The product {0} is not supported
     */
    public static final String BTAVM2008E= "BTAVM2008E";
    /** Invalid username or password
     */
    public static final String BTAVM2010E= "BTAVM2010E";
    /** The operation {0} could not complete within the time limit of {1} milliseconds.
     */
    public static final String BTAVM2011E= "BTAVM2011E";
    /** An error occurred while trying to establish secure communication over SSL.
     */
    public static final String BTAVM2012E= "BTAVM2012E";
    /** The Add Device wizard could not add the {0} data source.
     */
    public static final String BTAVM2013E= "BTAVM2013E";
    /** The deletion of data source {0} failed.
     */
    public static final String BTAVM2014E= "BTAVM2014E";
    /** The modification of data source {0} failed.
     */
    public static final String BTAVM2015E= "BTAVM2015E";
    /** Discovery on data source {0} failed.
     */
    public static final String BTAVM2016E= "BTAVM2016E";
    /** Probe of the hypervisor {0} failed.
     */
    public static final String BTAVM2017E= "BTAVM2017E";
     /** IBM Tivoli Storage Productivity Center can't connect to the data source {0}.
    */
    public static final String BTAVM2018E= "BTAVM2018E";
     /** Probe: An error occurred during the collection of the physical storage configuration.
    */
    public static final String BTAVM2201E= "BTAVM2201E";
     /** Probe: An error occurred during the collection of the logical storage configuration
    */
    public static final String BTAVM2202E= "BTAVM2202E";
     /** Probe: An error occurred during the collection of the virtual machine configuration.
    */
    public static final String BTAVM2204E= "BTAVM2204E";
    /** Discovery: the hypervisor {0} will not be discovered because its version is not supported.
     */
    public static final String BTAVM2206E= "BTAVM2206E";
    /** Calculation of the summary data for the hypervisor {0} failed.
     */
    public static final String BTAVM2207E= "BTAVM2207E";
    /** Unable to obtain the hypervisor version(s) from the datasource {0}.
     */
    public static final String BTAVM2208E= "BTAVM2208E";
    /** Unable to obtain information about other Virtual Centers managing the hypervisor(s) of datasource {0}.
     */
    public static final String BTAVM2209E= "BTAVM2209E";
     /** Error getting LUN definition data for the disk with the device name {0}, storage subsystem vendor: {1}, model: {2}, for hypervisor {3}.
    */
    public static final String BTAVM2210W= "BTAVM2210W";
    /** Probe: Virtualization Manager failed to get the VMWare VI data source for the hypervisor {0} from the database.
     */
    public static final String BTAVM2211E= "BTAVM2211E";
      /** Probe: The hypervisor {0} is not available on the VMWare VI datasource {1}.
    */
    public static final String BTAVM2212E= "BTAVM2212E";
     /** Data source {0} is disconnected from Virtual Center
    */
    public static final String BTAVM2213E= "BTAVM2213E";
    /** Probe job encountered NFS file system on ESX server {0}.  Tivoli Storage Productivity Center currently does not support probes of ESX servers with NFS file systems.  Probe job for this ESX server discontinued.  Probe jobs on other ESX servers in this probe job continuing.
     */
    public static final String BTAVM2214E= "BTAVM2214E";
     /** Unsupported storage subsystem disk with device name {0}, vendor: {1}, model: {2}, for hypervisor {3} with hypervisor version less than 3.5.0.
    */
    public static final String BTAVM2215W= "BTAVM2215W";


    /** Unable to get keystore instance.
    */
    public static final String BTAVM2216E= "BTAVM2216E";

    /** Unable to load keystore file.
    */
    public static final String BTAVM2217E= "BTAVM2217E";

    /** Unable to set certificate entry in keystore file.
    */
    public static final String BTAVM2218E= "BTAVM2218E";

    /** Unable to open keystore for writing.
    */
    public static final String BTAVM2219E= "BTAVM2219E";

    /** Unable to close keystore file.
    */
    public static final String BTAVM2220E= "BTAVM2220E";

    /** Unable to acquire lock on keystore file.
    */
    public static final String BTAVM2221E= "BTAVM2221E";

    /** Unable to store certificate in keystore file.
    */
    public static final String BTAVM2222E= "BTAVM2222E";

    /** Unable to release lock on keystore file.
    */
    public static final String BTAVM2223E= "BTAVM2223E";

    /** Unable to decrypt keystore password.
    */
    public static final String BTAVM2224E= "BTAVM2224E";

    /** Unable to open keystore for reading.
    */
    public static final String BTAVM2225E= "BTAVM2225E";

    /** Certificate already exists in keystore.
    */
    public static final String BTAVM2226E= "BTAVM2226E";

    /** Hypervisor is already being monitored and could not be added: {0}
    */
    public static final String BTAVM2227E= "BTAVM2227E";
    /** missing or undefined host name.
    */
    public static final String BTAVM2228E= "BTAVM2228E";

    /** missing or undefined certificate.
    */
    public static final String BTAVM2229E= "BTAVM2229E";

    /** cannot create keystore directory.
    */
    public static final String BTAVM2230E= "BTAVM2230E";

    /** cannot download the certificate from Data Source: {0}.
    */
    public static final String BTAVM2231E= "BTAVM2231E";

     /** cannot connect to {0} DataSource
    */
    public static final String BTAVM2232E= "BTAVM2232E";

    /** cannot download the certificate from port {0}.
    */
    public static final String BTAVM2233E= "BTAVM2233E";

    /** The {0} hypervisor was not removed because Tivoli Storage Productivity Center is running other actions on the device.
    */
    public static final String BTAVM2234E= "BTAVM2234E";

    /**Unable to obtain the cluster(s) from the datasource {0}
    */
    public static final String BTAVM2235E= "BTAVM2235E";

   /**Unable to collect data due to the hypervisor {0} being in critical state  
    */
    public static final String BTAVM2236W= "BTAVM2236W";

    /**  Datastore Browser Task failed for hypervisor {0}, datastore {1} with error: {2} .
    */
   public static final String BTAVM2237E= "BTAVM2237E";
   /**
    * BTAVM2238E through BTAVM2264I carry no Javadoc. Their text exists only in the CONTENTS rows
    * below, so read those rows for the wording and placeholder count before adding arguments at a
    * call site. The suffix letter of each of these constants is part of its key, so changing a
    * letter changes the lookup key.
    */
   public static final String BTAVM2238E= "BTAVM2238E";
   public static final String BTAVM2239E= "BTAVM2239E";
   public static final String BTAVM2240E= "BTAVM2240E";
   public static final String BTAVM2241E= "BTAVM2241E";
   public static final String BTAVM2242E= "BTAVM2242E";
   public static final String BTAVM2243E= "BTAVM2243E";
   public static final String BTAVM2244E= "BTAVM2244E";
   public static final String BTAVM2245E= "BTAVM2245E";
   public static final String BTAVM2246E= "BTAVM2246E";
   public static final String BTAVM2247E= "BTAVM2247E";
   public static final String BTAVM2248E= "BTAVM2248E";
   public static final String BTAVM2249E= "BTAVM2249E";
   public static final String BTAVM2250E= "BTAVM2250E";
   public static final String BTAVM2251E= "BTAVM2251E";
   public static final String BTAVM2252E= "BTAVM2252E";
   public static final String BTAVM2253E= "BTAVM2253E";
   public static final String BTAVM2254E= "BTAVM2254E";
   public static final String BTAVM2255E= "BTAVM2255E";
   /**
    * The text for this ID takes two arguments: {0} is the VM ID and {1} is the VM name.
    */
   public static final String BTAVM2256W= "BTAVM2256W";
   /**
    * The text for this ID takes three arguments but names them in the order {2}, {1}, {0}. For
    * example, arguments ("hostA", "ds1", 12) render as "Found 12 files on ds1 of hostA."
    */
   public static final String BTAVM2257I= "BTAVM2257I";
   public static final String BTAVM2258I= "BTAVM2258I";
   public static final String BTAVM2259I= "BTAVM2259I";
   public static final String BTAVM2260I= "BTAVM2260I";
   public static final String BTAVM2261I= "BTAVM2261I";
   public static final String BTAVM2262I= "BTAVM2262I";
   public static final String BTAVM2263I= "BTAVM2263I";
   /**
    * The text for this ID takes three arguments. {2} is the last one, after the two values that
    * {0} and {1} refer to.
    */
   public static final String BTAVM2264I= "BTAVM2264I";


    /**
     * Table of key and text pairs read by ListResourceBundle. The first element of each row must
     * be a String key, or the bundle fails to load. The second element is the text. Adding a
     * message needs both a constant above and a row here. A constant with no row makes getString
     * throw MissingResourceException for that ID. If two rows share a key, the later row wins when
     * the bundle builds its lookup map, so each ID must appear only once. Row order does not
     * affect lookup. When writing new text, a single quote is special in MessageFormat patterns
     * and must be doubled ('') to appear literally wherever the text is formatted with arguments.
     * Argument indexes do not have to appear in order: the BTAVM2257I row uses {2} before {1} and
     * {0}, so its callers must still pass values by index and not by their position in the
     * sentence.
     */
    private static final Object [] [] CONTENTS = {
        {BTAVM0001I, BTAVM0001I + " The operation {0} processed successfully."},
        {BTAVM0002I, BTAVM0002I + " The Web service call {0} processed successfully."},
        {BTAVM0003I, BTAVM0003I + " Data source {0} successfully added."},
        {BTAVM0004I, BTAVM0004I + " Data source {0} successfully deleted."},
        {BTAVM0005I, BTAVM0005I + " Data source {0} successfully modified."},
        {BTAVM0006I, BTAVM0006I + " Discovery on data source {0} has started."},
        {BTAVM0007I, BTAVM0007I + " Discovery on data source {0} completed successfully."},
        {BTAVM0008I, BTAVM0008I + " Probe of hypervisor {0} has started."},
        {BTAVM0009I, BTAVM0009I + " Probe of hypervisor {0} completed successfully."},
        {BTAVM0010I, BTAVM0010I + " A connection test to data source {0} has started."},
        {BTAVM0011I, BTAVM0011I + " The Connection test to data source {0} completed successfully."},
        {BTAVM0012I, BTAVM0012I + " Hypervisor {0} discovered/rediscovered."},
        {BTAVM0013I, BTAVM0013I + " Discovery: Hypervisor {0} will not be discovered as it is managed by another data source."},
        {BTAVM0014I, BTAVM0014I + " Discovery: Hypervisor {0} will not be discovered as it itself is registered as a data source."},
        {BTAVM0015I, BTAVM0015I + " Collection of the physical storage configuration for hypervisor {0} has started."},
        {BTAVM0016I, BTAVM0016I + " Collection of the physical storage configuration for hypervisor {0} completed successfully."},
        {BTAVM0017I, BTAVM0017I + " Collection of the logical storage configuration for hypervisor {0} has started."},
        {BTAVM0018I, BTAVM0018I + " Collection of the logical storage configuration for hypervisor {0} completed successfully."},
        {BTAVM0019I, BTAVM0019I + " Collection of the virtual machines configuration for hypervisor {0} has started."},
        {BTAVM0020I, BTAVM0020I + " Collection of the virtual machines configuration for hypervisor {0} completed successfully."},
        {BTAVM0021I, BTAVM0021I + " The probe of {0} found {1} physical disks."},
       {BTAVM0022I, BTAVM0022I + " The probe of {0} found {1} logical volumes."},
        {BTAVM0023I, BTAVM0023I + " The probe of {0} found {1} virtual machines."},
        {BTAVM0024I, BTAVM0024I + " The {0} hypervisor was removed."},
        {BTAVM0025I, BTAVM0025I + " VMWare Cluster {0} discovered/rediscovered."},
        {BTAVM1301I, BTAVM1301I + " The probe of {0} could collect partial information only for the disk with the device name {1}."},
       {BTAVM1302I, BTAVM1302I + " LUN correlation is not supported for disk with device name {0}, vendor: {1}, model: {2}, for hypervisor {3}."},
        {BTAVM1503E, BTAVM1503E + " An internal error occurred: {0}."},
        {BTAVM2001E, BTAVM2001E + " The mandatory parameter {0} is missing."},
        {BTAVM2002E, BTAVM2002E + " Invalid parameter {0}."},
        {BTAVM2003E, BTAVM2003E + " A database error was encountered during database query or insert."},
        {BTAVM2004E, BTAVM2004E + " Cannot connect to the database repository."},
        {BTAVM2006E, BTAVM2006E + " The operation {0} failed for the following reason: {1}."},
        {BTAVM2007E, BTAVM2007E + " The Web service call {0} failed for the following reason: {1}."},
        {BTAVM2008E, BTAVM2008E + " The product {0} is not supported."},
        {BTAVM2010E, BTAVM2010E + " Invalid username or password."},
        {BTAVM2011E, BTAVM2011E + " The operation {0} could not complete within the time limit of {1} milliseconds."},
        {BTAVM2012E, BTAVM2012E + " An error occurred while trying to establish secure communication over SSL."},
        {BTAVM2013E, BTAVM2013E + " The Add Device wizard could not add the {0} data source."},
        {BTAVM2014E, BTAVM2014E + " The deletion of data source {0} failed."},
        {BTAVM2015E, BTAVM2015E + " The modification of data source {0} failed."},
        {BTAVM2016E, BTAVM2016E + " Discovery on data source {0} failed."},
        {BTAVM2017E, BTAVM2017E + " Probe of the hypervisor {0} failed."},
        {BTAVM2018E, BTAVM2018E + " IBM Tivoli Storage Productivity Center can''t connect to the data source {0}."},
        {BTAVM2201E, BTAVM2201E + " Probe: An error occurred during the collection of the physical storage configuration."},
        {BTAVM2202E, BTAVM2202E + " Probe: An error occurred during the collection of the logical storage configuration."},
        {BTAVM2204E, BTAVM2204E + " Probe: An error occurred during the collection of the virtual machine configuration."},
        {BTAVM2206E, BTAVM2206E + " Discovery: the hypervisor {0} will not be discovered because its version is not supported."},
        {BTAVM2207E, BTAVM2207E + " Calculation of the summary data for the hypervisor {0} failed."},
        {BTAVM2208E, BTAVM2208E + " Unable to obtain the hypervisor version(s) from the datasource {0}."},
        {BTAVM2209E, BTAVM2209E + " Unable to obtain information about other Virtual Centers managing the hypervisor(s) of datasource {0}."},
        {BTAVM2210W, BTAVM2210W + " Error getting LUN definition data for the disk with the device name {0}, storage subsystem vendor: {1}, model: {2}, for hypervisor {3}."},
        {BTAVM2211E, BTAVM2211E + " Probe: Virtualization Manager failed to get the VMWare VI data source for the hypervisor {0} from the database."},
       {BTAVM2212E, BTAVM2212E + " Probe: The hypervisor {0} is not available on the VMWare VI datasource {1}."},
        {BTAVM2213E, BTAVM2213E + " Data source {0} is disconnected from Virtual Center."},
        {BTAVM2214E, BTAVM2214E + " The probe job encountered an NFS file system while probing ESX server {0}. Tivoli Storage Productivity Center currently does not support probes of ESX servers with NFS file systems. The probe job for this ESX server has been stopped. Probes of other ESX servers that are included in this probe job will continue."},
       {BTAVM2215W, BTAVM2215W + " Unsupported storage subsystem disk with device name {0}, vendor: {1}, model: {2}, for hypervisor {3} with hypervisor version less than 3.5.0."},
        {BTAVM2216E, BTAVM2216E + " Unable to get keystore instance."},
        {BTAVM2217E, BTAVM2217E + " Unable to load keystore file."},
        {BTAVM2218E, BTAVM2218E + " Unable to set certificate entry in keystore file."},
        {BTAVM2219E, BTAVM2219E + " Unable to open keystore for writing."},
        {BTAVM2220E, BTAVM2220E + " Unable to close keystore file."},
        {BTAVM2221E, BTAVM2221E + " Unable to acquire lock on keystore file."},
        {BTAVM2222E, BTAVM2222E + " Unable to store certificate in keystore file."},
        {BTAVM2223E, BTAVM2223E + " Unable to release lock on keystore file."},
        {BTAVM2224E, BTAVM2224E + " Unable to decrypt keystore password."},
        {BTAVM2225E, BTAVM2225E + " Unable to open keystore for reading."},
        {BTAVM2226E, BTAVM2226E + " Certificate already exists in keystore."},
        {BTAVM2227E, BTAVM2227E + " {0} hypervisor is already being monitored and could not be added."},
        {BTAVM2228E, BTAVM2228E + " Missing host name."},
        {BTAVM2229E, BTAVM2229E + " Missing certificate."},
        {BTAVM2230E, BTAVM2230E + " Cannot create keystore directory."},
        {BTAVM2231E, BTAVM2231E + " Cannot download the certificate from Data Source {0}."},
        {BTAVM2232E, BTAVM2232E + " Cannot connect to the {0} data source."},
        {BTAVM2233E, BTAVM2233E + " Cannot download the certificate from the {0} port."},
        {BTAVM2234E, BTAVM2234E + " The {0} hypervisor was not removed because Tivoli Storage Productivity Center is running other actions on the device."},
        {BTAVM2235E, BTAVM2235E + " Unable to obtain the cluster(s) from the datasource {0}."},
       {BTAVM2236W, BTAVM2236W + " Unable to collect data for the hypervisor {0} because the hypervisor is in critical state."},
       {BTAVM2237E, BTAVM2237E + " Datastore Browser Task failed for hypervisor {0}, datastore {1} with error: {2}"},
        {BTAVM2238E, BTAVM2238E + " The registration of the vSphere Web Client extension for Tivoli Storage Productivity Center has started on {0}."},
        {BTAVM2239E, BTAVM2239E + " The registration of the vSphere Web Client extension for Tivoli Storage Productivity Center did not extract the extension package."},
        {BTAVM2240E, BTAVM2240E + " The registration of the vSphere Web Client extension for Tivoli Storage Productivity Center did not complete while updating the VASA web archive file, vasa.war, with the Tivoli Storage Productivity Center server configuration."},
        {BTAVM2241E, BTAVM2241E + " The registration of the vSphere Web Client extension for Tivoli Storage Productivity Center completed."},
        {BTAVM2242E, BTAVM2242E + " Unable to register Tivoli Storage Productivity Center as an extension on the vCenter server {0}. The validation of input values did not complete."},
        {BTAVM2243E, BTAVM2243E + " Unable to register Tivoli Storage Productivity Center as an extension on the vCenter server {0}. Could not authenticate with the vCenter server."},
        {BTAVM2244E, BTAVM2244E + " The registration of the vSphere Web Client extension for Tivoli Storage Productivity Center did not complete."},
        {BTAVM2245E, BTAVM2245E + " Unable to connect to the vCenter Server {0}."},
        {BTAVM2246E, BTAVM2246E + " Unable to configure the vCenter Server."},
        {BTAVM2247E, BTAVM2247E + " The registration of the vSphere Web Client extension for Tivoli Storage Productivity Center did not delete the temporary directory {0}."},
        {BTAVM2248E, BTAVM2248E + " The registration of Tivoli Storage Productivity Center as a VASA provider did not complete."},
        {BTAVM2249E, BTAVM2249E + " Automatic registration of Tivoli Storage Productivity Center as a VASA provider is not supported for vCenter Server version 5.0 and earlier."},
        {BTAVM2250E, BTAVM2250E + " Tivoli Storage Productivity Center is already registered as a VASA provider for vCenter Server {0}. Register Tivoli Storage Productivity Center as a VASA provider manually in the vSphere Web Client to update the credentials."},
        {BTAVM2251E, BTAVM2251E + " One or more third-party VASA providers are already registered with the vCenter Server. Tivoli Storage Productivity Center VASA provider was not registered. Register Tivoli Storage Productivity Center as a VASA provider manually."},
        {BTAVM2252E, BTAVM2252E + " The registration of Tivoli Storage Productivity Center as a VASA provider has started on {0}."},
        {BTAVM2253E, BTAVM2253E + " The registration of Tivoli Storage Productivity Center as a VASA provider has completed."},
        {BTAVM2254E, BTAVM2254E + " The registration of the vSphere Web Client extension for Tivoli Storage Productivity Center did not complete. The current session is invalid."},
        {BTAVM2255E, BTAVM2255E + " The registration of Tivoli Storage Productivity Center as a VASA provider did not complete. The current session is invalid."},
        {BTAVM2256W, BTAVM2256W + " Could not determine the host for VM with ID: {0} and Name: {1}. Check if the same mac address is used on other computers."},
        {BTAVM2257I, BTAVM2257I + " Found {2} files on {1} of {0}."},
       {BTAVM2258I, BTAVM2258I + " The probe of {0} found {1} controllers."},
       {BTAVM2259I, BTAVM2259I + " Collecting file system details for hypervisor {0}."},
       {BTAVM2260I, BTAVM2260I + " Collecting list of files for hypervisor {0}."},
       {BTAVM2261I, BTAVM2261I + " Collecting logical volumes for hypervisor {0}."},
       {BTAVM2262I, BTAVM2262I + " Collecting disk partition for hypervisor {0}."},
       {BTAVM2263I, BTAVM2263I + " Files details for {0} being collected by {1}."},
       {BTAVM2264I, BTAVM2264I + " Files details for {0} were collected by {1} on {2}."},
    };

    /**
     * ListResourceBundle calls this method to build its lookup map, and it normally does so once
     * per bundle instance. This method returns the shared static array itself and not a copy, so
     * any caller that changes an element changes the table for every later load in this class
     * loader.
     */
    public Object [] [] getContents() {
        return CONTENTS;
    }
}
