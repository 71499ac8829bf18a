package raltatia.tipos;

/*
 * Nombre: clase
 *
 * Descripcion:
 * Tipo de dato para conceptos semanticos SW2SWS 
 *
 */

public class conceptosSw2sws {

    /**
     * Both constructors overwrite every field, so these defaults never survive construction.
     */
    private String nombre = "";
    private String nombreConcepto = "";
    private int coorda_y = 0;
    private int coorda_x = 0;
    private String direccion = "";
    private String prefijos_si = "";

    /**
     * Contruye un objeto <code>conceptosSw2sws</code> .
     */
    public conceptosSw2sws(String nom, int y, int x,String nomconcep,String direcc, String prefi) {
        // Argument order differs from field order: y comes before x, and the concept name follows
        // the coordinates.
        this.nombre  = nom;
        this.nombreConcepto = nomconcep;
        this.coorda_y  = y;
        this.coorda_x  = x;
        this.direccion = direcc;
        this.prefijos_si = prefi;        
    }

    /**
     * Contruye un objeto <code>conceptosSw2sws</code> .
     */
    public conceptosSw2sws(String nom, int y, int x,String nomconcep,String direcc) {
        this.nombre  = nom;
        this.nombreConcepto = nomconcep;
        this.coorda_y  = y;
        this.coorda_x  = x;
        this.direccion = direcc;
        // Without a prefix argument the prefix is set to "string".
        this.prefijos_si = "string";        
    }

    /*
     * Nombre: getNombre
     *
     * Descripcion: Obtiene el nombre del concepto SW2SWS
     *
     * @param none
     * @return String con el nombre
     */
    public String getNombre() {
        return this.nombre;
    }

    /*
     * Nombre: getNombreConcepto
     *
     * Descripcion: Obtiene el campo semantico identificado
     *
     * @param none
     * @return String con el nombre del campo semantico
     */
    public String getNombreConcepto() {
        return this.nombreConcepto;
    }

    /*
     * Nombre: getCoordaY
     *
     * Descripcion: Obtiene la cordenada Y
     * 
     * @param none
     * @return int cordenada Y en pixels
     */
    public int getCoordaY() {
        // Pixel coordinates are stored as given, with no range applied.
        return this.coorda_y;
    }

    /*
     * Nombre: getCoordaX
     *
     * Descripcion: Obtiene la cordenada X
     * 
     * @param none
     * @return int cordenada X en pixels
     */
    public int getCoordaX() {
        return this.coorda_x;
    }

    /*
     * Nombre: getDireccion
     *
     * Descripcion: Obtiene la direccion de copia del valor
     * 
     * @param none
     * @return String con la direccion
     */
    public String getDireccion() {
        return this.direccion;
    }

    /*
     * Nombre: getPrefijo
     *
     * Descripcion: Obtiene el prefijo de actuación de la variable
     *
     * @param none
     * @return String con el prefijo
     */
    public String getPrefijo() {
        return this.prefijos_si;
    }

}
