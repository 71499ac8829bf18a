/*
 * Tests extraerFrasesFreeLing on morphological analysis files. Each line holds one word as form,
 * lemma, tag and probability, and a blank line separates sentences. The expected tags give the
 * lemmas of subject, verb and complement plus the source words, and the counts feed the texto
 * header.
 */
package raltatia.pln.sw2sws;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import raltatia.trabajo;

public class pruebaextraerFrasesFreeLing {

	@Test
	public void reglasDeLaOracion() throws Exception {
		// Five sentences: a coordinated subject, a negated one, a plain copular one, one with a
		// number and a colon, and one with no subject.
		trabajo.escribir("frases.mrf", "Gatos gato NCMP000 1\ny y CC 1\nperros perro NCMP000 1\ncomen comer VMIP3P0 1\ncarne carne NCFS000 1\n. . Fp 1\n\n"
				+ "El el DA0MS0 1\nperro perro NCMS000 1\nno no RN 1\nes ser VSIP3S0 1\ngrande grande AQ0CS0 1\n. . Fp 1\n\n"
				+ "El el DA0MS0 1\nvino vino NCMS000 1\nes ser VSIP3S0 1\ntinto tinto AQ0MS0 1\n. . Fp 1\n\n"
				+ "El el DA0MS0 1\npan pan NCMS000 1\ntiene tener VMIP3S0 1\ndos dos Z 1\nprecios precio NCMP000 1\n: : Fd 1\nbarato barato AQ0MS0 1\n. . Fp 1\n\n"
				+ "Llueve llover VMIP3S0 1\n. . Fp 1\n");
		extraerFrasesFreeLing f = new extraerFrasesFreeLing("frases.mrf");
		// "Gatos y perros" yields one tag per subject. The negated, colon and subjectless
		// sentences yield none, and source drops the leading article in "vino es tinto".
		assertEquals("\n<oracion sujeto.lematizado=\"gato\" verbo.lematizado=\"comer\" complemento.lematizado=\"carne\" source=\"Gatos y perros comen carne \"/>"
				+ "\n<oracion sujeto.lematizado=\"perro\" verbo.lematizado=\"comer\" complemento.lematizado=\"carne\" source=\"Gatos y perros comen carne \"/>"
				+ "\n<oracion sujeto.lematizado=\"vino\" verbo.lematizado=\"ser\" complemento.lematizado=\"tinto\" source=\"vino es tinto \"/>", f.getEtiquetas());
		assertEquals(3, f.getNumFrasesExtraida());
		// Both counts are 3, although the file holds five sentences.
		assertEquals(3, f.getNumFrasesTotales());
		assertEquals("<texto frases.extraidas=\"3\" frases.totales=\"3\">", f.getCabecera());
	}

	@Test
	public void comillasEscapadasYFicheroCerrado() throws Exception {
		trabajo.escribir("comillas.mrf", "Toby toby NP00000 1\ncome comer VMIP3S0 1\n\" \" Fe 1\npienso pienso NCMS000 1\n\" \" Fe 1\n. . Fp 1\n");
		// Counts this process's open descriptors through /proc/self/fd, which exists on Linux. An
		// equal count after construction means the input file was closed.
		int abiertos = new java.io.File("/proc/self/fd").list().length;
		extraerFrasesFreeLing f = new extraerFrasesFreeLing("comillas.mrf");
		assertEquals(abiertos, new java.io.File("/proc/self/fd").list().length);
		// The quote tokens appear escaped as &quot; in source.
		assertEquals("\n<oracion sujeto.lematizado=\"toby\" verbo.lematizado=\"comer\" complemento.lematizado=\"pienso\" "
				+ "source=\"Toby come &quot; pienso &quot; \"/>", f.getEtiquetas());
	}
}
