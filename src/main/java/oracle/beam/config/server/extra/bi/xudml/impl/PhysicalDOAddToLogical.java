/*
 * Adds a physical data object to the logical layer. Column paths and the table source link are
 * both resolved through the physical-alias pather, so they refer to the alias named by the beam
 * name, not the physical name.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.biee.server.schema.LinkT;
import oracle.biee.server.schema.LogicalTableSourceT;

public class PhysicalDOAddToLogical extends DoAddToLogical<PhysicalDataObject> {

	public PhysicalDOAddToLogical(PhysicalDataObject tableDef) {
		super(tableDef);
	}

	@Override
	protected String getPath(BeamDataObject.IColumn columnDef) {
		return physicalAliasPather.path(columnDef);
	}

	@Override
	protected void buildTableSources(LogicalTableSourceT logicalTableSource) {
		// Creates one link whose start node references the alias table of this object.
		LinkT link = biObjectFactory.createLinkT();
		logicalTableSource.getLink().add(link);
		LinkT.StartNode startNode = biObjectFactory.createLinkTStartNode();
		link.setStartNode(startNode);
		startNode.setRefPhysicalTable(createRef(physicalAliasPather.path(getTable())));
	}
}
