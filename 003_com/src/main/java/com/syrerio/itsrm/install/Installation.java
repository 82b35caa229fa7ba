/*
 * Records one product installation: home directory, database settings and instance ID, with other
 * records chained through tiNext. queryJARs finds which components exist under the home directory
 * and their versions. It probes server, agent and GUI in turn through findComponent, which
 * resolves each directory, ORs the component bit into tiComponent, and reads a version from the
 * jar found there. jarsQueried caches the result per object; being transient, it is false on a
 * deserialized copy. setQueriedJARs lets callers force or skip a new query.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.SoftwareVersion;

import java.io.File;
import java.io.Serializable;

public class Installation
    implements Serializable
{
  public String tiDB2Instance;

  public String tiDbLibpath;

  public Installation tiNext;

  public int tiInstanceID;

  public String tiHome;

  public String tiDbTs;

  public String tiDbClasspath;

  public byte tiComponent;

  public SoftwareVersion tiServer;

  public SoftwareVersion tiAgent;

  public SoftwareVersion tiGUI;

  private transient boolean jarsQueried;

  /**
   * Bit flags OR-ed into tiComponent; ALL_COMPONENTS is 1|2|4.
   */
  public static final byte GUI_COMPONENT = 1;

  public static final byte AGENT_COMPONENT = 2;

  public static final byte SERVER_COMPONENT = 4;

  public static final byte ALL_COMPONENTS = 7;

  /**
   * The shorter overloads pass null for missing strings and -1 where no instance ID is given.
   */
  public Installation(String home, String databaseTablespace, String dbClasspath,
      int instanceID, String db2Instance, String dbLibpath)
  {
    tiInstanceID = instanceID;
    tiHome = home;
    tiDbTs = databaseTablespace;
    tiDbClasspath = dbClasspath;
    tiDbLibpath = dbLibpath;
    tiDB2Instance = db2Instance;
    jarsQueried = false;
  }

  public Installation(String home, String databaseTablespace, String dbClasspath,
      int instanceID, String db2Instance)
  {
    this(home, databaseTablespace, dbClasspath, instanceID, db2Instance, null);
  }

  public Installation(String home, String databaseTablespace, String dbClasspath,
      int instanceID)
  {
    this(home, databaseTablespace, dbClasspath, instanceID, null, null);
  }

  public Installation(String home, String databaseTablespace, int instanceID)
  {
    this(home, databaseTablespace, null, instanceID, null, null);
  }

  public Installation(String home, String databaseTablespace)
  {
    this(home, databaseTablespace, null, -1, null, null);
  }

  public Installation(String home)
  {
    this(home, null, null, -1, null, null);
  }

  /**
   * Parallel to IBM_JARS, TRELLISOFT_JARS and COMPONENT_BITS: index 0 server, 1 agent, 2 GUI. The
   * index is also the vrmClassIndex. Entry 2 is static and may be blanked by queryJARs, which
   * affects every later Installation.
   */
  private static final String[] LIB_SUBDIRS =
    {
      "server" + File.separator + "lib",
      "agent" + File.separator + "lib",
      "gui"
    };

  private static final String[] IBM_JARS =
    {
      "TSRMsrv.zip", "TSRMagt.zip", "TSRMgui.jar"
    };

  private static final String[] TRELLISOFT_JARS =
    {
      "TrelliSrv.zip",
      "TrelliSag.zip",
      "com.syrerio.itsrmGui.jar"
    };

  // the first 3 indices in this array must be parallel to
  // the indices in LIB_SUBDIRS and IBM_JARS
  private static final byte[] COMPONENT_BITS =
    {
      SERVER_COMPONENT, AGENT_COMPONENT, GUI_COMPONENT
    };

  /**
   * In silent mode the directory comes from getLibDirectory. Otherwise, or when that gives "", it
   * is tiHome plus separator plus libSubdir; for example, home /opt/x and the server give
   * /opt/x/server/lib. The agent returns null when a separate agentInstallation exists.
   */
  private SoftwareVersion findComponent(String libSubdir, String ibmJar,
      String trelliSoftJar, byte componentBit, byte vrmClassIndex)
  {
    SoftwareVersion result = null;
    StringBuffer buf = new StringBuffer(200);

    String libdir = null;
    if (InstallData.silent)
    {
      libdir = getLibDirectory(componentBit, tiHome);
    }
    if (libdir != null && libdir != "")
    {
      buf.append(libdir);
    }
    else
    {
      if (componentBit == AGENT_COMPONENT)
      {
        if (InstallData.agentInstallation != null)
        {
          return null;
        }
        else
        {
          buf.append(tiHome);
        }
      }
      else
      {
        buf.append(tiHome);
      }
      buf.append(File.separatorChar);
      buf.append(libSubdir);
    }

    File file = new File(buf.toString());
    // A missing directory returns null and leaves the bit unset.
    if (file.isDirectory())
    {
      byte vendor = 1;
      // In silent mode a GUI directory counts only if it holds a TIVINV subdirectory.
      if (InstallData.silent && buf.toString().endsWith("gui"))
      {
        File dir = new File(buf.toString() + File.separatorChar + "TIVINV");
        if (!dir.isDirectory())
        {
          return result;
        }
        else
        {
          tiComponent |= componentBit;
        }
      }
      else
      {
        tiComponent |= componentBit;
      }
      // The separator is skipped when libSubdir is empty, since the directory is then the home
      // itself.
      if (!libSubdir.equals(""))
      {
        buf.append(File.separatorChar);
      }
      int dirLength = buf.length();
      // The first jar name found gives vendor 0, the fallback gives vendor 1. If neither exists,
      // vendor stays 1 and buf holds the fallback path.
      buf.append(trelliSoftJar);
      String fullyQualified = buf.toString();
      file = new File(fullyQualified);
      if (file.exists())
      {
        vendor = 0;
      }
      else
      {
        buf.setLength(dirLength);
        buf.append(ibmJar);
        fullyQualified = buf.toString();
        file = new File(fullyQualified);
        if (file.exists())
        {
          vendor = 1;
        }
      }
      byte[] vrm = VersionCheck.getVRM((byte)1, vrmClassIndex, buf.toString());
      // A 4-byte result builds a four-part version; anything else uses the first three bytes.
      if (vrm.length == 4)
      {
        result = new SoftwareVersion((byte)1, vrm[0], vrm[1],
            (short)vrm[2], (short)vrm[3], (short)vendor);
      }
      else
      {
        result = new SoftwareVersion((byte)1, vrm[0], vrm[1],
            (short)vrm[2], vendor);
      }
    }

    return result;
  }

  public void queryJARs()
  {
    if (jarsQueried)
    {
      return;
    }
    // When a silent GUI install runs from a home ending in "gui", the GUI is looked for directly
    // in the home.
    if (InstallData.silentGUI && tiHome.endsWith(LIB_SUBDIRS[2]))
    {
      LIB_SUBDIRS[2] = "";
    }

    // Reset so the bits reflect only this scan.
    tiComponent = 0;
    SoftwareVersion versionArray[] = new SoftwareVersion[COMPONENT_BITS.length];

    for (byte i = 0; i < COMPONENT_BITS.length; ++i)
    {
      versionArray[i] = findComponent(LIB_SUBDIRS[i], IBM_JARS[i],
          TRELLISOFT_JARS[i], COMPONENT_BITS[i], i);
    }
    tiServer = versionArray[0];
    tiAgent = versionArray[1];
    tiGUI = versionArray[2];

    // && binds before ||, so vendor 0 always matches, and vendor 1 matches only at version 1 with
    // release 0 or 1.
    if (tiServer != null
        && (tiServer.svVendor == 0 || tiServer.svVendor == 1
            && tiServer.svVersion == 1 && tiServer.svRelease < 2))
    {
      InstallData.serverObfuscated = true;
    }
    if (tiAgent != null
        && (tiAgent.svVendor == 0 || tiAgent.svVendor == 1
            && tiAgent.svVersion == 1 && tiAgent.svRelease < 2))
    {
      InstallData.agentObfuscated = true;
    }
    jarsQueried = true;
  }

  public void setQueriedJARs(boolean set)
  {
    jarsQueried = set;
  }

  /**
   * Used only in silent mode. From a home ending in gui or data it derives the server or GUI
   * directory, for example /a/b/gui with the server gives /a/b/data/server/lib. Any other case
   * returns "".
   */
  private String getLibDirectory(byte componentBit, String homeDirectory)
  {
    String libDir = "";

    if (homeDirectory.endsWith("gui"))
    {
      if (componentBit == GUI_COMPONENT)
      {
        libDir = homeDirectory;
      }
      else if (componentBit == SERVER_COMPONENT)
      {
        int pos = homeDirectory.lastIndexOf(File.separatorChar);
        libDir = homeDirectory.substring(0, pos) + File.separatorChar + "data"
            + File.separatorChar + "server" + File.separatorChar + "lib";
      }
    }
    else if (homeDirectory.endsWith("data"))
    {
      if (componentBit == SERVER_COMPONENT)
      {
        libDir = homeDirectory + File.separatorChar + "server"
            + File.separatorChar + "lib";
      }
      else if (componentBit == GUI_COMPONENT)
      {
        int pos = homeDirectory.lastIndexOf(File.separatorChar);
        libDir = homeDirectory.substring(0, pos) + File.separatorChar + "gui";
      }
    }
    return libDir;
  }

  public boolean getQueriedJARs()
  {
    return jarsQueried;
  }
}
