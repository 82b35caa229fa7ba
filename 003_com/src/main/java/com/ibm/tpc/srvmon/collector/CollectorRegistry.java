/*
 * Holds one constant array naming nine collector classes: six from the jvm package listed first,
 * then three from the db package.
 */
package com.ibm.tpc.srvmon.collector;

import com.ibm.tpc.srvmon.collector.db.DB2DumpMonitor;
import com.ibm.tpc.srvmon.collector.db.DBActivityMonitor;
import com.ibm.tpc.srvmon.collector.db.DBStatusMonitor;
import com.ibm.tpc.srvmon.collector.jvm.FileSystemMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMDumpMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMHeapMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMMemoryMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMResourceMonitor;
import com.ibm.tpc.srvmon.collector.jvm.JVMThreadMonitor;

/**
 * Registry of the available collector classes
 */
public interface CollectorRegistry
{
	/**
	 * Being an interface field, this array is implicitly public, static and final, and its entries
	 * keep the order written here.
	 */
	Class<?> COLLECTOR_CLASSES[] =
		{	JVMResourceMonitor.class,
			FileSystemMonitor.class,
			JVMThreadMonitor.class,
			JVMMemoryMonitor.class,
			JVMHeapMonitor.class,
			JVMDumpMonitor.class,
			DBStatusMonitor.class,
			DBActivityMonitor.class,
			DB2DumpMonitor.class
		};

}
