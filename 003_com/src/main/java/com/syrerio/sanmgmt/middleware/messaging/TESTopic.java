package com.syrerio.sanmgmt.middleware.messaging;

import javax.jms.Message;
import javax.jms.Topic;

/**
 * This Interface allows the matching of a regex pattern rather than 
 * specific publish and subscribe topics.
 */ 


public interface TESTopic extends Topic
{
	/**
	 * Determines whether the message matches this topic pattern.
	 * 
	 * @param m		The message to be matched against the topic pattern
	 * @return		the status of the check.
	 * 				returns true if there is a match
	 */	
	public boolean matches(Message m);
	
	/**
	 * 
	 * @return the regular expression string to be used in the rule 
     */

	public String getTopicName();
}
