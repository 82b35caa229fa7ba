package com.syrerio.sanmgmt.middleware.MessagingService;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * Delivers queued messages for one topic to every subscriber on a thread running run(). addMessage
 * and stopThread wake that thread through this object's monitor.
 */
public class TopicHandler implements java.lang.Runnable {

 private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n" + "5608-TC1\n"
     + "(C)Copyright Sample Vendor 2000, 2003 All Rights Reserved.\n"
     + "US Government Users Restricted Rights - " + "Use, duplication \n"
     + "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; 

 
 // Trace and error logging 
 private ILogger traceLogger = MessagingService.traceLogger;
 private ILogger msgLogger = MessagingService.msgLogger;

 /**
  * Static, so every instance writes the same name into it; it stays null until the first
  * constructor call.
  */
 private static String			 className = null;
 private String						 topic = null;
 private Hashtable					subscribers = null;
 private Vector						 messages = null;
 /**
  * Becomes true once the last subscriber is removed and is never reset here, even if a subscriber
  * is added later.
  */
 public boolean 					 hasNoSubscribers = false;
 /**
  * Read by the delivery thread without a lock; stopThread() also calls notify so a thread parked
  * in wait() sees the change.
  */
 public boolean 					 stopThread = false;


	/**
	 *  The constructor for this class.
	 *
	 * @param topic	   the topic handled by this instance
	 */

	public TopicHandler(String topic) {

	 className = this.getClass().getName();
	 String methodName = "TopicHandler()";
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
	 }
	 
	this.topic = topic;
	subscribers = new Hashtable();
	messages = new Vector();
	
	// Close off with a trace for exit
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	 }	
  
	} // end of TopicHandler() constructor

	/**
	 *  Binds a message listener proxy for the service and registers it as a subscriber.
	 * @param url     on which the subscriber resides. If null then the subscriber resides on the local machine
	 * @param service	   the name of the service
	 */
	
	public void	addSubscriber(String url, String service)  {
	 String methodName = "addSubscriber(String url, String service)";
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
	 }		
		
		MessageListener proxy = null;
		// The whole bind runs under the subscribers lock, so a slow bind holds off
		// removeSubscriber and the key snapshot in run().
		synchronized (subscribers) {
			try  {
				// A null url means the local registry; the entry is then keyed "localhost:" plus
				// the service, which removeSubscriber must build the same way.
				if (url == null) {
					// The MessageListener class is resolved once and cached in the static field;
					// if two threads reach this at once, both just load the same class.
					proxy = (MessageListener)ServiceRegistry.bindLocal(service, (messageListenerClass == null ? (messageListenerClass = loadClass("javax.jms.MessageListener")) : messageListenerClass)) ;
					// A null proxy is not stored, and a failed bind only logs, so the caller
					// cannot tell whether the subscriber was added.
					if (proxy != null)
						subscribers.put("localhost" + ":" + service, proxy);
				}
					
				else  {
					proxy = (MessageListener)ServiceRegistry.bind(url, service, (messageListenerClass == null ? (messageListenerClass = loadClass("javax.jms.MessageListener")) : messageListenerClass));
					if (proxy != null)
						subscribers.put(url + ":" + service, proxy);
				}
			}
			catch (Exception ioex)  {
		 		if ((null != msgLogger) && msgLogger.isLogging())
		 		{	
		 		 msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "MessagingService_GetProxyFailed", service);	
         	}				 		  			
				if ((null != traceLogger) && traceLogger.isLogging())
				{
				 traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ioex);	
				}				
			}
		}
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	 }

	} // end of addSubscriber(String url, String service) method
	
	public void	removeSubscriber(String url, String service)  {
	 String methodName = "removeSubscriber(String url, String service)";
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
	 }	
		synchronized (subscribers) { 
			// Removing a key that is absent does nothing, but the empty check below still runs.
			if (url == null)
				subscribers.remove("localhost" + ":" + service);
			else
				subscribers.remove(url + ":" + service);

			if (subscribers.size() == 0)
				hasNoSubscribers = true;
		}
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	 }	 
	} // end of removeSubscriber(String url, String service) method
	
	public void addMessage(Message message) {
	 String methodName = "addMessage(Message message)";
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
	 }
		// The message is queued under the Vector's lock, but notify runs under this object's
		// monitor, because that is the monitor getNextMessage waits on.
		synchronized (messages) {
			messages.add(message);
		}
		synchronized (this) {
			// notify wakes only one waiter; this assumes a single delivery thread per handler.
			notify();
		}		
		
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	 }	
	} // end of addMessage(Message message) method
	
	
	public void stopThread() {
	 String methodName = "stopThread()";
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
	 }			
		stopThread = true;
		synchronized (this) {
			notify();
		}
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	 }			
	} // end of stopThread() method

	
	private Message getNextMessage() {
	 String methodName = "getNextMessage()";
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
	 }					
		Message message = null;
		// Loops until a message is taken or a stop is requested. An empty Vector makes remove(0)
		// throw, and that exception is used as the signal to wait.
		while (!stopThread && (message == null)) {
			try {
				synchronized (messages) {
					message = (Message)messages.remove(0);
				}
			}
			catch (ArrayIndexOutOfBoundsException aioobex) {
				// The stop flag is checked again before waiting, so a stop that comes after the
				// failed remove does not leave the thread parked.
				if (!stopThread) {
					try {
						synchronized (this)  {
							// The queue is checked again under this monitor, so a message added
							// after the failed remove is either seen here or notifies only once
							// the wait has started.
							if (messages.isEmpty())
								wait();
						}
					}
					catch (InterruptedException iex)  {
						// An interrupt returns null, which ends the loop in run().
						return null;
					}
				}
			}
		}
	  if ((null != traceLogger) && traceLogger.isLogging())
	  {
	   traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	  }	
	  
		// Returns null when stopped with nothing taken; once stopThread is set, any messages still
		// queued are not handed out.
		return message;
	} // end of getNextMessage() method

	
	public void run() {
	 String methodName = "run()";
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
	 }	
		
		// get the next message and publish it to all subscribers
		// this thread will stop when it gets a null message.
		Message message = null;
		// Messages go out one at a time and in arrival order; a null from getNextMessage stops the
		// thread.
		while (!stopThread && ((message = getNextMessage()) != null)) {
			// get subscribers to the object service
			String key = null;
			Enumeration enumeration = null;

			synchronized (subscribers) {
				// Only the key enumeration is taken under the lock; the walk below runs outside it
				// while add and remove may still change the table.
				enumeration = subscribers.keys();
			}

			while (enumeration.hasMoreElements()) {
				key = (String)enumeration.nextElement();
				// The proxy is fetched again for each key, because a subscriber removed during the
				// walk now gives null and is skipped.
				MessageListener proxy = (MessageListener)subscribers.get(key);


				if (proxy != null) {
					// notify subscriber that an event occurred.
					try 
					{
						proxy.onMessage(message);
					}
					catch (Throwable tex) {
		 				if ((null != msgLogger) && msgLogger.isLogging())
		 				{	
		 				 msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "MessagingService_OnMessageException", key);	
         			}				 		  			
						if ((null != traceLogger) && traceLogger.isLogging())
						{
						 traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, tex);	
						}						
					}
				}
			}
		}
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	 }			
	} // end of run() method
	
	public String getTopic() {
	  String methodName = "getTopic()";
	 if ((null != traceLogger) && traceLogger.isLogging())
	 {
	  traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
	 }			
	  if ((null != traceLogger) && traceLogger.isLogging())
	  {
	   traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	  }				
	 	return topic;
	}
	
	public Hashtable getSubscribers() {
		synchronized (subscribers) {
			// Returns the live table, not a copy; the lock is released as soon as the method
			// returns, so callers must lock it themselves while using it.
			return subscribers;
		}
	} // end of getSubscribers() method

	public Vector getMessages() {
		// Returns the live queue with no lock; callers changing it must lock it themselves, as
		// addMessage and getNextMessage do.
		return messages;
	} // end of getMessages() method

    /**
     *  Utility method to load a named class.
     *
     *@param  className		the name of the class to load.
     *@return				  the loaded class
     */

    static Class loadClass(String className) {    
    	try  {
			return Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException cnfe)  {
			// A missing class is turned into an Error, which is not an Exception, so the catch in
			// addSubscriber lets it pass.
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
    } // end of loadClass() method
	static Class messageListenerClass;

} // end of TopicHandler class definition
