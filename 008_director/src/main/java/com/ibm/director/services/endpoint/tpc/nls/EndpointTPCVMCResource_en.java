/*
 * Supplies the English-locale ListResourceBundle for the base name EndpointTPCVMCResource, with
 * the same 36 entries, each key mapping to a value equal to the key text. ResourceBundle.getBundle
 * with an English locale loads this class and sets the base bundle as its parent. A lookup checks
 * this table first and falls back to the parent only for a key missing here; since both tables
 * hold the same 36 keys, the parent is never reached for them.
 * getString(Farm_Name_DisplayName_Key) therefore returns "Farm.Name.DisplayName.Key" for English
 * too.
 */
package com.ibm.director.services.endpoint.tpc.nls;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.ListResourceBundle;

/**
 * The JDK calls getContents on the first lookup of each instance and caches the pairs in a map.
 * Keys are then matched as exact, case-sensitive strings, and a key found neither here nor in the
 * parent makes getString throw MissingResourceException.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class EndpointTPCVMCResource_en extends ListResourceBundle {

    /**
     * Public text read by name only; it has no row in CONTENTS, so bundle lookups never return it.
     */
    public static final String COPYRIGHT =
	    "Licensed Materials - Property of IBM, (C) Copyright IBM Corp. 1998, 2007. All Rights Reserved.";

    /**
     * Class.toString puts "class " before the name, giving "class
     * com.ibm.director.services.endpoint.tpc.nls.EndpointTPCVMCResource_en". It is computed at
     * class initialisation, not inlined as a compile-time constant.
     */
    public static final String CLASS_NAME = EndpointTPCVMCResource_en.class.toString();

   
    /**
     * The string "TPCFarm" is both key and value; it is the only key without dots or the ".Key"
     * suffix.
     */
    public static final String TPCFarm	 										= "TPCFarm";
                                                                                		
    /**
     * These strings repeat, letter for letter, those declared in the base bundle, and that match
     * is what lets this table override the parent. A value changed here but not there would leave
     * the old key served by the parent only, and the new key found only for English.
     */
    public static final String Farm_Ping_DisplayName_Key                    	= "Farm.Ping.DisplayName.Key";
                                                                                
    /**
     * Along with the SystemFactory and CategoryType keys, one of three DisplayValue keys; they are
     * looked up like any other key.
     */
    public static final String FarmFactory_Description_DisplayValue         	= "FarmFactory.Description.DisplayValue";
                                                                                
    /**
     * The matching Description key comes much later in the list; as with Ping and Name, the two
     * halves of a pair are not adjacent.
     */
    public static final String Farm_OperationalStatusTime_DisplayName_Key   	= "Farm.OperationalStatusTime.DisplayName.Key";
                                                                                
    /**
     * One of four System EnumName keys; the other three are the Unknown entries for
     * CommunicationState, OperatingState and DetailedState.
     */
    public static final String System_CommunicationState_CommunicationOK_EnumName_Key = "System.CommunicationState.CommunicationOK.EnumName.Key";
                                                                                
    /**
     * No Description key exists for FarmType in this table, so a lookup of one does not match
     * here.
     */
    public static final String Farm_FarmType_DisplayName_Key                	= "Farm.FarmType.DisplayName.Key";
                                                                                
    public static final String SystemFactory_Description_DisplayValue       	= "SystemFactory.Description.DisplayValue";
                                                                                
    public static final String System_CategoryType_DisplayValue             	= "System.CategoryType.DisplayValue";
                                                                                
    /**
     * ChangedDate, CreatedDate, SystemId and ClassName each declare DisplayName and Description as
     * adjacent keys.
     */
    public static final String Farm_ChangedDate_DisplayName_Key             	= "Farm.ChangedDate.DisplayName.Key";
                                                                                
    public static final String Farm_ChangedDate_Description_Key             	= "Farm.ChangedDate.Description.Key";
                                                                                
    public static final String System_CommunicationState_Unknown_EnumName_Key  	= "System.CommunicationState.Unknown.EnumName.Key";
                                                                                
    /**
     * Capable, Policy and Enabled are the three HighAvailability keys, each with only a
     * DisplayName entry.
     */
    public static final String Farm_HighAvailabilityCapable_DisplayName_Key 	= "Farm.HighAvailabilityCapable.DisplayName.Key";
                                                                                
    public static final String Farm_DetailedState_DisplayName_Key           	= "Farm.DetailedState.DisplayName.Key";
                                                                                
    public static final String Farm_DetailedState_Description_Key           	= "Farm.DetailedState.Description.Key";
                                                                                
    public static final String Farm_SourceTokens_DisplayName_Key            	= "Farm.SourceTokens.DisplayName.Key";
                                                                                
    public static final String Farm_SourceTokens_Description_Key            	= "Farm.SourceTokens.Description.Key";
                                                                                
    public static final String System_OperatingState_Unknown_EnumName_Key      	= "System.OperatingState.Unknown.EnumName.Key";
                                                                                
    public static final String Farm_SystemId_DisplayName_Key                	= "Farm.SystemId.DisplayName.Key";    
    
    public static final String Farm_SystemId_Description_Key                	= "Farm.SystemId.Description.Key";    
                                                                                
    public static final String Farm_CreatedDate_DisplayName_Key             	= "Farm.CreatedDate.DisplayName.Key";
                                                                                
    public static final String Farm_CreatedDate_Description_Key             	= "Farm.CreatedDate.Description.Key";
                                                                                
    public static final String Farm_Name_DisplayName_Key                    	= "Farm.Name.DisplayName.Key";
                                                                                
    public static final String Farm_ClassName_DisplayName_Key               	= "Farm.ClassName.DisplayName.Key";
                                                                                
    public static final String Farm_ClassName_Description_Key               	= "Farm.ClassName.Description.Key";
                                                                                
    public static final String Farm_PrimaryHostname_DisplayName_Key         	= "Farm.PrimaryHostname.DisplayName.Key";
                                                                                
    public static final String Farm_PrimaryHostname_Description_Key         	= "Farm.PrimaryHostname.Description.Key";
                                                                                
    public static final String Farm_HighAvailabilityPolicy_DisplayName_Key  	= "Farm.HighAvailabilityPolicy.DisplayName.Key";
                                                                                
    public static final String Farm_Ping_Description_Key                    	= "Farm.Ping.Description.Key";
                                                                                
    public static final String Farm_OperationalStatusTime_Description_Key   	= "Farm.OperationalStatusTime.Description.Key";
                                                                                
    /**
     * The capitalised TPCDBPORT segment must be spelled exactly this way in any lookup, because
     * key matching is case sensitive.
     */
    public static final String Farm_TPCDBPORT_DisplayName_Key               	= "Farm.TPCDBPORT.DisplayName.Key";
                                                                                
    public static final String Farm_TPCDBPORT_Description_Key               	= "Farm.TPCDBPORT.Description.Key";
                                                                                
    public static final String Farm_HighAvailabilityEnabled_DisplayName_Key 	= "Farm.HighAvailabilityEnabled.DisplayName.Key";
                                                                                
    public static final String Farm_TPCDBNAME_DisplayName_Key               	= "Farm.TPCDBNAME.DisplayName.Key";
                                                                                
    public static final String Farm_TPCDBNAME_Description_Key               	= "Farm.TPCDBNAME.Description.Key";
                                                                                
    public static final String System_DetailedState_Unknown_EnumName_Key    	= "System.DetailedState.Unknown.EnumName.Key";
                                                                                
    public static final String Farm_Name_Description_Key                    	= "Farm.Name.Description.Key";

    /**
     * Gives back the one static array each time. Every row needs a String key and a non-null
     * value; otherwise building the lookup map throws on the first lookup and no key in the bundle
     * resolves.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Holds 36 rows of the form {key, same key}, so getObject(Farm_TPCDBNAME_Description_Key)
     * returns "Farm.TPCDBNAME.Description.Key". Row order does not matter, and a repeated key
     * would keep only its last row. Each key constant above needs a row here, or English lookups
     * fall through to the parent bundle.
     */
    private static final Object[][] CONTENTS = { { 
            TPCFarm                               							,TPCFarm                                                      }, {
            Farm_Ping_DisplayName_Key                            			,Farm_Ping_DisplayName_Key                                    }, {
            FarmFactory_Description_DisplayValue        					,FarmFactory_Description_DisplayValue                   	      }, {
            Farm_OperationalStatusTime_DisplayName_Key    					,Farm_OperationalStatusTime_DisplayName_Key                   }, {
            System_CommunicationState_CommunicationOK_EnumName_Key     		,System_CommunicationState_CommunicationOK_EnumName_Key       }, {
            Farm_FarmType_DisplayName_Key                    				,Farm_FarmType_DisplayName_Key                                }, {
            SystemFactory_Description_DisplayValue        					,SystemFactory_Description_DisplayValue                 	  }, {
            System_CategoryType_DisplayValue          						,System_CategoryType_DisplayValue                      		  }, {
            Farm_ChangedDate_DisplayName_Key                 				,Farm_ChangedDate_DisplayName_Key                             }, {
            Farm_ChangedDate_Description_Key                 				,Farm_ChangedDate_Description_Key                             }, {
            System_CommunicationState_Unknown_EnumName_Key   				,System_CommunicationState_Unknown_EnumName_Key               }, {
            Farm_HighAvailabilityCapable_DisplayName_Key    				,Farm_HighAvailabilityCapable_DisplayName_Key                 }, {
            Farm_DetailedState_DisplayName_Key            					,Farm_DetailedState_DisplayName_Key                           }, {
            Farm_DetailedState_Description_Key            					,Farm_DetailedState_Description_Key                           }, {
            Farm_SourceTokens_DisplayName_Key             					,Farm_SourceTokens_DisplayName_Key                            }, {
            Farm_SourceTokens_Description_Key             					,Farm_SourceTokens_Description_Key                            }, {
            System_OperatingState_Unknown_EnumName_Key    					,System_OperatingState_Unknown_EnumName_Key                   }, {
            Farm_SystemId_DisplayName_Key                 					,Farm_SystemId_DisplayName_Key                                }, {            
            Farm_SystemId_Description_Key                 					,Farm_SystemId_Description_Key                                }, {
            Farm_CreatedDate_DisplayName_Key              					,Farm_CreatedDate_DisplayName_Key                             }, {
            Farm_CreatedDate_Description_Key              					,Farm_CreatedDate_Description_Key                             }, {
            Farm_Name_DisplayName_Key                     					,Farm_Name_DisplayName_Key                                    }, {
            Farm_ClassName_DisplayName_Key                					,Farm_ClassName_DisplayName_Key                               }, {
            Farm_ClassName_Description_Key                					,Farm_ClassName_Description_Key                               }, {
            Farm_PrimaryHostname_DisplayName_Key          					,Farm_PrimaryHostname_DisplayName_Key                         }, {
            Farm_PrimaryHostname_Description_Key          					,Farm_PrimaryHostname_Description_Key                         }, {
            Farm_HighAvailabilityPolicy_DisplayName_Key  					,Farm_HighAvailabilityPolicy_DisplayName_Key                  }, {
            Farm_Ping_Description_Key                         				,Farm_Ping_Description_Key                                     }, {
            Farm_OperationalStatusTime_Description_Key    					,Farm_OperationalStatusTime_Description_Key                    }, {
            Farm_TPCDBPORT_DisplayName_Key                					,Farm_TPCDBPORT_DisplayName_Key                               }, {
            Farm_TPCDBPORT_Description_Key                					,Farm_TPCDBPORT_Description_Key                               }, {
            Farm_HighAvailabilityEnabled_DisplayName_Key 					,Farm_HighAvailabilityEnabled_DisplayName_Key                 }, {
            Farm_TPCDBNAME_DisplayName_Key                					,Farm_TPCDBNAME_DisplayName_Key                               }, {
            Farm_TPCDBNAME_Description_Key                					,Farm_TPCDBNAME_Description_Key                               }, {
            System_DetailedState_Unknown_EnumName_Key     					,System_DetailedState_Unknown_EnumName_Key                    }, {
            Farm_Name_Description_Key                           			,Farm_Name_Description_Key                                     }
     };
}
