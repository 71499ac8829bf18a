package raltatia.sw2sws.interpretacion;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.security.MessageDigest;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Checks vvss.isExist against a local HTTP server on a free loopback port: for a page that exists
 * it returns the MD5 of the body as lowercase hex, and for a path with no handler it returns an
 * empty string.
 */
public class pruebavvss {

	@Test
	public void md5DelContenidoServido() throws Exception {
		byte[] pagina = "<html><body>korat</body></html>".getBytes("UTF-8");
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/185682.html", e -> {
			e.sendResponseHeaders(200, pagina.length);
			e.getResponseBody().write(pagina);
			e.close();
		});
		servidor.start();
		try {
			String base = "http://127.0.0.1:" + servidor.getAddress().getPort();
			StringBuilder md5 = new StringBuilder();
			// Formats each digest byte as two lowercase hex digits, the form isExist must match.
			for (byte b : MessageDigest.getInstance("MD5").digest(pagina)) md5.append(String.format("%02x", b));
			assertEquals(md5.toString(), new vvss().isExist(base + "/185682.html"));
			// The server answers an unregistered path with an error status, and isExist returns an
			// empty string for it.
			assertEquals("", new vvss().isExist(base + "/otra.html"));
		} finally {
			servidor.stop(0);
		}
	}
}
