/*
 * Reads a text file and extracts simple subject–verb–complement patterns into an XML-like string.
 * All the work runs in the constructor. Each line longer than 10 characters is split on periods,
 * then on commas. Each resulting clause loses its words containing "mente", is lowercased,
 * normalized by getQuitar and stripped of punctuation tokens, then scanned against the verb and
 * particle lists supplied by estructuraOracionSimple. An accepted clause, with its candidate
 * subject screened by esPosibleEsteTermino and filtrarTermino, becomes an <oracion> element
 * appended to etiquetas, which getEtiquetas returns.
 */
package raltatia.pln.sw2sws;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import raltatia.util.StringTokenV2;

public class extraerFrases {

    /**
     * Grows by one line of the form "\n<oracion sujeto=... verbo=... CD=... CI=... origen=.../>"
     * per accepted clause, so a non-empty result begins with a newline.
     */
    String etiquetas="";
    /**
     * Reads the whole file before returning; formatoFrase is only handed to
     * estructuraOracionSimple, which decides which words count as verbs and as CD and CI
     * particles.
     */
    public extraerFrases (
                          String caminoFichin, //Camino al fichero a analizar las líneas
                          String formatoFrase // Formato de la frase
                         ) throws Exception {


        // Any exception ends reading of the whole file, whether the file fails to open or a bad
        // index is hit, and is passed to the caller.
        try{
            // The reader decodes bytes with the platform default charset, which matters for the
            // accented letters getQuitar later replaces.
            FileInputStream primeraOnline = new FileInputStream(caminoFichin);
            BufferedInputStream primeraDato = new BufferedInputStream(primeraOnline);
            BufferedReader primeraLinea = new BufferedReader(new InputStreamReader(primeraDato));

            //prueba regla
            estructuraOracionSimple pruebaLectura = new estructuraOracionSimple (formatoFrase);
            String lineaFiltrada="";


            int numeroTokens =0;
            // The three arrays are read with the same index, bounded by verbo.length;
            // estructuraOracionSimple gives them one common length.
            String verbo[] =pruebaLectura.getVerbos();
            // Index k of the verb array lines up with index k of both particle arrays, and all
            // three are scanned together in the token loop below.
            String precedeAci[] =pruebaLectura.getParticulasCI();
            String precedeAcd[] =pruebaLectura.getParticulasCD();

            int numFrases=0;
            int vuelta=0;
            int numFrases2=0;
            int vuelta2=0;
            int i=0;
            // Keeps the clause as it was before lowercasing and normalization; it becomes the
            // origen attribute of any element built from it.
            String fraseParaAnalizar="";
            String sujetoCandidato="";

            String entrada="";
            String trabajo="";
            // Lines are independent: no verb or particle position carries from one line to the
            // next.
            while ((entrada = primeraLinea.readLine()) != null )   {
                // Lines of 10 characters or fewer are skipped entirely, so short fragments never
                // yield elements.
                if (entrada.length()>10) {
                    //Para analizar frase
                    StringTokenV2 tokenFrases = new StringTokenV2(entrada,".");

                    numFrases=tokenFrases.getNumeroTokenTotales();


                    vuelta =1;
                    // Token indices of StringTokenV2 run from 1 to getNumeroTokenTotales(), hence
                    // the loops start at 1 and stop at count+1.
                    while(vuelta<numFrases+1) {

                        // Each sentence is split again on commas so that every comma-separated
                        // clause is analysed on its own and yields at most one element.
                        StringTokenV2 tokenFrases2= new StringTokenV2 (tokenFrases.getToken(vuelta),",");
                        numFrases2=tokenFrases2.getNumeroTokenTotales();

                        vuelta++;
                        vuelta2 =1;
                        while (vuelta2<numFrases2+1)   {


                            lineaFiltrada = tokenFrases2.getToken(vuelta2);
                            vuelta2++;
                            //Para filtrar el sufijo
                            StringTokenV2 token = new StringTokenV2 (lineaFiltrada," ");
                            numeroTokens=token.getNumeroTokenTotales();
                            // Per-clause counters; the position variables use 0 for "not found",
                            // which cannot clash with a real position because positions start at
                            // 1.
                            int ciclon=1;
                            int ciclo=0;
                            int hasta=0;
                            String trabajoVerbo="";
                            String trabajoCD="";
                            String trabajoCI="";
                            int nTokenVerbo=0;
                            int nTokenCD=0;
                            int nTokenCI=0;





                            //Filtro el sufijo
                            ciclon=1;
                            lineaFiltrada = "";
                            // Rebuilds the clause from its space-separated tokens, leaving out
                            // each token for which isIncluidaSubcadena("mente") is true; kept
                            // tokens are followed by a space, so the result has a trailing blank.
                            while (ciclon<numeroTokens+1) {

                                StringTokenV2 stemper = new StringTokenV2 (token.getToken(ciclon)," ");
                                if (!stemper.isIncluidaSubcadena("mente")) {
                                    lineaFiltrada = lineaFiltrada + token.getToken(ciclon) + " ";
                                }
                            ciclon++;
                            }
                            /**
                             * Comienza la parte para buscar el verbo, el sujeto y los complementos
                             */
                            fraseParaAnalizar =lineaFiltrada;

                            // Matching is done on lowercase text, so the verb and particle lists
                            // are compared against lowercased words with case-sensitive equals.
                            lineaFiltrada = lineaFiltrada.toLowerCase();
                            // getQuitar replaces accented vowels and some symbols and drops
                            // articles, demonstratives and prepositions, so those words never
                            // count as subject, verb or complement.
                            lineaFiltrada = this.getQuitar(lineaFiltrada);
                            token = new StringTokenV2 (lineaFiltrada," ");
                            // The four punctuation marks are passed to getQuitar of the tokenizer,
                            // and the text is re-split from toString() on the next line so counts
                            // and positions refer to the cleaned tokens.
                            token.getQuitar(",");
                            token.getQuitar(".");
                            token.getQuitar(";");
                            token.getQuitar(":");

                            token = new StringTokenV2 (token.toString()," ");

                            numeroTokens=token.getNumeroTokenTotales();




                            ciclon=1;
                            ciclo=0;
                            hasta=0;

                            trabajo="";
                            trabajoVerbo="";
                            trabajoCD="";
                            trabajoCI="";
                            nTokenVerbo=0;
                            nTokenCD=0;
                            nTokenCI=0;
                            trabajo="";


                            // hasta comes from the verb array alone, so the particle arrays must
                            // be at least as long.
                            hasta = verbo.length;

                            // Every token is compared with every entry; a later match overwrites
                            // an earlier one, so each position ends up holding the last matching
                            // token in the clause.
                            while (ciclon<numeroTokens+1) {

                                 trabajo = token.getToken(ciclon);
                                 ciclo=0;
                                 while (ciclo<hasta) {
                                    trabajoVerbo = verbo[ciclo];
                                    trabajoCD = precedeAcd[ciclo];
                                    trabajoCI = precedeAci[ciclo];
                                    // nTokenVerbo is the verb's own position, while the two
                                    // particle positions point one past the particle, at the word
                                    // it introduces. Example: tokens [juan, da, a, maria] with
                                    // "da" a verb and "a" a CD particle give nTokenVerbo=2 and
                                    // nTokenCD=4, so "maria" is the complement.
                                    if (trabajo.equals(trabajoVerbo))nTokenVerbo=ciclon;
                                    if (trabajo.equals(trabajoCD))nTokenCD=ciclon+1;
                                    if (trabajo.equals(trabajoCI))nTokenCI=ciclon+1;
                                    ciclo++;
                                 }
                                ciclon++;
                            }



                            // A clause needs a verb and at least three tokens; the three branches
                            // then handle both complements, only the direct one, or only the
                            // indirect one.
                            if ((nTokenVerbo>0) & (numeroTokens>2)) {
                             if ((nTokenCD>0) & (nTokenCI>0)) {
                                 // The verb must not be the first token, so there is a word before
                                 // it to check and a subject to gather.
                                 if (nTokenVerbo-1>0) {

                                  // The word just before the verb and both complement words must
                                  // pass esPosibleEsteTermino; the & operator evaluates all three
                                  // calls.
                                  if ((this.esPosibleEsteTermino(token.getToken(nTokenVerbo-1))==1) & (this.esPosibleEsteTermino(token.getToken(nTokenCD))==1)& (this.esPosibleEsteTermino(token.getToken(nTokenCI))==1)) {

                                    sujetoCandidato="";
                                    // Only verbs in positions 2 to 4 are accepted, so the subject
                                    // is built from at most three leading tokens.
                                    if (nTokenVerbo<5)
                                    {
                                      for(i=1;i<nTokenVerbo;i++) {
                                        // A leading token equal to the complement word is left out
                                        // of the subject.
                                        if(!token.getToken(i).equals(token.getToken(nTokenCD))) {
                                          // filtrarTermino returns "" for rejected words, which
                                          // leaves extra spaces inside the subject; trim only
                                          // removes them at the ends.
                                          sujetoCandidato = sujetoCandidato + this.filtrarTermino(token.getToken(i)) + " ";
                                        }
                                      }
                                      sujetoCandidato = sujetoCandidato.trim();
                                      // Since filtrarTermino already blanks words shorter than
                                      // three characters, this check in effect rejects clauses
                                      // where every leading word was blanked or skipped.
                                      if (sujetoCandidato.length()>2) {
                                        // Attribute values are inserted as they are, and origen
                                        // carries the clause before lowercasing and normalization.
                                        etiquetas = etiquetas + "\n" + "<oracion sujeto=\"" + sujetoCandidato + "\" verbo=\"" + token.getToken(nTokenVerbo)   + "\" CD=\"" + token.getToken(nTokenCD) + "\" CI=\"" + token.getToken(nTokenCI)  + "\" origen=\"" + fraseParaAnalizar  + "\"/>";
                                      }
                                    }
                                  }
                                 }

                             }
                             else {
                              // Reached when at least one complement is missing; a direct
                              // complement alone gives an element whose CI attribute is three
                              // spaces.
                              if (nTokenCD>0) {

                                /**
                                 * Esta parte es para extraer oraciones simples con complemento directo.
                                 */

                                if (nTokenVerbo-1>0) {
                                    if ((this.esPosibleEsteTermino(token.getToken(nTokenVerbo-1))==1) & (this.esPosibleEsteTermino(token.getToken(nTokenCD))==1)) {
                                        sujetoCandidato="";
                                        // Same subject rules as the two-complement case: verb in
                                        // positions 2 to 4, and a non-empty subject after
                                        // filtering.
                                        if (nTokenVerbo<5)
                                        {
                                          for(i=1;i<nTokenVerbo;i++) {
                                            if(!token.getToken(i).equals(token.getToken(nTokenCD))) {
                                               sujetoCandidato = sujetoCandidato + this.filtrarTermino(token.getToken(i)) + " ";
                                            }
                                          }

                                          sujetoCandidato = sujetoCandidato.trim();
                                          if (sujetoCandidato.length()>2) {
                                                 etiquetas = etiquetas + "\n" + "<oracion sujeto=\"" + sujetoCandidato + "\" verbo=\"" + token.getToken(nTokenVerbo)   + "\" CD=\"" + token.getToken(nTokenCD)  + "\" CI=\"   \" origen=\"" + fraseParaAnalizar  + "\"/>";

                                          }
                                        }
                                     }

                                   }

                              }
                              else
                              {
                                 // Reached only when no CD particle matched; the element gets a CD
                                 // attribute of three spaces.
                                 if (nTokenCI>0   & nTokenVerbo-1>0) {
                                    if ((this.esPosibleEsteTermino(token.getToken(nTokenVerbo-1))==1) & (this.esPosibleEsteTermino(token.getToken(nTokenCI))==1)) {
                                      sujetoCandidato="";
                                      if (nTokenVerbo<5)
                                      {
                                        for(i=1;i<nTokenVerbo;i++) {
                                          if(!token.getToken(i).equals(token.getToken(nTokenCD))) {
                                            sujetoCandidato = sujetoCandidato + this.filtrarTermino(token.getToken(i)) + " ";
                                          }
                                        }
                                        sujetoCandidato = sujetoCandidato.trim();
                                        if (sujetoCandidato.length()>2) {

                                         // Mirrors the direct-complement element with the CD and
                                         // CI roles swapped.
                                         etiquetas = etiquetas + "\n" + "<oracion sujeto=\"" + sujetoCandidato + "\" verbo=\"" + token.getToken(nTokenVerbo)   + "\" CD=\"   \" CI=\"" + token.getToken(nTokenCI) + "\" origen=\"" + fraseParaAnalizar  + "\"/>";
                                        }
                                      }
                                     }
                                 }

                              }
                             }
                             // Positions are cleared after each analysed clause; they are also
                             // reset at the top of the next clause.
                             nTokenCI=0;
                             nTokenCD=0;
                             nTokenVerbo=0;

                            }
                          }
                    }
                }

            }
            primeraLinea.close();


        }
        catch (Exception e){
            throw e;
        }


    }

    /**
     * Returns "" when nothing matched.
     */
    public String getEtiquetas (){

       return etiquetas;
    }

    /**
     * Returns 1 when the word may stand before a verb or as a complement, and 0 when it is shorter
     * than two characters or is one of the listed words.
     */
    public int esPosibleEsteTermino(String posibleSujeto) {
       int posible=1;
       // The comparison is case-insensitive because the word is uppercased before the equals
       // checks; "Hoy" and "HOY" are both rejected.
       posibleSujeto=posibleSujeto.toUpperCase();

       if (posibleSujeto.length()<2) posible=0;
       if (posibleSujeto.equals("SENTIDO")) posible=0;
       if (posibleSujeto.equals("OBJETO")) posible=0;
       if (posibleSujeto.equals("OBJETIVO")) posible=0;
       if (posibleSujeto.equals("BUSCAMOS")) posible=0;
       if (posibleSujeto.equals("REMORDIMIENTO")) posible=0;
       if (posibleSujeto.equals("ETC")) posible=0;
       if (posibleSujeto.equals("DUDA")) posible=0;
       if (posibleSujeto.equals("MUTACIONES")) posible=0;
       if (posibleSujeto.equals("MUTACIONES")) posible=0;
       if (posibleSujeto.equals("CONTRARIO")) posible=0;
       if (posibleSujeto.equals("ORIGEN")) posible=0;
       if (posibleSujeto.equals("REALIDAD")) posible=0;
       if (posibleSujeto.equals("ENTRENARLO")) posible=0;
       if (posibleSujeto.equals("PASO")) posible=0;
       if (posibleSujeto.equals("FINO")) posible=0;
       if (posibleSujeto.equals("GEN")) posible=0;
       if (posibleSujeto.equals("CUIDAR")) posible=0;
       if (posibleSujeto.equals("PORQUE")) posible=0;
       if (posibleSujeto.equals("TODO")) posible=0;
       if (posibleSujeto.equals("ESO")) posible=0;
       if (posibleSujeto.equals("AQUELLO")) posible=0;
       if (posibleSujeto.equals("TAMPOCO")) posible=0;
       if (posibleSujeto.equals("MAÑANA")) posible=0;
       if (posibleSujeto.equals("HOY")) posible=0;
       if (posibleSujeto.equals("PERO")) posible=0;
       if (posibleSujeto.equals("NO")) posible=0;
       if (posibleSujeto.equals("SI")) posible=0;
       if (posibleSujeto.equals("QUE")) posible=0;
       if (posibleSujeto.equals("COMO")) posible=0;
       if (posibleSujeto.equals("NOMBRE")) posible=0;

       return posible;
    }

       // Filtro palabras que NO DEBEN APARECER porque no se usarian como sujetos de una oracion
    public String filtrarTermino(String palabra) {
       // Same pattern as esPosibleEsteTermino but with a longer list and a minimum length of
       // three, and it returns the word itself rather than a flag.
       int posible=1;
       String posibleSujeto = palabra.toUpperCase();

       // Two-letter words such as "yo" are dropped here even though esPosibleEsteTermino would
       // accept them.
       if (posibleSujeto.length()<3) posible=0;
       if (
              posibleSujeto.equals("PORQUE") |
              posibleSujeto.equals("TODO") |
              posibleSujeto.equals("ESO") |
              posibleSujeto.equals("AQUELLO") |
              posibleSujeto.equals("TAMPOCO") |
              posibleSujeto.equals("MAÑANA") |
              posibleSujeto.equals("HOY") |
              posibleSujeto.equals("PERO") |
              posibleSujeto.equals("NO") |
              posibleSujeto.equals("SI") |
              posibleSujeto.equals("QUE") |
              posibleSujeto.equals("COMO") |
              posibleSujeto.equals("PARA") |
              posibleSujeto.equals("NOMBRE") |
              posibleSujeto.equals("ALGUNO") |
              posibleSujeto.equals("ALGUNOS") |
              posibleSujeto.equals("TODAS") |
              posibleSujeto.equals("SUS") |
              posibleSujeto.equals("PARTES") |
              posibleSujeto.equals("CASO") |
              posibleSujeto.equals("TAREA") |
              posibleSujeto.equals("EXPRESION") |
              posibleSujeto.equals("FACIAL") |
              posibleSujeto.equals("MASCOTA") |
              posibleSujeto.equals("ESTE") |
              posibleSujeto.equals("ESA") |
              posibleSujeto.equals("LOS") |
              posibleSujeto.equals("EJECUTIVOS") |
              posibleSujeto.equals("PRESENTE") |
              posibleSujeto.equals("BUENOS") |
              posibleSujeto.equals("CASCOS") |
              posibleSujeto.equals("SIEMPRE") |
              posibleSujeto.equals("TENER") |
              posibleSujeto.equals("JUEGO") |
              posibleSujeto.equals("EJERCICIOS") |
              posibleSujeto.equals("AUNQUE") |
              posibleSujeto.equals("RARO") |
              posibleSujeto.equals("MEJOR") |
              posibleSujeto.equals("EJEMPLO") |
              posibleSujeto.equals("PIENSO") |
              posibleSujeto.equals("AGILITY") |
              posibleSujeto.equals("RECOMENDABLE") |
              posibleSujeto.equals("INTERESA") |
              posibleSujeto.equals("ACTUAL") |
              posibleSujeto.equals("PRESA") |
              posibleSujeto.equals("CANARIO") |
              posibleSujeto.equals("OBJETO") |
              posibleSujeto.equals("CUAL") |
              posibleSujeto.equals("MADRINA") |
              posibleSujeto.equals("PEPO") |
              posibleSujeto.equals("DUCO") |
              posibleSujeto.equals("OBESO") |
              posibleSujeto.equals("PEPO") |
              posibleSujeto.equals("OSCAR") |
              posibleSujeto.equals("PASA")
           ) posible=0;
       // The original casing of the word is kept when it passes, since only the uppercased copy is
       // compared.
       if (posible==0) palabra="";
       return palabra;
    }

    /**
     * Normalizes a lowercased clause: the first ten pairs are applied as replacements, then the
     * text is re-split on spaces and each token equal to a listed word is dropped. The result is
     * rebuilt with a space before each kept token, so it starts with a blank unless empty.
     */
    public String getQuitar (String cad) {

          // The tokenizer is built on ":", but its colon-separated tokens are never read; it only
          // carries the text through getCambiar and toString before the re-split below.
          StringTokenV2 cad2 = new StringTokenV2 (cad,":");
          int num2=0;
          int ciclo=0;
          int ciclo2=0;
          int ciclon2=0;
          String trabajo="";
          String trabajo2="";
          String devolver="";

          /**
           * Caracteres que se sustituyen y palabras que se quitan de la cadena
           *
           */
          String []quitar = new String[42];
          // quitar and por are parallel arrays; only entries 0 to 9 are used as replacement pairs,
          // and por holds a blank for every word entry.
          String []por = new String[42];

          quitar[0]="á";
          por   [0]="a";

          quitar[1]="é";
          por   [1]="e";

          quitar[2]="í";
          por   [2]="i";

          quitar[3]="ó";
          por   [3]="o";

          quitar[4]="ú";
          por   [4]="u";

          quitar[5]="“";
          por   [5]=" ";

          quitar[6]="”";
          por   [6]=" ";

          quitar[7]="¿";
          por   [7]=" ";

          quitar[8]="?";
          por   [8]=" ";


          quitar[9]="-";
          por   [9]=" ";


          // Replacements run before the word entries below are filled, so this loop must only read
          // indices 0 to 9.
          while (ciclo<10){
             cad2.getCambiar(quitar[ciclo],por[ciclo]);
             ciclo++;
          }

          // Entries from 10 onward are compared as whole tokens, never as substrings, so "el"
          // removes the word "el" but leaves "papel" intact.
          quitar[10]="el";
          por   [10]=" ";

          quitar[11]="la";
          por   [11]=" ";

          quitar[12]="lo";
          por   [12]=" ";


          quitar[13]="las";
          por   [13]=" ";

          quitar[14]="los";
          por   [14]=" ";

          quitar[15]="unos";
          por   [15]=" ";

          quitar[16]="este";
          por   [16]=" ";

          quitar[17]="estos";
          por   [17]=" ";

          quitar[18]="esos";
          por   [18]=" ";

          quitar[19]="esta";
          por   [19]=" ";

          quitar[20]="esas";
          por   [20]=" ";


          quitar[21]="aquellos";
          por   [21]=" ";

          quitar[22]="aquellas";
          por   [22]=" ";

          quitar[23]="ante";
          por   [23]=" ";

          quitar[24]="bajo";
          por   [24]=" ";

          quitar[25]="con";
          por   [25]=" ";

          quitar[26]="contra";
          por   [26]=" ";

          quitar[27]="de";
          por   [27]=" ";

          quitar[28]="desde";
          por   [28]=" ";

          quitar[29]="durante";
          por   [29]=" ";

          quitar[30]="en";
          por   [30]=" ";

          quitar[31]="entre";
          por   [31]=" ";

          quitar[32]="hasta";
          por   [32]=" ";

          quitar[33]="mediante";
          por   [33]=" ";

          quitar[34]="por";
          por   [34]=" ";

          quitar[35]="segun";
          por   [35]=" ";

          quitar[36]="hacia";
          por   [36]=" ";

          quitar[37]="quien";
          por   [37]=" ";

          quitar[38]="tambien";
          por   [38]=" ";

          quitar[39]="sin";
          por   [39]=" ";

          quitar[40]="sobre";
          por   [40]=" ";

          quitar[41]="tras";
          por   [41]=" ";



          // Splitting on spaces after the replacements separates words that were joined by a
          // replaced symbol such as "-".
          cad2 = new StringTokenV2 (cad2.toString()," ");
          num2=cad2.getNumeroTokenTotales();


          ciclon2=1;
          int bandera=0;
          devolver="";
          // Example: " el perro come con pan" yields tokens el, perro, come, con, pan; "el" and
          // "con" match entries 10 and 25, so the result is " perro come pan".
          while (ciclon2<num2+1) {
              trabajo=cad2.getToken(ciclon2);
              // The list is searched from index 9 to the end.
              ciclo2=9;

           while (ciclo2<quitar.length) {
                  trabajo2=quitar[ciclo2].trim();
                  if (trabajo.equals(trabajo2)) {
                     bandera=1;
                     // Setting ciclo2 past the array length ends the search at the first match.
                     ciclo2=43;
                  }
                  ciclo2++;
              }
              // bandera is reset after a dropped token so the next token starts unmarked.
              if (bandera==0) {
                 devolver = devolver + " " + trabajo;
              }
              else {
                  bandera=0;
              }

              ciclon2++;
          }
      // An input made only of listed words gives "".
      return devolver;
    }
}
