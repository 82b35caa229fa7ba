/*
 * Carries the parameters of one XIV volume operation (resize, delete, copy or create) and turns
 * them into task-numbered properties for the external process. validate sends copy requests to a
 * check of source volume and pool, and leaves other operations to the parent's checks.
 * addProperties reads the pool, volume, size and name held by the object, so the pool must be set
 * before it runs. getSourceVolume looks up the copy source in the database by its external ID
 * within the same subsystem, and the static range helper depends on the shared block-size-boundary
 * flag.
 */
package com.ibm.tpc.disk.control.napi.xiv;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.XIVVolModificationData;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Properties;

public class XIVVolModificationOD extends VolumeModificationOD
{
   //Special properties
   public static final String POOL_NAME_PROP = "task_pool";
   public static final String NAME_PROP = "task_name";
   
   public static final String SRC_VOL_PROP = "task_src_vol";
   
   /** minimum volume size for XIV prior to v11 */
   public static long MIN_VOL_SIZE = 17179869184L; // 1024 * 1024 * 1024 * 16;
   
   /**
    * Below v11 the size divisor equals the minimum volume size.
    */
   public static long VOL_DIVISOR_SIZE = MIN_VOL_SIZE;
   
   public static long V11_MIN_VOL_SIZE = 17208180736L;
   
   /**
    * For v11 and later the divisor likewise equals the v11 minimum.
    */
   public static long V11_VOL_DIVISOR_SIZE = V11_MIN_VOL_SIZE;
    
   public static final String NUMBER_OF_VOLUMES_PROP = "task_number";
   public static final String SIZE_UNIT_PROP         = "task_size_unit";
   public static final String BLOCKS                 = "blocks";

   /**
    * Process-wide switch read by getDefaultSupportedVolumeSizeRange; volatile so a change made on
    * one thread is seen by later calls on other threads.
    */
   private static volatile boolean useBlockSizeBoundary = false;
   public static void setUsageOfBlockSizeBoundary(boolean pUseBlockSizeBoundary) {
       useBlockSizeBoundary = pUseBlockSizeBoundary;
   }

    public XIVVolModificationOD(XIVVolModificationData pData)
    {
        super(pData);
    }
    
    public XIVVolModificationOD(VolumeModificationOD pCloneData)
    {
        super(pCloneData);
    }
   
    /**
     * Does no checks, so no XIV-specific rule applies when the op strategies in this package call
     * it for each operation.
     */
    @Override
    public void validatePreExecution(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException {
    }
    
    /**
     * Assumes the wrapped data object is an XIVVolModificationData; otherwise the cast throws
     * ClassCastException.
     */
    public String getSourceVolumeID() {
    	return ((XIVVolModificationData) cDataObj).getSourceVolumeID();
    }
    
    public StorageVolume getSourceVolume()
    {
       LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSourceVolume", null);
       
       StorageVolume  mReturn = null;
       
       String  srcVolID = getSourceVolumeID();
       
       // A null or empty source ID skips the lookup, so the method returns null without opening a
       // connection.
       if (null != srcVolID && !srcVolID.isEmpty())
       {
          int mSSID = getStorageSubsystem().getSubsystemId();
          
          DBConnection mDBCon = null;
          
          try
          {
             mDBCon = ServiceUtils.getConnectionOrException();
             
             mReturn =  ExternalKeyManager.getStorageVolume(srcVolID, mSSID, mDBCon);
          }
          catch (EntityNotFoundException notFound)
          {
             // Lookup failures become parameter errors: an unknown volume reports the ID from the
             // exception, a malformed ID reports the supplied string, and a database error becomes
             // a server exception.
             throw DiskMessageHelper.getInvalidParameterException(0, "HWN021655E", notFound.getID(), mLTH);
          }
          catch (IDParseException badID)
          {
             throw DiskMessageHelper.getInvalidParameterException(2, "HWN020003E", srcVolID, mLTH);
          }
          catch (SQLException sqlEx)
          {       
             throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
          }
          finally
          {
             // The connection is closed on every path, and a failure while closing is ignored so
             // it cannot replace the exception being thrown.
             if (null != mDBCon)
             {
                try
                {
                   mDBCon.close();
                }// close
                catch (Exception ignore) {}
             } 
          }// finally
       }

       return mReturn;
    }
    
    @Override
    public void validate(DiskManagerConstants.ControlOperation pOp) throws TPCServerException, InvalidParameterException, MissingParameterException
    {
    	// Copy needs only a source volume ID and a pool ID, so the parent's validation is not run
    	// for it.
    	if (pOp.equals(DiskManagerConstants.ControlOperation.VOL_COPY)) {
			validateVolCopy();
    	} 
    	else
    	{
    		super.validate(pOp);
    	}
    }

   private void validateVolCopy()
   {
	   assertMandatoryParameter(getSourceVolumeID(), "getSourceVolume()");
	   assertMandatoryParameter(getPoolID(), "PoolID");
   }
   
   @Override
   public Properties addProperties(Properties props, DiskManagerConstants.ControlOperation pOp, int taskNum)
   {
      XIVVolModificationData xmdata = (XIVVolModificationData) cDataObj;  
      // Every key ends in _ plus the task number so several operations can share one Properties
      // object; for example, task 3 writes task_pool_3.
      props.setProperty(POOL_NAME_PROP +   "_" + taskNum, getStoragePool().getDisplayName());
      
      if(pOp.equals(DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE)) {
	      // Resize sends the existing volume's name and both the new and original sizes in
	      // 512-byte blocks, rounded up: a size of 1000 gives ceil(1.95) = 2 blocks, and 1024
	      // gives exactly 2.
	      xmdata.setName(getStorageVolume().getElementName());
	      props.setProperty(SIZE_UNIT_PROP + "_" + taskNum, BLOCKS);
	      double size=getSize();
	      long blocks = (long) Math.ceil(size / 512);
	      props.setProperty("task_size" + "_" + taskNum, Long.toString(blocks));
	      size=getOriginalSize();
	      blocks = (long) Math.ceil(size / 512); 
	      props.setProperty("task_org_size" + "_" + taskNum, Long.toString(blocks));
      } else if(pOp.equals(DiskManagerConstants.ControlOperation.VOL_DELETE)) {
    	  	//Name is required even when deleting, so set it to the name of the original volume
    	   xmdata.setName(getStorageVolume().getElementName());
   	  } else if(pOp.equals(DiskManagerConstants.ControlOperation.VOL_COPY)) {   	  
   		 
   		// Relies on getSourceVolume finding the volume, so the source ID must be non-empty here.
   		String srcVolName = getSourceVolume().getElementName();
   		
   		props.setProperty(SRC_VOL_PROP + "_" + taskNum, srcVolName);
   		// Name is optional for a copy as well; a generated name is used if none is supplied.
   		String copyName = getName();
   		if (copyName == null || copyName.length() == 0)
   		{
   		   generateVolumeName();
   		}
   	  	
      } else if(pOp.equals(DiskManagerConstants.ControlOperation.VOL_CREATE)) {
 	     //Name is optional when creating a volume. If no name is supplied,
	     //a generated name is used.
	     String volname = getName();
	     if (volname == null || volname.length() == 0)
	     {
	        generateVolumeName();
	     }
    	  // Create always requests a single volume per task.
    	  props.setProperty(NUMBER_OF_VOLUMES_PROP + "_" + taskNum, Long.toString(1));
         props.setProperty(SIZE_UNIT_PROP + "_" + taskNum, BLOCKS);
         double size=getSize();
         long blocks = (long) Math.ceil(size / 512);
         props.setProperty("task_size" + "_" + taskNum, Long.toString(blocks));
         props.setProperty("task_pool_id" + "_" + taskNum, xmdata.getPoolID());
      }       
      // Written last for every operation, after the branches above may have set the name on the
      // data object.
      props.setProperty(NAME_PROP +     "_" + taskNum, xmdata.getName());
      return props;
   }
   
	public static long[] getDefaultSupportedVolumeSizeRange(StorageSubsystem pStorageSubsystem, StoragePool pStoragePool) throws TPCServerException, InvalidParameterException {
		long[] result = new long[3];
		
		// The flag overrides the version check: when it is set, both the minimum and the divisor
		// are 512 whatever the code level.
		if (!useBlockSizeBoundary) {
		    boolean is11OrHigher = DiskConstants.isXIVVersion11OrHigher(pStorageSubsystem.getCodeLevel());
		    if(is11OrHigher){
		        result[0] = V11_MIN_VOL_SIZE;
		        result[2] = V11_VOL_DIVISOR_SIZE;
		    } else {
		        result[0] = MIN_VOL_SIZE;
		        result[2] = VOL_DIVISOR_SIZE;
		    }
		}
		else {
		    result[0] = 512;
	        result[2] = 512;
		}
		
      // Index 1 is the pool's free space times 512, so 1000 free gives 512000; indexes 0 and 2
      // hold the minimum and divisor chosen above.
      result[1] = pStoragePool.getFreeSpace()*512L;
      return result;
	}
}
