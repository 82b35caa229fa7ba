/*
 * Provides the rules-engine log messages as a ListResourceBundle whose keys are descriptive names
 * rather than message ids. Each constant's value repeats its name and serves as the lookup key.
 * The matching CONTENTS row carries the text, with the BPCRE id written into the start of the
 * string itself. getContents returns that table for ResourceBundle to index, and the pattern comes
 * back with {0} unfilled.
 */
package com.ibm.tpc.cep.resources;

import java.util.ListResourceBundle;

/**
 * This class is to hold default messages for this package.
 * <p>
 */
public class RulesEngineMsgs extends ListResourceBundle
{
  public static final String COPYRIGHT =
      "com.syrerio.itsrm.common.Constants.COPYRIGHT";
  
  //-------------------------------------------------------------------------
  // CLASS_NAME
  //-------------------------------------------------------------------------
  public static final String CLASS_NAME =
      "com.ibm.tpc.cep.resources.RulesEngineMsgs";
  
  /**
   * Because the id lives only in the text, renaming this key does not change the logged id, and
   * changing the id means editing the string in CONTENTS.
   */
  public static final String RulesEngine_ConnectToDB              = "RulesEngine_ConnectToDB";    //$NON-NLS-1$
  public static final String RulesEngine_TypeDateRange            = "RulesEngine_TypeDateRange";  //$NON-NLS-1$
  public static final String RulesEngine_ErrorAddingRule          = "RulesEngine_ErrorAddingRule";//$NON-NLS-1$
  public static final String RulesEngine_DroolsVersion            = "RulesEngine_DroolsVersion";  //$NON-NLS-1$
  /**
   * Both duration entries take one argument, the elapsed seconds, which is placed into the text as
   * given.
   */
  public static final String RulesEngine_Duration_BuildRules      = "RulesEngine_Duration_BuildRules"; //$NON-NLS-1$
  public static final String RulesEngine_Duration_SetupKieSession = "RulesEngine_Duration_SetupKieSession";  //$NON-NLS-1$
  public static final String RulesEngine_WritingDB                = "RulesEngine_WritingDB"; //$NON-NLS-1$
  public static final String RulesEngine_InsertRuleData           = "RulesEngine_InsertRuleData";  //$NON-NLS-1$
  public static final String RulesEngine_GroupChange              = "RulesEngine_GroupChange";     //$NON-NLS-1$
  
 /**
   * Public constructor.
   */
  public RulesEngineMsgs()
  {
  } // of public constructor

  /**
   * Rows pair a key constant with its text; the first two texts have no placeholder and come back
   * unchanged.
   */
  private static final Object[][] CONTENTS =
  {
  {RulesEngine_ConnectToDB,    "BPCRE0001I Trying again to connect to the repository database..."},
  {RulesEngine_TypeDateRange,  "BPCRE0003E An invalid type was specified for a day range."},
  {RulesEngine_ErrorAddingRule,"BPCRE0007E Error adding rule {0}."},
  {RulesEngine_DroolsVersion,  "BPCRE0008I Drools Version: {0}."},
  {RulesEngine_Duration_BuildRules,"BPCRE0009I Duration - build rules:{0} seconds."},
  {RulesEngine_Duration_SetupKieSession,"BPCRE0010I Duration - setup KIE session: {0} seconds."},
  {RulesEngine_WritingDB,  "BPCRE0011E Failure writing rule {0} to database."},
  {RulesEngine_InsertRuleData,  "BPCRE0012E Failure inserting data for rule {0} to database."},
  {RulesEngine_GroupChange, "BPCRE0013E Failure rebuilding rules after membership change in {0}."},
  };
  
  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  @Override
  public Object[][] getContents()
  {
      // Hands back the same static array on each call; ListResourceBundle reads it when it first
      // builds the lookup map for a bundle instance.
      return CONTENTS;
  } // end getContents()
} // end RulesEngineMsgs
