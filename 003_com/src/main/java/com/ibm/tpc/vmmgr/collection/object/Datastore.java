/*
 * Defines the property-name keys for a datastore, each a fixed instance built by the private
 * constructor, so no other keys can be created outside the class. name() returns the key string to
 * look up. Plain String constants give filesystem type values, and the nested ScanState enum lists
 * scan outcomes.
 */
package com.ibm.tpc.vmmgr.collection.object;

public class Datastore {
    public final static Datastore SUMMARY_FREESPACE      = new Datastore("summary.freeSpace");
    public final static Datastore SUMMARY_CAPACITY       = new Datastore("summary.capacity");
    public final static Datastore SUMMARY_ACCESSIBLE     = new Datastore("summary.accessible");
    public final static Datastore SUMMARY_NAME           = new Datastore("summary.name");
    public final static Datastore INFO                   = new Datastore("info");
    public final static Datastore HOST                   = new Datastore("host");
    public final static Datastore BROWSER                = new Datastore("browser");
    // MOB properties from HostDatastoreBrowserSearchResults
    public final static Datastore FILE_COUNT             = new Datastore("FILE_COUNT");
    public final static Datastore DIRECTORY_COUNT        = new Datastore("DIRECTORY_COUNT");
    public final static Datastore USE_COUNT              = new Datastore("USE_COUNT");
    public final static Datastore MOUNT_POINT            = new Datastore("MOUNT_POINT");
    public final static Datastore FILESYSTEM_TYPE        = new Datastore("FILESYSTEM_TYPE");
    public final static Datastore HOSTDATASTOREBROWSER_SEARCHRESULT = new Datastore("HOSTDATASTOREBROWSER_SEARCHRESULT");
    // Custom property that indicates scan state of the Datastore entity
    public final static Datastore SCAN_STATE           = new Datastore("scan_state");
    /**
     * scantrack_uid and probe_time are lower-case custom keys like scan_state, unlike the
     * upper-case keys above them.
     */
    public final static Datastore SCANTRACK_UID           = new Datastore("scantrack_uid");
    public final static Datastore PROBE_TIME           = new Datastore("probe_time");

    /**
     * These two are plain String values, not Datastore keys, so they are used directly rather than
     * through name(); each string equals its constant's name.
     */
    public final static String FILESYSTEM_TYPE_VMFS      = "FILESYSTEM_TYPE_VMFS";
    public static final String FILESYSTEM_TYPE_NAS = "FILESYSTEM_TYPE_NAS";


    // Possible values of SCAN_STATE property
    public static enum ScanState{
        /**
         * The enum's own name() gives the constant name, e.g. SUCCEEDED, unlike Datastore.name(),
         * which returns a property key.
         */
        SKIPPED, SUCCEEDED, FAILED, RUNNING, UNKNOWN;
    }


    protected String cPropName = null;

    private Datastore(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }
}
