package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.Nas.agent.netware.DeviceContainer;
import com.syrerio.itsrm.Nas.agent.netware.DeviceContainerHolder;
import com.syrerio.itsrm.Nas.agent.netware.DeviceInfo;
import com.syrerio.itsrm.Nas.agent.netware.DeviceRAID;
import com.syrerio.itsrm.Nas.agent.netware.DevicesList;
import com.syrerio.itsrm.Nas.agent.netware.PartitionContainer;
import com.syrerio.itsrm.Nas.agent.netware.PartitionContainerHolder;
import com.syrerio.itsrm.Nas.agent.netware.PartitionInfo;
import com.syrerio.itsrm.Nas.agent.netware.PartitionsList;
import com.syrerio.itsrm.Nas.agent.netware.Pool;
import com.syrerio.itsrm.Nas.agent.netware.PoolHolder;
import com.syrerio.itsrm.Nas.agent.netware.PoolHolderHolder;
import com.syrerio.itsrm.Nas.agent.netware.PtnVolumeContainer;
import com.syrerio.itsrm.Nas.agent.netware.PtnVolumeInfo;
import com.syrerio.itsrm.jobs.JobRun;

import java.util.List;

/**
 * Nested converters that turn job run and NAS NetWare device and partition
 * objects into strings. The helper methods they call (instantiatePartialState,
 * memberToStr, memberToStrChain, finalizeObjectProcessing, tsOnlyClassName)
 * come from Cnvts.CnvtsBase.
 */
public class CnvtsConvertersForDataServer {
  /**
   * This class contains all the method implementations for converting a
   * JobRun to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmJobsJobRun extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must be the exact fully qualified name of the class checked with instanceof in toStr.
      // A mismatch would associate the converter with a type that toStr then rejects through
      // tsOnlyClassName.
      return new String[]{"com.syrerio.itsrm.jobs.JobRun"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // JobRun is not chained, so nextObjectInChain always returns null.
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-JobRun argument yields only tsOnlyClassName's output, and no PartialState is
      // created. This guard is what keeps the cast below from failing.
      if (obj==null || !(obj instanceof JobRun)) {
        return tsOnlyClassName(obj); 
      }
      // The PartialState is created after the type check and before any member is written. Each
      // memberToStr call below writes into this one stat, and finalizeObjectProcessing consumes
      // it.
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      JobRun castObj = 
        (JobRun)obj;
      memberToStr(8, stat, "serverToken", 
        castObj.serverToken);
      memberToStr(8, stat, "serverPort", 
        castObj.serverPort);
      memberToStr(2, stat, "computerID", 
        castObj.computerID);
      memberToStr(8, stat, "runNumber", 
        castObj.runNumber);
      memberToStr(8, stat, "schedCreator", 
        castObj.schedCreator);
      memberToStr(8, stat, "schedRunNumber", 
        castObj.schedRunNumber);
      memberToStr(4, stat, "jobName", 
        castObj.jobName);
      memberToStr(8, stat, "retention", 
        castObj.retention);
      memberToStr(8, stat, "retainDays", 
        castObj.retainDays);
      memberToStr(8, stat, "licenseMessage", 
        castObj.licenseMessage);
      memberToStr(4, stat, "schedID", 
        castObj.schedID);
      memberToStr(8, stat, "osType", 
        castObj.osType);
      memberToStr(8, stat, "commandLine", 
        castObj.commandLine);
      memberToStr(8, stat, "logDirectory", 
        castObj.logDirectory);
      memberToStr(8, stat, "computerList", 
        castObj.computerList);
      memberToStr(8, stat, "jobType", 
        castObj.jobType);
      memberToStr(8, stat, "desiredStartTime", 
        castObj.desiredStartTime);
      memberToStr(8, stat, "baseProductCode", 
        castObj.baseProductCode);
      memberToStr(8, stat, "baseAndOpt", 
        castObj.baseAndOpt);
      memberToStr(8, stat, "allOpts", 
        castObj.allOpts);
      memberToStr(8, stat, "user", 
        castObj.user);
      memberToStr(8, stat, "environment", 
        castObj.environment);
      memberToStr(8, stat, "verbosity", 
        castObj.verbosity);
      memberToStr(8, stat, "bypassLogin", 
        castObj.bypassLogin);
      memberToStr(8, stat, "successfulRuns", 
        castObj.successfulRuns);
      memberToStr(8, stat, "completedRuns", 
        castObj.completedRuns);
      memberToStr(12, stat, "productState", 
        castObj.productState);
      memberToStr(12, stat, "jobData", 
        castObj.jobData);
      memberToStr(12, stat, "optProductCodes", 
        castObj.optProductCodes);
      // Every converter in this file ends with the same arguments, "[]", 1 and false. Changing
      // them here alone would make JobRun output differ from its siblings.
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DeviceContainer to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDeviceContainer extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must name the same class that toStr checks with instanceof.
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DeviceContainer"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-DeviceContainer argument falls back to tsOnlyClassName before any cast or
      // state is made.
      if (obj==null || !(obj instanceof DeviceContainer)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DeviceContainer castObj = 
        (DeviceContainer)obj;
      memberToStr(12, stat, "listDevices", 
        castObj.listDevices);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DeviceContainerHolder to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDeviceContainerHolder extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DeviceContainerHolder"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or other-typed argument falls back to tsOnlyClassName, so the cast below cannot
      // fail.
      if (obj==null || !(obj instanceof DeviceContainerHolder)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DeviceContainerHolder castObj = 
        (DeviceContainerHolder)obj;
      memberToStr(12, stat, "device", 
        castObj.device);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DeviceInfo to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDeviceInfo extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DeviceInfo"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-DeviceInfo argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof DeviceInfo)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DeviceInfo castObj = 
        (DeviceInfo)obj;
      memberToStr(2, stat, "deviceID", 
        castObj.deviceID);
      memberToStr(4, stat, "deviceName", 
        castObj.deviceName);
      memberToStr(8, stat, "unitSize", 
        castObj.unitSize);
      memberToStr(8, stat, "sectors", 
        castObj.sectors);
      memberToStr(8, stat, "capacity", 
        castObj.capacity);
      memberToStr(8, stat, "alignment", 
        castObj.alignment);
      // deviceRAID goes through memberToStrChain rather than memberToStr. DeviceRAID is a chaining
      // type in this file, so the member is the head of a drNext chain rather than a single
      // object.
      memberToStrChain(12, stat, "deviceRAID", 
        castObj.deviceRAID);
      memberToStr(12, stat, "result", 
        castObj.result);
      // diDisk also goes through memberToStrChain, unlike the plain members around it. If its type
      // is changed, check that the chain call still fits.
      memberToStrChain(12, stat, "diDisk", 
        castObj.diDisk);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DeviceRAID to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDeviceRAID extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must name the same class toStr checks and nextObjectInChain casts to.
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DeviceRAID"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // DeviceRAID is one of the three chaining types in this file, with PartitionInfo and Pool.
      // This must stay true for nextObjectInChain to be meaningful. All the other converters here
      // return false and null.
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast is unchecked, so currentObj must already be a DeviceRAID; anything else throws
      // ClassCastException. The result is null at the end of the chain. This must return the same
      // field that toStr treats as the next link (drNext), or walking the chain and printing it
      // would disagree.
      return ((DeviceRAID)currentObj).drNext;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-DeviceRAID argument falls back to tsOnlyClassName. Note that
      // nextObjectInChain has no such guard.
      if (obj==null || !(obj instanceof DeviceRAID)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DeviceRAID castObj = 
        (DeviceRAID)obj;
      memberToStr(8, stat, "raidType", 
        castObj.raidType);
      memberToStr(8, stat, "elementSize", 
        castObj.elementSize);
      memberToStr(8, stat, "stripeSize", 
        castObj.stripeSize);
      memberToStr(8, stat, "restripeFlag", 
        castObj.restripeFlag);
      // next link of the chain
      if (castObj.drNext!=null) {
        // The next link is passed only when it is non-null, so the last element of a DeviceRAID
        // chain gets no drNext entry at all. Every other member here is passed to memberToStr even
        // when null. This call also uses the overload with two extra arguments, 0 and 1, which no
        // plain member uses. Keep both the null guard and that overload together when editing, so
        // chain links stay handled apart from ordinary members.
        memberToStr(12, stat, "drNext", 
          castObj.drNext, 0, 1);
      }
      memberToStr(12, stat, "drParent", 
        castObj.drParent);
      // drTemplate is handed to memberToStrChain, while drParent just above is a plain member.
      // Only the next link drNext gets the guarded special call.
      memberToStrChain(12, stat, "drTemplate", 
        castObj.drTemplate);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * DevicesList to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwareDevicesList extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.DevicesList"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-DevicesList argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof DevicesList)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      DevicesList castObj = 
        (DevicesList)obj;
      memberToStr(12, stat, "deviceInfo", 
        castObj.deviceInfo);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PartitionContainer to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePartitionContainer extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PartitionContainer"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PartitionContainer argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PartitionContainer)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PartitionContainer castObj = 
        (PartitionContainer)obj;
      memberToStr(12, stat, "listPartitions", 
        castObj.listPartitions);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PartitionContainerHolder to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePartitionContainerHolder extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PartitionContainerHolder"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or other-typed argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PartitionContainerHolder)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PartitionContainerHolder castObj = 
        (PartitionContainerHolder)obj;
      memberToStr(12, stat, "partition", 
        castObj.partition);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PartitionInfo to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePartitionInfo extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must name the same class toStr checks and nextObjectInChain casts to.
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PartitionInfo"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // PartitionInfo chains through ptnNext. This answer and nextObjectInChain must change
      // together.
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast is unchecked, so currentObj must be a PartitionInfo; anything else throws
      // ClassCastException. A null return marks the end of the chain. The field returned must stay
      // ptnNext to match the link toStr handles specially.
      return ((PartitionInfo)currentObj).ptnNext;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PartitionInfo argument falls back to tsOnlyClassName. Note that
      // nextObjectInChain has no such guard.
      if (obj==null || !(obj instanceof PartitionInfo)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PartitionInfo castObj = 
        (PartitionInfo)obj;
      memberToStr(8, stat, "ptnPoolFraction", 
        castObj.ptnPoolFraction);
      memberToStr(4, stat, "deviceName", 
        castObj.deviceName);
      memberToStr(4, stat, "partitionName", 
        castObj.partitionName);
      memberToStr(2, stat, "deviceID", 
        castObj.deviceID);
      memberToStr(8, stat, "partitionType", 
        castObj.partitionType);
      memberToStr(4, stat, "partitionID", 
        castObj.partitionID);
      memberToStr(8, stat, "label", 
        castObj.label);
      memberToStr(8, stat, "startingSector", 
        castObj.startingSector);
      memberToStr(8, stat, "numSectors", 
        castObj.numSectors);
      memberToStr(4, stat, "logicalPartitionID", 
        castObj.logicalPartitionID);
      memberToStr(8, stat, "logicalPartitionCapacity", 
        castObj.logicalPartitionCapacity);
      memberToStr(4, stat, "mirrorID", 
        castObj.mirrorID);
      memberToStr(4, stat, "hotFixID", 
        castObj.hotFixID);
      memberToStr(8, stat, "hotFixSize", 
        castObj.hotFixSize);
      memberToStr(8, stat, "hotFixAvailSize", 
        castObj.hotFixAvailSize);
      memberToStr(4, stat, "poolName", 
        castObj.poolName);
      memberToStr(4, stat, "raidID", 
        castObj.raidID);
      // next link of the chain
      if (castObj.ptnNext!=null) {
        // The same chain-link handling as drNext in DeviceRAID applies to ptnNext. It is skipped
        // entirely when null and passed through the two-extra-argument overload (0, 1) when
        // present. The last PartitionInfo in a chain therefore shows no ptnNext entry.
        memberToStr(12, stat, "ptnNext", 
          castObj.ptnNext, 0, 1);
      }
      memberToStr(12, stat, "ptnIncisor", 
        castObj.ptnIncisor);
      memberToStr(12, stat, "volumes", 
        castObj.volumes);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PartitionsList to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePartitionsList extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PartitionsList"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PartitionsList argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PartitionsList)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PartitionsList castObj = 
        (PartitionsList)obj;
      memberToStr(12, stat, "partitionInfo", 
        castObj.partitionInfo);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * Pool to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePool extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      // This must name the same class toStr checks and nextObjectInChain casts to.
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.Pool"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      // Pool chains through poolNext. This answer and nextObjectInChain must change together.
      return true;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      // The cast is unchecked, so currentObj must be a Pool or a ClassCastException is thrown. A
      // null return ends the chain. The field must stay poolNext to match the link toStr handles
      // specially.
      return ((Pool)currentObj).poolNext;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-Pool argument falls back to tsOnlyClassName. Note that nextObjectInChain has
      // no such guard.
      if (obj==null || !(obj instanceof Pool)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      Pool castObj = 
        (Pool)obj;
      memberToStr(4, stat, "poolName", 
        castObj.poolName);
      memberToStr(8, stat, "poolCapacity", 
        castObj.poolCapacity);
      // next link of the chain
      if (castObj.poolNext!=null) {
        // poolNext follows the same chain-link pattern as drNext and ptnNext. It is left out when
        // null and otherwise passed with the extra arguments 0 and 1. A Pool at the end of its
        // chain gets no poolNext entry.
        memberToStr(12, stat, "poolNext", 
          castObj.poolNext, 0, 1);
      }
      memberToStr(12, stat, "poolVolumes", 
        castObj.poolVolumes);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PoolHolder to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePoolHolder extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PoolHolder"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PoolHolder argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PoolHolder)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PoolHolder castObj = 
        (PoolHolder)obj;
      // getPoolInfo is a field here, not a method call, and it goes through memberToStrChain. This
      // fits Pool being a chaining type, linked through poolNext.
      memberToStrChain(12, stat, "getPoolInfo", 
        castObj.getPoolInfo);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PoolHolderHolder to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePoolHolderHolder extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PoolHolderHolder"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PoolHolderHolder argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PoolHolderHolder)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PoolHolderHolder castObj = 
        (PoolHolderHolder)obj;
      memberToStr(12, stat, "pool", 
        castObj.pool);
      memberToStr(12, stat, "result", 
        castObj.result);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PtnVolumeContainer to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePtnVolumeContainer extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PtnVolumeContainer"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PtnVolumeContainer argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PtnVolumeContainer)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PtnVolumeContainer castObj = 
        (PtnVolumeContainer)obj;
      memberToStr(12, stat, "volumeInfo", 
        castObj.volumeInfo);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
  /**
   * This class contains all the method implementations for converting a
   * PtnVolumeInfo to a string. The methods in this class do NOT have to be thread
   * safe since they are not holding any data specific to a single invocation
   * of the toStr() method. The PartialState class should hold all the data
   * that needs to be maintained across other class invocations within the
   * toStr() method, including recursive calls.
   */
  public static class CnvtsComTivoliItsrmNasAgentNetwarePtnVolumeInfo extends Cnvts.CnvtsBase {

    @Override
    public String[] getAssociatedObjectTypes() {
      return new String[]{"com.syrerio.itsrm.Nas.agent.netware.PtnVolumeInfo"};
    }

    @Override
    public boolean allowsChaining(Object currentObj) {
      return false;
    }

    @Override
    public Object nextObjectInChain(Object currentObj) {
      return null;
    }
  
    /**
     * Converts an object of the type named by getAssociatedObjectTypes()
     * into a string.
     *
     * @param travers a list of the objects traversed to get to this point
     * @param obj the object being converted to a string
     * @param detail the detail level of the string conversion
     * @param trunc how data like strings should be truncated before
     * converting to a string
     * @param mapKeys keys to include when converting Map objects
     * @param exclMapKeys keys to leave out of the output
     * @param wholeChain not used by this converter
     * @return a StringBuffer containing the string to represent the given
     * object
     */
    @Override
    public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
      Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
      // A null or non-PtnVolumeInfo argument falls back to tsOnlyClassName before the cast.
      if (obj==null || !(obj instanceof PtnVolumeInfo)) {
        return tsOnlyClassName(obj); 
      }
      Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
      PtnVolumeInfo castObj = 
        (PtnVolumeInfo)obj;
      memberToStr(4, stat, "volumeName", 
        castObj.volumeName);
      memberToStr(8, stat, "volStartingSector", 
        castObj.volStartingSector);
      memberToStr(8, stat, "volNumSectors", 
        castObj.volNumSectors);
      return finalizeObjectProcessing(stat, obj, "[]", 
        1, false);
    }
  }
}
