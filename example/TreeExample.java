/*
 * Turns one table of rows into two flat lists, Dept objects that implement the library's node
 * interfaces and plain Unit objects, then makes three library calls and prints each result.
 * EasyTreeUtil builds the Dept tree and replaces each count with its subtree total. The same Dept
 * list then supplies names for the employees' paths. ParserTreeUtil builds the Unit tree by
 * reading every field through UnitParser, and the printers walk the returned roots depth first.
 */
import cn.lk.tree.interfaces.NodeFullPath;
import cn.lk.tree.interfaces.SumCountTreeNode;
import cn.lk.tree.interfaces.parser.TreeNodeParser;
import cn.lk.tree.utils.EasyTreeUtil;
import cn.lk.tree.utils.ParserTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the library's caller: builds a tree from a flat id / parent-id list, sums counts up the
 * tree, sets full paths on items, and builds the same data as plain objects through a parser.
 */
public class TreeExample {

    /** A department with its own head count; after summing, the count of its whole subtree. */
    static class Dept implements SumCountTreeNode<String, Dept> {
        final String id;
        final String parentId;
        final String name;
        int count;
        final List<Dept> child = new ArrayList<>();

        Dept(String id, String parentId, String name, int count) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.count = count;
        }

        public String getId() { return id; }
        public String getParentId() { return parentId; }
        public String getTreeName() { return name; }
        public List<Dept> getChild() { return child; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    /** An employee who gets the full path of its department. */
    static class Employee implements NodeFullPath<String> {
        final String name;
        final String deptId;
        String fullTreePath;

        Employee(String name, String deptId) {
            this.name = name;
            this.deptId = deptId;
        }

        public String getTreeId() { return deptId; }
        public void setFullTreePath(String fullTreePath) { this.fullTreePath = fullTreePath; }
    }

    /** The same department as a plain object, read through UnitParser. */
    static class Unit {
        final String id;
        final String parentId;
        final String name;
        final List<Unit> children = new ArrayList<>();

        Unit(String id, String parentId, String name) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
        }
    }

    /**
     * Gives ParserTreeUtil access to Unit's fields, since Unit implements no tree interface;
     * siblings are ordered by comparing ids as strings.
     */
    static class UnitParser implements TreeNodeParser<String, Unit> {
        public String getParentId(Unit u) { return u.parentId; }
        public String getTreeName(Unit u) { return u.name; }
        public String getId(Unit u) { return u.id; }
        public List<Unit> getChild(Unit u) { return u.children; }
        public int compareTo(Unit u1, Unit u2) { return u1.id.compareTo(u2.id); }
    }

    /**
     * Each row holds id, parent id, name and own head count; the Unit copies ignore the count.
     */
    static final String[][] ROWS = {
        {"1", "0", "HQ", "2"}, {"2", "1", "Sales", "1"}, {"3", "2", "North", "4"},
        {"4", "2", "South", "3"}, {"5", "1", "IT", "5"},
    };

    public static void main(String[] args) {
        List<Dept> depts = new ArrayList<>();
        List<Unit> units = new ArrayList<>();
        for (String[] row : ROWS) {
            // Integer.parseInt throws NumberFormatException if a count column is not a whole
            // number.
            depts.add(new Dept(row[0], row[1], row[2], Integer.parseInt(row[3])));
            units.add(new Unit(row[0], row[1], row[2]));
        }

        System.out.println("Tree with summed counts:");
        // Summed totals: North 4 and South 3 add to Sales' own 1 for 8, and HQ's 2 plus Sales 8
        // plus IT 5 gives 15; Sales ("2") prints before IT ("5") in id order.
        printDepts(EasyTreeUtil.builderTreeAndSortCount(depts), "  ");

        List<Employee> staff = Arrays.asList(new Employee("Ann", "3"), new Employee("Bob", "5"),
            new Employee("Cid", "1"));
        // With no separator, names are joined from the root with "/", so Ann in dept 3 gets
        // HQ/Sales/North, Bob gets HQ/IT and Cid gets HQ.
        EasyTreeUtil.setFullTreePath(depts, staff);
        System.out.println("Full paths:");
        for (Employee e : staff) {
            System.out.println("  " + e.name + ": " + e.fullTreePath);
        }

        UnitParser parser = new UnitParser();
        System.out.println("Tree built through the parser:");
        printUnits(ParserTreeUtil.builderTree(units, parser), parser, "  ");
    }

    /**
     * Prints a node, then its whole subtree, before the next sibling, adding two spaces per level;
     * the count shown is the subtree total left by builderTreeAndSortCount.
     */
    static void printDepts(List<Dept> nodes, String indent) {
        for (Dept d : nodes) {
            System.out.println(indent + d.getTreeName() + " (" + d.getCount() + ")");
            printDepts(d.getChild(), indent + "  ");
        }
    }

    /**
     * Same walk as printDepts, but names and children come through the parser.
     */
    static void printUnits(List<Unit> nodes, UnitParser parser, String indent) {
        for (Unit u : nodes) {
            System.out.println(indent + parser.getTreeName(u));
            printUnits(parser.getChild(u), parser, indent + "  ");
        }
    }
}
