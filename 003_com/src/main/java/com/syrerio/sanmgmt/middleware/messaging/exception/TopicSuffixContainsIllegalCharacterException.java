package com.syrerio.sanmgmt.middleware.messaging.exception;

import javax.jms.JMSException;

/**
 * Raised when a topic suffix holds characters other than letters, digits, periods and underscores.
 */
public class TopicSuffixContainsIllegalCharacterException extends JMSException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The actual suffix passed in by the caller. */
    public String badSuffix;

    /**
     * Creates an exception which wraps the proposed Topic Suffix and explains the error to the caller.
     *
     * @param suffix
     *            The illegal Topic Suffix.
     */
    public TopicSuffixContainsIllegalCharacterException(String suffix)
    {
        // The rejected suffix is echoed in the message and kept in badSuffix.
        super("The topic suffix, " + suffix + ", contains characters other than " + "alphanumerics, periods and underscores");
        badSuffix = suffix;
    }
}
