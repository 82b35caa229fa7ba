/*
 * Collects detail properties for one hypervisor host and writes them back into the caller's
 * hypervisor container. buildScannerOperation reads the HypervisorContainer stored under
 * "PARAM_HYPERVISOR_CONTAINER" and builds a one-entity property query that starts at that object's
 * reference and asks for a fixed list of HostSystem properties. handleResult takes the same
 * container from its parameter map, replaces its properties with the single returned property set,
 * fills in a missing boot time, converts the values and marks the host as in discovery. Both
 * methods need that parameter key to hold the container.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionEntity;
import com.ibm.tpc.vmmgr.scanner.PropertyCollectionOperation;
import com.ibm.tpc.vmmgr.scanner.ScannerOperation;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class VMMgrCollectESXHypervisorDetailProcess extends VMMgrCollectGenericHypervisorDetailProcess
{
        /**
         * Returns two registrations under the same process name, one keyed "esx" and one keyed
         * "VC", each with its own version string.
         */
        public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData()
        {
          return new VMMgrDiscoverProcess.RegistrationData[] {
            new VMMgrDiscoverProcess.RegistrationData("PROCESS_COLLECT_HYPERVISOR_DETAIL", "VMware, Inc.", "esx", "3.5u5"),
            new VMMgrDiscoverProcess.RegistrationData("PROCESS_COLLECT_HYPERVISOR_DETAIL", "VMware, Inc.", "VC", "2.5u5") };
        }

        /**
         * Uses the collect-hypervisor-detail process name and registers the instance as a non-main
         * process.
         */
        public VMMgrCollectESXHypervisorDetailProcess() {
          this("PROCESS_COLLECT_HYPERVISOR_DETAIL", false);
        }

        public VMMgrCollectESXHypervisorDetailProcess(String pDescription, boolean pIsMainProcess) {
          super(pDescription, pIsMainProcess);
        }

        /**
         * Builds a new container on each call, so callers may change it freely. Properties are
         * added by HostSystem constant name, and the boot time added last is the one handleResult
         * later checks for.
         */
        protected ObjectPropertyContainer getHostSystemPropsToCollect() {
          ObjectPropertyContainer mObjCont = new ObjectPropertyContainer("HostSystem");
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_APITYPE.name());
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_APIVERSION.name());
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_BUILD.name());
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_FULLNAME.name());
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_NAME.name());
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_OSTYPE.name());
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_PRODUCTLINEID.name());
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_VENDOR.name());
          mObjCont.addProperty(HostSystem.CONFIG_PRODUCT_VERSION.name());
          mObjCont.addProperty(HostSystem.NAME.name());
          mObjCont.addProperty(HostSystem.CONFIG_CONSOLERESERVATION_SERVICECONSOLERESERVED.name());
          mObjCont.addProperty(HostSystem.CONFIG_CONSOLERESERVATION_UNRESERVED.name());
          mObjCont.addProperty(HostSystem.CONFIG_NETWORK_CONSOLEVNIC.name());
          mObjCont.addProperty(HostSystem.CONFIG_NETWORK_PNIC.name());
          mObjCont.addProperty(HostSystem.HARDWARE_MEMORYSIZE.name());
          mObjCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_VENDOR.name());
          mObjCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_MODEL.name());
          mObjCont.addProperty(HostSystem.HARDWARE_SYSTEMINFO_UUID.name());

          mObjCont.addProperty(HostSystem.HARDWARE_CPUINFO_NUMCPUCORES.name());
          mObjCont.addProperty(HostSystem.HARDWARE_CPUINFO_NUMCPUPACKAGES.name());
          mObjCont.addProperty(HostSystem.HARDWARE_CPUINFO_HZ.name());

          mObjCont.addProperty(HostSystem.OVERALLSTATUS.name());
          mObjCont.addProperty(HostSystem.SUMMARY_OVERALLSTATUS.name());

          mObjCont.addProperty(HostSystem.RUNTIME_BOOTTIME.name());

          return mObjCont;
        }

        @Override
        protected ScannerOperation buildScannerOperation(Request pRequest, Map pParameters) {
          String methodName = "buildScannerOperation";
          if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[] { pRequest, pParameters });
          PropertyCollectionOperation mColOp = new PropertyCollectionOperation();
          ObjectPropertyContainer mPropsCollectCont = getHostSystemPropsToCollect();
          // A missing parameter leaves this null, and the next setStartReference call then throws
          // a NullPointerException.
          HypervisorContainer mHypervisor = (HypervisorContainer)pParameters.get("PARAM_HYPERVISOR_CONTAINER");
          PropertyCollectionEntity mColEnt = new PropertyCollectionEntity();
          // The query starts at the hypervisor's own object reference and asks only for the
          // HostSystem type.
          mColEnt.setStartReference(mHypervisor.getObjType(), mHypervisor.getObjValue());
          mColEnt.addTypeToQuery(mPropsCollectCont);
          mColOp.addPropertyCollectionEntity(mColEnt);

          if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mColOp);
          return mColOp;
        }

        @Override
        protected TPCResult handleResult(List pResult, Map pParameters) {
          String methodName = "handleResult";
          if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[] { pResult, pParameters });
          TPCResult mResult = new TPCResult();
          // The return code starts as failure and is set to 0 only when exactly one result
          // container is merged.
          mResult.setRc(1);

          List mHypervisorList = new ArrayList();
          HypervisorContainer mHypervisor = null;
          // A null result skips all processing: the return code stays 1 and the exit trace logs a
          // null hypervisor.
          if (pResult != null) {
            mHypervisor = (HypervisorContainer)pParameters.get("PARAM_HYPERVISOR_CONTAINER");
            // Clears the old properties first so values from an earlier collection cannot remain.
            // This runs before the size check, so a result of the wrong size still leaves the
            // container empty.
            mHypervisor.getAllProperties().clear();

            // One entity was queried, so exactly one container is expected. For example, a list of
            // 0 or 2 entries goes to the error branch.
            if ((pResult != null) && (pResult.size() == 1)) {
              ObjectPropertyContainer mPropCont = (ObjectPropertyContainer)pResult.get(0);
              mHypervisor.getAllProperties().putAll(mPropCont.getAllProperties());

              // When the host reported no boot time, stores a calendar set to 0 milliseconds, the
              // start of the Unix epoch, so the key is always present before conversion.
              if (!mHypervisor.getAllProperties().containsKey(HostSystem.RUNTIME_BOOTTIME.name())) {
                if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_WARNING, getClass().getName(), methodName, "Missing boottime for hypervisor " + mHypervisor.getName());

                GregorianCalendar mCal = new GregorianCalendar();
                mCal.setTimeInMillis(0L);
                mHypervisor.addProperty(HostSystem.RUNTIME_BOOTTIME.name(), mCal);
              }

              // Conversion runs after the boot time default is in place, so it always sees that
              // property.
              convertHostSystemParameters(mHypervisor);
              cJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM0012I", new Object[] { mHypervisor.getName() });
              msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0012I", new Object[] { mHypervisor.getName() });

              // The marker's key and value are both the constant's name.
              mHypervisor.addProperty(HostSystem.MARKER_IN_DISCOVERY.name(), HostSystem.MARKER_IN_DISCOVERY.name());

              mResult.setRc(0);
            }
            else {
              mResult.setRc(1);
              if (traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Invalid number of entries int the result. " + pResult);
            }
          }

          // The job response is set on every path, including a null result and a result of the
          // wrong size.
          cJob.setResponse(new ObjectResponse(mHypervisorList, cJob));
          if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mHypervisor);
          return mResult;
        }
}
