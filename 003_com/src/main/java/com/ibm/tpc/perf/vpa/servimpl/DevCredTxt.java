package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.perf.vpa.advisor.DeviceCredentials;
import com.ibm.tpc.perf.vpa.client.DevCredService;
import com.ibm.tpc.perf.vpa.data.ConfigHelper;
import com.ibm.tpc.perf.vpa.data.DevCredData;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

/**
 * Device credentials service which reads the ESS credentials from a flat text file.
 */
public class DevCredTxt implements DevCredService
{


  //
  // Class data
  //

  private Properties propEnv; // The VPA client environment properties
  private File filCredData; // The ESS credential flat file to read
  private Hashtable htCredentials; // The cached ESS credentials (created when needed)

  /**
   * The credential file is skipped up to a line whose first token is "!KEYLIST" (any case); each
   * later line of the form "<name> CFG -s <server> -b <backup> -u <user> -p <password>" describes
   * one device. Flags may appear in any order.
   */
  private static final String CRED_FILE_KEYLIST = "!KEYLIST", CRED_FILE_CFG = "CFG",
      CRED_FILE_FLAG_S = "-s", CRED_FILE_FLAG_B = "-b", CRED_FILE_FLAG_U = "-u",
      CRED_FILE_FLAG_P = "-p";


  //
  // Class construction
  //

  /**
   * Initializes this object, using the ESS credentials file named in the environment properties.
   */
  public DevCredTxt(Properties props, String strUsername, String strPassword) throws IOException
  {
    String strFileName = null;

    this.propEnv = props;
    this.filCredData = null;
    this.htCredentials = null;

    // Validate the specified ESS credentials file
    strFileName = propEnv.getProperty("com.ibm.tpc.perf.vpa.DevCredFile");
    if (strFileName != null)
    {
      this.filCredData = new File(strFileName);
      // A path naming a directory or an unreadable file is treated the same as no path, so the
      // constructor fails here rather than on the first lookup.
      if (!this.filCredData.isFile() || !this.filCredData.canRead())
      {
        this.filCredData = null;
      }
    }

    // Ensure that an ESS credentials file was specified
    if (this.filCredData == null)
    {
      // The username and password arguments are not used; this constructor only fails when the
      // file property is missing, names a non-file, or cannot be read.
      throw new IOException("No ESS device credentials data is available");
    }
  }


  //
  // Manageability interface
  //

  public void createCredentials(DevCredData dcdNew) throws CreateException, IOException
  {
    // Read-only implementation: the credentials can only change by editing the file, and the cache
    // keeps what was loaded first.
    throw new CreateException(
        "The createCredentials() method is currently not supported by this implementation class ("
            + this.getClass().getName() + ").");
  }

  public void modifyCredentials(DevCredData dcdNew) throws FinderException, IOException
  {
    throw new FinderException(
        "The modifyCredentials() method is currently not supported by this implementation class ("
            + this.getClass().getName() + ").");
  }

  public void deleteCredentials(String strDevId) throws FinderException, RemoveException,
      IOException
  {
    throw new RemoveException(
        "The deleteCredentials() method is currently not supported by this implementation class ("
            + this.getClass().getName() + ").");
  }

  public DevCredData getCredentials(String strDevId) throws FinderException, IOException
  {
    DevCredData[] adcdCreds = null;

    // Validate input
    if (strDevId == null)
    {
      // The null check is needed because getEssCredentials treats a null ID as "all devices",
      // which would return an arbitrary first entry here.
      throw new IllegalArgumentException("Invalid device ID specified (" + strDevId + ").");
    }

    // Locate the specified device's credentials data
    adcdCreds = this.getEssCredentials(strDevId);
    // An unknown ID yields an empty array rather than null, so the size check is what turns a miss
    // into FinderException.
    if (adcdCreds.length == 0)
    {
      throw new FinderException("No device credentials for ESS " + strDevId + " are available.");
    }

    // Keys are unique in the cache, so a single-ID lookup returns at most one entry.
    return adcdCreds[0];
  } // getCredentials

  public Collection getAllCredentials() throws FinderException, IOException
  {
    DevCredData[] adcdCreds = null;
    Vector vecRet = null;

    // Obtain a list of the available ESS credentials
    adcdCreds = this.getEssCredentials(null);

    // Convert to a Vector to be returned
    vecRet = new Vector(adcdCreds.length);
    for (int i = 0; i < adcdCreds.length; i++)
    {
      vecRet.addElement(adcdCreds[i]);
    }

    return vecRet;
  } // getAllCredentials


  //
  // Device Credentials Service interface
  //

  public DevCredData[] validateCredentials(String[] astrDevIds) throws InvalidParameterException,
      IOException
  {
    DevCredData[] adcdRet = null;
    DevCredData[] adcdTmp = null;
    DevCredData dcdCurr = null;

    // Validate parameters
    if (astrDevIds == null || astrDevIds.length == 0)
    {
      throw new InvalidParameterException(1,
          "The specified list of ESS IDs is null or empty.");
    }
    // Every ID is checked before any lookup, so one malformed ID rejects the whole request; the
    // message reports the first bad index.
    for (int i = 0; i < astrDevIds.length; i++)
    {
      try
      {
        ConfigHelper.validateEssId(astrDevIds[i]);
      }
      catch (Exception exc)
      {
        throw new InvalidParameterException(1,
            "The specified list of ESS IDs has invalid content at index"+ i +": "+ astrDevIds[i]);
      }
    } // for all ESS ID's specified

    // Collect up the credentials for the specified ESSes
    adcdTmp = this.getEssCredentials(null);
    // The result is parallel to the input: adcdRet[i] answers astrDevIds[i], and stays null when
    // no credentials exist for that ID. Callers must check each slot.
    adcdRet = new DevCredData[astrDevIds.length];
    for (int i = 0; i < astrDevIds.length; i++)
    {
      for (int j = 0; j < adcdTmp.length; j++)
      {
        // Matching is exact and case-sensitive. Duplicate input IDs each get the same entry.
        if (adcdTmp[j].getDeviceId().equals(astrDevIds[i]))
        {
          adcdRet[i] = adcdTmp[j];
        }
      } // for all ESS credentials previously defined
    } // for all specified ESS ID's

    return adcdRet;
  } // validateCredentials


  //
  // Private helper methods
  //

  /**
   * Loads the credentials file if not yet done, and obtains the credentials for the specified ESS,
   * or for all ESSes if no ID is specified.
   * 
   * @param strEssId
   *          The ID of the ESS, for which credential data is desired, or null for all
   * @return An array containing the credentials data found
   */
  private synchronized DevCredData[] getEssCredentials(String strEssId)
      throws IOException
  {
    DevCredData[] adcdRet = null;
    DevCredData[] adcdTmp = null;
    Vector vecCred = null;
    DevCredData dcd = null;

    // Parse the ESS credentials flat file if this is first time
    if (this.htCredentials == null)
    {
      // The cache is created before parsing, so if parsing throws, later calls see an empty cache
      // and never retry reading the file.
      this.htCredentials = new Hashtable();
      if (this.filCredData != null)
      {
        adcdTmp = parseCredentialFile(this.filCredData);
        // Device IDs start as "" from the parser; this call is expected to fill them in on the
        // array elements, since its return value is discarded.
        obtainDevIds(adcdTmp);
        for (int i = 0; i < adcdTmp.length; i++)
        {
          // Store the new DevCredData instance if the ess Id is available  
          if(adcdTmp[i].getDeviceId().length() > 0)
            this.htCredentials.put(adcdTmp[i].getDeviceId(), adcdTmp[i]);
        }
      }
    } // if loading first ESS credential

    // Now obtain the requested ESS credentials, depending on parameter
    vecCred = new Vector();
    // A non-null ID that is not cached falls through both branches and yields an empty array.
    if (strEssId != null && (dcd = (DevCredData) this.htCredentials.get(strEssId)) != null)
    {
      // The specific ESS ID is requested, and is found
      vecCred.addElement(dcd);
    }
    else if (strEssId == null)
    {
      // All of the ESS credentials are requested
      Enumeration e = this.htCredentials.elements();
      while (e.hasMoreElements())
      {
        dcd = (DevCredData) e.nextElement();
        vecCred.addElement(dcd);
      } // while all ESS credentials are enumerated

    } // if all of the ESS credentials are requested

    // Build and return the array of ESS credentials to be returned
    return ((DevCredData[]) vecCred
        .toArray(new DevCredData[vecCred.size()]));
  } // getEssCredentials


  /**
   * Parses the contents of the specified ESS credentials flat (text) file, and returns as an array.
   * 
   * @param filData
   *          The instance of File which represents the ESS credentials to be handled.
   * @return An array containing the device credential data read from the file
   * @throws IOException
   *           if there is an error reading the input file
   */
  private static DevCredData[] parseCredentialFile(File filData) throws IOException
  {
    Vector vecRet = null;
    BufferedReader br = null;
    StringTokenizer tok = null;
    String strLine = null, strWord = null;
    String strServer = null, strBackup = null, strUser = null, strPasswd = null;

    // Parse each line after the key list marker, expecting:   
    //   <name> CFG -s <hostname> -b <hostname> -u <username> -p <password> 
    try
    {
      br = new BufferedReader(new FileReader(filData));

      // Scan through the file until we find the marker for the device list
      strLine = br.readLine();
      while (strLine != null)
      {
        tok = new StringTokenizer(strLine);
        // If no marker line exists, this loop reaches end of file and the following read returns
        // null, so the result is empty rather than an error.
        if (tok.hasMoreTokens() && tok.nextToken().equalsIgnoreCase(CRED_FILE_KEYLIST))
        {
          break;
        }
        else
        {
          strLine = br.readLine();
        }
      }

      // Collect all of the lines which represent actual devices in the file
      vecRet = new Vector();
      strLine = br.readLine();
      while (strLine != null)
      {
        // Read the configuration for the device
        tok = new StringTokenizer(strLine);
        strWord = tok.hasMoreTokens() ? tok.nextToken() : null;
        // Blank lines produce no token and are skipped; a first token starting with '#' marks a
        // comment line.
        if (strWord != null && strWord.charAt(0) != '#')
        {
          // Ensure that the second token is a valid ESS marker
          strWord = tok.hasMoreTokens() ? tok.nextToken() : null;
          if (strWord != null && strWord.equalsIgnoreCase(CRED_FILE_CFG))
          {
            // Read the ESS configuration information
            strServer = strBackup = strUser = strPasswd = null;
            while (tok.hasMoreTokens())
            {
              strWord = tok.nextToken();
              // Flags are compared case-sensitively, unlike the "CFG" and marker tokens. A
              // repeated flag keeps its last value, and a flag at the end of the line with no
              // value clears it to null.
              if (strWord.equals(CRED_FILE_FLAG_S))
              {
                strServer = tok.hasMoreTokens() ? tok.nextToken() : null;
              }
              else if (strWord.equals(CRED_FILE_FLAG_B))
              {
                strBackup = tok.hasMoreTokens() ? tok.nextToken() : null;
              }
              else if (strWord.equals(CRED_FILE_FLAG_U))
              {
                strUser = tok.hasMoreTokens() ? tok.nextToken() : null;
              }
              else if (strWord.equals(CRED_FILE_FLAG_P))
              {
                strPasswd = tok.hasMoreTokens() ? tok.nextToken() : null;
              }
            } // while all keywords/values are extracted

            // Store this single device's information into the list of all devices being returned
            if (strServer != null && strUser != null && strPasswd != null)
            {
              // The device ID is left empty and the type zero here; both ports are fixed at 80 for
              // every device.
              vecRet.addElement(new DevCredData("", (short) 0, strServer,
                  strBackup, 80, 80, strUser, strPasswd));
            }
          } // if line matches configuration-style
        } // if a configuration line is encountered

        strLine = br.readLine();
      } // while lines remain to be read - containing device configuration data

    }
    finally
    {
      try
      {
        if (br != null) br.close();
      }
      catch (IOException ioe)
      {
        // On cleanup, ignore any exception
      }
    }

    // Return the array of ESS credentials
    return ((DevCredData[]) vecRet
        .toArray(new DevCredData[vecRet.size()]));
  } // parseCredentialFile


  private static DevCredData[] obtainDevIds(DevCredData[] adcdCred)
  {
    return DeviceCredentials.validateCredentials(adcdCred);
  }

} // class DevCredTxt
