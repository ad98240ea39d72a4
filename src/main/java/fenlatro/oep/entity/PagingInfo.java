/*
 * Page wrapper. The Type the caller passes to Gson decides the class of Content.
 */
package fenlatro.oep.entity;

/**
 * 分页结果：总数和当前页内容
 */
public class PagingInfo<T> {
    private int TotalCount;
    private T Content;

    public int getTotalCount() {
        return TotalCount;
    }

    public T getContent() {
        return Content;
    }
}
