package raltatia.tipos;

/**
 * Name and value pair for a constant; both are stored as given, so null arguments come back as
 * null from the getters.
 */
public class constantesSw2sws {

     private String nombre = "";
     private String valor = "";

    /**
     * Contruye un objeto <code>constantesSw2sws</code> .
     */
    public constantesSw2sws(String nom, String val) {
        this.nombre  = nom;
        this.valor   = val;         
    }

    /*
     * Nombre: getNombreCte
     *
     * Descripcion: Obtiene el nombre de la constante
     *
     * @param none
     * @return String con el nombre de la constante
     */
    public String getNombreCte() {
        return this.nombre;
    }

    /*
     * Nombre: getValorCte
     *
     * Descripcion: Obtiene el valor de la contante por si hay que reemplazar
     *
     * @param none
     * @return String con el valor de la constante
     */
    public String getValorCte() {
        return this.valor;
    }
}
