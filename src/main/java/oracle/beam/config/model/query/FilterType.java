package oracle.beam.config.model.query;

/**
 * How the entries and branches of a filter combine.
 */
public enum FilterType {
    ALL, ANY, NOTANY, NOTALL
}
