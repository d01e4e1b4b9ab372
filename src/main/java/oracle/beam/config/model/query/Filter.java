package oracle.beam.config.model.query;

import java.io.Serializable;
import java.util.List;

import oracle.beam.config.util.New;

/**
 * Conditions on a data object's rows: entries and nested branches, combined by the type.
 */
public class Filter implements Serializable {

    private static final long serialVersionUID = 1L;

    private FilterType type;
    private final List<FilterEntry> entries = New.arrayList();
    private final List<Filter> branches = New.arrayList();

    public Filter(FilterType type) {
        this.type = type;
    }

    public FilterType getType() {
        return type;
    }

    public List<FilterEntry> getEntries() {
        return entries;
    }

    public List<Filter> getBranches() {
        return branches;
    }
}
