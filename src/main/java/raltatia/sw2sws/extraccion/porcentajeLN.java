package raltatia.sw2sws.extraccion;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import raltatia.util.StringTokenV2;
import raltatia.xml.NavegadorXML;

/**
 *	Obtener porcentaje de Ficheros <contadores />.
 *
 */
public class porcentajeLN {

	private boolean				parseo				= false;
	private String				fichero				= "";
	private int					numero				= 0;
	private String				listaFichLN			= "";

	private StringTokenV2		nombreFichero;
	private NavegadorXML		nav;

	private String 				nombreElemento		= "";
	private String 				nombreAtributo		= "";
	private int[]				numCONTADOR			= new int[20];
	private String[]			nombreCONTADOR		= new String[20];
	private double[]			porcentaje			= new double[20];
	private int 				numContadorActivos	= 0;
	
	public porcentajeLN(String fichero) throws Exception {
	
		// Any parse or navigation failure leaves the constructor by exception.
		try {
			this.fichero		= fichero;
			// Obtener un parseador DOM

			DocumentBuilderFactory	dbf		= DocumentBuilderFactory.newInstance();
			// Sin resolver entidades externas
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder			db 		= dbf.newDocumentBuilder();


			// Procesar el documento XML (convertirlo en un documento DOM)

			Document doc = db.parse(new java.io.File(fichero));
			parseo = true;

			// Normalizamos los nodos de texto del documento DOM
			doc.normalize();
			nav	= new NavegadorXML(doc);
			nav.goToRoot();
			nav.childNode(); 						// html    -> firstElement
			nav.nextElement();						// fichero -> firstElement
			nav.childNode();

			
		} catch (Exception e) {
			throw e;
		}
		
	}

	/**
	 * Procesamos el siguiente elemento y contamos su ontología
	 */
	 
	public int procesar(){
		// Returns 1 for each element visited, counting it only when it is named fichero. Returns
		// -1 when no element follows, and 0 on any exception, with nothing counted.
		int 	mas				= 0;
		int		indiceContador	= 0;
		String	paginaAnalizada	= "";

		
		try {
			if (nav.nextElement() != null) {
				nombreElemento = nav.getThisNodeName();  
				if (nombreElemento.equals("fichero")) {
					paginaAnalizada	= nav.getAtributoValueByName("ln");
					indiceContador 	= buscarOntologia( nav.getAtributoValueByName("ontologia"));
					numCONTADOR[ indiceContador ]++;
					numero++;
					// Overwritten on each element, so only the last ln value is kept.
					listaFichLN 	= paginaAnalizada;
				}
				mas	= 1;
			}else{
				mas	= -1;					// No hay mas movimientos posible
			}
		} catch (Exception e) {
		}



		return mas;
	}
	
	
	/**
	 * Devuelve el índice del contador de la ontología, creándolo si no existe.
	 * 
	 * @param nomContador nombre de la ontología
	 * @return índice del contador
	 */
	private int buscarOntologia( String nomContador ) {
		// Slot 0 is never assigned because numContadorActivos is incremented before use, so the
		// first ontology gets index 1. At most 19 ontologies fit in the arrays of 20; the
		// twentieth throws, and procesar swallows the exception.
		int 	indice = -1;
		int		iciclo = 0;
		for (iciclo = 0; iciclo < numContadorActivos + 1; iciclo++) {
			if ( nomContador.equals(nombreCONTADOR[iciclo]) ) {
				indice = iciclo;
				break;
			}
		} 
		if ( indice == -1){
			numContadorActivos++;
			indice = numContadorActivos;    
			nombreCONTADOR[indice]		= nomContador;
			numCONTADOR[indice] 	= 0;
		}
		return indice;
	}

	public double[] getPorcentajes(){
		// Each result is a percentage: 3 of 12 files gives 300/12 = 25. With no files counted, no
		// division takes place.
		double tot = numero;
		int iciclo	 = 0;
		// Si hubiera algun contador sin activar se dejaria a cero el procentaje, ya que no se pone a null un array de doubles
		for( iciclo = 0; iciclo < (numContadorActivos+1); iciclo++){
			if( numCONTADOR[iciclo] > 0 )	// Solo contadores con algun fichero
				porcentaje[iciclo]=(numCONTADOR[iciclo]*100.0)/tot;
		}
		return porcentaje;
	}

	public String[] getNombreOntologias(){
		// This is the internal array itself; slot 0 and unused slots are null.
		return nombreCONTADOR;
	}

	public int getNumeroeOntologias(){
		// Used slots run from 1 up to this value inclusive.
		return numContadorActivos;
	}
	

	/**
	 * Devolvemos la cadena con los ficheros a transformar.
	 */
	public String getNombreFicherosATransformar(){
		return listaFichLN;
	}
	
}
