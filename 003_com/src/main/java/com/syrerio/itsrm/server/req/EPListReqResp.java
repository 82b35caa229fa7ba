/*
 * Serializable description of an endpoint: its install location, version numbers, OSGi bundle
 * descriptions, port, and an OS type code that decides how a file URL location is turned into a
 * path.
 */
package com.syrerio.itsrm.server.req;

import com.syrerio.agentmgr.resources.OSGiBundleDescription;

import java.io.Serializable;

public class EPListReqResp implements Serializable {

    static final long      serialVersionUID = 1092613465457691671L;

    public String installLocation;
    public int epVersion;
    public int epMajorVersion;
    public int epMinorVersion;
    public OSGiBundleDescription[] osgiBundleDesc;
    public int epPort;
    public int epOSType; //EP OS Type
    
    public int getEPVersion() {
        return epVersion;
    }
    
    public String getInstallLoc() {
        if (installLocation.startsWith("file:///")) {
            String result = null;
            if (isWindows(epOSType)) {
                result = installLocation.substring(8);
            } else {
                result = installLocation.substring(7);
            }
            return result;
        } else {
            return installLocation;
        }
    }

    public int getEPMajorVersion() {
        return epMajorVersion;
    }
    
    public int getEPMinorVersion() {
        return epMinorVersion;
    }
    
    public OSGiBundleDescription[] getOSGIBundleDesc() {
        return osgiBundleDesc;
    }
    
    public int getEPPort() {
        return epPort;
    }
    
    public int getEPOSType(){
        return epOSType;
    }
    
    /**
     * Only the codes 18, 58 and 67 count as Windows; every other value returns false.
     */
    public boolean isWindows(int epos){
        boolean result = false;
        
        switch (epos) {
            case 18:         
            case 58:         
            case 67:
                result = true;
                break;
        }
        return result;
    }

}
