/*
 * Abstract base adding no members beyond what BaseSchemaGenerator supplies.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;

public abstract class DoDelFromLogical extends BaseSchemaGenerator {

}
