package cn.lk.tree.interfaces.parser;

/**
 * Count accessors used by ParserTreeUtil.sumCount to add descendants into ancestors.
 */
public interface SumCountTreeNodeParser<K, V> extends TreeNodeParser<K, V> {

    /**
     * 获取数量
     *
     * @param v V
     * @return int
     */
    int getCount(V v);

    /**
     * 设置统计数量
     *
     * @param v     v
     * @param count count
     */
    void setCount(V v, int count);

}
