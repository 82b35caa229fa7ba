/*
 * Declares integer codes for two change-agent kinds (SNMP and inband), an XML event format code
 * and a queue size, plus fully qualified processor and extractor class names for each agent kind.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

public interface EventCorrelatorFactoryConstants {
	
	//Constants used for SAN alerting processors
	public final static int CHANGEAGENT_SNMP = 0;
	public final static int CHANGEAGENT_INBAND = 1;
	public final static int AGENT_EVENTFORMAT_XML = 0;
	public final static int FIFO_QUEUE_SIZE = 10;
	
	
	public final static String CHANGEAGENT_SNMP_PROCESSOR ="com.syrerio.sanmgmt.sanmgr.eventcorrelator.SanEventProcessor";
	public final static String CHANGEAGENT_SNMP_EXTRACTOR ="com.syrerio.sanmgmt.sanmgr.eventcorrelator.SnmpSanEventExtractor";
	
    /**
     * Both agent kinds name the same processor class; only their extractor class names differ.
     */
    public final static String CHANGEAGENT_INBAND_PROCESSOR ="com.syrerio.sanmgmt.sanmgr.eventcorrelator.SanEventProcessor";
    public final static String CHANGEAGENT_INBAND_EXTRACTOR ="com.syrerio.sanmgmt.sanmgr.eventcorrelator.InbandChangeEventExtractor";
}
