package cn.lk.tree.interfaces.parser;

import java.util.List;

/**
 * Reads tree fields from V so plain objects can be built into trees; getChild must return a
 * mutable list.
 */
public interface TreeNodeParser<K, V> {


    /**
     * 获取父节点id
     *
     * @param v V
     * @return 父节点id
     */
    K getParentId(V v);

    /**
     * 获取树名称
     *
     * @param v V
     * @return 树名称
     */
    String getTreeName(V v);

    /**
     * 获取当前节点id
     *
     * @param v V
     * @return 当前节点id
     */
    K getId(V v);

    /**
     * 父节点id为空或为 "0" 时视为根节点
     *
     * @param v V
     * @return 是否根节点
     */
    default boolean isRoot(V v) {
        K parentId = getParentId(v);
        // Matches via toString, so numeric 0 and string "0" both mean root.
        return parentId == null || "0".equals(parentId.toString());
    }

    /**
     * 获取孩子
     *
     * @param v V
     * @return ts
     */
    List<V> getChild(V v);

    /**
     * 比较两个节点的顺序
     *
     * @param v1 v1
     * @param v2 v2
     * @return int
     */
    int compareTo(V v1, V v2);

}
