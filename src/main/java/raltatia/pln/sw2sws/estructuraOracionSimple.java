package raltatia.pln.sw2sws;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Properties;

/**
 * Reglas de la oración simple, leídas de un fichero de propiedades con las claves
 * verbos, particulas.cd y particulas.ci, cada una una lista separada por comas. Las tres se
 * devuelven con la misma longitud.
 */
public class estructuraOracionSimple {

	private String[] verbos = new String[0];
	private String[] particulasCD = new String[0];
	private String[] particulasCI = new String[0];

	/**
	 * @param formatoFrase ruta del fichero de reglas.
	 */
	public estructuraOracionSimple(String formatoFrase) throws Exception {
		Properties reglas = new Properties();
		FileInputStream f = new FileInputStream(formatoFrase);
		reglas.load(f);
		f.close();
		verbos = getLista(reglas, "verbos");
		particulasCD = getLista(reglas, "particulas.cd");
		particulasCI = getLista(reglas, "particulas.ci");
		// extraerFrases lee las tres listas con el mismo índice: todas toman la longitud de la
		// mayor, y los huecos quedan en "", que no coincide con ninguna palabra.
		int longitud = Math.max(verbos.length, Math.max(particulasCD.length, particulasCI.length));
		verbos = getIgualada(verbos, longitud);
		particulasCD = getIgualada(particulasCD, longitud);
		particulasCI = getIgualada(particulasCI, longitud);
	}

	private String[] getIgualada(String[] lista, int longitud) {
		String[] igualada = Arrays.copyOf(lista, longitud);
		Arrays.fill(igualada, lista.length, longitud, "");
		return igualada;
	}

	private String[] getLista(Properties reglas, String clave) {
		String[] lista = reglas.getProperty(clave, "").split(",");
		for (int i = 0; i < lista.length; i++) {
			lista[i] = lista[i].trim();
		}
		return lista;
	}

	public String[] getVerbos() {
		return verbos;
	}

	public String[] getParticulasCD() {
		return particulasCD;
	}

	public String[] getParticulasCI() {
		return particulasCI;
	}
}
