/*
 * Declares what each multipath driver class provides: policy and state setters, error device and
 * WWPN lists, and its version.
 */
package com.syrerio.itsrm.TStorm.agent.multipath;

import java.util.ArrayList;

public abstract class MultipathDriver {
    public abstract int setPolicy( int policy, String[] wwpns);
    public abstract int setState( int state, String device, String[] wwpns);
    public abstract ArrayList getErrorDevices();
    public abstract ArrayList getErrorWWPNs();
    public abstract String getVersion();
}
