/*
 * Turns an entity passed in as a parameter into a CIM query and queues it as a job for the CIMOM
 * named by the first entry of the "CIMOM" parameter. The query is a copy of a template filled in
 * with the entity's class name, properties and object path. When persist is set, a follow-up job
 * for the parser queue is chained after the scanner job. Any failure while building the query
 * still produces a job, which is completed at once as failed with return code 99, and the result
 * code becomes 1.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.cimom.CIMScanner;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMParser;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class AssociatorCIMQuery extends DiscoverProcess
{
   Query queryTemplate = null;
   String entityName = null;
   String entityClass = null;
   boolean persist;

   public AssociatorCIMQuery (String description,
                              Query query,
                              String entityName,
                              String entityClass,
                              boolean persist)
   {
      // Declares the two expected parameters: "CIMOM" as a String array, and the entity under
      // entityName with type entityClass.
      super (description, false, new String[]{"CIMOM",entityName}, new String[]{String[].class.getName(),entityClass});
      this.queryTemplate = query;
      this.entityName = entityName;
      this.entityClass = entityClass;
      this.persist = persist;
   }

   @Override
   public TPCResult process (Request discoverRequest, Map parameters) throws ParameterException
   {
      String[] cimom=null;
      Query query=null;
      CIMProperty[] properties=null;
      Exception exc=null;
      TPCResult result = new TPCResult (0);
      JobInfo job;

      try
      {
         // Any exception from here on, including one caused by a null instance from
         // processUnusualEntityClass, is kept in exc and reported through a failed job in the
         // finally block.
         cimom = (String[])getParameter(parameters,"CIMOM",String[].class.getName());
         Object entity = getParameter(parameters,entityName,entityClass);
         CIMInstance instance = null;
         if (entity instanceof CIMInstance)
          instance = (CIMInstance)entity;
         else
          instance = processUnusualEntityClass(entity, cimom);
         properties = instance.getProperties();
         // The template is cloned so each call fills in its own query and the shared template
         // stays unchanged across calls.
         query = (Query)queryTemplate.clone();
         query.setClassName(instance.getClassName());
         query.setProperties(properties);
         query.setCOP(instance.getObjectPath());
      }
      catch (Exception e)
      {
         exc=e;
      }
      finally
      {
         job = new JobInfo();
         job.setDiscoverRequest(new Integer(discoverRequest.getId()).toString());
         job.setResourceQueue(getResourceQueueName());
         job.setResourceId(cimom[0]);
         if (exc==null)
         {
            // The id joins the CIMOM URL, command and class names with the properties array's
            // default string form, e.g. "url:cmd:" followed by the class, association class and
            // result class names run together.
            job.setRequestId(cimom[0]+":"+query.getCmd()+":"+query.getClassName()+query.getAssocClassName()+query.getResultClassName()+properties);
            job.setRequest(query);
            job.setTarget(cimom);
            if (persist)
            {
               // The clone is taken after request and target are set, so the parser job carries
               // the same query and CIMOM and differs only in its queue.
               JobInfo processJob = (JobInfo)job.clone();
               processJob.setResourceQueue(CIMParser.queueName);
               job.setNextJob(processJob);
            }
            JobEngine.getInstance().addJob(job);
         }
         else
         {
            // The job is added with no resource queue, and the queue is restored before the job is
            // completed as failed.
            job.setResourceQueue(null);
            JobEngine.getInstance().addJob(job);
            job.setResourceQueue(getResourceQueueName());
            job.setResponse(new ObjectResponse(exc, null));
            job.setReturnCode(99);
            job.complete(false);
            result.setRc(1);
         }
      }
      return result;
   }

   /**
    * Only StorageSubsystem entities are handled; any other type gives null. A subsystem with no
    * CIMOM records is marked missing and an exception is thrown. Otherwise the first CIMOM whose
    * service URL matches cimom[0], ignoring case, supplies the namespace used to build the object
    * path, whose keys become the instance properties. No match gives null.
    */
   private CIMInstance processUnusualEntityClass(Object entity, String[] cimom)
   {
    if (entity instanceof StorageSubsystem)
    {
      try
      {
         StorageSubsystem mSubsystem = (StorageSubsystem)entity;

         CIMOMSelectorDbHelper.CIMOMInformation[] mCimomInfos = CIMOMSelectorDbHelper.Subsystem.getCimomInformation(mSubsystem.getSubsystemId());
         if (mCimomInfos.length == 0)
         {
           CIMOMSelectorDbHelper.Subsystem.setMissing(mSubsystem.getSubsystemId());
           throw new CIMOMSelector.NoCimomAvailableException(new TPCMessage("HWN021801E", null));
         }

         for (int i = 0; i < mCimomInfos.length; i++)
         {
           CIMOMSelectorDbHelper.CIMOMInformation bCimomInfo = mCimomInfos[i];
           CIMOM bCimom = CIMOMSelectorDbHelper.getCimom(bCimomInfo.getId());
           String mCIMOMUrl = bCimom.getServiceUrl();
           if (mCIMOMUrl.equalsIgnoreCase(cimom[0]))
           {
              CimkeySubsystem bSubsystemMapping = CIMOMSelectorDbHelper.Subsystem.getCimNamespaceMapping(mSubsystem.getSubsystemId(), bCimomInfo.getNamespaceId());
              CIMObjectPath bPath = ExternalKeyManager.getCIMObjectPath(bSubsystemMapping, bCimomInfo.getNamespace());
              return new CIMInstance(bPath,bPath.getKeys());
           }
         }
         return null;
      }
      catch (SQLException e)
      {
         // Database errors surface as a no-CIMOM-available exception that wraps the SQLException.
         throw new CIMOMSelector.NoCimomAvailableException(new TPCMessage("HWN021503E", null), e);
      }
    }
    return null;
   }

   /**
    * Gives the scanner queue here, used both for the main job and when a failed job's queue is
    * restored.
    */
   protected String getResourceQueueName ()
   {
      return CIMScanner.queueName;
   }
}
