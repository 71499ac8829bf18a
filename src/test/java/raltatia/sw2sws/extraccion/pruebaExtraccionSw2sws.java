/*
 * Runs the sw2sws extraction classes on pages copied from ejemplos/ and checks the files they
 * write. Before each test, preparar copies ejemplos, config, conf and xsd into the working
 * directory. Each extractor is built with a page and a name, and its output is read back as
 * ISO-8859-1 text and searched for expected fragments. html2sw2sws is driven by calling procesar
 * until it returns -1, and tablaHTML is checked on a malformed file.
 */
package raltatia.sw2sws.extraccion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import raltatia.test.testExtraerConfigSw2sws;
import raltatia.trabajo;

/**
 * extraerSw2sws, html2sw2sws y tablaHTML sobre las páginas de ejemplos/.
 */
public class pruebaExtraccionSw2sws {

	@Before
	public void preparar() throws Exception {
		// Runs before every test and overwrites these folders with the project's copies, but it
		// does not remove files that tests write at the top of the working directory.
		trabajo.preparar("ejemplos", "config", "conf", "xsd");
	}

	@Test
	public void extraerSw2swsSacaElBloqueYLaTablaFiltrada() throws Exception {
		// The constructor alone does the work: it writes precios.sw2sws.xml and a table file named
		// after the page path followed by 0 and .tabla.
		new extraerSw2sws("ejemplos/sitio/precios.htm", "precios");
		String sw2sws = trabajo.leer("precios.sw2sws.xml");
		assertTrue(sw2sws.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n<sw2sws>\n<cabecera"));
		assertTrue(sw2sws.endsWith("</tabla>\n</sw2sws>\n"));
		String tabla = trabajo.leer("ejemplos/sitio/precios.htm0.tabla");
		assertTrue(tabla.contains("<!-- precios -->"));
		assertTrue(tabla.contains("xsi:noNamespaceSchemaLocation=\".\\tabla_sw2sws.xsd\">"));
		assertTrue(tabla.contains("<tr>VinoPrecio</tr>"));
		assertTrue(tabla.contains("<td> Rioja</td><td>10</td></tr>"));
		// The extracted table keeps the cell text but drops the page's tbody wrappers and class
		// attributes.
		assertTrue(!tabla.contains("tbody") && !tabla.contains("class="));
	}

	/**
	 * With a 30-second timeout, a hang on this input fails the test instead of blocking the run.
	 */
	@Test(timeout = 30000)
	public void extraerSw2swsGuardaTablasAnidadasYEtiquetasPartidas() throws Exception {
		// The page nests a table inside a cell and splits a p tag over two lines before its
		// closing >.
		trabajo.escribir("notas.htm", "<html><head>\n<sw2sws>\n<tabla nombre=\"notas\">\n</tabla>\n</sw2sws>\n</head>\n<BODY>\n"
				+ "<table id=\"notas\">\n<tr><td><table>\n<tr><td>1</td></tr>\n</table></td></tr>\n"
				+ "<tr><td>Nota</td><td><p class=\"nota\"\n>dato</p></td></tr>\n<tr><td>Final</td></tr>\n</table>\n</BODY></html>\n");
		new extraerSw2sws("notas.htm", "notas");
		String tabla = trabajo.leer("notas.htm0.tabla");
		assertTrue(tabla.contains("dato"));
		// Extraction has to go past the nested table's own </table> and stop at the outer one,
		// keeping the Final row.
		assertTrue(tabla.contains("Final</td></tr>\n</table>\n"));
	}

	@Test
	public void html2sw2swsAnotaSoloLasPaginasConSw2sws() throws Exception {
		trabajo.escribir("paginas.ide", "<web>\n<fichero html=\"ejemplos/sitio/bodega.htm\" ontologia=\"vino\"/>\n"
				+ "<fichero html=\"ejemplos/sitio/precios.htm\" ontologia=\"vino\"/>\n</web>\n");
		html2sw2sws h = new html2sw2sws("paginas.ide", "paginas");
		// Both listed pages count as files to process, whether or not they hold a sw2sws block.
		assertEquals(2, h.getFicherosAProcesar());
		// procesar handles one file per call and returns -1 once none is left, so the empty loop
		// body just drains it.
		while (h.procesar() != -1) { }
		// bodega.htm has no sw2sws block, so its entry is written with empty html and sw2sws
		// attributes rather than left out; entries keep the order of paginas.ide.
		assertEquals("<tabla>\n<fichero html=\"\" sw2sws=\"\"/>\n"
				+ "<fichero html=\"ejemplos/sitio/precios.htm\" sw2sws=\"ejemplos/sitio/precios.htm.sw2sws\"/>\n</tabla>\n",
				trabajo.leer("paginas.tabla"));
	}

	@Test
	public void testExtraerConfigSw2swsLeeTablasConceptosYTuplas() throws Exception {
		// testExtraerConfigSw2sws opens files under a fixed Windows-style path, so the
		// observatorio files are copied to names that begin with that literal string.
		trabajo.copiarComo("ejemplos/observatorio", "C:\\WebsEjemplo\\observatorio\\");
		// salida captures what main prints, so the assertions check its trace of cells read, table
		// sizes and concepts.
		String texto = trabajo.salida(() -> testExtraerConfigSw2sws.main(new String[0]));
		assertTrue(texto.contains("lectura: Precio (longitud 6), nodo: th\n--- y=1, estoy en [inicio]: td\nlectura: Rioja (longitud 5), nodo: td\n"));
		assertTrue(texto.contains("precios  filas 3 columnas 2\ncosechas  filas 4 columnas 3\n"));
		assertTrue(texto.contains("precios concepto: Precio, unidades: euro\ncosechas concepto: Anno, unidades: string\n"));
	}

	@Test
	public void tablaHTMLRechazaUnFicheroMalFormado() throws Exception {
		trabajo.escribir("roto.sw2sws.xml", "<sw2sws><tabla nombre=\"x\">");
		tablaHTML t = new tablaHTML("roto.sw2sws.xml");
		// An unclosed document is reported through getParseoOk, and the constructor throws no
		// exception.
		assertEquals(false, t.getParseoOk());
	}
}
