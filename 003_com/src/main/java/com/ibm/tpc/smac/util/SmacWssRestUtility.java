package com.ibm.tpc.smac.util;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.SMACDUObjectAccess;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnit;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.ws.rs.core.Application;

import org.apache.commons.codec.binary.Base64;
import org.apache.wink.client.ClientConfig;
import org.apache.wink.client.ClientResponse;
import org.apache.wink.client.Resource;
import org.apache.wink.client.RestClient;
import org.apache.wink.client.handlers.BasicAuthSecurityHandler;
import org.apache.wink.client.handlers.ClientHandler;

/**
 * Sends CDMI container requests over an Apache Wink client that is built from the owner
 * credentials it is given and reused while those credentials stay the same.
 */
public class SmacWssRestUtility {
	  private ClientApplication clientApplication = new ClientApplication();
	  
	  private String encodedLogon;

	  private RestClient winkClient = null;
	  public static final String HEADER_CONTENT_TYPE="application/cdmi-container";
	  public static final String HEADER_CDMI_VERSION="X-CDMI-Specification-Version";
	  public static final String HEADER_CDMI_VERSION_VALUE="1.0.1";
	  public static final String HEADER_AUTHORIZATION="Authorization";
	  public static final String HEADER_AUTHORIZATION_VALUE="Basic ";
	  
	  
	  /**
	   * Create a WinkClient sends http requests. User credentials are used
	   * for basic authorization. 
	   * @param pUser
	   * @param pPassword
	   * @throws KeyManagementException
	   * @throws NoSuchAlgorithmException
	   */
	  private void createWinkClient(String pUser, String pPassword) throws KeyManagementException, NoSuchAlgorithmException{
		  LogTraceHelper mLTH = LogTraceHelper.entry(this, "createWinkClient", new Object[]{pUser,"********"});
	    try {
	      // The client is built on the first call and rebuilt whenever the credentials change, so
	      // each call uses its own user's handler and encoded logon.
	      if( getWinkClient() == null || !Base64.encodeBase64String((pUser +":"+pPassword).getBytes()).equals(encodedLogon)) {
	        ClientConfig mWinkConfig = new org.apache.wink.client.ClientConfig().applications(new Application[]{clientApplication});
	        mWinkConfig.setLoadWinkApplications(true);
	        BasicAuthSecurityHandler mBasicAuthHandler = new BasicAuthSecurityHandler();
	        mBasicAuthHandler.setUserName(pUser);
	        mBasicAuthHandler.setPassword(pPassword);
	        mWinkConfig.handlers(new ClientHandler[]{mBasicAuthHandler});
	        String mLogon = pUser +":"+pPassword;
	        // With "alice" and "pw" the logon is "alice:pw" and is sent as "Basic " plus its
	        // Base64 form, "YWxpY2U6cHc=". getBytes() uses the platform default charset.
	        encodedLogon = Base64.encodeBase64String(mLogon.getBytes());
	        winkClient = new RestClient(mWinkConfig);
	      }
	    } finally {
	    	mLTH.exit(null);
	    }
	  }
	  
	  public RestClient getWinkClient() {
	    return winkClient;
	  }

	  /**
	   * Creates a Container in SMAC and returns the DU with the completion status 
	   * and DU object access URL. 
	   * @param pPath
	   * @param pContainerName
	   * @param pDU
	   * @return SMACDeliveryUnit that contains the container object access URL
	   * @throws KeyManagementException
	   * @throws NoSuchAlgorithmException
	   * @throws RuntimeException
	   */
	  public SMACDeliveryUnit createContainer(String pPath, String pContainerName, ISMACDeliveryUnit pDU) throws KeyManagementException, NoSuchAlgorithmException, RuntimeException {
		  int RC_CONTAINER_CREATION_SUCCESSFUL = 201;
		  int RC_CONTAINER_CREATION_ACCEPTED = 202;
		  int RC_CONTAINER_NO_CONTENT = 204;
		  LogTraceHelper mLTH = LogTraceHelper.entry(this, "createContainer", new Object[]{pPath,pContainerName,pDU});
	    SmacDURestWrapper mDu = new SmacDURestWrapper();
	    mDu.setDUName(pContainerName);
	    String mUri = pPath+pContainerName+"/";
	    try {
	    	createWinkClient(pDU.getDUObjectAccessInfo().getDUOwner(),pDU.getDUObjectAccessInfo().getDUOwnerPassword());
	      Resource mDuResource = getWinkClient().resource(mUri);
	      mDuResource.contentType(HEADER_CONTENT_TYPE);
	      // The Authorization header is set by hand as well as through the basic auth handler, so
	      // each request carries the credentials explicitly.
	      mDuResource.header(HEADER_AUTHORIZATION, HEADER_AUTHORIZATION_VALUE + encodedLogon);
	      mDuResource.header(HEADER_CDMI_VERSION, HEADER_CDMI_VERSION_VALUE);
	      ClientResponse mResponse = mDuResource.accept(HEADER_CONTENT_TYPE).put(mDu);
	      // Only 201 and 202 count as success. The returned unit then carries the container URI
	      // and the same owner credentials, so deleteContainer can reach it later.
	      if(mResponse.getStatusCode()==RC_CONTAINER_CREATION_SUCCESSFUL||mResponse.getStatusCode()==RC_CONTAINER_CREATION_ACCEPTED) {
	    	  	SMACDUObjectAccess  bAccessInfo = new SMACDUObjectAccess();
	    	  	bAccessInfo.setAccessUrl(mUri);
	    	  	bAccessInfo.setDUOwner(pDU.getDUObjectAccessInfo().getDUOwner());
	    	  	bAccessInfo.setDUOwnerPassword(pDU.getDUObjectAccessInfo().getDUOwnerPassword());
	        mDu.setDUObjectAccessInfo((bAccessInfo));
	        mDu.setDUCompletionStatus(ISMACDeliveryUnit.DUCompletionStatus.COMPLETE);
	      } else {        
	        // A 204 answer to this PUT is taken to mean the container already exists, and it is
	        // reported with its own message.
	        if( mResponse.getStatusCode()==RC_CONTAINER_NO_CONTENT) {
	          mDu.setDUCompletionStatus(ISMACDeliveryUnit.DUCompletionStatus.ERROR);
	          throw new RuntimeException("Http status code "+mResponse.getStatusCode() + " : " + "A container with the specified url '"+mUri + "' exists already.");	          
	        }
	        mDu.setDUCompletionStatus(ISMACDeliveryUnit.DUCompletionStatus.ERROR);
	        throw new RuntimeException("Http status code "+mResponse.getStatusCode() + " : " + mResponse.getMessage() + " from URI "+ mUri);	          
	      }		  
	    } finally {
	    	// mDu is traced with status ERROR before the exception leaves the method, because exit
	    	// runs in finally.
	    	mLTH.exit(mDu);
	    }
	    return mDu;
	  }
		  
	  /**
	   * Deletes the container from SMAC.
	   * @param pDU
	   * @throws KeyManagementException
	   * @throws NoSuchAlgorithmException
	   * @throws RuntimeException
	   */
	  public void deleteContainer(ISMACDeliveryUnit pDU) throws KeyManagementException, NoSuchAlgorithmException, RuntimeException {
			  int RC_CONTAINER_DELETION_SUCCESSFUL = 204;
			  LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteContainer", new Object[]{pDU});
	    try {
	      createWinkClient(pDU.getDUObjectAccessInfo().getDUOwner(),pDU.getDUObjectAccessInfo().getDUOwnerPassword());
	      Resource mDuResource = getWinkClient().resource(pDU.getDUObjectAccessInfo().getAccessUrl());
	      mDuResource.header(HEADER_AUTHORIZATION, HEADER_AUTHORIZATION_VALUE + encodedLogon);
	      mDuResource.header(HEADER_CDMI_VERSION, HEADER_CDMI_VERSION_VALUE);
	      ClientResponse mResponse = mDuResource.delete();
	      // Only 204 counts as a successful delete. Any other code, including 200, throws.
	      if(mResponse.getStatusCode()!=RC_CONTAINER_DELETION_SUCCESSFUL){            
	        throw new RuntimeException("Http status code "+mResponse.getStatusCode() + " : " + mResponse.getMessage());         
	      }
	    } finally {
	    	mLTH.exit(null);
	    }
	  }	  

}
