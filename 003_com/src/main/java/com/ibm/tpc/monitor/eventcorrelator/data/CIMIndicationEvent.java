package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.cim.CIMClass;
import javax.cim.CIMClassProperty;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.sblim.cimclient.internal.cimxml.CIMXMLParserImpl;
import org.sblim.cimclient.internal.wbem.indications.CIMEvent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class CIMIndicationEvent extends ExternalEvent
{
	private static ILogger traceLogger = null;
    
    static 
    {
    	// The static block runs once per class load, so this null check always passes.
    	if (traceLogger == null) {
    		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");  		
    	}
    }
	
	
	/**
	 * Runtime exception to raise when CIM client interface is required but
	 * the CIMOM can't be identified.
	 */
	public static class CimomNotIdentifyable extends RuntimeException
	{
		private final static String NOTHING = "CIMOM look-up unsuccesful. No database record found for this network address.";
		private final static String AMBIGUOUS = "CIMOM look-up ambiguous. {1} database records found for this network address.";
		
		public CimomNotIdentifyable(String pMsg) {
			super(pMsg);
		}

		public static CimomNotIdentifyable createNothing() {
			
			return new CimomNotIdentifyable(NOTHING); 
		}
		
		public static CimomNotIdentifyable createAmbiguous(int pCount) {
			return new CimomNotIdentifyable(MessageFormat.format(AMBIGUOUS,new Object[]{new Integer(pCount)})); 
		}
		
		public boolean isAmbiguous() {
			return AMBIGUOUS.equals(getMessage());
		}
	}
	/**
	 * the cim event
	 */
	private transient CIMEvent cCimEvent = null;
    
	/**
	 * the cim om for the event
	 */
	private transient CIMOM cCimom = null;
    
	/**
	 * a parsed copy of the source cop
	 */
	private transient CIMObjectPath cSourceCop = null;
    
	/**
	 * A reusable connection to the CIMOM
	 */
	private transient CIMClientWrapper cCimClient = null;
    
	/**
	 * CTOR for an Unknown Event
	 **/
	public CIMIndicationEvent()
	{
		super();
		eventName = "TPC_CIM_INDICATION_EVENT";
	}
    
	/**
	 * CTOR for a known CIM Indication.
	 * @param tmpSource
	 * @param tmpType
	 * @param cimEvent
	 */
	public CIMIndicationEvent( String tmpSource, String tmpType, CIMEvent cimEvent )
	{
		super( tmpSource,tmpType );
		eventName = "TPC_CIM_INDICATION_EVENT";
         
		cCimEvent = cimEvent;
	}
 
	public CIMInstance getCIMInstance() {
		return cCimEvent.getIndication();
	}
   
	public CIMEvent getCIMEvent() {
		return cCimEvent;
	}
	/**
	 * get a parsed version of the source cop
	 * @return
	 */
	public synchronized CIMObjectPath getSourceCop() {
		// The parsed path is cached. A failed lookup leaves the cache null, so the next call
		// parses again.
		if (cSourceCop != null) {
			return cSourceCop;
		}
		CIMObjectPath mReturn= null;
		CIMClientWrapper cimClient = null;
		try {
			CIMInstance mInstance = getCIMInstance();
			traceLogger.text(IRecordType.TYPE_INFO, className, "getSourceCop", "mInstance start: "+mInstance);
			// Sources are tried in this order: SourceInstanceModelPath, then
			// AlertingManagedElement when SourceInstance is missing, then AlertingAdminDomain for
			// Brocade_AlertIndication, and last an embedded or string SourceInstance, which needs
			// a CIMOM class lookup.
			CIMProperty mSourceInstanceModelPathProperty = mInstance.getProperty("SourceInstanceModelPath");
			// cim instance,  indication... cop
			if (mSourceInstanceModelPathProperty != null) {
				try {
					// get the value, it is a string.Real nice....
					String mSourceCopStringModelPath =  (String) mInstance.getProperty("SourceInstanceModelPath").getValue();
					// Netapp ontap_protocolcontrollerforunit objects have bad quotes.  If they are here, fix them.
					if(mSourceCopStringModelPath != null && mSourceCopStringModelPath.indexOf("ONTAP_ProtocolControllerForUnit") >= 0) { 
						mSourceCopStringModelPath = fixNetAppProtocolControllerForUnitString(mSourceCopStringModelPath);						
					}
					traceLogger.text(IRecordType.TYPE_INFO, className, "getSourceCop", "mSourceCopStringModelPath: "+mSourceCopStringModelPath);
					mReturn = parseWithoutHTTP( mSourceCopStringModelPath );
					// if the parsing did not craw up, the return the thing.
					cSourceCop = mReturn;
					return mReturn;
				} catch (Exception ignore) {
					// if anything was thrown, just say we hit this section, and we he nothing
					// to return
					mSourceInstanceModelPathProperty = null;
					traceLogger.text(IRecordType.TYPE_ERROR, className, "getSourceCop", "Exception 1: "+ignore.getMessage()+" stack is:"+ignore.getStackTrace());


				}
			}
			// we did not find this type.. the model path, move on.

			if (mSourceInstanceModelPathProperty == null){
				// here we are looking for the source instance property
				CIMProperty mSourceInstanceProperty = mInstance.getProperty("SourceInstance");
				if(mSourceInstanceProperty == null) {
					try{
						mSourceInstanceProperty =mInstance.getProperty("AlertingManagedElement");
						// The value is cast before logging, so a missing AlertingManagedElement
						// throws here and falls through to the next source.
						traceLogger.text(IRecordType.TYPE_INFO, className, "getSourceCop", "(String)mSourceInstanceProperty.getValue(): "+(String) mSourceInstanceProperty.getValue());
						mReturn = parseWithoutHTTP( (String) mSourceInstanceProperty.getValue() );
						cSourceCop = mReturn;
						return mReturn;
					} catch (Exception ignore) {
						mSourceInstanceProperty = null; // throw it away and continue;
						traceLogger.text(IRecordType.TYPE_ERROR, className, "getSourceCop", "Exception 2: "+ignore.getMessage()+" stack is:"+ignore.getStackTrace());

					}

				}
				// Brocade alert indications name their source in AlertingAdminDomain
				if(mSourceInstanceProperty == null && mInstance.getClassName().equalsIgnoreCase("Brocade_AlertIndication")){
					mSourceInstanceProperty =mInstance.getProperty("AlertingAdminDomain");
					traceLogger.text(IRecordType.TYPE_INFO, className, "getSourceCop", "(String)mSourceInstanceProperty.getValue() 2: "+(String) mSourceInstanceProperty.getValue());
					mReturn = parseWithoutHTTP( (String) mSourceInstanceProperty.getValue() );
					cSourceCop = mReturn;
					return mReturn;
				}
				else{
					
					// The client is created without the source path, because resolving the
					// namespace from the source path would call back into this method while the
					// path is still unresolved.
					cimClient = getCIMClient(false); // don't use the source COP... since it is the cause of all this woe
					CIMClass mInstClass =  cimClient.getClass(mInstance.getObjectPath(), 
							false, // local only
							true, // include qualifiers
							true, // include classorigin
							null, null);                  
					
					CIMClassProperty mClassProperty= 
						(CIMClassProperty) mInstClass.getProperty("SourceInstance");  
					
					// The embedded-instance path is taken only when the class declares the
					// EmbeddedObject qualifier with the value true; a missing class property
					// throws and ends in the outer catch.
					if (mClassProperty.hasQualifier("EmbeddedObject") && 
							mClassProperty.getQualifierValue("EmbeddedObject") != null &&
							 ((Boolean)mClassProperty.getQualifierValue("EmbeddedObject")).booleanValue()) {
						// Wow, cool, embedded instance.  Easy way to get the "CIMObjectPath"
						// is to use parseEmbeddedInstance(String pInstance) instead
						String mSourceCopString = (String) mInstance.getProperty("SourceInstance").getValue();
						// Backslash escapes are stripped from these vendors' embedded XML before
						// parsing; char 92 is the backslash.
						if((mSourceCopString.indexOf("McDATA") >= 0) || (mSourceCopString.indexOf("HITACHI") >= 0)){
							StringBuffer strbuf = new StringBuffer();
							for(int j =0; j< mSourceCopString.length(); j++){
								if(mSourceCopString.charAt(j)!= (char)92)
									strbuf.append(mSourceCopString.charAt(j));
							}
							// Strip all backslashes before embedded instance parsing
							mSourceCopString= strbuf.toString();
						}
						CIMInstance mSourceInstance = parseEmbeddedInstance(mSourceCopString);
						if(mSourceInstance != null){
							// kewl, we have an instance of the source cop.
							// we are going to do what cim client does if we don't have
							// a complete cop
							cSourceCop = mSourceInstance.getObjectPath();
							if((mSourceCopString.indexOf("McDATA") >= 0) || (mSourceCopString.indexOf("HITACHI") >= 0)){
								//Collecting the key properties of the class from the local instance
								String className = mSourceInstance.getClassName();
								// This reassignment replaces the earlier client without closing
								// it; only the last client is closed in the finally block.
								cimClient = getCIMClient(false);
								CIMClass mcdClass = cimClient.getClass(new CIMObjectPath(className), false, true, true,null, null);  
								CIMClassProperty<?>[] keyProps = mcdClass.getKeys();
								// The keys are taken from the local instance in class key order. A
								// key the instance lacks leaves a null entry in the array.
								CIMProperty<?>[] keyPropArray = new CIMProperty[keyProps.length];
								for(int i=0;i<keyProps.length;i++){ 
									CIMClassProperty keyClassProp = keyProps[i];
									CIMProperty keyProp = mSourceInstance.getProperty(keyClassProp.getName()); 
									keyPropArray[i] = keyProp; 
								} 
								// Creating new cop with local instance keys
								cSourceCop = new CIMObjectPath(
										cSourceCop.getObjectName(),
										cSourceCop.getNamespace(),
										(CIMProperty[])keyPropArray);
								mReturn = cSourceCop;
								return mReturn;
								
							}
							// An embedded instance whose path has no keys gets its keys from the
							// instance's own key properties.
							if(cSourceCop.getKeys().length == 0) { // bad human. CIM made this way.
								cSourceCop = new CIMObjectPath(
										cSourceCop.getObjectName(),
										cSourceCop.getNamespace(),
										mSourceInstance.getKeys());
								mReturn = cSourceCop;
								return mReturn;
							}
						}
					}     


					// The indication has a "SourceInstance" property; parse its value as an object path.
					if (mSourceInstanceProperty != null){
						// cool we have an instance
						String mSourceCopString = (String) mInstance.getProperty("SourceInstance").getValue(); 					
						try {
							mReturn = parseWithHTTP(mSourceCopString);	
							cSourceCop = mReturn;
							return mReturn;
						} catch (Exception ignore){
							// If the string is not a path, it is tried as embedded XML.
							// parseEmbeddedInstance returns null on failure, and cSourceCop is
							// non-null only from the embedded branch above.
							CIMInstance mSourceInstance = parseEmbeddedInstance(mSourceCopString);
							// we are going to do what cim client does if we don't have
							// a complete cop
							if(cSourceCop != null && cSourceCop.getKeys().length == 0) { // bad human. CIM made this way.
								cSourceCop = new CIMObjectPath(
										cSourceCop.getObjectName(),
										cSourceCop.getNamespace(),
										mSourceInstance.getKeys());
								mReturn = cSourceCop;
							} else {									//handles CIM indication with missing namespace
								traceLogger.text(IRecordType.TYPE_INFO, className,
										"getSourceCop", "mSourceCopString 2: " + mSourceCopString);
								mReturn = parseWithoutHTTP(mSourceCopString);
								cSourceCop = mReturn;
							}
							return mReturn;
						}	
					}
				}
			}
		}
		catch (Exception e) {
			// something happened
			mReturn = null;
			cSourceCop = mReturn;
		}   
		finally {
			// A client used here is the shared cCimClient; close() releases it and clears the
			// field so a later getCIMClient opens a new connection.
			if (cimClient != null)
				close();
		}
		cSourceCop = mReturn;
		return mReturn;
	}
	
	/**
     * Adds the missing quotes around the Antecedent and Dependent values of
     * NetApp ONTAP_ProtocolControllerForUnit paths.
     */
    private String fixNetAppProtocolControllerForUnitString(String str){
        //if the string is for the NetApp ONTAP_ProtocolControllerForUnit class and it's messed up, let's fix it here. 
        if (str != null && str.indexOf("ONTAP_ProtocolControllerForUnit") >= 0
                && str.matches(".*Antecedent *= *[^\\\" ].*") && str.matches(".*Dependent *= *[^\\\" ].*")) {
		        // Every existing quote is escaped, then opening quotes are added after Antecedent=
		        // and Dependent=, a closing quote before the comma, and one at the end. This runs
		        // only when both values start unquoted.
		        str = str.trim();
		        str = str.replaceAll("\\\"", "\\\\\\\""); //escape all quotes, but not the ones that start value fields
		        str = str.replaceFirst("(Antecedent *= *)([^\\\" ])","$1\\\"$2"); //example: Antecedent=
		        str = str.replaceFirst("( *,[^,]*Dependent *= *)([^\\\" ])","\\\"$1\\\"$2"); //example: " ,Dependent=
        str += "\"";
        }
        
        return str;
    }
	
    /**
	 * get the previous instance, if it is an embedded object
	 * @return CIMinstance the previous instance
	 */
	public synchronized CIMInstance getPreviousInstance() {
		// just a log trace helper, to automatically log the exit from this method when it ends
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPreviousInstance",null);
		CIMInstance mReturnInstance = null;
		try {
		
		    CIMInstance mInstance = getCIMInstance();
		    CIMProperty mProperty = mInstance.getProperty("PreviousInstance");  
            
			// A missing PreviousInstance property throws here; the exception is printed and null
			// is returned.
			if (mProperty.getValue() instanceof CIMInstance) {
				mReturnInstance = (CIMInstance) mProperty.getValue();
			} 
		} catch (Exception e) {
            System.out.println("Exception is " + e);
            
		} 
		finally {
			mLTH.exit(mReturnInstance);
		}
		return mReturnInstance;
	}
	/**
	 * parse am embedded instance.
	 * @param pInstance
	 * @return
	 */
	private static CIMInstance parseEmbeddedInstance(String pInstance) {
		try {
			return parseInstance(pInstance);
		} catch (Exception e){
			// We could not do it.. the books need to be balanced, so we must choose a side...
			return null;
		}
	}
	
	/**
	 * Get the CIM instance that is comming in.
	 * @return CIMinstance of the alert event.
	 */
	public CIMInstance getSourceInstance() throws WBEMException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSourceInstance", null);	

		CIMInstance mResult = null;
		try {

			// The source path's keys are paired with the resolved namespace. A null source path
			// throws NullPointerException from getObjectName.
			CIMObjectPath mSourceCop = new CIMObjectPath(
					getSourceCop().getObjectName(),
					getCIMNameSpace(),
					getSourceCop().getKeys());
			mResult = getCIMClient().getInstance(mSourceCop,
					false, // local only
					true, // include qualifiers
					null, // no class origin
					mLTH
			);
			// Todo.. make into a "capabilities" and apply to everything... but now.. this works
			if(mSourceCop.toString().indexOf("McDATA") < 0 && mSourceCop.toString().indexOf("HITACHI") < 0 && mSourceCop.toString().indexOf("ONTAP") < 0){
				// Default behavior, everything .. well except smis capable.. gets here.
				if(mSourceCop.toString().indexOf("Brocade") >= 0 ){
					// we put mSourceCop (keep its keys) onto the thing we got back from the cim server.
					CIMProperty[] keyProps = mSourceCop.getKeys();
					if(mResult ==null) {
						mResult = new CIMInstance(mSourceCop, mSourceCop.getKeys());
					} 
					mResult = mResult.deriveInstance(keyProps);
				}
			} else {
				// special thing for fabric.. the mcdata southcap.. to give the
				// correlators the devices they are looking for.
				if (mResult == null) {
					mResult = new CIMInstance(mSourceCop,mSourceCop.getKeys());
				} else { 
					// The properties from the instance, get joined with the properties from the 
					// cop... That way, the cop can clobber the adapterenames for the switches....
					// that is really the ONLY purrpose for this. 
					ArrayList<CIMProperty> mKeys = new ArrayList<CIMProperty>(Arrays.asList(mSourceCop.getKeys()));
					CIMProperty[] vprops = mResult.getProperties();
					for(int i=0;i<vprops.length;i++){				
						CIMProperty prop = vprops[i];
						if(mSourceCop.getKey(prop.getName()) == null)
							mKeys.add(prop);				
					}


					mResult = new CIMInstance(mSourceCop,mKeys.toArray(new CIMProperty[mKeys.size()]));



				}
			}
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}
	
	/**
	 * get the namespace of the thing we are responding to...
	 * or of the alert itself.. 
	 * @return
	 */
	public String getCIMNameSpace(){
		return getCIMNameSpace(true, true);
	}
	private String getCIMNameSpace(boolean useSourceCop, boolean useCIMOMInformation){
		String mNameSpace = null;
		CIMObjectPath mSourceCop = null;
		if(useSourceCop)
			mSourceCop = getSourceCop();
		//if we had a source cop, then get the namespace from the thing....
		traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMNameSpace", "mSourceCop: "+mSourceCop);
		if (mSourceCop != null){
			mNameSpace = mSourceCop.getNamespace();
			traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMNameSpace", "mNameSpace: "+mNameSpace);
		}
		// Namespace precedence is the source path, then the indication's own path, then the CIMOM
		// interop namespace when allowed.
		if(mNameSpace == null || mNameSpace.trim().length() == 0){
			//let's try the object path of the instance
			mNameSpace = getCIMInstance().getObjectPath().getNamespace();
			traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMNameSpace", "mNameSpace2: "+mNameSpace);
		} 
		if((mNameSpace == null || mNameSpace.trim().length() == 0) && useCIMOMInformation){ 

			mNameSpace = getCIMOM(useSourceCop).getInteropSchemaNamespace();
			traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMNameSpace", "mNameSpace3: "+mNameSpace);
		}

		// build up some crap for the stupid ibm cps.... arrgh
		if(mNameSpace != null && (mNameSpace.indexOf("/root/brocade1") >= 0 || mNameSpace.indexOf("/root/lsiarray13") >=0 || mNameSpace.indexOf("/root/ibm") >= 0 || mNameSpace.indexOf("/root/smis/current") >= 0)){
			// Everything before the first '/' is cut, so "//host/root/ibm" becomes "/root/ibm".
			int index1  = mNameSpace.indexOf('/');
			if(index1>=0)
				mNameSpace = mNameSpace.substring(index1);
			traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMNameSpace", "mNameSpace4: "+mNameSpace);
		}
		
		// McDATA sources always use root/mcdata, whatever was found above.
		if (mSourceCop != null && (mSourceCop.toString().indexOf("McDATA") >= 0)){
			mNameSpace = "root/mcdata";
		}
		traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMNameSpace", "mNameSpace return: "+mNameSpace);		
		return mNameSpace;
	}
	
	/**
	 * get the cim server that is most likely responsible for the informaiton here.
	 */
	public CIMOM getCIMOM() {
		return getCIMOM(true);
	}
	private CIMOM getCIMOM(boolean useSourceCop) {
		// The CIMOM is resolved once and cached. The lookup by database ID is tried first, and a
		// non-numeric ID is ignored.
		if(cCimom==null){ //if it's a brand new or null CimOM
			// Look for the id.... this was nice..
			if (cCimEvent.getID() != null &&
					cCimEvent.getID().trim().length() > 0){
				try {
					cCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(Integer.parseInt( cCimEvent.getID()) );
					traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMOM", "cCimom: "+cCimom);
				} catch (Exception e){
					// better luck next time.. 
				}
			}
			// ok A pooh, that did not work, lets look for things based on the address...
			if (cCimom == null && cCimEvent.getInetAddress() != null){
				// The CIMOM information is disabled here, because the interop fallback would call
				// getCIMOM again and recurse.
				String cimNamespace = getCIMNameSpace(useSourceCop, false); 
				traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMOM", "cimNamespace: "+cimNamespace);

				CIMOM[] mCimoms = CIMOMManager.getCIMOMManager().findCIMOMs(cCimEvent.getInetAddress(), cimNamespace);
				if (mCimoms.length == 1) {
					cCimom = mCimoms[0];
				} else if (mCimoms.length > 1){
					// we have to figure something out that makes sense..
					// lets go with connect to an https form, then a http.
					boolean preferSecure = true;
					// preferSecure is always true, so only an https entry is chosen. With several
					// matches and no https entry, the lookup is reported as ambiguous.
					for (int i =0; i<mCimoms.length;i++){
						if((preferSecure) && (mCimoms[i].getProtocol().equalsIgnoreCase("https"))) {
							cCimom = mCimoms[i];
							break;
						} else if((!preferSecure) && (mCimoms[i].getProtocol().equalsIgnoreCase("http"))) {
							cCimom = mCimoms[i];
							break;
						} else if(i== mCimoms.length-1){
							// The pattern uses placeholder {1}, but only argument {0} is supplied,
							// and isAmbiguous compares against the unformatted pattern.
							throw CimomNotIdentifyable.createAmbiguous(mCimoms.length);
						}
					}
				}
			}
			// we have a big pooh.. oh no, the cim server was not found
			if (cCimom == null)
				throw CimomNotIdentifyable.createNothing();
		}
		traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMOM", "cCimom return: "+cCimom);
             
		return cCimom;
	}
	/**
	 * Get the cim client that is most likely responsible for the information here
	 * @return
	 */
	public CIMClientWrapper getCIMClient(){
		return getCIMClient(true);
	}
	private CIMClientWrapper getCIMClient(boolean useSourceCop){
	  // The client is cached until close(). A malformed URL or WBEM failure is printed and returns
	  // null, and is retried on the next call.
	  if (cCimClient == null) {
	  	CIMOM mCimom = getCIMOM(useSourceCop);
    	String mNameSpace = getCIMNameSpace(useSourceCop, true);
    	traceLogger.text(IRecordType.TYPE_INFO, className, "getCIMClient", "mCimom: "+mCimom+" mNameSpace: "+mNameSpace);
	      
    	try {
    		cCimClient = new CIMClientWrapper(
					mCimom.getUserId(), 
					mCimom.getPassword(), 
					mCimom.getServiceUrl(),
					mNameSpace);
    	} catch (MalformedURLException e) {
    		e.printStackTrace();
    	} catch (WBEMException e) {
    		e.printStackTrace();
    	}
	  }
          
	  return cCimClient;
	}
	/**
	 * make sure some stuff is finalized, closed, etc.
	 */
	public void close(){
		// Nulling the field lets a later getCIMClient open a new connection.
		if(cCimClient != null){
			cCimClient.close();
			cCimClient = null;
		}
	}
  protected void finalize() throws Throwable {
    close();
    super.finalize();
  }


	
	/**
	 * parse a string into an instance object... return the instance.
	 * @param pInstance
	 * @return
	 */
	public static CIMInstance parseInstance(String pInstance) throws Exception {
		// strip a trailing "]]" the parser can't handle
		if (pInstance.endsWith("]]")){
			pInstance = pInstance.substring(0,pInstance.length()-2);
		}
		DocumentBuilderFactory factory = DocumentBuilderFactory
		    .newInstance();
		// no external entities in indication content
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document mParsedElement = builder.parse(new InputSource(new StringReader(pInstance)));
		Element mSourceElement = mParsedElement.getDocumentElement();
		return CIMXMLParserImpl.parseINSTANCE(mSourceElement);
	}
	
	
    /**
     *  Parses a string path of a CIM Object (not CIM Instance!) without URL. This
     *  prepends an "http:" prefix (with a dummy host where needed) and then
     *  parses it with parseWithHTTP.
     *  @param instanceName The name to parse.
     *
     *  @returns CIMObjectPath with the resulting path of the instatnce.
     *
     *  @exception WBEMException Thrown if parsing did not work correctly.
     **/
	public static CIMObjectPath parseWithoutHTTP(String instanceName) throws WBEMException
	{
		String mStrg = instanceName;
		traceLogger.text(IRecordType.TYPE_INFO, className, "parseWithoutHTTP", "Instance before processing "+instanceName);			

		// Any instance name shorter than four characters throws StringIndexOutOfBoundsException
		// before any prefix is added.
		String m4Strg = mStrg.substring(0,4);
		
		String mStrgLowCase = m4Strg.toLowerCase();
		
		if (instanceName.toLowerCase().indexOf("brocade_") >= 0){
			if (instanceName.startsWith("/root/brocade1")){
				String mType = "http://host";
				instanceName = mType + instanceName;
			} else {
				String mType = "http:";
				instanceName = mType + instanceName;				
			}
		} else if (instanceName.toLowerCase().indexOf("ibm_") >= 0){
			//IBM fix for CPS
			if (instanceName.startsWith("/root/ibm")){
				String mType = "http://host";
				instanceName = mType + instanceName;
			} else {
				String mType = "http:";
				instanceName = mType + instanceName;				
			}			
		}else if (instanceName.toLowerCase().indexOf("ontap_") >= 0){
			//NetApp
			if (instanceName.startsWith("/root/ontap")){
				String mType = "http://host";
				instanceName = mType + instanceName;
			} else {
				String mType = "http:";
				instanceName = mType + instanceName;				
			}			
		} else if (!mStrgLowCase.startsWith("http")) {
			String mType = "http://host/";
			instanceName = mType + instanceName;
			
		} 
		
		
		traceLogger.text(IRecordType.TYPE_INFO, className, "parseWithoutHTTP", "Instance after processing: "+instanceName);			
		
		return parseWithHTTP(instanceName);
	}
  
  
    /**
     *  Parses a string path of a CIM Object or Instance.
     *
     *  @param instanceName The name to parse.  Format is discussed in the toString function of CIMObjectPath.
     *
     *  @returns CIMObjectPath with the resulting path.
     *
     *  @exception WBEMException Thrown if parsing did not work correctly.
     **/
    public static CIMObjectPath parse(String instanceName) throws WBEMException
    {
        char[] values;
        int i;
        String nameSpaceType = null;
        String nameSpaceHdl = null;
        String className = null;
        int classNamePos = 0;
        boolean singleKey = true;
        ArrayList<CIMProperty> tmpkeys = new ArrayList<CIMProperty>();
        String hostName = null;
        String newNameSpace = null;
        values = instanceName.toCharArray();
        int keystart=0;
        int equalspos=0;
        boolean nstype=true;
        boolean nshdl=false;
        boolean inquote=false;
        singleKey = false;
        
        for ( i = 0; i< values.length; i++)
        {
            if (values[i] == '.' && !nshdl) break;

            if (values[i] == ':')
            {
                if (nstype)
                {
                    nameSpaceType = new String(values,0,i);
                    classNamePos = i+1;
                    nstype = false;
                    nshdl = true;
                }
                else 
                {
                    nameSpaceHdl = new String(values, classNamePos, i - classNamePos);
                    classNamePos = i + 1;
                    nshdl = false;
                }
            }
        }

        if (i == values.length)
        {
            try{
			String mStrg = instanceName;
	            // Strings shorter than four characters throw StringIndexOutOfBoundsException here,
	            // which is not caught by the WBEMException handler.
	            String m4Strg = mStrg.substring(0,4);
      	  		String mStrgLowCase = m4Strg.toLowerCase();
      	  		if (!mStrgLowCase.startsWith("http")) {
                String mType = "http://host/";
                instanceName = mType + instanceName;
                
                return parse(instanceName);
            }
            } catch (WBEMException e){    
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" did not have a '.'" + " as a class delimeter");
            }
        }

        if (!nstype && nshdl)
        {
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" did not have a namespace handle");
        }

        if ((nameSpaceType != null) && !nameSpaceType.equalsIgnoreCase("HTTP"))
        {
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" does not represent a HTTP namespace");
        }

        className = new String(values, classNamePos, i - classNamePos);
        i++;
        equalspos = 0;
        keystart = i;
        for (; i < values.length; i++)
        {
            char ch = values[i];

            if ((i < values.length - 1) && (ch == '\\'))
            {
                if (values[i+1] != '\"') i++;
            }
            else
            {
                if (ch == '\"') inquote = !inquote;

                if (inquote) continue;

                if (ch == '=') equalspos = i + 1;
                if ((ch == ',') || (i + 1 == values.length))
                {
                    if ((i + 1 == values.length) && (equalspos == 0) && singleKey)
                    {
                        String keyvalue;

                        if (values[keystart] != '\"')
                        {
                            keyvalue = new String(values,keystart,i-keystart + 1);
                        }
                        else
                        {
                            keyvalue = new String(values,keystart+1, i - keystart + 1 - 2);
                            
                        }
                        CIMProperty<String> cp = new CIMProperty("test it", CIMDataType.STRING_T, keyvalue); 

                        tmpkeys.add(cp);
                        break;
                    }
                    if (i + 1== values.length) i++;
                    if (equalspos != 0)
                    {
                        String keyprop = new String(values,keystart,equalspos - keystart-1);
                        String keyvalue;

                        if (values[equalspos] == '\"')
                        {
                            keyvalue=unEscape (new String(values, equalspos + 1, i - equalspos - 2));
                        }
						else if ((values[equalspos] == '\\') && (values[equalspos+1] == '\"'))
						{
                            keyvalue=unEscape (new String(values, equalspos + 2, i - equalspos - 3));
						}
                        else
                        {
                            keyvalue=new String(values, equalspos, i - equalspos);
                        }
                        i++;
                        equalspos = 0;
                        keystart = i;
                        CIMProperty<String> cp = new CIMProperty(keyprop, CIMDataType.STRING_T, keyvalue); 

                        tmpkeys.add(cp);
                        singleKey = false;
                    }
                    else
                    {
                        throw new WBEMException( 
                            WBEMException.CIM_ERR_NOT_FOUND,
                            "Bad key in string (" + instanceName + ")");
                    }
                }
            }
        }

        if (nameSpaceHdl != null)
        {

            if (!nameSpaceHdl.substring(0,2).equals("//"))
            {
                throw new WBEMException( 
                    WBEMException.CIM_ERR_INVALID_PARAMETER,
                    "Instance name \"" +
                    instanceName +
                    "\" does not specify a host");
            }
            StringTokenizer stok = new StringTokenizer(nameSpaceHdl, "/",false);
            int tokenNumber = 0;
            
            while (stok.hasMoreTokens())
            {
                String token = stok.nextToken();

                if (tokenNumber == 0) hostName = token;
                else if (tokenNumber == 1) newNameSpace = token;
                else newNameSpace = newNameSpace.concat("/" + token);

                tokenNumber++;
            }
            if (hostName == null) 
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" does not specify a host");
            if (newNameSpace == null)
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" does not specify a namespace");
        }

        CIMObjectPath mReturnResult = new CIMObjectPath(
                hostName,
                newNameSpace,
                className,
                (CIMProperty[])tmpkeys.toArray(new CIMProperty[tmpkeys.size()]));
		
        return mReturnResult;
    }
	public static CIMObjectPath parseWithHTTP(String instanceName) throws WBEMException
    {
        traceLogger.text(IRecordType.TYPE_INFO, className, "parseWithHTTP", "instanceName: "+instanceName);			
		char[] values;
        int i;
        String nameSpaceType = null;
        String nameSpaceHdl = null;
        int classNamePos = 0;
        int nameSpaceHndlStartPos = 0;
        boolean singleKey = true;
        ArrayList<CIMProperty> tmpkeys = new ArrayList<CIMProperty>();
        String hostName = null;
        String newNameSpace = null;
        values = instanceName.toCharArray();
        int keystart=0;
        int equalspos=0;
        boolean nstype=true;
        boolean nshdl=false;
        boolean inquote=false;
        singleKey = false;
        
        for ( i = 0; i< values.length; i++)
        {
            // A '.' ends the namespace scan only after the second colon, so dots in a host name or
            // IP address between "http:" and the class name are not taken as the class delimiter.
            if (values[i] == '.' && !nshdl) break;

            if (values[i] == ':')
            {
                if (nstype)
                {
                    nameSpaceType = new String(values,0,i);
                    classNamePos = i+1;
					nameSpaceHndlStartPos = i + 1;
                    nstype = false;
                    nshdl = true;
                }
                else 
                {
                    // The handle is measured from just after the first colon, so it spans
                    // "//host/namespace" and excludes the scheme.
                    nameSpaceHdl = new String(values, nameSpaceHndlStartPos, i - nameSpaceHndlStartPos);
                    classNamePos = i + 1;
                    nshdl = false;
                }
            }
        }
		traceLogger.text(IRecordType.TYPE_INFO, className, "parseWithHTTP", "nameSpaceType: " + nameSpaceType + " nameSpaceHdl:"+nameSpaceHdl + " classNamePos: " + classNamePos + " nameSpaceHndlStartPos: " + nameSpaceHndlStartPos); 

        // Reaching the end without a '.' means there is no class delimiter; unlike parse, this
        // method does not retry with a prefix.
        if (i == values.length)
        {
            throw new WBEMException( 
				WBEMException.CIM_ERR_INVALID_PARAMETER,
				"Instance name \"" +
				instanceName +
				"\" did not have a '.' as a class delimeter");
        }

        if (!nstype && nshdl)
        {
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" did not have a namespace handle");
        }

        if ((nameSpaceType != null) && !nameSpaceType.equalsIgnoreCase("HTTP"))
        {
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" does not represent a HTTP namespace");
        }

        String mClassName = new String(values, classNamePos, i - classNamePos);
		traceLogger.text(IRecordType.TYPE_INFO, className, "parseWithHTTP", "mClassName: " + mClassName);
        i++;
        equalspos = 0;
        keystart = i;
        for (; i < values.length; i++)
        {
            char ch = values[i];

            // A backslash followed by anything but a quote consumes that character too, so "\,"
            // inside an unquoted value is kept rather than treated as a key separator; a trailing
            // backslash on the last character falls through to the else branch.
            if ((i < values.length - 1) && (ch == '\\'))
            {
                if (values[i+1] != '\"') i++;
            }
            else
            {
                // Quote tracking must run before the '=' and ',' checks; moving it after would
                // split a quoted value such as Name="a,b" into two keys.
                if (ch == '\"') inquote = !inquote;

                if (inquote) continue;

                if (ch == '=') equalspos = i + 1;
                if ((ch == ',') || (i + 1 == values.length))
                {
                    // singleKey is set to false before the loop and only ever set to false again,
                    // so this unnamed single-key branch never runs as written.
                    if ((i + 1 == values.length) && (equalspos == 0) && singleKey)
                    {
                        String keyvalue;

                        if (values[keystart] != '\"')
                        {
                            keyvalue = new String(values,keystart,i-keystart + 1);
                        }
                        else
                        {
                            keyvalue = new String(values,keystart+1, i - keystart + 1 - 2);
                            
                        }
                        CIMProperty cp = new CIMProperty("test it", CIMDataType.STRING_T, keyvalue); 

                        tmpkeys.add(cp);
                        break;
                    }
                    // On the last character the index is advanced one past the end so the value
                    // length arithmetic below covers the final character, the same as when a comma
                    // ends the key.
                    if (i + 1== values.length) i++;
                    if (equalspos != 0)
                    {
                        String keyprop = new String(values,keystart,equalspos - keystart-1);
                        String keyvalue;

                        if (values[equalspos] == '\"')
                        {
                            // With a quoted value, i points one past the closing quote, so the
                            // value starts after the opening quote and its length drops both
                            // quotes. Example: for A="xy" ending the string, equalspos is 2, i
                            // becomes 6, and the length 6-2-2 gives xy.
                            keyvalue=unEscape (new String(values, equalspos + 1, i - equalspos - 2));
                        }
						else if ((values[equalspos] == '\\') && (values[equalspos+1] == '\"'))
						{
                            // A value opened by backslash-quote skips both opening characters and
                            // drops the closing escaped quote pair, so the length is reduced by
                            // three.
                            keyvalue=unEscape (new String(values, equalspos + 2, i - equalspos - 3));
						}
                        else
                        {
                            keyvalue=new String(values, equalspos, i - equalspos);
                        }
                        i++;
                        equalspos = 0;
                        keystart = i;
                        CIMProperty cp = new CIMProperty(keyprop, CIMDataType.STRING_T, keyvalue); 
						traceLogger.text(IRecordType.TYPE_INFO, className, "parseWithHTTP", "cp: "+cp);

                        tmpkeys.add(cp);
                        singleKey = false;
                    }
                    else
                    {
                        throw new WBEMException( 
                            WBEMException.CIM_ERR_NOT_FOUND,
                            "Bad key in string (" + instanceName + ")");
                    }
                }
            }
        }

        if (nameSpaceHdl != null)
        {

            // The namespace handle must begin with "//"; a handle shorter than two characters
            // throws StringIndexOutOfBoundsException here instead of the WBEMException below.
            if (!nameSpaceHdl.substring(0,2).equals("//"))
            {
                throw new WBEMException( 
                    WBEMException.CIM_ERR_INVALID_PARAMETER,
                    "Instance name \"" +
                    instanceName +
                    "\" does not specify a host");
			}
            // Tokens are split on '/' with empty tokens dropped: the first is the host, the rest
            // are joined back with '/' as the namespace. Example: "//host/root/ibm" gives host
            // "host" and namespace "root/ibm".
            StringTokenizer stok = new StringTokenizer(nameSpaceHdl, "/",false);
            int tokenNumber = 0;
            
            while (stok.hasMoreTokens())
            {
                String token = stok.nextToken();
				traceLogger.text(IRecordType.TYPE_INFO, className, "parseWithHTTP", "token: " + token);
                if (tokenNumber == 0) hostName = token;
                else if (tokenNumber == 1) newNameSpace = token;
                else newNameSpace = newNameSpace.concat("/" + token);

                tokenNumber++;
            }
			// drop an IPv6 zone id from the host name
			if(hostName!=null && hostName.contains("%")){
				hostName = hostName.substring(0, hostName.indexOf("%"));
			}
			traceLogger.text(IRecordType.TYPE_INFO, className, "parseWithHTTP", "hostName: " + hostName+ " newNameSpace:"+newNameSpace);

            if (hostName == null) 
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" does not specify a host");
            if (newNameSpace == null)
            throw new WBEMException( 
                WBEMException.CIM_ERR_INVALID_PARAMETER,
                "Instance name \"" +
                instanceName +
                "\" does not specify a namespace");
        }

        CIMObjectPath mReturnResult = new CIMObjectPath(
                hostName,
                newNameSpace,
                mClassName,
                (CIMProperty[])tmpkeys.toArray(new CIMProperty[tmpkeys.size()]));
		
        return mReturnResult;
    }
    
    /**
     *  Turns escaped characters in Strings to the correct character.
     *  @param inString The String to un-escape.
     *  @returns String The un-escaped String.
     **/
	public static String unEscape (String inString)
    {
        char ch;
        int i;
        char[] values;
        char[] newValue;
        int out=0;
        int bufSize = 0;
        boolean noconv=true;

        if(inString == null) return null;

        values = inString.toCharArray();
        // bufSize starts at zero, so this branch is always taken; the buffer is at most as long as
        // the input, because unescaping only ever removes characters.
        if ((values.length * 5 + 1) > bufSize)
        {
            bufSize = 5 * values.length + 1;
            newValue = new char[bufSize];
            for (i = 0; i < values.length; i++)
            {
                ch = values[i];
                if (ch == '\\')
                {
                    // A lone trailing backslash is dropped but still marks the string as changed.
                    if (i+1 < values.length)
                    {
                        i++;
                        newValue[out++] = values[i];
                    }
                    noconv = false;
                }
                else newValue[out++] = values[i];
            }
            // When no backslash is present, the original instance is returned unchanged.
            if (noconv) return inString;

            // A terminator is written and then excluded by the out - 1 length, so the result holds
            // exactly the unescaped characters.
            newValue[out++] = 0;
            return new String(newValue, 0, out - 1);
        }
        return null;
    }
 	
}
