/*
 * Runs the ontology programs through their main methods, with conf and config copied into the
 * working directory, and checks the files they write under out/ and what they print. One test runs
 * identificadoresOntologias, generarMapeoOntologia and leerMapeoOntologia one after another in the
 * same directory, checking the wine term list, the Spanish mapping and a printed translation. The
 * other tests cover testPropiedades and the SPARQL filter in testSPARQL.
 */
package raltatia.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import raltatia.trabajo;

/**
 * Los programas de ontologías, con los ficheros de conf/ en el directorio de trabajo.
 */
public class pruebaOntologias {

	@Before
	public void preparar() throws Exception {
		// preparar also copies location-mapping.n3 and creates out/, where these programs write.
		trabajo.preparar("conf", "config");
	}

	@Test
	public void extraerContenidoPuntuaElMamifero() throws Exception {
		// With the argument Mamifero the output covers that class, with its recubrimiento property
		// and the Perro subclass.
		trabajo.salida(() -> extraerContenido.main(new String[] {"Mamifero"}));
		String xml = trabajo.leer("out/extraer.xml");
		assertTrue(xml.contains("<propiedad nombre=\"recubrimiento\" valor=\"pelos\""));
		assertTrue(xml.contains("<sub_clase hijo=\"Perro\"/>"));
		assertTrue(xml.contains("CLASE con probabilidad: 1.0"));
		// Parsing the file with the JDK parser checks that the output is well-formed XML, not only
		// that it contains the fragments.
		javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.File("out/extraer.xml"));

		// Without arguments the same file is rewritten, and it now lists Ave with probability 0.4.
		trabajo.salida(() -> extraerContenido.main(new String[0]));
		xml = trabajo.leer("out/extraer.xml");
		assertTrue(xml.contains("<clase nombre=\"Ave\">\n"));
		assertTrue(xml.contains("CLASE con probabilidad: 0.4"));
		javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.File("out/extraer.xml"));
	}

	@Test
	public void terminosMapeoYTraduccionEnCadena() throws Exception {
		trabajo.salida(() -> identificadoresOntologias.main(new String[0]));
		String terminos = trabajo.leer("out/terminos_wine.xml");
		// Terms that are classes carry esclase si and the class to instantiate, while the others
		// keep an empty instanciablecon.
		assertTrue(terminos.contains("<termino origen=\"body\" esclase=\"si\" instanciablecon=\"WineBody\" />"));
		assertFalse(terminos.contains("origen=\"red\""));
		// The double space before esclase is part of the output being matched.
		assertTrue(terminos.contains("<termino origen=\"maker\"  esclase=\"no\" instanciablecon=\"\" />"));
		assertTrue(terminos.endsWith("</ontologia>\n"));

		trabajo.salida(() -> generarMapeoOntologia.main(new String[0]));
		assertTrue(trabajo.leer("out/mapeo_wine_es.xml").contains("<termino origen=\"cuerpo\" destino=\"body\""));

		// cuerpo translates to body through the mapping written just before.
		String texto = trabajo.salida(() -> leerMapeoOntologia.main(new String[0]));
		assertTrue(texto.contains("traducción de cuerpo: body"));
	}

	@Test
	public void testPropiedadesEscribeDominioYRango() throws Exception {
		trabajo.salida(() -> testPropiedades.main(new String[0]));
		assertTrue(trabajo.leer("out/tabla2.propiedades").contains("<propiedad nombre=\"tieneFila\" dominio=\"Tabla\" rango=\"Fila\"/>"));
	}

	@Test
	public void testSPARQLFiltraPorPesoAtomico() throws Exception {
		// testSPARQL prints the variable count and types, then each variable with its binding.
		String texto = trabajo.salida(() -> testSPARQL.main(new String[0]));
		assertTrue(texto.contains("num variables: 2"));
		assertTrue(texto.contains("variable [pesoatomico] de tipo [literal]"));
		assertTrue(texto.contains("[elemento] : [http://www.daml.org/2003/01/periodictable/PeriodicTable#Kr]"));
		assertTrue(texto.contains("[pesoatomico] : [95.96]"));
		// Ru and Br must not appear in the filtered results, and no unbound variable is printed as
		// null.
		assertFalse(texto.contains("#Ru]"));
		assertFalse(texto.contains("#Br]"));
		assertFalse(texto.contains("[null] : [null]"));
	}
}
