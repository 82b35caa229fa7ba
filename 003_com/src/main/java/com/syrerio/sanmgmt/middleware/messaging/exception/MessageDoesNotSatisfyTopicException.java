package com.syrerio.sanmgmt.middleware.messaging.exception;

import javax.jms.JMSException;

/**
 * Raised when a message sent through a TopicPublisher does not fit the publisher's one fixed
 * Topic.
 */
public class MessageDoesNotSatisfyTopicException extends JMSException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" + "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n" + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The name of the Topic linked to this Topic Publisher. */
    public String topic;

    /**
     * Creates a new exception when a Message is sent that does not conform to the TopicPublisher's Topic.
     *
     * @param newTopic
     *            The Topic associated with the TopicPublisher.
     */
    public MessageDoesNotSatisfyTopicException(String newTopic)
    {
        // The topic name appears in the message and is also kept in the public topic field.
        super("This TopicPublisher can only publish to the Topic " + newTopic + "; a message was sent that does not conform to the topic");
        topic = newTopic;
    }
}
