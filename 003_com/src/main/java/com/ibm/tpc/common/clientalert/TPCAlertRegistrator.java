/*
 * Manages client-side alert listeners. It opens local server sockets, either plain or SSL
 * restricted to anonymous cipher suites, and hands each one to a SocketListener that runs on its
 * own daemon thread and reports to a callback. It also calls the remote alert manager service to
 * register, check, list and deregister those listeners. Active listeners live in one shared
 * synchronized map keyed by "address+port", which links the local and remote halves:
 * registerAlertListener refuses a listener unless createAlertListener already stored the same
 * address and port. Every remote call first validates credentials and port, then binds a fresh
 * proxy.
 */
package com.ibm.tpc.common.clientalert;

import com.ibm.tpc.common.api.IAlertManagerService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.clientalert.ITPCAlertListenerCallback;
import com.ibm.tpc.common.api.clientalert.ITPCAlertRegistrator;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.net.ServerSocketFactory;

/**
 * Kept as a single lazily built instance, so every caller shares one map of active listeners and
 * one pair of configuration values.
 */
public class TPCAlertRegistrator implements ITPCAlertRegistrator
{      
  private static TPCAlertRegistrator cInstance = null;
  private Map<String,SocketListener> cActiveListeners = null;
  
  /**
   * Defaults reported by getConfigSettings until setConfigSettings overwrites them under the key
   * CONFIG_MAX_ALERT_PROC_THREADS.
   */
  private int maxthreads = 50;
  /**
   * Default for CONFIG_MAX_WAIT_FOR_ALERTS; like maxthreads, it only changes through
   * setConfigSettings.
   */
  private int maxwait = 300;
  
  /**
   * Private so that getInstance is the only way to obtain an instance.
   */
  private TPCAlertRegistrator()
  {
      this.cActiveListeners = Collections.synchronizedMap( new HashMap<String,SocketListener>() );
  }
  
  /**
   * Synchronized so two first callers cannot each build an instance and end up with separate
   * listener maps.
   */
  public synchronized static ITPCAlertRegistrator getInstance()
  {
      if( cInstance == null )
      {
          cInstance = new TPCAlertRegistrator();
      }
      
      return cInstance;
  }    
  
  /**
   * Null arguments are rejected before any socket is opened. If openServerSocket fails to bind,
   * the IOException propagates and nothing is stored in the map or started.
   */
  public void createAlertListener(TPCAlertListener pAlertListener,ITPCAlertListenerCallback pListenerCallback) throws IOException
  {
      ServerSocket mServerSocket = null;      

      if( pAlertListener == null )
      {            
          throw new IOException("Mandatory parameter 'pAlertListener' is missing.");            
      }
      
      if( pListenerCallback == null )
      {            
          throw new IOException("Mandatory parameter 'pListenerCallback' is missing.");            
      }      
      
      //creates a server socket that listens on the specified port of the specified IP address.
      mServerSocket = openServerSocket( pAlertListener );
      
      //create a socket listener that represents the specific call back that shall be invoked when
      //action must be taken
      SocketListener mSocketListener = new SocketListener(mServerSocket, pListenerCallback, pAlertListener.getListenerTransport());

      // A port of 0 asks the OS for any free port. The listener is updated with the actual bound
      // port (for example 0 becomes 53127) before the key is built, so later deletes and
      // registrations find the entry.
      if (pAlertListener.getListenerPort() == 0) {
    	  pAlertListener.setListenerPort( mServerSocket.getLocalPort());
      }
      
      // Built only after the port fix-up above; a key built from port 0 would never match the
      // registration made later.
      String uniqueKey = generateKey( pAlertListener );

      // make this listener available to the world...
      this.cActiveListeners.put(uniqueKey, mSocketListener);

      // let the activity begin...
      Thread mListenerThread =  new Thread(mSocketListener,
      		"TPCAlertListener on " + mServerSocket.getLocalSocketAddress().toString());
      // Daemon, so an open listener never keeps the JVM alive on its own.
      mListenerThread.setDaemon(true);      
      mListenerThread.start();     

  }
  
  /**
   * Only the local side is affected: the socket listener is closed and forgotten. A remote
   * registration stays until deregisterAlertListener is called.
   */
  public void deleteAlertListener(TPCAlertListener pAlertListener) throws IOException
  {      
      if( pAlertListener == null )
      {           
            throw new IOException("Mandatory parameter 'pAlertListener' is missing.");            
      }
      
      // The key must match the one made at creation. Pass the same listener object, or one
      // carrying the bound port when creation used port 0.
      String uniqueKey = generateKey( pAlertListener );

      SocketListener mSocketListener = this.cActiveListeners.remove( uniqueKey );
      
      // An unknown key is silently ignored, so deleting twice is harmless.
      if (mSocketListener != null )
      	mSocketListener.close();
      
  }

  /**
   * Closes every local socket listener first, then empties the map. Remote registrations are left
   * untouched.
   */
  public void deleteAllAlertListeners()
  {
  	  // go through all active listeners one by one and remove them..
  	  Iterator<Map.Entry<String, SocketListener>> iter = cActiveListeners.entrySet().iterator();
  	  while(iter.hasNext())
  	  {
  		  Map.Entry<String, SocketListener> pair = iter.next();
  		  pair.getValue().close();
  	  }
  	  // now clear the hashmap
  	  cActiveListeners.clear();
  }
  
  /**
   * Validates credentials and port, then the listener, before any network call. The server answers
   * for the listener's address and port; the local map is not consulted.
   */
  public boolean checkRegistration(String pTPCUserName, String pTPCPassword, String pTPCServerIP, int pTPCServerPort, TPCAlertListener pAlertListener) throws InvalidParameterException, TPCRemoteException, IOException
  {   
      checkTPCParameters( pTPCUserName,pTPCPassword,pTPCServerIP,pTPCServerPort );

      if( pAlertListener == null )
      {            
          throw new IOException("Mandatory parameter 'pAlertListener' is missing.");            
      }
      
      // aquire a proxy to the server...
      IAlertManagerService mAlertManagerService = obtainAlertManagerProxy( pTPCUserName, pTPCPassword, pTPCServerIP, pTPCServerPort );
      
      // invoke the check registration service...
      return mAlertManagerService.checkRegistration(pAlertListener.getListenersIPAddress(),pAlertListener.getListenerPort() );
  }

  
  public TPCAlertListener[] retrieveRegistrations(String pTPCUserName, String pTPCPassword, String pTPCServerIP, int pTPCServerPort) throws InvalidParameterException, TPCRemoteException, IOException
  {
	  // A null local IP makes the overload fall back to this host's address.
	  return retrieveRegistrations(pTPCUserName, pTPCPassword, pTPCServerIP, pTPCServerPort, null);
  }
  
  /**
   * An empty result from the server yields an empty array, not null.
   */
  public TPCAlertListener[] retrieveRegistrations( String pTPCUserName, String pTPCPassword, String pTPCServerIP, int pTPCServerPort, String pLocalIP ) throws InvalidParameterException, TPCRemoteException, IOException
  {
      // save the retrieved registrations
      ArrayList<TPCAlertListener> mRegisteredClients = new ArrayList<TPCAlertListener>();
      
      // check that the passed parameters make sense
      checkTPCParameters( pTPCUserName,pTPCPassword,pTPCServerIP,pTPCServerPort );
      
      // if no local IP was specified, use the default one
      if (pLocalIP == null || pLocalIP.equals("")) {
    	  try {
    		  // Falls back to the address the local host name resolves to, so the query covers
    		  // registrations for this machine.
    		  pLocalIP = InetAddress.getLocalHost().getHostAddress();
    	  }
    	  catch (Exception e) {
    		  // Any failure to resolve the local host is reported as an IOException, with the
    		  // cause dropped.
    		  throw new IOException("No local IP address available!");
    	  }
      }
      
      // aquire a proxy to the server...
      IAlertManagerService mAlertManagerService = obtainAlertManagerProxy( pTPCUserName, pTPCPassword, pTPCServerIP, pTPCServerPort );
      
      // invoke the retrieve service...
      List<String[]> mRetrievedClients =  mAlertManagerService.getRegistrations(pLocalIP);
      
      // convert the retrieved clients (address, port, transport) into TPCAlertListener instances...
      Iterator iIterator = mRetrievedClients.iterator();
      while( iIterator.hasNext() )
      {
          // Each server entry is expected to be {address, port, transport} in that order.
          String[] l_listener = (String[]) iIterator.next();                          
          
          // A host name is resolved here, so an unresolvable entry fails the whole call with an
          // IOException.
          InetAddress l_address = InetAddress.getByName(l_listener[0]);
          // A non-numeric port string throws NumberFormatException and aborts the whole call.
          int l_port = Integer.parseInt(l_listener[1]);
          String l_transport = l_listener[2];

          mRegisteredClients.add(new TPCAlertListener( l_address, l_port, l_transport ) );
      }        
      
      return mRegisteredClients.toArray(new TPCAlertListener[mRegisteredClients.size()]);
  }
  
  /**
   * Removes only the remote registration. The local socket listener stays open until
   * deleteAlertListener closes it.
   */
  public void deregisterAlertListener(String pTPCUserName, String pTPCPassword, String pTPCServerIP, int pTPCServerPort, TPCAlertListener pAlertListener) throws InvalidParameterException, TPCRemoteException, IOException
  {
      // check that the passed parameters make sense
      checkTPCParameters( pTPCUserName,pTPCPassword,pTPCServerIP,pTPCServerPort );
      
      if( pAlertListener == null )
      {            
          throw new IOException("Mandatory parameter 'pAlertListener' is missing.");            
      }
      
      // aquire a proxy to the server...
      IAlertManagerService mAlertManagerService = obtainAlertManagerProxy( pTPCUserName, pTPCPassword, pTPCServerIP, pTPCServerPort );
      
      // invoke the de-register service...
      mAlertManagerService.deregisterAlertListener(pAlertListener.getListenersIPAddress(),pAlertListener.getListenerPort());
      
  }
  
  public void deregisterAllAlertListeners(String pTPCUserName, String pTPCPassword, String pTPCServerIP, int pTPCServerPort) throws InvalidParameterException, TPCRemoteException, IOException
  {
	  // As with retrieveRegistrations, a null local IP means this host's address.
	  deregisterAllAlertListeners(pTPCUserName, pTPCPassword, pTPCServerIP, pTPCServerPort, null);
  }
  
  /**
   * Deregisters every remote registration recorded for the given local IP in one service call;
   * local listeners are not closed.
   */
  public void deregisterAllAlertListeners( String pTPCUserName, String pTPCPassword, String pTPCServerIP, int pTPCServerPort, String pLocalIP ) throws InvalidParameterException, TPCRemoteException, IOException
  {
	  // check that the passed parameters make sense
      checkTPCParameters( pTPCUserName,pTPCPassword,pTPCServerIP,pTPCServerPort );
      
      // if no local IP was specified, use the default one
      if (pLocalIP == null || pLocalIP.equals("")) {
    	  try {
    		  pLocalIP = InetAddress.getLocalHost().getHostAddress();
    	  }
    	  catch (Exception e) {
    		  throw new IOException("No local IP address available!");
    	  }
      }
     
      // aquire a proxy to the server...
      IAlertManagerService mAlertManagerService = obtainAlertManagerProxy( pTPCUserName, pTPCPassword, pTPCServerIP, pTPCServerPort );
      
      // invoke the de-register service...
      mAlertManagerService.deregisterAlertListeners(pLocalIP);
  }
  
  /**
   * The local listener must already exist; otherwise the server would be told to send alerts to a
   * port nobody listens on. The server's own IP is passed as the first argument to the service.
   */
  public void registerAlertListener(String pTPCUserName, String pTPCPassword, String pTPCServerIP, int pTPCServerPort, TPCAlertListener pAlertListener) throws InvalidParameterException, TPCRemoteException, IOException
  {
	      // check that the passed parameters make sense
	      checkTPCParameters( pTPCUserName,pTPCPassword,pTPCServerIP,pTPCServerPort );
	      
	      if( pAlertListener == null )
	      {            
	          throw new IOException("Mandatory parameter 'pAlertListener' is missing.");            
	      }

	      // Same key scheme as createAlertListener, so an auto-assigned port must already be
	      // stored in the listener.
	      String uniqueKey = generateKey( pAlertListener );

	       // listener must have been defined...
	       if (!this.cActiveListeners.containsKey(uniqueKey))
	           throw new IOException("The alert listener needs to be created first.");
	      
	      // aquire a proxy to the server...
	      IAlertManagerService mAlertManagerService = obtainAlertManagerProxy( pTPCUserName, pTPCPassword, pTPCServerIP, pTPCServerPort );
	      
	      // invoke the register service...
	      mAlertManagerService.registerAlertListener( pTPCServerIP, pAlertListener.getListenerTransport(), 
	    		                                      pAlertListener.getListenersIPAddress(), pAlertListener.getListenerPort(),
	    		                                      -1, null );
  }

    /**
     * Keys are matched case-insensitively and applied in array order. An unknown key throws only
     * after the earlier keys have been applied. A value that is not an Integer throws
     * ClassCastException.
     */
    public void setConfigSettings(String[] keys, Object[] values) throws IOException {
        
        if( keys == null ) {            
            throw new IOException("Mandatory parameter 'keys' is missing.");            
        }

        if( values == null ) {            
            throw new IOException("Mandatory parameter 'values' is missing.");            
        }
        
        // Checked before any assignment, so mismatched arrays leave both settings unchanged.
        if(keys.length != values.length )
        {
            throw new IOException("There must be one value for each key");
        }
    
        for (int i=0;i<keys.length;i++) {
	      
            if (keys[i].equalsIgnoreCase("CONFIG_MAX_ALERT_PROC_THREADS"))
                maxthreads = ((Integer)values[i]).intValue();
	    
            else if (keys[i].equalsIgnoreCase("CONFIG_MAX_WAIT_FOR_ALERTS"))
                maxwait = ((Integer)values[i]).intValue();
	    
            else {
                // An unrecognized key stops the loop, leaving any later keys unapplied.
                throw new IOException(keys[i]+" is not a recognized configuration key");
            }
        }
    }

    public Map<String, Object> getConfigSettings() {
          
        // A new map on each call, so callers cannot alter the stored settings through it.
        Map<String, Object> retMap = new HashMap<String, Object>();
          
        retMap.put("CONFIG_MAX_ALERT_PROC_THREADS",new Integer(maxthreads));
        retMap.put("CONFIG_MAX_WAIT_FOR_ALERTS" , new Integer(maxwait));

        return retMap;
    }

    
    //-----------------------------------------------------------------------------------------------------
    // helper functions
    //-----------------------------------------------------------------------------------------------------
    
    private ServerSocket openServerSocket(TPCAlertListener pAlertListener ) throws IOException, IllegalArgumentException
    {
        // create the requested listener address from the parameters passed..
        InetSocketAddress mSocketAddress =  new InetSocketAddress( pAlertListener.getListenerAddress(), pAlertListener.getListenerPort() );
        
        // depending on the transport, we do require to receive the proper ServerSocket!!!
        ServerSocket mServerSocket;
        // The match is exact and case-sensitive: only "https" gets an SSL socket, and any other
        // transport, including "HTTPS", gets a plain one. A null transport throws
        // NullPointerException.
        if (pAlertListener.getListenerTransport().equals("https")) {
	        
        	// security is switched on, hence we need the requested SSL-enabled ServerSocket...
	          
	        /*-------------------------------------------------------------------------------------------------
	          Anonymous SSL cipher suites
	          No key or certificate material is available for the listener's SSL/TLS endpoint, so only the
	          anonymous cipher suites (e.g. TLS_DH_anon_* or SSL_DH_anon_*) are enabled.
	          The socket is created by BlindSSLServerSocketFactory, whose TrustManager trusts all received
	          certificates.
	          -------------------------------------------------------------------------------------------------*/
	          
	          /*---------------------------------------------------------------------------------------
	           * Log the installed providers and the current SSL factory settings, then switch the
	           * SSL factory providers to the IBM JSSE2 implementations.
	           ---------------------------------------------------------------------------------------*/
	          Provider[] provs = Security.getProviders();
	          // Diagnostic output only: every installed security provider goes to stderr each time
	          // an https listener is opened.
	          for(Provider provider: provs)
	        	  System.err.println(provider.toString());
	         
	          System.out.println("This is the default SSLSocketFactory: " + (javax.net.ssl.SSLSocketFactory.getDefault() != null ? javax.net.ssl.SSLSocketFactory.getDefault().toString() : "not available") );
	    	  System.out.println("This is the default SSLServerSocketFactory: " + (javax.net.ssl.SSLServerSocketFactory.getDefault() != null ? javax.net.ssl.SSLServerSocketFactory.getDefault().toString() : "not available") );
	    	  System.out.println("This is the default SSLSocketFactory Security Property: " + (java.security.Security.getProperty("ssl.SocketFactory.provider") != null ? java.security.Security.getProperty("ssl.SocketFactory.provider").toString() : "not available") );
	    	  System.out.println("This is the default SSLServerSocketFactory Security Property: " + (java.security.Security.getProperty("ssl.ServerSocketFactory.provider") != null ? java.security.Security.getProperty("ssl.ServerSocketFactory.provider").toString() : "not available") );
	    	  System.err.println("Set default SSLSocketFactory Security Property to : " + "com.ibm.jsse2.SSLSocketFactoryImpl");
	    	  // Security.setProperty changes JVM-wide settings, so every SSL socket factory later
	    	  // created in this process picks up these implementation class names, not only this
	    	  // listener.
	    	  java.security.Security.setProperty("ssl.SocketFactory.provider", "com.ibm.jsse2.SSLSocketFactoryImpl");
	    	  System.err.println("Set default SSLServerSocketFactory Security Property to : " + "com.ibm.jsse2.SSLServerSocketFactoryImpl");
	    	  java.security.Security.setProperty("ssl.ServerSocketFactory.provider", "com.ibm.jsse2.SSLServerSocketFactoryImpl");

	    	  // go on..
	          javax.net.ServerSocketFactory sslFactory = com.ibm.tpc.common.clientalert.BlindSSLServerSocketFactory.getDefault();
	          
	          // create a new server socket instance first using the factory
	          javax.net.ssl.SSLServerSocket mTempServerSocket = (javax.net.ssl.SSLServerSocket)sslFactory.createServerSocket();
	          
	          // now get the cipher suites, which are globally available
	          Vector<String> mAdjustedCipherSuites = new Vector<String>();
	          // Starts from every suite the socket supports, not just those enabled by default, so
	          // anonymous suites that are off by default can still be chosen.
	          String[] mSupCipherSuites = mTempServerSocket.getSupportedCipherSuites();
	          String string;
	          for (int i=0;i < mSupCipherSuites.length; i++) {
	        	  // Kept only when the suite name contains "_anon_". If none qualify, an empty
	        	  // array is set and no suite is enabled.
	        	  string = mSupCipherSuites[i];
	          
		          // only the anonymous cipher suites without any certificate material are valid values...
		          if( string.contains("_anon_"  ) )
		          {
		        	    // right now, we have a valid cipher suite... 
		          		mAdjustedCipherSuites.add(string );

		          }
	          }
	         
	          // now collect the enabled anonymous ciphersuites
	          mSupCipherSuites = new String[mAdjustedCipherSuites.size()];
	          // Copies the filtered names into a plain array, because setEnabledCipherSuites takes
	          // String[].
	          for (int i=0;i<mAdjustedCipherSuites.size(); i++) {
	        	  mSupCipherSuites[i] = mAdjustedCipherSuites.elementAt(i);
	          }

	          // now set the enabled ciphersuites on the socket
	          mTempServerSocket.setEnabledCipherSuites( mSupCipherSuites );
	          
	          // store the prepared SSL-enabled ServerSocket
	          mServerSocket = mTempServerSocket;
        }
        else {
        	// no security - hence we can create any type of ServerSocket...
  	        mServerSocket = ServerSocketFactory.getDefault().createServerSocket();
        }
    
        // bind with a backlog of a single pending connection
        mServerSocket.bind(mSocketAddress, 1);
        
        // The socket is already bound, with a backlog of one pending connection, so getLocalPort
        // reports the real port when the listener asked for port 0.
        return mServerSocket;
        
    }
    
    /**
     * Binds a new proxy on every call with a user security context built from the given
     * credentials. Port 0 (negatives are already rejected) falls back to 9550; for example, 0
     * gives 9550 and 9551 stays 9551.
     */
    private IAlertManagerService obtainAlertManagerProxy( String pTPCUserName,String pTPCPassword,String pTPCServer,int pTPCServerPort )
    {
          // setup the context required for the communication to the TPC server...
          SecurityContext mSecContect = new UserSecurityContext(pTPCUserName,pTPCPassword);
                   
          // aquire a proxy to the server (port 9550 unless a positive port is given)...
          IAlertManagerService mAlertManagerService = (IAlertManagerService) ServiceRegistry.bind(pTPCServer, pTPCServerPort > 0 ? pTPCServerPort : 9550 , "ConfigService", IConfigService.class, mSecContect);
      
          return mAlertManagerService;
    }

    private String generateKey( TPCAlertListener pAlertListener )
    {
         // Uses getListenersIPAddress, not the InetAddress used for binding, so every key comes
         // from the listener's IP string.
         return generateKey( pAlertListener.getListenersIPAddress(), pAlertListener.getListenerPort() );
    }
    
    private String generateKey( String pIP, int pPort )
    {
        return new StringBuilder( pIP ).append( "+" ).append( pPort ).toString();
    }
    
    private void checkTPCParameters( String pTPCUserName,String pTPCPassword,String pTPCServerIP,int pTPCServerPort) throws IOException
    {
        // Blank strings count as missing because each value is trimmed before comparison.
        if( pTPCUserName == null || pTPCUserName.trim().equals(""))
        {            
            throw new IOException("Mandatory parameter 'pTPCUserName' is missing.");            
        }
        
        if( pTPCPassword == null || pTPCPassword.trim().equals(""))
        {            
            throw new IOException("Mandatory parameter 'pTPCPassword' is missing.");            
        }
        
        if( pTPCServerIP == null || pTPCServerIP.trim().equals(""))
        {            
            throw new IOException("Mandatory parameter 'pTPCServerIP' is missing.");            
        }
        
        // Port 0 passes here, which lets obtainAlertManagerProxy apply its default port; only
        // values outside 0 to 65535 are rejected.
        if( pTPCServerPort < 0 || pTPCServerPort > 65535 )
        {            
            throw new IOException("Parameter 'pTPCServerPort' is out of valid range.");            
        }
    }

}
