/*
 * Tests ontology identification on the sample site and on small files that the tests write. The
 * code under test builds names with backslashes, so preparar copies ontologies and pages to names
 * such as .\ontologias\x, which outside Windows are single files with those characters in their
 * names. identificarHTML is loaded once with an ontology folder and index, then procesar is called
 * page by page, and the getters read the result for the last page. The other tests check the
 * ontology index, the term mappings and the dominance percentages read from an identification
 * file.
 */
package raltatia.sw2sws.identificacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

import raltatia.sw2sws.config.repositorioOntologias;
import raltatia.test.identificarSitioWEB;
import raltatia.trabajo;

/**
 * Identificación de ontologías sobre el sitio de ejemplos/, con los ficheros bajo los nombres
 * Windows que construye el código.
 */
public class pruebaIdentificacion {

	@Before
	public void preparar() throws Exception {
		trabajo.preparar("ejemplos");
		// Each copy becomes one file whose name holds the backslash prefix, matching the name the
		// code opens.
		trabajo.copiarComo("ejemplos/ontologias", ".\\ontologias\\");
		trabajo.copiarComo("ejemplos/sitio", "ejemplos/sitio\\");
	}

	@Test
	public void identificarSitioWEBEtiquetaYCalculaLaDominancia() throws Exception {
		// Removes any lista.txt left by an earlier run, so this run starts without it.
		new File("lista.txt").delete();
		String texto = trabajo.salida(() -> identificarSitioWEB.main(new String[] {"ejemplos/sitio"}));
		String etiquetas = trabajo.leer("lista.txt.identificado");
		assertTrue(etiquetas.contains("<fichero html=\"ejemplos/sitio\\perros.htm\" ontologia=\"vertebrados\" frecuencia=\"100\"/>"));
		assertTrue(etiquetas.contains("<fichero html=\"ejemplos/sitio\\bodega.htm\" ontologia=\"vino\" frecuencia=\"100\"/>"));
		// A page that matches no term gets no entry in the labelled list.
		assertTrue(!etiquetas.contains("contacto.htm"));
		// The summary prints each ontology's dominance on its own line under the heading, with
		// vino before vertebrados.
		assertTrue(texto.contains("Dominancia de ontologías: \nvino: 60%\nvertebrados: 20%\n"));
	}

	@Test
	public void cadaPaginaEmpiezaSusCuentas() throws Exception {
		identificarHTML pagina = new identificarHTML(".\\ontologias", "ontologias.xml");
		// The index in .\ontologias lists two ontologies.
		assertEquals(2, pagina.getNumOntologias());
		pagina.procesar("ejemplos/sitio\\perros.htm");
		// The report takes the form page;ontology;frequency for the page just processed.
		assertEquals("ejemplos/sitio\\perros.htm;vertebrados;100", pagina.getInforme());
		pagina.procesar("ejemplos/sitio\\contacto.htm");
		// After a page with no match every getter is empty, so nothing from perros.htm carries
		// over to the next page.
		assertEquals("", pagina.getEtiquetas());
		assertEquals("", pagina.getInforme());
		assertEquals("", pagina.getlistaPalabrasIdentificadas());
		pagina.procesar("ejemplos/sitio\\precios.htm");
		// precios.htm contains a sw2sws block, which is reported as 1.
		assertEquals(1, pagina.getHaySw2sws());
	}

	@Test
	public void elInformeNombraLaOntologiaMasFrecuente() throws Exception {
		// The three mappings hold three, one and two of the page's words, and they are listed out
		// of frequency order.
		trabajo.escribir("tres\\ontologias.xml", "<ontologias>\n<ontologia file=\"alta\" rio=\"alta.xml\"/>\n"
				+ "<ontologia file=\"baja\" rio=\"baja.xml\"/>\n<ontologia file=\"media\" rio=\"media.xml\"/>\n</ontologias>\n");
		trabajo.escribir("tres\\alta.xml", mapeo("uno", "dos", "tres"));
		trabajo.escribir("tres\\baja.xml", mapeo("uno"));
		trabajo.escribir("tres\\media.xml", mapeo("uno", "dos"));
		trabajo.escribir("tres.htm", "uno dos tres\n");
		identificarHTML pagina = new identificarHTML("tres", "ontologias.xml");
		pagina.procesar("tres.htm");
		// alta, whose mapping holds all three words of the page, wins with frequency 300.
		assertEquals("tres.htm;alta;300", pagina.getInforme());
	}

	// Fichero de mapeo con un término por palabra.
	private static String mapeo(String... palabras) {
		// Each word p becomes a term that translates to d followed by p, is not a class and has an
		// empty instanciablecon.
		StringBuilder xml = new StringBuilder("<ontologia uri=\"u\" descripcion=\"d\">\n<idioma origen=\"es\" destino=\"es\">\n");
		for (String p : palabras) {
			xml.append("<termino origen=\"" + p + "\" destino=\"d" + p + "\" esclase=\"no\" instanciablecon=\"\"/>\n");
		}
		return xml.append("</idioma>\n</ontologia>\n").toString();
	}

	@Test
	public void repositorioYMapeo() throws Exception {
		repositorioOntologias r = new repositorioOntologias(".\\ontologias\\ontologias.xml");
		assertEquals(2, r.getNumeroDeOntologias());
		// Ontologies are numbered from 1, and number 2 is vertebrados with its mapping file name.
		assertEquals("vertebrados", r.getRO(2));
		assertEquals("mapeo_vertebrados.xml", r.getRIO(2));

		mapeoIdiomas m = new mapeoIdiomas(".\\ontologias\\mapeo_vertebrados.xml");
		assertEquals(4, m.getNumTerminos());
		assertEquals("recubrimiento", m.getTraducción("pelo"));
		// A term that is not in the mapping translates to the empty string, not null.
		assertEquals("", m.getTraducción("gato"));
		// getClaseInstancia gives the class for an instantiable term such as perr and the empty
		// string for one that is not instantiable.
		assertEquals("Perro", m.getClaseInstancia("perr"));
		assertEquals("", m.getClaseInstancia("pelo"));

		// A 120-term mapping checks that the last term, t119, still translates to dt119.
		String[] palabras = new String[120];
		for (int i = 0; i < palabras.length; i++) palabras[i] = "t" + i;
		trabajo.escribir("largo.xml", mapeo(palabras));
		mapeoIdiomas largo = new mapeoIdiomas("largo.xml");
		assertEquals(120, largo.getNumTerminos());
		assertEquals("dt119", largo.getTraducción("t119"));
	}

	@Test
	public void porcentajeOntologicoSumaFrecuencias() throws Exception {
		// Three records over two pages: a.htm has vino 30 and vertebrados 10, and b.htm has vino
		// 60.
		trabajo.escribir("identificacion\\sitio.xml", "<identificacion numero_ficheros=\"3\">\n<web>\n"
				+ "<fichero html=\"a.htm\" ontologia=\"vino\" frecuencia=\"30\"/>\n"
				+ "<fichero html=\"a.htm\" ontologia=\"vertebrados\" frecuencia=\"10\"/>\n"
				+ "<fichero html=\"b.htm\" ontologia=\"vino\" frecuencia=\"60\"/>\n</web>\n</identificacion>\n");
		porcentajeOntologico p = new porcentajeOntologico("identificacion\\sitio.xml");
		assertEquals(3, p.getNumeroFicherosATransformar());
		// getNumeroRegistrosProcesados gives 2 here, although three fichero records are listed.
		assertEquals(2, p.getNumeroRegistrosProcesados());
		// vino sums 30 + 60 = 90 and vertebrados has 10, out of 100 in all, which gives 90% and
		// 10%.
		assertEquals(90.0, p.getPorcentajeDominancia(1), 0.001);
		assertEquals(10.0, p.getPorcentajeDominancia(2), 0.001);
	}
}
