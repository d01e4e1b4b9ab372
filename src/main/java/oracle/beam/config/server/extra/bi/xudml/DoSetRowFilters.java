/*
 * Applies a map of row filters to a data object by delegating to the generator of the same simple
 * name in the impl package, then runs FixRefs over the result.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.Map;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.server.extra.bi.xudml.impl.FixRefs;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class DoSetRowFilters extends BaseSchemaGenerator {
    
    private BeamDataObject dataObject;
    private Map<String, Filter> filters;

    public DoSetRowFilters(BeamDataObject dataObject, Map<String, Filter> filters) {
        this.dataObject = dataObject;
        this.filters = filters;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        // Fully qualified because this class shares its simple name; FixRefs must follow so
        // references reflect the filter changes.
        new oracle.beam.config.server.extra.bi.xudml.impl.DoSetRowFilters(dataObject, filters).write(adds, dels, original);
        new FixRefs().write(adds, dels, original);
    }
}
