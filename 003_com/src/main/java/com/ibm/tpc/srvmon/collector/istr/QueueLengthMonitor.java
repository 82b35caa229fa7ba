/*
 * Reports the sizes of ten QueueController queues in one call. The queue names are passed in the
 * same order as the ten semicolon-separated names in getCollectorName.
 */
package com.ibm.tpc.srvmon.collector.istr;

import com.ibm.tpc.discovery.ProcessProcessor;
import com.ibm.tpc.discovery.cimom.CIMScanner;
import com.ibm.tpc.discovery.parser.CIMParser;
import com.ibm.tpc.discovery.parser.TSANMLegacyParser;
import com.ibm.tpc.discovery.tsanm.InbandScanner;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.discovery.tsanm.SMISFabricScanner;
import com.ibm.tpc.tsm.parser.TSMParser;
import com.ibm.tpc.util.queue.QueueController;

/**
 * Data collector returning the number of known jobs in various queue controller
 * queues used by TPC.
 */
public final class QueueLengthMonitor extends ISTRMonitorBase
{

    public QueueLengthMonitor()
    {
        super(true, 512, new String[] { "Device_Server" });
        // Set to 10, the number of queue names passed in getData; this value, that list and the
        // collector name must change together.
        setBlankSetSize(10);
    }

    public String getCollectorName()
    {
        return "QL Processes;QL CIM/OM;QL CIMParser;QL TSANMLegacyParser;QL Inband Scanner;QL SNMP Scanner;QL Fabric SMIS Scanner;QL TSNMParser;QL TSNMScanner;QL VIScanner";
    }

    public String getCollectorDescription()
    {
        return "Number of jobs in the various QueueController queues of the discovery engine.";
    }

    protected Object getData()
    {
        // Eight names come from the owning classes' queueName constants, while the last two are
        // literals, so renaming those two queues elsewhere would not update them here.
        return QueueController.getInstance().getQueueSizes(
            new String[] { ProcessProcessor.queueName, CIMScanner.queueName, CIMParser.queueName,
                TSANMLegacyParser.queueName, InbandScanner.queueName, OutbandScanner.queueName,
                SMISFabricScanner.queueName, TSMParser.queueName, "TSMScanner", "VIScanner" });
    }
}
