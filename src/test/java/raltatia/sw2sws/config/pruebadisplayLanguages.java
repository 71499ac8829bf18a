/*
 * Tests displayLanguages, which gives menu and button labels in the active language from a
 * languages file and an active-language file.
 */
package raltatia.sw2sws.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import raltatia.trabajo;

public class pruebadisplayLanguages {

	@Test
	public void etiquetasDelIdiomaActivo() throws Exception {
		// The space before 2 is part of the value, and the expected "es" shows it is still read as
		// language 2.
		trabajo.escribir("activo.properties", "idioma.activo= 2\n");
		trabajo.escribir("idiomas.properties", "idioma.1=en\nidioma.2=es\nen.proyecto=Project\nes.proyecto=Proyecto\n"
				+ "es.proyecto.abrir=Abrir\nes.boton.aceptar=Aceptar\n");
		displayLanguages d = new displayLanguages("idiomas.properties", "activo.properties");
		assertEquals("es", d.getIdiomaActivo());
		assertEquals("Proyecto", d.getmenUproyecto());
		assertEquals("Abrir", d.getmenUabrir());
		assertEquals("Aceptar", d.getbotoNaceptar());

		trabajo.escribir("idiomas2.properties", "idioma.activo=1\nidioma.1=en\nen.proyecto=Project\n");
		// idiomas2 defines only language 1 and sets its own idioma.activo=1, and the English label
		// is expected.
		assertEquals("Project", new displayLanguages("idiomas2.properties", "activo.properties").getmenUproyecto());
	}
}
