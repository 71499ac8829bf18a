package raltatia.sqlite;

import raltatia.util.StringTokenV2;

public class control {
	
	/* Gestiona los tokens de una cadena para trabajar con ellos como tipos conocidos Java, 
	 Suponemos que todos los tokens de la cadena de proxUso son de la misma longitud:*/

	int longitud = 0;

	StringTokenV2 cadena = null;

	// Constructor, recibe la longitud de todos los tokens y la cadena a contruir token:
	public control(int longitud, String cadenaOrigen) {
		this.longitud = longitud;
		this.cadena = new StringTokenV2(cadenaOrigen, " ");
	}
	
	/**
	 * The number becomes its decimal text, so 1234 gives "1234" and a negative value keeps its
	 * leading minus sign.
	 */
	public control(int longitud, int cadenaOrigen) {
		this.longitud = longitud;
		this.cadena = new StringTokenV2(cadenaOrigen+"", " ");
	}


	//Realiza el Pop ed proxUso y devuelve una cadena:
	public String getString() {
		String numCadena = this.cadena.getHasta(this.longitud);
		return numCadena;
	}

	//Realiza el Pop de proxUso y devuelve un entero:
	public int getInt() {
		String numCadena = this.cadena.getHasta(this.longitud);
		// Throws NumberFormatException when the popped text is not a plain integer, including text
		// with surrounding spaces.
		int numEntero=Integer.parseInt(numCadena);
		return numEntero;
	}

}
