// Stand-in for the app's push server (XMPP), which can't be had; Apache Vysper refuses the app's
// login (SASL PLAIN with the empty password that XmppManager sends). A small working replacement
// on a plain socket on loopback, started with AppServer in the same process: it takes smack
// 3.2.1's stream as XmppManager opens it (no TLS offered, SASL PLAIN, resource binding, session,
// an empty roster), lets in an account that has a live session at AppServer, and pushes the
// server's IQs (a "notification" in tixasns:iq:im, newmessage, newnotification, shout or
// syschange) to the account. A push stays until the client answers it with a result: one to an
// account that is not connected waits for its next login, one that gets no answer is sent again.
package com.valleren.stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/** The XMPP side of the server stand-in: logins of the app's accounts and the pushes to them. */
public class XmppServer implements Runnable {
	private static final String STREAMS = "http://etherx.jabber.org/streams";
	private static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
	private static final String BIND = "urn:ietf:params:xml:ns:xmpp-bind";
	private static final String SESSION = "urn:ietf:params:xml:ns:xmpp-session";
	/** A push that got no result is sent again after this long. */
	private static final long RESEND = 1500;

	private final AppServer app;
	private final ServerSocket socket;
	/** The logged-in connection of each account. */
	private final Map<Long, Client> online = new HashMap<Long, Client>();
	/** Pushes not answered yet, by account, in the order they were made. */
	private final Map<Long, Map<String, Push>> pushes = new HashMap<Long, Map<String, Push>>();
	private long nextId = 1;
	private volatile boolean stopped;
	/** The server that runs now (one at a time, beside AppServer's one). */
	private static XmppServer current;

	private static class Push {
		String xml;
		long sentAt;
	}

	private XmppServer(AppServer app, int port) throws IOException {
		this.app = app;
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}

	/** Listens on the loopback port for the app server's accounts. */
	static XmppServer start(AppServer app, int port) throws IOException {
		XmppServer server = new XmppServer(app, port);
		Thread accept = new Thread(server, "XmppServer");
		accept.setDaemon(true);
		accept.start();
		server.startResender();
		current = server;
		return server;
	}

	void stop() {
		stopped = true;
		current = null;
		try {
			socket.close();
		} catch (IOException e) {
			// closing anyway
		}
		synchronized (this) {
			for (Client client : new ArrayList<Client>(online.values())) {
				client.close();
			}
			online.clear();
		}
	}

	@Override
	public void run() {
		while (!stopped) {
			try {
				Socket s = socket.accept();
				Thread t = new Thread(new Client(s), "XmppServer-" + s.getPort());
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!stopped) {
					System.err.println("XmppServer: " + e);
				}
			}
		}
	}

	/** Whether the account has a logged-in connection to the running server. */
	public static boolean isOnline(long accountId) {
		XmppServer server = current;
		if (server == null) {
			return false;
		}
		synchronized (server) {
			return server.online.containsKey(accountId);
		}
	}

	/**
	 * Pushes a "notification" in the namespace (e.g. tixasns:iq:im) with the account id and the
	 * JSON payload to the account, now if it is connected, else at its next login.
	 */
	public synchronized void push(long accountId, String namespace, String json) {
		Push push = new Push();
		String id = "push" + nextId++;
		push.xml = "<iq type=\"set\" id=\"" + id + "\"%s><notification xmlns=\"" + namespace + "\"><accountId>"
				+ accountId + "</accountId><json>" + escape(json) + "</json></notification></iq>";
		Map<String, Push> waiting = pushes.get(accountId);
		if (waiting == null) {
			pushes.put(accountId, waiting = new LinkedHashMap<String, Push>());
		}
		waiting.put(id, push);
		sendPushes(accountId);
	}

	/** Sends the account's unanswered pushes that were not sent just now. */
	private synchronized void sendPushes(long accountId) {
		Client client = online.get(accountId);
		Map<String, Push> waiting = pushes.get(accountId);
		if (client == null || !client.ready || waiting == null) {
			return;
		}
		long now = System.currentTimeMillis();
		for (Push push : waiting.values()) {
			if (now - push.sentAt >= RESEND) {
				push.sentAt = now;
				client.send(String.format(push.xml, " from=\"" + client.domain + "\" to=\"" + escape(client.jid) + "\""));
			}
		}
	}

	private synchronized void answered(long accountId, String id) {
		Map<String, Push> waiting = pushes.get(accountId);
		if (waiting != null && id != null) {
			waiting.remove(id);
		}
	}

	private synchronized void loggedIn(Client client) {
		Client old = online.put(client.account, client);
		if (old != null && old != client) {
			// One connection an account: the older one is told of the conflict and closed.
			old.send("<stream:error><conflict xmlns=\"urn:ietf:params:xml:ns:xmpp-streams\"/></stream:error></stream:stream>");
			old.close();
		}
	}

	private synchronized void loggedOut(Client client) {
		if (online.get(client.account) == client) {
			online.remove(client.account);
		}
	}

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** An element of the client's stream: name, namespace, attributes, text and children. */
	private static class Element {
		String name;
		String ns;
		final Map<String, String> attrs = new HashMap<String, String>();
		final StringBuilder text = new StringBuilder();
		final List<Element> children = new ArrayList<Element>();

		Element child(String childName, String childNs) {
			for (Element c : children) {
				if (c.name.equals(childName) && (childNs == null || childNs.equals(c.ns))) {
					return c;
				}
			}
			return null;
		}
	}

	/** One client connection, read on its own thread. */
	private class Client implements Runnable {
		final Socket s;
		OutputStream out;
		String domain = "localhost";
		String user;
		String jid;
		long account;
		/** Bound to a resource and sent its presence: pushes go out. */
		volatile boolean ready;

		Client(Socket s) {
			this.s = s;
		}

		@Override
		public void run() {
			try {
				out = s.getOutputStream();
				InputStream in = s.getInputStream();
				XMLInputFactory factory = XMLInputFactory.newFactory();
				factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
				factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				XMLStreamReader r = factory.createXMLStreamReader(in, "UTF-8");
				int depth = 0;
				int streamDepth = -1;
				while (r.hasNext()) {
					int event = r.next();
					if (event == XMLStreamConstants.START_ELEMENT) {
						depth++;
						if ("stream".equals(r.getLocalName()) && STREAMS.equals(r.getNamespaceURI())) {
							streamDepth = depth;
							openStream(r.getAttributeValue(null, "to"));
						} else if (depth == streamDepth + 1) {
							handle(read(r));
							depth--;
						}
					} else if (event == XMLStreamConstants.END_ELEMENT) {
						depth--;
						if ("stream".equals(r.getLocalName()) && STREAMS.equals(r.getNamespaceURI())) {
							send("</stream:stream>");
							break;
						}
					}
				}
			} catch (IOException | XMLStreamException | RuntimeException e) {
				// the client went away
			} finally {
				close();
			}
		}

		/** Reads the element whose start tag the reader is on, up to its end tag. */
		private Element read(XMLStreamReader r) throws XMLStreamException {
			Element e = new Element();
			e.name = r.getLocalName();
			e.ns = r.getNamespaceURI();
			for (int i = 0; i < r.getAttributeCount(); i++) {
				e.attrs.put(r.getAttributeLocalName(i), r.getAttributeValue(i));
			}
			while (true) {
				int event = r.next();
				if (event == XMLStreamConstants.START_ELEMENT) {
					e.children.add(read(r));
				} else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA) {
					e.text.append(r.getText());
				} else if (event == XMLStreamConstants.END_ELEMENT) {
					return e;
				}
			}
		}

		private void openStream(String to) {
			if (to != null && to.length() > 0) {
				domain = to;
			}
			StringBuilder features = new StringBuilder("<stream:features>");
			if (user == null) {
				features.append("<mechanisms xmlns=\"").append(SASL).append("\"><mechanism>PLAIN</mechanism></mechanisms>");
			} else {
				features.append("<bind xmlns=\"").append(BIND).append("\"/><session xmlns=\"").append(SESSION).append("\"/>");
			}
			send("<?xml version=\"1.0\" encoding=\"UTF-8\"?><stream:stream xmlns=\"jabber:client\" xmlns:stream=\""
					+ STREAMS + "\" id=\"" + Long.toHexString(System.nanoTime()) + "\" from=\"" + escape(domain)
					+ "\" version=\"1.0\">" + features.append("</stream:features>"));
		}

		private void handle(Element e) {
			if ("auth".equals(e.name) && SASL.equals(e.ns)) {
				authenticate(e);
			} else if ("iq".equals(e.name)) {
				iq(e);
			} else if ("presence".equals(e.name) && user != null && jid != null) {
				if (e.attrs.get("type") == null || "available".equals(e.attrs.get("type"))) {
					ready = true;
					sendPushes(account);
				}
			}
		}

		/** SASL PLAIN: authzid NUL authcid NUL password; the app names its account before '-'. */
		private void authenticate(Element e) {
			String[] parts;
			try {
				parts = new String(Base64.getDecoder().decode(e.text.toString().trim()), StandardCharsets.UTF_8).split("\u0000", -1);
			} catch (IllegalArgumentException bad) {
				parts = new String[0];
			}
			if (!"PLAIN".equals(e.attrs.get("mechanism")) || parts.length != 3) {
				send("<failure xmlns=\"" + SASL + "\"><malformed-request/></failure>");
				return;
			}
			String name = parts[1];
			int dash = name.indexOf('-');
			long id = dash > 0 ? AppServer.toLong(name.substring(0, dash)) : 0;
			boolean known;
			synchronized (app) {
				known = id > 0 && app.inSession(id);
			}
			if (!known) {
				send("<failure xmlns=\"" + SASL + "\"><not-authorized/></failure>");
				return;
			}
			user = name;
			account = id;
			send("<success xmlns=\"" + SASL + "\"/>");
		}

		private void iq(Element e) {
			String type = e.attrs.get("type");
			String id = e.attrs.get("id");
			String idAttr = id == null ? "" : " id=\"" + escape(id) + "\"";
			if ("result".equals(type) || "error".equals(type)) {
				if (user != null) {
					answered(account, id);
				}
				return;
			}
			Element bind = e.child("bind", BIND);
			if (user != null && bind != null) {
				Element resource = bind.child("resource", null);
				jid = user + "@" + domain + "/" + (resource == null ? "lxhelp" : resource.text.toString().trim());
				loggedIn(this);
				send("<iq type=\"result\"" + idAttr + "><bind xmlns=\"" + BIND + "\"><jid>" + escape(jid) + "</jid></bind></iq>");
			} else if (user != null && e.child("session", SESSION) != null) {
				send("<iq type=\"result\"" + idAttr + "/>");
			} else if (user != null && "get".equals(type) && e.child("query", "jabber:iq:roster") != null) {
				send("<iq type=\"result\"" + idAttr + "><query xmlns=\"jabber:iq:roster\"/></iq>");
			} else {
				send("<iq type=\"error\"" + idAttr + "><error type=\"cancel\"><service-unavailable"
						+ " xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/></error></iq>");
			}
		}

		synchronized void send(String xml) {
			try {
				if (out != null) {
					out.write(xml.getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
			} catch (IOException e) {
				try {
					s.close();
				} catch (IOException closed) {
					// the reading thread ends the connection
				}
			}
		}

		void close() {
			ready = false;
			if (user != null) {
				loggedOut(this);
			}
			try {
				s.close();
			} catch (IOException e) {
				// closed anyway
			}
		}
	}

	/** Sends again, now and then, the pushes of connected accounts that got no result. */
	private void startResender() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!stopped) {
					try {
						Thread.sleep(RESEND / 3);
					} catch (InterruptedException e) {
						return;
					}
					List<Long> accounts;
					synchronized (XmppServer.this) {
						accounts = new ArrayList<Long>(online.keySet());
					}
					for (long account : accounts) {
						sendPushes(account);
					}
				}
			}
		}, "XmppServer-resend");
		t.setDaemon(true);
		t.start();
	}
}
