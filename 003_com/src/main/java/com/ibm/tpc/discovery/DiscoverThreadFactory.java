/*
 * Creates the worker object for one discovery thread pool, picking a scanner, parser or processor
 * type by matching the queue name given at construction. Each worker is built with the pool held
 * by the base class. An unrecognized name prints an error with a stack trace and returns null. Run
 * statistics are incremented only when a worker was actually created.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.control.ControlThreadFactory;
import com.ibm.tpc.discovery.cimom.CIMScanner;
import com.ibm.tpc.discovery.cimom.SLPScanner;
import com.ibm.tpc.discovery.parser.CIMParser;
import com.ibm.tpc.discovery.parser.SLPObjectParser;
import com.ibm.tpc.discovery.parser.TSANMLegacyParser;
import com.ibm.tpc.discovery.tsanm.InbandScanner;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.discovery.tsanm.SMISFabricScanner;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;

public class DiscoverThreadFactory extends ControlThreadFactory
{
	/**
	 * Must equal one of the DiscoverThreadPool queue-name constants exactly, since create compares
	 * with case-sensitive equals.
	 */
	protected String strQueueName;

	/* Constructor
	 * strQueueName == the name of the queue (name used to register queue with the QueueController)
	 */
	public DiscoverThreadFactory(String queueName, TPCThreadPool pool)
	{
		// The pool may be null here: DiscoverThreadPool passes null and then calls setPool with
		// itself, so workers should not be created before that.
		super(pool);
		strQueueName = queueName;
	}

	public Object create()
	{
		Object objRet = null;

		if (strQueueName.equals(DiscoverThreadPool.QNAME_CIM_SCANNER))
			objRet = new CIMScanner(ttpPool);
		else if (strQueueName.equals(DiscoverThreadPool.QNAME_SLP_SCANNER))
			objRet = new SLPScanner(ttpPool);
		else if (strQueueName.equals(DiscoverThreadPool.QNAME_OUTBAND_SCANNER))
			objRet = new OutbandScanner(ttpPool);
		else if (strQueueName.equals(DiscoverThreadPool.QNAME_INBAND_SCANNER))
			objRet = new InbandScanner(ttpPool);
		else if (strQueueName.equals(DiscoverThreadPool.QNAME_FABRIC_SCANNER))
			objRet = new SMISFabricScanner(ttpPool);
		else if (strQueueName.equals(DiscoverThreadPool.QNAME_PROC_PROCESSOR))
			objRet = new ProcessProcessor(ttpPool);
		else if (strQueueName.equals(DiscoverThreadPool.QNAME_CIM_PARSER))
			objRet = new CIMParser(ttpPool);
		else if (strQueueName.equals(DiscoverThreadPool.QNAME_SLP_PARSER))
			objRet = new SLPObjectParser(ttpPool);
		else if (strQueueName.equals(DiscoverThreadPool.QNAME_TSANM_PARSER))
			objRet = new TSANMLegacyParser(ttpPool);
		else
		{
			System.out.println("Internal Error: unrecognized queue name (" + strQueueName + ").");
			(new Exception()).printStackTrace();
		}

		// Statistics are incremented only for a created worker, so unrecognized names are not
		// counted.
		if (objRet != null)
			incrementRunStats((short) 0);

		return objRet;
	}
}
