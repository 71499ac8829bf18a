package raltatia.tipos;

/*
 * Nombre: clase
 *
 * Descripcion:
 * Tipo de dato para definir los recorrtes que hay que hacer en un Sheet "hoja"
 * del fichero Excel
 *
 */

public class configSw2sws {
    /**
     * Each axis has a start and a limit, both stored as given.
     */
    private String nombre = "";
    private String conceptoGeneral = "";
    private int filas = 0;
    private int filashasta = 0;
    private int columnas = 0;
    private int columnashasta = 0;

    /**
     * Contruye un objeto <code>configSw2sws</code> .
     */
    public configSw2sws(String nom, int fil, int filh, int col, int colh) {
        // The five-argument form sets the general concept to an empty string rather than leaving
        // it null.
        this.nombre  = nom;
        this.conceptoGeneral = "";
        // Parameters arrive as rows, rows limit, columns, columns limit, in the same order for
        // both constructors, so rows and columns are easy to swap by mistake.
        this.filas   = fil;
        this.columnas= col;
        this.filashasta = filh;
        this.columnashasta = colh;
    }

    /**
     * Contruye un objeto <code>configSw2sws</code> .
     */
    public configSw2sws(String nom, String conceptoGeneral, int fil,int filh, int col,int colh) {
        this.nombre  = nom;
        // A null general concept is stored and later returned as null.
        this.conceptoGeneral = conceptoGeneral;
        this.filas   = fil;
        this.columnas= col;
        this.filashasta = filh;
        this.columnashasta = colh;        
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
     * Nombre: getConceptoGeneral
     *
     * Descripcion: Obtiene el concepto general SW2SWS
     *
     * @param none
     * @return String con el nombre
     */
    public String getConceptoGeneral() {
        return this.conceptoGeneral;
    }


    /*
     * Nombre: getFilas
     *
     * Descripcion: Obtiene las filas de recorrido de un sheet
     *
     * @param none
     * @return int numero de filas
     */
    public int getFilas() {
        return this.filas;
    }

    /*
     * Nombre: getFilasHasta
     *
     * Descripcion: Obtiene las filas de recorrido de un sheet
     *
     * @param none
     * @return int numero de filas limite
     */
    public int getFilasHasta() {
        return this.filashasta;
    }

    
    /*
     * Nombre: getColumnas
     *
     * Descripcion: Obtiene las columnas de recorrido de un sheet
     *
     * @param none
     * @return int numero de clumnas
     */
    public int getColumnas() {
        return this.columnas;
    }

    /*
     * Nombre: getColumnasHasta
     *
     * Descripcion: Obtiene las columnas de recorrido de un sheet
     *
     * @param none
     * @return int numero de clumnas limite
     */
    public int getColumnasHasta() {
        return this.columnashasta;
    }
    
}
