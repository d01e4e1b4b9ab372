/*
 * Loads BI repository templates from class-path resources with JAXB. databaseOracleXe reads one
 * fixed template and returns the first database declared in it.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import oracle.biee.server.schema.DatabaseT;
import oracle.biee.server.schema.ObjectFactory;
import oracle.biee.server.schema.Repository;

public class Templates {
	
	public static final DatabaseT databaseOracleXe() {
		// A template that declares no database makes get(0) throw on the empty list.
		return (DatabaseT) readTemplate("tpl/database_xe.xml").getDECLARE().getDatabase().get(0);
	}
		
	
	/**
	 * Unmarshals a new repository from the given class path resource on each call.
	 */
	public static final Repository readTemplate(String resource) {
		// A resource name without a leading slash is resolved relative to this class's package, so
		// "tpl/database_xe.xml" is looked up in a tpl folder beside it.
		InputStream is = Templates.class.getResourceAsStream(resource);
		if (is == null) {
			throw new RuntimeException("Can not load resource: " + resource);
		}
		
		// Try-with-resources on an existing variable closes the stream on every path, including
		// both failure branches below.
		try (is) {
		    // A new JAXB context is created on each call; none is cached.
		    JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);

		    Unmarshaller unmarshaller = context.createUnmarshaller();
		    
		    return (Repository) unmarshaller.unmarshal(is);
		    
		} catch (JAXBException e) {
			// Both failures are rethrown as unchecked exceptions, so callers need not declare
			// them.
			throw new RuntimeException("Illegal bi schema xml file in resource: " + resource, e);
		} catch (IOException e) {
			throw new RuntimeException("Can not load resource: " + resource, e);
		}
	}

}
