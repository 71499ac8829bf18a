/*
 * Runs html2ln on a fixed identification file and writes to a .ln file in the views directory. It
 * calls procesar once per pass, prints the pass counter, then prints the source and destination
 * paths.
 */
package raltatia.test;

import raltatia.sw2sws.extraccion.html2ln;

/**
 * @class		testHtml2LN.java
 * @brief		probar html2ln
 *
 */
public class testHtml2LN {

    public static void main (String[] args) throws Exception {
    	String dirIdentificacion="C:\\Documents and Settings\\usuario\\sw2sws\\dist\\identificacion";
    	String ficIdentificacion="Perrilandia.ide";
    	String dirVistas="C:\\Documents and Settings\\usuario\\sw2sws\\dist\\vistas";
    	String ficVistas="Perrilandia.test";
    	
    	try {
    		html2ln pruebaLectura = new html2ln(dirIdentificacion+"\\"+ficIdentificacion, dirVistas+"\\"+ficVistas+".ln");
    		int hasta=0;
    		int ciclo=1;
    		hasta=pruebaLectura.getFicherosAProcesar();
    		System.out.println("ficheros a procesar: "+hasta);

    		// Runs hasta+1 passes, from 0 to hasta inclusive: if getFicherosAProcesar returns 3,
    		// procesar is called 4 times.
    		for (ciclo=0; ciclo<hasta+1;ciclo++) {
    			pruebaLectura.procesar();
    			System.out.println(ciclo);
    		}
    		
    		
		} catch (Exception e) {
			throw e;
		}
		
    	// Exceptions above end the program, so these lines print only when the list was processed.
    	System.out.println("origen: "+dirIdentificacion+"\\"+ficIdentificacion);
     	System.out.println("destino: "+dirVistas+"\\"+ficVistas+".ln");
    	System.out.println("finalizado.");


}
}
