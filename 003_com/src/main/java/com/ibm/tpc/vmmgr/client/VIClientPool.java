package com.ibm.tpc.vmmgr.client;

import com.ibm.tpc.util.pool.ClassicPool;
import com.ibm.tpc.util.pool.ClassicPoolResourceCreator;
import com.ibm.tpc.vmmgr.client.thread.VIClientThreadManager;

import java.util.Hashtable;

/**
 * Maintains a pool of VIClient instances.
 */
public class VIClientPool
  extends ClassicPool {

	/** Reference to this class. */
  private static VIClientPool instance = null;

  /**
   * Creates a new VIClientPool.
   * @param pCreator The pool resource creator.
   */
  private VIClientPool(final ClassicPoolResourceCreator pCreator) {
    super(pCreator);
  }

  /**
   * Singleton creation method.
   * @return The only instance which is of this class.
   */
  public static synchronized VIClientPool getInstance() {
    if ( instance == null ) {
      // Built lazily under the class lock, so concurrent first callers share one pool and one
      // creator.
      instance = new VIClientPool(new VIWrapperCreator());
    }

    return instance;
  }

  /**
   * Maps the connection parameters of the VIClient into a Hashtable for the pool to use.
   *
   * @param pHost     - the host
   * @param pType     - the connection type
   * @param pUserName - the user name
   * @param pPassword - the password
   * @param pPort     - the port
   *
   * @return the key used to put and get the requested resource.
   *          The value of each parameter is contained in the Hashtable accessed with this key.
   *          The values are contained inside the Hashtable with the static fields of this class as key.
   * @see VIWrapperCreator
   */
  public static Hashtable mapParamsToHashtable(final String pHost,
                                               final VIClientWrapper.ConnectionType pType,
                                               final String pUserName,
                                               final String pPassword,
                                               final Integer pPort) {
    // Keys are the creator's constants; createResource reads them back by the same names and casts
    // them, so the port must stay an Integer and the type goes in as its identifier string.
    final Hashtable result = new Hashtable();
    result.put(VIWrapperCreator.HOSTNAME, pHost);
    // A null pType throws NullPointerException here, before the pool is asked.
    result.put(VIWrapperCreator.CONNECTIONTYPE, pType.getTypeIdentifier());
    result.put(VIWrapperCreator.USERNAME, pUserName);
    result.put(VIWrapperCreator.PASSWORD, pPassword);
    result.put(VIWrapperCreator.PORT, pPort);

    return result;
  }

  /**
   * Gets an ESX Client
   *
   * @param pHost     - Name or IP address of the ESX Server
   * @param pType     - the connection type
   * @param pUserName - User Name to use when accessing ESX Server
   * @param pPassword - Password used for user
   * @param pPort     - the port
   *
   * @return instance of VIClientWrapperIf
   *
   * @throws VIClientCreationFailedException If creation fails
   */
  public VIClientWrapperIf getClient(final String pHost,
                                     final VIClientWrapper.ConnectionType pType,
                                     final String pUserName,
                                     final String pPassword,
                                     final Integer pPort)
    throws VIClientCreationFailedException {
    VIClientWrapperIf client = null;
    final Hashtable mConParams = mapParamsToHashtable(pHost, pType, pUserName, pPassword, pPort);
    // The pool hands back null when createResource failed, which is turned into a checked
    // exception below.
    client = (VIClientWrapperIf) getResource(mConParams);
    if ( client == null ) {
      throw new VIClientCreationFailedException("Unable to create a new VI client.");
    }
    return client;
  }

  /**
   * Return the Client into the pool
   *
   * @param pClient to be freed
   */
  public void freeClient(final VIClientWrapperIf pClient) {
    if ( pClient != null ) {
      // A null client is ignored instead of being passed to the pool.
      freeResource(pClient);
    }
  }

  /**
   * Shuts down the client thread manager.
   */
  public synchronized void shutdown() {
    // Stops the shared thread manager used for timed calls; the singleton itself stays in place.
    VIClientThreadManager.shutdown();
  }
}
