/*
 * The kinds of principal; a principal's type begins the generated privilege names.
 */
package oracle.beam.config.model.security;

public enum PrincipalType {
    USER, GROUP, APPROLE
}
