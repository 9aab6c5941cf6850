package com.renn.rennsdk.param;

/** Stand-in for the Renren SDK's friend list request, page by page (pages count from 1). */
public class ListUserFriendParam extends RennParam {
    public Long userId;
    public int pageSize = 20;
    public int pageNumber = 1;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
