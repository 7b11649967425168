/*
 * Checks EasyTreeUtil on a node type whose ids are plain Objects: which nodes become roots, how
 * siblings are ordered, what happens to nodes whose parent is missing, how counts are summed, how
 * full paths are joined and when duplicate ids throw. JUnit Jupiter makes a new instance per test,
 * so child lists filled by one build do not leak into another test.
 */
package cn.lk.tree.utils;

import cn.lk.tree.interfaces.NodeFullPath;
import cn.lk.tree.interfaces.SumCountTreeNode;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class EasyTreeUtilTest {

    static class Node implements SumCountTreeNode<Object, Node> {
        final Object id;
        final Object parentId;
        int count;
        final List<Node> child = new ArrayList<>();

        Node(Object id, Object parentId) {
            this.id = id;
            this.parentId = parentId;
        }

        public Object getId() { return id; }
        public Object getParentId() { return parentId; }
        /**
         * The name is the id, so the paths asserted below read as ids.
         */
        public String getTreeName() { return id.toString(); }
        public List<Node> getChild() { return child; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    static class Item implements NodeFullPath<Object> {
        final Object treeId;
        String fullTreePath;

        Item(Object treeId) { this.treeId = treeId; }

        public Object getTreeId() { return treeId; }
        public void setFullTreePath(String fullTreePath) { this.fullTreePath = fullTreePath; }
    }

    /**
     * Parents null, "0" and Integer 0 all count as roots in the builds below; the parent "99" of
     * orphan matches no node.
     */
    private final Node one = new Node("1", null);
    private final Node two = new Node("2", "0");
    private final Node three = new Node("3", 0);
    private final Node nine = new Node("9", "1");
    private final Node ten = new Node("10", "1");
    private final Node orphan = new Node("11", "99");

    /**
     * Copies into a fresh resizable ArrayList, so a call that reorders its argument works on this
     * copy.
     */
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    void builderTreeTakesRootsByParentIdSortsChildrenAsStringsAndDropsOrphans() {
        // Ids compare as strings, so "10" sorts before "9", and the unmatched orphan is left out.
        List<Node> roots = EasyTreeUtil.builderTree(list(nine, orphan, three, ten, two, one));
        assertEquals(Arrays.asList(one, two, three), roots);
        assertEquals(Arrays.asList(ten, nine), one.child);
    }

    @Test
    void builderCompleteTreeKeepsOrphansAsRoots() {
        List<Node> roots = EasyTreeUtil.builderCompleteTree(list(nine, orphan, three, ten, two, one));
        // As a string, "11" falls between "1" and "2", which puts the orphan second.
        assertEquals(Arrays.asList(one, orphan, two, three), roots);
        assertEquals(Arrays.asList(ten, nine), one.child);
    }

    @Test
    void builderTreeAndSortCountMakesEachCountItsSubtreeTotal() {
        Node a = new Node("A", null), b = new Node("B", "A"), c = new Node("C", "B");
        a.count = 1;
        b.count = 2;
        c.count = 3;
        EasyTreeUtil.builderTreeAndSortCount(list(c, b, a));
        // Chain A to B to C with own counts 1, 2, 3: C stays 3, B becomes 2+3=5, A becomes 1+5=6.
        assertEquals(Arrays.asList(6, 5, 3), Arrays.asList(a.count, b.count, c.count));
    }

    @Test
    void setFullTreePathJoinsNamesFromTheRoot() {
        List<Node> nodes = list(new Node("A", null), new Node("B", "A"), new Node("C", "B"));
        Item c = new Item("C");
        EasyTreeUtil.setFullTreePath(nodes, list(c));
        assertEquals("A/B/C", c.fullTreePath);

        Item cached = new Item("B"), noId = new Item(null), unknown = new Item("X");
        c = new Item("C");
        // " > " replaces the default "/"; B's path is the prefix of C's, an item with a null tree
        // id is left untouched, and an id with no node gets an empty string.
        EasyTreeUtil.setFullTreePath(nodes, list(c, cached, noId, unknown), " > ");
        assertEquals("A > B > C", c.fullTreePath);
        assertEquals("A > B", cached.fullTreePath);
        assertNull(noId.fullTreePath);
        assertEquals("", unknown.fullTreePath);
    }

    @Test
    void sortToMapSortsInPlaceAndToMapRejectsDuplicateIds() {
        List<Node> nodes = list(nine, ten);
        Map<Object, Node> byId = EasyTreeUtil.sortToMap(nodes);
        // sortToMap reorders the given list itself by string id and returns a lookup by id.
        assertEquals(Arrays.asList(ten, nine), nodes);
        assertSame(nine, byId.get("9"));

        // A second node with id "1" makes both toMap and builderTree throw IllegalStateException.
        List<Node> duplicates = list(one, new Node("1", "0"));
        assertThrows(IllegalStateException.class, () -> EasyTreeUtil.toMap(duplicates));
        assertThrows(IllegalStateException.class, () -> EasyTreeUtil.builderTree(duplicates));
    }
}
