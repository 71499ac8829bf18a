/*
 * Turns a FreeLing-style tagged token file (one token per line, four space-separated fields) into
 * XML `<oracion>` elements, each holding a subject, verb and complement. The constructor reads the
 * file in one pass. A small state machine in `bandera` collects the lemmas of a subject noun, then
 * a verb, then an adjective or noun object, and emits elements when an `Fp` line closes the
 * sentence. The results go into `etiquetas` and two counters. After construction the caller reads
 * `getCabecera`, `getEtiquetas` and `getPie` in that order to form a complete `<texto>` document.
 */
package raltatia.pln.sw2sws;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import raltatia.util.StringTokenV2;

public class extraerFrasesFreeLing {

    /**
     * Accumulated `<oracion>` elements, each preceded by a newline; empty if nothing was
     * extracted.
     */
    String etiquetas="";
    /**
     * Elements emitted: two for a sentence with a second subject, one otherwise.
     */
    int numFrasesExtraida=0;
    /**
     * Sentences closed by `Fp` in which a verb or a `VS` token was seen, whether or not an element
     * was emitted.
     */
    int numFrasesTotales=0;

    public extraerFrasesFreeLing(String caminoFichin){

        try {
            //Variables
            String entrada;
            FileInputStream primeraOnline = new FileInputStream(caminoFichin);
            BufferedInputStream primeraDato = new BufferedInputStream(primeraOnline);
            BufferedReader primeraLinea = new BufferedReader(new InputStreamReader(primeraDato));
            StringTokenV2 entrada0;
            StringTokenV2 entrada1;
            int numeroTokens0=0;
            String sujetoCandidato="";
            String verboCandidato="";
            String hayVebo="";
            String objetoCandidato="";
            String fraseCandidato="";
            String disyuntiva="";
            String sujetoCandidato2="";
            // Parse state: 0 waits for a subject, 1 has a subject, 2 has a verb, 3 has an object.
            int bandera=0;

            numFrasesExtraida=0;
            numFrasesTotales=0;
            etiquetas="";
            while ((entrada = primeraLinea.readLine()) !=null){//Mientras haya lineas en el fichero sigue sanalizando
                entrada0 = new StringTokenV2(entrada," ");
                numeroTokens0 = entrada0.getNumeroTokenTotales();
                // Only lines with exactly four tokens are used: token 1 is the word form, token 2
                // the lemma and token 3 the tag.
                if (numeroTokens0==4){//Por si hay alguna linea que no contenga cadenas de 4
                    entrada1 = new StringTokenV2(entrada0.getToken(3)," ");
                    // The closing `Fp` emits and resets before the branches below run, so the same
                    // line then starts from state 0.
                    if (entrada0.getToken(3).equals("Fp")){//El punto marca el final de una frase.Incluir los 4 elementos juntos
                        if (sujetoCandidato.length()>0&verboCandidato.length()>0&objetoCandidato.length()>0){
                            etiquetas+="\n"+"<oracion sujeto.lematizado=\""+escaparXML(sujetoCandidato)+"\" verbo.lematizado=\""+escaparXML(verboCandidato)+"\" complemento.lematizado=\""+escaparXML(objetoCandidato)+"\" source=\""+escaparXML(fraseCandidato)+"\"/>";
                            numFrasesExtraida++;
                            // With a coordinated second subject, the same verb and complement are
                            // repeated. For example, "Juan y María comen fruta ." adds 2 to the
                            // extracted count but only 1 to the total.
                            if(sujetoCandidato2.length()>0){
                                etiquetas+="\n"+"<oracion sujeto.lematizado=\""+escaparXML(sujetoCandidato2)+"\" verbo.lematizado=\""+escaparXML(verboCandidato)+"\" complemento.lematizado=\""+escaparXML(objetoCandidato)+"\" source=\""+escaparXML(fraseCandidato)+"\"/>";
                                numFrasesExtraida++;
                            }
                        }
                        if (hayVebo.length()>0|verboCandidato.length()>0){
                             numFrasesTotales++;
                         }
                        // The `hayVebo` flag is reset only here, so it survives the negation reset
                        // below until the sentence ends.
                        sujetoCandidato="";verboCandidato="";objetoCandidato="";fraseCandidato="";disyuntiva="";sujetoCandidato2="";hayVebo="";bandera=0;
                    }

                // The branch order matters: `CC` is tested before the second-subject noun, and
                // that before extending the first subject. A noun after a conjunction therefore
                // becomes (and overwrites) `sujetoCandidato2`, while other nouns are appended to
                // the subject.
                if (entrada1.isIncluidaSubcadena("N")& bandera==0){//Sujeto
                    sujetoCandidato=entrada0.getToken(2);
                    fraseCandidato=entrada0.getToken(1)+" ";
                    bandera=1;
                }else if (entrada1.isIncluidaSubcadena("CC")& bandera==1){//Disyuntiva
                    disyuntiva=entrada0.getToken(2);
                    fraseCandidato+=entrada0.getToken(1)+" ";
                }else if (entrada1.isIncluidaSubcadena("N")& bandera==1 & disyuntiva.length()>0){//Segundo sujeto
                    sujetoCandidato2=entrada0.getToken(2);
                    fraseCandidato+=entrada0.getToken(1)+" ";
                }else if (entrada1.isIncluidaSubcadena("N")& bandera==1 & sujetoCandidato2.length()==0){//Sujeto
                    sujetoCandidato+=" "+entrada0.getToken(2);
                    fraseCandidato+=entrada0.getToken(1)+" ";
                }else if (entrada1.isIncluidaSubcadena("V")& bandera==1){//Verbo frontera
                    verboCandidato=entrada0.getToken(2);
                    fraseCandidato+=entrada0.getToken(1)+" ";
                    bandera=2;
                }else if (entrada1.isIncluidaSubcadena("AQ")& bandera==2){//Adjetivo objeto
                    objetoCandidato=entrada0.getToken(2);
                    fraseCandidato+=entrada0.getToken(1)+" ";
                    bandera=3;
                }else if (entrada1.isIncluidaSubcadena("N")& bandera==2){//Nombre objeto
                    objetoCandidato=entrada0.getToken(2);
                    fraseCandidato+=entrada0.getToken(1)+" ";
                    bandera=3;
                }else if (entrada1.isIncluidaSubcadena("VS")){//Verbo impersonal frontera
                    hayVebo=entrada0.getToken(1)+" ";
                    fraseCandidato+=entrada0.getToken(1)+" ";
                }else if (bandera>0){//Contiinua grabando las palabras
                    fraseCandidato+=entrada0.getToken(1)+" ";
                }
                // A lemma of "no" or a tag of `Fd` discards everything gathered so far, so the
                // sentence can restart only at a later noun.
                if (entrada0.getToken(2).equals("no")|entrada0.getToken(3).equals("Fd")){//la negacion y los dos puntos (FD) invalida la frase completamente
                    sujetoCandidato="";verboCandidato="";objetoCandidato="";fraseCandidato="";disyuntiva="";sujetoCandidato2="";bandera=0;
                }

                }

            }
            primeraLinea.close();

        } catch (Exception ex) {

        }

    }

    // Escapa los caracteres especiales de XML en el valor de un atributo
    private static String escaparXML(String valor){
        // The `&` is replaced first so the entities added afterwards are not escaped again. For
        // example, `a<b` becomes `a&lt;b`, not `a&amp;lt;b`.
        return valor.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
    }

    /**
     * The counts reflect the single file read by the constructor.
     */
    public String getCabecera(){
        String cabecera="";
        cabecera="<texto frases.extraidas=\""+numFrasesExtraida+"\" frases.totales=\""+numFrasesTotales+"\">";
        return cabecera;
    }
    public String getEtiquetas(){
        return etiquetas;
    }
    public String getPie(){
        String pie="</texto>";
        return pie;
    }
    public int getNumFrasesExtraida(){
        return numFrasesExtraida;
    }
    public int getNumFrasesTotales(){
        return numFrasesTotales;
    }
    
}
