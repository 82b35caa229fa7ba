package com.syrerio.itsrm.install;

import java.math.BigInteger;

import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardBuilderSupport;

/**
 *
 * 
 * The SRMVersionWizCond is a custom Bean Condition that 
 * evaluates to true, if the installed version of the specified component
 * is at or above the specified level. 
 * @see WizardBeanCondition.
 */

public class SRMVersionWizCond extends WizardBeanCondition 
{
    /**
     * Default is compared against the installed version string unless a builder property replaces
     * it.
     */
    String strMinVersion = "1.3.0";
    // 4 = Server, 2 = Agent, 1 = GUI
    int iCompType = 4;
    
    /**
     * Default constructor for {@link SRMVersionWizCond}
     */
    public SRMVersionWizCond() 
    {setImmutable(false);}
    
    /**
     * Get Minimum Version
     * @return String - Minimum version
     */
    public String getMinVersion() 
    {return strMinVersion;}
    
    /**
     * Set Minimum Version
     * @param was Minimum version Specified by the user
     */
    public void setMinVersion(String was)
    {
      // A null minimum becomes an empty string, so the comparison never sees null.
      if (was == null) was = "";
      strMinVersion = was;
    }
    
    /**
     * Get Component type - GUI/Agent/Server
     * @return int
     */
    public int getCompType()
    {return iCompType;}
    
    /**
     * Set Component type - GUI/Agent/Server
     * @param ict User Specified value of the SRM component 
     */
    public void setCompType(int ict)
    {iCompType =ict;}

    /**
     * Evaluate Condition
     * @return boolean 
     */
    public boolean evaluateTrueCondition() 
    {
      SRMUtility srmUtility = new SRMUtility();
      String curver = srmUtility.getVersion((byte) getCompType());
   	  if (curver != null )
  	  {
	      // Part-by-part comparison after placeholders are resolved; numeric parts compare by
	      // value, so "1.10.0" sorts above "1.3.0".
	      if (compareVersions(curver, getWizardBean().getServices().resolveString(getMinVersion())) >=0)
         			    	return true;	                	      
      }
      else 
        return false;
      // Reached when a version was found but is below the minimum.
      return false;
    }

    private static int compareVersions(String a, String b)
    {
      String[] pa = a.split("\\.");
      String[] pb = b.split("\\.");
      for (int i = 0; i < pa.length && i < pb.length; i++)
      {
        int c = (pa[i].matches("\\d+") && pb[i].matches("\\d+"))
          ? new BigInteger(pa[i]).compareTo(new BigInteger(pb[i])) : pa[i].compareTo(pb[i]);
        if (c != 0) return c;
      }
      return pa.length - pb.length;
    }
  
    /**
     * Display default name of the service that would be added to the product builder.
     */
    public String defaultName()
    {
      return "Checking Software Installed Version.";
    }
  
    /**
     * Description about the service that would be used by product builder.
     */
    public String describe()
    {
      // An evaluate value of 1 means the condition must hold; any other value describes the
      // negated check.
      if (getEvaluate()==1)
        return "Specified version or above should exist.";
      else
        return "Specified version or above should not exist.";
    }

    public void build(WizardBuilderSupport support) {}
}
