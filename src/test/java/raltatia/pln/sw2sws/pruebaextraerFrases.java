/*
 * Tests extraerFrases, which tags simple sentences with subject, verb, direct object and indirect
 * object. Its rules come from a properties file that lists verbs, direct object particles and
 * indirect object particles.
 */
package raltatia.pln.sw2sws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import raltatia.trabajo;

public class pruebaextraerFrases {

	@Test
	public void sujetoVerboCDyCI() throws Exception {
		trabajo.escribir("reglas.properties", "verbos=come,bebe,regala\nparticulas.cd=una,un,mucha\nparticulas.ci=para,al,a\n");
		// The expected tags show that text after a comma is dropped. The second sentence therefore
		// ends at "leche", and "Yo regalo un libro" has no listed verb. "breve" yields nothing.
		trabajo.escribir("frases.txt", "Mi perro come una galleta para Juan. El gato bebe mucha leche, corto.\nbreve\n"
				+ "Yo regalo un libro, tu regala un libro.\n");
		String etiquetas = new extraerFrases("frases.txt", "reglas.properties").getEtiquetas();
		// The indirect object is lowercased, a missing one is written as three spaces, and origen
		// keeps the original words with a trailing space.
		assertEquals("\n<oracion sujeto=\"perro\" verbo=\"come\" CD=\"galleta\" CI=\"juan\" origen=\"Mi perro come una galleta para Juan \"/>"
				+ "\n<oracion sujeto=\"gato\" verbo=\"bebe\" CD=\"leche\" CI=\"   \" origen=\"El gato bebe mucha leche \"/>", etiquetas);
		// A missing text file makes the constructor throw FileNotFoundException.
		assertThrows(java.io.FileNotFoundException.class, () -> new extraerFrases("noexiste.txt", "reglas.properties"));
	}

	@Test
	public void listasDeReglasDeDistintaLongitud() throws Exception {
		// Both property files below must give the same tags for this text.
		trabajo.escribir("abuela.txt", "La abuela pinta un cuadro para Juan. La abuela pinta una casa para Juan.\n");
		String esperado = "\n<oracion sujeto=\"abuela\" verbo=\"pinta\" CD=\"cuadro\" CI=\"juan\" origen=\"La abuela pinta un cuadro para Juan \"/>"
				+ "\n<oracion sujeto=\"abuela\" verbo=\"pinta\" CD=\"casa\" CI=\"juan\" origen=\"La abuela pinta una casa para Juan \"/>";
		// Four verbs, two direct and one indirect particle: estructuraOracionSimple pads every
		// list to four with "". That value matches no word, so "para", "un" and "una" still work.
		trabajo.escribir("masVerbos.properties", "verbos=caza,lleva,construye,pinta\nparticulas.cd=un,una\nparticulas.ci=para\n");
		assertEquals(esperado, new extraerFrases("abuela.txt", "masVerbos.properties").getEtiquetas());
		// Lengths 1, 2 and 2 pad to 2, which leaves the second verb slot empty.
		trabajo.escribir("masParticulas.properties", "verbos=pinta\nparticulas.cd=un,una\nparticulas.ci=a,para\n");
		assertEquals(esperado, new extraerFrases("abuela.txt", "masParticulas.properties").getEtiquetas());
	}
}
