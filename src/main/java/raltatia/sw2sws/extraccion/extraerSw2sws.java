package raltatia.sw2sws.extraccion;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import raltatia.util.StringTokenV2;

/**
 * Reads a page line by line, copies its <sw2sws> block to "<out>.sw2sws.xml" behind an XML header,
 * and writes each body table whose line names a declared table to its own ".tabla" file. The table
 * lines are first reduced to bare tags.
 */
public class extraerSw2sws {
	Logger logger = Logger.getLogger(this.getClass());
	
	FileInputStream segundaOnline = null;
	java.io.BufferedInputStream segundaDato = null;	
	java.io.DataInputStream segundaLinea = null;
	FileWriter fw = null;
	PrintWriter salida = null;
	String entrada = "";
	StringTokenV2 entrada2 = null;
	FileWriter fw2 = null;
	PrintWriter salida2 = null;
	FileWriter fw3 = null;			// para salvar el contenido de la tabla
	PrintWriter salida3 = null;
	StringTokenV2 entrada3 = null;
	
	/**
	 * The log4j configuration is loaded from a path relative to the working directory before any
	 * extraction, so the debug lines below follow that file.
	 */
	public extraerSw2sws( String fichero, String ficherOut ) throws Exception{
		// Cargo el fichero y las propiedades del log4j
		PropertyConfigurator.configure("./config/log4j.properties");
		// Trato los datos
		extraerCodigoSw2sws( fichero, ficherOut );
	}

	// Extraigo el código del sw2sws.php
	public void extraerCodigoSw2sws( String caminoFichin, String caminoFichout ){
		try{
			segundaOnline = new FileInputStream( caminoFichin );
			segundaDato = new BufferedInputStream(segundaOnline);	
			segundaLinea = new DataInputStream(segundaDato);		
			logger.debug("  Fichero de entrada ["+caminoFichin+"].");
			// The suffix is appended to the given path, e.g. "pagina" becomes "pagina.sw2sws.xml".
			caminoFichout = caminoFichout + ".sw2sws.xml";
			// readLine lee cada byte como un carácter ISO-8859-1, así que las salidas se escriben
			// igual y guardan los bytes de la página tal cual.
			fw = new FileWriter(caminoFichout, java.nio.charset.StandardCharsets.ISO_8859_1);
			salida = new PrintWriter(fw);
			fw2 = new FileWriter(caminoFichout, java.nio.charset.StandardCharsets.ISO_8859_1);	// guardara el código sw2sws solamente
			salida2 = new PrintWriter(fw2);
			logger.debug("  Fichero de salida ["+caminoFichout+"].");
			fw3 = null;			// para salvar el contenido de la tabla
			salida3 = null;
			entrada = "";
			entrada2 = null;
			entrada3 = null;
			
			int inicio = 0;
			int fin = 0;
			int estadoTabla = 0;
			int inicioSw2sws = 0;
			int finSw2sws = 0;
			int numTablas = 0;
			String lineaFiltrada = "";
			// Slots 0-9 start as "" so the check at the table search skips unused names. Slot 10
			// is never initialised and never searched.
			String[] nombreTabla = new String[11];	// Almacena la vista de la tabla a la que hay que aplicar los atributos del esquema (10)
	   			for(int ciclo=0;ciclo<10;ciclo++)
	   				nombreTabla[ciclo] = "";
	   		int elemenTabla = 0;	// marca el número de tablas a los que hay que aplicar el esquema en la vista Web.
			
			while ((entrada = segundaLinea.readLine()) != null) 	// mientras existan lineas para leer
			{
				entrada2 = new StringTokenV2(entrada.trim(),"\"");
				// Cojo sólo la parte de <sw2sws> </sw2sws>
				// 1. Si habemos llegado a sw2sws sin llegar a /sw2sws
				if( entrada2.isIncluidaSubcadena("<sw2sws")){
					inicioSw2sws = 1;
					logger.debug( "  Identficado código <sw2sws> en ["+caminoFichin+"].");
					// The header is printed when "<sw2sws" is seen, before that same line is
					// copied below.
					salida2.println("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
					salida2.flush();
				}
					// Averiguo si en el fichero sw2sws vienen las tablas que hay que anotar
				if( !entrada2.isIncluidaSubcadena("</sw2sws") & inicioSw2sws == 1 ){
					// Guardar el nombre de cada tabla a la que hay que aplicar la anotación del
						//	esquema sw2sws
					if( entrada2.isIncluidaSubcadena("<tabla nombre")){
						// The line is split on double quotes. The name comes from token 2 and is
						// cut at the first ';'.
						entrada3 = new StringTokenV2(entrada2.getToken(2).trim(),";");
						nombreTabla[elemenTabla] = entrada3.getNextToken();
						logger.debug("  ["+caminoFichin+"] tabla a buscar en HTML: "+nombreTabla[elemenTabla]);
						// Once ten names are stored the counter stays at 10, so each further name
						// lands in slot 10, which the search loop (0-9) does not read.
						elemenTabla++;
						if(elemenTabla > 10)
							elemenTabla--;
					}
				}
				// 2. Habemos llegado a </sw2sws>
				if( entrada2.isIncluidaSubcadena("</sw2sws") & inicioSw2sws == 1 ){
					// This flag is set before the copy step below, so the closing </sw2sws> line
					// is written here once and not again.
					finSw2sws = 1;
					salida2.println( entrada2 );
				}
				
				// Cojo el body, para filtrar el código HTML 
				// 1. Si habemos llegado al body sin llegar a /body
				if( entrada2.isIncluidaSubcadena("<BODY")){
					inicio = 1;
					logger.debug("  <body> en ["+caminoFichin+"].");
				}
				// 2. Habemos llegado a /body
				if( entrada2.isIncluidaSubcadena("</BODY>") & inicio == 1 ){
					fin = 1;
					logger.debug("  </body> en ["+caminoFichin+"].");
				}
				// Blank lines are never copied to any output.
				if(entrada.trim().length() > 0){
					// 1. cuando estamos dentro del fichero sw2sws.php
					if( inicioSw2sws == 1 & finSw2sws == 0 ){
						salida2.println(entrada2);
						salida2.flush();
					}
					// 2. Cuando no estamos en el fichero sw2sws.php
					else if( inicio == 1 & fin == 0 ){
						
						lineaFiltrada = getNoHTML(entrada2.toString());
						lineaFiltrada = getSignosHTMLaPlano(lineaFiltrada);
						
						// Cuando diga que en la tabla
						if( entrada2.isIncluidaSubcadena("<table") & estadoTabla == 0 ){	//  <table border="4px" bgcolor="#FF0000"> 
							estadoTabla = 2;
							logger.debug("     Encontrada tabla ["+entrada2.toString()+"].");
							estadoTabla = 0;
							// Captura el nombre de la tabla en ese caso
							// Nombre de tabla ya está estructurado
							for(int ciclo=0;ciclo<10;ciclo++){
								// Names match as substrings of the whole <table line. Each match
								// opens a file named input path + slot index + ".tabla", e.g.
								// "pagina.php" and slot 3 give "pagina.php3.tabla".
								if( entrada2.isIncluidaSubcadena(nombreTabla[ciclo])  & !nombreTabla[ciclo].equals("") ){
									logger.debug("     Se ha encontrado la tabla ["+nombreTabla[ciclo]+"] que esta definida en sw2sws.");
									// Abro el fichero de tabla diferente por cada tabla
									fw3 = new FileWriter(caminoFichin + ciclo + ".tabla", java.nio.charset.StandardCharsets.ISO_8859_1);
									salida3 = new PrintWriter(fw3);
									// Encabezamiento del fichero
									salida3.println("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
									salida3.println("<!-- "+nombreTabla[ciclo]+" -->");
									salida3.flush();
									// 3 means "inside a table being saved". It stays set until the
									// line whose </table> closes that table; nested tables are counted.
									estadoTabla = 3;
									logger.debug("    estadoTabla: "+estadoTabla);
								}
							}
						}
						
						// No es un nivel superior de <table>
						if( entrada2.isIncluidaSubcadena("<table") & estadoTabla == 3 ){
							 // Cuento las tablas encontradas
							 numTablas++;
							 logger.debug("    numTablas: "+numTablas);
							 logger.debug("    estadoTabla: "+estadoTabla);
						}
						// Cuento las tablas cerradas: sólo el cierre de la tabla exterior termina la tabla
						if( entrada2.isIncluidaSubcadena("</table>") & estadoTabla == 3 )
							numTablas--;
						// Cuando diga que terminó la tabla
						if( entrada2.isIncluidaSubcadena("</table>") & estadoTabla == 3 & numTablas == 0 ){
							logger.debug( "     Terminado de recorrer la tabla y salvada en fichero para posterior tratamiento." );
							salida3.println(entrada.toString());
							salida3.flush();
							// Salvo en fichero aparte
							salida3.close();
							fw3.close();
							estadoTabla = 0;	// Y acabo la tabla
							logger.debug("    estadoTabla: "+estadoTabla);
						}
						// Each filter call changes one occurrence only. The counters bound how
						// many passes a single line gets, e.g. at most 3 <td> tags are stripped
						// per line.
						if( estadoTabla == 3 ){ // Estamos dentro de la ejecución de la tabla
							String cadenaFiltrada = entrada.toString();	// con etiquetas
							int maximo = 0;
							// --- 1. Añade los atributos y cierre a la tabla y sus tags
							if( isElementoHTML("table",cadenaFiltrada)  ){
								cadenaFiltrada = addAtributoElemTablaHTML("table",cadenaFiltrada);
							}
							// --- 2. Elimina todo menos el nombre de la etiqueta de leyenda
							maximo = 0;
							while( isElementoHTML("th",cadenaFiltrada) & maximo < 10){
								cadenaFiltrada = filtrarAtributosHTML("th",cadenaFiltrada);
								maximo++;
							}
							// --- 3. Elimina atributos de la etiqueta <td
							maximo = 0;
							while( isElementoHTML("td",cadenaFiltrada) & maximo < 3){
								cadenaFiltrada = filtrarAtributosHTML("td",cadenaFiltrada);
								maximo++;
							}
							// --- 3. Elimina atributos de la etiqueta <tr
							maximo = 0;
							while( isElementoHTML("tr",cadenaFiltrada) & maximo < 3){
								cadenaFiltrada = filtrarAtributosHTML("tr",cadenaFiltrada);
								maximo++;
							}
							// --- 4. Elimina elementos de la etiqueta <p
							maximo = 0;
							while( isElementoHTML("p",cadenaFiltrada) & maximo < 5){
								cadenaFiltrada = quitarElementoHTML("p",cadenaFiltrada);
								maximo++;
							}
							// --- 5. Elimina elementos de la etiqueta br
							maximo = 0;
							while( isElementoHTML("br",cadenaFiltrada) & maximo < 5){
								cadenaFiltrada = quitarElementoHTML("br",cadenaFiltrada);
								maximo++;
							}
							// --- 6. Elimina elementos de la etiqueta tbody
							maximo = 0;
							while( isElementoHTML("tbody",cadenaFiltrada) & maximo < 5){
								cadenaFiltrada = quitarElementoHTML("tbody",cadenaFiltrada);
								maximo++;
							}
							// --- 7. Elimina elementos de la etiqueta strong
							maximo = 0;
							while( isElementoHTML("strong",cadenaFiltrada) & maximo < 10){
								cadenaFiltrada = quitarElementoHTML("strong",cadenaFiltrada);
								maximo++;
							}
							// --- 8. Elimina elementos de la etiqueta th
							maximo = 0;
							while( isElementoHTML("th",cadenaFiltrada) & maximo < 5){
								cadenaFiltrada = quitarElementoHTML("th",cadenaFiltrada);
								maximo++;
							}
							// --- x. en último lugar, guardo la línea
							salida3.println(cadenaFiltrada);
							salida3.flush();
							logger.debug("     linea: ["+entrada+"]");
							logger.debug("     linea modificada: ["+cadenaFiltrada+"]");
							logger.debug("    estadoTabla: "+estadoTabla);
						}
					}
				}
			}
			segundaLinea.close();			// Se cierran todos los ficheros
			segundaDato.close();
			segundaOnline.close();
			salida.close();
			fw.close();
			salida2.close();
			fw2.close();
		}
		catch(IOException e){e.printStackTrace();}
	}// Fin extraerCodigoSw2sws
	
	// Sustituye las entidades HTML por sus caracteres en texto plano
	public String getSignosHTMLaPlano( String cad ){
		// The pairs are applied in array order, so "&amp;" (slot 25) is turned into "&" only after
		// the "&lt;"/"&gt;" pass. For example, "&amp;lt;" ends as "&lt;", not "<". "-", "¿" and
		// "?" become a space.
		StringTokenV2 cad2 = new StringTokenV2(cad,":");
		String[] caracter = new String[38];	
		String[] representacion = new String[38];
		caracter[0] = "á";
		representacion[0] = "&#225;";
		caracter[1] = "é";
		representacion[1] = "&#233;";
		caracter[2] = "í";
		representacion[2] = "&#237;";
		caracter[3] = "ó";
		representacion[3] = "&#243;";
		caracter[4] = "ú";
		representacion[4] = "&#250;";
		caracter[5] = "<";
		representacion[5] = "&lt;";
		caracter[6] = ">";
		representacion[6] = "&gt;";
		caracter[7] = "á";
		representacion[7] = "&aacute;";
		caracter[8] = "Á";
		representacion[8] = "&Aacute;";
		caracter[9] = "é";
		representacion[9] = "&eacute;";
		caracter[10] = "É";
		representacion[10] = "&Eacute;";
		caracter[11] = "í";
		representacion[11] = "&iacute;";
		caracter[12] = "Í";
		representacion[12] = "&Iacute;";
		caracter[13] = "ó";
		representacion[13] = "&oacute;";
		caracter[14] = "Ó";
		representacion[14] = "&Oacute;";
		caracter[15] = "ú";
		representacion[15] = "&uacute;";
		caracter[16] = "Ú";
		representacion[16] = "&Uacute;";
		caracter[17] = "ñ";
		representacion[17] = "&ntilde;";
		caracter[18] = "Ñ";
		representacion[18] = "&Ntilde;";
		caracter[19] = "™";
		representacion[19] = "&#153;";
		caracter[20] = "€";
		representacion[20] = "&euro;";
		caracter[21] = "ç";
		representacion[21] = "&ccedil;";
		caracter[22] = "Ç";
		representacion[22] = "&Ccedil;";
		caracter[23] = "ü";
		representacion[23] = "&uuml;";
		caracter[24] = "Ü";
		representacion[24] = "&Uuml;";
		caracter[25] = "&";
		representacion[25] = "&amp;";
		caracter[26] = " ";
		representacion[26] = "&iquest;";
		caracter[27] = "¡";
		representacion[27] = "&iexcl;";
		caracter[28] = "·";
		representacion[28] = "&middot;";
		caracter[29] = "º";
		representacion[29] = "&ordm;";
		caracter[30] = "ª";
		representacion[30] = "&ordf;";
		caracter[31] = "¬";
		representacion[31] = "&not;";
		caracter[32] = "©";
		representacion[32] = "&copy;";
		caracter[33] = "®";
		representacion[33] = "&reg;";
		caracter[34] = " ";
		representacion[34] = "&nbsp;";
		caracter[35] = " ";
		representacion[35] = "-";
		caracter[36] = " ";
		representacion[36] = "¿";
		caracter[37] = " ";
		representacion[37] = "?";
		
		int iciclo = 0;
		for(iciclo=0;iciclo<caracter.length;iciclo++)
			cad2.getCambiar( representacion[iciclo], caracter[iciclo] );
			
		return cad2.toString();	
	}
	
	public String getNoHTML( String cad ){
		// The reluctant match removes each <...> within one line, e.g. "<b>Hola</b>" gives "Hola".
		// A tag split across lines stays.
		return cad.replaceAll("\\<.*?\\>", "");
	}
	
	// Es un elemento HTML
	// Busca si existe un elemento HTML determinado en una cadena
	public boolean isElementoHTML( String etiqueta, String cadenaBase ){
		StringTokenV2 entradaTabla = null;	// Se usará para pasear cada linea del fichero
		entradaTabla = new StringTokenV2( cadenaBase, " " );
		boolean isElemen = false;
		
		if(entradaTabla.isIncluidaSubcadena("<"+etiqueta))
			isElemen = true;
		if(entradaTabla.isIncluidaSubcadena("</"+etiqueta))
			isElemen = true;
		
		return isElemen;
	}
	
	// Quitar etiqueta Something like <table thing=" an example of a thing" other=" an example of the other">
	//	to shorten resulting to => <table> 
	public String filtrarAtributosHTML( String etiqueta, String cadenaBase ){
		// Only the first opening tag is rewritten per call. Text before it is kept, the tag
		// becomes "<tag>", and the rest of the line resumes after its '>'.
		cadenaBase = cadenaBase.trim();
		int xInicial, xFinal;
		StringTokenV2 entradaTabla = null;	// Se usará para pasear cada linea del fichero
		entradaTabla = new StringTokenV2( cadenaBase, " " );
		String cadenaFiltrada = cadenaBase;
		if(entradaTabla.isIncluidaSubcadena("<"+etiqueta)){
				// Posición donde se encuentra "<table"
			xInicial = entradaTabla.getPosicionSubcadena("<"+etiqueta);
				// Posición donde se encuentre >
			xFinal = entradaTabla.getPosicionSubcadena(">",xInicial);
			entradaTabla = new StringTokenV2(
				entradaTabla.getHasta(xInicial).trim()+" <"+etiqueta+"> "+entradaTabla.getDesde(xFinal+2).trim(),
									" " );
			cadenaFiltrada = entradaTabla.toString();
		}
		return cadenaFiltrada;
	}// Fin filtrarAtributosHTML

	// Añade a la etiqueta los atributos del esquema tabla_sw2sws.xsd y la cierra
	public String addAtributoElemTablaHTML( String etiqueta, String cadenaBase ){
		// Keeps the line up to the first '>' after "<tag" and appends the schema namespace
		// attributes and a new '>'.
		cadenaBase = cadenaBase.trim();
		int xInicial, xFinal;
		StringTokenV2 entradaTabla = null;	// Se usará para pasear cada linea del fichero
		entradaTabla = new StringTokenV2( cadenaBase, " " );
		String cadenaFiltrada = cadenaBase;
		String cadenaAdd = " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\".\\tabla_sw2sws.xsd\">";
		if(entradaTabla.isIncluidaSubcadena("<"+etiqueta)){
				// Posición donde se encuentra "<table"
			xInicial = entradaTabla.getPosicionSubcadena("<"+etiqueta);
				// Posición donde se encuentre >
			xFinal = entradaTabla.getPosicionSubcadena(">",xInicial);
			entradaTabla = new StringTokenV2(
				entradaTabla.getHasta(xFinal).trim()+" "+cadenaAdd,
									" " );
			cadenaFiltrada = entradaTabla.toString();
		}
		return cadenaFiltrada;
	}// Fin addAtributoElemTablaHTML

	// Quitar etiqueta HTML
	public String quitarElementoHTML( String etiqueta, String cadenaBase ){
		StringTokenV2 entradaTabla = null;	// Se usará para pasear cada linea del fichero
		// Removes the first opening tag and then the first closing tag of that name. The text on
		// both sides is joined without a space.
		cadenaBase = cadenaBase.trim();
		entradaTabla = new StringTokenV2( cadenaBase, " " );
		String cadenaFiltrada = cadenaBase;
		// 1. Ahora, para las apertura de etiqueta
		if(entradaTabla.isIncluidaSubcadena("<"+etiqueta)){
				// Posición donde se encuentra "<table"
			int xInicial = entradaTabla.getPosicionSubcadena("<"+etiqueta);
				// Posición donde se encuentre >
			int xFinal = entradaTabla.getPosicionSubcadena(">",xInicial);
			entradaTabla = new StringTokenV2(
				entradaTabla.getHasta(xInicial).trim()+entradaTabla.getDesde(xFinal+2).trim(),
									" " );
			cadenaFiltrada = entradaTabla.toString();
			// The string is tokenised again so the closing-tag positions refer to the already
			// shortened line.
			entradaTabla = new StringTokenV2( cadenaFiltrada, " " );
		}
		// 2. para el cierre de etiqueta
		if(entradaTabla.isIncluidaSubcadena("</"+etiqueta)){
				// Posición donde se encuentra "</table"
			int xInicial = entradaTabla.getPosicionSubcadena("</"+etiqueta);
				// Posición donde se encuentre >
			int xFinal = entradaTabla.getPosicionSubcadena(">",xInicial);
			entradaTabla = new StringTokenV2(
				entradaTabla.getHasta(xInicial).trim()+entradaTabla.getDesde(xFinal+2).trim(),
									" " );
			cadenaFiltrada = entradaTabla.toString();
		}
		
		return cadenaFiltrada;
	}// Fin quitarElementoHTML

} // fin de la clase
