/*
 * Checks BiPath's qualified names: joining quotes each segment and separates segments with dots,
 * parsing splits them back, and samePath compares them segment by segment.
 */
package oracle.beam.extra.bi.xudml.spi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.server.extra.bi.xudml.impl.Pather;

/**
 * Qualified names, which every generator uses to find and refer to repository objects.
 */
public class BiPathTest {

    @Test
    public void joinQuotesSegmentsAndLeavesEmptyOnesBlank() {
        assertEquals("\"Beam\"", BiPath.joinPath("Beam"));
        // Null and empty segments add only their dot, so Beam, null and "" give "Beam".. with two
        // dots.
        assertEquals("\"Beam\"..", BiPath.joinPath("Beam", null, ""));
        assertEquals("\"T\"", BiPath.calQualifiedName("", "T"));
        // calQualifiedName appends a dot and the quoted name to the parent. An empty parent adds
        // no dot, while parent "Beam".. gives three dots.
        assertEquals("\"Beam\"...\"T\"", BiPath.calQualifiedName("\"Beam\"..", "T"));
        // A physical path puts two empty segments between the database and the table.
        assertEquals("\"Beam\"...\"T\"", Pather.forPhysical("Beam").path(SimpleDataObject.create("T")));
    }

    @Test
    public void parseUnquotesAndKeepsEmptySegments() {
        // Each dot ends a segment, so three dots give two empty segments.
        assertArrayEquals(new String[] { "Beam", "", "", "T" }, BiPath.parse("\"Beam\"...\"T\""));
        // Dots inside quotes stay in the segment, and unquoted segments are read as they are.
        assertArrayEquals(new String[] { "a.b", "c" }, BiPath.parse("\"a.b\".c"));
        // cleanQualifiedName quotes every segment, including unquoted ones.
        assertEquals("\"Beam\".\"c\"", BiPath.cleanQualifiedName("\"Beam\".c"));
    }

    @Test
    public void samePathComparesSegments() {
        assertTrue(BiPath.samePath("\"Beam\".T", "Beam.\"T\""));
        // The segment counts differ, so the two-dot and one-dot paths do not match.
        assertFalse(BiPath.samePath("\"Beam\"..\"T\"", "\"Beam\".\"T\""));
        // Two nulls count as the same path; null and a name do not.
        assertTrue(BiPath.samePath(null, null));
        assertFalse(BiPath.samePath(null, "\"T\""));
    }
}
