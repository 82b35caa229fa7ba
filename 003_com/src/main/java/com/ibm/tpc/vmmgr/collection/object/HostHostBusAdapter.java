/*
 * Fixed property-name keys for a host bus adapter, each a single instance built by the private
 * constructor, with name() giving its string. The first nine are camel-case keys;
 * DRIVER_DESCRIPTION and CONTROLLER_TYPE are upper-case keys equal to their constant names.
 */
package com.ibm.tpc.vmmgr.collection.object;

public class HostHostBusAdapter {
    public final static HostHostBusAdapter BUS = new HostHostBusAdapter("bus");
    public final static HostHostBusAdapter DEVICE = new HostHostBusAdapter("device");
    public final static HostHostBusAdapter DRIVER = new HostHostBusAdapter("driver");
    public final static HostHostBusAdapter KEY = new HostHostBusAdapter("key");
    public final static HostHostBusAdapter PORTWORLDWIDENAME = new HostHostBusAdapter("portWorldWideName");
    public final static HostHostBusAdapter MODEL = new HostHostBusAdapter("model");
    public final static HostHostBusAdapter NODEWORLDWIDENAME = new HostHostBusAdapter("nodeWorldWideName");
    public final static HostHostBusAdapter SPEED = new HostHostBusAdapter("speed");
    public final static HostHostBusAdapter STATUS = new HostHostBusAdapter("status");

    /**
     * These two are spelled in upper case, unlike the camel-case keys above, so lookups should
     * take the string from name() rather than rebuild it from the field name.
     */
    public final static HostHostBusAdapter DRIVER_DESCRIPTION = new HostHostBusAdapter("DRIVER_DESCRIPTION");
    public final static HostHostBusAdapter CONTROLLER_TYPE = new HostHostBusAdapter("CONTROLLER_TYPE");

    protected String cPropName = null;

    private HostHostBusAdapter(String pPropName) {
        cPropName = pPropName;
    }

    public String name() {
        return cPropName;
    }
}
