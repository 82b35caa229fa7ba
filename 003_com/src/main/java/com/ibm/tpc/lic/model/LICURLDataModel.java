package com.ibm.tpc.lic.model;

import java.io.Serializable;
import java.util.Calendar;

/*This class contains the necessary information to launch a URL*/
public class LICURLDataModel implements Serializable
{

	private static final long serialVersionUID = 1L;
	//the different launch types and sets for the page to launch
	public static final int LAUNCH_TYPE_URL = 1;
	public static final int LAUNCH_TYPE_JWS = 2;
	public static final int LAUNCH_TYPE_EXE = 3;
	public static final int LAUNCH_TYPE_UNKNOWN = 100;
	
	//when this URL was returned by the interface
	private Calendar now;
	
	//<the actual URL to launch>
	private String launchURL;
	
	//<the type of launch that we are going to do with the URL (i.e. launching a web page vs. java web start)
	private int launchType = LAUNCH_TYPE_URL; 
	
	//LICEntity that lists the specific properties of the launching Device/Alert object:
		//(examples of these properties include but not limited to Manufacturer, IP address, Model)
	private LICEntity launchingParams;
	
	//LICEntity that lists the specific properties of the launched Device/Alert object:
	//(examples of these properties include but not limited to Manufacturer, IP address, Model)
	private LICEntity launchedParams;
	
	//flag to know if the user wants to use the SWT browser widget to launch the URL, JWS, or EXE file
	private boolean useSWTWidgetForLaunch;
	
	//flag to determine if an URL Configuration redirector should be used
	private boolean useURLRedirector;
	//This is the URL that should be prefixed to the target URL
	private String redirectorUrl;
		
	//authentication information used to fill in login form
    //type of authentication to be used
    public static final int AUTHENTICATION_TYPE_LTPA = 0;
    /**
     * Only LTPA turns on the URL redirector; DS8K and BASIC leave it off.
     */
    public static final int AUTHENTICATION_TYPE_DS8K = 1;
    public static final int AUTHENTICATION_TYPE_BASIC = 2;
    private int authenticationType;
    
    //user id and pwd used to authenticate within URL launching widget
    private String userID;
    private String userPWD;
    
    //display name assigned to this URL launch
    private String displayName;
	
	public LICURLDataModel(String launchURL, int launchType, LICEntity launchingParams, LICEntity launchedParams, boolean useSWTWidgetForLaunch, String redirectorUrl, int authenticationType, String userID, String userPWD)
	{
		this.launchURL = launchURL;
		this.launchType = launchType;
		this.launchingParams = launchingParams;
		this.launchedParams = launchedParams;
		this.useSWTWidgetForLaunch = useSWTWidgetForLaunch;
				
		// The redirector flag depends on the authentication type, not on whether redirectorUrl is
		// given, so LTPA with a null redirectorUrl still reports useURLRedirector true.
		this.useURLRedirector = authenticationType == AUTHENTICATION_TYPE_LTPA;
		this.redirectorUrl = redirectorUrl;
		
        this.authenticationType = authenticationType;
        this.userID = userID;
        this.userPWD = userPWD;
		
		this.now = Calendar.getInstance();
	}
	
	/*minimalist constructor: ONLY SETS THE LAUNCHURL AND SETS ALL OTHER PARAMETERS TO DEFAULTS*/
	public LICURLDataModel(String launchURL)
	{
		// launchType keeps its default LAUNCH_TYPE_URL, while authenticationType is left at 0,
		// which equals AUTHENTICATION_TYPE_LTPA, even though useURLRedirector is set false here.
		this.launchURL = launchURL;
		this.launchingParams = null;
		this.launchedParams = null;
		this.useSWTWidgetForLaunch = false;
		
		this.useURLRedirector = false;
		this.redirectorUrl = null;
		
		this.now = Calendar.getInstance();
	}
	
	public Calendar getNow()
	{
		return this.now;
	}
	
	public String getLaunchURL()
	{
		return this.launchURL;
	}
	
	public void setLaunchURL(String launchURL)
	{
		this.launchURL = launchURL;
	}
	
	public LICEntity getLaunchingParams()
	{
		return this.launchingParams;
	}
	
	public void setLaunchingParams(LICEntity launchingParams)
	{
		this.launchingParams = launchingParams;
	}
	
	public LICEntity getLaunchedParams()
	{
		return this.launchedParams;
	}
	
	public void setLaunchedParams(LICEntity launchedParams)
	{
		this.launchedParams = launchedParams;
	}
	
	public int getLaunchType()
	{
		return this.launchType;
	}
	
	public void setLaunchType(int launchType)
	{
		this.launchType = launchType;
	}
	
	public boolean getUseSWTWidgetForLaunch()
	{
		return this.useSWTWidgetForLaunch;
	}
	
	public void setUseSWTWidgetForLaunch(boolean useSWTWidgetForLaunch)
	{
		this.useSWTWidgetForLaunch = useSWTWidgetForLaunch;
	}
	
	public boolean getUseURLRedirector()
	{
		return this.useURLRedirector;
	}
	
	public String getRedirectorUrl()
	{
		return this.redirectorUrl;
	}
	
	public void setRedirectorUrl(String redirectorUrl)
	{
		this.redirectorUrl = redirectorUrl;
	}
	
	public String toString()
	{
		// The four branches differ only in printing "NULL" for each missing params entity; a
		// present entity prints through LICEntity.toString.
		if( this.getLaunchingParams() == null && this.getLaunchedParams() == null )
		{
			// userID, the password, authentication type and display name are never included in
			// this text.
			return (this.getLaunchURL() + "\n" +
			this.launchType + "\n" +
			"NULL" + "\n" +
			"NULL" + "\n" + 
			this.useSWTWidgetForLaunch + "\n" +
			this.useURLRedirector + "\n" +
			this.redirectorUrl + "\n" +
			this.now.getTimeInMillis() + "\n");
		}
		else if( this.getLaunchingParams() != null && this.getLaunchedParams() == null )
		{
			return (this.getLaunchURL() + "\n" +
			this.launchType + "\n" +
			this.getLaunchingParams() + "\n" +
			"NULL" + "\n" + 
			this.useSWTWidgetForLaunch + "\n" +
			this.useURLRedirector + "\n" +
			this.redirectorUrl + "\n" + 
			this.now.getTimeInMillis() + "\n");
		}
		else if( this.getLaunchingParams() == null && this.getLaunchedParams() != null )
		{
			return (this.getLaunchURL() + "\n" +
			this.launchType + "\n" +
			"NULL" + "\n" +
			this.getLaunchedParams() + "\n" + 
			this.useSWTWidgetForLaunch + "\n" +
			this.useURLRedirector + "\n" +
			this.redirectorUrl + "\n" + 
			this.now.getTimeInMillis() + "\n");
		}
		else
		{
			return (this.getLaunchURL() + "\n" +
			this.launchType + "\n" +
			this.getLaunchingParams() + "\n" +
			this.getLaunchedParams() + "\n" + 
			this.useSWTWidgetForLaunch + "\n" +
			this.useURLRedirector + "\n" +
			this.redirectorUrl + "\n" +
			this.now.getTimeInMillis() + "\n");
		}
	}
	
    public int getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
        // Keeps the redirector flag consistent with the type the same way the full constructor
        // does; there is no separate setter for the flag.
        this.useURLRedirector = authenticationType == AUTHENTICATION_TYPE_LTPA;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPWD() {
        return userPWD;
    }

    public void setUserPWD(String userPWD) {
        this.userPWD = userPWD;
    }
    
    public String getDisplayName()
    {
        return displayName;
    }
    
    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }
}
