package cn.lk.tree.interfaces;

/**
 * After sumCount, count is the node's own count plus all descendants' counts.
 */
public interface SumCountTreeNode<K, V extends SumCountTreeNode<K, V>> extends TreeNode<K, V> {

    /**
     * 获取树数量
     *
     * @return 数量
     */
    int getCount();

    /**
     * 设置树数量
     *
     * @param count 数量
     */
    void setCount(int count);

}
