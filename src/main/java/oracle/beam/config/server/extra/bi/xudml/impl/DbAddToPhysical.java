/*
 * Adds one physical database with the given name and description; the description is null when the
 * one-argument constructor is used. It does not check original for an existing database of that
 * name and does not write to dels. DoAddToPhysical requires such a database to exist before
 * placing external tables in it.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.biee.server.schema.DatabaseT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class DbAddToPhysical extends BaseSchemaGenerator {
    private String name;
    private String description;

    public DbAddToPhysical(String name) {
        this.name = name;
    }

    public DbAddToPhysical(String name, String description) {
        this.name = name;
        this.description = description;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels,
                      ObjectListT original) {
        DatabaseT db = biObjectFactory.createDatabaseT();
        adds.getDatabase().add(db);

        db.setName(this.name);
        db.setDescription(this.description);
    }

}
