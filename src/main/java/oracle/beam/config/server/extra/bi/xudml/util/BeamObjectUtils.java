package oracle.beam.config.server.extra.bi.xudml.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import oracle.beam.config.model.IdNameSupportable;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.util.New;

/**
 * Differences between collections of Beam objects.
 */
public class BeamObjectUtils {

    /**
     * Orders joins by the names of their left and right data objects, then of their left and
     * right columns.
     */
    public static class JoinComparator implements Comparator<LogicalDataObject.LogicalJoin> {

        @Override
        public int compare(LogicalDataObject.LogicalJoin j1, LogicalDataObject.LogicalJoin j2) {
            int ret = j1.getLeftDataObject().getName().compareTo(j2.getLeftDataObject().getName());
            if (ret == 0) {
                ret = j1.getRightDataObject().getName().compareTo(j2.getRightDataObject().getName());
            }
            if (ret == 0) {
                ret = names(j1.getLeftColumns()).compareTo(names(j2.getLeftColumns()));
            }
            if (ret == 0) {
                ret = names(j1.getRightColumns()).compareTo(names(j2.getRightColumns()));
            }
            return ret;
        }

        private static String names(List<BeamDataObject.IColumn> columns) {
            StringBuilder buf = new StringBuilder();
            for (BeamDataObject.IColumn column : columns) {
                buf.append(column.getName()).append('\n');
            }
            return buf.toString();
        }
    }

    /**
     * @return the items of a whose name no item of b has, in a's order
     */
    public static <T extends IdNameSupportable> List<T> colSub(Collection<? extends T> a, Collection<? extends T> b) {
        Set<T> names = BeamObjectSet.nameSet();
        names.addAll(b);
        List<T> ret = New.arrayList();
        for (T item : a) {
            if (!names.contains(item)) {
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * @return the items of a that the comparator finds unequal to every item of b, in a's order
     */
    public static <T> List<T> colSub(Collection<? extends T> a, Collection<? extends T> b, Comparator<? super T> comparator) {
        List<T> ret = New.arrayList();
        a: for (T item : a) {
            for (T other : b) {
                if (comparator.compare(item, other) == 0) {
                    continue a;
                }
            }
            ret.add(item);
        }
        return ret;
    }
}
