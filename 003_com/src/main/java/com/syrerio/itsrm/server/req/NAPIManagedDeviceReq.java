/*
 * Serializable request that names a source by cliID and carries an untyped list. Two inner classes
 * go with it: one holds public device fields, and one collects device names under an IP and id and
 * joins them into text.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;
import java.util.ArrayList;

public class NAPIManagedDeviceReq implements Serializable {
    
    static final long serialVersionUID = -245432722151883398L;

    public String cliID;
    public ArrayList list;
    
    public NAPIManagedDeviceReq() {
        
    }
    public NAPIManagedDeviceReq(String id) {
        	cliID = id;
    }
    
    /**
     * These are non-static inner classes, so each instance keeps a reference to its enclosing
     * request, which is serialized along with it.
     */
    public class NAPIManagedDevice implements Serializable {
        public String ip_address;
        public String display_name;
        public String logical_name;
        public String wwn;
        public String ss_type;
    }
    
    public class NAPIDeviceInfo implements Serializable {
        private String cliIP;
        private String cliID;
        private ArrayList managedDevices = null;
        
        public NAPIDeviceInfo(String ip, String id) {
                cliIP = ip;
                cliID = id;
                // Each info object starts with an empty list, so addManagedDevice never meets a
                // null list.
                managedDevices = new ArrayList();
        }
        
        public void setCliIP(String ip) {
                cliIP = ip;
        }
        
        public String getCliIP() {
                return cliIP;
        }

        public void setCliID(String id) {
                cliID = id;
        }
        
        public String getCliID() {
                return cliID;
        }

        public void addManagedDevice(String deviceName) {
                managedDevices.add(deviceName);
        }
        
        /**
         * Returns the live list rather than a copy. Any non-String item a caller adds to it makes
         * the cast in getManagedDeviceString throw ClassCastException.
         */
        public ArrayList getManagedDeviceList() {
                return managedDevices;
        }        
        /**
         * Joins names in insertion order with a comma and a space between them: ["x", "y", "z"]
         * gives "x, y, z" and an empty list gives an empty string.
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
