/*
 * Maps the return code of an extrinsic method call to a message ID. The string constants are the
 * method names, and mapRCtoMsgID compares the given name against them with equals, so a name must
 * match exactly, including case. The switch decides on the code first. Codes 1 to 4 give one ID
 * whatever the method; most other listed codes then pick an ID by method and give BTM0400E for a
 * method they do not list; codes with no case give BTM0401E. ExtrinsicMethodException calls it to
 * choose its message ID.
 */
package com.syrerio.itsrm.cim.util;

public class MethodConstants
{
  public static final String CREATE_VIEW = "CreateView";
  public static final String DELETE_VIEW = "DeleteView";
  
  public static final String ATTACH_DEVICE = "AttachDevice";
  public static final String REMOVE_DEVICE = "RemoveDevice";
  public static final String DETACH_DEVICE = "DetachDevice";
  
  public static final String CREATE_ELEMENT = "CreateOrModifyElementFromStoragePool";
  public static final String DELETE_ELEMENT = "ReturnToStoragePool";
  
  public static final String ASSIGN_ACCESS = "AssignAccess";
  public static final String REMOVE_ACCESS = "RemoveAccess";

  public static final String CREATE_ACCOUNT = "CreateHardwareAccount";
  public static final String DELETE_ACCOUNT = "DeleteHardwareAccount";
    
  public static final String CREATE_CONTROLLER = "CreateProtocolControllerWithPorts";
  
  /**
   * Private so the class cannot be instantiated; it offers only constants and a static method.
   */
  private MethodConstants()
  {
    
  }
  
  // Maps the return code of an extrinsic method call to a message ID
  public static String mapRCtoMsgID( String methodName, int rc )
  {
    // Every case and the default assign msg, and each if-chain ends in an else, so the method
    // never returns null.
    String msg = null;
    
    // The method name is read only for codes 5 and above that have a case. There a null name makes
    // equals throw NullPointerException, while codes 1 to 4 and unlisted codes accept null.
    switch( rc )
    {
      // Codes 1 to 4 map without looking at the method; code 2 yields BTM0401E, the same ID the
      // default gives to unlisted codes.
      case 1:
        msg = "BTM0402E";
        break;
      case 2:
        msg = "BTM0401E";
        break;
      case 3:
        msg = "BTM0601E";
        break;
      case 4:
        msg = "BTM0403E";
        break;
      // Example: CreateView or CreateProtocolControllerWithPorts with 5 gives BTM0404E, while
      // DeleteView with 5 matches no branch and gets BTM0400E.
      case 5:
        if( methodName.equals( CREATE_VIEW) || methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0404E";
        else if ( methodName.equals( ATTACH_DEVICE ) || methodName.equals( REMOVE_DEVICE ) || methodName.equals( DETACH_DEVICE ) )
          msg = "BTM0405E";
        else if ( methodName.equals( ASSIGN_ACCESS ) )
          msg = "BTM0406E";
        else if ( methodName.equals( CREATE_ACCOUNT ) || methodName.equals( DELETE_ACCOUNT ) || methodName.equals( CREATE_ELEMENT) || methodName.equals( DELETE_ELEMENT ) )
          msg = "BTM0407E";
        else
          msg = "BTM0400E";
        break;
      // Only the two storage-pool element methods get a specific ID for 6; every other method
      // falls back to BTM0400E.
      case 6:
        if( methodName.equals( CREATE_ELEMENT) || methodName.equals( DELETE_ELEMENT))
          msg = "BTM0618E";
        else
          msg = "BTM0400E";
        break;
      // From 4096 on, each case names the methods it distinguishes. For example, AttachDevice with
      // 4096 gives BTM0602E, while RemoveAccess with 4096 gives BTM0400E.
      case 4096:
        if( methodName.equals( CREATE_VIEW) )
          msg = "BTM0408E";
        else if( methodName.equals( ATTACH_DEVICE) )
          msg = "BTM0602E";
        else if( methodName.equals( REMOVE_DEVICE) )
          msg = "BTM0409E";
        else if( methodName.equals( DETACH_DEVICE) )
          msg = "BTM0613E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0631E";
        else
          msg = "BTM0400E";
        break;
      // Creating and returning a storage-pool element share BTM0619E here, and
      // CreateOrModifyElementFromStoragePool gets that same ID again for 32786.
      case 4097:
        if( methodName.equals( ATTACH_DEVICE) )
          msg = "BTM0603E";
        else if( methodName.equals( DETACH_DEVICE) )
          msg = "BTM0606E";
        else if( methodName.equals( CREATE_ELEMENT) || methodName.equals( DELETE_ELEMENT))
          msg = "BTM0619E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0632E";
        else
          msg = "BTM0400E";
        break;
      case 4098:
        if( methodName.equals( ATTACH_DEVICE) )
          msg = "BTM0604E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0633E";
        else
          msg = "BTM0400E";
        break;
      case 4099:
        if( methodName.equals( ATTACH_DEVICE ))
          msg = "BTM0605E";
        else 
          msg = "BTM0400E";
        break;
      // AttachDevice with 4100 yields BTM0606E, the same ID DetachDevice gets for 4097, so the ID
      // alone does not show which code came back; ExtrinsicMethodException also keeps the raw
      // code, readable through getRC.
      case 4100:
        if( methodName.equals( ATTACH_DEVICE ))
          msg = "BTM0606E";
        else 
          msg = "BTM0400E";
        break;
      // From 16000 to 16003, RemoveAccess gets for code n the ID that AssignAccess gets for n+1.
      // For example, RemoveAccess with 16001 and AssignAccess with 16002 both give BTM0616E.
      case 16000:
        if( methodName.equals( ASSIGN_ACCESS) )
          msg = "BTM0614E";
        else if( methodName.equals( REMOVE_ACCESS) )
          msg = "BTM0615E";
        else
          msg = "BTM0400E";
        break;
      case 16001:
        if( methodName.equals( ASSIGN_ACCESS) )
          msg = "BTM0615E";
        else if( methodName.equals( REMOVE_ACCESS) )
          msg = "BTM0616E";
        else
          msg = "BTM0400E";
        break;
      case 16002:
        if( methodName.equals( ASSIGN_ACCESS) )
          msg = "BTM0616E";
        else if( methodName.equals( REMOVE_ACCESS ) )
          msg = "BTM0412E";
        else
          msg = "BTM0400E";
        break;
      case 16003:
        if( methodName.equals( ASSIGN_ACCESS) )
          msg = "BTM0412E";
        else if( methodName.equals( REMOVE_ACCESS ) )
          msg = "BTM0617E";
        else
          msg = "BTM0400E";
        break;
      // Only AssignAccess has an ID for 16004; RemoveAccess has none here and gets BTM0400E.
      case 16004:
        if( methodName.equals( ASSIGN_ACCESS) )
          msg = "BTM0617E";
        else
          msg = "BTM0400E";
        break;
      // ReturnToStoragePool is not among the four methods listed for 32768, so it receives
      // BTM0400E.
      case 32768:
        if( methodName.equals( ATTACH_DEVICE) || methodName.equals( REMOVE_DEVICE) || methodName.equals( CREATE_ELEMENT) || methodName.equals( DETACH_DEVICE) )
          msg = "BTM0412E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0462E";
        else
          msg = "BTM0400E";
        break;
      case 32769:
        if( methodName.equals( REMOVE_DEVICE) || methodName.equals( DETACH_DEVICE) )
          msg = "BTM0413E";
        else if( methodName.equals( ASSIGN_ACCESS) || methodName.equals( REMOVE_ACCESS) )
          msg = "BTM0414E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0634E";
        else
          msg = "BTM0400E";
        break;
      case 32770:
        if( methodName.equals( CREATE_ELEMENT) )
          msg = "BTM0415E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0635E";
        else
          msg = "BTM0400E";
        break;
      case 32771:
        if( methodName.equals( ASSIGN_ACCESS) || methodName.equals( REMOVE_ACCESS) )
          msg = "BTM0416E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0636E";
        else
          msg = "BTM0400E";
        break;
      // 32772 and 32773 split by method: CreateOrModifyElementFromStoragePool gets BTM0417E and
      // BTM0419E, and RemoveAccess gets BTM0418E and BTM0420E.
      case 32772:
        if( methodName.equals( CREATE_ELEMENT) )
          msg = "BTM0417E";
        else if( methodName.equals( REMOVE_ACCESS) )
          msg = "BTM0418E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0637E";
        else
          msg = "BTM0400E";
        break;
      case 32773:
        if( methodName.equals( CREATE_ELEMENT) )
          msg = "BTM0419E";
        else if( methodName.equals( REMOVE_ACCESS) )
          msg = "BTM0420E";
        else if( methodName.equals( ATTACH_DEVICE ) )
          msg = "BTM0607E";
        else
          msg = "BTM0400E";
        break;
      case 32774:
        if(  methodName.equals( CREATE_ELEMENT) )
          msg = "BTM0620E";
        else
          msg = "BTM0400E";
        break;
      case 32783:
        if(  methodName.equals( CREATE_ELEMENT) )
          msg = "BTM0621E";
        else
          msg = "BTM0400E";
        break;
      // DeleteView and DeleteHardwareAccount share BTM0421E, and AssignAccess and RemoveAccess
      // share BTM0424E; CreateView, for example, falls to BTM0400E.
      case 32784:
        if( methodName.equals( DELETE_VIEW ) || methodName.equals( DELETE_ACCOUNT ) )
          msg = "BTM0421E";
        else if( methodName.equals( ATTACH_DEVICE ) )
          msg = "BTM0422E";
        else if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0622E";
        else if( methodName.equals( ASSIGN_ACCESS ) || methodName.equals( REMOVE_ACCESS ) )
          msg = "BTM0424E";
        else if( methodName.equals( CREATE_ACCOUNT ) )
          msg = "BTM0425E";
        else
          msg = "BTM0400E";
        break;
      case 32785:
        if( methodName.equals( CREATE_VIEW ) )
          msg = "BTM0426E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0463E";
        else if( methodName.equals( ATTACH_DEVICE ) )
          msg = "BTM0427E";
        else if( methodName.equals( REMOVE_ACCESS))
          msg = "BTM0428E";
        else if( methodName.equals( CREATE_ACCOUNT ) )
          msg = "BTM0429E";
        else if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0623E";
        else
          msg = "BTM0400E";
        break;
      case 32786:
        if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0619E";
        else
          msg = "BTM0400E";
        break;
      case 32787:
        if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0624E";
        else
          msg = "BTM0400E";
        break;
      case 32788:
        if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0625E";
        else
          msg = "BTM0400E";
        break;
      // Both storage-pool element methods share BTM0626E for 32790, while 32774, 32783 and 32786
      // to 32788 are recognised only for CreateOrModifyElementFromStoragePool.
      case 32790:
        if( methodName.equals( CREATE_ELEMENT ) ||methodName.equals( DELETE_ELEMENT ) )
          msg = "BTM0626E";
        else
          msg = "BTM0400E";
        break;
      case 32799:
        if( methodName.equals( ATTACH_DEVICE ) )
          msg = "BTM0608E";
        else
          msg = "BTM0400E";
        break;
      // 32800 has IDs for ten of the named methods, and only RemoveDevice and DetachDevice share
      // one, BTM0433E. Among the named methods, only CreateProtocolControllerWithPorts and
      // ReturnToStoragePool get BTM0400E.
      case 32800:
        if( methodName.equals( CREATE_VIEW ) )
          msg = "BTM0430E";
        else if( methodName.equals( DELETE_VIEW ) )
          msg = "BTM0431E";
        else if( methodName.equals( ATTACH_DEVICE ) )
          msg = "BTM0432E";
        else if( methodName.equals( REMOVE_DEVICE ) || methodName.equals( DETACH_DEVICE ) )
          msg = "BTM0433E";
        else if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0434E";
        else if( methodName.equals( ASSIGN_ACCESS ) )
          msg = "BTM0435E";
        else if( methodName.equals( REMOVE_ACCESS ) )
          msg = "BTM0436E";
        else if( methodName.equals( CREATE_ACCOUNT ) )
          msg = "BTM0437E";
        else if( methodName.equals( DELETE_ACCOUNT ) )
          msg = "BTM0438E";
        else
          msg = "BTM0400E";
        break;
      case 32801:
        if( methodName.equals( CREATE_ELEMENT) )
          msg = "BTM0627E";
        else if(  methodName.equals( ASSIGN_ACCESS) | methodName.equals( REMOVE_ACCESS) )
          msg = "BTM0440E";
        else
          msg = "BTM0400E";
        break;
      case 32802:
        if( methodName.equals( ASSIGN_ACCESS) | methodName.equals( REMOVE_ACCESS) )
          msg = "BTM0441E";
        else if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0443E";
        else
          msg = "BTM0400E";
        break;
      case 32803:
        if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0444E";
        else if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0638E";
        else
          msg = "BTM0400E";
        break;
      case 32816:
        // Eight methods share BTM0442E for 32816; CreateView, DeleteView, ReturnToStoragePool and
        // CreateProtocolControllerWithPorts get BTM0400E.
        if( methodName.equals( ATTACH_DEVICE  ) || methodName.equals( REMOVE_DEVICE  ) || methodName.equals( CREATE_ELEMENT ) || methodName.equals( DETACH_DEVICE ) || 
            methodName.equals( ASSIGN_ACCESS ) || methodName.equals( REMOVE_ACCESS ) || methodName.equals( CREATE_ACCOUNT ) || methodName.equals( DELETE_ACCOUNT ) )
          
          msg = "BTM0442E";
        else
          msg = "BTM0400E";
        break;
      // 33024 gives BTM0609E for four methods, including both storage-pool element methods.
      case 33024:
        if( methodName.equals( ATTACH_DEVICE ) || methodName.equals( CREATE_ELEMENT ) || methodName.equals( DELETE_ELEMENT ) || methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0609E";
        else
          msg = "BTM0400E";
        break;
      // 33280 to 33282 and 33360 are recognised only for CreateProtocolControllerWithPorts.
      case 33280:
        if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0639E";
        else
          msg = "BTM0400E";
        break;
      case 33281:
        if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0640E";
        else
          msg = "BTM0400E";
        break;
      case 33282:
        if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0641E";
        else
          msg = "BTM0400E";
        break;
      case 33286:
        if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0628E";
        else
          msg = "BTM0400E";
        break;
      case 33360:
        if( methodName.equals( CREATE_CONTROLLER ) )
          msg = "BTM0642E";
        else
          msg = "BTM0400E";
        break;
      // AttachDevice alone has IDs for 33362, 33792 and 33793.
      case 33362:
        if(methodName.equals( ATTACH_DEVICE  )  )
          msg = "BTM0610E";
        else
          msg = "BTM0400E";
        break;
      case 33540:
        if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0629E";
        else
          msg = "BTM0400E";
        break;
      case 33541:
        if( methodName.equals( CREATE_ELEMENT ) )
          msg = "BTM0630E";
        else
          msg = "BTM0400E";
        break;
      case 33792:
        if( methodName.equals( ATTACH_DEVICE  ) )
          msg = "BTM0611E";
        else
          msg = "BTM0400E";
        break;
      case 33793:
        if( methodName.equals( ATTACH_DEVICE  ) )
          msg = "BTM0612E";
        else
          msg = "BTM0400E";
        break;
      // Any code without a case, including 0 and negative values, lands here and yields BTM0401E
      // whatever the method name.
      default:
        msg = "BTM0401E";
        break;
    }
    
    return msg;
  }
  
}
