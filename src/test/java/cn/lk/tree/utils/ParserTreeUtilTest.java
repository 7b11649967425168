/*
 * Checks that ParserTreeUtil builds, orders and sums trees of plain Item objects by calling only
 * ItemParser, with numeric id order instead of string order. Duplicate ids must throw
 * IllegalStateException.
 */
package cn.lk.tree.utils;

import cn.lk.tree.interfaces.parser.SumCountTreeNodeParser;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ParserTreeUtilTest {

    static class Item {
        final String id;
        final String parentId;
        int count;
        final List<Item> children = new ArrayList<>();

        Item(String id, String parentId) {
            this.id = id;
            this.parentId = parentId;
        }
    }

    /** Orders ids as numbers, so 9 comes before 10. */
    static class ItemParser implements SumCountTreeNodeParser<String, Item> {
        public String getParentId(Item v) { return v.parentId; }
        public String getTreeName(Item v) { return v.id; }
        public String getId(Item v) { return v.id; }
        public List<Item> getChild(Item v) { return v.children; }
        /**
         * Integer.parseInt throws NumberFormatException for a non-numeric id; every id here is
         * digits.
         */
        public int compareTo(Item v1, Item v2) { return Integer.compare(Integer.parseInt(v1.id), Integer.parseInt(v2.id)); }
        public int getCount(Item v) { return v.count; }
        public void setCount(Item v, int count) { v.count = count; }
    }

    private final ItemParser parser = new ItemParser();
    /**
     * one (parent null) and two (parent "0") are roots; the parent "99" of orphan matches no item.
     */
    private final Item one = new Item("1", null);
    private final Item two = new Item("2", "0");
    private final Item orphan = new Item("3", "99");
    private final Item nine = new Item("9", "1");
    private final Item ten = new Item("10", "1");

    private static List<Item> list(Item... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    void builderTreeUsesTheParsersOrderAndDropsOrphans() {
        List<Item> roots = ParserTreeUtil.builderTree(list(ten, orphan, two, nine, one), parser);
        assertEquals(Arrays.asList(one, two), roots);
        // Numeric order puts 9 before 10, the reverse of the string order in EasyTreeUtilTest.
        assertEquals(Arrays.asList(nine, ten), one.children);
    }

    @Test
    void builderCompleteTreeKeepsOrphansAsRoots() {
        List<Item> roots = ParserTreeUtil.builderCompleteTree(list(ten, orphan, two, nine, one), parser);
        // The kept orphan, id 3, sorts after roots 1 and 2.
        assertEquals(Arrays.asList(one, two, orphan), roots);
        assertEquals(Arrays.asList(nine, ten), one.children);
    }

    @Test
    void builderTreeAndSortCountMakesEachCountItsSubtreeTotal() {
        Item b = new Item("2", "1"), c = new Item("3", "2");
        one.count = 1;
        b.count = 2;
        c.count = 3;
        // Chain 1 to 2 to 3 with counts 1, 2, 3 sums to 6, 5 and 3; the list holds the new items b
        // and c, not the field two, so no second root appears.
        ParserTreeUtil.builderTreeAndSortCount(list(c, b, one), parser);
        assertEquals(Arrays.asList(6, 5, 3), Arrays.asList(one.count, b.count, c.count));
    }

    @Test
    void toMapRejectsDuplicateIds() {
        // Both items share id "1".
        assertThrows(IllegalStateException.class,
            () -> ParserTreeUtil.toMap(list(one, new Item("1", "0")), parser));
    }
}
