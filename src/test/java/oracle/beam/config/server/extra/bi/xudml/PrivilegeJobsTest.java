/*
 * Checks the privilege jobs by running each one against a Repo and reading what it put in the adds
 * list: object privileges, privilege packages, users, groups and row filter mappings. Most tests
 * first commit a project or data object so the job finds it in the original. They then set an id
 * by hand on the committed catalog, table or logical table and assert that the job's references
 * carry that id. Running a job again after a commit shows how it handles objects already present.
 * The static helpers build projects, filters and grant maps, and pull single items or sorted names
 * out of lists.
 */
package oracle.beam.config.server.extra.bi.xudml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import oracle.beam.common.expressions.ComparisonOperator;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.model.query.FilterEntry;
import oracle.beam.config.model.query.FilterType;
import oracle.beam.config.model.security.Action;
import oracle.beam.config.model.security.Principal;
import oracle.beam.config.model.security.PrincipalType;
import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.GroupT;
import oracle.biee.server.schema.ObjectFactory;
import oracle.biee.server.schema.ObjectPrivilegeT;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.PrivilegePackageT;
import oracle.biee.server.schema.PrivilegeTypesT;
import oracle.biee.server.schema.UserT;

/**
 * The jobs on object privileges and row filters.
 */
public class PrivilegeJobsTest {

    /**
     * The user principal most tests grant to; its type and name show up in privilege names such as
     * USER_u1_READ.
     */
    private static final Principal U1 = new Principal(PrincipalType.USER, "u1");
    /**
     * Qualified name of the ORDERS presentation table in catalog S; the empty middle segment gives
     * the two dots.
     */
    private static final String S_ORDERS = "\"S\"..\"ORDERS\"";
    /**
     * Row filter SQL the jobs should write for PRODUCT = 'kettle': a leading space, parentheses,
     * and the column named under business model Beam.
     */
    private static final String KETTLE_SQL = " (\"Beam\".\"ORDERS\".\"PRODUCT\" = 'kettle')";
    private static final String QTY_SQL = " (\"Beam\".\"ORDERS\".\"QTY\" = 3)";

    /**
     * JUnit builds a new instance for each test, so each test gets its own ORDERS and changes in
     * one never reach another.
     */
    private final SimpleDataObject orders = Repo.orders();

    /**
     * Every project is named S, which is why catalog and table names in the assertions start with
     * "S". Calling it with no arguments gives a project with no data objects.
     */
    private static BeamProject project(BeamDataObject... dataObjects) {
        BeamProject ret = new BeamProject("S", "desc");
        ret.getDataObjects().addAll(Arrays.asList(dataObjects));
        return ret;
    }

    /**
     * A one-entry ALL filter, column = value, which the row filter jobs turn into SQL such as
     * KETTLE_SQL.
     */
    private static Filter eq(String column, Object value) {
        Filter ret = new Filter(FilterType.ALL);
        ret.getEntries().add(new FilterEntry(column, ComparisonOperator.EQ, value));
        return ret;
    }

    /**
     * A map with a single principal; the table test later puts a second principal into the
     * returned map.
     */
    private static Map<Principal, List<Action>> grant(Principal principal, Action... actions) {
        Map<Principal, List<Action>> ret = New.hashMap();
        ret.put(principal, Arrays.asList(actions));
        return ret;
    }

    /**
     * Asserts exactly one element before returning it, so a duplicate or a missing object fails
     * here rather than as an index error.
     */
    private static <T> T single(List<T> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    /**
     * Sorted so the assertion does not depend on the order in which the job added the objects.
     */
    private static List<String> names(List<? extends ObjectT> objects) {
        List<String> ret = New.arrayList();
        for (ObjectT obj : objects) {
            ret.add(obj.getName());
        }
        Collections.sort(ret);
        return ret;
    }

    /**
     * Finds the package a job added for the role by its prefixed name. The role is the assertion
     * message, so a failure names the missing one.
     */
    private static PrivilegePackageT pack(Repo repo, String role) {
        PrivilegePackageT ret = BiObjectUtils.findByName("PrivPack_4209:beam_" + role, repo.adds.getPrivilegePackage());
        assertNotNull(role, ret);
        return ret;
    }

    /**
     * ORDERS declared (its logical table with id lt1) and users, groups for names starting with g.
     */
    private Repo filterRepo(String... roles) throws Exception {
        // DoAdd is committed first so the logical table ORDERS is in the original, where the row
        // filter jobs look it up.
        Repo repo = new Repo().run(new DoAdd(orders)).commit();
        // The id is set on the committed original; the assertions on lt1 show that mappings copy
        // the id from the table they find.
        BiObjectUtils.findByName("ORDERS", repo.original.getLogicalTable()).setId("lt1");
        ObjectFactory factory = new ObjectFactory();
        for (String role : roles) {
            // Roles starting with g become groups and all others become users; this is only the
            // test's own naming rule.
            if (role.startsWith("g")) {
                GroupT group = factory.createGroupT();
                group.setName(role);
                repo.original.getGroup().add(group);
            } else {
                UserT user = factory.createUserT();
                user.setName(role);
                repo.original.getUser().add(user);
            }
        }
        return repo;
    }

    @Test
    public void prjObjectPrivilegeGrantsAllowedMinusDeniedOnTheCatalog() throws Exception {
        Repo repo = new Repo().run(new PrjAdd(project(orders))).commit();
        // cat1 is set on the committed catalog, and the privilege's reference has to carry it.
        repo.original.getPresentationCatalog().get(0).setId("cat1");
        // With project() holding no data objects, the privilege goes on catalog S itself. Allowed
        // READ and WRITE minus denied WRITE leaves READ alone.
        repo.run(new PrjObjectPrivilege(U1, project(), Arrays.asList(Action.READ, Action.WRITE), Arrays.asList(Action.WRITE)));

        // The privilege name joins the principal type, principal name and action, and the package
        // name is the prefix plus the principal's name.
        ObjectPrivilegeT op = single(repo.adds.getObjectPrivilege());
        assertEquals("ObjPriv_1500:USER_u1_READ", op.getName());
        assertEquals(PrivilegeTypesT.READ, op.getType());
        assertEquals(Arrays.asList("\"S\""), Repo.qnames(op.getObjects().getRefObject()));
        assertEquals("cat1", op.getObjects().getRefObject().get(0).getId());
        PrivilegePackageT pp = single(repo.adds.getPrivilegePackage());
        assertEquals("PrivPack_4209:beam_u1", pp.getName());
        assertEquals(Arrays.asList("\"ObjPriv_1500:USER_u1_READ\""), Repo.qnames(pp.getObjectPrivileges().getRefObjectPrivilege()));
        UserT user = single(repo.adds.getUser());
        assertEquals("u1", user.getName());
        assertEquals("\"PrivPack_4209:beam_u1\"", user.getRefPrivilegePackage().getQualifiedName());
    }

    @Test
    public void prjObjectPrivilegeSecondRunRevokesWithoutDuplicates() throws Exception {
        // The first run passes null as denies, and the result is treated as nothing denied: both
        // READ and WRITE are granted.
        Repo repo = new Repo().run(new PrjObjectPrivilege(U1, project(), Arrays.asList(Action.READ, Action.WRITE), null)).commit();
        ObjectPrivilegeT read = BiObjectUtils.findByName("ObjPriv_1500:USER_u1_READ", repo.original.getObjectPrivilege());
        assertEquals(Arrays.asList("\"S\""), Repo.qnames(read.getObjects().getRefObject()));

        // The second run leaves out READ. The job re-adds the committed READ object itself
        // (assertSame) with its object list emptied, which revokes it. It adds no second package
        // or user, because those are already in the original.
        repo.run(new PrjObjectPrivilege(U1, project(), Arrays.asList(Action.WRITE), null));
        assertSame(read, single(repo.adds.getObjectPrivilege()));
        assertTrue(read.getObjects().getRefObject().isEmpty());
        assertTrue(repo.adds.getPrivilegePackage().isEmpty());
        assertTrue(repo.adds.getUser().isEmpty());
    }

    @Test
    public void prjSetObjectPrivilegeGrantsPerPrincipalOnTheTable() throws Exception {
        BeamProject prj = project(orders);
        Repo repo = new Repo().run(new PrjAdd(prj)).commit();
        repo.original.getPresentationTable().get(0).setId("pt1");
        Map<BeamDataObject, Map<Principal, List<Action>>> allows = New.hashMap();
        Map<BeamDataObject, Map<Principal, List<Action>>> denies = New.hashMap();
        allows.put(orders, grant(U1, Action.READ, Action.WRITE));
        // A second principal, a group, is allowed WRITE only.
        allows.get(orders).put(new Principal(PrincipalType.GROUP, "g2"), Arrays.asList(Action.WRITE));
        // u1 is denied WRITE, so u1 keeps READ and g2 keeps WRITE, giving the two privileges
        // listed below in sorted order.
        denies.put(orders, grant(U1, Action.WRITE));
        repo.run(new PrjSetObjectPrivilege(prj, allows, denies));

        assertEquals(Arrays.asList("ObjPriv_1500:GROUP_g2_WRITE", "ObjPriv_1500:USER_u1_READ"), names(repo.adds.getObjectPrivilege()));
        for (ObjectPrivilegeT op : repo.adds.getObjectPrivilege()) {
            // Each privilege points at the ORDERS table and carries the id set on the committed
            // table.
            assertEquals(Arrays.asList(S_ORDERS), Repo.qnames(op.getObjects().getRefObject()));
            assertEquals("pt1", op.getObjects().getRefObject().get(0).getId());
        }
        // g2 is not in the original, so the job adds the group.
        assertEquals("g2", single(repo.adds.getGroup()).getName());
    }

    @Test
    public void roleSetDataPrivilegeGrantsOnTheProjectTable() throws Exception {
        Repo repo = new Repo().run(new PrjAdd(project(orders))).commit();
        repo.original.getPresentationTable().get(0).setId("pt1");
        // Allowed READ and WRITE minus denied READ leaves WRITE only.
        repo.run(new RoleSetDataPrivilege(U1, orders, Arrays.asList(Action.READ, Action.WRITE), Arrays.asList(Action.READ)));

        ObjectPrivilegeT op = single(repo.adds.getObjectPrivilege());
        assertEquals(PrivilegeTypesT.WRITE, op.getType());
        assertEquals(Arrays.asList(S_ORDERS), Repo.qnames(op.getObjects().getRefObject()));
        assertEquals("pt1", op.getObjects().getRefObject().get(0).getId());
        assertEquals("u1", single(repo.adds.getUser()).getName());
    }

    @Test
    public void roleSetDataPrivilegeFindsTableAddedByPrjUpdate() throws Exception {
        // Project S starts empty and ORDERS is added on its own. PrjUpdate then puts ORDERS into
        // S, so after the second commit the table exists only through the update.
        Repo repo = new Repo().run(new PrjAdd(project())).run(new DoAdd(orders)).commit();
        repo.run(new PrjUpdate(project(orders), project())).commit();
        repo.run(new RoleSetDataPrivilege(U1, orders, Arrays.asList(Action.READ), null));

        ObjectPrivilegeT op = single(repo.adds.getObjectPrivilege());
        assertEquals(PrivilegeTypesT.READ, op.getType());
        assertEquals(Arrays.asList(S_ORDERS), Repo.qnames(op.getObjects().getRefObject()));
    }

    @Test
    public void roleSetRowFilterAddsKeepsUpdatesAndRemovesTheMapping() throws Exception {
        // u1 is already in the original as a user, so the job can resolve the role.
        Repo repo = filterRepo("u1").run(new RoleSetRowFilter("u1", orders, eq("PRODUCT", "kettle")));
        PrivilegePackageT pp = pack(repo, "u1");
        PrivilegePackageT.Filters.Mapping m = single(pp.getFilters().getMapping());
        assertEquals(KETTLE_SQL, m.getExpr());
        assertEquals("enable", m.getStatus());
        // The mapping refers to the logical table in business model Beam, not the presentation
        // table, and carries its id lt1.
        assertEquals("\"Beam\".\"ORDERS\"", m.getRefObject().getQualifiedName());
        assertEquals("lt1", m.getRefObject().getId());
        // u1 is already in the original, yet the job still puts the user into adds, now referring
        // to its new package.
        assertEquals("\"PrivPack_4209:beam_u1\"", single(repo.adds.getUser()).getRefPrivilegePackage().getQualifiedName());

        // After the commit, the same filter gives the same expression, so no package is added.
        repo.commit().run(new RoleSetRowFilter("u1", orders, eq("PRODUCT", "kettle")));
        assertTrue(repo.adds.getPrivilegePackage().isEmpty());

        // A different filter re-adds the package with its single mapping updated.
        repo.run(new RoleSetRowFilter("u1", orders, eq("QTY", 3)));
        assertEquals(QTY_SQL, single(single(repo.adds.getPrivilegePackage()).getFilters().getMapping()).getExpr());

        // A null filter removes the mapping, but the package is still added, now with no mappings.
        repo.run(new RoleSetRowFilter("u1", orders, null));
        assertTrue(single(repo.adds.getPrivilegePackage()).getFilters().getMapping().isEmpty());
    }

    @Test
    public void roleSetRowFilterRejectsUnknownRole() throws Exception {
        try {
            // nobody is neither a user nor a group in the original; the job throws, and its
            // message names the role.
            filterRepo("u1").run(new RoleSetRowFilter("nobody", orders, eq("PRODUCT", "kettle")));
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("nobody"));
        }
    }

    @Test
    public void roleSetRowFiltersReplacesAllMappings() throws Exception {
        // A second data object with its own filter, so g1 holds two mappings before the
        // replacement.
        SimpleDataObject items = SimpleDataObject.create("ITEMS");
        items.createColumn("NAME", DataType.VARCHAR, null);
        Repo repo = filterRepo("g1").run(new DoAdd(items)).run(new RoleSetRowFilter("g1", orders, eq("PRODUCT", "kettle")))
                .run(new RoleSetRowFilter("g1", items, eq("NAME", "x"))).commit();
        assertEquals(2, repo.original.getPrivilegePackage().get(0).getFilters().getMapping().size());

        Map<BeamDataObject, Filter> filters = New.hashMap();
        filters.put(orders, eq("QTY", 3));
        // RoleSetRowFilters sets the whole filter map for g1. ITEMS is absent, so its mapping
        // goes, and the ORDERS mapping changes to QTY = 3.
        repo.run(new RoleSetRowFilters("g1", filters));
        PrivilegePackageT.Filters.Mapping m = single(pack(repo, "g1").getFilters().getMapping());
        assertEquals("\"Beam\".\"ORDERS\"", m.getRefObject().getQualifiedName());
        assertEquals(QTY_SQL, m.getExpr());
        assertEquals("lt1", m.getRefObject().getId());
    }

    @Test
    public void doSetRowFiltersUpdatesAddsCreatesAndDropsPerRole() throws Exception {
        // Before the job, u1 and u2 have kettle filters, g1 goes through RoleSetRowFilters with a
        // null map, and u3 has none.
        Repo repo = filterRepo("u1", "u2", "u3", "g1").run(new RoleSetRowFilter("u1", orders, eq("PRODUCT", "kettle")))
                .run(new RoleSetRowFilter("u2", orders, eq("PRODUCT", "kettle"))).run(new RoleSetRowFilters("g1", null)).commit();
        Map<String, Filter> filters = New.hashMap();
        filters.put("u1", eq("QTY", 3));
        filters.put("g1", eq("QTY", 3));
        filters.put("u3", eq("QTY", 3));
        // DoSetRowFilters sets the ORDERS filter for each role in the map. u2 is absent from the
        // map, so its mapping is dropped.
        repo.run(new DoSetRowFilters(orders, filters));

        // Four packages: the three roles in the map plus u2, whose package is re-added empty.
        assertEquals(4, repo.adds.getPrivilegePackage().size());
        for (String role : Arrays.asList("u1", "g1", "u3")) {
            PrivilegePackageT.Filters.Mapping m = single(pack(repo, role).getFilters().getMapping());
            assertEquals(role, QTY_SQL, m.getExpr());
            assertEquals(role, "lt1", m.getRefObject().getId());
        }
        assertTrue(pack(repo, "u2").getFilters().getMapping().isEmpty());
        // u1 and u2 already refer to their packages from the committed run, so u3 is the only user
        // added.
        UserT u3 = single(repo.adds.getUser());
        assertEquals("u3", u3.getName());
        assertEquals("\"PrivPack_4209:beam_u3\"", u3.getRefPrivilegePackage().getQualifiedName());
    }
}
