/*
 * Toggles the event-console server location and port stored in the configuration service, then
 * prints the values before and after. If the stored location equals the test host, both values are
 * cleared (empty location, port 0); otherwise they are set to the test host and port 5529. The
 * interface class used for binding is resolved once through loadClass and cached in a static
 * field.
 */
package com.syrerio.sanmgmt.event.test;

import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class SetTECProp {
    //------------------------------------------------------------------------------
    // The Configuration Property name for the TEC server location (IP)
    private final static String TEC_SERVER_LOCATION_KEY = "TECServerLocation";
    // The Configuration Property name for the TEC server port
    private final static String TEC_SERVER_PORT_KEY = "TECServerPort";



    public static void main(String args[]) {
        // Bind the configuration service
        ISANDBParmsServiceR2 dbParms = (ISANDBParmsServiceR2)ServiceRegistry.bindLocal("ConfigService",dbParmsServiceClass == null ? (dbParmsServiceClass = loadClass("com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2")) : dbParmsServiceClass );

        String tecLocation = null;
        tecLocation = dbParms.getProperty(TEC_SERVER_LOCATION_KEY, "user");

        // Stays 0 when the stored port is null, empty or not a number; a parse failure is only
        // printed.
        int tecServerPort = 0;
        String tecServerPortStr = null;
        try
        {
   	    tecServerPortStr = dbParms.getProperty(TEC_SERVER_PORT_KEY, "user");
            if ( (tecServerPortStr != null) && !(tecServerPortStr.equals("")) )
            {
                tecServerPort = Integer.parseInt(tecServerPortStr);
            }

        }
        catch(Exception ce1)
        {
               System.out.println(ce1);
        }
        System.out.println("TEC Location = "+ tecLocation + ", TEC Port = " + tecServerPort);
	// The stored location decides the direction of the toggle, so two consecutive runs restore the
	// original settings.
	if(tecLocation.equals("tecserver.example"))
        {
                tecLocation = "";
                tecServerPort = 0;
        }
        else
        {
                tecLocation = "tecserver.example";
                tecServerPort = 5529;
        }

         try
         {
            int retStatus = 0;
            retStatus = dbParms.setProperty(TEC_SERVER_LOCATION_KEY, "user", tecLocation);
            int retStatus2 = 0;
            retStatus2 = dbParms.setProperty(TEC_SERVER_PORT_KEY, "user", Integer.toString(tecServerPort));
            // A nonzero status from either write is reported as a failure, but the values are
            // still read back and printed.
            if ( (retStatus != 0) || (retStatus2 != 0))
            {
                   System.out.println("Setting the TEC properties failed");
            }
         }
        catch(Exception ce1)
        {
               System.out.println(ce1);
               // An exception during the writes ends the run without the read-back.
               return;
        }

        tecLocation = dbParms.getProperty(TEC_SERVER_LOCATION_KEY, "user");

        try
        {
                // After clearing, the port is stored as the string "0", which parses back to 0.
                tecServerPortStr = dbParms.getProperty(TEC_SERVER_PORT_KEY, "user");
                if ( (tecServerPortStr != null) && !(tecServerPortStr.equals("")) )
                {
                        tecServerPort = Integer.parseInt(tecServerPortStr);
                }

        }
        catch(Exception ce1)
        {
               System.out.println(ce1);
        }
        System.out.println("TEC Location = "+ tecLocation + ", TEC Port = " + tecServerPort);

    }// end main
      /**
         * loadClass helper routine
         * @param name
         * @return Class
         */
        static Class loadClass(String name) {
            // Converts the checked ClassNotFoundException into an unchecked error, so the call can
            // sit inside the conditional expression used for binding.
            Class returnedClass;
            try {
                returnedClass = Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            return returnedClass;
        }

        /**
         * Null until the first bind, which assigns it through loadClass.
         */
        static Class dbParmsServiceClass;


}
