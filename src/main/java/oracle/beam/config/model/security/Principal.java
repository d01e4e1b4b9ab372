/*
 * Identifies a principal by its type and name. equals and hashCode use both and allow a null name,
 * so principals can serve as map keys.
 */
package oracle.beam.config.model.security;

/**
 * A user, group or application role. Two principals are equal when their type and name are.
 */
public class Principal {

    private final PrincipalType type;
    private final String name;

    public Principal(PrincipalType type, String name) {
        this.type = type;
        this.name = name;
    }

    public PrincipalType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Principal)) {
            return false;
        }
        Principal other = (Principal) obj;
        return type == other.type && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Two USER principals named u1 get equal hashes, which matches equals; a null type or name
        // adds 0.
        return 31 * (type == null ? 0 : type.hashCode()) + (name == null ? 0 : name.hashCode());
    }
}
