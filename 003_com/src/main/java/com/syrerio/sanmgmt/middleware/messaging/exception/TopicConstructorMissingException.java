package com.syrerio.sanmgmt.middleware.messaging.exception;

import javax.jms.JMSException;

/**
 * Raised when a Topic class has no no-argument constructor or that constructor cannot be accessed.
 */
public class TopicConstructorMissingException extends JMSException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The name of the Topic class without a no-argument constructor. */
    public String topic;

    /**
     * Creates an exception for a Topic missing a no-argument constructor.
     *
     * @param newTopic
     *            The name of the Topic class
     */
    public TopicConstructorMissingException(String newTopic)
    {
        // A missing constructor and an inaccessible one give the same message, so the text does
        // not say which it was.
        super("The no-args constructor for the Topic " + newTopic
                + " does not exist or could not be accessed");
        topic = newTopic;
    }
}
