package raltatia.file;

import com.hp.hpl.jena.db.DBConnection;
import com.hp.hpl.jena.db.IDBConnection;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.ModelMaker;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import raltatia.util.StringTokenV2;
import raltatia.xml.NavegadorXML;

/**
Lee un fichero XML de configuración y, por cada elemento 'vistasemantica', 
carga en la base de datos el modelo RDF indicado en su atributo 'destino'.
*/

public class vistasemantica {
	
	private boolean parseo = false;
	private String fichero = "";	
	private int numero = 0;
	private int numFicheros = 0;
	private String listaFichVS = ""; //valor del atributo destino del último elemento procesado
	private StringTokenV2 nombreFichero;
	private NavegadorXML nav; 
	private String nombreElemento = "";
	private String nombreAtributo = "";
	
	/**
	Este es el constructor que sirve para obtener el total de nombres de ficheros y los administra
	@param fichero Fichero que necesita revision
	*/
	public vistasemantica(String fichero) throws Exception{
		// Errors are swallowed. If parsing fails, nav stays null and every generarVS call returns
		// -2.
		try{	
			this.fichero = fichero;
			numFicheros=0;			
			FileInputStream ent1 = new FileInputStream(this.fichero);
			BufferedInputStream ent2 = new BufferedInputStream(ent1);
			DataInputStream entradaFichero = new DataInputStream(ent2); 
			String entrada = "";  // Línea leída
			try{
				while ((entrada = entradaFichero.readLine()) != null) {
					numFicheros++;
				}
			// Two lines are not counted as entries, so a 12-line file gives 10. A file under two
			// lines gives a negative count, and if reading throws, the subtraction is skipped.
			numFicheros = numFicheros - 2;
			}
			catch(Exception e){
			}
			entradaFichero.close();
			ent2.close();
			ent1.close();

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// External entities are disabled so parsing does not load files or URLs named in the
			// document.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(this.fichero);
			parseo = true;
			doc.normalize();
			nav = new NavegadorXML(doc);
			// generarVS continues from the node these calls leave, so changing them shifts which
			// elements are visited.
			nav.goToRoot();
			nav.childNode();
			nav.nextElement();			
			nav.childNode();
				
		}//try
		catch (Exception e){
		}
	}
	
	/**
	Devuelve la información de los ficheros a procesar
	@return Número total de ficheros a procesar
	*/
	public int getFicherosAProcesar(){
		return numFicheros;
	}
	
	/**
	Procesa el siguiente elemento del fichero de configuración
	@return devuelve -2 si se ha producido un error, -1 si ha revisado todos los elementos, si no 1
	*/
	public int generarVS()	{
		int mas = 0;
		String paginaAnalizada = "";
		String BaseURI = "";
						
		try { 				
			// Elements not named vistasemantica still return 1, so callers loop until they get -1
			// or -2.
			if (nav.nextElement() != null){
				nombreElemento = nav.getThisNodeName();
				if (nombreElemento.equals("vistasemantica")){
					paginaAnalizada = nav.getAtributoValueByName("destino");
					// listaFichVS is set before the load, so getNombreVistaSemantica reports this
					// destino even if the load fails.
					listaFichVS = paginaAnalizada;
					numero++;
					/* Parámetros para la ruta de la BD */
					String DBDRIVER_CLASS = "oracle.jdbc.driver.OracleDriver";
					String DB_URL = "jdbc:oracle:thin:@127.0.0.1:1521:xe";
					String DB_USER = "websem";
					String DB_PASSWD = "<DB_PASSWORD>";
					String DB = "Oracle";
					IDBConnection conn =  new DBConnection (DB_URL, DB_USER, DB_PASSWD, DB);
					int i=0;
					if (i < 1){
						BaseURI = listaFichVS;
						i++;
						ModelMaker maker = ModelFactory.createModelRDBMaker(conn);
						// destino is both the model name and the URL that is read. With strict
						// false, an existing model of that name is opened instead of failing.
						Model base = maker.createModel(BaseURI, false);
						base.begin(); 
						// If read throws, commit is not reached and -2 is returned.
						base.read(BaseURI);
						
						/* Se confirma la transacción */
						base.commit(); 
						base.close();
					}
					conn.close();
				}				
				mas = 1;
			}
			else{
				mas = -1;
			}
		}//try
		catch (Exception e) {
			mas = -2; // devuelve -2
		}//try-catch
		return mas;
	}
	
	/**
	Este método devuelve el nombre asignado a la salida de la ejecución de este programa
	@return nombre salida
	*/
	public String getNombreVistaSemantica() {
		return listaFichVS;
	}
	
}
