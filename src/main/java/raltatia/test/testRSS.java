package raltatia.test;

import raltatia.rss.crearRSSv2;

/**
 * @class		testRSS.java
 * @brief		prueba simple de crearRSSv2
 *
 */
public class testRSS {

    public static void main (String[] args) throws Exception {

    	
    	// crearRSSv2 prints its error before it throws; the exception is swallowed here.
    	try {
    		crearRSSv2 pruebaRSS = new crearRSSv2("vertebrados_es.owl");
    		System.out.println("directorio: "+pruebaRSS.toString());
    		
		} catch (Exception e) {
		
		}
    }
}
