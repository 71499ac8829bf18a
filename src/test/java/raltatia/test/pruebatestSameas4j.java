/*
 * Runs testSameas4j with Java's HTTP proxy properties pointing at a local servidorSameAs, so its
 * requests are answered from an equivalences file that the test writes. arrancar starts the server
 * on a free port before each test, and parar clears the properties and stops the server
 * afterwards. The server reads the file only when it is built, so a test that changes the file
 * must start a new server and update the port.
 */
package raltatia.test;

import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sameas.servidorSameAs;
import raltatia.trabajo;

/**
 * testSameas4j contra el sustituto de sameas.org, alcanzado por la configuración de proxy de Java.
 */
public class pruebatestSameas4j {

	private servidorSameAs servidor;

	@Before
	public void arrancar() throws Exception {
		// One bundle of three URIs on a single line, separated by spaces.
		trabajo.escribir("equivalencias.txt", "http://dbpedia.org/resource/Boadilla_del_monte http://es.dbpedia.org/resource/Boadilla_del_Monte http://datos.example/boadilla\n");
		servidor = new servidorSameAs(0, "equivalencias.txt");
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The proxy settings apply to the whole JVM, so parar clears them and later tests do not
		// go through this server.
		System.setProperty("http.proxyPort", "" + servidor.getPuerto());
	}

	@After
	public void parar() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		servidor.parar();
	}

	@Test
	public void imprimeLasUrisDelGrupo() throws Exception {
		String texto = trabajo.salida(() -> testSameas4j.main(new String[0]));
		assertTrue(texto.contains("Number of equivalent URIs: 3\n"));
		assertTrue(texto.contains("Equivalent URI: http://es.dbpedia.org/resource/Boadilla_del_Monte\n"));
		assertTrue(texto.contains("Equivalent URI: http://datos.example/boadilla\n"));
	}

	@Test
	public void unaUriSolaNoTieneEquivalencias() throws Exception {
		trabajo.escribir("equivalencias.txt", "http://dbpedia.org/resource/Madrid http://es.dbpedia.org/resource/Madrid\n");
		// A new server is started to serve the new file, and only the port property has to change.
		servidor.parar();
		servidor = new servidorSameAs(0, "equivalencias.txt");
		System.setProperty("http.proxyPort", "" + servidor.getPuerto());
		String texto = trabajo.salida(() -> testSameas4j.main(new String[0]));
		// The new file has no bundle containing the URI the program asks about, so the server
		// returns that URI alone and the count is 1.
		assertTrue(texto.contains("Number of equivalent URIs: 1\nNo se han encontrado equivalencias"));
	}
}
