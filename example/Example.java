/*
 * Builds an ORDERS data object with four columns and a calculated TOTAL, and puts it in a Sales
 * project. DoAdd and then PrjAdd write into the same adds and dels lists, with an empty original
 * list. The adds are printed as formatted XML, and each reference list in dels is found by
 * reflection and printed one reference per line.
 */
import java.lang.reflect.Method;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;
import oracle.beam.config.server.extra.bi.xudml.DoAdd;
import oracle.beam.config.server.extra.bi.xudml.PrjAdd;
import oracle.biee.server.schema.ObjectFactory;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RefT;

/**
 * Adds a data object ORDERS and a project showing it to an empty repository, then prints what
 * to declare as XML and the qualified names of what to remove.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        SimpleDataObject orders = SimpleDataObject.create("ORDERS");
        orders.createColumn("BEAM_ID", DataType.INT, "row id");
        orders.createColumn("PRODUCT", DataType.VARCHAR, "product name");
        orders.createColumn("PRICE", DataType.DOUBLE, "unit price");
        orders.createColumn("QTY", DataType.INT, "quantity");
        // The formula is only stored here; parsing it later yields the PRICE column, the text
        // items space, star and space, and then the QTY column.
        orders.getCalculatedFields().add(new CalculatedField(orders, "TOTAL", DataType.DOUBLE, "PRICE * QTY"));

        BeamProject project = new BeamProject("Sales", "Orders by product");
        project.getDataObjects().add(orders);

        ObjectListT original = new ObjectListT();
        ObjectListT adds = new ObjectListT();
        RefObjectListT dels = new RefObjectListT();
        new DoAdd(orders).write(adds, dels, original);
        new PrjAdd(project).write(adds, dels, original);

        Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        // A JAXBElement supplies the root element name DECLARE, with no namespace, around the adds
        // list.
        marshaller.marshal(new JAXBElement<ObjectListT>(new QName("DECLARE"), ObjectListT.class, adds), System.out);

        System.out.println();
        System.out.println("dels:");
        // Each public method returning exactly List is read as a list of dels; substring(3) drops
        // the first three characters of its name, so getX prints as X.
        for (Method getter : RefObjectListT.class.getMethods()) {
            if (getter.getReturnType() == List.class) {
                for (Object ref : (List<?>) getter.invoke(dels)) {
                    System.out.println(getter.getName().substring(3) + " " + ((RefT) ref).getQualifiedName());
                }
            }
        }
    }
}
