package raltatia.sw2sws.extraccion;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import raltatia.tipos.conceptosSw2sws;
import raltatia.tipos.configSw2sws;
import raltatia.xml.NavegadorXML;

/**
 * Esta clase sirve para dos propósitos: 
 *  - por una parte sirve de acceso a las tablas sw2sws. 
 *    Así mismo sirve para navegar por ellas.  
 *  - por otra parte, sirve de acceso a las tablas HTML. Hay cierta similitud entre
 *    las mismas con las tablas sw2sws, pero son distintas. Esta clase tambien sirve 
 *    para acceder a éstas.    
 */
public class tablaHTML {

	Logger logger = Logger.getLogger(getClass());

	int devuelve=0;

	private String fichero = "";
	private String ficheroHTML = "";
	private NavegadorXML nav;

	private boolean parseo = false;
	private boolean parseo2 = false;

	private int maxtablas = 50;

	private configSw2sws configuracion = null;
	private conceptosSw2sws conceptos = null;

	String nombre = "";
	int filas = 0;
	int columnas = 0;
	int filashasta = 0;
	int columnashasta = 0;
	int numconceptos = 0;
	String nombreConcepto = "";
	int coorda_y = 0;
	int coorda_x = 0;
	String direccion = "";
	String prefijos_si = "";
	String estoy = "";
	String hasta = "";

	/**
	 * 
	 * El constructor de la clase "tablaHTML" por una parte sirve de 
	 * acceso a las tablas sw2sws. 
	 * 
	 * @param fichero, nombre del fichero/ruta
	 * 
	 * @throws Exception
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws DOMException
	 */
	public tablaHTML(String fichero) throws Exception, SAXException, IOException,ParserConfigurationException, DOMException {

		this.fichero = fichero;

		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		Document doc = null;


		// Propiedad del esquema y el fichero .xsd en si.
		final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
		final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";

		// Valor de la propiedad.
		final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
		final String MY_SCHEMA = "./xsd/sw2sws_ver4.xsd";

		// establecer el logger que se va a usar
		PropertyConfigurator.configure("./conf/log4j.properties");


		dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// Necesita que validemos el XML con un esquema .xsd
		dbf.setValidating(true);
		dbf.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
		// establecer el .xsd al que se va atener.
		dbf.setAttribute(JAXP_SCHEMA_SOURCE, new File(MY_SCHEMA));
		// Sin resolver entidades externas
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// Inicialmente se considera que el XML está bien conformado.
		parseo = true;

		db = dbf.newDocumentBuilder();
		// Un error de validación contra el esquema también hace fallar el parseo
		db.setErrorHandler(new org.xml.sax.helpers.DefaultHandler() {
			public void error(org.xml.sax.SAXParseException e) throws SAXException { throw e; }
		});

		if (parseo == true){

			try{
				doc = db.parse(new File(fichero));

			} catch (Exception e) {
				parseo = false;
				logger.debug("XML mal formado en: " + this.fichero);
				System.out.println("XML mal formado en: " + this.fichero);
			}
		}

		// Si el XML está bien conformado entonces obtenemos la entrada al mismo.
		if (parseo) {

			doc.normalize();

			nav = new NavegadorXML(doc);

			// nos vamos a la raiz del documento
			nav.goToRoot();

			// nos ubicamos en el primer elemento interior
			nav.childNode();

			// hay un a modo de cabecera, así que saltamos el nodo, además puede que haya
			// comentarios que en el esquema no se han definido
			nav.nextElement();
		}
	}

	/**
	 * Cada llamada a este método permite extraer la información de una tabla 
	 * dentro de una tabla SW2SWS. Devuelve información sobre los siguientes 
	 * atributos: 
	 * 
	 *  atributo nombre
	 * - atributo número de filas y si tiene atributo procesar.hasta
	 * - atributo número de columnas y si tiene atributo procesar.hasta 
	 * - el conjunto de conceptos y sus atributos 
	 * 
	 * @return devuelve el valor:
	 * - 0 si no hay más tablas en SW2SWS
	 * - 1 si hay una nueva tabla (los datos están en configuracionTabla y conceptosDeTabla) 
	 * - 2 si hay un concepto más .. pero de la misma tabla....
	 * - 3 cuando no hay más conceptos u otras tablas en la tabla SW2SWS
	 */
	public int nextTablaSw2sws(){
		
		int resultado = 0;
		nombreConcepto = "null";
		estoy = nav.getThisNodeName();

		if (estoy.equals("tabla")){

			nextTuplaSw2swsCuerpo();
			nextTuplaSw2swsConceptos();

			if (!nombreConcepto.equals("null")){
				configuracion = new configSw2sws(nombre, filas, filashasta, columnas, columnashasta);										
				conceptos = new conceptosSw2sws(nombre, coorda_y, coorda_x, nombreConcepto, direccion, prefijos_si); 										
				resultado = 1;
				logger.debug("- - - ");
				logger.debug("nombre "+nombre);
				logger.debug("  filas: "+filas + "  (hasta fila: "+filashasta + ")");
				logger.debug("  columnas: "+columnas + "  (hasta columnas: "+ columnashasta+")");
				logger.debug("  concepto, nombre: "+nombreConcepto);
				logger.debug("     coorda_x: "+coorda_x  +", coorda_y: "+ coorda_y);
				logger.debug("     direccion: "+direccion);
				logger.debug("     prefijos_si: "+prefijos_si);

			}

		}
		else{
			// ... y sino estoy en tabla, entonces empezamos por conceptos, 
			//     justo antes de los conceptos he supuesto que no hay nada en medio..
			//     sólo dos alternativas:
			//      .. bien concepto nuevo
			//      .. o bien cierre del documento
			nextTuplaSw2swsConceptos();

			if (!nombreConcepto.equals("null")){
				conceptos = new conceptosSw2sws(nombre, coorda_y, coorda_x, nombreConcepto, direccion, prefijos_si); 										
				resultado = 2;

				logger.debug("  concepto, nombre: "+nombreConcepto);
				logger.debug("     coorda_x: "+coorda_x  +", coorda_y: "+ coorda_y);
				logger.debug("     direccion: "+direccion);
				logger.debug("     prefijos_si: "+prefijos_si);


			}
		} 

		if (estoy.equals("sw2sws")){
			resultado = 3;
		}

		return resultado;
	}


	/**
	 * @return una configuración de tabla....
	 */
	public configSw2sws getConfiguracionTabla(){
		return configuracion;
	}


	/**
	 * @return conceptos definidos en una tabla....
	 */
	public conceptosSw2sws getConcepto(){
		return conceptos;
	}


	/**
	 * Método para obtener información sobre nombre de tablas, 
	 * atributos filas y columnas. 
	 */
	private void nextTuplaSw2swsCuerpo(){

		estoy = nav.getThisNodeName();

		if (estoy.equals("tabla") ) {
			nombre = nav.getAtributoValueByName("nombre");
		}

		nav.childNode();
		nav.nextElement();
		// ahora debo estar en filas

		estoy = nav.getThisNodeName();
		if (estoy.equals("filas") ) {
			filas = Integer.valueOf(nav.getAtributoValueByName("cantidad")).intValue();
			// ... vamos a ver si hay un atributo hasta
			// .. forma para no tener problemas con los valores null en Java
			hasta = String.valueOf(nav.getAtributoValueByName("procesar.hasta"));
			if (hasta.equals("null")) 
				filashasta = filas;
			else
				filashasta = Integer.valueOf(nav.getAtributoValueByName("procesar.hasta")).intValue();
		}


		nav.nextElement();
		// ahora debo estar en columnas
		estoy = nav.getThisNodeName();
		if (estoy.equals("columnas") ) {
			columnas = Integer.valueOf(nav.getAtributoValueByName("cantidad")).intValue();

			// ... vamos a ver si hay un atributo hasta
			// .. forma para no tener problemas con los valores null en Java
			hasta = String.valueOf(nav.getAtributoValueByName("procesar.hasta"));
			if (hasta.equals("null")) 
				columnashasta = columnas;
			else
				columnashasta = Integer.valueOf(nav.getAtributoValueByName("procesar.hasta")).intValue();

		}
	}


	/**
	 * Método para obtener información sobre conceptos (o sintaxis abstracta) 
	 * dentro de las tablas sw2sws   
	 */
	private void nextTuplaSw2swsConceptos(){

		nav.nextElement();
		// ahora debo estar en concepto.
		estoy = nav.getThisNodeName();

		if (estoy.equals("concepto")) {
			// extraemos el contenido del elemento
			nombreConcepto = nav.getAtributoValueByName("nombre");
			coorda_x = Integer.valueOf(nav.getAtributoValueByName("coord_x")).intValue();
			coorda_y = Integer.valueOf(nav.getAtributoValueByName("coorda_y")).intValue();
			direccion = nav.getAtributoValueByName("direccion");

			// ... vamos a ver si hay un atributo prefijos_si
			// .. forma para no tener problemas con los valores null en Java
			hasta = String.valueOf(nav.getAtributoValueByName("prefijos_si"));
			if (hasta.equals("null")) 
				prefijos_si = "string";    // debe de ser la opción pr defecto....
			else
				prefijos_si = hasta;

			estoy = nav.getThisNodeName();
		}      // del if

		estoy = nav.getThisNodeName();
		if (estoy.equals("#text")){
			// nos vamos al padre del texto, para dejarlo como estaba
			nav.parentNode();

			// nos vamos hermano del padre
			nav.nextElement();
		}

		estoy = nav.getThisNodeName();
	}



	/**
	 * Este método se usa para interpretar una tabla HTML guardada en un 
	 * fichero XML. 
	 * El objetivo es obtener datos para transformarlos al esquema sw2sws.
	 * 
	 * @param fichero, nombre del fichero (con ruta o no)
	 * 
	 * @throws Exception
	 * @throws SAXException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws DOMException
	 */
	public void interpretarTablaHTML(String fichero) throws Exception, SAXException, IOException,ParserConfigurationException, DOMException {
		parseo2 = true;

		ficheroHTML = fichero;

		DocumentBuilderFactory dbf2 = DocumentBuilderFactory.newInstance();
		// Sin resolver entidades externas
		dbf2.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf2.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf2.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder db2 = dbf2.newDocumentBuilder();
		Document doc2 = null;

		try{
			doc2 = db2.parse(new File(ficheroHTML));

		} catch (Exception e) {
			parseo2 = false;
			logger.debug("XML mal formado en: " + ficheroHTML);
			System.out.println("XML mal formado en: " + ficheroHTML);
		}
		// Si el XML está bien conformado entonces obtenemos la entrada al mismo.
		if (parseo2) {

			doc2.normalize();

			nav = new NavegadorXML(doc2);

			// nos vamos a la raiz del documento
			nav.goToRoot();

			// nos ubicamos en el primer elemento interior
			nav.childNode();

			// hay un a modo de cabecera, así que saltamos el nodo, además puede que haya
			// comentarios que en el esquema no se han definido
			nav.nextElement();

			// nos vamos a lo más profundo, primer elemento
			// (esto se podía haber determindo con un bucle hasta que [estoy]
			//  sea ="th"/"td" (encabezados de las columnas o los datos de las tuplas)
			nav.childNode();
			nav.nextElement();
		}

		devuelve = 0;
	}


	/**
	 * Cada llamada a este método permite extraer la información de una tupla 
	 * dentro de una tabla de una página web. 
	 * Sólo trabajará bien si se consideran las tablas como <th> encabezados y significan
	 * los nombres de las columnas y las filas...:  <td> que dan lugar a las tuplas. 
	 * 
	 * @return el número de tupla leída, o -1 si no hay más tuplas. 
	 */
	public int nextTuplaHTML(){
		String lectura = "";

		// nos vamos a lo más profundo, primer elemento
		// (esto se podía haber determindo con un bucle hasta que estoy >"th"/"td"
		nav.childNode();
		nav.nextElement();

		estoy = nav.getThisNodeName();
		System.out.println("--- y="+devuelve + ", estoy en [inicio]: "+estoy);

		if (!estoy.equals("#text")){
			// devolvemos 
			devuelve++;

			while(estoy.equals("th") | estoy.equals("td")){

				// extraemos el valor de la celda
				lectura = String.valueOf(nav.getElementData()).trim();

				// vamos a comprobar si hay alguna información en este tag
				if (lectura.length()==0){
					// El tag tiene que existir... 
					// ... pero no hay información ....
					// ... si fuera así, tendría que saltar al hijo del tag
					nav.childNode();
					nav.nextElement();

					lectura = String.valueOf(nav.getElementData()).trim();
					// volvemos al padre del elemento...
					nav.parentNode();
				}

				// vemos donde me he quedado...
				estoy = nav.getThisNodeName();

				// Si la lectura de datos es "null" entonces no se muestra
				if (!lectura.equals("null") ) {
					System.out.println("lectura: "+lectura+" (longitud "+ lectura.length()+"), nodo: "+estoy);
				}

				nav.nextElement();
			}    // While recorrer 
		}       // Del if..... 
		else{
			devuelve = -1;
		}

		estoy = nav.getThisNodeName();

		if (estoy.equals("#text")){
			// nos vamos al padre del texto, para dejarlo como estaba
			nav.parentNode();

			// nos vamos hermano del padre
			nav.nextElement();
		}

		estoy = nav.getThisNodeName();

		return devuelve;
	}


	/**
	 * Método para saber si el fichero sw2sws se ha parseado bien.
	 * 
	 * @return true o false
	 */
	public boolean getParseoOk(){
		return parseo;
	}

	/**
	 * Método para saber si el fichero html se ha parseado bien. 
	 * 
	 * @return true o false
	 */
	public boolean getParseoHTMLOk(){
		return parseo2;
	}

}
