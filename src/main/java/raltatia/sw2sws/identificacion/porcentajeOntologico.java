package raltatia.sw2sws.identificacion;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import raltatia.xml.NavegadorXML;

/**
 * Esta clase permite obtener porcentajes de transformación o comprobar las ontologías 
 * ya transformadas en un fichero XML. 
 *  
 */
public class porcentajeOntologico {

	private boolean parseo = false;
	private String fichero = "";
	private int numero = 0;

	private int dimen = 5;

	// objetivo recoger información sobre ficheros empleados
	private int numFicheros = 0;
	
	// Termios para analizar y se tomarán las siguientes definiciones 
	// acorde a un fichero.......
	private String[] ro = null;
	private int numRo = 0;

	// vector con tantas posiciones como ontologías a identificar
  	private int[] contador = new int[100];  
	private int[] contadorGeneral = new int[100];  
	private int contadorTerminos = 0;


	
	/** 
	 * @param Ruta del fichero para obtener el cálculo de porcentajes de dominancia de ontologías 
	 *        en un XML 
	 * 
	 * @throws Exception
	 */
	public porcentajeOntologico(String fichero) throws Exception{
		
		// declaramos el objeto con las ontologías definidas
		// y extraemos un fichero o varios con un mapeo entre las mismas
		identificarHTML paginaWeb = null; 
		paginaWeb = new identificarHTML(".\\ontologias","ontologias.xml");

		// obtenemos esta información
		ro = paginaWeb.getRO();
		numRo = paginaWeb.getNumOntologias();
	
		
		// datos locales
		int ciclo = 0;
		int numTerminos=0;
		String atributoFichIde = "";
		String paginaHtml = "";
		String paginaHtmlBak = "";
		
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

				// obtengo el valor de atributo
				numFicheros = Integer.parseInt(nav.getAtributoValueByName("numero_ficheros"));
				

				// obtener el primer hijo
				nav.childNode();

				//Me ubico en el primer elemento, indicado en el esquema...
				nav.nextElement();

				// siempre estamos situados en el primer elemento interior
				// ubicamos el siguiente nodo..
				nav.childNode();
				while ( nav.nextElement()  != null) {
					// vemos el elemento...
					nombreElemento = nav.getThisNodeName();

					// si es un elemento "fichero", se mira su atributo "html"
					paginaHtmlBak = paginaHtml;
					if (nombreElemento.equals("fichero")){

						paginaHtml = nav.getAtributoValueByName("html");
						if (!paginaHtml.equals(paginaHtmlBak)){
							// si es distinta de la anterior, se cuenta una más
							numero++;
						}
						

						// vemos la incidencia... ontologia
						// primero.. cual de ellas
						ciclo = 1;
						atributoFichIde = nav.getAtributoValueByName("ontologia");

						
						// encontrar la identidad....
						for (ciclo = 1; ciclo < numRo + 1; ciclo++){
							if (atributoFichIde.equals(ro[ciclo])){
								// en este momento ya se el índice con el contador
								// sumamos la frecuencia en el vector de contadores
								numTerminos = Integer.parseInt(nav.getAtributoValueByName("frecuencia"));
								contador[ciclo] = contador[ciclo] + numTerminos;
								contadorTerminos = contadorTerminos + numTerminos;
								
								contadorGeneral[ciclo] = contadorGeneral[ciclo] + 1;
							}
						}   // del for
					}
					
				}

			}       // del if 
		}catch (IOException e) {
			System.err.println("Caught IOException: " +  e.getMessage());
			throw e;
		}
	} 


	
	/** 
	 * La dominancia sobre una ontología. 
	 * Este concepto es distinto de frecuencia.
	 * 
	 * @param indice de la ontología
	 * 
	 * @return porcentaje de términos de la ontología sobre el total
	 */
	public double getPorcentajeDominancia(int indice){
		
		double porcentaje = 0;
		
		porcentaje = (contador[indice]*100.0)/contadorTerminos;
	
		return porcentaje;
	}
	
	/**
	 * Este método es para obtener el número de entradas o fichero vistas. 
	 * 
	 * @return el número de entradas o fichero vistas hasta la fecha en el fichero 
	 * tratado
	 */
	public int getNumeroRegistrosProcesados(){
		return numero;
	}
	
	
	
	/**
	 * Este método es para obtener el número de ficheros que se han procesado 
	 * 
	 * @return el número de ficheros que se han procesado 
	 * 
	 */
	public int getNumeroFicherosATransformar(){
		return numFicheros;
	}
	
	
}
