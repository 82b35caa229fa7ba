/*
 * Declares the operations of a messaging service: subscribing to and unsubscribing from a topic
 * under a subscriber id, optionally with a message selector, publishing JMS messages, and checks
 * for liveness and existing subscriptions.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.interfaces;

import javax.jms.Message;

public interface IMessagingService
{
	/**
	 * Service name
	 */
	public static final String SERVICE_NAME = "MessagingService";

	public void subscribe(String topicName, String msID);
	public void subscribe(String topicName, String msID, String messageSelector);

	public void unsubscribe(String topicName, String msID);
	public void unsubscribe(String topicName, String msID, String messageSelector);
	
	public void publish(String topicName, Message msg);
	
	public boolean isAlive();
	
	public boolean isSubscriber(String topicName, String subID);
}
