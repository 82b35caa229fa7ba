/*
 * Holds one TSM server's reporting attributes as display-ready strings, and builds a list of them
 * from the reporting service. collectDataFromView reads one attribute map per server and copies
 * the plain values through the setters. It joins the version parts with dots, maps the numeric
 * connection status to a status name, and turns MB sizes into formatted byte strings through
 * formatBytes. For each server it also makes a second pair of reporting calls to gather the URL of
 * each linked admin tool. The instance that runs collectDataFromView only starts the query; its
 * own fields are not touched, and the getters serve the strings stored in the new objects.
 */
package com.ibm.tpc.gui.tsm.common.model;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.tsm.TSMReportingService;
import com.ibm.tpc.tsm.api.TSMConnectionStatus;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.HashMap;
import java.util.Vector;

public class GUITSMServerDetail
{
    /**
     * The fields from here through cConfiguredTools start as empty strings, and the tools array
     * starts with one empty element, so a getter returns "" until a setter runs. The setters store
     * whatever they get, so a key missing from the attribute map leaves null here instead.
     */
    private String cTSMServer                       = "";
    private String cLabel                           = "";
    private String cDescription                     = "";
    private String cType                            = "";
    private String cVersion                         = "";
    private String cStatus                          = "";
    private String cHost                            = "";
    private String cPort                            = "";
    private String cPlatform                        = "";
    private String cLicenseCompliance               = "";
    private String cRegisteredLicenses              = "";
    private String cClientCount                     = "";
    private String cStoragePoolCount                = "";
    private String cStoragePoolsUsedCapacity        = "";
    private String cStoragePoolsUnusedCapacity      = "";
    private String cDatabaseUsedCapacity            = "";
    private String cDatabaseUnusedCapacity          = "";
    private String cLogUsedCapacity                 = "";
    private String cLogUnusedCapacity               = "";
    private String cUserAttrib1                     = "";
    private String cUserAttrib2                     = "";
    private String cUserAttrib3                     = "";
    private String cAdminTool                       = "";
    private String [] cConfiguredTools              = {""};
	/**
	 * The fields from here on have no initializer and stay null until set; the constructor fills
	 * only cTSMServerID.
	 */
	private String cTSMServerID;
	private String cComputerID; 
	private String cUserName;
	private String cPassword;
	private String cGUID;
	private String cNumFilesTotal;
	private String cPhysicalMbTotal;
	private String cLogicalMbTotal;
    
	/**
	 * Stores only the ID; every other field keeps its default. collectDataFromView passes null
	 * here and sets the ID afterwards from the attribute map.
	 */
	public GUITSMServerDetail(String pTSMServerID)
	{
		cTSMServerID = pTSMServerID;
	}
	
    /**
     * This method converts a string that holds a number of MB (Megabytes) into a string
     * by using the GuiUtil formating method. 
     * @param pSize - The number of MB as string.
     * @return - Returns the formated string.
     */
    private String formatBytes(String pSize)
    {
        String mTmpString = new String();
        
        // A null input gives an empty string instead of a formatted size, so a missing MB
        // attribute shows as blank.
        if(pSize != null)
        {
            // Example: "1.5" becomes 1.5 * 1024 * 1024 = 1572864.0 bytes, rounded to 1572864
            // before formatting. A string that is not a number makes parseDouble throw
            // NumberFormatException, which collectDataFromView does not catch.
            double mSizeMB = Double.parseDouble(pSize) * 1024 * 1024; // MB to Bytes
            long tmp = Math.round(mSizeMB);
            return GuiUtil.formatBytes(tmp);
        }
        return mTmpString;
    }
    
	/**
     * Collects the detailed attributes of all TSM servers from the reporting
     * service, one GUITSMServerDetail element per server.
     * @return all server details
     */
	public Vector collectDataFromView()
    {
    	TSMReportingService mTSMReporting = new TSMReportingService();
        GUITSMServerDetail mSingelServerData;
        Vector mReturnData;
		short tConnStatus;
        
        // Reused for the version string and each capacity value. The version step assigns it on
        // every pass, so a value never carries over from the previous server.
        String mTmpString = new String();
        mReturnData = new Vector();
        try 
        {
            // One map per server, keyed by names such as NAME or HOST. Each value is cast to
            // String, so a value of another type throws ClassCastException out of this method.
            HashMap[] mServerAttributes = mTSMReporting.getTSMServerDetailedAttributes();
            
            for (int mServerCount=0; mServerCount<mServerAttributes.length;mServerCount++)
            { 
                // A fresh object per server. Its ID comes from TSM_SERVER_ID on the next line, and
                // the admin-tool lookup further down reads it back from this object.
                mSingelServerData = new GUITSMServerDetail(null);

                mSingelServerData.setTSMServerID( (String)mServerAttributes[mServerCount].get("TSM_SERVER_ID") );
                mSingelServerData.setName(        (String)mServerAttributes[mServerCount].get("NAME")          );
                mSingelServerData.setLabel(       (String)mServerAttributes[mServerCount].get("LABEL")         );
                mSingelServerData.setDescription( (String)mServerAttributes[mServerCount].get("DESCRIPTION")   );
                mSingelServerData.setType(        (String)mServerAttributes[mServerCount].get("TYPE")          );
                
                String mVersion  = (String)mServerAttributes[mServerCount].get("VERSION");
                String mRelease  = (String)mServerAttributes[mServerCount].get("RELEASE");
                String mLevel    = (String)mServerAttributes[mServerCount].get("LEVEL");
                String mSublevel = (String)mServerAttributes[mServerCount].get("SUBLEVEL");
                
                if ( mVersion != null)  mTmpString = mVersion; else mTmpString="";
                if ( mRelease != null) mTmpString = mTmpString + "." + mRelease;
                if ( mLevel != null) mTmpString = mTmpString + "." + mLevel;
                if ( mSublevel != null) mTmpString = mTmpString + "." + mSublevel;

                mSingelServerData.setVersion( mTmpString );
                
            	// The status arrives as a numeric string, and the checks below are separate ifs,
            	// each comparing against one constant's ID. LOGIN_FAILED and PENDING_DELETION are
            	// both shown with UNKNOWN's text. A null or unmatched status leaves the field at
            	// its default empty string.
            	String mTmpStatus = (String)mServerAttributes[mServerCount].get("CONNECTION_STATUS");
            	if (mTmpStatus != null)
            	{
            		// parseShort throws NumberFormatException on a non-numeric value or on one
            		// outside the short range, and that exception is not among those caught below.
            		tConnStatus =  Short.parseShort(mTmpStatus);
            		if (tConnStatus == TSMConnectionStatus.SUCCESS.toID())
            			mSingelServerData.setStatus( TSMConnectionStatus.SUCCESS.toString());
    
            		if (tConnStatus == TSMConnectionStatus.UNCONFIGURED.toID())
            			mSingelServerData.setStatus( TSMConnectionStatus.UNCONFIGURED.toString());
    
                    if (tConnStatus == TSMConnectionStatus.UNKNOWN.toID())
            			mSingelServerData.setStatus( TSMConnectionStatus.UNKNOWN.toString());
    
                    if (tConnStatus == TSMConnectionStatus.TIMEOUT.toID())
            			mSingelServerData.setStatus( TSMConnectionStatus.TIMEOUT.toString());
    
                    if (tConnStatus == TSMConnectionStatus.REFUSED.toID())
                        mSingelServerData.setStatus( TSMConnectionStatus.REFUSED.toString());
    
                    if (tConnStatus == TSMConnectionStatus.LOGIN_FAILED.toID())
                        mSingelServerData.setStatus( TSMConnectionStatus.UNKNOWN.toString());
    
                    if (tConnStatus == TSMConnectionStatus.PENDING_DELETION.toID())
                        mSingelServerData.setStatus( TSMConnectionStatus.UNKNOWN.toString());
                }
                
                mSingelServerData.setHost(                      (String)mServerAttributes[mServerCount].get("HOST")                     );
                mSingelServerData.setPort(                      (String)mServerAttributes[mServerCount].get("PORT")                     );
                mSingelServerData.setPlatform(                  (String)mServerAttributes[mServerCount].get("PLATFORM")                 );
                mSingelServerData.setLicenseCompliance(         (String)mServerAttributes[mServerCount].get("LICENSECOMPLIANCE")        );
                mSingelServerData.setRegisteredLicenses(        (String)mServerAttributes[mServerCount].get("REGISTERED_LICENSES")      );
                mSingelServerData.setClientCount(               (String)mServerAttributes[mServerCount].get("NODE_COUNT")               );
                mSingelServerData.setStoragePoolCount(          (String)mServerAttributes[mServerCount].get("STGPOOL_COUNT")            );
                // Each of the six capacities goes through formatBytes before being stored, while
                // the *_MB_TOTAL values further down are stored as raw strings.
                mTmpString =                                    (String)mServerAttributes[mServerCount].get("SUM_USED_CAPACITY_MB")     ;
                mTmpString = formatBytes(mTmpString);
                            mSingelServerData.setStoragePoolsUsedCapacity(mTmpString);
                mTmpString =                                    (String)mServerAttributes[mServerCount].get("SUM_UNUSED_CAPACITY_MB")   ;
                mTmpString = formatBytes(mTmpString);        
                            mSingelServerData.setStoragePoolsUnusedCapacity(mTmpString);
                mTmpString =                                    (String)mServerAttributes[mServerCount].get("DB_SUM_USED_SPACE_MB")     ;
                mTmpString = formatBytes(mTmpString);        
                            mSingelServerData.setDatabaseUsedCapacity(mTmpString);
                mTmpString =                                    (String)mServerAttributes[mServerCount].get("DB_SUM_UNUSED_SPACE_MB")   ;
                mTmpString = formatBytes(mTmpString);        
                            mSingelServerData.setDatabaseUnusedCapacity(mTmpString);
                mTmpString =                                    (String)mServerAttributes[mServerCount].get("LOG_SUM_USED_SPACE_MB")    ;
                mTmpString = formatBytes(mTmpString);        
                            mSingelServerData.setLogUsedCapacity(mTmpString);
                mTmpString =                                    (String)mServerAttributes[mServerCount].get("LOG_SUM_UNUSED_SPACE_MB")  ;
                mTmpString = formatBytes(mTmpString);        
                            mSingelServerData.setLogUnusedCapacity(mTmpString);
                mSingelServerData.setUserAttrib1(               (String)mServerAttributes[mServerCount].get("USER_ATTRIB1")             );
                mSingelServerData.setUserAttrib2(               (String)mServerAttributes[mServerCount].get("USER_ATTRIB2")             );
                mSingelServerData.setUserAttrib3(               (String)mServerAttributes[mServerCount].get("USER_ATTRIB3")             );
                mSingelServerData.setAdminTool( " " );
                // controlloop for url's of administrations tools
                String[] mServerID = new String[1];
                // Wraps this server's ID in a one-element array because getEntities takes a list
                // of IDs. Both calls pass the same argument 10: the first gets the entity IDs for
                // this server, and the second loads one attribute map per entity.
                mServerID[0] = mSingelServerData.getTSMServerID();
                String [] mAdminEntitieIDs = mTSMReporting.getEntities(10, mServerID, null);
                HashMap[] mAdminAttributes = mTSMReporting.getEntityAttributes(10, mAdminEntitieIDs , null);
                // One slot per attribute map; an entity without a URL key leaves null in its slot.
                // With no entities the array is empty, and it replaces the one-element default.
                String[] mConfigTools = new String[mAdminAttributes.length];
                for (int i=0; i<mAdminAttributes.length;i++)
                {
                    mConfigTools[i] = (String)mAdminAttributes[i].get("URL");
                }
                mSingelServerData.setConfiguredTools(mConfigTools);
				// These fields have no defaults, so any key absent from the map leaves them null.
				// PASSWORD is stored exactly as the reporting service returned it.
				mSingelServerData.setComputerID((String) mServerAttributes[mServerCount].get("COMPUTER_ID"));
				mSingelServerData.setUserName((String) mServerAttributes[mServerCount].get("USER_NAME"));
				mSingelServerData.setPassword((String) mServerAttributes[mServerCount].get("PASSWORD"));
				mSingelServerData.setGUID((String) mServerAttributes[mServerCount].get("GUID"));
				mSingelServerData.setNumFilesTotal((String) mServerAttributes[mServerCount].get("NUM_FILES_TOTAL"));
				mSingelServerData.setPhysicalMbTotal((String) mServerAttributes[mServerCount].get("PHYSICAL_MB_TOTAL"));
				mSingelServerData.setLogicalMbTotal((String) mServerAttributes[mServerCount].get("LOGICAL_MB_TOTAL"));

                mReturnData.add(mSingelServerData);
            }
        }
        catch (TPCServerException e)
        {
            // A failing service call ends the loop. The stack trace is printed and the servers
            // added so far are returned, so the caller can get a partial or empty list.
            e.printStackTrace();
        }
        catch (TPCRemoteException e)
        {
            e.printStackTrace();
        }
        return mReturnData;
    }

    
	public String getAdminTool()
	{
		return cAdminTool;
	}

	public String getClientCount()
	{
		return cClientCount;
	}

	public String getComputerID()
	{
		return cComputerID;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show up in this object.
	 */
	public String[] getConfiguredTools()
	{
		return cConfiguredTools;
	}

	public String getDatabaseUnusedCapacity()
	{
		return cDatabaseUnusedCapacity;
	}

	public String getDatabaseUsedCapacity()
	{
		return cDatabaseUsedCapacity;
	}

	public String getDescription()
	{
		return cDescription;
	}

	public String getGUID()
	{
		return cGUID;
	}

	/**
	 * Returns the value stored by setHost.
	 */
	public String getHostname()
	{
		return cHost;
	}

	public String getLabel()
	{
		return cLabel;
	}

	public String getLicensecompliance()
	{
		return cLicenseCompliance;
	}

	public String getLogicalMbTotal()
	{
		return cLogicalMbTotal;
	}

	public String getLogUnusedCapacity()
	{
		return cLogUnusedCapacity;
	}

	public String getLogUsedCapacity()
	{
		return cLogUsedCapacity;
	}

	/**
	 * Returns the server name, which setName stores in cTSMServer.
	 */
	public String getName()
	{
		return cTSMServer;
	}

	public String getNumFilesTotal()
	{
		return cNumFilesTotal;
	}

	public String getPassword()
	{
		return cPassword;
	}

	public String getPlatform()
	{
		return cPlatform;
	}

	public String getPort()
	{
		return cPort;
	}

	public String getPhysicalMbTotal()
	{
		return cPhysicalMbTotal;
	}

	public String getRegisteredLicenses()
	{
		return cRegisteredLicenses;
	}

	/**
	 * Returns what setStatus stored: a TSMConnectionStatus name from collectDataFromView, or the
	 * empty default.
	 */
	public String getConnectionStatus()
	{
		return cStatus;
	}

	public String getStoragePoolCount()
	{
		return cStoragePoolCount;
	}

	public String getStoragePoolsUnusedCapacity()
	{
		return cStoragePoolsUnusedCapacity;
	}

	public String getStoragePoolsUsedCapacity()
	{
		return cStoragePoolsUsedCapacity;
	}

	public String getTSMServerID()
	{
		return cTSMServerID;
	}

	public String getType()
	{
		return cType;
	}

	public String getUserAttrib1()
	{
		return cUserAttrib1;
	}

	public String getUserAttrib2()
	{
		return cUserAttrib2;
	}

	public String getUserAttrib3()
	{
		return cUserAttrib3;
	}

	public String getUserName()
	{
		return cUserName;
	}

	public String getVersion()
	{
		return cVersion;
	}

	public void setAdminTool(String adminTool)
	{
		cAdminTool = adminTool;
	}

	public void setClientCount(String clientCount)
	{
		cClientCount = clientCount;
	}

	/**
	 * Keeps the caller's array reference rather than a copy.
	 */
	public void setConfiguredTools(String[] configuredTools)
	{
		cConfiguredTools = configuredTools;
	}

	public void setComputerID(String computerID)
	{
		cComputerID = computerID;
	}

	public void setDatabaseUnusedCapacity(String databaseUnusedCapacity)
	{
		cDatabaseUnusedCapacity = databaseUnusedCapacity;
	}

	public void setDatabaseUsedCapacity(String databaseUsedCapacity)
	{
		cDatabaseUsedCapacity = databaseUsedCapacity;
	}

	public void setDescription(String description)
	{
		cDescription = description;
	}

	public void setGUID(String cguid)
	{
		cGUID = cguid;
	}

	public void setHost(String host)
	{
		cHost = host;
	}

	public void setLabel(String label)
	{
		cLabel = label;
	}

	public void setLicenseCompliance(String licenseCompliance)
	{
		cLicenseCompliance = licenseCompliance;
	}

	public void setLogicalMbTotal(String logicalMbTotal)
	{
		cLogicalMbTotal = logicalMbTotal;
	}

	public void setLogUnusedCapacity(String logUnusedCapacity)
	{
		cLogUnusedCapacity = logUnusedCapacity;
	}

	public void setLogUsedCapacity(String logUsedCapacity)
	{
		cLogUsedCapacity = logUsedCapacity;
	}

	public void setName(String serverName)
	{
		cTSMServer = serverName;
	}

	public void setNumFilesTotal(String numFilesTotal)
	{
		cNumFilesTotal = numFilesTotal;
	}

	public void setPassword(String password)
	{
		cPassword = password;
	}

	public void setPlatform(String platform)
	{
		cPlatform = platform;
	}

	public void setPort(String port)
	{
		cPort = port;
	}

	public void setPhysicalMbTotal(String physicalMbTotal)
	{
		cPhysicalMbTotal = physicalMbTotal;
	}

	public void setRegisteredLicenses(String registeredLicenses)
	{
		cRegisteredLicenses = registeredLicenses;
	}

	public void setStatus(String status)
	{
		cStatus = status;
	}

	public void setStoragePoolCount(String storagePoolCount)
	{
		cStoragePoolCount = storagePoolCount;
	}

	public void setStoragePoolsUnusedCapacity(String storagePoolsUnusedCapacity)
	{
		cStoragePoolsUnusedCapacity = storagePoolsUnusedCapacity;
	}

	public void setStoragePoolsUsedCapacity(String storagePoolsUsedCapacity)
	{
		cStoragePoolsUsedCapacity = storagePoolsUsedCapacity;
	}

	public void setTSMServerID(String serverID)
	{
		cTSMServerID = serverID;
	}

	public void setType(String type)
	{
		cType = type;
	}

	public void setUserAttrib1(String userAttrib1)
	{
		cUserAttrib1 = userAttrib1;
	}

	public void setUserAttrib2(String userAttrib2)
	{
		cUserAttrib2 = userAttrib2;
	}

	public void setUserAttrib3(String userAttrib3)
	{
		cUserAttrib3 = userAttrib3;
	}

	public void setUserName(String userName)
	{
		cUserName = userName;
	}

	public void setVersion(String version)
	{
		cVersion = version;
	}

}
