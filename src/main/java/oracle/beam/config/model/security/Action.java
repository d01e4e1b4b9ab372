/*
 * The two actions a principal may be allowed or denied.
 */
package oracle.beam.config.model.security;

public enum Action {
    READ, WRITE
}
