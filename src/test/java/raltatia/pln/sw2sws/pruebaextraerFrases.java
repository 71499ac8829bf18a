package raltatia.pln.sw2sws;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import raltatia.trabajo;

public class pruebaextraerFrases {

	@Test
	public void sujetoVerboCDyCI() throws Exception {
		trabajo.escribir("reglas.properties", "verbos=come,bebe,regala\nparticulas.cd=una,un,mucha\nparticulas.ci=para,al,a\n");
		trabajo.escribir("frases.txt", "Mi perro come una galleta para Juan. El gato bebe mucha leche, corto.\nbreve\n"
				+ "Yo regalo un libro, tu regala un libro.\n");
		String etiquetas = new extraerFrases("frases.txt", "reglas.properties").getEtiquetas();
		assertEquals("\n<oracion sujeto=\"perro\" verbo=\"come\" CD=\"galleta\" CI=\"juan\" origen=\"Mi perro come una galleta para Juan \"/>"
				+ "\n<oracion sujeto=\"gato\" verbo=\"bebe\" CD=\"leche\" CI=\"   \" origen=\"El gato bebe mucha leche \"/>", etiquetas);
	}
}
