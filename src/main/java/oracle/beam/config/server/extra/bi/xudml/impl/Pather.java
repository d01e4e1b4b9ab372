/*
 * Computes qualified names for data objects and their columns in the logical, physical,
 * physical-alias and presentation layers. Each layer subclass supplies parent(), the path of the
 * container, and path() appends the object's name with calQualifiedName. A column's path is its
 * owning object's path plus the column name. The static factory methods choose the layer for a
 * given root name.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.BeamDataObject.IColumn;
import oracle.beam.config.model.dataobject.ExternalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;

/**
 * 计算beam数据对象在bi逻辑、物理、前端各层中的限定路径。
 */
public abstract class Pather extends BiPath {
	private static class LogicalPather extends Pather {
		LogicalPather(String rootName) {
			super(rootName);
		}

		@Override
		public String parent(BeamDataObject bdo) {
			// In the logical layer every object sits directly under the root, whatever the object
			// is.
			return joinPath(rootName);
		}
	}

	private static class PhysicalAliasPather extends PhysicalPather {
		PhysicalAliasPather(String rootName) {
			super(rootName);
		}

		@Override
		public String path(BeamDataObject obj) {
			// Uses the same parent as the physical layer, but the beam name in place of the
			// physical name.
			return calQualifiedName(parent(obj), obj.getName());
		}
	}

	private static class PhysicalPather extends Pather {
		PhysicalPather(String rootName) {
			super(rootName);
		}

		@Override
		public String parent(BeamDataObject bdo) {
			// An external object is placed under its own database, catalog and schema, and the
			// root stands in only when the database is null.
			if (bdo instanceof ExternalDataObject) {
				ExternalDataObject exdo = (ExternalDataObject) bdo;
				String database = exdo.getDatabase();
				if (database == null) {
					database = rootName;
				}
				return joinPath(database, exdo.getCatalog(), exdo.getSchema());
			} else {
				// Any other object sits under the root, with null catalog and schema segments.
				return joinPath(rootName, null, null);
			}
		}

		@Override
		public String path(BeamDataObject obj) {
			// The cast throws ClassCastException unless obj is a PhysicalDataObject, and the name
			// is the physical name rather than the beam name.
			return calQualifiedName(parent(obj), ((PhysicalDataObject) obj).getPhysicalName());
		}
	}

	private static class PresentationPather extends Pather {
		PresentationPather(String rootName) {
			super(rootName);
		}

		@Override
		public String parent(BeamDataObject bdo) {
			// Presentation objects sit under the root with a null second segment.
			return joinPath(rootName, null);
		}
	}

	protected String rootName;

	public static Pather forLogical(String rootName) {
		return new LogicalPather(rootName);
	}

	public static Pather forPhysical(String rootName) {
		return new PhysicalPather(rootName);
	}

	public static Pather forPhysicalAlias(String rootName) {
		return new PhysicalAliasPather(rootName);
	}

	public static Pather forPresentation(String rootName) {
		return new PresentationPather(rootName);
	}

	protected Pather(String rootName) {
		this.rootName = rootName;
	}

	/**
	 * 获取属于bdo的对象的路径
	 * 
	 * @param bdo
	 *            父对象
	 * @return 返回 bdo的直接子对象的path的parent
	 */
	public abstract String parent(BeamDataObject bdo);

	/**
	 * A column's parent is the full path of the data object that owns it.
	 */
	public String parent(IColumn obj) {
		BeamDataObject bdo = obj.getDataObject();
		return path(bdo);
	}

	public String parent(BeamDataObject dataObject, IColumn obj) {
		BeamDataObject bdo = obj.getDataObject();
		return path(dataObject, bdo);
	}

	public String path(BeamDataObject obj) {
		return calQualifiedName(parent(obj), obj.getName());
	}

	public String path(IColumn obj) {
		return calQualifiedName(parent(obj), obj.getName());
	}

	public String top() {
		return joinPath(rootName);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + rootName + ")";
	}

	/**
	 * Names a pairing of two objects as a sibling of obj1, under obj1's parent, using the combined
	 * alias name.
	 */
	public String path(BeamDataObject obj1, BeamDataObject obj2) {
		return calQualifiedName(parent(obj1), aliasName(obj1, obj2));

	}

	public String aliasName(BeamDataObject obj1, BeamDataObject obj2) {
		String name1 = obj1.getName();
		String name2 = obj2.getName();

		// For example, objects named Orders and Customers give Orders___Customers.
		return name1 + "___" + name2;
	}

	/**
	 * Resolves a column of obj inside the pairing of dataObject with the column's own data object.
	 */
	public String path(BeamDataObject dataObject, IColumn obj) {
		return calQualifiedName(path(dataObject, obj.getDataObject()), obj.getName());
	}
}
