/*
 * Static helpers for the fabric GUI that turn numeric status, port, node and peripheral codes into
 * localized text, and turn some of them into Swing labels with a matching state icon. Two resource
 * bundles are loaded once, when the class is loaded, and most text goes through getString, which
 * cleans whitespace and falls back to a placeholder when a key is missing. The label builders all
 * follow the same steps: pick text and an IconFactory icon, copy the text into the icon's
 * description, then wrap both in a leading-aligned JLabel. Zone and alias arrays are sorted in
 * place by name with one shared locale collator.
 */
package com.ibm.tpc.gui.fabric;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Holds only static members, so callers never need an instance; the class's state is the collator,
 * comparators and bundles created during class initialization.
 */
public class FabricGuiUtil {	
	
    /**
     * Help topic keys for the zone control dialogs and wizards; like the other key groups below,
     * these fields are public and not final, so an assignment anywhere changes the value every
     * reader sees.
     */
    public static String FHELP_ZC_FABRICS = "bta_dlg_zonecontrol_fabricstab";
    public static String FHELP_ZC_ZONING = "bta_dlg_zonecontrol_zoningtab";
    public static String FHELP_ZC_DEFINITION = "bta_dlg_zonecontrol_definitiontab";
    public static String FHELP_ZC_ZWIZ1 = "bta_dlg_zonecontrol_createzonewiz1";
    public static String FHELP_ZC_ZWIZ2 = "bta_dlg_zonecontrol_createzonewiz2";
    public static String FHELP_ZC_ZWIZ3 = "bta_dlg_zonecontrol_createzonewiz3";
    public static String FHELP_ZC_ZSWIZ1 = "bta_dlg_zonecontrol_createzonesetwiz1";
    public static String FHELP_ZC_ZSWIZ2 = "bta_dlg_zonecontrol_createzonesetwiz2";
    public static String FHELP_ZC_ZAWIZ1 = "fqz0_r_zone_alias_config"; 
    public static String FHELP_ZC_ZAWIZ2 = "fqz0_r_zone_alias_config_asset"; 
    public static String FHELP_ZC_ZAWIZ3 = "fqz0_r_zone_alias_config_asset_zone"; 

	/**
	 * Help topic keys for the in-band and out-of-band agent dialogs.
	 */
	public static String FHELP_AGENT_INBAND = "adm_dlg_agents_inband";
	public static String FHELP_AGENT_OUTBAND = "adm_dlg_agents_outband";
	public static String FHELP_AGENT_OUTBAND_ADD = "adm_dlg_agents_addoutband";
    public static String FHELP_AGENT_OUTBAND_OPTIONS = "adm_dlg_dsc_outbandoptions";

    /**
     * Help topic keys for the fabric system report dialogs.
     */
    public static String FHELP_REPORTS_PORTCONN = "tpc_dlg_systemreports_fabric_portconnections";
    public static String FHELP_REPORTS_SANASSETS = "tpc_dlg_systemreports_fabric_san_assets";

    /**
     * Help topic keys for the alert log views.
     */
    public static String FHELP_ALERTLOG_TAPE = "tpc_dlg_alerting_alertlog_tapelibs";
    public static String FHELP_ALERTLOG_SWITCH = "tpc_dlg_alerting_alertlog_switch"; 
    public static String FHELP_ALERTLOG_FABRIC = "tpc_dlg_alerting_alertlog_fabricgroups";
    public static String FHELP_ALERTLOG_ENDPOINT = "tpc_dlg_alerting_alertlog_endpoints";

    /**
     * Help topic keys for the alert definition dialogs.
     */
    public static String FHELP_ALERT_FABRIC = "bta_dlg_alerting_fabricalerts";
    public static String FHELP_ALERT_SELECT = "bta_dlg_alerting_selectionlisttab";  
    public static String FHELP_ALERT_SWITCH = "bta_dlg_alerting_switchalerts";
    public static String FHELP_ALERT_ENDPOINT = "bta_dlg_alerting_endpointalerts"; 

    /**
     * Help topic keys for fabric group creation and fabric jobs.
     */
    public static String FHELP_GROUPS_FABRIC = "bta_dlg_fabric_monitoring_creategroup";  
    public static String FHELP_JOBS_FABRIC = "bta_ovw_fabric_monitoring";
    
    
    /**
     * Built once for the default locale at class load, so later changes to the default locale do
     * not affect zone and alias ordering.
     */
    private static final Collator   collator        = Collator.getInstance(Locale.getDefault());  
    /**
     * Stateless comparators shared by every call to sortZones and sortAliases.
     */
    private static final ZoneComparator zoneComparator    = new ZoneComparator();
    private static final AliasComparator aliasComparator    = new AliasComparator();
    
    /**
     * Both bundles are resolved during static initialization; if either is missing, loading this
     * class fails and none of its methods can be used.
     */
    private static ResourceBundle   rb   	= ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.FabricGuiResources",Locale.getDefault());
    /**
     * Read directly by getCIMOMStatusString, without the fallback that getString gives for the
     * first bundle.
     */
    private static ResourceBundle   guirb = ResourceBundle.getBundle("com.syrerio.itsrm.xmsg.GuiResources",Locale.getDefault());
    
  /**
   * Icon type codes 100 to 109; getPortTypeString, getNodeTypeString and getIconTypeString switch
   * on these same numbers.
   */
  public static final int DISPLAY_ICON_BRIDGE = 100;
  public static final int DISPLAY_ICON_DISK = 101;
  public static final int DISPLAY_ICON_ESS = 102;
  public static final int DISPLAY_ICON_NAS = 103;
  public static final int DISPLAY_ICON_SERVER = 104;
  public static final int DISPLAY_ICON_SUBSYSTEM = 105; 
  public static final int DISPLAY_ICON_SVC = 106;
  public static final int DISPLAY_ICON_SWITCH = 107;
  public static final int DISPLAY_ICON_TAPE = 108;
  public static final int DISPLAY_ICON_UNKNOWN = 109; 
  
    
  /**
   * Looks a key up in the fabric bundle and passes the text through cleanStrings, so every caller
   * gets text on a single line.
   */
  static public String getString(String key) 
  {
	  // Set on both paths before the return, so the method never returns null.
	  String sillystring = null;
		try 
		{
		  // Any exception, including a missing key or a null key, is caught, so the lookup never
		  // throws to the caller.
		  sillystring = cleanStrings(rb.getString(key));
		}
		catch ( Exception e )
		{
		  // A missing key "Foo" yields "Foo Unavailable", and a line is printed to standard
		  // output; the message names getResourceString even though this method is getString.
		  sillystring = key + " Unavailable";
		  System.out.println("FabricGUI_utils::getResourceString() -- " + key +" not found in resource bundle.");
		}

		return sillystring;
	}

  /**
   * Joins text split by form feed, carriage return and tab with single spaces; newlines and
   * ordinary spaces are not delimiters and are kept as they are.
   */
  static public String cleanStrings(String bigString)
  {
   	 // Runs of delimiters count as one break, and leading or trailing delimiters are dropped:
   	 // "Zone\t\tName\r" becomes "Zone Name".
   	 StringTokenizer st = new StringTokenizer(bigString, "\f\r\t");
   	 
   	 // With no tokens, as with an empty string or one made only of delimiters such as "\t\t", the
   	 // input is returned unchanged instead of an empty string.
   	 if (st.hasMoreTokens())
   	 {
   		 String newString = st.nextToken();

   		 // Builds the result by repeated concatenation, one new string per token.
   		 while (st.hasMoreTokens())
   		 {
   			 newString = newString + " " + st.nextToken();
   		 }

   		 return newString;
   	 }
   	 else
   	 {
   		 // Reached only when the input had no non-delimiter text.
   		 return bigString;
   	 }
  }
  
	/**
	 * Maps a connection status code to text from the GUI bundle, not the fabric bundle, and cleans
	 * it; a missing key is not caught here, so the lookup's exception reaches the caller.
	 */
	static public String getCIMOMStatusString(int value)
	{
		String result;

		// Codes 0 to 9 each have their own key, 99 means no text at all, and every other code gets
		// the same text as code 2.
		switch (value)
		{
			case 0:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_SUCCESS"));		 					 
						 break;
			case 1:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_UNCONFIGURED"));	
						break;
			case 2:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_UNKNOWN"));    
						  break;
			case 3:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_INVALID_NAMESPACE")); 
						 break;
			case 4:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_TIMEOUT")); 
						  break;
			case 5:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_REFUSED")); 
						  break;
			case 6:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_LOGIN_FAILED")); 
			 			 break;
			case 7:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR")); 
						  break;
			case 8:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID")); 
						 break;
			case 9:      result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_CIMCLIENT_ERROR"));  
						 break;
			// An empty string, not null, so table cells and labels built from it stay blank.
			case 99:      result = "";  
			 				 break;
			// For example code 42 or -1 both show the unknown text.
			default:	result = cleanStrings(guirb.getString("CIMOM_MGT_CONNECTION_STATUS_UNKNOWN")); 
						 break;
		}

		return result;
	}  
  
  /**
   * Returns Object, but each branch stores a String from getString or the empty literal.
   */
  static public Object getStatusString(int value)
		{
			Object result;

			switch (value)
			{
				case 0:      result = getString("FabricStatusNormal");
							 break;
				case 1:      result = getString("FabricStatusWarning");
							 break;
				case 2:      result = getString("FabricStatusCritical");
							 break;
				case 99:      result = "";
					break;
				// Code 199, not 3, is the missing status in this mapping; 3 falls to the unknown
				// text.
				case 199:      result = getString("FabricStatusMissing");
									  break;
				default:     result = getString("FabricStatusUnknown");
				      		 break;
			}

			return result;
		}
  /**
   * In this mapping code 2 shows the missing text with the failed icon, and any code other than 0,
   * 1 or 2 shows unknown with the unreachable icon.
   */
  static public JLabel getConsolidatedStateLabel(int state)
  {
      String labelText = "";
      ImageIcon labelIcon = null;

      // Unlike getStatusString, code 99 has no blank case here and falls to the unknown text.
      switch(state)
      {
      case 0:
        labelText = getString("FabricStatusNormal");
        labelIcon = IconFactory.getStateUpIcon();
        break;
      case 1:
        labelText = getString("FabricStatusWarning");
        labelIcon = IconFactory.getStateWarningIcon();
        break;
      // Differs from getPropagatedStateLabel, where code 2 is critical and missing is code 3.
      case 2:
        labelText = getString("FabricStatusMissing");
        labelIcon = IconFactory.getStateFailedIcon();
        break;
      default:
        labelText = getString("FabricStatusUnknown");
        labelIcon = IconFactory.getStateUreachableIcon();
        break;
      }
      // Copies the label text into the icon's description, so the icon carries the same text for
      // assistive use; the null check skips this if IconFactory returns no icon.
      if (labelIcon != null)
          labelIcon.setDescription(labelText);

      // LEADING places the icon and text at the start of the line for the component's orientation.
      return new JLabel(labelText, labelIcon, SwingConstants.LEADING);
  }
  
  /**
   * Five outcomes: 0 normal, 1 warning, 2 critical, 3 missing, and any other code unknown, each
   * with its own icon.
   */
  static public JLabel getPropagatedStateLabel(int state)
  {
      String labelText = "";
      ImageIcon labelIcon = null;

      switch(state)
      {
      case 0:
        labelText = getString("FabricStatusNormal");
        labelIcon = IconFactory.getStateUpIcon();
        break;
      case 1:
        labelText = getString("FabricStatusWarning");
        labelIcon = IconFactory.getStateWarningIcon();
        break;
      // Critical uses the critical icon here, while getFabricStateLabel shows critical with the
      // failed icon.
      case 2:
        labelText = getString("FabricStatusCritical");
        labelIcon = IconFactory.getStateCriticalIcon();
        break;
      // Missing shows the unreachable icon here, whereas getConsolidatedStateLabel pairs missing
      // with the failed icon.
      case 3:
        labelText = getString("FabricStatusMissing");
        labelIcon = IconFactory.getStateUreachableIcon();
        break;
      default:
        labelText = getString("FabricStatusUnknown");
        labelIcon = IconFactory.getStateUnknownIcon();
        break;
      }
      if (labelIcon != null)
          labelIcon.setDescription(labelText);

      return new JLabel(labelText, labelIcon, SwingConstants.LEADING);
  }
  /**
   * Text comes from getCIMOMStatusString and the icon from the code, so both follow the same
   * numbering; the text lookup can throw if its key is absent from the GUI bundle.
   */
  static public JLabel getCimomStatusLabel(int state)
  {
      String labelText = "";
      ImageIcon labelIcon = null;

      // For code 99 the text is empty, and the default branch below still attaches the unreachable
      // icon.
      labelText = getCIMOMStatusString(state);
      // Code 0 shows the up icon, codes 1 to 9 all share the failed icon, and every other code
      // shows unreachable.
      switch(state)
      {
      case 0:      
        labelIcon = IconFactory.getStateUpIcon();
        break;
	case 1:
	case 2:
	case 3:
	case 4:
	case 5:
	case 6:
	case 7:
	case 8:
	case 9:
       labelIcon = IconFactory.getStateFailedIcon();
       break;
	// Also covers 99 and any value outside 0 to 9.
	default: 
		labelIcon = IconFactory.getStateUreachableIcon();
		break;
      }
      if (labelIcon != null)
          labelIcon.setDescription(labelText);

      return new JLabel(labelText, labelIcon, SwingConstants.LEADING);
  }

  /**
   * The numbering is reversed from the status labels: 0 means missing and 1 means normal; any
   * other value is unknown.
   */
  static public JLabel getDetectableStateLabel(int state)
  {
      String labelText = "";
      ImageIcon labelIcon = null;

      switch(state)
      {
      case 0:
        labelText = getString("FabricStatusMissing");
      labelIcon = IconFactory.getStateFailedIcon();
    break;
      case 1:      labelText = getString("FabricStatusNormal");
    labelIcon = IconFactory.getStateUpIcon();
          break;
      default: labelText = getString("FabricStatusUnknown");
         labelIcon = IconFactory.getStateUreachableIcon();
         break;
      }
      if (labelIcon != null)
          labelIcon.setDescription(labelText);

      return new JLabel(labelText, labelIcon, SwingConstants.LEADING);
  }
  /**
   * Only 1 gives the yes text with the up icon; 0 and every other value give no with the down
   * icon, so an unexpected code never reads as enabled.
   */
  static public JLabel getZoningEnabledLabel(int zenabled)
  {
      String labelText = "";
      ImageIcon labelIcon = null;

      switch(zenabled)
      {
      case 0:   labelText = getString("FabricLabel_No");
                labelIcon = IconFactory.getStateDownIcon();
                break;
      case 1:   labelText = getString("FabricLabel_Yes");
                labelIcon = IconFactory.getStateUpIcon();
                break;
      // Same result as case 0, spelled out so out-of-range input is handled the same way.
      default: labelText = getString("FabricLabel_No");
         labelIcon = IconFactory.getStateDownIcon();
         break;
      }
      if (labelIcon != null)
          labelIcon.setDescription(labelText);

      return new JLabel(labelText, labelIcon, SwingConstants.LEADING);
  }
  /**
   * Text-only form of getDetectableStateLabel with the same mapping: 0 missing, 1 normal, anything
   * else unknown.
   */
  static public String getDetectableStatusString(int value)
      {
          String result;

          switch (value)
          {
              case 0:      result = getString("FabricStatusMissing");
                           break;
              case 1:      result = getString("FabricStatusNormal");
                           break;
              default:     result = getString("FabricStatusUnknown");
                           break;
          }

          return result;
      }
    // port type codes that denote a switch port
    static public  boolean isSwitchPort(String portType)
    {
      // The string and int forms test the same seventeen codes; the match is exact apart from
      // letter case, so text with spaces such as " 12" is not a switch port, and a null argument
      // fails on the first call.
      if ( portType.equalsIgnoreCase("12") || portType.equalsIgnoreCase("15") ||
              portType.equalsIgnoreCase("16") ||
              portType.equalsIgnoreCase("14") ||
              portType.equalsIgnoreCase("17") ||
              portType.equalsIgnoreCase("18") ||
              portType.equalsIgnoreCase("18001") ||
              portType.equalsIgnoreCase("17001") ||
              portType.equalsIgnoreCase("6") ||
              portType.equalsIgnoreCase("17002") ||
              portType.equalsIgnoreCase("17016") ||
              portType.equalsIgnoreCase("16001") ||
              portType.equalsIgnoreCase("16002") ||
              portType.equalsIgnoreCase("18006") ||
              portType.equalsIgnoreCase("18007") ||
              portType.equalsIgnoreCase("19000") ||
      		  portType.equalsIgnoreCase("19001"))
	 {
		  return true;
      }
         else
         {
             return false;
         }
    }
    
    // port type codes that denote a switch port
    static public boolean isSwitchPort(int portType)
    {
      // Same list as the string form, so code 18001 and string "18001" both give true.
      if (    portType == 12 || portType == 15 ||
              portType == 16 ||
              portType == 14 ||
              portType == 17 ||
              portType == 18 ||
              portType == 18001 ||
              portType == 17001 ||
              portType == 6 ||
              portType == 17002 ||
              portType == 17016 ||
              portType == 18006 ||
              portType == 18007 ||
              portType == 16001 ||
              portType == 16002||
              portType == 19000 ||
              portType == 19001
      		)
      {
         return true;
      }
      else
      {
         return false;
      }
    }
    
    /**
     * Switch port codes are checked first, so they all give the switch text; only codes outside
     * that list reach the icon type cases.
     */
    static public String getPortTypeString(int portType)
    {
    	
    	String result;
    	// Code 107 is not in the switch port list, so it gives the icon switch text from the
    	// switch below, not this one.
    	if ( isSwitchPort(portType) == true )
  	    	  result = getString("FabricDetails_switch");
        else 
        {
        	// Cases 100 to 109 follow the DISPLAY_ICON constants; 99 gives an empty string and any
        	// other code the unknown icon text.
        	switch (portType)
	        {
			  case 100:		result = getString("FabricDetails_IconBridge");
			                   break;
			  case 101:        result = getString("FabricDetails_IconDisk");
			                   break;
			  case 102:        result = getString("FabricDetails_IconESS");
			                   break;
			  case 103:        result = getString("FabricDetails_IconNAS");
			                  break;
			  case 104:        result = getString("FabricDetails_IconServer");
			                  break;
			  case 105:        result = getString("FabricDetails_IconSubsystem");
			                  break;
			  case 106:        result = getString("FabricDetails_IconSVC");
						     break;
			  case 107:        result = getString("FabricDetails_IconSwitch");
						     break;
			  case 108:        result = getString("FabricDetails_IconTape");
			                   break;
			  case 109: 	   result = getString("FabricDetails_IconUnknown");
			  				   break;
			  // For example, code 6 never reaches this switch, because isSwitchPort already
			  // returned true for it.
			  case 99:		   result = "";
			  				   break;
	          default:         result = getString("FabricDetails_IconUnknown");
	                           break;
	        }
        }
	    
    	return result;
    }
    
    /**
     * Codes 1 to 19 are node kinds and 100 to 109 are the icon types; each returns at once, so no
     * break is needed.
     */
    static public String getNodeTypeString(int nodeType)
    {
        switch( nodeType )
        {
          case 1:
            return getString("FabricDetails_Unknown");
          case 2:
            return getString("FabricDetails_other");
          case 3:
            return getString("FabricDetails_bridge");
          case 4:
            return getString("FabricDetails_Converter");
          case 5:
            return getString("FabricDetails_hub");
          case 6:
            return getString("FabricDetails_HBA");
          case 7:
            return getString("FabricDetails_switch");
          case 8:
            return getString("FabricDetails_StorageDevice");
          case 9:
            return getString("FabricDetails_host");
          case 10:
            return getString("FabricDetails_StorageSubsystem");
          case 11:
            return getString("FabricDetails_Module");
          case 12:
            return getString("FabricDetails_StorageDriver");
          case 13:
            return getString("FabricDetails_StorageAccessDevice");
          case 14:
            return getString("FabricDetails_SoftwareProxyAgent");
          case 15:
            return getString("FabricDetails_Reserved");
          case 16:
            return getString("FabricDetails_Shark");
          case 17:
        	return  getString("FabricDetails_Lodestone");
          case 18:
          	return getString("FabricDetails_DS6000");
          case 19:
          	return getString("FabricDetails_DS8000");
          case 100:		
        	return getString("FabricDetails_IconBridge");
          case 101:      
        	return getString("FabricDetails_IconDisk");
          case 102:        
        	return getString("FabricDetails_IconESS");
          case 103:        
        	return getString("FabricDetails_IconNAS");
          case 104:        
        	return getString("FabricDetails_IconServer");
          case 105:        
        	return getString("FabricDetails_IconSubsystem");
          case 106:       
        	return getString("FabricDetails_IconSVC");
          case 107:        
        	return getString("FabricDetails_IconSwitch");
          case 108:        
        	return getString("FabricDetails_IconTape");
          case 109: 	   
        	return getString("FabricDetails_IconUnknown");
          // The default reads from GuiUtil's bundle rather than this class's, so it skips this
          // class's cleaning and fallback; case 1 uses the same key through getString.
          default:
            return GuiUtil.getString("FabricDetails_Unknown");
        }
    }
    
    /**
     * Parses the text and applies the same mapping as the int form; input that is not a whole
     * decimal number, including null, throws NumberFormatException.
     */
    static public String getNodeTypeString(String nodeType)
    {
    	// Surrounding spaces are not stripped, so " 7" fails to parse instead of giving the switch
    	// text.
    	int nT = Integer.parseInt(nodeType);
        switch( nT )
        {
          case 1:
            return getString("FabricDetails_Unknown");
          case 2:
            return getString("FabricDetails_other");
          case 3:
            return getString("FabricDetails_bridge");
          case 4:
            return getString("FabricDetails_Converter");
          case 5:
            return getString("FabricDetails_hub");
          case 6:
            return getString("FabricDetails_HBA");
          case 7:
            return getString("FabricDetails_switch");
          case 8:
            return getString("FabricDetails_StorageDevice");
          case 9:
            return getString("FabricDetails_host");
          case 10:
            return getString("FabricDetails_StorageSubsystem");
          case 11:
            return getString("FabricDetails_Module");
          case 12:
            return getString("FabricDetails_StorageDriver");
          case 13:
            return getString("FabricDetails_StorageAccessDevice");
          case 14:
            return getString("FabricDetails_SoftwareProxyAgent");
          case 15:
            return getString("FabricDetails_Reserved");
          case 16:
            return getString("FabricDetails_Shark");
          case 17:
        	return  getString("FabricDetails_Lodestone");
          case 18:
          	return getString("FabricDetails_DS6000");
          case 19:
          	return getString("FabricDetails_DS8000");
          case 100:		
        	return getString("FabricDetails_IconBridge");
          case 101:      
        	return getString("FabricDetails_IconDisk");
          case 102:        
        	return getString("FabricDetails_IconESS");
          case 103:        
        	return getString("FabricDetails_IconNAS");
          case 104:        
        	return getString("FabricDetails_IconServer");
          case 105:        
        	return getString("FabricDetails_IconSubsystem");
          case 106:       
        	return getString("FabricDetails_IconSVC");
          case 107:        
        	return getString("FabricDetails_IconSwitch");
          case 108:        
        	return getString("FabricDetails_IconTape");
          case 109: 	   
        	return getString("FabricDetails_IconUnknown");
          default:
            return GuiUtil.getString("FabricDetails_Unknown");
        }
    }
    
    /**
     * Codes 31 to 99 are peripheral kinds handled here, and everything else is passed to
     * getNodeTypeString.
     */
    static public String getPeTypeString(int peType)
    {
        // Both ends are exclusive: 30 and 100 fall through to the node mapping, so 100 gives the
        // icon bridge text.
        if ( peType > 30 && peType < 100 )
        {
	        switch( peType )
	        {
              case 31:  return getString("FabricDetails_disk");
              case 32:  return getString("FabricDetails_tape");
              case 33:  return getString("FabricDetails_printer");
              case 34:  return getString("FabricDetails_ExternalController");
              case 35:  return getString("FabricDetails_Worm");
              case 36:  return getString("FabricDetails_CdRom");
              case 37:  return getString("FabricDetails_PeripheralScanner");
              case 38:  return getString("FabricDetails_OpticalDisk");
              case 39:  return getString("FabricDetails_MediaChangers");
              case 40:  return getString("FabricDetails_OtherPeripheral");
              case 41:  return getString("FabricDetails_SmartEnclosure");
              // Codes 42 to 99 pass the range test but have no case, so they get GuiUtil's unknown
              // text instead of a node type.
              default:  return GuiUtil.getString("FabricDetails_Unknown");
	        }
        }
        else
        {
            // For example 7 gives the switch text and 0 gives GuiUtil's unknown text through that
            // method's default.
            return getNodeTypeString(peType);
        }
    }
    
    
    /**
     * Same mapping as the int form after parsing; a non-numeric value throws NumberFormatException
     * before any lookup.
     */
    static public String getPeTypeString(String peType)
    {
    	// The parsed value picks the range, but the original string is handed on below, so it is
    	// parsed a second time there.
    	int pT = Integer.parseInt(peType);
        if ( pT > 30 && pT < 100 )
        {
	        switch( pT )
	        {
              case 31:  return getString("FabricDetails_disk");
              case 32:  return getString("FabricDetails_tape");
              case 33:  return getString("FabricDetails_printer");
              case 34:  return getString("FabricDetails_ExternalController");
              case 35:  return getString("FabricDetails_Worm");
              case 36:  return getString("FabricDetails_CdRom");
              case 37:  return getString("FabricDetails_PeripheralScanner");
              case 38:  return getString("FabricDetails_OpticalDisk");
              case 39:  return getString("FabricDetails_MediaChangers");
              case 40:  return getString("FabricDetails_OtherPeripheral");
              case 41:  return getString("FabricDetails_SmartEnclosure");
              default:  return GuiUtil.getString("FabricDetails_Unknown");
	        }
        }
        else
        {
            // Passing the string keeps the parse error behaviour of the string form of
            // getNodeTypeString.
            return getNodeTypeString(peType);
        }
    }
    
    /**
     * Only 0 and 1 have their own text; any other status, such as -1, gives the unknown agent
     * text.
     */
    static public String getInbandFabricAgentStatusString(int status )
    {
        switch(status)
        {
        case  0: return getString( "FabricAgent_Inactive");
        case  1: return getString ( "FabricAgent_Active");
        default:
            return getString ( "FabricAgent_Unknown");
        }

    }
    
    /**
     * Produces topology entity names, mostly from GuiUtil's bundle, for switch port codes and the
     * 100 to 109 icon types.
     */
    static public String  getIconTypeString(int portType)
    {
    	String result;
    	
    	// Switch port codes take the same switch entity text as icon code 107.
    	if(isSwitchPort(portType)==true)
    		result = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH");
    	else{
    		
    		switch (portType)
	        {
			  // Bridge and NAS use this class's bundle through getString, while the other cases
			  // use GuiUtil's.
			  case 100:		result = getString("FabricDetails_bridge");
			                   break;
			  case 101:        result = GuiUtil.getString("TOPO_LABEL_ENTITY_DISK");
			                   break;
			  case 103:        result = getString("FabricDetails_IconNAS");
			                   break;
			  case 104:        result = GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTER");
			                   break;
			  case 105:        result = GuiUtil.getString("TOPO_LABEL_ENTITY_SUBSYSTEM");
	                           break;
			  case 107:        result = GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH");
			                   break;
			  case 108: 	   result = GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY");
			  				   break;
			  // Codes 102 and 106 have no case here, so like 109 and any unlisted code they show
			  // the other entity text.
			  case 109:
			  default:	       result = GuiUtil.getString("TOPO_LABEL_ENTITY_OTHER");
	                           break;
	        }
    	}
    	
    	return result;
    }
    
    
    /**
     * Sorts in place by zone name; a null array is ignored and an empty one is left as is.
     */
    public static void sortZones (Zone[] zones)
    {
	// Arrays.sort on objects is stable, so zones whose names compare equal keep their order.
	if (zones != null)
	    Arrays.sort(zones,zoneComparator);
    }
    
    /**
     * Same as sortZones but for aliases; null is ignored.
     */
    public static void sortAliases (ZoneAlias[] aliases)
    {
	if (aliases != null)
	    Arrays.sort(aliases,aliasComparator);
    }
    
    
    
    /**
     * Raw Comparator over Object: each argument is cast to Zone, so passing any other type throws
     * ClassCastException.
     */
    protected static class ZoneComparator implements Comparator {
	
	/**
	 * constructor
	 */
	public ZoneComparator() {
	};
	
	
	/**
	 * compares the names of two zones
	 * 
	 * @param oneZone first Zone
	 * @param anotherZone second Zone
	 * 
	 * @return result of a collator comparison of the names
	 */
    public int compare(Object oneZone, Object anotherZone)
	{
	    // Names go straight to the collator without trimming or case folding; the collator itself
	    // decides how case and accents compare.
	    String oneZoneName = ((Zone)oneZone).getName();
        String anotherZoneName = ((Zone)anotherZone).getName();
	    // Uses the shared default locale collator, so the order follows the language's rules
	    // instead of character codes.
	    int compareRes = FabricGuiUtil.collator.compare(oneZoneName, anotherZoneName);
	    return compareRes;
	}
    }
    
    
    
    
    /**
     * Same design as ZoneComparator but casts to ZoneAlias; the two share the one collator.
     */
    protected static class AliasComparator implements Comparator {
	
	/**
	 * constructor
	 */
	public AliasComparator() {
	};
	
	
	/**
	 * compares the names of two aliases
	 * 
	 * @param oneAlias first Alias
	 * @param anotherAlias second Alias
	 * 
	 * @return result of a collator comparison of the names
	 */
    public int compare(Object oneAlias, Object anotherAlias)
	{
	    // Any argument that is not a ZoneAlias throws ClassCastException here.
	    String oneAliasName = ((ZoneAlias)oneAlias).getName();
        String anotherAliasName = ((ZoneAlias)anotherAlias).getName();
	    // A negative, zero or positive result follows the collator's locale order of the two
	    // names.
	    int compareRes = FabricGuiUtil.collator.compare(oneAliasName, anotherAliasName);
	    return compareRes;
	}
    }
    
    
    /**
     * Combines two inputs: if the fabric cannot be detected, the status is ignored; otherwise the
     * status picks the text and icon.
     */
    static public JLabel getFabricStateLabel(int detectableState, int fabricStatus)
    {
        String labelText = "";
        ImageIcon labelIcon = null;

        // For example (0, 5) gives the missing label with the unreachable icon and does not throw,
        // even though 5 is not a known status.
        if (detectableState == 0)
        {
          labelText = GuiUtil.getString("FabricStatusMissing");
          labelIcon = IconFactory.getStateUreachableIcon();
        }
        else
        {
            // All text in this method comes from GuiUtil's bundle, not this class's, so
            // getString's cleaning and fallback do not apply.
            switch (fabricStatus)
            {
            case -1:
              labelText = GuiUtil.getString("FabricStatusUnknown");
              labelIcon = IconFactory.getStateUnknownIcon();
              break;
            case 0:
              labelText = GuiUtil.getString("FabricStatusNormal");
              labelIcon = IconFactory.getStateUpIcon();
              break;
            case 1:
              labelText = GuiUtil.getString("FabricStatusWarning");
              labelIcon = IconFactory.getStateWarningIcon();
              break;
            case 2:
              labelText = GuiUtil.getString("FabricStatusCritical");
              labelIcon = IconFactory.getStateFailedIcon();
              break;
            // Any status outside -1 to 2 while the fabric is detectable, such as (1, 5), throws,
            // so callers must pass only those four values.
            default:
              // should not happen
              throw new RuntimeException("Unknown state: " + fabricStatus);
            }
        }

        if (labelIcon != null)
            labelIcon.setDescription(labelText);
        return new JLabel(labelText, labelIcon, SwingConstants.LEADING);
    }
    
}
