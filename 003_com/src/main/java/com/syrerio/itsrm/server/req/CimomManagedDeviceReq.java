/*
 * Serializable request that names a CIMOM by id and carries an untyped list. Two inner classes go
 * with it: one holds public device fields, and one gathers device names for a CIMOM IP and id and
 * joins them into text.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;
import java.util.ArrayList;

public class CimomManagedDeviceReq implements Serializable {
    
    static final long serialVersionUID = -245432722151883398L;

    public String cimomID;
    public ArrayList list;
    
    public CimomManagedDeviceReq() {
        
    }
    public CimomManagedDeviceReq(String id) {
    	cimomID = id;
    }
    
    /**
     * These are non-static inner classes, so each instance keeps a reference to its enclosing
     * request, and serializing one also serializes that request.
     */
    public class CimomManagedDevice implements Serializable {
        public String ip_address;
        public String display_name;
        public String logical_name;
        public String wwn;
        public String ss_type;
    }
    
    public class CimomDeviceInfo implements Serializable {
        private String cimomIP;
        private String cimomID;
        private ArrayList managedDevices = null;
        
        public CimomDeviceInfo(String ip, String id) {
        	cimomIP = ip;
        	cimomID = id;
        	// Each info object starts with an empty list, so addManagedDevice never meets a null
        	// list.
        	managedDevices = new ArrayList();
        }
        
        public void setCimomIP(String ip) {
        	cimomIP = ip;
        }
        
        public String getCimomIP() {
        	return cimomIP;
        }

        public void setCimomID(String id) {
        	cimomID = id;
        }
        
        public String getCimomID() {
        	return cimomID;
        }

        public void addManagedDevice(String deviceName) {
        	managedDevices.add(deviceName);
        }
        
        /**
         * Returns the live list rather than a copy, so changes the caller makes show up in later
         * calls, including the join below.
         */
        public ArrayList getManagedDeviceList() {
        	return managedDevices;
        }        
        /**
         * Joins names in insertion order with a comma and a space between them: ["a", "b"] gives
         * "a, b" and an empty list gives an empty string. Each element is cast to String.
         */
        public String getManagedDeviceString() {
        	StringBuffer sb = new StringBuffer();
    		for (int i=0; i < managedDevices.size(); i++) {
    			if (i != 0) {
    				sb.append(", ");
    			}
    			sb.append((String)managedDevices.get(i));
    		}
    		return sb.toString();
        }
    }		
    
}
