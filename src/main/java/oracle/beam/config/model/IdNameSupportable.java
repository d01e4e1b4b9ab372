package oracle.beam.config.model;

/**
 * A Beam object known by an id and a name.
 */
public interface IdNameSupportable {

    public String getId();

    public String getName();
}
