/*
 * Runs three utility programs through main in the working directory and checks what they print and
 * write. testQuitarTag is checked on its printed text, testRSS on the feed, properties file and
 * directory it creates under feeds/, and testSqlite on a table that the test creates first.
 */
package raltatia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;

import raltatia.trabajo;

/**
 * testQuitarTag, testRSS y testSqlite, ejecutados en el directorio de trabajo.
 */
public class pruebaProgramasUtiles {

	@Test
	public void testQuitarTagDejaLaEtiquetaSinAtributos() throws Exception {
		String texto = trabajo.salida(() -> testQuitarTag.main(new String[0]));
		assertTrue(texto.contains("<p align=\"center\">  <th>   <z camion=\"lslsl\" >"));
		// The second line shows p and th with their attributes removed.
		assertTrue(texto.contains(" <p>   <th>   <z"));
	}

	@Test
	public void testRSSPublicaFeedPropiedadesYDirectorio() throws Exception {
		// With no arguments preparar only copies location-mapping.n3 and creates out/.
		trabajo.preparar();
		new File("feeds").mkdirs();
		// Old outputs are deleted so the checks below read files from this run.
		new File("feeds/feed.xml").delete();
		new File("feeds/vertebrados_es.owl.properties").delete();
		String texto = trabajo.salida(() -> testRSS.main(new String[0]));
		// The directory name is the text after the 12-character label "directorio: ", trimmed.
		String hash = texto.substring(texto.indexOf("directorio: ") + 12).trim();
		// The same 40-character name must also appear as the latest version and in the feed link.
		assertEquals(40, hash.length());
		assertTrue(new File("feeds/" + hash).isDirectory());
		assertTrue(trabajo.leer("feeds/vertebrados_es.owl.properties").contains("latest.version: " + hash));
		assertTrue(trabajo.leer("feeds/feed.xml").contains("<link>http://www.views.example/feeds/" + hash + "/</link>"));
	}

	@Test
	public void testSqliteRecortaLosCampos() throws Exception {
		trabajo.preparar();
		new File("out/TTPanual.s3db").delete();
		Connection conn = DriverManager.getConnection("jdbc:sqlite:./out/TTPanual.s3db");
		// The database file is new, so the table testSqlite reads is created here, empty, with the
		// four columns it prints.
		conn.createStatement().execute("CREATE TABLE solocitud (COD_SOLICITUD TEXT, USERFIRSTNAME TEXT, USERLASTNAME1 TEXT, USERRESIDENCESTREETNUMBER INTEGER)");
		conn.close();
		String texto = trabajo.salida(() -> testSqlite.main(new String[0]));
		// Each field name is padded with dots to a fixed width before the colon.
		assertTrue(texto.contains("COD_SOLICITUD...............: 453845778901234567\n"));
		assertTrue(texto.contains("USERFIRSTNAME...............: JUAN PEDRO ANTONIO\n"));
		assertTrue(texto.contains("USERRESIDENCESTREETNUMBER...: 12\n"));
	}
}
