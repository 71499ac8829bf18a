package raltatia.sw2sws.interpretacion;

import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;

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
			MessageDigest md = MessageDigest.getInstance("MD5");
			InputStream entrada = new URL(url).openStream();
			byte[] bloque = new byte[8192];
			int leidos;
			while ((leidos = entrada.read(bloque)) > 0) {
				md.update(bloque, 0, leidos);
			}
			entrada.close();
			StringBuilder hex = new StringBuilder();
			for (byte b : md.digest()) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
