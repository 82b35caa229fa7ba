package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;

import java.io.Serializable;

/**
 * This class defines the data the Gui requests send to the server to run device 
 * jobs. 
 */

public class DeviceRequest extends Request 
{

	/**
	 * Keep fixed so instances sent between gui and server still deserialize.
	 */
	static final long serialVersionUID = -35334541987139577L;
   
    // device manager IDs
public static short DR_DISK = 1;    // Disk Subsystem
/**
 * These codes are stored in deviceManager; the fields are static but not final, so any code can
 * reassign them.
 */
public static short DR_FABRIC = 2;  // Fabric
public static short DR_PM = 3;      // Device Manager
public static short DR_TAPE = 4;    // Tape Subsystem
public static short DR_API = 5;    // API

// the type of data the job posts (1=capacity; 2=history)
public int dataScheduleID;

// the job to run
public int dataScheduleRunNbr;

// the device manager the job runs under
public short deviceManager;

// set prior to running the job
public int deviceRunNbr;

// the server containing the Device Manager
public transient String deviceServerHost;

// the server containing the Device Manager
public transient int deviceServerID;

// the password for deviceServerID or 0 if its not required
public transient String deviceServerPassword;

// the port of the server containing the Device Manager
public transient int deviceServerPort;

// true if the device job status is needed.
public boolean needStatus;

// set if wait for the job complete before replying
public boolean waitForJobComplete = false;

//if true, only save alert definitions in the sentineltree table--do not run scan to save performance
public boolean saveAlertDefinitionOnly = false;

/**
 * Leaves every field at its default; typeCode, serviceName and flags stay unset until assigned.
 */
public DeviceRequest()
{
}

/**
 * Constructs a DeviceRequest object
 * 
 * @param serviceType the service code
 * @param subType the sub-type code of the service
 */
public DeviceRequest( short serviceType,
                      short subType )
   {
   this.subType = subType;
   typeCode = serviceType;
   // serviceType is used as an index into RequestCode.serviceNames, so a negative or out of range
   // code throws ArrayIndexOutOfBoundsException.
   serviceName = RequestCode.serviceNames[serviceType];
   // Every request built through this constructor gets flags 4, whatever serviceType is.
   flags = Request.MUST_COMPLETE;
   }

/**
 * Constructs a DeviceRequest object
 * 
 * @param serviceType the service code
 * @param subType the sub-type code of the service
 * @param managerType the type of device manager
 */
public DeviceRequest( short serviceType,
                      short subType,
                      short managerType )
   {
   // Delegates so the type code, service name and flags are set the same way as in the two
   // argument form.
   this (serviceType, subType);
   deviceManager = managerType;
   }


/**
 * Constructs a DeviceRequest object
 * 
 * @param serviceType the service code
 * @param subType the sub-type code of the service
 * @param managerType the type of device manager
 * @param requestData the other data to be passed with the request
 */
public DeviceRequest( short serviceType,
                      short subType,
                      short managerType,
                      Serializable requestData )
{
this (serviceType, subType);
deviceManager = managerType;
this.requestData = requestData;
}


/**
 * Constructs a DeviceRequest object
 * 
 * @param serviceType the service code
 * @param subType the sub-type code of the service
 * @param managerType the type of device manager
 * @param requestData the other data to be passed with the request
 * @param saveAlertDefinitionOnly true to only save the alert definitions
 */
public DeviceRequest( short serviceType,
                      short subType,
                      short managerType,
                      Serializable requestData,
                      boolean saveAlertDefinitionOnly )
{
this (serviceType, subType);
deviceManager = managerType;
this.requestData = requestData;
this.saveAlertDefinitionOnly = saveAlertDefinitionOnly;
}

/**
 * Constructor to create a reply DeviceRequest object from the original
 * request object
 * 
 * @param request the original request object
 */
public DeviceRequest( DeviceRequest request )
   {
   // The copy constructor builds the reply; the transient server host, ID, password and port are
   // copied here but are not serialized with the reply.
   super( request );

   // copy the device job fields
   dataScheduleID      = request.dataScheduleID;
   dataScheduleRunNbr  = request.dataScheduleRunNbr;
   deviceManager       = request.deviceManager;
   deviceRunNbr        = request.deviceRunNbr;
   deviceServerHost    = request.deviceServerHost;
   deviceServerID      = request.deviceServerID;
   deviceServerPassword= request.deviceServerPassword;
   deviceServerPort    = request.deviceServerPort;
   needStatus          = request.needStatus;
   // saveAlertDefinitionOnly is not copied, so the reply always carries false for it.
   waitForJobComplete  = request.waitForJobComplete;
   }
}
