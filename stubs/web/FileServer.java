/*
 * Stand-in for the school's web servers (school.example, server.example,
 * images.example, data.example in the code): a small HTTP file server over a
 * folder of web content.  A GET for http://HOST/PATH is answered from
 * ROOT/HOST/PATH.  Programs reach it as their HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the URLs in the
 * code stay as written; a plain "GET /PATH" with a Host header works too.
 *
 *   java -cp target/classes web.FileServer PORT [ROOT]
 *
 * ROOT defaults to src/main/web.
 */

package web;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.util.StringTokenizer;

public class FileServer implements Runnable {
  private ServerSocket listener;   // set for the accepting thread
  private Socket socket;           // set for a connection's thread
  private File root;

  FileServer(ServerSocket listener, Socket socket, File root) {
    this.listener = listener;
    this.socket = socket;
    this.root = root;
  }

  /** Serves ROOT on PORT (0 picks a free one) from a background thread and
   ** returns the bound port. */
  public static int start(int port, String root) throws IOException {
    FileServer server = new FileServer(new ServerSocket(port), null,
				       new File(root));
    Thread t = new Thread(server, "FileServer");
    t.setDaemon(true);
    t.start();
    return server.listener.getLocalPort();
  }

  public static void main(String args[]) throws IOException {
    if (args.length < 1) {
      System.out.println("usage: java web.FileServer PORT [ROOT]");
      System.exit(1);
    }
    String root = args.length > 1 ? args[1] : "src/main/web";
    ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]));
    System.out.println("FileServer serving " + root + " on port "
		       + listener.getLocalPort());
    new FileServer(listener, null, new File(root)).run();
  }

  public void run() {
    if (socket == null) {
      // Accept connections, one thread each.
      while (true) {
	try {
	  Thread t = new Thread(new FileServer(null, listener.accept(), root));
	  t.setDaemon(true);
	  t.start();
	}
	catch (IOException e) {
	  e.printStackTrace();
	  return;
	}
      }
    }
    try {
      serve();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    try {
      socket.close();
    }
    catch (IOException e) {
    }
  }

  private void serve() throws IOException {
    BufferedReader in = new BufferedReader(
      new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
    OutputStream out = socket.getOutputStream();
    String request = in.readLine();
    if (request == null)
      return;
    String host = null;
    String line;
    while ((line = in.readLine()) != null && line.length() > 0) {
      if (line.toLowerCase().startsWith("host:"))
	host = line.substring(5).trim();
    }

    StringTokenizer st = new StringTokenizer(request);
    String method = st.hasMoreTokens() ? st.nextToken() : "";
    String target = st.hasMoreTokens() ? st.nextToken() : "";
    if (!method.equals("GET")) {
      reply(out, "501 Not Implemented", "text/plain", null);
      return;
    }
    String path = target;
    if (target.startsWith("http://")) {
      // Proxy form: the whole URL is in the request line.
      URL url = new URL(target);
      host = url.getHost();
      path = url.getPath();
    }
    else if (host != null && host.indexOf(':') >= 0) {
      host = host.substring(0, host.indexOf(':'));
    }
    if (path.indexOf('?') >= 0)
      path = path.substring(0, path.indexOf('?'));
    path = URLDecoder.decode(path, "UTF-8");

    File file = null;
    if (host != null && host.length() > 0 && path.startsWith("/")
	&& host.indexOf("..") < 0 && path.indexOf("..") < 0)
      file = new File(new File(root, host.toLowerCase()), path.substring(1));
    if (file == null || !file.isFile()) {
      reply(out, "404 Not Found", "text/plain", null);
      return;
    }
    reply(out, "200 OK", contentType(file.getName()), file);
  }

  private static String contentType(String name) {
    name = name.toLowerCase();
    if (name.endsWith(".gif"))
      return "image/gif";
    if (name.endsWith(".html") || name.endsWith(".htm"))
      return "text/html";
    if (name.endsWith(".txt"))
      return "text/plain";
    return "application/octet-stream";
  }

  /** Writes the status line, headers and the file (or the status as the
   ** body when there is no file). */
  private static void reply(OutputStream out, String status, String type,
			    File file) throws IOException {
    byte[] body = (status + "\r\n").getBytes("ISO-8859-1");
    long length = file == null ? body.length : file.length();
    String head = "HTTP/1.0 " + status + "\r\n"
      + "Content-Type: " + type + "\r\n"
      + "Content-Length: " + length + "\r\n"
      + "Connection: close\r\n\r\n";
    out.write(head.getBytes("ISO-8859-1"));
    if (file == null) {
      out.write(body);
    }
    else {
      InputStream fin = new FileInputStream(file);
      byte[] buf = new byte[4096];
      int n;
      while ((n = fin.read(buf)) > 0)
	out.write(buf, 0, n);
      fin.close();
    }
    out.flush();
  }
}
