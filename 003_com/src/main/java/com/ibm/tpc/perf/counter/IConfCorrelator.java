package com.ibm.tpc.perf.counter;

import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

/** This interface is used to define a set of methods that can be used
 *  to support the correlation of configuration objects with the performance
 *  objects that were retrieved using a Counter Data Service.
 */
public interface IConfCorrelator
   { /** This method is used to convert a raw performance device identifier into a performance management component ID.
     *
     * @param did The device ID that this component relates to.
     * @param sCompName The name of the component.
     * @param oRawData The raw data.
     * @return Returns a component ID object that uniquely identifies this component. <br> This *may be* null, if you do not have sufficient information
     *         to identify a component uniquely. */
    public ComponentId convertRawIdToCompId(DeviceId did, String sCompName, Object oRawData);

   /** This method returns the physical/logical component that encompasses other components. 
    *
    * @param compId The component ID to find an encompassing component for.
    * @param compType The component type of the encompassing component to find.
    * @return Returns the ID of the encompassing component, or null when no encompassing component is found.
    */
   public ComponentId getEncompassingCompId(ComponentId compId,short compType);

   }/******************************************************************************
     *******************************************************************************/
