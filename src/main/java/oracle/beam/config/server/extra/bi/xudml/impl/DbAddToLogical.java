/*
 * Adds one business model to the logical layer with the given name and description. With the
 * one-argument constructor the description stays null and is set as null. Nothing is deleted and
 * original is not consulted, so an existing model of the same name is not checked for.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.biee.server.schema.BusinessModelT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class DbAddToLogical extends BaseSchemaGenerator {
    private String name;
    private String description;

    public DbAddToLogical(String name) {
        this.name = name;
    }

    public DbAddToLogical(String name, String description) {
        this.name = name;
        this.description = description;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        BusinessModelT model = biObjectFactory.createBusinessModelT();
        adds.getBusinessModel().add(model);

        model.setName(this.name);
        model.setDescription(this.description);
    }

}
