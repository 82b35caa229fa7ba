package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Base object for all configuration information.
 *
 */
public class CdConfigObjects
{
  private ComponentId componentId = null;
  private Object userData = null;
  

  protected void setComponentId(ComponentId componentId)
  {
    this.componentId = componentId;
  }

  public void setUserData(Object userData)
  {
    this.userData = userData;
  }

  
  /**
   * Gets the ComponentId for this component.
   * 
   * @return ComponentId.
   */
  public ComponentId getComponentId()
  {
    return componentId;
  }

  /**
   * Gets the User Data associated with this component.
   * 
   * @return {@link Object} associated to this component.
   */
  public Object getUserData()
  {
    return userData;
  }


  // Support the Java Collections Framework

  public boolean equals(Object cdObj)
  {
    boolean bRetVal = false;

    if(cdObj instanceof CdConfigObjects){

      CdConfigObjects other = (CdConfigObjects)cdObj;
      
      // Two objects with null component ids are equal, even across different subclasses, because
      // only the component id is compared.
      if(this.componentId == other.componentId){
        bRetVal = true;
      } else if (this.componentId != null && other.componentId != null) {
        bRetVal = this.componentId.equals(other.componentId);
      }

    }
    return bRetVal;
  }

  public int hashCode()
  {
     // Zero for a null id keeps this consistent with equals.
     return (componentId != null ? componentId.hashCode() : 0);
  }

}
