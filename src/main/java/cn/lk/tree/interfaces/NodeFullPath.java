package cn.lk.tree.interfaces;

/**
 * Target of setFullTreePath; a null tree id leaves the path unset.
 */
public interface NodeFullPath<K> {

    /**
     * 设置完整路径
     *
     * @param fullTreePath 完整路径
     */
    void setFullTreePath(String fullTreePath);

    /**
     * 获取树结构id
     *
     * @return 树结构id
     */
    K getTreeId();

}
