package oracle.beam.extra.bi.xudml.spi;

/**
 * A schema writer that is handed out to callers as a unit of generation.
 */
public interface SchemaGenerator extends SchemaWriter {

}
