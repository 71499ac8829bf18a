/*
 * Runs the natural-language extraction chain. html2ln turns each page listed in an identification
 * file into an .LN.xml file and writes it into a log, and porcentajeLN reads that log and computes
 * the share of pages per ontology. The extraccion thread, given directory and file names, must
 * leave the same kind of log. Further tests cover testHtml2LN failing without an identification
 * file, archivoBat running a script that floods standard error, and Latin-1 text. Every test works
 * in the directory trabajo prepares with the ejemplos and config files.
 */
package raltatia.sw2sws.extraccion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import raltatia.sw2sws.extraccion.hilo.extraccion;
import raltatia.test.testHtml2LN;
import raltatia.util.archivoBat;
import raltatia.trabajo;

/**
 * html2ln y extraccion con los sustitutos de FreeLing y de cmd (stubs/freeling, en el PATH que
 * fija surefire), y porcentajeLN sobre el registro que escribe html2ln.
 */
public class pruebaExtraccionLN {

	/**
	 * Two pages, one per ontology, each at frequency 100.
	 */
	private static final String IDE = "<web iden_uri=\"ejemplos/sitio\">\n"
			+ "<fichero html=\"ejemplos/sitio/perros.htm\" ontologia=\"vertebrados\" frecuencia=\"100\"/>\n"
			+ "<fichero html=\"ejemplos/sitio/bodega.htm\" ontologia=\"vino\" frecuencia=\"100\"/>\n</web>\n";

	@Before
	public void preparar() throws Exception {
		trabajo.preparar("ejemplos", "config");
		// The backslash stays in the file name, and the tests pass the same literal, so writing
		// and reading agree.
		trabajo.escribir("identificacion\\sitio.ide", IDE);
	}

	@Test
	public void html2lnGuardaLasOracionesDeCadaPagina() throws Exception {
		html2ln h = new html2ln("identificacion\\sitio.ide", "sitio.ln");
		// One file for each fichero element of the identification file.
		assertEquals(2, h.getFicherosAProcesar());
		// Calls procesar until it returns -1, which covers every listed page.
		while (h.procesar() != -1) { }
		assertTrue(trabajo.leer("ejemplos/sitio/perros.htm.LN.xml").contains("<oracion sujeto.lematizado=\"perro\" verbo.lematizado=\"ser\" "
				+ "complemento.lematizado=\"mamifero\" source=\"perro es un mamifero de pelo corto o largo \"/>"));
		assertTrue(trabajo.leer("ejemplos/sitio/bodega.htm.LN.xml").startsWith("<texto frases.extraidas=\"1\" frases.totales=\"1\">\n"));
		String log = trabajo.leer("sitio.ln");
		// The log lists each page with its ontology and LN file, and </ln> follows the last one.
		assertTrue(log.contains("<fichero ontologia=\"vino\" html=\"ejemplos/sitio/bodega.htm\" ln=\"ejemplos/sitio/bodega.htm.LN.xml\"/>\n</ln>\n"));

		porcentajeLN p = new porcentajeLN("sitio.ln");
		while (p.procesar() != -1) { }
		assertEquals(2, p.getNumeroeOntologias());
		assertEquals("vertebrados", p.getNombreOntologias()[1]);
		// One page for each of two ontologies gives 50 each. The ontologies sit at positions 1 and
		// 2, matching the names array, and position 0 stays 0.
		assertArrayEquals(new double[] {0, 50, 50}, java.util.Arrays.copyOf(p.getPorcentajes(), 3), 0.0001);
		// Expected to be the last LN file in the log.
		assertEquals("ejemplos/sitio/bodega.htm.LN.xml", p.getNombreFicherosATransformar());
	}

	@Test
	public void extraccionProcesaTodoElFicheroEnSuHilo() throws Exception {
		extraccion hilo = new extraccion("identificacion", "sitio.ide", "vistas", "sitio");
		hilo.start();
		// Waits at most 60 seconds; if the thread has not finished, the log checks below fail.
		hilo.join(60000);
		String log = trabajo.leer("vistas\\sitio.ln");
		assertTrue(log.contains("ln=\"ejemplos/sitio/perros.htm.LN.xml\"/>\n"));
		assertTrue(log.endsWith("ln=\"ejemplos/sitio/bodega.htm.LN.xml\"/>\n</ln>\n"));

		porcentajeLN p = new porcentajeLN("vistas\\sitio.ln");
		int vueltas = 0;
		while (p.procesar() != -1) {
			// Bounds the loop so that an endless procesar fails the test instead of hanging.
			assertTrue(++vueltas < 10);
		}
		assertEquals("ejemplos/sitio/bodega.htm.LN.xml", p.getNombreFicherosATransformar());
	}

	@Test
	public void testHtml2LNFallaSinIdentificacion() throws Exception {
		assertThrows(java.io.FileNotFoundException.class, () -> testHtml2LN.main(new String[0]));
	}

	@Test(timeout = 30000)
	public void archivoBatNoSeBloqueaConMuchosErrores() throws Exception {
		// The script writes 50000 lines to standard error before it creates ruidoso.fin. A child
		// whose error output is not read can block once the pipe fills, and the timeout turns that
		// into a failure.
		trabajo.escribir("ruidoso.sh", "#!/bin/sh\nyes error | head -n 50000 >&2\necho fin > ruidoso.fin\n");
		new java.io.File("ruidoso.sh").setExecutable(true);
		new java.io.File("ruidoso.fin").delete();
		java.io.PrintStream anterior = System.out;
		// Sends System.out to a null stream while the script runs; the finally block restores it
		// even if archivoBat throws.
		System.setOut(new java.io.PrintStream(java.io.OutputStream.nullOutputStream()));
		try {
			new archivoBat("./ruidoso.sh");
		} finally {
			System.setOut(anterior);
		}
		// The marker exists only if the script ran to its last line.
		assertTrue(new java.io.File("ruidoso.fin").exists());
	}

	@Test
	public void html2lnConservaElLatin1YElSegundoSujeto() throws Exception {
		// The ñ must survive the conversion, and "La abuela y el nieto" has two subjects.
		trabajo.escribir("montana.htm", "<html><body><p>El perro de la monta\u00f1a es un animal muy fiel con su due\u00f1o.</p>"
				+ "<p>La abuela y el nieto comen fruta fresca del huerto.</p></body></html>");
		trabajo.escribir("montana.ide", "<web iden_uri=\".\">\n<fichero html=\"montana.htm\" ontologia=\"vertebrados\" frecuencia=\"100\"/>\n</web>\n");
		html2ln h = new html2ln("montana.ide", "montana.ln");
		while (h.procesar() != -1) { }
		String ln = trabajo.leer("montana.htm.LN.xml");
		assertTrue(ln.contains("source=\"perro de la monta\u00f1a es un animal muy fiel con su due\u00f1o \"/>"));
		// The second subject of the coordination gets its own tag.
		assertTrue(ln.contains("<oracion sujeto.lematizado=\"nieto\" verbo.lematizado=\"comer\" complemento.lematizado=\"fruta\" "));
	}
}
