package raltatia.sw2sws.interpretacion;

import java.net.URL;

import raltatia.firmas.sha;

/**
 * Comprueba las vistas semánticas de una página web por el resumen MD5 de su contenido.
 */
public class vvss {

	/**
	 * @param url dirección de la página.
	 * @return MD5 en hexadecimal del contenido de la página, o "" si no se puede leer.
	 */
	public String isExist(String url) {
		try {
			return sha.getResumen("MD5", new URL(url).openStream());
		} catch (Exception e) {
			return "";
		}
	}
}
