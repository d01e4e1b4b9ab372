/*
 * Publishes a project as its own presentation catalog, named after the project and tied to the
 * logical business model. Each of the project's data objects becomes a presentation table in that
 * catalog. Each of its columns and calculated fields becomes a presentation column referring to
 * the matching logical column. Every new object goes into the add list and is also registered by
 * reference in its parent's child list, whose holder is created on first use.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.ArrayList;
import java.util.List;

import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.server.extra.bi.xudml.impl.Pather;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PresentationCatalogT;
import oracle.biee.server.schema.PresentationColumnListT;
import oracle.biee.server.schema.PresentationColumnT;
import oracle.biee.server.schema.PresentationTableT;
import oracle.biee.server.schema.RefObjectListT;

public class PrjAdd extends BaseSchemaGenerator {
    
    private BeamProject prj;

    public PrjAdd(BeamProject prj) {
        this.prj = prj;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        String prjName = prj.getName();
        
        // Parent names for the tables come from this Pather built on the project name.
        Pather presentationPather = Pather.forPresentation(prjName);
        
        PresentationCatalogT presentationCatalog = biObjectFactory.createPresentationCatalogT();
        adds.getPresentationCatalog().add(presentationCatalog);
        presentationCatalog.setDescription(prj.getDescription());
        presentationCatalog.setName(prjName);
        // The catalog refers to the top path of logicalPather, built on BEAM_NAMESPACE.
        presentationCatalog.setRefBusinessModel(createRef(logicalPather.top()));
        
        for (BeamDataObject tableDef : prj.getDataObjects()) {
            PresentationTableT presentationTable = biObjectFactory.createPresentationTableT();
            adds.getPresentationTable().add(presentationTable);
            presentationTable.setIsDefaultReadable(false);
            presentationTable.setName(tableDef.getName());
            
            presentationTable.setParentName(presentationPather.parent(tableDef));
            useTable(presentationCatalog, presentationTable);
            
            // Needs the name and parent set above; the result becomes the parent of every column
            // of this table.
            String tablePresentationPath = calQualifiedName(presentationTable);
            
            // Plain columns come first, then calculated fields, and the table's column list keeps
            // that order.
            List<BeamDataObject.IColumn> columns = new ArrayList<BeamDataObject.IColumn>();
            columns.addAll(tableDef.getColumns());
            columns.addAll(tableDef.getCalculatedFields());
            
            for (BeamDataObject.IColumn columnDef : columns) {
                PresentationColumnT presentationColumn = biObjectFactory.createPresentationColumnT();
                adds.getPresentationColumn().add(presentationColumn);
                presentationColumn.setName(columnDef.getName());
                presentationColumn.setOverrideLogicalName(true);
                presentationColumn.setParentName(tablePresentationPath);
                useColumn(presentationTable, presentationColumn);
                
                // The reference uses the same logical path that DoDel compares when finding
                // presentation tables to delete.
                presentationColumn.setRefLogicalColumn(createRef(logicalPather.path(columnDef)));
            }
        }
    }
    
    /**
     * Creates the table's column list the first time, then appends a reference; calling it twice
     * with one column adds two references.
     */
    private void useColumn(PresentationTableT table, PresentationColumnT column) {
        PresentationColumnListT cs = table.getColumns();
        if (null == cs) {
            table.setColumns(cs = biObjectFactory.createPresentationColumnListT());
        }
        
        cs.getRefPresentationColumn().add(createRef(column));
    }
    
    /**
     * Creates the catalog's table list the first time it is needed, then appends a reference to
     * the table.
     */
    private void useTable(PresentationCatalogT catalog, PresentationTableT table) {
        PresentationCatalogT.Tables ts = catalog.getTables();
        
        if (null == ts) {
            catalog.setTables(ts = biObjectFactory.createPresentationCatalogTTables());
        }
        
        ts.getRefPresentationTable().add(createRef(table));
    }
}
