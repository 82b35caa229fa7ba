package com.syrerio.itsrm.install;

import TrelliSoft.b.y;

import com.syrerio.itsrm.common.ReturnsVRM;

import java.net.URL;
import java.net.URLClassLoader;

/***************************************************************************
 *  This class is the "Smart Dispatcher" for obtaining the VRM code out of 
 *  the various .JAR files
***************************************************************************/


public class VersionCheck
{


   //Classes that return version information...
   //note that we can't simply use Class.forName... we need a class loader..
   private static final String[][] classes = { {}, 
                        { "com.syrerio.itsrm.server.VRMforOS", 
                           "com.syrerio.itsrm.agent.svp.VRMforOS",
                           "com.syrerio.itsrm.gui.VRMforOS"} };
   /**
    * Entries line up with classes by index, so the fallback loads the same product and component
    * under its short name.
    */
   private static final String[][] classesObf = { {}, { "TrelliSoft.server.cb",
                           "TrelliSoft.agent.svp.bn",
                           "TrelliSoft.gui.ca"} };


   //for product (array index 0)
   public static final byte SERVER = 0;
   /**
    * Used as the first index into classes and classesObf, whose row 0 is empty, so SERVER with any
    * component throws inside the outer catch and yields 0.0.0.
    */
   public static final byte AGENT = 1;
   public static final byte GUI = 2;


/***************************************************************************
*  First we try to load the new class name.  If that doesn't succeed,
*  then we try the obfuscated name.  If neither succeeds, return 0.0.0.
***************************************************************************/
  public static byte[] getVRM(byte product, byte component, String jar)
   {

      Class clazz = null;
      URLClassLoader loader = null;
      ReturnsVRM rVRM = null;
      y rVRMObf = null;

      //First, we try unobfuscated class name
      try
      {
         // A file URL built from the raw jar path; a relative path stays relative to the working
         // directory.
         URL[] urls = new URL[] { new URL("file",null, jar) };
         //and use our own classloader...
	      loader = new URLClassLoader( urls ,
                                       VersionCheck.class.getClassLoader());
                  
	      // The loader has this class's loader as parent, so a VRMforOS class already visible
	      // there is loaded from the parent, not from the jar.
	      clazz = Class.forName(classes[product][component], true, loader);					
	      rVRM = (ReturnsVRM) clazz.newInstance();
         return rVRM.getVRM ();

      }
      catch (ClassNotFoundException exABC)
      {
         //Now, we try the obfuscated class name
         try
         {
            URL[] urls = new URL[] { new URL("file", null, jar) };
            //and use our own classloader...
	         loader = new URLClassLoader( urls );
            
            
	         // This loader gets the default system parent, unlike the first attempt.
	         clazz = Class.forName(classesObf[product][component],
                                  true, loader );
	         rVRMObf = (y) clazz.newInstance();
            return rVRMObf.a();
         }
         catch (ClassNotFoundException exABCD)
         {
            //return a 0 for version checking reasons
            return new byte[] {0, 0, 0};
         }
         catch (Exception exABCDE)
         {
            // A class that is found but fails to instantiate or cast is reported, while a missing
            // class stays silent.
            exABCDE.printStackTrace();
            //return a 0 for version checking reasons
            return new byte[] {0, 0, 0};
         }
      }
      catch (Exception exABC)
      {
         // Bad jar URLs, an index out of range and a ClassCastException all end here as 0.0.0.
         exABC.printStackTrace ();
         return new byte[] {0, 0, 0};
      }//end try/catch outer ring



   }


   





}
