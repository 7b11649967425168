package cn.lk.tree.interfaces;

import java.io.Serializable;
import java.util.List;

/**
 * getChild must return a mutable list, since the tree builders append children to it.
 */
public interface TreeNode<K, V extends TreeNode<K, V>> extends Serializable, Comparable<V> {

    /**
     * 获取父节点id
     *
     * @return 父节点id
     */
    K getParentId();

    /**
     * 获取树名称
     *
     * @return 树名称
     */
    String getTreeName();

    /**
     * 获取当前节点id
     *
     * @return 当前节点id
     */
    K getId();

    /**
     * 父节点id为空或为 "0" 时视为根节点
     *
     * @return 是否根节点
     */
    default boolean isRoot() {
        K parentId = getParentId();
        // Matches via toString, so numeric 0 and string "0" both mark a root.
        return parentId == null || "0".equals(parentId.toString());
    }

    /**
     * 获取子节点
     *
     * @return 子节点
     */
    List<V> getChild();

    /**
     * 比较id大小 默认是id正序
     *
     * @param o v
     * @return int
     */
    @Override
    default int compareTo(V o) {
        // Compares ids as strings, so 10 sorts before 9.
        return this.getId().toString().compareTo(o.getId().toString());
    }

}
