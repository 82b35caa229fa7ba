package com.syrerio.sanmgmt.middleware.MessagingService;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.MessagingService.interfaces.IMessagingService;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.jms.Message;

/**
 * MessagingService implements the IService and IMessagingService interfaces.
 * This class is the toolkits implementation for the publish/subscribe messaging.
 * The MessagingService exposes the IMessagingService interface in order to
 * provide clients with a way to publish messages when they produce resources or
 * subscribe to messages when they consume resources produced by other clients.
 * For each topic created, an instance of the TopicHandler class is also created
 * to supervise the publication and delivery of topic messages.
 */
public class MessagingService
implements IMessagingService, IService, ICliDispatcher
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
    		"5608-TC1\n" +
    		"(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\n" +
    		"US Government Users Restricted Rights - Use, duplication \n" +
    		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * The current version of the Messaging Toolkit
	 */
	public static final String TSNM_VERSION_CONSTANT = "3.3.1.81";
	
    /** 
     * The class name of this instance 
     */
    private static String className = null;
	
	/** Object to log trace */
    static ILogger traceLogger = null;
    /** Object to log messages */
    static ILogger msgLogger = null;

	/** 
     * trace file identfier in jlog configuration file 
     */
	private static final String TRACE_NAME = "san.MessagingServiceTrace";

	/** 
     * message log identfier in jlog configuration file 
     */
	private static final String MESSAGE_NAME = "san.MessagingServiceLog";
    
    /** 
     * bundle name to have the messages 
     */
	private static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.MessagingService.resources.MsgSvcMsgs";

	static{
		// A logger failure is only printed. Each logger may stay null, which is why every log call
		// checks for null.
		try {
			msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
			msgLogger.setMessageFile(BUNDLENAME);
			traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	} 

	/** Run status for this service. */
	private Status status = new Status(5, 9);

	private Hashtable topics;

	/** Contains the vector of subscribers for this service. */
    private Vector listOfSubscribers = new Vector();
    
	/** Contains the vector of topics that this service is handling. */
    private Vector listOfTopicHandlers = new Vector();
    
	/**
	 * Set lazily on the first lookup through classForName and reused after that.
	 */
	static Class iSANDBParmsServiceR2Class;

	/**
	 * Default Constructor.
	 */
	public MessagingService(){
		// className is static, so each new instance overwrites it for all instances.
		className = getClass().getName();
		String methodName = "MessagingService()";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}
		// topics maps a topic or wildcard pattern to its Vector of TopicHandlers; index 0 is the
		// topic's own handler.
		topics = new Hashtable();
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
	}

	/**
	 * Defines the subscribe Manager method subscribe();
	 * @param service - name of resource service subscribing to the topic
	 * @param topic - name of the topic subscribing to
	 */
	public void subscribe(String topic, String service){
		String methodName = "subscribe(String topic, String service)";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}
		//subscribe localhost to manager
		subscribe(topic, null, service);
		if (msgLogger != null && msgLogger.isLogging())
		{
			msgLogger.message(IRecordType.TYPE_INFO, className,  methodName, "MessagingService_subscribed",service, topic);
		}
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
	}

	/**
	 * Defines the subscribe Manager method subscribe(). 
	 * @param service - name of resource service subscribing to the topic
	 * @param topic - name of the topic subscribing to
	 * @param url - url of the manager to which the subscribes to the topic 
	 */
	public void subscribe(String topic, String url, String service){
		String methodName = "subscribe(String topic, String url, String service)";
		String subscriber = "";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "service " + service + "subscribing to topic: " + topic);
		}
		//Make the subscriber for this manager 
		if(url == null){
			// With no url, the subscriber key is built from the local manager port in the "setup"
			// configuration. The format must match isSubscriber, or lookups will not find it.
			ISANDBParmsServiceR2 dbp = null;
			dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", 
                                                                    iSANDBParmsServiceR2Class == null ?
                                                                    (iSANDBParmsServiceR2Class = classForName("com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2")) :  //$NON-NLS-2$
                                                                    iSANDBParmsServiceR2Class);//$NON-NLS-1$
			String managerPort = dbp.getProperty("manager.port", "setup");
			// The port is parsed to an int and written back as a string. Text that is not a number
			// throws NumberFormatException before anything is registered.
			int serverPort = Integer.parseInt(managerPort);
			subscriber = "localhost:" + serverPort + ":" + service;
		}else{
			// Keys have the form "url:service". For example, url "host1:9550" and service "X" give
			// "host1:9550:X".
			subscriber = url + ":" + service;
		}

		// Duplicate keys are skipped, so subscribing the same service to a second topic adds no
		// second entry.
		if(!listOfSubscribers.contains(subscriber))
			listOfSubscribers.add(subscriber);
		
		Vector topicHandlers = new Vector();
		// Every read and write of the topic table happens under this lock, so no thread sees a
		// topic key without its handler vector.
		synchronized (topics){
			// If there is no TopicHandler, then create a new TopicHandler 
			// for the topic and startup the new TopicHandler in its own thread.
			if(!topics.containsKey(topic)){
				TopicHandler th = new TopicHandler(topic);

				listOfTopicHandlers.add(th);
				
				// The subscriber joins the handler before the handler's thread starts, so it is
				// registered from the handler's first run.
				th.addSubscriber(url, service);
				// Element 0 of a topic's vector is its own handler; the else branch depends on
				// this order when it calls get(0).
				topicHandlers.add(th);
				
				// This walk runs before the new topic is put in the table, so the topic never
				// compares against itself.
				Enumeration keys = topics.keys();
		
				while(keys.hasMoreElements()){
		
					String pattern = (String) keys.nextElement();
					
					// If the new topic (topic) matches any existing pattern (pattern) (i.e., 
					// pattern contains an asterik at the end), then add all of the 
					// TopicHandlers associated with the pattern to the TopicHandlers 
					// vector for the new Topic (i.e. they all should publish to 
					// the new topic).
					
					if(matches(topic, pattern)){
						
						Vector matchedHandlers = (Vector) topics.get(pattern);
						Enumeration Ths = matchedHandlers.elements();
						
						while(Ths.hasMoreElements()){
							TopicHandler matchedHandler = (TopicHandler) Ths.nextElement();
							
							// The contains check stops one handler from being listed twice when
							// several wildcard keys match.
							if(!topicHandlers.contains(matchedHandler)){
								topicHandlers.add(matchedHandler);
							}
						}
					}else if(isSuperClassOf(topic, pattern)){
						Vector supersetHandlers = (Vector) topics.get(pattern);
						if(!supersetHandlers.contains(th))
							supersetHandlers.add(th);
						topics.put(pattern, supersetHandlers);
					}
				}
				
				// The vector goes into the table only after the walk, so its own handler stays at
				// index 0, ahead of any matched handlers.
				topics.put(topic, topicHandlers);

				// Each handler runs in its own named thread. The thread starts only after the
				// table is updated, so publishers can find the handler.
				new Thread(th,"TopicHandler-" + topic).start();
			} else{
				// There is already a TopicHandler for this topic, so add the 
				// subscriber to it.
				topicHandlers = (Vector) topics.get(topic);
				// Only the topic's own handler at index 0 gets the new subscriber, not the
				// wildcard handlers matched after it.
				TopicHandler topicHandler = (TopicHandler)topicHandlers.get(0);
				topicHandler.addSubscriber(url, service);
			}
		}

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, this.toString());
		}

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
	}

	/**
	 * Defines the unsubscribe Manager method unsubscribe().
	 * @param topic - name of the topic subscribing to 
	 * @param service - name of resource service subscribing to the topic
	 */
	public void unsubscribe(String topic, String service){
		String methodName = "unsubscribe(String topoic, String service)";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}
		//unsubscribe localhost from manager
		unsubscribe(topic, null, service);
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
	}

	/**
	 * Defines the unsubscribe Manager method unsubscribe().
	 * @param topic - name of the topic subscribing to 
	 * @param url - url of the manager to unsubscribe from the topic 
	 * @param service - name of resource service subscribing to the topic
	 */	
	public void unsubscribe(String topic, String url, String service){
		// Remove the subscriber from every TopicHandler registered for the
		// topic. The subscription itself is not checked beforehand.
		String methodName = "unsubscribe(String topic, String url, String service)";
		Vector topicHandlers = new Vector();
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}

		// The same lock as subscribe keeps this walk consistent while subscribers are added
		// elsewhere.
		synchronized(topics){
			topicHandlers = (Vector) topics.get(topic);
			
			// The subscriber is removed from each handler in the topic's vector, including any
			// wildcard handlers attached to it.
			Enumeration ths = topicHandlers.elements();

			while(ths.hasMoreElements()){
				TopicHandler topicHandler =
					(TopicHandler) ths.nextElement();
				topicHandler.removeSubscriber(url, service);
			}

		}
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
	}

	/**
	 * Defines the publish Manager method publis(). 
	 * @param topic - name of the topic clients will be subscribing to to be able to get a message at al
	 * @param message - JMS Message 
	 */
	public void publish(String topic, Message message){
		String methodName = "publish(String topic, Message message)";
		Vector topicHandlers = new Vector();
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "topic = " + topic);
		}

		// Lookup tries the exact topic, then the topic with "*" appended, then its parent
		// paths. See getTopicHandlers.
		topicHandlers = getTopicHandlers(topic);
		if(topicHandlers != null){
			for(int i = 0; i < topicHandlers.size(); i++){
				// A failure in one handler is logged and skipped, so the other handlers still get
				// the message.
				try{
					TopicHandler th = (TopicHandler)topicHandlers.get(i);
					if(th != null){
						if (traceLogger != null && traceLogger.isLogging())
						{
							String topicHandlerName = th.getTopic();
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
											 "Adding message to TopicHandler = " + topicHandlerName);
						}
					
						if (traceLogger != null && traceLogger.isLogging())
						{
							Hashtable subs = th.getSubscribers();

							Enumeration keys = subs.keys();
							while(keys.hasMoreElements()){
								String subscriber = (String)keys.nextElement();
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
												 "TopicHandler subscriber= " + subscriber);
							}
						}
					
						// addMessage hands the message to the handler; this method does not wait
						// for delivery.
						th.addMessage(message);
					}
				}
				catch(Exception e){
					if (traceLogger != null && traceLogger.isLogging())
					{
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}	
		}
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
	}

	/**
	 * Defines the version the current version of the message service.
	 * @return - returns the current version of the message service.
	 */
	public String getVersion(){
		return TSNM_VERSION_CONSTANT;
	}

	/**
	 * Represents the name of the messaging toolkit.
	 * @return - returns the name of the messaging toolkit.
	 */
	public String getName(){
		return "MessagingService";
	}

	/**
	 * Represents the name of the messaging toolkit dependent on the given locale. 
	 * @return - returns the name of the messaging toolkit based locale information.
	 */
	public String getLocalizedName(Locale locale){
		// getBundle throws MissingResourceException when neither the bundle nor its key exists for
		// the locale or its fallbacks.
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
	
		return rb.getString("MessagingService_Name");
	}

	/**
	 * Represents the description of  the messaging toolkit dependent on the given locale. 
	 * @return - returns the description of the messaging toolkit based on locale information.
	 */
	public String getLocalizedDescription(Locale locale){
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
		return rb.getString("MessagingService_Description");
	}

	/**
	 * Dummy method  
	 * @return true
	 */
	public boolean saveState(){
		return true;
	}

	/**
	 * Dummy method  
	 * @return true
	 */
	public boolean restore(){
		return true;
	}

	/**
	 * Dummy method  
	 * @return true
	 */
	public boolean remove(){
		return true;
	}

	/**
	 * Starts up the message service by marking it as running.
	 * @return always true
	 */
	public boolean startup(){
		
		String methodName = "startup()";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}

		// run status 8: alive
		status.setRunStatus(8);

		if (msgLogger != null && msgLogger.isLogging())
		{
			msgLogger.message(IRecordType.TYPE_INFO, className,  methodName,
							  "MessagingService_started");
		}

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
		
		return true;
 	}

	/**
	 * Shutsdown the message service, stopping all topic handler threads.
	 * @return always true
	 */
	public boolean shutdown(){
		String methodName = "shutdown()";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}

		// Every handler ever created is stopped, since the list is never pruned; the topic table
		// itself is left in place.
		for(int i = 0; i < listOfTopicHandlers.size(); i++){
			TopicHandler th = (TopicHandler)listOfTopicHandlers.get(i);
			
			th.stopThread();
		}
		
		// After this, isAlive() returns false because it only accepts 8.
		status.setRunStatus(10);

		if (msgLogger != null && msgLogger.isLogging())
		{
			msgLogger.message(IRecordType.TYPE_INFO, className,  methodName,
							  "MessagingService_shutdown");
		}
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
    	
		return true;
	}

	/**
	 * Represents the description of  the messaging toolkit. 
	 * @return - returns the description of the messaging toolkit.
	 */
    public String getDescription()
    {
    	
        return("Messaging Toolkit");
    }

	/**
	 * Represents the status of the server 
	 * @return - returns the Status that represent the status of the server 
	 */
    public Status getStatus()
    {    	
        return(status);
    }

    /**
     * Get the statistics for the service
     */
    public String getStats()
    {
        return("No statistics are available");
    }

	/**
	 * Dispatches commands from the command data server.  
	 * @return - the result of the dispatch
	 */
    public String dispatch(String command, String[] args)
    {
        // The command is handed to the shared dispatcher, with this service as the target.
        return(CliDispatcher.dispatch(this, command, args));
    }
 
	/**
	 * Returns the handler vector for the exact key or the nearest wildcard key. For example,
	 * publishing "a/b/c" first tries "a/b/c", then "a/b/c*", then parent keys such as "a/b*".
	 * Returns null when none is found.
	 */
	private Vector getTopicHandlers(String topic){
		String methodName = "getTopicHandlers(String topic)";
		Vector v = new Vector();
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}
		
		synchronized(topics){
			// The exact topic key is looked up first, then the key ending in "*".
			v = (Vector) topics.get(topic);
			if(v == null)
				v = (Vector) topics.get(topic + "*");
		}

		if(v == null){

			// Walk up the topic path until a wildcard entry is found
			String nextTopicToLookFor = topic;
	
			// Walking stops at "java.lang.Object" or when a wildcard key is found.
			while(!nextTopicToLookFor.equals("java.lang.Object")){
			
				int index = nextTopicToLookFor.lastIndexOf("/");
				
				nextTopicToLookFor =
					topic.substring(0,index);
				
				if (traceLogger != null && traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
									 "nextTopicToLookFor = " + nextTopicToLookFor);
				}
				
				// This lookup runs outside the topics lock, unlike the first lookup above.
				Vector vec = (Vector) topics.get(nextTopicToLookFor + "*");
				
				if(vec != null){
					if (traceLogger != null && traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
										 "Found nextTopicToLookFor");
					}
					v = vec;
					break;
				}
			}
		}else{
			if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
								 "Size of v vector = " + v.size());
			}		
		}

		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}		
		return v;	
	}

	/**
	 * Returns true when str starts with the pattern minus its trailing "*". Without "*", the match
	 * must be exact. For example, "a/b*" matches "a/bc" as well as "a/b/c", because the test is a
	 * plain prefix.
	 */
	private boolean matches(String str, String pattern){
		String methodName = "matches(String str, String pattern)";
		boolean result = false;
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "topic = " + str + ", pattern = " + pattern);
		}
		if(pattern.endsWith("*")){
			result = str.startsWith(pattern.substring(0, pattern.length() - 1));
		} else{
			result = str.equals(pattern);
		}
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}			
		return result;
	}

	/**
	 * This is matches() with the two arguments swapped: true when str ends in "*" and pattern
	 * starts with str's prefix. Without "*" in str, the result is always false.
	 */
	private boolean isSuperClassOf(String str, String pattern){
		String methodName = "isSuperClassOf(String str, String pattern)";
		boolean result = false;
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "topic = " + str + ", pattern = " + pattern);
		}
		if(str.endsWith("*")){
			result = pattern.startsWith(str.substring(0, str.length() -1));
		} 
		
		if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}			
		return result;
	}

	/**
	 * Reads the table without the topics lock, so output taken during a subscribe may be partial.
	 */
	public String toString(){
		
		String output = "There are " + topics.size() + " topics in the topics Hashtable.\n";
		Enumeration keys = topics.keys();
		
		while(keys.hasMoreElements()){
			String pattern = (String)keys.nextElement();
			Vector topicHandlers = (Vector)topics.get(pattern);
			output += "Topic " + pattern + " has " + topicHandlers.size() + " topic handlers.\n";
			
			Enumeration ths = topicHandlers.elements();

			while(ths.hasMoreElements()){
				TopicHandler topicHandler = (TopicHandler)ths.nextElement();
				output += "\tTopicHandler: " + topicHandler + "\n";
				
				Hashtable subscribers = topicHandler.getSubscribers();
				Enumeration subscriberKeys = subscribers.keys();
				
				while(subscriberKeys.hasMoreElements()){
					String sub = (String)subscriberKeys.nextElement();
					output += "\t\tSubscriber: " + sub + "\n";
				}
			}
		}

		return output;
	}
	
    /**
     *  Determine if the service is alive
     *
     * @return  true if the service is running, false otherwise
     */
    public boolean isAlive()
    {
    	String methodName = "isAlive()";
    	boolean state = false;
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}
        // 8 is the value startup() sets; shutdown() sets 10, so after shutdown this returns false.
        if(status.getRunStatus() == 8)
            state =  true;
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
		}
        return state;
    }

	/**
	 * Determines if a service is subscribed to  the message service. 
	 * @param - url that service is running on i.e. localhost
	 * @param - service i.e. com.syrerio.sanmgmt.middleware.FAService  
	 * @return true the service is subscribed to this message service.
	 */
    public boolean isSubscriber(String url, String service){
    	String methodName = "isSubscriber(String url, String service)";
    	String subscriber = "";
    	boolean isSubs = false;
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY,  className,  methodName);
		}
    	// The key is built the same way as in subscribe, so the two must stay in step.
    	if(url == null){
    		ISANDBParmsServiceR2 dbp = null;
    		dbp = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", 
                                                                iSANDBParmsServiceR2Class == null ?
                                                                (iSANDBParmsServiceR2Class = classForName("com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2")) :  //$NON-NLS-2$
                                                                iSANDBParmsServiceR2Class);//$NON-NLS-1$
    		String managerPort = dbp.getProperty("manager.port", "setup");
    		int serverPort = Integer.parseInt(managerPort);
    		subscriber = "localhost:" + serverPort + ":" + service;
    	}else{
    		subscriber = url + ":" + service;
    	}
    	// Only the key is checked, not which topic the service joined.
    	if(listOfSubscribers.contains(subscriber)){
    		isSubs = true;
    	}

    	if (traceLogger != null && traceLogger.isLogging())  
    	{
    		traceLogger.exit(IRecordType.TYPE_EXIT,  className,  methodName);
    	}
    	return isSubs;
    }

    /**
	  * Return role and license maps.
      * @return array containing role map at index 0 and license map at index 1
      */
	public Hashtable[] getRoleAndLicenseMaps()
	{
	  // Both maps are newly created and empty on every call.
	  Hashtable roleMap = new Hashtable();
	  Hashtable licenseMap = new Hashtable();
	  
	  return new Hashtable[] {roleMap, licenseMap};
	}
	
	/**
	 * Converts a missing class into NoClassDefFoundError, an unchecked error, so callers need no
	 * checked-exception handling.
	 */
	static Class classForName(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
