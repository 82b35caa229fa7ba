package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;

/** An LdapTree holds the name and password used to access an LDAP tree.
 *  <p>An LdapTree has a unique id (ltTreeID), the id of the computer where
 *  this LDAP server is running (ltComputerID), a tree name (ltName) and the
 *  user (ltLdapUser) and password (ltPassword) used to access its data.
 *  The transient fields hold the computer name (ltComputerName), whether the
 *  tree has computers (ltHasComputers) and the next tree in a chain (ltNext). */

public class LdapTree implements Serializable, NativeAgentPrintableObject {

    static final long serialVersionUID = -9214883649970322355L;    // serial version UID

    //
    // INSTANCE VARIABLES
    //
    public int ltTreeID;                      // LDAP tree id
    public int ltComputerID;                  // LDAP computer id
    private String ltName;                     // ldap tree name
    public String ltLdapUser;                 // ldap admin ldap name
    public String ltPassword;                 // ldap admin password
    public transient String ltComputerName;   // computer name
    public transient LdapTree ltNext;              // transient chain
    public transient boolean ltHasComputers;  // tree has computers

    /**
     * Turns the ltNext chain into an array in chain order and clears each ltNext as it goes, so
     * the chain cannot be walked again. A null head gives an empty array.
     */
    public static LdapTree[] pack(LdapTree head) {
        int count=0;
        LdapTree ldap=head;
        while (ldap!=null) {
            // Count how many Ldap trees are in the chain headed by this LdapTree.
            ++count;
            ldap=ldap.ltNext;
        }
        // The first pass only counts the entries, so the array can be sized before the second pass
        // fills it.
        LdapTree[] result=new LdapTree[count];
        count=0;
        while (head!=null) {
            // Build a list of all LdapTrees in the chain headed by this LdapTree.
            result[count]=head;
            ++count;
            // The next link is read before ltNext is cleared; clearing it first would end the walk
            // at the first entry.
            ldap=head.ltNext;
            head.ltNext=null;
            head=ldap;
        }
        return(result);
    } // end pack()

    /**
     * Links the array entries in order and returns the first one, or null for a null or empty
     * array. The last entry's ltNext is left unchanged, so a stale link stays in place.
     */
    public static LdapTree unpack(LdapTree[] list) {
        int count=0;
        if (list!=null)
            // Get the number of LDAP entries we were sent.
            count=list.length;
        if (count==0)
            // No LDAP entries; return nothing.
            return(null);
        LdapTree result=list[0];
        LdapTree prev=result;
        for (int ix=1; ix<count; ix++) {
            // Build a chain of LdapTrees in the order of the list array.
            LdapTree ldap=list[ix];
            prev.ltNext=ldap;
            prev=ldap;
        }
        return(result);
    } // end unpack()

    /**
     * Returns the translated name; getTrueLtName returns the stored value unchanged.
     */
    public String getLtName () {
        return Util.getTranslatedName(ltName);
    }
    
    public String getTrueLtName () {
        return ltName;
    }

    public void setLtName (String ltName) {
        this.ltName=ltName;
    }
    
    //---------------------------------------------------------------
    // NativeAgentPrintableObject methods
    //---------------------------------------------------------------

    public String getHeaderString() {
         return ("LdapTree");
    }
    
    public String [] getNonPrimitiveFields() {
         return (null);
    }

    public String [] getPrimitiveFields() {
         String pf[] = {"ltTreeID","ltComputerID","ltName","ltLdapUser","ltPassword"};
         return (pf);
    }
    
    public static void printHeader (GenericPrint gp)
    {
          String headers [] = {"ltTreeID","ltComputerID","ltName","ltLdapUser","ltPassword"};
          gp.printSRAHeaderNames(headers);
    }
        
    public void printData (GenericPrint gp)
    {
	 // String.valueOf writes a null field as the text "null".
	 String values [] = {String.valueOf(ltTreeID),String.valueOf(ltComputerID),String.valueOf(ltName),String.valueOf(ltLdapUser),String.valueOf(ltPassword)};
	 gp.printOpenTag ("LdapTree");
	 gp.printDataValues(values);
	 gp.printCloseTag("LdapTree");
    }
    //---------------------------------------------------------------
    

} // end LdapTree
