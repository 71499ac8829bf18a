package raltatia.firmas;

import java.io.ByteArrayInputStream;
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
		firma = getResumen("SHA-1", esFichero ? new FileInputStream(texto) : new ByteArrayInputStream(texto.getBytes("UTF-8")));
	}

	/**
	 * Resumen en hexadecimal (minúsculas) de todo lo que se lee de la entrada, que se cierra al final.
	 *
	 * @param algoritmo algoritmo de MessageDigest, por ej "MD5".
	 */
	public static String getResumen(String algoritmo, InputStream entrada) throws Exception {
		MessageDigest md = MessageDigest.getInstance(algoritmo);
		try {
			byte[] bloque = new byte[8192];
			int leidos;
			while ((leidos = entrada.read(bloque)) > 0) {
				md.update(bloque, 0, leidos);
			}
		} finally {
			entrada.close();
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : md.digest()) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	@Override
	public String toString() {
		return firma;
	}
}
