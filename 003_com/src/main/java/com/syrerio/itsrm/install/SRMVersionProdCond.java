package com.syrerio.itsrm.install;

import com.installshield.product.ProductBeanCondition;
import com.installshield.product.ProductBuilderSupport;

/**
 *
 * The SRMVersionProdCond is a custom Bean Condition that 
 * evaluates to true, if the installed version of the specified component
 * is at or above the specified level. 
 * @see ProductBeanCondition.
 */
public class SRMVersionProdCond extends ProductBeanCondition 
{
    /**
     * Default is compared against the installed version string unless a builder property replaces
     * it.
     */
    String strMinVersion = "1.3.0";
    // 4 = Server, 2 = Agent, 1 = GUI
    int iCompType = 4;
    
    /**
     * <code>SRMVersionProdCond</code> constructor
     */        
    public SRMVersionProdCond() 
    {
      setImmutable(false);
    }
    
    /**
     * <code>SRMVersionProdCond</code> constructor
     * @param srmVer Minimum version required
     * @param comp Component to get installed version - GUI/Agent/Server
     */        
    public SRMVersionProdCond(String srmVer, int comp)
    {
      this();
      setMinVersion(srmVer);
      setCompType(comp);
    }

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
      // A null minimum becomes an empty string, so the comparison in evaluateTrueCondition never
      // sees null.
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
      // The component code is narrowed to a byte; the codes in use are 4, 2 and 1, which fit.
      String curver = srmUtility.getVersion((byte) getCompType());
  	  if (curver != null )
  	  {
	      // After placeholders are resolved, the dot-separated parts are compared numerically when
	      // both are digits, so "1.10.0" sorts above "1.3.0".
	      if (compareVersions(curver, getProductBean().getServices().resolveString(getMinVersion())) >=0)
          	return true;	                	      
      }
      else 
        return false;
      // Reached when a version was found but is below the minimum.
      return false;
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

    private static int compareVersions(String a, String b)
    {
      String[] pa = a.split("\\.");
      String[] pb = b.split("\\.");
      int n = Math.max(pa.length, pb.length);
      for (int i = 0; i < n; i++)
      {
        String sa = i < pa.length ? pa[i] : "0";
        String sb = i < pb.length ? pb[i] : "0";
        int c;
        if (sa.matches("\\d+") && sb.matches("\\d+"))
          c = new java.math.BigInteger(sa).compareTo(new java.math.BigInteger(sb));
        else
          c = sa.compareTo(sb);
        if (c != 0) return c;
      }
      return 0;
    }

    public void build(ProductBuilderSupport support) {}
}
