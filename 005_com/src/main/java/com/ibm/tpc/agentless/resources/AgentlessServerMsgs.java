/*
 * Supplies the agentless-server message texts as a Java resource bundle. Each public String
 * constant is a message id whose value equals its own name, and CONTENTS pairs that id with a text
 * pattern. getContents hands the table to ListResourceBundle, which builds its key lookup from it
 * on first use. A caller passes a constant such as HWNAS0004E to getString and gets back the
 * pattern with {0} and {1} still unfilled.
 */
package com.ibm.tpc.agentless.resources;

import java.util.ListResourceBundle;

public class AgentlessServerMsgs extends ListResourceBundle {

   public static final String COPYRIGHT =
      "com.syrerio.itsrm.common.Constants.COPYRIGHT";

   //-------------------------------------------------------------------------
   // CLASS_NAME
   //-------------------------------------------------------------------------
   public static final String CLASS_NAME =
      "com.ibm.tpc.agentless.resources.AgentlessServerMsgs";

   /**
    * The key text equals the constant name, and the stored text does not repeat the id, so
    * getString(HWNAS0001I) yields just 'Successfully created server {0}.'
    */
   public static final String HWNAS0001I = "HWNAS0001I";
   public static final String HWNAS0002I = "HWNAS0002I";
   public static final String HWNAS0003E = "HWNAS0003E";
   public static final String HWNAS0004E = "HWNAS0004E";
   public static final String HWNAS0005E = "HWNAS0005E";
   public static final String HWNAS0006E = "HWNAS0006E";
   public static final String HWNAS0007W = "HWNAS0007W";
   public static final String HWNAS0008I = "HWNAS0008I";
   public static final String HWNAS0009I = "HWNAS0009I";
   public static final String HWNAS0011I = "HWNAS0011I";
   public static final String HWNAS0012I = "HWNAS0012I";
   public static final String HWNAS0013I = "HWNAS0013I";


   /**
    * Each row is a key followed by its pattern; a key with no row here makes getString throw
    * MissingResourceException.
    */
   private static final Object[][] CONTENTS = {
      {HWNAS0001I, "Successfully created server {0}."},
      {HWNAS0002I, "Successfully deleted server {0}."},
      {HWNAS0003E, "The host name or IP address {0} is not valid."},
      {HWNAS0004E, "Cannot add port {0} because it belongs to server {1}."},
      {HWNAS0005E, "Cannot add port {0} because it belongs to switch {1}."},
      {HWNAS0006E, "Cannot add port {0} because it belongs to storage system {1}."},
      {HWNAS0007W, "Server {0} was not created because it exists already."},
      {HWNAS0008I, "Successfully created {0} server by merging {1} servers."},
      {HWNAS0009I, "Successfully separated {0} server into {1} individual servers."},
      {HWNAS0011I, "You cannot separate the {0} agentless server because it is not based on storage system host connections."},
      {HWNAS0012I, "You cannot separate the {0} agentless server because it is already defined on the smallest possible separation boundary."},
      {HWNAS0013I, "You cannot merge the selected agentless servers into the {0} agentless server because they are not all based on storage system host connections."},
   };

   /**
    * @see java.util.ListResourceBundle#getContents()
    */
   @Override
   public Object[][] getContents() {

      // Returns the same static array on every call, not a copy.
      return CONTENTS;

   } // getContents()

}
