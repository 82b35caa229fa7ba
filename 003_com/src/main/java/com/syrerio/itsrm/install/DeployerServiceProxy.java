/*
 * Wraps a DeployerService proxy, obtained from LocalEndpointProxy for an endpoint port and install
 * location, and forwards bundle operations to it. Each operation turns any exception into a
 * DeploymentException carrying its own message ID, so callers handle one checked type and the
 * message shows which step failed. The no-argument variants act on the location TPCData. Uninstall
 * and stop call getState first and leave a bundle in state 1 alone.
 */
package com.syrerio.itsrm.install;

import com.syrerio.agent.deployer.DeployerService;
import com.syrerio.itsrm.endpoint.exception.DeploymentException;
import com.syrerio.itsrm.endpoint.exception.RemoteProxyException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Dictionary;

import org.osgi.framework.BundleException;

public class DeployerServiceProxy
  implements EndpointServiceProxy
{
  private String host;
  private int port;
  private DeployerService deployer;

  public DeployerServiceProxy(int epPort, String epInstallLocation)
    throws RemoteProxyException
  {
    getProxy(epPort, epInstallLocation);
  }

  /**
   * Replaces the current proxy, so a later call with another port or location redirects every
   * following operation.
   */
  public void getProxy(int epPort, String epInstallLocation) throws RemoteProxyException {
    this.deployer = ((DeployerService)LocalEndpointProxy.getNewProxy(epPort, DeployerService.class, epInstallLocation));
  }



  public String installBundle(String location)
    throws DeploymentException
  {
    String url = null;
    try
    {
      // Catch order matters: BundleException and SecurityException come first to get their own
      // messages, and anything else, runtime errors included, falls through to INS5203I.
      url = this.deployer.installBundle(location);
    } catch (BundleException be) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5201I"), be);
    }
    catch (SecurityException se) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5202I"), se);
    }
    catch (Exception e) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5203I"), e);
    }
    return url;
  }

  public String updateBundle(String location) throws DeploymentException
  {
    String url = null;
    try {
      // Here a BundleException has no case of its own and is reported through the general INS5206I
      // message.
      url = this.deployer.updateBundle(location);
    } catch (IllegalStateException ise) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5204I"), ise);
    }
    catch (SecurityException se) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5205I"), se);
    }
    catch (Exception e) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5206I"), e);
    }
    return url;
  }

  public String updateBundle() throws DeploymentException
  {
    return updateBundle("TPCData");
  }

  public String uninstallBundle(String location) throws DeploymentException
  {
    String url = null;
    // A getState failure surfaces as INS5221I before any uninstall attempt; in state 1 nothing is
    // sent and null is returned.
    int state = getState(location);
    if (state != 1) {
      try {
        url = this.deployer.uninstallBundle(location);
      } catch (BundleException be) {
        throw new DeploymentException(MessageLog.getMessageNoTS("INS5207I"), be);
      }
      catch (IllegalStateException ise) {
        throw new DeploymentException(MessageLog.getMessageNoTS("INS5208I"), ise);
      }
      catch (SecurityException se) {
        throw new DeploymentException(MessageLog.getMessageNoTS("INS5209I"), se);
      }
      catch (Exception e) {
        throw new DeploymentException(MessageLog.getMessageNoTS("INS5210I"), e);
      }
    }
    return url;
  }

  public String uninstallBundle() throws DeploymentException
  {
    return uninstallBundle("TPCData");
  }

  public String[] queryBundles()
    throws DeploymentException
  {
    String[] urls = null;
    try {
      urls = this.deployer.queryBundles();
    } catch (Exception e) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5211I"), e);
    }
    return urls;
  }

  public String startBundle(String location)
    throws DeploymentException
  {
    String url = null;
    try {
      url = this.deployer.startBundle(location);
    } catch (BundleException be) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5212I"), be);
    }
    catch (IllegalStateException ise) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5213I"), ise);
    }
    catch (SecurityException se) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5214I"), se);
    }
    catch (Exception e) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5215I"), e);
    }
    return url;
  }

  public String startBundle() throws DeploymentException
  {
    return startBundle("TPCData");
  }

  public boolean stopBundle(String location)
    throws DeploymentException
  {
    String url = null;
    int state = getState(location);
    boolean result = false;
    // State 1 counts as already stopped and returns true without calling the deployer; otherwise
    // true comes only from a normal return, since every failure throws.
    if (state == 1) {
      result = true;
      return result;
    }
    try {
      url = this.deployer.stopBundle(location);
      result = true;
    } catch (BundleException be) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5216I"), be);
    }
    catch (IllegalStateException ise) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5217I"), ise);
    }
    catch (SecurityException se) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5218I"), se);
    }
    catch (Exception e) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5219I"), e);
    }
    return result;
  }

  public boolean stopBundle() throws DeploymentException
  {
    return stopBundle("TPCData");
  }

  public Dictionary getHeaders(String location)
    throws DeploymentException
  {
    Dictionary headers = null;
    try {
      // The Dictionary is returned raw-typed, as the deployer gives it; any failure becomes
      // INS5220I.
      headers = this.deployer.getHeaders(location);
    } catch (Exception e) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5220I"), e);
    }
    return headers;
  }

  public int getState(String location)
    throws DeploymentException
  {
    try
    {
      // Every failure, whatever its type, maps to the single message INS5221I, and uninstallBundle
      // and stopBundle pass it on.
      int state = this.deployer.getState(location);
      return state;
    } catch (Exception e) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5221I"), e);
    }
  }

  public String[] getServicesInUse(String location)
    throws DeploymentException
  {
    String[] services = null;
    try {
      // IllegalStateException gets INS5222I and all other failures INS5223I.
      services = this.deployer.getServicesInUseByBundle(location);
    } catch (IllegalStateException ise) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5222I"), ise);
    } catch (Exception e) {
      throw new DeploymentException(MessageLog.getMessageNoTS("INS5223I"), e);
    }
    return services;
  }
}
