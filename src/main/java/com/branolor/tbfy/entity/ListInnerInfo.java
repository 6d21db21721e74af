package com.branolor.tbfy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list answer (PageInfo shape). curIdx is the index of the track to start with in
 * the player feeds.
 */
public class ListInnerInfo<T> implements Serializable {
    private static final long serialVersionUID = -3470271530338563627L;
    private List<T> list;
    private int pageNum;
    private int pages;
    private boolean hasNextPage;
    private int curIdx;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    public int getCurIdx() {
        return curIdx;
    }

    public void setCurIdx(int curIdx) {
        this.curIdx = curIdx;
    }
}
