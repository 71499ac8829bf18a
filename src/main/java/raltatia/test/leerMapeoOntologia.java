/*
 * Loads a language mapping from ./out/mapeo_wine_es.xml through mapeoIdiomas, then prints its URI,
 * its description, the whole mapping and what getTraducción returns for "cuerpo"; an IOException
 * is reported on standard error.
 */
package raltatia.test;

import java.io.IOException;

import raltatia.sw2sws.identificacion.mapeoIdiomas;

public class leerMapeoOntologia {

	public static void main (String[] args) throws Exception {
	      
        try {
            mapeoIdiomas definicion = new mapeoIdiomas("./out/mapeo_wine_es.xml");
    		System.out.println("URI=" + definicion.getUri());
    		System.out.println("Descripción=" + definicion.getDescripcion());
    		System.out.println("MAPEO = " + definicion.toString());
    		System.out.println("traducción de cuerpo: " +  definicion.getTraducción("cuerpo"));
        } catch (IOException e) {
            System.err.println("Caught IOException: " +  e.getMessage());
        }
		
	}
}
