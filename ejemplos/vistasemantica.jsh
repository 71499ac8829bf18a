// Loads the RDF files that ejemplos/vistas.xml lists into the store (the Oracle stand-in of
// stubs/, a database file xe in the working directory), then lists the models the store holds.
raltatia.file.vistasemantica v = new raltatia.file.vistasemantica("ejemplos/vistas.xml");
int r;
while ((r = v.generarVS()) == 1) System.out.println("generarVS: " + r);
System.out.println("generarVS: " + r + ", ultima vista: " + v.getNombreVistaSemantica());
com.hp.hpl.jena.rdf.model.ModelMaker maker = com.hp.hpl.jena.rdf.model.ModelFactory.createModelRDBMaker(
		new com.hp.hpl.jena.db.DBConnection("jdbc:oracle:thin:@127.0.0.1:1521:xe", "websem", "<DB_PASSWORD>", "Oracle"));
maker.listModels().forEachRemaining(n -> System.out.println("modelo " + n + ": " + maker.openModel((String) n, true).size() + " tripletas"));
/exit
