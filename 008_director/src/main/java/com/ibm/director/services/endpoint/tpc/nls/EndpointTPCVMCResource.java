/*
 * Provides a ListResourceBundle of 36 text entries in which every key maps to a value equal to the
 * key itself. Each key is also a public string constant, so calling code can name it directly and
 * pass it to ResourceBundle lookups. getContents gives the JDK the CONTENTS table built from those
 * same constants. Because value equals key, getString(Farm_Name_DisplayName_Key) returns the text
 * "Farm.Name.DisplayName.Key", so the looked-up text stays the key until the value side of a row
 * is changed.
 */
package com.ibm.director.services.endpoint.tpc.nls;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, the class hands its pairs to the JDK through getContents. The
 * JDK reads them on the first lookup of each bundle instance and keeps them in a map, so keys are
 * matched as exact, case-sensitive strings. Looking up a key that is absent from the table and
 * from any parent bundle makes getString throw MissingResourceException.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class EndpointTPCVMCResource extends ListResourceBundle {

    /**
     * Plain public text for callers that read it by name; it has no row in CONTENTS, so a bundle
     * lookup finds nothing for it.
     */
    public static final String COPYRIGHT =
	    "Licensed Materials - Property of IBM, (C) Copyright IBM Corp. 1998, 2007. All Rights Reserved.";

    /**
     * Class.toString puts "class " before the qualified name, so this holds "class
     * com.ibm.director.services.endpoint.tpc.nls.EndpointTPCVMCResource", not the bare name that
     * getName would give. Unlike the keys below, it is computed when the class is initialised
     * rather than being a compile-time constant.
     */
    public static final String CLASS_NAME = EndpointTPCVMCResource.class.toString();

   
    /**
     * The only key without dotted segments or the ".Key" suffix; the string "TPCFarm" is both the
     * lookup key and the value returned for it.
     */
    public static final String TPCFarm	 										= "TPCFarm";
                                                                                		
    /**
     * Each key's value is its constant name with the underscores turned into dots, e.g. this one
     * holds "Farm.Ping.DisplayName.Key". Lookups use the value, not the constant name, so renaming
     * a constant leaves lookups unchanged, while editing its string changes which row it reaches.
     * The English variant declares its own copies of these strings, so an edit here does not carry
     * over to it.
     */
    public static final String Farm_Ping_DisplayName_Key                    	= "Farm.Ping.DisplayName.Key";
                                                                                
    /**
     * One of three keys ending in DisplayValue rather than DisplayName.Key, with
     * SystemFactory_Description_DisplayValue and System_CategoryType_DisplayValue; the table
     * treats them like any other key.
     */
    public static final String FarmFactory_Description_DisplayValue         	= "FarmFactory.Description.DisplayValue";
                                                                                
    /**
     * Its Description partner is declared much further down. The DisplayName and Description keys
     * of one property are not always adjacent; Ping and Name are split the same way.
     */
    public static final String Farm_OperationalStatusTime_DisplayName_Key   	= "Farm.OperationalStatusTime.DisplayName.Key";
                                                                                
    /**
     * First of four System EnumName keys, alongside the Unknown entries for CommunicationState,
     * OperatingState and DetailedState.
     */
    public static final String System_CommunicationState_CommunicationOK_EnumName_Key = "System.CommunicationState.CommunicationOK.EnumName.Key";
                                                                                
    /**
     * FarmType has a DisplayName key but no Description key in this table, so a Description lookup
     * for it finds no row here.
     */
    public static final String Farm_FarmType_DisplayName_Key                	= "Farm.FarmType.DisplayName.Key";
                                                                                
    public static final String SystemFactory_Description_DisplayValue       	= "SystemFactory.Description.DisplayValue";
                                                                                
    public static final String System_CategoryType_DisplayValue             	= "System.CategoryType.DisplayValue";
                                                                                
    /**
     * ChangedDate, like CreatedDate, SystemId and ClassName, declares its DisplayName and
     * Description keys as an adjacent pair.
     */
    public static final String Farm_ChangedDate_DisplayName_Key             	= "Farm.ChangedDate.DisplayName.Key";
                                                                                
    public static final String Farm_ChangedDate_Description_Key             	= "Farm.ChangedDate.Description.Key";
                                                                                
    public static final String System_CommunicationState_Unknown_EnumName_Key  	= "System.CommunicationState.Unknown.EnumName.Key";
                                                                                
    /**
     * One of three HighAvailability keys, with Policy and Enabled further down; all three have
     * only a DisplayName key here.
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
     * The upper-case TPCDBPORT segment appears the same way in the constant name and in the value.
     * Because lookups are case sensitive, a key with other capitalisation would not match this
     * row.
     */
    public static final String Farm_TPCDBPORT_DisplayName_Key               	= "Farm.TPCDBPORT.DisplayName.Key";
                                                                                
    public static final String Farm_TPCDBPORT_Description_Key               	= "Farm.TPCDBPORT.Description.Key";
                                                                                
    public static final String Farm_HighAvailabilityEnabled_DisplayName_Key 	= "Farm.HighAvailabilityEnabled.DisplayName.Key";
                                                                                
    public static final String Farm_TPCDBNAME_DisplayName_Key               	= "Farm.TPCDBNAME.DisplayName.Key";
                                                                                
    public static final String Farm_TPCDBNAME_Description_Key               	= "Farm.TPCDBNAME.Description.Key";
                                                                                
    public static final String System_DetailedState_Unknown_EnumName_Key    	= "System.DetailedState.Unknown.EnumName.Key";
                                                                                
    public static final String Farm_Name_Description_Key                    	= "Farm.Name.Description.Key";

    /**
     * Returns the same static array on every call. Each row must hold a String key and a non-null
     * value. When the JDK builds its lookup map, a null key or value throws NullPointerException
     * and a non-String key fails its cast, so one bad row breaks the first lookup of the whole
     * bundle.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Holds 36 rows, one per key constant, each in the form {key, same key}, so the value returned
     * equals the key passed in. For example, getObject(Farm_TPCDBNAME_Description_Key) yields
     * "Farm.TPCDBNAME.Description.Key". Row order has no effect on lookup, and if two rows shared
     * a key, the later one would replace the earlier one in the map. A constant added above
     * without a row here cannot be looked up.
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
