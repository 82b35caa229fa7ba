package com.ibm.tpc.gui.lic;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.lic.launcher.LICMissingUserNameInTokenException;
import com.ibm.tpc.lic.launcher.LICNullTokenException;
import com.ibm.tpc.lic.launcher.LICTokenExpiredException;
import com.ibm.tpc.lic.launcher.LICUnableToValidateTokenException;
import com.ibm.tpc.lic.launcher.LaunchVehicle;
import com.ibm.tpc.lic.model.LICURLDataModel;
import com.syrerio.itsrm.gui.CMSTokenVault;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiReconnect;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TokenReconnect;
import com.syrerio.itsrm.gui.TokenVault;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Calendar;
import java.util.Locale;

/**
 * LICGUIHelper is a helper class for client code calls that launch an
 * element manager.
 */

public class LICGUIHelper {
	/**
	 * Created lazily by the synchronized getInstance.
	 */
	private static LICGUIHelper instance = null;
	
	/**
	 * The menu item type that identifies launch in context menu items.
	 */
	public static String LIC_MENU_ITEM_TYPE = "Launch in context menu";
	
	/**
	 * Token names
	 */
	public static String CMSToken = "CMSToken";
	public static String SSOToken = "SSOToken";
	

	/**
	 * Constructor
	 */
	protected LICGUIHelper() {
	}
	

	/**
	 * Get the instance of LICGUIHelper
	 */
	public static synchronized  LICGUIHelper getInstance() {
		// Only the first call copies the TokenVault values into the CMS vault. Later changes in
		// TokenVault are not copied again by this method.
		if (instance == null) {
			  instance = new LICGUIHelper();
			  
			  //first time through copy information into CMS token vault,
			  //which will be used from now on.
			  CMSTokenVault.getInstance().setToken(TokenVault.getInstance().getToken());
			  CMSTokenVault.getInstance().setUserId(TokenVault.getInstance().getUserId());
			  CMSTokenVault.getInstance().setPwd(TokenVault.getInstance().getPwd());
			  CMSTokenVault.getInstance().setTokenExpiration(TokenVault.getInstance().getTokenExpiration());
		 }
				  
		 return instance;
	}
	
	
    /**
     * Check the LTPA token vault. Do we have a valid token or not?
     * <ul>
     * <li>
     * 	If the token has expired, try to reconnect
     * </li>
     * <li>
     * 	If the token or the user name does not exist, throw an exception
     * </li>
     * </ul>
     * @param now we check the token vault expiration time in milliseconds 
     */
    public void doesValidTokenExist(Calendar now) throws 
    LICUnableToValidateTokenException, 
    LICTokenExpiredException, 
    LICNullTokenException, 
    LICMissingUserNameInTokenException  {
 		   
    	// Any NullPointerException raised during the checks is reported as
    	// LICUnableToValidateTokenException.
    	try {
    		//check for expiration of the token
    		Calendar tokenExpiration = CMSTokenVault.getInstance().getTokenExpiration();
    		
    		// A missing expiration time is treated the same as a missing token.
    		if (tokenExpiration == null) {
    			throw new LICNullTokenException();
    		}
    		
    		long nowMilliSeconds = now.getTimeInMillis();
    		long tokenExpirationMilliSeconds = tokenExpiration.getTimeInMillis();

    		// A negative difference means the token has expired; zero still counts as valid. For
    		// example, expiration 1000 ms and now 1000 ms gives 0, so no reconnect is attempted.
    		long numMilliSecondsForTokenExpiration = tokenExpirationMilliSeconds - nowMilliSeconds;
    		
    		//if negative, it means token has expired
    		if (numMilliSecondsForTokenExpiration < 0) {
    			    			
    			//if no password, then not login but has token
    			//try to auto reconnect
    			if (CMSTokenVault.getInstance().getPwd() == null) {
    				 
    				//tell user TPC is being contacted again
					GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8345I", null),0);

    	    		// With no stored password the only option is an automatic reconnect; failing
    	    		// that, the token counts as expired.
    	    		boolean connected = new GuiReconnect(this.CMSToken).connected();
    				if (!connected) {
    					throw new LICTokenExpiredException();
    				}    				    				
    			}
    			else {
    				// These are the status values returned by getNewToken. LTPA_AUTHENTICATED and
    				// BASIC_AUTH_REQ hit no case and continue to the checks below.
    				final int LTPA_AUTHENTICATED = 0;
    				final int LTPA_FAILED = 1;
    				final int BASIC_AUTH_REQ = 2;
    				final int REAUTHENTICATE = 3;
    				final int UNKNOWN_LTPA_STATE = 4;
        			int status = new TokenReconnect().getNewToken();
    				switch (status) {

    					case LTPA_FAILED:
    					case UNKNOWN_LTPA_STATE:
    						throw new LICTokenExpiredException();
    					case REAUTHENTICATE:
    						//tell user TPC is being contacted again
    						GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8345I", null),0);
    						
    			    		boolean connected = new GuiReconnect(this.CMSToken).connected();
    						if (!connected) {
    							throw new LICTokenExpiredException();
    						}    						
   						    					                       					   					
   					
    					default:
    					    					
    				}
    			}
    		}//end token expired
    			
    		//check if something exists
    		if (CMSTokenVault.getInstance().getToken() == null) {
    			throw new LICNullTokenException();
    		}
    		
    		//check for user name
    		if (CMSTokenVault.getInstance().getUserId() == null || TokenVault.getInstance().getUserId().length() < 0) {
    			throw new LICMissingUserNameInTokenException();
    		}
    		    		
    	}
    	catch (NullPointerException e) {
    		throw new LICUnableToValidateTokenException();
    	}
 		   
    	
	}//end doesValidTokenExist 


    /**
     * Re-authenticate the LTPA token if it has expired
     */
    public void reauthLTPAtokenIfNeeded() {
    	try {
    		// Any failure here is only logged; callers get no signal.
    		doesValidTokenExist(Calendar.getInstance());
    	}
    	catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
	
	
	/**
	 * Compute the LIC context type for the given GraphEntity object
	 * @param entity
	 * @param dataModel
	 * @return
	 */
	public String getContextType(GraphEntity entity, GraphModel dataModel) {
		// An entity of any unlisted type yields the empty string.
		String contextType = "";
		
        //set fabric context type
        if(entity instanceof GraphFabric){
        	contextType = "Fabric";
        }

        //set subsystem context type
        else if(entity instanceof GraphSubsystem){
        	contextType = "Subsystem";
        }
        
        //set subsystem volume context type
        else if(entity instanceof GraphVolume){
        	contextType = "SubsystemVolume";
        }

        //set subsystem pool context type
        else if(entity instanceof GraphPool){
        	contextType = "SubsystemPool";
        }
        
        //set subsystem disk context type
        else if(entity instanceof GraphDisk){
        	contextType = "SubsystemDisk";
        }
        
        //set port context type
        else if (entity instanceof GraphFCPort){
        	// For an FC port the context follows the focused entity of the model, matched by
        	// type-name suffix. If no suffix matches, the empty string is returned.
        	String parentDeviceType = dataModel.getModelID().getFocusEntityID().getType().toString();
        	if (parentDeviceType.endsWith("Subsystem")){
        		contextType = "SubsystemPort";
        	}
        	else if(parentDeviceType.endsWith("TapeLibrary")){
        		contextType = "tabplibport";
        	}
        	else if(parentDeviceType.endsWith("Switch")){
        		contextType = "SwitchPort";
        	}
        }
        
        //set switch context type
        else if (entity instanceof GraphSwitch){
        	contextType = "Switch";
        }
        
        //set switch port context type
        else if (entity instanceof GraphSwitch2FCPort){
        	contextType = "SwitchPort";
        }
        
        //set tape library 
        else if (entity instanceof GraphTapeLibrary){
        	contextType = "TapeLibrary";
        }
        
        //set host context type
        else if ( entity instanceof GraphComputer){
 			contextType = "Host";       	
        }
				
		return contextType;
	}//end getContextType
	
	
	public void launchLDFElementManager (String uniqueId, String entityId, String contextType) {
		// Uses the non-XIV launch.
		this.launchLDFElementManager(uniqueId, entityId, contextType, false);
	}
	
	public void launchLDFElementManager (String uniqueId, String entityId, String contextType, boolean isXIVSubsystem) {
		// Only the part after the first colon is sent, as in the menu action.
		if (entityId.indexOf(':') > -1) {
			entityId = entityId.substring(entityId.indexOf(':')+1);
		}
		final String entityIdFinal = entityId;
		final String contextTypeFinal = contextType;
		final String uniqueIdFinal = uniqueId;

		//check the LTPA token
		boolean isValidToken = false;
		// Unlike the menu action, a failed token check here is only logged and no message is shown
		// to the user.
		try {
			doesValidTokenExist(Calendar.getInstance());
			isValidToken = true;
		} catch (LICUnableToValidateTokenException ex) {
			ex.printStackTrace();
		} catch (LICTokenExpiredException ex) {
			ex.printStackTrace();
		} catch (LICNullTokenException ex) {
			ex.printStackTrace();
		} catch (LICMissingUserNameInTokenException ex) {
			ex.printStackTrace();
		}
		if (!isValidToken) {
			return;
		}
		
	    //build LIC menu launch request
		Request request = new Request();
		request.typeCode    = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType     = 170;
		

		String[] reqDataArr = { 
				entityId, 
				contextType, 
				uniqueId, 
				CMSTokenVault.getInstance().getToken(),
				Locale.getDefault().getLanguage(),
				CMSTokenVault.getInstance().getUserId(),
				String.valueOf(isXIVSubsystem)};
		
		//add arr to the request
		request.requestData = reqDataArr;
		request.flags       = Request.MUST_COMPLETE;

		//send the request
		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				//launch only if the request did not fail
				if ( status <= 4) {
					LICURLDataModel licURLDataModelInstance = (LICURLDataModel)response.responseData;
					LaunchVehicle launchVehicle = LaunchVehicle.getInstance();
					launchVehicle.launch(entityIdFinal, contextTypeFinal, uniqueIdFinal, licURLDataModelInstance);
				}
			}
		}, request);
	}//end launchLDFElementManager
	
}
