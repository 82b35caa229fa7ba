/*
 * Abstract base that opens a JDBC connection for an Rdbms by trying each configured driver class
 * against each candidate URL until one yields a Connection. Subclasses supply the connection
 * properties, class path entries, driver class names and the version lookup, and fill the URL list
 * through setUrlList or addURL before getConnection reads it. Loaded drivers are kept in a
 * JVM-wide list guarded by a static lock, so a driver with the same name and class path is reused
 * instead of being loaded again. SQL failures are queued per attempt. If nothing connects, the
 * queued errors are written to the thread log and the last one becomes the thrown message.
 */
package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public abstract class ConnectionManager
{
    /**
     * Supplies the database name, the computer name and ID, and the optional user-specified driver
     * path read by loadDriver and setUrlList.
     */
    protected Rdbms rdbms; /* the rdbms that we are working for */

    /*
       Class path entries used to load the jdbc driver
    */
    private String[] jdbcClassPath;

    /*
      The jdbc class input of Strings containing the classname
    */
    private String[] driverName;

    /** track which driver we are using */
    private int driverNum = 0;

    /*
       URLs tried when connecting to the database
    */
    private List urlList = new ArrayList();

   /**
    * the jdbc driver used to connect to database
    */
   private Driver driver = null;
   
   /**
    * this is to prevent multiple copies of same driver being loaded
    */
   private DriverInstance driverInstance = null;

    /*
       Properties used for database connection
    */
    protected Properties connectProperties;

    /*
       Contains the error that was encountered when trying to establish
       a connection.
    */
    protected List errorList = new ArrayList();

    /**
     * Host name added as an extra URL when the database runs on this computer.
     */
    private static final String LOOPBACK = "localhost";

    /**
     * Static lock shared by every instance, so the lookup in drivers and the load-and-add of a new
     * driver happen as one step per thread.
     */
    private static Object mutex = new Object();


   /**
    * loaded drivers, common across all connections
    */
   private static Vector drivers = new Vector();

   /** a flag to make sure we actually connect with the database when a user
    *  clicks on test connection
    */
   private boolean connectionTest = false;

   /*
      Constructor for agent
    */
    public ConnectionManager(Rdbms rdbms)
    {
        this.rdbms = rdbms;
    }

    /*
       This method is implemented by the derived classes
    */
    public abstract Properties getProperties();

    /*
       Getter for jdbc classpath
    */
    public abstract String[] getClassPath();

    /*
       Getter for driverName
    */
    public abstract String[] getDriverName();

    /**
     * @param connectionTest - this flag is set when a user is testing connectivity to
     *                          database.
     */
    public void setConnectionTest(boolean connectionTest)
    {
        // When set, an SQLException in connect throws DBA0056E at once instead of being queued, so
        // getConnection stops at the first failing URL rather than trying the rest.
        this.connectionTest = connectionTest;
    }

    /*
       Attempts to establish a connection to the database.
       Returns null if connection could not be established.
    */
    protected Connection connect(String url) throws GeneralException
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ConnectionManager.class.getName(), "connect", "url");
        }
        Connection dbc = null;
        try {
            // driver must already be set by loadDriver; under the JDBC Driver contract, connect
            // returns null when the driver does not accept the URL, which the caller treats as a
            // miss.
            dbc = driver.connect(url,connectProperties);
            if (dbc != null)
            {
            // The version is read only after a connection exists, and a GeneralException from it
            // reaches the handler below.
            getRdbmsVersion(dbc);
            }
        }
        catch (SQLException e) {
            if(connectionTest) {
                throw new GeneralException("DBA0056E", null);
            }
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(ConnectionManager.class.getName(),"connect",e);
            } 
            // The error is queued and null is returned, so getConnection moves on to the next URL.
            queueError(e, url);
        }
        catch(GeneralException e) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(ConnectionManager.class.getName(),"connect",e);
            } 
            // The connection is closed before rethrowing so a half-set-up connection is not left
            // open.
            closeConnection(dbc);
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(ConnectionManager.class.getName(), "connect");
            }
            throw e;
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ConnectionManager.class.getName(), "connect", dbc);
        }
        return dbc;
    }

    /*
       This method is implemented by the derived classes to get the
       version of the RDBMS
    */
    protected abstract void getRdbmsVersion(Connection dbc)
        throws GeneralException;

    /*
       Attempts to establish a connection.
       Returns the corresponding connection.
    */
    public Connection getConnection() throws GeneralException
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ConnectionManager.class.getName(), "getConnection", "");
        }
        String errMsg = "None";
        // Subclass settings are read again and earlier errors and driver cleared on each call, so
        // state from a previous attempt does not carry over.
        connectProperties = getProperties();
        jdbcClassPath = getClassPath();
        driverName = getDriverName();
        errorList.clear();
        driver = null;

        // Drivers form the outer loop and URLs the inner one, and the first non-null connection
        // wins. For example, 2 driver names and 3 URLs allow up to 6 attempts, all URLs with
        // driver 0 first.
        for (int k = 0; k < driverName.length; k++)
        {
            // A bad user driver path or an instantiation failure throws and ends the whole search,
            // while a missing class only queues an error and the loop continues.
            loadDriver(driverName[k], k);

            if (driver != null)
            {
                int i = 0;
                int length = urlList.size();

                // connect using every url in the list of database URLs
                for (i = 0; i < length; i++) 
                {
                    // Records which driver index produced the returned connection, for
                    // getDriverNum.
                    driverNum = k;
                    Connection dbc  = connect((String)urlList.get(i));

                    if(dbc != null)
                    {
                        if(TraceLogger.enableTrace) {
                            TraceLogger.exit(ConnectionManager.class.getName(), "getConnection", dbc);
                        }
                        return dbc;
                    }
                }
            }
        }

        // Every queued message is printed to the thread log before the exception is built.
        flushErrors();

        if (errorList.size() > 0)
        {
            // The last queued error becomes the message, and "None" stays when nothing was queued,
            // for example when the URL list is empty.
            errMsg = (String)errorList.get(errorList.size()-1);
        }

        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ConnectionManager.class.getName(), "getConnection");
        }
        throw new GeneralException(errMsg);
    }

    /**
     * Null-safe and skips connections already closed; an SQLException on close is only traced,
     * never thrown.
     */
    public void closeConnection(Connection dbc)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ConnectionManager.class.getName(),"closeConnection","dbc");
        }

        try
        {
            if (dbc != null)
            {
                if (!dbc.isClosed())
                {
                    dbc.close();
                }
            }
        }
        catch(SQLException e){
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(ConnectionManager.class.getName(),"closeConnection",e);
            }
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ConnectionManager.class.getName(),"closeConnection");
        }
    }

    /*
       Attempts to load the database driver.
    */
    private void loadDriver(String dname, int num) throws GeneralException
    {

        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ConnectionManager.class.getName(),"loadDriver", "");
        }
        URLClassLoader loader = null;
        URL[] urlArray = null;
        String userDriver = null;

        /*
          If user defined rdbJdbcDriver, first make sure it's a valid file,
          then put it at the beginning of the array
        */
        if (!Util.isEmpty(rdbms.rdbJdbcDriver))
        {
            // The user path must exist as a file or a directory, otherwise DBA0051E is logged and
            // thrown.
            File test = new File(rdbms.rdbJdbcDriver);
            if (!test.isFile() && !test.isDirectory())
            {
                MessageLog.logMessage("DBA0051E", rdbms.rdbJdbcDriver);
                throw new GeneralException(MessageLog.getMessage("DBA0051E"));
            }
            // Backslashes become slashes to form a file URL. A path naming no jar or zip gets a
            // trailing slash because URLClassLoader treats a URL ending in "/" as a directory,
            // e.g. "C:\drv" becomes "C:/drv/".
            userDriver = rdbms.rdbJdbcDriver.replace('\\', '/');
            if(userDriver.indexOf(".jar") < 0 && userDriver.indexOf(".zip") < 0
                && !userDriver.endsWith("/"))
            {
                //if it's not a jar or zip and doesn't end with "/",
                //assume it's a directory and add a "/"
                userDriver += "/";
            }
        }

        jdbcClassPath = getClassPath();
        if (jdbcClassPath != null || userDriver != null)
        {
            int i;
            int j = 0;
            // The array holds the user path first, then the class path entries. For example, a
            // user path plus 2 entries gives 3 URLs with the user path at index 0 and the entries
            // at 1 and 2.
            int nbrFiles = 0;

            if (jdbcClassPath != null)
            {
              nbrFiles = jdbcClassPath.length;
            }

            if (userDriver != null)
            {
                nbrFiles++;
            }

            try
            {
                urlArray = new URL[nbrFiles];

                if (userDriver != null)
                {
                    urlArray[0] = new URL("file", null, userDriver);
                    j = 1;
                }

                if (jdbcClassPath != null)
                {
                    for (i = 0; i < jdbcClassPath.length; i++)
                    {
                        urlArray[j] = new URL("file", null, jdbcClassPath[i]);
                        j++;
                    }
                }
            }
            catch (MalformedURLException e)
            {
                if(TraceLogger.enableTrace) {
                    TraceLogger.exception(ConnectionManager.class.getName(),"loadDriver", e);
                }
               throwException("DBA0011E", e, dname, urlArray);
            }
        }

      //synchronize so that different drivers can't be loaded at
      //the same time
      synchronized(mutex)
      {
         // A driver already loaded with this name and the same URL array is reused, and the method
         // returns without loading anything.
         driverInstance= getDriverInstance(dname, urlArray);
         
         if(driverInstance != null)
         {
            driver= driverInstance.getDriver();
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(ConnectionManager.class.getName(),"loadDriver");
            }
            return;
         }

        try
            {
            Class clazz;

                // With no URLs the class is resolved through this class's own loader. Otherwise a
                // new URLClassLoader over the built URLs is used and the class is initialized.
                if (urlArray == null)
            {
               clazz= Class.forName(dname);
            }
            else
            {
               loader= new URLClassLoader(urlArray);

                  clazz= Class.forName(dname, true, loader);
               }

            // The new instance is added to the static list so later managers asking for the same
            // name and URLs reuse it.
            driver= (Driver) clazz.newInstance();
            driverInstance= new DriverInstance(dname, urlArray, driver);
            drivers.add(driverInstance);

          }
            catch (ClassNotFoundException e)
            {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(ConnectionManager.class.getName(),"loadDriver",e);
            }

                // A missing class is queued, with the searched file paths joined by " : ", rather
                // than thrown, so getConnection can try the next driver name.
                String url = "";

                if (urlArray == null)
            {
                    url = "None";
                }
                else
                {
                    for (int z = 0; z < urlArray.length; z++)
                    {
                        url = url + urlArray[z].getFile() + " : ";
                    }
                }
                String errMsg= MessageLog.getMessageWithException("DBA0011E",
                     e, dname, url);

            errorList.add(errMsg);
            }
            catch (InstantiationException e)
            {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(ConnectionManager.class.getName(),"loadDriver",e);
            }
             // Instantiation and access failures go through throwException, which always throws.
             throwException("DBA0013E", e, dname, urlArray);
            }
            catch (IllegalAccessException e)
            {
            if(TraceLogger.enableTrace) {
                TraceLogger.exception(ConnectionManager.class.getName(),"loadDriver",e);
            }
             throwException("DBA0013E", e, dname, urlArray);
            }
         }
    }


    /**
     * @return the loaded jdbc driver
     */
    public Driver getDriver()
    {
        return driver;
    }

   /**
    * @return index of the driver name in use
    */
   public int getDriverNum()
   {
      return driverNum;
   }
   
   /**
    * Looks up an already loaded driver with the given name and class path.
    * 
    * @param drvrName
    * @param urls
    * @return the matching driver instance, or null if none
    */
   private DriverInstance getDriverInstance(String drvrName, URL[] urls)
   {
      // A linear search that returns the first match or null; loadDriver calls it while holding
      // the static lock.
      if(TraceLogger.enableTrace) {
          TraceLogger.entry(ConnectionManager.class.getName(), "getDriverInstance", "driverNames, urls");
      }
      DriverInstance driverInstance= null;

      for(int i= 0; i < drivers.size(); i++)
      {
         DriverInstance di= (DriverInstance)drivers.get(i);
         if(di.matches(drvrName, urls))
         {
            driverInstance= di;
            break;
         }
      }
      if(TraceLogger.enableTrace) {
          TraceLogger.exit(ConnectionManager.class.getName(), "getDriverInstance", driverInstance);
      }
      return driverInstance;
   }

    /**
     * Logs the detailed message with the searched paths and flushes queued errors, then always
     * throws the generic DBG0582E message.
     */
    private void throwException(String msgID, Exception e, String dname,
                                URL[] urlArray) throws GeneralException
    {
         if(TraceLogger.enableTrace) {
             TraceLogger.entry(ConnectionManager.class.getName(), "throwException", "msgID, e, i, urlArray");
         }
    	 String url = "";
         if (urlArray == null)
         {
             url = "None";
         }
         else
         {
             for (int i = 0; i < urlArray.length; i++)
            {
                
                url= url + urlArray[i].getFile() + " : ";
             }
         }

         MessageLog.logException(msgID, e, dname, url);
         flushErrors();
         if(TraceLogger.enableTrace) {
             TraceLogger.exit(ConnectionManager.class.getName(), "throwException");
         }
         throw new GeneralException(MessageLog.getMessage("DBG0582E"));
    }

    protected void queueError(SQLException e, String url)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ConnectionManager.class.getName(),"queueError","e, url");
        }

        // Builds DBA0012E from the SQLException, using a driver name, the URL and the database
        // name as arguments, and queues it for flushErrors.
        Object[] args = {driverName[0], url, rdbms.rdbName};
        String errorMsg= SQLUtil.getSQLExceptionMsg("DBA0012E", e, args);

        errorList.add(errorMsg);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ConnectionManager.class.getName(), "queueError");
        }
    }

    /**
     * Prints the queued errors without removing them; the list is cleared only at the start of
     * getConnection.
     */
    protected void flushErrors()
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ConnectionManager.class.getName(),"flushErrors","");
        }
         String errorMsg = null;
         int i = 0;
         int length = errorList.size();
        for (i = 0; i < length; i++)
        {
            errorMsg = (String) errorList.get(i);
            MessageLog.getThreadLog().println(errorMsg);
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ConnectionManager.class.getName(),"flushErrors");
        }
    }

    /**
     * URLs accumulate across setUrlList and addURL calls until this is called.
     */
    public void clearUrlList()
    {
        urlList.clear();
    }

    /**
    * add fully qualified urls (host with domain, hostname, localhost)
    * to the list of urls used to connect to the database
    */
    protected void setUrlList(String urlPrefix, String urlSuffix)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ConnectionManager.class.getName(),"setUrlList", "urlPrefix, urlSuffix");
        }	
        StringBuffer urlBuffer = new StringBuffer(128);

        urlBuffer.append(urlPrefix);

        // The configured computer name always gives the first URL tried.
        addURL(urlBuffer, rdbms.rdbComputerName, urlSuffix);

        /* Set up other possible hostnames */

        if (rdbms.rdbComputerID == ComputerID.cachedCID.computerID)
        {
            // local computer so add loopback address
            addURL(urlBuffer, LOOPBACK, urlSuffix);
            // Only for the local computer, after localhost: the local host name if it differs,
            // then its IPv4 addresses, then interface addresses not yet seen. A lookup or socket
            // error ends these additions but keeps the URLs already added.
            try
            {   
                InetAddress[] addresses = null;
                InetAddress localHost = InetAddress.getLocalHost();
                String hostName = localHost.getHostName();

                if (hostName != null)
                {   
                    if (!hostName.equals(rdbms.rdbComputerName))
                    {   
                        addURL(urlBuffer, hostName, urlSuffix);
                    }

                    addresses = InetAddress.getAllByName(hostName);
                } 

                if (addresses != null)
                {   
                    for(int i = 0; i < addresses.length; i++)
                    {   
                        // Loopback addresses are skipped because localhost is already listed, and
                        // IPv6 addresses are only traced.
                        if (!addresses[i].isLoopbackAddress())
                        {   
                            if (addresses[i] instanceof Inet4Address)
                            {
                                addURL(urlBuffer, addresses[i].getHostAddress(),
                                       urlSuffix);
                            }
                            else if (addresses[i] instanceof Inet6Address)
                           {
                                if(TraceLogger.enableTrace) {
                                    TraceLogger.traceMessage(3, ConnectionManager.class.getName(), "setUrlList", "ignored address " + addresses[i]);
                                }
                           }   
                       }
                    }  
                }

                // Scans every interface for IPv4 addresses that the host name lookup did not
                // return.
                Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements())
                {   
                    NetworkInterface ni = (NetworkInterface)interfaces.nextElement();

                    Enumeration add_addresses = ni.getInetAddresses();

                    while (add_addresses.hasMoreElements())
                    {   
                        boolean add = true;
                        InetAddress address = (InetAddress)add_addresses.nextElement();

                        if (address.isLoopbackAddress()) continue;

                        if (address instanceof Inet6Address)
                        {
                            if(TraceLogger.enableTrace) {
                                TraceLogger.traceMessage(3, ConnectionManager.class.getName(), "setUrlList", "ignored address " + address);
                            }
                            continue;
                        }

                        // An address already returned for the host name was added above, so it is
                        // skipped here.
                        if (addresses != null)
                        {   
                            for (int i = 0; i < addresses.length; i++)
                            {   
                                if (addresses[i].equals(address))
                                {
                                    add = false;
                                    break;
                                }
                            }
                        }

                        if (!add) continue;

                        // check whether the address resolves to a fully qualified name
                        String fqn = address.getCanonicalHostName();
                        add = (fqn.equals(address.getHostAddress()) ||
                               fqn.indexOf('.') == -1);

                        // if it's not a fully qualified name, add the url
                        if (add) 
                            addURL(urlBuffer, address.getHostName(), urlSuffix);
                    }
                }
            }
            catch (UnknownHostException e)  
            {
                if(TraceLogger.enableTrace) {
                    TraceLogger.exception(ConnectionManager.class.getName(),"setUrlList", e);
                }
            }
            catch (SocketException e)
            {
                if(TraceLogger.enableTrace) {
                    TraceLogger.exception(ConnectionManager.class.getName(),"setUrlList", e);
                }
            }
        }
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ConnectionManager.class.getName(),"setUrlList");
        }
    }

    protected void addURL(StringBuffer urlBuffer, String hostAddress,
                          String urlSuffix)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(ConnectionManager.class.getName(),"addURL","urlBuffer, hostAddress, urlSuffix");
        }
        // The buffer length is saved so it can be restored after the URL is copied out.
        int length = urlBuffer.length();

        urlBuffer.append(hostAddress);
        if (urlSuffix != null)
        {
            urlBuffer.append(urlSuffix);
        }

        urlList.add(urlBuffer.toString());

        // Restoring the length leaves only the prefix, so the next call can reuse the same buffer.
        urlBuffer.setLength(length);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(ConnectionManager.class.getName(),"addURL");
        }
    }

   /**
    * this class is used to ensure that the jdbc driver is loaded only
    * once per jvm
    */
   private class DriverInstance
   {
      /**
       * Holds the requested class name, the class path URLs and the loaded driver for one entry in
       * the static list.
       */
      private String name;
      private URL[] urls;
      private Driver driver= null;
      
      public DriverInstance(String name, URL[] urls, Driver driver)
      {
         this.name= name;
         this.urls= urls;
         this.driver= driver;
      }
      /**
       * @param name
       * @param urls
       * @return true if this instance was loaded for the given driver
       *         name and class path
       */
      public boolean matches(String name, URL[] urls)
      {
         if(TraceLogger.enableTrace) {
             TraceLogger.entry(DriverInstance.class.getName(), "matches", "names, urls");
         }	
         boolean result= false;
         
         // Compares the requested name with the loaded driver's runtime class name, not the stored
         // name field.
         if(!name.equals(driver.getClass().getName()))
         {
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(DriverInstance.class.getName(), "matches", result);
            }
            return result;
         }
         // A null URL array matches only another null array.
         if(urls == null || this.urls == null)
         {
            result= (urls == this.urls);
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(DriverInstance.class.getName(), "matches", result);
            }
            return result;
         }
         if(urls.length != this.urls.length)
         {
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(DriverInstance.class.getName(), "matches", result);
            }
            return result;
         }
         // URLs must be equal element by element in the same order, so the same entries in a
         // different order do not match.
         for(int i= 0; i < urls.length; i++)
         {
            if(!this.urls[i].equals(urls[i]))
            {
               if(TraceLogger.enableTrace) {
                   TraceLogger.exit(DriverInstance.class.getName(), "matches", result);
               }
               return result;
            }
         }
         result= true;
         if(TraceLogger.enableTrace) {
             TraceLogger.exit(DriverInstance.class.getName(), "matches", result);
         }
         return result;
      }
      
      /**
       * @return the loaded driver
       */
      public Driver getDriver()
      {
         return driver;
      }
   }
}
