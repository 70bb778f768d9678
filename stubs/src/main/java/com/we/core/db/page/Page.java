/** Stand-in for the platform's page: a RowBounds, so MyBatis pages any mapper method taking it. */
package com.we.core.db.page;

import java.util.List;
import lombok.Getter;
import lombok.Setter;
import org.apache.ibatis.session.RowBounds;

@Getter
@Setter
public class Page<T> extends RowBounds {

    private int pageNo = 1;
    private int pageSize = 10;
    private long total;
    private List<T> list;

    public Page() {
    }

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public int getOffset() {
        return (pageNo - 1) * pageSize;
    }

    @Override
    public int getLimit() {
        return pageSize;
    }

    public Page<T> setList(List<T> list) {
        this.list = list;
        return this;
    }
}
