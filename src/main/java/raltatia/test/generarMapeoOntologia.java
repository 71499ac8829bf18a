package raltatia.test;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import raltatia.xml.NavegadorXML;

public class generarMapeoOntologia {

	//Logger de la clase
	static Logger logger = Logger.getLogger(generarMapeoOntologia.class); 
	private static final String CONFIGURATION_FILE = "./conf/generar.properties";
	private static HashMap propiedades; 

	/**
	 * 
	 * Clase Test para generar el Mapeo Ontológico.
	 * A partir de un fichero que contiene las clases y propiedades de una ontología y
	 * un diccionario que traduce los términos del Lenguaje Natural a la Ontología,
	 * genera un fichero con todos las clases y propiedades con sus respectivos términos
	 * en Lenguaje Natural. 
	 * 
	 */
	public static void main(String[] args) throws Exception {

		String diccionario =""; 
		String clasespropiedades = "";
		String mapeoontologico = "";
		String atrib_uri="";
		String atrib_url="";
		String nombreElemento="";
		String nombreAtributo="";
		
		System.out.println();
		System.out.println();
		String origen="";
		String destino="";
		String esclase="";
		String instanciablecon="";
		// This maps dictionary origen to destino. It must be filled before the mapping is
		// generated, because every class lookup reads it.
		Hashtable ht = new Hashtable();
		
		//CARGA DEL FICHERO EN MEMORIA
		try{
			//----------------------------------------------------------------------------
			
			//SE CARGA EN LA CLASE-PROPIEDAD EL FICHERO generar.properties
			FileInputStream f = new FileInputStream(CONFIGURATION_FILE);
			Properties propiedadesTemporales = new Properties();
			
			propiedadesTemporales.load(f);    
			f.close();
			
			// A key missing from generar.properties leaves the path read from it as null.
			propiedades = new HashMap(propiedadesTemporales);
			
			diccionario=(String) propiedades.get("diccionario");
			clasespropiedades=(String) propiedades.get("clases.propiedades");
			mapeoontologico=(String) propiedades.get("mapeo.ontologico");
			
			logger.info("Leido fichero " + CONFIGURATION_FILE +" con éxito.");
			logger.info("diccionario = "+diccionario );
			logger.info("fichero de clases y propiedades de la ontología = "+clasespropiedades);
			logger.info("fichero de saida (mapeo ontológico) = "+mapeoontologico);
			
			
			}catch (Exception e) {
				// After a failure here the paths keep their initial values, and the parses below
				// fail.
				System.out.println("Fallo en leer el fichero "+ CONFIGURATION_FILE);
			} 

		
		//CARGA EL DICCIONARIO EN MEMORIA
		try {
			boolean parseo=false;

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// no se resuelven entidades externas
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// External entities are turned off so a DOCTYPE in the dictionary cannot pull in other
			// files.
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(diccionario);
			if (doc==null) parseo=false; else parseo=true;

			if (parseo==true) {
				logger.info("Cargando diccionario [" + diccionario + "] en memoria...");
				System.out.println("Cargando diccionario [" + diccionario + "] en memoria...");
				System.out.println();

				doc.normalize();
				NavegadorXML nav = new NavegadorXML(doc);

				nombreElemento = "";
				nombreAtributo = "";
				nav.goToRoot();
				nav.childNode(); //hijo del diccionario: NODOS

				while (nav.nextElement() != null) {
					nombreElemento = nav.getThisNodeName();

					origen = nav.getAtributoValueByName("origen");
					destino = nav.getAtributoValueByName("destino");
					
					//Carga todos los pares de datos
					if (ht.get(origen) == null) {
						// The first dictionary entry for an origen wins, and later duplicates are
						// ignored.
						ht.put(origen, destino);
					}
				}

				logger.info("El diccionario [" + diccionario + "] se ha cargado en memoria.");
				System.out.println("El diccionario [" + diccionario + "] se ha cargado en memoria.");
				System.out.println();

			} //Fin if Parseo

		}

		catch (IOException e) {
			System.err.println("Caught IOException: " +  e.getMessage());
		}			
			 
		//GENERA EL FICHERO DE MAPEO ONTOLÓGICO
		try {
			boolean parseo=false;
			
			//Abre el fichero clasespropiedades y genera el fichero mapeoontologico
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// no se resuelven entidades externas
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// These are the same parser settings as for the dictionary.
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(clasespropiedades);
			if (doc==null) parseo=false; else parseo=true;

			if (parseo==true) {
				//Crea el mapeo ontologico
				FileWriter fw = new FileWriter(mapeoontologico, java.nio.charset.Charset.forName("ISO-8859-15"));
				BufferedWriter bw = new BufferedWriter(fw); 
				PrintWriter salida = new PrintWriter(bw);
				
				
				logger.info("Cargando el fichero [" + clasespropiedades + "]" +
				" que contiene los identificadores de clases y propiedades de la ontología");
				System.out.println("Cargando el fichero [" + clasespropiedades + "]" +
				" que contiene los identificadores de clases y propiedades de la ontología");
				System.out.println();

				 atrib_uri="";
				 atrib_url="";
				
				 doc.normalize();
				 NavegadorXML nav = new NavegadorXML(doc);

				 nombreElemento = "";
				 nombreAtributo = "";
				 
				 nav.goToRoot();

				 atrib_uri = nav.getAtributoValueByName("uri");
				 atrib_url = nav.getAtributoValueByName("url");
				
				//Escribe la cabecera en el fichero.
				salida.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
				salida.write("<ontologia url=\""+ atrib_url + "\" uri=\"" +atrib_uri + "\">"+"\n");

				salida.write("  <idioma origen=\"CASTELLANO\" destino=\"INGLES\">\n");
				// Flushing after each write keeps what was already written on disk if a later step
				// throws.
				salida.flush();

				//Una vez que se ha procesado los atributos del root, entra dentro de los hijos del root
				//y comienza por procesar nodo por nodo, dentro de los atributos.
				nav.childNode(); //hijo del root
				nav.nextElement(); //se mueve al primer nodo que es el de CLASES.
				nav.childNode(); //hijo de los Nodos: TODAS las CLASES.

				// Each element under the classes node carries origen, esclase and instanciablecon.
				// Only those whose origen is a dictionary key are written.
				while (nav.nextElement() != null) {
					nombreElemento = nav.getThisNodeName();

					origen = nav.getAtributoValueByName("origen");
					esclase = nav.getAtributoValueByName("esclase");
					instanciablecon = nav.getAtributoValueByName("instanciablecon");
					
					//Si se encuentra una clase en castellano se añade su correspondiente
					//elemento XML del mapeo ontológico
					if (ht.get(origen)!=null) {
						// The lookup key is the ontology identifier. The dictionary's value is
						// written as origen and the identifier as destino, so the written pair
						// runs the opposite way to the dictionary entry.
						salida.write("     <termino origen=\""+ ht.get(origen).toString() +
								"\" destino=\"" + origen +
								"\"  esclase=\""+esclase+"\" " +
										"instanciablecon=\""+instanciablecon+"\" />"+"\n");
						salida.flush();
					}
					
				} //Fin while sobre los nodos
				
				
				
				salida.write("  </idioma>\n");
				salida.write("</ontologia>\n");
				// This flush makes the closing tags reach the file.
				salida.flush();
				salida.close();
				
				logger.info("Se ha generado el fichero de Mapeo Ontológico [" + mapeoontologico + "].");
				System.out.println("Se ha generado el fichero de Mapeo Ontológico [" + mapeoontologico + "].");
				System.out.println("");

			} //Fin if Parseo

		}

		catch (IOException e) {
			// Only I/O failures are caught here. Parser and configuration exceptions leave main
			// through its throws clause.
			System.err.println("Caught IOException: " +  e.getMessage());
		}			
		
	} 


}
