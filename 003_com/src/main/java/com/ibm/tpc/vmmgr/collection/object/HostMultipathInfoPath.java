/*
 * Custom property-name keys for one multipath path, all upper case and equal to their constant
 * names; for example, name() on WWN_TARGET gives "WWN_TARGET". The private constructor allows no
 * other instances.
 */
package com.ibm.tpc.vmmgr.collection.object;

/**
 * Object: HostMultipathInfoPath
 */
public class HostMultipathInfoPath {
    // Custom property names for HostMultipathInfoPath
    public final static HostMultipathInfoPath PATH = new HostMultipathInfoPath("PATH");
    public final static HostMultipathInfoPath TARGET = new HostMultipathInfoPath("TARGET");
    public final static HostMultipathInfoPath LUN = new HostMultipathInfoPath("LUN");
    public final static HostMultipathInfoPath PATH_NAME = new HostMultipathInfoPath("PATH_NAME");
    public final static HostMultipathInfoPath PATH_STATE = new HostMultipathInfoPath("PATH_STATE");
    public final static HostMultipathInfoPath IS_WORKING = new HostMultipathInfoPath("IS_WORKING");
    public final static HostMultipathInfoPath IS_PREFERRED_PATH = new HostMultipathInfoPath("IS_PREFERRED_PATH");
    public final static HostMultipathInfoPath WWN_TARGET = new HostMultipathInfoPath("WWN_TARGET");

    /**
     * WWN_TARGET_STR is a key separate from WWN_TARGET, so the two values can be stored side by
     * side under different names.
     */
    public final static HostMultipathInfoPath WWN_TARGET_STR = new HostMultipathInfoPath("WWN_TARGET_STR");

    protected String cPropName = null;

    private HostMultipathInfoPath(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }

}
