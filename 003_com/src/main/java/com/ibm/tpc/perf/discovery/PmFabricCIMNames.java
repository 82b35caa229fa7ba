/*
 * Constants for the CIM class names, the Stats reference property and the switch namespaces that
 * the statistics collection process compares against. The process uses them to pick
 * vendor-specific classes to enumerate. The interface declares no methods and extends CIMNames.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.fabric.CIMNames;

public interface PmFabricCIMNames
extends CIMNames
{
    // Class names.
    public static final String CIM_FCPORT_STATS                     = "CIM_FCPortStatistics";
    /**
     * Besides naming the generic rate statistics class to enumerate, this value is passed as the
     * class label to the WWN-index and correlation helpers, whichever vendor's rate instances were
     * actually enumerated.
     */
    public static final String CIM_FCPORT_RATE_STATS                = "CIM_FCPortRateStatistics";
    public static final String BROCADE_FCPORT_STATS                 = "Brocade_SwitchFCPortStats";
    public static final String CISCO_FCPORT_STATS                   = "CISCO_FCPortStatistics";
    public static final String BROCADE_FCPORT                       = "Brocade_SwitchFCPort";
    public static final String CISCO_FCPORT                         = "CISCO_FCPort";
    public static final String CIM_ELEMENTSTATISTICALDATA           = "CIM_ElementStatisticalData";
    public static final String BROCADE_ELEMENTSTATISTICALDATA_FCPORT
                                                                = "Brocade_PortStatsForSwitchFCPort";
    public static final String BROCADE_ELEMENTSTATISTICALDATA_FCPORTRATE
                                                            = "Brocade_PortRateStatsForSwitchFCPort";
    public static final String CISCO_PROXY_ELEMENTSTATISTICALDATA_FCPORT
                                                                   = "CISCO_FCPortStatisticalData";
    public static final String CISCO_EMBED_ELEMENTSTATISTICALDATA_FCPORT
                                                                = "CISCO_ElementStatisticalData";
    
    // Property names.
    public static final String PROPERTY_STATS                       = "Stats";
    
    // Namespaces for different kinds of switches.
    public static final String BROCADE_NAMESPACE                    = "root/brocade1";
    /**
     * CISCO_NAMESPACE is matched by substring, so both "cimv2" and "root/cimv2" select the Cisco
     * port classes. The proxy and embedded constants below are matched exactly, to choose between
     * the two Cisco association classes.
     */
    public static final String CISCO_NAMESPACE          = "cimv2";
    public static final String CISCO_PROXY_NAMESPACE    = "cimv2";
    public static final String CISCO_EMBED_NAMESPACE    = "root/cimv2";
    
}
