package raltatia.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Cadena dividida en tokens por cualquiera de los caracteres delimitadores, como hace
 * java.util.StringTokenizer. Los tokens se numeran desde 1.
 */
public class StringTokenV2 {

	private String cadena = "";
	private String delimitadores = "";
	private ArrayList<String> tokens = new ArrayList<String>();
	private int siguiente = 0;

	/**
	 * @param cadena texto a dividir.
	 * @param delimitadores caracteres que separan los tokens ("" deja la cadena como un solo token).
	 */
	public StringTokenV2(String cadena, String delimitadores) {
		this.delimitadores = delimitadores;
		setCadena(cadena);
	}

	// Vuelve a dividir la cadena en tokens.
	private void setCadena(String cadena) {
		this.cadena = cadena;
		tokens.clear();
		siguiente = 0;
		StringTokenizer st = new StringTokenizer(cadena, delimitadores);
		while (st.hasMoreTokens()) {
			tokens.add(st.nextToken());
		}
	}

	/**
	 * @param n posición del token, desde 1.
	 * @return el token, o "" si no existe.
	 */
	public String getToken(int n) {
		if (n < 1 || n > tokens.size()) return "";
		return tokens.get(n - 1);
	}

	public int getNumeroTokenTotales() {
		return tokens.size();
	}

	/**
	 * @return el siguiente token desde el primero, o "" cuando no quedan.
	 */
	public String getNextToken() {
		siguiente++;
		return getToken(siguiente);
	}

	public boolean isIncluidaSubcadena(String subcadena) {
		return cadena.indexOf(subcadena) >= 0;
	}

	/**
	 * @return posición (desde 0) de la subcadena, o -1 si no está.
	 */
	public int getPosicionSubcadena(String subcadena) {
		return cadena.indexOf(subcadena);
	}

	public int getPosicionSubcadena(String subcadena, int desde) {
		return cadena.indexOf(subcadena, desde);
	}

	/**
	 * @return los n primeros caracteres.
	 */
	public String getHasta(int n) {
		return cadena.substring(0, Math.max(0, Math.min(n, cadena.length())));
	}

	/**
	 * @return la cadena desde su carácter n, contando desde 1.
	 */
	public String getDesde(int n) {
		return cadena.substring(Math.max(0, Math.min(n - 1, cadena.length())));
	}

	/**
	 * Cambia cada aparición literal de a por b.
	 */
	public void getCambiar(String a, String b) {
		setCadena(cadena.replace(a, b));
	}

	/**
	 * Quita cada aparición de la subcadena.
	 */
	public void getQuitar(String subcadena) {
		getCambiar(subcadena, "");
	}

	@Override
	public String toString() {
		return cadena;
	}
}
