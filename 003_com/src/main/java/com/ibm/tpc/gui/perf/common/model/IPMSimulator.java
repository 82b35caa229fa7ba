/*
 * Declares how simulated performance data is fetched: component ids per report type, a three-level
 * metric array per device and component type, and PerfReport results for recent or drill-up/down
 * queries.
 */
package com.ibm.tpc.gui.perf.common.model;

import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.syrerio.itsrm.pm.common.PerfReport;

// Supplies simulated test data
public interface IPMSimulator
{
    public ComponentId[] getComponentIdsByReport(int reportType);

    public IMetric[][][] getMetricsByComponent(short deviceType, short compType);

    public ComponentId[] getComponentsToSelectByReport(int reportType);

    public PerfReport getRecentPerfData(int reportType, ComponentId[] compIds, int[] metricIds);
    
    public PerfReport getDrillUpDownPerfData(int reportType, int[] requiredFields);
}
