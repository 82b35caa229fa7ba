/*
 * Classifies a group name by asking a remote single sign-on service whether the group exists, then
 * mapping a valid group to a local or LDAP group type according to the authentication mode. The
 * constructor binds one proxy to the service at the device server's host and port and refuses to
 * build the validator unless the service reports it is running. Each later getGroupType call
 * reuses that proxy.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.sso.ISingleSignOn;
import com.ibm.tpc.sso.SingleSignOnException;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

public class SsoGroupValidator implements GroupValidator
{

    static final String className = SsoGroupValidator.class.getName();


    private final ISingleSignOn sso;
    private final String thisAuthenticationMode;

    public SsoGroupValidator( String authenticationMode) throws TPCRemoteException,
                                                                   SingleSignOnException,
                                                                   GeneralException    {
    

        sso = createSsoServiceProxy();
        
        // Runs before the mode is stored, so a failed status check throws and no validator is
        // created.
        checkStatus(sso);

        thisAuthenticationMode = authenticationMode;
    
    }

    public int getGroupType(String group) throws Exception
    {
        // Stays 0 when the group is invalid or the mode is unrecognised; for example mode "ldap"
        // with a valid group yields the LDAP type, while mode "AD" yields 0.
        int groupType = 0;

        boolean isValid = sso.isValidGroup(group);

        if (isValid) {

            if ("OS".equalsIgnoreCase(thisAuthenticationMode) ) {

                groupType = TPCGroupData.GroupType.LOCAL_GROUP.groupType();

            } else if ("LDAP".equalsIgnoreCase(thisAuthenticationMode) ) {

                groupType = TPCGroupData.GroupType.LDAP_GROUP.groupType();

            }        
        }
        return groupType;
    }
    private static ISingleSignOn createSsoServiceProxy() {

        ISingleSignOn ssoProxy = null;

        //use the serviceproxy component

        DeviceRequest dr = new DeviceRequest();

        // Fills in the device server host and port that the bind below reads.
        DeviceRequestHndlr.initDeviceServerComm(dr);

        try {

            ssoProxy = (ISingleSignOn) ServiceRegistry.bind
                (dr.deviceServerHost, dr.deviceServerPort,
                 "SingleSignOnService",
                 ISingleSignOn.class);

        } catch (RuntimeException e) {

                // Runtime failures from the bind are logged, not rethrown, and the method returns
                // null.
                TraceLogger.exception( SsoGroupValidator.className, "createSsoServiceProxy", e );

        }
        

        
        return ssoProxy;

    }
    private static void checkStatus(ISingleSignOn sso) throws TPCRemoteException,
                                                              SingleSignOnException,
                                                              GeneralException   {


        Status status = sso.getStatus();

        // Run status 8: the single sign-on service is usable
        if ((status != null) && (status.getRunStatus() == 8)) { 
                return; 
        }

        // Reached when the status is null or its run status is anything but 8.
        throw new GeneralException ("GEN7056E", null);


        
    }

}
