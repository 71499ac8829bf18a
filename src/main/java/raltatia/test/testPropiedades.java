package raltatia.test;

import raltatia.file.ficheros;
import raltatia.jena.propiedades;

/**
 * @class		testPropiedades.java
 * @brief		prueba de test de extracción de la información de una ontologia XXXX.owl
 *
 */
public class testPropiedades {

    public static void main (String[] args) throws Exception {

    	ficheros fich = new ficheros("out","propiedades");
    	// borrarTemp runs on the "out"/"propiedades" pair before the ontology "tabla2" is handled.
    	fich.borrarTemp();
    	propiedades ontologia = new propiedades("tabla2");
    	ontologia.getXml();
    	
    }
}
