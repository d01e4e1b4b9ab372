package oracle.beam.extra.bi.xudml.spi.util;

import java.util.Arrays;
import java.util.List;

import oracle.beam.config.util.New;

/**
 * Qualified names of BI repository objects: each segment in double quotes, joined with '.'. An
 * empty segment stands as nothing, so database "Beam" with no catalog and schema is "Beam"..
 */
public class BiPath {

    /**
     * joinPath("Beam") is "Beam"; joinPath("Beam", null, null) is "Beam"..
     */
    public static String joinPath(String... segs) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < segs.length; i++) {
            if (i > 0) {
                buf.append('.');
            }
            if (segs[i] != null && !segs[i].isEmpty()) {
                buf.append('"').append(segs[i]).append('"');
            }
        }
        return buf.toString();
    }

    /**
     * Parent "Beam".. and name T give "Beam"..."T"; a null or empty parent gives "T".
     */
    public static String calQualifiedName(String parent, String name) {
        if (parent == null || parent.isEmpty()) {
            return joinPath(name);
        }
        return parent + "." + joinPath(name);
    }

    /**
     * The segments unquoted, an empty one as "": "Beam"..."T" gives Beam, "", "", T.
     */
    public static String[] parse(String qname) {
        List<String> segs = New.arrayList();
        StringBuilder seg = new StringBuilder();
        boolean quoted = false;
        for (char c : qname.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (c == '.' && !quoted) {
                segs.add(seg.toString());
                seg.setLength(0);
            } else {
                seg.append(c);
            }
        }
        segs.add(seg.toString());
        return segs.toArray(new String[segs.size()]);
    }

    public static String cleanQualifiedName(String qname) {
        return joinPath(parse(qname));
    }

    /**
     * Two nulls are the same path; a single null is not.
     */
    public static boolean samePath(String qname1, String qname2) {
        if (qname1 == null || qname2 == null) {
            return qname1 == qname2;
        }
        return Arrays.equals(parse(qname1), parse(qname2));
    }
}
