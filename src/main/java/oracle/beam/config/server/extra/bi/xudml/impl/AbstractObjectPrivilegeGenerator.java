/*
 * Empty abstract base for object-privilege generators; it adds nothing to
 * AbstractPrivilegeGenerator.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

public abstract class AbstractObjectPrivilegeGenerator extends AbstractPrivilegeGenerator {
	
}
