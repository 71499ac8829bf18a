package raltatia.firmas;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Firma SHA-1 en hexadecimal de un texto o del contenido de un fichero.
 */
public class sha {

	private String firma = "";

	/**
	 * @param texto texto a firmar, o ruta del fichero.
	 * @param esFichero true si texto es la ruta de un fichero.
	 */
	public sha(String texto, boolean esFichero) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		if (esFichero) {
			InputStream entrada = new FileInputStream(texto);
			byte[] bloque = new byte[8192];
			int leidos;
			while ((leidos = entrada.read(bloque)) > 0) {
				md.update(bloque, 0, leidos);
			}
			entrada.close();
		} else {
			md.update(texto.getBytes("UTF-8"));
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : md.digest()) {
			hex.append(String.format("%02x", b));
		}
		firma = hex.toString();
	}

	@Override
	public String toString() {
		return firma;
	}
}
