package raltatia.sw2sws.config;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import raltatia.xml.NavegadorXML;

/* Esta clase únicamente lee el XML que contiene las referencias de descarga de las ontologías de referencia.
 * */

public class repositorioOntologias {

	private String fichero = "";
	private boolean parseo = false;
	private int numero = 0;
	
	/**
	 * Entries live at indices 1 to numero, and index 0 of rio is overwritten with a summary text
	 * after reading, so each array holds at most 99 references.
	 */
	private String[] fileOntologia = new String[100];
	private String[] rio = new String[100];

	// Constructor:

	public repositorioOntologias(String fichero) throws Exception {

		try {
			this.fichero = fichero;

	        DocumentBuilderFactory dbf =
	            DocumentBuilderFactory.newInstance();
	        // No se resuelven entidades externas:
	        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        DocumentBuilder db = dbf.newDocumentBuilder();
	        // Only IOException is caught below; a parse error of another kind leaves the
	        // constructor by exception. After an IOException, parseo stays false and numero stays
	        // 0.
	        Document doc = db.parse(new java.io.File(fichero));

	        this.parseo = true;

	    
	        if(this.parseo){

	        	doc.normalize();
	        	NavegadorXML nav = new NavegadorXML(doc);

	        	// Tipificamos un nodo y un atributo:
	        	String nombreElemento="";
	        	String nombreAtributo="";
	        	nav.goToRoot();

	        	// Contador de referencias o propiedades:
	        	int i=1;

	        	// Entramos en el primer nivel:
	        	nav.childNode();

	        	// Leemos hasta el final:
	        	while((nav.nextElement())!=null)
	        	{
	        		nombreElemento=nav.getThisNodeName();

					// Both attribute values are lowercased before storing.
					fileOntologia[i]=nav.getAtributoValueByName("file").toLowerCase();
					rio[i]=nav.getAtributoValueByName("rio").toLowerCase();

					i++;
	        	}

	        	// i starts at 1 and ends one past the last entry, so three elements give numero 3.
	        	this.numero=i-1;

	        	rio[0]="El primero es el 1 y el último el "+this.numero; 

	        }

	    }
	    catch (IOException e)
	    	{
	    	    System.err.println ("Caught IOException: " +  e.getMessage());
	    	}


	} // Fin del constructor.


	/* Métodos de acceso a las referencias leídas en el constructor:
	 * */

	// Método principal:
	public boolean getTLVok() {
		return this.parseo;
	}
	
	// Números de referencias o propiedades:
	public int getNumeroDeOntologias() {
		return this.numero;
	}

	// Vetores con las referencias:
	public String[] getRO() {
		// Returns the internal arrays themselves, so a caller's writes change what this object
		// holds.
		return this.fileOntologia;
	}
	
	public String[] getRIO() {
		return this.rio;
	}
	
	// Propiedades de las referencias:
	public String  getRO(int indice) {
		return this.fileOntologia[indice];
	}
	
	public String  getRIO(int indice) {
		return this.rio[indice];
	}
	
	// Imprime el contenido completo:
	public String toString() {
		
		int ciclo = 1;
		String todo="\n";
		
		// Runs from 1 to numero inclusive, leaving out the summary in slot 0.
		for(ciclo=1;ciclo<this.numero+1;ciclo++){

			todo=todo+this.fileOntologia[ciclo]+": "+this.rio[ciclo]+"\n";

		}
		
		todo=todo+"\n ";

		return(todo);
		
	}

}
