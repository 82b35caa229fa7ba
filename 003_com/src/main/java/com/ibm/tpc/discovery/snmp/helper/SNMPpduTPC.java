/*
 * Wraps either a community-based PDU or a version 3 PDU behind one interface, and each method
 * forwards to whichever one the snmpVersion field selects. Only the v3 constructor changes the
 * version from its default of 1, so the other constructor always routes calls to v1PDU.
 * SNMPSessionTPC creates these wrappers and unwraps them for sending, and getPduFromQueue rebuilds
 * them from raw objects taken off a response queue.
 */
package com.ibm.tpc.discovery.snmp.helper;

import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpV3PDU;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.Gauge;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.util.Vector;

public class SNMPpduTPC {

   public static final int GETNEXT = 1;
   public static final int NOERROR = 0;
   public static final int AUTH_ERR = 16;
   public static final int TIMEOUT = 100;
   public static final int NOT_WRITEABLE = 17;
   public static final int NOSUCHNAME = 2;
   public static final int SET = 3;
   public static final int GET = 0;
   /**
    * Only the value 3 routes calls to v3PDU; any other value routes them to v1PDU.
    */
   private byte snmpVersion = 1;

   protected SnmpPDU v1PDU;
   protected SnmpV3PDU v3PDU;

   public SnmpV3PDU getV3PDU() {
      return v3PDU;
   }

   public SnmpPDU getV1PDU() {
      return v1PDU;
   }

   public Vector getVarBindList() {
      // Returns the PDU's own Vector rather than a copy, so changes to it alter the PDU.
      if (snmpVersion == 3)
         return v3PDU.varBindList;
      else
         return v1PDU.varBindList;
   }

   public SNMPpduTPC(SnmpPDU v1PDU) {
      this.v1PDU = v1PDU;
   }

   public SNMPpduTPC(SnmpV3PDU v3PDU, byte snmpVersion) {
      this.v3PDU = v3PDU;
      this.snmpVersion = snmpVersion;
   }

   public void setOperation(int operation) {
      if (snmpVersion == 3) {
         v3PDU.operation = operation;
      } else
         v1PDU.operation = operation;

   }

   public void addVarBind(OID oid) {
      if (snmpVersion == 3) {
         v3PDU.addVarBind(oid);
      } else
         v1PDU.addVarBind(oid);

   }

   public String getErrorStatusString() {
      if (snmpVersion == 3) {
         return v3PDU.getErrorStatusString();
      } else
         return v1PDU.getErrorStatusString();

   }

   public String getErrorStatusString(int errno) {
      // This is a static lookup on the class matching the wrapper's version; it does not read the
      // PDU's own status.
      if (snmpVersion == 3){
         return SnmpV3PDU.getErrorStatusString(errno);
      }
      else
         return SnmpPDU.getErrorStatusString(errno);

   }

   public int getErrorStatus() {
      // Returns the status set in the PDU, which callers can compare with constants such as
      // NOERROR.
      if (snmpVersion == 3)
         return v3PDU.errorStatus;
      else
         return v1PDU.errorStatus;
   }

   public SnmpVarBind varBindAt(int position) {
      // The position is passed through to the library PDU, which does the indexing.
      if (snmpVersion == 3) {
         return v3PDU.varBindAt(position);
      } else
         return v1PDU.varBindAt(position);
   }

   public int varBindListSize() {
      if (snmpVersion == 3)
         return v3PDU.varBindListSize();
      else
         return v1PDU.varBindListSize();
   }

   /**
    * The addVarBind overloads differ only in the value type passed through to the library PDU.
    */
   public void addVarBind(String s, OctetString os) {
      if (snmpVersion == 3) {
         v3PDU.addVarBind(s, os);
      } else
         v1PDU.addVarBind(s, os);
   }

   public void addVarBind(String s, String os) {
      if (snmpVersion == 3) {
         v3PDU.addVarBind(s, os);
      } else
         v1PDU.addVarBind(s, os);
   }

   public void addVarBind(String s, Integer i) {
      if (snmpVersion == 3) {
         v3PDU.addVarBind(s, i);
      } else
         v1PDU.addVarBind(s, i);
   }

   public void addVarBind(String s, Gauge i) {
      if (snmpVersion == 3) {
         v3PDU.addVarBind(s, i);
      } else
         v1PDU.addVarBind(s, i);
   }

   public int getErrorIndex() {
      // Reads the index through the library's accessor, not through a field the way getErrorStatus
      // does.
      if (snmpVersion == 3) {
         return v3PDU.get_error_index();
      } else
         return v1PDU.get_error_index();
   }

   public void addVarBind(String currOid) {
      if (snmpVersion == 3) {
         v3PDU.addVarBind(currOid);
      } else
         v1PDU.addVarBind(currOid);
   }

   public static SNMPpduTPC getPduFromQueue(Object dequeue) {
      // Each v3 PDU taken from a queue is tagged 3 so the wrapper routes its calls to v3PDU.
      byte version = 3;
      // A null item gives a null result instead of a wrapper.
      if (dequeue == null)
         return null;
      // Any object that is not an SnmpV3PDU is cast to SnmpPDU, so a non-PDU object causes a
      // ClassCastException.
      if (dequeue instanceof SnmpV3PDU)
         return new SNMPpduTPC((SnmpV3PDU) dequeue, version);
      else
         return new SNMPpduTPC((SnmpPDU) dequeue);

   }

}
