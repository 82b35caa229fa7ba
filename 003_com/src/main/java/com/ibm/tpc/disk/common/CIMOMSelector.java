/*
 * Picks, for one storage subsystem, switch or tape library, a CIM agent that can actually reach
 * it, and returns the choice as a connection-data object. Each getCimomFor method loads the
 * device's candidate agents through CIMOMSelectorDbHelper and sorts them. It then tests them one
 * by one with CIMOMManager against an object path built by ExternalKeyManager. The first agent
 * that answers and sees the device connected marks the device visible and is returned; each agent
 * that fails its test is degraded. If none succeeds, the device is marked missing and
 * NoCimomAvailableException is thrown. The subsystem, tape and switch data classes load their
 * database rows lazily and build client wrappers on demand, and one shared selector instance is
 * reached through getSelector.
 */
package com.ibm.tpc.disk.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CimomAndDeviceStatus;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper;
import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapperPool;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyTapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.TapeFrame;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;

import java.sql.SQLException;
import java.util.Arrays;

import javax.cim.CIMObjectPath;

/**
 * This class is used to select the right CIMOM for a given subsystem, switch or tape library.
 *
 */
public class CIMOMSelector
{

    public static final String COPYRIGHT =
        "\n    Licensed Materials - Property of Example Vendor\n    5608-TPC\n    (c) Copyright Example Vendor 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n";
  
  /**
   * <p>
   * This exception is thrown if no CIM Agent/Provider is available in the context of a specific storage device.
   *
   */
  public static class NoCimomAvailableException extends TPCServerException
  {

        /**
         * Fixed serial version, so serialized instances stay compatible while this value is
         * unchanged.
         */
        private static final long serialVersionUID = -473540731737883713L;

        /**
     * Exception constructor
     *
     * @param pMessage The exception message
     *
     */
    public NoCimomAvailableException(TPCMessage pMessage)
    {
      super(pMessage);
    }

    /**
     * Exception constructor
     *
     * @param pMessage The exception message
     * @param pCause The inner exception
     *
     */
    public NoCimomAvailableException(TPCMessage pMessage, Throwable pCause)
    {
      // Keeps the cause; the getCimomFor methods use this form to wrap a SQLException from their
      // lookups.
      super(pMessage, pCause);
    }

    /** The connection data of a provider that knows the subsystem but failed its test here; null if none. */
    private transient SubsystemConnectionData cDeviceConnectionInfo = null;

    /**
     * Because the field is transient, this returns null after the exception has been serialized
     * and read back, even if it was set before.
     */
    public SubsystemConnectionData getDeviceConnectionInfo()
    {
      return cDeviceConnectionInfo;
    }

    /**
     * Returns this, so the call can be chained onto the constructor inside a throw statement, as
     * getCimomForSubsystem does.
     */
    public NoCimomAvailableException setDeviceConnectionInfo(SubsystemConnectionData pInfo)
    {
      cDeviceConnectionInfo = pInfo;
      return this;
    }
  }

  /**
   * Result of a subsystem selection: the chosen agent, the CIM namespace name and id, and the
   * subsystem's object path. The subsystem row and the capability data are fetched only on first
   * use and then cached in this object.
   */
  public static class SubsystemConnectionData {
    private CIMOM cCimom;
    private int cSubsystemId;
    private StorageSubsystem cSubsystem;
    private CapabilityData cCapability;
    private String cCimNamespace;
    private int cCimNamespaceId;
    private CIMObjectPath cSubsystemCop;

    public SubsystemConnectionData(CIMOM pCimom, int pSubsystemId, String pNamespace,
                                   int pNamespaceId, CIMObjectPath pSubsystemCop) {
      cCimom = pCimom;
      cSubsystemId = pSubsystemId;
      cCimNamespace = pNamespace;
      cCimNamespaceId = pNamespaceId;
      cSubsystemCop = pSubsystemCop;
      
      // Null means not loaded yet; getSubsystem and getCapability fill these fields on their first
      // call.
      cSubsystem = null;
      cCapability = null;      
    }

    /**
     * Looks up the capability id that links this namespace to this subsystem, then loads that
     * capability. A SQLException is rethrown unchecked. If the load yields null, the query repeats
     * on every call.
     */
    public CapabilityData getCapability() {
      if (cCapability == null) {
        try {
          cCapability = CIMOMSelectorDbHelper.getCapabilityData(
              CIMOMSelectorDbHelper.Subsystem.getCorrespondingCapabilityDataId(cCimNamespaceId, cSubsystemId));
        } catch (SQLException e) {
          throw new RuntimeException(e);
        }
      }
      return cCapability;
    }

    public String getCimNamespace() {
      return cCimNamespace;
    }

    public CIMOM getCimom() {
      return cCimom;
    }

    /**
     * Loaded by subsystem id only, so the row is the same whichever agent was chosen; a SQL
     * failure surfaces as RuntimeException.
     */
    public StorageSubsystem getSubsystem() {
      if (cSubsystem == null) {
        try {
          cSubsystem = CIMOMSelectorDbHelper.Subsystem.getSubsystem(cSubsystemId);
        } catch (SQLException e) {
          throw new RuntimeException(e);
        }
      }
      return cSubsystem;
    }

    public CIMObjectPath getSubsystemCop() {
      return cSubsystemCop;
    }

    public int getSubsystemId() {
      return cSubsystemId;
    }

    public int getCimNamespaceID() {
    	return cCimNamespaceId;
    }
    		    
    /**
     * Builds a new wrapper bound to this namespace on each call, from the agent's user, password
     * and service URL. Any exception during construction is swallowed and null is returned, so
     * callers must check for null.
     */
    public CIMClientWrapper getClientWrapper() {
      CIMClientWrapper cCIMClient =  null;
      try {
    	  cCIMClient = new CIMClientWrapper( cCimom.getUserId(), 
    			  							 cCimom.getPassword(),
	                                        cCimom.getServiceUrl(),
	                                        cCimNamespace );
      }
      catch (Exception e) {
    	  cCIMClient = null;
      }
      return cCIMClient;    	  
    }
  }

  /**
   * Tape counterpart of SubsystemConnectionData, with an extra lazily loaded tape frame.
   */
  public static class TapeLibraryConnectionData {
    private CIMOM cCimom;
    private int cTapeLibraryId;
    private TapeLibrary cTapeLibrary;
    private CapabilityData cCapability;
    private TapeFrame cTapeFrame;
    private String cCimNamespace;
    private int cCimNamespaceId;
    private CIMObjectPath cTapeLibraryCop;

    public TapeLibraryConnectionData(CIMOM pCimom, int pTapeLibraryId, String pNamespace,
                                   int pNamespaceId, CIMObjectPath pTapeLibraryCop) {
      cCimom = pCimom;
      cTapeLibraryId = pTapeLibraryId;
      cCimNamespace = pNamespace;
      cCimNamespaceId = pNamespaceId;
      cTapeLibraryCop = pTapeLibraryCop;

      // Only the library is reset here; cCapability and cTapeFrame start as Java's default null,
      // which their getters treat as not yet loaded.
      cTapeLibrary = null;
    }

    public String getCimNamespace() {
      return cCimNamespace;
    }

    public CIMOM getCimom() {
      return cCimom;
    }

    /**
     * Loaded by library id on first call and cached; a SQLException becomes a RuntimeException.
     */
    public TapeLibrary getTapeLibrary() {
      if (cTapeLibrary == null) {
        try {
          cTapeLibrary = CIMOMSelectorDbHelper.Tape.getTapeLibrary(cTapeLibraryId);
        } catch (SQLException e) {
          throw new RuntimeException(e);
        }
      }
      return cTapeLibrary;
    }

    /**
     * The TapeFrame is queried when needed
     *
     * @return the tape frame of the library
     */
    public TapeFrame getTapeFrame() {
      // Queried by library id alone, not by namespace, so the frame does not depend on the chosen
      // agent.
      if (cTapeFrame == null) {
        try {
          cTapeFrame = CIMOMSelectorDbHelper.Tape.getTapeFrame(cTapeLibraryId);
        } catch (SQLException e) {
          throw new RuntimeException(e);
        }
      }
      return cTapeFrame;
    }

    public CIMObjectPath getTapeLibraryCop() {
      return cTapeLibraryCop;
    }

    public int getTapeLibraryId() {
      return cTapeLibraryId;
    }

    /**
     * Same two-step lookup as the subsystem variant, through the Tape helper: mapping of namespace
     * and library to a capability id, then that capability.
     */
    public CapabilityData getCapability() {
      if (cCapability == null) {
        try {
          cCapability = CIMOMSelectorDbHelper.getCapabilityData(
              CIMOMSelectorDbHelper.Tape.getCorrespondingCapabilityDataId(cCimNamespaceId, cTapeLibraryId));
        } catch (SQLException e) {
          throw new RuntimeException(e);
        }
      }
      return cCapability;
    }
    
    public int getCimNamespaceID() {
    	return cCimNamespaceId;
    }
    
    /**
     * New wrapper on each call, bound to this namespace; null on any construction failure.
     */
    public CIMClientWrapper getClientWrapper() {
      CIMClientWrapper cCIMClient =  null;
      try {
      	  cCIMClient = new CIMClientWrapper( cCimom.getUserId(), 
      			  							 cCimom.getPassword(),
      			  							 cCimom.getServiceUrl(),
      			  							 cCimNamespace );
        }
      catch (Exception e) {
      	  cCIMClient = null;
        }
      return cCIMClient;    	  
    }

  }
  
  /**
   * Switch selection result, keyed by WWN string rather than a numeric id. It offers both a pooled
   * WBEM client and a CIM client built without a namespace.
   */
  public static class SwitchConnectionData {
    private CIMOM cCimom;
    private String cSwitchWwn;
    private Switch cSwitch;
    private String cCimNamespace;
    private int cCimNamespaceId;
    private CIMObjectPath cSwitchCop;
    
    public SwitchConnectionData(CIMOM pCimom, String pSwitchWwn, String pNamespace,
                                int pNamespaceId, CIMObjectPath pSwitchCop) {
      cCimom = pCimom;
      cSwitchWwn = pSwitchWwn;
      cCimNamespace = pNamespace;
      cCimNamespaceId = pNamespaceId;
      cSwitchCop = pSwitchCop;
      
      cSwitch = null;
    }

    /**
     * Loads the switch by WWN on first call; the result is cached only when it is not null.
     */
    public Switch getSwitch() {
      if (cSwitch == null) {
        try {
          cSwitch = CIMOMSelectorDbHelper.Switch.getSwitch(cSwitchWwn);
        } catch (SQLException e) {
          throw new RuntimeException(e);
        }
      }
      return cSwitch;
    }


    /**
     * Asks CIMOMManager whether this service URL needs SAX parsing and prefers POST, then takes a
     * client from the shared WBEMClientWrapperPool with those flags. No namespace is passed, and
     * any exception yields null.
     */
    public WBEMClientWrapper getWBEMClientWrapper() {
      final boolean mSaxParsing = CIMOMManager.needsSaxParsing(cCimom.getServiceUrl());
      final boolean mPreferPost = CIMOMManager.preferPost(cCimom.getServiceUrl());
      
      WBEMClientWrapper cWBEMClient =  null;
      try {
    	  cWBEMClient = WBEMClientWrapperPool.getInstance().getClient(
    			  										cCimom.getUserId(), 
    			  										cCimom.getPassword(), 
    			  										cCimom.getServiceUrl(),  
    			                                        mSaxParsing, 
    			                                        mPreferPost );
      }
      catch (Exception e) {
    	  cWBEMClient = null;
      }
      return cWBEMClient;    	  
    }

    /**
     * Unlike the subsystem and tape variants, this uses the three-argument constructor, so
     * cCimNamespace is not given to the wrapper.
     */
    public CIMClientWrapper getClientWrapper() {
      CIMClientWrapper cCIMClient =  null;
      try {
      	  cCIMClient = new CIMClientWrapper( cCimom.getUserId(), cCimom.getPassword(), cCimom.getServiceUrl() );
        }
      catch (Exception e) {
      	  cCIMClient = null;
        }
      return cCIMClient;    	  
    }

    public String getCimNamespace() {
      return cCimNamespace;
    }

    public int getCimNamespaceId() {
      return cCimNamespaceId;
    }

    public CIMOM getCimom() {
      return cCimom;
    }

    public CIMObjectPath getSwitchCop() {
      return cSwitchCop;
    }

    /**
     * Derived from the lazily loaded Switch, so the first call runs a database query and a SQL
     * failure surfaces as RuntimeException.
     */
    public int getSwitchId() {
      return getSwitch().getSwitchId();
    }

    public String getSwitchWwn() {
      return cSwitchWwn;
    }

  }
  
  /**
   * Pairs a switch connection with the fabric's object path, zone service path and fabric WWN. The
   * agent and namespace always come from the wrapped SwitchConnectionData, and every field can be
   * replaced through its setter.
   */
  public static class FabricConnectionData {
    private SwitchConnectionData sData;
    private CIMObjectPath cFabricCop;
    private CIMObjectPath cZoneService;
    private String cFabricWWN;

    public FabricConnectionData(SwitchConnectionData aData, CIMObjectPath aFabricCop, CIMObjectPath aZoneService, String aFabricWWN) {
      sData = aData;
      cFabricCop = aFabricCop;
      cZoneService = aZoneService;
      cFabricWWN = aFabricWWN;
    }

    public SwitchConnectionData getConnData() {
      return sData;
    }
    
    /**
     * Passes the switch data's namespace, unlike SwitchConnectionData.getClientWrapper. Every
     * argument is read inside the try, so even a null sData yields null rather than an exception.
     */
    public CIMClientWrapper getClientWrapper() {
      CIMClientWrapper cCIMClient =  null;
      try {
      	  cCIMClient = new CIMClientWrapper( sData.getCimom().getUserId(), 
						  			   		  sData.getCimom().getPassword(),
						  			   		  sData.getCimom().getServiceUrl(),
						  			   		  sData.getCimNamespace() );
        }
      catch (Exception e) {
      	  cCIMClient = null;
        }
      return cCIMClient;    	  
    }

    /**
     * Delegates to the switch data, so it reflects any later setSData call.
     */
    public CIMOM getCimom() {
      return sData.getCimom();
    }
    
    public CIMObjectPath getZoneServiceCop() {
      return cZoneService;
    }

    public CIMObjectPath getFabricCop() {
      return cFabricCop;
    }

    public String getFabricWwn() {
      return cFabricWWN;
    }

    public void setCFabricCop(CIMObjectPath fabricCop) {
      this.cFabricCop = fabricCop;
    }

    public void setCFabricWWN(String fabricWWN) {
      this.cFabricWWN = fabricWWN;
    }

    public void setCZoneService(CIMObjectPath zoneService) {
      this.cZoneService = zoneService;
    }

    /**
     * Replacing the switch data also changes the agent and namespace used by getCimom and
     * getClientWrapper.
     */
    public void setSData(SwitchConnectionData data) {
      this.sData = data;
    }
  }
  
  /**
   * Created when the class is initialized, so getSelector needs no locking and returns this one
   * instance.
   */
  private static CIMOMSelector stSelector = new CIMOMSelector();
  
  /**
   * Returns the singleton instance of the CIMOM selector
   *
   * @return the CIMOM selector
   *
   */
  public static CIMOMSelector getSelector()
  {
    return stSelector;
  }
  
  /**
   * Private, so the instance above is the only one.
   */
  private CIMOMSelector() {
    // This constructor is intentionally empty. Nothing special is needed here.    
  }

  /**
   * Tries the CIMOMs of the subsystem in sorted order and returns the first one
   * that reaches the subsystem; CIMOMs that fail get their priority degraded.
   *
   * @param pSubsystemId the subsystem id
   * @return the connection data of the selected CIMOM
   * @throws NoCimomAvailableException if no CIMOM can reach the subsystem
   */
  public SubsystemConnectionData getCimomForSubsystem(int pSubsystemId) throws NoCimomAvailableException {
    // Trace entry records the subsystem id; the matching exit in the finally block logs mResult,
    // which is still null on every failure path.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCimomForSubsystem", new Object[]{new Integer(pSubsystemId)});
    SubsystemConnectionData mResult = null;
    try {
      CIMOMSelectorDbHelper.CIMOMInformation[] mCimomInfos = CIMOMSelectorDbHelper.Subsystem.getCimomInformation(pSubsystemId);
      // With no candidates, the subsystem is marked missing and HWN021801E is thrown; the
      // SQLException handler below does not catch it.
      if (mCimomInfos.length == 0) {
        CIMOMSelectorDbHelper.Subsystem.setMissing(pSubsystemId);
        throw new NoCimomAvailableException(new TPCMessage("HWN021801E", null));
      }
      // The ordering defined by CIMOMInformation decides which agent is tried first.
      Arrays.sort(mCimomInfos);

      // Parallel to mCimomInfos; each slot gets the agent URL as soon as that agent's row loads.
      // It is used only in the final failure message.
      String[] pCIMOMUrls = new String[mCimomInfos.length];
      // Holds only the first candidate that loaded and was tested but failed; later failures leave
      // it unchanged.
      SubsystemConnectionData mFailed = null;
      for (int i = 0; i < mCimomInfos.length; i++) {
        final CIMOMSelectorDbHelper.CIMOMInformation bCimomInfo = mCimomInfos[i];
        
        try {
          final CIMOM bCimom = CIMOMSelectorDbHelper.getCimom(bCimomInfo.getId());
          pCIMOMUrls[i] = bCimom.getServiceUrl();
          // This mapping row links the subsystem to the candidate's namespace; ExternalKeyManager
          // turns it into the object path used for the test.
          final CimkeySubsystem bSubsystemMapping = CIMOMSelectorDbHelper.Subsystem.getCimNamespaceMapping(
              pSubsystemId, bCimomInfo.getNamespaceId());
          CIMObjectPath bPath = ExternalKeyManager.getCIMObjectPath(bSubsystemMapping, bCimomInfo.getNamespace());
          
          // One agent is tested per call, so index 0 of each status array refers to this agent and
          // this device.
          CimomAndDeviceStatus bStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(
              new CIMOM[] {bCimom},
              bPath);
          
          // Both must hold: the agent call succeeds and the device is not reported disconnected.
          // For example, a reachable agent that reports the device disconnected still falls to the
          // else branch and is degraded.
          if (bStatus.getCimomStatus(0).isSuccess() && !bStatus.getDeviceStatus(0).isDisconnected()) {
            // Marking visible happens before the return; the finally block still runs and logs the
            // result.
            CIMOMSelectorDbHelper.Subsystem.setVisible(pSubsystemId);
            mResult = new SubsystemConnectionData(bCimom, pSubsystemId, bCimomInfo.getNamespace(), bCimomInfo.getNamespaceId(), bPath);
            return mResult;
          } else {
            CIMOMSelectorDbHelper.Subsystem.degradeCimomPriority(bCimomInfo.getNamespaceId(), pSubsystemId);
            if (mFailed == null)
              mFailed = new SubsystemConnectionData(bCimom, pSubsystemId, bCimomInfo.getNamespace(), bCimomInfo.getNamespaceId(), bPath);
          }
        } catch (Exception e) {
          // Any exception from one candidate, including a SQLException from its lookups or from
          // setVisible or degradeCimomPriority, is traced, and the loop moves on to the next
          // agent. A candidate that threw before the degrade call is neither degraded nor stored
          // in mFailed.
          mLTH.traceError("HWN021503E", e);
        }
      }
      // Reached only when every candidate failed its test or threw.
      CIMOMSelectorDbHelper.Subsystem.setMissing(pSubsystemId);
      // Entries stay null for CIMOMs whose own lookup failed, so the URL list in the message can
      // contain nulls. For example, with three candidates where the second could not be loaded,
      // the array is {url1, null, url3}.
      // A collector may still reach the subsystem through the first provider that failed here.
      throw new NoCimomAvailableException(new TPCMessage("HWN021808E", new String[] {ParameterHelper.stringArrayToString(pCIMOMUrls)}))
          .setDeviceConnectionInfo(mFailed);
    } catch (SQLException e) {
      // Only SQLExceptions from the first candidate query or from setMissing reach this handler;
      // they are wrapped as HWN021503E with the cause kept.
      throw new NoCimomAvailableException(new TPCMessage("HWN021503E", null), e);
    } finally {
      mLTH.exit(mResult);
    }
  }

  /**
   * Tries the CIMOMs of the switch in sorted order and returns the first one
   * that reaches the switch; CIMOMs that fail get their priority degraded.
   *
   * @param pSwitchWwn the switch WWN
   * @return the connection data of the selected CIMOM
   * @throws NoCimomAvailableException if no CIMOM can reach the switch
   */
  public SwitchConnectionData getCimomForSwitch(String pSwitchWwn) throws NoCimomAvailableException {
    // Same flow as getCimomForSubsystem, keyed by WWN. The difference is that no fallback
    // connection data is attached to the final exception.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCimomForSwitch", new Object[]{pSwitchWwn});
    SwitchConnectionData mResult = null;
    try {
      CIMOMSelectorDbHelper.CIMOMInformation[] mCimomInfos = CIMOMSelectorDbHelper.Switch.getCimomInformation(pSwitchWwn);
      if (mCimomInfos.length == 0) {
        CIMOMSelectorDbHelper.Switch.setMissing(pSwitchWwn);
        throw new NoCimomAvailableException(new TPCMessage("HWN021801E", null));
      }
      Arrays.sort(mCimomInfos);
      
      String[] pCIMOMUrls = new String[mCimomInfos.length];
      for (int i = 0; i < mCimomInfos.length; i++) {
        final CIMOMSelectorDbHelper.CIMOMInformation bCimomInfo = mCimomInfos[i];
        
        try {
          final CIMOM bCimom = CIMOMSelectorDbHelper.getCimom(bCimomInfo.getId());
          pCIMOMUrls[i] = bCimom.getServiceUrl();
          final CimkeySwitch bSwitchMapping = CIMOMSelectorDbHelper.Switch.getCimNamespaceMapping(
              pSwitchWwn, bCimomInfo.getNamespaceId());
          // The path built from the switch mapping both drives the test and is stored in the
          // returned SwitchConnectionData.
          CIMObjectPath bTestPath = ExternalKeyManager.getCIMObjectPath(bSwitchMapping, bCimomInfo.getNamespace());
          
          CimomAndDeviceStatus bStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(
              new CIMOM[] {bCimom},
              bTestPath);
          
          if (bStatus.getCimomStatus(0).isSuccess() && !bStatus.getDeviceStatus(0).isDisconnected()) {
            CIMOMSelectorDbHelper.Switch.setVisible(pSwitchWwn);
            mResult = new SwitchConnectionData(bCimom, pSwitchWwn, bCimomInfo.getNamespace(), bCimomInfo.getNamespaceId(), bTestPath);
            return mResult;
          } else {
            CIMOMSelectorDbHelper.Switch.degradeCimomPriority(bCimomInfo.getNamespaceId(), pSwitchWwn);
          }
        } catch (Exception e) {
          // Per-candidate failures are traced and skipped, so the remaining switch agents are
          // still tried.
          mLTH.traceError("HWN021503E", e);
        }
      }
      CIMOMSelectorDbHelper.Switch.setMissing(pSwitchWwn);
      // Thrown without setDeviceConnectionInfo, so getDeviceConnectionInfo returns null for switch
      // failures.
      throw new NoCimomAvailableException(new TPCMessage("HWN021808E", new String[] {ParameterHelper.stringArrayToString(pCIMOMUrls)}));
    } catch (SQLException e) {
      throw new NoCimomAvailableException(new TPCMessage("HWN021503E", null), e);
    } finally {
      mLTH.exit(mResult);
    }
  }

  /**
   * Tries the CIMOMs of the tape library in sorted order and returns the first one
   * that reaches the library; CIMOMs that fail get their priority degraded.
   *
   * @param pTapeLibraryId the tape library id
   * @return the connection data of the selected CIMOM
   * @throws NoCimomAvailableException if no CIMOM can reach the tape library
   */
  public TapeLibraryConnectionData getCimomForTapeLibrary(int pTapeLibraryId) throws NoCimomAvailableException {
    // Same flow as the subsystem selection, using the Tape helper and library id.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCimomForTapeLibrary", new Object[]{new Integer(pTapeLibraryId)});
    TapeLibraryConnectionData mResult = null;
    try {
      CIMOMSelectorDbHelper.CIMOMInformation[] mCimomInfos = CIMOMSelectorDbHelper.Tape.getCimomInformation(pTapeLibraryId);
      if (mCimomInfos.length == 0) {
        CIMOMSelectorDbHelper.Tape.setMissing(pTapeLibraryId);
        throw new NoCimomAvailableException(new TPCMessage("HWN021801E", null));
      }
      Arrays.sort(mCimomInfos);

      String[] pCIMOMUrls = new String[mCimomInfos.length];
      for (int i = 0; i < mCimomInfos.length; i++) {
        final CIMOMSelectorDbHelper.CIMOMInformation bCimomInfo = mCimomInfos[i];

        try {
          final CIMOM bCimom = CIMOMSelectorDbHelper.getCimom(bCimomInfo.getId());
          pCIMOMUrls[i] = bCimom.getServiceUrl();
          final CimkeyTapeLibrary bLibraryMapping = CIMOMSelectorDbHelper.Tape.getCimNamespaceMapping(
              pTapeLibraryId, bCimomInfo.getNamespaceId());
          CIMObjectPath bPath = ExternalKeyManager.getCIMObjectPath(bLibraryMapping, bCimomInfo.getNamespace());

          CimomAndDeviceStatus bStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(
              new CIMOM[] {bCimom},
              bPath);

          if (bStatus.getCimomStatus(0).isSuccess() && !bStatus.getDeviceStatus(0).isDisconnected()) {
            CIMOMSelectorDbHelper.Tape.setVisible(pTapeLibraryId);
            mResult = new TapeLibraryConnectionData(bCimom, pTapeLibraryId, bCimomInfo.getNamespace(), bCimomInfo.getNamespaceId(), bPath);
            return mResult;
          } else {
            // A failed test degrades this namespace's priority for the library before the next
            // candidate is tried.
            CIMOMSelectorDbHelper.Tape.degradeCimomPriority(bCimomInfo.getNamespaceId(), pTapeLibraryId);
          }
        } catch (Exception e) {
          mLTH.traceError("HWN021503E", e);
        }
      }
      CIMOMSelectorDbHelper.Tape.setMissing(pTapeLibraryId);
      // As with switches, no fallback connection data is attached here.
      throw new NoCimomAvailableException(new TPCMessage("HWN021808E", new String[] {ParameterHelper.stringArrayToString(pCIMOMUrls)}));
    } catch (SQLException e) {
      throw new NoCimomAvailableException(new TPCMessage("HWN021503E", null), e);
    } finally {
      mLTH.exit(mResult);
    }
  }

  /**
   * Loads the mapping of this namespace to the subsystem; the helper takes the subsystem first and
   * the namespace second, the reverse of this method's parameters. SQLExceptions are rethrown
   * unchecked.
   */
  public void activateCimomForSubsystem(int pNamespaceId, int pSubsytemId) {
    try {
      CimkeySubsystem mCKS = CIMOMSelectorDbHelper.Subsystem.getCimNamespaceMapping(pSubsytemId, pNamespaceId);
      // The && short-circuits, so the update runs only for a mapping whose active flag is 0. For
      // example, active 1 writes nothing, while active 0 runs degradeCimomPriority, and a false
      // result from it becomes a RuntimeException.
      if ((mCKS.getActive() == 0) && !CIMOMSelectorDbHelper.Subsystem.degradeCimomPriority(pNamespaceId, pSubsytemId)) {
        throw new RuntimeException("Database update failed.");
      }
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Switch variant: the mapping is looked up by WWN, and the update runs only when the active flag
   * is 0.
   */
  public void activateCimomForSwitch(int pNamespaceId, String pSwitchWwn) {
    try {
      CimkeySwitch mCKS = CIMOMSelectorDbHelper.Switch.getCimNamespaceMapping(pSwitchWwn, pNamespaceId);
      // A false result from the update is turned into an unchecked exception, so callers cannot
      // miss a failed write.
      if ((mCKS.getActive() == 0) && !CIMOMSelectorDbHelper.Switch.degradeCimomPriority(pNamespaceId, pSwitchWwn)) {
        throw new RuntimeException("Database update failed.");
      }
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Tape variant with the same rule: the helper takes library then namespace, and the update runs
   * only for an inactive mapping.
   */
  public void activateCimomForTapeLibrary(int pNamespaceId, int pLibraryId) {
    try {
      CimkeyTapeLibrary mCKTL = CIMOMSelectorDbHelper.Tape.getCimNamespaceMapping(pLibraryId, pNamespaceId);
      // Same short-circuit as the subsystem case: the write runs only when mCKTL's active flag is
      // 0.
      if ((mCKTL.getActive() == 0) && !CIMOMSelectorDbHelper.Tape.degradeCimomPriority(pNamespaceId, pLibraryId)) {
        throw new RuntimeException("Database update failed.");
      }
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }
  
}
