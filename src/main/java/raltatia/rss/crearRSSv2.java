/*
 * Publishes a new version marker for a set of semantic views. It derives `firma` from the current
 * timestamp and records it, with its URL, in a per-ontology properties file, reading any previous
 * values first. It then writes an RSS 2.0 `feed.xml` whose new entry links to the new and previous
 * versions, placed ahead of any entries already in the file. Finally it creates a directory named
 * after `firma`. All the work happens in the three-argument constructor, and `toString` exposes
 * `firma` afterwards.
 */
package raltatia.rss;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.SyndFeedOutput;
import com.sun.syndication.io.XmlReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import raltatia.firmas.sha;

public class crearRSSv2 {

    /**
     * Set during construction and used as the version name in the properties file, in the feed
     * links and as the directory name.
     */
    sha firma =null;

    public crearRSSv2() throws Exception {
        // Defaults: ontology `vertebrados_es.owl`, output in `./feeds`, links under the example
        // base URL.
        this("vertebrados_es.owl", "./feeds","http://www.views.example/feeds");
    }

    public crearRSSv2(String verAnteriorOntologia) throws Exception {
        this(verAnteriorOntologia, "./feeds","http://www.views.example/feeds");
    }

    /**
     * The first argument names the properties file `<pathOut>/<verAnteriorOntologia>.properties`,
     * and the third is the base of every link written.
     */
    public crearRSSv2(String verAnteriorOntologia,String pathOut, String urlVistasSemanticasGeneral) throws Exception {
        String verAnterior="";
        String urlVistasSemanticas="";
        try{
            // 1) Inicializaciones de variables*******************************
            String feedType = "rss_2.0";
            String fileName = pathOut+"/"+"feed.xml";
            File fileName2=new File(fileName);
            SimpleDateFormat formatter =
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z");
            // The seconds-precision timestamp is the only input to `firma`, so it also appears in
            // the entry title.
            String todayEs=formatter.format(new Date());
            FileInputStream fichPropiedadesProyectos=null;
            Properties PropiedadesProyectos = new Properties();
            List entries = new ArrayList();
            SyndEntry entry = null;
            SyndContent content=null;
            String ficheroPropiedades="";
            String hashSw2sws="";
            //Fichero de propiedades de salida
            FileWriter fw1=null;
            BufferedWriter bw1=null;
            PrintWriter salida1=null;

            // 1.1) hash con el que se localizará la url
            firma = new sha(todayEs,false);


            // 2. propiedades del proyecto de interes********************************
            // 1.1 apertura de las propiedades del proyecto de interes*

            ficheroPropiedades=pathOut+"/"+verAnteriorOntologia+".properties";
            System.out.println("ficheroPropiedades: "+ficheroPropiedades);
            File fileProperties=new File(ficheroPropiedades);
            if (fileProperties.exists()){
            //Esta es para cuando existe documentación previa
                // Apertura de ficheros
                fichPropiedadesProyectos=new FileInputStream(ficheroPropiedades);
                PropiedadesProyectos.load(fichPropiedadesProyectos);
                fichPropiedadesProyectos.close();
                HashMap MapProyecto = new HashMap(PropiedadesProyectos);

                // These previous values are read before the file is rewritten, so the new entry
                // can point back to the prior version. A missing key leaves `null`, which then
                // shows as the text `null` in the description.
                verAnterior=(String)MapProyecto.get("latest.version");
                urlVistasSemanticas=(String)MapProyecto.get("url.vistas.semanticas");
                System.out.println("  verAnterior: "+verAnterior);
                System.out.println("  urlVistasSemanticas: "+urlVistasSemanticas);
                //Sobrescribir el fichero con el nuevo link de la vista semántica
                fw1=new FileWriter(ficheroPropiedades);
                bw1=new BufferedWriter(fw1);
                salida1=new PrintWriter(bw1);
                //Guardar en el propio final propiedades a mantener
                salida1.write("latest.version: "+firma+"\n");
                salida1.write("url.vistas.semanticas: "+urlVistasSemanticasGeneral+"/"+firma+"\n");

            }else{
            //Crear un fichero por completo con las propiedades
                verAnterior="NO PREVIOUS VERSION";
                urlVistasSemanticas="NO PREVIOUS VERSION";
                fw1=new FileWriter(ficheroPropiedades);
                bw1=new BufferedWriter(fw1);
                salida1=new PrintWriter(bw1);
                //Guardar en el propio final propiedades a mantener
                salida1.write("latest.version: "+firma+"\n");
                salida1.write("url.vistas.semanticas: "+urlVistasSemanticasGeneral+"/"+firma+"\n");
            }
            salida1.flush();
            salida1.close();

            // 3. RSS****************************************************
            // 3.1) Cabecera********************************************
             SyndFeed feed = new SyndFeedImpl();
             Date publishDate = new Date(System.currentTimeMillis());
             feed.setFeedType(feedType);
             feed.setPublishedDate(publishDate);
             feed.setLanguage("en-us");
             feed.setTitle("channel sw2sws");
             feed.setLink(urlVistasSemanticasGeneral+"/"+firma);
             feed.setDescription("semantic views list in OWL");

            // 3.1.1 insertono los items del feed*************************
            entry = new SyndEntryImpl();
            entry.setTitle("semantic views generated "+todayEs+", based on "+verAnteriorOntologia);
            // The link ends with a slash, matching the directory created at the end of the
            // constructor.
            entry.setLink(urlVistasSemanticasGeneral+"/"+firma+"/");
            entry.setPublishedDate(publishDate);

            // 3.1.1.1 se actualizan los detalles
            content = new SyndContentImpl();
            content.setType("text/plain");
            hashSw2sws="The hash value "+firma+" is the latest version. \n The previous version has a hash value "+verAnterior;
            hashSw2sws+="\n\n";
            hashSw2sws+="    latest: "+urlVistasSemanticasGeneral+"/"+firma+"/ \n";
            hashSw2sws+="    previous: "+urlVistasSemanticas+"/ \n";
            content.setValue(hashSw2sws);
            entry.setDescription(content);

            // 3.2) Cuerpo**********************************************
            entries.add(entry);
            feed.setEntries(entries);

            // The existing feed must be read before the `FileWriter` below opens the same file,
            // because opening it truncates the file.
            if (fileName2.exists()){
                SyndFeedInput input = new SyndFeedInput();
                XmlReader lector = new XmlReader(fileName2);
                SyndFeed inFeed = input.build(lector);
                lector.close();
                entries.addAll(inFeed.getEntries());
            }

            // 3.3) Escribir fichero***********************************
            Writer writer = new FileWriter(fileName);
            SyndFeedOutput output = new SyndFeedOutput();
            output.output(feed,writer);
            writer.close();

            //4.Crear un directorio para la nueva versión******************
            File directorio = new File(pathOut+"/"+firma.toString());
            directorio.mkdir();

        }catch(Exception ex){
            // Any failure is printed and passed to the caller. Steps already done, such as the
            // rewritten properties file, are not undone.
            System.out.println("ERROR: "+ex.getMessage());
            throw ex;
        }
   }

    @Override
    public String toString(){
        // Returns the version name generated by the constructor.
        return firma.toString();
    }
}
