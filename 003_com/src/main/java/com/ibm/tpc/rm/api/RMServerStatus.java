package com.ibm.tpc.rm.api;

import com.ibm.tpc.gui.rm.common.model.GUIRMServer;
import com.syrerio.itsrm.gui.GuiUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Define the possible HA Server status result values.
 * <p>&nbsp;</p>
 * Defined values and meanings are:
 * <ul>
 *   <li><code><b>UNKNOWN</b></code>: State of high availability configuration is unknown</li>
 *   <li><code><b>SYNCHRONIZED</b></code>: High availability configuration is synchronized and active</li>
 *   <li><code><b>SYNCHRONIZED_PENDING</b></code>: High availability configuration is synchronized but activation is pending</li>
 *   <li><code><b>DISCONNECTED</b></code>: High availability configuration is disconnected, but restorable</li>
 *   <li><code><b>DISCONNECTED_CONSISTENT</b></code>: High availability configuration is disconnected, and consistent, but not restorable</li>
 *   <li><code><b>NO_STANDBY</b></code>: High availability configuration has no standby server defined</li>
 * </ul>
 * <p>&nbsp;</p>
 * To get the localized displayable value of a server's status, invoke <i>getStatus()</i>.
 */
public class RMServerStatus implements Comparable, Serializable
{
  // ID values for each element
  private static final  short   ID_UNKNOWN                      = 0;
  /**
   * IDs are returned by toID() only; ordering between constants comes from cElementOrdinal, not
   * from these values.
   */
  private static final  short   ID_SYNCHRONIZED                 = 1;
  private static final  short   ID_SYNCHRONIZED_PENDING         = 2;
  private static final  short   ID_DISCONNECTED                 = 3;
  private static final  short   ID_DISCONNECTED_CONSISTENT      = 4;
  private static final  short   ID_NO_STANDBY                   = 5;

   
  private final   transient String 
                  cElementName;
                          
  // ID value for each element
  private final
  transient short cElementID;
  
  /**
   * Each constant takes the next ordinal as it is built, so declaration order gives UNKNOWN 0
   * through NO_STANDBY 5. The counter is declared below, so it still holds its default 0 while
   * these run.
   */
  private final
  transient int  cElementOrdinal = stNextOrdinal++;
  
  /**
   * Declaration order here fixes compareTo ordering; reordering these constants changes sort
   * results.
   */
  public static final RMServerStatus 
              UNKNOWN       = new RMServerStatus( "UNKNOWN",
                                                  ID_UNKNOWN ),
              SYNCHRONIZED   = new RMServerStatus( "SYNCHRONIZED",
                                                  ID_SYNCHRONIZED ),
              SYNCHRONIZED_PENDING  = new RMServerStatus( "SYNCHRONIZED_PENDING",
                                                  ID_SYNCHRONIZED_PENDING ),
              DISCONNECTED   = new RMServerStatus( "DISCONNECTED",
                                                  ID_DISCONNECTED ),
              DISCONNECTED_CONSISTENT   = new RMServerStatus( "DISCONNECTED_CONSISTENT",
                                                  ID_DISCONNECTED_CONSISTENT ),
              NO_STANDBY   = new RMServerStatus( "NO_STANDBY",
                                                  ID_NO_STANDBY );

  /**
   * Lists the constants in the same order as their ordinals.
   */
  private static final  
  RMServerStatus stElements[] = { UNKNOWN,
                                  SYNCHRONIZED,
                                  SYNCHRONIZED_PENDING,
                                  DISCONNECTED,
                                  DISCONNECTED_CONSISTENT,
                                  NO_STANDBY
                                };
  
  /**
   * Localized strings are looked up once when the class loads, so a later locale change is not
   * reflected.
   */
  private static final String RM_SERVER_STATUS_UNKNOWN = GuiUtil.getString("RM_SERVER_STATUS_UNKNOWN");
  private static final String RM_SERVER_STATUS_SYNCHRONIZED = GuiUtil.getString("RM_SERVER_STATUS_SYNCHRONIZED");
  private static final String RM_SERVER_STATUS_SYNCHRONIZED_PENDING = GuiUtil.getString("RM_SERVER_STATUS_SYNCHRONIZED_PENDING");
  private static final String RM_SERVER_STATUS_DISCONNECTED = GuiUtil.getString("RM_SERVER_STATUS_DISCONNECTED");
  private static final String RM_SERVER_STATUS_DISCONNECTED_CONSISTENT = GuiUtil.getString("RM_SERVER_STATUS_DISCONNECTED_CONSISTENT");
  private static final String RM_SERVER_STATUS_NO_STANDBY = GuiUtil.getString("RM_SERVER_STATUS_NO_STANDBY");
  

  /**
   * Keys are the constant instances; equals is not overridden, so lookups match by identity.
   */
  private static HashMap RMServerStatus2LocalizedString = new HashMap();
  
  /**
   * Runs after the constants and strings above exist, so every constant gets a display string.
   */
  static
  {
  RMServerStatus2LocalizedString.put(UNKNOWN, RM_SERVER_STATUS_UNKNOWN);
	  RMServerStatus2LocalizedString.put(SYNCHRONIZED, RM_SERVER_STATUS_SYNCHRONIZED);
	  RMServerStatus2LocalizedString.put(SYNCHRONIZED_PENDING, RM_SERVER_STATUS_SYNCHRONIZED_PENDING);
	  RMServerStatus2LocalizedString.put(DISCONNECTED, RM_SERVER_STATUS_DISCONNECTED);
	  RMServerStatus2LocalizedString.put(DISCONNECTED_CONSISTENT, RM_SERVER_STATUS_DISCONNECTED_CONSISTENT);
	  RMServerStatus2LocalizedString.put(NO_STANDBY, RM_SERVER_STATUS_NO_STANDBY);
  }
  
  private RMServerStatus( String pName, 
                        short  pID )
  {
    cElementName = pName;
    cElementID   = pID;
  }
  
  // reset after the constants above have taken their ordinals
  private static int stNextOrdinal = 0;


  /**
   * The argument must be an RMServerStatus, or the cast throws ClassCastException. Subtracting
   * ordinals cannot overflow, because they stay in the range 0..5.
   */
  public int compareTo(Object pObj)
  {
    return cElementOrdinal - ( (RMServerStatus)pObj ).cElementOrdinal;
  }

    /**
     * Converts the status of the given server to its localized displayable value.
     *
     * @param argServer server whose status is to be converted
     * @return corresponding displayable value
     */
    public static String getStatus(GUIRMServer argServer )
    {	
    	// argServer must not be null; both a missing status and an unmapped status fall back to
    	// the UNKNOWN text.
    	String returnStatus;
    	if (argServer.getServerStatus() != null)
    	{
    		returnStatus = (String) RMServerStatus2LocalizedString.get(argServer.getServerStatus());
    		// The status object is not one of these constants, so it is logged to stderr before
    		// falling back.
    		if (returnStatus == null)
    		{
    			System.err.println(RMServerStatus.class.getName() +": Unknown RM Server Status Status Value " + argServer.getServerStatus());
    			returnStatus = (String) RMServerStatus2LocalizedString.get(UNKNOWN);
    		}
    	}
    	else
    	{
    		returnStatus = (String) RMServerStatus2LocalizedString.get(UNKNOWN);
    	}
       return returnStatus;
    }

    /**
     * Returns the ID value of this <code>RMServerStatus</code>.
     * @return ID value.
     */
    public short toID()
    {
      return cElementID;
    }
}
