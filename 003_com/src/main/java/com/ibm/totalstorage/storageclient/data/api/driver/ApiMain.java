/*
 * An interactive console client that signs on through TSRMAPI and then walks nested numbered menus
 * to print storage details for a chosen host: file systems, logical volumes, volume groups, disks,
 * LUNs, database instances, tablespaces, data files and log files. Every menu reads from one
 * shared StreamTokenizer, so answers typed ahead on one line are used by the prompts that follow.
 * signOn must succeed before start runs. getHosts then asks the expanded-information question, and
 * the static expandInfo flag it sets controls how deep the later print helpers go. Size values
 * from the API are multiplied by 512 and rendered by formatBytes.
 */
package com.ibm.totalstorage.storageclient.data.api.driver;

import com.ibm.totalstorage.storageclient.data.api.TSRMAPI;
import com.ibm.totalstorage.storageclient.data.api.exception.APIException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

public class ApiMain
{
  static final String copyright =
    "Licensed Materials - Property of Example Corp\n" +
    "5608-VC3\n" +
    "(C)Copyright Example Corp. 2000, 2007 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 

  /**
   * One reader and one tokenizer serve every prompt in the class. The tokenizer ignores line ends
   * by default, so typing "1 3" at the sign-on menu picks default sign-on and then menu option 3
   * without another prompt being answered separately.
   */
  private static InputStreamReader isr = new InputStreamReader(System.in);
  private static StreamTokenizer st = new StreamTokenizer(isr);

  /**
   * The no-argument form uses the default locale's pattern and is used only for byte counts under
   * 1024.
   */
  private static final DecimalFormat dFmt = new DecimalFormat();
  /**
   * The unit format used when formatBytes is asked for no decimals. It rounds half-even, so 2560
   * bytes (2.5 KB) prints as "2 KB".
   */
  private static final DecimalFormat d0Fmt = new DecimalFormat("###0");
  /**
   * The default unit format for formatBytes: 2560 bytes prints as "2.50 KB".
   */
  private static final DecimalFormat d2Fmt = new DecimalFormat("###0.00");
  private static final DecimalFormat d3Fmt = new DecimalFormat("###0.0");

  /**
   * The connection and credential fields. signOn fills them and start reuses them to build the
   * worker threads, so they must be set before start runs.
   */
  private static String server = null;
  private static int port = 0;
  private static String userName = "db2admin";
  private static String userPswd = "db2admin";
  /**
   * Set only by manual sign-on. Default sign-on passes the user name as the session argument
   * instead.
   */
  private static String sessID = null;

  /**
   * Shared switch that expandInfo() sets and fsAttrib, lvAttrib, dfAttrib and logAttrib read. It
   * starts true, so detail helpers called before any prompt print the expanded form.
   */
  protected static boolean expandInfo = true;

  /**
   * Type codes passed to ApiThread and used by getHosts to choose which detail menu follows host
   * selection.
   */
  protected final static int DB = 1;
  protected final static int FS = 2;
  protected final static int LV = 3;

  /**
   * Runs the interactive sign-on menu; command line params are ignored.
   *
   * @param args A list of command line params
   */
  public static void main(String[] args)
  {
    // The single API object is used for the whole run and handed down through every menu method.
    TSRMAPI bar = new TSRMAPI();

    try
    {
      // Returns only when the sign-on menu exits. APIExceptions from default sign-on, and any
      // failure outside the manual path, end up here and end the program.
      signOn(bar);
    }
    catch (APIException ex)
    {
      // Prints the numeric error code before the full text.
      System.out.println(ex.getErrorNumber());
      System.out.println(ex.toString());
    }
    catch (Exception ex)
    {
      System.out.println(ex.getMessage());
      System.out.println(ex.toString());
    }
    finally
    {
      // Runs on every exit path, including normal exit from the menu and exits caused by an
      // exception.
      bar.signOff();
    }
  }

  /**
   * Shorthand for formatBytes with two decimals.
   */
  private static String formatBytes(long bytes)
  {
    return formatBytes(bytes, true);
  }

  /**
   * Picks the largest binary unit below the value. For example, 5,242,880 bytes is 5 MB and prints
   * as "5.00 MB". Values under 1024 print as plain numbers padded with six spaces.
   */
  private static String formatBytes(long bytes, boolean wantDecimal)
  {
    DecimalFormat decFmt = wantDecimal ? d2Fmt : d0Fmt;
    String fmtBytes = new String();

    // Negative input is shown as "N/A" and is not formatted.
    if (bytes < 0)
      fmtBytes = "N/A";
    else if (bytes < 1024)
      fmtBytes = (new StringBuffer()).append(dFmt.format(bytes)).append("      ").toString();
    else if (bytes < 1048576)  //1024**2
      fmtBytes = (new StringBuffer()).append(decFmt.format((double)bytes / 1024.0)).append(" KB").toString();
    else if (bytes < 1073741824) //1024**3
      fmtBytes = (new StringBuffer()).append(decFmt.format((double)bytes / 1048576.0)).append(" MB").toString();
    else if (bytes < 1099511627776L) //1024**4
      fmtBytes = (new StringBuffer()).append(decFmt.format((double)bytes / 1073741824.0)).append(" GB").toString();
    else
    {
      // Values of 1024**4 bytes or more are divided in two steps, first by 1024**2 with integer
      // division and then by 1024**2 as a double. So 2,199,023,255,552 bytes becomes 2,097,152 and
      // then 2.0, which prints as "2.00 TB".
      bytes /= 1048576;
      fmtBytes = (new StringBuffer()).append(decFmt.format((double)bytes / 1048576.0)).append(" TB").toString();
    }

    return fmtBytes;
  }

  /**
   * Turns a missing or empty attribute value into "N/A" for display. Any other object is returned
   * unchanged, and the caller's append later calls its toString.
   */
  private static Object formatString(Object displayText)
  {
    String na = "N/A";

    // A null never passes instanceof, so a null String reaches the else branch. Only an empty
    // string gives "N/A" inside this branch.
    if (displayText instanceof String)
    {
      String tmpString = (String)displayText;
      if (tmpString == null || tmpString.length() == 0)
        return na;
      else
        return (Object)tmpString;
    }
    else
    {
      if (displayText == null)
        return na;
      else
        return displayText;
    }
  }

  /**
   * Restores the default credentials for the default sign-on option. server stays null and port
   * stays 0, so the API receives them that way.
   */
  private static void reset()
  {
    server = null;
    port = 0;
    userName = "db2admin";
    userPswd = "db2admin";
  }

  /**
   * Prompts until a token of the expected kind arrives. Type 1 needs a number and the others need
   * a word. A token of the wrong kind is consumed and the prompt repeats, so a password made only
   * of digits is read as a number and asked for again. The end of input throws EOFException.
   */
  private static Object getInput(int type)
    throws IOException 
  {
    boolean exit = false;
    while(exit == false) 
    {
      // Type 0 is the server name, 1 the port, 2 the user name, 3 the password and 4 the session
      // ID. Any other type prompts nothing and loops until the input ends.
      switch(type)
      {
        case 0: //Get server name
          System.out.print("Enter server name: ");
          
          int input;
          // Under the tokenizer's default syntax a word has to start with a letter. A server name
          // that begins with a digit therefore arrives as a number and is asked for again.
          switch (input = st.nextToken()) 
          {
	    case StreamTokenizer.TT_WORD: 
              return st.sval;
          }
          break;

        case 1: //Get server port
          System.out.print("Enter server port: ");

          switch (input = st.nextToken()) 
          {
	    case StreamTokenizer.TT_NUMBER:
              // The port arrives as a double and is truncated, so 8080.9 becomes 8080.
              Double tmp = new Double(st.nval);

              return new Integer(tmp.intValue());
          }
          break;

        case 2: //Get user name
          System.out.print("Enter user name: ");

          switch (input = st.nextToken()) 
          {
	    case StreamTokenizer.TT_WORD: 
              return st.sval;
          }
          break;

        case 3: //Get user passwd
          System.out.print("Enter user password: ");

          switch (input = st.nextToken()) 
          {
	    case StreamTokenizer.TT_WORD: 
              return st.sval;
          }
          break;

        case 4: //Get unique ID
          System.out.print("Enter (unique) ID: ");

          switch (input = st.nextToken()) 
          {
	    case StreamTokenizer.TT_WORD: 
              return st.sval;
          }
          break;
      }
      // Reached only when the token was of the wrong kind. The loop has no other exit, so apart
      // from a matching token only the end of input leaves it, by throwing.
      if (st.ttype == StreamTokenizer.TT_EOF)
        throw new java.io.EOFException();
    }

    return null;
  }

  /**
   * Sign-on menu loop. Every pass begins with signOff, so each attempt starts without a previous
   * session. Only choice 2 or the end of input leaves the loop, and input that is not a number is
   * consumed and ignored.
   */
  private static void signOn(TSRMAPI api)
    throws APIException, IOException
  {
    if (api == null)
      return;

    boolean exit = false;
    while(exit == false) 
    {
      // Signing off at the top also ends the session that a returning start() used, before the
      // menu is shown again.
      api.signOff();

      System.out.println();
      System.out.println("******************************************");
      System.out.println("0: Manual signon.");
      System.out.println("1: Try default signon (db2admin).");
      System.out.println("2: Exit.");
      System.out.println("******************************************");
      System.out.println();
      System.out.print("Enter choice: ");

      int choice;
      // Only a numeric token is acted on. Words and quoted strings skip the switch, and the menu
      // is printed again.
      switch (choice = st.nextToken()) 
      {
	case StreamTokenizer.TT_NUMBER: 
          Double tmp = new Double(st.nval);
          switch (tmp.intValue()) 
          {
            case 0:
              try
              {
                System.out.println();
                // All five answers are read before any sign-on is attempted. An end of input
                // during these reads throws EOFException, which the IOException handler below
                // catches. The next nextToken then returns TT_EOF and the loop ends.
                server = (String)getInput(0);
                Integer getPort = (Integer)getInput(1);

                port = getPort;
                userName = (String)getInput(2);
                userPswd = (String)getInput(3);
                sessID = (String)getInput(4);

                // A failure here is caught below and printed, and the menu repeats. Default
                // sign-on, by contrast, lets an APIException escape to main.
                api.signOn(server, port, userName, userPswd, sessID);
                System.out.println("Signon Successful.");

                start(api);
              }
              catch (APIException ex)
              {
                System.out.println();
                System.out.println(ex.getErrorNumber());
                System.out.println(ex.toString());
              }
              catch (IOException ex)
              {
                // Also handles the EOFException from getInput, whose message may be null.
                System.out.println(ex.getMessage());
                System.out.println(ex.toString());
              }
              break;
            case 1:
              // Default sign-on overwrites any values left by an earlier manual attempt before it
              // calls signOn.
              reset();
              // The user name is also passed as the final session argument, in place of sessID.
              api.signOn(server, port, userName, userPswd, userName);
              System.out.println("Signon Successful.");

              start(api);
              break;
            case 2:
              exit = true;
              break;
          }
	  break; 
        // Once the input has ended, nextToken keeps returning TT_EOF, so every enclosing menu also
        // exits.
        case StreamTokenizer.TT_EOF:
          exit = true;
          break;
      } 
    } 
  }

  /**
   * Main menu after signon, repeated until option 6, the end of input, or until a thread option
   * throws.
   */
  private static void start(TSRMAPI api)
    throws APIException, IOException
  {
    if (api == null)
      return;

    boolean exit = false;                                         

    while(exit == false) 
    {
      System.out.println();
      System.out.println("******************************************");
      System.out.println("1: Start DB Thread(s).");
      System.out.println("2: Start FS Thread(s).");
      System.out.println("3: Get FS Information.");
      System.out.println("4: Get LV Information.");
      System.out.println("5: Get DB Information.");
      System.out.println("6: Return to previous menu.");
      System.out.println("******************************************");
      System.out.println();
      System.out.print("Select an option: ");

      int choice;
      switch(choice = st.nextToken())
      {
        case StreamTokenizer.TT_NUMBER:
          Double tmp = new Double(st.nval);
          switch(tmp.intValue())
          {
            case 1:
              //Do multi-threaded DB connection stuff
              try
              {
                // Each option starts two workers with the same stored credentials and type code,
                // then waits for both to finish before showing the menu again. In the default
                // sign-on path these credentials include the null server and the zero port set by
                // reset.
                ApiThread dbApi = new ApiThread(server, port, userName, userPswd, DB);
                Thread dbThread = new Thread(dbApi);
                dbThread.start();
                  
                ApiThread dbApi2 = new ApiThread(server, port, userName, userPswd, DB);
                Thread dbThread2 = new Thread(dbApi2);
                dbThread2.start();

                // join blocks this menu until the thread ends. An InterruptedException or any
                // failure while creating the threads lands in the catch, prints a stack trace and
                // leaves the menu.
                dbThread.join();
                dbThread2.join();
              }
              catch (Exception ex)
              {
                ex.printStackTrace();
                exit = true;
              }
              break;
            case 2:
              //Do multi-threaded FS stuff
              try
              {
                ApiThread fsApi = new ApiThread(server, port, userName, userPswd, FS);
                Thread fsThread = new Thread(fsApi);
                fsThread.start();

                ApiThread fsApi2 = new ApiThread(server, port, userName, userPswd, FS);
                Thread fsThread2 = new Thread(fsApi2);
                fsThread2.start();

                fsThread.join();
                fsThread2.join();
              }
              catch (Exception ex)
              {
                ex.printStackTrace();
                exit = true;
              }
              break;
            case 3:
              // Options 3 to 5 share one host menu and differ only in the type code that picks the
              // detail menu.
              getHosts(api, FS);
              break;
            case 4:
              getHosts(api, LV);
              break;
            case 5:
              getHosts(api, DB);
              break;
            case 6:
              exit = true;
              break;
          }
	  break; 
        case StreamTokenizer.TT_EOF:
          exit = true;
          break;
      } 
    } 
  }

  private static void getHosts(TSRMAPI api, int opType)
    throws APIException, IOException
  {
    if (api == null)
      return;

    // The host list is fetched and sorted once per call, so hosts added later only appear after
    // returning to the previous menu and choosing again.
    String[] hosts = sortArray(api.getHosts());

    boolean exit = false;
    // Hosts are numbered from 1, and the return entry takes the next number. With three hosts, 1
    // to 3 select a host and 4 returns.
    int exitCode = hosts.length+1;
    int numEntries = hosts.length;

    while(exit == false) 
    {
      System.out.println();
      System.out.println("******************************************");

      //Display the known hosts
      for (int i = 0; i < numEntries; i++)
        System.out.println((new StringBuffer()).append(i+1).append(": ").append(hosts[i]).toString());

      System.out.println((new StringBuffer()).append(exitCode).append(": Return to previous menu.").toString());
      System.out.println("******************************************");
      System.out.println();
      System.out.print("Select a host: ");

      int choice;
      switch (choice = st.nextToken()) 
      {
	case StreamTokenizer.TT_NUMBER:
          // Choices are compared as doubles. 4.0 matches an exit code of 4, while 2.7 falls in
          // range and is truncated to 2, which selects hosts[1].
          double tmpD = st.nval;
          if (tmpD == exitCode)
            exit = true;
          else if ((st.nval) > 0 && st.nval < exitCode)
          {
            Double tmp = new Double(st.nval);
            String hostName = hosts[tmp.intValue() - 1];

            // The host attributes print first, then the expanded-information prompt sets
            // expandInfo for the detail menu that follows.
            hostAttrib(api, hostName);

            expandInfo();

            // A type code other than DB, FS or LV prints the host and asks the question but opens
            // no detail menu.
            switch(opType)
            {
              case(DB):
                dbInstances(api, hostName);
                break;
              case(FS):
                fsInstances(api, hostName);
                break;
              case(LV):
                lvInstances(api, hostName);
                break;
            }
          }

	  break; 
        case StreamTokenizer.TT_EOF:
          exit = true;
          break;
      } 
    }
  }

  /**
   * Asks until 1 or 2 is entered, or the input ends, and sets the shared expandInfo flag. It is
   * true only for 1.
   */
  private static void expandInfo()
    throws IOException
  {
    boolean exit = false;
    int exitCode = 3;

    while (exit == false)
    {
      System.out.println();
      System.out.println("******************************************");
      System.out.println("1: Yes");
      System.out.println("2: No");
      System.out.println("******************************************");
      System.out.println();
      System.out.print("Fetch expanded information?: ");

      int choice;
      switch (choice = st.nextToken())
      {
        case StreamTokenizer.TT_NUMBER:
          // Only values from 1 to 2 are accepted. 1.5 is accepted and truncates to 1, which gives
          // true.
          if ((st.nval) >= 1 && st.nval <= 2)
          {
            Double tmp = new Double(st.nval);

            // The flag is cleared first so that every accepted value other than 1 leaves it false.
            expandInfo = false;

            if (tmp.intValue() == 1)
              expandInfo = true;

            exit = true;
          }
          break;
        case StreamTokenizer.TT_EOF:
          exit = true;
          break;
      }
    }
  }

  /**
   * Orders objects by their lower-cased toString text, so "beta" and "Alpha" sort as "Alpha",
   * "beta".
   */
  public static class CaseInsensitiveCompare implements Comparator
  {
    public int compare(Object element1, Object element2)
    {
      String lower1 = element1.toString().toLowerCase();
      String lower2 = element2.toString().toLowerCase();
 
      // Strings that differ only in case compare as 0. Collections.sort is stable, so they keep
      // their input order.
      return lower1.compareTo(lower2);
    }
  }

  /**
   * Returns a new case-insensitively sorted array and leaves the input array unchanged. A null
   * input gives null, and an empty input gives an empty array.
   */
  private static String[] sortArray(String[] inputArray)
  {
    //sort it with a case-insensitive Comparator
    Comparator comp = new CaseInsensitiveCompare();
    if (inputArray == null)
      return null;

    int numEntries = inputArray.length;
    String[] sortedArray = new String[numEntries];
    // The elements are copied into a Vector so they can be sorted as a List. toArray then fills
    // the pre-sized array, whose length matches the element count.
    Vector tmpVec = new Vector();

    //put the array elements into a Vector
    for (int i=0; i < numEntries; i++)
      tmpVec.add(inputArray[i]);

    //sort the array as a Collection
    Collections.sort(tmpVec, comp);

    //place the elements of the Vector into the new array
    tmpVec.toArray(sortedArray);

    return sortedArray;
  }

  /**
   * Prints three host attributes and prints nothing at all when the API returns no table.
   */
  private static void hostAttrib(TSRMAPI api, String hostName)
    throws APIException
  {
    if (api == null)
      return;

    Hashtable hostAttrib = api.getHostAttributes(hostName);

    if (hostAttrib != null)
    {
      System.out.println();
      System.out.println("Host Information:");
      System.out.println("-----------------");

      System.out.println();
      // A key that is missing from the table gives null, which formatString shows as "N/A".
      System.out.println((new StringBuffer()).append("OS Type:    ").append(formatString(hostAttrib.get("OS_TYPE"))).toString());
      System.out.println((new StringBuffer()).append("OS Version: ").append(formatString(hostAttrib.get("OS_VERSION"))).toString());
      System.out.println((new StringBuffer()).append("GUID:       ").append(formatString(hostAttrib.get("GUID"))).toString());
    }
  }

  /**
   * File-system menu for one host. After each chosen file system is shown, every logical volume on
   * the host without a file system is also printed.
   */
  private static void fsInstances(TSRMAPI api, String hostName)
    throws APIException, IOException
  {
    if (api == null)
      return;

    // A null list prints a message to standard error and returns. An empty list shows a menu whose
    // only entry, 1, returns.
    String[] fsInst = sortArray(api.getHostFileSystems(hostName));

    if (fsInst == null)
    {
      System.err.println((new StringBuffer()).append("Host ").append(hostName).append(" has no FSes").toString());
      return;
    }

    boolean exit = false;
    // Follows the same numbering as the host menu: entries 1 to n and then n+1 to return.
    int exitCode = fsInst.length+1;
    int numEntries = fsInst.length;

    while (exit == false)
    {
      System.out.println();
      System.out.println("******************************************");
      for (int i = 0; i < numEntries; i++)
        System.out.println((new StringBuffer()).append(i+1).append(": ").append(fsInst[i]).toString());
      System.out.println((new StringBuffer()).append(exitCode).append(": Return to previous menu.").toString());
      System.out.println("******************************************");
      System.out.println();
      System.out.print("Select a file-system: ");

      int choice;
      switch(choice = st.nextToken())
      {
        case StreamTokenizer.TT_NUMBER:
          double tmpD = st.nval;
          if (tmpD == exitCode)
            exit = true;
          else if ((st.nval) > 0 && st.nval < exitCode)
          {
            Double tmp = new Double(st.nval);

            fsAttrib(api, hostName, fsInst[tmp.intValue() - 1]);

            // Runs after every file-system selection, so the host's stand-alone volumes are
            // fetched and printed again each time.
            getSingleLVs(api, hostName);
          }
          break;
        case StreamTokenizer.TT_EOF:
          exit = true;
          break;
      }
    }
  }

  /**
   * Prints a file system's size figures and type. Each size is multiplied by 512 first, so a value
   * of 2048 prints as "1.00 MB". When expandInfo is set, its disks and LUNs follow. The logical
   * volume chain always comes last, and it is also used for the file systems of data files and log
   * files.
   */
  protected static void fsAttrib(TSRMAPI api, String hostName, String fs)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Filesystem Information:");
    System.out.println("-----------------------");
    System.out.println();

    // A null table prints "None", and the disk, LUN and volume steps still run.
    Hashtable dbInstAttrib = api.getFileSystemAttributes(hostName, fs);
    if (dbInstAttrib != null)
    {
      Long fs_phys_size = (Long)dbInstAttrib.get("FS_PHYSICAL_SIZE");
      Long fs_curr_size = (Long)dbInstAttrib.get("FS_CURRENT_SIZE");
      Long fs_used_sp   = (Long)dbInstAttrib.get("FS_USED_SPACE");
      Long fs_free_sp   = (Long)dbInstAttrib.get("FS_FREE_SPACE");

      System.out.println((new StringBuffer()).append("fs physical size:  ").append(formatBytes(fs_phys_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("fs current size:   ").append(formatBytes(fs_curr_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("fs used space:     ").append(formatBytes(fs_used_sp.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("fs free space:     ").append(formatBytes(fs_free_sp.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("fs type:           ").append(formatString(dbInstAttrib.get("FS_TYPE"))).toString());
      System.out.println((new StringBuffer()).append("is extensible:     ").append(formatString(dbInstAttrib.get("IS_EXTENSIBLE"))).toString());
    }
    else
      System.out.println("None");

    // Both calls print their own headings and end with per-disk and per-LUN detail.
    if (expandInfo)
    {
      fsDisks(api, hostName, fs);
  
      fsLuns(api, hostName, fs);
    }

    // This call always runs, whatever expandInfo says, and leads into the volume group and its
    // disks.
    getLV(api, hostName, fs);
  }

  /**
   * Logical-volume menu that joins the volume of each file system with the host's stand-alone
   * volumes in one numbered list. Both API lists must be non-null, or the method prints a message
   * and returns.
   */
  private static void lvInstances(TSRMAPI api, String hostName)
    throws APIException, IOException
  {
    if (api == null)
      return;

    String[] fsInst = sortArray(api.getHostFileSystems(hostName));

    if (fsInst == null)
    {
      System.err.println((new StringBuffer()).append("Host ").append(hostName).append(" has no FSes").toString());
      return;
    }

    Hashtable[] singleLVs = api.getHostLogicalVolumes(hostName);

    if (singleLVs == null)
    {
      System.err.println((new StringBuffer()).append("Host ").append(hostName).append(" has no single LVs").toString());
      return;
    }

    // The first fsInst.length slots hold the volumes of the file systems and the rest hold the
    // stand-alone ones. With two file systems and one stand-alone volume the array has 3 slots,
    // entry 3 is singleLVs[0], and 4 returns.
    Hashtable[] lvInst = new Hashtable[fsInst.length + singleLVs.length];

    // A file system without a volume leaves a null slot. Its entry prints as "null" and the
    // selection check below refuses it.
    for(int i = 0; i < fsInst.length; i++)
      lvInst[i] = api.getFileSystemLogicalVolume(hostName, fsInst[i]);

    // Offsets by the file-system count so that stand-alone volumes follow without overlap.
    for(int i = 0; i < singleLVs.length; i++)
      lvInst[i+fsInst.length] = singleLVs[i];

    boolean exit = false;
    int exitCode = lvInst.length+1;
    int numEntries = lvInst.length;

    while (exit == false)
    {
      System.out.println();
      System.out.println("******************************************");
      for (int i = 0; i < numEntries; i++)
      {
        // Null slots are guarded here so that the menu can still be printed.
        String lvName = (lvInst[i] == null) ? null : (String)lvInst[i].get("LV_NAME");
        System.out.println((new StringBuffer()).append(i+1).append(": ").append(lvName).toString());

        if (i == fsInst.length)
          System.out.println("******************************************");
      }
      System.out.println((new StringBuffer()).append(exitCode).append(": Return to previous menu.").toString());
      System.out.println("******************************************");
      System.out.println();
      System.out.print("Select a logical-volume: ");

      int choice;
      switch(choice = st.nextToken())
      {
        case StreamTokenizer.TT_NUMBER:
          double tmpD = st.nval;
          if (tmpD == exitCode)
            exit = true;
          else if ((st.nval) > 0 && st.nval < exitCode && lvInst[(int)st.nval - 1] != null)
          {
            // The range check is evaluated before the array index, so a choice such as 0 or one
            // past the end never reaches lvInst.
            Double tmp = new Double(st.nval);

            String lvName = (String)lvInst[tmp.intValue()- 1].get("LV_NAME");
            String vgName = (String)lvInst[tmp.intValue()- 1].get("LV_VG");

            // The volume and its group name are read from the chosen table and passed on to print
            // the full attribute chain.
            lvAttrib(api, hostName, lvName, vgName);
          }
          break;
        case StreamTokenizer.TT_EOF:
          exit = true;
          break;
      }
    }
  }

  /**
   * Prints the logical volume that backs one file system and then its attribute chain. It prints
   * "None." when the file system has no volume table.
   */
  private static void getLV(TSRMAPI api, String hostName, String fs)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Logical Volume Information:");
    System.out.println("---------------------------");
    System.out.println();

    String lvName;
    String vgName;

    //Display attributes of LV associated with FS
    Hashtable lvInfo = api.getFileSystemLogicalVolume(hostName, fs);
    // A table that lacks either name still goes to lvAttrib, with a null name.
    if (lvInfo != null)
    {
      lvName = (String)lvInfo.get("LV_NAME");
      vgName = (String)lvInfo.get("LV_VG");
      System.out.println((new StringBuffer()).append("lv name:   ").append(formatString(lvName)).toString());
      System.out.println((new StringBuffer()).append("vol group:  ").append(formatString(vgName)).toString());

      lvAttrib(api, hostName, lvName, vgName);
    }
    else
      System.out.println("None.");
  }

  /**
   * Prints every logical volume the API reports for the host with its full attribute chain. A null
   * or empty result prints "None.".
   */
  protected static void getSingleLVs(TSRMAPI api, String hostName)
    throws APIException
  {
    if (api == null)
      return;

    Hashtable[] lv;
    Hashtable tmpHash;

    String lvName;
    String vgName;

    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Logical Volume(s) w/ No Filesystems:");
    System.out.println("------------------------------------");

    //Display attributes of any single LVs not associated with any FSes
    lv = api.getHostLogicalVolumes(hostName);
    if (lv != null && lv.length != 0)
    {
      tmpHash = new Hashtable();

      for (int i = 0; i < lv.length; i++)
      {
        // Each element is a per-volume table holding at least the name and group keys read here.
        tmpHash = lv[i];
        lvName = (String)tmpHash.get("LV_NAME");
        vgName = (String)tmpHash.get("LV_VG");

        System.out.println();
        System.out.println((new StringBuffer()).append("lv name:    ").append(formatString(lvName)).toString());
        System.out.println((new StringBuffer()).append("vol group:  ").append(formatString(vgName)).toString());

        // Each volume leads into its volume group, that group's disks and their LUNs, so the
        // output for one host can be long.
        lvAttrib(api, hostName, lvName, vgName);
      }
    }
    else
    {
      System.out.println();
      System.out.println("None.");
    }
  }

  /**
   * Prints a volume's type and its size multiplied by 512. When expandInfo is set, it then prints
   * the volume's disks and LUNs. The volume group step follows in every case.
   */
  private static void lvAttrib(TSRMAPI api, String hostName, String lvName, String vgName)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("Logical Volume Attributes:");
    System.out.println("--------------------------");
    System.out.println();

    // The volume is looked up by host, volume name and group name together.
    Hashtable lvAttrib = api.getLogicalVolumeAttributes(hostName, lvName, vgName);
    if (lvAttrib != null)
    {
      Long lv_curr_size = (Long)lvAttrib.get("LV_CURRENT_SIZE");

      System.out.println((new StringBuffer()).append("lv type:         ").append(formatString(lvAttrib.get("LV_TYPE"))).toString());
      System.out.println((new StringBuffer()).append("lv current size: ").append(formatBytes(lv_curr_size.longValue() * 512)).toString());
    }
    else
      System.out.println("None.");

    if (expandInfo)
    {
      lvDisks(api, hostName, lvName, vgName);

      lvLuns(api, hostName, lvName, vgName);
    }

    // Runs regardless of expandInfo, so disk and LUN details of the group print even when
    // expansion is off.
    vgAttrib(api, hostName, vgName);
  }

  /**
   * Prints the group's free space and size, each multiplied by 512, along with its type and
   * counts, then lists the group's disks.
   */
  private static void vgAttrib(TSRMAPI api, String hostName, String vgName)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Volume Group Attributes:");
    System.out.println("------------------------");
    System.out.println();

    // A null table prints "None." and the disk listing still follows.
    Hashtable vgAttrib = api.getVolumeGroupAttributes(hostName, vgName);
    if (vgAttrib != null)
    {
      Long vg_free_space = (Long)vgAttrib.get("VG_FREE_SPACE");
      Long vg_curr_size  = (Long)vgAttrib.get("VG_CURRENT_SIZE");

      System.out.println((new StringBuffer()).append("vg free space:   ").append(formatBytes(vg_free_space.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("vg current size: ").append(formatBytes(vg_curr_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("vg type:         ").append(formatString(vgAttrib.get("VG_TYPE"))).toString());
      System.out.println((new StringBuffer()).append("vg num vols:     ").append(formatString(vgAttrib.get("VG_NUM_VOLUMES"))).toString());
      System.out.println((new StringBuffer()).append("vg num disks:    ").append(formatString(vgAttrib.get("VG_NUM_DISKS"))).toString());
    }
    else
      System.out.println("None.");

    // vgDisks leads into diskAttrib and diskLuns, so this step always ends in per-disk and per-LUN
    // output.
    vgDisks(api, hostName, vgName);
  }

  /**
   * Lists the group's disks in sorted order, numbered from 1, and passes the same sorted array on
   * for attributes.
   */
  private static void vgDisks(TSRMAPI api, String hostName, String vgName)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("Volume Group Disks:");
    System.out.println("-------------------");
    System.out.println();

    String[] vgDisks = sortArray(api.getVolumeGroupDisks(hostName, vgName));
    if (vgDisks != null && vgDisks.length != 0)
    {
      for (int i = 0; i < vgDisks.length; i++)
      {
        System.out.println((new StringBuffer()).append("vg disk[").append(i+1).append("]: ").append(vgDisks[i]).toString());
      }
    }
    else
      System.out.println("None.");

    // Also called when the list is null or empty, because diskAttrib prints its own "None.".
    diskAttrib(api, hostName, vgDisks);
  }

  /**
   * Prints each disk's capacity multiplied by 512 and its identity fields, then the LUNs of the
   * same disks. The numbering matches the listing, because both come from the same sorted array.
   */
  private static void diskAttrib(TSRMAPI api, String hostName, String[] disks)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("Disk Attributes:");
    System.out.println("----------------");

    if (disks != null && disks.length != 0)
    {
      for (int i = 0; i < disks.length; i++)
      {
        // Each disk is queried on its own. A disk whose attribute table is null is skipped without
        // any output.
        Hashtable diskAttrib = api.getDiskAttributes(hostName, disks[i]);
        if (diskAttrib != null)
        {
          Long disk_capacity = (Long)diskAttrib.get("DISK_CAPACITY");
          System.out.println();
          System.out.println((new StringBuffer()).append("disk[").append(i+1).append("]:             ").append(disks[i]).toString());
          System.out.println((new StringBuffer()).append("disk capacity:       ").append(formatBytes(disk_capacity.longValue() * 512)).toString());
          System.out.println((new StringBuffer()).append("disk serial num:     ").append(formatString(diskAttrib.get("DISK_SERIAL_NUM"))).toString());
          System.out.println((new StringBuffer()).append("disk model:          ").append(formatString(diskAttrib.get("DISK_MODEL"))).toString());
          System.out.println((new StringBuffer()).append("disk manufacturer:   ").append(formatString(diskAttrib.get("DISK_MANUFACTURER"))).toString());
        }
      }
    }
    else
    {
      System.out.println();
      System.out.println("None.");
    }

    // Runs even when no disks were listed, and in that case diskLuns prints its own "None.".
    diskLuns(api, hostName, disks);
  }

  /**
   * For each disk that maps to a LUN, prints the LUN name and serial and then the LUN's
   * attributes. Disks without LUN information are skipped.
   */
  private static void diskLuns(TSRMAPI api, String hostName, String[] disks)
    throws APIException
  {
    if (api == null)
      return;

    String lunName;
    String serialNum;

    if (disks != null && disks.length != 0)
    {
      for (int i = 0; i < disks.length; i++)
      {
        // The heading below is printed once per disk that has a LUN, not once for the whole list.
        Hashtable lunInfo = api.getDiskLUN(hostName, disks[i]);
        if (lunInfo != null)
        {
          lunName = (String)lunInfo.get("LUN");
          serialNum = (String)lunInfo.get("LUN_SN");

          System.out.println();
          System.out.println("Disk LUN(s):");
          System.out.println("------------");
          System.out.println();

          System.out.println((new StringBuffer()).append("disk[").append(i+1).append("]: ").append(disks[i]).toString());
          System.out.println((new StringBuffer()).append("lun name:      ").append(formatString(lunName)).toString());
          System.out.println((new StringBuffer()).append("ss serial num: ").append(formatString(serialNum)).toString());
 
          // The LUN is identified by its name and serial number together.
          lunAttrib(api, hostName, lunName, serialNum);
        }
      }
    }
    else
    {
      System.out.println();
      System.out.println("Disk LUN(s):");
      System.out.println("------------");
      System.out.println("None.");
    }
  }

  /**
   * Prints every LUN of a file system in the order the API returns them, without sorting, and
   * prints the attributes of each.
   */
  private static void fsLuns(TSRMAPI api, String hostName, String fs)
    throws APIException
  {
    if (api == null)
      return;

    // Each element is a table with the LUN name and serial keys.
    Hashtable[] fsLuns = api.getFileSystemLUNs(hostName, fs);

    String lunName;
    String serialNum;

    if (fsLuns != null && fsLuns.length != 0)
    { 
      Hashtable lunInfo = new Hashtable();
      for (int i = 0; i < fsLuns.length; i++)
      {
        // The heading, the file system name and the LUN fields are printed again for every LUN.
        lunInfo = fsLuns[i];

        lunName = (String)lunInfo.get("LUN");
        serialNum = (String)lunInfo.get("LUN_SN");

        System.out.println();
        System.out.println("Filesystem LUN(s):");
        System.out.println("------------------");
        System.out.println();         
        System.out.println((new StringBuffer()).append("fs name:       ").append(fs).toString());
        System.out.println((new StringBuffer()).append("lun name:      ").append(formatString(lunName)).toString());
        System.out.println((new StringBuffer()).append("ss serial num: ").append(formatString(serialNum)).toString());

        lunAttrib(api, hostName, lunName, serialNum); 
      }
    }
    else
    {
      System.out.println();
      System.out.println("Filesystem LUN(s):");
      System.out.println("------------------");
      System.out.println("None.");
    }
  }

  /**
   * Like fsLuns but for a logical volume looked up by volume and group name. Here the heading
   * prints once before the list.
   */
  private static void lvLuns(TSRMAPI api, String hostName, String lvName, String vgName)
    throws APIException
  {
    if (api == null)
      return;

    String lunName;
    String serialNum;

    System.out.println();
    System.out.println("Logical Volume LUN(s):");
    System.out.println("----------------------");

    // Not sorted, so the API's order is kept.
    Hashtable[] lvLuns = api.getLogicalVolumeLUNs(hostName, lvName, vgName);
    if (lvLuns != null && lvLuns.length != 0)
    {
      Hashtable lunInfo = new Hashtable();
      for (int i = 0; i < lvLuns.length; i++)
      {
        lunInfo = lvLuns[i];

        lunName = (String)lunInfo.get("LUN");
        serialNum = (String)lunInfo.get("LUN_SN");

        System.out.println();
        System.out.println((new StringBuffer()).append("lv name:       ").append(lvName).toString());
        System.out.println((new StringBuffer()).append("lun name:      ").append(formatString(lunName)).toString());
        System.out.println((new StringBuffer()).append("ss serial num: ").append(formatString(serialNum)).toString());
      
        // A LUN that belongs to several volumes is printed again under each of them.
        lunAttrib(api, hostName, lunName, serialNum);
      }
    }
    else
    {
      System.out.println();
      System.out.println("None.");
    }
  }

  /**
   * Lists a file system's disks in sorted order and then prints their attributes and LUNs.
   */
  private static void fsDisks(TSRMAPI api, String hostName, String fs)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("Filesystem Disk(s):");
    System.out.println("-------------------");
    System.out.println();

    String[] fsDisks = sortArray(api.getFileSystemDisks(hostName, fs));
    if (fsDisks != null && fsDisks.length != 0)
    {
      for (int i = 0; i < fsDisks.length; i++)
      {
        System.out.println((new StringBuffer()).append("fs disk[").append(i+1).append("]: ").append(fsDisks[i]).toString());
      }
    }
    else
      System.out.println("None.");

    // A null or empty list reaches diskAttrib, which prints "None." for itself.
    diskAttrib(api, hostName, fsDisks);
  }

  /**
   * Lists a logical volume's disks in sorted order and then prints their attributes and LUNs
   * through diskAttrib.
   */
  private static void lvDisks(TSRMAPI api, String hostName, String lvName, String vgName)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("Logical Volume Disk(s):");
    System.out.println("-----------------------");
    System.out.println();

    String[] lvDisks = sortArray(api.getLogicalVolumeDisks(hostName, lvName, vgName));
    if (lvDisks != null && lvDisks.length != 0)
    {
      for (int i = 0; i < lvDisks.length; i++)
      {
        System.out.println((new StringBuffer()).append("lv disk[").append(i+1).append("]: ").append(lvDisks[i]).toString());
      }
    }
    else
      System.out.println("None.");

    // The same sorted array is used here, so the disk numbers match the listing above.
    diskAttrib(api, hostName, lvDisks);
  }

  /**
   * Prints a LUN's size multiplied by 512 and two subsystem fields. A missing attribute table
   * prints "None.".
   */
  private static void lunAttrib(TSRMAPI api, String hostName, String lun, String serialNum)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("LUN Attributes:");
    System.out.println("---------------");
    System.out.println();

    // The size key must be present whenever the table is non-null, because its value is unboxed
    // without a check.
    Hashtable lunAttrib = api.getLUNAttributes(hostName, lun, serialNum);
    if (lunAttrib != null)
    {
      Long lun_size = (Long)lunAttrib.get("LUN_SIZE");
      System.out.println((new StringBuffer()).append("lun size: ").append(formatBytes(lun_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("ss name:  ").append(formatString(lunAttrib.get("LUN_SS_NAME"))).toString());
      System.out.println((new StringBuffer()).append("ss type:  ").append(formatString(lunAttrib.get("LUN_SS_TYPE"))).toString());
    }
    else
      System.out.println("None.");
  }

  /**
   * Database-instance menu for one host. Instances keep the API's order, and each entry shows the
   * instance name with its type in brackets.
   */
  private static void dbInstances(TSRMAPI api, String hostName)
    throws APIException, IOException
  {
    if (api == null)
      return;

    // A null array prints a message to standard error and returns. An empty array leaves only the
    // return entry, 1.
    Hashtable[] dbInst = api.getDBInstances(hostName);

    if (dbInst == null)
    {
      System.err.println((new StringBuffer()).append("Host ").append(hostName).append(" has no DBs").toString());
      return;
    }

    Hashtable tmpHash = new Hashtable();

    boolean exit = false;
    // Numbering is the same as in the other menus: entries 1 to n and then n+1 to return. For
    // example, two instances give 3 as the exit.
    int exitCode = dbInst.length+1;
    int numEntries = dbInst.length;

    while (exit == false)
    {
      System.out.println();
      System.out.println("******************************************");
      System.out.println("              -=NOTE=-");
      System.out.println("In 1.3.2, only DB2 is officially supported");
      System.out.println("******************************************");
      for (int i = 0; i < numEntries; i++)
      {
        tmpHash = dbInst[i]; 
        System.out.print((new StringBuffer()).append(i+1).append(": ").append(tmpHash.get("DB_INSTANCE_NAME")).toString());
        System.out.println((new StringBuffer()).append(" [").append(tmpHash.get("DB_TYPE")).append("]").toString());
      }
      System.out.println((new StringBuffer()).append(exitCode).append(": Return to previous menu.").toString());
      System.out.println("******************************************");
      System.out.println();
      System.out.print("Select a DB instance: ");

      int choice;
      switch(choice = st.nextToken())
      {
        case StreamTokenizer.TT_NUMBER:
          double tmpD = st.nval;
          if (tmpD == exitCode)
            exit = true;
          else if ((st.nval) > 0 && st.nval < exitCode)
          {
            Double tmp = new Double(st.nval);

            // The truncated choice selects the table. Its name and type identify the instance in
            // every database call that follows.
            tmpHash = dbInst[tmp.intValue() - 1];
            String instName = (String)tmpHash.get("DB_INSTANCE_NAME");
            String dbType = (String)tmpHash.get("DB_TYPE");

            // Prints the instance and then walks all of its databases, tablespaces, data files and
            // log files.
            dbInstAttrib(api, hostName, instName, dbType);
          }
          break;
        case StreamTokenizer.TT_EOF:
          exit = true;
          break;
      }
    }
  }

  /**
   * Prints instance version, home, port and driver. Missing values show as "N/A". The database
   * walk runs even when the table is null.
   */
  protected static void dbInstAttrib(TSRMAPI api, String hostName, String dbInst, String dbType)
    throws APIException
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Database Instance Information:");
    System.out.println("------------------------------");
    System.out.println();

    Hashtable dbInstAttrib = api.getDBInstanceAttributes(hostName, dbInst, dbType);
    if (dbInstAttrib != null)
    {
      System.out.println((new StringBuffer()).append("db version:  ").append(formatString(dbInstAttrib.get("DB_VERSION"))).toString());
      System.out.println((new StringBuffer()).append("db home:     ").append(formatString(dbInstAttrib.get("DB_HOME"))).toString());
      System.out.println((new StringBuffer()).append("db port:     ").append(formatString(dbInstAttrib.get("DB_PORT"))).toString());
      System.out.println((new StringBuffer()).append("jdbc driver: ").append(formatString(dbInstAttrib.get("JDBC_DRIVER"))).toString());
    }
    else
      System.out.println("None.");
    
    // Listing of databases and their children comes from dbInfo, which prints its own headers.
    dbInfo(api, hostName, dbInst, dbType);    
  }

  /**
   * The header is printed before each database, and also once before "None.".
   */
  private static void dbHeader()
  {
    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Database Information:");
    System.out.println("---------------------");
    System.out.println();
  }

  /**
   * For each database name, in sorted order, prints the database's attributes, its tablespaces and
   * its log files in that order.
   */
  private static void dbInfo(TSRMAPI api, String hostName, String dbInst, String dbType)
    throws APIException
  {
    if (api == null)
      return;

    // A null or empty result prints the header followed by "None.".
    String db[] = sortArray(api.getDBNames(hostName, dbInst, dbType));

    if (db != null && db.length != 0)
    {
      for (int i = 0; i < db.length; i++)
      {
        dbHeader();
        System.out.println((new StringBuffer()).append("Database Name: ").append(db[i]).toString());
      
        dbAttrib(api, hostName, dbInst, dbType, db[i]);
 
        tsInfo(api, hostName, dbInst, dbType, db[i]);

        logInfo(api, hostName, dbInst, dbType, db[i]);
      }
    }
    else
    {
      dbHeader();
      System.out.println("None.");
    }
  }

  /**
   * Prints the database counters and four sizes, each multiplied by 512. This method has no null
   * check on api, so it relies on dbInfo to have made that check already.
   */
  private static void dbAttrib(TSRMAPI api, String hostName, String dbInst, String dbType, String dbName)
    throws APIException
  {
    System.out.println();
    System.out.println("Database Attributes:");
    System.out.println("--------------------");

    // The database is identified by host, instance, type and name together.
    Hashtable dbAttrib = api.getDBAttributes(hostName, dbInst, dbType, dbName);
    if (dbAttrib != null)
    {
      Long db_total_size = (Long)dbAttrib.get("DB_TOTAL_SIZE");
      Long db_current_size = (Long)dbAttrib.get("DB_CURRENT_SIZE");
      Long db_log_file_size = (Long)dbAttrib.get("DB_LOG_FILE_SIZE");
      Long db_log_free = (Long)dbAttrib.get("DB_LOG_FREE_SPACE");

      System.out.println((new StringBuffer()).append("db block size:        ").append(formatString(dbAttrib.get("DB_BLOCK_SIZE"))).toString());
      System.out.println((new StringBuffer()).append("num. of tableSpaces:  ").append(formatString(dbAttrib.get("DB_NUM_OF_TS"))).toString());
      System.out.println((new StringBuffer()).append("num of log files:     ").append(formatString(dbAttrib.get("DB_NUM_OF_LOGFILES"))).toString());
      System.out.println((new StringBuffer()).append("db total size:        ").append(formatBytes(db_total_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("db current size:      ").append(formatBytes(db_current_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("db log file size:     ").append(formatBytes(db_log_file_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("db log free-space:    ").append(formatBytes(db_log_free.longValue() * 512)).toString());
    }
    else
      System.out.println("None.");
  }

  private static void tsHeader()
  {
    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Tablespace Information:");
    System.out.println("-----------------------");
    System.out.println();
  }

  /**
   * For each tablespace, in sorted order, prints a header, the tablespace attributes and then its
   * data files.
   */
  private static void tsInfo(TSRMAPI api, String hostName, String dbInst, String dbType, String dbName)
    throws APIException 
  {
    if (api == null)
      return;

    // The tablespace names come from the same database key that dbAttrib used.
    String[] ts = sortArray(api.getDBTablespaces(hostName, dbInst, dbType, dbName));

    if (ts != null && ts.length != 0)
    {
      for (int i = 0; i < ts.length; i++)
      {
        tsHeader();
        System.out.println((new StringBuffer()).append("Tablespace Name: ").append(ts[i]).toString());

        tsAttrib(api, hostName, dbInst, dbType, dbName, ts[i]);

        dfInfo(api, hostName, dbInst, dbType, dbName, ts[i]);
      }
    }
    else
    {
      tsHeader();
      System.out.println("None.");
    }
  }

  /**
   * Prints the tablespace's data-file count, its four sizes multiplied by 512, and its type.
   */
  private static void tsAttrib(TSRMAPI api, String hostName, String dbInst, String dbType, String dbName, String tsName)
    throws APIException
  {
    System.out.println();
    System.out.println("Tablespace Attributes:");
    System.out.println("----------------------");
    System.out.println();

    // A null table prints "None." and the data-file step in tsInfo still runs.
    Hashtable tsAttrib = api.getDBTablespaceAttributes(hostName, dbInst, dbType, dbName, tsName);
    if (tsAttrib != null)
    {
      Long ts_total_size = (Long)tsAttrib.get("TS_TOTAL_SIZE");
      Long ts_df_freespace = (Long)tsAttrib.get("TS_DATA_FILE_FREESPACE");
      Long ts_log_file_size = (Long)tsAttrib.get("TS_LOG_FILE_SIZE");
      Long ts_log_freespace = (Long)tsAttrib.get("TS_LOG_FILE_FREESPACE");
 
      System.out.println((new StringBuffer()).append("# of data files:        ").append(formatString(tsAttrib.get("TS_NUM_OF_DATA_FILES"))).toString());
      System.out.println((new StringBuffer()).append("ts total size:          ").append(formatBytes(ts_total_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("ts data file freespace: ").append(formatBytes(ts_df_freespace.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("ts log file size:       ").append(formatBytes(ts_log_file_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("ts log file freespace:  ").append(formatBytes(ts_log_freespace.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("ts type:                ").append(formatString(tsAttrib.get("TS_TYPE"))).toString());
    }
    else
      System.out.println("None.");
  }

  private static void dfHeader()
  {
    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Datafile Information:");
    System.out.println("---------------------");
    System.out.println();
  }

  /**
   * For each data file of the tablespace, in sorted order, prints a header and the file's
   * attributes.
   */
  private static void dfInfo(TSRMAPI api, String hostName, String dbInst, String dbType, String dbName, String tblSpcName)
    throws APIException 
  {
    if (api == null)
      return;

    // A null or empty list prints the header and "None.".
    String[] df = sortArray(api.getDataFiles(hostName, dbInst, dbType, dbName, tblSpcName));

    if (df != null && df.length != 0)
    {
      for (int i = 0; i < df.length; i++)
      {
        dfHeader();
        System.out.println((new StringBuffer()).append("Datafile Name: ").append(df[i]).toString());

        dfAttrib(api, hostName, dbInst, dbType, dbName, tblSpcName, df[i]);
      }
    }
    else
    {
      dfHeader();
      System.out.println("None.");
    }
  }
 
  /**
   * Prints a data file's sizes, each multiplied by 512, and its type, file system and logical
   * volume. When expandInfo is set, it then prints the full file-system chain for the file's file
   * system.
   */
  private static void dfAttrib(TSRMAPI api, String hostName, String dbInst, String dbType, String dbName, String tblSpcName, String dfName)
    throws APIException
  {
    System.out.println();
    System.out.println("Datafile Attributes:");
    System.out.println("--------------------");
    System.out.println();

    // The file is identified by all six keys from host down to file name.
    Hashtable dfAttrib = api.getDataFileAttributes(hostName, dbInst, dbType, dbName, tblSpcName, dfName);
    if (dfAttrib != null)
    {
      String fs = (String)dfAttrib.get("DATA_FILE_FS");
      Long file_max_size = (Long)dfAttrib.get("DATA_FILE_MAX_SIZE");
      Long file_total_size = (Long)dfAttrib.get("DATA_FILE_TOTAL_SIZE");
      Long file_free_space = (Long)dfAttrib.get("DATA_FILE_FREE_SPACE");

      System.out.println((new StringBuffer()).append("df max size:    ").append(formatBytes(file_max_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("df type:        ").append(formatString(dfAttrib.get("DATA_FILE_TYPE"))).toString());
      System.out.println((new StringBuffer()).append("df total size:  ").append(formatBytes(file_total_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("df freespace:   ").append(formatBytes(file_free_space.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("df file-system: ").append(formatString(fs)).toString());
      System.out.println((new StringBuffer()).append("df logical vol: ").append(formatString(dfAttrib.get("DATA_FILE_LV"))).toString());

      // The file-system name read from this table is handed to fsAttrib, which prints that file
      // system's volume chain whatever expandInfo says and its disks and LUNs only when expandInfo
      // is set.
      if (expandInfo)
        fsAttrib(api, hostName, fs);
    }
    else
      System.out.println("None.");
  }

  /**
   * Lists the database's log files in sorted order and prints each one's attributes. An empty
   * result prints "None.".
   */
  private static void logInfo(TSRMAPI api, String hostName, String dbInst, String dbType, String dbName)
    throws APIException 
  {
    if (api == null)
      return;

    System.out.println();
    System.out.println("<><><><><><><><><><><><><><><><><><><><><><><>");
    System.out.println();
    System.out.println("Log File Information:");
    System.out.println("---------------------");

    // Log files are looked up per database, not per tablespace.
    String[] lf = sortArray(api.getDBLogFiles(hostName, dbInst, dbType, dbName));

    if (lf != null && lf.length != 0)
    {
      for (int i = 0; i < lf.length; i++)
      {
        System.out.println();
        System.out.println((new StringBuffer()).append("Log File Name: ").append(lf[i]).toString());

        logAttrib(api, hostName, dbInst, dbType, dbName, lf[i]);
      }
    }
    else
    {
      System.out.println();
      System.out.println("None.");
    }
  }

  /**
   * Prints a log file's size multiplied by 512 along with its file system and logical volume. When
   * expandInfo is set, it then prints the file-system chain.
   */
  private static void logAttrib(TSRMAPI api, String hostName, String dbInst, String dbType, String dbName, String logName)
    throws APIException
  {
    System.out.println();
    System.out.println("Log File Attributes:");
    System.out.println("--------------------");
    System.out.println();

    Hashtable lfAttrib = api.getDBLogFileAttributes(hostName, dbInst, dbType, dbName, logName);
    if (lfAttrib != null)
    {
      // This name picks the file system that fsAttrib prints below.
      String fs = (String)lfAttrib.get("LOG_FILE_FS_NAME");
      Long log_total_size = (Long)lfAttrib.get("LOG_FILE_TOTAL_SIZE");

      System.out.println((new StringBuffer()).append("log file total size:  ").append(formatBytes(log_total_size.longValue() * 512)).toString());
      System.out.println((new StringBuffer()).append("log file file-system: ").append(formatString(fs)).toString());
      System.out.println((new StringBuffer()).append("log file logical vol: ").append(formatString(lfAttrib.get("LOG_FILE_LV_NAME"))).toString());

      // Follows the same expansion rule as dfAttrib, so expanded output can repeat one file
      // system's details for every file stored on it.
      if (expandInfo)
        fsAttrib(api, hostName, fs);
    }
    else
      System.out.println("None.");
  }
}
