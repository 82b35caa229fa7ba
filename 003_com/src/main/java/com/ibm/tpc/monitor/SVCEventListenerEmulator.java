/*
 * Fabricates SVC events in memory so the listener can run without a real connection. Each call to
 * getInput advances a counter and uses it to choose one generator. That generator builds a
 * NotificationEvent or a BellwetherEvent, serializes it into a byte array, and returns the bytes
 * wrapped as a DataInputStream, the same form a connection read would deliver. The connection
 * overrides report a permanent connection and do nothing else. Notification generators pause for a
 * fixed delay before building, which paces the feed, while bellwether generators return at once.
 */
package com.ibm.tpc.monitor;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.disk.monitor.napi.svc.event.BaseEventInterface.InvalidEventException;
import com.ibm.tpc.disk.monitor.napi.svc.event.BellwetherEvent;
import com.ibm.tpc.disk.monitor.napi.svc.event.Event;
import com.ibm.tpc.disk.monitor.napi.svc.event.NotificationEvent;
import com.ibm.tpc.ep.svc.common.SVCEventConstants.SVCEventType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Emulated SVC event listener that produces generated events instead of reading them from a connection.
 */
public class SVCEventListenerEmulator extends SVCEventListener {
    private static final String className = SVCEventListenerEmulator.class.getName();
    /**
     * Number of getInput calls made so far, and the only state that changes between calls;
     * getInput reads it to pick the next event kind and is the only method that modifies it.
     */
    private long eventCount = 0;
    /**
     * Delay in milliseconds that getInput passes to every notification generator, so notifications
     * arrive at most about once a second; bellwether events are built without this pause.
     */
    private static final long DEFAULT_THREADSLEEP = 1000;
    Long[][] storagevolumeIds = { { 0L, null }, { 10L, null }, { 11L, null }, { 12L, null }, { 14L, null }, { 23L, null },
            { 5078L, null }, { 8061L, null } };

    Long[][] nodeIds = { { 3L, null }, { 4L, null }, { 20L, null } };

    Long[][] mdiskgroupIds = { { 2L, null } };

    Long[][] mdiskIds = { { 1L, null }, { 2L, null } };

    Long[][] maskingInfoIds = { { 10L, null }, { 268L, null } };

    /**
     * Constructor
     * 
     * @param eventsLoggerAndTracer
     *            tracer and logger object
     */
    public SVCEventListenerEmulator(ILoggerAndITracer eventsLoggerAndTracer) {
        // The base listener receives the same tracer, and the subclass also keeps its own
        // reference for the generators that don't take one as a parameter.
        super(eventsLoggerAndTracer);

        // Field initializers run right after super returns and before this line, so the null
        // initializer on tracer is overwritten here and not the other way round.
        this.tracer = eventsLoggerAndTracer;
    }

    private ILoggerAndITracer tracer = null;

    /**
     * Always reports a live connection, because events come from the generators rather than from a
     * socket.
     */
    @Override
    public boolean isConnected() {
        return true;
    }

    /**
     * Nothing to open; getInput produces bytes directly.
     */
    @Override
    public void connect() {
    }

    /**
     * Outgoing events are discarded, since there is no peer to send them to.
     */
    @Override
    protected void writeEvent(Event event) throws InvalidEventException, IOException {
    }

    /**
     * No resources are held, so closing has nothing to release.
     */
    @Override
    protected void close() {

    }

    /**
     * No socket exists to reset; left empty so base-class recovery paths can call it harmlessly.
     */
    @Override
    protected void resetSocket() {
    }

    /**
     * Builds a VDisk notification for one object id after sleeping threadSleep ms, and returns its
     * serialized form as a readable stream positioned at the first byte.
     */
    protected DataInputStream generateVDiskNotificationEvent(long id, long threadSleep, ILoggerAndITracer tracer)
            throws IOException {

        try {
            List<Long> ids = new ArrayList<Long>();
            try {
                // An interrupt only prints the stack trace; the method does not return early and
                // still produces the event.
                Thread.sleep(threadSleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The notification always carries exactly one id, e.g. getInput passes 100 or 50 for
            // VDisk events.
            ids.add(id);

            NotificationEvent ne = new NotificationEvent(SVCEventType.VDISK.getObjectId(), ids, tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            // writeEvent fills the byte buffer with the event's wire form; the buffer is copied
            // out only after this call finishes, so the stream holds the complete event.
            ne.writeEvent(dos);
            // toByteArray takes a snapshot of the written bytes, and the input stream reads that
            // snapshot from its start.
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);

        } catch (InvalidEventException iee) {
            // Wraps the event's validation failure in an IOException so callers see the same
            // exception type a failed socket read would throw.
            throw new IOException(iee);
        }
    }

    /**
     * Same sequence as the VDisk notification, but tagged with the HOST object type; getInput
     * calls it with id 0.
     */
    protected DataInputStream generateMaskingInfoNotificationEvent(long id, long threadSleep, ILoggerAndITracer tracer)
            throws IOException {

        try {
            List<Long> ids = new ArrayList<Long>();
            try {
                Thread.sleep(threadSleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ids.add(id);

            // The masking-info notification uses the HOST event type.
            NotificationEvent ne = new NotificationEvent(SVCEventType.HOST.getObjectId(), ids, tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            ne.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);

        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Builds a VDisk bellwether with no delay and uses the instance tracer field instead of a
     * parameter; getInput returns this on the counter's rollover calls.
     */
    protected DataInputStream generatedVDiskBellwetherEvent() throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.VDISK.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the cluster IP object type. Like every bellwether generator in this class it
     * carries no ids and does not sleep; it writes the event and returns the bytes as a stream.
     */
    protected DataInputStream generateClusterIPBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.CLUSTERIP.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the back-end controller object type, built and serialized the same way.
     */
    private DataInputStream generateControllerBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.BE_CONTROLLER.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the FC port object type.
     */
    private DataInputStream generateFCPortBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.FCPORT.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the MDisk object type.
     */
    private DataInputStream generateMDiskBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.MDISK.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the array object type.
     */
    private DataInputStream generateArrayBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.ARRAY.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the flash copy mapping object type.
     */
    private DataInputStream generateFlashCopyMappingsBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.FLASH_COPY_MAPPING.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the I/O group object type.
     */
    private DataInputStream generateIOGroupBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.IOGROUP.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the MDisk group object type.
     */
    protected DataInputStream generateMDiskGrpBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.MDISKGRP.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the drive object type.
     */
    protected DataInputStream generateDriveBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.DRIVE.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the node object type.
     */
    protected DataInputStream generateNodeBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.NODE.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the HOST object type, the bellwether counterpart of the masking-info
     * notification.
     */
    protected DataInputStream generateMaskingInfoBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.HOST.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the cluster object type.
     */
    protected DataInputStream generateClusterInfoBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
            BellwetherEvent be = new BellwetherEvent(SVCEventType.CLUSTER.getObjectId(), tracer);
            ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }

    /**
     * Bellwether for the remote copy relationship object type.
     */
    protected DataInputStream generateRemoteCopyInfoBellwetherEvent(ILoggerAndITracer tracer) throws IOException {
        try {
			BellwetherEvent be = new BellwetherEvent(SVCEventType.REMOTE_COPY_RELATIONSHIP.getObjectId(), tracer);
			ByteArrayOutputStream eventByteArrayStream = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(eventByteArrayStream);
            be.writeEvent(dos);
            ByteArrayInputStream input = new ByteArrayInputStream(eventByteArrayStream.toByteArray());
            return new DataInputStream(input);
        } catch (InvalidEventException iee) {
            throw new IOException(iee);
        }
    }
     
    /**
     * The first test uses the counter value before the increment, and the later tests use the
     * value after it. Trace: call 1 sees 0, so it returns a bellwether and the counter becomes 1;
     * call 2 makes it 2, which is even, so it returns a masking notification; call 3 makes it 3,
     * divisible by 3, so VDisk id 100; call 4 gives 4, which is even, so masking again; call 5
     * gives 5, so VDisk id 50. The next bellwether comes on call 21, when the counter sees 20.
     */
    @Override
    protected DataInputStream getInput() throws IOException {
    	
		// every 20th call yields a VDisk bellwether, the rest rotate through notification events
		if (eventCount++ % 20 == 0) {
			return generatedVDiskBellwetherEvent();
		} else if (eventCount % 2 == 0) {
			// Even post-increment counts, half of all non-bellwether calls, yield a masking-info
			// notification for id 0.
			return generateMaskingInfoNotificationEvent(0, DEFAULT_THREADSLEEP, tracer);
		} else if (eventCount % 3 == 0) {
			// Odd multiples of 3, for example counts 3, 9 and 15, yield a VDisk notification for
			// id 100.
			return generateVDiskNotificationEvent(100, DEFAULT_THREADSLEEP, tracer);
		}  else if (eventCount % 4 == 0) {
			return generateVDiskNotificationEvent(49, DEFAULT_THREADSLEEP, tracer);
		}
        
		// Remaining odd counts that are not multiples of 3, for example 5, 7 and 11, fall through
		// to a VDisk notification for id 50.
		return generateVDiskNotificationEvent(50, DEFAULT_THREADSLEEP, tracer);

    }
}
