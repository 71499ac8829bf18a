package raltatia.sw2sws.identificacion;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import raltatia.xml.NavegadorXML;

/**
 * Esta clase sirve para obtener un mapeo desde un fichero XML.
 * Este fichero se emplea para definir equivalencias entre términos (vt) pertenencientes a 
 * distintas ontologías  
 *
 */
public class mapeoIdiomas {

	private String fichero = "";
	private boolean parseo = false;
	private String uri = "";
	private String descripcion = "";
	private int numero = 0;
	
	private String[] origen = new String[100];
	private String[] destino = new String[100];
	private String[] instancia = new String[100];      
	private String[] esclase = new String[100];
	

	/**
	 * Constructor 
	 * Cargar el mapeo de ontologías desde un fichero.
	 * 
	 * @param fichero, ruta y fichero del analizador de ontologías.
	 * 
	 * @throws Exception
	 */
	public mapeoIdiomas(String fichero) throws Exception{
	
		//crear su analizador a partir del fichero
		try{

			this.fichero = fichero;

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new java.io.File(fichero));

			// Inicialmente se considera que el XML está bien conformado.
			parseo = true;

			// Si el XML está bien conformado entonces obtenemos la entrada al mismo.
			if (parseo){

				doc.normalize();

				NavegadorXML nav = new NavegadorXML(doc);

				String nombreElemento = "";
				String nombreAtributo = "";

				// nos vamos a la raiz del documento
				nav.goToRoot();
				
				// me obtener el valor de los atributos
				uri = nav.getAtributoValueByName("uri");
				descripcion = nav.getAtributoValueByName("descripcion");

				int i = 1;
				
				// obtener el primer hijo
				nav.childNode();
				nav.nextElement();
				nav.childNode();

				while ( nav.nextElement()  != null) {

					// Se amplían los vectores cuando se llenan
					if (i == origen.length) {
						origen = java.util.Arrays.copyOf(origen, 2 * i);
						destino = java.util.Arrays.copyOf(destino, 2 * i);
						instancia = java.util.Arrays.copyOf(instancia, 2 * i);
						esclase = java.util.Arrays.copyOf(esclase, 2 * i);
					}

					//Obtenemos el nombre del nodo
					nombreElemento = nav.getThisNodeName();

					// Primer término origen
					origen[i]=nav.getAtributoValueByName("origen").toLowerCase();
					// Segundo término destino
					destino[i]=nav.getAtributoValueByName("destino").toLowerCase();
					
					// esclase
					// quizás haya ontologías que no incluyan este elemento!!!,
					// en tal caso habría que hacer que sea opcional en el fichero xml
					// bien en el esquema ... .. 
					// o bien aquí, pero quedaría una solución chapucera
					esclase[i]=nav.getAtributoValueByName("esclase").toLowerCase();
					
					// obtener la instancia, sólo si existe!!!

					instancia[i]=nav.getAtributoValueByName("instanciablecon");
					
					
					// Avance
					i++;
				}
				// valor real de términos
				numero = i-1;

			}       // del if 
		}catch (IOException e) {
			System.err.println("Caught IOException: " +  e.getMessage());
		}


	} 
	
	
	/**
	 * Sirve este método verificar si el fichero XML ha sido parseado correctamente : sin errores. 
	 * 
	 * @return true o false
	 */
	public boolean getTLVok(){
		return parseo;
	}


	public String getUri() {
		return uri;
	}


	public String getDescripcion() {
		return descripcion;
	}

	
	/**
	 * @return el número de términos que contiene el fichero leído.
	 */
	public int getNumTerminos() {
		return numero;
	}
	
	
	/** 
	 * Método para obtener el conjunto de términos en el lenguaje origen.
	 * Existe una correspondencia con los términos equivalente en el lenguage destino
	 * 
	 * 
	 * @return conjunto de términos en "lenguaje" de origen o ontología de origen
	 */
	public String[] getOrigen (){
		return origen;
	}


	/**
	 * Método para obtener el conjunto de términos destino.
	 * 
	 * @return term en "lenguaje" de la ontología de destino
	 */
	public String[] getDestino (){
		return destino;
	}


	
	
	/** 
	 * Da salida del mapeo en el formato <origen: destino>
	 * 
	 * @return todos los términos del mapeo.
	 */
	@Override
	public String toString(){
		int ciclo = 1;
		String todo = "\n";
		for (ciclo = 1; ciclo < numero + 1; ciclo++){
			todo = todo+origen[ciclo]+": "+ destino[ciclo]+"\n";
		}
		
		todo = todo+"\n ";
		return todo;

	}
	
	
	/** Método para obtener la traducción entre lenguajes o 
	 *  equivalencia entro dos ontologías (en principio).
	 * 
	 * @param Término que se busca su correspondencia.
	 * 
	 * @return traducción del término.
	 */
	public String getTraducción(String palabra){
		
		int ciclo = 1;
		String traduccion = "";
		
		for (ciclo = 1; ciclo < numero + 1; ciclo++){
			if (palabra.equals(origen[ciclo])){
				traduccion = destino[ciclo];
				break;      
			}
		}
		
		return traduccion;
	}
	
	
	/** 
	 * Método para obtener el nombre de la clase de instancia.
	 * 
	 * @param Término, parte alguna de nombre para la que se ha de devolver 
	 * la clase instancia.
	 * 
	 * @return clase instancia
	 * 
	 */
	public String getClaseInstancia(String palabra){
		
		int ciclo = 1;
		String inst = "";
		
		for (ciclo = 1; ciclo < numero + 1; ciclo++){
			
			if ( palabra.equals(origen[ciclo]) ||
				 palabra.equals(origen[ciclo].substring(0,origen[ciclo].length()-1))) {
				
				// diferente de null
				if (esclase[ciclo].equals("si"))  
					inst = instancia[ciclo];
				
				break;      
			}
		}
		
		return inst;
	}
	
}
