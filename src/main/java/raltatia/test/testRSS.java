package raltatia.test;

import raltatia.rss.crearRSSv2;

/**
 * @class		testRSS.java
 * @brief		prueba simple de crearRSSv2
 *
 */
public class testRSS {

    public static void main (String[] args) throws Exception {

    	
    	// Any exception from crearRSSv2 is swallowed and nothing is printed.
    	try {
    		crearRSSv2 pruebaRSS = new crearRSSv2("vertebrados_es.owl");
    		System.out.println("directorio: "+pruebaRSS.toString());
    		
		} catch (Exception e) {
		
		}
    }
}
