package com.ibm.srm.utils.event;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Response;

/**
 * Represents a PagerDuty event to be sent to PagerDuty for triggering an alert.<br>
 * <br>
 * For information on PagerDuty events approach refer to<br>
 * <a href=
 * "https://developer.pagerduty.com/docs/events-api-v2/overview/">https://developer.pagerduty.com/docs/events-api-v2/overview/</a><br>
 * <a href=
 * "https://developer.pagerduty.com/docs/events-api-v2/trigger-events/">https://developer.pagerduty.com/docs/events-api-v2/trigger-events/</a><br>
 * REST API wrapper approach<br>
 * <br>
 * The required configuration properties referenced below must be available as a property file formatted as follows:<br>
 * - file path = $rootDir/conf/pagerduty.properties where $rootDir is the application root directory<br>
 * - file contents exampel =<br>
 * <pre>
 * {@code integrationKey=<your PD integration key>}
 * {@code ingestURL=<PD ingestion root URL>}
 * </pre>
 * Note that the file can contain other properties, they will be ignored<br>
 * <br>
 * This class provides the following functionality :<br>
 * - Initializes the required configuration data<br> 
 * - Provides a Builder-like interface to set all possible PagerDuty attributes (using setter methods)<br>
 * - Uses hard-coded values for a subset of attributes<br>
 * - Triggers PagerDuty alerts through an instance method<br>
 * - Resolves PagerDuty alerts through a static method<br>
 * <br>
 * Note that the REST API call is asynchronous. Consequently, until PagerDuty responds, it is not possible to know for sure whether the event was accepted or not
 * However if any exception is thrown when getting the PagerDuty HTTP response, then the exception is caught and logged.
 */
public class PagerDutyEvent 
{
	/*
	 * Time stamp formatter to generate valid PagerDuty V2 timestamps
	 */
	private static final SimpleDateFormat PD_TIMESTAMP = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSZ" );

	private static final String CLASSNAME = "PagerDutyEvent";
	private static final ITracer TRACER = LogAndTraceManager.getComponentTracer( ComponentType.PD_EVT_INTEGRATION );

	/**
	 * Alert severity for a PagerDuty event.<br>
	 * <br>
	 * Values match the severity's allowed values for a PagerDuty alert
	 *
	 */
	public enum Severity{ 
		info, warning, error, critical
	}

	/*
	 * Regularly purges the 'stResponseList' by removing callbacks for which a response was received
	 */
	private static final ScheduledExecutorService RESPONSE_CHECKER = Executors.newScheduledThreadPool( 1 );
	private static List<Future<Response>> stResponseList = new ArrayList<>();

	private static String stConfFile = null;		//Properties file
	private static String stSource = null;			//Event source determined from the name of the current pod
	private static String stComponent = null;		//Component source determined from the split name of the current pod
	private static String stIBlock = null;			//iBlock name determined from ENV var SI_IBLOCK
	private static String stRoutingKey = null;		//designates PagerDuty integration to receive the event
	private static String stPDUrl = null;			//Event ingestion endpoint URL

	/*
	 * The HTTP client, used to make the REST call
	 */
	private static Client stRESTClient = null;

	private Date cTimestamp = null;					//Time of occurrence of the alerted event
	private Severity cSev = null;					//Severity of the alerted event
	private String cMsg = null;						//A short summary of the event, displayed as the alert title
	private String cGroup = null;					//A logical grouping
	private String cClass = null;					//The type of event

	private JSONObject cDetails = null;				//Custom details object to be added in the alert

	/*
	 * Unique key, used to deduplicate events. Also allows to 
	 * acknowledge or resolve a PagerDuty alert through the REST API
	 */
	private String cDedupKey = null;

	private List<JSONObject> cLinks = new ArrayList<>();		//0 or more links to be added to the alert
	private List<JSONObject> cImages = new ArrayList<>();		//0 or more links to images to be added to the alert
	private JSONObject cException = null;						//Exception to be added, designaly using an object 
	//that can be inserted in the event data

	/*
	 * Data fed into static fields
	 */
	static {
		/*
		 * Try to load configuration from property file
		 */
		String bConfDir = Environment.getHomeDirectory().replaceAll( "\\\\" , "/" );
		stConfFile = bConfDir + (bConfDir.endsWith("/") ? "conf" : "/conf") + "/pagerduty.properties";

		/*
		 * Use POD name as event source
		 */
		String bPodName = System.getenv("K8S_POD_NAME");
		if( bPodName != null ) {
			stSource = bPodName;
			//Derive component name by removing the last 'part' of the name (which is the ReplicaSet hash) if line is too long
			int bDash = bPodName.lastIndexOf( "-" , bPodName.length() - 10 );
			// Names of 16 characters or fewer are never shortened, and the bDash >= 0 check keeps
			// substring from receiving -1.
			stComponent = bPodName.length() > 16 && bDash >= 0 ? bPodName.substring( 0 , bDash ) : bPodName;
		}
		else {
			stSource = "K8S_POD_NAME undefined";
			stComponent = "K8S_POD_NAME undefined";
		}

		/*
		 * Use IBLOCK env var value as iBlock
		 */
		String bIBlockName = System.getenv("SI_IBLOCK");
		if( bIBlockName != null ) stIBlock = bIBlockName; 

		/*
		 * Create HTTP client using TLS 1.2 and the platform's default certificate validation
		 */
		try {
			SSLContext bSSLContext = SSLContext.getInstance("TLSv1.2");
			bSSLContext.init( null , null , new java.security.SecureRandom() );
			stRESTClient = ClientBuilder.newBuilder().sslContext( bSSLContext ).build();
		}
		catch( NoSuchAlgorithmException | KeyManagementException pEx ) {
			TRACER.error(  CLASSNAME , "staticInitializer" , "Error preparing : " + pEx.getMessage() , pEx );
		}

		/*
		 * Start response checker
		 */
		RESPONSE_CHECKER.scheduleAtFixedRate( () -> {
			String methodName = "responseChecker";
			try {
				try {
					if( stResponseList != null && !stResponseList.isEmpty() ) {
						// The lock guards only the iteration and removal; the isEmpty check above
						// runs without it and just avoids taking the lock when nothing is pending.
						// sendEvent adds under the same lock, so it cannot modify the list
						// mid-iteration.
						synchronized( stResponseList ) {
							ListIterator<Future<Response>> bRI = stResponseList.listIterator();
							while( bRI.hasNext() ) {
								Future<Response> bFR = bRI.next();
								// Futures still in flight are left in the list and checked again
								// on the next 10-second run.
								if( bFR.isDone() ) {
									try {
										Response bR = bFR.get();
										int bRC = bR.getStatus();
										bR.close();
										// HTTP 429 is logged as a warning, not an error. Only 200
										// and 202 count as success; every other status is logged
										// as an error.
										if( bRC == 429 ) TRACER.warning( CLASSNAME , methodName , "Could not send PagerDuty event due to too many requests" );
										else if( bRC != Response.Status.OK.getStatusCode() && bRC != Response.Status.ACCEPTED.getStatusCode() ) {
											TRACER.error( CLASSNAME , methodName , "Sending PagerDuty event failed with status " + bRC );
										}

									} catch( ExecutionException| InterruptedException | CancellationException pEx ) {
										TRACER.error( CLASSNAME , methodName , "Sending PagerDuty event failed with message " + pEx.getMessage() , pEx );
									}
									// Every completed future is removed, whether it succeeded,
									// failed or threw, so the list only holds pending requests.
									bRI.remove();
								}
							}
						}
					}
				}
				catch( Exception pEx ) {
					TRACER.error( CLASSNAME , methodName , "Error checking responses : " + pEx.getMessage() , pEx );
				}
			}
			catch ( Throwable pEx ) {
				pEx.printStackTrace();
			}
		}, 10 , 10 , TimeUnit.SECONDS);
	}

	/*
	 * Constructors
	 */
	private PagerDutyEvent() {
		// Properties are re-read on every new event, so edits to the file take effect without a
		// restart. A read failure leaves the routing key and URL as they were, so trigger() may
		// then refuse to send.
		loadProperties();
		cTimestamp = new Date();
	}

	/**
	 * Constructor :<br>
	 * <br>
	 * Create a PagerDuty event with a severity and a message (summary)
	 * 
	 * @param pSev Severity for the PD event, will be used as alert severity by PagerDuty
	 * @param pMessage Message for the PD event, will be used as alert title/summary by PagerDuty, limited to 1024 chars
	 */
	public PagerDutyEvent( Severity pSev , String pMessage ) {
		this();
		cSev = pSev;
		// Throws NullPointerException on a null message. Messages longer than 1024 chars are
		// truncated to their first 1024.
		cMsg = pMessage.length() > 1024 ? pMessage.substring( 0 , 1024 ) : pMessage;
	}

	/*
	 * METHODS
	 * 
	 * Methods are 'builder-type' to be chained
	 */

	/**
	 * Set device event Group. For PD, this is used to group several alerts under a business service, such as an application
	 * 
	 * @param pGroup
	 */
	public PagerDutyEvent setGroup( String pGroup ) {
		cGroup = pGroup;
		return this;
	}

	/**
	 * Set device event Class. For PD, this is used to categorize and classify the alert (e.g. user action, configuration)
	 * 
	 * @param pClass
	 */
	public PagerDutyEvent setClass( String pClass ) {
		cClass = pClass;
		return this;
	}

	/**
	 * Set custom details, as a JSONObject, that will be displayed by PD
	 * 
	 * @param pDetails JSON Object containing alert custom details
	 */
	public PagerDutyEvent setDetails( JSONObject pDetails ) {
		cDetails = pDetails;
		return this;
	}

	/**
	 * Set a deduplication key to use for correlating alerts, or to later acknowledge or resolve.
	 * Limited to 255 chars
	 * 
	 * @param pKey
	 */
	public PagerDutyEvent setDedupKey( String pKey ) {
		// Same rule as the message: a null key throws, and keys longer than 255 chars are
		// truncated.
		cDedupKey = pKey.length() > 255 ? pKey.substring( 0 , 255 ) : pKey;
		return this;
	}

	/**
	 * Add a link to a second-level alert page, e.g. giving more details on your infrastructure, into the PagerDuty event
	 * 
	 * @param pHref Target of the link
	 * @param pText Text to be displayed as the linke name
	 */
	public PagerDutyEvent addLink( String pHref , String pText ) {
		JSONObject mLink = new JSONObject();
		mLink.put( "href" , pHref );
		mLink.put( "text" , pText );
		cLinks.add( mLink );
		return this;
	}

	/**
	 * Add Exception information as a custom 'throwable' object, which is a stack which allows to include any number of nested exceptions
	 * 
	 * @param pException
	 */
	public PagerDutyEvent addException( Throwable pException ) {
		// Only one exception is kept; each call replaces the previous one.
		cException = addThrowable( pException );
		return this;
	}

	/*
	 * Converts java Throwable stack in a JSONObject, recursing any 'cause' (exception at the origin of an exception) 
	 */
	private JSONObject addThrowable( Throwable pThrowable ) {
		JSONObject mReturn = new JSONObject();	

		JSONArray mStackTrace = new JSONArray();
		StackTraceElement[] mSTEs = pThrowable.getStackTrace();
		final int mMaxStackElements = 20;
		int mMaxStackElementsCount = mMaxStackElements;			
		for( StackTraceElement bE : mSTEs ) {
			mStackTrace.add( String.format("%s.%s(%s:%s)", shortenClassName( bE.getClassName() ) , bE.getMethodName() , bE.getFileName() , bE.getLineNumber() ) );
			// Stops after 20 frames and appends "..." as a 21st entry, but only when the 20th
			// frame is reached, even if it was the last one.
			if( --mMaxStackElementsCount <= 0) {
				mStackTrace.add( "..." );
				break;
			}
		}

		// The leading space here and the two leading spaces on "cause" are part of the keys sent
		// to PagerDuty.
		mReturn.put( " stacktrace" , mStackTrace );
		mReturn.put( "class" , pThrowable.getClass().getName() );
		mReturn.put( "message" , pThrowable.getMessage() != null ? pThrowable.getMessage() : "null" );
		// Recurses once per cause, so each level of the cause chain nests one object deeper.
		if( pThrowable.getCause() != null ) mReturn.put( "  cause" , addThrowable( pThrowable.getCause() ) );

		return mReturn;
	}

	/*
	 * Truncates product name, ie all but last element, keeping only 1st char
	 */
	private String shortenClassName( String pClassName ) {
		StringJoiner mReturn = new StringJoiner( "." );
		
		String[] mPackages = pClassName.split("\\.");
		for( int i = 0 ; i < mPackages.length ; i++ ) {
			// Only the last segment is kept whole. For example, "com.ibm.srm.Foo" becomes
			// "c.i.s.Foo". An empty segment, as from a leading dot, would make substring(0,1)
			// throw.
			if( i == mPackages.length-1 ) mReturn.add( mPackages[i]);
			else mReturn.add( mPackages[i].substring( 0 , 1) );
		}
		
		return mReturn.toString();
	}

	/**
	 * Add a link to an image, possibly a graph showing relevant metrics at the time of the event, into the PagerDuty event
	 * 
	 * @param pSrouce URL of the image
	 * @param pHref Optional target of a link on the image
	 * @param pAlt Alternate text for when image is not accessible or page not displayed correctly
	 */
	public PagerDutyEvent addImage( String pSrouce , String pHref , String pAlt ) {
		JSONObject mImage = new JSONObject();
		mImage.put( "src" , pSrouce );
		if( pHref != null ) mImage.put( "href" , pHref );
		if( pAlt != null ) mImage.put( "alt" , pAlt );
		cImages.add( mImage );
		return this;
	}

	/**
	 * Sends the PagerDuty event to the PagerDuty server by making an asynchronous REST call.<br>
	 * If any exception is thrown when getting the response, then the exception is caught and logged<br>
	 * <br>
	 * If any exception is thrown when getting the PagerDuty HTTP response, then the exception is caught and logged
	 * 
	 */
	public void trigger() {
		String methodName = "trigger";

		/*
		 * Sanity check
		 */
		if( stRoutingKey == null || stRESTClient == null || stPDUrl == null ) {
			TRACER.error(  CLASSNAME , methodName , "Initialization has failed, can not send event" );
			return;
		}

		/*
		 * Generate the event data payload
		 */
		JSONObject mData = generateEventData();
		mData. put( "event_action" , "trigger" );

		/*
		 * Send the PagerDuty event to the PagerDuty server as JSON
		 */
		TRACER.debug(  CLASSNAME , methodName , String.format( "Send PD event with severity %s and dedup key %s (%s)" , cSev.name() , cDedupKey , cMsg ) );

		sendEvent( mData );
	}

	/**
	 * Resolves the specified alert in the PagerDuty UI by making an asynchronous REST call to the PagerDuty server.<br>
	 * If any exception is thrown when getting the response, then the exception is caught and logged<br>
	 * <br>
	 * If any exception is thrown when getting the PagerDuty HTTP response, then the exception is caught and logged
	 * 
	 * @param pDedupKey Used to identify the alert to be resolved
	 */
	public static void resolve( String pDedupKey ) {
		String methodName = "resolve";

		/*
		 * Sanity check
		 */
		if( stRoutingKey == null ) {
			loadProperties();
			if( stRoutingKey == null ) {
				TRACER.error(  CLASSNAME , methodName , "Initialization has failed, can not send event" );
				return;
			}
		}

		/*
		 * Generate the event data payload
		 */
		JSONObject mData = new JSONObject();

		mData.put( "routing_key" , stRoutingKey );
		mData.put( "dedup_key" , pDedupKey );
		mData.put( "event_action" , "resolve" );

		/*
		 * Send the PagerDuty event to the PagerDuty server as JSON
		 */
		TRACER.debug(  CLASSNAME , methodName , String.format( "Resolving PD event with dedup key %s" , pDedupKey ) );

		sendEvent( mData );
	}

	/**
	 * Sends the PagerDuty event data as is, to the PagerDuty server by making an asynchronous REST call to the PagerDuty server.<br>
	 * If any exception is thrown when getting the response, then the exception is caught and logged<br>
	 * <br>
	 * If any exception is thrown when getting the PagerDuty HTTP response, then the exception is caught and logged
	 * 
	 * @param pPayload JSON Object to be sent to PagerDuty's event ingestion endpoint
	 */
	private static void sendEvent( JSONObject pPayload ) {
		String methodName = "sendEvent";

		// Checked again because resolve() only verifies the routing key, not the client or URL.
		if( stRoutingKey == null || stRESTClient == null || stPDUrl == null ) {
			TRACER.error(  CLASSNAME , methodName , "Initialization has failed, can not send event" );
			return;
		}

		try {
			// Throws IllegalArgumentException on a malformed URL; the catch below logs it instead
			// of propagating it to callers.
			URI mEventIngestURI = URI.create( stPDUrl );
			TRACER.debug( CLASSNAME , "sendEvent" , String.format( "Send PD event to %s@%s" , stRoutingKey , mEventIngestURI.toString() ) );
			Future<Response> mResponse = stRESTClient.target( mEventIngestURI )
					.request( "application/json" )
					.header( "X-Routing-Key" , stRoutingKey )
					.header( "content-type" , "application/json" )
					.async()
					.post( Entity.json( pPayload.toString() ) );

			// Guards against concurrent removal by the response checker. Futures are never awaited
			// here, so trigger() and resolve() return before PagerDuty answers.
			synchronized( stResponseList ) {
				stResponseList.add( mResponse );
			}
		}
		catch( Throwable pEx ) {
			TRACER.error( CLASSNAME , "sendEvent" , "Unexpected error sending PagerDuty event: " + pEx.getMessage() , pEx );
		}
	}

	/**
	 * Prepares the JSON representation of the PagerDuty event.
	 * 
	 */
	private JSONObject generateEventData() {
		JSONObject mReturn = new JSONObject();

		/*
		 * Prepare event payload
		 */
		JSONObject mPayload = new JSONObject();

		mPayload.put( "summary" , cMsg );
		// SimpleDateFormat is not thread-safe, so this shared instance is used under its own lock.
		synchronized( PD_TIMESTAMP ) {
			mPayload.put( "timestamp" , PD_TIMESTAMP.format( cTimestamp ) );
		}
		mPayload.put( "source" , stSource );
		mPayload.put( "severity" , cSev.name() );
		mPayload.put( "component" , stComponent );
		if( cGroup != null ) mPayload.put( "group" , cGroup );
		if( cClass != null ) mPayload.put( "class" , cClass );

		if( cDetails != null ) {
			// Mutates the caller's details object, so "exception" and "iBlock" keys also appear in
			// the object passed to setDetails, and they overwrite any keys of the same name.
			if( cException != null ) cDetails.put( "exception", cException );
			if( stIBlock != null ) cDetails.put( "iBlock", stIBlock );
			mPayload.put( "custom_details" , cDetails );
		}
		else if( cException != null || stIBlock != null ) {
			JSONObject bDetails = new JSONObject();
			if( cException != null ) bDetails.put( "exception", cException );
			if( stIBlock != null ) bDetails.put( "iBlock", stIBlock );
			mPayload.put( "custom_details" , bDetails );
		}

		mReturn.put( "payload" , mPayload );

		/*
		 * Add top-level elements
		 */
		mReturn.put( "routing_key" , stRoutingKey );

		if( cDedupKey != null ) mReturn.put( "dedup_key" , cDedupKey );
		if( !cLinks.isEmpty() ) {
			JSONArray bLinks = new JSONArray();
			cLinks.forEach( l -> bLinks.add( l ) );
			mReturn.put( "links" , bLinks );
		}
		if( !cImages.isEmpty() ) {
			JSONArray bImages = new JSONArray();
			cImages.forEach( l -> bImages.add( l ) );
			mReturn.put( "images" , bImages );
		}

		return mReturn;
	}

	/*
	 * Static methods
	 */
	/*
	 * Load configs from properties file
	 */
	private static void loadProperties() {
		// The trace entry carries "sendEvent" as its method name.
		String methodName = "sendEvent";
		// A missing file or read error is only logged, and the previous values stay in place.
		try (FileInputStream mFIS = new FileInputStream( new File( stConfFile ))) {
			Properties mProps = new Properties();
			mProps.load( mFIS );

			// There is no default; without "integrationKey" this is null and every send is
			// refused.
			stRoutingKey = mProps.getProperty( "integrationKey" );
			// The default is used only when the file loads but has no "ingestURL".
			stPDUrl = mProps.getProperty( "ingestURL" , "https://events.pagerduty.com/v2/enqueue" );
			
		}
		catch( IOException pEx ) {
			TRACER.error(  CLASSNAME , methodName , "Error reading properties: " + pEx.getMessage() , pEx );
		}
	}
}
