package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * This class represents an TSRM Agent that has been
 * Installed but not necessarily knows by the Server.
 */
public class AgentInstallation
   implements Serializable {

   /**
    * agent component encoding.
    */
   public final static byte AGENT_COMPONENT    = 2;

   /**
    * next installation in linked list.
    */
   public AgentInstallation tiNext;

   /**
    * instance id (-1 is not known).
    */
   public int tiInstanceID;

   /**
    * install tiHome for software.
    */
   public String tiHome;

   /**
    * component bits of the installation, e.g. 2 for agent.
    */
   public byte tiComponent;

   /**
    * agent version information.
    */
   public SoftwareVersion tiAgent;

   /**
    * flag to indicate the agent has been quered
    */
   private transient boolean agentQueried;

   /**
    * Constructor.
    */
   public AgentInstallation(
         String home,
         int instanceID
      ) {
      // Every new installation starts as agent-only and unqueried; queryAgent or readVersionDotTxt
      // fills in the component bits and version later.
      tiInstanceID  = instanceID;
      tiHome        = home;
      tiComponent   = AGENT_COMPONENT;
      agentQueried  = false;
   }

   /**
    * Constructor.
    */
   public AgentInstallation(
         String home
      ) {
      // An instance id of -1 marks the id as not yet known.
      this(home, -1);
   }

   /**
    * list of subdirectories to check.
    */
   private final static String[] LIB_SUBDIRS =
      {
         "agent" + java.io.File.separator + "lib",
      };
   /**
    * list of component jar names to check (one for each subdirectory)
    */
   private final static String[] IBM_JARS =
      {
         "TSRMagt.zip",
      };
   /**
    * TrelliSoft list of component jar names to check (one for each subdirectory)
    */
   private final static String[] TRELLISOFT_JARS =
      {
         "TrelliSag.zip",
      };
   /**
    * list of component bits to represent found jar.
    */
   private final static byte[] COMPONENT_BITS =
      {
         AGENT_COMPONENT,
      };
   /**
    * Check the lib subdirectory for the agent component
    * for version and vendor information.
    * Note that vendor 0 (TrelliSoft) wins
    */
   private SoftwareVersion findComponent(
         String libSubdir,
         String ibmJar,
         String trelliSoftJar,
         byte componentBit,
         byte vrmClassIndex
      ) {
      // Stays null when the lib subdirectory is missing, so callers must accept a null version.
      SoftwareVersion result = null;
      StringBuffer buf = new StringBuffer(200);
      buf.append(tiHome);
      buf.append(java.io.File.separatorChar);
      buf.append(libSubdir);
      java.io.File file = new java.io.File(buf.toString());
      if (file.isDirectory()) {
         // The component bit is set as soon as the directory exists, even if no jar is found in
         // it.
         tiComponent |= componentBit;
         buf.append(java.io.File.separatorChar);
         // Remembers where the directory part ends so the jar name can be swapped without
         // rebuilding the path.
         int dirLength = buf.length();
         buf.append(trelliSoftJar);
         String fullyQualified = buf.toString();
         byte vendor;
         file = new java.io.File(fullyQualified);
         // The TrelliSoft jar is checked first, so when both jars exist vendor 0 is reported.
         if (file.exists()) {
            vendor = 0; // TrelliSoft
         }
         else {
            // Cuts the buffer back to the directory, e.g. "home/agent/lib/" before appending the
            // IBM jar name.
            buf.setLength(dirLength);
            buf.append(ibmJar);
            fullyQualified = buf.toString();
            vendor = 1; // ibm
         }
         // The version is read from whichever jar name is in the buffer; the IBM jar is used
         // without checking that it exists.
         byte[] vrm = VersionCheck.getVRM(
               (byte) 1,
               vrmClassIndex,
               buf.toString()
            );

         // The first argument is the same value passed as the first argument to getVRM; vrm must
         // hold at least three entries.
         result = new SoftwareVersion(
               (byte) 1,
               vrm[0],
               vrm[1],
               vrm[2],
               vendor
            );
      }
      return result;
   }

   /**
    * Go check out the Agent.
    */
   public void queryAgent() {
      // The query runs once per instance; agentQueried is transient, so a deserialized copy
      // queries again.
      if (!agentQueried) {
         // Cleared so that findComponent can OR in only the bits for directories that exist now.
         tiComponent = 0;
         SoftwareVersion s = new SoftwareVersion();
         for (int i = 0; i < LIB_SUBDIRS.length; ++i) {
            // Each pass overwrites s, so only the last subdirectory's result is kept; the arrays
            // are indexed together and must have the same length.
            s = findComponent(LIB_SUBDIRS[i], IBM_JARS[i], TRELLISOFT_JARS[i], COMPONENT_BITS[i],
                  (byte) 1);
         }
         // default to the agent component when nothing was found
         if (tiComponent == 0) {
            tiComponent = AGENT_COMPONENT;
         }

         tiAgent = s;

         if (tiAgent != null && (tiAgent.svVendor == 0 || (tiAgent.svVendor == 1 && tiAgent.svVersion == 1 && tiAgent.svRelease < 2)))
            InstallData.agentObfuscated = true;
         agentQueried = true;
      }
   }

   /**
    * Go check out the Agent from the version.txt file
    */
   public void readVersionDotTxt() {
      // Shares the agentQueried flag with queryAgent, so whichever runs first wins.
      if (!agentQueried) {
         tiComponent = 0;
         SoftwareVersion s = null;
         String ver = null;
         BufferedReader in = null;
         // Reads from the global agent installation's home, not this instance's tiHome.
         String fname = InstallData.agentInstallation.tiHome + java.io.File.separator + "version.txt";

         try {
            java.io.File file = new File(fname);
             if (file.exists()) {
                 in = new BufferedReader(new FileReader(fname));
                 // Only the first line is read; an empty file gives null, and the tokenizer then
                 // throws, which is caught below.
                 ver = in.readLine(); // should only be one line

                 StringTokenizer st = new StringTokenizer(ver);
                 String token = null;
                 int vers=0, rel=0, mod=0;
                 while (st.hasMoreTokens()) {
                     token = st.nextToken();
                     // Stops at the first token starting with "V"; if none does, token is left as
                     // the last token, which is still parsed.
                     if (token.startsWith("V"))
                         break;
                 }

                 if (token != null) {
                     // Strips the leading "V", e.g. "V3.1.2" becomes "3.1.2" giving version 3,
                     // release 1, modification 2.
                     token = token.substring(1);
                     st = new StringTokenizer(token, ".");
                     if (st.hasMoreTokens()) {
                         vers = Integer.parseInt(st.nextToken());
                         if (st.hasMoreTokens()) {
                             rel = Integer.parseInt(st.nextToken());
                             if (st.hasMoreTokens()) {
                                 // Missing parts stay 0, so "V3" gives 3.0.0; values above 127
                                 // wrap when cast to byte.
                                 mod = Integer.parseInt(st.nextToken());
                             }
                         }
                     }
                   s = new SoftwareVersion(
                       (byte)0,
                       (byte)vers,
                       (byte)rel,
                       (byte)mod
                   );
                }
             } else {
                 MessageLog.logMessage("INS5250E");
             }
          } catch (Exception e) {
              MessageLog.logMessage("INS5251E", e.toString());
              // Any read or parse failure leaves the agent version unknown.
              s = null;
          } finally {
              if (in != null) {
                  try{in.close();}catch(Exception ne){}
              }
          }

         // default to the agent component when nothing was found
         if (tiComponent == 0) {
            tiComponent = AGENT_COMPONENT;
         }

         tiAgent = s;

         agentQueried = true;
      }
   }
}
