/*
 * Holds one constant array of the collector classes used by the server monitor, grouped by
 * comments into jvm, db, cim, istr, thrd and pm sections that match the imported subpackages. The
 * interface declares nothing else. Readers of COLLECTOR_CLASSES get Class objects rather than
 * instances, so whatever consumes the list must create the collectors itself. Adding a collector
 * means adding both its import and its entry here.
 */
package com.ibm.tpc.srvmon.collector;

import com.ibm.tpc.srvmon.collector.cim.CIMClientCountActiveMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMClientCountActiveScannerMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMClientCountIndependentActiveMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMClientCountPassiveScannerMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMClientListMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMIndicationCountFilteredMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMIndicationCountMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMIndicationRateDroppedMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMIndicationRateMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMObjTrackerDumpMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMObjTrackerStatMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMSocketCountMonitor;
import com.ibm.tpc.srvmon.collector.cim.CIMSocketSummaryMonitor;
import com.ibm.tpc.srvmon.collector.cim.DiskMonQLMonitor;
import com.ibm.tpc.srvmon.collector.db.DB2HealthMonitor;
import com.ibm.tpc.srvmon.collector.db.DBPoolConnCountMonitor;
import com.ibm.tpc.srvmon.collector.db.DBPoolConnStatusMonitor;
import com.ibm.tpc.srvmon.collector.db.DBPoolLeaseConnCountMonitor;
import com.ibm.tpc.srvmon.collector.db.DBPoolTransActiveCountMonitor;
import com.ibm.tpc.srvmon.collector.db.DBStatusMonitor;
import com.ibm.tpc.srvmon.collector.istr.ActionCountMonitor;
import com.ibm.tpc.srvmon.collector.istr.ActionRateMonitor;
import com.ibm.tpc.srvmon.collector.istr.ActionSummaryMonitor;
import com.ibm.tpc.srvmon.collector.istr.AvgJobTimeMonitor;
import com.ibm.tpc.srvmon.collector.istr.JEJobCountMonitor;
import com.ibm.tpc.srvmon.collector.istr.JobStatusMonitor;
import com.ibm.tpc.srvmon.collector.istr.QueueLengthMonitor;
import com.ibm.tpc.srvmon.collector.istr.RMJobCountMonitor;
import com.ibm.tpc.srvmon.collector.istr.SNMPCountDroppedMonitor;
import com.ibm.tpc.srvmon.collector.istr.SNMPCountMonitor;
import com.ibm.tpc.srvmon.collector.istr.SNMPRateDroppedMonitor;
import com.ibm.tpc.srvmon.collector.istr.SNMPRateMonitor;
import com.ibm.tpc.srvmon.collector.istr.SUJobCountMonitor;
import com.ibm.tpc.srvmon.collector.istr.ThreadCreationCountMonitor;
import com.ibm.tpc.srvmon.collector.istr.ThreadDeletionCountMonitor;
import com.ibm.tpc.srvmon.collector.istr.ThreadPoolActiveCountMonitor;
import com.ibm.tpc.srvmon.collector.istr.ThreadPoolIdleCountMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMDumpMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMHeapMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMMemoryMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMThreadMonitor;
import com.ibm.tpc.srvmon.collector.jvm.ObjTrackerDumpMonitor;
import com.ibm.tpc.srvmon.collector.jvm.ObjTrackerStatMonitor;
import com.ibm.tpc.srvmon.collector.pm.PMActiveCountMonitor;
import com.ibm.tpc.srvmon.collector.pm.PMListMonitor;
import com.ibm.tpc.srvmon.collector.thrd.ThrdPoolLeaseCountMonitor;
import com.ibm.tpc.srvmon.collector.thrd.ThrdPoolSizeMonitor;
import com.ibm.tpc.srvmon.collector.thrd.ThrdPoolZombieCountMonitor;

/**
 * This interface has as only member the array with all collector classes declared
 * for the server monitor.<br>
 *
 * For collector specification see {@link com.ibm.tpc.srvmon.collector.DataCollector}.
 *
 * @see com.ibm.tpc.srvmon.collector.DataCollector
 */
public interface CollectorRegisitry {

   /**
    * Fields of an interface are constants, so this single array is shared by every reader. Its
    * entries run in the listed order: six jvm, six db, fourteen cim, seventeen istr, three thrd
    * and two pm classes, 48 in all. Any code that walks the array meets them in that sequence.
    */
   public static final Class[] COLLECTOR_CLASSES = new Class[] {
           //jvm collectors
           JVMThreadMonitor.class,
           JVMMemoryMonitor.class,
           JVMHeapMonitor.class,
           JVMDumpMonitor.class,
           ObjTrackerStatMonitor.class,
           ObjTrackerDumpMonitor.class,
           
           //db collectors
           DBPoolConnCountMonitor.class,
           DBPoolLeaseConnCountMonitor.class,
           DBPoolTransActiveCountMonitor.class,
           DBStatusMonitor.class,
           DB2HealthMonitor.class,
           DBPoolConnStatusMonitor.class,


           //cim collectors
           CIMClientCountIndependentActiveMonitor.class,
           CIMClientCountActiveMonitor.class,
           CIMClientCountPassiveScannerMonitor.class,
           CIMClientCountActiveScannerMonitor.class,
           CIMSocketCountMonitor.class,
           CIMSocketSummaryMonitor.class,
           CIMIndicationRateMonitor.class,
           CIMIndicationCountMonitor.class,
           CIMIndicationRateDroppedMonitor.class,
           CIMIndicationCountFilteredMonitor.class,
           CIMClientListMonitor.class,
           CIMObjTrackerStatMonitor.class,
           CIMObjTrackerDumpMonitor.class,
           DiskMonQLMonitor.class,

           //istr collectors
           JEJobCountMonitor.class,
           SUJobCountMonitor.class,
           RMJobCountMonitor.class,
           SNMPCountMonitor.class,
           SNMPCountDroppedMonitor.class,
           SNMPRateMonitor.class,
           SNMPRateDroppedMonitor.class,
           AvgJobTimeMonitor.class,
           JobStatusMonitor.class,
           QueueLengthMonitor.class,
           ActionCountMonitor.class,
           ActionRateMonitor.class,  
           ActionSummaryMonitor.class,
           ThreadPoolIdleCountMonitor.class,
           ThreadPoolActiveCountMonitor.class,
           ThreadCreationCountMonitor.class,
           ThreadDeletionCountMonitor.class,

           //thrd collectors
           ThrdPoolSizeMonitor.class,
           ThrdPoolLeaseCountMonitor.class,
           ThrdPoolZombieCountMonitor.class,

           //  pm collectors
           PMActiveCountMonitor.class,
           PMListMonitor.class
   };
}
