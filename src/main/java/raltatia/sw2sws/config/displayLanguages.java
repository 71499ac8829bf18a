/*
 * Builds the main menu's labels in the active language from two properties files. The constructor
 * reads the active-language number, maps it to a language name, and then looks up every menu,
 * button and label text under keys prefixed by that name. All the results are stored as String
 * fields, and the rest of the class is getters that return them unchanged. Nothing is reloaded
 * after construction, so a change of language needs a new instance.
 */
package raltatia.sw2sws.config;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;

public class displayLanguages {

	/*
	* Esta clase sólo gestiona el idioma del Menú principal.
	*/

	FileInputStream fichPropiedadesIdioma = null;
	/**
	 * Each file is loaded into this single Properties object, so later loads add to earlier ones,
	 * and a key read again replaces its earlier value.
	 */
	Properties PropiedadesIdioma = new Properties();
	/**
	 * Holds a copy of the properties taken when it is built, so later loads do not show up in it.
	 * For that reason the constructor rebuilds it after every load before reading keys.
	 */
	HashMap<String,String> MapIdioma;

	// Numero de idioma activo:
	String idiomaActivoNum = "";
	// Idioma activo:
	String idiomaActivoNom = "";

	// Menu proyecto:
	String menUproyecto = "";
	/**
	 * Each label field starts as "" and is then set to the map lookup, which gives null when a key
	 * is missing. If the constructor stops early, the fields it had not reached yet keep "".
	 */
	String menUabrir = "";
	String menUcrear = "";
	String menUcerrar = "";
	String menUsalir = "";
	
	// Menu identificacion:
	String menUidentificacion = "";
	String menUidentificar = "";
	String menUinformeId = "";

	// Menu extraccion:
	String menUextraccion = "";
	String menUextraer = "";
	String menUinformeEx = "";
	String menUextraccionPLN = "";
	String menUextraccionTAGS = "";
	String menUtags = "";

	// Menu interpretacion:
	String menUinterpretacion = "";
	String menUinterpretar = "";
	String menUinformeIn = "";

	// menu herramientas:
	String menUherramientas = "";
	String menUidioma = "";
	String menUfiltro = "";
	String menUumbral = "";
	String menUactivar = "";
	String menUrio = "";
	String menUmapeos = "";
	String menUro = "";
	String menUuri = "";
	String menUnueva = "";

	// Menu sobre:
	String menUsobre = "";
	String menUlicencia = "";
	String menUversiones = "";

	// Botones:
	String botoNaceptar = "";
	String botoNcancelar = "";
	String botoNgenerarVVSS = "";
	String botoNverVVSS = "";
	String botoNextraerSw2sws = "";

	// Etiquetas:
	String etiquetAsitioWeb = "";

	// Constructor:

	public displayLanguages(String fichero,String idiomaactivo) throws Exception {

		// Only the path of the languages file is printed; the path of the active-language file is
		// not.
		System.out.println("Fichero de configuración de idiomas: "+fichero);

		// Every failure below is caught in this block. That covers missing files, read errors, and
		// a null from a missing idioma.activo key when trim is called on it.
		try {
			// En primer lugar extraemos el idioma activo:
			this.fichPropiedadesIdioma = new FileInputStream(idiomaactivo);
			// Loaded first, so the active-language file can supply idioma.activo even if the
			// languages file lacks it.
			this.PropiedadesIdioma.load(this.fichPropiedadesIdioma);
			this.fichPropiedadesIdioma.close();

			// Asignamos las propiedades a un mapa de hashes:
			this.MapIdioma = new HashMap(this.PropiedadesIdioma);
			// Asignamos el valor del idioma activo:
			this.idiomaActivoNum = this.MapIdioma.get("idioma.activo");

			/* En segundo lugar cargamos las propiedades del fichero de idiomas, que se
			 * acumulan sobre las ya leídas. */
			this.fichPropiedadesIdioma = new FileInputStream(fichero);
			// Keys from the languages file override those of the active-language file, including
			// idioma.activo, which is then read again below.
			this.PropiedadesIdioma.load(this.fichPropiedadesIdioma);
			this.fichPropiedadesIdioma.close();

			// Asignamos las propiedades a un mapa de hashes:
			this.MapIdioma = new HashMap(this.PropiedadesIdioma);

			// Obtenemos de nuevo el número del idioma activo:
			this.idiomaActivoNum = this.MapIdioma.get("idioma.activo");

			/* En tercer lugar leemos de nuevo el fichero de idiomas: */
			this.fichPropiedadesIdioma = new FileInputStream(fichero);
			this.PropiedadesIdioma.load(this.fichPropiedadesIdioma);
			this.fichPropiedadesIdioma.close();

			// Y lo asignamos al mapa:
			this.MapIdioma = new HashMap(this.PropiedadesIdioma);

			// Obtenemos el nombre del idioma activo:
			this.idiomaActivoNom = this.MapIdioma.get("idioma."+this.idiomaActivoNum.trim());

			// Por último asignamos de forma correspondiente las propiedades al resto de menúes y otras etiquetas:

			// Menu proyecto:
			this.menUproyecto=this.MapIdioma.get(this.idiomaActivoNom+".proyecto");
			// Each key is the language name plus a fixed suffix. For example, if idioma.activo is
			// 2 and idioma.2 is es, this field is read from es.proyecto.abrir. If idioma.2 is
			// missing, the prefix becomes "null" and every lookup gives null.
			this.menUabrir=this.MapIdioma.get(this.idiomaActivoNom+".proyecto.abrir");
			this.menUcrear=this.MapIdioma.get(this.idiomaActivoNom+".proyecto.crear");
			this.menUcerrar=this.MapIdioma.get(this.idiomaActivoNom+".proyecto.cerrar");
			this.menUsalir=this.MapIdioma.get(this.idiomaActivoNom+".proyecto.salir");

			// Menu identificacion:
			this.menUidentificacion=this.MapIdioma.get(this.idiomaActivoNom+".identificacion");
			this.menUidentificar=this.MapIdioma.get(this.idiomaActivoNom+".identificacion.identificar");
			this.menUinformeId=this.MapIdioma.get(this.idiomaActivoNom+".identificacion.informe");

			// Menu extraccion:
			this.menUextraccion=this.MapIdioma.get(this.idiomaActivoNom+".extraccion");
			// The extraction menu has two submenu titles (menuPLN, menuTAGS) besides its items;
			// extraerTAGS goes into menUtags.
			this.menUextraccionPLN=this.MapIdioma.get(this.idiomaActivoNom+".extraccion.menuPLN");
			this.menUextraccionTAGS=this.MapIdioma.get(this.idiomaActivoNom+".extraccion.menuTAGS");
			this.menUtags=this.MapIdioma.get(this.idiomaActivoNom+".extraccion.extraerTAGS");
			this.menUextraer=this.MapIdioma.get(this.idiomaActivoNom+".extraccion.extraer");
			this.menUinformeEx=this.MapIdioma.get(this.idiomaActivoNom+".extraccion.informe");

			// Menu interpretacion:
			this.menUinterpretacion=this.MapIdioma.get(this.idiomaActivoNom+".interpretacion");
			this.menUinterpretar=this.MapIdioma.get(this.idiomaActivoNom+".interpretacion.interpretar");
			this.menUinformeIn=this.MapIdioma.get(this.idiomaActivoNom+".interpretacion.informe");

			// Menu herramientas:
			this.menUherramientas=this.MapIdioma.get(this.idiomaActivoNom+".herramientas");
			this.menUidioma=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.idioma");
			this.menUfiltro=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.filtro");
			this.menUumbral=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.filtro.umbral");
			this.menUactivar=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.filtro.activar");
			// The RIO and RO entries come from the herramientas.configuracion branch, not from
			// herramientas.filtro like the two fields above them.
			this.menUrio=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.configuracion.rio"); 
			this.menUmapeos=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.configuracion.rio.mapeos"); 
			this.menUro=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.configuracion.ro"); 
			this.menUuri=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.configuracion.ro.uri"); 
			this.menUnueva=this.MapIdioma.get(this.idiomaActivoNom+".herramientas.configuracion.ro.nueva"); 

			// Menú sobre:
			this.menUsobre=this.MapIdioma.get(this.idiomaActivoNom+".sobre");
			this.menUlicencia=this.MapIdioma.get(this.idiomaActivoNom+".sobre.licencia");
			this.menUversiones=this.MapIdioma.get(this.idiomaActivoNom+".sobre.versiones");

			// Botones:
			this.botoNaceptar=this.MapIdioma.get(this.idiomaActivoNom+".boton.aceptar");
			// Button texts use the boton prefix instead of a menu name, but they follow the same
			// language-name rule.
			this.botoNcancelar=this.MapIdioma.get(this.idiomaActivoNom+".boton.cancelar");
			this.botoNgenerarVVSS=this.MapIdioma.get(this.idiomaActivoNom+".boton.generar.vvss");
			this.botoNverVVSS=this.MapIdioma.get(this.idiomaActivoNom+".boton.ver.vvss");
			this.botoNextraerSw2sws=this.MapIdioma.get(this.idiomaActivoNom+".boton.extraer.codigo.sw2sws");

			// Etiquetas:
			this.etiquetAsitioWeb=this.MapIdioma.get(this.idiomaActivoNom+".etiqueta.sitio.web");
		} catch (Exception excepcion) {
			// The exception is not rethrown, so the caller always gets an object, even a partly
			// filled one, despite the throws clause. Only this fixed message is printed, not the
			// exception's details.
			System.out.println("Se ha producido una excepción en el Constructor");
		}
	}

	// Métodos que nos devuelven parámetros:

	public String getIdiomaActivo() {
		// Returns the language name found under idioma.<number>, not the number read from
		// idioma.activo.
		return this.idiomaActivoNom;
	}
	
	/**
	 * Like the other getters, this returns the stored value: null if its key was missing, "" if
	 * the constructor stopped before reaching it.
	 */
	public String getmenUproyecto() {
		return this.menUproyecto;
	}
	
	public String getmenUabrir() {
		return this.menUabrir;
	}
	
	public String getmenUcrear() {
		return this.menUcrear;
	}
	
	public String getmenUcerrar() {
		return this.menUcerrar;
	}
	
	public String getmenUsalir() {
		return this.menUsalir;
	}

	public String getmenUidentificacion() {
		return this.menUidentificacion;
	}
	
	public String getmenUidentificar() {
		return this.menUidentificar;
	}
	
	public String getmenUinformeId() {
		return this.menUinformeId;
	}
	
	public String getmenUextraccion() {
		return this.menUextraccion;
	}
	
	public String getmenUextraer() {
		return this.menUextraer;
	}
	
	public String getmenUinformeEx() {
		return this.menUinformeEx;
	}
	
	public String getmenUinterpretacion(){
		return this.menUinterpretacion;
	}
	
	public String getmenUinterpretar(){
		return this.menUinterpretar;
	}
	
	public String getmenUinformeIn() {
		return this.menUinformeIn;
	}
	
	public String getmenUherramientas(){
		return this.menUherramientas;
	}
	
	public String getmenUidioma() {
		return this.menUidioma;
	}
	
	public String getmenUfiltro() {
		return this.menUfiltro;
	}
	
	public String getmenUumbral() {
		return this.menUumbral;
	}

	public String getmenUactivar() {
		return this.menUactivar;
	}

	public String getmenUrio() {
		return this.menUrio;
	}

	public String getmenUmapeos() {
		return this.menUmapeos;
	}

	public String getmenUro() {
		return this.menUro;
	}

	public String getmenUuri() {
		return this.menUuri;
	}

	public String getmenUnueva() {
		return this.menUnueva;
	}
	
	public String getmenUsobre(){
		return this.menUsobre;
	}
	
	public String getmenUlicencia() {
		return this.menUlicencia;
	}
	
	public String getmenUversiones() {
		return this.menUversiones;
	}

	// Botones y etiquetas:
	
	public String getbotoNextraerSw2sws(){
		return this.botoNextraerSw2sws;		
	}
	
	public String getbotoNgenerarVVSS(){
		return this.botoNgenerarVVSS;		
	}
	
	public String getbotoNverVVSS(){
		return this.botoNverVVSS;		
	}
	
	public String getbotoNcancelar(){
		return this.botoNcancelar;		
	}
	
	public String getbotoNaceptar(){
		return this.botoNaceptar;		
	}
	
	public String getetiquetAsitioWeb(){
		return this.etiquetAsitioWeb;		
	}

	/**
	 * These three getters cover the extraction keys extraerTAGS, menuTAGS and menuPLN.
	 */
	public String getmenUtags() {
		return this.menUtags;
	}

	public String getmenUextraccionTAGS() {
		return this.menUextraccionTAGS;
	}

	public String getmenUextraccionPLN() {
		return this.menUextraccionPLN;
	}

}
