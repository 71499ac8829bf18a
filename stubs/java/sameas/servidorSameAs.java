package sameas;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the sameas.org service (test classpath only): a small HTTP server on the loopback
 * that answers json?uri=U with the bundle of URIs equivalent to U, as JSON, from an equivalence
 * store (a file of bundles, one a line); a URI in no bundle is a bundle of itself alone. Java
 * clients reach it for the fixed http://sameas.org through the proxy settings
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N.
 */
public class servidorSameAs {

	private HttpServer servidor;
	private List<List<String>> grupos = new ArrayList<List<String>>();

	/**
	 * @param puerto puerto del loopback (0: uno libre).
	 * @param almacen fichero de grupos de URIs equivalentes.
	 */
	public servidorSameAs(int puerto, String almacen) throws Exception {
		for (String linea : Files.readAllLines(new File(almacen).toPath(), StandardCharsets.UTF_8)) {
			if (!linea.trim().isEmpty() && !linea.startsWith("#")) grupos.add(Arrays.asList(linea.trim().split("\\s+")));
		}
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
		servidor.createContext("/json", e -> {
			String consulta = e.getRequestURI().getRawQuery();
			byte[] respuesta;
			int estado = 200;
			if (consulta == null || !consulta.startsWith("uri=")) {
				estado = 400;
				respuesta = "[]".getBytes(StandardCharsets.UTF_8);
			} else {
				respuesta = json(URLDecoder.decode(consulta.substring(4), "UTF-8")).getBytes(StandardCharsets.UTF_8);
			}
			e.getResponseHeaders().set("Content-Type", "application/json");
			e.sendResponseHeaders(estado, respuesta.length);
			OutputStream salida = e.getResponseBody();
			salida.write(respuesta);
			salida.close();
		});
		servidor.start();
	}

	// Grupo de la URI, en el JSON de sameas.org.
	String json(String uri) {
		List<String> grupo = Arrays.asList(uri);
		for (List<String> g : grupos) {
			if (g.contains(uri)) grupo = g;
		}
		StringBuilder texto = new StringBuilder("[{\"uri\":\"" + escapar(uri) + "\",\"duplicates\":[");
		for (int i = 0; i < grupo.size(); i++) {
			texto.append(i > 0 ? "," : "").append("\"").append(escapar(grupo.get(i))).append("\"");
		}
		return texto.append("],\"numDuplicates\":\"" + grupo.size() + "\"}]").toString();
	}

	private static String escapar(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	public int getPuerto() {
		return servidor.getAddress().getPort();
	}

	public void parar() {
		servidor.stop(0);
	}

	/**
	 * Arguments: the port (8089 by default) and the store (stubs/sameas/equivalencias.txt).
	 */
	public static void main(String[] args) throws Exception {
		servidorSameAs s = new servidorSameAs(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				args.length > 1 ? args[1] : "stubs/sameas/equivalencias.txt");
		System.out.println("sameAs stand-in on 127.0.0.1:" + s.getPuerto());
	}
}
