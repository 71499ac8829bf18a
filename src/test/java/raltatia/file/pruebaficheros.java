/*
 * Tests three file utilities in the working directory that trabajo prepares. html2txt converts a
 * page to filtered text and leaves an intermediate .cyberneko file, ficheros.borrarTemp removes
 * leftover files, and lista walks a directory tree with an extension filter. Each test writes its
 * inputs with trabajo.escribir and checks the outputs through trabajo.leer or File.exists.
 */
package raltatia.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import raltatia.trabajo;

/**
 * html2txt, ficheros y lista en el directorio de trabajo.
 */
public class pruebaficheros {

	@Test
	public void html2txtConservaSoloLasLineasLargas() throws Exception {
		trabajo.preparar("config");
		// The title and the one-line paragraph are short, and the long text is inside a script.
		// Only the two long paragraphs should reach pagina.txt. The bold words stay on the line of
		// their sentence, and the triple space collapses to one.
		trabajo.escribir("pagina.htm", "<html><head><title>Corto</title><script>var x = 'un texto de script bastante largo para pasar el filtro';</script></head>"
				+ "<body><p>Texto breve</p><p>El perro es un animal   domestico que acompana al hombre desde hace siglos.</p>"
				+ "<p>Los <b>elefantes africanos</b> viven en manadas dirigidas por una hembra.</p></body></html>");
		new html2txt("pagina.htm", "pagina.txt");
		assertEquals("El perro es un animal domestico que acompana al hombre desde hace siglos.\n"
				+ "Los elefantes africanos viven en manadas dirigidas por una hembra.\n", trabajo.leer("pagina.txt"));
		// The short paragraph is absent from the result but present in the intermediate .cyberneko
		// file, so the length filter runs after extraction.
		assertTrue(trabajo.leer("pagina.txt.cyberneko").contains("Texto breve"));

		// A missing input must leave no output file behind.
		new html2txt("noexiste.htm", "noexiste.txt");
		assertFalse(new File("noexiste.txt").exists());
		// A stale intermediate from an earlier conversion holds a long line, and it must not
		// become viejo.txt when the input page does not exist.
		trabajo.escribir("viejo.txt.cyberneko", "Una linea de una conversion anterior, de mas de cuarenta caracteres.\n");
		new html2txt("noexiste.htm", "viejo.txt");
		assertFalse(new File("viejo.txt").exists());
	}

	@Test
	public void borrarTempSoloBorraXmlVacios() throws Exception {
		trabajo.escribir("vacio.xml", "");
		trabajo.escribir("lleno.xml", "<a/>");
		trabajo.escribir("lleno.tmp", "datos");
		// The xml-filtered pass over "." and the default pass together are expected to remove the
		// empty xml and the .tmp file, even though the .tmp has content, and to keep the xml that
		// has content.
		new ficheros(".", "xml").borrarTemp();
		new ficheros().borrarTemp();
		assertFalse(new File("vacio.xml").exists());
		assertTrue(new File("lleno.xml").exists());
		assertFalse(new File("lleno.tmp").exists());
	}

	@Test
	public void listaRecorreSubdirectoriosYFiltra() throws Exception {
		trabajo.escribir("sitioLista/a.htm", "a");
		trabajo.escribir("sitioLista/b.txt", "b");
		trabajo.escribir("sitioLista/sub/c.htm", "c");
		// Removes the list from an earlier run so the contains checks see only this run's lines.
		new File("lista-prueba.txt").delete();
		lista l = new lista("sitioLista", "lista-prueba.txt", "htm");
		// a.htm and sub/c.htm match the htm filter; b.txt does not.
		assertEquals(2, l.getNumeroFicheros());
		assertEquals(1, l.getNumeroDirectoriosPadre());
		// A second instance that writes another list must report the same count of parent
		// directories.
		assertEquals(1, new lista("sitioLista", "lista-otra.txt", "htm").getNumeroDirectoriosPadre());
		String texto = trabajo.leer("lista-prueba.txt");
		assertTrue(texto.contains("sitioLista;a.htm\n"));
		// Entries in the root carry the path as given, and entries in subdirectories carry the
		// absolute path, each followed by ";" and the file name.
		assertTrue(texto.contains(new File("sitioLista/sub").getAbsolutePath() + ";c.htm\n"));
		assertFalse(texto.contains("b.txt"));
	}
}
