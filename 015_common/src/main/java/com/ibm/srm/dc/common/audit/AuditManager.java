/*
 * Static audit facility that turns AuditEntry objects into CADF events, serializes them as JSON,
 * and writes them to a dedicated audit log. init must run first. It creates the audit tracer under
 * "<parent>/log/audit", gives its first handler an AuditFormatter, and loads
 * "<parent>/conf/audit.conf" into the shared middleware. Logging stays off until start is called,
 * and stop or a failed init turns it off again. While disabled, log drops entries silently. All
 * state lives in static fields shared by every caller.
 */
package com.ibm.srm.dc.common.audit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ibm.cadf.middleware.AuditContext;
import com.ibm.cadf.middleware.AuditMiddleware;
import com.ibm.cadf.model.Attachment;
import com.ibm.cadf.model.Event;
import com.ibm.cadf.model.Host;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.leaktracker.CloseableContainer;
import com.ibm.srm.utils.runtime.leaktracker.CloseableResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Handler;

public class AuditManager {
	
	private static final String CLS = AuditManager.class.getName();
	/**
	 * Diagnostic tracer supplied to init; it stays null before init, so each error path checks it
	 * before use.
	 */
	private static ITracer TRACER = null;
	/**
	 * Audit output tracer; log writes the JSON events here, not to TRACER.
	 */
	private static ITracer logger = null;
	private static final String CONTENT_TYPE = "text";
	/**
	 * Shared event factory created for JSON output; init configures it from audit.conf.
	 */
	private static AuditMiddleware middleware = new AuditMiddleware("Json");
	private static boolean enableAudit = false;

	public static void init(String projectParentPath, ITracer tracer) {
		final String METHOD = "init";
		TRACER = tracer;
		FileInputStream configStream = null;
		FileInputStream is = null;
		try {

			ComponentType comonentType = ComponentType.DATA_COLLECTOR_AUDIT;

			logger = LogAndTraceManager.getTracer(comonentType.getTraceComponent(),
					(projectParentPath + File.separator + "log" + File.separator + "audit"),
					comonentType.getTraceFileNamePrefix());

			// Assumes the audit tracer is a CloseableContainer whose first resource is a logging
			// Handler, so each record passes through AuditFormatter.
			CloseableResource[] cm = ((CloseableContainer) logger).getCloseableResources();

			Handler handler = (Handler) cm[0];
			handler.setFormatter(new AuditFormatter());

        	File file = new File(projectParentPath + File.separator + "conf" + File.separator + "audit.conf");

			is = new FileInputStream(file);
			Properties properties = new Properties();
			properties.load(is);
			middleware.setProperties(properties);

		} catch (Exception e) {
			if (TRACER != null) {
				TRACER.error(CLS, METHOD, "Error while initialising audit", e);
			}
			// A failed init disables auditing, but a later start call turns it back on regardless.
			enableAudit = false;
		} finally {
			try {
				if (configStream != null) {
					configStream.close();
				}
			} catch (IOException e) {
				if (TRACER != null) {
					TRACER.error(CLS, METHOD, "Error while closing conf file for audit", e);
				}

			}

			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				if (TRACER != null) {

					TRACER.error(CLS, METHOD, "Error while closing conf file for audit", e);
				}

			}

		}

	}
	
	public static void start() {
		enableAudit = true;
	}
	
	public static boolean enableAuditCheck() {
		return enableAudit;
	}
	
	public static void stop() {
		enableAudit = false;
	}

	public static void log(AuditEntry auditEntry) {
		final String METHOD = "log";
		try {
			// The enabled flag is checked before the null entry, so disabled auditing ignores
			// everything at no cost.
			if(!enableAudit) {
				return;
			}
			
			if(auditEntry == null) {
				return;
			}

			String jsonAuditEvent = auditEvent(auditEntry);		

			// Strings of only whitespace are skipped; for example, "  " trims to empty and is not
			// logged.
			if (!jsonAuditEvent.isEmpty() && !jsonAuditEvent.trim().isEmpty()) {

				// Any exception from building or writing the event is caught below and only
				// traced, so callers never see audit failures.
				logger.info(CLS, METHOD, jsonAuditEvent);
			}			

		} catch (Exception e) {
			if (TRACER != null) {
				TRACER.error(CLS, METHOD, "Error while logging audit", e);
			}
		}
	}

	/**
	 * Maps an entry onto a CADF event and returns it as JSON, or null if any step throws.
	 */
	protected static  String auditEvent(AuditEntry auditEntry) {
		final String METHOD = "auditEvent";
		AuditContext auditCtx = new AuditContext();

		auditCtx.setIniatorName(auditEntry.getInitiatorName());
		AuditAction action = auditEntry.getRequest();

		// A missing status is reported as UNKNOWN in the event outcome.
		AuditStatus status =  auditEntry.getStatus()!=null  ? auditEntry.getStatus() : AuditStatus.UNKNOWN ;
		Attachment attachment = null;

		try {
			if(action == null) {
				action = AuditAction.UNKNOWN;
			}else {

				if(AuditAction.COLLECT_PM.equals(action)) {
					auditCtx.setTargetUsername(auditEntry.getDeviceCredential());
				}

				auditCtx.setInitiatorIP(auditEntry.getInitiatorHostIP());
				auditCtx.setTargetName(auditEntry.getTargetName());
				auditCtx.setObserverName(auditEntry.getObserverName());
			}
			// The event action is the lowercased enum name; for example, TEST_CONNECTION becomes
			// "test_connection".
			Event event = middleware.createEvent(action.name().toLowerCase(), status.name(), auditCtx);

			// Type URIs, target host and attachments are added only for known actions.
			if(!AuditAction.UNKNOWN.equals(action)) {
				event.getInitiator().setTypeURI(auditEntry.getInitiatorTypeURI());
				event.getTarget().setTypeURI(auditEntry.getTargetTypeURI());

				Host host = new Host();
				host.setAddress(auditEntry.getTargetHostIP());
				event.getTarget().setHost(host);
				event.getObserver().setTypeURI(auditEntry.getObserverTypeURI());
				// An observer host address is attached only for TEST_CONNECTION, PROBE and
				// MINI_PROBE.
				if(AuditAction.TEST_CONNECTION.equals(action)
						|| AuditAction.PROBE.equals(action) || 
						AuditAction.MINI_PROBE.equals(action)){
					Host observerHost = new Host();
					observerHost.setAddress(auditEntry.getObserverIP());
					event.getObserver().setHost(observerHost);
				}


				// This reads the raw status, so an entry with a null status, reported as UNKNOWN,
				// never gets an attachment.
				if(auditEntry.getStatus() == AuditStatus.SUCCESS) {

					if(auditEntry.getFileNameDelta() != null && auditEntry.getAttachmentName() != null) {
						attachment = new Attachment(CONTENT_TYPE,auditEntry.getFileNameDelta(), auditEntry.getAttachmentName());
					}else if(auditEntry.getDcmsServiceContent() != null && auditEntry.getDcmsServiceContentName() != null) {
						attachment = new Attachment(CONTENT_TYPE,auditEntry.getDcmsServiceContent(), auditEntry.getDcmsServiceContentName());
					}
				} else if(auditEntry.getStatus() == AuditStatus.FAILURE && auditEntry.getErrorMessage() != null && auditEntry.getErrorName() != null){
					attachment = new Attachment(CONTENT_TYPE,auditEntry.getErrorMessage(), auditEntry.getErrorName());
				}
			}
			if(attachment != null) {
				event.addAttachment(attachment);
			}				
			// Event type is set last, after any attachment has been added.
			event.setEventType(auditEntry.getEventType().value);

			GsonBuilder builder = new GsonBuilder();
			// remove the html escaping
			builder.disableHtmlEscaping();
			Gson gson = builder.create();
			String eventString = gson.toJson(event);

			return eventString;

		} catch (Exception e) {
			if (TRACER != null) {
				TRACER.error(CLS, METHOD, "Error while creating audit events", e);
			}
		}
		// Reached only after an exception, so callers must handle a null event string.
		return null;
	}

}
