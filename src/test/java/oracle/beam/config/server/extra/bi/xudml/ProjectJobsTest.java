/*
 * Checks the project jobs. PrjAdd declares a presentation catalog tied to business model Beam,
 * with a presentation table and columns for each data object. PrjDel lists the catalog among the
 * deletions. PrjUpdate adds tables for new data objects and deletes those only the old project
 * had. Assertions read the Repo's adds and dels right after the run.
 */
package oracle.beam.config.server.extra.bi.xudml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.PresentationCatalogT;
import oracle.biee.server.schema.PresentationColumnT;
import oracle.biee.server.schema.PresentationTableT;

/**
 * The jobs on projects, which Beam shows as presentation catalogs.
 */
public class ProjectJobsTest {

    /**
     * The description is "about " plus the name, which the catalog test checks.
     */
    private static BeamProject project(String name, SimpleDataObject... objs) {
        BeamProject project = new BeamProject(name, "about " + name);
        project.getDataObjects().addAll(Arrays.asList(objs));
        return project;
    }

    @Test
    public void prjAddDeclaresACatalogWithATablePerDataObject() {
        // No commit: the assertions read adds straight from the run.
        Repo repo = new Repo().run(new PrjAdd(project("S", Repo.orders())));

        PresentationCatalogT catalog = repo.adds.getPresentationCatalog().get(0);
        assertEquals("S", catalog.getName());
        assertEquals("about S", catalog.getDescription());
        assertEquals("\"Beam\"", catalog.getRefBusinessModel().getQualifiedName());
        assertEquals(Arrays.asList("\"S\"..\"ORDERS\""), Repo.qnames(catalog.getTables().getRefPresentationTable()));

        PresentationTableT table = repo.adds.getPresentationTable().get(0);
        // Five columns: the four plain columns of ORDERS plus the calculated TOTAL.
        assertEquals(5, table.getColumns().getRefPresentationColumn().size());
        PresentationColumnT total = BiObjectUtils.findByQname("\"S\"..\"ORDERS\".\"TOTAL\"", repo.adds.getPresentationColumn());
        // Each presentation column refers to the logical column of the same name under Beam.
        assertEquals("\"Beam\".\"ORDERS\".\"TOTAL\"", total.getRefLogicalColumn().getQualifiedName());
    }

    @Test
    public void prjDelRemovesTheCatalog() {
        // PrjDel needs only the name and runs on an empty repository.
        Repo repo = new Repo().run(new PrjDel("S"));

        assertEquals(Arrays.asList("\"S\""), Repo.qnames(repo.dels.getRefPresentationCatalog()));
    }

    @Test
    public void prjUpdateAddsNewObjectsAndRemovesOldOnes() throws Exception {
        SimpleDataObject orders = Repo.orders();
        SimpleDataObject products = SimpleDataObject.create("PRODUCTS");
        products.createColumn("NAME", DataType.VARCHAR, null);
        BeamProject old = project("S", products);
        // PrjUpdate takes the new project first, then the old one; old holds PRODUCTS and new
        // holds ORDERS.
        Repo repo = new Repo().run(new PrjAdd(old)).commit().run(new PrjUpdate(project("S", orders), old));

        PresentationTableT table = repo.adds.getPresentationTable().get(0);
        // The parent name is the catalog path with a trailing dot, and the table name is the data
        // object's name.
        assertEquals("\"S\".", table.getParentName());
        assertEquals("ORDERS", table.getName());
        PresentationColumnT product = BiObjectUtils.findByQname("\"S\"..\"ORDERS\".\"PRODUCT\"", repo.adds.getPresentationColumn());
        assertEquals("\"Beam\".\"ORDERS\".\"PRODUCT\"", product.getRefLogicalColumn().getQualifiedName());
        assertEquals(Arrays.asList("\"S\"..\"PRODUCTS\""), Repo.qnames(repo.dels.getRefPresentationTable()));
        // The catalog already exists, so the update adds no new one.
        assertTrue(repo.adds.getPresentationCatalog().isEmpty());
    }
}
