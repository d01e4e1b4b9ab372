package oracle.beam.config.server.extra.bi.xudml;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;
import oracle.beam.extra.bi.xudml.spi.SchemaWriter;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectWorker;
import oracle.biee.server.schema.ObjectFactory;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RefT;

/**
 * A repository for the tests: the lists a generator writes, and the original it reads. A run's
 * adds become the next original through JAXB, as the BI server would store them.
 */
class Repo {

    ObjectListT original = new ObjectListT();
    ObjectListT adds = new ObjectListT();
    RefObjectListT dels = new RefObjectListT();

    Repo run(SchemaWriter generator) {
        generator.write(adds, dels, original);
        return this;
    }

    /**
     * The adds so far, marshalled and read back, join the original; adds and dels start empty.
     */
    Repo commit() throws Exception {
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
        StringWriter xml = new StringWriter();
        context.createMarshaller().marshal(new JAXBElement<ObjectListT>(new QName("DECLARE"), ObjectListT.class, adds), xml);
        ObjectListT stored = context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml.toString())), ObjectListT.class).getValue();
        new BiObjectWorker().merge(original, stored);
        adds = new ObjectListT();
        dels = new RefObjectListT();
        return this;
    }

    static List<String> qnames(List<RefT> refs) {
        List<String> ret = new ArrayList<String>();
        for (RefT ref : refs) {
            ret.add(ref.getQualifiedName());
        }
        return ret;
    }

    /**
     * ORDERS: BEAM_ID, PRODUCT, PRICE, QTY and the calculated field TOTAL = PRICE * QTY.
     */
    static SimpleDataObject orders() {
        SimpleDataObject orders = SimpleDataObject.create("ORDERS");
        orders.createColumn("BEAM_ID", DataType.INT, null);
        orders.createColumn("PRODUCT", DataType.VARCHAR, null);
        orders.createColumn("PRICE", DataType.DOUBLE, null);
        orders.createColumn("QTY", DataType.INT, null);
        orders.getCalculatedFields().add(new CalculatedField(orders, "TOTAL", DataType.DOUBLE, "PRICE * QTY"));
        return orders;
    }
}
