/*
 * Stand-in for a NetApp filer (7-mode or clustered ONTAP), which can't be had here. It commands no
 * disks: it answers the API calls of NaServer from a local store of the replies it is given, and
 * pages the lists of the iterator APIs (X-iter-start/-iter-next/-iter-end, X-get-iter) the way
 * the collectors read them. Started under a host name it answers in its own process; served
 * (serve) it answers another process's NaServer by address.
 */
package netapp.manage;

import devices.StandInServer;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class StandInFiler {

	private static final Map<String, StandInFiler> filers = new LinkedHashMap<String, StandInFiler>();

	private final String user;
	private final String password;
	/** Stored calls: the request pattern with its reply, or with a NaAPIFailedException. */
	private final List<Object[]> answers = new ArrayList<Object[]>();
	/** Open 7-mode iterators: tag to the remaining records and the name of their list. */
	private final Map<String, Object[]> iterators = new HashMap<String, Object[]>();
	private int nextTag;

	private StandInFiler(String user, String password) {
		this.user = user;
		this.password = password;
	}

	/** Starts a filer under a host name (replacing one started there before) that logs in one user. */
	public static synchronized StandInFiler start(String host, String user, String password) {
		StandInFiler filer = new StandInFiler(user, password);
		filers.put(host, filer);
		return filer;
	}

	/**
	 * Serves this filer by address, for NaServer in another process: at 127.0.0.1:port (0: a free
	 * port), where a client's host and port (mapped with devices.port.<port>) lead.
	 */
	public StandInServer serve(int port) throws IOException {
		return new StandInServer(this, port);
	}

	/** The filer started under that host name, or null. */
	public static synchronized StandInFiler find(String host) {
		return filers.get(host);
	}

	/**
	 * Stores the reply to a call: the request is the API name with the parameters that a call
	 * must carry (with equal content) to get this reply; other parameters of the call don't
	 * matter. The first stored answer that matches is given. For an iterator the reply holds the
	 * whole list: X-iter-start stores a reply with one list element (e.g. volumes), X-get-iter a
	 * reply with attributes-list.
	 */
	public synchronized void answer(NaElement request, NaElement reply) {
		answers.add(new Object[] { request, reply });
	}

	/**
	 * Stores the replies of a folder: a file "API.xml" holds the reply to every call of the API as
	 * ONTAPI writes it, &lt;results status="passed"&gt; with its elements, or a refusal,
	 * &lt;results status="failed" errno="…" reason="…"/&gt;.
	 */
	public void answer(Path folder) throws IOException {
		try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.xml")) {
			for (Path file : files) {
				Element results = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()).getDocumentElement();
				NaElement request = new NaElement(file.getFileName().toString().replaceFirst("\\.xml$", ""));
				if ("failed".equals(results.getAttribute("status"))) {
					fail(request, Integer.parseInt(results.getAttribute("errno")), results.getAttribute("reason"));
				} else {
					answer(request, element(results));
				}
			}
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
	}

	private static NaElement element(Element xml) {
		NaElement element = new NaElement(xml.getTagName());
		for (Node child = xml.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				element.addChildElem(element((Element) child));
			}
		}
		if (element.getChildren().isEmpty()) {
			element.setContent(xml.getTextContent());
		}
		return element;
	}

	/** Serves a filer by address: StandInFiler answersFolder user password [port]; prints its port. */
	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: netapp.manage.StandInFiler <answers folder> <user> <password> [port]");
			System.exit(2);
		}
		StandInFiler filer = new StandInFiler(args[1], args[2]);
		filer.answer(Paths.get(args[0]));
		StandInServer server = filer.serve(args.length > 3 ? Integer.parseInt(args[3]) : 0);
		System.out.println("Filer listening on 127.0.0.1:" + server.getPort());
		Thread.currentThread().join();
	}

	/** Stores a refusal of a call, with ONTAP's error number. */
	public synchronized void fail(NaElement request, int errno, String reason) {
		answers.add(new Object[] { request, new NaAPIFailedException(errno, reason) });
	}

	synchronized NaElement invoke(String callUser, String callPassword, NaElement request)
			throws NaAuthenticationException, NaAPIFailedException {
		if (user == null || !user.equals(callUser) || password == null || !password.equals(callPassword)) {
			throw new NaAuthenticationException("Authorization failed for user " + callUser);
		}
		String api = request.getName();
		if (api.endsWith("-iter-next")) {
			return next(request);
		}
		if (api.endsWith("-iter-end")) {
			iterators.remove(request.getChildContent("tag"));
			return new NaElement("results");
		}
		NaElement reply = find(request);
		if (api.endsWith("-iter-start")) {
			NaElement list = null;
			for (NaElement child : reply.getChildren()) {
				list = child;
			}
			String tag = "tag-" + (++nextTag);
			List<NaElement> records = new ArrayList<NaElement>(list == null ? new ArrayList<NaElement>() : list.getChildren());
			iterators.put(tag, new Object[] { list == null ? "records" : list.getName(), records });
			NaElement started = new NaElement("results");
			started.addNewChild("records", String.valueOf(records.size()));
			started.addNewChild("tag", tag);
			return started;
		}
		if (api.endsWith("-get-iter")) {
			return page(request, reply);
		}
		return reply;
	}

	/** The first stored answer that the request matches; a refusal when none does. */
	private NaElement find(NaElement request) throws NaAPIFailedException {
		for (Object[] answer : answers) {
			NaElement pattern = (NaElement) answer[0];
			if (pattern.getName().equals(request.getName()) && matches(pattern, request)) {
				if (answer[1] instanceof NaAPIFailedException) {
					NaAPIFailedException refusal = (NaAPIFailedException) answer[1];
					throw new NaAPIFailedException(refusal.getErrno(), refusal.getReason());
				}
				return (NaElement) answer[1];
			}
		}
		throw new NaAPIFailedException(13005, "Unable to find API: " + request.getName());
	}

	/** Whether each child of the pattern has a child of the same name and content in the element. */
	private static boolean matches(NaElement pattern, NaElement element) {
		for (NaElement wanted : pattern.getChildren()) {
			boolean found = false;
			for (NaElement given : element.getChildren()) {
				if (given.getName().equals(wanted.getName())
						&& (wanted.getContent() == null || wanted.getContent().equals(given.getContent()))
						&& matches(wanted, given)) {
					found = true;
					break;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	/** The next records (at most "maximum") of an open 7-mode iterator. */
	@SuppressWarnings("unchecked")
	private NaElement next(NaElement request) throws NaAPIFailedException {
		Object[] iterator = iterators.get(request.getChildContent("tag"));
		if (iterator == null) {
			throw new NaAPIFailedException(13001, "Invalid tag: " + request.getChildContent("tag"));
		}
		List<NaElement> records = (List<NaElement>) iterator[1];
		int count = (int) Math.min(records.size(), request.getChildLongValue("maximum", records.size()));
		NaElement list = new NaElement((String) iterator[0]);
		for (int i = 0; i < count; i++) {
			list.addChildElem(records.remove(0));
		}
		NaElement reply = new NaElement("results");
		reply.addNewChild("records", String.valueOf(count));
		reply.addChildElem(list);
		return reply;
	}

	/** One page of a clustered X-get-iter list: from the offset in "tag", at most "max-records". */
	private static NaElement page(NaElement request, NaElement stored) {
		NaElement all = stored.getChildByName("attributes-list");
		List<NaElement> records = all == null ? new ArrayList<NaElement>() : all.getChildren();
		int from = (int) request.getChildLongValue("tag", 0);
		int to = (int) Math.min(records.size(), from + request.getChildLongValue("max-records", records.size()));
		NaElement reply = new NaElement("results");
		NaElement list = new NaElement("attributes-list");
		for (int i = from; i < to; i++) {
			list.addChildElem(records.get(i));
		}
		reply.addChildElem(list);
		reply.addNewChild("num-records", String.valueOf(Math.max(0, to - from)));
		if (to < records.size()) {
			reply.addNewChild("next-tag", String.valueOf(to));
		}
		return reply;
	}
}
