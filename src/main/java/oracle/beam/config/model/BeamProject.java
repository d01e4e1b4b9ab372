/*
 * Holds a project's name, description and member data objects; getDataObjects returns the one list
 * itself, so callers add members through it.
 */
package oracle.beam.config.model;

import oracle.beam.config.model.dataobject.BeamDataObject;

/**
 * A project: the data objects shown together in one presentation catalog.
 */
public class BeamProject {

    private String name;
    private String description;
    /**
     * Final and never replaced; findByName returns the first member with a matching name.
     */
    private final BeamObjectList<BeamDataObject> dataObjects = new BeamObjectList<BeamDataObject>();

    public BeamProject(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public BeamObjectList<BeamDataObject> getDataObjects() {
        return dataObjects;
    }
}
