/*
 * Signals an invalid publisher as a JMSException whose only content is the caller's reason text,
 * so handlers for JMSException also catch it.
 */
package com.syrerio.sanmgmt.middleware.messaging.exception;

import javax.jms.JMSException;

public class PublisherInvalidException extends JMSException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public PublisherInvalidException(String reason)
    {
        // The reason becomes the message and the error code stays null.
        super(reason);
        return;
    }
}
