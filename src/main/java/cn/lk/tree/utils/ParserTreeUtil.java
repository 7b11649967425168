package cn.lk.tree.utils;

import cn.lk.tree.interfaces.parser.SumCountTreeNodeParser;
import cn.lk.tree.interfaces.parser.TreeNodeParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ParserTreeUtil {

    /**
     * 构建 统计树上的统计数量
     *
     * @param allTreeNode 所有的树数据
     * @param parser      节点解析器
     * @return 根节点列表
     */
    public static <K, V> List<V> builderTreeAndSortCount(List<V> allTreeNode,
                                                         SumCountTreeNodeParser<K, V> parser) {
        List<V> rootTreeList = builderTree(allTreeNode, parser);
        // Orphans dropped by builderTree never reach a root's count.
        sumCount(rootTreeList, parser);
        return rootTreeList;
    }

    /**
     * 累加 树数量到父节点
     *
     * @param rootTreeList 根节点列表
     * @param parser       节点解析器
     */
    public static <K, V> void sumCount(List<V> rootTreeList, SumCountTreeNodeParser<K, V> parser) {
        // Post-order, so each count ends as its subtree total: root 1, child 2, grandchild 3 give
        // 6, 5, 3. Repeat calls add again.
        for (V rootNode : rootTreeList) {
            // A null child list leaves the count unchanged.
            if (parser.getChild(rootNode) == null) {
                continue;
            }
            sumCount(parser.getChild(rootNode), parser);
            parser.setCount(rootNode,
                parser.getCount(rootNode) + parser.getChild(rootNode).stream().mapToInt(parser::getCount).sum());
        }
    }

    /**
     * 构建树结构
     *
     * @param allTreeNode 所有的树数据
     * @param rawData     id到节点的映射
     * @param parser      节点解析器
     * @return 根节点列表
     */
    private static <K, V> List<V> builderTree(List<V> allTreeNode, Map<K, V> rawData,
                                             TreeNodeParser<K, V> parser) {
        List<V> rootList = new ArrayList<>();
        for (V treeNode : allTreeNode) {
            // Only parser.isRoot nodes become roots; a non-root with an unknown parent id is
            // dropped.
            if (parser.isRoot(treeNode)) {
                rootList.add(treeNode);
                continue;
            }
            V parent = rawData.get(parser.getParentId(treeNode));
            if (parent != null) {
                // getChild must return a mutable list; children keep the sorted order.
                parser.getChild(parent).add(treeNode);
            }
        }
        return rootList;
    }

    /**
     * 根据解析器的比较规则排序后构建树
     *
     * @param allTreeNode 所有的树数据
     * @param parser      节点解析器
     * @return List<V>
     */
    public static <K, V> List<V> builderTree(List<V> allTreeNode, TreeNodeParser<K, V> parser) {
        // Sorts the caller's list in place using parser.compareTo.
        Map<K, V> rawData = sortToMap(allTreeNode, parser);
        return builderTree(allTreeNode, rawData, parser);
    }

    /**
     * 构建完整树 不存在根节点的按根节点返回
     *
     * @param allTreeNode 所有的树数据
     * @param parser      节点解析器
     * @return 根节点列表
     */
    public static <K, V> List<V> builderCompleteTree(List<V> allTreeNode, TreeNodeParser<K, V> parser) {
        Map<K, V> rawData = sortToMap(allTreeNode, parser);
        ArrayList<V> root = new ArrayList<>();
        for (V treeNode : allTreeNode) {
            // Ignores isRoot: any node whose parent id is unknown becomes a root.
            V parent = rawData.get(parser.getParentId(treeNode));
            if (parent != null) {
                parser.getChild(parent).add(treeNode);
            } else {
                root.add(treeNode);
            }
        }
        return root;
    }

    /**
     * 排序并转成map
     *
     * @param allTreeNode 所有的树数据
     * @param parser      节点解析器
     * @return id到节点的映射
     */
    public static <K, V> Map<K, V> sortToMap(List<V> allTreeNode, TreeNodeParser<K, V> parser) {
        allTreeNode.sort(parser::compareTo);
        return toMap(allTreeNode, parser);
    }

    /**
     * toMap
     *
     * @param allTreeNode 所有的树数据
     * @param parser      节点解析器
     * @return id到节点的映射
     */
    public static <K, V> Map<K, V> toMap(List<V> allTreeNode, TreeNodeParser<K, V> parser) {
        // Duplicate ids throw IllegalStateException.
        return allTreeNode.stream().collect(Collectors.toMap(parser::getId, t -> t));
    }
}
