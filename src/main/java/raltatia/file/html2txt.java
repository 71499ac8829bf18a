package raltatia.file;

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
Esta clase extrae el texto de un fichero HTML y conserva solo las líneas largas.
*/

public class html2txt {
	
	 Logger logger = Logger.getLogger(this.getClass());
	 HTMLTextParser htmlTextParserObj = null;
	 String htmlToText = "";
	 FileInputStream segundaOnline = null; // fichero .cyberneko
	 BufferedInputStream segundaDato = null; // fichero .cyberneko
	 DataInputStream segundaLinea = null; // fichero .cyberneko
	 FileWriter fw = null; // fichero de escritura
	 PrintWriter salida = null; // fichero de escritura
	 String entrada = "";
	 StringTokenV2 entrada2 = null;
	
	 FileWriter fw2 = null;
	 PrintWriter salida2 = null;
	
	 FileWriter fw3 = null;
	 PrintWriter salida3 = null;
	 StringTokenV2 entrada3 = null;
	 
	 public html2txt(String caminoFichin, String caminoFichout){
		 // The log4j configuration path is relative to the working directory, and the whole
		 // conversion runs inside the constructor.
		 PropertyConfigurator.configure("./config/log4j.properties");
		 
		 extraerCodigoTextoDesdeHTML(caminoFichin, caminoFichout);
	 }
	 
	 public void extraerCodigoTextoDesdeHTML(String caminoFichin, String caminoFichout) {
		 htmlTextParserObj = new HTMLTextParser();
		 htmlToText = htmlTextParserObj.htmltoText(caminoFichin);	 
		 if (htmlToText == null){
			 logger.debug("Fallo en la conversión del fichero [" + caminoFichin + "]");
			 // Se borra el intermedio de una conversión anterior, para no filtrar datos viejos
			 new java.io.File(caminoFichout + ".cyberneko").delete();
		 }
		 else{
			 logger.debug("Conversión OK del fichero [" + caminoFichin + "]");
			 logger.debug("Fichero de texto generado en [" + caminoFichout + ".cyberneko]");	
			 htmlTextParserObj.writeTexttoFile(htmlToText, caminoFichout + ".cyberneko");
		 }
		// This read runs even when the conversion failed. Then no .cyberneko file exists, and the
		// FileNotFoundException is caught below before the output file is opened.
		try {		
            // The intermediate file is the output path plus ".cyberneko". For "out.txt", the text
            // goes to "out.txt.cyberneko" and the filtered lines to "out.txt", which FileWriter
            // truncates first.
            segundaOnline = new FileInputStream(caminoFichout + ".cyberneko");
            segundaDato = new BufferedInputStream(segundaOnline); //Lectura en bytes
            segundaLinea = new DataInputStream(segundaDato);  
            
            fw = new FileWriter(caminoFichout);
            salida = new PrintWriter(fw);
            entrada = "";
        	entrada2 = null;         	
            while ((entrada = segundaLinea.readLine())  != null) {
            	// A line is kept only when token 1 of the trimmed line, split on ';', is longer
            	// than 40 characters. A token of exactly 40 is dropped.
            	entrada2 = new StringTokenV2(entrada.trim(), ";");  
            	// Se trata de eliminar las líneas cortas
            	if (entrada2.getToken(1).length() > 40){
            		salida.println(entrada2);
                	// Flushing every line keeps the lines already written if a later read throws
                	// before the close calls.
                	salida.flush();
            	}
            }
     		
     		logger.debug("Filtrado [" + caminoFichout + ".cyberneko] sobre [" + caminoFichout + "]");	
     		
    		segundaLinea.close();
    		segundaDato.close();
    		segundaOnline.close();
    
    		salida.close();
    		fw.close();
         }catch (IOException e) {
             e.printStackTrace();
         }	 
	}
	 
	public String getSignosHTMLaPlano(String cad){
		StringTokenV2 cad2 = new StringTokenV2(cad, ":");
		// caracter and representacion are parallel arrays: index i pairs a replacement with the
		// text it replaces, so both must keep the same length of 38.
		String caracter[] = new String[38];
		String representacion[] = new String[38];
		caracter[0] = "\u00e1";representacion[0] = "&#225;";
		caracter[1] = "\u00e9";representacion[1] = "&#233;";
		caracter[2] = "\u00ed";representacion[2] = "&#237;";
		caracter[3] = "\u00f3";representacion[3] = "&#243;";
		caracter[4] = "\u00fa";representacion[4] = "&#250;";
		caracter[5] = "<";representacion[5] = "&lt;";
		caracter[6] = ">";representacion[6] = "&gt;";
		caracter[7] = "\u00e1";representacion[7] = "&aacute;";
		caracter[8] = "\u00c1";representacion[8] = "&Aacute;";
		caracter[9] = "\u00e9";representacion[9] = "&eacute;";
		caracter[10] = "\u00c9";representacion[10] = "&Eacute;";
		caracter[11] = "\u00ed";representacion[11] = "&iacute;";
		caracter[12] = "\u00cd";representacion[12] = "&Iacute;";
		caracter[13] = "\u00f3";representacion[13] = "&oacute;";
		caracter[14] = "\u00d3";representacion[14] = "&Oacute;";
		caracter[15] = "\u00fa";representacion[15] = "&uacute;";
		caracter[16] = "\u00da";representacion[16] = "&Uacute;";
		caracter[17] = "\u00f1";representacion[17] = "&ntilde;";
		caracter[18] = "\u00d1";representacion[18] = "&Ntilde;";
		caracter[19] = "\u2122";representacion[19] = "&#153;";
		caracter[20] = "\u20ac";representacion[20] = "&euro;";
		caracter[21] = "\u00e7";representacion[21] = "&ccedil;";
		caracter[22] = "\u00c7";representacion[22] = "&Ccedil;";
		caracter[23] = "\u00fc";representacion[23] = "&uuml;";
		caracter[24] = "\u00dc";representacion[24] = "&Uuml;";
		caracter[25] = "&";representacion[25] = "&amp;";
		caracter[26] = " ";representacion[26] = "&iquest;";
		caracter[27] = "\u00a1";representacion[27] = "&iexcl;";
		caracter[28] = "\u00b7";representacion[28] = "&middot;";
		caracter[29] = "\u00ba";representacion[29] = "&ordm;";
		caracter[30] = "\u00aa";representacion[30] = "&ordf;";
		caracter[31] = "\u00ac";representacion[31] = "&not;";
		caracter[32] = "\u00a9";representacion[32] = "&copy;";
		caracter[33] = "\u00ae";representacion[33] = "&reg;";
		caracter[34] = " ";representacion[34] = "&nbsp;";
		caracter[35] = " ";representacion[35] = "-";
		caracter[36] = " ";representacion[36] = "\u00bf";
		caracter[37] = " ";representacion[37] = "?";
		int iciclo = 0;
		// Pairs are handed to getCambiar in index order, so moving an entry changes what later
		// pairs see. The accented vowels appear in both numeric and named forms. &iquest;, &nbsp;,
		// '-', '¿' and '?' all map to a space.
		for (iciclo=0; iciclo<caracter.length; iciclo++){
			cad2.getCambiar(representacion[iciclo], caracter[iciclo]);
		}
		return cad2.toString();
	}
	
	public String getNoHTML(String cad){
		// The lazy pattern drops each tag separately, so "a<b>c</b>" gives "ac". Since '.' does
		// not match line breaks, a tag split across lines stays.
		return cad.replaceAll("\\<.*?\\>", "");
	}
}
