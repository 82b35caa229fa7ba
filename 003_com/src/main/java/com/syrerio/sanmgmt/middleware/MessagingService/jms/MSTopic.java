/*
 * Wraps a topic name so it can be passed wherever a javax.jms.Topic is needed. Its constructor and
 * getter write entry and exit trace records, but only when the trace logger shared through
 * JMSImplLogInfo exists and is logging.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.jms;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import javax.jms.JMSException;
import javax.jms.Topic;

public class MSTopic implements Topic
{
	private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String 			topicName;
    /**
     * The static loggers are copied when the instance is created; they are null if JMSImplLogInfo
     * failed to set them up, which is why every trace call is guarded.
     */
    private ILogger 		traceLogger = JMSImplLogInfo.traceLogger;    
    private ILogger 		msgLogger   = JMSImplLogInfo.msgLogger;
	/**
	 * Shared by all instances and overwritten by each constructor; trace records from getTopicName
	 * use whatever value it holds.
	 */
	private static String className = null;

    public MSTopic(String topicName)
    {
		className = this.getClass().getName();
		String  methodName="MSTopic(String topicName)";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// Stored as given with no validation; null is kept and later returned by getTopicName.
		this.topicName = topicName;
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
    }
    
	public String getTopicName() throws JMSException
	{
		String methodName = "getTopicName()";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return this.topicName;
	}    
}
