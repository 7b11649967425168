/*
 * Static helpers that turn a flat list of TreeNode objects into linked trees, roll child counts up
 * into parents, and write each data record's name path from root to its node. Every entry point
 * first builds an id-to-node map with toMap or sortToMap; the tree builders then append each node
 * to its parent's getChild() list, so those lists must be non-null and mutable. sortToMap sorts
 * the caller's list in place, so children end up ordered by id string. builderTreeAndSortCount
 * must build before summing, because sumCount walks the child lists that building fills.
 */
package cn.lk.tree.utils;

import cn.lk.tree.interfaces.NodeFullPath;
import cn.lk.tree.interfaces.SumCountTreeNode;
import cn.lk.tree.interfaces.TreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class EasyTreeUtil {

    /**
     * 设置完整路径节点 路径分隔符默认 单斜杠 /
     *
     * @param allTreeNode 所有的树节点
     * @param dataList    set树路径的数据
     */
    public static <K, D extends NodeFullPath<K>, V extends TreeNode<K, V>> void setFullTreePath(
        List<V> allTreeNode, List<D> dataList) {
        setFullTreePath(allTreeNode, dataList, "/");
    }

    /**
     * 设置完整路径节点
     *
     * @param allTreeNode 所有的树节点
     * @param dataList    set树路径的数据
     * @param delimiter   树名称之间的分隔符
     */
    public static <K, D extends NodeFullPath<K>, V extends TreeNode<K, V>> void setFullTreePath(
        List<V> allTreeNode, List<D> dataList, CharSequence delimiter) {
        Map<K, V> treeMap = toMap(allTreeNode);
        // Holds every path already built in this call, so nodes that share ancestors walk each
        // ancestor chain only once.
        Map<K, String> cache = new HashMap<>();
        for (D data : dataList) {
            K treeId = data.getTreeId();
            if (treeId == null) {
                continue;
            }
            // An id with no matching node yields a null node, so the record receives an empty
            // path.
            V treeNode = treeMap.get(treeId);
            StringBuilder fullPath = new StringBuilder();
            buildFullPath(treeNode, treeMap, cache, fullPath, delimiter);
            data.setFullTreePath(fullPath.toString());
        }
    }

    /**
     * 递归拼接节点的完整路径，并缓存每个节点已算出的路径
     */
    private static <V extends TreeNode<K, V>, K> void buildFullPath(V treeNode, Map<K, V> treeNodeMap,
                                                                   Map<K, String> treeNodeFullPathCache, StringBuilder fullPath,
                                                                   CharSequence delimiter) {
        if (treeNode != null) {
            // A cached path already holds the whole chain from the root, so the upward walk stops
            // here.
            String cachePath = treeNodeFullPathCache.get(treeNode.getId());
            if (cachePath != null) {
                fullPath.insert(0, cachePath);
            } else {
                fullPath.insert(0, treeNode.getTreeName());
                V parent = treeNodeMap.get(treeNode.getParentId());
                StringBuilder parentPath = new StringBuilder();
                // The parent's path is built into its own builder first; when there is no parent
                // it stays empty and no delimiter is added. Example: A (id 1) above B (id 2) gives
                // "A", then "A/", then "A/B", cached under 2.
                buildFullPath(parent, treeNodeMap, treeNodeFullPathCache, parentPath, delimiter);
                if (parentPath.length() > 0) {
                    parentPath.append(delimiter);
                }
                treeNodeFullPathCache.put(treeNode.getId(), fullPath.insert(0, parentPath).toString());
            }
        }
    }

    /**
     * 构建 统计树上的统计数量
     *
     * @param allTreeNode 所有的树数据
     * @return 根节点列表
     */
    public static <K, V extends SumCountTreeNode<K, V>> List<V> builderTreeAndSortCount(
        List<V> allTreeNode) {
        List<V> rootTree = builderTree(allTreeNode);
        sumCount(rootTree);
        return rootTree;
    }

    /**
     * 累加 树数量到父节点
     *
     * @param rootNodeList 根节点列表
     */
    public static <K, V extends SumCountTreeNode<K, V>> void sumCount(List<V> rootNodeList) {
        for (V rootNode : rootNodeList) {
            // A node with a null child list keeps its own count unchanged.
            if (rootNode.getChild() == null) {
                continue;
            }
            // Children are summed before their parent, so each child already holds its subtree
            // total. Example: own counts 1, 2 and 3 down a chain end as 6, 5 and 3.
            sumCount(rootNode.getChild());
            rootNode.setCount(
                rootNode.getCount() + rootNode.getChild().stream().mapToInt(SumCountTreeNode::getCount).sum());
        }
    }

    /**
     * 构建树结构
     *
     * @param allTreeNode 所有的树数据
     * @param rawData     id到节点的映射
     * @return 根节点列表
     */
    private static <K, V extends TreeNode<K, V>> List<V> builderTree(List<V> allTreeNode,
                                                                    Map<K, V> rawData) {
        List<V> rootList = new ArrayList<>();
        for (V treeNode : allTreeNode) {
            if (treeNode.isRoot()) {
                rootList.add(treeNode);
                continue;
            }
            V parent = rawData.get(treeNode.getParentId());
            // Non-root nodes whose parent id is not in the map are left out of the result.
            if (parent != null) {
                parent.getChild().add(treeNode);
            }
        }
        return rootList;
    }

    /**
     * 默认根据id排序 构建树 (正序)
     *
     * @param allTreeNode 所有的树数据
     * @return List<V>
     */
    public static <K, V extends TreeNode<K, V>> List<V> builderTree(List<V> allTreeNode) {
        // The sort makes children get appended in id order, because they are added in list order.
        Map<K, V> rawData = sortToMap(allTreeNode);
        return builderTree(allTreeNode, rawData);
    }

    /**
     * 构建完整树 不存在根节点的按根节点返回 (正序)
     *
     * @param allTreeNode 所有的树数据
     * @return 根节点列表
     */
    public static <K, V extends TreeNode<K, V>> List<V> builderCompleteTree(List<V> allTreeNode) {
        Map<K, V> rawData = sortToMap(allTreeNode);
        ArrayList<V> root = new ArrayList<>();
        for (V treeNode : allTreeNode) {
            // Any node whose parent is missing becomes a root here, including true roots whose
            // parent id matches no node.
            V parent = rawData.get(treeNode.getParentId());
            if (parent != null) {
                parent.getChild().add(treeNode);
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
     * @return id到节点的映射
     */
    public static <K, V extends TreeNode<K, V>> Map<K, V> sortToMap(List<V> allTreeNode) {
        // Ordering compares id strings, so "10" sorts before "9".
        allTreeNode.sort(TreeNode::compareTo);
        return toMap(allTreeNode);
    }

    /**
     * toMap
     *
     * @param allTreeNode 所有的树数据
     * @return id到节点的映射
     */
    public static <K, V extends TreeNode<K, V>> Map<K, V> toMap(List<V> allTreeNode) {
        // Collectors.toMap throws IllegalStateException when two nodes share an id.
        return allTreeNode.stream().collect(Collectors.toMap(TreeNode::getId, t -> t));
    }
}
