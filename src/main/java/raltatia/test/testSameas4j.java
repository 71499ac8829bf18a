/*
 * Builds a DBpedia resource URI from a place name and asks the sameAs service for the URIs it
 * lists as equivalent, printing them.
 */
package raltatia.test;

import java.net.URI;
import java.util.Iterator;

import org.nnsoft.sameas4j.DefaultSameAsServiceFactory;
import org.nnsoft.sameas4j.Equivalence;
import org.nnsoft.sameas4j.SameAsService;

public class testSameas4j {

    public static void main(String[] args) throws Exception {
        String buscar = "boadilla_del_monte";
        String buscarMinus = buscar.toLowerCase();
        String buscarMayus = buscar.toUpperCase();
        String buscarDbpedia = "http://dbpedia.org/resource/" + buscarMayus.substring(0, 1) + buscarMinus.substring(1, buscarMinus.length());

        System.out.println("URI referencia: " + buscarDbpedia);

        SameAsService sameAsService = DefaultSameAsServiceFactory.createNew();
            
            Equivalence equivalence2 = sameAsService.getDuplicates(new URI(buscarDbpedia));
  
            System.out.println("Number of equivalent URIs: " + equivalence2.getAmount());
            
            // A count of exactly one is reported as no equivalences, while any other count, zero
            // included, lists what the iterator returns.
            if (equivalence2.getAmount() != 1) {

                Iterator<URI> it = equivalence2.iterator();
                while (it.hasNext()) {
                    URI uri = it.next();
                    System.out.println("Equivalent URI: " + uri);
                }
            } else {
                System.out.println("No se han encontrado equivalencias");
            }
    }
}
